/* Stand-in for the OASIS WSRP 1.0 schema type Telecom (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class Telecom implements java.io.Serializable {
    private TelephoneNum telephone;
    private TelephoneNum fax;
    private TelephoneNum mobile;
    private TelephoneNum pager;
    private Extension[] extensions;

    public Telecom() {
    }

    public TelephoneNum getTelephone() {
        return telephone;
    }

    public void setTelephone(TelephoneNum telephone) {
        this.telephone = telephone;
    }

    public TelephoneNum getFax() {
        return fax;
    }

    public void setFax(TelephoneNum fax) {
        this.fax = fax;
    }

    public TelephoneNum getMobile() {
        return mobile;
    }

    public void setMobile(TelephoneNum mobile) {
        this.mobile = mobile;
    }

    public TelephoneNum getPager() {
        return pager;
    }

    public void setPager(TelephoneNum pager) {
        this.pager = pager;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
