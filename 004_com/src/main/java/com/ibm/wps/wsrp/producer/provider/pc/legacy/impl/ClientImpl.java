package com.ibm.wps.wsrp.producer.provider.pc.legacy.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.model.impl.MarkupElement;
import com.ibm.wps.services.registry.ClientRegistry;
import com.ibm.wps.services.registry.MarkupRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Client;

/**
 * This class implements a client by using data from the client registry. Each instance can be used to represent a single supported markup
 * as well as multiple declarative client properties.
 */
public class ClientImpl implements Serializable, Client, com.ibm.portal.admin.Client
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String MIME_TYPE_TEXT_PREFIX = "text/";

    /**
     * ATTRIBUTES
     */

    /** the client manufacturer */
    private String iManufacturer;

    /** the client model */
    private String iModel;

    /** the client version */
    private String iVersion;

    /** the user agent pattern */
    private String iPattern;

    /** the client's user agent */
    private String iUserAgent;

    /** the mime type being used for markup */
    private String iMimeType;

    /** the name of the client's preferred markup */
    private String iMarkupName;

    /** the version of the preferred markup */
    private String iMarkupVersion;

    /** the list of markups accepted by this client */
    private SingleMarkupList iMarkupList;

    /** the list of capabilities supported by this client */
    private Set iCapabilities;

    /**
     * CONSTRUCTOR
     */

    /**
     * Default constructor.
     */
    public ClientImpl()
    {
        // do nothing
    }

    /**
     * Constructs a client instance.
     * 
     * @param aClientDescriptor
     *            the client descriptor from the registry, may be null
     * @param aMarkupDescriptor
     *            the markup descriptor from the registry, may be null
     * @param aUserAgent
     *            the client's user agent property, may not be null
     */
    public ClientImpl(ClientDescriptor aClientDescriptor, MarkupDescriptor aMarkupDescriptor, String aUserAgent)
    {
        init(aClientDescriptor, aMarkupDescriptor, aUserAgent, null);
    }

    /**
     * Constructs a client instance for the given user agent and mime type. The client and markup descriptors are looked up from the
     * registries; if none can be found, a markup descriptor is created from the mime type.
     * 
     * @param aUserAgent
     *            the original user agent string
     * @param aMimeType
     *            the mime type being associated with the request
     */
    public ClientImpl(String aUserAgent, String aMimeType)
    {
        init(null, null, aUserAgent, aMimeType);
    }

    /**
     * Initializes this instance with the given data.
     * 
     * @param aClientDescriptor
     *            the client descriptor from the registry, may be null
     * @param aMarkupDescriptor
     *            the markup descriptor from the registry, may be null
     * @param aUserAgent
     *            the client's user agent property, may not be null
     * @param aMimeType
     *            the mime type to be used if no matching descriptors could be found
     */
    private void init(ClientDescriptor aClientDescriptor, MarkupDescriptor aMarkupDescriptor, String aUserAgent, String aMimeType)
    {
        // The user agent is the fallback pattern; it is replaced below only when a client
        // descriptor is available.
        iPattern = aUserAgent;
        iMimeType = aMimeType;
        iUserAgent = aUserAgent;

        ClientDescriptor iClientDescriptor = aClientDescriptor;
        MarkupDescriptor iMarkupDescriptor = aMarkupDescriptor;

        // first, if necessary, find client descriptor and markup descriptor
        if (iClientDescriptor == null)
        {
            // The registry is keyed by the raw user agent; a null result is handled by every step
            // below.
            iClientDescriptor = ClientRegistry.getEntry(iUserAgent);
        }
        // A supplied markup descriptor is used as is, and no name or mime type lookup happens for
        // it.
        if (iMarkupDescriptor == null)
        {
            if (iClientDescriptor != null)
            {
                iMarkupName = iClientDescriptor.getMarkupName();
            }
            else
            {
                // if a mime type was specified, use that to find the markup descriptor
                if (iMimeType != null && iMimeType.startsWith(MIME_TYPE_TEXT_PREFIX))
                    iMarkupName = iMimeType.substring(MIME_TYPE_TEXT_PREFIX.length());
            }

            // The name comes from the client descriptor or from a text mime type, so "text/html"
            // gives "html". Other mime types leave the name null and skip the registry.
            if (iMarkupName != null)
            {
                iMarkupDescriptor = MarkupRegistry.getEntry(iMarkupName);
            }

            // create a dummy markup descriptor for the given mime type if necessary
            if (iMarkupDescriptor == null)
            {
                // This keeps the markup descriptor non-null for the reads below and the markup
                // list, even when both name and mime type are null.
                iMarkupDescriptor = new MarkupDescriptor();
                iMarkupDescriptor.setName(iMarkupName);
                iMarkupDescriptor.setMimeType(iMimeType);
            }
        }

        // now copy data if descriptor(s) could be found
        if (iClientDescriptor != null)
        {
            // The capabilities are copied into a set owned by this instance, so later changes to
            // the descriptor's collection do not affect capability checks.
            iCapabilities = new HashSet(iClientDescriptor.getCapabilities());

            iManufacturer = iClientDescriptor.getManufacturer();
            iModel = iClientDescriptor.getModel();
            iVersion = iClientDescriptor.getVersion();
            iPattern = iClientDescriptor.getUserAgentPattern();
        }
        else
        {
            // An empty set keeps capability checks from failing on null, so every
            // single-capability query answers false.
            iCapabilities = new HashSet();
        }

        // Always set mimetype and markupname from the preferred markup,
        // even if they are available from the client id itself.
        iMimeType = iMarkupDescriptor.getMimeType();
        // The descriptor's values win over the mime type given by the caller, so a registry entry
        // can change the mime type reported by this client.
        iMarkupName = iMarkupDescriptor.getName();
        // The markup version is never filled in, so callers always get null.
        iMarkupVersion = null;

        // create the markup list
        iMarkupList = new SingleMarkupList(iMarkupDescriptor);

    }

    /**
     * GETTERS
     */

    /**
     * Returns the manufacturer of the client.
     * 
     * @return the manufacturer of the client
     */
    public String getManufacturer()
    {
        return iManufacturer;
    }

    /**
     * Returns the model of the client.
     * 
     * @return the model of the client
     */
    public String getModel()
    {
        return iModel;
    }

    /**
     * Returns the version of the client.
     * 
     * @return the version of the client
     */
    public String getVersion()
    {
        return iVersion;
    }

    /**
     * Returns the client's user agent string.
     * 
     * @return the client's user agent string
     */
    public String getUserAgent()
    {
        return iUserAgent;
    }

    /**
     * Returns the mime type for this client.
     * 
     * @return the mime type for this client
     */
    public String getMimeType()
    {
        return iMimeType;
    }

    /**
     * Returns the name of the preferred markup.
     * 
     * @return the name of the preferred markup
     */
    public String getMarkupName()
    {
        return iMarkupName;
    }

    /**
     * Returns the version of the preferred markup.
     * 
     * @return the version of the preferred markup
     */
    public String getMarkupVersion()
    {
        return iMarkupVersion;
    }

    /**
     * @return <code>true</code> if this client has the specified capability
     * @param aCapability
     *            the capability in question
     */
    public boolean isCapableOf(String aCapability)
    {
        return iCapabilities.contains(aCapability);
    }

    /**
     * @return <code>true</code> if this client has the specified capability
     * @param aCapability
     *            the capability in question
     */
    public boolean isCapableOf(Capability aCapability)
    {
        return isCapableOf(aCapability.getKey());
    }

    /**
     * @return <code>true</code> if this client has all the specified capabilities
     * @param aCapabilities
     *            list with the capabilities in question
     */
    public boolean isCapableOf(String[] aCapabilities)
    {
        // An empty array yields true, since the loop never runs.
        boolean result = true;

        for (int i = 0; i < aCapabilities.length; i++)
        {
            result = iCapabilities.contains(aCapabilities[i]);
            if (!result)
            {
                break;
            }
        }

        return result;

    }

    /**
     * @return <code>true</code> if this client has all the specified capabilities
     * @param aCapabilities
     *            list with the capabilities in question
     */
    public boolean isCapableOf(Capability[] aCapabilities)
    {
        // As with the string variant, an empty array yields true and the first missing capability
        // stops the loop.
        boolean result = true;

        for (int i = 0; i < aCapabilities.length; i++)
        {
            result = isCapableOf(aCapabilities[i]);
            if (!result)
            {
                break;
            }
        }

        return result;

    }

    /**
     * @return an iterator over the capabilities in this client as {@link String} instances
     */
    public Iterator getCapabilities()
    {
        return iCapabilities.iterator();
    }

    /**
     * Returns the pattern that was used to determine this client.
     */
    public String getUserAgentPattern() throws ModelException
    {
        return iPattern;
    }

    /**
     * @see com.ibm.portal.Model#getCreated()
     */
    public Date getCreated()
    {
        // This client has no creation date, last modified date or object ID, so these three
        // getters always return null.
        return null;
    }

    /**
     * @see com.ibm.portal.Model#getLastModified()
     */
    public Date getLastModified()
    {
        return null;
    }

    /**
     * @see com.ibm.portal.Model#getObjectID()
     */
    public ObjectID getObjectID()
    {
        return null;
    }

    /**
     * @see com.ibm.portal.admin.Client#getMarkups()
     */
    public ListModel getMarkups() throws ModelException, DataException
    {
        // The list always holds exactly one markup, the one chosen in init.
        return iMarkupList;
    }

    /**
     * @see com.ibm.portal.admin.Client#supportsMarkup(java.lang.String)
     */
    public boolean supportsMarkup(String aMarkup) throws ModelException
    {
        // as long as each instance can handle only one markup, this is rather simple
        if (aMarkup == null || iMarkupName == null)
            return false;
        else
            return (aMarkup.equals(iMarkupName));
    }

    /**
     * @see com.ibm.portal.admin.Client#supportsMarkup(com.ibm.portal.admin.Markup)
     */
    public boolean supportsMarkup(Markup aMarkup) throws ModelException
    {
        // The comparison uses the markup's toString value against the markup name, so a match
        // depends on that string form.
        if (aMarkup == null)
            return false;
        else
            return supportsMarkup(aMarkup.toString());
    }

    /**
     * The parts are joined with single spaces, so manufacturer "M", model "X" and version "1" give
     * "M X 1". If the manufacturer is null the result starts with a space, and if all three are
     * null it is an empty string.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer();

        if (iManufacturer != null)
            result.append(iManufacturer);
        if (iModel != null)
            result.append(" ").append(iModel);
        if (iVersion != null)
            result.append(" ").append(iVersion);

        return result.toString();
    }

    /**
     * This class represents a markup list that contains a specific markup only.
     */
    static class SingleMarkupList extends MarkupElement implements ListModel
    {
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * The capacity is one because the list only ever holds this element.
         */
        private List iList = new ArrayList(1);

        public SingleMarkupList(MarkupDescriptor desc)
        {
            super(null, desc);
            // The list contains the element itself, so iterating over it yields this markup
            // exactly once.
            iList.add(this);
        }

        /**
         * @see com.ibm.portal.admin.Markup#getLocales()
         */
        public ListModel getLocales()
        {
            // No locales are provided, so callers get null rather than an empty list.
            return null;
        }

        /**
         * @see com.ibm.portal.ListModel#iterator()
         */
        public Iterator iterator()
        {
            return iList.iterator();
        }
    }

}
