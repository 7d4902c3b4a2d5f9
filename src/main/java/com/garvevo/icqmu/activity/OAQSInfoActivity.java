/*
 * Shows the detail screen of one 请示 item in a staged approval flow and handles its submit, upload,
 * download and person-selection steps. onCreate reads the item id and step id from the intent,
 * signs both, and hands one GBK request to QSInfoLoadTask. loadDetail decrypts a JSON reply and
 * picks one of seven form layouts by comparing the step id with entries of AppConfig.idGroupThree.
 * It draws the form into the table with FormBuilder and wires the radio group, spinners and
 * buttons to listener classes that receive this activity. loadSelections decrypts a list of
 * next-step candidates and opens a person picker; it reads cainIDs, which loadDetail sets, so it
 * has to run after loadDetail. Both methods return a map whose SUCCESS entry is "1" when an
 * exception was caught and "0" otherwise.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garvevo.asynctask.FormBuilder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.download.RequestParams;
import com.garvevo.mobile.download.UploadAction;
import com.garvevo.mobile.net.http.android.request.CommonRequest;

/**
 * Fields carry state between the callbacks: mainId and flowData come from the intent, cainIDs and
 * the form arrays are set by loadDetail, and the selection lists and JSON texts are set by
 * loadSelections.
 */
public class OAQSInfoActivity extends Activity{
	
