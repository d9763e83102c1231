/*
 * Supplies the Dutch texts for the property broker's messages as a Java ListResourceBundle, so a
 * ResourceBundle lookup for a Dutch locale can return them by symbolic key. The class holds no
 * logic of its own: the inherited ListResourceBundle code calls getContents, builds its
 * key-to-text lookup from the returned rows, and answers getString, getObject and getKeys from
 * that lookup. Each row pairs a constant-style key with a text that opens with an EJPKB message
 * code and may carry numbered placeholders such as {0} and {1} for values the caller fills in. In
 * every row, the digit that ends the key equals the number of distinct placeholders in the text.
 * For example, EXCEPTION_PARSING_PARAMETER_VALUE_2 uses {0} and {1}, while
 * FAILED_TO_STORE_ACTIONS_0 uses none.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through the "_nl" suffix on the bundle's base name.
 * That lookup covers a requested locale of plain Dutch and also regional Dutch locales, which fall
 * back to it when no more specific class exists. The lookup creates the class through its implicit
 * public no-argument constructor, so any constructor added later must keep a public no-argument
 * form. A key that is missing here is looked up in the parent bundle, if one is set. If no bundle
 * in the chain has the key, the lookup throws MissingResourceException rather than returning null.
 */
public class PropertyBrokerMessages_nl extends ListResourceBundle {


