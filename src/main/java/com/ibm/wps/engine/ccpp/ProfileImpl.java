/*
 * Builds a CC/PP Profile from a portal Client by copying its manufacturer, model, version, markup
 * and capability data into literal and boolean attributes grouped under five named components.
 * Each attribute is stored twice: in its component and in a flat profile-wide map keyed by
 * attribute name, which is what getAttribute and getAttributes read. A component becomes visible
 * through getComponent and getComponents only once at least one attribute has been added to it.
 * All attributes are added in the constructor; the getters only read the maps and return copied
 * sets.
 */
package com.ibm.wps.engine.ccpp;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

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
 * Implementation of the CCPP {@link Profile}.
 */
public class ProfileImpl implements Profile, ClientProfileConstants {
    /**
     * Flat map across all components; attribute names must stay distinct between components,
     * because a second attribute with the same name would replace the first here.
     */
    private final Map<String, Attribute> attributeMap ;
    /**
     * Keyed by component name; filled lazily by addAttribute.
     */
    private final Map<String, Component> componentMap ;
    
    private static final Logger cLogger = LogManager.getLogManager().getLogger(LegacyHttpRequestProcessor.class);
    
    /**
     * Convert a portal {@link Client} to a CCPP {@link Profile}.
     * @param client the portal client to convert
     */
    public ProfileImpl(Client client) {
        attributeMap = new HashMap<String, Attribute> ();
        componentMap = new HashMap<String, Component>();
        
        // All five components are created up front but only those that receive an attribute get
        // registered; for a client with no capabilities, WapCharacteristics is never registered
        // and getComponent returns null for it.
        ComponentImpl hwComponent = new ComponentImpl("HardwarePlatform");
        ComponentImpl piComponent = new ComponentImpl("ProcessingInstructions");
        ComponentImpl swComponent = new ComponentImpl("SoftwarePlatform");
        ComponentImpl uaComponent = new ComponentImpl("BrowserUA");
        ComponentImpl wapComponent = new ComponentImpl("WapCharacteristics");
        
        // If any client call throws ModelException, the rest of the constructor is skipped: e.g. a
        // failing getMarkup leaves only Vendor, BrowserName and BrowserVersion in the profile.
        try {
            addAttribute(hwComponent, "Vendor", client.getManufacturer());
            addAttribute(uaComponent, "BrowserName", client.getModel());
            addAttribute(uaComponent, "BrowserVersion", client.getVersion());
            
            Markup markup = extractMarkup(client);
            addAttribute(piComponent, "MarkupName", markup.getName());
            addAttribute(piComponent, "MarkupVersion", client.getMarkupVersion());
            addAttribute(swComponent, "CcppAccept", markup.getMimeType());
            
            // The iterator is drained into a set so each capability test below is a single
            // contains lookup; its elements are compared against Capability keys and the two plain
            // key strings.
            Iterator iter = client.getCapabilities();
            // With no capabilities no boolean or version attributes are added at all, so
            // getAttribute returns null for them rather than a false attribute.
            if (iter.hasNext()) {
                Set capabilities = new HashSet();
                while (iter.hasNext())
                    capabilities.add(iter.next());
                
                // Each flag is true exactly when the capability key is in the set; e.g. a set
                // holding only the HTML_TABLE key gives TablesCapable true and the other ten flags
                // false.
                addAttribute(uaComponent, "HtmlCSS", capabilities.contains(Capability.HTML_CSS.getKey()));
                addAttribute(uaComponent, "FramesCapable", capabilities.contains(Capability.HTML_FRAME.getKey()));
                addAttribute(uaComponent, "IFramesCapable", capabilities.contains(Capability.HTML_IFRAME.getKey()));
                addAttribute(uaComponent, "JavaAppletEnabled", capabilities.contains(Capability.HTML_JAVA.getKey()));
                addAttribute(uaComponent, "JavaScriptEnabled", capabilities.contains(Capability.HTML_JAVASCRIPT.getKey()));
                addAttribute(uaComponent, "TablesCapable", capabilities.contains(Capability.HTML_TABLE.getKey()));
                addAttribute(uaComponent, "HtmlNestedTable", capabilities.contains(Capability.HTML_NESTED_TABLE.getKey()));
                addAttribute(wapComponent, "WmlTable", capabilities.contains(Capability.WML_TABLE.getKey()));
                addAttribute(piComponent, "FragmentIdentifier", capabilities.contains(Capability.FRAGMENT.getKey()));
                addAttribute(piComponent, "RequestTracking", capabilities.contains("REQUEST_TRACKING"));
                addAttribute(piComponent, "CacheVary", capabilities.contains("CACHE_VARY"));                
                
                // only the highest supported HTML version is recorded
                if (capabilities.contains(Capability.HTML_4_0.getKey()))
                    addAttribute(uaComponent, "HtmlVersion", "4.0");
                else if (capabilities.contains(Capability.HTML_3_2.getKey()))
                    addAttribute(uaComponent, "HtmlVersion", "3.2");
                else if (capabilities.contains(Capability.HTML_3_0.getKey()))
                    addAttribute(uaComponent, "HtmlVersion", "3.0");
                else if (capabilities.contains(Capability.HTML_2_0.getKey()))
                    addAttribute(uaComponent, "HtmlVersion", "2.0");
                
                // likewise only the highest supported WML version
                if (capabilities.contains(Capability.WML_1_2.getKey()))
                    addAttribute(wapComponent, "WmlVersion", "1.2");                
                else if (capabilities.contains(Capability.WML_1_1.getKey()))
                    addAttribute(wapComponent, "WmlVersion", "1.1");          
            }
            
            
      } catch (ModelException e) {
           // The failure is logged and the object is still constructed with whatever attributes
           // were added before it.
           cLogger.message(100, "process()",
                ModelMessages.LOGEXCP_0, e);
            
        }
    }
    
