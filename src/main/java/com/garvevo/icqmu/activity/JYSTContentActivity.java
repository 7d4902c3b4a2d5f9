/*
 * Shows a paged list of news items on top of AbstractPaging. onCreate requests page 1 from one of
 * two hosts, chosen by ServerConfig.isIntranet(). parseResponse reads the page counters and items
 * from a tag-delimited response into a PageInfo, and createItemView draws each item's title and
 * time. getPrevUrl and getNextUrl build neighbouring page URLs from the inherited currentPage and
 * totalPages. The inherited static loadDirection decides how the local page counter moves on each
 * parse.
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
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class JYSTContentActivity extends AbstractPaging {

    private List items = new ArrayList();
    /**
     * Reused for every page: it is cleared on each parse, so it only holds the latest page's
     * items.
     */
    List newsList = new ArrayList();

    private TextView titleView;  //标题
    private ImageButton backButton; //返回键
    private ListView listView;
    /**
     * Counter reported to PageInfo. It starts at 1 and moves by loadDirection, separately from the
     * currentPage parsed from the server.
     */
    private int currentPage3 = 1;

    /**
     * Sets loadDirection to -1, which parseResponse treats as neither previous nor next, so the
     * next parse leaves currentPage3 unchanged.
     */
    static void resetState() {
    	loadDirection = -1;
    }

    @Override
    protected final View createItemView(List items, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.oa_metting_list_adapter, null);
        // Each item is a list of title, time and URL, as built in parseResponse.
        List item = (List) items.get(position);
        ((TextView) view.findViewById(R.id.oametting_title)).setText((CharSequence) item.get(0));
        ((TextView) view.findViewById(R.id.oametting_time)).setText((CharSequence) item.get(1));
        return view;
    }

    @Override
    protected final PageInfo parseResponse(String responseString) {
    	
    	// A loadDirection of 0 moves one page back, 1 moves one page forward, and any other value
    	// keeps the counter.
    	if (loadDirection == 0)
    	{
    		currentPage3 -= 1;
    	}
    	else if (loadDirection == 1)
    	{
    		currentPage3 += 1;
    	}
    	
    	String current = StringUtils.substringBetween(responseString, "<currentPage>", "</currentPage>");
    	String total = StringUtils.substringBetween(responseString, "<pageTotal>", "</pageTotal>");
    	// A missing or non-numeric counter makes parseInt throw, so the response must carry both
    	// tags.
    	currentPage = Integer.parseInt(current);    //当前页码
    	totalPages = Integer.parseInt(total);       //总页数      
    	
    	String dataContent = StringUtils.substringBetween(responseString, "<dataList>", "</dataList>");  
    	String[] news1 = dataContent.split("</news>");   //以</news>拆分字符串
    	
    	newsList.clear();
    	
    	// Processes every split segment except the last one.
    	for (int i = 0; i < news1.length - 1; i++) {	  //（在这里容易出错）
    		
    		String titleDetial = StringUtils.substringBetween(news1[i], "<title>", "</title>");
    		String remoteUrl = StringUtils.substringBetween(news1[i], "<remoteURL>", "</remoteURL>");
    		
    		List one = new ArrayList();
    		// The last 10 characters of the title field are the time. A 25-character field gives a
    		// 15-character title and a 10-character time; a field under 10 characters throws.
    		one.add(titleDetial.substring(0, titleDetial.length() - 10));  //新闻的标题
    		one.add(titleDetial.substring(titleDetial.length() - 10, titleDetial.length()));  //新闻的时间
    		// The item URL is stored as the third element of the item list.
    		one.add(remoteUrl);

    		newsList.add(one);  //在链表中储存每一条新闻
		}

    	
        PageInfo info = new PageInfo();   //记录解析信息
        info.setItems(newsList);   //每一页链表  
        info.setTotalPages(totalPages);  //总页数
        info.setCurrentPage(currentPage3);
        info.markLoaded();
        
        return info;
    }

	@Override
	public final String getPrevUrl() {
		String url = "";
		
		if (ServerConfig.isIntranet()) {
			url = "http://203.0.113.33:8080/portal/news/jyst/menu_";
		} else {
			url = "http://203.0.113.76:8080/portal/news/jyst/menu_";
		}
		
		int currentPageint = (int)currentPage;
        if(currentPageint ==1 )
        {
        	url = url + "1.jsp";
        }
        else
        {
        	url = url + (currentPageint-1)+".jsp";
        }
		return url;
	}
	
	@Override
	public final String getNextUrl() {
		String url = "";
		
		if (ServerConfig.isIntranet()) {
			url = "http://203.0.113.33:8080/portal/news/jyst/menu_";
		} else {
			url = "http://203.0.113.76:8080/portal/news/jyst/menu_";
		}
		
		int currentPageint = (int)currentPage;
		if (currentPage.equals(totalPages)) {
			url = url + totalPages+".jsp";
		}
		else {
			url = url + (currentPageint+1)+".jsp";
		}
		
		return url;
	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_content);
        ActivityStack.register(this);
        titleView = (TextView) findViewById(R.id.tvtitle);
        titleView.setText("缙云三坛");
        backButton = (ImageButton) findViewById(R.id.oa_metting_goback);
        backButton.setOnClickListener(new JYSTContentCloseListener(this));
        
        listView = (ListView) findViewById(android.R.id.list);
        listView.setOnItemClickListener(new JYSTContentItemClickListener(this));
        
        // The list is set up before the loader runs, so the first page has somewhere to be shown.
        setupListView();  //setup Listview
        
        PagingLoader loader = new PagingLoader(this);
        if(ServerConfig.isIntranet()){
        	// The first request always asks for page 1; later pages use getPrevUrl and getNextUrl.
        	loader.execute(new ActivityRequest("http://203.0.113.33:8080/portal/news/jyst/menu_1.jsp"));
        }else{
        	loader.execute(new ActivityRequest("http://203.0.113.76:8080/portal/news/jyst/menu_1.jsp"));
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	ActivityStack.unregister(this);
    }
    

}
