/*
 * Supplies the Swedish text for the credential vault service's error messages as a
 * java.util.ListResourceBundle. ResourceBundle's lookup machinery calls getContents, which hands
 * back one static table of key and message pairs, and then serves lookups by key from it. Each
 * message starts with an error code such as EJPSJ0001E. The key's trailing number gives how many
 * placeholders ({0}, {1}) the text holds. Keys not found here are looked up in the parent bundle
 * that ResourceBundle resolves for this locale chain.
 */
package com.ibm.wps.services.credentialvault.resources;

/**
 * The credential vault service's resource bundle.
 */
public class VaultServiceMessages_sv extends java.util.ListResourceBundle
{
  /**
   * ListResourceBundle calls this when the bundle first needs its entries and builds its own
   * key-to-value lookup from the result, so later lookups do not go back to the table. The shared
   * static array is returned directly rather than a fresh copy. Every entry must be a two-element
   * array of a String key and a non-null value. A null key or value makes ListResourceBundle throw
   * NullPointerException at that first load.
   */
  public Object[][] getContents()
  {
    // The field is fully built by static initialization before any instance exists, so it is never
    // null here even though it is declared below this method.
    return resources;
  }

  static private final Object[][] resources = {

      {
        "ACCESS_NOT_ALLOWED_ERROR_0",
        "EJPSJ0001E: Obeh\u00f6rig access."
      },

      {
        "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
        "EJPSJ0038E: Ett f\u00f6rs\u00f6k gjordes att h\u00e4mta ett passivt kreditiv fr\u00e5n ett kreditivfack som \u00e4r flaggat som aktivt."
      },

      {
        "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
        "EJPSJ0039E: Kreditivhemligheten kunde inte h\u00e4mtas."
      },

      {
        "CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0026E: Segmentet {0} finns inte. Kreditiv kunde inte l\u00e4ggas till f\u00f6r bankfacket {1}."
      },

      {
        "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
        "EJPSJ0015E: Systemet kunde inte l\u00e4gga till kreditiv. Resursen finns inte."
      },

      {
        "CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0027E: Kreditivet kunde inte l\u00e4ggas till. Banktypen {0} \u00e4r skrivskyddad."
      },

      {
        "CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0030E: Segmentet {0} finns inte. Kreditiv kunde inte tas bort f\u00f6r bankfacket {1}."
      },

      {
        "CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0032E: Kreditivet kunde inte tas bort. Banktypen {0} \u00e4r skrivskyddad."
      },

      {
        "CREDENTIAL_NOT_FOUND_1",
        "EJPSJ0016E: Systemet hittar inte kreditivet (resurs: {0})."
      },

      {
        "CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0034E: Kreditivet kunde inte \u00e4ndras. Banktypen {0} \u00e4r skrivskyddad."
      },

      {
        "CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0028E: Segmentet {0} finns inte. Kreditivet kunde inte h\u00e4mtas f\u00f6r bankfacket {1}."
      },

      {
        "CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
        "EJPSJ0040E: Det gick inte att initiera kreditivobjektet."
      },

      {
        "CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
        "EJPSJ0037E: Ett f\u00f6rs\u00f6k gjordes att h\u00e4mta en kreditivtyp som inte \u00e4r kompatibel med kreditivfacket ({0})."
      },

      {
        "INVALID_RESOURCE_NAME_1",
        "EJPSJ0022E: Resursnamnet f\u00e5r inte inneh\u00e5lla tecknet {0}."
      },

      {
        "INVALID_SYSTEMCRED_DN_1",
        "EJPSJ0042E: Egenskapen \"{0}\" \u00e4r inte giltig. Se till att v\u00e4rdet f\u00f6r \"{0}\" \u00e4r en giltig anv\u00e4ndare i egenskapsfilen f\u00f6r banktj\u00e4nsten."
      },

      {
        "INVALID_VAULT_SLOT_1",
        "EJPSJ0021E: Bankfacket {0} \u00e4r inte giltigt. Det \u00e4r anv\u00e4ndarhanterat men har ingen anv\u00e4ndare kopplad till sig."
      },

      {
        "INVALID_VAULT_SLOT_KEY_NAME_1",
        "EJPSJ0023E: Bankfacksnyckeln f\u00e5r inte inneh\u00e5lla tecknet {0}."
      },

      {
        "NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0",
        "EJPSJ0002E: Systemet lade inte till kreditiv. Inget DBMS-fel intr\u00e4ffade."
      },

      {
        "NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
        "EJPSJ0004E: Systemet hittar inte kreditiv. Inget DBMS-fel intr\u00e4ffade."
      },

      {
        "NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0",
        "EJPSJ0008E: Systemet lade inte till resursen. Inget DBMS-fel intr\u00e4ffade."
      },

      {
        "NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
        "EJPSJ0010E: Systemet hittar inte resursen. Inget DBMS-fel intr\u00e4ffade."
      },

      {
        "PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
        "EJPSJ0036E: Ett f\u00f6rs\u00f6k gjordes att h\u00e4mta ett privat portletkreditiv utan att ange ID f\u00f6r portletinstansen."
      },

      {
        "RESOURCE_ALREADY_EXISTS_1",
        "EJPSJ0013E: Resursen ({0}) finns redan."
      },

      {
        "RESOURCE_NOT_EXISTS_1",
        "EJPSJ0014E: Resursen ({0}) finns inte."
      },

      {
        "SECRET_TYPE_IS_NOT_SUPPORTED_1",
        "EJPSJ0041E: Hemlighetstypen \"{0}\" kan inte anv\u00e4ndas."
      },

      {
        "SEGMENT_DOES_NOT_EXIST_1",
        "EJPSJ0020E: Angivet segment med IDt {0} finns inte."
      },

      {
        "SLOT_ALREADY_EXISTS_1",
        "EJPSJ0018E: Facket {0}) finns redan."
      },

      {
        "SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",
        "EJPSJ0025E: Resursen {0} finns inte i banken. Bankfacket kunde inte skapas."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
        "EJPSJ0017E: Ett SQL-fel intr\u00e4ffade vid f\u00f6rs\u00f6k att l\u00e4gga till ett kreditiv."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
        "EJPSJ0011E: Ett SQL-fel intr\u00e4ffade vid s\u00f6kning efter en resurs."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
        "EJPSJ0007E: Ett SQL-fel intr\u00e4ffade n\u00e4r en resurs skulle skapas."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
        "EJPSJ0005E: Ett SQL-fel intr\u00e4ffade n\u00e4r ett kreditiv skulle tas bort."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
        "EJPSJ0009E: Ett SQL-fel intr\u00e4ffade n\u00e4r en resurs skulle tas bort."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
        "EJPSJ0003E: Ett SQL-fel intr\u00e4ffade n\u00e4r ett kreditiv skulle \u00e4ndras."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
        "EJPSJ0006E: Ett SQL-fel intr\u00e4ffade n\u00e4r ett kreditiv skulle h\u00e4mtas."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
        "EJPSJ0012E: Ett SQL-fel intr\u00e4ffade n\u00e4r en resurslista skulle h\u00e4mtas."
      },

      {
        "USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
        "EJPSJ0035E: Ett f\u00f6rs\u00f6k gjordes att h\u00e4mta ett anv\u00e4ndarkreditiv utan att ange ett anv\u00e4ndarnamn."
      },

      {
        "VAULT_ADAPTER_DOES_NOT_EXIST_1",
        "EJPSJ0019E: Bankadaptern av typen {0}) finns inte."
      }
  };
}
