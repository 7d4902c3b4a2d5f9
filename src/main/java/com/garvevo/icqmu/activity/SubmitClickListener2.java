/*
 * Handles the submit button of OA_CZAddPersonActivity in one of two ways, chosen by the
 * selectedIndex that ApprovalChoiceListener sets. With 0, it signs three identifiers, builds a
 * request URL, stores it in pendingFlag and sends it through SubmitResultCallback, which reports
 * the outcome. With any other value, it collects approver choices from leaderName and opens
 * OAAddPersonActivity. JSON errors are only printed, so a bad payload sends nothing and opens
 * nothing.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ResponseData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	final class SubmitClickListener2 implements View.OnClickListener {

		final OA_CZAddPersonActivity activity;

		SubmitClickListener2(OA_CZAddPersonActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onClick(View arg0) {
			if (activity.selectedIndex == 0) {
				try {
					// endTime holds a JSON object with mainId and cadt_cainID. Each identifier is
					// passed to CryptoUtils.sign together with the user id and the key, and the
					// first signature uses the fixed value "0".
					JSONObject jsob = new JSONObject(activity.endTime);
					Log.i("jieshu", activity.endTime);
					String encryJsID = CryptoUtils.sign(AppConfig.userId,
							AppConfig.encryptionKey.getBytes(), "0");
					String encryMainID = CryptoUtils.sign(AppConfig.userId,
							AppConfig.encryptionKey.getBytes(),
							jsob.getString("mainId"));
					String encryCainID = CryptoUtils.sign(AppConfig.userId,
							AppConfig.encryptionKey.getBytes(),
							jsob.getString("cadt_cainID"));
					// oaType "1" selects Method=43 and any other type selects Method=63.
					// ServerConfig.isIntranet() only switches the host part, so all four URLs
					// carry the same three signed parameters.
					if (activity.oaType.equals("1")) {
						if (ServerConfig.isIntranet())
							activity.pendingFlag ="http://203.0.113.10:18080/Messages.jsp?Method=43&cadt_cainID="
								+ encryCainID
								+ "&mainId="
								+ encryMainID
								+ "&jsSuinId=" + encryJsID;
						else
							activity.pendingFlag = "http://oa.campus.example:18080/Messages.jsp?Method=43&cadt_cainID="
								+ encryCainID
								+ "&mainId="
								+ encryMainID
								+ "&jsSuinId=" + encryJsID;
					} else
						if (ServerConfig.isIntranet())
							activity.pendingFlag ="http://203.0.113.10:18080/Messages.jsp?Method=63&cadt_cainID="
								+ encryCainID
								+ "&mainId="
								+ encryMainID
								+ "&jsSuinId=" + encryJsID;
						else
							activity.pendingFlag = "http://oa.campus.example:18080/Messages.jsp?Method=63&cadt_cainID="
								+ encryCainID
								+ "&mainId="
								+ encryMainID
								+ "&jsSuinId=" + encryJsID;
					ActivityRequest activityRequest = new ActivityRequest(activity.pendingFlag);
					activityRequest.setEncoding("GBK");
					
					new SubmitResultCallback(this, activity)
							.execute(new ActivityRequest[] { activityRequest });
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Log.i("lingdao", activity.leaderName);
					JSONObject job = new JSONObject(activity.leaderName);
					Log.i("999999999999", job.getString("cainCaption"));
					// The caption is appended before selectMan is read. If a later field is
					// missing, the caption stays in itemsA while no person list is added.
					activity.itemsA.add(job.getString("cainCaption"));
					JSONArray jar = job.getJSONArray("selectMan");
					activity.extraValue = job.getString("cadt_cainID");
					List<String> list = new ArrayList<String>();
					List<String> list1 = new ArrayList<String>();
					// Index i refers to the same person in both lists. For example, {UserName:"A",
					// DepName:"Office", surr_suinID:"7"} gives the label "A(Office)" and the id
					// "7".
					for (int i = 0; i < jar.length(); i++) {
						JSONObject json = jar.getJSONObject(i);
						String nameAndDep = json.getString("UserName") + "("
								+ json.getString("DepName") + ")";
						list.add(nameAndDep);
						list1.add(json.getString("surr_suinID"));
					}
					// itemsA, itemsB and itemsC are only appended to. Each click therefore adds
					// one more step, with its caption, labels and ids at the same index.
					activity.itemsB.add(list);
					activity.itemsC.add(list1);
					Intent intent = new Intent(activity, OAAddPersonActivity.class);
					intent.putExtra("mainId", activity.mainId);
					intent.putExtra(AppConfig.cainIdTwoParam, activity.extraValue);
					intent.putExtra(AppConfig.cainIdOneParam, activity.extraKey);
					if (activity.oaType.equals("1"))
						intent.putExtra("OA", "1");
					else
						intent.putExtra("OA", "2");
					// This cast requires itemsA to be an ArrayList at runtime.
					intent.putStringArrayListExtra("titles", (ArrayList<String>) activity.itemsA);

					ResponseData obj = new ResponseData();
					obj.setItems(activity.itemsB);
					obj.setHeaders(activity.itemsC);

					intent.putExtra("listObj", obj);
					activity.startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		
	}
