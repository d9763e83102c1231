/*
 * Read-only lookups against the content repository on behalf of the API workspace, each forwarded
 * to CoreQueries. Every query method calls WCM_Utils.doJCRLogin first and gets a javax.jcr
 * Workspace, either the current one from WorkspaceManager or one resolved from an item ID. It then
 * hands that workspace to CoreQueries and calls WCM_Utils.doJCRLogout in a finally block. Most
 * summary queries pass the reduced transformer built by getObjectSummaryTransformer, while draft
 * queries use DraftDocumentSummaryTransformer or no transformer. The workflow-stage queries turn
 * usernames into principals and drop any name that cannot be resolved.
 * findSiteAreaChildrenNoRecurse merges up to two paged queries into one iterator and sums their
 * sizes.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.renderer.DefaultWorkspaceRetriever;
import com.aptrix.pluto.site.Site;
import com.aptrix.pluto.site.SiteArea;
import com.aptrix.pluto.util.MultipleIterator;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.DraftDocumentSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.ibm.workplace.wcm.services.query.CoreQueries;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.presence.connect.wmmcomms.PrincipalInformation;
import com.presence.connect.wmmcomms.UserManagementUtils;
import com.presence.connect.wmmcomms.exception.MemberNotFoundException;
import com.presence.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Package-private holder of static methods; apart from the logger it keeps no state, so calls
 * share nothing between them except what WCM_Utils and WorkspaceManager hold for the given
 * workspace.
 */
class WCM_APICoreQueries {

    
    /**
     * Used for FINE messages when a username cannot be turned into a principal, and for FINEST
     * tracing in getObjectSummaryById.
     */
    private static final Logger s_log =
            WCMLogger.getLogger(WCM_APICoreQueries.class);
    
    /**
     * Builds a new transformer on every call, so no column or library settings leak between
     * queries. It limits results to a single NAME column, turns off automatic loading of the other
     * columns and of security data, and binds results to the workspace's current library. It is
     * called inside the login/logout bracket by the query methods below, once per query.
     */
    private static ObjectSummaryTransformer getObjectSummaryTransformer(WCM_Workspace workspace) {
        // Precondition: the workspace's current document library must be a WCM_DocumentLibrary,
        // otherwise this cast throws ClassCastException before any column is set.
        LocalizedLibrary library = ((WCM_DocumentLibrary) workspace.getCurrentDocumentLibrary()).getLocalizedLibrary();
        ObjectSummaryTransformer ost = new ObjectSummaryTransformer();
        ArrayList columns = new ArrayList();
        // The column list holds only NAME; with autoloading switched off on the next lines, this
        // is the only column the summaries will carry.
        columns.add(new RepositoryColumn("NAME")); // $NON-NLS-1$
        ost.setColumns(columns);
        ost.dontAutoloadColumns();
        ost.dontLoadSecurity();
        // Results are tied to the library current at the moment of the call; a later library
        // switch on the workspace does not change a transformer already built.
        ost.setResultsLibrary(library);
        return ost;
    }
  
