/*
 * Supplies the Hungarian texts for the data store's log and exception messages, keyed by fixed
 * identifiers that other code looks up through the standard ResourceBundle mechanism. When a
 * lookup asks for the base bundle name under a Hungarian locale, the _hu suffix lets
 * ResourceBundle choose this class. ListResourceBundle then turns the pairs from getContents into
 * its lookup table on first use. Each text is a MessageFormat pattern whose {n} placeholders are
 * filled with the arguments a caller passes. The only state is one static array, built once when
 * the class is initialized and shared by every instance.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Takes all of its lookup behaviour from ListResourceBundle, so it only has to supply key/value
 * pairs. A key that is absent here is resolved from a parent bundle when ResourceBundle has linked
 * one. When ListResourceBundle builds its table, a null key or value makes it throw a
 * NullPointerException.
 */
public class DataStoreMessages_hu extends ListResourceBundle
{

    /** (non-Javadoc)
     * @see java.util.ResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than a copy. ListResourceBundle reads
        // it once to fill its lookup map, so every entry has to be in place when the class is
        // initialized. Lookups that have already filled the map would not see later changes to the
        // array.
        return resources;
    }

    /**
     * Each inner array is a {key, text} pair, and the order of the pairs does not affect lookup.
     * If a key were listed twice, the later pair would replace the earlier one in the map. The
     * digit at the end of a key equals the number of placeholders in its text:
     * DATABASE_ACCESS_ERROR_4 uses {0} to {3}, while DATABASE_ACCESS_ERROR_0 uses none. Under
     * MessageFormat, doubled apostrophes such as ''{0}'' print one quote mark around the value. A
     * single apostrophe would quote the placeholder literally and stop substitution. The trailing
     * comma inside the TABLE_LAYOUT_DETERMINATION_FAILED_2 pair is legal Java and adds no third
     * element.
     */
    private static final Object[][] resources =
    {
        { "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: A gyorsítótár klónozása meghiúsult." },
        {
            "CANNOT_ACCESS_DOMAIN_TRACKER_1",
            "EJPDB0107E: A(z) {0} adatbázis tartomány nyomkövetési démonjának elérése meg lett tagadva." },
        {
            "CANNOT_INSTANTIATE_CLASS_1",
            // 0 = class name
            "EJPDB0147E: A(z) {0} osztály nem példányosítható." },
        {
            "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1",
            "EJPDB0106E: A(z) {0} adatbázis tartomány nyomkövetési démonja nem példányosítható." },
        {
            "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0",
            "EJPDB0105E: Az adatbázis tartomány nyomkövetési démonjának az osztálya nem található." },
        {
            "CANNOT_READ_MAPPING_FILE_1",
            "EJPDB0122W: A(z) [{0}] tulajdonságfájl, amely a helyi portálazonosítók és a globálisan egyedi portálazonosítók közötti leképezést tartalmazza, nem olvasható be." },
        {
            "CANNOT_RETRIEVE_APP_ID_0",
            "EJPDB0155W: Hiba történt az alkalmazás azonosítójának beolvasásakor, kihagyás..." },
        {
            "CANNOT_START_CLEANUP_SERVICE_0",
            "EJPDB0148I: ResourceCleaner nem indítható: a portál szolgáltatások nincsenek elindítva." },
        { "CLEANUP_ERROR_0", "EJPDB0003E: Hiba történt a takarítás során." },
        {
            "CLEANUP_OF_RESOURCE_FAILED_1",
            "EJPDB0168E: A(z) [{0}] objektumazonosítójú erőforrást érvényesként azonosította a rendszer a takarításhoz, de nem sikerült törölni." },
        {
            "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1",
            "EJPDB0180I: Az erőforrás takarító démon {0} erőforrást azonosított, ami érvényes a takarításhoz." },
        {
            "CLEANUP_RESOURCES_PROCESSED_2",
            "EJPDB0181I: Az erőforrás takarító démon {0} erőforrást dolgozott fel a(z) {1} közül." },
        {"CLEANUP_RESOURCE_CYCLE_1",
        "EJPDB0072E: Hiba történt a(z) {0} takarítási ciklus során."},
   {"COLUMN_DOES_NOT_EXIST_3",
   "EJPDB0135W: Az ellenőrzés, mely arra irányult, hogy a(z) {1} tábla {0} oszlopa létezik-e a(z) {2} adatbázis tartományban, meghiúsult." },
   {"CONCURRENT_MODIFICATION_1",
   "EJPDB0170E: Az adatobjektum [objektumazonosító = {0}] frissítéseit nem lehet megőrizni párhuzamos módosítás miatt." },
   {
     "CONCURRENT_MODIFICATION_2",
     "EJPDB0178E: A(z) [{0}] adatobjektumot nem sikerült létrehozni vagy módosítani egy párhuzamos módosítás miatt. Létrehozásra vagy módosításra került a legutóbbi ismert állapota óta. Aktuális állapota az adatbázisban: [{1}]." },
   {
     "CONCURRENT_MODIFICATION_EXCEPTION_0",
     "EJPDB0047E: Egyidejű módosítási kivétel történt." },
   {
     "COULD_NOT_CREATE_UNIQUE_NAME_2",
     "EJPDB0097E: A(z) ''{0}'' egyedi név nem hozható létre a(z) {1} objektumazonosítóhoz, mert az adatbázis tartomány nem határozható meg." },
   {
     "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1",
     "EJPDB0144E: A(z) {0} erőforrás alapkönyvtár felületéhez nem sikerült meghatározni adatbázis tartományokat. A rendszer az összes elérhető adatbázis tartományt használja." },
   {
     "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1",
     "EJPDB0119E: A(z) [{0}] objektumazonosító adatbázis tartománya nem kérdezhető le." },
   {
     "COULD_NOT_READ_ENCODED_OID_1",
     "EJPDB0049W: A következő kódolt objektumazonosító nem olvasható: ({0})." },
   {
     "COULD_NOT_RESOLVE_UNIQUE_NAME_1",
     "EJPDB0048W: A következő egyedi név nem található: {0}." },
   {
     "CREATE_OF_FED_RES_HOME_FAILED_1",
     "EJPDB0146E: Az egyesített erőforrás kezdőkönyvtár létrehozása a(z) [{0}] számára nem sikerült, ehelyett az alapértelmezett adatbázis tartományhoz tartozó erőforrás alapkönyvtárt adta vissza a rendszer." },
   {
     "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
     "EJPDB0058E: A hitelesítési adatot nem lehetett felvenni, az erőforrás nem létezik." },
   { "CREDENTIAL_NOT_FOUND_0",
   "EJPDB0059E: A hitelesítési adat nem található." },
   { "DATABASE_ACCESS_ERROR_0",
   "EJPDB0002E: Hiba történt az adatbázis elérése során." },
   { "DATABASE_ACCESS_ERROR_1",

     "EJPDB0001E: Hiba történt az adatbázis elérése során. Az utolsó SQL utasítás a következő: [{0}]." },
   {
     "DATABASE_ACCESS_ERROR_3",
     "EJPDB0098E: Hiba történt az adatbázis elérése során. A tranzakció állapota: [{0}], globális azonosítója: [{1}], helyi azonosítója: [{2}]." },
   {
     "DATABASE_ACCESS_ERROR_4",
     "EJPDB0099E: Hiba történt az adatbázis elérése során. Az utolsó SQL utasítás a következő: [{0}]. A tranzakció állapota: [{1}], globális azonosítója: [{2}], helyi azonosítója: [{3}]." },
   {
     "DATABASE_TRANSIENT_ERROR_0",
     "EJPDB0201E: Átmeneti hiba történt az adatbázis elérése során. A sikertelen művelet újrapróbálása megoldhatja a problémát." },
   {
     "DATABASE_TRANSIENT_ERROR_1",
     "EJPDB0200E: Átmeneti hiba történt az adatbázis elérése során. Az utolsó SQL utasítás a következő: [{0}]. A sikertelen művelet újrapróbálása megoldhatja a problémát." },
   {
     "DATABASE_TRANSIENT_ERROR_3",
     "EJPDB0202E: Átmeneti hiba történt az adatbázis elérése során. A tranzakció állapota: [{0}], globális azonosítója: [{1}], helyi azonosítója: [{2}]. A sikertelen művelet újrapróbálása megoldhatja a problémát." },
   {
     "DATABASE_TRANSIENT_ERROR_4",
     "EJPDB0203E: Átmeneti hiba történt az adatbázis elérése során. Az utolsó SQL utasítás a következő: [{0}]. A tranzakció állapota: [{1}], globális azonosítója: [{2}], helyi azonosítója: [{3}]. A sikertelen művelet újrapróbálása megoldhatja a problémát." },
   {
     "DATASOURCE_NOT_FOUND_1",
     "EJPDB0061E: A szükséges {0} adatforrás nem található." },
   {
     "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0",
     "EJPDB0070E: A DB2 környezet nincs megfelelően beállítva." },
   {
     "DB_ACCESS_FOR_UNBOUND_RESOURCE_1",
     "EJPDB0138E: Kísérlet történt a(z) {0} erőforráshoz tartozó adatbázis elérésére, de ez az erőforrás még nem került egy adatbázishoz sem hozzárendelésre." },
   {
     "DB_CASE_SENSITIVITY_TEST_FAILED_0",
     "EJPDB0083W: Az adatbázisban a kis- és nagybetűk nincsenek megkülönböztetve." },
   {
     "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
     "EJPDB0082I: Az adatbázisban a kis- és nagybetűk meg vannak különböztetve." },
   { "DB_CHARACTER_ENCODING_TEST_FAILED_0",

     "EJPDB0085W: Az adatbázis karakterkódolása nem UTF-8." },
   {
     "DB_CHARACTER_ENCODING_TEST_FAILED_3",
     "EJPDB0165W: A(z) [{0}] adatbázistartomány karakterkódolása helytelen; a(z) [{1}] kódlapot használja a várt [{2}] helyett." },
   {
     "DB_CHARACTER_ENCODING_TEST_FAILED_5",
     "EJPDB0166W: A(z) [{0}] adatbázistartomány karakterkódolása helytelen. A(z) [{1}] érték van beállítva a(z) [{2}] kulcshoz a(z) [{3}] paraméter szakaszban, ahol a várt értékek csak az alábbiak egyikét tartalmazhatják: [{4}]." },
   {
     "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
     "EJPDB0084I: Az adatbázis karakterkódolása helyes." },
   { "DB_CHECKS_FAILED_0",
   "EJPDB0160E: Az adatbázis réteg épségének ellenőrzése meghiúsult." },
   { "DB_LAYOUT_TEST_FAILED_0",
   "EJPDB0159E: Az adatbázis elrendezés helytelen." },
   {
     "DB_LAYOUT_TEST_FAILED_1",
     "EJPDB0167W: A(z) [{0}] adatbázistartomány adatbázis-elrendezése helytelen." },
   { "DB_LAYOUT_TEST_SUCCESSFUL_0",
   "EJPDB0158I: Az adatbázis elrendezés helyes." },
   { "DB_PAGE_LOCK_TEST_FAILED_0",
   "EJPDB0096W: Az adatbázis oldalzárolási beállításai helytelenek." },
   {
     "DB_PAGE_LOCK_TEST_FAILED_3",
     "EJPDB0164W: A(z) [{2}] adatbázis-tartományban a(z) [{1}] tábla [{0}] indexének oldalzárolási beállításai helytelenek." },
   { "DB_PAGE_LOCK_TEST_SUCCESSFUL_0",
   "EJPDB0095I: Az adatbázis oldalzárolási beállításai helyesek." },
   {
     "DELETE_CACHE_NAME_NOT_POSSIBLE_0",
     "EJPDB0081E: A gyorsítótár UniqueName értéke nem törölhető a UniqueNameDescriptorHome.delete(List) függvénnyel." },
   {
     "DIFFERENT_DOMAIN_ALREADY_SET_3",
     "EJPDB0126E: Kísérlet történt a(z) [{0}] objektumazonosító adatbázis tartomány információinak megváltoztatására. Már be lett állítva [{1}] értékre, és most megpróbálta beállítani [{2}] értékre." },
   {
     "DIFFERENT_PERSISTER_ALREADY_SET_3",
     "EJPDB0137E: Kísérlet történt a(z) [{0}] véglegesítő megvalósítására való átváltásra. Már beállításra került a(z) [{1}] adatbázis-tartomány véglegesítőjére, és kísérlet történt a(z) [{2}] adatbázis-tartomány véglegesítőjére való beállítására." },
   {
     "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3",
     "EJPDB0127E: Kísérlet történt a(z) [{0}] objektumazonosító erőforrástípusának megváltoztatására. Már be lett állítva [{1}] értékre, és most megpróbálta beállítani [{2}] értékre." },
   {
     "DOMAINS_NOT_AVAILABLE_0",
     "EJPDB0130E: Több adatbázis-tartomány jelenleg nem érhető el." },
   {
     "DOMAIN_AVAILABLE_AGAIN_1",
     "EJPDB0118I: A(z) {0} adatbázis tartomány ismét elérhető." },
   {
     "DOMAIN_INFO_MISSING_1",
     "EJPDB0132E: A(z) {0} objektumazonosító adatbázis tartomány információi nem kérhetők le." },
   {
     "DOMAIN_NOT_AVAILABLE_1",
     "EJPDB0101E: A(z) {0} adatbázis tartomány jelenleg nem érhető el." },
   {
     "DOMAIN_TRACKER_CANNOT_BE_STARTED_1",
     "EJPDB0103E: A(z) {0} adatbázis tartomány DomainTracker démona nem indítható el." },
   {
     "DOMAIN_TRACKER_INIT_FAILED_1",
     "EJPDB0109E: A(z) {0} adatbázis tartomány nyomkövetési démonjának inicializálása meghiúsult." },
   {
     "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1",
     "EJPDB0116W: Az adatbázis tartomány nyomkövetési démonjának két kísérlet közötti várakozási ideje az alapértelmezett {0} értékre van állítva." },
   { "DUPLICATE_NAME_1", "EJPDB0046E: A beállítandó egyedi név ({0}) másodpéldány." },
  {
    "DUPLICATE_NAME_3",
    "EJPDB0169E: A(z) [{0}] egyedi név nem rendelhető hozzá a(z) [{1}] objektumazonosítójú erőforráshoz, mert többször szerepel. Már hozzá van rendelve a(z) [{2}] objektumazonosítójú erőforráshoz." },
   {
     "ERROR_DURING_DELETION_OF_WEB_MODULE_1",
     "EJPDB0065E: Hiba történt a következő webmodul törlése során: [{0}]." },
   { "ERROR_DURING_PAGE_PUBLISH_1",
   "EJPDB0186E: Hiba történt a(z) {0} oldal közzététele során." },
   {
     "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
     "EJPDB0037E: Hiba történt az alárendelt tábla végrehajtása során. A művelet a következő volt: {0}." },
   { "ERROR_IGNORED_1",
   "EJPDB0009E: Hiba történt, de figyelmen kívül lett hagyva: [{0}]." },
   { "ERROR_IN_REGEXP_1",
   "EJPDB0094E: A(z) ''{0}'' reguláris kifejezés érvénytelen." },
   {
     "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1",
     "EJPDB0108E: Hiba történt a nyomkövetési démon létrehozása során a(z) {0} adatbázis tartományhoz." },
   { "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4",

     "EJPDB0187E: A(z) {0} oldal nem tehető közzé, mert ez a(z) {1} egyedi név kétértelműségét okozná a(z) {2} vázlat erőforráson és a(z) {3} közzétett erőforráson." },
   {
     "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
     "EJPDB0156W: Kivétel történt a globális tranzakciófigyelő hibakeresési modul regisztrálásakor. Kihagyás..." },
   {
     "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
     "EJPDB0157W: Kivétel történt a globális tranzakciófigyelő hibakeresési modul regisztrációjának megszüntetésekor. Kihagyás..." },
   {
     "FETCH_SIZE_SETTING_1",
     "EJPDB0154I: Az eredményhalmazok lehívási mérete {0} értékre van beállítva." },
  {
    "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
    "EJPDB0014W: A(z) {1} területi beállításhoz a(z) {0} fájl nem található. Vagy a(z) {2} kulcs nem található." },
   { "FILE_NOT_FOUND_1", "EJPDB0017E: A(z) {0} fájl nem található." },
  {"FRIENDLY_NAME_AMBIGUITY_2",
   "EJPDB0184E: A(z) {0} oldal közzététele a(z) {1} felhasználóbarát név kétértelműsége miatt meghiúsul."},
   {
     "GLOBAL_TRANSACTION_SETTING_1",
     "EJPDB0150I: A globális tranzakciók használata az összes adatbázis művelethez {0} értékre van beállítva." },
   { "HOST_NAME_UNKNOWN_2",
   "EJPDB0086W: A hosztnév nem olvasható be. {0} történt. Az üzenet: {1}" },
   { "INCORRECT_DB_ENCODING_SETTING_1",
   "EJPDB0161I: A helytelen adatbázis kódolások mellőzésének beállítása: {0}." },
   {
     "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0",
     "EJPDB0143E: A DB2 leválogatási név leképezés területi beállításainak inicializálása hibát okozott." },
   {
     "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0",
     "EJPDB0104E: Az adatbázis tartomány gyár inicializálása meghiúsult." },
   { "INTERNAL_ERROR_0", "EJPDB0013E: Belső hiba." },
   {
     "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2",
     "EJPDB0131E: Egy adatbejegyzés egy szabályos objektumazonosítót ({0}) és egy karaktersorozat alapú objektumazonosítót ({1}) is tartalmazott." },
   {
     "INVALID_ATTRIBUTE_SPECIFIED_1",
     "EJPDB0091E: A(z) ''{0}'' attribútum nem támogatott." },
   {
     "INVALID_DATABASE_DOMAIN_IDS_1",
     "EJPDB0113W: Hiba történt a(z) [{0}] erőforrástípushoz hozzárendelt adatbázis tartományok olvasása során." },
   {
     "INVALID_OBJECT_TYPE_1",
     "EJPDB0176E: A(z) {0} objektumtípus érvénytelen az adott hatáskörben." },
   {
     "INVALID_PREFERENCE_DATA_1",
     "EJPDB0069E: A beállítás [kulcs = {0}] érvénytelen adatokat tartalmaz." },
  {
    "JDBC_SPEC_LEVEL_TOO_LOW_5",
    "EJPDB0179W: A(z) {4} adatbázis-tartomány JDBC illesztőprogramja nem valósítja meg a szükséges JDBC specifikáció szintet. JDBC {0}.{1} szükséges, de JDBC {2}.{3} található." },
   {
     "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2",
     "EJPDB0128E: A(z) {0} JNDI név már egy másik objektumhoz ({1}) van kötve." },
   { "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: A(z) {0} JNDI név nem köthető." },
  {
    "JNDI_NAME_NOT_UNBOUND_1",
    "EJPDB0129W: A(z) {0} JNDI név kötése nem oldható fel." },
   {
     "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
     "EJPDB0016W: Az alábbi kulcs érvénytelen ügyfél-meghatározást tartalmaz: {0}." },
  {
    "LISTENER_NOTIFICATION_FAILED_1",
    "EJPDB0182W: Az erőforrás-felszabadító démonnak nem sikerült értesítenie a figyelőt a(z) {0} objektumazonosítójú erőforrás változásairól." },
   {
     "LOCALE_FALLBACK_SETTING_1",
     "EJPDB0149I: A lekérdezések tartalék területi beállítása {0} értékre van beállítva." },
   {
     "LOOKUP_OF_LPID_WITHOUT_MAPPING_1",
     "EJPDB0121E: A(z) [{0}] örökölt helyi portálazonosító nem kereshető ki, mert a helyi portálazonosító és a globálisan egyedi portálazonosító közötti leképezés hiányzik." },
  {
    "LPID_TO_GUPID_MAPPING_MISSING_2",
    "EJPDB0133E: A(z) {0} helyi portálazonosító leképezése a globálisan egyedi portálazonosítóra hiányzik a(z) {1} objektumazonosítónál." },
  {
    "MACHINE_ID_NOT_SET_1",
    "EJPDB0139E: A kiszolgáló számítógép azonosítója: ''adatforrás.gépazonosító'' nem került beállításra. Aktuális értéke: [{0}]."
  },
  {
  "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3",
   "EJPDB0115W: A(z) [{0}] erőforrástípushoz több adatbázis tartomány hozzárendelés tartozik. Az első bejegyzett tartományleképezés: [{2}], az új tartományleképezés: [{1}]."
  },
  {
    "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0",
    "EJPDB0173E: Több érték tért vissza, amikor a rendszer csak egy értéket várt."
  },
  {
  "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1",
  "EJPDB0183E: Több {0} érték érkezett vissza, pedig csak egy érték volt az elvárt."
  },
  {
    "NEITHER_OID_NOR_UNIQUE_NAME_1",
    "EJPDB0124E: A megadott [{0}] karaktersorozat nem dekódolható objektumazonosítóként, és egyedi névként sem oldható fel." },
  {
	  "NO_DOMAINS_ASSIGNED_1",
	  "EJPDB0100E: A(z) [{0}] erőforrástípus adatbázis tartományai nem határozhatók meg. A rendszer az összes elérhető adatbázis tartományt használja."
  },
  {
    "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
    "EJPDB0015W: A(z) {1} területi beállítás {0} description eleméhez nem található bejegyzés." },
   {
     "NO_RESOURCE_HOME_ASSIGNED_2",
     "EJPDB0110E: Hiba történt a(z) [{0}] objektumazonosítójú adatbázis tartomány megszerzésekor, mert nincs erőforrás alapkönyvtár hozzárendelve a(z) [{1}] erőforrástípushoz." },
   {
     "NO_RESOURCE_HOME_RETURNED_2",
     "EJPDB0111E: A rendszer nem adott vissza erőforrás alapkönyvtár objektumot a kért [{0}] erőforrás alapkönyvtár felülethez és [{1}] adatbázis tartományhoz." },
  {
    "NO_VALUE_FOUND_3",
    "EJPDB0039E: Nem található érték a(z) {0} paraméterhez (függő érték: {1}, választó: {2})." },
   { "OBJECTS_NOT_FOUND_1",
   "EJPDB0172E: Az objektumok némelyike (azonosítójuk: {0}) nem található az adatbázisban." },
   { "OBJECT_EXISTS_BUT_NOT_FOUND_0",
   "EJPDB0060E: Az objektum létezik, de nem található az adatbázisban." },
   {
     "OBJECT_EXISTS_BUT_NOT_FOUND_2",
     "EJPDB0174E: A(z) {0} által azonosított objektum létezik az adatbázisban, de nem {1} típussal." },
  {"OBJECT_NOT_FOUND_0",
   "EJPDB0031E: Az objektum nem volt megtalálható az adatbázisban." },
   {
     "OBJECT_NOT_FOUND_1",
     "EJPDB0171E: Az objektum (azonosítója: {0}) nem található az adatbázisban." },
   {
     "PARAM_MARKER_AMOUNT_SETTING_1",
     "EJPDB0151I: A paraméter jelölők maximális mennyisége {0} értékre van beállítva." },
   {
     "PORTAL_ID_ILLEGAL_FORMAT_0",
     "EJPDB0090E: A portálazonosító formátuma érvénytelen." },
   { "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: A portálazonosító null volt." },
   {
     "PORT_DEF_LOOKUP_ERROR_1",
     "EJPDB0175E: Hiba történt az adatbázis rétegben a(z) {0} portlet meghatározás kikeresésekor." },
   { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
   "EJPDB0087W: A JVM folyamatazonosító nem kérhető le. {0} történt. Az üzenet: {1}" },
   {
     "RELEASE_CAUSED_ERROR_1",
     "EJPDB0102E: A(z) {0} adatbázis tartománnyal létrehozott adatbázis kapcsolat felszabadítása meghiúsult." },
   {
     "RESOURCE_NOT_EXISTS_1",
     "EJPDB0057E: Az erőforrás ({0}) nem létezik." },
   {
     "RUNTIME_EXCEPTION_OCCURRED_0",
     "EJPDB0033E: Futásidejű kivétel történt." },
   {
     "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2",
     "EJPDB0125E: A meglévő [{0}] objektumazonosító és az adatbázisból kiolvasott objektumazonosító megegyezik, de az adatbázis tartományuk különbözik. Az adatbázisból kiolvasott objektumazonosító a(z) [{1}] adatbázis tartományé." },
   {
     "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3",
     "EJPDB0120E: A meglévő [{0}] objektumazonosító és a dekódolt [{1}] objektumazonosító megegyezik, de az adatbázis tartományuk különbözik. A dekódolt objektumazonosító a(z) [{2}] adatbázis tartományé." },
   { "SCHEDULER_TASK_NOT_CREATED_1",
   "EJPDB0140E: A takarító démon inicializálása nem sikerült. {0}" },
   {
     "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
     "EJPDB0066E: SQL kivétel történt a hitelesítési adatok hozzáadása közben." },
  {
    "TABLE_LAYOUT_DETERMINATION_FAILED_2",
    "EJPDB0136E: A(z) {1} adatbázis tartományban található {0} tábla elrendezésének meghatározása meghiúsult.",
  },
   {
     "TRANSACTIONCONTROL_NOT_FOUND_0",
     "EJPDB0088E: A TransactionControl nem található." },
   {
     "TRANSACTION_TIMEOUT_SETTING_1",
     "EJPDB0153I: A nyitott tranzakciók időtúllépése {0} értékre lesz beállítva." },
   {
     "TXHELPER_START_FAILED_0",
     "EJPDB0134E: A TransactionHelper (tranzakciósegéd) segédprogramosztály nem inicializálható." },
   {
     "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
     "EJPDB0063W: A tranzakció izolációs szintje nem READ_COMMITTED. A jelenlegi érték: {0}." },
   {
     "UNABLE_TO_INSERT_REASON_UNKNOWN_0",
     "EJPDB0036E: Nem lehet INSERT műveletet végrehajtani az adatbázisban." },
   {
     "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
     "EJPDB0068E: A egyedi név nem kérhető le." },
   {
     "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0",
     "EJPDB0162E: A tranzakció váratlanul visszagörgetésre került, a véglegesítésre tett kísérlet során." },
   {
     "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1",
     "EJPDB0123E: Hiba történt a(z) [{0}] erőforrás tárolásakor, mert megsértett volna egy egyediségi megszorítást." },
   {
     "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3",
     "EJPDB0163E: A(z) [{0}] egyedi név nem rendelhető hozzá a(z) [{1}] objektumazonosítóhoz, mert az egyedi nevek nem támogatottak a(z) [{2}] objektumtípushoz." },
  {
  "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3",
  "EJPDB0185E: A(z) {1} erőforrás {0} egyedi nevének újrahozzárendelése a(z) {2} erőforráshoz meghiúsult, mivel az egyik erőforrás projekt hatókörű, a másik pedig nem."
  },
  {
    "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4",
    "EJPDB0188W: Amikor a(z) {0} oldal vázlata létrehozásra került, akkor a(z) {2} erőforrás {1} egyedi neve eltávolításra került, mivel az már a(z) {3} vázlat erőforráson használatban van."
    },
   {
     "UNKNOWN_DBMS_1",
     "EJPDB0141E: A(z) {0} adatbázis-kezelő rendszer támogatott rendszerként nem ismerhető fel." },
  {
    "UNKNOWN_RESOURCE_TYPE_1",
    "EJPDB0114W: Hiba történt az adatbázis tartomány hozzárendelések beolvasásakor a(z) [{0}] nevű erőforrástípushoz." },
   {
     "UNRESOLVABLE_OBJECT_CYCLE_1",
     "EJPDB0071E: A(z) {0} adatbázis erőforrás kiürítése sikertelen volt feloldhatatlan szülő <-> leszármazott ciklikus függőség miatt." },
  {
    "UNSAFE_TO_RELEASE_UNIQUE_NAME_2",
    "EJPDB0142W: A(z) {0} egyedi név (objektumtípus: {1}) felismerése nem biztonságos egy hiba miatt, amely a rendelkezésre állás ellenőrzése során lépett fel."
  },
   {
     "USERTRANSACTION_NOT_FOUND_0",
     "EJPDB0062E: A UserTransaction nem található." },
   { "VIRTUAL_PORTAL_MAPPING_ERROR_0",
   "EJPDB0080E: Hiba történt a virtuális portál leképezése során. További részleteket a beágyazott kivételben talál." },
   {
     "VP_DOES_NOT_EXIST_0",
     "EJPDB0092E: A kért virtuális portál nem létezik az adatbázisban." },
   {
     "WRONG_DATABASE_DOMAIN_ASSIGNED_2",
     "EJPDB0112W: A(z) [{0}] objektumazonosító érvénytelen adatbázis tartomány információkat tartalmaz: [{1}]." },
  };
}
