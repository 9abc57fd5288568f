// Stand-in for the MoPub SDK's NativeErrorCode: the reasons a native ad load fails.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NATIVE_ADAPTER_CONFIGURATION_ERROR,
    NETWORK_NO_FILL,
    INVALID_RESPONSE,
    CONNECTION_ERROR,
    UNSPECIFIED
}
