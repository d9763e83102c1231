package com.ibm.wps.ac.esm;

import com.ibm.portal.WPAuthorizationTableExtended;
import com.ibm.portal.puma.Principal;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryRoleCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.ExternalAccessControlService;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.Properties;
import com.ibm.ws.security.util.InvalidPasswordEncodingException;
import com.ibm.ws.security.util.PasswordUtil;
import com.ibm.ws.security.util.UnsupportedCryptoAlgorithmException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletConfig;

/**
 * Base ESM that asks a WPAuthorizationTableExtended for role decisions,
 * passing it a default context map built from the service properties.
 */

public abstract class GenericExternalAccessControlImpl extends ExternalAccessControlService
{
	
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	static Class genericExternalAccessControlImplClass;

    /**
     * The class object is cached in the static field above; classForName resolves it on first use.
     */
    protected static Logger logger = 
        LogManager.getLogManager().getLogger(genericExternalAccessControlImplClass == null ? 
        		(genericExternalAccessControlImplClass = classForName("com.ibm.wps.ac.esm.GenericExternalAccessControlImpl")) : genericExternalAccessControlImplClass);

    private String MAJORVERSION = "5";
    
    private String MINORVERSION = "03";
   
    // The following context elements are passed to the authorization table:
    //		APPLICATION_NAME
    //                  CELL_NAME
    //                  SERVER_NAME
	//					ctx_role_delimiter = <a character>
    // They are set from the service properties in init()
	private String app = null;
	private String cell = null;
	private String server = null;
	private String order = null;
	
	// Delimiters used in role names and context values
	private char roleDelim = '_';
	private char contextDelim = '-';

	
	
	// Authorization table and the context map passed to it
	private WPAuthorizationTableExtended authTable = null;
	private HashMap defaultContextMap = new HashMap();
	
	public static final String PD_ROOT = "ctx_pd_root";
	
	public static final String PD_INSTANCE = "ctx_pd_instance";
	
	public static final String ORDER = "ctx_order";
	
	public static final String ROLE_DELIMITER = "ctx_role_delimiter";
	
	public static final String ACTION = "ctx_action";
	
	public static final String ALIASED_ROLE = "ctx_aliased_role";
	
    public static final String SUBSTRING_SEARCH = "ctx_allow_substring_search";
	
	/**
	 * This method initializes the variables and the defaultContextMap 
     *
     * @param aConfig
     *            config the servlet configuration object
     *
     * @param aProperties
     *            the properties object that contains any startup data from
     *            the ExternalAccessControl.properties file.
     * @throws Exception
     */
    protected void init(ServletConfig aConfig, Properties aProperties) throws Exception
    {
        setApp(aProperties.getString("externalaccesscontrol.application"));
        setCell(aProperties.getString("externalaccesscontrol.cell"));
        setServer(aProperties.getString("externalaccesscontrol.server"));
        // setOrder throws unless the value has exactly 4 characters, so a bad order makes init
        // fail. The default "rasc" has 4. The app, cell and server entries are already in the map
        // by then.
        setOrder(aProperties.getString("externalaccesscontrol.order" , "rasc"));
        //without application, cell and server the context is not used (ie useContext = false);
        if (getApp() == null || getServer() == null || getCell() == null)
        {
            useContext = false;
        }
        // Written only after the null check so the map carries the final value; useContext starts
        // true and init can only turn it off.
        getDefaultContextMap().put(USE_CONTEXT, new Boolean(useContext));

        setInstance(aProperties.getString("externalaccesscontrol.instance"));
        if (getInstance() != null)
        {
            // useInstance is never set back to false here, even if setInstance is later called
            // with null.
            useInstance = true;
        }

        // Only the first character of the property is used, so "::" gives ':'. It is stored in
        // roleDelim and, as a one-character string, under ROLE_DELIMITER.
        setRoleDelim(aProperties.getString("externalaccesscontrol.role.delimiter", "_").charAt(0));
    }
    

	public String getMAJORVERSION() {
		return MAJORVERSION;
	}

	public String getMINORVERSION() {
		return MINORVERSION;
	}

