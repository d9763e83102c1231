// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.BulletType): reads a
// list's or item's type attribute as a marker code: disc 2, circle 3, square 4 (as the list styles
// use them), then 1, a, A, i, I as 5 to 9; anything else is unset (12345678). With ignoreCase the
// bullet names are read in any case.
package com.ibm.etools.webedit.render.style;

public class BulletType {
	private static final String[] UNORDERED = {"disc", "circle", "square"};
	private static final String[] ORDERED = {"1", "a", "A", "i", "I"};

	public static int judgeUnorderedType(String type, boolean ignoreCase) {
		for (int i = 0; type != null && i < UNORDERED.length; i++) {
			if (ignoreCase ? UNORDERED[i].equalsIgnoreCase(type.trim()) : UNORDERED[i].equals(type.trim()))
				return 2 + i;
		}
		return HTMLStyle.PROPERTY_VALUE_INVALID;
	}

	public static int judgeOrderedType(String type) {
		for (int i = 0; type != null && i < ORDERED.length; i++) {
			if (ORDERED[i].equals(type.trim()))
				return 5 + i;
		}
		return HTMLStyle.PROPERTY_VALUE_INVALID;
	}

	public static int judgeItemType(String type) {
		int marker = judgeOrderedType(type);
		return marker != HTMLStyle.PROPERTY_VALUE_INVALID ? marker : judgeUnorderedType(type, true);
	}
}
