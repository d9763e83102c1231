package com.ibm.wps.pb.utils.wsdl;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.Property;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JavaBean class to define the computed WSDL extension info.
 */
public class WSDLExtensionsHolder {

    /** special <code>eventSource</code> value denoting JSR 286 portlet capability */
    public static final String JSR_286_EVENT_EXTENSION_HOLDER = "jsr_286_portlet.xml";

    /**
     * The copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * source of an event definition
     */
    private final String eventDefinitionSource;

    /**
     * keep track of the web services binding style being used
     */
    private String style = "default";

    /**
     * The action name to Action map.
     */
    private Map<String, Action> actionsByName = new HashMap<String, Action>();

    /**
     * The property name to Property map.
     */
    private Map<String, Property> propertiesByName = new HashMap<String, Property>();

    /**
     * Creates a holder for the given event definition source.
     */
    public WSDLExtensionsHolder(String eventDefinitionSource) {
        // This is fixed for the holder's lifetime. The value JSR_286_EVENT_EXTENSION_HOLDER marks
        // JSR 286 portlet capability.
        this.eventDefinitionSource = eventDefinitionSource;
    }

    /**
     * Set the binding style in the extension info.
     * 
     * @param style binding style
     */
    public void setBindingStyle(String style) {
        // There is no null check, so null overwrites the "default" style and getBindingStyle then
        // returns null.
        this.style = style;
    }

    /**
     * Get the binding style defined in the extension info.
     * 
     * @return the binding style
     */
    public String getBindingStyle() {
        return style;
    }

    /**
     * Set a new Action in the extension info.
     * 
     * @param action new Action
     */
    public void addAction(Action action) {
        // Actions are keyed by name, so adding one whose name is already held replaces the earlier
        // entry. A null action throws NullPointerException here.
        actionsByName.put(action.getName(), action);
    }

    /**
     * Get the Actions defined in the extension info.
     * 
     * @return the actions
     */
    public Action[] getActions() {
        // The array order follows HashMap iteration, not insertion order. An empty holder gives an
        // empty array, never null.
        return actionsByName.values().toArray(new Action[0]);
    }

    /**
     * Get a java.util.Map of action names to actions
     * @return Map of action names to actions
     */
    public Map<String, Action> getActionsByName() {
        // The map is copied, so callers can change it without altering the held actions. The
        // Action objects themselves are shared, not copied.
        return new HashMap<String, Action>(actionsByName);
    }

    /**
     * Get an action by name.
     * 
     * @param name of the action desired
     * @return the action, or null if no such action is defined
     */
    public Action getAction(String name) {
        return actionsByName.get(name);
    }

    /**
     * Set a new Property in the extension info.
     * 
     * @param property new Property
     */
    public void addProperty(Property property) {
        // Same rule as addAction: a property with an existing name replaces the earlier one.
        propertiesByName.put(property.getName(), property);
    }

    /**
     * Get the Properties defined in the extension info.
     * 
     * @return the properties
     */
    public Property[] getProperties() {
        return propertiesByName.values().toArray(new Property[0]);
    }

    /**
     * Get a java.util.Map of property names to properties
     * @return Map of property names to properties
     */
    public Map<String, Property> getPropertiesByName() {
        // The map is copied but the Property objects are not, as with getActionsByName.
        return new HashMap<String, Property>(propertiesByName);
    }

    /**
     * Get a property by name.
     * 
     * @param name of the property desired
     * @return the property, or null if no such property is defined
     */
    public Property getProperty(String name) {
        return propertiesByName.get(name);
    }

    /**
     * Checks whether the extension info held is empty
     * @return true if there are no actions and no properties
     */
    public boolean isEmpty() {
        // Binding style and event source are ignored, so a holder with only a style set still
        // counts as empty.
        return actionsByName.isEmpty() && propertiesByName.isEmpty();
    }

    /**
     * @return value of eventDefinitionSource
     */
    public String getEventDefinitionSource() {
        return eventDefinitionSource;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer out = new StringBuffer(2048);
        out.append("--- WSDL extension info parsed from " + eventDefinitionSource + "\n\n");
        out.append("Style: " + getBindingStyle());
        out.append("\n--- Actions");
        // The first entry follows the header with no line break, and entries appear in map order.
        for (Iterator iter = actionsByName.values().iterator(); iter.hasNext();) {
            final Object element = iter.next();
            out.append(element);
            out.append("\n");
        }
        out.append("\n--- Properties");
        for (Iterator iter = propertiesByName.values().iterator(); iter.hasNext();) {
            final Object element = iter.next();
            out.append(element);
            out.append("\n");
        }
        out.append("\n--- end of WSDL extension info\n\n");
        return out.toString();
    }
}
