package com.ibm.wps.engine;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MarkupElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Client;

/**
 * This class represents the information known about a client.
 * It is populated from a client descriptor and a markup descriptor.
 */
public class ClientImpl implements Serializable, Client, com.ibm.portal.admin.Client {

    /**
     * The copyright notice
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The client's manufacturer.
     */
    private String iManufacturer;

    /**
     * The client's model.
     */
    private String iModel;

    /**
     * The client's version.
     */
    private String iVersion;

    /**
     * The client's user agent pattern.
     */
    private String iPattern;

    /**
     * The client's user agent signature.
     */
    private String iUserAgent;

    /**
     * The client's MIME type.
     */
    private String iMimeType;

    /**
     * The client's markup name.
     */
    private String iMarkupName;

    /**
     * The client's markup version.
     */
    private String iMarkupVersion;

    /**
     * Markup list
     */
    private SingleMarkupList iMarkupList;

    /**
     * Capabilities
     */
    private Set<String> iCapabilities;

    /**
     * Leaves every field null. The capability methods dereference iCapabilities, so on an instance
     * built this way they throw NullPointerException, and every getter returns null.
     */
    public ClientImpl() {

    }

    /**
     * Manufacturer, model, version, pattern and markup version come from the client descriptor.
     * MIME type and markup name come from the markup descriptor. The user agent is the one passed
     * in, not the descriptor's pattern.
     */
    public ClientImpl(ClientDescriptor client, MarkupDescriptor markupDescriptor, String userAgent) {
        super();
        this.iManufacturer = client.getManufacturer();
        this.iModel = client.getModel();
        this.iVersion = client.getVersion();
        this.iPattern = client.getUserAgentPattern();
        this.iUserAgent = userAgent;
        iMimeType = markupDescriptor.getMimeType();
        iMarkupName = markupDescriptor.getName();
        iMarkupVersion = client.getMarkupVersion();
        iMarkupList = new SingleMarkupList(markupDescriptor);
        // An empty markup version becomes null, so getMarkupVersion has a single "none set" value.
        // Null stays null.
        if (iMarkupVersion != null && iMarkupVersion.equals("")) {
            iMarkupVersion = null;
        }
        // Copies into a private set, so later changes to the descriptor's collection do not reach
        // this client. Duplicate capability names collapse to one entry.
        iCapabilities = new HashSet<String>(client.getCapabilities());
    }

    /*
     * @return the client's manufacturer.
     */
    @Override
    public String getManufacturer() {
        return iManufacturer;
    }

    /*
     * @return the client's model.
     */
    @Override
    public String getModel() {
        return iModel;
    }

    /*
     * @return the client's version.
     */
    @Override
    public String getVersion() {
        return iVersion;
    }

    /*
     * @return the client's user agent.
     */
    public String getUserAgent() {
        return iUserAgent;
    }

    /**
     * @return the client's MIME type.
     */
    @Override
    public String getMimeType() {
        return iMimeType;
    }

    /*
     * @return the client's markup name.
     */
    @Override
    public String getMarkupName() {
        return iMarkupName;
    }

    /*
     * @return the client's markup version, or null if none is set.
     */
    @Override
    public String getMarkupVersion() {
        return iMarkupVersion;
    }

    /**
     * @return whether the client has the given capability.
     */
    public boolean isCapableOf(String capability) {
        return iCapabilities.contains(capability);
    }

    /**
     * @return whether the client has all of the given capabilities.
     */
    public boolean isCapableOf(String[] capabilities) {
        // An empty array leaves capable at true, so no capabilities asked means capable.
        boolean capable = true;
        for (int i = 0; i < capabilities.length; i++) {
            // Each lookup overwrites capable, so the loop must stop at the first miss. Otherwise a
            // later hit would mask an earlier miss.
            capable = iCapabilities.contains(capabilities[i]);
            // Break out of loop if any entry not found
            if (!capable)
                break;
        }
        return capable;
    }

    /* 
     * @see org.apache.jetspeed.portlet.PortletClient#isCapableOf(org.apache.jetspeed.portlet.Capability)
     */
    public boolean isCapableOf(Capability capability) {
        // Matches by the capability's key, so Capability and String lookups use the same set.
        return isCapableOf(capability.getKey());
    }

    /* 
     * @see org.apache.jetspeed.portlet.PortletClient#isCapableOf(org.apache.jetspeed.portlet.Capability[])
     */
    public boolean isCapableOf(Capability[] capabilities) {
        // Same rule as the String[] form: an empty array yields true, and the loop stops at the
        // first missing capability.
        boolean capable = true;
        for (int i = 0; i < capabilities.length; i++) {
            capable = isCapableOf(capabilities[i]);
            // Break out of loop if any entry not found
            if (!capable)
                break;
        }
        return capable;
    }

    /* 
     * @see org.apache.jetspeed.portlet.PortletClient#getCapabilities()
     */
    @Override
    public Iterator<String> getCapabilities() {
        // Iterates the internal set directly. Order is unspecified, and remove() through this
        // iterator changes this client's capabilities.
        return iCapabilities.iterator();
    }

    /*
     * @return the client's user agent pattern.
     */
    @Override
    public String getUserAgentPattern() throws ModelException {
        return iPattern;
    }

    /*
    * Not tracked for clients; always null.
    */
    @Override
    public Date getCreated() {
        return null;
    }

    /*
     * Not tracked for clients; always null.
     */
    @Override
    public Date getLastModified() {
        return null;
    }

    /*
     * Clients have no object ID; always null.
     */
    @Override
    public ObjectID getObjectID() {
        return null;
    }

    /*
     * @return the client's markup.
     */
    public Markup getMarkup() throws ModelException {
        return iMarkupList;
    }

    /*
     * The client's markup, as a list of one.
     */
    public ListModel getMarkups() throws ModelException {
        return iMarkupList;
    }

    public boolean supportsMarkup(String markupName) throws ModelException {
        return markupName != null && markupName.equals(iMarkupList.getName());
    }

    public boolean supportsMarkup(Markup markup) throws ModelException {
        return markup != null && supportsMarkup(markup.getName());
    }

    @Override
    public String toString() {
        // Parts are joined by single spaces. With manufacturer null the result starts with a
        // space, for example model "M" and version "2" give " M 2". All null gives "".
        StringBuffer sb = new StringBuffer();
        if (iManufacturer != null)
            sb.append(iManufacturer);
        if (iModel != null) {
            sb.append(" ");
            sb.append(iModel);
        }
        if (iVersion != null) {
            sb.append(" ");
            sb.append(iVersion);
        }
        return sb.toString();
    }

    /**
     * The markup element is also a one-element list holding itself, so getMarkup serves both as a
     * Markup and as a list of markups.
     */
    static class SingleMarkupList extends MarkupElement implements ListModel<Markup> {

        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        private List<Markup> iList = new ArrayList<Markup>(1);

        public SingleMarkupList(MarkupDescriptor descriptor) {
            super(null, descriptor);
            // Adds itself, so iterator() always yields exactly this object, once.
            iList.add(this);
        }

        @Override
        public ListModel<Locale> getLocales() {
            // Always reports no locales.
            return ListModelHelper.emptyList();
        }

        @Override
        public Iterator<Markup> iterator() {
            return iList.iterator();
        }
    }
}
