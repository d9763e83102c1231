// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a drop-down
// list of the choices of its data component, whose value is the chosen item's value.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class AVDropdownListPart extends AVPart {
	protected CCombo combo;

	public AVDropdownListPart(AVData data, Composite parent, String title) {
		this(data, parent, title, false);
	}

	public AVDropdownListPart(AVData data, Composite parent, String title, boolean editable) {
		super(data, parent, title);
		if (title != null) {
			createLabel();
		}
		combo = new CCombo(getContainer(), editable ? SWT.BORDER : SWT.BORDER | SWT.READ_ONLY);
		combo.addSelectionListener(this);
		setControls(new org.eclipse.swt.widgets.Control[] {combo});
	}

	/** The choices of the data component; null when it has none. */
	public AVValueItem[] getItems() {
		AVData data = getDataComponent();
		return data instanceof AVSelectComponent ? ((AVSelectComponent) data).getItems() : null;
	}

	public int getSelectionIndex() {
		return combo.getSelectionIndex();
	}

	public String getValue() {
		return AVValueItemUtil.getValue(getItems(), getSelectionIndex());
	}

	public void widgetSelected(SelectionEvent e) {
		fireValueChange();
	}

	public void reset() {
		super.reset();
		combo.deselectAll();
	}
}
