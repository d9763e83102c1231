/*
 * Supplies the German texts for the admin portlet message keys. ResourceBundle.getBundle picks
 * this class for a locale whose language is de, by its _de suffix. It creates the class through
 * the public no-argument constructor and answers each getString call from the rows that
 * getContents returns. The keys and EJPAB codes match the Czech and Danish bundles entry for
 * entry, so the three can be compared row by row.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Inherits handleGetObject and getKeys from ListResourceBundle. A key that is not in this table is
 * resolved through the parent bundle chain that ResourceBundle sets up.
 */
public class AdminMessages_de extends ListResourceBundle {
    /**
     * Kept public with no parameters, because that is the only way ResourceBundle.getBundle can
     * create the bundle class by reflection.
     */
    public AdminMessages_de() {
    }

    /**
     * Returns the same static array each time without copying it. ListResourceBundle calls this
     * when it first needs a lookup and builds its key map from the rows.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Holds 34 rows, each a distinct key paired with its text. A null in any row would make
     * ListResourceBundle fail with NullPointerException as it builds its table. Names such as
     * 'AdminNavHelper' and 'ResourceLocalizedInfo' are wrapped in single quotes.
     * java.text.MessageFormat reads a single quote as a quoting character. If the caller formats
     * these texts with it, the quotes are dropped from the output, so a {0} or {1} placed inside
     * quotes would be printed as is, not replaced. In localizedsettings_LOCALIZER_NOT_FOUND_2 both
     * placeholders sit outside the quotes. The trailing _1 or _2 on a key gives the number of
     * arguments its text expects.
     */
    private static final Object[][] resources = {

{ "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: Das Tag 'AdminNavHelper' wurde von dieser Anforderung nicht gefunden. Damit dieses Portlet angezeigt werden kann, muss das Tag 'AdminNavHelper' im Schema vorhanden sein." },
{ "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E: Es ist ein Fehler aufgetreten. Klicken Sie auf die Schaltfl\u00e4che 'Fertig', um die Seite zu verlassen." },
{ "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E: Sie verf\u00fcgen f\u00fcr diese Aktion nicht \u00fcber die erforderlichen Zugriffsberechtigungen. Wenden Sie sich an den Administrator." },
{ "loadClass_ACCESS_ERROR_0", "EJPAB0019E: Durch unberechtigten Zugriff ist eine Ausnahmebedingung aufgetreten, deshalb kann in der integrierten L\u00f6sungskonsole keine Hilfe f\u00fcr Verwaltungsportlets angezeigt werden." },
{ "loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: Die Klasse 'ISCHelp' wurde nicht gefunden, deshalb kann in der integrierten L\u00f6sungskonsole keine Hilfe f\u00fcr Verwaltungsportlets angezeigt werden." },
{ "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Im Konstruktor ist eine Laufzeitausnahmebedingung aufgetreten, deshalb kann in der integrierten L\u00f6sungskonsole keine Hilfe f\u00fcr Verwaltungsportlets angezeigt werden." },
{ "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Eine Klasse, von der die Zielklasse abh\u00e4ngig ist, wurde nicht gefunden, deshalb kann in der integrierten L\u00f6sungskonsole keine Hilfe f\u00fcr Verwaltungsportlets angezeigt werden." },
{ "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Im statischen Initialisierungsoperator ist eine Laufzeitausnahmebedingung aufgetreten, deshalb kann in der integrierten L\u00f6sungskonsole keine Hilfe f\u00fcr Verwaltungsportlets angezeigt werden." },
{ "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Bei der Instanzerstellung ist ein Fehler aufgetreten, deshalb kann in der integrierten L\u00f6sungskonsole keine Hilfe f\u00fcr Verwaltungsportlets angezeigt werden." },
{ "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Beim Aufruf der Methode ist ein Fehler aufgetreten,deshalb kann in der integrierten L\u00f6sungskonsole keine Hilfe f\u00fcr Verwaltungsportlets angezeigt werden." },
{ "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Die Zielmethode 'AdminPortlethelp()' wurde nicht gefunden, deshalb kann in der integrierten L\u00f6sungskonsole keine Hilfe f\u00fcr Verwaltungsportlets angezeigt werden." },
{ "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Es ist ein unbekannter Fehler aufgetreten, deshalb kann in der integrierten  L\u00f6sungskonsole keine Hilfe f\u00fcr Verwaltungsportlets angezeigt werden." },
{ "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Die Aktion ist fehlgeschlagen, weil ein interner Fehler aufgetreten ist." },
{ "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Die Klasse {0} konnte nicht gefunden werden." },
{ "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Die Klasse 'ResourceLocalizedInfo' kann nicht erstellt werden." },
{ "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Die Beschreibung ist zu lang, die maximale L\u00e4nge ist {0}." },
{ "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Die Beschreibung ist leer." },
{ "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Der Titel ist leer." },
{ "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Die standardm\u00e4\u00dfige L\u00e4ndereinstellung f\u00fcr diese Ressource konnte nicht abgerufen werden." },
{ "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Der der Umfang {0} mit der Umfangs-ID {1} f\u00fcr die Klasse 'ResourceLocalizedInfo' wurde nicht gefunden." },
{ "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Die Ressourcenobjekt-ID kann nicht gefunden werden." },
{ "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Es wurde keine Ressourcenobjekt-ID angegeben." },
{ "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Der Titel ist zu lang, die maximale L\u00e4nge ist {0}." },
{ "search_CCNOTBESET_0", "EJPAB0005E: Die Bedingung kann nicht ausgew\u00e4hlt werden." },
{ "search_CNOTVALID_0", "EJPAB0004E: Die Suchbedingungsoption ist nicht g\u00fcltig." },
{ "search_EMPTYVALUE_0", "EJPAB0006E: Der Eingabeeintrag darf nicht leer sein." },
{ "search_INVALIDDATA_0", "EJPAB0007E: Die eingegebenen Daten sind nicht g\u00fcltig." },
{ "search_NOCC_0", "EJPAB0003E: Es wurde keine Bedingung gefunden." },
{ "search_NORESULTS_ERROR_0", "EJPAB0010E: Es wurden keine Ergebnisse gefunden, weil in 'SearchableManager' ein interner Fehler aufgetreten ist." },
{ "search_NORESULTS_QUERY_0", "EJPAB0009I: F\u00fcr diese Suchabfragebedingung wurden keine Ergebnisse gefunden." },
{ "search_NORTSC_0", "EJPAB0001E: Es wurde kein Ressourcentyp und keine Klasse, die f\u00fcr die Suche verf\u00fcgbar ist, angegeben. M\u00f6glicherweise fehlen einige erforderliche Attribute im Tag." },
{ "search_NOSI_0", "EJPAB0002E: Es kann keine Instanz, die f\u00fcr die Suche verf\u00fcgbar ist, gefunden oder erstellt werden." },
{ "search_TOOMUCHDATA_0", "EJPAB0008E: Die Anzahl der Suchergebnisse \u00fcberschreitet die maximale Anzahl der zul\u00e4ssigen Elemente der Suchmaschine." },
{ "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Der f\u00fcr dieses Portlet erforderliche Portalserver muss mindestens folgende Version haben: {0}. Der aktuelle Portalserver hat folgende Version: {1}." },

	};
}
