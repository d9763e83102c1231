/*
 * Implements NavigationElement by forwarding to the inherited get, set and list under each feature
 * name; the constructor binds the object to the NavigationElement EClass. Navigation is recursive:
 * navigationElement holds child elements, and each child has its own content and children.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import org.eclipse.emf.common.util.EList;

public class NavigationElementImpl extends ModelObjectImpl implements NavigationElement {

	public NavigationElementImpl() {
		super(TopologyPackage.eINSTANCE.getNavigationElement());
	}

	public Title getTitle() { return (Title) get("title"); } //$NON-NLS-1$
	public void setTitle(Title value) { set("title", value); } //$NON-NLS-1$
	public Description getDescription() { return (Description) get("description"); } //$NON-NLS-1$
	public void setDescription(Description value) { set("description", value); } //$NON-NLS-1$
	public EList getParameter() { return list("parameter"); } //$NON-NLS-1$
	/**
	 * Content entries and child elements are separate lists. The content belongs to this node,
	 * while each child starts a node of its own.
	 */
	public EList getNavigationContent() { return list("navigationContent"); } //$NON-NLS-1$
	public EList getNavigationElement() { return list("navigationElement"); } //$NON-NLS-1$
	/**
	 * The layout element is named by a String, not held as a LayoutElement reference; parentTree
	 * below is a String as well.
	 */
	public String getLayoutElementRef() { return (String) get("layoutElementRef"); } //$NON-NLS-1$
	public void setLayoutElementRef(String value) { set("layoutElementRef", value); } //$NON-NLS-1$
	public String getParentTree() { return (String) get("parentTree"); } //$NON-NLS-1$
	public void setParentTree(String value) { set("parentTree", value); } //$NON-NLS-1$
	public String getUniqueName() { return (String) get("uniqueName"); } //$NON-NLS-1$
	public void setUniqueName(String value) { set("uniqueName", value); } //$NON-NLS-1$
}
