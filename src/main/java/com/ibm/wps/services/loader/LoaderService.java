package com.ibm.wps.services.loader;

import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.services.Service;

/**
 * LoaderService defines the methods that one should be able to implement in
 * order to implement a loader service.
 * 
 */
public abstract class LoaderService extends Service
{
	/**
	 * Class copyright.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Loads a command from the command path.
	 * 
	 * @param aAction
	 *            the command action whose command is needed.
	 * @return the desired command instance
	 * @throws Exception
	 *             if anything goes wrong.
	 */
	public abstract Command loadCommand(String aAction) throws Exception;

	/**
	 * Loads a screen from the screen path.
	 * 
	 * @param aName
	 *            the name of the screen which is needed.
	 * @return the desired screen instance
	 * @throws Exception
	 *             if anything goes wrong.
	 */
	public abstract ScreenTemplate loadScreenTemplate(String aName) throws Exception;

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
	public abstract ThemeTemplate loadThemeTemplate(String aScreen, String aName) throws Exception;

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
	public abstract SkinTemplate loadSkinTemplate(String aScreen, String aName) throws Exception;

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
	public abstract String abbreviateCommand(String aAction);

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
	public abstract String debreviateCommand(String aAction);
}
