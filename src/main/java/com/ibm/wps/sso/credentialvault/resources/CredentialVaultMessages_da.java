/*
 * Supplies the Danish texts for the credential vault's messages as a ListResourceBundle, where
 * each row of one static two-column table pairs a lookup key with its localized text. When a
 * Danish locale is requested, Java's ResourceBundle loader finds this class by the _da suffix on
 * its name and creates it through its implicit public no-argument constructor. The loader then
 * calls getContents once to build its key map and answers getString and getObject from that map. A
 * key that is absent here falls through to whatever parent bundle the loader has chained behind
 * this one.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep a public no-argument constructor, here the implicit default
 * one, because ResourceBundle.getBundle creates it by reflection. If the constructor were hidden,
 * or the name lost its exact _da suffix, the loader would skip this class for Danish and use
 * another bundle in the chain.
 */
public class CredentialVaultMessages_da extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this lazily on the first key lookup and copies the rows into a hash
     * map. Each row must be a two-element array of a String key and a non-null value, or that load
     * fails with an exception. A key that appears again later in the table overwrites the earlier
     * entry.
     */
    public Object[][] getContents()
    {
        // Returns the static table itself rather than a copy, so every instance of this bundle
        // shares one array. Because the lookup map is built from it only once, a change made to
        // the array after the first lookup is not seen by getString.
        return resources;
    }
    
    /**
     * Rows are sorted by key, which makes the table easy to compare with the other locale bundles
     * but has no effect on lookup. The digit that ends each key equals the number of distinct
     * placeholders its text uses. For example, CVM_1 fills only {0}, while
     * VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3 needs three arguments for {0}, {1}
     * and {2}. Each text starts with an EJPSK code, and that code is the same for the key in the
     * German bundle, such as EJPSK0017E for CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2.
     */
    private static final Object[][] resources =
    {
        {"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: Den klasse, der er angivet til {0} {1}, udvider ikke com.ibm.wps.services.credentialvault.VaultAdapter. Systemet kan ikke indlæse boksadaptertypen {0}." },
        {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: CredentialManager: Kan ikke initialisere legitimationsoplysningsklasse." },
        {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: CredentialManager: Kan ikke oprette forekomst af legitimationsoplysningsklasse." },
        {"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Fejl under udførelse af kommando." },
        {"CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: Konfigurationsfilen {0} findes ikke. Systemet anvender DefaultEncryptionExit." },
        {"COULD_NOT_CREATE_VIRTUAL_SLOT_0", "EJPSK0003E: Kan ikke oprette virtuel port cVirtualSlotObject_UserJaasSubject." },
        {"COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: Systemet kan ikke indlæse krypterings-exit'en." },
        {"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Legitimationsoplysningernes hemmeligholdelse er ikke angivet." },
        {"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Kan ikke hente legitimationsoplysningsskuffe til skuffe-id \"{0}\" ." },
        {"CVM_1", "EJPSK0501E: {0}" },
        {"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Der er opstået en fejl under tilføjelse af oplysninger til PD" },
        {"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Der er opstået en fejl under oprettelse af boksressource til AccessManager:" },
        {"ERROR_DURING_LOGIN_0", "EJPSK0001E: Der er opstået en fejl under logon." },
        {"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Der er opstået en fejl under logout." },
        {"ERROR_IN_PDURL_1", "EJPSK0007E: Der er opstået en fejl i pdurl: {0}" },
        {"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: Der er opstået en undtagelse under udførelse af kommandoen credentialvault.getDefaultSegmentId" },
        {"EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: Der er opstået en undtagelse under opfriskning af PDContext: {0}" },
        {"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Systemet kan ikke tilføje legitimationsoplysningerne. Brugeren eller miniportalen kan ikke få adgang til skuffen." },
        {"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Systemet kan ikke slette legitimationsoplysningerne. Brugeren kan ikke få adgang til skuffen." },
        {"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Systemet kan ikke oprette forekomst af legitimationsoplysningstypen \"{0}\"." },
        {"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Systemet kan ikke revidere legitimationsoplysningerne. Brugeren eller miniportalen kan ikke få adgang til skuffen." },
        {"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Systemet kan ikke hente legitimationsoplysningerne. Brugeren eller miniportalen kan ikke få adgang til skuffen." },
        {"FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: Systemet kan ikke hente konfiguration af legitimationsskuffe." },
        {"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: System anvender klassen {0} til krypterings-exit." },
        {"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: Initialiseringen af {0} ikke udført." },
        {"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Der er opstået en undtagelse under forsøg på at initialisere boksadaptertypen {0}. Systemet kan ikke indlæse boksadapteren." },
        {"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Kommando kan ikke udføres. Parameter mangler: {0}." },
        {"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Der findes ingen flag for styringsressourcer til adaptertypen {0}. Systemet anvender False." },
        {"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Der findes ingen flag for skrivebeskyttelse til adaptertypen {0}. Systemet anvender True." },
        {"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Afslutning af Policy Director ikke udført." },
        {"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: Ressourcen {0} findes ikke i segmentet {1}.  Ressourcen skal eksistere, før systemet kan få adgang til en skuffe." },
        {"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Ikke implementeret - segmenter kan ikke ændres." },
        {"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Et segment med navnet \"{0}\" findes allerede." },
        {"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: Segment \"{0}\" findes ikke. Systemet kan ikke oprette skuffe." },
        {"SLOT_CREATION_FAILED_0", "EJPSK0045E: Skuffe kan ikke oprettes: Vault.createVaultSlot(skuffe) ikke udført." },
        {"SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: Konfiguration kan ikke angives: Vault.modifyVaultSlot ikke udført." },
        {"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Ugyldig {0} egenskabsværdi. Kontrollér, at værdien af {0} er en gyldig bruger i bokstjenesteegenskabsfilen." },
        {"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Brugernavnet eller kodeordet til adgangsstyring er NULL." },
        {"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Systemet har slettet standardskuffen \"{0}. Segmentet {1} findes ikke." },
        {"VA_COULD_NOT_LOADED_1", "EJPSK0024E: Boksadaptertype {0} ikke indlæst." },
        {"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: Systemet kan ikke finde implementeringstypen til boksadapteren. Indtast en eller flere boksimplementeringer." },
        {"VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: Boksadaptertype \"{0}\" kan ikke indlæses.  Nøglen \"{1}\" er tom, eller også findes den ikke." },
        {"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: Systemet kan ikke indlæse segment {0}. Adaptertypen {1} findes ikke." },
        {"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: Direktivet {0} er påkrævet i {1} egenskabsfilen. Systemet kan ikke indlæse boksadaptertypen {2}." },
        {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: Systemet kan ikke finde den klasse, der er angivet til {0} {1}. Systemet kan ikke indlæse boksadaptertypen {0}. Kontrollér, at klassefilen findes i classpath for portalserveren." },
        {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Boksadapterstyring kan ikke oprette forekomst af boksadaptertypen {0} {1}. Systemet kan ikke indlæse boksadaptertypen {0}. Kontrollér, at klassen ikke er abstrakt." },
        {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", "EJPSK0019E: Boksadapterstyring har ikke adgang til zero-argument-constructor til den klasse, der er angivet til {0} {1}. Systemet kan ikke indlæse boksadaptertypen {0}. Kontrollér, at klassen er public." },
        {"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Boksadapterstyring kan ikke få adgang til zero-argument-constructor til den klasse, der er angivet til {0} {1}. Systemet kan ikke indlæse boksadaptertypen {0}. Kontrollér, at klassen er public." },
        {"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: Boksadaptertype {0} indlæst: {1}" } };
}
