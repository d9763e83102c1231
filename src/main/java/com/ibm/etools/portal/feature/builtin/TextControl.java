/*
 * Creates a labelled single-line or multi-line text field for a template variable and reports each
 * edit through notifyValueChange. createControl calls init before building the widgets and calls
 * setValue last. SWT fires modifyText when text is set, so the default value is reported as a
 * change too. setValue and getValue need createControl to have run first, because text is only
 * assigned there.
 */
package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.controls.ITemplateControl;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TextControl extends InputControlTemplate implements ITemplateControl, ModifyListener {
	private Text text = null;

	public Composite createControl(Composite parent, String inputType,
			String label, String variableName, String defaultValue, int width, int heightHint, List controls) {
		init(variableName,false); //--------------------------------------> Init
			boolean multi = "textarea".equals(inputType);
			int flags = multi ? (SWT.MULTI | SWT.WRAP | SWT.V_SCROLL) : SWT.SINGLE; 
			// With a label, the label and the field take one column each. Without a label, the
			// field spans both columns of the parent grid.
			int columnSpan = 2;
			if(label.length()>0){
				Label label1 = new Label(parent,SWT.NONE);
				label1.setText(label);
				controls.add(label1);
				columnSpan = 1;
			}
			text = new Text(parent,flags | SWT.BORDER);
			text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			text.addModifyListener(this);
			GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
			gd1.horizontalSpan = columnSpan;
			// A width of zero or less falls back to 300.
			gd1.widthHint = (width>0) ? width : 300 ;
			// A textarea with heightHint 0 gets 60; a single-line field with 0 keeps 0.
			gd1.heightHint = (multi && heightHint<=0) ? 60 : heightHint;
			text.setLayoutData(gd1);
			controls.add(text);

			setValue(defaultValue); //--------------------------------------------> Set Initial Value
			
			// Returning null tells the caller this control is not a container for nested controls.
			return null;  //------> In general, multiple widgets are created. Hence return null
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.feature.controls.ITemplateControl#setValue(java.lang.String)
	 */
	public void setValue(String value) {
		// SWT Text.setText rejects null with an exception, so null is shown as an empty field.
		if(value==null){
			value="";
		}
		text.setText(value);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.feature.controls.ITemplateControl#getValue()
	 */
	public String getValue() {
		return text.getText();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		notifyValueChange();
	}

}
