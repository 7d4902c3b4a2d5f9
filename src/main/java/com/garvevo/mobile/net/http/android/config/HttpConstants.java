/*
 * Holds the HTTP 1.1 protocol version that the client parameters are set to.
 */
package com.garvevo.mobile.net.http.android.config;

import org.apache.http.HttpVersion;
import org.apache.http.ProtocolVersion;

public final class HttpConstants {
	
    public static final ProtocolVersion PROTOCOL_VERSION = HttpVersion.HTTP_1_1;

}
