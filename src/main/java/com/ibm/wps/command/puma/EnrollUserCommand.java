package com.ibm.wps.command.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserAdministrationEventListener;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.User;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.services.validation.ValidationService;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * EnrollUserCommand
 *
 * Command to enroll a user.
 *
 * <p>The user must have a unique name.
 */

public class EnrollUserCommand extends AbstractCommand

{
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " +
		"5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All " +
		"Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private PumaService iPumaService = null;
	private ValidationService iValidationService = null;

	private final static Logger iLogger = LogManager.getLogManager().getLogger(EnrollUserCommand.class);

	// Local Instance Variables
	private User 	iCaller = null;
	private com.ibm.wps.puma.User iUser = null;
	private String 	iUid = null;
	private String 	iPassword = null;
	private String 	iFamilyName = null;
	private String 	iGivenName = null;
	private ObjectID iID = null;
	private Map iAddAttribute = null;

	/**
	 * construct new <code>EnrollUserCommand</code> command
	 */
	public EnrollUserCommand()
	{
		// obtain instance of PumaService
		iPumaService = (PumaService) ServiceManager.getService(
			PumaService.class, true);

		iValidationService = (ValidationService) ServiceManager.getService (
			ValidationService.class, true);
	}

    /**
     * Executes this <code>EnrollUser</code> command.
     * The user must have a unique name.
     * The test for a unique name is done by attempting to match on the user name.
     */

