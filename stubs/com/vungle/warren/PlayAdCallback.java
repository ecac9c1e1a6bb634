/*
 * Stand-in for the Vungle ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback
{
	void creativeId(String creativeId);

	void onAdStart(String placementReferenceId);

	void onAdViewed(String placementReferenceId);

	void onAdClick(String placementReferenceId);

	void onAdRewarded(String placementReferenceId);

	void onAdEnd(String placementReferenceId);

	void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked);

	void onAdLeftApplication(String placementReferenceId);

	void onError(String placementReferenceId, VungleException exception);
}
