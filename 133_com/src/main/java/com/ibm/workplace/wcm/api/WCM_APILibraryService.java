package com.ibm.workplace.wcm.api;

import com.aptrix.identity.Identity;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.LibraryCreationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.library.InvalidLibraryNameException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryOperationFailException;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.PACUtils;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.services.repository.serialization.SerializationException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.presence.connect.wmmcomms.PrincipalInformation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;

/**
 * Static helpers behind the public library API. Each one wraps a library service call between
 * WCM_Utils.doJCRLogin and doJCRLogout on the same WCM_Workspace. The logout sits in a finally
 * block, so it runs whether the call returns or throws.
 */
@SuppressWarnings("unchecked")
class WCM_APILibraryService {
	
	/** logger for this class **/
	private static Logger s_log = WCMLogger.getLogger(WCM_APILibraryService.class);	
	
	/** Prefix for library name during import. This indicates that the library was imported from a file **/
	protected static final String IMPORT_LIBRARY_PREFIX = "Library Imported - ";
	/** Prefix for a library name during creation. This indicates that the library was created, and not imported or copied. **/
	protected static final String CREATE_LIBRARY_PREFIX = "Library Created - ";
	/** Suffix for a library name during copy. This indicates that the library is a copy of another **/
	protected static final String COPY_LIBRARY_SUFFIX = " Copy - ";	
	
	/** Flag for whether the library custom action support is enabled **/
	private static boolean s_enableCustomActionSupport = ServiceManager.getWorkflowService().isCustomActionSupportEnabled();
	
	
	/**
	 * Get a specific library for a given identity.
	 * @param p_identity	The identity of the library to retrieve.
	 * @param p_workspace	The workspace instance to use
	 * @param isDraft	Whether to look the library up in the draft workspace
	 * @return	A new library object representing the specified library.
	 */
	static LocalizedLibrary getLocalizedLibraryForID(Identity p_identity, WCM_Workspace p_workspace, boolean isDraft) {
		LocalizedLibrary library;
		try {
			WCM_Utils.doJCRLogin(p_workspace);
			javax.jcr.Workspace workspace = null;
			// The draft branch looks the library up in the draft workspace that the content
			// service names for this identity. Otherwise the current workspace is used.
			if (isDraft) {
				// in the JCR wrapper we use the current workspace name for the authoring workspace name but we need to 
				// use the draft workspace to get the library 
				String workspaceName = ServiceManager.getContentService().getDraftWorkspaceName(p_identity);
		        workspace = WorkspaceManager.getWorkspace( workspaceName );
			} else {
				workspace = WorkspaceManager.getWorkspace();				
			}
			library = ServiceManager.getLibraryService().getLocalizedLibraryForID(workspace, p_identity);
		}
		finally {
			WCM_Utils.doJCRLogout(p_workspace);
		}
		return library;
	}
	
	/**
	 * Get the library 
	 * @param p_library	The localized library for which to get the library
	 * @param p_workspace	The workspace instance to use
	 * @return	A new library object representing the specified library.
	 */
	static Library getLibrary(LocalizedLibrary p_library, WCM_Workspace p_workspace) {
		Library library;
		try {
			WCM_Utils.doJCRLogin(p_workspace);
			library = ServiceManager.getLibraryService().getLibrary(p_library);
		}
		finally {
			WCM_Utils.doJCRLogout(p_workspace);
		}
		return library;
	}	
	
	
	/**
	 * Get the library that is currently associated with the default (session) locale
	 * @param p_workspace	The workspace to use
	 * @return	The library, localized for the session locale
	 */
	static LocalizedLibrary getSelectedLocalizedLibrary(WCM_Workspace p_workspace) {
		LocalizedLibrary library;
		try {
			WCM_Utils.doJCRLogin(p_workspace);
			library = ServiceManager.getLibraryService().getSelectedLocalizedLibrary();
		}
		finally {
			WCM_Utils.doJCRLogout(p_workspace);
		}
		return library;		
	}
	
	
	
	/**
	 * Get the library that corresponds to the specific name, localized for the current locale.
	 * The library returned will be specific to the workspace passed in.
	 * @param p_libraryName	The name of the library to retrieve.
	 * @param p_workspace	The workspace to use
	 * @return	The localized library
	 */
    static LocalizedLibrary getLocalizedLibrary(String p_libraryName, WCM_Workspace p_workspace) {
		LocalizedLibrary library;
		try {
			WCM_Utils.doJCRLogin(p_workspace);
			// The lookup runs against WorkspaceManager.getWorkspace(), so the login on the
			// previous line must come first.
			library = ServiceManager.getLibraryService().getLocalizedLibrary( WorkspaceManager.getWorkspace(), p_libraryName );			
		}
		finally {
            WCM_Utils.doJCRLogout(p_workspace);		
		}
		return library;
    }    
    
