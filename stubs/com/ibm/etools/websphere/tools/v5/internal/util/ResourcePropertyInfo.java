/* Stand-in for the application server tools' editor data: a resource property
 * (com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo): only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;

public class ResourcePropertyInfo {
    private String name;
    private String type;
    private String value;
    private String description;
    private boolean required;

    public ResourcePropertyInfo() {
    }

    public ResourcePropertyInfo(J2EEResourceProperty property) {
        this(property.getName(), property.getType(), property.getValue(), property.getDescription(), property.isRequired());
    }

    public ResourcePropertyInfo(String name, String type, String value, String description, boolean required) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.description = description;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