	public void setMAJORVERSION(String string) {
		MAJORVERSION = string;
	}

	public void setMINORVERSION(String string) {
		MINORVERSION = string;
	}

    /**
     * Utility to be sure the required properties are in the properties file
     *
     * @param aprops the properties file that contains initialization information
     *
     * @return true for success. If the aprops does not contain all the required properties an exception
     * is thrown. Otherwise the function returns true.
     *
     * @throws Exception
     */   
    public boolean passesPropertyVerification(String [] requiredProperties,Properties aprops)
    throws Exception 

    {
		if (logger.isLogging(111)) {
			logger.entry(111, "passesPropertyVerification()");
		}
        boolean rc = true;
		// Throws at the first missing property, so the method returns true or throws; it never
		// returns false.
		for (int i=0;i<requiredProperties.length;i++)
		{
			if (aprops.getString(requiredProperties[i]) == null){
				rc = false;
				logger.message(100, "passesPropertyVerification()",
						ExternalAccessControlMessages.REQUIRED_PROPERTY_DOES_NOT_EXIST_1,
						new Object[] {requiredProperties[i]});	
				throw new Exception(requiredProperties[i]+" must be set in ExternalAccessControlService.properties.");
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "passesPropertyVerification()",
					rc);
		}        
        return rc;
    }    
    
   
    
    /**
	 * Removes the backslashes that escape characters in a property value
	 * written to the properties file.
	 */
	protected  static String lookWhatIHaveToDoWithWPProperties (String wpsPropertyValue)
	{
		StringBuffer sb = null;
		if (logger.isLogging(112)) {
		 			logger.entry(112,
		 				"lookWhatIHaveToDoWithWPProperties()");
		}
		
		if (wpsPropertyValue != null)
		{
			sb = new StringBuffer(wpsPropertyValue);
			int i = 0;
			for (i=0; i<sb.length();i++)
			{
				// Deleting the backslash and then advancing skips the character that moved into
				// its place, so that character is kept as written: a\:b becomes a:b, and two
				// backslashes in a row leave one.
				if (sb.charAt(i) ==  '\\')
					sb.deleteCharAt(i);
			}
		}
		if (logger.isLogging(112)) {
 			logger.exit(112,
 				"lookWhatIHaveToDoWithWPProperties()");
		}
		return sb == null ? null : sb.toString();
	}
	
	public static String decryptWASPassword (String encrypted){
		
		if (logger.isLogging(112)) {
 			logger.entry(112,
 				"decryptWASPassword()");
		}
		String decrypted = encrypted;
		
		// Only values containing "{xor}" are decoded; anything else, including null, comes back
		// unchanged.
		if (encrypted != null && encrypted.indexOf("{xor}") > -1 )
		{
			//remove the escaping backslashes before decoding
			decrypted = PasswordUtil.passwordDecode(lookWhatIHaveToDoWithWPProperties(encrypted));
		}
		if (logger.isLogging(112)) {
 			logger.exit(112,
 				"decryptWASPassword()");
		}
		return decrypted;
		  
	}
	
	public static String encryptWASPassword (String pw){
		
		if (logger.isLogging(112)) {
 			logger.entry(112,
 				"encryptWASPassword()");
		}
		String encrypted = pw;
		// A value that already contains "{xor}" is returned as is, so an encoded password is not
		// encoded a second time.
		if ( (pw != null) && (pw.indexOf("{xor}") ==-1))
		{
			try {
				encrypted = PasswordUtil.encode(pw);
			} catch (UnsupportedCryptoAlgorithmException e) {
				if (logger.isLogging(100)){
					logger.message(100, "decryptWASPassword()",
									ExternalAccessControlMessages.UNABLE_TO_ENCRYPT_PASSWORD_1,
									new Object[] {e.toString()});
				}
			} catch (InvalidPasswordEncodingException e) {
				if (logger.isLogging(100)){
					logger.message(100, "decryptWASPassword()",
									ExternalAccessControlMessages.UNABLE_TO_ENCRYPT_PASSWORD_1,
									new Object[] {e.toString()});
				}
			}
		}
		if (logger.isLogging(112)) {
 			logger.exit(112,
 				"encryptWASPassword()");
		}
		return encrypted;
		  
	}

