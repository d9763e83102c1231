// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework:
// helpers on choice items.
package com.ibm.etools.attrview.sdk;

public class AVValueItemUtil {

	/** The index of the first item of this value, or -1. */
	public static int getItemIndexByValue(AVValueItem[] items, String value) {
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i].matches(value)) {
				return i;
			}
		}
		return -1;
	}

	/** The value of the item at that index; null when there is none. */
	public static String getValue(AVValueItem[] items, int index) {
		return items != null && index >= 0 && index < items.length ? items[index].getValue() : null;
	}
}
