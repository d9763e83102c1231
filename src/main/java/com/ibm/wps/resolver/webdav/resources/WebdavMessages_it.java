/*
 * Provides the Italian patterns for the WebDAV error messages as a ListResourceBundle. The
 * getBundle call chooses this class for Italian locales by its _it suffix, and the base class
 * builds its key map from the rows that getContents returns. Each pattern is prefixed with an
 * EJCBG message ID and carries {n} placeholders for the caller's arguments. Because the Italian
 * text is full of elisions, its apostrophes need the quote doubling described on the table.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Keeps no fields besides the table, so lookups depend only on the inherited ListResourceBundle
 * logic. As an example of a two-argument row with escaped apostrophes,
 * WEBDAV_INSERT_CONFIRMATION_FAILED_2 given "a" and "b" formats to "Impossibile confermare
 * l'inserimento dell'elemento [a] nella raccolta [b]." The trailing digit of each key matches the
 * number of placeholders, and a row must keep that count when its text changes.
 */
public class WebdavMessages_it extends ListResourceBundle
{

    /**
     * In every row, apostrophes are written as ''. In a MessageFormat pattern, a
     * single quote opens a quoted section, and {0} and anything after it would print literally. A
     * doubled quote prints as one apostrophe, so "L''elemento [{0}]" with argument x becomes
     * "L'elemento [x]". Keys, EJCBG message IDs and argument counts must match the other locale
     * classes.
     */
    private static final Object resources[][] =
    {
    { "WEBDAV_COLLECTION_EXPECTED_1",
      "EJCBG0001E: L''elemento [{0}] deve essere una raccolta." },
    { "WEBDAV_COMMAND_NOT_AVAILABLE_2",
      "EJCBG0011E: Impossibile creare il comando [{0}] dal factory [{1}]." },
    { "WEBDAV_COPY_NOT_SUPPORTED_2",
      "EJCBG0022E: L''operazione COPY non è supportata per [{0}] e il modello associato [{1}]." },
    { "WEBDAV_CREATE_COLLECTION_FAILED_2",
      "EJCBG0002E: Impossibile creare una nuova raccolta di tipo [{0}] per il contesto [{1}]." },
    { "WEBDAV_CREATE_CONFIRMATION_FAILED_2",
      "EJCBG0003E: Impossibile confermare la creazione del tipo [{0}] per il contesto [{1}]." },
    { "WEBDAV_CREATE_ITEM_FAILED_2",
      "EJCBG0004E: Impossibile creare un nuovo elemento di tipo [{0}] per il contesto [{1}]." },
    { "WEBDAV_CREATION_CONTEXT_2",
      "EJCBG0005E: Impossibile creare un contesto di creazione per [{0}] nella raccolta [{1}]." },
    { "WEBDAV_DELETE_CONFIRMATION_FAILED_1",
      "EJCBG0023E: Impossibile confermare l''eliminazione dell''elemento [{0}]." },
    { "WEBDAV_DELETE_ITEM_NOT_FOUND_1",
      "EJCBG0019E: Non è stato possibile eliminare l''elemento [{0}] perché non è stato trovato." },
    { "WEBDAV_DESTINATION_EXISTS_1",
      "EJCBG0024E: La destinazione dell''operazione esiste già [{0}]." },
    { "WEBDAV_DESTINATION_MISSING_0",
      "EJCBG0026E: Manca la destinazione dell''operazione." },
    { "WEBDAV_FORM_UPLOAD_MISSING_0",
      "EJCBG0027E: Manca la parte di caricamento modulo per la richiesta multiparte/dati del modulo." },
    { "WEBDAV_INSERT_CONFIRMATION_FAILED_2",
      "EJCBG0006E: Impossibile confermare l''inserimento dell''elemento [{0}] nella raccolta [{1}]." },
    { "WEBDAV_ITEM_ALREADY_EXISTS_1",
      "EJCBG0020E: L''elemento [{0}] esiste già." },
    { "WEBDAV_ITEM_NOT_FOUND_1",
      "EJCBG0018E: Impossibile trovare l''elemento [{0}]." },
    { "WEBDAV_LOCKED_1",
      "EJCBG0013E: Il blocco richiesto sulla risorsa [{0}] non può essere concesso perché la risorsa è già bloccata." },
    { "WEBDAV_LOCK_NOT_ENFORCEABLE_1",
      "EJCBG0012E: Il blocco richiesto sulla risorsa [{0}] non può essere applicato." },
    { "WEBDAV_LOCK_TOKEN_MISSING_1",
      "EJCBG0014E: All''intestazione Lock-Token mancano i parametri [{0}]." },
    { "WEBDAV_MODIFIABLE_FAILED_1",
      "EJCBG0007E: Impossibile creare un oggetto modificabile per l''elemento [{0}]." },
    { "WEBDAV_PARSING_FAILED_2",
      "EJCBG0021E: Non è stato possibile analizzare il corpo del messaggio alla riga [{0}] e colonna [{1}]." },
    { "WEBDAV_RESOLUTION_FAILED_1",
      "EJCBG0008E: Impossibile risolvere l''elemento [{0}]." },
    { "WEBDAV_RESOURCE_NOT_FOUND_2",
      "EJCBG0009E: La risoluzione dell''URI [{0}] e dei parametri [{1}] non è riuscita." },
    { "WEBDAV_SAME_SOURCE_DESTINATION_1",
      "EJCBG0025E: Impossibile eseguire l''operazione perché l''origine e la destinazione coincidono [{0}]." },
    { "WEBDAV_TOKEN_EXPECTED_3",
      "EJCBG0017E: Previsto token [{2}] nel flusso dati [{0}] alla posizione [{1}]." },
    { "WEBDAV_UNLOCK_FAILED_2",
      "EJCBG0016E: L''operazione di sblocco richiesta sulla risorsa [{0}] non è riuscita per il blocco [{1}]." },
    { "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1",
      "EJCBG0015E: L''operazione di sblocco richiesta sulla risorsa [{0}] non può essere applicata." },
    { "WEBDAV_UPDATE_ITEM_FAILED_1",
      "EJCBG0010E: Impossibile aggiornare l''elemento [{0}]." }
    };

    /**
     * Returns the contents of this ResourceBundle.
     *
     * @return the contents of this ResourceBundle.
     *
     */
    public Object[][] getContents()
    {
        // Returns the shared static table rather than a fresh array per call. The base class reads
        // it when it first builds its lookup map, and any key not listed here falls through to the
        // parent bundle, if there is one.
        return resources;
    }
}
