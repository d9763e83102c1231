/*
 * Defines a fixed set of permission-collection keys as public static constants of one class. Each
 * constant is built once, while the class initializes, by the private constructor from a display
 * label and an integer. The integer is the key's identity: hashCode returns it and equals compares
 * only it, so the constants can serve as hash-map keys. Two keys with the same label but different
 * numbers stay distinct. Numbers are grouped into blocks by the range comments above each group,
 * and toString yields only the label.
 */
package com.ibm.wps.ac.impl;

/**
 * Instances come only from the constants below, because the constructor is private and no factory
 * method is shown. Within this class, equals and == therefore agree for any two constants. Adding
 * a key means adding a constant with a literal value that no other constant uses.
 */
public class PermissionCollectionKey {

	private final static String COPYRIGHT="Licensed Materials - "
		+"Property of Contoso, 5724-E76 and 5724-E77, (C) Copyright Contoso Ltd. 2001, 2003 - All Rights reserved. "
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
		+"ADP Schedule Contract with Contoso Ltd.";

	
	/**
	 * Numeric identity of the key; it alone drives hashCode and equals, so each constant needs a
	 * value of its own. The constructor sets it and no code here changes it afterwards.
	 */
	private int val;
	/**
	 * Text returned by toString and nothing else. It plays no part in equality, and several
	 * constants share one label: values 1 and 2, 704 and 705, 804 and 805, and 903 and 904.
	 */
	private String name;
	//the value space is from 0 - 99
	public static final PermissionCollectionKey UNSPECIFIED =  new PermissionCollectionKey("NA",0);
	
	/**
	 * CREATE_ROLE_MAPPINGS and CREATE_ROLE_MAPPING print the same text but hold values 1 and 2.
	 * equals therefore treats them as different keys, and one hash map can hold both.
	 */
	public static final PermissionCollectionKey CREATE_ROLE_MAPPINGS =  new PermissionCollectionKey("CreateRoleMapping",1);
	public static final PermissionCollectionKey CREATE_ROLE_MAPPING =  new PermissionCollectionKey("CreateRoleMapping",2);
	public static final PermissionCollectionKey DELETE_ROLE_MAPPING1 =  new PermissionCollectionKey("DeleteRoleMapping1",3);
	public static final PermissionCollectionKey DELETE_ROLE_MAPPING2 =  new PermissionCollectionKey("DeleteRoleMapping2",4);
	public static final PermissionCollectionKey CREATE_ROLE =  new PermissionCollectionKey("CreateRole",5);
	
	public static final PermissionCollectionKey MODIFY_ROLE_ALIAS =  new PermissionCollectionKey("ModifyRoleAlias",6);
	
	/**
	 * DELETE_ROLE holds 31, after the credential block's 30, although it is declared among the
	 * role keys. Declaration order has no effect; only the literal number counts. A new key in the
	 * 0-99 block must avoid 31 as well as 0 through 30.
	 */
	public static final PermissionCollectionKey DELETE_ROLE =  new PermissionCollectionKey("DeleteRole",31);
	public static final PermissionCollectionKey MODIFY_INHERITANCE_ROLE_BLOCK1 =  new PermissionCollectionKey("ModifyInheritanceRoleBlock1",7);
	public static final PermissionCollectionKey MODIFY_INHERITANCE_ROLE_BLOCK2 =  new PermissionCollectionKey("ModifyInheritanceRoleBlock2",8);
	public static final PermissionCollectionKey MODIFY_PROPAGATION_ROLE_BLOC1 =  new PermissionCollectionKey("ModifyPropagationRoleBlock1",9);
	public static final PermissionCollectionKey MODIFY_PROPAGATION_ROLE_BLOC2 =  new PermissionCollectionKey("ModifyPropagationRoleBlock2",10);
	public static final PermissionCollectionKey MODIFY_OWNER1 =  new PermissionCollectionKey("ModifyOwner1",11);
	public static final PermissionCollectionKey MODIFY_OWNER2 =  new PermissionCollectionKey("ModifyOwner2",12);
	
