package com.ibm.wps.ac.esm;

import com.ibm.portal.WPAuthorizationTableExtended;
import com.ibm.websphere.security.AuthorizationTable;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.impl.ACPrincipalAnonymousUserImpl;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryRoleCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ac.ExternalAccessControlService;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.Properties;
import com.ibm.ws.security.util.InvalidPasswordDecodingException;
import com.ibm.ws.security.util.InvalidPasswordEncodingException;
import com.ibm.ws.security.util.PasswordUtil;
import com.ibm.ws.security.util.UnsupportedCryptoAlgorithmException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletConfig;

/**
 * <p>
 * Extend this class to integrate an external security manager with
 * WebSphere Portal.
 * <p>
 * Implement the abstract methods to handle your externally-stored roles.
 */
public abstract class GenericExternalAccessControlImpl extends ExternalAccessControlService {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Major and minor version number of this service. */
	private String MAJORVERSION = "5";
	private String MINORVERSION = "0";

	private String app = null;
    private String cell = null;
    private String server = null;
    private String order = null;    
	private char roleDelim = '_';
    /**
     * init() does not read this value, so it stays '-' unless setContextDelim is called.
     */
    private char contextDelim = '-';

	private WPAuthorizationTableExtended authTable = null;	
    /**
     * Holds APPLICATION_NAME, CELL_NAME and SERVER_NAME. Only the setters fill it, so write those
     * fields through the setters.
     */
    private HashMap defaultContextMap = new HashMap();
    
    // logger
    protected static Logger logger = LogManager.getLogManager().getLogger(
      GenericExternalAccessControlImpl.genericExternalAccessControlImplClass == null ? (GenericExternalAccessControlImpl.genericExternalAccessControlImplClass = loadClass("com.ibm.wps.ac.esm.GenericExternalAccessControlImpl")) : GenericExternalAccessControlImpl.genericExternalAccessControlImplClass);
    
    public static final String PD_ROOT = "ctx_pd_root";
    
 	/**
     * Default implementation which configures instance variables from ExternalAccessControlService.properties. When overriding
     * this method, call this super() method to populate the instance variables.
     */
	protected void init(ServletConfig aConfig, Properties aProperties ) throws Exception {
	   // Defaults apply when a property is absent. setOrder throws on a value that is not 4
	   // characters long, which aborts init.
	   setApp(aProperties.getString("externalaccesscontrol.application", "WPS"));
	   setCell(aProperties.getString("externalaccesscontrol.cell", "cell"));
	   setServer(aProperties.getString("externalaccesscontrol.server", "WebSphere_Portal"));
	   setOrder(aProperties.getString("externalaccesscontrol.order", "rasc"));
	   // Only the first character is used. An empty value throws StringIndexOutOfBoundsException.
	   setRoleDelim(aProperties.getString("externalaccesscontrol.role.delimiter", "_").charAt(0));
	}
	

	/**
	 * Return the major version of this service.
	 */
	public String getMAJORVERSION() {
		return MAJORVERSION;
	}

	/**
	 * Return the minor version of this service.
	 */
	public String getMINORVERSION() {
		return MINORVERSION;
	}

	/**
	 * Set the major version of this service.
	 */
	public void setMAJORVERSION(String newMAJORVERSION) {
		MAJORVERSION = newMAJORVERSION;
	}

	/**
	 * Set the minor version of this service.
	 */
	public void setMINORVERSION(String newMINORVERSION) {
		MINORVERSION = newMINORVERSION;
	}
	
	/**
	 * Check the passed in Properties object for the required properties to perform the ESM
	 * configuration. If one is not found an Exception is thrown.
	 * 
	 * @param requiredProperties - An array Strings of the names of required properties.
	 * @param aprops - The Properties object to check
	 */
	public boolean passesPropertyVerification(String[] requiredProperties, Properties aprops) throws Exception {
		if (logger.isLogging(111))
			logger.entry(111, "passesPropertyVerification()");

		boolean rc = true;
		// The first missing property throws, so this returns only true and reports just one
		// missing name.
		for (int i=0; i < requiredProperties.length; i++) {
			if (aprops.getString(requiredProperties[i]) == null) {
				rc = false;
				logger.message(100, "passesPropertyVerification()", ExternalAccessControlMessages.REQUIRED_PROPERTY_DOES_NOT_EXIST_1,
						new Object[] {requiredProperties[i]});
				throw (new Exception(requiredProperties[i] + " must be set in ExternalAccessControlService.properties."));
			}
		}
		
		if (logger.isLogging(111))
			logger.exit(111, "passesPropertyVerification()", rc);

		return rc;
	}

