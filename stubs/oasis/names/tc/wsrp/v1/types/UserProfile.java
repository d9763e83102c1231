/* Stand-in for the OASIS WSRP 1.0 schema type UserProfile (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

/**
 * Holds a user profile as a mutable bean whose setters keep the given Calendar and other
 * references without copying them, so later changes to those objects show through here, and
 * equality is by identity.
 */
public class UserProfile implements java.io.Serializable {
    private PersonName name;
    private java.util.Calendar bdate;
    private String gender;
    private EmployerInfo employerInfo;
    private Contact homeInfo;
    private Contact businessInfo;
    private Extension[] extensions;

    public UserProfile() {
    }

    public PersonName getName() {
        return name;
    }

    public void setName(PersonName name) {
        this.name = name;
    }

    public java.util.Calendar getBdate() {
        return bdate;
    }

    public void setBdate(java.util.Calendar bdate) {
        this.bdate = bdate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public EmployerInfo getEmployerInfo() {
        return employerInfo;
    }

    public void setEmployerInfo(EmployerInfo employerInfo) {
        this.employerInfo = employerInfo;
    }

    public Contact getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(Contact homeInfo) {
        this.homeInfo = homeInfo;
    }

    public Contact getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(Contact businessInfo) {
        this.businessInfo = businessInfo;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