	public static final PermissionCollectionKey EXTERNALIZE_RESOURCE =  new PermissionCollectionKey("ExternalizeResource",13);
	public static final PermissionCollectionKey INTERNALIZE_RESOURCE =  new PermissionCollectionKey("InternalizeResource",14);
	public static final PermissionCollectionKey DELETE_ACPRINCIPAL1 =  new PermissionCollectionKey("DeleteACPrincipal1",15);
	public static final PermissionCollectionKey DELETE_ACPRINCIPAL2 =  new PermissionCollectionKey("DeleteACPrincipal2",16);
	public static final PermissionCollectionKey QUERY_ACPRINCIPAL =  new PermissionCollectionKey("QueryACPrincipal",17);
	public static final PermissionCollectionKey QUERY_INHERITED_ROLE_MAPPINGS =  new PermissionCollectionKey("QueryInheritedRoleMappings",18);
	public static final PermissionCollectionKey QUERY_MAPPED_PRINCIPALS =  new PermissionCollectionKey("QueryMappedPrincipals",19);
	public static final PermissionCollectionKey QUERY_PROTECTED_RESOURCE =  new PermissionCollectionKey("QueryProtectedResource",20);
	public static final PermissionCollectionKey QUERY_ROLE_DOMAIN =  new PermissionCollectionKey("QueryRoleDomain",21);
	public static final PermissionCollectionKey TRANSFORM_TO_PRIVATE =  new PermissionCollectionKey("TransformTOPrivate",22);
	public static final PermissionCollectionKey TRANSFORM_TO_SHARED =  new PermissionCollectionKey("TransformTOShared",23);
	
	/**
	 * The credential keys continue the 0-99 block at 24 through 30, directly after
	 * TRANSFORM_TO_SHARED at 23, without opening a block of their own.
	 */
	public static final PermissionCollectionKey CREATE_CREDENTIAL_SEGMENT =  new PermissionCollectionKey("CreateCredentialSegment",24);
	public static final PermissionCollectionKey DELETE_CREDENTIAL_SEGMENT =  new PermissionCollectionKey("DeleteCredentialSegment",25);
	public static final PermissionCollectionKey EDIT_CREDENTIAL_SEGMENT =  new PermissionCollectionKey("EditCredentialSegment",26);
	public static final PermissionCollectionKey CREATE_CREDENTIAL_SLOT =  new PermissionCollectionKey("CreateCredentialSlot",27);
	public static final PermissionCollectionKey DELETE_CREDENTIAL_SLOT =  new PermissionCollectionKey("DeleteCredentialSlot",28);
	public static final PermissionCollectionKey EDIT_CREDENTIAL_SLOT =  new PermissionCollectionKey("EditCredentialSlot",29);
	public static final PermissionCollectionKey USE_CREDENTIAL =  new PermissionCollectionKey("UseCredential",30);	
					
	//the value space is 100-199
	public static final PermissionCollectionKey MANAGE_MARKUP =  new PermissionCollectionKey("ManageMarkupPermission",100);
	/**
	 * The node keys fill 100 through 120 with no gaps, counting MANAGE_MARKUP at 100, so the next
	 * unused value in this block is 121.
	 */
	public static final PermissionCollectionKey CREATE_PRIVATE_NODE =  new PermissionCollectionKey("CreatePrivateNode",101);
	public static final PermissionCollectionKey CREATE_SHARED_EXPLICITLY_DERIVED_NODE =  new PermissionCollectionKey("CreateSharedExplicitlyDerivedNode",102);
	public static final PermissionCollectionKey CREATE_PRIVATE_EXPLICITLY_DERIVED_NODE =  new PermissionCollectionKey("CreatePrivateExplicitlyDerivedNode",103);
	public static final PermissionCollectionKey CREATE_SHARED_NODE =  new PermissionCollectionKey("CreateSharedNode",104);
	public static final PermissionCollectionKey DELETE_NODE =  new PermissionCollectionKey("DeleteNode",105);
	public static final PermissionCollectionKey MODIFY_NODE1 =  new PermissionCollectionKey("ModifyNode1",106);
	public static final PermissionCollectionKey MODIFY_NODE2 =  new PermissionCollectionKey("ModifyNode2",107);
	public static final PermissionCollectionKey MODIFY_ATTRIBUTES =  new PermissionCollectionKey("ModifyAttributes",108);
	public static final PermissionCollectionKey MOVE_PRIVATE_NODE =  new PermissionCollectionKey("MovePrivateNode",109);
	public static final PermissionCollectionKey MOVE_SHARED_NODE =  new PermissionCollectionKey("MoveSharedNode",110);
	public static final PermissionCollectionKey VIEW_NODE =  new PermissionCollectionKey("ViewNode",111);
	public static final PermissionCollectionKey TRAVERSE_NODE =  new PermissionCollectionKey("TraverseNode",112);
	public static final PermissionCollectionKey REMOVE_MARKUP =  new PermissionCollectionKey("RemoveMarkup",113);
	public static final PermissionCollectionKey ADD_MARKUP =  new PermissionCollectionKey("AddMarkup",114);
	public static final PermissionCollectionKey REMOVE_LOCALE =  new PermissionCollectionKey("RemoveLocale",115);
	public static final PermissionCollectionKey ADD_LOCALE =  new PermissionCollectionKey("AddLocale",116);
	public static final PermissionCollectionKey MODIFY_ALLOWED_PORTLET_USAGE =  new PermissionCollectionKey("ModifyAllowPortletUsage",117);
	public static final PermissionCollectionKey CREATE_IMPLICITLYDERIVED_NODE1 =  new PermissionCollectionKey("CreateImplicitlyDerivedNode1",118);
	public static final PermissionCollectionKey CREATE_IMPLICITLYDERIVED_NODE2 =  new PermissionCollectionKey("CreateImplicitlyDerivedNode2",119);
	/**
	 * The label begins with get, unlike the others, and toString returns it unchanged; lookups
	 * still rely only on the value 120.
	 */
	public static final PermissionCollectionKey REORDER_CHILD_NODES =  new PermissionCollectionKey("getReorderChildNodesPermissions", 120);
	
			
	//the value space is 200-299					
	public static final PermissionCollectionKey CONFIGURE_EVENT_HANDLERS =  new PermissionCollectionKey("ConfigureEventHandlers",200);
	/**
	 * The event-handler and setting keys start the 200 block, and the admin-task keys below
	 * continue it at 202 through 204 instead of opening a new range.
	 */
	public static final PermissionCollectionKey PORTAL_SETTING_EXTERNALIZE_RESOURCE =  new PermissionCollectionKey("PortalSettingExternalizeResource",201);
	