	/**
	 * Submit codes "1", "2" and "3" for the review spinner, aligned by index with
	 * reviewChoiceList; filled in the cainIDs[5] layout only while null or empty.
	 */
	List reviewValues; //保存可用于表单里的下拉列表值
	String uploadNum;
	String cadt_cainIDName;
	String downloadURL; //获取下载文件路径
	/**
	 * Copied from AppConfig.idGroupThree in loadDetail; loadSelections compares flowData with
	 * entries 0, 2, 4 and 5, so it stays null until loadDetail has reached that assignment.
	 */
	String[] cainIDs;
	/**
	 * Index 0 of tableList as JSON text, set by loadSelections for the cainIDs[2] step and passed
	 * on as the "jieshu" extra.
	 */
	String jieshuData;
	private ImageButton fh; //返回
	private TextView sh_name_text;
	private TableLayout tableLayout;
	private TextView oa_bg_wz;
	/**
	 * formTitles, formValues, formTypes, formIds and formFlags are parallel: entry i of each
	 * describes form row i. Every branch of loadDetail keeps all five the same length, from 11
	 * rows for step "5" to 21 rows for step "4".
	 */
	private String[] formTitles; //表单各项标题
	private List formValues; //用于保存表单的值
	private String[] formIds;
	private String[] formFlags;
	private String[] formTypes;
	/**
	 * Step captions from loadSelections; caption i matches the i-th inner list in both
	 * choicePersonList and choicePersonListID.
	 */
	private List capitionList;
	/**
	 * A list of lists: one inner list of "UserName(DepName)" labels per caption, aligned item by
	 * item with the user ids in choicePersonListID.
	 */
	private List choicePersonList;
	private List choicePersonListID;
	/**
	 * Holds cadt_cainID of the last tableList entry read, because the loop overwrites it on each
	 * pass.
	 */
	private String cainId;
	/**
	 * Labels for the cc spinner, aligned with ccValues "0", "1", "2"; the cainIDs[4] layout maps
	 * the same codes back to these labels from SPzr_lx.
	 */
	private List ccChoiceList;
	List ccValues;
	private List reviewChoiceList;
	String url = "";
	private String tableHead = "";
	private String cainId3 = "";
	private boolean ccCheck = false;
	String mainId = "";
	/**
	 * Step id from the intent; the entry of cainIDs it equals picks the form layout in loadDetail
	 * and the picker screen in loadSelections.
	 */
	String flowData = "";
	String lcTitle = "";
	String lingdaoData = "";
	String reviewYNData = "";
	String lxny = "0";
	String oa_Type = "";
	private boolean oA_ForList = false; 
	/**
	 * Set in the cainIDs[5] layout so that the spinner with id 40000 gets
	 * QSInfoSecondSpinnerListener.
	 */
	private boolean hasReviewSpinner = false;
	/**
	 * Cleared in the cainIDs[5] layout, whose rows carry no 20000 id, so the radio-group lookup is
	 * skipped for that step.
	 */
	private boolean showRadioGroup = true;
	boolean excuteFlag = true; //执行标志
	String  fileExt = "";  //用于保存文件的扩展名
	/**
	 * Step number "1" to "7" chosen by loadDetail; it decides which buttons are made visible.
	 */
	String stepFlag = ""; //当前的步骤
	String approveFlag = "0";
	String extraText = "0";
	String extraLabel;
	String tgValue;
	String tgLabel;
	/**
	 * 加载详细信息
	 */
	@SuppressWarnings({ "unchecked", "deprecation"})
	public final Map loadDetail(String content) {
		boolean flagSpin = true;
		Map resultMap = new HashMap();
		try {
			// The reply is decrypted with the shared key before parsing. Bad cipher text, invalid
			// JSON or a missing key read by getString throws, which lands in the catch and returns
			// SUCCESS "1".
			content = CryptoUtils.decrypt(content,
					AppConfig.encryptionKey.getBytes()); //解密
			Log.i("=============QS cent===", content);
			JSONObject obj = new JSONObject(content);
			downloadURL = obj.getString("downURL");//获取下载文件路径
			fileExt = obj.getString("SPFile_ext");//文件扩展名；

			if (formValues == null) {
				formValues = new ArrayList();
			} else {
				formValues.clear();
			}
			
			// Taken from the config here; loadSelections later reads the same array.
			cainIDs = AppConfig.idGroupThree;
			// Stays "1" when flowData matches none of the seven entries, so the submit and
			// reviewer buttons are still shown for an unknown step.
			String currentNum = "1";//当前的步骤数
			System.out.println(flowData+"------------");
			System.out.println(cainIDs[4]+"------------");
			// The branches are separate ifs, not else-ifs. Each matching branch rebuilds the
			// arrays and draws the form, so with distinct ids in idGroupThree only one branch
			// runs. In this step-"1" layout the type "3" row has id 20000, the type "4" opinion
			// row 10000 and the note row 30000.
			if (cainIDs[0].equals(flowData)) {
				formTitles = new String[] {"标题(事由)", "原件", "拟稿人", "拟稿人部门", "拟稿时间",
						"科长审核是否通过", "科长审核意见","部门领导", "部门名称", "部门领导审核是否通过",
						"审批时间", "审批意见", "备注"};
				formTypes = new String[] {"1", "1", "1", "1", "1", "3", "4", "1",
						"1", "1", "1", "1", "4"};
				formIds = new String[] {"", "", "", "", "", "20000", "10000", "",
						"", "", "", "", "30000"};
				formFlags = new String[] { "0", "0", "0", "0", "0", "0", "1", "0", "0", "0", "0", "0", "1" };
				formValues.add(obj.getString("SPTit")); //标题(事由)
				formValues.add(obj.getString("SPFile_ext")); //附件
				formValues.add(obj.getString("SPMan")); //拟稿人
				formValues.add(obj.getString("SPMDep")); //拟稿人部门
				formValues.add(obj.getString("SPTime")); //拟稿时间
				// Empty value for the type "3" row with id 20000. Its place, index 5, must stay
				// level with the sixth title, or every later value shifts one row.
				formValues.add(""); 
				formValues.add(obj.getString("SPKZYJ")); //科长意见
				formValues.add(obj.getString("SPLeader"));
				formValues.add(obj.getString("SPLeaderDep"));
				// SPLeaderYN "0" is shown as 否; any other text, such as "1" or an empty string, is
				// shown as 是.
				String openFlag = obj.getString("SPLeaderYN");
				if(openFlag.equals("0")){
					openFlag = "否";
				}else{
					openFlag = "是";
				}
				formValues.add(openFlag);
				formValues.add(obj.getString("SPYjTime"));
				formValues.add(obj.getString("SPYj"));
				formValues.add(obj.getString("SPbz"));
				FormBuilder fb = new FormBuilder();
				// Draws the rows into tableLayout. The numbers in formIds are the ones the
				// findViewById(20000) and findViewById(40000) lookups below search for.
				fb.buildForm(OAQSInfoActivity.this, formTitles, formValues, tableLayout, formTypes, formIds, formFlags);
				currentNum = "1";
			} 

			// Step "2" layout: it adds the 抄送两办主任 row of type "5" with id 40000, whose options
			// come from ccChoiceList.
			if (cainIDs[2].equals(flowData)) {         
				formTitles = new String[] { "标题(事由)", "原件", "拟稿人", "拟稿人部门" , "拟稿时间", "科长", "科长审核是否通过",
						"科长审核意见","科长审批时间","部门领导","部门名称","部门领导审核是否通过","审批时间",
						"审批意见","抄送两办主任","备注"};
				formTypes = new String[] { "1", "1", "1", "1","1","1","1","1",
						"1","1","1","3","1","4","5","4"};
				formIds = new String[] { "", "", "", "", "","","","", "","", "","20000","",
						"10000","40000","30000" };
				formFlags = new String[] { "0", "0", "0", "0", "0","0","0","0", "0","0", "0","0",
						"0","1","1","1" };
				formValues.clear();
				formValues.add(obj.getString("SPTit")); //标题(事由)
				formValues.add(obj.getString("SPFile_ext")); //附件
				formValues.add(obj.getString("SPMan")); //拟稿人
				formValues.add(obj.getString("SPMDep")); //拟稿人部门
				formValues.add(obj.getString("SPTime")); //拟稿时间
				formValues.add(obj.getString("SPKZ"));
				// SPKZSH "0" becomes 否 and any other value becomes 是, the same rule used for the
				// other yes/no fields.
				String tempKZSH = obj.getString("SPKZSH");
				boolean SPKZSH = false;
				if(tempKZSH.equals("0")){
					SPKZSH = false;
				}else{
					SPKZSH = true;
				}
				if(SPKZSH){
					tempKZSH = "是";
				}else{
					tempKZSH = "否";
				}
				formValues.add(tempKZSH); //科长审核是否通过
				formValues.add(obj.getString("SPKZYJ")); //科长审核意见
				formValues.add(obj.getString("SPKZSJ"));
				formValues.add(obj.getString("SPLeader")); 
				formValues.add(obj.getString("SPLeaderDep"));
				formValues.add("");
				formValues.add(obj.getString("SPYjTime"));
				formValues.add(obj.getString("SPYj"));
				formValues.add("");
				formValues.add(obj.getString("SPbz"));
				FormBuilder fb = new FormBuilder();
				// The lists are built once; a non-empty list left by an earlier call is reused as
				// it stands.
				if (ccChoiceList == null || ccChoiceList.size() == 0) {
					ccChoiceList = new ArrayList();
					ccChoiceList.add("-请选择-");
					ccChoiceList.add("抄送校办主任");
					ccChoiceList.add("抄送党办主任");
				}
				
				if (ccValues == null || ccValues.size() == 0) {
					ccValues = new ArrayList();
					ccValues.add("0");
					ccValues.add("1");
					ccValues.add("2");
				}
				fb.setOptions(ccChoiceList);
				fb.buildForm(OAQSInfoActivity.this, formTitles, formValues, tableLayout, formTypes, formIds, formFlags);
				currentNum = "2";
			} else {
				flagSpin = false;
			}
			
			// Step "3" layout: it shows the school-leader fields and the cc choice as text. Only
			// 校领导批示 (id 10000) and 备注 (id 30000) carry flag "1".
			if(cainIDs[4].equals(flowData)){
				formTitles = new String[] { "标题(事由)", "原件", "拟稿人", "拟稿人部门", "拟稿时间", "科长", "科长审核是否通过","科长审核意见",
						"科长审批时间","部门领导","部门名称", "部门领导审核是否通过","审批时间","审批意见","主送校领导","主送校领导是否批示","校领导批示","抄送两办主任","备注"};
				formTypes = new String[] { "1", "1", "1", "1", "1","1", "1" ,"1" ,"1","1","1","1","1","1","1","3","4","1","4"};
				formIds = new String[] { "", "", "", "", "","", "" ,"" ,"","","","", "","","","20000","10000","","30000"};
				formFlags = new String[] { "0", "0", "0", "0", "0", "0", "0", "0","0", "0", "0", "0","0", "0", "0", "0", "1", "0","1" };
				formValues.clear();
				formValues.add(obj.getString("SPTit")); //标题(事由)
				formValues.add(obj.getString("SPFile_ext")); //附件
				formValues.add(obj.getString("SPMan")); //拟稿人
				formValues.add(obj.getString("SPMDep")); //拟稿人部门
				formValues.add(obj.getString("SPTime")); //拟稿时间
				formValues.add(obj.getString("SPKZ")); //科长
				String tempKZSH = obj.getString("SPKZSH");
				boolean SPKZSH = false;
				if(tempKZSH.equals("0")){
					SPKZSH = false;
				}else{
					SPKZSH = true;
				}
				if(SPKZSH){
					tempKZSH = "是";
				}else{
					tempKZSH = "否";
				}
				formValues.add(tempKZSH); //科长审核是否通过
				formValues.add(obj.getString("SPKZYJ")); //科长审核意见
				formValues.add(obj.getString("SPKZSJ"));
			
					formValues.add(obj.getString("SPLeader"));  //部门领导
					formValues.add(obj.getString("SPLeaderDep")); //部门名称
					String zhu = obj.getString("SPLeaderYN");/////判断部门领导是否批示
					
					if(zhu.equals("0")){
						formValues.add("否");
					}else{
						formValues.add("是");
					}
					formValues.add(obj.getString("SPYjTime"));
					formValues.add(obj.getString("SPYj"));
					formValues.add(obj.getString("SP_zsxld"));
					formValues.add("");
					formValues.add(obj.getString("SPxldps"));
					// The SPzr_lx codes match ccValues: "0" gives an empty cell, and "1" or "2"
					// give the two cc labels. Any other code is shown unchanged.
					String zs = obj.getString("SPzr_lx");
					if(zs.equals("0")){
						zs = "";
					}else if(zs.equals("1")){
						zs = "抄送校办主任";
					}else if(zs.equals("2")){
						zs = "抄送党办主任";
					}
					formValues.add(zs);
					formValues.add(obj.getString("SPbz"));
				FormBuilder fb = new FormBuilder();
				fb.buildForm(OAQSInfoActivity.this, formTitles, formValues, tableLayout, formTypes, formIds, formFlags);
			   currentNum = "3";
			}
			
			// Step "4" closing layout: 结案时间 is filled with the device's current time in yyyy-MM-dd
			// HH:mm:ss form, not with a value from the reply.
			if(cainIDs[6].equals(flowData)){
				formTitles = new String[] { "标题(事由)", "原件", "拟稿人", "拟稿人部门", "拟稿时间", "科长", "科长审核是否通过","科长审核意见",
						"科长审批时间","部门领导","部门名称", "部门领导审核是否通过","审批时间","审批意见","主送校领导","主送校领导是否批示","校领导批示","是否可结案","结案时间","结案说明","备注"};
				formTypes = new String[] { "1", "1", "1", "1", "1","1", "1" ,"1" ,"1","1","1","1","1","1","1","1","1","3","1","4","4"};
				formIds = new String[] { "", "", "", "", "","", "" ,"" ,"","","","", "","","","","","20000","","10000","30000"};
				formFlags = new String[] { "0", "0", "0", "0", "0", "0", "0", "0","0", "0", "0", "0","0", "0", "0", "0", "0", "0","0","1","1" };
				formValues.clear();
				formValues.add(obj.getString("SPTit")); //标题(事由)
				formValues.add(obj.getString("SPFile_ext")); //附件
				formValues.add(obj.getString("SPMan")); //拟稿人
				formValues.add(obj.getString("SPMDep")); //拟稿人部门
				formValues.add(obj.getString("SPTime")); //拟稿时间
				formValues.add(obj.getString("SPKZ")); //科长
				String tempKZSH = obj.getString("SPKZSH");
				boolean SPKZSH = false;
				if(tempKZSH.equals("0")){
					SPKZSH = false;
				}else{
					SPKZSH = true;
				}
				if(SPKZSH){
					tempKZSH = "是";
				}else{
					tempKZSH = "否";
				}
				formValues.add(tempKZSH); //科长审核是否通过
				formValues.add(obj.getString("SPKZYJ")); //科长审核意见
				formValues.add(obj.getString("SPKZSJ"));
			
					formValues.add(obj.getString("SPLeader"));  //部门领导
					formValues.add(obj.getString("SPLeaderDep")); //部门名称
					String zhu = obj.getString("SPLeaderYN");/////判断部门领导是否批示
					
					if(zhu.equals("0")){
						formValues.add("否");
					}else{
						formValues.add("是");
					}
					formValues.add(obj.getString("SPYjTime"));
					formValues.add(obj.getString("SPYj"));
					formValues.add(obj.getString("SP_zsxld"));
					
					// SPzsxldifps "0" is shown as 否 and anything else as 是.
					String zszh = obj.getString("SPzsxldifps");
					if(zszh.equals("0")){
						formValues.add("否");
					}else{
						formValues.add("是");
					}
					formValues.add(obj.getString("SPxldps"));
					formValues.add("");
					Date date=new Date();
					SimpleDateFormat sdf    =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String time=sdf.format(date);
					formValues.add(time);
					formValues.add("");
					formValues.add(obj.getString("SPbz"));
				FormBuilder fb = new FormBuilder();
				fb.buildForm(OAQSInfoActivity.this, formTitles, formValues, tableLayout, formTypes, formIds, formFlags);
				currentNum = "4";
			}
			
			// Step "5" layout. Here 科长审批时间 comes before 科长审核意见 in the titles, so SPKZSJ is added
			// before SPKZYJ, the reverse of the other steps.
			if(cainIDs[1].equals(flowData)){
				formTitles = new String[] { "标题(事由)", "原件", "拟稿人", "拟稿人部门", "拟稿时间", "科长", "科长审核是否通过",
						"科长审批时间","科长审核意见","是否通过","审批意见"};
				formTypes = new String[] { "1", "1", "1", "1","1","1","1","1",
						"1","3","4"};
				formIds = new String[] { "", "", "", "", "","","","",
						"","20000","10000" };
				formFlags = new String[] { "0", "0", "0", "0", "0", "0", "0", "0", "0","0", "1"};
				formValues.clear();
				formValues.add(obj.getString("SPTit")); //标题(事由)
				formValues.add(obj.getString("SPFile_ext")); //附件
				formValues.add(obj.getString("SPMan")); //拟稿人
				formValues.add(obj.getString("SPMDep")); //拟稿人部门
				formValues.add(obj.getString("SPTime")); //拟稿时间
				formValues.add(obj.getString("SPKZ")); //科长
				String tempKZSH = obj.getString("SPKZSH");
				boolean SPKZSH = false;
				if(tempKZSH.equals("0")){
					SPKZSH = false;
				}else{
					SPKZSH = true;
				}
				if(SPKZSH){
					tempKZSH = "是";
				}else{
					tempKZSH = "否";
				}
				formValues.add(tempKZSH); //科长审核是否通过
				formValues.add(obj.getString("SPKZSJ"));
				formValues.add(obj.getString("SPKZYJ")); //科长审核意见
				formValues.add("");
				formValues.add(obj.getString("SPYj"));
				FormBuilder fb = new FormBuilder();
				fb.buildForm(OAQSInfoActivity.this, formTitles, formValues, tableLayout, formTypes, formIds, formFlags);
				currentNum = "5";
			}
			
			// Step "6" layout: the last two rows, the yes/no row 20000 and the opinion row 10000,
			// start empty.
			if(cainIDs[3].equals(flowData)){
				formTitles = new String[] { "标题(事由)", "原件", "拟稿人", "拟稿人部门", "拟稿时间", "科长", "科长审核是否通过","科长审核意见","科长审批时间",
						"部门领导","部门名称", "部门领导审核是否通过","审批时间","审批意见","备注","否完成批示","批示意见"};
				formTypes = new String[] { "1", "1", "1", "1", "1","1", "1" ,"1" ,"1","1","1","1","1","1","1","3","4"  };
				formIds = new String[] { "", "", "", "", "", "", "" ,"" ,"","","","", "","","","20000","10000" };
				formFlags = new String[] { "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1"};
				formValues.clear();
				formValues.add(obj.getString("SPTit")); //标题(事由)
				formValues.add(obj.getString("SPFile_ext")); //附件
				formValues.add(obj.getString("SPMan")); //拟稿人
				formValues.add(obj.getString("SPMDep")); //拟稿人部门
				formValues.add(obj.getString("SPTime")); //拟稿时间
				formValues.add(obj.getString("SPKZ")); //科长
				String tempKZSH = obj.getString("SPKZSH");
				boolean SPKZSH = false;
				if(tempKZSH.equals("0")){
					SPKZSH = false;
				}else{
					SPKZSH = true;
				}
				if(SPKZSH){
					tempKZSH = "是";
				}else{
					tempKZSH = "否";
				}
				formValues.add(tempKZSH); //科长审核是否通过
				formValues.add(obj.getString("SPKZYJ")); //科长审核意见
				formValues.add(obj.getString("SPKZSJ"));
				formValues.add(obj.getString("SPLeader"));  //部门领导
				formValues.add(obj.getString("SPLeaderDep")); //部门名称
				String zhu = obj.getString("SPLeaderYN");/////判断部门领导是否批示
				
				if(zhu.equals("0")){
					formValues.add("否");
				}else{
					formValues.add("是");
				}
				formValues.add(obj.getString("SPYjTime"));
				formValues.add(obj.getString("SPYj"));
				formValues.add(obj.getString("SPbz"));
				formValues.add("");
				formValues.add("");
				FormBuilder fb = new FormBuilder();
				fb.buildForm(OAQSInfoActivity.this, formTitles, formValues, tableLayout, formTypes, formIds, formFlags);
				currentNum = "6";
			}
			
			// Step "7" layout: the last row is a type "5" spinner with id 40000 that lists the
			// three review outcomes. This layout has no 20000 row.
			if(cainIDs[5].equals(flowData)){
				formTitles = new String[] { "标题(事由)", "原件", "拟稿人", "拟稿人部门", "拟稿时间", "科长", "科长审核是否通过","科长审核意见",
						"科长审批时间","部门领导","部门名称", "部门领导审核是否通过","审批时间","审批意见","主送校领导","主送校领导是否批示","校领导批示","备注","分管领导审核是否通过"};
				formTypes = new String[] { "1", "1", "1", "1", "1","1", "1" ,"1" ,"1","1","1","1","1","1","1","1","1","1","5"};
				formIds = new String[] { "", "", "", "", "","", "" ,"" ,"","","","", "","","","","","","40000"};
				formFlags = new String[] { "0", "0", "0", "0", "0", "0", "0", "0","0", "0", "0", "0","0", "0", "0", "0", "0", "0","1" };
				formValues.clear();
				formValues.add(obj.getString("SPTit")); //标题(事由)
				formValues.add(obj.getString("SPFile_ext")); //附件
				formValues.add(obj.getString("SPMan")); //拟稿人
				formValues.add(obj.getString("SPMDep")); //拟稿人部门
				formValues.add(obj.getString("SPTime")); //拟稿时间
				formValues.add(obj.getString("SPKZ")); //科长
				String tempKZSH = obj.getString("SPKZSH");
				boolean SPKZSH = false;
				if(tempKZSH.equals("0")){
					SPKZSH = false;
				}else{
					SPKZSH = true;
				}
				if(SPKZSH){
					tempKZSH = "是";
				}else{
					tempKZSH = "否";
				}
				formValues.add(tempKZSH); //科长审核是否通过
				formValues.add(obj.getString("SPKZYJ")); //科长审核意见
				formValues.add(obj.getString("SPKZSJ"));
				
					formValues.add(obj.getString("SPLeader"));  //部门领导
					formValues.add(obj.getString("SPLeaderDep")); //部门名称
					String zhu = obj.getString("SPLeaderYN");/////判断部门领导是否批示
					
					if(zhu.equals("0")){
						formValues.add("否");
					}else{
						formValues.add("是");
					}
					formValues.add(obj.getString("SPYjTime"));
					formValues.add(obj.getString("SPYj"));
					formValues.add(obj.getString("SP_zsxld"));
					String zshy = obj.getString("SPzsxldifps");
					if(zshy.equals("0")){
						formValues.add("否");
					}else{
						formValues.add("是");
					}
					formValues.add(obj.getString("SPxldps"));
					formValues.add(obj.getString("SPbz"));
					formValues.add("");
				FormBuilder fb = new FormBuilder();
				if (reviewChoiceList == null || reviewChoiceList.size() == 0) {
					reviewChoiceList = new ArrayList();
					reviewChoiceList.add("通过");
					reviewChoiceList.add("不通过，打回拟稿");
					reviewChoiceList.add("不通过，返回上一步");
				}
				
				if (reviewValues == null || reviewValues.size() == 0) {
					reviewValues = new ArrayList();
					reviewValues.add("1");
					reviewValues.add("2");
					reviewValues.add("3");
				}
				hasReviewSpinner = true;
				fb.setOptions(reviewChoiceList);
				fb.buildForm(OAQSInfoActivity.this, formTitles, formValues, tableLayout, formTypes, formIds, formFlags);
				currentNum = "7";
				// The 20000 lookup is switched off because this layout has no such row; excuteFlag
				// is also cleared for this step.
				showRadioGroup = false;
				excuteFlag = false;
			}
			// When the radio group is used, its changes go to QSInfoCheckedChangeListener, which
			// receives this activity.
			if(showRadioGroup){
				RadioGroup radioGroup = (RadioGroup) findViewById(20000);
				 radioGroup.setOnCheckedChangeListener(new QSInfoCheckedChangeListener(this));
			}
			 
			 // Both spinner listeners are attached to the same id 40000; flagSpin or
			 // hasReviewSpinner decides which listener class it gets.
			 if(flagSpin){
				 Spinner spinner = (Spinner) findViewById(40000);
				 spinner.setOnItemSelectedListener(new QSInfoFirstSpinnerListener(this));
			 }
			 if(hasReviewSpinner){
				 Spinner reviewspinner = (Spinner) findViewById(40000);
				 reviewspinner.setOnItemSelectedListener(new QSInfoSecondSpinnerListener(this));
			 }
			 // Assigned only after the listeners are attached, so an exception before this point
			 // leaves stepFlag at its previous value.
			 stepFlag = currentNum;
			
			Button wancheng = (Button) findViewById(R.id.dbtntj);
			wancheng.setOnClickListener(new QSInfoSubmitListener(this));
			
			Button fhr = (Button) findViewById(R.id.dbtnhqr);
			
			Button download = (Button) findViewById(R.id.dbtnxz);
			download.setOnClickListener(new OAQSInfoDownloadClickListener(this));
			
			// The upload target combines mainId with a fixed value; the params are handed to
			// UploadAction, which is the upload button's click handler.
			String uploadURL = AppConfig.buildFileUploadUrl(mainId,"33778165188366483");
			RequestParams requestParams = new RequestParams(uploadURL);
			
			Button upload = (Button) findViewById(R.id.dbtnsc);
			upload.setOnClickListener(new UploadAction(this,requestParams));

			// The listener is always set, but the button is made visible and labelled 审核人 only for
			// steps "1" and "2".
			fhr.setOnClickListener(new OAQSInfoOpenBgListener(this)); 
			if (stepFlag.equals("1")) {
				wancheng.setVisibility(View.VISIBLE);
				fhr.setText("审核人");
				fhr.setVisibility(View.VISIBLE);
			}

			if (stepFlag.equals("2")) {
				wancheng.setVisibility(View.VISIBLE);
				fhr.setText("审核人");
				fhr.setVisibility(View.VISIBLE);
			}

			// Steps "3" to "7" only make the submit button visible.
			if (stepFlag.equals("3")) {
				wancheng.setVisibility(View.VISIBLE);
			}

			if (stepFlag.equals("4")) {
				wancheng.setVisibility(View.VISIBLE);
			}

			if (stepFlag.equals("5")) {
				wancheng.setVisibility(View.VISIBLE);
			}

			if (stepFlag.equals("6")) {
				wancheng.setVisibility(View.VISIBLE);
			}

			if (stepFlag.equals("7")) {
				wancheng.setVisibility(View.VISIBLE);
			}
			
			// Download and upload are made visible for every step once the form has been built
			// without error.
			download.setVisibility(View.VISIBLE);
			upload.setVisibility(View.VISIBLE);
			resultMap.put("SUCCESS", "0");
		} catch (Exception e) {
			// A failure after buildForm, such as a missing view id, still returns "1", while the
			// rows already drawn stay in the table.
			resultMap.put("SUCCESS", "1");
		}

		return resultMap;

	}

