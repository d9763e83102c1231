/*
 * Names its document by a library and a document name, given together to setDocumentInformation,
 * which declares DocumentNotFoundException. The library, path and version name are read back
 * through separate getters.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A library component that refers to a document of a document manager library.
 */
public interface LibraryDocumentManagerComponent extends EditableLibraryComponent
{
    public String getDocumentLibrary();

    public void setDocumentInformation(String library, String documentName) throws DocumentNotFoundException;

    public String getDocumentPath();

    public String getVersionName();

    public boolean isLockedToVersion();

    public void setLockToVersion(boolean isLocked) throws OperationFailedException;

    /**
     * Declares failure both when the document is missing and when it is locked.
     */
    public void refreshDocument() throws DocumentNotFoundException, DocumentIsLockedException;
}
