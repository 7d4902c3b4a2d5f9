/*
 * Wraps one TagConfig that each setter writes through to, with setNested mapped to setEnabled and
 * setValueTypes to setAttributes; getConfig hands out that same object for TagParser.setSpec.
 */
package com.garvevo.html.filter.tag.spec;

import com.garvevo.filter.config.TagConfig;

import java.util.List;

/**
 * 标签属性提取规则, 即TagConfig
 */
public final class TagSpec {
	private final TagConfig config = new TagConfig();

	public final void setNested(boolean nested) {
		config.setEnabled(nested);
	}

	public final void setTagName(String tagName) {
		config.setTagName(tagName);
	}

	public final void setValueTypes(List valueTypes) {
		config.setAttributes(valueTypes);
	}

	public final TagConfig getConfig() {
		return config;
	}
}
