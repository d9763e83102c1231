/*
 * Supplies the Norwegian text for the credential vault's messages as a
 * java.util.ListResourceBundle. getContents hands one static table of key and pattern pairs to
 * ResourceBundle, which builds its lookup from it when this bundle is chosen for the "no" locale
 * suffix. Each text opens with a code such as EJPSK0017E and may carry {n} placeholders in
 * java.text.MessageFormat syntax, so the bundle only stores patterns and never fills in arguments.
 * No other state exists and no call order is required, because the static array is built when the
 * class is initialized, before any instance can use it.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the base name plus the _no suffix and creates it
 * through its public no-argument constructor, which here is the implicit one. The class therefore
 * has to stay public and keep a no-argument constructor, or loading by name fails. Keys absent
 * from this table are resolved through the parent bundle that ResourceBundle chains behind it, so
 * a key can be left untranslated here without the lookup failing, as long as a parent holds it.
 */
public class CredentialVaultMessages_no extends ListResourceBundle {

    /**
     * Returns the shared static array itself, not a copy, and ListResourceBundle reads it to build
     * its key map. Every key must be a String and no key or value may be null, or building that
     * map fails the first time a message is asked for. A lookup gives back the raw pattern:
     * getString("ERROR_IN_PDURL_1") yields "EJPSK0007E: Det oppstod en feil i pdurl: {0}" with the
     * placeholder still in place. Since every instance shares this array, writing into its rows
     * changes what any later reader of it sees.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row pairs a message key with its Norwegian pattern, and the digit ending each key
     * equals the number of distinct placeholders. CVM_1 has only {0},
     * RESOURCE_NOT_EXIST_IN_SEGMENT_2 uses {0} for the resource and {1} for the segment, and
     * VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3 runs {0} to {2}.
     * SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1 repeats {0} twice yet still needs one argument. When
     * editing a text, keep its placeholders in step with that count. Under MessageFormat a single
     * apostrophe starts quoted text and must be doubled, though none of these texts contain one.
     * Row order does not affect lookup.
     */
    private static final Object[][] resources = {
            {"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2"
                ,  "EJPSK0017E: Klassen som er oppgitt for {0} {1}, har ikke utvidelsen com.ibm.wps.services.credentialvault.VaultAdapter. System kunne ikke laste inn hvelvadaptertypen {0}."}             
                
                
                 
            ,  {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0"
                ,  "EJPSK0039E: CredentialManager: Kunne ikke klargjøre legitimasjonsklasse."}
            ,  {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0"
                ,  "EJPSK0040E: CredentialManager: Kunne ikke opprette forekomst av legitimasjonsklasse."}    
            ,  {"COMMAND_EXECUTE_ERROR_0"
            ,  "EJPSK0044E: Feil under utføring av kommando."}      
            ,  {"CONFIGFILE_NOT_FOUND_1"
                ,  "EJPSK0012I: Finner ikke konfigurasjonsfilen {0}. Systemet bruker automatisk DefaultEncryptionExit."}
            ,  {"COULD_NOT_CREATE_VIRTUAL_SLOT_0"
                ,  "EJPSK0003E: Kunne ikke opprette virtuell celle cVirtualSlotObject_UserJaasSubject"}
            ,  {"COULD_NOT_LOAD_ENCRYPTION_EXIT_0"
                ,  "EJPSK0014E: Systemet kunne ikke laste inn krypteringsutgangen."}
            ,  {"CREDENTIAL_SECRET_NOT_SET_0"
                ,  "EJPSK0048E: Legitimasjonshemmelighet er ikke definert."}
            ,  {"CREDENTIAL_SLOT_NOT_RETRIEVED_1"
                ,  "EJPSK0041E: Kan ikke hente CredentialSlot for slotID \"{0}\" ."}  
            ,  {"CVM_1"
                ,  "EJPSK0501E: {0}"}     
            ,  {"ERROR_ADDING_CREDENTIAL_TO_PD_0"
                ,  "EJPSK0005E: Det oppstod en feil ved tilføyelse av legitimasjon til PD"}
            ,  {"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0"
                ,  "EJPSK0006E: Det oppstod en feil ved opprettelse av AccessManager-hvelvressurs"}
            ,  {"ERROR_DURING_LOGIN_0"
                ,  "EJPSK0001E: Det oppstod en feil under pålogging."}
            ,  {"ERROR_DURING_LOGOUT_0"
                ,  "EJPSK0002E: Det oppstod en feil under avlogging."}
            ,  {"ERROR_IN_PDURL_1"
                ,  "EJPSK0007E: Det oppstod en feil i pdurl: {0}"}
            ,  {"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0"
                ,  "EJPSK0004E: Det oppstod et unntak ved utføring av kommandoen credentialvault.getDefaultSegmentId"}
            ,  {"EXCEPTION_REFRESHING_PDCONTEXT_1"
                ,  "EJPSK0011E: Det oppstod et unntak ved fornying av PDContext: {0}"}    
            ,  {"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0"
                ,  "EJPSK0031E: Systemet kunne ikke legge til legitimasjon. Brukeren eller portlettforekomsten får ikke tilgang til hvelvcellen."} 
            ,  {"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0"
                ,  "EJPSK0033E: Systemet kunne ikke slette legitimasjon. Brukeren får ikke tilgang til hvelvcellen."}     
                
                
            ,  {"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1"
                ,  "EJPSK0037E: Systemet klarte ikke å opprette forekomst av legitimasjonstypen \"{0}\"."}                 
                
                
            ,  {"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0"
                ,  "EJPSK0034E: Systemet kunne ikke endre legitimasjon. Brukeren eller portlettforekomsten får ikke tilgang til hvelvcellen."}                  
            ,  {"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0"
                ,  "EJPSK0032E: Systemet kunne ikke hente legitimasjon. Brukeren eller portlettforekomsten får ikke tilgang til hvelvcellen."}      
                
                
            ,  {"FAILED_TO_RETRIEVE_VAULT_SLOT_0"
                ,  "EJPSK0036E: Systemet kunne ikke hente legitimasjonscellekonfigurasjon."}
            ,  {"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1"
                ,  "EJPSK0013I: Systemet bruker klassen {0} for krypteringsutgang."} 
            ,  {"INITIALIZATION_NOT_SUCCESSFUL_1"
                ,  "EJPSK0009E: Klargjøring av {0} mislyktes."}       
                
            ,  {"INIT_VA_TYPE_COULD_NOT_LOADED_1"
                ,  "EJPSK0022E: Det oppstod et unntak ved forsøk på å klargjøre hvelvadaptertypen {0}. System kunne ikke laste inn hvelvadapteren."}
            ,  {"MISSING_PARAMETER_EXCEPTION_1"
                ,  "EJPSK0042E: Kommandoen kunne ikke utføres. Parameteren {0} mangler."}
            ,  {"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1"
                ,  "EJPSK0016I: Det var ikke definert noe ressursstyringsflagg for korttypen {0}. Systemstandarden er usann."}                      
                            
            ,  {"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1"
                ,  "EJPSK0015I: Det var ikke definert noe leseflagg for korttypen {0}. Systemstandarden er sann."}      
                             
            ,  {"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0"
                ,  "EJPSK0010E: Avslutning av Policy Director mislyktes."}
            ,  {"RESOURCE_NOT_EXIST_IN_SEGMENT_2"
                ,  "EJPSK0030E: Ressursen \"{0}\" finnes ikke i segmentet \"{1}\".  Ressursen må finnes før systemet kan få tilgang til en hvelvcelle."}                                                        
            ,  {"SEGMENTS_ARE_IMMUTABLE_0"
                ,  "EJPSK0046E: Ikke implementert - segmentene kan ikke endres"}            
            ,  {"SEGMENT_ALREADY_EXISTS_1"
                ,  "EJPSK0043E: Det finnes allerede et segment med navnet \"{0}\"."}  
            ,  {"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1"
                ,  "EJPSK0029E: Segmentet \"{0}\" finnes ikke. Systemet kan ikke opprette en hvelvcelle."}    
            ,  {"SLOT_CREATION_FAILED_0"
                ,  "EJPSK0045E: Cellen kunne ikke opprettes: Vault.createVaultSlot(slot) mislyktes."}   
            ,  {"SLOT_MODIFICATION_FAILED_0"
                ,  "EJPSK0047E: Konfigurasjonen kunne ikke defineres: Vault.modifyVaultSlot mislyktes."}                       
            ,  {"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1"
                ,  "EJPSK0028E: Ugyldig egenskapsverdi {0}. Kontroller at verdien for {0} er en gyldig bruker i egenskapsfilen for hvelvtjenesten."}                  
            ,  {"USERNAME_OR_PASSWORD_NULL_0"
                ,  "EJPSK0008E: Brukernavn eller passord for tilgangsstyrer er null."}
            ,  {"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2"
                ,  "EJPSK0035W: Systemet slettet hvelvcellen \"{0}\". Segmentet \"{1}\" finnes ikke."}
            ,  {"VA_COULD_NOT_LOADED_1"
                ,  "EJPSK0024E: Hvelvadaptertypen {0} kunne ikke lastes inn."}
            ,  {"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0"
                ,  "EJPSK0025E: Systemet fant ingen hvelvadapterimplementeringstyper. Oppgi en eller flere hvelvimplementeringer."} 
            ,  {"VA_NOT_LOADED_NO_POROPERTY_KEY_2"
                ,  "EJPSK0038E: Hvelvadaptertypen \"{0}\" kunne ikke lastes inn.  Nøkkelen \"{1}\" er tom eller ble ikke funnet."}            
            ,  {"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2"
                ,  "EJPSK0027E: Systemet kunne ikke laste inn segmentet {0}. Adaptertypen {1} finnes ikke."}                                                        
            ,  {"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3"
                ,  "EJPSK0026E: Direktivet \"{0}\" kreves i egenskapsfilen for {1}. Systemet kunne ikke laste inn hvelvadaptertypen {2}."}
            ,  {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2"
                ,  "EJPSK0018E: Systemet fant ikke klassen som er oppgitt for {0} {1}. Systemet kunne ikke laste inn hvelvadaptertypen {0}. Kontroller at klassefilen ligger i portalserverens klassebane."}
            ,  {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2"
                ,  "EJPSK0020E: Hvelvadapterstyreren kunne ikke opprette en forekomst av hvelvadaptertypen {0} {1}. Systemet kunne ikke laste inn hvelvadaptertypen {0}.  Kontroller at klassen ikke er definert som abstrakt."}
            ,  {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2"
                ,  "EJPSK0019E: Hvelvadapterstyreren har ikke tilgang til null-argumentbygger for klassen som er oppgitt for {0} {1}. Systemet kunne ikke laste inn hvelvadaptertypen {0}.  Kontroller at klassen er definert som allmenn (public)."}
            ,  {"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2"
                ,  "EJPSK0021E: Hvelvadapterstyreren har ikke tilgang til null-argumentbygger for klassen som er oppgitt for \"{0}\" \"{1}\". Systemet kunne ikke laste inn hvelvadaptertypen \"{0}\". Kontroller at klassen er definert som allmenn (public)."}
            ,  {"VA_TYPE_SUCCESSFULLY_LOADED_2"
                ,  "EJPSK0023I: Lasting av hvelvadaptertypen {0} var vellykket: {1}"}             
              };

}
