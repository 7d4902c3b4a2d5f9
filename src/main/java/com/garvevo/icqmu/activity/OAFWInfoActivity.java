/*
 * Loads one outgoing document in an approval workflow, shows it as a form for the current step,
 * and sets up the actions for that step. onCreate encrypts the document id and step id, builds the
 * request URL and starts InfoResponseTask. parseDispatchInfo decrypts the JSON reply and picks a
 * row layout by matching cainId against AppConfig.idGroupOne. It fills fieldValues, renders the
 * rows through FormBuilder, attaches listeners by numeric view id and calls setupButtons.
 * parseApprovalSteps and parseSubmitResult decode later encrypted replies: the next-step
 * candidates and the submission outcome. Every parse method returns a map whose "SUCCESS" entry is
 * "0" when no exception occurred and "1" when one was caught.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garvevo.asynctask.FormBuilder;
import com.garvevo.common.util.ActivityCollector;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.net.ResponseData;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.download.RequestParams;
import com.garvevo.mobile.download.UploadAction;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

/**
 * Keeps the per-document state on the instance: the ids from the intent, the form arrays, the step
 * lists and the flags set while parsing. The listener classes created here all receive the
 * activity itself.
 */
public class OAFWInfoActivity extends Activity {
	/**
	 * Assigned only when the step table has a row captioned "结束". It holds four strings in the
	 * order mainId, cadt_cainID, suinId, cain_cpinID. It is replaced by a new list for each such
	 * row, so the last one wins.
	 */
	List finishInfo;//结束节点信息
	private ImageButton goBackButton;
	/**
	 * The table that each FormBuilder.buildForm call fills with rows. It must be looked up in
	 * onCreate before any parse runs.
	 */
	private TableLayout dataTable;
	
	/**
	 * Row values, index-parallel to fieldNames: element i is shown under label i. The same list is
	 * cleared and reused on each parse.
	 */
	private List fieldValues;
	/**
	 * fieldNames, fieldKinds, fieldCodes and fieldRequired are rebuilt together in each branch and
	 * must always have equal lengths, because index i of each describes the same row.
	 */
	private String[] fieldNames;
	/**
	 * Per-row kind codes from "1" to "5". Kind "1" is on every read-only row and on editable rows
	 * too. Kind "3" is on the rows whose codes are looked up later as RadioGroups, kind "5" is on
	 * the row whose code is looked up as a Spinner, and kind "4" is on the opinion and remark
	 * rows.
	 */
	private String[] fieldKinds;
	/**
	 * Per-row numeric codes. An empty string means the row has no code. The values 20000, 40000,
	 * 70000 and 80000 are later passed to findViewById, so rows that carry them can be found as
	 * views.
	 */
	private String[] fieldCodes;
	/**
	 * "1" marks a required row and "0" an optional one, index-parallel to fieldNames.
	 */
	private String[] fieldRequired;
	
	/**
	 * Set in onCreate to the detail-request URL holding the two encrypted ids.
	 */
	String pageUrl = "";
	/**
	 * Taken from the "downURL" key of the detail reply.
	 */
	String downloadUrl = "";
	/**
	 * Taken from "dispatchFile_ext", the same value that fills the original-file row.
	 */
	String fileExt = "";
	/**
	 * Document id from the "mainId" extra. It is encrypted for the detail and upload URLs and
	 * forwarded in clear to AddPersonActivity.
	 */
	String mainId = "";
	/**
	 * Current step id from the "cadt_cainID" extra. Its match in AppConfig.idGroupOne selects the
	 * layout branch and stepCode.
	 */
	String cainId = "";
	String extraText = "";
	/**
	 * Header text set to the step title of the branch that matched.
	 */
	private TextView statusText;
	/**
	 * stepTitles, stepUserNames, stepUserIds and stepIds are index-parallel. Entry i describes the
	 * i-th step whose caption is not "结束".
	 */
	List stepTitles;//节点名称
	/**
	 * Each element is itself a List of "UserName(DepName)" strings for one step.
	 */
	List stepUserNames;//节点人名称
	/**
	 * Each element is a List of surr_suinID strings, in the same order as the matching
	 * stepUserNames list.
	 */
	List stepUserIds;//节点人ID
	List stepIds;//节点ID
	/**
	 * Spinner labels from the "spinnerList" extra, paired by index with spinnerIds. They are used
	 * only in the branch for idGroupOne[7].
	 */
	List spinnerNames;//行政科


	
	String pendingFlag="0";
	/**
	 * Starts true and is only ever set to false in this code. While it stays true,
	 * parseDispatchInfo casts view 20000 to RadioGroup, so every branch that leaves it true
	 * includes a row coded "20000". Branches without such a row set it to false first.
	 */
	private boolean radioGroupEnabled=true;		//是否监听"审核是否通过"的RadioGroup
	/**
	 * Set to false in the branches for stepCode 8, 10, 11, 12 and 13.
	 */
	boolean allowEdit=true;
	/**
	 * Set to true only for stepCode 10, the layout whose "份数" row has kind "2" and code 60000.
	 */
	boolean hasPrintNum=false;//是否有份数
	/**
	 * Set to true only in the idGroupOne[7] branch. It makes parseDispatchInfo attach a listener
	 * to view 40000 as a Spinner.
	 */
	private boolean spinnerShown=false;
	/**
	 * Set to true only for stepCode 13. It makes parseDispatchInfo attach RadioYesPublicListener
	 * to view 70000.
	 */
	private boolean hasFileArchive=false;//是否公开
	/**
	 * Set to true only for stepCode 13. It makes parseDispatchInfo attach RadioYesArchiveListener
	 * to view 80000.
	 */
	private boolean hasArchiveGroup=false;//是否归档
	/**
	 * Values from the "spinnerListID" extra, paired by index with spinnerNames.
	 */
	List spinnerIds;//行政科ids


	String extraCodeB="0";
	String extraCodeC="0";
	String extraCodeD="0";


	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// After the base call, the activity registers itself with ActivityCollector. onDestroy
		// removes it again, so the two calls must stay paired.
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(OAFWInfoActivity.this);
		setContentView(R.layout.oa_gg_xq_main);
		 
		// Looked up before the request starts, because parseDispatchInfo writes rows into
		// dataTable and text into statusText.
		dataTable = (TableLayout) findViewById(R.id.dataListView);
		statusText=  (TextView) findViewById(R.id.sh_name_text);
		Intent intent = getIntent();
		// Reads all four ids and lists from the launching intent. A missing extra yields null. A
		// null cainId matches no idGroupOne entry, so no form branch runs.
		mainId = intent.getStringExtra("mainId");
		spinnerNames = intent.getStringArrayListExtra("spinnerList");
		spinnerIds = intent.getStringArrayListExtra("spinnerListID");
		cainId = intent.getStringExtra("cadt_cainID");

