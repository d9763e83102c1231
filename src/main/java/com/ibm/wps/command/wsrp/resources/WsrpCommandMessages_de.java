/*
 * Supplies the German text for the same WSRP command message keys, as a
 * java.util.ListResourceBundle that ResourceBundle.getBundle finds for locales whose language is
 * de. Lookup runs from getContents into the base class's key table, after which getString returns
 * the German pattern for a key. Every key here carries the same EJPWB code as in the Danish
 * bundle, so a message can be matched across languages by its code. Arguments stay positional:
 * ERROR_REFRESH_PORTLET_2 binds the producer to {0} and the portlet to {1}, even though the German
 * sentence names {1} first.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, here the implicit one, because
 * ResourceBundle.getBundle instantiates the class reflectively by its full name, the base name
 * plus _de. Renaming the class or moving its package detaches it from that lookup.
 */
public class WsrpCommandMessages_de extends ListResourceBundle {
    /**
     * Hands the row array to ListResourceBundle, which reads it on the first lookup and keeps its
     * own key table afterwards. Each row needs a String key and a non-null value, or loading the
     * bundle throws. A key missing here falls through to the parent bundle and, failing that, to
     * MissingResourceException.
     */
    public Object[][] getContents() 
    {
        // The same static array is returned on every call, so all instances of this bundle class
        // see one set of rows.
        return resources;
    }
    
