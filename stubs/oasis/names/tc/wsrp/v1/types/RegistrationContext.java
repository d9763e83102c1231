/* Stand-in for the OASIS WSRP 1.0 schema type RegistrationContext (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class RegistrationContext implements java.io.Serializable {
    private String registrationHandle;
    private byte[] registrationState;
    private Extension[] extensions;

    public RegistrationContext() {
    }

    public String getRegistrationHandle() {
        return registrationHandle;
    }

    public void setRegistrationHandle(String registrationHandle) {
        this.registrationHandle = registrationHandle;
    }

    public byte[] getRegistrationState() {
        return registrationState;
    }

    public void setRegistrationState(byte[] registrationState) {
        this.registrationState = registrationState;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
