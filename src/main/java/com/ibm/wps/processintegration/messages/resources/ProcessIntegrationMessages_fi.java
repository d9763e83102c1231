/*
 * Supplies the Finnish texts of the process integration error messages, keyed by the same
 * identifiers used for every language, through the standard ListResourceBundle mechanism.
 * ResourceBundle.getBundle creates the class for a Finnish locale. On the first lookup,
 * ListResourceBundle calls getContents once and copies the key and text pairs into its own map.
 * From then on, getString answers from that map. A key missing from this table is passed on to the
 * parent bundle if getBundle set one; otherwise a MissingResourceException is thrown.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle which contains the messages pertaining to processintegration
 * component.
 */
public class ProcessIntegrationMessages_fi extends ListResourceBundle {
	/**
	 * ResourceBundle.getBundle builds the bundle by reflection, so this public constructor with no
	 * arguments must stay. If it were made private or given parameters, the Finnish locale would
	 * not get this bundle and lookups would fall back to another one.
	 */
	public ProcessIntegrationMessages_fi() {
		// Runs the ListResourceBundle constructor, which leaves the lookup map empty until the
		// first key is requested.
		super();
	}
	/**
	 * Hands back the static array itself, not a copy. ListResourceBundle reads it only once, while
	 * building its lookup map, so changing the array after that first lookup has no effect on the
	 * texts returned. The map is built from the rows in order, so a key listed twice would keep
	 * the later text, and a null key or text would fail the loading of the whole bundle.
	 */
	public Object[][] getContents() { return resources; }
	/**
	 * Each row is a key followed by its Finnish text, which is meant to be filled in with
	 * MessageFormat. The last digit of each key matches the number of {n} placeholders in its
	 * text: for example, TASK_PAGE_MAPPING_CREATION_FAILED_4 uses {0} to {3}, and the _0 keys use
	 * none. Callers have to pass that many arguments. The row order does not affect lookup,
	 * because only the keys are used. A message ID such as EJPTI0014E appears at the start of each
	 * text and is the same in every language.
	 */
	private static final Object[][] resources = {
		{ "ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Muodostettaessa yhteyttä perusresurssiin on ilmennyt jokin viestintäpoikkeus." },
		{ "ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Perusolion EJB-komponentin luonti ei onnistunut." },
		{ "ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: JNDI-nimeä selvitettäessä on ilmennyt jokin virhe." },
		{ "ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Siirtymäsivun poisto ei onnistunut." },
		{ "ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Valinnan uudelleenohjaus ei onnistunut." },
		{ "ERROR_IO_EXCEPTION_0", "EJPTI0006E: On ilmennyt jokin IOException-poikkeus." },
		{ "ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: On ilmennyt jokin ModelException-poikkeus." },
		{ "REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: EJB-etäkomponentin {0} käyttö ei onnistu." },
		{ "LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Paikallisen EJB-komponentin {0} käyttö ei onnistu." },
		{ "QUERY_FAILED_ERROR_2", "EJPTI0010E: Kyselyn {0} (palvelussa {1}) ei onnistu." },
		{ "QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: Ohjelmointirajapintaa {0} ei löydy sijainnista {1}" },
		{ "PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: Prosessiohjelman kokoonpanoa nimeltä {0} ei löydy." },
		{ "INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: Määritetty teht\u00e4v\u00e4sivuviitteen {0} muotoilu portaalin objektitunnukseksi tai yksil\u00f6lliseksi nimeksi ei onnistu." },
		{ "TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: Tehtäväsivuvastaavuuden luonti tehtäväsivulle {0}, sovellusnimelle {1}, nimitilalle {2} ja tehtävän mallipohjan nimelle {3} ei onnistunut." },
		{ "TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: Tehtäväsivuvastaavuuden luonti tehtäväsivulle {0} ja tehtävän mallipohjan nimelle {1} ei onnistunut." },
		{ "TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: Tehtäväsivuvastaavuuden {0} päivitys ei onnistunut." },
		{ "TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: Tehtäväsivuvastaavuuden {0} poisto ei onnistunut." },
		{ "TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: Sovellusnimen {0}, nimitilan {1} ja tehtävän mallipohjan nimen {2} mukaisen tehtäväsivuvastaavuuden nouto tietokannasta ei onnistunut." },
		{ "TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: Teht\u00e4v\u00e4n mallipohjan tunnuksen {0} mukaisen teht\u00e4v\u00e4sivuvastaavuuden nouto tietokannasta ei onnistunut." },
		{ "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: Sovelluksen {0} tehtäväsivuvastaavuuksien nouto tietokannasta ei onnistunut." },
		{ "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: Tehtäväsivun {0} tehtäväsivuvastaavuuksien nouto tietokannasta ei onnistunut." },
		{ "TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: Sellaisen tehtäväsivuvastaavuuden nouto tietokannasta ei onnistunut, jonka objektitunnus on {0}." },
		{ "TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: Tietokannasta ei löytynyt tehtäväsivuvastaavuutta, jonka objektitunnus on {0}." },
		{ "INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Luettaessa teht\u00e4v\u00e4sivuvastaavuuksien kokoonpanoa {0} WP-kokoonpanopalvelusta on ilmennyt virhe. J\u00e4rjestelm\u00e4 ohittaa t\u00e4m\u00e4n merkinn\u00e4n." },
		{ "REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: Ohjelmointirajapintaa {0} ei l\u00f6ytynyt." },
		{ "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: Objektin {0} kutsu on palauttanut virheen." },
		{ "CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: Kysely\u00e4 {0} ajettaessa on ilmennyt virhe." },
		{ "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: K\u00e4ytt\u00e4j\u00e4ll\u00e4 on oltava mallipohjan {0} prosessi-ilmentym\u00e4n aloitusvaltuudet." },
		{ "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: Prosessin mallipohjaa {0}, jonka kelpoisuuden aloitusp\u00e4iv\u00e4m\u00e4\u00e4r\u00e4 on {1}, ei l\u00f6ytynyt." },
		{ "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: SVG-esitys ei ole k\u00e4ytett\u00e4viss\u00e4 prosessimallipohjassa {0}." }, 
		{ "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: Teht\u00e4v\u00e4n mallipohja {0} ei ole tilannekohtainen teht\u00e4v\u00e4n mallipohja." }, 
		{ "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: Kohdetta {0} kutsuttaessa on ilmennyt virhe." }, 
		{ "CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: Kysely\u00e4 {0} ajettaessa on ilmennyt virhe." }, 
		{ "CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: Funktiota {0} kutsuttaessa on ilmennyt viestint\u00e4virhe." }, 
		{ "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: Luokassa {0} ei ole kontekstia." }, 
		{ "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: Luokan {0} konteksti ei vastaa lajia {1}, jota luokka {2} odottaa." }, 
		{ "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: Komentototeutuksen odottama m\u00e4\u00e4r\u00e4 on {0} objektia, mutta todellinen m\u00e4\u00e4r\u00e4 on {1}." }, 
		{ "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Objektia ei ole valittu." }, 
		{ "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: Pyydetty toiminto edellytt\u00e4\u00e4 valtuuksia." }, 
		{ "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: Ominaisuutta {0} ei ole m\u00e4\u00e4ritetty luokan {1} objektissa." }, 
		{ "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: Komennolla {0} k\u00e4sitelt\u00e4v\u00e4n objektin laji on {1}, mutta odotettu laji on {2}." }, 
	};
}
