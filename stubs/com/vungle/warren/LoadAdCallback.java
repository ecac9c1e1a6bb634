/*
 * Stand-in for the Vungle ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback
{
	void onAdLoad(String placementReferenceId);

	void onError(String placementReferenceId, VungleException exception);
}
