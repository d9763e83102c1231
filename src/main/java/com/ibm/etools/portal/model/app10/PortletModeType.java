package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** A <portlet-mode> of a portlet's supports, such as view or edit. */
public interface PortletModeType extends EObject {
	String getValue();

	void setValue(String value);
}
