package com.ibm.etools.portaledit.internal.model.topology;

import org.eclipse.emf.ecore.EObject;

/** The content of a navigation element: the application element (and window) it refers to. */
public interface NavigationContent extends EObject {
	String getApplicationElementRef();

	void setApplicationElementRef(String applicationElementRef);

	String getUniqueName();

	void setUniqueName(String uniqueName);

	String getWindowRef();

	void setWindowRef(String windowRef);
}
