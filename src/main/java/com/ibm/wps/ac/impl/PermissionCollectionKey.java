/*
 * Enumerates permission-collection keys as serializable constants of one class, each created once
 * during class initialization by the private constructor from a label and a number. The number
 * alone identifies a key: hashCode returns it and equals compares it. As a result, a key read back
 * from a stream still matches the constant with the same number. Numbers fall in hundred-wide
 * blocks per resource kind, plus one outlier at 10001. toString gives only the label, and that
 * label is not unique across keys.
 */
package com.ibm.wps.ac.impl;

import java.io.Serializable;

/**
 * Defines keys for collections of permissions.
 * <p>
 * Each key carries a name and a number; equality and hash code are based on the number only.
 */
public class PermissionCollectionKey implements Serializable

{

	private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 " +
        "- All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Identity of the key, and one of the two instance fields written when a key is serialized.
     * The constructor sets it and no code here changes it. Each constant must hold a different
     * value, because two keys with one value are equal.
     */
    private int val;
    /**
     * Text returned by toString and nothing else. Labels repeat across keys: CreateRoleMapping at
     * 1 and 2, TraverseURLMapping at 704 and 705, ViewUserGroup at 804 and 805, ViewUser at 903
     * and 904. None of this affects equality.
     */
    private String name;
    
    /**
     * UNSPECIFIED holds 0, the lowest value in use; the role-mapping keys that follow start at 1.
     */
    public static final PermissionCollectionKey UNSPECIFIED =  new PermissionCollectionKey("NA",0);
    //Permissions for AccessControlContext resources
    public static final PermissionCollectionKey CREATE_ROLE_MAPPINGS = new PermissionCollectionKey("CreateRoleMapping",1);
    /**
     * CREATE_ROLE_MAPPING shares its label with CREATE_ROLE_MAPPINGS but holds 2 instead of 1, so
     * equals and hashCode keep the two apart.
     */
    public static final PermissionCollectionKey CREATE_ROLE_MAPPING = new PermissionCollectionKey("CreateRoleMapping",2);
    public static final PermissionCollectionKey DELETE_ROLE_MAPPING1 = new PermissionCollectionKey("DeleteRoleMapping1",3);
    public static final PermissionCollectionKey DELETE_ROLE_MAPPING2 = new PermissionCollectionKey("DeleteRoleMapping2",4);
    public static final PermissionCollectionKey CREATE_ROLE = new PermissionCollectionKey("CreateRole",5);
    public static final PermissionCollectionKey MODIFY_ROLE_ALIAS = new PermissionCollectionKey("ModifyRoleAlias",6);
    /**
     * DELETE_ROLE holds 31, the value after USE_CREDENTIAL's 30, although it is declared here
     * among the role keys. Only the literal number matters, so the first block already uses every
     * value from 0 to 31.
     */
    public static final PermissionCollectionKey DELETE_ROLE = new PermissionCollectionKey("DeleteRole",31);
    public static final PermissionCollectionKey MODIFY_INHERITANCE_ROLE_BLOCK1 = new PermissionCollectionKey("ModifyInheritanceRoleBlock1",7);
    public static final PermissionCollectionKey MODIFY_INHERITANCE_ROLE_BLOCK2 = new PermissionCollectionKey("ModifyInheritanceRoleBlock2",8);
    public static final PermissionCollectionKey MODIFY_PROPAGATION_ROLE_BLOC1 = new PermissionCollectionKey("ModifyPropagationRoleBlock1",9);
    public static final PermissionCollectionKey MODIFY_PROPAGATION_ROLE_BLOC2 = new PermissionCollectionKey("ModifyPropagationRoleBlock2",10);
    public static final PermissionCollectionKey MODIFY_OWNER1 = new PermissionCollectionKey("ModifyOwner1",11);
    public static final PermissionCollectionKey MODIFY_OWNER2 = new PermissionCollectionKey("ModifyOwner2",12);
    public static final PermissionCollectionKey EXTERNALIZE_RESOURCE = new PermissionCollectionKey("ExternalizeResource",13);
    public static final PermissionCollectionKey INTERNALIZE_RESOURCE = new PermissionCollectionKey("InternalizeResource",14);
    public static final PermissionCollectionKey DELETE_ACPRINCIPAL1 = new PermissionCollectionKey("DeleteACPrincipal1",15);
    public static final PermissionCollectionKey DELETE_ACPRINCIPAL2 = new PermissionCollectionKey("DeleteACPrincipal2",16);
    public static final PermissionCollectionKey QUERY_ACPRINCIPAL = new PermissionCollectionKey("QueryACPrincipal",17);
    public static final PermissionCollectionKey QUERY_INHERITED_ROLE_MAPPINGS = new PermissionCollectionKey("QueryInheritedRoleMappings",18);
    public static final PermissionCollectionKey QUERY_MAPPED_PRINCIPALS = new PermissionCollectionKey("QueryMappedPrincipals",19);
    public static final PermissionCollectionKey QUERY_PROTECTED_RESOURCE = new PermissionCollectionKey("QueryProtectedResource",20);
    public static final PermissionCollectionKey QUERY_ROLE_DOMAIN = new PermissionCollectionKey("QueryRoleDomain",21);
    public static final PermissionCollectionKey TRANSFORM_TO_PRIVATE = new PermissionCollectionKey("TransformTOPrivate",22);
    public static final PermissionCollectionKey TRANSFORM_TO_SHARED = new PermissionCollectionKey("TransformTOShared",23);


