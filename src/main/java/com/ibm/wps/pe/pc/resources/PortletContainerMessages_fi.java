/*
 * Provides Finnish texts for the portlet container's log and error messages as a
 * ListResourceBundle, each looked up by a constant string key. ResourceBundle.getBundle picks this
 * class for Finnish locales because of its "_fi" suffix and chains it to the bundle with the same
 * base name. On the first lookup, ListResourceBundle calls getContents once and loads every
 * key/value pair into an internal map. Keys not found here are passed to the parent bundle in that
 * chain. The table is one static array shared by every instance.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it must stay public and keep the
 * implicit public no-argument constructor. It adds no lookup logic of its own. handleGetObject,
 * getKeys and the lazy, synchronized loading of the map all come from ListResourceBundle, which
 * builds that map from getContents. A key missing both here and in every parent bundle makes
 * getString throw MissingResourceException rather than return null.
 */
public class PortletContainerMessages_fi extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this method to fill its lookup map, so callers normally go through
	 * getString or getObject instead. It hands back the static table itself, not a new array, so
	 * every call returns the same object. When the map is built, each row is put into it in order.
	 * A null key or value makes that loading fail with a NullPointerException, and a key that
	 * appears twice keeps only the text of its later row.
	 */
	public Object[][] getContents()	{ return resources; }
	private static final Object[][] resources =
	{
		{"CANCEL_AWAITING_THREAD_0", "EJPPG1120W: Valmista s\u00e4iett\u00e4 ei rekister\u00f6ity. Ajossa olevien s\u00e4ikeiden p\u00e4\u00e4ttymist\u00e4 ei voida odottaa."},
		{"CANCEL_PIPE_READ_1", "EJPPG1113E: Portaalisovelman ikkunan {0} tulosteen k\u00e4sittelysarja on peruutettu luettaessa rinnakkaiss\u00e4ikeess\u00e4 hahmonnetun portaalisovelman tulostetta."},
		{"CANCEL_PIPE_WRITE_1", "EJPPG1111E: Rinnakkaiss\u00e4ikeess\u00e4 hahmonnettavan portaalisovelman ikkunan {0} tulosteen lis\u00e4ys portaalisivuun ei onnistu. Portaalisovelma on todenn\u00e4k\u00f6isesti aikakatkaistu ennen tulosteen valmistumista."},
		{"CANNOT_CLONE_PPR_REQUEST_0", "EJPPG1132W: Pyynn\u00f6n kloonaus ei onnistu. J\u00e4rjestelm\u00e4 poistaa rinnakkaisen hahmonnuksen k\u00e4yt\u00f6st\u00e4 t\u00e4ss\u00e4 pyynn\u00f6ss\u00e4."},

		{"CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Portaalisovelman suodattimen {0} alustuksessa on ilmennyt virhe"},
		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: Portaalisovelman suodatinkokoonpanotiedostoon on m\u00e4\u00e4ritett\u00e4v\u00e4 suodattimen nimi ja luokan nimi."},
		{"CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: Portaalisovelman suodatinta {0} ei ole m\u00e4\u00e4ritetty."},
		{"CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: Kunkin suodatinparametrin alussa on oltava suodattimen nimi ja merkkijono {0}"},
		{"CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: Portaalisovelman suodatinkokoonpanotiedostoon m\u00e4\u00e4ritetty metodi {0} ei ole tuettu, j\u00e4rjestelm\u00e4 ohittaa sen"},
		{"CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: Portaalisovelman suodatinkokoonpanotiedostosta puuttuu suodattimen j\u00e4lkeinen suodatinluokan m\u00e4\u00e4ritys."},

		{"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: Resurssia {0} ei l\u00f6ytynyt."},
		{"COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: Istunnosta ei l\u00f6ytynyt portaalisovelman toiminto-objektia."},
		{"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: Resurssijoukkoa {0} ei l\u00f6ytynyt portaalisovelman sovelluksesta {1}."},
		{"COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: Nimen {0} portaalisovelman tieto-objektin luku ei onnistunut."},
		{"COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: Nimen {0} portaalisovelman tieto-objektin kirjoitus ei onnistunut."},

		{"ERROR_CLOSE_WRITER_0", "EJPPG1108E: Synkronoimattomasti hahmonnettavan portaalisovelman sis\u00e4ist\u00e4 k\u00e4sittelysarjaa suljettaessa on ilmennyt siirr\u00e4nt\u00e4virhe."},
		{"ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Portaalisovelman tapahtumien k\u00e4sittelyss\u00e4 on ilmennyt virhe."},
		{"ERROR_DURING_LAZY_APP_START_1", "EJPPG1134E: Sovelluksen {0} aloitus ei onnistunut."},
		{"ERROR_DURING_OID_SERIALIZATION_1", "EJPPG1135E: Objektitunnuksen {0} sarjoitus ei onnistunut."},
		{"ERROR_DURING_PORTLET_METHOD_2", "EJPPG1126E: Portaalisovelman {0} k\u00e4sitelless\u00e4 metodia {1} on ilmennyt virhe."},
		{"ERROR_READING_PUBLIC_RENDER_PARAMETER_1", "EJPPG1133E: Portaalisovelman {0} julkisten hahmonnusparametrien luku ei onnistu."},
		{"ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Ty\u00f6objektia {0} ajettaessa on ilmennyt sovelluspalvelimen ty\u00f6nhallintavirhe."},
		{"ERROR_TRANSFER_RESPONSE_0", "EJPPG1127E: Portaalisovelman otsikoita tai sis\u00e4lt\u00f6\u00e4 kirjoitettaessa on ilmennyt virhe."},

		{"FACTORY_CANNOT_DESTROY_1", "EJPPG0159W: FactoryManager-lopetusongelma: Sis\u00e4isen factory-objektin {0} poisto ei onnistu."},
		{"FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager-alustusvirhe: Sis\u00e4isen factory-objektin {0} luonti ei onnistu."},

		{"INIT_PIPE_0", "EJPPG1121E: Rinnakkaishahmonnuksen k\u00e4sittelysarjan nouto ei onnistunut."},
		{"INVALID_CONFIG_2", "EJPPG1130E: Kokoonpanoasetus {1} avaimessa {0} on virheellinen."},
		{"INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Rinnakkaishahmonnuksen kokoonpanoasetus {0} on virheellinen: Arvon on oltava positiivinen. J\u00e4rjestelm\u00e4 k\u00e4ytt\u00e4\u00e4 oletusarvoa {1}."},
		{"INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Rinnakkaishahmonnuksen kokoonpanoasetus {0} on virheellinen: Arvon on oltava negatiivinen. J\u00e4rjestelm\u00e4 k\u00e4ytt\u00e4\u00e4 oletusarvoa {1}."},
		{"INVALID_EXPIRY_VALUE_2", "EJPPG1048E: Portaalisovelma {1} on m\u00e4\u00e4ritt\u00e4nyt virheellisen arvon {0} ominaisuudelle EXPIRATION_CACHE. Arvon on oltava kokonaisluku."},
		{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: M\u00e4\u00e4ritetty suodatin {0} on virheellinen kohteelle {1}."},
		{"INVALID_RESPONSE_PROPERTY_VALUE_2", "EJPPG1136E: Ominaisuudelle {0} on m\u00e4\u00e4ritetty virheellinen arvo {1}."},

		{"JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: Portaalisovelman ikkunan {0} hahmonnuksen rinnakkaiss\u00e4ie on lopetettu odottamatta."},

		{"NOTFOUND_2", "EJPPG1128E: J\u00e4rjestelm\u00e4st\u00e4 ei l\u00f6ydy lajin {0} objektia, jonka tunnus on {1}."},

		{"PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: Portaalisovelman ikkunan {0} synkronoimattomassa hahmonnuksessa on ilmennyt virhe."},
		{"POM_CANNOT_UPDATE_VALIDATION_1", "EJPPG0021W: Portaalisovelmaobjektin {0} tarkistustietojen p\u00e4ivitys ei onnistu"},
		{"POM_ERROR_LOADING_PARENT_ENTITY_1", "EJPPG0020E: Portaalisovelmaobjektin {0} jaettujen oletusasetusten lataus ei onnistu."},
		{"POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: Portaalisovelman {0} oletusasetusten tarkistusohjelmaa ladattaessa on ilmennyt virhe."},
		{"POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: Poistettua portaalisovelmaa on yritetty k\u00e4ytt\u00e4\u00e4."},
		{"POM_EXCEPTION_ON_START_NOTFICATION_1", "EJPPG0022W: Sovelluksen {0} aloitusilmoitusta k\u00e4sitelt\u00e4ess\u00e4 on ilmennyt poikkeus"},
		{"POM_EXCEPTION_ON_STOP_NOTFICATION_1", "EJPPG0023W: Sovelluksen {0} lopetusilmoitusta k\u00e4sitelt\u00e4ess\u00e4 on ilmennyt poikkeus"},
		{"POM_EXCEPTION_READING_CACHE_DATA_1", "EJPPG0029W: Luettaessa v\u00e4limuistin kohderajausta portaalisovelmasta {0} on ilmennyt poikkeus."},
		{"POM_UNDEFINED_PARAM_REFERENCE_2", "EJPPG0028W: Julkista parametria {0}, johon portaalisovelman MBean-komponentti {1} viittaa, ei ole m\u00e4\u00e4ritetty portaalisovelman sis\u00e4lt\u00e4v\u00e4\u00e4n portaalisovellukseen."},
		{"POM_WAS_APP_NOT_REGISTERED_IN_WP_1", "EJPPG0024I: Sovelluspalvelimessa on otettu k\u00e4ytt\u00f6\u00f6n Web-sovellus, jonka kontekstijuuri on {0}, mutta sit\u00e4 ei ole rekister\u00f6ity portaaliin."},
		{"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2", "EJPPG0025I: Portaalisovelma {0}, jonka kontekstijuuri on {1}, on otettu k\u00e4ytt\u00f6\u00f6n sovelluspalvelimessa, mutta sit\u00e4 ei ole rekister\u00f6ity portaaliin."},
		{"POM_WEBAPP_UNAVAILABLE_1", "EJPPG0017E: Kontekstijuuren {0} Web-sovellus ei ole k\u00e4ytett\u00e4viss\u00e4."},
		{"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2", "EJPPG0027W: Portaalisovelma {0}, jonka kontekstijuuri on {1}, on rekister\u00f6ity portaaliin, mutta se ei ole k\u00e4ytett\u00e4viss\u00e4 sovelluspalvelimessa."},

		{"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1", "EJPPG1129E: Portaalisovelman s\u00e4il\u00f6palvelun {0} rekister\u00f6inti JNDI-hakemistoon ei onnistu."},

		{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: Portaalisovelmapalvelun {0} toteutusluokassa {1} ei saa olla usean toimittajan rajapintojen toteutuksia."},
		{"PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: PortletServiceFactory-luokan {0} ilmentym\u00e4n luonti ei onnistunut portaalisovelmapalvelulle {1}."},
		{"PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: Toteutusluokkaa {1} ei l\u00f6ytynyt portaalisovelmapalvelulle {0}."},
		{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: JNDI-hakemiston k\u00e4ytt\u00f6 ei onnistu."},
		{"PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: Portaalisovelmapalvelun {0} rekister\u00f6inti JNDI-hakemistoon ei onnistu."},
		{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: Portaalisovelmapalvelun {0} rekister\u00f6innin poisto JNDI-hakemistosta ei onnistu."},
		{"PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Portaalisovelmapalvelun {0} alustuksessa on ilmennyt virhe."},
		{"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: Portaalisovelmapalvelun {0} ilmentym\u00e4n luonti ei onnistunut."},
		{"PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: Pyydetty\u00e4 portaalisovelmapalvelua {0} ei ole rekister\u00f6ity."},
		{"PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: Portaalisovelmapalvelun {0} toteutusluokan {1} on toteutettava toimittajan rajapinta."},
		{"PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: Rajapinnan {0} portaalisovelmapalvelun pyynn\u00f6ss\u00e4 on k\u00e4ytetty v\u00e4\u00e4r\u00e4\u00e4 luokanlataustoimintoa {1}. Portaalisovelmapalvelujen liittymi\u00e4 ja toteutuksia ei saa paketoida portaalisovelmiin."},
		{"PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: Portaalisovelmapalvelun {0} laji ei t\u00e4yt\u00e4 vaatimuksia. Sen on oltava rajapinnan {1} toteutus."},

		{"PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Portaalisovelma on ilmoittanut HTTP-virheest\u00e4: {0} {1}"},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: Resurssiavaimessa {1} m\u00e4\u00e4ritetyn suodattimen {0} ilmentym\u00e4n luonti ei onnistunut."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: Resurssiavaimessa {1} m\u00e4\u00e4ritetyn suodattimen {0} on oltava luokan {2} aliluokka."},
		{"PPR_DISABLED_0", "EJPPG1043W: Portaalisovelman rinnakkaishahmonnustoiminto on poistettu k\u00e4yt\u00f6st\u00e4."},

		{"SESSION_ATTR_NOT_SERIALIZABLE_2", "EJPPG1123W: Portaalisovelmassa on havaittu ohjelmointivirhe: Istuntom\u00e4\u00e4rite nimelt\u00e4 {0} (laji {1}) ei ole sarjoitettava."},
		{"SESSION_ATTR_SERIALIZATION_FAILED_2", "EJPPG1124W: Portaalisovelmassa on havaittu ohjelmointivirhe: Istuntom\u00e4\u00e4rite nimelt\u00e4 {0} (laji {1}) on esitelty sarjoitettavana, mutta sen sarjoitus ei onnistu."},
		{"SESSION_INVALIDATION_FAILED_1", "EJPPG1125W: Kontekstijuuren {0} sis\u00e4lt\u00e4m\u00e4n portaalisovelman Web-moduuli-istunnon puhdistus ei onnistunut, kun portaali-istunto hyl\u00e4ttiin."},

		{"TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Portaalisovelmalle {0} on luotu tilap\u00e4inen portaalisovelmaistunto, koska vastaus on jo vahvistettu. Istunnon sis\u00e4lt\u00f6 katoaa, kun pyynn\u00f6n toteutus on valmistunut."},
		{"TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: S\u00e4ikeiden ajon odotus on aikakatkaistu. Harkitse kohteen {0} asetusten muuttamista."},
		{"TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: Rinnakkaiss\u00e4ikeess\u00e4 hahmonnettavan portaalisovelman ikkunan {0} tulostetta luettaessa on ilmennyt virhe. Portaalisovelman tuloste ei tule n\u00e4kyviin."},

		{"UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: Portaalisovelman {0} muutto tilaan {1} ei onnistu."},
		{"UNABLE_FIND_REQUEST_DISPATCHER_1", "EJPPG1038E: Portaalisovelman {0} k\u00e4ytt\u00f6 sovelluspalvelimessa ei onnistu."},
		{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: Portaalisovelman {0} ({1}) staattisen otsikon sis\u00e4llytys ei onnistu"},
		{"UNABLE_SET_COOKIE_1", "EJPPG1047W: Portaalisovelma ei voi asettaa ev\u00e4stett\u00e4 {0}: Vastaus on jo vahvistettu."},
		{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: Vastaus on vahvistettu ennenaikaisesti. Portaalisovelmat eiv\u00e4t voi m\u00e4\u00e4ritt\u00e4\u00e4 otsikoita tai ev\u00e4steit\u00e4."},
		{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: Sovelluksen {0} portaalisovelman sovellusasetusten tallennus ei onnistu."},
		{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: Portaalisovelmaobjektin {0} portaalisovelmailmentym\u00e4n tietojen tallennus ei onnistu."},
		{"UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: Portaalisovelman {0} portaalisovelma-asetusten tallennus ei onnistu."},

		{"UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: Kuormituksen hallintaohjelmaa nimelt\u00e4 {0} ei l\u00f6ydy."},
		{"UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: Portaalisovelman tapahtuman k\u00e4sittely on keskeytetty, koska j\u00e4rjestelm\u00e4ss\u00e4 on havaittu p\u00e4\u00e4ttym\u00e4t\u00f6n tapahtumasilmukka."},

		{"WASPC_ERROR_CALLING_PORTLET_1", "EJPPG1131E: WebSphere-sovelluspalvelin on havainnut virheen portaalisovelmaa {0} k\u00e4sitelt\u00e4ess\u00e4."}
	};
}
