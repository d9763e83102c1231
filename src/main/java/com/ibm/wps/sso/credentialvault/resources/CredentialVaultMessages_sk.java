package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Slovak Credential Vault messages to support globalization of messages.
 */
public class CredentialVaultMessages_sk extends ListResourceBundle
{
    /**
     * Returns the static table itself rather than a copy, so each call hands back the same array
     * object. ListResourceBundle turns the rows into its lookup map, taking the first element of
     * each row as the String key and the second as the value. A null key or value in any row makes
     * that loading throw NullPointerException, and a repeated key would let the later row replace
     * the earlier one.
     */
    public Object[][] getContents()
    {
        // The static field is assigned during class initialization, before any instance exists, so
        // the array is ready here even though its declaration comes after this method in the
        // source.
        return resources;
    }

    private static final Object[][] resources =
        {
                { "ERROR_DURING_LOGIN_0",
                         "EJPSK0001E: Nastala chyba po\u010das prihl\u00e1senia."},
                { "ERROR_DURING_LOGOUT_0",
                         "EJPSK0002E: Nastala chyba po\u010das odhl\u00e1senia."},
                { "REQUEST_DOES_NOT_CONTAIN_CPIID_0",
                         "EJPSK0004I: Portletov\u00e1 po\u017eiadavka neobsahuje platn\u00e9 ID objektu entity portletu."},
                { "ERROR_ADDING_CREDENTIAL_TO_PD_0",
                         "EJPSK0005E: Nastala chyba pri prid\u00e1van\u00ed splnomocnenia k PD"},
                { "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
                         "EJPSK0006E: Nastala chyba pri tvorbe zdroja bezpe\u010dnostnej schr\u00e1nky AccessManager"},
                { "ERROR_IN_PDURL_1",
                         "EJPSK0007E: Pri z\u00edskavan\u00ed pdurl nastala chyba: {0}"},
                { "USERNAME_OR_PASSWORD_NULL_0",
                         "EJPSK0008E: Meno u\u017e\u00edvate\u013ea alebo heslo k zdroju Tivoli Access Manager je neplatn\u00e9."},
                { "DESTROYMENT_NOT_SUCCESSFUL_1",
                         "EJPSK0009E: Odstra\u0148ovanie adapt\u00e9ra bezpe\u010dnostnej schr\u00e1nky ''{0}'' nebolo \u00faspe\u0161n\u00e9."},
                { "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
                         "EJPSK0010E: Vypnutie Policy Director nebolo \u00faspe\u0161n\u00e9."},
                { "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
                         "EJPSK0015I: Pre adapt\u00e9r typu {0} nebol nastaven\u00fd \u017eiadny pr\u00edznak \"iba na \u010d\u00edtanie\". \u0160tandardn\u00e9 nastavenia syst\u00e9mu na typ True."},
                { "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
                         "EJPSK0016I: Pre adapt\u00e9r typu {0} nebol nastaven\u00fd \u017eiadny pr\u00edznak \"riadenie zdrojov\". \u0160tandardn\u00e9 nastavenia syst\u00e9mu na typ False."},
                { "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
                         "EJPSK0017E: Zadan\u00e1 trieda {0} neroz\u0161iruje com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. Syst\u00e9m nemohol na\u010d\u00edta\u0165 adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky typu {1}."},
                { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
                         "EJPSK0018E: Syst\u00e9m nemohol n\u00e1js\u0165 zadan\u00fa triedu {0}. Syst\u00e9m nemohol na\u010d\u00edta\u0165 adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky typu {1}. Uistite sa, \u017ee nakonfigurovan\u00fd s\u00fabor triedy sa nach\u00e1dza v ceste triedy port\u00e1lov\u00e9ho servera."},
                { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",
                         "EJPSK0020E: Mana\u017e\u00e9r adapt\u00e9ra bezpe\u010dnostnej schr\u00e1nky nemohol in\u0161tancova\u0165 adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky triedy {0}. Syst\u00e9m nemohol na\u010d\u00edta\u0165 adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky typu {1}. Uistite sa, \u017ee trieda nem\u00e1 abstraktn\u00fd charakter."},
                { "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
                         "EJPSK0021E: Mana\u017e\u00e9r adapt\u00e9ra bezpe\u010dnostnej schr\u00e1nky nem\u00e1 pr\u00edstup ku kon\u0161truktoru bez argumentov pre zadan\u00fa triedu {0}. Syst\u00e9m nemohol na\u010d\u00edta\u0165 adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky typu {1}. Uistite sa, \u017ee trieda a kon\u0161truktor bez argumentov s\u00fa typu public."},
                { "INIT_VA_TYPE_COULD_NOT_LOADED_1",
                         "EJPSK0022E: Nastala v\u00fdnimka pri pokuse o inicializ\u00e1ciu adapt\u00e9ra bezpe\u010dnostnej schr\u00e1nky typu {0}. Syst\u00e9m nemohol na\u010d\u00edta\u0165 typ adapt\u00e9ra bezpe\u010dnostnej schr\u00e1nky."},
                { "VA_TYPE_SUCCESSFULLY_LOADED_2",
                         "EJPSK0023I: Adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky typu {0} bol zaveden\u00fd \u00faspe\u0161ne: {1}"},
                { "VA_COULD_NOT_LOADED_1",
                         "EJPSK0024E: Nebolo mo\u017en\u00e9 na\u010d\u00edta\u0165 adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky typu {0}."},
                { "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
                         "EJPSK0025E: Syst\u00e9m nemohol n\u00e1js\u0165 implementa\u010dn\u00e9 typy adapt\u00e9ra bezpe\u010dnostnej schr\u00e1nky. Zadajte jednu alebo viacero implement\u00e1ci\u00ed bezpe\u010dnostnej schr\u00e1nky."},
                { "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
                         "EJPSK0026E: V s\u00fabore vlastnost\u00ed {1} sa vy\u017eaduje pr\u00edkaz \"{0}\". Syst\u00e9m nemohol na\u010d\u00edta\u0165 adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky typu {2}."},
                { "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
                         "EJPSK0027E: Syst\u00e9m nemohol zavies\u0165 segment {0}. Adapt\u00e9r typu {1} neexistuje."},
                { "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",
                         "EJPSK0028E: Neplatn\u00e1 hodnota vlastnosti DN ''{0}'' syst\u00e9mov\u00e9ho u\u017e\u00edvate\u013ea. Uistite sa, \u017ee hodnota DN v s\u00fabore vlastnost\u00ed slu\u017eby bezpe\u010dnostnej schr\u00e1nky je platn\u00e1."},
                { "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
                         "EJPSK0029E: Segment \"{0}\" neexistuje. Syst\u00e9m nem\u00f4\u017ee vytvori\u0165 slot bezpe\u010dnostnej schr\u00e1nky."},
                { "RESOURCE_NOT_EXIST_IN_SEGMENT_2",
                         "EJPSK0030E: Zdroj \"{0}\" v segmente \"{1}\" neexistuje.  Existencia zdroju je nevyhnutn\u00e1 pred vstupom syst\u00e9mu do slotu bezpe\u010dnostnej schr\u00e1nky."},
                { "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                         "EJPSK0031E: Syst\u00e9m nepridal splnomocnenie. U\u017e\u00edvate\u013e alebo portletov\u00e1 in\u0161tancia nem\u00f4\u017ee vst\u00fapi\u0165 do slotu bezpe\u010dnostnej schr\u00e1nky."},
                { "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
                         "EJPSK0033E: Syst\u00e9m nevymazal splnomocnenie. U\u017e\u00edvate\u013e nem\u00f4\u017ee vst\u00fapi\u0165 do slotu bezpe\u010dnostnej schr\u00e1nky."},
                { "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                         "EJPSK0034E: Syst\u00e9m nemodifikoval splnomocnenie. U\u017e\u00edvate\u013e alebo portletov\u00e1 in\u0161tancia nem\u00f4\u017ee vst\u00fapi\u0165 do slotu bezpe\u010dnostnej schr\u00e1nky."},
                { "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                         "EJPSK0032E: Syst\u00e9m nez\u00edskal splnomocnenie. U\u017e\u00edvate\u013e alebo portletov\u00e1 in\u0161tancia nem\u00f4\u017ee vst\u00fapi\u0165 do slotu bezpe\u010dnostnej schr\u00e1nky."},
                { "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
                         "EJPSK0035W: Syst\u00e9m vymazal slot bezpe\u010dnostnej schr\u00e1nky \"{0}\", ale pr\u00edslu\u0161n\u00fd segment splnomocnenia \"{1}\" neexistuje."},
                { "FAILED_TO_RETRIEVE_VAULT_SLOT_1",
                         "EJPSK0036E: Syst\u00e9m nez\u00edskal konfigur\u00e1ciu slotu splnomocnenia pre ID slotu \"{0}\"."},
                { "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",
                         "EJPSK0037E: Syst\u00e9m nevytvoril in\u0161tanciu splnomocnenia typu \"{0}\"."},
                { "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2",
                         "EJPSK0039E: CredentialManager: Nebolo mo\u017en\u00e9 inicializova\u0165 splnomocnenie triedy {0} pre splnomocnenie typu {1}."},
                { "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2",
                         "EJPSK0040E: CredentialManager: Nebolo mo\u017en\u00e9 in\u0161tancova\u0165 splnomocnenie triedy {0} pre splnomocnenie typu {1}."},
                { "CREDENTIAL_SLOT_NOT_RETRIEVED_1",
                         "EJPSK0041E: Nebolo mo\u017en\u00e9 z\u00edska\u0165 slot splnomocnenia pre ID slotu \"{0}\" ."},
                { "MISSING_PARAMETER_EXCEPTION_1",
                         "EJPSK0042E: Oper\u00e1cia nebola \u00faspe\u0161n\u00e1. Ch\u00fdbaj\u00faci parameter: {0}."},
                { "SEGMENT_ALREADY_EXISTS_1",
                         "EJPSK0043E: Segment s t\u00fdmto n\u00e1zvom \"{0}\" u\u017e existuje."},
                { "COMMAND_EXECUTE_ERROR_0",
                         "EJPSK0044E: Chyba po\u010das vykon\u00e1vania pr\u00edkazu."},
                { "SLOT_CREATION_FAILED_0",
                         "EJPSK0045E: Nebolo mo\u017en\u00e9 vytvori\u0165 slot splnomocnenia."},
                { "SEGMENTS_ARE_IMMUTABLE_0",
                         "EJPSK0046E: Implement\u00e1cia nemo\u017en\u00e1 - segmenty nie s\u00fa zamenite\u013en\u00e9."},
                { "CREDENTIAL_SECRET_NOT_SET_0",
                         "EJPSK0048E: Nie je nastaven\u00e9 utajenie splnomocnenia."},
                { "NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1",
                         "EJPSK0050I: Pre adapt\u00e9r typu {0} nebola nastaven\u00e1 \u017eiadna dom\u00e9nov\u00e1 hodnota. Syst\u00e9m nastav\u00ed \u0161tandardn\u00fa dom\u00e9nu ''release''." },
                { "INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2",
                         "EJPSK0051I: Hodnota dom\u00e9ny \"{1}\" pre adapt\u00e9r typu {0} nie je nakonfigurovan\u00e1." +
                         " Syst\u00e9m nastav\u00ed \u0161tandardn\u00fa dom\u00e9nu ''release''."},
                { "DOMAIN_NOT_RETRIEVABLE_ERROR_1",
                         "EJPSK0052E: Datab\u00e1zov\u00fa dom\u00e9nu pre ID objektu {0} nebolo mo\u017en\u00e9 z\u00edska\u0165 kv\u00f4li chybe datab\u00e1zy."},
                { "SECRET_TYPE_NOT_SUPPORTED_2",
                         "EJPSK0053E: Typ utajenia s ID={0} nie je podporovan\u00fd v adapt\u00e9ri bezpe\u010dnostnej schr\u00e1nky \"{1}\"."},
                { "INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1",
                         "EJPSK0054E: Inicializ\u00e1cia slu\u017eby bezpe\u010dnostnej schr\u00e1nky nebola  " +
                         "\u00faspe\u0161n\u00e1. Nebolo mo\u017en\u00e9 zap\u00edsa\u0165 n\u00e1zov JNDI ''{0}''."},
                {"STRING_LENGTH_EXCEEDED_3",
                         "EJPSK0055W: D\u013a\u017eka re\u0165azca pre re\u0165az {0} prekra\u010duje {1} znakov. Re\u0165azec je orezan\u00fd na \"{2}\"."},
                { "SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1",
                          "EJPSK0056E: Nebolo mo\u017en\u00e9 vytvori\u0165 slot splnomocnenia, preto\u017ee dan\u00fd segment s n\u00e1zvom \"{0}\" nie je mapovan\u00fd pre u\u017e\u00edvate\u013ea."},
                { "CONFIGFILE_NOT_FOUND_2",
                         "EJPSK0012I: Konfigura\u010dn\u00fd s\u00fabor {0} nebol n\u00e1jden\u00fd. \u0160tandardn\u00e9 nastavenia syst\u00e9mu k ukon\u010deniu predvolen\u00e9ho \u0161ifrovania pre adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky {1}." },
                { "COULD_NOT_LOAD_ENCRYPTION_EXIT_1",
                         "EJPSK0014E: Syst\u00e9m nemohol zavies\u0165 ukon\u010denie \u0161ifrovania pre adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky {0}." },
                { "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2",
                         "EJPSK0013I: Syst\u00e9m pou\u017eije triedu {0} ako ukon\u010denie \u0161ifrovania pre adapt\u00e9r bezpe\u010dnostnej schr\u00e1nky {1}." },
                 {"INITIALIZATION_NOT_SUCCESSFUL_1",
                         "EJPSK0279E: Inicializ\u00e1cia adapt\u00e9ra bezpe\u010dnostnej schr\u00e1nky ''{0}'' nebola \u00faspe\u0161n\u00e1."},
                 {"CVM_1",
                         "EJPSK0501E: Nastala t\u00e1to chyba: {0}"}};
}
