/*
 * Implements a layout window on top of ModelObjectImpl's name-keyed storage: each accessor passes
 * the feature name from TopologyPackageImpl to get, set or list and casts the result.
 * Single-valued features have a getter and a setter, while parameter is a list with only a getter
 * and is changed through the list it returns.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import org.eclipse.emf.common.util.EList;

public class WindowImpl extends ModelObjectImpl implements Window {

	public WindowImpl() {
		// Binds each new window to the Window class of the package singleton, so every name string
		// below must match a feature that TopologyPackageImpl gives that class.
		super(TopologyPackage.eINSTANCE.getWindow());
	}

	public Title getTitle() { return (Title) get("title"); } //$NON-NLS-1$
	public void setTitle(Title value) { set("title", value); } //$NON-NLS-1$
	public Description getDescription() { return (Description) get("description"); } //$NON-NLS-1$
	public void setDescription(Description value) { set("description", value); } //$NON-NLS-1$
	public EList getParameter() { return list("parameter"); } //$NON-NLS-1$
	public String getApplicationElementRef() { return (String) get("applicationElementRef"); } //$NON-NLS-1$
	public void setApplicationElementRef(String value) { set("applicationElementRef", value); } //$NON-NLS-1$
	/**
	 * isSpot is stored as text, so callers compare strings, not booleans.
	 */
	public String getIsSpot() { return (String) get("isSpot"); } //$NON-NLS-1$
	public void setIsSpot(String value) { set("isSpot", value); } //$NON-NLS-1$
	public String getLayoutElementRef() { return (String) get("layoutElementRef"); } //$NON-NLS-1$
	public void setLayoutElementRef(String value) { set("layoutElementRef", value); } //$NON-NLS-1$
	public String getUniqueName() { return (String) get("uniqueName"); } //$NON-NLS-1$
	public void setUniqueName(String value) { set("uniqueName", value); } //$NON-NLS-1$
}