    /**
     * Get the current default configured library.
     * @param p_workspace	The workspace to use
     * @return	The default configured library.
     */
	static Library getDefaultConfiguredLibrary(WCM_Workspace p_workspace) {
		Library library;
		try {
			WCM_Utils.doJCRLogin(p_workspace);
	        // The workspace is taken after login, for the same reason as in getLocalizedLibrary.
	        javax.jcr.Workspace workspace = WorkspaceManager.getWorkspace();
			library = ServiceManager.getLibraryService().getDefaultConfiguredLibrary(workspace);			
		}
		finally {
            WCM_Utils.doJCRLogout(p_workspace);		
		}
		return library;
    }    
    
    /**
     * Sets the library specified as the current library for the default (session) locale
     * @param p_library
     * @param p_workspace
     */
	static void setSelectedLocalizedLibrary(LocalizedLibrary p_library, WCM_Workspace p_workspace) {
		try {
			WCM_Utils.doJCRLogin(p_workspace);
			ServiceManager.getLibraryService().setSelectedLocalizedLibrary(p_library);
		}
		finally {
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}    
	
	
    /**
     * Get the list of all libraries that are stored under the system libraries folder.
     * This list will not include copies or workspace libraries.
     * @param p_workspace
     * @return The list of system libraries, of type Library
     * @throws RepositoryException
     */
	static List getAllLibraries(WCM_Workspace p_workspace) throws RepositoryException {
		List list;
		try {
			WCM_Utils.doJCRLogin(p_workspace);
			list = ServiceManager.getLibraryService().getSystemLibraryList();
		}
		finally {
            WCM_Utils.doJCRLogout(p_workspace);	
		}
		return list;
	}
	
	/**
	 * Looks up the name in the current workspace first. If that finds nothing, it scans the system
	 * library list without regard to case and takes the first match. It returns null when neither
	 * lookup finds the library. A RepositoryException is logged at WARNING and not rethrown, so
	 * the caller also gets null, or whatever the first lookup returned.
	 */
	static Library getLibrary(String p_libraryName, WCM_Workspace p_workspace) {
		Library library = null;
		try {
			WCM_Utils.doJCRLogin(p_workspace);
			javax.jcr.Workspace workspace = WorkspaceManager.getWorkspace();
			library = ServiceManager.getLibraryService().getLibrary( workspace, p_libraryName );
			if( library == null ) {
			    // Try loading all the system libraries to find one with this name
			    List systemLibraries = ServiceManager.getLibraryService().getSystemLibraryList();
			    for (int i = 0; i < systemLibraries.size(); i++) {
			        Library currentLibrary = (Library)systemLibraries.get(i);
			        // Matching ignores case, so a request for "web content" finds a system library
			        // named "Web Content".
			        if( currentLibrary.getName().toLowerCase().equals(p_libraryName.toLowerCase()) ) {
			            library = currentLibrary;
			            break;
			        }
			    }
			}
		}
		catch(RepositoryException re) {
            if( s_log.isLoggable(Level.WARNING) )
            s_log.log( Level.WARNING, re.getMessage(), re );		    
		}
		finally {
			WCM_Utils.doJCRLogout(p_workspace);
		}
		return library;		
	}
	
	
	/**
	 * Clears out the state in JCR, clearing the active versions.
	 * @param p_workspace The current workspace
     * @param p_draftWorkspaceName The draft workspace to clear out
	 */
	static void clearState(WCM_Workspace p_workspace, String p_draftWorkspaceName) {
        try {
            WCM_Utils.doJCRLogin(p_workspace);
            com.ibm.icm.jcr.Workspace workspace = (com.ibm.icm.jcr.Workspace)WorkspaceManager.getWorkspace();
            workspace.clearState();
            workspace = (com.ibm.icm.jcr.Workspace)WorkspaceManager.getSystemWorkspace();
            workspace.clearState();
            // A null draft name limits clearing to the current and system workspaces.
            if (p_draftWorkspaceName != null) {
	            workspace = (com.ibm.icm.jcr.Workspace)WorkspaceManager.getWorkspace(p_draftWorkspaceName);
	            workspace.clearState();
	            workspace = (com.ibm.icm.jcr.Workspace)WorkspaceManager.getSystemWorkspace(p_draftWorkspaceName);
	            workspace.clearState();                   	
            }
        }
        catch (RepositoryException re) {
        	if( s_log.isLoggable(Level.FINE) )
        	s_log.log( Level.FINE, "An error occurred clearing the state of the workspaces", re );
        }
        finally {
            WCM_Utils.doJCRLogout(p_workspace);		
        }
	}
	
	/**
	 * Clears only the current and system workspaces.
	 */
	static void clearState( WCM_Workspace p_workspace )  {
		clearState( p_workspace, null );
	}
	
	/**
	 * The library comes from the identity control of the wrapped item and is wrapped with the same
	 * workspace as the caller's.
	 */
	static DocumentLibrary getLibraryForControllable(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) {
		WCM_DocumentLibrary documentLibrary;
		try {
			WCM_Utils.doJCRLogin(workspace);
			LocalizedLibrary library = controllableWrapper.getIdentityControl().getLocalizedLibrary();
			documentLibrary = new WCM_DocumentLibrary(library, workspace);		
		}
		finally {
			WCM_Utils.doJCRLogout(workspace);
		}
		return documentLibrary;
	}	
	
	
	/**
	 * Creates a local copy of a new Document Library. This library will not be persisted
	 * to JCR, but rather created with no name and a locale ID that matches the next available
	 * upon save.
	 * 
	 * @param p_workspace			The workspace related to this document library
	 * @param p_baseLocale			The new Locale of the library.
	 * @return						The document library
	 * @throws 						UnsupportedOperationException if custom action support is not enabled in workflow..
	 */	
	@SuppressWarnings("unchecked")
	static DocumentLibrary createDocumentLibrary(WCM_Workspace p_workspace, Locale p_baseLocale) throws UnsupportedOperationException {
		
		// The flag is read once, when the class is loaded, from the workflow service. A later
		// change to custom action support has no effect here until the class is loaded again. The
		// same guard opens every method that creates, saves, deletes, copies, exports or imports a
		// library.
		if(!s_enableCustomActionSupport) {
			throw new UnsupportedOperationException();
		}
		
		// Create the library, but do not persist to JCR yet
		Library newLibrary = new Library("","");
		newLibrary.setBaseLocale(p_baseLocale);		
	    // The new library starts with an empty ACL map rather than none.
	    newLibrary.setACLs(new HashMap());
		DocumentLibrary documentLibrary = new WCM_DocumentLibrary(newLibrary, p_workspace);
		
		// A title needs to be provided. Use the default name, and append the date to it, based on the new library locale
		DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, p_baseLocale);
		// The title is the create prefix, the medium date in the new library's locale, and the
		// current milliseconds in parentheses, e.g. "Library Created - <medium
		// date>(1700000000000)". The millisecond suffix keeps titles made on the same day distinct
		// unless they are created in the same millisecond.
		String createLibraryTitle = new StringBuffer().append(CREATE_LIBRARY_PREFIX).append(df.format(new Date())).append("(").append(System.currentTimeMillis()).append(")").toString(); //$NON-NLS-1$	
		documentLibrary.setTitle( createLibraryTitle );

		return documentLibrary;
	}
	
