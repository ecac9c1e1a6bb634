package com.dorrelio.admanager.provider;

import android.app.Activity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered providers in order and drives them for the app: consent, initialize, fetch
 * and show. Every provider report goes on to the listener that the app sets.
 */
public class ProviderManager
{
	private static ProviderManager s_instance;

	private final List<Provider> m_providers = new ArrayList<>();
	private boolean m_userConsent = false;
	private ProviderListener m_listener;

	public static synchronized ProviderManager getInstance()
	{
		if (s_instance == null) {
			s_instance = new ProviderManager();
		}
		return s_instance;
	}

	public void setListener(ProviderListener listener)
	{
		m_listener = listener;
	}

	public void registerProvider(Provider provider)
	{
		m_providers.add(provider);
		if (provider instanceof CoreProvider) {
			((CoreProvider) provider).registerSubProviders();
		}
	}

	public void setUserConsent(Activity activity, boolean hasConsent)
	{
		m_userConsent = hasConsent;
		for (CoreProvider provider : providersOf(CoreProvider.class)) {
			provider.setUserConsent(activity, hasConsent);
		}
	}

	public boolean getUserConsent()
	{
		return m_userConsent;
	}

	/**
	 * Hands each provider, in order, the object under its id in settings. A provider with no such
	 * object is left out.
	 */
	public void initialize(Activity activity, JSONObject settings)
	{
		for (Provider provider : m_providers) {
			JSONObject parameters = settings.optJSONObject(provider.getId());
			if (parameters != null) {
				provider.initialize(activity, parameters);
			}
		}
	}

	public void fetchInterstitial()
	{
		for (InterstitialProvider provider : providersOf(InterstitialProvider.class)) {
			provider.fetchAd();
		}
	}

	public void fetchRewardedAd()
	{
		for (RewardedAdProvider provider : providersOf(RewardedAdProvider.class)) {
			provider.fetchAd();
		}
	}

	/** Shows through the first interstitial provider whose ad is loaded; false when none is. */
	public boolean showInterstitial(Activity activity)
	{
		for (InterstitialProvider provider : providersOf(InterstitialProvider.class)) {
			if (provider.isAdLoaded()) {
				provider.showInterstitial(activity);
				return true;
			}
		}
		return false;
	}

	/** Shows through the first rewarded provider whose ad is loaded; false when none is. */
	public boolean showRewardedAd(Activity activity)
	{
		for (RewardedAdProvider provider : providersOf(RewardedAdProvider.class)) {
			if (provider.isAdLoaded()) {
				provider.showRewardedAd(activity);
				return true;
			}
		}
		return false;
	}

	private <T extends Provider> List<T> providersOf(Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Provider provider : m_providers) {
			if (type.isInstance(provider)) {
				found.add(type.cast(provider));
			}
		}
		return found;
	}

	void onProviderReport(Provider provider, ProviderListener.Report report)
	{
		if (m_listener != null) {
			m_listener.onProviderReport(provider, report);
		}
	}
}
