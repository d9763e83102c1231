/*
 * Proxies a ContentMetaDataModel so that getMetaData runs inside AccessController.doPrivileged,
 * meaning the wrapped call is checked against this code's permissions rather than those of its
 * callers. A checked exception from the wrapped call comes back inside a PrivilegedActionException
 * and is unwrapped here. Listing is not supported.
 */
package com.ibm.wps.model.wrappers.j2s;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentMetaDataModel;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Iterator;

/**
 * This is a proxy that acts as the ContentMetaDataModel.
 * It wraps a ContentMetaDataModel and delegates through
 * the Java 2 Security model
 *
 */
public class ContentMetaDataModelWrapperJ2S extends J2SWrapper implements ContentMetaDataModel, ListModel
{
    public ContentMetaDataModelWrapperJ2S(ContentMetaDataModel aModel)
    {
        iModel = aModel;
    }

    public MetaData getMetaData(final Object aNode)
        throws ModelException, ObjectNotFoundException
    {
        // aNode is final so the anonymous action can capture it; the action only forwards to the
        // wrapped model.
        J2S_Helper_E action = new J2S_Helper_E()
        {
            public Object run() throws ObjectNotFoundException, ModelException
            {
                return iModel.getMetaData(aNode);
            }
        };
        try
        {
            // The cast relies on the wrapped model's getMetaData returning a MetaData.
            return (MetaData)AccessController.doPrivileged(action);
        }
        catch(PrivilegedActionException pae)
        {
            Exception ex = pae.getException();
            // A ModelException is rethrown as it was; any other checked exception from the action
            // is turned into an IllegalStateException.
            if(ex instanceof ModelException)
                throw (ModelException)ex;
            else
                // no other exception types can be thrown by the action
                throw new IllegalStateException("unknown exception");
        }
    }


    public Iterator iterator() throws ModelException
    {
        // Always throws, so this proxy offers no enumeration of nodes.
        throw new UnsupportedOperationException();
    }


    private final ContentMetaDataModel iModel;

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "+
        "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted by GSA ADP Schedule "+
        "Contract with IBM Corp.";
}
