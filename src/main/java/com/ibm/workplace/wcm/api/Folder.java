package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.QueryServiceException;
import com.ibm.workplace.wcm.api.query.ResultIterator;

/**
 * Represents Folder objects within WCM.
 */
public interface Folder extends Item, EditableItem
{
    /**
    * Returns an array of FolderDocumentTypes for which this folder was set to filter on.
    * if the array is empty, this implies that no filters were put in place and all DocumentTypes
    * can be created in this folder.
    * 
    * @return a FolderDocumentType is a enum class that includes the bullet item types.
    * @see FolderDocumentType
    */    
	public FolderDocumentType[] getDocumentTypes();
	
    /**
     * Sets an array of FolderDocumentTypes for which filtering will take place on for this folder.
     * 
     * @param _documentTypes a FolderDocumentType is a enum class that includes the bullet item types.
     * @throws IllegalDocumentTypeException if the document types cannot be set
     * @see FolderDocumentType
     */   
	public void setDocumentTypes(FolderDocumentType[] _documentTypes) throws IllegalDocumentTypeException;

	
    /**
     * Tests if a given Item should be in this Folder, based on parent and type.
     * @param _item Item - the item to test
     * @return true if this Item should be contained in this Folder, 
     *         false otherwise
     */  
	public boolean accept(Item _item);
	
    /**
     * Retrieves the children of this Folder.
     * @return ResultIterator (of Item objects) containing the children.
     * @throws QueryServiceException if there is a problem retrieving the children.
     */
	public ResultIterator getChildren() throws QueryServiceException;

    /**
     * Retrieves the children that are folders, as a ResultIterator.
     * @return ResultIterator of Items that are folders
     * @throws QueryServiceException if there is a problem retrieving the children
     */
	public ResultIterator getChildFolders() throws QueryServiceException;

	
    /**
     * Gets the parent of this Folder.
     * @return Item - the parent of this folder (may be a Site)
     */
	public Item getParent();
	
    /**
     * Sets the parent of this Folder.
     * @param _parent - Item - the parent of this folder (should be a Folder or Site)
     */
	public void setParent(Item _parent);

}
