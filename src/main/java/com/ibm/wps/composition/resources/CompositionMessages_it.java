/*
 * Supplies Italian text for the same message keys as the Hungarian bundle, using the standard
 * ListResourceBundle lookup. getContents exposes a static table of key/pattern pairs, and callers
 * format the chosen pattern with their arguments. The numeric suffix of each key gives the number
 * of {n} placeholders the pattern uses, for example four, {0} to {3}, for
 * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Resolved by ResourceBundle.getBundle for an Italian locale through the _it suffix. A missing key
 * falls through to a parent bundle for the base name, if one exists.
 */
public class CompositionMessages_it extends ListResourceBundle {

    /**
     * @see ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static array itself rather than a copy. ListResourceBundle uses it
        // once to fill its internal map, after which lookups go through that map.
        return resources;
    }

    /**
     * Rows mirror the Hungarian table key for key and identifier for identifier, from EJPEF0001 to
     * EJPEF0026. Apostrophes are written doubled because, when a pattern goes through
     * java.text.MessageFormat, a single quote starts a quoted section and would hide the
     * placeholders after it. Example: CANNOT_LOAD_PORTLET_ENTITY_1 with argument "42" formats
     * "l''entità portlet per l''ID {0}" into "l'entità portlet per l'ID 42". Patterns without
     * placeholders, such as NODE_FACTORY_0, are returned as written. Any new pattern here that
     * contains an apostrophe needs the same doubling, or everything after the quote is printed
     * literally.
     */
    private static final Object[][] resources = {

    {
         "CANNOT_CHANGE_PORTLET_MODE_3",
         "EJPEF0020E: Non è stato possibile modificare la modalità portlet del portlet {0} in  {1}. Causa: {2}" },
    {
         "CANNOT_CHANGE_WINDOW_STATE_3",
         "EJPEF0023E: Non è stato possibile modificare lo stato della finestra del portlet {0} in {1}. Causa: {2}" },
    {
         "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
         "EJPEF0018E: Non è stato possibile creare l''URL per modificare lo stato di espansione del nodo di navigazione {0} in {1}. Causa: {2}" },
    {
         "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
         "EJPEF0021E: Non è stato possibile creare l''URL per modificare le schede di pagina visibili per il livello di navigazione {0} nell''indice {1} e dimensione schede visibili {2}. Causa: {3}" },
    {
         "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
         "EJPEF0019E: Non è stato possibile creare l''URL per modificare la modalità portlet del portlet {0} in {1}. Causa: {2}" },
    {
         "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
         "EJPEF0024E: Non è stato possibile creare l''URL per modificare la selezione in {0}. Causa: {1}" },
    {
         "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
         "EJPEF0022E: Non è stato possibile creare l''URL per modificare lo stato della finestra del portlet {0} in {1}. Causa: {2}" },
    {
         "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
         "EJPEF0016W: Impossibile stabilire se il portlet con id {0} è conforme a JSR168." },
    {
         "CANNOT_FIND_CURRENT_SELECTION_0",
         "EJPEF0017E: Nessuna selezione corrente disponibile." },
    {
         "CANNOT_INCLUDE_PORTLET_TITLE_2",
         "EJPEF0015E: Il contenitore portlet non può includere il titolo del portlet con id {0}. Causa: {1}." },
    {
         "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
         "EJPEF0014E: Non è stato possibile caricare tutti i portlet consentiti. Causa: {0}." },
    {
         "CANNOT_LOAD_PAGE_2",
         "EJPEF0001E: Impossibile caricare la pagina con ID oggetto {0}. Causa: {1}." },
    {
         "CANNOT_LOAD_PORTLET_ENTITY_1",
         "EJPEF0025E: Non è stato possibile caricare dal database l''entità portlet per l''ID {0}." },
    {
         "CANNOT_LOAD_WIRE_MODEL_1",
         "EJPEF0026E: Non è stato possibile caricare il modello di collegamento per la pagina con ID {0}." },
    {
         "COMPONENT_UNEXPECTED_ERROR_1",
         "EJPEF0007E: Si è verificato un errore non previsto durante il processo di rendering del componente. Causa: {0}." },
    {
         "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
         "EJPEF0006E: Si è verificato un errore non previsto nella mappa di composizione. Causa: {0}." },
    {
         "CONTROL_UNEXPECTED_ERROR_1",
         "EJPEF0008E: Si è verificato un errore non previsto durante il processo di rendering del controllo. Causa: {0}." },
    {
         "COULD_NOT_FIND_ALL_PORTLETS_0",
         "EJPEF0002E: Non è stato possibile individuare tutti i portlet durante il caricamento della pagina." },
    {
         "ERROR_WHILE_ASSEMBLING_2",
         "EJPEF0003E: Si è verificato un errore durante l''assemblaggio della pagina con ID oggetto {0}. Causa: {1}." },
    {
         "ERROR_WHILE_COMPONENT_INIT_2",
         "EJPEF0004E: Si è verificato un errore durante l''inizializzazione del componente con ID oggetto {0}. Causa: {1}." },
    {
         "HASSELECTABLE_CONTENT_ERROR_2",
         "EJPEF0010E: Si è verificato errore durante la determinazione del contenuto selezionabile in un modello di contenuto con markup {0}. Causa: {1}." },
    {
         "IMAGE_UNEXPECTED_ERROR_1",
         "EJPEF0009E: Si è verificato un errore non previsto durante il processo di rendering dell''immagine. Causa: {0}." },
    {
         "MENU_TREE_0",
         "EJPEF0012E: Errore durante il richiamo della struttura ad albero dei menu portlet." },
    {
         "NODE_FACTORY_0",
         "EJPEF0013E: Errore nel factory del nodo." },
    {
         "PAC_NO_ACCESS_1",
         "EJPEF0005E: Non è stato possibile accedere al controllo accessi con autorizzazione. Causa: {0}." },
    {
         "PORTLET_NODES_UNEXPECTED_ERROR_1",
         "EJPEF0011E: Si è verificato un errore non previsto durante l''ottenimento dei nodi portlet. Causa: {0}." }

    };

}
