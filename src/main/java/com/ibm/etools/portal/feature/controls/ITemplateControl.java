package com.ibm.etools.portal.feature.controls;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * A control of a portlet template's wizard page, made from one element of the template's page
 * description. An input control holds the value of the template variable named by its id and tells
 * its listeners when the value changes.
 */
public interface ITemplateControl {

	/**
	 * Creates the control's widgets in parent and adds them to controls. Returns the composite
	 * that the element's child controls go in, or null.
	 */
	public Composite createControl(Composite parent, String type, String label, String id, String defaultValue,
			int width, int height, List controls);

	/** The name of the template variable that the control sets. */
	public String getId();

	public String getValue();

	public void setValue(String value);

	/** Whether the value is "true" or "false", enabling or disabling the child controls. */
	public boolean isBoolean();

	public void addValueChangeListener(IValueChangeListener listener);

	public void notifyValueChange();
}
