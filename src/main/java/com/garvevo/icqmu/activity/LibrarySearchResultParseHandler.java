/*
 * Parses a search result's detail page into label and value pairs. ContentBlockFilter isolates a
 * table block, TagCollector gathers its td cells, and HtmlTagFilter strips the tags from each
 * cell. Even-numbered cells go to the activity's titles list and odd ones to its links list, and
 * the detail popup is shown once every cell is done. Any exception during parsing is printed, and
 * no popup is shown.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.filter.config.ContentConfig;
import com.garvevo.filter.config.ListConfig;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.filter.impl.HtmlTagFilter;
import com.garvevo.filter.impl.TagCollector;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LibrarySearchResultParseHandler extends LoadingTask {
	

	final LibrarySearchResultItemClickListener parent;

	LibrarySearchResultParseHandler(
			LibrarySearchResultItemClickListener parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	protected final void onResult(Map result) {
		
		String htmlContent = (String) result.get("RESPONSE_CONTENT");
		
		try{
		ContentConfig contentConfig = new ContentConfig();
		contentConfig.setEnabled(false);
		contentConfig.setIndexes("0|0");
		contentConfig.setTagName("table");
		
		ContentBlockFilter contentBlockFilter = new ContentBlockFilter();
		// reset applies the config before extract runs, and extract's output is then read back
		// through getResult by the collector.
		contentBlockFilter.reset(contentConfig);
		
		contentBlockFilter.extract(htmlContent);
		
		TagConfig tagConfig = new TagConfig();
		tagConfig.setEnabled(true);
		tagConfig.setTagName("td");
		List attrs = new ArrayList();
		attrs.add("inner");
		tagConfig.setAttributes(attrs);
		
		TagCollector tagCollector = new TagCollector();
		tagCollector.reset(tagConfig);
		tagCollector.collectTags(contentBlockFilter.getResult());

		// 偶数格为标题，奇数格为内容
		for (int i = 0; i < tagCollector.getTags().size(); i++){
			// A new ListConfig and HtmlTagFilter are built for each cell, so no filter state
			// carries over between cells.
			ListConfig listConfigr = new ListConfig();
			listConfigr.setEnabled(false);
			HtmlTagFilter htmlTagFilter = new HtmlTagFilter();
			htmlTagFilter.reset(listConfigr);
			// Each collected tag is read as a List whose element 0 is cast to String and filtered.
			htmlTagFilter.filter((String)((List)tagCollector.getTags().get(i)).get(0));
			
			if( i % 2 == 0){
				parent.activity.titles.add(htmlTagFilter.getResult().replaceAll("&nbsp",""));
			}else{
				// Values have "&nbsp" removed and their last character dropped, so "ab;" becomes
				// "ab". An empty result makes substring(0, -1) throw, and the catch below absorbs
				// it.
				parent.activity.links.add(htmlTagFilter.getResult().replaceAll("&nbsp","").substring(0, htmlTagFilter.getResult().replaceAll("&nbsp","").length()-1));
			}
					
		}
	
      // The popup is anchored to the activity's yktid view and opens only after the loop finishes
      // without an exception.
      parent.activity.showDetailPopup(parent.activity, parent.activity.findViewById(R.id.yktid));		
		} catch (Exception e){ 
		 // On failure the stack trace is only printed. titles and links may keep partial data, and
		 // no popup appears.
		 e.printStackTrace();
		}
	}
}
