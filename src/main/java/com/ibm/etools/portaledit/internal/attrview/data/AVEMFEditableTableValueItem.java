package com.ibm.etools.portaledit.internal.attrview.data;

/**
 * CLass represents the data value for a table cell. 
 * Two display Strings can be handled. 
 * 1.) the normal displayString, be shown all the time
 * 2.) the editableString, be shown only when this object part is edited. This string is important when an additional text can be added to, for example, the uniquename
 */

public class AVEMFEditableTableValueItem extends AVEMFTableValueItem {

	protected String editableString = null;
	
	/**
	 * editableStr is kept apart from displayStr so that a row can show different text while it is
	 * being edited.
	 */
	public AVEMFEditableTableValueItem(String displayStr, String value, String editableStr, boolean selected) {
		super(displayStr, value, selected);
		this.editableString = editableStr;
	}
	
	/**
	 * Every setter marks the item dirty. AVEMFTableData.fireValueChange uses that flag to find the
	 * edited row.
	 */
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
		setDirty(true);
	}

		public void setValue(String value) {
			this.value = value;
			setDirty(true);
		}

	public String getEditableString() {
			return editableString;
		}

	public void setEditableString(String string) {
			editableString = string;
			setDirty(true);
		}

}
