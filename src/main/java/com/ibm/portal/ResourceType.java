/*
 * Defines a fixed but extensible set of resource kinds as shared instances, each pairing an
 * integer ordinal with a name, and keeps them findable through ObjectTypeRegistry. The public
 * constructor registers every instance it builds. The static constants below are created in
 * declaration order when the class initializes, so the registry already holds them when fromInt or
 * fromString runs. Identity across serialization rests on the ordinal alone: the name is
 * transient, and readResolve swaps a deserialized copy for the registered object with the same
 * ordinal, throwing if there is none. Equality and hashing also follow the ordinal, and several
 * private arrays group subsets of the constants behind static getters.
 */
package com.ibm.portal;

public final class ResourceType implements java.io.Serializable, ObjectType
{
    // COPYRIGHT
    private static final String COPYRIGHT 
        = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
          
    /**
     * Fixed serialization stream identifier. Changing it makes streams written with the old value
     * fail to deserialize with InvalidClassException. Keep it unchanged while the serialized form
     * stays the same, which is only intValue because name is transient.
     */
    private static final long serialVersionUID = -8352464422536045875L;

    /**
     * Class-wide logger, used only by readResolve to dump the registry contents when a
     * deserialized ordinal has no registered type. It is declared before the constants, so it is
     * initialized before any of them are constructed.
     */
    private static final com.ibm.wps.logging.Logger logger =
        com.ibm.wps.logging.LogManager.getLogManager().getLogger(ResourceType.class);

    /**
     * Display and lookup name. It is transient, so it is not written when an instance is
     * serialized, and a freshly read copy has a null name. readResolve then replaces that copy
     * with the registered instance, which carries the name set by the public constructor.
     */
    private transient String name;
    /**
     * Ordinal that identifies the type everywhere: it is the registry key, the value equals
     * compares, the hash code, and the only state kept across serialization. The -1 default
     * remains only when the public constructor did not run; each predefined constant overwrites
     * it.
     */
    private int intValue = -1;

    // Purpose: Finds the object by its ordinal value
    public static ResourceType fromInt(int p_Key)
    {
        // Looks the ordinal up in the shared ObjectTypeRegistry and casts the result. Because this
        // is a static call on ResourceType, the class is initialized first, so every constant
        // below has already registered itself. A null from the registry passes through the cast as
        // null. If the registry holds an ObjectType of another class under that key, the cast
        // throws ClassCastException.
        return (ResourceType) com.ibm.wps.util.ObjectTypeRegistry.fromInt(p_Key);
    }
    // Purpose: Finds the object by name
    public static ResourceType fromString(String p_name)
    {
        // Same lookup as fromInt but keyed by name, which is the string passed to the public
        // constructor, for example "THEME" for THEME. Class initialization again runs before the
        // call, so the predefined names are registered. A null result is returned as null, and an
        // entry of another ObjectType class under that name makes the cast throw
        // ClassCastException.
        return (ResourceType)com.ibm.wps.util.ObjectTypeRegistry.fromString(p_name);
    }
    // Purpose: returns the ordinal value
    public int intValue()
    {
        // Returns the ordinal fixed at construction, for example 19 for THEME. It is the same
        // value getOrdinalValue and hashCode return.
        return intValue;
    }
    // Purpose: Defined by ObjectType
    public int getOrdinalValue ()
    {
        // Same value as intValue(). This is the accessor equals reads from the other object, so
        // any ObjectType reporting the same ordinal compares equal to this one.
        return intValue;
    }
        
    private ResourceType()
    {
        this.name = UNSPECIFIED_NAME;
    }
    // Purpose: Creates a new object of that type and registers it
    public ResourceType(int intValue, String name)
    {
        // Each predefined constant below uses a distinct ordinal. fromInt, equals, hashCode and
        // readResolve all key on the ordinal alone, so a new constant needs a number not already
        // used in this class.
        this.intValue = intValue;
        this.name = name;
        // Registration comes last so the registry receives this with both fields already set. It
        // runs once per constructor call, which includes once for each predefined constant while
        // the class initializes.
        com.ibm.wps.util.ObjectTypeRegistry.register(this);
    }

    public String toString ()
    {
       // Returns the bare name without the ordinal, for example "PORTLET_WIRE" for PORTLET_WIRE.
       // It is the same string getName returns and fromString looks up.
       return this.name;
    }
   
    // Defined by ObjectType
    public String getName()
    {
        // Returns the name given to the public constructor, which is also the key fromString
        // resolves through the registry.
        return this.name;
    }

    public boolean equals(Object other)
    {
        // Identity is checked first, so comparing an instance with itself never reaches the
        // ordinal read.
        boolean result = this == other;
        // Otherwise any ObjectType, not only a ResourceType, counts as equal when its ordinal
        // matches. For example, THEME (19) equals any other ObjectType whose getOrdinalValue
        // returns 19. A null argument or one that is not an ObjectType fails the instanceof test
        // and yields false.
        if ( !result && other instanceof ObjectType)
            result = ((ObjectType) other).getOrdinalValue() == this.intValue;
        return result;
    }

    public int hashCode ()
    {
        // Hashes by ordinal, so ResourceType instances that are equal by ordinal land in the same
        // hash bucket; for example, THEME hashes to 19.
        return this.intValue;
    }
     
