/*
 * Provides the Norwegian texts of the command error messages as key and text pairs, chosen by
 * ResourceBundle.getBundle through the _no suffix when the locale's language is Norwegian.
 * ListResourceBundle turns the array from getContents into its own map on first use and answers
 * each later getString call from that map. Keys match the other language classes in this package,
 * so callers use one key regardless of locale.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * A lookup through this class that misses a key goes on to its parent bundle instead of failing
 * here.
 */
public class CommandMessages_no extends ListResourceBundle
{
   /**
    * ListResourceBundle copies these pairs into its own map on first use, so any change made to
    * the array after that is not reflected in lookups.
    */
   public Object[][] getContents()
   {
      return resources;
   }

   /**
    * Texts ending in _1 expect one argument: NO_RESULT_1 formatted with X gives "EJPEB0361E: X:
    * Utføringen mislyktes: Ingen resultatsamling tilgjengelig." MISSING_PARAMETER_1 places {0}
    * directly before "Parameter" with no colon. The extra spaces that align the rows are outside
    * the string literals and have no effect on the texts.
    */
   private static final Object[][] resources =
   {
      { "CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Finner ikke gruppen eller brukeren {1} som skal slettes."},
      { "CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Finner ikke gruppen {1}. IDen er ikke unik." },
      { "CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: Finner ikke gruppen eller brukeren {1} som skal oppdateres." },

      { "ERROR_USER_ACCESS",              "EJPEB0802E: Det oppstod en feil ved kontroll av tilgangsrettighetene for brukeren."},
      { "EXCEPTION_0",                    "EJPEB0002E: Det oppstod et unntak." },
      { "EXCEPTION_1",                    "EJPEB0003E: {0}: Det oppstod et unntak." },
      { "FAILED_WHILE_CALLING_PAC_1",     "EJPEB0700E: {0}: Kommandoen mislyktes da PAC skulle anropes." },
      { "FAILED_WHILE_STORING_USER_1",    "EJPEB0701E: {0}: Kommandoen mislyktes da brukeren skulle lagres." },

      { "GROUP_CN_INVALID_1",             "EJPEB0707E: {0}: Gruppen ''cn'' som skal opprettes, er ugyldig. Kontroller tegnene som er oppgitt." },
      { "MISSING_ACCESS_RIGHTS_1",        "EJPEB0006E: {0}: Mangler tilgangsrettigheter." },
      { "MISSING_INPUT_PARAMETER_1",      "EJPEB0005E: {0}: Mangler inndataparameter." },
      { "MISSING_PARAMETER_1",                "EJPEB0612E: {0} Parameter mangler." },
      { "MISSING_PARAM_1",                "EJPEB0360E: {0}: Det mangler en parameter. Kommandoen kan ikke utføres." },
      { "MISSING_USER_PARAM_1",           "EJPEB0702E: {0}: Mangler inndataparameter for bruker." },
      { "NOT_AUTHORIZED_USER",        "EJPEB0801E: Brukeren er ikke autorisert" },
      { "NOT_USER_SET",        "EJPEB0800E: Ingen bruker er definert i kommandoen." },

      { "NO_RESULT_1",                    "EJPEB0361E: {0}: Utføringen mislyktes: Ingen resultatsamling tilgjengelig." },
      { "RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: Henting av definerte områder fra WMM, mislyktes." },
      { "UNABLE_RETRIVE_ATTRIBUTES_1",    "EJPEB0704E: {0}: Ikke mulig å hente attributter." },
      { "UNIQUENAME_ALREADY_EXISTS_2",    "EJPEB0001E: {0}: Det oppgitte navnet {1} finnes allerede." },
      { "UNKNOWN_EXCEPTION_1",            "EJPEB0004E: Det oppstod et ukjent unntak: {0}"},

      { "USER_PWD_INVALID_1",             "EJPEB0710E: {0}: Feil ved etablering av bruker ''Pwd''. Kontroller tegnene som ble oppgitt." },
      { "USER_UID_INVALID_1",             "EJPEB0709E: {0}: Feil ved etablering av bruker ''Uid''. Kontroller tegnene som ble oppgitt." },
      { "USER_UID_PWD_INVALID_1",         "EJPEB0708E: {0}: Feil ved etablering av bruker ''Uid'' og ''Password''. Kontroller tegnene som er oppgitt." },


     };
}
