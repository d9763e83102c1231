/*
 * Supplies the Norwegian texts for the property broker's messages as a ListResourceBundle, so that
 * ResourceBundle.getBundle can choose it when the requested locale matches the _no suffix. The
 * whole bundle is one static table of key and text pairs, handed to the library through
 * getContents. The library reads that table once and answers later getString or getObject lookups
 * from its own map. Keys name the condition and end in a digit that matches the number of
 * placeholders the text uses. Each text starts with an EJPKB identifier and a colon, so the
 * identifier is part of the returned string.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its name, the base name plus _no, and creates it
 * through reflection. That only works because the class is public and keeps its implicit public
 * no-argument constructor, so renaming the class or adding a constructor with arguments would stop
 * the bundle from loading. A key that is missing here is resolved through whatever parent bundle
 * getBundle links in, such as a less specific locale or the base name. A key that is found nowhere
 * makes getString throw MissingResourceException.
 */
public class PropertyBrokerMessages_no extends ListResourceBundle{
 
 
    /**
     * ListResourceBundle calls this when it builds its lookup map, usually on the first lookup and
     * not on every lookup. Every row must hold exactly a String key and a non-null value. A null
     * key or value makes the library throw NullPointerException, and a key that is not a String
     * fails with ClassCastException. If two rows share a key, the later row overwrites the earlier
     * one in the map, so only one of the texts can ever be returned.
     */
    public Object[][] getContents() { 
        // Returns the same static array on every call and builds nothing per call. The static
        // table is filled during class initialisation, before any instance exists, so this line
        // never sees it null even though the field is declared further down. Because the library
        // copies the rows into its own map on first use, changing the array after that point would
        // not change the texts already being returned.
        return resources; 
    } 
 
