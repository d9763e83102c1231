/*
 * Supplies the Italian texts of framework command error messages through
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its _it suffix when
 * the requested locale's language is Italian, and the inherited lookup code reads the table that
 * getContents returns. The one static two-column array is the only state: it is filled when the
 * class loads and nothing here changes it. Each row pairs a lookup key with a message pattern that
 * opens with an EJPEC identifier and may hold numbered placeholders such as {0}. Keys missing from
 * this table are looked up in the parent bundles of the chain that getBundle links in.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Declares no constructor, so ResourceBundle.getBundle creates the bundle by reflection from the
 * class name through the implicit public no-argument constructor, and the class must stay public
 * for that to work. getBundle also caches the instance it creates, so later requests for the same
 * base name and locale normally reuse it rather than loading the table again. Lookups through
 * getString or getObject are answered by ListResourceBundle from a key-to-value map. A key found
 * neither here nor in any parent bundle ends in MissingResourceException.
 */
public class FrameworkCommandMessages_it  extends ListResourceBundle
{
        /**
         * ListResourceBundle calls this, rather than application code, the first time the bundle
         * needs its lookup map. The superclass copies every row's key and value into that map and
         * answers later lookups from the map, so the order of rows has no effect on lookups. Each
         * row must hold exactly a String key followed by its value, and a null key or value makes
         * that loading step throw NullPointerException.
         */
        public Object[][] getContents() {
                // Returns the shared static table itself rather than building a new array on each
                // call, so every instance of this bundle is backed by the same rows and no
                // allocation happens per call.
                return resources;
        }

