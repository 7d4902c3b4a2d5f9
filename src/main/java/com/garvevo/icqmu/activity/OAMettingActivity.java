/*
 * Shows a paged list of meeting entries fetched from the server. onCreate builds the first request
 * URL with a signed user id and page 1, then hands it to a PagingLoader. The loader returns the
 * response through parseResponse, which decrypts it with the app key, turns each JSON table entry
 * into a four-element list and wraps the lists in a PageInfo. createItemView renders one such list
 * per row. The page counter is shared state: parseResponse moves it according to the inherited
 * loadDirection, and getPrevUrl/getNextUrl derive neighbouring page URLs from the stored url and
 * that counter.
 */
package com.garvevo.icqmu.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OAMettingActivity extends AbstractPaging{
	private ImageButton backButton;

	private List notices = new ArrayList();

	private ListView listView;
	
	/**
	 * Set once in onCreate; the prev/next URLs are derived from it by rewriting its
	 * "nowPage=<digits>" segment, so that segment must stay in it.
	 */
	private String url = "";
	/**
	 * Rows of the last parsed page; cleared at the start of each parse that gets as far as reading
	 * tableList and pageCount.
	 */
	List rows = new ArrayList();
	/**
	 * Total page count as text; kept between parses, so a failed parse falls back to the previous
	 * total.
	 */
	String pageCount = "";
	/**
	 * 1-based page number, changed only in parseResponse.
	 */
	private int page = 1;
	
	@Override
	protected final View createItemView(List items, int position) {

		View view = LayoutInflater.from(this).inflate(R.layout.oa_metting_list_adapter, null);
		// Each item is a row from parseResponse: index 0 meeting name, 1 end date, 2 meeting date,
		// 3 mainId; only 0 and 2 are shown.
		List rows = (List) items.get(position);
		String title = (String) rows.get(0);
		TextView text1 = (TextView) view.findViewById(R.id.oametting_title);
		text1.setText(title);

		String time = (String) rows.get(2);
		TextView text2 = (TextView) view.findViewById(R.id.oametting_time);
		text2.setText(time);

		return view;
	}

	@Override
	protected final PageInfo parseResponse(String content) {
		
		// The page moves here, after the response arrives: direction 0 steps back, 1 forward,
		// anything else (such as -1 from resetInit) leaves it. Example: on page 3 a forward load
		// requests nowPage=4 via getNextUrl, and this step then sets page to 4 to match.
		if(this.loadDirection == 0){
			page = page - 1;
		}else if (this.loadDirection == 1){
			page = page+1;
		}
		
		String respon = content;
		// 解密
		String key1 = AppConfig.encryptionKey;
		// The body arrives encrypted and is decrypted with the same key that signs the user id in
		// the request.
		respon = CryptoUtils.decrypt(respon, key1.getBytes());


		JSONObject jsonObject_VALUE;
		try {
			jsonObject_VALUE = new JSONObject(respon); // 值转化成JSONObject形式
			
			// tableList holds the array as a JSON string, so it is parsed a second time below.
			String tableList = jsonObject_VALUE.getString("tableList");  //当前页的数据列表
			pageCount  = jsonObject_VALUE.getString("pageCount");  //总共有多少页
			JSONArray jsona = new JSONArray(tableList);
			
			rows.clear();

			for (int j = 0; j < jsona.length(); j++) {
				JSONObject joj = (JSONObject) jsona.get(j);
				List row = new ArrayList();
				row.add(joj.getString("meetingInfoName"));
				row.add(joj.getString("meetingInfoOverDate"));
				row.add(joj.getString("meetingInfoDate"));
				row.add(joj.getString("mainId"));
					
				rows.add(row);
			}


		} catch (JSONException e) {
			e.printStackTrace();
			// If no total was ever received, the current page stands in as the total so the number
			// parse below has digits. Example: a first load failing on page 1 gives totalPages 1.
			if (pageCount.length() == 0) {
				pageCount = String.valueOf(page);
			}
		}
		PageInfo pageSample = new PageInfo();
		pageSample.setItems(rows);
		pageSample.setTotalPages(Integer.valueOf(pageCount).intValue());
		pageSample.setCurrentPage(page);
		pageSample.markLoaded();

		return pageSample;
	}

	/**
	 * Static, because loadDirection is set through the class rather than an instance; -1 makes the
	 * next parseResponse keep the page number.
	 */
	static void resetInit() {
		loadDirection = -1;
	}

	@Override
	public final String getPrevUrl() {
		// Replaces only the first nowPage value. Example: url with nowPage=1 and page 3 gives
		// nowPage=2.
		return url.replaceFirst("nowPage=\\d+", "nowPage=" + (page - 1));
	}

	@Override
	public final String getNextUrl() {
		return url.replaceFirst("nowPage=\\d+", "nowPage=" + (page + 1));
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.oa_metting);
		ActivityStack.register(this);
		List list = new ArrayList();
		list.add("示例大学移动会议通知");
		
		list.add("各区县（自治县）治理教育乱收费工作领导小组办公室，各高等院校、委直属单位：按照重庆市治理教育乱收费工作领导小组2012年第一次成员单位工作会议决定，现将《2012年重庆市治理教育乱收费工作要点》印发给你们，请结合实际，认真贯彻落实。");
		notices.add(list);
		
		List lst1 = new ArrayList();
		lst1.add("关于做好2011年秋季开学准备工作的通知  ");
		lst1.add("各中学、中心学校、中心小学，九年一贯制学校，市区各小学，育才学校，各民办学校：2011年秋季开学工作在即，为进一步规范全市中小学、幼儿园的办学行为和管理行为，保证新学期开学工作顺利进行和教学秩序的安全稳定，根据市教育局《关于做好中小学学期结束及暑假工作的通知》（桐教字〔2011〕72号）精神，现就2011年秋季开学准备工作的有关事项通知如下：一、认真做好开学常规工作。各校要在开学前组织召开领导班子和全体教职工会议，对开学工作进行认真研究，明确工作任务，落实具体要求，确保9月1日正式上课。要结合学校实际，拟定新学期各项工作计划。要按照国家课程标准，科学拟定教学计划，开齐课程，开足课时。要加强校园环境卫生整洁，美化、净化校园环境。要通过开学典礼、悬挂横幅、张贴标语等形式，营造新学期开学氛围。要以控流防辍为重点，确保每一名适龄儿童、少年按时入学。要进一步关注“留守儿童”的教育与管理，充分发挥留守儿童活动之家的作用。要加强中小学的学籍管理，按照有关文件要求，及时做好新学期学生电子学籍的变动工作。");
		notices.add(lst1);
		
		List lst2 = new ArrayList();
		lst2.add("关于转发教育部《关于修改和废止部分规章的决定》");
		lst2.add("近日，重庆市教育委员会转发了教育部《关于修改和废止部分规章的决定》和《关于废止和宣布失效一批规范性文件的通知》，为便于工作开展，现转发你们。废止和宣布失效的规章和规范性文件不得再作为行政管理或学校管理依据。请相关单位按照上级文件精神，结合学院实际，及时做好规章制度的“废、改、立”工作。");
		notices.add(lst2);
		
		
		backButton = (ImageButton) findViewById(R.id.oa_metting_goback);
		backButton.setOnClickListener(new MeetingBackListener(OAMettingActivity.this));
		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new MeetingItemClickListener(OAMettingActivity.this));
		setupListView();
		
		// The user id is signed with an empty extra value; page is still 1 here, so the first
		// request asks for page 1 with 20 rows per page.
		PagingLoader pager = new PagingLoader(this);
		String userId = AppConfig.userId;
		// 加密
		String key1 = AppConfig.encryptionKey;
		String encryptUserId = CryptoUtils.sign(userId, key1.getBytes(), "");
		if(ServerConfig.isIntranet()){
			url="http://203.0.113.10:18080/Messages.jsp?Method=5&suinId="+encryptUserId+"&nowPage="+page+"&pageNum=20";  
		}else{
			url="http://oa.university.example:18080/Messages.jsp?Method=5&suinId="+encryptUserId+"&nowPage="+page+"&pageNum=20";
		}
		
		pager.execute(new ActivityRequest(url));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
}