	/**
	 * Creates or updates a new Document Library. The locale and current name of the library will be used. If no library 
	 * exists of that name with the specified locale, one will be created as a system library.
	 * 
	 * If successful, the WCM_DocumentLibrary will be set to the new system library object.
	 * 
	 * @param p_workspace			The workspace related to this document library
	 * @param p_documentLibrary		The document library to save.
	 * @throws LibraryCreationException if the library could not be created for some reason 
	 * @throws UnsupportedOperationException if custom action support is not enabled in workflow..
	 */	
	@SuppressWarnings("unchecked")
	static void saveDocumentLibrary(WCM_Workspace p_workspace, DocumentLibrary p_documentLibrary) throws LibraryCreationException, UnsupportedOperationException {
		
		if(!s_enableCustomActionSupport) {
			throw new UnsupportedOperationException();
		}
		
		try{
			WCM_Utils.doJCRLogin(p_workspace);
			
			PrincipalInformation accessor = p_workspace.getAPIAccessContext().getAccessor();
			LibraryService libraryService = ServiceManager.getLibraryService();			
			// A non-null id that is not blank means the library already exists, so putLibrary
			// updates it. A null, empty or whitespace-only id sends it to createLibrary instead.
			if( ((WCM_DocumentLibrary)p_documentLibrary).getLibrary().getId() != null && 
				!((WCM_DocumentLibrary)p_documentLibrary).getLibrary().getId().trim().equals( "" ) )  {
				libraryService.putLibrary( WorkspaceManager.getWorkspace(), accessor, ((WCM_DocumentLibrary)p_documentLibrary).getLibrary() );				
			}
			else {
				libraryService.createLibrary( WorkspaceManager.getWorkspace(), accessor, ((WCM_DocumentLibrary)p_documentLibrary).getLibrary() );
			}
		}
		catch(RepositoryException e) {
			// Repository failures and duplicate paths both surface as LibraryCreationException,
			// with the original exception kept as the cause.
			throw new LibraryCreationException( e.getMessage(), e );
		}
		catch(DuplicatePathException e) {
			throw new LibraryCreationException( e.getMessage(), e );
		}	
		finally {
			WCM_Utils.doJCRLogout(p_workspace);			
		}
	}
	
