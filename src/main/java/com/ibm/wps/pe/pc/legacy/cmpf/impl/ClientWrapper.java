/*
 * Presents a portlet client through two client interfaces at once. The legacy client methods
 * forward to a replaceable client held in a field. The administrative client methods forward to
 * the client of the internal request that the constructor extracts from the request wrapper, so
 * the two sources can describe different clients. Markup queries (getMarkups and both
 * supportsMarkup variants) are answered from the replaceable client's markup name alone.
 */
package com.ibm.wps.pe.pc.legacy.cmpf.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletRequestWrapper;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletRequest;

/** A wrapper for Client. */
public class ClientWrapper
    implements org.apache.jetspeed.portlet.Client, com.ibm.portal.admin.Client
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Target of the methods that call getClient and source of the markup name; setClient replaces
     * it, and a null here makes those calls fail with a NullPointerException.
     */
    private Client clientWrapper = null;
    /**
     * Fixed at construction; the administrative accessors read their client from this request on
     * every call.
     */
    private PortletRequest originalRequest = null;

    /** Create a ClientWrapper for a client wrapper. */
    public ClientWrapper( PortletRequestWrapper requestWrapper, Client clientWrapper )
    {
        this.clientWrapper = clientWrapper;
        // The internal request is resolved once here, so a later setClient does not change what
        // _getClient returns.
        this.originalRequest = (PortletRequest)
                PortletUtils.getInternalRequest(requestWrapper);
    }

    /** Return the wrapped client. */
    public Client getClient()
    {
        return clientWrapper;
    }

    /** Set the wrapped client. */
    public void setClient(Client clientWrapper)
    {
        this.clientWrapper = clientWrapper;
    }

    /** Return the client of the original request. */
    public com.ibm.portal.admin.Client _getClient()
    {
        // The cast throws ClassCastException if the request's client does not implement the
        // administrative interface; the client is fetched anew on each call rather than stored.
        return (com.ibm.portal.admin.Client) originalRequest.getClient();
    }

    /** Implementation of org.apache.jetspeed.portlet.Client.getMarkupName. */
    public String getMarkupName()
    {
        // Each legacy accessor reads the wrapped client at call time, so its values follow any
        // later setClient.
        return getClient().getMarkupName();
    }


    /** Implementation of org.apache.jetspeed.portlet.Client.getManufacturer. */
    public String getManufacturer()
    {
        return getClient().getManufacturer();
    }


    /** Implementation of org.apache.jetspeed.portlet.Client.getModel. */
    public String getModel()
    {
        return getClient().getModel();
    }

    /** Implementation of org.apache.jetspeed.portlet.Client.getMimeType. */
    public String getMimeType()
    {
        return getClient().getMimeType();
    }

    /** Implementation of org.apache.jetspeed.portlet.Client.getVersion. */
    public String getVersion()
    {
        return getClient().getVersion();
    }

    /** Implementation of org.apache.jetspeed.portlet.Client.getUserAgent. */
    public String getUserAgent()
    {
       return getClient().getUserAgent();
    }

    /** Implementation of org.apache.jetspeed.portlet.Client.isCapableOf. */
    public boolean isCapableOf( org.apache.jetspeed.portlet.Capability[] capabilities )
    {
        return getClient().isCapableOf(capabilities);
    }

    /** Implementation of org.apache.jetspeed.portlet.Client.isCapableOf. */
    public boolean isCapableOf( org.apache.jetspeed.portlet.Capability capability )
    {
        return getClient().isCapableOf(capability);
    }


    /** Implementation of com.ibm.portal.admin.Client.getUserAgentPattern. */
    public String getUserAgentPattern() throws ModelException
    {
        // Returns the wrapped client's literal user agent string, not a pattern derived from it.
        return getUserAgent();
    }


    /** Implementation of com.ibm.portal.admin.Client.getMarkupVersion. */
    public java.lang.String getMarkupVersion() throws ModelException
    {
       // This and the administrative accessors below report the original request's client, not the
       // wrapped one, so they can disagree with getMarkupName or getUserAgent after setClient.
       return _getClient().getMarkupVersion();
    }


    /** Implementation of com.ibm.portal.admin.Client.getMarkup. */
    public Markup getMarkup() throws ModelException
    {
       return _getClient().getMarkup();
    }


    /** Implementation of com.ibm.portal.admin.Client.getCapabilities. */
    public Iterator getCapabilities() throws ModelException
    {
        return _getClient().getCapabilities();
    }

    /** Implementation of com.ibm.portal.admin.Client.getCreated. */
    public Date getCreated()
    {
        return _getClient().getCreated();
    }

    /** Implementation of com.ibm.portal.admin.Client.getLastModified. */
    public Date getLastModified()
    {
        return _getClient().getLastModified();
    }

    /** Implementation of com.ibm.portal.admin.Client.getObjectID. */
    public ObjectID getObjectID()
    {
        return _getClient().getObjectID();
    }


    /** Implementation of com.ibm.portal.admin.Client.getMarkups. */
    public ListModel getMarkups() throws ModelException, DataException
    {
        // The list is rebuilt on each iterator call and holds exactly one entry, the current
        // markup name; if setClient runs after getMarkups, a later iteration shows the new
        // client's name.
        return new ListModel()
        {
            public Iterator iterator() throws ModelException
            {
                ArrayList markupNames = new ArrayList();
                markupNames.add(ClientWrapper.this.getMarkupName());
                return markupNames.iterator();
            }
        };
    }


    /** Implementation of com.ibm.portal.admin.Client.supportsMarkup. */
    public boolean supportsMarkup( String aMarkup ) throws ModelException
    {
        // Exact, case-sensitive comparison with the single markup name: with markup name "html",
        // the arguments "wml" and "HTML" both give false, and null gives false.
        return getMarkupName().equals(aMarkup);
    }


    /** Implementation of com.ibm.portal.admin.Client.supportsMarkup. */
    public boolean supportsMarkup( Markup aMarkup ) throws ModelException
    {
        // Compares against the markup's name, so a null Markup throws NullPointerException.
        return getMarkupName().equals(aMarkup.getName());
    }


 }
