/* Stand-in for the OASIS WSRP 1.0 schema type _modifyRegistration (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class _modifyRegistration implements java.io.Serializable {
    private RegistrationContext registrationContext;
    private RegistrationData registrationData;

    public _modifyRegistration() {
    }

    public RegistrationContext getRegistrationContext() {
        return registrationContext;
    }

    public void setRegistrationContext(RegistrationContext registrationContext) {
        this.registrationContext = registrationContext;
    }

    public RegistrationData getRegistrationData() {
        return registrationData;
    }

    public void setRegistrationData(RegistrationData registrationData) {
        this.registrationData = registrationData;
    }
}
