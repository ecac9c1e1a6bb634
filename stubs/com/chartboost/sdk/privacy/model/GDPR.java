/*
 * Stand-in for the Chartboost ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.chartboost.sdk.privacy.model;

public class GDPR
{
	public enum GDPR_CONSENT
	{
		NON_BEHAVIORAL, BEHAVIORAL
	}

	private final GDPR_CONSENT m_consent;

	public GDPR(GDPR_CONSENT consent)
	{
		m_consent = consent;
	}

	public String getPrivacyStandard()
	{
		return "gdpr";
	}

	public GDPR_CONSENT getConsent()
	{
		return m_consent;
	}
}
