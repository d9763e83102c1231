package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** The <portlet-name> of a JSR 168 portlet. */
public interface PortletNameType extends EObject {
	String getValue();

	void setValue(String value);
}
