/*
 * Provides the German wording for the authentication message keys as a ListResourceBundle, built
 * entirely from one static array of key and message pairs that the ResourceBundle machinery reads
 * through getContents. A caller asks by key, gets back a string prefixed with an EJPSD code, and
 * substitutes any {n} arguments itself. Each key carries its argument count: keys ending in _0
 * take none, _1 take {0}, and _2 take {0} and {1}.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for German locales through the _de suffix on the
 * AuthenticationMessages base name. getBundle creates the instance by reflection, so the class
 * must stay public and keep a public no-argument constructor, here the default one.
 */
public class AuthenticationMessages_de extends ListResourceBundle
{
    /**
     * The ListResourceBundle base class calls this when it first needs the table and builds its
     * key-to-message map from the returned rows in one pass. After that, lookups no longer touch
     * this method.
     */
    public Object[][] getContents()
    {
        // The static field is set during class initialisation, which runs before any instance is
        // constructed, so this never returns null even though the field is declared below.
        return resources;
    }

    private static final Object[][] resources =
    {
			{ "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: ''ActionIDSecurityHandler'' konnte f\u00FCr Benutzer {0} nicht initialisiert werden."},
			{ "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: Authentifizierungsebene {0} konnte aufgrund fehlender oder falscher Konfigurationsparameter nicht definiert werden."},
			{ "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: Authentifizierungsebene {0} ist nicht vorhanden."},
			{ "AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: Die Pr\u00FCffunktion f\u00FCr die Authentifizierungsebene {0} konnte aufgrund des Fehlers {1} nicht initialisiert werden."},
			{ "CONCURRENCY_ERROR_1", "EJPSD0027E: Die Benutzerdaten von Benutzer {0} wurden aufgrund mehrfacher Anmeldungen nicht aktualisiert."},
			{ "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: Das vom Portal empfangene Cookie ist bereits abgelaufen."},
			{ "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: Die angegebene Aktion kann nicht codiert werden: {0}."},
			{ "ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: Sie haben bereits eine Identit\u00E4t angenommen. Bitte melden Sie sich ab, bevor Sie die Identit\u00E4t eines anderen Benutzers annehmen." },
			{ "ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: Beim \u00DCberpr\u00FCfen des Portalsitzungsschutzes ist ein Fehler aufgetreten."},
			{ "ERROR_IMPERSONATION_0", "EJPSD0046E: Fehler bei der Annahme einer Benutzeridentit\u00E4t." },
			{ "ERROR_NO_PERMISSION_0", "EJPSD0049E: Sie sind nicht berechtigt, die Identit\u00E4t dieses Benutzers anzunehmen." },
			{ "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Es ist eine Ausnahmebedingung aufgetreten."},
			{ "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: Die Markup wurde im CCPP-Profil nicht gefunden."},
			{ "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: Im CCPP-Profil ist f\u00FCr den Markup-Namen kein Wert angegeben."},
			{ "IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: Der definierte Name des urspr\u00FCnglichen Benutzers konnte nicht abgerufen werden." },
			{ "INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: Der Cookie-Inhalt passt zu keinem erkannten Inhaltsschema."},
			{ "INVALID_EXECUTION_ERROR_0", "EJPSD0022E: Fehler bei der Ausf\u00FChrung. Es wurde versucht, die Entwicklungsaktion im Produktionsmodus auszuf\u00FChren. Wechseln Sie in den Entwicklungsmodus."},
			{ "JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: JAAS-Portalanmeldung f\u00FCr Benutzer mit DN {0} fehlgeschlagen."},
			{ "MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: Benutzer {0} verf\u00FCgt nicht \u00FCber ausreichende Berechtigungen, um Aktion {1} auszuf\u00FChren."},
			{ "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Fehler beim Abrufen des Subjekts des aufrufenden Moduls."},
			{ "NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: In der Konfiguration der erweiterten Authentifizierung ist keine erforderliche Authentifizierungsebene definiert."},
			{ "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: F\u00FCr die Portalanmeldung wurde kein Subjekt festgelegt."},
			{ "NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: Das URL-Cookie der WAS-Anforderung wurde nicht gefunden. Entweder sind im verwendeten Browser keine Cookies aktiviert oder das Servlet wird direkt aufgerufen."},
			{ "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: Im Subjekt wurde kein 'WSCredential' gefunden."},
			{ "PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Beim \u00DCberpr\u00FCfen des Kennworts f\u00FCr Benutzer [{0}] ist eine Ausnahmebedingung aufgetreten."},
			{ "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: Das Kennwort ist ung\u00FCltig."},
			{ "PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Die Authentifizierung ist wegen eines falschen Kennworts f\u00FCr Benutzer [{0}] fehlgeschlagen."},
			{ "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Bei der Voranmeldung (preLogin) ist eine Ausnahmebedingung aufgetreten."},
			{ "REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Der Realm konnte f\u00FCr das aktuelle virtuelle Portal nicht geladen werden."},
			{ "REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: Die Funktion des Erinnerungs-Cookies ist inaktiviert, da die Initialisierung aufgrund des Fehlers {0} fehlgeschlagen ist."},
			{ "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: Der Handler f\u00FCr das Erinnerungs-Cookie {0} konnte aufgrund des fehlenden bzw. falschen Konfigurationsparameters {1} nicht initialisiert werden."},
			{ "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Die Ressource {0} konnte nicht gefunden werden."},
			{ "SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: Erforderliche Schnittstelle {1} wird von Filter {0} nicht implementiert."},
			{ "SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: Initialisierung von Filter {0} nicht m\u00F6glich aufgrund des Fehlers {1}"},
			{ "SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: Der geheime Serverschl\u00FCssel konnte nicht aus dem J2EE Connector Architecture-Aliasnamen der Authentifizierungsdaten {0} abgerufen werden."},
			{ "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: Die Sitzung des Benutzers mit der Benutzer-ID {0} ist abgelaufen."},
			{ "SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: Bei der Bestimmung des Sitzungszeitlimits kam es zu einem Fehler: {0}"},
			{ "STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: Die erweiterte Authentifizierung ist inaktiviert, da die Initialisierung aufgrund des Fehlers {0} fehlgeschlagen ist."},
			{ "STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: Der Handler f\u00FCr die erweiterte Authentifizierung {0} konnte aufgrund des Fehlers {1} nicht initialisiert werden."},
			{ "TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: Es wurden mehrere Benutzer mit der ID [{0}] in der Benutzerregistry gefunden."},
			{ "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Bei der Anmeldung {0} ist ein unbekannter Fehler aufgetreten."},
			{ "UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Die erweiterte Authentifizierung unterst\u00FCtzt den Ressourcentyp der Ressource {0} nicht."},
			{ "USERID_INVALID_ERROR_1", "EJPSD0016E: Die Benutzer-ID {0} ist ung\u00FCltig."},
			{ "USER_NOT_FOUND_ERROR_1", "EJPSD0007E: Benutzer [{0}] wurde nicht in der Benutzerregistry gefunden."},
			{ "USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Beim Abrufen des Benutzers [{0}] aus der Benutzerregistry ist eine Ausnahmebedingung aufgetreten."},
			{ "USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Beim Abrufen des Benutzersubjekts ist eine Ausnahmebedingung aufgetreten."},
			{ "WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: Authentifizierung bei WebSphere Application Server f\u00FCr Benutzer {0} fehlgeschlagen."},
			{ "WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: Fehler beim Versuch, die AppServer-Sicherheitssitzung zu beenden."},
			{ "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Fehler beim Abrufen von 'WSCredential' des Benutzers."},

};
}
