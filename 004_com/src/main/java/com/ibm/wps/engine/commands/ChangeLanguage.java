package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.util.LocaleUtils;

import java.util.Locale;

/**
Changes the language/locale of the session or request, depending on
the value of the locale parameter is passed down to this command.
Called with no locale parameter, the session locale setting is reverted
back to the default session scheme.
*/

public class ChangeLanguage extends Command {

    private static final String COPYRIGHT= "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
                                               "(C) Copyright Northwind Systems 2001, 2003 - " +
                                               "All Rights reserved. US Government Users Restricted Rights - " +
                                               "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                               "Contract with Northwind Systems.";


	/**
	Default Constructor.
	*/
	public ChangeLanguage() {
        super();
	}
	
	/**
	Change the locale, depending on RunData 
	@param aRunData 
	@exception WpsException
	*/
	public void execute(RunData aRunData) throws WpsException {
		String localeAsString=Tracker.getParameter(aRunData, Tracker.PARAMETER_LOCALE);
		Locale locale=null;
		// A missing locale parameter resets the session to its default locale. A value that is
		// present but does not parse to a locale leaves the current locale unchanged rather than
		// resetting it.
		if (localeAsString!=null) {
			locale = LocaleUtils.parseLocale(localeAsString);
			if (locale != null) Tracker.setLocale(aRunData, locale);
		} else {
			// changes language back to session default setting
			Tracker.setLocale(aRunData, null);
		}
	}
}
