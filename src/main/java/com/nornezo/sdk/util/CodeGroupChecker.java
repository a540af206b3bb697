/*
 * Tests whether a folder code string belongs to one of several fixed groups, each method comparing
 * against its own hard-coded list. Each comparison calls equals on the literal, so a null code
 * returns false rather than throwing. Matching is exact, with no trimming or numeric parsing, so
 * "1004068 " or "01004068" match nothing.
 */
package com.nornezo.sdk.util;

public class CodeGroupChecker {

	/**
	 * True only for the five consecutive codes 1004068 through 1004072.
	 */
	public static boolean isSxgFolder(String code) {
		return "1004068".equals(code) || "1004069".equals(code) || "1004070".equals(code) || "1004071".equals(code) || "1004072".equals(code);
	}

	/**
	 * True only for the five consecutive codes 1004120 through 1004124.
	 */
	public static boolean isJshqjxFolder(String code) {
		return "1004120".equals(code) || "1004121".equals(code) || "1004122".equals(code) || "1004123".equals(code) || "1004124".equals(code);
	}
	
	public static boolean isVrFolder(String code){
		return "1002239".equals(code) || "1002239".equals(code)|| "1002236".equals(code) || "1002235".equals(code);
	}

	public static boolean isYyFolder(String code){
		return "1004022".equals(code) || "1001581".equals(code) || "1001582".equals(code)|| "1004018".equals(code)|| "1004019".equals(code) || "1004020".equals(code) ;
	}
public static boolean isZyFolder(String code){
		
		return "1001605".equals(code) || "1001599".equals(code) || "1001596".equals(code)|| "1001598".equals(code)|| "1001597".equals(code) || "1001600".equals(code) || "1001601".equals(code) ;
	}
public static boolean isDmFolder(String code){
	
	return "1001552".equals(code) || "1001558".equals(code) || "1001560".equals(code)|| "1001551".equals(code)|| "1001551".equals(code) || "1001551".equals(code) || "1001553".equals(code) ;
}
public static boolean isXwFolder(String code){
	
	return "1001527".equals(code) || "1001526".equals(code) || "1001528".equals(code)|| "1001530".equals(code)|| "1001529".equals(code) || "1001531".equals(code) || "1001532".equals(code) ;
}
public static boolean isYxFolder(String code){
	 
	 // Spans two blocks, 1001563/1001567/1001568 and 1003969 through 1003972, plus 1004105.
	 return "1001567".equals(code) || "1003969".equals(code) || "1003970".equals(code)|| "1003971".equals(code)|| "1003972".equals(code) || "1001563".equals(code) || "1001568".equals(code) || "1004105".equals(code);
}
	public static boolean isTyFolder(String code){
		
		// 1004017 lies outside the 100154x block but counts in the same group.
		return "1001543".equals(code) || "1001544".equals(code) || "1004017".equals(code) || "1001545".equals(code);
	}
	public static boolean isShoppingFolder(String code){
		
		return "1001588".equals(code) || "1001584".equals(code) || "1001585".equals(code) || "1001586".equals(code);
	}	
	
	public static boolean isCwFolder(String code){
		
		// The codes are not contiguous: 1002650 through 1002653 plus 1002658, 1002659 and 1002662.
		return "1002658".equals(code) || "1002659".equals(code) || "1002651".equals(code) || "1002650".equals(code)
				|| "1002652".equals(code) || "1002653".equals(code)|| "1002662".equals(code) ;
	}
}
