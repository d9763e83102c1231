/*
 * Implements LayoutElement by routing every accessor to the inherited get, set or list under its
 * feature name. The constructor binds the object to the LayoutElement EClass.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import org.eclipse.emf.common.util.EList;

public class LayoutElementImpl extends ModelObjectImpl implements LayoutElement {

	public LayoutElementImpl() {
		super(TopologyPackage.eINSTANCE.getLayoutElement());
	}

	public Title getTitle() { return (Title) get("title"); } //$NON-NLS-1$
	public void setTitle(Title value) { set("title", value); } //$NON-NLS-1$
	public Description getDescription() { return (Description) get("description"); } //$NON-NLS-1$
	public void setDescription(Description value) { set("description", value); } //$NON-NLS-1$
	public EList getParameter() { return list("parameter"); } //$NON-NLS-1$
	/**
	 * These are the page's containers. Each Container can nest further containers and windows, so
	 * the content of a page is a tree below this list.
	 */
	public EList getContainer() { return list("container"); } //$NON-NLS-1$
	/**
	 * keyword, parentTree and uniqueName are strings; each getter casts what get returns to
	 * String.
	 */
	public String getKeyword() { return (String) get("keyword"); } //$NON-NLS-1$
	public void setKeyword(String value) { set("keyword", value); } //$NON-NLS-1$
	/**
	 * parentTree is a String, not a LayoutTree reference.
	 */
	public String getParentTree() { return (String) get("parentTree"); } //$NON-NLS-1$
	public void setParentTree(String value) { set("parentTree", value); } //$NON-NLS-1$
	public String getUniqueName() { return (String) get("uniqueName"); } //$NON-NLS-1$
	public void setUniqueName(String value) { set("uniqueName", value); } //$NON-NLS-1$
}
