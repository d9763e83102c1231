package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.LibraryCreationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.wps.services.Service;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;

/**
 * This class provides the abstract definition for the Web Content Library 
 * Service. Although directly extending the com.ibm.wps.services.Service class
 * the Web Content Library Service is restricted to Web Content functionality.<p>
 * 
 * The Library Service provides method for operation on entire document libraries.
 * Such things as creating, deleting, copying or exporting as whole library of
 * documents. Additional it provides support for extracting the list of all
 * documents contained within a library and the ability to write these details to
 * a DocumentListWriter.<p>
 * 
 * The service is bound in JNDI under the name portal:service/wcm/WebContentLibraryService.
 *
 */
public abstract class WebContentLibraryService extends Service
{
	/**
     * Creates a new document library.<p>
     * 
     * The new library will contain documents in the same basic locale
     * as the locale of the workspace passed in, or in the default site locale
     * if the workspace locale is null.
     * 
     * @param workspace The workspace in which the document will be created.
     * @param baseLocale The Document libraries base locale.
     * @return The newly created DocumentLibrary.
     * @throws UnsupportedOperationException
     */
    public abstract DocumentLibrary createLibrary( Workspace workspace,
             Locale baseLocale ) throws UnsupportedOperationException;

    /**
    * Saves a modified or new document library.
    * 
    * @param workspace The workspace in which the changes will be saved.
    * @param documentLibrary The document library to save.
    * @throws LibraryCreationException Where the library does not exist and cannot be created
    * @throws UnsupportedOperationException
    */
    public abstract void saveLibrary( Workspace workspace,
         DocumentLibrary documentLibrary )
         throws LibraryCreationException, UnsupportedOperationException;

    /**
    * Deletes a document library.<p>
    * 
    * Returns a LibraryTaskResult object which in addition to containing a the
    * boolean success/failure flag contains a message to be displayed to the end
    * user on how the task progressed.
    * 
    * @param workspace The workspace in which the document will be deleted.
    * @param documentLibrary The document library to delete.
    * @return LibraryTaskResult containing the status of the library task.
    * @throws OperationFailedException Where an error prevents completion of the operation.
    * @throws AuthorizationException Where the required permission to complete the operation are not held.
    * @throws UnsupportedOperationException 
    */
    public abstract LibraryTaskResult deleteLibrary( Workspace workspace,
    		 DocumentLibrary documentLibrary ) throws OperationFailedException,
            AuthorizationException, UnsupportedOperationException;

    /**
    * Copies a document library. <p>
    * 
    * Returns a LibraryTaskResult object which in addition to containing a the
    * boolean success/failure flag contains a message to be displayed to the end
    * user on how the task progressed.
    * 
    * @param workspace The workspace in which the document exists.
    * @param documentLibrary The document library to clone.
    * @param newLibraryLocale The locale for the new document library.
    * @return LibraryTaskResult containing the status of the library task.
    * @throws OperationFailedException Where an error prevents completion of the operation.
    * @throws LibraryCreationException Where the new library cannot be created.
    * @throws UnsupportedOperationException 
    */
    public abstract LibraryTaskResult copyLibrary( Workspace workspace,
		 DocumentLibrary documentLibrary,
		 Locale newLibraryLocale ) throws OperationFailedException, 
		 		LibraryCreationException, UnsupportedOperationException;

    /**
    * Copies a list of document libraries.<p>
    * 
    * As this method provides best effort processing and will copy any library successfully
    * found it allows the client to copy multiple libraries at once.
    * Returns a LibraryTaskResult object containing the status of the library task.
    * 
    * @param workspace The workspace in which the document will be copied.
    * @param documentLibraries The document libraries to copy.
    * @return The result of the library copy task containing both a success/failure flag and a message to the user.
    * @throws OperationFailedException Where an error prevents completion of the operation
	* @throws UnsupportedOperationException
    */
    public abstract LibraryTaskResult copyLibraries( Workspace workspace,
		 DocumentLibrary[] documentLibraries ) throws OperationFailedException,
		 	UnsupportedOperationException;

