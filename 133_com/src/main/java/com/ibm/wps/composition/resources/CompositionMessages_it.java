package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Italian texts for the composition messages. The keys must equal those of the other locale
 * bundles, or lookups fall back to the parent bundle's text.
 */
public class CompositionMessages_it extends ListResourceBundle
{
    /**
     * ListResourceBundle reads this once into its cached key table. A later duplicate key replaces
     * an earlier one, and a null key or value throws NullPointerException during that load.
     */
    public Object[][] getContents()
    {
        // The shared static array is returned directly, without copying.
        return resources;
    }

    /**
     * The number ending a key is how many arguments its text uses: HASSELECTABLE_CONTENT_ERROR_2
     * fills {0} and {1}, and NODE_FACTORY_0 takes none. Arguments are placed by index, so Italian
     * word order may move them, as long as each index keeps its English meaning. Accented letters
     * such as è and à are literal characters, so the compiler must read the file in an encoding
     * that maps them as written. The message code and its E or W severity letter repeat the
     * English comment so log lines can be matched across languages.
     */
    private static final Object[][] resources = {
        /* EJPEF0001E: Unable to load page with object ID {0}. Cause: {1}. */
        { "CANNOT_LOAD_PAGE_2",
          "EJPEF0001E: Impossibile caricare pagina con ID oggetto {0}. Causa: {1}." },
        /* EJPEF0002E: Could not find all portlets entities during page load. */
        { "COULD_NOT_FIND_ALL_PORTLETS_0",
          "EJPEF0002E: Impossibile trovare tutti i portlet durante il caricamento della pagina." },
        /* EJPEF0003E: Error while assembling page with object ID {0}. Cause: {1}. */
        { "ERROR_WHILE_ASSEMBLING_2",
          "EJPEF0003E: Verificato errore durante l''assemblaggio della pagina con ID oggetto {0}. Causa: {1}." },
        /* EJPEF0004E: Error while initializing component with object ID {0}. Cause: {1}. */
        { "ERROR_WHILE_COMPONENT_INIT_2",
          "EJPEF0004E: Verificato errore durante l''inizializzazione del componente con ID oggetto {0}. Causa: {1}." },
        /* EJPEF0005E: Unable to access Permission Access Control. Cause: {0}. */
        { "PAC_NO_ACCESS_1",
          "EJPEF0005E: Impossibile accedere al controllo degli accessi autorizzazioni. Causa: {0}." },
        /* EJPEF0006E: Unexpected error in composition map. Cause: {0}. */
        { "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
          "EJPEF0006E: Verificato errore non previsto nella mappa di composizione. Causa: {0}." },
        /* EJPEF0007E: Unexpected error in component render process. Cause: {0}. */
        { "COMPONENT_UNEXPECTED_ERROR_1",
          "EJPEF0007E: Si è verificato un errore non previsto durante il processo di rendering del componente. Causa: {0}." },
        /* EJPEF0008E: Unexpected error in control render process. Cause: {0}. */
        { "CONTROL_UNEXPECTED_ERROR_1",
          "EJPEF0008E: Si è verificato un errore non previsto durante il processo di rendering del controllo. Causa: {0}." },
        /* EJPEF0009E: Unexpected error in image render process. Cause: {0}. */
        { "IMAGE_UNEXPECTED_ERROR_1",
          "EJPEF0009E: Si è verificato un errore non previsto durante il processi di rendering dell''immagine. Causa: {0}." },
        /* EJPEF0010E: Error while determining selectable content in content model using markup {0}. Cause: {1}. */
        { "HASSELECTABLE_CONTENT_ERROR_2",
          "EJPEF0010E: Verificato errore nella determinazione del contenuto selezionabile in un modello contenuto con markup {0}. Causa: {1}." },
        /* EJPEF0011E: Unexpected error while getting portlet nodes. Cause: {0}. */
        { "PORTLET_NODES_UNEXPECTED_ERROR_1",
          "EJPEF0011E: Verificato errore non previsto mentre si ottenevano i nodi portlet. Causa: {0}." },
        /* EJPEF0012E: Error while calling portlet's menu tree. */
        { "MENU_TREE_0",
          "EJPEF0012E: Errore durante il richiamo dell'albero dei menu portlet." },
        /* EJPEF0013E: Error in Node Factory. */
        { "NODE_FACTORY_0",
          "EJPEF0013E: Errore in Node Factory." },
        /* EJPEF0014E: Could not load all allowed portlets. Cause: {0}. */
        { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
          "EJPEF0014E: Impossibile caricare tutti i portlet consentiti. Causa: {0}." },
        /* EJPEF0015E: Portlet container cannot include title of portlet with id {0}. Cause: {1}. */
        { "CANNOT_INCLUDE_PORTLET_TITLE_2",
          "EJPEF0015E: Il contenitore del portlet non può includere il titolo del portlet con id {0}. Causa: {1}." },
        /* EJPEF0016W: Cannot determine if portlet with id {0} is JSR168 compliant. */
        { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
          "EJPEF0016W: Impossibile determinare se ilportlet con ID {0} sia compatibile con JSR168." },
        /* EJPEF0017E: No selection available. */
        { "CANNOT_FIND_CURRENT_SELECTION_0",
          "EJPEF0017E: Nessuna selezione disponibile." },
        /* EJPEF0018E: Could not create URL for changing the expand state of navigation node {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
          "EJPEF0018E: Impossibile creare l''URL per modificare lo stato di espansione del nodo di navigazione {0} in {1}. Causa: {2}" },
        /* EJPEF0019E: Could not create URL for changing the portlet mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
          "EJPEF0019E: Impossibile creare l''URL per modificare la modalità portlet {0} in {1}. Causa: {2}" },
        /* EJPEF0020E: Cannot change the portlet mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CHANGE_PORTLET_MODE_3",
          "EJPEF0020E: Impossibile modificare la modalità portlet {0} in {1}. Causa: {2}" },
        /* EJPEF0021E: Could not create URL for changing the visible page tabs of navigation level {0} to index {1} and visible tabs size {2}. Cause: {3}. */
        { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
          "EJPEF0021E: Impossibile creare l''URL per modificare le schede pagina visibili per il livello di navigazione {0} nell''indice {1} e la dimensione delle schede visibili {2}. Causa: {3}" },
        /* EJPEF0022E: Could not create URL for changing the window mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
          "EJPEF0022E: Impossibile creare l''URL per modificare lo stato della finestra del portlet {0} in {1}. Causa: {2}" },
        /* EJPEF0023E: Cannot change the window mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CHANGE_WINDOW_STATE_3",
          "EJPEF0023E: Impossibile modificare lo stato della finestra del portlet {0} in {1}. Causa: {2}" },
        /* EJPEF0024E: Could not create URL for changing the selection to {0}. Cause: {1}. */
        { "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
          "EJPEF0024E: Impossibile creare l''URL per modificare la selezione in {0}. Causa: {1}" },

    };
}
