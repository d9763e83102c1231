/* Stand-in for the application server's configuration model: the properties model's package
 * (com.ibm.websphere.models.config.properties.PropertiesPackage): only the members the project calls. */
package com.ibm.websphere.models.config.properties;

public class PropertiesPackage {
    public static final PropertiesPackage eINSTANCE = new PropertiesPackage();

    private final PropertiesFactory factory = new PropertiesFactory();

    public PropertiesFactory getPropertiesFactory() {
        return factory;
    }
}
