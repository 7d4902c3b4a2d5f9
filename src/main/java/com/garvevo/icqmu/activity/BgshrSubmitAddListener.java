/*
 * Sends the people picked in Select_BGSHR_Activity to the server. If at least one row is selected,
 * it joins selectedNames and runs mainId, categoryId and the joined ids through CryptoUtils.sign
 * with AppConfig.userId and the AppConfig.encryptionKey bytes. It then sends a GBK request to an
 * endpoint chosen by oaFlag and ServerConfig.isInternal(), and BgshrAddResponseHandler acts on the
 * reply. If nothing is selected, it only shows the activity's query-first dialog.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

//提交选中的人员
final class BgshrSubmitAddListener implements View.OnClickListener{

	final Select_BGSHR_Activity activity;
	
	BgshrSubmitAddListener(Select_BGSHR_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		//0:不处理 
		if(activity.selectedCount != 0){
			String encryptionKey = AppConfig.userId;
			String submitURL = null;
			// selectedNames holds the jsSuinId of each checked row, as BgshrItemClickListener
			// builds it.
			String checkedItemsString = Select_BGSHR_Activity.join(activity.selectedNames, ",", "");
			String mainId_enc = CryptoUtils.sign(encryptionKey, AppConfig.encryptionKey.getBytes(), activity.mainId);
			String cadt_cainID_enc = CryptoUtils.sign(encryptionKey, AppConfig.encryptionKey.getBytes(), activity.categoryId);
			// The whole id list is signed as one value and sent in a single jsSuinId parameter.
			String jsSuinId_enc = CryptoUtils.sign(encryptionKey, AppConfig.encryptionKey.getBytes(), checkedItemsString);
			//根据OA类型选择接口 Method=65或45
			if(activity.oaFlag.equals("2")){
				if(ServerConfig.isInternal())
					submitURL = "http://203.0.113.10:18080/Messages.jsp?Method=65&mainId="+mainId_enc+"&cadt_cainID="+cadt_cainID_enc + "&jsSuinId="+jsSuinId_enc;
				else 
					submitURL = "http://office.example:18080/Messages.jsp?Method=65&mainId="+mainId_enc+"&cadt_cainID="+cadt_cainID_enc + "&jsSuinId="+jsSuinId_enc;
			}
			else{
				if(ServerConfig.isInternal())
					submitURL = "http://203.0.113.10:18080/Messages.jsp?Method=45&mainId="+mainId_enc+"&cadt_cainID="+cadt_cainID_enc + "&jsSuinId="+jsSuinId_enc;
				else 
					submitURL = "http://office.example:18080/Messages.jsp?Method=45&mainId="+mainId_enc+"&cadt_cainID="+cadt_cainID_enc + "&jsSuinId="+jsSuinId_enc;
			}
			ActivityRequest submitreq = new ActivityRequest(submitURL);
			submitreq.setEncoding("GBK");
			//返回状态码 （1：插入成功；-1：指定人员已经存在；其他：插入失败）
			new BgshrAddResponseHandler(this,activity).execute(submitreq);
			
		}else{
			activity.showQueryFirstDialog();
		}
	}	
}