	//admin tasks
	public static final PermissionCollectionKey CONFIGURE_PORTAL_SETTINGS =  new PermissionCollectionKey("ConfigurePortalSettings",202);
	public static final PermissionCollectionKey VIEW_PORTAL_SETTINGS =  new PermissionCollectionKey("ViewPortalSettings",203);
	public static final PermissionCollectionKey EXECUTE_XMLACCESS =  new PermissionCollectionKey("ExecuteXMLAccess",204);
	
	//the value space is 300-399	
	public static final PermissionCollectionKey CREATE_PORTLET_APPLICATION =  new PermissionCollectionKey("CreatePortletApplication",300);
	/**
	 * The portlet application keys run from 300 to 317 without gaps, so 318 is the next unused
	 * value in this block.
	 */
	public static final PermissionCollectionKey DELETE_PORTLET_APPLICATION =  new PermissionCollectionKey("DeletePortletApplication",301);
	public static final PermissionCollectionKey DUPLICATE_PORTLET_APPLICATION =  new PermissionCollectionKey("DuplicatePortletApplication",302);
	public static final PermissionCollectionKey EDIT_PORTLET_APPLICATION =  new PermissionCollectionKey("EditPortletApplication",303);
	public static final PermissionCollectionKey ADD_PORTLET_APPLICATION_LOCALE =  new PermissionCollectionKey("AddPortletApplicationLocale",304);
	public static final PermissionCollectionKey DELETE_PORTLET_APPLICATION_LOCALE =  new PermissionCollectionKey("DeletePortletApplicationLocale",305);
	public static final PermissionCollectionKey DELETE_PORTLET_APPLICATION_SETTING =  new PermissionCollectionKey("DeletePortletApplicationSetting",306);
	public static final PermissionCollectionKey DISABLE_PORTLET_APPLICATION =  new PermissionCollectionKey("DisablePortletApplication",307);
	public static final PermissionCollectionKey ENABLE_PORTLET_APPLICATION =  new PermissionCollectionKey("EnablePortletApplication",308);
	public static final PermissionCollectionKey GET_PORTLET_APPLICATION_INFO =  new PermissionCollectionKey("GetPortletApplicationInfo",309);
	public static final PermissionCollectionKey GET_PORTLET_APPLICATION_PORTLETS =  new PermissionCollectionKey("GetPortletApplicationPortlets",310);
	public static final PermissionCollectionKey GET_PORTLET_APPLICATIONS =  new PermissionCollectionKey("GetPortletApplications",311);
	public static final PermissionCollectionKey GET_PORTLET_APPLICATION_SETTINGS =  new PermissionCollectionKey("GetPortletApplicationSettings",312);
	public static final PermissionCollectionKey QUERY_PORTLET_APPLICATION =  new PermissionCollectionKey("QueryPortletApplication",313);
	public static final PermissionCollectionKey SET_PORTLET_APPLICATION_DEFAULT_LOCALE =  new PermissionCollectionKey("SetPortletApplicationDefaultLocale",314);
	public static final PermissionCollectionKey SET_PORTLET_APPLICATION_LOCALE =  new PermissionCollectionKey("SetPortletApplicationLocale",315);
	public static final PermissionCollectionKey SET_PORTLET_APPLICATION_SETTING =  new PermissionCollectionKey("SetPortletApplicationSetting",316);
	public static final PermissionCollectionKey UPDATE_PORTLET_APPLICATION =  new PermissionCollectionKey("UpdatePortletApplication",317);
	
