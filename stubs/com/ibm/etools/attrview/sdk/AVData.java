// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: the value
// of one attribute of the selection, shown by a part of a page and checked by validators.
package com.ibm.etools.attrview.sdk;

import com.ibm.etools.attrview.AVSelection;

public abstract class AVData implements AVComponent {
	protected AVPage page;
	protected AVValidator validator;
	private AVSelection selection;
	protected String value;
	private boolean ambiguous;
	private boolean valid = true;
	private boolean specified;
	private boolean unique = true; // whether all the selected objects have the same value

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

	/** Takes the value of the page's selection. */
	public void updateContents() {
		update(page == null ? null : page.getSelection());
	}

	public void updateContents(AVSelection selection) {
		update(selection);
	}

	/** Forgets the value shown. */
	public void reset() {
		value = null;
		specified = false;
		unique = true;
		ambiguous = false;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/** Takes the value of a part. */
	protected void setValue(AVPart part) {
		setValue(part.getValue());
	}

	public boolean isValueSpecified() {
		return specified || value != null;
	}

	public void setValueSpecified(boolean specified) {
		this.specified = specified;
	}

	public void setValueUnique(boolean unique) {
		this.unique = unique;
	}

	/** Whether two values are the same value. */
	public boolean compareValue(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** Whether a part holds the value this data holds. */
	protected boolean compareValue(AVPart part) {
		return compareValue(getValue(), part.getValue());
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

	/** Reports on the page's status line whether the part's value passes the validator. */
	public void reportStatus(AVPart part) {
		AVStatusReporter reporter = page == null ? null : page.getStatusReporter();
		if (reporter != null && validator != null) {
			reporter.report(validator);
		}
	}
}