    private Object readResolve() throws java.io.ObjectStreamException
    {
        // Java serialization calls this right after an instance is read. The copy carries only
        // intValue, so the ordinal fetches the registered object, whose name is set. Returning
        // that object in place of the copy lets deserialized values compare with == against the
        // static constants.
        ObjectType result =  com.ibm.wps.util.ObjectTypeRegistry.fromInt(this.intValue);
        // No registered type for this ordinal means the stream cannot be mapped to a known
        // instance. The method therefore ends by throwing InvalidObjectException, after optionally
        // logging the known types.
        if (result == null) { 
          // The diagnostic table is built only when the logger reports level 111 enabled, so
          // walking the registry costs nothing when the text would not be written.
          if (logger.isLogging(111)) {
            StringBuffer buffer = null;
            // Fetches every registered ObjectType, which may include types of other classes, to
            // show which keys were known when the lookup failed.
            java.util.Collection allObjectTypes = com.ibm.wps.util.ObjectTypeRegistry.getAllObjectTypes();
            // Null and empty collections are treated alike and produce a single-line message
            // instead of the table.
            if ((allObjectTypes == null) || (allObjectTypes.size() == 0))
            {
               // A one-line notice stands in for the table when the registry has nothing to list.
               buffer = new StringBuffer("NO OBJECT TYPES DEFINED!");
            }
            else
            {
               // Create table of defined object types
               java.util.Iterator defTypesIterator;
               // Sizes the buffer at about 20 characters per type to limit regrowth. StringBuffer
               // grows by itself when a row is longer, so the estimate affects only performance.
               buffer = new StringBuffer(allObjectTypes.size() * 20);
               // The title, column headings and separator line come first, followed by one
               // tab-separated row per type.
               buffer.append("Defined object types:\n");
               buffer.append("Key\tObject type name\n");
               buffer.append("--------------------------------------------------------\n");
               defTypesIterator = allObjectTypes.iterator();
               while (defTypesIterator.hasNext())
               {
                  // The cast assumes every registry element is an ObjectType. Any other element
                  // would make it throw ClassCastException, which would then leave the method in
                  // place of the InvalidObjectException below.
                  com.ibm.portal.ObjectType curType = (com.ibm.portal.ObjectType)defTypesIterator.next();
                  // The ordinal is boxed so it appends as decimal text. Registered VIRTUAL and
                  // WEB_MODULE would produce rows such as 0, a tab, VIRTUAL and 1, a tab,
                  // WEB_MODULE.
                  Integer curKey = new Integer(curType.getOrdinalValue());
                  String curName = curType.getName();
                  // Each row is ordinal, tab, name, newline. A null name appends the text "null".
                  buffer.append(curKey).append('\t').append(curName).append('\n');
               }
            }
            // Writes the assembled text, either the table or the no-types notice, at the same
            // level 111 checked above, tagged with "readResolve" as the method name.
            logger.text (111, "readResolve", buffer.toString() );
          }
          // Unknown or Illegal state => We should never come here!!!
          throw new java.io.InvalidObjectException( "ObjectType: Invalid ObjectType (Key: " + this.intValue + ")");
        }  
        // Reached only when the lookup succeeded, so every deserialized ResourceType handed on is
        // the registered object for its ordinal.
        return result;
    }

