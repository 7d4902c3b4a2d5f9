/*
 * Transport contract for posting forms, fetching raw bytes and uploading files, each call taking a
 * session object that getSession supplies.
 */
package com.garvevo.mobile.net.http.android;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface HttpTransport {
	String postForm(String url,
			List params, Object session,
			String contentType, String encoding);

	Object getSession();

	byte[] fetchBytes(String url, Object session)
			throws IOException;

	String uploadFiles(String url,
			List params, File[] files,
			Object session, String contentType, String encoding);
}
