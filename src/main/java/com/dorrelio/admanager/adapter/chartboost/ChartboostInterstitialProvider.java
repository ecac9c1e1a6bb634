/*
 * Adapts a Chartboost interstitial to the ad manager's InterstitialProvider lifecycle. initialize
 * only records the enabled flag and the activity to use. The ad object is created later in
 * onNetworkInitialized, which the core provider calls once the SDK has started. Until both steps
 * have happened, fetchAd does nothing and showInterstitial reports failure. Load, show, click and
 * dismiss events arrive through the InterstitialCallback methods, and each is turned into the
 * matching base class notification.
 */
package com.dorrelio.admanager.adapter.chartboost;

import android.app.Activity;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.dorrelio.admanager.provider.InterstitialProvider;

import org.json.JSONObject;

public class ChartboostInterstitialProvider extends InterstitialProvider implements InterstitialCallback
{
	private Activity m_activity;
	private boolean m_enabled;
	private Interstitial m_chartboostInterstitial;

	@Override
	public void initialize(Activity activity, JSONObject parameters)
	{
		logDebugSecret("initialize with: " + parameters.toString());

		// A missing key leaves m_enabled false, and so does a value of false. A value that
		// getBoolean cannot read throws, is logged, and also leaves the provider disabled.
		if (!parameters.has("interstitial_enabled")) {
			logDebug("not initialized");
			return;
		}

        try {
            if (parameters.getBoolean( "interstitial_enabled" )) {
                m_enabled = true;
                m_activity = activity;
            }
        } catch (Throwable e) {
            logError("error initializing: " + e.toString(), e);
        }
	}

	public void onNetworkInitialized()
	{
		if (m_enabled && m_activity != null) {
			logDebug("onNetworkInitialized");
			
			try {
				// The ad uses the "default" location and this object as its callback, so cache,
				// show, click and dismiss events come back to the methods below.
				m_chartboostInterstitial = new Interstitial("default", this, null);

				onInterstitialInitialized();
			}
			catch (Throwable e) {
				logError("error in onNetworkInitialized: " + e.toString(), e);
			}
		}
	}

	@Override
	public void fetchAd()
	{
		try {
			if ( m_enabled && m_activity != null ) {
				if ( m_chartboostInterstitial != null) {
					logDebug("fetchAd");
					// Loading is reported before the cache request is posted to the UI thread. The
					// result arrives later in onAdLoaded.
					onInterstitialLoading();
	
					m_activity.runOnUiThread(
						new Runnable() {
							public void run() {
								try {
									m_chartboostInterstitial.cache();
								}
								catch (Throwable e) {
									logError("error in fetchAd: " + e.toString(), e);
								}
							}
						});
				}
			}
		}
		catch (Throwable e) {
			logError("error in fetchAd: " + e.toString(), e);
		}
	}

	@Override
	public void showInterstitial(Activity activity)
	{
		if (activity != null) {

			// The activity passed in replaces the stored one, so later fetches post their work to
			// it. A null activity returns without any notification.
			m_activity = activity;

			m_activity.runOnUiThread(
					new Runnable() {
						public void run() {
							try {
								// Showing needs a cached ad; otherwise failure to show is reported
								// at once without calling the SDK. Consumed is reported just
								// before show(), and an exception here also reports failure to
								// show.
								if ( m_enabled && m_chartboostInterstitial != null && m_chartboostInterstitial.isCached() ) {
									logDebug("show ad now");
									onInterstitialConsumed();
									m_chartboostInterstitial.show();
								} else {
									logDebug("no ad available");
									onInterstitialFailedToShow();
								}
							}
							catch (Throwable e) {
								logError("error in showInterstitial: " + e.toString(), e);
								onInterstitialFailedToShow();
							}
						}
					});
		}
	}
	
	@Override
	public void onAdLoaded( CacheEvent event, CacheError error )
	{
		if (error != null)
		{
			logDebug("onAdLoaded error");
			onInterstitialFailedToLoad();
		}
		else
		{
			logDebug("onAdLoaded");
			onInterstitialLoaded();
		}
	}
	
	@Override
	public void onAdClicked(ClickEvent event, ClickError error)
	{
		// A click that comes with an error is only logged and is not reported as a tap.
		if (error != null)
		{
			logDebug("onAdClicked error");
		}
		else
		{
			logDebug("onAdClicked");
			onInterstitialTapped();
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
		if (error != null)
		{
			logDebug("onAdShown error");
			onInterstitialFailedToShow();
		}
		else
		{
			logDebug("onAdShown");
			onInterstitialOpened();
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
		onInterstitialClosed();
	}

	@Override
	public String getId()
	{
		return "chartboost";
	}
}
