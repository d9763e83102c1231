/*
 * Supplies the German texts for the XmlAccess client messages as a ListResourceBundle, so that
 * ResourceBundle.getBundle can return this class when the requested locale is German. Callers look
 * up a text by its key and, where it holds placeholders such as {0}, format it with
 * java.text.MessageFormat. The keys match the keys of the other language bundles, so the same
 * lookup works in every language and only the returned text changes.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Loaded by name, through the _de suffix, when ResourceBundle.getBundle resolves a German locale;
 * a key this class lacks is looked up in its parent bundle instead of failing here.
 */
public class XmlAccessMessages_de extends ListResourceBundle
{
    /**
     * Each row is a key followed by its German text, and the keys are in alphabetical order. Every
     * text starts with the same identifier as its counterpart in the other languages, so a message
     * can be matched across translations. The texts are MessageFormat patterns: in connRetry, the
     * arguments 2 and 5 give "(2 von 5)", with each number formatted as a locale integer. The
     * usage text is a single string whose \n and \t escapes lay out the option list. The comma
     * after the last row is legal Java and adds no element.
     */
    private static final Object[][] resources =
    {
        { "askForCredential", "EJPXB0023I: Die Verbindung setzt eine Authentifizierung voraus. Geben Sie den Benutzer und das Kennwort an." },
        { "askForPassword", "EJPXB0025I: Geben Sie das Kennwort ein." },
        { "askForUsername", "EJPXB0024I: Geben Sie den Benutzernamen ein." },
        { "attributeMissing", "EJPXB0014E: Die folgenden Attribute sind erforderlich: in, user, password." },
        { "completedSuccessfully", "EJPXB0020I: Die Anforderung wurde auf dem Server erfolgreich verarbeitet." },
        { "connFailed", "EJPXB0009E: Es konnte keine Verbindung zum Portal hergestellt werden." },
        { "connRetry", "EJPXB0008I: Wiederholung des Verbindungsaufbaus: ({0,number,integer} von {1,number,integer})" },
        { "errorInFile", "EJPXB0019E: Die Serverantwort weist auf einen Fehler hin. Suchen Sie in der Datei {0} nach Statusinformationen und Details zu dem XmlAccess-Fehler." },
        { "errorNoBackup", "EJPXB0027E: Die Sicherungsdatei {0} kann nicht erstellt werden." },
        { "errorNoSave", "EJPXB0028I: Das verschlüsselte Kennwort kann nicht in der Eigenschaftendatei {0} gespeichert werden." },
        { "errorNoValue", "EJPXB0026E: Die Eigenschaft {0} in der Datei {1} ist nicht vorhanden oder sie hat keinen Wert." },
        { "errorOnClient", "EJPXB0016E: Im Client ist ein Fehler aufgetreten: {0}" },
        { "errorOnServer", "EJPXB0015E: Die Serverantwort weist auf einen Fehler hin." },
        { "fileInError", "EJPXB0003E: Beim Lesen der Datei ist ein Fehler aufgetreten." },
        { "fileInMsg", "EJPXB0002I: Die Eingabedatei {0} wird gelesen." },
        { "fileLockedError", "EJPXB0018E: Die Datei {0} wurde durch einen anderen Prozess gesperrt." },
        { "fileNotFoundError", "EJPXB0017E: Die Datei {0} wurde nicht gefunden." },
        { "fileOutError", "EJPXB0005E: Beim Schreiben der Ausgabe ist ein Fehler aufgetreten." },
        { "fileOutMsg", "EJPXB0004I: Die Ausgabedatei {0} wird geschrieben." },
        { "recieveError", "EJPXB0013E: Beim Empfangen der Antwort ist ein Fehler aufgetreten." },
        { "reqError", "EJPXB0012E: Die XMLAccess-Anforderung ist mit dem HTTP-Statuscode {0} fehlgeschlagen." },
        { "reqOk", "EJPXB0011I: Die Anforderung wurde akzeptiert." },
        { "sendError", "EJPXB0010E: Beim Senden der Anforderung ist ein Fehler aufgetreten." },
        { "urlError", "EJPXB0007E: Die Portalkonfigurations-URL ist ungültig." },
        { "urlMsg", "EJPXB0006I: Verbindung zur URL {0} wird hergestellt." },
        { "usage", "EJPXB0001I: Befehlszeilenparameter: \n\t -in <XML-Eingabedatei>\n\t[-user <Benutzername>]\n\t\tWenn dieser Parameter nicht angegeben wird, erfolgt die Abfrage über die Konsole.\n\t[-password <Kennwort>]\n\t\tWenn dieser Parameter nicht angegeben wird, erfolgt die Abfrage über die Konsole.\n\t[-useEncryptedCredentials <Datei>]\n\t\tRuft den Benutzernamen und das Kennwort aus der Eigenschaftendatei ab. Aktualisiert die Datei mit dem verschlüsselten Kennwort.\n\t[-noUpdateProperties]\n\t\tBewirkt, dass das verschlüsselte Kennwort nicht mehr in der Eigenschaftendatei gespeichert wird.\n\t[-out <Ausgabedatei>]\n\t\tStandardeinstellung: stdout (Standardausgabe)\n\t[-url <URL_der_Portalkonfiguration>]\n\t\tStandardeinstellung: http://localhost/wps/config\n\t[-attempts <max. Verbindungsversuche>]\n\t\tStandardeinstellung: 1 Versuch, keine Wiederholungen\n\t[-truststore <Dateiname des Truststores für HTTPS>]\n\t\tStandardeinstellung: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <Kennwort für den Truststore für HTTPS>]\n\t\tStandardeinstellung: <leer>\n\t[-trusttype <Dateityp des Truststores für HTTPS>]\n\t\tStandardeinstellung: jks\n\t[-keystore <Dateiname des Keystores für HTTPS>]\n\t\tStandardeinstellung: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <Kennwort für den Keystore für HTTPS>]\n\t\tStandardeinstellung: <leer>\n\t[-keytype <Dateitype des Keystores für HTTPS>]\n\t\tStandardeinstellung: jks\n\t[-credentialexport]\n\t\tAktiviert den Export und Import von geheimen Berechtigungsnachweisen.\n\t[-protocol <Protokoll>]\n\t\tWählt das Protokoll aus (wenn eine Portalkonfigurations-URL \n\t\tangegeben ist, https:, andernfalls wird der Parameter ignoriert).\n\t\tStandardeinstellung: SSL\n\t[-encryptionPassphrase <Kennphrase>]\n\t\tKennphrase für die Ver- und Entschlüsselung von Berechtigungsnachweisen" },
        { "warningInFile", "EJPXB0022W: Die Anforderung wurde auf dem Server erfolgreich verarbeitet, aber während der Verarbeitung wurden Warnungen ausgegeben. Suchen Sie in der Datei {0} nach Details zu den XmlAccess-Warnungen." },
        { "warningOnServer", "EJPXB0021W: Die Anforderung wurde auf dem Server erfolgreich verarbeitet, aber während der Verarbeitung wurden Warnungen ausgegeben." },
    };

    /**
     * ListResourceBundle calls this the first time a key is requested and builds its lookup table
     * from the pairs. A row with a null key or null value would make that step throw a
     * NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle sees the same rows.
        return resources;
    }
}
