// Stand-in for the IDE web editor's font face selector (com.ibm.etools.webedit.viewer.utils):
// a family list is valid when it names at least one family.
package com.ibm.etools.webedit.viewer.utils;

import java.util.StringTokenizer;

public class FontFaceSelector {
	private static final FontFaceSelector instance = new FontFaceSelector();

	public static FontFaceSelector getInstance() {
		return instance;
	}

	/** The face used when the preferences name none: the platform's fixed or proportional font. */
	public String getDefaultFace(boolean fixed, String language) {
		return fixed ? "Monospaced" : "SansSerif";
	}

	public boolean containsValidFamily(String families) {
		for (StringTokenizer st = new StringTokenizer(families, ","); st.hasMoreTokens();) {
			if (st.nextToken().trim().length() > 0)
				return true;
		}
		return false;
	}
}
