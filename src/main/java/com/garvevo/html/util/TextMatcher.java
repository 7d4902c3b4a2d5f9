package com.garvevo.html.util;

/**字符串匹配工具
 * 
 */
public final class TextMatcher {
	/**长度上限（未使用）
	 * 
	 */
	private static int MAX_LENGTH = 10000;
	/** 在指定的索引位置是否可找到另外一个字符串
	 * @param source  源字符串
	 * @param startIndex  字符的起始位置
	 * @param napStr  要匹配的字符串
	 * @return true找到，false，未找到
	 */
	public static boolean matchesAt(String source, int startIndex, String napStr) {
		// Compares napStr against source at startIndex without searching; a match that would run
		// past the end of source returns false.
		int off = startIndex;
		int sourceLength = source.length();
		int shortstrLength = napStr.length();

		// This guard keeps charAt inside source; a negative startIndex is not checked and would
		// throw.
		if (off + shortstrLength > sourceLength)
			return false;

		for (int i = 0; i < shortstrLength; i++) {
			if (source.charAt(off + i) != napStr.charAt(i)) {
				// 不等了，找不到
				return false;
			}
		}
		return true;
	}
}
