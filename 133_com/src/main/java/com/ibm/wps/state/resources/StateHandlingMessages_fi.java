/*
 * Supplies the Finnish-language text for the state-handling error and warning messages, keyed by
 * constant names such as FWST_MISSING_PROPERTY_2. The class works as a
 * java.util.ListResourceBundle. When ResourceBundle.getBundle is asked for the base name
 * StateHandlingMessages with a Finnish locale, it picks this class by its _fi suffix. The bundle
 * then calls getContents to build its key-to-text lookup. Each value starts with a message code
 * such as EJPEI0069E, followed by the translated text. The text may contain {0}, {1} and further
 * numbered placeholders, which the caller fills with arguments when the message is formatted.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents has to be supplied to a ListResourceBundle. The superclass implements
 * handleGetObject and getKeys from the returned pairs. Keys missing here fall back to any parent
 * bundle that ResourceBundle.getBundle chains in for a less specific locale.
 */
public class StateHandlingMessages_fi extends ListResourceBundle 
{
    /**
     * ListResourceBundle calls this lazily the first time a key is looked up, and copies the pairs
     * into its own hash map. It walks the array in order, so if two rows shared a key, the later
     * row's text would replace the earlier one. A null key or value makes that load fail with a
     * NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than building a new one. This works
        // because the superclass reads the pairs once into its own map and answers later lookups
        // from that map.
        return resources;
    }
    
    private static final Object[][] resources = {
        {"FWST_INVALID_CONSTANT_1", "EJPEI0069E: Vakio {0} on virheellinen." },
        {"FWST_INVALID_PROPERTY_2", "EJPEI0068E: Ominaisuusjoukossa {1} m\u00e4\u00e4ritetty avaimen {0} ominaisuusarvo on virheellinen." },
        {"FWST_MISSING_PROPERTY_2", "EJPEI0067E: Ominaisuusjoukosta {1} puuttuu ominaisuus, jonka avain on {0}." },
        {"FWST_NO_CODEC_IN_URL_2", "EJPEI0066E: Input mediator -objekti {1} ei onnistunut noutamaan URL-osoitteen {0} tulkintaan tarvittavia codec-tietoja." },
        {"FWST_OUTPUT_MEDIATOR_S_A_X_1", "EJPEI0065E: SAXException-poikkeus output mediator -objektissa {0}." },
        {"FWST_PRE_PROCESSOR_1", "EJPEI0064E: Virhe esik\u00e4sittelyohjelmassa {0}." },
        {"FWST_STATE_MANAGER_0", "EJPEI0063E: Virhe tilan hallintaohjelmassa." },
        {"FWST_UNKNOWN_ACCESSOR_TYPE_1", "EJPEI0062E: Accessor-rekisteri ei tunnista accessor-lajia {0}." },
        {"FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3", "EJPEI0118E: Pyynn\u00f6n virtuaaliportaalin tunnusta {0} ei voi m\u00e4\u00e4ritt\u00e4\u00e4 kahdesti. Tunnus {1} on jo m\u00e4\u00e4ritetty pyynt\u00f6\u00f6n {2}." },
        {"FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0107E: Valinnan accessor factory -objektin nouto ei onnistunut." },
        {"FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0108E: Otsikon valinnan accessor factory -objektin nouto ei onnistunut." },
        {"FWST_CANNOT_SET_REMOTE_CACHE_INFO_1", "EJPEI0106E: Et\u00e4v\u00e4limuistitieto-objektin m\u00e4\u00e4ritys vaiheessa {0} ei onnistunut." },
        {"FWST_CANNOT_PERFORM_RENDERING_1", "EJPEI0105E: Muuntovirhe vaiheessa {0}." },
        {"FWST_CANNOT_LOAD_PAGES_1", "EJPEI0104E: Portaalisivujen lataus vaiheessa {0} ei onnistunut." },
        {"FWST_CANNOT_PERFORM_SESSION_VALIDATION_1", "EJPEI0103E: Istunnon kelpoisuuden tarkistus vaiheessa {0} ei onnistunut." },
        {"FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1", "EJPEI0102E: Yhden tai usean portaalisovelman varjokomennon toteutus vaiheessa {0} ei onnistunut." },
        {"FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1", "EJPEI0101E: Pyydetyn uloskirjaustoiminnon toteutus vaiheessa {0} ei onnistunut." },
        {"FWST_CANNOT_EXECUTE_LOGIN_ACTION_1", "EJPEI0100E: Pyydetyn sis\u00e4\u00e4nkirjaustoiminnon toteutus vaiheessa {0} ei onnistunut." },
        {"FWST_CANNOT_EXECUTE_PORTLET_ACTION_1", "EJPEI0099E: Pyydetyn portaalisovelman toiminnon toteutus vaiheessa {0} ei onnistunut." },
        {"FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1", "EJPEI0098E: Yhden tai usean ohjelmakomennon toteutus vaiheessa {0} ei onnistunut." },
        {"FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1", "EJPEI0097E: K\u00e4ytt\u00f6oikeuden tarkistuksen k\u00e4ytt\u00e4j\u00e4kontekstin m\u00e4\u00e4ritys vaiheessa {0} ei onnistunut." },
        {"FWST_CANNOT_SUSPEND_USER_SESSION_1", "EJPEI0096E: K\u00e4ytt\u00e4j\u00e4istunnon keskeytys ei onnistunut. Syy: {0}." },
        {"FWST_CANNOT_RESUME_USER_SESSION_1", "EJPEI0095E: K\u00e4ytt\u00e4j\u00e4istunnon jatkaminen ei onnistunut. Syy: {0}." },
        {"FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", "EJPEI0094E: K\u00e4ytt\u00e4j\u00e4istunnon keskeytykseen k\u00e4ytett\u00e4v\u00e4n avaimen luonti ei onnistunut. K\u00e4ytt\u00e4j\u00e4istunnon keskeytys ei onnistunut." },
        {"FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", "EJPEI0093E: K\u00e4ytt\u00e4j\u00e4istunnon noutoon k\u00e4ytett\u00e4v\u00e4n avaimen luonti ei onnistunut. Tietokantaan tallennettu k\u00e4ytt\u00e4j\u00e4istunto ohitetaan." },
        {"FWST_MISSING_SELECTION_0", "EJPEI0092E: Valintaa ei ole m\u00e4\u00e4ritetty." },
        {"FWST_SUSPEND_WITH_NEW_STATE_0", "EJPEI0091E: Tilaa ei l\u00f6ytynyt nykyisest\u00e4 pyynn\u00f6st\u00e4. J\u00e4rjestelm\u00e4 k\u00e4ytt\u00e4\u00e4 sen sijaan uutta tilaa." },
        {"FWST_CANNOT_STORE_STATE_IN_SESSION_1", "EJPEI0090E: Tilan tallennus istuntoon ei onnistunut. Syy: {0}." },
        {"FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", "EJPEI0089E: XSL-tiedoston {0} muuntotoiminnon output mediator -objektin luonti ei onnistunut. Syy: {1}." },
        {"FWST_RESOURCE_NOT_FOUND_1", "EJPEI0088E: Resurssia {0} ei l\u00f6ydy." },
        {"FWST_INVALID_RESOURCE_TYPE_1", "EJPEI0087E: Resurssilaji {0} on virheellinen." },
        {"FWST_ICON_NOT_FOUND_1", "EJPEI0086E: Kuvaketta {0} ei l\u00f6ydy." },
        {"FWST_CANNOT_GET_SOURCE_2", "EJPEI0085E: K\u00e4ytt\u00e4j\u00e4n {0} l\u00e4hde ei ole k\u00e4ytett\u00e4viss\u00e4. Syy: {1}." },
        {"FWST_CANNOT_GET_SINK_2", "EJPEI0084E: K\u00e4ytt\u00e4j\u00e4n {0} sink-objekti ei ole k\u00e4ytett\u00e4viss\u00e4. Syy: {1}." },
        {"FWST_IGNORE_SUSPEND_ERROR_1", "EJPEI0083E: K\u00e4ytt\u00e4j\u00e4istunnon tallennus ei onnistunut. Seuraava virhe ohitetaan {0}." },
        {"FWST_CANNOT_SUSPEND_USER_SESSION_4", "EJPEI0082E: K\u00e4ytt\u00e4j\u00e4n {0} merkint\u00e4kielen {1} k\u00e4ytt\u00e4j\u00e4istunnon keskeytys ei onnistunut. Keskeytett\u00e4v\u00e4 arvo: {2}. Syy: {3}." },
        {"FWST_CANNOT_SET_REDIRECT_1", "EJPEI0081E: Uudelleenohjauksen aloitus ei onnistunut: {0}." },
        {"FWST_PHASE_EXECUTION_ERROR_1", "EJPEI0080E: Virhe muuntoprosessissa: {0}." },
        {"FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3", "EJPEI0079E: Codec, jonka tunnus on {0}, on jo rekister\u00f6ity tokenizer-objektin {1} avulla. Uutta tokenizer-objektia {2} ei voi rekister\u00f6id\u00e4 saman codecin avulla." },
        {"FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", "EJPEI0076E: Asiakirjamallin {0} kloonaus ei onnistunut (kloonausmenetelm\u00e4 {1})." },
        {"FWST_CANNOT_CREATE_DOCUMENT_0", "EJPEI0075E: Asiakirjamallin factory-menetelm\u00e4 ei onnistunut uuden tila-asiakirjan luonnissa." },
        {"FWST_CANNOT_INTERPRET_CODEC_3", "EJPEI0073E: Input mediator -objekti {1} ei onnistunut tulkitsemaan pyynn\u00f6n {2} codecia {0}." },
        {"FWST_CANNOT_INSTANTIATE_ACCESSOR_1", "EJPEI0074E: Pyydetyn accessor-funktion {0} ilmentym\u00e4n luonti ei onnistunut." },
        {"FWST_CANNOT_RETRIEVE_URL_2", "EJPEI0072E: Input mediator -objekti {1} ei onnistunut noutamaan pyynn\u00f6n {0} URL-osoitetta." },
        {"FWST_INPUT_MEDIATOR_1", "EJPEI0071E: Virhe input mediator -objektissa {0}." },
        {"FWST_INPUT_MEDIATOR_S_A_X_1", "EJPEI0070E: SAXException-poikkeus input mediator -objektissa {0}." },
        {"FWST_KEYMANAGER_CANNOT_CREATE_KEY_0", "EJPEI0036E: Pyydetyn avaimen luonti ei onnistunut avainten hallintaohjelmassa." },
        {"FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2", "EJPEI0034E: Codec-vastaavuusm\u00e4\u00e4ritystoiminto {1} ei tunnista pyydetty\u00e4 codecia, jonka tunnus on {0}." },
        {"FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2", "EJPEI0035E: Codec, jonka tunnus on {0}, on jo olemassa codec-vastaavuusm\u00e4\u00e4ritystoiminnossa {1}." },
        {"FWST_XML_S_A_X_I_O_0", "EJPEI0049E: SAXIOException-poikkeus." },
        {"FWST_XML_S_A_X_NO_TOKENS_0", "EJPEI0048E: Ei j\u00e4sennett\u00e4vi\u00e4 sanakkeita." },
        {"FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", "EJPEI0024E: Int-sanaketietovirran tulkinta tietomerkkijonosta {0} ei onnistunut. Asiakirjamalli, jota delta-sy\u00f6te yritt\u00e4\u00e4 t\u00e4ytt\u00e4\u00e4, on {1}." },
        {"FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", "EJPEI0023E: Int-sy\u00f6tt\u00f6virrassa olevan solmun, jonka tunnus on {1}, tulkinta reaalisolmuksi asiakirjamallissa {2} ei onnistunut, koska tarvittavia vastaavuusm\u00e4\u00e4ritystietoja ei ole (k\u00e4ytett\u00e4viss\u00e4 olevat vastaavuusm\u00e4\u00e4ritykset: {0})." },
        {"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", "EJPEI0022E: Verbin {0} tunnistus ei onnistunut. Asiakirjamalli, jota delta-sy\u00f6te yritt\u00e4\u00e4 t\u00e4ytt\u00e4\u00e4, on {1}." },
        {"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", "EJPEI0021E: Verbisanaketietovirran tulkinta tietomerkkijonosta {0} ei onnistunut. Asiakirjamalli, jota delta-sy\u00f6te yritt\u00e4\u00e4 t\u00e4ytt\u00e4\u00e4, on {1}." },
        {"FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", "EJPEI0020E: Tulkittu solmuhakemisto {1} ei vastaa odotettua hakemistoa {0}. Asiakirjamalli, jota delta-sy\u00f6te yritt\u00e4\u00e4 t\u00e4ytt\u00e4\u00e4, on {2}." },
        {"FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", "EJPEI0019E: Sanakevirta ei sis\u00e4ll\u00e4 riitt\u00e4v\u00e4sti sanakkeita. Asiakirjamalli, jota delta-sy\u00f6te yritt\u00e4\u00e4 t\u00e4ytt\u00e4\u00e4, on {0}." },
        {"FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", "EJPEI0018E: Solmu {0} ei ole edellytysten mukainen p\u00e4\u00e4objektin {1} aliobjekti. Asiakirjamalli, jota delta-sy\u00f6te yritt\u00e4\u00e4 t\u00e4ytt\u00e4\u00e4, on {2}." },
        {"FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", "EJPEI0025E: Solmun {1} aliobjektiluettelon {2} aliobjektihakemisto {0} on virheellinen. Asiakirjamalli, jota delta-sy\u00f6te yritt\u00e4\u00e4 t\u00e4ytt\u00e4\u00e4, on {3}." },
        {"FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4" , "EJPEI0000E: Virhe kokoelman lataustoiminnossa {3}: Solmun {1} puuttuva m\u00e4\u00e4rite {0} asiakirjamallissa {2}." },
        {"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3" , "EJPEI0001E: Virhe kokoelman lataustoiminnossa {2}: Solmu {0} mallissa {1} sis\u00e4lt\u00e4\u00e4 virheellisen arvon." },
        {"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0" , "EJPEI0002E: Kokoelma sis\u00e4lt\u00e4\u00e4 virheellisen objektin." },
        {"FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", "EJPEI0003E: J\u00e4rjestelm\u00e4 on havainnut virheellisen solmun arvon." },
        {"FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2" , "EJPEI0004E: Merkkijonon {0} muunto lajiin {1} ei onnistunut." },
        {"FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1" , "EJPEI0008E: Virhe portaalisovelman kohteen accessor-funktiossa {0}." },
        {"FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1" , "EJPEI0007E: L\u00e4hetetty muuntoparametri {0} on tyhj\u00e4." },
        {"FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0" , "EJPEI0006E: Pyydetty ikkunatilan vaihto ei onnistunut, koska kohteena oleva ikkunatila on tyhj\u00e4." },
        {"FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2" , "EJPEI0005E: Portaalisovelmapyynn\u00f6n {0} laajuudessa pyydetty vaihto ikkunatilaan {1} ei onnistunut." },
        {"FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2" , "EJPEI0009E: Portaalisovelmapyynn\u00f6n {0} laajuudessa pyydetty vaihto portaalisovelmatilaan {1} ei onnistunut." },
        {"FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0" , "EJPEI0010E: Pyydetty portaalisovelmatilan vaihto ei onnistunut, koska kohteena oleva portaalisovelmatila on tyhj\u00e4." },
        {"FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0" , "EJPEI0011E: Ainakin yhdell\u00e4 l\u00e4hetetyist\u00e4 muuntoparametreista on tyhj\u00e4 avain." },
        {"FWST_ACCESSORS_PORTLET_NAME_INVALID_1" , "EJPEI0012E: Muuntoparametrin nimi {0} on virheellinen." },
        {"FWST_ACCESSORS_INVALID_LABEL_SELECTION_2" , "EJPEI0013E: Accessor-funktio {1} ei onnistunut m\u00e4\u00e4ritt\u00e4m\u00e4\u00e4n otsikkotunnuksen {0} vastaavuutta." },
        {"FWST_CONFIG_INVALID_TYPE_2" , "EJPEI0014E: M\u00e4\u00e4ritetty objekti {0} ei tue pakollista lajia {1}." },
        {"FWST_CONFIG_INVALID_CLASS_3" , "EJPEI0015E: Ominaisuustiedoston {2} ominaisuudelle {0} m\u00e4\u00e4ritetyn luokkanimen {1} ilmentym\u00e4n luonti ei onnistunut." },
        {"FWST_CONFIG_INSTANTIATION_FAILED_0" , "EJPEI0016E: Pyydetty objektin ilmentym\u00e4n luonti ei onnistunut." },
        {"FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0" , "EJPEI0017E: M\u00e4\u00e4ritetty\u00e4 luokkaa ei l\u00f6ytynyt." },
        {"FWST_CANNOT_CONVERT_OBJECT_ID_2", "EJPEI0136E: Tunnuksen {0} ObjectID-muunto ei onnistunut. Syy: {1}." },
        {"FWST_CANNOT_CREATE_BOOKMARK_URL_1", "EJPEI0132E: Nykyiseen valintaan viittaavan URL-kirjanmerkkiosoitteen luonti ei onnistunut. Syy: {0}." },
        {"FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3", "EJPEI0133E: J\u00e4rjestelm\u00e4 ei onnistunut luomaan URL-osoitetta, joka liipaisee portaalisovelman poistokomennon portaalisovelmalle {0} sivulla {1}. Syy: {2}." },
        {"FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3", "EJPEI0134E: J\u00e4rjestelm\u00e4 ei onnistunut luomaan URL-osoitetta, joka liipaisee portaalisovelman siirtokomennon portaalisovelmalle {0} sivulla {1}. Syy: {2}." },
        {"FWST_CANNOT_EXECUTE_ENGINE_ACTION_3", "EJPEI0112E: Ohjelmatoiminnon {1} (tunnus = {0}) toteutus ei onnistunut. (Action Manager = {2})"},
        {"FWST_CANNOT_EXECUTE_PORTLET_ACTION_3", "EJPEI0113E: Ohjelmatoiminnon {1} (tunnus = {0}), joka antaa vuoron portaalisovelman s\u00e4il\u00f6lle, toteutus ei onnistunut. (Action Manager = {2})"},
        {"FWST_CANNOT_ITERATE_LIST_MODEL_1", "EJPEI0135E: Annetun luettelomallin iterointi ei onnistunut. Syy: {0}." },
        {"FWST_CANNOT_MERGE_PARAMETERS_2", "EJPEI0131E: Pyynt\u00f6parametrien yhdist\u00e4minen portaalisovelman {0} parametreihin ei onnistunut. Syy: {1}." },
        {"FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2", "EJPEI0130E: Portaalisovelman URL-osoitteen luonti portaalisovelmalle {0} ei onnistunut. Syy: {1}." },
        {"FWST_CANNOT_SERIALIZE_ACTION_RESULT_3", "EJPEI0111E: Toiminnon toimintotulosta {0} edustavan tila-asiakirjamallin {1} purku ei onnistunut. Syy: {2}" },
        {"FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3", "EJPEI0110E: Toiminnon {0} toimintotuloksen {1} purku ei onnistunut. Syy: {2}" },
        {"FWST_CANNOT_DETERMINE_SELECTION_0", "EJPEI0109E: Valinnan m\u00e4\u00e4ritys ei onnistu." },
        {"FWST_INVALID_ACTION_ID_2", "EJPEI0114E: Action manager -ohjelman {1} havaitsema toiminnon tunnus {0} on virheellinen." },
        {"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1", "EJPEI0115E: Portaalisovelman tilan hallintaohjelman ohjaimen nouto toimintopyynn\u00f6st\u00e4 {0} ei onnistunut." },
        {"FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1", "EJPEI0117E: Portaalisovelman tilan hallintaohjelman aloitus ei onnistunut seuraavilla oletuksilla: {0}." },
        {"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1", "EJPEI0116E: Portaalisovelman tilan hallintaohjelman nouto portaalisovelmapyynn\u00f6st\u00e4 {0} ei onnistunut." },
        {"FWST_INSTANTIATION_1", "EJPEI0121E: Virhe luokan {0} objektin ilmentym\u00e4n luonnissa." },
        {"FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2", "EJPEI0122E: Dynaamisten tietojen tarjoajan (periytyv\u00e4) {0} alustus ei onnistunut. Syy: {1}." },
        {"FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2", "EJPEI0125E: Portaalisovelman asetteluikkunan luonti portaalisovelmalle {0} ei onnistunut. Syy: {1}." },
        {"FWST_CANNOT_DETERMINE_TARGET_TYPE_2", "EJPEI0137E: Portaalisovelmassa {1} toimivan portaalisovelman kohteen accessor-funktion {0} havaitseman koodatun kohteen laji on tuntematon. J\u00e4rjestelm\u00e4 palautti arvon ep\u00e4tosi." },
        {"FWST_CANNOT_ACCESS_PORTLET_MODE_2", "EJPEI0126E: Portaalisovelman {0} portaalisovelmatilan k\u00e4ytt\u00f6 ei onnistunut. J\u00e4rjestelm\u00e4 palaa tarkastelutilaan. Syy: {1}." },
        {"FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2", "EJPEI0127E: Portaalisovelman {0} edellisen tilan k\u00e4ytt\u00f6 ei onnistunut. J\u00e4rjestelm\u00e4 palaa tarkastelutilaan. Syy: {1}." },
        {"FWST_CANNOT_ACCESS_WINDOW_STATE_2", "EJPEI0129E: Portaalisovelman {0} ikkunatilan k\u00e4ytt\u00f6 ei onnistu. Syy: {1}." },
        {"FWST_CANNOT_CHANGE_PORTLET_MODE_3", "EJPEI0123E: Portaalisovelman {0} tilan muutto annetun tilanmuokkaajan {1} mukaisesti ei onnistu. Syy: {2}." },
        {"FWST_CANNOT_CHANGE_WINDOW_STATE_3", "EJPEI0124E: Portaalisovelman {0} ikkunatilan muutto pyydetyn tilan {1} mukaisesti ei onnistunut. Syy: {2}." },
        {"FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", "EJPEI0138E: Tietoja tuottavassa dynaamisessa pluto-ohjelmassa {0} on ilmennyt poikkeus." },
        {"FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2", "EJPEI0148E: Portaalisovelman uudelleenohjauksen URL-osoitteen luonti portaalisovelmalle {0} ei onnistunut. Syy: {1}." },
        {"FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1", "EJPEI0139E: Output mediator factory -menetelm\u00e4 {0} ei onnistunut luomaan pyydetty\u00e4 output mediator -objektia tai alustamaan sit\u00e4." },



        {"FWST_ACCESSORS_INVALID_WINDOW_STATE_2", "EJPEI0058E: Accessor-funktion {1} havaitseman ikkunatilan nimen {0} WindowState-muunto ei onnistunut." },
        {"FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2", "EJPEI0059E: Accessor-funktion {1} havaitseman valintatunnuksen {0} ObjectID-muunto ei onnistunut." },
        {"FWST_ACCESSORS_INVALID_PORTLET_MODE_2", "EJPEI0060E: Accessor-funktion {1} havaitseman portaalisovelmatilan nimen {0} PortletMode-muunto ei onnistunut." },
        {"FWST_ACCESSORS_INVALID_PORTLET_ID_2", "EJPEI0061E: Accessor-funktion {1} havaitseman portaalisovelmatunnuksen {0} ObjectID-muunto ei onnistunut." },
        {"FWST_ACCESSORS_INVALID_THEME_ID_2", "EJPEI0077E: Accessor-funktion {1} havaitseman teematunnuksen {0} ObjectID-muunto ei onnistunut." },

        {"FWST_ACCESSORS_LABEL_SELECTION_INVALID_2", "EJPEI0057E: Accessor-funktio {1} ei onnistunut m\u00e4\u00e4ritt\u00e4m\u00e4\u00e4n otsikon tunnuksen {0} vastaavuutta." },
        {"FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2", "EJPEI0056E: M\u00e4\u00e4ritett\u00e4 {0} ei havaittu pyynn\u00f6ss\u00e4 {1}." },
        {"FWST_ACCESSORS_STATE_NOT_WRITEABLE_2", "EJPEI0055E: Tilanvaraaja {0}, jota k\u00e4ytettiin pyynn\u00f6ss\u00e4 {1}, ei ole kirjoituskelpoinen." },
        {"FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", "EJPEI0053E: Accessor-funktio {1} ei onnistunut luomaan ohjelmakomennon {0} ilmentym\u00e4\u00e4." },
        {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2", "EJPEI0052E: Accessor-funktion {1} havaitseman suuntamerkkijonon {0} suuntamuunto ei onnistunut." },
        {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2", "EJPEI0051E: Accessor-funktion {1} havaitseman asettelumallitunnuksen {0} ObjectID-muunto ei onnistunut." },
        {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2", "EJPEI0050E: Accessor-funktion {1} havaitseman portaalisovelmatunnuksen {0} ObjectID-muunto ei onnistunut." },
        {"FWST_DOM_MEDIATORS_S_A_X_MERGE_0", "EJPEI0027E: Perus- ja deltatilan yhdist\u00e4misess\u00e4 on ilmennyt virhe." },
        {"FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", "EJPEI0026E: Yhdist\u00e4misk\u00e4yt\u00e4nt\u00f6 {0} on tuntematon." },
        {"FWST_DOM_PARSERS_S_A_X_SELECTOR_0", "EJPEI0029E: Virhe j\u00e4sennett\u00e4ess\u00e4 polkulauseketta." },
        {"FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", "EJPEI0028E: Sanomasanake {0} on tuntematon." },
        {"FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", "EJPEI0033E: Polkulausekkeen {0} k\u00e4sittely ei onnistunut, koska se sis\u00e4lt\u00e4\u00e4 ep\u00e4selvi\u00e4 korvauksia." },
        {"FWST_DOM_SELECTORS_NO_TOKEN_1", "EJPEI0032E: Polkulauseke {0} ei sis\u00e4ll\u00e4 j\u00e4sennett\u00e4vi\u00e4 sanakkeita." },
        {"FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", "EJPEI0031E: Polkulausekkeessa {0} on liian monta sanaketta ({1} sanaketta havaittu)." },
        {"FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2", "EJPEI0030E: Syntaksivirhe: Polkulausekkeen {1} sanake {0} ei ole tuettu." },
        {"FWST_PARSERS_MISSING_CHARACTER_ENCODING_1", "EJPEI0043E: Merkkien salakirjoitustietoja ei l\u00f6ytynyt pyynn\u00f6ss\u00e4 {0}." },
        {"FWST_PARSERS_MISSING_CONTENT_TYPE_1", "EJPEI0042E: Sis\u00e4lt\u00f6lajitietoja ei l\u00f6ytynyt pyynn\u00f6ss\u00e4 {0}." },
        {"FWST_PARSERS_MISSING_LOCALE_1", "EJPEI0041E: Paikallistunnustietoja ei l\u00f6ytynyt pyynn\u00f6ss\u00e4 {0}." },
        {"FWST_PARSERS_MISSING_SERVER_DATA_1", "EJPEI0040E: Palvelintietoja ei l\u00f6ytynyt pyynn\u00f6ss\u00e4 {0}." },
        {"FWST_PARSERS_MISSING_USER_PRINCIPAL_1", "EJPEI0039E: K\u00e4ytt\u00e4j\u00e4osapuolen tietoja ei l\u00f6ytynyt pyynn\u00f6ss\u00e4 {0}." },
        {"FWST_PARSERS_NO_MAPPING_AVAILABLE_4", "EJPEI0054E: Sis\u00e4isen nimen vastaavuusm\u00e4\u00e4ritystoiminto {3} ei l\u00f6yt\u00e4nyt pakollista nimen vastaavuutta elementille (tarkennettu nimi = {2}, paikallisnimi = {1}, nimitilan URI-osoite = {0})." },
        {"FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2", "EJPEI0038E: Elementin {0} havaitun m\u00e4\u00e4ritteen {1} arvo on virheellinen." },
        {"FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2", "EJPEI0037E: J\u00e4sennetyll\u00e4 elementill\u00e4 {0} ei ole pakollista m\u00e4\u00e4ritett\u00e4 {1}." },
        {"FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2", "EJPEI0044E: Tila-asiakirjaa ei l\u00f6ytynyt istunnossa {1}. Sen oletettiin olevan tallennettu avaimen {0} kohdalle." },
        {"FWST_UTILS_POOL_OBJECT_INSTANTIATION_1", "EJPEI0046E: Objektivarannossa {0} on ilmennyt poikkeus objektin ilmentym\u00e4n luonnin aikana." },
        {"FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1", "EJPEI0047E: Objektivarannossa {0} on ilmennyt luvaton k\u00e4ytt\u00f6poikkeus objektin ilmentym\u00e4n luonnin aikana." },
        {"FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2", "EJPEI0045E: Objektia {0} ei ole noudettu objektivarannosta {1}." },
        {"FWST_PHASE_EXECUTION_EXCEPTION_1", "EJPEI0078E: Virhe k\u00e4sittelyvaiheessa {0}." },
        {"FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2", "EJPEI0128E: Portaalisovelman {0} portaalisovelman k\u00e4sittelyn alustus ei onnistunut. Syy: {1}." },
        {"FWST_STATE_0", "EJPEI0146E: Yleinen poikkeus tilassa." },
        {"FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0", "EJPEI0145W: K\u00e4ytt\u00e4j\u00e4n Suspend Resume Service -palvelu ei ole k\u00e4ytett\u00e4viss\u00e4. K\u00e4ytt\u00e4j\u00e4istunnon tallennus ei onnistunut." },
        {"FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1", "EJPEI0143W: Ikkunan tilan historiaa ei voi m\u00e4\u00e4ritt\u00e4\u00e4. Syy {0}" },
        {"FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1", "EJPEI0144W: Portaalisovelman tilan historiaa ei voi m\u00e4\u00e4ritt\u00e4\u00e4. Syy {0}" },
        {"FWST_CANNOT_RECEIVE_PORTLET_MODE_1", "EJPEI0142W: Portaalisovelmatilaa ei voi poistaa portaalisovelmatilojen pinosta. Syy {0}" },
        {"FWST_CANNOT_RECEIVE_WINDOW_STATE_1", "EJPEI0141W: Ikkunan tilaa ei voi poistaa ikkunan tilapinosta. Syy {0}" },
        {"FWST_USE_EMERGENCY_MEDIATOR_0", "EJPEI0140W: Input mediator -oletusobjektia ei voi k\u00e4ytt\u00e4\u00e4. K\u00e4yt\u00e4 sen sijaan Emergency input mediator -objektia." },
        {"FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1", "EJPEI0147W: Resume mediator -objektin muuntajaa ei voitu luoda. Syy {0}" },
        {"FWST_GZIP_CORRUPT_TRAILER_2", "EJPEI0120E: GZIP-sy\u00f6tt\u00f6virrasta ({0}) luettu CRC-arvo ei vastaa laskettua CRC-arvoa ({1})." },
        {"FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1", "EJPEI0119E: M\u00e4\u00e4ritetty\u00e4 xslt-tiedostoa {0} ei l\u00f6ytynyt. K\u00e4ytt\u00e4j\u00e4istuntoa ei keskeytet\u00e4." },
        
    };

}
