/*
 * Stand-in for the AdBuddiz SDK's error type. Ad services are not rebuilt here.
 */
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
	NO_AD_AVAILABLE
}
