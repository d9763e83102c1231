/*
 * Holds the Italian versions of the same WSRP command message keys, each mapped to a text that
 * begins with a message identifier and may contain positional placeholders such as {0}. When the
 * requested locale is Italian, ResourceBundle.getBundle loads this class by its _it suffix and
 * resolves keys against it. The parent chain covers any key that is absent here. The key set
 * mirrors the Hungarian bundle: ERROR_READING_WSDL_2, for instance, begins with EJPWB2007E in
 * both. As a result, callers can pick a message by key without knowing which language answers. The
 * table is static and read once per bundle instance, on the first lookup.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Inherits all lookup behaviour from ListResourceBundle. handleGetObject returns null for a key
 * not in the table, and ResourceBundle then asks the parent bundle. getKeys lists the keys of this
 * table together with those of its parents.
 */
public class WsrpCommandMessages_it extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle instantiates the class reflectively and needs this public
     * no-argument constructor. Without it, the Italian texts would not be found and a less
     * specific locale's bundle would be used instead.
     */
    public WsrpCommandMessages_it()
    {
    }

    /**
     * Called by ListResourceBundle the first time a key is looked up; the pairs it returns become
     * the bundle's lookup map. Each row must contain exactly a String key followed by a non-null
     * value. A null in either position causes a NullPointerException while the map is built, and
     * later lookups then also fail.
     */
    public Object[][] getContents()
    {
        // The static array is returned directly rather than copied, so every caller of getContents
        // and every instance of this class sees the same rows.
        return resources;
    }

    /**
     * Each row maps a key to its Italian message. In every row shown, the digit at the end of the
     * key matches the number of placeholders in the text. NO_AUTH_TO_EXECUTE_CMD_2 takes {0} and
     * {1}, TRACE_1 takes only {0}, and NO_PORTLETS_FOUND_0 takes none.
     * PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 ends in 0 and has no placeholder; the 4 inside its
     * name is part of the wording. Row order has no effect on lookup, but a duplicated key would
     * leave only the later row reachable. Adding a key here without adding it to the other locale
     * bundles means those locales answer from their parent bundle, or throw
     * MissingResourceException if no parent has it.
     */
    private static final Object resources[][] = {
        {
            "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Si è verificato un errore. Consultare il file di log per dettagli."
        }, {
            "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Si è verificato un errore: {0}. Consultare il file di log per dettagli."
        }, {
            "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: Il Set vuoto non è consentito per parametro {0}."
        }, {
            "PARAM_ERORR_0", "EJPWB1000E: Si è verificato un errore nel parametro."
        }, {
            "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: E stato inviato un oggetto non valido come parametro {0}."
        }, {
            "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Oggetto non consentito in Set {0}. Previsto: {1}. Trovato: {2}."
        }, {
            "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Valore non consentito trasmesso come parametro {0}."
        }, {
            "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Le informazioni localizzate non sono valide."
        }, {
            "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Si è verificato un errore nel parametro {0}: {1} non è un URL valido."
        }, {
            "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: La stringa vuota non è consentita per il parametro {0}."
        }, {
            "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Oggetto non rilevato nel database: {0}."
        }, {
            "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Il parametro richiesto è mancante: {0}."
        }, {
            "AUTH_FAILED_1", "EJPWB0100E: Autorizzazione utente {0} non riuscita."
        }, {
            "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: L''utente {0} non è autorizzato ad eseguire il comando {1}."
        }, {
            "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' non è un URL valido."
        }, {
            "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: Impossibile trovare l'URL dell'interfaccia di registrazione WSRP."
        }, {
            "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: Impossibile trovare l'URL dell'interfaccia della descrizione del servizio WSRP."
        }, {
            "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: Impossibile trovare l'URL dell'interfaccia della markup WSRP."
        }, {
            "REGISTRATION_URL_INVALID_1", "EJPWB2006E: L''URL dell''interfaccia di registrazione WSRP non è valido: {0}."
        }, {
            "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: L''URL dell''interfaccia della descrizione del servizio WSRP non è valido: {0}."
        }, {
            "MARKUP_URL_INVALID_1", "EJPWB2004E: L''URL dell''interfaccia della markup WSRP non è valido: {0}."
        }, {
            "ERROR_READING_WSDL_2", "EJPWB2007E: Si è verificato un errore durante la lettura della definizione WSDL dall''URL: {0} : {1}."
        }, {
            "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: Nessuna informazione sulla porta trovata nella definizione WSDL."
        }, {
            "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: Definizione WSDL non trovata."
        }, {
            "ERROR_READING_FROM_DB_1", "EJPWB2010E: Errore durante la lettura dal database: {0}."
        }, {
            "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Errore durante la scrittura nel database: {0}."
        }, {
            "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Errore durante l''eliminazione del produttore ''{0}'' dal database."
        }, {
            "ERROR_DELETING_APP_1", "EJPWB2013E: Errore durante l''eliminazione dell''applicazione ''{0}'' dal database."
        }, {
            "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: L''URL per l''URL di interfaccia di gestione portlet WSRP non è valido: {0}."
        }, {
            "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: URL di interfaccia di gestione portlet WSRP non rilevato."
        }, {
            "NO_PORTLETS_FOUND_0", "EJPWB2016E: Nessun portlet trovato."
        }, {
            "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Nessuna descrizione portlet trovata."
        }, {
            "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Si è verificata un'eccezione durante l'accesso al backend dei dati."
        }, {
            "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Si è verificata un'eccezione durante l'aggiornamento del backend dei dati."
        }, {
            "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Si è verificata un'eccezione durante l'integrazione di un portlet."
        }, {
            "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Impossibile localizzare una risorsa con il nome ''{0}''."
        }, {
            "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Impossibile determinare una markup per il tipo mime ''{0}''."
        }, {
            "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Si è verificata una eccezione WSRP durante l''aggiornamento del portlet {1} del produttore ''{0}''."
        }, {
            "ERROR_STORING_PRODUCER_1", "EJPWB2024E: Errore durante la memorizzazione del produttore ''{0}'' nel database."
        }, {
            "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Il nome univoco ''{0}'' per la risorsa già esiste."
        }, {
            "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Impossibile localizzare le informazioni della locale specifiche."
        }, {
            "NO_PRODUCERS_FOUND_0", "EJPWB2027E: Nessun produttore WSRP rilevato."
        }, {
            "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Un portlet con handle ''{0}'' già esiste."
        }, {
            "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Si è verificato un errore durante la connessione al produttore. Il messaggio di errore è: {0}."
        }, {
            "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: L''handle di registrazione ''{0}'' non è valido."
        }, {
            "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Si è verificato un errore durante la creazione di un nuovo produttore. Il messaggio di errore è: {0}."
        }, {
            "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Si è verificato un errore durante la modifica del produttore. Il messaggio di errore è: {0}."
        }, {
            "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Si è verificato un errore durante la registrazione della risorsa nel controllo accessi di Portal. Il messaggio di errore è: {0}."
        }, {
            "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Si è verificato un errore durante l''annullamento delle modifiche. Il messaggio di errore è: {0}."
        }, {
            "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Si è verificato un errore durante la fase di ripulitura remota."
        }, {
            "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Si è verificato un errore durante il tentativo di annullare la registrazione al produttore."
        }, {
            "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: L'URL del WSLD produttore è vuoto."
        }, {
            "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: WSLD produttore contenente 4 URL validi."
        }, {
            "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: WSDL produttore non esistente."
        }, {
            "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: WSLD produttore non valido."
        }, {
            "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: L'URL del WSLD produttore è nullo."
        }, {
            "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: WSLD produttore valido."
        }, {
            "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: Produttore non esistente."
        }, {
            "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: L''URL del WSLD produttore non è un URL valido: {0}"
        }, {
            "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: WSLD produttore esistente."
        }, {
            "TRACE_1", "EJPWB9999I: {0}."
        }
    };

}
