/*
 * Supplies the Polish text for the portlet application management messages as a
 * ListResourceBundle, where a fixed table maps each message key to a localized string that begins
 * with its EJPPE message code. A ResourceBundle lookup by key causes getContents to be read, and
 * the string stored under that key is returned. A key not listed here is looked up in the parent
 * bundle that ResourceBundle.getBundle chains in. The {0} and {1} placeholders use
 * java.text.MessageFormat syntax and are left unfilled here.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Portlet application management messages
 */
public class PortletAppMgmtMessages_pl extends ListResourceBundle{

	/**
	 * Each row is a key and value pair, and the numeric suffix of a key matches the number of
	 * placeholders in its text: PAM_WEB_MODULE_UPDATE_ERROR_2 uses {0} and {1}, while the _0 keys
	 * have none. Lookup is by key, so row order does not matter and the EJPPE codes need not run
	 * in sequence. Keys must stay unique and non-null. The Polish letters are written literally,
	 * so the compiler must read this file in its real encoding.
	 */
	private static final Object [][] resources={
	 	{ "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", "EJPPE0001E: Utworzenie instancji AppServerAdminManager nie powiodło się." }, 
	 	{ "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Aktywowanie aplikacji portletowej {0} nie powiodło się." }, 
	 	{ "PAM_PORTLET_APP_DEACTIVATE_ERROR_1", "EJPPE0005E: Dezaktywowanie aplikacji portletowej {0} nie powiodło się." }, 
	 	{ "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0006E: Uruchomienie usuwania zdarzeń portletu dla aplikacji portletowej {0} nie powiodło się." }, 
	 	{ "PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: Aktywowanie modułu WWW {0} nie powiodło się." }, 
	 	{ "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: Dezaktywowanie modułu WWW {0} nie powiodło się." }, 
	 	{ "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0010E: Uruchomienie usuwania zdarzeń portletu dla modułu WWW {0} nie powiodło się." }, 
	 	{ "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", "EJPPE0011E: Pobieranie kontekstowego katalogu głównego z pliku WPSResources.properties nie powiodło się." }, 
	 	{ "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", "EJPPE0012E: Poniższe błędy wystąpiły podczas analizowania deskryptorów XML w pliku WAR: {0}" }, 
	 	{ "PAM_WEB_MODULE_INSTALL_ERROR_1", "EJPPE0013E: Nie powiodło się instalowanie modułu WWW z pliku WAR {0}." }, 
	 	{ "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: Błąd podczas analizowania strumienia WAR-Stream." }, 
	 	{ "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: Błąd podczas analizowania modułu WWW w katalogu {0}." }, 
	 	{ "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", "EJPPE0016E: Nie znaleziono pliku portlet.xml podczas analizowania strumienia WAR-Stream." }, 
	 	{ "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", "EJPPE0017E: Poniższe błędy wystąpiły podczas analizowania deskryptorów XML w strumieniu WAR-Stream." }, 
	 	{ "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: Wystąpił błąd podczas uzyskiwania dostępu do składnicy danych." }, 
	 	{ "PAM_WEB_MODULE_UPDATE_ERROR_2", "EJPPE0020E: Zainstalowanie {0} na aplikację portletową {1} nie jest dozwolone." }, 
	 	{ "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", "EJPPE0021E: Typ portletu określony w pliku portlet.xml nie jest obsługiwany." }, 
	 	{ "PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: Nie powiodło się pobieranie zainstalowanych aplikacji portletowych." }, 
	 	{ "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", "EJPPE0024E: Niepoprawne archiwum. Archiwum nie zawiera pliku web.xml. Źródło = {0}." }, 
	 	{ "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", "EJPPE0028E: Niepoprawne archiwum. Aplikacja transformacji nie może być złożona z aplikacją portletową firmy IBM. Źródło = {0}." }, 
	 	{ "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", "EJPPE0029E: Niepoprawne archiwum. Aplikacja transformacji nie może być złożona z żadną aplikacją portletową. Źródło = {0}." }, 
	 	{ "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", "EJPPE0027E: Niepoprawne archiwum. Archiwum nie zawiera pliku portlet.xml ani pliku transformation.xml. Źródło = {0}." }, 
	 	{ "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Niepoprawne archiwum. Informacja = {0}." }, 
	 	{ "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: Niepoprawne archiwum. Nie można wdrożyć archiwum z wymaganym typem menedżera: {0}. Informacja o archiwum: {1}" }, 
	 	{ "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", "EJPPE0034E: Określony adres URL zasobu aplikacji ({0}) dla wstępnie wdrożonej aplikacji nie jest katalogiem." }, 
	 	{ "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1", "EJPPE0033E: Nie powiodło się uruchomienie usuwania zdarzeń transformacji dla aplikacji transformacji {0}." }, 
	 	{ "PAM_STATUS_INFO_1", "EJPPE0032E: Status {0}." }
	    };

	   /**
	    * ListResourceBundle calls this and copies the rows once into its own lookup map on first
	    * use.
	    */
	   public Object [][] getContents() {
	      // The shared static array is handed back itself, not a copy.
	      return resources;
	   }

}
