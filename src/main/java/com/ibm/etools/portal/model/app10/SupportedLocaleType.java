package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** A <supported-locale> of a JSR 168 portlet (as "en" or "en_US"). */
public interface SupportedLocaleType extends EObject {
	String getValue();

	void setValue(String value);
}
