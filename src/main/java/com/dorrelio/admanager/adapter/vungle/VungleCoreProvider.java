/*
 * Sets up the Vungle SDK for the ad manager and passes its initialization and auto-cache events on
 * to an interstitial provider and a rewarded-ad provider. registerSubProviders creates both sub
 * providers and registers them with the ProviderManager singleton. initialize then starts the SDK
 * only when an app id and at least one placement key are present, and the SDK callback forwards
 * success and auto-cache events to both providers. The m_initialized flag is shared with
 * setUserConsent, which passes later consent changes to the SDK only once initialize has started
 * it.
 */
package com.dorrelio.admanager.adapter.vungle;

import android.app.Activity;

import com.dorrelio.admanager.provider.CoreProvider;
import com.dorrelio.admanager.provider.ProviderManager;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import org.json.JSONObject;

public class VungleCoreProvider extends CoreProvider {

    /**
     * Set to true as soon as Vungle.init is called, not when onSuccess arrives, so setUserConsent
     * forwards consent even while initialization is still pending.
     */
    private boolean m_initialized = false;

    // sub providers
    private VungleInterstitialProvider m_interstitialProvider;
    private VungleRewardedAdProvider m_rewardedAdProvider;

    @Override
    public String getId() {
        return "vungle";
    }

    /**
     * Must run before initialize's SDK callbacks fire, because onSuccess and
     * onAutoCacheAdAvailable call both sub providers without null checks.
     */
    @Override
    public void registerSubProviders() {
        // interstitial
        m_interstitialProvider = new VungleInterstitialProvider();
        ProviderManager.getInstance().registerProvider(m_interstitialProvider);

        // reward ad
        m_rewardedAdProvider = new VungleRewardedAdProvider();
        ProviderManager.getInstance().registerProvider(m_rewardedAdProvider);
    }

    @Override
    public void initialize(Activity activity, JSONObject settings)
    {
        logDebugSecret("initialize with: " + settings.toString());

        // init vungle (if app id exists)
        if (settings.has("app_id")) {
            try {
                // get the app-id otherwise do nothing
                String appId = settings.getString("app_id");
                if (appId != null) {
                    // No interstitial/reward ad ids => no initialization
                    if (!settings.has("interstitial_placement") && !settings.has("rewarded_placement")) {
                        logDebug("no placements configured");
                    } else {
                        // initialize vungle
                        m_initialized = true;
                        Vungle.init(appId, activity.getApplicationContext(), new InitCallback() {
                            @Override
                            public void onSuccess() {
                                logDebug("init: onSuccess");
                                // Both providers report initialized, including one whose placement
                                // was never configured.
                                m_interstitialProvider.onNetworkInitialized();
                                m_rewardedAdProvider.onNetworkInitialized();
                            }
                            @Override
                            public void onError(VungleException e) {
                                logDebug("init: onFailure with error: " + e.getMessage());
                            }
                            @Override
                            public void onAutoCacheAdAvailable(String placementReferenceId) {
                                logDebug("onAutoCacheAdAvailable: " + placementReferenceId);
                                // Every auto-cached placement id goes to both providers, and each
                                // acts only on an id matching its own placement.
                                m_interstitialProvider.onAutoCacheAdAvailable(placementReferenceId);
                                m_rewardedAdProvider.onAutoCacheAdAvailable(placementReferenceId);
                            }
                        });

                        // IMPORTANT: tell vungle about the users consent
                        if (ProviderManager.getInstance().getUserConsent()) {
                            Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
                        } else {
                            Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
                        }
                    }
                }
            }
            catch (Throwable e) {
                logError("error initializing: " + e.toString(), e);
            }
        } else {
            logDebug("not initialized");
        }
    }

    @Override
    public void setUserConsent(Activity activity, boolean hasConsent) {
        try {
            if (!m_initialized) {
                return;
            }

            if (hasConsent) {
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
            } else {
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
            }
        }
        catch (Throwable e) {
            logError("error in setUserConsent: " + e.toString(), e);
        }
    }

}
