/*
 * Mutable description of one HTTP request. The url is fixed at construction, while method, content
 * type, encoding, form params, upload files and an arbitrary tag are set afterwards. It only holds
 * values and sends nothing itself.
 */
package com.garvevo.mobile.net.http.android;

import java.io.File;
import java.util.List;

public class HttpRequest {

	/**
	 * Used unless setMethod replaces it.
	 */
	protected String method = "POST";

	/**
	 * No method here changes it, so getRetries returns 1 unless a subclass assigns it.
	 */
	protected int retries = 1;

	protected Object tag;

	protected File[] files;

	protected List params;

	protected String url;
	protected String contentType;
	protected String encoding;

	public HttpRequest(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}

	public final void setTag(Object tag) {
		this.tag = tag;
	}

	public final void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public final void setParams(List params) {
		this.params = params;
	}

	public final void setFiles(File[] files) {
		this.files = files;
	}

	public final List getParams() {
		return this.params;
	}

	public final void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public final String getContentType() {
		return this.contentType;
	}

	public final void setMethod(String method) {
		this.method = method;
	}

	public final String getEncoding() {
		return this.encoding;
	}

	public final String getMethod() {
		return this.method;
	}

	public final Object getTag() {
		return this.tag;
	}

	public final File[] getFiles() {
		return this.files;
	}

	public final int getRetries() {
		return this.retries;
	}
}
