package com.ibm.workplace.wcm.api;

import com.aptrix.children.AbsolutePosition;
import com.aptrix.children.ChildPosition;
import com.aptrix.children.RelativePosition;
import com.aptrix.identity.IdentityReference;
import com.aptrix.identity.IdentityUtils;
import com.aptrix.people.PeoplePicker;
import com.aptrix.pluto.cmpnt.ArrayCmpnt;
import com.aptrix.pluto.cmpnt.Cmpnt;
import com.aptrix.pluto.cmpnt.CmpntMapper;
import com.aptrix.pluto.cmpnt.DateCmpnt;
import com.aptrix.pluto.cmpnt.FileResourceCmpnt;
import com.aptrix.pluto.cmpnt.HTMLCmpnt;
import com.aptrix.pluto.cmpnt.ImageResourceCmpnt;
import com.aptrix.pluto.cmpnt.LinkCmpnt;
import com.aptrix.pluto.cmpnt.NumericCmpnt;
import com.aptrix.pluto.cmpnt.PDMCmpnt;
import com.aptrix.pluto.cmpnt.StyleSheetCmpnt;
import com.aptrix.pluto.cmpnt.TextCmpnt;
import com.aptrix.pluto.cmpnt.UserSelectionCmpnt;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.presentation.Style;
import com.aptrix.pluto.presentation.Template;
import com.aptrix.pluto.renderer.RenderContext;
import com.aptrix.pluto.renderer.RenderException;
import com.aptrix.pluto.renderer.RendererModule;
import com.aptrix.pluto.resource.PDMResourceUtils;
import com.aptrix.pluto.security.AccessContext;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.pluto.security.PermissionEntry;
import com.aptrix.pluto.security.SecurityControl;
import com.aptrix.pluto.security.SecurityUtils;
import com.aptrix.pluto.ui.UIUtils;
import com.aptrix.pluto.util.MultipleIterator;
import com.aptrix.pluto.workflow.DraftDocumentSummary;
import com.aptrix.pluto.workflow.WorkflowControl;
import com.aptrix.util.AptrixException;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteReferentialIntegrityException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentPurgeException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveReferentialIntegrityException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.domain.transformers.TransformerUtils;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.References;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryDeletionException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryPermissionsException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryStorageException;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.URLDecoder;
import com.presence.connect.Connect;
import com.presence.connect.business.module.ModuleAccessException;
import com.presence.connect.business.module.ModuleManager;
import com.presence.connect.cache.Cache;
import com.presence.connect.profile.AccessProfile;
import com.presence.connect.profile.AccessProfileUtils;
import com.presence.connect.wmmcomms.PrincipalInformation;
import com.presence.connect.wmmcomms.UserManagementUtils;
import com.presence.connect.wmmcomms.exception.MemberNotFoundException;
import com.presence.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.security.auth.Subject;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This implementation of the Workspace interface provides services for
 * Documents and provides all functionality that would apply to multiple
 * document types.
 */
@SuppressWarnings("unchecked")
class WCM_Workspace implements Workspace, Serializable
{
    /** The java logger for this class. */
    private static Logger s_log = WCMLogger.getLogger( WCM_Workspace.class );

    /** The api execution context defining the calling API user's execute privileges. */
    private AccessContext   m_executeAccessContext = null;

    /** The api execution context defining the calling API user's read privileges. */
    private AccessContext   m_readAccessContext    = null;

    /** The api execution context defining the calling API user's write privileges. */
    private AccessContext   m_writeAccessContext   = null;

    /** The api execution context defining the calling API user's delete privileges. */
    private AccessContext   m_deleteAccessContext  = null;

    /** The api execution context defining the calling API user's approve privileges. */
    private AccessContext   m_approveAccessContext = null;

    /** The api execution context used for API services. */
    private AccessContext   m_APIAccessContext     = null;

    /** The user profile for the the currently authenticated API user. */
    private WCM_UserProfile m_userProfile          = null;

    /** The user for the API user. Will be <code>null</code> if anonymous. */
    private User  m_user = null;

    /** The password to be used for authenticating, this can be <code>null</code>. */
    private String m_password = null;

    /** The username to be used for authenticating, this can be <code>null</code>. */
    private String m_username = null;

    /** The hash code of the thread prompting the creation of this Workspace. */
    private int m_thread;

    /** The currently selected document library. */
    private DocumentLibrary m_library = null;

    /** Prefix for API session names. */
    public final String SESSION_NAME_PREFIX = "API_SESSION:" ;

    /** The all users group. */
    private static final PrincipalInformation s_allUsersGroup = UserManagementUtils.getAllUsersGroup();

    /** The all authenticated portal users group. */
    private static final PrincipalInformation s_allAuthenticatedPortalUsersGroup =
        UserManagementUtils.getAllAuthenticatedUsersGroup();

    /** Tracks which unsaved new objects are not assigned to parents */
    private Map m_unsavedNewHierarchicalMap = new HashMap();

    /** Tracks the unsaved items that have no parent yet */
    private Set m_itemsWithoutParents = new HashSet();

    /** Maps parent ID to children ID */
    private Map m_parentsToChildrenMap = new HashMap();

    /** Used to flag the system workspace */
    private boolean m_systemWorkspace = false;

    /** The user Subject */
    private transient Subject m_subject = null;

    /** Key for storing whether the current thread has performed a repository login. */
    private final String WCM_WORKSPACE_LOGIN_KEY = "WCM_WORKSPACE_LOGIN_KEY";

    /** Whether distinguished names are used for the API user methods. */
   private boolean workspaceUsingDn;

