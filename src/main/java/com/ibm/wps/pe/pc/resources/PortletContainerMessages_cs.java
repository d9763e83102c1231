/*
 * Supplies the Czech texts for the portlet container's log and error messages as a
 * ListResourceBundle, keyed by fixed identifiers that the calling code looks up. The class holds
 * no logic of its own: getContents hands the static key/value table to ListResourceBundle, which
 * turns it into a lookup table when a key is first requested. Each value begins with a message
 * code such as EJPPG1120W, which is ordinary text that the class never parses. Placeholders like
 * {0} are left for the caller to fill in, usually with java.text.MessageFormat, after the bundle
 * returns the text.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by naming convention: the base name plus the _cs
 * suffix is tried for a Czech locale. For a request with locale cs_CZ, a _cs_CZ class is tried
 * first and then this one. If a parent bundle for the same base name exists, any key missing here
 * is looked up there. Adding a message means adding a pair to the table below with the same key
 * the caller uses. A key that exists in the parent but is not repeated here falls back to the
 * parent's text.
 */
public class PortletContainerMessages_cs extends ListResourceBundle
{

    /**
     * The constructor must stay public and take no arguments, because ResourceBundle.getBundle
     * creates bundle classes by reflection through such a constructor. Without it, loading fails
     * for this locale, and lookup moves on to a less specific bundle, or throws
     * MissingResourceException if none is found. The body is empty because all state sits in the
     * static table. As a result, every instance serves the same pairs, and creating several
     * instances costs nothing beyond the object itself.
     */
    public PortletContainerMessages_cs()
    {
    }

    /**
     * ListResourceBundle calls this method to get its data and requires an array of two-element
     * rows, each holding a non-null String key followed by a non-null value. A null in either slot
     * stops the lookup table from being built. The order of the rows does not matter for lookup,
     * since the rows are loaded into a map keyed by the first element. Lookups compare keys
     * exactly and are case-sensitive, so a caller asking for cancel_pipe_read_1 would not find the
     * CANCEL_PIPE_READ_1 row.
     */
    public Object[][] getContents()
    {
        // The shared static array itself is returned, not a copy, so each call yields the same
        // object. The base class reads it when it builds its lookup table the first time a key is
        // requested through this instance. After that, getString and getObject are served from the
        // table rather than from a fresh call here, so the rows are only walked once per bundle
        // instance.
        return resources;
    }

