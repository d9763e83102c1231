package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.LibraryCreationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;

import javax.naming.CompositeName;

/**
 * This class implements the WebContentLibraryService.
 *
 */
public class WebContentLibraryServiceImpl extends WebContentLibraryService
{
    /**
     * Initializes the service by registering it in the JNDI context.
     * @param properties J2EE Properties to initialize from
     * @throws Exception thrown if service fails to init correctly
     */
    public void init( Properties properties )
             throws Exception
    {
        // This name must match the one unbound in destroy and the one documented on
        // WebContentLibraryService, or lookups and unbinding miss this object.
        RootPortalJNDIContext.bindObject( new CompositeName( "portal:service/wcm/WebContentLibraryService"
                 ), this );
    }

    /**
     * Destroys the service by unregistering it from the JNDI context.
     * @throws Exception thrown if service fails to destroy correctly
     */
    public void destroy()
             throws Exception
    {
        // Same name as bound in init.
        RootPortalJNDIContext.unbindObject( "portal:service/wcm/WebContentLibraryService" );
    }

    /**
     * Creates a new document library.<p>
     * 
     * The new library will contain documents in the same basic locale
     * as the locale of the workspace passed in, or in the default site locale
     * if the workspace locale is null.
     * 
     * @param p_workspace The workspace in which the document will be created.
     * @param p_baseLocale The Document libraries base locale.
     * @return The newly created DocumentLibrary.
     * @throws UnsupportedOperationException
     */
    public DocumentLibrary createLibrary( Workspace p_workspace,
             Locale p_baseLocale ) throws UnsupportedOperationException
    {
        // Every method here casts the workspace to WCM_Workspace; a workspace from another
        // implementation causes ClassCastException before any library work starts.
        return WCM_APILibraryService.createDocumentLibrary( (WCM_Workspace)p_workspace, p_baseLocale );
    }

    /**
     * Saves a modified or new document library.
     * 
     * @param p_workspace The workspace in which the changes will be saved.
     * @param p_documentLibrary The document library to save.
     * @throws LibraryCreationException Where the library does not exist and cannot be created
     * @throws UnsupportedOperationException
     */
    public void saveLibrary( Workspace p_workspace,
             DocumentLibrary p_documentLibrary )
             throws LibraryCreationException, UnsupportedOperationException
    {
        // The library is passed uncast here and in deleteLibrary, while copy and export cast it to
        // WCM_DocumentLibrary.
        WCM_APILibraryService.saveDocumentLibrary( (WCM_Workspace)p_workspace, p_documentLibrary );
    }

    /**
     * Deletes a document library.<p>
     * 
     * Returns a LibraryTaskResult object which contains a message to be displayed 
     * to the end user on how the task progressed.
     * 
     * @param p_workspace The workspace in which the document will be deleted.
     * @param p_documentLibrary The document library to delete.
     * @return LibraryTaskResult containing the status of the library task.
     * @throws OperationFailedException Where an error prevents completion of the operation.
     * @throws AuthorizationException Where the required permission to complete the operation are not held.
     * @throws UnsupportedOperationException 
     */
    public LibraryTaskResult deleteLibrary( Workspace p_workspace,
             DocumentLibrary p_documentLibrary )
             throws OperationFailedException, AuthorizationException, UnsupportedOperationException
    {
        // Arguments go library first, then workspace, the reverse of the other
        // WCM_APILibraryService calls in this class.
        return WCM_APILibraryService.deleteLibrary( p_documentLibrary, 
                                                        (WCM_Workspace)p_workspace );
    }

