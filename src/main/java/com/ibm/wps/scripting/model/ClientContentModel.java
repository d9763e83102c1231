/*
 * Gives the content tree the runtime content-model type. Construction passes the model and root
 * identifiers straight to ClientTree, and asking for a runtime locator throws
 * UnsupportedOperationException.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;

final class ClientContentModel extends ClientTree implements RuntimeContentModel {
	public static final String COPYRIGHT= "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	ClientContentModel(ModelIDWrapper miw, ObjectIDWrapper root) {
		super(miw, root);
	}

	public RuntimeLocator getRuntimeLocator() {
		throw new UnsupportedOperationException("ClientLayoutModel.getRuntimeLocator: not implemented");
	}
}
