/*
 * Supplies the Finnish texts for the five view service message keys as key and text pairs returned
 * by getContents.
 */
package com.ibm.wps.services.view.resources;

public class ViewServiceMessages_fi extends java.util.ListResourceBundle {

	public java.lang.Object[][] getContents() {
		return resources;
	}

	/**
	 * Each text keeps the message ID prefix of its code, so a logged line shows the same ID in
	 * every language.
	 */
	private static final Object[][] resources = { 
		{ "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: On ilmennyt h\u00e4iri\u00f6 rekister\u00f6it\u00e4ess\u00e4 n\u00e4kymi\u00e4 JSP-pohjaisille hahmoille." }, 
		{ "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: On ilmennyt virhe n\u00e4kym\u00e4n tarjoajan {0} rekister\u00f6idess\u00e4 n\u00e4kymi\u00e4." }, 
		{ "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: Mallipoikkeus View-palvelussa." }, 
		{ "NO_RENDERER_EXECUTED", "EJPEH0004E: Mik\u00e4\u00e4n muodostustoiminnoista ei ole muodostanut komponenttia." }, 
		{ "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: Osan\u00e4kym\u00e4n tarjoajan antaman polun {0} j\u00e4sennys on ep\u00e4onnistunut." } 
	};
}
