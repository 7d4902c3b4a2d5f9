/*
 * Name/value pair with setters, usable in the parameter list that HttpUtils.postForm encodes; both
 * fields stay null until set.
 */
package com.garvevo.http;

import org.apache.http.NameValuePair;

public final class MutableNameValuePair implements NameValuePair
{
	private String	name	= null;
	private String	value	= null;

	public void setName(String name)
	{
		this.name = name;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}

}
