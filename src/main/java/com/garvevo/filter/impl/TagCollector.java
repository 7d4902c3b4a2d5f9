/*
 * Collects every occurrence of one configured HTML tag from a content string and records the
 * requested attribute values of each occurrence as one list in attrTags. reset must run first: it
 * stores the TagConfig and builds the two search prefixes. collectTags then repeatedly finds the
 * nearest prefix after the previous match, cuts the tag out with HtmlScanner.extractTag and passes
 * it to HtmlScanner.extractAttributes. The startFound and endFound flags are shared state across
 * calls, and only reset sets them back to true.
 */
package com.garvevo.filter.impl;

import com.garvevo.filter.config.FilterConfig;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.html.util.HtmlScanner;
import java.util.ArrayList;
import java.util.List;

/**收集HTML的标签用的
 * @see ContentFilter
 */
public final class TagCollector extends ContentFilter {

	private TagConfig config;

	/** 是否还可能找到带属性的开始标签，如"<tag "*/
	private boolean startFound = true;
	/** 是否还可能找到不带属性的开始标签，如"<tag>"*/
	private boolean endFound = true;
	/** 带属性的开始标签前缀，如"<tag "*/
	private String startPrefix;
	/** 不带属性的开始标签，如"<tag>"*/
	private String endPrefix;

	@Override
	public final void reset(FilterConfig config) {
		super.reset(config);
		// The cast fails with ClassCastException for any FilterConfig that is not a TagConfig.
		this.config = (TagConfig) config;

		StringBuffer startBuffer = new StringBuffer();
		StringBuffer endBuffer = new StringBuffer();
		// For tag name "img" this gives "<img ", which matches a tag with attributes. The next
		// prefix, "<img>", matches a bare tag.
		startPrefix = startBuffer
			.append("<")
			.append(this.config.getTagName())
			.append(" ")
			.toString();
		endPrefix = endBuffer
			.append("<")
			.append(this.config.getTagName())
			.append(">")
			.toString();
		// A previous collectTags run may have left these false. Without this, a new scan would
		// skip that prefix form entirely.
		startFound = true;
		endFound = true;
	}

	/**
	 * 开始收集HTML的标签
	 * @param content HTML内容
	 * 
	 */
	public final void collectTags(String content) {
		try {
			// Throwing here also covers collectTags being called before reset.
			if (config == null || content == null)
				throw new Exception("HtmlTagAttribsConfig is null or content is null.");

			String htmlSource;
			// When isEnabled is false, only the search copy is lowercased. The extracted tag below
			// still comes from the original content.
			if (config.isEnabled())
				htmlSource = content;
			else
				// 大小写无区别，全部转小写
				htmlSource = content.toLowerCase();

			if (attrTags == null)
				attrTags = new ArrayList();

			int start = 0, last = 0;
			int startIndex = Integer.MAX_VALUE;
			int endIndex = Integer.MAX_VALUE;
			String tag;
			while (true) {
				// Once a prefix is not found, its flag stays false, so later iterations and later
				// calls stop searching for that form.
				if (startFound) {
					start = htmlSource.indexOf(startPrefix, last);
					if (start < 0) {
						startFound = false;
						startIndex = Integer.MAX_VALUE;
					} else {
						startIndex = start;
					}
				} else
					startIndex = Integer.MAX_VALUE;

				if (endFound) {
					start = htmlSource.indexOf(endPrefix, last);
					if (start < 0) {
						endFound = false;
						endIndex = Integer.MAX_VALUE;
					} else {
						endIndex = start;
					}
				} else
					endIndex = Integer.MAX_VALUE;

				// The nearest match wins. For example, "<img " at 3 and "<img>" at 10 gives start
				// 3. When both indexes are MAX_VALUE, nothing is left and the loop ends.
				start = startIndex < endIndex ? startIndex : endIndex;
				if (start == Integer.MAX_VALUE)
					start = -1;

				if (start >= 0) {
					tag = HtmlScanner.extractTag(content, start, config.isEnabled());

					// There is one list per tag occurrence, holding one value per configured
					// attribute, in config order.
					ArrayList tagAttribs = new ArrayList();
					HtmlScanner.extractAttributes(tag,config.getAttributes(),tagAttribs, config.isEnabled());
					attrTags.add(tagAttribs);

					// Skipping the whole extracted text, including any matched closing tag, means
					// nested or inner occurrences are not collected again.
					last = start + tag.length();
				} else
					break;
			}

		} catch (Throwable ex) {
			// Checked exceptions propagate unchanged without being wrapped or declared.
			throw rethrow(ex);
		}
	}

	public final List getResults() {
		return getAttrTags();
	}

	public final List getCollected() {
		return getAttrTags();
	}

	public final List getTags() {
		return getAttrTags();
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