    private static final Object[][] resources = {
 
    {"EXACTLY_ONE_PARAMETER_EXPECTED_1",          "EJPKB0540E: Det ble ventet n\u00f8yaktig en parameter for operasjonen: {0}."},
    {"MISSING_BINDING_FOR_INPUT_2",               "EJPKB0430E: Inndata {0} for operasjon {1} mangler bindingselement."},
    {"MISSING_BINDING_FOR_OUTPUT_2",              "EJPKB0490E: Utdata {0} for operasjon {1} mangler bindingselement."},
    {"ACCESS_DENIED_EXCEPTION_0",                 "EJPKB0033E: Det oppstod et unntak fordi tilgang ble nektet."},
    {"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: Verken kilde- eller m\u00e5lside for koblingen stemmer med basissiden."},
    {"SERVICE_NOT_FOUND_1",                       "EJPKB0110E: Tjenesten ble ikke funnet: {0}."},
    {"MORE_THAN_ONE_PART_MATCHING_PARAM_1",       "EJPKB0520E: Mer enn ett delelement samsvarer med parameter: {0}."},
    {"PORTLET_NOT_ENABLED_0",                     "EJPKB2001I: Portletten er ikke aktivert for bruk av egenskapsformidler."},
    {"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",   "EJPKB0055E: Det oppstod et unntak ved s\u00f8king etter ressurs i tema: {0}."},
    {"EXCEPTION_REGISTERING_ACTIONS_0",           "EJPKB0153E: Det oppstod et unntak ved registrering av handlinger."},
    {"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: Kunne ikke hente referanse for den interne egenskapsformidleren."},
    {"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: Det oppstod et unntak ved behandling av handlinger eller egenskaper for portletten: {0}."},
    {"SESSION_DOES_NOT_EXIST_0",                  "EJPKB1010W: Sesjonen finnes ikke."},
    {"FAILED_TO_ACTIVATE_ACTIONS_0",              "EJPKB0642E: Kunne ikke aktivere handlinger."},
    {"MISSING_EXTENSION_FOR_INPUT_BINDING_1",     "EJPKB0440E: Utvidelsen mangler for inndatabinding: {0}."},
    {"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: Meldingen til portletten ble slettet fordi den kanskje kan for\u00e5rsake en sl\u00f8yfe: {0}."},
    {"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",  "EJPKB0470E: Kan ikke tilordne parameter: {0} til delelement: {1}. Delelementet ble ikke funnet."},
    {"FAILED_TO_STORE_PROPERTIES_0",              "EJPKB0600E: Kunne ikke lagre egenskaper."},
    {"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: Alfanumeriske typer kan ikke defineres som verdi for parameter: {0}."},
    {"INVALID_ACTION_TYPE_1",                     "EJPKB0714E: Handlingstypen er ugyldig: {0}."},
    {"BOUNDTO_ATTR_VALUE_INVALID_2",              "EJPKB0480E: Parameteren {0} angir en ugyldig verdi for boundTo-attributtet: {1}."},
    {"MISSING_PROPERTY_VALUE_0",                  "EJPKB0075E: Egenskapsverdi mangler."},
    {"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: Kan ikke tilordne parameter: {0} til delelement. Tilordningen er ikke unik."},
    {"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",    "EJPKB0930E: Hendelsestypen for egenskapsendring er ugyldig: {0}."},
    {"FAILED_TO_STORE_ACTIONS_0",                 "EJPKB0620E: Kunne ikke lagre handlinger."},
    {"INITIALIZATION_EXCEPTION_0",                "EJPKB0034E: Det oppstod et unntak under klargj\u00f8ring."},
    {"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",      "EJPKB0950E: Typen egenskapsendring er ugyldig: {0}."},
    {"MISSING_BINDING_EXTENSION_1",               "EJPKB0400E: Det ble ikke oppgitt noen bindingsutvidelse for operasjonen: {0}."},
    {"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",   "EJPKB0970E: Kunne ikke konvertere til legacy-parameterformat: {0}."},
    {"PROPERTY_BROKER_ALREADY_EXISTS_0",          "EJPKB0800E: Det finnes allerede en forekomst av egenskapsformidleren."},
    {"PARAMETER_ALREADY_SET_0",                   "EJPKB0078E: Parameteren er allerede definert."},
    {"INVALID_PARAMETER_BINDING_TYPE_1",          "EJPKB0710E: Parameteren for bindingstype er ugyldig: {0}."},
    {"EVENT_PHASE_ONLY_0",                        "EJPKB0100E: Denne operasjonen er bare tillatt i hendelsesfasen."},
    {"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: Det var ikke mulig \u00e5 opprette forekomst av tilleggsmodulen for handlingssender:{0}."},
    {"EMPTY_OR_NULL_METHOD_PARAMETER_0",          "EJPKB0077E: En n\u00f8dvendig parameter for metoden er null eller tom."},
    {"CONVERSION_TO_LEGACY_ACTION_FAILED_1",      "EJPKB0966E: Kunne ikke konvertere til legacy-handlingsformat: {0}."},
    {"INVALID_PORTLET_MODE_1",                    "EJPKB0080E: Portlettmodusen er ugyldig for denne operasjonen: {0}."},
    {"LOCALE_LIST_IS_EMPTY_0",                    "EJPKB0805E: Spr\u00e5klisten er tom."},
    {"MISSING_RESOURCE_EXCEPTION_1",              "EJPKB0050E: Det oppstod et unntak ved lasting av ressurspakken: {0}."},
    {"MORE_THAN_ONE_BINDING_EXTENSION_1",         "EJPKB0410E: Det ble oppgitt mer enn en bindingsutvidelse for operasjonen: {0}."},
    {"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",  "EJPKB0510E: Ukjent utvidelsesklasse: {0} for utdatabinding: {1}."},
    {"OPERATION_TYPE_NOT_ONEWAY_1",               "EJPKB0530E: Operasjonen {0} er ikke en enveisoperasjon."},
    {"ACTION_TYPE_ATTR_VALUE_INVALID_2",          "EJPKB0560E: Attributtypen for handlingselementet {0} har en ugyldig verdi: {1}."},
    {"FAILED_TO_DELETE_ACTIONS_0",                "EJPKB0640E: Kunne ikke slette handlinger."},
    {"EXCEPTION_CHECKING_PERMISSIONS_0",          "EJPKB0024E: Egenskapsformidleren oppdaget et unntak ved kontroll av tillatelser."},
    {"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",  "EJPKB0820E: Tilleggsmodullisten for handlingssender er tom."},
    {"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: Kunne ikke konvertere til legacy-egenskapsverdiformat: {0}."},
    {"ILLEGAL_STATE_0",                           "EJPKB0090E: Programmet oppdaget en ugyldig tilstand."},
    {"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",   "EJPKB0840E: Ingen tilleggsmodul for handlingssender kan brukes."},
    {"INVALID_PROPERTY_CHANGE_TYPE_1",            "EJPKB0716E: Typen egenskapsendring er ugyldig: {0}."},
    {"INVALID_WIRE_TYPE_1",                       "EJPKB0700E: Koblingstypen er ugyldig: {0}."},
    {"COMMAND_EXECUTION_EXCEPTION_0",             "EJPKB0031E: Egenskapsformidleren oppdaget et unntak under utf\u00f8ring av en kommando."},
    {"FAILED_TO_CREATE_PROPERTY_0",               "EJPKB0862E: Kunne ikke opprette egenskap."},
    {"UNKNOWN_EXCEPTION_1",                       "EJPKB0030E: Det oppstod et ukjent unntak: {0}"},
    {"CANNOT_OBTAIN_USER_FROM_OBJECT_1",          "EJPKB0942E: Objektklassen stemmer ikke med settet av klasser som brukerobjektet kan hentes fra: {0}."},
    {"EXCEPTION_PARSING_PARAMETER_VALUE_2",       "EJPKB0040E: Det oppstod et unntak ved analysering av parameterverdien: {0}: {1}."},
    {"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: Protokollfeil: Portlett {0}: M\u00e5legenskapen ble ikke funnet."},
    {"FAILED_TO_LOAD_WIRES_0",                    "EJPKB0670E: Kunne ikke laste inn kobling(er)."},
    {"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: Applikasjonsportlettklassen m\u00e5 oppgis ved hjelp av init-parameteren: {0}."},
    {"UNKNOWN_BINDING_EXTENSION_2",               "EJPKB0420E: Ukjent bindingsutvidelseselement: {0} for operasjonen: {1}."},
    {"FAILED_TO_LOAD_USER_WIRES_1",               "EJPKB0675E: Kunne ikke laste inn kobling(er) for brukeren: {0}."},
    {"FAILED_TO_LOAD_ALL_USER_WIRES_0",           "EJPKB0680E: Kunne ikke laste inn kobling(er) for alle brukere (globale koblinger)."},
    {"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",  "EJPKB0880E: Kunne ikke opprette parameter."},
    {"FAILED_TO_DELETE_PROPERTIES_0",             "EJPKB0615E: Kunne ikke slette egenskaper."},
    {"FAILED_TO_DEACTIVATE_ACTIONS_0",            "EJPKB0644E: Kunne ikke deaktivere handlinger."},
    {"INVALID_PROPERTY_OR_ACTION_1",              "EJPKB0750E: En egenskap, parameter eller handling er ugyldig: {0}."},
    {"INVALID_DIRECTION_TYPE_1",                  "EJPKB0712E: Retningen er ugyldig: {0}."},
    {"COMMAND_NOT_READY_0",                       "EJPKB0032E: Egenskapsformidleren kunne ikke utf\u00f8re kommandoen fordi kommandoen var ikke klar."},
    {"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",    "EJPKB0500E: Utvidelsen mangler for utdatabinding: {0}."},
    {"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",     "EJPKB0870E: Kunne ikke opprette handling for portlett-ID {0}."},
    {"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: Verken kilde- eller m\u00e5lportlett for koblingen finnes p\u00e5 basissiden."},
    {"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: Koblingsattributtene er definert feil for koblingstypen."},
    {"EXCEPTION_PARSING_WSDL_1",                  "EJPKB0035E: Det oppstod et unntak ved analysering av eller s\u00f8king etter WSDL-filen: {0}."},
    {"PAGE_CONTEXT_ALREADY_SET_0",                "EJPKB0905E: Sidekonteksten er allerede definert."},
    {"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",   "EJPKB0860E: Kunne ikke opprette egenskap for portlett-ID {0}."},
    {"INVALID_BINDING_STYLE_USING_DEFAULT_1",     "EJPKB1030W: Bindingsstilen som er oppgitt, er ugyldig: {0}. Standard bindingsstil brukes."},
    {"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: Kunne ikke analysere tilleggsmodulliste for handlingssender."},
    {"FAILED_TO_CREATE_ACTION_0",                 "EJPKB0872E: Kunne ikke opprette handling."},
    {"EXCEPTION_REGISTERING_FROM_WSDL_0",         "EJPKB0037E: Det oppstod et unntak ved registrering av egenskaper og handlinger som ble analysert fra WSDL-inndatastr\u00f8mmen."},
    {"EXCEPTION_0",                               "EJPKB0010E: Det oppstod et unntak."},
    {"MISSING_INPUT_PARAMETER_1",                 "EJPKB0070E: Inndataparameter mangler: {0}."},
    {"EXCEPTION_1",                               "EJPKB0020E: Det oppstod et unntak: {0}."},
    {"MORE_THAN_ONE_EXTENSION_1",                 "EJPKB0550E: Det ble funnet mer enn en utvidelse for operasjonen: {0}."},
    {"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",       "EJPKB0940E: Objektklassen stemmer ikke med legacy- eller standardportlettforesp\u00f8rsel: {0}."},
    {"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",    "EJPKB0962E: Kunne ikke konvertere til legacy-egenskapsformat: {0}."},
    {"CONVERSION_TO_STANDARD_ACTION_FAILED_1",    "EJPKB0964E: Kunne ikke konvertere til standard handlingsformat: {0}."},
    {"UNSUPPORTED_ACTION_CLASS_1",                "EJPKB0250E: Handlingsklassen st\u00f8ttes ikke: {0}."},
    {"INVALID_PAGE_CONTEXT_FILTER_TYPE_1",        "EJPKB0900E: Filtertype for sidekontekst er feil: {0}."},
    {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Protokollfeil: Portletten implementerer ikke PropertyListener-grensesnittet: {0}."},
    {"MISSING_ACCESS_RIGHTS_1",                   "EJPKB0060E: Tilgangsrettigheter mangler: {0}."},
    {"FAILED_TO_CREATE_WIRE_0",                   "EJPKB0650E: Kunne ikke opprette kobling."},
    {"FAILED_TO_DELETE_WIRE_0",                   "EJPKB0660E: Kunne ikke slette kobling."},
    {"FAILED_TO_LOAD_ACTIONS_0",                  "EJPKB0630E: Kunne ikke laste inn handlinger."},
    {"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",   "EJPKB0450E: Ukjent utvidelsesklasse: {0} for inndatabinding: {1}."},
    {"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: Det var ikke mulig \u00e5 opprette en forekomst av applikasjonsportletten: {0}."},
    {"EXCEPTION_ACCESSING_DATASTORE_0",           "EJPKB0022E: Egenskapsformidleren oppdaget et unntak ved \u00e5pning av datalageret."},
    {"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: Protokollfeil: Portlett {0}: Handlingstypen ble ikke gjenkjent: {1}."},
    {"PROTOCOL_ERROR_ACTION_NOT_FOUND_1",         "EJPKB0190E: Protokollfeil: Portlettens handling ble ikke funnet: {0}."},
    {"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",  "EJPKB0960E: Kunne ikke konvertere til standard egenskapsformat: {0}."},
    {"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: Det oppstod et unntak ved avregistrering av handlinger eller egenskaper for portletten: {0}."},
    {"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: Kunne ikke konvertere til standard parameterformat: {0}."},
    {"EXCEPTION_UNREGISTERING_WSDL_METADATA_1",   "EJPKB0038E: Det oppstod et unntak ved avregistrering av egenskaper og handlinger for portlett-IDen: {0}."},
    {"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",      "EJPKB0685E: Kunne ikke laste inn kobling(er) for alle autentiserte brukere."},
    {"INVALID_BINDING_OPTION_FOR_PARAMETER_2",    "EJPKB1060W: Bindingsalternativet {1} er ugyldig for parameteren: {0}."},
    {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: Protokollfeil: Portletten implementerer ikke ActionListener-grensesnittet: {0}."},
    {"OBJECT_IS_NOT_AN_OBJECT_ID_1",              "EJPKB0944E: Objektklassen stemmer ikke med ObjectID-klassen: {0}."},
    {"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",      "EJPKB0036E: Det oppstod et unntak ved analyse av WSDL-inndatastr\u00f8m."},
    {"FAILED_TO_LOAD_PROPERTIES_0",               "EJPKB0610E: Kunne ikke laste inn egenskaper."},
    {"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: Protokollfeil: Portlett {0}: Meldingstypen ble ikke gjenkjent: {1}."},
    {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: Protokollfeil: Portletten implementerer ikke MessageListener-grensesnittet: {0}."},
    {"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: Det var ikke mulig \u00e5 opprette en forekomst av applikasjonsportlettklassen: {0}."},
    {"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: Kunne ikke konvertere til standard egenskapsverdiformat: {0}."},
    {"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Protokollfeil: Portlett {0}: Handlingsdatareferansen er null."},

};
 
}
