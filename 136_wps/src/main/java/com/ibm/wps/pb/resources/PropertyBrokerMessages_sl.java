/*
 * Supplies Slovenian message texts, keyed by fixed strings, through the standard Java
 * ResourceBundle mechanism, each text beginning with an EJPKB code. The whole table lives in one
 * static two-column array, and getContents hands it to ListResourceBundle, which builds its own
 * key-to-text map from it the first time the bundle is queried. Callers ask
 * ResourceBundle.getBundle for this family with a Slovenian locale, fetch a text by key with
 * getString, and then fill its numbered placeholders, for example with java.text.MessageFormat.
 * When a text goes through MessageFormat, a single quote starts a quoted section, so any quote
 * added to a text must be doubled; none of the current texts contains one.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through the _sl suffix on its name when the requested
 * locale's language is Slovenian. Any key it does not define is resolved in parent bundles of the
 * same family, following the normal candidate-locale chain. The bundle loader creates it
 * reflectively, so it needs a public no-argument constructor, which the implicit default
 * constructor supplies here.
 */
public class PropertyBrokerMessages_sl extends ListResourceBundle
{
   static private final Object[][] resources = {

         {"EXCEPTION_0",
               "EJPKB0010E: Pri\u0161lo je do izjemnega stanja."}, 

         {"EXCEPTION_1",
               "EJPKB0020E: Pri\u0161lo je do izjemnega stanja: {0}."}, 

         {"EXCEPTION_ACCESSING_DATASTORE_0",
               "EJPKB0022E: Posrednik lastnosti je pri dostopu do podatkovne shrambe naletel na izjemno stanje."}, 

         {"EXCEPTION_CHECKING_PERMISSIONS_0",
               "EJPKB0024E: Posrednik lastnosti je med preverjanjem dovoljenj naletel na izjemno stanje."}, 

         {"UNKNOWN_EXCEPTION_1",
               "EJPKB0030E: Pri\u0161lo je do neznanega izjemnega stanja: {0}."}, 

         {"COMMAND_EXECUTION_EXCEPTION_0",
               "EJPKB0031E: Posrednik lastnosti je med izvajanjem ukaza naletel na izjemno stanje."}, 

         {"COMMAND_NOT_READY_0",
               "EJPKB0032E: Posrednik lastnosti ni uspel izvajati ukaza, ker ta ni bil pripravljen."}, 

         {"INITIALIZATION_EXCEPTION_0",
               "EJPKB0034E: Med inicializacijo je pri\u0161lo do izjemnega stanja."}, 

         {"EXCEPTION_PARSING_WSDL_1",
               "EJPKB0035E: Do izjemnega stanja je pri\u0161lo med raz\u010dlenjevanjem ali iskanjem datoteke WSDL: {0}."}, 

         {"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
               "EJPKB0036E: Med raz\u010dlenjevanjem vhodnega pretoka WSDL je pri\u0161lo do izjemnega stanja."}, 

         {"EXCEPTION_REGISTERING_FROM_WSDL_0",
               "EJPKB0037E: Med registriranjem lastnosti in dejanj, raz\u010dlenjenih iz vhodnega pretoka WSDL, je pri\u0161lo do izjemnega stanja."}, 

         {"EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
               "EJPKB0038E: Izjemno stanje med deregistriranjem lastnosti in dejanj za ID portalskega program\u010dka: {0}."}, 

         {"EXCEPTION_PARSING_PARAMETER_VALUE_2",
               "EJPKB0040E: Izjemno stanje med raz\u010dlenjevanjem vrednosti parametra: {0}: {1}."}, 

         {"ACCESS_DENIED_EXCEPTION_0",
               "EJPKB0033E: Pri\u0161lo je do izjemnega stanja zaradi zavrnjenega dostopa."}, 

         {"ILLEGAL_STATE_0",
               "EJPKB0090E: Izvajalno okolje je naletelo na neveljavno stanje."}, 

         {"SERVICE_NOT_FOUND_1",
               "EJPKB0110E: Storitve ni bilo mogo\u010de najti: {0}."}, 

         {"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
               "EJPKB0130E: Razreda portalskega program\u010dka za aplikacijo ni mogo\u010de izdelati: {0}."}, 

         {"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
               "EJPKB0140E: Portalskega program\u010dka za aplikacijo ni mogo\u010de inicializirati: {0}."}, 

         {"EXCEPTION_REGISTERING_ACTIONS_0",
               "EJPKB0153E: Med registriranjem dejanj je pri\u0161lo do izjemnega stanja."}, 

         {"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
               "EJPKB0155E: Izjemno stanje med obdelavo dejanj ali lastnosti za portalski program\u010dek: {0}."}, 

         {"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
               "EJPKB0150E: Izjemno stanje med deregistriranjem dejanj ali lastnosti za portalski program\u010dek: {0}."}, 

         {"UNSUPPORTED_ACTION_CLASS_1",
               "EJPKB0250E: Razred dejanja ni podprt: {0}."}, 

         {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
               "EJPKB0160E: Napaka v protokolu: portalski program\u010dek ne implementira vmesnika PropertyListener: {0}."}, 

         {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
               "EJPKB0170E: Napaka v protokolu: portalski program\u010dek ne implementira vmesnika ActionListener: {0}."}, 

         {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
               "EJPKB0175E: Napaka v protokolu: portalski program\u010dek ne implementira vmesnika MessageListener: {0}."}, 

         {"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
               "EJPKB0180E: Napaka v protokolu: portalski program\u010dek {0}: tip dejanja je neznan: {1}."}, 

         {"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
               "EJPKB0200E: Napaka v protokolu: portalski program\u010dek {0}: tip sporo\u010dila je neznan: {1}."}, 

         {"PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
               "EJPKB0190E: Napaka v protokolu: dejanja portalskih program\u010dkov ni bilo mogo\u010de najti: {0}."}, 

         {"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
               "EJPKB0210E: Napaka v protokolu: portalski program\u010dek {0}: podatkovni sklic dejanja je ni\u010deln."}, 

         {"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
               "EJPKB0220E: Napaka v protokolu: portalski program\u010dek {0}: ciljne lastnosti ni mogo\u010de najti."}, 

         {"FAILED_TO_STORE_PROPERTIES_0",
               "EJPKB0600E: Ni uspelo shraniti lastnosti."}, 

         {"FAILED_TO_LOAD_PROPERTIES_0",
               "EJPKB0610E: Ni uspelo nalo\u017eiti lastnosti."}, 

         {"FAILED_TO_DELETE_PROPERTIES_0",
               "EJPKB0615E: Ni uspelo izbrisati lastnosti."}, 

         {"FAILED_TO_STORE_ACTIONS_0",
               "EJPKB0620E: Ni uspelo shraniti dejanj."}, 

         {"FAILED_TO_LOAD_ACTIONS_0",
               "EJPKB0630E: Ni uspelo nalo\u017eiti dejanj."}, 

         {"FAILED_TO_DELETE_ACTIONS_0",
               "EJPKB0640E: Ni uspelo izbrisati dejanj."}, 

         {"FAILED_TO_CREATE_WIRE_0",
               "EJPKB0650E: Ni uspelo izdelati povezave."}, 

         {"FAILED_TO_DELETE_WIRE_0",
               "EJPKB0660E: Ni uspelo izbrisati povezave."}, 

         {"FAILED_TO_LOAD_WIRES_0",
               "EJPKB0670E: Ni uspelo nalo\u017eiti povezav."}, 

         {"FAILED_TO_LOAD_USER_WIRES_1",
               "EJPKB0675E: Za uporabnika: {0} ni uspelo nalo\u017eiti povezav."}, 

         {"FAILED_TO_LOAD_ALL_USER_WIRES_0",
               "EJPKB0680E: Ni uspelo nalo\u017eiti povezav, ki bi bile uporabne za vse uporabnike (globalne povezave)."}, 

         {"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
               "EJPKB0685E: Ni uspelo nalo\u017eiti povezav, ki bi bile uporabne za vse overjene uporabnike."}, 

         {"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
               "EJPKB0689E: Atributi povezave niso pravilno nastavljeni za tip povezave."}, 

         {"INVALID_WIRE_TYPE_1",
               "EJPKB0700E: Tip povezave ni veljaven: {0}."}, 

         {"INVALID_PARAMETER_BINDING_TYPE_1",
               "EJPKB0710E: Tip za povezovanje parametrov ni veljaven: {0}."}, 

         {"INVALID_DIRECTION_TYPE_1",
               "EJPKB0712E: Smer ni veljavna: {0}."}, 

         {"INVALID_ACTION_TYPE_1",
               "EJPKB0714E: Tip dejanja ni veljaven: {0}."}, 

         {"INVALID_PROPERTY_CHANGE_TYPE_1",
               "EJPKB0716E: Tip za spremembo lastnosti ni veljaven: {0}."}, 

         {"INVALID_PROPERTY_OR_ACTION_1",
               "EJPKB0750E: Lastnost, parameter ali dejanje niso veljavni: {0}."}, 

         {"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
               "EJPKB0860E: Za ID portalskega program\u010dka {0} ni uspelo izdelati lastnosti."}, 

         {"FAILED_TO_CREATE_PROPERTY_0",
               "EJPKB0862E: Ni uspelo izdelati lastnosti."}, 

         {"MISSING_ACCESS_RIGHTS_1",
               "EJPKB0060E: Manjkajo pravice za dostop: {0}."}, 

         {"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
               "EJPKB0055E: Izjemno stanje med iskanjem vira v temi: {0}."}, 

         {"MISSING_RESOURCE_EXCEPTION_1",
               "EJPKB0050E: Izjemno stanje med nalaganjem paketa virov.: {0}."}, 

         {"MISSING_PROPERTY_VALUE_0",
               "EJPKB0075E: Manjka vrednost lastnosti."}, 

         {"EMPTY_OR_NULL_METHOD_PARAMETER_0",
               "EJPKB0077E: Zahtevani parameter za metodo je ni\u010deln ali prazen."}, 

         {"PARAMETER_ALREADY_SET_0",
               "EJPKB0078E: Parameter je \u017ee nastavljen."}, 

         {"MISSING_INPUT_PARAMETER_1",
               "EJPKB0070E: Manjka vhodni parameter: {0}."}, 

         {"INVALID_PORTLET_MODE_1",
               "EJPKB0080E: Na\u010din portalskega program\u010dka ni veljaven za to operacijo: {0}."}, 

         {"EVENT_PHASE_ONLY_0",
               "EJPKB0100E: Ta operacija je dovoljena samo v stopnji dogodka."}, 

         {"MISSING_BINDING_EXTENSION_1",
               "EJPKB0400E: Za operacijo: {0} niste podali nobene raz\u0161iritve za vez."}, 

         {"MORE_THAN_ONE_BINDING_EXTENSION_1",
               "EJPKB0410E: Za operacijo: {0} ste podali ve\u010d kot eno raz\u0161iritev za vez."}, 

         {"UNKNOWN_BINDING_EXTENSION_2",
               "EJPKB0420E: Neznan element raz\u0161iritve za vez: {0} za operacijo: {1}."}, 

         {"MISSING_BINDING_FOR_INPUT_2",
               "EJPKB0430E: V vhodnih podatkih {0} za operacijo {1} manjka povezovalni element."}, 

         {"MISSING_EXTENSION_FOR_INPUT_BINDING_1",
               "EJPKB0440E: Za vhodno vez: {0} manjka raz\u0161iritev."}, 

         {"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
               "EJPKB0450E: Neznani razred raz\u0161iritve: {0} za vhodno vez: {1}."}, 

         {"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
               "EJPKB0460E: Parametra: {0} ni mogo\u010de preslikati v element dela. Preslikava ni unikatna."}, 

         {"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
               "EJPKB0470E: Parametra: {0} ni mogo\u010de preslikati v element dela: {1}. Elementa za del ni mogo\u010de najti."}, 

         {"BOUNDTO_ATTR_VALUE_INVALID_2",
               "EJPKB0480E: Parameter {0} dolo\u010da neveljavno vrednost za atribut boundTo: {1}."}, 

         {"MISSING_BINDING_FOR_OUTPUT_2",
               "EJPKB0490E: V izhodnih podatkih {0} operacije {1} manjka povezovalni element."}, 

         {"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
               "EJPKB0500E: Za izhodno vez manjka raz\u0161iritev: {0}."}, 

         {"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
               "EJPKB0510E: Neznani razred raz\u0161iritve: {0} za izhodno vez: {1}."}, 

         {"MORE_THAN_ONE_PART_MATCHING_PARAM_1",
               "EJPKB0520E: S parametrom: {0} se ujema ve\u010d kot en element dela."}, 

         {"OPERATION_TYPE_NOT_ONEWAY_1",
               "EJPKB0530E: Operacija {0} ni enosmerna operacija."}, 

         {"EXACTLY_ONE_PARAMETER_EXPECTED_1",
               "EJPKB0540E: Za operacijo: {0} je bil pri\u010dakovan to\u010dno en parameter."}, 

         {"MORE_THAN_ONE_EXTENSION_1",
               "EJPKB0550E: Za operacijo: {0} sem na\u0161el ve\u010d kot eno raz\u0161iritev."}, 

         {"ACTION_TYPE_ATTR_VALUE_INVALID_2",
               "EJPKB0560E: Tip atributa za element dejanja {0} vsebuje neveljavno vrednost: {1}."}, 

         {"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
               "EJPKB0950E: Tip za spremembo lastnosti ni veljaven: {0}."}, 

         {"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
               "EJPKB0940E: Razred objekta se ne ujema z zahtevo za podedovani ali standardni portalski program\u010dek: {0}."}, 

         {"OBJECT_IS_NOT_AN_OBJECT_ID_1",
               "EJPKB0944E: Razred objekta se ne ujema z razredom ObjectID: {0}."}, 

         {"CANNOT_OBTAIN_USER_FROM_OBJECT_1",
               "EJPKB0942E: Razred objekta se ne ujema z nizom razredov, iz katerih je mogo\u010de pridobiti uporabni\u0161ki objekt: {0}."}, 

         {"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
               "EJPKB0930E: Tip dogodka za spremembo lastnosti ni veljaven: {0}."}, 

         {"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
               "EJPKB0962E: Ni uspelo pretvoriti v format podedovane lastnosti: {0}."}, 

         {"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
               "EJPKB0960E: Ni uspelo pretvoriti v format standardne lastnosti: {0}."}, 

         {"CONVERSION_TO_LEGACY_ACTION_FAILED_1",
               "EJPKB0966E: Ni uspelo pretvoriti v format podedovanega dejanja: {0}."}, 

         {"CONVERSION_TO_STANDARD_ACTION_FAILED_1",
               "EJPKB0964E: Ni uspelo pretvoriti v format standardnega dejanja: {0}."}, 

         {"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
               "EJPKB0970E: Ni uspelo pretvoriti v format podedovanega parametra: {0}."}, 

         {"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
               "EJPKB0968E: Ni uspelo pretvoriti v format standardnega parametra: {0}."}, 

         {"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
               "EJPKB0974E: Ni uspelo pretvoriti v format vrednosti podedovane lastnosti: {0}."}, 

         {"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
               "EJPKB0972E: Ni uspelo pretvoriti v format vrednosti standardne lastnosti: {0}."}, 

         {"INVALID_ATTRIBUTE_VALUE_2",
               "EJPKB0975E: Vrednost {1} ni veljavna za atribut: {0}."}, 

         {"NO_EXTENSION_INFO_FOUND_1",
               "EJPKB0976E: V WSDL {0} ni mogo\u010de najti veljavnih informacij o priponi posrednika lastnosti. Prosimo, preverite WSDL."}, 

         {"NO_PARTS_FOUND_1",
               "EJPKB0977E: Za operacijo {0} ni mogo\u010de najti delov sporo\u010dila. Datoteka WSDL je neveljavna."}, 

         {"EXCEPTION_UTILIZING_MODEL_0",
               "EJPKB0978E: Propertybroker je pri dostopanju do API-ja modela naletel na izjemno stanje."}, 

         {"EXCEPTION_UTILIZING_WIREMODEL_0",
               "EJPKB0979E: Propertybroker je pri dostopanju do WireModel naletel na izjemno stanje."}, 

         {"EXCEPTION_UTILIZING_PORTLETMODEL_0",
               "EJPKB0980E: Propertybroker je pri dostopanju do PortletModel naletel na izjemno stanje."}, 

         {"EXCEPTION_INVOKING_CONTAINER_0",
               "EJPKB0981E: Propertybroker je pri klicanju vsebnika naletel na izjemno stanje."}, 

         {"ERROR_SETUP_PAGECONTEXT_DELIVERY_0",
               "EJPKB0982E: Propertybroker je med nastavljanjem dostave konteksta strani odkril izjemno stanje."}, 

         {"ERROR_SETUP_CROSSPAGE_DELIVERY_0",
               "EJPKB0983E: Propertybroker je med nastavljanjem dostave dejanj med stranmi naletel na napako."}, 

         {"ERROR_DISPATCHING_WIRE_0",
               "EJPKB0984E: Propertybroker je med odpremo povezave naletel na napako."}, 

         {"ERROR_DISPATCHING_ACTION_0",
               "EJPKB0985E: Propertybroker je med odpremo dejanja naletel na napako."}, 

         {"ERROR_DISPATCHING_PROPERTY_0",
               "EJPKB0986E: Propertybroker je med odpremo lastnosti naletel na napako."}, 

         {"ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0",
               "EJPKB0987E: Propertybroker je med dostopanjem do aktivacijskega stanja dejanja naletel na te\u017eavo."}, 

         {"ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0",
               "EJPKB0992E: Propertybroker je pri dostopanju do portalskega program\u010dka ali do podatkov konteksta strani naletel na te\u017eavo."}, 

         {"CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3",
               "EJPKB0993E: Parameter {0} podaja neveljavno ime razreda {1} za vez {2}."}, 

         {"ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0",
               "EJPKB0995E: Propertybroker je med pridobivanjem URL-ja za ciljni ukaz klicanja naletel na te\u017eavo."}, 

         {"ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0",
               "EJPKB0996E: Propertybroker je med izvajanjem ciljnega ukaza klicanja naletel na te\u017eavo."}, 

         {"ERROR_DISPATCHING_COMMUNICATION_TARGET_2",
               "EJPKB1001E: Med odpremljanjem v komunikacijski cilj {0} za okno {1} je pri\u0161lo do napake."}, 

         {"ERROR_RENDERING_C2A_TARGET_0",
               "EJPKB0994E: Propertybroker je med upodabljanjem ciljev dejanja klika 2 naletel na te\u017eavo."}, 

         {"ERROR_DISPATCHING_SOURCE_EVENT_3",
               "EJPKB1002E: Propertybroker je med odpremljanjem izvornega dogodka {0} iz okna portalskega program\u010dka {1} z vrednostjo {2} odkril napako."}, 

         {"ERROR_DISPATCHING_TARGET_EVENT_3",
               "EJPKB1003E: Propertybroker je med odpremljanjem ciljnega dogodka {0} v okno portalskega program\u010dka {1} z vrednostjo {2} odkril napako."}, 

         {"NO_COMMUNICATION_TARGET_FOUND_ERROR_2",
               "EJPKB0988E: Propertybroker je med iskanjem komunikacijskega cilja z imenom {0} za definicijo portalskega program\u010dka {1} naletel na te\u017eavo."}, 

         {"NO_COMMUNICATION_SOURCE_FOUND_ERROR_2",
               "EJPKB0991E: Propertybroker je med iskanjem komunikacijskega izvora z imenom {0} za definicijo portalskega program\u010dka {1} naletel na te\u017eavo."}, 

         {"MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1",
               "EJPKB0990E: Za operacijo {0} je definiranih ve\u010d vhodnih parametrov."}, 

         {"NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3",
               "EJPKB0989E: Propertybroker ni uspel najti parametra {0} za dejanje {1}, registrirano za definicijo portalskega program\u010dka {2}."}, 

         {"ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1",
               "EJPKB0997E: Lokalni del dogodka {0}, ki ga posku\u0161ate registrirati za portalski program\u010dek, se ne sme kon\u010dati s piko. "}, 

         {"ERROR_REGISTERING_EVENTS_1",
               "EJPKB0998E: Med poskusom registracije dogodka za portalski program\u010dek {0} je pri\u0161lo do te\u017eave."}, 

         {"AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2",
               "EJPKB0999E: Propertybroker se je izognil klicanju komunikacijskega cilja {0} za okno portalskega program\u010dka {1}, da bi prepre\u010dil zanko."}, 

         {"CANNOT_HANDLE_COMMUNICATION_TARGET_1",
               "EJPKB1000E: Odpremnik Propertybroker ne more obravnavati komunikacijskega cilja {0}."}, 

         {"CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2",
               "EJPKB1004E: Obremenitve {0} brez mo\u017enosti serializacije ni mogo\u010de odpremiti v cilj dogodka {1}."}, 

         {"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
               "EJPKB0120E: Razred portalskega program\u010dka za aplikacijo morate podati s parametrom init: {0}."}, 

         {"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
               "EJPKB0840E: Noben od vti\u010dnikov odpremnika dejanj ni uporaben."}, 

         {"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
               "EJPKB0830E: Vti\u010dnika odpremnika dejanj ni mogo\u010de izdelati: {0}."}, 

         {"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
               "EJPKB0810E: Ni mogo\u010de raz\u010dleniti seznama vti\u010dnikov odpremnika dejanj."}, 

         {"LOCALE_LIST_IS_EMPTY_0",
               "EJPKB0805E: Seznam podro\u010dnih nastavitev je prazen."}, 

         {"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
               "EJPKB0820E: Seznam vti\u010dnikov odpremnika dejanj je prazen."}, 

         {"PROPERTY_BROKER_ALREADY_EXISTS_0",
               "EJPKB0800E: Primerek posrednika lastnosti \u017ee obstaja."}, 

         {"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
               "EJPKB0880E: Ni uspelo izdelati parametra."}, 

         {"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
               "EJPKB0885E: Ni uspelo pridobiti sklica na notranjega posrednika lastnosti."}, 

         {"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
               "EJPKB0870E: Za ID portalskega program\u010dka {0} ni uspelo izdelati dejanja."}, 

         {"FAILED_TO_CREATE_ACTION_0",
               "EJPKB0872E: Ni uspelo izdelati dejanja."}, 

         {"FAILED_TO_ACTIVATE_ACTIONS_0",
               "EJPKB0642E: Ni uspelo aktivirati dejanj."}, 

         {"FAILED_TO_DEACTIVATE_ACTIONS_0",
               "EJPKB0644E: Ni uspelo deaktivirati dejanj."}, 

         {"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
               "EJPKB0910E: Na osnovni strani ni izvora niti ciljnega portalskega program\u010dka za povezavo."}, 

         {"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
               "EJPKB0920E: Z osnovno stranjo se ne ujema niti izvorna niti ciljna stran povezave."}, 

         {"PAGE_CONTEXT_ALREADY_SET_0",
               "EJPKB0905E: Kontekst strani je \u017ee nastavljen."}, 

         {"INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
               "EJPKB0900E: Tip filtra za kontekst strani ni veljaven: {0}."}, 

         {"PORTLET_NOT_ENABLED_0",
               "EJPKB2001I: Portalski program\u010dek ni omogo\u010den za uporabo posrednika lastnosti."}, 

         {"SESSION_DOES_NOT_EXIST_0",
               "EJPKB1010W: Razdelek ne obstaja."}, 

         {"ORPHAN_WIRE_DATA_DETECTED_1",
               "EJPKB1070W: Povezava z ID-jem objekta {0} se sklicuje na neobstoje\u010do izvorno lastnost ali ciljno dejanje."}, 

         {"INVALID_BINDING_OPTION_FOR_PARAMETER_2",
               "EJPKB1060W: Mo\u017enost povezovanja {1} ni veljavna za parameter: {0}."}, 

         {"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
               "EJPKB1050W: Nenizovnih tipov ni mogo\u010de nastaviti kot vrednost parametra: {0}."}, 

         {"MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3",
               "EJPKB1080W: Izvorni portalski program\u010dek z ID-jem PortletDefinition {0} je nastavil ve\u010d dejanj PropertyBroker. ActionNameParameter {1} z vrednostjo {2} ne bo upo\u0161tevan za obdelavo PropertyBroker."}, 

         {"INVALID_BINDING_STYLE_USING_DEFAULT_1",
               "EJPKB1030W: Podani slog povezovanja ni veljaven: {0}. Uporabljen bo privzeti slog povezovanja."}, 

         {"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
               "EJPKB1020W: Sporo\u010dilo za portalski program\u010dek je bilo zavr\u017eeno, saj bi lahko povzro\u010dilo zanko: {0}."}, 

         {"COMMUNICATION_DISPATCHER_UNAVAILABLE_1",
               "EJPKB1090W: CommunicationDispatcherProvider {0} ni vrnil rezultata CommunicationDispatcher. Postopek obdelave za ta CommunicationDispatcherProvider bo presko\u010den. "}, 

   };

   /**
    * ListResourceBundle calls this when the bundle is first queried and puts every row into its
    * lookup map. A row with a null key or text makes that load fail. A key that appears twice
    * leaves only one of its texts reachable. New entries must therefore keep the two-element
    * {String, text} shape with a unique key.
    */
   public Object[][] getContents()
   {
      // Returns the static array itself, not a copy. The loader reads it once, so a changed text
      // is seen only when the bundle is loaded again, such as after ResourceBundle's cache has
      // been cleared.
      return resources;
   }
}
