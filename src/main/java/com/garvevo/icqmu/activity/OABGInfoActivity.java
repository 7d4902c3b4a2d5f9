/*
 * Loads one approval record of a multi-step report workflow and builds a form for acting on it.
 * onCreate signs the record and category ids from the launching intent, builds a GBK request and
 * hands it to OABGInfoLoadCallback. loadApprovalForm turns a decrypted JSON reply into a form
 * whose columns depend on which workflow step the category id matches, then wires the submit,
 * reviewer, download and upload buttons. loadTableList decrypts a candidate-reviewer reply and
 * opens the person-picker screen that fits the step. Both parse methods return a map whose
 * "SUCCESS" entry is "0" once parsing finished and "1" on any exception. loadTableList reads
 * stepFlags, which only loadApprovalForm assigns, so it must run after it.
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
import com.garvevo.icqmu.activity.R;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.download.RequestParams;
import com.garvevo.mobile.download.UploadAction;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ResponseData;

/**
 * Holds the state shared by the two parse methods and by the listeners, each of which is given
 * this activity.
 */
public class OABGInfoActivity extends Activity {
	/**
	 * Workflow step ids copied from AppConfig.idGroupFour in loadApprovalForm. Indexes 0 to 6 are
	 * read, so the array needs at least seven entries, and it stays null until that method runs.
	 */
	String[] stepFlags;
	String fileExt = "";
	/**
	 * Code "1" to "7" of the layout chosen by loadApprovalForm; the button visibility rules are
	 * keyed on it.
	 */
	String stepCode = "";
	// 原件下载地址
	String downloadUrl;
	String pageTitle = "";

	// 标题栏
	private TextView titleText;
	// 返回按钮
	private ImageButton backButton;

	// 请求地址
	String requestUrl = "";
	// 主记录ID
	String mainRecordId = "";
	// 类型ID
	String categoryId = "";
	private String previousStatusI = "";
	private String previousNoteJ = "";

	// 表格
	private TableLayout dataTable;
	private TextView headerText;
	/**
	 * Display values for the form, one per column in column order. The list is reused across loads
	 * by clearing it rather than replacing it.
	 */
	private List rowValues;
	String pendingTextB;
	private boolean isFormReady = false;

	/**
	 * Column headers. columnNames, rowTypes, columnExt, columnRequiredFlags and rowValues are
	 * parallel, so every layout must give all five the same length.
	 */
	private String[] columnNames;
	// 列类型
	private String[] rowTypes;
	// 列扩展，根据类型不同，各不相同。
	private String[] columnExt;
	String extraTextE = "0";
	// 列是否是必选项,0:非必填，1：必填。
	private String[] columnRequiredFlags;

	String statusCode = "0";

	String extraInfoF = "";
	private boolean isDraftMode = false;
	// 抄送选项的显示文本
	private List copyToOptions;
	/**
	 * Codes paired by position with copyToOptions: option 0 gives "0" and option 2 ("抄送党办主任")
	 * gives "2", matching how SPzr_lx is turned back into a label.
	 */
	List firstSpinnerValues;
	/**
	 * Codes paired by position with reviewLabels, so "不通过，返回上一步" at position 2 maps to "3".
	 */
	List reviewValueCodes;
	private List reviewLabels;
	private boolean hasReviewSpinner = false;
	/**
	 * True by default and set false only by the step-index-5 layout, which has no radio column to
	 * look up.
	 */
	private boolean hasRadioGroup = true;
	boolean isSpinnerEnabled = true;
	/**
	 * Elements 1 and 0 of tableList for the step at index 2, passed on as the "lingdao" and
	 * "jieshu" extras.
	 */
	String leaderJson = "";
	String endLeaderJson;

	/**
	 * Reviewer-group captions, one per tableList element. userIdLists and userNameLists hold one
	 * inner list per caption at the same index.
	 */
	private List cainTitles = null;
	private List userIdLists;
	private List userNameLists;

	/**
	 * Holds the cadt_cainID of the last tableList element read, because each loop pass overwrites
	 * it.
	 */
	private String cainId;

	String tempValueC = "";

