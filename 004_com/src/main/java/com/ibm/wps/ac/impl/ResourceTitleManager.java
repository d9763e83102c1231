/*
 * Builds a readable name for an access-control role and saves it on the role. rebuildRoleName
 * loads the role's action set and protected resource. It joins the action set name, resource type,
 * a readable resource name and the external object ID in one of two orders, then sets the name on
 * the role and stores it. The readable part comes from getName, which prefers the resource's
 * unique name and otherwise calls getTitle; getTitle picks a lookup based on the resource type.
 * Every backend failure is rethrown as AuthorizationDataException with the same message key, no
 * message arguments and the original exception as cause.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.wcm.portal.search.results.SearchResult;
import com.ibm.wcm.portal.search.results.SearchResultLookup;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

/**
 * Every member is static, so no instance state is shared between calls. rebuildRoleName is the
 * package-private entry point, and the two name lookups are private helpers that write into the
 * caller's buffer.
 */
public class ResourceTitleManager {

    /* The copyright statement */
    private static final String    COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, "
        + "(C) Copyright Northwind Systems Ltd. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with Northwind Systems Ltd.";


    /* The logger for tracing */
    private static Logger          logger                 = LogManager
                                                                              .getLogManager()
                                                                              .getLogger(
                                                                                                 ResourceTitleManager.class);


    /* An empty object array */
    private static Object[]        EMTY                   = new Object[0];


    /**
     * Rebuilds the name of the given role and stores it.
     * 
     * @param role
     *            The role which has to be rebuilded.
     * @param isReorderRoleNames
     *            <code>true</code> if the role name should start with the
     *            resource type.
     * @throws AuthorizationDataException
     */
    static void rebuildRoleName( RoleInstance role,
                                 boolean isReorderRoleNames )
        throws AuthorizationDataException {
        // Both finds and the final store sit inside this try, so a backend or
        // concurrent-modification failure anywhere in the rebuild ends with nothing stored.
        try {
            // The role refers to its action set only by OID, so the descriptor is loaded here to
            // get the action set name that goes on one side of the '@'.
            ActionSetDescriptor actionSetDescriptor = ActionSetDescriptor
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                       .find( role
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      .getActionSetOID() );
            // The protected resource supplies two parts of the name: the resource type and the
            // external object ID.
            ProtectedResource protRes = ProtectedResource.find( role
                                                                               .getProtectedResourceOID() );

            // 200 is only an initial capacity; StringBuffer grows if the composed name is longer.
            StringBuffer name = new StringBuffer( 200 );

            // With reordering the layout is type/readable/externalOID@actionSetName. Without it
            // the layout is actionSetName@type/readable/externalOID. If neither a unique name nor
            // a title is found, getName appends nothing, so the middle segment is empty, as in
            // type//externalOID@actionSetName.
            if ( isReorderRoleNames ) {
                name.append( protRes.getResourceType().toString() );
                name.append( '/' );

                // getName appends straight into this buffer rather than returning a value, so it
                // must be called exactly between the two '/' appends to land in the middle
                // segment.
                getName( protRes.getExternalOID(), name );

                name.append( '/' );
                name.append( protRes.getExternalOID().toString() );
                name.append( '@' );
                name.append( actionSetDescriptor.getName() );
            } else {
                // Same parts as the reordered branch, with the action set name and '@' moved to
                // the front.
                name.append( actionSetDescriptor.getName() );
                name.append( '@' );
                name.append( protRes.getResourceType().toString() );
                name.append( '/' );

                getName( protRes.getExternalOID(), name );

                name.append( '/' );
                name.append( protRes.getExternalOID().toString() );
            }
            if ( name != null ) {
                // The name is set on the in-memory role first, so the following store writes the
                // new name.
                role.setName( name.toString() );
                role.store();
            }
        } catch ( DataBackendException e ) {
            // The original exception is kept as the cause, and EMTY gives the message no insert
            // arguments.
            throw new AuthorizationDataException(
                                                             AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,
                                                             EMTY,
                                                             e );
        } catch ( ConcurrentModificationException e ) {
            // Handled exactly like the backend failure, so callers see one exception type for both
            // causes.
            throw new AuthorizationDataException(
                                                             AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,
                                                             EMTY,
                                                             e );
        }
    }


