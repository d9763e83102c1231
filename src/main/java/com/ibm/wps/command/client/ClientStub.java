/*
 * Gives a read-only view of one client record, where each getter forwards to a ClientDescriptor
 * held for the life of the object. The descriptor comes either straight from the caller or from a
 * datastore lookup by ObjectKey. Both constructors reject null input with a CommandException, and
 * the lookup also fails when nothing is found, so after construction the held descriptor is never
 * null and the getters need no null checks.
 */
package com.ibm.wps.command.client;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.Collection;
import java.util.Date;

public class ClientStub
{
    private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, "
    + "2003 - All Rights reserved. US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Example Vendor.";

    /**
     * Set only in the constructors and never reassigned afterward.
     */
    private ClientDescriptor iClientDescriptor = null;

    public ClientStub(ClientDescriptor aClientDescriptor)
    throws CommandException
    {
        if (aClientDescriptor == null)
        {
            throw new CommandException(null, "ClientDescriptor cannot be null");
        }

        iClientDescriptor = aClientDescriptor;
    }

    public ClientStub(ObjectKey aObjectKey)
    throws CommandException
    {
        if (aObjectKey == null)
        {
            throw new CommandException(null, "ObjectKey cannot be null");
        }

        try
        {
            // A null result means no client has this key and is turned into a CommandException
            // below, so a stub never wraps a missing client.
            iClientDescriptor = DatastoreUtil.getClientDescriptorHome().find(aObjectKey);

            if (iClientDescriptor == null)
            {
                // client not found with the object key
                throw new CommandException(null, "No ClientDescriptor found for ObjectKey " + aObjectKey.toString());
            }
        }
        catch (DataBackendException e)
        {
            // Backend failures are reported as a CommandException with the backend exception's
            // text appended to the message.
            throw new CommandException(null, "DataBackendException occurred!" + e);
        }
    }


    public int getOrdinal()
    {
        return iClientDescriptor.getOrdinal();
    }

    public ObjectKey getObjectKey()
    {
        // The key is derived from the descriptor's ObjectID on each call rather than kept in a
        // field.
        return ObjectKey.getObjectKey(iClientDescriptor.getObjectID());
    }
    public String getManufacturer()
    {
        return iClientDescriptor.getManufacturer();
    }

    public String getModel()
    {
        return iClientDescriptor.getModel();
    }

    public String getVersion()
    {
        return iClientDescriptor.getVersion();
    }

    public String getUserAgentPattern()
    {
        return iClientDescriptor.getUserAgentPattern();
    }

    public String getMarkupName()
    {
        return iClientDescriptor.getMarkupName();
    }

    public String getMarkupVersion()
    {
        return iClientDescriptor.getMarkupVersion();
    }

    public Collection getCapabilities()
    {
        // No copy is made here: the caller receives whatever collection the descriptor returns.
        return iClientDescriptor.getCapabilities();
    }

    /**
     * Gets the last modified date of the client.
     *
     * @return  last modified date.
     */
    public Date getLastModified()
    {
        return iClientDescriptor.getLastModified();
    }
   /**
     * Gets the created date of the client.
     *
     * @return  created date.
     */
    public Date getCreated()
    {
        return iClientDescriptor.getCreated();
    }

} // end of class ClientStub
