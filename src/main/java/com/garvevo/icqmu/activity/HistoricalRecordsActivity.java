/*
 * Shows a paged list of dispatch history records fetched from the server, plus a popup with the
 * details of one record. onCreate builds the first page request and hands it to a PagingLoader.
 * parseResponse decrypts a reply, reads the page counters, and turns each JSON record into a
 * ResponseData. Its extras hold five summary values followed by detail values, and its keys hold
 * the labels for those detail values. createItemView draws a row from the summary values, and
 * showDetailPopup pairs labels with detail values for the record at a position in the shared
 * records list. getPrevUrl and getNextUrl move the currentPage2 counter and rebuild the request
 * URL with the same signed user id and page size.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;
import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ResponseData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史记录
 */
public class HistoricalRecordsActivity extends AbstractPaging {
    /**
     * The main list, found under the platform id android.R.id.list in onCreate, where it gets the
     * item click listener.
     */
    private ListView listView;
    private ImageButton backButton;
    /**
     * Last request URL built; onCreate, getPrevUrl and getNextUrl each overwrite it with the page
     * held in currentPage2 at that moment.
     */
    private String url = "";
    /**
     * Signed user id computed once in onCreate and put into every page URL, so getPrevUrl and
     * getNextUrl rely on onCreate having run first.
     */
    private String suinId;
    
    /**
     * List inside the detail popup; reassigned each time showDetailPopup inflates a new popup
     * view, so it only refers to the latest popup.
     */
    private ListView detailListView;

    /**
     * Number of records asked for per page, sent as the pageNum query parameter in every URL.
     */
    private int pageSize = 20;

    /**
     * Records of the most recently parsed page; parseResponse clears and refills it, and
     * showDetailPopup indexes it by list position, so a position only has meaning against the page
     * parsed last.
     */
    private List records = new ArrayList();

    /**
     * Page number this class sends as nowPage. It starts at 1 and is moved by getPrevUrl and
     * getNextUrl when a URL is built, not when the reply arrives, and is kept apart from the
     * inherited currentPage that parseResponse sets from the server's nowPage.
     */
    private int currentPage2 = 1;

