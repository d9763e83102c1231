package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

/** The <edit/> of a markup: the portlet supports the edit mode for that markup. */
public interface Edit extends EObject {
}
