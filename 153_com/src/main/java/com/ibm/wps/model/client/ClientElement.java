/*
 * Wraps a ClientDescriptor as a Client model element and also exposes the same client as a CC/PP
 * Profile. The Client getters delegate straight to the descriptor, and getMarkup resolves the
 * descriptor's markup name through the MarkupList given at construction. The constructor builds
 * the profile once: initProfileAttributesAndComponents reads those getters, turns the values into
 * literal and boolean attributes grouped under named components, and publishes the resulting maps
 * and sets. The Profile getters then only read those fields. Equality and hashing rest on the
 * object ID alone.
 */
package com.ibm.wps.model.client;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.engine.ccpp.BooleanAttributeImpl;
import com.ibm.wps.engine.ccpp.ComponentImpl;
import com.ibm.wps.engine.ccpp.LiteralAttributeImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.ccpp.Attribute;
import javax.ccpp.Component;
import javax.ccpp.Profile;
import javax.ccpp.ProfileDescription;

import org.apache.jetspeed.portlet.Capability;

/**
 * Implementation of the <code>Client</code> model type.
 * 
 */
public class ClientElement implements Client, Profile, ClientDescriptorProvider {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Empty string representing an null markup value.
     */
    private static final String EMPTY_STRING = new String("");

    /** Logger */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(ClientElement.class);

    /**
     * Descriptor instance.
     */
    private final ClientDescriptor iInstance;

    /**
     * Used only by getMarkup to look a markup up by name; it must be assigned before profile
     * initialization runs, because that step calls getMarkup.
     */
    private final MarkupList markupList;

    /**
     * Collection of <code>Attribute</code>.
     */
    private Map attributeMap = Collections.EMPTY_MAP;
    /**
     * These four fields are assigned together only when profile initialization completes. If a
     * ModelException is caught there, they all stay empty.
     */
    private Set attributes = Collections.EMPTY_SET;

    /**
     * Collection of <code>Component</code>.
     */
    private Map componentMap = Collections.EMPTY_MAP;
    /**
     * Holds only the components that received at least one attribute, wrapped as unmodifiable once
     * initialization succeeds.
     */
    private Set components = Collections.EMPTY_SET;

    /**
     * Creates an <code>ClientElement</code> representing a descriptor.
     * 
     * @param aInstance instance
     * @param theMarkupList markup list, to resolve markup association
     */
    public ClientElement(ClientDescriptor aInstance, MarkupList<Markup> theMarkupList) {
        iInstance = aInstance;
        markupList = theMarkupList;
        // Runs last because it calls getManufacturer, getMarkup and the other getters, which need
        // iInstance and markupList to be assigned already.
        initProfileAttributesAndComponents();
    }

    /**
     * @see com.ibm.wps.model.client.ClientDescriptorProvider#getClientDescriptor()
     */
    public ClientDescriptor getClientDescriptor() {
        return iInstance;
    }

