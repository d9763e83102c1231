/*
 * Supplies the Swedish texts for credential vault messages through the standard Java resource
 * bundle mechanism, so a lookup for a Swedish locale can resolve a message key to Swedish text.
 * The class holds one static table of key and text pairs and hands it to ListResourceBundle
 * through getContents. ListResourceBundle reads the table on the first lookup and answers later
 * lookups from its own map. Each text starts with a message identifier, and any {n} placeholders
 * in it are filled by the caller with MessageFormat.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The _sv suffix is what lets ResourceBundle.getBundle pick this class for a Swedish locale. Any
 * key not found here is looked up in the parent bundle instead. The trailing number on each key in
 * the table equals the count of distinct placeholders in its text. For example,
 * VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3 uses {0}, {1} and {2}, and
 * SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1 uses {0} twice. Keep that match when adding entries so
 * callers pass the right number of arguments.
 */
public class CredentialVaultMessages_sv extends ListResourceBundle 
{
  /**
   * Returns the same static array on every call. ListResourceBundle calls this once when it builds
   * its lookup map, copying each pair in order. A null key or value would make that build throw a
   * NullPointerException. A repeated key would replace the earlier text. Each inner array must
   * therefore hold exactly a non-null String key followed by its text.
   */
  public Object[][] getContents() 
  {
        return resources;
  }

  /*
   * Swedish messages for the credential vault, as pairs of message key and text.
   * {#} marks a MessageFormat substitution parameter, numbered from 0.
   */
  
  private static final Object resources[][] = 

