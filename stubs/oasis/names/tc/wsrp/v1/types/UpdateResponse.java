/* Stand-in for the OASIS WSRP 1.0 schema type UpdateResponse (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

/**
 * Holds the six fields of a response as a mutable bean, and each setter stores any value, null
 * included, without a check. It overrides neither equals nor hashCode, so instances compare only
 * by identity.
 */
public class UpdateResponse implements java.io.Serializable {
    private SessionContext sessionContext;
    private PortletContext portletContext;
    private MarkupContext markupContext;
    private String navigationalState;
    private String newWindowState;
    private String newMode;

    public UpdateResponse() {
    }

    public SessionContext getSessionContext() {
        return sessionContext;
    }

    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    public PortletContext getPortletContext() {
        return portletContext;
    }

    public void setPortletContext(PortletContext portletContext) {
        this.portletContext = portletContext;
    }

    public MarkupContext getMarkupContext() {
        return markupContext;
    }

    public void setMarkupContext(MarkupContext markupContext) {
        this.markupContext = markupContext;
    }

    public String getNavigationalState() {
        return navigationalState;
    }

    public void setNavigationalState(String navigationalState) {
        this.navigationalState = navigationalState;
    }

    public String getNewWindowState() {
        return newWindowState;
    }

    public void setNewWindowState(String newWindowState) {
        this.newWindowState = newWindowState;
    }

    public String getNewMode() {
        return newMode;
    }

    public void setNewMode(String newMode) {
        this.newMode = newMode;
    }
}
