package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteReferentialIntegrityException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.FolderException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.LibraryCreationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.wps.services.Service;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;

/**
 * Library and folder operations, each run under the given Workspace. createLibrary only returns an
 * unsaved template with properties initialized. Nothing is stored until saveLibrary is called, and
 * no source library contents are copied. The stream written by exportLibraryToStream is the input
 * format for importLibraryFromStream, which always creates a new library rather than updating an
 * existing one. The outputDocumentList variants share one XML shape and differ only in filtering
 * by the creation date of each document's latest version. getPresetFolder returns null, rather
 * than throwing, when the library has no folder for that preset type. addItemToFolder keeps the
 * item's existing folder association, while moveItemToFolder removes it. Choosing the wrong one
 * leaves an item in two folders or drops it from its old one.
 */
public abstract class WebContentLibraryService extends Service
{

	/**
	 * Create a generic Document Library object. This method takes care of of creating
	 * library object properties. However, it does not copy any 
	 * contents of the source Library.  Its properties must then be set by the
	 * client after an tempate instance is returned.
	 @param  workspace
	 @param  locale
	 @return a DocumentLibrary object
	 */       
    public abstract DocumentLibrary createLibrary(Workspace workspace, java.util.Locale locale);
    
    
    /**
	 * Save the library.  This method takes care of correctly handling all properties and items in the Library
	 * object
	 @param  workspace
	 @param  library
	 @return none
	 */       
    public abstract void saveLibrary(Workspace workspace, DocumentLibrary library) throws LibraryCreationException;


    /**
	 * Delete the library and or all of its contents.
	 @param  workspace
	 @param  library
	 @return the result of the library task
	 */       
    public abstract LibraryTaskResult deleteLibrary(Workspace workspace,
                                                    DocumentLibrary library) 
        throws AuthorizationException, OperationFailedException;

    
    /**
	 * copy the library and or all of its contents.
	 @param  workspace
	 @param  library
	 @param  useLocale
	 @return the result of the library task
	 */       
    public abstract LibraryTaskResult copyLibrary(Workspace workspace, 
                                                  DocumentLibrary library,                                                  
                                                  Locale useLocale)
		throws OperationFailedException, LibraryCreationException;	

    /**
     * Copies several libraries in one task, with no locale argument, unlike the overload below.
     */
    public abstract LibraryTaskResult copyLibraries(Workspace workspace, DocumentLibrary [] libraries)
		throws OperationFailedException;

    /**
     * Same as the overload above, but applies the given locale to the copies, like useLocale in
     * copyLibrary.
     */
    public abstract LibraryTaskResult copyLibraries(Workspace workspace, DocumentLibrary [] libraries, Locale useLocale)
		throws OperationFailedException;
    
    
    /**
	 * Export the specified Library (which is an instance), to a stream that can be subsequently
	 * imported into a new library.
	 @param  OutputStream
	 @return the result of the library task
	 */       
    public abstract LibraryTaskResult exportLibraryToStream(
        Workspace workspace,
        DocumentLibrary library,
        OutputStream outputStream 
    ) throws OperationFailedException;

    
    /**
	 * Import a Library from a stream which has been produced as the result of the export Library.  This
	 * method will create a new library object and populate it with the contents of the Library object that has been
     * written to the stream.  
	 @param  stream
	 @param  locale
	 @return the result of the library task
	 */       
    public abstract LibraryTaskResult importLibraryFromStream(
        Workspace workspace, InputStream inputStream, Locale locale 
        ) 
        throws OperationFailedException, LibraryCreationException;
    
    /**
     * Output all the documents in a given library as an XML document of the library.
     * The method looks in the last published presentation, if any, bases the output on the
     * following XML structure:
     *
     * <LIBRARY id="">
     *   <FOLDER id="" path=""/>+
     *   <ITEM id="" path=""/>+ 
     * </LIBRARY>
     *
     *  @param path The library folder path of interest or "/" for all documents in the library.
     *              If the path can't be resolved under the given library, an
     *			 exception will be thrown.
     */
    public abstract LibraryTaskResult outputDocumentListToStream(
        Workspace workspace, 
        String path,
        DocumentListWriter writer,
        Locale locale) throws OperationFailedException;
    
    
    /**
     * Same as <code>outputDocumentListToStream</code> but only
     * output documents whose latest version was created after the given
     * date.
     */
    public abstract LibraryTaskResult outputDocumentListModifiedSinceToStream(
        Workspace workspace, 
        String path,
        Date since,
        DocumentListWriter writer,
        Locale locale) throws OperationFailedException;

