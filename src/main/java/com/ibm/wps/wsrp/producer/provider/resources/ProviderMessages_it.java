/*
 * Supplies the Italian texts for the producer's provider message keys as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle selects by the _it suffix for
 * Italian locales. Its keys, their order and the message identifier at the start of each text
 * match the Hungarian bundle row for row. Only the wording after the identifier differs between
 * the two. Runtime values go into the {0} and {1} placeholders when the text is formatted.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * Public with the implicit public no-argument constructor, because ResourceBundle creates bundle
 * classes by reflection from their name.
 */
public class ProviderMessages_it extends ListResourceBundle {
    
    /**
     * Returns the shared static table rather than building a new array on each call.
     * ListResourceBundle copies it into its lookup map the first time a key is requested, taking
     * the first element of each row as the key and the second as the value.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * When a text is passed through java.text.MessageFormat, a doubled apostrophe such as the one
     * in l''elaborazione is printed as a single apostrophe. A lone apostrophe instead opens a
     * quoted section, and placeholders inside it are left as written rather than replaced.
     * Accented letters such as è are written as backslash-u escapes so the source stays plain
     * ASCII. The trailing digit of each key gives the number of placeholder arguments its text
     * expects; for example, INSUFFICIENT_ACL_RIGHTS_2 takes a portlet handle for {0} and an
     * instance key for {1}.
     */
    private static final Object[][] resources = {
                                                    
        {"UNSUPPORTED_WSRP_REQUEST_TYPE_1", "EJPWF0016E: La richiesta {0} non \u00E8 supportata."},                   
        {"MISSING_PORTLET_DEFINITION_1", "EJPWF0006E: Impossibile trovare la definizione portlet per il portlet con ID={0}."},
        {"UNSUPPORTED_REGISTRATION_ID_1", "EJPWF0019E: ID di registrazione non supportato {0} specificato per WSPProducer."},
        {"MISSING_DEFAULT_LOCALE_1", "EJPWF0004E: Il portlet con ID={0} non fornisce una locale predefinita."},
        {"SYNTAX_ERROR_IN_TEMPLATE_1", "EJPWF0001E: Errore di sintassi nella maschera {0} durante l''elaborazione della maschera."},
        {"UNKNOWN_TOKEN_IN_TEMPLATE_2", "EJPWF0002E: Rilevato token sconosciuto {0} nella maschera {1} durante l''elaborazione della maschera."},
        {"UNSUPPORTED_MARKUP_TYPE_1", "EJPWF0018W: Tipo di markup non supportato{0} ricevuto dalla definizione portlet. Il tipo di markup \u00E8 stato ignorato."},
        {"MISSING_DEFAULT_LANGUAGE_1", "EJPWF0005E: Il portlet con ID={0} non fornisce una lingua predefinita."},
        {"ACCESS_CONTROL_OPERATION_FAILURE_1", "EJPWF0025E: Operazione di controllo accesso non riuscita per utente={0}."},
        {"DATABASE_ACCESS_ERROR_1", "EJPWF0014E: Errore di accesso database. Impossibile accedere ai dati per portlet {0}."},
        {"DATABASE_EXCEPTION_APP_INST_1", "EJPWF0060E: Impossibile trovare l''istanza applicazione per l''istanza portlet {0} a causa di un''eccezione database."},
        {"DATABASE_EXCEPTION_PORTLET_INST_1", "EJPWF0061E: Impossibile trovare l''istanza portlet {0} per un''eccezione database."},

        {"HANDLE_SERIALIZATION_ERROR_1", "EJPWF0009E: Impossibile convertire l''ObjectID in un portlet handle WSRP. {0}"},
        {"HANDLE_DESERIALIZATION_ERROR_1", "EJPWF0010E: Impossibile convertire PortletHandle {0} in un ObjectID di portale."},
        {"LOAD_SERVICEDESCRIPTION_FAILED_0", "EJPWF0003E: Caricamento di ServiceDescription dalla memoria permanente non riuscito."},
        {"MISSING_PARAMETER_EXCEPTION_2", "EJPWF0013E: Parametro mancante [{0}] in chiamata di funzione [{1}]."},
        {"PORTLET_REGISTRY_PORTLET_DEFINITION_1", "EJPWF0011E: Caricamento di PortletDefinition da PortletRegistry per PortleHandle {0} non riuscito."},
        {"LOAD_PORTLET_DESCRIPTION_FAILED_1", "EJPWF0012E: Impossibile creare PortletDescription da PortletDefinition per PortletHandle {0}."},
        {"SERVICEDESCRIPTION_NOT_AVAILABLE_1", "EJPWF0008E: Nessun ServiceDescription disponibile per questo fornitore. {0}"},
        {"PRODUCER_DATABASE_ACCESS_ERROR_1", "EJPWF0007E: Produttore non rilevato nel datastore o datastore non disponibile. {0}"},
        
        {"EXCEPTION_NOT_DELETED_1", "EJPWF0030E: Si \u00E8 verificata un''eccezione durante il tentativo di rimozione del portlet con l''ID oggetto [ {0} ]."},
        {"EXCEPTION_NOT_CLONED_1", "EJPWF0031E: Si \u00E8 verificata un''eccezione durante un tentativo di clonazione da un portlet con l''ID oggetto {0}."},
        {"EXCEPTION_NOT_INITIALIZED_0", "EJPWF0032E: Impossibile inizializzare la cache del lotto portlet. L'eccezione nidificata contiene in dettagli."},
        {"EXCEPTION_APPLICATION_NOT_FOUND_2", "EJPWF0033E: Impossibile clonare/distruggere il portlet {0}: Il portlet fa riferimento all''applicazione portlet {1} che \u00E8 impossibile localizzare nella cache delle applicazioni."},
        {"EXCEPTION_PORTLET_NOT_FOUND_1", "EJPWF0034E: Impossibile localizzare un portlet con ID oggetto {0}."},
        {"EXCEPTION_BACKEND_0", "EJPWF0035E: Si \u00E8 verificata un'eccezione nel backend dei dati."},
        {"SERVLET_PARAMETER_MISSING_1", "EJPWF0015E: Impossibile rilevare il parametro del servlet {0} nella richiesta."},
        {"MALFORMED_UPLOAD_CONTEXT_1", "EJPWF0021E: Apertura del flusso di input dei dati del servlet non riuscita a causa di dati di contesto caricamento non corretti nell''indice={0}. Il record \u00E8 stato ignorato."},
        {"CREATE_URL_FAILED_1", "EJPWF0017E: Creazione portlet URL {0} non riuscita."},
        {"INITIALIZATION_FAILED_1", "EJPWF0024E: Errore di inizializzazione {0}."},
        
        {"INFORMATIONPROVIDER_INIT_FAILED_1", "EJPWF0022E: Costruttore di {0} non riuscito. Potrebbe non essere stato inizializzato in modo corretto. Consultare i file di log per ulteriori dettagli."},
        {"LOAD_PORTLETDESCRIPTION_FAILED_2", "EJPWF0023E: Impossibile richiamare la descrizione portlet per portlet={0} per {1}."},
        {"PORTLET_DESC_NOT_FOUND_1", "EJPWF0020E: Impossibile rilevare il descrittore portlet con l''ID {0} nel registro portlet."},
        {"MAP_SERIALIZATION_EXCEPTION_1", "EJPWF0070E: Serializzazione {0} non riuscita."},
        {"MAP_DESERIALIZATION_EXCEPTION_1", "EJPWF0071E: Deserializzazione {0} non riuscita."},
    
        {"INFO_PROVIDER_FACTORY_INIT_FAILED_1", "EJPWF0051E: Inizializzazione informazioni sulla factory fornitore per contenitore portlet {0} non riuscita."},
        {"CONTAINER_INIT_FAILED_1", "EJPWF0050E: Inizializzazione contenitore portlet{0} non riuscita."},
        {"CONTAINER_INVOCATION_EXCEPTION_1", "EJPWF0052E: Si \u00E8 verificata un''eccezione nel contenitore portlet {0} durante il richiamo del portlet."},
        {"INSUFFICIENT_ACL_RIGHTS_2", "EJPWF0054E: Diritti di accesso insufficienti per portlet remoto con: {0}, chiave istanza: {1}."},
        {"PORTLET_WINDOW_FAILURE_2", "EJPWF0053E: Impossibile creare una finestra portlet per un portlet remoto con handle: {0}, chiave istanza: {1}."},
    };
    
}
