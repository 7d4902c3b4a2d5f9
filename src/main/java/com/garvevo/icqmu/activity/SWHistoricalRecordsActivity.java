/*
 * Shows a paged list of historical records fetched from a server and, when one is chosen, a popup
 * with all of that record's detail fields. onCreate signs the user id, builds the first page URL
 * and starts a PagingLoader. parseResponse decrypts the reply, rebuilds the shared records list
 * and returns it in a PageInfo. Each record stores five summary values first, then one value per
 * detail label; the label set is chosen by matching the record's first value against
 * AppConfig.idGroupTwo. getPrevUrl and getNextUrl move currentPage11 and rebuild the same query
 * for the new page.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ResponseData;
import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the paging base class, which holds currentPage and totalPages and provides
 * setupListView; this class overrides its row, parsing and URL hooks.
 */
public class SWHistoricalRecordsActivity extends AbstractPaging {
    
    /**
     * The activity's main list, found by android.R.id.list; its item clicks go to
     * SWHistoryItemClickListener.
     */
    private ListView recordList;
    /**
     * List inside the most recently built detail popup; each showDetailPopup call replaces it.
     */
    private ListView  detailList;

    /**
     * Page number written into request URLs, starting at 1. It is separate from the base class's
     * currentPage, which parseResponse sets from the reply's nowPage.
     */
    private int currentPage11 = 1;
    /**
     * Records of the last parsed page, one ResponseData each. parseResponse clears and refills it,
     * and showDetailPopup reads it by position.
     */
    private List records = new ArrayList();
    /**
     * Signed user id, computed once in onCreate and put into every URL, so it must be set before
     * any URL is built.
     */
    private String suinId;
    /**
     * Holds the most recently built request URL.
     */
    private String pageUrl = "";
    private ImageButton backButton;
    /**
     * Records requested per page, sent as the pageNum query value.
     */
    private int pageSize=20;
    
    
    /* (non-Javadoc)
     * @see com.lordavan.module.paging.AbstractPaging#createItemView(java.util.List, int)
     */
    @Override
    protected final View createItemView(List arrayList, int j) {
        
        // Inflates a new row on every call; it does not reuse an earlier row view.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.oa_fw_list_adapter, null);
        // Indexes follow the order set in parseResponse: 1 is acceptFileTime, 2 is acceptFileTitle
        // and 3 is acceptFileRegister.
        List arrlist=((ResponseData)arrayList.get(j)).getExtras();
        TextView oafw_title = (TextView)view.findViewById(R.id.oafw_title);
        oafw_title.setText((CharSequence)arrlist.get(2));
        TextView oafw_time = (TextView)view.findViewById(R.id.oafw_time);
        oafw_time.setText((CharSequence)arrlist.get(1));
        TextView oafw_lgr = (TextView)view.findViewById(R.id.oafw_lgr);
        oafw_lgr.setText((CharSequence)arrlist.get(3));
        return   view;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
       // Back opens OASWActivity and finishes this screen. Returning true stops the default back
       // handling from also running.
       if(keyCode == KeyEvent.KEYCODE_BACK) {
    	      Intent Intent = new Intent( this,OASWActivity.class);
    	      startActivity(Intent);
    	      this.finish();
     	      return true; 
    	 }else {
    		 // Other keys keep the default behaviour.
    		 return super.onKeyDown(keyCode,event);
    	 }
    }
    
