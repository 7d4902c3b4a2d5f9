package com.garvevo.net;

public final class StringUtils {

	/**
	 * 功能：获取两个字符间的字符串
	 * 
	 * @param src
	 * @param sBegin
	 * @param sEnd
	 * @return
	 */
	public static String substringBetween(String src, String sBegin, String sEnd) {
		// Returns the text after the first sBegin, up to the next sEnd. Example: ("a[b]c", "[",
		// "]") gives "b". A missing sEnd makes the end -1 and throws
		// StringIndexOutOfBoundsException.
		return src.substring(src.indexOf(sBegin) + sBegin.length(), src.indexOf(sEnd, src.indexOf(sBegin) + sBegin.length()));
	}

	/**
	 * 功能：判断字符串是否安全
	 * 
	 * @param strTemp
	 * @return
	 */
	public static boolean isSafeInput(String strTemp) {
		// 判断是否存在 百分号（%）
		if (strTemp.indexOf("%") != -1) {
			System.out.println("---------%----------");
			return false;
		}
		// 判断是否存在 单引号（'）
		else if (strTemp.indexOf("'") != -1) {
			System.out.println("---------'----------");
			return false;
		}
		// 判断是否存在 双引号（"）
		else if (strTemp.indexOf("\"") != -1) {
			System.out.println("---------\"----------");
			return false;
		}
		// Only %, ' and " are rejected; all other characters pass.
		return true;
	}
	
	
}
