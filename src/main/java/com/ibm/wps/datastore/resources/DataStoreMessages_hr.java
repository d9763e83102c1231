/*
 * Supplies Croatian text for the data store's log and exception messages, keyed by symbolic
 * constants, through the standard ListResourceBundle mechanism. ResourceBundle.getBundle chooses
 * this class for a Croatian locale because of its _hr name suffix. It creates the class with the
 * public no-argument constructor and, on the first lookup, reads the key/value pairs that
 * getContents returns. The patterns use MessageFormat syntax with numbered placeholders, so a
 * looked-up pattern is filled with the arguments of the event being reported. The only state is
 * one static table shared by every instance.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Overrides only getContents; lookup, caching and parent fallback all come from ListResourceBundle
 * and ResourceBundle. A key that is absent here is searched for in the parent bundle chain, and
 * getString throws MissingResourceException if no bundle in the chain has it. The class must stay
 * public, under this package and name, because getBundle finds it by combining the base name with
 * the locale suffix.
 */
public class DataStoreMessages_hr extends ListResourceBundle
{

	/**
	 * Empty public no-argument constructor. getBundle creates the bundle by reflection and needs a
	 * public constructor without parameters, so removing or narrowing this one would stop
	 * getBundle from instantiating the Croatian bundle.
	 */
	public DataStoreMessages_hr()
	{
	}

	/**
	 * ListResourceBundle calls this when it first needs the entries and builds its own key map
	 * from the returned pairs. Each inner array is one pair, with the String key first and the
	 * message pattern second. The order of the rows does not affect lookup, so the alphabetical
	 * ordering only makes the table easier to read and keep in step with other locales.
	 */
	public Object[][] getContents()
	{
		// Returns the static array itself rather than a copy, so every instance and every call
		// hands out the same shared entries.
		return contents;
	}

