/*
 * Wraps one Controllable data object and exposes its name, title, description, authors, owners,
 * access lists, permission checks, history and workflow status to the API layer. Most methods
 * follow the same pattern: call WCM_Utils.doJCRLogin(workspace), do the work, then call
 * doJCRLogout in a finally block so that logout runs even when the body throws. The wrapped object
 * must be set through setControllable before any other call, because every accessor goes through
 * getControllable. Facets such as identity, security, workflow and history are looked up on the
 * Controllable by their control Class, and those Class objects are cached in static fields.
 * Principal names are converted to or from PrincipalInformation either as distinguished names or
 * as display/common names, depending on workspace.isDistinguishedNamesUsed().
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.history.HistoryControl;
import com.aptrix.identity.IdentityControl;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.security.AccessContext;
import com.aptrix.pluto.security.PermissionEntry;
import com.aptrix.pluto.security.SecurityControl;
import com.aptrix.pluto.security.SecurityUtils;
import com.aptrix.pluto.taxonomy.ProfileControl;
import com.aptrix.pluto.workflow.WorkflowControl;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.presence.connect.wmmcomms.PrincipalInformation;
import com.presence.connect.wmmcomms.UserManagementUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class WCM_ControllableWrapper
{
    /**
     * Stays null until setControllable succeeds, and getControllable refuses to hand it out while
     * it is null.
     */
    private Controllable m_controllable;

    //Local access policies.
    private static final int ACCESS_TYPE_READ = 1;
    /**
     * These are passed as the type argument to addAccess and removeAccess. Any value other than
     * these three falls to the default branch, which acts on read access.
     */
    private static final int ACCESS_TYPE_EDIT = 2;
    private static final int ACCESS_TYPE_DELETE = 3;

    //Control classes, loaded by name on first use.
    static Class workflowControlClass = null;
    /**
     * Each field is filled by the ternary in its getter the first time it is found null, and
     * reused after that. workflowControlClass is shared by getRepositoryId and getWorkflowControl,
     * so whichever runs first loads it.
     */
    static Class identityControlClass = null;
    static Class profileControlClass = null;
    static Class securityControlClass = null;
    static Class historyControlClass = null;

    /**
     * Every other method reaches the data object through here. Any call made before
     * setControllable fails with an IllegalStateException carrying the localized
     * NO_DATA_OBJECT_SET message.
     */
    protected Controllable getControllable()
    {
        if (null == m_controllable)
        {

            throw new IllegalStateException(
                ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api","NO_DATA_OBJECT_SET"));
        }

        return m_controllable;
    }

    //Use this method to store a reference to the derived class this wrapper is
    //wrapping. In order for casting and getting the Class objects to work, the
    //derived object should be the same as the WCM_DocumentType object.
    void setControllable(Controllable controllable, WCM_DocumentType objectType)
        throws IllegalTypeChangeException
    {
        // Both null checks run before the type test, so a null argument never reaches
        // isAssignableFrom or getClass.
        CodeIntegrityUtils.checkNotNull("controllable",controllable);
        CodeIntegrityUtils.checkNotNull("objectType",objectType);

        // The controllable's runtime class must be the expected controllable class or a subclass
        // of it. On a mismatch the exception names the actual class and the expected API class,
        // and m_controllable keeps its previous value.
        if (!objectType.getControllableClass().isAssignableFrom(controllable.getClass()))
        {
            throw new IllegalTypeChangeException(
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api",
                    "INCORRECT_OBJECT_TYPE_2",
                    new Object[]{controllable.getClass(), objectType.getAPIClass()}));
        }

        m_controllable = controllable;
    }

    //This is used to construct the document id.
    WCM_DocumentId getId(WCM_DocumentType objectType, WCM_Workspace workspace)
    {
        // The workflow status is taken straight from the data object. Compare getRepositoryId,
        // which prefers an attached workflow control. The workspace is used both for the login
        // bracket and as the id's last argument.
        CodeIntegrityUtils.checkNotNull("objectType",objectType);

        try
        {
            WCM_Utils.doJCRLogin(workspace);

            // The id is built from the reference, name, type, localized library, status and
            // workspace. All of these are read inside the login bracket.
            return new WCM_DocumentId(getControllable().extractReference(),
                getControllable().getName(),
                objectType,
                getControllable().getLocalizedLibrary(),
                getControllable().getWorkflowStatus(),
                workspace);
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    //GetId asks the data item what workflow status it is in. GetRepositoryId
    //takes a look to see if a workflow control is attached to see what the
    //status really is.
    WCM_DocumentId getRepositoryId(WCM_DocumentType objectType, WCM_Workspace workspace)
    {
        CodeIntegrityUtils.checkNotNull("objectType",objectType);

        try
        {
            WCM_Utils.doJCRLogin(workspace);
            // The -1 never survives, because both branches below assign the status.
            int workflowStatus = -1;
            WorkflowControl workflowControl = (WorkflowControl)getControllable().getControl(
                (null == workflowControlClass) ? (workflowControlClass = classForName("com.aptrix.pluto.workflow.WorkflowControl")) : workflowControlClass);

            // If a workflow control is attached, the status is 0 for a repository draft and 1
            // otherwise. For example, a draft item gives 0 even if its own getWorkflowStatus
            // reports something else. With no control attached, the status falls back to the data
            // object's own value.
            if (null != workflowControl)
            {
                if (workflowControl.isRepositoryDraft())
                {
                    workflowStatus = 0;
                }
                else
                {
                    workflowStatus = 1;
                }
            }
            else
            {
                workflowStatus = getControllable().getWorkflowStatus();
            }

            return new WCM_DocumentId(getControllable().extractReference(),
                getControllable().getName(),
                objectType,
                getControllable().getLocalizedLibrary(),
                workflowStatus,
                workspace);
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    protected String getName(WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            // The return value is computed before the finally block runs, so the name is read
            // while still logged in.
            return getControllable().getName();
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    void setName(String name, WCM_Workspace workspace)
    {
        // A null name is rejected before login, so it never reaches the controllable.
        CodeIntegrityUtils.checkNotNull("name",name);

        try
        {
            WCM_Utils.doJCRLogin(workspace);
            getControllable().setName(name);
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    protected String getTitle(WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            return getControllable().getTitle();
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    void setTitle(String title, WCM_Workspace workspace)
    {
        CodeIntegrityUtils.checkNotNull("title",title);

        try
        {
            WCM_Utils.doJCRLogin(workspace);
            getControllable().setTitle(title);
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    protected String getDescription(WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            return getControllable().getDescription();
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    /**
     * Unlike setName and setTitle, there is no null check, so whatever description is given,
     * including null, is passed to the controllable.
     */
    void setDescription(String description, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            getControllable().setDescription(description);
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    protected String[] getAuthors(WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            // This empty array is always replaced at the end by the array built from authorsList.
            String[] authors = new String[0];

            List authorsList = new ArrayList();
            Collection authorsIdList = null;
            IdentityControl idControl = getIdentityControl();
            Iterator authorIdIterator = null;
            PrincipalInformation authorPrincipalInfo = null;
            // With no identity control attached, the method returns an empty array rather than
            // null.
            if (idControl != null)
            {
                authorsIdList = idControl.getAuthors();
                authorIdIterator = authorsIdList.iterator();
                while (authorIdIterator.hasNext())
                {
                    authorPrincipalInfo = (PrincipalInformation)authorIdIterator.next();
                    // Each principal is reported by its distinguished name or its display name,
                    // following the workspace setting. For example, two stored authors yield a
                    // two-element array in the collection's iteration order.
                    if (workspace.isDistinguishedNamesUsed())
                    {
                        authorsList.add(authorPrincipalInfo.getDistinguishedName());
                    }
                    else
                    {
                        authorsList.add(authorPrincipalInfo.getDisplayName());
                    }
                }
            }
            authors = (String[])authorsList.toArray(new String[authorsList.size()]);

            return authors;
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    void addAuthors(String[] authors, AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            java.util.List authorList;

            // The incoming strings are parsed as distinguished names or as common names, following
            // the same workspace flag that getAuthors uses for output.
            if (workspace.isDistinguishedNamesUsed())
            {
                authorList = WCM_Utils.distinguishedNameToPrincipalInformation(authors);
            }
            else
            {
                authorList = WCM_Utils.commonNameToPrincipalInformation(authors);
            }
            IdentityControl control = getIdentityControl();
            // The loop body is empty. The update clause hands each converted principal to
            // addAuthor, in list order.
            for(Iterator iterator = authorList.iterator(); iterator.hasNext(); control.addAuthor((PrincipalInformation)iterator.next()));
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    void removeAuthors(String[] authors, AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            java.util.List authorList;

            if (workspace.isDistinguishedNamesUsed())
            {
                authorList = WCM_Utils.distinguishedNameToPrincipalInformation(authors);
            }
            else
            {
                authorList = WCM_Utils.commonNameToPrincipalInformation(authors);
            }
            IdentityControl control = getIdentityControl();
            // This mirrors addAuthors: each converted principal is passed to removeAuthor in turn.
            for(Iterator iterator = authorList.iterator(); iterator.hasNext(); control.removeAuthor((PrincipalInformation)iterator.next()));
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    protected String[] getOwners(AccessContext accessContext, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            String[] owners = new String[0];

            List ownersList = new ArrayList();
            Collection ownersIdList = null;
            IdentityControl idControl = getIdentityControl();
            Iterator ownerIdIterator = null;
            PrincipalInformation ownerPrincipalInfo = null;
            if (idControl != null)
            {
                // This works the same way as getAuthors, but reads the owners collection. An
                // absent identity control gives an empty array.
                ownersIdList = idControl.getOwners();
                ownerIdIterator = ownersIdList.iterator();
                while (ownerIdIterator.hasNext())
                {
                    ownerPrincipalInfo = (PrincipalInformation)ownerIdIterator.next();
                    if (workspace.isDistinguishedNamesUsed())
                    {
                        ownersList.add(ownerPrincipalInfo.getDistinguishedName());
                    }
                    else
                    {
                        ownersList.add(ownerPrincipalInfo.getDisplayName());
                    }
                }
            }
            owners = (String[])ownersList.toArray(new String[ownersList.size()]);
            return owners;
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    void addOwners(String[] owners, AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            java.util.List ownerList;

            if (workspace.isDistinguishedNamesUsed())
            {
                // Owner names are converted with the same rule as author names before being handed
                // to the identity control.
                ownerList = WCM_Utils.distinguishedNameToPrincipalInformation(owners);
            }
            else
            {
                ownerList = WCM_Utils.commonNameToPrincipalInformation(owners);
            }

            IdentityControl control = getIdentityControl();
            for(Iterator iterator = ownerList.iterator(); iterator.hasNext(); control.addOwner((PrincipalInformation)iterator.next()));
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    void removeOwners(String[] owners, AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            java.util.List ownerList;

            if (workspace.isDistinguishedNamesUsed())
            {
                ownerList = WCM_Utils.distinguishedNameToPrincipalInformation(owners);
            }
            else
            {
                ownerList = WCM_Utils.commonNameToPrincipalInformation(owners);
            }

            IdentityControl control = getIdentityControl();
            // The loop has an empty body. Each converted principal is removed through the update
            // clause.
            for(Iterator iterator = ownerList.iterator(); iterator.hasNext(); control.removeOwner((PrincipalInformation)iterator.next()));
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    String[] getReadAccessMembers(AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            SecurityControl control = getSecurityControl();
            // The names come from the effective permissions returned by getEffective, not from a
            // single stored PermissionEntry. This can differ from what addReadAccessMembers writes
            // under one key.
            Set entries = control.getEffective().getReadAccess();
            String[] namesToReturn = new String[0];

            if (workspace.isDistinguishedNamesUsed())
            {
                namesToReturn = UserManagementUtils.getDistinguishedNameArray(entries);
            }
            else
            {
                namesToReturn = UserManagementUtils.getDisplayNameArray(entries);
            }

            return namesToReturn;
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    String[] getEditAccessMembers(AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            SecurityControl control = getSecurityControl();
            // Edit access corresponds to the security control's write-access set.
            Set entries = control.getEffective().getWriteAccess();
            String[] namesToReturn = new String[0];

            if (workspace.isDistinguishedNamesUsed())
            {
                namesToReturn = UserManagementUtils.getDistinguishedNameArray(entries);
            }
            else
            {
                namesToReturn = UserManagementUtils.getDisplayNameArray(entries);
            }

            return namesToReturn;
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    String[] getDeleteAccessMembers(AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            SecurityControl control = getSecurityControl();
            // Delete access is read from the effective delete-access set and converted the same
            // way as read and edit.
            Set entries = control.getEffective().getDeleteAccess();
            String[] namesToReturn = new String[0];

            if (workspace.isDistinguishedNamesUsed())
            {
                namesToReturn = UserManagementUtils.getDistinguishedNameArray(entries);
            }
            else
            {
                namesToReturn = UserManagementUtils.getDisplayNameArray(entries);
            }

            return namesToReturn;
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    public boolean canRead(AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            SecurityControl control = getSecurityControl();
            // This passes the data object's own library directly, without the workspace fallback
            // that getLibrary applies.
            return control.canRead(context, getControllable().getLocalizedLibrary());
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    public boolean canWrite(AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            SecurityControl control = getSecurityControl();
            // The write check is delegated to the security control with the data object's own
            // library.
            return control.canWrite(context, getControllable().getLocalizedLibrary());
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    public boolean canDelete(AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            SecurityControl control = getSecurityControl();
            // The delete check is delegated the same way as canRead and canWrite.
            return control.canDelete(context, getControllable().getLocalizedLibrary());
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    void addReadAccessMembers(String[] members, AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            // The key depends on the workflow control and the caller; see getPermissionEntryKey. A
            // null key means nothing below is written.
            String key = getPermissionEntryKey(context, workspace);

            SecurityControl control = getSecurityControl();
            PermissionEntry permission = control.getPermission(key);

            // If no entry is stored under the key yet, a new empty PermissionEntry is created so
            // the members have somewhere to go.
            if ((permission == null) && (key != null))
            {
                permission = new PermissionEntry();
            }

            if ((permission != null) && (key != null))
            {
                addAccess(members, permission, ACCESS_TYPE_READ, workspace);
                // The modified entry is stored back under the same key, replacing whatever
                // getPermission returned.
                control.putPermission(key, permission);
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    void addEditAccessMembers(String[] members, AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            // Edit members follow the same key, create-if-missing and store-back sequence as read
            // members.
            String key = getPermissionEntryKey(context, workspace);

            SecurityControl control = getSecurityControl();
            PermissionEntry permission = control.getPermission(key);

            if ((permission == null) && (key != null))
            {
                permission = new PermissionEntry();
            }

            if ((permission != null) && (key != null))
            {
                addAccess(members, permission, ACCESS_TYPE_EDIT, workspace);
                control.putPermission(key, permission);
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    void addDeleteAccessMembers(String[] members, AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            String key = getPermissionEntryKey(context, workspace);

            SecurityControl control = getSecurityControl();
            PermissionEntry permission = control.getPermission(key);

            if ((permission == null) && (key != null))
            {
                permission = new PermissionEntry();
            }

            // Delete grants carry an extra gate that the read and edit adds do not have. The
            // caller must either be able to delete on the library (using getLibrary's fallback) or
            // be a superuser there. Otherwise the call does nothing and raises no error.
            if ((permission != null) && (key != null) &&
                (control.canDelete(context, getLibrary(workspace)) || (SecurityUtils.isSuperUser(context, getLibrary(workspace)))))
            {
                addAccess(members, permission, ACCESS_TYPE_DELETE, workspace);
                control.putPermission(key, permission);
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    void removeReadAccessMembers(String[] members, AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            String key = getPermissionEntryKey(context, workspace);

            SecurityControl control = getSecurityControl();
            PermissionEntry permission = control.getPermission(key);

            // Removal never creates an entry: if nothing is stored under the key, nothing changes.
            if ((permission != null) && (key != null))
            {
                removeAccess(members, permission, ACCESS_TYPE_READ, workspace);
                control.putPermission(key, permission);
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    void removeEditAccessMembers(String[] members, AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            String key = getPermissionEntryKey(context, workspace);

            SecurityControl control = getSecurityControl();
            PermissionEntry permission = control.getPermission(key);

            if ((permission != null) && (key != null))
            {
                // Edit members are removed from the existing entry, which is then put back under
                // the same key.
                removeAccess(members, permission, ACCESS_TYPE_EDIT, workspace);
                control.putPermission(key, permission);
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }
    void removeDeleteAccessMembers(String[] members, AccessContext context, WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            String key = getPermissionEntryKey(context, workspace);

            SecurityControl control = getSecurityControl();
            PermissionEntry permission = control.getPermission(key);

            // Removing delete access has the same delete-or-superuser gate as
            // addDeleteAccessMembers, and fails silently when the gate is not met.
            if ((permission != null) && (key != null) &&
                (control.canDelete(context, getLibrary(workspace)) || (SecurityUtils.isSuperUser(context, getLibrary(workspace)))))
            {
                removeAccess(members, permission, ACCESS_TYPE_DELETE, workspace);
                control.putPermission(key, permission);
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    /**
     * getRepositoryId, getAuthors, getOwners, getHistoryLog, addHistoryLogEntry and
     * getCreationDate treat a null result from getControl as no such control attached. These
     * getters do not log in themselves; every call to them within this class happens inside a
     * caller's login bracket.
     */
    IdentityControl getIdentityControl()
    {
        return (IdentityControl)getControllable().getControl(
            (null == identityControlClass) ? (identityControlClass = classForName("com.aptrix.identity.IdentityControl")) : identityControlClass);
    }

    ProfileControl getProfileControl()
    {
        return (ProfileControl)getControllable().getControl(
            (null == profileControlClass) ? (profileControlClass = classForName("com.aptrix.pluto.taxonomy.ProfileControl")) : profileControlClass);
    }

    /**
     * Every access-list and permission method here dereferences this result directly.
     */
    SecurityControl getSecurityControl()
    {
        return (SecurityControl)getControllable().getControl(
            (null == securityControlClass) ? (securityControlClass = classForName("com.aptrix.pluto.security.SecurityControl")) : securityControlClass);
    }

    WorkflowControl getWorkflowControl()
    {
        return (WorkflowControl)getControllable().getControl(
            (null == workflowControlClass) ? (workflowControlClass = classForName("com.aptrix.pluto.workflow.WorkflowControl")) : workflowControlClass);
    }

    HistoryControl getHistoryControl()
    {
        return (HistoryControl)getControllable().getControl(
            (null == historyControlClass) ? (historyControlClass = classForName("com.aptrix.history.HistoryControl")) : historyControlClass);
    }

    private String getPermissionEntryKey(AccessContext context, WCM_Workspace workspace)
    {
        // This runs inside the caller's login bracket and does not log in itself.
        WorkflowControl workflowControl = getWorkflowControl();
        String key = null;

        if (workflowControl != null)
        {
            LocalizedLibrary library = getControllable().getLocalizedLibrary();
            if (library == null)
            {
                library = ((WCM_DocumentLibrary)workspace.getCurrentDocumentLibrary()).getLocalizedLibrary();
            }
            // With a workflow control attached, only a superuser on the library gets the
            // system-defined key; anyone else gets null. For example, a non-superuser adding read
            // members to a workflowed item changes nothing. Without a workflow control, the
            // user-defined key is returned for every caller.
            if (SecurityUtils.isSuperUser(context, getLibrary(workspace)))
            {
                key = "SYSTEM_DEFINED_GLOBAL_KEY";
            }
        }
        else
        {
            key = "USER_DEFINED_GLOBAL_KEY";
        }
        return key;
    }

    /**
     * Names are converted once, and the whole list is handed to a single addRead, addWrite or
     * addDelete call.
     */
    private void addAccess(String[] members, PermissionEntry permission, int type, WCM_Workspace workspace)
    {
        java.util.List membersList;

        if (workspace.isDistinguishedNamesUsed())
        {
            membersList = WCM_Utils.distinguishedNameToPrincipalInformation(members);
        }
        else
        {
            membersList = WCM_Utils.commonNameToPrincipalInformation(members);
        }

        switch (type)
        {
            case ACCESS_TYPE_READ:
                permission.addRead(membersList);
                break;
            case ACCESS_TYPE_EDIT:
                permission.addWrite(membersList);
                break;
            case ACCESS_TYPE_DELETE:
                permission.addDelete(membersList);
                break;
            default:
                permission.addRead(membersList);
                break;
        }
    }

    private void removeAccess(String[] members, PermissionEntry permission, int type, WCM_Workspace workspace)
    {
        java.util.List membersList;
        if (workspace.isDistinguishedNamesUsed())
        {
            membersList = WCM_Utils.distinguishedNameToPrincipalInformation(members);
        }
        else
        {
            membersList = WCM_Utils.commonNameToPrincipalInformation(members);
        }

        // Principals are removed one at a time. Each case calls iterator.next() exactly once, so
        // each pass consumes one element.
        for(Iterator iterator = membersList.iterator(); iterator.hasNext();)
        {
            switch (type)
            {
                case ACCESS_TYPE_READ:
                    permission.removeRead((PrincipalInformation)iterator.next());
                    break;
                case ACCESS_TYPE_EDIT:
                    permission.removeWrite((PrincipalInformation)iterator.next());
                    break;
                case ACCESS_TYPE_DELETE:
                    permission.removeDelete((PrincipalInformation)iterator.next());
                    break;
                default:
                    permission.removeRead((PrincipalInformation)iterator.next());
                    break;
            }
        }
    }

    HistoryLogIterator getHistoryLog(WCM_Workspace workspace)
    {
        // The entries are copied into this local list while logged in, so the returned iterator
        // walks the copy after logout.
        java.util.List historyLogEntries = new ArrayList();
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            HistoryControl control = getHistoryControl();
            if (null != control)
            {
                // With no history control attached, the list stays empty and the iterator has
                // nothing to return.
                historyLogEntries.addAll(control.getLogEntries());
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }

        return new WCM_HistoryLogIterator(historyLogEntries);
    }

    void addHistoryLogEntry(WCM_Workspace workspace, String message)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            HistoryControl control = getHistoryControl();
            if (null != control)
            {
                // The entry is attributed to the user behind the workspace's profile, which must
                // be a WCM_UserProfile for the cast to succeed. Without a history control, the
                // message is dropped.
                control.log(((WCM_UserProfile)workspace.getUserProfile()).getUser(), message);
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    Date getCreationDate(WCM_Workspace workspace)
    {
        try
        {
            WCM_Utils.doJCRLogin(workspace);
            HistoryControl control = getHistoryControl();
            if (null != control)
            {
                return control.getCreationDate();
            }
            else
            {
                // Without a history control, the creation date is Date(0), the Unix epoch, rather
                // than null.
                return new Date(0);
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(workspace);
        }
    }

    /**
     * Prefers the data object's own library and falls back to the workspace's current document
     * library, which must be a WCM_DocumentLibrary. This is used by the delete gates and the
     * superuser key check.
     */
    private LocalizedLibrary getLibrary(WCM_Workspace p_workspace)
    {
        LocalizedLibrary library = getControllable().getLocalizedLibrary();
        if (library == null)
        {
            library = ((WCM_DocumentLibrary)p_workspace.getCurrentDocumentLibrary()).getLocalizedLibrary();
        }
        return library;
    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // The checked ClassNotFoundException is turned into NoClassDefFoundError, an unchecked
            // Error carrying the same message, so the ternaries in the control getters need no
            // throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