    // Defined ObjectTypes in the core
    private static final String UNSPECIFIED_NAME                           = "UNSPECIFIED";
    /**
     * These name strings are compile-time constants, so their values are inlined wherever they are
     * used. That is why UNSPECIFIED_NAME can be read by the private constructor above its
     * declaration. Each name becomes a constant's name below and the key fromString resolves.
     */
    private static final String VIRTUAL_NAME                               = "VIRTUAL";
    private static final String WEB_MODULE_NAME                            = "WEB_MODULE";
    private static final String PORTLET_APPLICATION_DEFINITION_NAME        = "PORTLET_APPLICATION_DEFINITION";
    private static final String PORTLET_DEFINITION_NAME                    = "PORTLET_DEFINITION";
    private static final String PORTLET_GROUP_NAME                         = "PORTLET_GROUP";
    private static final String PORTLET_ENTITY_NAME                        = "PORTLET_ENTITY";
    private static final String CONTENT_NODE_NAME                          = "CONTENT_NODE";
    private static final String NAVIGATION_NODE_NAME                       = "NAVIGATION_NODE";
    private static final String USER_GROUP_NAME                            = "USER_GROUP";
    private static final String USER_NAME                                  = "USER";
    private static final String COMMUNITY_NAME                             = "COMMUNITY";
    private static final String CATALOG_SEGMENT_NAME                       = "CATALOG_SEGMENT";
    private static final String URL_MAPPING_CONTEXT_NAME                   = "URL_MAPPING_CONTEXT";
    private static final String UDDI_REGISTRY_NAME                         = "UDDI_REGISTRY";
    private static final String VAULT_SEGMENT_NAME                         = "VAULT_SEGMENT";
    private static final String VAULT_SLOT_NAME                            = "VAULT_SLOT";
    private static final String CATEGORY_NAME                              = "CATEGORY";
    private static final String WSRP_CLIENT_PORTAL_NAME                    = "WSRP_CLIENT_PORTAL";
    private static final String URL_MAPPING_NAME                           = "URL_MAPPING";
    private static final String THEME_NAME                                 = "THEME";
    private static final String SKIN_NAME                                  = "SKIN";
    private static final String MARKUP_NAME                                = "MARKUP";
    private static final String CLIENT_NAME                                = "CLIENT";
    private static final String PROTECTED_RESOURCE_INFO_NAME               = "PROTECTED_RESOURCE_INFO";
    private static final String ACTION_SET_NAME                            = "ACTION_SET";
    private static final String ROLE_INSTANCE_NAME                         = "ROLE_INSTANCE";
    private static final String NODE_DESCRIPTOR_NAME                       = "NODE_DESCRIPTOR";
    private static final String EVENT_HANDLER_NAME                         = "EVENT_HANDLER";
    private static final String CACHE_NAME                                 = "CACHE";
    private static final String PORTLET_APPLICATION_ENTITY_NAME            = "PORTLET_APPLICATION_ENTITY";
    private static final String PORTAL_URL_NAME                            = "PORTAL_URL";
    private static final String SERVLET_DEFINITION_NAME                    = "SERVLET_DEFINITION";
    private static final String PORTLET_WIRE_NAME                          = "PORTLET_WIRE";
    private static final String WSRP_PRODUCER_NAME                         = "WSRP_PRODUCER";
    private static final String ACTION_NAME                                = "ACTION";
    private static final String RESOURCE_TYPE_NAME                         = "RESOURCE_TYPE";
    private static final String TRANSFORMATION_ENTITY_NAME                 = "TRANSFORMATION_ENTITY";
    private static final String TRANSFORMATION_DEFINITION_NAME             = "TRANSFORMATION_DEFINITION";
    private static final String TRANSFORMATION_APPLICATION_DEFINITION_NAME = "TRANSFORMATION_APPLICATION_DEFINITION";
    private static final String VIRTUAL_PORTAL_DEFINITION_NAME             = "VIRTUAL_PORTAL_DEFINITION";
    private static final String PSE_COLLECTION_NAME                        = "PSE_COLLECTION";
    private static final String PSE_CATEGORY_NAME                          = "PSE_CATEGORY";
    private static final String PSE_SOURCE_NAME                            = "PSE_SOURCE";
    private static final String APPLICATION_ROLE_NAME                      = "APPLICATION_ROLE";
    private static final String DOMAIN_ROLE_NAME                           = "DOMAIN_ROLE";
    private static final String ACTION_ASSOCIATION_NAME                    = "ACTION_ASSOCIATION";
    private static final String TEMPLATE_NAME 						      = "TEMPLATE";
    private static final String APPLICATION_ENTITY_NAME                    = "APPLICATION_ENTITY";
    private static final String TEMPLATE_FOLDER_NAME                       = "TEMPLATE_FOLDER";
    private static final String LANGUAGE_NAME							  = "LANGUAGE";
    private static final String POLICY_NAME						          = "POLICY";
    private static final String POLICY_ROOT_NAME						      = "POLICY_ROOT";
    private static final String SERVER_INFO_NAME             			  = "SERVER_INFO";
    private static final String ICM_CONTENT_NAME                           = "ICM_CONTENT";
    private static final String APPLICATION_BUSINESS_COMPONENT_NAME        = "APPLICATION_BUSINESS_COMPONENT";
    private static final String APPLICATION_FOLDER_NAME                    = "APPLICATION_FOLDER";
    private static final String AUTHENTICATION_LEVEL_NAME                  = "AUTHENTICATION_LEVEL";
    private static final String AUTHENTICATION_LEVEL_INFO_NAME             = "AUTHENTICATION_LEVEL_INFO";
    private static final String WORKFLOW_DEFINITION_NAME                   = "WORKFLOW_DEFINITION";
    private static final String WORKFLOW_DATA_NAME                         = "WORKFLOW_DATA";
    private static final String CONTACT_MEMBER_NAME                        = "CONTACT_MEMBER";
    private static final String CONTACT_GROUP_NAME                         = "CONTACT_GROUP";
    private static final String PUBLIC_RENDER_PARAMETER_NAME               = "PUBLIC_RENDER_PARAMETER";
    private static final String TASK_PAGE_MAPPING_NAME               = "TASK_PAGE_MAPPING";
    private static final String APPLICATION_FAVORITE_NAME                  = "APPLICATION_FAVORITE";
    private static final String RESTORE_POINT_NAME                         = "RESTORE_POINT";
    private static final String TASK_NAME                                  = "TASK";
    private static final String APPLICATION_PARAMETER_NAME                 = "APPLICATION_PARAMETER";
    private static final String APPLICATION_PARAMETER_VARIABLE_WIRE_NAME   = "APPLICATION_PARAMETER_VARIABLE_WIRE";
    private static final String APPLICATION_PARAMETER_METADATA_WIRE_NAME   = "APPLICATION_PARAMETER_METADATA_WIRE";
    private static final String BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE_NAME   
                                                                          = "BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE";
    private static final String BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE_NAME   
                                                                          = "BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE";
    private static final String BUSINESS_COMPONENT_VARIABLE_NAME           = "BUSINESS_COMPONENT_VARIABLE";
    private static final String DEPENDENT_PROTECTED_RESOURCE_INFO_NAME     = "DEPENDENT_PROTECTED_RESOURCE_INFO";
    private static final String URI_NAME                                   = "URI";
    private static final String URI_SCHEME_NAME                            = "URI_SCHEME";
    private static final String PAGE_LAYOUT_TEMPLATE_NAME                  = "PAGE_LAYOUT_TEMPLATE";
    /**
    * ResourceType for HAT-based portlets.
    */
    private static final String WPCP_PROJECT_NAME                  = "WPCP_PROJECT";
    /**
    * ResourceType for a collection of HAT-based portlets
    */
    private static final String WPCP_RESOURCE_COLLECTION_NAME                                   = "WPCP_RESOURCE_COLLECTION";
    /**
    * ResourceType for a directory
    */
    private static final String WPCP_DIRECTORY_NAME                                   = "WPCP_DIRECTORY";
    /**
    * ResourceType for an HAT-based Portlet Component
    */
    private static final String WPCP_RESOURCE_NAME                                   = "WPCP_RESOURCE";
    /**
    * ResourceType for an EAR file containing HAT-based portlets
    */
    private static final String WPCP_EDITION_NAME                                   = "WPCP_EDITION";
    /**
    * Resource Type for a catalog in WCS
    */
    private static final String WCS_CATALOG_NAME                   = "WCS_CATALOG";
    /**
    * Resource Type for a catalog category in WCS
    */
    private static final String WCS_CATEGORY_NAME                   = "WCS_CATEGORY";
    /**
    * Resource Type for a catalog product in WCS
    */
    private static final String WCS_PRODUCT_NAME                   = "WCS_PRODUCT";

    // For accessing LWP resources. 
    private static final String LWP_BC_NCS_NAME        = "LWP_BC_NCS";
    private static final String LWP_BC_MAILBOX_NAME    = "LWP_BC_MAILBOX";
    private static final String LWP_BC_CALENDAR_NAME   = "LWP_BC_CALENDAR";
    private static final String LWP_BC_ADDRESSBOOK_NAME= "LWP_BC_ADDRESSBOOK";
    private static final String LWP_BC_DISCUSSION_NAME = "LWP_BC_DISCUSSION";
    private static final String LWP_BC_DOCLIBRARY_NAME = "LWP_BC_DOCLIBRARY";
    private static final String LWP_BC_WORKLIST_NAME   = "LWP_BC_WORKLIST";
    private static final String LWP_IC_CREDSTORE_NAME  = "LWP_IC_CREDSTORE";
    private static final String LWP_IC_SEARCHINDEX_NAME= "LWP_IC_SEARCHINDEX";
    private static final String LWP_IC_TMPLCATALOG_NAME= "LWP_IC_TMPLCATALOG";
    private static final String LWP_IC_TEMPLATE_NAME   = "LWP_IC_TEMPLATE";
    private static final String LWP_IC_ACCOUNT_NAME    = "LWP_IC_ACCOUNT";
    private static final String LWP_IC_PREFERENCE_NAME = "LWP_IC_PREFERENCE";
    private static final String LWP_IC_POLICY_NAME     = "LWP_IC_POLICY";
    private static final String LWP_IC_COMMUNITY_NAME  = "LWP_IC_COMMUNITY";
    private static final String LWP_CLB_CTX_NAME       = "LWP_CLB_CTX";      // Dir Integration community
    private static final String LWP_CLB_DMN_OBJ_CAT_NAME = "LWP_CLB_DMN_OBJ_CAT"; // Dir Integration user Categories
    private static final String LWP_CLB_DMN_OBJ_NAME   = "LWP_CLB_DMN_OBJ";        // Dir Integration user
    private static final String LWP_PROP_BROK_WB_NAME   = "LWP_PROP_BROK_WB";       // Properties Broker Workbook


