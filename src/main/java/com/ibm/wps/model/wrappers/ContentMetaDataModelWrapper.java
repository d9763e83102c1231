/*
 * Adapts a runtime content metadata model, which needs a runtime context on each call, to the
 * context-free ContentMetaDataModel interface. It does this by holding the context and model given
 * at construction and passing that context into every metadata lookup.
 */
package com.ibm.wps.model.wrappers;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.runtime.RuntimeContentMetaDataModel;
import com.ibm.portal.runtime.RuntimeContext;

import java.util.Iterator;

public class ContentMetaDataModelWrapper implements ContentMetaDataModel, ListModel
{
	private final static String COPYRIGHT="Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	private final RuntimeContext				iCtx;
	private final RuntimeContentMetaDataModel	iModel;

	public ContentMetaDataModelWrapper(final RuntimeContext iCtx, final RuntimeContentMetaDataModel iModel)
	{
		super();
		this.iCtx = iCtx;
		this.iModel = iModel;
	}

	public MetaData getMetaData(final Object objectID) throws ModelException, ObjectNotFoundException
	{
		// Metadata is resolved for the context captured at construction, and not-found and model
		// failures pass straight through from the runtime model.
		return iModel.getMetaData(iCtx, objectID);
	}

	public Iterator iterator() throws ModelException
	{
		// Although ListModel is implemented, listing is refused with an unchecked exception rather
		// than a ModelException, so callers cannot iterate this model.
		throw new UnsupportedOperationException();
	}
}
