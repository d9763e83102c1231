/* Stand-in for the OASIS WSRP 1.0 schema type InitCookie (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class InitCookie implements java.io.Serializable {
    private RegistrationContext registrationContext;

    public InitCookie() {
    }

    public RegistrationContext getRegistrationContext() {
        return registrationContext;
    }

    public void setRegistrationContext(RegistrationContext registrationContext) {
        this.registrationContext = registrationContext;
    }
}