    private static final Object resources[][] = {
        {
            "CANCEL_AWAITING_THREAD_0", "EJPPG1120W: Dokon\u010den\u00fd podproces nebyl registrov\u00e1n. Nelze \u010dekat na dokon\u010den\u00ed podproces\u016f."
        }, {
            "CANCEL_PIPE_READ_1", "EJPPG1113E: V\u00fdstupn\u00ed propojen\u00ed proces\u016f okna portletu {0} bylo zru\u0161eno b\u011bhem \u010dten\u00ed v\u00fdstupu pro okno vykreslovan\u00e9 paraleln\u00edm podprocesem."
        }, {
            "CANCEL_PIPE_WRITE_1", "EJPPG1111E: V\u00fdstup ur\u010den\u00fd pro okno portletu {0} vykreslovan\u00e9 paraleln\u00edm podprocesem nesm\u00ed b\u00fdt obsa\u017eeno ve str\u00e1nce port\u00e1lu, proto\u017ee je pravd\u011bpodobn\u00e9 uplynut\u00ed \u010dasov\u00e9ho limitu p\u0159ed vytvo\u0159en\u00edm v\u00fdstupu portletu."
        }, {
            "CANNOT_CLONE_PPR_REQUEST_0", "EJPPG1132W: Nelze klonovat po\u017eadavek. Paraleln\u00ed vykreslen\u00ed bude pro tento po\u017eadavek zak\u00e1z\u00e1no."
        }, {
            "CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Do\u0161lo k chyb\u011b p\u0159i inicializaci filtru portletu {0}"
        }, {
            "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: N\u00e1zev filtru a t\u0159\u00eddy mus\u00ed b\u00fdt definov\u00e1ny v konfigura\u010dn\u00edm souboru pro filtr portletu."
        }, {
            "CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: Filtr portletu {0} nebyl definov\u00e1n."
        }, {
            "CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: Jednotliv\u00e9 parametry filtru mus\u00ed za\u010d\u00ednat n\u00e1zvem filtru, za kter\u00fdm n\u00e1sleduje ''{0}''"
        }, {
            "CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: Metoda {0} definovan\u00e1 v konfigura\u010dn\u00edm souboru pro filtr portletu nen\u00ed podporov\u00e1na, a bude se ignorovat."
        }, {
            "CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: Sou\u010d\u00e1st\u00ed filtru nen\u00ed definice t\u0159\u00eddy filtru v konfigura\u010dn\u00edm souboru pro filtr portletu."
        }, {
            "COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: Nelze nal\u00e9zt prost\u0159edek {0}."
        }, {
            "COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: V relaci nebyl nalezen \u017e\u00e1dn\u00fd objekt akce portletu."
        }, {
            "COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: Nelze nal\u00e9zt bal\u00edk prost\u0159edk\u016f {0} v portletov\u00e9 aplikaci {1}."
        }, {
            "COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: Nelze na\u010d\u00edst datov\u00fd objekt portletu s n\u00e1zvem {0}."
        }, {
            "COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: Nelze zapsat datov\u00fd objekt portletu s n\u00e1zvem {0}."
        }, {
            "ERROR_CLOSE_WRITER_0", "EJPPG1108E: Do\u0161lo k chyb\u011b vstupu/v\u00fdstupu p\u0159i zav\u00edr\u00e1n\u00ed intern\u00edho propojen\u00ed proces\u016f u portletu, kter\u00fd je vykreslov\u00e1n asynchronn\u011b."
        }, {
            "ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Do\u0161lo k chyb\u011b b\u011bhem zpracov\u00e1n\u00ed ud\u00e1losti portletu."
        }, {
            "ERROR_DURING_LAZY_APP_START_1", "EJPPG1134E: Nelze spustit aplikaci {0}."
        }, {
            "ERROR_DURING_OID_SERIALIZATION_1", "EJPPG1135E: Nelze serializovat ID objektu {0}."
        }, {
            "ERROR_DURING_PORTLET_METHOD_2", "EJPPG1126E: Do\u0161lo k chyb\u011b p\u0159i zpracov\u00e1n\u00ed metody {1} portletem {0}."
        }, {
            "ERROR_READING_PUBLIC_RENDER_PARAMETER_1", "EJPPG1133E: Nelze p\u0159e\u010d\u00edst ve\u0159ejn\u00e9 parametry zn\u00e1zorn\u011bn\u00ed portletu {0}."
        }, {
            "ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Chyba spr\u00e1vy zat\u00ed\u017een\u00ed aplika\u010dn\u00edho serveru p\u0159i pr\u00e1ci s pracovn\u00edm objektem {0}."
        }, {
            "ERROR_TRANSFER_RESPONSE_0", "EJPPG1127E: Do\u0161lo k chyb\u011b p\u0159i vypisov\u00e1n\u00ed z\u00e1hlav\u00ed nebo obsahu portletu."
        }, {
            "FACTORY_CANNOT_DESTROY_1", "EJPPG0159W: Probl\u00e9m p\u0159i ukon\u010dov\u00e1n\u00ed spr\u00e1vce FactoryManager: Nebylo mo\u017en\u00e9 zlikvidovat intern\u00ed tov\u00e1rnu {0}."
        }, {
            "FACTORY_NOT_FOUND_1", "EJPPG0151E: Chyba inicializace spr\u00e1vce FactoryManager: Intern\u00ed tov\u00e1rnu {0} nelze vytvo\u0159it."
        }, {
            "INIT_PIPE_0", "EJPPG1121E: Nelze z\u00edskat propojen\u00ed proces\u016f pro \u00fa\u010dely paraleln\u00edho vykreslov\u00e1n\u00ed."
        }, {
            "INVALID_CONFIG_2", "EJPPG1130E: Nastaven\u00ed konfigurace {1} pro kl\u00ed\u010d {0} je neplatn\u00e9."
        }, {
            "INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Neplatn\u00e9 nastaven\u00ed konfigurace paraleln\u00edho vykreslov\u00e1n\u00ed {0}: Hodnota mus\u00ed b\u00fdt kladn\u00e1; pou\u017e\u00edv\u00e1 se v\u00fdchoz\u00ed hodnota {1}."
        }, {
            "INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Neplatn\u00e9 nastaven\u00ed konfigurace paraleln\u00edho vykreslov\u00e1n\u00ed {0}: Hodnota nesm\u00ed b\u00fdt z\u00e1porn\u00e1; pou\u017e\u00edv\u00e1 se v\u00fdchoz\u00ed hodnota {1}."
        }, {
            "INVALID_EXPIRY_VALUE_2", "EJPPG1048E: Portlet {1} nastavil neplatnou hodnotu {0} pro vlastnost EXPIRATION_CACHE. Hodnota mus\u00ed p\u0159edstavovat cel\u00e9 \u010d\u00edslo."
        }, {
            "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: Je definov\u00e1n neplatn\u00fd filtr {0} pro {1}."
        }, {
            "INVALID_RESPONSE_PROPERTY_VALUE_2", "EJPPG1136E: Byla nastavena neplatn\u00e1 hodnota {1} pro vlastnost {0}."
        }, {
            "JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: Paraleln\u00ed podproces vykreslov\u00e1n\u00ed okna portletu {0} bylo ne\u010dekan\u011b ukon\u010deno."
        }, {
            "NOTFOUND_2", "EJPPG1128E: Objekt typu {0} s identifikac\u00ed {1} nelze nal\u00e9zt."
        }, {
            "PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: Do\u0161lo k chyb\u011b p\u0159i asynchronn\u00edm vykreslov\u00e1n\u00ed okna portletu {0}."
        }, {
            "POM_CANNOT_UPDATE_VALIDATION_1", "EJPPG0021W: Data ov\u011b\u0159en\u00ed platnosti pro portletovou entitu {0} nelze aktualizovat."
        }, {
            "POM_ERROR_LOADING_PARENT_ENTITY_1", "EJPPG0020E: Sd\u00edlen\u00e9 p\u0159edvolby pro portletovou entitu {0} nelze na\u010d\u00edst."
        }, {
            "POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed valid\u00e1toru p\u0159edvoleb pro portlet {0}."
        }, {
            "POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: P\u0159\u00edstup k ji\u017e odstran\u011bn\u00e9mu portletu."
        }, {
            "POM_EXCEPTION_ON_START_NOTFICATION_1", "EJPPG0022W: Do\u0161lo k v\u00fdjimce p\u0159i zpracov\u00e1n\u00ed ozn\u00e1men\u00ed o spu\u0161t\u011bn\u00ed pro aplikaci {0}"
        }, {
            "POM_EXCEPTION_ON_STOP_NOTFICATION_1", "EJPPG0023W: Do\u0161lo k v\u00fdjimce p\u0159i zpracov\u00e1n\u00ed ozn\u00e1men\u00ed ukon\u010den\u00ed aplikace {0}"
        }, {
            "POM_EXCEPTION_READING_CACHE_DATA_1", "EJPPG0029W: Do\u0161lo k v\u00fdjimce p\u0159i \u010dten\u00ed rozsahu mezipam\u011bti z portletu {0}."
        }, {
            "POM_UNDEFINED_PARAM_REFERENCE_2", "EJPPG0028W: Ve\u0159ejn\u00fd parametr {0} odkazovan\u00fd portletem MBean {1} nen\u00ed definov\u00e1n obsahuj\u00edc\u00ed portletovou aplikac\u00ed."
        }, {
            "POM_WAS_APP_NOT_REGISTERED_IN_WP_1", "EJPPG0024I: Webov\u00e1 aplikace s kontextov\u00fdm ko\u0159enov\u00fdm adres\u00e1\u0159em {0} je implementov\u00e1na na aplika\u010dn\u00edm serveru, ale nen\u00ed registrov\u00e1na v port\u00e1lu."
        }, {
            "POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2", "EJPPG0025I: Portlet {0} s kontextov\u00fdm ko\u0159enov\u00fdm adres\u00e1\u0159em {1} je implementov\u00e1n na aplika\u010dn\u00edm serveru, ale nen\u00ed registrov\u00e1na v port\u00e1lu."
        }, {
            "POM_WEBAPP_UNAVAILABLE_1", "EJPPG0017E: Webov\u00e1 aplikace pro kontextov\u00fd ko\u0159enov\u00fd adres\u00e1\u0159 {0} je nedostupn\u00e1."
        }, {
            "POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2", "EJPPG0027W: Portlet {0} s kontextov\u00fdm ko\u0159enov\u00fdm adres\u00e1\u0159em {1} je registrov\u00e1n v port\u00e1lu, ale nen\u00ed dostupn\u00fd v aplika\u010dn\u00edm serveru."
        }, {
            "PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1", "EJPPG1129E: Nelze registrovat slu\u017ebu kontejneru portlet\u016f {0} v rozhran\u00ed JNDI."
        }, {
            "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: Implementa\u010dn\u00ed t\u0159\u00edda {1} pro portletovou slu\u017ebu {0} nesm\u00ed implementovat rozhran\u00ed v\u00edce poskytovatel\u016f."
        }, {
            "PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: Nelze vytvo\u0159it instanci PortletServiceFactory {0} pro portletovou slu\u017ebu {1}."
        }, {
            "PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: Implementa\u010dn\u00ed t\u0159\u00edda {1} pro portletovou slu\u017ebu {0} nebyla nalezena."
        }, {
            "PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: P\u0159\u00edstup do adres\u00e1\u0159e rozhran\u00ed JNDI nen\u00ed mo\u017en\u00fd."
        }, {
            "PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: Nelze registrovat portletovou slu\u017ebu {0} v rozhran\u00ed JNDI."
        }, {
            "PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: Nelze zru\u0161it registraci portletov\u00e9 slu\u017eby {0} v rozhran\u00ed JNDI."
        }, {
            "PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Do\u0161lo k chyb\u011b p\u0159i inicializaci portletov\u00e9 slu\u017eby {0}."
        }, {
            "PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: Nelze vytvo\u0159it instanci portletov\u00e9 slu\u017eby {0}."
        }, {
            "PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: Po\u017eadovan\u00e1 portletov\u00e1 slu\u017eba {0} nen\u00ed registrov\u00e1na."
        }, {
            "PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: Implementa\u010dn\u00ed t\u0159\u00edda {1} pro portletovou slu\u017ebu {0} mus\u00ed implementovat rozhran\u00ed poskytovatele."
        }, {
            "PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: Po portletov\u00e9 slu\u017eb\u011b bylo po\u017eadov\u00e1no rozhran\u00ed {0} pou\u017e\u00edvaj\u00edc\u00ed chybn\u00fd zavad\u011b\u010d t\u0159\u00edd {1}. Rozhran\u00ed a implementace portletov\u00e9 slu\u017eby nesm\u011bj\u00ed b\u00fdt seskupov\u00e1ny do sad program\u016f s portlety."
        }, {
            "PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: Portletov\u00e1 slu\u017eba {0} nen\u00ed nezbytn\u00e9ho typu: je nutn\u00e9 implementovat {1}."
        }, {
            "PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Chyba HTTP hl\u00e1\u0161ena portletem: {0} {1}"
        }, {
            "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: Nelze vytvo\u0159it instanci filtru {0} definovan\u00e9ho v kl\u00ed\u010di prost\u0159edk\u016f {1}."
        }, {
            "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: Filtr {0} definovan\u00fd v kl\u00ed\u010di prost\u0159edk\u016f {1} mus\u00ed b\u00fdt podt\u0159\u00eddou t\u0159\u00eddy {2}."
        }, {
            "PPR_DISABLED_0", "EJPPG1043W: Funkce paraleln\u00edho vykreslov\u00e1n\u00ed portlet\u016f byla vypnuta."
        }, {
            "SESSION_ATTR_NOT_SERIALIZABLE_2", "EJPPG1123W: V portletu byla zji\u0161t\u011bna chyba programov\u00e1n\u00ed: Atribut relace s n\u00e1zvem {0} a typem {1} nen\u00ed serializovateln\u00fd."
        }, {
            "SESSION_ATTR_SERIALIZATION_FAILED_2", "EJPPG1124W: V portletu byla zji\u0161t\u011bna chyba programov\u00e1n\u00ed: Atribut relace s n\u00e1zvem {0} a typem {1} deklaruje, \u017ee je serializovateln\u00fd, ale ve skute\u010dnosti nen\u00ed."
        }, {
            "SESSION_INVALIDATION_FAILED_1", "EJPPG1125W: P\u0159i zneplatn\u011bn\u00ed relace port\u00e1lu nebylo mo\u017en\u00e9 prov\u00e9st \u00faklid relace pro webov\u00fd modul portletu s kontextov\u00fdm ko\u0159enov\u00fdm adres\u00e1\u0159em {0}."
        }, {
            "TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Do\u0161lo k vytvo\u0159en\u00ed do\u010dasn\u00e9 relace portletu {0}, proto\u017ee odezva ji\u017e byla potvrzena. Obsah relace bude po proveden\u00ed po\u017eadavku smaz\u00e1n."
        }, {
            "TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: Do\u0161lo k uplynut\u00ed \u010dasov\u00e9ho limitu p\u0159i \u010dek\u00e1n\u00ed na dokon\u010den\u00ed spu\u0161t\u011bn\u00fdch podproces\u016f. Zva\u017ete zm\u011bnu nastaven\u00ed pro {0}."
        }, {
            "TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: Do\u0161lo k uplynut\u00ed \u010dasov\u00e9ho limitu p\u0159i \u010dten\u00ed v\u00fdstupu pro okno portletu {0}, je\u017e je vykreslov\u00e1no paraleln\u00edm podprocesem. V\u00fdstup portletu se nezobraz\u00ed."
        }, {
            "UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: Nelze zm\u011bnit re\u017eim portletu {0} na {1}."
        }, {
            "UNABLE_FIND_REQUEST_DISPATCHER_1", "EJPPG1038E: K portletu {0} na aplika\u010dn\u00edm serveru nelze p\u0159istupovat."
        }, {
            "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: Nelze zahrnout statick\u00fd titulek portletu {0} ({1})"
        }, {
            "UNABLE_SET_COOKIE_1", "EJPPG1047W: Portlet nem\u016f\u017ee nastavit soubor cookie {0}: Odezva je ji\u017e potvrzena."
        }, {
            "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: Odezva byla potvrzena p\u0159ed\u010dasn\u011b. Portlety nemohou nastavovat z\u00e1hlav\u00ed ani cookies."
        }, {
            "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: Nelze ulo\u017eit nastaven\u00ed portletov\u00e9 aplikace pro aplikaci {0}."
        }, {
            "UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: Nelze ulo\u017eit data instance portletu portletov\u00e9 entity {0}."
        }, {
            "UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: Nelze ulo\u017eit nastaven\u00ed portletu pro portlet {0}."
        }, {
            "UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: Nelze nal\u00e9zt spr\u00e1vce pracovn\u00ed z\u00e1t\u011b\u017ee s n\u00e1zvem {0}."
        }, {
            "UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: Zpracov\u00e1n\u00ed portletov\u00fdch ud\u00e1lost\u00ed bylo p\u0159ed\u010dasn\u011b ukon\u010deno, proto\u017ee byla zji\u0161t\u011bna nekone\u010dn\u00e1 smy\u010dka ud\u00e1lost\u00ed."
        }, {
            "WASPC_ERROR_CALLING_PORTLET_1", "EJPPG1131E: Aplika\u010dn\u00ed server WebSphere Application Server zaznamenal chybu b\u011bhem zpracov\u00e1n\u00ed portletu {0}."
        }
    };

}