    public void execute() throws CommandException
    {
		// The password is never logged, only a mask, or null when no password was set.
		if (iLogger.isLogging(110))
		{
			iLogger.entry(110, "execute()",
                new Object[] {"caller", iCaller, "uid", iUid, "password", iPassword != null ? "********" : null,
                                  "familyName", iFamilyName, "givenName", iGivenName});
		}

		UserAdministrationEventListener listener =
			(UserAdministrationEventListener)
							EventBroker.getTrigger(UserAdministrationEventListener.class);

		if (!isReadyToCallExecute())
		{
		    try {
		        throwMissingParameterException(
		            CommandMessages.MISSING_USER_PARAM_1,
		                new Object[] {"EnrollUserCommand.execute"});
			}
			catch (MissingParameterException mpe)
		    {
	 	   		listener.administrationFailed(iCaller, null, mpe);
		        throw mpe;
			}
		}

		try
		{
			iUser = new com.ibm.wps.puma.User();
			UserManager um = iPumaService.userManagerInstance();

			/*
			 * Check, if it is a portal-user-ID (no '=' in uid) or a real DN.
			 */
			if (iUid.indexOf("=") == -1)
			{
				// It's the portal user ID
				// Check, if the portal user ID is already in use
				try
				{
					// An empty result or MemberNotFoundException both mean the portal ID is free;
					// any match aborts with USER_ALREADY_EXISTS.
					List user = um.findByAttribute(um.getDefaultSearchAttribute(), iUid);
					if (user.size() > 0)
						throw new DataBackendException(
							Messages.USER_ALREADY_EXISTS_1,
							new Object[] { iUid });
				}
				catch (MemberNotFoundException mnfe){
					//This is the block when creating a new user
				}
				// use UID as name and portal user ID
				iUser.put(um.getDefaultSearchAttribute(), iUid);
				// The portal ID is stored both under the default search attribute and as "uid".
				iUser.put("uid", iUid);
			}
			else
			{
				// It's the real DN and it's set as the id
				iUser.setId(iUid);
				// Do not use iUid as name, use the value of the first RDN as default
				String name = getNameFromDn(iUid);
				try
				{
					// A DN is checked by ID rather than by attribute. A hit aborts, and
					// MemberNotFoundException means the DN is free.
					com.ibm.wps.puma.User user = um.findById(iUid);
					if (user != null)
						throw new DataBackendException(
							Messages.USER_ALREADY_EXISTS_1,
							new Object[] { iUid });
				}
				catch (MemberNotFoundException mnfe){
					//This is the block when creating a new user
				}
				// For a DN the name attribute gets the first RDN value, so "uid=jdoe,o=org" gives
				// "jdoe", while "uid" keeps the full DN.
				iUser.put(um.getDefaultSearchAttribute(), name);
				iUser.put("uid", iUid);
			}

			iUser.setPassword(iPassword);
			if (iGivenName != null)
		    	iUser.setGivenName(iGivenName);
			if (iFamilyName != null)
		    	iUser.setFamilyName(iFamilyName);

			Attributes attrs = iUser.getMember().getAttributes();

			/*
			 * If some attributes has been set, add these now.
			 */
			if (iAddAttribute != null)
			{
				if (iLogger.isLogging(112))
					iLogger.text(112, "execute()", "adding attributes");
				Iterator iter = iAddAttribute.keySet().iterator();
				while (iter.hasNext())
				{
					String key = (String) iter.next();
					if (iLogger.isLogging(112))
						iLogger.text(112, "execute()",
							"processing attribute " + key);

					Attribute attr = AttributeFactory.getInstance(key);
					List values = (List) iAddAttribute.get(key);
					
					Iterator iter2 = values.iterator();
					boolean attrSet = false;
					while (iter2.hasNext())
					{
						String value = (String) iter2.next();
						// Null and empty values are skipped. attrSet adds the attribute at most
						// once, and not at all when none of its values is non-empty.
						if (value != null && value.length() > 0)
						{
							attr.addValue(value);
							if (!attrSet)
							{
								attrSet = true;
								attrs.addAttribute(attr);
							}
							
							if (iLogger.isLogging(112))
							{
								iLogger.text(112, "execute()",
									"adding attribute " + key + " -> " + value);
							}
						}
					}
				}
				if (iLogger.isLogging(112))
					iLogger.text(112, "execute()", "adding attributes finished!");
			}

		}
		catch (WpsException wpse)
		{
	 	   listener.administrationFailed(iCaller, iUser.getObjectID(), wpse);
		   throwCommandFailedException(Messages.FAILURE_WHILE_USER_CHECK, wpse);
		}

		// validate the user before storing it
		try
		{
			// Validation runs before the user is stored, so a user that fails it never reaches the
			// backend.
			ValidationHelper.validateUser(iUser, true);
		}
		catch (CommandFailedException cfe)
		{
			// This path sets the failure status and occurredException itself before rethrowing.
			commandStatus = 2;

			if (iUser != null)
				listener.administrationFailed(iCaller, iUser.getObjectID(), cfe);
			else
				listener.administrationFailed(iCaller, null, cfe);

			occurredException = cfe;
			throw cfe;
		}

		try
    	{
			if (iID != null) {
				if (iLogger.isLogging(112))
					iLogger.text(112, "execute()",
								 "creating user with a given ObjectID iID=" + iID);
				// refuse if a user with this id already exists
	            if(UserManager.instance().findById(iUid) != null){
					throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1);
	            }

				// The given ObjectID must be set before add so the stored user carries it; without
				// iID none is set here.
				iUser.setObjectID(iID);
			}

			iPumaService.add(iUser);
		}
		catch (WpsException wpse)
		{
			listener.administrationFailed(iCaller, iUser.getObjectID(), wpse);
        	throwCommandFailedException(CommandMessages.FAILED_WHILE_STORING_USER_1,
	            new Object[] {"EnrollUserCommand.execute()"}, wpse);
		}

		commandStatus = 1;

		if (iLogger.isLogging(112))
			iLogger.text(112, "execute()", "user ObjectId  ######! = " + iUser.getObjectID());

		// The created event is sent only after add returned without an exception.
		listener.created(iCaller, iUser.getObjectID());

