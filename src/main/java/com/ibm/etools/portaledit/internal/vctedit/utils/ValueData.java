/*
 * Pairs the text shown to the user with the value actually stored.
 */
package com.ibm.etools.portaledit.internal.vctedit.utils;

public class ValueData {
	public String displayString;
	public String value;
	
	public ValueData(String displayString, String value) {
		this.displayString = displayString;
		this.value = value;
	}
}
