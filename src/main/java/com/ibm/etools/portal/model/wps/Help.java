package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

/** The <help/> of a markup: the portlet supports the help mode for that markup. */
public interface Help extends EObject {
}
