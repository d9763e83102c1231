package com.ibm.etools.portaledit.internal.model.topology;

import org.eclipse.emf.ecore.EObject;

/** The document root of a portal configuration file: holds its topology element. */
public interface DocumentRoot extends EObject {
	IbmPortalTopology getIbmPortalTopology();

	void setIbmPortalTopology(IbmPortalTopology ibmPortalTopology);
}
