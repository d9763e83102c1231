package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** The <title> of a JSR 168 portlet's <portlet-info>. */
public interface TitleType extends EObject {
	String getValue();

	void setValue(String value);
}
