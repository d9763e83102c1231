package com.ibm.etools.portal.runtime.core.internal;

import java.util.StringTokenizer;

/**
 * Static helpers that treat a version as dot-separated numeric fields.
 */
public class VersionUtil
{
	/**
	 * Takes a version string such as "5.1.1.0" and the desired number of digits and returns a modified version
	 * of the string.
	 * 
	 * <p>If there are fewer digits in the original string than the specified number of digits, zeros are
	 * appended to inflate the number.</p>
	 * 
	 * <p>Example:</p>
	 * <li><code>getVersion("5.1.1.0", 3)</code> returns "5.1.1"</li>
	 * <li><code>getVersion("6.0.0.6", 2)</code> returns "6.0"</li>
	 * <li><code>getVersion("5.1", 4)</code> returns "5.1.0.0"</li>
	 * 
	 * @param version  The original version string.
	 * @param digits  The number of digits to return.
	 * @return A new version string which contains the specified number of digits.
	 */
	public static String getVersion(String version, int digits)
	{
		if (version == null)
			return null;
		
		// With digits at 0 or below the loop never runs and "" is returned. StringTokenizer skips
		// empty fields, so "5..1" yields 5 and 1.
		String currVer = "";
		StringTokenizer tokenizer = new StringTokenizer(version, ".");
		
		for (int i = 0; i < digits; ++i)
		{
			if (i > 0)
				currVer += ".";
			if (tokenizer.hasMoreTokens())
				currVer += tokenizer.nextToken();
			else
				currVer += "0";
		}
		
		return currVer;
	}
	

