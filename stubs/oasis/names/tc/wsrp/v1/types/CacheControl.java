/* Stand-in for the OASIS WSRP 1.0 schema type CacheControl (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class CacheControl implements java.io.Serializable {
    private int expires;
    private String userScope;
    private String validateTag;
    private Extension[] extensions;

    public CacheControl() {
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public String getUserScope() {
        return userScope;
    }

    public void setUserScope(String userScope) {
        this.userScope = userScope;
    }

    public String getValidateTag() {
        return validateTag;
    }

    public void setValidateTag(String validateTag) {
        this.validateTag = validateTag;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
