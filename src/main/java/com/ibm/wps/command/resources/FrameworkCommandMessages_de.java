/*
 * Supplies the German text for command error messages as a ListResourceBundle. getContents hands
 * back one constant table of key and message pairs, which the standard bundle lookup reads when a
 * German locale is requested under this bundle's base name. Each message starts with a code such
 * as EJPEC0301E, followed by text with numbered {n} placeholders that callers fill with arguments.
 * The number at the end of each key equals the count of distinct placeholders in its text, so a
 * key ending in _0 takes no arguments and one ending in _4 takes four. The class keeps no state
 * beyond that table.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class through the _de suffix when it resolves a German
 * locale, for example Locale.GERMAN or de_DE. A key missing here is looked up next in the parent
 * bundle for the base name, if there is one, and a key found nowhere makes getString throw
 * MissingResourceException. The class and package names are matched at run time rather than
 * referenced from code, so renaming or moving the class stops the lookup without any compile
 * error.
 */
public class FrameworkCommandMessages_de extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this method on the first key lookup and builds its own key map from
	 * the pairs it returns. Every later getString or getObject call for this bundle reads that
	 * map, not this method.
	 */
	public Object[][] getContents()
	{
		// The shared static array is returned as is, not a copy, so every call yields the same
		// object. A caller that writes into it changes the table for everyone who reads it
		// afterwards.
		return resources;
	}

	private static final Object[][] resources =
	{
		{ "ABSCPRP_2", "EJPEC0301E: {0}: Die angeforderte Zusammensetzung mit dem Schl\u00fcssel {1} konnte nicht vorbereitet werden." },
		{ "ADMCROI_2", "EJPEC0363E: {0}: Markup-\u00c4nderungen sind nur f\u00fcr die Stammzusammensetzung zul\u00e4ssig. Die Zusammensetzung mit der ID {1} ist nicht die Stammzusammensetzung!" },
		{"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: 'AdminUniqueNamesMappingService' ist nicht verf\u00fcgbar."},
		{ "BACKEND_1", "EJPEC0203E: {0}: Im Datenausgabeprogramm ist eine Ausnahmebedingung aufgetreten." },
		{ "BACKEND_THEME_3", "EJPEC0209E: {0}: Im Datenausgabeprogramm ist eine Ausnahmebedingung aufgetreten. Die Oberfl\u00e4che {1} ist nicht dem Schema {2} zugeordnet." },
		{ "CANNOT_DELETE_ROOT_0", "EJPEC0615E: Der Stammkontext kann nicht gel\u00f6scht werden."},
		{ "CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Die Bezeichnung kann nicht gel\u00f6scht werden. Der Kontext muss mindestens eine Bezeichnung haben."},
		{ "CCMNOURL_1", "EJPEC0326E: {0}: URLs k\u00f6nnen nur f\u00fcr Zusammensetzungen des Typs 'EXTERNAL_URL' oder 'INTERNAL_URL' festgelegt werden." },
		{ "CPFULL_1", "EJPEC0309E: {0}: Es kann keine neue untergeordnete Komponente zur \u00fcbergeordneten Komponente hinzugef\u00fcgt werden. Die \u00fcbergeordnete Komponente enth\u00e4lt bereits die maximale Anzahl." },
		{ "CPNOADD_2", "EJPEC0312E: {0}: Hinzuf\u00fcgen fehlgeschlagen: Die untergeordnete Komponente konnte nicht zur \u00fcbergeordneten Komponente mit dem Schl\u00fcssel {1} hinzugef\u00fcgt werden. Der Vorgang wurde zur\u00fcckgesetzt." },
		{ "CPNOMX_2", "EJPEC0318E: {0}: Im \u00fcbergeordneten Element mit dem Schl\u00fcssel {1} sind Kombinationen aus Steuerungen und Containern nicht zul\u00e4ssig." },
		{ "CPSNOCTL_3", "EJPEC0330E: {0}: In Zusammensetzung {1} wurde f\u00fcr das Portlet {2} keine Steuerung gefunden." },
		{ "CPSNORT_2", "EJPEC0329E: {0}: F\u00fcr die Zusammensetzung {1} wurde kein Aggregationsstamm gefunden." },
		{ "CPSNPA_1", "EJPEC0332E: {0}: Kein ApplicationInstance-Objekt." },
		{ "CPSNPI_1", "EJPEC0331E: {0}: Kein PortletInstance-Objekt." },
		{ "CREMK6_1", "EJPEC0515E: {0}: Markup mit diesem Namen bereits vorhanden!" },
		{ "CXNOAC_1", "EJPEC0323E: {0}: Das Portlet kann nicht zur Komponente hinzugef\u00fcgt werden. Das Portlet ist bei dieser Zusammensetzung nicht zul\u00e4ssig." },
		{ "CXNOPRY_2", "EJPEC0322E: {0}: In der Portlet-Registrierungsdatenbank wurde kein Eintrag f\u00fcr das Portlet {1} gefunden." },
		{ "CXSHAPP_2", "EJPEC0324E: {0}: Das Portlet {1} verwendet eine Anwendungsinstanz gemeinsam mit einem anderen Portlet und ist in dieser Zusammensetzung bereits vorhanden. Portlets, die Anwendungsinstanzen gemeinsam verwenden, d\u00fcrfen nur einmal in einer Zusammensetzung vorhanden sein." },
		{ "CYCLIC_2", "EJPEC0377E: Die Zusammensetzung mit dem Schl\u00fcssel {0} kann nicht unter die Zusammensetzung mit dem Schl\u00fcssel {1} verschoben werden: Die neue \u00fcbergeordnete Zusammensetzung ist der verschobenen Zusammensetzung untergeordnet."},
		{ "DB_PROBLEM1_0", "EJPEC0610E: Zugriff auf den Kontext nicht m\u00f6glich. DB-Problem."},
		{ "DB_PROBLEM2_0", "EJPEC0611E: DB-Problem."},
		{ "DCANA_2", "EJPEC0333E: {0}: Bei der Zusammensetzung mit der ID {1} handelt es sich nicht um die Stammzusammensetzung! (Das Setzen und L\u00f6schen von Attributen ist nur bei der Stammzusammensetzung zul\u00e4ssig.)" },
		{ "INRNCPD_2", "EJPEC0338E: {0}: Der Komponentendeskriptor f\u00fcr die Komponentenklasse {1} kann nicht gefunden werden." },
		{ "INVALID_INPUT_KEY_1", "EJPEC0618E: Ung\u00fcltiger Eingabeschl\u00fcssel: [{0}]" },
		{ "INVALID_INPUT_PARAMETER_3", "EJPEC0380E: Der Befehl {0} kann nicht ausgef\u00fchrt werden: Der Wert {2} des Eingabeparameters {1} ist ung\u00fcltig." },
		{ "INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: Der Befehl {0} kann nicht ausgef\u00fchrt werden: Der Eingabeparameter {1} hat nicht den erwarteten Typ {2}." },
		{ "INVALID_LABEL_0", "EJPEC0613E: Die Bezeichnung enth\u00e4lt ung\u00fcltige Zeichen."},
		{ "INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Ung\u00fcltige Einstellung zum Entfernen. [{0}]" },
		{ "JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Zwischen Standardportlets und traditionellen Portlets k\u00f6nnen keine Verbindungen erstellt werden." },
		{ "LABEL_LIST_EMPTY_0", "EJPEC0616E: Die Bezeichnungsliste kann nicht leer sein." },
		{ "MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Der Befehl {0} konnte nicht ausgef\u00fchrt werden: Ein erforderlicher Eingabeparameter wurde nicht angegeben. Mindestens einer der folgenden Eingabeparameter muss angegeben werden: {1}."},
		{ "MISSING_PARAMETER_0", "EJPEC0612E: Fehlender Parameter."},
		{ "MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Fehlender Parameter: {0}." },
		{ "NOCOMP_3", "EJPEC0339E: {0}: Es kann keine Komponente mit der Objekt-ID {1} in der Zusammensetzung {2} gefunden werden." },
		{ "NOLCE_1", "EJPEC0307E: {0}: 'LayeredContainer' ist in nicht systemspezifischen Zusammensetzungen nicht zul\u00e4ssig." },
		{ "NOTMOD_1", "EJPEC0304E: {0}: Baumstrukturmodell konnte nicht aus der Factory abgerufen werden." },
		{ "NOT_ALLOWED1_0", "EJPEC0603E: Der Benutzer ist nicht zur \u00c4nderung der Bezeichnung berechtigt."},
		{ "NOT_ALLOWED2_0", "EJPEC0604E: Der Benutzer ist nicht zum Hinzuf\u00fcgen der Bezeichnung berechtigt."},
		{ "NOT_ALLOWED3_0", "EJPEC0605E: Der Benutzer ist nicht zum Entfernen der Bezeichnung berechtigt. "},
		{ "NOT_ALLOWED4_0", "EJPEC0606E: Der Benutzer ist nicht zur Zuordnung der Portal-URL berechtigt."},
		{ "NOT_ALLOWED5_0", "EJPEC0607E: Der Benutzer ist nicht zur Zuordnungsaufhebung der Portal-URL berechtigt."},
		{ "NOT_ALLOWED6_0", "EJPEC0608E: Der Benutzer ist nicht zur erneuten Zuordnung der Portal-URL berechtigt."},
		{ "NOT_ALLOWED7_0", "EJPEC0609E: Der Benutzer ist nicht zur Erstellung des Kontexts berechtigt."},
		{ "NOT_ALLOWED8_0", "EJPEC0619E: Der Benutzer ist nicht zum L\u00f6schen des Kontexts berechtigt."},
		{ "NO_PERMISSION_4", "EJPEC0378E: Der Befehl {0} kann nicht ausgef\u00fchrt werden: Der Benutzer verf\u00fcgt nicht \u00fcber ausreichende Berechtigungen f\u00fcr alle Objekte, die von diesem Befehl betroffen sind. Details: Die Benutzer-ID ist {1}. Das fehlgeschlagene Objekt ist {2}. Spezielle Objektattribute: {3}" },
		{ "NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Explizite Ableitung von der nicht gemeinsam benutzbaren Zusammensetzung mit der ID {1} kann nicht erstellt werden." },
		{ "NO_UNIQUE_NAME_SET_0", "EJPEC0906E: F\u00fcr das Anmelde-Portlet in 'AdminUniqueNamesMappingService' wurde kein eindeutiger Name festgelegt." },
		{ "OBJECT_NOT_FOUND_3", "EJPEC0382E: Der Befehl {0} kann nicht ausgef\u00fchrt werden: Das Objekt mit der ID {1} kann nicht gefunden werden. Zwei m\u00f6gliche Gr\u00fcnde sind, dass das Objekt entfernt wurde, oder die Berechtigungen f\u00fcr dieses Objekt gel\u00f6scht wurden. Objekttyp: {2}" },
		{ "PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: Die Portletaktion mit der ID {1} konnte nicht gefunden werden."},
		{ "PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: Der Benutzer {1} ist nicht zur Ausf\u00fchrung des Befehls berechtigt."},
		{ "PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: Der Benutzer {1} hat keine Personalisierungsrechte f\u00fcr das Aktionsset {2}."},
		{ "PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: Der Benutzer ist nicht berechtigt, die angegebene Seitenaktionszuordnung zu verwalten. Der Benutzer {1} hat keine ausreichende Berechtigung f\u00fcr die angegebene Seite {2} oder Portletdefinition {3}."},
		{ "PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: Der Benutzer {1} hat keine Personalisierungsrechte f\u00fcr die Portletmerkmalgruppe {2}."},
		{ "PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: Der Benutzer {1} hat keine  Personalisierungsrechte f\u00fcr die Verbindung {2}."},
		{ "PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: F\u00fcr die Aktion {1} wurden keine Aktions-IDs gefunden."},
		{ "PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: F\u00fcr das Portletmerkmal {1} mit dem Namen {2} wurden keine Portletmerkmale gefunden."},
		{ "PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: F\u00fcr die Aktion {1} wurden keine Portletparameter gefunden."},
		{ "PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: F\u00fcr das Portletmerkmal {1} wurden keine Portletmerkmale gefunden."},
		{ "PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Es wurde keine Verbindung gefunden, die der angegebenen Zusammensetzungs-ID {1} entspricht."},
		{ "QDLCNRL_1", "EJPEC0700E: {0}: 'LanguageDescriptor' konnte nicht abgerufen werden." },
		{ "RCCNORM_1", "EJPEC0341E: {0}: Die Entfernung von impliziten Navigationsknoten ist nicht zul\u00e4ssig!" },
		{ "SWCNOSH_3", "EJPEC0347E: {0}: Komponenten mit dem Schl\u00fcssel {1} und {2} benutzen nicht gemeinsam denselben \u00fcbergeordneten Container (oder haben keinen \u00fcbergeordneten Container). Ein Austausch ist nur innerhalb desselben Containers m\u00f6glich." },
		{ "SWCSWPF_4", "EJPEC0351E: {0}: Der Austausch im \u00fcbergeordneten Element {1} ist f\u00fcr die Komponenten mit dem Schl\u00fcssel ={2} oder Schl\u00fcssel {3} fehlgeschlagen!" },
		{ "SWPINPAR_3", "EJPEC0352E: {0}: Den beiden Zusammensetzungen mit ID1={1} und ID2={2} ist in der Inhaltshierarchie nicht dasselbe Element \u00fcbergeordnet." },
		{ "SWPNONN_3", "EJPEC0353E: {0}: Der implizite Navigationsknoten f\u00fcr die Zusammensetzung mit der ID {1} kann nicht gefunden werden, oder der Benutzer {2} hat keine Berechtigung." },
		{ "TCCNOTX_1", "EJPEC0354E: {0}: Der Zusammensetzungsstamm kann nicht an eine andere Stelle \u00fcbertragen werden." },
		{ "TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: Die Transaktion wurde in den Rollback-Status versetzt. Die aktuelle Thread-ID ist {1}, Transaktionskontext = {0}." },
		{ "TXXNADD_1", "EJPEC0359E: {0}: Die Komponente kann nicht aus dem alten \u00fcbergeordneten Element hinzugef\u00fcgt werden. Die Ausf\u00fchrung wurde gestoppt." },
		{ "TXXNOLN_3", "EJPEC0357E: {0}: Die Komponente mit dem Schl\u00fcssel {1} kann nicht mit einem ihrer untergeordneten Elemente verkn\u00fcpft werden. ChildKey = {2}." },
		{ "TXXNREM_1", "EJPEC0358E: {0}: Die Komponente kann nicht aus dem alten \u00fcbergeordneten Element entfernt werden. Die Ausf\u00fchrung wurde gestoppt." },
		{"VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: Abruf von VP-OID ist fehlgeschlagen."},
		{"VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: Die Verarbeitung der Umleitungs-URL f\u00fcr die VP-Anmeldung schlug fehl."},
		{"VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: W\u00e4hrend der Verarbeitung der Umleitungs-URL ist eine Status-Ausnahmebedingung {0} aufgetreten."},
	};
}
