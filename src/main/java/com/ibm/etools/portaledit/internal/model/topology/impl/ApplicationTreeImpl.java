/*
 * Implements ApplicationTree. The constructor binds the object to the ApplicationTree EClass, and
 * each accessor forwards to the inherited get, set or list of ModelObjectImpl under its
 * feature-name key.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import org.eclipse.emf.common.util.EList;

public class ApplicationTreeImpl extends ModelObjectImpl implements ApplicationTree {

	public ApplicationTreeImpl() {
		// The first use of eINSTANCE triggers package initialization.
		super(TopologyPackage.eINSTANCE.getApplicationTree());
	}

	public Title getTitle() { return (Title) get("title"); } //$NON-NLS-1$
	public void setTitle(Title value) { set("title", value); } //$NON-NLS-1$
	public Description getDescription() { return (Description) get("description"); } //$NON-NLS-1$
	public void setDescription(Description value) { set("description", value); } //$NON-NLS-1$
	/**
	 * Nested trees and this tree's elements are separate lists, so a walk over the whole tree has
	 * to recurse into applicationTree.
	 */
	public EList getApplicationTree() { return list("applicationTree"); } //$NON-NLS-1$
	public EList getApplicationElement() { return list("applicationElement"); } //$NON-NLS-1$
	public String getUniqueName() { return (String) get("uniqueName"); } //$NON-NLS-1$
	public void setUniqueName(String value) { set("uniqueName", value); } //$NON-NLS-1$
}
