package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Italian texts for the model messages, picked by ResourceBundle.getBundle for an Italian locale.
 * It carries the same keys and the same message IDs as ModelMessages_hu, and a key missing here is
 * looked up through the bundle's parent chain instead. The number at the end of each key is the
 * count of arguments the text expects. UNTRANSLATED_1 takes one, and LANGUAGE_0 takes none. Keep
 * that count in step with the placeholders when a text is changed.
 */
public class ModelMessages_it extends ListResourceBundle
   {
               
        /** (non-Javadoc)
             * @see java.util.ListResourceBundle#getContents()
             */
            public Object[][] getContents()
               {

                        // Hands out the shared static array directly, so any caller modifying it
                        // would affect all instances. ListResourceBundle turns these pairs into
                        // its lookup table and rejects a null key or value with
                        // NullPointerException.
                        return resources;

                     }

               

            private static final Object[][] resources = 
               {
                        
                        /* Notes:
                         * Always keep this file in ASCII. Only use English letters and 
                         * Java numeric/character escape string.
                         *
                         */
               
                        /**
                        * <pre>
                        * A        message not yet been translated.
                        * %1: English message.
                        * </pre>
                    */
                        { "UNTRANSLATED_1", "EJPEG0000E: Messaggio non tradotto: {0}." }
,
               
                        /**
                        * <pre>
                        * reload() method caught   an exception.
                        * </pre>
                    */
                        { "RELOAD_0", "EJPEG0100E: \u00C8 stata generata un eccezione durante il ricaricamento di un modello." }
,
               
                        /**
                        * <pre>
                        * reload(String isolationMode) method caught an exception.
                        * %1: model type.
                        * %2: isolation mode.
                        * </pre>
                    */
                        { "RELOAD_2", "EJPEG0101E: \u00C8 stata generata un''eccezione durante il ricaricamento del modello di tipo {0} con la modalit\u00E0 di isolamento {1}." }
,
               
                        /**
                        * <pre>
                        * reloadObject() method caught an exception.
                        * %1: model type.
                        * %2: isolation mode.
                        * %3: id of the object that caused the exception.
                        * </pre>
                    */
                        { "RELOAD_OBJECT_3", "EJPEG0102E: \u00C8 stata generata un''eccezione durante il ricaricamento dell''oggetto {2} nel modello di tipo {0} con la modalit\u00E0 di isolamento {1}." }
,
               
                        /**
                        * <pre>
                        * Cannot find an object with the given id.
                        * %1: oid of the object
                        * </pre>
                    */
                        { "NOTFOUND_1", "EJPEG0110E: L''oggetto con identificazione {0} non \u00E8 stato trovato." }
,
               
                        /**
                        * <pre>
                        * Cannot find an object of the given type with the given id.
                        * %1: type name (e.g. Page)
                        * %2: oid
                        * </pre>
                    */
                        { "NOTFOUND_2", "EJPEG0104E: Non \u00E8 stato possibile trovare l''oggetto di tipo {0} con l''identificazione {1}." }
,
               
                        /**
                        * <pre>
                        * Cannot find a object with the   given name.
                        * %1: type name (e.g. Page).
                        * %2: name (e.g. Default).
                        * </pre>
                    */
                        { "NOTFOUND_NAME_2", "EJPEG0103E: Non \u00E8 stato possibile trovare l''oggetto di tipo {0} con nome {1}." }
,
                                 
                        /**
                        * <pre>
                        * PortalModelManager throws exception from getAllSupportedLanguages()
                        * method.
                        * </pre>
                    */
                        { "LANGUAGE_0", "EJPEG0105E: Si \u00E8 verificata un'eccezione durante il richiamo delle lingue supportate da Portal." }
,
                                 
                        /**
                        * <pre>
                        * No Language with the given   locale ID is found from the supported 
                        * language list.
                        * %1: locale ID.
                        * </pre>
                    */
                        { "LANGUAGE_GET_1", "EJPEG0106E: Impossibile individuare la lingua {0} dall''elenco di lingue del Portal." }
,
               
                        /**
                        * <pre>
                        * PortalModelManager throws exception when calling supportsMarkup()
                        * method of an markup(%1)   for an object(%2).
                        * %1: markup name.
                        * %2: object id.
                        * </pre>
                    */
                        { "MARKUPXCP_2", "EJPEG0107E: Si \u00E8 verificato un errore durante il richiamo del metodo supportsMarkup() della markup {0} per l''oggetto {1}." }
,
               
                        /**
                        * <pre>
                        * PortalModelManager throws exception when calling getAllSkins() method.
                        * </pre>
                    */
                        { "SKIN_ALL_0", "EJPEG0108E: \u00C8 stata generata un'eccezione durante l'ottenimento di un elenco di skin." }
,
               
                        /**
                        * <pre>
                        * PortalModelManager throws exception when calling getAllSkins(String theme). 
                        * </pre>
                    */
                        { "SKIN_ALL_1", "EJPEG0109E: \u00C8 stata generata un''eccezione durante l''ottenimento di un elenco di skin nel tema {0}." }
,
               
                        /**
                        * <pre>
                        * PortalModelManager throws unexpected exception in its method(s).
                        * </pre>
                    */
                        { "LOGEXCP_0", "EJPEG0111E: \u00C8 stata rilevata un'eccezione non prevista." }
,
                                 
                        /**
                        * <pre>
                        * Cannot create listmodel from this action.
                        * %1: model type.
                        * %2: model isolation mode.
                        * %3: object id of the context.
                        * </pre>
                    */
                        { "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Non \u00E8 stato possibile creare un modello di elenco per il tipo {0}, modalit\u00E0 {1} e contesto {2}." }
,
                                  
                        /**
                        * <pre>
                        * Cannot create treemodel from this action.
                        * %1: model type.
                        * %2: model isolation mode.
                        * %3: object id of the context.
                        * </pre>
                    */
                        { "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Non \u00E8 stato possibile creare un modello di struttura per il tipo {0}, modalit\u00E0 {1} e contesto {2}." }
,
                                  
                        /**
                        * Context's object id should not   be null.
                        * %1: model type.
                        * 
                        */
                        { "CTX_OID_NULL_1", "EJPEG0215E: L''ID oggetto del contesto non deve essere nullo per il tipo di modello {0}." }
,

                        /**
                        * The user model cannot be created because the model to be
                        * complemented is null.
                        */
                        { "CREATE_USER_MODEL_0", "EJPEG0314E: Impossibile creare il modello utente. Il modello da completare \u00E8 nullo." }
,
                                     
                        // -------------------------------------------------------------------------
                        // Mapping Context/URL related messages
                        // -------------------------------------------------------------------------
                                 
                        /**
                        * <pre>
                        * 
                        * Portal containment invalidator invoked with a null modeltype
                        */
                        { "INVEXC_0", "EJPEG0302E: Richiamo non consentito del programma di convalida modello: il tipo di modello \u00E8 nullo." }
,
                               
                        /**
                        * <pre>
                        * 
                        * Portal containment can't access ModelFactory for a given runtimeContext
                        */
                        { "MODELACCESS_2", "EJPEG0301E: \u00C8 stata generata un''eccezione durante il richiamo di ModelFactory per accedere ai modelli da invalidare." +
                                                             " Il tipo di modello \u00E8 {0}, l''ID oggetto dell''elemento che ha causato la mancata convalida \u00E8 {1}." }
,
                                        
                        /**
                        * <pre>
                        *         Cannot find a model for a resolved mapping, having:
                                         *  model type and the original to resolve
                    */
                        { "MODEL_NOT_FOUND_2", "EJPEG0320E: Nessun modello trovato per la pagina {0}." +
                                                   " La pagina originale \u00E8 {1}." }
,
                                        
                        /**
                        * <pre>
                        * 
                        * URL mapping model referenced by per-unit cache could not be retrieved.
                    */
                        { "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Impossibile ottenere il modello di associazione URL globale." }
,
                                        
                        /**
                        * <pre>
                        * 
                        * URL mapping model was not invalidated because of an unexpected exception.
                    */
                        { "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Si \u00E8 verificato errore durante l'invalidazione dell'associazione del modello URL." }
,
                                        
                   
                        /**
                        * <pre>
                        * Generating URL mapping context model: cannot retrieve mapping root node.
                    */
                        { "INSTANTIATE_0", "EJPEG0310E: Impossibile creare un'istanza del modello di associazione URL. La root non esiste in DB." }
,
                                 
                        /**
                        * <pre> 
                        * Cannot retrieve a label that exists.
                                         * Label is the descriptor of objects in URL mapping context of unit.
                    */
                        { "NO_CONTEXT_1", "EJPEG0309E: Il contesto con etichetta {0} non esiste." }
, 
                                         
                        /**
                        * <pre> 
                        * An URL mapping context references a role not yet in DB.
                                         * Mapping is that of an URL to one of role's resolved addresses.
                    */
                        { "RETRIEVE_OBJECT_0", "EJPEG0313E: Impossibile richiamare l'oggetto assegnato al contesto." }
, 
                                                        
                        /**
                        * <pre> 
                        * An URL mapping context stores a label already in use.
                                         * Mapping is that of an URL to one of role's resolved addresses.
                    */
                        { "LABEL_USED_1", "EJPEG0306E: L''etichetta {0} \u00E8 gi\u00E0 utilizzata da un altro elemento figlio del contesto padre." }
, 
                                        
                        /**
                        * <pre>
                        * URL mapping context label has a character in the reserved region
                                         * (first 3 ; last 3 chars) for providing one.
                                         * 
                    */
                        { "LABEL_USED2_1", "EJPEG0308E: L''etichetta {0} \u00E8 gi\u00E0 utilizzata per questo contesto." }
,
                                        
                        /**
                        * <pre>
                        * Generating URL mapping context model: cannot retrieve mapping context. 
                    An exception was raised during DB access.
                    */
                        { "RETRIEVE_CONTEXT_0", "EJPEG0312E: Impossibile richiamare l'associazione del contesto URL." +
                                         " Errore durante l'accesso DB." }
,
                                        
                        /**
                        * <pre>
                        * Got children for a concrete component requested the children of its superclass
                                         * (namely URLMapping, weakly extended by URL Mapping Entry) instead.
                                         * 
                    */
                        { "RETRIEVE_CHILDREN_0", "EJPEG0305E: Non \u00E8 stato possibile richiamare gli elementi figlio." }
, 
                                        
                        /**
                        * <pre>
                        * The search order changed: the database is asked first.
                                         * 
                    */
                        { "ASK_DB_FIRST_0", "EJPEG0112I: Modificato l'ordine di ricerca. Verr\u00E0 eseguita prima nel database." }
, 
                                        
                        /**
                        * <pre>
                        * The search order changed: access control is asked first.
                                         * 
                    */
                        { "ASK_AC_FIRST_0", "EJPEG0113I: Modificato l'ordine di ricerca. Verr\u00E0 eseguita prima nel controllo accessi." }
,
                                 
                        /**
                        * <pre>
                        * Lack of title text indicating a label of an object on portal.
                                */
                        { "UTILLOCT_2", "EJPEG0211E: Impossibile visualizzare il testo del titolo di un oggetto." +
                                                             " Non viene fornito n\u00E9 un titolo per la localit\u00E0 del client {0}" +
                                                             " n\u00E9 per la localit\u00E0 predefinita del portale {1}." }
,
                                 
                        /**
                        * <pre>
                                 * Lack of description text longer than a title.
                                 * </pre>
                                 */
                                { "UTILLOCD_2", "EJPEG0212E: Impossibile visualizzare il testo descrittivo di un oggetto." + 
                                         " Non viene fornito n\u00E9 un testo descrittivo per la localit\u00E0 del client {0}" +
                                         " n\u00E9 per la localit\u00E0 predefinita del portale {1}." }
,
                                 
                        /**
                        * <pre>
                                 * Cannot create list models for a given type, mode and context.
                                 * </pre>
                                 */
                                { "UTILLIST_3", "EJPEG0209E: Impossibile creare un''istanza del modello di elenco di tipo {0}." + 
                                         " La modalit\u00E0 di isolamento del modello \u00E8 {1}, il contesto \u00E8 {2}." }
,
                                 
                        /**
                        * <pre>
                                 * Cannot create tree models for a given type, mode and context.
                                 * </pre>
                                 */
                                { "UTILTREE_3", "EJPEG0210E: Impossibile creare un''istanza del modello di struttura {0}." +
                                         " La modalit\u00E0 di isolamento del modello \u00E8 {1}, il contesto \u00E8 {2}." }
,
                                 
                        /**
                        * <pre>
                                 * Error when trying to obtain an ac access request from the
                                 * RuntimeContext of the current thread.
                                 * </pre>
                                 */
                                { "REQUEST_NOT_FOUND_0", "EJPEG0321E: Nessuna richiesta trovata nel contesto runtime." }
,
                                
                        /**
                        * <pre>
                                 * Err retrieving the list of metadata objects names associated with a given model type 
                                 * </pre>
                                 */
                                { "META_DATA_NAMES_1", "EJPEG0322E: Si \u00E8 verificata un''eccezione durante la raccolta dei nomi degli oggetti metadati aggregati per i livelli {0}." +
                                         " Verr\u00E0 restituito un elenco vuoto." }
,
                                                  
                        /**
                        * <pre>
                                 * Error retrieving the model for the given type.
                                 * </pre>
                                 */
                                { "MODEL_NOTFOUND_1", "EJPEG0323E: Il modello di tipo {0} non \u00E8 stato trovato." }
,
                                                  
                        /**
                        * <pre>
                                 * The provided factory for portal model could not retrieve the model object for the request you ask the model for.
                                 * </pre>
                                 */
                                { "PROVIDER_CANNOT_RETURN_MODEL_0", "EJPEG0324E: Il provider di modelli non riesce a restituire il modello della richiesta perch\u00E9 i parametri" +
                                         " di input non sono rispettivamente di tipo HttpServletRequest e HttpServletResponse." }
,
                                
                        /**
                        * <pre>
                                 * The global action model for the given user could not be retrieved.
                                 * </pre>
                                 */
                                { "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", "EJPEG0325E: Il modello di contenuto non \u00E8 in grado di fornire il modello di azione globale per l''utente {0}." }
,
                                   
             };
            
          }
