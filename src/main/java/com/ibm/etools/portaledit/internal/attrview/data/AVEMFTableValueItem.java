package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVValueItem;

/**
 * A row of an attribute table (the allowed portlets, skins or markups of an element): shown by its
 * display string, standing for its value (a unique name or a markup), checked when the element has
 * it. Checking or unchecking a row marks it dirty, so the table data hands the change to its page.
 */
public class AVEMFTableValueItem implements AVValueItem {

	protected String displayString;

	protected String value;

	private boolean selected;

	private boolean dirty;

	public AVEMFTableValueItem(String displayString, String value, Boolean selected) {
		this.displayString = displayString;
		this.value = value;
		this.selected = selected != null && selected.booleanValue();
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

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		setDirty(true);
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
}
