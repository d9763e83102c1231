/* Stand-in for the OASIS WSRP 1.0 schema type PropertyDescription (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class PropertyDescription implements java.io.Serializable {
    private String name;
    private javax.xml.namespace.QName type;
    private LocalizedString label;
    private Extension[] extensions;

    public PropertyDescription() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public javax.xml.namespace.QName getType() {
        return type;
    }

    public void setType(javax.xml.namespace.QName type) {
        this.type = type;
    }

    public LocalizedString getLabel() {
        return label;
    }

    public void setLabel(LocalizedString label) {
        this.label = label;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
