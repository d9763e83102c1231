package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The <supports> of a legacy portlet. */
public interface Supports extends EObject {
	/** The Markup objects. */
	EList getMarkups();
}
