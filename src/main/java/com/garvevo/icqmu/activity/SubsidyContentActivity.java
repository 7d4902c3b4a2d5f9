/*
 * Shows one salary or subsidy record as an expandable list of labelled groups. onCreate reads a
 * status code and a record id from the launching intent, signs the id, registers group titles
 * against field-held lists, and passes a request, whose Method parameter depends on the status, to
 * SubsidyContentLoadCallback. parseResult decrypts a response and appends "label:value" strings
 * into those same lists, so each group fills in place. Status "1" uses four groups and the lists
 * without the Tf suffix; status "2" uses three groups and the Tf lists.
 */
package com.garvevo.icqmu.activity;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubsidyContentActivity extends ExpandableListActivity {
	private ImageView logoView;
	private TextView titleView;
	private boolean loading = false;
	/**
	 * Set from the intent in onCreate; "1" and "2" select which lists are built and filled, and
	 * any other value matches no branch in either method.
	 */
	private String status;
	/**
	 * Parallel to groupChildren: the title at index i belongs to the child list at index i, and
	 * addGroup keeps the two in step.
	 */
	List<String> groupTitles;
	List<ArrayList> groupChildren;

	List pendingItems = new ArrayList();
	/**
	 * Child rows for status "1", one list per group; each row is a Chinese label prefix followed
	 * by the server value.
	 */
	ArrayList basicInfoItems = new ArrayList();
	ArrayList payableItems = new ArrayList();
	ArrayList deductionItems = new ArrayList();
	ArrayList taxIncomeItems = new ArrayList();
	/**
	 * Child rows for status "2", parallel in role to the lists above but read from tf_ prefixed
	 * keys.
	 */
	ArrayList basicInfoItemsTf = new ArrayList();
	ArrayList payableItemsTf = new ArrayList();
	ArrayList deductionItemsTf = new ArrayList();

	/**
	 * Stores the list reference itself, so rows that parseResult appends to it later appear under
	 * this title; groupTitles and groupChildren must already exist, which onCreate ensures before
	 * calling this.
	 */
	private void addGroup(String title, ArrayList list) {
		groupTitles.add(title);
		List items = new ArrayList();
		groupChildren.add(list);

	}

	/**
	 * Returns a map whose SUCCESS entry is "0" when the selected branch read every key and "1" on
	 * any exception, such as a decryption failure, malformed JSON, a missing table index or a
	 * missing key. Rows appended before a failure stay in their lists, and nothing is cleared, so
	 * a second call appends a second full set of rows.
	 */
	public final Map parseResult(String httpResponse) {
		Map resultMap = new HashMap();
		try {
			// CRLF pairs are removed first so a payload split across lines is decrypted as one
			// string; the key bytes are the same ones onCreate uses for signing.
			httpResponse = CryptoUtils.decrypt(httpResponse.replaceAll("\r\n",
					""), AppConfig.encryptionKey.getBytes());
			// The decrypted text must be a JSON object whose tableList array holds one object per
			// group, in the same order the groups were added in onCreate.
			JSONArray tableList = new JSONObject(httpResponse)
					.getJSONArray("tableList");
			// Status "1" reads tables 0 to 3 as basic info, payable, deduction and taxable income;
			// getString throws on an absent key, which stops parsing at that row.
			if (status.equals("1")) {
				JSONObject basicInfo = tableList.getJSONObject(0);
				basicInfoItems.add("职员工号:"
						+ basicInfo.getString("gz_zydm"));
				basicInfoItems.add("职员姓名:"
						+ basicInfo.getString("suinName"));
				basicInfoItems.add("部门名称:"
						+ basicInfo.getString("suinDep"));
				basicInfoItems.add("身份证号码:"
						+ basicInfo.getString("gz_sfzhm"));
				basicInfoItems.add("银行卡号:"
						+ basicInfo.getString("gz_grzh"));
				basicInfoItems.add("发放时间:"
						+ basicInfo.getString("gz_ffsj"));
				basicInfoItems.add("应发合计:"
						+ basicInfo.getString("gz_yfhj"));
				basicInfoItems.add("扣款合计:"
						+ basicInfo.getString("gz_kkhj"));
				basicInfoItems.add("实发合计:"
						+ basicInfo.getString("gz_sfhj"));
				JSONObject payableInfo = tableList.getJSONObject(1);
				payableItems
						.add("院士津贴:" + payableInfo.getString("gz_ysjt"));
				payableItems
						.add("司护津贴:" + payableInfo.getString("gz_shjt"));
				payableItems
						.add("绩效津贴:" + payableInfo.getString("gz_jxjt"));
				payableItems
						.add("导师津贴:" + payableInfo.getString("gz_dsjt"));
				payableItems
						.add("业绩津贴:" + payableInfo.getString("gz_yjjt"));
				payableItems
						.add("直辖津贴:" + payableInfo.getString("gz_zxjt"));
				payableItems.add("教师绩效津贴:"
						+ payableInfo.getString("gz_jsjxjt"));
				payableItems.add("保留津贴:" + payableInfo.getString("gz_bljt"));
				payableItems
						.add("独子补贴:" + payableInfo.getString("gz_dzbt"));
				payableItems
						.add("生活补贴:" + payableInfo.getString("gz_shbt"));
				payableItems
						.add("交通补贴:" + payableInfo.getString("gz_jtbt"));
				payableItems.add("粮贴:" + payableInfo.getString("gz_lt"));
				payableItems.add("房贴:" + payableInfo.getString("gz_ft"));
				payableItems.add("冲回个调税:"
						+ payableInfo.getString("gz_chgts"));
				payableItems.add("烤火费:" + payableInfo.getString("gz_khf"));
				payableItems.add("电话费:" + payableInfo.getString("gz_dhf"));
				payableItems.add("清凉饮料费:"
						+ payableInfo.getString("gz_qlylf"));

				payableItems.add("非统发活工资:"
						+ payableInfo.getString("gz_ftfhgz"));
				payableItems.add("非统发固定工资:"
						+ payableInfo.getString("gz_ftfgdgz"));
				payableItems.add("应税临时补发:"
						+ payableInfo.getString("gz_yslsbf"));

				payableItems.add("非应税临时补发:"
						+ payableInfo.getString("gz_fyslsbf"));
				payableItems.add("部门留存资金:"
						+ payableInfo.getString("gz_bmlcjj"));
				// The payable group closes with its total, read from the same gz_yfhj key that
				// basic info also shows.
				payableItems.add("应发合计:"
						+ payableInfo.getString("gz_yfhj"));
				JSONObject deductionInfo = tableList.getJSONObject(2);
				deductionItems.add("水费:" + deductionInfo.getString("gz_sf"));
				deductionItems.add("电费:" + deductionInfo.getString("gz_df"));
				deductionItems.add("气费:" + deductionInfo.getString("gz_qf"));
				deductionItems.add("房租:" + deductionInfo.getString("gz_fz"));
				deductionItems.add("卫生费:" + deductionInfo.getString("gz_wsf"));
				deductionItems.add("垃圾处置费:"
						+ deductionInfo.getString("gz_ljczf"));
				deductionItems.add("工会会费:" + deductionInfo.getString("gz_ghhf"));
				deductionItems.add("住房公积金:"
						+ deductionInfo.getString("gz_zfgjj"));
				deductionItems.add("医疗保险费:"
						+ deductionInfo.getString("gz_ylbxf"));
				deductionItems.add("个人所得税:"
						+ deductionInfo.getString("gz_grsds"));
				deductionItems.add("其他临时扣款:"
						+ deductionInfo.getString("gz_qtlskk"));
				deductionItems.add("其他长期扣款:"
						+ deductionInfo.getString("gz_qtcqkk"));
				deductionItems.add("应税临时扣发:"
						+ deductionInfo.getString("gz_yslskf"));
				deductionItems.add("非应税临时扣发:"
						+ deductionInfo.getString("gz_fyslskf"));
				deductionItems.add("养老保险金:"
						+ deductionInfo.getString("gz_ylbxj"));
				deductionItems.add("扣款合计:"
						+ deductionInfo.getString("gz_kkhj"));
				// Only status "1" reads a fourth table; a response carrying three tables fails
				// here with SUCCESS "1" after the first three groups have already been filled.
				JSONObject taxIncomeInfo = tableList.getJSONObject(3);

				taxIncomeItems.add("已发应税收入1:"
						+ taxIncomeInfo.getString("gz_yfyssr1"));
				taxIncomeItems.add("已发应税收入2:"
						+ taxIncomeInfo.getString("gz_yfyssr2"));
				taxIncomeItems.add("已发应税收入3:"
						+ taxIncomeInfo.getString("gz_yfyssr3"));
				taxIncomeItems.add("已发应税收入4:"
						+ taxIncomeInfo.getString("gz_yfyssr4"));
				taxIncomeItems.add("已发应税收入5:"
						+ taxIncomeInfo.getString("gz_yfyssr5"));
				taxIncomeItems.add("已发应税收入6:"
						+ taxIncomeInfo.getString("gz_yfyssr6"));
				taxIncomeItems.add("已发应税收入7:"
						+ taxIncomeInfo.getString("gz_yfyssr7"));
				taxIncomeItems.add("已发应税收入8:"
						+ taxIncomeInfo.getString("gz_yfyssr8"));
				taxIncomeItems.add("已发应税收入9:"
						+ taxIncomeInfo.getString("gz_yfyssr9"));
				taxIncomeItems.add("已发应税收入10:"
						+ taxIncomeInfo.getString("gz_yfyssr10"));
				taxIncomeItems.add("已发应税收入合计:"
						+ taxIncomeInfo.getString("gz_yfyssrhi"));
			} 			
			else if (status.equals("2")) {				
				// Status "2" reads tables 0 to 2 with tf_ keys, except suinName and suinDep, which
				// both branches read.
				JSONObject basicInfo = tableList.getJSONObject(0);
				basicInfoItemsTf.add("职员工号:"
						+ basicInfo.getString("tf_zyhm"));
				basicInfoItemsTf.add("职员姓名:"
						+ basicInfo.getString("suinName"));
				basicInfoItemsTf.add("部门名称:"
						+ basicInfo.getString("suinDep"));
				basicInfoItemsTf.add("单位名称:"
						+ basicInfo.getString("tf_dwmc"));
				basicInfoItemsTf.add("岗位级别:"
						+ basicInfo.getString("tf_gwjb"));
				basicInfoItemsTf.add("岗位类型:"
						+ basicInfo.getString("tf_gwlx"));
				basicInfoItemsTf.add("应发合计:"
						+ basicInfo.getString("tf_yfhj"));
				basicInfoItemsTf.add("实发合计:"
						+ basicInfo.getString("tf_sfhj"));
				basicInfoItemsTf.add("发放时间:"
						+ basicInfo.getString("tf_ffsj"));
				basicInfoItemsTf.add("身份证号:"
						+ basicInfo.getString("tf_sfzh"));
				basicInfoItemsTf.add("工资卡号:"
						+ basicInfo.getString("tf_gzkh"));
				JSONObject payableInfo = tableList.getJSONObject(1);
				payableItemsTf.add("职务(技术等级)工资:"
						+ payableInfo.getString("tf_jsgz"));
				payableItemsTf.add("级别(岗位)工资:"
						+ payableInfo.getString("tf_jbgz"));
				payableItemsTf.add("薪级工资:"
						+ payableInfo.getString("tf_xjgz"));
				payableItemsTf.add("岗位工资:"
						+ payableInfo.getString("tf_gwgz"));
				payableItemsTf.add("艰边津贴:"
						+ payableInfo.getString("tf_jbjt"));
				payableItemsTf.add("保留津补贴+老粮贴:"
						+ payableInfo.getString("tf_bljbt"));
				payableItemsTf.add("特殊岗位津贴1:"
						+ payableInfo.getString("tf_tsjt1"));
				payableItemsTf.add("特殊岗位津贴2:"
						+ payableInfo.getString("tf_tsjt2"));
				payableItemsTf.add("教师护士提高10%部分:"
						+ payableInfo.getString("tf_jshsbf"));
				payableItemsTf.add("教、护龄津贴:"
						+ payableInfo.getString("tf_jhljt"));
				payableItemsTf.add("执勤岗位津贴:"
						+ payableInfo.getString("tf_zqgwjt"));
				payableItemsTf.add("警衔津贴:"
						+ payableInfo.getString("tf_jxjt"));
				payableItemsTf.add("信访岗位津贴:"
						+ payableInfo.getString("tf_xfgwjt"));
				payableItemsTf.add("警察加班补贴:"
						+ payableInfo.getString("tf_jcjbbt"));
				payableItemsTf.add("津补贴卡应发:"
						+ payableInfo.getString("tf_jbtkyf"));
				payableItemsTf.add("特殊岗位超30%部分:"
						+ payableInfo.getString("tf_tsgwbf"));
				payableItemsTf.add("超30%部分:"
						+ payableInfo.getString("tf_cgbf"));
				payableItemsTf.add("年终一次性奖金:"
						+ payableInfo.getString("tf_nzjj"));
				payableItemsTf.add("其他津补贴:"
						+ payableInfo.getString("tf_qtjbt"));
				payableItemsTf.add("离退休(职)费:"
						+ payableInfo.getString("tf_ltxf"));
				payableItemsTf.add("离休人员补贴:"
						+ payableInfo.getString("tf_lxrybt"));
				payableItemsTf.add("退休人员补贴:"
						+ payableInfo.getString("tf_txrybt"));
				payableItemsTf.add("离休人员1-2月补贴:"
						+ payableInfo.getString("tf_lxrybt2"));
				payableItemsTf
						.add("交通费:" + payableInfo.getString("tf_jtf"));

				payableItemsTf.add("电话费:" + payableInfo.getString("tf_dhf"));
				payableItemsTf
						.add("护理费:" + payableInfo.getString("tf_hlf"));
				payableItemsTf.add("工资卡补发:"
						+ payableInfo.getString("tf_gzkbf"));
				payableItemsTf.add("工作性津贴:"
						+ payableInfo.getString("tf_gzxjt"));
				payableItemsTf.add("生活性补贴:"
						+ payableInfo.getString("tf_shxbt"));
				payableItemsTf.add("基础性绩效工资:"
						+ payableInfo.getString("tf_jcxjxgz"));
				payableItemsTf.add("奖励性绩效工资:"
						+ payableInfo.getString("tf_jlxjxgz"));
				payableItemsTf.add("津补贴补发:"
						+ payableInfo.getString("tf_jbtbf"));
				payableItemsTf.add("离(退)休补贴:"
						+ payableInfo.getString("tf_ltxbt"));
				payableItemsTf.add("套改式职务补贴:"
						+ payableInfo.getString("tf_tgszwbt"));

				payableItemsTf.add("应发合计:"
						+ payableInfo.getString("tf_yfhj"));

				JSONObject deductionInfo = tableList.getJSONObject(2);
				deductionItemsTf.add("医疗保险代扣:"
						+ deductionInfo.getString("tf_ylbxdk"));
				deductionItemsTf.add("津补贴卡代扣:"
						+ deductionInfo.getString("tf_jbtkdk"));
				deductionItemsTf.add("养老保险代扣:" + deductionInfo.getString("tf_ylbxdk1"));
				deductionItemsTf.add("失业保险代扣:"
						+ deductionInfo.getString("tf_ylbxdk2"));
				deductionItemsTf.add("住房公积金代扣:"
						+ deductionInfo.getString("tf_zfgjjdk"));

				deductionItemsTf.add("其它扣款:"
						+ deductionInfo.getString("tf_qtkk"));
				deductionItemsTf.add("个人所得税代扣:"
						+ deductionInfo.getString("tf_grsdsdk"));
				// This group closes with the net total, read from tf_sfhj, which basic info also
				// shows.
				deductionItemsTf.add("实发合计:"
						+ deductionInfo.getString("tf_sfhj"));

			}

			// Reached when the chosen branch read all its keys, and also when status matched
			// neither branch so nothing was read.
			resultMap.put("SUCCESS","0");
		} catch (Exception e) {
			// Any failure, including a null status, is reported only through this flag; the
			// exception itself is discarded.
			resultMap.put("SUCCESS","1");
		}
		return resultMap;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gongzi_butie_list_msg);
		// Paired with the unregister call in onDestroy.
		ActivityStack.register(this);
		logoView = (ImageView) findViewById(R.id.logo);
		titleView = (TextView) findViewById(R.id.title);
		logoView.setOnClickListener(new SubsidyContentBackListener(this));
		Bundle params = getIntent().getExtras();
		// The extra key is spelled "stutas", so the sender must use that exact key; getExtras
		// returns null when the intent carries no extras.
		status=params.getString("stutas");		
		String mainId = params.getString("mainid");
		// The record id is signed together with the user id and the shared key, and the result is
		// the only value sent in the mainId query parameter.
		String signedIdentifier = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), mainId);

		ActivityRequest ar = null;			
		if(status.equals("1"))
		{					
			ArrayList basicInfoItems = this.basicInfoItems;
			ArrayList payableItems = this.payableItems;
			ArrayList deductionItems = this.deductionItems;
			ArrayList taxIncomeItems = this.taxIncomeItems;
			// New outer lists are created, then groups are added in the table order parseResult
			// expects: basic, payable, deduction, taxable income.
			this.groupTitles = new ArrayList<String>();
			this.groupChildren = new ArrayList<ArrayList>();			
			String[] items = {"职员工号:","职员姓名:","部门名称:","单位名称:","岗位级别:","岗位类型:","应发合计:","实发合计:","发放时间:","身份证号:","工资卡号:"};	
			this.addGroup("个人基本信息", basicInfoItems);
			this.addGroup("应发信息", payableItems);
			this.addGroup("扣款信息", deductionItems);		
			this.addGroup("已发其他应税收入信息", taxIncomeItems);			
			// The test or production host is picked by ServerConfig; Method=12 serves status "1"
			// records.
			if (ServerConfig.isTestEnvironment()) {
				ar = new ActivityRequest(
						"http://203.0.113.10:18080/Messages.jsp?Method=12&mainId="
								+ signedIdentifier);
			} else {
				ar = new ActivityRequest(
						"http://office.school.example:18080/Messages.jsp?Method=12&mainId="
								+ signedIdentifier);
			}			
		}
		// Status "2" also retitles the screen and requests Method=14, building only three groups
		// to match the three tables parseResult reads.
		if(status.equals("2"))
		{					
			titleView.setText("统发工资");
			ArrayList basicInfoItemsTf = this.basicInfoItemsTf;
			ArrayList payableItemsTf = this.payableItemsTf;
			ArrayList deductionItemsTf = this.deductionItemsTf;		
			this.groupTitles = new ArrayList<String>();
			this.groupChildren = new ArrayList<ArrayList>();			
			this.addGroup("个人基本信息", basicInfoItemsTf);
			this.addGroup("应发信息", payableItemsTf);
			this.addGroup("扣款信息", deductionItemsTf);							
			if (ServerConfig.isTestEnvironment()) {
				ar = new ActivityRequest(
						"http://203.0.113.10:18080/Messages.jsp?Method=14&mainId="
								+ signedIdentifier);
			} else {
				ar = new ActivityRequest(
						"http://office.school.example:18080/Messages.jsp?Method=14&mainId="
								+ signedIdentifier);
			}			
		}
		// GBK is passed as the request's content type.
		ar.setContentType("GBK");
		// The request starts before the adapter is attached; rows added to the group lists
		// afterwards go into the same objects that addGroup registered.
		new SubsidyContentLoadCallback(this, this).execute(ar);
		ExpandableListAdapter adapter = new SubsidyContentExpandableAdapter(
				this);
		getExpandableListView().setAdapter(adapter);
		// A cache colour hint of 0 is fully transparent, so while scrolling the list does not
		// paint a solid colour over the layout background.
		getExpandableListView().setCacheColorHint(0);				
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the registration made in onCreate so ActivityStack does not keep a destroyed
		// activity.
		ActivityStack.unregister(this);
	}	
	
}
