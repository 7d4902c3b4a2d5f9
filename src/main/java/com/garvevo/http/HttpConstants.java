/*
 * Holds the protocol version, HTTP/1.1, that HttpClientManager.initialize puts into the client
 * parameters.
 */
package com.garvevo.http;

import org.apache.http.HttpVersion;
import org.apache.http.ProtocolVersion;

public interface HttpConstants
{
	/** The protocol version */
	public static final ProtocolVersion protocolVersion = HttpVersion.HTTP_1_1;
}
