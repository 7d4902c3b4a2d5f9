/*
 * Upload result handler: it takes the raw response text, cuts anything after the last closing
 * brace, parses it as JSON and shows a success or failure alert from its success field.
 */
package com.garvevo.mobile.download;

import android.content.Context;
import android.util.Log;

import com.garvevo.mobile.net.http.android.ui.DialogHelper;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadCallback extends LoadingTask {
    final UploadAction action;

    UploadCallback(UploadAction action, Context context) {
        super(context);
        this.action = action;
    }

    @Override
    protected final void onResult(final Map result) {
        String s = (String) result.get("RESPONSE_CONTENT");
        // Throws if the key is absent.
        int end = s.lastIndexOf("}");
        // For example, {"success":"1"}xyz becomes {"success":"1"}; text without any brace is
        // parsed unchanged.
        if (end >= 0) s = s.substring(0, end)+"}";
        Log.e("haha","----success--"+s); 
        try{
              JSONObject obj = new JSONObject(s);
              DialogHelper dialog=new DialogHelper(this.context);        
              // Only the string "1" means success, so a numeric 1 shows failure, and a missing
              // success key throws JSONException, so no alert appears.
              dialog.showAlert("1".equals(obj.get("success"))?"文件上传成功！":"文件上传失败！").show(); 
          }catch (JSONException e) {
              e.printStackTrace();
          }
       
    }
}
