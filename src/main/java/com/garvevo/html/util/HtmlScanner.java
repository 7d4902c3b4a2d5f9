/*
 * Provides quote-aware scanning of HTML text, treating a quote as closed only when isQuoteEnd
 * accepts what follows it. extractTag returns a tag from its '<' through the first unquoted '>',
 * extended to the matching closing tag when one exists. extractAttributes re-scans such a tag once
 * per requested field and appends one value per field to the caller's list. findTagEnd and
 * isTagStart are standalone checks for a self-closing end and for a lowercase tag name after '<'.
 */
package com.garvevo.html.util;

import java.util.Iterator;
import java.util.List;

/**HTML标签扫描工具
 */
public final class HtmlScanner {
	/** 找到标签的结束位置。
	 * 可根据指定的索引位置，找到HTML中的标签结束了，应该是一个'>'
	 * @param source  源字符串
	 * @param start 开始查找的位置
	 * @return int 如'>'前是'/'（自闭合标签），返回'>'的位置，否则返回-1
	 */
	public static int findTagEnd(String source, int start) {
		try {
			int end = source.indexOf('>', start);

			// An end of 0 would make the charAt(end - 1) check below read index -1, so it is
			// rejected together with "not found".
			if (end <= 0) {
				StringBuffer buffer = new StringBuffer();
				throw new Exception(
					buffer
						.append("Content[")
						.append(source.substring(start, Math.min(start + 20, source.length())))
						.append("...] no end tag.")
						.toString());
			}

			int index;
			// For "<br/>" with start 0, end is 4 and charAt(3) is '/', so the result is 4. For
			// "<br>", the result is -1.
			if (source.charAt(end - 1) != '/')
				index = -1;
			else
				index = end;

			return index;
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/** 提取标签
	 * @param source  源字符串
	 * @param start '<'所在的位置
	 * @param caseSensitive 是否大小写敏感
	 * @return String 从'<'开始的标签，若找到对应的结束标签则一直包括到结束标签
	 */
	public static String extractTag(String source, int start, boolean caseSensitive) {
		try {
			int length = source.length();

			// 大小写无区别，全部转小写
			String htmlSource;
			htmlSource = caseSensitive ? source : source.toLowerCase();

			int pos = start + 1;
			int end = 0;
			char c;
			int firstSpaceIndex = 0;
			boolean inDoubleQuote = false;
			boolean inSignleQuote = false;
			boolean inQuote = false;

			// A quote of the other kind inside an open quote is treated as plain text, so single
			// quotes inside a double-quoted value are not confused with a closing quote.
			while (pos < length) {
				c = htmlSource.charAt(pos);
				if (c == '"') {
					if (!inQuote) {
						inQuote = true;
						inDoubleQuote = true;
					} else if (inDoubleQuote) {
						if (isQuoteEnd(htmlSource, pos)) {
							inQuote = false;
							inDoubleQuote = false;
						}
					}

				} else if (c == '\'') {
					if (!inQuote) {
						inQuote = true;
						inSignleQuote = true;
					} else if (inSignleQuote) {
						if (isQuoteEnd(htmlSource, pos)) {
							inQuote = false;
							inSignleQuote = false;
						}
					}

				} else if (c == '>') {
					if (!inQuote) {
						end = pos;
						break;
					}

				} else {
					// This records the first space after '<' regardless of quote state. It marks
					// where the tag name ends.
					if (c == ' ' && firstSpaceIndex == 0) {
						firstSpaceIndex = pos;
					}
				}

				pos++;
			}

			StringBuffer buffer;
			// Scanning begins at start + 1, so a real '>' can never be at 0. An end of 0 therefore
			// means no unquoted '>' was found.
			if (end == 0) {
				buffer = new StringBuffer();
				throw new Exception(
					buffer
						.append("Content[")
						.append(source.substring(start, Math.min(start + 20, length)))
						.append("...] no '>' tag.")
						.toString());

			} else {
				if (htmlSource.charAt(end - 1) == '/') {
					// 形如: xxxx />
					return source.substring(start, end + 1);

				} else {
					// For "<a href="x">hi</a>", the name ends at the space at 2, so the search
					// string is "</a>". It is found at 14, and the result runs to 14 + 4, covering
					// the whole 18 characters.
					buffer = new StringBuffer();
					buffer.append("</");
					if (firstSpaceIndex == 0)
						buffer.append(htmlSource.substring(start + 1, end)).append(">");
					else
						buffer.append(htmlSource.substring(start + 1, firstSpaceIndex)).append(">");

					// The closing tag is searched in the possibly lowercased copy, but the
					// returned slice comes from the original source, keeping its case.
					int tag2Index = htmlSource.indexOf(buffer.toString(), end + 1);
					if (tag2Index < 0)
						return source.substring(start, end + 1);
					else
						return source.substring(start, tag2Index + buffer.length());
				}
			}
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**提取标签的属性，把提取的结果，放入values中，有几个属性就有几个值，顺序也是一样的
	 * @param tag 标签
	 * @param fields 要抽取的字段，"inner"表示标签内的文本
	 * @param values 属性值
	 * @param caseSensitive 是否大小写敏感
	 */
	public static void extractAttributes(
		String tag,
		List fields,
		List values,
		boolean caseSensitive) {

		try {
			// Each field gets exactly one entry in values, an empty string when nothing is found,
			// so the positions of values line up with fields.
			for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
				String field = (String) iterator.next();
				int length = tag.length();
				String value = "";

				int tagEndIndex= 0, start = 1;
				char c;
				boolean inQuote = false;
				boolean inDoubleQuote = false;
				boolean inSignleQuote = false;
				// This finds the first unquoted '>' of the opening tag. Afterwards, start and
				// tagEndIndex both hold its position.
				while (start < length) {
					c = tag.charAt(start);
					if (c == '"') {
						if (!inQuote) {
							inQuote = true;
							inDoubleQuote = true;
						} else if (inDoubleQuote) {
							if (isQuoteEnd(tag, start)) {
								inQuote = false;
								inDoubleQuote = false;
							}
						}

					} else if (c == '\'') {
						if (!inQuote) {
							inQuote = true;
							inSignleQuote = true;
						} else if (inSignleQuote) {
							if (isQuoteEnd(tag, start)) {
								inQuote = false;
								inSignleQuote = false;
							}
						}

					} else if (c == '>') {
						if (!inQuote) {
							tagEndIndex = start;
							break;
						}
					}
					start++;
				}

				StringBuffer error;
				if (tagEndIndex == 0) {
					error = new StringBuffer();
					throw new Exception(error.append("Content[").append(tag).append("] no '>' tag.").toString());
				}

				if ("inner".equals(field)) {
					// 不是形如 xxxx /> 的自闭合标签
					if (tag.charAt(tagEndIndex - 1) != '/' && start < length - 1) {
						tagEndIndex = length - 1;
						// This walks back from the last character to the last '<', taken as the
						// start of the closing tag. For "<a href="x">hi</a>", that is 14, so the
						// value is "hi".
						while (tagEndIndex > start) {
							if (tag.charAt(tagEndIndex) == '<') {
								break;
							} else {
								--tagEndIndex;
							}
						}

						if (tagEndIndex <= start) {
							error = new StringBuffer();
							throw new Exception(error
							.append("Content[")
							.append(tag)
							.append("] INNER attribute didn't find end tag.")
							.toString());

						} else {
							value = tag.substring(start + 1, tagEndIndex).trim();
						}

					} else {
						value = "";
					}
				} else {
					// The leading space stops "href" from matching inside another name such as
					// "xhref". It also means the field must follow whitespace.
					field = ' ' + field;
					int fieldLength = field.length();

					// 大小写无区别，全部转小写
					String source = caseSensitive ? tag.substring(0, start + 1) : tag.toLowerCase().substring(0, start + 1);
					// Tabs and newlines become spaces so that the space-prefixed field still
					// matches. The length is unchanged, so indexes still line up with tag.
					source = source.replaceAll("\t", " ").replaceAll("\n", " ");

					int index = 0;

					StringBuffer valueBuffer = null;
					// A match not followed by '=' (directly or after spaces) is skipped, and the
					// search continues after it. If no match qualifies, value stays "".
					while ((start = source.indexOf(field, index)) >= 0) {
						index = start + fieldLength;

						boolean isExit = true;
						//a=b
						if ((c = source.charAt(index)) == '=') {
							isExit = false;
							//a...=...b
						} else if (c == ' ') {
							int tempIndex = 0;
							boolean find = false;
							for (tempIndex = index + 1; tempIndex < source.length(); tempIndex++) {
								c = source.charAt(tempIndex);
								if (c == '=') {
									index = tempIndex;
									find = true;
									break;
								} else if (c == ' ') {
									continue;
								} else {
									break;
								}
							}

							if (find) {
								isExit = false;
							}
						}

						if (!isExit) {
							boolean ready = false;
							inDoubleQuote = false;
							inSignleQuote = false;
							inQuote = false;

							length = source.length();
							valueBuffer = new StringBuffer("");

							char aaa;
							// Characters are read from tag rather than source, so the value keeps
							// its original case. Setting start to length is how each case ends the
							// loop.
							for (start = index + 1; start < length; start++) {
								aaa = tag.charAt(start);

								switch (aaa) {
									// Spaces before the value are skipped while ready is false. An
									// unquoted value ends at its first following space.
									case ' ' :
										if (!inQuote) {
											if (ready)
												start = length;
										} else
											valueBuffer.append(aaa);

										break;
									case '"' :
										if (!ready) {
											inQuote = true;
											inDoubleQuote = true;
											ready = true;
										} else if (!inQuote) {
											valueBuffer.append(aaa);
										} else if (inDoubleQuote && isQuoteEnd(tag, start)) {
											start = length;
										} else {
											valueBuffer.append(aaa);
										}

										break;

									case '\'' :
										if (!ready) {
											inQuote = true;
											inSignleQuote = true;
											ready = true;
										} else if (!inQuote) {
											valueBuffer.append(aaa);
										} else if (inSignleQuote && isQuoteEnd(tag, start)) {
											start = length;
										} else {
											valueBuffer.append(aaa);
										}

										break;
									case '/' :
										// A '/' directly before '>' ends an unquoted value or an
										// empty one. Any other '/' is part of the value, as in a
										// path.
										if (tag.charAt(start + 1) == '>') {
											if (ready && inQuote) {
												valueBuffer.append(aaa);
											} else if (ready && !inQuote) {
												start = length;
											} else if (!ready) {
												// 属性没有值，结果为空串
												start = length;
											}
										} else {
											valueBuffer.append(aaa);
											if (!ready)
												ready = true;
										}
										break;
									case '>' :
										if (ready && inQuote)
											valueBuffer.append(aaa);

										else if (ready && !inQuote)
											start = length;
										else if (!ready) {
											// 属性没有值，结果为空串
											start = length;
										}
										break;
									default :
										valueBuffer.append(aaa);
										if (!ready)
											ready = true;
								}
							}

							// The first qualifying occurrence of the field gives the value, and
							// later duplicates are ignored.
							value = valueBuffer.toString().trim();
							break;
						}
					}
				}

				values.add(value);
			}
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**检查pos处的'<'后是否跟着由小写字母组成的标签名（最多检查16个字符），如<a>,</a>
	 * @param text  源字符串
	 * @param pos '<'的位置
	 * @return true 是<tag的正确开头Markup，false，不是
	 */
	public static boolean isTagStart(String text, int pos) {
		// At most 16 characters after '<' are examined, capped at the end of the text.
		int length = (pos + 16 + 1) > text.length() ? text.length() : pos + 16 + 1;
		boolean flag = false;
		for (int i = pos + 1; i < length; i++) {
			char c = text.charAt(i);

			switch (c) {
				case ' ' :
					// A space or '>' right after '<' gives false, because the name must have at
					// least one letter. "<a>" gives true, and "<>" gives false.
					flag = i > pos + 1 ? true : false;
					return flag;
				case '>' :
					flag = i > pos + 1 ? true : false;
					return flag;
				// '/' returns true at once, so closing markup such as "</a>" passes.
				case '/' :
					return true;

				default :
					if (c < 'a' || c > 'z')
						return false;
			}
		}
		// This is reached when the text or the 16-character window ends before a space, '>' or
		// '/'.
		return false;
	}

	/**测试是否是引号结束了，所谓结束就是后边紧跟空白字符、'>'、"/>"，或者文本已结束
	 * <li>如：<a b="xxx" c="xxx">
	 * @param text
	 * @param inQuoteBg  引号的位置
	 * @return true结束了，false没结束
	 */
	private static boolean isQuoteEnd(String text, int inQuoteBg) {
		boolean quoteEnd = true;

		int end = inQuoteBg + 1;
		// A quote at the last index counts as closed.
		if (text.length() != end) {
			char c = text.charAt(end);
			switch (c) {
				case '>' :
					break;

				case ' ' :
					break;
				// After a quote, "/>" closes it, and so does a '/' that is the last character. A
				// '/' followed by anything else does not.
				case '/' :
					end++;
					if (text.length() != end && text.charAt(end) != '>')
						quoteEnd = false;
					break;
				case '\n' :
					break;
				case '\t' :
					break;
				case '\r' :
					break;

				default :
					// Any other character after the quote, as in a="x"y", means the quote belongs
					// to the value.
					quoteEnd = false;
			}
		}
		return quoteEnd;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
