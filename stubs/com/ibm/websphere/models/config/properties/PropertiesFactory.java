/* Stand-in for the application server's configuration model: the properties model's factory
 * (com.ibm.websphere.models.config.properties.PropertiesFactory): only the members the project calls. */
package com.ibm.websphere.models.config.properties;

public class PropertiesFactory {
    public Property createProperty() {
        return new Property();
    }
}
