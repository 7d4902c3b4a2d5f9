/*
 * Shows a paged list of news entries for one of four sections, chosen by the urlId intent extra,
 * on top of the AbstractPaging base. onCreate picks the section title and a URL prefix, intranet
 * or public depending on ServerConfig.isIntranet(). It wires the back button and item clicks, then
 * starts a PagingLoader on page 1. parseResponse turns each response into rows of title, date and
 * remote URL, which createItemView renders. getPrevUrl and getNextUrl build the neighbouring page
 * URLs from the page counters that parseResponse last read.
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
import com.garvevo.net.StringUtils;
import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;

import java.util.ArrayList;
import java.util.List;

public class JYZDContentActivity extends AbstractPaging {

	
	private TextView titleView;
	private ImageButton backButton;
	/**
	 * Filled in onCreate with three fixed two-element lists of heading and body text.
	 */
	private List sections = new ArrayList();
	/**
	 * Section number from the intent; values 1 to 4 pick the title and the URL prefix.
	 */
	int urlId=0;
	/**
	 * Prefixes to which getPrevUrl and getNextUrl append a page number and ".jsp"; onCreate sets
	 * both to the same path for a section.
	 */
	private String prevPageBase="";
	private String nextPageBase="";
	private String firstPageUrl="";
	/**
	 * Reused for every response: parseResponse clears and refills it, so each PageInfo it returns
	 * holds this one list.
	 */
	List items = new ArrayList();
	/**
	 * Page number passed on in PageInfo. It starts at 1 and moves one step per load in the
	 * direction given by loadDirection, separately from the currentPage read from the response.
	 */
	private int currentPage4=1;

	/**
	 * Sets the shared static loadDirection to -1, so the next parseResponse leaves currentPage4
	 * unchanged.
	 */
	static void resetState() {
		loadDirection = -1;
	}


	
	@Override
	protected final View createItemView(final List items,final int position) {
		// A new row view is inflated on every call with no reuse; each element of items is a list
		// built by parseResponse, with the title at index 0 and the date at index 1.
		View views = LayoutInflater.from(this).inflate( R.layout.oa_metting_list_adapter, null);
		List itt = (List) items.get(position);
		((TextView) views.findViewById(R.id.oametting_title)).setText((CharSequence)itt.get(0));
		((TextView) views.findViewById(R.id.oametting_time)).setText((CharSequence)itt.get(1));
		return views;
	}

	
	@Override
	protected final PageInfo parseResponse(String response)
	{

		// A loadDirection of 0 steps back one page and 1 steps forward one page; -1, as set by
		// resetState, keeps the page.
		if(loadDirection==0){
			currentPage4--;			
		} else if(loadDirection==1){
			currentPage4++;
		}
		String strTemp="";
		String strTemp1="";
		String strTemp3="";
		String strTemp4="";

		// Values are cut from the raw text by tag name; a missing currentPage or pageTotal tag
		// makes parseInt throw.
		strTemp=StringUtils.substringBetween(response, "<currentPage>", "</currentPage>");
		strTemp1=StringUtils.substringBetween(response, "<pageTotal>", "</pageTotal>");
		strTemp3=StringUtils.substringBetween(response, "<dataList>", "</dataList>");

		currentPage =Integer.parseInt(strTemp);
		totalPages =Integer.parseInt(strTemp1);
		
		strTemp4=strTemp3;
		
		// Each entry ends with </news>, so the last split piece is the text after the final entry
		// and the loop skips it; three entries give four pieces and i runs from 0 to 2.
		String[] array=strTemp4.split("</news>");
		items.clear();
        for (int i = 0; i < array.length-1; i++) {
        	List li=new ArrayList();
    		String newsTitle=StringUtils.substringBetween(array[i], "<title>", "</title>");
    		String newsRemoteUrl = StringUtils.substringBetween(array[i], "<remoteURL>", "</remoteURL>");
    		// the last 10 characters of the title carry the date
    		li.add(newsTitle.substring(0, newsTitle.length()-10));
    		// The title is split into two fields: a 25-character title gives text from characters
    		// 0 to 14 and a date from 15 to 24. A title shorter than 10 characters makes substring
    		// throw.
    		li.add(newsTitle.substring(newsTitle.length()-10, newsTitle.length()));
    		li.add(newsRemoteUrl);
    		items.add(li);
        }

		
		PageInfo pageInfo = new PageInfo();
		pageInfo.setItems(items);
		pageInfo.setTotalPages(totalPages);
		// The page reported here is currentPage4, while the URL builders use currentPage from the
		// response.
		pageInfo.setCurrentPage(currentPage4);
		pageInfo.markLoaded();
		return pageInfo;

	}
	
	
	@Override
	public final String getPrevUrl() {
		
		// On page 1 the previous URL stays on page 1; otherwise currentPage 3 gives the prefix
		// plus "2.jsp".
		String url = this.prevPageBase;
		if (currentPage == 1)
			url += "1.jsp" ;
		else
			url += (currentPage-1) + ".jsp" ;

		return url;
	}

	
	@Override
	public final String getNextUrl() {
		// currentPage and totalPages are boxed values compared with equals. On the last page, 5 of
		// 5, the URL stays at 5.jsp; on page 3 of 5 it gives 4.jsp.
		String url = this.nextPageBase;
		if (currentPage.equals(totalPages))
			url += totalPages + ".jsp";
		else
			url += (currentPage+1)+ ".jsp";
		
		return url;
	}

	private ListView listView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jyzd_content);
		ActivityStack.register(this);
		
		List ld = new ArrayList();
		ld.add("示范学院移动会议通知");
		ld.add("各区县（自治县）治理教育乱收费工作领导小组办公室，各高等院校、委直属单位：按照重庆市治理教育乱收费工作领导小组2012年第一次成员单位工作会议决定，现将《2012年重庆市治理教育乱收费工作要点》印发给你们，请结合实际，认真贯彻落实。");
		sections.add(ld);

		List lq = new ArrayList();
		lq.add("关于做好2011年秋季开学准备工作的通知  ");
		lq.add("各中学、中心学校、中心小学，九年一贯制学校，市区各小学，育才学校，各民办学校：2011年秋季开学工作在即，为进一步规范全市中小学、幼儿园的办学行为和管理行为，保证新学期开学工作顺利进行和教学秩序的安全稳定，根据市教育局《关于做好中小学学期结束及暑假工作的通知》（桐教字〔2011〕72号）精神，现将2011年秋季开学准备工作的有关事项通知如下：一、认真做好开学常规工作。各校要在开学前组织召开领导班子和全体教职工会议，对开学工作进行认真研究，明确工作任务，落实具体要求，确保9月1日正式上课。要结合学校实际，拟定新学期各项工作计划。要按照国家课程标准，科学拟定教学计划，开齐课程，开足课时。要加强校园环境卫生整洁，美化、净化校园环境。要通过开学典礼、悬挂横幅、张贴标语等形式，营造新学期开学氛围。要以控流防辍为重点，确保每一名适龄儿童、少年按时入学。要进一步关注“留守儿童”的教育与管理，充分发挥留守儿童活动之家的作用。要加强中小学的学籍管理，按照有关文件要求，及时做好新学期学生电子学籍的变动工作。");
		sections.add(lq);

		List lw = new ArrayList();
		lw.add("关于转发教育部《关于修改和废止部分规章的决定》");
		lw.add("近日，重庆市教育委员会转发了教育部《关于修改和废止部分规章的决定》和《关于废止和宣布失效一批规范性文件的通知》，为便于工作开展，现转发你们。废止和宣布失效的规章和规范性文件不得再作为行政管理或学校管理依据。请相关单位按照上级文件精神，结合学院实际，及时做好规章制度的“废、改、立”工作。");
		sections.add(lw);		
		
		titleView = (TextView)findViewById(R.id.tvtitle);
		// The extra is a numeric string; if it is missing or not a number, parseInt throws before
		// any views are wired.
		urlId = Integer.parseInt(this.getIntent().getStringExtra("urlId"));
		
		// Sections 1 to 4 differ only in title and path segment, and the host follows
		// ServerConfig.isIntranet(). Any other value leaves the title unset and all three URLs as
		// empty strings.
		switch (urlId) {
		case 1:
			titleView.setText("就业指导");
			if(ServerConfig.isIntranet()){
				this.prevPageBase="http://192.168.163.33:8080/campus/jobnews/jyzd/menu_";
				this.nextPageBase="http://192.168.163.33:8080/campus/jobnews/jyzd/menu_";
				this.firstPageUrl="http://192.168.163.33:8080/campus/jobnews/jyzd/menu_1.jsp";
			}else{
				this.prevPageBase="http://203.0.113.10:8080/campus/jobnews/jyzd/menu_";
				this.nextPageBase="http://203.0.113.10:8080/campus/jobnews/jyzd/menu_";
				this.firstPageUrl="http://203.0.113.10:8080/campus/jobnews/jyzd/menu_1.jsp";
			}
			break;
		case 2:
			titleView.setText("校内招聘");
			if(ServerConfig.isIntranet()){
				this.prevPageBase="http://192.168.163.33:8080/campus/jobnews/xnzp/menu_";
				this.nextPageBase="http://192.168.163.33:8080/campus/jobnews/xnzp/menu_";
				this.firstPageUrl="http://192.168.163.33:8080/campus/jobnews/xnzp/menu_1.jsp";
			}else{
				this.prevPageBase="http://203.0.113.10:8080/campus/jobnews/xnzp/menu_";
				this.nextPageBase="http://203.0.113.10:8080/campus/jobnews/xnzp/menu_";
				this.firstPageUrl="http://203.0.113.10:8080/campus/jobnews/xnzp/menu_1.jsp";
			}
			break;
		case 3:
			titleView.setText("校外招聘");
			if(ServerConfig.isIntranet()){
				this.prevPageBase="http://192.168.163.33:8080/campus/jobnews/xwzp/menu_";
				this.nextPageBase="http://192.168.163.33:8080/campus/jobnews/xwzp/menu_";
				this.firstPageUrl="http://192.168.163.33:8080/campus/jobnews/xwzp/menu_1.jsp";
			}else{
				this.prevPageBase="http://203.0.113.10:8080/campus/jobnews/xwzp/menu_";
				this.nextPageBase="http://203.0.113.10:8080/campus/jobnews/xwzp/menu_";
				this.firstPageUrl="http://203.0.113.10:8080/campus/jobnews/xwzp/menu_1.jsp";
			}
			break;
		case 4:
			titleView.setText("新闻动态");
			if(ServerConfig.isIntranet()){
				this.prevPageBase="http://192.168.163.33:8080/campus/jobnews/xwdt/menu_";
				this.nextPageBase="http://192.168.163.33:8080/campus/jobnews/xwdt/menu_";
				this.firstPageUrl="http://192.168.163.33:8080/campus/jobnews/xwdt/menu_1.jsp";
			}else{
				this.prevPageBase="http://203.0.113.10:8080/campus/jobnews/xwdt/menu_";
				this.nextPageBase="http://203.0.113.10:8080/campus/jobnews/xwdt/menu_";
				this.firstPageUrl="http://203.0.113.10:8080/campus/jobnews/xwdt/menu_1.jsp";
			}
			break;
		default:
			break;
		}
		
		this.backButton = (ImageButton) this.findViewById(R.id.oa_metting_goback);
		
		this.backButton.setOnClickListener(new JYZDContentCloseListener(this));
		this.listView = (ListView) this.findViewById(android.R.id.list);
		
		listView.setOnItemClickListener(new JYZDContentItemClickListener(this));
		this.setupListView();

		// Paging always starts from page 1 of the chosen section; later pages come from getPrevUrl
		// and getNextUrl.
		new PagingLoader(this).execute(new ActivityRequest[]{new ActivityRequest(firstPageUrl)});

	}
	
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the register call in onCreate.
		ActivityStack.unregister(this);
	}
}
