/*
 * Pages through a list of notices using AbstractPaging. onCreate wires the back button and item
 * clicks, calls setupListView, and starts a PagingLoader on page 1. parseResponse reads the page
 * counters and the news entries from the tag-delimited response, and createItemView shows the
 * first two fields of each entry. getPrevUrl and getNextUrl build menu_N.jsp URLs kept between 1
 * and totalPages. currentPage6 is a separate page counter, moved by the static loadDirection, and
 * it is the page number passed on in PageInfo.
 */
package com.garvevo.icqmu.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.TagUtils;
import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;

import java.util.ArrayList;
import java.util.List;

public class NoticeContentActivity extends AbstractPaging {
	
	private ListView listView;
	
	private ImageButton backButton;
	
	/**
	 * Filled in onCreate with three fixed title and body pairs.
	 */
	private List noticeItems = new ArrayList();
	
	/**
	 * The same list is cleared and refilled on each parse, so every PageInfo shares this instance.
	 */
	List pageItems = new ArrayList();
	
	/**
	 * Starts at 1. Direction 0 lowers it by one and direction 1 raises it by one; any other value,
	 * such as -1, leaves it as it is.
	 */
	private  int currentPage6 = 1;
	
	/**
	 * Static because loadDirection is assigned from this static method. Setting -1 makes the next
	 * parseResponse leave currentPage6 unchanged.
	 */
	static void resetLoadDirection() {
		loadDirection = -1;
	}
	
	@Override
	protected final View createItemView(List items, int position) {
		View view = LayoutInflater.from(this).inflate(R.layout.oa_metting_list_adapter, null);
		// Each item is the three-element list built in parseResponse: title text, ten-character
		// suffix, URL.
		List item = (List)items.get(position);
		
		((TextView)view.findViewById(R.id.oametting_title)).setText((CharSequence)item.get(0));
		((TextView)view.findViewById(R.id.oametting_time)).setText((CharSequence)item.get(1));
		
		return view;
	}

	@Override
	protected final PageInfo parseResponse(String response) {
		if(loadDirection == 0){
			currentPage6--;
		}else if(loadDirection == 1) {
			currentPage6++;
		}
		String sCurrentPage = TagUtils.substringBetween(response, "<currentPage>", "</currentPage>");
		String sTotalPages = TagUtils.substringBetween(response, "<pageTotal>", "</pageTotal>");
		
		// A missing or non-numeric value makes parseInt throw.
		this.currentPage = Integer.parseInt(sCurrentPage);
		this.totalPages = Integer.parseInt(sTotalPages);

		String subResponse = TagUtils.substringBetween(response, "<dataList>", "</dataList>");
		
		// The loop leaves out the last split element. That element is the text after the final
		// "</news>", because String.split drops trailing empty strings only.
		String[] items = subResponse.split("</news>");

		this.pageItems.clear();
		for (int i = 0; i < items.length-1; i++) {
			List item = new ArrayList();
			
			String title = TagUtils.substringBetween(items[i], "<title>", "</title>");
			String url = TagUtils.substringBetween(items[i], "<remoteURL>", "</remoteURL>");
		
			// The last 10 characters of the title become the second field. For example, "Exam
			// notice2012-03-05" gives "Exam notice" and "2012-03-05". A title shorter than 10
			// characters throws.
			item.add(title.substring(0,title.length()-10));
			item.add(title.substring(title.length()-10,title.length()));
			item.add(url);
			this.pageItems.add(item);
		}
		
		PageInfo pageInfo = new PageInfo();
		pageInfo.setItems(this.pageItems);
		pageInfo.setTotalPages(this.totalPages);
		// Uses the counter moved by loadDirection, not the parsed currentPage.
		pageInfo.setCurrentPage(this.currentPage6);
		pageInfo.markLoaded();

		return pageInfo;
	}
	
	@Override
	public final String getPrevUrl() {
		String baseUrl = "http://203.0.113.10:8080/portal/news/notic/menu_";
		if(!ServerConfig.isIntranet()){
			baseUrl = "http://203.0.113.20:8080/portal/news/notic/menu_";
		}
		String page;
		// Stays on page 1 at the start; for example, currentPage 3 gives menu_2.jsp.
		if(currentPage == 1) {
			page = "1.jsp";
		} else {
			page = String.valueOf(this.currentPage - 1) + ".jsp";
		}
		return baseUrl + page;
	}
	