	// Permissions for the Credential Vault
    public static final PermissionCollectionKey CREATE_CREDENTIAL_SEGMENT = new PermissionCollectionKey("CreateCredentialSegment",24);
    public static final PermissionCollectionKey DELETE_CREDENTIAL_SEGMENT = new PermissionCollectionKey("DeleteCredentialSegment",25);
    public static final PermissionCollectionKey EDIT_CREDENTIAL_SEGMENT = new PermissionCollectionKey("EditCredentialSegment",26);
    public static final PermissionCollectionKey CREATE_CREDENTIAL_SLOT = new PermissionCollectionKey("CreateCredentialSlot",27);
    public static final PermissionCollectionKey DELETE_CREDENTIAL_SLOT = new PermissionCollectionKey("DeleteCredentialSlot",28);
    public static final PermissionCollectionKey EDIT_CREDENTIAL_SLOT = new PermissionCollectionKey("EditCredentialSlot",29);	
    public static final PermissionCollectionKey USE_CREDENTIAL = new PermissionCollectionKey("UseCredential",30);	

    // Permissions for Concrete PortalContentNode resources.
    public static final PermissionCollectionKey MANAGE_MARKUP = new PermissionCollectionKey("ManageMarkupPermission",100);
    public static final PermissionCollectionKey CREATE_PRIVATE_NODE = new PermissionCollectionKey("CreatePrivateNode",101);
    public static final PermissionCollectionKey CREATE_SHARED_EXPLICITLY_DERIVED_NODE = new PermissionCollectionKey("CreateSharedExplicitlyDerivedNode",102);
    public static final PermissionCollectionKey CREATE_PRIVATE_EXPLICITLY_DERIVED_NODE =new PermissionCollectionKey("CreatePrivateExplicitlyDerivedNode",103);
    public static final PermissionCollectionKey CREATE_SHARED_NODE = new PermissionCollectionKey("CreateSharedNode",104);
    public static final PermissionCollectionKey DELETE_NODE = new PermissionCollectionKey("DeleteNode",105);
    public static final PermissionCollectionKey MODIFY_NODE1 = new PermissionCollectionKey("ModifyNode1",106);
    /**
     * From here the node keys alternate between a general key and a private-node variant, so the
     * two kinds interleave through 106 to 123. For example, MODIFY_NODE1 is 106 and
     * MODIFY_PRIVATE_NODE1 is 107, and ADD_LOCALE is 122 and ADD_LOCALE_TO_PRIVATE_NODE is 123.
     * Every value is a literal. Inserting a key means choosing an unused number by hand; nothing
     * renumbers the rest.
     */
    public static final PermissionCollectionKey MODIFY_PRIVATE_NODE1 = new PermissionCollectionKey("ModifyPrivateNode1",107);
    public static final PermissionCollectionKey MODIFY_NODE2 = new PermissionCollectionKey("ModifyNode2",108);
    public static final PermissionCollectionKey MODIFY_PRIVATE_NODE2 = new PermissionCollectionKey("ModifyPrivateNode2",109);
    public static final PermissionCollectionKey MODIFY_ATTRIBUTES = new PermissionCollectionKey("ModifyAttributes",110);
    public static final PermissionCollectionKey MODIFY_ATTRIBUTES_ON_PRIVATE_NODE = new PermissionCollectionKey("ModifyAttributesPrivate",111);
    public static final PermissionCollectionKey MOVE_PRIVATE_NODE = new PermissionCollectionKey("MovePrivateNode",112);
    public static final PermissionCollectionKey MOVE_SHARED_NODE = new PermissionCollectionKey("MoveSharedNode",113);
    public static final PermissionCollectionKey VIEW_NODE = new PermissionCollectionKey("ViewNode",114);
    public static final PermissionCollectionKey TRAVERSE_NODE = new PermissionCollectionKey("TraverseNode",115);
    public static final PermissionCollectionKey REMOVE_MARKUP = new PermissionCollectionKey("RemoveMarkup",116);
    public static final PermissionCollectionKey REMOVE_MARKUP_FROM_PRIVATE_NODE = new PermissionCollectionKey("RemoveMarkupPrivate",117);
    public static final PermissionCollectionKey ADD_MARKUP = new PermissionCollectionKey("AddMarkup",118);
    public static final PermissionCollectionKey ADD_MARKUP_TO_PRIVATE_NODE = new PermissionCollectionKey("AddMarkupPrivate",119);
    public static final PermissionCollectionKey REMOVE_LOCALE = new PermissionCollectionKey("RemoveLocale",120);
    public static final PermissionCollectionKey REMOVE_LOCALE_FROM_PRIVATE_NODE = new PermissionCollectionKey("RemoveLocalePrivate",121);
    public static final PermissionCollectionKey ADD_LOCALE = new PermissionCollectionKey("AddLocale",122);
    public static final PermissionCollectionKey ADD_LOCALE_TO_PRIVATE_NODE = new PermissionCollectionKey("AddLocalePrivate",123);
    public static final PermissionCollectionKey MODIFY_ALLOWED_PORTLET_USAGE = new PermissionCollectionKey("ModifyAllowPortletUsage",124);
    public static final PermissionCollectionKey CREATE_IMPLICITLYDERIVED_NODE1 = new PermissionCollectionKey("CreateImplicitlyDerivedNode1",125);
    public static final PermissionCollectionKey CREATE_IMPLICITLYDERIVED_NODE2 = new PermissionCollectionKey("CreateImplicitlyDerivedNode2",126);
    /**
     * REORDER_CHILD_NODES closes the node block at 127, leaving 128 through 199 unused. Its label
     * begins with get, unlike the others, and toString returns it as written.
     */
    public static final PermissionCollectionKey   REORDER_CHILD_NODES= new PermissionCollectionKey("getReorderChildNodesPermissions",127);
    
