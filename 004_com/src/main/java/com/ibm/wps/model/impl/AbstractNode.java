/*
 * Base for nodes that keep a reference to the AdministrableModel they came from. The base passes
 * list-model lookups by ModelType to that model.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.model.factory.ModelType;

public abstract class AbstractNode {

	/**
	 * Copyright.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected AdministrableModel iListModel;

	public AbstractNode(AdministrableModel aModel) {
		iListModel = aModel;
	}
	/**
	 * Forwards directly to the stored model, so the model passed to the constructor must not be
	 * null.
	 */
	protected ListModel getListModel(ModelType aType) throws ModelException {
		return iListModel.getListModel(aType);
	}

}
