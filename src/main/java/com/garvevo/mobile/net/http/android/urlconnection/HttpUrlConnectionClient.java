/*
 * HttpTransport built on HttpURLConnection: postForm sends URL-encoded form parameters by POST and
 * reads the reply as text, and fetchBytes does a GET and returns the whole body as bytes. Both
 * open connections through ConnectionHelper, calling its setup before opening and again before
 * disconnecting. Both send the caller's cookie object as a Cookie header when it is not null. The
 * only state is the cookie string from the last fetchBytes response, which getSession returns.
 */
package com.garvevo.mobile.net.http.android.urlconnection;

import android.util.Log;

import com.garvevo.mobile.net.http.android.HttpTransport;
import com.garvevo.mobile.net.http.android.client.HttpSender;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;

import org.apache.http.NameValuePair;

/**
 * 基于HttpURLConnection的请求实现
 *
 */
public final class HttpUrlConnectionClient implements HttpTransport {
	/**
	 * Delegates to the platform default verifier, so hostnames are still checked.
	 */
	static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = new PlatformHostnameVerifier();

	/**
	 * Set from the set-cookie header in fetchBytes; it is null before that call or when a response
	 * had no such header.
	 */
	private String cookie;

	@Override
	public final Object getSession() {
		return cookie;
	}

	@Override
	public final String postForm(String url, List ordinaryParams, Object cookie,String headerEncoding,String dataEncoding) {
		try {
			ConnectionHelper.setup();
			HttpURLConnection conn = ConnectionHelper.open(url);
			conn.setRequestMethod("POST");
			if (cookie != null) {
				conn.setRequestProperty("Cookie", (String) cookie);
			}

			// A null data encoding falls back to utf-8 for URL-encoding names and values, and the
			// response charset is chosen separately from headerEncoding.
			String dataCharset=dataEncoding==null?"utf-8":dataEncoding;
			StringBuilder paramsStr=new StringBuilder("") ;
			if(ordinaryParams!=null){
				for (Iterator iter = ordinaryParams.iterator(); iter.hasNext();) {
					NameValuePair p = (NameValuePair) iter.next();
					// Example: pairs a=1 and b="x y" give a=1&b=x+y&, with an ampersand after each
					// pair, and a null name or value is sent as the text null.
					paramsStr.append(URLEncoder.encode(String.valueOf(p.getName()),dataCharset)+"="+URLEncoder.encode(String.valueOf(p.getValue()),dataCharset)).append("&");
				}
			}
			
			String paramsStr_encode=paramsStr.toString();
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
	        // getBytes uses the default charset, but the body is already percent-encoded ASCII, so
	        // that choice does not change the bytes.
	        dos.write(paramsStr_encode.getBytes());
			dos.flush();
			dos.close();
			StringBuilder sb = new StringBuilder();
			BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream(),headerEncoding==null?"utf-8":headerEncoding));
			String temp=null;
			// readLine drops line breaks, so a multi-line reply comes back joined without
			// separators.
			while((temp=br.readLine())!=null){
				sb.append(temp);
			}
			
			ConnectionHelper.setup();
			conn.disconnect();
			return sb.toString();
		} catch (Throwable t) {
			// Checked exceptions such as IOException leave unchanged and undeclared, so
			// RequestDispatcher's catch still sees the original type.
			throw sneakyThrow(t);
		}
	}

	@Override
	public final String uploadFiles(String url, List params, File[] files, Object cookie, String headerEncoding,String encoding) {
		return null;
	}

	@Override
	public final byte[] fetchBytes(String url, Object cookie) throws IOException {
		ConnectionHelper.setup();
		HttpURLConnection conn = ConnectionHelper.open(url);
		if (cookie != null) {
			try {
				// The cast throws ClassCastException when the cookie is not a String; that case is
				// logged under HttpSender's class name and rethrown.
				conn.setRequestProperty("Cookie", (String) cookie);
			} catch (Exception e) {
				Log.e(HttpSender.class.getName(), "requestCokie:" + cookie.getClass().getName() + " not is java.lang.String");
				throw e;
			}
		}

		conn.setRequestMethod("GET");
		conn.connect();
		byte[] buffer = null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		byte[] prepare = new byte[1024];
		InputStream in = conn.getInputStream();
		int len;
		// Reads in 1024-byte chunks into the growing buffer until read reports no more data.
		while ((len = in.read(prepare)) > 0) {
			baos.write(prepare, 0, len);
		}
		baos.flush();
		baos.close();
		in.close();

		buffer = baos.toByteArray();

		// A response without this header sets the stored cookie back to null.
		this.cookie = conn.getHeaderField("set-cookie");
		ConnectionHelper.setup();
		conn.disconnect();

		return buffer;
	}

	// 受检异常不经声明原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown as it is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}

}