    // PCE permissions for PortalProperties and EventHandler lists.
    public static final PermissionCollectionKey CONFIGURE_EVENT_HANDLERS = new PermissionCollectionKey("ConfigureEventHandlers",200);
    public static final PermissionCollectionKey PORTAL_SETTING_EXTERNALIZE_RESOURCE = new PermissionCollectionKey("PortalSettingExternalizeResource",201);
    public static final PermissionCollectionKey CONFIGURE_PORTAL_SETTINGS = new PermissionCollectionKey("ConfigurePortalSettings",202);
    public static final PermissionCollectionKey VIEW_PORTAL_SETTINGS = new PermissionCollectionKey("ViewPortalSettings",203);
    public static final PermissionCollectionKey EXECUTE_XMLACCESS = new PermissionCollectionKey("ExecuteXMLAccess",204);

    
    // Permissions for PortletApplicationContext resources
    public static final PermissionCollectionKey CREATE_PORTLET_APPLICATION = new PermissionCollectionKey("CreatePortletApplication",300);
    /**
     * The portlet application keys fill 300 through 317 with no gaps.
     */
    public static final PermissionCollectionKey DELETE_PORTLET_APPLICATION = new PermissionCollectionKey("DeletePortletApplication",301);
    public static final PermissionCollectionKey DUPLICATE_PORTLET_APPLICATION = new PermissionCollectionKey("DuplicatePortletApplication",302);
    public static final PermissionCollectionKey EDIT_PORTLET_APPLICATION = new PermissionCollectionKey("EditPortletApplication",303);
    public static final PermissionCollectionKey ADD_PORTLET_APPLICATION_LOCALE = new PermissionCollectionKey("AddPortletApplicationLocale",304);
    public static final PermissionCollectionKey DELETE_PORTLET_APPLICATION_LOCALE = new PermissionCollectionKey("DeletePortletApplicationLocale",305);
    public static final PermissionCollectionKey DELETE_PORTLET_APPLICATION_SETTING = new PermissionCollectionKey("DeletePortletApplicationSetting",306);
    public static final PermissionCollectionKey DISABLE_PORTLET_APPLICATION = new PermissionCollectionKey("DisablePortletApplication",307);
    public static final PermissionCollectionKey ENABLE_PORTLET_APPLICATION = new PermissionCollectionKey("EnablePortletApplication",308);
    public static final PermissionCollectionKey GET_PORTLET_APPLICATION_INFO = new PermissionCollectionKey("GetPortletApplicationInfo",309);
    public static final PermissionCollectionKey GET_PORTLET_APPLICATION_PORTLETS = new PermissionCollectionKey("GetPortletApplicationPortlets",310);
    public static final PermissionCollectionKey GET_PORTLET_APPLICATIONS = new PermissionCollectionKey("GetPortletApplications",311);    
    public static final PermissionCollectionKey GET_PORTLET_APPLICATION_SETTINGS = new PermissionCollectionKey("GetPortletApplicationSettings",312);
    public static final PermissionCollectionKey QUERY_PORTLET_APPLICATION = new PermissionCollectionKey("QueryPortletApplication",313);
    public static final PermissionCollectionKey SET_PORTLET_APPLICATION_DEFAULT_LOCALE = new PermissionCollectionKey("SetPortletApplicationDefaultLocale",314);
    public static final PermissionCollectionKey SET_PORTLET_APPLICATION_LOCALE = new PermissionCollectionKey("SetPortletApplicationLocale",315);
    public static final PermissionCollectionKey SET_PORTLET_APPLICATION_SETTING = new PermissionCollectionKey("SetPortletApplicationSetting",316);
    public static final PermissionCollectionKey UPDATE_PORTLET_APPLICATION = new PermissionCollectionKey("UpdatePortletApplication",317);
    
