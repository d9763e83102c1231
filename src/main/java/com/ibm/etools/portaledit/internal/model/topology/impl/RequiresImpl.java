/*
 * Implements Requires with two string features, uniqueName and version, which are stored and read
 * through the inherited set and get under those names. The constructor binds the object to the
 * Requires EClass.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.impl.ModelObjectImpl;
import com.ibm.etools.portaledit.internal.model.topology.Requires;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

public class RequiresImpl extends ModelObjectImpl implements Requires {

	public RequiresImpl() {
		super(TopologyPackage.eINSTANCE.getRequires());
	}

	public String getUniqueName() { return (String) get("uniqueName"); } //$NON-NLS-1$
	public void setUniqueName(String value) { set("uniqueName", value); } //$NON-NLS-1$
	public String getVersion() { return (String) get("version"); } //$NON-NLS-1$
	public void setVersion(String value) { set("version", value); } //$NON-NLS-1$
}
