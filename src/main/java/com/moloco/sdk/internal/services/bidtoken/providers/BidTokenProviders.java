/*
 * Defines the combined bid-token signal provider and the factory that assembles it.
 * ProviderFactory.create takes services from the ServiceLocator modules and the Android context
 * and wraps each one in its own signal provider. It returns a CombinedBidTokenProviders over
 * twelve providers in a fixed list order. The ILRD provider gets a Function0 rather than a
 * service, so the IlrdService lookup through getIlrdFactory runs only when that function is
 * invoked.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

import android.app.ActivityManager;
import android.content.Context;

import com.moloco.sdk.internal.android_context.AndroidContext;
import com.moloco.sdk.internal.ilrd.IlrdService;
import com.moloco.sdk.internal.services.AppInfoService;
import com.moloco.sdk.internal.services.AudioService;
import com.moloco.sdk.internal.services.DeviceInfoService;
import com.moloco.sdk.internal.services.LocaleService;
import com.moloco.sdk.internal.services.NetworkInfoService;
import com.moloco.sdk.internal.services.ScreenInfoService;
import com.moloco.sdk.internal.services.SessionService;
import com.moloco.sdk.internal.services.bidtoken.PrivacySettingsProvider;
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl;
import com.moloco.sdk.service_locator.ServiceLocator;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public interface BidTokenProviders extends BidTokenSignalProvider<BidTokenSignals> {

    /**
     * Companion refers to ProviderFactory.INSTANCE itself, so calls made through Companion and
     * through INSTANCE use one factory object.
     */
    @NotNull
    public static final ProviderFactory Companion = ProviderFactory.INSTANCE;

    final class ProviderFactory {

        public static final ProviderFactory INSTANCE = new ProviderFactory(0);

        public ProviderFactory() {
        }

        public static final IlrdService getIlrdFactory() {
            // Reads the ilrdService field from the IlrdModule dependencies anew on each call;
            // nothing is cached here.
            return ServiceLocator.IlrdModule.INSTANCE.getIlrdDependencies().ilrdService;
        }

        @NotNull
        public final BidTokenProviders create() {
            SdkInfoSignalProvider sdkInfoProvider = new SdkInfoSignalProvider();
            // Reading ServiceLocator.INSTANCE forces ServiceLocator's class initialization before
            // its nested modules and the context below are used.
            ServiceLocator.INSTANCE.getClass();
            // getContext$default with null and mask 1 treats the context argument as omitted, so
            // AndroidContext supplies its default; the same call is repeated for the context
            // provider and the last provider.
            Context privacyContext = AndroidContext.getContext$default(null, 1, null);
            InternalMolocoPrivacySettingsImpl privacySettings = new InternalMolocoPrivacySettingsImpl(privacyContext);
            PrivacySettingsProvider privacySettingsProvider = new PrivacySettingsProvider(privacySettings);
            PrivacySignalProvider privacyProvider = new PrivacySignalProvider(privacySettingsProvider);
            // Kept in a local because the same module supplies both the ActivityManager and the
            // ScreenInfoService.
            ServiceLocator.AndroidModule androidModule = ServiceLocator.AndroidModule.INSTANCE;
            ActivityManager activityManager = androidModule.getActivityManager();
            ActivityManagerSignalProvider activityManagerProvider = new ActivityManagerSignalProvider(activityManager);
            Context context = AndroidContext.getContext$default(null, 1, null);
            ContextSignalProvider contextProvider = new ContextSignalProvider(context);
            DeviceInfoService deviceInfoService = ServiceLocator.DeviceModule.INSTANCE.getDeviceInfoService();
            DeviceInfoSignalProvider deviceInfoProvider = new DeviceInfoSignalProvider(deviceInfoService);
            // One module instance serves the network, app info, session, locale and audio services
            // used below.
            ServiceLocator.ServicesModule servicesModule = ServiceLocator.ServicesModule.INSTANCE;
            NetworkInfoService networkInfoService = servicesModule.getNetworkInfoService();
            NetworkInfoSignalProvider networkInfoProvider = new NetworkInfoSignalProvider(networkInfoService);
            ScreenInfoService screenInfoService = androidModule.getScreenInfoService();
            ScreenInfoSignalProvider screenInfoProvider = new ScreenInfoSignalProvider(screenInfoService);
            AppInfoService appInfoService = servicesModule.getAppInfoService();
            SessionService sessionService = servicesModule.getSessionService();
            // This is the only provider built from two services, app info and session.
            AppInfoSignalProvider appInfoProvider = new AppInfoSignalProvider(appInfoService, sessionService);
            LocaleService localeService = servicesModule.getLocaleService();
            LocaleSignalProvider localeProvider = new LocaleSignalProvider(localeService);
            AudioService audioService = servicesModule.getAudioService();
            AudioSignalProvider audioProvider = new AudioSignalProvider(audioService);
            // The int argument is ignored; this function is passed instead of an IlrdService so
            // that the lookup is deferred until it is invoked.
            BidTokenProvidersFactory ilrdServiceFactory = new BidTokenProvidersFactory(0);
            // The list order is the order handed to CombinedBidTokenProviders. The last provider
            // gets a fresh default context, two nulls and mask 6 (bits 2 and 4), which marks the
            // second and third arguments as omitted so that its constructor defaults apply.
            List providers = CollectionsKt.listOf(new BidTokenSignalProvider[] { sdkInfoProvider, privacyProvider, activityManagerProvider, contextProvider, deviceInfoProvider, networkInfoProvider, screenInfoProvider, appInfoProvider, localeProvider, audioProvider, new IlrdSignalProvider(ilrdServiceFactory),
                    new DeviceContextSignalProvider(AndroidContext.getContext$default(null, 1, null), null, null, 6, null) });
            return new CombinedBidTokenProviders(providers);
        }

        public ProviderFactory(int i) {
        }
    }
}
