/* Stand-in for the application server's configuration model: a named property
 * (com.ibm.websphere.models.config.properties.Property): only the members the project calls. */
package com.ibm.websphere.models.config.properties;

public class Property {
    private String name;
    private String value;
    private String description;
    private boolean required;
    private String validationExpression;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only stores the value; the server's EMF-generated setter also notifies attached adapters of
     * the change.
     */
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

    public String getValidationExpression() {
        return validationExpression;
    }

    public void setValidationExpression(String validationExpression) {
        this.validationExpression = validationExpression;
    }
}
