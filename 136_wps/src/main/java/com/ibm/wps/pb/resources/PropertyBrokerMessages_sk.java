/*
 * Supplies the Slovak texts of the property broker's messages as a Java ListResourceBundle.
 * ResourceBundle.getBundle finds this class by its _sk suffix when the base name
 * com.ibm.wps.pb.resources.PropertyBrokerMessages is requested for a Slovak locale. The bundle
 * then calls getContents once and turns the key/value pairs of the static resources table into its
 * lookup map. Callers ask for a text by key, and any key missing here is looked up in a parent
 * bundle if one exists. Each text starts with a message identifier and a colon, followed by the
 * translated sentence.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * <p>
 * Generic resource file for property broker messages,
 * in Slovak language.
 * </p>
 */

public class PropertyBrokerMessages_sk extends ListResourceBundle {

  /**
   * ListResourceBundle calls this the first time a key is looked up and builds its lookup map from
   * the pairs it returns. Each pair is a String key at index 0 and its String text at index 1. The
   * library rejects a null key or value with a NullPointerException. If a key appeared twice, the
   * later pair would replace the earlier one in the map.
   */
  public Object[][] getContents() {
    // The static table is filled when the class is initialized, before any instance exists, so
    // this never returns null, even though the field is declared below the method.
    return resources;
  }