    // Permissions for PortletDefinitionContext resources
    public static final PermissionCollectionKey DELETE_PORTLET_DEFINITION = new PermissionCollectionKey("DeletePortletDefinition",400);
    public static final PermissionCollectionKey DUPLICATE_PORTLET_DEFINITION = new PermissionCollectionKey("DuplicatePortletDefinition",401);
    public static final PermissionCollectionKey EDIT_PORTLET_DEFINITION = new PermissionCollectionKey("EditPortletDefinition",402);
    /**
     * EDIT_ONLY_PORTLET_DEFINITION holds 403, so each definition key declared after it sits one
     * higher than its neighbour before it, and the block ends at 414.
     */
    public static final PermissionCollectionKey EDIT_ONLY_PORTLET_DEFINITION = new PermissionCollectionKey("EditOnlyPortletDefinition",403);
    public static final PermissionCollectionKey INSTANTIATE_PORTLET_DEFINITION = new PermissionCollectionKey("InstantiatePortletDefinition",404);
    public static final PermissionCollectionKey VIEW_PORTLET_DEFINITION_INFORMATION = new PermissionCollectionKey("ViewPortletDefinitionInformation",405);
    public static final PermissionCollectionKey ADD__PORTLET_DEFINITION_LOCALE = new PermissionCollectionKey("AddPortletDefinitionLocale",406);
    public static final PermissionCollectionKey DELETE_PORTLET_DEFINITION_LOCALE = new PermissionCollectionKey("DeletePortletDefinitionLocale",407);
    public static final PermissionCollectionKey DELETE_PORTLET_DEFINITION_SETTING = new PermissionCollectionKey("DeletePortletDefinitionSetting",408);
    public static final PermissionCollectionKey DISABLE_PORTLET_DEFINITION = new PermissionCollectionKey("DisablePortletDefinition",409);
    public static final PermissionCollectionKey ENABLE_PORTLET_DEFINITION = new PermissionCollectionKey("EnablePortletDefinition",410);    
    public static final PermissionCollectionKey QUERY_PORTLET_DEFINITION = new PermissionCollectionKey("QueryPortletDefinition",411);
    public static final PermissionCollectionKey SET_PORTLET_DEFINITION_DEFAULT_LOCALE = new PermissionCollectionKey("SetPortletDefinitionDefaultLocale",412);
    public static final PermissionCollectionKey SET_PORTLET_DEFINITION_LOCALE = new PermissionCollectionKey("SetPortletDefinitionLocale",413);
    public static final PermissionCollectionKey SET_PORTLET_DEFINITION_SETTING = new PermissionCollectionKey("SetPortletDefinitionSetting",414);
    
