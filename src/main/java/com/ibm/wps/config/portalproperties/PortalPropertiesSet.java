package com.ibm.wps.config.portalproperties;

import java.util.ArrayList;

/**
 * A read or write element of PortalPropertiesTask: one resource environment provider, by name,
 * and the properties of it that are read or written, as nested propertySet elements.
 */
public class PortalPropertiesSet {

    private String environmentProviderName;
    private ArrayList propertySet = new ArrayList();

    public void setEnvironmentProviderName(String environmentProviderName) {
        this.environmentProviderName = environmentProviderName;
    }

    public String getEnvironmentProviderName() {
        return environmentProviderName;
    }

    public void addPropertySet(PropertySet property) {
        propertySet.add(property);
    }

    /**
     * @return the nested PropertySet elements, in their order
     */
    public ArrayList getPropertySet() {
        return propertySet;
    }

    /** One property of the provider: its name and, for a write, its value. */
    public static class PropertySet {

        private String name;
        private String value;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
