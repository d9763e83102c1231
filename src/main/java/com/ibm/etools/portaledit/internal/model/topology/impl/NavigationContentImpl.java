/*
 * Implements NavigationContent with three string features, each read and written through the
 * inherited get and set under its feature name. The constructor binds the object to the
 * NavigationContent EClass.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

public class NavigationContentImpl extends ModelObjectImpl implements NavigationContent {

	public NavigationContentImpl() {
		super(TopologyPackage.eINSTANCE.getNavigationContent());
	}

	/**
	 * The application element and, below, the window are referred to by String values, not by
	 * object references.
	 */
	public String getApplicationElementRef() { return (String) get("applicationElementRef"); } //$NON-NLS-1$
	public void setApplicationElementRef(String value) { set("applicationElementRef", value); } //$NON-NLS-1$
	public String getUniqueName() { return (String) get("uniqueName"); } //$NON-NLS-1$
	public void setUniqueName(String value) { set("uniqueName", value); } //$NON-NLS-1$
	public String getWindowRef() { return (String) get("windowRef"); } //$NON-NLS-1$
	public void setWindowRef(String value) { set("windowRef", value); } //$NON-NLS-1$
}