    // Permissions for PortletInstanceContext resources
    public static final PermissionCollectionKey EDIT_PRTLET_INSTANCE = new PermissionCollectionKey("EditPortletInstance",500);
    /**
     * The portlet instance keys run from 500 to 504.
     */
    public static final PermissionCollectionKey PERSONALIZE_PORTLET_INSTANCE = new PermissionCollectionKey("PersonalizePortletInstance",501);
    public static final PermissionCollectionKey VIEW_PORTLET_INSTANCE = new PermissionCollectionKey("ViewPortletInstance",502);
    /**
     * The transient-page view key takes 503, which places PUT_PORTLET_INSTANCE_INTO_POOL at 504.
     */
    public static final PermissionCollectionKey VIEW_PORTLET_INSTANCE_ON_TRANSIENT_PAGE = new PermissionCollectionKey("ViewTransientPortletInstance",503);
    public static final PermissionCollectionKey PUT_PORTLET_INSTANCE_INTO_POOL = new PermissionCollectionKey("PutPortletInstanceIntoPool",504);
    
    // Permissions for PortletSettingsContaner resources
    public static final PermissionCollectionKey CREATE_PORTLET_ACTION_SET = new PermissionCollectionKey("CreatePortletActionSet",600);
    /**
     * The action-set and property-set keys take 600 through 607. The wire keys and page action
     * association keys below continue in the same block, up to 615.
     */
    public static final PermissionCollectionKey CREATE_PORTLET_PROPERTY_SET = new PermissionCollectionKey("CreatePortletPropertySet",601);
    public static final PermissionCollectionKey QUERY_PORTLET_ACTION_SET = new PermissionCollectionKey("QueryPortletActionSet",602);
    public static final PermissionCollectionKey QUERY_PORTLET_PROPERTY_SET = new PermissionCollectionKey("QueryPortletPropertySet",603);
    public static final PermissionCollectionKey UPDATE_PORTLET_ACTION_SET =  new PermissionCollectionKey("UpdatePortletActionSet",604);
    public static final PermissionCollectionKey UPDATE_PORTLET_Property_SET =  new PermissionCollectionKey("UpdatePortletPropertySet",605);
    public static final PermissionCollectionKey DELETE_PORTLET_ACTION_SET =  new PermissionCollectionKey("DeletePortletActionSet",606);
    public static final PermissionCollectionKey DELETE_PORTLET_PROPERTY_SET =  new PermissionCollectionKey("DeletePortletPropertySet",607);

