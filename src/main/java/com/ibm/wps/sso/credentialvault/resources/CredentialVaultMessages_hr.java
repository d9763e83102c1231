/*
 * Supplies Croatian text for credential vault log and error messages as a Java ListResourceBundle.
 * ResourceBundle.getBundle picks this class for a Croatian locale by the _hr suffix on its name.
 * It then reads the key-value table that getContents hands back from the static resources array.
 * The values carry MessageFormat-style placeholders such as {0}, which the code that formats a
 * message fills with arguments. The only data is that array, built once when the class is
 * initialized, so no call order is needed beyond what ResourceBundle itself does.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Implements the Credential Vault Messages in hr
 */
public class CredentialVaultMessages_hr extends ListResourceBundle  
{

    /**
     * ListResourceBundle calls this once, on the first lookup, to build its own key table rather
     * than on every getString. The returned array is the shared static field itself, so every
     * instance of this bundle reads the same entries. Each row is a two-element pair of key and
     * message text. A key absent here is looked up next in the parent bundle chain, and getString
     * throws MissingResourceException when no bundle has it. Keys in the array are distinct; a
     * repeated key would leave only one of its values reachable.
     */
    public Object[][] getContents()
    {
        // The field is static and final, so class initialization sets it before any instance
        // exists. Declaring it below this method therefore never lets this return null.
        return resources;
    }
    private static final Object[][] resources =
        { 
            {  "ERROR_DURING_LOGIN_0", "EJPSK0001E: Dogodila se gre\u0161ka prilikom prijave." }, 
            {  "ERROR_DURING_LOGOUT_0", "EJPSK0002E: Dogodila se gre\u0161ka prilikom odjave." }, 
            {  "ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Dogodila se gre\u0161ka pri dodavanju vjerojajnica PD-u." },         	
            {  "REQUEST_DOES_NOT_CONTAIN_CPIID_0", "EJPSK0004I: Zahtjev portala ne sadr\u017ei va\u017ee\u0107i Portlet Entity ObjectID." }, 
        	{  "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Dogodila se gre\u0161ka pri kreiranju resursa svoda AccessManager-a." }, 	
        	{  "ERROR_IN_PDURL_1", "EJPSK0007E: Dogodila se gre\u0161ka prilikom dohvata pdurl: {0}" }, 
        	{  "CVM_1", "EJPSK0501E: Dogodila se sljede\u0107a gre\u0161ka: {0}" }, 
        	{  "USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Korisni\u010dko ime ili lozinka za Tivoli Access Manager su prazni." }, 
        	{  "DESTROYMENT_NOT_SUCCESSFUL_1", "EJPSK0009E: Uni\u0161tenje Vault Adapter ''{0}'' nije bilo uspje\u0161no." }, 
        	{  "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Ga\u0161enje Policy Directora nije bilo uspje\u0161no." }, 	
            {  "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2", "EJPSK0013I: Sistem \u0107e koristiti klasu {0} kao \u0161ifriranje izlaza za adaptor svoda {1}." }, 
            {  "CONFIGFILE_NOT_FOUND_2", "EJPSK0012I: Konfiguracijska datoteka {0} nije prona\u0111ena. Sistem se vra\u0107a na default \u0161ifriranje izlaza za adaptor svoda {1}." }, 
            {  "COULD_NOT_LOAD_ENCRYPTION_EXIT_1", "EJPSK0014E: Sistem ne mo\u017ee u\u010ditati \u0161ifriranje izlaza za adaptor svoda {0}." }, 
            {  "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Nije postavljena oznaka samo za \u010ditanje za tip adaptora {0}. Sistem se vra\u0107a na default True." },     
            {  "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Nije postavljena oznaka upravljanja resursima za tip adaptora {0}. Sistem se vra\u0107a na default False." },     
            {  "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: Specificirana klasa {0} ne pro\u0161iruje com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. Sistem ne mo\u017ee u\u010ditati tip adaptora svoda {1}." }, 
            {  "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: Sistem ne mo\u017ee prona\u0107i navedenu klasu {0}. Sistem ne mo\u017ee u\u010ditati tip adaptora svoda {1}. Osigurajte da je datoteka konfigurirane klase u stazi klase poslu\u017eitelja portala." }, 
            {  "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Upravitelj adaptora svoda nema pristup konstruktoru bez argumenataza navedenu klasu {0}. Sistem ne mo\u017ee u\u010ditati tip adaptora svoda {1}. Osigurajte da su klada i njezin konstruktor bez argumenata javni." }, 
            {  "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Upravitelj adaptora svoda ne mo\u017ee instancirati klasu adaptora svoda {0}. Sistem ne mo\u017ee u\u010ditati tip adaptora svoda {1}. Osigurajte da klasa nije apstraktna." }, 
            {  "INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Dogodio se izuzetak pri poku\u0161aju inicijalizacije tipa adaptora svoda {0}. Sistem ne mo\u017ee u\u010ditati adaptor svoda." }, 
            {  "VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: Tip adaptora svoda {0} je uspje\u0161no u\u010ditan: {1}" }, 
            {  "VA_COULD_NOT_LOADED_1", "EJPSK0024E: Tip adaptora svoda {0} se ne mo\u017ee u\u010ditati." }, 
            {  "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: Sistem ne mo\u017ee prona\u0107i tipove implementacije adaptora svoda. Unesite jedan ili vi\u0161eimplementacija svoda." }, 
            {  "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: Sistem n emo\u017ee u\u010ditati Segment {0}. Tip adaptora {1} ne postoji." }, 
            {  "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: Direktiva \"{0}\" je potrebna u {1} datoteci svojstava. Sistem ne mo\u017ee u\u010ditati tip adaptora svoda {2}." }, 
            {  "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Neva\u017ee\u0107a vrijednost svojstva sistem korisnika DN ''{0}''. Osigurajte da je DNvrijednost va\u017ee\u0107a u datoteku svojstava usluga svoda." }, 
            {  "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: Ne postoji segment \"{0}\". Sistem ne mo\u017ee kreirati priklju\u010dnicu svoda." }, 
            {  "RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: Resurs \"{0}\" ne postoji u segmentu \"{1}\".  Mora postojati resurs prijenego \u0161to sistem mo\u017ee pristupiti priklju\u010dnici svoda." }, 
            {  "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Sistem nije uspio dodati vjerodajnicu. Korisnik ili instanca portleta ne mo\u017ee pristupiti priklju\u010dnici svoda." }, 
            {  "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Sistem nije uspio dohvatiti vjerodajnicu. Korisnik ili instanca portleta ne mo\u017ee pristupiti priklju\u010dnici svoda." }, 
            {  "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Sistem nije uspio obrisati vjerodajnicu. Korisnik ne mo\u017ee pristupiti priklju\u010dnici svoda." }, 
            {  "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Sistem nije uspio modificirati vjerodajnicu. Korisnik ili instanca portleta ne mo\u017ee pristupiti priklju\u010dnici svoda." }, 
            {  "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Sistem je obrisao priklju\u010dnicu svoda \"{0}\", ali odgovaraju\u0107i segment vjerodajnice \"{1}\" ne postoji." }, 
            {  "FAILED_TO_RETRIEVE_VAULT_SLOT_1", "EJPSK0036E: Sistem nije uspio dohvatiti konfiguraciju priklju\u010dnice vjerodajnice za ID priklju\u010dnice \"{0}\"." }, 
            {  "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Sistem nije uspio instancirati tip vjerodajnice \"{0}\"." }, 
            {  "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2", "EJPSK0039E: CredentialManager: Ne mo\u017ee se inicijalizirati klasa vjerodajnica {0} za tip vjerodajnice {1}." }, 
            {  "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2", "EJPSK0040E: CredentialManager: Ne mo\u017ee se instancirati klasa vjerodajnica {0} za tip vjerodajnice {1}." },             
            {  "CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Nije mogu\u0107e dohvatiti CredentialSlot za slotID \"{0}\" ." }, 
            {  "MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Operacija se ne mo\u017ee uspje\u0161no obaviti. Nedostaje parametar: {0}." }, 
            {  "SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Segment s ovim imenom \"{0}\" ve\u0107 postoji." },     
            {  "COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Gre\u0161ka za vrijeme izvo\u0111enja naredbe." }, 
            {  "SLOT_CREATION_FAILED_0", "EJPSK0045E: Credential Slot se ne mo\u017ee kreirati." }, 
            {  "SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Nije implementirano - Segmenti su neizmjenjivi." }, 
            {  "CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Nije postavljena Tajna vjerodajnice." },     
            {  "NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1", "EJPSK0050I: Nije postavljena vrijednost domene za tip adaptora {0}. Sistem se vra\u0107a na default domenu ''release''." }, 
            {  "INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2", "EJPSK0051I: Vrijednost domene \"{1}\" za tip adaptora {0} nije konfigurirana. Sistem se vra\u0107a na default domenu ''release''." }, 
            {  "DOMAIN_NOT_RETRIEVABLE_ERROR_1", "EJPSK0052E: Ne mo\u017ee se dohvatiti domena baze podataka za ID objekta {0} zbog gre\u0161ke baze podataka." }, 
            {  "SECRET_TYPE_NOT_SUPPORTED_2", "EJPSK0053E: Tajni tip s id={0} nije podr\u017ean u adaptoru svoda \"{1}\"."  },             
            {  "INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1", "EJPSK0054E: Nije uspjela inicijalizacija Vault Service. Ime JNDI ''{0}'' se ne mo\u017ee registrirati."},           
            {  "STRING_LENGTH_EXCEEDED_3", "EJPSK0055W: Du\u017eina niza znakova za {0} niz prema\u0161uje {1} znakova. Niz znakova se skra\u0107uje na \"{2}\"." }, 
            {  "INVALID_MIGRATION_USER_1", "EJPSK0057E: Navednom korisniku ''{0}'' se ne mo\u017ee dodijeliti dozvola za izvo\u0111enje migracije vjerodajnica." }, 
            {  "MIGRATION_NOT_ALLOWED_FOR_USER_1", "EJPSK0058E: Korisniku koji izvodi ''{0}'' nije dozvoljeno izvoditi migraciju vjerodajnica." }, 
            {  "MIGRATION_REQUIRES_SSL_0", "EJPSK0059E: Potrebno je koristiti SSL vezu za migraciju vjerodajnica." }, 
            {  "PASSPHRASE_TOO_SHORT_1", "EJPSK0060E: Navedena fraza lozinke je prekratka za navedenu keyLength od {0} bita." }, 
            {  "ENCRYPTION_FAILED_1", "EJPSK0061E: \u0160ifriranje/de\u0161ifriranje vjerodajnica nije uspjelo s gre\u0161kom: {0}" }, 
            {  "SLOT_USER_NOT_MATCHING_2", "EJPSK0062W: Izri\u010dito specificiran korisnik priklju\u010dnice ''{0}'' i onaj de\u0161ifrirani ''{1}'' se ne podudaraju." }, 
            {  "IMPORT_FAILED_1", "EJPSK0063E: Import nije uspio zbog izuzetka za vrijeme izvo\u0111enja ''{0}''." },
            {  "INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0279E: Inicijalizacija Vault Adaptera ''{0}'' nije bila uspje\u0161na."}, 
            {  "SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1", "EJPSK0056E: Credential Slot ne mo\u017ee se kreirati zato \u0161to dani segment s imenom \"{0}\" nije korisni\u010dki mapiran."}, 
        };

}
