package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.ibm.workplace.wcm.services.repository.PACUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.puma.User;
import com.presence.connect.user.AuthenticationCode;
import com.presence.connect.wmmcomms.PrincipalInformation;
import com.presence.connect.wmmcomms.UserManagementUtils;
import com.presence.connect.wmmcomms.exception.MemberNotFoundException;
import com.presence.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Ticket;
import javax.portlet.PortletRequest;
import javax.security.auth.Subject;
import javax.servlet.ServletRequest;

/**
 * Various helper methods shared across the API impl.
 */
class WCM_Utils {

	/** s_log - debug logger. */
	private static Logger s_log = WCMLogger.getLogger(WCM_Utils.class);

	/** Token standing for the rendering portlet prefix. */
	private static final String WCM_RENDERING_PREFIX_TOKEN = "[WCM_PREFIX]";

    /** All authenticated portal users group. */
    public static String ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME = UserManagementUtils.getAllAuthenticatedUsersGroup().getDisplayName();
    /**
     * These are read once when the class initialises. Later lookups compare display names against
     * these values.
     */
    public static String ALL_AUTHENTICATED_PORTAL_USERS_GROUP_DN = UserManagementUtils.getAllAuthenticatedUsersGroup().getDistinguishedName();
    public static String ALL_USERS_GROUP_NAME = UserManagementUtils.getAllUsersGroup().getDisplayName();
    public static String ALL_USERS_GROUP_DN = UserManagementUtils.getAllUsersGroup().getDistinguishedName();
    