    static private final Object[][] resources =
    {

        {
            "EXCEPTION_ACCESSING_DATASTORE_0",
            "EJPKB0022E: De property broker is bij het openen van de datastore op een uitzondering gestuit."
        },
        {
            "EXCEPTION_CHECKING_PERMISSIONS_0",
            "EJPKB0024E: De property broker is bij het controleren van machtigingen op een uitzondering gestuit."
        },
        {
            "COMMAND_EXECUTION_EXCEPTION_0",
            "EJPKB0031E: De property broker is bij het uitvoeren van een opdracht op een uitzondering gestuit."
        },
        {"ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: Er is een uitzondering van het type Toegang Geweigerd opgetreden."},
        {
            "INITIALIZATION_EXCEPTION_0",
            "EJPKB0034E: Er is een uitzondering opgetreden tijdens de initialisatie."
        },
        {
            "EXCEPTION_PARSING_WSDL_1",
            "EJPKB0035E: Er is een uitzondering opgetreden bij het ontleden of opzoeken van het WSDL-bestand: {0}."
        },
        {"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: Er is een uitzondering opgetreden bij het ontleden (parsing) van de WSDL-invoerstroom."},
        {
            "EXCEPTION_REGISTERING_FROM_WSDL_0",
            "EJPKB0037E: Uitzondering bij het registreren van eigenschappen en acties die zijn verkregen bij het ontleden (parsing) van de WSDL-invoerstroom."
        },
        {
            "EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
            "EJPKB0038E: Uitzondering bij het deregistreren van de eigenschappen en acties voor portlet-ID: {0}."
        },
        {"EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: Er is een uitzondering opgetreden bij het ontleden van parameterwaarde: {0}: {1}."},


        {"MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: Er is een uitzondering opgetreden bij het laden van resourcebundel: {0}."},
        {"MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: Ontbrekende toegangsmachtiging: {0}."},
        {"MISSING_INPUT_PARAMETER_1", "EJPKB0070E: Ontbrekende invoerparameter: {0}."},
        {
            "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
            "EJPKB0055E: Er is een uitzondering opgetreden bij het opzoeken van resource in thema: {0}."
        },


        {
            "ILLEGAL_STATE_0",
            "EJPKB0090E: Runtime heeft een niet-toegestane status aangetroffen."
        },
        {"INVALID_PORTLET_MODE_1", "EJPKB0080E: De portletwerkstand is ongeldig voor deze bewerking: {0}."},

        {
            "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
            "EJPKB0150E: Er is een uitzondering opgetreden bij het uit het register verwijderen van acties of eigenschappen voor de portlet: {0}."
        },
        {"EVENT_PHASE_ONLY_0", "EJPKB0100E: Deze bewerking is alleen in de eventfase toegestaan."},
        {"SERVICE_NOT_FOUND_1", "EJPKB0110E: De service is niet gevonden: {0}."},
        {
            "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
            "EJPKB0120E: De toepassingsportletklasse moet worden opgegeven met de init-parameter: {0}."
        },
        {
            "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
            "EJPKB0130E: Er kan geen instance worden gemaakt van de toepassingsportletklasse: {0}."
        },
        {
            "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
            "EJPKB0140E: De toepassingsportlet kan niet worden geïnitialiseerd: {0}."
        },
        {
            "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
            "EJPKB0155E: Er is een uitzondering opgetreden bij verwerken van acties of eigenschappen voor de portlet: {0}."
        },
        {
            "EXCEPTION_REGISTERING_ACTIONS_0",
            "EJPKB0153E: Uitzondering opgetreden tijdens het registreren van acties."
        },
        {
            "PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
            "EJPKB0190E: Protocolfout: De actie van de portlet is niet gevonden: {0}."
        },
        {
            "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
            "EJPKB0180E: Protocolfout: Portlet {0}: Het actietype is niet herkend: {1}."
        },
        {
            "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
            "EJPKB0200E: Protocolfout: Portlet {0}: Het berichttype is niet herkend: {1}."
        },
        {
            "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
            "EJPKB0170E: Protocolfout: In de portlet is de interface ActionListener niet geïmplementeerd: {0}."
        },
        {
            "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
            "EJPKB0160E: Protocolfout: In de portlet is de interface PropertyListener niet geïmplementeerd: {0}."
        },
        {
            "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
            "EJPKB0175E: Protocolfout: In de portlet is de interface MessageListener niet geïmplementeerd: {0}."
        },
        {
            "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
            "EJPKB0210E: Protocolfout: Portlet {0}: De verwijzing naar actiegegevens is null."
        },
        {
            "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
            "EJPKB0220E: Protocolfout: Portlet {0}: De doeleigenschap is niet gevonden."
        },
        {"UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: De actieklasse wordt niet ondersteund: {0}."},


        {
            "FAILED_TO_STORE_PROPERTIES_0",
            "EJPKB0600E: Opslaan van eigenschappen is mislukt."
        },


        {"FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: Opslaan van acties is mislukt."},


        {"FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: Laden van acties is mislukt."},


        {"FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: Wissen van acties is mislukt."},


        {"FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: Maken van wire is mislukt."},


        {"FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: Laden van wire(s) is mislukt."},


        {
            "FAILED_TO_LOAD_ALL_USER_WIRES_0",
            "EJPKB0680E: Laden van voor alle gebruikers geldende wire(s) (global wires) is mislukt."
        },
        {"FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: Laden van wire(s) voor gebruiker {0} is mislukt."},


        {
            "FAILED_TO_LOAD_PROPERTIES_0",
            "EJPKB0610E: Laden van eigenschappen is mislukt."
        },
        {"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: De wire-attributen zijn niet juist ingesteld voor het type wire."},
        {"FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: Activeren van acties is mislukt."},
        {
            "FAILED_TO_DEACTIVATE_ACTIONS_0",
            "EJPKB0644E: Deactiveren van acties is mislukt."
        },
        {
            "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
            "EJPKB0860E: Maken van eigenschap voor portlet-ID {0} is mislukt."
        },
        {
            "FAILED_TO_CREATE_PROPERTY_0",
            "EJPKB0862E: Maken van eigenschap is mislukt."
        },
        {
            "MISSING_PROPERTY_VALUE_0",
            "EJPKB0075E: Waarde voor eigenschap ontbreekt."
        },
        {"PARAMETER_ALREADY_SET_0", "EJPKB0078E: De parameter is al ingesteld."},
        {"EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: Een verplichte parameter voor de methode is null of leeg."},
        {"FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: Wissen van wire is mislukt."},
        {
            "FAILED_TO_DELETE_PROPERTIES_0",
            "EJPKB0615E: Wissen van eigenschappen is mislukt."
        },
        {
            "PORTLET_NOT_ENABLED_0",
            "EJPKB2001I: De portlet is niet geschikt gemaakt voor het gebruik van de property broker."
        },
        {
            "BOUNDTO_ATTR_VALUE_INVALID_2",
            "EJPKB0480E: Parameter {0} geeft een ongeldige waarde op voor het boundTo-attribuut: {1}."
        },
        {
            "MORE_THAN_ONE_PART_MATCHING_PARAM_1",
            "EJPKB0520E: Meer dan één deelelement komt overeen met parameter: {0}."
        },
        {
            "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
            "EJPKB0460E: Parameter: {0} kan niet worden toegewezen aan deelelement. De toewijzing is niet uniek."
        },
        {
            "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
            "EJPKB0470E: Parameter: {0} kan niet worden toegewezen aan deelelement: {1}. Het deelelement is niet gevonden."
        },
        {
            "MISSING_BINDING_FOR_INPUT_2",
            "EJPKB0430E: In de invoer {0} voor de bewerking {1} ontbreekt een bindingelement."
        },
        {
            "EXACTLY_ONE_PARAMETER_EXPECTED_1",
            "EJPKB0540E: Er werd precies één parameter verwacht voor de bewerking: {0}."
        },
        {
            "INVALID_BINDING_OPTION_FOR_PARAMETER_2",
            "EJPKB1060W: De bindingoptie {1} is ongeldig voor parameter: {0}."
        },
        {
            "INVALID_BINDING_STYLE_USING_DEFAULT_1",
            "EJPKB1030W: De opgegeven bindingstijl is ongeldig: {0}. Standaard bindingstijl wordt gebruikt."
        },

        {
            "MISSING_BINDING_EXTENSION_1",
            "EJPKB0400E: Geen bindingextensie verstrekt voor bewerking: {0}."
        },

        {
            "MISSING_EXTENSION_FOR_INPUT_BINDING_1",
            "EJPKB0440E: Extensie ontbreekt voor invoerbinding: {0}."
        },
        {
            "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
            "EJPKB1050W: Waarde van parameter: {0} kan niet worden ingesteld op niet-stringtype."
        },

        {
            "MORE_THAN_ONE_EXTENSION_1",
            "EJPKB0550E: Meer dan één extensie gevonden voor de bewerking: {0}."
        },
        {
            "MISSING_BINDING_FOR_OUTPUT_2",
            "EJPKB0490E: In uitvoer {0} voor bewerking {1} ontbreekt een bindingelement."
        },
        {
            "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
            "EJPKB0500E: Extensie ontbreekt voor uitvoerbinding: {0}."
        },
        {
            "MORE_THAN_ONE_BINDING_EXTENSION_1",
            "EJPKB0410E: Meer dan één bindingextensie verstrekt voor bewerking: {0}."
        },
        {
            "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
            "EJPKB0450E: Onbekende extensieklasse: {0} voor invoerbinding: {1}."
        },
        {
            "UNKNOWN_BINDING_EXTENSION_2",
            "EJPKB0420E: Onbekend bindingextensie-element: {0} voor bewerking: {1}."
        },
        {
            "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
            "EJPKB0510E: Onbekende extensieklasse: {0} voor uitvoerbinding: {1}."
        },
        {
            "ACTION_TYPE_ATTR_VALUE_INVALID_2",
            "EJPKB0560E: Het attribuuttype voor het actie-element {0} heeft een ongeldige waarde: {1}."
        },
        {
            "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
            "EJPKB1020W: Het bericht aan de portlet is gewist om dat het een lus zou kunnen veroorzaken: {0}."
        },
        {
            "OPERATION_TYPE_NOT_ONEWAY_1",
            "EJPKB0530E: De bewerking {0} is geen eenrichtingsbewerking."
        },

        {
            "INVALID_PROPERTY_OR_ACTION_1",
           "EJPKB0750E: Ongeldige eigenschap, parameter of actie: {0}."
        },

        {"INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: Het type parameterbinding is ongeldig: {0}."},

        {"INVALID_WIRE_TYPE_1", "EJPKB0700E: Het type wire is ongeldig: {0}."},

        {"INVALID_ACTION_TYPE_1", "EJPKB0714E: Het type actie is ongeldig: {0}."},
        {"INVALID_DIRECTION_TYPE_1", "EJPKB0712E: De richting is ongeldig: {0}."},
        {"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: Maken van actie voor portlet-ID {0} is mislukt."},
        {"FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: Maken van actie is mislukt."},
        {"INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: Het type paginacontextfilter is ongeldig: {0}."},
        {
            "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
            "EJPKB0910E: Noch de bron-, noch de doelportlet van de wire staat op de basispagina."
        },
        {
            "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
            "EJPKB0920E: Noch de bron-, noch de doelpagina van de wire komt overeen met de basispagina."
        },
        {
            "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
            "EJPKB0930E: Het eventtype van de eigenschapswijziging is ongeldig: {0}."
        },
        {
            "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
            "EJPKB0940E: De objectklasse komt niet overeen met de oude (legacy) of standaard portletaanvraag: {0}."
        },
        {
            "CANNOT_OBTAIN_USER_FROM_OBJECT_1",
            "EJPKB0942E: De objectklasse komt niet overeen met de set klassen waaruit het gebruikersobject kan worden opgehaald: {0}."
        },
        {
            "OBJECT_IS_NOT_AN_OBJECT_ID_1",
            "EJPKB0944E: De objectklasse komt niet overeen met de ObjectID-klasse: {0}."
        },
        {
            "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
            "EJPKB0880E: Maken van parameter is mislukt."
        },
        {
            "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
            "EJPKB0810E: Lijst van actiedispatcherplugins kan niet worden gemaakt."
        },
        {
            "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
            "EJPKB0820E: De lijst van actiedispatcherplugins is leeg."
        },
        {
            "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
            "EJPKB0830E: Er kan geen instance worden gemaakt van de actiedispatcherplugin: {0}."
        },
        {
            "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
            "EJPKB0840E: Geen enkele actiedispatcherplugin is bruikbaar."
        },
        {
            "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
            "EJPKB0885E: Ophalen van verwijzing naar de interne property broker is mislukt."
        },
        {
            "LOCALE_LIST_IS_EMPTY_0",
            "EJPKB0805E: De lijst van locales is leeg."
        },
        {
            "PROPERTY_BROKER_ALREADY_EXISTS_0",
            "EJPKB0800E: Er bestaat al een instance van de property broker."
        },
        {
            "EXCEPTION_0",
            "EJPKB0010E: Er is een uitzondering opgetreden."
        },
        {
            "COMMAND_NOT_READY_0",
            "EJPKB0032E: De property broker kon de opdracht niet uitvoeren omdat de opdracht nog niet gereed was."
        },
        {
            "EXCEPTION_1",
            "EJPKB0020E: Er is een uitzondering opgetreden: {0}."
        },
        {"UNKNOWN_EXCEPTION_1", "EJPKB0030E: Er is een onbekende uitzondering opgetreden: {0}."},

{
        "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
        "EJPKB0960E: Converteren naar standaardindeling voor eigenschappen is mislukt: {0}."
        },
{
        "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
        "EJPKB0962E: Converteren naar oude indeling voor eigenschappen is mislukt: {0}."
        },
{
        "CONVERSION_TO_STANDARD_ACTION_FAILED_1",
        "EJPKB0964E: Converteren naar standaardindeling voor acties is mislukt: {0}."
        },
{
        "CONVERSION_TO_LEGACY_ACTION_FAILED_1",
        "EJPKB0966E: Converteren naar oude indeling voor acties is mislukt: {0}."
        },

{
        "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
        "EJPKB0968E: Converteren naar standaardindeling voor parameters is mislukt: {0}."
        },
{
        "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
        "EJPKB0970E: Converteren naar oude indeling voor parameters is mislukt: {0}."
        },
{
        "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
        "EJPKB0972E: Converteren naar standaardindeling voor eigenschapswaarden is mislukt: {0}."
        },
{
        "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
        "EJPKB0974E: Converteren naar oude indeling voor eigenschapswaarden is mislukt: {0}."
  }, {
        "INVALID_PROPERTY_CHANGE_TYPE_1",
        "EJPKB0716E: Het type eigenschapswijziging is ongeldig: {0}."
  }, {
        "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
        "EJPKB0950E: Het type eigenschapswijziging is ongeldig: {0}."
  }, {
        "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
        "EJPKB0685E: Laden van voor alle geverifieerde gebruikers geldende wire(s) is mislukt."
  }, {
        "SESSION_DOES_NOT_EXIST_0",
        "EJPKB1010W: Sessie bestaat niet."
  }};
    
    /**
     * Returns the key-and-text rows that the inherited ListResourceBundle code uses to build its
     * lookup. In the standard implementation this happens once, on the first lookup against this
     * bundle, and later calls such as getString are answered from the map built then, not by
     * calling this method again. Callers that want a single message should go through getString
     * with a key so that the parent fallback applies.
     */
    public Object[][] getContents(){        
        // This returns the static array itself rather than a copy, so every call and every
        // instance of this class gets the same shared rows.
        return resources;   
    }

}
