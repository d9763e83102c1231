/*
 * Serves a WebSphere user registry from an XML file of admin entries. initialize sets the file
 * path and the logging flag. Each user lookup re-parses that file through getXMLElement, then
 * scans every admin element and compares its logonId or uniqueUserId attribute. checkPassword
 * decrypts the stored logonPassword with PasswordEncryptionUtil before comparing, and getUsers
 * filters logon ids by a pattern whose outer asterisks trimWildcard removes. The file and
 * urLoggingEnabled fields set by initialize are the state the lookups share, so initialize has to
 * run first; the group, realm, certificate and credential methods return empty or null values
 * without reading the file.
 */
package com.ibm.ws.wmm.registry;

import com.ibm.websphere.security.CertificateMapFailedException;
import com.ibm.websphere.security.CertificateMapNotSupportedException;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.NotImplementedException;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.websphere.wmm.registry.WMMDirectAccessUserRegistry;
import com.ibm.ws.wmm.common.PasswordEncryptionUtil;

import java.io.File;
import java.rmi.RemoteException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WMMDAFileRegistryImpl implements WMMDirectAccessUserRegistry {
	/**
	 * Property key for the trace switch; it holds the same literal as
	 * WMMUserRegistryConstants.WMMUR_LOGGING, but this class keeps its own copy and its own trace
	 * prefix.
	 */
	private static String WMMUR_LOGGING = "wmmURLogging";
	private boolean urLoggingEnabled = false;
	private static String WMMUR_TRACE_PREFIX = "WMM-UR-DirectAccess-File: ";
	/**
	 * Path of the admin XML file, null until initialize runs; getXMLElement parses it on every
	 * lookup.
	 */
	String file = null;

	public void initialize(Properties props) throws CustomRegistryException, RemoteException {
		
		String wmmurLogging = props.getProperty(WMMUR_LOGGING);
		// if no configuration is specified, check if old property is specified
		if (wmmurLogging == null)
			wmmurLogging = props.getProperty("WMMUR_LOGGING");

		if (wmmurLogging != null && wmmurLogging.length() != 0) {
			try { 
				// Boolean(String) is true only for "true" in any letter case, so values such as
				// "yes" or "1" leave tracing off.
				urLoggingEnabled = new Boolean(wmmurLogging).booleanValue();
			} catch (Exception ex) {
				// do nothing, assume logging is not enabled
			}
			
		} 
        if (urLoggingEnabled) System.out.println(" > " + WMMUR_TRACE_PREFIX + "initialize(props) ENTRY ");

		file = props.getProperty("wasAdminFileLoc");
		if (file == null || file.trim().length() == 0) {
	    	// Default location under the install root; the relative part matches
	    	// WMMUR_FILE_LOCATION_DEFAULT.
	    	file = System.getProperty("user.install.root") + File.separator +"config/wmm/xml/wmmWASAdmin.xml";
	    	if (urLoggingEnabled) System.out.println(" < " + WMMUR_TRACE_PREFIX + "wasAdminFileLoc is not specified, use default: " + file);
		}
		if (urLoggingEnabled) System.out.println(" < " + WMMUR_TRACE_PREFIX + "initialize(props) EXIT ");
	}

	public String checkPassword(String userId, String password) throws PasswordCheckFailedException, CustomRegistryException, RemoteException {
        if (urLoggingEnabled) System.out.println(" > " + WMMUR_TRACE_PREFIX + "checkPassword ENTRY ");
        String userName = null;

        try {
        	// The file is parsed again here, so edits to it take effect on the next call without
        	// re-initializing.
        	Element adminsElement = getXMLElement();
            NodeList adminList = adminsElement.getElementsByTagName("admin");
            int listSize = adminList.getLength();
            
            for (int i=0; i<listSize; i++) {
            	Element admin =(Element) adminList.item(i);
                String logonId= admin.getAttribute("logonId");
                // The loop does not stop at a match: if several entries share a logonId, the last
                // one sets userName, and a wrong password for any of them throws.
                if (logonId.equals(userId)) {
                	String logonPassword= admin.getAttribute("logonPassword");
                	// The stored attribute is kept encrypted and is decrypted before the plain
                	// comparison below.
                	String decryptedPwd = PasswordEncryptionUtil.decrypt(logonPassword, null);
                	if (!decryptedPwd.equals(password))throw new PasswordCheckFailedException(WMMUR_TRACE_PREFIX + "Input password doesn't match for " + userId);
                	userName= logonId;
                }
            }
            
        } catch (PasswordCheckFailedException ex) {
            throw ex;
        } catch (Exception ex) {
            // Parse errors, a missing file or any exception from decrypt all end up here as a
            // CustomRegistryException.
            throw new CustomRegistryException(WMMUR_TRACE_PREFIX + "check password failed for " + userId);
        }
       
        if (urLoggingEnabled) System.out.println(" < " + WMMUR_TRACE_PREFIX + "checkPassword EXIT ");
        // Null when no admin entry has this logonId; that case does not throw.
        return userName;	
    }

	public String mapCertificate(X509Certificate[] certs) throws CertificateMapNotSupportedException, CertificateMapFailedException, CustomRegistryException, RemoteException {
		return null;
	}

	public String getRealm() throws CustomRegistryException, RemoteException {
		return null;
	}

	public Result getUsers(String pattern, int limit) throws CustomRegistryException, RemoteException {
        if (urLoggingEnabled) System.out.println(" > " + WMMUR_TRACE_PREFIX + "getUsers ENTRY ");
		Result result = new Result();
		List allUsers = new ArrayList();
        int counter = 0;
        boolean hasMore = false;

        // A negative limit returns an empty list without reading the file, and a limit of zero
        // means no limit.
        if (limit < 0) {
        	result.setList(allUsers);
        	return result;
        } else if (limit == 0)
        	limit = Integer.MAX_VALUE;
	        
        try {
        	Element adminsElement = getXMLElement();
            NodeList adminList = adminsElement.getElementsByTagName("admin");
            int listSize = adminList.getLength();
            
            for (int i=0; i<listSize; i++) {
            	Element admin =(Element) adminList.item(i);
                String logonId= admin.getAttribute("logonId");
                // Only one leading and one trailing asterisk are removed, and matching is by
                // substring: "*adm*" becomes "adm", which matches "wasadmin".
                String patt = trimWildcard(pattern);        
                if (logonId.indexOf(patt)>-1) counter++;
                else continue;
                // With limit 2 and three matching entries, the third match pushes counter to 3,
                // which sets hasMore and stops the scan with two ids in the list.
                if (counter > limit) {
                	hasMore = true;
                	break;
                }
                // The result holds uniqueUserId values, not logon ids.
                allUsers.add(admin.getAttribute("uniqueUserId"));
            }
        } catch (Exception ex) {
        	// A null pattern also lands here, through trimWildcard, but only when the file has at
        	// least one admin element.
        	throw new CustomRegistryException(WMMUR_TRACE_PREFIX+ex.getMessage());
        }
    
        if (allUsers.isEmpty()) {
            if (urLoggingEnabled) System.out.println(WMMUR_TRACE_PREFIX + "No user found with pattern " +pattern);
        }
        
        result.setList(allUsers);
        if (hasMore) result.setHasMore();
        if (urLoggingEnabled) System.out.println(" < " + WMMUR_TRACE_PREFIX + "getUsers EXIT ");
		return result;
	}

	public String getUserDisplayName(String userSecurityName) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (urLoggingEnabled) System.out.println(" > " + WMMUR_TRACE_PREFIX + "getUserDisplayName ENTRY ");
		String userDisplayName = null;
        try {
        	Element adminsElement = getXMLElement();
            NodeList adminList = adminsElement.getElementsByTagName("admin");
            int listSize = adminList.getLength();
            
            for (int i=0; i<listSize; i++) {
            	Element admin =(Element) adminList.item(i);
                String logonId= admin.getAttribute("logonId");
                // The display name is the logonId itself; no separate display attribute is read.
                if (logonId.equals(userSecurityName)) userDisplayName= logonId;
            }
        } catch (Exception ex) {
        	throw new CustomRegistryException(WMMUR_TRACE_PREFIX+ex.getMessage());
        }
        
        if (urLoggingEnabled) System.out.println(" < " + WMMUR_TRACE_PREFIX + "getUserDisplayName EXIT ");
		// Null when no entry matches, rather than EntryNotFoundException.
		return userDisplayName;
	}

	public String getUniqueUserId(String userSecurityName) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (urLoggingEnabled) System.out.println(" > " + WMMUR_TRACE_PREFIX + "getUniqueUserId ENTRY ");
		String uuid = null;
        try {
        	Element adminsElement = getXMLElement();
            NodeList adminList = adminsElement.getElementsByTagName("admin");
            int listSize = adminList.getLength();
            
            for (int i=0; i<listSize; i++) {
            	Element admin =(Element) adminList.item(i);
                String logonId= admin.getAttribute("logonId");
                if (logonId.equals(userSecurityName)) {
                	// As in the other scans, the last matching entry wins when logonIds repeat.
                	uuid= admin.getAttribute("uniqueUserId");
                }
            }
        } catch (Exception ex) {
        	throw new CustomRegistryException(WMMUR_TRACE_PREFIX+ex.getMessage());
        }
        
        if (urLoggingEnabled) System.out.println(" < " + WMMUR_TRACE_PREFIX + "getUniqueUserId EXIT ");
		return uuid;
	}

	public String getUserSecurityName(String uniqueUserId) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (urLoggingEnabled) System.out.println(" > " + WMMUR_TRACE_PREFIX + "getUserSecurityName ENTRY ");
        String userSecName = null;

        try {
        	Element adminsElement = getXMLElement();
            NodeList adminList = adminsElement.getElementsByTagName("admin");
            int listSize = adminList.getLength();
            
            for (int i=0; i<listSize; i++) {
            	Element admin =(Element) adminList.item(i);
                String uuid= admin.getAttribute("uniqueUserId");
                // Unique ids are compared ignoring case, while logon ids elsewhere are compared
                // exactly.
                if (uuid.equalsIgnoreCase(uniqueUserId)) {
                	userSecName = admin.getAttribute("logonId");
                }
            }
        } catch (Exception ex) {
        	throw new CustomRegistryException(WMMUR_TRACE_PREFIX+ex.getMessage());
        }
        
        if (urLoggingEnabled) System.out.println(" < " + WMMUR_TRACE_PREFIX + "getUserSecurityName EXIT ");
		return userSecName;
	}

	public boolean isValidUser(String userSecurityName) throws CustomRegistryException, RemoteException {
        if (urLoggingEnabled) System.out.println(" > " + WMMUR_TRACE_PREFIX + "isValidUser ENTRY ");
        boolean isValid = false;
       
        try {
        	Element adminsElement = getXMLElement();
            NodeList adminList = adminsElement.getElementsByTagName("admin");
            int listSize = adminList.getLength();
            
            for (int i=0; i<listSize; i++) {
            	Element admin =(Element) adminList.item(i);
                String logonId= admin.getAttribute("logonId");
		if (logonId.equals(userSecurityName)) {
                	isValid = true;
                }
            }
        } catch (Exception ex) {
        	throw new CustomRegistryException(WMMUR_TRACE_PREFIX+ex.getMessage());
        }
     
        if (urLoggingEnabled) System.out.println(" < " + WMMUR_TRACE_PREFIX + "isValidUser EXIT ");
		return isValid;
	}

	public Result getGroups(String pattern, int limit) throws CustomRegistryException, RemoteException {
		// The file holds no groups, so this and the group methods below return an empty Result, an
		// empty list, null or false.
		return new Result();
	}

	public String getGroupDisplayName(String groupSecurityName) throws EntryNotFoundException, CustomRegistryException, RemoteException {
		return null;
	}

	public String getUniqueGroupId(String grpSecurityname) throws EntryNotFoundException, CustomRegistryException, RemoteException {
		return null;
	}

	public List getUniqueGroupIds(String uniqueUserId) throws EntryNotFoundException, CustomRegistryException, RemoteException {
		return new ArrayList();
	}

	public String getGroupSecurityName(String uniqueGroupId) throws EntryNotFoundException, CustomRegistryException, RemoteException {
		return null;
	}

	public boolean isValidGroup(String groupSecurityName) throws CustomRegistryException, RemoteException {
		return false;
	}

	public List getGroupsForUser(String userSecurityName) throws EntryNotFoundException, CustomRegistryException, RemoteException {
		return new ArrayList();
	}

	public Result getUsersForGroup(String groupSecurityName, int limit) throws NotImplementedException, EntryNotFoundException, CustomRegistryException, RemoteException {
		return new Result();
	}

	public WSCredential createCredential(String userSecurityName) throws NotImplementedException, EntryNotFoundException, CustomRegistryException, RemoteException {
		return null;
	}
	
	/**
	 * Builds a new non-validating parser on each call and returns the root element, whose admin
	 * descendants the lookups scan; every failure becomes a CustomRegistryException.
	 */
	private Element getXMLElement() throws CustomRegistryException {

		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			docFactory.setValidating(false);
			// Entity references are left unexpanded and external entities are switched off below,
			// so parsing the admin file does not pull in other resources.
			docFactory.setExpandEntityReferences(false);
			try {
				// do not resolve external entities from the admin file
				docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException pce) {
				// parser does not support these features
			}
            DocumentBuilder builder = docFactory.newDocumentBuilder();
            Document document = builder.parse(file);
            return document.getDocumentElement();
        } catch (Exception ex) {
        	throw new CustomRegistryException(WMMUR_TRACE_PREFIX+ex.getMessage());
        }
	}
	
    /**
     * Removes at most one asterisk from each end; inner asterisks stay and are then matched
     * literally by getUsers.
     */
    private String trimWildcard(String pattern) throws CustomRegistryException {
        String result = pattern;
        int len = pattern.length();

        if (result.startsWith("*")) {
            result = result.substring(1, len);
            // len must follow the shortened string so the next substring drops its last character:
            // "*adm*" gives "adm*" with len 4, then substring(0, 3) gives "adm".
            len--;
        }

        if (result.endsWith("*")) {
            result = result.substring(0, len - 1);
        }
        return result;
    }


}
