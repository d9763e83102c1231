/*
 * Supplies the Hungarian texts for the engine's log and error messages as a locale-specific
 * resource bundle. Each message is looked up by a symbolic key and returns a string that starts
 * with an EJPEJ message code, often followed by MessageFormat-style placeholders such as {0}. The
 * whole key/value table is built once, when the class initializes, and handed to the
 * ListResourceBundle base class. The base class then answers all lookups, such as getString, from
 * that table. Nothing in this class formats arguments; callers fill in the placeholders.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * The _hu suffix is what ResourceBundle.getBundle uses to select this class for a Hungarian
 * locale. It relies on the implicit public no-argument constructor, since getBundle instantiates
 * the class reflectively. A key not present here is looked up in whatever parent bundle getBundle
 * attached to it. If there is no such parent, the lookup fails with MissingResourceException.
 */
public class EngineMessages_hu extends ListResourceBundle
{


	/**
	 * ListResourceBundle calls this to obtain the pairs, where element 0 of each row is the String
	 * key and element 1 is the message. It builds its internal lookup map from these rows on first
	 * use rather than on every lookup, so the rows are read once per bundle instance. A row with a
	 * null key or null value would make that load throw NullPointerException.
	 */
	public Object[][] getContents()
	{
		// Returns the one shared static array, not a copy, so every instance and every call sees
		// the same rows.
		return resources;
	}

