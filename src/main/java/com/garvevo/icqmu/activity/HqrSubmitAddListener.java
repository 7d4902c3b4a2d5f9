/*
 * Submits the checked countersigners. When checkedCount is nonzero, it joins selectedIds and runs
 * mainId, cadtCainId and the joined string through CryptoUtils.sign with AppConfig.userId. It then
 * sends a GBK request to a host picked by ServerConfig.isInternal(), and HqrAddResponseHandler
 * acts on the reply. With nothing checked, only the select hint appears.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

//提交选中的会签人
final class HqrSubmitAddListener implements View.OnClickListener{

	final Select_HQR_Activity activity;
	
	HqrSubmitAddListener(Select_HQR_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		//0:不处理 其他:提交
		if(activity.checkedCount != 0){
			String encryptionKey = AppConfig.userId;
			String mainId = activity.mainId;
			String cadt_cainID = activity.cadtCainId;
			//选中项需要join一下
			String checkedItemsString = Select_HQR_Activity.join(activity.selectedIds, ",", "");
			//mainId、cadt_cainID、jsSuinId 加密
			String mainId_enc = CryptoUtils.sign(encryptionKey, AppConfig.encryptionKey.getBytes(), mainId);
			String cadt_cainID_enc = CryptoUtils.sign(encryptionKey, AppConfig.encryptionKey.getBytes(), cadt_cainID);
			// Every checked id travels in this one signed jsSuinId value.
			String jsSuinId_enc = CryptoUtils.sign(encryptionKey, AppConfig.encryptionKey.getBytes(), checkedItemsString);
			String submitURL = null;
			if(ServerConfig.isInternal())
				submitURL = "http://203.0.113.10:18080/Messages.jsp?Method=24&mainId="+mainId_enc+"&cadt_cainID="+cadt_cainID_enc + "&jsSuinId="+jsSuinId_enc;
			else 
				submitURL = "http://office.example:18080/Messages.jsp?Method=24&mainId="+mainId_enc+"&cadt_cainID="+cadt_cainID_enc + "&jsSuinId="+jsSuinId_enc;
			ActivityRequest submitreq = new ActivityRequest(submitURL);
			submitreq.setEncoding("GBK");
			// The handler gets this listener so it can reach the activity for navigation and for
			// clearing the search box.
			new HqrAddResponseHandler(this,activity).execute(submitreq);
		} else {
			//弹出查询显示dialog
			activity.showSelectHint();
		}
	}
}