	/**
	 * Parses the candidate-reviewer reply and opens the matching picker. The three lists are
	 * cleared or created first, so a second call never appends to old entries. When the reply's
	 * success is not "1", it opens OABGActivity and returns "0" without launching a picker. Any
	 * decrypt or JSON failure, including stepFlags still being null, returns "1".
	 */
	public final Map loadTableList(String result) {
		Map map = new HashMap();
		try {
			String decryResult = CryptoUtils.decrypt(result,
					AppConfig.encryptionKey.getBytes());
			Log.i("========ctent22222222=======", decryResult);

			JSONObject obj = new JSONObject(decryResult);
			String success;
			if (cainTitles == null) {
				cainTitles = new ArrayList();
			} else {
				cainTitles.clear();
			}
			if (userNameLists == null) {
				userNameLists = new ArrayList();
			} else {
				userNameLists.clear();
			}
			if (userIdLists == null) {
				userIdLists = new ArrayList();
			} else {
				userIdLists.clear();
			}

			// The server's own "success" flag, where "1" means data is present. It is separate
			// from the "SUCCESS" entry this method returns.
			success = obj.getString("success");

			if (success.equals("1")) {
				String s = "";
				try {
					s = obj.getString("tableList");

					// Starting OABGActivity does not stop this method; it goes on with s as read,
					// and a JSON error below ends in the catch with "1".
					if(s==null||s.equals("")){
						Intent intent1 = new Intent(this, OABGActivity.class);
						this.startActivity(intent1);
					}
				} catch (Exception e) {
					Intent intent1 = new Intent(this, OABGActivity.class);
					this.startActivity(intent1);

				}
				// The step at index 2 expects at least two elements. Element 0 is kept as
				// endLeaderJson and element 1 as leaderJson, both as JSON strings.
				if (stepFlags[2].equals(categoryId)) {
					JSONArray mainArray = new JSONArray(s);
					endLeaderJson = mainArray.getJSONObject(0).toString();
					leaderJson = mainArray.getJSONObject(1).toString();
				}

				// For the steps at index 0, 4 and 5, each element carries a caption, a cadt_cainID
				// and a selectMan JSON array string of candidates.
				if (stepFlags[0].equals(categoryId)||stepFlags[4].equals(categoryId)
						||stepFlags[5].equals(categoryId)
						) {
					JSONArray mainArray = new JSONArray(s);
					for (int i = 0; i < mainArray.length(); i++) {
						JSONObject object = (JSONObject) mainArray.get(i);
						cainTitles.add(object.getString("cainCaption"));

						String string = object.getString("selectMan");
						cainId = object.getString("cadt_cainID");
						JSONArray secondArray = new JSONArray(string);
						List names = new ArrayList();
						List entries = new ArrayList();
						for (int j = 0; j < secondArray.length(); j++) {
							JSONObject secondObject = (JSONObject) secondArray
									.get(j);
							// Example: {"UserName":"U","DepName":"D","surr_suinID":"7"} adds
							// "U(D)" to names and "7" to entries at the same index. A picked
							// display position therefore maps back to its user id.
							names.add(secondObject.getString("UserName")
									+ "(" + secondObject.getString("DepName")
									+ ")");
							entries.add(secondObject.getString("surr_suinID"));
						}
						userNameLists.add(names);
						userIdLists.add(entries);

					}
				}

			} else {
				Intent intent1 = new Intent(this, OABGActivity.class);
				this.startActivity(intent1);
				map.put("SUCCESS", "0");
				return map;
			}
			// The picker launch runs only after every element has parsed. titles goes as a string
			// list extra, and the two nested lists travel in a ResponseData: items holds the names
			// and headers holds the ids.
			if (stepFlags[0].equals(categoryId)||stepFlags[4].equals(categoryId)
					||stepFlags[5].equals(categoryId)) {
				Intent intent1 = new Intent(this, OAAddPersonActivity.class);
				intent1.putExtra("mainId", mainRecordId);
				intent1.putExtra(AppConfig.cainIdTwoParam, cainId);
				intent1.putExtra(AppConfig.cainIdOneParam, categoryId);
				intent1.putExtra("OA", "2");

				// The cast holds because cainTitles is only ever created as an ArrayList above.
				intent1.putStringArrayListExtra("titles", (ArrayList) cainTitles);

				ResponseData dataX = new ResponseData();
				dataX.setItems(userNameLists);
				dataX.setHeaders(userIdLists);
				intent1.putExtra("listObj", dataX);
				this.startActivity(intent1);

			}
			// The step at index 2 uses a different picker, which takes the two raw JSON strings
			// instead of parsed lists.
			if (stepFlags[2].equals(categoryId)) {
				Intent intent1 = new Intent(this, OA_CZAddPersonActivity.class);
				intent1.putExtra("jieshu", endLeaderJson);
				intent1.putExtra("lingdao", leaderJson);
				intent1.putExtra("mainId", mainRecordId);
				intent1.putExtra("OA", "2");
				intent1.putExtra(AppConfig.cainIdOneParam, categoryId);
				this.startActivity(intent1);
			}

			// "0" here only means parsing finished; it does not say whether a picker was opened.
			map.put("SUCCESS", "0");

		} catch (Exception ee) {
			ee.printStackTrace();
			map.put("SUCCESS", "1");
		}

		return map;
	}