    /**
     * Same as <code>outputDocumentListToStream</code> but
     * only print documents whose latest version was created between the given
     * date.
     */
    public abstract LibraryTaskResult outputDocumentListModifiedBetweenToStream(
        Workspace workspace, 
        String path,
        Date from,
        Date to,
        DocumentListWriter writer,
        Locale locale) throws OperationFailedException;

	
	/**
	 * return the folder object for that is defined specifically for that preset if exists
	 * returns null if not exist
	 * @param workspace
	 * @param library
	 * @param presetFolderType
	 * @return null if preset folder not exists
	 * @throws AuthorizationException
	 * @throws DocumentRetrievalException
	 */
	public abstract Folder getPresetFolder(Workspace workspace, DocumentLibrary library, PresetFolderType presetFolderType) throws AuthorizationException, DocumentRetrievalException;
	
	
	/**
	 * creates a folder in a library, if parent folder defined in the folder object is null, create subfolder under the library's root folder
	 * @param workspace
	 * @param folder
	 * @throws AuthorizationException
	 * @throws DocumentCreationException
	 */
	public abstract Folder createFolder(Workspace workspace, Folder folder) throws AuthorizationException, DocumentCreationException;

	
	/**
	 * deletes a folder and all of its contents
	 * @param workspace
	 * @param folder
	 * @throws AuthorizationException
	 * @throws DocumentDeleteReferentialIntegrityException
	 * @throws DocumentDeleteException
	 * @throws FolderException
	 */
	public abstract void deleteFolder(Workspace workspace, Item folder) throws AuthorizationException, DocumentDeleteReferentialIntegrityException, DocumentDeleteException, FolderException;

	
	/**
	 * rename a given folder or move the folder to a different parent folder -- same as "saveFolder" action in the content transaction model
	 * @param workspace
	 * @param folder
	 * @throws AuthorizationException
	 * @throws FolderException
	 * @throws DocumentSaveException
	 */
	public abstract void saveFolder(Workspace workspace, Folder folder) throws AuthorizationException, DuplicateChildException, DocumentSaveException, FolderException;

	
	/**
	 * 
	 * @param workspace
	 * @param id
	 * @throws AuthorizationException
	 * @throws DocumentNotFoundException
	 * @throws DocumentRetrievalException
	 */
	public abstract Folder getFolderById(Workspace workspace, Identity id) throws AuthorizationException, DocumentNotFoundException, DocumentRetrievalException;
	
	
	/**
	 * 
	 * @param workspace
	 * @param path
	 * @return a Folder object found by the path. Note that the path always end with the name of the folder being returned.
	 * So if you need to access to the library object, call document.getLibrary().
	 * @throws AuthorizationException
	 * @throws DocumentNotFoundException
	 * @throws DocumentRetrievalException
	 */
	public abstract Folder getFolderByPath(Workspace workspace, String path) throws AuthorizationException, DocumentNotFoundException, DocumentRetrievalException;
	

	/**
	 * adds the item to the folder without setting the existing documentfolder association
	 * valid folder types:
     *   Content, Folder, Taxonomy, AuthoringTemplate,
     *   Workflow, SiteArea, Site, Resource, DigitalAsset
	 * @param workspace
	 * @param folder
	 * @param item
	 * @throws AuthorizationException
	 * @throws IllegalDocumentTypeException
	 */	
	public abstract void addItemToFolder(
        Workspace workspace, Folder folder, Item item)
		throws AuthorizationException, IllegalDocumentTypeException, FolderException;

	
	/**
	 * moves the item to the folder, and removes the linkage between itself and the existing folder
	 * @param workspace
	 * @param folder
	 * @param item
	 * @throws AuthorizationException
	 * @throws IllegalDocumentTypeException
	 */
	public abstract void moveItemToFolder(Workspace workspace, Folder folder, Item item) throws AuthorizationException, IllegalDocumentTypeException, FolderException;
}
