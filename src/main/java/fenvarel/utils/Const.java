package fenvarel.utils;

/**
 * Constants of FenvaRel
 */
public class Const {

	/**
	 * Mutable static counts shared across the whole process.
	 */
	public static int AdClickCnt = 4; // to show the Ad 
	public static int rateCnt = 4; // to show the rate view
}
