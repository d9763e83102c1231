/*
 * Obtains a service object by its JNDI name for Eclipse executable extension factories.
 * create(String) builds a new InitialContext on each call, returns whatever is bound to the name,
 * and rethrows a NamingException as a CoreException. Subclasses supply the no-argument create()
 * that the factory interface requires and pass their own name.
 */
package com.ibm.wps.resolver.service;

import com.ibm.wps.resolver.impl.cor.CoreExceptionWrapper;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public abstract class AbstractPocServiceHomeProxy implements IExecutableExtensionFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    protected Object create(String name)
        throws CoreException
    {
        try {
            return new InitialContext().lookup(name);
        }
        catch (NamingException e) {
            // The naming failure is wrapped so that callers only have to handle the CoreException
            // declared by the extension factory contract.
            throw new CoreExceptionWrapper(e);
        }
    }

}
