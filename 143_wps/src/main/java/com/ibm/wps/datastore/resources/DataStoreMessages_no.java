/*
 * Supplies the Norwegian-language texts for the data-store layer's log and exception messages, as
 * a java.util.ResourceBundle that ResourceBundle.getBundle picks for the "no" locale because of
 * the class-name suffix. The bundle's lookup methods call getContents, which hands back one static
 * key/value table; ListResourceBundle turns that table into its own map on first use and answers
 * every later getString or getObject from that map. Each value is a message pattern that begins
 * with an EJPDB identifier ending in a severity letter (E, W or I), followed by the translated
 * text with numbered {n} placeholders for the caller's arguments.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents must be written. The inherited
 * handleGetObject and getKeys work from the map built out of the table. A key absent here is
 * looked up in the parent bundle that getBundle links in, normally the base DataStoreMessages
 * bundle when one is present. If no bundle in that chain has the key, getString throws
 * MissingResourceException, so a new key should be added to every locale bundle that callers may
 * load.
 */
public class DataStoreMessages_no extends ListResourceBundle
{

  /**
   * ResourceBundle.getBundle creates locale bundles by reflection through a public no-argument
   * constructor, so this constructor must stay public and take no parameters. It holds no state of
   * its own, because all content lives in the static table shared by every instance.
   */
  public DataStoreMessages_no()
  {
  }

  /**
   * ListResourceBundle calls this lazily, on the first lookup or key listing, and copies the pairs
   * into a HashMap. A null key or null value in the table therefore makes that first lookup fail
   * with a NullPointerException rather than failing at class loading. If a key appeared twice, the
   * later row would overwrite the earlier one in that map without any error.
   */
  public Object[][] getContents()
  {
    // Hands out the static array itself rather than a copy, so every instance of this bundle reads
    // the same rows. The inherited lookup code only reads from it.
    return resources;
  }

