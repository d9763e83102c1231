/*
 * Adapts a context-based lookup to a provider that needs a servlet request and response. The
 * constructor fetches the standard model provider once, and each lookup checks the context type,
 * unwraps the request and response, and forwards them. Any other context fails with a model
 * exception.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.cor.service.MappingURLTreeModelProvider;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.provider.StandardModelProviderImpl;

public class MappingURLTreeModelProviderImpl implements MappingURLTreeModelProvider
{
	/** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Assigned only in the constructor, so every lookup goes to the same provider instance.
     */
    private final com.ibm.portal.model.MappingURLTreeModelProvider delegate;
	
    public MappingURLTreeModelProviderImpl()
    {
        super();
        delegate = StandardModelProviderImpl.getInstance();
    }

    public MappingURLTreeModel getMappingURLTreeModel(final Context request) throws ModelException
	{
    	// only servlet contexts carry the request and response needed by the delegate
    	if(!(request instanceof ServletContext))
    	{
    	    // Called with null as the first argument and a bare IllegalStateException as the
    	    // cause, so the error carries no further detail.
    	    throw new NlsModelException(null, new IllegalStateException());
    	}
    	
        ServletContext context = (ServletContext)request;
    	// Nothing is cached here; each call asks the delegate again.
    	return delegate.getMappingURLTreeModel(context.getRequest(), context.getResponse());
	}

}
