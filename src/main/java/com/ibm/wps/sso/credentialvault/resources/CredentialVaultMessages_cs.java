/*
 * Supplies the Czech text for credential vault messages as a java.util.ListResourceBundle, so
 * ResourceBundle lookups by key return these strings when the Czech locale is chosen. getContents
 * hands back one static table of key and message pairs, which the ListResourceBundle base class
 * reads to answer lookups. Each message starts with an EJPSK code whose final letter gives the
 * severity (E, W or I). Messages may contain indexed placeholders such as {0} and {1}, to be
 * filled when the text is formatted.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the base name plus the _cs suffix. Any key not
 * found here is resolved through the parent bundle chain under the standard ResourceBundle rules,
 * so a key dropped from this table silently falls back to another language rather than failing.
 */
public class CredentialVaultMessages_cs extends ListResourceBundle
{

  /**
   * Returns the shared static array itself, not a copy, so a caller that wrote into it would
   * change the table for every lookup. ListResourceBundle reads this array to build its key map,
   * and it rejects a null key or value with a NullPointerException.
   */
  public Object[][] getContents() {
    return resources;
  }

  /**
   * Each row is {key, message}, and lookup goes by key, so the order of rows does not matter. The
   * trailing number in each key equals the count of distinct placeholders its message uses. For
   * example, CONFIGFILE_NOT_FOUND_1 uses {0} only, and
   * VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3 uses {0}, {1} and {2}. A message need
   * not use its placeholders in order: RESOURCE_NOT_EXIST_IN_SEGMENT_2 places {1} before {0},
   * which Czech word order requires, so arguments must keep their index meaning and not their
   * position in the sentence. Keys must stay identical to the ones the calling code passes in;
   * only the message text is translated. Double quotes inside messages are escaped for Java only
   * and carry no formatting meaning. Adding an apostrophe would matter if the text goes through
   * java.text.MessageFormat, which treats single quotes as quoting characters.
   */
  private static final Object[][] resources  = new Object[][] {
  {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0","EJPSK0040E: CredentialManager: Nelze vytvořit instanci třídy mandátu."},
  {"CONFIGFILE_NOT_FOUND_1","EJPSK0012I: Konfigurační soubor {0} nebyl nalezen. Systém použije výchozí DefaultEncryptionExit."},
  {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2","EJPSK0018E: Systém nenašel třídu určenou pro {0} {1}. Systém nemohl načíst typ trezorového adaptéru {0}. Ověřte, zda se soubor Class nachází v cestě pro třídy na portálovém serveru."},
  {"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1","EJPSK0037E: Systém selhal při vytváření instance typu mandátu \"{0}\"."},
  {"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2","EJPSK0035W: Systém odstranil přihrádku trezoru \"{0}\". Segment \"{1}\" neexistuje."},
  {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0","EJPSK0039E: CredentialManager: Nelze inicializovat třídu mandátu."},
  {"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2","EJPSK0021E: Správce trezorového adaptéru nemá přístup k bezargumentovému konstruktoru pro třídu určenou pro \"{0}\" \"{1}\". Systém nemohl načíst typ trezorového adaptéru {0}. Ověřte si, že jde o veřejnou třídu."},
  {"SLOT_MODIFICATION_FAILED_0","EJPSK0047E: Nelze nastavit konfiguraci: Vault.modifyVaultSlot selhal."},
  {"VA_COULD_NOT_LOADED_1","EJPSK0024E: Zavedení typu trezorového adaptéru {0} nebylo možné."},
  {"EXCEPTION_REFRESHING_PDCONTEXT_1","EJPSK0011E: Při obnovování kontextu PDContext došlo k výjimce: {0}"},
  {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2","EJPSK0019E: Správce trezorového adaptéru nemá přístup k bezargumentovému konstruktoru pro třídu určenou pro {0} {1}. Systém nemohl načíst typ trezorového adaptéru {0}. Ověřte si, že jde o veřejnou třídu."},
  {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2","EJPSK0020E: Správce trezorového adaptéru nemohl vytvořit instanci typu trezorového adaptéru {0} {1}. Systém nemohl načíst typ trezorového adaptéru {0}. Ověřte si, že nejde o abstraktní třídu."},
  {"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2","EJPSK0027E: Systém nemohl načíst segment {0}. Typ adaptéru {1} neexistuje."},
  {"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0","EJPSK0004E: Došlo k výjimce při provádění příkazu credentialvault.getDefaultSegmentId"},
  {"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0","EJPSK0034E: Systém selhal při úpravě mandátu. Uživatel či instance portletu nemohou k přihrádce trezoru přistupovat."},
  {"CVM_1","EJPSK0501E: {0}"},
  {"RESOURCE_NOT_EXIST_IN_SEGMENT_2","EJPSK0030E: V segmentu \"{1}\" neexistuje prostředek \"{0}\". Než může systém k přihrádce trezoru přistupovat, musí prostředek existovat."},
  {"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1","EJPSK0013I: Systém použije třídu {0} pro konec šifrování."},
  {"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1","EJPSK0015I: Pro typ adaptéru {0} nebyl nastaven příznak pouze ke čtení. Systém použije výchozí hodnotu True."},
  {"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1","EJPSK0029E: Segment \"{0}\" neexistuje. Systém nemůže vytvořit přihrádku trezoru."},
  {"SLOT_CREATION_FAILED_0","EJPSK0045E: Nelze vytvořit přihrádku: Vault.createVaultSlot(slot) selhal."},
  {"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0","EJPSK0031E: Systém selhal při přidání mandátu. Uživatel či instance portletu nemohou k přihrádce trezoru přistupovat."},
  {"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0","EJPSK0033E: Systém selhal při odstranění mandátu. Uživatel nemůže k přihrádce trezoru přistupovat."},
  {"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1","EJPSK0028E: Neplatná hodnota vlastnosti {0}. Ověřte si, že hodnota {0} je platný uživatel v souboru vlastností trezorové služby."},
  {"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2","EJPSK0017E: Třída určená pro {0} {1} nerozšiřuje  com.ibm.wps.services.credentialvault.VaultAdapter. Systém nemohl načíst Typ trezorového adaptéru {0}."},
  {"SEGMENTS_ARE_IMMUTABLE_0","EJPSK0046E: Není implementováno - segmenty jsou neměnné."},
  {"COULD_NOT_LOAD_ENCRYPTION_EXIT_0","EJPSK0014E: Systém nemohl načíst konec šifrování."},
  {"ERROR_ADDING_CREDENTIAL_TO_PD_0","EJPSK0005E: Při přidávání mandátů do PD došlo k chybě."},
  {"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0","EJPSK0006E: Při vytváření trezorového prostředku AccessManager došlo k chybě"},
  {"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3","EJPSK0026E: V souboru vlastností {1} musí být direktiva \"{0}\". Systém nemohl načíst typ trezorového adaptéru {2}."},
  {"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0","EJPSK0032E: Systém selhal při načítání mandátu. Uživatel či instance portletu nemohou k přihrádce trezoru přistupovat."},
  {"VA_NOT_LOADED_NO_POROPERTY_KEY_2","EJPSK0038E: Typ trezorového adaptéru \"{0}\" nelze načíst. Klíč \"{1}\" byl prázdný nebo nebyl nalezen."},
  {"COMMAND_EXECUTE_ERROR_0","EJPSK0044E: Chyba při provádění příkazu."},
  {"ERROR_DURING_LOGIN_0","EJPSK0001E: Při přihlášení došlo k chybě."},
  {"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1","EJPSK0016I: Pro typ adaptéru {0} nebyl nastaven příznak prostředku pro správu. Systém použije výchozí hodnotu False."},
  {"ERROR_DURING_LOGOUT_0","EJPSK0002E: Při odhlášení došlo k chybě."},
  {"CREDENTIAL_SECRET_NOT_SET_0","EJPSK0048E: Utajení mandátu není nastaveno."},
  {"VA_TYPE_SUCCESSFULLY_LOADED_2","EJPSK0023I: Zavedení typu trezorového adaptéru {0} bylo úspěšné: {1}"},
  {"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0","EJPSK0010E: Vypnutí modulu Policy Director nebylo úspěšné."},
  {"SEGMENT_ALREADY_EXISTS_1","EJPSK0043E: Segment s tímto názvem \"{0}\" již existuje."},
  {"ERROR_IN_PDURL_1","EJPSK0007E: V prvku pdurl došlo k chybě: {0}"},
  {"INITIALIZATION_NOT_SUCCESSFUL_1","EJPSK0009E: Inicializace {0} nebyla úspěšná."},
  {"INIT_VA_TYPE_COULD_NOT_LOADED_1","EJPSK0022E: Při pokusu o inicializaci typu trezorového adaptéru {0} došlo k výjimce. Systém nemohl trezorový adaptér načíst."},
  {"CREDENTIAL_SLOT_NOT_RETRIEVED_1","EJPSK0041E: Nelze načíst CredentialSlot pro slotID \"{0}\" ."},
  {"USERNAME_OR_PASSWORD_NULL_0","EJPSK0008E: Jméno uživatele či heslo pro správce přístupu je prázdné."},
  {"COULD_NOT_CREATE_VIRTUAL_SLOT_0","EJPSK0003E: Virtuální přihrádku cVirtualSlotObject_UserJaasSubject nebylo možno vytvořit"},
  {"FAILED_TO_RETRIEVE_VAULT_SLOT_0","EJPSK0036E: Systém selhal při načítání konfigurace přihrádky mandátů."},
  {"MISSING_PARAMETER_EXCEPTION_1","EJPSK0042E: Příkaz nebylo možné provést. Chybí parametr: {0}."},
  {"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0","EJPSK0025E: Systém nenašel implementační typy trezorových adaptérů. Zadejte jednu či více trezorových implementací."}
  };

}
