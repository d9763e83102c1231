package com.ibm.wps.engine;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.model.impl.MarkupElement;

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
 * A particular type of client.
 *
 * This class holds a copy of some client characteristics
 * taken from a ClientDescriptor and a MarkupDescriptor.
 */

public class ClientImpl implements Serializable, Client, com.ibm.portal.admin.Client {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * the manufacturer, brand of a client.
     */
    private String iManufacturer;
    /**
     * the model of a client.
     * A client is identified by manufacturer, model and version.
     */
    private String iModel;
    /**
     * the version of a client.
     * A client is identified by manufacturer, model and version.
     */
    private String iVersion;

    /**
     * pattern to decide if a request matches to this client.
     */
    private String iPattern;

    /**
     * the user agent of a request.
     */
    private String iUserAgent;

    /**
     * default mime type of client.
     */
    private String iMimeType;

    /**
     * default markup of client.
     */
    private String iMarkupName;

    /**
     * the markup version of the client, or null if none is given.
     */
    private String iMarkupVersion;

    private SingleMarkupList iMarkupList;

    /**
     * the capabilities this client claims to have.
     */
    private Set iCapabilities;

    /**
     * Leaves every field null. isCapableOf and getCapabilities then throw NullPointerException
     * because iCapabilities is null.
     */
    public ClientImpl() {
    }

    public ClientImpl(
            ClientDescriptor aClientDescriptor,
            MarkupDescriptor aMarkupDescriptor,
        String aUserAgent) {

        // Both descriptors must be non-null. The markup version is taken from the client
        // descriptor, not the markup descriptor.
        this.iManufacturer = aClientDescriptor.getManufacturer();
        this.iModel = aClientDescriptor.getModel();
        this.iVersion = aClientDescriptor.getVersion();
        this.iPattern = aClientDescriptor.getUserAgentPattern();
        this.iUserAgent = aUserAgent;
        this.iMimeType = aMarkupDescriptor.getMimeType();
        this.iMarkupName = aMarkupDescriptor.getName();
        this.iMarkupVersion = aClientDescriptor.getMarkupVersion();
        this.iMarkupList = new SingleMarkupList(aMarkupDescriptor);

        // An empty markup version is stored as null, so getMarkupVersion reports both cases as
        // null.
        if (iMarkupVersion != null && iMarkupVersion.equals(""))
            iMarkupVersion = null;
        // The HashSet copies the descriptor's capabilities, so later changes to that collection do
        // not reach this client. A null collection throws NullPointerException.
        this.iCapabilities =
                new HashSet(
                aClientDescriptor.getCapabilities());
    }

    /**
     * Gets the manufacturer for the client
     *
     * @return the manufacturer as a String
     */
    public String getManufacturer() {
        return iManufacturer;
    }

    /**
     * Gets the model for the client
     *
     * @return the model as a String
     */
    public String getModel() {
        return iModel;
    }

    /**
     * Gets the version for the client
     *
     * @return the version as a String
     */
    public String getVersion() {
        return iVersion;
    }

    /**
     * Gets the user agent
     *
     * @return the user agent as a String
     */
    public String getUserAgent() {
        return iUserAgent;
    }

    /**
     * Gets the default mimetype of the client.
     * @return the name of the default mimetype supported by this client
     */
    public String getMimeType() {
        return iMimeType;
    }

    /**
     * Gets the default markup language name for this client.
     * @return the name of the default markup supported by this client
     */
    public String getMarkupName() {
        return iMarkupName;
    }

    /**
     * Gets the default markup version name for this client.
     * @return the version of the default markup supported by this client
     */
    public String getMarkupVersion() {
        return iMarkupVersion;
    }

    /**
     * Returns whether this client is capable of a given capability.
     * @param aCapabilityKey key specifying the capability of interest.
     * @return true if <code>aCapabilityKey</code> is in the set of capabilities the client possesses.
     * @see Capability#getKey()
     */
    public boolean isCapableOf(String aCapabilityKey) {
        // Matching is exact, case-sensitive string equality on the capability keys.
        return iCapabilities.contains(aCapabilityKey);
    }

