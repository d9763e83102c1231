package com.ibm.etools.portal.model.wps;

import com.ibm.etools.portal.model.PortletAppModel;

import org.eclipse.emf.common.util.EList;

/** The root <portlet-app-def> of a legacy portlet descriptor: its portlet application and concrete applications. */
public interface PortletAppDef extends PortletAppModel {
	PortletApp getPortletApp();

	void setPortletApp(PortletApp portletApp);

	/** The ConcretePortletApp objects, in the descriptor's order. */
	EList getConcretePortletApps();
}
