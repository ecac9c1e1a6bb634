/*
 * Adapts one Vungle interstitial placement to the ad manager's InterstitialProvider lifecycle.
 * initialize reads the placement id, and optionally an auto-cached placement id, from the
 * settings. fetchAd asks the SDK to load the placement unless the SDK caches it itself, and
 * showInterstitial plays it on the UI thread. The SDK reports back through the LoadAdCallback and
 * PlayAdCallback built here. For initialization and auto-cached placements, it reports through
 * onNetworkInitialized and onAutoCacheAdAvailable, which VungleCoreProvider calls. Every SDK event
 * is checked against m_adUnit before it becomes an interstitial state callback.
 */
package com.dorrelio.admanager.adapter.vungle;

import android.app.Activity;

import com.dorrelio.admanager.provider.InterstitialProvider;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import org.json.JSONObject;

public class VungleInterstitialProvider extends InterstitialProvider {

    // members
    private String m_adUnit;
    /**
     * Id of the placement that the SDK caches on its own; it matters only when it equals m_adUnit,
     * which turns fetchAd off and lets onAutoCacheAdAvailable report the load.
     */
    private String m_autoCachedAdUnit;

    @Override
    public String getId() {
        return "vungle";
    }

    @Override
    public void initialize(Activity activity, JSONObject settings)
    {
        logDebugSecret("initialize with: " + settings.toString());

        // Get ad-unit if configured
        if (settings.has("interstitial_placement")) {
            try {
                m_adUnit = settings.getString("interstitial_placement");
            } catch (Throwable e) {
                logError("error initializing: " + e.toString(), e);
            }
            // The auto-cached id is read only inside the interstitial branch, so settings without
            // "interstitial_placement" leave both fields null and make fetchAd and
            // showInterstitial do nothing.
            if (settings.has("autocached_placement")) {
                try {
                    m_autoCachedAdUnit = settings.getString("autocached_placement");
                } catch (Throwable e) {
                    // ignore if setting is missing
                }
            }
        } else {
            logDebug("not initialized");
        }
    }

    // Kick off the process of requesting an ad
    @Override
    public void fetchAd() {

        // if we have an ad unit and it's not auto cached
        if (m_adUnit != null) {
            // check if ad-unit is marked as autoCached, in that case we don't need to
            // fetch an ad since vungle will do it for us
            if  ((m_autoCachedAdUnit != null) && (m_autoCachedAdUnit.equals(m_adUnit))) {
                // Example: with "interstitial_placement" and "autocached_placement" both "P",
                // fetchAd returns here, and a later onAutoCacheAdAvailable("P") raises
                // onInterstitialLoaded instead.
                return;
            }

            try {
                logDebug("fetchAd");
                // The loading state is reported before the request, so when loadAd throws, the
                // catch below can follow it with a failed-to-load report.
                onInterstitialLoading();
                Vungle.loadAd(m_adUnit, getLoadAdCallback());
            } catch (Throwable e) {
                logError("error in fetchAd: " + e.toString(), e);
                onInterstitialFailedToLoad();
            }
        }
    }

