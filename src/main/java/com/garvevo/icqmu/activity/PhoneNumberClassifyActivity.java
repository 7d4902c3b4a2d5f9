/*
 * Builds a screen that lists department names two per row, chosen by the integer in the launching
 * intent's "tagInt" string extra. onCreate parses that extra, and only for the value 3 fills a
 * hard-coded table: an ordered list of department names plus a map from each name to its
 * "label:number" entries, both stored in deptMap. The drawing loop then reads only deptList, so
 * any other value leaves the screen empty. The activity registers with ActivityStack when created
 * and unregisters when destroyed, and its back button finishes it.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.UtilityStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//电话一览表第三等级界面
public class PhoneNumberClassifyActivity extends Activity {

	private ImageButton goBackButton;//后退按钮
	private LinearLayout classifyLayout;//电话号码类别布局
	private int category;//电话号码类别
	/**
	 * Holds two entries once category 3 is chosen: "dept" for the ordered name list and "MapValue"
	 * for the name-to-phone-list map; it stays null for every other category.
	 */
	private Map deptMap;
	/**
	 * Starts as an empty list so the row loop runs zero times when no category branch replaces it.
	 */
	private List deptList = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_number_classify);
		// Paired with the unregister call in onDestroy.
		ActivityStack.register(this);
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras() ;
		// The launcher must put "tagInt" as a string extra: with no extras the bundle is null and
		// this line throws, and a non-numeric string makes parseInt throw NumberFormatException,
		// so the activity fails to start.
		String tag = bundle.getString("tagInt") ;
		category = Integer.parseInt(tag);
		switch (category) {
		
		case 3:
			new UtilityStub();
			// 部门名称列表，以及部门名称对应的电话列表
			Map maps = new HashMap();
			// Insertion order here is display order: names appear on screen in the order they are
			// added.
			List depts = new ArrayList();
			depts.add("管委会");
			// Each key must match its entry in depts character for character, including inner
			// spaces and full-width brackets, or a get with the displayed name returns null.
			Map deptPhones = new HashMap();
			List committeePhones = new ArrayList();
			// Entries are single strings in label:number form; labels are kept exactly as typed,
			// with padding spaces, tabs and full-width brackets.
			committeePhones.add("管委会主任:55510001");
			committeePhones.add("副主任(王  明):55510002");
			committeePhones.add("副主任(李小华):55510003");
			committeePhones.add("副主任(陈志强):55510004");
			committeePhones.add("副主任(赵 军):55510005");
			committeePhones.add("副主任（孙 林）:55510006");
			deptPhones.put("管委会", committeePhones);
			depts.add("管委会办公室");
			List officePhones = new ArrayList();
			officePhones.add("办公室主任:55510007");
			officePhones.add("  管委办(传真):55510008");
			deptPhones.put("管委会办公室", officePhones);
			depts.add("教务处综合办公室");
			List academicAffairsPhones = new ArrayList();
			academicAffairsPhones.add("处  长:55510009");
			academicAffairsPhones.add("办公室 :55510010");
			deptPhones.put("教务处综合办公室", academicAffairsPhones);
			depts.add("管委会教学与教学设施管理办公室");
			List teachingFacilitiesPhones = new ArrayList();
			teachingFacilitiesPhones.add("管委会教学与教学设施管理办公室:55510011");
			teachingFacilitiesPhones.add("教师公用机房:55510012");
			teachingFacilitiesPhones.add("多媒维护:55510013");
			teachingFacilitiesPhones.add("教室值班室(A3):55510014");
			deptPhones.put("管委会教学与教学设施管理办公室", teachingFacilitiesPhones);
			depts.add("学生处所属各学办");
			List studentAffairsPhones = new ArrayList();
			studentAffairsPhones.add("学生工作部处:55510005");
			studentAffairsPhones.add("校 团 委:55510015");
			studentAffairsPhones.add("学生办事中心:55510016");
			studentAffairsPhones.add("第一工作办公室:55510017");
			studentAffairsPhones.add("第二工作办公室:55510018");
			studentAffairsPhones.add("第三工作办公室:55510019");
			studentAffairsPhones.add("第四工作办公室:55510020");
			studentAffairsPhones.add("第四工作办公室:55510021");
			studentAffairsPhones.add("第五工作办公室:55510022");
			studentAffairsPhones.add("第六工作办公室:55510023");
			studentAffairsPhones.add("第七工作办公室:55510024");
			studentAffairsPhones.add("第八工作办公室:55510025");
			studentAffairsPhones.add("第九工作办公室:55510026");
			studentAffairsPhones.add("第十工作办公室:55510027");
			studentAffairsPhones.add("竹苑生活老师集中点\t:55510028");
			deptPhones.put("学生处所属各学办", studentAffairsPhones);
			depts.add("管委会保卫办公室");
			List securityPhones = new ArrayList();
			securityPhones.add("管委会保卫办公室:55510029");
			securityPhones.add("总值班室:55510030");
			securityPhones.add("报警电话:55510030");
			securityPhones.add("安全监控室:55510031");
			securityPhones.add("巡逻值班室:55510032");
			deptPhones.put("管委会保卫办公室", securityPhones);
			depts.add("管委会后勤办公室");
			List logisticsPhones = new ArrayList();
			logisticsPhones.add("办 公 室（1）:55510033");
			logisticsPhones.add("办 公 室（2）:55510034");
			logisticsPhones.add("桂苑宿舍值班室:55510035");
			logisticsPhones.add("竹苑宿舍值班室:55510036");
			logisticsPhones.add("梅苑宿舍值班室:55510037");
			logisticsPhones.add("杏苑宿舍值班室:55510038");
			logisticsPhones.add("设备、水、电维修:55510039");
			logisticsPhones.add("开 闭 所:55510040");
			deptPhones.put("管委会后勤办公室", logisticsPhones);
			depts.add("学雅食府（办）");
			List canteenPhones = new ArrayList();
			canteenPhones.add("学雅食府（办）:55510041");
			canteenPhones.add("学雅食堂1楼:55510042");
			canteenPhones.add("学雅食堂2楼:55510043");
			canteenPhones.add("学雅食堂3楼:55510044");
			deptPhones.put("学雅食府（办）", canteenPhones);
			depts.add("基本建设指挥部");
			List constructionPhones = new ArrayList();
			constructionPhones.add("基本建设指挥部:55510045");
			deptPhones.put("基本建设指挥部", constructionPhones);
			depts.add("校区广播室");
			List broadcastPhones = new ArrayList();
			broadcastPhones.add("校区广播室:55510046");
			deptPhones.put("校区广播室", broadcastPhones);
			depts.add("校区财务室");
			List financePhones = new ArrayList();
			financePhones.add("校区财务室(1):55510047");
			financePhones.add("校区财务室(2):55510048");
			deptPhones.put("校区财务室", financePhones);
			depts.add("校区图书室");
			List libraryPhones = new ArrayList();
			libraryPhones.add("校区图书室:55510049");
			deptPhones.put("校区图书室", libraryPhones);
			depts.add("现代技术教育中心（办）");
			List educationTechPhones = new ArrayList();
			educationTechPhones.add("现代技术教育中心（办）:55510050");
			deptPhones.put("现代技术教育中心（办）", educationTechPhones);
			depts.add("网络教学咨询点");
			List onlineTeachingPhones = new ArrayList();
			onlineTeachingPhones.add("网络教学咨询点:55510051");
			deptPhones.put("网络教学咨询点", onlineTeachingPhones);
			depts.add("体育工作部");
			List sportsPhones = new ArrayList();
			sportsPhones.add("体育工作部:55510052");
			sportsPhones.add("主任室:55510053");
			sportsPhones.add("器材室:55510054");
			deptPhones.put("体育工作部", sportsPhones);
			depts.add("思想政治教育学院（办）");
			List politicsPhones = new ArrayList();
			politicsPhones.add("思想政治教育学院（办）:55510055");
			politicsPhones.add("院  长:55510056");
			deptPhones.put("思想政治教育学院（办）", politicsPhones);
			depts.add("外国语学院（办）");
			List foreignLanguagePhones = new ArrayList();
			foreignLanguagePhones.add("外国语学院（办）:55510057");
			foreignLanguagePhones.add("院  长:55510058");
			deptPhones.put("外国语学院（办）", foreignLanguagePhones);
			depts.add("中医药学院（办）");
			List chineseMedicinePhones = new ArrayList();
			chineseMedicinePhones.add("办公室(1):55510059");
			chineseMedicinePhones.add("办公室(2):55510060");
			chineseMedicinePhones.add("书  记:55510061");
			chineseMedicinePhones.add("院  长:55510062");
			deptPhones.put("中医药学院（办）", chineseMedicinePhones);
			depts.add("实验教学管理中心");
			List labCenterPhones = new ArrayList();
			labCenterPhones.add("中心办公室:55510063");
			labCenterPhones.add("主任办公室:55510064");
			labCenterPhones.add("副主任办公室:55510065");
			labCenterPhones.add("药学实验教学中心:55510066");
			labCenterPhones.add("人体大体形态学:55510067");
			labCenterPhones.add("病原生物学及免疫学实验室(1):55510068");
			labCenterPhones.add("病原生物学及免疫学实验室(2):55510069");
			labCenterPhones.add("人体机能学实验室:55510070");
			labCenterPhones.add("护理基础实验室:55510071");
			labCenterPhones.add("计算机实验室:55510072");
			labCenterPhones.add("语言实验室:55510073");
			labCenterPhones.add("人体显微形态学实验室:55510074");
			labCenterPhones.add("显微镜室:55510075");
			labCenterPhones.add("检体诊断学实验室:55510076");
			labCenterPhones.add("医学物理学实验室:55510077");
			labCenterPhones.add("生物化学及分子生物学实验室:55510078");
			labCenterPhones.add("中医药实验教学中心\t:55510079");
			labCenterPhones.add("临床检验诊断学实验教学中心:55510080");
			deptPhones.put("实验教学管理中心", labCenterPhones);
			depts.add("基础医学院（办）");
			List basicMedicinePhones = new ArrayList();
			basicMedicinePhones.add("基础医学院（办）:55510081");
			basicMedicinePhones.add("书  记:55510082");
			basicMedicinePhones.add("院  长:55510083");
			basicMedicinePhones.add("副院长:55510084");
			basicMedicinePhones.add("副院长:55510085");
			deptPhones.put("基础医学院（办）", basicMedicinePhones);
			depts.add("检验医学院 （办）");
			List laboratoryMedicinePhones = new ArrayList();
			laboratoryMedicinePhones.add("检验医学院 （办）:55510086");
			laboratoryMedicinePhones.add("院  长:55510087");
			laboratoryMedicinePhones.add("副院长:55510088");
			deptPhones.put("检验医学院 （办）", laboratoryMedicinePhones);
			depts.add("药 学 院（办）");
			List pharmacyPhones = new ArrayList();
			pharmacyPhones.add("药 学 院（办）:55510089");
			pharmacyPhones.add("院  长:55510090");
			pharmacyPhones.add("书  记:55510091");
			deptPhones.put("药 学 院（办）", pharmacyPhones);
			depts.add("生物工程学院（办）");
			List bioEngineeringPhones = new ArrayList();
			bioEngineeringPhones.add("生物工程学院（办）:55510092");
			bioEngineeringPhones.add("副院长:55510093");
			deptPhones.put("生物工程学院（办）", bioEngineeringPhones);
			depts.add("护理学院");
			List nursingPhones = new ArrayList();
			nursingPhones.add("护理学院:55510094");
			deptPhones.put("护理学院", nursingPhones);
			depts.add("公共卫生与管理学院（办）");
			List publicHealthPhones = new ArrayList();
			publicHealthPhones.add("办公室:55510095");
			publicHealthPhones.add("办公室:55510096");
			publicHealthPhones.add("书记:55510097");
			publicHealthPhones.add("院长（1）:55510098");
			publicHealthPhones.add("院长（2）:55510099");
			publicHealthPhones.add("院长（3）:55510100");
			deptPhones.put("公共卫生与管理学院（办）", publicHealthPhones);
			// Both collections go into one map so deptMap carries the name list and its phone
			// lookup together.
			maps.put("dept", depts);
			maps.put("MapValue", deptPhones);
			deptMap = maps;
			// Only the name list is pulled back out; the cast is needed because the maps are raw
			// types.
			deptList = (List) deptMap.get( "dept");	
		// Case 3 has no break and falls into default, which only breaks, so nothing else runs
		// after the table is built.
		default:
				break;
		}
		// The id belongs to R.layout.phone_number_classify, so setContentView must run first or
		// findViewById returns null.
		classifyLayout = (LinearLayout) this.findViewById(R.id.phone_classify_linearlayout);
		