	/**
	 * Removes the backslash characters from the given property value.
	 * 
	 * @param wpsPropertyValue The value to clean up.
	 * @return The property value with the backslashes removed.
	 */
	protected static String lookWhatIHaveToDoWithWPProperties(String wpsPropertyValue) {
		if (logger.isLogging(112))
			logger.entry(112, "lookWhatIHaveToDoWithWPProperties()", wpsPropertyValue);

		// A single escaping backslash is dropped. For example, "ab\=c" becomes "ab=c".
		StringBuffer sb = new StringBuffer(wpsPropertyValue);
		
		for (int i=0; i < sb.length(); i++ ) {
			if (sb.charAt(i) == '\\') {
				sb.deleteCharAt(i);
			}
		}
		
		if (logger.isLogging(112))
			logger.exit(112, "lookWhatIHaveToDoWithWPProperties()", sb.toString());

		return sb.toString();
	}
	
	/**
	 * This method decrypts a WebSphere encrypted password.
	 * @param encrypted The encrypted password
	 * @return String The password
	 */
	public static String decryptWASPassword( String encrypted ) {
		if (logger.isLogging(112))
			logger.entry(112, "decryptWASPassword()");

		String decrypted = encrypted;

		// Null values, and values without the "{xor}" marker, are returned unchanged. If decoding
		// fails, the input is returned and the failure is only logged.
		if ((encrypted != null) && (encrypted.indexOf("{xor}") > -1)) {
			try {
				decrypted = PasswordUtil.decode(lookWhatIHaveToDoWithWPProperties(encrypted));
			} catch (UnsupportedCryptoAlgorithmException e) {
				if (logger.isLogging(100)) {
					logger.message(100, "decryptWASPassword()", ExternalAccessControlMessages.UNABLE_TO_DECRYPT_PASSWORD_1,
							new Object[] {e.toString()});
				}
			} catch (InvalidPasswordDecodingException e) {
				if (logger.isLogging(100)) {
					logger.message(100, "decryptWASPassword()", ExternalAccessControlMessages.UNABLE_TO_DECRYPT_PASSWORD_1, 
							new Object[] {e.toString()});
				}
			
			}
		}
		
		// the password itself is never written to the log
		if (logger.isLogging(112))
			logger.exit(112, "decryptWASPassword()", decrypted == null ? null : "********");

		return decrypted;
	}
	
	/**
	 * This method encrypts a password the WebSphere way.
	 * @param pw The clear text password
	 * @return String The encrypted password
	 */
	public static String encryptWASPassword( String pw ) {
		
		if (logger.isLogging(112))
			logger.entry(112, "encryptWASPassword()");

		String encrypted = pw;
		
		// Already encoded values are not encoded again. If encoding fails, the clear text is
		// returned and the failure is only logged.
		if ((pw != null) && (pw.indexOf("{xor}") == -1)) {
			try {
				encrypted = PasswordUtil.encode(pw);
			} catch (UnsupportedCryptoAlgorithmException e) {
				if (logger.isLogging(100)) {
					logger.message(100, "decryptWASPassword()", ExternalAccessControlMessages.UNABLE_TO_ENCRYPT_PASSWORD_1,
							new Object[] {e.toString()});
				}
			} catch (InvalidPasswordEncodingException e) {
				if (logger.isLogging(100)) {
					logger.message(100, "decryptWASPassword()", ExternalAccessControlMessages.UNABLE_TO_ENCRYPT_PASSWORD_1,
							new Object[] {e.toString()});
				
				}
			}
			
		}
		// the encoded password can be decoded again, so it is not written to the log
		if (logger.isLogging(112))
			logger.exit(112, "encryptWASPassword()", encrypted == null ? null : "********");

		return encrypted;
	}
	
	// Various properties for the protected portal resources
	
	/**
	 * Returns the value of the application.
	 * @return String 
	 */
	public String getApp() {
		return app;
	}

	/**
	 * Returns the value of the cell.
	 * @return String 
	 */	
	public String getCell() {
		return cell;
	}

	/**
	 * Returns the value of the server.
	 * @return String 
	 */	
	public String getServer() {
		return server;
	}
    
	/**
	 * Sets the value of the app.
	 * @param app The application name
	 */	
	public void setApp( String app ) {
		this.app = app;
		// The application name is also passed as context in isUserInRole and getRoleMappings.
		this.defaultContextMap.put("APPLICATION_NAME", app);
	}
	
