/*
 * Supplies the sk texts of the credential vault service's error messages as a ListResourceBundle:
 * ResourceBundle.getBundle picks this class when the requested locale matches its name suffix,
 * calls getContents to load the key/message pairs, and then serves each lookup by key. Every
 * message starts with an EJPSJ identifier followed by text whose {n} placeholders are filled with
 * arguments supplied by the caller. A key absent here falls through to the parent bundle in the
 * getBundle chain, if there is one, and otherwise raises MissingResourceException.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * getBundle creates this class by reflection through its implicit public no-argument constructor,
 * so it must stay public and concrete, and renaming it or moving it to another package changes
 * which base name and locale resolve to it.
 */
public class VaultServiceMessages_sk extends ListResourceBundle
{
  /**
   * Hands ListResourceBundle the static array itself rather than a copy; the base class builds its
   * key map from these pairs on the first lookup or key listing, and a null key or value in a row
   * would make that load throw NullPointerException.
   */
  public Object[][] getContents()
  {
    // Every call yields the same array instance, so all bundle instances of this class share one
    // table.
    return resources;
  }

  private static final Object[][] resources = 
  {
    {"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1", "EJPSJ0001E: Nepovolen\u00FD pr\u00EDstup do slotu splnomocnen\u00ED \"{0}\". Nebol zadan\u00FD \u017Eiaden u\u017E\u00EDvate\u013E."}
    ,{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2", "EJPSJ0002E: Nepovolen\u00FD pr\u00EDstup do slotu splnomocnen\u00ED \"{0}\". U\u017E\u00EDvate\u013E \"{1}\" nie je vlastn\u00EDkom tohto slotu."}
    ,{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3", "EJPSJ0044E: Nepovolen\u00FD pr\u00EDstup do slotu splnomocnen\u00ED \"{0}\". U\u017E\u00EDvate\u013E \"{1}\" s portletom \"{2}\" nem\u00E1 pr\u00EDstup do tohto slotu."}
    ,{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", "EJPSJ0038E: Pokus o z\u00EDskanie pas\u00EDvneho splnomocnenia zo slotu splnomocnen\u00ED s pr\u00EDznakom akt\u00EDvny."}
    ,{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", "EJPSJ0039E: Nebolo mo\u017En\u00E9 z\u00EDska\u0165 tajn\u00E9 splnomocnenie."}
    ,{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", "EJPSJ0026E: Segment ({0}) neexistuje, pre slot bezpe\u010Dnostnej schr\u00E1nky({1}) nebolo mo\u017En\u00E9 prida\u0165 splnomocnenie."}
    ,{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: Syst\u00E9m nem\u00F4\u017Ee prida\u0165 splnomocnenie. Zdroj neexistuje."}
    ,{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0027E: Nebolo mo\u017En\u00E9 prida\u0165 splnomocnenie, bezpe\u010Dnostn\u00E1 schr\u00E1nka typu ({0}) je len na \u010D\u00EDtanie."}
    ,{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", "EJPSJ0030E: Segment ({0}) neexistuje, pre slot bezpe\u010Dnostnej schr\u00E1nky ({1}) nebolo mo\u017En\u00E9 vymaza\u0165 splnomocnenie."}
    ,{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0032E: Nebolo mo\u017En\u00E9 vymaza\u0165 splnomocnenie, bezpe\u010Dnostn\u00E1 schr\u00E1nka typu ({0}) je len na \u010D\u00EDtanie."}
    ,{"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: Syst\u00E9m nem\u00F4\u017Ee n\u00E1js\u0165 splnomocnenie (zdroj: {0})."}
    ,{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0034E: Nebolo mo\u017En\u00E9 modifikova\u0165 splnomocnenie, bezpe\u010Dnostn\u00E1 schr\u00E1nka typu ({0}) je len na \u010D\u00EDtanie."}
    ,{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", "EJPSJ0028E: Segment ({0}) neexistuje, pre slot bezpe\u010Dnostnej schr\u00E1nky ({1}) nebolo mo\u017En\u00E9 z\u00EDska\u0165 splnomocnenie."}
    ,{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: Nebolo mo\u017En\u00E9 inicializova\u0165 objekt splnomocnenia."}
    ,{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: Pokus z\u00EDska\u0165 splnomocnenie typu, ktor\u00FD je nekompatibiln\u00FD so slotom splnomocnen\u00ED. ID ulo\u017Een\u00E9ho tajn\u00E9ho typu je \"{0}\"."}
    ,{"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: N\u00E1zov zdroja nesmie obsahova\u0165 znak ({0})."}
    ,{"INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: Vlastnos\u0165 \"{0}\" je neplatn\u00E1.  Pros\u00EDm, uistite sa, \u017Ee hodnota \"{0}\" predstavuje platn\u00E9ho u\u017E\u00EDvate\u013Ea v s\u00FAbore vlastnost\u00ED slu\u017Eby bezpe\u010Dnostnej schr\u00E1nky."}
    ,{"INVALID_VAULT_SLOT_1", "EJPSJ0021E: Slot bezpe\u010Dnostnej schr\u00E1nky ({0}) je neplatn\u00FD, je riaden\u00FD u\u017E\u00EDvate\u013Eom a nem\u00E1 priraden\u00E9ho u\u017E\u00EDvate\u013Ea."}
    ,{"INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: K\u013E\u00FA\u010D slotu slot bezpe\u010Dnostnej schr\u00E1nky nesmie obsahova\u0165 znak ({0})."}
    ,{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: Syst\u00E9m nem\u00F4\u017Ee n\u00E1js\u0165 splnomocnenie. Nastala v\u00FDnimka typu No DBMS."}
    ,{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: Syst\u00E9m nem\u00F4\u017Ee n\u00E1js\u0165 zdroj. Nastala v\u00FDnimka typu No DBMS."}
    ,{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: Pokus z\u00EDska\u0165 splnomocnenie portletu typu private bez zadania ID in\u0161tancie portletu."}
    ,{"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: Zdroj ({0}) u\u017E existuje."}
    ,{"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: Prostriedok ({0}) neexistuje."}
    ,{"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2", "EJPSJ0043E: Vyskytol sa pokus nastavi\u0165 tajomstvo typu ({0}), ktor\u00E9 je nekompatibiln\u00E9 so slotom splnomocnenia. ID typu tajomstva slotu je \"{1}\"."}
    ,{"SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: Typ utajenia \"{0}\" nie je podporovan\u00FD."}
    ,{"SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: Zadan\u00FD segment s ID ({0}) neexistuje."}
    ,{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: Zdroj ({0}) v  bezpe\u010Dnostnej schr\u00E1nke neexistuje.  Nebolo mo\u017En\u00E9 vytvori\u0165 slot bezpe\u010Dnostnej schr\u00E1nky."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: Nastala v\u00FDnimka jazyka SQL pri pokuse o pridanie splnomocnenia."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: Nastala v\u00FDnimka typu SQL pri kontrole zdroja."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: Nastala v\u00FDnimka typu SQL pri pokuse o vytvorenie zdroja."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: Nastala v\u00FDnimka jazyka SQL pri pokuse o zmazanie splnomocnenia."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: Nastala v\u00FDnimka typu SQL pri pokuse o zmazanie zdroja."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: Nastala v\u00FDnimka jazykaSQL pri pokuse o \u00FApravu opr\u00E1vnen\u00ED."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: Nastala v\u00FDnimka jazyka SQL pri pokuse o opakovan\u00E9 z\u00EDskanie splnomocnenie."}
    ,{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: Nastala v\u00FDnimka typu SQL pri z\u00EDskavan\u00ED zoznamu zdrojov."}
    ,{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: Pokus z\u00EDska\u0165 splnomocnenie u\u017E\u00EDvate\u013Ea bez zadania ID u\u017E\u00EDvate\u013Ea."}
    ,{"VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: Adapt\u00E9r bezpe\u010Dnostnej schr\u00E1nky typu ({0}) neexistuje."}
  };
}
