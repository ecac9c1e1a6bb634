/*
 * Registers both networks' core providers, Chartboost first, and checks what ProviderManager
 * itself does across them: which providers the settings reach, that consent goes to every core
 * provider, and that a show goes to the first loaded provider in registration order.
 */
package com.dorrelio.admanager.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrelio.admanager.AdTestBase;
import com.dorrelio.admanager.adapter.chartboost.ChartboostCoreProvider;
import com.dorrelio.admanager.adapter.vungle.VungleCoreProvider;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ProviderManagerTest extends AdTestBase
{
	/**
	 * Neither network gets rewarded settings, and the rewarded show at the end is expected to
	 * fail.
	 */
	private static final String BOTH = "{\"chartboost\": {\"app_id\": \"cb\", \"app_signature\": \"sig\","
			+ " \"interstitial_enabled\": true},"
			+ " \"vungle\": {\"app_id\": \"vg\", \"interstitial_placement\": \"INTER\"}}";

	@Before
	public void registerBoth()
	{
		manager().registerProvider(new ChartboostCoreProvider());
		manager().registerProvider(new VungleCoreProvider());
	}

	@Test
	public void settingsAreHandedOnlyToTheProvidersWithThatId() throws Exception
	{
		// No chartboost key, so ProviderManager.initialize skips that core provider and Chartboost
		// logs nothing.
		List<String> seen = initialize("{\"vungle\": {\"app_id\": \"vg\", \"interstitial_placement\": \"INTER\"}}");

		assertEquals(Arrays.asList("VungleInterstitialProvider INITIALIZED", "VungleRewardedAdProvider INITIALIZED"),
				seen);
		assertEquals(null, lastLog("Chartboost"));
	}

	@Test
	public void consentIsStoredAndHandedToEveryCoreProvider() throws Exception
	{
		assertFalse(manager().getUserConsent());
		initialize(BOTH);

		manager().setUserConsent(activity, true);

		assertTrue(manager().getUserConsent());
		assertEquals("consent gdpr = BEHAVIORAL", lastLog("Chartboost"));
		assertEquals("consent OPTED_IN (1.0.0)", lastLog("Vungle"));
	}

	@Test
	public void showGoesToTheFirstLoadedProviderAndFailsWhenNoneIs() throws Exception
	{
		initialize(BOTH);
		assertFalse(manager().showInterstitial(activity));
		manager().fetchInterstitial();
		idle();

		// Both are loaded, but Chartboost was registered first, so it alone shows; its CONSUMED
		// clears its mark.
		assertTrue(manager().showInterstitial(activity));
		List<String> first = idle();
		assertEquals("ChartboostInterstitialProvider CONSUMED", first.get(0));
		assertFalse(first.contains("VungleInterstitialProvider CONSUMED"));

		// The second show falls to Vungle, and after that no provider is loaded, so the third
		// returns false.
		assertTrue(manager().showInterstitial(activity));
		assertEquals("VungleInterstitialProvider CONSUMED", idle().get(0));

		assertFalse(manager().showInterstitial(activity));
		assertFalse(manager().showRewardedAd(activity));
	}
}