	/**
	 * Holds the message rows in an order that is not sorted by message code, for example
	 * EJPEJ0036W appears after EJPEJ0051E. That order has no effect, because lookups go through
	 * the map the base class builds from these rows. The numeric suffix on a key matches the
	 * number of placeholders in its text. For example, ERROR_ITEM_3 carries {0}, {1} and {2}, and
	 * ERROR_UPT_STOPPING_MONITOR_0 carries none. This tells a caller how many arguments to pass
	 * when formatting.
	 */
	private static final Object[][] resources;
	/**
	 * Runs once during class initialization, which completes before any instance exists. As a
	 * result, resources is never null when getContents is reached.
	 */
	static
	{
		// Keep the key strings unchanged when editing, because code elsewhere selects messages by
		// key; only the Hungarian text on the right may be retranslated. Placeholders must keep
		// their numbering, since a caller formatting ERROR_ACTION_DISPATCHER_2 supplies two
		// arguments that map to {0} and {1}. A placeholder dropped from the text silently discards
		// its argument. Under MessageFormat, a single quote in a message would begin a quoted
		// section, so such text needs doubled quotes. The comma after the last row is legal Java
		// and adds no extra element.
		resources = new Object[][] { 
			{"ERROR_COMMAND_EXCEPTION_0","EJPEJ0001E: Parancskivétel történt."}, 
			{"ERROR_CREATE_URL_0","EJPEJ0002E: Hiba történt a CreateUrlCommand parancs végrehajtása során."},
			{"ERROR_UPDATE_URL_0","EJPEJ0003E: Hiba történt a lekérdezési adatok hozzáadása közben az URL címhez."},
			{"ERROR_UNEXPECTED_EXCEPTION_0","EJPEJ0004E: Váratlan kivétel történt."},
			{"ERROR_PAC_LOOKUP_0","EJPEJ0005E: A hozzáférési jogosultságok kikeresése sikertelen volt."},
			{"ERROR_CURRENT_PAGE_NOT_FOUND_0","EJPEJ0006E: Az aktuális oldal nem található."}, 
			{"ERROR_PAGE_ID_NOT_FOUND_0","EJPEJ0007E: Az aktuális oldalazonosító nem található."}, 
			{"ERROR_CREATE_PAGE_ID_NOT_FOUND_0","EJPEJ0008E: Az oldallétrehozási azonosító nem található."}, 
			{"ERROR_PAGE_NOT_FOUND_0","EJPEJ0009E: Az oldal nem található."},
			{"ERROR_WRONG_PARENT_0","EJPEJ0010E: Az UrlParamTag meghívásának egy UrlTag vagy egy UrlGenerationTag elemből kell történnie."}, 
			{"ERROR_WRONG_NAV_ID_0","EJPEJ0011E: A megadott navigációs csomópont azonosító vagy gyökérazonosító nem található."},
			{"ERROR_WRONG_CONT_ID_0","EJPEJ0012E: Nem található az adott tartalom csomóponthoz tartozó csomópont azonosító és gyökérazonosító."},
			{"ERROR_CREATEURL_EXECUTION_0","EJPEJ0013E: A CreateUrlCommand parancs végrehajtása meghiúsult."}, 
			{"ERROR_DESERIALIZE_ROOT_0","EJPEJ0014E: A gyökérazonosító nem alakítható vissza a sorosított formából."},
			{"ERROR_DESERIALIZE_NAVNODE_0","EJPEJ0015E: A navigációs csomópont azonosítója nem alakítható vissza a sorosított formából."}, 
			{"ERROR_DESERIALIZE_CONTNODE_0","EJPEJ0016E: A tartalom csomópont azonosítója nem alakítható vissza a sorosított formából."}, 
			{"ERROR_DESERIALIZE_COMPNODE_0","EJPEJ0017E: Az elrendezés csomópont azonosítója nem alakítható vissza a sorosított formából."},
			{"ERROR_INVALID_URL_0","EJPEJ0018E: A megadott URL formátuma vagy paramétere érvénytelen."}, 
			{"ERROR_INVALID_URL_STATE_CHANGE_0","EJPEJ0019E: A megadott URL érvénytelen állapotváltási kérést tartalmaz."}, 
			{"ERROR_INVALID_ARGUMENT_1","EJPEJ0020E: Egy elvárt argumentum nem lett megadva. Argumentum = {0}"},
			{"ERROR_PORTLET_MODE_CHANGE_0","EJPEJ0021E: A portál kisalkalmazás módjának kért megváltoztatása nem sikerült."}, 
			{"ERROR_ACTION_DISPATCHER_2","EJPEJ0022E: Nem hívható meg a következő portál kisalkalmazás példány: {0} : {1}"}, 
			{"ERROR_CONTAINER_OPERATION_2","EJPEJ0023E: Hiba a PortletContainer művelet közben az alábbi portál kisalkalmazás példányban: {0} : {1}"},
			{"ERROR_IF_TAG_0","EJPEJ0024E: IfTag/UnlessTag: Váratlan kivétel történt."}, 
			{"ERROR_WRITE_URL_0","EJPEJ0025E: Nem sikerült írni a kimeneti adatfolyamba."}, 
			{"ERROR_NOT_VALID_STARTLEVEL_0","EJPEJ0026E: A StartLevel nem érvényes szám."},
			{"ERROR_STARTLEVEL_0","EJPEJ0027E: Az 1-nél kisebb StartLevel figyelmen kívül marad."}, 
			{"ERROR_NOT_VALID_STOPLEVEL_0","EJPEJ0028E: A StopLevel nem érvényes szám."},
			{"ERROR_STOPLEVEL_0","EJPEJ0029E: Az 1-nél kisebb StopLevel figyelmen kívül marad."}, 
			{"ERROR_WRONG_NAV_PARENT_0","EJPEJ0030E: A NavigationLoopTag meghívása csak a NavigationTag elemen belülről lehetséges."}, 
			{"ERROR_NOT_VALID_MAXNUMBER_0","EJPEJ0031E: A MaxNumber nem érvényes szám."},
			{"ERROR_MAXNUMBER_0","EJPEJ0032E: Az 1-nél kisebb MaxNumber figyelmen kívül marad."},
			{"ERROR_NOT_VALID_BY_1","EJPEJ0033E: A By nem érvényes szám: {0}"}, 
			{"ERROR_OBJECT_INACTIVE_1","EJPEJ0035E: Az UpdateTrigger nem képes elindítani a figyelőt, mert az objektum inaktív: {0}"},
			{"ERROR_TERMINATING_MONITOR_FOR_1","EJPEJ0037E: Az UpdateTrigger leállítja az alábbi objektum figyelőjét: {0}"}, 
			{"ERROR_UPT_STOPPING_MONITOR_0","EJPEJ0038E: Az UpdateTimer leállítja a figyelőt:"}, 
			{"ERROR_NAVIGATION_NODE_0","EJPEJ0039E: A navigációs csomópont irányító nem oldható fel. Szakítsa meg a parancs végrehajtását."},
			{"ERROR_REFERENCE_COMPONENT_0","EJPEJ0040E: Nem határozható meg a referencia-komponens. A parancs végrehajtása folytatódik."},
			{"ERROR_COMPLETE_COMMAND_0","EJPEJ0041E: A parancs nem fejeződött be."}, 
			{"ERROR_RUNLEVEL_1","EJPEJ0042E: Kivétel történt: {0}"},
			{"ERROR_COMPOSITION_ID_1","EJPEJ0043E: Az összetétel nem található: A(z) {0} objektumazonosítójú komponens nem található."}, 
			{"INFO_UNAUTHORIZED_ACCESS_TO_URI_1","EJPEJ0044I: Jogosulatlan hozzáférés: {0}"},
			{"ERROR_FIRE_WINDOW_EVENT_1","EJPEJ0045E: Nem indítható el a(z) {0} ablakesemény."}, 
			{"WARNING_PAGE_CONTAINER_1","EJPEJ0046W: A(z) {0} oldaltároló nem LayeredContainer."},
			{"WARNING_PLACE_CONTAINER_1","EJPEJ0047W: A(z) {0} helytároló nem LayeredContainer."},
			{"WARNING_IVALID_OBJECT_TYPE_0","EJPEJ0048W: Érvénytelen ObjectType."}, 
			{"ERROR_PD_NOT_FOUND_0","EJPEJ0049E: A PortletDescriptor nem található."},
			{"WARNING_MISSING_PAGE_GROUP_0","EJPEJ0050W: Hiányzó oldal-/csoportlista bejegyzés. Ez a címke oldal(csoport) hurokban fut?"},
			{"ERROR_CONTEXTKEY_0","EJPEJ0051E: Nem lett megadva contextKey paraméter."}, 
			{"WARNING_OBJECT_INACTIVE_1","EJPEJ0036W: Az UpdateTrigger leállítja a figyelőt, mert az objektum inaktívvá vált: {0}"},
			{"ERROR_CHILD_RENDER_0","EJPEJ0052E: Nem állítható elő a leszármazott."},
			{"ERROR_COMPOSITION_TREE_0","EJPEJ0053E: Az összetételi fa nem állítható elő."}, 
			{"WARNING_INVALID_ARGUMENT_1","EJPEJ0054E: Érvénytelen argumentum ({0})."},
			{"ERROR_PATTERN_STYLE_0","EJPEJ0055E: A mintastílus ki lett választva, de nincs megadva minta."},
			{"WARNING_IO_OCCURED_0","EJPEJ0056W: I/O hiba történt."},
			{"WARNING_INVALID_STYLE_1","EJPEJ0057W: Érvénytelen stílus ({0})."}, 
			{"ERROR_UNKNOWN_PARAMETER_2","EJPEJ0058E: Ismeretlen paraméter ({0}) a(z) {1} attribútumhoz."},
			{"ERROR_IMAGE_LOCATED_0","EJPEJ0059E: Nem található a kép."},
			{"ERROR_ITEM_3","EJPEJ0060E: {0} >= {1} és <= {2} kell, hogy legyen."},
			{"ERROR_NUMERIC_PARAM_1","EJPEJ0061E: {0} numerikus kell, hogy legyen."}, 
			{"ERROR_PARENT_0","EJPEJ0062E: A szülő nem PopupMenuItemTag."},
			{"ERROR_DATA_BACKEND_EXCEPTION_0","EJPEJ0063E: DataBackendException kivétel történt."},
			{"ERROR_PORTLET_INACTIVE_0","EJPEJ0065E: A portál kisalkalmazás inaktív állapotba lett állítva."}, 
			{"ERROR_PORTLET_MODE_TAG_0","EJPEJ0064E: Váratlan kivétel történt egy portál kisalkalmazás módcímke feldolgozása közben."}, 
			{"ERROR_PORTLET_RENDER_0","EJPEJ0066E: A portál kisalkalmazás nem állítható elő."}, 
			{"WARNING_CMN_NOT_FOUND_2","EJPEJ0071W: Nem található a(z) {0} karakterkészlet-definíció a(z) {1} területi beállításban."},
			{"ERROR_REQUEST_PROCESSING_0","EJPEJ0070E: Kivétel történt a kérés feldolgozása során."}, 
			{"ERROR_URL_PARSING_1","EJPEJ0069E: URL elemzési probléma, URL= {0}."}, 
			{"ERROR_UNEXPECTED_RETURN_CODE_1","EJPEJ0068E: Váratlan visszatérési kód ({0}) a metódusból."},
			{"ERROR_TEXTTAG_0","EJPEJ0067E: A szülő nem TextTag."}, 
			{"ERROR_NOT_INSTANTIATE_PCH_0","EJPEJ0074E: Nem példányosítható a PumaControllerHTML példány."},
			{"ERROR_NOT_READ_PROPARTIES_0","EJPEJ0072E: A tulajdonságfájl nem olvasható."}, 
			{"ERROR_KEY_NOT_FOUND_2","EJPEJ0076E: A(z) {0} kulcs nem található a(z) {1} kötegben."}, 
			{"ERROR_NOT_ACCESS_CLASS_PCH_0","EJPEJ0073E: Nem érhető el a PumaControllerHTML osztály."},
			{"ERROR_NOT_FOUND_PCH_0","EJPEJ0075E: Nem érhető el a PumaControllerHTML CLASS."},
			{"ERROR_NO_PROP_FILE_FOUND_1","EJPEJ0079E: Nem sikerült a visszahívás fejléc tulajdonságfájl betöltése. Nincs {0} profil."},
			{"ERROR_MRE_EXCEPTION_0","EJPEJ0080E: MissingResourceException kivétel történt."},
			{"ERROR_NOT_AUTHENTICATE_USER_1","EJPEJ0081E: Nem hitelesíthető a(z) {0} felhasználó."},
			{"ERROR_PID_1","EJPEJ0078E: Nem kérhető le a PID= {0} azonosítójú portál kisalkalmazás."},
			{"ERROR_CALLERS_SUBJECT_0","EJPEJ0082E: Nem kérhető le a hívó tárgya."},
			{"ERROR_NOT_CREATE_URL_0","EJPEJ0077E: Nem található RunData. Az URL nem hozható létre."},
			{"ERROR_RETRIEVE_USER_0","EJPEJ0083E: Nem kérhető le a felhasználó megkülönböztetett neve."},
			{"ERROR_PID_NOT_FOUND_1","EJPEJ0085E: Nem található a(z) {0} azonosítóval rendelkező PortletDescriptor."},
			{"ERROR_JAAS_LOGIN_FAILED_1","EJPEJ0084E: JAAS bejelentkezési hiba a(z) {0} felhasználónál."},
			{"ERROR_SID_NOT_FOUND_1","EJPEJ0086E: Nem található a(z) {0} azonosítójú ServletDescriptor."},
			{"ERROR_PAGELAUNCHERSERVICE_0","EJPEJ0087E: Hiba történt a PageLauncher meghívása közben."},
			{"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0","EJPEJ0088E: Hiba történt a PendingTasksInformationAccessor meghívása közben."},
			{"WARNING_COMPOSITIONRENDERTAG_0","EJPEJ0089W: Az elévült wps:CompositionRender címkét használta."},
			{"ERROR_WRONG_CONTROL_ID_0","EJPEJ0090E: Nem található az adott összetétel csomópont azonosítóhoz tartozó vezérlő."}, 
			{"EXCEPTION_OCCURRED_ERROR_0","EJPEJ0091E: Kivétel történt."},
			{"INFO_PORTLETACTION_GET_0","EJPEJ0092I: A portál kisalkalmazás műveletet POST kérésként kell kiadni."},
			{"WARNING_PORTLETENTITY_DELETED_0","EJPEJ0093W: A PortletEntity törölve lett."}, 
			{"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1","EJPEJ0094E: A portál kisalkalmazás nem adható hozzá a(z) {0} azonosítójú tárolóhoz."}, 
			{"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1","EJPEJ0095E: A portál kisalkalmazás nem helyezhető át a(z) {0} azonosítójú elrendezés csomópontba."}, 
			{"ERROR_SET_VIRTUAL_PORTAL_2","EJPEJ0097E: A(z) {0} virtuális portál azonosító (ObjectID) tárolása egy threadlocal változóban nem sikerült a következő kérés során: {1}."}, 
			{"ERROR_VIRTUAL_PORTAL_URL_3","EJPEJ0098E: A virtuális portál (ObjectID: {0}) egy hosztnéven ({1}) és egy URL leképezésen ({2}) keresztül van maghatározva. A hosztnév és az URL leképezés nem ugyanahhoz a virtuális portálhoz tartozik."},
			{"WARNING_DESERIALIZE_CONTNODE_1","EJPEJ0099W: A(z) {0} tartalom csomópont azonosító visszaalakítása a sorosított formából nem sikerült."},
			{"WARNING_DESERIALIZE_COMPNODE_1","EJPEJ0100W: A(z) {0} elrendezés csomópont azonosító visszaalakítása a sorosított formából nem sikerült."},
		};
	}
}
