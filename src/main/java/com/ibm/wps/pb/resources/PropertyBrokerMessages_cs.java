/*
 * Supplies the Czech texts for the property broker's error, warning and status messages, as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects this class for a Czech locale by
 * the _cs suffix on its name, then calls getContents once to build its key-to-text lookup. A key
 * missing here is looked up in the parent bundle. The keys are stable identifiers shared by every
 * language variant of the bundle, so only the texts may change. Each text starts with its message
 * code and may hold {0} or {1} placeholders that are filled in when the message is formatted.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for Czech language for Property Broker messages
 * 
 */
public class PropertyBrokerMessages_cs extends ListResourceBundle
{
    /**
     * Returns the static resources array itself, not a copy, so each bundle instance hands the
     * same rows to ListResourceBundle. ListResourceBundle reads the rows in order into its lookup
     * map. A key that appears twice keeps only its last text. A null key or null text makes the
     * lookup fail with a NullPointerException. No row is ever skipped.
     */
    public Object[][] getContents() {
        return resources;
    }
    /**
     * Each row is a pair of key and Czech text. The number at the end of every key equals the
     * number of placeholders its text uses. For example, ACTION_TYPE_ATTR_VALUE_INVALID_2 takes
     * {0} for the action element and {1} for the bad value. EXCEPTION_0 takes no arguments, while
     * EXCEPTION_1 takes one. A new or changed row should follow this rule so callers pass the
     * right number of arguments. If the texts are formatted with java.text.MessageFormat, a single
     * apostrophe added to a text must be doubled, or it hides the placeholders after it. The rows
     * are sorted by key to make entries easy to find, but lookup does not depend on that order.
     */
    private static final Object[][] resources = {
        { "ACCESS_DENIED_EXCEPTION_0",
          "EJPKB0033E: Došlo k výjimce odepření přístupu." },
          
        { "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
          "EJPKB0820E: Seznam modulů plug-in Dispečer akcí je prázdný." },
        
        { "ACTION_TYPE_ATTR_VALUE_INVALID_2",
          "EJPKB0560E: Pro akční prvek {0} má typ atributu neplatnou hodnotu: {1}." },

        { "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
          "EJPKB0120E: Třída aplikačního portletu musí být určena pomocí inicializačního parametru: {0}." },
        
        { "BOUNDTO_ATTR_VALUE_INVALID_2",
          "EJPKB0480E: Parametr {0} určuje neplatnou hodnotu pro atribut boundTo: {1}." },
          
        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
          "EJPKB0470E: Nelze mapovat na parametr {0}: na prvek části: {1}. Prvek části nebyl nalezen." },
          
        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
          "EJPKB0460E: Na prvek části nelze parametr: {0} mapovat. Mapování není jedinečné." },
        
        { "CANNOT_OBTAIN_USER_FROM_OBJECT_1",
          "EJPKB0942E: Třída objektu neodpovídá množině tříd, ze kterých lze může uživatel objekt získat: {0}." },
          
        { "COMMAND_EXECUTION_EXCEPTION_0",
          "EJPKB0031E: Zprostředkovatel vlastností narazil na výjimku při provádění příkazu." },
                
        { "COMMAND_NOT_READY_0",
          "EJPKB0032E: Zprostředkovatel vlastností nemůže provést příkaz, příkaz není připraven." },
          
        { "CONVERSION_TO_LEGACY_ACTION_FAILED_1",
          "EJPKB0966E: Selhal převod do staršího formátu akce: {0}." },
          
        { "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
          "EJPKB0970E: Selhal převod do staršího formátu parametru: {0}." },
          
        { "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
          "EJPKB0962E: Selhal převod do staršího formátu vlastnosti: {0}." },
          
        { "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
          "EJPKB0974E: Selhal převod do staršího formátu hodnoty vlastnosti: {0}." },
          
        { "CONVERSION_TO_STANDARD_ACTION_FAILED_1",
          "EJPKB0964E: Selhal převod do standardního formátu akce: {0}." },
          
        { "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
          "EJPKB0968E: Selhal převod do standardního formátu parametru: {0}." },
          
        { "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
          "EJPKB0960E: Selhal převod do standardního formátu vlastnosti: {0}." },
          
        { "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
          "EJPKB0972E: Selhal převod do standardního formátu hodnoty vlastnosti: {0}." },

        { "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
          "EJPKB0885E: Selhalo získání odkazu na interního zprostředkovatele vlastností." },

        { "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
          "EJPKB0810E: Nelze analyzovat seznam modulů plug-in dispečera akcí." },
          
        { "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
          "EJPKB1020W: Zpráva směřující k portletu byla zahozena, protože mohla způsobit smyčku: {0}." },

        { "EMPTY_OR_NULL_METHOD_PARAMETER_0",
          "EJPKB0077E: Povinný parametr metody je nulový (null) nebo prázdný." },
        
        { "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
          "EJPKB0830E: Nelze vytvořit instanci modulů plug-in dispečera akcí: {0}." },

        { "EVENT_PHASE_ONLY_0",
          "EJPKB0100E: Tato operace je povolena pouze ve fázi události." },

        { "EXACTLY_ONE_PARAMETER_EXPECTED_1",
          "EJPKB0540E: Byl očekáván přesně jeden parametr pro operaci: {0}." },
          
        { "EXCEPTION_0", "EJPKB0010E: Došlo k výjimce." },
        
        { "EXCEPTION_1", "EJPKB0020E: Došlo k výjimce: {0}." },
          
        { "EXCEPTION_ACCESSING_DATASTORE_0",
          "EJPKB0022E: Zprostředkovatel vlastností narazil na výjimku přístupu k paměti dat." },
          
        { "EXCEPTION_CHECKING_PERMISSIONS_0",
          "EJPKB0024E: Zprostředkovatel vlastností narazil na výjimku při kontrole oprávnění." },
          
        { "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
          "EJPKB0036E: Při analýze vstupního toku WSDL došlo k výjimce." }, 

        { "EXCEPTION_PARSING_PARAMETER_VALUE_2",
          "EJPKB0040E: Při analýze hodnoty parametru: {0}: {1} došlo k výjimce." }, 

        { "EXCEPTION_PARSING_WSDL_1",
          "EJPKB0035E: Při analýze nebo hledání souboru WSDL: {0} došlo k výjimce." },                

        { "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
          "EJPKB0155E: Došlo k výjimce při zpracování akcí či vlastností portletu: {0}." },

        { "EXCEPTION_REGISTERING_ACTIONS_0",
          "EJPKB0153E: Při registraci akcí došlo k výjimce." },
        
	{ "EXCEPTION_REGISTERING_FROM_WSDL_0", 
	  "EJPKB0037E: Došlo k výjimce registrace vlastností a operací získaných analýzou ze vstupního toku WSDL." },

        { "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
          "EJPKB0150E: Došlo k výjimce při rušení registrace akcí či vlastností portletu: {0}." },
      
	{ "EXCEPTION_UNREGISTERING_WSDL_METADATA_1", 
	  "EJPKB0038E: Došlo k výjimce při rušení registrace vlastností portletu (id): {0}." },              

        { "FAILED_TO_ACTIVATE_ACTIONS_0",
          "EJPKB0642E: Aktivace akcí selhala." },
            
        { "FAILED_TO_CREATE_ACTION_0", 
          "EJPKB0872E: Selhalo vytvoření akce." },

        { "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", 
          "EJPKB0870E: Selhalo vytvoření akce identifikující portlet {0}." },
           
        { "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", 
          "EJPKB0880E: Selhalo vytvoření parametru." },
          
        { "FAILED_TO_CREATE_PROPERTY_0", 
          "EJPKB0862E: Selhalo vytvoření vlastnosti." },
          
        { "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", 
          "EJPKB0860E: Selhalo vytvoření vlastnosti identifikující portlet {0}." },          

        { "FAILED_TO_CREATE_WIRE_0",
          "EJPKB0650E: Selhalo vytvoření spojení." },

        { "FAILED_TO_DEACTIVATE_ACTIONS_0",
          "EJPKB0644E: Deaktivace akcí selhala." },
          
        { "FAILED_TO_DELETE_ACTIONS_0",
          "EJPKB0640E: Odstranění akcí selhalo." },

        { "FAILED_TO_DELETE_PROPERTIES_0",
          "EJPKB0615E: Odstranění vlastností selhalo." },
            
        { "FAILED_TO_DELETE_WIRE_0",
          "EJPKB0660E: Selhalo odstranění spojení." },

        { "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
          "EJPKB0140E: Nelze inicializovat portlet aplikace: {0}." },
          
        { "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
          "EJPKB0130E: Nelze vytvořit instanci třídy aplikačního portletu: {0}." },

        { "FAILED_TO_LOAD_ACTIONS_0",
          "EJPKB0630E: Načtení akcí selhalo." },
            
        { "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
          "EJPKB0685E: Selhalo načtení spojení pro všechny autentizované uživatele." },
            
        { "FAILED_TO_LOAD_ALL_USER_WIRES_0",
          "EJPKB0680E: Selhalo načtení spojení pro všechny uživatele (globální spojení)." },

        { "FAILED_TO_LOAD_PROPERTIES_0",
          "EJPKB0610E: Načtení vlastností selhalo." },
        
        { "FAILED_TO_LOAD_USER_WIRES_1",
          "EJPKB0675E: Selhalo načtení spojení pro uživatele: {0}." },

        { "FAILED_TO_LOAD_WIRES_0",
          "EJPKB0670E: Selhalo načtení spojení." },
          
        { "FAILED_TO_STORE_ACTIONS_0",
          "EJPKB0620E: Uložení akcí selhalo." },

        { "FAILED_TO_STORE_PROPERTIES_0",
          "EJPKB0600E: Uložení vlastností selhalo." },

        { "ILLEGAL_STATE_0", 
          "EJPKB0090E: Běhový modul narazil na nepovolený stav." },
        
        { "INITIALIZATION_EXCEPTION_0", 
          "EJPKB0034E: Při inicializaci došlo k výjimce." },

        { "INVALID_ACTION_TYPE_1", "EJPKB0714E: Typ akce je neplatný: {0}." },

        { "INVALID_BINDING_OPTION_FOR_PARAMETER_2",
          "EJPKB1060W: Pro parametr: {0} je volba vazby {1} neplatná." },
          
        { "INVALID_BINDING_STYLE_USING_DEFAULT_1",
          "EJPKB1030W: Určený styl vazby je neplatný: {0}. Používá se výchozí styl vazby." },
          
        { "INVALID_DIRECTION_TYPE_1",
          "EJPKB0712E: Směr je neplatný: {0}." },
          
        { "INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
          "EJPKB0900E: Typ filtru kontextu stránky není platný: {0}." },
            
        { "INVALID_PARAMETER_BINDING_TYPE_1",
          "EJPKB0710E: Typ parametru vazby je neplatný: {0}." },

        { "INVALID_PORTLET_MODE_1",
          "EJPKB0080E: Pro tuto operaci: {0} je portletový režim neplatný." },

        { "INVALID_PROPERTY_CHANGE_TYPE_1",
          "EJPKB0716E: Typ změny vlastnosti je neplatný: {0}." },
          
        { "INVALID_PROPERTY_OR_ACTION_1",
          "EJPKB0750E: Vlastnost, parametr nebo akce je neplatná: {0}." },

        { "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", 
          "EJPKB0950E: Typ změny vlastnosti je neplatný: {0}." },

        { "INVALID_WIRE_TYPE_1",
          "EJPKB0700E: Typ spojení je neplatný: {0}." },

        { "LOCALE_LIST_IS_EMPTY_0",
           "EJPKB0805E: Seznam národních prostředí je prázdný." },

        { "MISSING_ACCESS_RIGHTS_1",
          "EJPKB0060E: Chybí přístupová práva: {0}." },

        { "MISSING_BINDING_EXTENSION_1",
          "EJPKB0400E: Pro operaci: {0} nebylo poskytnuto žádné rozšíření vazby." },
            
        { "MISSING_BINDING_FOR_INPUT_2",
          "EJPKB0430E: Ve vstupu {0} pro operaci {1} chybí prvek vazby." },
            
        { "MISSING_BINDING_FOR_OUTPUT_2",
          "EJPKB0490E: Ve výstupu {0} pro operaci {1} chybí prvek vazby." },
            
        { "MISSING_EXTENSION_FOR_INPUT_BINDING_1",
          "EJPKB0440E: Pro vstupní vazbu: {0} chybí rozšíření." },
            
        { "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
          "EJPKB0500E: Pro výstupní vazbu: {0} chybí rozšíření." },
            
        { "MISSING_INPUT_PARAMETER_1",
          "EJPKB0070E: Chybí vstupní parametr: {0}." },
            
        { "MISSING_PROPERTY_VALUE_0",
          "EJPKB0075E: Chybí hodnota vlastnosti." },
            
        { "MISSING_RESOURCE_EXCEPTION_1",
          "EJPKB0050E: Při zavádění balíku prostředků: {0} došlo k výjimce." },
            
        { "MORE_THAN_ONE_BINDING_EXTENSION_1",
          "EJPKB0410E: Pro operaci: {0} bylo poskytnuto více než jedno rozšíření vazby." },
            
        { "MORE_THAN_ONE_EXTENSION_1",
          "EJPKB0550E: Bylo nalezeno více než jedno rozšíření pro operaci: {0}." },
            
        { "MORE_THAN_ONE_PART_MATCHING_PARAM_1",
          "EJPKB0520E: Více než jeden prvek části odpovídá parametru: {0}." },

        { "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
          "EJPKB1050W: Neřetězcové typy nelze nastavit jako hodnotu parametru: {0}." },

        { "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
          "EJPKB0840E: Nelze použít žádný modul plug-in dispečera akcí." },
            
        { "OBJECT_IS_NOT_AN_OBJECT_ID_1",
          "EJPKB0944E: Třída objektu neodpovídá třídě ObjectID: {0}." },
          
        { "OPERATION_TYPE_NOT_ONEWAY_1",
          "EJPKB0530E: Operace {0} není jednosměrná." },
        
        { "PAGE_CONTEXT_ALREADY_SET_0",
          "EJPKB0905E: Kontext stránky je již nastaven." },
            
        { "PARAMETER_ALREADY_SET_0",
          "EJPKB0078E: Parametr je již nastaven." },
            
        {  "PORTLET_NOT_ENABLED_0",
           "EJPKB2001I: Portlet nemá zpřístupněno použití zprostředkovatele vlastností." },

        { "PROPERTY_BROKER_ALREADY_EXISTS_0",
           "EJPKB0800E: Instance zprostředkovatele vlastností již existuje." },
            
        { "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
          "EJPKB0930E: Typ vlastnosti změny události je neplatný: {0}." },
            
        { "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
          "EJPKB0210E: Chyba protokolu: portlet {0}: odkaz na data akce prázdný." },
            
        { "PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
          "EJPKB0190E: Chyba protokolu: akce portletu nebyla nalezena: {0}." },

        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
           "EJPKB0170E: Chyba protokolu: portlet neimplementuje rozhraní ActionListener: {0}." },

        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
           "EJPKB0175E: Chyba protokolu: portlet neimplementuje rozhraní MessageListener: {0}." },
            
        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
           "EJPKB0160E: Chyba protokolu: portlet neimplementuje rozhraní PropertyListener: {0}." },

        { "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
           "EJPKB0220E: Chyba protokolu: portlet {0}: cílová vlastnost nebyla nalezena." },

        { "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
           "EJPKB0180E: Chyba protokolu: portlet {0}: nebyl rozeznán typ akce: {1}." },
            
        { "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
           "EJPKB0200E: Chyba protokolu: portlet {0}: nebyl rozeznán typ zprávy: {1}." },

        { "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
          "EJPKB0940E: Třída objektu neodpovídá starším nebo standardním požadavkům portletu: {0}." },

        { "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
          "EJPKB0055E: Při hledání prostředku v motivu: {0} došlo k výjimce." },
          
        { "SERVICE_NOT_FOUND_1",
          "EJPKB0110E: Služba nebyla nalezena: {0}." },

        { "SESSION_DOES_NOT_EXIST_0",
           "EJPKB1010W: Relace neexistuje." },
          
        { "UNKNOWN_BINDING_EXTENSION_2",
          "EJPKB0420E: Neznámý prvek rozšíření vazby: {0} pro operaci: {1}." },
            
        { "UNKNOWN_EXCEPTION_1",
          "EJPKB0030E: Došlo k neznámé výjimce: {0}." },
       
        { "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
          "EJPKB0450E: Neznámá třída rozšíření: {0} pro vstupní vazbu: {1}." },
            
        { "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
          "EJPKB0510E: Neznámá třída rozšíření: {0} pro výstupní vazbu: {1}." },

        { "UNSUPPORTED_ACTION_CLASS_1",
          "EJPKB0250E: Třída akce není podporována: {0}." },

        { "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
           "EJPKB0920E: Zdroj spojení ani cílová stránka se neshodují se základní stránkou." },
            
        { "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
           "EJPKB0910E: Na základní stránce neexistuje zdroj spojení ani cílový portlet." },
            
        { "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
           "EJPKB0689E: Nastavené atributy spojení neodpovídají typu spojení."}

    };
}