    /**
     * Returns whether this client is capable of a given capability.
     * @param aCapability the capability of interest.
     * @return true if <code>aCapability</code> is in the set of capabilities the client possesses.
     * @see Capability#getKey()
     */
    public boolean isCapableOf(Capability aCapability) {
        return isCapableOf(aCapability.getKey());
    }

    /**
     * Returns whether this client is capable of a given capability set.
     * @param aCapabilityKeySet an array of capability keys of interest.
     * @return true if the client is capable of all the capabilities in the array.
     * @see Capability#getKey()
     */
    public boolean isCapableOf(String[] aCapabilityKeySet) {
        // An empty array yields true. The loop stops at the first key the client lacks.
        boolean result = true;
        for (int i = 0; i < aCapabilityKeySet.length; i++) {
            result = iCapabilities.contains(aCapabilityKeySet[i]);
            if (!result)
                break;
        }
        return result;
    }

    /**
     * Returns whether this client is capable of a given capability set.
     * @param aCapabilitySet an array of capabilities of interest.
     * @return true if the client is capable of all the capabilities,
     * i.e. has all the requested capabilities in the array.
     * @see Capability#getKey()
     */
    public boolean isCapableOf(Capability[] aCapabilitySet) {
        // An empty array yields true. A null element throws NullPointerException through getKey().
        boolean result = true;
        for (int i = 0; i < aCapabilitySet.length; i++) {
            result = isCapableOf(aCapabilitySet[i]);
            if (!result)
                break;
        }
        return result;
    }


    /**
     * Gets all the markup-capabilities of this client.
     *
     * @return an Iterator over all markup-capabilities set on this client
     */
    public Iterator getCapabilities() {
        return iCapabilities.iterator();
    }

    /**
     * Returns the pattern used for comparison with user agent request values.
     *
     * @return the user agent pattern of this client
     */
    public String getUserAgentPattern() throws ModelException {
        return iPattern;
    }

    /**
     * Not available; always returns null.
     */
    public Date getCreated() {
        return null;
    }

    /**
     * Not available; always returns null.
     */
    public Date getLastModified() {
        return null;
    }

    /**
     * Not available; always returns null.
     */
    public ObjectID getObjectID() {
        return null;
    }

    /**
     * The returned list always holds exactly one entry, the SingleMarkupList itself.
     */
    public ListModel getMarkups() throws ModelException, DataException {
        return iMarkupList;
    }

    /**
     * Only the client's default markup counts as supported. A null argument or an unset markup
     * name gives false.
     */
    public boolean supportsMarkup(String aMarkup) throws ModelException {
        if (aMarkup == null || iMarkupName == null) {
            return false;
        }
        return aMarkup.equals(iMarkupName);
    }

    public boolean supportsMarkup(Markup aMarkup) throws ModelException {
        if (aMarkup == null) {
            return false;
        }
        // Matching uses aMarkup.toString(), so it succeeds only when that string equals the stored
        // markup name exactly.
        return supportsMarkup(aMarkup.toString());
    }
    
    /**
     * Overrides the default Object.toString() to return a string describing this client implementation.
     * @return the name of the client implementation as a string
     */
    public String toString() {
        // Present parts are joined by single spaces. With no manufacturer, model "X" and version
        // "1", the result is " X 1", with a leading space.
        StringBuffer result = new StringBuffer();
        if (iManufacturer != null) {
            result.append(iManufacturer);
        }
        if (iModel != null) {
            result.append(" ");
            result.append(iModel);
        }
        if (iVersion != null) {
            result.append(" ");
            result.append(iVersion);
        }
        return result.toString();
    }

    /** A list consisting of exactly one markup, built from a {@link MarkupDescriptor}.
     */
    static class SingleMarkupList extends MarkupElement implements ListModel {

        private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        private List iList = new ArrayList(1);

        public SingleMarkupList(MarkupDescriptor desc) {
            super(null, desc);
            // The list's only element is this object, so iterating yields this markup once.
            iList.add(this);
        }

        public ListModel getLocales() {
            // Returns null rather than an empty list, so callers must check for null.
            return null;
        }
        
        public Iterator iterator() {
            return iList.iterator();
        }
    }

}
