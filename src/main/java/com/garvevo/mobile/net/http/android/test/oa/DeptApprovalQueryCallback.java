/*
 * Decrypts the reply to the Method=22 request. When the owner's isTg is "1", success is "1" and
 * tableList is present, it sends two Method=26 requests, each with its own cadtCainId and jsSuinId
 * pair. Each request gets a new DeptApprovalResultCallback, so the two replies are handled
 * independently.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class DeptApprovalQueryCallback extends LoadingTask {
	
	final DeptApprovalClickListener owner;
	
	DeptApprovalQueryCallback(DeptApprovalClickListener owner,Context context){
		super(context);
		this.owner = owner;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected final void onResult(Map data) {
		String sss = (String)data.get("RESPONSE_CONTENT");
		Log.d("haha","----success--"+sss);
		String ret = CryptoUtils.decrypt(sss, "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes());
		Log.d("haha","--ret--"+ret);
		try {
			JSONObject jso = new JSONObject(ret);
			if(owner.isTg.equals("1")){
				if(jso.getString("success").equals("1")){
					if(jso.get("tableList")!=null){
						// The loop makes two fixed passes: pass 0 uses the first pair of signed
						// values and pass 1 the second. The number of passes does not depend on
						// the contents of tableList.
						for(int i=0;i<2;i++){
							if(i==0){
								// The values are written to the owner's fields before the URL is
								// built, so each pass's string captures that pass's values. After
								// the loop, the fields hold the pass 1 values.
								owner.cadtCainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(),"47289035258448560");
								owner.jsSuinId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "47289031276544665");
							}else{
								owner.cadtCainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(),"47289035258450078");
								owner.jsSuinId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "47289031276544657");
							}
							String param = "Method=26&cadt_cainID="+owner.cadtCainId+"&mainId="+owner.mainId+"&jsSuinId="+owner.jsSuinId;
							String paramString = "http://office.example:18080/Messages.jsp??"+param;
							
							ActivityRequest request = new ActivityRequest(paramString);
				            request.setEncoding("GBK");
				            DeptApprovalResultCallback resultCallback = new DeptApprovalResultCallback(this, owner.activity);
				            // A separate task is created and started on each pass, so one task
				            // never carries both requests.
				            resultCallback.execute(new ActivityRequest[]{request});
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
