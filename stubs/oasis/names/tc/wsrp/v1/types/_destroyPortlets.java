/* Stand-in for the OASIS WSRP 1.0 schema type _destroyPortlets (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class _destroyPortlets implements java.io.Serializable {
    private RegistrationContext registrationContext;
    private String[] portletHandles;

    public _destroyPortlets() {
    }

    public RegistrationContext getRegistrationContext() {
        return registrationContext;
    }

    public void setRegistrationContext(RegistrationContext registrationContext) {
        this.registrationContext = registrationContext;
    }

    public String[] getPortletHandles() {
        return portletHandles;
    }

    public void setPortletHandles(String[] portletHandles) {
        this.portletHandles = portletHandles;
    }

    public String getPortletHandles(int i) {
        return portletHandles[i];
    }
}
