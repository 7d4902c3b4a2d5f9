/*
 * Turns an HTML page of subsidy records into rows of cell text. A ContentBlockFilter extracts a
 * table block from the reply, and a TagCollector gathers the inner text of its tr tags. Each kept
 * row is then split into td inner texts with its own collector. The resulting list replaces
 * activity.records, and a new SubsidyRecordsListAdapter is set on the list view.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.garvevo.filter.config.ContentConfig;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.filter.impl.TagCollector;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class SubsidyRecordsLoadCallback extends LoadingTask {
    final SubsidyRecordsActivity activity;

    SubsidyRecordsLoadCallback(SubsidyRecordsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final void onResult(Map result) {
        try {
            String content = (String) result.get("RESPONSE_CONTENT");

            // The filter is set to tag name "table" with indexes "1" before extract runs on the
            // reply text.
            ContentConfig tableConfig = new ContentConfig();
            tableConfig.setEnabled(false);
            tableConfig.setIndexes("1");
            tableConfig.setTagName("table");
            ContentBlockFilter tableFilter = new ContentBlockFilter();
            tableFilter.reset(tableConfig);
            tableFilter.extract(content);
            // The row collector is asked for the inner attribute of each tr tag; each entry of
            // getAttrTags is a list whose first element is the row's inner HTML.
            TagConfig tagConfig = new TagConfig();
            tagConfig.setEnabled(false);
            tagConfig.setTagName("tr");
            List attributes = new ArrayList();
            attributes.add("inner");
            tagConfig.setAttributes(attributes);
            TagCollector rowCollector = new TagCollector();
            rowCollector.reset(tagConfig);
            rowCollector.collectTags(tableFilter.getResult());
            List rows = new ArrayList();
            int row;
            // the first and last table rows are skipped
            for (row = 1; row < rowCollector.getAttrTags().size() - 1; ++row) {
                List rowTags = (List) rowCollector.getAttrTags().get(row);
                tagConfig = new TagConfig();
                tagConfig.setEnabled(false);
                tagConfig.setTagName("td");
                attributes.clear();
                attributes.add("inner");
                tagConfig.setAttributes(attributes);
                TagCollector cellCollector = new TagCollector();
                cellCollector.reset(tagConfig);
                // Only the first collected string of the row, its inner HTML, is split into cells.
                cellCollector.collectTags(((String)rowTags.get(0)));
                List cells = new ArrayList();
                int cell;
                for (cell = 0; cell < cellCollector.getAttrTags().size(); ++cell) {
                    List cellTags = (List) cellCollector.getAttrTags().get(cell);
                    Iterator cellIterator = cellTags.iterator();
                    while (cellIterator.hasNext()) {
                        String text = (String) cellIterator.next();
                        // "&nbsp;" is removed first so that the bare "&nbsp" pass leaves no stray
                        // semicolon; "12&nbsp;" becomes "12", while the reverse order would leave
                        // "12;".
                        cells.add(text.replaceAll("&nbsp;", "").replaceAll("&nbsp", ""));
                    }
                }

                rows.add(cells);
            }

            // The list is replaced, not appended to, so reloading shows only the latest page.
            this.activity.records = rows;

            if(this.activity.records.size() == 0) {
                Toast.makeText(this.activity, "没有记录", Toast.LENGTH_SHORT).show();
            }
            this.activity.adapter = new SubsidyRecordsListAdapter(this.activity);
            this.activity.listView.setAdapter(this.activity.adapter);
            // A cache color hint of 0 is transparent.
            this.activity.listView.setCacheColorHint(0);
        }
        catch(Exception ex) {
        }
    }
}
