/*
 * Supplies the Finnish texts for the provider's error and warning messages as a ListResourceBundle
 * that ResourceBundle.getBundle picks for a Finnish locale under this base name. Each entry pairs
 * a constant key with a message pattern, and the same keys appear in the French bundle. The Java
 * ResourceBundle machinery calls getContents once to build its lookup table, then answers
 * getString calls from that table. Keys missing here fall back to a parent bundle of the same base
 * name, if one exists.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * Relies on the ResourceBundle naming rule: the suffix after the last underscore must be a locale
 * code, so this class is only found for locales whose language is Finnish.
 */
public class ProviderMessages_fi extends ListResourceBundle {
	/**
	 * Each row is a two-element pair of String key and String pattern. In every row here, the
	 * digit after the key's last underscore equals the number of placeholders in the text. For
	 * example, INSUFFICIENT_ACL_RIGHTS_2 uses {0} and {1}, and EXCEPTION_BACKEND_0 uses none.
	 * Every text starts with the same EJPWF code as the matching French entry, so a logged line
	 * can be matched to its key whatever the locale. A null key or value would make
	 * ListResourceBundle throw NullPointerException when it loads the table. Under
	 * java.text.MessageFormat, a doubled apostrophe prints as a single one.
	 */
	private final static Object[][] resources = {
		{"ACCESS_CONTROL_OPERATION_FAILURE_1","EJPWF0025E: K\u00e4ytt\u00e4j\u00e4n {0} k\u00e4ytt\u00f6oikeuden tarkistus ei ole onnistunut."},
		{"CONTAINER_INIT_FAILED_1","EJPWF0050E: Portaalisovelman s\u00e4il\u00f6n {0} alustus ei ole onnistunut."},
		{"CONTAINER_INVOCATION_EXCEPTION_1","EJPWF0052E: Portaalisovelman s\u00e4il\u00f6ss\u00e4 {0} on ilmennyt poikkeus portaalisovelman kutsun aikana."},
		{"CREATE_URL_FAILED_1","EJPWF0017E: Portaalisovelman URL-osoitteen {0} luonti ei ole onnistunut."},
		{"DATABASE_ACCESS_ERROR_1","EJPWF0014E: On ilmennyt tietokannan k\u00e4ytt\u00f6virhe. Portaalisovelman {0} tietoja ei voida k\u00e4ytt\u00e4\u00e4."},
		{"DATABASE_EXCEPTION_APP_INST_1","EJPWF0060E: Portaalisovelmailmentym\u00e4n {0} sovellusilmentym\u00e4\u00e4 ei ole l\u00f6ytynyt tietokantapoikkeuksen takia."},
		{"DATABASE_EXCEPTION_PORTLET_INST_1","EJPWF0061E: Portaalisovelmailmentym\u00e4\u00e4 {0} ei ole l\u00f6ytynyt tietokantapoikkeuksen takia."},
		{"EXCEPTION_APPLICATION_NOT_FOUND_2","EJPWF0033E: Portaalisovelman {0} kloonaus tai poisto ei onnistu: Portaalisovelmassa on viittaus portaalisovellukseen {1}, jota ei l\u00f6ydy sovelluksen v\u00e4limuistista."},
		{"EXCEPTION_BACKEND_0","EJPWF0035E: Taustaverkossa on ilmennyt poikkeus."},
		{"EXCEPTION_NOT_CLONED_1","EJPWF0031E: On ilmennyt poikkeus yritett\u00e4ess\u00e4 kloonata portaalisovelmaa, jonka objektitunnus on [ {0} ]."},
		{"EXCEPTION_NOT_DELETED_1","EJPWF0030E: On ilmennyt poikkeus yritett\u00e4ess\u00e4 poistaa portaalisovelmia, joiden objektitunnukset ovat [ {0} ]."},
		{"EXCEPTION_NOT_INITIALIZED_0","EJPWF0032E: Portaalisovelmavarannon v\u00e4limuistin alustus ei onnistu. Lis\u00e4tietoja on sis\u00e4kk\u00e4isess\u00e4 poikkeuksessa."},
		{"EXCEPTION_PORTLET_NOT_FOUND_1","EJPWF0034E: Objektitunnuksen {0} mukaista portaalisovelmaa ei l\u00f6ydy."},
		{"HANDLE_DESERIALIZATION_ERROR_1","EJPWF0010E: PortletHandle-kahvan {0} muunto portaalin ObjectID-tunnukseksi ei ole onnistunut."},
		{"HANDLE_SERIALIZATION_ERROR_1","EJPWF0009E: ObjectID-tunnuksen muunto WSRP-portaalisovelman kahvaksi ei ole onnistunut. {0}"},
		{"INFORMATIONPROVIDER_INIT_FAILED_1","EJPWF0022E: Objektin {0} muodostinfunktion ajo ei ole onnistunut. Alustus ei onnistunut. Lis\u00e4tietoja on lokitiedostoissa."},
        {"INFO_PROVIDER_FACTORY_INIT_FAILED_1","EJPWF0051E: Portaalisovelman s\u00e4il\u00f6n {0} tiedontuottamiseen tarkoitetun factory-metodin alustus ei ole onnistunut."},
		{"INITIALIZATION_FAILED_1","EJPWF0024E: Objektin {0} alustus ei ole onnistunut."},
		{"INSUFFICIENT_ACL_RIGHTS_2","EJPWF0054E: Et\u00e4portaalisovelman (kahva {0} ja ilmentym\u00e4avain {1}) k\u00e4ytt\u00f6oikeudet eiv\u00e4t ole riitt\u00e4v\u00e4t."},
		{"LOAD_PORTLETDESCRIPTION_FAILED_2","EJPWF0023E: Portaalisovelman {0} ({1}) kuvauksen haku ei ole onnistunut."},
		{"LOAD_PORTLET_DESCRIPTION_FAILED_1","EJPWF0012E: PortletDescription-kuvauksen luonti PortletHandle-kahvan {0} PortletDefinition-m\u00e4\u00e4rityksen perusteella ei ole onnistunut."},
		{"LOAD_SERVICEDESCRIPTION_FAILED_0","EJPWF0003E: ServiceDescription-m\u00e4\u00e4ritteen lataus pysyv\u00e4st\u00e4 muistista ei ole onnistunut."},
		{"MALFORMED_UPLOAD_CONTEXT_1","EJPWF0021E: Palvelinsovelman tietojen sy\u00f6tt\u00f6virran avaus ei ole onnistunut, koska kontekstitietojen siirtom\u00e4\u00e4ritys hakemistossa {0} on virheellinen. J\u00e4rjestelm\u00e4 on ohittanut tietueen."},
		{"MAP_DESERIALIZATION_EXCEPTION_1","EJPWF0071E: Objektin {0} j\u00e4rjestysnumeroinnin purku ei ole onnistunut."},
		{"MAP_SERIALIZATION_EXCEPTION_1","EJPWF0070E: Objektin {0} j\u00e4rjestysnumerointi ei ole onnistunut."},
		{"MISSING_DEFAULT_LANGUAGE_1","EJPWF0005E: Portaalisovelmalla (tunnus {0}) ei ole oletuskielt\u00e4."},
		{"MISSING_DEFAULT_LOCALE_1","EJPWF0004E: Portaalisovelmalla (tunnus {0}) ei ole oletuspaikallistunnusta."},
		{"MISSING_PARAMETER_EXCEPTION_2","EJPWF0013E: Funktiokutsusta [{1}] puuttuu parametri [{0}]."},
		{"MISSING_PORTLET_DEFINITION_1","EJPWF0006E: Portaalisovelman (tunnus {0}) m\u00e4\u00e4rityksi\u00e4 ei l\u00f6ydy."},
		{"PORTLET_DESC_NOT_FOUND_1","EJPWF0020E: Portaalisovelman rekisterist\u00e4 ei ole l\u00f6ytynyt portaalisovelman kuvaustiedostoa, jonka tunnus on {0}."},
		{"PORTLET_REGISTRY_PORTLET_DEFINITION_1","EJPWF0011E: PortletDefinition-m\u00e4\u00e4rityksen lataus PortleHandle-kahvan {0} PortletRegistry-rekisterist\u00e4 ei ole onnistunut."},
		{"PORTLET_WINDOW_FAILURE_2","EJPWF0053E: Portaalisovelmaikkunan luonti et\u00e4portaalisovelmalle, jonka kahva on {0} ja ilmentym\u00e4avain {1}, on ep\u00e4onnistunut."},
		{"PRODUCER_DATABASE_ACCESS_ERROR_1","EJPWF0007E: Tietovarannosta ei l\u00f6ydy tuottajas\u00e4iett\u00e4, tai tietovaranto ei ole k\u00e4ytett\u00e4viss\u00e4. {0}"},
		{"SERVICEDESCRIPTION_NOT_AVAILABLE_1","EJPWF0008E: T\u00e4t\u00e4 tuottajas\u00e4iett\u00e4 varten ei ole ServiceDescription-m\u00e4\u00e4ritett\u00e4. {0}"},
		{"SERVLET_PARAMETER_MISSING_1","EJPWF0015E: Pyynn\u00f6st\u00e4 ei ole l\u00f6ytynyt palvelinsovelmaparametria {0}."},
		{"SYNTAX_ERROR_IN_TEMPLATE_1","EJPWF0001E: Mallipohjan {0} k\u00e4sittelyn aikana on ilmennyt syntaksivirhe."},
		{"UNKNOWN_TOKEN_IN_TEMPLATE_2","EJPWF0002E: Tuntematon sanake {0} on havaittu mallin {1} k\u00e4sittelyn aikana."},
		{"UNSUPPORTED_MARKUP_TYPE_1","EJPWF0018W: Portaalisovelman m\u00e4\u00e4ritys on l\u00e4hett\u00e4nyt merkint\u00e4lajin {0}, jota j\u00e4rjestelm\u00e4 ei tue. J\u00e4rjestelm\u00e4 ohittaa kyseisen merkint\u00e4lajin."},
		{"UNSUPPORTED_REGISTRATION_ID_1","EJPWF0019E: J\u00e4rjestelm\u00e4 ei tue WSPProducer-tuottajas\u00e4ikeelle m\u00e4\u00e4ritetty\u00e4 rekister\u00f6intitunnusta {0}."},
		{"UNSUPPORTED_WSRP_REQUEST_TYPE_1","EJPWF0016E: J\u00e4rjestelm\u00e4 ei tue pyynt\u00f6\u00e4 {0}."}
				 };
	/**
	 * Returns the static array itself. ListResourceBundle calls this lazily on the first lookup
	 * and copies the pairs into its own map, so a change to the array after that first lookup has
	 * no effect on later results.
	 */
	public Object[][] getContents() { return resources; }
}
