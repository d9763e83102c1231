// Stand-in for the IDE's Struts/model 2 tools base (com.ibm.etools.model2.base), a host
// framework: its assertions (only the members the project calls).
package com.ibm.etools.model2.base;

public class Assert {
	public static void isNotNull(Object o) {
		if (o == null)
			throw new IllegalArgumentException("null argument"); //$NON-NLS-1$
	}

	public static void isNotEmpty(String s, String message) {
		if (s == null || s.length() == 0)
			throw new IllegalArgumentException(message);
	}
}
