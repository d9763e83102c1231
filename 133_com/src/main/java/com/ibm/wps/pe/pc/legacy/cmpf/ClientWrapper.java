package com.ibm.wps.pe.pc.legacy.cmpf;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Client;

/*
 * Client wrapper associated with a PortletRequest. All calls are delegated to the
 * wrapped Client object, which can be replaced via setClient.
 */
public class ClientWrapper implements Client
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, "
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with Example Corp.";

    /**
     * The Client object wrapped.
     */
    private Client client = null;
    
    /**
     * Constructor.
     * @param client the Client object to which method calls are delegated.
     */
    public ClientWrapper(Client client)
    {
        // The client may be null, but every delegating method below dereferences it, so a null
        // client makes each call throw NullPointerException.
        this.client = client;
    }

    /**
     * Returns the wrapped <code>Client</code> object.
     * @return Client the Client object.
     **/
    public Client getClient()
    {
        return client;
    }

    /**
     * Sets the wrapped <code>Client</code> object.
     * @param client the Client object.
     **/
    public void setClient(Client client)
    {
        // Takes effect on the next delegated call, since no value from the old client is cached.
        this.client = client;
    }
    
    @Override
    public String getMarkupName()
    {
        // Delegates through getClient() rather than the field, so a subclass overriding
        // getClient() redirects every method in this class.
        return getClient().getMarkupName();
    }
    
    @Override
    public String getManufacturer()
    {
        return getClient().getManufacturer();
    }

    @Override
    public String getModel()
    {
        return getClient().getModel();
    }

    @Override
    public String getMimeType()
    {
        return getClient().getMimeType();
    }

    @Override
    public String getVersion()
    {
        return getClient().getVersion();
    }

    @Override
    public String getUserAgent()
    {
        return getClient().getUserAgent();
    }

    @Override
    public boolean isCapableOf(Capability[] capabilitys)
    {
        return getClient().isCapableOf(capabilitys);
    }
        
    @Override
    public boolean isCapableOf(Capability capability)
    {
        return getClient().isCapableOf(capability);
    }
}
