/*
 * Drives one TagCollector: setSpec resets it with a TagSpec's config, setHtml collects tags from
 * the page, and getResults returns the collector's attribute tags from the last setHtml.
 */
package com.garvevo.html.parser.tag.impl;

import com.garvevo.filter.impl.TagCollector;
import com.garvevo.html.filter.tag.spec.TagSpec;

import java.util.List;

/**
 * 按TagSpec收集标签的值, 即TagCollector
 */
public final class TagParser {
	private final TagCollector collector = new TagCollector();

	public final void setSpec(TagSpec spec) {
		collector.reset(spec.getConfig());
	}

	public final void setHtml(String html) {
		collector.collectTags(html);
	}

	public final List getResults() {
		return collector.getAttrTags();
	}
}
