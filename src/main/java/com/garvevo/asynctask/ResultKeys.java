/*
 * Map keys under which NetworkTask stores the request status flag and the response text.
 */
package com.garvevo.asynctask;

/**
 * 请求结果的键
 */
public final class ResultKeys
{
	public static String STATUS_KEY = "REQUEST_STATUS";
	public static String CONTENT_KEY = "RESPONSE_CONTENT";
}
