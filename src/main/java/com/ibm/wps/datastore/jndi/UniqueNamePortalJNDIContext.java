/*
 * Resolves a JNDI name to an ObjectID by passing its first component, as a portal unique name, to
 * the identification service. The String overload parses its argument with CompositeName and
 * delegates to the Name overload.
 */
package com.ibm.wps.datastore.jndi;

import com.ibm.portal.ObjectID;
import com.ibm.wps.jndi.portal.GenericPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NamingException;

public class UniqueNamePortalJNDIContext extends GenericPortalJNDIContext
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Initialize logging channel
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(
            UniqueNamePortalJNDIContext.class);

    /*
     * @see javax.naming.Context#lookup(String)
     */
    public Object lookup(String aName) throws NamingException
    {
        // For example "my.page/extra" parses to two components, and only "my.page" is resolved.
        return this.lookup(new CompositeName(aName));
    }

    /*
     * @see javax.naming.Context#lookup(Name)
     * 
     * @return com.ibm.portal.ObjectID
     */
    public Object lookup(Name aName) throws NamingException
    {
        // Only the first component is used; an empty name is rejected with a
        // NamingException before any resolution.
        if (logger.isLogging(112))
        {
            logger.entry(112, "lookup", aName);
        }

        if (aName.isEmpty())
        {
            throw new NamingException("Empty name");
        }
        String uniqueName = aName.get(0);
        // Whatever resolveUniqueName returns is handed back unchanged; there is no null check and
        // no NameNotFoundException on this path.
        ObjectID oid = IdentificationMgr.getIdentification().resolveUniqueName(uniqueName);

        if (logger.isLogging(112))
        {
            // The exit trace records the resolved ObjectID; an empty name throws earlier, so that
            // path logs an entry but no exit.
            logger.exit(112, "lookup", oid);
        }

        return oid;
    }

}
