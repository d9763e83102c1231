package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.engine.ccpp.BooleanAttributeImpl;
import com.ibm.wps.engine.ccpp.ComponentImpl;
import com.ibm.wps.engine.ccpp.LiteralAttributeImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.ModelType;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ccpp.Attribute;
import javax.ccpp.Component;
import javax.ccpp.Profile;
import javax.ccpp.ProfileDescription;

import org.apache.jetspeed.portlet.Capability;

/**
 * A client (User Agent) with a one-to-one association to its markup. The
 * client data is also exposed as a CC/PP profile.
 * <p>
 */
public class ClientElement extends AbstractNode implements com.ibm.portal.admin.Client, Profile, Reloadable {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright ExampleCo Corp. 2001, 2008 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with ExampleCo Corp.";

    /**
     * Value given to the MarkupName and CcppAccept attributes when no markup matches this client's
     * markup name.
     */
    private static final String EMPTY_STRING = new String("");

    /** The log service. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(ClientElement.class);

    /**
     * Constructs a new Client object for the given descriptor.
     *
     * @param context The context in which this object was created.
     * @param obj The object to use.
     *
     * @exception DataException If there is an underlying data exception.
     */
    public ClientElement(AdministrableModel context, ClientDescriptor obj)
            throws DataException {
        // setObject builds the CC/PP profile, so attributes and components are ready once the
        // constructor returns.
        super(context);
        setObject(obj);
    }
    
    /**
     * Swaps in the new descriptor and rebuilds every profile attribute and component from it.
     */
    public void reload(ClientDescriptor desc) {
        setObject(desc);
    }

    /**
     * Returns the data store instance belonging to this Client object.
     */
    ClientDescriptor getInstance() {
        return this.iInstance;
    }

    public ObjectID getObjectID() {
        return this.iInstance.getObjectID();
    }

    /**
     * Returns the User Agent Pattern for this Client.
     *
     * @return The User Agent Pattern for this Client.
     *
     * @exception ModelException If there is an underlying model exception.
     */
    public String getUserAgentPattern() throws ModelException {
        return this.iInstance.getUserAgentPattern();
    }

    /**
     * Returns the Manufacturer name for this Client.
     *
     * @return The Manufacturer name for this Client.
     *
     * @exception ModelException If there is an underlying model exception.
     */
    public String getManufacturer() throws ModelException {
        return this.iInstance.getManufacturer();
    }

    /**
     * Returns the Model name for this Client.
     *
     * @return The Model name for this Client.
     *
     * @exception ModelException If there is an underlying model exception.
     */
    public String getModel() throws ModelException {
        return this.iInstance.getModel();
    }

    /**
     * Returns the version for this Client.
     *
     * @return The version for this Client.
     *
     * @exception ModelException If there is an underlying model exception.
     */
    public String getVersion() throws ModelException {
        return this.iInstance.getVersion();
    }

    /**
     * Returns the Name of the Markup for this Client.
     *
     * @return The Name of the Markup for this Client.
     */
    public String getMarkupName() {
        return this.iInstance.getMarkupName();
    }

    /**
     * Returns the first Markup element matching the markup name of this
     * Client.
     *
     * @return The Markup of this Client, or null if none is found.
     *
     * @exception ModelException If there is an underlying model exception.
     */
    public Markup getMarkup() throws ModelException {
        // getMarkupElements filters the whole markup list on every call; if several markups share
        // the name, only the first one is used.
        Iterator mElements = getMarkupElements().iterator();
        
        if (mElements.hasNext()) {
            return (Markup) mElements.next();
        }
        
        return null;
    }

    /**
     * The Markup version for this Client.
     *
     * @return The Markup version for this Client.
     *
     * @exception ModelException If there is an underlying model exception.
     */
    public String getMarkupVersion() throws ModelException {
        return this.iInstance.getMarkupVersion();
    }

    /**
     * Returns an iterator containing strings specifying the Capabilities for
     * this Client.
     *
     * @return An iterator containing the Capabilities for this Client.
     *
     * @exception ModelException If there is an underlying model exception.
     */
    public Iterator<String> getCapabilities() throws ModelException {
        return this.iInstance.getCapabilities().iterator();
    }

    /**
     * Returns the date when this object was created.
     *
     * @return The date when this object was created.
     */
    public Date getCreated() {
        return this.iInstance.getCreated();
    }

