package com.ibm.etools.portal.feature.controls;

/**
 * Told when the value of a template control changes.
 */
public interface IValueChangeListener {

	public void valueChanged(ITemplateControl control);
}