	public String getApp() {
		return app;
	}

	public String getCell() {
		return cell;
	}

	public String getServer() {
		return server;
	}

	/**
	 * A null value clears the field but leaves any earlier APPLICATION_NAME entry in the map.
	 */
	public void setApp(String string) {
		app = string;
		if (app !=null) {
			defaultContextMap.put("APPLICATION_NAME", app);
		}
	}

	/**
	 * A null value clears the field but leaves any earlier CELL_NAME entry in the map.
	 */
	public void setCell(String string) {
		cell = string;
		if (cell !=null) {
			defaultContextMap.put("CELL_NAME", cell);
		}
	}

	/**
	 * A null value clears the field but leaves any earlier SERVER_NAME entry in the map.
	 */
	public void setServer(String string) {
		server = string;
		if (server !=null) {
			defaultContextMap.put("SERVER_NAME", server);
		}
	}

	public WPAuthorizationTableExtended getAuthTable() {
		return authTable;
	}

	public void setAuthTable(WPAuthorizationTableExtended intAuthTable) {
		authTable = intAuthTable;
	}

	public HashMap getDefaultContextMap() {
		return defaultContextMap;
	}

	/**
	 * Replaces every slash in the role name with the given delimiter.
	 *
	 * @param rolename the role name to modify
	 * @param delim the replacement character
	 *
	 * @return the modified role name, or null if rolename is null
	 */
	public static String modifyRoleName(String rolename, char delim) {
	    
		String modifiedRoleName = null;
		if (rolename != null)
			modifiedRoleName = rolename.replace('/',delim);
		
	    if (logger.isLogging(112)) {
            logger.text(112, "modifyRoleName()", rolename+" modified to "+modifiedRoleName);
        }
	    return modifiedRoleName;

	}
	
	


    /**
     * Reverse the modified role name to the original format by replacing
     * every delimiter with a slash.
     *
     * @param rolename the role name to revert
     * @param delim replacement symbol in the role name
     *
     * @return String The original role name, or null if rolename is null
     */
    public static String revertRoleName(String rolename, char delim) {

        String modifiedRoleName = null;
        if (rolename != null)
			modifiedRoleName = rolename.replace(delim,'/');

        if (logger.isLogging(112)) {
            logger.text(112, "revertRoleName()", rolename+" modified to "+modifiedRoleName);
        }
        return modifiedRoleName;        
        
     }

        
   
   	/**
	 * Returns the aliased roles out of roleAliases that the principal
	 * holds according to the auth table.
	 * @param principal
	 * @param roleAliases
	 * @return a Collection of role names present in the auth table for the principal. If none,
	 * the collection is empty.
	 * @throws ExternalAuthorizationException
	 */
	public synchronized Collection getAliasedRoleMappings(
	        ACPrincipal principal,
	        Collection roleAliases) throws ExternalAuthorizationException {

	    if (logger.isLogging(111)) {
			logger.entry(111, "getAliasedRoleMappings()", new String(principal+" ,"+roleAliases));
		}
	    ArrayList list = new ArrayList();
	    // A null or empty alias collection returns an empty list without calling the auth table or
	    // touching the context map.
	    if (roleAliases != null && !roleAliases.isEmpty()){
			Iterator iter = roleAliases.iterator();
			int i=0;
			String [] roleNamesArray= new String[roleAliases.size()];
			while (iter.hasNext())
			{
				Object temp = iter.next();
				// Every element must be a String; anything else throws ClassCastException before
				// the auth table is called.
				roleNamesArray[i] = (String) temp;
				if (logger.isLogging(112)) {
		 			logger.text(112, "getRoleMappings()", "roleName["+i+"] is " +roleNamesArray[i] + " temp class type is "+temp.getClass());
				}			
				i++;
			}
			//set candidate roles in the context being sent to the auth table
			getDefaultContextMap().put("CANDIDATE_ROLES",roleNamesArray);
			// Both entries stay in the shared map after this call returns, and later lookups see
			// this candidate array until another call replaces it.
			getDefaultContextMap().put(ALIASED_ROLE, new Boolean(true));
			//Send call to the auth table
			String [] returnedArray = getAuthTable().getRoles(getDefaultContextMap(), getPumaPrincipal(principal));
			// copy the returned role names into the list
			if (returnedArray !=null  && returnedArray.length> 0){
				for (int j=0;j<returnedArray.length;j++){
					list.add(returnedArray[j]);
				}
			}
		
		}
	    if (logger.isLogging(111)) {
			logger.exit(111, "getAliasedRoleMappings()",
				list);
		}
	    return list;

	}
	
