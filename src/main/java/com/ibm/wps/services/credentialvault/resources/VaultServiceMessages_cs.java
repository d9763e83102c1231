/*
 * Supplies Czech text for the credential vault service's error messages, keyed by constant names,
 * as a java.util.ListResourceBundle. ResourceBundle.getBundle picks this class when the requested
 * locale resolves to the "cs" suffix, calls getContents on first lookup and caches the pairs in a
 * map, so later getString calls are map lookups. Each value starts with a message identifier and a
 * colon, followed by the localized text. Numbered placeholders such as {0} and {1} are left in the
 * text for a caller to fill with java.text.MessageFormat-style formatting.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * A key that is not in this table is looked up in the parent bundle that ResourceBundle.getBundle
 * sets up along the locale chain, if there is one; otherwise getString throws
 * MissingResourceException. Because of this, a message added here without a matching entry
 * elsewhere is only seen by Czech users.
 */
public class VaultServiceMessages_cs extends ListResourceBundle
{
   /**
    * Returns the static table as it is, without copying it. The ListResourceBundle base class
    * reads it once to build its lookup map, so the order of the rows does not matter, only their
    * keys.
    */
   public Object[][] getContents() { return resources; }

   private static final Object[][] resources =
   { 
     {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", 
      "EJPSJ0026E: Segment ({0}) neexistuje, nelze p\u0159idat mand\u00e1t pro VaultSlot ({1})." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", 
      "EJPSJ0017E: P\u0159i pokusu o p\u0159id\u00e1n\u00ed mand\u00e1tu do\u0161lo k v\u00fdjimce SQL." },
     {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", 
      "EJPSJ0032E: Nelze odstranit mand\u00e1t, typ trezoru ({0}) je pouze ke \u010dten\u00ed." }, 
     {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", 
      "EJPSJ0035E: Pokus o na\u010dten\u00ed u\u017eivatelsk\u00e9ho mand\u00e1tu bez ur\u010den\u00ed id_u\u017eivatele." }, 
     {"INVALID_RESOURCE_NAME_1", 
      "EJPSJ0022E: N\u00e1zev prost\u0159edku nesm\u00ed obsahovat znak ({0})." }, 
     {"CREDENTIAL_NOT_FOUND_1", 
      "EJPSJ0016E: Syst\u00e9m nem\u016f\u017ee naj\u00edt mand\u00e1t(prost\u0159edek: {0})." },
     {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", 
      "EJPSJ0011E: P\u0159i hled\u00e1n\u00ed prost\u0159edku do\u0161lo k v\u00fdjimce SQL." }, 
     {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", 
      "EJPSJ0015E: Syst\u00e9m nemohl p\u0159idat mand\u00e1t. Prost\u0159edek neexistuje." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", 
      "EJPSJ0003E: P\u0159i pokusu o zm\u011bnu mand\u00e1tu do\u0161lo k v\u00fdjimce SQL." }, 
     {"ACCESS_NOT_ALLOWED_ERROR_0", 
      "EJPSJ0001E: Neopr\u00e1vn\u011bn\u00fd p\u0159\u00edstup." },
     {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", 
      "EJPSJ0006E: P\u0159i pokusu o na\u010dten\u00ed mand\u00e1tu do\u0161lo k v\u00fdjimce SQL." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", 
      "EJPSJ0009E: P\u0159i pokusu o odstran\u011bn\u00ed prost\u0159edku do\u0161lo k v\u00fdjimce SQL." }, 
     {"SEGMENT_DOES_NOT_EXIST_1", 
      "EJPSJ0020E: Ur\u010den\u00fd segment s ID ({0}) neexistuje." }, 
     {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", 
      "EJPSJ0027E: Nelze p\u0159idat mand\u00e1t, typ trezoru ({0}) je pouze ke \u010dten\u00ed." }, 
     {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", 
      "EJPSJ0036E: Pokus o na\u010dten\u00ed soukrom\u00e9ho mand\u00e1tu portletu bez ur\u010den\u00ed ID instance portletu." }, 
     {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", 
      "EJPSJ0037E: Pokus o na\u010dten\u00ed typu mand\u00e1tu, kter\u00fd je nekompatibiln\u00ed s p\u0159ihr\u00e1dkou mand\u00e1t\u016f ({0})." }, 
     {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0", 
      "EJPSJ0002E: Syst\u00e9m nep\u0159idal mand\u00e1t. K v\u00fdjimce DBMS nedo\u0161lo." }, 
     {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0", 
      "EJPSJ0008E: Syst\u00e9m nep\u0159idal prost\u0159edek. K v\u00fdjimce DBMS nedo\u0161lo." }, 
     {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", 
      "EJPSJ0010E: Syst\u00e9m nem\u016f\u017ee naj\u00edt prost\u0159edek. K v\u00fdjimce DBMS nedo\u0161lo." }, 
     {"RESOURCE_ALREADY_EXISTS_1", 
      "EJPSJ0013E: Prost\u0159edek ({0}) u\u017e existuje." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", 
      "EJPSJ0005E: P\u0159i pokusu o odstran\u011bn\u00ed mand\u00e1tu do\u0161lo k v\u00fdjimce SQL." }, 
     {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", 
      "EJPSJ0004E: Syst\u00e9m nemohl naj\u00edt mand\u00e1t. K v\u00fdjimce DBMS nedo\u0161lo." },
     {"VAULT_ADAPTER_DOES_NOT_EXIST_1", 
      "EJPSJ0019E: Trezorov\u00fd adapt\u00e9r typu ({0}) neexistuje." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", 
      "EJPSJ0007E: P\u0159i pokusu o vytvo\u0159en\u00ed prost\u0159edku do\u0161lo k v\u00fdjimce SQL." }, 
     {"INVALID_SYSTEMCRED_DN_1", 
      "EJPSJ0042E: Vlastnost \"{0}\" je neplatn\u00e1. Ov\u011b\u0159te si, \u017ee hodnota \"{0}\" je platn\u00fd u\u017eivatel v souboru vlastnost\u00ed trezorov\u00e9 slu\u017eby." }, 
     {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", 
      "EJPSJ0040E: Nelze inicializovat objekt mand\u00e1tu." }, 
     {"INVALID_VAULT_SLOT_KEY_NAME_1", 
      "EJPSJ0023E: Kl\u00ed\u010d p\u0159ihr\u00e1dky trezoru nesm\u00ed obsahovat znak ({0})." }, 
     {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", 
      "EJPSJ0012E: P\u0159i na\u010d\u00edt\u00e1n\u00ed seznamu prost\u0159edk\u016f do\u0161lo k v\u00fdjimce SQL." }, 
     {"INVALID_VAULT_SLOT_1", 
      "EJPSJ0021E: P\u0159ihr\u00e1dka trezoru ({0}) nen\u00ed platn\u00e1, je \u0159\u00edzena u\u017eivatelem a nem\u00e1 p\u0159i\u0159azen\u00e9ho u\u017eivatele." }, 
     {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", 
      "EJPSJ0038E: Pokus o na\u010dten\u00ed pasivn\u00edho mand\u00e1tu z p\u0159ihr\u00e1dky mand\u00e1t\u016f, kter\u00e1 je ozna\u010dena jako \"aktivn\u00ed\"." }, 
     {"SLOT_ALREADY_EXISTS_1", 
      "EJPSJ0018E: P\u0159ihr\u00e1dka ({0}) u\u017e existuje." }, 
     {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", 
      "EJPSJ0030E: Segment ({0}) neexistuje, nelze odstranit mand\u00e1t pro VaultSlot ({1})." }, 
     {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", 
      "EJPSJ0039E: Utajen\u00ed mand\u00e1tu nelze na\u010d\u00edst." }, 
     {"RESOURCE_NOT_EXISTS_1", 
      "EJPSJ0014E: Prost\u0159edek ({0}) neexistuje." },
     {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", 
      "EJPSJ0028E: Segment({0}) neexistuje, nelze na\u010d\u00edst mand\u00e1t pro VaultSlot ({1})." }, 
     {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", 
      "EJPSJ0034E: Mand\u00e1t nelze upravit, typ trezoru({0}) je pouze ke \u010dten\u00ed." }, 
     {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", 
      "EJPSJ0025E: Prost\u0159edek ({0}) v trezoru neexistuje. P\u0159ihr\u00e1dku trezoru nelze vytvo\u0159it." }, 
     {"SECRET_TYPE_IS_NOT_SUPPORTED_1", 
      "EJPSJ0041E: Typ utajen\u00ed \"{0}\" nen\u00ed podporov\u00e1n." }
   };
}
