// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: the value
// of one attribute of the selection, shown by a part of a page and checked by validators.
package com.ibm.etools.attrview.sdk;

import com.ibm.etools.attrview.AVSelection;

public abstract class AVData implements AVComponent {
	protected AVPage page;
	private AVValidator validator;
	private AVSelection selection;
	protected String value;
	private boolean ambiguous;
	private boolean valid = true;

	protected AVData(AVPage page) {
		this.page = page;
	}

	public AVPage getPage() {
		return page;
	}

	public AVSelection getSelection() {
		return selection;
	}

	/** Takes the value for a new selection. */
	protected void update(AVSelection selection) {
		this.selection = selection;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isValueSpecified() {
		return value != null;
	}

	/** Whether two values are the same value. */
	public boolean compareValue(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public boolean isAmbiguous() {
		return ambiguous;
	}

	public void setAmbiguous(boolean ambiguous) {
		this.ambiguous = ambiguous;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public AVValidator getValidator() {
		return validator;
	}

	protected void setValidator(AVValidator validator) {
		this.validator = validator;
	}
}
