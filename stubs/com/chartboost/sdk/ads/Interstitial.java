/*
 * Stand-in for the Chartboost ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.chartboost.sdk.ads;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.InterstitialCallback;

public class Interstitial extends Ad
{
	public Interstitial(String location, InterstitialCallback callback, Mediation mediation)
	{
		super(location, callback, mediation);
	}
}
