package com.ibm.etools.portal.model.app10;

import com.ibm.etools.portal.model.PortletAppModel;

import org.eclipse.emf.common.util.EList;

/** The root <portlet-app> of a JSR 168 portlet descriptor: its portlets. */
public interface PortletAppType extends PortletAppModel {
	/** The PortletType objects, in the descriptor's order. */
	EList getPortlet();

	/** The CustomPortletModeType objects. */
	EList getCustomPortletMode();

	String getVersion();

	void setVersion(String version);

	String getId();

	void setId(String id);
}