        /**
         * The number after the last underscore of each key matches how many arguments its text
         * uses: ABSCPRP_2 has {0} and {1}, NO_PERMISSION_4 has {0} through {3}, and
         * CANNOT_DELETE_ROOT_0 has none. Placeholder numbers name argument positions, not their
         * place in the sentence: INVALID_INPUT_PARAMETER_3 with arguments (cmd, p, v) reads "il
         * valore v del parametro di input p". Text such as un''eccezione follows
         * java.text.MessageFormat quoting, where a doubled apostrophe prints as one. Rows are
         * sorted by key only for reading. A new message needs a row here and one with the same key
         * in FrameworkCommandMessages_iw.
         */
        private static final Object[][] resources = {
                { "ABSCPRP_2", "EJPEC0301E: {0}: Impossibile preparare la composizione richiesta con la chiave {1}." },
                { "ADMCROI_2", "EJPEC0363E: {0}: Le modifiche alla markup sono consentite solo per la composizione root. La composizione con id = {1} non è di tipo root!" },
                { "ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: AdminUniqueNamesMappingService non è disponibile."},
                { "BACKEND_1", "EJPEC0203E: {0}: Eccezione nel backend dei dati." },
				{ "BACKEND_THEME_3", "EJPEC0209E: {0}: Si è verificata un''eccezione nel backend dei dati. Lo skin {1} con il tema {2} non è assegnato." },
                { "CANNOT_DELETE_ROOT_0", "EJPEC0615E: Impossibile eliminare il contesto root." },
                { "CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Impossibile eliminare l'etichetta. Il contesto deve avere almeno una etichetta." },
                { "CCMNOURL_1", "EJPEC0326E: {0}:  Gli URL possono essere impostati solo su composizioni del tipo EXTERNAL_URL o INTERNAL_URL" },
                { "CPFULL_1", "EJPEC0309E: {0}:  Impossibile aggiungere nuovo child al parent. Parent completo." },
                { "CPNOADD_2", "EJPEC0312E: {0}: Aggiunta non riuscita: Impossibile aggiungere Child al parent con Chiave: eseguito roll back di {1}." },
                { "CPNOMX_2", "EJPEC0318E: {0}: Mescolare i controlli e i contenitori non è consentito nel parent con chiave {1}." },
                { "CPSNOCTL_3", "EJPEC0330E: {0}: Nessun controllo trovato sulla composizione {1} per il portlet {2}." },
                { "CPSNORT_2", "EJPEC0329E: {0}: Nessuna root di aggregazione trovata per la composizione {1}." },
				{ "CPSNPA_1", "EJPEC0332E: {0}: Nessun oggetto ApplicationInstance." },
				{ "CPSNPI_1", "EJPEC0331E: {0}: Nessun oggetto PortletInstance." },
                { "CREMK6_1", "EJPEC0515E: {0}: Una markup con questo nome esiste già!" },
                { "CXNOAC_1", "EJPEC0323E: {0}: Impossibile aggiungere portlet nel componente. Portlet non consentito in questa composizione." },
                { "CXNOPRY_2", "EJPEC0322E: {0}: Nessuna voce trovata nel registro portlet per il portlet {1}." },
                { "CXSHAPP_2", "EJPEC0324E: {0}: Il portlet {1} condivide l''istanza dell''applicazione con un altro portlet ed è già presente in questa composizione. I portlet che condividono le istanze dell''applicazione sono ammesse una sola volta nella composizione." },
                { "CYCLIC_2", "EJPEC0377E: Impossibile trasferire la composizione con la chiave {0} nella composizione con la chiave {1}: la nuova composizione parent è un elemento child della composizione trasferita." },
                { "DB_PROBLEM1_0", "EJPEC0610E: Impossibile accedere al contesto. Problema DB." },
                { "DB_PROBLEM2_0", "EJPEC0611E: Problema DB." },
                { "DCANA_2", "EJPEC0333E: {0}: La composizione con ID {1} non è la composizione root! (L'impostazione e la cancellazione degli attributi è consentita soltanto nella composizione root)." },
                { "INRNCPD_2", "EJPEC0338E: {0}: Impossibile trovare il descrittore del componente per la classe componente {1}." },
                { "INVALID_INPUT_KEY_1", "EJPEC0618E: Chiave di input non valida: [{0}]" },
				{ "INVALID_INPUT_PARAMETER_3", "EJPEC0380E: Impossibile eseguire il comando {0}: il valore {2} del parametro di input {1} non è valido." },
				{ "INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: Impossibile eseguire il comando {0}: il parametro di input {1} non è del tipo previsto {2}." },
                { "INVALID_LABEL_0", "EJPEC0613E: L'etichetta contiene caratteri non validi." },
                { "INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Impostazione non valida da rimuovere. [{0}]" },
                { "JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Impossibile creare i cavi tra un portlet standard ed uno precedente." },
                { "LABEL_LIST_EMPTY_0", "EJPEC0616E: L'elenco di etichette non può essere vuoto." },
                { "MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Impossibile eseguire il comando {0}: il parametro di input richiesto non è stato specificato. E necessario specificare almeno uno dei seguenti parametri di input: {1}." },
                { "MISSING_PARAMETER_0", "EJPEC0612E: Parametro mancante." },
                { "MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: parametro mancante: {0}." },
                { "NOCOMP_3", "EJPEC0339E: {0}: Impossibile localizzare un componente con l'ID oggetto {1} nella Composizione {2}." },
                { "NOLCE_1", "EJPEC0307E: {0}: LayeredContainer non è consentito nelle composizioni che non sono di sistema." },
                { "NOTMOD_1", "EJPEC0304E: {0}: Impossibile richiamare il modello ad albero dal fattore." },
                { "NOT_ALLOWED1_0", "EJPEC0603E: Modifica etichetta non consentita all'utente." },
                { "NOT_ALLOWED2_0", "EJPEC0604E: Aggiunta etichetta non consentita all'utente." },
                { "NOT_ALLOWED3_0", "EJPEC0605E: Rimozione etichetta non consentita all'utente ." },
                { "NOT_ALLOWED4_0", "EJPEC0606E: Assegnazione URL portale non consentita all'utente." },
                { "NOT_ALLOWED5_0", "EJPEC0607E: Eliminazione assegnazione URL portale non consentita all'utente." },
                { "NOT_ALLOWED6_0", "EJPEC0608E: Nuova assegnazione URL portale non consentita all'utente." },
                { "NOT_ALLOWED7_0", "EJPEC0609E: Creazione contesto non consentita all'utente." },
                { "NOT_ALLOWED8_0", "EJPEC0619E: Eliminazione contesto non consentita all'utente." },
				{ "NO_PERMISSION_4", "EJPEC0378E: Impossibile eseguire il comando {0}: l''utente non dispone delle autorizzazioni necessarie per tutti gli oggetti interessati dal comando. Dettagli: l''ID utente è: {1}. L''oggetto non riuscito è: {2}. Attributi dell''oggetto speciale: {3}" },
                { "NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Impossibile creare una derivazione esplicita da una composizione non condivisibile con ID = {1}" },
                { "NO_UNIQUE_NAME_SET_0", "EJPEC0906E: non è stato impostato nessun nome univoco per il portlet di collegamento in AdminUniqueNamesMappingService."},
                { "OBJECT_NOT_FOUND_3", "EJPEC0382E: Impossibile eseguire il comando {0}: impossibile individuare l''oggetto con ID {1}. Due delle cause possibili sono che l''oggetto è stato rimosso o che le autorizzazioni per tale oggetto sono state revocate. Tipo di oggetto: {2}" },
                { "PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: Impossibile trovare azione portlet con ID {1}." },
                { "PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: L'utente {1} non dispone dell'autorizzazione per l'esecuzione del comando." },
				{ "PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: L'utente {1} non dispone dei diritti alla personalizzazione nel gruppo di azioni {2}." },
                { "PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: L''utente non può amministrare l''associazione dell''azione della pagina specificata. L''utente {1} non dispone delle autorizzazioni necessarie nella pagina indicata {2} o nella definizione del portlet {3}." },
				{ "PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: L'utente {1} non dispone dei diritti alla personalizzazione nel gruppo di proprietà portlet {2}." },
                { "PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: L'utente {1} non dispone dei diritti di personalizzazione nel cavo {2}." },
                { "PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: Nessun ID di azione rilevato per l''azione {1}." },
                { "PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: Nessuna proprietà portlet trovata per la proprietà portlet {1} con il nome {2}." },
                { "PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: Nessun parametro trovato per l'azione {1}." },
                { "PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: Nessuna proprietà portlet trovata per la proprietà portlet {1}." },
                { "PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Nessun cavo trovato corrispondente all'ID di composizione specificato {1}." },
                { "QDLCNRL_1", "EJPEC0700E: {0}: Impossibile richiamare il LanguageDescriptor." },
				{ "RCCNORM_1", "EJPEC0341E: {0}: Non è consentito rimuovere i nodi di navigazione!" },
                { "SWCNOSH_3", "EJPEC0347E: {0}: I componenti con la chiave {1} e la chiave {2} non condividono lo stesso contenitore parent (oppure non dispongono del parent). Lo scambio è possibile soltanto all'interno dello stesso contenitore." },
                { "SWCSWPF_4", "EJPEC0351E: {0}: Scambio nel parent {1} dei componenti con chiave ={2} o chiave {3} non riuscito!" },
				{ "SWPINPAR_3", "EJPEC0352E: {0}: Le due Composizioni con ID1={1} e ID2={2} non dispongono dello stesso parent nella gerarchia del contenuto." },
                { "SWPNONN_3", "EJPEC0353E: {0}: Impossibile trovare il nodo di navigazione implicito per la composizione con ID {1} oppure l'utente {2} non dispone di autorizzazioni." },
				{ "TCCNOTX_1", "EJPEC0354E: {0}: Impossibile trasferire la root della composizione ad un'altra posizione." },
				{ "TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: La transazione è stata impostata sullo stato di rollback. L''ID processo corrente è {1}, contesto transazione = {0}."},
				{ "TXXNADD_1", "EJPEC0359E: {0}: Impossibile aggiungere Componente dal parent precedente. Esecuzione interrotta." },
				{ "TXXNOLN_3", "EJPEC0357E: {0}: Impossibile collegare il componente con chiave {1} ad uno di questi child. ChildKey = {2}." },
				{ "TXXNREM_1", "EJPEC0358E: {0}: Impossibile rimuovere il Componente dal parent precedente. Esecuzione interrotta." },
                { "VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: Richiamo di VP OID non riuscito." },
                { "VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: Calcolo dell'URL di reindirizzamento collegamento VP non riuscito." },
                { "VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: Si è verificata un'eccezione di stato {0} durante il calcolo dell'URL di reindirizzamento." }
        };
}
