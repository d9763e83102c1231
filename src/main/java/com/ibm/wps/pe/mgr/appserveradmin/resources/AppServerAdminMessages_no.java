/*
 * Supplies the Norwegian texts for application server administration messages as a
 * ListResourceBundle that ResourceBundle.getBundle can pick up through the _no suffix on its class
 * name. The only data is a static two-column table of message keys and texts. The inherited lookup
 * code reaches that table through getContents and builds its key map from it on first use. Callers
 * then fetch a text by key and fill in its numbered placeholders.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * Norwegian messages for the application server administration.
 */
public class AppServerAdminMessages_no extends ListResourceBundle {

	private final static Object[][] resources = {
 	    {"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", 
 	    	"EJPPH0001E: Tilf\u00F8ying av varsellytter for MBean AppManagement mislyktes. (Applikasjonsnavn: {0})."},
 	    {"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", 
 	    	"EJPPH0002E: Tilf\u00F8ying av varsellytter mislyktes. MBean AppManagement ble ikke funnet. (Applikasjonsnavn: {0})."},
 	    {"ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", 
 	    	"EJPPH0003E: Tilf\u00F8ying av varsellytter for MBean-applikasjonen mislyktes. (Liste over installerte applikasjoner: {0})."},
 	    {"ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", 
 	    	"EJPPH0039E: Tilf\u00F8ying av varsellytter mislyktes. MBean-applikasjonen ble ikke funnet."},
 	    {"ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", 
 	    	"EJPPH0004E: Administrasjonsrettigheter for applikasjonsserver mangler."}, 
 	    {"ASADMIN_CHECK_APP_EXISTS_ERROR_1", 
 	    	"EJPPH0005E: Kunne ikke kontrollere om applikasjonen {0} er installert eller ikke installert."}, 
 	    {"ASADMIN_GET_INSTANCE_ERROR_1", 
 	    	"EJPPH0007E: Det bar ikke mulig \u00E5 opprette en forekomst av administrasjonsmodulen for portalkonteksten {0}."}, 
 	    {"ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", 
 	    	"EJPPH0008E: Kunne ikke hente SOAP-port for portalserveren {0} p\u00E5 noden {1}) fra applikasjonsserveren. Applikasjonsserverens konfigureringstjeneste er ikke tilgjengelig."}, 
 	    {"ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", 
 	    	"EJPPH0009E: Kunne ikke hente SOAP-port for portalserveren {0} p\u00E5 noden {1}) fra applikasjonsserveren."}, 
 	    {"ASADMIN_INIT_VARS_ERROR_0", 
 	    	"EJPPH0010E: Kunne ikke hente og klargj\u00F8re kj\u00F8retidsvariabler fra applikasjonsserveren."}, 
 	    {"ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", 
 	    	"EJPPH0011E: Fikk ikke tak i en administrasjonsklient fra applikasjonsserveren."}, 
 	    {"ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: Varselet har typen {0}."}, 
 	    {"ASADMIN_SET_ATTRIBUTES_ERROR_1", 
 	    	"EJPPH0045E: Mislykket definering av applikasjonsserverattributter for den distribuerte applikasjonen {0}."}, 
 	    {"ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: Kunne ikke starte web-modulen {0}."}, 
 	    {"ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", 
 	    	"EJPPH0015W: Web-modulen {0} er ikke startet. Applikasjonen er ikke installert."}, 
 	    {"ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: Kunne ikke stoppe web-modulen {0}."}, 
 	    {"ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", 
 	    	"EJPPH0017W: Web-modulen {0} kan ikke stoppes. Applikasjonen er ikke installert."}, 
 	    {"ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", 
 	    	"EJPPH0018E: Installering av web-modulen {0} fra WAR-filen {1} mislyktes (visningsnavn: {2}, alternativer: {3}). Applikasjonen finnes allerede."}, 
 	    {"ASADMIN_WEB_MODULE_INSTALL_ERROR_4", 
 	    	"EJPPH0019E: Installering av web-modulen {0} fra WAR-filen {1} mislyktes (visningsnavn: {2}, alternativer: {3})."}, 
 	    {"ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", 
 	    	"EJPPH0044E: Ny distribuering av web-modulen {0} fra WAR-filen {1} mislyktes (visningsnavn: {2})."}, 
 	    {"ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: Avinstallering av web-modulen {0} mislyktes."}, 
 	    {"ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", 
 	    	"EJPPH0021W: Web-modulen {0} er ikke avinstallert. Applikasjonen er ikke installert."}, 
 	    {"ASADMIN_WEB_MODULE_UPDATE_ERROR_3", 
 	    	"EJPPH0022E: Oppdatering av web-modulen {0} med WAR-filen {1} mislyktes (tildelt visningsnavn: {2})."}, 
 	    {"ASADMIN_WRAP_WAR_FILE_ERROR_2", 
 	    	"EJPPH0023E: Kunne ikke pakke inn WAR-filen {0} og kontekstroten {1} i en EAR-fil."}, 
 	    {"ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Varselfeil fra applikasjonen {0}."}, 
 	    {"ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", 
 	    	"EJPPH0025I: Varsling om behandling: Installering av applikasjonen {0} er fullf\u00F8rt."}, 
 	    {"ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", 
 	    	"EJPPH0026I: Varsling om behandling: Installering av applikasjonen {0} mislyktes."}, 
 	    {"ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", 
 	    	"EJPPH0027I: Varsling om hendelsesoppgave (navn: {1}, status: {2}) fra applikasjonen {0}."}, 
 	    {"ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Varsling av typen {1} fra applikasjonen {0}."}, 
 	    {"ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Varsling om behandling: Applikasjonen {0} kj\u00F8rer."}, 
 	    {"ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Varsling om behandling: Applikasjonen {0} starter."}, 
 	    {"ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Varsling om behandling: Applikasjonen {0} er stoppet."}, 
 	    {"ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Varsling om behandling: Applikasjonen {0} stopper."}, 
 	    {"ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", 
 	    	"EJPPH0033I: Varsling om behandling: Avinstalleringen av applikasjonen {0} er fullf\u00F8rt."}, 
 	    {"ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", 
 	    	"EJPPH0034I: Varsling om behandling: Avinstalleringen av applikasjonen {0} mislyktes."}, 
 	    {"ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", 
 	    	"EJPPH0035I: Operasjonen er fullf\u00F8rt. Det er ikke n\u00F8dvendig \u00E5 vente p\u00E5 tidsavbrudd."}, 
 	    {"ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Tidsavbrudd n\u00E5dd etter {0} sekunder."}, 
 	    {"ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: Oppgaven ble fullf\u00F8rt i tide."}, 
 	    {"ASADMIN_DISCARD_CONFIG_ERROR_0", 
 	    	"EJPPH0041E: Kunne ikke slette konfigurasjonsendringer p\u00E5 applikasjonsserveren."}, 
 	    {"ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", 
 	    	"EJPPH0042E: Kunne ikke laste opp filen {0} til DeploymentManager {1}."}, 
 	    {"ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", 
 	    	"EJPPH0043E: Mislykket foresp\u00F8rsel om WAS-administratorlegitimasjon"}, 
 	    {"ASADMIN_SAVE_CONFIG_ERROR_0", 
 	    	"EJPPH0040E: Kunne ikke lagre konfigurasjonsendringer p\u00E5 applikasjonsserveren."}, 
 	    {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", 
 	    	"EJPPH0064E: Kunne ikke hente objektnavn for SOAP-port for portalserveren {0} p\u00E5 noden {1}) fra applikasjonsserveren."},
 	    {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", 
 	    	"EJPPH0069E: Kunne ikke hente objektnavn for SOAP-port for portalserveren ({0} p\u00E5 node {1} med m\u00F8nster {2}) fra applikasjonsserveren."},
 	    {"ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1",
 	        "EJPPH0068E: Kunne ikke hente objektnavn for konfigurasjon av distribuert applikasjon {0} fra applikasjonsserveren."},        
 	    {"ASADMIN_SERVER_DEFINITION_WARNING_2", 
 	        "EJPPH0067W: Et s\u00F8k etter portalservernavnet {0} i applikasjonsserverkonfigurasjonen mislyktes. Disse serverne er definert: {1}"},
 	    {"ASADMIN_CLUSTER_DEFINITION_WARNING_2",
 	        "EJPPH0066W: Et s\u00F8k etter portalservernavnet {0} i applikasjonsserverkonfigurasjonen mislyktes. Disse klyngene er definert: {1}"},
 	    {"ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", 
 	        "EJPPH0065E: Portalservernavnet {0} ble ikke funnet blant de definerte klyngene ''{1}'', eller blant serverne ''{2}'' i Application Server-konfigurasjonen."},
 	    {"ASADMIN_PRIVILEGED_ACTION_ERROR_0", 
 	        "EJPPH0063E: Det oppstod en feil under utf\u00F8ring av handling med priviligert tilgang."},            
 	    {"ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", 
 	        "EJPPH0061E: Kunne ikke hente applikasjonsinformasjon fra applikasjonsserveren for applikasjonen {0}. Dette kan skyldes inkompatibilitet eller manglende CMM-biblioteker."},
 	    {"ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", 
 	        "EJPPH0060E: Kunne ikke hente applikasjonsinformasjon fra applikasjonsserveren for applikasjonen {0}."},
 	    {"ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", 
 	        "EJPPH0062E: Kunne ikke hente applikasjonsinformasjon fra applikasjonsserveren for applikasjonen {0}. Filnavnet overskrider den maksimale lengden p\u00E5 m\u00E5lplattformen."},
 	    {"ASADMIN_REPLACE_POLICY_FILE_ERROR_2", 
 	        "EJPPH0059E: Kunne ikke erstatte policy-filen {1} i EAR-filen {0}."},
 	    {"ASADMIN_INSTALL_FAILED_ERROR_1", 
 	        "EJPPH0056E: Installeringen av portlettapplikasjonen {0} ble ikke fullf\u00F8rt. Du finner kanskje mer informasjon i WAS-loggfilene."},
 	    {"ASADMIN_UNINSTALL_FAILED_ERROR_1", 
 	        "EJPPH0057E: Avinstalleringen av portlettapplikasjonen {0} ble ikke fullf\u00F8rt."},
 	    {"ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: Kunne ikke kopiere EAR-filen {0}."},
 	    {"ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}"},
 	    {"ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", 
            "EJPPH0049W: Automatisk synkronisering av node er sl\u00e5tt p\u00e5 for noden {0}. Portlettapplikasjonen {1} blir imidlertid ikke startet p\u00e5 applikasjonsserveren. Start applikasjonen manuelt etter at alle nodene er synkronisert."},
 	    {"ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", 
	        "EJPPH0047W: Automatisk synkronisering av node er sl\u00e5tt av for node {0}. Portlettapplikasjonen {1} blir ikke startet p\u00e5 applikasjonsserveren f\u00f8r nodene er synkronisert. Start applikasjonen manuelt etter at alle nodene er synkronisert."},
 	    {"ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", 
            "EJPPH0048W: Innstillingene for synkronisering av nodene er ikke konsistente for alle portalservere. Portlettapplikasjon {0} vil ikke bli startet p\u00e5 applikasjonsserveren. Foreta manuell synkronisering for alle nodene. Start applikasjonen manuelt etter at alle nodene er synkronisert."},
 	    {"ASADMIN_NODE_SYNC_MODE_INFO_2", 
           "EJPPH0054I: Innstillingen for synkronisering av node er satt til {1} for node {0}."},
 	    {"ASADMIN_NODE_SYNC_INTERVAL_INFO_2",
           "EJPPH0055I: Innstillingen av synkroniseringsintervall er satt til {1} for node {0}."} 	    
	};

    /**
     * A public no-argument constructor is needed because ResourceBundle.getBundle creates
     * class-based bundles by reflection with it. The constructor holds no state of its own, since
     * all data sits in the static table.
     */
    public AppServerAdminMessages_no() {
        super();
    }

    /**
     * Returns the shared static array itself, not a copy. The base class calls this when it first
     * needs a lookup and keeps its own map from then on, so changes to the array after that first
     * lookup do not reach getString.
     */
    public Object[][] getContents() {
        return resources;
    }
}