    /**
     * This method invokes the WPAuthorizationTableExtended method isGrantedRole to determine if the user has
     * the corresponding role(roleName) in the default context.
     *
     * @param principal (user) Principal
     * @param roleName String for the role name
     * @return boolean True if user is in role roleName
     * @see WPAuthorizationTableExtended method isGrantedRole
     * @throws ExternalAuthorizationException
     */	
    
	public synchronized boolean isUserInRole(ACPrincipal principal, String roleName)
		throws ExternalAuthorizationException {

		if (logger.isLogging(111)) {
 			logger.entry(111,
 				"isUserInRole()");
		}
		// The context map is shared by every call and keeps the last ALIASED_ROLE and
		// CANDIDATE_ROLES written, so each lookup must set ALIASED_ROLE itself;
		// getAliasedRoleMappings leaves it true behind. CANDIDATE_ROLES from an earlier getRoles
		// call is still in the map here.
		getDefaultContextMap().put(ALIASED_ROLE, new Boolean(false));
		boolean isgranted =
			getAuthTable().isGrantedRole(
				getDefaultContextMap(),
				roleName,
				getPumaPrincipal(principal));
		if (logger.isLogging(111)) {
 			logger.exit(111,
 				"isUserInRole()", isgranted);
		}

		return isgranted;
	}
   
    /**
     * This method invokes the WPAuthorizationTableExtended method isGrantedRole to determine if the user has
     * the corresponding aliased role(roleAlias) in the default context.
     *
     * @param principal (user) Principal
     * @param roleAlias String for the role alias
     * @return boolean True if user is in the aliased role roleAlias
     * @see WPAuthorizationTableExtended method isGrantedRole
     * @throws ExternalAuthorizationException
     */
	public synchronized boolean isUserInAliasedRole(ACPrincipal principal, String roleAlias)
		throws ExternalAuthorizationException {
		if (logger.isLogging(111)) {
 			logger.entry(111,
 				"isUserInAliasedRole()");
		}
		// Set on every call because the shared map may still hold false from isUserInRole or
		// getRoleMappings.
		getDefaultContextMap().put(ALIASED_ROLE, new Boolean(true));
		boolean isgranted =
			getAuthTable().isGrantedRole(getDefaultContextMap(), roleAlias, getPumaPrincipal(principal));
		
		if (logger.isLogging(111)) {
 			logger.exit(111, "isUserInRole()", isgranted);
		}

		return isgranted;
	}

