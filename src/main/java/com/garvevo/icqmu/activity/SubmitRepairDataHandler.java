/*
 * Fills the two spinners of the repair form from an HTML page fetched in the background. A content
 * filter is run over the page, and the select tags in its output are collected with their inner
 * content. The option texts of the first and second select then fill typeItems and flatsItems. The
 * spinners get fresh ArrayAdapters over those lists whether or not parsing succeeded. A failure
 * part-way leaves them showing whatever the lists held at that point.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.garvevo.filter.config.ContentConfig;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.filter.impl.TagCollector;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class SubmitRepairDataHandler extends LoadingTask {
    final SubmitRepairActivity activity;

    SubmitRepairDataHandler(SubmitRepairActivity submitRepairActivity, Context context) {
        super(context);
        this.activity = submitRepairActivity;
    }

    @Override
    protected final void onResult(Map result) {
        String pageContent = (String) result.get("RESPONSE_CONTENT");
        try {
            ContentConfig formConfig = new ContentConfig();
            formConfig.setEnabled(false);
            // The filter is set up for form blocks with index "0" before extract runs on the page,
            // and getResult is then scanned for select tags.
            formConfig.setIndexes("0");
            formConfig.setTagName("form");
            ContentBlockFilter formFilter = new ContentBlockFilter();
            formFilter.reset(formConfig);
            formFilter.extract(pageContent);
            TagConfig selectConfig = new TagConfig();
            selectConfig.setEnabled(false);
            selectConfig.setTagName("select");
            List<String> selectAttrs = new ArrayList<>();
            // The "inner" attribute makes each collected row carry the tag's inner content, which
            // is read back as element 0 of each row from getAttrTags.
            selectAttrs.add("inner");
            selectConfig.setAttributes(selectAttrs);
            TagCollector selectCollector = new TagCollector();
            selectCollector.reset(selectConfig);
            selectCollector.collectTags(formFilter.getResult());
            // Both lists are cleared before refilling, so a repeated load replaces entries rather
            // than appending them; the adapters below wrap these same list objects.
            this.activity.typeItems.clear();
            this.activity.flatsItems.clear();
            // The first select fills the type list, the second the flats list
            for (int i = 0; i < selectCollector.getAttrTags().size(); i++) {
                List<String> selectRow = (List) selectCollector.getAttrTags().get(i);
                TagConfig optionConfig = new TagConfig();
                optionConfig.setEnabled(false);
                optionConfig.setTagName("option");
                // selectAttrs is the same list object given to the select config, and it is
                // refilled with the single "inner" entry for the option config.
                selectAttrs.clear();
                selectAttrs.add("inner");
                optionConfig.setAttributes(selectAttrs);
                TagCollector optionCollector = new TagCollector();
                optionCollector.reset(optionConfig);
                optionCollector.collectTags((String) selectRow.get(0));
                // The first option of each select is skipped
                for (int j = 1; j < optionCollector.getAttrTags().size(); j++) {
                    // For example, a first select with options first, A and B yields typeItems [A,
                    // B]. Selects beyond the second are parsed, but their options go into neither
                    // list.
                    String content = (String) ((List) optionCollector.getAttrTags().get(j)).get(0);
                    if (i == 0) {
                        this.activity.typeItems.add(content);
                    }
                    if (i == 1) {
                        this.activity.flatsItems.add(content);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached with or without a parse error, since the catch above swallows every Exception.
        this.activity.typeAdapter = new ArrayAdapter<>(this.activity, 17367048, this.activity.typeItems);
        this.activity.typeAdapter.setDropDownViewResource(17367049);
        // The adapters are stored on the activity because the two spinner selection listeners read
        // typeAdapter and flatsAdapter at the chosen position.
        this.activity.typeSpinner.setAdapter(this.activity.typeAdapter);
        this.activity.flatsAdapter = new ArrayAdapter<>(this.activity, 17367048, this.activity.flatsItems);
        this.activity.flatsAdapter.setDropDownViewResource(17367049);
        this.activity.flatsSpinner.setAdapter(this.activity.flatsAdapter);
    }
}
