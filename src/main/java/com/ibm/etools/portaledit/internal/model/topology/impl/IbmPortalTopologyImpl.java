/*
 * Implements IbmPortalTopology, the level directly below the document root. Single children
 * (title, description, application tree, layout tree) and string attributes go through the
 * inherited get and set, while requires and navigation elements are lists from list. Every call
 * uses the feature name as its key, and getters cast the result to the declared type.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutTree;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import org.eclipse.emf.common.util.EList;

public class IbmPortalTopologyImpl extends ModelObjectImpl implements IbmPortalTopology {

	public IbmPortalTopologyImpl() {
		super(TopologyPackage.eINSTANCE.getIbmPortalTopology());
	}

	public Title getTitle() { return (Title) get("title"); } //$NON-NLS-1$
	public void setTitle(Title value) { set("title", value); } //$NON-NLS-1$
	public Description getDescription() { return (Description) get("description"); } //$NON-NLS-1$
	public void setDescription(Description value) { set("description", value); } //$NON-NLS-1$
	public EList getRequires() { return list("requires"); } //$NON-NLS-1$
	/**
	 * Only one application tree and one layout tree hang here; deeper levels are reached through
	 * their own nested lists.
	 */
	public ApplicationTree getApplicationTree() { return (ApplicationTree) get("applicationTree"); } //$NON-NLS-1$
	public void setApplicationTree(ApplicationTree value) { set("applicationTree", value); } //$NON-NLS-1$
	public LayoutTree getLayoutTree() { return (LayoutTree) get("layoutTree"); } //$NON-NLS-1$
	public void setLayoutTree(LayoutTree value) { set("layoutTree", value); } //$NON-NLS-1$
	/**
	 * Navigation elements sit directly here as a list, not under a tree object as applications and
	 * layouts do.
	 */
	public EList getNavigationElement() { return list("navigationElement"); } //$NON-NLS-1$
	public String getAboutPage() { return (String) get("aboutPage"); } //$NON-NLS-1$
	public void setAboutPage(String value) { set("aboutPage", value); } //$NON-NLS-1$
	public String getAppID() { return (String) get("appID"); } //$NON-NLS-1$
	public void setAppID(String value) { set("appID", value); } //$NON-NLS-1$
	/**
	 * The getter and setter share the key "pAARef", with a lowercase p, unlike the method name
	 * getPAARef.
	 */
	public String getPAARef() { return (String) get("pAARef"); } //$NON-NLS-1$
	public void setPAARef(String value) { set("pAARef", value); } //$NON-NLS-1$
	public String getVersion() { return (String) get("version"); } //$NON-NLS-1$
	public void setVersion(String value) { set("version", value); } //$NON-NLS-1$
}