//		循环显示电话号码类别
		LinearLayout linearLayout = new LinearLayout(this);       
        // Every row goes into this one container, which is attached to classifyLayout before it is
        // filled.
        classifyLayout.addView(linearLayout);
		// Steps two names at a time, one row per step. With the 25 names of category 3 the loop
		// runs for i = 0, 2, ..., 24: twelve rows hold two names and the last, at i = 24, holds
		// one.
		for (int i = 0; i < deptList.size(); i += 2) {
			// Prints each row's starting index to standard output.
			System.out.println(i);
			// m counts the names left from i onward; it is 1 only on the last step of an
			// odd-length list, the one case where reading i + 1 would go past the end.
			int m = deptList.size() - i;
			if(m < 2){
				LinearLayout linearLayout1  =  new LinearLayout(this);   
		         linearLayout.addView(linearLayout1);
		         // 0 is LinearLayout.HORIZONTAL.
		         linearLayout1.setOrientation(0);
		         
		         TextView v = new TextView(this);
		       
		         // The cast is needed because deptList is raw; every element added above is a
		         // String.
		         v.setText((CharSequence) deptList.get(i));
		         linearLayout1.addView(v);
			}else{
				 LinearLayout linearLayout1  =  new LinearLayout(this);   
		         linearLayout.addView(linearLayout1);
		        // Horizontal, so the two names sit side by side in the row.
		        linearLayout1.setOrientation(0);
		        
		         TextView v = new TextView(this);
		         TextView v1 = new TextView(this);
		         v.setText((CharSequence) deptList.get(i));
		         v1.setText((CharSequence) deptList.get(i + 1));
		        
		         linearLayout1.addView(v);
		         linearLayout1.addView(v1);
			}
		}
		
//		后退按钮
		goBackButton = (ImageButton) this.findViewById(R.id.phone_classify_goback);
		goBackButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				PhoneNumberClassifyActivity.this.finish();
			}
		});
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

}
