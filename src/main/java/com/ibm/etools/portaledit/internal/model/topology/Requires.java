package com.ibm.etools.portaledit.internal.model.topology;

import org.eclipse.emf.ecore.EObject;

/** A resource that the portal requires, by unique name and version. */
public interface Requires extends EObject {
	String getUniqueName();

	void setUniqueName(String uniqueName);

	String getVersion();

	void setVersion(String version);
}