    // Permissions for WireContainer resources
    public static final PermissionCollectionKey CREATE_WIRE =new PermissionCollectionKey("CreateWire",608);
    public static final PermissionCollectionKey QUERY_WIRE = new PermissionCollectionKey("QueryWire",609);
    public static final PermissionCollectionKey UPDATE_WIRE = new PermissionCollectionKey("UpdateWire1",610);
    public static final PermissionCollectionKey DELETE_WIRE = new PermissionCollectionKey("DeleteWire2",611);
    public static final PermissionCollectionKey CREATE_PAGE_ACTION_ASSOCIATIONS_SET = new PermissionCollectionKey("CreatePageActionAssociations",612);
    public static final PermissionCollectionKey QUERY_PAGE_ACTION_ASSOCIATIONS_SET = new PermissionCollectionKey("QueryPageActionAssociations",613);
    public static final PermissionCollectionKey UPDATE_PAGE_ACTION_ASSOCIATIONS_SET = new PermissionCollectionKey("UpdatePageActionAssociations",614);
    public static final PermissionCollectionKey DELETE_PAGE_ACTION_ASSOCIATIONS_SET = new PermissionCollectionKey("DeletePageActionAssociations",615);

    //Permssions for URLMappingContext resources
    public static final PermissionCollectionKey CREATE_URL_MAPPING = new PermissionCollectionKey("CreateURLMappingContext",700);
    /**
     * The URL mapping keys run from 700 to 706, with ASSIGN_VP_URL_MAPPING taking the last value.
     */
    public static final PermissionCollectionKey DELETE_URL_MAPPING = new PermissionCollectionKey("DeleteURLMappingContext",701);
    public static final PermissionCollectionKey EDIT_URL_MAPPING = new PermissionCollectionKey("EditURLMappingContext",702);
    public static final PermissionCollectionKey ASSIGN_URL_MAPPING = new PermissionCollectionKey("AssignURLMapping",703);
    public static final PermissionCollectionKey TRAVERSE_URL_MAPPING = new PermissionCollectionKey("TraverseURLMapping",704);
    /**
     * VIEW_URL_MAPPING carries the label TraverseURLMapping, like TRAVERSE_URL_MAPPING. Output
     * built from toString shows both the same way, while equals sees 705 versus 704.
     */
    public static final PermissionCollectionKey VIEW_URL_MAPPING = new PermissionCollectionKey("TraverseURLMapping",705);
    public static final PermissionCollectionKey ASSIGN_VP_URL_MAPPING = new PermissionCollectionKey("AssignVPURLMapping",706);
    
    
    //Permissions for UserGroupContext
    public static final PermissionCollectionKey CHANGE_USER_GROUP_MEMBERSHIP = new PermissionCollectionKey("ChangeUserGroupMembership",800);
    /**
     * The user group keys take 800 through 805.
     */
    public static final PermissionCollectionKey CREATE_USER_GROUP = new PermissionCollectionKey("CreateUserGroup",801);
    public static final PermissionCollectionKey DELETE_USER_GROUP = new PermissionCollectionKey("DeleteUserGroup",802);
    public static final PermissionCollectionKey EDIT_USER_GROUP = new PermissionCollectionKey("EditUserGroup",803);
    public static final PermissionCollectionKey VIEW_USER_GROUP = new PermissionCollectionKey("ViewUserGroup",804);
    /**
     * DELEGATE_USER_GROUP prints as ViewUserGroup, like VIEW_USER_GROUP; only the values 805 and
     * 804 separate them.
     */
    public static final PermissionCollectionKey DELEGATE_USER_GROUP = new PermissionCollectionKey("ViewUserGroup",805);
    
    
    //Permissions for UserAccountContext
    public static final PermissionCollectionKey CREATE_USER = new PermissionCollectionKey("CreateUser",900);
    /**
     * The user account keys take 900 through 904.
     */
    public static final PermissionCollectionKey DELETE_USER = new PermissionCollectionKey("DeleteUser",901);
    public static final PermissionCollectionKey EDIT_USER = new PermissionCollectionKey("EditUser",902);
    public static final PermissionCollectionKey VIEW_USER = new PermissionCollectionKey("ViewUser",903);
    /**
     * DELEGATE_USER prints as ViewUser, like VIEW_USER, and equality tells them apart by 904 and
     * 903.
     */
    public static final PermissionCollectionKey DELEGATE_USER = new PermissionCollectionKey("ViewUser",904);

    
    //Permissions for WebArchiveContext
    public static final PermissionCollectionKey INSTALL_WEB_MODULE = new PermissionCollectionKey("InstallWebModule",1000);
    /**
     * The web module keys take 1000 through 1005.
     */
    public static final PermissionCollectionKey UNINSTALL_WEB_MODULE = new PermissionCollectionKey("UninstallWebModule",1001);
    public static final PermissionCollectionKey UPDATE_WEB_MODULE = new PermissionCollectionKey("UpdateWebModule",1002);
    public static final PermissionCollectionKey VIEW_WEB_MODULE = new PermissionCollectionKey("ViewWebModule",1003);
    public static final PermissionCollectionKey DISABLE_WEB_MODULE = new PermissionCollectionKey("DisableWebModule",1004);
    public static final PermissionCollectionKey ENABLE_WEB_MODULE = new PermissionCollectionKey("EnableWebModule",1005);
    