    {

	  {"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: Klassen som angavs f\u00F6r {0} {1} ut\u00F6kar inte extend com.ibm.wps.services.credentialvault.VaultAdapter. Systemet kunde inte l\u00E4sa in bankfacksadapertypen {0}."},

      {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: CredentialManager: Det gick inte att initiera kreditivklass."},
      {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: CredentialManager: Det gick inte att instansiera kreditivklass."},
      {"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Fel vid utf\u00F6randet av kommando."},
      {"CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: Konfigurationsfilen {0} hittades inte. Systemet anv\u00E4nder DefaultEncryptionExit."},
      {"COULD_NOT_CREATE_VIRTUAL_SLOT_0","EJPSK0003E: Virtuell bankfacksplats cVirtualSlotObject_UserJaasSubject kunde inte skapas"},
      {"COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: Krypteringsrutinen kunde inte l\u00E4sas in."},
      {"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Kreditivhemlighet \u00E4r inte angiven."},
      {"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Det g\u00E5r inte att h\u00E4mta kreditivfack f\u00F6r fack-IDt \"{0}\" ."},
      {"CVM_1", "EJPSK0501E: {0}"},
      {"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Ett fel intr\u00E4ffade n\u00E4r kreditiv lades till i PD"},
      {"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Ett fel intr\u00E4ffade n\u00E4r bankfacksresurser f\u00F6r AccessManager skapades"},
      {"ERROR_DURING_LOGIN_0", "EJPSK0001E: Fel vid inloggning."},
      {"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Fel vid utloggning."},
      {"ERROR_IN_PDURL_1", "EJPSK0007E: Fel intr\u00E4ffade i pdurl: {0}"},
      {"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: Ett fel intr\u00E4ffade n\u00E4r kommandot credentialvault.getDefaultSegmentId utf\u00F6rdes:"},
      {"EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: Ett fel intr\u00E4ffade n\u00E4r PDContext uppdaterades: {0}"},
      {"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Systemet kunde inte l\u00E4gga till kreditiv. Anv\u00E4ndaren eller portletinstansen har inte beh\u00F6righet till bankfack."},
      {"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Systemet kunde inte ta bort kreditiv. Anv\u00E4ndaren har inte beh\u00F6righet till bankfack."},
      {"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Systemet kunde inte instansiera kreditivtypen \"{0}\"."},
      {"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Systemet kunde inte \u00E4ndra kreditiv. Anv\u00E4ndaren eller portletinstansen har inte beh\u00F6righet till bankfack."},
      {"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Systemet kunde inte h\u00E4mta kreditiv. Anv\u00E4ndaren eller portletinstansen har inte beh\u00F6righet till bankfack."},
      {"FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: Systemet kunde inte h\u00E4mta konfiguration f\u00F6r kreditivfack."},
      {"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: Systemet anv\u00E4nder klassen {0} f\u00F6r krypteringsrutin."},
      {"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: Initiering {0} misslyckades."},
      {"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Ett fel intr\u00E4ffade n\u00E4r bankadaptertypen {0} skulle initieras. Systemet kunde inte l\u00E4sa in bankadaptern."},
      {"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Kommandot kunde inte utf\u00F6ras. Parameter saknas: {0}."},
      {"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Ingen flagga av typen administrera resurser angavs f\u00F6r adaptertypen {0}. Systemet anv\u00E4nder False."},
      {"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Ingen flagga av typen skrivskyddad angavs f\u00F6r adaptertypen {0}. Systemet anv\u00E4nder True."},
      {"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Policy Director kunde inte avslutas."},
      {"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: Resursen \"{0}\" finns inte i segmentet \"{1}\".  Resursen m\u00E5ste finnas f\u00F6r att systemet ska komma \u00E5t ett bankfack."},	
      {"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Inte implementerad - Segmenten kan inte \u00E4ndras."},
      {"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Det finns redan ett segment med namnet \"{0}\"."},
	  {"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: Segmentet \"{0}\" finns inte. Systemet kan inte skapa bankfack."},
	  {"SLOT_CREATION_FAILED_0", "EJPSK0045E: Facket kunde inte skapas: Vault.createVaultSlot(slot) misslyckades."},
      {"SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: Konfigurationen kunde inte anges: Vault.modifyVaultSlot misslyckades."},
	  {"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Ogiltigt egenskapsv\u00E4rde: {0}. Kontrollera att v\u00E4rdet f\u00F6r {0} \u00E4r en giltig anv\u00E4ndare i egenskapsfilen f\u00F6r banktj\u00E4nsten."},
      {"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Anv\u00E4ndarnamn och l\u00F6senord f\u00F6r Access Manager \u00E4r NULL."},
      {"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Systemet har tagit bort bankfack \"{0}\". Segmentet \"{1}\" finns inte."},
      {"VA_COULD_NOT_LOADED_1", "EJPSK0024E: Bankfacksadaptertypen {0} kunde inte l\u00E4sas in."},
      {"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: Systemet hittade inte implementeringstyper f\u00F6r bankadapter. Ange en eller flera bankimplementeringar."},
      {"VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: Bankadaptertypen \"{0}\" kunde inte l\u00E4sas in.  Nyckeln \"{1}\" var tom eller hittades inte."},
      {"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: Systemet kunde inte l\u00E4sa in segmentet {0}. Adaptertypen {1} finns inte."},
      {"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: Direktivet \"{0}\" m\u00E5ste finnas i egenskapsfilen {1}. Systemet kunde inte l\u00E4sa in bankadaptertypen {2}."},
      {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: Systemet hittade inte den klass som angetts f\u00F6r {0} {1}. Systemet kunde inte l\u00E4sa in bankadaptertypen {0}.  Kontrollera att klassfilen finns i portalserverns klass\u00F6kv\u00E4g."},
      {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Adapterhanteraren f\u00F6r bank kunde inte skapa en instans av bankadaptertypen {0} {1}. Systemet kunde inte l\u00E4sa in bankadaptertypen {0}.  Kontrollera att klassen inte \u00E4r abstrakt."},
      {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", "EJPSK0019E: Adapterhanteraren f\u00F6r bank kommer inte \u00E5t nollargumentskonstruktorn f\u00F6r den klass som angetts f\u00F6r {0} {1}. Systemet kunde inte l\u00E4sa in bankadaptertypen {0}.  Kontrollera att klassen \u00E4r allm\u00E4n (public)."},
      {"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Adapterhanteraren f\u00F6r bank kommer inte \u00E5t nollargumentskonstruktorn f\u00F6r den klass som angetts f\u00F6r \"{0}\" \"{1}\". Systemet kunde inte l\u00E4sa in bankadaptertypen \"{0}\". Kontrollera att klassen \u00E4r allm\u00E4n (public)."},
      {"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: Bankfacksadaptertypen {0} har l\u00E4sts in: {1}"}

    	/* End of list */

    };

    
 }
