// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a combo
// box whose value is chosen from the data's items or typed.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

public class AVEditableComboPart extends AVPart {
	private final CCombo combo;

	public AVEditableComboPart(AVData data, Composite parent, String title) {
		this(data, parent, title, true);
	}

	public AVEditableComboPart(AVData data, Composite parent, String title, boolean editable) {
		super(data, parent, title);
		if (title != null) {
			createLabel();
		}
		combo = new CCombo(getContainer(), editable ? SWT.BORDER : SWT.BORDER | SWT.READ_ONLY);
		if (data instanceof AVSelectComponent) {
			AVValueItem[] items = ((AVSelectComponent) data).getItems();
			for (int i = 0; items != null && i < items.length; i++) {
				combo.add(items[i].getDisplayString());
			}
		}
		combo.addSelectionListener(this);
		combo.addFocusListener(this);
		setControls(new org.eclipse.swt.widgets.Control[] {combo});
	}

	public CCombo getComboControl() {
		return combo;
	}

	/** The value of the chosen item, or the typed text. */
	public String getValue() {
		int index = combo.getSelectionIndex();
		AVData data = getDataComponent();
		if (index >= 0 && data instanceof AVSelectComponent) {
			return ((AVSelectComponent) data).getItems()[index].getValue();
		}
		return combo.getText();
	}
}
