/*
 * Supplies Danish text for the same credential vault error messages, as a
 * java.util.ListResourceBundle chosen by ResourceBundle.getBundle for the "da" locale suffix. It
 * holds the same keys in the same order, each paired with the same message identifier as the Czech
 * bundle, so a given error carries one identifier whatever the language. Only the wording after
 * the colon differs. Callers fetch a string by key and then substitute the numbered placeholders.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Lookups that miss here fall back to the parent bundle that getBundle links in, if any; otherwise
 * they end in MissingResourceException. A key added to one language table should therefore be
 * added to the others to keep the identifiers aligned.
 */
public class VaultServiceMessages_da extends ListResourceBundle 
{
   /**
    * Hands the static table straight to the ListResourceBundle base class. The base class turns it
    * into a key-to-value map on first use, so getContents effectively runs once per loaded bundle
    * and the position of a row has no effect.
    */
   public Object[][] getContents() { return resources; }

   private static final Object[][] resources =
   { 
     {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", 
      "EJPSJ0026E: Segmentet ({0}) findes ikke. Legitimationsoplysningen kan ikke tilf\u00f8jes til skuffen ({1})." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", 
      "EJPSJ0017E: Der er opst\u00e5et en SQL-fejl under fors\u00f8g p\u00e5 at tilf\u00f8je en legitimationsoplysning." }, 
     {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", 
      "EJPSJ0032E: Legitimationsoplysningen kan ikke slettes. Bokstypen ({0}) er skrivebeskyttet." }, 
     {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", 
      "EJPSJ0035E: Det blev fors\u00f8gt at hente en brugerlegitimationsoplysning, uden at der blev angivet en bruger-id." }, 
     {"INVALID_RESOURCE_NAME_1", 
      "EJPSJ0022E: Ressourcenavnet m\u00e5 ikke indeholde tegnet {0}." }, 
     {"CREDENTIAL_NOT_FOUND_1", 
      "EJPSJ0016E: Systemet kan ikke finde legitimationsoplysningen (ressource: {0})." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", 
      "EJPSJ0011E: Der er opst\u00e5et en SQL-fejl ved kontrol af en ressource." }, 
     {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", 
      "EJPSJ0015E: Systemet kan ikke tilf\u00f8je legitimationsoplysningen. Ressourcen findes ikke." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", 
      "EJPSJ0003E: Der er opst\u00e5et en SQL-fejl under fors\u00f8g p\u00e5 at \u00e6ndre en legitimationsoplysning." }, 
     {"ACCESS_NOT_ALLOWED_ERROR_0", 
      "EJPSJ0001E: Uautoriseret adgang." },
     {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", 
      "EJPSJ0006E: Der er opst\u00e5et en SQL-fejl under fors\u00f8g p\u00e5 at hente en legitimationsoplysning." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", 
      "EJPSJ0009E: Der er opst\u00e5et en SQL-fejl under fors\u00f8g p\u00e5 at slette en ressource." }, 
     {"SEGMENT_DOES_NOT_EXIST_1", 
      "EJPSJ0020E: Det angivne segment med id {0} findes ikke." }, 
     {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", 
      "EJPSJ0027E: Legitimationsoplysningen kan ikke tilf\u00f8jes. Bokstypen ({0}) er skrivebeskyttet." }, 
     {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", 
      "EJPSJ0036E: Det blev fors\u00f8gt at hente en miniportals private legitimationsoplysning, uden at miniportalens forekomst-id blev angivet." }, 
     {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", 
      "EJPSJ0037E: Det blev fors\u00f8gt at hente en legitimationstype, der er inkompatibel med legitimationsskuffen ({0})." }, 
     {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0", 
      "EJPSJ0002E: Systemet har ikke tilf\u00f8jet legitimationsoplysningen. Der er ikke opst\u00e5et en DBMS-fejl." }, 
     {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0", 
      "EJPSJ0008E: Systemet har ikke tilf\u00f8jet ressourcen. Der er ikke opst\u00e5et en DBMS-fejl." }, 
     {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", 
      "EJPSJ0010E: Systemet kan ikke finde ressourcen. Der er ikke opst\u00e5et en DBMS-fejl." }, 
     {"RESOURCE_ALREADY_EXISTS_1", 
      "EJPSJ0013E: Ressourcen ({0}) findes i forvejen." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", 
      "EJPSJ0005E: Der er opst\u00e5et en SQL-fejl under fors\u00f8g p\u00e5 at slette en legitimationsoplysning." }, 
     {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", 
      "EJPSJ0004E: Systemet kan ikke finde legitimationsoplysningen. Der er ikke opst\u00e5et en DBMS-fejl." },
     {"VAULT_ADAPTER_DOES_NOT_EXIST_1", 
      "EJPSJ0019E: Boksadapter af typen ({0}) findes ikke." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", 
      "EJPSJ0007E: Der er opst\u00e5et en SQL-fejl under fors\u00f8g p\u00e5 at oprette en ressource." }, 
     {"INVALID_SYSTEMCRED_DN_1", 
      "EJPSJ0042E: Egenskaben \"{0}\" er ugyldig. Kontroll\u00e9r, at v\u00e6rdien af \"{0}\" er en gyldig bruger i egenskabsfilen til boksserviceprogrammet." }, 
     {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", 
      "EJPSJ0040E: Kan ikke initialisere legitimationsobjektet." }, 
     {"INVALID_VAULT_SLOT_KEY_NAME_1", 
      "EJPSJ0023E: Skuffen\u00f8glen m\u00e5 ikke indeholde tegnet {0}." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", 
      "EJPSJ0012E: Der er opst\u00e5et en SQL-fejl ved hentning af ressourcelisten." }, 
     {"INVALID_VAULT_SLOT_1", 
      "EJPSJ0021E: Skuffen ({0}) er ugyldig. Den er brugerstyret og har ikke en bruger tilknyttet." }, 
     {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", 
      "EJPSJ0038E: Det blev fors\u00f8gt at hente en passiv legitimationsoplysning fra en oplysningsskuffe, der er markeret som 'aktiv'." }, 
     {"SLOT_ALREADY_EXISTS_1", 
      "EJPSJ0018E: Skuffen ({0}) findes i forvejen." }, 
     {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", 
      "EJPSJ0030E: Segmentet ({0}) findes ikke. Legitimationsoplysningen kan ikke slettes for skuffen ({1})." }, 
     {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", 
      "EJPSJ0039E: Legitimationshemmeligheden kan ikke hentes." }, 
     {"RESOURCE_NOT_EXISTS_1", 
      "EJPSJ0014E: Ressourcen ({0}) findes ikke." },
     {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", 
      "EJPSJ0028E: Segmentet ({0}) findes ikke. Legitimationsoplysningen kan ikke hentes til skuffen ({1})." }, 
     {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", 
      "EJPSJ0034E: Legitimationsoplysningen kan ikke revideres. Bokstypen ({0}) er skrivebeskyttet." }, 
     {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", 
      "EJPSJ0025E: Ressourcen ({0}) findes ikke i boksen. Skuffen kan ikke oprettes." }, 
     {"SECRET_TYPE_IS_NOT_SUPPORTED_1", 
      "EJPSJ0041E: Hemmelighedstypen \"{0}\" kan ikke anvendes." }
   };
}
