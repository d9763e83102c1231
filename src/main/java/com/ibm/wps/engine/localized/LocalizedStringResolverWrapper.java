/*
 * Adapts a LocalizedContextHome to the LocalizedStringResolver interface. Each call asks the home
 * for a LocalizedContext built from the given enumeration of locales and delegates title or
 * description resolution to it, so fallback behavior is whatever that context does. No state is
 * kept between calls apart from the home.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.Localized;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.LocalizedStringResolver;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Enumeration;
import java.util.Locale;

public class LocalizedStringResolverWrapper 
		implements LocalizedStringResolver 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            LocalizedStringResolverWrapper.class);

    private final LocalizedContextHome home;

	public LocalizedStringResolverWrapper(LocalizedContextHome home) {
		this.home = home;		
	}

	/**
	 * Obtains a context per call, so repeated calls with equal locales depend on the home for any
	 * reuse.
	 */
	public String getTitle(Localized aLocalized,Enumeration<Locale> someLocales) {
		return home.getLocalizedContext(someLocales).getTitle(aLocalized);
	}

	/**
	 * Returns the context's description, which for LocalizedContextImpl is never null and may be
	 * the empty string.
	 */
	public String getDescription(Localized o,Enumeration<Locale> someLocales) {
		return home.getLocalizedContext(someLocales).getDescription(o);
	}
}
