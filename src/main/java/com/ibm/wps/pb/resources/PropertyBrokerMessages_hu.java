/*
 * Supplies Hungarian texts for the property broker's error, warning and information messages as a
 * ListResourceBundle. ResourceBundle.getBundle hands this class out when the base name is
 * com.ibm.wps.pb.resources.PropertyBrokerMessages and the locale is Hungarian. The library then
 * calls getContents and builds its key lookup from the returned pairs. A key absent from this
 * table is looked up in the parent bundle, so only translated entries need to appear here. Each
 * value is a finished message text whose {0} and {1} markers are left for the caller to fill with
 * arguments.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * This resource bundle provides Hungarian translations of the messages in 
 * <code>PropertyBrokerMessages.java</code>. 
 * 
 */

public class PropertyBrokerMessages_hu extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it first needs a key and builds its own lookup from the
     * pairs, so the method is not called on every message lookup. The result is the shared static
     * table itself, not a fresh array. Anything that changes the returned array therefore changes
     * the text seen by every later user of the class, provided that change happens before the
     * library's first lookup.
     */
    public Object[][] getContents() {
        // Returning the field directly keeps the method free of work and allocation; the library
        // reads element 0 of each row as the String key and element 1 as the message value.
        return resources;
    }

	/**
	 * Each row holds exactly two elements: a String key and its Hungarian text. The keys follow
	 * one naming rule that any new row must keep. In this table, the trailing number on each key
	 * equals how many placeholders its text uses. For example, ACTION_TYPE_ATTR_VALUE_INVALID_2
	 * carries {0} and {1}, EXCEPTION_1 carries only {0}, and EXCEPTION_0 carries none. A caller
	 * passing arguments by that count will therefore fill every marker. Each text begins with its
	 * message identifier, which lookups return as part of the value. Rows are kept in alphabetical
	 * key order, but lookup does not depend on that order.
	 */
	private static final Object[][] resources = {
			{ "ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: Hozzáférés megtagadva kivétel történt." },
			{ "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: A műveletirányító bedolgozó lista üres." },
			{ "ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: A(z) {0} műveletelem attribútumtípusának értéke érvénytelen: {1}." },
			{ "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: Az alkalmazás portál kisalkalmazás osztályát meg kell adni az init paraméterben: {0}." },
			{ "BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: A(z) {0} paraméter érvénytelen értéket ad meg a boundTo attribútumhoz: {1}." },
			{ "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: Paraméter nem képezhető le: {0} a(z) {1} részelemre. A részelem nem található." },
			{ "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: Paraméter nem képezhető le: {0} a részelemre. A leképezés nem egyedi." },
			{ "CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: Az objektumosztály nem támogatja az osztályok halmazát, amelyből a felhasználói objektum lekérhető: {0}." },
			{ "COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: A tulajdonságközvetítő kivételt észlelt a parancs végrehajtása során." },
			{ "COMMAND_NOT_READY_0", "EJPKB0032E: A talált tulajdonságközvetítő nem tudta végrehajtani a parancsot, mert a parancs nem volt kész." },
			{ "CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: Az örökölt műveletformátumra átalakítás nem sikerült: {0}." },
			{ "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: Az örökölt paraméterformátumra átalakítás nem sikerült: {0}." },
			{ "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: Az örökölt tulajdonságformátumra átalakítás nem sikerült: {0}." },
			{ "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: Az örökölt tulajdonságérték-formátumra átalakítás nem sikerült: {0}." },
			{ "CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: A szabványos műveletformátumra átalakítás nem sikerült: {0}." },
			{ "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: A szabványos paraméterformátumra átalakítás nem sikerült: {0}." },
			{ "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: A szabványos tulajdonságformátumra átalakítás nem sikerült: {0}." },
			{ "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: A szabványos tulajdonságérték-formátumra átalakítás nem sikerült: {0}." },
			{ "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: A belső tulajdonságközvetítő hivatkozása nem kérhető le." },
			{ "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: A műveletirányító bedolgozó lista nem elemezhető." },
			{ "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: A portál kisalkalmazásnak küldött üzenet eldobásra került, mert hurkot eredményezhet: {0}." },
			{ "EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: A metódushoz szükséges paraméter null vagy üres." },
			{ "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: A műveletirányító nem példányosítható: {0}." },
			{ "EVENT_PHASE_ONLY_0", "EJPKB0100E: Ez a művelet csak eseményfázisban megengedett." },
			{ "EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: Pontosan egy paramétert kell megadni a művelethez: {0}." },
			{ "EXCEPTION_0", "EJPKB0010E: Kivétel történt." },
			{ "EXCEPTION_1", "EJPKB0020E: Kivétel történt: {0}." },
			{ "EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: A tulajdonságközvetítő kivételt észlelt az adattároló elérése során." },
			{ "EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: A tulajdonságközvetítő kivételt észlelt a jogosultságok ellenőrzése során." },
			{ "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: Kivétel történt a WSDL bemeneti adatfolyam elemzése során." },
			{ "EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: Kivétel történt a paraméterérték elemzése közben: {0}: {1}." },
			{ "EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: Kivétel történt a WSDL fájl elemzése vagy keresése közben: {0}." },
			{ "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: Kivétel történt a portál kisalkalmazás műveletek vagy tulajdonságok feldolgozása közben: {0}." },
			{ "EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: Kivétel történt a műveletek bejegyzése közben." },
			{ "EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: Kivétel történt az elemzett WSDL bemeneti adatfolyam tulajdonságainak és műveleteinek bejegyzése során." },
			{ "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: Kivétel történt a portál kisalkalmazás műveletek vagy tulajdonságok regisztrációjának megszüntetésekor: {0}." },
			{ "EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: Kivétel történt a portál kisalkalmazás azonosítóhoz tartozó tulajdonságok és műveletek bejegyzésének megszüntetése során : {0}." },
			{ "FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: A műveletek aktiválása nem sikerült." },
			{ "FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: A művelet létrehozása meghiúsult." },
			{ "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: A(z) {0} portál kisalkalmazás azonosító műveletének létrehozása meghiúsult." },
			{ "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: A paraméter létrehozása meghiúsult." },
			{ "FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: A tulajdonság létrehozása meghiúsult." },
			{ "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: A(z) {0} portál kisalkalmazás azonosító tulajdonságának létrehozása meghiúsult." },
			{ "FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: A vezeték létrehozása meghiúsult." },
			{ "FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: A műveletek leállítása meghiúsult." },
			{ "FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: A műveletek törtlése nem sikerült." },
			{ "FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: A tulajdonságok törlése nem sikerült." },
			{ "FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: A vezeték törlése meghiúsult." },
			{ "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: Az alkalmazás portál kisalkalmazás nem inicializálható: {0}." },
			{ "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: Az alkalmazás portál kisalkalmazás osztálya nem példányosítható: {0}." },
			{ "FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: A műveletek betöltése nem sikerült." },
			{ "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: Az összes hitelesített felhasználó által használható vezeték(ek) betöltése meghiúsult." },
			{ "FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: Az összes felhasználó által használható vezeték(ek) (globális vezetékek) betöltése meghiúsult." },
			{ "FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: A tulajdonságok betöltése nem sikerült." },
			{ "FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: A vezeték(ek) betöltése meghiúsult az alábbi felhasználó esetén: {0}." },
			{ "FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: A vezeték(ek) betöltése meghiúsult." },
			{ "FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: A műveletek tárolása nem sikerült." },
			{ "FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: A tulajdonságok tárolása nem sikerült." },
			{ "ILLEGAL_STATE_0", "EJPKB0090E: A futtatórendszer érvénytelen állapotra futott." },
			{ "INITIALIZATION_EXCEPTION_0", "EJPKB0034E: Kivétel történt az inicializálás során." },
			{ "INVALID_ACTION_TYPE_1", "EJPKB0714E: A művelettípus érvénytelen: {0}." },
			{ "INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: A(z) {1} kötési beállítás érvénytelen a paraméterhez: {0}." },
			{ "INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: A megadott kötési stílus érvénytelen: {0}. Az alapértelmezett kötési stílus kerül használatra." },
			{ "INVALID_DIRECTION_TYPE_1", "EJPKB0712E: Az irány érvénytelen: {0}." },
			{ "INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: Az oldal környezetszűrő típusa érvénytelen: {0}." },
			{ "INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: A paraméterkötés típusa érvénytelen: {0}." },
			{ "INVALID_PORTLET_MODE_1", "EJPKB0080E: A portál kisalkalmazás mód érvénytelen ehhez a művelethez: {0}." },
			{ "INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: A tulajdonság módosítási típus érvénytelen: {0}." },
			{ "INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: A tulajdonság, paraméter vagy művelet érvénytelen: {0}." },
			{ "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: A tulajdonság módosítási típus érvénytelen: {0}." },
			{ "INVALID_WIRE_TYPE_1", "EJPKB0700E: A vezetéktípus érvénytelen: {0}." },
			{ "LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: A területi beállítások listája üres." },
			{ "MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: Hiányzó hozzáférési jogok: {0}." },
			{ "MISSING_BINDING_EXTENSION_1", "EJPKB0400E: Nincs megadva kötési kiterjesztés az alábbi művelethez: {0}." },
			{ "MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: A(z) {1} művelet {0} bemenetéből hiányzik a kötési elem." },
			{ "MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: A(z) {1} művelet {0} kimenetéből hiányzik a kötési elem." },
			{ "MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: Kiterjesztés hiányzik a bemeneti kötésben: {0}." },
			{ "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: Kiterjesztés hiányzik a kimeneti kötésben: {0}." },
			{ "MISSING_INPUT_PARAMETER_1", "EJPKB0070E: Hiányzó bemeneti paraméter: {0}." },
			{ "MISSING_PROPERTY_VALUE_0", "EJPKB0075E: A tulajdonságérték hiányzik." },
			{ "MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: Kivétel történt az erőforráscsomag betöltése közben: {0}." },
			{ "MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: Egynél több kötési kiterjesztés van megadva az alábbi művelethez: {0}." },
			{ "MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: Egynél több kiterjesztés található az alábbi művelethez: {0}." },
			{ "MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: Egynél több részelem felel meg a paraméternek: {0}." },
			{ "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
			"EJPKB1050W: Nem karaktersorozat típusok nem állíthatók be a paraméter értékeként: {0}." },
			{ "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: Nincs használható műveletirányító bedolgozó." },
			{ "OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: Az objektumosztály nem felel meg az ObjectID osztálynak: {0}." },
			{ "OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: A(z) {0} művelet nem egyirányú művelet." },
			{ "PARAMETER_ALREADY_SET_0", "EJPKB0078E: A paraméter már be van állítva." },
			{ "PORTLET_NOT_ENABLED_0", "EJPKB2001I: A portál kisalkalmazás nincs felkészítve a tulajdonságközvetítő használatára." },
			{ "PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: A tulajdonságközvetítő példánya már létezik." },
			{ "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: A tulajdonságmódosítási esemény típusa érvénytelen: {0}." },
			{ "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Protokollhiba: {0} portál kisalkalmazás: A műveleti adat hivatkozás üres." },
			{ "PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: Protokollhiba: A portál kisalkalmazás művelete nem található: {0}." },
			{ "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
			"EJPKB0170E: Protokollhiba: A portál kisalkalmazás nem valósítja meg az ActionListener illesztőt: {0}." },
			{ "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
			"EJPKB0175E: Protokollhiba: A portál kisalkalmazás nem valósítja meg a MessageListener illesztőt: {0}." },
			{ "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
			"EJPKB0160E: Protokollhiba: A protokoll nem valósítja meg a PropertyListener felületet: {0}." },
			{ "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: Protokollhiba: {0} portál kisalkalmazás: A céltulajdonság nem található." },
			{ "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: Protokollhiba: {0} portál kisalkalmazás: A művelettípus nem ismerhető fel: {1}." },
			{ "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: Protokollhiba: {0} portál kisalkalmazás: Az üzenettípus nem ismerhető fel: {1}." },
			{ "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: Az objektumosztály nem felel meg az örökölt vagy a szabványos portál kisalkalmazás kérésnek: {0}." },
			{ "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: Kivétel történt az arculat erőforrásának kikeresése közben: {0}." },
			{ "SERVICE_NOT_FOUND_1", "EJPKB0110E: A szolgáltatás nem található: {0}." },
			{ "SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: A szekció nem létezik." },
			{ "UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: Ismeretlen kötési kiterjesztés elem: {0} az alábbi műveletben: {1}." },
			{ "UNKNOWN_EXCEPTION_1", "EJPKB0030E: Ismeretlen kivétel történt: {0}." },
			{ "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: Ismeretlen kiterjesztési osztály: {0} a következő bemeneti kötésben: {1}." },
			{ "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: Ismeretlen kiterjesztési osztály: {0} a következő kimeneti kötésben: {1}." },
			{ "UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: A műveleti osztály nem támogatott: {0}." },
			{ "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: Sem a vezeték forrása, sem a cél oldal nem felel meg az alap oldalnak." },
			{ "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
			"EJPKB0910E: Sem a vezeték forrása sem a cél portál kisalkalmazás nem létezik az alap oldalon." },
			{ "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
			"EJPKB0689E: A vezetékattribútumok nincsenek megfelelően beállítva a vezetéktípushoz." }, };

}