	//the value space is 400 -499
	public static final PermissionCollectionKey DELETE_PORTLET_DEFINITION =  new PermissionCollectionKey("DeletePortletDefinition",400);
	/**
	 * The portlet definition keys run from 400 to 413 without gaps.
	 */
	public static final PermissionCollectionKey DUPLICATE_PORTLET_DEFINITION =  new PermissionCollectionKey("DuplicatePortletDefinition",401);
	public static final PermissionCollectionKey EDIT_PORTLET_DEFINITION =  new PermissionCollectionKey("EditPortletDefinition",402);
	public static final PermissionCollectionKey INSTANTIATE_PORTLET_DEFINITION =  new PermissionCollectionKey("InstantiatePortletDefinition",403);
	public static final PermissionCollectionKey VIEW_PORTLET_DEFINITION_INFORMATION =  new PermissionCollectionKey("ViewPortletDefinitionInformation",404);
	public static final PermissionCollectionKey ADD__PORTLET_DEFINITION_LOCALE =  new PermissionCollectionKey("AddPortletDefinitionLocale",405);
	public static final PermissionCollectionKey DELETE_PORTLET_DEFINITION_LOCALE =  new PermissionCollectionKey("DeletePortletDefinitionLocale",406);
	public static final PermissionCollectionKey DELETE_PORTLET_DEFINITION_SETTING =  new PermissionCollectionKey("DeletePortletDefinitionSetting",407);
	public static final PermissionCollectionKey DISABLE_PORTLET_DEFINITION =  new PermissionCollectionKey("DisablePortletDefinition",408);
	public static final PermissionCollectionKey ENABLE_PORTLET_DEFINITION =  new PermissionCollectionKey("EnablePortletDefinition",409);
	public static final PermissionCollectionKey QUERY_PORTLET_DEFINITION =  new PermissionCollectionKey("QueryPortletDefinition",410);
	public static final PermissionCollectionKey SET_PORTLET_DEFINITION_DEFAULT_LOCALE =  new PermissionCollectionKey("SetPortletDefinitionDefaultLocale",411);
	public static final PermissionCollectionKey SET_PORTLET_DEFINITION_LOCALE =  new PermissionCollectionKey("SetPortletDefinitionLocale",412);
	public static final PermissionCollectionKey SET_PORTLET_DEFINITION_SETTING =  new PermissionCollectionKey("SetPortletDefinitionSetting",413);

	//the value space is 500 -599
	public static final PermissionCollectionKey EDIT_PRTLET_INSTANCE = new PermissionCollectionKey("EditPortletInstance", 500);
	/**
	 * The portlet instance keys use 500 through 503, leaving the rest of the 500 block unused.
	 */
	public static final PermissionCollectionKey PERSONALIZE_PORTLET_INSTANCE = new PermissionCollectionKey("PersonalizePortletInstance", 501);
	public static final PermissionCollectionKey VIEW_PORTLET_INSTANCE = new PermissionCollectionKey("ViewPortletInstance", 502);
	public static final PermissionCollectionKey PUT_PORTLET_INSTANCE_INTO_POOL = new PermissionCollectionKey("PutPortletInstanceIntoPool", 503);