		if (iLogger.isLogging(110))
		{
			iLogger.exit(110, "execute()");
		}
	}

	/** Checks whether or not this command can call its <code>execute()</code> method.
	 *  Every subclass of this command implementing this command has to provide
	 *  an implementation of this method. Checked are input parameters that make up
	 *  the input for this command.
	 * @return true - then this command can be executed, otherwise not
	 */

    public boolean isReadyToCallExecute()
    {
        // No caller is required, so iCaller may be null when events are fired.
        if ( iUid == null) {
        	return false;
        }
        if (iPassword == null) {
        	return false;
        }
        else {
            return true;
        }
    }

	/**
	 * Reset the Command to its initial state.
	 * This is required when a command is to be reused, to ensure
	 * that the result for one call does not effect the next
	 */
	public void reset()
	{
		super.reset();

		iUser 	= null;
		iCaller 	= null;
		iUid 	= null;
		iPassword 	= null;
        iGivenName 	= null;
        iFamilyName 	= null;
        iID = null;
        // After reset the attribute map is empty rather than null, unlike a freshly built command;
        // addAttribute and execute handle both states.
        iAddAttribute = new HashMap(64);
    }

	/**
	 * Sets the <code>User</code> making the request.
	 *
	 * @param aUser The <code>User</code> that is the caller of this command action.
	 */
	public void setCaller(com.ibm.wps.puma.User aUser)
	{
		iCaller = aUser;
	}

	/**
	 * The ID is trimmed, and a trimmed ID containing "=" anywhere is treated as a DN by execute.
	 */
	public void setUserID(String s)
	{
		if (s == null)
			iUid = s;
		else
			iUid = s.trim();
	}

	/**
	 * The password is trimmed too, so leading and trailing spaces are never stored.
	 */
	public void setPassword(String s)
	{
		if (s == null)
			iPassword = s;
		else
			iPassword = s.trim();
	}

	public void setGivenName(String s)
	{
		if (s == null)
			iGivenName = s;
		else
			iGivenName = s.trim();
	}

	public void setFamilyName(String s)
	{
		if (s == null)
			iFamilyName = s;
		else
			iFamilyName = s.trim();
	}

	/**
	 *  Get the <code>User</code> object. This will only be returned after execute has been called and
	 * 	there has been no error related to the attributes of this <code>User</code>
	 *
	 * 	@return The <code>User</code>
	 */
	public com.ibm.wps.puma.User getUser()
	{
		return iUser;
	}
	
	/**
	 * Update the User with an additional attribute value.
	 * @param aKey	String holding the key value for the attribute.
	 * @param aValue String holding the value associated with the key for the attribute.
	 */
	public void addAttribute(String aKey, String aValue)
	{
		if (iAddAttribute == null)
			iAddAttribute = new HashMap();
			
		// Values for one key accumulate in insertion order; adding the same key again appends
		// rather than replaces.
		List values = (List) iAddAttribute.get(aKey);
		if (values == null)
		{
			values = new LinkedList();
			iAddAttribute.put(aKey, values);
		}
		values.add(aValue.trim());
	}

	/**
	 * Returns the value of the first RDN, keeping escape characters. Example: for "cn=Doe\,
	 * John,o=org" the first comma is at index 7, but a backslash precedes it, so the search moves
	 * to the comma at 13 and returns substring(3, 13), which is "Doe\, John". With no unescaped
	 * comma the value runs to the end of the string.
	 */
	private static String getNameFromDn(String dn)
	{
		int j = dn.indexOf(',');
		int i = dn.indexOf('=');

		if (j == -1)
			j = dn.length();

		// skip escaped commas
		while (j > 0 && dn.charAt(j-1) == '\\')
		{
			j = dn.indexOf(',', j + 1);
			if (j == -1)
			{
				j = dn.length();
				break;
			}
		}
		return dn.substring(i + 1, j).trim();
	}

	public void setObjectID(ObjectID aID)
	{
		iID = aID;
	}
}
