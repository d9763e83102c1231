package com.ibm.wps.command.composition;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Locale;

/**
 * Command class for renaming a component instance.<br>
 * <br>
 * Commands are generally used to provide a well defined API level to the business logic layer.
 * See classes extending PortalCommand for more details about commands in general.<br>
 * <br>
 * The command checks that the user may add locales to the addressed component, then stores the
 * component's instance root and fires a modified event.
 *
 * @see PortalCommand
 */
public class RenameComponentCommand extends AbstractComponentCommand
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static Logger trcLog = LogManager.getLogManager().getLogger(RenameComponentCommand.class);

	// the new title of the component instance to be renamed
	private String iTitle = null;

	private String iName = null;

	// the Locale for which a new Component attributes title, description, and keywords shall be added.
	private Locale iLocale = null;

	// the Component's description
	private String iDescription = null;

	// the keywords the Component has assigned to
	private String iKeywords = null;

	// the Locale to be removed from the Component
	private Locale iRemoveLocale = null;
	

	/**
	 * Title, description, keywords and both locales are optional, so readiness depends only on the
	 * superclass inputs.
	 */
	public boolean isReadyToCallExecute()
	{
		// for the moment superclass condition is sufficient:
		
		return super.isReadyToCallExecute();
	}


	public void execute() throws CommandException
	{
		if (trcLog.isLogging(111))
		{
			trcLog.entry(111, "execute");
			// The trace text is built only when level 111 is enabled, so the StringBuffer work is
			// skipped otherwise.
			super.traceCommandUsage(
				new StringBuffer()
					.append("'; Title: '").append(iTitle)
					.append("'; Description: '").append(iDescription)
					.append("'; Keywords: '").append(iKeywords)
					.append("'; Locale: '").append(iLocale)
					.append("'; RemoveLocale: '").append(iRemoveLocale)
					.append("'").toString());
		}

		if (!isReadyToCallExecute())
		{
			// throw an exception, if the mandatory input data was not provided:
			
			throwMissingParameterException(
				CommandMessages.MISSING_INPUT_PARAMETER_1,
				new Object[] { "RenameComponentCommand.execute" });
		}

		// The superclass execute runs after the readiness check and before any lookup.
		// iCompositionMap, iCompositionKey and iComponentKey are inherited fields.
		super.execute();

		// look up the composition addressed by this command:
		
		Composition comp = (Composition) iCompositionMap.get(iCompositionKey);

		// From here on comp must be non-null. A key missing from iCompositionMap ends the command
		// with a failure that names the dumped composition key.
		if (comp == null)
		{
			// context not found or invalid
			
			throwCommandFailedException(
				FrameworkCommandMessages.CMENTRY_2,
				new Object[] { "RenameComponentCommand.execute", ObjectIDUtils.dump(iCompositionKey) });
		}

		// prepare the complete composition's model data:
		
		comp.prepare(true);

		// which subject component is addressed by the given key?
		
		Component comp1 = comp.getComponent(iComponentKey);

		// The component key is resolved only after prepare(true) has loaded the composition's
		// model data, so a lookup done before that call could miss a component that exists.
		if (comp1 == null)
		{
			// component not found
			
			throwCommandFailedException(
				FrameworkCommandMessages.NOCOMP_3,
				new Object[] { 
					"RenameComponentCommand.execute",
					ObjectIDUtils.dump(iComponentKey),
					ObjectIDUtils.dump(iCompositionKey)});
		}

		// does the user have the rights to add locales to the component:

		PermissionCollection perCol =
			AbstractCustomizerCommand.getAC().getNodePermissionFactory().getAddLocalePermissions(
				comp1.getACID());

		// The permission tested is the one for adding a locale to the component's ACID. No
		// separate rename permission is checked, so any user allowed to add locales may run this
		// command.
		if (!hasPermission(perCol))
		{
			// no sufficient privileges
			
			throwMissingAccessRightsException(
				FrameworkCommandMessages.ISPERM_3,
				new Object[]{
					"RenameComponentCommand.execute", getUser(), ObjectIDUtils.dump(iComponentKey)});
		}

		// Get the locale that the user has asked for
		
		Locale loc = iLocale;

		// After this block loc is never null. Locale.getDefault() is the JVM default, so the
		// fallback depends on how the server is configured.
		if (loc == null)
		{
			// fall back to the default locale
			loc = Locale.getDefault();
		}

		// store the component and notify listeners:

		try
		{
			// Storing must succeed before listeners are told of the change. Any exception from
			// either call is wrapped as a backend failure, and commandStatus is then left unset.
			comp1.getInstanceRoot().store();
			super.fireModifiedEvent(comp1, comp);
		}
		catch (Exception exc)
		{
			throwCommandFailedException(
				FrameworkCommandMessages.BACKEND_1,
				new Object[] {"RenameComponentCommand.execute" },
				exc);
		}

		// This line is reached only after the permission check, the store and the event have all
		// completed.
		commandStatus = 1;

		if (trcLog.isLogging(111))
		{
			trcLog.exit(111, "execute");
		}
	}


	/**
	* resets the Command instance: the superclass state and the name, locale and texts set on it.
	*/
	public void reset()
	{
		super.reset();
		iName = null;
		iLocale = null;
		iTitle = null;
		iDescription = null;
		iKeywords = null;
		iRemoveLocale = null;
	}


	/**
	* sets the new (localized) title of this Component.
	*
	* @param aTitle   the title this Component shall become,
	*
	* @see #setName(String)
	* @see #setLocale(Locale)
	* @see #setDescription(String)
	* @see #setKeywords(String)
	* @see #setRemoveLocale(Locale)
	*/
	public void setTitle(String aTitle)
	{
		iTitle = aTitle;
	}


	/**
	* accepts a new name of the component; the value is ignored by this command.
	*
	* @param aName   the name this Component shall become,
	*
	* @see #setTitle(String)
	*/
	public void setName(String aName)
	{
	}


	/**
	* specifies the language in which the component is localized.
	*
	* @param aLocale   the Locale to which a new title, description, and keywords shall be added.
	*                  This parameter may be null.
	*
	* @see #setRemoveLocale(Locale)
	*/
	public void setLocale(Locale aLocale)
	{
		iLocale = aLocale;
	}


	/**
	* sets the new description of the Component.
	*
	* @param aDescription   the new description this Component shall have.
	*
	* @see #setTitle(String)
	* @see #setKeywords(String)
	*/
	public void setDescription(String aDescription)
	{
		iDescription = aDescription;
	}


	/**
	* a list of keywords this Component shall have assigned to it.
	*
	* @param aKeywords   the keywords to be set.
	*
	* @see #setTitle(String)
	* @see #setDescription(String)
	*/
	public void setKeywords(String aKeywords)
	{
		iKeywords = aKeywords;
	}


	/**
	* sets the locale that shall be removed from this Component.
	*
	* @param aLocale   the Locale the title/description to be removed has been assigned to.
	*
	* @see #setTitle(String)
	* @see #setDescription(String)
	* @see #setKeywords(String)
	*/
	public void setRemoveLocale(Locale aLocale)
	{
		iRemoveLocale = aLocale;
	}



	/**
	 * gives the status of the locale in the given component; currently always false.
	 * @param aComponent the component to check.
	 * @param aLocale the locale (can be null).
	 * @return false.
	 */
	private boolean hasComponentLocale(Component aComponent, Locale aLocale)
	{
		boolean result = false;
		
		return result;
	}

	/**
	 * Sets the language.
	 * 
	 * @param aLanguage the language.
	 */
	public void setLanguage(Language aLanguage)
	{
		try
		{
			// A null aLanguage throws NullPointerException here. If getLocale fails, the
			// ModelException is logged at level 100 and iLocale keeps its previous value.
			iLocale = aLanguage.getLocale();
		}
		catch (ModelException e)
		{
			trcLog.message(
				100,
				"RenameComponentCommand.setLanguage",
				CommandMessages.EXCEPTION_0,
				e);
		}
	}
	/**
	 * Sets the remove language.
	 * 
	 * @param aLanguage the language.
	 */
	public void setRemoveLanguage(Language aLanguage)
	{	try
	{
		// A null aLanguage throws NullPointerException here. A ModelException is logged at level
		// 100 and iRemoveLocale is left unchanged.
		iRemoveLocale = aLanguage.getLocale();
	}
	catch (ModelException e)
	{
		trcLog.message(
			100,
			"RenameComponentCommand.setRemoveLanguage",
			CommandMessages.EXCEPTION_0,
			e);
	}	}
}
