/*
 * Supplies the Romanian text for the same credential vault error messages, again as a
 * java.util.ListResourceBundle whose single static table maps message keys to localized strings.
 * ResourceBundle obtains the table through getContents and answers key lookups from it. Each text
 * opens with the same EJPSJ error code that the matching key carries in the Swedish bundle, so
 * logs stay searchable by code whatever the language. Placeholders {0} and {1} are filled by the
 * caller, and the numeric suffix of each key says how many distinct arguments it expects.
 */
package com.ibm.wps.services.credentialvault.resources;

/**
 * The credential vault service's resource bundle.
 */
public class VaultServiceMessages_ro extends java.util.ListResourceBundle
{
  /**
   * The contents are read when the bundle first serves a lookup and are then cached inside
   * ListResourceBundle, so this method is effectively used once per bundle instance. It returns
   * the static array itself, not a copy. Each row must be a {String key, non-null value} pair,
   * otherwise loading fails with NullPointerException.
   */
  public Object[][] getContents()
  {
    // Static initialization of the table completes before any instance can be created, so the
    // returned reference is always the populated array.
    return resources;
  }

  static private final Object[][] resources = {

      {
        "ACCESS_NOT_ALLOWED_ERROR_0",
        "EJPSJ0001E: Acces neautorizat."
      },

      {
        "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
        "EJPSJ0038E: \u00cencercare de extragere a unei acredit\u0103ri pasive dintr-un slot de acreditare care are stegule\u0163ul 'activ'."
      },

      {
        "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
        "EJPSJ0039E: Nu a putut fi extras secretul acredit\u0103rii."
      },

      {
        "CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0026E: Segmentul ({0}) nu exist\u0103, acreditarea nu a putut fi ad\u0103ugat\u0103 pentru VaultSlot ({1})."
      },

      {
        "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
        "EJPSJ0015E: Sistemul nu a putut ad\u0103uga acreditarea. Resursa nu exist\u0103."
      },

      {
        "CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0027E: Nu se poate ad\u0103uga acreditarea, tipul de seif ({0}) este numai-citire."
      },

      {
        "CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0030E: Segmentul ({0}) nu exist\u0103, acreditarea nu a putut fi \u015ftears\u0103 din VaultSlot ({1})."
      },

      {
        "CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0032E: Acreditarea nu a putut fi \u015ftears\u0103, tipul de seif ({0}) este numai-citire."
      },

      {
        "CREDENTIAL_NOT_FOUND_1",
        "EJPSJ0016E: Sistemul nu poate g\u0103si acreditarea (resursa: {0})."
      },

      {
        "CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0034E: Acreditarea nu a putut fi modificat\u0103, tipul de seif ({0}) este numai-citire."
      },

      {
        "CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0028E: Segmentul ({0}) nu exist\u0103, acreditarea nu a putut fi extras\u0103 din VaultSlot ({1})."
      },

      {
        "CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
        "EJPSJ0040E: Nu a putut fi ini\u0163ializat obiectul acreditare."
      },

      {
        "CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
        "EJPSJ0037E: \u00cencercare de extragere a unui tip de acreditare care nu este compatibil cu slotul de acredit\u0103ri ({0})."
      },

      {
        "INVALID_RESOURCE_NAME_1",
        "EJPSJ0022E: Numele de resurs\u0103 nu poate con\u0163ine caracterul ({0})."
      },

      {
        "INVALID_SYSTEMCRED_DN_1",
        "EJPSJ0042E: Proprietatea \"{0}\" nu este valid\u0103.  Asigura\u0163i-v\u0103 c\u0103 valoarea \"{0}\" este un utilizator valid \u00een fi\u015fierul de propriet\u0103\u0163i al serviciului de seif."
      },

      {
        "INVALID_VAULT_SLOT_1",
        "EJPSJ0021E: Slotul de seif ({0}) nu este valid, este gestionat de utilizator \u015fi nu are asociat un utilizator."
      },

      {
        "INVALID_VAULT_SLOT_KEY_NAME_1",
        "EJPSJ0023E: Cheia slotului de seif nu poate con\u0163ine caracterul ({0})."
      },

      {
        "NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0",
        "EJPSJ0002E: Sistemul nu a ad\u0103ugat acreditarea. Nu a ap\u0103rut nici o excep\u0163ie DBMS."
      },

      {
        "NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
        "EJPSJ0004E: Sistemul nu poate g\u0103si acreditarea. Nu a ap\u0103rut nici o excep\u0163ie DBMS."
      },

      {
        "NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0",
        "EJPSJ0008E: Sistemul nu a ad\u0103ugat resursa. Nu a ap\u0103rut nici o excep\u0163ie DBMS."
      },

      {
        "NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
        "EJPSJ0010E: Sistemul nu poate g\u0103si resursa. Nu a ap\u0103rut nici o excep\u0163ie DBMS."
      },

      {
        "PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
        "EJPSJ0036E: \u00cencercare de extragere a unei acredit\u0103ri private de portlet f\u0103r\u0103 a specifica un ID de instan\u0163\u0103 de portlet."
      },

      {
        "RESOURCE_ALREADY_EXISTS_1",
        "EJPSJ0013E: Resursa ({0}) deja exist\u0103."
      },

      {
        "RESOURCE_NOT_EXISTS_1",
        "EJPSJ0014E: Resursa ({0}) nu exist\u0103."
      },

      {
        "SECRET_TYPE_IS_NOT_SUPPORTED_1",
        "EJPSJ0041E: Tipul de secret \"{0}\" nu este suportat."
      },

      {
        "SEGMENT_DOES_NOT_EXIST_1",
        "EJPSJ0020E: Nu exist\u0103 segmentul specificat cu ID-ul ({0})."
      },

      {
        "SLOT_ALREADY_EXISTS_1",
        "EJPSJ0018E: Slotul ({0}) deja exist\u0103."
      },

      {
        "SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",
        "EJPSJ0025E: Resursa ({0}) nu exist\u0103 \u00een seif.  Slotul de seif nu a putut fi creat."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
        "EJPSJ0017E: A ap\u0103rut o excep\u0163ie SQL la \u00eencercarea de ad\u0103ugare a unei acredit\u0103ri."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
        "EJPSJ0011E: A ap\u0103rut o excep\u0163ie SQL la c\u0103utarea unei resurse."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
        "EJPSJ0007E: A ap\u0103rut o excep\u0163ie SQL la \u00eencercarea de creare a unei resurse."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
        "EJPSJ0005E: A ap\u0103rut o excep\u0163ie SQL la \u00eencercarea de \u015ftergere a unei acredit\u0103ri."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
        "EJPSJ0009E: A ap\u0103rut o excep\u0163ie SQL la \u00eencercarea de \u015ftergere a unei resurse."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
        "EJPSJ0003E: A ap\u0103rut o excep\u0163ie SQL la \u00eencercarea de modificare a unei acredit\u0103ri."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
        "EJPSJ0006E: A ap\u0103rut o excep\u0163ie SQL la \u00eencercarea de extragere a unei acredit\u0103ri."
      },

      {
        "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
        "EJPSJ0012E: A ap\u0103rut o excep\u0163ie SQL la extragerea listei de resurse."
      },

      {
        "USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
        "EJPSJ0035E: \u00cencercare de extragere a unei acredit\u0103ri de utiliztor f\u0103r\u0103 a specifica un ID de utilizator."
      },

      {
        "VAULT_ADAPTER_DOES_NOT_EXIST_1",
        "EJPSJ0019E: Nu exist\u0103 adaptorul de seif de tipul ({0})."
      }
  };
}
