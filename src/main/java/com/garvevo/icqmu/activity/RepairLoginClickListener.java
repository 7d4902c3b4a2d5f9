/*
 * Submits the repair-system login form of RepairLoginActivity. It first calls saveUserInfo, then
 * checks both fields, builds the UserName, UserPassword and CookieDate form parameters, picks a
 * login address by zone and network, and runs an ActivityRequest through
 * RepairLoginResponseCallback, which reads the server reply and decides what happens next.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.http.MutableNameValuePair;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class RepairLoginClickListener implements android.view.View.OnClickListener {
    final RepairLoginActivity activity;

    RepairLoginClickListener(RepairLoginActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        // saveUserInfo runs before validation, so it is called even when a field is empty.
        RepairLoginActivity.saveUserInfo(activity);
        // Unlike the query screen, these fields are not trimmed, so a value of only spaces passes
        // this check.
        if (activity.userNameInput.getText().toString().equals("")
                || activity.passwordInput.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入用户名或密码！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            List params = new ArrayList();
            MutableNameValuePair paramName1 = new MutableNameValuePair();
            paramName1.setName("UserName");
            paramName1.setValue(activity.userNameInput.getText().toString());
            params.add(paramName1);
            MutableNameValuePair paramPWD1 = new MutableNameValuePair();
            paramPWD1.setName("UserPassword");
            paramPWD1.setValue(activity.passwordInput.getText().toString());
            params.add(paramPWD1);
            MutableNameValuePair paramCookieDate = new MutableNameValuePair();
            paramCookieDate.setName("CookieDate");
            // selectedOption carries the code that RepairLoginSaveDurationListener sets from the
            // save-duration spinner.
            paramCookieDate.setValue(activity.selectedOption);
            params.add(paramCookieDate);

            String repairLoginURL = "";
            // Zone "0" uses one server and any other zone the other; within each,
            // ServerConfig.isIntranet chooses the address.
            if (activity.zone.equals("0")) {
                if (ServerConfig.isIntranet()) {
                    repairLoginURL = "http://repair.school.example/Login.asp";
                } else {
                    repairLoginURL = "http://repair.school.example/Login.asp";
                }
            } else {
                if (ServerConfig.isIntranet()) {
                    repairLoginURL = "http://192.168.162.11:81/Login.asp";
                } else {
                    repairLoginURL = "http://repair.school.example:81/Login.asp";
                }
            }

            ActivityRequest req = new ActivityRequest(repairLoginURL);
            req.setParams(params);
            // defaultMessage is a static field of LoadingTask, assigned before the callback task
            // is created and run.
            LoadingTask.defaultMessage = "正在登录,请稍后...";
            // Both the encoding and the content type of the request are set to gb2312 before it is
            // sent.
            req.setEncoding("gb2312");
            req.setContentType("gb2312");
            // The listener, not the activity, is handed to the callback, which reaches the
            // activity through this listener's activity field.
            new RepairLoginResponseCallback(this, activity).execute(req);
        }
    }
}
