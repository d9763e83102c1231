/*
 * Implements LayoutTree, whose only collections are a list of nested layout trees and a list of
 * layout elements, both obtained from the inherited list. The title and description go through get
 * and set.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.LayoutTree;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import org.eclipse.emf.common.util.EList;

public class LayoutTreeImpl extends ModelObjectImpl implements LayoutTree {

	public LayoutTreeImpl() {
		super(TopologyPackage.eINSTANCE.getLayoutTree());
	}

	public Title getTitle() { return (Title) get("title"); } //$NON-NLS-1$
	public void setTitle(Title value) { set("title", value); } //$NON-NLS-1$
	public Description getDescription() { return (Description) get("description"); } //$NON-NLS-1$
	public void setDescription(Description value) { set("description", value); } //$NON-NLS-1$
	/**
	 * Subtrees and elements are kept apart, so gathering every layout element means recursing
	 * through layoutTree and reading layoutElement at each level.
	 */
	public EList getLayoutTree() { return list("layoutTree"); } //$NON-NLS-1$
	public EList getLayoutElement() { return list("layoutElement"); } //$NON-NLS-1$
}
