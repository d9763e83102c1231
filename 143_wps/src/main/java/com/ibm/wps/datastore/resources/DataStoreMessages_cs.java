/*
 * Supplies Czech-locale texts for data-store messages as a java.util.ListResourceBundle. Each
 * entry pairs a constant key with a message that starts with an identifier code and may contain
 * numbered placeholders such as {0}. The static resources table holds the pairs, and getContents
 * hands it to the ListResourceBundle machinery, which builds its key lookup from it. The _cs
 * suffix on the class name is what lets ResourceBundle.getBundle pick this bundle when the
 * requested locale is Czech.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Lookups such as getString or getObject are answered by the ListResourceBundle superclass from
 * the array returned by getContents. A key not found here is looked up in any parent bundle that
 * getBundle has linked. If no bundle has the key, MissingResourceException is thrown.
 */
public class DataStoreMessages_cs extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this method when it first needs a value and turns the pairs into a
     * key map, so it is not called again for each lookup. In every pair, element 0 is the String
     * key and element 1 is the localized String. ListResourceBundle rejects a null key or value
     * with NullPointerException, and no entry here has one.
     */
    public Object[][] getContents()
    {
        // Static fields are initialized when the class is loaded, before any instance method can
        // run. So resources is already filled when this line runs, even though its declaration
        // comes later in the source.
        return resources;
    }

    private static final Object[][] resources = {
        {
            "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Klonov\u00E1n\u00ED kl\u00ED\u010De mezipam\u011Bti se nezda\u0159ilo!"
        }, {
            "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: P\u0159\u00EDstup k d\u00E9monovi sledov\u00E1n\u00ED pro dom\u00E9nu datab\u00E1ze {0} je odep\u0159en."
        }, {
            "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: T\u0159\u00EDdu {0} nelze p\u0159ev\u00E9st na instanci."
        }, {
            "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: Nelze vytvo\u0159it instanci d\u00E9mona sledov\u00E1n\u00ED pro dom\u00E9nu datab\u00E1ze {0}."
        }, {
            "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: T\u0159\u00EDdu d\u00E9mona sledov\u00E1n\u00ED dom\u00E9ny datab\u00E1ze nelze nal\u00E9zt."
        }, {
            "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: Soubor vlastnost\u00ED [{0}], kter\u00FD obsahuje mapov\u00E1n\u00ED mezi lok\u00E1ln\u00EDmi ID port\u00E1lu a glob\u00E1ln\u011B jedine\u010Dn\u00FDm ID port\u00E1lu, nelze p\u0159e\u010D\u00EDst."
        }, {
            "CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: Do\u0161lo k chyb\u011B p\u0159i na\u010D\u00EDt\u00E1n\u00ED ID aplikace, p\u0159eskakuje se..."
        }, {
            "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: Nelze spustit ResourceCleaner: Slu\u017Eby port\u00E1lu nejsou spu\u0161t\u011Bny!"
        }, {
            "CLEANUP_ERROR_0", "EJPDB0003E: B\u011Bhem vy\u010Di\u0161t\u011Bn\u00ED do\u0161lo k chyb\u011B."
        }, {
            "CLEANUP_OF_RESOURCE_FAILED_1", "EJPDB0168E: Prost\u0159edek s ID objektu [{0}] by identifikov\u00E1n jako platn\u00FD pro vy\u010Di\u0161t\u011Bn\u00ED, nelze jej ale odstranit."
        }, {
            "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1", "EJPDB0180I: D\u00E9mon \u010Di\u0161t\u011Bn\u00ED prost\u0159edk\u016F identifikoval {0} platn\u00FDch prost\u0159edk\u016F pro vy\u010Di\u0161t\u011Bn\u00ED."
        }, {
            "CLEANUP_RESOURCES_PROCESSED_2", "EJPDB0181I: D\u00E9mon \u010Di\u0161t\u011Bn\u00ED prost\u0159edk\u016F zpracoval {0} z {1} prost\u0159edk\u016F."
        }, {
            "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Do\u0161lo k chyb\u011B p\u0159i cyklu vy\u010Di\u0161t\u011Bn\u00ED {0}."
        }, {
            "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: Nezda\u0159ila se kontrola ov\u011B\u0159en\u00ED, \u017Ee sloupec {0} v tabulce {1} existuje v dom\u00E9n\u011B datab\u00E1ze {2}."
        }, {
            "CONCURRENT_MODIFICATION_1", "EJPDB0170E: Aktualizaci datov\u00E9ho objektu [ID objektu = {0}] nelze trvale uchovat, proto\u017Ee soub\u011B\u017En\u011B prob\u011Bhla \u00FAprava."
        }, {
            "CONCURRENT_MODIFICATION_2", "EJPDB0178E: Datov\u00FD objekt [{0}] nemohl b\u00FDt kv\u016Fli soub\u011B\u017En\u00E9 \u00FAprav\u011B vytvo\u0159en \u010Di zm\u011Bn\u011Bn. Od jeho posledn\u00EDho zn\u00E1m\u00E9ho stavu byl vytvo\u0159en nebo zm\u011Bn\u011Bn. Aktu\u00E1ln\u00ED stav v datab\u00E1zi je [{1}]."
        }, {
            "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Do\u0161lo k v\u00FDjimce soub\u011B\u017En\u00FDch \u00FAprav."
        }, {
            "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: Nelze vytvo\u0159it jedine\u010Dn\u00FD n\u00E1zev ''{0}'' pro ID objektu {1}, proto\u017Ee nelze ur\u010Dit dom\u00E9nu datab\u00E1ze."
        }, {
            "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Nelze zjistit dom\u00E9ny datab\u00E1ze pro domovsk\u00E9 rozhran\u00ED prost\u0159edku {0}. M\u00EDsto n\u00ED se pou\u017Eij\u00ED v\u0161echny dostupn\u00E9 dom\u00E9ny datab\u00E1ze."
        }, {
            "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: Nebylo mo\u017En\u00E9 z\u00EDskat dom\u00E9nu datab\u00E1ze ID objektu [{0}]."
        }, {
            "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Zak\u00F3dovan\u00E9 ID objektu ({0}) nelze \u010D\u00EDst."
        }, {
            "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Jedine\u010Dn\u00FD n\u00E1zev, {0}, nelze nal\u00E9zt."
        }, {
            "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: Vytv\u00E1\u0159en\u00ED sdru\u017Een\u00E9ho domovsk\u00E9ho adres\u00E1\u0159e prost\u0159edk\u016F pro [{0}] se nezda\u0159ilo, a nam\u00EDsto toho byl vr\u00E1cen domovsk\u00FD adres\u00E1\u0159 prost\u0159edku pro v\u00FDchoz\u00ED dom\u00E9nu datab\u00E1ze."
        }, {
            "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Pov\u011B\u0159en\u00ED nelze p\u0159idat, prost\u0159edek neexistuje."
        }, {
            "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Pov\u011B\u0159en\u00ED nebylo nalezeno."
        }, {
            "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: B\u011Bhem p\u0159\u00EDstupu k datab\u00E1zi do\u0161lo k chyb\u011B."
        }, {
            "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: B\u011Bhem p\u0159\u00EDstupu k datab\u00E1zi do\u0161lo k chyb\u011B. Posledn\u00ED p\u0159\u00EDkaz SQL byl [{0}]."
        }, {
            "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: B\u011Bhem p\u0159\u00EDstupu k datab\u00E1zi do\u0161lo k chyb\u011B. Transakce m\u00E1 stav [{0}], glob\u00E1ln\u00ED ID [{1}] a lok\u00E1ln\u00ED ID [{2}]."
        }, {
            "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: B\u011Bhem p\u0159\u00EDstupu k datab\u00E1zi do\u0161lo k chyb\u011B. Posledn\u00ED p\u0159\u00EDkaz SQL byl [{0}]. Transakce m\u00E1 stav [{1}], glob\u00E1ln\u00ED ID [{2}] a lok\u00E1ln\u00ED ID [{3}]."
        }, {
            "DATABASE_TRANSIENT_ERROR_0", "EJPDB0201E: B\u011Bhem p\u0159\u00EDstupu k datab\u00E1zi do\u0161lo k do\u010Dasn\u00E9 chyb\u011B. Probl\u00E9m by mohlo vy\u0159e\u0161it zopakov\u00E1n\u00ED nezda\u0159en\u00E9 akce."
        }, {
            "DATABASE_TRANSIENT_ERROR_1", "EJPDB0200E: B\u011Bhem p\u0159\u00EDstupu k datab\u00E1zi do\u0161lo k do\u010Dasn\u00E9 chyb\u011B. Posledn\u00ED p\u0159\u00EDkaz SQL byl [{0}]. Probl\u00E9m by mohlo vy\u0159e\u0161it zopakov\u00E1n\u00ED nezda\u0159en\u00E9 akce."
        }, {
            "DATABASE_TRANSIENT_ERROR_3", "EJPDB0202E: B\u011Bhem p\u0159\u00EDstupu k datab\u00E1zi do\u0161lo k do\u010Dasn\u00E9 chyb\u011B. Transakce m\u00E1 stav [{0}], glob\u00E1ln\u00ED ID [{1}] a lok\u00E1ln\u00ED ID [{2}]. Probl\u00E9m by mohlo vy\u0159e\u0161it zopakov\u00E1n\u00ED nezda\u0159en\u00E9 akce."
        }, {
            "DATABASE_TRANSIENT_ERROR_4", "EJPDB0203E: B\u011Bhem p\u0159\u00EDstupu k datab\u00E1zi do\u0161lo k do\u010Dasn\u00E9 chyb\u011B. Posledn\u00ED p\u0159\u00EDkaz SQL byl [{0}]. Transakce m\u00E1 stav [{1}], glob\u00E1ln\u00ED ID [{2}] a lok\u00E1ln\u00ED ID [{3}]. Probl\u00E9m by mohlo vy\u0159e\u0161it zopakov\u00E1n\u00ED nezda\u0159en\u00E9 akce."
        }, {
            "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Nelze nal\u00E9zt po\u017Eadovan\u00FD zdroj dat {0}."
        }, {
            "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: Prost\u0159ed\u00ED DB2 nen\u00ED spr\u00E1vn\u011B nakonfigurov\u00E1no."
        }, {
            "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: Do\u0161lo k pokusu o p\u0159\u00EDstup k datab\u00E1zi pro prost\u0159edek {0}, t\u0159eba\u017Ee tento prost\u0159edek dosud nebyl p\u0159i\u0159azen \u017E\u00E1dn\u00E9 dom\u00E9n\u011B datab\u00E1ze."
        }, {
            "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: Datab\u00E1ze nerozli\u0161uje velk\u00E1 a mal\u00E1 p\u00EDsmena."
        }, {
            "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: Datab\u00E1ze rozli\u0161uje mal\u00E1 a velk\u00E1 p\u00EDsmena."
        }, {
            "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: K\u00F3dov\u00E1n\u00ED znak\u016F datab\u00E1ze nen\u00ED UTF-8."
        }, {
            "DB_CHARACTER_ENCODING_TEST_FAILED_3", "EJPDB0165W: K\u00F3dov\u00E1n\u00ED znak\u016F dom\u00E9ny datab\u00E1ze [{0}] je nespr\u00E1vn\u00E9 a pou\u017E\u00EDv\u00E1 k\u00F3dovou str\u00E1nku [{1}] nam\u00EDsto jedn\u00E9 z o\u010Dek\u00E1van\u00FDch [{2}]."
        }, {
            "DB_CHARACTER_ENCODING_TEST_FAILED_5", "EJPDB0166W: Nespr\u00E1vn\u00E9 k\u00F3dov\u00E1n\u00ED znak\u016F dom\u00E9ny datab\u00E1ze [{0}]. V \u010D\u00E1sti s parametry [{3}] je pro kl\u00ED\u010D [{2}] nastavena hodnota [{1}], p\u0159i\u010Dem\u017E o\u010Dek\u00E1van\u00E9 hodnoty sm\u00ED obsahovat pouze jednu z [{4}]."
        }, {
            "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: K\u00F3dov\u00E1n\u00ED znak\u016F datab\u00E1ze je spr\u00E1vn\u00E9."
        }, {
            "DB_CHECKS_FAILED_0", "EJPDB0160E: Logick\u00E9 kontroly datab\u00E1zov\u00E9 vrstvy se nezda\u0159ily."
        }, {
            "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: Rozvr\u017Een\u00ED datab\u00E1ze nen\u00ED spr\u00E1vn\u00E9."
        }, {
            "DB_LAYOUT_TEST_FAILED_1", "EJPDB0167W: Nespr\u00E1vn\u00E9 rozvr\u017Een\u00ED datab\u00E1ze dom\u00E9ny datab\u00E1ze [{0}]."
        }, {
            "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: Rozvr\u017Een\u00ED datab\u00E1ze je spr\u00E1vn\u00E9."
        }, {
            "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: Nastaven\u00ED z\u00E1mku str\u00E1nky datab\u00E1ze jsou chybn\u00E1."
        }, {
            "DB_PAGE_LOCK_TEST_FAILED_3", "EJPDB0164W: Chybn\u00E9 nastaven\u00ED z\u00E1mku str\u00E1nky z rejst\u0159\u00EDku [{0}], tabulky [{1}], v dom\u00E9n\u011B datab\u00E1ze [{2}]."
        }, {
            "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: Nastaven\u00ED z\u00E1mku str\u00E1nky datab\u00E1ze jsou spr\u00E1vn\u00E1."
        }, {
            "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Jedine\u010Dn\u00FD n\u00E1zev pro mezipam\u011B\u0165 nelze odstranit prost\u0159ednictv\u00EDm UniqueNameDescriptorHome.delete(List)."
        }, {
            "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: Byl proveden pokus o zm\u011Bnu informace o dom\u00E9n\u011B datab\u00E1ze s ID objektu [{0}]. Ji\u017E byl nastaven na [{1}] a byl proveden pokus o jeho nastaven\u00ED na [{2}]."
        }, {
            "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: Do\u0161lo k pokusu o zm\u011Bnu implementace prvku perzistence pro [{0}]. Ji\u017E byla nastavena pro prvek perzistence dom\u00E9ny datab\u00E1ze [{1}] a d\u00E1le do\u0161lo k pokusu o nastaven\u00ED pro prvek perzistence dom\u00E9ny datab\u00E1ze [{2}]."
        }, {
            "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: Byl proveden pokus o zm\u011Bnu typu prost\u0159edku s ID objektu [{0}]. Ji\u017E byl nastaven na [{1}] a byl proveden pokus o jeho nastaven\u00ED na [{2}]."
        }, {
            "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Dom\u00E9ny v\u00EDce datab\u00E1z\u00ED jsou v sou\u010Dasn\u00E9 dob\u011B nedostupn\u00E9."
        }, {
            "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: Dom\u00E9na datab\u00E1ze {0} je op\u011Bt dostupn\u00E1."
        }, {
            "DOMAIN_INFO_MISSING_1", "EJPDB0132E: Informace o dom\u00E9n\u011B datab\u00E1ze ID objektu {0} nelze na\u010D\u00EDst."
        }, {
            "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: Dom\u00E9na datab\u00E1ze {0} je v sou\u010Dasn\u00E9 dob\u011B nedostupn\u00E1."
        }, {
            "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: Nelze spustit d\u00E9mona DomainTracker pro dom\u00E9nu datab\u00E1ze {0}."
        }, {
            "DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: Inicializace d\u00E9mona sledov\u00E1n\u00ED dom\u00E9ny datab\u00E1ze {0} se nezda\u0159ila."
        }, {
            "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: Doba \u010Dek\u00E1n\u00ED mezi dv\u011Bma pokusy o d\u00E9mona sledov\u00E1n\u00ED dom\u00E9ny datab\u00E1ze je nastavena na v\u00FDchoz\u00ED hodnotu {0}."
        }, {
            "DUPLICATE_NAME_1", "EJPDB0046E: Nastaven\u00FD jedine\u010Dn\u00FD n\u00E1zev, {0}, se ji\u017E vyskytuje."
        }, {
            "DUPLICATE_NAME_3", "EJPDB0169E: Jedine\u010Dn\u00FD n\u00E1zev [{0}] nem\u016F\u017Ee b\u00FDt p\u0159i\u0159azen prost\u0159edku s ID objektu [{1}], proto\u017Ee je duplicitn\u00ED. Je ji\u017E p\u0159i\u0159azen prost\u0159edku s ID objektu [{2}]."
        }, {
            "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: P\u0159i odstra\u0148ov\u00E1n\u00ED webov\u00E9ho modulu [{0}] do\u0161lo k chyb\u011B."
        }, {
            "ERROR_DURING_PAGE_PUBLISH_1", "EJPDB0186E: Do\u0161lo k chyb\u011B p\u0159i publikov\u00E1n\u00ED str\u00E1nky {0}."
        }, {
            "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: P\u0159i zpracov\u00E1n\u00ED z\u00E1visl\u00E9 tabulky do\u0161lo k chyb\u011B. Jde o operaci: {0}."
        }, {
            "ERROR_IGNORED_1", "EJPDB0009E: Do\u0161lo k chyb\u011B, ale byla ignorov\u00E1na: [{0}]."
        }, {
            "ERROR_IN_REGEXP_1", "EJPDB0094E: Regul\u00E1rn\u00ED v\u00FDraz ''{0}'' je neplatn\u00FD."
        }, {
            "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: Do\u0161lo k chyb\u011B p\u0159i vytv\u00E1\u0159en\u00ED d\u00E9mona sledov\u00E1n\u00ED pro dom\u00E9nu datab\u00E1ze {0}."
        }, {
            "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4", "EJPDB0187E: Str\u00E1nku {0} nelze publikovat, proto\u017Ee by to p\u0159ineslo nejednozna\u010Dnost jedine\u010Dn\u00E9ho n\u00E1zvu {1} u prost\u0159edku konceptu {2} a publikovan\u00E9ho prost\u0159edku {3}."
        }, {
            "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: Do\u0161lo k v\u00FDjimce p\u0159i registraci ladic\u00EDho modulu glob\u00E1ln\u00EDho listeneru transakc\u00ED, p\u0159eskakuje se..."
        }, {
            "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: Do\u0161lo k v\u00FDjimce p\u0159i ru\u0161en\u00ED registrace ladic\u00EDho modulu glob\u00E1ln\u00EDho listeneru transakc\u00ED, p\u0159eskakuje se..."
        }, {
            "FETCH_SIZE_SETTING_1", "EJPDB0154I: Velikost na\u010Dten\u00ED v\u00FDchoz\u00ED sady je nastavena na {0}."
        }, {
            "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Nebyl nalezen soubor {0} pro n\u00E1rodn\u00ED prost\u0159ed\u00ED {1}. Nebo nebyl nalezen kl\u00ED\u010D {2}."
        }, {
            "FILE_NOT_FOUND_1", "EJPDB0017E: Soubor {0} nelze nal\u00E9zt."
        }, {
            "FRIENDLY_NAME_AMBIGUITY_2", "EJPDB0184E: Publikov\u00E1n\u00ED str\u00E1nky {0} se nezda\u0159ilo kv\u016Fli nejednozna\u010Dnosti popisn\u00E9ho n\u00E1zvu {1}."
        }, {
            "GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: Pou\u017Eit\u00ED glob\u00E1ln\u00EDch transakc\u00ED pro V\u0160ECHNY operace datab\u00E1ze je nastaveno na {0}."
        }, {
            "HOST_NAME_UNKNOWN_2", "EJPDB0086W: N\u00E1zev hostitele nelze na\u010D\u00EDst. Do\u0161lo k vyvol\u00E1n\u00ED {0}. Zpr\u00E1va je: {1}"
        }, {
            "INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: Ignorov\u00E1n\u00ED chybn\u00E9ho k\u00F3dov\u00E1n\u00ED datab\u00E1ze je nastaveno na {0}."
        }, {
            "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: Inicializace n\u00E1rodn\u00EDho prost\u0159ed\u00ED do mapov\u00E1n\u00ED n\u00E1zvu kompletov\u00E1n\u00ED DB2 zp\u016Fsobila chybu."
        }, {
            "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: Inicializace tov\u00E1rny dom\u00E9ny datab\u00E1ze zp\u016Fsobila chybu."
        }, {
            "INTERNAL_ERROR_0", "EJPDB0013E: Intern\u00ED chyba."
        }, {
            "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: Datov\u00E1 polo\u017Eka obsahovala jak ID b\u011B\u017En\u00E9ho objektu {0}, tak ID objektu zalo\u017Een\u00E9ho na \u0159et\u011Bzci {1}."
        }, {
            "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Atribut ''{0}'' nen\u00ED podporov\u00E1n."
        }, {
            "INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: Do\u0161lo k chyb\u011B \u010Dten\u00ED dom\u00E9n datab\u00E1ze p\u0159i\u0159azen\u00FDch pro typ prost\u0159edku [{0}]."
        }, {
            "INVALID_OBJECT_TYPE_1", "EJPDB0176E: Typ objektu {0} je v dan\u00E9m rozsahu neplatn\u00FD."
        }, {
            "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: P\u0159edvolba [kl\u00ED\u010D = {0}] obsahuje neplatn\u00E1 data."
        }, {
            "JDBC_SPEC_LEVEL_TOO_LOW_5", "EJPDB0179W: Ovlada\u010D JDBC dom\u00E9ny datab\u00E1ze {4} nem\u00E1 implementov\u00E1nu po\u017Eadovanou \u00FArove\u0148 specifikace JDBC. Po\u017Eadov\u00E1no je JDBC {0}.{1}, ale nalezeno bylo JDBC {2}.{3}."
        }, {
            "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: N\u00E1zev rozhran\u00ED JNDI [{0}] je ji\u017E sv\u00E1z\u00E1n s jin\u00FDm objektem [{1}]."
        }, {
            "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: Nelze nav\u00E1zat n\u00E1zev rozhran\u00ED JNDI {0}."
        }, {
            "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: N\u00E1zev rozhran\u00ED JNDI {0} nem\u016F\u017Ee b\u00FDt bez vazby."
        }, {
            "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Kl\u00ED\u010D {0} obsahuje neplatnou definici klienta."
        }, {
            "LISTENER_NOTIFICATION_FAILED_1", "EJPDB0182W: D\u00E9monu \u010Distic\u00EDho modulu prost\u0159edk\u016F se nezda\u0159ilo upozornit listener na zm\u011Bny prost\u0159edku s ID objektu {0}."
        }, {
            "LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: N\u00E1hradn\u00ED n\u00E1rodn\u00ED prost\u0159ed\u00ED pro dotazy je nastaveno na {0}."
        }, {
            "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: Star\u0161\u00ED lok\u00E1ln\u00ED ID port\u00E1lu [{0}] nelze vyhledat, proto\u017Ee chyb\u00ED mapov\u00E1n\u00ED mezi lok\u00E1ln\u00EDm ID port\u00E1lu a glob\u00E1ln\u011B jedine\u010Dn\u00FDm ID port\u00E1lu."
        }, {
            "LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: Chyb\u00ED mapov\u00E1n\u00ED lok\u00E1ln\u00EDho identifik\u00E1toru port\u00E1lu {0} do glob\u00E1ln\u011B jedine\u010Dn\u00E9ho identifik\u00E1toru port\u00E1lu pro ID objektu {1}."
        }, {
            "MACHINE_ID_NOT_SET_1", "EJPDB0139E: ID po\u010D\u00EDta\u010De serveru ''datasource.machineid'' nebylo nastaveno. Sou\u010Dasn\u00E1 hodnota je [{0}]."
        }, {
            "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: Existuje v\u00EDce p\u0159i\u0159azen\u00ED dom\u00E9n datab\u00E1ze pro typ prost\u0159edku [{0}]. Prvn\u00ED registrovan\u00E9 mapov\u00E1n\u00ED dom\u00E9ny bylo [{2}] a nov\u00E9 mapov\u00E1n\u00ED dom\u00E9ny je [{1}]."
        }, {
            "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0", "EJPDB0173E: Bylo vr\u00E1ceno v\u00EDce hodnot, ale o\u010Dek\u00E1v\u00E1na byla pouze jedna."
        }, {
            "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1", "EJPDB0183E: Bylo vr\u00E1ceno v\u00EDce hodnot {0}, ale o\u010Dek\u00E1v\u00E1na byla pouze jedna."
        }, {
            "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: Zadan\u00FD \u0159et\u011Bzec [{0}] nelze deserializovat jako ID objektu ani vy\u0159e\u0161it jako jedine\u010Dn\u00FD n\u00E1zev."
        }, {
            "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: Nelze ur\u010Dit dom\u00E9nu datab\u00E1ze pro typ prost\u0159edku [{0}]. M\u00EDsto n\u00ED se pou\u017Eij\u00ED v\u0161echny dostupn\u00E9 dom\u00E9ny datab\u00E1ze."
        }, {
            "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Nebyla nalezena \u017E\u00E1dn\u00E1 polo\u017Eka pro popis {0} pro n\u00E1rodn\u00ED prost\u0159ed\u00ED {1}."
        }, {
            "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: Do\u0161lo k chyb\u011B z\u00EDsk\u00E1n\u00ED dom\u00E9ny datab\u00E1ze s ID objektu [{0}], proto\u017Ee neexistuje \u017E\u00E1dn\u00FD domov prost\u0159edku p\u0159i\u0159azen\u00FD pro typ prost\u0159edku [{1}]."
        }, {
            "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: Pro po\u017Eadovan\u00E9 domovsk\u00E9 rozhran\u00ED prost\u0159edku [{0}] a dom\u00E9nu datab\u00E1ze [{1}] nebyl vr\u00E1cen \u017E\u00E1dn\u00FD domovsk\u00FD objekt prost\u0159edku."
        }, {
            "NO_VALUE_FOUND_3", "EJPDB0039E: Pro {0}, z\u00E1visl\u00E9ho {1}, selektor {2} nebyla nalezena \u017E\u00E1dn\u00E1 hodnota."
        }, {
            "OBJECTS_NOT_FOUND_1", "EJPDB0172E: N\u011Bkter\u00E9 z objekt\u016F (identifikovan\u00FDch pomoc\u00ED {0}) nebyly v datab\u00E1zi nalezeny."
        }, {
            "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Objekt existuje, ale v datab\u00E1zi jej nelze nal\u00E9zt."
        }, {
            "OBJECT_EXISTS_BUT_NOT_FOUND_2", "EJPDB0174E: Objekt identifikovan\u00FD {0} se v datab\u00E1zi nach\u00E1z\u00ED, ale nen\u00ED typu {1}."
        }, {
            "OBJECT_NOT_FOUND_0", "EJPDB0031E: Objekt nebyl v datab\u00E1zi nalezen."
        }, {
            "OBJECT_NOT_FOUND_1", "EJPDB0171E: Objekt (identifikovan\u00FD pomoc\u00ED {0}) nebyl v datab\u00E1zi nalezen."
        }, {
            "PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: Maxim\u00E1ln\u00ED po\u010Det zna\u010Dkova\u010D\u016F parametr\u016F je nastaven na {0}."
        }, {
            "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Form\u00E1t ID port\u00E1lu je neplatn\u00FD."
        }, {
            "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: ID port\u00E1lu bylo null."
        }, {
            "PORT_DEF_LOOKUP_ERROR_1", "EJPDB0175E: P\u0159i vyhled\u00E1v\u00E1n\u00ED definice portletu {0} do\u0161lo v datab\u00E1zov\u00E9 vrstv\u011B k chyb\u011B."
        }, {
            "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: ID procesu tohoto prost\u0159ed\u00ED JVM nelze na\u010D\u00EDst. Do\u0161lo k vyvol\u00E1n\u00ED {0}. Zpr\u00E1va je: {1}"
        }, {
            "RELEASE_CAUSED_ERROR_1", "EJPDB0102E: Uvoln\u011Bn\u00ED spojen\u00ED datab\u00E1ze s dom\u00E9nou datab\u00E1ze {0} se nezda\u0159ilo."
        }, {
            "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Prost\u0159edek ({0}) neexistuje."
        }, {
            "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Do\u0161lo k v\u00FDjimce za b\u011Bhu."
        }, {
            "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: St\u00E1vaj\u00EDc\u00ED ID objektu [{0}] a ID objektu p\u0159e\u010Dten\u00E9 z datab\u00E1ze jsou stejn\u00E9, ale jejich dom\u00E9na datab\u00E1ze je jin\u00E1. ID objektu p\u0159e\u010Dten\u00E9 z datab\u00E1ze m\u00E1 dom\u00E9nu datab\u00E1ze [{1}]."
        }, {
            "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: St\u00E1vaj\u00EDc\u00ED ID objektu [{0}] a deserializovan\u00E9 ID objektu [{1}] jsou stejn\u00E9, ale jejich dom\u00E9na datab\u00E1ze je jin\u00E1. Deserializovan\u00E9 ID objektu m\u00E1 dom\u00E9nu datab\u00E1ze [{2}]."
        }, {
            "SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: Nezda\u0159ila se inicializace d\u00E9mona vy\u010Di\u0161t\u011Bn\u00ED. {0}"
        }, {
            "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: P\u0159i p\u0159id\u00E1v\u00E1n\u00ED pov\u011B\u0159en\u00ED do\u0161lo k v\u00FDjimce SQL."
        }, {
            "TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: Ur\u010Dov\u00E1n\u00ED rozvr\u017Een\u00ED tabulky se nezda\u0159ilo pro tabulku {0} v dom\u00E9n\u011B datab\u00E1ze {1}."
        }, {
            "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: TransactionControl nelze nal\u00E9zt."
        }, {
            "TRANSACTION_TIMEOUT_SETTING_1", "EJPDB0153I: \u010Casov\u00FD limit otev\u0159en\u00FDch transakc\u00ED bude nastaven na {0}."
        }, {
            "TXHELPER_START_FAILED_0", "EJPDB0134E: Nelze inicializovat obslu\u017Enou t\u0159\u00EDdu TransactionHelper."
        }, {
            "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Izola\u010Dn\u00ED \u00FArove\u0148 transakce nen\u00ED nastavena na READ_COMMITTED. Aktu\u00E1ln\u00ED hodnota je {0}."
        }, {
            "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Do datab\u00E1ze nelze prov\u00E1d\u011Bt operaci VLO\u017DIT."
        }, {
            "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Jedine\u010Dn\u00FD n\u00E1zev nelze na\u010D\u00EDst."
        }, {
            "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0", "EJPDB0162E: P\u0159i pokusu o potvrzen\u00ED byla transakce neo\u010Dek\u00E1van\u011B odvol\u00E1na."
        }, {
            "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: B\u011Bhem ukl\u00E1d\u00E1n\u00ED prost\u0159edku [{0}] do\u0161lo k chyb\u011B, proto\u017Ee by poru\u0161il jedine\u010Dn\u00E9 omezen\u00ED."
        }, {
            "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3", "EJPDB0163E: Jedine\u010Dn\u00FD n\u00E1zev [{0}] nelze ID objektu [{1}] p\u0159i\u0159adit, proto\u017Ee typ objekt\u016F [{2}] jedine\u010Dn\u00E9 n\u00E1zvy nepodporuje."
        }, {
            "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3", "EJPDB0185E: P\u0159e\u0159azen\u00ED jedine\u010Dn\u00E9ho n\u00E1zvu {0} od prost\u0159edku {1} k prost\u0159edku {2} se nezda\u0159ilo, proto\u017Ee jeden z prost\u0159edk\u016F m\u00E1 rozsah projektu a druh\u00FD ne."
        }, {
            "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4", "EJPDB0188W: P\u0159i vytvo\u0159en\u00ED konceptu pro str\u00E1nku {0} byl odebr\u00E1n jedine\u010Dn\u00FD n\u00E1zev {1} prost\u0159edku {2}, proto\u017Ee je ji\u017E pou\u017E\u00EDv\u00E1n u prost\u0159edku konceptu {3}."
        }, {
            "UNKNOWN_DBMS_1", "EJPDB0141E: Syst\u00E9m spr\u00E1vy datab\u00E1z\u00ED {0} nelze pova\u017Eovat za podporovan\u00FD syst\u00E9m."
        }, {
            "UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: Do\u0161lo k chyb\u011B \u010Dten\u00ED p\u0159i\u0159azen\u00ED dom\u00E9n datab\u00E1ze pro typ prost\u0159edku s n\u00E1zvem [{0}]."
        }, {
            "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Vy\u010Di\u0161t\u011Bn\u00ED datab\u00E1zov\u00E9ho prost\u0159edku {0} se nezda\u0159ilo v d\u016Fsledku ne\u0159e\u0161iteln\u00E9 z\u00E1vislosti cyklu nad\u0159\u00EDzen\u00FD <-> pod\u0159\u00EDzen\u00FD."
        }, {
            "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: Nen\u00ED bezpe\u010Dn\u00E9 uvol\u0148ovat jedine\u010Dn\u00FD n\u00E1zev {0} (typ objektu {1}) v d\u016Fsledku chyby, ke kter\u00E9 do\u0161lo b\u011Bhem kontroly dostupnosti."
        }, {
            "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: UserTransaction nelze nal\u00E9zt."
        }, {
            "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Do\u0161lo k chyb\u011B p\u0159i mapov\u00E1n\u00ED virtu\u00E1ln\u00EDho port\u00E1lu. Podrobnosti viz vno\u0159en\u00E1 v\u00FDjimka."
        }, {
            "VP_DOES_NOT_EXIST_0", "EJPDB0092E: Po\u017Eadovan\u00FD virtu\u00E1ln\u00ED port\u00E1l ji\u017E v datab\u00E1zi neexistuje."
        }, {
            "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: ID objektu [{0}] m\u00E1 neplatn\u00E9 informace o dom\u00E9n\u011B datab\u00E1ze [{1}]."
        }
    };
}