    /**
     * Returns the date when this object was last modified.
     *
     * @return The date when this object was last modified.
     */
    public Date getLastModified() {
        return this.iInstance.getLastModified();
    }
    
    /**
     * Returns null.
     *
     * @return null.
     */
    public String getDescription(Locale pLocale) {
        return null;
    }

    /**
     * Returns null.
     *
     * @return null.
     */
    public String getDescription(Language pLanguage) {
        return null;
    }

    /**
     * Returns null.
     *
     * @return null.
     */
    public String getTitle(Locale pLocale) {
        return null;
    }

    /**
     * Returns null.
     *
     * @return null.
     */
    public String getTitle(Language pLanguage) {
        return null;
    }

    /**
     * A client's name is its user agent pattern.
     */
    public String getName() throws ModelException {
        return getUserAgentPattern();
    }

    public ListModel<String> getMarkups() throws ModelException {
        // Always a one-element list; a client without a markup name yields a list holding null.
        return ListModelHelper.from(Collections.singleton(getMarkupName()));
    }

    public ListModel<Markup> getMarkupElements() throws ModelException {
        // Filters every markup in the model by name, with no caching between calls.
        AdministrableModel adminListModel = (AdministrableModel) super.getListModel(ModelType.MARKUP);
        MarkupCollector collector = new MarkupCollector(getMarkupName());
        adminListModel.apply(collector);
        return collector;
    }
    
    private static class MarkupCollector extends ListCollector {
        private String iMarkup;
        
        /**
         * A null markup name collects no markups.
         */
        public MarkupCollector(String pMarkup) {
            iMarkup = pMarkup;
        }
        
        /**
         * Accepts the object if it is a markup whose name equals the
         * collected markup name.
         * <p>
         */
        public boolean accept(Object node)
                                 throws ModelException, DataException {
            // Case-sensitive exact match on the markup name; a null collected name never matches,
            // since equals(null) is false.
            return((Markup) node).getName().equals(iMarkup);
        }
    }
    
    /**
     * False when the client has no markup name or pName is null; otherwise an exact,
     * case-sensitive comparison.
     */
    public boolean supportsMarkup(String pName) {
        boolean supported = false;
        String markupName = getMarkupName();

        if (markupName != null) {
            supported =markupName.equals(pName);
        }

        return supported;
    }

    /**
     * Compares against pMarkup.toString(), not getName(); false if either side is null.
     */
    public boolean supportsMarkup(Markup pMarkup) {
        boolean supported = false;
        String markupName = getMarkupName();

        if ((markupName != null) && (pMarkup != null)) {
            supported =markupName.equals(pMarkup.toString());
        }

        return supported;
    }

    /**
     * Sets the object for this model instance and initialises the profile
     * attributes and components from it.
     *
     * @param obj The instance to set.
     */
    public void setObject(Object obj) {
        // obj must be a non-null ClientDescriptor, because the profile is built from it straight
        // away. Any other type throws ClassCastException, and null fails in the first getter.
        this.iInstance =(ClientDescriptor) obj;
        initProfileAttributesAndComponents();
    }

    /**
     * Indicates whether the underlying data model object is removed (null)
     * or not.
     *
     * @return Returns true, if the data model is already null, and false
     * otherwise.
     */
    public boolean hasRemoved() {
        // After removeObject, toString still works, but getters, equals and hashCode throw
        // NullPointerException.
        return this.iInstance == null;
    }

    /**
     * Removes this object by setting its underlying instance to null.
     */
    public void removeObject() {
        // The profile attributes and components from the last build are kept.
        this.iInstance = null;
    }

    /**
     * Compares obj against the underlying model data object to identify
     * differencies.
     *
     * @param obj The object to use as the compare base.
     *
     * @return Returns true, if the ClientDescriptors equal each other,
     * and false otherwise.
     */
    public boolean compare(Object obj) {
        // Identity is by object ID only, so two descriptors with different field values still
        // compare true. obj must be a ClientDescriptor.
        return this.iInstance.getObjectID().equals((((ClientDescriptor)obj).getObjectID()));
    }

    /**
     * Returns a ProfileAttribute.
     */
    public Attribute getAttribute(String name) {
        // Returns null for an unknown name, including HtmlVersion or WmlVersion when no matching
        // capability was set.
        return (Attribute) this.attributeMap.get(name);
    }

    /**
     * Returns a Set of ProfileAttribute.
     */
    public Set getAttributes() {
        // Unmodifiable view; empty if the first profile build failed with a ModelException.
        return this.attributes;
    }

