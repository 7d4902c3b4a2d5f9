/*
 * Sends a repair request when the submit button is pressed. It first checks that the three form
 * fields are filled, then copies them into the activity's spare fields. It then builds ten form
 * parameters from those and other activity fields, picks an endpoint by zone and network, and
 * posts in GB2312. RepairSubmitCallback handles the reply and clears the form on success.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.http.MutableNameValuePair;
import com.garvevo.icqmu.config.CookieHolder;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class RepairSubmitClickListener implements View.OnClickListener {
    final SubmitRepairActivity activity;

    RepairSubmitClickListener(SubmitRepairActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        // A field holding only spaces is not equal to the empty string, so it passes this check;
        // the request is sent only when all three fields have text.
        if(this.activity.roomEdit.getText().toString().equals("") || this.activity.repairItemEdit.getText().toString().equals("") || this.activity.repairDescEdit.getText().toString().equals("")) {
            Toast.makeText(this.activity, "请输入报修寝室或报修物品或故障描述！", Toast.LENGTH_SHORT).show();
            return;
        }
        else {

            // These copies must happen before the parameters are built, because the dizhi, wupin
            // and yuanyin pairs read spareThree, spareFour and spareFive rather than the edit
            // fields.
            this.activity.spareThree = this.activity.roomEdit.getText().toString();
            this.activity.spareFour = this.activity.repairItemEdit.getText().toString();
            this.activity.spareFive = this.activity.repairDescEdit.getText().toString();

            // Each pair gets a fresh MutableNameValuePair object, so reusing the variable does not
            // overwrite entries already in the list; the server sees the names exactly as written
            // here.
            List params = new ArrayList();
            MutableNameValuePair pair = new MutableNameValuePair();
            pair.setName("wxlb");
            pair.setValue(this.activity.spareOne);
            params.add(pair);
            pair = new MutableNameValuePair();
            pair.setName("wxqy");
            pair.setValue(this.activity.spareTwo);
            params.add(pair);
            pair = new MutableNameValuePair();
            pair.setName("dizhi");
            pair.setValue(this.activity.spareThree);
            params.add(pair);
            pair = new MutableNameValuePair();
            pair.setName("wupin");
            pair.setValue(this.activity.spareFour);
            params.add(pair);
            pair = new MutableNameValuePair();
            pair.setName("yuanyin");
            pair.setValue(this.activity.spareFive);
            params.add(pair);
            pair = new MutableNameValuePair();
            pair.setName("bxry");
            pair.setValue(this.activity.realName);
            params.add(pair);
            pair = new MutableNameValuePair();
            pair.setName("bxryid");
            pair.setValue(this.activity.userId);
            params.add(pair);
            pair = new MutableNameValuePair();
            pair.setName("phone");
            pair.setValue(this.activity.phone);
            params.add(pair);
            pair = new MutableNameValuePair();
            pair.setName("bumen");
            pair.setValue(this.activity.department);
            params.add(pair);
            pair = new MutableNameValuePair();
            pair.setName("danwei");
            pair.setValue(this.activity.unit);
            params.add(pair);

            // With zone "0", both network cases give the same endpoint; any other zone value uses
            // port 81 and switches host on ServerConfig.isInternalNetwork.
            String url = "";
            if (activity.zone.equals("0")) {
                if (ServerConfig.isInternalNetwork()) {
                    url = "http://repair.campus.example/baoxiu.asp";
                } else {
                    url = "http://repair.campus.example/baoxiu.asp";
                }
            } else {
                if (ServerConfig.isInternalNetwork()) {
                    url = "http://203.0.113.11:81/baoxiu.asp";
                } else {
                    url = "http://repair.campus.example:81/baoxiu.asp";
                }
            }
            ActivityRequest request = new ActivityRequest(url);
            request.setParams(params);
            // The shared cookie store from CookieHolder travels with the request as its tag.
            request.setTag(CookieHolder.getCookieStore());
            // defaultMessage is a static field, so this loading text stays set for LoadingTask
            // instances created later elsewhere.
            LoadingTask.defaultMessage = "正在提交报修单,请稍后...";
            // Both the body encoding and the content type are set to gb2312.
            request.setEncoding("gb2312");
            request.setContentType("gb2312");
            // The callback gets this listener so it can reach the activity's fields when the reply
            // arrives.
            new RepairSubmitCallback(this, this.activity).execute(new ActivityRequest[]{request});
        }
    }
}