    /**
     * Finds all content and site areas directly underneath the specified site area.
     * Returns an iterator instead of assembling them in an array iterator 
     * @param p_identityRef
     * @param p_includeLinks
     */
    static Iterator findSiteAreaChildren(IdentityReference p_identityRef, boolean p_includeLinks,
            WCM_Workspace p_workspace) {
        // The finally block runs before the caller receives the returned iterator, so any reading
        // the caller does happens after doJCRLogout has run; the same holds for every query method
        // in this class.
        try {
            // JCR login needed to get workspace
            WCM_Utils.doJCRLogin(p_workspace);
            // The no-argument lookup is made after the login, which is why the login must come
            // first; it returns the current workspace rather than one chosen from p_identityRef.
            Workspace workspace = WorkspaceManager.getWorkspace();
            // The result of CoreQueries is cast to Iterator; if it returned another type the cast
            // would throw ClassCastException and the finally block would still log out.
            return (Iterator) CoreQueries.findSiteAreaChildren(workspace, p_identityRef,
                    true, p_includeLinks, getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Finds the direct children of the specified site area, filtered by workflow status
     * @param p_identityRef
     * @param p_includeLinks
     * @param p_workspace
     * @return WCM_DocumentIdIterator
     */
    static WCM_DocumentIdIterator findSiteAreaChildrenNoRecurse(IdentityReference p_identityRef, boolean p_includeLinks,
            WCM_Workspace p_workspace, int p_workflowStatusFilter) {
        
        // State is cleared before the library is read and before any login, so the localized
        // library below reflects the workspace after clearState.
        WCM_APILibraryService.clearState(p_workspace);

        // Read outside the try and before login; it is not used by the queries themselves but
        // handed to WCM_DocumentIdIterator to resolve the returned IDs.
        LocalizedLibrary localizedLibrary = 
            ((WCM_DocumentLibrary) p_workspace.getCurrentDocumentLibrary()).getLocalizedLibrary();

        try {
          
            WCM_Utils.doJCRLogin(p_workspace);
            
            // Unlike findSiteAreaChildren, the workspace is chosen from the site area's own ID, so
            // the children come from the workspace that holds that site area.
            Workspace workspace = RepositoryServiceUtils.getWorkspaceForID(p_identityRef.getID());
            
            // Default to zero, we aren't sure they we'll return anything
            int totalSize = 0;
            // At most two iterators are ever added: one from the published/expired branch chain
            // and one for drafts, so an initial capacity of 3 never needs to grow.
            List iteratorList = new ArrayList(3);
            // Reused for each query; only the non-null results are kept in iteratorList, so
            // reassigning it loses nothing.
            PagingIterator pa = null;

            // Only one find is necessary if published and expired are both filters
            if ((p_workspace.isPublished(p_workflowStatusFilter)) && p_workspace.isExpired(p_workflowStatusFilter)) {
                pa = (PagingIterator) CoreQueries.findSiteAreaNoDraftChildren(
                            workspace, p_identityRef, true, p_includeLinks,
                            getObjectSummaryTransformer(p_workspace));
                // A null result is skipped, so it adds neither an iterator nor any count to
                // totalSize.
                if (pa != null) {
                    iteratorList.add(pa);
                    // Sizes are summed across the queries; for example 5 published children plus 2
                    // drafts gives totalSize 7.
                    totalSize += pa.getSize();
                }
            } else if (p_workspace.isPublished(p_workflowStatusFilter)) {
                // Get a list of all items excluding draft and expired
                pa = (PagingIterator) CoreQueries.findSiteAreaChildren(workspace,
                            p_identityRef, true, p_includeLinks,
                            getObjectSummaryTransformer(p_workspace));
                if (pa != null) {
                    iteratorList.add(pa);
                    totalSize += pa.getSize();
                }
            } else if (p_workspace.isExpired(p_workflowStatusFilter)) {
                pa = (PagingIterator) CoreQueries.findSiteAreaExpiredChildren(workspace,
                            p_identityRef, true, p_includeLinks,
                            getObjectSummaryTransformer(p_workspace));
                if (pa != null) {
                    iteratorList.add(pa);
                    totalSize += pa.getSize();
                }
            }

            // add in drafts that are being asked for
            if (p_workspace.isDraft(p_workflowStatusFilter)) {
                // The draft query takes no summary transformer and a fixed false in the place
                // where the other queries take p_includeLinks.
                pa = (PagingIterator) CoreQueries.findSiteAreaDraftChildren(workspace,
                        p_identityRef, true, false);
                if (pa != null) {
                    iteratorList.add(pa);
                    totalSize += pa.getSize();
                }
            }

            // iteratorList holds the non-draft iterator, if any, before the draft one; if no
            // status flag matched, the list is empty and totalSize stays 0.
            MultipleIterator mulIterator = new MultipleIterator(iteratorList);
            // The size is passed in separately because it is computed here from the page sizes
            // rather than by walking the combined iterator; the localized library read earlier
            // goes with it.
            return new WCM_DocumentIdIterator(mulIterator, totalSize, localizedLibrary, p_workspace);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns content created with the given authoring template
     */
    static Iterator findContentByAuthTemplate(LocalizedLibrary p_library,
            IdentityReference p_identityReference, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Uses the current workspace and the shared NAME-only transformer; the template is
            // identified by p_identityReference within p_library.
            return (Iterator) CoreQueries.findContentByAuthTemplate(workspace,
                    p_library, p_identityReference, getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns draft content that has been created using a particular
     * authoring template
     */
    static Iterator findDraftContentByAuthoringTemplate(LocalizedLibrary p_library,
            IdentityReference p_identityReference, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Drafts get a new DraftDocumentSummaryTransformer instead of the NAME-only one, so
            // the summary settings from getObjectSummaryTransformer do not apply here.
            return (Iterator) CoreQueries.findDraftContentByAuthoringTemplate(workspace,
                    p_library, p_identityReference, new DraftDocumentSummaryTransformer());
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Return a list of expired contents for the given authoring template
     */
    static Iterator findExpiredContentByAuthTemplate(LocalizedLibrary p_library,
            IdentityReference p_identityReference, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Same shape as findContentByAuthTemplate, but calls the expired-content query with
            // the NAME-only transformer.
            return (Iterator) CoreQueries.findExpiredContentByAuthTemplate(workspace,
                    p_library, p_identityReference, getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Return a list of the Categories directly underneath the 
     * specified object.
     */
    static Iterator findCategoryChildren(IdentityReference p_identityRef,
            WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            // As in findSiteAreaChildrenNoRecurse, the workspace comes from the ID of the parent
            // object rather than from the current workspace.
            Workspace workspace = RepositoryServiceUtils.getWorkspaceForID(p_identityRef.getID());
            return (Iterator) CoreQueries.findCategoryChildren(workspace, p_identityRef, getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Return the ID for the named Component.
     */
    static IdentityReference getCmpntIdentityReference(LocalizedLibrary p_library,
            String p_name, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Returns a single reference, not an iterator, and passes no transformer; the cast
            // fails with ClassCastException if CoreQueries returns another type.
            return (IdentityReference) CoreQueries.getCmpntIdentityReference(workspace,
                    p_library, p_name);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }
    
    /**
     * Returns the site area for the specified name.
     */
    static SiteArea getSiteArea(LocalizedLibrary p_library, String p_name,
            WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Name lookup for a site area in the current workspace; the result is cast to
            // SiteArea, while getSite below needs no cast.
            return (SiteArea) CoreQueries.getSiteArea(workspace, p_library, p_name);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns the site for the specified name.
     */
    static Site getSite(LocalizedLibrary p_library, String p_name,
            WCM_Workspace p_workspace)  {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // CoreQueries.getSite already returns Site, so the value is returned as is.
            return CoreQueries.getSite(workspace, p_library, p_name);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns all objects that share the same object type and are in the library
     */
    static Iterator findByType(LocalizedLibrary p_library, Class p_type,
            WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // p_type selects the object class to query; results carry only the NAME column.
            return (Iterator) CoreQueries.findByType(workspace, p_library, p_type,
                    getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns draft objects that share the same object type and are in the library
     */
    static Iterator findDraftSummariesByType(LocalizedLibrary p_library,
            Class p_type, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Draft summaries by type are fetched without passing any transformer from this class.
            return (Iterator) CoreQueries.findDraftSummariesByType(workspace, p_library, p_type);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns all objects that share the same object type and name and are in the library
     */
    static Iterator findByName(LocalizedLibrary p_library, Class p_type,
            String p_name, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Type and name both narrow the query; the NAME-only transformer is used and the last
            // argument is -1.
            return (Iterator) CoreQueries.findByName(workspace, p_library, p_type, p_name,
                    getObjectSummaryTransformer(p_workspace), -1);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns draft objects that share the same object type AND name and are in the
     * library
     */
    static Iterator findDraftSummariesByTypeAndName(LocalizedLibrary p_library,
            Class p_type, String p_name, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Draft counterpart of findByName; no transformer is passed and no extra numeric
            // argument.
            return (Iterator) CoreQueries.findDraftSummariesByTypeAndName(
                    workspace, p_library, p_type, p_name);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns draft objects that share the same object type and parent and are in
     * the library
     */
    static Iterator findDraftSummariesByTypeAndParent(LocalizedLibrary p_library,
            Class p_type, String p_parentUUID, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // The parent is given as a UUID string rather than an IdentityReference.
            return (Iterator) CoreQueries.findDraftSummariesByTypeAndParent(
                    workspace, p_library, p_type, p_parentUUID);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns draft objects that share the same name and parent and are in the library
     */
    static Iterator findDraftSummariesByNameAndParent(LocalizedLibrary p_library,
            String p_name, String p_parentUUID, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Filters drafts by name and parent UUID, with no type argument.
            return (Iterator) CoreQueries.findDraftSummariesByNameAndParent(
                    workspace, p_library, p_name, p_parentUUID);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns Content that is classified underneath the given category
     */
    static Iterator findContentByCategory(LocalizedLibrary p_library,
            IdentityReference p_identityReference, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Category-classified content in the current workspace, summarised with the NAME-only
            // transformer.
            return (Iterator) CoreQueries.findContentByCategory(workspace, p_library,
                    p_identityReference, getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns draft Content that is classified underneath the given category
     */
    static Iterator findContentDraftSummariesByCategory(LocalizedLibrary p_library,
            IdentityReference p_identityReference, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Draft counterpart of findContentByCategory; no transformer is passed.
            return (Iterator) CoreQueries.findContentDraftSummariesByCategory(
                    workspace, p_library, p_identityReference);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }


    /**
     * Returns the content in the given workflow stages whose owners or authors
     * (depending on the role) include the given users
     */
    static Iterator findAuthoredContentInWorkflowStages(LocalizedLibrary library,
            IdentityReference[] stages, WCM_Workspace apiWorkspace, String[] usernames, int role) {

        // Maps role to the repository property used to filter by user: 1 gives icm:owners, 2 gives
        // icm:authors, and any other value keeps the icm:authors default, so for example role 0 or
        // 7 behaves like 2.
        String roleProperty = "icm:authors";
        switch (role) {
            case 1: {
                roleProperty = "icm:owners";
                break;
            }
            case 2 : {
                roleProperty = "icm:authors";
                break;
            }
            default : {
                break;
            }
        }


        try {
            WCM_Utils.doJCRLogin(apiWorkspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Copies the stage references into a list for CoreQueries; an empty array gives an
            // empty list, and a null array throws NullPointerException inside the try, so logout
            // still runs.
            ArrayList stageIds = new ArrayList();
            for (int i = 0; i < stages.length; i++) {
                stageIds.add(stages[i]);
            }
            // Each username is resolved by common name. A name that is not found, or that fails
            // with a repository error, is logged at FINE and left out, so the query still runs
            // with the rest. For example, ["ann", "bob", "cy"] with "bob" unknown gives two
            // principals.
            ArrayList principals = new ArrayList();
            for (int i = 0; i < usernames.length; i++) {
                try {
                    principals.add(UserManagementUtils.getPrincipalInfoByCommonName(usernames[i]));
                } catch (MemberNotFoundException e) {
                    // The not-found message takes the username first and the error text second.
                    s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                            "com.presence.connect.wmmcomms.usermanagement", "MEMBER_COULD_NOT_BE_FOUND_2", //$NON-NLS-1$ //$NON-NLS-2$
                            new Object[] {usernames[i], e.getMessage()}));
                } catch (UserManagementRepositoryException e) {
                    // The repository-error message takes the error text first and the username
                    // second, the reverse of the not-found message above.
                    s_log.log(
                            Level.FINE,
                            ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[] {e.getMessage(), usernames[i]}));
                }
            }
            // The stage list, the resolved principals and the role property together decide which
            // content is returned; an empty principal list is passed on as is.
            return (Iterator) CoreQueries.findFilteredContentInWorkflowStages(
                    workspace, library, stageIds, principals, roleProperty,
                    getObjectSummaryTransformer(apiWorkspace));
        } finally {
          
            WCM_Utils.doJCRLogout(apiWorkspace);
        }
    }

    /**
     * Returns the draft content in the given workflow stages whose owners or authors
     * (depending on the role) include the given users
     */
    static Iterator findDraftAuthoredContentInWorkflowStages(LocalizedLibrary library,
            IdentityReference[] stages, WCM_Workspace apiWorkspace, String[] usernames, int role) {

        // Same role mapping as findAuthoredContentInWorkflowStages: 1 is owners, and 2 or any
        // other value is authors.
        String roleProperty = "icm:authors";
        switch (role) {
            case 1: {
                roleProperty = "icm:owners";
                break;
            }
            case 2 : {
                roleProperty = "icm:authors";
                break;
            }
            default : {
                break;
            }
        }
        try {
            WCM_Utils.doJCRLogin(apiWorkspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Stage IDs and principals are built exactly as in
            // findAuthoredContentInWorkflowStages, including the skipping of unresolvable
            // usernames.
            ArrayList stageIds = new ArrayList();
            for (int i = 0; i < stages.length; i++) {
                stageIds.add(stages[i]);
            }
            ArrayList principals = new ArrayList();
            for (int i = 0; i < usernames.length; i++) {
                try {
                    principals.add(UserManagementUtils.getPrincipalInfoByCommonName(usernames[i]));
                } catch (MemberNotFoundException e) {
                    s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                            "com.presence.connect.wmmcomms.usermanagement", "MEMBER_COULD_NOT_BE_FOUND_2", //$NON-NLS-1$ //$NON-NLS-2$
                            new Object[] {usernames[i], e.getMessage()}));
                } catch (UserManagementRepositoryException e) {
                    s_log.log(
                            Level.FINE,
                            ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[] {e.getMessage(), usernames[i]}));
                }
            }
            // Only the CoreQueries call differs from the non-draft version: this one queries draft
            // content, still with the NAME-only transformer.
            return (Iterator) CoreQueries.findDraftFilteredContentInWorkflowStages(
                    workspace, library, stageIds, principals, roleProperty,
                    getObjectSummaryTransformer(apiWorkspace));
        } finally {
          
            WCM_Utils.doJCRLogout(apiWorkspace);
        }
    }

    /**
     * Returns the documents in the given workflow stages whose owners or authors
     * (depending on the role) include the given users
     */
    static Iterator findAuthoredDocumentsInWorkflowStages(LocalizedLibrary library,
            IdentityReference[] stages, WCM_Workspace apiWorkspace, String[] usernames, int role) {
        // Same role mapping again; role values other than 1 fall back to icm:authors.
        String roleProperty = "icm:authors";
        switch (role) {
            case 1: {
                roleProperty = "icm:owners";
                break;
            }
            case 2 : {
                roleProperty = "icm:authors";
                break;
            }
            default : {
                break;
            }
        }
        try {
            WCM_Utils.doJCRLogin(apiWorkspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Builds the stage list and principal list in the same way as the content variants
            // above.
            ArrayList stageIds = new ArrayList();
            for (int i = 0; i < stages.length; i++) {
                stageIds.add(stages[i]);
            }
            ArrayList principals = new ArrayList();
            for (int i = 0; i < usernames.length; i++) {
                try {
                    principals.add(UserManagementUtils.getPrincipalInfoByCommonName(usernames[i]));
                } catch (MemberNotFoundException e) {
                    s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                            "com.presence.connect.wmmcomms.usermanagement", "MEMBER_COULD_NOT_BE_FOUND_2", //$NON-NLS-1$ //$NON-NLS-2$
                            new Object[] {usernames[i], e.getMessage()}));
                } catch (UserManagementRepositoryException e) {
                    s_log.log(
                            Level.FINE,
                            ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[] {e.getMessage(), usernames[i]}));
                }
            }
            // Queries documents rather than content, filtered by the same role property and
            // principals.
            return (Iterator) CoreQueries.findFilteredDocumentsInWorkflowStages(
                    workspace, library, stageIds, principals, roleProperty,
                    getObjectSummaryTransformer(apiWorkspace));
        } finally {
            WCM_Utils.doJCRLogout(apiWorkspace);
        }
    }

    /**
     * Returns the draft documents in the given workflow stages whose owners or authors
     * (depending on the role) include the given users
     */
    static Iterator findDraftAuthoredDocumentsInWorkflowStages(LocalizedLibrary library,
            IdentityReference[] stages, WCM_Workspace apiWorkspace, String[] usernames, int role) {
        // Role mapping identical to the three methods above.
        String roleProperty = "icm:authors";
        switch (role) {
            case 1: {
                roleProperty = "icm:owners";
                break;
            }
            case 2 : {
                roleProperty = "icm:authors";
                break;
            }
            default : {
                break;
            }
        }
        try {
            WCM_Utils.doJCRLogin(apiWorkspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Stage and principal handling matches the other workflow-stage queries, including
            // FINE logging of unresolved names.
            ArrayList stageIds = new ArrayList();
            for (int i = 0; i < stages.length; i++) {
                stageIds.add(stages[i]);
            }
            ArrayList principals = new ArrayList();
            for (int i = 0; i < usernames.length; i++) {
                try {
                    principals.add(UserManagementUtils.getPrincipalInfoByCommonName(usernames[i]));
                } catch (MemberNotFoundException e) {
                    s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                            "com.presence.connect.wmmcomms.usermanagement", "MEMBER_COULD_NOT_BE_FOUND_2", //$NON-NLS-1$ //$NON-NLS-2$
                            new Object[] {usernames[i], e.getMessage()}));
                } catch (UserManagementRepositoryException e) {
                    s_log.log(
                            Level.FINE,
                            ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[] {e.getMessage(), usernames[i]}));
                }
            }
            // Draft-document variant of findAuthoredDocumentsInWorkflowStages.
            return (Iterator) CoreQueries.findDraftFilteredDocumentsInWorkflowStages(
                    workspace, library, stageIds, principals, roleProperty,
                    getObjectSummaryTransformer(apiWorkspace));
        } finally {
            WCM_Utils.doJCRLogout(apiWorkspace);
        }
    }
 
    /**
     * Returns the approvals of the given type in the given workflow stages for the given users
     */
    static Iterator findApprovalsByStages(LocalizedLibrary library, IdentityReference[] stages,
            WCM_Workspace apiWorkspace, String[] usernames, Class type) {
        // No role mapping here: approvals are filtered by the resolved users and the class in type
        // instead of an owners/authors property.
        try {
            WCM_Utils.doJCRLogin(apiWorkspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            ArrayList stageIds = new ArrayList();
            for (int i = 0; i < stages.length; i++) {
                stageIds.add(stages[i]);
            }
            ArrayList principals = new ArrayList();
            // Unresolvable usernames are skipped with a FINE log, as in the workflow-stage
            // queries.
            for (int i = 0; i < usernames.length; i++) {
                try {
                    principals.add(UserManagementUtils.getPrincipalInfoByCommonName(usernames[i]));
                } catch (MemberNotFoundException e) {
                    s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                            "com.presence.connect.wmmcomms.usermanagement", "MEMBER_COULD_NOT_BE_FOUND_2", //$NON-NLS-1$ //$NON-NLS-2$
                            new Object[] {usernames[i], e.getMessage()}));
                } catch (UserManagementRepositoryException e) {
                    s_log.log(
                            Level.FINE,
                            ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[] {e.getMessage(), usernames[i]}));
                }
            }
            // findApprovals takes the principals as an array, so the list is converted here; if no
            // name resolved, an empty array is passed. Note that principals come before stageIds
            // in this call, unlike the other workflow queries.
            return (Iterator) CoreQueries.findApprovals(workspace, library,
                    (PrincipalInformation[]) principals.toArray(new PrincipalInformation[0]),
                    stageIds, getObjectSummaryTransformer(apiWorkspace), type);
        } finally {
            WCM_Utils.doJCRLogout(apiWorkspace);
        }
    }

    /**
     * Returns all the content in the workflow stages
     */
    static Iterator findContentObjectSummariesByWorkflowStage(LocalizedLibrary p_library,
            IdentityReference[] p_identityReference, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();

            // The stage array is passed directly without copying into a list, and no transformer
            // or user filter is applied.
            return (Iterator) CoreQueries.findContentByWorkflowStage(workspace, p_library,
                    p_identityReference);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns all the documents in the workflow stages
     */
    
    static Iterator findDocumentObjectSummariesByWorkflowStage(LocalizedLibrary p_library,
            IdentityReference[] p_identityReference, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Document counterpart of findContentObjectSummariesByWorkflowStage, also passing the
            // stage array as is.
            return (Iterator) CoreQueries.findDocumentsByWorkflowStage(workspace, p_library,
                    p_identityReference);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    
    /**
     * Returns all the content modified after the date specified
     */
    static Iterator findContentModifiedSince(LocalizedLibrary p_library,
            Date p_date, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Content modified after p_date, summarised with the NAME-only transformer.
            return (Iterator) CoreQueries.findContentModifiedSince(workspace,
                    p_library, p_date, getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns all the draft content modified after the date specified
     */
    static Iterator findDraftContentModifiedSince(LocalizedLibrary p_library,
            Date p_date, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Draft content uses DraftDocumentSummaryTransformer instead of the NAME-only one.
            return (Iterator) CoreQueries.findDraftContentModifiedSince(workspace, p_library,
                    p_date, new DraftDocumentSummaryTransformer());
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns all the documents modified after the date specified
     */
    static Iterator findDocumentsModifiedSince(LocalizedLibrary p_library,
            Date p_date, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Passes the NAME-only transformer and a trailing null argument, which the content
            // variant above does not take.
            return (Iterator) CoreQueries.findDocumentsModifiedSince(workspace,
                    p_library, p_date, getObjectSummaryTransformer(p_workspace), null);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns all the draft documents modified after the date specified
     */
    static Iterator findDraftDocumentsModifiedSince(LocalizedLibrary p_library,
            Date p_date, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Draft documents use a new DraftDocumentSummaryTransformer with the same trailing
            // null as the non-draft document query.
            return (Iterator) CoreQueries.findDraftDocumentsModifiedSince(workspace,
                    p_library, p_date, new DraftDocumentSummaryTransformer(), null);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns all the content modified between particular dates
     */
    static Iterator findContentModifiedBetween(LocalizedLibrary p_library,
            Date p_startDate, Date p_endDate, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Both dates are forwarded unchanged; this method does not check their order.
            return (Iterator) CoreQueries.findContentModifiedBetween(workspace,
                    p_library, p_startDate, p_endDate, getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns all the draft content modified between particular dates
     */
    static Iterator findDraftContentModifiedBetween(LocalizedLibrary p_library,
            Date p_startDate, Date p_endDate, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Draft counterpart of findContentModifiedBetween, with the draft summary transformer.
            return (Iterator) CoreQueries.findDraftContentModifiedBetween(workspace, p_library,
                    p_startDate, p_endDate, new DraftDocumentSummaryTransformer());
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns all the documents modified between particular dates
     */
    static Iterator findDocumentsModifiedBetween(LocalizedLibrary p_library,
            Date p_startDate, Date p_endDate, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Document query between two dates, again with a trailing null argument after the
            // transformer.
            return (Iterator) CoreQueries.findDocumentsModifiedBetween(workspace,
                    p_library, p_startDate, p_endDate, getObjectSummaryTransformer(p_workspace), null);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns all the draft documents modified between particular dates
     */
    static Iterator findDraftDocumentsModifiedBetween(LocalizedLibrary p_library,
            Date p_startDate, Date p_endDate, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Draft documents between two dates, built like findDraftDocumentsModifiedSince but
            // with two dates.
            return (Iterator) CoreQueries.findDraftDocumentsModifiedBetween(workspace,
                    p_library, p_startDate, p_endDate, new DraftDocumentSummaryTransformer(), null);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns the ID of the Content with the given name. 
     */
    static IdentityReference getContentIdentityReference(LocalizedLibrary p_library,
            String p_contentName, WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Name lookup returning a single reference; no transformer is involved.
            return (IdentityReference) CoreQueries.getContentIdentityReference(workspace,
                    p_library, p_contentName);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns the ID of the Content at the given path. 
     */
    static IdentityReference getContentIdByPath(List p_pathList,
            WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // p_pathList is passed whole to CoreQueries; no workspace ID is derived from the path,
            // so the current workspace is used.
            return (IdentityReference) CoreQueries.getContentIdByPath(workspace, p_pathList);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Returns the IDs of all ContentLinks whose ancestor site area is the specified siteArea
     */
    static List findContentLinkIdsBySiteArea(IdentityReference p_identityRef,
            WCM_Workspace p_workspace) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // Returns the List from CoreQueries directly, with no Iterator cast.
            return CoreQueries.findContentLinkIdsBySiteArea(workspace, p_identityRef);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Executes a complex content search query.
     */
    static Iterator performContentSearch(String[] p_siteAreas, String[] p_categories,
                boolean p_includeAllCategories, String[] p_keywords, String[] p_templates,
                boolean p_includeCategoryAncestors, boolean p_includeCategoryDescendants,
                boolean p_includeSiteAreaAncestors, boolean p_includeSiteAreaDescendents,
                String p_sortKey1, String p_sortKey2, String p_sortKey3,
                boolean p_sortAscending, WCM_Workspace p_workspace) 
    {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // All search options are forwarded in the same order they are received, followed by
            // the NAME-only transformer, which this method adds itself.
            return (Iterator) CoreQueries.performContentSearch(workspace,
                p_siteAreas, p_categories,
                p_includeAllCategories, p_keywords, p_templates,
                p_includeCategoryAncestors, p_includeCategoryDescendants,
                p_includeSiteAreaAncestors, p_includeSiteAreaDescendents,
                p_sortKey1, p_sortKey2, p_sortKey3, p_sortAscending,
                getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Executes a complex search query over draft content.
     */
    static Iterator performDraftContentSearch(String[] p_siteAreas, String[] p_categories,
            boolean p_includeAllCategories, String[] p_keywords, String[] p_templates,
            boolean p_includeCategoryAncestors, boolean p_includeCategoryDescendants,
            boolean p_includeSiteAreaAncestors, boolean p_includeSiteAreaDescendents,
            String p_sortKey1, String p_sortKey2, String p_sortKey3,
            boolean p_sortAscending, WCM_Workspace p_workspace, LocalizedLibrary p_library)
    {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace = WorkspaceManager.getWorkspace();
            // The draft search takes the caller's p_library in the last position where the
            // non-draft search takes the transformer.
            return (Iterator) CoreQueries.performDraftContentSearch(
                workspace, p_siteAreas, p_categories,
                p_includeAllCategories, p_keywords, p_templates,
                p_includeCategoryAncestors, p_includeCategoryDescendants,
                p_includeSiteAreaAncestors, p_includeSiteAreaDescendents,
                p_sortKey1, p_sortKey2, p_sortKey3, p_sortAscending, p_library);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }
    
    /**
     * Looks up one summary by ID, choosing the workspace by p_useDraftWorkspace; all tracing is
     * guarded by FINEST checks, so the log strings are only built when that level is enabled.
     */
    static ObjectSummary getObjectSummaryById(String p_id, 
            boolean p_useDraftWorkspace, WCM_Workspace p_workspace) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering("WCM_APICoreQueries","getObjectSummaryById()");
            s_log.log(Level.FINEST, "Returning ObjectSummary for ID ["+p_id+"]");
        }
        // Assigned only inside the try; if the lookup throws, the exception propagates after
        // logout and this variable is never read.
        ObjectSummary objectSummary;
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            Workspace workspace;
            // When drafts are wanted the workspace is chosen from p_id; otherwise the current
            // workspace is used, as in most of this class.
            if (p_useDraftWorkspace) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "Using draft workspace");
                }
                workspace = WorkspaceManager.getWorkspace(p_id);
            } else {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "Using default users workspace");
                }
                workspace = WorkspaceManager.getWorkspace();
            }
            // The chosen workspace is passed through DefaultWorkspaceRetriever.get with a null
            // second argument before the lookup by ID.
            objectSummary = CoreQueries.getObjectSummaryById(DefaultWorkspaceRetriever.get(workspace, null), p_id);
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
        // The trace of the result is written after logout, since only the already-built summary is
        // logged.
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Returning ObjectSummary= "+objectSummary);
            s_log.exiting("WCM_APICoreQueries", "getObjectSummaryById()");
        }
        return objectSummary;
    }
    
    /**
     * Here login and the workspace lookup sit before the try, so the finally logout covers only
     * the CoreQueries call, not a failure in doJCRLogin or getWorkspace.
     */
    static Iterator findAllDeletedIdsDeletedBefore(WCM_Workspace p_workspace, LocalizedLibrary p_library, Date p_date,IdentityReference workflowStageId,Class p_type) {
        WCM_Utils.doJCRLogin(p_workspace);
        Workspace workspace = WorkspaceManager.getWorkspace();
        try {
            // Returns deleted-item IDs for p_type deleted before p_date, narrowed by the workflow
            // stage and summarised with the NAME-only transformer.
            return (Iterator) CoreQueries.findAllDeletedIdsDeletedBefore(workspace, p_library, p_date,workflowStageId,p_type, getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Same structure as findAllDeletedIdsDeletedBefore, with login outside the try.
     */
    static Iterator findAllDeletedIdsDeletedSince(WCM_Workspace p_workspace, LocalizedLibrary p_library, Date p_date,IdentityReference workflowStageId,Class p_type) {
        WCM_Utils.doJCRLogin(p_workspace);
        Workspace workspace = WorkspaceManager.getWorkspace();
        try {
            // Forwards to the deleted-since query with the same library, stage, type and
            // transformer arguments.
            return (Iterator) CoreQueries.findAllDeletedIdsDeletedSince(workspace, p_library, p_date,workflowStageId,p_type, getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }

    /**
     * Same structure as the other deleted-ID queries, taking a start and end date instead of one.
     */
    static Iterator findAllDeletedIdsDeletedBetween(WCM_Workspace p_workspace, LocalizedLibrary p_library, Date p_startDate, Date p_endDate,IdentityReference workflowStageId,Class p_type) {
        WCM_Utils.doJCRLogin(p_workspace);
        Workspace workspace = WorkspaceManager.getWorkspace();
        try {
            // Both dates are forwarded in the order given; this method does not compare them.
            return (Iterator) CoreQueries.findAllDeletedIdsDeletedBetween(workspace, p_library, p_startDate, p_endDate,workflowStageId,p_type, getObjectSummaryTransformer(p_workspace));
        } finally {
            WCM_Utils.doJCRLogout(p_workspace);
        }
    }
    
}