    /**
     * Returns a ProfileComponent.
     */
    public Component getComponent(String name) {
        return (Component) this.componentMap.get(name);
    }

    /**
     * Returns a Set of the ProfileComponents.
     */
    public Set getComponents() {
        return this.components;
    }

    /**
     * Returns the object's profile description. Not implemented.
     */
    public ProfileDescription getDescription() {
        if(cLogger.isLogging(110)) {
            cLogger.entry(110, "getDescription()");
        }

        // Always throws; callers must not rely on a profile description.
        throw new UnsupportedOperationException();
    }

    /**
     * String representation of this object.
     */
    public String toString() {
        String pdStr = "Client";
        // Guarded so a removed client can still be logged.
        if (this.iInstance != null) {
            pdStr += ",id=" + this.iInstance.getObjectID() + ",uap=" + this.iInstance.getUserAgentPattern();
        } else {
            pdStr += "(null)";
        }

        return pdStr;
    }
    
    /**
     * Implements <code>Object#equals(Object)</code>.
     */
    public boolean equals(Object obj) {
        boolean equals = false;

        // Matches any Client implementation with the same object ID, consistent with hashCode
        // below.
        if (obj instanceof Client) {
            equals = ((Client) obj).getObjectID().equals(getObjectID());
        }

        return equals;
    }
    
    /**
     * Implements <code>Object#hashCode()</code>.
     */
    public int hashCode() {
        return getObjectID().hashCode();
    }
    
    /**
     * Initialises the attributes and components of the user agent.
     */
    private synchronized void initProfileAttributesAndComponents() {
        // Builds into fresh local maps and publishes them only at the end, so a ModelException
        // part-way leaves the previous profile untouched.
        Map attributes = new HashMap();
        Map components = new HashMap();

        // Every one of these components ends up registered, because each receives at least one
        // attribute below.
        ComponentImpl hpComp = new ComponentImpl("HardwarePlatform");
        ComponentImpl piComp = new ComponentImpl("ProcessingInstructions");
        ComponentImpl spComp = new ComponentImpl("SoftwarePlatform");
        ComponentImpl bugComp = new ComponentImpl("BrowserUA");
        ComponentImpl wcComp = new ComponentImpl("WapCharacteristics");

        try {
            addAttribute(attributes, components, hpComp, "Vendor", getManufacturer());
            addAttribute(attributes, components, bugComp, "BrowserName", getModel());
            addAttribute(attributes, components, bugComp, "BrowserVersion", getVersion());

            // Without a markup, MarkupName and CcppAccept are still present with an empty value.
            // The else branch calls getMarkup twice more, and each call filters the markup list
            // again.
            if(getMarkup() == null) {
                addAttribute(attributes, components, piComp, "MarkupName", ClientElement.EMPTY_STRING);
                addAttribute(attributes, components, spComp, "CcppAccept", ClientElement.EMPTY_STRING);        
            } else {
                addAttribute(attributes, components, piComp, "MarkupName", getMarkup().getName());
                addAttribute(attributes, components, spComp, "CcppAccept", getMarkup().getMimeType());        
            }
            addAttribute(attributes, components, piComp, "MarkupVersion", getMarkupVersion());

            Iterator iterator = getCapabilities();
            // Copied into a set so each capability check below is a hash lookup.
            Set capSet = new HashSet();

            while(iterator.hasNext()) {
                capSet.add(iterator.next());
            }

            // Boolean attributes are always added; a missing capability gives false rather than a
            // missing attribute.
            addAttribute(attributes, components, bugComp, "HtmlCSS", capSet.contains(Capability.HTML_CSS.getKey()));
            addAttribute(attributes, components, bugComp, "FramesCapable",capSet.contains(Capability.HTML_FRAME.getKey()));
            addAttribute(attributes, components, bugComp, "IFramesCapable", capSet.contains(Capability.HTML_IFRAME.getKey()));
            addAttribute(attributes, components, bugComp, "JavaAppletEnabled", capSet.contains(Capability.HTML_JAVA.getKey()));
            addAttribute(attributes, components, bugComp, "JavaScriptEnabled", capSet.contains(Capability.HTML_JAVASCRIPT.getKey()));
            addAttribute(attributes, components, bugComp, "TablesCapable", capSet.contains(Capability.HTML_TABLE.getKey()));
            addAttribute(attributes, components, bugComp, "HtmlNestedTable", capSet.contains(Capability.HTML_NESTED_TABLE.getKey()));
            addAttribute(attributes, components, bugComp, "HtmlSearch", capSet.contains(Capability.HTML_SEARCH.getKey()));
            addAttribute(attributes, components, wcComp, "WmlTable", capSet.contains(Capability.WML_TABLE.getKey()));
            addAttribute(attributes, components, piComp, "FragmentIdentifier", capSet.contains(Capability.FRAGMENT.getKey()));
            // These two capabilities are checked by literal key, not through Capability constants.
            addAttribute(attributes, components, piComp, "RequestTracking", capSet.contains("REQUEST_TRACKING"));
            addAttribute(attributes, components, piComp, "CacheVary", capSet.contains("CACHE_VARY"));

            // Only the highest HTML level is kept: a client with both HTML_3_2 and HTML_4_0 gets
            // "4.0". With none of them, HtmlVersion is left out entirely.
            if(capSet.contains(Capability.HTML_4_0.getKey())) {
                addAttribute(attributes, components, bugComp, "HtmlVersion", "4.0");                
            } else if(capSet.contains(Capability.HTML_3_2.getKey())) {
                addAttribute(attributes, components, bugComp, "HtmlVersion", "3.2");                
            } else if(capSet.contains(Capability.HTML_3_0.getKey())) {
                addAttribute(attributes, components, bugComp, "HtmlVersion", "3.0");                
            } else if(capSet.contains(Capability.HTML_2_0.getKey())) {
                addAttribute(attributes, components, bugComp, "HtmlVersion", "2.0");                
            }
            // Same rule for WML: both 1.1 and 1.2 give "1.2"; neither leaves WmlVersion out.
            if(capSet.contains(Capability.WML_1_2.getKey())) {
                addAttribute(attributes, components, wcComp, "WmlVersion", "1.2");                                
            } else if(capSet.contains(Capability.WML_1_1.getKey())) {
                addAttribute(attributes, components, wcComp, "WmlVersion", "1.1");                                
            }

            // Snapshot sets of the map values, wrapped unmodifiable so callers cannot change the
            // profile.
            this.attributes = Collections.unmodifiableSet(new HashSet(attributes.values()));
            this.components = Collections.unmodifiableSet(new HashSet(components.values()));

            this.attributeMap = attributes;
            this.componentMap = components;
        } catch(ModelException ex) {
            // Swallowed after logging: fields keep their previous values, or stay empty on the
            // first build.
            cLogger.message(100, "process()", ModelMessages.LOGEXCP_0, ex);
        }
    }

