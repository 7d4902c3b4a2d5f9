/*
 * Lists report-history rows fetched from a card-service endpoint and shows a popup with the
 * details of a tapped row. onCreate picks the endpoint with ServerConfig.isIntranet(), attaches
 * the session CookieStore as the request tag and hands the request to
 * CardReportHistoryResponseHandler. parseHistoryTable turns returned HTML into rows of cell
 * strings. showDetailPopup reads the tapped position from reportRows, so reportRows must hold rows
 * in the same order as the list on screen.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.filter.config.ContentConfig;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.filter.impl.TagCollector;
import com.garvevo.icqmu.activity.R;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

/**
 * 报到历史：请求列表时需要带上当前会话的Cookie，点击列表项时弹出明细信息
 * <ul>
 * <li>{@link CardReportHistoryActivity#onCreate(Bundle savedInstanceState)}
 * <li>{@link CardReportHistoryActivity#showDetailPopup(Context context, View
 * parent, int position)}
 * <li>{@link CardReportHistoryActivity#parseHistoryTable(String content)}
 * </ul>
 */

public class CardReportHistoryActivity extends ListActivity {
    ListView reportList;// Activity主列表
    private ListView detailList;// 弹出框中的明细列表
    List reportRows = new ArrayList();// 列表初始集
    CardReportHistoryAdapter rowAdapter = new CardReportHistoryAdapter(this);
    private ImageView backButton;

    /**
     * <b>从返回的HTML中解析表格</b><br>
     * 
     * @param content 返回的HTML内容
     * @return 每行为各单元格文本组成的列表（跳过表头行）
     */

    static List parseHistoryTable(String content) {
        List list = new ArrayList();
        try {

            // First pass: ContentBlockFilter configured with tag "table" and index "1" narrows the
            // HTML to one table block, and getResult gives that block as a string.
            ContentConfig contentConfig = new ContentConfig();
            contentConfig.setTagName("table");
            contentConfig.setIndexes("1");
            contentConfig.setEnabled(false);
            ContentBlockFilter contentBoundFilter = new ContentBlockFilter();
            contentBoundFilter.reset(contentConfig);
            contentBoundFilter.extract(content);
            String filteredString = contentBoundFilter.getResult();

            // Second pass collects the tr tags of that block. Each collected entry is a List, and
            // its first element is read below as the row's content.
            List attrNames = new ArrayList();
            TagConfig tagConfig = new TagConfig();
            tagConfig.setEnabled(false);
            tagConfig.setTagName("tr");
            attrNames.add("inner");
            tagConfig.setAttributes(attrNames);
            // collect the data from string
            TagCollector tagCollector = new TagCollector();
            tagCollector.reset(tagConfig);
            tagCollector.collectTags(filteredString);
            List rows = tagCollector.getAttrTags();

            // Starts at 1 to skip the header row. With no rows, or only the header, the result is
            // an empty list.
            for (int i = 1; i < rows.size(); ++i) {

                TagConfig colConfig = new TagConfig();
                colConfig.setEnabled(false);
                colConfig.setTagName("td");
                attrNames.add("inner");
                colConfig.setAttributes(attrNames);
                // collect the data from string
                TagCollector colCollector = new TagCollector();
                colCollector.reset(colConfig);
                // Third pass collects the td cells from the row's content. The first element of
                // each cell entry becomes one string in the row, in cell order.
                colCollector.collectTags((String) (((List) rows.get(i)).get(0)));

                List cols = colCollector.getAttrTags();
                List colTextRow = new ArrayList();
                Iterator iter = cols.iterator();
                List col;
                while (iter.hasNext()) {
                    col = (List) iter.next();
                    colTextRow.add((String) col.get(0));
                }

                list.add(colTextRow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * <b>用PopupWindow居中显示所选记录的明细</b><br>
     * 
     * @param mContext 用于获取布局的加载器
     * @param parent 弹出框依附的View
     * @param position 用户点击的item的位置
     */
    public final void showDetailPopup(Context mContext, View parent,
            int position) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view becomes the content of a PopupWindow, not
        // part of the activity's layout.
        View popupView = mLayoutInflater.inflate(R.layout.gg_xq_main,
                null, false);

        detailList = (ListView) popupView.findViewById(R.id.listGG);
        TextView headerTV = (TextView) popupView.findViewById(R.id.aboutGG);
        headerTV.setText("报到详细信息");

        StringListBinder bindHander = new StringListBinder();
        // Keys are matched to cells by position, so row cells must line up with this order.
        String[] mainKeys = new String[] { "学号 ：", "姓名 ：", "部门名称 ：",
                "人员类型：", "流程名称：", "创建日期：", "报到校区 ：", "报到状态：" };
        // The row's cells are copied in order into a new list that is bound against the eight
        // labels above. An out-of-range position throws here, before any popup is created.
        List rowData = (List) reportRows.get(position);
        List detailKeys = new ArrayList();
        for (int i = 0; i < rowData.size(); ++i) {
            detailKeys.add((String) rowData.get(i));
        }
        bindHander.bind(mContext, mainKeys, detailKeys, detailList);

        Display display = getWindowManager().getDefaultDisplay();

        // Width is the screen width minus 20 pixels. Height is 80% computed as height/10*8 with
        // integer division; for example, 805 px gives 80*8 = 640.
        final int popupWidth = display.getWidth() - 20;
        final int popupHeight = display.getHeight() / 10 * 8;

        // The last argument makes the popup focusable so it takes input. The OK button gets
        // CardReportPopupDismissListener together with this window.
        final PopupWindow pwindo = new PopupWindow(popupView, popupWidth,
                popupHeight, true);
        Button btnOk = (Button) popupView.findViewById(R.id.dbtnOk);
        btnOk.setOnClickListener(new CardReportPopupDismissListener(this,
                pwindo));

        pwindo.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_report_history);
        ActivityStack.register(this);
        backButton = (ImageView) findViewById(R.id.card_report_history_goback);
        backButton.setOnClickListener(new CardReportHistoryCloseListener(this));
        reportList = this.getListView();
        // A cache color hint of 0 keeps the list from painting a solid color behind rows while
        // scrolling.
        reportList.setCacheColorHint(0);
        reportList.setOnItemClickListener(new CardReportItemClickListener(this));

        ActivityRequest reportHistoryRequest;
        if (ServerConfig.isIntranet()) {
            reportHistoryRequest = new ActivityRequest(
                    "https://203.0.113.39:80/queryStartSchoolInfo.do");
        } else {
            reportHistoryRequest = new ActivityRequest(
                    "https://card.university.example:80/queryStartSchoolInfo.do");
        }
        // The session CookieStore from SessionCookies travels as the request tag, which is how the
        // request carries the current session's cookies.
        reportHistoryRequest.setTag(SessionCookies.getCookieStore());
        new CardReportHistoryResponseHandler(this, this)
                .execute(reportHistoryRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }
}
