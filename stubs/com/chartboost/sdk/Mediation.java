/*
 * Stand-in for the Chartboost ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.chartboost.sdk;

/** Names a mediation layer in front of the SDK; the adapters pass none. */
public class Mediation
{
}