    /**
     * CREATE_CHILD_PORTLET_APPLICATION extends the web module block to 1006.
     */
    public static final PermissionCollectionKey CREATE_CHILD_PORTLET_APPLICATION = new PermissionCollectionKey("CreateChildPortletApplication",1006);
    
    // Permissions for Static
    public static final PermissionCollectionKey STATIC_PERMISSION_COLLECTION = new PermissionCollectionKey("Static",10001);

    // Permissions for RemotePortletApplicationContext
    public static final PermissionCollectionKey PROVIDE_PORTLET_AS_WEBSERVICE = new PermissionCollectionKey("ProvidePortletAsWebService",1100);
    /**
     * The remote portlet keys use 1100 and 1101. STATIC_PERMISSION_COLLECTION, declared just above
     * them with 10001, lies far beyond every block, so declaration position says nothing about a
     * key's number.
     */
    public static final PermissionCollectionKey UNPROVIDE_PROVIDED_PORTLET = new PermissionCollectionKey("UnprovideProvidedPortlet",1101);

    // Permissions for IntegrationProducerContext
    public static final PermissionCollectionKey EDIT_PRODUCER = new PermissionCollectionKey("EditProducer",1200);
    /**
     * The producer keys take 1200 through 1202, and the integration keys below continue the same
     * block at 1203 and 1204.
     */
    public static final PermissionCollectionKey DELETE_PRODUCER = new PermissionCollectionKey("DeleteProducer",1201);
    public static final PermissionCollectionKey VIEW_PRODUCER = new PermissionCollectionKey("ViewProducer",1202);
    
    // Permissions for IntegrationPortletDefinitionContext
    public static final PermissionCollectionKey INTEGRATE_PORTLET = new PermissionCollectionKey("IntegratePortlet",1203);
    /**
     * DELETE_INTEGRATED_PORTLET at 1204 is the last value in the 1200 block.
     */
    public static final PermissionCollectionKey DELETE_INTEGRATED_PORTLET = new PermissionCollectionKey("DeleteIntegratedPortlet",1204);
    
