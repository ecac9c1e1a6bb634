/*
 * Starts the Chartboost SDK for the ad manager and ties the network's interstitial and rewarded
 * providers to it. registerSubProviders builds both sub providers and registers them with
 * ProviderManager. initialize then reads the app credentials, applies the current consent and
 * starts the SDK. The SDK's completion callback calls onNetworkInitialized on both sub providers,
 * so registerSubProviders must run before that callback fires, because the callback uses both
 * fields. The activity kept by initialize is reused by setUserConsent to replace the stored GDPR
 * choice.
 */
package com.dorrelio.admanager.adapter.chartboost;

import android.app.Activity;
import android.os.Build;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.privacy.model.GDPR;
import com.dorrelio.admanager.provider.CoreProvider;
import com.dorrelio.admanager.provider.ProviderManager;

import org.json.JSONObject;

public class ChartboostCoreProvider extends CoreProvider
{
	/**
	 * Set only when initialize passes the parameter and API level checks, at the same time
	 * m_initialized becomes true, so setUserConsent can use it.
	 */
	private Activity m_activity;
	private boolean m_initialized = false;
	private ChartboostInterstitialProvider m_interstitialProvider;
	private ChartboostRewardedAdProvider m_rewardedAdProvider;

	@Override
	public void registerSubProviders()
	{
		// Chartboost has no core provider, just a collection of sub providers

		m_interstitialProvider = new ChartboostInterstitialProvider();
		ProviderManager.getInstance().registerProvider(m_interstitialProvider);

		m_rewardedAdProvider = new ChartboostRewardedAdProvider();
		ProviderManager.getInstance().registerProvider(m_rewardedAdProvider);
	}

	@Override
	public void onActivityResume(Activity activity)
	{
	}

	@Override
	public void onActivityStart(Activity activity)
	{
	}

	@Override
	public void onActivityPause(Activity activity)
	{
	}

	@Override
	public void onActivityStop(Activity activity)
	{
	}

	@Override
	public void onActivityDestroy(Activity activity)
	{
	}

	@Override
	public void initialize(final Activity activity, JSONObject parameters)
	{
		logDebugSecret("initialize with: " + parameters.toString());

		// Both credentials are required. With either key missing nothing is stored, m_initialized
		// stays false, and later consent changes are ignored.
		if (!parameters.has("app_id") || !parameters.has("app_signature")) {
			logDebug("not initialized");
			return;
		}

		try {
			// Below API level 21 the SDK is never started and the provider stays uninitialized.
			if (Build.VERSION.SDK_INT >= 21) {
				// Get initialization parameters
				String appId = parameters.getString("app_id");
				String appSignature = parameters.getString("app_signature");
				
				// Might should use this other place instead...
                boolean interstitialEnabled = false;
                if ( parameters.has( "interstitial_enabled" ) ) {
	                interstitialEnabled = parameters.getBoolean( "interstitial_enabled" );
                }
                boolean rewardedAdEnabled = false;
                if ( parameters.has( "rewarded_enabled" ) ) {
	                rewardedAdEnabled = parameters.getBoolean( "rewarded_enabled" );
                }
				
				m_activity = activity;
				m_initialized = true;
				
				// A false consent maps to NON_BEHAVIORAL and a true consent to BEHAVIORAL. The
				// setting is applied before startWithAppId is called.
				if(ProviderManager.getInstance().getUserConsent() == false) {
					Chartboost.addDataUseConsent(m_activity, new GDPR(GDPR.GDPR_CONSENT.NON_BEHAVIORAL));
				}
				else {
					Chartboost.addDataUseConsent(m_activity, new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL));
				}

				Chartboost.startWithAppId( m_activity, appId, appSignature,
						new StartCallback() {
							@Override
							public void onStartCompleted( StartError error ) {
								// On success each sub provider creates its ad object, but only if
								// its own initialize enabled it and stored an activity.
								if ( null != error ) {
									// SDK Initialization failed
									logError("Chartboost initialization failed");
								} else {
									m_interstitialProvider.onNetworkInitialized();
									m_rewardedAdProvider.onNetworkInitialized();
								}
							}
						}
				);
			}
			else {
				logDebug("SDK 21 required");
				return;
			}
			
		} catch (Throwable e) {
			logError("error initializing: " + e.toString(), e);
		}
	}

	@Override
	public void setUserConsent(Activity activity, boolean hasConsent)
	{
		try {
			if(!m_initialized)
				return;

			// The earlier "gdpr" entry is cleared first and then replaced by the setting that
			// matches hasConsent.
			Chartboost.clearDataUseConsent(m_activity, "gdpr");

			if(hasConsent == false) {
				Chartboost.addDataUseConsent(m_activity, new GDPR(GDPR.GDPR_CONSENT.NON_BEHAVIORAL));
			}
			else {
				Chartboost.addDataUseConsent(m_activity, new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL));
			}
		}
		catch(Throwable e) {
			logError("error in setUserConsent: " + e.toString(), e);
		}
	}

	@Override
	public String getId()
	{
		return "chartboost";
	}

}
