// Stand-in for Moloco's bid-token signal providers: each keeps the source it reads; no signal is collected.
package com.moloco.sdk.internal.services.bidtoken.providers

import android.app.ActivityManager
import android.content.Context
import com.moloco.sdk.internal.ilrd.IlrdService
import com.moloco.sdk.internal.services.*
import com.moloco.sdk.internal.services.bidtoken.PrivacySettingsProvider

interface BidTokenSignalProvider<T>

class BidTokenSignals

class SdkInfoSignalProvider : BidTokenSignalProvider<Any>
class PrivacySignalProvider(val source: PrivacySettingsProvider) : BidTokenSignalProvider<Any>
class ActivityManagerSignalProvider(val source: ActivityManager) : BidTokenSignalProvider<Any>
class ContextSignalProvider(val source: Context) : BidTokenSignalProvider<Any>
class DeviceInfoSignalProvider(val source: DeviceInfoService) : BidTokenSignalProvider<Any>
class NetworkInfoSignalProvider(val source: NetworkInfoService) : BidTokenSignalProvider<Any>
class ScreenInfoSignalProvider(val source: ScreenInfoService) : BidTokenSignalProvider<Any>
class AppInfoSignalProvider(val source: AppInfoService, val session: SessionService) : BidTokenSignalProvider<Any>
class LocaleSignalProvider(val source: LocaleService) : BidTokenSignalProvider<Any>
class AudioSignalProvider(val source: AudioService) : BidTokenSignalProvider<Any>
class IlrdSignalProvider(val source: () -> IlrdService) : BidTokenSignalProvider<Any>

class DeviceContextSignalProvider(val source: Context) : BidTokenSignalProvider<Any> {
    constructor(context: Context, first: Any?, second: Any?, defaults: Int, marker: Any?) : this(context)
}

class CombinedBidTokenProviders(val providers: List<BidTokenSignalProvider<*>>) : BidTokenProviders
