/*
 * Implements Container by forwarding to ModelObjectImpl with string keys. Getters call get or list
 * with the feature name and cast the result, setters call set with the same name, and the
 * constructor selects the Container EClass from the package singleton.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.ContainerType;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import org.eclipse.emf.common.util.EList;

public class ContainerImpl extends ModelObjectImpl implements Container {

	public ContainerImpl() {
		super(TopologyPackage.eINSTANCE.getContainer());
	}

	public Title getTitle() { return (Title) get("title"); } //$NON-NLS-1$
	public void setTitle(Title value) { set("title", value); } //$NON-NLS-1$
	public Description getDescription() { return (Description) get("description"); } //$NON-NLS-1$
	public void setDescription(Description value) { set("description", value); } //$NON-NLS-1$
	public EList getParameter() { return list("parameter"); } //$NON-NLS-1$
	/**
	 * Child containers and windows sit in separate lists. Each child container holds its own
	 * container and window lists, which gives a nested layout.
	 */
	public EList getContainer() { return list("container"); } //$NON-NLS-1$
	public EList getWindow() { return list("window"); } //$NON-NLS-1$
	/**
	 * Any non-null result is ROW_LITERAL or COLUMN_LITERAL, since these are the only ContainerType
	 * instances.
	 */
	public ContainerType getType() { return (ContainerType) get("type"); } //$NON-NLS-1$
	public void setType(ContainerType value) { set("type", value); } //$NON-NLS-1$
	public String getUniqueName() { return (String) get("uniqueName"); } //$NON-NLS-1$
	public void setUniqueName(String value) { set("uniqueName", value); } //$NON-NLS-1$
}
