package com.ibm.etools.portaledit.internal.utils;

import java.util.StringTokenizer;

public class VersionUtil {

	
/**
 * This method returns a "canonicalised" version, with the 
 * given number of digits
 * 
 * eg getVersion("5.0", 3) -> "5.0.0" 
 *
 */
	public static String getVersion (String imprecise_version, int numDigits) {
		
		if (imprecise_version == null) {
			return null;
		}

		String canonized_version_string = "";

		int max_digits = numDigits;
		
		StringTokenizer in_st  = new StringTokenizer(imprecise_version, ".");

		for (int i = 0; i < max_digits; i++) {

			if (i > 0) {
				canonized_version_string = canonized_version_string + ".";
			}
			if (in_st.hasMoreTokens()) {
				canonized_version_string = canonized_version_string + in_st.nextToken();
			}
			else {
				// there was less digits in the version than we expect; so we append 0
				canonized_version_string = canonized_version_string + "0";
			}
		}
					
		return canonized_version_string;
	}

	
	public static int getNumDigits (String version) {
		if (version == null || version.equals("")) {
			return 0;
		}
		int numDigits = 1;
		int fromIndex = 0;
		// Counts separators plus one, so "5.0.1" gives 3. A trailing dot still counts, so "5."
		// gives 2.
		while ( (fromIndex = version.indexOf('.', fromIndex) + 1) != 0) {
			numDigits += 1;
		}
		return numDigits;
	}

	public static int getMaxDigits (String oneVersion, String anotherVersion) {
		int max1 = getNumDigits(oneVersion);
		int max2 = getNumDigits(anotherVersion);
		if (max1 > max2) {
			return max1;
		}
		return max2;
	}

	/**
	 * boolean isEqual(...)
	 * 
	 * Performs a "fuzzy" comparison on the two version strings.
	 * 
	 * Versions are compared, component by component, but missing
	 * components should NOT, nevertheless, cause failure.
	 * (for example "5.0" is considered equal to "5.0.0").
	 * 
	 * version_1:     5
	 * version_2:     5.0.0
	 * isEqual(v1,v2): true
	 *   
	 */
	public static boolean isEqual (String foundVersion, String coreVersion) {

		// A null on either side is never equal, even when both are null.
		if (foundVersion == null || coreVersion == null) {
			return false;
		}
		// we bring both to the same number of digits
		int max_digits = getMaxDigits(foundVersion, coreVersion);
		
		String foundCanonizedVersion = getVersion(foundVersion, max_digits);
		String coreCanonizedVersion  = getVersion(coreVersion,  max_digits);

		return foundCanonizedVersion.equals(coreCanonizedVersion);
	}


	/**
	 * Compares major and minor only; the third component also counts for 5.0. So "5.0.1" and
	 * "5.0.2" are incompatible, while "5.1.1" and "5.1.2" are compatible. A null version yields
	 * false.
	 */
	public static boolean isCompatible(String foundVersion, String coreVersion) {
		try {

			// comparison between "major" and "minor"
			String fv = getVersion(foundVersion, 2);
			String cv = getVersion(coreVersion,  2);

			if (!fv.equals(cv)) {
				return false;
			}
			
			// comparison between "sub-minor" (0.x.y)
			if (fv.equals("5.0")) {
				
				fv = getVersion(foundVersion, 3);
				cv = getVersion(coreVersion,  3);
				if (!fv.equals(cv)) {
					return false;
				}
			}

			return true;
		}
		catch (NullPointerException e) {
			return false;
		}
	}



	/**
	 * int compare (String, String)
	 *
	 * Compares (component by component) two versions strings,
	 * including carring on the fact that missinmg clauses should
	 * not be considered of having "null" value (e.g. "5.0" and 
	 * "5.0.0" are equivalent).
	 *
	 * return:     -1 if the first is "lesser" than the second
	 *              0 if the two are equal
	 *              1 if the first is "greater" than the second
	 */

	public static int compare (String s1, String s2) {

		// A null on either side compares as equal. isGreater, isLower and the other wrappers
		// inherit this.
		if (s1 == null || s2 == null) {
			return 0;
		}
		
		int max_digits = getMaxDigits(s1, s2);

		// canonizing s1 and s2 ...
		s1 = getVersion(s1, max_digits);
		s2 = getVersion(s2, max_digits);

		StringTokenizer st1 = new StringTokenizer(s1, ".");
		StringTokenizer st2 = new StringTokenizer(s2, ".");

		while (st1.hasMoreTokens() && st2.hasMoreTokens()) {

			// Components are compared numerically, so "5.10" is greater than "5.9". A non-numeric
			// component throws NumberFormatException to the caller.
			int cs1 = Integer.parseInt(st1.nextToken());
			int cs2 = Integer.parseInt(st2.nextToken());			
			if (cs1 > cs2) {
			    return 1;
			}
			if (cs1 < cs2) {
			    return -1;
			}
		}

		return 0;
	}


	public static boolean isGreater (String s1, String s2) {
		return compare(s1, s2) > 0;
	}

	public static boolean isLower (String s1, String s2) {
		return compare(s1, s2) < 0;
	}

	public static boolean isGreaterThanOrEqualTo (String s1, String s2) {
		return compare(s1, s2) >= 0;
	}
	
	public static boolean isLessThanOrEqualTo (String s1, String s2) {
		return compare(s1, s2) <= 0;
	}
	
	

}
