/*
 * Shows one incoming workflow document as a form and wires the bottom buttons for the step the
 * document has reached. onCreate signs the mainId and cadt_cainID extras into a Messages.jsp query
 * and hands it to InfoResponseHandler. parseFileInfo decrypts a JSON document reply and picks one
 * of nine layouts by matching cainId against AppConfig.idGroupTwo. It fills parallel arrays for
 * FormBuilder, attaches listeners to the widgets built from them and calls configureButtons with
 * the step number. handleTableList decrypts a list of next steps and either pops up a choice
 * between two branch rows or passes titles, selectable people and their ids to OASWAddActivity;
 * showSubmitResult reports a submission in a dialog. Flags, lists and URLs are instance fields
 * shared by these methods and by the listener classes that are constructed with this activity.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.download.RequestParams;
import com.garvevo.mobile.download.UploadAction;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ResponseData;

/**
 * Most state lives in fields that one method writes and another method, or a listener built with
 * this activity, reads later. So the order in which onCreate, parseFileInfo and configureButtons
 * run matters for what each one sees.
 */
public class OASW_NewInfoActivity extends Activity {
	
   private TextView titleText;   
   private TextView headerText;
   
   /**
    * Row container filled by FormBuilder; it is looked up in onCreate, so any form building must
    * come after onCreate has run.
    */
   private TableLayout dataTable;	
   private ImageButton backButton;  
  
   /**
    * Built once in onCreate from the signed ids; which host it points at depends on
    * ServerConfig.isIntranet().
    */
   String requestUrl="";
	/**
	 * Set from downURL and acceptFileContent_ext near the end of whichever parseFileInfo branch
	 * matches. They stay empty if no branch matches or a getString call throws before that point.
	 */
	String downloadUrl="";
	String contentExt="";	
	
   /**
    * These four arrays and fieldValues are built position by position in each parseFileInfo
    * branch, so entry i of each describes the same form row. Adding or moving a row means editing
    * all five at the same index.
    */
   private String[] fieldLabels;  
   private String[] fieldTypes;
   private String[] fieldWidgetIds;
   private String[] fieldFlags;  
   /**
    * Reused across parses: cleared rather than reallocated when parseFileInfo runs again, so
    * earlier rows never leak into a new form.
    */
   private List fieldValues;   
   
  /**
   * Both come from intent extras. cainId also selects the parseFileInfo layout and is forwarded to
   * OASWAddActivity as old_cadt_cainID.
   */
  String mainId="";
  String cainId="";
  String pendingValue="";
  String lastStatus="0";
  String lastFlag="0";
  
  /**
   * Each parseFileInfo branch sets only some of these flags and the rest keep their current value.
   * After the form is built, the flags decide which widget ids get looked up and given listeners.
   */
  private boolean hasRadioGroup=false;
  boolean canSubmit=true;
  private boolean isReadOnly=false;
  private boolean hasSpinner=false;
  private boolean hasCheckGroup=false;
  private boolean hasSecondRadio=false;
  private boolean hasThirdRadio=false;
  String fileCount="0";
  String pageCount="0";
  
  /**
   * These start as the spinnerList and spinnerListID extras and are replaced by setSpinnerData in
   * the status-6 branch. Label i always pairs with id i.
   */
  List spinnerLabels;
  List spinnerIds;
  String selectedIndex="0";
  
  /**
   * Rebuilt for every branch row in handleTableList, holding five strings with the caption at
   * index 4, which is where the popup reads it.
   */
  private List detailRows; 
  	 
	private List surrIdList;//每组可选人的surr_suinID
	private List cainIdList;//所收文的相应状态值ID,对应的是titleList顺序
	private List titleList;//所收文的标题状态的数据
	/**
	 * Mixed list in reply order: five-string branch rows, and for every other row a list of
	 * "UserName(DepName)" choices that surrIdList mirrors id for id.
	 */
	List groupList;
	
	/**
	 * Overwritten by each non-branch row in handleTableList, so OASWAddActivity receives the
	 * beforeHd and cain_cpinID of the last such row.
	 */
	private String beforeHandle="";
	private String cpinId="";
	
