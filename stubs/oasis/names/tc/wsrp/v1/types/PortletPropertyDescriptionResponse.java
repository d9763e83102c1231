/* Stand-in for the OASIS WSRP 1.0 schema type PortletPropertyDescriptionResponse (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class PortletPropertyDescriptionResponse implements java.io.Serializable {
    private ModelDescription modelDescription;
    private ResourceList resourceList;
    private Extension[] extensions;

    public PortletPropertyDescriptionResponse() {
    }

    public ModelDescription getModelDescription() {
        return modelDescription;
    }

    public void setModelDescription(ModelDescription modelDescription) {
        this.modelDescription = modelDescription;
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