	/**
	 * Builds the form for the current record from the decrypted reply. downURL and SPFile_ext are
	 * stored first. categoryId is then compared with each stepFlags entry, and a matching block
	 * fills the five parallel arrays, calls FormBuilder.buildForm into dataTable and sets a local
	 * step code. The blocks are separate ifs, so if two entries were equal the later block would
	 * rebuild the form and its code would win. Any exception, such as a key missing for getString,
	 * returns "1" and skips every step after it.
	 */
	public final Map loadApprovalForm(String result) {
		Map map = new HashMap();
		try {
			String decryResult = CryptoUtils.decrypt(result,
					AppConfig.encryptionKey.getBytes());

			Log.i("=============QS cent===", decryResult);

			JSONObject obj = new JSONObject(decryResult);

			downloadUrl = obj.getString("downURL");
			fileExt = obj.getString("SPFile_ext");

			if (rowValues == null) {
				rowValues = new ArrayList();
			} else {
				rowValues.clear();
			}
			// Assigning stepFlags here is what lets loadTableList index it later.
			stepFlags = AppConfig.idGroupFour;

			String tempValueE = "";
			boolean spinnerEnabled = false;
			// Starts at "1", so when categoryId matches no entry the buttons still follow the
			// step-1 rules.
			String stepCode = "1";

			System.out.println(categoryId+"------------");
			System.out.println(stepFlags[4]+"------------");
			// Index 0 layout: 13 columns, including a type "3" column whose ext 20000 is the id
			// later looked up as a RadioGroup, and two required type "4" columns.
			if(stepFlags[0].equals(categoryId)){
				// 列头+列数据
				columnNames = new String[] { "标题(事由)", "原件", "拟稿人",
						"拟稿人部门", "拟稿时间","科长审核是否通过","科长审核意见", "部门领导","部门名称",  "部门领导审核是否通过","审批时间","审批意见","备注"  };
				rowTypes = new String[] {"1","1","1","1", "1", "3","4", "1",
						"1", "1", "1", "1","4"  };
				columnExt = new String[] { "", "", "","","","20000","10000","","","","","","30000"};
				columnRequiredFlags = new String[] { "0","0","0","0",  "0", "0","1", "0",
						"0", "0", "0", "0","1" };
				rowValues.add(obj.getString("SPTit"));
				rowValues.add(obj.getString("SPFile_ext"));
				rowValues.add(obj.getString("SPMan"));
				rowValues.add(obj.getString("SPMDep"));
				rowValues.add(obj.getString("SPTime"));
				// Blank placeholder for the radio column, which keeps the 13 values aligned with
				// the 13 headers.
				rowValues.add("");
				rowValues.add(obj.getString("SPKZYJ"));
				rowValues.add(obj.getString("SPLeader"));
				rowValues.add(obj.getString("SPLeaderDep"));
				// The flag conversion used throughout: "0" shows as "否" (no), and any other value,
				// even an empty string, shows as "是" (yes).
				tempValueE = obj.getString("SPLeaderYN");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);

				rowValues.add(obj.getString("SPYjTime"));
				rowValues.add(obj.getString("SPYj"));
				rowValues.add(obj.getString("SPbz"));

				FormBuilder fb = new FormBuilder();
				fb.buildForm(this, columnNames, rowValues, dataTable,
						rowTypes, columnExt, columnRequiredFlags);
				stepCode = "1";
			}
			// Index 2 layout: 16 columns ending in a required type "5" copy-to column. Its ext
			// 40000 is the id later used to find the Spinner.
			if(stepFlags[2].equals(categoryId)){
				// 列头+列数据
				columnNames = new String[] { "标题(事由)", "原件", "拟稿人",
						"拟稿人部门", "拟稿时间","科长","科长审核是否通过","科长审核意见","科长审批时间", "部门领导","部门名称",  "部门领导审核是否通过","审批时间","审批意见", "抄送两办主任","备注"  };
				rowTypes = new String[] {"1","1","1","1", "1", "1", "1", "1","1", "1",
						"1", "3", "1", "4", "5","4" };
				columnExt = new String[] { "", "", "","","","", "", "","", "",
						"", "20000","","10000","40000","30000"};
				columnRequiredFlags = new String[] { "0","0","0","0",  "0", "0","0", "0",
						"0", "0", "0", "0","0","1","1","1" };
				// Clearing drops values that an earlier matching block in this call may have
				// added, keeping the count equal to these 16 headers.
				rowValues.clear();
				rowValues.add(obj.getString("SPTit"));
				rowValues.add(obj.getString("SPFile_ext"));
				rowValues.add(obj.getString("SPMan"));
				rowValues.add(obj.getString("SPMDep"));
				rowValues.add(obj.getString("SPTime"));
				rowValues.add(obj.getString("SPKZ"));
				tempValueE = obj.getString("SPKZSH");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);
				rowValues.add(obj.getString("SPKZYJ"));
				rowValues.add(obj.getString("SPKZSJ"));
				rowValues.add(obj.getString("SPLeader"));
				rowValues.add(obj.getString("SPLeaderDep"));
				rowValues.add("");
				rowValues.add(obj.getString("SPYjTime"));
				rowValues.add(obj.getString("SPYj"));
				rowValues.add("");
				rowValues.add(obj.getString("SPbz"));


				FormBuilder fb = new FormBuilder();
				// The options are filled only once; later loads reuse the lists because they are
				// already non-empty.
				if (copyToOptions == null || copyToOptions.size() == 0) {
					copyToOptions = new ArrayList();
					copyToOptions.add("-请选择-");
					copyToOptions.add("抄送校办主任");
					copyToOptions.add("抄送党办主任");
				}
				if (firstSpinnerValues == null
						|| firstSpinnerValues.size() == 0) {
					firstSpinnerValues = new ArrayList();
					firstSpinnerValues.add("0");
					firstSpinnerValues.add("1");
					firstSpinnerValues.add("2");
				}
				fb.setOptions(copyToOptions);
				fb.buildForm(this, columnNames, rowValues, dataTable,
						rowTypes, columnExt, columnRequiredFlags);
				stepCode = "2";

				// Makes the code below attach OABGInfoSpinnerListener to the spinner with id
				// 40000.
				spinnerEnabled = true;
			}
			// Index 4 layout: 19 columns. The copy-to choice appears read-only, as a label decoded
			// from SPzr_lx.
			if(stepFlags[4].equals(categoryId)){
				// 列头+列数据
				columnNames = new String[] { "标题(事由)", "原件", "拟稿人",
						"拟稿人部门", "拟稿时间","科长","科长审核是否通过","科长审核意见","科长审批时间", "部门领导","部门名称",  "部门领导审核是否通过","审批时间","审批意见", "主送校领导","主送校领导是否批示","校领导批示","抄送两办主任","备注"  };
				rowTypes = new String[] {"1","1","1","1", "1", "1", "1", "1","1", "1",
						"1", "1", "1", "1", "1","3","4","1","4" };
				columnExt = new String[] { "", "", "","","","", "", "","", "",
						"","","", "","","20000","10000","","30000"};
				columnRequiredFlags = new String[] { "0","0","0","0",  "0", "0","0", "0",
						"0", "0", "0", "0","0","0","0","0","1","0","1" };
				rowValues.clear();
				rowValues.add(obj.getString("SPTit"));
				rowValues.add(obj.getString("SPFile_ext"));
				rowValues.add(obj.getString("SPMan"));
				rowValues.add(obj.getString("SPMDep"));
				rowValues.add(obj.getString("SPTime"));
				rowValues.add(obj.getString("SPKZ"));
				tempValueE = obj.getString("SPKZSH");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);
				rowValues.add(obj.getString("SPKZYJ"));
				rowValues.add(obj.getString("SPKZSJ"));
				rowValues.add(obj.getString("SPLeader"));
				rowValues.add(obj.getString("SPLeaderDep"));
				tempValueE = obj.getString("SPLeaderYN");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);

				rowValues.add(obj.getString("SPYjTime"));
				rowValues.add(obj.getString("SPYj"));


			    rowValues.add(obj.getString("SP_zsxld"));
				rowValues.add("");
				rowValues.add(obj.getString("SPxldps"));
				// "1" and "2" become the same labels as copyToOptions positions 1 and 2, and "0"
				// becomes blank. Any other code is shown unchanged.
				tempValueE = obj.getString("SPzr_lx");
				if(tempValueE.equals("0")){
					tempValueE = "";
				}else if(tempValueE.equals("1")){
					tempValueE = "抄送校办主任";
				}else if(tempValueE.equals("2")){
					tempValueE = "抄送党办主任";
				}
				rowValues.add(tempValueE);
				rowValues.add(obj.getString("SPbz"));


				FormBuilder fb = new FormBuilder();
				fb.buildForm(this, columnNames, rowValues, dataTable,
						rowTypes, columnExt, columnRequiredFlags);
				stepCode = "3";


			}
			// Index 6 layout: 21 columns, with a closing yes/no radio and the closing time
			// prefilled.
			if(stepFlags[6].equals(categoryId)){
				// 列头+列数据
				columnNames = new String[] { "标题(事由)", "原件", "拟稿人",
						"拟稿人部门", "拟稿时间","科长","科长审核是否通过","科长审核意见","科长审批时间", "部门领导","部门名称",  "部门领导审核是否通过","审批时间","审批意见", "主送校领导","主送校领导是否批示","校领导批示","是否可结案","结案时间","结案说明","备注"  };
				rowTypes = new String[] {"1","1","1","1", "1", "1", "1", "1","1", "1",
						"1", "1", "1", "1", "1","1","1","3","1","4","4" };
				columnExt = new String[] { "", "", "","","","", "", "","", "",
						"","","", "","","","","20000","","10000","30000"};
				columnRequiredFlags = new String[] { "0","0","0","0",  "0", "0","0", "0",
						"0", "0", "0", "0","0","0","0","0","0","0","0","1","1" };
				rowValues.clear();
				rowValues.add(obj.getString("SPTit"));
				rowValues.add(obj.getString("SPFile_ext"));
				rowValues.add(obj.getString("SPMan"));
				rowValues.add(obj.getString("SPMDep"));
				rowValues.add(obj.getString("SPTime"));
				rowValues.add(obj.getString("SPKZ"));
				tempValueE = obj.getString("SPKZSH");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);
				rowValues.add(obj.getString("SPKZYJ"));
				rowValues.add(obj.getString("SPKZSJ"));
				rowValues.add(obj.getString("SPLeader"));
				rowValues.add(obj.getString("SPLeaderDep"));
				tempValueE = obj.getString("SPLeaderYN");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);

				rowValues.add(obj.getString("SPYjTime"));
				rowValues.add(obj.getString("SPYj"));


			    rowValues.add(obj.getString("SP_zsxld"));
				tempValueE = obj.getString("SPzsxldifps");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);
				rowValues.add(obj.getString("SPxldps"));
				rowValues.add("");
				// The closing-time column gets the device's current time, formatted as yyyy-MM-dd
				// HH:mm:ss in the default time zone.
				Date now = new Date();
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String result2 = format.format(now);

				rowValues.add(result2);
				rowValues.add("");
				rowValues.add(obj.getString("SPbz"));



				FormBuilder fb = new FormBuilder();
				fb.buildForm(this, columnNames, rowValues, dataTable,
						rowTypes, columnExt, columnRequiredFlags);
				stepCode = "4";


			}
			// Index 1 layout: 11 columns. Here the section-chief time comes before the opinion,
			// unlike in the other layouts, and the values follow that order.
			if(stepFlags[1].equals(categoryId)){
				// 列头+列数据
				columnNames = new String[] { "标题(事由)", "原件", "拟稿人",
						"拟稿人部门", "拟稿时间","科长","科长审核是否通过","科长审批时间","科长审核意见","是否通过", "审批意见"};
				rowTypes = new String[] {"1","1","1","1", "1", "1", "1", "1","1", "3",
						"4" };
				columnExt = new String[] { "", "", "","","","", "", "","", "20000","10000"};
				columnRequiredFlags = new String[] { "0","0","0","0",  "0", "0","0", "0",
						"0", "0", "1"};
				rowValues.clear();
				rowValues.add(obj.getString("SPTit"));
				rowValues.add(obj.getString("SPFile_ext"));
				rowValues.add(obj.getString("SPMan"));
				rowValues.add(obj.getString("SPMDep"));
				rowValues.add(obj.getString("SPTime"));
				rowValues.add(obj.getString("SPKZ"));
				tempValueE = obj.getString("SPKZSH");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);
				rowValues.add(obj.getString("SPKZSJ"));
				rowValues.add(obj.getString("SPKZYJ"));
				rowValues.add("");
				rowValues.add(obj.getString("SPYj"));


				FormBuilder fb = new FormBuilder();
				fb.buildForm(this, columnNames, rowValues, dataTable,
						rowTypes, columnExt, columnRequiredFlags);
				stepCode = "5";
			}
			// Index 3 layout: 17 columns, ending with a required radio and a required type "4"
			// opinion column.
			if(stepFlags[3].equals(categoryId)){
				// 列头+列数据
				columnNames = new String[] { "标题(事由)", "原件", "拟稿人",
						"拟稿人部门", "拟稿时间","科长","科长审核是否通过","科长审核意见","科长审批时间", "部门领导","部门名称",  "部门领导审核是否通过","审批时间","审批意见", "备注","否完成批示","批示意见"  };
				rowTypes = new String[] {"1","1","1","1", "1", "1", "1", "1","1", "1",
						"1", "1", "1", "1", "1","3","4" };
				columnExt = new String[] { "", "", "","","","", "", "","", "",
						"","","", "","","20000","10000"};
				columnRequiredFlags = new String[] { "0","0","0","0",  "0", "0","0", "0",
						"0", "0", "0", "0","0","0","0","1","1" };
				rowValues.clear();
				rowValues.add(obj.getString("SPTit"));
				rowValues.add(obj.getString("SPFile_ext"));
				rowValues.add(obj.getString("SPMan"));
				rowValues.add(obj.getString("SPMDep"));
				rowValues.add(obj.getString("SPTime"));
				rowValues.add(obj.getString("SPKZ"));
				tempValueE = obj.getString("SPKZSH");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);
				rowValues.add(obj.getString("SPKZYJ"));
				rowValues.add(obj.getString("SPKZSJ"));
				rowValues.add(obj.getString("SPLeader"));
				rowValues.add(obj.getString("SPLeaderDep"));
				tempValueE = obj.getString("SPLeaderYN");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);

				rowValues.add(obj.getString("SPYjTime"));
				rowValues.add(obj.getString("SPYj"));
				rowValues.add(obj.getString("SPbz"));
				rowValues.add("");
				rowValues.add("");



				FormBuilder fb = new FormBuilder();
				fb.buildForm(this, columnNames, rowValues, dataTable,
						rowTypes, columnExt, columnRequiredFlags);
				stepCode = "6";
			}
			// Index 5 layout: 19 columns, ending in a required type "5" review spinner (ext 40000)
			// instead of a radio.
			if(stepFlags[5].equals(categoryId)){
				// 列头+列数据
				columnNames = new String[] { "标题(事由)", "原件", "拟稿人",
						"拟稿人部门", "拟稿时间","科长","科长审核是否通过","科长审核意见","科长审批时间", "部门领导","部门名称",  "部门领导审核是否通过","审批时间","审批意见", "主送校领导","主送校领导是否批示","校领导批示","备注","分管领导审核是否通过"  };
				rowTypes = new String[] {"1","1","1","1", "1", "1", "1", "1","1", "1",
						"1", "1", "1", "1", "1","1","1","1","5" };
				columnExt = new String[] { "", "", "","","","", "", "","", "",
						"","","", "","","","","","40000"};
				columnRequiredFlags = new String[] { "0","0","0","0",  "0", "0","0", "0",
						"0", "0", "0", "0","0","0","0","0","0","0","1" };
				rowValues.clear();
				rowValues.add(obj.getString("SPTit"));
				rowValues.add(obj.getString("SPFile_ext"));
				rowValues.add(obj.getString("SPMan"));
				rowValues.add(obj.getString("SPMDep"));
				rowValues.add(obj.getString("SPTime"));
				rowValues.add(obj.getString("SPKZ"));
				tempValueE = obj.getString("SPKZSH");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);
				rowValues.add(obj.getString("SPKZYJ"));
				rowValues.add(obj.getString("SPKZSJ"));
				rowValues.add(obj.getString("SPLeader"));
				rowValues.add(obj.getString("SPLeaderDep"));
				tempValueE = obj.getString("SPLeaderYN");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);

				rowValues.add(obj.getString("SPYjTime"));
				rowValues.add(obj.getString("SPYj"));


			    rowValues.add(obj.getString("SP_zsxld"));
				tempValueE = obj.getString("SPzsxldifps");
				if("0".equals(tempValueE)){
					tempValueE = "否";

				}else{
					tempValueE = "是";
				}
				rowValues.add(tempValueE);
				rowValues.add(obj.getString("SPxldps"));
				rowValues.add(obj.getString("SPbz"));
				rowValues.add("");

				FormBuilder fb = new FormBuilder();
				// reviewLabels and reviewValueCodes pair by position: "通过" is "1", "不通过，打回拟稿" is
				// "2" and "不通过，返回上一步" is "3".
				if (reviewLabels == null || reviewLabels.size() == 0) {
					reviewLabels = new ArrayList();
					reviewLabels.add("通过");
					reviewLabels.add("不通过，打回拟稿");
					reviewLabels.add("不通过，返回上一步");
				}
				if (reviewValueCodes == null
						|| reviewValueCodes.size() == 0) {
					reviewValueCodes = new ArrayList();
					reviewValueCodes.add("1");
					reviewValueCodes.add("2");
					reviewValueCodes.add("3");
				}
				hasReviewSpinner = true;
				fb.setOptions(reviewLabels);
				fb.buildForm(this, columnNames, rowValues, dataTable,
						rowTypes, columnExt, columnRequiredFlags);
				stepCode = "7";

				// This layout has no type "3" column, so the RadioGroup lookup below is skipped.
				hasRadioGroup = false;
				 isSpinnerEnabled = false;

			}



			// The id 20000 matches the columnExt entry of the type "3" column in every layout that
			// has one.
			if (hasRadioGroup) {
				RadioGroup rg = (RadioGroup) findViewById(20000);
				rg.setOnCheckedChangeListener(new OABGInfoRadioListener(this));
			}

			// Only the index 2 layout sets spinnerEnabled, while the index 5 spinner gets
			// OABGInfoSecondSpinnerListener through hasReviewSpinner. Both use id 40000, so the
			// flag that is set decides which listener is attached.
			if (spinnerEnabled) {
				Spinner spinner = (Spinner) findViewById(40000);
				spinner
						.setOnItemSelectedListener(new OABGInfoSpinnerListener(this));
			}



			if (hasReviewSpinner) {
				Spinner spinner = (Spinner) findViewById(40000);
				spinner
						.setOnItemSelectedListener(new OABGInfoSecondSpinnerListener(
								this));
			}



			// The local stepCode declared above shadows this field. Copying it here, after all
			// branches have run, gives the visibility checks below the chosen code.
			this.stepCode = stepCode;


			Button button = (Button) findViewById(R.id.dbtntj);
			// 提交
			button.setOnClickListener(new OABGInfoSubmitClickListener(this));
			Button shbutton = (Button) findViewById(R.id.dbtnhqr);
			// 审核人
			shbutton.setOnClickListener(new OABGInfoSHRClickListener(this));

			Button btnDown = (Button) findViewById(R.id.dbtnxz);

			// 下载
			btnDown
					.setOnClickListener(new OABGInfoDownloadListener(this));


			// The upload target is built from the record id and a fixed constant, and UploadAction
			// handles the click with these request settings.
			String fileUploadURL= AppConfig.buildFileUploadUrl(mainRecordId, "33778165188366483");
			RequestParams setting=new RequestParams(fileUploadURL);

			Button fileBtn = (Button) findViewById(R.id.dbtnsc);

			fileBtn
					.setOnClickListener(new UploadAction(this,setting));
			// Submit shows for every code from "1" to "7". The reviewer button is relabelled "审核人"
			// and shown only for "1" and "2", while download and upload are shown in all cases.
			if(this.stepCode.equals("1")){
				button.setVisibility(View.VISIBLE);
				shbutton.setText("审核人");
				shbutton.setVisibility(View.VISIBLE);
			}
			if(this.stepCode.equals("2")){
				button.setVisibility(View.VISIBLE);
				shbutton.setText("审核人");
				shbutton.setVisibility(View.VISIBLE);
			}
			if(this.stepCode.equals("3")){
				button.setVisibility(View.VISIBLE);
			}
			if(this.stepCode.equals("4")){
				button.setVisibility(View.VISIBLE);
			}
			if(this.stepCode.equals("5")){
				button.setVisibility(View.VISIBLE);
			}
			if(this.stepCode.equals("6")){
				button.setVisibility(View.VISIBLE);
			}
			if(this.stepCode.equals("7")){
				button.setVisibility(View.VISIBLE);
			}
			btnDown.setVisibility(View.VISIBLE);
			fileBtn.setVisibility(View.VISIBLE);

			// "0" is set only after every view lookup and listener above has succeeded.
			map.put("SUCCESS", "0");

		} catch (Exception ee) {
			map.put("SUCCESS", "1");
		}

		return map;
	}

	/**
	 * Reads the title, main id and category id from the launching intent. Each id is signed with
	 * the user id and encryption key before it goes into the query string. The Method=61 request
	 * is then built with the GBK charset and executed through OABGInfoLoadCallback, which is given
	 * this activity twice.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 设置内容
		setContentView(R.layout.oa_gg_xq_main);
		// Paired with the unregister call in onDestroy.
		ActivityStack.register(this);
		// 表格
		dataTable = (TableLayout) findViewById(R.id.dataListView);

		headerText = (TextView) findViewById(R.id.oa_bg_wz);
		headerText.setText("OA报告");
		titleText = (TextView) findViewById(R.id.sh_name_text);
		// 设置返回按钮
		backButton = (ImageButton) findViewById(R.id.oa_gg_xq_main_goback);
		backButton
				.setOnClickListener(new OABGInfoBackListener(this));
		Intent i = this.getIntent();
		pageTitle = i.getStringExtra("cadt_cpdtIDTitle");
		titleText.setText(pageTitle);
		mainRecordId = i.getStringExtra(AppConfig.mainIdParam);
		categoryId = i.getStringExtra(AppConfig.cainIdOneParam);

		String encryMainId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), mainRecordId);
		String encryCainId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), categoryId);

		// Only the host differs between the two branches; the path and parameters are identical.
		if (ServerConfig.useIpAddress()) {

			requestUrl = "http://203.0.113.10:18080/Messages.jsp?Method=61&mainId="
					+ encryMainId + "&cadt_cainID=" + encryCainId;
		} else {
			requestUrl = "http://office.example:18080/Messages.jsp?Method=61&mainId="
					+ encryMainId + "&cadt_cainID=" + encryCainId;
		}
		ActivityRequest request = new ActivityRequest(requestUrl);
		request.setCharset("GBK");


		OABGInfoLoadCallback cb=new OABGInfoLoadCallback(this,this);
        cb.execute(request);

	}

	/**
	 * Undoes the registration made in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	/**
	 * Back opens OABGActivity explicitly and finishes this screen, returning true so the default
	 * back handling does not also run. Other keys go to Activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, OABGActivity.class);
			startActivity(intent);
			this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);// 调用父类的该方法
	}

}
