/* Stand-in for the OASIS WSRP 1.0 schema type PortletDescriptionResponse (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class PortletDescriptionResponse implements java.io.Serializable {
    private PortletDescription portletDescription;
    private ResourceList resourceList;
    private Extension[] extensions;

    public PortletDescriptionResponse() {
    }

    public PortletDescription getPortletDescription() {
        return portletDescription;
    }

    public void setPortletDescription(PortletDescription portletDescription) {
        this.portletDescription = portletDescription;
    }

    public ResourceList getResourceList() {
        return resourceList;
    }

    public void setResourceList(ResourceList resourceList) {
        this.resourceList = resourceList;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