    /**
     * Several values wrap an argument in doubled single quotes, as in ''{0}''. Under
     * java.text.MessageFormat pattern rules each '' yields one literal apostrophe, so
     * ERROR_DELETING_PRODUCER_1 formatted with Test becomes EJPWB2012E: Fehler beim Löschen des
     * Herstellers 'Test' aus der Datenbank. A lone single quote would instead open a quoted
     * section and print the following placeholder literally, so edits here keep the doubled form.
     */
    private static final Object[][] resources = {
        {"AUTH_FAILED_1", "EJPWB0100E: Fehler beim Überprüfen der Berechtigung für den Benutzer {0}."}
        ,{"CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Ein Fehler ist aufgetreten. Weitere Informationen finden Sie in der Protokolldatei."}
        ,{"CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Ein Fehler ist aufgetreten: {0}. Weitere Informationen finden Sie in der Protokolldatei."}
        ,{"ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Fehler bei der Verbindung mit dem Produzenten. Die Fehlernachricht ist: {0}."}
        ,{"ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Fehler bei der Erstellung eines neuen Produzenten. Die Fehlernachricht ist: {0}."}
        ,{"ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Beim Zugreifen auf das Datenausgabeprogramm ist eine Ausnahmebedingung aufgetreten."}
        ,{"ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Beim Aktualisieren des Datenausgabeprogramms ist eine Ausnahmebedingung aufgetreten."}
        ,{"ERROR_DELETING_APP_1", "EJPWB2013E: Fehler beim Löschen des Anwendung ''{0}'' aus der Datenbank."}
        ,{"ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Fehler beim Löschen des Herstellers ''{0}'' aus der Datenbank."}
        ,{"ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Fehler beim Versuch, die Registrierung bei Produzent zurückzunehmen."}
        ,{"ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Fehler bei der Bereinigung über Remotezugriff."}
        ,{"ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Fehler beim Widerruf von Änderungen. Die Fehlernachricht ist: {0}."}
        ,{"ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Beim Integrieren eines Portlets ist eine Ausnahmebedingung aufgetreten."}
        ,{"ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: Die Registrierungskennung ''{0}'' ist ungültig."}
        ,{"ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Länderspezifische Information kann nicht gefunden werden."}
        ,{"ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Fehler bei der Änderung des Produzenten. Die Fehlernachricht ist: {0}."}
        ,{"ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Fehler bei der Registrierung einer Ressource bei der Portalzugriffssteuerung. Die Fehlernachricht ist: {0}."}
        ,{"ERROR_READING_FROM_DB_1", "EJPWB2010E: Fehler beim Lesen aus folgender Datenbank: {0}."}
        ,{"ERROR_READING_WSDL_2", "EJPWB2007E: Fehler beim Lesen der WSDL-Definition aus folgender URL: {0} : {1}."}
        ,{"ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Beim Aktualisieren des Portlets ''{1}'' vom Produzenten ''{0}'' ist eine WSRP-Ausnahmebedingung aufgetreten."}
        ,{"ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Die Ressource mit dem Namen ''{0}'' konnte nicht gefunden werden."}
        ,{"ERROR_STORING_PRODUCER_1", "EJPWB2024E: Fehler beim Speichern des Produzenten ''{0}'' in der Datenbank."}
        ,{"ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Für den MIME-Typ ''{0}'' konnte keine Markup festgestellt werden."}
        ,{"ERROR_WRITING_TO_DB_1", "EJPWB2011E: Fehler beim Schreiben in Datenbank {0}."}
        ,{"MARKUP_URL_INVALID_1", "EJPWB2004E: Die URL für die WSRP-Markup-Schnittstelle ist ungültig: {0}."}
        ,{"MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: Die URL für die WSRP-Markup-Schnittstelle wurde nicht gefunden."}
        ,{"NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' ist keine gültige URL."}
        ,{"NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: Der Benutzer {0} ist nicht berechtigt, den Befehl {1} auszuführen."}
        ,{"NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Es wurde keine Portletbeschreibung gefunden."}
        ,{"NO_PORTLETS_FOUND_0", "EJPWB2016E: Es wurden keine Portlets gefunden."}
        ,{"NO_PRODUCERS_FOUND_0", "EJPWB2027E: Kein WSRP-Produzent gefunden."}
        ,{"PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: Ein leerer Datensatz ist für folgenden Parameter nicht zulässig: {0}."}
        ,{"PARAM_ERORR_0", "EJPWB1000E: Ein Fehler in Bezug auf einen Parameter ist aufgetreten."}
        ,{"PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Das folgende ungültige Objekt wurde als Parameter übergeben: {0}."}
        ,{"PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Unzulässiges Objekt in folgendem Datensatz: {0}. Erwartet: {1}. Gefunden: {2}."}
        ,{"PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Unzulässiger Wert wurde als folgender Parameter übergeben: {0}."}
        ,{"PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Die lokalisierte Information ist ungültig."}
        ,{"PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Fehler für Parameter {0}: {1} ist keine gültige URL."}
        ,{"PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: Eine leere Zeichenfolge ist für folgenden Parameter nicht zulässig: {0}."}
        ,{"PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Das Objekt wurde in folgender Datenbank nicht gefunden: {0}."}
        ,{"PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Der folgende erforderliche Parameter fehlt: {0}."}
        ,{"PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Ein Portlet mit der Kennung ''{0}'' ist bereits vorhanden."}
        ,{"PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: Die URL für die Schnittstelle der WSRP-Portletverwaltung ist ungültig: {0}."}
        ,{"PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: Die URL für die Schnittstelle der WSRP-Portletverwaltung wurde nicht gefunden."}
        ,{"TRACE_1", "EJPWB9999I: {0}."}
        ,{"PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: Der WSDL des Produzenten ist nicht vorhanden."}
        ,{"PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: Der WSDL des Produzenten ist vorhanden."}
        ,{"URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: Die URL für den WSDL des Produzenten ist null."}
        ,{"URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: Die URL für den WSDL des Produzenten ist leer."}
        ,{"URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: Die URL für den WSDL des Produzenten ist nicht gültig: {0}"}
        ,{"PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: Der WSDL des Produzenten ist nicht gültig."}
        ,{"PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: Der WSDL des Produzenten ist gültig."}
        ,{"PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: Der WSDL des Produzenten enthält 4 gültige URLs."}
        ,{"PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: Der Produzent ist nicht vorhanden."}
        ,{"REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: Die URL für die WSRP-Registrierungsschnittstelle wurde nicht gefunden."}
        ,{"SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: Die URL für die Schnittstelle der WSRP-Leistungsbeschreibung ist ungültig: {0}."}
        ,{"SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: Die URL für die Schnittstelle der WSRP-Leistungsbeschreibung wurde nicht gefunden."}
        ,{"WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: Die WSDL-Definition wurde nicht gefunden."}
        ,{"WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: Es wurden keine Portinformationen in der WSDL-Definition gefunden."}
        ,{"REGISTRATION_URL_INVALID_1", "EJPWB2006E: Die URL für die WSRP-Registrierungsschnittstelle ist ungültig: {0}."}
        ,{"UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Der eindeutige Name ''{0}'' für die Ressource ist bereits vorhanden."}
    };
}