  private static final Object resources[][] = {
    {
      "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Kloning av hurtigbuffern\u00F8kkel mislyktes!"
    }, {
      "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: Tilgang nektes til sporingsdemon for databasedomenet {0}."
    }, {
      "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: Ikke mulig \u00E5 opprette forekomst av klassen {0}."
    }, {
      "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: Kunne ikke opprette forekomst av sporingsdemonen for databasedomenet {0}."
    }, {
      "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: Klassen til demonen som sporer databasedomenet, ble ikke funnet."
    }, {
      "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: Egenskapsfilen [{0}], som inneholder tilordningen mellom lokale portal-IDer og globalt unike portal-IDer, kan ikke leses."
    }, {
      "CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: Det oppstod en feil ved henting av applikasjons-ID, hopper over..."
    }, {
      "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: Kan ikke starte ResourceCleaner: Portaltjenester er ikke startet opp!"
    }, {
      "CLEANUP_ERROR_0", "EJPDB0003E: Det oppstod en feil opprydding."
    }, {
      "CLEANUP_OF_RESOURCE_FAILED_1", "EJPDB0168E: Ressursen med objekt-ID [{0}] ble identifisert som gyldig for opprydding, men kunne ikke slettes."
    }, {
      "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1", "EJPDB0180I: Ressursoppryddingsdemonen identifiserte {0} ressurser som er gyldige for opprydding."
    }, {
      "CLEANUP_RESOURCES_PROCESSED_2", "EJPDB0181I: Ressursoppryddingsdemonen har behandlet {0} av {1} ressurser."
    }, {
      "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Feil under oppryddingssyklusen {0}."
    }, {
      "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: En kontroll for \u00E5 bekrefte at kolonnen {0} i tabellen {1} finnes i databasedomenet {2}, mislyktes."
    }, {
      "CONCURRENT_MODIFICATION_1", "EJPDB0170E: Oppdateringer av dataobjektet [ObjectID = {0}] kunne ikke gj\u00F8res permanent p\u00E5 grunn av en samtidig endring."
    }, {
      "CONCURRENT_MODIFICATION_2", "EJPDB0178E: Dataobjektet [{0}] kunne ikke opprettes eller endres p\u00E5 grunn av en samtidig endring. Det er opprettet eller endret siden siste kjente tilstand. Gjeldende tilstand i databasen er [{1}]."
    }, {
      "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Det oppstod et unntak i forbindelse med samtidig endring."
    }, {
      "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: Kunne ikke opprette unikt navn ''{0}'' for objekt-IDen {1} fordi databasedomenet ikke kunne bestemmes."
    }, {
      "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Kunne ikke bestemme databasedomener for ressurshjemmegrensesnitt {0}. Bruker alle tilgjengelig databasedomener i stedet."
    }, {
      "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: Databasedomenet til objekt-IDen [{0}] kunne ikke hentes."
    }, {
      "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Den kodede objekt-IDen ({0}) kunne ikke leses."
    }, {
      "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Det unike navnet, {0}, ble ikke funnet."
    }, {
      "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: Opprettelse av forent ressurshjem for [{0}] mislyktes og returnerte ressurshjem for standard databasedomene i stedet."
    }, {
      "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Legitimasjonen kunne ikke legges til. Ressursen finnes ikke."
    }, {
      "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Legitimasjonen ble ikke funnet."
    }, {
      "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Det oppstod en feil med tilgangen til databasen."
    }, {
      "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Det oppstod en feil med tilgangen til databasen. Siste SQL-setning er [{0}]."
    }, {
      "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: Det oppstod en feil med tilgangen til databasen. Transaksjonen har status [{0}], global ID [{1}] og lokal ID [{2}]."
    }, {
      "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: Det oppstod en feil med tilgangen til databasen. Siste SQL-setning er [{0}]. Transaksjonen har status [{1}], global ID [{2}] og lokal ID [{3}]."
    }, {
      "DATABASE_TRANSIENT_ERROR_0", "EJPDB0201E: Det oppstod en midlertidig feil med tilgangen til databasen. Det er mulig du kan l\u00F8se problemet ved \u00E5 pr\u00F8ve den mislykkede handlingen p\u00E5 nytt."
    }, {
      "DATABASE_TRANSIENT_ERROR_1", "EJPDB0200E: Det oppstod en midlertidig feil med tilgangen til databasen. Siste SQL-setning er [{0}]. Det er mulig du kan l\u00F8se problemet ved \u00E5 pr\u00F8ve den mislykkede handlingen p\u00E5 nytt."
    }, {
      "DATABASE_TRANSIENT_ERROR_3", "EJPDB0202E: Det oppstod en midlertidig feil med tilgangen til databasen. Transaksjonen har status [{0}], global ID [{1}] og lokal ID [{2}]. Det er mulig du kan l\u00F8se problemet ved \u00E5 pr\u00F8ve den mislykkede handlingen p\u00E5 nytt."
    }, {
      "DATABASE_TRANSIENT_ERROR_4", "EJPDB0203E: Det oppstod en midlertidig feil med tilgangen til databasen. Siste SQL-setning er [{0}]. Transaksjonen har status [{1}], global ID [{2}] og lokal ID [{3}]. Det er mulig du kan l\u00F8se problemet ved \u00E5 pr\u00F8ve den mislykkede handlingen p\u00E5 nytt."
    }, {
      "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Den n\u00F8dvendige datakilden {0} ble ikke funnet."
    }, {
      "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: DB2-milj\u00F8et er ikke konfigurert riktig."
    }, {
      "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: Det ble gjort et fors\u00F8k p\u00E5 \u00E5 f\u00E5 tilgang til databasen for en ressurs {0} selv om denne ressursen enn\u00E5 ikke er blitt tilordnet noe databasedomene."
    }, {
      "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: Databasen skiller ikke mellom store og sm\u00E5 bokstaver."
    }, {
      "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: Databasen skiller mellom store og sm\u00E5 bokstaver."
    }, {
      "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Tegnkodingen til databasen er ikke UTF-8."
    }, {
      "DB_CHARACTER_ENCODING_TEST_FAILED_3", "EJPDB0165W: Tegnkodingen for databasedomenet [{0}] er ikke riktig og bruker kodesett [{1}]  i stedet for det forventede [{2}]."
    }, {
      "DB_CHARACTER_ENCODING_TEST_FAILED_5", "EJPDB0166W: Tegnkodingen for databasedomenet [{0}] er ikke riktig. Verdien [{1}] er definert for n\u00F8kkelen [{2}] i parameterseksjonen [{3}] der forventede verdier bare kan inneholde en av [{4}]."
    }, {
      "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Tegnkodingen til databasen er riktig."
    }, {
      "DB_CHECKS_FAILED_0", "EJPDB0160E: Gyldighetskontrollen av databaselaget mislyktes."
    }, {
      "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: Databaselayouten er ikke riktig."
    }, {
      "DB_LAYOUT_TEST_FAILED_1", "EJPDB0167W: Databaselayouten for databasedomenet [{0}] er ikke riktig."
    }, {
      "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: Databaselayouten er riktig."
    }, {
      "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: Sidel\u00E5sinnstillingene for databasen er gale."
    }, {
      "DB_PAGE_LOCK_TEST_FAILED_3", "EJPDB0164W: Sidel\u00E5sinnstillingene for indeksen [{0}] til tabellen [{1}] i databasedomenet [{2}] er feil."
    }, {
      "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: Sidel\u00E5sinnstillingene for databasen er riktige."
    }, {
      "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Det er ikke mulig \u00E5 slette unikt navn for hurtigbuffer via UniqueNameDescriptorHome.delete(List)."
    }, {
      "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: Det ble fors\u00F8kt \u00E5 endre informasjon om databasedomene for objekt-IDen [{0}]. Den er allerede satt til [{1}] og ble fors\u00F8kt satt til [{2}]."
    }, {
      "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: Det ble fors\u00F8kt \u00E5 endre lagrerimplementeringen for [{0}]. Den er allerede satt til lagreren for databasedomenet [{1}] og ble fors\u00F8kt satt til lagreren for databasedomenet [{2}]."
    }, {
      "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: Det ble fors\u00F8kt \u00E5 endre ressurstype for objekt-IDen [{0}]. Den er allerede satt til [{1}] og ble fors\u00F8kt satt til [{2}]."
    }, {
      "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Flere databasedomener er utilgjengelig."
    }, {
      "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: Databasedomenet {0} er tilgjengelig igjen."
    }, {
      "DOMAIN_INFO_MISSING_1", "EJPDB0132E: Databasedomeneinformasjon for objekt-ID {0} kan ikke hentes."
    }, {
      "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: Databasedomenet {0} er ikke tilgjengelig."
    }, {
      "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: DomainTracker-demonen for databasedomenet {0} kan ikke startes."
    }, {
      "DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: Initialiseringen av sporingsdemonen for databasedomenet {0} mislyktes."
    }, {
      "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: Ventetiden mellom to fors\u00F8k for sporingsdemon for databasedomene er satt til standardverdien {0}."
    }, {
      "DUPLICATE_NAME_1", "EJPDB0046E: Det unike navnet som skal defineres, {0}, er et duplikat."
    }, {
      "DUPLICATE_NAME_3", "EJPDB0169E: Det unike navnet [{0}] kan ikke tilordnes til ressursen med objekt-ID [{1}] fordi den er duplisert. Det er allerede tilordnet til ressursen med objekt-ID [{2}]."
    }, {
      "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Det oppstod en feil under sletting av en webmodul [{0}]."
    }, {
      "ERROR_DURING_PAGE_PUBLISH_1", "EJPDB0186E: Det oppstod en feil ved publisering av siden {0}."
    }, {
      "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Det oppstod en feil under behandling av avhengig tabell. Handlingen var: {0}."
    }, {
      "ERROR_IGNORED_1", "EJPDB0009E: Det oppstod en feil, men den ble oversett: [{0}]."
    }, {
      "ERROR_IN_REGEXP_1", "EJPDB0094E: Det regul\u00E6re uttrykket ''{0}'' er ugyldig."
    }, {
      "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: Det oppstod en feil ved opprettelse av sporingsdemonen for databasedomenet {0}."
    }, {
      "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4", "EJPDB0187E: Kan ikke publisere siden {0} fordi det ville f\u00F8re til tvetydighet for det unike navnet {1} p\u00E5 utkastressurs {2} og publisert ressurs {3}."
    }, {
      "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: Det oppstod et unntak ved registrering av lytterfeils\u00F8kingsmodulen for globale transaksjoner, hopper over..."
    }, {
      "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: Det oppstod et unntak ved avregistrering av lytterfeils\u00F8kingsmodulen for globale transaksjoner, hopper over..."
    }, {
      "FETCH_SIZE_SETTING_1", "EJPDB0154I: Hentest\u00F8rrelsen p\u00E5 et resultatsett er satt til {0}."
    }, {
      "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Filen {0} for spr\u00E5kmilj\u00F8et {1} ble ikke funnet, eller n\u00F8kkelen {2} ble ikke funnet."
    }, {
      "FILE_NOT_FOUND_1", "EJPDB0017E: Filen {0} ble ikke funnet."
    }, {
      "FRIENDLY_NAME_AMBIGUITY_2", "EJPDB0184E: Publisering av side {0} mislykkes p\u00E5 grunn av tvetydighet for det vennlige navnet {1}."
    }, {
      "GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: Bruk av globale transaksjoner for alle databaseoperasjoner er satt til {0}."
    }, {
      "HOST_NAME_UNKNOWN_2", "EJPDB0086W: Vertsnavnet kan ikke hentes. Det oppstod en {0}. Meldingen er {1}"
    }, {
      "INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: Innstillingen for \u00E5 ignorere feil databasekoding er satt til {0}."
    }, {
      "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: Det oppstod en feil under initialisering av spr\u00E5kmilj\u00F8 for DB2-sorteringsnavntilordning."
    }, {
      "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: Initialiseringen av databasedomene-factory for\u00E5rsaket feil."
    }, {
      "INTERNAL_ERROR_0", "EJPDB0013E: Intern feil."
    }, {
      "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: En dataregistrering inneholder b\u00E5de en regul\u00E6r objekt-ID {0} og en strengbasert objekt-ID {1}."
    }, {
      "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Attributtet ''{0}'' st\u00F8ttes ikke."
    }, {
      "INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: Det oppstod en feil ved lesing av databasedomenene som er tildelt for ressurstypen [{0}]."
    }, {
      "INVALID_OBJECT_TYPE_1", "EJPDB0176E: Objekttypen {0} er ugyldig i gitt omr\u00E5de."
    }, {
      "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Preferanse [key = {0}] inneholder ugyldige data."
    }, {
      "JDBC_SPEC_LEVEL_TOO_LOW_5", "EJPDB0179W: JDBC-driveren for databasedomenet {4} implementerer ikke det n\u00F8dvendige JDBC-spesifikasjonsniv\u00E5et. JDBC {0}.{1} kreves, men JDBC {2}.{3} ble funnet."
    }, {
      "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: JNDI-navnet [{0}] er allerede bundet til et annet objekt [{1}]."
    }, {
      "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: JNDI-navnet {0} kunne ikke bindes."
    }, {
      "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: JNDI-navnet {0} kunne ikke bindes."
    }, {
      "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: N\u00F8kkelen {0} inneholder en ugyldig klientdefinisjon."
    }, {
      "LISTENER_NOTIFICATION_FAILED_1", "EJPDB0182W: Ressursoppryddingsdemonen kunne ikke varsle en lytter om endringer i ressursen med objekt-ID {0}."
    }, {
      "LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: Spr\u00E5kmilj\u00F8reserve (fallback) for sp\u00F8rringer er satt til {0}."
    }, {
      "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: Den lokale legacy-portal-IDen [{0}] kan ikke sl\u00E5s opp fordi tilordningen mellom lokal portal-ID og globalt unik portal-ID mangler."
    }, {
      "LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: Tilordningen av den lokale portal-IDen {0} til den globalt unike portal-IDen, mangler for objekt-ID {1}."
    }, {
      "MACHINE_ID_NOT_SET_1", "EJPDB0139E: Servermaskin-IDen ''datasource.machineid'' er ikke angitt. Dens gjeldende verdi er [{0}]."
    }, {
      "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: Det er flere tildelinger av databasedomener for ressurstypen [{0}]. Den f\u00F8rste registrerte domenetilordningen var [{2}], og den nye domenetilordningen er [{1}]."
    }, {
      "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0", "EJPDB0173E: Flere verdier ble returnert, men bare en var forventet."
    }, {
      "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1", "EJPDB0183E: Flere verdier {0} ble returnert, men bare en var forventet."
    }, {
      "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: Den oppgitte strengen [{0}] kan verken deserialiseres som objekt-ID eller behandles som unikt navn."
    }, {
      "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: Kunne ikke bestemme databasedomener for ressurstypen [{0}]. Bruker alle tilgjengelig databasedomener i stedet."
    }, {
      "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Det ble ikke funnet noen beskrivelse {0} for spr\u00E5kmilj\u00F8et {1}."
    }, {
      "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: Det oppstod en feil ved henting av databasedomenet med objekt-ID [{0}], fordi ikke noe ressurshjem er tildelt for ressurstypen [{1}]."
    }, {
      "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: Ikke noe ressurshjemobjekt ble returnert for det forespurte ressurshjemmegrensesnittet [{0}] og databasedomenet [{1}]."
    }, {
      "NO_VALUE_FOUND_3", "EJPDB0039E: Ingen verdi ble funnet for {0}, avhengig {1}, velger {2}."
    }, {
      "OBJECTS_NOT_FOUND_1", "EJPDB0172E: Noen av objektene (identifisert ved {0}) ble ikke funnet i databasen."
    }, {
      "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Objektet finnes, men ble ikke funnet i databasen."
    }, {
      "OBJECT_EXISTS_BUT_NOT_FOUND_2", "EJPDB0174E: Objektet, identifisert ved {0}, finnes i databasen, men ikke med typen {1}."
    }, {
      "OBJECT_NOT_FOUND_0", "EJPDB0031E: Objektet ble ikke funnet i databasen."
    }, {
      "OBJECT_NOT_FOUND_1", "EJPDB0171E: Objektet (identifisert ved {0}) ble ikke funnet i databasen."
    }, {
      "PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: Maksimalt antall parametermerker er satt til {0}."
    }, {
      "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Portal-IDens format er ugyldig."
    }, {
      "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Portal-ID var tom."
    }, {
      "PORT_DEF_LOOKUP_ERROR_1", "EJPDB0175E: Det oppstod en feil i databaselaget ved oppslag i portlettdefinisjonen {0}."
    }, {
      "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Prosess-IDen til denne JVMen kunne ikke hentes. Det oppstod en {0}. Meldingen er {1}"
    }, {
      "RELEASE_CAUSED_ERROR_1", "EJPDB0102E: Frigivelse av databasetilkobling til databasedomenet {0} mislyktes."
    }, {
      "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Ressursen ({0}) finnes ikke."
    }, {
      "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Det oppstod et kj\u00F8retidsunntak."
    }, {
      "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: Eksisterende objekt-ID [{0}] og objekt-IDen som er lest fra databasen, er like, men har forskjellige databasedomener. Objekt-IDen som er lest fra databasen, har databasedomenet [{1}]."
    }, {
      "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: Eksisterende objekt-ID [{0}] og deserialisert objekt-ID [{1}] er like, men har forskjellige databasedomener. Den deserialiserte objekt-IDen er for databasedomenet [{2}]."
    }, {
      "SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: Initialiseringen av oppryddingsdemonen mislyktes. {0}"
    }, {
      "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: SQL-unntak ble oppdaget ved tilf\u00F8ying av en legitimasjon."
    }, {
      "TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: Fastsettelse av tabellayout mislyktes for tabellen {0} i databasedomenet {1}."
    }, {
      "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: Finner ikke TransactionControl."
    }, {
      "TRANSACTION_TIMEOUT_SETTING_1", "EJPDB0153I: Tidsavbruddsverdi for \u00E5pnede transaksjoner er satt til {0}."
    }, {
      "TXHELPER_START_FAILED_0", "EJPDB0134E: Kan ikke initialisere TransactionHelper-funksjonsklassen."
    }, {
      "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Transaksjonsisolasjonsniv\u00E5et er ikke satt til READ_COMMITTED. Den gjeldende verdien er {0}."
    }, {
      "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Kunne ikke utf\u00F8re INSERT i database."
    }, {
      "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Ikke mulig \u00E5 hente unikt navn."
    }, {
      "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0", "EJPDB0162E: Transaksjonen ble uventet tilbakerullet ved fors\u00F8k p\u00E5 iverksetting."
    }, {
      "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: Det oppstod en feil ved lagring av ressursen [{0}] fordi det ville ha stridd mot en entydig begrensning."
    }, {
      "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3", "EJPDB0163E: Det unike navnet [{0}] kan ikke tildeles til objekt-ID [{1}], for unike navn st\u00F8ttes ikke for objekttypen [{2}]."
    }, {
      "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3", "EJPDB0185E: Omdefinering av det unike navnet {0} fra ressurs {1} til ressurs {2} mislyktes fordi den ene ressursen har prosjektomfang (project scoped) og den andre ikke har det."
    }, {
      "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4", "EJPDB0188W: Da et utkast for siden {0} ble opprettet, ble det unike navnet {1} for ressurs {2} fjernet fordi det allerede er i bruk p\u00E5 utkastressursen {3}."
    }, {
      "UNKNOWN_DBMS_1", "EJPDB0141E: Databasesystemet {0} gjenkjennes ikke som et st\u00F8ttet system."
    }, {
      "UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: Det oppstod en feil ved lesing av databasedomenene som er tildelt for ressurstypen med navnet [{0}]."
    }, {
      "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Opprydding i databaseressursen {0} mislyktes fordi det ikke var mulig \u00E5 l\u00F8se avhengighet mellom overordnet <-> underordnet ressurs."
    }, {
      "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: Det er ikke sikkert \u00E5 frigi unikt navn {0} (objekttype {1}) p\u00E5 grunn av en feil som oppstod under tilgjengelighetskontrollen."
    }, {
      "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Brukertransaksjonen ble ikke funnet."
    }, {
      "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Det oppstod en feil under Virtual Portal-tilordning. Se nestet unntak for detaljer."
    }, {
      "VP_DOES_NOT_EXIST_0", "EJPDB0092E: \u00D8nsket Virtual Portal finnes ikke i databasen lenger."
    }, {
      "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: Objekt-IDen [{0}] har ugyldig databasedomeneinformasjon [{1}]."
    }
  };

}
