/*
 * Supplies the German texts for the portlet container's messages as a ListResourceBundle, which
 * Java selects for German locales when code asks for the PortletContainerMessages family. Each
 * table row pairs a lookup key with a text that starts with its message code and may contain {0},
 * {1} or {2} placeholders for later formatting. In every row, the number at the end of the key
 * equals the number of distinct placeholders in its text, so INVALID_EXPIRY_VALUE_2 needs two
 * arguments. Argument order follows the index and not the position in the text, so {1} names the
 * portlet there although it comes first.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * German localization of the PortletContainer messages
 */

public class PortletContainerMessages_de extends ListResourceBundle
{
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() 
	{
		// Gives ListResourceBundle the shared static key/value table, which it reads on the first
		// lookup to build its key map. The same array is returned on every call, not a copy. Every
		// key and every value must be non-null, or that lookup fails with a NullPointerException.
		// As an example, looking up "UNABLE_SET_COOKIE_1" returns the EJPPG1047W text. Formatting
		// it with the argument "session" puts that name in place of {0}.
		return resources;
	}
	
	// Our list of messages ...
	private final static Object[][] resources = {
		{"CMPF_ERROR_INITIALIZING_FILTER_1",				"EJPPG0104E: Fehler bei der Initialisierung von Filter {0}"},
		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",				"EJPPG0102E: Der Filtername und der Klassenname m\u00fcssen in der Merkmaldatei definiert werden."},
		{"CMPF_FILTER_NOT_FOUND_1",							"EJPPG0105E: Filter nicht gefunden: {0}"},
		{"CMPF_KEY_OF_PARAMETER_WRONG_1",					"EJPPG0103E: Der Schl\u00fcssel des Parameternamens muss in der Merkmaldatei aus dem Filternamen und {0} bestehen, wobei der Filtername am Anfang stehen muss."},
		{"CMPF_METHOD_NOT_SUPPORTED_1",						"EJPPG0100W: Die in der Merkmaldatei definierte Methode {0} wird nicht unterst\u00fctzt."},
		{"CMPF_NO_CLASSNAME_DEFINIED_0",					"EJPPG0101E: In der Merkmaldatei muss der Klassenname nach dem Filternamen definiert werden."},		

		{"COULD_NOT_FIND_ADMINSERVLET_1",					"EJPPG1045E: 'AdminServlet' f\u00fcr interne Verwendung im Webmodul {0} wurde nicht gefunden."},	
		{"COULD_NOT_FIND_INCLUDE_RESOURCE_1",				"EJPPG1009E: Ressource {0} wurde nicht gefunden."},
		{"COULD_NOT_FIND_PORTLET_ACTION_0",					"EJPPG1032E: In der Sitzung wurde keine 'PortletAction' gefunden."},
		{"COULD_NOT_FIND_RESOURCE_BUNDLE_2",				"EJPPG1013E: Ressourcenpaket {0} in Portletanwendung {1} wurde nicht gefunden."},	

		{"ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0",				"EJPPG1025E: Kein Portlet konnte die Methode 'beginPage' ausf\u00fchren."},		
		{"PORTLET_COULD_NOT_BEGIN_PAGE_1",					"EJPPG1024E: Portlet {0} konnte die Methode 'beginPage' nicht ausf\u00fchren."},	
		{"PORTLET_COULD_NOT_END_PAGE_1",					"EJPPG1027E: Portlet {0} konnte die Methode 'endPage' nicht ausf\u00fchren."},
		{"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2",			"EJPPG1030E: Portlet {0} ({1}) konnte die Methode 'getMenuEntries' nicht ausf\u00fchren."},
		{"PORTLET_COULD_NOT_INCLUDE_TITLE_1",				"EJPPG1028E: Beim Einf\u00fcgen des Titels ist bei Portlet {0} ein Fehler aufgetreten."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3",
																"EJPPG1006E: Der im Ressourcenschl\u00fcssel {1} definierte Filter {0} muss eine Unterklasse von {2} sein."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2",
																"EJPPG1007E: Es konnte keine Instanz von dem im Ressourcenschl\u00fcssel {1} definierten Filter {0} erstellt werden."},	
		{"PORTLET_COULD_NOT_LOGGED_IN_1",					"EJPPG1023E: Portlet {0} konnte nicht angemeldet werden."},		
		{"PORTLET_COULD_NOT_LOGGED_OUT_1",					"EJPPG1019E: Portlet {0} konnte nicht abgemeldet werden."},			
		{"PORTLET_COULD_NOT_SET_ATTRIBUTES_1",				"EJPPG1034E: Portlet {0} konnte das Attributeinstellungsereignis nicht verarbeiten."},	
		{"PORTLET_ERROR_OCCURED_2",							"EJPPG1039E: Fehler in Portlet: {0} {1}"},
		{"UNABLE_TO_CALL_PORTLET_METHOD_3",					"EJPPG1031E: Portlet {0} ({1}) implementiert den f\u00fcr {2} erforderlichen Listener nicht."},
		
		{"COULD_NOT_WRITE_DATA_OBJECT_1",					"EJPPG1014E: PortletData-Eintrag f\u00fcr Name {0} konnte nicht geschrieben werden."},		
		{"COULD_NOT_READ_DATA_OBJECT_1",					"EJPPG1015E: PortletData-Eintrag f\u00fcr Name {0} konnte nicht gelesen werden."},

		{"COULD_NOT_GET_CONTEXT_1",							"EJPPG1044E: Servletkontext zu Webmodul {0} konnte nicht abgerufen werden."},

		{"COULD_NOT_DISPATCH_PORTLET_1",					"EJPPG1037E: Fehler beim Senden des Portlets {0}"},
		{"ERROR_IN_ACTION_0",								"EJPPG1046E: Ein Fehler ist w\u00e4hrend der Verarbeitung einer Portletaktion aufgetreten."},

		{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1",			"EJPPG1016E: Portletinstanzdaten f\u00fcr Portletelement {0} k\u00f6nnen nicht gespeichert werden."},

		{"UNABLE_STORE_PORTLET_SETTINGS_1",					"EJPPG1020E: F\u00fcr Portlet {0} k\u00f6nnen keine Portleteinstellungen gespeichert werden."},

		{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1",		"EJPPG1004E: Portletanwendungseinstellungen f\u00fcr Anwendung {0} k\u00f6nnen nicht gespeichert werden."},

		{"TEMPORARY_PORTLETSESSION_CREATED_1",				"EJPPG1017W: F\u00fcr Portlet {0} wurde eine tempor\u00e4re Portletsitzung erstellt, da die Antwort bereits festgeschrieben ist. Der Sitzungsinhalt geht verloren, sobald die Anforderung beendet ist."},

		{"UNABLE_CHANGE_PORTLET_MODE_2",					"EJPPG1021E: Portlet {0} kann nicht in den Modus {1} versetzt werden."},

		{"UNABLE_FIND_REQUEST_DISPATCHER_0",				"EJPPG1038E: 'RequestDispatcher' wurde nicht gefunden."},

		{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2",			"EJPPG1029E: Der statische Titel von Portlet {0} ({1}) konnte nicht eingef\u00fcgt werden."},
		{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0",
																"EJPPG1026E: Die Antwort wurde vorzeitig festgeschrieben. Portlets k\u00f6nnen weder Header noch Cookies festlegen."},
		{"UNABLE_SET_COOKIE_1",								"EJPPG1047W: Cookie {0} kann nicht gesetzt werden: Antwort wurde bereits festgeschrieben."},

		{"INVALID_EXPIRY_VALUE_2",							"EJPPG1048E: Portlet {1} hat einen ung\u00fcltigen Wert {0} f\u00fcr das Merkmal EXPIRATION_CACHE gesetzt. Es muss eine ganze Zahl angegeben sein."},
		
		{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2",
																"EJPPG1005E: Ung\u00fcltiger Filter {0} f\u00fcr {1} definiert."},
		
		{"ERROR_DURING_EVENT_PROCESSING_0",					"EJPPG1122E: Ein Fehler ist w\u00e4hrend der Verarbeitung eines Portletereignisses aufgetreten."},
		{"UNABLE_TO_FINISH_EVENT_EXECUTION_0",				"EJPPG1035E: Die Portletereignisverarbeitung wurde abgebrochen, da eine Endlosschleife von Ereignissen festgestellt wurde."},
		{"UNABLE_TO_HANDLE_WINDOW_EVENT_1",					"EJPPG1033E: Unbekanntes Fensterereignis: {0}"},
		{"UNABLE_TO_FIND_EVENT_0",							"EJPPG1036E: Ereignis wurde nicht gefunden."},
		
		// Pool
		{"ERROR_RUNNING_WORK_OBJECT_1",						"EJPPG1103E: Fehler in der Ablaufsteuerung des Anwendungsservers beim Ausf\u00fchren des Arbeitsobjekts {0}."},
		{"UNABLE_TO_FIND_WORKMANAGER_1",
																"EJPPG1100E: Workload-Manager f\u00fcr den Namen {0} wurde nicht gefunden."},

		// Parallel page rendering
		{"ERROR_CLOSE_WRITER_0",							"EJPPG1108E: Beim Schlie\u00dfen eines internen Pipe-Ausgabeprogramms ist ein Fehler aufgetreten."},
		{"INIT_PIPE_0",										"EJPPG1121E: Pipe f\u00fcr parallele Wiedergabe konnte nicht abgerufen werden."},
		{"INVALID_CONFIG_NOT_POSITIVE_2",					"EJPPG1117W: Ung\u00fcltige Konfigurationseinstellung {0} f\u00fcr parallele Wiedergabe: Der Wert darf nicht negativ sein; Standardwert {1} wird verwendet."},
		{"INVALID_CONFIG_NEGATIVE_2",						"EJPPG1118W: Ung\u00fcltige Konfigurationseinstellung {0} f\u00fcr parallele Wiedergabe: Der Wert muss positiv sein; Standardwert {1} wird verwendet."},
		{"CANCEL_AWAITING_THREAD_0",						"EJPPG1120W: Beendeter Thread war nicht registriert. Es kann nicht auf die Beendigung aktiver Threads gewartet werden."},
		{"TIMEOUT_AWAITING_THREAD_1",						"EJPPG1119W: Eine Zeitlimit\u00fcberschreitung ist beim Warten auf die Beendigung von aktiven Threads aufgetreten. Eventuell ist eine \u00c4nderung der Einstellungen f\u00fcr {0} n\u00f6tig."},
		{"CANCEL_PIPE_READ_1",								"EJPPG1113E: Die Ausgabe-Pipe f\u00fcr Portletfenster {0} wurde beim Lesen der Ausgabe f\u00fcr dieses Portletfenster, das in einem parallelen Thread wiedergegeben wird, abgebrochen."},
		{"CANCEL_PIPE_WRITE_1",								"EJPPG1111E: Die Ausgabe f\u00fcr Portletfenster {0}, das in einem parallelen Thread wiedergegeben wird, kann nicht in die Portalseite eingef\u00fcgt werden, da wahrscheinlich eine Zeitlimit\u00fcberschreitung aufgetreten ist, bevor das Portlet die Ausgabe generiert hat."},
		{"JOB_STOPPED_BY_ANOTHER_PROCESS_1",				"EJPPG1115E: Der parallele Wiedergabe-Thread f\u00fcr die Wiedergabe von Portletfenster {0} wurde unerwartet beendet."},
		{"PARALLEL_RENDERING_PORTLET_ERROR_1",				"EJPPG1106E: Bei der Wiedergabe des Portletfensters {0} in einem parallelen Thread ist ein Fehler aufgetreten."},
		{"PPR_DISABLED_0",									"EJPPG1043W: Der Prozess zur parallelen Wiedergabe wurde abgebrochen, da Fehler bei der Initialisierung aufgetreten sind."},
		{"TIMEOUT_READING_FROM_PIPE_1",						"EJPPG1110E: Beim Lesen der Ausgabe f\u00fcr Portletfenster {0}, das in einem parallelen Thread wiedergegeben wird, ist eine Zeitlimit\u00fcberschreitung aufgetreten. Die Portletausgabe wird nicht angezeigt."},

		// PortletService
		{"PORTLETSERVICE_NOT_REGISTERED_1",
																"EJPPG0250E: Der angeforderte Portletservice {0} ist nicht registriert."},
		{"PORTLETSERVICE_FACTORY_NOT_INST_2",
																"EJPPG0253E: F\u00fcr PortletServiceFactory {0} konnte f\u00fcr den Portletservice {1} keine Instanz erstellt werden."},
		{"PORTLETSERVICE_WRONG_TYPE_2",						"EJPPG0258E: Der Portletservice {0} hat nicht den erforderlichen Typ; {1} muss implementiert werden."},
		{"PORTLETSERVICE_IMPL_NOT_FOUND_2",
																"EJPPG0259E: Die Implementierungsklasse {1} f\u00fcr Portletservice {0} wurde nicht gefunden."},
		{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2",
																"EJPPG0260E: Die Implementierungsklasse {1} f\u00fcr Portletservice {0} darf keine mehrfachen Provider-Schnittstellen implementieren."},
		{"PORTLETSERVICE_NO_PROVIDER_2",
																"EJPPG0261E: Die Implementierungsklasse {1} f\u00fcr Portletservice {0} muss eine Provider-Schnittstelle implementieren."},
		{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0",
																"EJPPG0262E: Auf das JNDI-Verzeichnis kann nicht zugegriffen werden."},
		{"PORTLETSERVICE_JNDI_BIND_FAILED_1",				"EJPPG0263E: Portletservice {0} kann nicht in JNDI registriert werden."},
		{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1",				"EJPPG0264E: Die Registrierung von Portletservice {0} kann in JNDI nicht zur\u00fcckgenommen werden."},
		{"PORTLETSERVICE_NOT_INSTANTIATED_1",
																"EJPPG0265E: Es konnte keine Instanz von Portletservice {0} erstellt werden."},
		{"PORTLETSERVICE_NOT_INITIALIZED_1",
																"EJPPG0266E: Fehler bei der Initialisierung von Portletservice {0}."},
		{"PORTLETSERVICE_WRONG_CLASSLOADER_2",
																"EJPPG0267W: Portletservice wurde f\u00fcr Schnittstelle {0} unter Verwendung des falschen Klassenladeprogramms {1} angefordert. Schnittstellen und Implementierungen von Portletservices d\u00fcrfen nicht sich nicht in einem Paket mit Portlets befinden."},

		// FactoryManager
		{"FACTORY_LOAD_0",									"EJPPG0150I: FactoryManager: Factorys werden geladen..."},
		{"FACTORY_NOT_FOUND_1",
																"EJPPG0151E: FactoryManager: Es wurde keine Factory mit dem Namen {0} gefunden."},
		{"FACTORY_INITIALIZING_1",							"EJPPG0152I: FactoryManager: {0} wird initialisiert..."},
		{"FACTORY_DONE_1",									"EJPPG0153I: FactoryManager: {0} fertig."},
		{"FACTORY_NOT_FOUND_IMPL_1",
																"EJPPG0154E: FactoryManager: Es wurde keine Factory-Implementierung mit dem Namen {0} gefunden."},
		{"FACTORY_NOT_FOUND_TYPE_1",
																"EJPPG0155E: FactoryManager: Die Factory-Implementierung {0} ist keine Factory der erforderlichen Art."},
		{"FACTORY_UNIDENTIFIED_ERROR_0",					"EJPPG0156E: FactoryManager: Es ist ein unbekannter Fehler aufgetreten."},
		{"FACTORY_ALL_INITIALIZED_1",
																"EJPPG0157I: FactoryManager: Factorys wurden initialisiert ({0} erfolgreich)."},
		{"FACTORY_CANNOT_DESTROY_0",
																"EJPPG0158E: FactoryManager: Factory konnte nicht entfernt werden."},
		{"FACTORY_NOT_FOUND_INST_1",
																"EJPPG0159E: FactoryManager: Es kann keine Instanz der Factory-Implementierung {0} erstellt werden."},
	
		// Portlet Object Model
		{"POM_WEBAPP_NOT_FOUND_1",
																"EJPPG0002E: Die zu Servlet {0} geh\u00f6rende 'WebApplicationDefinition' wurde nicht gefunden."},	
		{"POM_CONTEXT_NOT_FOUND_1",
																"EJPPG0001E: Der zu Servlet {0} geh\u00f6rende 'ServletContext' wurde nicht gefunden."},	
		{"POM_SAME_CONTEXT_AS_WPS_1",
																"EJPPG0003E: Die 'ServletContext'-Suchfunktion f\u00fcr {0} hat den Portalkontext zur\u00fcckgegeben. Es muss jedoch ein anderer Kontext sein."},		
		{"POM_ERROR_GET_APP_FROM_CACHE_1",
																"EJPPG0006E: Fehler beim Abrufen der Portletanwendung mit der ID {0} aus dem Cache."},	
		{"POM_ERROR_STORE_APPLICATION_1",
																"EJPPG0005E: Fehler beim Speichern der Portletanwendung mit der ID {0}."},	
		{"POM_ERROR_GET_WEBMODULE_FROM_CACHE_1",
																"EJPPG0004E: Fehler beim Abrufen des Webmoduls mit der ID {0} aus dem Cache."},	
		{"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1",
																"EJPPG0009E: Fehler beim Abrufen aller Portlets der Anwendung mit der ID {0} aus dem Cache."},	
		{"POM_ERROR_GET_PORTLET_FROM_CACHE_1",
																"EJPPG0011E: Fehler beim Abrufen des Portlets mit der ID {0} aus dem Cache."},
		{"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1",
																"EJPPG0010E: Fehler beim Abrufen aller Servlets des Webmoduls mit der ID {0} aus dem Cache."},
		{"POM_ERROR_GET_SERVLET_FROM_CACHE_1",
																"EJPPG0007E: Fehler beim Abrufen des Servlets mit der ID {0} aus dem Cache."},	
		{"POM_ERROR_STORE_PORTLET_ENTITY_1",
																"EJPPG0012E: Fehler beim Speichern der Portleteinheit mit der ID {0}."},	
		{"POM_ERROR_STORE_PORTLET_1",
																"EJPPG0008E: Fehler beim Speichern des Portlets mit der ID {0}."},	
		{"POM_ERROR_LOAD_VALIDATOR_1",
																"EJPPG0013E: Fehler beim Laden des Pr\u00fcfprogramms f\u00fcr Benutzervorgaben f\u00fcr Portlet {0}."},	
		{"POM_ERROR_INITIALIZING_WEBMOD_1",
																"EJPPG0014E: Fehler bei der Initialisierung des Webmoduls {0}."},
		{"POM_ERROR_NOT_YET_SUPPORTED_1",
																"EJPPG0015E: Die Methode {0} wird f\u00fcr mit JSR168 kompatiblen Portlets noch nicht unterst\u00fctzt."},
		{"POM_ERROR_PORTLET_ALREADY_DELETED_0",
																"EJPPG0016E: Zugriff auf ein Portlet, das bereits gel\u00f6scht wurde."},	
		
		};
}
