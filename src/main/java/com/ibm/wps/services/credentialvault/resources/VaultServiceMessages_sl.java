/*
 * Provides the sl texts for the credential vault message keys as a ListResourceBundle that
 * ResourceBundle.getBundle finds through the class-name suffix, mapping each key to a message with
 * {n} slots for arguments supplied by the caller. Its 38 keys and their EJPSJ identifiers match
 * the sk bundle entry for entry. Code that emits a given key therefore shows the same identifier
 * whichever of the two locales is active.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Loaded by reflection through the implicit public constructor, so the class must remain public,
 * concrete and in this package for the sl locale to resolve to it.
 */
public class VaultServiceMessages_sl extends ListResourceBundle
{
  /**
   * Returns the shared static array unchanged; ListResourceBundle copies its pairs into a map on
   * first use, so this method supplies the data and does no lookup itself.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  private static final Object[][] resources = 
  {
    {"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1", "EJPSJ0001E: Nepooblaščen dostop do reže poverilnic \"{0}\". Podan ni noben uporabnik."}
    ,{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2", "EJPSJ0002E: Nepooblaščen dostop do reže poverilnic \"{0}\". Uporabnik \"{1}\" ni lastnik te reže."}
    ,{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3", "EJPSJ0044E: Nepooblaščen dostop do reže poverilnic \"{0}\". Uporabnik \"{1}\" s portalskim programčkom \"{2}\" nima dostopa do te reže."}
    ,{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", "EJPSJ0038E: Poskusili ste priklicati pasivno poverilnico iz reže poverilnic, ki je označena kot dejavna."}
    ,{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", "EJPSJ0039E: Tajnosti poverilnice ni mogoče priklicati."}
    ,{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", "EJPSJ0026E: Segment ({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni mogoče dodati."}
    ,{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: Sistem ni mogel dodati poverilnice. Vir ne obstaja."}
    ,{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0027E: Poverilnice ni mogoče dodati. Tip varne shrambe ({0}) je samo za branje."}
    ,{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", "EJPSJ0030E: Segment ({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni mogoče izbrisati."}
    ,{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0032E: Poverilnice ni mogoče izbrisati. Tip varne shrambe ({0}) je samo za branje."}
    ,{"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: Sistem ne najde poverilnice (vir: {0})."}
    ,{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0034E: Poverilnice ni mogoče spremeniti. Tip varne shrambe ({0}) je samo za branje."}
    ,{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", "EJPSJ0028E: Segment({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni mogoče dodati."}
    ,{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: Objekta poverilnice ni mogoče inicializirati."}
    ,{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: Poskusili ste priklicati tip poverilnice, ki ni združljiv z režo poverilnice. ID shranjenega tipa tajnosti je \"{0}\"."}
    ,{"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: Ime vira ne sme vsebovati znaka ({0})."}
    ,{"INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: Lastnost \"{0}\" ni veljavna.  Prosimo, da se prepričate, ali vrednost \"{0}\" predstavlja veljavnega uporabnika v datoteki lastnosti storitev za varno shrambo."}
    ,{"INVALID_VAULT_SLOT_1", "EJPSJ0021E: Reža varne shrambe ({0}) ni veljavna. Kljub temu, da jo upravlja uporabnik, reža nima povezanega uporabnika."}
    ,{"INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: Ključ reže varne shrambe ne sme vsebovati znaka ({0})."}
    ,{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: Sistem ne najde poverilnice. Izjemno stanje  DBCS se ni pojavilo."}
    ,{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: Sistem ne najde vira. Izjemno stanje  DBCS se ni pojavilo."}
    ,{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: Poskusili ste priklicati zasebno poverilnico  portalskega programčka, ne da bi podali ID primerka portalskega programčka."}
    ,{"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: Vir ({0}) že obstaja."}
    ,{"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: Vir ({0}) ne obstaja."}
    ,{"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2", "EJPSJ0043E: Poskus nastavitve skrivnosti tipa ({0}), ki ni združljiv z režo poverilnic. ID tipa skrivnosti reže je \"{1}\"."}
    ,{"SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: Tip tajnosti \"{0}\" ni podprt."}
    ,{"SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: Podani segment z ID-jem ({0}) ne obstaja."}
    ,{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: Vir ({0}) v varni shrambi ne obstaja.  Izdelava reže varne shrambe ni uspela."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: Med poskusom dodajanja poverilnice je prišlo do izjemnega stanja SQL."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: Med preverjanjem vira je prišlo do  izjemnega stanja SQL."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: Med poskusom izdelave vira je prišlo do izjemnega stanja SQL."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: Med poskusom brisanja poverilnice je prišlo do izjemnega stanja SQL."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: Med poskusom brisanja vira je prišlo do izjemnega stanja SQL."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: Med poskusom spreminjanja poverilnice je prišlo do izjemnega stanja SQL."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: Med poskusom priklica poverilnice je prišlo do izjemnega stanja SQL."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: Med klicanjem seznama virov je prišlo do izjemnega stanja SQL."}
    ,{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: Poskusili ste priklicati uporabniško poverilnico, ne da bi podali ID uporabnika."}
    ,{"VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: Prilagojevalnik varne shrambe tipa ({0}) ne obstaja."}
  };
}
