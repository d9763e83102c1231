/*
 * Implements DocumentRoot with one exposed feature, the topology element, which is read and
 * written through the inherited get and set under the key "ibmPortalTopology". The constructor
 * binds the object to the DocumentRoot EClass.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

public class DocumentRootImpl extends ModelObjectImpl implements DocumentRoot {

	public DocumentRootImpl() {
		super(TopologyPackage.eINSTANCE.getDocumentRoot());
	}

	public IbmPortalTopology getIbmPortalTopology() { return (IbmPortalTopology) get("ibmPortalTopology"); } //$NON-NLS-1$
	public void setIbmPortalTopology(IbmPortalTopology value) { set("ibmPortalTopology", value); } //$NON-NLS-1$
}
