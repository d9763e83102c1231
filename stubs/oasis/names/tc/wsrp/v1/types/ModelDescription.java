/* Stand-in for the OASIS WSRP 1.0 schema type ModelDescription (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class ModelDescription implements java.io.Serializable {
    private PropertyDescription[] propertyDescriptions;
    private Extension[] extensions;

    public ModelDescription() {
    }

    public PropertyDescription[] getPropertyDescriptions() {
        return propertyDescriptions;
    }

    public void setPropertyDescriptions(PropertyDescription[] propertyDescriptions) {
        this.propertyDescriptions = propertyDescriptions;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