    @Override
    public void showInterstitial(final Activity activity) {
        if (m_adUnit != null) {
            // The availability check and playback run on the activity's UI thread, so the caller
            // may see the consumed or failed-to-show callback only after showInterstitial has
            // returned.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // check if an ad is ready to play
                        if (Vungle.canPlayAd(m_adUnit)) {
                            logDebug("show ad now");
                            // The interstitial is marked consumed before playAd, so a cached ad
                            // counts as used even if playback then fails through the
                            // PlayAdCallback's onError.
                            onInterstitialConsumed();
                            Vungle.playAd(m_adUnit, new AdConfig(), getPlayAdCallback());
                        } else {
                            logDebug("no ad available");
                            // A placement with no playable ad reports failed-to-show instead of
                            // attempting playback.
                            onInterstitialFailedToShow();
                        }
                    } catch (Throwable e) {
                        logError("error in showInterstitial: " + e.toString(), e);
                        onInterstitialFailedToShow();
                    }
                }
            });
        }
    }

    //
    // called from event listeners
    //
    public void onNetworkInitialized() {
        try {
            logDebug("onNetworkInitialized");
            // Called from VungleCoreProvider's onSuccess; it reports initialized whether or not
            // this provider has a placement configured.
            onInterstitialInitialized();
        } catch (Throwable e) {
            logError("error in onNetworkInitialized: " + e.toString(), e);
        }
    }

    public void onAutoCacheAdAvailable(String placementReferenceId) {
        // The id must match both this placement and the configured auto-cached placement before a
        // load is reported; auto-cache notices for the other provider's placement end up here too
        // and are dropped.
        if ((placementReferenceId != null) && (m_adUnit != null) && placementReferenceId.equals(m_adUnit)) {
            if ((m_autoCachedAdUnit != null) && placementReferenceId.equals(m_autoCachedAdUnit)) {
                logDebug("onAutoCacheAdAvailable: " + placementReferenceId);
                onInterstitialLoaded();
            }
        }
    }

    /**
     * A fresh callback is built for each load request, and it reacts only to events whose
     * placement id equals m_adUnit, so a load or error for another placement changes nothing here.
     */
    private LoadAdCallback getLoadAdCallback() {
        return new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementReferenceId) {
                if ((m_adUnit != null) & (placementReferenceId != null) && m_adUnit.equals(placementReferenceId)) {
                    logDebug("onAdLoad: " + placementReferenceId);
                    onInterstitialLoaded();
                }
            }
            @Override
            public void onError(String placementReferenceId, VungleException e) {
                if ((m_adUnit != null) & (placementReferenceId != null) && m_adUnit.equals(placementReferenceId)) {
                    if (e != null) {
                        logDebug("onError: " + placementReferenceId + ", reason: " + e.getMessage());
                    } else {
                        logDebug("onError: " + placementReferenceId);
                    }
                    onInterstitialFailedToLoad();
                }
            }
        };
    }

    /**
     * Maps playback events for this placement to interstitial callbacks: start opens, click taps,
     * the single-argument onAdEnd closes, and onError fails the show. Viewed, rewarded and
     * left-application events are only logged.
     */
    private PlayAdCallback getPlayAdCallback() {
        return new PlayAdCallback() {
            @Override
            public void creativeId(String creativeId) {
                // not used
            }
            @Override
            public void onAdStart(String placementReferenceId) {
                if ((m_adUnit != null) & (placementReferenceId != null) && m_adUnit.equals(placementReferenceId)) {
                    logDebug("onAdStart: " + placementReferenceId);
                    onInterstitialOpened();
                }
            }
            @Override
            public void onAdViewed(String placementReferenceId) {
                if ((m_adUnit != null) & (placementReferenceId != null) && m_adUnit.equals(placementReferenceId)) {
                    logDebug("onAdViewed: " + placementReferenceId);
                }
            }
            @Override
            public void onAdClick(String placementReferenceId) {
                if ((m_adUnit != null) & (placementReferenceId != null) && m_adUnit.equals(placementReferenceId)) {
                    logDebug("onAdClick: " + placementReferenceId);
                    onInterstitialTapped();
                }
            }
            @Override
            public void onAdRewarded(String placementReferenceId) {
                if ((m_adUnit != null) & (placementReferenceId != null) && m_adUnit.equals(placementReferenceId)) {
                    logDebug("onAdRewarded: " + placementReferenceId);
                }
            }
            @Override
            public void onAdEnd(String placementReferenceId) {
                if ((m_adUnit != null) & (placementReferenceId != null) && m_adUnit.equals(placementReferenceId)) {
                    logDebug("onAdEnd: " + placementReferenceId);
                    onInterstitialClosed();
                }
            }
            // Closing is reported only from the single-argument onAdEnd above; this variant
            // ignores its view and click flags.
            @Override
            public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // not used
            }
            @Override
            public void onAdLeftApplication(String placementReferenceId) {
                if ((m_adUnit != null) & (placementReferenceId != null) && m_adUnit.equals(placementReferenceId)) {
                    logDebug("onAdLeftApplication: " + placementReferenceId);
                }
            }
            @Override
            public void onError(String placementReferenceId, VungleException e) {
                if ((m_adUnit != null) & (placementReferenceId != null) && m_adUnit.equals(placementReferenceId)) {
                    if (e != null) {
                        logDebug("onUnableToPlayAd: " + placementReferenceId + ", reason: " + e.getMessage());
                    } else {
                        logDebug("onUnableToPlayAd: " + placementReferenceId);
                    }
                    onInterstitialFailedToShow();
                }
            }
        };
    }
}
