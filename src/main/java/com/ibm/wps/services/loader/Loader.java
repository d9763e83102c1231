package com.ibm.wps.services.loader;

import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.services.ServiceManager;

/**
 * The loader static class acts as a façade of the loader service. For
 * convenience, we provide static method to different classes.
 * 
 */
public final class Loader
{
	/**
	 * Class copyright.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** The loader service we use as a back-end */
	private static final LoaderService cService = (LoaderService) ServiceManager
			.getService(LoaderService.class);

	/**
	 * Returns an abbreviated name of the command whose action is specified.
	 * This method is used in the production of URLs. Using abbreviations
	 * allows command names to be anonymous to the browser. If no
	 * abbreviation exists, the action is returned.
	 * 
	 * @param aAction
	 *            the command action.
	 * @return the action's abbreviation.
	 */
	public static final String abbreviateCommand(String aAction)
	{
		// Every method delegates to the service fetched from ServiceManager once, when this class
		// is initialized. The field is final, so a service registered later is not picked up.
		return cService.abbreviateCommand(aAction);
	}

	/**
	 * Returns the fully name of the command whose action is specified. If
	 * we're dealing with a shortened name (ie. an abbreviation), the returned
	 * action will be the debreviated command. If no mapping exists, the
	 * command action is returned as is.
	 * 
	 * @param aAction
	 *            the command action.
	 * @return the action's full name.
	 */
	public static final String debreviateCommand(String aAction)
	{
		// With LoaderServiceImpl, only configured command mapping short names are expanded. Any
		// other value, including a full name, passes through unchanged.
		return cService.debreviateCommand(aAction);
	}

	/**
	 * Loads a command from the command path.
	 * 
	 * @param aAction
	 *            the command action whose command is needed.
	 * @return the desired command instance
	 * @throws Exception
	 *             if anything goes wrong.
	 */
	public static final Command loadCommand(String aAction) throws Exception
	{
		// With LoaderServiceImpl, a name that resolves to no class on any path yields null rather
		// than an exception, so callers must check the result.
		return cService.loadCommand(aAction);
	}

	/**
	 * Loads a screen from the screen path.
	 * 
	 * @param aName
	 *            the name of the screen which is needed.
	 * @return the desired screen instance
	 * @throws Exception
	 *             if anything goes wrong.
	 */
	public static final ScreenTemplate loadScreenTemplate(String aName) throws Exception
	{
		return cService.loadScreenTemplate(aName);
	}

	/**
	 * Loads a theme from the theme path.
	 * 
	 * @param aScreen
	 *            the name of the current screen.
	 * @param aName
	 *            the name of the theme which is needed.
	 * @return the desired theme instance
	 * @throws Exception
	 *             if anything goes wrong.
	 */
	public static final ThemeTemplate loadThemeTemplate(String aScreen, String aName) throws Exception
	{
		// aScreen makes the search try a screen-named subpackage before the plain path. The same
		// screen value also selects the cache bucket.
		return cService.loadThemeTemplate(aScreen, aName);
	}

	/**
	 * Loads a skin from the skin path.
	 * 
	 * @param aScreen
	 *            the name of the current screen.
	 * @param aName
	 *            the name of the skin which is needed.
	 * @return the desired skin instance
	 * @throws Exception
	 *             if anything goes wrong.
	 */
	public static final SkinTemplate loadSkinTemplate(String aScreen, String aName) throws Exception
	{
		return cService.loadSkinTemplate(aScreen, aName);
	}
}
