/* Stand-in for the OASIS WSRP 1.0 schema type _getPortletPropertyDescription (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class _getPortletPropertyDescription implements java.io.Serializable {
    private RegistrationContext registrationContext;
    private PortletContext portletContext;
    private String[] desiredLocales;

    public _getPortletPropertyDescription() {
    }

    public RegistrationContext getRegistrationContext() {
        return registrationContext;
    }

    public void setRegistrationContext(RegistrationContext registrationContext) {
        this.registrationContext = registrationContext;
    }

    public PortletContext getPortletContext() {
        return portletContext;
    }

    public void setPortletContext(PortletContext portletContext) {
        this.portletContext = portletContext;
    }

    public String[] getDesiredLocales() {
        return desiredLocales;
    }

    public void setDesiredLocales(String[] desiredLocales) {
        this.desiredLocales = desiredLocales;
    }
}
