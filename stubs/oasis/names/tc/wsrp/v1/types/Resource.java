/* Stand-in for the OASIS WSRP 1.0 schema type Resource (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class Resource implements java.io.Serializable {
    private String resourceName;
    private ResourceValue[] values;
    private Extension[] extensions;

    public Resource() {
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public ResourceValue[] getValues() {
        return values;
    }

    public void setValues(ResourceValue[] values) {
        this.values = values;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