	/**
	 * 解析可选人员并跳转到选人页面
	 */
	public final Map loadSelections(String content) {
		// Reports "0" both when a picker is started and when the reply's success flag is not "1";
		// "1" means an exception was caught, for example when cainIDs is still null.
		Map resultMap = new HashMap();
		
		try {
			content = CryptoUtils.decrypt(content,AppConfig.encryptionKey.getBytes());
			Log.i("========ctent22222222=======", content);
			JSONObject obj1 = new JSONObject(content);
			// The three lists are reset on each call, so a repeated call does not append to
			// entries left from an earlier call.
			if (capitionList == null) {
				capitionList = new ArrayList();
			} else {
				capitionList.clear();
			}
			if (choicePersonList == null) {
				choicePersonList = new ArrayList();
			} else {
				choicePersonList.clear();
			}
			if (choicePersonListID == null) {
				choicePersonListID = new ArrayList();
			} else {
				choicePersonListID.clear();
			}
			if (obj1.getString("success").equals("1")) {
				String tableList = "";
				try {
					 // Starting OAQSActivity for a missing or empty tableList does not return; the
					 // method goes on with the same value below.
					 tableList = obj1.getString("tableList");
					 if(tableList == null || tableList.equals("")){
						 OAQSInfoActivity.this.startActivity(new Intent(OAQSInfoActivity.this, OAQSActivity.class));
					 }
				} catch (Exception e) {
					OAQSInfoActivity.this.startActivity(new Intent(OAQSInfoActivity.this, OAQSActivity.class));
				}
			 
				 // For the cainIDs[2] step the list must hold at least two objects: index 0
				 // becomes jieshuData and index 1 becomes lingdaoData, both kept as raw JSON text.
				 if (cainIDs[2].equals(flowData)) {
						JSONArray json5 = new JSONArray(tableList);
						jieshuData = json5.getJSONObject(0).toString();
						lingdaoData = json5.getJSONObject(1).toString();
					} 
					
				if (cainIDs[0].equals(flowData) || cainIDs[4].equals(flowData) || cainIDs[5].equals(flowData)) {
					JSONArray json = new JSONArray(tableList);
					for (int i = 0; i < json.length(); i++) {
						JSONObject obj = (JSONObject) json.get(i);
						String it = obj.getString("cainCaption");
						capitionList.add(it);
						String nameStr = obj.getString("selectMan");
						cainId = obj.getString("cadt_cainID");
						// selectMan is read as text and parsed again as a JSON array of people.
						JSONArray json2 = new JSONArray(nameStr);
						List choicePersonList2 = new ArrayList();
						List choicePersonListID2 = new ArrayList();
						for (int j = 0; j < json2.length(); j++) {
							JSONObject obj2 = (JSONObject) json2.get(j);
							// For example {"UserName":"A","DepName":"B","surr_suinID":"9"} gives
							// the label "A(B)" and the id "9" at the same index of the two inner
							// lists.
							String name = obj2.getString("UserName") + "("
									+ obj2.getString("DepName") + ")";
							String userIds = obj2.getString("surr_suinID");
							choicePersonList2.add(name);
							choicePersonListID2.add(userIds);
						}
						// The inner lists are added once per caption, keeping the outer index of
						// all three lists aligned.
						choicePersonList.add(choicePersonList2);
						choicePersonListID.add(choicePersonListID2);

					}
				}
			} else {
				// If the reply's success flag is not "1", the app goes back to the list screen and
				// no picker is started.
				OAQSInfoActivity.this.startActivity(new Intent(OAQSInfoActivity.this, OAQSActivity.class));
				resultMap.put("SUCCESS", "0");
				return resultMap;
			}

			// The same three steps open OAAddPersonActivity. The person lists travel inside
			// ResponseData: items hold the labels and headers hold the matching ids.
			if (cainIDs[0].equals(flowData) || cainIDs[4].equals(flowData) || cainIDs[5].equals(flowData)) {
				Intent intent = new Intent(OAQSInfoActivity.this, OAAddPersonActivity.class);
				intent.putExtra("mainId", mainId);
				// The value passed is the cadt_cainID of the last tableList entry.
				intent.putExtra(AppConfig.cainIdTwoParam, cainId);
				intent.putExtra(AppConfig.cainIdOneParam, flowData);
				intent.putExtra("OA","1");
				// The cast holds because capitionList is created as an ArrayList above.
				intent.putStringArrayListExtra("titles",
						(ArrayList<String>) capitionList);
				
				com.garvevo.net.ResponseData listObj = new com.garvevo.net.ResponseData();
				listObj.setItems(choicePersonList);
				listObj.setHeaders(choicePersonListID);
				intent.putExtra("listObj", listObj);
				startActivity(intent);
			} 
			
			// The cainIDs[2] step opens OA_CZAddPersonActivity instead and passes the two JSON
			// texts rather than parsed lists.
			if (cainIDs[2].equals(flowData)) {
				Intent intent = new Intent(OAQSInfoActivity.this,OA_CZAddPersonActivity.class);
				intent.putExtra("jieshu", jieshuData);
				intent.putExtra("lingdao", lingdaoData);
				intent.putExtra("mainId", mainId);
				intent.putExtra("OA","1");
				intent.putExtra(AppConfig.cainIdOneParam, flowData);
				startActivity(intent);
			}
			resultMap.put("SUCCESS", "0");
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("SUCCESS", "1");
		}
		return resultMap;
	}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.oa_gg_xq_main);
	        // Registered on create and unregistered in onDestroy, so ActivityStack holds this
	        // screen only while it exists.
	        ActivityStack.register(this);
	        
	        tableLayout = (TableLayout) this.findViewById(R.id.dataListView);
			oa_bg_wz = (TextView)findViewById(R.id.oa_bg_wz);
			oa_bg_wz.setText("OA请示");
			
			sh_name_text = (TextView)findViewById(R.id.sh_name_text);
			fh = (ImageButton)findViewById(R.id.oa_gg_xq_main_goback);
			fh.setOnClickListener(new QSInfoBackListener(this));
			
			Intent intent = getIntent();
			// The caption, item id and step id come from the intent; flowData decides the layout
			// later chosen in loadDetail.
			lcTitle = intent.getStringExtra("cadt_cpdtIDTitle");
			sh_name_text.setText(lcTitle);
			mainId = intent.getStringExtra(AppConfig.mainIdParam);
			flowData = intent.getStringExtra(AppConfig.cainIdOneParam);
			// Both ids are signed with the user id and the shared key, and only the signed forms
			// go into the query string.
			String mIdCrypto = CryptoUtils.sign(AppConfig.userId, (AppConfig.encryptionKey).getBytes(), mainId);
			String fIdCrypto = CryptoUtils.sign(AppConfig.userId, (AppConfig.encryptionKey).getBytes(), flowData);
			// ServerConfig.useIpHost chooses between two hosts; the path and the parameters are
			// the same in both cases.
			if(ServerConfig.useIpHost()){
				url = "http://203.0.113.60:18080/Messages.jsp?Method=41&mainId=" + mIdCrypto + "&cadt_cainID=" + fIdCrypto;
			 }else{
			    url = "http://oa.school.example:18080/Messages.jsp?Method=41&mainId=" + mIdCrypto + "&cadt_cainID=" + fIdCrypto;
			 }
			CommonRequest q1 = new CommonRequest(url);
			// GBK is set as the request's charset.
			q1.setCharset("GBK");
			// The load runs through QSInfoLoadTask, which is given this activity twice and the one
			// request.
			new QSInfoLoadTask(this,this).execute(new CommonRequest[]{q1});
	    }

	    @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	ActivityStack.unregister(this);
	    }
	    
	    @Override
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
	         // Back opens the OAQSActivity list and finishes this screen; returning true keeps the
	         // default back handling from running as well.
	         if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	 OAQSInfoActivity.this.startActivity(new Intent(OAQSInfoActivity.this,OAQSActivity.class));
	          finish();
	         return true; 
	         }
	         return super.onKeyDown(keyCode, event);
		}

}
