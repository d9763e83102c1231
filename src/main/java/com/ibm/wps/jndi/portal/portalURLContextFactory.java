package com.ibm.wps.jndi.portal;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

/**
 * The JNDI URL context factory of the "portal:" scheme: with
 * <code>java.naming.factory.url.pkgs=com.ibm.wps.jndi</code> (see jndi.properties), a lookup of a
 * "portal:" name through an <code>InitialContext</code> goes to a {@link PortalContext}, and so to
 * the services bound in the {@link RootPortalJNDIContext}.
 */
public class portalURLContextFactory implements ObjectFactory
{
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment)
    {
        return new PortalContext();
    }
}
