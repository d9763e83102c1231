/*
 * Supplies the Finnish texts for the state-handling error and warning messages as a
 * ListResourceBundle, so ResourceBundle.getBundle can return it when the base name of this
 * package's StateHandlingMessages bundle is looked up for the fi locale. The static table maps
 * each message key to a text, and getContents hands that table to the ListResourceBundle
 * machinery, which builds its lookup map from it the first time a key is requested. Texts carry
 * MessageFormat-style placeholders such as {0} and {1}, which callers fill with arguments after
 * fetching the pattern by key.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * The _fi suffix in the class name is what ResourceBundle's locale search matches, so renaming the
 * class or moving it out of com.ibm.wps.state.resources stops it from being found for Finnish.
 * Keys absent here fall through the parent chain, and if no bundle in that chain has the key,
 * getObject or getString throws MissingResourceException.
 */
public class StateHandlingMessages_fi extends ListResourceBundle
{
	/**
	 * @see ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so anything that writes into
		// the returned rows before the bundle loads them changes what every lookup of this bundle
		// sees. ListResourceBundle requires each row to be a two-element pair with a String key
		// first. If two rows used the same key, the map built from them would keep only one value.
		return resources;
	}

	private static final Object[][] resources = {

		{ "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", "EJPEI0053E: Aksessori {1} ei onnistunut luomaan ohjelmakomennon {0} ilmentym\u00E4\u00E4."},

		{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2", "EJPEI0052E: Aksessorin {1} havaitseman suuntamerkkijonon {0} muunto suunnaksi ei onnistunut."},

		{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2", "EJPEI0051E: Aksessorin {1} havaitseman asettelumallitunnuksen {0} muunto ObjectID-tunnukseksi ei onnistunut."},

		{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2", "EJPEI0050E: Aksessorin {1} havaitseman portaalisovelmatunnuksen {0} muunto ObjectID-tunnukseksi ei onnistunut."},

		{ "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", "EJPEI0003E: J\u00E4rjestelm\u00E4 on havainnut virheellisen solmun arvon."},

		{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0", "EJPEI0002E: Kokoelmassa on virheellinen objekti."},

		{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", "EJPEI0001E: Kokoelman lataustoiminnossa {2} on ilmennyt virhe: Solmun {0} arvo on virheellinen mallissa {1}."},

		{ "FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3", "EJPEI0163E: Kokoelman lataustoiminnossa {2} on ilmennyt virhe: Solmun {0} arvo on virheellinen mallissa {1}."},

		{ "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", "EJPEI0000E: Kokoelman lataustoiminnossa {3} on ilmennyt virhe: Solmun {1} m\u00E4\u00E4rite {0} puuttuu asiakirjamallista {2}."},

		{ "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2", "EJPEI0013E: Aksessori {1} ei onnistunut m\u00E4\u00E4ritt\u00E4m\u00E4\u00E4n nimi\u00F6tunnuksen {0} vastaavuutta."},

		{ "FWST_ACCESSORS_INVALID_PORTLET_ID_2", "EJPEI0061E: Aksessorin {1} havaitseman portaalisovelmatunnuksen {0} muunto ObjectID-tunnukseksi ei onnistunut."},

		{ "FWST_ACCESSORS_INVALID_PORTLET_MODE_2", "EJPEI0060E: Aksessorin {1} havaitseman portaalisovelmatilan nimen {0} muunto PortletMode-tilaksi ei onnistunut."},

		{ "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2", "EJPEI0059E: Aksessorin {1} havaitseman valintatunnuksen {0} muunto ObjectID-tunnukseksi ei onnistunut."},

		{ "FWST_ACCESSORS_INVALID_THEME_ID_2", "EJPEI0077E: Aksessorin {1} havaitseman teematunnuksen {0} muunto ObjectID-tunnukseksi ei onnistunut."},

		{ "FWST_ACCESSORS_INVALID_WINDOW_STATE_2", "EJPEI0058E: Aksessorin {1} havaitseman ikkunatilan nimen {0} muunto WindowState-tilaksi ei onnistunut."},

		{ "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2", "EJPEI0057E: Aksessori {1} ei onnistunut m\u00E4\u00E4ritt\u00E4m\u00E4\u00E4n nimi\u00F6tunnuksen {0} vastaavuutta."},

		{ "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2", "EJPEI0004E: Merkkijonon {0} muunto lajiksi {1} ei onnistunut."},

		{ "FWST_ACCESSORS_PORTLET_NAME_INVALID_1", "EJPEI0012E: Hahmonnusparametrin nimi {0} on virheellinen."},

		{ "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0", "EJPEI0011E: Ainakin yhdess\u00E4 l\u00E4hetetyist\u00E4 hahmonnusparametreista on tyhj\u00E4arvo avaimena."},

		{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0", "EJPEI0010E: Pyydetty portaalisovelmatilan vaihto ei onnistunut, koska kohdeportaalisovelmatilana on tyhj\u00E4arvo."},

		{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2", "EJPEI0009E: Portaalisovelmapyynn\u00F6n {0} laajuudessa pyydetty vaihto portaalisovelmatilaan {1} ei onnistunut."},

		{ "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1", "EJPEI0008E: Portaalisovelman kohdeaksessorissa {0} on ilmennyt virhe."},

		{ "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1", "EJPEI0007E: L\u00E4hetetty hahmonnusparametri {0} on tyhj\u00E4arvo."},

		{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0", "EJPEI0006E: Pyydetty ikkunatilan vaihto ei onnistunut, koska kohdeikkunatilana on tyhj\u00E4arvo."},

		{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2", "EJPEI0005E: Portaalisovelmapyynn\u00F6n {0} laajuudessa pyydetty vaihto ikkunatilaan {1} ei onnistunut."},

		{ "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2", "EJPEI0056E: M\u00E4\u00E4ritett\u00E4 {0} ei havaittu pyynn\u00F6ss\u00E4 {1}."},

		{ "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2", "EJPEI0055E: Pyynn\u00F6ss\u00E4 {1} k\u00E4ytetty tilanvaraaja {0} ei ole kirjoitettava."},

		{ "FWST_CANNOT_ACCESS_PORTLET_MODE_2", "EJPEI0126E: Portaalisovelman {0} portaalisovelmatilan k\u00E4ytt\u00F6 ei onnistu. J\u00E4rjestelm\u00E4 palaa tarkastelutilaan. Syy: {1}."},

		{ "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2", "EJPEI0127E: Portaalisovelman {0} edellisen tilan k\u00E4ytt\u00F6 ei onnistu. J\u00E4rjestelm\u00E4 palaa tarkastelutilaan. Syy: {1}."},

		{ "FWST_CANNOT_ACCESS_WINDOW_STATE_2", "EJPEI0129E: Portaalisovelman {0} ikkunatilan k\u00E4ytt\u00F6 ei onnistu. Syy: {1}."},

		{ "FWST_CANNOT_CHANGE_PORTLET_MODE_3", "EJPEI0123E: Portaalisovelman {0} tilan muutto annetun tilanmuokkaajan {1} mukaiseksi ei onnistu. Syy: {2}."},

		{ "FWST_CANNOT_CHANGE_WINDOW_STATE_3", "EJPEI0124E: Portaalisovelman {0} ikkunatilan muutto pyydetyn tilan {1} mukaiseksi ei onnistu. Syy: {2}."},

		{ "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", "EJPEI0076E: Asiakirjamallin {0} kloonaus ei onnistunut (kloonausmetodi {1})."},

		{ "FWST_CANNOT_CONVERT_OBJECT_ID_2", "EJPEI0136E: Tunnuksen {0} muunto ObjectID-tunnukseksi ei onnistu. Syy: {1}."},

		{ "FWST_CANNOT_CREATE_BOOKMARK_URL_1", "EJPEI0132E: Nykyiseen valintaan viittaavan kirjanmerkin URL-osoitteen luonti ei onnistu. Syy: {0}."},

		{ "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3", "EJPEI0133E: J\u00E4rjestelm\u00E4 ei onnistu luomaan URL-osoitetta, joka liipaisee portaalisovelman poistokomennon portaalisovelmassa {0} sivulla {1}. Syy: {2}."},

		{ "FWST_CANNOT_CREATE_DOCUMENT_0", "EJPEI0075E: Asiakirjamallin factory-metodi ei onnistunut uuden tila-asiakirjan luonnissa."},

		{ "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3", "EJPEI0134E: J\u00E4rjestelm\u00E4 ei onnistu luomaan URL-osoitetta, joka liipaisee portaalisovelman siirtokomennon portaalisovelmassa {0} sivulla {1}. Syy: {2}."},

		{ "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2", "EJPEI0125E: Portaalisovelman {0} asetteluikkunan luonti ei onnistu. Syy: {1}."},

		{ "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2", "EJPEI0148E: Portaalisovelman {0} uudelleenohjauksen URL-osoitteen luonti ei onnistu. Syy: {1}."},

		{ "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2", "EJPEI0130E: Portaalisovelman {0} portaalisovelmatoiminnon URL-osoitteen luonti ei onnistu. Syy: {1}."},

		{ "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1", "EJPEI0147W: Jatkamisen v\u00E4litystoiminnon muuntotoiminnon luonti ei onnistu. Syy {0}"},

		{ "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", "EJPEI0089E: XSL-tiedoston {0} muuntotoiminnon tulosteen v\u00E4litystoiminnon luonti ei onnistunut. Syy: {1}."},

		{ "FWST_CANNOT_DECODE_STATE_FROM_STRING_1", "EJPEI0149E: Sy\u00F6tteen v\u00E4litystoiminto {0} ei onnistunut purkamaan URL-osoitteesta noudettuja navigoinnin tilatietojen koodausta."},

		{ "FWST_CANNOT_DECODE_URL_2", "EJPEI0156E: Pyydetyn URL-osoitteen {0} koodauksen purku ei onnistunut. Syy: {1}"},

		{ "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3", "EJPEI0110E: Toiminnon {0} toimintotuloksen {1} sarjoituksen purku ei onnistu. Syy: {2}"},

		{ "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1", "EJPEI0097E: K\u00E4ytt\u00F6oikeuden tarkistuksen k\u00E4ytt\u00E4j\u00E4kontekstin selvitys ei onnistunut vaiheessa {0}."},

		{ "FWST_CANNOT_DETERMINE_SELECTION_0", "EJPEI0109E: Valinnan selvitys ei onnistu."},

		{ "FWST_CANNOT_DETERMINE_TARGET_TYPE_2", "EJPEI0137E: Portaalisovelmassa {1} toimivan portaalisovelman kohdeaksessorin {0} havaitsema koodattu kohdelaji on tuntematon. J\u00E4rjestelm\u00E4 palautti arvon ep\u00E4tosi."},

		{ "FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1", "EJPEI0168E: Vastaanotetun toiminnon {0} toteutus ei onnistu sis\u00E4isen virheen takia."},

		{ "FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2", "EJPEI0169E: Vastaanotetun toiminnon {0} toteutus ei onnistu tietoturvarikkomuksen takia. M\u00E4\u00E4ritetty toimintotunnus {1} on virheellinen."},

		{ "FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1", "EJPEI0170E: Vastaanotetun toiminnon {0} toteutus ei onnistu tietoturvarikkomuksen takia. Toiminnon URL-osoitteessa on oltava toimintotunnus."},

		{ "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1", "EJPEI0098E: Ainakin yhden ohjelmatoiminnon toteutus ei onnistunut vaiheessa {0}."},

		{ "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3", "EJPEI0112E: Ohjelmatoiminnon {1} (tunnus = {0}) toteutus ei onnistu. (Toimintojen hallintaohjelma = {2})"},

		{ "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1", "EJPEI0100E: Pyydetyn sis\u00E4\u00E4nkirjaustoiminnon toteutus ei onnistunut vaiheessa {0}."},

		{ "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1", "EJPEI0101E: Pyydetyn uloskirjaustoiminnon toteutus ei onnistunut vaiheessa {0}."},

		{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1", "EJPEI0099E: Pyydetyn portaalisovelman toiminnon toteutus ei onnistunut vaiheessa {0}."},

		{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3", "EJPEI0113E: Portaalisovelman s\u00E4il\u00F6\u00F6n l\u00E4hett\u00E4v\u00E4n ohjelmatoiminnon {1} (tunnus = {0}) toteutus ei onnistu. (Toimintojen hallintaohjelma = {2})"},

		{ "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1", "EJPEI0102E: Ainakin yhden portaalisovelman varjostuskomennon toteutus ei onnistunut vaiheessa {0}."},

		{ "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", "EJPEI0093E: K\u00E4ytt\u00E4j\u00E4istunnon noutoon tarkoitetun avaimen luonti ei onnistunut. Tietokantaan tallennettu k\u00E4ytt\u00E4j\u00E4istunto ohitetaan."},

		{ "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", "EJPEI0094E: K\u00E4ytt\u00E4j\u00E4istunnon keskeytt\u00E4miseen tarkoitetun avaimen luonti ei onnistunut. K\u00E4ytt\u00E4j\u00E4istunnon keskeytys ei onnistunut."},

		{ "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1", "EJPEI0116E: Portaalisovelman tilan hallintaohjelman nouto portaalisovelmapyynn\u00F6st\u00E4 {0} ei onnistu."},

		{ "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1", "EJPEI0115E: Portaalisovelman tilan hallintaohjelman ohjaimen nouto toimintopyynn\u00F6st\u00E4 {0} ei onnistu."},

		{ "FWST_CANNOT_GET_SINK_2", "EJPEI0084E: K\u00E4ytt\u00E4j\u00E4n {0} kohdekoodi ei ole k\u00E4ytett\u00E4viss\u00E4. Syy: {1}."},

		{ "FWST_CANNOT_GET_SOURCE_2", "EJPEI0085E: K\u00E4ytt\u00E4j\u00E4n {0} l\u00E4hdekoodi ei ole k\u00E4ytett\u00E4viss\u00E4. Syy: {1}."},

		{ "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2", "EJPEI0128E: Portaalisovelman {0} portaalisovelmak\u00E4sittelyn alustus ei onnistu. Syy: {1}."},

		{ "FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3", "EJPEI0154E: M\u00E4\u00E4ritetyn pyynn\u00F6n {1} ja tilan osiointien vastaavuusm\u00E4\u00E4rityksen {2} toimintotunnuksen k\u00E4sittelytoiminnon {0} alustus ei onnistunut oikein."},

		{ "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2", "EJPEI0122E: Dynaamisten tietojen toimittajan (vanha) {0} alustus ei onnistu. Syy: {1}."},

		{ "FWST_CANNOT_INSTANTIATE_ACCESSOR_1", "EJPEI0074E: Pyydetyn aksessorin {0} ilmentym\u00E4n luonti ei onnistunut."},

		{ "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1", "EJPEI0139E: Tulosteen v\u00E4litystoiminnon factory-metodi {0} ei onnistunut alustamaan pyydetty\u00E4 tulosteen v\u00E4litystoimintoa tai luomaan sen ilmentym\u00E4\u00E4."},

		{ "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1", "EJPEI0157E: URL-osoitteen factory-metodin {0} ilmentym\u00E4n luonti ei onnistu."},

		{ "FWST_CANNOT_INTERPRET_CODEC_3", "EJPEI0073E: Sy\u00F6tteen v\u00E4litystoiminto {1} ei onnistunut tulkitsemaan pyynn\u00F6n {2} codecia {0}."},

		{ "FWST_CANNOT_INTERPRET_STATE_2", "EJPEI0152E: Sy\u00F6tteen v\u00E4litystoiminto {0} ei onnistunut tulkitsemaan URL-osoitteesta noudettuja navigoinnin tilatietoja. Tilatiedot: {1}"},

		{ "FWST_CANNOT_ITERATE_LIST_MODEL_1", "EJPEI0135E: Annetun luettelomallin iterointi ei onnistu. Syy: {0}."},

		{ "FWST_CANNOT_LOAD_PAGES_1", "EJPEI0104E: Portaalisivujen lataus ei onnistunut vaiheessa {0}."},

		{ "FWST_CANNOT_MERGE_PARAMETERS_2", "EJPEI0131E: Pyydettyjen parametrien yhdist\u00E4minen portaalisovelman {0} hahmonnusparametreihin ei onnistu. Syy: {1}."},

		{ "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0108E: Nimi\u00F6valinnan aksessorin factory-luokan nouto ei onnistunut."},

		{ "FWST_CANNOT_OBTAIN_PARAMETERS_1", "EJPEI0167E: Virheparametrien nouto ei onnistu m\u00E4\u00E4ritetyst\u00E4 portaalisovelman ikkunasta, jonka objektitunnus on {0}."},

		{ "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0107E: Valinnan aksessorin factory-luokan nouto ei onnistunut."},

		{ "FWST_CANNOT_PERFORM_RENDERING_1", "EJPEI0105E: Hahmonnuksessa on ilmennyt virhe vaiheessa {0}."},

		{ "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1", "EJPEI0103E: Istunnon kelpoisuuden tarkistus ei onnistunut vaiheessa {0}."},

		{ "FWST_CANNOT_PREPROCESS_STATE_0", "EJPEI0160E: Tulkittujen tilatietojen esik\u00E4sittely ei onnistunut."},

		{ "FWST_CANNOT_RECEIVE_PORTLET_MODE_1", "EJPEI0142W: Portaalisovelman tilan poisto portaalisovelman tilapinosta ei onnistu. Syy {0}"},

		{ "FWST_CANNOT_RECEIVE_WINDOW_STATE_1", "EJPEI0141W: Ikkunatilan poisto ikkunatilapinosta ei onnistu. Syy {0}"},

		{ "FWST_CANNOT_REMOVE_PARAMETERS_0", "EJPEI0166E: M\u00E4\u00E4ritettyjen parametrien poisto m\u00E4\u00E4ritetyst\u00E4 tilasta ei onnistu."},

		{ "FWST_CANNOT_RESUME_USER_SESSION_1", "EJPEI0095E: K\u00E4ytt\u00E4j\u00E4istunnon jatkaminen ei onnistunut. Syy: {0}."},

		{ "FWST_CANNOT_RETRIEVE_URL_2", "EJPEI0072E: Sy\u00F6tteen v\u00E4litystoiminto {1} ei onnistunut noutamaan pyynn\u00F6n {0} URL-osoitetta."},

		{ "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3", "EJPEI0111E: Toiminnon {0} toimintotulosta vastaavan tila-asiakirjamallin {1} sarjoitus ei onnistu. Syy: {2}"},

		{ "FWST_CANNOT_SET_PARAMETERS_0", "EJPEI0164E: M\u00E4\u00E4ritettyjen parametrien asetus m\u00E4\u00E4ritettyyn tilaan ei onnistu."},

		{ "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1", "EJPEI0144W: Portaalisovelman tilahistorian asetus ei onnistu. Syy {0}"},

		{ "FWST_CANNOT_SET_REDIRECT_1", "EJPEI0081E: Uudelleenohjauksen aloitus ei onnistunut: {0}."},

		{ "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1", "EJPEI0106E: Et\u00E4v\u00E4limuistin tieto-objektin m\u00E4\u00E4ritys ei onnistunut vaiheessa {0}."},

		{ "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1", "EJPEI0143W: Ikkunatilahistorian asetus ei onnistu. Syy {0}"},

		{ "FWST_CANNOT_STORE_STATE_IN_SESSION_1", "EJPEI0090E: Tilan tallennus istuntoon ei onnistunut. Syy: {0}."},

		{ "FWST_CANNOT_SUSPEND_USER_SESSION_1", "EJPEI0096E: K\u00E4ytt\u00E4j\u00E4istunnon keskeytys ei onnistunut. Syy: {0}."},

		{ "FWST_CANNOT_SUSPEND_USER_SESSION_4", "EJPEI0082E: K\u00E4ytt\u00E4j\u00E4n {0} merkint\u00E4kielen {1} k\u00E4ytt\u00E4j\u00E4istunnon keskeytys ei onnistunut. Keskeytett\u00E4v\u00E4 arvo: {2}. Syy: {3}."},

		{ "FWST_CANNOT_VALIDATE_ACTION_ID_2", "EJPEI0155E: Toimintotunnuksen k\u00E4sittelytoiminto {0} ei onnistunut tarkistamaan toimintotunnusta {1}."},

		{ "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0", "EJPEI0017E: M\u00E4\u00E4ritetty\u00E4 luokkaa ei l\u00F6ytynyt."},

		{ "FWST_CONFIG_INSTANTIATION_FAILED_0", "EJPEI0016E: Pyydetyn objektin ilmentym\u00E4n luonti ei onnistunut."},

		{ "FWST_CONFIG_INVALID_CLASS_3", "EJPEI0015E: Ominaisuustiedostoon {2} ominaisuudelle {0} m\u00E4\u00E4ritetyn luokkanimen {1} ilmentym\u00E4n luonti ei onnistunut."},

		{ "FWST_CONFIG_INVALID_TYPE_2", "EJPEI0014E: M\u00E4\u00E4ritetty objekti {0} ei tue pakollista lajia {1}."},

		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", "EJPEI0025E: Solmun {1} aliobjektiluettelossa {2} oleva ali-indeksi {0} on virheellinen. Asiakirjamalli, jota delta-sy\u00F6te yritt\u00E4\u00E4 t\u00E4ytt\u00E4\u00E4, on {3}."},

		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", "EJPEI0024E: Int-sanaketietovirran tulkinta tietomerkkijonosta {0} ei onnistunut. Asiakirjamalli, jota delta-sy\u00F6te yritt\u00E4\u00E4 t\u00E4ytt\u00E4\u00E4, on {1}."},

		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", "EJPEI0023E: Int-sy\u00F6tt\u00F6virrassa olevan solmun (tunnus {1}) tulkinta asiakirjamallin {2} oikeaksi solmuksi ei onnistunut, koska tarvittavia vastaavuusm\u00E4\u00E4ritystietoja ei ole (k\u00E4ytett\u00E4viss\u00E4 olevat vastaavuusm\u00E4\u00E4ritykset: {0})."},

		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", "EJPEI0022E: Verbin {0} tunnistus ei onnistunut. Asiakirjamalli, jota delta-sy\u00F6te yritt\u00E4\u00E4 t\u00E4ytt\u00E4\u00E4, on {1}."},

		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", "EJPEI0021E: Verbisanaketietovirran tulkinta tietomerkkijonosta {0} ei onnistunut. Asiakirjamalli, jota delta-sy\u00F6te yritt\u00E4\u00E4 t\u00E4ytt\u00E4\u00E4, on {1}."},

		{ "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", "EJPEI0020E: Tulkittu solmuindeksi {1} ei vastaa odotettua indeksi\u00E4 {0}. Asiakirjamalli, jota delta-sy\u00F6te yritt\u00E4\u00E4 t\u00E4ytt\u00E4\u00E4, on {2}."},

		{ "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", "EJPEI0019E: Sanakevirrassa ei ole riitt\u00E4v\u00E4sti sanakkeita. Asiakirjamalli, jota delta-sy\u00F6te yritt\u00E4\u00E4 t\u00E4ytt\u00E4\u00E4, on {0}."},

		{ "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", "EJPEI0018E: Solmu {0} ei ole edellytysten mukainen p\u00E4\u00E4objektin {1} alisolmu. Asiakirjamalli, jota delta-sy\u00F6te yritt\u00E4\u00E4 t\u00E4ytt\u00E4\u00E4, on {2}."},

		{ "FWST_DOM_MEDIATORS_S_A_X_MERGE_0", "EJPEI0027E: Perus- ja deltatilojen yhdist\u00E4misess\u00E4 on ilmennyt virhe."},

		{ "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", "EJPEI0026E: Yhdist\u00E4misk\u00E4yt\u00E4nt\u00F6 {0} on tuntematon."},

		{ "FWST_DOM_PARSERS_S_A_X_SELECTOR_0", "EJPEI0029E: Polkulausekkeen j\u00E4sennyksess\u00E4 on ilmennyt virhe."},

		{ "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", "EJPEI0028E: Sanoman sanake {0} on tuntematon."},

		{ "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", "EJPEI0033E: Polkulausekkeen {0} k\u00E4sittely ei onnistunut, koska siin\u00E4 on ep\u00E4selvi\u00E4 korvauksia."},

		{ "FWST_DOM_SELECTORS_NO_TOKEN_1", "EJPEI0032E: Polkulausekkeessa {0} ei ole j\u00E4sennett\u00E4vi\u00E4 sanakkeita."},

		{ "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", "EJPEI0031E: Polkulausekkeessa {0} on liian monta sanaketta ({1} havaittua sanaketta)."},

		{ "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2", "EJPEI0030E: Syntaksivirhe: Sanake {0} polkulausekkeessa {1} ei ole tuettu."},

		{ "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", "EJPEI0138E: Dynaamisten tietojen toimittajassa {0} on ilmennyt poikkeus."},

		{ "FWST_GZIP_CORRUPT_TRAILER_2", "EJPEI0120E: GZIP-sy\u00F6tt\u00F6virrasta ({0}) luettu CRC-arvo ei vastaa laskettua CRC-arvoa ({1})."},

		{ "FWST_ICON_NOT_FOUND_1", "EJPEI0086E: Kuvaketta {0} ei l\u00F6ytynyt."},

		{ "FWST_IGNORE_SUSPEND_ERROR_1", "EJPEI0083E: K\u00E4ytt\u00E4j\u00E4istunnon tallennus ei onnistunut. Seuraava virhe ohitetaan {0}."},

		{ "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2", "EJPEI0035E: Tunnuksen {0} mukainen codec on jo codec-vastaavuusm\u00E4\u00E4ritystoiminnossa {1}."},

		{ "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3", "EJPEI0079E: Tunnuksella {0} on jo rekister\u00F6ity tokenizer-objekti {1}. Uutta tokenizer-objektia {2} ei voi rekister\u00F6id\u00E4 saman codecin avulla."},

		{ "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2", "EJPEI0034E: Codec-vastaavuusm\u00E4\u00E4ritystoiminto {1} ei tunnista tunnuksen {0} mukaista codecia."},

		{ "FWST_INPUT_MEDIATOR_1", "EJPEI0071E: Sy\u00F6tteen v\u00E4litystoiminnossa {0} on ilmennyt virhe."},

		{ "FWST_INPUT_MEDIATOR_S_A_X_1", "EJPEI0070E: Sy\u00F6tteen v\u00E4litystoiminnossa {0} on ilmennyt SAXException-poikkeus."},

		{ "FWST_INSTANTIATION_1", "EJPEI0121E: Luokan {0} objektin ilmentym\u00E4n luonnissa on ilmennyt virhe."},

		{ "FWST_INVALID_ACTION_ID_2", "EJPEI0114E: Toimintojen hallintaohjelman {1} havaitsema toimintotunnus {0} on virheellinen."},

		{ "FWST_INVALID_CONSTANT_1", "EJPEI0069E: Vakio {0} on virheellinen."},

		{ "FWST_INVALID_PROPERTY_2", "EJPEI0068E: Ominaisuusjoukkoon {1} m\u00E4\u00E4ritetyn avaimen {0} ominaisuusarvo on virheellinen."},

		{ "FWST_INVALID_RESOURCE_TYPE_1", "EJPEI0087E: Resurssilaji {0} on virheellinen."},

		{ "FWST_IO_DECODING_ERROR_1", "EJPEI0150E: Koodauksen purussa on ilmennyt siirr\u00E4nt\u00E4poikkeus. Seuraavien tietojen koodauksen purku ei onnistunut: {0}"},

		{ "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0", "EJPEI0036E: Pyydetyn avaimen luonti ei onnistunut avainten hallintaohjelmassa."},

		{ "FWST_MISSING_PROPERTY_2", "EJPEI0067E: Ominaisuusjoukosta {1} puuttuu ominaisuus, jonka avain on {0}."},

		{ "FWST_MISSING_SELECTION_0", "EJPEI0092E: Valintaa ei ole m\u00E4\u00E4ritetty."},

		{ "FWST_MISSING_SHARED_STATE_ID_0", "EJPEI0162E: M\u00E4\u00E4ritettyn\u00E4 jaetun tilan tunnuksena on tyhj\u00E4arvo."},

		{ "FWST_MISSING_UNIQUE_NAME_0", "EJPEI0159E: Annettu yksil\u00F6llinen nimi on tyhj\u00E4."},

		{ "FWST_NO_CODEC_IN_URL_2", "EJPEI0066E: Sy\u00F6tteen v\u00E4litystoiminto {1} ei onnistunut noutamaan URL-osoitteen {0} koodauksen purussa tarvittavia codec-tietoja."},

		{ "FWST_OUTPUT_MEDIATOR_EXCEPTION_1", "EJPEI0161E: Tulosteen v\u00E4litystoiminnossa {0} on ilmennyt virhe."},

		{ "FWST_OUTPUT_MEDIATOR_S_A_X_1", "EJPEI0065E: Tulosteen v\u00E4litystoiminnossa {0} on ilmennyt SAXException-poikkeus."},

		{ "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1", "EJPEI0043E: Merkkikoodaustietoja ei l\u00F6ytynyt pyynn\u00F6st\u00E4 {0}."},

		{ "FWST_PARSERS_MISSING_CONTENT_TYPE_1", "EJPEI0042E: Sis\u00E4lt\u00F6lajitietoja ei l\u00F6ytynyt pyynn\u00F6st\u00E4 {0}."},

		{ "FWST_PARSERS_MISSING_LOCALE_1", "EJPEI0041E: Paikallistunnustietoja ei l\u00F6ytynyt pyynn\u00F6st\u00E4 {0}."},

		{ "FWST_PARSERS_MISSING_SERVER_DATA_1", "EJPEI0040E: Palvelintietoja ei l\u00F6ytynyt pyynn\u00F6st\u00E4 {0}."},

		{ "FWST_PARSERS_MISSING_USER_PRINCIPAL_1", "EJPEI0039E: K\u00E4ytt\u00E4j\u00E4osapuolen tietoja ei l\u00F6ytynyt pyynn\u00F6st\u00E4 {0}."},

		{ "FWST_PARSERS_NO_MAPPING_AVAILABLE_4", "EJPEI0054E: Sis\u00E4isen nimen vastaavuusm\u00E4\u00E4ritystoiminto {3} ei l\u00F6yt\u00E4nyt pakollista nimivastaavuutta elementille (tarkennettu nimi = {2}, paikallisnimi = {1}, nimitilan URI-osoite = {0})."},

		{ "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2", "EJPEI0038E: Havaittu elementin {0} m\u00E4\u00E4ritteen {1} arvo on virheellinen."},

		{ "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2", "EJPEI0037E: J\u00E4sennetyll\u00E4 elementill\u00E4 {0} ei ole pakollista m\u00E4\u00E4ritett\u00E4 {1}."},

		{ "FWST_PHASE_EXECUTION_ERROR_1", "EJPEI0080E: Hahmonnuksessa on havaittu virhe: {0}."},

		{ "FWST_PHASE_EXECUTION_EXCEPTION_1", "EJPEI0078E: K\u00E4sittelyvaiheen {0} toteutuksessa on ilmennyt virhe."},

		{ "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1", "EJPEI0117E: Portaalisovelman tilan hallintaohjelman alustus ei onnistu seuraavista oletusasetuksista: {0}."},

		{ "FWST_PRE_PROCESSOR_1", "EJPEI0064E: Esik\u00E4sittelyohjelmassa {0} on havaittu virhe."},

		{ "FWST_RESOURCE_NOT_FOUND_1", "EJPEI0088E: Resurssia {0} ei l\u00F6ytynyt."},

		{ "FWST_STATE_0", "EJPEI0146E: On ilmennyt yleinen tilapoikkeus."},

		{ "FWST_STATE_MANAGER_0", "EJPEI0063E: Tilan hallintaohjelmassa on ilmennyt virhe."},

		{ "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2", "EJPEI0044E: Tila-asiakirjaa ei l\u00F6ytynyt istunnosta {1}. Sen oletettiin olevan tallennettu avaimen {0} kohdalle."},

		{ "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1", "EJPEI0119E: M\u00E4\u00E4ritetty\u00E4 xslt-tiedostoa {0} ei l\u00F6ytynyt. K\u00E4ytt\u00E4j\u00E4istuntoa ei keskeytet\u00E4."},

		{ "FWST_SUSPEND_WITH_NEW_STATE_0", "EJPEI0091E: Tilaa ei l\u00F6ytynyt nykyisest\u00E4 pyynn\u00F6st\u00E4. J\u00E4rjestelm\u00E4 k\u00E4ytt\u00E4\u00E4 sen sijaan uutta tilaa."},

		{ "FWST_UNKNOWN_ACCESSOR_TYPE_1", "EJPEI0062E: Aksessorirekisteri ei tunnista aksessorilajia {0}."},

		{ "FWST_UNKNOWN_CODEC_ID_1", "EJPEI0151E: Codecia vastaavat URL-tiedot ovat tuntemattomat. Niit\u00E4 ei voi k\u00E4ytt\u00E4\u00E4 URL-osoitteen koodauksen purussa. Tuntematon codec: {0}"},

		{ "FWST_UNKNOWN_NAME_MAPPER_2", "EJPEI0153E: Nimien vastaavuusm\u00E4\u00E4ritystoiminnon factory-metodi {0} ei onnistunut m\u00E4\u00E4ritt\u00E4m\u00E4\u00E4n objektitunnuksen {1} vastaavuutta nimien vastaavuusm\u00E4\u00E4ritystoimintoon. Tunnus on tuntematon."},

		{ "FWST_UNKNOWN_UNIQUE_NAME_1", "EJPEI0158E: Yksil\u00F6llinen nimi {0} on tuntematon, eik\u00E4 sit\u00E4 voi m\u00E4\u00E4ritt\u00E4\u00E4 vastaamaan objektitunnusta."},

		{ "FWST_USE_EMERGENCY_MEDIATOR_0", "EJPEI0140W: Sy\u00F6tteen oletusv\u00E4litystoimintoa ei voi k\u00E4ytt\u00E4\u00E4. K\u00E4yt\u00E4 sen sijaan Emergency input mediator -objektia."},

		{ "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0", "EJPEI0145W: K\u00E4ytt\u00E4jien keskeytys- ja jatkopalvelu ei ole k\u00E4ytett\u00E4viss\u00E4. K\u00E4ytt\u00E4j\u00E4istunnon tallennus ei onnistunut."},

		{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1", "EJPEI0046E: Objektivarannossa {0} on ilmennyt poikkeus objektin ilmentym\u00E4\u00E4 luotaessa."},

		{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1", "EJPEI0047E: Objektivarannossa {0} on ilmennyt luvattoman k\u00E4yt\u00F6n poikkeus objektin ilmentym\u00E4\u00E4 luotaessa."},

		{ "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2", "EJPEI0045E: Objektia {0} ei noudettu objektivarannosta {1}."},

		{ "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3", "EJPEI0118E: Pyynn\u00F6n virtuaaliportaalin tunnusta {0} ei voi m\u00E4\u00E4ritt\u00E4\u00E4 kahdesti. Tunnus {1} on jo m\u00E4\u00E4ritetty pyynt\u00F6\u00F6n {2}."},

		{ "FWST_WRONG_CONTENT_NODE_TYPE_2", "EJPEI0165E: M\u00E4\u00E4ritettyjen parametrien asetus ei onnistu. M\u00E4\u00E4ritetyn objektitunnuksen laji ei ole {0} vaan {1}."},

		{ "FWST_XML_S_A_X_I_O_0", "EJPEI0049E: On ilmennyt SAXIOException-poikkeus."},

		{ "FWST_XML_S_A_X_NO_TOKENS_0", "EJPEI0048E: J\u00E4sennett\u00E4vi\u00E4 sanakkeita ei ole saatu."},

	};

}