    /**
     * Utility for listrole command and commands which show the role sets for users
     *
     * @return a Collection of role names to roleNames that are present for the principal. If none,
     * the collection is empty.
     *
     * @param principal (user) Principal
     * @param roleNames Collection of role Names in the portal system
     *
     * @see WPAuthorizationTableExtended method getRoles
     * @throws ExternalAuthorizationException
     */
    public synchronized Collection getRoleMappings(
        ACPrincipal principal,
        Collection roleNames)
        throws ExternalAuthorizationException {

	    if (logger.isLogging(111)) {
			logger.entry(111, "getRoleMappings()", new String(principal+" ,"+roleNames));
		}
	    ArrayList list = new ArrayList();
  // the candidate roles are passed to getRoles() as a String array
    if (logger.isLogging(112)) {
    			logger.text(112, "getRoleMappings()", "before building the String []");
	}
	// Only null skips the auth table; an empty collection is still sent as a zero-length
	// CANDIDATE_ROLES array.
	if (roleNames != null)
	{
		Iterator iter = roleNames.iterator();
		int i=0;
		String [] roleNamesArray= new String[roleNames.size()];
		while (iter.hasNext())
		{
			Object temp = iter.next();
			// Every element must be a String; anything else throws ClassCastException before the
			// context map is changed.
			roleNamesArray[i] = (String) temp;
			if (logger.isLogging(112)) {
	 			logger.text(112, "getRoleMappings()", "roleName["+i+"] is " +roleNamesArray[i] + " temp class type is "+temp.getClass());
			}			
			i++;
		}
		if (logger.isLogging(112)) {
 			logger.text(112, "getRoleMappings()", "array="+roleNamesArray.toString()+", defaultContextMap: "+ getDefaultContextMap());
		}
	
			//put all role names in the roleNames array into the authorization context
			getDefaultContextMap().put("CANDIDATE_ROLES",roleNamesArray);
			getDefaultContextMap().put(ALIASED_ROLE, new Boolean(false));
			String [] roleList = getAuthTable().getRoles(getDefaultContextMap(), getPumaPrincipal(principal));
		// copy the returned role names into the list
			if (roleList !=null  && roleList.length> 0){
				for (int j=0;j<roleList.length;j++){
					list.add(roleList[j]);
				}
			}
        
	}
		if (logger.isLogging(111)) {
			logger.exit(111, "getRoleMappings()",
				list);
		}
        return list;

    }   
   
	/**
	 * Returns the PUMA principal wrapped by an ACPumaPrincipal, or null
	 * for any other kind of principal.
	 * 
	 * @param acprin
	 * @return the PUMA principal or null
	 */
	public Principal getPumaPrincipal(ACPrincipal acprin) {
		if (logger.isLogging(111)) {
 			logger.entry(111,
 				"getPumaPrincipal()");
		}
		Principal principalToReturn = null;
		// Any other kind of principal, and a PUMA principal whose lookup throws
		// AuthorizationDataException, gives null, which callers pass to the auth table unchanged.
		if (acprin instanceof ACPumaPrincipal) {
			try
			{
				 principalToReturn = ((ACPumaPrincipal) acprin).getPumaPrincipal();
			}
			catch (AuthorizationDataException ex)
			{
				 principalToReturn = null;
			}
			if (logger.isLogging(111)) {
	 			logger.exit(111, "getPumaPrincipal()", principalToReturn == null ? null : principalToReturn.getName());
			}			
			return principalToReturn;
		}
		else {
			if (logger.isLogging(111)) {
	 			logger.text(111, "getPumaPrincipal()", acprin.getName()+ " is not a PUMA principal or an ANONYMOUS principal");
			}			
			return null;
		}
	}
    
    /**
     * Externalizes the role held on the external access control virtual
     * resource, with the portal administrator as its member.
     *
     *@throws ExternalAuthorizationException 
     */
    public void externalizeExternalACLRole()  throws  ExternalAuthorizationException
    {
	    ArrayList externalAclPrincipals = new ArrayList();
	    ACPrincipal printoAdd=null;
	    ACPrincipal prinToRunCommandAs=null;
	    try
	    {
          	// If either lookup throws, both principals can stay null and the command below still
          	// runs with them.
          	printoAdd = ACManager.getAccessControl().createPrincipal(ObjectIDConstants.ADMIN_USER);
          	prinToRunCommandAs = ACManager.getAccessControl().getXmlAccessScriptingUser(ObjectIDConstants.ADMIN_USER);
          	
          	if (logger.isLogging(110)) {
           			logger.text(110, "externalizeExternalACLRole()", "finding principal for portal admin: "+ printoAdd.getName()+". ObjectID = "+printoAdd.getObjectID());
          	}
	    }
	    catch (AuthorizationDataException authex)
	    {
	            logger.message(101, "externalizeExternalACLRole()", ExternalAccessControlMessages.ESM_EXCEPTION_1,
	                new Object[]{authex.toString()});
	            if (logger.isLogging(101))
	               logger.text(101, "createInitialRole()",
	                       " admin user could not be found, so it has NOT been added to the role");
	    }
	    // Every Exception from the command or from externalizeRole is logged here, so no Exception
	    // leaves this method even though it declares ExternalAuthorizationException.
	    try
	    {
	   		QueryRoleCommand rolecmd = new QueryRoleCommand();
    		rolecmd.setActionSet(ActionSet.ADMIN);
    		rolecmd.setResource(ObjectIDConstants.AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL);
    		rolecmd.setUser(prinToRunCommandAs);

    		rolecmd.execute();
        	logger.text(101, "externalizeExternalACLRole()",
                   " rolename to externalize is "+rolecmd.getRoleName());

    		// The portal administrator is the only member of the externalized role.
    		externalAclPrincipals.add(printoAdd);
    		externalizeRole(rolecmd.getRoleName(),externalAclPrincipals);
    		
	    }
	    catch (ExternalAuthorizationException authex){
            logger.message(101, "externalizeExternalACLRole()", ExternalAccessControlMessages.ESM_EXCEPTION_1,
                    new Object[]{authex.toString()});	    	
	    }
	    catch (CommandException cmdex) {
    		logger.text(101, "externalizeExternalACLRole()", "Error running QueryRoleCommand(): " + cmdex.toString());
    	}
    	 catch (Exception e) {
    		logger.text(101, "externalizeExternalACLRole()", "Error running QueryRoleCommand(): " + e);
    	}
    }
	