    //Community portlet ResourceType
    private static final String CP_CUSTOMRESOURCE_NAME = "CP_CUSTOMRESOURCE";
    private static final String CP_RESOURCE_TAG_NAME = "CP_RESOURCE_TAG";
    private static final String CP_RESOURCE_RATING_NAME = "CP_RESOURCE_RATING";	
    private static final String CP_CATEGORY_NAME = "CP_CATEGORY";
    private static final String CP_FILTER_INSTANCE_NAME = "CP_FILTER_INSTANCE";
    private static final String CP_FILTER_DATA_NAME = "CP_FILTER_DATA";

    // pcm journaling resource types
    private static final String PCM_DIALOG_NAME					= "PCM_DIALOG";
    private static final String PCM_TRANSITION_ENDPOINT_NAME     = "PCM_TRANSITION_ENDPOINT";
    private static final String PCM_TRANSITION_NAME				= "PCM_TRANSITION";
    private static final String PCM_DIALOG_INSTANCE_NAME = "PCM_DIALOG_INSTANCE";
    
    // Predefined types
    public static final ResourceType VIRTUAL                                 = new ResourceType(0, VIRTUAL_NAME);
    /**
     * Static fields initialize in textual order, so the constants register one by one as written,
     * starting with VIRTUAL at 0. Core ordinals then run without a gap to 50, skip 51, and
     * continue at 52, with ICM_CONTENT set apart at 7003.
     */
    public static final ResourceType WEB_MODULE                              = new ResourceType(1, WEB_MODULE_NAME);
    public static final ResourceType PORTLET_APPLICATION_DEFINITION          = new ResourceType(2, PORTLET_APPLICATION_DEFINITION_NAME);
    public static final ResourceType PORTLET_DEFINITION                      = new ResourceType(3, PORTLET_DEFINITION_NAME);
    public static final ResourceType PORTLET_GROUP                           = new ResourceType(4, PORTLET_GROUP_NAME);
    public static final ResourceType PORTLET_ENTITY                          = new ResourceType(5, PORTLET_ENTITY_NAME);
    public static final ResourceType CONTENT_NODE                            = new ResourceType(6, CONTENT_NODE_NAME);
    public static final ResourceType NAVIGATION_NODE                         = new ResourceType(7, NAVIGATION_NODE_NAME);
    public static final ResourceType USER_GROUP                              = new ResourceType(8, USER_GROUP_NAME);
    public static final ResourceType USER                                    = new ResourceType(9, USER_NAME);
    public static final ResourceType COMMUNITY                               = new ResourceType(10, COMMUNITY_NAME);
    public static final ResourceType CATALOG_SEGMENT                         = new ResourceType(11, CATALOG_SEGMENT_NAME);
    public static final ResourceType URL_MAPPING_CONTEXT                     = new ResourceType(12, URL_MAPPING_CONTEXT_NAME);
    public static final ResourceType UDDI_REGISTRY                           = new ResourceType(13, UDDI_REGISTRY_NAME);
    public static final ResourceType VAULT_SEGMENT                           = new ResourceType(14, VAULT_SEGMENT_NAME);
    public static final ResourceType VAULT_SLOT                              = new ResourceType(15, VAULT_SLOT_NAME);
    public static final ResourceType CATEGORY                                = new ResourceType(16, CATEGORY_NAME);
    public static final ResourceType WSRP_CLIENT_PORTAL                      = new ResourceType(17, WSRP_CLIENT_PORTAL_NAME);
    public static final ResourceType URL_MAPPING                             = new ResourceType(18, URL_MAPPING_NAME);
    public static final ResourceType THEME                                   = new ResourceType(19, THEME_NAME);
    public static final ResourceType SKIN                                    = new ResourceType(20, SKIN_NAME);
    public static final ResourceType MARKUP                                  = new ResourceType(21, MARKUP_NAME);
    public static final ResourceType CLIENT                                  = new ResourceType(22, CLIENT_NAME);
    public static final ResourceType PROTECTED_RESOURCE_INFO                 = new ResourceType(23, PROTECTED_RESOURCE_INFO_NAME);
    public static final ResourceType ACTION_SET                              = new ResourceType(24, ACTION_SET_NAME);
    public static final ResourceType ROLE_INSTANCE                           = new ResourceType(25, ROLE_INSTANCE_NAME);
    public static final ResourceType NODE_DESCRIPTOR                         = new ResourceType(26, NODE_DESCRIPTOR_NAME);
    public static final ResourceType EVENT_HANDLER                           = new ResourceType(27, EVENT_HANDLER_NAME);
    public static final ResourceType CACHE                                   = new ResourceType(28, CACHE_NAME);
    public static final ResourceType PORTLET_APPLICATION_ENTITY              = new ResourceType(29, PORTLET_APPLICATION_ENTITY_NAME);
    public static final ResourceType PORTAL_URL                              = new ResourceType(30, PORTAL_URL_NAME);
    public static final ResourceType SERVLET_DEFINITION                      = new ResourceType(31, SERVLET_DEFINITION_NAME);
    public static final ResourceType PORTLET_WIRE                            = new ResourceType(32, PORTLET_WIRE_NAME);
    /**
     * UNSPECIFIED takes ordinal 33 inside the regular sequence. Its name is the same string the
     * private constructor assigns.
     */
    public static final ResourceType UNSPECIFIED                             = new ResourceType(33, UNSPECIFIED_NAME);
    public static final ResourceType WSRP_PRODUCER                           = new ResourceType(34, WSRP_PRODUCER_NAME);
    public static final ResourceType ACTION                                  = new ResourceType(35, ACTION_NAME);
    public static final ResourceType RESOURCE_TYPE                           = new ResourceType(36, RESOURCE_TYPE_NAME);
    public static final ResourceType TRANSFORMATION_ENTITY                   = new ResourceType(37, TRANSFORMATION_ENTITY_NAME);
    public static final ResourceType TRANSFORMATION_DEFINITION               = new ResourceType(38, TRANSFORMATION_DEFINITION_NAME);
    public static final ResourceType TRANSFORMATION_APPLICATION_DEFINITION   = new ResourceType(39, TRANSFORMATION_APPLICATION_DEFINITION_NAME);
    public static final ResourceType VIRTUAL_PORTAL_DEFINITION               = new ResourceType(40, VIRTUAL_PORTAL_DEFINITION_NAME);
    public static final ResourceType PSE_COLLECTION                          = new ResourceType(41, PSE_COLLECTION_NAME);
    public static final ResourceType PSE_CATEGORY                            = new ResourceType(42, PSE_CATEGORY_NAME);
    public static final ResourceType PSE_SOURCE                              = new ResourceType(43, PSE_SOURCE_NAME);
    public static final ResourceType APPLICATION_ROLE                        = new ResourceType(44, APPLICATION_ROLE_NAME);
    public static final ResourceType ACTION_ASSOCIATION                      = new ResourceType(45, ACTION_ASSOCIATION_NAME);
    public static final ResourceType TEMPLATE                                = new ResourceType(46, TEMPLATE_NAME);
    public static final ResourceType APPLICATION_ENTITY                      = new ResourceType(47, APPLICATION_ENTITY_NAME);
    public static final ResourceType POLICY                      			 = new ResourceType(48, POLICY_NAME);
    public static final ResourceType TEMPLATE_FOLDER                         = new ResourceType(49, TEMPLATE_FOLDER_NAME);
    public static final ResourceType LANGUAGE						                     = new ResourceType(50, LANGUAGE_NAME);
    /**
     * No constant in this class takes 51, so POLICY_ROOT continues the sequence at 52.
     */
    public static final ResourceType POLICY_ROOT                       		 = new ResourceType(52, POLICY_ROOT_NAME);
    public static final ResourceType SERVER_INFO                             = new ResourceType(53, SERVER_INFO_NAME);
    /**
     * ICM_CONTENT sits outside every numbered block at 7003. Its place in the source sets only its
     * registration order, not its ordinal.
     */
    public static final ResourceType ICM_CONTENT                             = new ResourceType(7003, ICM_CONTENT_NAME);
    public static final ResourceType APPLICATION_BUSINESS_COMPONENT          = new ResourceType(54, APPLICATION_BUSINESS_COMPONENT_NAME);
    public static final ResourceType APPLICATION_FOLDER                      = new ResourceType(55, APPLICATION_FOLDER_NAME);
    public static final ResourceType DOMAIN_ROLE                             = new ResourceType(56, DOMAIN_ROLE_NAME);
    public static final ResourceType AUTHENTICATION_LEVEL                    = new ResourceType(57, AUTHENTICATION_LEVEL_NAME);
    public static final ResourceType AUTHENTICATION_LEVEL_INFO               = new ResourceType(58, AUTHENTICATION_LEVEL_INFO_NAME);
    public static final ResourceType WORKFLOW_DEFINITION                     = new ResourceType(59, WORKFLOW_DEFINITION_NAME);
    public static final ResourceType WORKFLOW_DATA                           = new ResourceType(60, WORKFLOW_DATA_NAME);
    public static final ResourceType CONTACT_MEMBER                          = new ResourceType(61, CONTACT_MEMBER_NAME);
    public static final ResourceType CONTACT_GROUP                           = new ResourceType(62, CONTACT_GROUP_NAME);
    public static final ResourceType PUBLIC_RENDER_PARAMETER                 = new ResourceType(63, PUBLIC_RENDER_PARAMETER_NAME);
    public static final ResourceType TASK_PAGE_MAPPING                       = new ResourceType(64, TASK_PAGE_MAPPING_NAME);
    public static final ResourceType APPLICATION_FAVORITE                    = new ResourceType(65, APPLICATION_FAVORITE_NAME);
    public static final ResourceType RESTORE_POINT                           = new ResourceType(66, RESTORE_POINT_NAME);
    public static final ResourceType TASK                                    = new ResourceType(67, TASK_NAME);
    public static final ResourceType APPLICATION_PARAMETER                   = new ResourceType(68, APPLICATION_PARAMETER_NAME);
    public static final ResourceType APPLICATION_PARAMETER_VARIABLE_WIRE     = new ResourceType(69, APPLICATION_PARAMETER_VARIABLE_WIRE_NAME);
    public static final ResourceType APPLICATION_PARAMETER_METADATA_WIRE     = new ResourceType(70, APPLICATION_PARAMETER_METADATA_WIRE_NAME);
    public static final ResourceType BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE   
                                                                             = new ResourceType(71, BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE_NAME);
    public static final ResourceType BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE   
                                                                             = new ResourceType(72, BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE_NAME);
    public static final ResourceType BUSINESS_COMPONENT_VARIABLE             = new ResourceType(73, BUSINESS_COMPONENT_VARIABLE_NAME);
    public static final ResourceType DEPENDENT_PROTECTED_RESOURCE_INFO       = new ResourceType(74, DEPENDENT_PROTECTED_RESOURCE_INFO_NAME);
    public static final ResourceType URI                                     = new ResourceType(75, URI_NAME);
    public static final ResourceType URI_SCHEME                              = new ResourceType(76, URI_SCHEME_NAME);
    /**
     * PAGE_LAYOUT_TEMPLATE uses 84, so ordinals 77 to 83 have no constant declared in this class.
     */
    public static final ResourceType PAGE_LAYOUT_TEMPLATE                    = new ResourceType(84, PAGE_LAYOUT_TEMPLATE_NAME);

