/*
 * Provides the Italian message texts for the model package's error reporting, keyed by the same
 * names as the other ModelMessages language bundles. As a java.util.ListResourceBundle, it only
 * has to expose a static two-column table through getContents. ResourceBundle.getBundle selects
 * the class for an Italian locale by its _it suffix and instantiates it, and the base class turns
 * the table into a key-to-message map on first use. getString hands callers the stored text as is,
 * with its EJPEG code prefix and its placeholders still unfilled.
 */
package com.ibm.wps.model.resources;

/**
 * Italian resource bundle for com.ibm.wps.model
 */
public class ModelMessages_it extends java.util.ListResourceBundle {

    /**
     * ModelMessages_it default constructor.
     */
    public ModelMessages_it() {
        // The reflective instantiation done by ResourceBundle.getBundle needs this public
        // no-argument constructor; adding parameters or reducing its visibility would stop the
        // bundle from loading.
        super ();
    }

    /**
     * Called by ListResourceBundle, not by application code, when the first key is looked up; the
     * result is read once and cached in the base class, so the array is not consulted on later
     * lookups.
     */
    public java.lang.Object[][] getContents() {
        // Returns the static array directly, so every instance of this class shares the same rows.
        return resources;
    }

    /**
     * Rows pair a key with its Italian message. A key's trailing number gives how many
     * placeholders the message takes: MODELACCESS_2 carries {0} and {1}, SKIN_ALL_1 carries only
     * {0}, and RETRIEVE_CHILDREN_0 takes none. Keeping this consistent lets the same arguments
     * fill the text in every language. RETRIEVE_CHILDREN_0 sits at a different position than in
     * the Hungarian table, which has no effect, since lookup is by key.
     */
    static final private Object[][] resources = new Object[][] {
        {"INVEXC_0", "EJPEG0302E: Richiamo del programma di convalida del modello non valido: il tipo di modello \u00E8 nullo."},
        {"MODELACCESS_2", "EJPEG0301E: E' stata restituita un'eccezione durante il richiamo di ModelFactory per accedere ai modelli da invalidare. Il tipo di modello \u00E8 {0}, l'ID oggetto dell'elemento che ha causato la mancata convalida \u00E8 {1}."},
        {"LABEL_USED_1", "EJPEG0306E: L'etichetta {0} \u00E8 gi\u00E0 utilizzata per un'altro child del contesto parent."},
        {"LABEL_USED2_1", "EJPEG0308E: L'etichetta {0} \u00E8 gi\u00E0 utilizzata per questo contesto."},
        {"NO_CONTEXT_1", "EJPEG0309E: Il contesto con l'etichetta {0} non esiste."},
        {"INSTANTIATE_0", "EJPEG0310E: Impossibile creare l'istanza della Definizione modello URL. La root non esiste in DB."},
        {"CREATE_USER_MODEL_0", "EJPEG0314E: Impossibile creare il modello utente. Il modello da completare \u00E8 nullo."},
        {"LANGUAGE_0", "EJPEG0105E: Verificata eccezione durante il richiamo delle lingue che sono supportate dal portale."},
        {"LANGUAGE_GET_1", "EJPEG0106E: Impossibile individuare la lingua {0} dall'elenco delle lingue del portale."},
        {"NOTFOUND_2", "EJPEG0104E: Non \u00E8 stato possibile trovare l'oggetto di tipo {0} con l'identificativo {1}."},
        {"NOTFOUND_NAME_2", "EJPEG0103E: Non \u00E8 stato possibile trovare l'oggetto di tipo {0} con il nome {1}."},
        {"RELOAD_0", "EJPEG0100E: E' stata restituita un'eccezione durante il ricaricamento di un modello."},
        {"RELOAD_2", "EJPEG0101E: E stata restituita un'eccezione durante il ricaricamento del modello di tipo {0} con la modalit\u00E0 di isolamento {1}."},
        {"RELOAD_OBJECT_3", "EJPEG0102E: E stata restituita un'eccezione durante il ricaricamento dell'oggetto {2} nel modello di tipo {0} con modalit\u00E0 di isolamento {1}."},
        {"LOGEXCP_0", "EJPEG0111E: Si \u00E8 verificata un'eccezizone."},
        {"UNTRANSLATED_1", "EJPEG0000E: Messaggio non tradotto: {0}."},
        {"MARKUPXCP_2", "EJPEG0107E: Si \u00E8 verificato un errore durante il richiamo di supportsMarkup() della markup {0} per l'oggetto {1}."},
        {"SKIN_ALL_0", "EJPEG0108E: E' stata inviata un'eccezione durante l'ottenimento di un elenco di skin."},
        {"SKIN_ALL_1", "EJPEG0109E: E stata inviata un'eccezione durante l'ottenimento di un elenco di skin nel tema {0}."},
        {"CTX_OID_NULL_1", "EJPEG0215E: L'ID dell'oggetto contesto non deve essere nullo per il tipo di modello {0}."},
        {"UTILTREE_3", "EJPEG0210E: Impossibile creare l'istanza del modello ad albero di tipo {0}. La modalit\u00E0 di isolamento del modello \u00E8 {1}, il contesto \u00E8 {2}."},
        {"UTILLIST_3", "EJPEG0209E: Impossibile creare l'istanza del modello di elenco di tipo {0}. La modalit\u00E0 di isolamento del modello \u00E8 {1}, il contesto \u00E8 {2}."},
        {"RETRIEVE_CHILDREN_0", "EJPEG0305E: Impossibile reperire child."},
        {"UTILLOCT_2", "EJPEG0211E: Impossibile visualizzare il testo del titolo di un oggetto. Non viene fornito n\u00E9 un titolo per la localit\u00E0 del client {0} n\u00E9 per la localit\u00E0 predefinita del portale {1}."},
        {"UTILLOCD_2", "EJPEG0212E: Impossibile visualizzare il testo descrittivo di un oggetto. Non viene fornito n\u00E9 un testo descrittivo per la localit\u00E0 del client {0} n\u00E9 per la localit\u00E0 predefinita del portale {1}."},
        {"CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Impossibile creare un modello ad albero per il tipo {0}, modalit\u00E0 {1} e contesto {2}."},
        {"CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Impossibile creare un modello di elenco per il tipo {0}, modalit\u00E0 {1} e contesto {2}."},
        {"OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Impossibile ottenere il Definizione globale modello URL."},
        {"MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Verificato errore durante l'invalidazione della Definizione del modello URL."},
        {"RETRIEVE_CONTEXT_0", "EJPEG0312E: Impossibile richiamare la Definizione del contesto URL. Errore durante l'accesso DB."},
        {"RETRIEVE_OBJECT_0", "EJPEG0313E: Impossibile richiamare l'oggetto assegnato al contesto."}
    };
}
