/*
 * Builds an editable drop-down combo, preceded by a label when one is given, as a template input
 * whose value is the text in the combo field. The initial value comes from the description
 * argument as newline-separated choices, and each text change is reported through
 * notifyValueChange.
 */
package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.controls.ITemplateControl;
import com.ibm.etools.portal.feature.utilities.StringUtility;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ComboControl extends InputControlTemplate implements
		ITemplateControl, ModifyListener {
	private Combo combo = null;

	/**
	 * Creates an optional label and a combo box and adds them to the given list.
	 */
	public Composite createControl(Composite parent, String type, String label,
			String name, String description, int width, int height, List list) {
		init(name, false);
		Label uiLabel = null;
		// With a label, the label and the combo take one column each; without one, the combo spans
		// both columns.
		int newWidth = 2;
		if (label.length() > 0) {
			uiLabel = new Label(parent, SWT.NONE);
			uiLabel.setText(label);
			list.add(uiLabel);
			newWidth = 1;
		}

		combo = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.addModifyListener(this);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = newWidth;
		// A width of zero or less falls back to a width hint of 300 pixels.
		data.widthHint = width > 0 ? width : 300;
		combo.setLayoutData(data);
		list.add(combo);
		setValue(description);
		return null;
	}

	public void modifyText(ModifyEvent e) {
		notifyValueChange();
	}

	/**
	 * Set the value of this property.
	 */
	public void setValue(String value) {
		// Existing items are cleared first, so each call replaces the whole choice list.
		combo.removeAll();
		if (value != null) {
			String[] values = StringUtility
					.stringToArray(value, '\n');
			// The first value becomes the field text, and the item list is filled only when there
			// are two or more values, including the first. For example, "a\nb" shows a with items
			// a and b, while "a" shows a with an empty list.
			if (values.length > 0) {
				combo.setText(values[0]);
				if (values.length > 1) {
					for (int i = 0; i < values.length; i++) {
						combo.add(values[i]);
					}
				}
			}
		}
	}

	/**
	 * Get the value of this property.
	 */
	public String getValue() {
		// Returns whatever is in the text field, which may be typed text that is not among the
		// items.
		return combo.getText();
	}
}
