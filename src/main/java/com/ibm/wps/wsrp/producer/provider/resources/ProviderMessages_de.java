/*
 * Supplies the German texts for the WSRP producer provider's error and warning messages as a fixed
 * table of key and pattern pairs that the standard ResourceBundle machinery reads. A caller looks
 * a message up by its key. The string it gets back is a MessageFormat pattern whose {0} and {1}
 * placeholders are filled with the caller's arguments. The English and Spanish tables use the same
 * keys and the same EJPWF identifiers, so one key yields the same identifier whichever of these
 * three locales is chosen.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through the _de suffix of its name when the requested
 * locale is German. Renaming the class or moving it out of this package means it is no longer
 * found for that locale. The part of the name before the suffix must equal the base name the
 * caller passes, together with this package.
 */
public class ProviderMessages_de extends ListResourceBundle 
{
	
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() 
	{
        // Returns the static array itself rather than a copy, so every instance of the bundle
        // shares one table. ListResourceBundle reads this array once, on its first lookup, to
        // build an internal map. Changing the array after that first lookup would therefore not
        // change the messages that bundle instance already returns.
        return resources;
	}

	private static final Object[][] resources =
					{
					{"ACCESS_CONTROL_OPERATION_FAILURE_1","EJPWF0025E: Fehler bei der Zugriffssteuerungoperation f\u00fcr den Benutzer {0}."},
					{"CONTAINER_INIT_FAILED_1","EJPWF0050E: Fehler bei der Initialisierung des Portletcontainers {0}."},
					{"CONTAINER_INVOCATION_EXCEPTION_1","EJPWF0052E: Beim Aufrufen eines Portlets ist im Portletcontainer {0} eine Ausnahmebedingung aufgetreten."},
					{"CREATE_URL_FAILED_1","EJPWF0017E: Fehler beim Erstellen der Portlet-URL {0}."},
					{"DATABASE_ACCESS_ERROR_1","EJPWF0014E: Fehler beim Zugriff auf die Datenbank. Auf die Daten f\u00fcr das Portlet {0} konnte nicht zugegriffen werden."},
					{"DATABASE_EXCEPTION_APP_INST_1","EJPWF0060E: Die Anwendungsinstanz f\u00fcr die Portletinstanz {0} konnte wegen einer Ausnahmebedingung f\u00fcr die Datenbank nicht gefunden werden."},
					{"DATABASE_EXCEPTION_PORTLET_INST_1","EJPWF0061E: Die Portletinstanz {0} konnte wegen einer Ausnahmebedingung f\u00fcr die Datenbank nicht gefunden werden."},
					{"EXCEPTION_APPLICATION_NOT_FOUND_2","EJPWF0033E: Das Portlet {0} konnte nicht geklont/gel\u00f6scht werden: Das Portlet verweist auf die Portletanwendung {1}, die im Anwendungs-Cache nicht gefunden werden konnte."},
					{"EXCEPTION_BACKEND_0","EJPWF0035E: Im Datenausgabeprogramm ist eine Ausnahmebedingung aufgetreten."},
					{"EXCEPTION_NOT_CLONED_1","EJPWF0031E: Beim Klonen des Portlets mit der Objekt-ID {0} ist eine Ausnahmebedingung aufgetreten."},
					{"EXCEPTION_NOT_DELETED_1","EJPWF0030E: Beim Entfernen der Portlets mit den Objekt-IDs [ {0} ] ist eine Ausnahmebedingung aufgetreten."},
					{"EXCEPTION_NOT_INITIALIZED_0","EJPWF0032E: Der Portletpool-Cache konnte nicht initialisiert werden. Die verschachtelte Ausnahmebedingung enth\u00e4lt Details."},
					{"EXCEPTION_PORTLET_NOT_FOUND_1","EJPWF0034E: Das Portlet mit der Objekt-ID {0} konnte nicht gefunden werden."},
					{"HANDLE_DESERIALIZATION_ERROR_1","EJPWF0010E: Die Portletkennung {0} konnte nicht in eine Portalobjekt-ID konvertiert werden."},
					{"HANDLE_SERIALIZATION_ERROR_1","EJPWF0009E: Die Objekt-ID konnte nicht in eine WSRP-Portletkennung konvertiert werden. {0}"},
					{"INFORMATIONPROVIDER_INIT_FAILED_1","EJPWF0022E: Konstruktor von {0} ist fehlgeschlagen. Er konnte nicht korrekt initialisiert werden. Weitere Informationen finden Sie in den Protokolldateien."},
					{"INFO_PROVIDER_FACTORY_INIT_FAILED_1","EJPWF0051E: Fehler bei der Initialisierung der Provider-Factory f\u00fcr Informationen f\u00fcr den Portletcontainer {0}."},
					{"INITIALIZATION_FAILED_1","EJPWF0024E: Fehler bei der Initialisierung von {0}."},
					{"INSUFFICIENT_ACL_RIGHTS_2","EJPWF0054E: Unzureichende Zugriffsberechtigungen f\u00fcr das folgende ferne Portlet: Kennung: {0}, Instanzenschl\u00fcssel: {1}."},
					{"LOAD_PORTLETDESCRIPTION_FAILED_2","EJPWF0023E: Die Portletbeschreibung des Portlets {0} f\u00fcr {1} konnte nicht abgerufen werden."},
					{"LOAD_PORTLET_DESCRIPTION_FAILED_1","EJPWF0012E: Aus der Portletdefinition f\u00fcr die Portletkennung {0} konnte keine Portletbeschreibung erstellt werden."},
					{"LOAD_SERVICEDESCRIPTION_FAILED_0","EJPWF0003E: Fehler beim Laden der Leistungsbeschreibung aus dem persistenten Speicher."},
					{"MALFORMED_UPLOAD_CONTEXT_1","EJPWF0021E: Fehler beim \u00d6ffnen des Eingabedatenstroms der Servletdaten wegen fehlerhafter Kontextdaten f\u00fcr das Hochladen im Index {0}. Der Datensatz wurde ignoriert."},
					{"MAP_DESERIALIZATION_EXCEPTION_1","EJPWF0071E: Fehler bei der Entserialisierung von {0}."},
					{"MAP_SERIALIZATION_EXCEPTION_1","EJPWF0070E: Fehler bei der Serialisierung von {0}."},
					{"MISSING_DEFAULT_LANGUAGE_1","EJPWF0005E: F\u00fcr das Portlet mit der ID {0} ist keine voreingestellte Sprache angegeben."},
					{"MISSING_DEFAULT_LOCALE_1","EJPWF0004E: F\u00fcr das Portlet mit der ID {0} ist keine Standardl\u00e4ndereinstellung angegeben."},
					{"MISSING_PARAMETER_EXCEPTION_2","EJPWF0013E: Fehlender Parameter [{0}] im Funktionsaufruf [{1}]."},
					{"MISSING_PORTLET_DEFINITION_1","EJPWF0006E: F\u00fcr das Portlet mit der ID {0} wurde keine Portletdefinition gefunden."},
					{"PORTLET_DESC_NOT_FOUND_1", "EJPWF0020E: Der Portletdeskriptor mit der ID {0} konnte nicht in der Portletregistrierungsdatenbank gefunden werden."},
					{"PORTLET_REGISTRY_PORTLET_DEFINITION_1","EJPWF0011E: Fehler beim Laden der Portletdefinition f\u00fcr die Portletkennung {0} aus der Portletregistrierungsdatenbank."},
					{"PORTLET_WINDOW_FAILURE_2","EJPWF0053E: Es konnte kein Portletfenster f\u00fcr das folgende ferne Portlet erstellt werden: Kennung: {0}, Instanzenschl\u00fcssel: {1}."},
					{"PRODUCER_DATABASE_ACCESS_ERROR_1","EJPWF0007E: Produzent im Datenspeicher nicht gefunden oder Datenspeicher ist nicht verf\u00fcgbar. {0}"},
					{"SERVICEDESCRIPTION_NOT_AVAILABLE_1","EJPWF0008E: Es ist keine Leistungsbeschreibung f\u00fcr diesen Provider verf\u00fcgbar. {0}"},
					{"SERVLET_PARAMETER_MISSING_1","EJPWF0015E: Der Servletparameter {0} wurde nicht in der Anforderung gefunden."},
					{"SYNTAX_ERROR_IN_TEMPLATE_1","EJPWF0001E: Bei der Schablonenverarbeitung ist in der Schablone {0} ein Syntaxfehler aufgetreten."},
					{"UNKNOWN_TOKEN_IN_TEMPLATE_2","EJPWF0002E: Bei der Schablonenverarbeitung wurde das unbekannte Token {0} in der Schablone {1} gefunden."},
					{"UNSUPPORTED_MARKUP_TYPE_1","EJPWF0018W: Aus der Portletdefinition wurde der nicht unterst\u00fctzte Markup-Typ {0} empfangen. Der Markup-Typ wurde ignoriert."},
					{"UNSUPPORTED_REGISTRATION_ID_1","EJPWF0019E: F\u00fcr ''WSPProducer'' wurde die nicht unterst\u00fctzte Registrierungs-ID {0} angegeben."},
					{"UNSUPPORTED_WSRP_REQUEST_TYPE_1","EJPWF0016E: Die Anforderung {0} wird nicht unterst\u00fctzt."}
					};

}
