// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a plain
// choice item.
package com.ibm.etools.attrview.sdk;

public class ValueItem implements AVValueItem {
	private final String displayString;
	private final String value;

	public ValueItem(String displayString, String value) {
		this.displayString = displayString;
		this.value = value;
	}

	public String getDisplayString() {
		return displayString;
	}

	public String getValue() {
		return value;
	}

	public boolean isAvailable() {
		return true;
	}

	public boolean matches(String value) {
		return this.value != null && this.value.equals(value);
	}
}
