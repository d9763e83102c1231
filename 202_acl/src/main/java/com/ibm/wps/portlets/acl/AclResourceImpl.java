package com.ibm.wps.portlets.acl;

import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PageGroupInstance;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletCategoryDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.pco.PCOResourceCollection;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.util.ObjectID;

import java.io.File;

import javax.naming.NamingException;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Mutable holder of the type, id and display name of one resource in the ACL portlet. Instances
 * come from the static createUsing and wildcard factories, which set all three fields. Identity
 * for hashing and lookup rests on toString, the type prefix plus the id, never on the name.
 */
public class AclResourceImpl implements AclResource {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " +
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	/**
	 * Kept as the int value of an ObjectType. getType wraps it in a new ObjectType on every call.
	 */
	protected int type;

	protected ObjectID id;

	protected String name;


	public ObjectType getType() {
		return new ObjectType(type);
	}


	public ObjectID getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * No attributes are stored. This returns null for every name, ATTR_DATEMODIFIED and
	 * ATTR_MARKUPS included.
	 */
	public Object getAttribute(String attributeName) {
		return null;
	}
	
	public void setType(ObjectType aType) {
		// aType must be non-null, because intValue is called on it.
		type = aType.intValue();
	}
	
	public void setId(ObjectID id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Determine whether or not the resource represents a wild card match, i.e. any instance matches.
	 */
	public boolean isWildCard() {
		// ANY is the receiver here, so an id that was never set gives false instead of throwing.
		return (ObjectID.ANY.equals(id));
	}

	/**
	 * Create an AclResource object using a PortletDescriptor.
	 * @param portlet A portlet Descriptor used to build this resource.
	 * @return Returns the newly created AclResource containing the relevant data for the specified PortletDescriptor.
	 */
	public static AclResource createUsing(PortletDescriptor portlet,PortletRequest request,PortletContext context) {
		// request and context are not read by this overload. Type is always PORTLET.
		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(portlet.getObjectID());
		resource.setName(portlet.getName());
		resource.setType(ObjectType.PORTLET);
		return resource;
	}

	/**
	 * Create an AclResource object using a PortletStub.
	 * @param portlet A portlet stub used to build this resource.
	 * @return Returns the newly created AclResource containing the relevant data for the specified PortletStub.
	 */
	public static AclResource createUsing(PortletStub portlet,PortletRequest request,PortletContext context) {
		AclResourceImpl resource = new AclResourceImpl();
		// The stub supplies its portlet key as the id and getPortletName as the name, while the
		// descriptor overload uses getObjectID and getName.
		resource.setId(portlet.getPortletKey());
		resource.setName(portlet.getPortletName());
		resource.setType(ObjectType.PORTLET);
		return resource;
	}

	
	/**
	 * Create an AclResource object using a ApplicationDescriptor.
	 * @param app An application Descriptor used to build this resource.
	 * @return Returns the newly created AclResource containing the relevant data for the specified ApplicationDescriptor.
	 */
	public static AclResource createUsing(ApplicationDescriptor app,PortletRequest request,PortletContext context) {
			AclResourceImpl resource = new AclResourceImpl();
			resource.setId(app.getObjectID());
			resource.setName(app.getName());
			resource.setType(ObjectType.PORTLET_APPLICATION);
			return resource;
	}
	
	/**
	 * Create an AclResource object using a ApplicationDescriptorStub.
	 * @param app An application descriptor stub used to build this resource.
	 * @return Returns the newly created AclResource containing the relevant data for the specified ApplicationDescriptorStub.
	 */
	public static AclResource createUsing(ApplicationDescriptorStub app,PortletRequest request,PortletContext context) {
			AclResourceImpl resource = new AclResourceImpl();
			resource.setId(app.getObjectKey());
			
			//If the application is concrete then grab the name from the application descriptor
			//otherwise if it is abstract get the name of the file (if available), or the name of the application
			if ( app.isConcrete() ) {
				// A concrete application shows its own name. Only abstract ones derive the name
				// from the resource root.
				resource.setName(app.getName());
			} else {
				String root = app.getResourceRoot();
				// A null root becomes empty, because new File(null) throws NullPointerException.
				if ( root == null ) root = "";
				
				root = root.trim();
				
				// Only the last path element is kept. For example, root " /apps/x/Foo.war " is
				// trimmed and gives the name "Foo.war".
				File warFile = new File(root);
				String name = warFile.getName();
				
				// new File("").getName() is empty, so a missing or blank root falls back to
				// app.getName().
				if ( (name == null) || (name.trim().equals("")) ) {
					name = app.getName();
				}
				
				resource.setName(name);
				
			}
				
			resource.setType(ObjectType.PORTLET_APPLICATION);
			return resource;
	}
	
	
	/**
	 * Create an AclResource object using a PortletCategoryDescriptor.
	 * @param portletCategory A portlet category Descriptor used to build this resource.
	 * @return Returns the newly created AclResource containing the relevant data for the specified PortletCategoryDescriptor.
	 */
	public static AclResource createUsing(PortletCategoryDescriptor portletCategory,PortletRequest request,PortletContext context) {
			AclResourceImpl resource = new AclResourceImpl();
			resource.setId(portletCategory.getObjectID());
			resource.setName(portletCategory.getName());
			resource.setType(ObjectType.PORTLET_GROUP);
			return resource;
	}
	
	
	/**
	 * Create an AclResource object using a PageInstance.
	 * @param page A page instance used to build this resource.
	 * @return Returns the newly created AclResource containing the relevant data for the specified PageInstance.
	 */
	public static AclResource createUsing(PageInstance page,PortletRequest request,PortletContext context) {
		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(page.getObjectID());
		resource.setName(page.getName());
		resource.setType(ObjectType.PAGE);
		return resource;
	}

	
	/**
	 * Create an AclResource object using a PageGroupStub.
	 * @param pageGroup A page group stub used to build this resource.
	 * @return Returns the newly created AclResource containing the relevant data for the specified PageGroupStub.
	 */
	public static AclResource createUsing(PageGroupStub pageGroup,PortletRequest request,PortletContext context) {
		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(pageGroup.getObjectKey());
		resource.setName(pageGroup.getName());
		resource.setType(ObjectType.PAGE_GROUP);
		return resource;
	}

	
	/**
	 * Create an AclResource object using a PageGroupInstance.
	 * @param pageGroup A page group instance used to build this resource.
	 * @return Returns the newly created AclResource containing the relevant data for the specified PageGroupInstance.
	 */
	public static AclResource createUsing(PageGroupInstance pageGroup,PortletRequest request,PortletContext context) {
		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(pageGroup.getObjectID());
		resource.setName(pageGroup.getName());
		resource.setType(ObjectType.PAGE_GROUP);
		return resource;
	}

	
	/**
	 * Create an AclResource object using a Group.
	 * The object id and common name are taken from the group as a Principal.
	 * @param group A group instance used to build this resource.
	 * @return Returns the newly created AclResource containing the relevant data for the specified Group.
	 */
	public static AclResource createUsing(Group group,PortletRequest request,PortletContext context) {
		AclResourceImpl resource = new AclResourceImpl();
		// The group is cast to Principal for its id and common name, so a Group that is not a
		// Principal throws ClassCastException.
		resource.setId(((Principal) group).getObjectId());
		resource.setName(((Principal) group).getCommonName());
		resource.setType(ObjectType.USER_GROUP);
		return resource;
	}

	
	/**
	 * Create an AclResource object using a User.
	 * The object id and common name are taken from the user as a Principal, together with its uid.
	 * @param user A User instance used to build this resource.
	 * @return Returns the newly created AclResource containing the relevant data for the specified User.
	 */
	public static AclResource createUsing(User user,PortletRequest request,PortletContext context) {
		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(((Principal) user).getObjectId());
		//Append the uid to the common name; use the common name alone if the uid cannot be read.
		try {
			// The name has the form commonName (uid), for example "Portal Admin (padmin)". If
			// getUid throws, the name is the common name alone.
			resource.setName(((Principal) user).getCommonName() + " (" + user.getUid()+ ")");
		} catch ( NamingException e) {
			resource.setName(((Principal) user).getCommonName());
		}
		resource.setType(ObjectType.USER);
		return resource;
	}


	/**
	 * Create an AclResource object from the given PCOResourceCollection.
	 * @return Returns the newly created AclResource containing the relevant data for the specified resource collection.
	 */
	public static AclResource createUsing(PCOResourceCollection collection, PortletRequest request, PortletContext context) {
		AclResourceImpl resource = new AclResourceImpl();
		// Id and name come straight from the collection. Type is RESOURCE_COLLECTION.
		resource.setId(collection.getObjectID());
		resource.setName(collection.getName());
		resource.setType(ObjectType.RESOURCE_COLLECTION);
		return resource;		
	}


	/**
	 * This method will create a AclResource representing the portal (a wild card object)
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing the portal wild card resource.	
	 */
	public static AclResource createPortalWildCard(PortletRequest request,PortletContext context) {

		// Every wildcard factory follows this pattern. The id is ObjectID.ANY, so isWildCard is
		// true. The name is looked up in the "nls.acl" bundle under a WILDCARD_ key for the
		// request locale. Only the type and the key differ.
		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		resource.setName(context.getText("nls.acl",WILDCARD_PORTAL,request.getLocale()));
		resource.setType(ObjectType.PORTAL);
		return resource;

	}	
	
	/**
	 * This method will create an AclResource to represent the anonymous user (for use in perms settings)
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing the anonymous user.	
	 */
	public static AclResource createAnonymousUserWildCard(PortletRequest request,PortletContext context) {
		
		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		// The anonymous user wildcard uses type ANONYMOUS_USER, which AclSubjectImpl maps to a
		// null principal.
		resource.setName(context.getText("nls.acl",WILDCARD_ANONUSER,request.getLocale()));
		resource.setType(ObjectType.ANONYMOUS_USER);		
		return resource;
		
	}

	/**
	 * This method will create a AclResource representing any portlet (a wild card object)
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing any portlet.	
	 */
	public static AclResource createPortletWildCard(PortletRequest request,PortletContext context) {


		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		resource.setName(context.getText("nls.acl",WILDCARD_PORTLET,request.getLocale()));
		resource.setType(ObjectType.PORTLET);
		return resource;

	}	


	/**
	 * This method will create a AclResource to represent any portlet category.
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing any portlet category.	
	 */
	public static AclResource createPortletCategoryWildCard(PortletRequest request,PortletContext context) {


		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		resource.setName(context.getText("nls.acl",WILDCARD_PORTLETGROUP,request.getLocale()));
		resource.setType(ObjectType.PORTLET_GROUP);
		return resource;

	}	


	/**
	 * This method will create a AclResource representing any page (a wild card object)
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing any page.	
	 */
	public static AclResource createPageWildCard(PortletRequest request,PortletContext context) {
		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		resource.setName(context.getText("nls.acl",WILDCARD_PAGE,request.getLocale()));
		resource.setType(ObjectType.PAGE);
		return resource;

	}	


	/**
	 * This method will create a AclResource representing any page group (a wild card object)
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing any page group.	
	 */
	public static AclResource createPageGroupWildCard(PortletRequest request,PortletContext context) {

		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		resource.setName(context.getText("nls.acl",WILDCARD_PAGEGROUP,request.getLocale()));
		resource.setType(ObjectType.PAGE_GROUP);
		return resource;

	}	


	/**
	 * This method will create a AclResource representing any authenticated user (a wild card object)
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing any user.	
	 */
	public static AclResource createAuthenticatedUserWildCard(PortletRequest request,PortletContext context) {


		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		resource.setName(context.getText("nls.acl",WILDCARD_USER,request.getLocale()));
		resource.setType(ObjectType.USER);
		return resource;

	}

	/**
	 * This method will create a AclResource representing user resources (a wild card object)
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing user resources in general.	
	 */
	public static AclResource createUsersResourceWildCard(PortletRequest request,PortletContext context) {


		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		resource.setName(context.getText("nls.acl",WILDCARD_USER_RESOURCE,request.getLocale()));
		// This has the same type and id as the authenticated user wildcard, so both give the same
		// toString and hashCode. Only the display name tells them apart.
		resource.setType(ObjectType.USER);
		return resource;

	}

	/**
	 * This method will create a AclResource to represent any group.
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing any group.	
	 */
	public static AclResource createUserGroupWildCard(PortletRequest request,PortletContext context) {

		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		resource.setName(context.getText("nls.acl",WILDCARD_USERGROUP,request.getLocale()));
		resource.setType(ObjectType.USER_GROUP);
		return resource;

	}

	/**
	 * This method will create a AclResource to represent any portlet application.
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing any portlet application.	
	 */
	public static AclResource createPorltetApplicationGroupWildCard(PortletRequest request,PortletContext context) {

		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		// This key has a different form from the dotted wildcard keys. The text shown is whatever
		// "nls.acl" holds under "ShowPortletApps".
		resource.setName(context.getText("nls.acl",WILDCARD_PORTLETAPP,request.getLocale()));
		resource.setType(ObjectType.PORTLET_APPLICATION);
		return resource;


	}


	/**
	 * This method will create a AclResource to represent any external acl.
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing any external acl.	
	 */
	public static AclResource createExternalACLWildCard(PortletRequest request,PortletContext context) {

		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		resource.setName(context.getText("nls.acl",WILDCARD_EXTERNAL_ACL,request.getLocale()));
		resource.setType(ObjectType.EXTERNAL_ACL);
		return resource;


	}
	
	
	/**
	 * This method will create a AclResource representing all PCO resource collections.
	 * @param request A portlet request used to get the locale from the translator and generate the name
	 * @param context A portlet context used to get the translator
	 * @return Returns an AclResource representing any resource collection.	
	 */
	public static AclResource createResourceCollectionWildCard(PortletRequest request,PortletContext context) {

		AclResourceImpl resource = new AclResourceImpl();
		resource.setId(ObjectID.ANY);
		resource.setName(context.getText("nls.acl",WILDCARD_RESOURCE_COLL,request.getLocale()));
		resource.setType(ObjectType.RESOURCE_COLLECTION);
		return resource;


	}	
	
	/**
	 * Attribute names. getAttribute returns null for these as for any other name.
	 */
	public static final String ATTR_DATEMODIFIED = "date_modified";
	public static final String ATTR_MARKUPS = "markups";

	/**
	 * Keys into the "nls.acl" bundle that give the localized names of the wildcard resources.
	 */
	public static final String WILDCARD_PORTAL = "wildcard.portal";
	public static final String WILDCARD_PORTLET = "wildcard.portlet";
	public static final String WILDCARD_PORTLETAPP = "ShowPortletApps";
	public static final String WILDCARD_PORTLETGROUP = "wildcard.portlet.group";
	public static final String WILDCARD_PAGE = "wildcard.page";
	public static final String WILDCARD_PAGEGROUP = "wildcard.page.group";
	public static final String WILDCARD_USER = "wildcard.user";
	public static final String WILDCARD_ANONUSER = "wildcard.anon.user";
	public static final String WILDCARD_USERGROUP = "wildcard.group";
	public static final String WILDCARD_USER_RESOURCE = "wildcard.user.resource";
	public static final String WILDCARD_EXTERNAL_ACL = "wildcard.external.acl";
	public static final String WILDCARD_RESOURCE_COLL = "wildcard.resource.collection";

	public static final String INDICATOR_CONCRETE = "indicator.concrete";
	public static final String INDICATOR_ABSTRACT = "indicator.abstract";

/**
 * Derived from toString, so resources with equal type and id hash alike whatever their names.
 * Changing the type or id of a resource held in a hashed collection changes its hash.
 */
public int hashCode() {
	return this.toString().hashCode();
}

/**
 * Consistent with hashCode: two resources are equal when their toString values match.
 */
public boolean equals(Object obj) {
	return (obj instanceof AclResourceImpl) && this.toString().equals(obj.toString());
}

/**
 * The AclHelper type prefix followed by id.toString(). ResourceList.indexOfResource matches
 * against strings of this form. The id must be set, or this throws NullPointerException.
 */
public String toString() { 
    return AclHelper.getObjectTypePrefix(this.getType()) + id.toString();
}
}