    /**
     * Wraps a string value as a literal attribute that points back to its component before storing
     * it.
     */
    private void addAttribute(ComponentImpl component, String name, String value) {
        LiteralAttributeImpl attribute = new LiteralAttributeImpl(name, value);
        attribute.setComponent(component);
        addAttribute(component, name, attribute);
        
    }
    
    /**
     * Same as the string variant, but for boolean attributes.
     */
    private void addAttribute(ComponentImpl component, String name, boolean value) {
        BooleanAttributeImpl attribute = new BooleanAttributeImpl(name, value);
        attribute.setComponent(component);
        addAttribute(component, name, attribute);
        
    }
    /**
     * Registers the component on first use; later attributes for an already registered component
     * only update the maps.
     */
    private void addAttribute(ComponentImpl component, String name, Attribute attribute) {
        component.setAttribute(name, attribute);
        this.attributeMap.put(name, attribute);
        if (!this.componentMap.containsKey(component.getName())) {
            this.componentMap.put(component.getName(), component);
        }
    }
    
    /*  (non-Javadoc)
     * @see javax.ccpp.Profile#getAttribute(java.lang.String)
     */
    @Override
    public Attribute getAttribute(String attributeName) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getAttribute(String)", attributeName);
        }
        Attribute attribute = this.attributeMap.get(attributeName);
        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getAttribute(String)", attribute);
        }
        return attribute;
    }

    /*  (non-Javadoc)
     * @see javax.ccpp.Profile#getAttributes()
     */
    @Override
    public Set getAttributes() {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getAttributes()");
        }
        // Returns a new set of all attributes across components; unlike the other getters it logs
        // only entry.
        return new HashSet(this.attributeMap.values());        
    }

    /*  (non-Javadoc)
     * @see javax.ccpp.Profile#getComponent(java.lang.String)
     */
    public Component getComponent(String componentName) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getComponent(String)", componentName);
        }
        Component component = this.componentMap.get(componentName);
        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getComponent(String)", component);
        }
        return component;
    }

    /*  (non-Javadoc)
     * @see javax.ccpp.Profile#getComponents()
     */
    public Set getComponents() {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getComponents()");
        }
        // Contains only components that received at least one attribute.
        return new HashSet(this.componentMap.values());        
    }

    /*  (non-Javadoc)
     * @see javax.ccpp.Profile#getDescription()
     */
    public ProfileDescription getDescription() {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getDescription()");
        }
       throw new UnsupportedOperationException();
    }

    /**
     * Returns the markup of the given client.
     * @return Markup of the client
     * @throws ModelException thrown if the client cannot provide its markup.
     */
    private Markup extractMarkup(Client client) throws ModelException {
        return client.getMarkup();
        
    }
    
}