    /**
     * Constructs a new WCM_Workspace.
     *
     * @param principal The principal for this workspace.
     */
    WCM_Workspace( Principal principal )
    {
        // Fetch the user info.
        PrincipalInformation principalInfo = null;

        // A null principal means the anonymous user. A lookup failure in either call below also
        // falls back to anonymous with m_user null. In that case m_subject is left unset and is
        // filled later by beginWorkspace.
        try
        {
            if ( principal == null )
            {
                principalInfo = UserManagementUtils.getAnonymousUser();
            }
            else
            {
                principalInfo = UserManagementUtils.getPrincipalInfo( principal );
                m_user = UserManagementUtils.getUser( principalInfo.getDistinguishedName() );
                // The subject is captured only for a non-null principal whose lookups both
                // succeeded.
                m_subject = WCM_Utils.getCurrentSubject();
            }
        }
        catch( MemberNotFoundException mnfe )
        {
            m_user = null;
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.presence.connect.wmmcomms.usermanagement",
                    "MEMBER_COULD_NOT_BE_FOUND_2", new Object[] {principal, mnfe.getMessage()} ) );
            }

            // User not found. Use anonymous user instead.
            principalInfo = UserManagementUtils.getAnonymousUser();
        }
        catch( UserManagementRepositoryException umre )
        {
            m_user = null;
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.presence.connect.wmmcomms.usermanagement",
                    "ERROR_CONNECTING_TO_REPOSITORY_2",  new Object[] {umre.getMessage(), principal} ) );
            }

            // User repository not available. Use anonymous user instead.
            principalInfo = UserManagementUtils.getAnonymousUser();
        }

        // The profile is built from the final principalInfo, so a user that fell back gets the
        // anonymous profile.
        m_userProfile = new WCM_UserProfile( principalInfo, this );

        // Compute profile, if necessary.
        AccessProfile accessProfile = UserManagementUtils.getAccessProfile( principalInfo );
        // A cached access profile is reused only when its memberships were already computed;
        // otherwise it is computed now.
        if ( accessProfile == null || !accessProfile.hasComputedMemberships() )
        {
            accessProfile = AccessProfileUtils.computeProfile( principalInfo );
        }

        // The five contexts share the same principal and profile and differ only in the level
        // argument. m_APIAccessContext starts as the read context until useLiveAccess switches it.
        m_executeAccessContext = new AccessContext( principalInfo, accessProfile, 4 );
        m_readAccessContext    = new AccessContext( principalInfo, accessProfile, 1 );
        m_writeAccessContext   = new AccessContext( principalInfo, accessProfile, 2 );
        m_deleteAccessContext  = new AccessContext( principalInfo, accessProfile, 3 );
        m_approveAccessContext = new AccessContext( principalInfo, accessProfile, 1001 );
        // This constructor caches no credentials and leaves m_thread at 0, so beginWorkspace can
        // only take the subject found on the thread.
        m_APIAccessContext     = m_readAccessContext;

        // Common names are the default when UserManagement/UseDNForAPIUserMethods is not
        // configured.
        workspaceUsingDn = Connect.getAppConfig().getChildByPath( "UserManagement" ).
            getBoolean( "UseDNForAPIUserMethods", false );
        useDistinguishedNames( workspaceUsingDn );

        if ( s_log.isLoggable( Level.FINE ) )
        {
            s_log.log( Level.FINE, ResourceBundleUtils.getFormattedString(
                "com.ibm.workplace.wcm.api.api", "WORKSPACE_CREATED_1", new Object[] {m_userProfile.getUsername()} ) );
        }
    }


    /**
     * Constructs a new WCM_Workspace.
     *
     * @param username The username to be used for authenticating, this can be null.
     * @param password The password to be used for authenticating, this can be null.
     * @exception OperationFailedException The workspace creation fails accesing the UM information.
     */
    WCM_Workspace( String username, String password )
        throws OperationFailedException
    {
        String tmpUsername = username;

        if ( username == null && password == null )
        {
            tmpUsername = UserManagementUtils.getAnonymousUser().getDistinguishedName();
        }

        // Fetch the user info.

        PrincipalInformation principalInfo = null;

        // We have to cache the calling Subject and reset it when we are done,
        // because getAuthenticUser setup another user Subject on the thread
        // and that can confuse the security mechanisms.
        Subject callingSubject = WCM_Utils.getCurrentSubject();

        // getAuthenticUser places the authenticated user's subject on the thread. It is copied
        // into m_subject below, and the caller's subject is restored in the finally whatever
        // happens.
        try
        {
            User tempUser = WCM_Utils.getAuthenticUser( username, password );
            // A null result yields the anonymous principal with m_user null.
            if (tempUser == null)
            {
                  m_user = null;
                  principalInfo = UserManagementUtils.getAnonymousUser();
            }
            else
            {
                try
                {
                    principalInfo = UserManagementUtils.getPrincipalInfo( tempUser );
                }
                catch (MemberNotFoundException mnfe)
                {
                    // User not found. Use anonymous user instead.
                    m_user = null;
                    principalInfo = UserManagementUtils.getAnonymousUser();
                    if ( s_log.isLoggable( Level.WARNING ) )
                    {
                        s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                            "com.presence.connect.wmmcomms.usermanagement",
                            "MEMBER_COULD_NOT_BE_FOUND_2",
                            new Object[] {principalInfo.getDisplayName(), mnfe.getMessage()} ) );
                    }
                }
                catch( UserManagementRepositoryException umre )
                {
                    // User repository not available. Use anonymous user instead.
                    m_user = null;
                    principalInfo = UserManagementUtils.getAnonymousUser();
                    if ( s_log.isLoggable( Level.WARNING ) )
                    {
                        s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                            "com.presence.connect.wmmcomms.usermanagement",
                            "ERROR_CONNECTING_TO_REPOSITORY_2",
                            new Object[] {umre.getMessage(), principalInfo.getDisplayName()} ) );
                    }
                }
            }

            m_userProfile = new WCM_UserProfile( principalInfo, this );
            // This is taken while the authenticated subject is still on the thread, before the
            // finally restores the caller's subject.
            m_subject = WCM_Utils.getCurrentSubject();

            // m_user holds the authenticated user only for a non-anonymous principal. It is
            // replaced below by a lookup through the distinguished name.
            if (!UserManagementUtils.isAnonymousUser(principalInfo))
            {
                m_user = tempUser;
            }
        }
        finally
        {
            WCM_Utils.setCurrentSubject( callingSubject );
        }

        // This runs after the caller's subject is restored. A lookup failure leaves m_user null
        // but keeps the resolved principal and the access it grants.
        if (!UserManagementUtils.isAnonymousUser(principalInfo))
        {
            try
            {
                m_user = UserManagementUtils.getUser( principalInfo.getDistinguishedName() );
            }
            catch (MemberNotFoundException mnfe)
            {
                m_user = null;
                if ( s_log.isLoggable( Level.WARNING ) )
                {
                    s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                        "com.presence.connect.wmmcomms.usermanagement",
                        "MEMBER_COULD_NOT_BE_FOUND_2",
                        new Object[] {principalInfo.getDisplayName(), mnfe.getMessage()} ) );
                }
            }
            catch( UserManagementRepositoryException umre )
            {
                m_user = null;
                if ( s_log.isLoggable( Level.WARNING ) )
                {
                    s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                        "com.presence.connect.wmmcomms.usermanagement",
                        "ERROR_CONNECTING_TO_REPOSITORY_2",
                        new Object[] {umre.getMessage(), principalInfo.getDisplayName()} ) );
                }
            }
        }

        // Compute profile, if necessary.
        AccessProfile accessProfile = UserManagementUtils.getAccessProfile( principalInfo );
        if ( accessProfile == null || !accessProfile.hasComputedMemberships() )
        {
            accessProfile = AccessProfileUtils.computeProfile( principalInfo );
        }

        m_executeAccessContext = new AccessContext( principalInfo, accessProfile, 4 );
        m_readAccessContext    = new AccessContext( principalInfo, accessProfile, 1 );
        m_writeAccessContext   = new AccessContext( principalInfo, accessProfile, 2 );
        m_deleteAccessContext  = new AccessContext( principalInfo, accessProfile, 3 );
        m_approveAccessContext = new AccessContext( principalInfo, accessProfile, 1001 );
        m_APIAccessContext     = m_readAccessContext;

        // Cache the username/password so that the user can be re-authenticated
        // in beginWorkspace().
        m_password = password;
        m_username = username;

        // Cache the hash code of the creating thread.
        m_thread = Thread.currentThread().hashCode();

        if ( s_log.isLoggable( Level.FINE ) )
        {
            s_log.log( Level.FINE, ResourceBundleUtils.getFormattedString(
                "com.ibm.workplace.wcm.api.api", "WORKSPACE_CREATED_1", new Object[] {m_userProfile.getUsername()} ) );
        }

        workspaceUsingDn = Connect.getAppConfig().getChildByPath("UserManagement").
            getBoolean( "UseDNForAPIUserMethods", false );

        useDistinguishedNames( workspaceUsingDn );
    }


    /**
     * Log into the repository, unless this workspace is already logged in.
     */
    public void login()
    {
        // A second login on the same workspace finds the marker and does nothing.
        if (!isLoggedIntoWorkspace())
        {
            WCM_Utils.doJCRLogin(this);
            // The stored value does not matter; any non-null entry under this workspace's key
            // marks the login.
            LocalDataManager.put(getWorkspaceLogonKey(), "");
        }
    }

    /**
     * Log out of the repository, if this workspace is logged in.
     */
    public void logout()
    {
        if (isLoggedIntoWorkspace())
        {
            WCM_Utils.doJCRLogout(this);
            // The marker is removed only after doJCRLogout returns.
            LocalDataManager.remove(getWorkspaceLogonKey());
        }
    }

    /**
     * Returns true if repository login has been performed.
     * @return true if repository login has been performed.
     */
    boolean isLoggedIntoWorkspace()
    {
        // Only login() and logout() maintain this marker. The methods here that call
        // WCM_Utils.doJCRLogin directly neither set it nor consult it.
        return LocalDataManager.get(getWorkspaceLogonKey()) != null;
    }


    /**
     * Returns the local data key marking the repository login of this workspace.
     * @return the local data key
     */
    String getWorkspaceLogonKey()
    {
        // Example: an identity hash of 12345 gives "12345WCM_WORKSPACE_LOGIN_KEY". Identity hashes
        // can coincide, in which case two workspaces share one marker.
        return String.valueOf(System.identityHashCode(this)) + WCM_WORKSPACE_LOGIN_KEY;
    }


    /**
     * Return the APIAccessContext.
     * @return The APIAccessContext.
     */
    AccessContext getAPIAccessContext()
    {
        return m_APIAccessContext;
    }


    /**
     * Return the ExecuteAccessContext.
     * @return The AccessContext.
     */
    AccessContext getExecuteAccessContext()
    {
        return m_executeAccessContext;
    }


    /**
     * Return the ReadAccessContext.
     * @return The AccessContext.
     */
    AccessContext getReadAccessContext()
    {
        return m_readAccessContext;
    }


    /**
     * Return the WriteAccessContext.
     * @return The AccessContext.
     */
    AccessContext getWriteAccessContext()
    {
        return m_writeAccessContext;
    }


    /**
     * Return the DeleteAccessContext.
     * @return The AccessContext.
     */
    AccessContext getDeleteAccessContext()
    {
        return m_deleteAccessContext;
    }


    /**
     * Return the ApproveAccessContext.
     * @return The AccessContext.
     */
    AccessContext getApproveAccessContext()
    {
        return m_approveAccessContext;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createContent(DocumentId)
     */
    public Content createContent( DocumentId authoringTemplateId )
        throws DocumentCreationException, AuthorizationException, IllegalDocumentTypeException
    {
        WCM_Content content = null;
        // There is no parent and the position code is -1, so the item is placed only if a parent
        // is set before save.
        content = (WCM_Content)createContent( authoringTemplateId, null, null, -1);
        // The item is registered as unsaved so that getByIdWithUnsaved can return it and a
        // container's save can add it to the library.
        trackUnsavedItemWithoutParent(content);
        return content;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createContent(com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId, int)
     */
    public Content createContent( DocumentId authoringTemplateId,
            DocumentId parentSiteAreaId,
            DocumentId siblingId,
            int position )
        throws DocumentCreationException, AuthorizationException, IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "authoringTemplateId", authoringTemplateId );
        WCM_Utils.checkIdIsOfType( authoringTemplateId, WCM_DocumentType.WCM_AuthoringTemplate );

        if ( parentSiteAreaId != null )
        {
            WCM_Utils.checkIdIsOfType( parentSiteAreaId, WCM_DocumentType.WCM_SiteArea );
        }

        if ( siblingId != null )
        {
            WCM_Utils.checkIdIsOfTypes( siblingId, new DocumentType[] { WCM_DocumentType.WCM_Content, WCM_DocumentType.WCM_ContentLink} );
        }

        // Create the new Content object.
        WCM_Content controllableWrapper = null;
        try
        {
            // The authoring template is read with the read access context, while the new content
            // is created with the write access context.
            WCM_DocumentId wcmAuthoringTemplate = (WCM_DocumentId)authoringTemplateId;

            // Fetch the authoring template.
            Template template = (Template)WCM_APIContentService.get( getReadAccessContext(),
                                                                     wcmAuthoringTemplate.getIdentityReference(),
                                                                     this );

            // Create a new Content object using the authoring template.
            com.aptrix.pluto.content.Content content =
                WCM_APIContentService.createContent( getWriteAccessContext(), template, this );

            controllableWrapper = (WCM_Content) createControllableWrapper( content, true );

            // The parent id is stored even when null. The position is computed only when there is
            // a parent, and save uses it only on the first save.
            controllableWrapper.setParentId( parentSiteAreaId );
            if(parentSiteAreaId != null)
            {
                controllableWrapper.setPosition( calculateChildPosition( parentSiteAreaId, siblingId, position ) );
            }
        }
        catch ( AuthorisationException e )
        {
            throw new AuthorizationException( e.getMessage(), e );
        }
        catch ( RepositoryException e )
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }
        catch(ItemNotFoundException e)
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }

        return controllableWrapper;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createSiteArea()
     */
    public SiteArea createSiteArea()
        throws DocumentCreationException, AuthorizationException 
    {
        WCM_SiteArea siteArea = null;
        try
        {
            siteArea = (WCM_SiteArea)createSiteArea( null, null, -1 );
            // Only the no-argument createContent and createSiteArea register items as unsaved and
            // without a parent.
            trackUnsavedItemWithoutParent(siteArea);
        }
        catch (IllegalDocumentTypeException e)
        {
            // Cannot occur, as no parent is given.
        }
        return siteArea;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createSiteArea(com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId, int)
     */
    public SiteArea createSiteArea( DocumentId parentId, DocumentId siblingId, int position )
        throws DocumentCreationException, AuthorizationException, IllegalDocumentTypeException
    {
        if ( parentId != null )
        {
            // A SiteArea may sit under a Site or under another SiteArea.
            WCM_Utils.checkIdIsOfTypes( parentId, new DocumentType[] { DocumentTypes.SiteArea, DocumentTypes.Site} );
        }

        SiteArea siteArea = null;

        // Create a new SiteArea object
        com.aptrix.pluto.site.SiteArea pSiteArea =
            (com.aptrix.pluto.site.SiteArea) WCM_APIContentService.createSiteArea( getWriteAccessContext(), this );

        WCM_SiteArea controllableWrapper = (WCM_SiteArea) createControllableWrapper( pSiteArea, true );
        controllableWrapper.setParentId( parentId );
        if(parentId != null)
        {
            controllableWrapper.setPosition( calculateChildPosition( parentId, siblingId, position ) );
        }
        siteArea = controllableWrapper;

        return siteArea;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createSite()
     */
    public Site createSite()
        throws DocumentCreationException, AuthorizationException
    {
        Site site = null;

        // Create a new Site object
        com.aptrix.pluto.site.Site pSite =
            (com.aptrix.pluto.site.Site) WCM_APIContentService.createSite( getWriteAccessContext(), this );

        site = (Site) createControllableWrapper( pSite, true );

        return site;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createFileComponent()
     */
    public LibraryFileComponent createFileComponent()
        throws DocumentCreationException, AuthorizationException
    {
        // Like the other library component factories below, the component is wrapped as a new
        // object, so default security is set up for the profile's user.
        LibraryFileComponent cmpnt = null;

        // Create a new FileResourceCmpnt
        FileResourceCmpnt fileCmpnt = (FileResourceCmpnt)WCM_APIContentService.createCmpnt( getWriteAccessContext(),
                                                                                            FileResourceCmpnt.class,
                                                                                            this );

        cmpnt = (WCM_LibraryFileComponent)createControllableWrapper( fileCmpnt, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createImageComponent()
     */
    public LibraryImageComponent createImageComponent()
        throws DocumentCreationException, AuthorizationException
    {
        LibraryImageComponent cmpnt = null;

        // Create a new ImageResourceCmpnt
        ImageResourceCmpnt imageCmpnt = (ImageResourceCmpnt) WCM_APIContentService.createCmpnt(
                                            getWriteAccessContext(), ImageResourceCmpnt.class, this );

        cmpnt = (WCM_LibraryImageComponent)createControllableWrapper( imageCmpnt, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createRichTextComponent()
     */
    public LibraryRichTextComponent createRichTextComponent()
        throws DocumentCreationException, AuthorizationException
    {
        LibraryRichTextComponent cmpnt = null;

        // Create a new ArrayCmpnt
        ArrayCmpnt aCmpnt = (ArrayCmpnt) WCM_APIContentService.createCmpnt( getWriteAccessContext(),
                                                                            ArrayCmpnt.class, this );

        cmpnt = (WCM_LibraryRichTextComponent)createControllableWrapper( aCmpnt, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createTextComponent()
     */
    public LibraryTextComponent createTextComponent()
        throws DocumentCreationException, AuthorizationException
    {
        LibraryTextComponent cmpnt = null;

        // Create a new TextCmpnt
        TextCmpnt textCmpnt = (TextCmpnt)WCM_APIContentService.createCmpnt( getWriteAccessContext(),
                                                                            TextCmpnt.class,
                                                                            this );

        cmpnt = (WCM_LibraryTextComponent)createControllableWrapper( textCmpnt, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createHTMLComponent()
     */
    public LibraryHTMLComponent createHTMLComponent()
        throws DocumentCreationException, AuthorizationException
    {
        LibraryHTMLComponent cmpnt = null;

        // Create a new HTMLCmpnt
        HTMLCmpnt hCmpnt = (HTMLCmpnt) WCM_APIContentService.createCmpnt( getWriteAccessContext(),
                                                                          HTMLCmpnt.class,
                                                                          this );

        cmpnt = (WCM_LibraryHTMLComponent)createControllableWrapper( hCmpnt, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createLinkComponent()
     */
    public LibraryLinkComponent createLinkComponent()
        throws DocumentCreationException, AuthorizationException
    {
        LibraryLinkComponent cmpnt = null;

        // Create a new LinkCmpnt.
        LinkCmpnt linkCmpnt = (LinkCmpnt)WCM_APIContentService.createCmpnt( getWriteAccessContext(),
                                                                            LinkCmpnt.class,
                                                                            this );

        cmpnt = (WCM_LibraryLinkComponent)createControllableWrapper( linkCmpnt, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createDocumentManagerComponent()
     */
    public LibraryDocumentManagerComponent createDocumentManagerComponent()
        throws DocumentCreationException, AuthorizationException
    {
        LibraryDocumentManagerComponent cmpnt = null;

        // Create a new PDMCmpnt.
        PDMCmpnt pdmc = (PDMCmpnt)WCM_APIContentService.createCmpnt( getWriteAccessContext(),
                                                                       PDMCmpnt.class,
                                                                       this );

        cmpnt = (WCM_LibraryDocumentManagerComponent)createControllableWrapper( pdmc, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createDateComponent()
     */
    public LibraryDateComponent createDateComponent()
        throws DocumentCreationException, AuthorizationException
    {
        LibraryDateComponent cmpnt = null;

        // Create a new DateCmpnt.
        DateCmpnt pddate = (DateCmpnt)WCM_APIContentService.createCmpnt( getWriteAccessContext(),
                                                                           DateCmpnt.class,
                                                                           this );

        cmpnt = (WCM_LibraryDateComponent)createControllableWrapper( pddate, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createNumericComponent()
     */
    public LibraryNumericComponent createNumericComponent()
        throws DocumentCreationException, AuthorizationException
    {
        LibraryNumericComponent cmpnt = null;

        // Create a new Numeric Cmpnt.
        NumericCmpnt numericCmpnt = (NumericCmpnt)WCM_APIContentService.createCmpnt( getWriteAccessContext(),
                                                                                     NumericCmpnt.class,
                                                                                     this );

        cmpnt = (WCM_LibraryNumericComponent)createControllableWrapper( numericCmpnt, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createUserSelectionComponent()
     */
    public LibraryUserSelectionComponent createUserSelectionComponent()
        throws DocumentCreationException, AuthorizationException
    {
        LibraryUserSelectionComponent cmpnt = null;

        // Create a new UserSelection Cmpnt.
        UserSelectionCmpnt userSelectCmpnt = (UserSelectionCmpnt)WCM_APIContentService.createCmpnt( getWriteAccessContext(),
                                                                                                    UserSelectionCmpnt.class,
                                                                                                    this );

        cmpnt = (WCM_LibraryUserSelectionComponent)createControllableWrapper( userSelectCmpnt, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createStyleSheetComponent()
     */
    public LibraryStyleSheetComponent createStyleSheetComponent()
        throws DocumentCreationException, AuthorizationException
    {
        LibraryStyleSheetComponent cmpnt = null;

        // Create a new StyleSheet Cmpnt.
        StyleSheetCmpnt ssCmpnt = (StyleSheetCmpnt)WCM_APIContentService.createCmpnt( getWriteAccessContext(),
                                                                                      StyleSheetCmpnt.class,
                                                                                      this );

        cmpnt = (WCM_LibraryStyleSheetComponent)createControllableWrapper( ssCmpnt, true );

        return cmpnt;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createPresentationTemplate()
     */
    public PresentationTemplate createPresentationTemplate()
        throws DocumentCreationException, AuthorizationException
    {
        PresentationTemplate presentationTemplate = null;

        Style pPresentationTemplate = (Style) WCM_APIContentService.createPresentationTemplate( getWriteAccessContext(),
                                                                                                this );

        presentationTemplate = (PresentationTemplate) createControllableWrapper( pPresentationTemplate, true );

        return presentationTemplate;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#save(com.ibm.workplace.wcm.api.Document)
     */
    public String[] save( Document object )
        throws DocumentSaveException, AuthorizationException, DuplicateChildException
    {
        CodeIntegrityUtils.checkNotNull( "object", object );

        boolean isLoggingFinest = s_log.isLoggable( Level.FINEST );
        boolean isLoggingFiner = s_log.isLoggable( Level.FINER );

        if ( isLoggingFiner )
        {
            s_log.entering( "WCM_Workspace", "save(Document)" );
        }
        
        // Confirm that Document is Editable.
        if ( Editable.class.isAssignableFrom(object.getClass())
                || EditableLibraryComponent.class.isAssignableFrom(object.getClass()))
        {
            // Document is Editable - do nothing.
        }
        else
        {
            // Only Editable documents and EditableLibraryComponents can be saved. Any other type
            // fails here, before any repository login.
            throw new DocumentSaveException( ResourceBundleUtils.getFormattedString(
                 "com.ibm.workplace.wcm.api.api","TYPE_NOT_EDITABLE_1",
                 new Object[] {((WCM_ADocument) object).getDocumentType()}) );
        }

        Controllable controllable = null;
        // isDocument also chooses which resetChanged runs at the end. Anything Editable that is
        // not a WCM_AEditableDocument is cast to WCM_EditableLibraryComponent, so these two
        // classes must cover every saveable type.
        boolean isDocument = object instanceof WCM_AEditableDocument;
        if(isDocument)
        {
            controllable = ((WCM_AEditableDocument) object).getControllable();
        }
        else
        {
            controllable = ((WCM_EditableLibraryComponent) object).getControllable();
        }

        // Validate the underlying Controllable object.
        java.util.List errors = new LinkedList();

        // doJCRLogin is called directly rather than through login(), so the per-workspace login
        // marker is never set. The matching doJCRLogout in the finally runs on every exit,
        // including the early return for validation errors.
        try
        {
            WCM_Utils.doJCRLogin(this);

            // Check for errors.
            errors.addAll( controllable.validate( Locale.getDefault() ) );

            // Exit early if errors found.
            if ( !errors.isEmpty() )
            {
                // Validation failures return here with nothing written to the repository. The
                // finally block still logs out.
                return (String[]) errors.toArray( new String[errors.size()] );
            }

            // Save the Document
            ChildPosition position = null;
            WCM_Positionable positionable = null;
            WCM_DocumentId parentId = null;

            try
            {
                // exists decides between add and update. False means a first save, where parent,
                // position, the workflow permission and the unsaved-item bookkeeping all apply.
                // True means an update of a stored item.
                boolean exists = ServiceManager.getContentService().contains( getWriteAccessContext(), 
                        controllable.extractReference() );

                // See whether the Document has a parent.
                if ( object instanceof WCM_Hierarchical )
                {
                    // Always grab the Parent ID first, so we don't lose it anywhere down the line.
                    WCM_Hierarchical hierarchical = (WCM_Hierarchical)object;
                    // A document fetched through getById carries the lazy-load parent marker. Its
                    // parentId therefore stays null, and it is saved through the no-parent update
                    // path below instead of being placed again.
                    if ( ! hierarchical.isParentLazyLoaded() )
                        parentId = (WCM_DocumentId)hierarchical.getParentId();

                    if ( object instanceof WCM_Positionable )
                    {
                        // A stored position is honoured only on the first save. For a document
                        // that already exists, position stays null from this block.
                        if (!exists)
                        {
                            positionable = (WCM_Positionable)object;
                            position = positionable.getPosition();
                            // Example: a new SiteArea given a parent but no sibling or position
                            // code reaches save with a null position. It is then given
                            // ChildPosition(parent, NONE), so it is added under that parent with
                            // no start, end or sibling placement.
                            if ( position == null && parentId != null )
                            {
                                // We have to set the position manually here, otherwise the Rendering Engine fails.
                                position = new ChildPosition( parentId.getIdentityReference(), AbsolutePosition.NONE );
                            }
                        }
                    }
                }

                // Only new items reach the add calls. On success each is dropped from the unsaved
                // map, so getByIdWithUnsaved and isUnsaved stop treating it as pending.
                if (!exists)
                {
                    // New items under workflow, saved by a non super user, get an empty system defined global permission.
                    if(controllable.containsControl( WorkflowControl.class ) && !SecurityUtils.isSuperUser( getWriteAccessContext(), getSelectedLibrary() ))
                    {
                        SecurityControl scontrol = (SecurityControl) controllable.getControl( SecurityControl.class );

                        // Super users of the selected library, and items without a
                        // WorkflowControl, keep whatever their SecurityControl already holds under
                        // this key.
                        scontrol.putPermission("SYSTEM_DEFINED_GLOBAL_KEY", new PermissionEntry());

                    }

                    if ( parentId == null )
                    {
                        if ( isLoggingFinest )
                        {
                            s_log.log( Level.FINEST, "Saving new doc [" + object.getId() + "] with no parent" );
                        }

                        // A new item with no parent is added to the currently selected library,
                        // not to a hierarchy node.
                        ServiceManager.getContentService().add(getWriteAccessContext(),controllable,getSelectedLibrary());
                        removeUnsavedItemFromList( controllable.extractReference() );
                    }
                    else
                    {
                        if ( position == null )
                        {
                            if ( isLoggingFinest )
                            {
                                s_log.log( Level.FINEST, "Saving new doc [" + object.getId() + "] to parent [" + parentId + "] with no position" );
                            }
                            // With a parent but no position, which happens for hierarchical types
                            // that are not Positionable, the parent reference itself is passed.
                            ServiceManager.getContentService().addToParent(getWriteAccessContext(),controllable,parentId.getIdentityReference());
                        }
                        else
                        {
                            if ( isLoggingFinest )
                            {
                                s_log.log( Level.FINEST, "Saving new doc [" + object.getId() + "] to parent with position [" + position + "]" );
                            }
                            // The ChildPosition carries either the parent or a sibling reference,
                            // so the parent is not passed separately here.
                            ServiceManager.getContentService().addToParent(getWriteAccessContext(),controllable,position);
                        }
                        removeUnsavedItemFromList( controllable.extractReference() );
                        // This drops the child from its parent's pending child list, matched by
                        // identity reference, so a later save of that parent does not handle it
                        // again.
                        removeFromItemsByParentList( parentId.getIdentityReference(), object.getId() );
                    }
                }
                else
                {
                    if ( parentId == null )
                    {
                        if ( isLoggingFinest )
                        {
                            s_log.log( Level.FINEST, "Saving existing doc [" + object.getId() + "] with no parent" );
                        }
                        // Save the Document - existing.
                        if(object instanceof WCM_AEditableWorkflowDocument)
                        {
                            // Workflow documents go through InternalContentService so that
                            // previouslyDraft() is passed along. The cast requires the content
                            // service to be that implementation.
                            WCM_AEditableWorkflowDocument wcmContent = (WCM_AEditableWorkflowDocument)object;
                            ((InternalContentService)ServiceManager.getContentService()).update(getWriteAccessContext(),controllable,getSelectedLibrary(), wcmContent.previouslyDraft());
                        }
                        else
                        {
                            ServiceManager.getContentService().update(getWriteAccessContext(),controllable,getSelectedLibrary());
                        }
                    }
                    else
                    {
                        if ( isLoggingFinest )
                        {
                            s_log.log( Level.FINEST, "Saving existing doc [" + object.getId() + "] with parent [" + parentId + "]" );
                        }
                        // Save the Document - existing.
                        if(object instanceof WCM_AEditableWorkflowDocument)
                        {
                            WCM_AEditableWorkflowDocument wcmContent = (WCM_AEditableWorkflowDocument)object;
                            ((InternalContentService)ServiceManager.getContentService()).update(getWriteAccessContext(),controllable,getSelectedLibrary(), wcmContent.previouslyDraft());
                        }
                        else
                        {
                            ServiceManager.getContentService().update(getWriteAccessContext(),controllable,getSelectedLibrary());
                        }
                        if ( position != null )
                        {
                            if ( isLoggingFinest )
                            {
                                s_log.log( Level.FINEST, "Moving saved doc to position [" + position + "]" );
                            }
                            // And then move object to it's new position.
                            ServiceManager.getContentService().move( getWriteAccessContext(), controllable, position );
                            removeFromItemsByParentList( parentId.getIdentityReference(), object.getId() );
                        }
                    }
                }

                if ( positionable != null )
                {
                    // Reset position so subsequent saves don't use it again.
                    positionable.setPosition( null );
                }

                // Check to see whether the document is a SiteFramework and has children that may have been
                // moved into the document. If so, we have to re-localize them.
                if ( object instanceof WCM_ASiteFrameworkContainer )
                {
                    if ( isLoggingFinest )
                    {
                        s_log.log( Level.FINEST, "Re-Saving/Moving children of SiteFrameworkContainer" );
                    }
                    // These are the children recorded through addChildForParent for this
                    // container. getChildrenForParent returns the stored list, so
                    // childIterator.remove() shrinks that same list.
                    java.util.List children = getChildrenForParent( controllable.extractReference() );
                    if ( !children.isEmpty() )
                    {
                        Iterator childIterator = children.iterator();
                        while ( childIterator.hasNext() )
                        {
                            WCM_DocumentId childId = (WCM_DocumentId)childIterator.next();
                            // Unsaved children come back as their in-memory wrappers, and saved
                            // ones are read from the repository.
                            WCM_ADocument childDoc = (WCM_ADocument)getByIdWithUnsaved( childId );
                            // Children already stored are moved under this container. Unsaved ones
                            // are added to the library instead and stay in the list until
                            // removeChildListForParent drops it below.
                            if (!isUnsaved( childId.getIdentityReference() ))
                            {
                                // Set the position explicitly, as the Rendering Engine fails on a null position.
                                position = new ChildPosition( controllable.extractReference(), AbsolutePosition.NONE );
                                ServiceManager.getContentService().move( getWriteAccessContext(), childDoc.getControllable(), position );
                                
                                // Unload the workspaces of a draft child so that cached state is flushed.
                                if (childDoc.getControllable().isDraft())
                                {

                                    // Both the system workspace and the user workspace for the
                                    // draft's id are unloaded, so neither one serves the state
                                    // from before the move.
                                    WorkspaceManager.unloadSystemWorkspace(childDoc.getControllable().extractReference().getID());
                                    WorkspaceManager.unloadWorkspace(childDoc.getControllable().extractReference().getID());
                                    
                                }
                                
                                
                                childIterator.remove();
                                if ( positionable != null )
                                {
                                    // Reset position so subsequent saves don't use it again.
                                    positionable.setPosition( null );
                                }
                            }
                            else
                            {
                                // If unsaved must do an add to localise
                                ServiceManager.getContentService().add(getWriteAccessContext(),childDoc.getControllable(),getSelectedLibrary());
                                removeUnsavedItemFromList( childDoc.getControllable().extractReference() );
                            }
                        }
                        // Once every recorded child has been handled, the whole pending child list
                        // for this container is dropped.
                        removeChildListForParent( controllable.extractReference() );
                    }
                }
            }
            catch ( AuthorisationException e )
            {
                throw new AuthorizationException( e.getMessage(), e );
            }
            catch ( RepositoryDeletionException e )
            {
                // Propagate the errors.
                errors.addAll( e.getErrors() );
            }
            catch ( ReferentialIntegrityException e )
            {
                throw new DocumentSaveReferentialIntegrityException( e.getMessage(), e );
            }
            catch (DuplicatePathException dpe)
            {
                  throw new DuplicateChildException(dpe.getMessage(), dpe);
            }
            catch ( RepositoryStorageException e )
            {
                // Storage failures become returned messages rather than an exception, so the
                // caller must check the array. The success branch below is then skipped.
                errors.addAll( e.getErrors() );
            }
            catch ( RepositoryException e )
            {
                throw new DocumentSaveException( e.getMessage(), e );
            }
            catch ( ItemStateException e )
            {
                throw new DocumentSaveException( e.getMessage(), e );
            }
            catch (AptrixException e)
            {
                throw new DocumentSaveException( e.getMessage(), e );  
            }
            catch (DocumentRetrievalException e)
            {
                throw new DocumentSaveException( e.getMessage(), e );  
            }

            if ( isLoggingFiner )
            {
                s_log.log( Level.FINER, "WCM_Workspace.save - Save complete. Error count = " + errors.size() );
            }

            // Only an error-free save clears the library service state, reloads the stored object
            // and clears the changed flag. When errors were collected, the wrapper keeps its
            // unsaved changes.
            if(errors.isEmpty())
            {
                // Clear the internal library service caches
                WCM_APILibraryService.clearState(this);

                // Since we used a system workspace to save(), reload the saved object
                // and set it on the wrapper.
                try
                {
                    if (object instanceof WCM_ADocument )
                    {
                        Controllable updated = null;

                        // Drafts are read again from the system workspace named by the item's id,
                        // and published items from the default system workspace. Each workspace's
                        // state is cleared first, so the read sees what was just written.
                        if (controllable.isDraft())
                        {
                            ((com.ibm.icm.jcr.Workspace)WorkspaceManager.getSystemWorkspace(controllable.extractReference().getID())).clearState();
                            updated = ServiceManager.getContentService().getDraft( AccessContext.SYSTEM_ACCESS, controllable.extractReference() );
                        }
                        else
                        {
                            ((com.ibm.icm.jcr.Workspace)WorkspaceManager.getSystemWorkspace()).clearState();
                            updated = ServiceManager.getContentService().get( AccessContext.SYSTEM_ACCESS, controllable.extractReference() );
                        }

                        // If the reload finds nothing or fails, the wrapper keeps the controllable
                        // it was saved with. Reload failures below are only logged, and the save
                        // still counts as successful.
                        if (updated != null)
                        {
                            ((WCM_ADocument)object).setControllable( updated );
                        }
                    }
                }
                catch (IllegalTypeChangeException itce)
                {
                    if ( s_log.isLoggable( Level.WARNING ) )
                    {
                        s_log.log( Level.WARNING, itce.getMessage(), itce );
                    }
                }
                catch (ItemNotFoundException infe)
                {
                    if ( s_log.isLoggable( Level.FINE ) )
                    {
                        s_log.log( Level.FINE, infe.getMessage(), infe );
                    }
                }
                catch (AuthorisationException ae)
                {
                    if ( s_log.isLoggable( Level.FINE ) )
                    {
                        s_log.log( Level.FINE, ae.getMessage(), ae );
                    }
                }
                catch (RepositoryException re)
                {
                    if ( s_log.isLoggable( Level.FINE ) )
                    {
                        s_log.log( Level.FINE, re.getMessage(), re );
                    }
                }
                catch (javax.jcr.RepositoryException e)
                {
                    if ( s_log.isLoggable( Level.FINE ) )
                        s_log.log( Level.FINE, "", e );
                }

                // No longer new as was saved correctly
                if(isDocument)
                {
                    ((WCM_AEditableDocument) object).resetChanged();
                }
                else
                {
                    ((WCM_EditableLibraryComponent) object).resetChanged();
                }
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(this);

            if ( isLoggingFiner )
            {
                s_log.log( Level.FINER, "WCM_Workspace.save - Save complete. Logged out of repository." );
            }
        }

        if ( isLoggingFiner )
        {
            s_log.exiting( "WCM_Workspace", "save(Document)" );
        }

        return (String[]) errors.toArray( new String[errors.size()] );
    }


    /**
     * Removes the id from the current list
     * @param id the reference id
     */
    private void removeUnsavedItemFromList( IdentityReference id )
    {
        m_unsavedNewHierarchicalMap.remove(id);
    }


    /**
     * Returns true if the objectId is an unsaved object
     * @param id the reference id
     * @return true if id is unsaved
     */
    private boolean isUnsaved(IdentityReference id)
    {
        return m_unsavedNewHierarchicalMap.keySet().contains(id);
    }


    /**
     * Removes the complete children list for a parent. Used when
     * the parent itself is saved.
     * @param parentId the nolds parent id
     */
    private void removeChildListForParent(IdentityReference parentId)
    {
        m_parentsToChildrenMap.remove(parentId);
    }


    /**
     * Removes a child from the list of children of a parent
     * @param parentId the nolde's parent id
     * @param childId object id
     */
    private void removeFromItemsByParentList(IdentityReference parentId, DocumentId childId)
    {
        // Only the first entry with a matching identity reference is removed. Comparison is by
        // identity reference rather than by DocumentId.equals, and a parent with no list is left
        // as is.
        java.util.List childList = null;
        childList = (java.util.List)m_parentsToChildrenMap.get( parentId );

        if(childList != null)
        {
            for(int i = 0; i < childList.size(); i++)
            {
                if(((WCM_DocumentId)childList.get(i)).getIdentityReference().equals(((WCM_DocumentId)childId).getIdentityReference()))
                {
                    childList.remove(i);
                    return;
                }
            }
        }
    }


    /**
     * Tracks a new, unsaved document that has no parent yet
     * @param p_doc the unsaved document
     */
    private void trackUnsavedItemWithoutParent(WCM_ADocument p_doc)
    {
        // Both collections are keyed by the controllable's identity reference.
        m_unsavedNewHierarchicalMap.put(p_doc.getControllableWrapper().getControllable().extractReference(), p_doc);
        m_itemsWithoutParents.add(p_doc.getControllableWrapper().getControllable().extractReference());
    }


    /**
     * Adds the object to list of objects to be saved, indexed by the parent id
     * @param parentId the nolds parent id
     * @param childId nolde id
     */
    void addChildForParent(IdentityReference parentId, DocumentId childId)
    {
        // The parent's list is created on first use. Duplicates are skipped through List.contains,
        // which relies on DocumentId.equals.
        java.util.List childList = null;
        childList = (java.util.List)m_parentsToChildrenMap.get( parentId );
        if ( childList == null )
        {
            childList = new ArrayList();
            m_parentsToChildrenMap.put(parentId, childList);
        }

        // Don't store the same child twice
        if(!childList.contains(childId))
            childList.add( childId );

        m_itemsWithoutParents.remove(childId);
    }


    /**
     * Gets the list of children references for a parent
     * @param parentId the nolds parent id
     */
    private java.util.List getChildrenForParent(IdentityReference parentId)
    {
        java.util.List childList = null;
        childList = (java.util.List)m_parentsToChildrenMap.get( parentId );
        // An unknown parent yields a new empty list that is not stored in the map, so removals
        // from it have no lasting effect.
        if(childList == null)
        {
            childList = new ArrayList();
        }
        return childList;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#delete(com.ibm.workplace.wcm.api.DocumentId)
     */
    public String[] delete( DocumentId id )
        throws DocumentDeleteException, DocumentDeleteReferentialIntegrityException, AuthorizationException
    {
        CodeIntegrityUtils.checkNotNull( "id", id );

        WCM_DocumentType idType = (WCM_DocumentType) id.getType();

        // ContentLinks are removed from their site area rather than deleted as documents, so they
        // bypass the Editable check and the errors list below.
        if ( idType.equals( DocumentTypes.ContentLink ) )
        {
            // Pass off to delete content link - it has special needs.
            String[] errors = null;
            try
            {
                errors = deleteContentLink( id );
            }
            catch (IllegalDocumentTypeException e)
            {
                // Ignored; null is returned.
            }

            return errors;
        }

        // Confirm that DocumentID is of type Editable.
        
        if ( Editable.class.isAssignableFrom(idType.getAPIClass()) 
                || EditableLibraryComponent.class.isAssignableFrom(idType.getAPIClass()))
        {
            // Id is Editable - do nothing.
        }
        else
        {
            // Not Editable, throw an exception.
            throw new DocumentDeleteException( ResourceBundleUtils.getFormattedString(
                 "com.ibm.workplace.wcm.api.api","TYPE_NOT_EDITABLE_1", new Object[] {id.getType()}) );
        }

        java.util.List errors = new ArrayList();

        try
        {
            WCM_Utils.doJCRLogin(this);

            try
            {
                WCM_DocumentId wcmId = (WCM_DocumentId) id;
                // The selected library is switched to the id's containing library and stays
                // switched after the call. m_library is not updated here, so an already cached
                // current library is unchanged.
                LocalizedLibrary currentLibrary = WCM_APILibraryService.getLocalizedLibrary( id.getContainingLibrary().getName(), this );
                WCM_APILibraryService.setSelectedLocalizedLibrary( currentLibrary, this );

                // Delete the Document
                if ( id.isDraft() )
                {
                    // Drafts are removed through the workspace named by their id. Published items
                    // go through softDelete with the delete access context.
                    WCM_APIContentService.deleteDraft(WorkspaceManager.getWorkspace(wcmId.getId()), getDeleteAccessContext(), wcmId.getIdentityReference(), currentLibrary, this );
                }
                else
                {
                    WCM_APIContentService.softDelete(getDeleteAccessContext(), wcmId.getIdentityReference(), currentLibrary, this );
                }
            }
            catch ( RepositoryDeletionException e )
            {
                // Propogate the errors.
                  errors.addAll( e.getErrors() );
            }
            catch (AuthorisationException e)
            {
                throw new AuthorizationException( e.getMessage(), e );
            }
            catch (ReferentialIntegrityException e)
            {
                throw new DocumentDeleteReferentialIntegrityException( e.getMessage(), e );
             }
            catch (RepositoryException e)
            {
                throw new DocumentDeleteException( e.getMessage(), e );
             }
            catch (ItemStateException e)
            {
                throw new DocumentDeleteException( e.getMessage(), e );
            }
        }
        finally
         {
            WCM_Utils.doJCRLogout(this);

            if ( s_log.isLoggable( Level.FINER ) )
            {
                s_log.log( Level.FINER, "WCM_Workspace.delete - Delete complete. Logged out of repository." );
            }
         }

        return (String[]) errors.toArray( new String[errors.size()] );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#findItemsDeletedBefore(java.util.Date, com.ibm.workplace.wcm.api.DocumentType, com.ibm.workplace.wcm.api.DocumentId)
     */
    public DocumentIdIterator findItemsDeletedBefore( Date deletedBeforeDate,
                                                      DocumentType documentType,
                                                      DocumentId workflowStage )
    {
        PagingIterator itr = null;
        Class baseClass = null;
        IdentityReference workflowStageId = null;
        LocalizedLibrary library = null;
        
        // A null date means now.
        if ( deletedBeforeDate == null )
        {
            deletedBeforeDate = new Date();
        }

        // A null stage or null type leaves that filter unset; the null is passed on to the query.
        if ( workflowStage != null )
        {
            WCM_DocumentId workflowStageDocId = (WCM_DocumentId) workflowStage;
            workflowStageId = workflowStageDocId.getIdentityReference();
        }

        if ( documentType != null )
        {
            WCM_DocumentType wcmType = (WCM_DocumentType) documentType;
            baseClass = wcmType.getControllableClass();
        }

        // Only the current library is searched.
        library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();
        
        itr = (PagingIterator) WCM_APICoreQueries.findAllDeletedIdsDeletedBefore(this, library, deletedBeforeDate, workflowStageId, baseClass );

        // The size is read from the paging iterator once, when the result iterator is built.
        int size = itr.getSize();

        return new WCM_DocumentIdIterator( itr, size, library, this );
    }


   /**
     * @see com.ibm.workplace.wcm.api.Workspace#findItemsDeletedSince(java.util.Date, com.ibm.workplace.wcm.api.DocumentType, com.ibm.workplace.wcm.api.DocumentId)
     */
    public DocumentIdIterator findItemsDeletedSince( Date deletedSinceDate,
                                                     DocumentType documentType , 
                                                     DocumentId workflowStage)
    {
        PagingIterator itr = null;
        Class baseClass = null;
        IdentityReference workflowStageId = null;
        LocalizedLibrary library = null;
        
        // A null date means now.
        if ( deletedSinceDate == null )
        {
            deletedSinceDate = new Date();
        }

        if ( workflowStage != null )
        {
            WCM_DocumentId workflowStageDocId = (WCM_DocumentId) workflowStage;
            workflowStageId = workflowStageDocId.getIdentityReference();
        }

        if ( documentType != null )
        {
            WCM_DocumentType wcmType = (WCM_DocumentType) documentType;
            baseClass = wcmType.getControllableClass();
        }
        library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();
        itr = (PagingIterator) WCM_APICoreQueries.findAllDeletedIdsDeletedSince(this, library, deletedSinceDate, workflowStageId, baseClass );

        int size = itr.getSize();

        return new WCM_DocumentIdIterator( itr, size, library, this );

    }


   /**
     * @see com.ibm.workplace.wcm.api.Workspace#findItemsDeletedBetween(java.util.Date, java.util.Date, com.ibm.workplace.wcm.api.DocumentType, com.ibm.workplace.wcm.api.DocumentId)
     */
    public DocumentIdIterator findItemsDeletedBetween( Date deletedStartDate,
                                                       Date deletedEndDate,
                                                       DocumentType documentType,
                                                       DocumentId workflowStage )
    {
        PagingIterator itr = null;
        Class baseClass = null;
        IdentityReference workflowStageId = null;
        LocalizedLibrary library = null;

        // Each null bound defaults to now on its own. With both null, the range is the single
        // moment of the call.
        if ( deletedStartDate == null )
        {
            deletedStartDate = new Date();
        }

        if ( deletedEndDate == null )
        {
            deletedEndDate = new Date();
        }

        if ( workflowStage != null )
        {
            WCM_DocumentId workflowStageDocId = (WCM_DocumentId) workflowStage;
            workflowStageId = workflowStageDocId.getIdentityReference();
        }

        if ( documentType != null )
        {
            WCM_DocumentType wcmType = (WCM_DocumentType) documentType;
            baseClass = wcmType.getControllableClass();
        }

        library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();
        itr = (PagingIterator) WCM_APICoreQueries.findAllDeletedIdsDeletedBetween(this, library, deletedStartDate ,deletedEndDate, workflowStageId, baseClass );

        int size = itr.getSize();

        return new WCM_DocumentIdIterator( itr, size, library, this );
    }


    /**
     * Purges within the current library using the API access context, which useLiveAccess may have
     * switched. The returned strings come straight from the content service.
     */
    public String[] purge(DocumentId id)
            throws DocumentPurgeException,AuthorizationException
    {
        LocalizedLibrary library  = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        return WCM_APIContentService.purge(this.getAPIAccessContext(), library, this, id);

    }


    /**
     * Helper method that will delete a ContentLink from a SiteArea.
     *
     *
     * @param linkId
     *            The ID of the ContentLink to be deleted.
     * @return The errors that have occurred when trying to delete the
     *         ContentLink.
     * @exception IllegalDocumentTypeException
     *                A Document of an illegal type was detected.
     * @throws AuthorizationException
     *             thrown if an authorisation error has occurred
     * @throws DocumentDeleteException
     *             thrown if a non-Authorisation related error has occurred.
     */
    String[] deleteContentLink( DocumentId linkId )
        throws IllegalDocumentTypeException, AuthorizationException, DocumentDeleteException
    {
        // The type is checked before fetching, so an id that is not a link fails without any
        // repository access.
        WCM_Utils.checkIdIsOfType( linkId, DocumentTypes.ContentLink );

        try
        {
            WCM_ContentLink wcmLink = (WCM_ContentLink)getById( linkId );

            return deleteContentLink( wcmLink );
        }
        catch (DocumentRetrievalException e)
        {
            throw new DocumentDeleteException( e.getMessage(), e );
        }
        catch (AuthorizationException e)
        {
            throw new AuthorizationException( e.getMessage(), e );
        }
    }


    /**
     * Helper method that will delete a ContentLink from a SiteArea.
     *
     * @param link The ContentLink to be deleted.
     * @return the errors that have occurred when trying to delete the ContentLink.
     */
    String[] deleteContentLink( ContentLink link )
        throws AuthorizationException, DocumentDeleteException
    {
        try
        {
                WCM_DocumentId linkId = (WCM_DocumentId)link.getId();

                // A draft link is removed using both its own reference and the linked content's
                // reference. A published link needs only its own reference.
                if ( linkId.isDraft() )
                {
                    WCM_APIContentService.removeDraftLink(
                    getAPIAccessContext(), linkId.getIdentityReference(), ((WCM_DocumentId)link.getContentId()).getIdentityReference(), this );
                }
                else
                {
                    WCM_APIContentService.removeLink( getAPIAccessContext(), linkId.getIdentityReference(), this );
                }

        }
        catch (ItemNotFoundException e)
        {
            throw new DocumentDeleteException( e.getMessage(), e );
        }
        catch (ReferentialIntegrityException e)
        {
            throw new DocumentDeleteReferentialIntegrityException( e.getMessage(), e );
        }
        catch ( AuthorisationException e )
        {
            throw new AuthorizationException( e.getMessage(), e );
        }
        catch ( RepositoryException e )
        {
            throw new DocumentDeleteException( e.getMessage(), e );
        }
        // Success always yields an empty array; every failure is thrown instead.
        return new String[0];
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#exists(com.ibm.workplace.wcm.api.DocumentId)
     */
    public boolean exists( DocumentId id )
    {
        CodeIntegrityUtils.checkNotNull( "id", id );
        WCM_DocumentId wcmId = (WCM_DocumentId) id;
        // The check uses the API access context, so the answer depends on the read or execute
        // choice made through useLiveAccess.
        return WCM_APIContentService.contains( getAPIAccessContext(), wcmId.getIdentityReference(), this );
    }


    /**
     * Gets a Document by its id. If the item was unsaved and found in
     * the unsaved list it would be returned, otherwise
     * it is read in from the repository.
     * @param id the document id
     * @return the Document, or null if not found on unsaved list or repository
     * @throws DocumentRetrievalException if document could not be retrieved
     * @throws AuthorizationException if access denied
     */
    Document getByIdWithUnsaved(DocumentId id)
        throws DocumentRetrievalException, AuthorizationException
    {
        CodeIntegrityUtils.checkNotNull( "id", id );
        WCM_DocumentId wcmID = (WCM_DocumentId)id;
        // Unsaved documents from the no-argument createContent or createSiteArea come back as the
        // same in-memory object. Everything else is read from the repository.
        Document document = (Document)m_unsavedNewHierarchicalMap.get(wcmID.getIdentityReference());

        if(document == null)
            return getById( id );
        else
            return document;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getPublishedIdByDraftId(com.ibm.workplace.wcm.api.DocumentId)
     */
    public DocumentId getPublishedIdByDraftId( DocumentId p_id )
        throws DocumentRetrievalException, IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "p_id", p_id );

        // Only draft ids are accepted. The false flag here is paired with true in
        // getDraftIdByPublishedId.
        if ( p_id.isDraft() )
        {
            // Lookup the object summary corresponding to this ID in the repository. It can be lazy-loaded.
            ObjectSummary publishedObjectSummary = WCM_APICoreQueries.getObjectSummaryById( ((WCM_DocumentId)p_id).getId(), false, this );

            if ( publishedObjectSummary != null )
            {
                // Create the ID.
                DocumentId publishedId = WCM_Utils.createObjectIdFromObjectSummary( publishedObjectSummary, this );

                return publishedId;
            }
            else
            {
                throw new DocumentRetrievalException( ResourceBundleUtils.getFormattedString(
                    "com.aptrix.util.misc60bundle","API_CANT_LOCATE_DOC_1", new Object[] {p_id} ) );
            }
        }
        else
        {
            throw new IllegalDocumentTypeException( ResourceBundleUtils.getString( "com.aptrix.util.misc60bundle", "API_ID_NOT_DRAFT" ) );
        }
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getDraftIdByPublishedId(com.ibm.workplace.wcm.api.DocumentId)
     */
    public DocumentId getDraftIdByPublishedId( DocumentId p_id )
        throws DocumentRetrievalException, IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "p_id", p_id );

        DocumentId draftId = null;

        if ( ! p_id.isDraft() )
        {
            // Lookup the object summary corresponding to this ID in the repository. It can be lazy-loaded.
            ObjectSummary draftObjectSummary = WCM_APICoreQueries.getObjectSummaryById( ( (WCM_DocumentId)p_id ).getId(), true, this );

            // Return the Draft ID - only if it doesn't equal the Live ID.
            if ( draftObjectSummary != null )
            {
                draftId = WCM_Utils.createObjectIdFromObjectSummary( draftObjectSummary, this );

                // A summary that resolves back to the given id means there is no separate draft,
                // and that case is reported as not found.
                if ( p_id.equals( draftId ) )
                    draftId = null;
            }

            if ( draftId == null )
                throw new DocumentRetrievalException( ResourceBundleUtils.getFormattedString(
                    "com.aptrix.util.misc60bundle","API_CANT_LOCATE_DOC_1", new Object[] {p_id} ) );

            return draftId;
        }
        else
        {
            throw new IllegalDocumentTypeException( ResourceBundleUtils.getString(
                "com.aptrix.util.misc60bundle", "API_ID_NOT_PUBLISHED" ) );
        }
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getById(com.ibm.workplace.wcm.api.DocumentId)
     */
    public Document getById( DocumentId id )
        throws DocumentRetrievalException, AuthorizationException
    {
        CodeIntegrityUtils.checkNotNull( "id", id );

        // Set the default "reference" value and then call the default method.
        return getById( id, false );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getById(com.ibm.workplace.wcm.api.DocumentId, boolean)
     */
    public Document getById( DocumentId id, boolean asReference )
        throws DocumentRetrievalException, AuthorizationException
    {
        CodeIntegrityUtils.checkNotNull( "id", id );

        Document controllableWrapper = null;

        // Push the read-only flag onto the stack.
        Cache.pushReadOnlyFlag( asReference );


        // The read-only flag is pushed before this try, so the finally pops exactly what was
        // pushed. Every exit, including a thrown exception, pops it once, which keeps the flag
        // stack balanced for the caller.
        try
        {
        Controllable c = null;
            WCM_DocumentId wcmId = (WCM_DocumentId) id;

        try
        {
                // The repository login covers only the retrieval. Wrapping below runs after
                // logout, which is why the component data has to be forced to load inside this
                // block.
                WCM_Utils.doJCRLogin(this);

            if ( id.isDraft() )
            {
                    // The lazy getters use the API access context, so the access level checked
                    // here depends on what useLiveAccess last chose.
                    c = WCM_APIContentService.getDraftLazy( getAPIAccessContext(), wcmId.getIdentityReference(), this );
            }
            else
            {
                    c = WCM_APIContentService.getLazy( getAPIAccessContext(), wcmId.getIdentityReference(), this );
            }

            // Force the component data to be loaded while the repository login is held.
            if ( c instanceof CmpntMapper )
            {
                ((CmpntMapper)c).cmpntIterator();
            }
        }
        catch (AuthorisationException e)
        {
            throw new AuthorizationException( e.getMessage(), e );
        }
            catch (RepositoryException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
            }
            catch ( ItemStateException e )
            {
                throw new DocumentRetrievalException( e.getMessage(), e );
        }
        finally
        {
                WCM_Utils.doJCRLogout(this);
            }

            // Wrap and return.
            try
        {
            controllableWrapper = createControllableWrapper( c, false );

            // This marks the parent for lazy loading. save() reads a parent id only when
            // isParentLazyLoaded is false, so a fetched document keeps its place unless it is
            // moved explicitly.
            if ( controllableWrapper instanceof WCM_Hierarchical )
            {
                // Tell code to use lazy loading.
                ((WCM_Hierarchical)controllableWrapper).setParentId( WCM_Hierarchical.LAZY_LOAD_PARENTID );
            }
        }
        catch (DocumentCreationException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        }
        finally
        {
            // Pop the read-only flag off the stack.
            Cache.popReadOnlyFlag();
        }

        return controllableWrapper;
    }


    /**
     * Returns an Iterator with the Objects for the specified ID's.
     *
     * @param documentIdIterator The ID's for which Objects will be returned.
     * @param asReference Indicates whether the Object(s) will be mapped to a LightWeight Class Document.
     * @return An iterator with the Objects in documentIdIterator.
     */
    public DocumentIterator getByIds( DocumentIdIterator documentIdIterator, boolean asReference )
    {
        CodeIntegrityUtils.checkNotNull( "documentIdIterator", documentIdIterator );
        // The iterator takes the inverse flag: asReference true is passed on as false.
        return new WCM_DocumentIterator( documentIdIterator, !asReference, this );
    }


    /**
     * Helper method that will retrieve ContentLink from site.
     *
     * @param siteAreaId Site Area ID to use in retrieval.
     * @param contentId Content ID to use in retrieval.
     */
    ContentLink getContentLink( DocumentId siteAreaId, DocumentId contentId )
        throws RepositoryRetrievalException, DocumentCreationException
    {
        ContentLink tmpLink = null;

        WCM_DocumentId wcmSiteAreaId = (WCM_DocumentId) siteAreaId;
        // Whether the draft or the published link is read is decided by the content id, not the
        // site area id.
        WCM_DocumentId wcmContentId = (WCM_DocumentId) contentId;

        // Get Link.
        com.aptrix.pluto.content.link.ContentLink wcmLink = contentId.isDraft() ? 
                WCM_APIContentService.getDraftContentLink( wcmSiteAreaId.getIdentityReference(), wcmContentId.getIdentityReference(), this ):
                WCM_APIContentService.getContentLink( wcmSiteAreaId.getIdentityReference(), wcmContentId.getIdentityReference(), this );

        // Wrap.
        tmpLink = (WCM_ContentLink) createControllableWrapper( wcmLink, false );

        return tmpLink;
    }


    /**
     * Helper method to determine whether the supplied
     * work flow status filter represents a published object.
     *
     * @param p_workflowStatusFilter Work flow status filter to be tested.
     * @return <code>true</code> if the supplied work flow status
     * filter represents a published object, <code>false</code>
     * otherwise.
     */
    boolean isPublished( int p_workflowStatusFilter )
    {
        // Filter bits are independent. Example: filter 6 (2|4) selects published and expired items
        // but not drafts.
        return ( p_workflowStatusFilter & 2 ) > 0;
    }


    /**
     * Helper method to determine whether the supplied
     * work flow status filter represents a draft object.
     *
     * @param p_workflowStatusFilter Work flow status filter to be tested.
     * @return <code>true</code> if the supplied work flow status
     * filter represents a draft object, <code>false</code>
     * otherwise.
     */
    boolean isDraft( int p_workflowStatusFilter )
    {
        // Example: filter 1 selects only drafts, and filter 3 selects drafts and published items.
        return ( p_workflowStatusFilter & 1 ) > 0;
    }


    /**
     * Helper method to determine whether the supplied
     * work flow status filter represents an expired object.
     *
     * @param p_workflowStatusFilter Work flow status filter to be tested.
     * @return <code>true</code> if the supplied work flow status
     * filter represents an expired object, <code>false</code>
     * otherwise.
     */
    boolean isExpired( int p_workflowStatusFilter )
    {
        // Example: filter 4 alone selects expired items. findByPath treats filters 6 and 7 as
        // accepting any summary it finds.
        return ( p_workflowStatusFilter & 4 ) > 0;
    }


    /**
     * Returns the IDs of the children of the specified document.
     */
    DocumentIdIterator findById( DocumentId id )
    {
        CodeIntegrityUtils.checkNotNull( "id", id );

        java.util.List idList = new ArrayList();

        WCM_DocumentId wcmId = (WCM_DocumentId) id;
        // Only authorised children are returned. A child whose id cannot be built is logged and
        // skipped rather than failing the call.
        idList.addAll( getChildNodeIds(wcmId.getIdentityReference() ) );

        return new WCM_DocumentIdIterator( idList, this );
    }


    /**
      * @see com.ibm.workplace.wcm.api.Workspace#findByType(com.ibm.workplace.wcm.api.DocumentType)
      */
    public DocumentIdIterator findByType( DocumentType type )
    {
        CodeIntegrityUtils.checkNotNull( "type", type );
        WCM_DocumentType wcmType = (WCM_DocumentType) type;

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList( 2 );

        // Search for IDs of the specified type.
        Class baseClass = wcmType.getControllableClass();

        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();
        int totalSize = 0;

        // Search for objects of the specified type.
        PagingIterator iterator = (PagingIterator) WCM_APICoreQueries.findByType( library, baseClass, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Search for draft objects of the specified type.
        iterator = (PagingIterator) WCM_APICoreQueries.findDraftSummariesByType( library, baseClass, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Use multiple to combine the two iterators.
        Iterator multiIterator = new MultipleIterator( iteratorList );

        // Example: 10 published and 3 draft matches give a totalSize of 13. Published ids come
        // first, then drafts.
        return new WCM_DocumentIdIterator( multiIterator, totalSize, library, this );
    }


    /**
      * @see com.ibm.workplace.wcm.api.Workspace#findByName(com.ibm.workplace.wcm.api.DocumentType, java.lang.String)
      */
    public DocumentIdIterator findByName( DocumentType type, String name )
    {
        CodeIntegrityUtils.checkNotNull( "type", type );
        CodeIntegrityUtils.checkNotNull( "name", name );

        WCM_DocumentType wcmType = (WCM_DocumentType) type;
        Class baseClass = wcmType.getControllableClass();

        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList( 2 );
        int totalSize = 0;

        // Search for objects of the specified type and name.
        PagingIterator iterator = (PagingIterator) WCM_APICoreQueries.findByName( library, baseClass, name, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Search for draft objects of the specified type and name.
        iterator = (PagingIterator) WCM_APICoreQueries.findDraftSummariesByTypeAndName( library, baseClass, name, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Use multiple to combine the two iterators.
        Iterator multiIterator = new MultipleIterator( iteratorList );

        return new WCM_DocumentIdIterator( multiIterator, totalSize, library, this );
    }


    /**
      * @see com.ibm.workplace.wcm.api.Workspace#findComponentByName(java.lang.String)
      */
    public DocumentIdIterator findComponentByName( String name )
    {
        CodeIntegrityUtils.checkNotNull( "name", name );

        List idList = new ArrayList();

        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        // Lookup the component of that name in the repository.
        IdentityReference idRef = WCM_APICoreQueries.getCmpntIdentityReference( library, name, this );
        // The published lookup yields a single reference or null. Draft summaries of Cmpnt type
        // with the same name are appended after it.
        if ( idRef != null )
        {
            idList.add( idRef );
        }

        // Get the draft summaries of the components of that name.
        Iterator componentIterator = WCM_APICoreQueries.findDraftSummariesByTypeAndName(library, Cmpnt.class, name, this );

        while ( componentIterator.hasNext() )
        {
            idList.add( componentIterator.next() );
        }

        return new WCM_DocumentIdIterator( idList, library, this );
    }


    /**
      * @see com.ibm.workplace.wcm.api.Workspace#findContentModifiedSince(java.util.Date)
      */
    public DocumentIdIterator findContentModifiedSince( Date modifiedDate )
    {
        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList( 2 );
        int totalSize = 0;

        // Search for objects modified since the specified date.
        PagingIterator iterator = (PagingIterator) WCM_APICoreQueries.findContentModifiedSince( library, modifiedDate, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Search for draft objects modified since the specified date.
        iterator = (PagingIterator) WCM_APICoreQueries.findDraftContentModifiedSince( library, modifiedDate, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Use multiple to combine the two iterators.
        Iterator multiIterator = new MultipleIterator( iteratorList );

        return new WCM_DocumentIdIterator( multiIterator, totalSize, library, this );
    }


    /**
      * @see com.ibm.workplace.wcm.api.Workspace#findContentModifiedBetween(java.util.Date,java.util.Date)
      */
    public DocumentIdIterator findContentModifiedBetween( Date startDate, Date endDate ) 
    {
        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList( 2 );
        int totalSize = 0;

        // Search for objects modified between specified dates.
        PagingIterator iterator = (PagingIterator) WCM_APICoreQueries.findContentModifiedBetween( library, startDate, endDate, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Search for draft objects modified between specified dates.
        iterator = (PagingIterator) WCM_APICoreQueries.findDraftContentModifiedBetween( library, startDate, endDate, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Use multiple to combine the two iterators.
        Iterator multiIterator = new MultipleIterator( iteratorList );

        return new WCM_DocumentIdIterator( multiIterator, totalSize, library, this );
    }


    /**
      * @see com.ibm.workplace.wcm.api.Workspace#findDocumentsModifiedSince(java.util.Date)
      */
    public DocumentIdIterator findDocumentsModifiedSince( Date modifiedDate )
    {
        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList( 2 );
        int totalSize = 0;

        // Search for objects modified since the specified date.
        PagingIterator iterator = (PagingIterator) WCM_APICoreQueries.findDocumentsModifiedSince( library, modifiedDate, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Search for draft objects modified since the specified date.
        iterator = (PagingIterator) WCM_APICoreQueries.findDraftDocumentsModifiedSince( library, modifiedDate, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // No need for multiple iterator if only one list there.
        Iterator iteratorReturn = null;
        if ( iteratorList.size() == 1 )
        {
              iteratorReturn = (Iterator) iteratorList.get( 0 );
        }
        else
        {
            iteratorReturn = new MultipleIterator( iteratorList );
        }

        return new WCM_DocumentIdIterator( iteratorReturn, totalSize, library, this );
    }


    /**
      * @see com.ibm.workplace.wcm.api.Workspace#findDocumentsModifiedBetween(java.util.Date, java.util.Date)
      */
    public DocumentIdIterator findDocumentsModifiedBetween( Date startDate, Date endDate ) 
    {
        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList( 2 );
        int totalSize = 0;

        // Search for objects modified between specified dates.
        PagingIterator iterator =
            (PagingIterator) WCM_APICoreQueries.findDocumentsModifiedBetween( library, startDate, endDate, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Search for draft objects modified between specified dates.
        iterator = (PagingIterator) WCM_APICoreQueries.findDraftDocumentsModifiedBetween( library, startDate, endDate, this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // No need for multiple iterator if only one list there.
        Iterator iteratorReturn = null;
        if ( iteratorList.size() == 1 )
        {
              iteratorReturn = (Iterator) iteratorList.get( 0 );
        }
        else
        {
            iteratorReturn = new MultipleIterator( iteratorList );
        }

        return new WCM_DocumentIdIterator( iteratorReturn, totalSize, library, this );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getMemberNames()
     */
    public String[] getMemberNames()
    {
        return getMemberNames( "*" );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getMemberNames(String)
     */
    public String[] getMemberNames( String filter )
    {
        String userAndGroupNames[] = null;

        // Both searches must succeed before the array is built. A repository failure in either one
        // leaves it null, and the call then returns an empty array.
        try
        {
            List userList  = PeoplePicker.search( Locale.getDefault(), filter, false );
            List groupList = PeoplePicker.search( Locale.getDefault(), filter, true );

            // Users come first and groups second, in one array sized for both lists. Names are not
            // deduplicated.
            int listSize = userList.size() + groupList.size();
            userAndGroupNames = new String[listSize];
            int listCounter = 0;

            PrincipalInformation pi;

            for ( Iterator iter  = userList.iterator(); iter.hasNext(); )
            {
                pi = (PrincipalInformation) iter.next();
                userAndGroupNames[listCounter++] = pi.getDisplayName();
            }
            for ( Iterator iter  = groupList.iterator(); iter.hasNext(); )
            {
                pi = (PrincipalInformation) iter.next();
                userAndGroupNames[listCounter++] = pi.getDisplayName();
            }
        }
        catch ( UserManagementRepositoryException e )
        {
            // Couldn't get user list - do nothing.
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, e.getMessage(), e );
            }
        }

        // A null String array might cause problems later on - null->empty array
        if ( userAndGroupNames == null )
        {
            userAndGroupNames = new String[0];
        }

        return userAndGroupNames;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getPathById(com.ibm.workplace.wcm.api.DocumentId, boolean, boolean)
     */
    public String getPathById( DocumentId p_id, boolean p_maintainCase, boolean p_decodeURL ) 
        throws DocumentRetrievalException, IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "p_id", p_id );

        // Make sure document ID is of right type.
        WCM_Utils.checkIdIsOfTypes( p_id, new DocumentType[] { WCM_DocumentType.WCM_Content,
                                                               WCM_DocumentType.WCM_ContentLink,
                                                               WCM_DocumentType.WCM_SiteArea,
                                                               WCM_DocumentType.WCM_Site } );

        String path = WCM_APISiteUtils.getPathById( p_id, p_maintainCase, this );

        // A missing or empty path is reported as a document that cannot be located.
        if ( path == null || path.length() <= 0 )
        {
            throw new DocumentRetrievalException( ResourceBundleUtils.getFormattedString(
                "com.aptrix.util.misc60bundle","API_CANT_LOCATE_DOC_1", new Object[] {p_id} ) );
        }

        // Get rid of first '/'.
        if ( path.charAt(0) == '/' )
        {
            // Example: "/lib/site/area" becomes "lib/site/area".
            path = path.substring( 1 );
        }

        // Decode the URL if the flag has been set.
        if ( p_decodeURL )
        {
            try
            {
                // Decoding happens after the leading slash is removed, so an encoded leading slash
                // decoded here is kept.
                path = URLDecoder.decode( path, "UTF-8" );
            }
            catch ( UnsupportedEncodingException use )
            {
                // UTF-8 is always supported.
            }
        }

        return path;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#findByPath(java.lang.String, int)
     */
    public DocumentIdIterator findByPath( String p_path, int p_workflowStatusFilter )
    {
        if ( s_log.isLoggable( Level.FINEST ) )
        {
            s_log.entering( "WCM_Workspace", "findIdByPath()" );
            s_log.log( Level.FINEST, "Returning IDs for Path ["+ p_path +"] using WorkflowStatusFilter [" + p_workflowStatusFilter + "]");
        }

        CodeIntegrityUtils.checkNotNull( "path", p_path );

        // p_path must not be empty, because charAt(0) below needs at least one character.
        List idList = new ArrayList();

        boolean isExpired = isExpired( p_workflowStatusFilter );
        boolean isPublished = isPublished( p_workflowStatusFilter );

        // Remove leading / if present.
        if ( p_path.charAt(0) == '/' )
        {
            p_path = p_path.substring( 1 );
        }

        // The published and expired lookup uses the full path. The draft lookup below runs
        // independently, so a single call can return both a published summary and draft summaries.
        if ( isPublished || isExpired )
        {
            if ( s_log.isLoggable( Level.FINEST ) )
                s_log.log( Level.FINEST, "Looking for published/expired items" );
            
            // Lookup the object.
            ObjectSummary objectSummary = WCM_APISiteUtils.getObjectSummaryByPath( p_path, this );

            // With both the published and expired bits set, any summary found is accepted whatever
            // its state. With only one of those bits set, the summary must be in that state.
            if ( objectSummary != null )
            {
                // First check to see if the actual object is published and we want published, or expired and we want expired.
                if ( ((isPublished && isExpired)) || (isPublished && objectSummary.isPublished()) || (isExpired && objectSummary.isExpired()) )
                {
                    if ( s_log.isLoggable( Level.FINEST ) )
                        s_log.log( Level.FINEST, "Adding item ["+ objectSummary +"]" );
                    
                    idList.add( objectSummary );
                }
            }
        }

        LocalizedLibrary iteratorLibrary = null;

        if ( isDraft( p_workflowStatusFilter ) )
        {
            if ( s_log.isLoggable( Level.FINEST ) )
                s_log.log( Level.FINEST, "Looking for draft item" );
            
            // Searching back from length-2 skips a trailing slash. Example: "lib/site/area/item/"
            // (length 19) gives parentIdx 13, parent path "lib/site/area" and draft name "item/",
            // which is trimmed below to "item". The path needs a '/' before its last segment;
            // otherwise parentIdx is -1 and substring throws.
            int parentIdx = p_path.lastIndexOf( "/", p_path.length()-2 );
            String parentPath = p_path.substring(0,parentIdx);
                    
            if ( s_log.isLoggable( Level.FINEST ) )
                s_log.log( Level.FINEST, "Locating parent on path ["+ parentPath +"], ParentIndex ["+parentIdx+"]" );
            ObjectSummary parentObjectSummary = WCM_APISiteUtils.getObjectSummaryByPath( parentPath, this );
            
            // Without a parent summary there is no draft search. The parent must itself be found
            // as a stored item.
            if ( parentObjectSummary != null )
            {
                String draftName = p_path.substring(parentIdx+1);
                
                if ( draftName.charAt(draftName.length()-1) == '/' )
                {
                    draftName = draftName.substring(0,draftName.length()-1);
                }
                 
                if ( s_log.isLoggable( Level.FINEST ) )
                    s_log.log( Level.FINEST, "Looking for a draft item named ["+ draftName +"] under parent ["+parentObjectSummary+"]" );
                
                Iterator draftDocIterator = WCM_APICoreQueries.findDraftSummariesByNameAndParent( parentObjectSummary.getLibrary(), 
                                                                                                  draftName, 
                                                                                                  parentObjectSummary.getIdentityReference().getID(), 
                                                                                                  this );
                if ( draftDocIterator.hasNext() )
                {
                    // iteratorLibrary is set only when drafts are found. A result holding only
                    // published or expired items is returned with a null library.
                    iteratorLibrary = parentObjectSummary.getLibrary();
                }
                
                while ( draftDocIterator.hasNext() )
                {
                    // Add the draft item to the return IDs.
                    DraftDocumentSummary draftSummary = (DraftDocumentSummary) draftDocIterator.next();
                    if ( s_log.isLoggable( Level.FINEST ) )
                        s_log.log( Level.FINEST, "Adding item ["+draftSummary+"]" );
                    idList.add( draftSummary );
                }
            }
            else
            {
                if ( s_log.isLoggable( Level.FINEST ) )
                    s_log.log( Level.FINEST, "Couldn't locate parent, skip looking for draft item" );
            }
            
        }

        if ( s_log.isLoggable( Level.FINEST ) )
        {
            s_log.log( Level.FINEST, "Returning Ids: "+ idList );
            s_log.exiting( "WCM_Workspace", "findIdByPath()" );
        }

        return new WCM_DocumentIdIterator( idList, iteratorLibrary, this );
    }


    /**
      * @see com.ibm.workplace.wcm.api.Workspace#findContentByPath(java.lang.String)
      */
    public DocumentIdIterator findContentByPath( String path ) 
    {
        if ( s_log.isLoggable( Level.FINEST ) ) {
            s_log.entering( "WCM_Workspace", "findContentByPath()" );
            s_log.log( Level.FINEST, "Returning Content on path: "+ path );
        }

        CodeIntegrityUtils.checkNotNull( "path", path );

        List idList = new ArrayList();

        // Remove leading / if present.
        if ( path.charAt(0) == '/' )
        {
            path = path.substring( 1 );
        }

        // Lookup the object.
        ObjectSummary objectSummary = WCM_APISiteUtils.getObjectSummaryByPath( path, this );
        
        // The library of the returned IDs.
        LocalizedLibrary library = null;
        
        // On a miss, the first path segment is tested as a library name. Only if it is not a
        // library is the current library name prefixed and the lookup retried once. Example:
        // "site/area", with current library "Lib" and no library named "site", is retried as
        // "Lib/site/area". If the first segment is a library, there is no retry.
        if ( objectSummary == null )
        {
            if ( s_log.isLoggable( Level.FINE ) )
                s_log.log( Level.FINE, "No item was found on the specified path ("+path+"). Checking first item on path for valid library" );
            
            // check whether the first element of the path is a library
            library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();
            
            String[] pathElements = path.split( "/" );
            if ( pathElements.length > 0 )
            {
                String libraryName = pathElements[0];
                
                if ( s_log.isLoggable( Level.FINE ) )
                    s_log.log( Level.FINE, "Checking first path element if it is a library - " + libraryName );
                
                Library pathLibrary = WCM_APILibraryService.getLibrary( libraryName, this );
                
                if ( pathLibrary == null )
                {
                    // assume that there is no library defined in the path string
                    // then try to get the object summary by adding the currently selected
                    // library to the path field
                    path = library.getLibraryName() + "/" + path;
                    
                    if ( s_log.isLoggable( Level.FINE ) )
                        s_log.log( Level.FINE, "No library defined. Trying again with path including current library name - " + path );
                    
                    objectSummary = WCM_APISiteUtils.getObjectSummaryByPath( path, this );
                } 
            }
        }
        
        if ( objectSummary != null )
        {
            if ( s_log.isLoggable( Level.FINEST ) )
                s_log.log( Level.FINEST, "Found ObjectSummary: "+ objectSummary );
            
            library = objectSummary.getLibrary();
            IdentityReference idr = objectSummary.getIdentityReference();

            // Content ids are returned directly, and a Site or SiteArea is replaced by its default
            // content. Any other type yields an empty result.
            if ( com.aptrix.pluto.content.Content.class.isAssignableFrom( idr.getTypeClass() ) )
            {
                // It's Content
                idList.add( objectSummary );
            }
            else if ( com.aptrix.pluto.site.SiteArea.class.isAssignableFrom( idr.getTypeClass() ) 
                   || com.aptrix.pluto.site.Site.class.isAssignableFrom( idr.getTypeClass() ) )
            {
                // Found SiteArea.
                if ( s_log.isLoggable( Level.FINEST ) )
                    s_log.log( Level.FINEST, "Found SiteArea or Site, return default content instead" );
                
                Controllable controllable = null;
                try
                {
                    if ( objectSummary.isDraft() )
                    {
                        // Found draft item
                        controllable = WCM_APIContentService.getDraftLazy( getAPIAccessContext(), idr, this);
                    }
                    else
                    {
                        // Found normal (published) item
                        controllable = WCM_APIContentService.getLazy( getAPIAccessContext(), idr, this );
                    }
                }
                catch (AuthorisationException ae)
                {
                    if ( s_log.isLoggable( Level.WARNING ) )
                        s_log.log( Level.WARNING, ae.getMessage(), ae );
                }
                catch (ItemNotFoundException inf)
                {
                    if ( s_log.isLoggable( Level.WARNING ) )
                        s_log.log( Level.WARNING, inf.getMessage(), inf );
                }
                catch (RepositoryException dce)
                {
                    if ( s_log.isLoggable( Level.WARNING ) )
                        s_log.log( Level.WARNING, dce.getMessage(), dce );
                }
                
                // A retrieval failure above leaves controllable null, so the result is empty
                // rather than an exception.
                if ( controllable != null )
                {
                    try
                    {
                        WCM_ASiteFrameworkContainer siteContainer = (WCM_ASiteFrameworkContainer)createControllableWrapper( controllable, false );
                        
                        // Get the Default Content that has been set for this SiteArea.
                        if ( siteContainer.getDefaultContent() != null )
                        {
                            idList.add(siteContainer.getDefaultContent());
                            if ( s_log.isLoggable( Level.FINEST ) )
                                s_log.log( Level.FINEST, "Found default content: "+siteContainer.getDefaultContent() );
                        }
                    }
                    catch (DocumentCreationException dce)
                    {
                        if ( s_log.isLoggable( Level.WARNING ) )
                            s_log.log( Level.WARNING, dce.getMessage(), dce );
                    }
                    catch (AuthorizationException ae)
                    {
                        if ( s_log.isLoggable( Level.WARNING ) )
                            s_log.log( Level.WARNING, ae.getMessage(), ae );
                    }
                    catch (PropertyRetrievalException pre)
                    {
                        // Couldn't get Default Content.
                        if ( s_log.isLoggable( Level.WARNING ) )
                            s_log.log( Level.WARNING, pre.getMessage(), pre );
                    }
                }
            }
        }
        else
        {
            // When nothing is found, the returned iterator uses the current library.
            library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();
        }
        

        if ( s_log.isLoggable( Level.FINEST ) )
            s_log.exiting( "WCM_Workspace", "findContentByPath()" );

        return new WCM_DocumentIdIterator( idList, library, this );
    }


    /**
      * @see com.ibm.workplace.wcm.api.Workspace#findContentByAuthoringTemplate(com.ibm.workplace.wcm.api.DocumentId)
      */
    public DocumentIdIterator findContentByAuthoringTemplate( DocumentId id )
        throws IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "id", id );

        WCM_Utils.checkIdIsOfType( id, WCM_DocumentType.WCM_AuthoringTemplate );

        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList( 3 );
        int totalSize = 0;

        // Search for objects of the specified type.
        PagingIterator iterator = (PagingIterator) WCM_APICoreQueries.findContentByAuthTemplate( library, ((WCM_DocumentId)id).getIdentityReference(), this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Search for draft objects of the specified type.
        iterator = (PagingIterator) WCM_APICoreQueries.findDraftContentByAuthoringTemplate( library, ((WCM_DocumentId)id).getIdentityReference(), this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Search for expired objects of the specified type.
        iterator = (PagingIterator) WCM_APICoreQueries.findExpiredContentByAuthTemplate( library, ((WCM_DocumentId)id).getIdentityReference(), this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Use multiple to combine the three iterators.
        Iterator multiIterator = new MultipleIterator( iteratorList );

        // Published, draft and expired matches are returned in that order, and totalSize is the
        // sum of the three paging sizes.
        return new WCM_DocumentIdIterator( multiIterator, totalSize, library, this );
    }


    /**
      * @see com.ibm.workplace.wcm.api.Workspace#findContentByWorkflowStage(com.ibm.workplace.wcm.api.DocumentId)
      */
    public DocumentIdIterator findContentByWorkflowStage( DocumentId id )
        throws IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "id", id );

        WCM_Utils.checkIdIsOfType( id, WCM_DocumentType.WCM_WorkflowStage );

        WCM_DocumentId wcmId = (WCM_DocumentId) id;

        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();
        // Only this one query runs; no separate draft query is combined with it here.
        PagingIterator objSummaries =
            (PagingIterator) WCM_APICoreQueries.findContentObjectSummariesByWorkflowStage( library, new IdentityReference[] {wcmId.getIdentityReference()}, this );

        return new WCM_DocumentIdIterator( objSummaries, objSummaries.getSize(), library, this );
    }


    /**
     * Returns the IDs of the authorised children of the specified site area.
     */
    private java.util.List getChildNodeIds( IdentityReference idr )
    {
        java.util.List idList = new ArrayList();

        // Null summaries are skipped, and each remaining summary is turned into an id through the
        // authorising factory.
        java.util.Iterator childContentIterator =
            WCM_APICoreQueries.findSiteAreaChildren( idr, true, this );

        while ( childContentIterator.hasNext() )
        {
            ObjectSummary objSum = (ObjectSummary) childContentIterator.next();

            if ( objSum != null )
            {
                // Add the object id to the return list
                try
                {
                    DocumentId newId = WCM_Utils.createAuthorisedObjectIdFromObjectSummary( objSum, this );
                    idList.add( newId );
                }
                catch (RepositoryException rre)
                {
                    // Just log this - continue working.
                    if ( s_log.isLoggable( Level.WARNING ) )
                        s_log.log( Level.WARNING, ResourceBundleUtils.getString(
                            "com.ibm.workplace.wcm.api.api","IO_EXCEPTION_RETRIEVING" ), rre );
                }
            }
        }

        return idList;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#findContentByCategory(com.ibm.workplace.wcm.api.DocumentId)
     */
    public DocumentIdIterator findContentByCategory( DocumentId id )
        throws IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "id", id );

        WCM_Utils.checkIdIsOfType( id, WCM_DocumentType.WCM_Category );

        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        WCM_DocumentId wcmId = (WCM_DocumentId) id;

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList( 2 );
        int totalSize = 0;

        // Search for objects in the specified category.
        PagingIterator iterator = (PagingIterator) WCM_APICoreQueries.findContentByCategory( library, wcmId.getIdentityReference(), this );
        totalSize += iterator.getSize();
        iteratorList.add( iterator );

        // Search for draft objects in the specified category.
        PagingIterator draftIterator = (PagingIterator) WCM_APICoreQueries.findContentDraftSummariesByCategory( library, ((WCM_DocumentId)id).getIdentityReference(), this );
        totalSize += draftIterator.getSize();
        iteratorList.add( draftIterator );

        // Use multiple to combine the two iterators.
        Iterator multiIterator = new MultipleIterator( iteratorList );

        return new WCM_DocumentIdIterator( multiIterator, totalSize, library, this );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#contentSearch(com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId[], com.ibm.workplace.wcm.api.DocumentId[], java.lang.String[])
     */
    public DocumentIdIterator contentSearch( DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds,
                                             String[] keywords )
    {
        return contentSearch( templateId, siteAreaIds, categoryIds, keywords, false );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#contentSearch(com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId[], com.ibm.workplace.wcm.api.DocumentId[], java.lang.String[], boolean)
     */
    public DocumentIdIterator contentSearch( DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds,
                                             String[] keywords, boolean matchAllKeys )
    {
        // From this overload, site area and category ancestors and descendants are all included,
        // and no sort keys are given.
        return contentSearch( templateId, siteAreaIds, categoryIds, keywords, matchAllKeys, true, true, "", "", "", true );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#contentSearch(com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId[], com.ibm.workplace.wcm.api.DocumentId[], java.lang.String[], boolean, boolean, boolean, java.lang.String, java.lang.String, java.lang.String, boolean)
     */
    public DocumentIdIterator contentSearch( DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds,
                                             String[] keywords, boolean matchAllKeys,
                                             boolean includeAncestorSiteAreas, boolean includeDescendentSiteAreas,
                                             String sortKey1, String sortKey2, String sortKey3, boolean sortAsscending )
    {
        // From this overload, category ancestors and descendants are always included; the site
        // area flags are passed through.
        return contentSearch( templateId, siteAreaIds, categoryIds, keywords, matchAllKeys, true, true, includeAncestorSiteAreas, includeDescendentSiteAreas, sortKey1, sortKey2, sortKey3, sortAsscending );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#contentSearch(com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId[], com.ibm.workplace.wcm.api.DocumentId[], java.lang.String[], boolean, boolean, boolean, boolean, boolean, java.lang.String, java.lang.String, java.lang.String, boolean)
     */
    public DocumentIdIterator contentSearch( DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds,
                                             String[] keywords, boolean matchAllCategories,
                                             boolean includeAncestorCategories, boolean includeDescendentCategories,
                                             boolean includeAncestorSiteAreas, boolean includeDescendentSiteAreas,
                                             String sortKey1, String sortKey2, String sortKey3, boolean sortAsscending )
    {
        // Convert IDs to exploded identity reference strings.
        List tmpTemplateIds = new ArrayList();
        List tmpCategoryIds = new ArrayList();
        List tmpSiteAreaIds = new ArrayList();

        String id = null;

        // A template id of any other type is ignored rather than rejected. The same holds for
        // category and site area ids of the wrong type below.
        if ( templateId != null && templateId.isOfType( WCM_DocumentType.WCM_AuthoringTemplate ) )
        {
            id = TransformerUtils.explodeIdentityReference( ((WCM_DocumentId)templateId).getIdentityReference() );

            // Ids are converted to exploded identity reference strings, and an id whose conversion
            // gives null is dropped.
            if ( id != null )
            {
                tmpTemplateIds.add( id );
            }
        }

        if ( categoryIds != null )
        {
            for ( int i = 0; i < categoryIds.length; i++ )
            {
                // Array elements must not be null, since isOfType is called on each one.
                if ( categoryIds[i].isOfType( WCM_DocumentType.WCM_Category ) )
                {
                    id = TransformerUtils.explodeIdentityReference( ((WCM_DocumentId)categoryIds[i]).getIdentityReference() );

                    if ( id != null )
                    {
                        tmpCategoryIds.add( id );
                    }
                }
            }
        }
        
        if ( siteAreaIds != null )
        {
            for ( int i = 0; i < siteAreaIds.length; i++ )
            {
                if ( siteAreaIds[i].isOfType( WCM_DocumentType.WCM_SiteArea ) )
                {
                    id = TransformerUtils.explodeIdentityReference( ((WCM_DocumentId)siteAreaIds[i]).getIdentityReference() );

                    if ( id != null )
                    {
                        tmpSiteAreaIds.add( id );
                    }
                }
            }
        }

        String[] templateIdStrings = (String[]) tmpTemplateIds.toArray( new String[tmpTemplateIds.size()] );
        String[] categoryIdStrings = (String[]) tmpCategoryIds.toArray( new String[tmpCategoryIds.size()] );
        String[] siteAreaIdStrings = (String[]) tmpSiteAreaIds.toArray( new String[tmpSiteAreaIds.size()] );

        // Now we perform the search.
        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList( 2 );
        int totalSize = 0;

        // Search through the published objects.
        Iterator iterator = WCM_APICoreQueries.performContentSearch( siteAreaIdStrings, categoryIdStrings, matchAllCategories,
                                                                     keywords, templateIdStrings,
                                                                     includeAncestorCategories, includeDescendentCategories,
                                                                     includeAncestorSiteAreas, includeDescendentSiteAreas,
                                                                     sortKey1, sortKey2, sortKey3, sortAsscending, this );

        // Add to total.
        if ( iterator instanceof PagingIterator )
        {
            // A result that is not a PagingIterator still contributes its items but adds nothing
            // to totalSize, so the reported size can be smaller than the number of ids returned.
            PagingIterator pagingIterator = (PagingIterator) iterator;

            totalSize += pagingIterator.getSize();
            iteratorList.add( pagingIterator );
        }
        else
        {
            iteratorList.add( iterator );
        }

        // Search through the draft objects.
        iterator = WCM_APICoreQueries.performDraftContentSearch( siteAreaIdStrings, categoryIdStrings, matchAllCategories,
                                                                 keywords, templateIdStrings,
                                                                 includeAncestorCategories, includeDescendentCategories,
                                                                 includeAncestorSiteAreas, includeDescendentSiteAreas,
                                                                 sortKey1, sortKey2, sortKey3, sortAsscending,
                                                                 this, library );

        // Add to total.
        if ( iterator instanceof PagingIterator )
        {
            PagingIterator pagingIterator = (PagingIterator) iterator;

            totalSize += pagingIterator.getSize();
            iteratorList.add( pagingIterator );
        }
        else
        {
            iteratorList.add( iterator );
        }

        // Use multiple to combine the two iterators.
        Iterator multiIterator = new MultipleIterator( iteratorList );

        return new WCM_DocumentIdIterator( multiIterator, totalSize, library, this );
    }


    /**
     * Helper method that wraps the specified Controllable in an API Document.
     *
     * @param controllable The Controllable Object that will be wrapped.
     * @param isNewObject Whether default security has to be set up for the new object.
     * @return The Document wrapping the specified Controllable Object.
     */
    Document createControllableWrapper( Controllable controllable, boolean isNewObject )
        throws DocumentCreationException
    {
        CodeIntegrityUtils.checkNotNull( "controllable", controllable );

        WCM_ADocument controllableWrapper = null;

        // The wrapper type is chosen from the controllable's runtime class; an unmapped class
        // fails with DocumentCreationException.
        WCM_DocumentType objType = WCM_DocumentType.getTypeForControllableClass( controllable.getClass() );

        if ( objType == null )
        {
            throw new DocumentCreationException( ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                "NO_TYPE_FOR_CLASS_1", new Object[] {controllable.getClass()} ));
        }

        // The API class is created reflectively, so each mapped class needs an accessible
        // no-argument constructor. Reflection failures become DocumentCreationException.
        try
        {
            // Create a new instance of the Class specified.
            controllableWrapper = (WCM_ADocument) objType.getAPIClass().newInstance();

            // Set the workspace FIRST as it's used in the setControllable call.
            controllableWrapper.setWorkspace( this );

            // Set the controllable.
            controllableWrapper.setControllable( controllable );

            // If new object than setup default security for local user.
            if ( isNewObject )
            {
                // Default security is set only for new objects, using the profile's user. Wrappers
                // for fetched or copied items keep their stored permissions.
                UIUtils.setupDefaultSecurity(controllable, m_userProfile.getUser());
            }
        }
        catch (InstantiationException e)
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }
        catch (IllegalAccessException e)
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }
        catch (IllegalTypeChangeException e)
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }

        return controllableWrapper;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#render( com.ibm.workplace.wcm.api.RenderingContext )
     */
    public String render( RenderingContext renderingContext )
        throws ServiceNotAvailableException
    {

        // The existing session is read before login, so only a session registered by this call is
        // unregistered in the finally.
        CodeIntegrityUtils.checkNotNull( "renderingContext", renderingContext );
        
        // Retrieve any existing Session from the SessionMapper
        HttpSession existingSession = Connect.getSessionMapper().getSession();
        
        WCM_Utils.doJCRLogin(this);

        // byteContent stays empty after any logged rendering failure, which makes the result an
        // empty string.
        byte[] byteContent = new byte[0];

        try
        {
            WCM_RenderingContext wcmContext = (WCM_RenderingContext)renderingContext;
            RenderContext tmpRenderContext = wcmContext.getRenderContext();

            // A missing render context returns a not-found message as the result string instead of
            // throwing. The finally still logs out and unregisters the session.
            if (tmpRenderContext == null)
            {
                return ResourceBundleUtils.getFormattedString("com.aptrix.util.bundle",
                    "FILE_NOT_FOUND_1",new Object[] {""});
            }
            RendererModule renderer = getRendererModule();

            if (existingSession == null)
            {
                // Register the session of the render request to the thread.
                HttpSession renderSession = tmpRenderContext.getServletContext().getHttpServletRequest().getSession();
                if (renderSession != null)
                {
                    Connect.getSessionMapper().registerSessionToThread(renderSession.getId());
                }
            }
            
            // The renderer is checked inside the try, after the session is registered, so the
            // finally also runs when the renderer is missing.
            if ( renderer == null )
            {
                throw new ServiceNotAvailableException( ResourceBundleUtils.getString(
                "com.ibm.workplace.wcm.api.api","COULDNT_GET_RENDERER_MODULE" ) );
            }

            byteContent = renderer.processPageRequest( tmpRenderContext ).getContent().output();
        }
        catch ( AuthorisationException e )
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
            }
        }
        catch ( RepositoryException e )
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
            }
        }
        catch ( ItemNotFoundException e )
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
            }
        }
        catch ( IOException e )
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
            }
        }
        catch ( RenderException e )
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(this);
            
            
            if (existingSession == null)
            {
                // unregister the session - if we registered one.
                Connect.getSessionMapper().unregisterSessionFromThread();
            }
            
        }
        
        // Bytes are decoded with the JVM's file.encoding; see getEncodedString for the fallback.
        String encoding = System.getProperty("file.encoding");
        
        return getEncodedString(byteContent, encoding);

    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#render( com.ibm.workplace.wcm.api.RenderingContext ,
     *                                                  com.ibm.workplace.wcm.api.ContentComponent )
     */
    public String render( RenderingContext renderingContext, ContentComponent component )
        throws ServiceNotAvailableException
    {
        CodeIntegrityUtils.checkNotNull( "renderingContext", renderingContext );
        CodeIntegrityUtils.checkNotNull( "component", component );

        WCM_Utils.doJCRLogin(this);

        WCM_RenderingContext wcmContext = (WCM_RenderingContext)renderingContext;
        RenderContext context = wcmContext.getRenderContext();
        // A document manager component is marked transient on its controllable before rendering.
        if(component instanceof WCM_DocumentManagerComponent)
        {
                PDMCmpnt cmpnt = (PDMCmpnt)((WCM_DocumentManagerComponent)component).getControllableWrapper().getControllable();
                cmpnt.setTransient(true);
        }

        if (context == null)
        {
            WCM_Utils.doJCRLogout(this);
            return ResourceBundleUtils.getFormattedString("com.aptrix.util.bundle",
                "FILE_NOT_FOUND_1",new Object[] {""});
        }
        
        // These values persist on the context's request. SRV selects component rendering,
        // cmpntname names the component, and cmpntid is removed so that the name is the only
        // selector.
        context.getRequest().putString("SRV", "cmpnt");
        context.getRequest().putString("cmpntname", component.getName());
        context.getRequest().remove("cmpntid");
        if(component.getContainer() instanceof WCM_AContentComponentContainer)
        {
            WCM_AContentComponentContainer container = (WCM_AContentComponentContainer)component.getContainer();
            // source comes from the container's own source type. With any other container, an
            // earlier source value on the request is left in place.
            context.getRequest().putString("source", container.getContainerSourceType());
        }

        RendererModule renderer = getRendererModule();

        // Retrieve any existing Session from the SessionMapper
        HttpSession existingSession = Connect.getSessionMapper().getSession();
        byte[] byteContent = new byte[0];
        
        try
        {
            if (existingSession == null)
            {
                // Register the session of the render request to the thread.
                HttpSession renderSession = context.getServletContext().getHttpServletRequest().getSession();
                if (renderSession != null)
                {
                    Connect.getSessionMapper().registerSessionToThread(renderSession.getId());
                }
            }
            
            if ( renderer == null )
            {
                throw new ServiceNotAvailableException( ResourceBundleUtils.getString(
                "com.ibm.workplace.wcm.api.api","COULDNT_GET_RENDERER_MODULE" ) );
            }

            byteContent = renderer.processCmpntRequest( context ).getContent().output();
        }
        catch ( AuthorisationException e )
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
            }
        }
        catch ( RepositoryException e )
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
            }
        }
        catch ( ItemNotFoundException e )
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
            }
        }
        catch ( IOException e )
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
            }
        }
        catch ( RenderException e )
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(this);
            
            if (existingSession == null)
            {
                // unregister the session - if we registered one.
                Connect.getSessionMapper().unregisterSessionFromThread();
            }
            
        }
        
        String encoding = System.getProperty("file.encoding");
        return getEncodedString(byteContent, encoding);
    }


    /**
     * Converts the rendered bytes to a String using the given encoding,
     * falling back to the platform default.
     */
    private String getEncodedString(byte[] byteContent, String encoding)
    {
        // A null encoding and an unsupported one both fall back to the platform default charset;
        // only the unsupported case is logged.
        if (encoding == null)
        {
            return new String(byteContent);
        }
        
        try
        {
            return new String(byteContent,encoding);
        }
        catch (java.io.UnsupportedEncodingException uee)
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ENCODING_NOT_SUPPORTED_1",  new Object[] {encoding} ) );
            }
            
            return new String(byteContent);
        }
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#render( com.ibm.workplace.wcm.api.RenderingContext ,
     *                                                  com.ibm.workplace.wcm.api.LibraryComponent )
     */
    public String render( RenderingContext renderingContext, LibraryComponent component )
        throws ServiceNotAvailableException
    {
        CodeIntegrityUtils.checkNotNull( "renderingContext", renderingContext );
        CodeIntegrityUtils.checkNotNull( "component", component );

        WCM_Utils.doJCRLogin(this);

        WCM_RenderingContext wcmContext = (WCM_RenderingContext) renderingContext;
        RenderContext tmpContext = wcmContext.getRenderContext();

        if (tmpContext == null)
        {
            WCM_Utils.doJCRLogout(this);
            return ResourceBundleUtils.getFormattedString("com.aptrix.util.bundle",
                "FILE_NOT_FOUND_1",new Object[] {""});
        }
        
        tmpContext.getRequest().putString("SRV", "cmpnt");
        // Library components always render with source set to "library".
        tmpContext.getRequest().putString("source", "library");

        // The id is preferred as selector: cmpntid carries the hex id and cmpntname is removed.
        // Otherwise the name is used and cmpntid is removed, so exactly one selector remains.
        if ( component.getId() instanceof WCM_DocumentId )
        {
              WCM_DocumentId libCmpntId = (WCM_DocumentId)component.getId();
              tmpContext.getRequest().putString("cmpntid",IdentityUtils.getHexId(libCmpntId.getIdentityReference()));
              tmpContext.getRequest().remove("cmpntname");
        }
        else
        {
              tmpContext.getRequest().putString("cmpntname", component.getName());
              tmpContext.getRequest().remove("cmpntid");
        }

        RendererModule renderer = null;

        renderer = getRendererModule();

        // Retrieve any existing Session from the SessionMapper
        HttpSession existingSession = Connect.getSessionMapper().getSession();
        byte[] byteContent = new byte[0];
        
        try
        {
            
            if (existingSession == null)
            {
                // Register the session of the render request to the thread.
                HttpSession renderSession = tmpContext.getServletContext().getHttpServletRequest().getSession();
                if (renderSession != null)
                {
                    Connect.getSessionMapper().registerSessionToThread(renderSession.getId());
                }
            }
            
            if ( renderer == null )
            {
                throw new ServiceNotAvailableException( ResourceBundleUtils.getString(
                    "com.ibm.workplace.wcm.api.api","COULDNT_GET_RENDERER_MODULE" ) );
            }

            byteContent = renderer.processCmpntRequest( tmpContext ).getContent().output();
        }
        catch ( AuthorisationException e )
        {
            s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
        }
        catch ( RepositoryException e )
        {
            s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
        }
        catch ( ItemNotFoundException e )
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
        }
        catch ( IOException e )
        {
            s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
        }
        catch ( RenderException e )
        {
            s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api","ERROR_PROCESSING_REQUEST_1",  new Object[] {e.toString()} ), e );
        }
        finally
        {
            WCM_Utils.doJCRLogout(this);
            
            if (existingSession == null)
            {
                // unregister the session - if we registered one.
                Connect.getSessionMapper().unregisterSessionFromThread();
            }
        }

        String encoding = System.getProperty("file.encoding"); 
        return getEncodedString(byteContent, encoding);
    }


    /**
     * Returns the moduel instance for the Renderer module.
     *
     * @return The module instance for the Renderer module.
     */
    private RendererModule getRendererModule()
    {
        RendererModule renderer = null;

        // Returns null when the module cannot be accessed, and each render method turns that into
        // ServiceNotAvailableException.
        try
        {
            // Gets the module manager
            ModuleManager moduleManager = Connect.getModuleManager();

            // Gets the renderer module.
            renderer = (RendererModule)moduleManager.getModule( moduleManager.getModuleID(
													RendererModule.class ) ).getModule();
        }
        catch (ModuleAccessException e)
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getString(
                "com.ibm.workplace.wcm.api.api","COULDNT_GET_RENDERER_MODULE" ), e );
            }
        }

        return renderer;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#generateURL( RenderingContext , ContentComponent )
     */
    public String generateURL( RenderingContext context, ContentComponent component )
    {
    CodeIntegrityUtils.checkNotNull( "context", context );
    CodeIntegrityUtils.checkNotNull( "component", component );

    boolean isLogFinest = s_log.isLoggable(Level.FINEST);

    StringBuffer buf = new StringBuffer();

    // Document manager components get a document URL from constructPDMUrl instead of a component
    // render URL.
    if(component instanceof WCM_DocumentManagerComponent)
    {
        buf.append(constructPDMUrl(context,component));
    }
    else
    {
        {
            buf.append(context.getURL());

            // Example result: <context URL>?SRV=cmpnt&cmpntname=Body&source=<container source
            // type>. With a presentation override, '&' takes the place of '?'.
            if (context.isPresentationOverride())
                buf.append("&");
            else
                buf.append('?');

            buf.append("SRV");
            buf.append('=');
            buf.append("cmpnt");

            buf.append('&');
            buf.append("cmpntname");
            buf.append('=');
            // The name is appended as is, without URL encoding.
            buf.append(component.getName());

            if(component.getContainer() instanceof WCM_AContentComponentContainer)
            {
                WCM_AContentComponentContainer container = (WCM_AContentComponentContainer)component.getContainer();
                buf.append('&');
                buf.append("source");
                buf.append('=');
                buf.append(container.getContainerSourceType());
            }

        }
    }
    if(isLogFinest)
        s_log.finest("StringBuffer(ContentComponent)->"+buf.toString());
    return buf.toString();
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#generateURL( com.ibm.workplace.wcm.api.RenderingContext ,
     *                                                       com.ibm.workplace.wcm.api.LibraryComponent )
     */
    public String generateURL( RenderingContext context, LibraryComponent component )
    {
    CodeIntegrityUtils.checkNotNull( "component", component );
    CodeIntegrityUtils.checkNotNull( "context", context );

    StringBuffer buf = new StringBuffer();

    if(component instanceof WCM_LibraryDocumentManagerComponent)
    {
        buf.append(constructPDMUrl(context,component));
    }
    else
    {
            buf.append(context.getURL());
        if (context.isPresentationOverride())
            buf.append("&");
        else
            buf.append('?');
        // Example: <context URL>?SRV=cmpnt&source=library&cmpntname=Header. Unlike render, this
        // always uses the name and never the id.
        buf.append("SRV");
        buf.append('=');
        buf.append("cmpnt");
        buf.append('&');
        buf.append("source");
        buf.append('=');
        buf.append("library");
        buf.append('&');
        buf.append("cmpntname");
        buf.append('=');
        buf.append(component.getName());
    }
    return buf.toString();
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getUserProfile()
     */
    public UserProfile getUserProfile()
    {
        return m_userProfile;
    }


    /**
     * Return the User.
     *
     * @return The User of the contextued User Profile.
     */
    User getUser()
    {
        return m_user;
    }


    /**
     * Set the User.
     *
     * @param p_user The User of the contextued User Profile.
     */
    void setUser( User p_user )
    {
        m_user = p_user;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createDocumentId(java.lang.String)
     */
    public DocumentId createDocumentId( String stringId )
        throws DocumentIdCreationException
    {
        return new WCM_DocumentId( this, stringId );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createDocumentIdIterator(com.ibm.workplace.wcm.api.DocumentId[])
     */
    public DocumentIdIterator createDocumentIdIterator( DocumentId[] documentIds )
    {
        CodeIntegrityUtils.checkNotNull( "documentIds", documentIds );

        // check for null values in array
        for ( int i = 0; i < documentIds.length; i++ )
        {
            // Any null element fails the whole call before the iterator is built.
            if ( documentIds[i] == null )
            {
                throw new IllegalArgumentException();
            }
        }

        // Arrays.asList shares the caller's array, so later changes to that array show through the
        // iterator.
        return new WCM_DocumentIdIterator( Arrays.asList(documentIds), this );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createRenderingContext(javax.servlet.ServletRequest, javax.servlet.ServletResponse, java.util.Map)
     */
    public RenderingContext createRenderingContext( ServletRequest request, ServletResponse response,
            Map requestParameters )
        throws OperationFailedException, AuthorizationException
    {
        return new WCM_RenderingContext( this, request, response, requestParameters );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createRenderingContext(javax.servlet.ServletRequest, javax.servlet.ServletResponse, java.util.Map, java.lang.String, java.lang.String)
     */
    public RenderingContext createRenderingContext( ServletRequest request, ServletResponse response,
            Map requestParameters, String wcmWebAppPath,
         String wcmServletPath )
        throws OperationFailedException, AuthorizationException
    {
        return new WCM_RenderingContext( this, request, response, requestParameters, wcmWebAppPath, wcmServletPath );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createRenderingContext(javax.portlet.PortletRequest, javax.portlet.PortletResponse, java.util.Map)
     */
    public RenderingContext createRenderingContext( PortletRequest request,
            PortletResponse response, Map requestParameters )
        throws OperationFailedException, AuthorizationException
    {
        // Put the request and response to the request, to be read out later on.
        request.setAttribute( "portletRequest", request);
        // Both attributes are set on the request before the rendering context is constructed.
        request.setAttribute( "portletResponse", response);

        return new WCM_JSR168RenderingContext( this, request, response, requestParameters );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createRenderingContext(javax.portlet.PortletRequest, javax.portlet.PortletResponse, java.util.Map, java.lang.String, java.lang.String)
     */
    public RenderingContext createRenderingContext( PortletRequest request,
            PortletResponse response, Map requestParameters, String wcmWebAppPath,
             String wcmServletPath )
        throws OperationFailedException, AuthorizationException
    {
        // Put the request and response to the request, to be read out later on.
        request.setAttribute( "portletRequest", request);
        request.setAttribute( "portletResponse", response);

        return new WCM_JSR168RenderingContext( this, request, response, requestParameters, wcmWebAppPath, wcmServletPath );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#fromString(java.lang.String)
     */
    public DocumentType fromString( String typeName )
        throws IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "classname", typeName );

        Class theClass = null;

        try
        {
            // typeName must be the fully qualified name of an API class. The class is loaded with
            // Class.forName and then mapped to its document type.
            theClass = Class.forName( typeName );
        }
        catch ( ClassNotFoundException e )
        {
            throw new IllegalDocumentTypeException( ResourceBundleUtils.getFormattedString(
                "com.ibm.workplace.wcm.api.api","NO_TYPE_FOR_CLASS_1", new Object[] {typeName}), e );
        }

        return WCM_DocumentType.getTypeForAPIClass( theClass );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getReferences(com.ibm.workplace.wcm.api.DocumentId)
     */
    public Reference[] getReferences( DocumentId documentId )
    throws OperationFailedException, AuthorizationException
    {
        ArrayList refArrayList = new ArrayList();
        try
        {
            // The item is read with the API access context, while its references are looked up
            // with the write access context.
            Controllable ctrl = WCM_APIContentService.get( getAPIAccessContext(),
            ((WCM_DocumentId) documentId).getIdentityReference(), this );

            References refs = WCM_APIReferentialIntegrityService.getReferences( ctrl.extractReference(),
            ctrl.isDraft(), this.getWriteAccessContext(), this);

            Iterator refIt = refs.getReferences().iterator();

            while( refIt.hasNext() )
            {
                ControllableReference cref = (ControllableReference)refIt.next();
                refArrayList.add( new WCM_Reference( this, cref, false ) );
            }

        }
        catch(AuthorisationException e)
        {
            // These exceptions are replaced without a message or a cause.
            throw new AuthorizationException();
        }
        catch(RepositoryException e)
        {
            throw new OperationFailedException();
        }
        catch(ItemNotFoundException e)
        {
            throw new OperationFailedException();
        }
        return (Reference[])refArrayList.toArray( new Reference[refArrayList.size()] );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getReferencesFrom(com.ibm.workplace.wcm.api.DocumentId)
     */
    public Reference[] getReferencesFrom( DocumentId documentId )
    throws OperationFailedException, AuthorizationException
    {
        ArrayList refArrayList = new ArrayList();
        try
        {
            Controllable ctrl = WCM_APIContentService.get( getAPIAccessContext(),
            ((WCM_DocumentId) documentId).getIdentityReference(), this );

            References refs = WCM_APIReferentialIntegrityService.getReferencesFrom( ctrl.extractReference(),
            ctrl.isDraft(), this.getWriteAccessContext(), this );

            Iterator refIt = refs.getReferences().iterator();

            while( refIt.hasNext() )
            {
                ControllableReference cref = (ControllableReference)refIt.next();
                // The flag passed to WCM_Reference is true here and false in getReferences.
                refArrayList.add( new WCM_Reference( this, cref, true ) );
            }
        }
        catch(AuthorisationException e)
        {
            throw new AuthorizationException();
        }
        catch(RepositoryException e)
        {
            throw new OperationFailedException();
        }
        catch(ItemNotFoundException e)
        {
            throw new OperationFailedException();
        }
        return (Reference[])refArrayList.toArray( new Reference[refArrayList.size()] );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#clearReferences(com.ibm.workplace.wcm.api.Reference[])
     */
    public void clearReferences( Reference[] references )
    throws OperationFailedException, AuthorizationException
    {

        try
    {
        // All clears run under one repository login. A failure on one reference stops the loop and
        // skips the remaining ones.
        WCM_Utils.doJCRLogin(this);

        for(int i = 0; i < references.length; i++)
        {
            references[i].clear();
        }

    }
    finally
    {
        WCM_Utils.doJCRLogout(this);
    }

    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#replaceReferences(com.ibm.workplace.wcm.api.Reference[], com.ibm.workplace.wcm.api.DocumentId)
     */
    public void replaceReferences( Reference[] references, DocumentId newRefereeId )
    throws OperationFailedException, AuthorizationException, IllegalTypeChangeException
    {
        // Replacements run in array order, and a failure stops the loop, skipping the rest.
        for(int i = 0; i < references.length; i++)
        {
            references[i].replace(newRefereeId);
        }
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#isMemberOfGroup(java.lang.String)
     */
    public boolean isMemberOfGroup( String groupName )
    {
    // Membership is checked for the accessor of the API access context.
    PrincipalInformation accessor = getAPIAccessContext().getAccessor();
    boolean isMember = false;
    String groupDN = null;

    // Check the all users and all authenticated portal users groups first, before
    // looking up the group in user management.
    if ( groupName.equals(s_allUsersGroup.getDisplayName()) )
    {
        // Matching is by display name, and every accessor, anonymous included, belongs to the all
        // users group.
        return true;
    }
    else if (!UserManagementUtils.isAnonymousUser(accessor) && groupName.equals(s_allAuthenticatedPortalUsersGroup.getDisplayName()))
    {
        // Anonymous accessors are excluded from the all authenticated users group.
        return true;
    }

    try
    {
        // The group is resolved by common name to a distinguished name. Any lookup or repository
        // failure answers false rather than throwing.
        PrincipalInformation groupPrincipal = UserManagementUtils.getPrincipalInfoByCommonName(groupName);
        groupDN = groupPrincipal.getDistinguishedName();

        try
        {
            isMember = UserManagementUtils.isMember( groupDN, accessor );
        }
        catch (MemberNotFoundException mnfe)
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.presence.connect.wmmcomms.usermanagement",
                    "MEMBER_COULD_NOT_BE_FOUND_2",  new Object[] {accessor.getDisplayName(), mnfe.getMessage()} ) );
            }
            isMember = false;
        }
        catch (com.presence.connect.wmmcomms.exception.UserManagementRepositoryException ure)
        {
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.presence.connect.wmmcomms.usermanagement",
                    "ERROR_CONNECTING_TO_REPOSITORY_2",  new Object[] {ure.getMessage(), accessor.getDisplayName()} ) );
            }
            isMember = false;
        }
    }
    catch (MemberNotFoundException mnfe)
    {
        if ( s_log.isLoggable( Level.WARNING ) )
        {
            s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                "com.presence.connect.wmmcomms.usermanagement",
                "MEMBER_COULD_NOT_BE_FOUND_2",  new Object[] {accessor.getDisplayName(), mnfe.getMessage()} ) );
        }
        isMember = false;
    }
    catch (com.presence.connect.wmmcomms.exception.UserManagementRepositoryException ure)
    {
        if ( s_log.isLoggable( Level.WARNING ) )
        {
            s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                "com.presence.connect.wmmcomms.usermanagement",
                "ERROR_CONNECTING_TO_REPOSITORY_2",  new Object[] {ure.getMessage(), accessor.getDisplayName()} ) );
        }
        isMember = false;
    }

    return isMember;
    }


    /**
     *
     * @see com.ibm.workplace.wcm.api.Workspace#useLiveAccess(boolean)
     */
    public void useLiveAccess( boolean liveAccess )
    {
        // Sets the AccessContext that the workspace will use to Read API commands with.
        if (liveAccess)
            m_APIAccessContext = m_executeAccessContext;
        else
            m_APIAccessContext = m_readAccessContext;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getCurrentDocumentLibrary()
     */
    public DocumentLibrary getCurrentDocumentLibrary()
    {
        // The library is resolved once and cached in m_library. Later changes to the library
        // service's selection are not seen until setCurrentDocumentLibrary replaces it.
        if ( m_library == null )
        {
           LocalizedLibrary currentLibrary = WCM_APILibraryService.getSelectedLocalizedLibrary( this );

           if ( currentLibrary == null )
           {
               if (s_log.isLoggable(Level.FINEST))
                 s_log.log(Level.FINEST,"Returning DocumentLibrary using default configured library");

               // if no library is currently selected, use the default one
              m_library = new WCM_DocumentLibrary( WCM_APILibraryService.getDefaultConfiguredLibrary( this ), this );
              // The default library is also stored as the selected library, so the library service
              // and this workspace agree from then on.
              setCurrentDocumentLibrary(m_library);

           }
           else
           {
                   if (s_log.isLoggable(Level.FINEST))
                      s_log.log(Level.FINEST,"Returning DocumentLibrary using currently selected library");

                   // An existing selection is only wrapped, not selected again.
                   m_library = new WCM_DocumentLibrary(currentLibrary, this);
           }

         if (s_log.isLoggable(Level.FINEST))
           s_log.log(Level.FINEST,"Returning DocumentLibrary :" + (m_library!=null?m_library.getName():"unknown"));

        }

        return m_library;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#setCurrentDocumentLibrary(com.ibm.workplace.wcm.api.DocumentLibrary)
     */
    public void setCurrentDocumentLibrary(DocumentLibrary library)
    {
        CodeIntegrityUtils.checkNotNull( "library", library );

        m_library = library;
        // library must be a WCM_DocumentLibrary. Both the cached value and the library service's
        // selection change.
        WCM_APILibraryService.setSelectedLocalizedLibrary(((WCM_DocumentLibrary)library).getLocalizedLibrary(), this);
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getDocumentLibraries()
     */
    public Iterator getDocumentLibraries()
    {
        java.util.List libraryList = new ArrayList();
        try
        {
            libraryList = WCM_APILibraryService.getAllLibraries(this);
        }
        catch ( javax.jcr.RepositoryException e )
        {
            // Log and return an empty iterator.
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, "Exception caught", e );
            }
        }

        // Each Library is wrapped only when next() returns it.
        return new WCM_DocumentLibraryIterator( libraryList, this );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#getDocumentLibrary(java.lang.String)
     */
    public DocumentLibrary getDocumentLibrary(String libraryName)
    {
        Library library = null;
        DocumentLibrary docLibrary = null;
        library = WCM_APILibraryService.getLibrary( libraryName, this );

        if ( library != null )
        {
            docLibrary = new WCM_DocumentLibrary( library, this );
        }

        // Returns null when no library has that name.
        return docLibrary;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#moveToLibrary(com.ibm.workplace.wcm.api.DocumentLibrary, com.ibm.workplace.wcm.api.DocumentId)
     */
    public void moveToLibrary( DocumentLibrary target, DocumentId docId )
        throws AuthorizationException, DocumentRetrievalException, DuplicateChildException
    {
        CodeIntegrityUtils.checkNotNull( "target", target );
        CodeIntegrityUtils.checkNotNull( "docId", docId );

            WCM_DocumentLibrary wcmLibrary = (WCM_DocumentLibrary) target;
            WCM_DocumentId wcmDocId = (WCM_DocumentId) docId;

            try
            {
                // The item is read with the API access context and moved with the write access
                // context, so both must allow the operation.
                Controllable doc = WCM_APIContentService.get( this.getAPIAccessContext(), wcmDocId.getIdentityReference(), this );

                WCM_APIContentService.move( this.getWriteAccessContext(), doc, wcmLibrary.getLocalizedLibrary(), this );
            }
            catch ( AuthorisationException e )
            {
                throw new AuthorizationException( e.getMessage(), e );
            }
            catch ( RepositoryRetrievalException e )
            {
                throw new DocumentRetrievalException( e.getMessage(), e );
            }
            catch (DuplicatePathException dpe)
            {
                  throw new DuplicateChildException(dpe.getMessage(), dpe);
            }
            catch (RepositoryException e)
            {
                throw new DocumentRetrievalException( e.getMessage(), e );
            }
            catch (AptrixException e)
            {
                throw new DocumentRetrievalException( e.getMessage(), e );
            }
    }


    /**
     * Allows a SiteFramework hierarchy Document to be moved to a different position in the hierarchy. That
     * is, a SiteArea (Site or SiteArea) can be moved to a different parent, a Content or ContentLink (SiteArea or Content)
     * can be moved to a different parent, or to a different position, e.g. before/after another
     * Document.
     *
     * @see com.ibm.workplace.wcm.api.Workspace#moveSiteFrameworkDocument(com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId, int)
     */
    public void moveSiteFrameworkDocument( DocumentId docId,
                                           DocumentId newParentId,
                                           DocumentId siblingId,
                                           int position )
        throws IllegalDocumentTypeException, AuthorizationException, DocumentRetrievalException, DuplicateChildException
    {
        CodeIntegrityUtils.checkNotNull( "docId", docId );
        CodeIntegrityUtils.checkNotNull( "newParentId", newParentId );

        WCM_Utils.checkIdIsOfTypes( docId, new DocumentType[] { DocumentTypes.SiteArea, DocumentTypes.Content, DocumentTypes.ContentLink} );
        WCM_Utils.checkIdIsOfTypes( newParentId, new DocumentType[] { DocumentTypes.SiteArea, DocumentTypes.Site} );

        // Content and ContentLink may only go under a SiteArea, while a SiteArea may go under a
        // Site or another SiteArea.
        if ( docId.getType().equals( DocumentTypes.Content ) ||
             docId.getType().equals( DocumentTypes.ContentLink ))
        {
            WCM_Utils.checkIdIsOfType( newParentId, DocumentTypes.SiteArea );
        }

        if ( siblingId != null )
        {
            WCM_Utils.checkIdIsOfTypes( siblingId, new DocumentType[] { DocumentTypes.SiteArea, DocumentTypes.Content , DocumentTypes.ContentLink} );
        }

        // The position is worked out before any repository call; see calculateChildPosition for
        // the codes.
        ChildPosition movePosition = calculateChildPosition( newParentId, siblingId, position );

        WCM_DocumentId wcmDocId = (WCM_DocumentId) docId;

        try
        {
            String draftWorkspaceName = null;
            
            if(docId.isDraft())
            {
                // The draft workspace name is read before the move and stays null for published
                // items.
                draftWorkspaceName = ServiceManager.getContentService().getDraftWorkspaceName(wcmDocId.getIdentityReference());
            }

            // A content link must be moved to a SiteArea at the correct position
            if ( docId.getType().equals( DocumentTypes.ContentLink ) )
            {
                WCM_APIContentService.moveLink( this.getWriteAccessContext(), wcmDocId, movePosition, this );
            }
            else
            {
                Controllable controllable = null;
                
                if(docId.isDraft())
                {
                    // Library service state for the item's id is cleared before the draft is
                    // loaded, so the move acts on freshly read draft state.
                    WCM_APILibraryService.clearState(this,wcmDocId.getIdentityReference().getID());
                    controllable = WCM_APIContentService.getDraft( this.getAPIAccessContext(), wcmDocId.getIdentityReference(), this );
                }
                else
                {
                    controllable = WCM_APIContentService.get( this.getAPIAccessContext(), wcmDocId.getIdentityReference(), this );
                }
                
                WCM_APIContentService.move( this.getWriteAccessContext(),
                                            controllable,
                                            movePosition, this );
            }

            // Library service state is cleared afterwards; for a published item the name passed is
            // null.
            WCM_APILibraryService.clearState(this, draftWorkspaceName);

        }
        catch ( AuthorisationException e )
        {
            throw new AuthorizationException( e.getMessage(), e );
        }
        catch ( RepositoryRetrievalException e )
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch (DuplicatePathException dpe)
        {
              throw new DuplicateChildException(dpe.getMessage(), dpe);
        }
        catch (RepositoryException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch (AptrixException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
    }


    /**
     * Allows a Category Document to be moved to a different position in the hierarchy (
     * to a different parent Category).
     *
     * @see com.ibm.workplace.wcm.api.Workspace#moveCategory(com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId)
     */
    public void moveCategory( DocumentId categoryId, DocumentId newParentId )
        throws IllegalDocumentTypeException, AuthorizationException, DocumentRetrievalException
    {
        // A category may move under a Taxonomy or under another Category; no position applies.
        WCM_Utils.checkIdIsOfType( categoryId, DocumentTypes.Category );
        WCM_Utils.checkIdIsOfTypes( newParentId, new DocumentType[] { DocumentTypes.Taxonomy, DocumentTypes.Category });

        try
        {
            WCM_DocumentId wcmDocId = (WCM_DocumentId) categoryId;
            WCM_DocumentId wcmParentId = (WCM_DocumentId) newParentId;

            Controllable doc = WCM_APIContentService.get( this.getAPIAccessContext(), wcmDocId.getIdentityReference(), this );

            WCM_APIContentService.move( this.getWriteAccessContext(), doc, wcmParentId.getIdentityReference(), this );

        }
        catch ( AuthorisationException e )
        {
            throw new AuthorizationException( e.getMessage(), e );
        }
        catch ( RepositoryRetrievalException e )
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch (RepositoryException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch (AptrixException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#copyToLibrary(com.ibm.workplace.wcm.api.DocumentLibrary, com.ibm.workplace.wcm.api.DocumentId)
     */
    public Document copyToLibrary( DocumentLibrary target, DocumentId docId )
        throws AuthorizationException, DocumentRetrievalException, DuplicateChildException, DocumentCreationException, IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "target", target );
        CodeIntegrityUtils.checkNotNull( "docId", docId );

        // Hierarchical documents cannot be copied to a library.
        Document wcmDoc = getById( docId );

        // The item is fetched once here to reject hierarchical types, and again below as a plain
        // controllable for the copy.
        if ( wcmDoc instanceof WCM_Hierarchical )
        {
            throw new IllegalDocumentTypeException( ResourceBundleUtils.getFormattedString(
                "com.ibm.workplace.wcm.api.api","UNSUPPORTED_DOCUMENTTYPE_SPECIFIED_1" , new Object[] {docId.getType()}) );
        }

        Document docCopy = null;

        WCM_DocumentLibrary wcmLibrary = (WCM_DocumentLibrary) target;
        WCM_DocumentId wcmDocId = (WCM_DocumentId) docId;

        try
        {
            Controllable doc = WCM_APIContentService.get( this.getAPIAccessContext(), wcmDocId.getIdentityReference(), this );

            Controllable copy =
                WCM_APIContentService.copy( this.getWriteAccessContext(), doc, wcmLibrary.getLocalizedLibrary(), this );

            // The copy is wrapped as an existing object, so no default security is applied.
            docCopy = createControllableWrapper( copy, false );
        }
        catch ( AuthorisationException e )
        {
            throw new AuthorizationException( e.getMessage(), e );
        }
        catch ( RepositoryRetrievalException e )
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch (DuplicatePathException dpe)
        {
              throw new DuplicateChildException(dpe.getMessage(), dpe);
        }
        catch (RepositoryException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch (ItemStateException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }

        return docCopy;
    }


    /**
     * Allows a SiteFramework hierarchy Document to be copied to a different position in the hierarchy. That
     * is, a SiteArea (Site or SiteArea) can be copied to a different parent, a Content or ContentLink (SiteArea or Content)
     * can be copied to a different parent, or to a different position, e.g. before/after another
     * Document.
     *
     * @see com.ibm.workplace.wcm.api.Workspace#copySiteFrameworkDocument(com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId, int)
     */
    public Document copySiteFrameworkDocument( DocumentId docId,
                                               DocumentId newParentId,
                                               DocumentId siblingId,
                                               int position )
        throws IllegalDocumentTypeException, AuthorizationException, DocumentRetrievalException, DuplicateChildException, DocumentCreationException
    {
        CodeIntegrityUtils.checkNotNull( "docId", docId );
        CodeIntegrityUtils.checkNotNull( "newParentId", newParentId );

        Document docCopy = null;

        WCM_Utils.checkIdIsOfTypes( docId, new DocumentType[] { DocumentTypes.SiteArea, DocumentTypes.Content, DocumentTypes.ContentLink} );

        // The parent rules match moveSiteFrameworkDocument: Content and ContentLink need a
        // SiteArea parent, and a SiteArea needs a Site or SiteArea parent.
        if ( docId.getType().equals( DocumentTypes.Content ) ||
             docId.getType().equals( DocumentTypes.ContentLink))
        {
            WCM_Utils.checkIdIsOfType( newParentId, DocumentTypes.SiteArea );
        }
        else
        {
            WCM_Utils.checkIdIsOfTypes( newParentId, new DocumentType[] { DocumentTypes.SiteArea, DocumentTypes.Site} );
        }

        if ( siblingId != null )
        {
            WCM_Utils.checkIdIsOfTypes( siblingId, new DocumentType[] { DocumentTypes.SiteArea, DocumentTypes.Content , DocumentTypes.ContentLink} );
        }

        ChildPosition copyPosition = calculateChildPosition( newParentId, siblingId, position );
        WCM_DocumentId wcmDocId = (WCM_DocumentId) docId;

        try
        {

            Controllable controllable = WCM_APIContentService.get( this.getAPIAccessContext(), wcmDocId.getIdentityReference(), this );

            Controllable copy =
                WCM_APIContentService.copy( getWriteAccessContext(), controllable, copyPosition, this );
            
            docCopy = createControllableWrapper( copy, false );
        }
        catch ( AuthorisationException e )
        {
            throw new AuthorizationException( e.getMessage(), e );
        }
        catch ( RepositoryRetrievalException e )
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch (DuplicatePathException dpe)
        {
                throw new DuplicateChildException(dpe.getMessage(), dpe);
        }
        catch (RepositoryException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch (ItemStateException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }

        return docCopy;
    }


    /**
     * Allows a Category Document to be copied to a different position in the hierarchy (
     * to a different parent Category).
     *
     * @see com.ibm.workplace.wcm.api.Workspace#copyCategory(com.ibm.workplace.wcm.api.DocumentId, com.ibm.workplace.wcm.api.DocumentId)
     */
    public Document copyCategory( DocumentId p_categoryId, DocumentId p_newParentId)
        throws IllegalDocumentTypeException, AuthorizationException, DocumentRetrievalException, DuplicateChildException, DocumentCreationException
    {
        WCM_Utils.checkIdIsOfType( p_categoryId, DocumentTypes.Category );
        WCM_Utils.checkIdIsOfTypes( p_newParentId, new DocumentType[] { DocumentTypes.Taxonomy, DocumentTypes.Category });

        Document docCopy = null;

        try
        {
            WCM_DocumentId wcmDocId = (WCM_DocumentId) p_categoryId;
            WCM_DocumentId wcmParentId = (WCM_DocumentId) p_newParentId;

            Controllable doc = WCM_APIContentService.get( this.getAPIAccessContext(), wcmDocId.getIdentityReference(), this );

            Controllable copy =
                WCM_APIContentService.copy( this.getWriteAccessContext(), doc, wcmParentId.getIdentityReference(), this );

            docCopy = createControllableWrapper( copy, false );
            // Explicitly set the parent on the copy.

            ((WCM_Category)docCopy).setParentId( p_newParentId );
        }
        catch ( AuthorisationException e )
        {
            throw new AuthorizationException( e.getMessage(), e );
        }
        catch ( RepositoryRetrievalException e )
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch (DuplicatePathException dpe)
        {
            throw new DuplicateChildException(dpe.getMessage(), dpe);
        }
        catch (RepositoryException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }
        catch (ItemStateException e)
        {
            throw new DocumentRetrievalException( e.getMessage(), e );
        }

        return docCopy;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createContentLink(DocumentId, DocumentId, DocumentId, int)
     */
    public ContentLink createContentLink( DocumentId contentId,
                                          DocumentId parentSiteAreaId,
                                          DocumentId siblingId,
                                          int position )
        throws DocumentCreationException, AuthorizationException, IllegalDocumentTypeException
    {
        WCM_Utils.checkIdIsOfType( parentSiteAreaId, DocumentTypes.SiteArea );

        if ( siblingId != null )
        {
            WCM_Utils.checkIdIsOfTypes( siblingId, new DocumentType[] { DocumentTypes.Content, DocumentTypes.ContentLink } );
        }

        // Example: position code 2 with a sibling places the link before that sibling. Without a
        // sibling it falls back to the parent with no specific placement.
        ChildPosition tmpChildPosition = calculateChildPosition( parentSiteAreaId, siblingId, position );

        return createContentLink( contentId, tmpChildPosition );
    }


    /**
     * Helper method that will create a ContentLink for the specified Content
     * ID in the specified SiteArea ID.
     *
     * @param contentId
     *            The ID of the Content being linked.
     * @param position
     *            The position in the SiteArea where the link is to be added.
     * @return A ContentLink that represents the link.
     * @exception DocumentCreationException
     *                An error occurred when creating the new ContentLink.
     * @exception IllegalDocumentTypeException
     *                A Document of an illegal type was detected.
     * @throws AuthorizationException
     *             thrown if an authorisation error has occured
     */
    ContentLink createContentLink( DocumentId contentId, ChildPosition position )
        throws DocumentCreationException, AuthorizationException, IllegalDocumentTypeException
    {
        // Confirm that the specified ID is for a Content Document.
        WCM_Utils.checkIdIsOfType( contentId, DocumentTypes.Content );

        WCM_DocumentId wcmContentId = (WCM_DocumentId) contentId;

        // Create Link.
        com.aptrix.pluto.content.link.ContentLink link = null;
        
        // Draft content gets a draft link. Both kinds of link are created with the read access
        // context.
        try
        {
            // Create the Link.
            if ( WCM_APIContentService.isDraft( wcmContentId.getIdentityReference(), this ))
            {
                link = WCM_APIContentService.createDraftLink( getReadAccessContext(), wcmContentId.getIdentityReference(), position, this );
            }
            else
            {
                link = WCM_APIContentService.createLink( getReadAccessContext(), wcmContentId.getIdentityReference(), position, this );
            }
        }
        catch ( RepositoryPermissionsException e )
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }
        catch ( AuthorisationException e )
        {
            throw new AuthorizationException( e.getMessage(), e );
        }
        catch (RepositoryException e)
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }
        catch(ItemNotFoundException e)
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }
        catch(ItemStateException e)
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }

        // Wrap the underlying pluto.content.link.Class object and return.
        WCM_ContentLink controllableWrapper = (WCM_ContentLink) createControllableWrapper( link, true );
        // The new link is wrapped as a new object, so default security is set up for the profile's
        // user.
        return controllableWrapper;
    }


    /**
     * Calculates the child position from the parent, the sibling and the position code
     * (-1 none, 0 start, 1 end, 2 before sibling, 3 after sibling).
     */
    private ChildPosition calculateChildPosition( DocumentId parentId, DocumentId siblingId, int position )
    {
        // Rules: with no parent the position is unparented NONE. Codes -1, 0 and 1 place the item
        // under the parent whatever the sibling. Codes 2 and 3 need a sibling and fall back to
        // NONE under the parent without one. Example: (P, S, 3) gives (S, AFTER) and (P, null, 2)
        // gives (P, NONE). Any other code with a sibling returns null.
        WCM_DocumentId wcmParentId  = (WCM_DocumentId) parentId;
        WCM_DocumentId wcmSiblingId = (WCM_DocumentId) siblingId;

        ChildPosition tmpPosition = null;

        if ( parentId == null )
        {
            tmpPosition = new ChildPosition( AbsolutePosition.NONE );
        }
        else if ( position == -1 )
        {
            tmpPosition =  new ChildPosition( wcmParentId.getIdentityReference(), AbsolutePosition.NONE );
        }
        else if ( position == 0 )
        {
            tmpPosition = new ChildPosition( wcmParentId.getIdentityReference(), AbsolutePosition.START );
        }
        else if ( position == 1 )
        {
            tmpPosition = new ChildPosition( wcmParentId.getIdentityReference(), AbsolutePosition.END );
        }
        else if ( siblingId == null )
        {
            tmpPosition = new ChildPosition( wcmParentId.getIdentityReference(), AbsolutePosition.NONE );
        }
        else if ( position == 2 )
        {
            tmpPosition = new ChildPosition( wcmSiblingId.getIdentityReference(), RelativePosition.BEFORE );
        }
        else if ( position == 3 )
        {
            tmpPosition = new ChildPosition( wcmSiblingId.getIdentityReference(), RelativePosition.AFTER );
        }

        return tmpPosition;
    }


    /**
     * Helper method that will fetch the currently selected library for the workspace's user profile.
     *
     * @return The currently selected library for the workspace's user profile.
     */
    private LocalizedLibrary getSelectedLibrary()
    {
        return ((WCM_DocumentLibrary)getCurrentDocumentLibrary()).getLocalizedLibrary();
    }


    /**
     * Locks the specified object (Document, LibraryComponent).
     *
     * @param p_docId The ID of the DocumentId to get locked.
     *
     * @exception OperationFailedException This exception is thrown in case
     * an unexpected error occurred while attempting to lock the specified
     * Document, or ID.
     */
    public void lock(DocumentId p_docId) throws OperationFailedException
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST,"Locking - "+p_docId);

        // Drafts and published items use separate lock calls, chosen by the id. Every failure,
        // checked or not, becomes OperationFailedException.
        try
        {
            if (p_docId.isDraft())
            {
                WCM_APIContentService.lockDraft(getWriteAccessContext(), WCM_Utils.getIdentityReference( p_docId ), this);
            }
            else
            {
                WCM_APIContentService.lock(getWriteAccessContext(), WCM_Utils.getIdentityReference( p_docId ), this);
            }
        }
        catch(Exception e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINER,"Failed to lock "+p_docId, e);

            throw new OperationFailedException(e.getMessage(), e);
        }
    }


    /**
    * Unlocks the specified object (Document, LibraryComponent).
    *
    * @param p_docId the id of the document to unlock
    *
    * @exception OperationFailedException This exception is thrown in case
    * an unexpected error occurred while attempting to unlock the specified
    * Document, or ID.
    */
    public void unlock(DocumentId p_docId) throws OperationFailedException
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST,"Unlocking - "+p_docId);

        try
        {
            if (p_docId.isDraft())
            {
                WCM_APIContentService.unlockDraft(getWriteAccessContext(), WCM_Utils.getIdentityReference( p_docId ), false, this);
            }
            else
            {
                WCM_APIContentService.unlock(getWriteAccessContext(), WCM_Utils.getIdentityReference( p_docId ), false, this);
            }
        }
        catch(Exception e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE,"Failed to unlock - "+p_docId, e);

            throw new OperationFailedException(e.getMessage(), e);
        }
    }


    /**
     * Returns true if the document is locked, and false if the document is
     * not locked or could not be found.
     *
     * @param p_docId the docId to check if it is locked
     *
     * @exception OperationFailedException this exception is thrown if
     * an unexpected error occurred while chaecking to see if the
     * specified document id is locked or not.
     */
    public boolean isLocked( DocumentId p_docId ) throws OperationFailedException
    {
        boolean isLocked = false;
        WCM_DocumentId wcmDocId = (WCM_DocumentId)p_docId;

        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,"isLocked called for DocId="+p_docId+" is draft="+wcmDocId.isDraft() );
            }

            // Lock state is read with the write access context.
            if (wcmDocId.isDraft())
            {
                isLocked = WCM_APIContentService.isDraftLocked( getWriteAccessContext(), WCM_Utils.getIdentityReference( p_docId ), this );
            }
            else
            {
                isLocked = WCM_APIContentService.isLocked( getWriteAccessContext(), WCM_Utils.getIdentityReference( p_docId ), this );
            }

            return isLocked;
        }
        catch(Exception e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE,"Exception occured attempting to check lock status of - " + p_docId, e );
            }
            throw new OperationFailedException(e.getMessage(), e);
        }
    }


    /**
     * @see  com.ibm.workplace.wcm.api.Workspace#createTaxonomy()
     */
    public Taxonomy createTaxonomy()
        throws DocumentCreationException, AuthorizationException
    {
        // Create a new Taxonomy object
        Taxonomy taxonomy = null;

        com.aptrix.pluto.taxonomy.Taxonomy pTaxonomy =
            WCM_APIContentService.createTaxonomy( getWriteAccessContext(), this );

        taxonomy = (Taxonomy)createControllableWrapper( pTaxonomy, true );

        return taxonomy;
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#createCategory(DocumentId)
     */
    public Category createCategory( DocumentId parentId )
        throws DocumentCreationException, AuthorizationException, IllegalDocumentTypeException
    {
        if ( parentId != null )
            WCM_Utils.checkIdIsOfTypes( parentId, new DocumentType[] { DocumentTypes.Category, DocumentTypes.Taxonomy} );

        // Create the new Category object.
        Category category = null;
        com.aptrix.pluto.taxonomy.Category pCategory =
            WCM_APIContentService.createCategory( getWriteAccessContext(), this );
        WCM_Category controllableWrapper = (WCM_Category) createControllableWrapper( pCategory, true );

        controllableWrapper.setParentId( parentId );
        category = controllableWrapper;

        return category;
    }


    /**
     * @return Returns the systemWorkspace.
     */
    public boolean isSystemWorkspace() {
        return m_systemWorkspace;
    }


    /**
     * @param p_systemWorkspace The systemWorkspace to set.
     */
    void setSystemWorkspace(boolean p_systemWorkspace) {
        m_systemWorkspace = p_systemWorkspace;
    }


    /*
     * Helper method that will create a PDM URL for a PDMCmpnt.
     */
    private String constructPDMUrl(RenderingContext context, Object component)
    {
        boolean conversionRequired = false;
        boolean ignoreCache = false;
        String convertTo = null;

        ContentInformation contentInfo = new ContentInformation();
        // Only document manager components are accepted; anything else yields an empty string.
        if(component instanceof WCM_DocumentManagerComponent)
        {
            contentInfo.setDocumentName(((WCM_DocumentManagerComponent) component).getDocumentPath());
            contentInfo.setFolder(null);
            contentInfo.setLibrary(((WCM_DocumentManagerComponent) component).getDocumentLibrary());
        }
        else if (component instanceof WCM_LibraryDocumentManagerComponent)
        {
            contentInfo.setDocumentName(((WCM_LibraryDocumentManagerComponent) component).getDocumentPath());
            contentInfo.setFolder(null);
            contentInfo.setLibrary(((WCM_LibraryDocumentManagerComponent) component).getDocumentLibrary());
        }
        else
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("Invalid Parameter! Cannot construct PDM URL with object of type="+component.getClass().getName());
            }

            return "";
        }



        // context must be a WCM_RenderingContext, because the conversion and cache flags come from
        // its request parameters.
        Map requestParams = ((WCM_RenderingContext)context).getRequestParameters();

        String conversionRequiredString = WCM_Utils.getRequestParameterValueString(requestParams, "MUST_CONVERT");

        // MUST_CONVERT is compared case-insensitively with TRUE. CONVERT is read only when
        // conversion is required, so convertTo is null otherwise.
        if (conversionRequiredString != null && conversionRequiredString.equalsIgnoreCase("TRUE"))
        {
            conversionRequired = true;
        }

        if(conversionRequired)
        {
            convertTo = WCM_Utils.getRequestParameterValueString(requestParams, "CONVERT");
        }

        // Whether the cache is to be ignored.
        String ignoreCacheString = WCM_Utils.getRequestParameterValueString(requestParams, "IGNORE_CACHE");

        if (ignoreCacheString != null && ignoreCacheString.equalsIgnoreCase("TRUE"))
        {
            ignoreCache = true;
        }


        return   PDMResourceUtils.generateDocURL(contentInfo,convertTo,conversionRequired,new ContentItemVersion(),ignoreCache);
    }


    /**
     * Returns the workspace's subject. If the subject is null,
     * it is initialized by calling beginWorkspace().
     *
     * @return the workspace's subject
     */
    public Subject getSubject()
    {
        // m_subject is transient, so it is null after deserialization as well as for workspaces
        // built without one. beginWorkspace restores it on first use.
        if (m_subject == null)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,"workspace subject is null, calling beginWorkspace()");
            }
            this.beginWorkspace();
        }

        return m_subject;
    }


    /**
     * Sets the subject.
     *
     * @param p_subject the user's subject
     */
    public void setSubject(Subject p_subject)
    {
        m_subject = p_subject;
    }


    /**
     * true if user profile is given to access the permission on the object
     *
     * @param id the document to check
     * @param securityAccessType the permission
     * @return if accessable returns true otherwise false
     */
    public boolean hasAccess(DocumentId id, int securityAccessType)
    {
        // The check is made for the workspace's own user profile.
        return this.hasAccess(id, this.getUserProfile(), securityAccessType);
    }


    /**
     * true if user profile is given to access the permission on the object
     *
     * @param id the document to check
     * @param user the given user
     * @param securityAccessType the permission
     * @return if accessable returns true otherwise false
     */
    public boolean hasAccess(DocumentId id, UserProfile user, int securityAccessType)
    {
        CodeIntegrityUtils.checkNotNull( "id", id );
        CodeIntegrityUtils.checkNotNull( "user", user );
        return WCM_APISecurityUtils.hasAccess(id, user, securityAccessType, this);
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#findContentByWorkflowStage(com.ibm.workplace.wcm.api.DocumentId[], java.lang.String[], int)
     */
    public DocumentIdIterator findContentByWorkflowStage( DocumentId[] workflowStages, String[] users, int userRoles )
        throws IllegalDocumentTypeException
    {
        // Preconditions: at least one stage and one user, no null user names, and userRoles of 1,
        // 2 or 4. Anything else throws IllegalArgumentException.
        if ((workflowStages == null)||(users == null)||(workflowStages.length==0)||(users.length==0))
        {
            throw new IllegalArgumentException();
        }

        if ((userRoles != 2)&&(userRoles != 1) &&(userRoles != 4))
        {
            throw new IllegalArgumentException();
        }

        for (int i = 0; i < users.length; i++)
        {
            if (users[i] == null)
            {
                throw new IllegalArgumentException();
            }
        }

        IdentityReference[] stageIds = new IdentityReference[workflowStages.length];

        try
        {
            // A NullPointerException while reading the stages is rethrown as
            // IllegalArgumentException. A stage of the wrong type throws
            // IllegalDocumentTypeException.
            for (int i = 0; i < workflowStages.length; i++)
            {
                WCM_Utils.checkIdIsOfType(workflowStages[i], DocumentTypes.WorkflowStage);
                stageIds[i] = ((WCM_DocumentId)workflowStages[i]).getIdentityReference();
            }
        }
        catch (NullPointerException npe)
        {
            throw new IllegalArgumentException(npe.getMessage());
        }

        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList(2);
        int totalSize = 0;

        PagingIterator iterator = null;

        // userRoles 4 runs only the approvals query, restricted to Content. Values 1 and 2 run the
        // authored query and its draft counterpart, with userRoles passed through.
        if (userRoles == 4)
        {
            // only return access control approvals
            iterator = (PagingIterator)WCM_APICoreQueries.findApprovalsByStages(library, stageIds, this, users, com.aptrix.pluto.content.Content.class);
            totalSize += iterator.getSize();
            iteratorList.add(iterator);
        }
        else if (userRoles == 2 || userRoles == 1)
        {
            // Search for objects of the specified workflow stage and authored by one of the specified users.
            iterator = (PagingIterator)WCM_APICoreQueries.findAuthoredContentInWorkflowStages( library, stageIds, this, users, userRoles );
            totalSize += iterator.getSize();
            iteratorList.add(iterator);

            // Search for draft objects of the specified ids and in any of the specified stages.
            iterator = (PagingIterator)WCM_APICoreQueries.findDraftAuthoredContentInWorkflowStages( library, stageIds, this, users, userRoles );
            totalSize += iterator.getSize();
            iteratorList.add(iterator);

        }

        // Use multiple to combine the two iterators.
        Iterator multiIterator = new MultipleIterator( iteratorList );

        return new WCM_DocumentIdIterator( multiIterator, totalSize, library, this );
    }


    /**
     * @see com.ibm.workplace.wcm.api.Workspace#findContentByWorkflowStage(com.ibm.workplace.wcm.api.DocumentId[])
     */
    public DocumentIdIterator findContentByWorkflowStage( DocumentId[] ids )
        throws IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "ids", ids );

        IdentityReference[] idrArray = new IdentityReference[ids.length];

        // Every id must be a workflow stage, and the first wrong one throws before any query runs.
        // An empty array runs the query with no stages.
        for (int i = 0; i < ids.length; i++)
        {
            WCM_Utils.checkIdIsOfType( ids[i], DocumentTypes.WorkflowStage );

            idrArray[i] = ((WCM_DocumentId)ids[i]).getIdentityReference();
        }

        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();
        PagingIterator objSummaries = (PagingIterator)WCM_APICoreQueries.findContentObjectSummariesByWorkflowStage(
            library, idrArray, this );

        return new WCM_DocumentIdIterator(objSummaries, objSummaries.getSize(), library, this);
    }


     /**
     * @see com.ibm.workplace.wcm.api.Workspace#findDocumentsByWorkflowStage(com.ibm.workplace.wcm.api.DocumentId[])
     */
    public DocumentIdIterator findDocumentsByWorkflowStage( DocumentId[] ids )
        throws IllegalDocumentTypeException
    {
        CodeIntegrityUtils.checkNotNull( "ids", ids );

        IdentityReference[] idrArray = new IdentityReference[ids.length];

        for (int i = 0; i < ids.length; i++)
        {
            WCM_Utils.checkIdIsOfType( ids[i], DocumentTypes.WorkflowStage );

            idrArray[i] = ((WCM_DocumentId)ids[i]).getIdentityReference();
        }

        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();
        PagingIterator objSummaries = (PagingIterator)WCM_APICoreQueries.findDocumentObjectSummariesByWorkflowStage(
            library, idrArray, this );

        return new WCM_DocumentIdIterator(objSummaries, objSummaries.getSize(), library, this);
    }


     /**
     * @see com.ibm.workplace.wcm.api.Workspace#findDocumentsByWorkflowStage(com.ibm.workplace.wcm.api.DocumentId[], java.lang.String[], int)
      */
    public DocumentIdIterator findDocumentsByWorkflowStage( DocumentId[] workflowStages, String[] users, int userRoles )
        throws IllegalDocumentTypeException
    {
        if ((workflowStages == null)||(users == null)||(workflowStages.length==0)||(users.length==0))
        {
            throw new IllegalArgumentException();
        }

        if ((userRoles != 2)&&(userRoles != 1) &&(userRoles != 4))
        {
            throw new IllegalArgumentException();
        }

        for (int i = 0; i < users.length; i++)
        {
            if (users[i] == null)
            {
                throw new IllegalArgumentException();
            }
        }

        IdentityReference[] stageIds = new IdentityReference[workflowStages.length];

        try
        {
            for (int i = 0; i < workflowStages.length; i++)
            {
                WCM_Utils.checkIdIsOfType(workflowStages[i], DocumentTypes.WorkflowStage);
                stageIds[i] = ((WCM_DocumentId)workflowStages[i]).getIdentityReference();
            }
        }
        catch (NullPointerException npe)
        {
            throw new IllegalArgumentException(npe.getMessage());
        }

        LocalizedLibrary library = ((WCM_DocumentLibrary)this.getCurrentDocumentLibrary()).getLocalizedLibrary();

        // Use lists as the number of elements is unknown (object iterator)
        // or somewhat linked to the number of items in the repository (draft iterator).
        // The number of elements we include is unbounded, hence  array is inappropriate.
        List iteratorList = new ArrayList(2);
        int totalSize = 0;

        PagingIterator iterator = null;

        // This works like the Content variant, except that the approvals query gets a null class
        // instead of Content and the authored queries are the document ones.
        if (userRoles == 4)
        {
            // only return access control approvals
            iterator = (PagingIterator)WCM_APICoreQueries.findApprovalsByStages(library, stageIds, this, users, null);
            totalSize += iterator.getSize();
            iteratorList.add(iterator);
        }
        else if (userRoles == 2 || userRoles == 1)
        {
            // Search for objects of the specified workflow stage and authored by one of the specified users.
            iterator = (PagingIterator)WCM_APICoreQueries.findAuthoredDocumentsInWorkflowStages( library, stageIds, this, users, userRoles );
            totalSize += iterator.getSize();
            iteratorList.add(iterator);

            // Search for draft objects of the specified ids and in any of the specified stages.
            iterator = (PagingIterator)WCM_APICoreQueries.findDraftAuthoredDocumentsInWorkflowStages( library, stageIds, this, users, userRoles );
            totalSize += iterator.getSize();
            iteratorList.add(iterator);

        }

        // Use multiple to combine the two iterators.
        Iterator multiIterator = new MultipleIterator( iteratorList );

        return new WCM_DocumentIdIterator( multiIterator, totalSize, library, this );
    }


    /**
     * @return the password
     */
    String getPassword()
    {
        return m_password;
    }


    /**
     * @return the username
     */
    String getUsername()
    {
        return m_username;
    }


    /**
     * Returns the hash code for the thread on which this Workspace was created
     *
     * @return the thread hash code
     */
    int getThreadHashCode()
    {
        return m_thread;
    }


    /**
     * Set the thread hash code. Needed if the subject is owned by another thread 
     */
    void setThreadHashCode(int hashCode)
    {
        m_thread = hashCode;
    }
    
    
    /**
     * Sets whether or not the workspace will use distinguished names (DNs) for the API user methods. 
     *
     * @param shouldUseDn  true indicates the workspace should use distinguished names; otherwise 
     *                     false is used, the default
     */
    public void useDistinguishedNames(boolean shouldUseDn)
    {
        workspaceUsingDn = shouldUseDn;
    }


    /**
     * Returns true if the workspace is using distinguished names for the API user methods or they 
     * are false if common names are used, the default setting.
     *
     * @return true if the workspace uses distinguished names or false if it uses common names
     */
    public boolean isDistinguishedNamesUsed()
    {
        return workspaceUsingDn;
    }


    /**
     * Ensures that the workspace has a user Subject, re-authenticating the
     * user if a username and password are known. The calling Subject on the
     * thread is restored afterwards.
     */
    public void beginWorkspace()
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(this.getClass().toString(), "beginWorkspace()");
        }

        String username = getUsername();
        String password = getPassword();
        
        // Does nothing when a subject is already held.
        if (m_subject == null)
        {
            // We have to cache the calling Subject and reset it when we are done,
            // because getAuthenticUser setup another user Subject on the thread
            // and that can confuse the security mechanisms.
            Subject callingSubject = WCM_Utils.getCurrentSubject();

            // Re-authentication happens only when the username constructor cached both a username
            // and a password. Otherwise the subject currently on the thread is taken as is.
            try
            {
                // re-authenticate
                if ((username != null) && (password != null))
                {
                    WCM_Utils.getAuthenticUser(username, password);

                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST,"beginWorkspace reauthenticated user "+username);
                    }
                }
                else
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST,"beginWorkspace re-retrieving subject for principal");
                    }
                }

                // This is read before the finally restores the caller's subject, so after
                // re-authentication it is the subject set by getAuthenticUser.
                Subject newSubject = WCM_Utils.getCurrentSubject();

                
                // Store the subject on this workspace
                setSubject(newSubject);
            }
            finally
            {
                WCM_Utils.setCurrentSubject( callingSubject );
            }
        }
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(this.getClass().toString(), "beginWorkspace()");
        }
    }


    /**
     * Wraps each Library in a WCM_DocumentLibrary as it is returned. The underlying list is never
     * changed, and remove is unsupported.
     */
    class WCM_DocumentLibraryIterator implements Iterator
    {
        private java.util.List m_libraryList = null;
        private Iterator m_innerIterator = null;
        private WCM_Workspace   m_workspace = null;

        WCM_DocumentLibraryIterator( java.util.List libraryList, WCM_Workspace workspace )
        {
            CodeIntegrityUtils.checkNotNull( "libraryList", libraryList );

            m_libraryList = libraryList;
            m_innerIterator = m_libraryList.iterator();
            m_workspace = workspace;
        }

        /**
         * @see java.util.Iterator#hasNext()
         */

        public boolean hasNext()
        {
            return m_innerIterator.hasNext();
        }


        /**
         * @see java.util.Iterator#next()
         */

        public Object next()
        {
            return new WCM_DocumentLibrary( (Library)m_innerIterator.next(), m_workspace );
        }


        /**
         * @see java.util.Iterator#remove()
         */

        public void remove()
        {
            throw new UnsupportedOperationException();
        }
    }
}