    /**
    * Copies a list of document libraries.<p>
    * 
    * This method provides best effort processing and will copy any library successfully
    * found it allows the client to copy multiple libraries at once.
    * Returns a LibraryTaskResult object which in addition to containing a the
    * boolean success/failure flag contains a message to be displayed to the end
    * user on how the task progressed.
    * 
    * @param workspace The workspace in which the document will be copied.
    * @param documentLibraries The document libraries to copy.
    * @param newLibrariesLocale The locale for all the new libraries.
    * @return The result of the library copy task containing a message to the user.
    * @throws OperationFailedException Where an error prevents completion of the operation
    * @throws UnsupportedOperationException
    */
    public abstract LibraryTaskResult copyLibraries( Workspace workspace,
		 DocumentLibrary[] documentLibraries,
		 Locale newLibrariesLocale ) throws OperationFailedException,
					   			UnsupportedOperationException;

    /**
    * Exports a document library, in XML format, to an output stream.<p>
    * 
    * Returns a LibraryTaskResult object which in addition to containing a the
    * boolean success/failure flag contains a message to be displayed to the end
    * user on how the task progressed.
    * 
    * @param workspace The workspace in which the document will be exported.
    * @param documentLibrary The document library to export.
    * @param outputStream The output stream to export to.
    * @return LibraryTaskResult containing the status of the library task.
    * @throws OperationFailedException Where an error prevents completion of the operation
     * @throws UnsupportedOperationException
    */
    public abstract LibraryTaskResult exportLibraryToStream( Workspace workspace,
					 DocumentLibrary documentLibrary,
					 OutputStream outputStream ) throws OperationFailedException,
					 						UnsupportedOperationException;

    /**
    * Imports a document library, in XML format, from an input stream.<p>
    * 
    * Returns a LibraryTaskResult object which in addition to containing a the
    * boolean success/failure flag contains a message to be displayed to the end
    * user on how the task progressed.
    * 
    * @param workspace The workspace in which the document will be imported.
    * @param inputStream The inputstream supplying the document.
    * @param newLibraryLocale The locale for the new document library.
    * @return LibraryTaskResult containing the status of the library task.
    * @throws OperationFailedException Where an error prevents completion of the operation
    * @throws LibraryCreationException Where the new library cannot be created.
	* @throws UnsupportedOperationException
    */
    public abstract LibraryTaskResult importLibraryFromStream( Workspace workspace,
					 InputStream inputStream,
					 Locale newLibraryLocale ) throws OperationFailedException, 
					 					LibraryCreationException, UnsupportedOperationException;

    /**
     * Exports XML details of all documents contained within a library to an output
     * writer. 
     * 
     * @param workspace The workspace the document library is contained within.
     * @param libraryName The name of the library from which to export.
     * @param out The output stream to export to.
     * @param locale The locale of the library.
     * @return LibraryTaskResult containing the status of the library task.
     * @throws OperationFailedException Where an error prevents completion of the operation
     * @throws UnsupportedOperationException
     */
    public abstract LibraryTaskResult outputDocumentListToStream( Workspace workspace, 
						 String libraryName, 
						 DocumentListWriter out, Locale locale )
    throws OperationFailedException, UnsupportedOperationException;

    /**
     * Exports XML details of all documents created or modified since a
     * specific date, contained within a library to an output writer. 
     * 
     * @param workspace The workspace within which the library exists.
     * @param libraryName The name of the library from which to export.
     * @param modifiedSince The date modified since.
     * @param out The output stream to export to.
     * @param locale The locale of the library.
     * @return LibraryTaskResult containing the status of the library task.
     * @throws OperationFailedException Where an error prevents completion of the operation
     * @throws UnsupportedOperationException
     */
    public abstract LibraryTaskResult outputDocumentListModifiedSinceToStream( Workspace workspace, 
										  String libraryName, 
										  Date modifiedSince, 
										  DocumentListWriter out, 
										  Locale locale )
    throws OperationFailedException, UnsupportedOperationException;

    /**
    	 * Exports XML details of all documents created or modified between two
     * dates, contained within a library to an output writer. 
     * 
     * 
     * @param workspace The workspace within which the library exists.
     * @param libraryName The name of the library from which to export.
     * @param modifiedAfter The date modified after.
     * @param modifiedBefore The date modified before.
     * @param out The output stream to export to.
     * @param locale The locale of the library.
     * @return LibraryTaskResult containing the status of the library task.
     * @throws OperationFailedException Where an error prevents completion of the operation
     * @throws UnsupportedOperationException
     */
    public abstract LibraryTaskResult outputDocumentListModifiedBetweenToStream( Workspace workspace, 
										  String libraryName, 
										  Date modifiedAfter,
										  Date modifiedBefore,
										  DocumentListWriter out, 
										  Locale locale )
    throws OperationFailedException, UnsupportedOperationException;
}
