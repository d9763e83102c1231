/*
 * Supplies the Italian text for access-control error, warning and info messages as a
 * ListResourceBundle. Each message is keyed by a constant-style name. When a caller asks
 * ResourceBundle.getBundle for the Italian locale, the standard loader finds this class by its _it
 * suffix and calls getContents. It reads the returned table once and builds its own key lookup
 * from it. Callers then fetch a string by key and, where they format it with
 * java.text.MessageFormat, fill the numbered placeholders {0}, {1} and so on with their own
 * arguments.
 */
package com.ibm.wps.ac.resources;

import java.util.ListResourceBundle;

/**
 * The class has no constructor or state of its own, so ResourceBundle.getBundle can create it with
 * the implicit no-argument constructor. If a key is not in this table, ResourceBundle lookup moves
 * on to any parent bundle in the chain, and getString throws MissingResourceException when no
 * bundle in the chain has the key.
 */
public class AccessControlMessages_it extends ListResourceBundle  {

  private static final Object[][] resources = {
    {"PRINCIPAL_LOAD_ERROR_1","EJPSB0020E: Si è verificata un''eccezione durante il caricamento del principal con ID oggetto {0}."},
     {"PRINCIPAL_LOAD_ERROR_2","EJPSB0021E: Si è verificata un''eccezione durante il caricamento del principal con nome {0} e tipo risorsa {1}."}, 
     {"EXTERNALIZE_PRIVATE_ERROR_1","EJPSB0035E: Impossibile esternalizzare una risorsa privata (con ID oggetto {0})."},
     {"CREATE_SHARED_RESOURCE_ERROR_2","EJPSB0090E: Impossibile creare una risorsa condivisa (con ID oggetto {0}) in una risorsa privata (con ID oggetto {1})."},
     {"OWNER_NULL_ERROR_1","EJPSB0030E: Il proprietario di una risorsa privata (con ID oggetto {0}) non può essere null."},
     {"MOVE_SHARED_RESOURCE_ERROR_2","EJPSB0031E: Impossibile spostare una risorsa condivisa (con ID oggetto {0}) nella risorsa parent privata con ID oggetto esterno {1})."},
     {"RESOURCES_LOAD_BY_OWNER_ERROR_1","EJPSB0040E: Si è verificata un''eccezione durante il caricamento delle risorse che appartengono al principal con ID oggetto {0}."}, 
     {"PRIVATE_RESOURCES_DELETION_ERROR_1","EJPSB0029E: Si è verificata un''eccezione durante l''eliminazione delle risorse che appartengono al principal con ID oggetto {0}."}, 
     {"PRINCIPAL_DELETION_ERROR_1","EJPSB0022E: Si è verificata un''eccezione durante l''eliminazione del principal con ID oggetto {0}."}, 
     {"PRINCIPAL_DELETION_ERROR_2","EJPSB0023E: Si è verificata un''eccezione durante l''eliminazione del principal con nome {0} e tipo risorsa {1}."}, 
     {"RESOURCE_DELETION_ERROR_1","EJPSB0003E: Si è verificata un''eccezione durante l''eliminazione della risorsa con ID oggetto {0}."}, 
     {"SHARED_UNDER_PRIVATE_ERROR_1","EJPSB0052E: Non è possibile trasformare la risorsa privata {0} in una risorsa condivisa se il relativo elemento parent è privato."}, 
      {"PRIVATE_ABOVE_SHARED_ERROR_1","EJPSB0051E: Non è possibile trasformare la risorsa condivisa {0} in una risorsa privata se contiene di elementi child condivisi."}, 
     {"RESOURCE_LOAD_ERROR_1","EJPSB0002E: Si è verificata un''eccezione durante il caricamento della risorsa con ID oggetto {0}."}, 
     {"RESOURCE_LOAD_BY_INTERNALOID_ERROR_1","EJPSB0017E: Si è verificata un''eccezione durante il caricamento della risorsa con ID oggetto interno {0}."}, 
     {"RESOURCE_MODIFICTION_ERROR_1","EJPSB0018E: Si è verificata un''eccezione durante l''aggiornamento della risorsa con ID oggetto esterno {0}."}, 
     {"PRINCIPAL_CREATION_ERROR_2","EJPSB0005E: Si è verificata un''eccezione durante la creazione del principal con nome {0} e tipo principal {1}."}, 
     {"PRINCIPAL_CREATION_ERROR_1","EJPSB0006E: Si è verificata un''eccezione durante la creazione del principal con ID oggetto {0}."}, 
     {"RESOURCE_CREATION_ERROR_1","EJPSB0001E: Si è verificata un''eccezione durante la creazione della risorsa con ID oggetto {0}."}, 
     {"PARENT_DETERMINATION_ERROR_1","EJPSB0004E: Non è stato definito l''elemento parent virtuale predefinito per la risorsa con ID oggetto {0}."},
     {"LOAD_ACTIONSETS_ERROR_0","EJPSB0015E: Si è verificata un'eccezione durante il caricamento di tutte le serie di azioni dall'archivio dati."},
     {"NO_ACTIONSET_FOUND_ERROR_1","EJPSB0028E: La serie di azioni {0} non è stata trovata."}, 
     {"NO_PRINCIPAL_FOUND_ERROR_1","EJPSB0027E: Il principal con ID {0} non è stato trovato."}, 
     {"NO_PRINCIPAL_FOUND_ERROR_2","EJPSB0026E: Il principal con nome {0} e tipo risorsa {1} non è stato trovato."}, 
     {"ACTIONSET_LOAD_ERROR_1","EJPSB0025E: Si è verificata un''eccezione durante il caricamento della serie di azioni {0}."}, 
     {"ACTIONSET_DETERMINATION_ERROR_1","EJPSB0024E: La serie azioni con ID/nome specificato {0} non esiste nell''ambiente."},
     {"PRINCIPAL_RETRIEVE_MAPPED_ROLES_1","EJPSB0014E: Si è verificata un''eccezione durante il caricamento dei ruoli associati per un principal con ID oggetto {0} ."}, 
     {"WRONG_TYPEOF_PRINCIPAL_ERROR_2","EJPSB0016E: Il tipo principal {0} per il principal con ID oggetto {1} è sconosciuto."}, 
     {"RESOURCES_LOAD_BY_OWNER_ERROR_2","EJPSB0019E: Si è verificata un''eccezione durante il caricamento delle risorse di tipo {0} che appartengono al principal con ID oggetto {1}."}, 
     {"ROLE_INSTANCE_CREATION_ERROR_2","EJPSB0007E: Si è verificata un''eccezione durante la creazione dell''istanza ruolo con ID serie di azioni {0} nella risorsa con ID oggetto {1}."}, 
     {"ROLE_INSTANCE_DELETION_ERROR_2","EJPSB0008E: Si è verificata un''eccezione durante l''eliminazione dell''istanza ruolo con ID serie di azioni {0} nella risorsa con ID oggetto {1}."}, 
     {"ROLE_INSTANCE_LOAD_ERROR_2","EJPSB0009E: Si è verificata un''eccezione durante il caricamento dell''istanza ruolo con ID serie di azioni {0} nella risorsa con ID oggetto {1}."}, 
     {"ROLE_INSTANCE_LOAD_ERROR_1","EJPSB0033E: Si è verificata un''eccezione durante il caricamento di tutte le istanze ruolo sulla risorsa con ID oggetto {0}."}, 
     {"ROLE_INSTANCE_LOAD_ALL_ERROR_1","EJPSB0036E: Si è verificata un''eccezione durante il caricamento delle istanze ruolo per le risorse interne con ID oggetto {0}."}, 
     {"ROLE_MAPPING_CREATION_ERROR_3","EJPSB0011E: Si è verificata un''eccezione durante la creazione dell''associazione del ruolo con ID serie di azioni {0} nella risorsa con ID oggetto {1} per i principal {2}."}, 
     {"ROLE_MAPPING_DELETION_ERROR_3","EJPSB0012E: Si è verificata un''eccezione durante l''eliminazione dell''associazione di ruoli con ID serie di azioni {0} sulla risorsa con ID oggetto {1} per i principal {2}."}, 
     {"ROLE_RETRIEVE_MAPPED_PRINCIPALS_2","EJPSB0013E: Si è verificata un''eccezione durante il caricamento dei principal associati per l''istanza del ruolo con ID oggetto {0} e nome {1}."}, 
     {"ROLE_DOMAIN_LOAD_ERROR_2","EJPSB0010E: Si è verificata un''eccezione durante il caricamento del dominio del ruolo con ID serie di azioni {0} nella risorsa con ID oggetto {1}."}, 
     {"EXTERNALIZATION_DEACTIVATED_ERROR_0","EJPSB0032E: Non è definito il gestore accessi esterno."}, 
     {"RESOURCES_LOAD_BY_PARENTS_ERROR_1","EJPSB0034E: Si è verificata un''eccezione durante il caricamento di tutte le risorse dagli ID oggetto parent {0}."}, 
     {"INTERNALIZE_EACL_RESOURCE_ERROR_0","EJPSB0043E: L'internalizzazione della risorsa virtuale External Access Control (Controllo accessi esterno) non è supportata."}, 
     {"CREATE_ROLE_MAPPING_ERROR_2","EJPSB0037E: Si è verificata un''eccezione durante la creazione dell''associazione del ruolo per {0}, ID oggetto {1}."}, 
     {"CREATE_USER_ERROR_0","EJPSB0047E: Non è possibile registrare un oggetto utente in PAC."}, 
     {"CREATE_RESOURCE_UNDER_GROUP_ERROR_1","EJPSB0046E: Impossibile creare una risorsa con un gruppo utenti come elemento parent (la risorsa è {0})."}, 
     {"BLOCK_NOT_ALLOWED_ERROR_1","EJPSB0045E: La modifica del blocco non è possibile su una risorsa con il tipo USER_GROUP (root del dominio {0})."}, 
     {"ROLE_ON_USER_ERROR_1","EJPSB0044E: Non è possibile creare un ruolo su una risorsa con tipo USER (il root del dominio è {0})."}, 
     {"MOVE_CHANGED_EXTERNAL_STATE_ERROR_2","EJPSB0042E: La modifica dello stato di esternalizzazione di una risorsa (ID oggetto: {0}) mediante lo spostamento di una risorsa in un nuovo elemento parent (ID oggetto: {1}) non è supportata."}, 
     {"LOAD_ALL_RESOURCES_ERROR_0","EJPSB0048E: Si è verificato un errore durante il caricamento di tutte le risorse registrate su PAC."}, 
     {"LOAD_RESOURCE_TYPE_ERROR_1","EJPSB0076E: Si è verificato un errore durante il caricamento del tipo di risorsa {0}."}, 
     {"LOAD_RESOURCE_TYPES_ERROR_0","EJPSB0070E: Si è verificato un errore durante il caricamento di tutti i tipi di risorsa."}, 
     {"LOAD_VIRTUAL_PARENTS_ERROR_1","EJPSB0069E: Si è verificato un errore durante il caricamento di tutti gli elementi parent virtuali applicabili per il tipo di risorsa {0}."}, 
     {"LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1","EJPSB0072E: Si è verificato un errore durante il caricamento di tutti tipi di risorsa che dipendono dal tipo di risorsa {0}."}, 
     {"LOAD_INHERITING_RESOURCE_TYPES_ERROR_1","EJPSB0071E: Si è verificato un errore durante il caricamento di tutti tipi di risorsa che ereditano dal tipo di risorsa {0}."}, 
     {"NO_SUPERTYPE_ASSOCIATED_ERROR_1","EJPSB0073E: Nessun tipo super associato per il tipo di risorsa {0}."}, 
     {"INVALID_AGGREGATION_TYPE_1","EJPSB0068E: Il tipo di aggregazione definito per il tipo di risorsa {0} non è stato definito."}, 
     {"MODIFY_STATE_ERROR_1","EJPSB0053E: Si è verificato un errore durante la modifica dello stato della risorsa {0}."}, 
     {"STATE_EXTERNALIZE_ERROR_1","EJPSB0054E: Non è possibile trasformare lo stato di una risorsa esternalizzata (ID oggetto: {0})."}, 
     {"ROLE_INSTANCE_MODIFICATION_ERROR_2","EJPSB0050E: Si è verificata un''eccezione durante la modifica del ruolo {1}@{0}."}, 
     {"RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1","EJPSB0049E: Si è verificata un''eccezione durante il caricamento della risorsa con tipo risorsa {0}."}, 
     {"AMBIGUOUS_COMMAND_PARAMETER_1","EJPSB0062E: Il parametro di comando {0} è ambiguo."}, 
     {"PARENTID_EQUALS_RESOURCEID_1","EJPSB0079E: Riferimento circolare della risorsa durante la creazione della risorsa virtuale con ID {0}."}, 
     {"DELETE_ALL_ROLES_ERROR_1","EJPSB0055E: Si è verificato un errore durante l''eliminazione di tutti i ruoli sulla risorsa {0}."}, 
     {"MISSING_PARAMETER_EXCEPTION_1","EJPSB0056E: Parametri mancanti: {0}."}, 
     {"DEFAULT_PARENT_NOT_VALID_ERROR_2","EJPSB0084E: L''elemento parent predefinito {0} con tipo di risorsa {1} non è incluso negli elementi parent virtuali validi."}, 
     {"ACTION_DETERMINATION_ERROR_1","EJPSB0080E: L''azione con l''ID/nome {0} specificato non esiste nell''ambiente."},
     {"RESOURCETYPE_DETERMINATION_ERROR_1","EJPSB0081E: ResourceType con ID/nome {0} specificato  non esiste nell''ambiente."},
     {"LOAD_PARENT_RESOURCE_ERROR_1","EJPSB0077E: La risorsa parent virtuale con ID {0} non è stata trovata."}, 
     {"PARENT_RESOURCE_NOT_VIRTUAL_0","EJPSB0078E: La risorsa parent non è di tipo VIRTUALE."}, 
     
     {"ACUC_INVALIDATION_FAILED_1", "EJPSB0127W: Invalidazione cache AccessControlUserContext non riuscita per: {0}."},
     {"AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1", "EJPSB0111E: La richiesta dell''ID oggetto della risorsa virtuale {0} è stata effettuata per diversi domini in cui è definita."},
     {"APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", "EJPSB0122E: Impossibile creare il ruolo applicazione {0} nel dominio di personalizzazione."},
     {"DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", "EJPSB0143E: Impossibile creare il ruolo dominio {0} nel dominio di personalizzazione."},
     {"DOMAIN_ROLE_CREATION_ERROR_1", "EJPSB0141E: Si è verificata un''eccezione durante la creazione del ruolo dominio con nome {0}."},
     {"DOMAIN_ROLE_DELETION_ERROR_1", "EJPSB0142E: Si è verificata un''eccezione durante la modifica del ruolo dominio con ID oggetto {0}."},
     {"DOMAIN_ROLE_LOAD_ERROR_1", "EJPSB0136E: Si è verificata un''eccezione durante il caricamento del ruolo dominio {0}."},
     {"DOMAIN_ROLE_MAPPING_CREATION_ERROR_2", "EJPSB0138E: Si è verificata un''eccezione durante la creazione dell''associazione ruolo sul ruolo dominio con ID oggetto {0} per il ruolo applicazione {1}."},
     {"DOMAIN_ROLE_MAPPING_DELETION_ERROR_2", "EJPSB0139E: Si è verificata un''eccezione durante l''eliminazione dell''associazione ruolo sul ruolo dominio con ID oggetto {0} per il ruolo applicazione {1}."},
     {"DOMAIN_ROLE_MAPPING_LOAD_ERROR_1", "EJPSB0137E: Si è verificata un''eccezione durante il caricamento dei ruoli applicazione associati per il ruolo dominio con ID oggetto {0}."},
     {"DOMAIN_ROLE_MODIFICATION_ERROR_1", "EJPSB0140E: Si è verificata un''eccezione durante la modifica del ruolo dominio con ID oggetto {0}."},
     {"ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1","EJPSB0117E: Partizione area di lavoro {0} non trovata. "},
     {"ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1","EJPSB0116E: WorkAreaPartitionManager non trovato. Il percorso JNDI è: {0}."},
     {"ACTION_NOT_FOUND_ERROR_1", "EJPSB0082E: L''azione {0} non è stata trovata nell''archivio dati."}, 
     {"ACTION_NAME_ALREADY_EXISTS_1", "EJPSB0085E: Il nome azione {0} esiste già nell''archivio dati."}, 	
     {"ACTION_IDS_EXHAUSTED_ERROR_0", "EJPSB0066E: Esauriti tutti gli ID per le azioni personalizzate."},
     {"ACTIONS_LOAD_ERROR_0", "EJPSB0063E: Si è verificata un'eccezione durante il richiamo di tutte le azioni dall'archivio dati."},
     {"ACTIONSET_IDS_EXHAUSTED_ERROR_0", "EJPSB0065E: Esauriti tutti gli ID per le serie di azioni personalizzate."},
     {"ACTIONSETS_LOAD_ERROR_0", "EJPSB0093E: Si è verificata un'eccezione durante il richiamo di tutte le serie di azioni dall'archivio dati."},
     {"AUTHORIZATION_MODEL_EXCEPTION_0", "EJPSB0058E: Impossibile eseguire l'attività."},
     {"AUTHORIZATION_DATA_EXCEPTION_0", "EJPSB0057E: Si è verificata un'eccezione dei dati di autorizzazione."},
     {"NOT_FOUND_EXCEPTION_0", "EJPSB0061E: Errore a causa di una risorsa non trovata."},
     {"NOT_ALLOWED_EXCEPTION_0", "EJPSB0059E: L'utente non è autorizzato ad eseguire questa attività."},
     {"SYSTEM_ACTION_NOT_FOUND_ERROR_1", "EJPSB0064E: L''azione di sistema {0} non è stata trovata nell''archivio dati."}, 
     {"INTERNAL_ERROR_0", "EJPSB0060E: Si è verificato un errore interno."},
     {"MULTIPLE_DOMAINS_ERROR_1", "EJPSB0115E: L''operazione {0} può essere eseguita solo all''interno di un dominio."},
     {"DOMAIN_NOT_IN_CONTEXT_ERROR_2", "EJPSB0110E: È stata richiesta un''operazione per il dominio {1} in un contesto che contiene solo domini {0}."},
     {"DOMAIN_CONFIG_NOT_DEFINED_0", "EJPSB0109E: Nessuna configurazione dominio trovata nell'inizializzazione del servizio"},
     {"DOMAIN_ADMINISTRATOR_NOT_DEFINED_1", "EJPSB0108E: Si è verificata un''eccezione durante la lettura della configurazione dominio del controllo accessi al portale per il dominio {0}."},
     {"DOMAIN_ADMINISTRATOR_NOT_FOUND_1", "EJPSB0107E: Si è verificata un''eccezione durante il richiamo di identità dell''utente admin/gruppo admin {0} del dominio."},
     {"ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2", "EJPSB0125E: Non è consentito assegnare all''utente anonimo ruoli di tipo {0} per risorse di tipo {1}."},
     {"APPLICATION_ROLE_LOAD_ERROR_1", "EJPSB0099E: Si è verificata un''eccezione durante il caricamento del ruolo applicazione {0}."},
     {"APPLICATION_ROLE_NOT_FOUND_ERROR_1", "EJPSB0096E: Non è stato possibile trovare nell''archivio dati un ruolo applicazione con nome {0}."},
     {"APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1", "EJPSB0095E: Nell''archivio dati esiste già un ruolo applicazione con nome {0}."},
     {"APPLICATION_ROLE_CREATION_ERROR_1", "EJPSB0097E: Si è verificata un''eccezione durante la creazione del ruolo applicazione con nome {0}."},
     {"APPLICATION_ROLE_UPDATE_ERROR_1", "EJPSB0101E: Si è verificata un''eccezione durante l''aggiornamento del ruolo applicazione {0}."},
     {"APPLICATION_ROLE_DELETION_ERROR_1", "EJPSB0098E: Si è verificata un''eccezione durante l''eliminazione del ruolo applicazione con ID oggetto {0}."},
     {"APPLICATION_ROLE_LOADPACROLES_ERROR_1", "EJPSB0100E: Si è verificata un''eccezione durante il caricamento dei ruoli contenuti del ruolo applicazione con ID oggetto {0}."},
	 {"APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0", "EJPSB0151E: Si è verificata un'eccezione durante il caricamento dei ruoli dell'applicazione in base ai nomi ruolo."},
     {"APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0", "EJPSB0149E: Si è verificata un'eccezione durante il caricamento dei ruoli dell'applicazione in base alle istanze dei ruoli."},
	  
     {"APPLICATION_ROLE_MODIFICATION_ERROR_1", "EJPSB0102E: Si è verificata un''eccezione durante la modifica del ruolo applicazione con ID oggetto {0}."},
     {"APPLICATION_ROLE_MAPPING_CREATION_ERROR_2", "EJPSB0103E: Si è verificata un''eccezione durante la creazione dell''associazione ruolo applicazione sul ruolo applicazione con ID oggetto{0} per i principal {1}."},
     {"APPLICATION_ROLE_MAPPING_DELETION_ERROR_2", "EJPSB0104E: Si è verificata un''eccezione durante l''eliminazione dell''associazione ruolo applicazione sul ruolo applicazione con ID oggetto{0} per i principal {1}."},
     
     {"APPLICATION_ROLE_MAPPING_LOAD_ERROR_0", "EJPSB0150E: Si è verificata un'eccezione durante il caricamento dei principal associati per i ruoli dell'applicazione."},
	 
     {"APPLICATION_ROLE_MAPPING_LOAD_ERROR_1", "EJPSB0105E: Si è verificata un''eccezione durante il caricamento dei principal associati per il ruolo applicazione con ID oggetto {0}."},
     {"LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1", "EJPSB0106E: Si è verificata un''eccezione durante il caricamento dei ruoli applicazione assegnati al principal {0}."},
     {"DOMAIN_NOT_RETRIEVABLE_ERROR_1", "EJPSB0114E: Non è stato possibile richiamare il dominio di database per l''ID oggetto {0} a causa di un errore di database."},
     {"DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2", "EJPSB0113E: La risorsa root virtuale {1} per il dominio {0} non è definita nel sistema."},
     {"DOMAIN_NOT_DEFINED_ERROR_1", "EJPSB0112E: Il dominio database di riferimento {0} non è definito nel sistema."},
     {"APPLICATION_LOADMEMBERS_ERROR_1", "EJPSB0130E: Si è verificata un''eccezione durante il caricamento dei membri contenuti delle applicazioni con ID oggetto {0}."},
     {"APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1", "EJPSB0129E: Il cambiamento dei ruoli dell''applicazione non è possibile per il dominio {0} a causa di uno schema del database obsoleto."},
     {"ALL_ROLE_MAPPING_DELETION_ERROR_2", "EJPSB0041E: Si è verificata un''eccezione durante l''eliminazione di tutte le associazioni ruolo per il ruolo con ID serie di azioni {0} sulla risorsa con ID oggetto {1}."},
     {"EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1", "EJPSB0124E: Le risorse nel dominio {0} non possono essere esternalizzate."},
     {"INCOMPATIBLE_AGGREGATION_MODES_2", "EJPSB0126W: I tipi di risorsa {0} e {1} definiscono modalità di aggregazione diverse anche se appartengono allo stesso super tipo."},
     {"ROLE_CREATED_ON_PRIVATE_RESOURCE_2", "EJPSB0119E: Il dominio della risorsa con ID oggetto {0} non deve essere il dominio {1}."},
     {"RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2", "EJPSB0118E: Si è verificata un''eccezione durante il caricamento delle risorse child dell''ID oggetto {0} di tipo {1}."},
     {"PRINCIPAL_NOT_FOUND_EXCEPTION_0","EJPSB0092E: Errore Principal non trovato."},
     {"RESOURCE_IS_DEPENDENT_1", "EJPSB0147E: La risorsa con ObjectID {0} è registrata come risorsa dipendente e non può essere caricata come risorsa protetta."},
     {"RESOURCE_IS_NON_DEPENDENT_1", "EJPSB0148E: La risorsa con ObjectID {0} è registrata come risorsa non dipendente e non può essere caricata come risorsa dipendente protetta."},
     {"RESOURCE_NOT_REGISTERED_1", "EJPSB0146E: La risorsa con ObjectID {0} non è attualmente registrata nel controllo accessi del portale."},
     {"NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1", "EJPSB0153E: La risorsa con ObjectID {0} non è stata trovata poiché è registrata come risorsa dipendente o non è registrata affatto."},
     {"DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0", "EJPSB0144E: Le risorse dipendenti non possono essere registrate come risorse private."},
     {"DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0", "EJPSB0145E: Le risorse dipendenti non supportano i blocchi dei ruoli."},
     {"RESOURCE_NOT_IN_DOMAIN_2", "EJPSB0154E: La risorsa con ObjectID {0} non è stata trovata poiché non appartiene al dominio {1}."},
     {"PUMA_SERVICE_NOT_AVAILABLE_0", "EJPSB0132E: Servizio di gestione utenti (PUMA) non disponibile. Impossibile avviare il servizio di controllo accessi."},
     {"DELETE_OBSOLETE_USERS_ERROR_1", "EJPSB0131E: L''elenco di utenti da eliminare contiene un utente che non è obsoleto: {0}."},
     {"DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1", "EJPSB0128E: Non è possibile eliminare l''associazione ruoli dell''utente o gruppo di gestione dominio per il dominio {0}."},
     {"OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2", "EJPSB0120W: Risorsa root di ottimizzazione {0} non trovata nel dominio {1}."},
     {"ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1","EJPSB0121E: Si è verificata un''eccezione durante l''eliminazione di tutte le associazioni di ruolo per il principal {0}."},
     {"RESOURCE_TO_BE_DELETED_NOT_FOUND_1", "EJPSB0123W: La risorsa con ID oggetto {0} non può essere eliminata poiché non è stata trovata."},
     {"CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2","EJPSB0162E: Il principal {0} non può essere rimosso dal ruolo Responsabile su {1} poiché è anche l''autore di quella risorsa. "},
     
     {"PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1", "EJPSB0160E: Impossibile pubblicare la risorsa protetta da controllo accessi del portale con ObjectID {0}. Esiste una risorsa pubblicata con ObjectID non corrispondente."},
     {"RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2", "EJPSB0159E: Impossibile pubblicare la risorsa protetta da controllo accessi del portale con ObjectID {0}. Non è possibile trovare la relativa risorsa parent con ObjectID {1} come risorsa pubblicata."},
     {"RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1", "EJPSB0156E: Impossibile trovare la risorsa con ObjectID {0} per la corrispondente pagina del portale durante la pubblicazione del progetto."},
     {"RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2", "EJPSB0158E: Impossibile pubblicare la risorsa protetta da controllo accessi del portale con ObjectID {0}. Messaggio dettagliato dell''eccezione: {1}"},
     {"RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2", "EJPSB0163E: La pagina con ObjectID {0} non può essere pubblicata nel progetto {1}. Manca la risorsa pagina bozza, non è possibile trovare la risorsa protetta per questa pagina."},
     {"DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1", "EJPSB0157I: La risorsa con ObjectID {0} è contrassegnata come eliminata nel processo di pubblicazione del progetto ma non esiste una pagina del portale pubblicata corrispondente. L''indicatore di eliminazione dell''ambito del progetto verrà ignorato durante la pubblicazione del progetto."},
     {"RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1", "EJPSB0155E: La risorsa con ObjectID {0} non può essere modificata in un progetto."},
     {"RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2", "EJPSB0161W: La risorsa con ObjectID {0} è stata pubblicata. La pulitura delle risorse bozza corrispondenti non è riuscita con messaggio di eccezione: {1}"}, 
     {"WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2", "EJPSB0165W: Per la risorsa elemento di contenuto con ID {0} è definito più di un proprietario: {1}. Gli altri proprietari vengono ignorati."},
     {"WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1", 
       "EJPSB0164E: Si è tentato di scrivere le informazioni di controllo accessi per la risorsa transitoria {0}."},
     
     {"DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0", "EJPSB0133E: Nessun DomainObjectMembershipHandler disponibile per il servizio community."},
     {"DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3", "EJPSB0134W: Non è stato possibile creare il ruolo ''{1}'' per l''oggetto dominio con ID oggetto {0} perché manca il valore del parametro ''{2}''."},
     {"DOMAIN_ROLE_NOT_FOUND_ERROR_1", "EJPSB0135E: Non è stato possibile trovare un ruolo dominio con ID oggetto {0} nell''archivio dati."},
     {"ILLEGAL_DEPENDENT_CHILD_RESOURCE_0", "EJPSB0152E: Le risorse dipendenti non possono essere create sotto risorse indipendenti."},
     {"LOAD_ASSIGNED_ROLES_ERROR_1", "EJPSB0039E: Si è verificato un errore durante il caricamento di tutti i ruoli assegnati al principal con ID {0}."},
     {"MOVE_RESOURCE_ERROR_2", "EJPSB0089E: Si è verificata un''eccezione durante lo spostamento della risorsa con ID oggetto {0} nell''elemento parent con ID oggetto {1}."},
     {"NOT_ALLOWED_ERROR_4", "EJPSB0091E: Al principal con nome {0} e ID oggetto {1} non è consentito eseguire l''operazione {2} perché non dispone delle seguenti autorizzazioni: {3}."},
     {"RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1", "EJPSB0086E: Un tipo di risorsa con ID univoco {0} esiste già nell''archivio dati."},
     {"RESOURCE_ALREADY_EXISTS_ERROR_1", "EJPSB0088E: Nell''archivio dati esiste già una risorsa con nome {0}."},
     {"RESOURCE_TYPE_CREATION_ERROR_1", "EJPSB0074E: Si è verificata un''eccezione durante la creazione del tipo di risorsa {0}."},
     {"RESOURCE_TYPE_MODIFICATION_ERROR_1", "EJPSB0075E: Si è verificata un''eccezione durante la modifica del tipo di risorsa {0}."},
     {"RESOURCE_TYPE_NOT_FOUND_ERROR_1", "EJPSB0083E: Il tipo di risorsa {0} non è stato trovato nell''archivio dati."},
     {"SYSTEM_ACTIONSET_MODIFICATION_ERROR_1", "EJPSB0087E: Non è consentita la modifica della serie di azioni di sistema {0}"},
     {"SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1", "EJPSB0094E: La serie di azioni del sistema {0} non è stata trovata nell''archivio dati."},
     {"SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1", "EJPSB0067E: Nell''archivio dati non è stato trovato il tipo di risorsa del sistema {0}."}
    };

  /**
   * ListResourceBundle calls this when the first lookup is made on a bundle instance, and again
   * after the bundle cache is cleared. It turns the rows into its key map, so the order of rows in
   * the table does not affect lookups.
   */
  @Override
  public Object[][] getContents() {
    // Returns the single static table that is shared by every instance of this bundle, rather than
    // building a new array on each call.
    return resources;
  }
}
