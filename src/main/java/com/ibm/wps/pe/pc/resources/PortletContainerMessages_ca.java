/*
 * Supplies Catalan text for the portlet container's error, warning and information messages, as a
 * ListResourceBundle that ResourceBundle.getBundle selects for the "ca" locale because of the
 * class name's suffix. ListResourceBundle calls getContents when the bundle's lookup table is
 * first needed, and turns the returned key/value pairs into a map. Lookups by key then return the
 * Catalan string, whose text starts with a fixed message identifier followed by the sentence.
 * Callers pass the key and fill the numbered placeholders in the text with their own arguments.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * The resource bundle for the exception messages in the Portlet Container.
 */
public class PortletContainerMessages_ca extends ListResourceBundle
{
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the shared static table itself rather than building a new array, so every call
		// hands back the same rows. ListResourceBundle reads it once while building its lookup
		// map, and later getString or getObject calls are answered from that map rather than by
		// calling this method again. Each inner array must hold exactly a String key at index 0
		// and the text at index 1. A null key or value makes ListResourceBundle throw
		// NullPointerException while it loads the table. If the same key appeared twice, the row
		// read later would replace the earlier one in the map.
		return resources;
	}

	/**
	 * Pairs of message key and Catalan message text. The row order has no effect on lookup,
	 * because ListResourceBundle turns the rows into a map by key. The number after the final
	 * underscore of a key matches the placeholders its text uses: NOTFOUND_2 takes {0} and {1},
	 * and INIT_PIPE_0 takes none. Placeholders are matched by index, not by where they appear. In
	 * INVALID_EXPIRY_VALUE_2, the value {0} comes after the portlet {1}, so the caller's first
	 * argument is the value and the second is the portlet. Texts that contain placeholders write
	 * each apostrophe as two quote characters. This is the java.text.MessageFormat escape for one
	 * literal quote, so "s''ha" prints as s'ha once formatted.
	 */
	private static final Object[][] resources = {
	    // PORTLETCONTAINER messages
	    {"JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: El subprocés paral·lel per representar la finestra de portlet {0} ha finalitzat de manera inesperada."},
	    {"NOTFOUND_2", "EJPPG1128E: No s''ha trobat l''objecte de tipus {0} amb la identificació {1}."},
	    {"FACTORY_CANNOT_DESTROY_1", "EJPPG0159W: Problema d''aturada de FactoryManager: la fàbrica interna {0} no s''ha pogut destruir."},
	    {"FACTORY_NOT_FOUND_1", "EJPPG0151E: Error d''inicialització de FactoryManager: no s''ha pogut crear la fàbrica interna {0}."},
	    {"INIT_PIPE_0", "EJPPG1121E: No s'ha pogut recuperar un conducte per a la representació paral·lela."},
	    {"CANCEL_PIPE_READ_1", "EJPPG1113E: El conducte de sortida de la finestra de portlet {0} s''ha cancel·lat en llegir la sortida d''un portlet que es representava en un subprocés paral·lel."},
	    {"CANCEL_PIPE_WRITE_1", "EJPPG1111E: La sortida de la finestra de portlet {0}, que es representa en un subprocés paral·lel, no es pot incloure a la pàgina del portal, probablement perquè s''ha excedit el temps d''espera abans que el portlet produís la sortida."},
	    {"TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: S''ha excedit el temps d''espera en esperar la finalització de l''execució dels subprocessos. Considereu la possibilitat de canviar els valors per a {0}."},
	    {"CANCEL_AWAITING_THREAD_0", "EJPPG1120W: El subprocés finalitzat no s'na registrat. No es pot esperar fins que finalitzi l'execució dels subprocessos."},
	    {"TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: S''ha produït un error de temps excedit per a la finestra de portlet {0} que s''ha representat en un subprocés paral·lel. La sortida del portlet no es mostrarà."},
	    {"CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: El mètode {0} definit al fitxer de configuració de filtres del portlet no està permès i es passarà per alt."},
	    {"CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: Un filtre no va seguit per una definició de classe de filtre al fitxer de configuració de filtres del portlet."},
	    {"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: El nom del filtre i el nom de la classe han d'estar definits al fitxer de configuració de filtres del portlet."},
	    {"CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: Cada paràmetre del fitxer ha de començar per un nom de filtre seguit per ''{0}''."},
	    {"CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: S''ha produït un error en inicialitzar el filtre de portlet {0}."},
	    {"CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: El filtre de portlet {0} no està definit."},
	    {"UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: No es pot canviar el portlet {0} al mode {1}."},
	    {"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: Hi ha un filtre {0} definit per a {1} que no és vàlid."},
	    {"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: No es poden emmagatzemar els valors d''aplicació de portlet per a l''aplicació {0}."},
	    {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: No s''ha pogut instanciar el filtre {0} definit a la clau de recursos {1}."},
	    {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: El filtre {0} definit a la clau de recursos {1} ha de ser una subclasse de {2}."},
	    {"COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: No s'ha trobat cap objecte d'acció de portlet a la sessió."},
	    {"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: No s''ha trobat el paquet de recursos {0} a l''aplicació de portlet {1}."},
	    {"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: No s''ha trobat el recurs {0}."},
	    {"UNABLE_FIND_REQUEST_DISPATCHER_1", "EJPPG1038E: No es pot accedir al portlet {0} al servidor d''aplicacions."},
	    {"PORTLET_ERROR_OCCURED_2", "EJPPG1039E: El portlet ha notificat un error HTTP: {0} {1}"},
	    {"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: No es pot incloure el títol estàtic del portlet {0} ({1})."},
	    {"ERROR_CLOSE_WRITER_0", "EJPPG1108E: S'ha produït un error d'E/S en tancar un conducte intern per a un portlet que s'ha representat de manera asíncrona."},
	    {"UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: El procés d'incidència del portlet s'ha avortat perquè s'ha detectat un bucle d'incidències infinit."},
	    {"UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: No es poden emmagatzemar els valors de portlet per al portlet {0}."},
	    {"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: La resposta s'ha confirmat prematurament. Els portlets no poden definir capçaleres ni galetes."},
	    {"TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: S''ha creat un portlet temporal per al portlet {0} perquè la resposta ja està confirmada. El contingut de la sessió es perdrà un cop finalitzada la sol·licitud."},
	    {"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: No es poden emmagatzemar les dades de la instància del portlet per a l''entitat de portlet {0}."},
	    {"COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: No s''ha pogut escriure l''objecte de dades de portlet per al nom {0}."},
	    {"COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: No s''han pogut llegir les dades del portlet per al nom {0}."},
	    {"ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: S''ha produït un error de gestió de treball del servidor d''aplicacions en executar l''objecte de treball {0}."},
	    {"UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: No s''ha trobat el gestor de càrrega de treball per al nom {0}."},
	    {"PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: S''ha produït un error en representar de manera asíncrona la finestra de portlet {0}."},
	    {"UNABLE_SET_COOKIE_1", "EJPPG1047W: El portlet no pot definir la galeta {0}: la resposta ja està confirmada."},
	    {"PPR_DISABLED_0", "EJPPG1043W: S'ha desactivat la característica de representació de portlet paral·lel."},
	    {"SESSION_ATTR_SERIALIZATION_FAILED_2", "EJPPG1124W: S''ha detectat un error de programació en un portlet: l''atribut de sessió amb el nom {0} i el tipus {1} declara que es pot serialitzar, però no és cert."},
	    {"SESSION_ATTR_NOT_SERIALIZABLE_2", "EJPPG1123W: S''ha detectat un error de programació en un portlet: l''atribut de sessió amb el nom {0} i el tipus {1} no es pot serialitzar."},
	    {"ERROR_TRANSFER_RESPONSE_0", "EJPPG1127E: S'ha produït un error en escriure les capçaleres o el contingut del portlet."},
	    {"ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: S'ha produït un error al procés d'incidències de portlet."},
	    {"ERROR_DURING_LAZY_APP_START_1", "EJPPG1134E: No s''ha pogut iniciar l''aplicació {0}."}, 
	    {"ERROR_DURING_PORTLET_METHOD_2", "EJPPG1126E: S''ha produït un error quan el portlet {0} processava el mètode {1}."},
	    {"ERROR_DURING_OID_SERIALIZATION_1", "EJPPG1135E: No s''ha pogut serialitzar l''ID d''objecte {0}."},
	    {"WASPC_ERROR_CALLING_PORTLET_1", "EJPPG1131E: El WebSphere Application Server ha detectat un error en processar el portlet {0}."},
	    {"CANNOT_CLONE_PPR_REQUEST_0", "EJPPG1132W: No es pot clonar la sol·licitud. S'inhabilitarà la representació paral·lela per a aquesta sol·licitud."},
	    {"ERROR_READING_PUBLIC_RENDER_PARAMETER_1", "EJPPG1133E: No s''han pogut llegir els paràmetres de representació pública del portlet {0}."},
	    {"INVALID_EXPIRY_VALUE_2", "EJPPG1048E: El portlet {1} ha definit un valor {0} que no és vàlid per a la propietat EXPIRATION_CACHE. El valor ha de representar un número enter."},
	    {"INVALID_RESPONSE_PROPERTY_VALUE_2", "EJPPG1136E: S''ha definit un valor {1} que no és vàlid per a la propietat {0}."},
	    {"INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Hi ha un valor de configuració de representació paral·lela {0} que no és vàlid: el valor no pot ser negatiu; s''utilitza el valor per defecte {1}."},
	    {"INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Hi ha un valor de configuració de representació paral·lela {0} que no és vàlid: el valor ha de ser positiu; s''utilitza el valor per defecte {1}."},
	    {"INVALID_CONFIG_2", "EJPPG1130E: El valor de configuració {1} per a la clau {0} no és vàlid."},
	    {"SESSION_INVALIDATION_FAILED_1", "EJPPG1125W: La sessió per al mòdul web de portlet amb l''arrel de context {0} no s''ha pogut netejar quan s''ha invalidat la sessió del portal."},
	    {"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1", "EJPPG1129E: No es pot registrar el servei de contenidor de portlet {0} a JNDI."},
	    {"POM_CANNOT_UPDATE_VALIDATION_1", "EJPPG0021W: No s''han pogut actualitzar les dades de validació per a l''entitat de portlet {0}."},
	    {"POM_ERROR_LOADING_PARENT_ENTITY_1", "EJPPG0020E: No s''han pogut carregar les preferències compartides per a l''entitat del portlet {0}."},
	    {"POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: S''ha produït un error en carregar el validador de preferències per al portlet {0}."},
	    {"POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: S'està accedint a un portlet que ja s'ha suprimit."},
	    {"POM_EXCEPTION_ON_START_NOTFICATION_1", "EJPPG0022W: S''ha produït una excepció en processar la notificació d''engegada per a l''aplicació {0}."},
	    {"POM_EXCEPTION_ON_STOP_NOTFICATION_1", "EJPPG0023W: S''ha produït una excepció en processar la notificació de tancament per a l''aplicació {0}."},
	    {"POM_EXCEPTION_READING_CACHE_DATA_1", "EJPPG0029W: S''ha produït una excepció en llegir l''àmbit de la memòria cau del portlet {0}."},
	    {"POM_UNDEFINED_PARAM_REFERENCE_2", "EJPPG0028W: El paràmetre públic {0} al qual fa referència l''MBean del portlet {1} no està definit per l''aplicació de portlet que el conté."},
	    {"POM_WAS_APP_NOT_REGISTERED_IN_WP_1", "EJPPG0024I: L''aplicació web amb l''arrel de context {0} s''ha desplegat al servidor d''aplicacions, però no està registrada amb el portal."},
	    {"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2", "EJPPG0025I: El portlet {0} amb l''arrel de context {1} s''ha desplegat al servidor d''aplicacions, però no està registrada amb el portal."},
	    {"POM_WEBAPP_UNAVAILABLE_1", "EJPPG0017E: L''aplicació web per a l''arrel de context {0} no està disponible."},
	    {"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2", "EJPPG0027W: El portlet {0} amb l''arrel de context {1} està registrat amb el portal, però no està disponible al servidor d''aplicacions."},
	    {"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: La classe d''implementació {1} per al servei de portlet {0} no ha d''implementar interfícies de diversos proveïdors."},
	    {"PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: No s''ha pogut instanciar la fàbrica de serveis de portlet {0} per al servei de portlet {1}."},
	    {"PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: No s''ha trobat la classe d''implementació {1} per al servei de portlet {0}."},
	    {"PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: No es pot accedir al directori JNDI."},
	    {"PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: No es pot registrar el servei de portlet {0} a JNDI."},
	    {"PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: No es pot anul·lar el registre del servei de portlet {0} de JNDI."},
	    {"PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: S''ha produït un error en inicialitzar el servei de portlet {0}."},
	    {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: No s''ha pogut instanciar el servei de portlet {0}."},
	    {"PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: El servei de portlet {0} sol·licitat no està registrat."},
	    {"PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: La classe d''implementació {1} per al servei de portlet {0} ha d''implementar una interfície de proveïdor."},
	    {"PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: S''ha sol·licitat un servei de portlet per a la interfície {0} mitjançant un carregador de classes {1} que no és correcte. Les interfícies i implementacions de servei de portlet no poden estar empaquetades amb els portlets."},
	    {"PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: El servei de portlet {0} no correspon al tipus necessari; ha d''implementar {1}."}
	};
}