    /**
     * @see com.ibm.wps.model.impl.ResourceProvider#getResource()
     */
    public Resource getResource() {
        // Returns the same descriptor as getClientDescriptor, so ResourceProvider and
        // ClientDescriptorProvider callers see one object.
        return getClientDescriptor();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.Client#getObjectID()
     */
    public ObjectID getObjectID() {
        return iInstance.getObjectID();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.Client#getManufacturer()
     */
    public String getManufacturer() throws ModelException {
        return iInstance.getManufacturer();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.Client#getUserAgentPattern()
     */
    public String getUserAgentPattern() throws ModelException {
        return iInstance.getUserAgentPattern();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.Client#getModel()
     */
    public String getModel() throws ModelException {
        return iInstance.getModel();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.Client#getVersion()
     */
    public String getVersion() throws ModelException {
        return iInstance.getVersion();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.Client#getCapabilities()
     */
    public Iterator<String> getCapabilities() throws ModelException {
        // Iterates the descriptor's capabilities collection; profile initialization copies these
        // values into a set for membership tests.
        return iInstance.getCapabilities().iterator();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.Client#getMarkupVersion()
     */
    public String getMarkupVersion() throws ModelException {
        return iInstance.getMarkupVersion();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.Client#getCreated()
     */
    public Date getCreated() {
        return iInstance.getCreated();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.Client#getLastModified()
     */
    public Date getLastModified() {
        return iInstance.getLastModified();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.Client#getMarkup()
     */
    public Markup getMarkup() throws ModelException {
        String markupName = iInstance.getMarkupName();

        // Yields null when the descriptor has no markup name; otherwise whatever the markup list
        // returns for that name. Profile initialization maps a null result to empty-string
        // attributes.
        return (markupName != null) ? (Markup) markupList.getByName(markupName) : null;
    }

    // /////////////////////////////////////////////////////////////////////
    //
    // Profile Implementation, for backward compatibility
    //
    // /////////////////////////////////////////////////////////////////////

    /*
     * (non-Javadoc)
     * @see javax.ccpp.Profile#getAttribute(java.lang.String)
     */
    public Attribute getAttribute(String name) {
        // The attribute map is keyed by attribute name alone, across all components, so each name
        // resolves to one attribute. If initialization failed, the map is the empty default and
        // this returns null.
        return (Attribute) attributeMap.get(name);
    }

    /*
     * (non-Javadoc)
     * @see javax.ccpp.Profile#getAttributes()
     */
    public Set getAttributes() {
        // Unmodifiable set built from the attribute map's values, or the empty default if
        // initialization failed.
        return attributes;
    }

    /*
     * (non-Javadoc)
     * @see javax.ccpp.Profile#getComponent(java.lang.String)
     */
    public Component getComponent(String name) {
        // Keys are component names such as "BrowserUA"; a component appears only after at least
        // one attribute was added to it.
        return (Component) componentMap.get(name);
    }

    /*
     * (non-Javadoc)
     * @see javax.ccpp.Profile#getComponents()
     */
    public Set getComponents() {
        return components;
    }

    /*
     * (non-Javadoc)
     * @see javax.ccpp.Profile#getDescription()
     */
    public ProfileDescription getDescription() {
        if (cLogger.isLogging(110))
            cLogger.entry(110, "getDescription()");
        // Profile descriptions are not supported, so this always throws after the optional entry
        // trace.
        throw new UnsupportedOperationException();
    }

    // /////////////////////////////////////////////////////////////////////
    //
    // Utility
    //
    // /////////////////////////////////////////////////////////////////////

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Tolerates a null descriptor by printing "Client(null)"; otherwise shows the object ID
        // and the user agent pattern.
        return iInstance == null ? "Client(null)" : ("Client,id=" + iInstance.getObjectID() + ",uap=" + iInstance.getUserAgentPattern());
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object aObject) {
        if (aObject instanceof Client) {
            // Accepts any Client implementation, comparing object IDs only; this matches hashCode,
            // which also uses only the object ID.
            return ((Client) aObject).getObjectID().equals(getObjectID());
        }
        else {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return getObjectID().hashCode();
    }

    // /////////////////////////////////////////////////////////////////////
    //
    // Private methods
    //
    // /////////////////////////////////////////////////////////////////////    

    /**
     * Initializes the component and attribute collections.
     */
    private synchronized void initProfileAttributesAndComponents() {
        // Results are collected in local maps and copied to the fields only at the end, so an
        // exception partway through leaves the fields at their empty defaults rather than half
        // filled.
        Map attMap = new HashMap();
        Map cmpMap = new HashMap();
        // Five components are created up front; each enters the component map only when its first
        // attribute is added.
        ComponentImpl hw = new ComponentImpl("HardwarePlatform");
        ComponentImpl hwSw = new ComponentImpl("ProcessingInstructions");
        ComponentImpl sw = new ComponentImpl("SoftwarePlatform");
        ComponentImpl ua = new ComponentImpl("BrowserUA");
        ComponentImpl wap = new ComponentImpl("WapCharacteristics");

        try {
            addAttribute(attMap, cmpMap, hw, "Vendor", getManufacturer());

            addAttribute(attMap, cmpMap, ua, "BrowserName", getModel());
            addAttribute(attMap, cmpMap, ua, "BrowserVersion", getVersion());

            // A missing markup still produces MarkupName and CcppAccept, with empty-string values,
            // so both attributes exist in every completed profile.
            if (getMarkup() == null) {
                addAttribute(attMap, cmpMap, hwSw, "MarkupName", ClientElement.EMPTY_STRING);
                addAttribute(attMap, cmpMap, sw, "CcppAccept", ClientElement.EMPTY_STRING);
            }
            else {
                addAttribute(attMap, cmpMap, hwSw, "MarkupName", getMarkup().getName());
                addAttribute(attMap, cmpMap, sw, "CcppAccept", getMarkup().getMimeType());
            }

            addAttribute(attMap, cmpMap, hwSw, "MarkupVersion", getMarkupVersion());

            // The capabilities are copied into a set so that the many contains checks below are
            // lookups rather than repeated scans.
            Iterator caps = getCapabilities();
            Set capset = new HashSet();
            while (caps.hasNext())
                capset.add(caps.next());

            // Each boolean attribute is true exactly when its capability key is present. For
            // example, a client whose capabilities include the HTML_JAVASCRIPT key gets
            // JavaScriptEnabled=true, and one without it gets false.
            addAttribute(attMap, cmpMap, ua, "HtmlCSS", capset.contains(Capability.HTML_CSS.getKey()));
            addAttribute(attMap, cmpMap, ua, "FramesCapable", capset.contains(Capability.HTML_FRAME.getKey()));
            addAttribute(attMap, cmpMap, ua, "IFramesCapable", capset.contains(Capability.HTML_IFRAME.getKey()));
            addAttribute(attMap, cmpMap, ua, "JavaAppletEnabled", capset.contains(Capability.HTML_JAVA.getKey()));
            addAttribute(attMap, cmpMap, ua, "JavaScriptEnabled", capset.contains(Capability.HTML_JAVASCRIPT.getKey()));
            addAttribute(attMap, cmpMap, ua, "TablesCapable", capset.contains(Capability.HTML_TABLE.getKey()));
            addAttribute(attMap, cmpMap, ua, "HtmlNestedTable", capset.contains(Capability.HTML_NESTED_TABLE.getKey()));
            addAttribute(attMap, cmpMap, ua, "HtmlSearch", capset.contains(Capability.HTML_SEARCH.getKey()));
            addAttribute(attMap, cmpMap, wap, "WmlTable", capset.contains(Capability.WML_TABLE.getKey()));

            addAttribute(attMap, cmpMap, hwSw, "FragmentIdentifier", capset.contains(Capability.FRAGMENT.getKey()));
            // These two capabilities are matched by literal strings rather than by Capability
            // constants.
            addAttribute(attMap, cmpMap, hwSw, "RequestTracking", capset.contains("REQUEST_TRACKING"));
            addAttribute(attMap, cmpMap, hwSw, "CacheVary", capset.contains("CACHE_VARY"));

            // The highest HTML level wins: capabilities holding both the 3.2 and 4.0 keys give
            // "4.0". With none of the four keys, no HtmlVersion attribute is added, and
            // getAttribute("HtmlVersion") returns null.
            if (capset.contains(Capability.HTML_4_0.getKey()))
                addAttribute(attMap, cmpMap, ua, "HtmlVersion", "4.0");
            else if (capset.contains(Capability.HTML_3_2.getKey()))
                addAttribute(attMap, cmpMap, ua, "HtmlVersion", "3.2");
            else if (capset.contains(Capability.HTML_3_0.getKey()))
                addAttribute(attMap, cmpMap, ua, "HtmlVersion", "3.0");
            else if (capset.contains(Capability.HTML_2_0.getKey()))
                addAttribute(attMap, cmpMap, ua, "HtmlVersion", "2.0");

            // Same precedence for WML: 1.2 beats 1.1, and with neither key there is no WmlVersion
            // attribute.
            if (capset.contains(Capability.WML_1_2.getKey()))
                addAttribute(attMap, cmpMap, wap, "WmlVersion", "1.2");
            else if (capset.contains(Capability.WML_1_1.getKey()))
                addAttribute(attMap, cmpMap, wap, "WmlVersion", "1.1");

            // The sets are built from the map values and wrapped unmodifiable. The maps themselves
            // are stored as they are, but this class only reads them through get.
            attributes = Collections.unmodifiableSet(new HashSet(attMap.values()));
            components = Collections.unmodifiableSet(new HashSet(cmpMap.values()));
            attributeMap = attMap;
            componentMap = cmpMap;
        }
        catch (ModelException e) {
            // The failure is logged and construction continues, leaving the profile fields empty.
            cLogger.message(100, "process()", ModelMessages.LOGEXCP_0, e);
        }
    }

    /**
     * Adds a new attribute.
     * 
     * @param attMap Profile attribute map
     * @param cmpMap Profile components map
     * @param aComponent component of this attribute
     * @param aName attribute name
     * @param aValue attribute value
     */
    private void addAttribute(Map attMap, Map cmpMap, ComponentImpl aComponent, String aName, String aValue) {
        // Wraps a string value as a literal attribute linked back to its component, then hands it
        // to the shared registration overload.
        LiteralAttributeImpl att = new LiteralAttributeImpl(aName, aValue);

        att.setComponent(aComponent);
        addAttribute(attMap, cmpMap, aComponent, aName, att);
    }

    /**
     * Adds a new attribute.
     * 
     * @param attMap Profile attribute map
     * @param cmpMap Profile components map
     * @param aComponent component of this attribute
     * @param aName attribute name
     * @param aValue attribute value
     */
    private void addAttribute(Map attMap, Map cmpMap, ComponentImpl aComponent, String aName, boolean aValue) {
        // Same as the string overload, but for flags derived from the capability set.
        BooleanAttributeImpl att = new BooleanAttributeImpl(aName, aValue);

        att.setComponent(aComponent);
        addAttribute(attMap, cmpMap, aComponent, aName, att);
    }

    /**
     * Adds a new attribute.
     * 
     * @param attMap Profile attribute map
     * @param cmpMap Profile components map
     * @param aComponent component of this attribute
     * @param aName attribute name
     * @param anAttribute attribute to add
     */
    private void addAttribute(Map attMap, Map cmpMap, ComponentImpl aComponent, String aName, Attribute anAttribute) {
        // Registers the attribute both inside its component and in the flat name map; adding a
        // repeated name would replace the earlier entry in both.
        aComponent.setAttribute(aName, anAttribute);
        attMap.put(aName, anAttribute);
        // The component is stored once under its own name; later attributes for it find it already
        // present and skip the put.
        if (!cmpMap.containsKey(aComponent.getName())) {
            cmpMap.put(aComponent.getName(), aComponent);
        }
    }
}
