/*
 * Supplies Finnish text for the data store's log and error messages, looked up by symbolic key.
 * ResourceBundle.getBundle picks this class for the Finnish locale when the base name
 * com.ibm.wps.datastore.resources.DataStoreMessages is requested; keys missing here go to the
 * parent bundle, if any. ListResourceBundle calls getContents to get the static key and text table
 * and builds its lookup map from it on first use. Each text starts with a message code such as
 * EJPDB0079E and may hold numbered {n} placeholders for arguments filled in when the message is
 * formatted.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; getObject, getString and getKeys come from ListResourceBundle,
 * which reads the pairs once per bundle instance and caches them, so the table is not re-read on
 * each lookup. The class needs the public no-argument constructor that Java supplies by default,
 * because ResourceBundle.getBundle creates it by reflection.
 */
public class DataStoreMessages_fi extends ListResourceBundle 
{
 /**
  * @return The string resources
  */
public Object[][] getContents()
{ 
// Hands back the shared static array itself, not a copy, so every instance of this bundle sees the
// same rows. A caller that changed an entry would change the text for all later bundle loads in
// this class loader, so callers must treat the result as read-only. The static field is set when
// the class loads, so it is never null here even though it is declared below this method.
return resources;
}

private static final Object[][] resources = {



    {"ACCESS_TO_DESTROYED_IDGENERATOR_1",
	"EJPDB0079E: Poistettua IDGenerator-objektia [resurssilaji = {0}] on k\u00E4sitelty virheellisesti."},
    
	{"CACHE_KEY_CLONING_FAILED_0",
	"EJPDB0145E: V\u00E4limuistiavaimen kloonaus ei onnistunut."},
    
	{"CANNOT_ACCESS_DOMAIN_TRACKER_1",
	"EJPDB0107E: Tietokannan verkkoalueessa {0} k\u00E4ytett\u00E4v\u00E4n seurannan demoniohjelman k\u00E4ytt\u00F6 on estetty."},

	{"CANNOT_INSTANTIATE_CLASS_1",
	"EJPDB0147E: Luokan {0} ilmentym\u00E4n luonti ei onnistu."},

	{"CANNOT_INSTANTIATE_DOMAIN_TRACKER_1",
	"EJPDB0106E: Tietokannan verkkoalueessa {0} k\u00E4ytett\u00E4v\u00E4n seurannan demoniohjelman ilmentym\u00E4n luonti ei onnistu."},

	{"CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0",
	"EJPDB0105E: Tietokannan verkkoalueessa k\u00E4ytett\u00E4v\u00E4n seurannan demoniohjelman luokkaa ei l\u00F6ydy."},

	{"CANNOT_READ_MAPPING_FILE_1",
	"EJPDB0122W: Portaalin paikallistunnusten ja yksil\u00F6llisten yleistunnusten v\u00E4liset vastaavuudet sis\u00E4lt\u00E4v\u00E4n ominaisuustiedoston [{0}] luku ei onnistu."},

	{"CANNOT_RETRIEVE_APP_ID_0",
	"EJPDB0155W: Sovelluksen tunnusta noudettaessa on ilmennyt virhe, j\u00E4rjestelm\u00E4 ohittaa t\u00E4m\u00E4n vaiheen..."},

	{"CANNOT_START_CLEANUP_SERVICE_0",
	"EJPDB0148I: ResourceCleaner-toiminnon aloitus ei onnistu: Portaalipalveluja ei ole aloitettu."},

	{"CLEANUP_ERROR_0",
	"EJPDB0003E: Puhdistuksessa on ilmennyt virhe."},

	{"CLEANUP_RESOURCE_CYCLE_1",
	"EJPDB0072E: Puhdistusjaksossa {0} on ilmennyt virhe."},

	{"COLUMN_DOES_NOT_EXIST_3",
	"EJPDB0135W: J\u00E4rjestelm\u00E4 yritti tarkistaa, onko taulun {1} saraketta {0} olemassa tietokannan verkkoalueessa {2}. Tarkistus ei onnistunut."},

	{"CONCURRENT_MODIFICATION_EXCEPTION_0",
	"EJPDB0047E: On ilmennyt samanaikaisen muokkauksen poikkeus."},

	{"COULD_NOT_CREATE_UNIQUE_NAME_2",
	"EJPDB0097E: Yksil\u00F6llisen nimen {0} luonti objektitunnukselle {1} ei onnistunut, koska tietokannan verkkoalueen selvitys ei onnistunut."},

	{"COULD_NOT_DELETE_ALL_IDGENERATORS_0",
	"EJPDB0078W: Joidenkin k\u00E4yt\u00F6st\u00E4 poistettujen IDGenerator-toimintojen tietoja ei ole poistettu."},

	{"COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1",
	"EJPDB0144E: Resurssin aloitussivuliittym\u00E4n {0} mukaisten tietokannan verkkoalueiden selvitys ei onnistunut. J\u00E4rjestelm\u00E4 k\u00E4ytt\u00E4\u00E4 kaikkia k\u00E4ytett\u00E4viss\u00E4 olevia tietokannan verkkoalueita."},

	{"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1",
	"EJPDB0051E: Uuden portaalin paikallistunnuksen ({0}) lis\u00E4ys ei onnistu."},

	{"COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1",
	"EJPDB0119E: Objektitunnuksen [{0}] tietokannan verkkoalueen selvitys ei onnistunut."},

	{"COULD_NOT_READ_ENCODED_OID_1",
	"EJPDB0049W: Koodatun objektitunnuksen ({0}) luku ei onnistunut."},

	{"COULD_NOT_READ_ID_TABLE_0",
	"EJPDB0035E: ID_TABLE-taulukosta luku ei onnistunut."},

	{"COULD_NOT_RESOLVE_UNIQUE_NAME_1",
	"EJPDB0048W: Yksil\u00F6llist\u00E4 nime\u00E4 {0} ei l\u00F6ytynyt."},

	{"COULD_NOT_UPDATE_ID_TABLE_0",
	"EJPDB0034E: ID_TABLE-taulukon p\u00E4ivitys ei onnistunut."},

	{"CREATE_OF_FED_RES_HOME_FAILED_1",
	"EJPDB0146E: Hajautetun resurssin aloitussivun luonti kohteelle [{0}] ei onnistunut. J\u00E4rjestelm\u00E4 palauttaa tietokannan oletusverkkoalueen mukaisen resurssin aloitussivun."},

	{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
	"EJPDB0058E: Valtuustiedon lis\u00E4ys ei onnistunut, resurssia ei ole."},

	{"CREDENTIAL_NOT_FOUND_0",
	"EJPDB0059E: Valtuustietoa ei l\u00F6ytynyt."},

	{"DATABASE_ACCESS_ERROR_0",
	"EJPDB0002E: Tietokantaa k\u00E4ytett\u00E4ess\u00E4 on ilmennyt virhe."},

	{"DATABASE_ACCESS_ERROR_1",
	"EJPDB0001E: Tietokantaa k\u00E4ytett\u00E4ess\u00E4 on ilmennyt virhe. Viimeinen SQL-k\u00E4sky on [{0}]."},

	{"DATABASE_ACCESS_ERROR_3",
	"EJPDB0098E: Tietokantaa k\u00E4ytett\u00E4ess\u00E4 on ilmennyt virhe. Tapahtuman tila on [{0}], yleistunnus [{1}] ja paikallistunnus [{2}]."},

	{"DATABASE_ACCESS_ERROR_4",
	"EJPDB0099E: Tietokantaa k\u00E4ytett\u00E4ess\u00E4 on ilmennyt virhe. Viimeinen SQL-k\u00E4sky on [{0}]. Tapahtuman tila on [{1}], yleistunnus [{2}] ja paikallistunnus [{3}]."},

	{"DATABASE_CHANGED_1",
	"EJPDB0030E: Tietokantaa on muutettu dataobjektin [ObjectID-tunnus = {0}] luonnin j\u00E4lkeen."},

	{"DATASOURCE_NOT_FOUND_1",
	"EJPDB0061E: Tietol\u00E4hdett\u00E4 {0} ei l\u00F6ytynyt."},

	{"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0",
	"EJPDB0070E: DB2-ymp\u00E4rist\u00F6n kokoonpanoa ei ole m\u00E4\u00E4ritetty oikein."},

	{"DB_ACCESS_FOR_UNBOUND_RESOURCE_1",
	"EJPDB0138E: Resurssin {0} tietokantaa on yritetty k\u00E4ytt\u00E4\u00E4, vaikka kyseist\u00E4 resurssia ei ole viel\u00E4 m\u00E4\u00E4ritetty mihink\u00E4\u00E4n tietokannan verkkoalueeseen."},

	{"DB_CASE_SENSITIVITY_TEST_FAILED_0",
	"EJPDB0083W: Suurten ja pienten kirjainten ero ei ole merkitsev\u00E4 tietokannassa."},

	{"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
	"EJPDB0082I: Suurten ja pienten kirjainten ero on merkitsev\u00E4 tietokannassa."},

	{"DB_CHARACTER_ENCODING_TEST_FAILED_0",
	"EJPDB0085W: Tietokannan merkist\u00F6n koodaus ei ole UTF-8."},

	{"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
	"EJPDB0084I: Tietokannan merkist\u00F6n koodaus on oikea."},

	{"DB_CHECKS_FAILED_0",
	"EJPDB0160E: Tietokantatason oikeellisuuden tarkistukset ovat ep\u00E4onnistuneet."},

	{"DB_LAYOUT_TEST_FAILED_0",
	"EJPDB0159E: Tietokannan asettelu on virheellinen."},

	{"DB_LAYOUT_TEST_SUCCESSFUL_0",
	"EJPDB0158I: Tietokannan asettelu on oikea."},

	{"DB_PAGE_LOCK_TEST_FAILED_0",
	"EJPDB0096W: Tietokannan sivujen lukitusasetukset ovat virheellisi\u00E4."},

	{"DB_PAGE_LOCK_TEST_SUCCESSFUL_0",
	"EJPDB0095I: Tietokannan sivujen lukitusasetukset ovat kunnossa."},

	{"DELETE_CACHE_NAME_NOT_POSSIBLE_0",
	"EJPDB0081E: V\u00E4limuistin UniqueName-nime\u00E4 ei voi poistaa UniqueNameDescriptorHome.delete(List)-funktiolla."},

	{"DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1",
	"EJPDB0152I: Parametrimerkkien enimm\u00E4ism\u00E4\u00E4r\u00E4ksi tietokantalausekkeiden alitaulukoissa on asetettu {0}."},

	{"DIFFERENT_DOMAIN_ALREADY_SET_3",
	"EJPDB0126E: Objektitunnuksen [{0}] tietokannan verkkoaluetietoja on yritetty muuttaa. Aiempi m\u00E4\u00E4ritys [{1}] on yritetty muuttaa m\u00E4\u00E4ritykseksi [{2}]."},

	{"DIFFERENT_PERSISTER_ALREADY_SET_3",
	"EJPDB0137E: Kohteen [{0}] tallennustoiminnon toteutusta on yritetty vaihtaa. Toteutus oli m\u00E4\u00E4ritetty tietokannan verkkoalueen [{1}] tallennustoimintoon, ja se yritettiin m\u00E4\u00E4ritt\u00E4\u00E4 tietokannan verkkoalueen [{2}] tallennustoimintoon."},

	{"DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3",
	"EJPDB0127E: Objektitunnuksen [{0}] resurssilajia on yritetty muuttaa. Aiempi m\u00E4\u00E4ritys [{1}] on yritetty muuttaa m\u00E4\u00E4ritykseksi [{2}]."},

	{"DOMAINS_NOT_AVAILABLE_0",
	"EJPDB0130E: Useat tietokannan verkkoalueet eiv\u00E4t ole k\u00E4ytett\u00E4viss\u00E4 t\u00E4ll\u00E4 hetkell\u00E4."},

	{"DOMAIN_AVAILABLE_AGAIN_1",
	"EJPDB0118I: Tietokannan verkkoalue {0} on j\u00E4lleen k\u00E4ytett\u00E4viss\u00E4."},

	{"DOMAIN_INFO_MISSING_1",
	"EJPDB0132E: Objektitunnuksen {0} tietokannan verkkoaluetietoja ei voi noutaa."},

	{"DOMAIN_NOT_AVAILABLE_1",
	"EJPDB0101E: Tietokannan verkkoalue {0} ei ole k\u00E4ytett\u00E4viss\u00E4 t\u00E4ll\u00E4 hetkell\u00E4."},

	{"DOMAIN_TRACKER_CANNOT_BE_STARTED_1",
	"EJPDB0103E: Tietokannan verkkoalueen {0} DomainTracker-demoniohjelman aloitus ei onnistu."},

	{"DOMAIN_TRACKER_INIT_FAILED_1",
	"EJPDB0109E: Tietokannan verkkoalueessa {0} k\u00E4ytett\u00E4v\u00E4n seurannan demoniohjelman alustus ei onnistunut."},

	{"DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1",
	"EJPDB0116W: Tietokannan verkkoalueessa k\u00E4ytett\u00E4v\u00E4n seurannan demoniohjelman k\u00E4ytt\u00F6yritysten v\u00E4linen odotusaika on oletusarvo {0}."},

	{"DUPLICATE_NAME_1",
	"EJPDB0046E: M\u00E4\u00E4ritett\u00E4v\u00E4 yksil\u00F6llinen nimi {0} on jo k\u00E4yt\u00F6ss\u00E4."},

	{"ERROR_DURING_DELETION_OF_WEB_MODULE_1",
	"EJPDB0065E: Web-moduulia [{0}] poistettaessa on ilmennyt virhe."},

	{"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
	"EJPDB0037E: Viitetaulukkoa k\u00E4sitelt\u00E4ess\u00E4 on ilmennyt virhe. Toiminto: {0}."},

	{"ERROR_IGNORED_1",
	"EJPDB0009E: J\u00E4rjestelm\u00E4 on ohittanut ilmenneen virheen: [{0}]."},

	{"ERROR_IN_REGEXP_1",
	"EJPDB0094E: S\u00E4\u00E4nn\u00F6llinen lauseke {0} ei ole kelvollinen."},

	{"ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1",
	"EJPDB0108E: Tietokannan verkkoalueessa {0} k\u00E4ytett\u00E4v\u00E4\u00E4 seurannan demoniohjelmaa luotaessa on ilmennyt virhe."},

	{"ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
	"EJPDB0156W: Yleisten tapahtumien kuuntelutoiminnon vianm\u00E4\u00E4ritysmoduulia rekister\u00f6it\u00E4ess\u00E4 on ilmennyt virhe, j\u00E4rjestelm\u00E4 ohittaa t\u00E4m\u00E4n vaiheen..."},

	{"ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
	"EJPDB0157W: Yleisten tapahtumien kuuntelutoiminnon vianm\u00E4\u00E4ritysmoduulin rekister\u00f6inti\u00e4 peruutettaessa on ilmennyt virhe, j\u00E4rjestelm\u00E4 ohittaa t\u00E4m\u00E4n vaiheen..."},

	{"FETCH_SIZE_SETTING_1",
	"EJPDB0154I: Tulosjoukon noutokooksi on asetettu {0}."},

	{"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
	"EJPDB0014W: Paikallistunnuksen {1} tiedostoa {0} ei l\u00F6ytynyt. Avainta {2} ei ehk\u00E4 l\u00F6ytynyt."},

	{"FILE_NOT_FOUND_1",
	"EJPDB0017E: Tiedostoa {0} ei l\u00F6ytynyt."},

	{"GLOBAL_TRANSACTION_SETTING_1",
	"EJPDB0150I: Kaikkia (ALL) tietokantatoimintoja varten m\u00E4\u00E4ritetty yleisten tapahtumien k\u00E4ytt\u00F6asetus on {0}."},

	{"GUPID_FORMAT_INVALID_1",
	"EJPDB0067E: Portaalin yksil\u00F6llisen yleistunnuksen [{0}] muoto on virheellinen."},

	{"HIGHEST_LPID_NOT_RETRIEVED_0",
	"EJPDB0074E: Suurimman portaalin paikallistunnuksen nouto ID_TABLE-taulukosta ei onnistunut."},

	{"HOST_NAME_UNKNOWN_2",
	"EJPDB0086W: Koneen nimen nouto ei onnistu. {0} on ilmennyt. Sanoma: {1}"},

	{"INCORRECT_DB_ENCODING_SETTING_1",
	"EJPDB0161I: Virheellisen tietokannan koodauksen ohittavan asetuksen arvoksi on asetettu {0}."},

	{"INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0",
	"EJPDB0143E: Paikallistunnuksen ja DB2-kokoelman nimivastaavuuksien alustus on aiheuttanut virheen."},

	{"INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0",
	"EJPDB0104E: Tietokannan verkkoalueen factory-alustus on aiheuttanut virheen."},

	{"INSERT_OF_IDGENERATOR_FAILED_0",
	"EJPDB0077E: Uusien IDGenerator-tietojen lis\u00E4ys ei onnistunut."},

	{"INTERNAL_ERROR_0",
	"EJPDB0013E: Sis\u00E4inen virhe."},

	{"INTERNAL_ERROR_OID_AND_EXTID_FOUND_2",
	"EJPDB0131E: Sy\u00F6te sis\u00E4lsi sek\u00E4 tavallisen objektitunnuksen {0} ett\u00E4 merkkijonoon perustuvan objektitunnuksen {1}."},

	{"INVALID_ATTRIBUTE_SPECIFIED_1",
	"EJPDB0091E: M\u00E4\u00E4rite {0} ei ole tuettu."},

	{"INVALID_DATABASE_DOMAIN_IDS_1",
	"EJPDB0113W: Resurssilajille [{0}] m\u00E4\u00E4ritettyj\u00E4 tietokannan verkkoalueita luettaessa on ilmennyt virhe."},

	{"INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1",
	"EJPDB0117E: Sarjoitetun objektitunnuksen {0} luku ei onnistu, koska muoto on virheellinen."},

	{"INVALID_PREFERENCE_DATA_1",
	"EJPDB0069E: Oletusasetuksessa [avain = {0}] on virheellisi\u00E4 tietoja."},

	{"JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2",
	"EJPDB0128E: JNDI-nimi [{0}] on jo sidottu toiseen objektiin [{1}]."},

	{"JNDI_NAME_NOT_BOUND_1",
	"EJPDB0093E: JNDI-nimen {0} sidonta ei onnistunut."},

	{"JNDI_NAME_NOT_UNBOUND_1",
	"EJPDB0129W: JNDI-nimen {0} sidonnan purku ei onnistunut."},

	{"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
	"EJPDB0016W: Avain {0} sis\u00E4lt\u00E4\u00E4 virheellisen ty\u00F6asemam\u00E4\u00E4rityksen."},

	{"LOCALE_FALLBACK_SETTING_1",
	"EJPDB0149I: Kyselyjen paikallistunnusvarmistukseksi on m\u00E4\u00E4ritetty {0}."},

	{"LOOKUP_OF_LPID_WITHOUT_MAPPING_1",
	"EJPDB0121E: Portaalin vanhan paikallistunnuksen [{0}] haku ei onnistu, koska portaalin paikallistunnuksen ja portaalin yksil\u00F6llisen yleistunnuksen v\u00E4list\u00E4 vastaavuutta ei ole m\u00E4\u00E4ritetty."},

	{"LPID_NULL_FOR_SCOPED_RESOURCE_1",
	"EJPDB0073E: Portaalin paikallistunnuksen arvo on <NULL> sellaisessa resurssilajissa ({0}), jonka laajuuden m\u00E4\u00E4ritt\u00E4\u00E4 virtuaaliportaali."},

	{"LPID_TO_GUPID_MAPPING_MISSING_2",
	"EJPDB0133E: Portaalin paikallistunnuksen {0} vastaavuusm\u00E4\u00E4ritys portaalin yksil\u00F6lliseen yleistunnukseen puuttuu objektitunnuksesta {1}."},

	{"MACHINE_ID_NOT_SET_1",
	"EJPDB0139E: Palvelinkoneen tunnusta ''datasource.machineid'' ei ole m\u00E4\u00E4ritetty. Sen nykyinen arvo on [{0}]."},

	{"MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3",
	"EJPDB0115W: Resurssilajilla [{0}] on useita tietokannan verkkoalueliitoksia. Ensimm\u00E4iseksi rekister\u00F6ity verkkoaluevastaavuus on [{2}] ja uusi verkkoaluevastaavuus on [{1}]."},

	{"MULTIPLE_VALUES_RETURNED_0",
	"EJPDB0038E: Toiminto on palauttanut useita arvoja."},

	{"NEITHER_OID_NOR_UNIQUE_NAME_1",
	"EJPDB0124E: M\u00E4\u00E4ritetyn merkkijonon [{0}] muunto objektitunnukseksi sen rajoitus purkamalla tai muunto yksil\u00F6lliseksi nimeksi ei onnistu."},

	{"NO_DOMAINS_ASSIGNED_1",
	"EJPDB0100E: Resurssilajin [{0}] tietokannan verkkoalueiden selvitys ei onnistunut. J\u00E4rjestelm\u00E4 k\u00E4ytt\u00E4\u00E4 kaikkia k\u00E4ytett\u00E4viss\u00E4 olevia tietokannan verkkoalueita."},

	{"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
	"EJPDB0015W: Kuvauksen {0} merkint\u00E4\u00E4 ei l\u00F6ytynyt paikallistunnuksesta {1}."},

	{"NO_RESOURCE_HOME_ASSIGNED_2",
	"EJPDB0110E: Objektitunnuksen [{0}] tietokannan verkkoaluetta selvitett\u00E4ess\u00E4 on ilmennyt virhe, koska resurssilajille [{1}] ei ole m\u00E4\u00E4ritetty aloitusobjektia."},

	{"NO_RESOURCE_HOME_RETURNED_2",
	"EJPDB0111E: Pyydetyn resurssin aloitusrajapinta [{0}] ja tietokannan verkkoalue [{1}] eiv\u00E4t palauttaneet resurssin aloitusobjektia."},

	{"NO_VALUE_FOUND_3",
	"EJPDB0039E: Kohteelle {0}, viitetaulukolle {1} ja valintatoiminnolle {2} ei l\u00F6ytynyt arvoa."},

	{"OBJECT_EXISTS_BUT_NOT_FOUND_0",
	"EJPDB0060E: Objekti on luotu, mutta sit\u00E4 ei l\u00F6ytynyt tietokannasta."},

	{"OBJECT_NOT_FOUND_0",
	"EJPDB0031E: Objektia ei l\u00F6ytynyt tietokannasta."},

	{"OID_ALLOCATION_FAILED_0",
	"EJPDB0032E: Objektitunnuksen varaus ei onnistunut."},

	{"PARAM_MARKER_AMOUNT_SETTING_1",
	"EJPDB0151I: Parametrimerkkien enimm\u00E4ism\u00E4\u00E4r\u00E4ksi on asetettu {0}."},

	{"PORTAL_ID_ILLEGAL_FORMAT_0",
	"EJPDB0090E: Portaalitunnuksen muoto on virheellinen."},

	{"PORTAL_ID_WAS_NULL_0",
	"EJPDB0089E: Portaalitunnuksena on tyhj\u00E4arvo."},

	{"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
	"EJPDB0087W: T\u00E4m\u00E4n Java-n\u00E4enn\u00E4iskoneen prosessitunnuksen nouto ei onnistunut. {0} on ilmennyt. Sanoma: {1}"},

	{"RELEASE_CAUSED_ERROR_1",
	"EJPDB0102E: Tietokannan verkkoalueen {0} tietokantayhteyden vapautus ei onnistunut."},

	{"RESOURCE_NOT_EXISTS_1",
	"EJPDB0057E: Resurssia ({0}) ei ole."},

	{"RUNTIME_EXCEPTION_OCCURRED_0",
	"EJPDB0033E: On ilmennyt ajonaikainen poikkeus."},

	{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2",
	"EJPDB0125E: Aiemmin luotu objektitunnus [{0}] ja tietokannasta luettu objektitunnus ovat samat, mutta niiden tietokannan verkkoalueet eiv\u00E4t ole. Tietokannasta luetun objektitunnuksen tietokannan verkkoalue on [{1}]."},

	{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3",
	"EJPDB0120E: Aiemmin luodut objektitunnus [{0}] ja objektitunnus [{1}] (sarjoitus purettu) ovat samat, mutta niiden tietokannan verkkoalueet eiv\u00E4t ole. Objektitunnuksen, jonka sarjoitus on purettu, tietokannan verkkoalue on [{2}]."},

	{"SCHEDULER_TASK_NOT_CREATED_1",
	"EJPDB0140E: Puhdistusdemonin alustus ei onnistunut. {0}"},

	{"SCOPED_IDGENERATOR_IS_NULL_1",
	"EJPDB0076W: Laajuudeltaan m\u00E4\u00E4ritetty\u00E4 IDGenerator-toimintoa ei ole m\u00E4\u00E4ritetty resurssilajille {0}."},

	{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
	"EJPDB0066E: Valtuustietoa lis\u00E4tt\u00E4ess\u00E4 on ilmennyt SQL-poikkeus."},

	{"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0",
	"EJPDB0064E: IDFactory-alustuksessa on ilmennyt SQL-poikkeus."},

	{"TABLE_LAYOUT_DETERMINATION_FAILED_2",
	"EJPDB0136E: Taulukon asettelun m\u00E4\u00E4ritys ep\u00E4onnistui, taulukko {0} tietokannan verkkoalueessa {1}."},

	{"TRANSACTIONCONTROL_NOT_FOUND_0",
	"EJPDB0088E: TransactionControl-objektia ei l\u00F6ydy."},

	{"TRANSACTION_TIMEOUT_SETTING_1",
	"EJPDB0153I: J\u00E4rjestelm\u00E4 m\u00E4\u00E4ritt\u00E4\u00E4 avattujen tapahtumien aikakatkaisuajaksi {0}."},

	{"TXHELPER_START_FAILED_0",
	"EJPDB0134E: TransactionHelper-apuohjelmaluokan alustus ei onnistu."},

	{"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
	"EJPDB0063W: Tapahtuman eristystasoksi ei ole m\u00E4\u00E4ritetty READ_COMMITTED. Nykyarvo on {0}."},

	{"UNABLE_TO_INSERT_REASON_UNKNOWN_0",
	"EJPDB0036E: INSERT-komennon kohdistus tietokantaan ei onnistu."},

	{"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
	"EJPDB0068E: Yksil\u00F6llisen nimen nouto ei onnistunut."},

	{"UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1",
	"EJPDB0123E: Resurssia [{0}] tallennettaessa on ilmennyt virhe. Resurssi olisi ollut yksil\u00F6llisen rajoitteen vastainen."},

	{"UNKNOWN_DBMS_1",
	"EJPDB0141E: Tietokannan hallintaj\u00E4rjestelm\u00E4\u00E4 {0} ei tunnisteta tuetuksi j\u00E4rjestelm\u00E4ksi."},

	{"UNKNOWN_RESOURCE_TYPE_1",
	"EJPDB0114W: Resurssilajin (nimi [{0}]) tietokannan verkkoalueliitoksia luettaessa on ilmennyt virhe."},

	{"UNRESOLVABLE_OBJECT_CYCLE_1",
	"EJPDB0071E: Tietokantaresurssin {0} puhdistus ei onnistunut ratkaisemattoman p\u00E4\u00E4objekti <-> aliobjekti -keh\u00E4riippuvuuden takia."},

	{"UNSAFE_TO_RELEASE_UNIQUE_NAME_2",
	"EJPDB0142W: Yksil\u00F6llisen nimen {0} (objektilaji {1}) vapautus ei ole turvallista k\u00E4ytett\u00E4vyystarkistuksen aikana ilmenneen virheen takia."},

	{"UNSCOPED_IDGENERATOR_IS_NULL_1",
	"EJPDB0075W: Laajuudeltaan m\u00E4\u00E4ritt\u00E4m\u00E4t\u00F6nt\u00E4 IDGenerator-toimintoa ei ole m\u00E4\u00E4ritetty resurssilajille {0}."},

	{"USERTRANSACTION_NOT_FOUND_0",
	"EJPDB0062E: K\u00E4ytt\u00E4j\u00E4tapahtumaa ei l\u00F6ytynyt."},

	{"VIRTUAL_PORTAL_MAPPING_ERROR_0",
	"EJPDB0080E: Virtuaaliportaalin vastaavuusm\u00E4\u00E4rityksen aikana on ilmennyt virhe. Lis\u00E4tietoja on sis\u00E4kk\u00E4isess\u00E4 poikkeuksessa."},

	{"VP_DOES_NOT_EXIST_0",
	"EJPDB0092E: Pyydetty\u00E4 virtuaaliportaalia ei en\u00E4\u00E4 ole tietokannassa."},

	{"WRONG_DATABASE_DOMAIN_ASSIGNED_2",
	"EJPDB0112W: Objektitunnuksen [{0}] tietokannan verkkoaluetiedot [{1}] ovat virheellisi\u00E4."}

};

} //end class
