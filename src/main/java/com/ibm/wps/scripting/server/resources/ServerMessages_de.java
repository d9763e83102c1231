/*
 * Supplies the German text for the same portal scripting server messages as a ListResourceBundle,
 * keyed exactly like the Danish bundle. ResourceBundle calls getContents to obtain the static
 * resources table and builds its lookup map from the rows. ResourceBundle.getBundle then returns
 * this class for a German locale under this base name. A key missing here falls back to the parent
 * bundle, if one is set.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * German messages for the portal scripting server.
 */
public class ServerMessages_de extends ListResourceBundle {

    /**
     * This runs once per loaded bundle, when the first key is requested. Rows are read in any
     * order into a map, so inserting a new message anywhere in the table is enough for it to be
     * found.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Keys, their order and their placeholder counts mirror the Danish table row for row, so a
     * caller passing one argument to ERROR_OBJECT_NULL_1 gets it in {0} in either language.
     * Several texts carry two or three spaces after the code's colon, and those spaces are printed
     * as they stand. INVALIDATION_DETAILS_3 is joined at compile time into one string ending in a
     * newline. It gives four lines: a heading, then added, changed and deleted, filled from {0},
     * {1} and {2}. If these texts are formatted with java.text.MessageFormat, as the
     * {0,number,integer} syntax suggests, a single quote opens quoted literal text, so a literal
     * apostrophe has to be written twice.
     */
    private static final Object[][] resources = {

        {
            "INIT_OK_0",
            "EJPXC0001I: Der Managed Bean-Server des Portals wurde erfolgreich gestartet."
        },
        {
            "INIT_ERROR_0",
            "EJPXC0002E: Beim Starten des Servers zum Erstellen von Portalscripts ist eine Ausnahmebedingung aufgetreten."
        },
        {
            "INVALID_SESSION_TICKET_0",
            "EJPXC0003E: Das Ticketobjekt ist ungültig."
        },
        {
            "BAD_MODEL_TYPE_1",
            "EJPXC0004E: Der Modelltyp {0,number,integer} ist unbekannt."
        },
        {
            "INVALID_PASSWORD_1",
            "EJPXC0005E: Die Authentifizierung für Benutzer {0} ist auf Grund eines ungültigen Benutzers und Kennworts fehlgeschlagen."
        },
        {
            "INSUFFICIENT_PERMISSION_0",
            "EJPXC0006E:  Das Programm kann den Benutzer auf Grund von unzureichenden Berechtigungen nicht ersetzen."
        },
        {
            "NO_WAS_SECURITY_0",
            "EJPXC0007E:  Die WAS-Sicherheit ist nicht aktiv, oder der Benutzer mit Administratorberechtigung ist nicht verfügbar."
        },
        {
            "ERROR_DURING_LOGIN_0",
            "EJPXC0008E: Bei der Anmeldung ist eine Ausnahmebedingung aufgetreten."
        },
        {
            "ERROR_UNKNOWN_USER_0",
            "EJPXC0009E:  Der angegebene Benutzer kann nicht aufgelöst werden."
        },
        {
            "ERROR_AMBIGUOUS_USER_1",
            "EJPXC0010E: Der angegebene Benutzer kann nicht aufgelöst werden. Der Benutzer {0} ist mehrdeutig."
        },
        {
            "ERROR_DURING_LOGOUT_0",
            "EJPXC0011E: Bei der Abmeldung ist eine Ausnahmebedingung aufgetreten. Weitere Informationen finden Sie in der Protokolldatei."
        },
        {
            "LOGIN_SUCCESS_1",
            "EJPXC0012I:  Als Benutzer {0} angemeldet."
        },
        {
            "INVALIDATION_DETAILS_3",
            "EJPXC0013I:  Folgende Objekte wurden bearbeitet:\n" +
            "Hinzugefügt: {0}\n" +
            "Geändert: {1}\n" +
            "Gelöscht: {2}\n"
        },
        {
            "INVALID_LPID_1",
            "EJPXC0014E: Der Server zum Erstellen von Scripts kann das virtuelle Portal mit der angegebenen 'lpid' {0} nicht auswählen."
        },
        {
            "EXCEPTION_0",
            "EJPXC0015E: Es ist eine Ausnahmebedingung aufgetreten. Weitere Informationen zu dem Fehler finden Sie in der verschachtelten Ausnahmebedingung."
        },
        {
            "NO_RESOURCE_FOUND_1",
            "EJPXC0016E:   Es wurde keine Ressource mit der OID {0} gefunden."
        },
        {
            "ERROR_OBJECT_NULL_1",
            "EJPXC0017E:   Interner Fehler: Das Objekt {0} kann nicht null sein."
        },
        {
            "ERROR_INVALID_SESSION_0",
            "EJPXC0018E:   Interner Fehler: Die Sitzung ist ungültig."
        },
        {
            "ERROR_UNKNOWN_CPS_TYPE_0",
            "EJPXC0019E:   Interner Fehler: Der Typ eines Zusammensetzungsknotens ist unbekannt."
        },
        {
            "ERROR_UNKNOWN_PRINCIPAL_1",
            "EJPXC0020E: Der Principal {0} ist unbekannt."
        },
        {
            "ERROR_AMBIGUOUS_PRINCIPAL_3",
            "EJPXC0021E: Der Principal {0} ist mehrdeutig. Er stimmt mit {1} Benutzer und {2} Gruppen überein."
        },
        {
            "ERROR_NO_UNMARSHALL_1",
            "EJPXC0022E: Auf der Serverseite ist für Klasse {0} kein Unmarshalling-Prozess definiert."
        },
        {
            "ERROR_NO_MARSHALL_1",
            "EJPXC0031E: Auf der Serverseite ist für Klasse {0} kein Marshalling-Prozess definiert."
        },
        {
            "ERROR_INTERNAL0_0",
            "EJPXC0023E: Ein interner Fehler ist aufgetreten."
        },
        {
            "ERROR_INTERNAL1_0",
            "EJPXC0024E: Interner Fehler: Die Modell-Factory wurde noch nicht erstellt."
        },
        {
            "ERROR_INTERNAL2_0",
            "EJPXC0025E:   Interner Fehler: Die OID eines Knotens kann nicht null sein."
        },
        {
            "ERROR_INTERNAL3_0",
            "EJPXC0026E: Interner Fehler: Der Ereignisbroker-Service ist nicht initialisiert."
        },
        {
            "ERROR_INTERNAL4_0",
            "EJPXC0027E: Interner Fehler: Die Basissammlung darf nicht null sein."
        },
        {
            "ERROR_INTERNAL5_1",
            "EJPXC0028E: Interner Fehler: Für die Schnittstelle {0} wurde keine Implementierungsklasse gefunden."
        },
        {
            "REMOTE_EXCEPTION_0",
            "EJPXC0029E: Ferne Ausnahmebedingung."
        },
        {
            "USER_ERROR_0",
            "EJPXC0030E: Ferner Fehler."
        }
    };

}
