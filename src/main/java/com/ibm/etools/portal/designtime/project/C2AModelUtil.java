package com.ibm.etools.portal.designtime.project;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.PortletAppDef;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/** Reads the concrete portlets of a legacy portlet application descriptor (portlet.xml). */
public class C2AModelUtil {

	/** The concrete portlets of all concrete portlet applications, in order. */
	public static EList getConcretePortlets(PortletAppDef portletAppDef) {
		EList result = new BasicEList();
		for (Iterator i = portletAppDef.getConcretePortletApps().iterator(); i.hasNext();) {
			result.addAll(((ConcretePortletApp) i.next()).getConcretePortlets());
		}
		return result;
	}

	/** The concrete portlet's id: its application's uid and its name, or null when no application holds it. */
	public static String getConcretePortletId(ConcretePortlet portlet, PortletAppDef portletAppDef) {
		for (Iterator i = portletAppDef.getConcretePortletApps().iterator(); i.hasNext();) {
			ConcretePortletApp app = (ConcretePortletApp) i.next();
			if (app.getConcretePortlets().contains(portlet)) {
				return app.getUid() + "." + portlet.getPortletName(); //$NON-NLS-1$
			}
		}
		return null;
	}

	/** The value of the concrete portlet's config parameter of that name, or null. */
	public static String getConfigParam(ConcretePortlet portlet, String name) {
		for (Iterator i = portlet.getConfigParams().iterator(); i.hasNext();) {
			ConfigParam param = (ConfigParam) i.next();
			if (name.equals(param.getParamName())) {
				return param.getParamValue();
			}
		}
		return null;
	}
}