    @Override
    protected final View createItemView(List list,int position) {
        // A fresh row view is inflated on every call; no view passed in for reuse is taken, since
        // the method has no such parameter.
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.oa_fw_list_adapter, null);
        // The cast holds because parseResponse fills the list with ResponseData objects only.
        ResponseData data = (ResponseData)list.get(position);
        List extras = data.getExtras();
        // Rows read the summary slots every record has: index 2 is dispatchTitle, index 1 is
        // dispatchCZsj shown as the time, index 3 is dispatchWrite.
        TextView aboutInfo = (TextView)v.findViewById(R.id.oafw_title);
        aboutInfo.setText((CharSequence)extras.get(2));
        TextView time = (TextView)v.findViewById(R.id.oafw_time);
        time.setText((CharSequence)extras.get(1));
        TextView lgr = (TextView)v.findViewById(R.id.oafw_lgr);
        lgr.setText((CharSequence)extras.get(3));
        return v;
    }

    /**
     * 解析json信息列表数组列表
     */
    @Override
    protected final PageInfo parseResponse(String data) {
        // The body is decrypted with the app's key bytes before parsing; the plain text must be a
        // JSON object with tableList, nowPage and pageCount entries.
        String sms = CryptoUtils.decrypt(data, AppConfig.encryptionKey.getBytes());
        PageInfo pageInfo = new PageInfo();
        try {
            JSONObject jsonObj = new JSONObject(sms);
            Log.i("longMsg","sms====" + sms);
            String tableList = jsonObj.getString("tableList");
            // The inherited counters are set from the reply here; getNextUrl later compares
            // against totalPages. A non-numeric nowPage or pageCount throws NumberFormatException,
            // which the catch below does not handle, so it leaves this method.
            currentPage = Integer.parseInt(jsonObj.getString("nowPage"));
            totalPages = Integer.parseInt(jsonObj.getString("pageCount"));
            // tableList arrives as a string value and is parsed a second time as a JSON array.
            JSONArray jsonArry = new JSONArray(tableList);
            // 获取列表数据
            records.clear();
            // records was cleared just above, after the counters were read; if parsing fails
            // before that clear, the previous page's records stay in the list and are handed back
            // again.
            for(int i=0;i<jsonArry.length();i++){
                ResponseData response = new ResponseData();
                // Slots 0 to 4 of extras are the same for every record: history id, dispatchCZsj,
                // dispatchTitle, dispatchWrite and HirstoryTitle. createItemView reads 1 to 3, and
                // showDetailPopup uses 4 as its heading and everything after 4 as detail values.
                List extras = new ArrayList();
                // 设置每个记录对应的数据列表
                JSONObject jsonObject = (JSONObject)jsonArry.get(i);
                // Each getString throws JSONException when its key is absent, so one incomplete
                // record stops the loop, and only the records added before it are returned.
                String hirstoryID = jsonObject.getString("hirstoryID");
                extras.add(hirstoryID);
                extras.add(jsonObject.getString("dispatchCZsj"));
                extras.add(jsonObject.getString("dispatchTitle"));
                extras.add(jsonObject.getString("dispatchWrite"));
                extras.add(jsonObject.getString("HirstoryTitle"));
                
                // keys stays null when the id matches no entry of idGroupOne; such a record then
                // carries only its five summary slots, and its popup has no labels or values.
                String[] keys = null;
                String[] idGroupOne = AppConfig.idGroupOne;
                // The id picks one of thirteen layouts. Entries are tried in the order 0, 1, 3, 2,
                // 5, 4, 6, 7, 8, 9, 10, 11, 12, so if two entries are equal the one tested first
                // wins. An id that matches none reaches index 12, so idGroupOne needs at least 13
                // entries to avoid an index exception.
                if((idGroupOne[0]).equals(hirstoryID)){
                    // In each branch the labels in keys and the values appended after them are
                    // paired by position, so a label added or moved needs a value at the same
                    // place. Here keys[0] 文件状态 pairs with extras[5] cadt_cainIDTitle, and keys[14]
                    // with the yes/no flag at extras[19].
                    keys = new String[]{"文件状态","标题","发文类型","主题词","发文原件","发文字","发文号","拟稿人","拟稿人部门","主送","抄送","密级","缓急","科长审核意见","科长审核是否通过","会签意见","签发意见","备注"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchLX"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchWord"));
                    extras.add(jsonObject.getString("dispatchNumber"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    String ssth = jsonObject.getString("dispatchKZsh");
                    // Review flags are shown as text: exactly "0" becomes 否 and any other value
                    // becomes 是, so "1" gives 是. The same mapping is used for every flag below.
                    if (ssth.equals("0")) {
                        extras.add("否");
                    }else{
                        extras.add("是");
                    }
                    // Carriage returns are removed from the countersign opinion text before it is
                    // stored, here and in every branch that carries dispatchHQYJ.
                    extras.add(HistoricalRecordsActivity.stripCr(jsonObject.getString("dispatchHQYJ")));
                    extras.add(jsonObject.getString("dispatchQFYJ"));
                    extras.add(jsonObject.getString("dispatchBz"));
                } else if ((idGroupOne[1]).equals(hirstoryID)){
                    keys = new String[]{"文件状态","标题","发文类型","主题词","发文原件","发文字","发文号","拟稿人","拟稿人部门","主送","抄送","密级","缓急","处长审核意见","处长审核是否通过","会签意见","签发意见","备注"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchLX"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchWord"));
                    extras.add(jsonObject.getString("dispatchNumber"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    String sstt = jsonObject.getString("dispatchCZsh");
                    if (sstt.equals("0")) {
                        extras.add("否");
                    }else{
                        extras.add("是");
                    }
                    extras.add(HistoricalRecordsActivity.stripCr(jsonObject.getString("dispatchHQYJ")));
                    extras.add(jsonObject.getString("dispatchQFYJ"));
                    extras.add(jsonObject.getString("dispatchBz"));
                } else if ((idGroupOne[3]).equals(hirstoryID)){
                    keys = new String[]{"文件状态","标题","主题词","主送","抄送","发文原件","密级","缓急","拟稿人","拟稿人部门","会签意见","科长意见","处长意见","两办主任","两办主任审核是否通过","两办主任审核意见","两办主任审核时间","分管领导审核是否通过","分管领导意见"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(HistoricalRecordsActivity.stripCr(jsonObject.getString("dispatchHQYJ")));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    extras.add(jsonObject.getString("dispatchLBZR"));
                    String fgys = jsonObject.getString("dispatchLBZRsh");
                    if (fgys.equals("0")) {
                        extras.add("否");
                    }else{
                        extras.add("是");
                    }
                    extras.add(jsonObject.getString("dispatchLBZRyj"));
                    extras.add(jsonObject.getString("dispatchLBZRsj"));
                    String lbys = jsonObject.getString("dispatchFGLDsh");
                    if (lbys.equals("0")) {
                        extras.add("否");
                    }else{
                        extras.add("是");
                    }
                    extras.add(jsonObject.getString("dispatchFGLDyj"));
                }
                else if ((idGroupOne[2]).equals(hirstoryID)){
                    // dispatchCZsj fills both summary slot 1 and the 拟稿时间 label in this layout.
                    keys = new String[]{"文件状态","标题","发文类型","主题词","发文原件","发文字","主送","抄送","密级","缓急","拟稿人","拟稿人部门","拟稿时间","意见","备注"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchLX"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchWord"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchCZsj"));
                    extras.add(jsonObject.getString("dispatchAffixIdea"));
                    extras.add(jsonObject.getString("dispatchBz"));
                }
                else if ((idGroupOne[5]).equals(hirstoryID)){
                    // This layout carries two yes/no flags, dispatchFGLDsh then dispatchLBZRsh,
                    // each followed by its opinion; its 20 labels match the 20 values.
                    keys = new String[]{"文件状态","标题","发文类型","主题词","发文原件","发文字","主送","抄送","密级","缓急","拟稿人","拟稿人部门","科长意见","处长意见","会签意见","分管领导审核是否通过","分管领导审核意见","两办主任审核是否通过","两办主任审核意见","备注"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchLX"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchWord"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    extras.add(HistoricalRecordsActivity.stripCr(jsonObject.getString("dispatchHQYJ")));
                    String str = jsonObject.getString("dispatchFGLDsh");
                    if (str.equals("0")) {
                        extras.add("否");
                    }else{
                        extras.add("是");
                    }
                    extras.add(jsonObject.getString("dispatchFGLDyj"));
                    String sh = jsonObject.getString("dispatchLBZRsh");
                    if (sh.equals("0")) {
                        extras.add("否");
                    }else{
                        extras.add("是");
                    }
                    extras.add(jsonObject.getString("dispatchLBZRyj"));
                    extras.add(jsonObject.getString("dispatchBz"));
                } else if ((idGroupOne[4]).equals(hirstoryID)){
                    // The [4] and [8] layouts read the same seventeen fields in the same order
                    // with the same labels.
                    keys = new String[]{"文件状态","标题","发文类型","主题词","发文原件","发文字","主送","抄送","密级","缓急","拟稿人","拟稿人部门","拟稿时间","科长审核意见","处长审核意见","意见","备注"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchLX"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchWord"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchCZsj"));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    extras.add(jsonObject.getString("dispatchAffixIdea"));
                    extras.add(jsonObject.getString("dispatchBz"));
                } else if ((idGroupOne[6]).equals(hirstoryID)){
                    // Countersign opinion comes last here, after the sign-off opinion, unlike the
                    // other layouts; the approval flag uses dispatchXZsh.
                    keys = new String[]{"文件状态","标题","主题词","主送","抄送","发文原件","密级","缓急","拟稿人","拟稿人部门","两办主任审核意见","两办主任","分管领导意见","分管领导","科长意见","处长意见","拟稿时间","校长书记审核是否通过","签发意见","会签意见"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchLBZRyj"));
                    extras.add(jsonObject.getString("dispatchLBZR"));
                    extras.add(jsonObject.getString("dispatchFGLDyj"));
                    extras.add(jsonObject.getString("dispatchLD"));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    extras.add(jsonObject.getString("dispatchCZsj"));
                    String str = jsonObject.getString("dispatchXZsh");
                    if (str.equals("0")) {
                        extras.add("否");
                    }else{
                        extras.add("是");
                    }
                    extras.add(jsonObject.getString("dispatchQFYJ"));
                    extras.add(HistoricalRecordsActivity.stripCr(jsonObject.getString("dispatchHQYJ")));
                    
                } else if ((idGroupOne[7]).equals(hirstoryID)) {
                    // Like the [8] layout but with the document number and countersign and
                    // sign-off opinions in place of dispatchAffixIdea; 19 labels to 19 values.
                    keys = new String[]{"文件状态","标题","发文类型","主题词","发文原件","发文字","发文号","主送","抄送","密级","缓急","拟稿人","拟稿人部门","拟稿时间","科长审核意见","处长审核意见","会签意见","签发意见","备注"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchLX"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchWord"));
                    extras.add(jsonObject.getString("dispatchNumber"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchCZsj"));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    extras.add(HistoricalRecordsActivity.stripCr(jsonObject.getString("dispatchHQYJ")));
                    extras.add(jsonObject.getString("dispatchQFYJ"));
                    extras.add(jsonObject.getString("dispatchBz"));
                } else if ((idGroupOne[8]).equals(hirstoryID)) {
                    keys = new String[]{"文件状态","标题","发文类型","主题词","发文原件","发文字","主送","抄送","密级","缓急","拟稿人","拟稿人部门","拟稿时间","科长审核意见","处长审核意见","意见","备注"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchLX"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchWord"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchCZsj"));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    extras.add(jsonObject.getString("dispatchAffixIdea"));
                    extras.add(jsonObject.getString("dispatchBz"));
                }else if ((idGroupOne[9]).equals(hirstoryID)) {
                    // Adds dispatchPrintNum as 份数 right after urgency; 19 labels to 19 values.
                    keys = new String[]{"文件状态","标题","发文类型","主题词","发文原件","发文字","主送","抄送","密级","缓急","份数","拟稿人","拟稿人部门","拟稿时间","科长审核意见","处长审核意见","会签意见","签发意见","备注"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchLX"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchWord"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchPrintNum"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchCZsj"));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    extras.add(HistoricalRecordsActivity.stripCr(jsonObject.getString("dispatchHQYJ")));
                    extras.add(jsonObject.getString("dispatchQFYJ"));
                    extras.add(jsonObject.getString("dispatchBz"));
                }else if ((idGroupOne[10]).equals(hirstoryID)) {
                    // The [10] and [11] layouts are identical: fourteen fields with no type, word,
                    // number or remark.
                    keys = new String[]{"文件状态","标题","主题词","主送","抄送","发文原件","密级","缓急","拟稿人","拟稿人部门","科长审核意见","处长审核意见","会签意见","签发意见"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    extras.add(HistoricalRecordsActivity.stripCr(jsonObject.getString("dispatchHQYJ")));
                    extras.add(jsonObject.getString("dispatchQFYJ"));    
                }else if ((idGroupOne[11]).equals(hirstoryID)) {
                    keys = new String[]{"文件状态","标题","主题词","主送","抄送","发文原件","密级","缓急","拟稿人","拟稿人部门","科长审核意见","处长审核意见","会签意见","签发意见"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    extras.add(HistoricalRecordsActivity.stripCr(jsonObject.getString("dispatchHQYJ")));
                    extras.add(jsonObject.getString("dispatchQFYJ"));        
                }else if ((idGroupOne[12]).equals(hirstoryID)) {
                    // Largest layout, 22 labels to 22 values, ending in the archive flag and the
                    // public flag before the remark.
                    keys = new String[]{"文件状态", "标题", "发文类型", "主题词", "发文字", "发文号", "主送", "抄送", "发文原件", "份数", "密级", "缓急", "拟稿人", "拟稿人部门", "拟稿时间", "科长意见", "处长意见", "会签意见", "签发意见", "是否归档", "是否公开", "备注"};
                    extras.add(jsonObject.getString("cadt_cainIDTitle"));
                    extras.add(jsonObject.getString("dispatchTitle"));
                    extras.add(jsonObject.getString("dispatchLX"));
                    extras.add(jsonObject.getString("dispatchThematic"));
                    extras.add(jsonObject.getString("dispatchWord"));
                    extras.add(jsonObject.getString("dispatchNumber"));
                    extras.add(jsonObject.getString("dispatchSend"));
                    extras.add(jsonObject.getString("dispatchGive"));
                    extras.add(jsonObject.getString("dispatchFile_ext"));
                    extras.add(jsonObject.getString("dispatchPrintNum"));
                    extras.add(jsonObject.getString("dispatchSecret"));
                    extras.add(jsonObject.getString("dispatchExigence"));
                    extras.add(jsonObject.getString("dispatchWrite"));
                    extras.add(jsonObject.getString("dispatchDraftDept"));
                    extras.add(jsonObject.getString("dispatchCZsj"));
                    extras.add(jsonObject.getString("dispatchKZyj"));
                    extras.add(jsonObject.getString("dispatchCZyj"));
                    extras.add(HistoricalRecordsActivity.stripCr(jsonObject.getString("dispatchHQYJ")));
                    extras.add(jsonObject.getString("dispatchQFYJ"));
                    String sf = jsonObject.getString("dispatchSFGD");
                    if (sf.equals("0")) {
                        extras.add("否");
                    }else{
                        extras.add("是");
                    }
                    String gk = jsonObject.getString("dispatchIsGk");
                    if (gk.equals("0")) {
                        extras.add("否");
                    }else{
                        extras.add("是");
                    }
                    extras.add(jsonObject.getString("dispatchBz"));
                        
                    
                }
                // A record whose id matched no layout is still added, with null keys.
                response.setKeys(keys);
                response.setExtras(extras);
                records.add(response);
            }
            // The counters are read again into pageInfo; these lines only run when every record
            // parsed, since any JSONException jumps past them.
            pageInfo.setTotalPages(Integer.parseInt(jsonObj.getString("pageCount")));
            pageInfo.setCurrentPage(Integer.parseInt(jsonObj.getString("nowPage")));
        } catch (JSONException ex) {
            // Only JSONException is caught; the returned pageInfo then skips the two counter
            // setters and holds whatever records contains at that moment.
            ex.printStackTrace();
        }
        // pageInfo is given the records field itself, the same list showDetailPopup reads, and is
        // marked loaded even after a parse failure.
        pageInfo.setItems(records);
        pageInfo.markLoaded();
        return pageInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.oa_fw_historical);
        // Registered here and unregistered in onDestroy; the two calls stay paired across the
        // activity's life.
        ActivityStack.register(this);
        // 返回
        backButton = (ImageButton)this.findViewById(R.id.oa_fw_goback);
        backButton.setOnClickListener(new HistoryBackClickListener(this));
        listView = (ListView)findViewById(android.R.id.list);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        // The list and its item click listener are in place before the first page is requested
        // below.
        setupListView();
        
        PagingLoader loader = new PagingLoader(this);
        // suinId comes from CryptoUtils.sign over the user id and the key bytes, and is reused
        // unchanged by every later URL.
        suinId = CryptoUtils.sign(AppConfig.userId,AppConfig.encryptionKey.getBytes(),"");

        // 访问分页内容的连接
        if ( ServerConfig.isIntranet() ) {
            // The intranet flag picks between two server hosts; the query is the same otherwise:
            // Method=33, the signed id, currentPage2 (1 at this point) and pageSize 20.
            url = "http://203.0.113.10:18080/Messages.jsp?Method=33&suinId=" + suinId + "&nowPage=" + currentPage2 + "&pageNum=" + pageSize;
        }else{
            url = "http://oa.example:18080/Messages.jsp?Method=33&suinId=" + suinId + "&nowPage=" + currentPage2 + "&pageNum=" + pageSize;
        }
        // Only the first page is requested here; later pages use the URLs from getPrevUrl and
        // getNextUrl.
        loader.execute(new ActivityRequest(url));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back key finishes the activity and returns true so the default handling does not also
        // run; other keys go to the base class.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    // 去除回车符
    private static String stripCr(String richText){
        // Removes every carriage return and keeps line feeds, so "a\r\nb" becomes "a\nb".
        return richText.replaceAll("\r","");
   }

    @Override
    public final String getPrevUrl() {
        // Steps back one page but not below 1: from 3 the URL asks for page 2, and from 1 it asks
        // for page 1 again.
        if ( currentPage2 > 1 ) {
            currentPage2--;
        }else{
            currentPage2 = 1;
        }
        // Same host choice and query as onCreate, rebuilt with the updated counter.
        if ( ServerConfig.isIntranet() ) {
            url = "http://203.0.113.10:18080/Messages.jsp?Method=33&suinId=" + suinId + "&nowPage=" + currentPage2 + "&pageNum=" + pageSize;
        }else{
            url = "http://oa.example:18080/Messages.jsp?Method=33&suinId=" + suinId + "&nowPage=" + currentPage2 + "&pageNum=" + pageSize;
        }
        return url;
    }

    @Override
    public final String getNextUrl() {
        // Moves forward only while the next page is within totalPages, which parseResponse sets
        // from pageCount: with totalPages 5 and currentPage2 5 the URL asks for page 5 again.
        // totalPages must hold a value before this runs, as intValue is called on it.
        if ((currentPage2+1) <= totalPages.intValue()) {
            currentPage2++;
        }
        // Same host choice and query as onCreate, rebuilt with the updated counter.
        if ( ServerConfig.isIntranet() ) {
            url = "http://203.0.113.10:18080/Messages.jsp?Method=33&suinId=" + suinId + "&nowPage=" + currentPage2 + "&pageNum=" + pageSize;
        }else{
            url = "http://oa.example:18080/Messages.jsp?Method=33&suinId=" + suinId + "&nowPage=" + currentPage2 + "&pageNum=" + pageSize;
        }
        return url;
    }

     // 给详情中的列表赋值
     public final void showDetailPopup(Context context, View parent,int position) {
         // position indexes records, so it must name a row of the page parsed last.
         LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
         final View popView = layoutInflater.inflate(R.layout.gg_xq_main,null,false);
         detailListView = (ListView)popView.findViewById(R.id.listGG);
         StringListBinder binder = new StringListBinder();
         ResponseData data = (ResponseData)records.get(position);
         List extras = data.getExtras();
         TextView textView = (TextView)popView.findViewById(R.id.aboutGG);
         // Slot 4, HirstoryTitle, becomes the popup heading.
         textView.setText((CharSequence)extras.get(4));  
         int e = 0;
         List datasList = new ArrayList();
         // Only values from slot 5 onward are copied into datasList, skipping the five summary
         // slots, so datasList[0] pairs with keys[0]. The String cast holds because parseResponse
         // only adds strings to extras.
         for (Iterator it = extras.iterator(); it.hasNext();) {  
              String element = (String) it.next();  
              if(e>4){
                  datasList.add(element);
              }
              e++;
         }  
         // For a record whose id matched no layout, the binder gets null keys and an empty value
         // list.
         binder.bind(context, data.getKeys(), datasList , detailListView);
         
         // 弹出框
         Display currDisplay = getWindowManager().getDefaultDisplay();
         // Height is 80 percent of the display in integer steps: a 1925-pixel display gives
         // 1925/10 = 192, then 192*8 = 1536.
         int popheight = currDisplay.getHeight() / 10*8;
         // Width leaves 20 pixels of the display width outside the popup.
         int popwidth = currDisplay.getWidth() - 20;
         // The true argument makes the popup focusable.
         PopupWindow popWnd = new PopupWindow(popView,popwidth,popheight,true);
         Button simpleDialogOk = (Button)popView.findViewById(R.id.dbtnOk);
         // The OK button's listener is given both this activity and the popup window it belongs
         // to.
         simpleDialogOk.setOnClickListener(new HistoryPopupDismissListener(this,popWnd));
         // The popup is centered in the window that holds parent, with no offset.
         popWnd.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

}