    /**
     * Externalizes the role with the given principals as members.
     * @param roleName
     * @param principals the collection of ACPrincipal(s) that make up the role
     * @throws ExternalAuthorizationException
     */
	public abstract void externalizeRole (String roleName,
	                      Collection principals)
	        throws ExternalAuthorizationException;

	/**
	 * Reads the members of the role from the external authorization server.
	 */
	 public abstract Collection internalizeRole(String roleName)  throws ExternalAuthorizationException;
	 
	 /** 
	  * Delete the role. 
	  * @param roleName
	  * @throws ExternalAuthorizationException
	  */
	 public abstract void deleteRole(String roleName) throws ExternalAuthorizationException;


	public String getOrder() {
		return order;
	}

	/**
	 * @param string the order, which must contain exactly 4 characters
	 */
	public void setOrder(String string) throws ExternalAuthorizationException {
		// Only the length is checked, not the letters. On failure the previous order and its ORDER
		// map entry are kept.
		if (string == null || string.length() != 4) {
			
			logger.message(100, "setOrder()", ExternalAccessControlMessages.ESM_CONFIG_FILE_1,
				    new Object[]{"externalaccesscontrol.order must contain 4 characters: r=rolename, c=cell name, a=appliation name, s=servername"});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_CONFIG_FILE_1,
		    new Object[]{"externalaccesscontrol.order must contain 4 characters: r=rolename, c=cell name, a=appliation name, s=servername"});
		}
		else {
			order = string;
			defaultContextMap.put(ORDER, string);
			
		} 
			
	}
	


	public char getRoleDelim() {
		return roleDelim;
	}
	

	public void setRoleDelim(char _roleDelim) {
		roleDelim = _roleDelim;
		defaultContextMap.put(ROLE_DELIMITER, String.valueOf(_roleDelim));
		
	}
    
	public char getContextDelim() {
		return contextDelim;
	}

	/**
	 * Kept only in this field; unlike the role delimiter it is not put into the context map.
	 */
	public void setContextDelim(char contextDelim) {
		this.contextDelim = contextDelim;
	}
	

	
	//Parameters used only when the distributed instance method is in use 
	private String instance = null;
	protected boolean useContext = true;
	public static final String USE_CONTEXT ="ctx_useContext";
	protected boolean useInstance = false;

	public String getInstance() {
		return instance;
	}

	/**
	 * A null value clears the field but leaves any earlier PD_INSTANCE entry in the map.
	 */
	public void setInstance(String string) {
		instance = string;
		if (instance != null)
			defaultContextMap.put(PD_INSTANCE, instance);
	}

    /**
     * Turns a missing class into NoClassDefFoundError, so static initialization of the logger
     * fails at once.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
