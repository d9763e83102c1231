/*
 * Supplies the Swedish texts of the property broker's error, warning and information messages as a
 * java.util.ListResourceBundle, so ResourceBundle.getBundle can choose it by the "_sv" locale
 * suffix of the class name. The class keeps one static key-to-text table, and getContents hands
 * that table to ListResourceBundle. ListResourceBundle reads it on the first lookup and serves
 * later getString calls from its own map. Keys not found in this table are passed on to the parent
 * bundle that getBundle links in for the locale chain.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 *  Property Broker messages.
 *  
 */
public class PropertyBrokerMessages_sv extends ListResourceBundle {
    /**
     * @see ResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the shared static table itself, without building a new one per call.
        // ListResourceBundle reads the rows once when the first key is requested. After that,
        // lookups such as getString("EXCEPTION_1") come from its internal map, so changes made to
        // the array later are not seen.
        return PropertyBrokerMessages_sv.resources;
    }

    private static final Object[][] resources = {     

        {"ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: Ett accessfel intr\u00e4ffade." },
        {"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: \u00C5tg\u00E4rdsavs\u00E4ndarens insticksfillista \u00E4r tom."},
        {"ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: Attributtypen f\u00F6r \u00E5tg\u00E4rdselementet {0} har ett ogiltigt v\u00E4rde: {1}."},
        {"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: Programportletklassen m\u00E5ste anges med startparametern: {0}."},
        {"BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: Parametern {0} anger ett ogiltigt v\u00E4rde f\u00F6r boundTo-attributet: {1}."},
        {"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: Det g\u00E5r inte att mappa parametern {0} till delelementet {1}. Delelementet saknas."},
        {"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: Det g\u00E5r inte att mappa parametern {0} till delelement. Mappningen \u00E4r inte unik."},
        {"CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: Objektklassen matchar inte den upps\u00E4ttning klasser anv\u00E4ndarobjektet kan h\u00E4mtas fr\u00E5n: {0}."},
        {"COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: Egenskapsm\u00E4klaren p\u00E5tr\u00E4ffade ett undantagsfel n\u00E4r ett kommando utf\u00F6rdes."},
        {"COMMAND_NOT_READY_0", "EJPKB0032E: Egenskapsm\u00E4klaren som p\u00E5tr\u00E4ffades kunde inte utf\u00F6ra kommandot eftersom kommandot inte var redo." },
        {"CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: Kunde inte konvertera till befintligt \u00E5tg\u00E4rdsformat: {0}."},
        {"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: Kunde inte konvertera till befintligt parameterformat: {0}."},
        {"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: Kunde inte konvertera till befintligt egenskapsformat: {0}."},
        {"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: Kunde inte konvertera till befintligt format f\u00F6r egenskapsv\u00E4rden: {0}."},
        {"CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: Kunde inte konvertera till standard\u00E5tg\u00E4rdsformat: {0}."},
        {"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: Kunde inte konvertera till standardparameterformat: {0}."},
        {"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: Kunde inte konvertera till standardegenskapsformat: {0}."},
        {"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: Kunde inte konvertera till standardformat f\u00F6r egenskapsv\u00E4rden: {0}."},
        {"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: Kunde inte f\u00E5 en referens till den interna egenskapsm\u00E4klaren."},
        {"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: Det gick inte att analysera \u00E5tg\u00E4rdsavs\u00E4ndarens insticksfillista."},        
        {"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: Meddelandet till portletten ignorerades eftersom det skulle kunna orsaka en slinga: {0}."},
        {"EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: En parameter som kr\u00E4vs f\u00F6r metoden \u00E4r NULL eller tom."},        
        {"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: Det gick inte att skapa en instans av \u00E5tg\u00E4rdsskickarens insticksfil: {0}."},
        {"EVENT_PHASE_ONLY_0", "EJPKB0100E: \u00C5tg\u00E4rden \u00E4r bara till\u00E5ten i h\u00E4ndelsefasen."},
        {"EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: Exakt en parameter f\u00F6rv\u00E4ntades f\u00F6r \u00E5tg\u00E4rden: {0}."},
        {"EXCEPTION_0", "EJPKB0010E: Ett undantagsfel intr\u00E4ffade."},
        {"EXCEPTION_1", "EJPKB0020E: Ett undantagsfel intr\u00E4ffade: {0}."},
        {"EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: Egenskapsm\u00E4klaren p\u00E5tr\u00E4ffade ett undantagsfel vid access till datalagret."},
        {"EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: Egenskapsm\u00E4klaren p\u00E5tr\u00E4ffade ett undantagsfel vid kontroll av beh\u00F6righeter."},
        {"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: Ett undantag intr\u00E4ffade vid analys av WSDL-indatastr\u00F6mmen."},
        {"EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: Ett undantagsfel intr\u00E4ffade n\u00E4r parameterv\u00E4rdet analyserades: {0}: {1}."},
        {"EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: Fel n\u00E4r WSDL-filen analyserades eller s\u00F6ktes: {0}."},
        {"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: Ett undantagsfel intr\u00E4ffade n\u00E4r \u00E5tg\u00E4rder eller egenskaper behandlades f\u00F6r portletten: {0}."},
        {"EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: Ett undantagsfel intr\u00E4ffade n\u00E4r \u00E5tg\u00E4rder registrerades."}, 
        {"EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: Ett undantag intr\u00E4ffade vid registrering av egenskaper och \u00E5tg\u00E4rder som analyserats fr\u00E5n WSDL-indatastr\u00F6mmen."},
        {"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: Ett undantagsfel intr\u00E4ffade n\u00E4r \u00E5tg\u00E4rder eller egenskaper avregistrerades f\u00F6r portletten: {0}."}, 
        {"EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: Ett undantag intr\u00E4ffade vid avregistrering av egenskaper och \u00E5tg\u00E4rder f\u00F6r portlet-ID: {0}."},        
        {"FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: Det gick inte att aktivera \u00E5tg\u00E4rderna."},
        {"FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: Kunde inte skapa \u00E5tg\u00E4rd."},
        {"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: Kunde inte skapa \u00E5tg\u00E4rd f\u00F6r portlet-ID {0}."},
        {"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: Kunde inte skapa parameter."},
        {"FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: Det gick inte att skapa egenskapen."},
        {"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: Kunde inte skapa egenskap f\u00F6r portlet-ID {0}."},
        {"FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: Det gick inte att skapa kopplingen."}, 
        {"FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: Det gick inte att avaktivera \u00E5tg\u00E4rderna."},
        {"FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: Det gick inte att ta bort \u00E5tg\u00E4rderna."}, 
        {"FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: Det gick inte att ta bort egenskaperna."}, 
        {"FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: Det gick inte att ta bort kopplingen."}, 
        {"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: Det gick inte att skapa en instans av programportletten: {0}."},
        {"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: Det gick inte att skapa en instans av programportletklassen: {0}."},       
        {"FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: Det gick inte att l\u00E4sa in \u00E5tg\u00E4rderna."},
        {"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: Kunde inte l\u00E4sa in koppling(ar) f\u00F6r alla autentiserade anv\u00E4ndare."},
        {"FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: Kunde inte l\u00E4sa in koppling(ar) f\u00F6r alla anv\u00E4ndare (globala kopplingar)."},
        {"FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: Det gick inte att l\u00E4sa in egenskaperna."},  
        {"FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: Kunde inte l\u00E4sa in koppling(ar) f\u00F6r anv\u00E4ndaren: {0}."},
        {"FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: Kunde inte l\u00E4sa in koppling(ar)."},
        {"FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: Det gick inte att lagra \u00E5tg\u00E4rderna."},
        {"FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: Det gick inte att lagra egenskaperna."},        
        {"ILLEGAL_STATE_0", "EJPKB0090E: K\u00F6rningen p\u00E5tr\u00E4ffade ett ogiltigt tillst\u00E5nd."},
        {"INITIALIZATION_EXCEPTION_0", "EJPKB0034E:  Ett undantagsfel intr\u00E4ffade vid initiering." },
        {"INVALID_ACTION_TYPE_1", "EJPKB0714E: \u00C5tg\u00E4rdstypen \u00E4r ogiltig: {0}."},
        {"INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: Bindningsalternativet {1} \u00E4r ogiltigt f\u00F6r parametern: {0}."},
        {"INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: Ogiltigt bindningsformat: {0}. Standard f\u00F6r bindningsformat anv\u00E4nds." },
        {"INVALID_DIRECTION_TYPE_1", "EJPKB0712E: Riktningen \u00E4r ogiltig: {0}."},
        {"INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: Sidans kontextfilter har en ogiltig typ: {0}."},
        {"INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: Parameterns bindningstyp \u00E4r ogiltig: {0}."},
        {"INVALID_PORTLET_MODE_1", "EJPKB0080E: Portletl\u00E4get \u00E4r inte giltigt f\u00F6r den h\u00E4r \u00E5tg\u00E4rden: {0}."},
        {"INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: Egenskaps\u00E4ndringstypen \u00E4r ogiltig: {0}."},
        {"INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: Ogiltig egenskap, parameter eller \u00E5tg\u00E4rd: {0}."},
        {"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: Egenskaps\u00E4ndringstypen \u00E4r ogiltig: {0}."},
        {"INVALID_WIRE_TYPE_1", "EJPKB0700E: Ogiltig kopplingstyp: {0}."},
        {"LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: Spr\u00E5klistan \u00E4r tom."},        
        {"MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: Beh\u00F6righet saknas: {0}." },
        {"MISSING_BINDING_EXTENSION_1", "EJPKB0400E: Inget bindningstill\u00E4gg f\u00F6r \u00E5tg\u00E4rd: {0}." },
        {"MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: Indata {0} f\u00F6r \u00E5tg\u00E4rden {1} saknar bindningselement."},
        {"MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: Utdata {0} f\u00F6r \u00E5tg\u00E4rden {1} saknar bindningselement."},
        {"MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: Till\u00E4gg saknas f\u00F6r indatabindning: {0}."},
        {"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: Till\u00E4gg saknas f\u00F6r utdatabindning: {0}." },
        {"MISSING_INPUT_PARAMETER_1", "EJPKB0070E: Inparameter saknas: {0}." },
        {"MISSING_PROPERTY_VALUE_0", "EJPKB0075E: Egenskapsv\u00E4rde saknas."},
        {"MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: Ett undantagsfel intr\u00E4ffade n\u00E4r resurspaketet l\u00E4stes in: {0}." },
        {"MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: Flera bindningstill\u00E4gg f\u00F6r \u00E5tg\u00E4rd: {0}." },
        {"MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: Flera till\u00E4gg p\u00E5tr\u00E4ffades f\u00F6r \u00E5tg\u00E4rd: {0}."},
        {"MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: Mer \u00E4n ett delelement st\u00E4mmer med parametern: {0}."},
        {"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: Endast str\u00E4ngtyper kan anges som v\u00E4rde f\u00F6r parametern: {0}." },
        {"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: Ingen insticksfil f\u00F6r \u00E5tg\u00E4rdsskickaren kan anv\u00E4ndas."},
        {"OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: Objektklassen matchar inte ObjectID-klassen: {0}."},
        {"OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: \u00C5tg\u00E4rden {0} \u00E4r inte en enkelriktad \u00E5tg\u00E4rd." },
        
        {"PAGE_CONTEXT_ALREADY_SET_0", "EJPKB0905E: Sidkontexten \u00E4r redan angiven."},
        {"PARAMETER_ALREADY_SET_0", "EJPKB0078E: Parametern \u00E4r redan angiven."},
        {"PORTLET_NOT_ENABLED_0", "EJPKB2001I: Portletten har inte aktiverats f\u00F6r hantering av egenskapsm\u00E4klaren." },
        {"PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: Det finns redan en instans av egenskapsm\u00E4klaren."},
        {"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: Egenskaps\u00E4ndringens h\u00E4ndelsetyp \u00E4r ogiltig: {0}."},
        {"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Protokollfel: Portletten {0}: \u00C5tg\u00E4rdsdatareferens har NULL-v\u00E4rde."},
        {"PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: Protokollfel: Portlet\u00E5tg\u00E4rd saknas: {0}."},
        {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: Protokollfel: Portletten implementerar inte gr\u00E4nssnittet f\u00F6r ActionListener: {0}." },
        {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: Protokollfel: Portletten implementerar inte gr\u00E4nssnittet f\u00F6r MessageListener: {0}." },
        {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Protokollfel: Portletten implementerar inte gr\u00E4nssnittet f\u00F6r PropertyListener: {0}." },
        {"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: Protokollfel: Portletten {0}: M\u00E5legenskapen saknas."},
        {"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: Protokollfel: Portletten {0}: Ok\u00E4nd \u00E5tg\u00E4rdstyp: {1}."},
        {"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: Protokollfel: Portletten {0}: Ok\u00E4nd meddelandetyp: {1}." },
        {"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: Objektklassen matchar inte beg\u00E4ran fr\u00E5n en befintlig portlet eller standardportlet: {0}."},
        {"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: Ett undantagsfel intr\u00E4ffade vid s\u00F6kning efter en resurs i temat: {0}." },  
        {"SERVICE_NOT_FOUND_1", "EJPKB0110E: Tj\u00E4nsten saknas: {0}." },
        {"SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: Sessionen finns inte." },
        {"UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: Ok\u00E4nt bindningstill\u00E4ggselement {0} f\u00F6r \u00E5tg\u00E4rden {1}."},
        {"UNKNOWN_EXCEPTION_1", "EJPKB0030E: Ett ok\u00E4nt undantagsfel intr\u00E4ffade: {0}."},
        {"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: Ok\u00E4nd till\u00E4ggsklass: {0} f\u00F6r indatabindning: {1}."},
        {"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: Ok\u00E4nd till\u00E4ggsklass: {0} f\u00F6r utdatabindning: {1}."},
        {"UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: \u00C5tg\u00E4rdsklassen kan inte hanteras: {0}." },
        {"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: Varken kopplingens k\u00E4ll- eller m\u00E5lportlet matchar bassidan."},
        {"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: Varken kopplingens k\u00E4ll- eller m\u00E5lportlet finns p\u00E5 bassidan."},
        {"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: Kopplingsattributen \u00E4r inte r\u00E4tt inst\u00E4llda f\u00F6r kopplingstypen."}
       
    };
}
