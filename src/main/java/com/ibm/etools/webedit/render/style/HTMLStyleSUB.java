/*
 * Makes the alignment for id 70 default to 6 on top of HTMLStyleSMALL; other ids give 12345678.
 */
package com.ibm.etools.webedit.render.style;

public class HTMLStyleSUB extends HTMLStyleSMALL {

	protected int getAlignByDefault(int propid) {
		int newValue = 12345678;
		switch (propid) {
		case 70 :
			newValue = 6;
			break;
		}
		return newValue;
	}

}
