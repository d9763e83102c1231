/*
 * Slovenian-language message catalogue for the portlet container, served through the standard Java
 * resource bundle mechanism. ResourceBundle.getBundle treats a class whose name ends in _sl as the
 * candidate for the Slovenian locale. It instantiates this class and calls getContents once to
 * build its key lookup. Lookups of keys absent here fall back to a parent bundle, if getBundle
 * linked one. The class holds no state beyond one static table, so every instance returns the same
 * pairs.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Subclasses ListResourceBundle, which supplies handleGetObject and getKeys from the pairs
 * returned by getContents. Only the data array needs maintaining. The public no-argument
 * constructor that the compiler adds is needed, because ResourceBundle.getBundle creates the
 * bundle reflectively.
 */
public class PortletContainerMessages_sl extends ListResourceBundle {
    /**
     * ListResourceBundle calls this lazily and under its own lock the first time a key is looked
     * up or enumerated. It copies the pairs into a hash table and does not call it again for that
     * instance. Any key or value that is null makes that table build throw NullPointerException.
     */
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy, so each instance and each call see
        // the identical object. Because ListResourceBundle copies the entries only once per
        // instance, changes made to this array after that first lookup would not appear in lookups
        // on that instance.
        return resources;
    }

    /**
     * Each inner array is one pair: a String key first, then its localized String value.
     * ListResourceBundle requires exactly this order within each pair. The order of the pairs
     * themselves does not affect lookup. If a key appeared twice, the later pair would overwrite
     * the earlier one when the lookup table is built, so keys should stay unique. In most entries
     * the digit ending the key equals the number of {n} placeholders in the text. For example,
     * COULD_NOT_FIND_RESOURCE_BUNDLE_2 uses {0} and {1}, and PLM_DISABLE_REQUEST_4 uses {0}
     * through {3}. Each value starts with a fixed code followed by a colon, and the code stays
     * unchanged across translations. If these strings are formatted with java.text.MessageFormat,
     * a doubled apostrophe becomes one literal quote. In CMPF_KEY_OF_PARAMETER_WRONG_1, ''{0}''
     * therefore prints the substituted value between single quotes. A lone apostrophe would
     * instead quote the braces and leave {0} unsubstituted.
     */
    private static final Object[][] resources = {
        {
            "CANCEL_AWAITING_THREAD_0",
            "EJPPG1120W: Dokončana nit ni bila registrirana. Ni uspelo počakati na zaključitev tekočih niti."
        },
        {
            "CANCEL_PIPE_READ_1",
            "EJPPG1113E: Izhodna cev za okno portalskega programčka {0} je bilo med branjem izhoda za portalski programček, ki je bil upodobljen v vzporedni niti, prekinjeno."
        },
        {
            "CANCEL_PIPE_WRITE_1",
            "EJPPG1111E: Izhoda okna portalskega programčka {0}, ki je upodobljen v vzporedni niti, ni mogoče vključiti v stran portala, najverjetneje zato, ker je potekla časovna omejitev za izdelavo izhoda."
        },
        {
            "CANNOT_CLONE_PPR_REQUEST_0",
            "EJPPG1132W: Zahteve ni mogoče klonirati. Vzporedno upodabljanje bo za to zahtevo onemogočeno."
        },
        {
            "CMPF_ERROR_INITIALIZING_FILTER_1",
            "EJPPG0104E: Napaka pri inicializiranju filtra portalskega programčka {0}."
        },
        {
            "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
            "EJPPG0102E: V konfiguracijski datoteki za filter portalskega programčka morate definirati ime filtra in ime razreda."
        },
        {
            "CMPF_FILTER_NOT_FOUND_1",
            "EJPPG0105E: Filter portalskega programčka {0} ni bil definiran."
        },
        {
            "CMPF_KEY_OF_PARAMETER_WRONG_1",
            "EJPPG0103E: Vsak parameter filtra se mora začeti z imenom filtra, temu pa sledi ''{0}''"
        },
        {
            "CMPF_METHOD_NOT_SUPPORTED_1",
            "EJPPG0100W: Metoda {0}, definirana v konfiguracijski datoteki za filter portalskega programčka, ni podprta in bo prezrta."
        },
        {
            "CMPF_NO_CLASSNAME_DEFINIED_0",
            "EJPPG0101E: Filtru v konfiguracijski datoteki za filter portalskega programčka ne sledi definicija razreda filtra."
        },
        {
            "COULD_NOT_FIND_INCLUDE_RESOURCE_1",
            "EJPPG1009E: Vira {0} ni bilo mogoče najti."
        },
        {
            "COULD_NOT_FIND_PORTLET_ACTION_0",
            "EJPPG1032E: V seji ni mogoče najti objekta dejanj portalskega programčka."
        },
        {
            "COULD_NOT_FIND_RESOURCE_BUNDLE_2",
            "EJPPG1013E: Paketa virov {0} v portalski aplikaciji {1} ni mogoče najti."
        },
        {
            "COULD_NOT_READ_DATA_OBJECT_1",
            "EJPPG1015E: Za ime {0} ni mogoče prebrati objekta podatkov portalskega programčka."
        },
        {
            "COULD_NOT_WRITE_DATA_OBJECT_1",
            "EJPPG1014E: Za ime {0} ni mogoče zapisati objekta podatkov portalskega programčka."
        },
        {
            "ERROR_CLOSE_WRITER_0",
            "EJPPG1108E: Med zapiranjem notranje cevi portalskega programčka, ki je asinhrono upodobljen, je prišlo do V/I napake."
        },
        {
            "ERROR_DURING_EVENT_PROCESSING_0",
            "EJPPG1122E: Med obdelavo dogodka portalskega programčka je prišlo do napake."
        },
        {
            "ERROR_DURING_LAZY_APP_START_1",
            "EJPPG1134E: Aplikacije {0} ni bilo mogoče zagnati."
        },
        {
            "ERROR_DURING_OID_SERIALIZATION_1",
            "EJPPG1135E: ID-ja objekta {0} ni bilo mogoče serializirati."
        },
        {
            "ERROR_DURING_PORTLET_METHOD_2",
            "EJPPG1126E: Medtem ko je bila metoda {1} v obdelavi v portalskem programčku {0}, je prišlo do napake."
        },
        {
            "ERROR_READING_PUBLIC_RENDER_PARAMETER_1",
            "EJPPG1133E: Javnih parametrov upodobitve portalskega programčka {0} ni mogoče prebrati."
        },
        {
            "ERROR_RUNNING_WORK_OBJECT_1",
            "EJPPG1103E: Napaka v upravljanju dela na aplikacijskem strežniku med izvajanjem objekta dela {0}."
        },
        {
            "ERROR_TRANSFER_RESPONSE_0",
            "EJPPG1127E: Med izpisovanjem oglavij ali vsebine portalskega programčka je prišlo do napake."
        },
        {
            "EXCEPTION_ON_DO_HEADERS_1",
            "EJPPG1137E: Med klicem RENDER_HEADERS v oknu portalskega programčka {0} je prišlo do izjemnega stanja."
        },
        {
            "FACTORY_CANNOT_DESTROY_1",
            "EJPPG0159W: Težava pri zaustavitvi FactoryManager: notranje tovarne {0} ni mogoče uničiti."
        },
        {
            "FACTORY_NOT_FOUND_1",
            "EJPPG0151E: Napaka pri inicializaciji FactoryManager: notranje tovarne {0} ni mogoče izdelati."
        },
        {
            "INIT_PIPE_0",
            "EJPPG1121E: Ni mogoče priklicati cevi za vzporedno upodabljanje."
        },
        {
            "INVALID_CONFIG_2",
            "EJPPG1130E: Konfiguracijska nastavitev {1} za ključ {0} ni veljavna."
        },
        {
            "INVALID_CONFIG_NEGATIVE_2",
            "EJPPG1118W: Neveljavna konfiguracijska nastavitev vzporednega upodabljanja {0}: vrednost mora biti pozitivna; uporabljena bo privzeta vrednost {1}."
        },
        {
            "INVALID_CONFIG_NOT_POSITIVE_2",
            "EJPPG1117W: Neveljavna konfiguracijska nastavitev vzporednega upodabljanja {0}: vrednost ne sme biti negativna; uporabljena bo privzeta vrednost {1}."
        },
        {
            "INVALID_EXPIRY_VALUE_2",
            "EJPPG1048E: Portalski programček {1} je za lastnost EXPIRATION_CACHE nastavil neveljavno vrednost {0}. Vrednost mora predstavljati celo število."
        },
        {
            "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2",
            "EJPPG1005E: Neveljaven filter {0}, definiran za {1}."
        },
        {
            "INVALID_RESPONSE_PROPERTY_VALUE_2",
            "EJPPG1136E: Neveljavna vrednost {1} za lastnost {0}."
        },
        {
            "JOB_STOPPED_BY_ANOTHER_PROCESS_1",
            "EJPPG1115E: Vzporedna nit za upodabljanje okna portalskega programčka {0} je bila nepričakovano prekinjena."
        },
        {
            "NOTFOUND_2",
            "EJPPG1128E: Objekta tipa {0} z identifikacijo {1} ni mogoče najti."
        },
        {
            "PARALLEL_RENDERING_PORTLET_ERROR_1",
            "EJPPG1106E: Med asinhronim upodabljanjem okna portalskega programčka {0} je prišlo do napake."
        },
        {
            "PLM_DISABLE_REQUEST_4",
            "EJPPG3001W: Nadzorovanje nalaganja portalskega programčka je onemogočilo portalski programček z ID-jem objekta: {0}, imenom portalskega programčka: {1}, imenom datoteke WAR: {2}, imenom za prikaz datoteke EAR: {3}, ker je portalski programček presegel svoje največje dovoljeno število zahtev."
        },
        {
            "PLM_DISABLE_TIME_4",
            "EJPPG3002W: Nadzorovanje nalaganja portalskega programčka je onemogočilo portalski programček z ID-jem objekta: {0}, imenom portalskega programčka: {1}, imenom datoteke WAR: {2}, imenom za prikaz datoteke EAR: {3}, ker je portalski programček presegel svoj povprečni odzivni čas. "
        },
        {
            "PLM_ENABLE_SELFHEALING_4",
            "EJPPG3003I: Nadzorovanje nalaganja portalskega programčka je znova omogočilo portalski programček z ID-jem objekta: {0}, imenom portalskega programčka: {1}, imenom datoteke WAR: {2}, imenom za prikaz datoteke EAR: {3}, ker je število zahtev portalskega programčka padlo pod mejo vnovičnega aktiviranja. "
        },
        {
            "POM_CANNOT_UPDATE_VALIDATION_1",
            "EJPPG0021W: Podatkov preverjanja za entiteto portalskega programčka {0} ni mogoče posodobiti."
        },
        {
            "POM_ERROR_LOADING_PARENT_ENTITY_1",
            "EJPPG0020E: Preferenc v skupni rabi za entiteto portalskega programčka {0} ni mogoče naložiti."
        },
        {
            "POM_ERROR_LOAD_VALIDATOR_1",
            "EJPPG0013E: Napaka pri nalaganju potrjevalca preferenc za portalski programček {0}."
        },
        {
            "POM_ERROR_PORTLET_ALREADY_DELETED_0",
            "EJPPG0016E: Dostop do portalskega programčka, ki je bil že izbrisan."
        },
        {
            "POM_EXCEPTION_ON_START_NOTFICATION_1",
            "EJPPG0022W: Med obdelovanjem obvestila o zagonu za aplikacijo {0} je prišlo do izjemnega stanja."
        },
        {
            "POM_EXCEPTION_ON_STOP_NOTFICATION_1",
            "EJPPG0023W: Med obdelovanjem obvestila o zaustavljanju za aplikacijo {0} je prišlo do izjemnega stanja."
        },
        {
            "POM_EXCEPTION_READING_CACHE_DATA_1",
            "EJPPG0029W: Med branjem območja predpomnilnika iz portalskega programčka {0} je prišlo do izjemnega stanja."
        },
        {
            "POM_UNDEFINED_PARAM_REFERENCE_2",
            "EJPPG0028W: Javni parameter {0}, ki ga navaja portalski programček MBean {1}, ni definiran z vsebujočo aplikacijo portalskega programčka."
        },
        {
            "POM_WAS_APP_NOT_REGISTERED_IN_WP_1",
            "EJPPG0024I: Spletna aplikacija s korenom konteksta {0} je razmeščena na aplikacijskem strežniku, vendar ni registrirana s portalom."
        },
        {
            "POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2",
            "EJPPG0025I: Portalski programček {0} s korenom konteksta {1} je razmeščen na aplikacijskem strežniku, vendar ni registriran s portalom."
        },
        {
            "POM_WEBAPP_UNAVAILABLE_1",
            "EJPPG0017E: Spletna aplikacija za osnovo konteksta {0} ni na voljo."
        },
        {
            "POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2",
            "EJPPG0027W: Portalski programček {0} s korenom konteksta {1} je registriran s portalom, vendar ni na voljo na aplikacijskem strežniku."
        },
        {
            "PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1",
            "EJPPG1129E: V JNDI-ju ni mogoče registrirati storitve vsebnika portalskega programčka {0}."
        },
        {
            "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2",
            "EJPPG0260E: Razred za izvedbo {1} za storitev portalskega programčka {0} ne sme implementirati več vmesnikov ponudnika."
        },
        {
            "PORTLETSERVICE_FACTORY_NOT_INST_2",
            "EJPPG0253E: Primerka tovarne PortletServiceFactory {0} za storitev portalskega programčka {1} ni mogoče izdelati."
        },
        {
            "PORTLETSERVICE_IMPL_NOT_FOUND_2",
            "EJPPG0259E: Razreda za izvedbo {1} za storitev portalskega programčka {0} ni mogoče najti."
        },
        {
            "PORTLETSERVICE_JNDI_ACCESS_FAILED_0",
            "EJPPG0262E: Ni mogoče dostopiti do imenika JNDI."
        },
        {
            "PORTLETSERVICE_JNDI_BIND_FAILED_1",
            "EJPPG0263E: V JNDI-ju ni mogoče registrirati storitve portalskega programčka {0}."
        },
        {
            "PORTLETSERVICE_JNDI_UNBIND_FAILED_1",
            "EJPPG0264E: Iz JNDI-ja ni mogoče odstraniti registracije storitve portalskega programčka {0}."
        },
        {
            "PORTLETSERVICE_NOT_INITIALIZED_1",
            "EJPPG0266E: Med inicializacijo storitve portalskega programčka {0} je prišlo do napake."
        },
        {
            "PORTLETSERVICE_NOT_INSTANTIATED_1",
            "EJPPG0265E: Primerka storitve portalskega programčka {0} ni mogoče izdelati."
        },
        {
            "PORTLETSERVICE_NOT_REGISTERED_1",
            "EJPPG0250E: Zahtevana storitev portalskega programčka {0} ni registrirana."
        },
        {
            "PORTLETSERVICE_NO_PROVIDER_2",
            "EJPPG0261E: Razred za izvedbo {1} za storitev portalskega programčka {0} mora implementirati vmesnik ponudnika."
        },
        {
            "PORTLETSERVICE_WRONG_CLASSLOADER_2",
            "EJPPG0267W: Storitev portalskega programčka je bila zahtevana za vmesnik {0}, vendar je bil uporabljen napačni nalagalnik razredov {1}. Vmesniki in izvedbe storitev portalskega programčka ne smejo biti zapakirani skupaj s portalskimi programčki."
        },
        {
            "PORTLETSERVICE_WRONG_TYPE_2",
            "EJPPG0258E: Storitev portalskega programčka {0} ni zahtevanega tipa; implementirati mora {1}."
        },
        {
            "PORTLET_ERROR_OCCURED_2",
            "EJPPG1039E: Portalski programček je javil napako HTTP: {0} {1}"
        },
        {
            "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2",
            "EJPPG1007E: Primerka filtra {0}, definiranega v ključu virov {1}, ni mogoče izdelati."
        },
        {
            "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3",
            "EJPPG1006E: Filter {0}, definiran v ključu virov {1}, mora biti podrazred {2}."
        },
        {
            "PORTLET_MODEL_PROVIDER_EXCEPTION_0",
            "EJPPG2001E: Med poskusom sprejema objekta trenutnega uporabnika v PortletModelProvider{0} je prišlo do izjemnega stanja."
        },
        {
            "PPR_DISABLED_0",
            "EJPPG1043W: Funkcija za vzporedno upodabljanje portalskega programčka je bila izključena."
        },
        {
            "SESSION_ATTR_NOT_SERIALIZABLE_2",
            "EJPPG1123W: V portalskem programčku je bila odkrita programska napaka: atribut seje z imenom {0} in tipom {1} ne omogoča serializacije."
        },
        {
            "SESSION_ATTR_SERIALIZATION_FAILED_2",
            "EJPPG1124W: V portalskem programčku je bila odkrita programerska napaka: atribut seje z imenom {0} in tipom {1} je naveden, kot da omogoča serializacijo, vendar ga ni mogoče serializirati."
        },
        {
            "SESSION_INVALIDATION_FAILED_1",
            "EJPPG1125W: Seje za spletni modul portalskega programčka z osnovo konteksta {0} v primeru, ko je seja portala razveljavljena, ni mogoče počistiti."
        },
        {
            "TEMPORARY_PORTLETSESSION_CREATED_1",
            "EJPPG1017W: Za portalski programček {0} je bil izdelana začasna seja portalskega programčka, ker je bil odziv že potrjen. Ko se zahteva dokonča, bo vsebina seje izgubljena."
        },
        {
            "TIMEOUT_AWAITING_THREAD_1",
            "EJPPG1119W: Med čakanjem na zaključitev tekočih niti je potekla časovna omejitev. Razmislite o spremembi nastavitve za {0}."
        },
        {
            "TIMEOUT_READING_FROM_PIPE_1",
            "EJPPG1110E: Med branjem izhoda za okno portalskega programčka {0}, ki je upodobljen v vzporedni niti, je potekla časovna omejitev. Izhod portalskega programčka ne bo prikazan."
        },
        {
            "UNABLE_CHANGE_PORTLET_MODE_2",
            "EJPPG1021E: Portalskega programčka {0} ni mogoče preklopiti v način {1}."
        },
        {
            "UNABLE_FIND_REQUEST_DISPATCHER_1",
            "EJPPG1038E: Do portalskega programčka {0} na aplikacijskem strežniku ni mogoče dostopiti."
        },
        {
            "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2",
            "EJPPG1029E: Ni mogoče vključiti statičnega naslova portalskega programčka {0} ({1})"
        },
        {
            "UNABLE_SET_COOKIE_1",
            "EJPPG1047W: Portalski programček ne more nastaviti piškotka{0}: Odziv je bil že potrjen."
        },
        {
            "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0",
            "EJPPG1026E: Odziv je bil prezgodaj potrjen. Portalski programčki ne morejo nastavljati oglavij ali piškotkov."
        },
        {
            "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1",
            "EJPPG1004E: Za aplikacijo {0} ni mogoče shraniti nastavitev aplikacije portalskih programčkov."
        },
        {
            "UNABLE_STORE_PORTLET_INSTANCE_DATA_1",
            "EJPPG1016E: Ni mogoče shraniti podatkov primerka portalskega programčka za entiteto portalskega programčka {0}."
        },
        {
            "UNABLE_STORE_PORTLET_SETTINGS_1",
            "EJPPG1020E: Ni uspelo shraniti nastavitev portalskega programčka {0}."
        },
        {
            "UNABLE_TO_FIND_WORKMANAGER_1",
            "EJPPG1100E: Za ime {0} ni mogoče najti upravljalnika obremenitve."
        },
        {
            "UNABLE_TO_FINISH_EVENT_EXECUTION_0",
            "EJPPG1035E: Obdelava dogodka portalskega programčka je bila prekinjena, ker je sistem v dogodku odkril neskončno zanko."
        },
        {
            "WASPC_ERROR_CALLING_PORTLET_1",
            "EJPPG1131E: Strežnik WebSphere Application Server je med obdelovanjem portalskega programčka {0} naletel na napako."
        }
    };
}