	@Override
	public final String getNextUrl() {
		String baseUrl = "http://203.0.113.10:8080/portal/news/notic/menu_";
		if(!ServerConfig.isIntranet()){
			baseUrl = "http://203.0.113.20:8080/portal/news/notic/menu_";
		}
		String page;
		// At the last page the same page is requested again; for example, page 4 of 5 gives
		// menu_5.jsp.
		if(this.currentPage.equals(this.totalPages)) {
			page = this.totalPages + ".jsp";
		} else {
			page = String.valueOf(this.currentPage + 1) + ".jsp";
		}
		return baseUrl + page;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_content);
		ActivityStack.register(this);
		
		List item1 = new ArrayList();
		item1.add("示例学院移动会议通知");
		item1.add("各区县（自治县）治理教育乱收费工作领导小组办公室，各高等院校、委直属单位：按照重庆市治理教育乱收费工作领导小组2012年第一次成员单位工作会议决定，现将《2012年重庆市治理教育乱收费工作要点》印发给你们，请结合实际，认真贯彻落实。");
		noticeItems.add(item1);
		
		List item2 = new ArrayList();
		item2.add("关于做好2011年秋季开学准备工作的通知  ");
		item2.add("各中学、中心学校、中心小学，九年一贯制学校，市区各小学，育才学校，各民办学校：2011年秋季开学工作在即，为进一步规范全市中小学、幼儿园的办学行为和管理行为，保证新学期开学工作顺利进行和教学秩序的安全稳定，根据市教育局《关于做好中小学学期结束及暑假工作的通知》（桐教字〔2011〕72号）精神，现就2011年秋季开学准备工作的有关事项通知如下：一、认真做好开学常规工作。各校要在开学前组织召开领导班子和全体教职工会议，对开学工作进行认真研究，明确工作任务，落实具体要求，确保9月1日正式上课。要结合学校实际，拟定新学期各项工作计划。要按照国家课程标准，科学拟定教学计划，开齐课程，开足课时。要加强校园环境卫生整洁，美化、净化校园环境。要通过开学典礼、悬挂横幅、张贴标语等形式，营造新学期开学氛围。要以控流防辍为重点，确保每一名适龄儿童、少年按时入学。要进一步关注“留守儿童”的教育与管理，充分发挥留守儿童活动之家的作用。要加强中小学的学籍管理，按照有关文件要求，及时做好新学期学生电子学籍的变动工作。");
		noticeItems.add(item2);
		
		List item3 = new ArrayList();
		item3.add("关于转发教育部《关于修改和废止部分规章的决定》");
		item3.add("近日，重庆市教育委员会转发了教育部《关于修改和废止部分规章的决定》和《关于废止和宣布失效一批规范性文件的通知》，为便于工作开展，现转发你们。废止和宣布失效的规章和规范性文件不得再作为行政管理或学校管理依据。请相关单位按照上级文件精神，结合学院实际，及时做好规章制度的“废、改、立”工作。");
		noticeItems.add(item3);
		
		
		backButton = (ImageButton)findViewById(R.id.oa_metting_goback);
		
		backButton.setOnClickListener(new NoticeContentBackListener(this));

		listView = (ListView)findViewById(android.R.id.list);
		
		listView.setOnItemClickListener(new NoticeContentItemClickListener(this));
		
		setupListView();

		PagingLoader noticeContentResponseCallback = new PagingLoader(this);
		
		// Loads page 1 from the intranet or external host, chosen by ServerConfig.
		if(ServerConfig.isIntranet())
			noticeContentResponseCallback.execute(new ActivityRequest("http://203.0.113.10:8080/portal/news/notic/menu_1.jsp"));
		else
			noticeContentResponseCallback.execute(new ActivityRequest("http://203.0.113.20:8080/portal/news/notic/menu_1.jsp"));
	}

	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		ActivityStack.unregister(this);
	}
	
}