  /**
   * Each row is a pair of a lookup key and its Slovak text. Rows are listed roughly in
   * alphabetical order for reading, but lookups go through a map, so the order has no effect.
   * Lookup is by exact, case-sensitive key, so MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1 must be
   * requested with its lowercase s. The digit at the end of a key matches the number of positional
   * placeholders in its text. For example, ACTION_TYPE_ATTR_VALUE_INVALID_2 has {0} and {1}, and
   * ACCESS_DENIED_EXCEPTION_0 has none. A placeholder may appear out of order, as in
   * INVALID_ATTRIBUTE_VALUE_2, whose text puts {1} before {0}, so arguments are still matched by
   * index.
   */
  private static final Object[][] resources = {

							{"ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: "+ "Nastala výnimka v dôsledku odmietnutia prístupu."}
							,{"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0","EJPKB0820E: Zoznam plug-inov prideľovača akcií je prázdny."}
							,{"ACTION_TYPE_ATTR_VALUE_INVALID_2","EJPKB0560E: Typ atribútu pre element akcie {0} má neplatnú hodnotu: {1}."}
               ,{"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1","EJPKB0120E: Trieda portletu aplikácie musí byť zadaná pomocou inicializačného parametra: {0}."}
               ,{"AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2","EJPKB0999E: Broker vlastností zabránil vyvolaniu cieľa komunikácie {0} pre okno portletu {1}, aby zabránil slučke."}
               ,{"BOUNDTO_ATTR_VALUE_INVALID_2","EJPKB0480E: Parameter {0} udáva neplatnú hodnotu pre atribút Ohraničiť na: {1}."}
               ,{"CANNOT_HANDLE_COMMUNICATION_TARGET_1","EJPKB1000E: Dispečer brokera vlastností nemôže spracovať cieľ komunikácie {0}."}            
               ,{"CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2","EJPKB1004E: Neserializovateľné zaťaženie {0} nie je možné prideliť cieľu udalosti {1}."}   
               ,{"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2","EJPKB0470E: Nie je možné zmapovať parameter: {0} na element časti: {1}. Element časti nebol nájdený."}
               ,{"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1","EJPKB0460E: Nie je možné zmapovať parameter: {0} na element časti. Mapovanie nie je jedinečné."}
					,{"CANNOT_OBTAIN_USER_FROM_OBJECT_1","EJPKB0942E: Trieda objektu sa nezhoduje so sadou tried z ktorých je možné získať užívateľský objekt: {0}."}
					,{"CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3","EJPKB0993E: Parameter {0} udáva neplatný názov triedy {1} pre väzbu {2}."}
					,{"COMMAND_EXECUTION_EXCEPTION_0","EJPKB0031E: Pri vykonávaní príkazu zaznamenal broker vlastností výnimku."}
					,{"COMMAND_NOT_READY_0","EJPKB0032E: Broker vlastností zaznamenal, že nie je možné vykonať príkaz, pretože nie je pripravený."}
               ,{"COMMUNICATION_DISPATCHER_UNAVAILABLE_1","EJPKB1090W: CommunicationDispatcherProvider {0} nevrátilo CommunicationDispatcher. Pre toto CommunicationDispatcherProvider sa preskočí spracovanie. "}
               ,{"CONVERSION_TO_LEGACY_ACTION_FAILED_1","EJPKB0966E: Zlyhala konverzia na formát odkazovanej akcie: {0}."}
               ,{"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1","EJPKB0970E: Zlyhala konverzia na formát odkazovaného parametra: {0}."}
					,{"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1","EJPKB0962E: Zlyhala konverzia na formát odkazovanej vlastnosti: {0}."}
					,{"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1","EJPKB0974E: Zlyhala konverzia na formát odkazovanej hodnoty vlastnosti: {0}."}
					,{"CONVERSION_TO_STANDARD_ACTION_FAILED_1","EJPKB0964E: Zlyhala konverzia na formát štandardnej akcie: {0}."}
					,{"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1","EJPKB0968E: Zlyhala konverzia na formát štandardného parametra: {0}."}
					,{"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1","EJPKB0960E: Zlyhala konverzia na formát štandardnej vlastnosti: {0}."}
					,{"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1","EJPKB0972E: Zlyhala konverzia na formát štandardnej hodnoty vlastnosti: {0}."}
					,{"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0","EJPKB0885E: Nepodarilo sa získať odkaz na interného brokera vlastností."}
					,{"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0","EJPKB0810E: Nebolo možné analyzovať zoznam plug-inov prideľovača akcií."}
					,{"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1","EJPKB1020W: Správa odoslaná do portletu bola skartovaná, pretože mohla spôsobiť vytvorenie slučky: {0}."}
					,{"EMPTY_OR_NULL_METHOD_PARAMETER_0","EJPKB0077E: Vyžadovaný parameter metódy je nulový alebo nie je zadaný."}
					,{"ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0","EJPKB0987E: Broker vlastností zaznamenal problém počas prístupu do stavu aktivácie akcie."}
					,{"ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0","EJPKB0992E: Broker vlastností zaznamenal problém s prístupom ku kontextovým údajom portletu alebo stránky."}
					,{"ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0","EJPKB0995E: Broker vlastností zaznamenal problém počas získavania URL pre príkaz na vyvolanie cieľa."}
					,{"ERROR_DISPATCHING_ACTION_0","EJPKB0985E: Broker vlastností zaznamenal chybu počas prideľovania akcie."}
               ,{"ERROR_DISPATCHING_COMMUNICATION_TARGET_2","EJPKB1001E: Nastala chyba počas prideľovania cieľa komunikácie {0} pre okno {1}."}
					,{"ERROR_DISPATCHING_PROPERTY_0","EJPKB0986E: Broker vlastností zaznamenal chybu počas prideľovania vlastnosti."}
					,{"ERROR_DISPATCHING_SOURCE_EVENT_3","EJPKB1002E: Broker vlastností zaznamenal chybu počas prideľovania zdrojovej udalosti {0} z okna portletu {1} s hodnotou {2}."}
					,{"ERROR_DISPATCHING_TARGET_EVENT_3","EJPKB1003E: Broker vlastností zaznamenal chybu počas prideľovania cieľovej udalosti {0} oknu portletu {1} s hodnotou {2}."}
					,{"ERROR_DISPATCHING_WIRE_0","EJPKB0984E: Broker vlastností zaznamenal chybu počas prideľovania linky."}
					,{"ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0","EJPKB0996E: Broker vlastností zaznamenal problém počas spúšťania príkazu na vyvolanie cieľa."}
					,{"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1","EJPKB0830E: Nebolo možné vytvoriť inštanciu plug-inu prideľovača akcií: {0}."}
               ,{"ERROR_REGISTERING_EVENTS_1","EJPKB0998E: Problém nastal počas registrácie udalosti pre portlet {0}."}
               ,{"ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1","EJPKB0997E: Lokálna časť udalosti {0}, ktorá sa snaží o registráciu pre portlet, sa nesmie končiť bodkou. "}
					,{"ERROR_RENDERING_C2A_TARGET_0","EJPKB0994E: Broker vlastností zaznamenal problém počas interpretácie cieľov akcie 2. kliknutia."}
					,{"ERROR_SETUP_CROSSPAGE_DELIVERY_0","EJPKB0983E: Broker vlastností zaznamenal chybu počas nastavovania doručovania akcie krížových stránok."}
					,{"ERROR_SETUP_PAGECONTEXT_DELIVERY_0","EJPKB0982E: Broker vlastností zaznamenal chybu počas nastavovania doručovania kontextu stránky."}
               ,{"EVENT_PHASE_ONLY_0","EJPKB0100E: Táto operácia je povolená len vo fáze udalosti."}
					,{"EXACTLY_ONE_PARAMETER_EXPECTED_1","EJPKB0540E: Bol očakávaný práve jeden parameter pre operáciu: {0}."}
               ,{"EXCEPTION_0","EJPKB0010E: Nastala výnimka."}                                                                                                              
					,{"EXCEPTION_1","EJPKB0020E: Nastala výnimka: {0}."}
					,{"EXCEPTION_ACCESSING_DATASTORE_0","EJPKB0022E: Pri prístupe k skladu údajov zaznamenal broker vlastností výnimku."}
					,{"EXCEPTION_CHECKING_PERMISSIONS_0","EJPKB0024E: Pri kontrole povolení zaznamenal broker vlastností výnimku."}
					,{"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0","EJPKB0036E: Nastala výnimka počas analyzovania WSDL vstupného toku."}
					,{"EXCEPTION_INVOKING_CONTAINER_0","EJPKB0981E: Broker vlastností zaznamenal výnimku počas vyvolávania kontajnera."}
					,{"EXCEPTION_PARSING_PARAMETER_VALUE_2","EJPKB0040E: Nastala výnimka pri analyzovaní hodnoty parametra: {0}: {1}."}
					,{"EXCEPTION_PARSING_WSDL_1","EJPKB0035E: Nastala výnimka počas analyzovania alebo lokalizovania WSDL súboru: {0}."}
					,{"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1","EJPKB0155E: Bola zaznamenaná výnimka pri spracovávaní akcií alebo vlastností portletu: {0}."}
					,{"EXCEPTION_REGISTERING_ACTIONS_0","EJPKB0153E: Bola zaznamenaná výnimka pri registrácii akcií."}
					,{"EXCEPTION_REGISTERING_FROM_WSDL_0","EJPKB0037E: Počas registrácie vlastností a akcií získaných analýzou WSDL vstupného toku došlo k výnimke."}
					,{"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1","EJPKB0150E: Bola zaznamenaná výnimka pri rušení registrácie akcií alebo vlastností portletu: {0}."}
					,{"EXCEPTION_UNREGISTERING_WSDL_METADATA_1","EJPKB0038E: Nastala výnimka pri rušení registrácie vlastností a akcií pre ID portletu: {0}."}
					,{"EXCEPTION_UTILIZING_MODEL_0","EJPKB0978E: Broker vlastností zaznamenal výnimku počas prístupu do API modelu."}
					,{"EXCEPTION_UTILIZING_PORTLETMODEL_0","EJPKB0980E: Broker vlastností zaznamenal výnimku počas prístupu do modelu portletu."}
					,{"EXCEPTION_UTILIZING_WIREMODEL_0","EJPKB0979E: Broker vlastností zaznamenal výnimku počas prístupu do modelu linky."}
					,{"FAILED_TO_ACTIVATE_ACTIONS_0","EJPKB0642E: Nepodarilo sa aktivovať akcie."}
					,{"FAILED_TO_CREATE_ACTION_0","EJPKB0872E: Nepodarilo sa vytvoriť akciu."}
					,{"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1","EJPKB0870E: Nepodarilo sa vytvoriť akciu pre ID portletu {0}."}
					,{"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0","EJPKB0880E: Nepodarilo sa vytvoriť parameter."} 
					,{"FAILED_TO_CREATE_PROPERTY_0","EJPKB0862E: Nepodarilo sa vytvoriť vlastnosť."}
					,{"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1","EJPKB0860E: Nepodarilo sa vytvoriť vlastnosť pre ID portletu {0}."}
					,{"FAILED_TO_CREATE_WIRE_0","EJPKB0650E: Nepodarilo sa vytvoriť vlákno."}
					,{"FAILED_TO_DEACTIVATE_ACTIONS_0","EJPKB0644E: Nepodarilo sa deaktivovať akcie."}
					,{"FAILED_TO_DELETE_ACTIONS_0","EJPKB0640E: Nepodarilo sa vymazať akcie."}
					,{"FAILED_TO_DELETE_PROPERTIES_0","EJPKB0615E: Nepodarilo sa vymazať vlastnosti."}
					,{"FAILED_TO_DELETE_WIRE_0","EJPKB0660E: Nepodarilo sa vymazať vlákno."}
					,{"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1","EJPKB0140E: Portlet aplikácie nemohol byť inicializovaný: {0}."}
					,{"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1","EJPKB0130E: Nemohla byť vytvorená inštancia triedy portletu aplikácie: {0}."}
					,{"FAILED_TO_LOAD_ACTIONS_0","EJPKB0630E: Nepodarilo sa zaviesť akcie."}
					,{"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0","EJPKB0685E: Nepodarilo sa zaviesť vlákno (-a) použiteľné pre všetkých autentifikovaných užívateľov."}
					,{"FAILED_TO_LOAD_ALL_USER_WIRES_0","EJPKB0680E: Nepodarilo sa zaviesť vlákno (-a) použiteľné pre všetkých užívateľov (globálne vlákna)."}
					,{"FAILED_TO_LOAD_PROPERTIES_0","EJPKB0610E: Nepodarilo sa zaviesť vlastnosti."}
					,{"FAILED_TO_LOAD_USER_WIRES_1","EJPKB0675E: Nepodarilo sa zaviesť vlákno (-a) pre užívateľa: {0}."}
					,{"FAILED_TO_LOAD_WIRES_0","EJPKB0670E: Nepodarilo sa zaviesť vlákno (-a)."}
					,{"FAILED_TO_STORE_ACTIONS_0","EJPKB0620E: Nepodarilo sa uložiť akcie."}
					,{"FAILED_TO_STORE_PROPERTIES_0","EJPKB0600E: Nepodarilo sa uložiť vlastnosti."}
               ,{"ILLEGAL_STATE_0","EJPKB0090E: V priebehu programu bol zaznamenaný neplatný stav."}
					,{"INITIALIZATION_EXCEPTION_0","EJPKB0034E: Počas inicializácie došlo k výnimke."}
					,{"INVALID_ACTION_TYPE_1","EJPKB0714E: Typ akcie je neplatný: {0}."}
					,{"INVALID_ATTRIBUTE_VALUE_2","EJPKB0975E: Hodnota {1} je pre atribút {0} neplatná."}
               ,{"INVALID_BINDING_OPTION_FOR_PARAMETER_2","EJPKB1060W: Voľba vytvárania väzieb {1} je neplatná pre parameter: {0}."}
					,{"INVALID_BINDING_STYLE_USING_DEFAULT_1","EJPKB1030W: Zadaný štýl vytvárania väzieb je neplatný: {0}. Použite predvolený štýl vytvárania väzieb."}
					,{"INVALID_DIRECTION_TYPE_1","EJPKB0712E: Smerovanie je neplatné: {0}."}
               ,{"INVALID_PAGE_CONTEXT_FILTER_TYPE_1","EJPKB0900E: Typ filtra kontextu stránky je neplatný: {0}."}
					,{"INVALID_PARAMETER_BINDING_TYPE_1","EJPKB0710E: Typ vytvárania väzieb parametra je neplatný: {0}."}
					,{"INVALID_PORTLET_MODE_1","EJPKB0080E: Režim portletu je neplatný pre túto operáciu: {0}."}
					,{"INVALID_PROPERTY_CHANGE_TYPE_1","EJPKB0716E: Typ zmeny vlastnosti je neplatný: {0}."}
					,{"INVALID_PROPERTY_OR_ACTION_1","EJPKB0750E: Vlastnosť, parameter alebo akcia sú neplatné: {0}."}
					,{"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1","EJPKB0950E: Typ zmeny vlastnosti je neplatný: {0}."}
					,{"INVALID_WIRE_TYPE_1","EJPKB0700E: Typ vlákna je neplatný: {0}."}
					,{"LOCALE_LIST_IS_EMPTY_0","EJPKB0805E: Zoznam miestnych nastavení je prázdny."}
					,{"MISSING_ACCESS_RIGHTS_1","EJPKB0060E: Chýbajú prístupové práva: {0}."}
					,{"MISSING_BINDING_EXTENSION_1","EJPKB0400E: Nebolo poskytnuté žiadne rozšírenie vytvárania väzieb pre operáciu: {0}."}
					,{"MISSING_BINDING_FOR_INPUT_2","EJPKB0430E: Vo vstupe {0} pre operáciu {1} chýba element vytvárania väzieb."}
					,{"MISSING_BINDING_FOR_OUTPUT_2","EJPKB0490E: Vo výstupe {0} pre operáciu {1} chýba element vytvárania väzieb."}
					,{"MISSING_EXTENSION_FOR_INPUT_BINDING_1","EJPKB0440E: Chýba rozšírenie pre vytváranie väzieb vstupu: {0}."}
					,{"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1","EJPKB0500E: Chýba rozšírenie pre vytváranie väzieb výstupu: {0}."}
					,{"MISSING_INPUT_PARAMETER_1","EJPKB0070E: Chýba vstupný parameter: {0}."}
					,{"MISSING_PROPERTY_VALUE_0","EJPKB0075E: Chýba hodnota vlastnosti."}
					,{"MISSING_RESOURCE_EXCEPTION_1","EJPKB0050E: Nastala výnimka pri zavádzaní zväzku prostriedkov: {0}."}
					,{"MORE_THAN_ONE_BINDING_EXTENSION_1","EJPKB0410E: Bolo poskytnuté viac ako jedno rozšírenie vytvárania väzieb pre operáciu: {0}."}
					,{"MORE_THAN_ONE_EXTENSION_1","EJPKB0550E: Bolo nájdené viac ako jedno rozšírenie pre operáciu: {0}."}
					,{"MORE_THAN_ONE_PART_MATCHING_PARAM_1","EJPKB0520E: Existuje viac ako jeden element časti, ktorý sa zhoduje s parametrom: {0}."}
					,{"MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1","EJPKB0990E: Viaceré vstupné parametre definované pre operáciu {0}."}
               ,{"MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3","EJPKB1080W: Viaceré akcie brokera vlastností boli nastavené zdrojovým portletom s ID definície portletu {0}. Parameter názvu akcie {1} s hodnotou {2} sa pri spracúvaní brokera vlastností nebude zohľadňovať."}
               ,{"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1","EJPKB1050W: Typy bez reťazca nemôžu byť zadané ako hodnota parametra: {0}."}
					,{"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0","EJPKB0840E: Žiadny z plug-inov prideľovača akcií nie je použiteľný."}
               ,{"NO_COMMUNICATION_SOURCE_FOUND_ERROR_2","EJPKB0991E: Broker vlastností zaznamenal problém pri hľadaní zdroja komunikácie s názvom {0} pre definíciu portletu {1}."}
               ,{"NO_COMMUNICATION_TARGET_FOUND_ERROR_2","EJPKB0988E: Broker vlastností zaznamenal problém pri hľadaní cieľa komunikácie s názvom {0} pre definíciu portletu {1}."}
					,{"NO_EXTENSION_INFO_FOUND_1","EJPKB0976E: V súbore WSDL {0} sa nenašli informácie o platnom rozšírení brokera vlastností. Skontrolujte súbor WSDL."}
               ,{"NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3","EJPKB0989E: Broker vlastností nemohol nájsť parameter {0} pre akciu {1} zaregistrovanú pre definíciu portletu {2}."}
					,{"NO_PARTS_FOUND_1","EJPKB0977E: Pre operáciu {0} sa nenašli časti správ. Súbor WSDL je neplatný."}
					,{"OBJECT_IS_NOT_AN_OBJECT_ID_1","EJPKB0944E: Trieda objektu sa nezhoduje s triedou ID objektu: {0}."}
					,{"OPERATION_TYPE_NOT_ONEWAY_1","EJPKB0530E: Operácia {0} nie je jednocestnou operáciou."}
					,{"ORPHAN_WIRE_DATA_DETECTED_1","EJPKB1070W: Prepojenie s ID objektu {0} odkazuje na neexistujúcu zdrojovú vlastnosť alebo cieľovú akciu."}
					,{"PAGE_CONTEXT_ALREADY_SET_0","EJPKB0905E: Kontext stránky je už zadaný."}
               ,{"PARAMETER_ALREADY_SET_0","EJPKB0078E: Parameter je už zadaný."}
					,{"PORTLET_NOT_ENABLED_0","EJPKB2001I: Portlet nemá povolenie na používanie brokera vlastností."}
					,{"PROPERTY_BROKER_ALREADY_EXISTS_0","EJPKB0800E: Inštancia brokera vlastností už existuje."}
					,{"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1","EJPKB0930E: Typ udalosti zmeny vlastnosti je neplatný: {0}."}
					,{"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1","EJPKB0210E: Chyba protokolu: Portlet {0}: Odkaz na údaje akcie je nulový."}
					,{"PROTOCOL_ERROR_ACTION_NOT_FOUND_1","EJPKB0190E: Chyba protokolu: Akcia portletov nebola nájdená: {0}."}               
					,{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1","EJPKB0170E: Chyba protokolu: Portlet neimplementuje rozhranie Poslucháč akcie: {0}."}
					,{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1","EJPKB0175E: Chyba protokolu: Portlet neimplementuje rozhranie Poslucháč správy: {0}."}               
					,{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1","EJPKB0160E: Chyba protokolu: Portlet neimplementuje rozhranie Poslucháč vlastnosti: {0}."}
					,{"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1","EJPKB0220E: Chyba protokolu: Portlet {0}: Cieľová vlastnosť nebola nájdená."}
					,{"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2","EJPKB0180E: Chyba protokolu: Portlet {0}: Typ akcie nebol rozpoznaný: {1}."}
					,{"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2","EJPKB0200E: Chyba protokolu: Portlet {0}: Typ správy nebol rozpoznaný: {1}."}
					,{"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1","EJPKB0940E: Trieda objektu sa nezhoduje s odkazom alebo štandardnou požiadavkou portletu: {0}."}
					,{"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1","EJPKB0055E: Nastala výnimka pri lokalizovaní prostriedku v téme: {0}."}
               ,{"SERVICE_NOT_FOUND_1","EJPKB0110E: Nebola nájdená služba: {0}."}
               ,{"SESSION_DOES_NOT_EXIST_0","EJPKB1010W: Relácia neexistuje."}
					,{"UNKNOWN_BINDING_EXTENSION_2","EJPKB0420E: Vyskytol sa neznámy element rozšírenia vytvárania väzieb: {0} pre operáciu: {1}."}
					,{"UNKNOWN_EXCEPTION_1","EJPKB0030E: Nastala neznáma výnimka: {0}."}
					,{"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2","EJPKB0450E: Vyskytla sa neznáma trieda rozšírenia: {0} pre vytváranie väzieb vstupu: {1}."}
					,{"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2","EJPKB0510E: Vyskytla sa neznáma trieda rozšírenia: {0} pre vytváranie väzieb výstupu: {1}."}
					,{"UNSUPPORTED_ACTION_CLASS_1","EJPKB0250E: Trieda akcie nie je podporovaná: {0}."}
					,{"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0","EJPKB0920E: Zdrojová ani cieľová stránka linky sa nezhoduje so základnou stránkou."}
					,{"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0","EJPKB0910E: Na základnej stránke neexistuje zdrojový ani cieľový portlet linky."}
					,{"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0","EJPKB0689E: Atribúty vlákna nie sú pre typ vlákna správne zadané."}
          
       };
}
