/* Stand-in for the OASIS WSRP 1.0 schema type PortletDescription (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class PortletDescription implements java.io.Serializable {
    private String portletHandle;
    private MarkupType[] markupTypes;
    private String groupID;
    private LocalizedString description;
    private LocalizedString shortTitle;
    private LocalizedString title;
    private LocalizedString displayName;
    /**
     * The WSRP 1.0 PortletDescription also has userCategories and userProfileItems after keywords;
     * this stub has neither field and no accessors for them.
     */
    private LocalizedString[] keywords;
    private Boolean usesMethodGet;
    private Boolean defaultMarkupSecure;
    private Boolean onlySecure;
    private Boolean userContextStoredInSession;
    private Boolean templatesStoredInSession;
    private Boolean hasUserSpecificState;
    private Boolean doesUrlTemplateProcessing;
    private Extension[] extensions;

    public PortletDescription() {
    }

    public String getPortletHandle() {
        return portletHandle;
    }

    public void setPortletHandle(String portletHandle) {
        this.portletHandle = portletHandle;
    }

    public MarkupType[] getMarkupTypes() {
        return markupTypes;
    }

    public void setMarkupTypes(MarkupType[] markupTypes) {
        this.markupTypes = markupTypes;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public LocalizedString getDescription() {
        return description;
    }

    public void setDescription(LocalizedString description) {
        this.description = description;
    }

    public LocalizedString getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(LocalizedString shortTitle) {
        this.shortTitle = shortTitle;
    }

    public LocalizedString getTitle() {
        return title;
    }

    public void setTitle(LocalizedString title) {
        this.title = title;
    }

    public LocalizedString getDisplayName() {
        return displayName;
    }

    public void setDisplayName(LocalizedString displayName) {
        this.displayName = displayName;
    }

    public LocalizedString[] getKeywords() {
        return keywords;
    }

    public LocalizedString getKeywords(int i) {
        return keywords[i];
    }

    public void setKeywords(LocalizedString[] keywords) {
        this.keywords = keywords;
    }

    public Boolean getUsesMethodGet() {
        return usesMethodGet;
    }

    public void setUsesMethodGet(Boolean usesMethodGet) {
        this.usesMethodGet = usesMethodGet;
    }

    public Boolean getDefaultMarkupSecure() {
        return defaultMarkupSecure;
    }

    public void setDefaultMarkupSecure(Boolean defaultMarkupSecure) {
        this.defaultMarkupSecure = defaultMarkupSecure;
    }

    public Boolean getOnlySecure() {
        return onlySecure;
    }

    public void setOnlySecure(Boolean onlySecure) {
        this.onlySecure = onlySecure;
    }

    public Boolean getUserContextStoredInSession() {
        return userContextStoredInSession;
    }

    public void setUserContextStoredInSession(Boolean userContextStoredInSession) {
        this.userContextStoredInSession = userContextStoredInSession;
    }

    public Boolean getTemplatesStoredInSession() {
        return templatesStoredInSession;
    }

    public void setTemplatesStoredInSession(Boolean templatesStoredInSession) {
        this.templatesStoredInSession = templatesStoredInSession;
    }

    public Boolean getHasUserSpecificState() {
        return hasUserSpecificState;
    }

    public void setHasUserSpecificState(Boolean hasUserSpecificState) {
        this.hasUserSpecificState = hasUserSpecificState;
    }

    public Boolean getDoesUrlTemplateProcessing() {
        return doesUrlTemplateProcessing;
    }

    public void setDoesUrlTemplateProcessing(Boolean doesUrlTemplateProcessing) {
        this.doesUrlTemplateProcessing = doesUrlTemplateProcessing;
    }

    public Extension[] getExtensions() {
        return extensions;
    }

    public void setExtensions(Extension[] extensions) {
        this.extensions = extensions;
    }
}
