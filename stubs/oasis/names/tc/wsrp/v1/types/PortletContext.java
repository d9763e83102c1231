/* Stand-in for the OASIS WSRP 1.0 schema type PortletContext (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class PortletContext implements java.io.Serializable {
    private String portletHandle;
    private byte[] portletState;
    private Extension[] extensions;

    public PortletContext() {
    }

    public String getPortletHandle() {
        return portletHandle;
    }

    public void setPortletHandle(String portletHandle) {
        this.portletHandle = portletHandle;
    }

    public byte[] getPortletState() {
        return portletState;
    }

    public void setPortletState(byte[] portletState) {
        this.portletState = portletState;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
