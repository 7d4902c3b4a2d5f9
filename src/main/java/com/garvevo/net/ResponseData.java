/*
 * Serializable holder for header and item lists, a key array and an extra list, each stored as the
 * reference passed in.
 */
package com.garvevo.net;

import java.io.Serializable;
import java.util.List;

/**
 * 功能:数据封装
 */
public final class ResponseData implements Serializable {
	private List headers;
	private List items;
	private String[] keys;
	private List extras;

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Same field as setItems.
	 */
	public void setUserNameLists(List items) {
		setItems(items);
	}

	/**
	 * Stores into headers, not a separate field.
	 */
	public void setUserIdLists(List headers) {
		setHeaders(headers);
	}

	public void setKeys(String[] keys) {
		this.keys = keys;
	}

	public List getHeaders() {
		return headers;
	}

	public void setHeaders(List headers) {
		this.headers = headers;
	}

	public void setExtras(List extras) {
		this.extras = extras;
	}

	public String[] getKeys() {
		return keys;
	}

	public List getExtras() {
		return extras;
	}

	public List getItems() {
		return items;
	}
}
