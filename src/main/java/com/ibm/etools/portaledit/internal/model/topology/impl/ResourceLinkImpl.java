/*
 * Implements ResourceLink by forwarding to the inherited get, set and list under each feature
 * name, after the constructor binds the object to the ResourceLink EClass.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.LinkType;
import com.ibm.etools.portaledit.internal.model.topology.ResourceLink;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import org.eclipse.emf.common.util.EList;

public class ResourceLinkImpl extends ModelObjectImpl implements ResourceLink {

	public ResourceLinkImpl() {
		super(TopologyPackage.eINSTANCE.getResourceLink());
	}

	/**
	 * Any non-null result is LINK_LITERAL, the only LinkType instance.
	 */
	public LinkType getType() { return (LinkType) get("type"); } //$NON-NLS-1$
	public void setType(LinkType value) { set("type", value); } //$NON-NLS-1$
	public String getUid() { return (String) get("uid"); } //$NON-NLS-1$
	public void setUid(String value) { set("uid", value); } //$NON-NLS-1$
	public String getUrl() { return (String) get("url"); } //$NON-NLS-1$
	public void setUrl(String value) { set("url", value); } //$NON-NLS-1$
	/**
	 * This is modelled as a multi-valued attribute, so it has a getter that returns an EList and
	 * no setter.
	 */
	public EList getAnyAttribute() { return list("anyAttribute"); } //$NON-NLS-1$
}
