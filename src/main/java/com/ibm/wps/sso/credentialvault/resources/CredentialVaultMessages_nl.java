/*
 * Gives the Dutch wording of the same credential vault messages as a java.util.ListResourceBundle,
 * which ResourceBundle.getBundle selects for the "nl" locale suffix. getContents exposes one
 * static table of key and pattern pairs, and ResourceBundle reads that table to answer lookups.
 * Nothing else is stored and no call order is needed, since the table exists as soon as the class
 * is initialized. The keys, their order and the leading EJPSK codes match the Norwegian bundle
 * entry for entry, so only the wording after each code differs between the two locales.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Public, with only the implicit no-argument constructor, which is what ResourceBundle.getBundle
 * needs to instantiate it from its name. Renaming the class or dropping the _nl suffix would stop
 * Dutch lookups from finding it. Those lookups would then fall back to whatever parent bundle
 * ResourceBundle chains behind it. Any key missing from this table takes the same fallback route
 * rather than failing outright.
 */
public class CredentialVaultMessages_nl extends ListResourceBundle {

    /**
     * Hands the static array to ListResourceBundle as is, without copying it. Keys must be Strings
     * and neither keys nor values may be null, or building the lookup map fails the first time a
     * message is requested from this bundle. The value returned for a key is the unformatted
     * pattern. For example, getString("MISSING_PARAMETER_EXCEPTION_1") gives "EJPSK0042E: De
     * opdracht kan niet worden uitgevoerd. Ontbrekende parameter: {0}.", and formatting it with
     * the argument "slotId" ends the text with "Ontbrekende parameter: slotId.".
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Key suffixes count the arguments a text needs. EXCEPTION_REFRESHING_PDCONTEXT_1 fills one
     * {0}, and VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2 takes the slot as {0} and the segment as
     * {1}. The escaped \" marks become plain double quotes around the argument, which
     * MessageFormat leaves as they are, whereas an apostrophe would have to be doubled. CVM_1 is
     * the only entry whose whole text after the code is its argument, so it passes the caller's
     * wording through unchanged. A key added here without a matching Norwegian row leaves that
     * locale to its parent bundle for that key.
     */
    private static final Object[][] resources = {
          {"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2"
            ,  "EJPSK0017E: Klasse die is opgegeven voor {0} {1} is niet uitgebreid met com.ibm.wps.services.credentialvault.VaultAdapter. Kluisadaptertype {0} kan niet worden geladen."}
        ,  {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0"
            ,  "EJPSK0039E: CredentialManager: Legitimatieklasse kan niet worden geïnitialiseerd."}
        ,  {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0"
            ,  "EJPSK0040E: CredentialManager: Legitimatieklasse kan niet worden geïnstantieerd."}      
        ,  {"COMMAND_EXECUTE_ERROR_0"
            ,  "EJPSK0044E: Fout bij uitvoeren van opdracht."}
        ,  {"CONFIGFILE_NOT_FOUND_1"
            ,  "EJPSK0012I: Configuratiebestand {0} niet gevonden. Systeem valt terug op standaard DefaultEncryptionExit."}
        ,  {"COULD_NOT_CREATE_VIRTUAL_SLOT_0"
            ,  "EJPSK0003E: Virtueel vak (slot) cVirtualSlotObject_UserJaasSubject kan niet worden gemaakt"}
        ,  {"COULD_NOT_LOAD_ENCRYPTION_EXIT_0"
            ,  "EJPSK0014E: Versleutelingsexit (encryption exit) kan niet worden geladen."}
         ,  {"CREDENTIAL_SECRET_NOT_SET_0"
            ,  "EJPSK0048E: Legitimatiegeheim is niet ingesteld."}
        ,  {"CREDENTIAL_SLOT_NOT_RETRIEVED_1"
            ,  "EJPSK0041E: Vak voor legitimatiegegevens kan niet worden opgehaald voor vak-ID \"{0}\" ."}  
        ,  {"CVM_1"
            ,  "EJPSK0501E: {0}"}              
        ,  {"ERROR_ADDING_CREDENTIAL_TO_PD_0"
            ,  "EJPSK0005E: Fout bij toevoegen van legitimatiegegevens aan PD"}
        ,  {"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0"
            ,  "EJPSK0006E: Fout bij maken van kluisresource voor AccessManager"}
        ,  {"ERROR_DURING_LOGIN_0"
            ,  "EJPSK0001E: Fout tijdens het aanmelden."}
        ,  {"ERROR_DURING_LOGOUT_0"
            ,  "EJPSK0002E: Fout tijdens het afmelden."}
        ,  {"ERROR_IN_PDURL_1"
            ,  "EJPSK0007E: Fout opgetreden in pdurl: {0}"}
        ,  {"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0"
            ,  "EJPSK0004E: Uitzondering opgetreden tijdens de uitvoering van de opdracht credentialvault.getDefaultSegmentId"}
        ,  {"EXCEPTION_REFRESHING_PDCONTEXT_1"
            ,  "EJPSK0011E: Uitzondering opgetreden tijdens het vernieuwen van PDContext: {0}"} 
        ,  {"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0"
            ,  "EJPSK0031E: Toevoegen van legitimatiegegevens is mislukt. Gebruiker of portletinstance heeft geen toegang tot kluisvak."} 
        ,  {"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0"
            ,  "EJPSK0033E: Wissen van legitimatiegegevens is mislukt. Gebruiker heeft geen toegang tot kluisvak."}        
        ,  {"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1"
            ,  "EJPSK0037E: Instantiëren van de legitimatiegegevenstype \"{0}\" is mislukt."}                   
        ,  {"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0"
            ,  "EJPSK0034E: Wijzigen van legitimatiegegevens is mislukt. Gebruiker of portletinstance heeft geen toegang tot kluisvak."}     
        ,  {"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0"
            ,  "EJPSK0032E: Ophalen van legitimatiegegevens is mislukt. Gebruiker of portletinstance heeft geen toegang tot kluisvak."}
        ,  {"FAILED_TO_RETRIEVE_VAULT_SLOT_0"
            ,  "EJPSK0036E: Ophalen van vak voor legitimatiegegevens is mislukt."}
        ,  {"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1"
            ,  "EJPSK0013I: Systeem gebruikt op klasse {0} als standaard voor versleutelingsexit (encryption exit)."} 
        ,  {"INITIALIZATION_NOT_SUCCESSFUL_1"
            ,  "EJPSK0009E: Initialisatie van {0} is mislukt."}
        ,  {"INIT_VA_TYPE_COULD_NOT_LOADED_1"
            ,  "EJPSK0022E: Uitzondering opgetreden bij een poging kluisadaptertype {0} te initialiseren. Kluisadapter kan niet worden geladen."}
        ,  {"MISSING_PARAMETER_EXCEPTION_1"
            ,  "EJPSK0042E: De opdracht kan niet worden uitgevoerd. Ontbrekende parameter: {0}."}            
        ,  {"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1"
            ,  "EJPSK0016I: Geen beherende resourcevlag ingesteld voor adaptertype {0}. Systeem valt terug op standaard False."}                    
        ,  {"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1"
            ,  "EJPSK0015I: Geen vlag Alleen Lezen ingesteld voor adaptertype {0}. Systeem valt terug op standaard True."}                   
        ,  {"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0"
            ,  "EJPSK0010E: Afsluiten van Policy Director is mislukt."}
        ,  {"RESOURCE_NOT_EXIST_IN_SEGMENT_2"
            ,  "EJPSK0030E: Resource \"{0}\" is niet aanwezig in segment \"{1}\".  Resource moet bestaan voordat het systeem toegang heeft tot een kluisvak."}    
        ,  {"SEGMENTS_ARE_IMMUTABLE_0"
            ,  "EJPSK0046E: Niet geïmplementeerd - Segmenten zijn onveranderbaar."}              
        ,  {"SEGMENT_ALREADY_EXISTS_1"
            ,  "EJPSK0043E: Er bestaat al een segment met de naam \"{0}\"."} 
        ,  {"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1"
            ,  "EJPSK0029E: Segment \"{0}\" bestaat niet. Het kluisvak kan niet worden gemaakt."}  
        ,  {"SLOT_CREATION_FAILED_0"
            ,  "EJPSK0045E: Vak kan niet worden gemaakt: Vault.createVaultSlot(slot) mislukt."}    
        ,  {"SLOT_MODIFICATION_FAILED_0"
            ,  "EJPSK0047E: Configuratie kan niet worden ingesteld: Vault.modifyVaultSlot mislukt."}                
        ,  {"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1"
            ,  "EJPSK0028E: Ongeldige waarde voor eigenschap {0}. Zorg dat de waarde van {0} een geldige gebruiker is in het properties-bestand van de kluisservice."}    
        ,  {"USERNAME_OR_PASSWORD_NULL_0"
            ,  "EJPSK0008E: Gebruikersnaam of wachtwoord voor toegangsbeheer is null."}
        ,  {"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2"
            ,  "EJPSK0035W: Kluisvak \"{0}\" is gewist. Segment \"{1}\" bestaat niet."}
        ,  {"VA_COULD_NOT_LOADED_1"
            ,  "EJPSK0024E: Kluisadaptertype {0} kan niet worden geladen."}
        ,  {"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0"
            ,  "EJPSK0025E: Implementatietypen van kluisadapter zijn niet gevonden. Voer een of meer kluisimplementaties in."}          
        ,  {"VA_NOT_LOADED_NO_POROPERTY_KEY_2"
            ,  "EJPSK0038E: Kluisadaptertype \"{0}\" kan niet worden geladen.  De sleutel \"{1}\" is leeg of is niet gevonden."}
        ,  {"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2"
            ,  "EJPSK0027E: Segment {0} kan niet worden geladen. Adaptertype {1} bestaat niet."}     
        ,  {"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3"
            ,  "EJPSK0026E: Instructie \"{0}\" is vereist in het properties-bestand {1}. Kluisadaptertype {2} kan niet worden geladen."}
        ,  {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2"
            ,  "EJPSK0018E: Klasse die is opgegeven voor {0} {1} is niet gevonden. Kluisadaptertype {0} kan niet worden geladen. Controleer of het class-bestand in het klassepad van de portalserver staat."}
        ,  {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2"
            ,  "EJPSK0020E: Vault Adapter Manager (kluisadapterbeheer) kan geen instance maken van kluisadaptertype {0} {1}. Kluisadaptertype {0} kan niet worden geladen. Controleer of de klasse niet abstract is."}
        ,  {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2"
            ,  "EJPSK0019E: Vault Adapter Manager (kluisadapterbeheer) heeft geen toegang tot null-argument constructor voor de klasse die is opgegeven voor {0} {1}. Kluisadaptertype {0} kan niet worden geladen. Controleer of de klasse \"public\" (openbaar) is."}
        ,  {"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2"
            ,  "EJPSK0021E: Vault Adapter Manager (kluisadapterbeheer) heeft geen toegang tot null-argument constructor voor de klasse die is opgegeven voor \"{0}\" \"{1}\". Kluisadaptertype \"{0}\" kan niet worden geladen. Controleer of de klasse \"public\" (openbaar) is."}
        ,  {"VA_TYPE_SUCCESSFULLY_LOADED_2"
            ,  "EJPSK0023I: Laden van kluisadaptertype {0} is gelukt: {1}"} };
    
}
