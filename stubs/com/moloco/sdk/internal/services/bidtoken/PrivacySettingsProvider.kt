// Stand-in for Moloco's privacy-settings provider of the bid token.
package com.moloco.sdk.internal.services.bidtoken

import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl

class PrivacySettingsProvider(val privacySettings: InternalMolocoPrivacySettingsImpl)