	//the value space is 600 -799 (600 - wire actions and 700 -799 - url mapping actions)
  public static final PermissionCollectionKey CREATE_PORTLET_ACTION_SET = new PermissionCollectionKey("CreatePortletActionSet", 600);
  /**
   * The action-set and property-set keys take 600 through 607. The wire keys that follow continue
   * at 608 through 611, so the 600 range holds both kinds.
   */
  public static final PermissionCollectionKey CREATE_PORTLET_PROPERTY_SET = new PermissionCollectionKey("CreatePortletPropertySet", 601);
  public static final PermissionCollectionKey QUERY_PORTLET_ACTION_SET = new PermissionCollectionKey("QueryPortletActionSet", 602);
  public static final PermissionCollectionKey QUERY_PORTLET_PROPERTY_SET = new PermissionCollectionKey("QueryPortletPropertySet", 603);
  public static final PermissionCollectionKey UPDATE_PORTLET_ACTION_SET = new PermissionCollectionKey("UpdatePortletActionSet", 604);
  public static final PermissionCollectionKey UPDATE_PORTLET_Property_SET = new PermissionCollectionKey("UpdatePortletPropertySet", 605);
  public static final PermissionCollectionKey DELETE_PORTLET_ACTION_SET = new PermissionCollectionKey("DeletePortletActionSet",606);
  public static final PermissionCollectionKey DELETE_PORTLET_PROPERTY_SET = new PermissionCollectionKey("DeletePortletPropertySet",607);
  public static final PermissionCollectionKey CREATE_WIRE = new PermissionCollectionKey("CreateWire",608);
	public static final PermissionCollectionKey QUERY_WIRE = new PermissionCollectionKey("QueryWire",609);
	/**
	 * The labels UpdateWire1 and DeleteWire2 carry numeric suffixes that the constant names lack;
	 * toString reports the labels exactly as written.
	 */
	public static final PermissionCollectionKey UPDATE_WIRE = new PermissionCollectionKey("UpdateWire1",610);
	public static final PermissionCollectionKey DELETE_WIRE = new PermissionCollectionKey("DeleteWire2",611);
	
	/**
	 * The URL mapping keys occupy 700 through 705, the upper half of the 600-799 range named in
	 * the comment above the wire keys.
	 */
	public static final PermissionCollectionKey CREATE_URL_MAPPING = new PermissionCollectionKey("CreateURLMappingContext", 700);
	public static final PermissionCollectionKey DELETE_URL_MAPPING = new PermissionCollectionKey("DeleteURLMappingContext", 701);
	public static final PermissionCollectionKey EDIT_URL_MAPPING = new PermissionCollectionKey("EditURLMappingContext", 702);
	public static final PermissionCollectionKey ASSIGN_URL_MAPPING = new PermissionCollectionKey("AssignURLMapping", 703);
	public static final PermissionCollectionKey TRAVERSE_URL_MAPPING = new PermissionCollectionKey("TraverseURLMapping", 704);
	/**
	 * VIEW_URL_MAPPING shares the label TraverseURLMapping with TRAVERSE_URL_MAPPING. Text built
	 * from toString cannot tell the two apart, while equals and hashCode still separate them by
	 * 705 versus 704.
	 */
	public static final PermissionCollectionKey VIEW_URL_MAPPING = new PermissionCollectionKey("TraverseURLMapping", 705);
	
	//userGroupactions - don't use this space 
	public static final PermissionCollectionKey CHANGE_USER_GROUP_MEMBERSHIP = new PermissionCollectionKey("ChangeUserGroupMembership",800);
	public static final PermissionCollectionKey CREATE_USER_GROUP = new PermissionCollectionKey("CreateUserGroup", 801);
	public static final PermissionCollectionKey DELETE_USER_GROUP = new PermissionCollectionKey("DeleteUserGroup", 802);
	public static final PermissionCollectionKey EDIT_USER_GROUP = new PermissionCollectionKey("EditUserGroup", 803);
	public static final PermissionCollectionKey VIEW_USER_GROUP = new PermissionCollectionKey("ViewUserGroup", 804);
	/**
	 * DELEGATE_USER_GROUP carries the label ViewUserGroup, the same as VIEW_USER_GROUP. Only the
	 * values 805 and 804 distinguish them.
	 */
	public static final PermissionCollectionKey DELEGATE_USER_GROUP = new PermissionCollectionKey("ViewUserGroup", 805);

	//useractions  
	public static final PermissionCollectionKey CREATE_USER = new PermissionCollectionKey("CreateUser", 900);
	public static final PermissionCollectionKey DELETE_USER = new PermissionCollectionKey("DeleteUser", 901);
	public static final PermissionCollectionKey EDIT_USER = new PermissionCollectionKey("EditUser", 902);
	public static final PermissionCollectionKey VIEW_USER = new PermissionCollectionKey("ViewUser", 903);
	/**
	 * DELEGATE_USER prints as ViewUser, like VIEW_USER. Equality sees 904 and 903 and keeps them
	 * apart.
	 */
	public static final PermissionCollectionKey DELEGATE_USER = new PermissionCollectionKey("ViewUser", 904);

