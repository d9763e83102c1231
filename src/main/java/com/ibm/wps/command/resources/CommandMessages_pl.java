/*
 * Maps the keys of the command error messages to their Polish texts for the pl language.
 * ResourceBundle.getBundle loads this class by its _pl suffix, and ListResourceBundle builds its
 * lookup map from the array returned by getContents. A caller fetches a text by key and
 * substitutes its arguments into the numbered {n} placeholders; a key not found here is searched
 * for in the parent bundle.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Only the table differs between the language classes; the structure, the keys and the code
 * prefixes at the start of each text are the same.
 */
public class CommandMessages_pl extends ListResourceBundle
{
   /**
    * Gives the superclass the shared static array directly, without a copy.
    */
   public Object[][] getContents()
   {
      return resources;
   }

   /**
    * Unlike the other language tables, the Polish texts name cn, the user ID and the password in
    * words instead of writing ''cn'' or ''Uid'', so MessageFormat has no doubled quotes to
    * collapse. USER_UID_PWD_INVALID_1 formatted with X yields "EJPEB0708E: X: Identyfikator i
    * hasło użytkownika są niepoprawne. Sprawdź wprowadzone znaki." Keys and texts must not be
    * null, or loading the table fails with NullPointerException.
    */
   private static final Object[][] resources =
   {
      { "CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Nie można odnaleźć grupy lub użytkownika {1} do usunięcia."},
      { "CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Nie można odnaleźć grupy {1}. Identyfikator nie jest unikalny." },
      { "CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: Nie można odnaleźć grupy lub użytkownika {1} do aktualizacji." },

      { "ERROR_USER_ACCESS",              "EJPEB0802E: Wystąpił błąd podczas sprawdzania praw dostępu użytkownika."},
      { "EXCEPTION_0",                    "EJPEB0002E: Wystąpił wyjątek." },
      { "EXCEPTION_1",                    "EJPEB0003E: {0}: Wystąpił wyjątek." },
      { "FAILED_WHILE_CALLING_PAC_1",     "EJPEB0700E: {0}: Wystąpił błąd komendy podczas wywoływania programu PAC." },
      { "FAILED_WHILE_STORING_USER_1",    "EJPEB0701E: {0}: Wystąpił błąd komendy podczas zapisywania użytkownika." },

      { "GROUP_CN_INVALID_1",             "EJPEB0707E: {0}: Nazwa zwykła (cn) grupy nie jest poprawna. Sprawdź wprowadzone znaki." },
      { "MISSING_ACCESS_RIGHTS_1",        "EJPEB0006E: {0}: Brak praw dostępu." },
      { "MISSING_INPUT_PARAMETER_1",      "EJPEB0005E: {0}: Brak parametru wejściowego." },
      { "MISSING_PARAMETER_1",                "EJPEB0612E: {0} Brak parametru." },
      { "MISSING_PARAM_1",                "EJPEB0360E: {0}: Brak parametru. Nie można wykonać komendy." },
      { "MISSING_USER_PARAM_1",           "EJPEB0702E: {0}: Brak parametru wejściowego dla użytkownika." },
      { "NOT_AUTHORIZED_USER",        "EJPEB0801E: Użytkownik nie posiada autoryzacji." },
      { "NOT_USER_SET",        "EJPEB0800E: Nie ustawiono użytkownika w komendzie." },

      { "NO_RESULT_1",                    "EJPEB0361E: {0}: Wykonanie komendy nie powiodło się: Brak dostępnej kolekcji wyników." },
      { "RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: Pobieranie zdefiniowanych dziedzin z produktu WMM nie powiodło się." },
      { "UNABLE_RETRIVE_ATTRIBUTES_1",    "EJPEB0704E: {0}: Nie można pobrać atrybutów." },
      { "UNIQUENAME_ALREADY_EXISTS_2",    "EJPEB0001E: {0}: Określona nazwa ({1}) już istnieje." },
      { "UNKNOWN_EXCEPTION_1",            "EJPEB0004E: Wystąpił nieznany wyjątek: {0}"},

      { "USER_PWD_INVALID_1",             "EJPEB0710E: {0}: Hasło użytkownika jest niepoprawne. Sprawdź wprowadzone znaki." },
      { "USER_UID_INVALID_1",             "EJPEB0709E: {0}: Identyfikator użytkownika jest niepoprawny. Sprawdź wprowadzone znaki." },
      { "USER_UID_PWD_INVALID_1",         "EJPEB0708E: {0}: Identyfikator i hasło użytkownika są niepoprawne. Sprawdź wprowadzone znaki." },


     };
}
