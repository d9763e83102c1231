package com.ibm.etools.portal.designtime.project;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;

/**
 * The C2A side of a legacy portlet project: a concrete portlet names its WSDL in its
 * "c2a-action-descriptor" config parameter and its caption bundle in "c2a-nls-file".
 */
public class C2APortletEnabler extends AbstractC2APortletEnabler {

	public C2APortletEnabler(IProject project) {
		super(project);
	}

	/** The portlet id is the one C2AModelUtil.getConcretePortletId gives. */
	protected C2APortletInfo findPortletInfo(String portletId) {
		IPortletProjectNature nature = PortletProjectNatureRuntime.getNature(project);
		PortletEditModel model = nature == null ? null : nature.getPortletAppEditModelForRead(this);
		if (model == null)
			return null;
		try {
			PortletAppDef app = (PortletAppDef) model.getPortletAppModel();
			for (Iterator i = C2AModelUtil.getConcretePortlets(app).iterator(); i.hasNext();) {
				ConcretePortlet portlet = (ConcretePortlet) i.next();
				if (portletId.equals(C2AModelUtil.getConcretePortletId(portlet, app))) {
					String wsdl = C2AModelUtil.getConfigParam(portlet, "c2a-action-descriptor"); //$NON-NLS-1$
					return wsdl == null ? null : new C2APortletInfo(portletId, wsdl, C2AModelUtil.getConfigParam(portlet, "c2a-nls-file")); //$NON-NLS-1$
				}
			}
			return null;
		} finally {
			model.releaseAccess(this);
		}
	}
}
