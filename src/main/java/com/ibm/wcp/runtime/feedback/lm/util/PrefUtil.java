package com.ibm.wcp.runtime.feedback.lm.util;

import java.util.Random;

/**
 * Class which contains some general utilities
 */

public class PrefUtil  
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";


	/** 
	 * Substitute the string specified by the substring with the new string.
	 * Only the first instance of the substring is acted upon.
	 * 
	 * @param  		pstrData 			The data to search
	 * @param	 	pstrSubstString 	The substring to search for in pstrData
	 * @param	 	pstrNewString 		The string to replace substring if found
	 * @return		result 		The contents of pstrData with the substring replaced with the new string
	 */
	public static String str_subst( String pstrData, String pstrSubstString, String pstrNewString ) 
	{
		// Example: str_subst("a-b-c", "-", "+") returns "a+b-c".
		int indexOfSubst = pstrData.indexOf( pstrSubstString );
		if( indexOfSubst == -1 )
			return pstrData;

		return pstrData.substring( 0, indexOfSubst ) + pstrNewString + 
		pstrData.substring( indexOfSubst + pstrSubstString.length(), pstrData.length() );
	}

	/** 
	 * Substitute ALL occurrences of a substring with the new string.
	 * 
	 * @param		strData 		The data to search
	 * @param	 	strOldString 	The substring to search for in strData
	 * @param	 	strNewString 	The string to replace substring if found
	 * @return		result 		The contents of strData with ALL substrings replaced with new strings
	 */
	public static String str_subst_all( String strData, String strOldString, String strNewString ) 
	{
		// Example: str_subst_all("a-b-c", "-", "+") returns "a+b+c".
		int index = strData.indexOf( strOldString );
		while( strOldString.length() > 0 && index != -1 ) 
		{
			strData = strData.substring( 0, index ) + strNewString + strData.substring( index + strOldString.length() );
			index = strData.indexOf( strOldString, index + strNewString.length() );
		}
		return strData;
	}


	/** 
	 * Concatenates two strings separated by a comma and a space.
	 * 
	 * @param		pstrData 		First string to concatenate
	 * @param	 	pstrCatData 	Second string to concatenate
	 * @return		result 		Concatenated string
	 */
	public static String str_comma_cat( String pstrData, String pstrCatData ) 
	{
		return pstrData + ", " + pstrCatData;
	}
	
	/**
	 * Create a random alphanumeric string
	 * 
	 * @param     lMaxLength	The length of the string
	 * @return    String	String consisting of a random selection of characters 
	 */
	
	public static String createRandomString( int lMaxLength ) 
	{
		char	charry[] = new char[ lMaxLength ];
		int	lCount;
		Random 	rng;
		
		// Seeded from the clock, so calls within the same millisecond return the same string.
		rng = new Random( System.currentTimeMillis() );
		
		lCount = 0;
		// lMaxLength is the exact length of the result, and 0 gives an empty string.
		while( lCount < lMaxLength ) 
		{
			char ch = (char)(rng.nextLong() % 123);
			// Values outside the accepted letter and digit ranges are discarded and another is
			// drawn, so the loop runs until the array is full.
			if( ch > 64 && ch < 91 ) {
				charry[lCount++] = ch;
				continue;
			}
			if( ch > 96 && ch < 123 ) {
				charry[lCount++] = ch;
				continue;
			}
			if( ch >  0x30 && ch <=  0x39 ) {
				charry[lCount++] = ch;
				continue;
			}
		}
		
		return String.valueOf( charry );
		
	}
	
}