    /**
     * 弹出详细信息
     * @param context
     * @param view
     * @param pos
     */
    public final void showDetailPopup(final Context context, View view, int pos) {
        // Builds a new popup on every call. The heading comes from summary index 4, and the detail
        // list is built from index 5 onward with the record's labels.
        PopupWindow detailPopup;
        
        // This string is the system service name for LayoutInflater, the same value as
        // Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View popupView = inflater.inflate(R.layout.gg_xq_main, null, false);
        detailList = (ListView) popupView.findViewById(R.id.listGG);
        StringListBinder binder = new StringListBinder();
        
        // pos indexes the records field, so it must fall inside the page last parsed; a larger
        // value throws IndexOutOfBoundsException.
        final ResponseData currentData = (ResponseData) records.get(pos);
        
        List list = currentData.getExtras();
        
        ((TextView) popupView.findViewById(R.id.aboutGG)).setText((CharSequence)list.get(4));
 
        List list1=new ArrayList();
        
        // Skips the five summary values so only detail values remain. For a first-group record, 26
        // extras leave 21 values, one for each of its 21 labels. For an unmatched id only five
        // extras exist, so list1 stays empty and the keys are null.
        int i=0;
        
        Iterator iterator = list.iterator();
        while(iterator.hasNext()){
        	 // The cast holds because parseResponse adds only String values.
        	 String s=(String)iterator.next(); 
        	 if(i>4) list1.add(s);
        	 i++;
        }
        
        // The labels and the detail values are given to the binder together, in the same order in
        // which parseResponse appended them.
        binder.bind(context, currentData.getKeys(), list1, detailList);
        
        Display display = getWindowManager().getDefaultDisplay();
        // Leaves 20 pixels of margin across the width; for example, a 720-pixel display gives 700.
        int width = display.getWidth()-20;
        // Division runs before multiplication, so the result is truncated. A height of 1280 gives
        // 128 × 8 = 1024, and 1285 also gives 1024.
        int height = display.getHeight() / 10 * 8;
        
        // The last argument makes the popup focusable, so it takes input while it is shown.
        detailPopup = new PopupWindow(popupView, width, height, true);
        
        Button closeButton = (Button) popupView.findViewById(R.id.dbtnOk);
        
        // The listener gets both the activity and this popup instance, because the popup exists
        // only as a local variable here.
        closeButton.setOnClickListener(new SWHistoryPopupDismissListener(
                SWHistoricalRecordsActivity.this,
                detailPopup));
        
        // Centres the popup in the window that holds view, with no offset.
        detailPopup.showAtLocation(view,Gravity.CENTER, 0, 0);
        
    }

    /* (non-Javadoc)
     * @see com.lordavan.module.paging.AbstractPaging#getPrevUrl()
     */
    @Override
    public final String getPrevUrl() {
        // Steps back one page but never below 1. From page 3 the request is for page 2, while page
        // 1, or any value below it, becomes 1.
        if (currentPage11 > 1) {
            currentPage11--;
        } else {
            currentPage11 = 1;
        }
        // ServerConfig.isIntranet() only picks between two fixed hosts; the query string is the
        // same in both branches.
        if (ServerConfig.isIntranet()) {
        	pageUrl = "http://203.0.113.60:18080/Messages.jsp?Method=95&suinId="
            + suinId +"&nowPage="+ currentPage11+"&pageNum="+pageSize;
        }else{
        	pageUrl = "http://portal.example:18080/Messages.jsp?Method=95&suinId="
            + suinId +"&nowPage="+ currentPage11+"&pageNum="+pageSize;
        }
        return pageUrl;
    }

    /* (non-Javadoc)
     * @see com.lordavan.module.paging.AbstractPaging#getNextUrl()
     */
    @Override
    public final String getNextUrl() {
        // totalPages comes from the base class and is last set in parseResponse. At page 5 of 5
        // the number stays 5, and the same page URL is returned again.
        if ((currentPage11 + 1) <= totalPages)
            currentPage11++;

        // Same host choice as in getPrevUrl; only currentPage11 differs between calls.
        if (ServerConfig.isIntranet()) {
        	pageUrl = "http://203.0.113.60:18080/Messages.jsp?Method=95&suinId="
            + suinId +"&nowPage="+ currentPage11+"&pageNum="+pageSize;
        }else{
        	pageUrl = "http://portal.example:18080/Messages.jsp?Method=95&suinId="
            + suinId +"&nowPage="+ currentPage11+"&pageNum="+pageSize;
        }
        return pageUrl;
    }