    /**
     *  Utility to check that a DocumentID is of a particular DocumentType.
     */
    static void checkIdIsOfType(final DocumentId id, final DocumentType type) throws IllegalDocumentTypeException {
        
        if(!isIdOfType(id,type)) 
            throw new IllegalDocumentTypeException(
                    ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "INCORRECT_ID_TYPE_2", new Object[] { type, id.getType() }));
    }

    /**
     * Utility to check that a DocumentID is of any one of a number of
     * DocumentTypes.
     */
    static void checkIdIsOfTypes(final DocumentId id, final DocumentType[] types) throws IllegalDocumentTypeException {
        boolean foundType = false;
        StringBuffer typeNames = new StringBuffer();
        // The loop stops at the first matching type, so typeNames lists every type only when none
        // matched. That is the only case in which it is used. An empty types array always throws,
        // with an empty list in the message.
        for (int i = 0; !foundType && i < types.length; i++) {
            foundType = isIdOfType(id, types[i]);
            if (i != 0)
                typeNames.append(", ");
            typeNames.append(types[i]);
        }

        if (!foundType) {
            throw new IllegalDocumentTypeException(
                    ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "INCORRECT_ID_TYPES", new Object[] { typeNames.toString(), id.getType() }));
        }
    }

    /**
     *  Utility to test whether a DocumentID is infact of the required type.
     */
    static boolean isIdOfType(final DocumentId id, final DocumentType type) {

        // Null arguments are rejected here rather than failing later inside the comparison.
        CodeIntegrityUtils.checkNotNull("id", id);
        CodeIntegrityUtils.checkNotNull("type", type);

        return id.getType().equals(type);
    }

    /**
     * Create a new DocumentId from an IdentityReference with the
     * name resolved.
     */
    static DocumentId createObjectIdFromIdentityReference(final IdentityReference id, final int workflowStatus, final WCM_Workspace workspace) {

        return createObjectIdFromIdentityReference(id, WCM_APIContentService.getName(id, workspace), workflowStatus, workspace);
    }

    /**
     * Create a new list of DocumentIds from a searchresult.
     */
    static List createObjectIdsFromObjecSummary(final Iterator references, final WCM_Workspace p_workspace) {
        ObjectSummary objSum;
        List results = new ArrayList();
        for (Iterator itr = references; itr.hasNext();) {
            objSum = (ObjectSummary) itr.next();
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "creating createObjectIdsFromObjectSummary for " + objSum);
            results.add(createObjectIdFromObjectSummary(objSum, p_workspace));
        }
        return results;
    }

    /**
     * Create an authorised document id from an identity reference.
     */
    static DocumentId createAuthorisedObjectIdFromIdentityReference(IdentityReference p_idRef, WCM_Workspace p_workspace) throws RepositoryException {
        DocumentId newId = null;
        List idRefList = new ArrayList(1);
        idRefList.add(p_idRef);
        List docIds = createAuthorisedObjectIdsFromIdentityReferences(idRefList, p_workspace);
        // The single reference may be filtered out as inaccessible, in which case null is
        // returned.
        if ( docIds.size() > 0 ) {
            newId = (DocumentId) docIds.get(0);
        }

        return newId;
    }

    /**
     * Create an array of authorised document ids from the specified array of identity references.
     */
    static DocumentId[] createAuthorisedObjectIdsFromIdentityReferences(IdentityReference[] p_idRefs, WCM_Workspace p_workspace) throws RepositoryException {
        DocumentId[] documentIdArray = null;
        List idRefList = Arrays.asList(p_idRefs );
        List documentIdList = createAuthorisedObjectIdsFromIdentityReferences(idRefList, p_workspace);
        documentIdArray = (DocumentId[]) documentIdList.toArray(new DocumentId[documentIdList.size()]);
        return documentIdArray;
    }

    private static List createAuthorisedObjectIdsFromIdentityReferences(List p_idRefList, WCM_Workspace p_workspace) throws RepositoryException {
        List documentIdList = new ArrayList();
        List filteredIdRefList = null;
        IdentityReference idRef = null;
        DocumentId newId = null;
        try {
            // The login must come before the ticket is read, because the filtering uses the
            // session it opens. It is paired with the logout in finally on every path.
            doJCRLogin(p_workspace);
            Iterator iter = null;
            // System workspaces skip access filtering, so every reference yields an id. Otherwise,
            // references the ticket cannot access are dropped, and the list may be shorter than
            // the input.
            if ( p_workspace.isSystemWorkspace() ) {
                iter = p_idRefList.iterator();
            }else {
                Ticket accessTicket = WorkspaceManager.getWorkspace().getTicket();
                filteredIdRefList = PACUtils.filterIdRefs( accessTicket, p_idRefList );
                iter = filteredIdRefList.iterator();
            }
            while (iter.hasNext()) {
                idRef = (IdentityReference) iter.next();
                // This call logs in on the same workspace again. That only raises the login count,
                // so the session opened above is reused.
                newId = createObjectIdFromIdentityReference(idRef, p_workspace);
                documentIdList.add( newId );
            }

        }finally {
            doJCRLogout(p_workspace);
        }
        return documentIdList;
    }

    /**
     * Create an authorised document id from an object summary.
     * @param objSum the object summary.
     * @param workspace the workspace.
     * @return the document id, or null if the object is not accessible.
     */
    static DocumentId createAuthorisedObjectIdFromObjectSummary(ObjectSummary objSum, WCM_Workspace workspace) throws RepositoryException {
        DocumentId newId = null;
        try {
            doJCRLogin(workspace);
            Ticket accessTicket = WorkspaceManager.getWorkspace().getTicket();
            List idRefList = new ArrayList(1);
            idRefList.add( objSum.getIdentityReference().getID() );
            // The object is checked by its raw ID. An empty result means no access, and the method
            // returns null.
            List filteredIdRefList = PACUtils.filterIds(accessTicket, idRefList);
            if ( filteredIdRefList.size() > 0 ) {
                newId = createObjectIdFromObjectSummary(objSum, workspace);
            }

        }finally {
            doJCRLogout(workspace);
        }

        return newId;
    }

    /**
     * Create a document id based upon the information in an object summary.
     * This function will assume that the authorisation has already been checked.
     */
    static DocumentId createObjectIdFromObjectSummary(final ObjectSummary objSum, final WCM_Workspace workspace) {
        final String objName = (String) objSum.getValue("NAME");
        final IdentityReference idRef;
        LocalizedLibrary localizedLibrary = null;
        // For a link, the id points at the link's target, but the name still comes from the
        // summary and the library is left null.
        if (objSum.isLink()) {

            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "Content link object summary.");
            idRef = objSum.getLinkIdentityReference();
        } else {
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "Using standard fields from object summary.");
            idRef = objSum.getIdentityReference();
            localizedLibrary = objSum.getLibrary();
        }
        return new WCM_DocumentId(idRef, objName, WCM_DocumentType.getTypeForControllableClass(idRef.getTypeClass()), localizedLibrary, objSum.getWorkflowStatus(),
                workspace);
    }

    /**
     * Create a new DocumentId from an IdentityReference and the given name.
     */
    static DocumentId createObjectIdFromIdentityReference(final IdentityReference id, final String name, final int workflowStatus, final WCM_Workspace workspace) {

        return new WCM_DocumentId(id, name, WCM_DocumentType.getTypeForControllableClass(id.getTypeClass()), null, workflowStatus, workspace);
    }

    /**
     * Create a DocumentId from an IdentityReference which does not have it's
     * name, library, etc. resolved: a lookup of the name is performed.
     */
    static DocumentId createObjectIdFromIdentityReference(final IdentityReference id, final WCM_Workspace workspace) {
        WCM_DocumentId docId = null;
    	try {
    		doJCRLogin(workspace);
            // The name and workflow status come from the repository, so this needs a JCR session.
            // The library is always null in the resulting id.
            ObjectSummary objectSummary = WCM_APICoreQueries.getObjectSummaryById(id.getID(), WorkspaceManager.workspaceExists(id.getID()), workspace);
            docId =  new WCM_DocumentId(id, (String) objectSummary.getValue("NAME"), WCM_DocumentType.getTypeForControllableClass(id.getTypeClass()), null,
                    objectSummary.getWorkflowStatus(), workspace);
        } finally {
        	doJCRLogout(workspace);
        }
        return docId;
    }

    /**
     * Convert a set of common names into a list of Principal Information objects.
     * @param commonNames to use for the lookup.
     * @return the Principal Information list.
     */
    static List commonNameToPrincipalInformation(final String[] commonNames) {
        CodeIntegrityUtils.checkNotNull("commonNames", commonNames);
        ArrayList principalInformations = new ArrayList();
        String currentname = null;
        PrincipalInformation currentPrincipalInformation = null;

        if (commonNames.length > 0) {
            for (int idx = 0; idx < commonNames.length; idx++) {
                currentname = commonNames[idx];
                // Null names are skipped. Names that cannot be resolved are logged and dropped, so
                // the result can be shorter than the input, though its order is kept.
                if ( currentname != null ) {
                    // The two built-in groups are matched by display name and returned directly,
                    // with no directory lookup.
                    if ( ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME.equals( currentname ) ) {
                        currentPrincipalInformation = UserManagementUtils.getAllAuthenticatedUsersGroup();
                    } else if ( ALL_USERS_GROUP_NAME.equals( currentname ) ) {
                        currentPrincipalInformation = UserManagementUtils.getAllUsersGroup();
                    }
                    else {
                        try {
                            currentPrincipalInformation = UserManagementUtils.getPrincipalInfoByCommonName(currentname);
                        } catch (final MemberNotFoundException mnfe) {
                            if (s_log.isLoggable(Level.WARNING))
                                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "MEMBER_COULD_NOT_BE_FOUND_2",
                                        new Object[] { currentname, mnfe.getMessage() }));
                        } catch (final UserManagementRepositoryException ure) {
                            if (s_log.isLoggable(Level.WARNING))
                                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2",
                                        new Object[] { ure.getMessage(), currentname }));
                        }
                    }
                    if ( currentPrincipalInformation != null ) {
                        principalInformations.add(currentPrincipalInformation);
                    }
                    currentname = null;
                    // This is reset so a failed lookup for the next name cannot add this principal
                    // a second time.
                    currentPrincipalInformation = null;
                }
            }
            return principalInformations;
        }

        return principalInformations;
    }

    /**
     * Convert a set of distinguished names into a list of Principal Information objects.
     * @param p_distinguishedNames to use for the lookup.
     * @return the Principal Information list.
     */
    static List distinguishedNameToPrincipalInformation(final String[] p_distinguishedNames) {
        CodeIntegrityUtils.checkNotNull("p_distinguishedNames", p_distinguishedNames);
        ArrayList principalInformations = new ArrayList();
        String currentname = null;
        PrincipalInformation currentPrincipalInformation = null;

        if (p_distinguishedNames.length > 0) {
            for (int idx = 0; idx < p_distinguishedNames.length; idx++) {
                currentname = p_distinguishedNames[idx];

                    try {
                        currentPrincipalInformation = UserManagementUtils.getPrincipalInfoByDistinguishedName(currentname);
                    } catch (final MemberNotFoundException mnfe) {
                        if (s_log.isLoggable(Level.WARNING))
                            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "MEMBER_COULD_NOT_BE_FOUND_2",
                                    new Object[] { currentname, mnfe.getMessage() }));
                    } catch (final UserManagementRepositoryException ure) {
                        if (s_log.isLoggable(Level.WARNING))
                            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2",
                                    new Object[] { ure.getMessage(), currentname }));
                    }
                    if ( currentPrincipalInformation != null ) {
                        principalInformations.add(currentPrincipalInformation);
                    }
                    currentname = null;
                    // This is reset so a failed lookup for the next name cannot re-add the
                    // previous principal.
                    currentPrincipalInformation = null;
            }
            return principalInformations;
        }

        return principalInformations;
    }

    /**
     * Authenticate the puma user.
     * @param username the user name of the user to authenticate.
     * @param password the password of the user to authenticate.
     * @return the PrincipalInformation, guest if there was an error.
     */
    static PrincipalInformation authenticatePumaUser(final String username, final String password) {
        PrincipalInformation principalInfo = null;
        AuthenticationCode authorised = AuthenticationCode.kAUTHENTICATED;
        // The anonymous user is the default result. It is returned when the password is null, when
        // authentication fails, and when the authenticated user then cannot be looked up.
        principalInfo = UserManagementUtils.getAnonymousUser();
        if (password != null) {
            authorised = UserManagementUtils.authenticate(username, password);

            if (authorised == AuthenticationCode.kAUTHENTICATED) {
                try {
                    principalInfo = UserManagementUtils.getUserPrincipalInfoByName(username);
                } catch (final MemberNotFoundException mnfe) {
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "ERROR_RETRIEVING_AUTHENTICATED_USER_1",
                                new Object[] { username }));
                } catch (final UserManagementRepositoryException umre) {
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.presence.connect.wmmcomms.usermanagement", "ERROR_RETRIEVING_AUTHENTICATED_USER_1",
                                new Object[] { username }));
                }

            }
        }

        return principalInfo;
    }



    /**
     * Returns an authentic user.  Returns null if it did
     * not successfully authenticate the user.
     */
	static User getAuthenticUser(String username, String password) {
        User user = null;
        // With a null username or password, no authentication is attempted and null is returned.
        if (password != null && username != null) {
            user = UserManagementUtils.getAuthenticUser(username, password);
        }

        return user;
    }

	/**
	 * Uses the supplied token to replace content into
	 * the p_writer from the p_reader, and to replace
	 * the token in the writer with p_tokenValue.
     *
     * @throws IOException
     */
	static void replaceTokenInStreamingContent(Reader p_reader, String p_token,
			String p_tokenValue, Writer p_writer) throws IOException {
		int blocksize = 100;
		// The buffer must hold at least two tokens' worth of characters. A carried-over partial
		// token is always shorter than the token, so a read after it still has room to complete
		// the match. For example, the 12-character prefix token needs 24, so blocksize stays 100.
		// A 60-character token raises it to 120.
		if (p_token.length() * 2 >= blocksize) {
			blocksize = p_token.length() * 2;
		}
		// temp buffer
		char[] c = new char[blocksize];

		// amount of data read
		int numRead = 0;
		// save the characters possibly containing the start of a matching
		// token.
		int savedCharacters = 0;

		// convert search string to char array.
		char[] tokenCharacters = p_token.toCharArray();

		// Fills c after any carried-over characters at its start. A token is never split across
		// reads: its possible start is moved to the front of c, and the next read appends the
		// rest.
		while ((numRead = p_reader.read(c, savedCharacters, c.length
				- savedCharacters)) != -1) {
			// amount of data in c.
			int bufferlength = numRead + savedCharacters;

			// posistion we are at in filtering the character buffer c.
			int currentScanStart = 0;
			// have we found a token, or the start characters of a token at
			// the end of the char buffer, if so
			// go read more data.
			boolean partialTokenFound = false;
			// search until the end of c, whilst we have not found a partial token.
			while (partialTokenFound == false) {
				// search for the first character of the token.
				int indexof = indexof(tokenCharacters[0], c, currentScanStart,
						bufferlength);
				if (indexof != -1) {
					// we have found, but the rest of the searchstring may not
					// have been encountered yet, it maybe at the beginning
					// of the next buffer. check if at the end f c.
					// do not allow the start of a token at the end of the
					// buffer, if true. wait for more data.
					if (indexof + p_token.length() > bufferlength) {
						// we have found what could be the start of a token,
						// write up to indexof to the writer.
						int charsToWrite = indexof - currentScanStart;
						if (charsToWrite > 0) {
							p_writer.write(c, currentScanStart, charsToWrite);
						}

						// save the remaining characters.
						int charsToSave = bufferlength - indexof;
						System
								.arraycopy(c, indexof, c, 0, charsToSave);
						savedCharacters = charsToSave;
						partialTokenFound = true;
					} else {
						// we have found a string.

						// write everything up to the first character of the matched
						// string.
						int charsToWrite = indexof - currentScanStart;
						if (charsToWrite > 0) {
							p_writer.write(c, currentScanStart,
									charsToWrite);
						}

						// now try the compare of the remaining characters
						// once ensuring we won't run off of the end of the
						// buffer.
						if (match(tokenCharacters, c, indexof)) {
							// the entire matched string is within the char
							// buffer, substitute the valuereplacement.
							p_writer.write(p_tokenValue);
							currentScanStart = indexof + p_token.length();
						} else {
							// we know the first character matches, but
							// subsequent characters do not, write the first
							// matching character.
							p_writer.write(c[indexof]);
							// Only the first character is consumed, so a token starting inside the
							// rejected candidate is still found on the next scan.
							currentScanStart = indexof + 1;
						}
					}

				} else {
					// first matching character is not in the char buffer do not
					// copy anything.
					partialTokenFound = true;
					// write out the rest of the buffer contents if there is any, and set
					// the next buffer to be read.
					int remaining = bufferlength - currentScanStart;
					if (remaining > 0) {
						p_writer.write(c, currentScanStart, remaining);
					}
					// Nothing in c is carried over, so the next read overwrites the whole buffer.
					savedCharacters = 0;
				}
			}
		}
		
		// At end of input, the characters held back as a possible token start never completed a
		// match, so they are written unchanged.
		if (savedCharacters > 0) {
			p_writer.write(c, 0, savedCharacters);
		}
	}

    /**
     * Search for the character p_c in the char array p_characters from startoffset to
     * bufferlength.
     * @return the index of the character, or -1 if not found.
     */
	private static int indexof(char p_c, char[] p_characters,
			int p_startOffset, int p_bufferlength) {
		for (int i = p_startOffset; i < p_bufferlength; i++) {
			if (p_characters[i] == p_c) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Check whether all of p_source occurs in p_target starting at p_targetoffset.
	 */
	private static boolean match(char[] p_source, char[] p_target,
			int p_targetoffset) {
		for (int i = 0; i < p_source.length; i++) {
			if (p_source[i] != p_target[i + p_targetoffset]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Get the value of the prefix token.
	 * @return the prefix property.
	 */
	static String getPrefixToken() {
		return WCM_RENDERING_PREFIX_TOKEN;
	}

	/**
	 * Ascertain whether or not the request is from a standard or render portlet.
	 *
	 * @param request the servlet request.
	 * @return true if a standard portlet.
	 */
	static boolean isStandardPortlet(final ServletRequest request) {
		final Object tmpRequest = request.getAttribute("javax.portlet.request");
		// True only when the request carries a PortletRequest under the attribute that portlet
		// containers set on included servlet requests.
		return tmpRequest != null && tmpRequest instanceof PortletRequest;
	}

	/**
	 * Return the underlying IdentityReference from the document id.
	 */
	static IdentityReference getIdentityReference(final DocumentId docId) {
		// Only WCM_DocumentId instances carry an identity reference. Any other DocumentId
		// implementation fails the cast.
		return ((WCM_DocumentId) docId).getIdentityReference();
	}

	/**
	 * Login to the JCR repository.
	 */
	public static void doJCRLogin(final WCM_Workspace p_workspace) {
        if (s_log.isLoggable(Level.FINEST))
            s_log.entering("WCM_Utils", "doJCRLogin(Workspace)");
    	// Login state is keyed by the workspace object's identity hash, not by its contents.
    	// Nested login and logout calls on the same workspace object share one count.
    	final String workspaceKey = String.valueOf(System.identityHashCode(p_workspace));
    	Integer count = (Integer)  LocalDataManager.get(workspaceKey + "_count");
        
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "WCM_Utils.doJCRLogin - Login count before = " + count);
        }
        
        // already logged in for this workspace, so only increment the count.
        if (count != null && count.intValue() > 0) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "WCM_Utils.doJCRLogin - already logged in incrementing count");
            }
            LocalDataManager.put(workspaceKey + "_count", new Integer(count.intValue() + 1));
        } else {
	    	// Credentials are re-authenticated only when both are set. Otherwise the user already
	    	// held by the workspace is used.
	    	if (p_workspace.getUsername() != null && p_workspace.getPassword() != null) {
				p_workspace.setThreadHashCode(Thread.currentThread().hashCode());
	    		p_workspace.setUser(WCM_Utils.getAuthenticUser(p_workspace.getUsername(), p_workspace.getPassword()));
	    	}
	
			LocalDataManager.put(workspaceKey + "_count", new Integer(1));
			// The user current before this login is saved first, so the matching outermost
			// doJCRLogout can restore it.
			LocalDataManager.put(workspaceKey, UserManagementUtils.getUser());
	
			UserManagementUtils.setUser(p_workspace.getUser());
			LocalDataManager.put(workspaceKey + "_subject", getCurrentSubject());
	        setCurrentSubject(p_workspace.getSubject());
			// System workspaces log in to the repository without a user. Others log in as the
			// workspace's user set above.
			if (p_workspace.isSystemWorkspace()) {
				WorkspaceManager.systemLogin();
			} else {
				WorkspaceManager.login(p_workspace.getUser());
			}
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "WCM_Utils.doJCRLogin - Login count after = " + LocalDataManager.get(workspaceKey + "_count"));
        }
    }

    /**
     * Logout of JCR repository.
     */
    public static void doJCRLogout(final Workspace p_workspace) {
    	
        if (s_log.isLoggable(Level.FINEST))
            s_log.entering("WCM_Utils", "doJCRLogout(Workspace)");
        
    	final String workspaceKey = String.valueOf(System.identityHashCode(p_workspace));
    	Integer count = (Integer) LocalDataManager.get(workspaceKey + "_count");
        
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "WCM_Utils.doJCRLogout - Login count = " + count);
        }
        // A logout with no recorded login does nothing, so an unbalanced extra call is ignored.
        if (count != null) {
	        // Only the last outstanding logout restores the saved user and ends the repository
	        // session. Earlier ones just decrement the count.
	        if (count.intValue() == 1) {
		        User user = (User) LocalDataManager.get(workspaceKey);
		        if (user == null) {
		            UserManagementUtils.setUser((User) null);
		        } else {
		            UserManagementUtils.setUser(user);
		        }
		        LocalDataManager.remove(workspaceKey);
		        LocalDataManager.remove(workspaceKey + "_count");
		        try { 
		        	if( p_workspace.isSystemWorkspace()) {
		        		WorkspaceManager.systemLogout();
		        	} else {
		        		WorkspaceManager.logout();
		        	}
	        	}finally {
	        	    Subject callingSubject = (Subject) LocalDataManager.get(workspaceKey + "_subject");
	        	    setCurrentSubject(callingSubject);
	        	    LocalDataManager.remove(workspaceKey + "_subject");
	        	}
	        } else {
	        	LocalDataManager.put(workspaceKey + "_count", new Integer(count.intValue() - 1));
	        }
	        if (s_log.isLoggable(Level.FINER)) {
	            s_log.log(Level.FINER, "WCM_Utils.doJCRLogout - Login count after = " + LocalDataManager.get(workspaceKey + "_count"));
	        }
        }
    }

    /**
     * Get the parameter value from the request.
     * @param p_parameter the parameter map.
     */
    static String getRequestParameterValueString(final Map p_parameter, final String p_parameterName) {
    	// The stored value must be a String or null, or the cast fails.
    	return (String) getRequestParameterValueObject(p_parameter, p_parameterName); 
    }

    /**
     * Get the parameter value from the request.
     * @param p_parameter the parameter map.
     */
    static Object getRequestParameterValueObject(final Map p_parameter, final String p_parameterName) {
        // A null map or name gives null, as does a name that is not present in the map.
        if (p_parameter == null || p_parameterName == null) {
            return null;
        }
        Object parameterValue = null;
        if (p_parameter.keySet().contains(p_parameterName)) {
        	parameterValue = p_parameter.get(p_parameterName);
        }
        return parameterValue;
    }

    /**
     * Return the Subject for the currently logged on component.
     * @return the active subject for this activity.
     */
    static Subject getCurrentSubject() {
        Subject retValue = null;
        try {
            // Null is returned if the run-as subject cannot be read. The failure is only logged.
            retValue = WSSubject.getRunAsSubject();
        } catch (WSSecurityException e) {

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "Caught exception while trying to retrieve current subject: " + e.getMessage(), e);
            }
        }
        return retValue;
    }

    /**
     * Set the currently logged on component to be the specified subject.
     */
    static void setCurrentSubject(final Subject p_subject) {
        try {
            // A failure is only logged, so the thread keeps its previous run-as subject.
            WSSubject.setRunAsSubject(p_subject);
        } catch (WSSecurityException e) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "Could not set runAs subject: " + e.getMessage(), e);
            }
        }
    }
}
