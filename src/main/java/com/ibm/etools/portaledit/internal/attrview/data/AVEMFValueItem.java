/*
 * A display string paired with a stored value. It is always reported as available, and it matches
 * text without regard to case; null matches only null.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVValueItem;

/**
 * Value item holding a display string and a value.
 */

public class AVEMFValueItem implements AVValueItem {
	protected String displayString;
	protected String value;
	
	public AVEMFValueItem(String displayStr, String value) {
		this.displayString = displayStr;
		this.value = value;
	}

	public String getDisplayString() {
		return displayString;
	}
	
	public String getValue() {
		return value;
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVValueItem#isAvailable()
	 */
	public boolean isAvailable() {
		return true;
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVValueItem#matches(java.lang.String)
	 */
	public boolean matches(String arg0) {
		// For example, "Foo" matches a stored "foo", but a null argument matches only when the
		// stored value is also null.
		if(arg0 == null)
			return getValue() == null;
		else
			if(getValue() == null)
				return false;
			else
				return arg0.compareToIgnoreCase(getValue()) == 0;
	}
}
