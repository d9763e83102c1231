package com.ibm.wps.command.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserAdministrationEventListener;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.User;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeFactory;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.services.validation.ValidationService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Add a user.
 * 
 * Input parameters:
 * 
 * - Caller user that invokes the command. -- The caller user in ACContext is
 * ignored. - User ID -- mandatory - Password -- mandatory
 */
public class CreateUserCommand extends AbstractCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    private PumaService iPumaService = null;
    private ValidationService iValidationService = null;

    private static final Logger cLogger = LogManager.getLogManager().getLogger(
	CreateUserCommand.class);

    private User iCaller = null;

    private com.ibm.wps.puma.User iUser = null;

    private String iUid = null;

    private String iPassword = null;

    private String iFamilyName = null;

    private String iGivenName = null;

    private ObjectID iID = null;

    private Map iAddAttribute = null;

    /**
     * Constructor for CreateUserCommand.
     */
    public CreateUserCommand() {
	iPumaService = (PumaService) ServiceManager.getService(
	    PumaService.class, true);
	iValidationService = (ValidationService) ServiceManager.getService(
	    ValidationService.class, true);

    }

    /**
     * Check access rights, build and validate the user and write it to the
     * underlying datasource.
     */
    public void execute() throws CommandException {
	// The high trace level is read once and reused for the many detail messages below.
	boolean trace_high = cLogger.isLogging(112);

	// Only print in tracemode when we have some stuff to print

	if (cLogger.isLogging(110))
	    cLogger.entry(110, "execute()",
		new Object[] { "caller", iCaller, "uid", iUid, "password",
		    iPassword == null ? null : "********", "familyName", iFamilyName, "givenName",
		    iGivenName });

	UserAdministrationEventListener trigger = (UserAdministrationEventListener) EventBroker
	    .getTrigger(
		UserAdministrationEventListener.class);
	if (!isReadyToCallExecute()) {
	    
	    try {
	    // The helper's exception is caught only to report it to listeners with no user object id,
	    // then rethrown.
	    throwMissingParameterException(
		CommandMessages.MISSING_USER_PARAM_1, new Object[] { "CreateUserCommand.execute" });
	    } catch (MissingParameterException ex) {
	   	 trigger.administrationFailed(iCaller, null, ex);
	   	 throw ex;
	    }
	}

	try {

	    AccessControl ac = ACManager.getAccessControl();
	    PermissionCollection pc = ac.getUserPermissionFactory()
		.getCreateUserPermissions();
	    // The permission is checked for the caller given to setCaller, and the principal is what
	    // appears in the denial message.
	    ACPrincipal acp = ac.createPrincipal(iCaller);
	    if (!ac.hasPermission(acp, pc)) {
		try {
		throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, 
    	        new Object [] { 
		    "CreateUserCommand",
    		    acp, 
		    "User", 
		    ""});
		} catch (MissingAccessRightsException ex) {
		    trigger.administrationFailed(iCaller, null, ex);
		    throw ex;
		}
	    }
	} catch (AuthorizationDataException e) {
	    trigger.administrationFailed(iCaller, null, e);
	    throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC_1, new Object[] { "CreateUserCommand.execute" }, e);
	}

	try {

	    // Throw AlreadyExists Exceptions, if ids for the user are
	    // already tu use;
	    checkExists(iUid, iID);
	
	    iUser = new com.ibm.wps.puma.User();
	
	    // name must exist
		String dnPrefix =   UserManager.instance().getDefaultSearchAttribute();
		// A short id is stored under the default search attribute. A DN becomes the user id, and
		// its first RDN value, for example "jdoe" from "uid=jdoe,o=x", fills the default search
		// attribute.
		if (iUid.indexOf("=") == -1) {
		    iUser.put(dnPrefix,iUid); 
		}else {
		    iUser.setId(iUid);
		    iUser.put(dnPrefix,getNameFromDn(iUid));
		
		}
		
			
	    iUser.setPassword(iPassword);
	
	    if (iGivenName != null)
		iUser.setGivenName(iGivenName);
	    if (iFamilyName != null)
		iUser.setFamilyName(iFamilyName);
	    
	    
	    //	 additional attributes
	    Attributes attrs = iUser.getMember().getAttributes();
	    if (iAddAttribute != null) {
	    	    
		if (trace_high)
	    		cLogger.text(112, "execute()", "adding attributes");
	    	
		AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
		// Without the helper no extra attribute is applied, but the user is still validated and
		// created.
		if (helper == null) {
	    	cLogger.text(112, "execute()", "AttributeDefinitionHelper not initialized. Stop processing attributes");
		} else {
			for (Iterator iter = iAddAttribute.keySet().iterator(); iter.hasNext();) {
			    String key = (String) iter.next();
		
			    
			    
				if (trace_high)
					cLogger.text(112,"execute()", "attribute exists?" + helper.existsForUser(key)+
						" readonly? " + helper.isUserAttributeReadOnly(key)+ " multivalue? "+helper.isUserAttributeMultiValued(key));
				
				// Keys the helper does not know for users are dropped without a message at normal
				// trace level.
				if (!helper.existsForUser(key)) continue;
				
				
				if (trace_high)
			    	cLogger.text(112,"execute()","processing attribute " + key);

				// An attribute already on the member is extended rather than replaced.
				Attribute attr = null;
				if (attrs.containsAttribute(key))
				    attr = attrs.getAttribute(key);
				else {
				    attr = AttributeFactory.getInstance(key);
				    attrs.addAttribute(attr);
				}
				List values = (List) iAddAttribute.get(key);
				
			    	if (trace_high)
			    		cLogger.text(112,"execute()", "adding attribute " + key + " -> " + values);
			    	
			    	if (helper.isUserAttributeReadOnly(key)) {
			     		cLogger.text(112,"execute()", "Attribute "+key+ " is readonly or not defined for User");
			     		continue;
			    	}	    
				    		    	
			    	// Multi-valued attributes get every queued value in insertion order.
			    	// Single-valued ones keep only the first, so ["a","b"] gives "a", and an empty
			    	// list leaves the attribute unchanged.
			    	if (helper.isUserAttributeMultiValued(key))
			    		attr.addValues(values);
					
			    	else if (values.size() > 0) 	
			    		attr.setValue(values.get(0));
			}
		}
		if (trace_high)
	    		cLogger.text(112, "execute()", "adding attributes finished!");
	    }
	      
	   
	} catch (WpsException e) {
	    if (iUser != null)
		trigger.administrationFailed(iCaller, iUser.getObjectID(), e);
	    else
		trigger.administrationFailed(iCaller, null, e);

	    throwCommandFailedException(CommandMessages.FAILED_WHILE_STORING_USER_1,
		new Object[] { "CreateUserCommand.execute" }, e);
	}

	
	// Validation runs after all extra attributes are applied, so they are checked too. It runs
	// before the object id is set and before anything is stored.
	try {
	    ValidationHelper.validateUser(iUser, true);
	} catch (CommandFailedException ex) {
	    // Status 2 and occurredException record the validation failure before it is rethrown
	    // unchanged.
	    commandStatus = 2;
	    if (iUser != null)
		trigger.administrationFailed(iCaller, iUser.getObjectID(), ex);
	    else
		trigger.administrationFailed(iCaller, null, ex);
	    occurredException = ex;
	    throw ex;
	}
        
	try {
	    // The requested object id is set only now, after validation and duplicate checks, just
	    // before storing.
	    if (iID != null) {
	    	if (trace_high)
			cLogger.text(112,"execute()",  "creating user with a given ObjectID iID=" + iID);
		iUser.setObjectID(iID);
	    }

	    iPumaService.add(iUser);
	    // Success is marked only after the store has returned.
	    commandStatus = 1;
	    if (trace_high)
			cLogger.text(112,"execute()",  "user ObjectId  ######! = " + iUser.getObjectID());

	    trigger.created(iCaller, iUser.getObjectID());
	    
	    
	} catch (WpsException e) {
	    if (iUser != null)
		trigger.administrationFailed(iCaller, iUser.getObjectID(), e);
	    else
		trigger.administrationFailed(iCaller, null, e);

	    throwCommandFailedException(CommandMessages.FAILED_WHILE_STORING_USER_1,
		new Object[] { "CreateUserCommand.execute()" }, e);
	}

	// Only print in tracemode when we had some stuff to print
	if (cLogger.isLogging(110))
	    cLogger.exit(110, "execute()");

    }

    /**
     * Check that user id and password are set.
     */
    public boolean isReadyToCallExecute() {
	if (iUid == null) {
	    return false;
	}

	if (iPassword == null) {
	    return false;
	}

	return true;
    }

    /**
     * Clear all parameters and prepare the command to be called again.
     */
    public void reset() {
	super.reset();
	iUser = null;

	iCaller = null;

	iUid = null;
	iPassword = null;
	iGivenName = null;
	iFamilyName = null;

	iID = null;

	// Reset prepares an empty map, so addAttribute can be called right away.
	iAddAttribute = new HashMap(64);

    }

    /**
     * User on whose behalf the operation should be performed.
     * 
     * @param aUser The user from the PUMA service.
     * 
     * @see com.ibm.wps.services.puma.PumaService
     */
    public void setCaller(com.ibm.wps.puma.User aUser) {

	iCaller = aUser;
    }

    /**
     * User ID to be created.
     * 
     * If a fully qualified DN is proviced, the format is CN=abc,.... and DC's... .
     * 
     * The given Id has to be unique. The command regards an existing user as an error,
     * although the user does not correspond with the given iID.
     * 
     * @param userId User id to be set.
     */
    public void setUserID(String userId) {

	// The id is trimmed, so "  jdoe " becomes "jdoe". A blank id trims to "", which still counts
	// as set for isReadyToCallExecute.
	if (userId == null)
	    iUid = userId;
	else
	    iUid = userId.trim();
    }

    /**
     * User password to be set.
     * 
     * @param password User password to be set.
     */
    public void setPassword(String password) {

	// The password is trimmed as well, so leading and trailing blanks are never stored.
	if (password == null)
	    iPassword = password;
	else
	    iPassword = password.trim();
    }

    /**
     * User given name to be set.
     * 
     * @param givenName User given name to be set.
     */
    public void setGivenName(String givenName) {

	if (givenName == null)
	    iGivenName = givenName;
	else
	    iGivenName = givenName.trim();

    }

    /**
     * User family name to be set.
     * 
     * @param familyName User family name to be set.
     */
    public void setFamilyName(String familyName) {

	if (familyName == null)
	    iFamilyName = familyName;
	else
	    iFamilyName = familyName.trim();
    }

    /**
     * Get the user built by {@link #execute()}.
     * 
     * @return the PUMA user.
     */
    public com.ibm.wps.puma.User getUser() {

	return iUser;
    }


    /**
     * addAttribute
     * add an attribute 
     */
    public void addAttribute(String aKey, String aValue) {
       	// Values build up per key across calls in insertion order, and duplicates are kept.
       	if (iAddAttribute== null)
	    iAddAttribute= new HashMap();
		
       	List values = (List) iAddAttribute.get(aKey); 
       	if (values == null) {
       	    values = new LinkedList();
       	    iAddAttribute.put(aKey,values);
       	}
       	// aValue must not be null, since it is trimmed.
       	values.add(aValue.trim());
    }

    /**
     * Returns the first RDN value, trimmed, and skips commas escaped with a backslash.
     * "uid=jdoe,o=x" gives "jdoe"; "cn=a\,b,o=x" gives "a\,b".
     */
    private static  String getNameFromDn(String dn) {
          int end = dn.indexOf(','); 
          int equalsIndex = dn.indexOf('=');
          if (end == -1) {
              end = dn.length();
          }

          while (end > 0 && dn.charAt(end -1) == '\\') {
              end = dn.indexOf(',', end +1);
              if (end == -1) {
                  end = dn.length();
                  break;
              }
          }
          return dn.substring(equalsIndex +1, end).trim();
    }

    /**
     * Set the object id of the user to create. If a user with this object id
     * already exists, the command will fail.
     * 
     * @param aID The object id of the new user
     */
    public void setObjectID(ObjectID aID) {

	iID = aID;
    }

    /**
     * Throws a {@link MemberAlreadyExistsException}if at least one of the
     * specified parameters is taken.
     */
    private void checkExists(String aIdentifier, ObjectID aOid) throws WpsException {
	com.ibm.wps.puma.User found = null;

	UserManager um  = iPumaService.userManagerInstance();

	// A short id is looked up by the default search attribute, and only the first hit counts. A DN
	// is looked up directly, and MemberNotFoundException means the id is free.
	if (aIdentifier != null) {
	    try {
		 if (aIdentifier.indexOf("=")==-1) { 
                   List tlist =  um.findByAttribute(um.getDefaultSearchAttribute(),aIdentifier);
                   if (tlist.size()!= 0) {
                     found = (com.ibm.wps.puma.User) tlist.get(0);
                   }
                } else {
            	  found = um.findById(aIdentifier);
		}
	    } catch (MemberNotFoundException e) {
	    }
	}

	// When the object id lookup finds a user, that user replaces any match by name in the
	// exception.
	if (aOid != null) {
	    try {
		found = um.findById(aOid);
	    } catch (MemberNotFoundException e) {
	    }
	}

	if (found != null)
    	throw new MemberAlreadyExistsException(
    	    Messages.MEMBER_ALREADY_EXISTS_1,
    	    new Object[] { aIdentifier + "/" + aOid }, found);
    }

}
