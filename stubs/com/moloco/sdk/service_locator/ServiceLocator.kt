// Stand-in for Moloco's service locator: modules that hand out the services the bid-token providers read.
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import android.content.Context
import com.moloco.sdk.internal.android_context.AndroidContext
import com.moloco.sdk.internal.ilrd.IlrdService
import com.moloco.sdk.internal.services.*

object ServiceLocator {
    class IlrdDependencies(@JvmField val ilrdService: IlrdService)

    object IlrdModule {
        val ilrdDependencies = IlrdDependencies(IlrdService())
    }

    object AndroidModule {
        val activityManager: ActivityManager
            get() = AndroidContext.`getContext$default`(null, 1, null).getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val screenInfoService = ScreenInfoService()
    }

    object DeviceModule {
        val deviceInfoService = DeviceInfoService()
    }

    object ServicesModule {
        val networkInfoService = NetworkInfoService()
        val appInfoService = AppInfoService()
        val sessionService = SessionService()
        val localeService = LocaleService()
        val audioService = AudioService()
    }
}
