/*
 * Builds a ContentLocationRegistryDataSourceFactory from the given dependencies whenever the
 * default COR factory asks for an object. The constructor's TransformerException is rethrown as a
 * CoreExceptionWrapper.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory;
import com.ibm.wps.resolver.impl.cor.CoreExceptionWrapper;

import javax.xml.transform.TransformerException;

import org.eclipse.core.runtime.CoreException;

public class ContentLocationRegistryDataSourceFactoryProxy extends DefaultContentOperationsRegistryFactory
{
    
    /** File version and copyright information */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Works 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";

    @Override
    protected Object createObject(final Class<?> type,
                                  final ContentOperationsRegistryDependencies d) throws CoreException
    {
        try
        {
            // type.cast throws ClassCastException if the requested type is not assignable from
            // ContentLocationRegistryDataSourceFactory.
            return (type.cast(new ContentLocationRegistryDataSourceFactory(d)));
        }
        catch (final TransformerException x)
        {
            // Wrapping is needed because the signature lets through only CoreException among
            // checked exceptions.
            throw new CoreExceptionWrapper(x);
        }
    }
}
