/*
 * Enumerates predefined object types, each backed by an ObjectType that is resolved while the enum
 * class initializes. The constructor asks ObjectTypeRegistry for a type with the given code: it
 * reuses a match that has the same name, builds a new ResourceType when there is none, and fails
 * on a name clash. getType returns that backing instance. getTypes gathers the backing instances
 * of all constants into one shared set, which works because class initialization runs every
 * constructor before any static method is called.
 */
package com.ibm.portal;

import com.ibm.wps.util.ObjectTypeRegistry;

import java.util.Collection;
import java.util.HashSet;

public enum ObjectTypeConstants {

    /**
     * The int passed to each constant is its own code and is not Java's ordinal(), which counts
     * declaration position; reordering the constants changes ordinal() but not these codes.
     */
    VIRTUAL(0, "VIRTUAL"),
    WEB_MODULE(1, "WEB_MODULE"),
    PORTLET_APPLICATION_DEFINITION(2, "PORTLET_APPLICATION_DEFINITION"),
    PORTLET_DEFINITION(3, "PORTLET_DEFINITION"),
    PORTLET_GROUP(4, "PORTLET_GROUP"),
    PORTLET_ENTITY(5, "PORTLET_ENTITY"),
    CONTENT_NODE(6, "CONTENT_NODE"),
    NAVIGATION_NODE(7, "NAVIGATION_NODE"),
    USER_GROUP(8, "USER_GROUP"),
    USER(9, "USER"),
    COMMUNITY(10, "COMMUNITY"),
    CATALOG_SEGMENT(11, "CATALOG_SEGMENT"),
    URL_MAPPING_CONTEXT(12, "URL_MAPPING_CONTEXT"),
    UDDI_REGISTRY(13, "UDDI_REGISTRY"),
    VAULT_SEGMENT(14, "VAULT_SEGMENT"),
    VAULT_SLOT(15, "VAULT_SLOT"),
    CATEGORY(16, "CATEGORY"),
    WSRP_CLIENT_PORTAL(17, "WSRP_CLIENT_PORTAL"),
    /**
     * Code 18 is unused, so from here on the codes run ahead of position: THEME is at position 18
     * but passes 19.
     */
    THEME(19, "THEME"),
    SKIN(20, "SKIN"),
    MARKUP(21, "MARKUP"),
    CLIENT(22, "CLIENT"),
    PROTECTED_RESOURCE_INFO(23, "PROTECTED_RESOURCE_INFO"),
    ACTION_SET(24, "ACTION_SET"),
    ROLE_INSTANCE(25, "ROLE_INSTANCE"),
    EVENT_HANDLER(27, "EVENT_HANDLER"),
    CACHE(28, "CACHE"),
    PORTLET_APPLICATION_ENTITY(29, "PORTLET_APPLICATION_ENTITY"),
    PORTAL_URL(30, "PORTAL_URL"),
    SERVLET_DEFINITION(31, "SERVLET_DEFINITION"),
    PORTLET_WIRE(32, "PORTLET_WIRE"),
    UNSPECIFIED(33, "UNSPECIFIED"),
    WSRP_PRODUCER(34, "WSRP_PRODUCER"),
    ACTION(35, "ACTION"),
    RESOURCE_TYPE(36, "RESOURCE_TYPE"),
    TRANSFORMATION_ENTITY(37, "TRANSFORMATION_ENTITY"),
    TRANSFORMATION_DEFINITION(38, "TRANSFORMATION_DEFINITION"),
    TRANSFORMATION_APPLICATION_DEFINITION(39, "TRANSFORMATION_APPLICATION_DEFINITION"),
    VIRTUAL_PORTAL_DEFINITION(40, "VIRTUAL_PORTAL_DEFINITION"),
    PSE_COLLECTION(41, "PSE_COLLECTION"),
    PSE_CATEGORY(42, "PSE_CATEGORY"),
    PSE_SOURCE(43, "PSE_SOURCE"),
    APPLICATION_ROLE(44, "APPLICATION_ROLE"),
    ACTION_ASSOCIATION(45, "ACTION_ASSOCIATION"),
    TEMPLATE(46, "TEMPLATE"),
    APPLICATION_ENTITY(47, "APPLICATION_ENTITY"),
    POLICY(48, "POLICY"),
    TEMPLATE_FOLDER(49, "TEMPLATE_FOLDER"),
    LANGUAGE(50, "LANGUAGE"),
    POLICY_ROOT(52, "POLICY_ROOT"),
    SERVER_INFO(53, "SERVER_INFO"),
    APPLICATION_BUSINESS_COMPONENT(54, "APPLICATION_BUSINESS_COMPONENT"),
    APPLICATION_FOLDER(55, "APPLICATION_FOLDER"),
    DOMAIN_ROLE(56, "DOMAIN_ROLE"),
    AUTHENTICATION_LEVEL(57, "AUTHENTICATION_LEVEL"),
    AUTHENTICATION_LEVEL_INFO(58, "AUTHENTICATION_LEVEL_INFO"),
    WORKFLOW_DEFINITION(59, "WORKFLOW_DEFINITION"),
    WORKFLOW_DATA(60, "WORKFLOW_DATA"),
    CONTACT_MEMBER(61, "CONTACT_MEMBER"),
    CONTACT_GROUP(62, "CONTACT_GROUP"),
    PUBLIC_RENDER_PARAMETER(63, "PUBLIC_RENDER_PARAMETER"),
    TASK_PAGE_MAPPING(64, "TASK_PAGE_MAPPING"),
    APPLICATION_FAVORITE(65, "APPLICATION_FAVORITE"),
    RESTORE_POINT(66, "RESTORE_POINT"),
    TASK(67, "TASK"),
    APPLICATION_PARAMETER(68, "APPLICATION_PARAMETER"),
    APPLICATION_PARAMETER_VARIABLE_WIRE(69, "APPLICATION_PARAMETER_VARIABLE_WIRE"),
    APPLICATION_PARAMETER_METADATA_WIRE(70, "APPLICATION_PARAMETER_METADATA_WIRE"),
    BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE(71, "BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE"),
    BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE(72, "BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE"),
    BUSINESS_COMPONENT_VARIABLE(73, "BUSINESS_COMPONENT_VARIABLE"),
    DEPENDENT_PROTECTED_RESOURCE_INFO(74, "DEPENDENT_PROTECTED_RESOURCE_INFO"),
    URI(75, "URI"),
    URI_SCHEME(76, "URI_SCHEME"),
    MI_CATALOG(77, "MI_CATALOG"),
    MI_CATEGORY(78, "MI_CATEGORY"),
    MI_CATALOG_ENTRY(79, "MI_CATALOG_ENTRY"),
    MI_WIDGET(80, "MI_WIDGET"),
    CONTENT_MAPPING(81, "CONTENT_MAPPING"),
    SEARCH_REG(82, "SEARCH_REG"),
    APPLICATION_PARAMETER_BCMETADATA_WIRE(83, "APPLICATION_PARAMETER_BCMETADATA_WIRE"),
    PAGE_LAYOUT_TEMPLATE(84, "PAGE_LAYOUT_TEMPLATE"),
    DEVICE_CLASS(86, "DEVICE_CLASS"),

