/*
 * Supplies the Italian wording of the XML configuration command messages as a table of key and
 * text pairs. Under the standard Java naming rule, ResourceBundle.getBundle picks this class for
 * an Italian locale because its name ends in _it, then reads the table through getContents. The
 * ListResourceBundle base class turns that table into its key lookup, so a caller asks for a text
 * by key and gets back a java.text.MessageFormat pattern. Filling the pattern's numbered
 * placeholders with the caller's arguments gives the final message.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own besides the static table, so every instance answers the same keys with
 * the same texts. When a key is looked up through ResourceBundle methods such as getString and is
 * not found here, the search goes on to any parent bundle. If no bundle in that chain has the key,
 * getString throws MissingResourceException rather than returning null. The keys are therefore a
 * contract with the calling code, and renaming one here without changing its callers breaks their
 * lookups. Every text opens with a message identifier, which stays as literal text when the
 * pattern is formatted.
 */
public class XmlCommandMessages_it
    extends ListResourceBundle
{
    /**
     * Overridden because ListResourceBundle leaves this method abstract. The base class reads the
     * rows it returns when building its lookup, taking the first element of each two-element row
     * as the String key and the second as the value.
     */
    public Object[][] getContents()
    {
        // Returns the static table itself rather than a copy, so each call, from any instance,
        // hands out the same array object.
        return resources;
    }

    /**
     * Each key ends in the number of arguments its text takes, numbered from {0}:
     * ATTR_MANDATORY_FOR_ATTR_VALUE_3 uses {0}, {1} and {2}, while XML_BUSY_0 uses none. Arguments
     * go in by index, so CHILD_ACTION_NOT_ALLOWED_2 prints {1} before {0}. Texts with arguments
     * write an apostrophe as '' because MessageFormat reads a lone one as the start of quoted
     * text; ACTION_NOT_ALLOWED_FOR_2 with A and B gives "EJPXA0057E: L'azione A non è consentita
     * per le risorse B." RB_USAGE_0 uses \n and \t to print each option on its own tab-indented
     * line.
     */
    static final private Object[][] resources =
    {
        { "ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: L''azione {0} non è consentita per le risorse {1}." },
        { "ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: Non è consentita l''azione {0} in modalità {1}." },
        { "ATTRIBUTE_UNMODIFIABLE_2", "EJPXA0086E: Impossibile modificare i dati di configurazione {0} di {1} risorse dopo la creazione della risorsa." },
        { "ATTR_MANDATORY_FOR_ATTR_VALUE_3", "EJPXA0115E: E necessario specificare i dati di configurazione {0} se l''attributo {1} è impostato su {2}." },
        { "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", "EJPXA0114E: Impossibile specificare i dati di configurazione {0} se l''attributo {1} è impostato su {2}." },
        { "AUTH_DATA_EXCEPTION_1", "EJPXA0139E: Errore nell''accesso ai dati di autorizzazione per {0}." },
        { "AUTH_FAILED_1", "EJPXA0005E: Autorizzazione utente {0} non riuscita." },
        { "BACKLEVEL_SCHEMA_2", "EJPXA0157E: Lo schema XML o la DTD {0} / {1} corrispondono ad un precedente rilascio di WebSphere Portal. È necessario convertire lo script XML nel nuovo formato." },
        { "CANNOT_CHANGE_PARENT_2", "EJPXA0162E: Impossibile spostare la pagina (objectID {0}) oltre la relativa pagina child  (objectID {1})." },
        { "CANNOT_CREATE_ITEM_1", "EJPXA0044E: Si è verificato un errore durante l''elaborazione della tag {0}." },
        { "CANNOT_DECODE_PARAM_1", "EJPXA0113E: Impossibile decodificare il valore del parametro {0}. I valori dei parametri binari devono utilizzare la codifica Base64." },
        { "CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: Impossibile cancellare la risorsa di sistema." },
        { "CANNOT_LOAD_CLASS_2", "EJPXA0034E: Si è verificato un errore durante il caricamento del codice di elaborazione {0} per la tag XML {1}." },
        { "CANNOT_LOAD_ENGINE_1", "EJPXA0031E: Impossibile caricare il codice di elaborazione per lo schema {0}." },
        { "CANNOT_LOAD_URL_1", "EJPXA0107E: Impossibile leggere la risorsa per l''URL {0}." },
        { "CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: Impossibile leggere la richiesta XML." },
        { "CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: Impossibile scrivere la risposta XML." },
        { "CHILD_ACTION_NOT_ALLOWED_2", "EJPXA0020E: Le risorse con un''azione {1} potrebbero non contenere le risorse nidificate con un''azione {0}." },
        { "CIRC_REFS_2", "EJPXA0160W: Riferimenti circolari tra {0} risorse: {1}." },
        { "CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: Si è verificato un errore durante il richiamo della configurazione della risorsa." },
        { "DUPLICATE_OID_1", "EJPXA0140E: Duplicare l''attributo objectid {0}." },
        { "ERROR_DURING_LOCATE_0", "EJPXA0026E: Si è verificato un errore durante la ricerca della risorsa." },
        { "ERROR_DURING_PROCESSING_0", "EJPXA0001E: Si è verificato un errore durante l'elaborazione della richiesta di configurazione XML." },
        { "ERROR_LOADING_ALL_1", "EJPXA0017E: Si è verificato un errore durante il richiamo di tutte le risorse {0}." },
        { "ERROR_LOADING_OID_1", "EJPXA0129E: Si è verificato un errore durante il richiamo della risorsa con ID oggetto {0}." },
        { "ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: Si è verificato un errore durante la creazione o l'aggiornamento della risorsa." },
        { "IDENTIFICATION_NOT_UNIQUE_0", "EJPXA0066E: Impossibile identificare la risorsa in modo univoco. Più di una risorsa corrisponde agli attributi forniti nell'input XML." },
        { "INPUT_SYNTAX_ERROR_0", "EJPXA0050E: Errore di sintassi di input: l'input XML non è conforme allo schema XML." },
        { "INPUT_SYNTAX_ERROR_AT_2", "EJPXA0049E: Errore di sintassi input nella riga {0} colonna {1}: l''input XML non è conforme allo schema XML." },
        { "INVALID_AUTHHEADER_1", "EJPXA0004E: intestazione di autenticazione non valida {0} per la richiesta di configurazione XML." },
        { "INVALID_OID_1", "EJPXA0145E: Il valore {0} non è un ID oggetto valido." },
        { "INVALID_PARENT_2", "EJPXA0064E: Struttura XML non valida: le risorse {0} devono essere nidificate nelle risorse {1}." },
        { "INVALID_PARENT_REF_0", "EJPXA0071E: L'attributo shadow-parentref non può specificare un elemento diverso dal componente principale." },
        { "INVALID_PASSWORD_1", "EJPXA0009E: Password non valida per l''utente {0}." },
        { "INVALID_ROLE_BLOCKS_1", "EJPXA0151W: La configurazione gruppo ruoli specificata per la risorsa {0} non è valida ed è stata automaticamente corretta." },
        { "INVALID_VALUE_FOR_ATTR_2", "EJPXA0056E: Il valore {0} non è valido per l''attributo {1}." },
        { "ITEM_DISABLED_1", "EJPXA0165E: {0} disabilitato." },
        { "ITEM_NOT_DELETABLE_0", "EJPXA0053W: Impossibile individuare la risorsa per la cancellazione, probabilmente perché è già stata cancellata." },
        { "ITEM_NOT_FOUND_0", "EJPXA0025E: La risorsa non è stata trovata in Portal, perché non esiste oppure perché non è stato specificato un attributo di identificazione nell'input XML." },
        { "LOGGING_REQUEST_1", "EJPXA0003I: La richiesta di configurazione XML è collegata a {0}." },
        { "MALFORMED_URL_1", "EJPXA0106E: L''URL {0} non è valido." },
        { "MISSING_AUTHHEADER_0", "EJPXA0006E: L'intestazione di autenticazione è mancante. L'autenticazione è richiesta per accedere all'interfaccia di configurazione XML." },
        { "NEED_ATTRS_IN_TAG_2", "EJPXA0068E: I seguenti dati di configurazione sono richiesti per un elemento {0}: {1}." },
        { "NEED_ATTRS_TO_CREATE_2", "EJPXA0067E: I seguenti dati di configurazione sono necessari per creare una risorsa {0}: {1}." },
        { "NEED_SRVL_TO_CREATE_PORTLET_0", "EJPXA0091E: L'attributo servletref è richiesto per creare un clone del portlet. Se si desidera distribuire un file WAR senza creare cloni, verificare che i nomi e gli ID nel programma di descrizione file WAR corrispondano ai nomi e agli ID specificati nella richiesta XML." },
        { "NLS_PROPS_NOT_FOUND_2", "EJPXA0159W: Il file delle proprietà {0} non contiene impostazioni specifiche della località con prefisso {1}." },
        { "NONEXISTENT_OID_1", "EJPXA0141E: Non è stato possibile individuare alcuna risorsa per l''ID oggetto {0}." },
        { "NONEXISTENT_ROLE_1", "EJPXA0163W: Ruolo {0} non esistente." },
        { "NOT_A_DIRECTORY_1", "EJPXA0183E: L''URL {0} non specifica una directory nel modo richiesto dai portlet distribuiti precedentemente. Correggere l''URL." },
        { "NOT_A_DIRECTORY_EX_1", "EJPXA0185W: L''URL {0} non specifica una directory nel modo richiesto dai portlet distribuiti precedentemente. Sarà necessario correggere l''URL." },
        { "NOT_A_FILE_1", "EJPXA0184E: L''URL {0} non specifica un file. Correggere l''URL." },
        { "NOT_A_FILE_EX_1", "EJPXA0186W: L''URL {0} non specifica un file. Sarà necessario correggere l''URL." },
        { "NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: Lo schema {0} non è valido per una richiesta di configurazione XML." },
        { "NO_SCHEMA_1", "EJPXA0029E: La richiesta XML non definisce uno schema. L''elemento root deve contenere un attributo {0}." },
        { "NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: Le risorse con un''azione {0} potrebbero non contenere definizioni di risorse nidificate." },
        { "OBJ_NOT_FOUND_1", "EJPXA0062E: Si è verificato un errore durante il caricamento di una risorsa {0}." },
        { "OBJ_NOT_FOUND_AFTER_CREAT_0", "EJPXA0089E: Non è riuscita la creazione della risorsa: impossibile richiamare la risorsa dal datastore di Portal." },
        { "OID_WRONG_TYPE_3", "EJPXA0144E: L''ID oggetto {0} si riferisce alla risorsa {1} ma deve riferirsi alla risorsa {2}." },
        { "PARAMETER_ALLOWED_2", "EJPXA0112E: Il tipo di parametro {0} è consentito solo per le risorse {1}." },
        { "PARSER_CFG_ERROR_0", "EJPXA0048E: Impossibile creare il programma di analisi XML oppure non supporta le funzioni richieste. Verificare che si stia utilizzando la libreria corretta Xerces." },
        { "PRINCIPAL_NOT_FOUND_1", "EJPXA0013E: Impossibile richiamare un utente o un gruppo con ID {0} dal datastore di Portal, probabilmente perché non esiste." },
        { "PROCESSING_ECHO_0", "EJPXA0002I: La richiesta di configurazione XML è stata elaborata in modalità ECHO." },
		{ "RB_CANNOT_READ_FILE_0", "EJPXA0180E: Impossibile leggere il file." },
		{ "RB_INPUTERROR_1", "EJPXA0182E: Input XML non corretto dalla configurazione del rilascio specificata con l''opzione {0}." },
		{ "RB_IOERROR_1", "EJPXA0181E: Errore I/O nel file {0}." },
		{ "RB_OUTPUT_ERR_0", "EJPXA0178E: Errore durante l'elaborazione." },
		{ "RB_SERVICES_NOT_INIT_0", "EJPXA0179E: Impossibile inizializzare i servizi." },
		{ "RB_USAGE_0", "EJPXA0177I: Parametri della riga comandi: \n\t-inNew < file di input nuovo rilascio>\n\t-inOld <old release input file>\n\t[-out < file di output>]" },    
        { "RESOURCE_IN_WRONG_CONTEXT_2", "EJPXA0150E: la risorsa è stata individuata ma nel contesto sbagliato. Nella immissione XML, è presente in {0} ma in Portal è presente {1}." },
        { "RESOURCE_UNMODIFIABLE_1", "EJPXA0090W: Impossibile modificare le risorse {0}. Le impostazioni esistenti rimangono invariate." },
        { "RES_MUST_EXIST_FOR_UPDATE_1", "EJPXA0061E: La risorsa {0} è richiesta per l''aggiornamento della configurazione ma non è stata individuata in Portal." },
        { "ROLE_EXISTS_1", "EJPXA0164W: Ruolo {0} già esistente." },
        { "SCHEMA_NOT_FOUND_1", "EJPXA0155E: Impossibile caricare lo schema {0}." },
        { "SETTING_NOT_FOUND_ASSUMING_2", "EJPXA0158W: L''impostazione di configurazione {0} non è definita. Valore predefinito di assunzione {1}." },
        { "SLOT_MUST_HAVE_PASSWORD_2", "EJPXA0120E: E possibile creare solo le risorse {0} nelle risorse {1} con il tipo segreto di password/ID utente." },
        { "TYPE_CANNOT_BE_PRIVATE_1", "EJPXA0149E: Specifica di controllo accesso non valida: le risorse di tipo {0} non possono essere private." },
        { "UNDEFINED_OID_1", "EJPXA0143E: L''ID oggetto simbolico {0} non è definito nell''input XML. Nella modalità di generazione dell''ID oggetto, è necessario che tutti gli ID oggetto referenziati nell''immissione XML, siano definiti nella stessa XML." },
        { "UNDELETABLE_ATTR_2", "EJPXA0127E: Impossibile cancellare i dati di configurazione {0} delle risorse {1}." },
        { "UNIQUENAME_ALREADY_USED_1", "EJPXA0142E: Il nome univoco {0} è già stato utilizzato nel portale." },
        { "UNKNOWN_SCHEMA_2", "EJPXA0156E: Lo schema XML o l''entità esterna {0} / {1} non sono definiti per l''interfaccia di configurazione XML. Probabilmente è stato specificato uno schema non valido per la richiesta XML. Non è possibile utilizzare entità esterne nella richiesta XML." },
        { "UNKNOWN_WAR_CONTENT_2", "EJPXA0154W: Il file WAR del portlet {0} contiene la risorsa {1}, ma la risorsa non è definita nell''input XML." },
        { "USERID_NOT_FOUND_1", "EJPXA0007E: Non è stato individuato l''utente con ID {0} in Portal." },
        { "USERID_NOT_UNIQUE_1", "EJPXA0008E: L''ID utente {0} è ambiguo: è stato individuato più di un utente con tale ID in Portal." },
        { "USER_NOT_AUTHORIZED_1", "EJPXA0010E: L''utente {0} non è autorizzato ad utilizzare l''interfaccia di configurazione XML." },
        { "USER_NOT_FOUND_NOUPDATE_2", "EJPXA0060W: Impossibile richiamare un utente o gruppo con ID {0} dal datastore di Portal, probabilmente perché non esiste. Non verranno aggiornati i dati di configurazione {1} correlati." },
        { "WEBAPP_NOT_STARTED_1", "EJPXA0161W: Il modulo web {0} potrebbe non essere stato attivato. Controllare i messaggi precedenti per i motivi e le azioni correttive possibili." },
        { "WIILDCARD_NOT_ALLOWED_2", "EJPXA0016E: La specifica del carattere jolly {0} non è consentita per le risorse {1}." },
        { "WILDCARD_SUPPORT_1", "EJPXA0023E: Gli elementi dei caratteri jolly supportano solo le seguenti azioni: {0}." },
        { "XML_BUSY_0", "EJPXA0166E: L'interfaccia di configurazione XML è attualmente occupata con un'altra richiesta. Provare di nuovo in un secondo momento." }
    };
}
