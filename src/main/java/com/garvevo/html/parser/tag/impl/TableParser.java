/*
 * Drives one ContentBlockFilter: setSpec resets it with a TableSpec's config, setHtml runs
 * extraction, and getTableHtml returns the filter's result, which reflects the last setHtml.
 */
package com.garvevo.html.parser.tag.impl;

import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.html.filter.tag.spec.TableSpec;

/**
 * 按TableSpec提取表格内容, 即ContentBlockFilter
 */
public final class TableParser {
	private final ContentBlockFilter filter = new ContentBlockFilter();

	public final void setSpec(TableSpec spec) {
		filter.reset(spec.getConfig());
	}

	public final void setHtml(String html) {
		filter.extract(html);
	}

	public final String getTableHtml() {
		return filter.getResult();
	}
}