    /**
     * From here the codes jump into separate blocks starting at 101, 201, 301 and upward, so the
     * values are sparse with wide gaps.
     */
    WPCP_PROJECT(101, "WPCP_PROJECT"),
    WPCP_RESOURCE_COLLECTION(102, "WPCP_RESOURCE_COLLECTION"),
    WPCP_DIRECTORY(103, "WPCP_DIRECTORY"),
    WPCP_RESOURCE(104, "WPCP_RESOURCE"),
    WPCP_EDITION(105, "WPCP_EDITION"),

    WCS_CATALOG(201, "WCS_CATALOG"),
    WCS_CATEGORY(202, "WCS_CATEGORY"),
    WCS_PRODUCT(203, "WCS_PRODUCT"),

    LWP_BC_NCS(301, "LWP_BC_NCS"),
    LWP_BC_MAILBOX(304, "LWP_BC_MAILBOX"),
    LWP_BC_CALENDAR(305, "LWP_BC_CALENDAR"),
    LWP_BC_ADDRESSBOOK(306, "LWP_BC_ADDRESSBOOK"),
    LWP_BC_DISCUSSION(307, "LWP_BC_DISCUSSION"),
    LWP_BC_DOCLIBRARY(308, "LWP_BC_DOCLIBRARY"),
    LWP_BC_WORKLIST(309, "LWP_BC_WORKLIST"),
    LWP_IC_CREDSTORE(310, "LWP_IC_CREDSTORE"),
    LWP_IC_SEARCHINDEX(311, "LWP_IC_SEARCHINDEX"),
    LWP_IC_TMPLCATALOG(312, "LWP_IC_TMPLCATALOG"),
    LWP_IC_TEMPLATE(313, "LWP_IC_TEMPLATE"),
    LWP_IC_ACCOUNT(314, "LWP_IC_ACCOUNT"),
    LWP_IC_PREFERENCE(315, "LWP_IC_PREFERENCE"),
    LWP_IC_POLICY(316, "LWP_IC_POLICY"),
    LWP_IC_COMMUNITY(317, "LWP_IC_COMMUNITY"),
    LWP_CLB_CTX(318, "LWP_CLB_CTX"),
    LWP_CLB_DMN_OBJ_CAT(319, "LWP_CLB_DMN_OBJ_CAT"),
    LWP_CLB_DMN_OBJ(320, "LWP_CLB_DMN_OBJ"),
    LWP_PROP_BROK_WB(321, "LWP_PROP_BROK_WB"),

