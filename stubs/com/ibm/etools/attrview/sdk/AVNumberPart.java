// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a part
// whose value is typed in a text field.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.widgets.Composite;

public class AVNumberPart extends AVTextPart {

	public AVNumberPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
		createContents();
	}

	/** The integer at the start of s (an optional sign, then digits), or defaultValue. */
	public static int parseInteger(String s, int defaultValue) {
		String digits = parseIntegerString(s);
		return digits == null ? defaultValue : Integer.parseInt(digits);
	}

	/** The optional sign and digits that s starts with, or null when it starts with none. */
	public static String parseIntegerString(String s) {
		if (s == null) {
			return null;
		}
		int i = s.length() > 0 && (s.charAt(0) == '-' || s.charAt(0) == '+') ? 1 : 0;
		int start = i;
		while (i < s.length() && Character.isDigit(s.charAt(i))) {
			i++;
		}
		return i == start ? null : s.substring(s.charAt(0) == '+' ? 1 : 0, i);
	}
}
