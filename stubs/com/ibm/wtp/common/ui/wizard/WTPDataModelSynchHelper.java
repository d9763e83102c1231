// Stand-in for the IDE's data model synchronizer (com.ibm.wtp.common.ui.wizard), a host framework:
// keeps a control and a property of the data model in step, the control's choices being the
// property's valid values; a control shows the property's new value when the model tells of a change.
// It keeps which property each control shows.
package com.ibm.wtp.common.ui.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.operation.WTPOperationDataModelListener;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class WTPDataModelSynchHelper implements WTPOperationDataModelListener {
	protected WTPOperationDataModel dataModel;
	private final Map controls = new HashMap();
	protected Map widgetToPropertyHash = new HashMap();

	public WTPDataModelSynchHelper(WTPOperationDataModel model) {
		this.dataModel = model;
		model.addListener(this);
	}

	/** The control of the changed property shows its value. */
	public void propertyChanged(WTPOperationDataModelEvent event) {
		Object control = controls.get(event.getPropertyName());
		String value = dataModel.getStringProperty(event.getPropertyName());
		if (control instanceof Combo && value != null && !value.equals(((Combo) control).getText())) {
			((Combo) control).setText(value);
		} else if (control instanceof Text && value != null && !value.equals(((Text) control).getText())) {
			((Text) control).setText(value);
		}
	}

	/** Forgets the controls. */
	public void dispose() {
		controls.clear();
	}

	/** The combo shows the property's valid values and sets the property when one is chosen. */
	public void synchCombo(final Combo combo, final String propertyName, String validationPropertyName, Control[] dependentControls) {
		Object[] values = dataModel.getValidPropertyValues(propertyName);
		String[] items = new String[values.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = String.valueOf(values[i]);
		}
		combo.setItems(items);
		controls.put(propertyName, combo);
		String value = dataModel.getStringProperty(propertyName);
		if (value != null) {
			combo.setText(value);
		}
		combo.addListener(SWT.Selection, e -> dataModel.setProperty(propertyName, combo.getText()));
	}

	/** The text shows the property and sets it as it is edited. */
	public void synchText(final Text text, final String propertyName, Control[] dependentControls) {
		controls.put(propertyName, text);
		String value = dataModel.getStringProperty(propertyName);
		if (value != null) {
			text.setText(value);
		}
		text.addListener(SWT.Modify, e -> dataModel.setProperty(propertyName, text.getText()));
	}

	/** The radio button shows the boolean property and sets it when its selection changes. */
	public void synchRadio(final Button button, final String propertyName, Control[] dependentControls) {
		widgetToPropertyHash.put(button, propertyName);
		dataModel.setBooleanProperty(propertyName, button.getSelection());
		button.addListener(SWT.Selection, e -> dataModel.setBooleanProperty(propertyName, button.getSelection()));
	}

	/** Remembers the property the control shows; a subclass sets it from the control. */
	public void synchComposite(Control control, String propertyName, Control[] dependentControls) {
		widgetToPropertyHash.put(control, propertyName);
	}

	/** Sets the property to the items chosen in a control. */
	protected void setPropertyItems(String propertyName, Object[] items) {
		if (propertyName != null)
			dataModel.setProperty(propertyName, items);
	}
}
