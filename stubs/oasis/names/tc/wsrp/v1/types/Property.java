/* Stand-in for the OASIS WSRP 1.0 schema type Property (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class Property implements java.io.Serializable {
    private String name;
    private String lang;
    private String stringValue;

    public Property() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