    /**
     * Copies a document library. <p>
     * 
     * Returns a LibraryTaskResult object which contains a message to be displayed 
     * to the end user on how the task progressed.
     * 
     * @param p_workspace The workspace in which the document exists.
     * @param p_documentLibrary The document library to clone.
     * @param p_newLibraryLocale The locale for the new document library.
     * @return LibraryTaskResult containing the status of the library task.
     * @throws OperationFailedException Where an error prevents completion of the operation.
     * @throws LibraryCreationException Where the new library cannot be created.
     * @throws UnsupportedOperationException 
     */
    public LibraryTaskResult copyLibrary( Workspace p_workspace,
             DocumentLibrary p_documentLibrary, Locale p_newLibraryLocale )
             throws OperationFailedException, LibraryCreationException,
            UnsupportedOperationException
    {
        // Both casts happen before delegation, so a library of another type fails with
        // ClassCastException and nothing is copied.
        return WCM_APILibraryService.copyLibrary( (WCM_Workspace)p_workspace, 
                                                     (WCM_DocumentLibrary)p_documentLibrary,
                                                     p_newLibraryLocale );
    }

    /**
     * Copies a list of document libraries without specifying a locale for the new libraries.<p>
     * 
     * As this method provides best effort processing and will copy any library successfully
     * found it allows the client to copy multiple libraries at once.
     * 
     * @param p_workspace The workspace in which the document will be copied.
     * @param p_documentLibraries The document libraries to copy.
     * @return The result of the library copy task containing a message to the user.
     * @throws OperationFailedException Where an error prevents completion of the operation
     * @throws UnsupportedOperationException
     */
    public LibraryTaskResult copyLibraries( Workspace p_workspace,
             DocumentLibrary[] p_documentLibraries )
             throws OperationFailedException, UnsupportedOperationException
    {
        // Passes a null locale; how the new libraries' locale is chosen is then left to
        // WCM_APILibraryService.
        return this.copyLibraries( p_workspace, p_documentLibraries, null );
    }

    /**
    * Copies a list of document libraries.<p>
    * 
    * This method provides best effort processing and will copy any library successfully
    * found it allows the client to copy multiple libraries at once.
    * 
    * @param p_workspace The workspace in which the document will be copied.
    * @param p_documentLibraries The document libraries to copy.
    * @param p_newLibrariesLocale The locale for all the new libraries.
    * @return The result of the library copy task containing a message to the user.
    * @throws OperationFailedException Where an error prevents completion of the operation
    * @throws UnsupportedOperationException
    */
    public LibraryTaskResult copyLibraries( Workspace p_workspace,
             DocumentLibrary[] p_documentLibraries, Locale p_newLibrariesLocale )
             throws OperationFailedException, UnsupportedOperationException
    {
        // A DocumentLibrary[] cannot be cast to WCM_DocumentLibrary[] as a whole, because the cast
        // checks the array's runtime type, so the elements are copied into a new array. A null
        // array throws NullPointerException here; an empty one yields an empty array.
        WCM_DocumentLibrary[] wcmDocLibs = new WCM_DocumentLibrary[p_documentLibraries.length];
        for ( int i = 0; i < p_documentLibraries.length; i++)
        {
            // Each element is cast individually; the first element of another type throws
            // ClassCastException before any copy starts, so the best-effort processing never
            // covers it. A null element passes the cast and stays null.
            wcmDocLibs[i] = (WCM_DocumentLibrary)p_documentLibraries[i];
            
        }
        return WCM_APILibraryService.copyLibraries( (WCM_Workspace)p_workspace, 
                                                     wcmDocLibs,
                                                     p_newLibrariesLocale );
    }

    /**
     * Exports a document library, in XML format, to an output stream.<p>
     * 
     * Returns a LibraryTaskResult object which contains a message to be displayed 
     * to the end user on how the task progressed.
     * 
     * @param p_workspace The workspace in which the document will be exported.
     * @param p_documentLibrary The document library to export.
     * @param p_outputStream The output stream to export to.
     * @return LibraryTaskResult containing the status of the library task.
     * @throws OperationFailedException Where an error prevents completion of the operation
     * @throws UnsupportedOperationException
     */
    public LibraryTaskResult exportLibraryToStream( Workspace p_workspace,
             DocumentLibrary p_documentLibrary, OutputStream p_outputStream )
             throws OperationFailedException, UnsupportedOperationException
    {
        // The output stream is neither wrapped nor closed here; closing it is left to the caller
        // or the service.
        return WCM_APILibraryService.exportLibraryToStream( 
                (WCM_Workspace)p_workspace, 
                (WCM_DocumentLibrary)p_documentLibrary, 
                p_outputStream );
    }

