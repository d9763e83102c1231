/*
 * Hands out one Mashup theme list provider, built once when the home is created and returned
 * unchanged by every call to getThemeListProvider.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.ThemeListHome;
import com.ibm.portal.cor.service.ThemeListProvider;

/**
 * The MashupThemeListHomeImpl supplies the Mashup ThemeListProvider.
 */

public class MashupThemeListHomeImpl implements ThemeListHome {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	
	private final ThemeListProvider provider = new MashupThemeListProviderImpl();
	
	public ThemeListProvider getThemeListProvider() {
		return provider;
	}
}