	//webModule actions
	public static final PermissionCollectionKey INSTALL_WEB_MODULE = new PermissionCollectionKey("InstallWebModule",1000);
	public static final PermissionCollectionKey UNINSTALL_WEB_MODULE = new PermissionCollectionKey("UninstallWebModule",1001);
	public static final PermissionCollectionKey UPDATE_WEB_MODULE = new PermissionCollectionKey("UpdateWebModule",1002);
	public static final PermissionCollectionKey VIEW_WEB_MODULE = new PermissionCollectionKey("ViewWebModule",1003);
	public static final PermissionCollectionKey DISABLE_WEB_MODULE = new PermissionCollectionKey("DisableWebModule",1004);
	public static final PermissionCollectionKey ENABLE_WEB_MODULE = new PermissionCollectionKey("EnableWebModule",1005);
	/**
	 * CREATE_CHILD_PORTLET_APPLICATION extends the web module block to 1006.
	 */
	public static final PermissionCollectionKey CREATE_CHILD_PORTLET_APPLICATION = new PermissionCollectionKey("CreateChildPortletApplication", 1006);
	
	
	/**
	 * STATIC_PERMISSION_COLLECTION holds 10001, far above the highest block shown, which ends at
	 * 1204. It is declared between the 1000 and 1100 groups, but that position has no bearing on
	 * its value.
	 */
	public final static PermissionCollectionKey STATIC_PERMISSION_COLLECTION = new PermissionCollectionKey("Static", 10001);

  //WS actions - don't use that space
	public static final PermissionCollectionKey PROVIDE_PORTLET_AS_WEBSERVICE = new PermissionCollectionKey("ProvidePortletAsWebService",1100);
	/**
	 * The web-service keys take 1100 and 1101, and the producer and integration keys below occupy
	 * 1200 through 1204.
	 */
	public static final PermissionCollectionKey UNPROVIDE_PROVIDED_PORTLET = new PermissionCollectionKey("UnprovideProvidedPortlet",1101);
  
  //producer actions - don't use that space
	public static final PermissionCollectionKey EDIT_PRODUCER = new PermissionCollectionKey("EditProducer", 1200);
	public static final PermissionCollectionKey DELETE_PRODUCER = new PermissionCollectionKey("DeleteProducer", 1201);
	public static final PermissionCollectionKey VIEW_PRODUCER = new PermissionCollectionKey("ViewProducer",1202);
	public static final PermissionCollectionKey INTEGRATE_PORTLET = new PermissionCollectionKey("IntegratePortlet",1203);
	public static final PermissionCollectionKey DELETE_INTEGRATED_PORTLET = new PermissionCollectionKey("DeleteIntegratedPortlet",1204);

	/**
	 * The only constructor, reachable only from inside this class. Nothing checks for a repeated
	 * value. A constant given a number already in use would equal the existing key and collide
	 * with it as a map key.
	 */
	private PermissionCollectionKey(String name, int val) {
		this.val = val;
		this.name= name;
	}
	
	
	
  /**
   * Returns the value directly, for example 111 for VIEW_NODE. Keys that equals treats as equal
   * therefore always share a hash code, and because each constant's value is distinct, each
   * constant gets its own hash.
   */
  public int hashCode() {
    return val;
  }

	/**
	 * Exposes the number that equals compares; equals calls it on the other key, not on this one.
	 */
	public int getVal(){
		return val;
	}

  // keys are equal when their values match
  public boolean equals(Object obj) {
    // Null is handled first because casting null succeeds, and the getVal call below would then
    // throw NullPointerException instead of returning false.
    if (obj == null) {
      return false;
    }
    // Any object that is not a PermissionCollectionKey makes the cast throw ClassCastException,
    // which is caught to return false. So equals(Integer.valueOf(111)) on VIEW_NODE is false even
    // though the number matches.
    try {
      PermissionCollectionKey other = (PermissionCollectionKey) obj;
      // Compares numbers only, so labels never matter: CREATE_ROLE_MAPPINGS (1) and
      // CREATE_ROLE_MAPPING (2) are unequal despite the same label.
      return (other.getVal() == val);
    } catch (ClassCastException e) {
      return false;
    }
  }

  /**
   * Returns the label, not the value, so keys that share a label print the same; getVal tells them
   * apart.
   */
  public String toString() {
  	return name;
  }
}