    // create types for HAT
    public static final ResourceType WPCP_PROJECT                   = new ResourceType(101, WPCP_PROJECT_NAME);
    /**
     * The WPCP_ block runs from 101 to 105. All five constants also appear in PROTECTED_WPCP_TYPES
     * below, though in a different order.
     */
    public static final ResourceType WPCP_RESOURCE_COLLECTION       = new ResourceType(102, WPCP_RESOURCE_COLLECTION_NAME);
    public static final ResourceType WPCP_DIRECTORY                 = new ResourceType(103, WPCP_DIRECTORY_NAME);
    public static final ResourceType WPCP_RESOURCE                  = new ResourceType(104, WPCP_RESOURCE_NAME);
    public static final ResourceType WPCP_EDITION                   = new ResourceType(105, WPCP_EDITION_NAME);

    // this constant defines Resource Type for WCS resources.
    public static final ResourceType WCS_CATALOG                   = new ResourceType(201, WCS_CATALOG_NAME);
    /**
     * The WCS_ block takes 201 to 203, and all three appear in PROTECTED_WCS_TYPES in the same
     * order.
     */
    public static final ResourceType WCS_CATEGORY                   = new ResourceType(202, WCS_CATEGORY_NAME);
    public static final ResourceType WCS_PRODUCT                   = new ResourceType(203, WCS_PRODUCT_NAME);

