package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.FolderException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.QueryServiceException;
import com.ibm.workplace.wcm.api.query.ResultIterator;

/**
 * The <code>Folder</code> is the interface used to work with content folders that contain 
 * organizational information for a content manager.
 * Folders may be restricted to certain document types which can be created within them.
 *
 */
public interface Folder extends Editable, WorkflowedDocument, Hierarchical {

    /**
     * Gets the document types that uses the folder.
     * @return Array containing document types.
     */
    public FolderDocumentType[] getDocumentTypes();

    /**
     * Assigns the document types that uses the folder. Document types to
     * assign must be values of the FolderDocumentType enumeration.
     *
     * @param documentTypes Document types to assign.
     * @throws IllegalDocumentTypeException If an illegal document type was 
     * specified.
     */
    public void setDocumentTypes(FolderDocumentType[] documentTypes) throws IllegalDocumentTypeException;

    /**
     * Determines if the filter is accepted by document types of the folder.
     * @param filter Item to test.
     * @return True if the filter is accepted.
     */
    public boolean accept(Item filter);

    /**
     * Determines if newFolder can be moved to this folder.
     * @param newFolder DocumentId of the folder that is determined to be moved to this folder.
     * @return True if the newFolder can be moved to this folder.
     * @throws AuthorizationException If the current user is not authorized to view the resource.
     * @throws DocumentRetrievalException If the document is not accessible for some reason.
     */
    public boolean accept(DocumentId newFolder)
            throws AuthorizationException, DocumentRetrievalException;

    /**
     * Returns a result iterator containing the child items for this folder.
     *
     * @return ResultIterator referencing all the child items.
     * @throws QueryServiceException if some other exceptional case conditions are encountered.
     */
    public ResultIterator<Item> getChildren() throws QueryServiceException;

    /**
     * Returns a result iterator containing the child folders.
     *
     * @return ResultIterator referencing all the child folders.
     * @throws QueryServiceException if some other exceptional case conditions are encountered.
     */
    public ResultIterator<Folder> getChildFolders() throws QueryServiceException;

    /**
     * Determines if this folder does not contain any other document.
     * @return True if this folder is empty.
     */
    public boolean isEmpty();

    /**
     * Returns true if this folder is a preset folder.
     *
     * @return true if this folder is a preset folder, false otherwise
     */
    public boolean isPresetFolder();

    /**
     * Gets the folder's parent.
     * @return The parent item in the Hierarchical structure or null if this is the root 
     * of the filesystem.
     */
    public Item getParent();

    /**
     * Adds a document to the folder.
     *
     * @param document Document to add to this folder.
     * @param copy If true, the document will be added to the destination folder by 
     * linking, otherwise the document will be moved and stored in the new folder.
     * @throws IllegalDocumentTypeException If this folder does not accept the document.
     * @throws AuthorizationException If the caller is not permitted to add this document to the folder.
     * @throws FolderException Thrown in other situations where the document cannot be added to the folder.
     */
    public void addDocument(Document document, boolean copy)
            throws IllegalDocumentTypeException, AuthorizationException, FolderException;
}
