/*
 * Holds the German texts for the servlet's error messages in the form java.util.ListResourceBundle
 * expects: a two-column array of keys and strings. When ResourceBundle.getBundle is asked for
 * VWATServletMessages with a German locale, it loads this class by name and obtains the array from
 * getContents. It indexes the array once by key and serves every later getString or getObject from
 * that index. The class has no instance state and no logic beyond returning the array; everything
 * else comes from the library. Each message text begins with an EJQIF identifier that matches the
 * same key in the other language variants.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * The _de suffix selects German in ResourceBundle's candidate search. For a locale such as de_DE,
 * the search tries a VWATServletMessages_de_DE class first, then this class, then the base bundle.
 */
public class VWATServletMessages_de extends ListResourceBundle {
	/**
	 * In normal use ListResourceBundle calls this, not application code. It returns the same
	 * static array on every call, and the library reads it when building the lookup, so the
	 * array's contents at that moment are what getString returns from then on.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Column 0 is the key a caller passes to getString, and column 1 is the German message
	 * returned for it. Concatenated pieces, such as the ErrorHandler-Schnittstelle entry, are
	 * compile-time constants, so a line break in the source adds nothing to the text; only spaces
	 * written inside the quotes appear in the result. Identical keys in two rows would not be
	 * rejected; the later row would win. The EJQIF code and its trailing letter match the Catalan
	 * and Turkish classes: VWA_INACTIVE_0 is EJQIF0007E in all three, so only the wording after
	 * the colon differs by language.
	 */
	private static final Object[][] resources = {
		{"APPL_CONTAINER_ACCESS_ERROR_A_0", 
		 "EJQIF0016E: Fehler beim Zugriff auf den Anwendungscontainer."},
		{"CONTAINER_SETTINGS_NOT_FOUND_0", 
		 "EJQIF0005E: Containereinstellungen konnten nicht gefunden werden."},
		{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", 
		 "EJQIF0006E: Berechtigung zum Lesen der Containereinstellungen " +
		 "verweigert."},
		{"CREATE_REQUEST_URI_FAILED_0", 
		 "EJQIF0019E: Bei der URI-Syntaxanalyse ist eine Ausnahme " +
		 "aufgetreten."},
		{"EMPTY_CONTEXT_ROOT_0", 
		 "EJQIF0013E: Im URI ist das Kontextstammverzeichnis nicht " +
		 "angegeben."},
		{"ERROR_HANDLER_FAILED_0", 
		 "EJQIF0038E: Beim Aufrufen des Fehlerbehandlungsprogramms ist eine " +
		 "Ausnahme aufgetreten."},
		{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0033E: Die Fehlerbehandlungsprogramm-Klasse konnte nicht " +
		 "instanziiert werden."},
		{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", 
		 "EJQIF0032E: " +
		 " Die Fehlerbehandlungsprogramm-Klasse konnte nicht instanziiert " +
		 "werden."},
		{"ERROR_HANDLER_IMPL_NOT_FOUND_0", 
		 "EJQIF0031E: Die Fehlerbehandlungsprogramm-Klasse konnte nicht " +
		 "gefunden werden."},
		{"ERROR_HANDLER_INVALID_IMPL_0", 
		 "EJQIF0030E: Bei der Fehlerbehandlungsprogramm-Klasse handelt es " +
		 "sich nicht um eine gültige Implementierung der ErrorHandler-" +
		 "Schnittstelle."},
		{"ESTABLISH_SESSION_FAILED_0", 
		 "EJQIF0020E: Für die virtuelle Webanwendung konnte keine Sitzung " +
		 "aufgebaut werden."},
		{"GET_CURRENT_USER_FAILED_0", 
		 "EJQIF0011E: Der aktuelle Benutzer konnte nicht abgerufen werden."},
		{"GET_VWA_FAILED_0", 
		 "EJQIF0010E: Die virtuelle Webanwendung konnte nicht abgerufen " +
		 "werden."},
		{"INVALID_ZONE_B_0", 
		 "EJQIF0017E: Der Zonen-Resolver konnte die Zone nicht finden."},
		{"PROXY_REQUEST_FAILED_A_0", 
		 "EJQIF0021E: Beim Aufrufen der Proxy-Anforderung ist eine Ausnahme " +
		 "aufgetreten."},
		{"PROXY_REQUEST_FAILED_B_0", 
		 "EJQIF0022E: Beim Aufrufen der Proxy-Anforderung ist aufgrund einer " +
		 "nicht korrekten Konfiguration eine Ausnahme aufgetreten."},
		{"PROXY_RESPONSE_FAILED_A_0", 
		 "EJQIF0023E: Bei der Verarbeitung der Antwort ist eine Ausnahme " +
		 "aufgetreten."},
		{"PROXY_RESPONSE_FAILED_B_0", 
		 "EJQIF0024E: Bei der Verarbeitung der Antwort ist aufgrund einer " +
		 "nicht korrekten Konfiguration eine Ausnahme aufgetreten."},
		{"PUMA_ADMIN_HOME_NAME_INVALID_0", 
		 "EJQIF0003E: Ungültiger Name für das Ausgangsverzeichnis der " +
		 "Puma-Administration (Puma Admin Home) angegeben."},
		{"PUMA_ADMIN_HOME_NOT_FOUND_0", 
		 "EJQIF0004E: Ausgangsverzeichnis der Puma-Administration (Puma Admin " +
		 "Home) konnte nicht gefunden werden."},
		{"SEND_ERROR_FAILED_0", 
		 "EJQIF0039E: Beim Senden eines Fehlers in der Antwort ist eine " +
		 "Ausnahme aufgetreten."},
		{"SERVLET_INIT_0", 
		 "EJQIF0001E: Reverse Proxy-Servlet konnte nicht initialisiert " +
		 "werden."},
		{"SESSION_HANDLER_FAILED_0", 
		 "EJQIF0029E: Fehler des Sitzungshandlers."},
		{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0027E: Die Sitzungshandlerklasse konnte nicht instanziiert " +
		 "werden."},
		{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", 
		 "EJQIF0028E: Die Sitzungshandlerklasse konnte nicht instanziiert " +
		 "werden."},
		{"SESSION_HANDLER_IMPL_NOT_FOUND_0", 
		 "EJQIF0025E: Die Sitzungshandlerklasse konnte nicht gefunden werden."},
		{"SESSION_HANDLER_INVALID_IMPL_0", 
		 "EJQIF0026E: Bei der Sitzungshandlerklasse handelt es sich nicht um " +
		 "eine gültige Implementierung der SessionHandler-Schnittstelle."},
		{"SPNEGO_AUTHENTICATION_FAILED_A_0", 
		 "EJQIF0040E: Bei der SPNEGO-Authentifizierung ist eine Ausnahme " +
		 "aufgetreten."},
		{"UNKNOWN_CONTEXT_ROOT_0", 
		 "EJQIF0008E: Die virtuelle Webanwendung konnte nicht gefunden werden."},
		{"URI_ACCESS_DENIED_0", 
		 "EJQIF0015E: Fehler beim Zugriff auf den URI."},
		{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0012E: Service 'VirtualWebApplicationManager' konnte nicht " +
		 "instanziiert werden. "},
		{"VWA_ACCESS_DENIED_0", 
		 "EJQIF0009E: Die virtuelle Webanwendung konnte nicht abgerufen werden."},
		{"VWA_INACTIVE_0", 
		 "EJQIF0007E: Virtuelle Webanwendung nicht aktiv."},
		{"VWA_MANAGER_SERVICE_INIT_FAILED_0", 
		 "EJQIF0002E: Der Virtual Web Application Manager-Service konnte nicht " +
		 "initialisiert werden."},
		{"VWA_METHOD_NOT_SUPPORTED_0", 
		 "EJQIF0014E: Zum Aufrufen der URL wurde eine nicht zulässige HTTP-" +
		 "Methode verwendet."},
		{"ZONE_RESOLVER_FAILED_0", 
		 "EJQIF0018E: Bei der Auflösung der Zone ist eine Ausnahme aufgetreten."},
		{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0037E: Die Zonen-Resolver-Klasse konnte nicht instanziiert " +
		 "werden."},
		{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", 
		 "EJQIF0036E: Die Zonen-Resolver-Klasse konnte nicht instanziiert " +
		 "werden."},
		{"ZONE_RESOLVER_IMPL_NOT_FOUND_0", 
		 "EJQIF0035E: Die Zonen-Resolver-Klasse konnte nicht gefunden werden."},
		{"ZONE_RESOLVER_INVALID_IMPL_0", 
		 "EJQIF0034E: Bei dem Zonen-Resolver handelt es sich nicht um eine " +
		 "gültige Implementierung der ZoneResolver-Schnittstelle."}
	};
}
