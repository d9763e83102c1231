/*
 * Supplies the German texts for the services layer's log and error messages as a
 * ListResourceBundle, pairing each lookup key with a text that starts with an EJPFD message
 * identifier. The Java ResourceBundle machinery reaches this class through the "_de" suffix when a
 * German locale is requested for the base name com.ibm.wps.services.resources.ServicesMessages.
 * That machinery calls getContents, which hands back the single static table held here. Keys are
 * looked up by exact string, so the order of rows in the table has no effect on which text is
 * found.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the superclass does all lookup work: on the first key request
 * it reads getContents once and copies every row into its own map. If a key is absent here,
 * ResourceBundle.getObject asks the parent bundle in the locale chain. For example, a lookup from
 * the de_AT locale that is not satisfied more specifically lands here. A key missing from every
 * bundle in the chain ends in a MissingResourceException.
 */
public class ServicesMessages_de extends ListResourceBundle {

    private static final Object[][] resources = {
            {"FILE_CREATION_FAILED_1", "EJPFD0056W: Die Datei {0} konnte nicht erstellt werden."},
            {"DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: Der Objektname {0} ist bereits definiert. Vom System wird eine standardmäßige Cache-Implementierung zurückgegeben."},
            {"CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: Das System kann keine Objekt-ID für CachedStateServiceCache erstellen. Beim Verbindungsaufbau zur Datenbank ist ein Fehler aufgetreten."},
            {"DATA_BACKEND_EXCEPTION", "EJPFD0044W: Das System kann keine Objekt-ID erstellen. Beim Verbindungsaufbau zur Datenbank ist ein Fehler aufgetreten. Vom System wird die standardmäßige Cache-Implementierung zurückgegeben."},
            {"INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: Der Wert für Eigenschaftsschlüssel \'\'\'\'{0}\'\'\'\' ist keine Zahl. Stattdessen wird der Standardwert \'\'\'\'{1}\'\'\'\' verwendet."},
            {"INVALID_PARAM_WARNING_3", "EJPFD0025W: Der Wert \'\'\'\'{0}\'\'\'\' für Eigenschaftsschlüssel \'\'\'\'{1}\'\'\'\' ist ungültig. Stattdessen wird der Standardwert \'\'\'\'{2}\'\'\'\' verwendet."},
            {"CACHE_CLEAR_FAILED_1", "EJPFD0061E: Der dezentrale Cache {0} konnte nicht gelöscht werden."},
            {"DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: Der eindeutige Name {0} ist bereits in einem anderen virtuellen Portal definiert. Dieses virtuelle Portal hat die ID {1}."},
            {"CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: Der dezentrale Cache {0} konnte nicht inaktiviert werden."},
            {"CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: Der neue Objekttyp [{1}], der erstellt werden soll, kann nicht registriert werden, da bereits ein anderer Objekttyp [{2}] für denselben Namen oder dieselbe Ordinalzahl [{0}] vorhanden ist."},
            {"LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: Kein Zugriff auf Trace-Service MBean möglich."},
            {"PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: Portalausgangsverzeichnis wurde nicht angegeben, keine Informationen zu vorläufigen Fixes und Fixpacks verfügbar."},
            {"PROD_SVC_NO_FIXES_0", "EJPFD0054I: Es wurden keine vorläufigen Fixes installiert."},
            {"PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: Es wurden keine Fixpacks installiert."},
            {"PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: Die folgenden vorläufigen Fixes wurden installiert:\n{0}"},
            {"PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: Es wurden keine Feature-Packs installiert."},
            {"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: Ausnahmebedingung beim Überprüfen des Installationsprotokolls, keine Information zu vorläufigen Fixes und Fixpacks verfügbar."},
            {"PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: Folgende Korrekturen wurden installiert:\n {0}"},
            {"PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: Die folgenden Fixpacks wurden installiert:\n{0}"},
            {"INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: Das übergebene Objekt ist keine gültige Objekt-ID [{0}]."},
            {"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: Temporäre Objekt-IDs können für einen globalen Bereich nicht serialisiert werden."},
            {"EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: System gab {0} zurück bei dem Versuch, CacheFactory {1} zu instanziieren. Der Konfigurationseintrag wird ignoriert."},
            {"NO_FACTORY_1", "EJPFD0042W: Klasse {0} gab keine gültige CacheFactory zurück. Der Eintrag wird ignoriert."},
            {"CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Initialisierung von CacheManagerService fehlgeschlagen."},
            {"PARAM_MISSING_1", "EJPFD0039E: Konfigurationsparameter {0} fehlt in Eigenschaftendatei."},
            {"ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: Konfiguration von \'\'RegistryService\'\' ist ungültig: Keine Klasse für Bucket {0} definiert."},
            {"USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: WorkManager \'\'\'\'{0}\'\'\'\' wurde angefordert, konnte aber nicht gefunden werden. Stattdessen wird der Standard-WorkManager verwendet."},
            {"ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: Der Standard-WorkManager konnte nicht erstellt werden. Serviceinitialisierung schlug fehl."},
            {"ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Fehler beim Erstellen von WorkManager \'\'\'\'{0}\'\'\'\'. Dieser WorkManager wird übersprungen."},
            {"ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Fehler beim Erstellen der WorkArea-Partition mit den Namen \'\'\'\'{0}\'\'\'\'."},
            {"EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: Fehler im AsynchBeans-Layer von WebSphere Application Server."},
            {"ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: Vom AsynchBeans-Layer von WebSphere Application Server wurde eine Ausnahmebedingung ausgelöst."},
            {"EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Fehler beim Ausführen eines Jobobjekts im WorkManager."},
            {"UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: Aktueller Benutzerarbeitsbereich (UserWorkArea) kann nicht beendet werden."},
            {"UNABLE_TO_SET_VPID", "EJPFD0029E: ID des virtuellen Portals kann im aktuellen Kontext nicht festgelegt werden."},
            {"ERROR_GETTING_WORKAREA", "EJPFD0028E: Der Zuordnungsservice für virtuelle Portale konnte keine Instanz des Benutzerarbeitsbereichs (UserWorkArea) mithilfe der JNDI-Suchfunktion abrufen."},
            {"ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: Der Zuordnungsservice für virtuelle Portale konnte Cache \'\'\'\'{0}\'\'\'\' nicht abrufen."},
            {"ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: Der Zuordnungsservice für virtuelle Portale konnte die Zuordnungsinformationen des virtuellen Portals für \'\'\'\'{0}\'\'\'\' nicht aus der Datenbank abrufen."},
            {"UNABLE_TO_INIT_CACHE", "EJPFD0022W: Cluster-sensitiver Cache kann nicht initialisiert werden."},
            {"UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: Ein Ereignishandler konnte nicht instanziiert werden."},
            {"ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: Fehler beim Aufrufen eines Systemereignishandlers."},
            {"ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: Fehler beim Aufrufen eines Ereignishandlers."},
            {"ERROR_NOT_SEND_EVENT", "EJPFD0019E: Ereignis PORTLET_SETTINGS_EVENT konnte nicht gesendet werden."},
            {"ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Ungültiges Eigenschaftenformat: {0}."},
            {"ERROR_INTITALIZE_ENGINE", "EJPFD0017E: Steuerkomponente konnte nicht initialisiert werden: {0}."},
            {"INITIALIZATION_FAILED", "EJPFD0016E: Serviceinitialisierung fehlgeschlagen."},
            {"ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: \'\'RegistryService\'\' kann Bucket {0} mit Klasse {1} nicht initialisieren. Stack-Trace folgt..."},
            {"WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Initialisiert ohne Buckets. Die Datei \'registry.buckets\' für die Eigenschaft wurde nicht definiert, oder die Eigenschaft ist leer."},
            {"ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Fehler beim Laden der Filterliste. Filter nicht gefunden: {0}."},
            {"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: Eine unerwartete Ausnahmebedingung ist aufgetreten."},
            {"ERROR_LOADING_FILTER", "EJPFD0011E: Fehler beim Laden von Filter {0}."},
            {"ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: \'\'RequestDispatcher\'\' für {0} nicht gefunden."},
            {"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: Objekt {0} in JNDI-Kontext {1} nicht gefunden."},
            {"ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Zuteilung an {0}."},
            {"ERROR_DISPATCHER_CALL_1", "EJPFD0066E: Der Dispatcheraufruf von Schablone {0} ist fehlgeschlagen."},
            {"ERROR_DISPATCHER_CALL", "EJPFD0004E: Der Dispatcheraufruf führte zu einem Fehler."},
            {"DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Ein Objekt des Typs {0} kann nicht aus {1} erstellt werden."},
            {"DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Es wird versucht, ein Objekt nach dem Eingabeende zu lesen ({0})."},
            {"FACTORY_NOT_DEFINED_1", "EJPFD0040E: Factory {0} ist in der Eigenschaftendatei nicht definiert."},
            {"FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: Initialisierung von JNDI-Kontext {0} fehlgeschlagen."},
            {"WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Kontextparameter {0} wurde ignoriert."},
            {"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: \'NavigatorService\' kann unterstützte Markups nicht laden."},
            {"ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: Beim Lesen der JNDI-Namenszuordnung ist ein unbekannter Fehler aufgetreten."},
            {"REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: Asynchrone Aktualisierung der IWidget-Definition ist fehlgeschlagen."},
            {"REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Asynchrone Aktualisierung der IWidget-Definition wurde gestartet."},
            {"REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: Die asynchrone Aktualisierung des Seitenlayouts für die Seitenlayoutschablone \"{0}\" ist fehlgeschlagen."},
            {"REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Für die Seitenlayoutschablone \"{0}\" wurde die asynchrone Aktualisierung des Seitenlayouts beendet."},
            {"REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Für die Seitenlayoutschablone \"{0}\" wurde die asynchrone Aktualisierung des Seitenlayouts gestartet."},
            {"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Asynchrone Aktualisierung der IWidget-Definition wurde beendet."},
            {"CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: Initialisierung von Cache {0} ist fehlgeschlagen."},
            {"SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: SiteAnalyzer-Protokollprozess {0} kann nicht initialisiert werden."},
            {"PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: Die folgenden Feature-Packs wurden installiert:\n{0}"},
            {"INITIALIZATION_FAILED_1", "EJPFD0064E: Initialisierung eines Service (Implementierungsname: {0}) ist fehlgeschlagen."},
            {"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: Die Initialisierung der asynchronen Task zur Aktualisierung der iwidget-Definitionen ist fehlgeschlagen."},
            {"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: Die Initialisierung der asynchronen Task zur Aktualisierung des Seitenlayouts ist fehlgeschlagen."},
            {"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: Die Ausführung einer asynchronen Operation zur iwidget-Aktualisierung für IWidget {0} ist fehlgeschlagen; Ursache: {1}."},
            {"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: Die Ausführung einer asynchronen Operation zur Aktualisierung der Seitenlayoutschablone für Seite {0} ist fehlgeschlagen; Ursache: {1}."},
            {"REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Das Objekt {0} wurde erfolgreich verarbeitet."},
            {"MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: Der obligatorische Aufrufparameter {0} für die Task wurde nicht festgelegt."},
            {"INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} ist kein gültiger Wert für Parameter {1}."},
            {"REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Anzahl der verarbeiteten Einträge: {0}."},
            {"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: {0} ist bei der Migration von Inhaltszuordnungen aufgetreten."},
            {"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: Provider für die Topologie der Inhaltsressource kann nicht abgerufen werden."},
            {"REPORT_COMPLETED_AT_1", "EJPFD0086I: Bericht wurde bei {0} beendet."},
            {"CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: {0} ist bei der Meldung der Inhaltszuordnung während der Migration aufgetreten."},
            {"REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: Die folgenden IWidgets-URLs wurden registriert: {0}."},
            {"REPORT_STARTED_AT_1", "EJPFD0085I: Bericht wurde bei {0} gestartet."},
            {"CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: Das Objekt mit Ressourcen-ID {0} wurde bereits festgeschrieben."},
            {"CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Löschen der Inhaltszuordnung von Ressource {0} ist fehlgeschlagen."},
            {"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Der Abruf einer Inhaltszuordnung für Pfad {0} ist fehlgeschlagen."},
            {"CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: Schnittstelle \'ContentMappingHome\' von Service kann nicht abgerufen werden."},
            {"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: Die Servicesuche von Service {0} ist fehlgeschlagen."},
            {"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Initialisierung der Schnittstelle \'ContentMappingInfoHome\' fehlgeschlagen."},
            {"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Das Auflösen einer mehrdeutigen längsten Pfadübereinstimmung für eine angegebene Inhaltsressource ist fehlgeschlagen."}
        };

    /**
     * ListResourceBundle declares this as its one abstract hook, and it is the only member this
     * class adds or overrides. The superclass calls it lazily and at most once per bundle
     * instance. It does so the first time getObject, getString or getKeys needs the contents.
     */
    @Override
    public Object[][] getContents() {
        // The static array itself is returned, not a copy, so every instance of this bundle reads
        // the same rows. Once the superclass has copied them into its map, later changes to the
        // array do not reach a bundle that is already loaded.
        return resources;
    }

}
