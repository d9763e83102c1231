/* Stand-in for the OASIS WSRP 1.0 schema type ServiceDescription (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class ServiceDescription implements java.io.Serializable {
    private boolean requiresRegistration;
    private PortletDescription[] offeredPortlets;
    private ItemDescription[] userCategoryDescriptions;
    private ItemDescription[] customUserProfileItemDescriptions;
    private ItemDescription[] customWindowStateDescriptions;
    private ItemDescription[] customModeDescriptions;
    private CookieProtocol requiresInitCookie;
    private ModelDescription registrationPropertyDescription;
    private String[] locales;
    private ResourceList resourceList;
    private Extension[] extensions;

    public ServiceDescription() {
    }

    public boolean isRequiresRegistration() {
        return requiresRegistration;
    }

    public void setRequiresRegistration(boolean requiresRegistration) {
        this.requiresRegistration = requiresRegistration;
    }

    public PortletDescription[] getOfferedPortlets() {
        return offeredPortlets;
    }

    public void setOfferedPortlets(PortletDescription[] offeredPortlets) {
        this.offeredPortlets = offeredPortlets;
    }

    public ItemDescription[] getUserCategoryDescriptions() {
        return userCategoryDescriptions;
    }

    public void setUserCategoryDescriptions(ItemDescription[] userCategoryDescriptions) {
        this.userCategoryDescriptions = userCategoryDescriptions;
    }

    public ItemDescription[] getCustomUserProfileItemDescriptions() {
        return customUserProfileItemDescriptions;
    }

    public void setCustomUserProfileItemDescriptions(ItemDescription[] customUserProfileItemDescriptions) {
        this.customUserProfileItemDescriptions = customUserProfileItemDescriptions;
    }

    public ItemDescription[] getCustomWindowStateDescriptions() {
        return customWindowStateDescriptions;
    }

    public void setCustomWindowStateDescriptions(ItemDescription[] customWindowStateDescriptions) {
        this.customWindowStateDescriptions = customWindowStateDescriptions;
    }

    public ItemDescription[] getCustomModeDescriptions() {
        return customModeDescriptions;
    }

    public void setCustomModeDescriptions(ItemDescription[] customModeDescriptions) {
        this.customModeDescriptions = customModeDescriptions;
    }

    public CookieProtocol getRequiresInitCookie() {
        return requiresInitCookie;
    }

    public void setRequiresInitCookie(CookieProtocol requiresInitCookie) {
        this.requiresInitCookie = requiresInitCookie;
    }

    public ModelDescription getRegistrationPropertyDescription() {
        return registrationPropertyDescription;
    }

    public void setRegistrationPropertyDescription(ModelDescription registrationPropertyDescription) {
        this.registrationPropertyDescription = registrationPropertyDescription;
    }

    public String[] getLocales() {
        return locales;
    }

    public void setLocales(String[] locales) {
        this.locales = locales;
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
