package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.PDMCmpnt;
import com.aptrix.pluto.resource.ResourceRetrievalException;
import com.aptrix.util.CodeIntegrityUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Works on the PDMCmpnt held by the controllable wrapper and maps between API library names and
 * internal "/contentRoot"-prefixed paths.
 */
class WCM_DocumentManagerComponentDelegate extends WCM_ComponentDelegate
{
    /**
     * Must stay above cachedClass. That field has no initializer, so the value stored here during
     * static initialisation is kept; giving it one would overwrite it afterwards.
     */
    private static  Logger   s_log = WCMLogger.getLogger(WCM_DocumentManagerComponentDelegate.cachedClass == null ? (cachedClass = loadClass("com.ibm.workplace.wcm.api.WCM_DocumentManagerComponentDelegate")) : WCM_DocumentManagerComponentDelegate.cachedClass);

    /**
     * Internal library paths carry this prefix; it is added on set and stripped on get.
     */
    private static final String DOC_MGR_LIBRARY_PATH_PREFIX = "/contentRoot";

    public String getDocumentLibrary()
    {
        // Get the current library path.
        String libraryPath = getPDMCmpnt().getDocumentLibrary();
        
        // Check it to make sure it is a library.
        // WCMLib returns null if it is not a library path, so check that and return empty string.
        if (libraryPath == null) libraryPath = "";
        
        // Strip off the /contentRoot, because WCM API users will not be expecting paths 
        // to have a /contentRoot in them.
        if (libraryPath.startsWith(DOC_MGR_LIBRARY_PATH_PREFIX)) libraryPath = libraryPath.substring(DOC_MGR_LIBRARY_PATH_PREFIX.length());
        
        // Return the library path.
        return libraryPath;
    }

    /**
     * Example: library "Lib1" and documentPath "Folder/Doc1" give library "/contentRoot/Lib1",
     * folder "/Folder/" and full name "/contentRoot/Lib1/Folder/Doc1".
     */
    public void setDocumentInformation(String library, String documentPath)
            throws DocumentNotFoundException
    {
        CodeIntegrityUtils.checkNotNull("library", library);
        CodeIntegrityUtils.checkNotNull("documentPath", documentPath);

        // A JCR login is needed before setContentInfo can resolve the document.
        WCM_Workspace tempworkspace = getWorkspace();
        WCM_Utils.doJCRLogin(tempworkspace);

        ContentInformation contentInfo = new ContentInformation();
        // build the library path
        String libraryPath = library;

        // Normalises the library so the prefix check below sees a leading slash, e.g. "Lib1"
        // becomes "/Lib1".
        if (!libraryPath.startsWith("/"))
        {
            libraryPath = new StringBuffer().append("/").append(libraryPath).toString();
        }
        
        // see if the library begins with /contentRoot.
        // this is needed for the setContentInfo.
        if (!libraryPath.startsWith(DOC_MGR_LIBRARY_PATH_PREFIX))
        {
        	// A library given already prefixed, such as "/contentRoot/Lib1", is left unchanged.
        	libraryPath = new StringBuffer().append(DOC_MGR_LIBRARY_PATH_PREFIX).append(libraryPath).toString();
        }
        contentInfo.setLibrary(libraryPath);

        // parse out the folder/document path
        int idx = documentPath.lastIndexOf('/');

        // Default when the path has no folder part, i.e. no '/' or only a leading one.
        String folder = "/";

        String name = documentPath;

        if (idx >= 0)
        {
            // Keeps the trailing slash so the folder can be joined directly with the name.
            folder = documentPath.substring(0, idx + 1);

            if (!folder.startsWith("/"))
            {
                folder = new StringBuffer().append("/").append(folder)
                        .toString();
            }

            name = documentPath.substring(idx + 1);
        }
        contentInfo.setFolder(folder);

        // The folder always begins and ends with '/', so no separator is added between the parts.
        String documentFullPath = new StringBuffer().append(libraryPath).append(folder)
                .append(name).toString();
        contentInfo.setDocumentName(documentFullPath);

        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,
                        new StringBuffer().append("Setting Library Path:")
                                .append(libraryPath).toString());
                s_log.log(Level.FINEST,
                        new StringBuffer().append("Setting Folder:")
                                .append(folder).toString());
                s_log.log(Level.FINEST,
                        new StringBuffer().append("Setting Document Name:")
                                .append(name).toString());
            }
            
            // A ResourceRetrievalException is reported to the caller as DocumentNotFoundException.
            getPDMCmpnt().setContentInfo(contentInfo, true);
        }
        catch (ResourceRetrievalException e)
        {
            throw new DocumentNotFoundException(e.getMessage());
        }
        finally
        {
            WCM_Utils.doJCRLogout(tempworkspace);
        }
    }

    /**
     * Returns an empty string instead of null when no path is set.
     */
    public String getDocumentPath()
    {
        String path = getPDMCmpnt().getPath();
        return (path == null) ? "" : path;
    }

    /**
     * Never returns null; an empty string means no stored version.
     */
    public String getVersionName()
    {
        // Get the version info from PDM
        String versionName = "";
        ContentItemVersion contentVersion = getPDMCmpnt().getCurrentVersionNumber();
        if (contentVersion != null && contentVersion.getName() != null) versionName = contentVersion.getName();
        
        // Only provide the stored version name.
        // Don't look up in the version history or anything else.
        return versionName;
    }

    public boolean isLockedToVersion()
    {
        return getPDMCmpnt().isLockedToVersion();
    }

    public void setLockToVersion(boolean isLocked) throws OperationFailedException
    {
        // No Version name? Don't lock.
        if (isLocked && getVersionName().length() == 0) throw new OperationFailedException();
        
        // OK to lock.
        if (isLocked) getPDMCmpnt().setLockToVersion();
        
        // Else just unlock.
        else getPDMCmpnt().setUnlockVersion();
    }

    /**
     * Assumes the wrapped controllable is a PDMCmpnt; any other type throws ClassCastException.
     */
    private PDMCmpnt getPDMCmpnt()
    {
        return (PDMCmpnt) getControllableWrapper().getControllable();
    }

    /**
     * The lock check must come first so a locked component keeps its pinned version.
     */
    public void refreshDocument() throws DocumentNotFoundException, DocumentIsLockedException
    {
    	PDMCmpnt pdmCmpnt = getPDMCmpnt();
        
    	// Can't refresh a locked document. Must deal with unlocking first.
        if (pdmCmpnt.isLockedToVersion()) throw new DocumentIsLockedException();
        try
        {
        	pdmCmpnt.refreshVersionNumber();
        }
        catch (ResourceRetrievalException e)
        {
            throw new DocumentNotFoundException(e.getMessage());
        }
    }

    /**
     * Set lazily by the s_log initializer; holds this class for the logger lookup.
     */
    static Class cachedClass;

    /**
     * Turns a missing class into an unchecked error, so static initialisation needs no try block.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
