package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Italian messages for the administration portlets. ResourceBundle.getBundle chooses this class
 * for an "it" locale and instantiates it by reflection, so it needs to stay public with its
 * implicit no-argument constructor. Keys not present here fall back to the parent bundle along the
 * locale chain. Keys must stay identical to those in the other locale files, and each one keeps
 * the same EJPAB code as its counterparts.
 */
public class AdminMessages_it extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once, on first use, and puts the {key, value} rows into a map,
     * so row order is not significant. A null entry throws NullPointerException during that load,
     * and a duplicate key keeps only the last value.
     */
    public Object[][] getContents()
    {
        // The final digit of a key is its placeholder count, so _2 means {0} and {1}. Only
        // LOCALIZER_NOT_FOUND_2, which takes arguments, writes l''ambito with a doubled
        // apostrophe. Under java.text.MessageFormat, a single apostrophe starts quoted text, and
        // {0} and {1} would then print literally. Texts without placeholders, such as l'id, keep a
        // single apostrophe.
        return resources;
    }

    /**
     * Administration portlets messages.
     *
     * This resource bundle contains messages for the
     * administration portlets.
     */
    private static final Object[][] resources = {
        /**
         * Search portlet messages
         */
        {"loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Si è verificato un errore sconosciuto, impossibile visualizzare la guida per un portlet di gestione nella console di Integrated Solutions."}, 
        {"search_NORTSC_0", "EJPAB0001E: Nessun tipo di risorsa o classe ricercabile specificati, è possibile che alle tag manchino degli attributi richiesti"}, 
        {"search_NOSI_0", "EJPAB0002E: Impossibile trovare o creare istanze ricercabili"}, 
        {"search_NOCC_0", "EJPAB0003E: Nessuna condizione trovata"}, 
        {"search_CNOTVALID_0", "EJPAB0004E: Opzione per la condizione di ricerca non valida"}, 
        {"search_CCNOTBESET_0", "EJPAB0005E: Impossibile scegliere la condizione"}, 
        {"search_EMPTYVALUE_0", "EJPAB0006E: Il campo di immissione non può rimanere vuoto"}, 
        {"search_INVALIDDATA_0", "EJPAB0007E: Dati immessi non validi"}, 
        {"search_TOOMUCHDATA_0", "EJPAB0008E: Numero dei risultati di ricerca superiore al limite massimo degli elementi consentiti per il motore di ricerca."}, 
        {"search_NORESULTS_QUERY_0", "EJPAB0009I: Nessun risultato trovato dalla query di ricerca."}, 
        {"search_NORESULTS_ERROR_0", "EJPAB0010E: Nessun risultato trovato a causa di un errore interno in SearchableManager."}, 

        /**
         * Customizer messages
         */
        {"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Si è verificato un errore, fare clic sul pulsante \"OK\" per lasciare la pagina."}, 

        /**
         * Security error
         */
        {"customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E: Non si dispone dei diritti di accesso appropriati per effettuare questa operazione. Contattare il responsabile."}, 

        /**
         * loadClass
         */
        {"loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: Classe ISCHelp non trovata, impossibile visualizzare la guida per un portlet di gestione nella console di Integrated Solutions."}, 
        {"loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Generata eccezione runtime nell'inizializzatore statico, impossibile visualizzare la guida per un portlet di gestione nella console di Integrated Solutions."}, 
        {"loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Generata eccezione runtime nel costruttore, impossibile visualizzare la guida per un portlet di gestione nella console di Integrated Solutions."}, 
        {"loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Non è stata trovata una classe da cui dipende la classe indicata, impossibile visualizzare la guida per un portlet di gestione nella console di Integrated Solutions."}, 
        {"loadClass_ACCESS_ERROR_0", "EJPAB0019E: Eccezione di accesso non consentito, impossibile visualizzare la guida per un portlet di gestione nella console di Integrated Solutions."}, 
        {"loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Il metodo indicato AdminPortlethelp() non è stato trovato, impossibile visualizzare la guida per un portlet di gestione nella console di Integrated Solutions."}, 
        {"loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Errore di richiamo del metodo, impossibile visualizzare la guida per un portlet di gestione nella console di Integrated Solutions."}, 
        {"loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Errore di creazione istanza, impossibile visualizzare la guida per un portlet di gestione nella console di Integrated Solutions."}, 

        /**
         * Localized settings related messages.
         */
        
        /**
         * Action has failed
         */
        {"localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Azione non riuscita a causa di un errore interno."}, 
        /**
         * Input of the title is required.
         */
        {"localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Il titolo è vuoto."}, 
        /**
         * Title string is too long.
         * Arg 0: max length allowed.
         */
        {"localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Il titolo è troppo lungo, la lunghezza massima è {0}."}, 
        /**
         * Input of the description is required.
         */
        {"localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: La descrizione è vuota."}, 
        /**
         * Description string is too long.
         * Arg 0: max length allowed.
         */
        {"localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: La descrizione è troppo lunga, la lunghezza massima è {0}."}, 
        /**
         * Cannot find the specified class.
         * Arg 0: class name
         */
        {"localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Impossibile trovare la classe {0}."}, 
        /**
         * Fail to obtain the resource object ID.
         */
        {"localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Impossibile trovare l'id dell'oggetto di risorsa."}, 
        /**
         * Failed to create the instance of ResourceLocalizedInfo class.
         */
        {"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Impossibile creare la classe ResourceLocalizedInfo."}, 
        /**
         * Cannot find the ResourceLocalizedInfo for a scope.
         * Arg 0: scope name
         * Arg 1: scope ID
         */
        {"localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Impossibile trovare l''ambito di classe ResourceLocalizedInfo {0} id ambito {1}."}, 
        /**
         * The resource object ID was not provided.
         */
        {"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: L'id dell'oggetto di risorsa non è stato fornito."}, 
        /**
         * Failed to obtain the default locale of the resource.
         */
        {"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Impossibile ottenere la locale predefinita per questa risorsa."}, 

        /**
         * Version Util related messages.
         */

        /**
         * This portlet requires portal server to be greater than or equals to a minimum version.
         */
        {"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Questo portlet richiede un server Portal con la versione più aggiornata {0}.  La versione del server Portal attuale è {1}."}, 

        /**
         * Admin Nav Helper messages.
         */
        
        /**
         * AdminNavHelper was not found in the request. The portlet requires
         * the tag "AdminNavHelper" to be in the theme in order to render.
         */
        {"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: Impossibile trovare AdminNavHelper nella richiesta. Questo portlet richiede la presenza della tag AdminNavHelper nel tema per la visualizzazione."}, 
    };
}
