/*
 * Wraps one ContentConfig that each setter writes through to, with setNested mapped to setEnabled
 * and setIndex to setIndexes; getConfig hands out that same object for TableParser.setSpec.
 */
package com.garvevo.html.filter.tag.spec;

import com.garvevo.filter.config.ContentConfig;

/**
 * 表格提取规则, 即ContentConfig
 */
public final class TableSpec {
	private final ContentConfig config = new ContentConfig();

	public final void setNested(boolean nested) {
		config.setEnabled(nested);
	}

	public final void setIndex(String index) {
		config.setIndexes(index);
	}

	public final void setTagName(String tagName) {
		config.setTagName(tagName);
	}

	public final ContentConfig getConfig() {
		return config;
	}
}
