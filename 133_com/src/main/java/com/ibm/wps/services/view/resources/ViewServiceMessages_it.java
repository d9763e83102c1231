/*
 * Supplies the Italian texts for the five view service message keys as key and text pairs for
 * ListResourceBundle.
 */
package com.ibm.wps.services.view.resources;

public class ViewServiceMessages_it extends java.util.ListResourceBundle {

	public java.lang.Object[][] getContents() {
		return resources;
	}

	/**
	 * Each text begins with the message ID of its code. The path and view-register entries take
	 * their argument through {0}.
	 */
	private static final Object[][] resources = { 
		{ "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: E' stato rilevato un problema durante la registrazione di viste per skin basati su JSP." }, 
		{ "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: Errore riscontrato quando il provider viste {0} stava registrando le viste." }, 
		{ "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: ModelException riscontrata nel servizio Vista." }, 
		{ "NO_RENDERER_EXECUTED", "EJPEH0004E: Nessun renderer ha scelto di restituire il componente." }, 
		{ "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: Non \u00e8 stato possibile analizzare il percorso {0} fornito da un provider viste componente." } 
	};
}