	/**
	 * Sets the value of the cell.
	 * @param cell The cell name
	 */	
	public void setCell( String cell ) {
		this.cell = cell;
		this.defaultContextMap.put("CELL_NAME", cell);
	}
	
	/**
	 * Sets the value of the server.
	 * @param server The server name
	 */	
	public void setServer( String server ) {
		this.server = server;
		this.defaultContextMap.put("SERVER_NAME", server);
	}

	/**
     * Returns the auth table
	 */
	public WPAuthorizationTableExtended getAuthTable() {
		return authTable;
	}

	/**
	 * Sets the auth table.
	 */	
	public void setAuthTable( WPAuthorizationTableExtended authTable ) {
		this.authTable = authTable;
	}
    
	/**
	 * Returns the live map, not a copy, so changes by the caller affect later authorization calls.
	 */
	public HashMap getDefaultContextMap() {
		return this.defaultContextMap;
	}

	/**
	 * Replaces each '/' in the role name with the given delimiter character, as
	 * specified in the externalaccesscontrol.role.delimiter property.
	 * 
	 * @param rolename The role name to change
	 * @param delim The delimiter value
	 * @return String The role name
	 */
	public static String modifyRoleName( String rolename, char delim ) {
		// A null role name throws NullPointerException. For example, "a/b" with '_' gives "a_b".
		String modifiedRoleName = rolename.replace('/', delim);

		if (logger.isLogging(112))	
			logger.text(112, "modifyRoleName()", rolename + " modified to " + modifiedRoleName);
		
		return modifiedRoleName;
	}
	
	
	/**
	 * Passes the principal and roles off to the API for ultimate handling within the IBM WebSphere Application server.
	 */
	public Collection getAliasedRoleMappings(ACPrincipal principal,
		                                     Collection roleAliases)
		throws ExternalAuthorizationException {

		if (logger.isLogging(111))	
			logger.entry(111, "getAliasedRoleMappings()", new String (principal + " ," + roleAliases));

                // A fresh map, so aliased lookups carry only CANDIDATE_ROLES and no application,
                // cell or server context.
                HashMap tempMap = new HashMap();
 		ArrayList list = new ArrayList();  // If roleAliases is null, this stays empty.
		

		// A null or empty collection returns an empty list without calling the authorization
		// table.
		if ((roleAliases != null) && (!roleAliases.isEmpty())) {
			// 1.  take role alias
			// convert it to a String array
			// and add it to an hash map under hash map key ("CANDIDATE_ROLES")
			Iterator iter1 = roleAliases.iterator();
			int i = 0;
			// Every element must be a String; any other type throws ClassCastException.
			String[] roleNamesArray = new String[roleAliases.size()];
				
			while(iter1.hasNext()){
				Object temp = iter1.next();
				// Add to the String Array.
				roleNamesArray[i] = (String)temp;
				if (logger.isLogging(112)) {
					logger.text(112, "getRoleMappings()", "roleName[" + i + "] is " + roleNamesArray[i] + " temp class type is " + temp.getClass());
				}
				i++;
			}

			// Guts of the implementation.  Get the roles after putting it into the hashmap.
			tempMap.put("CANDIDATE_ROLES", roleNamesArray);
			// setAuthTable must have been called before any role query.
			String[] returnedArray = getAuthTable().getRoles( tempMap, getPumaPrincipal(principal) );

			for (int j = 0; j < returnedArray.length; j++) {
				list.add( returnedArray[j] );
			}
		}

		if (logger.isLogging(111))	
			logger.exit(111, "getAliasedRoleMappings()", list);

		return list;
	}
	
	/**
	 * Passes the principal and role off to the API for ultimate handling within the IBM WebSphere Application server.
	 */
	public boolean isUserInRole(ACPrincipal principal, String roleName) throws ExternalAuthorizationException {
		if (logger.isLogging(111))	
			logger.entry(111, "isUserInRole()");

		// The table must also implement AuthorizationTable, or this cast fails.
		boolean isgranted = ((AuthorizationTable) getAuthTable()).isGrantedRole(getDefaultContextMap(), roleName, getPumaPrincipal(principal));

		if (logger.isLogging(111))	
			logger.exit(111, "isUserInRole()", isgranted);

		return isgranted;
	}
	