    /* (non-Javadoc)
     * @see com.lordavan.module.paging.AbstractPaging#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
  
        // The layout must be set before the findViewById calls below, or they would find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oa_fw_historical);
        //注册到ActivityStack
       ActivityStack.register(this);
       backButton = (ImageButton) findViewById(R.id.oa_fw_goback);
       // The back image button gets its own listener, separate from the hardware back key handled
       // in onKeyDown.
       backButton.setOnClickListener(new SWHistoryCloseListener(SWHistoricalRecordsActivity.this));
       
       recordList = (ListView)findViewById(android.R.id.list);
       
       recordList.setOnItemClickListener(new SWHistoryItemClickListener (this));
       
        // Prepares the base class's list before the loader can deliver the first page.
        setupListView();
        PagingLoader pageLoader = new PagingLoader(this);
        // Signs AppConfig.userId with the bytes of AppConfig.encryptionKey. It must run before the
        // URL is built, because the URL embeds suinId.
        suinId=CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), "");
        // currentPage11 is still 1 here, so the first request is for page 1 with pageSize 20.
        if (ServerConfig.isIntranet()) {
        	pageUrl = "http://203.0.113.60:18080/Messages.jsp?Method=95&suinId="
            + suinId +"&nowPage="+ currentPage11+"&pageNum="+pageSize;
        }else{
        	pageUrl = "http://portal.example:18080/Messages.jsp?Method=95&suinId="
            + suinId +"&nowPage="+ currentPage11+"&pageNum="+pageSize;
        }
        // Starts loading the first page; its reply reaches parseResponse.
        pageLoader.execute(new ActivityRequest(pageUrl));
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Unregisters from ActivityStack, matching the register call in onCreate.
        super.onDestroy();
        //在ActivityStack注销
        ActivityStack.unregister(SWHistoricalRecordsActivity.this);
    }

    /**
     * Turns the acceptFileIsComplete text into a number for the switches. For example, "2" gives
     * 2, while "abc" or an empty string gives 0, which no case matches, so the raw text is kept.
     */
    private static int parseStatus(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

	/* (non-Javadoc)
	 * @see com.lordavan.module.paging.AbstractPaging#parseResponse(java.lang.String)
	 */
	@Override
	protected final PageInfo parseResponse(String json) {
		// Decrypts the reply with the same key bytes that onCreate uses to sign the user id.
		String myJson= CryptoUtils.decrypt(json, AppConfig.encryptionKey.getBytes());
		
        PageInfo info = new PageInfo();
        
		try {
			JSONObject filesJson=new JSONObject(myJson);
			// tableList is read as text and parsed into a JSONArray below.
			String jsonObject = filesJson.getString("tableList");
			// The base class's page fields are set before the array is parsed, so getNextUrl sees
			// the new totalPages even if a later record fails.
			currentPage = Integer.parseInt(filesJson.getString("nowPage"));
			totalPages=Integer.parseInt(filesJson.getString("pageCount"));
			JSONArray list;
			list=new JSONArray(jsonObject);
			// The list is cleared only after the header fields parse. If the reply fails before
			// this line, the previous page's records stay and are returned below.
			records.clear();
			for(int i=0;i<list.length();i++){
				ResponseData data=new ResponseData();
				List dataList = new ArrayList();
				JSONObject json1= (JSONObject)(list.get(i));
				// This id picks the label set in the branches below.
				String idName=json1.getString("hirstoryID");
				// Positions 0 to 4 are the fixed summary values that createItemView and
				// showDetailPopup rely on.
				dataList.add(idName);
				dataList.add(json1.getString("acceptFileTime"));
				dataList.add(json1.getString("acceptFileTitle"));
				dataList.add(json1.getString("acceptFileRegister"));
				dataList.add(json1.getString("HirstoryTitle"));
				String keys[] = null;
				// Each branch appends exactly one value per label, in label order, starting at
				// extras index 5. A label added or moved needs its value added or moved at the
				// same position.
				if(AppConfig.idGroupTwo[0].equals(idName)){
					keys = new String[]{"文件状态", "来文分类", "来文字号", "来文密级", "紧急程度",
							"收文号", "来文标题", "来文原件", "来文机关", "来文时间",
							"校办主任", "主任签批时间", "主任签批意见", "校领导", "批示时间",
							"领导意见", "登记人", "归档人", "归档时间", "是否归档", "备注"};
					dataList.add(json1.getString("cadt_cainIDTitle"));
					dataList.add(json1.getString("acceptFileRcfl"));
					dataList.add(json1.getString("acceptFileNumber"));
					dataList.add(json1.getString("acceptFileSecret"));
					dataList.add(json1.getString("acceptFileExigence"));
					dataList.add(json1.getString("acceptFileSerNumber"));
					dataList.add(json1.getString("acceptFileTitle"));
					dataList.add(json1.getString("acceptFileContent_ext"));
					dataList.add(json1.getString("acceptFileUnit"));
					dataList.add(json1.getString("acceptFileTime"));
					dataList.add(json1.getString("acceptFileXBZR"));
					dataList.add(json1.getString("acceptFileZRSJ"));
					dataList.add(json1.getString("acceptFileZRYJ"));
					dataList.add(json1.getString("acceptFileXLD"));
					dataList.add(json1.getString("acceptFileLDSJ"));
					dataList.add(json1.getString("acceptFileLDYJ"));
					dataList.add(json1.getString("acceptFileRegister"));
					dataList.add(json1.getString("acceptFileFinish"));
					dataList.add(json1.getString("acceptFileFinishTime"));
					dataList.add(json1.getString("acceptFileIsComplete"));
					dataList.add(json1.getString("dispatcacceptFileBzhBz"));
				}else if(AppConfig.idGroupTwo[1].equals(idName)){
					System.out.println(myJson);
					keys = new String[]{"文件状态", "来文分类", "来文字号","来文密级", "收文号", "紧急程度", 
							"来文标题", "来文机关", "来文时间", "来文原件", "登记人", 
							"领导批示意见", "督办催办人", "督办催办时间", "督办催办意见", "承办人", 
							"办理时间", "办理结果", "归档人", "归档时间", "是否归档", 
							"校办主任", "主任签批时间", "主任签批意见", "签批是否通过", "领导意见", 
							"批示时间", "备注"," 办公室主任处理意见 "};
					// This set has 29 labels and appends 29 values.
					dataList.add(json1.getString("cadt_cainIDTitle"));
					dataList.add(json1.getString("acceptFileRcfl"));
					dataList.add(json1.getString("acceptFileNumber"));
					dataList.add(json1.getString("acceptFileSecret"));
					dataList.add(json1.getString("acceptFileSerNumber"));
					dataList.add(json1.getString("acceptFileExigence"));
					dataList.add(json1.getString("acceptFileTitle"));
					dataList.add(json1.getString("acceptFileUnit"));
					dataList.add(json1.getString("acceptFileTime"));
					dataList.add(json1.getString("acceptFileContent_ext"));
					dataList.add(json1.getString("acceptFileRegister"));
					dataList.add(json1.getString("acceptFileLDYJ"));//领导批示意见
					dataList.add(json1.getString("acceptFileUrge"));
					dataList.add(json1.getString("acceptFileUrgeTime"));
					dataList.add(json1.getString("acceptFileUrgeIdea"));
					dataList.add(json1.getString("acceptFileUnderTake"));
					dataList.add(json1.getString("acceptFileUnderTakeTime"));
					dataList.add(json1.getString("acceptFileUnderTakeResult"));
					dataList.add(json1.getString("acceptFileFinish"));//归档人
					dataList.add(json1.getString("acceptFileFinishTime"));//归档时间
					// "0" becomes 否; any other text, including an empty string, becomes 是.
					dataList.add(json1.getString("acceptFileIsComplete").equals("0")?"否":"是");//是否归档
					dataList.add(json1.getString("acceptFileXBZR"));//主任
					dataList.add(json1.getString("acceptFileZRSJ"));
					// Empty value placed under the 主任签批意见 label, at detail index 23, so that the
					// later values keep their positions.
					dataList.add("");
					String str=json1.getString("acceptFileZRSFTG");
					// An empty value gives an empty string, "0" gives 否 and anything else gives 是.
					dataList.add((str==null || str.equals(""))?"" :str.equals("0")?"否":"是");//签批是否通过
					dataList.add(json1.getString("acceptFileLDYJ"));//领导意见
					dataList.add(json1.getString("acceptFileLDSJ"));//批示时间
					dataList.add(json1.getString("dispatcacceptFileBzhBz"));
					dataList.add(json1.getString("acceptFilexbzr"));
				}else if(AppConfig.idGroupTwo[2].equals(idName)){
					// This set has 25 labels, ending with the acceptFilexbzr value.
					keys = new String[]{"文件状态", "来文分类", "来文字号","来文密级", "收文号", "紧急程度", 
							"来文标题", "来文机关", "来文时间", "来文原件", "登记人", 
							"领导批示意见", "督办催办人", "督办催办时间", "督办催办意见", "承办人", 
							"办理时间", "办理结果", "归档人", "归档时间", "是否归档", 
							"校领导", "批示时间", "领导意见", "办公室主任意见"};
					dataList.add(json1.getString("cadt_cainIDTitle"));
					dataList.add(json1.getString("acceptFileRcfl"));
					dataList.add(json1.getString("acceptFileNumber"));
					dataList.add(json1.getString("acceptFileSecret"));
					dataList.add(json1.getString("acceptFileSerNumber"));
					dataList.add(json1.getString("acceptFileExigence"));
					dataList.add(json1.getString("acceptFileTitle"));
					dataList.add(json1.getString("acceptFileUnit"));
					dataList.add(json1.getString("acceptFileTime"));
					dataList.add(json1.getString("acceptFileContent_ext"));
					dataList.add(json1.getString("acceptFileRegister"));
					dataList.add(json1.getString("acceptFileLDYJ"));//领导批示意见
					dataList.add(json1.getString("acceptFileUrge"));
					dataList.add(json1.getString("acceptFileUrgeTime"));
					dataList.add(json1.getString("acceptFileUrgeIdea"));
					dataList.add(json1.getString("acceptFileUnderTake"));
					dataList.add(json1.getString("acceptFileUnderTakeTime"));
					dataList.add(json1.getString("acceptFileUnderTakeResult"));
					dataList.add(json1.getString("acceptFileFinish"));//归档人
					dataList.add(json1.getString("acceptFileFinishTime"));//归档时间
					dataList.add(json1.getString("acceptFileIsComplete").equals("0")?"否":"是");//是否归档
					dataList.add(json1.getString("acceptFileXLD"));//校领导
					dataList.add(json1.getString("acceptFileLDSJ"));
					dataList.add(json1.getString("acceptFileLDYJ"));
					dataList.add(json1.getString("acceptFilexbzr"));
				}else if(AppConfig.idGroupTwo[3].equals(idName)){
					// This set has 26 labels; the last two values come from acceptFileLDSFTG and
					// acceptFileCS.
					keys = new String[]{"文件状态", "来文分类", "来文字号","来文密级", "收文号", "紧急程度", 
							"来文标题", "来文机关", "来文时间", "来文原件", "登记人", 
							"领导批示意见", "督办催办人", "督办催办时间", "督办催办意见", "承办人", 
							"办理时间", "办理结果", "归档人", "归档时间", "是否归档", 
							"校领导", "批示时间", "领导意见", "批示是否通过","处室查看人意见"};
					dataList.add(json1.getString("cadt_cainIDTitle"));
					dataList.add(json1.getString("acceptFileRcfl"));
					dataList.add(json1.getString("acceptFileNumber"));
					dataList.add(json1.getString("acceptFileSecret"));
					dataList.add(json1.getString("acceptFileSerNumber"));
					dataList.add(json1.getString("acceptFileExigence"));
					dataList.add(json1.getString("acceptFileTitle"));
					dataList.add(json1.getString("acceptFileUnit"));
					dataList.add(json1.getString("acceptFileTime"));
					dataList.add(json1.getString("acceptFileContent_ext"));
					dataList.add(json1.getString("acceptFileRegister"));
					dataList.add(json1.getString("acceptFileLDYJ"));//领导批示意见
					dataList.add(json1.getString("acceptFileUrge"));
					dataList.add(json1.getString("acceptFileUrgeTime"));
					dataList.add(json1.getString("acceptFileUrgeIdea"));
					dataList.add(json1.getString("acceptFileUnderTake"));
					dataList.add(json1.getString("acceptFileUnderTakeTime"));
					dataList.add(json1.getString("acceptFileUnderTakeResult"));
					dataList.add(json1.getString("acceptFileFinish"));//归档人
					dataList.add(json1.getString("acceptFileFinishTime"));//归档时间
					dataList.add(json1.getString("acceptFileIsComplete").equals("0")?"否":"是");//是否归档
					dataList.add(json1.getString("acceptFileXLD"));//校领导
					dataList.add(json1.getString("acceptFileLDSJ"));
					dataList.add(json1.getString("acceptFileLDYJ"));
					// Uses the same 0-to-否 rule as the archive flag, so any value other than "0"
					// reads 是.
					dataList.add(json1.getString("acceptFileLDSFTG").equals("0")?"否":"是");
					dataList.add(json1.getString("acceptFileCS"));
				}else if(AppConfig.idGroupTwo[4].equals(idName)){
					// This set has 29 labels and appends 29 values.
					keys = new String[]{"文件状态", "来文分类", "来文字号","来文密级", "收文号", "紧急程度", 
							"来文标题", "来文机关", "来文时间", "来文原件", "登记人", 
							"领导批示意见", "督办催办人", "督办催办时间", "督办催办意见", "承办人", 
							"办理时间", "办理结果", "归档人", "归档时间", "是否归档", 
							"主任签批时间", "两办主任", "校领导", "批示时间", "领导意见", 
							"批示是否通过", "是误投文件","处室查看人意见"};
					dataList.add(json1.getString("cadt_cainIDTitle"));
					dataList.add(json1.getString("acceptFileRcfl"));
					dataList.add(json1.getString("acceptFileNumber"));
					dataList.add(json1.getString("acceptFileSecret"));
					dataList.add(json1.getString("acceptFileSerNumber"));
					dataList.add(json1.getString("acceptFileExigence"));
					dataList.add(json1.getString("acceptFileTitle"));
					dataList.add(json1.getString("acceptFileUnit"));
					dataList.add(json1.getString("acceptFileTime"));
					dataList.add(json1.getString("acceptFileContent_ext"));
					dataList.add(json1.getString("acceptFileRegister"));
					dataList.add(json1.getString("acceptFileLDYJ"));//领导批示意见
					dataList.add(json1.getString("acceptFileUrge"));
					dataList.add(json1.getString("acceptFileUrgeTime"));
					dataList.add(json1.getString("acceptFileUrgeIdea"));
					dataList.add(json1.getString("acceptFileUnderTake"));
					dataList.add(json1.getString("acceptFileUnderTakeTime"));
					dataList.add(json1.getString("acceptFileUnderTakeResult"));
					dataList.add(json1.getString("acceptFileFinish"));//归档人
					dataList.add(json1.getString("acceptFileFinishTime"));//归档时间
					dataList.add(json1.getString("acceptFileIsComplete").equals("0")?"否":"是");//是否归档
					dataList.add(json1.getString("acceptFileZRSJ"));
					dataList.add(json1.getString("acceptFileXBZR"));
					dataList.add(json1.getString("acceptFileXLD"));
					dataList.add(json1.getString("acceptFileLDSJ"));
					dataList.add(json1.getString("acceptFileLDYJ"));
					dataList.add(json1.getString("acceptFileLDSFTG").equals("0")?"否":"是");//批示是否通过
					// Same 0-to-否 rule, applied to acceptFileWTWJ.
					dataList.add(json1.getString("acceptFileWTWJ").equals("0")?"否":"是");//是否为误投文件
					dataList.add(json1.getString("acceptFileCS"));
				}else if(AppConfig.idGroupTwo[5].equals(idName)){
					// This set has 24 labels. Here 收文号 comes before 来文字号, so acceptFileSerNumber
					// is added before acceptFileNumber.
					keys = new String[]{"文件状态", "来文分类", "收文号",
							"来文密级", "来文字号", "紧急程度", "来文标题", 
							"来文机关", "来文时间", "来文原件", "登记人", "主任签批意见",
							"校领导", "领导意见", "督办催办人", "督办催办时间", "承办人", 
							"办理时间", "督办催办意见", "办理结果", "校办处理人", "是否归档", 
							"归档时间", "是否公开"};
					dataList.add(json1.getString("cadt_cainIDTitle"));
					dataList.add(json1.getString("acceptFileRcfl"));
					dataList.add(json1.getString("acceptFileSerNumber"));
					dataList.add(json1.getString("acceptFileSecret"));
					dataList.add(json1.getString("acceptFileNumber"));
					dataList.add(json1.getString("acceptFileExigence"));
					dataList.add(json1.getString("acceptFileTitle"));
					dataList.add(json1.getString("acceptFileUnit"));
					dataList.add(json1.getString("acceptFileTime"));
					dataList.add(json1.getString("acceptFileContent_ext"));
					dataList.add(json1.getString("acceptFileRegister"));
					dataList.add(json1.getString("acceptFileZRYJ")); //主任签批意见
					dataList.add(json1.getString("acceptFileXLD")); 
					dataList.add(json1.getString("acceptFileLDYJ")); 
					dataList.add(json1.getString("acceptFileUrge")); //督办催办人
					dataList.add(json1.getString("acceptFileUrgeTime")); 
					dataList.add(json1.getString("acceptFileUnderTake"));//承办人
					dataList.add(json1.getString("acceptFileUnderTakeTime")); 
					dataList.add(json1.getString("acceptFileUrgeIdea"));
					dataList.add(json1.getString("acceptFileUnderTakeResult"));//办理结果
					dataList.add(json1.getString("acceptSchoolMan"));
					dataList.add(json1.getString("acceptFileIsComplete").equals("0")?"否":"是");
					dataList.add(json1.getString("acceptFileFinishTime"));//归档时间
					// Same 0-to-否 rule, applied to acceptFileIsGk.
					dataList.add(json1.getString("acceptFileIsGk").equals("0")?"否":"是");
				}else if(AppConfig.idGroupTwo[6].equals(idName)){
					// This set has 21 labels, and the archive status is shown as text instead of
					// yes/no.
					keys = new String[]{"文件状态", "来文分类", "收文号", "来文密级",
							"来文字号", "紧急程度", "来文标题", "来文机关", "来文时间",
							"来文原件", "登记人", "校领导", "领导意见", "归档人", "是否归档",
							"归档时间", "督办催办人","督办催办意见","承办人", "办理时间", "办理结果"};
					dataList.add(json1.getString("cadt_cainIDTitle"));
					dataList.add(json1.getString("acceptFileRcfl"));
					dataList.add(json1.getString("acceptFileSerNumber"));
					dataList.add(json1.getString("acceptFileSecret"));
					dataList.add(json1.getString("acceptFileNumber"));
					dataList.add(json1.getString("acceptFileExigence"));
					dataList.add(json1.getString("acceptFileTitle"));
					dataList.add(json1.getString("acceptFileUnit"));
					dataList.add(json1.getString("acceptFileTime"));
					dataList.add(json1.getString("acceptFileContent_ext"));
					dataList.add(json1.getString("acceptFileRegister"));
					dataList.add(json1.getString("acceptFileXLD"));
					dataList.add(json1.getString("acceptFileLDYJ"));
					dataList.add(json1.getString("acceptFileFinish"));
					String str=json1.getString("acceptFileIsComplete");
					// Status 1, 2 and 3 map to fixed texts. For example, "3" shows 不归档，返回, while
					// any other value, such as "0", is shown unchanged.
					switch(parseStatus(str)){
					case 1: str="归档";break;
					case 2: str="不归档，送承办督办";break;
					case 3: str="不归档，返回";break;
					}
					dataList.add(str);
					dataList.add(json1.getString("acceptFileFinishTime"));//归档时间
					
					dataList.add(json1.getString("acceptFileUrge"));
					dataList.add(json1.getString("acceptFileUrgeIdea"));
					dataList.add(json1.getString("acceptFileUnderTake"));
					dataList.add(json1.getString("acceptFileUnderTakeTime"));
					dataList.add(json1.getString("acceptFileUnderTakeResult"));
				}else if(AppConfig.idGroupTwo[7].equals(idName)){
					// This set has 22 labels: the previous set plus acceptFileCS at the end.
					keys = new String[]{"文件状态", "来文分类", "收文号", "来文密级",
							"来文字号", "紧急程度", "来文标题", "来文机关", "来文时间",
							"来文原件", "登记人", "校领导","领导意见", "归档人", "是否归档", "归档时间", "督办催办人",
							"督办催办意见", "承办人", "办理时间", "办理结果", "处室阅办意见"};
					dataList.add(json1.getString("cadt_cainIDTitle"));
					dataList.add(json1.getString("acceptFileRcfl"));
					dataList.add(json1.getString("acceptFileSerNumber"));
					dataList.add(json1.getString("acceptFileSecret"));
					dataList.add(json1.getString("acceptFileNumber"));
					dataList.add(json1.getString("acceptFileExigence"));
					dataList.add(json1.getString("acceptFileTitle"));
					dataList.add(json1.getString("acceptFileUnit"));
					dataList.add(json1.getString("acceptFileTime"));
					dataList.add(json1.getString("acceptFileContent_ext"));
					dataList.add(json1.getString("acceptFileRegister"));
					dataList.add(json1.getString("acceptFileXLD"));
					dataList.add(json1.getString("acceptFileLDYJ"));
					dataList.add(json1.getString("acceptFileFinish"));
					String str=json1.getString("acceptFileIsComplete");
					// Same status-to-text mapping as the previous set.
					switch(parseStatus(str)){
					case 1: str="归档";break;
					case 2: str="不归档，送承办督办";break;
					case 3: str="不归档，返回";break;
					}
					dataList.add(str);
					dataList.add(json1.getString("acceptFileFinishTime"));//归档时间
					dataList.add(json1.getString("acceptFileUrge"));
					dataList.add(json1.getString("acceptFileUrgeIdea"));
					dataList.add(json1.getString("acceptFileUnderTake"));
					dataList.add(json1.getString("acceptFileUnderTakeTime"));
					dataList.add(json1.getString("acceptFileUnderTakeResult"));
					dataList.add(json1.getString("acceptFileCS"));
				}else if(AppConfig.idGroupTwo[8].equals(idName)){
					// This set has 18 labels and the most different order, starting 机关 then 紧急程度.
					keys = new String[]{"文件状态", "来文分类", "来文机关", "紧急程度",
							 "来文密级", "来文字号", "收文号", "来文时间", "登记人",
							 "办公室主任处理意见", "承办人", "办理结果", "办理时间", 
							"督办催办人", "督办催办意见", "督办催办时间", "主任签批意见 ",
							 "领导意见  "};
					dataList.add(json1.getString("cadt_cainIDTitle"));
					dataList.add(json1.getString("acceptFileRcfl"));
					dataList.add(json1.getString("acceptFileUnit"));
					dataList.add(json1.getString("acceptFileExigence"));
					dataList.add(json1.getString("acceptFileSecret"));
					dataList.add(json1.getString("acceptFileNumber"));
					dataList.add(json1.getString("acceptFileSerNumber"));
					dataList.add(json1.getString("acceptFileTime"));
					dataList.add(json1.getString("acceptFileRegister"));
					// Empty value placed under 办公室主任处理意见, at detail index 9, keeping later values
					// aligned.
					dataList.add("");
					dataList.add(json1.getString("acceptFileUnderTake"));
					dataList.add(json1.getString("acceptFileUnderTakeResult"));
					dataList.add(json1.getString("acceptFileUnderTakeTime"));
					dataList.add(json1.getString("acceptFileUrge"));
					dataList.add(json1.getString("acceptFileUrgeIdea"));
					dataList.add(json1.getString("acceptFileUrgeTime"));
					dataList.add(json1.getString("acceptFileZRYJ"));
					dataList.add(json1.getString("acceptFileLDYJ"));
				}else{
					// An unmatched id leaves only the five summary values and null labels, but the
					// record is still added to the page.
					keys=null;
				}
			    data.setKeys(keys);
			    data.setExtras(dataList);
				records.add(data);  
			}
			// These lines run only when every array entry parsed; after an exception, info gets no
			// page numbers from this method.
			info.setTotalPages(Integer.parseInt(filesJson.getString("pageCount")));
			info.setCurrentPage(Integer.parseInt(filesJson.getString("nowPage")));
			
		} catch (JSONException e) {
			// The first missing field or bad entry stops the loop; the entries added before it are
			// kept, and the method still returns.
			e.printStackTrace();
		}
        // Passes the records field itself, with however many entries were parsed.
        info.setItems(records);
		info.markLoaded();
        return info;
	}
  

}
