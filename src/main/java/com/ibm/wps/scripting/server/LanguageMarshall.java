package com.ibm.wps.scripting.server;

import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.wps.scripting.wire.LocalizedData;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.WireModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Packs and unpacks language lists.
 */
final class LanguageMarshall
{
	/** Class wide copyright statement. */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
//------------------------------------------------------------------------------------------------------------
//	PUBLIC INTERFACE
//------------------------------------------------------------------------------------------------------------
	
	/** Do not allow instances. */
	private LanguageMarshall() { }
	
	/**
	 * Wires the current list of languages.
	 * 
	 * @param session the session doing this. 
	 * @param miw      describes the wired model
	 * @return wired languages.
	 */
	public static final WireModel wireLanguageList( WPScriptSession session, ModelIDWrapper miw )
		throws Exception
	{
		WireModel wm = new WireModel( miw );
		LanguageList model = Butler.getLanguageList( session );
		
		//Localized contract - markup independent here.
		HashMap locales = new HashMap( 20 );
		for( Iterator it=model.iterator(); it.hasNext(); )
		{
			Language language = (Language)it.next();
			Locale locale = language.getLocale();
			LocalizedData ld = new LocalizedData(language.getTitle(locale), "");

			locales.put( locale, ld );
		}
		wm.addData( "Localized.getLocales()", locales );
		
		//MoreLocalized contract: the default locale.
		wm.addData( "MoreLocalized.getDefaultLocale()", model.getDefault().getLocale() );
		return wm;
	}
}
