/*
 * Supplies the Norwegian texts of the property broker's error, warning and information messages as
 * a java.util.ListResourceBundle, keyed by constant strings. ResourceBundle.getBundle finds the
 * class by its locale suffix. The platform then calls getContents for the key and text pairs and
 * answers getString or getObject from them. All texts live in one static array that is built when
 * the class is initialized, so every instance shares it and nothing is computed per lookup. Each
 * text starts with its message identifier and may hold numbered placeholders that the caller fills
 * in.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * The "_no" suffix ties this class to Norwegian locales. getBundle builds candidate class names
 * from the base name plus the locale's language, so renaming the class or moving it out of this
 * package stops it from being found. The class and its implicit no-argument constructor must stay
 * public, because getBundle creates the bundle reflectively. A key that is missing here is
 * resolved through the parent bundle that getBundle chains in, if one exists. Instances keep no
 * state beyond the lookup map that ListResourceBundle builds from getContents.
 */
public class PropertyBrokerMessages_no extends ListResourceBundle
{

  /**
   * ListResourceBundle declares getContents as protected, and this override widens it to public,
   * which Java allows. The base class calls it once, on the first lookup or key listing. It copies
   * every pair into its own hash map and from then on reads only that map, so later changes to the
   * returned array are not seen by lookups. A null key or a null value in any pair makes that
   * first load throw NullPointerException instead of returning a message.
   */
  @Override
  public Object[][] getContents()
  {
    // The static initializer fills the field before any instance can exist, so this never returns
    // null even though the field is declared further down.
    return resources;
  }
  
