package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** A <portlet> of a JSR 168 portlet descriptor. */
public interface PortletType extends EObject {
	PortletNameType getPortletName();

	void setPortletName(PortletNameType portletName);
}