	/**
	 * Passes the principal and aliased role off to the API for resolution before it is passed off to the IBM WebSphere Application server.
	 * No context map is passed for this check.
	 */
	public boolean isUserInAliasedRole(ACPrincipal principal, String roleAlias) throws ExternalAuthorizationException {
		if (logger.isLogging(111))	
			logger.entry(111, "isUserInAliasedRole()");

		// A null context is passed on purpose, as the method comment says.
		boolean isgranted = ((AuthorizationTable) getAuthTable()).isGrantedRole(null, roleAlias, getPumaPrincipal(principal));

		if (logger.isLogging(111))	
			logger.exit(111, "isUserInRole()", isgranted);

		return isgranted;
	}

	/**
	 * Passes the principal and roles off to the API for ultimate handling within the IBM WebSphere Application server.
	 */
	public Collection getRoleMappings(ACPrincipal principal, Collection roleNames) throws ExternalAuthorizationException  {
		if(logger.isLogging(111))	
			logger.entry(111, "getRoleMappings()", new String (principal + " ," + roleNames));

		ArrayList list = new ArrayList();
		if (logger.isLogging(112))
			logger.text(112, "getRoleMappings()", "before building the String []");

		// Unlike the aliased variant, an empty collection still queries the table, with an empty
		// array.
		if(roleNames != null) {
			// 1.  take role alias
			// convert it to a String array
			// and add it to an hash map under hash map key ("CANDIDATE_ROLES")
			Iterator iter1 = roleNames.iterator();
			int i = 0;
			String[] roleNamesArray = new String[roleNames.size()];
				
			while(iter1.hasNext()){
				Object temp = iter1.next();
				// Add to the String Array.
				roleNamesArray[i] = (String)temp;
				if (logger.isLogging(112)) {
					logger.text(112, "getRoleMappings()", "roleName[" + i + "] is " + roleNamesArray[i] + " temp class type is " + temp.getClass());
				}
				i++;
			}

			// Guts of the implementation.  Get the roles after putting it into the hashmap.
			// Put the context root on this guy now
			HashMap contextMap = new HashMap(getDefaultContextMap());
			if (logger.isLogging(112)) {
				logger.text(112, "getRoleMappings()", "array=" + roleNamesArray.toString() + ", defaultContextRoot: " + getDefaultContextMap());
			}

			contextMap.put("CANDIDATE_ROLES", roleNamesArray);
			String[] returnedArray = getAuthTable().getRoles(contextMap, getPumaPrincipal(principal));
				
			for(int j = 0; j < returnedArray.length; j++) {
			  list.add( returnedArray[j] );
			}
		}
 		if(logger.isLogging(111))	
  			logger.exit(111, "getRoleMappings()", list);

		return list;
	}

	public Principal getPumaPrincipal(ACPrincipal acprin) {
		if(logger.isLogging(111))	
			logger.entry(111, "getPumaPrincipal()");

		Principal principalToReturn = null;
		
		// A PUMA principal maps to its underlying principal, or to null if that lookup fails.
		// Anonymous maps to a new User on every call, and every other type maps to null.
		if (acprin instanceof ACPumaPrincipal) {
			try {
				principalToReturn = ((ACPumaPrincipal)acprin).getPumaPrincipal();
			} catch (com.ibm.wps.ac.AuthorizationDataException authDataEx) {	
					// we will return null.
			}
			if (logger.isLogging(111))	
				logger.exit(111, "getPumaPrincipal()", principalToReturn != null ? principalToReturn.getName() : null);

			return principalToReturn;
		} else if (acprin instanceof ACPrincipalAnonymousUserImpl){
			if (logger.isLogging(111))	
				logger.text(111, "getPumaPrincipal()", acprin.getName() + " is an ANONYMOUS principal");
				
			return new User();	// Return an anonymous user from PUMA
			
		} else {
			if (logger.isLogging(111))	
				logger.text(111, "getPumaPrincipal()", acprin.getName() + " is not a Puma principal");
			return null;
		}
	}

