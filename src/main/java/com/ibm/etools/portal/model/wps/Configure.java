package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

/** The <configure/> of a markup: the portlet supports the configure mode for that markup. */
public interface Configure extends EObject {
}
