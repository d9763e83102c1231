/*
 * Hands out one Mashup skin list provider: the home builds a single MashupSkinListProviderImpl
 * when it is created and returns that same object on every call.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.SkinListHome;
import com.ibm.portal.cor.service.SkinListProvider;

/**
 * The MashupSkinListHomeImpl supplies the Mashup SkinListProvider.
 */

public class MashupSkinListHomeImpl implements SkinListHome {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	
	private final SkinListProvider provider = new MashupSkinListProviderImpl();
	
	public SkinListProvider getSkinListProvider() {
		return provider;
	}
}
