/*
 * Supplies the Polish (pl) text for the XmlAccess command-line client's messages as a
 * java.util.ListResourceBundle that ResourceBundle.getBundle selects by the "_pl" suffix on the
 * class name. ListResourceBundle calls getContents the first time a key is looked up or the keys
 * are listed, and copies each key/message pair into its own map. After that, getString answers
 * from that map. A key not present here is looked up in a parent bundle for a more general locale
 * if one exists. Each message is found only by its key string, so keys must stay identical across
 * all language variants.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public with a public no-argument constructor, which the implicit default
 * constructor provides, because ResourceBundle.getBundle creates it by reflection from its name.
 */
public class XmlAccessMessages_pl extends ListResourceBundle
{
  /**
   * @return Returns the contents.
   */
  public Object[][] getContents()
  {
    // This returns the shared static array itself. The superclass reads it once while building its
    // lookup map, so changing the array afterwards would not alter lookups already served.
    return resources;
  }

  /**
   * Each row is {key, message}, and ListResourceBundle needs every key to be a String and no key
   * or message to be null. If a key appeared twice, only one of its messages would be reachable.
   * Placeholders such as {0} and {1} and the connRetry form {0,number,integer} follow
   * java.text.MessageFormat syntax. For example, connRetry with arguments 2 and 5 gives "(2 z 5)",
   * and an argument of 2.6 would print as 3. If these patterns are run through MessageFormat, a
   * translator who adds an apostrophe must double it, since a single quote starts quoted text.
   * Keys such as "recieveError" must be kept exactly as spelled, or the lookup throws
   * MissingResourceException. The trailing comma after the last row is legal in an array
   * initializer.
   */
  private static final Object[][] resources = {
    { "usage", "EJPXB0001I: Parametry wiersza komend: \n" +
               "\t -in <plik wejściowy xml>\n" +
               "\t[-user <nazwa użytkownika>]\n" +
               "\t\tJeśli zostanie pominięty, pytanie o nazwę użytkownika zostanie wyświetlone w konsoli.\n" +
               "\t[-password <hasło>]\n" +
               "\t\tJeśli zostanie pominięty, pytanie o hasło zostanie wyświetlone w konsoli.\n" +
               "\t[-useEncryptedCredentials <plik>]\n" +
               "\t\tPowoduje pobranie nazwy użytkownika i hasła z pliku właściwości. Aktualizuje plik, umieszczając w nim zaszyfrowane hasło.\n" +
               "\t[-noUpdateProperties]\n" +
               "\t\tBez ponownego zapisu zaszyfrowanego hasła w pliku właściwości.\n" +
               "\t[-out <plik wyjściowy>]\n" +
               "\t\tdomyślnie: zapis do wyjścia standardowego\n" +
               "\t[-url <adres URL konfiguracji portalu>]\n" +
               "\t\tdomyślnie: http://localhost/wps/config\n" +
               "\t[-attempts <maksymalna liczba prób połączenia>]\n" +
               "\t\tdomyślnie: jedna próba, bez ponowień\n" +
               "\t[-truststore <nazwa pliku magazynu zaufanych certyfikatów dla protokołu HTTPS>]\n" +
               "\t\tdomyślnie: $JAVA_HOME/lib/security/cacerts\n" +
               "\t[-trustpwd <hasło do magazynu zaufanych certyfikatów dla protokołu HTTPS>]\n" +
               "\t\tdomyślnie: brak\n" +
               "\t[-trusttype <typ pliku magazynu zaufanych certyfikatów dla protokołu HTTPS>]\n" +
               "\t\tdomyślnie: jks\n" +
               "\t[-keystore <nazwa pliku magazynu kluczy dla protokołu HTTPS>]\n" +
               "\t\tdomyślnie: $JAVA_HOME/lib/security/cacerts\n" +
               "\t[-keypwd <hasło magazynu kluczy dla protokołu HTTPS>]\n" +
               "\t\tdomyślnie: brak\n" +
               "\t[-keytype <typ pliku magazynu kluczy dla protokołu HTTPS>]\n" +
               "\t\tdomyślnie: jks\n" +
               "\t[-credentialexport]\n" +
               "\t\tumożliwia eksport i import kluczy tajnych referencji\n" +
               "\t[-protocol <protokół>]\n" +
               "\t\tokreśla protokół (jeśli w adresie URL konfiguracji \n" +
               "\t\tportalu podano wartość https, w przeciwnym razie parametr jest ignorowany).\n" +
               "\t\tdomyślnie: SSL\n" +
               "\t[-encryptionPassphrase <hasło>]\n" +
               "\t\thasło do szyfrowania i deszyfrowania referencji" },
    { "reqOk", "EJPXB0011I: Żądanie zostało zaakceptowane." },
    { "reqError", "EJPXB0012E: Żądanie narzędzia XMLAccess zakończyło się niepowodzeniem z kodem statusu HTTP {0}." },
    { "sendError", "EJPXB0010E: Podczas wysyłania żądania wystąpił błąd." },
    { "recieveError", "EJPXB0013E: Wystąpił błąd podczas odbierania odpowiedzi." },
    { "connFailed", "EJPXB0009E: Nie można nawiązać połączenia z portalem." },
    { "askForPassword", "EJPXB0025I: Wprowadź hasło:" },
    { "askForUsername", "EJPXB0024I: Wprowadź nazwę użytkownika:" },
    { "askForCredential", "EJPXB0023I: Połączenie wymaga uwierzytelnienia. Wprowadź nazwę użytkownika i hasło." },
    { "fileNotFoundError", "EJPXB0017E: Plik {0} nie został znaleziony." },
    { "fileLockedError", "EJPXB0018E: Plik {0} jest zablokowany przez inny proces." },
    { "fileInMsg", "EJPXB0002I: Odczytywanie pliku wejściowego {0}" },
    { "fileInError", "EJPXB0003E: Podczas odczytywania pliku wystąpił błąd." },
    { "fileOutMsg", "EJPXB0004I: Zapisywanie pliku wyjściowego {0}" },
    { "fileOutError", "EJPXB0005E: Podczas zapisywania danych wyjściowych wystąpił błąd." },
    { "errorOnServer", "EJPXB0015E: Odpowiedź serwera wskazuje, że wystąpił błąd." },
    { "warningOnServer", "EJPXB0021W: Żądanie zostało pomyślnie przetworzone na serwerze, ale napotkano ostrzeżenia." },
    { "errorInFile", "EJPXB0019E: Odpowiedź serwera wskazuje, że wystąpił błąd. Status i szczegóły błędu narzędzia XmlAccess można znaleźć w pliku {0}." },
    { "warningInFile", "EJPXB0022W: Żądanie zostało pomyślnie przetworzone na serwerze, ale napotkano ostrzeżenia. Szczegóły ostrzeżeń narzędzia XmlAccess można znaleźć w pliku {0}." },
    { "errorNoValue", "EJPXB0026E: Właściwość {0} w pliku {1} nie istnieje lub nie ma wartości." },
    { "errorNoBackup", "EJPXB0027E: Nie można utworzyć pliku kopii zapasowej {0}" },
    { "errorNoSave", "EJPXB0028I: Nie można zapisać zaszyfrowanego hasła w pliku właściwości {0}" },
    { "errorOnClient", "EJPXB0016E: Wystąpił błąd po stronie klienta: {0}" },
    { "attributeMissing", "EJPXB0014E: Wymagane są następujące atrybuty: in, user, password." },
    { "completedSuccessfully", "EJPXB0020I: Żądanie zostało pomyślnie przetworzone na serwerze." },
    { "connRetry", "EJPXB0008I: Ponowna próba nawiązania połączenia: ({0,number,integer} z {1,number,integer})" },
    { "urlMsg", "EJPXB0006I: Nawiązywanie połączenia z adresem URL {0}" },
    { "urlError", "EJPXB0007E: Adres URL konfiguracji portalu jest niepoprawny." },
  };
}