  /**
   * Each inner array is one pair, with the key at index 0 and the text at index 1. Pair order does
   * not affect lookup, but keys must be distinct: when two pairs share a key, the later one
   * replaces the earlier in the base class map. The trailing digit of a key gives the number of
   * arguments its text expects. For example, EXCEPTION_1 holds {0}, and INVALID_ATTRIBUTE_VALUE_2
   * holds {1} before {0}, so argument positions need not follow reading order. Letters such as ø,
   * å and æ are written as backslash-u escapes, which the compiler turns into the characters. The
   * identifier at the start of each text is part of the returned string.
   */
  private static final Object[][] resources = {
    {
      "EXCEPTION_0", 
      "EJPKB0010E: Det oppstod et unntak."
    }, 
    {
      "EXCEPTION_1", 
      "EJPKB0020E: Det oppstod et unntak: {0}."
    }, 
    {
      "UNKNOWN_EXCEPTION_1", 
      "EJPKB0030E: Det oppstod et ukjent unntak: {0}."
    }, 
    {
      "COMMAND_EXECUTION_EXCEPTION_0", 
      "EJPKB0031E: Egenskapsformidleren oppdaget et unntak under utf\u00f8ring av en kommando."
    }, 
    {
      "COMMAND_NOT_READY_0", 
      "EJPKB0032E: Egenskapsformidleren kunne ikke utf\u00f8re kommandoen, for kommandoen var ikke klar."
    }, 
    {
      "EXCEPTION_ACCESSING_DATASTORE_0", 
      "EJPKB0022E: Egenskapsformidleren oppdaget et unntak ved \u00e5pning av datalageret."
    }, 
    {
      "EXCEPTION_CHECKING_PERMISSIONS_0",
      "EJPKB0024E: Egenskapsformidleren oppdaget et unntak ved kontroll av tillatelser."
    }, 
    {
      "INITIALIZATION_EXCEPTION_0",
      "EJPKB0034E: Det oppstod et unntak under initialisering."
    }, 
    {
      "EXCEPTION_PARSING_WSDL_1",
      "EJPKB0035E: Det oppstod et unntak ved analysering av eller s\u00f8king etter WSDL-filen: {0}."
    }, 
    {
      "EXCEPTION_REGISTERING_FROM_WSDL_0",
      "EJPKB0037E: Det oppstod et unntak ved registrering av egenskaper og handlinger som ble analysert fra WSDL-inndatastr\u00f8mmen."
    }, 
    {
      "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
      "EJPKB0036E: Det oppstod et unntak ved analyse av WSDL-inndatastr\u00f8m."
    }, 
    {
      "EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
      "EJPKB0038E: Det oppstod et unntak ved avregistrering av egenskaper og handlinger for portlett-IDen: {0}."
    }, 
    {
      "EXCEPTION_PARSING_PARAMETER_VALUE_2",
      "EJPKB0040E: Det oppstod et unntak ved analysering av parameterverdien: {0}: {1}."
    }, 
    {
      "MISSING_ACCESS_RIGHTS_1",
      "EJPKB0060E: Tilgangsrettigheter mangler: {0}."
    }, 
    {
      "MISSING_RESOURCE_EXCEPTION_1",
      "EJPKB0050E: Det oppstod et unntak ved lasting av ressurspakken: {0}."
    }, 
    {
      "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
      "EJPKB0055E: Det oppstod et unntak ved lasting av ressurs i temaet {0}."
    },
    {
      "MISSING_INPUT_PARAMETER_1",
      "EJPKB0070E: Inndataparameter mangler: {0}."
    }, 
    {
      "INVALID_PORTLET_MODE_1",
      "EJPKB0080E: Portlettmodusen er ugyldig for denne operasjonen: {0}."
    }, 
    {
      "EMPTY_OR_NULL_METHOD_PARAMETER_0",
      "EJPKB0077E: En n\u00f8dvendig parameter for metoden er null eller tom."
    }, 
    {
      "MISSING_PROPERTY_VALUE_0",
      "EJPKB0075E: Egenskapsverdi mangler."
    }, 
    {
      "PARAMETER_ALREADY_SET_0",
      "EJPKB0078E: Parameteren er allerede definert."
    }, 
    {
      "ILLEGAL_STATE_0",
      "EJPKB0090E: Kj\u00f8retid oppdaget en ugyldig tilstand."
    }, 
    {
      "EVENT_PHASE_ONLY_0", 
      "EJPKB0100E: Denne operasjonen er tillatt bare i hendelsesfasen."
    }, 
    {
      "SERVICE_NOT_FOUND_1",
      "EJPKB0110E: Tjeneste ikke funnet: {0}."
    }, 
    {
      "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
      "EJPKB0130E: Det var ikke mulig \u00e5 opprette en forekomst av applikasjonsportlettklassen: {0}."
    }, 
    {
      "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
      "EJPKB0120E: Applikasjonsportlettklassen m\u00e5 oppgis ved hjelp av init-parameteren: {0}."
    }, 
    {
      "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
      "EJPKB0140E: Applikasjonsportlett kunne ikke initialiseres: {0}."
    }, 
    {
      "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
      "EJPKB0155E: Det oppstod et unntak ved behandling av handlinger eller egenskaper for portletten: {0}."
    }, 
    {
      "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
      "EJPKB0150E: Det oppstod et unntak ved avregistrering av handlinger eller egenskaper for portletten: {0}."
    }, 
    {
      "EXCEPTION_REGISTERING_ACTIONS_0",
      "EJPKB0153E: Det oppstod et unntak ved registrering av handlinger."
    }, 
    {
      "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
      "EJPKB0160E: Protokollfeil: Portletten implementerer ikke PropertyListener-grensesnittet: {0}."
    }, 
    {
      "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
      "EJPKB0175E: Protokollfeil: Portletten implementerer ikke MessageListener-grensesnittet: {0}."
    }, 
    {
      "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
      "EJPKB0170E: Protokollfeil: Portletten implementerer ikke ActionListener-grensesnittet: {0}."
    }, 
    {
      "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
      "EJPKB0180E: Protokollfeil: Portlett {0}: Handlingstypen ble ikke gjenkjent: {1}."
    }, 
    {
      "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
      "EJPKB0200E: Protokollfeil: Portlett {0}: Meldingstypen ble ikke gjenkjent: {1}."
    }, 
    {
      "PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
      "EJPKB0190E: Protokollfeil: Portlettens handling ble ikke funnet: {0}."
    }, 
    {
      "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
      "EJPKB0210E: Protokollfeil: Portlett {0}: Handlingsdatareferansen er null."
    }, 
    {
      "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
      "EJPKB0220E: Protokollfeil: Portlett {0}: M\u00e5legenskapen ble ikke funnet."
    }, 
    {
      "UNSUPPORTED_ACTION_CLASS_1",
      "EJPKB0250E: Handlingsklassen st\u00f8ttes ikke: {0}."
    }, 
    {
      "ACCESS_DENIED_EXCEPTION_0",
      "EJPKB0033E: Det oppstod et unntak fordi tilgang ble nektet."
    }, 
    {
      "FAILED_TO_STORE_PROPERTIES_0",
      "EJPKB0600E: Kunne ikke lagre egenskaper."
    }, 
    {
      "FAILED_TO_LOAD_PROPERTIES_0",
      "EJPKB0610E: Kunne ikke laste inn egenskaper."
    }, 
    {
      "FAILED_TO_DELETE_PROPERTIES_0",
      "EJPKB0615E: Kunne ikke slette egenskaper."
    }, 
    {
      "FAILED_TO_STORE_ACTIONS_0",
      "EJPKB0620E: Kunne ikke lagre handlinger."
    }, 
    {
      "FAILED_TO_LOAD_ACTIONS_0",
      "EJPKB0630E: Kunne ikke laste inn handlinger."
    }, 
    {
      "FAILED_TO_ACTIVATE_ACTIONS_0",
      "EJPKB0642E: Kunne ikke aktivere handlinger."
    }, 
    {
      "FAILED_TO_DEACTIVATE_ACTIONS_0",
      "EJPKB0644E: Kunne ikke deaktivere handlinger."
    }, 
    {
      "FAILED_TO_DELETE_ACTIONS_0",
      "EJPKB0640E: Kunne ikke slette handlinger."
    }, 
    {
      "FAILED_TO_CREATE_WIRE_0",
      "EJPKB0650E: Kunne ikke opprette kobling."
    }, 
    {
      "FAILED_TO_LOAD_WIRES_0",
      "EJPKB0670E: Kunne ikke laste inn kobling(er)."
    }, 
    {
      "FAILED_TO_LOAD_USER_WIRES_1",
      "EJPKB0675E: Kunne ikke laste inn kobling(er) for brukeren: {0}."
    }, 
    {
      "FAILED_TO_LOAD_ALL_USER_WIRES_0",
      "EJPKB0680E: Kunne ikke laste inn kobling(er) for alle brukere (globale koblinger)."
    }, 
    {
      "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
      "EJPKB0685E: Kunne ikke laste inn kobling(er) for alle autentiserte brukere."
    },   
    {
      "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
      "EJPKB0689E: Koblingsattributtene er definert feil for koblingstypen."
    }, 
    {
      "FAILED_TO_DELETE_WIRE_0",
      "EJPKB0660E: Kunne ikke slette kobling."
    }, 
    {
      "INVALID_WIRE_TYPE_1",
      "EJPKB0700E: Koblingstypen er ugyldig: {0}."
    }, 
    {
      "INVALID_PARAMETER_BINDING_TYPE_1",
      "EJPKB0710E: Parameterens bindingstype er ugyldig: {0}."
    }, 
    {
      "INVALID_DIRECTION_TYPE_1",
      "EJPKB0712E: Retningen er ugyldig: {0}."
    }, 
    {
      "INVALID_ACTION_TYPE_1",
      "EJPKB0714E: Handlingstypen er ugyldig: {0}."
    }, 
    {
      "INVALID_PROPERTY_CHANGE_TYPE_1",
      "EJPKB0716E: Egenskapens endringstype er ugyldig: {0}."
    }, 
    {
      "INVALID_PROPERTY_OR_ACTION_1",
      "EJPKB0750E: En egenskap, parameter eller handling er ugyldig: {0}."
    }, 
    {
      "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
      "EJPKB0860E: Kunne ikke opprette egenskap for portlett-ID {0}."
    }, 
    {
      "FAILED_TO_CREATE_PROPERTY_0",
      "EJPKB0862E: Kunne ikke opprette egenskap."
    }, 
    {
      "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
      "EJPKB0870E: Kunne ikke opprette handling for portlett-ID {0}."
    }, 
    {
      "FAILED_TO_CREATE_ACTION_0",
      "EJPKB0872E: Kunne ikke opprette handling."
    }, 
    {
      "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
      "EJPKB0880E: Kunne ikke opprette parameter."
    }, 
    {
      "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", 
      "EJPKB0885E: Kunne ikke hente referanse for den interne egenskapsformidleren."
    }, 
    {
      "PROPERTY_BROKER_ALREADY_EXISTS_0",
      "EJPKB0800E: Det finnes allerede en forekomst av egenskapsformidleren."
    }, 
    {
      "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
      "EJPKB0810E: Kunne ikke analysere listen over plugin-moduler for handlingssender."
    }, 
    {
      "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
      "EJPKB0830E: Det var ikke mulig \u00e5 opprette forekomst av plugin-modul for handlingsfordeler: {0}."
    }, 
    {
      "LOCALE_LIST_IS_EMPTY_0",
      "EJPKB0805E: Listen over spr\u00e5kmilj\u00f8er er tom."
    }, 
    {
      "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
      "EJPKB0840E: Ingen plugin-modul for handlingssender kan brukes."
    }, 
    {
      "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
      "EJPKB0820E: Plugin-modullisten for handlingssender er tom."
    }, 
    {
      "INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
      "EJPKB0900E: Filtertypen for sidekontekst er ugyldig: {0}."
    }, 
    {
      "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
      "EJPKB0910E: Verken kilde- eller m\u00e5lportlett for koblingen finnes p\u00e5 basissiden."
    }, 
    {
      "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
      "EJPKB0920E: Verken kilde- eller m\u00e5lside for koblingen samsvarer med basissiden."
    }, 
    {
      "PAGE_CONTEXT_ALREADY_SET_0",
      "EJPKB0905E: Sidekonteksten er allerede definert."
    }, 
    {
      "OBJECT_IS_NOT_AN_OBJECT_ID_1",
      "EJPKB0944E: Objektklassen samsvarer ikke med ObjectID-klassen: {0}."
    }, 
    {
      "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
      "EJPKB0930E: Egenskapens endringshendelsestype er ugyldig: {0}."
    }, 
    {
      "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
      "EJPKB0940E: Objektklassen samsvarer ikke med legacy- eller standardportlettforesp\u00f8rsel: {0}."
    }, 
    {
      "CANNOT_OBTAIN_USER_FROM_OBJECT_1",
      "EJPKB0942E: Objektklassen samsvarer ikke med settet av klasser som brukerobjektet kan hentes fra: {0}."
    }, 
    {
      "INVALID_ATTRIBUTE_VALUE_2",
      "EJPKB0975E: Verdien {1} er ugyldig for attributtet: {0}."
    }, 
    {
      "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
      "EJPKB0950E: Egenskapens endringstype er ugyldig: {0}."
    }, 
    {
      "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
      "EJPKB0960E: Kunne ikke konvertere til standard egenskapsformat: {0}."
    }, 
    {
      "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
      "EJPKB0962E: Kunne ikke konvertere til legacy-egenskapsformat: {0}."
    }, 
    {
      "CONVERSION_TO_STANDARD_ACTION_FAILED_1",
      "EJPKB0964E: Kunne ikke konvertere til standard handlingsformat: {0}."
    }, 
    {
      "CONVERSION_TO_LEGACY_ACTION_FAILED_1",
      "EJPKB0966E: Kunne ikke konvertere til legacy-handlingsformat: {0}."
    }, 
    {
      "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
      "EJPKB0968E: Kunne ikke konvertere til standard parameterformat: {0}."
    }, 
    {
      "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
      "EJPKB0970E: Kunne ikke konvertere til legacy-parameterformat: {0}."
    }, 
    {
      "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
      "EJPKB0972E: Kunne ikke konvertere til standard egenskapsverdiformat: {0}."
    }, 
    {
      "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
      "EJPKB0974E: Kunne ikke konvertere til legacy-egenskapsverdiformat: {0}."
    }, 
    {
      "ERROR_SETUP_PAGECONTEXT_DELIVERY_0",
      "EJPKB0982E: Propertybroker oppdaget en feil ved konfigurering av sidekontekstlevering."
    }, 
    {
      "ERROR_SETUP_CROSSPAGE_DELIVERY_0",
      "EJPKB0983E: Propertybroker oppdaget en feil ved konfigurering av handlingslevering p\u00e5 tvers av sider."
    }, 
    {
      "ERROR_DISPATCHING_WIRE_0",
      "EJPKB0984E: Propertybroker oppdaget en feil ved sending av en kobling."
    }, 
    {
      "ERROR_DISPATCHING_ACTION_0",
      "EJPKB0985E: Propertybroker oppdaget en feil ved sending av en handling."
    }, 
    {
      "ERROR_DISPATCHING_PROPERTY_0",
      "EJPKB0986E: Propertybroker oppdaget en feil ved sending av en egenskap."
    }, 
    {
      "ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0",
      "EJPKB0987E: Propertybroker oppdaget et problem ved tilgang til handlingsaktiveringsstatusen."
    }, 
    {
      "NO_COMMUNICATION_TARGET_FOUND_ERROR_2",
      "EJPKB0988E: Propertybroker oppdaget et problem ved fors\u00f8k p\u00e5 \u00e5 finne et kommunikasjonsm\u00e5l med navnet {0} for portlettdefinisjonen {1}."
    }, 
    {
      "ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0",
      "EJPKB0992E: Propertybroker oppdaget et problem ved tilgang til portlett- eller sidekontekstdata."
    }, 
    {
      "NO_COMMUNICATION_SOURCE_FOUND_ERROR_2",
      "EJPKB0991E: Propertybroker oppdaget et problem ved fors\u00f8k p\u00e5 \u00e5 finne en kommunikasjonskilde med navnet {0} for portlettdefinisjonen {1}."
    }, 
    {
      "ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0",
      "EJPKB0995E: Propertybroker oppdaget et problem ved henting av en URL for kommandoen for \u00e5 aktivere m\u00e5l."
    }, 
    {
      "ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0",
      "EJPKB0996E: Propertybroker oppdaget et problem ved utf\u00f8ring av kommandoen for \u00e5 aktivere m\u00e5l."
    }, 
    {
      "ERROR_RENDERING_C2A_TARGET_0",
      "EJPKB0994E: Propertybroker oppdaget et problem ved gjengivelse av C2A-m\u00e5l."
    }, 
    {
      "NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3",
      "EJPKB0989E: Propertybroker finner ikke parameteren {0} for handlingen {1} registrert for portlettdefinisjonen {2}."
    }, 
    {
      "NO_PARTS_FOUND_1",
      "EJPKB0977E: Ingen meldingsdeler funnet for operasjonen {0}. WSDL-filen er ugyldig."
    }, 
    {
      "EXCEPTION_UTILIZING_MODEL_0",
      "EJPKB0978E: Propertybroker oppdaget et unntak ved tilgang til modell-API."
    }, 
    {
      "EXCEPTION_UTILIZING_WIREMODEL_0",
      "EJPKB0979E: Propertybroker oppdaget et unntak ved tilgang til koblingsmodell (WireModel)."
    }, 
    {
      "EXCEPTION_UTILIZING_PORTLETMODEL_0",
      "EJPKB0980E: Propertybroker oppdaget et unntak ved tilgang til portlettmodell (PortletModel)."
    }, 
    {
      "EXCEPTION_INVOKING_CONTAINER_0",
      "EJPKB0981E: Propertybroker oppdaget et unntak ved aktivering av containeren."
    }, 
    {
      "MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1",
      "EJPKB0990E: Flere inndataparametere definert for operasjonen {0}."
    }, 
    {
      "ERROR_DISPATCHING_COMMUNICATION_TARGET_2",
      "EJPKB1001E: Det oppstod en feil ved sending til kommunikasjonsm\u00e5let {0} for vinduet {1}."
    }, 
    {
      "CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3", 
      "EJPKB0993E: Parameteren {0} angir et ugyldig klassenavn {1} for bindingen {2}."
    }, 
    {
      "ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1", 
      "EJPKB0997E: Den lokale delen av hendelsen {0} som du pr\u00f8ver \u00e5 registrere for portletten, kan ikke slutte med et punktum. "
    }, 
    {
      "ERROR_REGISTERING_EVENTS_1", 
      "EJPKB0998E: Det oppstod et problem under hendelsesregistrering for portletten {0}."
    }, 
    {
      "ERROR_DISPATCHING_SOURCE_EVENT_3", 
      "EJPKB1002E: Propertybroker oppdaget en feil ved sending av kildehendelsen {0} fra portlettvinduet {1} med verdien {2}."
    }, 
    {
      "ERROR_DISPATCHING_TARGET_EVENT_3", 
      "EJPKB1003E: Propertybroker oppdaget en feil ved sending av m\u00e5lhendelsen {0} til portlettvinduet {1} med verdien {2}."
    }, 
    {
      "AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2", 
      "EJPKB0999E: Propertybroker lot v\u00e6re \u00e5 aktivere kommunikasjonsm\u00e5let {0} for portlettvinduet {1} for \u00e5 hindre sl\u00f8yfe."
    }, 
    {
      "CANNOT_HANDLE_COMMUNICATION_TARGET_1", 
      "EJPKB1000E: En Propertybroker-sender kan ikke h\u00e5ndtere kommunikasjonsm\u00e5let {0}."
    }, 
    {
      "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", 
      "EJPKB1020W: Meldingen til portletten ble slettet fordi den kanskje kan for\u00e5rsake en sl\u00f8yfe: {0}."
    }, 
    {
      "CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2", 
      "EJPKB1004E: Nyttelasten {0} som ikke er serialiserbar, kan ikke overf\u00f8res til hendelsesm\u00e5let {1}."
    }, 
    {
      "MORE_THAN_ONE_BINDING_EXTENSION_1",
      "EJPKB0410E: Det ble oppgitt mer enn en bindingsutvidelse for operasjonen: {0}."
    }, 
    {
      "MISSING_BINDING_FOR_INPUT_2",
      "EJPKB0430E: Inndata {0} for operasjon {1} mangler bindingselement."
    }, 
    {
      "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
      "EJPKB0450E: Ukjent utvidelsesklasse: {0} for inndatabinding: {1}."
    }, 
    {
      "MISSING_EXTENSION_FOR_INPUT_BINDING_1",
      "EJPKB0440E: Utvidelsen mangler for inndatabinding: {0}."
    }, 
    {
      "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
      "EJPKB0460E: Kan ikke tilordne parameteren {0} til delelement. Tilordningen er ikke unik."
    }, 
    {
      "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
      "EJPKB0470E: Kan ikke tilordne parameteren {0} til delelementet {1}. Delelementet ble ikke funnet."
    }, 
    {
      "UNKNOWN_BINDING_EXTENSION_2",
      "EJPKB0420E: Ukjent bindingsutvidelseselement: {0} for operasjon: {1}."
    }, 
    {
      "MISSING_BINDING_FOR_OUTPUT_2",
      "EJPKB0490E: Utdata {0} for operasjon {1} mangler bindingselement."
    }, 
    {
      "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
      "EJPKB0500E: Utvidelsen mangler for utdatabinding: {0}."
    }, 
    {
      "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
      "EJPKB0510E: Ukjent utvidelsesklasse {0} for utdatabindingen {1}."
    }, 
    {
      "MORE_THAN_ONE_PART_MATCHING_PARAM_1",
      "EJPKB0520E: Flere enn ett delelement samsvarer med parameteren {0}."
    }, 
    {
      "OPERATION_TYPE_NOT_ONEWAY_1",
      "EJPKB0530E: Operasjonen {0} er ikke en enveisoperasjon."
    }, 
    {
      "MISSING_BINDING_EXTENSION_1",
      "EJPKB0400E: Det ble ikke oppgitt noen bindingsutvidelse for operasjonen: {0}."
    }, 
    {
      "EXACTLY_ONE_PARAMETER_EXPECTED_1",
      "EJPKB0540E: Det ble ventet n\u00f8yaktig en parameter for operasjonen: {0}."
    }, 
    {
      "MORE_THAN_ONE_EXTENSION_1",
      "EJPKB0550E: Flere enn en utvidelse ble funnet for operasjonen {0}."
    }, 
    {
      "ACTION_TYPE_ATTR_VALUE_INVALID_2",
      "EJPKB0560E: Attributtypen for handlingselementet {0} har en ugyldig verdi: {1}."
    }, 
    {
      "BOUNDTO_ATTR_VALUE_INVALID_2",
      "EJPKB0480E: Parameteren {0} Parameteren  angir en ugyldig verdi for boundTo-attributtet: {1}."
    }, 
    {
      "NO_EXTENSION_INFO_FOUND_1",
      "EJPKB0976E: Ingen gyldig Property Broker-utvidelsesinformasjon ble funnet i WSDL-filen {0}. Kontroller WSDL-filen."
    }, 
    {
      "INVALID_BINDING_OPTION_FOR_PARAMETER_2",
      "EJPKB1060W: Bindingsalternativet {1} er ugyldig for parameteren {0}."
    },  
    {
      "PORTLET_NOT_ENABLED_0",
      "EJPKB2001I: Portletten er ikke aktivert for bruk av egenskapsformidler."
    }, 
    {
      "MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3",
      "EJPKB1080W: Flere PropertyBroker-handlinger er definert av kildeportletten med portlettdefinisjons-IDen {0}. Det blir ikke tatt hensyn til actionNameParameter {1} med verdien {2} ved PropertyBroker-behandlingen."
    }, 
    {
      "COMMUNICATION_DISPATCHER_UNAVAILABLE_1",
      "EJPKB1090W: CommunicationDispatcherProvider {0} returnerte ikke en CommunicationDispatcher. Behandlingen blir hoppet over for denne CommunicationDispatcherProvider. "
    },  
    {
      "ORPHAN_WIRE_DATA_DETECTED_1",
      "EJPKB1070W: Koblingen med objekt-ID {0} refererer til en kildeegenskap eller m\u00e5lhandling som ikke finnes."
    },
    {
      "INVALID_BINDING_STYLE_USING_DEFAULT_1",
      "EJPKB1030W: Bindingsstilen som er oppgitt, er ugyldig: {0}. Standard bindingsstil brukes."
    },
    {
      "SESSION_DOES_NOT_EXIST_0",
      "EJPKB1010W: Sesjonen finnes ikke."
    }, 
    {
      "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
      "EJPKB1050W: Alfanumeriske typer kan ikke defineres som verdi for parameter: {0}."
    }
  };
}
