/*
 * Supplies the Slovenian texts for the data store's messages as a Java resource bundle, mapping
 * each symbolic key to a localized message string. The standard ResourceBundle lookup machinery
 * calls getContents, which hands back a single static two-column table of key and text pairs. Each
 * text begins with a fixed message code such as EJPDB0001E, followed by the message itself with
 * numbered placeholders like {0} that a caller fills in. The digit at the end of each key equals
 * the number of distinct placeholders its text uses, so callers must supply exactly that many
 * arguments.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the bundle is defined entirely by the table from getContents.
 * The superclass builds a key lookup from that table the first time a key is requested. A key
 * absent here is then searched for in any parent bundle, and if no bundle has it, getObject throws
 * MissingResourceException. The _sl suffix on the class name is the locale part that
 * ResourceBundle.getBundle matches when it resolves a base name for a Slovenian locale. Keys
 * therefore have to match the other locale variants of the same base name exactly, or lookups fall
 * back to a parent bundle.
 */
public class DataStoreMessages_sl
       extends ListResourceBundle
       {
         /**
          * ListResourceBundle calls this method when it loads its contents. Each inner array must
          * hold exactly two elements, a String key followed by its value. A null key or null value
          * in any row makes that loading step throw NullPointerException. Row order has no effect
          * on results, because entries are found by key after loading. The rows here happen to be
          * sorted alphabetically by key, which only makes them easier to scan. To add a message,
          * add a row with a new key and a text whose placeholder count matches the key's numeric
          * suffix.
          */
         public Object[][] getContents()
         {
           // The method returns the shared static array itself rather than building a new one on
           // each call. Static initialization finishes before any instance method can run, so the
           // returned array is always fully populated.
           return resources;
         }

         private static final Object[][] resources = {
                           {"ACCESS_TO_DESTROYED_IDGENERATOR_1","EJPDB0079E: Uničeni IDGenerator [ResourceType = {0}] je bil nelegalno odprt."},
{"CANNOT_ACCESS_DOMAIN_TRACKER_1","EJPDB0107E: Dostop do demona za sledenje domen baz podatkov {0} je zavrnjen."},
{"CANNOT_INSTANTIATE_DOMAIN_TRACKER_1","EJPDB0106E: Demona za sledenje domene baz podatkov {0} ni mogoče instancirati."},
{"CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0","EJPDB0105E: Razreda demona za sledenje domene baz podatkov ni mogoče najti."},
{"CANNOT_READ_MAPPING_FILE_1","EJPDB0122W: Datoteke lastnosti [{0}], ki vsebuje preslikavo med lokalnimi ID-ji portala in globalno unikatnimi ID-ji portala, ni mogoče prebrati."},
{"CLEANUP_ERROR_0","EJPDB0003E: Med čiščenjem je prišlo do napake."},
{"CLEANUP_RESOURCE_CYCLE_1","EJPDB0072E: Napaka med ciklom čiščenja {0}."},
{"CONCURRENT_MODIFICATION_EXCEPTION_0","EJPDB0047E: Prišlo je do izjemnega stanja zaradi sočasnega spreminjanja."},
{"COULD_NOT_CREATE_UNIQUE_NAME_2","EJPDB0097E: Izdelava unikatnega imena ''{0}'' za ID objekta {1} ni uspela, ker ni mogoče določiti domene baze podatkov."},
{"COULD_NOT_DELETE_ALL_IDGENERATORS_0","EJPDB0078W: Nekateri podatki odvečnega IDGenerators niso bili zbrisani."},
{"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1","EJPDB0051E: Vstavljanje novega ID-ja lokalnega portala ({0}) ni mogoče."},
{"COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1","EJPDB0119E: Domene baze podatkov ID-ja objekta [{0}] ni mogoče pridobiti."},
{"COULD_NOT_READ_ENCODED_OID_1","EJPDB0049W: ID-ja kodiranega objekta ({0}) ni mogoče prebrati."},
{"COULD_NOT_READ_ID_TABLE_0","EJPDB0035E: Branje iz ID_TABLE ni mogoče."},
{"COULD_NOT_RESOLVE_UNIQUE_NAME_1","EJPDB0048W: Unikatnega imena, {0}, ni mogoče najti."},
{"COULD_NOT_UPDATE_ID_TABLE_0","EJPDB0034E: Posodobitev ID_TABLE ni mogoča."},
{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPDB0058E: Poverilnice ni mogoče dodati, vir ne obstaja."},
{"CREDENTIAL_NOT_FOUND_0","EJPDB0059E: Poverilnice ni bilo mogoče najti."},
{"DATABASE_ACCESS_ERROR_0","EJPDB0002E: Med dostopom do baze podatkov je prišlo do napake."},
{"DATABASE_ACCESS_ERROR_1","EJPDB0001E: Med dostopom do baze podatkov je prišlo do napake. Zadnji stavek SQL je bil [{0}]."},
{"DATABASE_ACCESS_ERROR_3","EJPDB0098E: Med dostopom do baze podatkov je prišlo do napake. Transakcija ima status [{0}], globalni ID [{1}] in lokalni ID [{2}]."},
{"DATABASE_ACCESS_ERROR_4","EJPDB0099E: Med dostopom do baze podatkov je prišlo do napake. Zadnji stavek SQL je bil [{0}]. Transakcija ima status [{1}], globalni ID [{2}] in lokalni ID [{3}]."},
{"DATABASE_CHANGED_1","EJPDB0030E: Baza podatkov je bila od izdelave podatkovnega objekta [ObjectID = {0}] spremenjena."},
{"DATASOURCE_NOT_FOUND_1","EJPDB0061E: Izvora podatkov {0} ni mogoče najti."},
{"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0","EJPDB0070E: Okolje DB2 ni pravilno konfigurirano."},
{"DB_CASE_SENSITIVITY_TEST_FAILED_0","EJPDB0083W: Baza podatkov ne upošteva velikih in malih črk."},
{"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0","EJPDB0082I: Baza podatkov razlikuje med velikimi in malimi črkami."},
{"DB_CHARACTER_ENCODING_TEST_FAILED_0","EJPDB0085W: Kodiranje znakov baze podatkov ni UTF-8."},
{"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0","EJPDB0084I: Kodiranje znakov baze podatkov je pravilno."},
{"DB_PAGE_LOCK_TEST_FAILED_0","EJPDB0096W: Nastavitve zaklepanja strani v bazi podatkov niso pravilne."},
{"DB_PAGE_LOCK_TEST_SUCCESSFUL_0","EJPDB0095I: Nastavitve zaklepanja strani v bazi podatkov so pravilne."},
{"DELETE_CACHE_NAME_NOT_POSSIBLE_0","EJPDB0081E: UniqueName za Cache ni mogoče zbrisati prek UniqueNameDescriptorHome.delete(List)."},
{"DIFFERENT_DOMAIN_ALREADY_SET_3","EJPDB0126E: Izvedli ste poskus spremembe informacij o domeni baze podatkov za ID objekta [{0}]. Te so bile že nastavljene na [{1}], poskusili pa ste jih nastaviti na [{2}]."},
{"DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3","EJPDB0127E: Izvedli ste poskus spremembe tipa virov za ID objekta [{0}]. Te so bile že nastavljene na [{1}], poskusili pa ste jih nastaviti na [{2}]."},
{"DOMAINS_NOT_AVAILABLE_0","EJPDB0130E: Več domen baze podatkov trenutno ni na voljo."},
{"DOMAIN_AVAILABLE_AGAIN_1","EJPDB0118I: Domena baz podatkov {0} je spet na voljo."},
{"DOMAIN_INFO_MISSING_1","EJPDB0132E: Informacij o domeni baze podatkov za ID objekta {0} ni mogoče pridobiti."},
{"DOMAIN_NOT_AVAILABLE_1","EJPDB0101E: Domena baz podatkov {0} trenutno ni na voljo."},
{"DOMAIN_TRACKER_CANNOT_BE_STARTED_1","EJPDB0103E: Demona DomainTracker za domeno baz podatkov {0} ni mogoče zagnati."},
{"DOMAIN_TRACKER_INIT_FAILED_1","EJPDB0109E: Inicializacija demona za sledenje domen baz podatkov {0} ni uspela."},
{"DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1","EJPDB0116W: Čakalni čas med dvema poskusoma demona za sledenje domen baz podatkov je nastavljen na privzeto vrednost {0}."},
{"DUPLICATE_NAME_1","EJPDB0046E: Unikatno ime, {0}, ki ga želite nastaviti, je podvojeno."},
{"ERROR_DURING_DELETION_OF_WEB_MODULE_1","EJPDB0065E: Med brisanjem spletnega modula [{0}] je prišlo do napake."},
{"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1","EJPDB0037E: Do napake je prišlo med obdelavo odvisne tabele. Dejanje je bilo naslednje: {0}."},
{"ERROR_IGNORED_1","EJPDB0009E: Prišlo je do napake, vendar je bila zanemarjena: [{0}]."},
{"ERROR_IN_REGEXP_1","EJPDB0094E: Regularni izraz ''{0}'' ni veljaven."},
{"ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1","EJPDB0108E: Med izdelavo demona za sledenje domen baz podatkov {0} je prišlo do napake."},
{"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3","EJPDB0014W: Datoteke {0} za področne nastavitve {1} ni mogoče najti. Ali pa ni mogoče najti ključa {2}."},
{"FILE_NOT_FOUND_1","EJPDB0017E: Datoteke {0} ni mogoče najti."},
{"GUPID_FORMAT_INVALID_1","EJPDB0067E: Format globalno unikatnega identifikatorja portala [{0}] ni veljaven."},
{"HIGHEST_LPID_NOT_RETRIEVED_0","EJPDB0074E: Iz ID_TABLE ni mogoče priklicati najvišjega ID-ja lokalnega portala."},
{"HOST_NAME_UNKNOWN_2","EJPDB0086W: Imena gostitelja ni mogoče priklicati. Vrnjen je bil {0}. Sporočilo je naslednje: {1}"},
{"INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0","EJPDB0104E: Inicializacija proizvajalca domene baz podatkov je povzročila napako."},
{"INSERT_OF_IDGENERATOR_FAILED_0","EJPDB0077E: Vstavljanje novih podatkov IDGenerator ni uspelo."},
{"INTERNAL_ERROR_0","EJPDB0013E: Notranja napaka."},
{"INTERNAL_ERROR_OID_AND_EXTID_FOUND_2","EJPDB0131E: Podatkovni vnos je vseboval ID običajnega objekta {0} in ID-ja objekta, ki temelji na nizu {1}."},
{"INVALID_ATTRIBUTE_SPECIFIED_1","EJPDB0091E: Atribut ''{0}'' ni podprt."},
{"INVALID_DATABASE_DOMAIN_IDS_1","EJPDB0113W: Med branjem domen baz podatkov, dodeljenih za tip virov [{0}], je prišlo do napake."},
{"INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1","EJPDB0117E: ID-ja serializiranega objekta {0} ni mogoče prebrati zaradi neveljavnega formata."},
{"INVALID_PREFERENCE_DATA_1","EJPDB0069E: Nastavitev [ključ = {0}] vsebuje neveljavne podatke."},
{"JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2","EJPDB0128E: Ime JNDI [{0}] je že povezano z drugim objektom [{1}]."},
{"JNDI_NAME_NOT_BOUND_1","EJPDB0093E: Imena JNDI {0} ni mogoče najti."},
{"JNDI_NAME_NOT_UNBOUND_1","EJPDB0129W: Imena JNDI {0} ni mogoče razvezati."},
{"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1","EJPDB0016W: Ključ {0} vsebuje neveljavno definicijo odjemalca."},
{"LOOKUP_OF_LPID_WITHOUT_MAPPING_1","EJPDB0121E: Starejšega lokalnega ID-ja portala [{0}] ni mogoče poiskati, ker manjka preslikava med lokalnim ID-jem portala in globalno unikatnim ID-jem portala."},
{"LPID_NULL_FOR_SCOPED_RESOURCE_1","EJPDB0073E: Najden <NULL> kot vrednost za ID lokalnega portala za tip vira ({0}), katerega območje določa navidezni portal."},
{"LPID_TO_GUPID_MAPPING_MISSING_2","EJPDB0133E: Preslikava identifikatorja lokalnega portala {0} v globalni unikatni identifikator portala manjka za ID objekta {1}."},
{"MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3","EJPDB0115W: Za tip virov [{0}] je na voljo več dodelitev domen baz podatkov. Prva registrirana preslikava domene je [{2}], nova preslikava domene pa [{1}]."},
{"MULTIPLE_VALUES_RETURNED_0","EJPDB0038E: Vrnjenih je bilo več vrednosti."},
{"NEITHER_OID_NOR_UNIQUE_NAME_1","EJPDB0124E: Podanega niza [{0}] ni mogoče deserializirati kot ID objekta ali ga razrešiti kot unikatno ime."},
{"NO_DOMAINS_ASSIGNED_1","EJPDB0100E: Določitev domen baze podatkov za tip virov [{0}] ni mogoča. Namesto tega bodo uporabljene vse razpoložljive domene baz podatkov."},
{"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2","EJPDB0015W: Za opis {0} za področne nastavitve {1} ni mogoče najti nobene postavke."},
{"NO_RESOURCE_HOME_ASSIGNED_2","EJPDB0110E: Med pridobivanjem domene baz podatkov za ID objekta [{0}] je prišlo do napake, ker za tip vira [{1}] niste dodelili izvora."},
{"NO_RESOURCE_HOME_RETURNED_2","EJPDB0111E: Objekt izvora vira za zahtevani vmesnik izvora vira [{0}] in domeno baz podatkov [{1}] ni bil vrnjen."},
{"NO_VALUE_FOUND_3","EJPDB0039E: Za {0}, odvisnik {1}, izbiralec {2} ni nobene vrednosti."},
{"OBJECT_EXISTS_BUT_NOT_FOUND_0","EJPDB0060E: Objekt obstaja, vendar ga v bazi podatkov ni mogoče najti."},
{"OBJECT_NOT_FOUND_0","EJPDB0031E: Objekta v bazi podatkov ni bilo mogoče najti."},
{"OID_ALLOCATION_FAILED_0","EJPDB0032E: Dodelitev OID-ja ni uspela."},
{"PORTAL_ID_ILLEGAL_FORMAT_0","EJPDB0090E: Format ID-ja portala ni veljaven."},
{"PORTAL_ID_WAS_NULL_0","EJPDB0089E: ID portala je bil ničelen."},
{"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2","EJPDB0087W: ID-ja procesa tega JVM-ja ni mogoče priklicati. Vrnjen je bil {0}. Sporočilo je naslednje: {1}"},
{"RELEASE_CAUSED_ERROR_1","EJPDB0102E: Sproščanje povezave baze podatkov z domeno baze podatkov {0} ni uspelo."},
{"RESOURCE_NOT_EXISTS_1","EJPDB0057E: Vir ({0}) ne obstaja."},
{"RUNTIME_EXCEPTION_OCCURRED_0","EJPDB0033E: Prišlo je do izjemnega stanja izvajalnega okolja."},
{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2","EJPDB0125E: ID obstoječega objekta [{0}] in ID objekta, prebranega iz baze podatkov, sta enaka, vendar pa sta njuni domeni baz podatkov različni. ID objekta, prebranega iz baze podatkov, je v domeni baze podatkov [{1}]."},
{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3","EJPDB0120E: ID obstoječega objekta [{0}] in ID deserializiranega objekta [{1}] sta enaka, vendar pa sta njuni domeni baz podatkov različni. ID deserializiranega objekta je v domeni baze podatkov [{2}]."},
{"SCOPED_IDGENERATOR_IS_NULL_1","EJPDB0076W: IDGenerator z območjem za tip vira {0} ni definiran."},
{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPDB0066E: Izjemno stanje SQL med dodajanjem poverilnice."},
{"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0","EJPDB0064E: Izjemno stanje SQL med inicializacijo IDFactory."},
{"TRANSACTIONCONTROL_NOT_FOUND_0","EJPDB0088E: TransactionControl ni mogoče najti."},
{"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1","EJPDB0063W: Raven osamitve transakcije ni nastavljena na READ_COMMITTED. Trenutna vrednost je {0}."},
{"UNABLE_TO_INSERT_REASON_UNKNOWN_0","EJPDB0036E: Vstavljanje (INSERT) v bazo podatkov ni mogoče."},
{"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0","EJPDB0068E: Unikatnega imena ni mogoče priklicati."},
{"UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1","EJPDB0123E: Do napake je prišlo med shranjevanjem vira [{0}], ker bi to dejanje kršilo unikatno omejitev."},
{"UNKNOWN_RESOURCE_TYPE_1","EJPDB0114W: Med branjem dodelitev domen baz podatkov za tip virov z imenom [{0}] je prišlo do napake."},
{"UNRESOLVABLE_OBJECT_CYCLE_1","EJPDB0071E: Čiščenje vira baze podatkov {0} ni uspelo zaradi nerazrešljive ciklične odvisnosti nadrejeni <-> podrejeni."},
{"UNSCOPED_IDGENERATOR_IS_NULL_1","EJPDB0075W: IDGenerator brez območja za tip vira {0} ni definiran."},
{"USERTRANSACTION_NOT_FOUND_0","EJPDB0062E: UserTransaction ni mogoče najti."},
{"VIRTUAL_PORTAL_MAPPING_ERROR_0","EJPDB0080E: Med preslikavo navideznega portala je prišlo do napake. Za podrobnosti preglejte ugnezdeno izjemno stanje."},
{"VP_DOES_NOT_EXIST_0","EJPDB0092E: Zahtevani navidezni portal v bazi podatkov ne obstaja več."},
{"WRONG_DATABASE_DOMAIN_ASSIGNED_2","EJPDB0112W: ID objekta [{0}] vsebuje neveljavne informacije o domeni baz podatkov [{1}]."}
         };
};
