/* Stand-in for the OASIS WSRP 1.0 schema type InteractionParams (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class InteractionParams implements java.io.Serializable {
    private StateChange portletStateChange;
    private String interactionState;
    private NamedString[] formParameters;
    private UploadContext[] uploadContexts;
    private Extension[] extensions;

    public InteractionParams() {
    }

    public StateChange getPortletStateChange() {
        return portletStateChange;
    }

    public void setPortletStateChange(StateChange portletStateChange) {
        this.portletStateChange = portletStateChange;
    }

    public String getInteractionState() {
        return interactionState;
    }

    public void setInteractionState(String interactionState) {
        this.interactionState = interactionState;
    }

    public NamedString[] getFormParameters() {
        return formParameters;
    }

    public void setFormParameters(NamedString[] formParameters) {
        this.formParameters = formParameters;
    }

    public UploadContext[] getUploadContexts() {
        return uploadContexts;
    }

    public void setUploadContexts(UploadContext[] uploadContexts) {
        this.uploadContexts = uploadContexts;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