	/**
	 * Set true only in the status-6 branch of parseFileInfo and never cleared in this class.
	 */
	boolean hasArchiveOption=false;
	/**
	 * Set by configureButtons for statuses 2 and 4 to 8 only; for any other status it keeps its
	 * previous value, which starts empty.
	 */
	String actionCode="";
	
   
   /**
    * Only sets up views and starts the document request; the form itself is built later from the
    * reply.
    */
   @Override  
   public void onCreate(Bundle savedInstanceState) {  
       super.onCreate(savedInstanceState);  
       // Paired with the unregister call in onDestroy, so the stack holds this activity only while
       // it is alive.
       ActivityStack.register(this);
       setContentView(R.layout.oa_gg_xq_main);//设置主界面UI  
       dataTable=(TableLayout)findViewById(R.id.dataListView);        
       headerText=(TextView)findViewById(R.id.sh_name_text);
       titleText=(TextView)findViewById(R.id.oa_bg_wz); 
	   titleText.setText("OA收文");
       Intent intentTmp=this.getIntent();    
       mainId=intentTmp.getStringExtra("mainId");
       Log.e("mainId",mainId);
       // getStringArrayListExtra gives null when the extra is absent. The status-2 branch passes
       // whatever list is here to FormBuilder.setOptions.
       spinnerLabels=intentTmp.getStringArrayListExtra("spinnerList");
       spinnerIds=intentTmp.getStringArrayListExtra("spinnerListID");
       cainId=intentTmp.getStringExtra("cadt_cainID");
       Log.e("cadt_cainID",cainId);
       backButton = (ImageButton) findViewById(R.id.oa_gg_xq_main_goback);
       backButton.setOnClickListener(new FinishClickListener2(this));
       
       // Neither id goes into the query as plain text. Both are passed through CryptoUtils.sign
       // with the user id and the key bytes, and the status-6 upload URL signs mainId the same
       // way.
       String signMainId=CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(),mainId);
       String signCainId=CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), cainId);
       // Only the host part differs between the two branches; both keep Method=81 and the same two
       // signed parameters.
       if(ServerConfig.isIntranet()){
    	   requestUrl="http://203.0.113.60:18080/Messages.jsp?Method=81&mainId="+signMainId+"&cadt_cainID="+signCainId;
       }else{
    	   requestUrl="http://oa.school.example:18080/Messages.jsp?Method=81&mainId="+signMainId+"&cadt_cainID="+signCainId;
       }
       
       ActivityRequest ar=new ActivityRequest(requestUrl);
       ar.setCharset("GBK");
       // This starts the request. Nothing later in onCreate may rely on fieldValues, downloadUrl
       // or the button setup, because those are filled only when the reply is parsed.
       new InfoResponseHandler(OASW_NewInfoActivity.this,OASW_NewInfoActivity.this).execute(ar);
   }
   @Override
   protected void onDestroy(){
	   super.onDestroy();
	   ActivityStack.unregister(this);
   }
   
   /**
    * Wires four buttons and shows the subset that matches pStatus, which is '1' to '9'. For
    * example, '2' shows button, button2 (relabelled) and button4 and sets actionCode to '87'; '8'
    * shows button and button2 and sets '93'.
    */
   private void configureButtons(String pStatus,OASW_NewInfoActivity fiActivity){
		Button button=(Button) fiActivity.findViewById(R.id.dbtntj);
		button.setOnClickListener(new SaveOpinionListener(this));
		
		Button button2=(Button) fiActivity.findViewById(R.id.dbtnhqr);
		button2.setOnClickListener(new OpenHqrListListener(this));
		
		Button button3=(Button) fiActivity.findViewById(R.id.dbtnxz);
		button3.setOnClickListener(new ShowAttachmentListener(this));
		
		Button button4=(Button) fiActivity.findViewById(R.id.dbtnsc);
		// fileExtId is a fixed constant signed the same way as mainId, so it varies with the user
		// id and key but not with the document.
		String groupValue=CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(),"54044263182261147");
		String signMainId=CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(),mainId);
		// Takes the same Messages.jsp? address as onCreate, cuts it at the last '/', and appends
		// /fileUp.jsp?. The upload page therefore sits beside the message page on the same host
		// and port.
		String basePath =(ServerConfig.isIntranet())?"http://203.0.113.60:18080/Messages.jsp?".substring(0,"http://203.0.113.60:18080/Messages.jsp?".lastIndexOf("/")) + "/fileUp.jsp?":"http://oa.school.example:18080/Messages.jsp?".substring(0,"http://oa.school.example:18080/Messages.jsp?".lastIndexOf("/"))+"/fileUp.jsp?";
		String uploadUrl=basePath+"fileExtId="+groupValue+"&mainId="+signMainId;
		RequestParams params=new RequestParams(uploadUrl);
		// UploadAction gets a URL fixed at this moment, so a later change to mainId is not seen by
		// the upload button.
		button4.setOnClickListener(new UploadAction(this,params));
		
		// Any status outside '1' to '9', or one that no parseFileInfo branch produced, leaves
		// button, button2 and button4 with whatever visibility the layout gave them.
		if(pStatus.equals("1")){
			button.setVisibility(View.VISIBLE);
		}else if(pStatus.equals("2")){
			button.setVisibility(View.VISIBLE);
			button2.setVisibility(View.VISIBLE);
			actionCode="87";
			button2.setText("会签人");
			button4.setVisibility(View.VISIBLE);
		}else if(pStatus.equals("3")){
			button.setVisibility(View.VISIBLE);
			button4.setVisibility(View.VISIBLE);
		}else if(pStatus.equals("4")){
			actionCode="91";
			button2.setText("接收人");
			button2.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);
			button4.setVisibility(View.VISIBLE);
		}else if(pStatus.equals("5")){
			actionCode="91";
			button2.setText("接收人");
			button2.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);
			button4.setVisibility(View.VISIBLE);
		}else if(pStatus.equals("6")){
			button.setVisibility(View.VISIBLE);
			actionCode="91";
			button2.setText("接收人");
			button2.setVisibility(View.VISIBLE);
		}else if(pStatus.equals("7")){
			actionCode="91";
			button2.setText("接收人");
			button2.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);
		}else if(pStatus.equals("8")){
			actionCode="93";
			button2.setText("处室查看人");
			button2.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);
		}else if(pStatus.equals("9")){
			button.setVisibility(View.VISIBLE);
		}
		// Runs after every branch, so button3 is shown for each status, unmatched ones included.
		button3.setVisibility(View.VISIBLE);
	}

	/**
	 * Each map must hold spinnerListStr and spinnerListIDStr; a missing key adds null at that
	 * position. The loop keeps input order, so the three status-6 maps yield ids '1', '2', '3'
	 * against their three labels. Both lists are replaced, not cleared, so any other holder of the
	 * old lists keeps the old contents.
	 */
	private void setSpinnerData(List inIds){
		spinnerLabels=new ArrayList();
		spinnerIds=new ArrayList();
		String spinnerListStr;
		for(Map paraMap:(List<Map>)inIds){
			spinnerListStr=(String)paraMap.get("spinnerListStr");
			spinnerIds.add((String)paraMap.get("spinnerListIDStr"));
			spinnerLabels.add(spinnerListStr);
		}
	}
	
	/**
	 * Decrypts smsContent, parses it as JSON, builds the form for the step named by cainId, then
	 * hooks listeners and buttons. SUCCESS is '0' when all of this finishes and '1' when anything
	 * throws. That includes a failed decrypt, bad JSON, a key missing for getString, or a
	 * non-numeric acceptFileIsComplete in statuses 7 and 8.
	 */
	public final Map parseFileInfo(String smsContent){
		Map resultMap=new HashMap();
		try{
			smsContent=CryptoUtils.decrypt(smsContent,AppConfig.encryptionKey.getBytes());
			Log.i("longMsg", "sms="+smsContent);			
			JSONObject jObj= new JSONObject(smsContent);
			// Lazily created on the first call and cleared on later calls, so the list object is
			// shared across parses.
			if(fieldValues==null){
				fieldValues=new ArrayList();
			}else{
				fieldValues.clear();
			}		
		   // Entries 0 to 8 are tried in order against cainId and the first match picks the layout
		   // and pageStatus '1' to '9'. If none matches, no form is built and the buttons are set
		   // up as for status '1'. Reaching an index beyond the array's length throws and the
		   // result becomes '1'.
		   String[] statusIds=AppConfig.idGroupTwo;
		   String pageStatus="1";
	
		   if(statusIds[0].equals(cainId)){
			   // Status 1 is a read-only view of 20 rows. Only the 收文号 and 备注 rows carry widget
			   // ids and flag '1', and the 备注 value is an empty placeholder.
			   fieldLabels=new String[]{"来文分类","来文字号","来文密级","紧急程度","收文号","来文标题","来文原件","来文机关","来文时间","校办主任","主任签批时间","主任签批意见","校领导","批示时间","领导意见","登记人","归档人","归档时间","是否归档","备注"} ;
			   fieldTypes=new String[]{"1","1","1","1","2","1","1","1","1","1","1","1","1","1","1","1","1","1","1","4"};
			   fieldWidgetIds=new String[] {"","","","","10000","","","","","","","","","","","","","","","30000"};
			   fieldFlags=new String[]{"0","0","0","0","1","0","0","0","0","0","0","0","0","0","0","0","0","0","0","1"};
			   fieldValues.add(jObj.getString("acceptFileRcfl"));
			   fieldValues.add(jObj.getString("acceptFileNumber"));
			   fieldValues.add(jObj.getString("acceptFileSecret"));
			   fieldValues.add(jObj.getString("acceptFileExigence"));
			   fieldValues.add(jObj.getString("acceptFileSerNumber"));
			   fieldValues.add(jObj.getString("acceptFileTitle"));
			   fieldValues.add(jObj.getString("acceptFileContent_ext"));
			   fieldValues.add(jObj.getString("acceptFileUnit"));
			   fieldValues.add(jObj.getString("acceptFileTime"));
			   fieldValues.add(jObj.getString("acceptFileXBZR"));
			   fieldValues.add(jObj.getString("acceptFileZRSJ"));
			   fieldValues.add(jObj.getString("acceptFileZRYJ"));
			   fieldValues.add(jObj.getString("acceptFileXLD"));
			   fieldValues.add(jObj.getString("acceptFileLDSJ"));
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add(jObj.getString("acceptFileRegister"));
			   fieldValues.add(jObj.getString("acceptFileFinish"));
			   fieldValues.add(jObj.getString("acceptFileFinishTime"));
			   fieldValues.add(jObj.getString("acceptFileIsComplete"));
			   fieldValues.add("");
			   //不生成radio单选框组件
			   canSubmit=false;
			   hasRadioGroup=false;
			   hasThirdRadio=false;
			   hasCheckGroup=false;
			   hasSpinner=false;
			   // Each branch makes its own FormBuilder, so options set in one step never carry
			   // into another.
			   FormBuilder fm=new FormBuilder();
			   fm.buildForm(this, fieldLabels, fieldValues, dataTable,fieldTypes,fieldWidgetIds,fieldFlags);
			   
			   downloadUrl=jObj.getString("downURL");
			   contentExt=jObj.getString("acceptFileContent_ext");
			   headerText.setText("编号");
			   pageStatus="1";
		   //OA收文-校办主任签批
		   }else if(statusIds[1].equals(cainId)){
			   System.out.println(smsContent);
			   // 28 rows. The 主任签批意见 row is widget 130000 with an empty value, and the next row,
			   // 签批是否通过, is radio 20000, which the hasRadioGroup hookup below finds.
			   fieldLabels=new String[]{"来文分类","来文字号","来文密级","收文号","紧急程度","来文标题","来文机关","来文时间","来文原件","登记人","领导批示意见","督办催办人","督办催办时间","督办催办意见","承办人","办理时间","办理结果","归档人","归档时间","是否归档","校办主任","主任签批时间","主任签批意见","签批是否通过","领导意见","批示时间",  "备注"," 办公室主任处理意见 "};
			   fieldTypes=new String[]{"1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","4","3","1","1","1","1"};
			   fieldWidgetIds=new String[] {"","","","","","","","","","","","","","","","","","","","","","","130000","20000","","","",""};
			   fieldFlags=new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","1","1","0","0","0", "" };
			   fieldValues.add(jObj.getString("acceptFileRcfl"));
			   fieldValues.add(jObj.getString("acceptFileNumber"));
			   fieldValues.add(jObj.getString("acceptFileSecret"));
			   fieldValues.add(jObj.getString("acceptFileSerNumber"));
			   fieldValues.add(jObj.getString("acceptFileExigence"));
			   fieldValues.add(jObj.getString("acceptFileTitle"));
			   fieldValues.add(jObj.getString("acceptFileUnit"));
			   fieldValues.add(jObj.getString("acceptFileTime"));
			   fieldValues.add(jObj.getString("acceptFileContent_ext"));
			   fieldValues.add(jObj.getString("acceptFileRegister"));
			   //领导批示意见
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   
			   fieldValues.add(jObj.getString("acceptFileUrge"));
			   fieldValues.add(jObj.getString("acceptFileUrgeTime"));
			   fieldValues.add(jObj.getString("acceptFileUrgeIdea"));
			   fieldValues.add(jObj.getString("acceptFileUnderTake"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeTime"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeResult"));
			   fieldValues.add(jObj.getString("acceptFileFinish"));
			   fieldValues.add(jObj.getString("acceptFileFinishTime"));
			   // Only '0' maps to 否; any other value, including an empty string, shows as 是.
			   fieldValues.add(jObj.getString("acceptFileIsComplete").equals("0")?"否":"是");
			   fieldValues.add(jObj.getString("acceptFileXBZR"));
			   fieldValues.add(jObj.getString("acceptFileZRSJ"));
			   fieldValues.add("");
			   String tj=jObj.getString("acceptFileZRSFTG");
			   // Three-way mapping: null or empty shows nothing, '0' shows 否, anything else shows
			   // 是, so '1' displays 是.
			   fieldValues.add((tj==null || tj.equals(""))?"":(tj.equals("0"))?"否":"是");
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add(jObj.getString("acceptFileLDSJ"));
			   fieldValues.add(jObj.getString("dispatcacceptFileBzhBz"));
			   fieldValues.add(jObj.getString("acceptFilexbzr"));
			   //初始化校办主任做批注，有单选框
			   hasRadioGroup=true;
			   hasThirdRadio=false;
			   hasCheckGroup=false;
			   hasSpinner=false;
			   FormBuilder fm=new FormBuilder();
			   // Passes the spinner labels received as intent extras; this branch does not rebuild
			   // them.
			   fm.setOptions(spinnerLabels);
			   fm.buildForm(this, fieldLabels, fieldValues, dataTable,fieldTypes,fieldWidgetIds,fieldFlags);
			   headerText.setText("校办主任签批");
			   downloadUrl=jObj.getString("downURL");
			   contentExt=jObj.getString("acceptFileContent_ext");
			   pageStatus="2";
			//OA收文-其他处室会签
		   }else if(statusIds[2].equals(cainId)){
			   // 25 rows ending with radio 20000 on 是否通过 and opinion widget 130000 on the last
			   // row. The radio gets its listener because hasRadioGroup is true here.
			   fieldLabels=new String[]{"来文分类","来文字号","来文密级","收文号","紧急程度","来文标题","来文机关","来文时间","来文原件","登记人","领导批示意见","督办催办人","督办催办时间","督办催办意见","承办人","办理时间","办理结果","归档人","归档时间","是否归档","校领导","批示时间","领导意见","是否通过","办公室主任意见"};
			   fieldTypes=new String[]{"1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","3","4"};
			   fieldWidgetIds=new String[] {"","","","","","","","","","","","","","","","","","","","","","","","20000","130000"};
			   fieldFlags=new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","1","1"};
			   fieldValues.add(jObj.getString("acceptFileRcfl"));
			   fieldValues.add(jObj.getString("acceptFileNumber"));
			   fieldValues.add(jObj.getString("acceptFileSecret"));
			   fieldValues.add(jObj.getString("acceptFileSerNumber"));
			   fieldValues.add(jObj.getString("acceptFileExigence"));
			   fieldValues.add(jObj.getString("acceptFileTitle"));
			   fieldValues.add(jObj.getString("acceptFileUnit"));
			   fieldValues.add(jObj.getString("acceptFileTime"));
			   fieldValues.add(jObj.getString("acceptFileContent_ext"));
			   fieldValues.add(jObj.getString("acceptFileRegister"));
			   //领导批示意见
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add(jObj.getString("acceptFileUrge"));
			   fieldValues.add(jObj.getString("acceptFileUrgeTime"));
			   fieldValues.add(jObj.getString("acceptFileUrgeIdea"));
			   fieldValues.add(jObj.getString("acceptFileUnderTake"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeTime"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeResult"));
			   fieldValues.add(jObj.getString("acceptFileFinish"));
			   fieldValues.add(jObj.getString("acceptFileFinishTime"));
			   fieldValues.add(jObj.getString("acceptFileIsComplete").equals("0")?"否":"是");
			   
			   fieldValues.add(jObj.getString("acceptFileXLD"));
			   fieldValues.add(jObj.getString("acceptFileLDSJ"));
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add("");
			   fieldValues.add(jObj.getString("acceptFilexbzr"));

			   hasRadioGroup=true;
			   hasThirdRadio=false;
			   hasCheckGroup=false;
			   hasSpinner=false;	
			   canSubmit=false;
			   FormBuilder fm=new FormBuilder();
			   fm.buildForm(this, fieldLabels, fieldValues, dataTable,fieldTypes,fieldWidgetIds,fieldFlags);
			   headerText.setText("其他处室会签");
			   downloadUrl=jObj.getString("downURL");
			   contentExt=jObj.getString("acceptFileContent_ext");
			   pageStatus="3";
		   //OA收文-分管领导签阅
		   }else if(statusIds[3].equals(cainId)){
			   // Every row with a type uses '1' and no widget id, and hasRadioGroup stays false.
			   // The hookup section therefore looks up no radio group for this step.
			   fieldLabels=new String[]{"来文分类","来文字号","来文密级","收文号","紧急程度","来文标题","来文机关","来文时间","来文原件","登记人","领导批示意见","督办催办人","督办催办时间","督办催办意见","承办人","办理时间","办理结果","归档人","归档时间","是否归档","校领导","批示时间","领导意见","批示是否通过","处室查看人意见"};
			   fieldTypes=new String[]{"1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1",""};
			   fieldWidgetIds=new String[] {"","","","","","","","","","","","","","","","","","","","","","","","","","",""};
			   fieldFlags=new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0"};
			   fieldValues.add(jObj.getString("acceptFileRcfl"));
			   fieldValues.add(jObj.getString("acceptFileNumber"));
			   fieldValues.add(jObj.getString("acceptFileSecret"));
			   fieldValues.add(jObj.getString("acceptFileSerNumber"));
			   fieldValues.add(jObj.getString("acceptFileExigence"));
			   fieldValues.add(jObj.getString("acceptFileTitle"));
			   fieldValues.add(jObj.getString("acceptFileUnit"));
			   fieldValues.add(jObj.getString("acceptFileTime"));
			   fieldValues.add(jObj.getString("acceptFileContent_ext"));
			   fieldValues.add(jObj.getString("acceptFileRegister"));
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add(jObj.getString("acceptFileUrge"));
			   fieldValues.add(jObj.getString("acceptFileUrgeTime"));
			   fieldValues.add(jObj.getString("acceptFileUrgeIdea"));
			   fieldValues.add(jObj.getString("acceptFileUnderTake"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeTime"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeResult"));
			   fieldValues.add(jObj.getString("acceptFileFinish"));
			   fieldValues.add(jObj.getString("acceptFileFinishTime"));
			   fieldValues.add(jObj.getString("acceptFileIsComplete").equals("0")?"否":"是");
			   fieldValues.add(jObj.getString("acceptFileXLD"));
			   fieldValues.add(jObj.getString("acceptFileLDSJ"));
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   // acceptFileLDSFTG follows the same rule as the archive flag: '0' shows 否 and
			   // anything else shows 是.
			   fieldValues.add(jObj.getString("acceptFileLDSFTG").equals("0")?"否":"是");
			   fieldValues.add(jObj.getString("acceptFileCS"));
			   hasRadioGroup=false;
			   //初始化分管领导做批注，没有单选框
			   hasThirdRadio=false;
			   hasCheckGroup=false;
			   hasSpinner=false;	
			   canSubmit=false;
			   FormBuilder fm=new FormBuilder();
			   fm.buildForm(this, fieldLabels, fieldValues, dataTable,fieldTypes,fieldWidgetIds,fieldFlags);
			   headerText.setText("分管领导签阅");
			   hasRadioGroup=false;
			   downloadUrl=jObj.getString("downURL");
			   contentExt=jObj.getString("acceptFileContent_ext");
			   pageStatus="4";
		   //OA收文-校领导批示
		   }else if(statusIds[4].equals(cainId)){
			   // 28 rows. Opinion widget 130000 is on 领导意见, radio 20000 on 批示是否通过 and radio 150000
			   // on the 误投 row, and the last two get listeners below.
			   fieldLabels=new String[]{"来文分类","来文字号","来文密级","收文号","紧急程度","来文标题","来文机关","来文时间","来文原件","登记人","领导批示意见","督办催办人","督办催办时间","督办催办意见","承办人","办理时间","办理结果","归档人","归档时间","是否归档","主任签批时间","两办主任","校领导","批示时间","领导意见","批示是否通过","是误投文件","处室查看人意见"};
			   fieldTypes=new String[]{"1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","4","3","3","1"};
			   fieldWidgetIds=new String[] {"","","","","","","","","","","","","","","","","","","","","","","","","130000","20000","150000",""};
			   fieldFlags=new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","1","1","1","0"};
			   fieldValues.add(jObj.getString("acceptFileRcfl"));
			   fieldValues.add(jObj.getString("acceptFileNumber"));
			   fieldValues.add(jObj.getString("acceptFileSecret"));
			   fieldValues.add(jObj.getString("acceptFileSerNumber"));
			   fieldValues.add(jObj.getString("acceptFileExigence"));
			   fieldValues.add(jObj.getString("acceptFileTitle"));
			   fieldValues.add(jObj.getString("acceptFileUnit"));
			   fieldValues.add(jObj.getString("acceptFileTime"));
			   fieldValues.add(jObj.getString("acceptFileContent_ext"));
			   fieldValues.add(jObj.getString("acceptFileRegister"));
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add(jObj.getString("acceptFileUrge"));
			   fieldValues.add(jObj.getString("acceptFileUrgeTime"));
			   fieldValues.add(jObj.getString("acceptFileUrgeIdea"));
			   fieldValues.add(jObj.getString("acceptFileUnderTake"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeTime"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeResult"));
			   fieldValues.add(jObj.getString("acceptFileFinish"));
			   fieldValues.add(jObj.getString("acceptFileFinishTime"));
			   fieldValues.add(jObj.getString("acceptFileIsComplete").equals("0")?"否":"是");
			   fieldValues.add(jObj.getString("acceptFileZRSJ"));
			   fieldValues.add(jObj.getString("acceptFileXBZR"));
			   fieldValues.add(jObj.getString("acceptFileXLD"));
			   fieldValues.add(jObj.getString("acceptFileLDSJ"));
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add("");
			   fieldValues.add("");
			   fieldValues.add(jObj.getString("acceptFileCS"));
			   // The only branch that sets hasSecondRadio. It does not touch hasThirdRadio,
			   // hasCheckGroup or hasSpinner, so those keep their current values.
			   hasSecondRadio=true;
			   hasRadioGroup=true;
			   FormBuilder fm=new FormBuilder();
			   fm.buildForm(this, fieldLabels, fieldValues, dataTable,fieldTypes,fieldWidgetIds,fieldFlags);
			   headerText.setText("校领导批示");
			   downloadUrl=jObj.getString("downURL");
			   contentExt=jObj.getString("acceptFileContent_ext");
			   pageStatus="5";
		   //OA收文-校办
		   }else if(statusIds[5].equals(cainId)){
			   // The row order differs from the other steps, with 收文号 second. 是否归档 is widget
			   // 40000, which the spinner hookup needs, and 是否公开 is radio 70000 for the
			   // hasCheckGroup hookup.
			   fieldLabels=new String[]{"来文分类","收文号","来文密级","来文字号","紧急程度","来文标题","来文机关","来文时间","来文原件","登记人","主任签批意见","校领导","领导意见","督办催办人","督办催办时间","承办人","办理时间","督办催办意见","办理结果","校办处理人","是否归档","归档时间","是否公开"};
			   fieldTypes=new String[]{"1","2","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","5","1","3"};
			   fieldWidgetIds=new String[] {"","10000","","","","","","","","","","","","","","","","","","","40000","","70000"};
			   fieldFlags=new String[]{"0","1","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","1","0","1"};
			   fieldValues.add(jObj.getString("acceptFileRcfl"));
			   fieldValues.add(jObj.getString("acceptFileSerNumber"));
			   fieldValues.add(jObj.getString("acceptFileSecret"));
			   fieldValues.add(jObj.getString("acceptFileNumber"));
			   fieldValues.add(jObj.getString("acceptFileExigence"));
			   fieldValues.add(jObj.getString("acceptFileTitle"));
			   fieldValues.add(jObj.getString("acceptFileUnit"));
			   fieldValues.add(jObj.getString("acceptFileTime"));
			   fieldValues.add(jObj.getString("acceptFileContent_ext"));
			   fieldValues.add(jObj.getString("acceptFileRegister"));
			   
			   fieldValues.add(jObj.getString("acceptFileZRYJ"));
			   fieldValues.add(jObj.getString("acceptFileXLD"));
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add(jObj.getString("acceptFileUrge"));
			   fieldValues.add(jObj.getString("acceptFileUrgeTime"));
			   fieldValues.add(jObj.getString("acceptFileUnderTake"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeTime"));
			   fieldValues.add(jObj.getString("acceptFileUrgeIdea"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeResult"));
			   fieldValues.add(jObj.getString("acceptSchoolMan"));
			   fieldValues.add("");
			   fieldValues.add(jObj.getString("acceptFileFinishTime"));
			   fieldValues.add("");
			   //初始化校办主任做批注，有单选框
			   hasCheckGroup=true;
			   canSubmit=false;
			   FormBuilder fm=new FormBuilder();
			   //“是否归档”的初始选项
			   List inIds=new ArrayList();
			   Map inMap1=new HashMap();
			   hasArchiveOption=true;
			   inMap1.put("spinnerListStr", "归档");
			   inMap1.put("spinnerListIDStr", "1");
			   inIds.add(inMap1);
			   Map inMap2=new HashMap();
			   inMap2.put("spinnerListStr", "不归档，送承办督办");
			   inMap2.put("spinnerListIDStr", "2");
			   inIds.add(inMap2);
			   Map inMap3=new HashMap();
			   inMap3.put("spinnerListStr", "不归档，返回");
			   inMap3.put("spinnerListIDStr", "3");
			   inIds.add(inMap3);
			   setSpinnerData(inIds);
			   hasSpinner=true;
			   fm.setOptions(spinnerLabels);
			   fm.buildForm(this, fieldLabels, fieldValues, dataTable,fieldTypes,fieldWidgetIds,fieldFlags);
			   headerText.setText("校办");
			   downloadUrl=jObj.getString("downURL");
			   contentExt=jObj.getString("acceptFileContent_ext");
			   pageStatus="6";
		   //OA收文-督办催办 
		   }else if(statusIds[6].equals(cainId)){
			   // 20 rows, read-only except the 督办催办意见 row, which is opinion widget 130000.
			   fieldLabels=new String[]{"来文分类","来文字号","来文密级","收文号","紧急程度","来文标题","来文机关","来文时间","来文原件","登记人","校领导","领导意见","归档人","是否归档","归档时间","督办催办人","督办催办意见","承办人","办理时间","办理结果"};
			   fieldTypes=new String[]{"1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","4","1","1","1"};
			   fieldWidgetIds=new String[] {"","","","","","","","","","","","","","","","","130000","","",""};
			   fieldFlags=new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","1","0","0","0"};
			   fieldValues.add(jObj.getString("acceptFileRcfl"));
			   fieldValues.add(jObj.getString("acceptFileNumber"));
			   fieldValues.add(jObj.getString("acceptFileSecret"));
			   fieldValues.add(jObj.getString("acceptFileSerNumber"));
			   fieldValues.add(jObj.getString("acceptFileExigence"));
			   fieldValues.add(jObj.getString("acceptFileTitle"));
			   fieldValues.add(jObj.getString("acceptFileUnit"));
			   fieldValues.add(jObj.getString("acceptFileTime"));
			   fieldValues.add(jObj.getString("acceptFileContent_ext"));
			   fieldValues.add(jObj.getString("acceptFileRegister"));
			   fieldValues.add(jObj.getString("acceptFileXLD"));
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add(jObj.getString("acceptFileFinish"));
			   //servlet传回的是数字（1/2/3），需要转换成字符串显示
			   String fvTmp=jObj.getString("acceptFileIsComplete");
			   // Only 1, 2 and 3 are mapped to text; any other integer stays as its digits. A
			   // value like "" or "x" throws NumberFormatException and ends the parse with '1'.
			   switch(Integer.parseInt(fvTmp)){
			   case 1:fvTmp="归档";
			   break;
			   case 2:fvTmp="不归档，送承办督办";
			   break;
			   case 3:fvTmp="不归档，返回";
			   break;
			   }
			   fieldValues.add(fvTmp);
			   fieldValues.add(jObj.getString("acceptFileFinishTime"));
			   fieldValues.add(jObj.getString("acceptFileUrge"));
			   fieldValues.add(jObj.getString("acceptFileUrgeIdea"));
			   fieldValues.add(jObj.getString("acceptFileUnderTake"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeTime"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeResult"));
			   FormBuilder fm=new FormBuilder();
			   fm.buildForm(this, fieldLabels, fieldValues, dataTable,fieldTypes,fieldWidgetIds,fieldFlags);
			   headerText.setText("督办催办");
			   downloadUrl=jObj.getString("downURL");
			   contentExt=jObj.getString("acceptFileContent_ext");
			   pageStatus="7";
		   //OA收文-有关职能部门阅办
		   }else if(statusIds[7].equals(cainId)){
			   // Same rows as status 7 plus a final 处室阅办意见 row filled from acceptFileCS.
			   fieldLabels=new String[]{"来文分类","来文字号","来文密级","收文号","紧急程度","来文标题","来文机关","来文时间","来文原件","登记人","校领导","领导意见","归档人","是否归档","归档时间","督办催办人","督办催办意见","承办人","办理时间","办理结果","处室阅办意见"};
			   fieldTypes=new String[]{"1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","4","1","1","1","1"};
			   fieldWidgetIds=new String[] {"","","","","","","","","","","","","","","","","130000","","","",""};
			   fieldFlags=new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","1","0","0","0","0"};
			   fieldValues.add(jObj.getString("acceptFileRcfl"));
			   fieldValues.add(jObj.getString("acceptFileNumber"));
			   fieldValues.add(jObj.getString("acceptFileSecret"));
			   fieldValues.add(jObj.getString("acceptFileSerNumber"));
			   fieldValues.add(jObj.getString("acceptFileExigence"));
			   fieldValues.add(jObj.getString("acceptFileTitle"));
			   fieldValues.add(jObj.getString("acceptFileUnit"));
			   fieldValues.add(jObj.getString("acceptFileTime"));
			   fieldValues.add(jObj.getString("acceptFileContent_ext"));
			   fieldValues.add(jObj.getString("acceptFileRegister"));
			   fieldValues.add(jObj.getString("acceptFileXLD"));
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add(jObj.getString("acceptFileFinish"));
			   //servlet传回的是数字（1/2/3），需要转换成字符串显示
			   String fvTmp=jObj.getString("acceptFileIsComplete");
			   // Same mapping and failure rule as in status 7.
			   switch(Integer.parseInt(fvTmp)){
			   case 1:fvTmp="归档";
			   break;
			   case 2:fvTmp="不归档，送承办督办";
			   break;
			   case 3:fvTmp="不归档，返回";
			   break;
			   }
			   fieldValues.add(fvTmp);
			   fieldValues.add(jObj.getString("acceptFileFinishTime"));
			   fieldValues.add(jObj.getString("acceptFileUrge"));
			   fieldValues.add(jObj.getString("acceptFileUrgeIdea"));
			   fieldValues.add(jObj.getString("acceptFileUnderTake"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeTime"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeResult"));
			   fieldValues.add(jObj.getString("acceptFileCS"));
			   FormBuilder fm=new FormBuilder();
			   fm.buildForm(this, fieldLabels, fieldValues, dataTable,fieldTypes,fieldWidgetIds,fieldFlags);
			   headerText.setText("有关职能部门阅办");
			   hasRadioGroup=false;
			   canSubmit=false;
			   downloadUrl=jObj.getString("downURL");
			   contentExt=jObj.getString("acceptFileContent_ext");
			   pageStatus="8";
		   //OA收文-相关部门阅办
		   }else if(statusIds[8].equals(cainId)){
			   // 19 rows. The last two values are empty, for the 20000 radio on 是否办理 and the
			   // 130000 opinion widget on the final row.
			   fieldLabels=new String[]{"来文分类","来文机关","紧急程度","来文密级","来文字号","收文号","来文时间","登记人","办公室主任处理意见","承办人","办理结果","办理时间","督办催办人","督办催办意见","督办催办时间","主任签批意见 ","领导意见  ","是否办理","办理结果"};
			   fieldTypes=new String[]{"1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","1","3","4"};
			   fieldWidgetIds=new String[] {"","","","","","","","","","","","","","","","","","20000","130000"};
			   fieldFlags=new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","1","1"};
			   fieldValues.add(jObj.getString("acceptFileRcfl"));
			   fieldValues.add(jObj.getString("acceptFileUnit"));
			   fieldValues.add(jObj.getString("acceptFileExigence"));
			   fieldValues.add(jObj.getString("acceptFileSecret"));
			   fieldValues.add(jObj.getString("acceptFileNumber"));
			   fieldValues.add(jObj.getString("acceptFileSerNumber"));
			   fieldValues.add(jObj.getString("acceptFileTime"));
			   fieldValues.add(jObj.getString("acceptFileRegister"));
			   //办公室主任处理意见默认无数据
			   fieldValues.add("");
			   fieldValues.add(jObj.getString("acceptFileUnderTake"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeResult"));
			   fieldValues.add(jObj.getString("acceptFileUnderTakeTime"));
			   fieldValues.add(jObj.getString("acceptFileUrge"));
			   fieldValues.add(jObj.getString("acceptFileUrgeIdea"));
			   fieldValues.add(jObj.getString("acceptFileUrgeTime"));
			   fieldValues.add(jObj.getString("acceptFileZRYJ"));
			   fieldValues.add(jObj.getString("acceptFileLDYJ"));
			   fieldValues.add("");
			   fieldValues.add("");
			   FormBuilder fm=new FormBuilder();
			   fm.buildForm(this, fieldLabels, fieldValues, dataTable,fieldTypes,fieldWidgetIds,fieldFlags);
			   headerText.setText("相关部门阅办 ");
			   hasRadioGroup=false;
			   canSubmit=false;
			   downloadUrl=jObj.getString("downURL");
			   contentExt=jObj.getString("acceptFileContent_ext");
			   pageStatus="9";
		   }
		   // The ids looked up here are ones buildForm received in fieldWidgetIds, so these calls
		   // must follow it. If a flag is true but the current form lacks that id, findViewById
		   // yields null, the call on it throws, and the result is '1'.
		   if(hasRadioGroup){
				RadioGroup rbgroup=(RadioGroup)findViewById(20000);
				rbgroup.setOnCheckedChangeListener(new YesCheckedListener(this));   
			  }
			   if(hasThirdRadio){
					RadioGroup rbgroup=(RadioGroup)findViewById(80000);
					rbgroup.setOnCheckedChangeListener(new SetDFlagListener(this));   
				  }
			   if(hasCheckGroup){
					RadioGroup rbgroup=(RadioGroup)findViewById(70000);
					rbgroup.setOnCheckedChangeListener(new SetEFlagListener(this));   
				  }
			   if(hasSecondRadio){
					RadioGroup rbgroup=(RadioGroup)findViewById(150000);
					rbgroup.setOnCheckedChangeListener(new SetVFlagListener(this));   
				  }
			   if(hasSpinner){
				   Spinner spinner=(Spinner)findViewById(40000);
				   spinner.setOnItemSelectedListener(new SpinnerSelectListener2(this));
			   }
			   //控制底部按钮显示情况
			   configureButtons(pageStatus,this);
			   // From here smsContent no longer holds the reply; it carries the status code '0',
			   // and the catch puts '1' there instead.
			   smsContent="0";
		}catch (Exception e) {
			smsContent="1";
		}
		
		resultMap.put("SUCCESS", smsContent);
		return resultMap;
	}   
	
   	/**
   	 * Decrypts a reply listing next steps. It either asks the user to pick one of two branch rows
   	 * in a popup, or opens OASWAddActivity with the people who can be chosen for each step.
   	 * SUCCESS is '0' after either path or the early exit, and '1' if anything throws.
   	 */
   	public final Map handleTableList(String inMsg){		
		Map resultMap=new HashMap();
		try{
			inMsg=CryptoUtils.decrypt(inMsg,AppConfig.encryptionKey.getBytes());
			JSONObject jObj= new JSONObject(inMsg);
			// All four lists are cleared or created before parsing, so their positions line up
			// only with the current reply.
			if(titleList==null){
				titleList=new ArrayList();
			}else{
				titleList.clear();
			}
			if(groupList==null){
				groupList = new ArrayList();
			}else{
				groupList.clear();
			}
			if(surrIdList==null){
				surrIdList = new ArrayList();
			}else{
				surrIdList.clear();
			}
	 		if(cainIdList==null){
	 			cainIdList = new ArrayList();
			}else{
				cainIdList.clear();
			}
			boolean hasValue=false;
			
			// Only a success value of exactly "1" leads to the table; any other value opens
			// OASWActivity.
			if(jObj.getString("success").equals("1")){
				String tableStr="";
				try {
					tableStr=jObj.getString("tableList");
					// A missing or empty table ("", "[]" or "{}") sends the user back to
					// OASWActivity and returns '0' at once, leaving the four lists empty.
					if (tableStr==null||tableStr.equals("")||tableStr.equals("[]")||tableStr.equals("{}")) {
						Intent back2MainIntent = new Intent(OASW_NewInfoActivity.this, OASWActivity.class);
						startActivity(back2MainIntent);
						resultMap.put("SUCCESS", "0");
						return resultMap;
					}
				} catch (Exception e) {
					Intent back2MainIntent = new Intent(OASW_NewInfoActivity.this, OASWActivity.class);
					startActivity(back2MainIntent);
				}
				JSONArray tableList=new JSONArray(tableStr);

				detailRows=new ArrayList();
				for (int i = 0; i < tableList.length(); i++) {
					JSONObject dataRow=(JSONObject)(tableList.get(i));
					//标题含">>>"的行是待选择的流转分支，需要弹窗选择
					if(dataRow.getString("cainCaption").indexOf(">>>")>0 ){
						// indexOf(">>>") > 0 needs the marker after the first character, so a
						// caption that starts with the marker is handled as an ordinary row.
						hasValue=true;
						// A new list for each branch row keeps the groupList entries separate;
						// cainCaption lands at index 4.
						detailRows=new ArrayList();
						detailRows.add(dataRow.getString("cadt_cpdtID"));
						detailRows.add(dataRow.getString("cadt_cainID"));
						detailRows.add(dataRow.getString("cadtID"));
						detailRows.add(dataRow.getString("activityID"));
						detailRows.add(dataRow.getString("cainCaption"));
						groupList.add(detailRows);
					}else{
						titleList.add(dataRow.getString("cainCaption"));
						// selectMan holds a JSON array as text and is parsed just below; a row
						// without that key throws and the whole call returns '1'.
						String selectMan=dataRow.getString("selectMan");
						cainIdList.add(dataRow.getString("cadt_cainID"));
						cpinId=dataRow.getString("cain_cpinID");
						beforeHandle=dataRow.getString("beforeHd");
						
						JSONArray nestedState=new JSONArray(selectMan);
						List addmanGroup = new ArrayList();
						List surrIdTmp = new ArrayList();//用来存放人SuinID信息（为了统一传给下级Activity-OASWAddActivity）
						for (int j = 0; j < nestedState.length(); j++) {
							JSONObject dataRowInfo=(JSONObject)(nestedState.get(j));
							// Names and surr_suinID values are added in the same loop, so position
							// j in addmanGroup and in surrIdTmp is the same person.
							addmanGroup.add(dataRowInfo.getString("UserName")+"("+dataRowInfo.getString("DepName")+")");
							surrIdTmp.add(dataRowInfo.getString("surr_suinID"));
						}
						groupList.add(addmanGroup);
						//和addmanGroup的操作类似，记录可选人的ID数据
						surrIdList.add(surrIdTmp);
					}
				}
				// Any occurrence of "selectMan" after the first character of the decrypted text
				// clears hasValue. The popup therefore opens only for replies that never contain
				// that word.
				if(inMsg.toString().indexOf("selectMan")>0){
					hasValue=false;
				}
				
			}else{
				Intent backToFW=new Intent(OASW_NewInfoActivity.this, OASWActivity.class);
				startActivity(backToFW);
				hasValue=false;
			}
			if(hasValue){
				LayoutInflater layoutInflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);    
			    View popView = layoutInflater.inflate(R.layout.oa_fw_pop, null,false);  
			    
			    Display disp = getWindowManager().getDefaultDisplay();    
		        int windowPopupWidth = disp.getWidth() - 40;    
		        // Integer division comes first, giving about half the screen height. A 1285-pixel
		        // display yields 1285/10 = 128, then 128*5 = 640; the width is the display width
		        // less 40.
		        int windowPopupHeight = disp.getHeight()/10*5;    
			    PopupWindow fiPopupWindow=new PopupWindow(popView,windowPopupWidth,windowPopupHeight, true); 
			    RadioButton giveButton=(RadioButton)popView.findViewById(R.id.oa_fw_pop_radioButton1);
			    // Reads captions from the first two groupList entries, so there must be at least
			    // two and both must be branch rows with a caption at index 4. The marker is
			    // stripped wherever it occurs, so "A>>>B" shows as "AB".
			    giveButton.setText(((String)(((List)groupList.get(0)).get(4))).replace(">>>", ""));
			    RadioButton returnButton=(RadioButton)popView.findViewById(R.id.oa_fw_pop_radioButton2);
			    returnButton.setText(((String)(((List)groupList.get(1)).get(4))).replace(">>>", ""));
			    // The two radio buttons get separate listeners, and the confirm button gets
			    // another that is constructed with this activity.
			    giveButton.setOnClickListener(new SetFlagZeroListener(this));
			    returnButton.setOnClickListener(new SetFlagOneListener(this));
		        Button dbtTest=(Button)popView.findViewById(R.id.dbtnOkdel);   
		        dbtTest.setOnClickListener(new DismissPopupListener(this, fiPopupWindow));   
		        Button dbtTest2=(Button)popView.findViewById(R.id.dbtnOkCommit);   
		        dbtTest2.setOnClickListener(new SubmitRequestListener(this));
		        // The popup is focusable (last constructor argument true) and is centred over the
		        // view with id kiettt, which must exist in the current layout.
		        fiPopupWindow.showAtLocation((View) findViewById(R.id.kiettt), Gravity.CENTER, 0, 0); 
			}else{
				// Here cadt_cainID carries the list of next-step ids in title order, while the
				// current step's id travels as old_cadt_cainID.
				Intent nextActivity=new Intent(OASW_NewInfoActivity.this,OASWAddActivity.class);
				nextActivity.putExtra("mainId",mainId);
				nextActivity.putStringArrayListExtra("cadt_cainID",(ArrayList)cainIdList);
				nextActivity.putExtra("old_cadt_cainID",cainId);
				nextActivity.putExtra("beforeHd",beforeHandle);
				nextActivity.putExtra("cain_cpinID",cpinId);
				
				nextActivity.putStringArrayListExtra("titles",(ArrayList)titleList);
				// groupList becomes the items and surrIdList the headers, and both keep the row
				// order of the reply, which is also the order of titles.
				ResponseData pvo=new ResponseData();
				pvo.setItems(groupList);
				pvo.setHeaders(surrIdList);
				nextActivity.putExtra("listObj",pvo);
				startActivity(nextActivity);
			}
			resultMap.put("SUCCESS", "0");
		}catch (Exception e) {
			e.printStackTrace();
			resultMap.put("SUCCESS", "1");
		}
			return resultMap;
	}
	
	/**
	 * Decrypts the result of a submission and shows a success or failure dialog, first routing any
	 * reply that mentions selectMan through handleTableList. SUCCESS is '0' once the dialog is
	 * shown and '1' if decryption or JSON parsing throws.
	 */
	public final Map showSubmitResult(String inMsg){
		Map resultMap=new HashMap();
		try{
			String result=CryptoUtils.decrypt(inMsg,AppConfig.encryptionKey.getBytes());
			//显示“确认”提示
			if(result.toString().indexOf("selectMan")>0){
				// Passes the still-encrypted inMsg, because handleTableList decrypts its own
				// input. The dialog below is still built afterwards.
				handleTableList(inMsg);
			}
				// Both outcomes show a dialog; only the message and the listener behind the OK
				// button differ.
				JSONObject jObj= new JSONObject(result);
				if(jObj.getString("success").equals("1")){
					AlertDialog isExit = new AlertDialog.Builder(OASW_NewInfoActivity.this)
						//设置对话框标题  
						.setTitle("提示")  
						//设置对话框显示的内容  
						.setMessage("提交成功！")  
						//设置对话框图标  
						.setIcon(android.R.drawable.ic_dialog_info)
						//设置对话框确定按钮以及监听  
						.setPositiveButton("确定", new OpenOASWListener(this))  
						.create();
					isExit.show();
				}else{
					AlertDialog isExit = new AlertDialog.Builder(OASW_NewInfoActivity.this)
					//设置对话框标题  
					.setTitle("提示")  
					//设置对话框显示的内容  
					.setMessage("提交失败！")  
					//设置对话框图标  
					.setIcon(android.R.drawable.ic_dialog_info)
					//设置对话框确定按钮以及监听  
					.setPositiveButton("确定", new OpenOASWHomeListener(this))  
					.create();
					isExit.show();
				}
			// '0' here means the reply was handled, not that the submission succeeded; the dialog
			// text tells the user which.
			resultMap.put("SUCCESS", "0");
		}catch (Exception e) {
			e.printStackTrace();
			resultMap.put("SUCCESS", "1");
		}
		
		return resultMap;
	}
   @Override  
   public boolean onKeyDown(int keyCode, KeyEvent event) {  
       // Back opens OASWActivity and finishes this screen. Returning true keeps the default back
       // handling from also running, and every other key goes to the superclass.
       if (keyCode== KeyEvent.KEYCODE_BACK) {  
           Intent back2MainIntent=new Intent(OASW_NewInfoActivity.this,OASWActivity.class);
           startActivity(back2MainIntent);   
           OASW_NewInfoActivity.this.finish();
           return true;
       }  
       
       return super.onKeyDown(keyCode, event);  
   }  
}
