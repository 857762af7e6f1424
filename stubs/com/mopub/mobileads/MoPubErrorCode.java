// Stand-in for MoPub's banner error codes (see MoPubView in this folder).
package com.mopub.mobileads;

/**
 * These are only four of MoPub's codes.
 */
public enum MoPubErrorCode {
    NETWORK_NO_FILL, NETWORK_TIMEOUT, SERVER_ERROR, UNSPECIFIED
}
