/*
 * Names of the tags and attributes in the composite application XML that both SAX handlers compare
 * against, matched by local name.
 */
package com.ibm.wps.app.internal.parsers;

public interface CompositeSAXEventHandlerConstants {
    /**
     * Its end tag causes the finished application to be registered with the CAI service.
     */
    String IBM_PORTAL_COMPOSITE_TAG = "ibm-portal-composite";

    String APP_INFO_TAG = "application-info";
    String NAME_ATTRIBUTE = "name";
    String VERSION_ATTRIBUTE = "version";
    String CATEGORY_ATTRIBUTE = "category";
    String GUID_ATTRIBUTE = "guid";
    String TITLE_TAG = "title";
    String DESCRIPTION_TAG = "description";
    String NLS_STRING_TAG = "nls-string";
    String LANG_ATTRIBUTE = "lang";

    String COMMUNITY_TAG = "community";
    String COMMUNITY_OWNER_TAG = "owner";
    String COMMUNITY_ROLE_TAG = "community-role";
    String COMMUNITY_ROLE_INITIAL_ATTRIBUTE = "initial";
    String COMPONENT_ROLE_REF_TAG = "component-role-ref";

    /**
     * Besides building the model, this tag drives the split that sends its object-data content to
     * a domain object handler.
     */
    String BUSINESS_COMPONENT_TAG = "business-component";
    /**
     * Its value passes through computeBCHandlerReference. For example, "portal:extreg/foo" becomes
     * "foo".
     */
    String HANDLER_REF_ATTRIBUTE = "handlerRef";
    String OBJECT_DATA_TAG = "object-data";

    String EXPORT_VAR_TAG = "export-var";
    String VALUE_REF_ATTRIBUTE = "value-ref";

    String IMPORT_VAR_TAG = "import-var";
    String SOURCE_OBJECT_REF_ATTRIBUTE = "source-object-ref";
    String SOURCE_VARIABLE_REF_ATTRIBUTE = "source-variable-ref";

    String COMPONENT_ROLE_TAG = "component-role";
    String ROLE_TYPE_TAG = "role-type";

    String PRINCIPAL_TAG = "principal";
    String ID_ATTRIBUTE = "id";
    String ID_TYPE_ATTRIBUTE = "idType";
    String DISPLAY_NAME_ATTRIBUTE = "displayName";

    String REF_ATTRIBUTE = "ref";
    String TYPE_ATTRIBUTE = "type";
    String COMPONENT_REF_ATTRIBUTE = "componentRef";
    String ROLE_REF_ATTRIBUTE = "roleRef";

    String META_DATA_TAG = "meta-data";
    String VALUE_TAG = "value";
    String PARAMETER_ID_ATTRIBUTE = "parameterId";
    /**
     * This attribute shares its text with VALUE_TAG, but the two are compared against attribute
     * names and element names, so they do not collide.
     */
    String VALUE_ATTRIBUTE = "value";
    String INSTANCE_URL_TAG = "instance-url";
    String SERVER_INSTANCE_URL_TAG = "server-instance-url";
}