    CP_CUSTOMRESOURCE(401, "CP_CUSTOMRESOURCE"),
    CP_RESOURCE_TAG(402, "CP_RESOURCE_TAG"),
    CP_RESOURCE_RATING(403, "CP_RESOURCE_RATING"),
    CP_CATEGORY(405, "CP_CATEGORY"),
    CP_FILTER_INSTANCE(410, "CP_FILTER_INSTANCE"),
    CP_FILTER_DATA(411, "CP_FILTER_DATA"),

    PCM_DIALOG(600, "PCM_DIALOG"),
    PCM_TRANSITION_ENDPOINT(601, "PCM_TRANSITION_ENDPOINT"),
    PCM_TRANSITION(602, "PCM_TRANSITION"),
    PCM_DIALOG_INSTANCE(603, "PCM_DIALOG_INSTANCE"),

    WCM_SITE(1000, "WCM_SITE"),
    WCM_SITE_AREA(1001, "WCM_SITE_AREA"),
    WCM_TAXONOMY(1002, "WCM_TAXONOMY"),
    WCM_CATEGORY(1003, "WCM_CATEGORY"),
    WCM_CONTENT(1004, "WCM_CONTENT"),
    WCM_COMPONENT(1005, "WCM_COMPONENT"),
    WCM_RENDERING_TEMPLATE(1006, "WCM_RENDERING_TEMPLATE"),
    WCM_SEARCH_RULE(1007, "WCM_SEARCH_RULE"),
    WCM_AUTHORING_TEMPLATE(1008, "WCM_AUTHORING_TEMPLATE"),
    WCM_WORKFLOW(1009, "WCM_WORKFLOW"),
    WCM_WORKFLOW_STAGE(1010, "WCM_WORKFLOW_STAGE"),
    WCM_WORKFLOW_ACTION(1011, "WCM_WORKFLOW_ACTION"),
    WCM_SYNDICATOR(1012, "WCM_SYNDICATOR"),
    WCM_SUBSCRIBER(1013, "WCM_SUBSCRIBER"),

    ICM_CONTENT(7003, "ICM_CONTENT");

    /**
     * Used only as the initial capacity of defaultTypes; nothing ties it to the number of
     * constants, and a HashSet grows past it when needed.
     */
    private static final int AMOUNT_OF_PREDEFINED_OBJECT_TYPES = 110;

    /**
     * Filled once by getTypes and returned to every caller. It is also the monitor that guards
     * that fill.
     */
    private static final Collection<ObjectType> defaultTypes = new HashSet<ObjectType>(AMOUNT_OF_PREDEFINED_OBJECT_TYPES);

    /*package*/ ObjectType instance = null;

    /**
     * the private constructor sets the instance field in accordance with the proper values of the constants.
     */
    private ObjectTypeConstants(final int ordinal, final String name) {
        // Runs once per constant during enum class initialization; a null result is treated as no
        // existing type for this code.
        ObjectType type = ObjectTypeRegistry.fromInt(ordinal);
        if (type == null) {
            // Built from the constant's own code and name pair, so THEME gets 19 and "THEME".
            type = new ResourceType(ordinal, name);
        } else if (!type.getName().equals(name)) {
            // A registered type with this code but another name is a conflict. An exception thrown
            // from an enum constructor aborts class initialization, so the first use of
            // ObjectTypeConstants fails with ExceptionInInitializerError and later uses fail with
            // NoClassDefFoundError.
            throw new IllegalArgumentException("The specified ordinal / name pair (" +
                ordinal + " / '" + name + "') is not valid, because an object " +
                "type with the same ordinal, but a different name ('" + type.getName() + "') already exists.");
        }
        // The backing instance is either the reused registry type or the newly built one, and it
        // is never null.
        this.instance = type;
    }

    public ObjectType getType() {
        return instance;
    }

    /**
     * Returns a Collection of all known and used ObjectType instances.
     * These are converted from the ObjectTypeConstants and hold in a Collection.
     */
    public static Collection<ObjectType> getTypes() {
        // Locking makes the emptiness check and the fill one atomic step, so concurrent first
        // callers do not both run the loop.
        synchronized (defaultTypes) {
            // An empty set means it is not filled yet; every constant adds a non-null instance, so
            // after the first call the set is non-empty and later calls skip the loop.
            if (defaultTypes.size() == 0) {
                for (int i = 0; i < values().length; ++i) {
                    // Each values() call returns a fresh array of all constants in declaration
                    // order; the HashSet keeps only one of any instances that are equal.
                    defaultTypes.add(values()[i].getType());
                }
            }
        }
        return defaultTypes;
    }

    @Override
    public String toString() {
        return super.toString() + "@" + ObjectTypeConstants.class.getName();
    }

}