	/**
	 * Determine how many digits are in the specified version string.  The low digit is inferred from the number
	 * of dots in the string.
	 * 
	 * That is, the number of digits is the number of dots plus one.
	 * 
	 * <p>Example:</p>
	 * <li><code>getNumDigits("5.1.1.0")</code> returns 4</li>
	 * <li><code>getNumDigits("5.1")</code> returns 2</li>
	 * <li><code>getNumDigits("5")</code> returns 1</li>
	 * 
	 * @param version  The version string
	 * @return  The number of digits in the string.
	 */
	public static int getNumDigits(String version)
	{
		if (version == null || version.equals(""))
			return 0;
		int count = 1;
		int next = 0;
		// indexOf returns -1 when there are no more dots, and the +1 turns that into 0, which ends
		// the loop. Otherwise the search resumes just past the dot. For "5.1.1" the dots are at 1
		// and 3, giving a count of 3. Adjacent dots each count.
		while ((next = version.indexOf('.', next) + 1) != 0)
			++count;
		return count;
	}
	
	
	/**
	 * Get the max number of digits for the two specified version strings.
	 * 
	 * @param v1
	 * @param v2
	 * @return The higher number of digits between the two specified version strings.
	 *         
	 * @see #getNumDigits(String)
	 */
	public static int getMaxDigits(String v1, String v2)
	{
		int numDigits1 = getNumDigits(v1);
		int numDigits2 = getNumDigits(v2);
		if (numDigits1 > numDigits2)
			return numDigits1;
		else
			return numDigits2;
	}
	
	
	/**
	 * Determine whether two version strings are equivalent.
	 * 
	 * <p>This attempts to be smart by cutting the smallest number of digits of each string down to the higher number of digits
	 * between the two strings.</p>
	 * 
	 * <p>This function takes 5.1.1.0 and 5.1.1.5 and determines that they are different versions.</p>
	 * 
	 * <p>However, this function takes 5.1.1 and 5.1.1.0 and determines that they are the same version.</p>
	 * 
	 * @param v1
	 * @param v2
	 * @return  True if the two version strings are equivalent.
	 */
	public static boolean isEqual(String v1, String v2)
	{
		// Preconditions
		if (v1 == null || v2 == null)
			return false;
		
		int maxDigits = getMaxDigits(v1, v2);
		
		v1 = getVersion(v1, maxDigits);
		
		v2 = getVersion(v2, maxDigits);
			
		return v1.equals(v2);
	}
	
	
	/**
	 * Determine whether two version strings are compatible.
	 * 
	 * <p><b>Note:</b>  In WPS 5, 5.0.0 and 5.0.1 are INCOMPATIBLE.</p>
	 * 
	 * @param v1  The first version.
	 * @param v2  The other version.
	 * @return  True if the two versions are compatible.
	 */
	public static boolean isCompatible(String v1, String v2)
	{
		// A null v1 makes majMin null and throws at equals, which is caught below as false. A null
		// v2 gives false through equals(null).
		try
		{
			// Get first two digits
			String majMin = VersionUtil.getVersion(v1, 2);
			String otherMajMin = VersionUtil.getVersion(v2, 2);
			
			if (!majMin.equals(otherMajMin))
				return false;
			
			// At this point, 5.x == 5.x and 6.x == 6.x
			
			// Now let's deal with the micro number.  If we are dealing with WPS 5, then the micro number delineates PRE and POST GA!
			if (!majMin.equals("5.0"))
				return true;
			else
			{
				// We care about the micro number only if the first two digits are 5.0
				String micro = VersionUtil.getVersion(v1, 3);
				String otherMicro = VersionUtil.getVersion(v2, 3);
				
				// Compare micro
				return micro.equals(otherMicro);
			}
		}
		catch (NullPointerException e)
		{
			return false;
		}
	}
	
	
	/**
	 * Compares two versions.
	 * 
	 * Note:  This function just compares the numbers and therefore 5 = 5.  When this function
	 *        returns 0, it does not mean that v1 and v2 are the same.  It only means that they
	 *        are the same in terms of numerical order.
	 *        
	 * @return <bold>-1</bold> if v1 is lower than v2,<br><bold>0</bold> if v1 is equal to v2,<br><bold>1</bold> if v1 is greater than v2
	 */
	public static int compare(String v1, String v2)
	{
		// Preconditions
		if (v1 == null || v2 == null)
			return 0;
		
		// A null on either side has already returned 0 above, unlike isEqual, which returns false
		// for null.
		int maxDigits = getMaxDigits(v1, v2);
		
		v1 = getVersion(v1, maxDigits);
		
		v2 = getVersion(v2, maxDigits);
		
		StringTokenizer st1 = new StringTokenizer(v1, ".");
		StringTokenizer st2 = new StringTokenizer(v2, ".");
		
		while (st1.hasMoreTokens() && st2.hasMoreTokens())
		{
			// Fields are compared as numbers, so "5.10" is greater than "5.9". A non-numeric field
			// such as "1-beta" throws NumberFormatException. Missing fields count as 0, so
			// compare("5", "5.0.1") is -1.
			int t1 = Integer.parseInt(st1.nextToken());
			int t2 = Integer.parseInt(st2.nextToken());
			if (t1 > t2)
				return 1;
			else if (t1 < t2)
				return -1;
		}
		return 0;
	}
	
	
	/**
	 * Checks to see if v1 is greater than v2.
	 * 
	 * @param v1
	 * @param v2
	 * @return True if v1 > v2
	 */
	public static boolean isGreater(String v1, String v2)
	{
		return compare(v1, v2) > 0;
	}
	
	
	/**
	 * Checks to see if v1 is lower than v2.
	 * 
	 * @param v1
	 * @param v2
	 * @return True if v1 < v2
	 */
	public static boolean isLower(String v1, String v2)
	{
		return compare(v1, v2) < 0;
	}
	
	
	/**
	 * Checks to see if v1 is >= v2
	 * 
	 * @param v1
	 * @param v2
	 * @return True if v1 >= v2
	 */
	public static boolean isGreaterThanOrEqualTo(String v1, String v2)
	{
		// This is true whenever either version is null, because compare returns 0.
		return compare(v1, v2) >= 0;
	}
	
	
	/**
	 * Checks to see if v1 is <= v2
	 * 
	 * @param v1
	 * @param v2
	 * @return True is v1 <= v2
	 */
	public static boolean isLessThanOrEqualTo(String v1, String v2)
	{
		// This is true whenever either version is null, because compare returns 0.
		return compare(v1, v2) <= 0;
	}
}
