/*
 * Adapts a RuntimeContentMetaDataModel, whose lookups need a RuntimeContext, to the context-free
 * ContentMetaDataModel interface by binding one context at construction and passing it on every
 * getMetaData call. It also declares itself a ListModel, but listing is not supported.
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
    public ContentMetaDataModelWrapper(RuntimeContext aCtx, RuntimeContentMetaDataModel aModel)
    {
        iCtx = aCtx;
        iModel = aModel;
    }


    public MetaData getMetaData(Object aNode)
        throws ModelException, ObjectNotFoundException
    {
        // Every lookup uses the context fixed in the constructor, regardless of the calling thread
        // or request.
        return iModel.getMetaData(iCtx, aNode);
    }


    public Iterator iterator() throws ModelException
    {
        // Always throws, so callers cannot enumerate nodes through this wrapper.
        throw new UnsupportedOperationException();
    }


    private final RuntimeContext iCtx;
    private final RuntimeContentMetaDataModel iModel;

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "+
        "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted by GSA ADP Schedule "+
        "Contract with IBM Corp.";
}
