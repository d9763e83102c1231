package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * Thin API face; all state and repository access live in the delegate that the constructor
 * installs.
 */
class WCM_DocumentManagerComponent extends WCM_AContentComponent implements DocumentManagerComponent
{
     WCM_DocumentManagerComponent()
     {
         super();
         // The delegate must be set here because every getter and setter below casts and uses it.
         setComponentDelegate(new WCM_DocumentManagerComponentDelegate());
     }

     WCM_DocumentType getDocumentType()
     {
        return WCM_DocumentType.WCM_DocumentManagerComponent;
    }

    WCM_DocumentManagerComponentDelegate getDocumentManagerComponentDelegate()
    {
        // Throws ClassCastException if a different delegate type was ever set on this component.
        return (WCM_DocumentManagerComponentDelegate)getComponentDelegate();
    }

    /**
     * Get the name of the document library that the current document reference points to.
     * 
     * @return The library name
     */
    public String getDocumentLibrary()
    {
        // The delegate strips the internal library prefix, so callers get "/Lib1" rather than
        // "/contentRoot/Lib1".
        return getDocumentManagerComponentDelegate().getDocumentLibrary();
    }

    /**
     * Set the name of the document library and the document content path for the <CODE>DocumentManagerComponent</CODE>.
     *
     * @param libraryName	The name of the document library.
     * @param documentPath	The path of the document within the library.
     * @throws DocumentNotFoundException	The specified document could not be found in the content repository.
     */
    public void setDocumentInformation(String libraryName, String documentPath) throws DocumentNotFoundException
    {
        // A path with no '/' after its first character is treated as a document name in the
        // library root folder.
        getDocumentManagerComponentDelegate().setDocumentInformation(libraryName, documentPath);
    }

    /**
     * Get the Library-relative path of the document that the current document reference points to.
     * 
     * @return The path
     */
    public String getDocumentPath()
    {
        return getDocumentManagerComponentDelegate().getDocumentPath();
    }

    /**
    * Returns the name of the Version that the current document reference points to.
    * 
    * @return The Version name. This may be an empty String
    */
    public String getVersionName()
    {
        return getDocumentManagerComponentDelegate().getVersionName();
    }

    /**
    * Returns true if the DocumentManagerComponent is locked to a Version.
    * 
    * @return true if DocumentManagerComponent is locked to a version, false otherwise
    */
    public boolean isLockedToVersion()
    {
        // Reads the stored lock flag only; it does not consult the version history.
        return getDocumentManagerComponentDelegate().isLockedToVersion();
    }

    /**
     * Locks the current DocumentManagerComponent to the Version that the content references, or unlocks it.
     * 
     * @param locked the lock state to set
     * @throws OperationFailedException If no Version name is available.
     */
    public void setLockToVersion(boolean locked) throws OperationFailedException
    {
        // Passing false unlocks, and refreshDocument requires that state.
        getDocumentManagerComponentDelegate().setLockToVersion(locked);
    }

    /**
     * Updates the stored Version property value to equal the latest Version of the document.
     * The component must be unlocked with setLockToVersion(false) before calling this method.
     * 
     * @throws DocumentNotFoundException If the document could not be found.
     * @throws DocumentIsLockedException If the component is locked to a Version.
     */
    public void refreshDocument() throws DocumentNotFoundException, DocumentIsLockedException
    {
        // Throws DocumentIsLockedException without touching the repository while the component is
        // locked.
        getDocumentManagerComponentDelegate().refreshDocument();
    }
}
