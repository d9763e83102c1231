/* Stand-in for the OASIS WSRP 1.0 schema type RegistrationData (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class RegistrationData implements java.io.Serializable {
    private String consumerName;
    private String consumerAgent;
    private boolean methodGetSupported;
    private String[] consumerModes;
    private String[] consumerWindowStates;
    private String[] consumerUserScopes;
    private String[] customUserProfileData;
    private Property[] registrationProperties;
    private Extension[] extensions;

    public RegistrationData() {
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerAgent() {
        return consumerAgent;
    }

    public void setConsumerAgent(String consumerAgent) {
        this.consumerAgent = consumerAgent;
    }

    public boolean isMethodGetSupported() {
        return methodGetSupported;
    }

    public void setMethodGetSupported(boolean methodGetSupported) {
        this.methodGetSupported = methodGetSupported;
    }

    public String[] getConsumerModes() {
        return consumerModes;
    }

    public void setConsumerModes(String[] consumerModes) {
        this.consumerModes = consumerModes;
    }

    public String[] getConsumerWindowStates() {
        return consumerWindowStates;
    }

    public void setConsumerWindowStates(String[] consumerWindowStates) {
        this.consumerWindowStates = consumerWindowStates;
    }

    public String[] getConsumerUserScopes() {
        return consumerUserScopes;
    }

    public void setConsumerUserScopes(String[] consumerUserScopes) {
        this.consumerUserScopes = consumerUserScopes;
    }

    public String[] getCustomUserProfileData() {
        return customUserProfileData;
    }

    public void setCustomUserProfileData(String[] customUserProfileData) {
        this.customUserProfileData = customUserProfileData;
    }

    public Property[] getRegistrationProperties() {
        return registrationProperties;
    }

    public void setRegistrationProperties(Property[] registrationProperties) {
        this.registrationProperties = registrationProperties;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