    // Permissions for TransformationDefinitionContext
    public static final PermissionCollectionKey EDIT_TRANSFORMATION_DEFINITION = new PermissionCollectionKey("EditTransformationDefinitionPermissions",1300);
    /**
     * The transformation definition keys occupy 1300 through 1305. Their labels end in
     * Permissions, but toString returns them unchanged.
     */
    public static final PermissionCollectionKey DELETE_TRANSFORMATION_DEFINITION = new PermissionCollectionKey("DeleteTransformationDefinitionPermissions",1301);
    public static final PermissionCollectionKey CREATE_TRANSFORMATION_DEFINITION = new PermissionCollectionKey("CreateTransformationDefinitionPermissions",1302);
    public static final PermissionCollectionKey VIEW_TRANSFORMATION_DEFINITION = new PermissionCollectionKey("ViewTransformationDefinitionPermissions",1303);
    public static final PermissionCollectionKey CREATE_TRANSFORMATION_ENTITY = new PermissionCollectionKey("CreateTransformationEntity",1304);
    public static final PermissionCollectionKey DELETE_TRANSFORMATION_ENTITY = new PermissionCollectionKey("DeleteTransformationEntity",1305);
     
    // Permissions for TransformationApplicationContext
    public static final PermissionCollectionKey EDIT_TRANSFORMATION_APPLICATION = new PermissionCollectionKey("EditTransformationApplicationPermissions",1400);
    /**
     * The transformation application keys take 1400 through 1402.
     */
    public static final PermissionCollectionKey DELETE_TRANSFORMATION_APPLICATION = new PermissionCollectionKey("DeleteTransformationApplicationPermissions",1401);
    public static final PermissionCollectionKey UPDATE_TRANSFORMATION_APPLICATION = new PermissionCollectionKey("UpdateTransformationApplicationPermissions",1402);

    // Permissions for PseSourceContext
    public static final PermissionCollectionKey EDIT_PSE_SOURCE = new PermissionCollectionKey("EditPSESourcePermissions",1500);
    /**
     * The PSE source keys take 1500 through 1502, the highest block below the 10001 outlier.
     */
    public static final PermissionCollectionKey DELETE_PSE_SOURCE = new PermissionCollectionKey("DeletePSESourcePermissions",1501);
    public static final PermissionCollectionKey VIEW_PSE_SOURCE = new PermissionCollectionKey("ViewPSESourcePermissions",1502);


    
    
    /**
     * The only constructor, callable only from this class. Java deserialization builds further
     * objects with the same val and name without running it. Nothing here rejects a repeated
     * value; a constant given a number already in use would equal the existing key.
     */
    private PermissionCollectionKey(String name, int val)
    {
        this.val = val;
        this.name = name;
    }

    /**
     * Returns the value itself, for example 114 for VIEW_NODE. Equal keys always share a hash
     * code, so a deserialized key finds the same hash bucket as its constant.
     */
    public int hashCode()
    {
        return val;
    }

    /**
     * Exposes the number that equals compares; equals reads it from the other key through this
     * method.
     */
    public int getVal()
    {
        return val;
    }
    /**
     * Keys are equal exactly when their values match, which keeps equals in step with hashCode. A
     * key read back from a stream is a separate object, so == fails against the constant while
     * equals succeeds. For example, a deserialized key with val 114 equals VIEW_NODE.
     */
    public boolean equals(Object obj)
    {
        // Null is checked first because casting null succeeds, and calling getVal on the result
        // would throw NullPointerException instead of returning false.
        if (obj == null)
        {
            return false;
        }
        // Objects of any other type make the cast throw ClassCastException, which turns into
        // false. So comparing VIEW_NODE with Integer.valueOf(114) is false despite the matching
        // number.
        try
        {
            PermissionCollectionKey other = (PermissionCollectionKey)obj;
            // Labels are ignored: CREATE_ROLE_MAPPINGS (1) and CREATE_ROLE_MAPPING (2) share a
            // label yet compare unequal.
            return other.getVal() == val;
        }
        catch(ClassCastException e)
        {
            return false;
        }
    }
    /**
     * Returns the label only, so keys with a shared label print alike; getVal distinguishes them.
     */
    public String toString()
    {
        return name;
    }
}
