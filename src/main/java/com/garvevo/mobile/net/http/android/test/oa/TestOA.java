/*
 * Activity that wires twelve buttons of the test_oa layout to click listeners, each of which
 * starts its own chain of requests and callbacks. It also provides sendRequest, which the
 * map-based listeners and callbacks use to turn a parameter map into a GBK-encoded request URL and
 * start the given LoadingTask on it.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.garvevo.icqmu.activity.R;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;
import java.util.Set;

public class TestOA extends Activity {

	Button listButton;
	Button detailButton;
	Button approveButton;
	Button deptApproveButton;
	Button queryConfirmButton;
	Button confirmButton;
	Button deptConfirmButton;
	Button leaderApproveButton;
	Button deputyApproveButton;
	Button transferButton;
	Button signingButton;
	
	/**
	 * Appends each map entry after the base URL as key=value&, so a non-empty map always leaves a
	 * trailing "&". For example, {Method=22} yields the base followed by "Method=22&". Values are
	 * inserted as their toString() output without URL escaping. For HashMap callers the entries
	 * come out in hash order, not insertion order. A null value makes toString throw
	 * NullPointerException before any request is made.
	 */
	public static void sendRequest(Map data,LoadingTask loadingCallback){
		String paramString = "http://office.example:18080/Messages.jsp??";
		for(String key : (Set<String>) data.keySet()){
			String value = data.get(key).toString();
			paramString += key+"="+value+"&";
		}
		ActivityRequest request = new ActivityRequest(paramString);
        request.setEncoding("GBK");
        // The caller's task receives the reply in its onResult. Each caller creates a fresh task
        // instance for this single request.
        loadingCallback.execute(new ActivityRequest[]{request});
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById runs, or the lookups find no views.
        setContentView(R.layout.test_oa);
        
    	listButton = (Button) findViewById(R.id.oa_fw_list);
        listButton.setOnClickListener(new ListClickListener(this));
        
        detailButton = (Button) findViewById(R.id.oa_fw_detail);
        detailButton.setOnClickListener(new DetailClickListener(this));
        
        approveButton = (Button) findViewById(R.id.oa_fw_kzsh);
        approveButton.setOnClickListener(new ApprovalClickListener(this));
        
        deptApproveButton = (Button) findViewById(R.id.oa_fw_czsh);
        deptApproveButton.setOnClickListener(new DeptApprovalClickListener(this));
        
        queryConfirmButton = (Button) findViewById(R.id.oa_fw_queryhqr);
        queryConfirmButton.setOnClickListener(new QueryConfirmClickListener(this));
        
        // This button and the next one share the confirmButton field. After the second assignment
        // the field refers to the delete button, while each view keeps its own listener.
        confirmButton = (Button) findViewById(R.id.oa_fw_addhqr);
        confirmButton.setOnClickListener(new OaFetchClickListener(this));
        
        confirmButton = (Button) findViewById(R.id.oa_fw_deletehqr);
        confirmButton.setOnClickListener(new OaSubmitClickListener(this));
        
        deptConfirmButton = (Button) findViewById(R.id.oa_fw_bmhqrsh);
        deptConfirmButton.setOnClickListener(new OaApproveClickListener(this));
        
        leaderApproveButton = (Button) findViewById(R.id.oa_fw_zgldqy);
        leaderApproveButton.setOnClickListener(new OaTgClickListener(this));
        
        deputyApproveButton = (Button) findViewById(R.id.oa_fw_fgldsh);
        deputyApproveButton.setOnClickListener(new ApproveClickListener(this));
        
        transferButton = (Button) findViewById(R.id.oa_fw_qf);
        transferButton.setOnClickListener(new ConfirmClickListener(this));
        
        signingButton = (Button) findViewById(R.id.oa_fw_csqy);
        signingButton.setOnClickListener(new DispatchClickListener(this));
    }
}