    // Defined types for LWP
    public static final ResourceType LWP_BC_NCS         = new ResourceType(301,LWP_BC_NCS_NAME);
    /**
     * In the LWP_ block, LWP_BC_NCS took 301 and numbering resumes at 304, so 302 and 303 have no
     * constant here. From 304 the block runs without gaps to 321.
     */
    public static final ResourceType LWP_BC_MAILBOX     = new ResourceType(304,LWP_BC_MAILBOX_NAME);
    public static final ResourceType LWP_BC_CALENDAR    = new ResourceType(305,LWP_BC_CALENDAR_NAME);
    public static final ResourceType LWP_BC_ADDRESSBOOK = new ResourceType(306,LWP_BC_ADDRESSBOOK_NAME);
    public static final ResourceType LWP_BC_DISCUSSION  = new ResourceType(307,LWP_BC_DISCUSSION_NAME);
    public static final ResourceType LWP_BC_DOCLIBRARY  = new ResourceType(308,LWP_BC_DOCLIBRARY_NAME);
    public static final ResourceType LWP_BC_WORKLIST    = new ResourceType(309,LWP_BC_WORKLIST_NAME);
    public static final ResourceType LWP_IC_CREDSTORE   = new ResourceType(310,LWP_IC_CREDSTORE_NAME);
    public static final ResourceType LWP_IC_SEARCHINDEX = new ResourceType(311,LWP_IC_SEARCHINDEX_NAME);
    public static final ResourceType LWP_IC_TMPLCATALOG = new ResourceType(312,LWP_IC_TMPLCATALOG_NAME);
    public static final ResourceType LWP_IC_TEMPLATE    = new ResourceType(313,LWP_IC_TEMPLATE_NAME);
    public static final ResourceType LWP_IC_ACCOUNT     = new ResourceType(314,LWP_IC_ACCOUNT_NAME);
    public static final ResourceType LWP_IC_PREFERENCE  = new ResourceType(315,LWP_IC_PREFERENCE_NAME);
    public static final ResourceType LWP_IC_POLICY      = new ResourceType(316,LWP_IC_POLICY_NAME);
    public static final ResourceType LWP_IC_COMMUNITY   = new ResourceType(317,LWP_IC_COMMUNITY_NAME);
    public static final ResourceType LWP_CLB_CTX        = new ResourceType(318,LWP_CLB_CTX_NAME);
    public static final ResourceType LWP_CLB_DMN_OBJ_CAT= new ResourceType(319,LWP_CLB_DMN_OBJ_CAT_NAME);
    public static final ResourceType LWP_CLB_DMN_OBJ    = new ResourceType(320,LWP_CLB_DMN_OBJ_NAME);
    public static final ResourceType LWP_PROP_BROK_WB   = new ResourceType(321,LWP_PROP_BROK_WB_NAME);
    
    /** Defined for tag and rating community portlets */
    public static final ResourceType CP_CUSTOMRESOURCE	        = new ResourceType(401, CP_CUSTOMRESOURCE_NAME);
    public static final ResourceType CP_RESOURCE_TAG	        = new ResourceType(402, CP_RESOURCE_TAG_NAME);
    public static final ResourceType CP_RESOURCE_RATING        = new ResourceType(403, CP_RESOURCE_RATING_NAME);
    /**
     * CP_CATEGORY takes 405, so 404 has no constant. The filter types below continue at 410 and
     * 411.
     */
    public static final ResourceType CP_CATEGORY               = new ResourceType(405, CP_CATEGORY_NAME);
    
    /** Defined for filter resources */
    public static final ResourceType CP_FILTER_INSTANCE        = new ResourceType(410, CP_FILTER_INSTANCE_NAME);	
    public static final ResourceType CP_FILTER_DATA            = new ResourceType(411, CP_FILTER_DATA_NAME);
    	
    //pcm journaling related resource types
    public static final ResourceType PCM_DIALOG					= new ResourceType(600, PCM_DIALOG_NAME);
    /**
     * The PCM_ block occupies 600 to 603. None of its four constants appear in PORTAL_TYPES or in
     * any of the protected arrays.
     */
    public static final ResourceType PCM_TRANSITION_ENDPOINT    = new ResourceType(601, PCM_TRANSITION_ENDPOINT_NAME);
    public static final ResourceType PCM_TRANSITION	            = new ResourceType(602, PCM_TRANSITION_NAME);
    public static final ResourceType PCM_DIALOG_INSTANCE		= new ResourceType(603, PCM_DIALOG_INSTANCE_NAME);

    /**
     * ResourceType for a Web Content Management site.
     */
    private static final String WCM_SITE_NAME                      = "WCM_SITE";

    /**
     * ResourceType for a Web Content Management site area.
     */
    private static final String WCM_SITE_AREA_NAME                 = "WCM_SITE_AREA";

    /**
     * ResourceType for a Web Content Management taxonomy.
     */
    private static final String WCM_TAXONOMY_NAME                  = "WCM_TAXONOMY";

    /**
     * ResourceType for a Web Content Management category.
     */
    private static final String WCM_CATEGORY_NAME                  = "WCM_CATEGORY";

    /**
     * ResourceType for a Web Content Management content.
     */
    private static final String WCM_CONTENT_NAME                   = "WCM_CONTENT";

    /**
     * ResourceType for a Web Content Management component.
     */
    private static final String WCM_COMPONENT_NAME                 = "WCM_COMPONENT";

    /**
     * ResourceType for a Web Content Management rendering template.
     */
    private static final String WCM_RENDERING_TEMPLATE_NAME        = "WCM_RENDERING_TEMPLATE";

