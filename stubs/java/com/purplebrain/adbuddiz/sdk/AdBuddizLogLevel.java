/*
 * Stand-in for the AdBuddiz SDK's log levels. Ad services are not rebuilt here.
 */
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
	Info
}
