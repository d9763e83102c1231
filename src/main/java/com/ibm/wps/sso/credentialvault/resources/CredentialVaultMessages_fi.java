/*
 * Supplies the Finnish texts for credential vault messages as a java.util.ListResourceBundle, so
 * ResourceBundle.getBundle can pick this class when the requested locale is Finnish. Lookups by
 * key go through the library, which calls getContents and indexes the key and text pairs held in
 * one static array. Each text begins with a message code such as EJPSK0007E and may carry numbered
 * placeholders like {0} that a caller fills in when formatting. Nothing changes after the class
 * loads: the array is built once and the same one is handed out on each call.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The _fi ending of the class name is what ties it to the Finnish locale in ResourceBundle's
 * naming scheme, and the package plus the name before the ending form the base name callers pass
 * to getBundle. Renaming the class or moving the package breaks that lookup for Finnish users.
 * Text placed between \" sequences, as around {0} and {1} in
 * VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2, is a literal double quote. Under
 * java.text.MessageFormat only single quotes, which no row uses, change how a {n} placeholder is
 * read.
 */
public class CredentialVaultMessages_fi extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when a key is first needed and builds its own key-to-text map
     * from the rows. A row with a null key or a null text makes that load fail with a
     * NullPointerException. A repeated key lets the later row win. Row order does not matter to
     * lookups, so the message codes need not run in sequence, as with EJPSK0014E standing before
     * EJPSK0013I.
     */
    public Object[][] getContents() {
    	return resources;
    }
    
    /**
     * Each row pairs a String key with its Finnish text. In every row here, the digit at the end
     * of the key equals the number of distinct placeholders in the text. ERROR_IN_PDURL_1 uses
     * only {0}. CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2 uses {0} and {1}.
     * VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3 uses {0} to {2}.
     * SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1 repeats {0} and still needs one argument. Keep that
     * match when adding rows, so a caller can tell from the key how many arguments to pass.
     */
    private static final Object[][] resources = { 

	{ "ERROR_DURING_LOGIN_0", 
		"EJPSK0001E: Virhe sis\u00E4\u00E4nkirjauksessa."},
    
    { "ERROR_DURING_LOGOUT_0", 
    		"EJPSK0002E: Virhe uloskirjauksessa."},

    { "COULD_NOT_CREATE_VIRTUAL_SLOT_0", 
    		"EJPSK0003E: N\u00E4enn\u00E4ispaikan cVirtualSlotObject_UserJaasSubject luonti ei onnistunut."},
    	
    { "EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", 
    		"EJPSK0004E: Poikkeus komennon credentialvault.getDefaultSegmentId suorituksen aikana"},
  
    { "ERROR_ADDING_CREDENTIAL_TO_PD_0", 
    		"EJPSK0005E:  Valtuustietojen lis\u00E4yksess\u00E4 objektiin PD on ilmennyt virhe"},
  
    { "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", 
    		"EJPSK0006E:  AccessManager-varastoresurssin luonnissa on ilmennyt virhe"},
  
     { "ERROR_IN_PDURL_1", 
    		"EJPSK0007E: Virhe pdurl-osoitteessa: {0}"},
  
     { "USERNAME_OR_PASSWORD_NULL_0", 
    		"EJPSK0008E: K\u00E4ytt\u00F6oikeuksien hallinnan k\u00E4ytt\u00E4j\u00E4tunnus tai salasana on tyhj\u00E4."},
  
     { "INITIALIZATION_NOT_SUCCESSFUL_1", 
    		"EJPSK0009E: Kohteen {0} alustus ei onnistunut."},
  
     { "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", 
    		"EJPSK0010E: Policy Director -toiminnon lopputoimet eiv\u00E4t onnistuneet."},
    
    { "EXCEPTION_REFRESHING_PDCONTEXT_1", 
    		"EJPSK0011E: PDContext-kohteen {0} verestyksess\u00E4 on ilmennyt poikkeus"},
  
    { "CONFIGFILE_NOT_FOUND_1", 
    		"EJPSK0012I: Kokoonpanotiedostoa {0} ei l\u00F6ydy. J\u00E4rjestelm\u00E4 palauttaa oletusarvon DefaultEncryptionExit."},
  
    { "COULD_NOT_LOAD_ENCRYPTION_EXIT_0", 
    		"EJPSK0014E: J\u00E4rjestelm\u00E4 ei voi ladata salauksen poistumakohtaa."},
  
    { "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", 
    		"EJPSK0013I: J\u00E4rjestelm\u00E4 k\u00E4ytt\u00E4\u00E4 luokkaa {0} salauksen poistumakohtana."},
  
    { "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", 
    		"EJPSK0015I: Sovittimen lajin {0} vain luku -m\u00E4\u00E4ritett\u00E4 ei ole m\u00E4\u00E4ritetty. J\u00E4rjestelm\u00E4 palauttaa oletusarvon Tosi."},
  
    { "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", 
    		"EJPSK0016I: Sovittimen lajin {0} hallintaresurssim\u00E4\u00E4ritett\u00E4 ei ole m\u00E4\u00E4ritetty. J\u00E4rjestelm\u00E4 palauttaa oletusarvon Ep\u00E4tosi."},
    
    { "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", 
    		"EJPSK0017E: Kohteelle {0} {1} m\u00E4\u00E4ritetty\u00E4 luokkaa ei ole kohteessa com.ibm.wps.services.credentialvault.VaultAdapter. Varaston sovittimen lajin {0} lataus ei onnistunut."},
    
    { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", 
    		"EJPSK0018E: Kohteelle {0} {1} m\u00E4\u00E4ritetty\u00E4 luokkaa ei l\u00F6ydy. Varaston sovittimen lajin {0} lataus ei onnistunut. Tarkasta, ett\u00E4 luokkatiedosto sijaitsee portaalipalvelimen luokkapolussa."},
    
    { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", 
    		"EJPSK0019E: Varaston sovittimien hallintaohjelma ei p\u00E4\u00E4se k\u00E4ytt\u00E4m\u00E4\u00E4n muodostusfunktion nolla-argumenttia kohteeseen {0} {1} m\u00E4\u00E4ritetyss\u00E4 luokassa. Varaston sovittimen lajin {0} lataus ei onnistunut.  Tarkasta, ett\u00E4 luokka on julkinen."},
    
    { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", 
    		"EJPSK0020E: Varaston sovittimien hallintaohjelma ei onnistunut luomaan luokan ilmentym\u00E4\u00E4 varaston sovittimen lajille {0} {1}. Varaston sovittimen lajin {0} lataus ei onnistunut.  Tarkasta, ett\u00E4 luokkana ei ole abstrakti."},
    
    { "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", 
    		"EJPSK0021E: Varaston sovittimien hallintaohjelma ei p\u00E4\u00E4se k\u00E4ytt\u00E4m\u00E4\u00E4n muodostusfunktion nolla-argumenttia kohteeseen {0} {1} m\u00E4\u00E4ritetyss\u00E4 luokassa. Varaston sovittimen lajin {0} lataus ei onnistunut. Tarkasta, ett\u00E4 luokka on julkinen."},
    
    { "INIT_VA_TYPE_COULD_NOT_LOADED_1", 
    		"EJPSK0022E: Varaston sovittimen lajin {0} alustuksessa on ilmennyt virhe. Varaston sovittimen lataus ei onnistunut."},
    
    { "VA_TYPE_SUCCESSFULLY_LOADED_2", 
    		"EJPSK0023I: Varaston sovittimen lajin {0} lataus onnistui: {1}"},
    
    { "VA_COULD_NOT_LOADED_1", 
    		"EJPSK0024E: Varaston sovittimen lajin {0} lataus ei onnistunut."},
    
    { "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", 
    		"EJPSK0025E: Varaston sovittimien toteutuslajeja ei l\u00F6ydy. Anna v\u00E4hint\u00E4\u00E4n yksi varaston toteutus."},
    
    { "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", 
    		"EJPSK0026E: Ohje {0} on pakollinen {1} ominaisuustiedostossa. Varaston sovittimen lajin {2} lataus ei onnistunut."},
    
    { "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", 
    		"EJPSK0027E: Segmentin {0} lataus ei onnistunut. Sovittimen lajia {1} ei ole olemassa."},
    
    { "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", 
    		"EJPSK0028E: Ominaisuuden arvo {0} ei ole kelvollinen. Tarkasta, ett\u00E4 arvo {0} on kelvollinen varaston palveluominaisuuksien tiedoston k\u00E4ytt\u00E4j\u00E4."},
    
    { "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", 
    		"EJPSK0029E: Segmentti\u00E4 {0} ei ole. Varastopaikan luonti ei onnistunut."},
    
    { "RESOURCE_NOT_EXIST_IN_SEGMENT_2", 
    		"EJPSK0030E: Resurssia {0} ei ole segmentiss\u00E4 {1}.  J\u00E4rjestelm\u00E4 ei voi k\u00E4ytt\u00E4\u00E4 varastopaikkaa, ennen kuin resurssi on luotu."},
    
    { "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", 
    		"EJPSK0031E: Valtuustietojen lis\u00E4ys j\u00E4rjestelm\u00E4\u00E4n ei onnistunut. K\u00E4ytt\u00E4j\u00E4 tai portaalisovelman ilmentym\u00E4 ei voi k\u00E4ytt\u00E4\u00E4 varastopaikkaa."},
    
    { "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", 
    		"EJPSK0032E: Valtuustietojen nouto j\u00E4rjestelm\u00E4st\u00E4 ei onnistunut. K\u00E4ytt\u00E4j\u00E4 tai portaalisovelman ilmentym\u00E4 ei voi k\u00E4ytt\u00E4\u00E4 varastopaikkaa."},
    
    { "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", 
    		"EJPSK0033E: Valtuustietojen poisto ep\u00E4onnistui. K\u00E4ytt\u00E4j\u00E4 ei voi k\u00E4ytt\u00E4\u00E4 varastopaikkaa."},
    
    { "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", 
    		"EJPSK0034E: J\u00E4rjestelm\u00E4n valtuustietojen muokkaus ep\u00E4onnistui. K\u00E4ytt\u00E4j\u00E4 tai portaalisovelman ilmentym\u00E4 ei voi k\u00E4ytt\u00E4\u00E4 varastopaikkaa."},
    
    { "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", 
    		"EJPSK0035W: Varastopaikka \"{0}\" on poistettu. Segmentti\u00E4 \"{1}\" ei ole olemassa."},
    
    { "FAILED_TO_RETRIEVE_VAULT_SLOT_0", 
    		"EJPSK0036E: Valtuustietopaikan m\u00E4\u00E4ritystietojen nouto ep\u00E4onnistui."},
    
    { "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", 
    		"EJPSK0037E: Valtuustietolajin {0} ilmentym\u00E4n luonti ep\u00E4onnistui."},
    
    { "VA_NOT_LOADED_NO_POROPERTY_KEY_2", 
    		"EJPSK0038E: Varaston sovittimen lajin {0} lataus ep\u00E4onnistui.  Avain {1} on tyhj\u00E4 tai sit\u00E4 ei l\u00F6ytynyt."},
    
    { "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", 
    		"EJPSK0039E: Valtuustietojen hallintaohjelma: Valtuustietoluokan alustus ep\u00E4onnistui."},
    
    { "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", 
    		"EJPSK0040E: Valtuustietojen hallintaohjelma: Valtuustietoluokan ilmentym\u00E4n luonti ep\u00E4onnistui."},
    
    { "CREDENTIAL_SLOT_NOT_RETRIEVED_1", 
    		"EJPSK0041E: SlotID-tunnuksen {0} valtuustietopaikan nouto ep\u00E4onnistui."},
    


    { "MISSING_PARAMETER_EXCEPTION_1", 
        "EJPSK0042E: Komennon toteutus ep\u00E4onnistui. Puuttuva parametri: {0}."},

    
    
    { "SEGMENT_ALREADY_EXISTS_1", 
    	"EJPSK0043E: Segmentti nimelt\u00E4 \"{0}\" on jo olemassa."},

    { "COMMAND_EXECUTE_ERROR_0", 
    "EJPSK0044E: Virhe komennon suorituksessa."},


    { "SLOT_CREATION_FAILED_0", 
    "EJPSK0045E: Varaston luonti ep\u00E4onnistui: Komennon Vault.createVaultSlot(slot) toteutus ep\u00E4onnistui."},

    
    { "SEGMENTS_ARE_IMMUTABLE_0", 
    "EJPSK0046E: Toteutus ep\u00E4onnistui - segmenttej\u00E4 ei voi muuttaa."},

    { "SLOT_MODIFICATION_FAILED_0", 
    "EJPSK0047E: Kokoonpanon m\u00E4\u00E4ritys ep\u00E4onnistui: Vault.modifyVaultSlot ep\u00E4onnistui."},
    
    { "CREDENTIAL_SECRET_NOT_SET_0", 
    "EJPSK0048E: Valtuustietoja ei ole salattu."}, 
    
    { "CVM_1", 
    "EJPSK0501E: {0}"} 




    };

}
