/*
 * Drives the Vungle adapter through ProviderManager and checks the recorded reports and the
 * consent lines the SDK logs at INFO. One test sets the vungle.autocached system property, which
 * the base class clears after each test so it cannot leak into the next.
 */
package com.dorrelio.admanager.adapter.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrelio.admanager.AdTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class VungleTest extends AdTestBase
{
	/**
	 * Both placements are present, so both sub providers initialize; there is no
	 * autocached_placement key.
	 */
	private static final String SETTINGS = "{\"vungle\": {\"app_id\": \"vg-app\","
			+ " \"interstitial_placement\": \"INTER\", \"rewarded_placement\": \"REWARD\"}}";

	@Before
	public void registerVungle()
	{
		manager().registerProvider(new VungleCoreProvider());
	}

	@Test
	public void initInitializesBothSubProvidersWithTheManagersConsent() throws Exception
	{
		// Set before initialize: nothing is logged yet, and initialize then applies the stored
		// consent.
		manager().setUserConsent(activity, true);
		assertEquals(null, lastLog("Vungle"));

		assertEquals(Arrays.asList("VungleInterstitialProvider INITIALIZED", "VungleRewardedAdProvider INITIALIZED"),
				initialize(SETTINGS));
		assertEquals("consent OPTED_IN (1.0.0)", lastLog("Vungle"));
	}

	@Test
	public void withoutPlacementsNothingIsInitialized() throws Exception
	{
		// With the app id alone, neither sub provider initializes and no consent line is logged.
		assertEquals(Collections.emptyList(), initialize("{\"vungle\": {\"app_id\": \"vg-app\"}}"));
		assertEquals(null, lastLog("Vungle"));
	}

	@Test
	public void consentAfterInitializeSetsTheStatus() throws Exception
	{
		initialize(SETTINGS);

		manager().setUserConsent(activity, true);
		assertEquals("consent OPTED_IN (1.0.0)", lastLog("Vungle"));
		manager().setUserConsent(activity, false);
		assertEquals("consent OPTED_OUT (1.0.0)", lastLog("Vungle"));
	}

	@Test
	public void interstitialFetchAndShow() throws Exception
	{
		initialize(SETTINGS);

		manager().fetchInterstitial();
		assertEquals(Arrays.asList("VungleInterstitialProvider LOADING", "VungleInterstitialProvider LOADED"), idle());

		assertTrue(manager().showInterstitial(activity));
		assertEquals(Arrays.asList("VungleInterstitialProvider CONSUMED", "VungleInterstitialProvider OPENED",
				"VungleInterstitialProvider CLOSED"), idle());
	}

	@Test
	public void autoCachedInterstitialLoadsThroughInitAndIgnoresOtherPlacements() throws Exception
	{
		// Lists two placements; only INTER matches the settings' interstitial and autocached
		// placement, and the expected reports hold a single LOADED.
		System.setProperty("vungle.autocached", "OTHER,INTER");

		assertEquals(Arrays.asList("VungleInterstitialProvider INITIALIZED", "VungleRewardedAdProvider INITIALIZED",
				"VungleInterstitialProvider LOADED"), initialize("{\"vungle\": {\"app_id\": \"vg-app\","
				+ " \"interstitial_placement\": \"INTER\", \"autocached_placement\": \"INTER\"}}"));

		// The expected empty list shows the fetch starts no load once the ad is auto cached, yet
		// the show still finds it loaded.
		manager().fetchInterstitial();
		assertEquals(Collections.emptyList(), idle());
		assertTrue(manager().showInterstitial(activity));
		assertEquals("VungleInterstitialProvider CONSUMED", idle().get(0));
	}

	@Test
	public void rewardedFetchShowAndReward() throws Exception
	{
		initialize(SETTINGS);

		manager().fetchRewardedAd();
		assertEquals(Arrays.asList("VungleRewardedAdProvider LOADING", "VungleRewardedAdProvider LOADED"), idle());

		assertTrue(manager().showRewardedAd(activity));
		assertEquals(Arrays.asList("VungleRewardedAdProvider CONSUMED", "VungleRewardedAdProvider SHOW_REQUEST",
				"VungleRewardedAdProvider OPENED", "VungleRewardedAdProvider REWARD_GRANTED",
				"VungleRewardedAdProvider CLOSED"), idle());
	}

	@Test
	public void rewardedFetchBeforeInitFailsToLoad() throws Exception
	{
		// No idle between initialize and fetch, so the fetch runs before the SDK's init completes;
		// LOADING comes first and the load then fails.
		manager().initialize(activity, new JSONObject(SETTINGS));
		manager().fetchRewardedAd();

		assertEquals(Arrays.asList("VungleRewardedAdProvider LOADING", "VungleInterstitialProvider INITIALIZED",
				"VungleRewardedAdProvider INITIALIZED", "VungleRewardedAdProvider FAILED_TO_LOAD"), idle());
	}
}
