/*
 * Drives the Chartboost adapter through ProviderManager and checks the listener's reports and the
 * consent lines the SDK logs. The SDK posts its callbacks to the main looper, so reports appear
 * only after idle(), while consent lines are logged within the call.
 */
package com.dorrelio.admanager.adapter.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.dorrelio.admanager.AdTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ChartboostTest extends AdTestBase
{
	/**
	 * The %s takes "true" or "false" for rewarded_enabled; the app id, signature and interstitial
	 * flag stay fixed.
	 */
	private static final String SETTINGS = "{\"chartboost\": {\"app_id\": \"cb-app\", \"app_signature\": \"cb-sig\","
			+ " \"interstitial_enabled\": true, \"rewarded_enabled\": %s}}";

	@Before
	public void registerChartboost()
	{
		manager().registerProvider(new ChartboostCoreProvider());
	}

	@Test
	public void startRecordsConsentThenInitializesBothSubProviders() throws Exception
	{
		// Called without idle, so the consent line can be read before the posted INITIALIZED
		// reports arrive; the manager's default false consent is expected to give NON_BEHAVIORAL.
		manager().initialize(activity, new JSONObject(String.format(SETTINGS, "true")));
		assertEquals("consent gdpr = NON_BEHAVIORAL", lastLog("Chartboost"));

		assertEquals(Arrays.asList("ChartboostInterstitialProvider INITIALIZED",
				"ChartboostRewardedAdProvider INITIALIZED"), idle());
	}

	@Test
	public void withoutSignatureNothingStarts() throws Exception
	{
		// With no app_signature the expected result is no report and no consent line at all.
		assertEquals(Collections.emptyList(), initialize(
				"{\"chartboost\": {\"app_id\": \"cb-app\", \"interstitial_enabled\": true, \"rewarded_enabled\": true}}"));
		assertEquals(null, lastLog("Chartboost"));
	}

	@Test
	public void consentBeforeInitializeIsDroppedAndLaterReplacesTheGdprConsent() throws Exception
	{
		// Consent before initialize reaches no SDK call, yet the manager keeps it and initialize
		// then sends BEHAVIORAL.
		manager().setUserConsent(activity, true);
		assertEquals(null, lastLog("Chartboost"));

		initialize(String.format(SETTINGS, "true"));
		assertEquals("consent gdpr = BEHAVIORAL", lastLog("Chartboost"));

		manager().setUserConsent(activity, false);
		assertEquals("consent gdpr = NON_BEHAVIORAL", lastLog("Chartboost"));
		manager().setUserConsent(activity, true);
		assertEquals("consent gdpr = BEHAVIORAL", lastLog("Chartboost"));
	}

	@Test
	public void interstitialFetchShowAndTap() throws Exception
	{
		initialize(String.format(SETTINGS, "true"));
		assertFalse(manager().showInterstitial(activity));

		manager().fetchInterstitial();
		assertEquals(Arrays.asList("ChartboostInterstitialProvider LOADING",
				"ChartboostInterstitialProvider LOADED"), idle());

		assertTrue(manager().showInterstitial(activity));
		assertEquals(Arrays.asList("ChartboostInterstitialProvider CONSUMED",
				"ChartboostInterstitialProvider OPENED", "ChartboostInterstitialProvider CLOSED"), idle());

		ChartboostInterstitialProvider interstitial =
				(ChartboostInterstitialProvider) reporters.get("ChartboostInterstitialProvider");
		// A click with no error gives one TAPPED; the one with a ClickError gives none.
		interstitial.onAdClicked(new ClickEvent(), null);
		interstitial.onAdClicked(new ClickEvent(), new ClickError());
		assertEquals(Collections.singletonList("ChartboostInterstitialProvider TAPPED"), idle());

		// Bypasses the manager's loaded check; the earlier show used up the cached ad, so this
		// show fails.
		interstitial.showInterstitial(activity);
		assertEquals(Collections.singletonList("ChartboostInterstitialProvider FAILED_TO_SHOW"), idle());
	}

	@Test
	public void rewardedFetchShowAndReward() throws Exception
	{
		initialize(String.format(SETTINGS, "true"));

		manager().fetchRewardedAd();
		assertEquals(Arrays.asList("ChartboostRewardedAdProvider LOADING",
				"ChartboostRewardedAdProvider LOADED"), idle());

		assertTrue(manager().showRewardedAd(activity));
		// The expected order puts CONSUMED before SHOW_REQUEST, and REWARD_GRANTED before CLOSED,
		// as the SDK earns the reward before the dismiss.
		assertEquals(Arrays.asList("ChartboostRewardedAdProvider CONSUMED",
				"ChartboostRewardedAdProvider SHOW_REQUEST", "ChartboostRewardedAdProvider OPENED",
				"ChartboostRewardedAdProvider REWARD_GRANTED", "ChartboostRewardedAdProvider CLOSED"), idle());
	}

	@Test
	public void rewardedDisabledCreatesNoAd() throws Exception
	{
		assertEquals(Collections.singletonList("ChartboostInterstitialProvider INITIALIZED"),
				initialize(String.format(SETTINGS, "false")));

		// With rewarded_enabled false, the fetch gives no report and the show finds no loaded
		// rewarded provider.
		manager().fetchRewardedAd();
		assertEquals(Collections.emptyList(), idle());
		assertFalse(manager().showRewardedAd(activity));
	}
}
