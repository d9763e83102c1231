/* Stand-in for the OASIS WSRP 1.0 schema type MarkupType (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class MarkupType implements java.io.Serializable {
    private String mimeType;
    private String[] modes;
    private String[] windowStates;
    private String[] locales;
    private Extension[] extensions;

    public MarkupType() {
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String[] getModes() {
        return modes;
    }

    public void setModes(String[] modes) {
        this.modes = modes;
    }

    public String[] getWindowStates() {
        return windowStates;
    }

    public void setWindowStates(String[] windowStates) {
        this.windowStates = windowStates;
    }

    public String[] getLocales() {
        return locales;
    }

    public String getLocales(int i) {
        return locales[i];
    }

    public void setLocales(String[] locales) {
        this.locales = locales;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
