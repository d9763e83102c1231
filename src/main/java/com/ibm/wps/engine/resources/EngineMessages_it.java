/*
 * Supplies the Italian text for the engine's log and error messages as a ListResourceBundle, keyed
 * by symbolic names such as ERROR_PAGE_NOT_FOUND_0. A ResourceBundle lookup calls getContents,
 * which hands back one static table of key/value pairs, and the bundle then answers getString or
 * getObject by key. Each value starts with a message code such as EJPEJ0009E, followed by the
 * translated sentence, and may hold {n} placeholders that the caller fills with arguments. Nothing
 * here changes after class initialisation, so the one table is shared by every instance and every
 * call.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * The _it suffix is what lets ResourceBundle.getBundle choose this class when asked for the
 * EngineMessages family in a locale whose language is Italian. Keys not found here go on to
 * whatever parent bundle that lookup chain supplies. A key is therefore added in the same form in
 * each language class of the family, so that Italian users see a translated message for it.
 */
public class EngineMessages_it extends ListResourceBundle
{
    /**
     * Called by ListResourceBundle itself rather than by message-formatting code. The superclass
     * reads the returned rows when a key is first looked up or the keys are first listed, and
     * builds its own lookup from them. For that to work, each inner array must hold exactly two
     * elements: a String key at index 0 and its message at index 1. Later changes to the table are
     * not expected once that lookup has been built.
     */
    public Object[][] getContents() 
    {
        // Returns the static table itself, not a fresh copy, so every call and every instance of
        // this bundle see the same array object. The field below is static and is set during class
        // initialisation. That happens before any instance exists, so getContents never sees it
        // unset even though the declaration comes later in the source.
        return resources;
    }
    
