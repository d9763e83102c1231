/*
 * Supplies the Dutch-locale message texts for the same bundle family, with the same keys in the
 * same order and the same EJPSG codes as the Korean table. getBundle selects it for a Dutch
 * locale, and lookups then resolve keys against these pairs in the same way.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * The _nl suffix is what ties this class to Dutch locales during bundle lookup, and the implicit
 * public no-argument constructor is what lets getBundle create it.
 */
public class Messages_nl extends ListResourceBundle
{
   /**
    * The same shared array is handed back on every call, and the bundle machinery converts it into
    * its lookup map only once.
    */
   public Object[][] getContents()
   {
      // Adding a key to one locale table but not another is tolerated: lookups for the missing key
      // fall back to the parent bundles, and if no bundle has it, getString throws
      // MissingResourceException.
      return resources;
   }

   /**
    * The {n} placeholders and the key digit suffixes follow the same counts as the Korean table.
    * Here ATTRIBUTE_ALREADY_SET_2 lists {0} before {1}, which works only because arguments bind by
    * index. The \" sequences are Java string escapes, so the stored text holds plain double quotes
    * around principal.
    */
   private static final Object[][] resources =
   {
      {
         "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Uitzondering in runtime. {0}"
      }
      ,
      {
         "MEMBER_NOT_FOUND_1", "EJPSG0002E: Gevraagde gebruiker (Lid) bestaat niet.{0}"
      }
      ,
      {
         "MEMBERID_NOT_FOUND_1", "EJPSG0003E: Gevraagde gebruikers-ID (Lid-ID) is ongeldig.{0}"
      }
      ,
      {
         "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: Er bestaat al een gebruiker (Lid) met dezelfde unieke naam.{0}"
      }
      ,
      {
         "SCHEMA_VIOLATION_1", "EJPSG0005E: Een van de aangevraagde attributen is een component van een samengesteld attribuut.{0}"
      }
      ,
      {
         "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Minimaal \u00e9\u00e9n van de verplichte attributen die voor dit type gebruiker (lid) gedefinieerd zijn, is niet opgegeven. {0}"
      }
      ,
      {
         "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Een van de opgegeven attributen is niet gedefinieerd voor dit type gebruiker (lid).{0}"
      }
      ,
      {
         "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Zoekcriterium is ongeldig. {0}"
      }
      ,
      {
         "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Het systeem heeft minimaal \u00e9\u00e9n van de verplichte attributen die voor dit type gebruiker (lid) gedefinieerd zijn, verwijderd. {0}"
      }
      ,
      {
         "ADD_FAILED_1", "EJPSG0010E: Toevoegen van gebruiker of groep (\"principal\") is mislukt {0}"
      }
      ,
      {
         "DELETE_FAILED_1", "EJPSG0011E: Wissen van gebruiker of groep (\"principal\") is mislukt {0}"
      }
      ,
      {
         "UPDATE_FAILED_1", "EJPSG0012E: Bijwerken van gebruiker of groep (\"principal\") is mislukt {0}"
      }
      ,
      {
         "FIND_FAILED_1", "EJPSG0013E: Opzoeken van gebruiker of groep (\"principal\") is mislukt {0}"
      }
      ,
      {
         "FETCH_FAILED_1", "EJPSG0014E: Ophalen van gebruiker of groep (\"principal\") is mislukt {0}"
      }
      ,
      {
         "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Probleem met gegevensbackend {0}"
      }
      ,
      {
         "DEFAULT_VAULES_USED_1", "EJPSG0016I: Fout bij het ontvangen van regels voor geldigheidscontrole. Systeem gebruikt standaardwaarden.{0}"
      }
      ,
      {
         "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Fout bij ontvangst van systeemlegitimatiegegeven {0} uit kluis voor legitimatiegegevens.{1}"
      }
      ,
      {
         "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Gebruikersnaam en/of wachtwoord in het kluisvak voor legitimatiegegevens zijn null."
      }
      ,
      {
         "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Er kan geen WAS-onderwerp worden gemaakt met de opgegeven gebruikersnaam en wachtwoord.{0}"
      }
      ,
      {
         "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: De validatieservice kan niet worden gestart. UserValidator ({0}) of GroupValidator({1}) is niet gedefinieerd."
      }
      ,
      {
         "REALM_NOT_DEFINED_1", "EJPSG0021E: De opgegeven realm {0} is niet gedefinieerd."
      }
      ,
      {
         "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: De configuratiegegevens konden bij het opstarten niet worden opgehaald van WMM."
      }
      ,
      {
         "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Er zijn geen WMM-knooppunten gedefinieerd voor realm {0}."
      }
      ,
      {
         "ERROR_RETRIEVING_REALM", "EJPSG0024E: Er is een uitzondering opgetreden bij het ophalen van de realm."
      }
      ,
      {
         "USER_ALREADY_EXISTS_1", "EJPSG0025E: De gebruiker met gebruikers-ID {0} kan niet worden gemaakt omdat deze al bestaat."
      }
      ,
      {
         "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Er is een uitzondering opgetreden bij de controle of de gebruiker al bestaat."
      }
      ,
      {
         "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Ophalen van de validator is mislukt."
      }
      ,
      {
         "ID_CHANGE_ERROR_0", "EJPSG0028E: ID mag niet worden gewijzigd"
      }
      ,
      {
         "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: De gebruiker {0} heeft niet de vereiste rechten om de actie{1} uit te voeren"
      }
      ,
      {
         "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: Het attribuut {0} is al ingesteld bij gebruiker {1}"
      }
      ,
      {
         "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: Het attribuut {0} op {1} is te kort. Er zijn {2} tekens ingesteld, maar volgens de definitie is {3} tekens het minimum."
      }
      ,
      {
         "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: Het attribuut {0} op {1} is te lang. Er zijn {2} tekens ingesteld, maar volgens de definitie is {3} tekens het maximum."
      }
      ,
      {
         "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Een of meer tekens van het attribuut {0} op {1} zijn niet toegestaan. De tekenset is ingesteld op {2}, de extensie is {3}."
      }
      ,
      {
         "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: Het attribuut {0} op {1} is niet ingesteld. Dit is een verplicht attribuut."
      }
   };

}
