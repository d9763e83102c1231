package com.ibm.etools.portal.model;

import org.eclipse.emf.ecore.EObject;

/** The root of a portlet deployment descriptor (WEB-INF/portlet.xml), of either kind: JSR 168 or legacy. */
public interface PortletAppModel extends EObject {
}
