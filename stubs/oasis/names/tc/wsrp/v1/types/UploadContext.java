/* Stand-in for the OASIS WSRP 1.0 schema type UploadContext (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class UploadContext implements java.io.Serializable {
    private String mimeType;
    private byte[] uploadData;
    private NamedString[] mimeAttributes;
    private Extension[] extensions;

    public UploadContext() {
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public byte[] getUploadData() {
        return uploadData;
    }

    public void setUploadData(byte[] uploadData) {
        this.uploadData = uploadData;
    }

    public NamedString[] getMimeAttributes() {
        return mimeAttributes;
    }

    public NamedString getMimeAttributes(int i) {
        return mimeAttributes[i];
    }

    public void setMimeAttributes(NamedString[] mimeAttributes) {
        this.mimeAttributes = mimeAttributes;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
