/* Stand-in for the OASIS WSRP 1.0 schema type Templates (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

/**
 * Holds the eight template strings and their extensions as a mutable bean, where each setter
 * stores its value or array exactly as given with no check. It overrides neither equals nor
 * hashCode, so two instances with equal fields still compare unequal.
 */
public class Templates implements java.io.Serializable {
    private String defaultTemplate;
    private String blockingActionTemplate;
    private String renderTemplate;
    private String resourceTemplate;
    private String secureDefaultTemplate;
    private String secureBlockingActionTemplate;
    private String secureRenderTemplate;
    private String secureResourceTemplate;
    private Extension[] extensions;

    public Templates() {
    }

    public String getDefaultTemplate() {
        return defaultTemplate;
    }

    public void setDefaultTemplate(String defaultTemplate) {
        this.defaultTemplate = defaultTemplate;
    }

    public String getBlockingActionTemplate() {
        return blockingActionTemplate;
    }

    public void setBlockingActionTemplate(String blockingActionTemplate) {
        this.blockingActionTemplate = blockingActionTemplate;
    }

    public String getRenderTemplate() {
        return renderTemplate;
    }

    public void setRenderTemplate(String renderTemplate) {
        this.renderTemplate = renderTemplate;
    }

    public String getResourceTemplate() {
        return resourceTemplate;
    }

    public void setResourceTemplate(String resourceTemplate) {
        this.resourceTemplate = resourceTemplate;
    }

    public String getSecureDefaultTemplate() {
        return secureDefaultTemplate;
    }

    public void setSecureDefaultTemplate(String secureDefaultTemplate) {
        this.secureDefaultTemplate = secureDefaultTemplate;
    }

    public String getSecureBlockingActionTemplate() {
        return secureBlockingActionTemplate;
    }

    public void setSecureBlockingActionTemplate(String secureBlockingActionTemplate) {
        this.secureBlockingActionTemplate = secureBlockingActionTemplate;
    }

    public String getSecureRenderTemplate() {
        return secureRenderTemplate;
    }

    public void setSecureRenderTemplate(String secureRenderTemplate) {
        this.secureRenderTemplate = secureRenderTemplate;
    }

    public String getSecureResourceTemplate() {
        return secureResourceTemplate;
    }

    public void setSecureResourceTemplate(String secureResourceTemplate) {
        this.secureResourceTemplate = secureResourceTemplate;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
