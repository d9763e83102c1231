/*
 * Supplies the Catalan texts for the portlet container's messages through the standard Java
 * resource bundle mechanism. ResourceBundle.getBundle picks this class for a Catalan locale by its
 * _ca name suffix, then calls getContents once to build its key-to-text lookup. A key absent here
 * is looked up in the parent bundle for the same base name. Each value is a pattern whose {n}
 * markers are filled with arguments in order. The text is written for java.text.MessageFormat
 * quoting, which is why apostrophes are doubled in most entries that take arguments.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Resources for portlet container module (Catalan version).
 *
 */
public class PortletContainerMessages_ca extends ListResourceBundle
{
	private static final Object[][] resources = {
		{"CANCEL_AWAITING_THREAD_0", 
			"EJPPG1120W: El fil finalitzat no s\'na registrat. No es pot esperar fins que finalitzi l\'execució dels fils."},
		{"CANCEL_PIPE_READ_1", 
			"EJPPG1113E: El conducte de sortida de la finestra de portlet {0} s\'\'ha cancel\u00b7lat en llegir la sortida d\'\'un portlet "
				+ "que es representava en un fil paral\u00b7lel."},
		{"CANCEL_PIPE_WRITE_1", 
			"EJPPG1111E: La sortida de la finestra de portlet {0}, "
				+ "que es representa en un fil paral\u00b7lel, no es pot incloure a la pàgina del portal, "
				+ "probablement perqu\u00e8 s\'\'ha excedit el temps d\'\'espera abans que el portlet produ\u00eds la sortida."},
		{"CANNOT_CLONE_PPR_REQUEST_0", 
			"EJPPG1132W: No es pot clonar la sol·licitud. "
				+ "S\'inhabilitarà la representació paral·lela per a aquesta sol·licitud."},
		{"CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: S\'\'ha produ\u00eft un error en inicialitzar el filtre de portlet {0}."},
		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: El nom del filtre i el nom de la classe han d\'estar definits "
						+ "al fitxer de configuraci\u00f3 de filtres del portlet."},
		{"CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: El filtre de portlet {0} no est\u00e0 definit."},
		{"CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: Cada par\u00e0metre del fitxer ha de comen\u00e7ar "
			+ "per un nom de filtre seguit per \'\'{0}\'\'."},
		{"CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: El m\u00e8tode {0} definit al fitxer de configuraci\u00f3 "
			+ "de filtres del portlet no est\u00e0 perm\u00e8s i es passar\u00e0 per alt."},
		{"CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: Un filtre no va seguit "
				+ "per una definici\u00f3 de classe de filtre al fitxer de configuraci\u00f3 de filtres del portlet."},
		{"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: No s\'\'ha trobat el recurs {0}."},
		{"COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: No s\'ha trobat cap objecte d\'acci\u00f3 de portlet a la sessi\u00f3."},
		{"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: No s\'\'ha trobat el paquet de recursos {0} "
							+ "a l\'\'aplicaci\u00f3 de portlet {1}."},
		{"COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: No s\'\'han pogut llegir les dades del portlet per al nom {0}."},
		{"COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: No s\'\'ha pogut escriure l\'\'objecte de dades de portlet per al nom {0}."},
		{"ERROR_CLOSE_WRITER_0", "EJPPG1108E: S\'ha produ\u00eft un error d\'E/S en tancar un conducte intern "
						+ "per a un portlet que s\'ha representat de manera as\u00edncrona."},
		{"ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: S\'ha produ\u00eft un error al proc\u00e9s d\'incid\u00e8ncies de portlet."},
		{"ERROR_DURING_LAZY_APP_START_1", "EJPPG1134E: No s\'\'ha pogut iniciar l\'\'aplicaci\u00f3 {0}."},
		{"ERROR_DURING_OID_SERIALIZATION_1", "EJPPG1135E: No s\'\'ha pogut serialitzar l\'\'ID d\'\'objecte {0}."},
		{"ERROR_DURING_PORTLET_METHOD_2", 
			"EJPPG1126E: S\'\'ha produ\u00eft un error quan el portlet {0} processava el m\u00e8tode {1}."},
		{"ERROR_READING_PUBLIC_RENDER_PARAMETER_1", 
			"EJPPG1133E: No s''han pogut llegir els par\u00e0metres de representaci\u00f3 p\u00fablica del portlet {0}."},
		{"ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: S\'\'ha produ\u00eft un error de gesti\u00f3 de treball del servidor d\'\'aplicacions "
							+ "en executar l\'\'objecte de treball {0}."},
		{"ERROR_TRANSFER_RESPONSE_0", "EJPPG1127E: S\'ha produ\u00eft un error en escriure les cap\u00e7aleres o el contingut del portlet."},
		{"EXCEPTION_ON_DO_HEADERS_1", "EJPPG1137E: S\'\'ha produ\u00eft una excepci\u00f3 durant la crida a RENDER_HEADERS "
						+ "a la finestra de portlet {0}."},
		{"FACTORY_CANNOT_DESTROY_1", "EJPPG0159W: Problema d\'\'aturada de FactoryManager: la f\u00e0brica interna {0} no s\'\'ha pogut destruir."},
		{"FACTORY_NOT_FOUND_1", "EJPPG0151E: Error d\'\'inicialitzaci\u00f3 de FactoryManager: no s\'\'ha pogut crear la f\u00e0brica interna {0}."},
		{"INIT_PIPE_0", "EJPPG1121E: No s\'ha pogut recuperar un conducte per a la representaci\u00f3 paral\u00b7lela."},
		{"INVALID_CONFIG_2", "EJPPG1130E: El valor de configuraci\u00f3 {1} per a la clau {0} no \u00e9s v\u00e0lid."},
		{"INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Hi ha un valor de configuraci\u00f3 de representaci\u00f3 paral\u00b7lela "
							+ "{0} que no \u00e9s v\u00e0lid: el valor ha de ser positiu; s\'\'utilitza el valor per defecte {1}."},
		{"INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Hi ha un valor de configuraci\u00f3 de representaci\u00f3 paral\u00b7lela "
						+ "{0} que no \u00e9s v\u00e0lid: el valor no pot ser negatiu; s\'\'utilitza el valor per defecte {1}."},
		{"INVALID_EXPIRY_VALUE_2", "EJPPG1048E: El portlet {1} ha definit un valor {0} que no \u00e9s v\u00e0lid per a la propietat EXPIRATION_CACHE. "
						+ "El valor ha de representar un n\u00famero enter."},
		{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: Hi ha un filtre {0} definit per a {1} que no \u00e9s v\u00e0lid."},
		{"INVALID_RESPONSE_PROPERTY_VALUE_2", "EJPPG1136E: S\'\'ha definit un valor {1} que no \u00e9s v\u00e0lid "
						+ "per a la propietat {0}."},
		{"JOB_STOPPED_BY_ANOTHER_PROCESS_1", 
			"EJPPG1115E: El fil paral\u00b7lel per representar la finestra de portlet {0} ha finalitzat de manera inesperada."},
		{"NOTFOUND_2", "EJPPG1128E: No s\'\'ha trobat l\'\'objecte de tipus {0} amb la identificaci\u00f3 {1}."},
		{"PARALLEL_RENDERING_PORTLET_ERROR_1", 
			"EJPPG1106E: S\'\'ha produ\u00eft un error en representar de manera as\u00edncrona la finestra de portlet {0}."},
		{"PLM_DISABLE_REQUEST_4", "EJPPG3001W: Portlet Load Monitoring ha inhabilitat el portlet amb l\'\'ID d\'\'objecte: {0}, "
						+	"nom de portlet: {1}, nom de fitxer WAR: {2}, nom de visualitzaci\u00f3 del fitxer EAR: {3} perqu\u00e8 el portlet "
						+   "ha superat el seu nombre m\u00e0xim de sol\u00b7licituds."},
		{"PLM_DISABLE_TIME_4", "EJPPG3002W: Portlet Load Monitoring ha inhabilitat el portlet amb l\'\'ID d\'\'objecte: {0}, "
						+    "nom de portlet: {1}, nom de fitxer WAR: {2}, nom de visualitzaci\u00f3 del fitxer EAR: {3} perqu\u00e8 el portlet "
						+   "ha superat el seu temps mig de resposta."},
		{"PLM_ENABLE_SELFHEALING_4", "EJPPG3003I: Portlet Load Monitoring ha tornat a habilitar el portlet amb l\'\'ID d\'\'objecte: {0}, "
						+    "nom de portlet: {1}, nom de fitxer WAR: {2}, nom de visualitzaci\u00f3 del fitxer EAR: {3} "
						+   "perqu\u00e8 el nombre de sol\u00b7licituds al portlet ha baixat per sota el nivell de reactivaci\u00f3."},
		{"POM_CANNOT_UPDATE_VALIDATION_1", "EJPPG0021W: No s\'\'han pogut actualitzar les dades de validaci\u00f3 per a l\'\'entitat de portlet {0}."},
		{"POM_ERROR_LOADING_PARENT_ENTITY_1", "EJPPG0020E: No s\'\'han pogut carregar les prefer\u00e8ncies compartides per a l\'\'entitat del portlet {0}."},
		{"POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: S\'\'ha produ\u00eft un error en carregar el validador de prefer\u00e8ncies per al portlet {0}."},
		{"POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: S\'est\u00e0 accedint a un portlet que ja s\'ha suprimit."},
		{"POM_EXCEPTION_ON_START_NOTFICATION_1", 
			"EJPPG0022W: S\'\'ha produ\u00eft una excepci\u00f3 en processar la notificaci\u00f3 d\'\'engegada per a l\'\'aplicaci\u00f3 {0}."},
		{"POM_EXCEPTION_ON_STOP_NOTFICATION_1", 
			"EJPPG0023W: S\'\'ha produ\u00eft una excepci\u00f3 en processar la notificaci\u00f3 de tancament per a l\'\'aplicaci\u00f3 {0}."},
		{"POM_EXCEPTION_READING_CACHE_DATA_1", 
			"EJPPG0029W: S\'\'ha produ\u00eft una excepci\u00f3 en llegir l\'\'àmbit de la mem\u00f2ria "
							+ "cau del portlet {0}."},
		{"POM_UNDEFINED_PARAM_REFERENCE_2", 
			"EJPPG0028W: El par\u00e0metre p\u00fablic {0} al qual fa refer\u00e8ncia l\'\'MBean del portlet "
							+ "{1} no est\u00e0 definit per l\'\'aplicaci\u00f3 de portlet que el cont\u00e9."},
		{"POM_WAS_APP_NOT_REGISTERED_IN_WP_1", "EJPPG0024I: L\'\'aplicaci\u00f3 web amb l\'\'arrel de context {0} s\'\'ha desplegat al servidor "
							+ "d\'\'aplicacions, per\u00f2 no est\u00e0 registrada amb el portal."},
		{"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2", "EJPPG0025I: El portlet {0} amb l\'\'arrel de context {1} s\'\'ha desplegat al servidor "
							+ "d\'\'aplicacions, per\u00f2 no est\u00e0 registrada amb el portal."},
		{"POM_WEBAPP_UNAVAILABLE_1", "EJPPG0017E: L\'\'aplicaci\u00f3 web per a l\'\'arrel de context {0} no est\u00e0 disponible."},
		{"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2", 
			"EJPPG0027W: El portlet {0} amb l\'\'arrel de context {1} est\u00e0 registrat amb el portal, per\u00f2 no est\u00e0 disponible al servidor d\'\'aplicacions."},
		{"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1", "EJPPG1129E: No es pot registrar el servei de contenidor de portlet {0} a JNDI."},
		{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", 
			"EJPPG0260E: La classe d\'\'implementaci\u00f3 {1} per al servei de portlet {0} no ha d\'\'implementar "
							+ "interf\u00edcies de diversos prove\u00efdors."},
		{"PORTLETSERVICE_FACTORY_NOT_INST_2", 
			"EJPPG0253E: No s\'\'ha pogut instanciar la f\u00e0brica de serveis de portlet {0} per al servei de portlet {1}."},
		{"PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: No s\'\'ha trobat la classe d\'\'implementaci\u00f3 {1} per al servei de portlet {0}."},
		{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: No es pot accedir al directori JNDI."},
		{"PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: No es pot registrar el servei de portlet {0} a JNDI."},
		{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: No es pot anul\u00b7lar el registre del servei de portlet {0} de JNDI."},
		{"PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: S\'\'ha produ\u00eft un error en inicialitzar el servei de portlet {0}."},
		{"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: No s\'\'ha pogut instanciar el servei de portlet {0}."},
		{"PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: El servei de portlet {0} sol\u00b7licitat no est\u00e0 registrat."},
		{"PORTLETSERVICE_NO_PROVIDER_2", 
			"EJPPG0261E: La classe d\'\'implementaci\u00f3 {1} per al servei de portlet {0} "
							+ "ha d\'\'implementar una interf\u00edcie de prove\u00efdor."},
		{"PORTLETSERVICE_WRONG_CLASSLOADER_2", 
			"EJPPG0267W: S\'\'ha sol\u00b7licitat un servei de portlet per a la interf\u00edcie {0} mitjan\u00e7ant "
						+ "un carregador de classes {1} que no \u00e9s correcte. "
						+ "Les interf\u00edcies i implementacions de servei de portlet no poden estar empaquetades amb els portlets."},
		{"PORTLETSERVICE_WRONG_TYPE_2", 
			"EJPPG0258E: El servei de portlet {0} no correspon al tipus necessari; ha d\'\'implementar {1}."},
		{"PORTLET_ERROR_OCCURED_2", "EJPPG1039E: El portlet ha notificat un error HTTP: {0} {1}"},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", 
						"EJPPG1007E: No s\'\'ha pogut instanciar el filtre {0} definit a la clau de recursos {1}."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", 
				"EJPPG1006E: El filtre {0} definit a la clau de recursos {1} ha de ser una subclasse de {2}."},
		{"PORTLET_MODEL_PROVIDER_EXCEPTION_0", 
			"EJPPG2001E: S\'\'ha produ\u00eft una excepci\u00f3 en intentar rebre l\'\'objecte d\'\'usuari actual al PortletModelProvider {0}." },
		{"PPR_DISABLED_0", "EJPPG1043W: S\'ha desactivat la caracter\u00edstica de representaci\u00f3 de portlet paral\u00b7lel."},
		{"SESSION_ATTR_NOT_SERIALIZABLE_2", "EJPPG1123W: S\'\'ha detectat un error de programaci\u00f3 en un portlet: l\'\'atribut de sessi\u00f3 "
							+ "amb el nom {0} i el tipus {1} no es pot serialitzar."},
		{"SESSION_ATTR_SERIALIZATION_FAILED_2", "EJPPG1124W: S\'\'ha detectat un error de programaci\u00f3 en un portlet: l\'\'atribut de sessi\u00f3 "
							+ "amb el nom {0} i el tipus {1} declara que es pot serialitzar, "
							+ "per\u00f2 no \u00e9s cert."},
		{"SESSION_INVALIDATION_FAILED_1", 
			"EJPPG1125W: La sessi\u00f3 per al m\u00f2dul web de portlet amb l\'\'arrel "
				+ "de context {0} no s\'\'ha pogut netejar quan s\'\'ha invalidat la sessi\u00f3 del portal."},
		{"TEMPORARY_PORTLETSESSION_CREATED_1", 
			"EJPPG1017W: S\'\'ha creat un portlet temporal per al portlet {0} perqu\u00e8 la resposta ja est\u00e0 confirmada. El contingut de la sessi\u00f3 es perdr\u00e0 un cop finalitzada la sol\u00b7licitud."},
		{"TIMEOUT_AWAITING_THREAD_1", 
			"EJPPG1119W: S\'\'ha excedit el temps d\'\'espera en esperar la finalitzaci\u00f3 de l\'\'execuci\u00f3 dels fils. Considereu la "
				+ "possibilitat de canviar els valors per a {0}."},
		{"TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: S\'\'ha produ\u00eft un error de temps excedit per a la finestra de portlet "
							+ "{0} que s\'\'ha representat en un fil paral\u00b7lel. La sortida del portlet no es mostrar\u00e0."},
		{"UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: No es pot canviar el portlet {0} al mode {1}."},
		{"UNABLE_FIND_REQUEST_DISPATCHER_1", "EJPPG1038E: No es pot accedir al portlet {0} al servidor d\'\'aplicacions."},
		{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: No es pot incloure el t\u00edtol est\u00e0tic del portlet {0} ({1})."},
		{"UNABLE_SET_COOKIE_1", "EJPPG1047W: El portlet no pot definir la galeta {0}: la resposta ja est\u00e0 confirmada."},
		{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", 
			"EJPPG1026E: La resposta s\'ha confirmat prematurament. Els portlets no poden definir cap\u00e7aleres ni galetes."},
		{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", 
			"EJPPG1004E: No es poden emmagatzemar els valors d\'\'aplicaci\u00f3 de portlet per a l\'\'aplicaci\u00f3 {0}."},
		{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", 
			"EJPPG1016E: No es poden emmagatzemar les dades de la inst\u00e0ncia del portlet per a l\'\'entitat de portlet {0}."},
		{"UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: No es poden emmagatzemar els valors de portlet per al portlet {0}."},
		{"UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: No s\'\'ha trobat el gestor de c\u00e0rrega de treball per al nom {0}."},
		{"UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: El proc\u00e9s d\'incid\u00e8ncia del portlet s\'ha avortat "
						+ "perqu\u00e8 s\'ha detectat un bucle d\'incid\u00e8ncies infinit."},
		{"WASPC_ERROR_CALLING_PORTLET_1", 
			"EJPPG1131E: El WebSphere Application Server ha detectat un error en processar el portlet {0}."}
	};

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so every instance of this
		// bundle gives the same rows. ListResourceBundle reads these rows into its own map the
		// first time a key is looked up, so the map, not this array, answers later getString
		// calls. A key found neither here nor in any parent bundle makes getString throw
		// MissingResourceException. Each value begins with a code such as EJPPG0104E before the
		// Catalan wording, so a logged message still carries that code whatever language it is
		// shown in.
		return resources;
	}
}