    /**
     * Adds a literal ProfileAttribute with the given value.
     */
    private void addAttribute(Map attributes, Map components, ComponentImpl comp, String name, String propValue) {
        // The attribute is linked back to its component before it is registered.
        LiteralAttributeImpl attribute = new LiteralAttributeImpl(name, propValue);
        attribute.setComponent(comp);
        addAttribute(attributes, components, comp, name, attribute);
    }

    /**
     * Adds a boolean ProfileAttribute with the given value.
     */
    private void addAttribute(Map attributes, Map components, ComponentImpl comp, String name, boolean propValue) {
        BooleanAttributeImpl attribute = new BooleanAttributeImpl(name, propValue);
        attribute.setComponent(comp);
        addAttribute(attributes, components, comp, name, attribute);
    }

    /**
     * Adds the attribute to its component and to the attribute map, and
     * registers the component once in the component map.
     */
    private void addAttribute(Map attributes, Map components, ComponentImpl comp, String name, Attribute attribute) {
        // Attributes are keyed by name alone, so attribute names must be unique across all
        // components, or a later one replaces an earlier one in the map.
        comp.setAttribute(name, attribute);
        attributes.put(name, attribute);

        // A component is registered once, under its own name, however many attributes it gets.
        if(!components.containsKey(comp.getName())) {
            components.put(comp.getName(), comp);
        }
    }

    /**
     * The <code>Client</code> object itself.
     */
    private ClientDescriptor iInstance;

    /**
     * The attributes of this client, by name.
     */
    private Map attributeMap = Collections.EMPTY_MAP;

    /**
     * The attributes of this client.
     */
    private Set attributes = Collections.EMPTY_SET;

    /**
     * The ProfileComponents of this client, by name.
     */
    private Map componentMap = Collections.EMPTY_MAP;

    /**
     * The set of ProfileComponents of this client.
     */
    private Set components = Collections.EMPTY_SET;

}
