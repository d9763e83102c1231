package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

/** The <view/> of a markup: the portlet supports the view mode for that markup. */
public interface View extends EObject {
}