	/**
	 * Deletes a document library. This method will attempt to delete the library from the repository.
	 * If this operation fails, an Exception will be returned. If the library is currently being edited, 
	 * it cannot be deleted.
	 * 
	 * @param p_library				The libary to delete
	 * @param p_workspace				The workspace to use 
	 * @return						A LibraryTaskResult indicating the status of the operation.
	 * @throws OperationFailedException if the operation fails for any reason.
	 * @throws AuthorizationException if the operation fails because the principal does not have manager permission on the library
	 * @throws UnsupportedOperationException if custom action support is not enabled in workflow..
	 */	
	static LibraryTaskResult deleteLibrary(DocumentLibrary p_library, WCM_Workspace p_workspace) throws OperationFailedException, AuthorizationException, UnsupportedOperationException {
		
		if(!s_enableCustomActionSupport) {
			throw new UnsupportedOperationException();
		}
		
		LibraryTaskResult deletionResult = null;
		try{
			String libraryName = p_library.getName();
			// The name is read before login. Any failure here still reaches the finally block,
			// which runs the logout.
			WCM_Utils.doJCRLogin(p_workspace);
			// This nested call does its own login and logout on the same workspace. It returns
			// null for a missing library and also after a swallowed repository error, and both
			// cases become LIBRARY_NOT_FOUND here.
			Library libraryToDelete = getLibrary( libraryName, p_workspace );
			if( libraryToDelete == null ) {
				String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.library.library", "LIBRARY_NOT_FOUND_1", new Object[]{p_library.getName(), Locale.getDefault()});	//$NON-NLS-1$
				throw new OperationFailedException(message);
			}
			
			// The checks run in a fixed order: existence, then the deletion-prohibited flag, then
			// manager permission. The service delete is reached only when all three pass.
			if(libraryToDelete.isDeletionProhibited()) {
				String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.library.library", "LIBRARY_DISABLED_FOR_DELETION_1", new Object[]{p_library.getName(), Locale.getDefault()});	//$NON-NLS-1$
				throw new OperationFailedException(message);
			}
			
			// Check to see if the user has manager permission on the library id
	        javax.jcr.Workspace workspace = WorkspaceManager.getWorkspace();
			// Permission is checked against the library id using the ticket of the current JCR
			// workspace, not the name supplied by the caller.
			if( PACUtils.hasManagerPermission(workspace.getTicket(), libraryToDelete.getId()) == false ) {
				String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.library.library", "LIBRARY_DELETE_PERMISSION_LACKING_1", new Object[]{libraryName});	//$NON-NLS-1$
				throw new AuthorizationException(message);
			}
			// A false return from the service is reported as partial success rather than as an
			// exception.
			boolean isSuccessful = ServiceManager.getLibraryService().deleteLibrary(libraryToDelete);
			if( isSuccessful ) {
				deletionResult = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
			}
			else {
				deletionResult = new WCM_LibraryTaskResult(ResultTypes.OPERATION_PARTIAL_SUCCESS);
			}
		}
		catch (LockRetrievalException lre) {
			// A lock retrieval failure is returned as a result type, not thrown. Every other
			// exception propagates after logout.
			deletionResult = new WCM_LibraryTaskResult(ResultTypes.LIBRARYLOCK_RETRIEVAL_FAILURE);
		} finally {
			WCM_Utils.doJCRLogout(p_workspace);		
		}
		
		return deletionResult;
	}
	
	/**
	 * Copies the specified document library for the new locale.
	 * 
	 * @param p_workspace			The workspace to use
	 * @param p_documentLibrary		The library to copy
	 * @param p_newLibraryLocale	The locale for which to copy the library
	 * @return						A LibraryTaskResult containing the copied library
	 * @throws OperationFailedException if any underlying operation fails
	 * @throws LibraryCreationException if the new library could not be created for some reason
	 * @throws UnsupportedOperationException if custom action support is not enabled in workflow..
	 */
	static LibraryTaskResult copyLibrary(WCM_Workspace p_workspace, WCM_DocumentLibrary p_documentLibrary, Locale p_newLibraryLocale) throws OperationFailedException, LibraryCreationException, UnsupportedOperationException {
	
		if(!s_enableCustomActionSupport) {
			throw new UnsupportedOperationException();
		}
		
		DocumentLibrary newLibrary = null;
		WCM_LibraryTaskResult result = null;		
		
		// A title needs to be provided. Create the name of the copied library, based on the locale of the new library
		DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, p_newLibraryLocale);
		// The copy title is the source name, " Copy - ", the medium date in the target locale, and
		// the milliseconds in parentheses, e.g. "Source Copy - <medium date>(1700000000000)".
		String copiedLibraryTitle = new StringBuffer().append(p_documentLibrary.getName()).append(COPY_LIBRARY_SUFFIX).append(df.format(new Date())).append("(").append(System.currentTimeMillis()).append(")").toString();		//$NON-NLS-1$		
		
