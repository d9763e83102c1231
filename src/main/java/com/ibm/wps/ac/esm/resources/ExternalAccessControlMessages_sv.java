/*
 * Carries the Swedish texts for the external access control messages in a ListResourceBundle,
 * picked for the sv locale by the class-name suffix. getContents exposes the static key and text
 * table, from which the base class answers getString requests.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Lookups for keys not found here continue in the parent bundle, following ResourceBundle
 * behavior.
 */
public class ExternalAccessControlMessages_sv extends ListResourceBundle {
   /**
    * Gives back the same static array on every call, which ListResourceBundle reads into its map
    * on first use.
    */
   public Object[][] getContents() {
      return resources;
   } 

   /**
    * Keys have to equal the ones callers ask for and match every other locale variant. The digit
    * ending a key is its placeholder count: CREATED_NAMESPACE_ENTRY_2 fills {0} and {1}. Each text
    * leads with an id whose final letter, I, W or E, gives severity. Keys and values must not be
    * null.
    */
   private static final Object[][] resources = {
      {"ALREADY_EXISTS_2", "EJPSC0005W: {0}, {1} finns redan. Ingen åtgärd har utförts."},
      {"AUTH_TABLE_INITIALIZATION_COMPLETE_1", "EJPSC0016I: Extern behörighetstabell {0} startades."},
      {"CREATED_NAMESPACE_ENTRY_2", "EJPSC0004I: Skapade namnrymdsposten {0} för rollen {1}."},
      {"ERROR_INITIALIZING_1", "EJPSC0006E: Fel vid start av ESM. Kontrollera i ExternalAccessControlService.properties att anslutningsvärdena är riktiga och att systemet är tillgängligt {0}."},      
      {"ESM_CONTEXT_ERROR_1", "EJPSC0007E: Fel i PDContext. Användare: {0}."},
      {"ESM_EXCEPTION_1", "EJPSC0008E: Ett fel inträffade i ESM: {0}."},
      {"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: TAM PDJRTE-egenskapsfilen saknas: {0}."},
      {"ESM_CONFIG_FILE_1", "EJPSC0010E: Fel i ExternalAccessControlService.properties: {0}."},
      {"ESM_CONFIG_FILE_MISSING_PARAMS_1", "EJPSC0011E: En obligatorisk egenskap saknas i ExternalAccessControlService.properties. De obligatoriska egenskaperna är: {0}."},
      {"ESM_CONFIG_FILE_NOT_READY_1", "EJPSC0012E: {0} i ExternalAccessControlService.properties måste anges till True."},
      {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", "EJPSC0013E: Obligatoriskt ESM-objekt finns inte: {0}."},
      {"SM_RESULT_DUMP_2", "EJPSC0014I: SiteMinder-åtgärd: {0}.  Resultat: {1}."},
      {"INITIALIZATION_COMPLETE_3", "EJPSC0015I: Tjänst för extern behörighetskontroll: {0} version: {1},{2} startades."},

      {"INITIALIZATION_MESSAGE_3", "EJPSC0018I: Tjänst för extern behörighetskontroll: {0} version: {1},{2} startas."},

      {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1", "EJPSC0001E: Obligatorisk egenskap för extern behörighetskontroll saknas. Egenskap: {0}."},
      {"UNABLE_TO_DECRYPT_PASSWORD_1", "EJPSC0002E: Undantagsfel inträffade vid dekryptering av lösenord. Fel: {0}."},
      {"UNABLE_TO_ENCRYPT_PASSWORD_1", "EJPSC0003E: Undantagsfel vid kryptering av lösenord. Fel: {0}."},
      
      {"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: ESM-resursen {0} skapades."},

   };
}
