/*
 * Resolves a two-part JNDI name, an application GUID followed by a portlet name, to the ObjectID
 * of a portlet definition. The String overload parses its argument as a CompositeName and forwards
 * it to the Name overload. That overload first loads the application descriptor by GUID, then
 * scans that application's portlets for a matching name. A missing application, a missing portlet
 * or a backend failure is each reported as NameNotFoundException. A name with fewer than two
 * components gets InvalidNameException instead.
 */
package com.ibm.wps.datastore.jndi;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.jndi.portal.GenericPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class PortletDefinitionPortalJNDIContext extends GenericPortalJNDIContext
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Initialize logging channel
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(PortletDefinitionPortalJNDIContext.class);

    /*
     * @see javax.naming.Context#lookup(String)
     */
    public Object lookup(String aName) throws NamingException
    {
        // CompositeName splits on "/", so "appGuid/portletName" gives two components; a malformed
        // string already fails here with InvalidNameException from the CompositeName constructor.
        return this.lookup(new CompositeName(aName));
    }

    /*
     * @see javax.naming.Context#lookup(Name)
     * 
     * @return com.ibm.portal.ObjectID
     */
    public Object lookup(Name aName) throws NamingException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "lookup", aName);
        }
        // The finally block writes the exit trace on every path, including each of the exceptions
        // thrown below.
        try
        {

            // the name should contain two parts: app name and portlet name
            if (aName.size() < 2)
            {
                throw new InvalidNameException(
                        "To look up portlets the provided name must contain 2 components: app/portlet");
            }
            // Components after the second are ignored; for example "a/b/c" looks up portlet "b" in
            // application "a".
            String appId = aName.get(0);
            String portletId = aName.get(1);

            // first find the application
            ApplicationDescriptor appDesc = null;
            try
            {
                // The home is fetched again on every lookup.
                ApplicationDescriptorHome appDescHome = (ApplicationDescriptorHome) ResourceHomeFactory
                        .getResourceHome(
                                ApplicationDescriptorHome.class,
                                null);
                // A null result from findByGUID is not an error here; it is turned into
                // NameNotFoundException by the check that follows.
                appDesc = appDescHome.findByGUID(appId);
            }
            catch (DataBackendException dbe)
            {
                // The backend error survives only as text in the message, so callers always see a
                // naming exception rather than DataBackendException.
                throw new NameNotFoundException("No application found for ID '" + appId
                        + "' due to DataBackendException: " + dbe.toString());
            }
            if (appDesc == null)
            {
                throw new NameNotFoundException("no application found for ID '" + appId + "'");
            }

            // now find a portlet of that application using the name
            try
            {
                PortletDescriptorHome portletDescHome = (PortletDescriptorHome) ResourceHomeFactory
                        .getResourceHome(
                                PortletDescriptorHome.class,
                                null);
                // Names are compared with case-sensitive equals and the first match is returned,
                // so with duplicate portlet names the iteration order of the returned collection
                // decides which ObjectID comes back.
                Iterator portlets = portletDescHome.findByApplicationDescriptor(appDesc).iterator();
                while (portlets.hasNext())
                {
                    PortletDescriptor portlet = (PortletDescriptor) portlets.next();
                    if (portlet.getPortletName().equals(portletId))
                    {
                        return portlet.getObjectID();
                    }
                }
                // This is not a DataBackendException, so it passes the catch below unchanged and
                // reaches the caller as is.
                throw new NameNotFoundException("no portlet found for name '" + portletId + "'");
            }
            catch (DataBackendException dbe)
            {
                throw new NameNotFoundException("no portlet found for name '" + portletId + "' due to DataBackendException: "
                        + dbe.toString());
            }
        }
        finally
        {
            // The exit trace records no return value, unlike the one in the unique-name lookup.
            if (logger.isLogging(112))
            {
                logger.exit(112, "lookup");
            }
        }
    }
}
