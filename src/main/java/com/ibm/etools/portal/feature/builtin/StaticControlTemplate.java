package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.controls.IValueChangeListener;

/**
 * Base of the built-in static controls (labels, separators, groups, pages, indents): they hold no
 * value and set no variable.
 */
public abstract class StaticControlTemplate {

	public String getId() {
		return null;
	}

	public String getValue() {
		return null;
	}

	public void setValue(String value) {
	}

	public boolean isBoolean() {
		return false;
	}

	public void addValueChangeListener(IValueChangeListener listener) {
	}

	public void notifyValueChange() {
	}
}
