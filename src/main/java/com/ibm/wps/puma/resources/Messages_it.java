/*
 * Italian-language message bundle holding the same key set as the French and Hungarian bundles.
 * Each key maps to an Italian pattern. When getBundle resolves an Italian locale to this class,
 * ListResourceBundle turns the rows returned by getContents into a key map on first use. After
 * that, callers look patterns up by key and substitute their arguments into the numbered
 * placeholders. Nothing is computed at runtime; the class is a static lookup table.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied; handleGetObject, getKeys and parent fallback come from
 * ListResourceBundle. The _it name suffix binds the class to Italian locales.
 */
public class Messages_it extends ListResourceBundle {
   /**
    * The returned array is the static field itself, so callers receive the same instance each
    * time. ListResourceBundle rejects a null key or value with NullPointerException when it builds
    * its map.
    */
   public Object[][] getContents() { return resources;  }
   /**
    * Each row is a {String key, pattern} pair, and the numeric key suffix gives the placeholder
    * count. ATTRIBUTE_VALIDATION_NOT_SET_2, for instance, fills {0} with the attribute and {1}
    * with the place it is set on. Under MessageFormat pattern rules, a doubled '' produces one
    * apostrophe, and ''{0}'' wraps the substituted value in single quotes. The alphabetical order
    * of the rows is cosmetic, because lookups are hashed.
    */
   private static final Object[][] resources = 
   { { "ADD_FAILED_1"                      , "EJPSG0010E: Aggiunta di Principal non riuscita {0}" }
   , { "ATTRIBUTE_ALREADY_SET_2"           , "EJPSG0030E: L'attributo '{0}' è già impostato per l'utente {1}" }
   , { "ATTRIBUTE_NOT_DEFINED_1"           , "EJPSG0007E: Uno degli attributi specificati non è stato definito per questo tipo di membro.{0}" }
   , { "ATTRIBUTE_VALIDATION_INPUT_INVALID_4" , "EJPSG0033E: Uno o più caratteri dell''attributo ''{0}'' su {1} non corrisponde ai caratteri consentiti. La serie di caratteri è impostata su {2}, l''estensione è {3}." }
   , { "ATTRIBUTE_VALIDATION_NOT_SET_2"    , "EJPSG0034E: L''attributo ''{0}'' in {1} non è stato impostato. Si tratta di un attributo obbligatorio." }
   , { "ATTRIBUTE_VALIDATION_TOO_LONG_4"   , "EJPSG0032E: La dimensione dell''attributo ''{0}''su {1} è troppo grande. Sono stati impostati {2} caratteri, ma il numero minimo da definire è {3}." }
   , { "ATTRIBUTE_VALIDATION_TOO_SHORT_4"  , "EJPSG0031E: La dimensione dell''attributo ''{0}''su {1} è troppo piccola. Sono stati impostati {2} caratteri, ma il numero minimo da definire è {3}." }
   , { "CONFIGURATION_DATA_NULL_ERROR_0"   , "EJPSG0022E: Impossibile richiamare i dati di configurazione da WMM durante l'avvio." }
   , { "DATA_BACKEND_EXCEPTION_1"          , "EJPSG0015E: Problema nel backend dei dati {0}" }
   , { "DEFAULT_VAULES_USED_1"             , "EJPSG0016I: Verificato errore durante la ricezione delle regole di convalida. Il sistema ha utilizzato i valori predefiniti.{0}" }
   , { "DELETE_FAILED_1"                   , "EJPSG0011E: Cancellazione di Principal non riuscita {0}" }
   , { "ERROR_RETRIEVING_REALM"            , "EJPSG0024E: Si è verificata un'eccezione durante l'operazione di richiamo del dominio." }
   , { "FAILURE_WHILE_USER_CHECK"          , "EJPSG0026E: Si è verificata un'eccezione durante la verifica dell'esistenza dell'utente." }
   , { "FETCH_FAILED_1"                    , "EJPSG0014E: Apertura Principal non riuscita {0}" }
   , { "FIND_FAILED_1"                     , "EJPSG0013E: Ricerca di Principal non riuscita {0}" }
   , { "ID_CHANGE_ERROR_0"                 , "EJPSG0028E: Non modificare l'ID" }
   , { "INVALID_SEARCH_CRITERIA_1"         , "EJPSG0008E: Criterio di ricerca non valido. {0}" }
   , { "MEMBERID_NOT_FOUND_1"              , "EJPSG0003E: ID membro richiesto non valido.{0}" }
   , { "MEMBER_ALREADY_EXISTS_1"           , "EJPSG0004E: Un membro con lo stesso nome distinto esiste già.{0}" }
   , { "MEMBER_NOT_FOUND_1"                , "EJPSG0002E: Il membro richiesto non esiste.{0}" }
   , { "MISSING_ACCESS_RIGHTS_2"           , "EJPSG0029E: L'utente '{0}' non dispone dei privilegi necessari per eseguire l'azione {1}" }
   , { "MISSING_MANDATORY_ATTRIBUTE_1"     , "EJPSG0006E: Non sono stati specificati uno o più attributi obbligatori configurati per questo tipo di membro. {0}" }
   , { "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2" , "EJPSG0020E: Impossibile inizializzare il servizio di convalida. Il programma di convalida utente {0}) o il programma di convalida gruppo {1}) non è definito." }
   , { "NO_WMM_NODES_FOR_REALM_1"          , "EJPSG0023E: Nessun nodo WMM definito per il dominio {0}." }
   , { "REALM_NOT_DEFINED_1"               , "EJPSG0021E: Il dominio specificato {0} non è definito." }
   , { "REMOVE_MANDATORY_ATTRIBUTE_1"      , "EJPSG0009E: Il sistema ha rimosso uno o più attributi obbligatori configurati per questo tipo di membro. {0}" }
   , { "RUNTIME_ERROR_OCCURRED_1"          , "EJPSG0001E: Si è verificata una eccezione di runtime. {0}" }
   , { "SCHEMA_VIOLATION_1"                , "EJPSG0005E: Uno degli attributi richiesti è un componente di un attributo di un composito.{0}" }
   , { "UNABLE_RETRIEVE_SYSID_0"           , "EJPSG0018E: Il nome utente e/o la password memorizzati nello slot di protezione credenziale non sono validi." }
   , { "UNABLE_RETRIEVE_SYSID_1"           , "EJPSG0019E: Impossibile creare un soggetto WAS con il nome utente e la password forniti.{0}" }
   , { "UNABLE_RETRIEVE_SYSID_2"           , "EJPSG0017E: Si è verificato un errore durante la ricezione delle credenziali di sistema {0} dalla protezione credenziale.{1}" } 
   , { "UPDATE_FAILED_1"                   , "EJPSG0012E: Aggiornamento di Principal non riuscito {0}" }
   , { "USER_ALREADY_EXISTS_1"             , "EJPSG0025E: Impossibile creare l''utente con ID {0} poiché già esiste." }
   , { "VALIDATOR_RETRIEVAL_FAILED"        , "EJPSG0027E: Impossibile richiamare il programma di convalida." }
   };
}
