/*
 * Sends one request per call through a client from the shared HttpClientManager and reads the
 * whole response body. postForm sends URL-encoded form fields and returns the body as text, while
 * getBytes returns the raw bytes of a GET. Network and encoding exceptions reach the caller
 * unchanged.
 */
package com.garvevo.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * HTTP工具类
 * 
 * 
 */
public final class HttpUtils
{

	/**
	 * 使用Post方法提交表单
	 * 
	 * @param formUrlString
	 * @param params
	 * @return String
	 */
	public static String postForm(String formUrlString, List<NameValuePair> params) throws Exception
	{
		// A null or empty URL is refused before any client is made.
		if ((formUrlString == null) || (formUrlString.equals("")))
		{
			throw new Exception("url string is null.");
		}

		// Requires HttpClientManager to be created and initialized first; otherwise this line
		// throws NullPointerException or the null check below fires.
		HttpClient client = HttpClientManager.getExistingInstance().createClient();
		if (client == null)
		{
			throw new Exception("Create HttpClient Object fail.");
		}
		HttpResponse response;
		HttpEntity entity = null;
		HttpPost method = new HttpPost(formUrlString);
		String statusS = "";
		try
		{
			if (params != null)
			{
				// Field names and values are encoded with the element charset, which initialize
				// sets to utf-8.
				method.setEntity(new UrlEncodedFormEntity(params, HttpProtocolParams.getHttpElementCharset(client.getParams())));
			}
			response = client.execute(method);
			entity = response.getEntity();
			// The body is decoded with the configured content charset, not with one the response
			// declares.
			statusS = new String(EntityUtils.toByteArray(entity), HttpProtocolParams.getContentCharset(client.getParams()));

			if (entity != null)
			{
				try
				{
					// Consuming the entity releases the connection back to the pool; a failure
					// here is ignored because the body has already been read.
					entity.consumeContent();
				}
				catch (IOException e)
				{
				}
			}
			return statusS;
		}
		catch (UnsupportedEncodingException e)
		{
			// These catches only rethrow, so each exception keeps its own type.
			throw e;
		}
		catch (ClientProtocolException e)
		{
			throw e;
		}
		catch (IOException e)
		{
			throw e;
		}
	}

	/**
	 * 使用Get方法获取数据
	 * 
	 * @param formUrlString
	 * @return byte[]
	 */
	public static byte[] getBytes(String formUrlString) throws Exception
	{
		if ((formUrlString == null) || (formUrlString.equals("")))
		{
			throw new Exception("url string is null.");
		}
		HttpClient client = HttpClientManager.getExistingInstance().createClient();
		if (client == null)
		{
			throw new Exception("Create HttpClient Object fail.");
		}
		HttpResponse response;
		HttpEntity entity = null;
		HttpGet method = new HttpGet(formUrlString);
		byte[] buffers = null;
		try
		{
			response = client.execute(method);
			entity = response.getEntity();
			buffers = EntityUtils.toByteArray(entity);

			if (entity != null)
			{
				try
				{
					entity.consumeContent();
				}
				catch (IOException e)
				{
				}
			}
			return buffers;
		}
		catch (ClientProtocolException e)
		{
			throw e;
		}
		catch (IOException e)
		{
			throw e;
		}
	}
}