	/**
	 * Message table in which each row pairs a key with a pattern that starts with a message
	 * identifier: EJPDB, four digits and a letter E, W or I. In these rows, the trailing number of
	 * a key equals the number of placeholders its pattern uses; for example,
	 * DATABASE_ACCESS_ERROR_4 uses {0} to {3} and DATABASE_ACCESS_ERROR_0 uses none. With fewer
	 * arguments, MessageFormat leaves the unmatched {n} text in the output. A doubled apostrophe,
	 * as around {0} in ERROR_IN_REGEXP_1, prints one apostrophe, whereas a lone apostrophe would
	 * quote the text after it and hide later placeholders.
	 */
	private static final Object contents[][] = 
	{ 
		{ "ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: Uni\u0161tenom IDGeneratoru [ResourceType = {0}] je bespravno pristupljeno."  }, 
		{ "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Kloniranje klju\u010da predmemorije nije uspjelo."  }, 
		{ "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: Pristup demonu pra\u0107enja za domenu baze podataka {0} je zabranjen."  }, 
		{ "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: Klasa {0} ne mo\u017ee se uspostaviti."  }, 
		{ "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: Demon pra\u0107enja za domenu baze podataka {0} se ne mo\u017ee uspostaviti."  }, 
		{ "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: Ne mo\u017ee se na\u0107i klasa demona pra\u0107enja domene baze podataka."  }, 
		{ "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: Datoteka svojstva [{0}], koja sadr\u017ei mapiranje izme\u0111u lokalnih ID-ova portala i globalnih jednozna\u010dnih ID-ova portala se ne mo\u017ee \u010ditati."  }, 
		{ "CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: Gre\u0161ka se dogodila kod dohva\u0107anja ID aplikacije, preskakanje ..."  }, 
		{ "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: Ne mo\u017ee se pokrenuti ResourceCleaner: Servis portala se ne mo\u017ee pokrenuti!"  }, 
		{ "CLEANUP_ERROR_0", "EJPDB0003E: Gre\u0161ka se dogodila za vrijeme \u010di\u0161\u0107enja."  }, 
		{ "CLEANUP_OF_RESOURCE_FAILED_1", "EJPDB0168E: Resurs s identifikatorom objekta [{0}] je odre\u0111en kao va\u017ee\u0107i za \u010di\u0161\u0107enje, ali se ne mo\u017ee izbrisati."  }, 
		{ "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1", "EJPDB0180I: Demon \u010dista\u010da resursa je prona\u0161ao {0} resursa koji su va\u017ee\u0107i za \u010di\u0161\u0107enje."  }, 
		{ "CLEANUP_RESOURCES_PROCESSED_2", "EJPDB0181I: Demon \u010dista\u010da resursa je obradio {0} od {1} resursa."  }, 
		{ "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Gre\u0161ka za vrijeme ciklusa \u010di\u0161\u0107enja {0}."  }, 
		{ "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: Provjera potvrde da stupac {0} u tablici {1} postoji u domeni baze podataka {2} nije uspjela."  }, 
		{ "CONCURRENT_MODIFICATION_1", "EJPDB0170E: A\u017euriranja objekta podataka [ObjektID = {0}] se nisu mogla odr\u017eati zbog istodobne modifikacije."  }, 
		{ "CONCURRENT_MODIFICATION_2", "EJPDB0178E: Objekt podataka [{0}] nije mogu\u0107e kreirati ili promijeniti zbog istodobne preinake. Kreiran je i promijenjen od njegovog posljednjeg poznatog stanja. Trenutno stanje u bazi podataka je [{1}]."  }, 
		{ "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Dogodio se izuzetak istodobne modifikacije."  }, 
		{ "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: Ne mo\u017ee se kreirati jednozna\u010dno ime ''{0}'' za ID objekta {1} jer se domena baze podataka ne mo\u017ee odrediti."  }, 
		{ "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: Neki podaci zastarjelih IDGenerator-a nisu obrisani."  }, 
		{ "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Ne mo\u017ee se odrediti domena baze podataka za su\u010delje po\u010detnog resursa {0}. U zamjenu koristite sve dostupne domene baze podataka."  }, 
		{ "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Ne mo\u017ee se umetnuti novi lokalni ID portala ({0})."  }, 
		{ "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: Domena baze podataka objekt ID-a {0}] se ne mo\u017ee dobiti."  }, 
		{ "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Kodirani ID objekta {0}) se ne mo\u017ee pro\u010ditati."  }, 
		{ "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Ne mo\u017ee se \u010ditati ID_TABLE."  }, 
		{ "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Jednozna\u010dno ime, {0}, se ne mo\u017ee na\u0107i."  }, 
		{ "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Ne mo\u017ee se a\u017eurirati ID_TABLE."  }, 
		{ "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: Kreiranje federalnog po\u010detnog resursa za [{0}] nije uspjelo, umjesto toga vra\u0107a se po\u010detni resurs za default domeni baze podataka."  }, 
		{ "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Ne mo\u017ee se dodati vjerodajnica, ne postoji  resurs."  }, 
		{ "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Vjerodajnica nije na\u0111ena."  }, 
		{ "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Gre\u0161ka se dogodila za vrijeme pristupa bazi podataka."  }, 
		{ "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Gre\u0161ka se dogodila za vrijeme pristupa bazi podataka. Zadnja SQL naredba je [{0}]."  }, 
		{ "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: Gre\u0161ka se dogodila za vrijeme pristupa bazi podataka. Transakcija ima status [{0}], globalni ID [{1}] i lokalni ID [{2}]."  }, 
		{ "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: Gre\u0161ka se dogodila za vrijeme pristupa bazi podataka. Zadnja SQL naredba je [{0}]. Transakcija ima status [{1}], globalni ID [{2}] i lokalni ID [{3}]."  }, 
		{ "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Potreban izvor podataka {0} se ne mo\u017ee prona\u0107i."  }, 
		{ "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: DB2 okru\u017eenje nije ispravno konfigurirano."  }, 
		{ "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: U\u010dinjen je poku\u0161aj pristupa bazi podataka za resurs  {0} iako taj resurs jo\u0161 nije bio dodijeljen nijednoj domeni baze podataka."  }, 
		{ "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: Baza podataka nije osjetljiva na veli\u010dinu slova."  }, 
		{ "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: Baza podataka je osjetljiva na veli\u010dinu slova."  }, 
		{ "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Kodiranje znakova baze podataka nije UTF-8."  }, 
		{ "DB_CHARACTER_ENCODING_TEST_FAILED_3", "EJPDB0165W: Kodiranje znakova domene baze podataka [{0}] nije ispravno, te koristi kodnu stranicu [{1}] umjesto o\u010dekivane [{2}]."  }, 
		{ "DB_CHARACTER_ENCODING_TEST_FAILED_5", "EJPDB0166W: Kodiranje znakova domene baze podataka [{0}] nije ispravno. Vrijednost  [{1}] se postavlja za klju\u010d [{2}] u odjeljku parametra [{3}] gdje o\u010dekivane vrijednosti mogu sadr\u017eavati samo jedan od [{4}]."  }, 
		{ "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Kodiranje znakova baze podataka je ispravno."  }, 
		{ "DB_CHECKS_FAILED_0", "EJPDB0160E: Nisu uspjele provjere zdravlja na sloju baze podataka."  }, 
		{ "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: Izgled baze podataka nije ispravan."  }, 
		{ "DB_LAYOUT_TEST_FAILED_1", "EJPDB0167W: Izgled baze podataka domene baze podataka [{0}] nije ispravan."  }, 
		{ "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: Izgled baze podataka je ispravan."  }, 
		{ "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: Postavke zaklju\u010davanja stranice baze podataka su neto\u010dne."  }, 
		{ "DB_PAGE_LOCK_TEST_FAILED_3", "EJPDB0164W: Postavke zaklju\u010davanja stranice indeksa [{0}] tablice [{1}] u domeni baze podataka [{2}] nisu ispravne."  }, 
		{ "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: Postavke zaklju\u010davanja stranice baze podataka su ispravne."  }, 
		{ "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: UniqueName za Predmemoriju se ne mo\u017ee brisati preko UniqueNameDescriptorHome.delete(Lista)."  }, 
		{ "DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0152I: Maksimalan iznos markera parametara u izrazu baze podataka za podre\u0111ene tablice postavljen je na {0}."  }, 
		{ "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: U\u010dinjen je poku\u0161aj promjene informacije u domeni baze podataka za ID objekta [{0}]. On je ve\u0107 bio postavljen na [{1}] i poku\u0161alo ga se postaviti na [{2}]."  }, 
		{ "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: U\u010dinjen je poku\u0161aj prebacivanja informacije persistera za [{0}]. Ve\u0107 je bilo postavljeno na persister od domene baze podataka [{1}] i poku\u0161alo se postaviti na persister od domene baze podataka [{2}]."  }, 
		{ "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: U\u010dinjen je poku\u0161aj da se promijeni tip resursa za ID objekta [{0}]. On je ve\u0107 bio postavljen na [{1}] i poku\u0161alo ga se postaviti na [{2}]."  }, 
		{ "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Vi\u0161estruke domene baze podataka trenutno su nedostupne."  }, 
		{ "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: Domena baze podataka {0} je opet dostupna."  }, 
		{ "DOMAIN_INFO_MISSING_1", "EJPDB0132E: Informacije domene baze podataka za ID objekta {0} se ne mogu dohvatiti."  }, 
		{ "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: Domena baze podataka {0} trenutno je nedostupna."  }, 
		{ "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: DomainTracker demon za domenu baze podataka {0} se ne mo\u017ee pokrenuti."  }, 
		{ "DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: Inicijalizacija demona pra\u0107enja domene baze podataka {0} nije uspjela."  }, 
		{ "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: Vrijeme \u010dekanja izme\u0111u dva poku\u0161aja za demona pra\u0107enja domene baze podataka postavljeno je na default vrijednost {0}."  }, 
		{ "DUPLICATE_NAME_1", "EJPDB0046E: Jednozna\u010dno ime za postaviti,{0}, je duplikat."  }, 
		{ "DUPLICATE_NAME_3", "EJPDB0169E: Jedinstveno ime [{0}] se ne mo\u017ee dodijeliti resursu s identifikatorom objekta [{1}] jer je duplikat. Ve\u0107 je dodijeljeno resursu s identifikatorom objekta [{2}]."  }, 
		{ "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Gre\u0161ka se dogodila za vrijeme brisanja web modula [{0}]."  }, 
		{ "ERROR_DURING_PAGE_PUBLISH_1", "EJPDB0186E: Pojavila se gre\u0161ka za vrijeme objavljivanja stranice {0}."  }, 
		{ "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Gre\u0161ka se dogodila za vrijeme obra\u0111ivanja ovisne tablice. Akcija je bila: {0}."  }, 
		{ "ERROR_IGNORED_1", "EJPDB0009E: Gre\u0161ka se dogodila ali je bila zanemarena: [{0}]."  }, 
		{ "ERROR_IN_REGEXP_1", "EJPDB0094E: Redovit izraz ''{0}'' nije va\u017ee\u0107i."  }, 
		{ "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: Gre\u0161ka se dogodila kod kreiranja demona  pra\u0107enja za domenu baze podataka {0}."  }, 
		{ "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4", "EJPDB0187E: Stranica {0} se ne mo\u017ee objaviti jer bi to kreiralo dvosmislenost jedinstvenog naziva {1} na skici resursa {2} i  objavljenom resursu {3}."  }, 
		{ "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: Dogodio se izuzetak kod  registriranja debug modula slu\u0161a\u010da globalne transakcije, preskakanje..."  }, 
		{ "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: Dogodio se izuzetak kod  odjavljivanja debug modula slu\u0161a\u010da globalne transakcije, preskakanje..."  }, 
		{ "FETCH_SIZE_SETTING_1", "EJPDB0154I: Veli\u010dina dohvata rezultata postavljena je na {0}."  }, 
		{ "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Datoteka {0} za lokalizaciju {1} se ne mo\u017ee prona\u0107i. Ili klju\u010d {2} se ne mo\u017ee prona\u0107i."  }, 
		{ "FILE_NOT_FOUND_1", "EJPDB0017E: Datoteka {0} se ne mo\u017ee prona\u0107i."  }, 
		{ "FRIENDLY_NAME_AMBIGUITY_2", "EJPDB0184E: Objavljivanje stranice {0} ne uspijeva zbog dvosmislenosti prijateljskog imena {1}."  }, 
		{ "GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: Upotreba globalnih transakcija za SVE operacije baza podataka postavljena je na {0}."  }, 
		{ "GUPID_FORMAT_INVALID_1", "EJPDB0067E: Format globalno jednozna\u010dnog identifikatora portala [{0}] je neva\u017ee\u0107i."  }, 
		{ "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Ne mo\u017ee se dohvatiti najvi\u0161i lokalni ID portal iz ID_TABLE."  }, 
		{ "HOST_NAME_UNKNOWN_2", "EJPDB0086W: Host ime se ne mo\u017ee dohvatiti. Izba\u010deno je {0}. Poruka je: {1}"  }, 
		{ "INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: Postavka za zanemarivanje pogre\u0161nog \u0161ifriranja baze podataka je postavljena na {0}."  }, 
		{ "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: Inicijalizacija lokalizacije na mapiranje imena DB2  povezivanja uzrokovala je gre\u0161ku."  }, 
		{ "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: Inicijalizacija tvornice domene baze podataka uzrokovala je gre\u0161ku."  }, 
		{ "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Umetanje novih podataka IDGenerator-a nije uspjelo."  }, 
		{ "INTERNAL_ERROR_0", "EJPDB0013E: Interna gre\u0161ka."  }, 
		{ "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: Unos podataka sadr\u017ei oboje, redovit ID objekta {0} i niz baziran na ID-u objekta {1}."  }, 
		{ "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Atribut ''{0}'' nije podr\u017ean."  }, 
		{ "INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: Gre\u0161ka se dogodila \u010ditaju\u0107i domene baze podataka dodijeljene za tip resursa [{0}]."  }, 
		{ "INVALID_OBJECT_TYPE_1", "EJPDB0176E: Tip objekta {0} je neva\u017ee\u0107i u danom opsegu."  }, 
		{ "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Preferenca [klju\u010d = {0}] sadr\u017ei neva\u017ee\u0107i podatak."  }, 
		{ "JDBC_SPEC_LEVEL_TOO_LOW_5", "EJPDB0179W: JDBC pogonitelj domene baze podataka {4} ne primjenjuje potrebnu razinu JDBC specifikacije. JDBC {0}.{1} je potreban, ali JDBC {2}.{3} je prona\u0111en."  }, 
		{ "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: JNDI ime [{0}] ve\u0107 je vezano za razli\u010dit objekt [{1}]."  }, 
		{ "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: JNDI ime {0} se ne mo\u017ee prona\u0107i."  }, 
		{ "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: JNDI ime {0} se ne mo\u017ee vezati."  }, 
		{ "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Klju\u010d {0} sadr\u017ei neva\u017ee\u0107u definiciju klijenta."  }, 
		{ "LISTENER_NOTIFICATION_FAILED_1", "EJPDB0182W: Servis \u010dista\u010da resursa nije obavijestio slu\u0161a\u010d o promjenama na resursu s ID-om objekta {0}."  }, 
		{ "LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: Lokalizacijsko odstupanje za upite postavljeno je na {0}."  }, 
		{ "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: Naslije\u0111eni lokalni ID portala [{0}] se ne mo\u017ee pretra\u017eivati, jer nedostaje mapiranje izme\u0111u lokalnog ID portala i globalno jednozna\u010dnog ID portala."  }, 
		{ "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: Na\u0111ena <NULL> kao vrijednost za ID lokalnog portala  resursa tipa ({0}), koji je obuhva\u0107en Virtualnim portalom."  }, 
		{ "LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: Mapiranje identifikatora lokalnog portala {0} na  identifikator globalno jednozna\u010dnog portala nedostaje za ID objekta {1}."  }, 
		{ "MACHINE_ID_NOT_SET_1", "EJPDB0139E: ID stroja poslu\u017eitelja \"datasource.machineid'' nije bio postavljen. Njegova trenutna vrijednost je {0}]."  }, 
		{ "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: Postoje vi\u0161estruke dodjele domena baze podataka ta tip resursa [{0}]. Prvo registrirano mapiranje domene bilo je [{2}] a novo mapiranje domene je [{1}]."  }, 
		{ "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0", "EJPDB0173E: Vra\u0107ene su vi\u0161estruke vrijednosti, kada je o\u010dekivana samo jedna vrijednost."  }, 
		{ "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1", "EJPDB0183E: Vra\u0107eno je vi\u0161e vrijednosti {0}, o\u010dekivala se samo jedna vrijednost."  }, 
		{ "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: Navedeni tok [{0}] se ne mo\u017ee ni deserijalizirati kao objekt ID niti rastaviti kao jednozna\u010dni ime."  }, 
		{ "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: Ne mogu se odrediti domene baze podataka za tip resursa [{0}]. U zamjenu koristite sve dostupne domene baze podataka."  }, 
		{ "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Nijedan unos za opis {0} se ne mo\u017ee na\u0107i za lokalizaciju {1}."  }, 
		{ "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: Gre\u0161ka se dogodila dobivanjem domene baze podataka za [{0}], jer ne postoji po\u010detni resurs dodijeljen za tip resursa [{1}]."  }, 
		{ "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: Ne postoji objekt po\u010detnog resursa vra\u0107en za zahtijevano su\u010delje po\u010detnog resursa [{0}] i domenu baze podataka [{1}]."  }, 
		{ "NO_VALUE_FOUND_3", "EJPDB0039E: Nije na\u0111ena vrijednost za  {0}, ovisan {1}, selektor {2}."  }, 
		{ "OBJECTS_NOT_FOUND_1", "EJPDB0172E: Neki objekti (koje je identificirao  {0}) nisu prona\u0111eni u bazi podataka."  }, 
		{ "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Objekt postoji, ali se ne mo\u017ee na\u0107i u bazi podataka."  }, 
		{ "OBJECT_EXISTS_BUT_NOT_FOUND_2", "EJPDB0174E: Objekt, kojeg je identificirao {0}, postoji u bazi podataka, ali ne s tipom {1}."  }, 
		{ "OBJECT_NOT_FOUND_0", "EJPDB0031E: Objekt nije na\u0111en u bazi podataka."  }, 
		{ "OBJECT_NOT_FOUND_1", "EJPDB0171E: Objekt (odre\u0111en kao {0}) nije prona\u0111en u bazi podataka."  }, 
		{ "OID_ALLOCATION_FAILED_0", "EJPDB0032E: Dodjela OID-a nije uspjela."  }, 
		{ "PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: Maksimalan iznos markera parametara postavljen je na {0}."  }, 
		{ "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Format ID portala je neva\u017ee\u0107i."  }, 
		{ "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: ID portala je prazan."  }, 
		{ "PORT_DEF_LOOKUP_ERROR_1", "EJPDB0175E: Gre\u0161ka se dogodila u sloju baze podataka pri pregledavanju definicije portleta {0}."  }, 
		{ "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: ID obrade ovog JVM-a se ne mo\u017ee dohvatiti. Izba\u010deno je {0}. Poruka je: {1}"  }, 
		{ "RELEASE_CAUSED_ERROR_1", "EJPDB0102E: Osloba\u0111anje veze baze podataka s domenom baze podataka {0} nije uspjelo."  }, 
		{ "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Resurs ({0}) ne postoji."  }, 
		{ "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Dogodio se runtime izuzetak."  }, 
		{ "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: Postoje\u0107i ID objekta [{0}] i ID objekta u\u010ditanog iz baze podataka su isti, ali njihove domene baze podataka su razli\u010dite. ID objekta u\u010ditan iz baze podataka  je iz domene baze podataka [{1}]."  }, 
		{ "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: Postoje\u0107i objekt ID [{0}] i deserijalizirani  objekt ID [{1}] su isti, ali su njihove domene baze podataka razli\u010dite. Deserijalizirani objekt ID je iz domene baze podataka {2}]."  }, 
		{ "SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: Inicijalizacija \u010di\u0161\u0107enja demona nije uspjela. {0}"  }, 
		{ "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: Obuhva\u0107en IDGenerator za tip resursa {0} nije definiran."  }, 
		{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: SQL izuzetak uhva\u0107en je kod dodavanja vjerodajnica."  }, 
		{ "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: SQL izuzetak uhva\u0107en kod  inicijaliziranja IDFactory-a."  }, 
		{ "TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: Odre\u0111ivanje izgleda tablica nije uspjelo za tablicu {0} u domeni baze podataka {1}."  }, 
		{ "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: TransactionControl se ne mo\u017ee prona\u0107i."  }, 
		{ "TRANSACTION_TIMEOUT_SETTING_1", "EJPDB0153I: Timeout otvorenih transakcija bit \u0107e postavljen na {0}."  }, 
		{ "TXHELPER_START_FAILED_0", "EJPDB0134E: Ne mo\u017ee se inicijalizirati klasa pomo\u0107nog programa TransactionHelper."  }, 
		{ "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Razina izolacije transakcije nije postavljena na READ_COMMITTED. Trenutna vrijednost je  {0}."  }, 
		{ "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Ne mo\u017ee se izvesti INSERT u bazu podataka."  }, 
		{ "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Jednozna\u010dno ime se ne mo\u017ee dohvatiti."  }, 
		{ "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0", "EJPDB0162E: Transakcija je neo\u010dekivano vra\u0107ena u prethodno stanje pri poku\u0161aju predavanja."  }, 
		{ "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: Gre\u0161ka se javila kod pohranjivanja resursa[{0}],  jer bi povrijedila jednozna\u010dnost ograni\u010denja."  }, 
		{ "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3", "EJPDB0163E: Jedinstveno ime [{0}] se ne mo\u017ee dodijeliti  identifikatoru objekta [{1}], jer jedinstvena imena nisu podr\u017eana za tip objekta [{2}]."  }, 
		{ "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3", "EJPDB0185E: Uklanjanje jedinstvenog naziva {0} s resursa {1} i dodjela resursu {2} nije uspjela jer je jedan resurs u opsegu projekta, a drugi nije."  }, 
		{ "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4", "EJPDB0188W: Kada je kreirana skica stranice {0}, jedinstveni naziv {1} resursa {2} bio je uklonjen jer se ve\u0107 koristi za  skicu resursa {3}."  }, 
		{ "UNKNOWN_DBMS_1", "EJPDB0141E: Sistem upravljanja bazom podataka {0} se ne mo\u017ee prepoznati kao podr\u017ean sistem."  }, 
		{ "UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: Gre\u0161ka se dogodila \u010ditaju\u0107i domene baze podataka dodijeljene za tip resursa s imenom {0}]."  }, 
		{ "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: \u010ci\u0161\u0107enje resursa baze podataka {0} nije uspjelo nerije\u0161enog ciklusa ovisnosti roditelj <-> dijete."  }, 
		{ "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: Opasno je osloboditi jednozna\u010dno ime {0} (tip objekta {1}) zbog gre\u0161ke koja se dogodila za vrijeme provjere dostupnosti."  }, 
		{ "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: Neobuhva\u0107en IDGenerator za tip resursa {0} nije definiran."  }, 
		{ "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: UserTransaction se ne mo\u017ee prona\u0107i."  }, 
		{ "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Gre\u0161ka se dogodila za vrijeme mapiranja Virtualnog portala. Za detalje pogledajte ugnije\u017e\u0111eni izuzetak."  }, 
		{ "VP_DOES_NOT_EXIST_0", "EJPDB0092E: Zahtjev Virtualnog portala vi\u0161e ne postoji u bazi podataka."  }, 
		{ "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: Objekt ID [{0}] ima neva\u017ee\u0107e informacije domene baze podataka [{1}]."  }, 
};
}
