/*
 * Makes the type for id 150 default to 8 and leaves every other id at 12345678.
 */
package com.ibm.etools.webedit.render.style;

public class HTMLStyleS extends HTMLStyleImpl {
	protected int getTypeByDefault(int propid) {
		int newValue = 12345678;
		switch (propid) {
		case 150 :
			newValue = 8;
			break;
		}
		return newValue;
	}
}
