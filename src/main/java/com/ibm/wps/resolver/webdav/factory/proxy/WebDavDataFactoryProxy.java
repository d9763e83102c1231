/*
 * Hands the content operations registry factory its product: each createObject call builds a new
 * WebDavDataFactoryImpl from the passed dependencies, whatever class is requested.
 */
package com.ibm.wps.resolver.webdav.factory.proxy;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory;
import com.ibm.wps.resolver.webdav.factory.WebDavDataFactoryImpl;

import org.eclipse.core.runtime.CoreException;

/**
 * The factory for creating instances of {@link WebDavDataFactoryImpl} objects.
 */
public class WebDavDataFactoryProxy
    extends DefaultContentOperationsRegistryFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * The requested class is ignored, and only the dependencies reach the new instance.
     */
    protected Object createObject(Class clazz, ContentOperationsRegistryDependencies dependencies) throws CoreException
    {
        // A fresh instance per call; no instance is cached or reused here.
        return new WebDavDataFactoryImpl(dependencies);
    }
}
