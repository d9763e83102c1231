package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFValue;

/**
 * Select-style data whose value and choice list are rebuilt on each AVEMFSelection. After the base
 * update, subclasses supply the value with its specified and unique flags, then the item array,
 * and then the watcher registration, in that order. The selected index is found by matching the
 * current value against the item values.
 */
public abstract class AVEMFSelectData extends AVEMFData implements AVSelectComponent {

	AVEMFValueItem[] activeItems;

	protected abstract AVEMFValue createValue(AVEMFSelection sourcePart);

	protected abstract AVEMFValueItem[] createItems(AVEMFSelection sourcePart);

	protected abstract void setWatcher(AVEMFSelection sourcePart);



	public AVEMFSelectData(AVPage page) {
		super(page);
	}

	protected void update(AVSelection part) {
		// Runs first so the abstract hooks can use the owner and editingDomain that the base
		// update sets.
		super.update(part);
		// if part is null, keep the current items until a new selection is set
		if ( (part != null) & ( part instanceof AVEMFSelection )) {
			AVEMFValue value = createValue((AVEMFSelection)part);
			setValue(value.getValue());
			setValueSpecified(value.isSpecified());
			setValueUnique(value.isUnique());
			activeItems = createItems((AVEMFSelection)part);
			setWatcher((AVEMFSelection)part);
		}
	}

	public int getSelectionIndex() {
		// Returns -1 when nothing matches. For example, value "b" against item values "a" and "b"
		// gives 1.
		return findSelection(getValue());
	}

	public int getItemCount() {
		AVValueItem[] valueItems = getItems();
		if (valueItems != null) {
			return valueItems.length;
		}
		return 0;
	}

	public AVValueItem[] getItems() {
		if( activeItems != null) {
			return activeItems;
		} else {
			return null;
		}
	}

	private int findSelection(String value) {

		if( (getItemCount() > 0) ) {
			AVEMFValueItem valueItem = null;
			for (int i = 0; i < activeItems.length; i++) {
				// The match is exact and case-sensitive, unlike AVEMFValueItem.matches. A null
				// value matches the first item whose value is null.
				String s = activeItems[i].getValue();

				if ( (s == null) && (value == null) ) {
					return i;
				} else if( (s != null) && (s.equals(value) ) ) {
					return i;
				}
			}
		}
		return -1;
	}
}