		try{
			WCM_Utils.doJCRLogin(p_workspace);
            javax.jcr.Workspace jcrWorkspace = WorkspaceManager.getWorkspaceWeak();
			Library sourceLibrary = ((WCM_DocumentLibrary)p_documentLibrary).getLibrary();
			Library copiedLibrary = ServiceManager.getLibraryService().copyLibrary( jcrWorkspace, sourceLibrary, copiedLibraryTitle, p_newLibraryLocale );
			newLibrary = new WCM_DocumentLibrary(copiedLibrary, p_workspace);
			result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
			result.setDocumentLibraries(newLibrary);
		}
		catch(RepositoryException re) {
            if( s_log.isLoggable(Level.WARNING) )
            s_log.log( Level.WARNING, re.getMessage(), re );			
			throw new OperationFailedException(re.getMessage(), re);
		}
		catch(LibraryOperationFailException e){
			// A LibraryOperationFailException is not rethrown. The result becomes partial success
			// and carries whatever libraries the exception returned.
			result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_PARTIAL_SUCCESS);
			result.setDocumentLibraries( e.getReturnedLibraries(), p_workspace );
		}
        catch (DuplicatePathException dpe) {
            if( s_log.isLoggable(Level.WARNING) )
            s_log.log(Level.WARNING, dpe.getMessage(), dpe);

            // Duplicate paths and invalid names both become LibraryCreationException, with the
            // original exception as the cause.
            throw new LibraryCreationException( dpe.getMessage(), dpe );
        } catch (InvalidLibraryNameException ilne) {
            if( s_log.isLoggable(Level.WARNING) )
            s_log.log( Level.WARNING, ilne.getMessage(), ilne );            
            throw new LibraryCreationException( ilne.getMessage(), ilne );
        }
		finally {
			WCM_Utils.doJCRLogout(p_workspace);			
		}		
		
		
		return result;
	}
	
	/**
	 * Copies the specified document libraries for the new locale.
	 * 
	 * @param p_workspace			The workspace to use
	 * @param p_documentLibraries		The libraries to copy
	 * @param p_newLibrariesLocale	The locale for which to copy the library
	 * @return						A LibraryTaskResult containing the copied library
	 * @throws OperationFailedException
	 * @throws UnsupportedOperationException if custom action support is not enabled in workflow..
	 */
	static LibraryTaskResult copyLibraries(WCM_Workspace p_workspace, WCM_DocumentLibrary[] p_documentLibraries, Locale p_newLibrariesLocale) throws OperationFailedException, UnsupportedOperationException {
	
		if(!s_enableCustomActionSupport) {
			throw new UnsupportedOperationException();
		}
		
		if( s_log.isLoggable(Level.FINEST) )
		s_log.entering( WCM_APILibraryService.class.toString(), "copyLibraries(WCM_Workspace, WCM_DocumentLibrary[], Locale) with locale "+p_newLibrariesLocale );
		
		WCM_LibraryTaskResult result = null;
		DocumentLibrary[] newLibraries = null;
		
		try {
			WCM_Utils.doJCRLogin(p_workspace);
            javax.jcr.Workspace jcrWorkspace = WorkspaceManager.getWorkspaceWeak();
			// One source library is taken per input wrapper, in the same order. An empty array is
			// passed to the service as is.
			Library[] sourceLibraries = new Library[p_documentLibraries.length];
			for(int i=0;i<sourceLibraries.length;i++){
				sourceLibraries[i] = ((WCM_DocumentLibrary)p_documentLibraries[i]).getLibrary();
			}
			List libraryList = ServiceManager.getLibraryService().copyLibraries( jcrWorkspace, sourceLibraries, p_newLibrariesLocale );
			Iterator libraryIterator = libraryList.iterator();
			int index = 0;
			// The output array is sized from the list the service returned, not from the input.
			// The two lengths need not match.
			newLibraries = new DocumentLibrary[libraryList.size()];
			while(libraryIterator.hasNext()){
				Library library = (Library)libraryIterator.next();
				newLibraries[index] = new WCM_DocumentLibrary(library, p_workspace);
				index++;
			}
			result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
			result.setDocumentLibraries(newLibraries);
		}
		catch(RepositoryException re) {
	        if( s_log.isLoggable(Level.WARNING) )
	        s_log.log( Level.WARNING, re.getMessage(), re );			
	        throw new OperationFailedException(re.getMessage(), re);
		}
		catch(LibraryOperationFailException e){
			// Partial failure is reported through the result, as in copyLibrary. Only repository
			// errors are thrown.
			result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_PARTIAL_SUCCESS);
			result.setDocumentLibraries(e.getReturnedLibraries(), p_workspace);
		}
		finally {
			WCM_Utils.doJCRLogout(p_workspace);			
		}
		
		if( s_log.isLoggable(Level.FINEST) )
		s_log.exiting( WCM_APILibraryService.class.toString(), "copyLibraries(WCM_Workspace, WCM_DocumentLibrary[], Locale)" );		
		return result;
	}
	
	/**
	 * Exports a document library to an output stream. The library will be exported as xml, and compressed in 
	 * a .zip file. It is the responsibility of the caller to close the stream.
	 * 
	 * @param p_workspace			The workspace to use
	 * @param p_documentLibrary		The library to export
	 * @param p_outputStream		The stream to export to
	 * @return						The result of the operation
	 * @throws OperationFailedException if the export does not succeed
	 * @throws UnsupportedOperationException if custom action support is not enabled in workflow..
	 */
	static LibraryTaskResult exportLibraryToStream(WCM_Workspace p_workspace, WCM_DocumentLibrary p_documentLibrary, OutputStream p_outputStream) throws OperationFailedException, UnsupportedOperationException {
	
		if(!s_enableCustomActionSupport) {
			throw new UnsupportedOperationException();
		}
		
		try{
			WCM_Utils.doJCRLogin(p_workspace);
			javax.jcr.Workspace jcrWorkspace = WorkspaceManager.getWorkspace();
			Library sourceLibrary = ((WCM_DocumentLibrary)p_documentLibrary).getLibrary();
			ServiceManager.getLibraryService().exportLibraryToStream( jcrWorkspace, sourceLibrary, p_outputStream );
		}
		catch(SerializationException se){
			throw new OperationFailedException(se.getMessage(), se);
		}
		finally {
			WCM_Utils.doJCRLogout(p_workspace);						
		}
			
		
		// This line is reached only if the export did not throw. The output stream is left open
		// for the caller to close.
		WCM_LibraryTaskResult result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
		return result;
	}
	

	/**
	 * Imports a library from an input stream. The stream must be a .zip file, and must contain exactly 1 xml. If the stream
	 * is not in this format, the import will fail.
	 * 
	 * @param p_workspace			The workspace to use
	 * @param p_inputStream			The input stream to import
	 * @param p_newLibraryLocale	The locale of the new library. This will be the locale specified if the incoming library is locale-aware, but a new locale otherwise.
	 * @return						A reference to the imported library, localized for the specified locale
	 * @throws OperationFailedException if a non-library related problem occurs, i.e. th einput stream does not exist, i.e.
	 * @throws LibraryCreationException if the stream could be read, but the import operation failed, such as if the root library XML collides with system-managed IDs
	 * @throws UnsupportedOperationException if custom action support is not enabled in workflow..
	 */
	@SuppressWarnings("unchecked")
	static LibraryTaskResult importLibraryFromStream(WCM_Workspace p_workspace, InputStream p_inputStream, Locale p_newLibraryLocale) throws OperationFailedException, LibraryCreationException, UnsupportedOperationException {
	
		if(!s_enableCustomActionSupport) {
			throw new UnsupportedOperationException();
		}
		
		WCM_LibraryTaskResult result = null;
		DocumentLibrary newDocumentLibrary = null;
		
		// A title needs to be provided. Use the default name, and append the date to it, based on the new library locale
		DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, p_newLibraryLocale);
		// The import title follows the create pattern, e.g. "Library Imported - <medium
		// date>(1700000000000)". The date is formatted in the requested locale.
		String importLibraryTitle = new StringBuffer().append(IMPORT_LIBRARY_PREFIX).append(df.format(new Date())).append("(").append(System.currentTimeMillis()).append(")").toString();		
		
		try{
			WCM_Utils.doJCRLogin(p_workspace);
			javax.jcr.Workspace jcrWorkspace = WorkspaceManager.getWorkspace();
			Library newLibrary = ServiceManager.getLibraryService().importLibraryFromStream( jcrWorkspace, p_inputStream, importLibraryTitle, p_newLibraryLocale );
			newDocumentLibrary = new WCM_DocumentLibrary( newLibrary, p_workspace );
			result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
			result.setDocumentLibraries(newDocumentLibrary);			
		}
		catch(RepositoryException re) {
            if( s_log.isLoggable(Level.WARNING) )
            s_log.log( Level.WARNING, re.getMessage(), re );			
			throw new OperationFailedException(re.getMessage(), re);
		}
		catch(LibraryOperationFailException lofe){
			if( s_log.isLoggable(Level.FINE) )
			s_log.log( Level.FINE, "Library Operation Failed Exception occurred. Setting LibraryTaskResult result type to partial success." );
			// Partial import is reported through the result, together with the libraries the
			// exception returned.
			result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_PARTIAL_SUCCESS);
			result.setDocumentLibraries( lofe.getReturnedLibraries(), p_workspace );
		} 
       catch (DuplicatePathException dpe) {
            if( s_log.isLoggable(Level.WARNING) )
            s_log.log(Level.WARNING, dpe.getMessage(), dpe);

            // During import a duplicate path is thrown as OperationFailedException. An invalid
            // name below is thrown as LibraryCreationException.
            throw new OperationFailedException(dpe.getMessage(), dpe);
        } catch (InvalidLibraryNameException ilne) {
            if( s_log.isLoggable(Level.WARNING) )
            	s_log.log( Level.WARNING, ilne.getMessage(), ilne );            
            throw new LibraryCreationException( ilne.getMessage() );
        }
		finally {
			WCM_Utils.doJCRLogout(p_workspace);						
		}
			
		
		return result;
	}	

	/**
	 * Checks if a given library name is available.
	 * 
	 * @param p_workspace			The workspace to use
	 * @param p_libraryName			The name of the library used for the check.
	 * @return						Boolean indicating if the name is available.
	 */
	static boolean libraryExists(WCM_Workspace p_workspace, String p_libraryName) {
		try{
			WCM_Utils.doJCRLogin(p_workspace);			
			// The value is returned from inside the try block. The finally block still logs out
			// before the method exits.
			return ServiceManager.getLibraryService().libraryExists(p_libraryName);
		}
		finally{
			WCM_Utils.doJCRLogout(p_workspace);						
		}
	}
	
	
	
	/**
	 * Write a list of all the documents in the library to a supplied stream.
	 * Each line of the output contains the full path to the document, and the LIR identifier separated
	 * by a carriage return, i.e. /content/default/mydoc LIR_determinedidentifier\r\n
	 * 
	 * The list of documents will not be localized for the locale specified in the p_libraryName
	 * parameter, but will instead be localized according to the locale specified in the p_locale
	 * parameter. Specifying null for the p_locale parameter will cause the list to be returned in the
	 * default locale for the session.
	 * 
	 * @param p_workspace		The workspace used
	 * @param p_libraryName		The name of the library to be used
	 * @param out				The stream to write to
	 * @param p_locale			The locale to use.
	 * @return					The library that was queried for
	 * @throws OperationFailedException
	 */
	static LibraryTaskResult outputDocumentListToStream(WCM_Workspace p_workspace, String p_libraryName, WCM_DocumentListWriter out, Locale p_locale) throws OperationFailedException, UnsupportedOperationException {
		// Arguments are validated before login, so bad input throws IllegalArgumentException
		// without touching the repository. An empty name is rejected, but a whitespace-only name
		// passes.
		if (p_workspace == null)
			throw new IllegalArgumentException("Workspace must not be null.");
		if ((p_libraryName == null) || (p_libraryName.length() == 0)) {
			throw new IllegalArgumentException("Library name must not be empty.");
		}		
		
		if(out == null) {
			throw new IllegalArgumentException("Stream must not be null.");
		}
		
		Locale lang = p_locale;
		if(lang == null) {
			lang = Locale.getDefault();
		}
		
		try{
			WCM_Utils.doJCRLogin(p_workspace);
			javax.jcr.Workspace jcrWorkspace = WorkspaceManager.getWorkspace();
			// This helper does its own login and logout on the same workspace, nested inside the
			// outer ones.
			LocalizedLibrary library = getLocalizedLibrary( p_libraryName, p_workspace );
			ServiceManager.getLibraryService().outputDocumentListToStream( jcrWorkspace, library, out, p_locale );
			WCM_LibraryTaskResult result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
			result.setDocumentLibraries(new WCM_DocumentLibrary(library, p_workspace));
			
			return result;
		}
		catch(IOException e){
			// Only an IOException is wrapped as OperationFailedException. Other exceptions
			// propagate after logout.
			throw new OperationFailedException(e.getMessage(), e);
		}
		finally {
			WCM_Utils.doJCRLogout(p_workspace);						
		}
	}
	
	
	/**
	 * Write a list of all the documents in the library modified since the specified date, to a supplied stream.
	 * Each line of the output contains the full path to the document, and the LIR identifier separated
	 * by a carriage return, i.e. /content/default/mydoc LIR_determinedidentifier\r\n.
	 * 
	 * If the Draft version of the component was saved after the specified date, it will be returned.
	 * 
	 * The list of documents will not be localized for the locale specified in the p_libraryName
	 * parameter, but will instead be localized according to the locale specified in the p_locale
	 * parameter. Specifying null for the p_locale parameter will cause the list to be returned in the
	 * default locale for the session.
	 * 
	 * @param p_workspace		The workspace used
	 * @param p_libraryName		The name of the library to be used
	 * @param p_modifiedDate		The date that all results must have been modified after.
	 * @param out				The stream to write to
	 * @param p_locale			The locale to use.
	 * @return					The library that was queried for
	 * @throws OperationFailedException
	 * @throws IllegalArgumentException	if either the p_workspace parameter or the library name parameter was null or blank
	 */
	static LibraryTaskResult outputDocumentListModifiedSinceToStream(WCM_Workspace p_workspace, String p_libraryName, Date p_modifiedDate, WCM_DocumentListWriter out, Locale p_locale) throws OperationFailedException, UnsupportedOperationException {
		// Each argument is checked in turn before login. The first null or empty value throws
		// IllegalArgumentException.
		if (p_workspace == null)
			throw new IllegalArgumentException("Workspace must not be null.");
		if ((p_libraryName == null) || (p_libraryName.length() == 0)) {
			throw new IllegalArgumentException("Library name must not be empty.");
		}		
		
		if(p_modifiedDate == null){
			throw new IllegalArgumentException("ModifiedDate must not be null.");
		}		
		
		if(out == null) {
			throw new IllegalArgumentException("Stream must not be null.");
		}
		
		Locale lang = p_locale;
		if(lang == null) {
			lang = Locale.getDefault();
		}
		
		try{
			WCM_Utils.doJCRLogin(p_workspace);
			javax.jcr.Workspace jcrWorkspace = WorkspaceManager.getWorkspace();
			LocalizedLibrary library = getLocalizedLibrary( p_libraryName, p_workspace );
			ServiceManager.getLibraryService().outputDocumentListModifiedSinceToStream( jcrWorkspace, library, p_modifiedDate, out, p_locale );
			WCM_LibraryTaskResult result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
			result.setDocumentLibraries(new WCM_DocumentLibrary(library, p_workspace));
			return result;
		}
		catch(IOException e){
			throw new OperationFailedException(e.getMessage(), e);
		}
		finally {
			WCM_Utils.doJCRLogout(p_workspace);						
		}
	}
	
	/**
	 * Write a list of all the documents in the library modified between the specified dates, to a supplied stream.
	 * Each line of the output contains the full path to the document, and the LIR identifier separated
	 * by a carriage return, i.e. /content/default/mydoc LIR_determinedidentifier\r\n.
	 * 
	 * Anything that happened over the date and time window, inclusive of both dates, will be returned.
	 * 
	 * The list of documents will not be localized for the locale specified in the p_libraryName
	 * parameter, but will instead be localized according to the locale specified in the p_locale
	 * parameter. Specifying null for the p_locale parameter will cause the list to be returned in the
	 * default locale for the session.
	 * 
	 * @param p_workspace		The workspace used
	 * @param p_libraryName		The name of the library to be used
	 * @param p_startDate		The date that all results must have been modified after, inclusive.
	 * @param p_endDate			The date that all results must have been modified before, inclusive.
	 * @param out				The stream to write to
	 * @param p_locale			The locale to use.
	 * @return					The library that was queried for
	 * @throws OperationFailedException
	 * @throws IllegalArgumentException	if either the p_workspace parameter or the library name parameter was null or blank, 
	 * or if p_startDate or p_endDate is null.
	 */
	static LibraryTaskResult outputDocumentListModifiedBetweenToStream(WCM_Workspace p_workspace, String p_libraryName, Date p_startDate, Date p_endDate, WCM_DocumentListWriter out, Locale p_locale) throws OperationFailedException, UnsupportedOperationException {
		// Both dates must be non-null. The order of the two dates is not checked here, and the
		// window is passed to the service as given.
		if (p_workspace == null)
			throw new IllegalArgumentException("Workspace must not be null.");
		if ((p_libraryName == null) || (p_libraryName.length() == 0)) {
			throw new IllegalArgumentException("Library name must not be empty.");
		}		
		
		if(p_startDate == null){
			throw new IllegalArgumentException("startDate must not be null.");
		}
		if (p_endDate == null){
			throw new IllegalArgumentException("endDate must not be null.");
		}				
		
		if(out == null) {
			throw new IllegalArgumentException("Stream must not be null.");
		}
		
		Locale lang = p_locale;
		if(lang == null) {
			lang = Locale.getDefault();
		}
		
		try{
			WCM_Utils.doJCRLogin(p_workspace);
			javax.jcr.Workspace jcrWorkspace = WorkspaceManager.getWorkspace();
			LocalizedLibrary library = getLocalizedLibrary( p_libraryName, p_workspace );
			ServiceManager.getLibraryService().outputDocumentListModifiedBetweenToStream( jcrWorkspace, library, p_startDate, p_endDate, out, p_locale );
			WCM_LibraryTaskResult result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
			result.setDocumentLibraries(new WCM_DocumentLibrary(library, p_workspace));
			return result;
		}
		catch(IOException e){
			throw new OperationFailedException(e.getMessage(), e);
		}
		finally {
			WCM_Utils.doJCRLogout(p_workspace);						
		}
	}
}
