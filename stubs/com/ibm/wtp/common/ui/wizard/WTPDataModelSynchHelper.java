// Stand-in for the IDE's data model synchronizer (com.ibm.wtp.common.ui.wizard), a host framework:
// keeps a control and a property of the data model in step, the control's choices being the
// property's valid values.
package com.ibm.wtp.common.ui.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class WTPDataModelSynchHelper {
	protected WTPOperationDataModel dataModel;

	public WTPDataModelSynchHelper(WTPOperationDataModel model) {
		this.dataModel = model;
	}

	/** The combo shows the property's valid values and sets the property when one is chosen. */
	public void synchCombo(final Combo combo, final String propertyName, String validationPropertyName, Control[] dependentControls) {
		Object[] values = dataModel.getValidPropertyValues(propertyName);
		String[] items = new String[values.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = String.valueOf(values[i]);
		}
		combo.setItems(items);
		String value = dataModel.getStringProperty(propertyName);
		if (value != null) {
			combo.setText(value);
		}
		combo.addListener(SWT.Selection, e -> dataModel.setProperty(propertyName, combo.getText()));
	}

	/** The text shows the property and sets it as it is edited. */
	public void synchText(final Text text, final String propertyName, Control[] dependentControls) {
		String value = dataModel.getStringProperty(propertyName);
		if (value != null) {
			text.setText(value);
		}
		text.addListener(SWT.Modify, e -> dataModel.setProperty(propertyName, text.getText()));
	}
}
