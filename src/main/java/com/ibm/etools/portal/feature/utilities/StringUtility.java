package com.ibm.etools.portal.feature.utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * String helpers of the portlet templates.
 */
public class StringUtility {

	/**
	 * Splits the text at each delimiter; the parts are trimmed and empty parts are dropped, so
	 * an empty text gives an empty array.
	 */
	public static String[] stringToArray(String text, char delimiter) {
		List parts = new ArrayList();
		StringTokenizer tokens = new StringTokenizer(text == null ? "" : text, String.valueOf(delimiter));
		while (tokens.hasMoreTokens()) {
			String part = tokens.nextToken().trim();
			if (part.length() > 0) {
				parts.add(part);
			}
		}
		return (String[]) parts.toArray(new String[parts.size()]);
	}

	/**
	 * Replaces, in one pass over the content, each occurrence of a pattern's first string with
	 * its second. Where several patterns match at one place, the first in the list wins; replaced
	 * text is not searched again.
	 */
	public static String replaceString(String content, List patterns) {
		StringBuffer out = new StringBuffer();
		int i = 0;
		scan: while (i < content.length()) {
			for (int p = 0; p < patterns.size(); p++) {
				String[] pattern = (String[]) patterns.get(p);
				if (pattern[0].length() > 0 && content.startsWith(pattern[0], i)) {
					out.append(pattern[1]);
					i += pattern[0].length();
					continue scan;
				}
			}
			out.append(content.charAt(i++));
		}
		return out.toString();
	}
}