		goBackButton = (ImageButton) findViewById(R.id.oa_gg_xq_main_goback);
		// The back button and the system back key, handled in onKeyDown, are wired separately.
		goBackButton.setOnClickListener(new OAFWInfoBackListener(this));

		
		// 对url中的id做加密
		String cipherMainId = 	CryptoUtils.encrypt(AppConfig.userId, AppConfig.encryptionKey.getBytes(), mainId);
		// Both ids are encrypted with the same user id and key bytes. The results are appended to
		// the query string as they are.
		String cipherCainId = 	CryptoUtils.encrypt(AppConfig.userId, AppConfig.encryptionKey.getBytes(), cainId);

		// Only the host differs between the two forms of the URL. Port, path and the Method=21
		// parameter are the same.
		if (ServerConfig.useIpHost()){
			pageUrl = "http://203.0.113.60:18080/Messages.jsp?Method=21&mainId="+
			cipherMainId+"&cadt_cainID="+cipherCainId;
		}else{
			pageUrl = "http://oa.university.example:18080/Messages.jsp?Method=21&mainId="+
			cipherMainId+"&cadt_cainID="+cipherCainId;
		}

		
		// The request is built for GBK, and the next line starts InfoResponseTask with this
		// activity passed as both constructor arguments.
		ActivityRequest request = new ActivityRequest(pageUrl);
		request.setCharset("GBK");
		(new InfoResponseTask(this, this)).execute(new ActivityRequest[]{ request });
	}

	@Override
	protected void onDestroy() {
		// Deregisters from ActivityCollector, undoing the registration in onCreate.
		super.onDestroy();
		ActivityCollector.removeActivity(OAFWInfoActivity.this);
	}

	/**
	 * Deletes every carriage return but keeps line feeds. For example, "a\r\nb" becomes "a\nb".
	 * The regex "\r" matches a literal CR.
	 */
	private static String stripCarriageReturns(String s) {//去除回车
		return s.replaceAll("\r", "");
	}

	/**
	 * 解析发文详情
	 * @param responseStr
	 */
	public final Map parseDispatchInfo(String responseStr) {
        // Decrypts, parses, then runs exactly one step branch. Each branch fills the four form
        // arrays and fieldValues, builds the form, sets the title, download URL, file extension,
        // stepCode and flags. Then listeners are attached and buttons configured. Any exception
        // along the way ends in SUCCESS "1", and rows already added to dataTable stay on screen.
        Map map =new HashMap();
		try{

			// The whole decrypted reply is written to the log at info level under the tag
			// "longMsg".
			String dataStr = CryptoUtils.decrypt(responseStr,AppConfig.encryptionKey.getBytes());
			Log.i("longMsg","sms="+dataStr);//日志
			// getString throws JSONException for any missing key. A single absent field therefore
			// aborts the rest of the branch and lands in the catch.
			JSONObject listItem = new JSONObject(dataStr);
			// The list is created on first use and cleared afterwards, so values never pile up
			// across parses.
			if(fieldValues ==null){
				fieldValues =new ArrayList();//文档具体信息
			}else{
				fieldValues.clear();
			}
			// Stays "1" if no branch matches, and setupButtons then shows the buttons for that
			// code.
			String stepCode = "1";
			
			//科长
			if(AppConfig.idGroupOne[0].equals(cainId))
			{
				// Section-chief layout with 17 rows. The opinion row is kind "4", code 10000. The
				// pass/fail row is kind "3", code 20000, which keeps radioGroupEnabled true. The
				// remarks row is kind "4", code 30000.
				fieldNames =new String[]{"标题","发文类型","主题词","发文原件","发文字","发文号","拟稿人","拟稿人部门","主送","抄送","密级","缓急","科长审核意见","科长审核是否通过","会签意见","签发意见","备注"};
				fieldKinds =new String[]{"1",  "1",     "1",       "1",      "1",    "1",    "1",    "1",         "1",   "1",   "1",    "1",  "4", "3","1","1","4"};
				// Only the two review rows are required ("1" at indices 12 and 13). Every other
				// row is optional.
				fieldCodes =new String[]{"","","","","","","","","","","","",  "10000","20000","","","30000"};
				fieldRequired =new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","1","1","0","0","0"};

				// The adds must follow fieldNames order exactly. For example, the fourth add,
				// index 3, "dispatchFile_ext", appears under "发文原件".
				fieldValues.add(listItem.getString("dispatchTitle"));//标题
				fieldValues.add(listItem.getString("dispatchLX"));//发文类型
				fieldValues.add(listItem.getString("dispatchThematic"));//主题词
				fieldValues.add(listItem.getString("dispatchFile_ext"));//发文原件
				fieldValues.add(listItem.getString("dispatchWord"));//发文字
				fieldValues.add(listItem.getString("dispatchNumber"));//发文号
				fieldValues.add(listItem.getString("dispatchWrite"));//拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));//拟稿人部门
				fieldValues.add(listItem.getString("dispatchSend"));//主送
				fieldValues.add(listItem.getString("dispatchGive"));      //抄送
				fieldValues.add(listItem.getString("dispatchSecret"));    //密级
				fieldValues.add(listItem.getString("dispatchExigence"));  //缓急
				// Empty values for the two rows the reviewer fills in; their codes are 10000 and
				// 20000.
				fieldValues.add("");//科长审核意见
				fieldValues.add("");//科长审核是否通过

				// The countersign opinion is the only value here that goes through
				// stripCarriageReturns.
				fieldValues.add(stripCarriageReturns(listItem.getString("dispatchHQYJ")));          //会签意见
				fieldValues.add(listItem.getString("dispatchQFYJ"));          //签发意见
				fieldValues.add(listItem.getString("dispatchBz"));   //备注

				// A new FormBuilder is created for each branch, and it renders the rows into
				// dataTable.
				FormBuilder builderk = new FormBuilder();

		   		builderk.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				statusText.setText("科长审核");
				// Saved for the download and upload actions set up in setupButtons.
				downloadUrl = listItem.getString("downURL");
				fileExt =listItem.getString("dispatchFile_ext");
				// Drives button visibility in setupButtons: "1" shows submit, upload and download.
				stepCode="1";				
			}
//			处长审核
			 else if(AppConfig.idGroupOne[1].equals(cainId))
				{
				 	// Writes the decrypted reply to standard output in addition to the log.
				 	System.out.println(dataStr);
					fieldNames =new String[]{"标题","发文类型","主题词","发文原件","发文字","发文号","拟稿人","拟稿人部门","主送","抄送","密级","缓急","处长审核意见","处长审核是否通过","会签意见","签发意见","备注"};
					fieldKinds =new String[]{"1",  "1",     "1",       "1",      "1",    "1",    "1",    "1",         "1",   "1",   "1",    "1",  "4", "3","1","1","4"};
					fieldCodes =new String[]{"","","","","","","","","","","","",  "10000","20000","","","30000"};
					fieldRequired =new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","1","1","0","0","0"};

					fieldValues.add(listItem.getString("dispatchTitle"));//标题
					fieldValues.add(listItem.getString("dispatchLX"));//发文类型
					fieldValues.add(listItem.getString("dispatchThematic"));//主题词
					fieldValues.add(listItem.getString("dispatchFile_ext"));//发文原件
					fieldValues.add(listItem.getString("dispatchWord"));//发文字
					fieldValues.add(listItem.getString("dispatchNumber"));//发文号
					fieldValues.add(listItem.getString("dispatchWrite"));//拟稿人
					fieldValues.add(listItem.getString("dispatchDraftDept"));//拟稿人部门
					fieldValues.add(listItem.getString("dispatchSend"));//主送
					fieldValues.add(listItem.getString("dispatchGive"));      //抄送
					fieldValues.add(listItem.getString("dispatchSecret"));    //密级
					fieldValues.add(listItem.getString("dispatchExigence"));  //缓急
					fieldValues.add("");//处长审核意见
					fieldValues.add("");//处长审核是否通过

					fieldValues.add(stripCarriageReturns(listItem.getString("dispatchHQYJ")));          //会签意见
					fieldValues.add(listItem.getString("dispatchQFYJ"));          //签发意见
					fieldValues.add(listItem.getString("dispatchBz"));   //备注

					FormBuilder builderc = new FormBuilder();
			   		builderc.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
					statusText.setText("处长审核");
					downloadUrl = listItem.getString("downURL");
					fileExt =listItem.getString("dispatchFile_ext");
					stepCode="2";				
				}
//			          分管领导签阅
			else if(AppConfig.idGroupOne[3].equals(cainId))
			{
				// 18 rows. Row 16 is the kind "3" pass/fail radio with code 20000. Row 17 is the
				// kind "4" opinion with code 10000.
				fieldNames =new String[]{"标题","主题词","主送","抄送","发文原件","密级","缓急","拟稿人","拟稿人部门","会签意见","科长意见","处长意见","两办主任","两办审核是否通过","两办主任审核意见","两办主任审核时间","分管审核是否通过","分管领导意见"};
				System.out.println(dataStr);
				fieldKinds =new String[]{"1",    "1",     "1",  "1",    "1",      "1",   "1",   "1",    "1",        "1",     "1",  "1",   "1",         "1",            "1",    "1",     "3",            "4"};
				fieldCodes =new String[]{"","","","","","","","","","","","","", "", "", "", "20000", "10000"};
				// Required rows here are index 4, the original file row, and the two review rows
				// at indices 16 and 17.
				fieldRequired =new String[]{"0","0","0","0","1","0","0","0","0","0","0","0","0","0","0","0","1","1"};
				
				fieldValues.add(listItem.getString("dispatchTitle"));          //标题
				fieldValues.add(listItem.getString("dispatchThematic"));       //主题词
				fieldValues.add(listItem.getString("dispatchSend"));           //主送
				fieldValues.add(listItem.getString("dispatchGive"));            //抄送
				fieldValues.add(listItem.getString("dispatchFile_ext"));            //发文
				fieldValues.add(listItem.getString("dispatchSecret"));          //密级
				fieldValues.add(listItem.getString("dispatchExigence"));          //缓急
				fieldValues.add(listItem.getString("dispatchWrite"));           //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));       //拟稿人部门
				fieldValues.add(stripCarriageReturns(listItem.getString("dispatchHQYJ")));        //会签意见
				fieldValues.add(listItem.getString("dispatchKZyj"));    //科长意见
				fieldValues.add(listItem.getString("dispatchCZyj"));    //处长意见
				fieldValues.add(listItem.getString("dispatchLBZR"));    //两办主任
				// A stored "0" is shown as "否". Any other string, such as "1" or "", is shown as
				// "是".
				if(listItem.getString("dispatchLBZRsh").equals("0")) fieldValues.add("否");      //两办主任是否审核通过
				else fieldValues.add("是");      //两办主任是否审核通过
				fieldValues.add(listItem.getString("dispatchLBZRyj"));      //两办主任审核意见
				fieldValues.add(listItem.getString("dispatchLBZRsj"));      //两办主任审核时间
				
				// Empty inputs for rows 16 and 17, the radio (20000) and the opinion (10000).
				fieldValues.add("");//所属分管领导是否审核通过
				fieldValues.add("");//所属分管领导审核意见
				
				FormBuilder builderq = new FormBuilder();
				builderq.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				// stepCode "3" gets submit, countersigner, upload and download buttons.
				statusText.setText("分管领导签阅");
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				stepCode="3";				
			}
//			            部门签阅
			else if(AppConfig.idGroupOne[2].equals(cainId))
			{
				fieldNames =new String[]{"标题","发文类型","主题词","发文原件","发文字","主送","抄送","密级","缓急","拟稿人","拟稿人部门","拟稿时间","意见","备注"};
				fieldKinds =new String[]{"1",  "1",     "1",  "1",  "1",  "1",   "1",   "1",  "1",  "1",    "1",        "1",      "4", "4"};
				fieldCodes =new String[]{"","","","","","","","","","","","",  "10000","30000"};
				fieldRequired = new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","1","1"};
				
				fieldValues.add(listItem.getString("dispatchTitle"));          //标题
				fieldValues.add(listItem.getString("dispatchLX"));             //发文类型
				fieldValues.add(listItem.getString("dispatchThematic"));       //主题词
				fieldValues.add(listItem.getString("dispatchFile_ext"));             //发文
				fieldValues.add(listItem.getString("dispatchWord"));          //发文字
				fieldValues.add(listItem.getString("dispatchSend"));           //主送
				fieldValues.add(listItem.getString("dispatchGive"));            //抄送
				fieldValues.add(listItem.getString("dispatchSecret"));          //密级
				fieldValues.add(listItem.getString("dispatchExigence"));          //缓急
				fieldValues.add(listItem.getString("dispatchWrite"));           //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));       //拟稿人部门
				// The value under "拟稿时间" comes from the "dispatchCZsj" key.
				fieldValues.add(listItem.getString("dispatchCZsj"));    //拟稿时间
				fieldValues.add("");//意见
				fieldValues.add(listItem.getString("dispatchBz"));          //备注
				
				FormBuilder buildersp = new FormBuilder();
				buildersp.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				statusText.setText("部门签阅");
                // Must be false here, because this layout has no view 20000 to cast to RadioGroup.
                radioGroupEnabled=false;
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				stepCode="4";				
			}
//			         两办主任审核
			else if(AppConfig.idGroupOne[5].equals(cainId))
			{
				fieldNames =new String[]{"标题","发文类型","主题词","发文原件","发文字","主送","抄送","密级","缓急","拟稿人","拟稿人部门", "科长意见",  "处长意见","会签意见","分管审核是否通过", "分管领导审核意见",  "两办审核是否通过",  "两办主任审核意见","备注"};
				fieldKinds =new String[]{"1",  "1",     "1", "1",   "1",    "1",   "1",   "1",  "1",   "1",    "1",          "1",            "1",            "1",   "1",        "1",            "3",       "4",       "4"};
				fieldCodes =new String[]{"","","","","","","","","","","","","","","","","20000","10000","30000"};
				// Index 4, the original file row, is required here as well as the three input
				// rows.
				fieldRequired = new String[]{"0","0","0","0","1","0","0","0","0","0","0","0","0","0","0","0","1","1","1"};
				
				fieldValues.add(listItem.getString("dispatchTitle"));      //标题
				fieldValues.add(listItem.getString("dispatchLX"));                  //发文类型
				fieldValues.add(listItem.getString("dispatchThematic"));          //主题词
				fieldValues.add(listItem.getString("dispatchFile_ext"));                //发文原件
				fieldValues.add(listItem.getString("dispatchWord"));                  //发文字
				
				fieldValues.add(listItem.getString("dispatchSend"));              //主送
				fieldValues.add(listItem.getString("dispatchGive"));               //抄送
				fieldValues.add(listItem.getString("dispatchSecret"));             //密级
				fieldValues.add(listItem.getString("dispatchExigence"));         //缓急
				fieldValues.add(listItem.getString("dispatchWrite"));          //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));         //拟稿人部门				
				                            
				fieldValues.add(listItem.getString("dispatchKZyj"));          //科长意见
				fieldValues.add(listItem.getString("dispatchCZyj"));           //处长意见
				fieldValues.add(stripCarriageReturns(listItem.getString("dispatchHQYJ")));          //会签意见
				// Same "0" → "否", otherwise "是" mapping as for dispatchLBZRsh, this time for
				// dispatchFGLDsh.
				if(listItem.getString("dispatchFGLDsh").equals("0")) fieldValues.add("否");      //分管领导是否审核通过
				else fieldValues.add("是");      //分管领导是否审核通过
				fieldValues.add(listItem.getString("dispatchFGLDyj"));      //分管领导审核意见
				// Placeholders for the radio (20000) and opinion (10000) rows, filled in by the
				// user.
				fieldValues.add("");//两办主任审核是否通过
				fieldValues.add("");//两办主任审核意见
				fieldValues.add(listItem.getString("dispatchBz"));      //备注

				FormBuilder builderpd = new FormBuilder();
				builderpd.buildForm(this, fieldNames, fieldValues, dataTable ,fieldKinds,fieldCodes,fieldRequired);
				statusText.setText("两办主任审核");
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				stepCode="5";				
			}
//			分管领导审核
			else if(AppConfig.idGroupOne[4].equals(cainId))
			{
				fieldNames =new String[]{"标题","发文类型","主题词","发文原件","发文字","主送","抄送","密级","缓急","拟稿人","拟稿人部门","拟稿时间",  "科长审核意见",  "处长审核意见",           "意见","备注"};
				fieldKinds =new String[]{"1",  "1",     "1",   "1",  "1",  "1",   "1",   "1",  "1",  "1",   "1",          "1",            "1",          "1",           "4",      "4"};
				fieldCodes =new String[]{"","","","","","","","","","","","","","","10000","30000"};
				fieldRequired = new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","1","1"};
				
				fieldValues.add(listItem.getString("dispatchTitle"));          //标题
				fieldValues.add(listItem.getString("dispatchLX"));             //发文类型
				fieldValues.add(listItem.getString("dispatchThematic"));       //主题词
				fieldValues.add(listItem.getString("dispatchFile_ext"));             //发文
				fieldValues.add(listItem.getString("dispatchWord"));          //发文字
				fieldValues.add(listItem.getString("dispatchSend"));           //主送
				fieldValues.add(listItem.getString("dispatchGive"));            //抄送
				fieldValues.add(listItem.getString("dispatchSecret"));          //密级
				fieldValues.add(listItem.getString("dispatchExigence"));          //缓急
				fieldValues.add(listItem.getString("dispatchWrite"));           //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));       //拟稿人部门
				fieldValues.add(listItem.getString("dispatchCZsj"));   //拟稿时间
				fieldValues.add(listItem.getString("dispatchKZyj"));    //科长审核意见

				fieldValues.add(listItem.getString("dispatchCZyj"));    //处长审核意见
				fieldValues.add("");//意见
				fieldValues.add(listItem.getString("dispatchBz"));          //备注
                
				FormBuilder builderfgld = new FormBuilder();
				builderfgld.buildForm(this,fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				statusText.setText("分管领导签阅");
                radioGroupEnabled=false;
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				// stepCode "6" gets submit, upload and download buttons only.
				stepCode="6";				
			}
//			         签发
			else if(AppConfig.idGroupOne[6].equals(cainId))
			{
				fieldNames =new String[]{ "标题","主题词","主送","抄送","发文原件","密级", "缓急","拟稿人","拟稿人部门", "两办主任审核意见","两办主任","分管领导意见","分管领导","科长意见",      "处长意见",      "拟稿时间","校长审核是否通过",  "签发意见", "会签意见"};
				fieldKinds =new String[]{"1",  "1",    "1",  "1",   "1",           "1",    "1",      "1",  "1",  "1",          "1",      "1",     "1",         "1",           "1",    "1",    "3",    "4",     "1"};
				fieldCodes =new String[]{"",   "",      "",  "",    "",            "",     "",       "",   "",   "",           "",        "",    "",          "",            "",    "",    "20000","10000",""};
				fieldRequired =new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","1","1","0"};	
				
				fieldValues.add(listItem.getString("dispatchTitle"));              //标题
				fieldValues.add(listItem.getString("dispatchThematic"));           //主题词
				fieldValues.add(listItem.getString("dispatchSend"));               //主送
				fieldValues.add(listItem.getString("dispatchGive"));               //抄送
				fieldValues.add(listItem.getString("dispatchFile_ext"));                //发文原件
				fieldValues.add(listItem.getString("dispatchSecret"));             //密级
				fieldValues.add(listItem.getString("dispatchExigence"));           //缓急
				fieldValues.add(listItem.getString("dispatchWrite"));              //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));          //拟稿人部门
				fieldValues.add(listItem.getString("dispatchLBZRyj"));  //两办主任审核意见
				fieldValues.add(listItem.getString("dispatchLBZR"));  //两办主任
				fieldValues.add(listItem.getString("dispatchFGLDyj"));   //分管领导意见
				fieldValues.add(listItem.getString("dispatchLD"));      //分管领导
				fieldValues.add(listItem.getString("dispatchKZyj"));      //科长意见
				fieldValues.add(listItem.getString("dispatchCZyj"));      //处长意见
				fieldValues.add(listItem.getString("dispatchCZsj"));      //拟稿时间
				// Empty inputs for row 16 (radio) and row 17 (signing opinion). The countersign
				// value comes last, at index 18.
				fieldValues.add("");                              //校长审核是否通过
				fieldValues.add("");                              //签发意见
				fieldValues.add(stripCarriageReturns(listItem.getString("dispatchHQYJ")));          //会签意见

				FormBuilder buildersgdb = new FormBuilder();
				buildersgdb.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				statusText.setText("签发");
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				stepCode="7";				
			}
//			         行政科处理
			else if(AppConfig.idGroupOne[7].equals(cainId))
			{
				fieldNames =new String[]{"标题","发文类型","主题词","发文原件","发文字","发文号","主送","抄送","密级","缓急","拟稿人","拟稿人部门","拟稿时间",  "科长审核意见",  "处长审核意见",           "会签意见","签发意见","备注"};
				fieldKinds =new String[]{"1",  "1",     "1",   "1",   "5",      "2",   "1",  "1",  "1",   "1",   "1",          "1",          "1",            "1",          "1",           "1",      "1",     "1"};
				fieldCodes =new String[]{"","","","","40000","50000","","","","","","","","","","","",""};
				fieldRequired =new String[]{"0","0","0","0","1","1","0","0","0","0","0","0","0","0","0","0","0","0"};
				
				fieldValues.add(listItem.getString("dispatchTitle"));                        //标题
				fieldValues.add(listItem.getString("dispatchLX"));            //发文类型
				fieldValues.add(listItem.getString("dispatchThematic"));      //主题词
				fieldValues.add(listItem.getString("dispatchFile_ext"));           //发文原件
				fieldValues.add(listItem.getString("dispatchWord"));           //发文字
				fieldValues.add(listItem.getString("dispatchNumber"));         //发文号
				fieldValues.add(listItem.getString("dispatchSend"));        //主送
				fieldValues.add(listItem.getString("dispatchGive"));   //抄送
				fieldValues.add(listItem.getString("dispatchSecret"));   //密级
				fieldValues.add(listItem.getString("dispatchExigence"));       //缓急
				fieldValues.add(listItem.getString("dispatchWrite"));        //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));                         //拟稿人部门
				fieldValues.add(listItem.getString("dispatchCZsj"));         //拟稿时间
				fieldValues.add(listItem.getString("dispatchKZyj"));         //科长审核意见
				fieldValues.add(listItem.getString("dispatchCZyj"));         //处长审核意见
				fieldValues.add(stripCarriageReturns(listItem.getString("dispatchHQYJ")));         //会签意见
				fieldValues.add(listItem.getString("dispatchQFYJ"));        //签发意见
				fieldValues.add(listItem.getString("dispatchBz"));          //备注

				FormBuilder builderxzd = new FormBuilder();
				
				// The spinner options, values and preselected value are set on the builder before
				// buildForm runs. spinnerNames and spinnerIds pair by index, and "dispatchWordID"
				// is the preselected value.
				spinnerShown=true;
				builderxzd.setOptions(spinnerNames);
				builderxzd.setValues(spinnerIds);		
				builderxzd.setSelectedValue(listItem.getString("dispatchWordID"));
				builderxzd.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				statusText.setText("行政科处理");
				// Both flags are turned off; radioGroupEnabled must be off because this layout has
				// no 20000 row.
				radioGroupEnabled=false;
                allowEdit=false;
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				// stepCode "8" gets submit, countersigner, upload and download buttons.
				stepCode="8";				
			}
//			               其它处室签阅
			else if(AppConfig.idGroupOne[8].equals(cainId))
			{
				fieldNames =new String[]{"标题",  "发文类型","主题词","发文原件","发文字","主送","抄送","密级","缓急","拟稿人","拟稿人部门","拟稿时间",  "科长审核意见",  "处长审核意见",           "意见","备注"};
				fieldKinds =new String[]{"1",  "1",     "1",   "1",   "1",  "1",  "1",  "1",  "1",  "1",   "1",          "1",             "1",         "1",              "4",      "4"};
				fieldCodes =new String[]{"","","","","","","","","","","","","","","10000","30000"};
				fieldRequired =new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","1","1"};
				
				fieldValues.add(listItem.getString("dispatchTitle"));          //标题
				fieldValues.add(listItem.getString("dispatchLX"));             //发文类型
				fieldValues.add(listItem.getString("dispatchThematic"));       //主题词
				fieldValues.add(listItem.getString("dispatchFile_ext"));             //发文
				fieldValues.add(listItem.getString("dispatchWord"));          //发文字
				fieldValues.add(listItem.getString("dispatchSend"));           //主送
				fieldValues.add(listItem.getString("dispatchGive"));            //抄送
				fieldValues.add(listItem.getString("dispatchSecret"));          //密级
				fieldValues.add(listItem.getString("dispatchExigence"));          //缓急
				fieldValues.add(listItem.getString("dispatchWrite"));           //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));       //拟稿人部门
				fieldValues.add(listItem.getString("dispatchCZsj"));   //拟稿时间
				fieldValues.add(listItem.getString("dispatchKZyj"));    //科长审核意见

				fieldValues.add(listItem.getString("dispatchCZyj"));    //处长审核意见
				fieldValues.add("");//意见
				fieldValues.add(listItem.getString("dispatchBz"));          //备注
                
				FormBuilder builderqt = new FormBuilder();
				builderqt.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				statusText.setText("其它处室签阅");
                radioGroupEnabled=false;
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				stepCode="9";				
			}
//			           校领导校稿
			else if(AppConfig.idGroupOne[9].equals(cainId))
			{
				fieldNames =new String[]{"标题","发文类型","主题词", "发文原件", "发文字","主送","抄送","密级","缓急","份数","拟稿人","拟稿人部门","拟稿时间", "科长审核意见","处长审核意见",  "会签意见","签发意见","备注"};
				fieldKinds =new String[]{"1",  "1",     "1",  "1",  "1",    "1",   "1",   "1",  "1",  "2",  "1", "1", "1",  "1",    "1",        "1",         "1",      "1"};
				fieldCodes =new String[]{"","","","","","","","","","60000","","","","","","","",""};
				fieldRequired =new String[]{"0","0","0","0","0","0","0","0","0","1","0","0","0","0","0","0","0","0"};
				
				fieldValues.add(listItem.getString("dispatchTitle"));          //标题
				fieldValues.add(listItem.getString("dispatchLX"));             //发文类型
				fieldValues.add(listItem.getString("dispatchThematic"));       //主题词
				fieldValues.add(listItem.getString("dispatchFile_ext"));             //发文
				fieldValues.add(listItem.getString("dispatchWord"));                  //发文字
				fieldValues.add(listItem.getString("dispatchSend"));           //主送
				fieldValues.add(listItem.getString("dispatchGive"));            //抄送
				fieldValues.add(listItem.getString("dispatchSecret"));          //密级
				fieldValues.add(listItem.getString("dispatchExigence"));          //缓急
				fieldValues.add("");  //份数
				fieldValues.add(listItem.getString("dispatchWrite"));           //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));       //拟稿人部门
				fieldValues.add(listItem.getString("dispatchCZsj"));   //拟稿时间
				fieldValues.add(listItem.getString("dispatchKZyj"));    //科长审核意见

				fieldValues.add(listItem.getString("dispatchCZyj"));    //处长审核意见
				fieldValues.add(stripCarriageReturns(listItem.getString("dispatchHQYJ")));		      //会签意见
				fieldValues.add(listItem.getString("dispatchQFYJ"));          //签发意见
				fieldValues.add(listItem.getString("dispatchBz"));          //备注
                
				FormBuilder buildersglxgj = new FormBuilder();
				buildersglxgj.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				statusText.setText("校领导校稿");
                // hasPrintNum is set only here, alongside turning off radio listening and editing.
                radioGroupEnabled=false;allowEdit=false;hasPrintNum=true;
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				stepCode="10";				
			}
//			行政科印制
			else if(AppConfig.idGroupOne[10].equals(cainId))
			{
				fieldNames =new String[]{"标题","主题词","主送","抄送","发文原件","密级", "缓急","拟稿人","拟稿人部门","科长审核意见","处长审核意见",  "会签意见","签发意见"};
				fieldKinds =new String[]{"1",  "1",    "1",  "1",   "1",           "1",    "1",      "1",  "1",        "1",           "1",      "1",    "1"};
                fieldCodes =new String[]{"",   "",      "",  "",    "",            "",     "",       "",   "",         "",            "",       "" ,""};
				fieldRequired =new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0"};
				
				fieldValues.add(listItem.getString("dispatchTitle"));             //标题
				fieldValues.add(listItem.getString("dispatchThematic"));          //主题词
				fieldValues.add(listItem.getString("dispatchSend"));              //主送
				fieldValues.add(listItem.getString("dispatchGive"));              //抄送
				fieldValues.add(listItem.getString("dispatchFile_ext"));               //发文原件
				fieldValues.add(listItem.getString("dispatchSecret"));            //密级
				fieldValues.add(listItem.getString("dispatchExigence"));          //缓急
				fieldValues.add(listItem.getString("dispatchWrite"));             //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));         //拟稿人部门
				fieldValues.add(listItem.getString("dispatchKZyj")); 			 //科长审核意见
				fieldValues.add(listItem.getString("dispatchCZyj"));             //处长审核意见
				fieldValues.add(stripCarriageReturns(listItem.getString("dispatchHQYJ")));     //会签意见（去回车）
				fieldValues.add(listItem.getString("dispatchQFYJ"));         //签发意见

				FormBuilder builderxzkad = new FormBuilder();
				builderxzkad.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				statusText.setText("行政科印制");
				allowEdit=false;radioGroupEnabled=false;
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				stepCode="11";				
			}
//			        主办部门分发
			else if(AppConfig.idGroupOne[11].equals(cainId))
			{
				fieldNames =new String[]{"标题","主题词","主送","抄送","发文原件","密级", "缓急","拟稿人","拟稿人部门","科长审核意见","处长审核意见",  "会签意见",     "签发意见"};
				fieldKinds =new String[]{"1",  "1",    "1",  "1",   "1",           "1",    "1",      "1",  "1",         "1",           "1",         "1",           "1"};
				fieldCodes =new String[]{"","","","","","","","","","","","",""};
				fieldRequired =new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0"};
				
				fieldValues.add(listItem.getString("dispatchTitle"));              //标题
				fieldValues.add(listItem.getString("dispatchThematic"));           //主题词
				fieldValues.add(listItem.getString("dispatchSend"));               //主送
				fieldValues.add(listItem.getString("dispatchGive"));               //抄送
				fieldValues.add(listItem.getString("dispatchFile_ext"));                //发文原件
				fieldValues.add(listItem.getString("dispatchSecret"));             //密级
				fieldValues.add(listItem.getString("dispatchExigence"));           //缓急
				fieldValues.add(listItem.getString("dispatchWrite"));              //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));          //拟稿人部门
				
				fieldValues.add(listItem.getString("dispatchKZyj"));                        //科长审核意见
				fieldValues.add(listItem.getString("dispatchCZyj"));            //处长审核意见
				fieldValues.add(stripCarriageReturns(listItem.getString("dispatchHQYJ")));     //会签意见
				fieldValues.add(listItem.getString("dispatchQFYJ"));          //签发意见
              
				FormBuilder builderzbbmfs = new FormBuilder();
				builderzbbmfs.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				statusText.setText("主办部门分发");
               allowEdit=false;radioGroupEnabled=false;
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				stepCode="12";				
			}
//			        归档,公开
			else if(AppConfig.idGroupOne[12].equals(cainId))
			{
				fieldNames =new String[]{"标题","发文类型","主题词","发文字","发文号",   "主送","抄送","发文原件","份数","密级",  "缓急","拟稿人","拟稿人部门","拟稿时间","科长意见","处长意见","会签意见","签发意见","是否归档"  ,"是否公开",   "备注"};
				fieldKinds =new String[]{"1",  "1",     "1",  "1",  "2",  "1",    "1",     "1",   "1",   "1",      "1",   "1",   "1",        "1",      "1",      "1",    "1",     "1",    "3",       "3",         "1"};
				fieldCodes =new String[]{"","","","","50000","","","","","","","","","","","","","","80000","70000","" };
				fieldRequired =new String[]{"0","0","0","0","1","0","0","0","0","0","0","0","0","0","0","0","0","0","1","1","0"};
				
				fieldValues.add(listItem.getString("dispatchTitle"));         //标题
				fieldValues.add(listItem.getString("dispatchLX"));            //发文类型
				fieldValues.add(listItem.getString("dispatchThematic"));      //主题词
				fieldValues.add(listItem.getString("dispatchWord"));            //发文字
				fieldValues.add(listItem.getString("dispatchNumber"));           //发文号
				
				fieldValues.add(listItem.getString("dispatchSend"));      //主送
				fieldValues.add(listItem.getString("dispatchGive"));           //抄送
				fieldValues.add(listItem.getString("dispatchFile_ext"));                //发文原件
				// This is the only layout that reads "dispatchPrintNum", and it shows it
				// read-only.
				fieldValues.add(listItem.getString("dispatchPrintNum"));        // 份数
				fieldValues.add(listItem.getString("dispatchSecret"));                //密级
				
				fieldValues.add(listItem.getString("dispatchExigence"));    //缓急
				fieldValues.add(listItem.getString("dispatchWrite"));                        //拟稿人
				fieldValues.add(listItem.getString("dispatchDraftDept"));            //拟稿人部门
				fieldValues.add(listItem.getString("dispatchCZsj"));    //拟稿时间
				fieldValues.add(listItem.getString("dispatchKZyj"));    //科长意见
				
				fieldValues.add(listItem.getString("dispatchCZyj"));    //处长意见
				fieldValues.add(stripCarriageReturns(listItem.getString("dispatchHQYJ"))); //会签意见（去回车）
				fieldValues.add(listItem.getString("dispatchQFYJ"));       //签发意见
				// Empty inputs for the two radio rows at indices 18 and 19.
				fieldValues.add("");//是否归档
				fieldValues.add("");//是否公开
				fieldValues.add(listItem.getString("dispatchBz"));          //备注
				
				FormBuilder buildergdga = new FormBuilder();
				buildergdga.buildForm(this, fieldNames, fieldValues, dataTable,fieldKinds ,fieldCodes,fieldRequired);
				stepCode="13";	
				statusText.setText("归档");
                // Both archive flags go on here, so listeners are attached to views 80000 and
                // 70000 below.
                radioGroupEnabled=false;allowEdit=false;hasFileArchive=true;hasArchiveGroup=true;				
				downloadUrl = listItem.getString("downURL");
				fileExt=listItem.getString("dispatchFile_ext");
				
			}
			
			// These lookups run after buildForm, so the coded views already exist. A null or
			// wrongly typed view throws and the catch sets SUCCESS "1".
			if(radioGroupEnabled){//审核是否通过
				// The cast requires view 20000 to be a RadioGroup. Every branch that leaves
				// radioGroupEnabled true has a kind "3" row coded 20000.
				RadioGroup  REYUE = (RadioGroup) findViewById(20000);
				REYUE.setOnCheckedChangeListener(new RadioYesUserListener(this));
			}
			if(hasArchiveGroup){//归档
				// View 80000 is the "是否归档" row of the idGroupOne[12] layout.
				RadioGroup  GONGKAI = (RadioGroup) findViewById(80000);
				GONGKAI.setOnCheckedChangeListener(new RadioYesArchiveListener(this));
			}
			
			if(hasFileArchive){//公开
				// View 70000 is the "是否公开" row of the same layout.
				RadioGroup  GUIDANG = (RadioGroup) findViewById(70000);
				GUIDANG.setOnCheckedChangeListener(new RadioYesPublicListener(this));
			}
			
			if(spinnerShown){//行政科
				// View 40000 is the kind "5" "发文字" row of the idGroupOne[7] layout.
				Spinner s = (Spinner) findViewById(40000);
				s.setOnItemSelectedListener(new SpinnerSelectListener(this));
			}
			
			
			
    		// Buttons are configured last, with the stepCode the matched branch chose.
    		setupButtons(stepCode,this);
			
			// "0" means the method finished without an exception. It says nothing about which
			// branch, if any, matched.
			map.put("SUCCESS", "0");
		}catch(Exception e){
                  // Any exception yields "1", including decryption, JSON parsing, a missing key,
                  // or a null or mistyped view.
                  map.put("SUCCESS", "1");
		}
		return map;
	}

	/**
	 * Attaches listeners to five buttons, then makes some of them visible depending on Stat. It
	 * only sets VISIBLE and never hides a button, so any button a code does not list keeps the
	 * visibility it already had. Download is made visible for every Stat. For example, Stat "8"
	 * shows submit, countersigner, upload and download.
	 */
	private void setupButtons(final String Stat,final OAFWInfoActivity activity){
       
		//提交
		Button  tjBtn=(Button) activity.findViewById(R.id.dbtntj);
		tjBtn.setOnClickListener(new SaveClickListener(OAFWInfoActivity.this));
		
        //会签人
		Button  hqrbn=(Button) activity.findViewById(R.id.dbtnhqr);
		hqrbn.setOnClickListener(new HqrListOpenListener(OAFWInfoActivity.this));
		
       //下载
		Button xzBtn=(Button) activity.findViewById(R.id.dbtnxz);
		xzBtn.setOnClickListener(new AttachmentClickListener(OAFWInfoActivity.this));
		
		//上传
		Button  scBtn=(Button) activity.findViewById(R.id.dbtnsc);
		// A fixed value in the code, encrypted with the same key as the ids, is sent as fileExtId.
		String cipherExt = 	CryptoUtils.encrypt(AppConfig.userId, AppConfig.encryptionKey.getBytes(), "47851981224920224");
		String cipherMainid = 	CryptoUtils.encrypt(AppConfig.userId, AppConfig.encryptionKey.getBytes(), mainId);
		// Recomputes the same base URL as onCreate, without the query parameters.
		String downUrl="";
		if (ServerConfig.useIpHost()){
			downUrl = "http://203.0.113.60:18080/Messages.jsp?";
		}else{
			downUrl = "http://oa.university.example:18080/Messages.jsp?";
		}
		String downPath=downUrl.substring(0, downUrl.lastIndexOf("/"))+"/fileUp.jsp?";
		String url1=downPath+"fileExtId="+cipherExt+"&mainId="+cipherMainid;
		RequestParams params = new RequestParams(url1);
		// The upload action is the click listener itself and is built with the encrypted fileExtId
		// and mainId.
		scBtn.setOnClickListener(new  UploadAction(OAFWInfoActivity.this,params));
		
		//加签人
		Button jsrButton=(Button) activity.findViewById(R.id.dbtnjsr);
		jsrButton.setOnClickListener(new OAFWInfoJSRListener(OAFWInfoActivity.this));
		
	      
    	// Submit and upload are shown for every code from "1" to "13". Countersigner is added for
    	// "2", "3" and "8", and co-signer for "12" and "13". An unlisted code shows only download.
    	if(Stat.equals("1")){
    		tjBtn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);
    	}else if(Stat.equals("2")){
    		tjBtn.setVisibility(View.VISIBLE);
    		hqrbn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);
    	}else if(Stat.equals("3")){
    		tjBtn.setVisibility(View.VISIBLE);
    		hqrbn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);
    	}else if(Stat.equals("4")){
    		tjBtn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);
    	}else if(Stat.equals("5")){
    		tjBtn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);
    	}else if(Stat.equals("6")){
    		tjBtn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);
    	}else if(Stat.equals("7")){
    		tjBtn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);
    	}else if(Stat.equals("8")){
    		tjBtn.setVisibility(View.VISIBLE);
    		hqrbn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);
    	}else if(Stat.equals("9")){
    		tjBtn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);
    	}else if(Stat.equals("10")){
    		tjBtn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);

    	}else if(Stat.equals("11")){
    		tjBtn.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);
    	}else if(Stat.equals("12")){
    		tjBtn.setVisibility(View.VISIBLE);
    		jsrButton.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);

    	}else if(Stat.equals("13")){
    		tjBtn.setVisibility(View.VISIBLE);
    		jsrButton.setVisibility(View.VISIBLE);
    		scBtn.setVisibility(View.VISIBLE);

    	}
		// Outside the chain, so download is made visible for every Stat.
		xzBtn.setVisibility(View.VISIBLE);
		
}

	/**
	 * Turns the encrypted next-step reply into either a finish popup or a jump to
	 * AddPersonActivity. The four step lists are reset, then filled from "tableList", skipping any
	 * row captioned "结束". If the server's success flag is not "1", or tableList is empty or "[]",
	 * the activity opens OAFWActivity and returns "0". Exceptions give "1".
	 */
	public final Map parseApprovalSteps (String dataStrg) {
        Map map =new HashMap();
		try{
			String dataStr = CryptoUtils.decrypt(dataStrg, AppConfig.encryptionKey.getBytes());
			JSONObject listItem = new JSONObject(dataStr);	
			Log.i("longMsg", "==="+dataStr);
			// The four lists are emptied before filling, so entry i of each still refers to the
			// same step.
			if(stepTitles ==null){
				stepTitles =new ArrayList();
			}else{
				stepTitles.clear();
			}
			if(stepUserNames ==null){
				stepUserNames =new ArrayList();
			}else{
				stepUserNames.clear();
			}
			if(stepUserIds ==null){
				stepUserIds =new ArrayList();
			}else{
				stepUserIds.clear();
			}
			if(stepIds ==null){
				stepIds =new ArrayList();
			}else{
				stepIds.clear();
			}

			boolean isFinished=false;//是否结束

			if(listItem.getString("success").equals("1")){
				String tabStr="";
				try{
					tabStr = listItem.getString("tableList");
					// An empty string and the literal "[]" are both treated as "no further steps".
					if(tabStr==null||tabStr.equals("")||tabStr.equals("[]"))
					{
						
						Intent intent = new Intent(OAFWInfoActivity.this, OAFWActivity.class);
						startActivity(intent);
						map.put("SUCCESS", "0");
						return map;
					}
					
				}catch(Exception e){
					
					Intent intent = new Intent(OAFWInfoActivity.this, OAFWActivity.class);
					startActivity(intent);
				}

				// tableList is itself a JSON array text and is parsed separately from the outer
				// object.
				JSONArray mssteListInfo = new JSONArray(tabStr);
				
				// Each non-final row adds its caption and id, then parses "selectMan", another
				// embedded JSON array text, into two inner lists. A person with UserName "A" and
				// DepName "B" contributes "A(B)" and their surr_suinID at the same index.
				for (int i = 0; i < mssteListInfo.length(); i++) {
					JSONObject mainitem = (JSONObject) mssteListInfo.get(i);   
					if(!mainitem.getString("cainCaption").equals("结束")){
						stepTitles.add(mainitem.getString("cainCaption"));
						String manStr=mainitem.getString("selectMan");
						stepIds.add(mainitem.getString("cadt_cainID"));
						JSONArray manarr = new JSONArray(manStr);
						List thisList = new ArrayList();
						List theseIds = new ArrayList();
						for (int j=0;j<manarr.length();j++){
							JSONObject mrever = (JSONObject) manarr.get(j);
										thisList.add(mrever.getString("UserName")+"("+mrever.getString("DepName")+")");
										theseIds.add(mrever.getString("surr_suinID"));
						}
						stepUserNames.add(thisList);
						stepUserIds.add(theseIds);

					}else{
						// A "结束" row does not become a step. Its four ids go into finishInfo and
						// isFinished becomes true.
						finishInfo=new ArrayList();
						finishInfo.add(mainitem.getString("mainId"));
						finishInfo.add(mainitem.getString("cadt_cainID"));
						finishInfo.add(mainitem.getString("suinId"));
						finishInfo.add(mainitem.getString("cain_cpinID"));
						isFinished=true;

					}
				}
			}else{
				
				Intent intent = new Intent(OAFWInfoActivity.this, OAFWActivity.class);
				startActivity(intent);
				map.put("SUCCESS", "0");
				return map;
			}

			// The popup takes priority. If any row was "结束", the popup is shown even when other
			// steps were collected, and those steps are not forwarded.
			if(isFinished){
				LayoutInflater popup = (LayoutInflater) OAFWInfoActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = popup.inflate(R.layout.oa_fw_pop, null, false);
				//获取屏幕宽、高用   
				WindowManager windowManager = getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				// The width is the screen width minus 40 px. In the height, integer division
				// happens first: a 1285 px screen gives 1285/10 = 128, then 128*5 = 640, not 642.
				int widthDialog = display.getWidth()-40;
				int heightDialog = display.getHeight()/10*5;
				// The popup is created focusable, with two radio options, a cancel button that
				// receives this popup, and a submit button.
				PopupWindow pw = new PopupWindow(layout,widthDialog , heightDialog, true);
				RadioButton Rbn1 = (RadioButton) layout.findViewById(R.id.oa_fw_pop_radioButton1);
				RadioButton Rbn2 = (RadioButton) layout.findViewById(R.id.oa_fw_pop_radioButton2);
				Rbn1.setOnClickListener(new DeptHandleClickListener(OAFWInfoActivity.this));
				Rbn2.setOnClickListener(new DeptPrintClickListener(OAFWInfoActivity.this));
				Button cancelBtn = (Button) layout.findViewById(R.id.dbtnOkdel);
				cancelBtn.setOnClickListener(new DismissPopupClickListener2(OAFWInfoActivity.this, pw));
				Button submitBtn = (Button) layout.findViewById(R.id.dbtnOkCommit);
				submitBtn.setOnClickListener(new SubmitClickListener(OAFWInfoActivity.this));
				// The popup is centred over the view with id kiettt.
				pw.showAtLocation((View) findViewById(R.id.kiettt),  Gravity.CENTER, 0, 0);
			}else{
				Intent intent = new Intent(OAFWInfoActivity.this, AddPersonActivity.class);
				intent.putExtra("mainId", mainId);
				// The casts work because stepIds and stepTitles were created as ArrayList in this
				// method. putStringArrayListExtra requires that type.
				intent.putStringArrayListExtra("cadt_cainID", (ArrayList) stepIds);
				intent.putExtra("old_cadt_cainID", cainId);//旧cainID
				intent.putStringArrayListExtra("titles", (ArrayList) stepTitles);
				// The nested name and id lists travel inside a ResponseData object rather than as
				// separate extras.
				ResponseData mdata=new ResponseData();
				mdata.setUserNameLists(stepUserNames);
				mdata.setUserIdLists(stepUserIds);
				intent.putExtra("listObj", mdata);
				startActivity(intent);
			}
			// Reached after either the popup or the activity start. Only an exception yields "1".
			map.put("SUCCESS", "0");
		}catch(Exception e){
			e.printStackTrace();
			map.put("SUCCESS", "1");
		}
		return map;
		
	}
	
	/**
	 * Decrypts the submit reply and shows a dialog: "提交成功！" when "success" is "1", otherwise
	 * "提交失败！". Each dialog's OK button has its own listener. The map gets "0" in both cases, and
	 * "1" only when decryption or JSON parsing throws.
	 */
	public final Map parseSubmitResult(String responseStr) {
        Map map =new HashMap();
		try{
			String dataStr = CryptoUtils.decrypt(responseStr, AppConfig.encryptionKey.getBytes());
			JSONObject listItem = new JSONObject(dataStr);
		// Any value other than "1", including "0" or an empty string, takes the failure dialog.
		if(listItem.getString("success").equals("1")){
			
			new AlertDialog.Builder(OAFWInfoActivity.this)
			.setTitle("提示")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage("提交成功！")
			.setPositiveButton("确定", new OpenFwActivityListener(OAFWInfoActivity.this))
			.create()
			.show();
			

		}else{
			new AlertDialog.Builder(this)
			.setTitle("提示")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage("提交失败！")
			.setPositiveButton("确定", new OpenFwActivityCancelListener(this))
			.create()
			.show();

		}
		// Records that parsing finished, whatever the server's success flag said.
		map.put("SUCCESS", "0");
	}catch(Exception e){
		e.printStackTrace();
        map.put("SUCCESS", "1");
	}
	return map;

}
	//按系统返回键监听
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){

		// Holds the result: true when the back key is handled here, otherwise whatever the base
		// class returns.
		boolean keySVG;

		// The back key opens OAFWActivity and finishes this one, so leaving a detail screen does
		// not return to the previous one in the stack. All other keys go to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK ){
			Intent intent =new Intent(OAFWInfoActivity.this,OAFWActivity.class);
			startActivity(intent);
			this.finish();
			keySVG=true;
		}else{
			keySVG=super.onKeyDown(keyCode, event);
		}
		return keySVG;
	}

	}
