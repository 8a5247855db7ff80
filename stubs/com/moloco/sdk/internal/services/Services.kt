// Stand-in for Moloco's device, app and session services: plain instances, nothing is read.
package com.moloco.sdk.internal.services

class AppInfoService
class AudioService
class DeviceInfoService
class LocaleService
class NetworkInfoService
class ScreenInfoService
class SessionService
