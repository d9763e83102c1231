/*
 * Supplies the Norwegian text for the portlet container's messages as a ListResourceBundle, so a
 * ResourceBundle lookup for the "no" locale can turn a message key into a localized string. Each
 * entry pairs a constant key with a sentence that begins with an EJPPG message code and may hold
 * numbered placeholders such as {0} and {1}. The only method hands the base class the static
 * table, and the base class does every key lookup from it. No state changes after class loading,
 * and no call order is required beyond what ResourceBundle itself imposes.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its name: the base name plus the "_no" suffix, so
 * it is chosen for the Norwegian locale and for locales that fall back to it. Keys missing here
 * are resolved through the parent bundle chain that ResourceBundle sets up, for example a base
 * bundle without a suffix if one exists. The class is public and keeps the implicit public
 * no-argument constructor, which ResourceBundle needs to create it by reflection.
 */
public class PortletContainerMessages_no extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when it first needs the key-to-value map and copies the pairs
	 * into its own lookup table, so later handleGetObject and getKeys calls do not come back here.
	 * Each inner array must have exactly two elements: a String key and a non-null value. A null
	 * key or value makes ListResourceBundle throw NullPointerException while it builds the table.
	 * If a key appeared twice, the later row would overwrite the earlier one in that map.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so any caller that writes
		// into the returned rows changes the table for every later caller. The array is final but
		// its elements are not.
		return resources;
	}
	private static final Object[][] resources = {

		{"POM_WEBAPP_NOT_FOUND_1", "EJPPG0002E: WebApplicationDefinition som tilhører servletten {0}, ble ikke funnet."},
		{"POM_CONTEXT_NOT_FOUND_1", "EJPPG0001E: ServletContext som tilhører servletten {0}, ble ikke funnet."},		
		{"POM_SAME_CONTEXT_AS_WPS_1", "EJPPG0003E: ServletContext-oppslag for {0} returnerte portalens kontekst. Det må være en annen."},
		{"POM_ERROR_GET_WEBMODULE_FROM_CACHE_1", "EJPPG0004E: Feil ved henting av web-modul med IDen {0} fra hurtigbufferen."},
		{"POM_ERROR_STORE_APPLICATION_1", "EJPPG0005E: Feil ved lagring av portlettapplikasjon med IDen {0}."},
		{"POM_ERROR_GET_APP_FROM_CACHE_1", "EJPPG0006E: Feil ved henting av portlettapplikasjon med IDen {0} fra hurtigbufferen."},
		{"POM_ERROR_GET_SERVLET_FROM_CACHE_1", "EJPPG0007E: Feil ved henting av servlett med IDen {0} fra hurtigbufferen."},
		{"POM_ERROR_STORE_PORTLET_1", "EJPPG0008E: Feil ved lagring av portlett med IDen {0}."},
		{"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1", "EJPPG0009E: Feil ved henting av alle portletter for applikasjon med IDen {0} fra hurtigbufferen."},
		{"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1", "EJPPG0010E: Feil ved henting av alle servletter for web-modul med IDen {0} fra hurtigbufferen."},
		{"POM_ERROR_GET_PORTLET_FROM_CACHE_1", "EJPPG0011E: Feil ved henting av portlett med IDen {0} fra hurtigbufferen."},
		{"POM_ERROR_STORE_PORTLET_ENTITY_1", "EJPPG0012E: Feil ved lagring av portlettenhet med IDen {0}."},
		{"POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: Feil ved innlasting av preferansevalidator for portletten {0}."},
		{"POM_ERROR_INITIALIZING_WEBMOD_1", "EJPPG0014E: Feil ved klargjøring av web-modulen {0}."},
		{"POM_ERROR_NOT_YET_SUPPORTED_1", "EJPPG0015E: Metoden {0} støttes ikke ennå for jsr168-kompatible portletter."},
		{"POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: Åpner en portlett som allerede er slettet."},
		{"CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: Nøkkelen for parameternavnet må begynne med filernavnet og deretter {0} i egenskapsfilen."},
		{"CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Feil ved klargjøring av filteret {0}"},
		{"CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: Filter ikke funnet: {0}"},
		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: Filternavnet og klassenavnet må være definert i egenskapsfilen."},
		{"CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: Metoden {0} som er definert i egenskapsfilen, støttes ikke."},
		{"CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: Klassenavnet må være definert etter filternavnet i egenskapsfilen."},

		{"COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: Kunne ikke skrive PortletData-oppføring for navnet {0}."},
		{"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: Fant ikke ressurspakken {0} i portlettapplikasjonen {1}."},
		{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: Ugyldig filter {0} er definert for {1}."},
		{"COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: Kunne ikke lese PortletData-oppføring for navnet {0}."},
		{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: Kunne ikke lagre portlettapplikasjonsinnstillinger for applikasjonen {0}."},
		{"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: Ressursen {0} ble ikke funnet."},
		{"COULD_NOT_GET_CONTEXT_1", "EJPPG1044E: Fant ikke servlettkontekst som tilhørte web-modulen {0}."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: Kunne ikke opprette forekomst av filteret {0} som er definert i ressursnøkkelen {1}."},
		{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: Kunne ikke lagre portlettforekomstdata for portlettenheten {0}."},
		{"UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: Kunne ikke lagre portlettinnstillinger for portletten {0}."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: Filteret {0} som er definert i ressursnøkkelen {1}, må være en underklasse av {2}."},
		{"COULD_NOT_FIND_ADMINSERVLET_1", "EJPPG1045E: Fant ikke AdminServlet for intern bruk i web-modulen {0}."},
		{"PORTLET_COULD_NOT_BEGIN_PAGE_1", "EJPPG1024E: Portletten {0} mislyktes i metoden beginPage."},
		{"PORTLET_COULD_NOT_END_PAGE_1", "EJPPG1027E: Portletten {0} mislyktes i metoden endPage."},
		{"PORTLET_COULD_NOT_LOGGED_OUT_1", "EJPPG1019E: Portletten {0} kunne ikke logges av."},
		{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: Svaret er iverksatt for tidlig. Portletter kan ikke definere topptekster eller informasjonskapsler."},
		{"PORTLET_COULD_NOT_INCLUDE_TITLE_1", "EJPPG1028E: Det oppstod en feil i portletten {0} da tittelen skulle inkluderes."},
		{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: Ikke mulig å inkludere den statiske tittelen for portletten {0} ({1})"},
		{"COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: Det ble ikke funnet noen PortletAction i sesjonen"},
		{"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", "EJPPG1030E: Feil i portletten {0} ({1}) i metoden getMenuEntries."},
		{"PORTLET_COULD_NOT_SET_ATTRIBUTES_1", "EJPPG1034E: Feil i portletten {0} ved behandling av definisjon av attributt."},
		{"PORTLET_COULD_NOT_LOGGED_IN_1", "EJPPG1023E: Portletten {0} kunne ikke logges på."},
		{"UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: Kunne ikke endre portletten {0} til modusen {1}."},
		{"UNABLE_TO_CALL_PORTLET_METHOD_3", "EJPPG1031E: Portletten {0} ({1}) implementerer ikke lytteren som kreves for {2}"},
		{"UNABLE_FIND_REQUEST_DISPATCHER_0", "EJPPG1038E: Fant ikke RequestDispatcher."},
		{"UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: Behandling av portletthendelse ble avbrutt fordi en uendelig hendelsessløyfe ble oppdaget."},
		{"PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Det oppstod en feil i portletten: {0} {1}"},
		{"UNABLE_TO_FIND_EVENT_0", "EJPPG1036E: Fant ikke hendelse"},
		{"COULD_NOT_DISPATCH_PORTLET_1", "EJPPG1037E: Feil ved distribusjon av portletten {0}"},
		{"UNABLE_TO_HANDLE_WINDOW_EVENT_1", "EJPPG1033E: Ukjent vindushendelse: {0}"},
		{"TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Det er opprettet en midlertidig portlettsesjon for portletten {0}, fordi svaret er allerede iverksatt. Innholdet i sesjonen vil gå tapt når forespørselen er fullført."},
		{"ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", "EJPPG1025E: Ingen portlett kunne utføre metoden beginPage."},
		{"INVALID_EXPIRY_VALUE_2", "EJPPG1048E: Portletten {1} har definert ugyldig verdi {0} for egenskapen EXPIRATION_CACHE. Verdien må være et heltall."},
		{"UNABLE_SET_COOKIE_1", "EJPPG1047W: Kan ikke definere informasjonskapsel {0}: Svar er allerede iverksatt."},
		{"ERROR_IN_ACTION_0", "EJPPG1046E: Det oppstod en feil ved behandling av portletthandlingen."},
		{"PPR_DISABLED_0", "EJPPG1043W: Den parallelle behandlingsprosessen ble slått av på grunn av feil som oppstod ved forsøk på å klargjøre den."},
		{"ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Application Server Work Management-feil under kjøring av arbeidsobjektet {0}."},
		{"UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: Fant ikke arbeidsbelastningsstyreren for navnet {0}."},
		{"PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: Det oppstod en feil ved behandling av portlettvinduet {0} i en parallell tråd."},
		{"ERROR_CLOSE_WRITER_0", "EJPPG1108E: Det oppstod en feil da en intern rørskriver skulle lukkes."},
		{"CANCEL_PIPE_WRITE_1", "EJPPG1111E: Utdataene for portlettvinduet {0} som blir behandlet i en parallell tråd, kan ikke tas med på portalsiden. Årsaken er sannsynligvis at det har oppstått et tidsavbrudd før portletten produserte utdata."},
		{"CANCEL_PIPE_READ_1", "EJPPG1113E: Utdatarøret (output pipe) for portlettvinduet {0} ble avbrutt under lesing av utdata som er behandlet i en parallell tråd."},
		{"JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: Parallell behandlingstråd for behandling av portlettvinduet {0} ble uventet avbrutt."},
		{"ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Det oppstod en feil ved behandling av portletthendelsen."},
		{"INIT_PIPE_0", "EJPPG1121E: Kunne ikke hente rør (pipe) for parallell behandling."},
		{"TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: Det oppstod tidsavbrudd under venting på at aktive tråder skulle avsluttes. Vurder å endre innstillingene for {0}."},
		{"CANCEL_AWAITING_THREAD_0", "EJPPG1120W: Fullførte tråd ble ikke registrert. Kan ikke vente på at aktive tråder skal avsluttes."},
		{"TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: Tidsavbrudd oppstod ved lesing av utdata for portlettvinduet {0} som blir behandlet i en parallell tråd. Portlettutdataene vil ikke bli vist."},
		{"INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Ugyldig konfigurasjonsinnstilling {0} for parallell behandling. Verdien kan ikke være negativ. Standardverdien {1} blir brukt."},
		{"INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Ugyldig konfigurasjonsinnstilling {0} for parallell behandling. Verdien må være positiv. Standardverdien {1} blir brukt."},

		{"FACTORY_LOAD_0", "EJPPG0150I: FactoryManager: Laster Factories..."},
		{"FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager: Fant ingen Factory med navnet {0}."},
		{"FACTORY_NOT_FOUND_IMPL_1", "EJPPG0154E: FactoryManager: Fant ingen Factory-implementering med navnet {0}."},
		{"FACTORY_NOT_FOUND_INST_1", "EJPPG0159E: FactoryManager: Ikke mulig å opprette forekomst av Factory-implementeringen {0}."},
		{"FACTORY_NOT_FOUND_TYPE_1", "EJPPG0155E: FactoryManager: Factory-implementeringen {0} er ikke en Factory med den nødvendige typen."},
		{"FACTORY_INITIALIZING_1", "EJPPG0152I: FactoryManager: {0} klargjøres..."},
		{"FACTORY_DONE_1", "EJPPG0153I: FactoryManager: {0} ferdig."},
		{"FACTORY_CANNOT_DESTROY_0", "EJPPG0158E: FactoryManager: Factory kunne ikke ødelegges."},
		{"FACTORY_ALL_INITIALIZED_1", "EJPPG0157I: FactoryManager: Factories klargjort ({0} var vellykket)."},
		{"FACTORY_UNIDENTIFIED_ERROR_0", "EJPPG0156E: FactoryManager: Det oppstod en uidentifisert feil"},

		/*
		 * Portletservice messages
		 */
		{"PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: Portlettjenesten {0} er ikke den nødvendige typen. {1} må implementeres."},
		{"PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: Implementeringsklassen {1} for portlettjenesten {0} ble ikke funnet."},
		{"PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: Det var ikke mulig å opprette en forekomst av PortletServiceFactory {0} for portlettjenesten {1}."},
		{"PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: Implementeringsklassen {1} for portlettjenesten {0} må implementere et tjenestegrensesnitt."},
		{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: Implementeringsklassen {1} for portlettjenesten {0} kan  ikke implementere flerleveringsgrensesnitt."},
		{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: Kan ikke åpne JNDI-katalogen."},
		{"PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: Kan ikke registrere portlettjenesten {0} i JNDI."},
		{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: Kan ikke fjerne registreringen av portlettjenesten {0} i JNDI."},
		{"PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: Portlettjenesten {0} som det blir bedt om, er ikke registrert."},
		{"PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Det oppstod en feil under klargjøring av portlettjenesten {0}."},
		{"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: Kunne ikke opprette forekomst av portlettjenesten {0}."},
		{"PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: Det ble bedt om portlettjenesten i grensesnittet {0} som bruker feil klasselaster {1}. Grensesnitt for portlettjenester og implementeringer kan ikke være pakket med portletter."},
	};
}