    private static final Object[][] resources = 
    {
        {"ERROR_ACTION_DISPATCHER_2","EJPEJ0022E: Non \u00E8 stato possibile richiamare la seguente istanza portlet: {0} : {1}"},
        {"ERROR_CALLERS_SUBJECT_0","EJPEJ0082E: Non \u00E8 stato possibile ottenere l'oggetto del chiamante."},
        {"ERROR_CHILD_RENDER_0","EJPEJ0052E: Impossibile effettuare il rendering dell'elemento figlio."},
        {"ERROR_COMMAND_EXCEPTION_0","EJPEJ0001E: Si \u00E8 verificata un'eccezione di comando."},
        {"ERROR_COMPLETE_COMMAND_0","EJPEJ0041E: Il comando non \u00E8 stato completato."},
        {"ERROR_COMPOSITION_ID_1","EJPEJ0043E: Impossibile individuare la composizione: impossibile trovare il componente con ID oggetto {0}."},
        {"ERROR_COMPOSITION_TREE_0","EJPEJ0053E: Non \u00E8 stato possibile sottoporre a rendering la struttura della composizione."},
        {"ERROR_CONTAINER_OPERATION_2","EJPEJ0023E: Errore durante l''operazione PortletContainer per l''istanza portlet: {0} : {1}"},
        {"ERROR_CONTEXTKEY_0","EJPEJ0051E: Non \u00E8 stato specificato un parametro contextKey."},
        {"ERROR_CREATEURL_EXECUTION_0","EJPEJ0013E: Esecuzione di CreateUrlCommand non riuscita."},
        {"ERROR_CREATE_PAGE_ID_NOT_FOUND_0","EJPEJ0008E: Non \u00E8 stato possibile creare l'ID della pagina corrente."},
        {"ERROR_CREATE_URL_0","EJPEJ0002E: Si \u00E8 verificato un errore durante l'esecuzione di CreateUrlCommand."},
        {"ERROR_CURRENT_PAGE_NOT_FOUND_0","EJPEJ0006E: Non \u00E8 stato possibile trovare la pagina corrente."},
        {"ERROR_DATA_BACKEND_EXCEPTION_0","EJPEJ0063E: Si \u00E8 verificata un'eccezione DataBackendException."},
        {"ERROR_DESERIALIZE_COMPNODE_0","EJPEJ0017E: Non \u00E8 stato possibile deserializzare l'ID nodo di layout."},
        {"ERROR_DESERIALIZE_CONTNODE_0","EJPEJ0016E: Non \u00E8 stato possibile deserializzare l'ID nodo di contenuto."},
        {"ERROR_DESERIALIZE_NAVNODE_0","EJPEJ0015E: Non \u00E8 stato possibile deserializzare l'ID nodo di navigazione."},
        {"ERROR_DESERIALIZE_ROOT_0","EJPEJ0014E: Non \u00E8 stato possibile deserializzare l'ID root."},
        {"ERROR_FIRE_WINDOW_EVENT_1","EJPEJ0045E: Impossibile avviare l''evento di finestra {0}."},
        {"ERROR_IF_TAG_0","EJPEJ0024E: IfTag/UnlessTag: Si \u00E8 verificata un'eccezione non prevista."},
        {"ERROR_IMAGE_LOCATED_0","EJPEJ0059E: Impossibile individuare l'immagine."},
        {"ERROR_INVALID_ARGUMENT_1","EJPEJ0020E: Un argomento previsto non \u00E8 stato specificato. Argomento = {0}"},
        {"ERROR_INVALID_URL_0","EJPEJ0018E: L'URL fornito ha un formato o un argomento non valido."},
        {"ERROR_INVALID_URL_STATE_CHANGE_0","EJPEJ0019E: L'URL fornito contiene una modifica di stato non valida richiesta."},
        {"ERROR_ITEM_3","EJPEJ0060E: {0} deve essere >= di {1} e <= di {2}."},
        {"ERROR_JAAS_LOGIN_FAILED_1","EJPEJ0084E: Accesso JAAS non riuscito per l''utente {0}."},
        {"ERROR_KEY_NOT_FOUND_2","EJPEJ0076E: Non \u00E8 stato possibile trovare la chiave {0} nel bundle {1}."},
        {"ERROR_MAXNUMBER_0","EJPEJ0032E: MaxNumber minore di 1 viene ignorato."},
        {"ERROR_MRE_EXCEPTION_0","EJPEJ0080E: Si \u00E8 verificata un'eccezione MissingResourceException."},
        {"ERROR_NAVIGATION_NODE_0","EJPEJ0039E: Non \u00E8 stato possibile risolvere la guida del nodo di navigazione. Annullare esecuzione comando."},
        {"ERROR_NOT_ACCESS_CLASS_PCH_0","EJPEJ0073E: Impossibile accedere alla classe PumaControllerHTML."},
        {"ERROR_NOT_AUTHENTICATE_USER_1","EJPEJ0081E: Non \u00E8 stato possibile autenticare l''utente {0}."},
        {"ERROR_NOT_CREATE_URL_0","EJPEJ0077E: Nessun RunData trovato. Impossibile creare l'URL."},
        {"ERROR_NOT_FOUND_PCH_0","EJPEJ0075E: Impossibile trovare la classe PumaControllerHTML."},
        {"ERROR_NOT_INSTANTIATE_PCH_0","EJPEJ0074E: Impossibile creare l'istanza PumaControllerHTML,"},
        {"ERROR_NOT_READ_PROPARTIES_0","EJPEJ0072E: Impossibile leggere il file di propriet\u00E0"},
        {"ERROR_NOT_VALID_BY_1","EJPEJ0033E: Da: non \u00E8 un numero valido: {0}"},
        {"ERROR_NOT_VALID_MAXNUMBER_0","EJPEJ0031E: MaxNumber non \u00E8 un numero valido."},
        {"ERROR_NOT_VALID_STARTLEVEL_0","EJPEJ0026E: StartLevel non \u00E8 un numero valido."},
        {"ERROR_NOT_VALID_STOPLEVEL_0","EJPEJ0028E: StopLevel non \u00E8 un numero valido."},
        {"ERROR_NO_PROP_FILE_FOUND_1","EJPEJ0079E: Caricamento del file delle propriet\u00E0 di intestazione callback non riuscito. Nessun profilo {0} trovato."},
        {"ERROR_NUMERIC_PARAM_1","EJPEJ0061E: {0} deve essere un valore numerico."},
        {"ERROR_OBJECT_INACTIVE_1","EJPEJ0035E: UpdateTrigger non riesce ad avviare il controllo perch\u00E9 l''oggetto non \u00E8 attivo: {0}"},
        {"ERROR_PAC_LOOKUP_0","EJPEJ0005E: Ricerca di autorizzazioni di accesso non riuscita."},
        {"ERROR_PAGELAUNCHERSERVICE_0","EJPEJ0087E: Si \u00E8 verificato un errore durante il richiamo di PageLauncher."},        
        {"ERROR_PAGE_ID_NOT_FOUND_0","EJPEJ0007E: Non \u00E8 stato possibile trovare l'ID della pagina corrente."},
        {"ERROR_PAGE_NOT_FOUND_0","EJPEJ0009E: Pagina non trovata."},
        {"ERROR_PARENT_0","EJPEJ0062E: L'elemento padre non \u00E8 un PopupMenuItemTag."},
        {"ERROR_PATTERN_STYLE_0","EJPEJ0055E: \u00C8 stato selezionato lo stile del modello ma non \u00E8 stato specificato alcun modello."},
        {"ERROR_PD_NOT_FOUND_0","EJPEJ0049E: PortletDescriptor non trovato."},
        {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0","EJPEJ0088E: Si \u00E8 verificato un errore durante il richiamo di PendingTasksInformationAccessor."},
        {"ERROR_PID_1","EJPEJ0078E: Non \u00E8 stato possibile ottenere il portlet concreto con PID= {0}."},
        {"ERROR_PID_NOT_FOUND_1","EJPEJ0085E: Non \u00E8 stato possibile trovare il PortletDescriptor con id {0}."},
        {"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1","EJPEJ0094E: Il portlet non pu\u00F2 essere aggiunto al contenitore con id {0}"},
        {"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1","EJPEJ0095E: Il portlet non pu\u00F2 essere spostato nel nodo layout con id {0}"},
        {"ERROR_PORTLET_INACTIVE_0","EJPEJ0065E: Il portlet \u00E8 impostato come Non attivo."},
        {"ERROR_PORTLET_MODE_CHANGE_0","EJPEJ0021E: La modifica della modalit\u00E0 portlet richiesta non \u00E8 riuscita."},
        {"ERROR_PORTLET_MODE_TAG_0","EJPEJ0064E: Si \u00E8 verificata un'eccezione non prevista durante l'elaborazione di una tag di modalit\u00E0 portlet."},
        {"ERROR_PORTLET_RENDER_0","EJPEJ0066E: Non \u00E8 stato possibile effettuare il rendering del portlet."},
        {"ERROR_REFERENCE_COMPONENT_0","EJPEJ0040E: Impossibile determinare il componente di riferimento. Continuare l'esecuzione del comando."},
        {"ERROR_REQUEST_PROCESSING_0","EJPEJ0070E: Si \u00E8 verificata un'eccezione durante l'elaborazione della richiesta."},
        {"ERROR_RETRIEVE_USER_0","EJPEJ0083E: Non \u00E8 stato possibile richiamare il DN utente."},
        {"ERROR_RUNLEVEL_1","EJPEJ0042E: Si \u00E8 verificata un''eccezione {0}"},
        {"ERROR_SET_VIRTUAL_PORTAL_2","EJPEJ0097E: Non \u00E8 stato possibile archiviare l''ID del portale virtuale (ID oggetto) {0} in una variabile threadlocal durante la seguente richiesta {1}."},
        {"ERROR_SID_NOT_FOUND_1","EJPEJ0086E: Non \u00E8 stato possibile trovare il ServletDescriptor con id {0}."},
        {"ERROR_STARTLEVEL_0","EJPEJ0027E: StartLevel minore di 1 viene ignorato."},
        {"ERROR_STOPLEVEL_0","EJPEJ0029E: StopLevel minore di 1 viene ignorato."},
        {"ERROR_TERMINATING_MONITOR_FOR_1","EJPEJ0037E: UpdateTrigger sta terminando il controllo per {0}"},
        {"ERROR_TEXTTAG_0","EJPEJ0067E: L'elemento padre non \u00E8 un TextTag."},
        {"ERROR_UNEXPECTED_EXCEPTION_0","EJPEJ0004E: Si \u00E8 verificata un'eccezione non prevista."},
        {"ERROR_UNEXPECTED_RETURN_CODE_1","EJPEJ0068E: Codice di ritorno non previsto {0} dal metodo."},
        {"ERROR_UNKNOWN_PARAMETER_2","EJPEJ0058E: Parametro sconosciuto {0} per l''attributo {1}."},
        {"ERROR_UPDATE_URL_0","EJPEJ0003E: Si \u00E8 verificato un errore durante l'aggiunta dei dati della query all'URL."},
        {"ERROR_UPT_STOPPING_MONITOR_0","EJPEJ0038E: UpdateTimer sta arrestando il controllo:"},
        {"ERROR_URL_PARSING_1","EJPEJ0069E: Problema di analisi URL, URL= {0}."},
        {"ERROR_VIRTUAL_PORTAL_URL_3","EJPEJ0098E: Il portale virtuale (ID oggetto: {0}) viene definito tramite un nome host ({1}) e un URL di associazione {2}. Il nome host e l''URL di associazione non appartengono allo stesso portale virtuale."},
        {"ERROR_WRITE_URL_0","EJPEJ0025E: Scrittura nel flusso di output non riuscita."},
        {"ERROR_WRONG_CONTROL_ID_0","EJPEJ0090E: Non \u00E8 stato possibile trovare il controllo per l'ID nodo di composizione fornito."},
        {"ERROR_WRONG_CONT_ID_0","EJPEJ0012E: Non \u00E8 stato possibile trovare l'ID nodo e l'ID root corrispondente all'ID nodo di contenuto fornito."},
        {"ERROR_WRONG_NAV_ID_0","EJPEJ0011E: L'ID del nodo di navigazione fornito o l'ID root non \u00E8 stato trovato."},
        {"ERROR_WRONG_NAV_PARENT_0","EJPEJ0030E: NavigationLoopTag deve essere richiamato all'interno di un NavigationTag."},
        {"ERROR_WRONG_PARENT_0","EJPEJ0010E: UrlParamTag deve essere richiamato all'interno di un UrlTag o di un UrlGenerationTag."},
        {"EXCEPTION_OCCURRED_ERROR_0","EJPEJ0091E: Si \u00E8 verificata un'eccezione."},
        {"INFO_PORTLETACTION_GET_0","EJPEJ0092I: L'azione del portlet deve essere inviata come richiesta POST"},
        {"INFO_UNAUTHORIZED_ACCESS_TO_URI_1","EJPEJ0044I: Accesso non autorizzato a {0}."},
        {"WARNING_CMN_NOT_FOUND_2","EJPEJ0071W: Non \u00E8 stato possibile trovare la definizione charset per {0} nella locale {1}."},
        {"WARNING_COMPOSITIONRENDERTAG_0","EJPEJ0089W: \u00C8 stata utilizzata la tag obsoleta wps:CompositionRender."},
        {"WARNING_DESERIALIZE_COMPNODE_1","EJPEJ0100W: Non \u00E8 stato possibile deserializzare l''ID nodo di layout: {0}"},
        {"WARNING_DESERIALIZE_CONTNODE_1","EJPEJ0099W: Non \u00E8 stato possibile deserializzare l''ID nodo di contenuto: {0}"},
        {"WARNING_INVALID_ARGUMENT_1","EJPEJ0054E: Rilevato argomento non valido {0}."},
        {"WARNING_INVALID_STYLE_1","EJPEJ0057W: Rilevato lo stilo non valido {0}."},
        {"WARNING_IO_OCCURED_0","EJPEJ0056W: Si \u00E8 verificato un errore di I/O."},
        {"WARNING_IVALID_OBJECT_TYPE_0","EJPEJ0048W: ObjectType non valido."},
        {"WARNING_MISSING_PAGE_GROUP_0","EJPEJ0050W: Manca la voce dell'elenco di pagine/gruppi. Questa tag \u00E8 attiva in un loop della pagina (gruppo)?"},
        {"WARNING_OBJECT_INACTIVE_1","EJPEJ0036W: UpdateTrigger sta terminando il controllo perch\u00E9 l''oggetto \u00E8 divenuto non attivo: {0}"},
        {"WARNING_PAGE_CONTAINER_1","EJPEJ0046W: Il contenitore pagina {0} non \u00E8 un LayeredContainer."},
        {"WARNING_PLACE_CONTAINER_1","EJPEJ0047W: Il contenitore di area {0} non \u00E8 un LayeredContainer."},
        {"WARNING_PORTLETENTITY_DELETED_0","EJPEJ0093W: PortletEntity eliminata."}
    };
}
