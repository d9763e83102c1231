/* Stand-in for the OASIS WSRP 1.0 schema type MarkupContext (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class MarkupContext implements java.io.Serializable {
    private String mimeType;
    /**
     * Unlike the WSRP 1.0 MarkupContext, which also has a markupBinary field and a useCachedMarkup
     * flag, this stub holds markup only as markupString.
     */
    private String markupString;
    private String locale;
    private Boolean requiresUrlRewriting;
    private CacheControl cacheControl;
    private String preferredTitle;
    private Extension[] extensions;

    public MarkupContext() {
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMarkupString() {
        return markupString;
    }

    public void setMarkupString(String markupString) {
        this.markupString = markupString;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public Boolean getRequiresUrlRewriting() {
        return requiresUrlRewriting;
    }

    public void setRequiresUrlRewriting(Boolean requiresUrlRewriting) {
        this.requiresUrlRewriting = requiresUrlRewriting;
    }

    public CacheControl getCacheControl() {
        return cacheControl;
    }

    public void setCacheControl(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    public String getPreferredTitle() {
        return preferredTitle;
    }

    public void setPreferredTitle(String preferredTitle) {
        this.preferredTitle = preferredTitle;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
