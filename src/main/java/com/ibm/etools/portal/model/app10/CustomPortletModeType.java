package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** A <custom-portlet-mode> the portlet application declares, beyond the standard modes. */
public interface CustomPortletModeType extends EObject {
	PortletModeType getPortletMode();

	void setPortletMode(PortletModeType portletMode);
}
