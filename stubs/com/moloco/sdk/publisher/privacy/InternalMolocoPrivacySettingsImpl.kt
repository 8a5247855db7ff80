// Stand-in for Moloco's privacy settings store.
package com.moloco.sdk.publisher.privacy

import android.content.Context

class InternalMolocoPrivacySettingsImpl(val context: Context)