	/**
	 * Override this method to perform any additional work necessary to callout to external
	 * security manager.
	 * 
	 * By default, this will call QueryRole command to get the admin portal role name, then
	 * call externalizeRole to perform whatever externalization is needed.
	 */
	public void externalizeExternalACLRole() throws ExternalAuthorizationException {
		// If the admin user cannot be resolved, both principals stay null and the role query below
		// still runs.
		ArrayList externalAclPrincipals = new ArrayList();
		ACPrincipal  printoAdd = null;
        ACPrincipal prinToRunCommandAs = null;
        
        try {
            printoAdd = ACManager.getAccessControl().createPrincipal(ObjectIDConstants.ADMIN_USER);
            prinToRunCommandAs = ACManager.getAccessControl().getXmlAccessScriptingUser(ObjectIDConstants.ADMIN_USER);
            
            if (logger.isLogging(110))
                logger.text(110, "externalizeExternalACLRole()", 
                						"finding principal for portal admin: " + printoAdd.getName() + ". ObjectID = " + printoAdd.getObjectID());
            
        } catch (AuthorizationDataException authex) {
            logger.message(101, "externalizeExternalACLRole()", ExternalAccessControlMessages.ESM_EXCEPTION_1,
                    new Object[] {authex.toString()});
            if (logger.isLogging(101))
                logger.text(101, "createInitialRole()", " admin user could not be found, so it has NOT been added to the role");
        }
	
		// Every failure here, including from externalizeRole, is logged and swallowed, so this
		// method never throws to its caller.
		try {
			QueryRoleCommand rolecmd = new QueryRoleCommand();
			rolecmd.setActionSet(ActionSet.ADMIN);
			rolecmd.setResource(ObjectIDConstants.AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL);
			rolecmd.setUser(prinToRunCommandAs);         // use admin user as the caller
			rolecmd.execute();
	
			logger.text(101, "externalizeExternalACLRole()", " rolename to externalize is " + rolecmd.getRoleName());

			// Add the portal admin as principal for this role
			externalAclPrincipals.add(printoAdd);
			
			// and externalize the role
			externalizeRole(rolecmd.getRoleName(), externalAclPrincipals);
		} catch (ExternalAuthorizationException authex){
			logger.message(101, "externalizeExternalACLRole()", ExternalAccessControlMessages.ESM_EXCEPTION_1,
						new Object[] {authex.toString()});
		} catch (CommandException cmdex) {
			logger.text(101, "externalizeExternalACLRole()", "Error running QueryRoleCommand(): " + cmdex.toString());
		} catch (Exception e) {
		    logger.text(101, "externalizeExternalACLRole()", "Error running QueryRoleCommand(): " + e);
		}
	     
	}

	/**
	 * Override this method to perform whatever externalization is needed for the role passed in.
	 * @throws ExternalAuthorizationException
	 */
	public abstract void externalizeRole(String rolename, Collection principals) throws ExternalAuthorizationException ;

	/**
	 * Override this method to perform whatever internalization is needed for the role passed in.
	 * @throws ExternalAuthorizationException
	 */
	public abstract Collection internalizeRole(String rolename) throws ExternalAuthorizationException ;

	/**
	 * Override this method to perform whatever deletion is needed for the role passed in.
	 * @throws ExternalAuthorizationException
	 */
	public abstract void deleteRole(String rolename) throws ExternalAuthorizationException ;

	/**
	 * Returns the value of the order field which consists of 4 characters:
	 * r=rolename, c=cell name, a=application name, s=servername.
	 * @return String 
	 */	
	
	public String getOrder() {
		return order;
	}

	/**
	 * Sets the assembly order of the role name to match what is currently externalized
	 *
	 * @param order The 4 character order
	 */
	public void setOrder(String order) throws ExternalAuthorizationException {
		// Only the length is checked; the letters are not validated. A null order throws
		// NullPointerException.
		if (order.length() == 4)
	    	this.order = order;
		else {
			logger.message(100, "setOrder()", ExternalAccessControlMessages.ESM_CONFIG_FILE_1,
					new Object[] {"externalaccesscontrol.order must contain 4 characters: r=rolename, c=cell name, a=appliation name, s=servername"});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_CONFIG_FILE_1, new Object[] {"externalaccesscontrol.order must contain 4 characters: r=rolename, c=cell name, a=appliation name, s=servername"});
		}
	}

	/**
	 * Returns the roleDelim.
	 * @return char
	 */
	public char getRoleDelim() {
		return roleDelim;
	}

	/**
	 * Sets the roleDelim.
	 * @param roleDelim The roleDelim to set
	 */
	public void setRoleDelim(char roleDelim) {
		this.roleDelim = roleDelim;
	}

	/**
	 * Returns the contextDelim.
	 * @return char
	 */
	public char getContextDelim() {
		return contextDelim;
	}

	/**
	 * Sets the contextDelim.
	 * @param contextDelim The contextDelim to set
	 */
	public void setContextDelim(char contextDelim) {
		this.contextDelim = contextDelim;
	}

    static  Class genericExternalAccessControlImplClass;
    /**
     * Same lookup as in ObjectCache. A missing class becomes NoClassDefFoundError during class
     * initialization.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
