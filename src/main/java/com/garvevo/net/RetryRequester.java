/*
 * Fetches a URL's bytes with up to retryCount (3) attempts, returning a map whose "success" key
 * holds a Boolean and, on success, whose "resultByte" key holds the body. If the HttpClientManager
 * singleton fails to initialize, no request is made.
 */
package com.garvevo.net;

import com.garvevo.http.HttpClientManager;
import com.garvevo.http.HttpUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class RetryRequester {
	
	private String encoding;
	private int retryCount;
	public RetryRequester(){
		this.retryCount = 3;
		this.encoding = "utf-8";
	}
	
	public Map requestWithRetry(String getURLPath) {
		Map map = new HashMap();
		try{
			HttpClientManager httpClientManager = HttpClientManager.getInstance();
			httpClientManager.initialize();
		}catch(Exception e){
			 e.printStackTrace();
			 map.put("success", false);
			 return map;
		}
		for (int i = 0; i < this.retryCount; i++) {
			try {
				// 编码结果未被使用
				URLEncoder.encode(getURLPath,this.encoding);
				byte[] resultByte = HttpUtils.getBytes(getURLPath);
				map.put("success", true);
				map.put("resultByte", resultByte);
				return map;
			} catch (Exception e1) {
				  try{
		        	  e1.printStackTrace();
				      map.put("success", false);
		          }catch(Exception ex){
		        	  ex.printStackTrace();
				      map.put("success", false);
				      return map;
		           }
				  try {
	        	       // Waits one second after each failure, the last one included.
	        	       Thread.sleep(1000); 
				  } catch (Exception ex1) {
					  // 忽略等待中断
				  }
			}
		}
		return map;
	}
}