    /**
     * ResourceType for a Web Content Management search rule.
     */
    private static final String WCM_SEARCH_RULE_NAME               = "WCM_SEARCH_RULE";

    /**
     * Extended modelling for content backend: ResourceType for a Web Content Management authoring template.
     */
    private static final String WCM_AUTHORING_TEMPLATE_NAME        = "WCM_AUTHORING_TEMPLATE";

    /**
     * Extended modelling for content backend: ResourceType for a Web Content Management workflow.
     */
    private static final String WCM_WORKFLOW_NAME                  = "WCM_WORKFLOW";

    /**
     * Extended modelling for content backend: ResourceType for a Web Content Management workflow stage.
     */
    private static final String WCM_WORKFLOW_STAGE_NAME            = "WCM_WORKFLOW_STAGE";

    /**
     * Extended modelling for content backend: ResourceType for a Web Content Management workflow action.
     */
    private static final String WCM_WORKFLOW_ACTION_NAME           = "WCM_WORKFLOW_ACTION";

    /**
     * Syndication enablement: ResourceType for a Web Content Management syndicator.
     */
    private static final String WCM_SYNDICATOR_NAME                = "WCM_SYNDICATOR";

    /**
     * Syndication enablement: ResourceType for a Web Content Management subscriber.
     */
    private static final String WCM_SUBSCRIBER_NAME                = "WCM_SUBSCRIBER";

    /**
     * The WCM_ constants are created after their names above and take 1000 to 1013 in declaration
     * order. All fourteen are listed in the same order in PROTECTED_WCM_TYPES.
     */
    public static final ResourceType WCM_SITE                     = new ResourceType(1000, WCM_SITE_NAME);
    public static final ResourceType WCM_SITE_AREA                = new ResourceType(1001, WCM_SITE_AREA_NAME);
    public static final ResourceType WCM_TAXONOMY                 = new ResourceType(1002, WCM_TAXONOMY_NAME);
    public static final ResourceType WCM_CATEGORY                 = new ResourceType(1003, WCM_CATEGORY_NAME);
    public static final ResourceType WCM_CONTENT                  = new ResourceType(1004, WCM_CONTENT_NAME);
    public static final ResourceType WCM_COMPONENT                = new ResourceType(1005, WCM_COMPONENT_NAME);
    public static final ResourceType WCM_RENDERING_TEMPLATE       = new ResourceType(1006, WCM_RENDERING_TEMPLATE_NAME);
    public static final ResourceType WCM_SEARCH_RULE              = new ResourceType(1007, WCM_SEARCH_RULE_NAME);
    public static final ResourceType WCM_AUTHORING_TEMPLATE       = new ResourceType(1008, WCM_AUTHORING_TEMPLATE_NAME);
    public static final ResourceType WCM_WORKFLOW                 = new ResourceType(1009, WCM_WORKFLOW_NAME);
    public static final ResourceType WCM_WORKFLOW_STAGE           = new ResourceType(1010, WCM_WORKFLOW_STAGE_NAME);
    public static final ResourceType WCM_WORKFLOW_ACTION          = new ResourceType(1011, WCM_WORKFLOW_ACTION_NAME);
    public static final ResourceType WCM_SYNDICATOR               = new ResourceType(1012, WCM_SYNDICATOR_NAME);
    public static final ResourceType WCM_SUBSCRIBER               = new ResourceType(1013, WCM_SUBSCRIBER_NAME);

    /**
     * Array of all Portal-defined default resource types
     */
    private static final ResourceType[] PORTAL_TYPES = {
        UNSPECIFIED,
        VIRTUAL,
        WEB_MODULE, 
        PORTLET_APPLICATION_DEFINITION, 
        PORTLET_DEFINITION, 
        PORTLET_GROUP, 
        PORTLET_ENTITY, 
        CONTENT_NODE, 
        NAVIGATION_NODE, 
        USER_GROUP, 
        USER, 
        COMMUNITY, 
        CATALOG_SEGMENT,
        URL_MAPPING_CONTEXT,
        UDDI_REGISTRY,
        VAULT_SEGMENT,
        VAULT_SLOT,
        CATEGORY,
        WSRP_CLIENT_PORTAL,
        URL_MAPPING,
        THEME,
        SKIN,
        MARKUP,
        CLIENT,
        PROTECTED_RESOURCE_INFO,
        ACTION_SET,
        ROLE_INSTANCE,
        EVENT_HANDLER,
        CACHE,
        PORTAL_URL,
        SERVLET_DEFINITION,
        PORTLET_WIRE,
        WSRP_PRODUCER,
        ACTION,
        RESOURCE_TYPE,
        TRANSFORMATION_ENTITY,
        TRANSFORMATION_DEFINITION,
        TRANSFORMATION_APPLICATION_DEFINITION,
        VIRTUAL_PORTAL_DEFINITION,
        PSE_COLLECTION, 
        PSE_CATEGORY,   
        PSE_SOURCE,
        APPLICATION_ROLE,
        DOMAIN_ROLE,
        ACTION_ASSOCIATION,
        TEMPLATE,
        TEMPLATE_FOLDER,
        APPLICATION_ENTITY,
        APPLICATION_FOLDER,
        POLICY,
        POLICY_ROOT,
        LANGUAGE,
        SERVER_INFO, 
        ICM_CONTENT,
        APPLICATION_BUSINESS_COMPONENT,
        AUTHENTICATION_LEVEL,
        AUTHENTICATION_LEVEL_INFO,
        WORKFLOW_DEFINITION,
        WORKFLOW_DATA,
        CONTACT_MEMBER,
        CONTACT_GROUP,
        PUBLIC_RENDER_PARAMETER,
        TASK_PAGE_MAPPING,
        APPLICATION_FAVORITE,
        RESTORE_POINT,
        TASK,
        APPLICATION_PARAMETER,
        APPLICATION_PARAMETER_VARIABLE_WIRE,
        APPLICATION_PARAMETER_METADATA_WIRE,
        BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE,
        BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE,
        BUSINESS_COMPONENT_VARIABLE,
        DEPENDENT_PROTECTED_RESOURCE_INFO,
        URI,
        URI_SCHEME,
        CP_RESOURCE_RATING,
        CP_RESOURCE_TAG,
        CP_CATEGORY,
        CP_FILTER_INSTANCE,
        CP_FILTER_DATA
    };

