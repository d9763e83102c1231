/*
 * Holds the Dutch texts of the command error messages, keyed by symbolic names and each starting
 * with a message code. ResourceBundle.getBundle picks this class by its _nl suffix when a Dutch
 * locale is asked for. The superclass then uses getContents to fill its lookup map, and callers
 * fetch a text by key and fill its {n} placeholders with their own arguments.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * By extending ListResourceBundle, the class only has to supply getContents, because key lookup,
 * caching and fallback to the parent bundle come from the superclass.
 */
public class CommandMessages_nl extends ListResourceBundle
{
   /**
    * Returns the static table itself rather than a copy, so every call hands out the same array
    * object.
    */
   public Object[][] getContents()
   {
      return resources;
   }

   /**
    * No key or text may be null, because ListResourceBundle throws NullPointerException when it
    * loads such a row. As an example, java.text.MessageFormat applied to
    * UNIQUENAME_ALREADY_EXISTS_2 with the arguments A and B gives "EJPEB0001E: A: De opgegeven
    * naam, B, bestaat al." The comma after the last row and the blank lines before the closing
    * brace are legal in a Java array initializer and add no entries.
    */
   private static final Object[][] resources =
   {
      { "CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Te wissen groep of gebruiker {1} is niet gevonden."},
      { "CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Groep {1} is niet gevonden. Het ID is niet uniek." },
      { "CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: Te wijzigen groep of gebruiker {1} is niet gevonden." },

      { "ERROR_USER_ACCESS",              "EJPEB0802E: Fout bij controleren van toegangsmachtiging voor gebruiker."},
      { "EXCEPTION_0",                    "EJPEB0002E: Er is een uitzondering opgetreden." },
      { "EXCEPTION_1",                    "EJPEB0003E: {0}: Er is een uitzondering opgetreden." },
      { "FAILED_WHILE_CALLING_PAC_1",     "EJPEB0700E: {0}: De opdracht is mislukt bij het aanroepen van PAC." },
      { "FAILED_WHILE_STORING_USER_1",    "EJPEB0701E: {0}: De opdracht is mislukt bij het opslaan van de gebruiker." },

      { "GROUP_CN_INVALID_1",             "EJPEB0707E: {0}: Groep ''cn'' die moet worden gemaakt, is niet geldig. Controleer de verstuurde tekens." },
      { "MISSING_ACCESS_RIGHTS_1",        "EJPEB0006E: {0}: Er ontbreekt een toegangsmachtiging." },
      { "MISSING_INPUT_PARAMETER_1",      "EJPEB0005E: {0}: Invoerparameter ontbreekt." },
      { "MISSING_PARAMETER_1",                "EJPEB0612E: {0} Parameter ontbreekt." },
      { "MISSING_PARAM_1",                "EJPEB0360E: {0}: Er ontbreekt een parameter; de opdracht kan niet worden uitgevoerd." },
      { "MISSING_USER_PARAM_1",           "EJPEB0702E: {0}: Invoerparameter voor gebruiker ontbreekt." },
      { "NOT_AUTHORIZED_USER",        "EJPEB0801E: Gebruiker is niet gemachtigd" },
      { "NOT_USER_SET",        "EJPEB0800E: Er is in de Opdracht geen Gebruiker ingesteld." },

      { "NO_RESULT_1",                    "EJPEB0361E: {0}: Uitvoering is mislukt. Geen resultaatcollectie beschikbaar." },
      { "RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: Ophalen van de gedefinieerde realms uit WMM is mislukt." },
      { "UNABLE_RETRIVE_ATTRIBUTES_1",    "EJPEB0704E: {0}: Attributen kunnen niet worden opgehaald." },
      { "UNIQUENAME_ALREADY_EXISTS_2",    "EJPEB0001E: {0}: De opgegeven naam, {1}, bestaat al." },
      { "UNKNOWN_EXCEPTION_1",            "EJPEB0004E: Onbekende uitzondering opgetreden: {0}"},

      { "USER_PWD_INVALID_1",             "EJPEB0710E: {0}: Gebruiker ''Pwd'' die moet worden gemaakt is niet geldig. Controleer de verstuurde tekens." },
      { "USER_UID_INVALID_1",             "EJPEB0709E: {0}: Gebruiker ''Uid'' die moet worden gemaakt is niet geldig. Controleer de verstuurde tekens." },
      { "USER_UID_PWD_INVALID_1",         "EJPEB0708E: {0}: Gebruiker ''Uid'' en ''Wachtwoord'' die moeten worden gemaakt zijn niet geldig. Controleer de verstuurde tekens." },


     };
}