    /**
     * Imports a document library, in XML format, from an input stream.<p>
     * 
     * Returns a LibraryTaskResult object which contains a message to be displayed 
     * to the end user on how the task progressed.
     * 
     * @param p_workspace The workspace in which the document will be imported.
     * @param p_inputStream The inputstream supplying the document.
     * @param p_newLibraryLocale The locale for the new document library.
     * @return LibraryTaskResult containing the status of the library task.
     * @throws OperationFailedException Where an error prevents completion of the operation
     * @throws LibraryCreationException Where the new library cannot be created.
     * @throws UnsupportedOperationException
     */
    public LibraryTaskResult importLibraryFromStream( Workspace p_workspace,
             InputStream p_inputStream, Locale p_newLibraryLocale )
             throws OperationFailedException, LibraryCreationException,
            UnsupportedOperationException
    {
        // As with export, the input stream is handed over unchanged and not closed here.
        return WCM_APILibraryService.importLibraryFromStream( 
                    (WCM_Workspace)p_workspace,
                    p_inputStream,
                    p_newLibraryLocale );
    }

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
    public LibraryTaskResult outputDocumentListToStream( Workspace workspace,
             String libraryName, DocumentListWriter out, Locale locale )
             throws OperationFailedException, UnsupportedOperationException
    {
        // The caller's writer is wrapped in a new WCM_DocumentListWriter on every call; the
        // service only sees the wrapper.
        return WCM_APILibraryService.outputDocumentListToStream( 
                (WCM_Workspace)workspace, 
                libraryName,
                new WCM_DocumentListWriter( out ),
                locale );
    }

    /**
     * Exports XML details of all documents created or modified since a
     * specific date, contained within a library to an output writer. 
     * 
     * @param workspace The workspace within which the library exists.
     * @param libraryName The name of the library from which to export.
     * @param modifiedDate The date modified since.
     * @param out The output stream to export to.
     * @param locale The locale of the library.
     * @return LibraryTaskResult containing the status of the library task.
     * @throws OperationFailedException Where an error prevents completion of the operation
     * @throws UnsupportedOperationException
     */
    public LibraryTaskResult outputDocumentListModifiedSinceToStream(
             Workspace workspace, String libraryName, Date modifiedDate,
             DocumentListWriter out, Locale locale )
             throws OperationFailedException, UnsupportedOperationException
    {
        // modifiedDate is passed unchanged as the modified-since bound, including when it is null.
        return WCM_APILibraryService.outputDocumentListModifiedSinceToStream( 
                (WCM_Workspace)workspace, 
                libraryName,
                modifiedDate,
                new WCM_DocumentListWriter( out ),
                locale );
    }

    /**
    	 * Exports XML details of all documents created or modified between two
     * dates, contained within a library to an output writer. 
     * 
     * 
     * @param workspace The workspace within which the library exists.
     * @param libraryName The name of the library from which to export.
     * @param startDate The date modified after.
     * @param endDate The date modified before.
     * @param out The output stream to export to.
     * @param locale The locale of the library.
     * @return LibraryTaskResult containing the status of the library task.
     * @throws OperationFailedException Where an error prevents completion of the operation
     * @throws UnsupportedOperationException
     */
    public LibraryTaskResult outputDocumentListModifiedBetweenToStream(
             Workspace workspace, String libraryName, Date startDate,
             Date endDate, DocumentListWriter out, Locale locale )
             throws OperationFailedException, UnsupportedOperationException
    {
        // startDate is the modified-after bound and endDate the modified-before bound; the
        // argument order must stay this way, since swapping them reverses the range.
        return WCM_APILibraryService.outputDocumentListModifiedBetweenToStream( 
                (WCM_Workspace)workspace, 
                libraryName,
                startDate,
                endDate,
                new WCM_DocumentListWriter( out ),
                locale );
    }

   
}
