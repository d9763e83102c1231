package com.ibm.portal.resolver.webdav.tree.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Modifiable;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ServiceHandlerNotFoundException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.resolver.helper.CORLookup;
import com.ibm.portal.resolver.helper.CORService;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelFactory;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/**
 * This factory looks up the webdav resolver.
 */
public class CORWebdavTreeModelFactory implements WebdavTreeModelFactory, CORService {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Shared instance built with no default service, so its lookups pass a null fallback to
     * CORLookup.
     */
    public static final CORWebdavTreeModelFactory SINGLETON = new CORWebdavTreeModelFactory();

    /**
     * Fallback factory handed to every lookup; may be null.
     */
    private final WebdavTreeModelFactory<Object, Modifiable> defaultService;

    /**
     * Creates a factory without a default service.
     */
    public CORWebdavTreeModelFactory() {
        this(null);
    }

    /**
     * Construct the CORWebdavTreeModelFactory class.
     *
     * @param defaultService Default service if none is found.
     */
    public CORWebdavTreeModelFactory(WebdavTreeModelFactory<Object, Modifiable> defaultService) {
        this.defaultService = defaultService;
    }

    /**
     * The factory is resolved again on every call, so each URI may be served by a different
     * registered factory. The arguments are passed through unchanged.
     */
    public WebdavTreeModel getWebdavTreeModel(URI uri, Map properties, Context context)
            throws IOException, ResolutionException {
        return lookupService(uri, context).getWebdavTreeModel(uri, properties, context);
    }

    public WebdavTreeModelController getWebdavTreeModelController(URI uri, Map properties,
                Context context) throws IOException, ResolutionException {
        return lookupService(uri, context).getWebdavTreeModelController(uri, properties, context);
    }

    /**
     * Gets the correct service for the given URI.
     *
     * @param uri The URI.
     * @param context The RequestContext
     * @return The TreeModelFactory that can handle the URI.
     * @throws ServiceNotFoundException if the service cannot be found.
     */
    public final WebdavTreeModelFactory lookupService(URI uri, Context context)
            throws ServiceNotFoundException {
        try {
            // A CoreException from the registry is wrapped with the requested interface and the
            // URI, so callers get a resolver exception with the cause attached.
            return (WebdavTreeModelFactory)CORLookup.lookupService(uri, WebdavTreeModelFactory.class, context, defaultService);
        } catch (CoreException e) {
            throw new ServiceHandlerNotFoundException(WebdavTreeModelFactory.class, uri, e);
        }
    }
}
