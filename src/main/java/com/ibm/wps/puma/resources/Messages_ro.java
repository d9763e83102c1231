/*
 * Provides the Romanian wording for the same message keys as the pt_BR table, as a list bundle
 * chosen by ResourceBundle for the ro locale, including a ro_RO request that finds no more
 * specific table. The single method hands the static pair table to ListResourceBundle, which reads
 * it once into a lookup. Callers fill the numbered placeholders in each message through
 * MessageFormat.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its ro suffix. Lookups fall back to the parent
 * bundle, if the chain has one, for any key not listed here, so a key left out still resolves
 * rather than failing outright.
 */
public class Messages_ro extends ListResourceBundle
{
    /**
     * Read once when ListResourceBundle first builds its lookup. A null key or value, or a row
     * that is not a String/value pair, makes that step throw.
     */
    public Object[][] getContents()
    {
        // The shared static array is returned directly, so no table is rebuilt per call.
        return resources;
    };

    /**
     * The keys match the pt_BR table one for one, each with the same EJPSG code. A key's final
     * digit gives the count of placeholders its text needs: UNABLE_RETRIEVE_SYSID_0 takes none, _1
     * takes {0}, and _2 takes {0} and {1}, so the three variants cannot share an argument list.
     * Because the lookup is built from this table, a key repeated here would keep only its later
     * value. The trailing comma after the last row is legal in a Java array initializer.
     */
    private static final Object[][] resources = { 

        { "ADD_FAILED_1",  "EJPSG0010E: E\u015fuare ad\u0103ugare Principal{0}" },
        { "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: Atributul {0} este deja setat la utilizatorul {1}" },       
         
        { "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Unul dintre atributele specificate nu este definit pentru acest tip de membru.{0}" },
        { "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Unul sau mai multe caractere ale atributului {0} la {1} nu se potrivesc cu caracterele permise. Setul de caractere este setat la {2}, extensia fiind {3}." },
        { "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: Nu a fost setat atributul {0} la {1}. Acesta este un atribut obligatoriu." },
        { "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: Dimensiunea atributului {0} de {1} este prea mare. Au fost setate {2} caractere, dar {3} sunt definite ca maxim." },
        { "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: Dimensiunea atributului {0} la {1} este prea scurt\u0103. Au fost setate {2} caractere, dar {3} sunt definite ca minime." },
        { "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: ConfigurationData nu a putut fi extras din WMM \u00een timpul pornirii." },
        { "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Problem\u0103 back-end de date {0}" },
        { "DEFAULT_VAULES_USED_1", "EJPSG0016I: A intervenit o eroare \u00een timpul recept\u0103rii de reguli de validare. Sistemul a folosit valorile implicite.{0}" },
        { "DELETE_FAILED_1", "EJPSG0011E: E\u015fuare \u015ftergere Principal {0}" },
        { "ERROR_RETRIEVING_REALM", "EJPSG0024E: A intervenit o eroare \u00een timpul extragerii regiunii." },
        { "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: A intervenit o excep\u0163ie \u00een timpul verific\u0103rii dac\u0103 utilizatorul exist\u0103 deja." },
        { "FETCH_FAILED_1",  "EJPSG0014E: E\u015fuare aducere Principal {0}" },
        { "FIND_FAILED_1",  "EJPSG0013E: E\u015fuare g\u0103sire Principal {0}" },
        { "ID_CHANGE_ERROR_0", "EJPSG0028E: ID-ul nu trebuie modificat" },
        { "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Criteriul de c\u0103utare este invalid. {0}" },
        { "MEMBERID_NOT_FOUND_1", "EJPSG0003E: IDMember cerut este nevalid.{0}" },
        { "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: Deja exist\u0103 un Membru cu acela\u015fi nume distinctiv.{0}" },
        { "MEMBER_NOT_FOUND_1", "EJPSG0002E: Membrul cerut nu exist\u0103. {0}" },
        { "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: Utilizatorul {0} nu are drepturile necesare pentru a realiza ac\u0163iunea {1}" },
        { "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Unul sau mai multe din atributele solicitate configurate pentru acest tip de membru nu este specificat. {0}" },
        { "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Nu poate s\u0103 ini\u0163ieze validationservice. UserValidator ({0}) sau GroupValidator({1}) nu este definit." },
        { "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Nu sunt definite Noduri WMM pentru regiunea {0}." },
        { "REALM_NOT_DEFINED_1", "EJPSG0021E: Domeniul specificat {0} nu este definit." },
        { "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Sistemul a \u00eenl\u0103turat unul sau mai multe dintre atributele obligatorii pentru acest tip de membru. {0}" },
        { "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: A ap\u0103rut o excep\u0163ie runtime. {0}" },
        { "SCHEMA_VIOLATION_1", "EJPSG0005E: Unul dintre atributele solicitate este o component\u0103 a atributului compus .{0}" },
        { "UNABLE_RETRIEVE_SYSID_0","EJPSG0018E: Nume utilizator \u015fi/sau parol\u0103 memorate \u00een slot sunt null." },
        { "UNABLE_RETRIEVE_SYSID_1",  "EJPSG0019E: Nu s-a putut crea Subiect WAS cu nume de utilizator \u015fi parol\u0103 date.{0}" },
        { "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: A intervenit o eroare \u00een timpul recep\u0163ion\u0103rii acredit\u0103rii sistemului {0} de la  seiful de acredit\u0103ri.{1}" },
        { "UPDATE_FAILED_1",  "EJPSG0012E: E\u015fuare actualizare Principal {0}" },
        { "USER_ALREADY_EXISTS_1", "EJPSG0025E: Utilizatorul cu userid {0} nu poate fi creat pentru c\u0103 exist\u0103 deja." },
        { "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Extragerea validatorului a e\u015fuat."},

    };
}
