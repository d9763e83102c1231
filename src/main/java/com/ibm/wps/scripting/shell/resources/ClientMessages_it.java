/*
 * Supplies the Italian text for the scripting shell client's messages as a ListResourceBundle. A
 * constant table pairs each message key with a text that starts with an EJPXD message code, and
 * getContents hands that table to the ResourceBundle machinery. ResourceBundle.getBundle picks
 * this class by its _it suffix, so for a locale such as it_IT it tries ClientMessages_it_IT, then
 * this class, then a base ClientMessages bundle if one exists. The {n} placeholders use
 * MessageFormat syntax, so a caller fills them in with MessageFormat. The class keeps no state
 * beyond the constant table.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep a public no-argument constructor, here the implicit one,
 * because ResourceBundle.getBundle creates it by reflection from its name. Keys are matched
 * exactly and case-sensitively. A key missing from this table is looked up in the parent bundle,
 * and getString throws MissingResourceException if no bundle in the chain has it. Every value is a
 * String, so getString returns it without a ClassCastException.
 */
public class ClientMessages_it extends ListResourceBundle
{
    /**
     * Each row is a pair of key and pattern. ListResourceBundle copies the rows into a map on the
     * first lookup, so a null key or value throws NullPointerException there, and a repeated key
     * keeps only its later row. The trailing number of each key matches how many placeholders its
     * text uses. For example, MSG_ID_LOGIN_FAILED_1 carries {0}, and MSG_ID_INVALID_INDEX_PATH_2
     * carries {0} and {1}, even though {1} comes first in its Italian word order.
     */
    private final static Object [][] resources = new Object [][]
    {
        {"MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E:  l\'utente \u00E8 gi\u00E0 collegato a Portal"},
        {"MSG_ID_BAD_ATTR_2", "EJPXD0028W: L\'\'attributo {0} non disponibile per gli elementi di tipo {1}."},
        {"MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: Il tipo di nodo di composizione {0,number,integer} \u00E8 sconosciuto."},
        {"MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: Il tipo di nodo di contenuto {0,number,integer} \u00E8 sconosciuto."},
        {"MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: {0} specificato non corretto."},
        {"MSG_ID_BAD_INT_1", "EJPXD0057W: Il valore specificato {0} non \u00E8 un\'\'espressione numerica valida. sono consentiti solo i valori interi."},
        {"MSG_ID_BAD_LOCALE_1", "EJPXD0031W: Le informazioni sulla locale specificate {0} non sono valide."},
        {"MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: Tipo di modello {0,number,integer} sconosciuto."},
        {"MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: Impossibile modificare l\'\'attributo specifico della locale {0}"},
        {"MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: Il tipo di nodo di magazzino {0,number,integer} \u00E8 sconosciuto."},
        {"MSG_ID_BAD_RESOURCE_TYPE_2", "EJPXD0007E: Il tipo di risorsa {0}, numerico {1,number,integer} \u00E8 sconosciuto."},
        {"MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: Il bean {0} gi\u00E0 esiste."},
        {"MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: {0} bean non abilitato"},
        {"MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: Il client di script non \u00E8 in grado di connettersi a Portal."},
        {"MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: Operazione non supportata per questo tipo di nodo. Solo le pagine possono essere derivate."},
        {"MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: Il nodo selezionato non supporta la markup {0}."},
        {"MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Nessuna markup specificata."},
        {"MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: Impossibile richiamare il metodo vuoto per i parametri."},
        {"MSG_ID_CONTENT_NEW_LOCALE_0", "EJPXD0063W: Questa funzione non \u00E8 supportata. Utilizzare il comando \"set <id> title\" per aggiungere le locale al contenuto o al portlet."},
        {"MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: Operazione non supportata per questo tipo di nodo. Utilizzare il comando \'setparam\' per eliminare i parametri di contenuto."},
        {"MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: L\'\'oggetto specificato {0} non \u00E8 un oggetto di tema valido."},
        {"MSG_ID_CONTENT_URL_ONLY_0", "EJPXD0065W: Operazione non supportata per questo tipo di nodo. Il nodo selezionato non \u00E8 un nodo di URL."},
        {"MSG_ID_DELETE_NON_LEAF_0", "EJPXD0061W: Impossibile eliminare il nodo selezionato in quanto contiene elementi child."},
        {"MSG_ID_FIND_MANY_0", "EJPXD0052W: rilevate pi\u00F9 corrispondenze. Il risultato \u00E8 ambiguo."},
        {"MSG_ID_FIND_NONE_0", "EJPXD0051W: Nessuna corrispondenza trovata."},
        {"MSG_ID_INVALID_INDEX_PATH_2", "EJPXD0025W: L\'\'indice {1,number,integer} nel componente del percorso {0,number,integer} non \u00E8 valido."},
        {"MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Nessuna impostazione di orientamento specificata."},
        {"MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: Il nodo specificato {0} non \u00E8 un nodo portlet."},
        {"MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: L\'\'oggetto specificato {0} non \u00E8 un oggetto skin valido."},
        {"MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Nessun contenitore selezionato."},
        {"MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: Impossibile creare il nodo di layout oltre il nodo di layout selezionato che \u00E8 un nodo di tipo di controllo."},
        {"MSG_ID_LAYOUT_TO_CONTROL_0", "EJPXD0069W: Operazione non consentita. L\'oggetto specificato come nuovo parent non \u00E8 un nodo di tipo contenitore."},
        {"MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: L\'\'impostazione di orientamento {0} \u00E8 sconosciuta. Le impostazioni conosciute sono:\n {1}"},
        {"MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: Non \u00E8 stato specificato un valore per il parametro di larghezza (Width)"},
        {"MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: Collegamento non riuscito: {0}"},
        {"MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: Nessuna serie di azioni specificata."},
        {"MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Un nome di attributo risulta mancante."},
        {"MSG_ID_MISSING_BOOL_0", "EJPXD0054W: Nessun indicatore booleano specificato."},
        {"MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: Nessun valore di ambito cache specificato."},
        {"MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: Nessun nome di criterio di ricerca specificato."},
        {"MSG_ID_MISSING_FLAG_0", "EJPXD0041W: Nessun nome di indicatore specificato."},
        {"MSG_ID_MISSING_INDEX_0", "EJPXD0039W: Nessuna parola chiave di indice specificata."},
        {"MSG_ID_MISSING_INT_0", "EJPXD0056W: Nessun valore numerico specificato."},
        {"MSG_ID_MISSING_LIST_0", "EJPXD0033W: Nessun nome di elenco specificato."},
        {"MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: Nessuna informazione sulla locale specificata."},
        {"MSG_ID_MISSING_LOCALE_LIST_2", "EJPXD0032W: La propriet\u00E0 {0} nel file NLS specificato {1} non dispone di una impostazione delle propriet\u00E0 \'locale\'."},
        {"MSG_ID_MISSING_MOVE_0", "EJPXD0058W: Nessun parametro di stile di spostamento specificato."},
        {"MSG_ID_MISSING_OID_0", "EJPXD0019W: Un argomento dell\'identificativo dell\'oggetto tipo risulta mancante."},
        {"MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: Nessun nome principal specificato."},
        {"MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: Nessuno stile principal specificato."},
        {"MSG_ID_MISSING_SELECT_0", "EJPXD0022W: Parola chiave mancante nell\'istruzione di selezione con due argomenti."},
        {"MSG_ID_MISSING_TYPE_0", "EJPXD0035W: Nessuna impostazione tipo specificata."},
        {"MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E:  non disponibile nel client"},
        {"MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E:  l\'utente non \u00E8 collegato a Portal"},
        {"MSG_ID_NO_PARENT_0", "EJPXD0021I: Nessun oggetto parent."},
        {"MSG_ID_NO_SELECTION_0", "EJPXD0020W: Non \u00E8 stato selezionato nessun oggetto."},
        {"MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: Argomento PacList mancante."},
        {"MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: Impossibile eseguire il comando a causa di modifiche in sospeso. E\' necessario chiudere prima l\'argomento PacList esistente."},
        {"MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: Impossibile modificare PacList."},
        {"MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: MBean di script Portal. Impossibile connettersi."},
        {"MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: Impossibile collegarsi al server Portal: il bean Portal \u00E8 stato disabilitato."},
        {"MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: Il controllo specificato non contiene una istanza del portlet."},
        {"MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: Nessun modulo Web associato rilevato."},
        {"MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: Nessun servlet associato rilevato."},
        {"MSG_ID_REPO_OBJECT_NO_ACL_1", "EJPXD0081W: L\'\'oggetto selezionato {0} non supporta gli elenchi ACL."},
        {"MSG_ID_REPO_TYPE_NO_ACL_1", "EJPXD0080E: Gli oggetti di tipo {0} non supportano gli elenchi ACL."},
        {"MSG_ID_TRANSFER_OFFSPRING_0", "EJPXD0060W: Impossibile trasferire il nodo selezionato nella relativa origine."},
        {"MSG_ID_UNKNOWN_ACTIONSET_2", "EJPXD0046W: La serie di azioni specificata {0} \u00E8 sconosciuta. Le serie di azioni conosciute sono:\n {1}"},
        {"MSG_ID_UNKNOWN_ATTR_2", "EJPXD0027W: Il nome di attributo {0} \u00E8 sconosciuto. I nomi di attributo conosciuti sono:\n{1}"},
        {"MSG_ID_UNKNOWN_BOOL_2", "EJPXD0055W: Il valore specificato {0} non \u00E8 un\'\'espressione valida di valore booleano. I valori consentiti sono:\n {1}"},
        {"MSG_ID_UNKNOWN_CACHE_SCOPE_2", "EJPXD0044W: L\'\'ambito cache specificato {0} \u00E8 sconosciuto. I valori di ambito conosciuti sono:\n{1}"},
        {"MSG_ID_UNKNOWN_CRITERIA_2", "EJPXD0038W: I criteri di ricerca {0} sono sconosciuti. I nomi di criteri conosciuti sono:\n {1}"},
        {"MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: L\'\'indicatore specificato {0} \u00E8 sconosciuto. I nomi di indicatori conosciuti sono:\n{1}"},
        {"MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W:  parola chiave di indice sconosciuta {0}, le parole chiave conosciute sono:\n {1}"},
        {"MSG_ID_UNKNOWN_KEYWORD_2", "EJPXD0053W: La parola chiave specificata {0} \u00E8 sconosciuta, le parole chiave previste sono {1}."},
        {"MSG_ID_UNKNOWN_LIST_2", "EJPXD0034W: Il nome di elenco specificato {0} \u00E8 sconosciuto. I nomi di elenco conosciuti sono:\n{1}"},
        {"MSG_ID_UNKNOWN_MOVE_2", "EJPXD0059W: Lo stile di spostamento specificato {0} \u00E8 sconosciuto. I valori conosciuti sono:\n{1}"},
        {"MSG_ID_UNKNOWN_PRINCIPAL_2", "EJPXD0050W: Il principal specificato {0} \u00E8 sconosciuto. I valori principal conosciuti sono:\n{1}"},
        {"MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: Lo stile principal specificato {0} \u00E8 sconosciuto. Gli stili principal conosciuti sono:\n {1}"},
        {"MSG_ID_UNKNOWN_SELECT_2", "EJPXD0023W: La parola chiave selezionata {0} \u00E8 sconosciuta. Le parole chiave conosciute sono:\n {1}"},
        {"MSG_ID_UNKNOWN_TYPE_2", "EJPXD0036W: L\'\'impostazione del tipo di elenco {0} \u00E8 sconosciuta. Le impostazioni i tipo valide sono:\n {1}"},

        {"MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: Questa funzione non \u00E8 supportata. Utilizzare il comando \"set <id> title\" per aggiungere le locale all\'oggetto di Virtual Portal."}
    };

    /**
     * ListResourceBundle calls this when it builds its lookup map on first use, not once per key,
     * and every call returns the same static array. Lookups go through that map, so the order of
     * the rows has no effect on which text a key gets.
     */
    public Object[][] getContents()
    {
        // In a MessageFormat pattern, two apostrophes print as one, while a single apostrophe
        // starts quoted text that is printed literally. That is why most entries with arguments
        // write L''oggetto. In those entries, {0,number,integer} formats a number without fraction
        // digits, so 1234 prints as 1.234 when the format uses an Italian locale. The accented
        // letters are written as Unicode escapes, which the compiler turns into characters, so the
        // source stays plain ASCII. The newline before {1} in the UNKNOWN messages puts the list
        // of known values on its own line.
        return resources;
    }
}
