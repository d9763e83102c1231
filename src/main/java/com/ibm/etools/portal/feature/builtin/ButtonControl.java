/*
 * Wraps one SWT radio or check button as a template input whose value is the string "true" or
 * "false", and reports each user selection through notifyValueChange. createControl must run
 * before setValue or getValue, since both use the button it creates.
 */
package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.controls.ITemplateControl;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ButtonControl extends InputControlTemplate implements
		ITemplateControl, SelectionListener {
	private Button button = null;

	private static final String STR_TRUE = "true";

	private static final String STR_FALSE = "false";

	/**
	 * Creates a radio or check button and adds it to the given list.
	 */
	public Composite createControl(Composite parent, String type, String label,
			String name, String description, int width, int height, List list) {
		init(name, true);
		// Any type other than "radio" produces a check box.
		int style = "radio".equals(type) ? SWT.RADIO : SWT.CHECK;
		button = new Button(parent, style);
		button.setText(label);
		button.addSelectionListener(this);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = width;
		data.heightHint = height;
		button.setLayoutData(data);
		list.add(button);
		// The description argument serves as the initial value, so only the exact string "true"
		// starts the button selected.
		setValue(description);
		// Returns null rather than a composite; the created button reaches the caller only through
		// the list.
		return null;
	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}

	public void widgetSelected(SelectionEvent e) {
		notifyValueChange();
	}

	/**
	 * Set the value of this property.
	 */
	public void setValue(String value) {
		// Anything other than exactly "true", including null or "TRUE", clears the selection.
		button.setSelection(STR_TRUE.equals(value));
	}

	/**
	 * Get the value of this property.
	 */
	public String getValue() {
		return button.getSelection() ? STR_TRUE : STR_FALSE;
	}
}
