/*
 * Exposes a list of object IDs as a PagedListModel backed by a tree model and a runtime context.
 * Both iterator() and pagedIterator() build a new PagedResourceIterator over the same list,
 * context and model, so every call starts from the beginning independently of earlier iterations.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.PagedListModel;
import com.ibm.portal.runtime.RuntimeContext;

import java.util.Iterator;
import java.util.List;

public class PagedListModelImpl<E> implements PagedListModel<E> {

	private static final String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";

	private final List<ObjectID> iList;

	private final RuntimeContext iRuntimeContext;

	private final AbstractTreeModel iModel;
	
	/**
	 * The parameters share the field names, so the "this." qualifiers are required; without them
	 * each assignment would target the parameter and leave the final fields unset.
	 */
	public PagedListModelImpl(RuntimeContext iRuntimeContext, AbstractTreeModel iModel, List<ObjectID> iList) {
		super();
		this.iList = iList;
		this.iRuntimeContext = iRuntimeContext;
		this.iModel = iModel;
	}

	public PagedIterator pagedIterator() throws ModelException {
		return new PagedResourceIterator(iRuntimeContext, iList, iModel);
	}

	/**
	 * 
	 * @see com.ibm.portal.ListModel#iterator()
	 */
	public Iterator iterator() throws ModelException {
		return new PagedResourceIterator(iRuntimeContext, iList, iModel);
	}

}