    /**
     * Default resource types for access control.
     * 
     * WARNING: THIS ARRAY MUST CONTAIN ONLY PROT RESOURCE TYPES
     */
    private static final ResourceType[] PROTECTED_PORTAL_TYPES = {
        CONTENT_NODE, 
        WEB_MODULE, 
        PORTLET_APPLICATION_DEFINITION, 
        PORTLET_DEFINITION, 
        PORTLET_ENTITY, 
        USER_GROUP, 
        URL_MAPPING_CONTEXT,
        VIRTUAL,
        WSRP_PRODUCER,
        APPLICATION_ROLE,
        TEMPLATE,
        TEMPLATE_FOLDER,
        APPLICATION_ENTITY,
        APPLICATION_FOLDER,
        POLICY,
        POLICY_ROOT
    };
    
    /**
     * Default resource types for HAT access control.
     * 
     * WARNING: THIS ARRAY MUST CONTAIN ONLY PROT RESOURCE TYPES
     */
    private static final ResourceType[] PROTECTED_WPCP_TYPES = {
        WPCP_PROJECT,
        WPCP_EDITION,
        WPCP_RESOURCE_COLLECTION,
        WPCP_DIRECTORY,
        WPCP_RESOURCE        
    };
    
    /**
     * Default resource types for WCM access control.
     * 
     * WARNING: THIS ARRAY MUST CONTAIN ONLY PROT RESOURCE TYPES
     */
    private static final ResourceType[] PROTECTED_WCM_TYPES = {
        WCM_SITE,
        WCM_SITE_AREA,
        WCM_TAXONOMY,
        WCM_CATEGORY,
        WCM_CONTENT,
        WCM_COMPONENT,
        WCM_RENDERING_TEMPLATE,
        WCM_SEARCH_RULE,
        WCM_AUTHORING_TEMPLATE,
        WCM_WORKFLOW,
        WCM_WORKFLOW_STAGE, 
        WCM_WORKFLOW_ACTION,
        WCM_SYNDICATOR,
        WCM_SUBSCRIBER
    };
    
    /**
     * Default resource types for WCS access control.
     */
    private static final ResourceType[] PROTECTED_WCS_TYPES = {
        WCS_CATALOG,
        WCS_CATEGORY,
        WCS_PRODUCT
    };

    /**
     * Default resource types for LWP access control.
     * 
     * WARNING: THIS ARRAY MUST CONTAIN ONLY PROT RESOURCE TYPES
     */
    private static final ResourceType[] PROTECTED_LWP_TYPES = {
        LWP_BC_NCS,
        LWP_BC_MAILBOX,
        LWP_BC_CALENDAR,
        LWP_BC_ADDRESSBOOK,
        LWP_BC_DISCUSSION,
        LWP_BC_DOCLIBRARY,
        LWP_BC_WORKLIST,
        LWP_IC_CREDSTORE,
        LWP_IC_SEARCHINDEX,
        LWP_IC_TMPLCATALOG,
        LWP_IC_TEMPLATE,
        LWP_IC_ACCOUNT,
        LWP_IC_PREFERENCE,
        LWP_IC_POLICY,
        LWP_IC_COMMUNITY,
        LWP_CLB_DMN_OBJ,
        LWP_CLB_CTX,
        LWP_CLB_DMN_OBJ_CAT,
        LWP_PROP_BROK_WB
    };
    
    
   /**
    * Accessor for static array
    * 
    * @return all Portal-defined default resource types
    */
   public static ResourceType[] getPortalResourceTypes()
   {
       // Returns the PORTAL_TYPES array itself, the same instance on each call, so an element a
       // caller overwrites changes what every later caller sees; treat it as read-only. The array
       // is built after every constant it lists, so it holds no nulls. It is a subset that leaves
       // out the WPCP_, WCS_, LWP_, PCM_ and WCM_ groups.
       return PORTAL_TYPES;
   }
   
   /**
    * Accessor for static array.
    * 
    * NOTE: this method is only related to those resource types only used in protections !
    *       It is not possible to access all protected resources here!
    *       
    * @return all resource types used for resource protection
    */
   public static ResourceType[] getProtectedResourceTypes()
   {
       // Returns PROTECTED_PORTAL_TYPES directly, under the same sharing rule as
       // getPortalResourceTypes. It lists sixteen core constants in an order that is not ordinal
       // order, starting with CONTENT_NODE. Types such as THEME and USER are not in it.
       return PROTECTED_PORTAL_TYPES;
   }
   
   /**
    * return all HAT resource types used for protection
    * 
    * @return all HAT resource types used for resource protection
    */
   public static ResourceType[] getProtectedWPCPTypes()
   {
       // Returns the shared PROTECTED_WPCP_TYPES array holding the five WPCP_ constants. It is not
       // copied, so callers must not write into it.
       return PROTECTED_WPCP_TYPES;
   }

   /**
   * return all resource types used for protection for portlets used in Web Content 
   * 
   * @return all WCM resource types used for resource protection
   */
   public static ResourceType[] getProtectedWCMTypes()
   {
       // Returns the shared PROTECTED_WCM_TYPES array holding all fourteen WCM_ constants in
       // ordinal order, 1000 to 1013. Callers get the array itself, not a copy.
       return PROTECTED_WCM_TYPES;
   }
   
   /**
    * return all resource types used for protection for portlets used in LWP
    * 
    * @return all LWP resource types used for resource protection
    */
   public static ResourceType[] getProtectedLWPTypes()
   {
       // Returns the shared PROTECTED_LWP_TYPES array. It holds all nineteen LWP_ constants
       // (ordinals 301 and 304 to 321), but lists LWP_CLB_DMN_OBJ before LWP_CLB_CTX and
       // LWP_CLB_DMN_OBJ_CAT, so its order is not ordinal order.
       return PROTECTED_LWP_TYPES;
   }

   /**
    * return all resource types used for protection for the WCS adapter
    * 
    * @return all WCS resource types used for resource protection
    */
   public static ResourceType[] getProtectedWCSTypes()
   {
       // Returns the shared PROTECTED_WCS_TYPES array of the three WCS_ constants, ordinals 201 to
       // 203, without copying it.
       return PROTECTED_WCS_TYPES;
   }
}
