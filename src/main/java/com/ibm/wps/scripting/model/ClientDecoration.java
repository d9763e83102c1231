/*
 * Base for decorations built from a wire object. The resource and context roots are read as
 * strings from the node data. The active, system and default answers each test their own mask
 * against the single integer stored under "Decoration.Flags". Creation and modification dates are
 * not served in the client and throw UnsupportedOperationException with a formatted message.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Decoration;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.util.model.Flags;
import com.ibm.wps.scripting.wire.WireObject;

import java.util.Date;

/** base class for theme and skin decorations. */
abstract class ClientDecoration extends ClientNode implements Decoration {

	public static final String COPYRIGHT= "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	/** protected constructor for use by subclasses. */
	protected ClientDecoration(WireObject wo) {
		super(wo);
	}

	public String getResourceRoot() throws ModelException {
		return (String)lookupData("Decoration.getResourceRoot()");
	}

	public String getContextRoot() throws ModelException {
		return (String)lookupData("Decoration.getContextRoot()");
	}

	public boolean isActive() throws ModelException {
		// Each flag query re-reads the integer and passes it to Flags.isOn with its own mask: 2048
		// here, 8192 for system and 4096 for default. The integer must be present.
		int flags= ((Integer)lookupData("Decoration.Flags")).intValue();
		return Flags.isOn(2048, flags);
	}

	public boolean isSystem() throws ModelException {
		int flags= ((Integer)lookupData("Decoration.Flags")).intValue();
		return Flags.isOn(8192, flags);
	}

	public boolean isDefault() throws ModelException {
		int flags= ((Integer)lookupData("Decoration.Flags")).intValue();
		return Flags.isOn(4096, flags);
	}

	public Date getCreated() {
		throw new UnsupportedOperationException(TraceHelper.format("model.XNIC.msg", null, "not available in the client"));
	}

	public Date getLastModified() {
		throw new UnsupportedOperationException(TraceHelper.format("model.XNIC.msg", null, "not available in the client"));
	}
}
