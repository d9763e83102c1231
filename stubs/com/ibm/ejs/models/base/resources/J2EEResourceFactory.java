/* Stand-in for the application server's configuration model: a resource factory
 * (com.ibm.ejs.models.base.resources.J2EEResourceFactory): only the members the project calls. */
package com.ibm.ejs.models.base.resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Name, JNDI name, description and category are plain fields. The property set is created with the
 * factory and is never null, unlike an EMF containment reference, which reads null until one is
 * set.
 */
public class J2EEResourceFactory {
    private String name;
    private String jndiName;
    private String description;
    private String category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJndiName() {
        return jndiName;
    }

    public void setJndiName(String jndiName) {
        this.jndiName = jndiName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    private final J2EEResourcePropertySet propertySet = new J2EEResourcePropertySet() {
        private final List properties = new ArrayList();

        public List getResourceProperties() {
            return properties;
        }
    };

    public J2EEResourcePropertySet getPropertySet() {
        return propertySet;
    }
}
