/*
 * Runs ContentMetaDataModel lookups inside AccessController.doPrivileged, so the wrapped model
 * executes with this wrapper's permissions rather than being limited by those of callers further
 * up the stack.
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

public class ContentMetaDataModelWrapperJ2S
	extends J2SWrapper
	implements ContentMetaDataModel, ListModel
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example, " +
        "5724-E76, 5655-R17, and 5655-M44, "  +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public ContentMetaDataModelWrapperJ2S(ContentMetaDataModel model)
	{
		iModel = model;
	}

	    
	public MetaData getMetaData(final Object obj)
		throws ModelException, ObjectNotFoundException
	{
	    // The action must declare the checked exceptions of getMetaData, so it is a
	    // PrivilegedExceptionAction; doPrivileged wraps any checked exception it throws.
	    J2S_Helper_E action = new J2S_Helper_E()
	    {
	        public Object run() throws ObjectNotFoundException, ModelException
	        {
	            return iModel.getMetaData(obj);
	        }
	    };

	    try
	    {
	        return (MetaData) AccessController.doPrivileged(action);
	    } 
	    catch (PrivilegedActionException e)
	    {
	        // Only a ModelException is rethrown as itself; any other checked exception from
	        // getMetaData is replaced by an IllegalStateException that keeps neither the original
	        // type nor its cause.
	        Exception wrappedException = e.getException();
	        if (wrappedException instanceof ModelException)
	        {
	            throw (ModelException) wrappedException;
	        } 
	        else
	        {
	            throw new IllegalStateException("unknown exception");
	        }
	    }
	}

	public Iterator iterator()
		throws ModelException
	{
		throw new UnsupportedOperationException();
	}

    private final ContentMetaDataModel iModel;
}
