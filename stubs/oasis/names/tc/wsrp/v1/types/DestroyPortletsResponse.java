/* Stand-in for the OASIS WSRP 1.0 schema type DestroyPortletsResponse (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class DestroyPortletsResponse implements java.io.Serializable {
    private DestroyFailed[] destroyFailed;
    private Extension[] extensions;

    public DestroyPortletsResponse() {
    }

    public DestroyFailed[] getDestroyFailed() {
        return destroyFailed;
    }

    public DestroyFailed getDestroyFailed(int i) {
        return destroyFailed[i];
    }

    public void setDestroyFailed(DestroyFailed[] destroyFailed) {
        this.destroyFailed = destroyFailed;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
