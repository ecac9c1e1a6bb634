/*
 * Adapts a Chartboost rewarded video to the ad manager's RewardedAdProvider lifecycle. As with the
 * interstitial provider, initialize only records the enabled flag and the activity. The Rewarded
 * object is created in onNetworkInitialized once the core provider reports that the SDK has
 * started. fetchAd asks the SDK to cache an ad and showRewardedAd plays a cached one. The
 * RewardedCallback methods turn SDK events, including the earned reward, into base class
 * notifications. If fetchAd or showRewardedAd is called before the ad exists, fetch does nothing
 * and show reports failure.
 */
package com.dorrelio.admanager.adapter.chartboost;

import android.app.Activity;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.dorrelio.admanager.provider.RewardedAdProvider;

import org.json.JSONObject;

public class ChartboostRewardedAdProvider extends RewardedAdProvider implements RewardedCallback
{
    private Activity m_activity;
    private boolean m_enabled;
    /**
     * Stays null until onNetworkInitialized runs with the provider enabled. fetchAd and
     * showRewardedAd both check it before using it.
     */
    private Rewarded m_chartboostRewarded = null;

    @Override
    public void initialize(Activity activity, JSONObject parameters)
    {
        // The key must be present and true to enable rewarded ads. For example,
        // {"rewarded_enabled": false} leaves m_enabled false, so onNetworkInitialized creates no
        // ad and fetchAd does nothing. A value that getBoolean cannot read is logged and also
        // leaves the provider disabled.
        if (!parameters.has("rewarded_enabled"))
        {
            logDebug("not initialized");
            return;
        }

        try
        {
            if (parameters.getBoolean("rewarded_enabled"))
            {
                m_enabled = true;
                m_activity = activity;
            }
        }
        catch (Throwable e)
        {
            logError("error initializing: " + e.toString(), e);
        }
    }

    public void onNetworkInitialized()
    {
        // Both conditions are set by initialize. If the SDK finishes starting before this
        // provider's initialize has enabled it, this call creates no ad object.
        if (m_enabled && m_activity != null)
        {
            logDebug("onNetworkInitialized");

            try
            {
                m_chartboostRewarded = new Rewarded("default", this, null);

                onRewardedAdInitialized();
            }
            catch (Throwable e)
            {
                logError("error in onNetworkInitialized: " + e.toString(), e);
            }
        }
    }

    @Override
    public void fetchAd()
    {
        try
        {
            if (m_enabled && m_activity != null)
            {
                if (m_chartboostRewarded != null)
                {
                    logDebug("fetchAd");
                    // Loading is reported first. The SDK cache request then runs on the UI thread,
                    // and its result arrives in onAdLoaded as loaded or failed to load.
                    onRewardedAdLoading();

                    m_activity.runOnUiThread(
                            new Runnable()
                            {
                                public void run()
                                {
                                    try
                                    {
                                        m_chartboostRewarded.cache();
                                    }
                                    catch (Throwable e)
                                    {
                                        logError("error in fetchAd: " + e.toString(), e);
                                    }
                                }
                            });
                }
            }
        }
        catch (Throwable e)
        {
            logError("error in fetchAd: " + e.toString(), e);
        }
    }

    @Override
    public void showRewardedAd(Activity activity)
    {
        if (activity != null)
        {
            // The activity passed in is used only to reach the UI thread and is not stored, so
            // fetches keep using the activity from initialize. A null activity makes the call
            // return without any notification.
            activity.runOnUiThread(
                    new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                if (m_enabled && m_chartboostRewarded != null && m_chartboostRewarded.isCached())
                                {
                                    logDebug("show ad now");
                                    // Consumed and show request are reported, in that order,
                                    // before the SDK show call. If the ad is not cached or any
                                    // step throws, failure to show is reported instead.
                                    onRewardedAdConsumed();
                                    onRewardedAdShowRequest();
                                    m_chartboostRewarded.show();
                                }
                                else
                                {
                                    logDebug("no ad available");
                                    onRewardedAdFailedToShow();
                                }
                            }
                            catch (Throwable e)
                            {
                                logError("error in showRewardedAd: " + e.toString(), e);
                                onRewardedAdFailedToShow();
                            }
                        }
                    });
        }
    }

    @Override
    public void onAdLoaded(CacheEvent event, CacheError error)
    {
        if (error != null)
        {
            logDebug("onAdLoaded error");
            onRewardedAdFailedToLoad();
        }
        else
        {
            logDebug("onAdLoaded");
            onRewardedAdLoaded();
        }
    }

    @Override
    public void onAdClicked(ClickEvent event, ClickError error)
    {
        // A click that comes with an error is only logged, and no tap is reported.
        if (error != null)
        {
            logDebug("onAdClicked error");
        }
        else
        {
            logDebug("onAdClicked");
            onRewardedAdTapped();
        }
    }

    @Override
    public void onAdRequestedToShow(ShowEvent event)
    {
        logDebug("onAdRequestedToShow");
    }

    @Override
    public void onAdShown(ShowEvent event, ShowError error)
    {
        // A show error reports failure to show, and this can come after the consumed notification
        // already sent by showRewardedAd.
        if (error != null)
        {
            logDebug("onAdShown error");
            onRewardedAdFailedToShow();
        }
        else
        {
            logDebug("onAdShown");
            onRewardedAdOpened();
        }
    }

    @Override
    public void onImpressionRecorded(ImpressionEvent event)
    {
        logDebug("onImpressionRecorded");
    }

    @Override
    public void onAdDismiss(DismissEvent event)
    {
        logDebug("onAdDismiss");
        onRewardedAdClosed();
    }

    @Override
    public void onRewardEarned(RewardEvent event)
    {
        logDebug("onRewardEarned");
        onRewardGranted();
    }

    @Override
    public String getId()
    {
        return "chartboost";
    }
}