    /**
     * Returns the name which can be easy read by humans.
     * 
     * @param resource
     *            the ExternalResourceID
     * @param name
     *            a string buffer to return the title.
     * @throws AuthorizationDataException
     */
    private static void getName( ObjectID resource,
                                 StringBuffer name )
        throws AuthorizationDataException {

        // A unique name wins over any localized title, so resources that have one get the same
        // readable part whatever the locale. getUniqueName is read twice, once to test and once to
        // append.
        if ( resource.getUniqueName() != null ) {
            name.append( resource.getUniqueName() );
        } else {
            // Only resources without a unique name reach the type-specific title lookup.
            getTitle( resource,
                      name );
        }
    }


    /**
     * Returns the title which can be easy read by humans.
     * 
     * @param resource
     *            the ExternalResourceID
     * @param name
     *            a string buffer to return the title.
     * @throws AuthorizationDataException
     */
    private static void getTitle( ObjectID resource,
                                  StringBuffer name )
        throws AuthorizationDataException {
        // title stays null for any resource type that matches none of the branches below, and in
        // that case nothing is appended.
        String title = null;

        try {
            // This one default locale is used for every localized lookup below, as the starting
            // point for the fallback search on pages.
            Locale locale = Localizer.getDefault();

            // The branches are checked in order against the resource type and exactly one runs. A
            // URL mapping context uses its label, which takes no locale.
            if ( resource.getResourceType()
                                           .equals( ResourceType.URL_MAPPING_CONTEXT ) ) {
                URLMappingContext context = URLMappingContext
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             .find( resource );
                title = context.getLabel();
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.CONTENT_NODE ) ) {
                // The type is content node, but the object is loaded as a PageInstance, and its
                // localized title is used.
                PageInstance page = PageInstance.find( resource );

                title = page.getTitle( locale );

                // When the default locale has no title, the fallback locales are tried in
                // iteration order, and the loop stops at the first non-null title. If every locale
                // gives null, title stays null.
                if ( title == null ) {
                    Iterator locales = LocaleHelper.getFallbackLocales( locale );

                    while ( locales.hasNext() && title == null ) {
                        title = page.getTitle( (Locale) locales.next() );
                    }
                }
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.PORTLET_APPLICATION_DEFINITION ) ) {
                // Portlet application titles are resolved through an ApplicationDescriptorStub
                // built from the resource's ObjectKey, using the default locale.
                ApplicationDescriptorStub portletapp = new ApplicationDescriptorStub(
                                                                                                        ObjectKey.getObjectKey( resource ) );

                title = portletapp.determineTitle( locale );
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.PORTLET_DEFINITION ) ) {
                // Portlet definitions use the same stub pattern with PortletStub.
                PortletStub pstub = new PortletStub(
                                                                     ObjectKey
                                                                                            .getObjectKey( resource ) );

                title = pstub.determineTitle( locale );
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.WEB_MODULE ) ) {
                ApplicationDescriptorStub webModule = new ApplicationDescriptorStub(
                                                                                                   ObjectKey.getObjectKey( resource ) );

                // Web modules have no localized title here, so the descriptor's file name is used
                // instead.
                title = webModule.getWebModuleDescriptor()
                                                      .getFileName();
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.PORTLET_ENTITY ) ) {
                // A portlet entity is named portletTitle@pageTitle. It is assembled in a separate
                // buffer and then handed over as one title.
                String nodeTitle = null;
                StringBuffer buffer = new StringBuffer( 100 );
                PortletInstance pinst = PortletInstance
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                       .find( resource );
                // Only the first component instance that holds this portlet instance is used. An
                // empty result array throws ArrayIndexOutOfBoundsException, which the generic
                // catch below wraps.
                ComponentInstance cinst = ComponentInstance
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           .find( pinst )[0];
                PageInstance pageinst = PageInstance
                                                                         .find( cinst.getCompositionObjectID() );

                // If the composition page is implicit, its parent page is used instead. This
                // happens for one level only, so the title shown is the parent's.
                if ( pageinst.isImplicit() ) {
                    pageinst = PageInstance
                                                        .find( pageinst.getParentObjectID() );
                }

                // The portlet title comes from the portlet definition the instance points to, not
                // from the instance itself.
                ObjectID portletDef = pinst.getPortletDescriptorObjectID();
                PortletStub pstub = new PortletStub(
                                                                     ObjectKey
                                                                                            .getObjectKey( portletDef ) );
                // StringBuffer.append writes the text "null" when determineTitle returns null, so
                // the '@' separator is always present.
                buffer.append( pstub.determineTitle( locale ) );
                buffer.append( "@" );
                // The page title uses the same default-then-fallback locale search as the content
                // node branch.
                nodeTitle = pageinst.getTitle( locale );

                if ( nodeTitle == null ) {
                    Iterator locales = LocaleHelper.getFallbackLocales( locale );

                    while ( locales.hasNext() && nodeTitle == null ) {
                        nodeTitle = pageinst.getTitle( (Locale) locales
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           .next() );
                    }
                }

                // If no locale gives a page title, nodeTitle is still null here and StringBuffer
                // appends the text "null".
                buffer.append( nodeTitle );
                title = buffer.toString();
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.USER_GROUP ) ) {
                // The two well-known group IDs are not real directory groups, so their names come
                // from ACManager's access control object rather than from GroupManager.
                if ( ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals( resource ) ) {
                    title = ACManager
                                                                                                                                                       .getAccessControl()
                                                                                                                                                       .getAllAuthenticatedUserGroup()
                                                                                                                                                       .getName();
                } else if ( ObjectIDConstants.ALL_USER_GROUPS.equals( resource ) ) {
                    title = ACManager
                                                                                                                                .getAccessControl()
                                                                                                                                .getAllUserGroups()
                                                                                                                                .getName();
                } else {
                    // Any other group is resolved through GroupManager, and its common name is
                    // used as the title.
                    Principal principal = GroupManager.instance()
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  .findById( resource );
                    title = principal.getCommonName();
                }
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.WPCP_DIRECTORY ) ) {
                // The five content-management types all look up a search result for their own
                // resource type and read the wpcpmetadata.title attribute. A missing key gives
                // null from the Hashtable, so nothing is appended. A value that is not a String
                // fails the cast, and the catch below wraps it.
                SearchResultLookup lookup = new SearchResultLookup(
                                                                                                         ResourceType.WPCP_DIRECTORY );
                SearchResult result = lookup.get( resource );
                Hashtable attributes = result.getAttributes();

                title = (String) attributes
                                                                      .get( "wpcpmetadata.title" );
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.WPCP_EDITION ) ) {
                // Same lookup for editions, with the lookup bound to WPCP_EDITION.
                SearchResultLookup lookup = new SearchResultLookup(
                                                                                                         ResourceType.WPCP_EDITION );
                SearchResult result = lookup.get( resource );
                Hashtable attributes = result.getAttributes();

                title = (String) attributes
                                                                      .get( "wpcpmetadata.title" );
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.WPCP_PROJECT ) ) {
                // Same lookup for projects, with the lookup bound to WPCP_PROJECT.
                SearchResultLookup lookup = new SearchResultLookup(
                                                                                                         ResourceType.WPCP_PROJECT );
                SearchResult result = lookup.get( resource );
                Hashtable attributes = result.getAttributes();

                title = (String) attributes
                                                                      .get( "wpcpmetadata.title" );
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.WPCP_RESOURCE_COLLECTION ) ) {
                // Same lookup for resource collections.
                SearchResultLookup lookup = new SearchResultLookup(
                                                                                                         ResourceType.WPCP_RESOURCE_COLLECTION );
                SearchResult result = lookup.get( resource );
                Hashtable attributes = result.getAttributes();

                title = (String) attributes
                                                                      .get( "wpcpmetadata.title" );
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.WPCP_RESOURCE ) ) {
                // Same lookup for single resources.
                SearchResultLookup lookup = new SearchResultLookup(
                                                                                                         ResourceType.WPCP_RESOURCE );
                SearchResult result = lookup.get( resource );
                Hashtable attributes = result.getAttributes();

                title = (String) attributes
                                                                      .get( "wpcpmetadata.title" );
            } else if ( resource.getResourceType()
                                                .equals( ResourceType.VIRTUAL ) ) {
                // Virtual resources have no localized title. The name of the matching resource,
                // found through AccessControlDataManagement's ResourceManager, is used instead.
                ResourceManager rm = AccessControlDataManagement
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                   .getResourceManager();
                title = rm.getResourceByExternalID( resource )
                                                                        .getName();
            }

            // Only a found title is appended, so getName may leave the buffer unchanged.
            if ( title != null ) {
                name.append( title );
            }
        } catch ( WpsException e ) {
            // The more specific WpsException catch has to come before the general Exception catch
            // for the code to compile. Both produce the same wrapper and keep the cause.
            throw new AuthorizationDataException(
                                                             AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,
                                                             EMTY,
                                                             e );
        } catch ( Exception e ) {
            // This catch also covers runtime failures from the lookups above, such as the empty
            // component array or a failed cast. Callers of rebuildRoleName therefore only ever see
            // AuthorizationDataException from title resolution.
            throw new AuthorizationDataException(
                                                             AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,
                                                             EMTY,
                                                             e );
        }
    }
}
