/*
 * Supplies Finnish texts for a fixed set of message keys: error, warning and status messages about
 * portlets, wires, actions, properties, bindings and WSDL parsing. The lookup itself comes from
 * ListResourceBundle. ResourceBundle.getBundle picks this class when the requested locale's
 * language is "fi", by matching the _fi suffix to the bundle's base name. The one static table is
 * handed over through getContents and turned into a key-to-text map on the first lookup. Each text
 * begins with an identifier made of EJPKB, four digits and a letter, then the Finnish sentence,
 * often with {n} placeholders.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

public class PropertyBrokerMessages_fi extends ListResourceBundle{

	/**
	 * Each row is a two-element array: the key first, then the text. ListResourceBundle puts the
	 * rows into a map, so row order does not affect lookup. If a key repeats, the later row
	 * replaces the earlier one, and a null key or value makes loading fail with
	 * NullPointerException. In each row the key's trailing number equals how many arguments its
	 * text uses: EXCEPTION_0 has none, ACTION_TYPE_ATTR_VALUE_INVALID_2 has {0} and {1}. A
	 * placeholder's number is an argument position, not its place in the sentence.
	 * INVALID_ATTRIBUTE_VALUE_2 prints {1} before {0}, yet {0} is still filled from the first
	 * argument.
	 */
	private static final Object [][] resources = {
		{
		"ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: On ilmennyt k\u00E4ytt\u00F6oikeuspoikkeus."}
		,{
		"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: Toimintojen vuoronvalvonnan lis\u00E4osien luettelo on tyhj\u00E4."}
		,{
		"ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: Toimintoelementin {0} m\u00E4\u00E4ritelajilla on virheellinen arvo: {1}."}
		,{
		"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: Sovelluksen portaalisovelmaluokka on m\u00E4\u00E4ritett\u00E4v\u00E4 alkuparametrilla: {0}."}
		,{
		"AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2", "EJPKB0999E: Ominaisuuksien v\u00E4litystoiminto ei kutsunut viestint\u00E4kohdetta {0} portaalisovelmaikkunassa {1} silmukan est\u00E4miseksi."}
		,{
		"BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: Parametri {0} m\u00E4\u00E4ritt\u00E4\u00E4 virheellisen arvon boundTo-m\u00E4\u00E4ritteelle: {1}."}
		,{
		"CANNOT_HANDLE_COMMUNICATION_TARGET_1", "EJPKB1000E: Ominaisuuksien v\u00E4litystoiminto ei voi k\u00E4sitell\u00E4 viestint\u00E4kohdetta {0}."}
		,{
		"CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2", "EJPKB1004E: Tietokuormaa {0}, jota ei voi sarjoittaa, ei voi l\u00E4hett\u00E4\u00E4 tapahtumakohteeseen {1}."}
		,{
		"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: Parametria {0} ei voi m\u00E4\u00E4ritt\u00E4\u00E4 osaelementti\u00E4 vastaavaksi: {1}. Osaa ei l\u00F6ydy."}
		,{
		"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: Parametria {0} ei voi m\u00E4\u00E4ritt\u00E4\u00E4 osaelementti\u00E4 vastaavaksi. Vastaavuus ei ole yksil\u00F6llinen."}
		,{
		"CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: Objektiluokka ei vastaa luokkajoukkoa, jonka avulla k\u00E4ytt\u00E4j\u00E4objektin voi selvitt\u00E4\u00E4: {0}."}
		,{
		"CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3", "EJPKB0993E: Parametri {0} m\u00E4\u00E4ritt\u00E4\u00E4 virheellisen luokan nimen {1} sidontas\u00E4\u00E4nn\u00F6lle {2}."}
		,{
		"COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: Ominaisuuksien v\u00E4listystoiminto on havainnut poikkeuksen komennon suorituksessa."}
		,{
		"COMMAND_NOT_READY_0", "EJPKB0032E: Havaittu ominaisuuksien v\u00E4litystoiminto ei onnistunut suorittamaan komentoa, koska komento ei ollut valmis."}
		,{
		"COMMUNICATION_DISPATCHER_UNAVAILABLE_1", "EJPKB1090W: CommunicationDispatcherProvider {0} ei palauttanut CommunicationDispatcher-kohdetta. T\u00E4m\u00E4n CommunicationDispatcherProvider-kohteen k\u00E4sittely ohitetaan. "}
		,{
		"CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: Muunto toiminnon vanhaan muotoon ei onnistunut: {0}."}
		,{
		"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: Muunto parametrin vanhaan muotoon ei onnistunut: {0}."}
		,{
		"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: Muunto ominaisuuden vanhaan muotoon ei onnistunut: {0}."}
		,{
		"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: Muunto ominaisuuden arvon vanhaan muotoon ei onnistunut: {0}."}
		,{
		"CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: Muunto toiminnon tavalliseen muotoon ei onnistunut: {0}."}
		,{
		"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: Muunto parametrin tavalliseen muotoon ei onnistunut: {0}."}
		,{
		"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: Muunto ominaisuuden tavalliseen muotoon ei onnistunut: {0}."}
		,{
		"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: Muunto ominaisuuden arvon tavalliseen muotoon ei onnistunut: {0}."}
		,{
		"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: Sis\u00E4isen ominaisuuksien v\u00E4litystoiminnon viittauksen nouto ei onnistunut."}
		,{
		"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: Toimintojen vuoronvalvonnan lis\u00E4osien luettelon j\u00E4sennys ei onnistunut."}
		,{
		"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: Portaalisovelmaan l\u00E4hetetty sanoma on hyl\u00E4tty, koska se voi aiheuttaa silmukan: {0}."}
		,{
		"EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: Metodin parametrin arvo on tyhj\u00E4arvo tai tyhj\u00E4."}
		,{
		"ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0", "EJPKB0987E: Ominaisuuksien v\u00E4litystoiminto on havainnut ongelman toiminnon aktivointitilaa k\u00E4ytett\u00E4ess\u00E4."}
		,{
		"ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0", "EJPKB0992E: Ominaisuuksien v\u00E4litystoiminto on havainnut ongelman k\u00E4ytett\u00E4ess\u00E4 portaalisovelmaa tai sivun kontekstitietoja."}
		,{
		"ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0", "EJPKB0995E: Ominaisuuksien v\u00E4litystoiminto on havainnut ongelman noudettaessa kohteen kutsukomennon URL-osoitetta."}
		,{
		"ERROR_DISPATCHING_ACTION_0", "EJPKB0985E: Ominaisuustoiminto on havainnut virheen toiminnon vuoronvalvonnassa."}
		,{
		"ERROR_DISPATCHING_COMMUNICATION_TARGET_2", "EJPKB1001E: Viestint\u00E4kohteen {0} vuoronvalvonnassa ikkunassa {1} on ilmennyt virhe."}
		,{
		"ERROR_DISPATCHING_PROPERTY_0", "EJPKB0986E: Ominaisuuksien v\u00E4litystoiminto on havainnut virheen ominaisuuden vuoronvalvonnassa."}
		,{
		"ERROR_DISPATCHING_SOURCE_EVENT_3", "EJPKB1002E: Ominaisuuksien v\u00E4litystoiminto on havainnut virheen l\u00E4hdetapahtuman {0} vuoronvalvonnassa portaalisovelmaikkunasta {1} k\u00E4ytett\u00E4ess\u00E4 arvoa {2}."}
		,{
		"ERROR_DISPATCHING_TARGET_EVENT_3", "EJPKB1003E: Ominaisuuksien v\u00E4litystoiminto on havainnut virheen kohdetapahtuman {0} vuoronvalvonnassa portaalisovelmaikkunaan {1} k\u00E4ytett\u00E4ess\u00E4 arvoa {2}."}
		,{
		"ERROR_DISPATCHING_WIRE_0", "EJPKB0984E: Ominaisuuksien v\u00E4litystoiminto on havainnut virheen johtimen vuoronvalvonnassa."}
		,{
		"ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0", "EJPKB0996E: Ominaisuuksien v\u00E4litystoiminto on havainnut ongelman kohteen kutsukomentoa toteutettaessa."}
		,{
		"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: Toimintojen vuoronvalvonnan lis\u00E4osan ilmentym\u00E4n luonti ei onnistunut: {0}."}
		,{
		"ERROR_REGISTERING_EVENTS_1", "EJPKB0998E: Portaalisovelman {0} tapahtumarekister\u00F6inniss\u00E4 on ilmennyt ongelma."}
		,{
		"ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1", "EJPKB0997E: Portaalisovelmaan rekister\u00F6it\u00E4v\u00E4n tapahtuman {0} paikallisen osan viimeinen merkki ei saa olla piste. "}
		,{
		"ERROR_RENDERING_C2A_TARGET_0", "EJPKB0994E: Ominaisuuksien v\u00E4litystoiminto on havainnut ongelman hahmonnettaessa click-2-action-toiminnon kohteita."}
		,{
		"ERROR_SETUP_CROSSPAGE_DELIVERY_0", "EJPKB0983E: Ominaisuuksien v\u00E4litystoiminto on havainnut virheen sivujen v\u00E4lisen toiminnon toimituksessa."}
		,{
		"ERROR_SETUP_PAGECONTEXT_DELIVERY_0", "EJPKB0982E: Ominaisuuksien v\u00E4litystoiminto on havainnut virheen sivukontekstin toimitusta m\u00E4\u00E4ritett\u00E4ess\u00E4."}
		,{
		"EVENT_PHASE_ONLY_0", "EJPKB0100E: T\u00E4m\u00E4 toiminto on sallittu vain tapahtumavaiheessa."}
		,{
		"EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: Toiminto odottaa vain yht\u00E4 parametria: {0}."}
		,{
		"EXCEPTION_0", "EJPKB0010E: On ilmennyt poikkeus."}
		,{
		"EXCEPTION_1", "EJPKB0020E: On ilmennyt poikkeus: {0}."}
		,{
		"EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: Ominaisuuksien v\u00E4litystoiminto on havainnut poikkeuksen tietovarastoa k\u00E4ytett\u00E4ess\u00E4."}
		,{
		"EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: Ominaisuuksien v\u00E4litystoiminto on havainnut poikkeuksen k\u00E4ytt\u00F6oikeuksia tarkistettaessa."}
		,{
		"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: WSDL-sy\u00F6tt\u00F6virtaa j\u00E4sennett\u00E4ess\u00E4 on ilmennyt poikkeus."}
		,{
		"EXCEPTION_INVOKING_CONTAINER_0", "EJPKB0981E: Ominaisuuksien v\u00E4litystoiminto on havainnut poikkeuksen s\u00E4il\u00F6\u00E4 kutsuttaessa."}
		,{
		"EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: Parametrin arvoa {0} j\u00E4sennett\u00E4ess\u00E4 on ilmennyt poikkeus: {1}."}
		,{
		"EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: On ilmennyt poikkeus j\u00E4sennett\u00E4ess\u00E4 tai paikannettaessa WSDL-tiedostoa: {0}."}
		,{
		"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: Portaalisovelman toimintoja tai ominaisuuksia k\u00E4sitelt\u00E4ess\u00E4 on ilmennyt poikkeus: {0}."}
		,{
		"EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: Toimintoja rekister\u00F6it\u00E4ess\u00E4 on ilmennyt poikkeus."}
		,{
		"EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: WSDL-sy\u00F6tt\u00F6virrasta j\u00E4sennettyjen ominaisuuksien ja toimintojen rekister\u00F6inniss\u00E4 on ilmennyt poikkeus."}
		,{
		"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: Portaalisovelman toimintojen tai ominaisuuksien rekister\u00F6inti\u00E4 peruutettaessa on ilmennyt poikkeus: {0}."}
		,{
		"EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: Portaalisovelmatunnuksen {0} ominaisuuksien ja toimintojen rekister\u00F6inti\u00E4 poistettaessa on ilmennyt poikkeus."}
		,{
		"EXCEPTION_UTILIZING_MODEL_0", "EJPKB0978E: Ominaisuuksien v\u00E4litystoiminto on havainnut poikkeuksen ohjelmointirajapintamallia k\u00E4ytett\u00E4ess\u00E4."}
		,{
		"EXCEPTION_UTILIZING_PORTLETMODEL_0", "EJPKB0980E: Ominaisuuksien v\u00E4litystoiminto on havainnut poikkeuksen portaalisovelmamallia k\u00E4ytett\u00E4ess\u00E4."}
		,{
		"EXCEPTION_UTILIZING_WIREMODEL_0", "EJPKB0979E: Ominaisuuksien v\u00E4litystoiminto on havainnut poikkeuksen johdinmallia k\u00E4ytett\u00E4ess\u00E4."}
		,{
		"FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: Toimintojen k\u00E4ytt\u00F6\u00F6notto ei onnistunut."}
		,{
		"FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: Toiminnon luonti ei onnistunut."}
		,{
		"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: Portaalisovelmatunnuksen {0} toiminnon luonti ei onnistunut."}
		,{
		"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: Parametrin luonti ei onnistunut."}
		,{
		"FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: Ominaisuuden luonti ei onnistunut."}
		,{
		"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: Portaalisovelmatunnuksen {0} ominaisuuden luonti ei onnistunut."}
		,{
		"FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: Johtimen luonti ei onnistunut."}
		,{
		"FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: Toimintojen k\u00E4yt\u00F6st\u00E4poisto ei onnistunut."}
		,{
		"FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: Toimintojen poisto ei onnistunut."}
		,{
		"FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: Ominaisuuksien poisto ei onnistunut."}
		,{
		"FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: Johtimen poisto ei onnistunut."}
		,{
		"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: Sovelluksen portaalisovelman alustus ei onnistunut: {0}."}
		,{
		"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: Sovelluksen portaalisovelmaluokan ilmentym\u00E4n luonti ei onnistunut {0}."}
		,{
		"FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: Toimintojen lataus ei onnistunut."}
		,{
		"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: Kaikkien todennettujen k\u00E4ytt\u00E4jien johtimien lataus ei onnistunut."}
		,{
		"FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: Kaikkien k\u00E4ytt\u00E4jien johtimien (yleisjohtimien) lataus ei onnistunut."}
		,{
		"FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: Ominaisuuksien lataus ei onnistunut."}
		,{
		"FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: K\u00E4ytt\u00E4j\u00E4n johtimien lataus ei onnistunut: {0}."}
		,{
		"FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: Johtimien lataus ei onnistunut."}
		,{
		"FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: Toimintojen tallennus ei onnistunut."}
		,{
		"FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: Ominaisuuksien tallennus ei onnistunut."}
		,{
		"ILLEGAL_STATE_0", "EJPKB0090E: Ajonaikainen ymp\u00E4rist\u00F6 on havainnut virheellisen tilan."}
		,{
		"INITIALIZATION_EXCEPTION_0", "EJPKB0034E: Alustuksen aikana on ilmennyt poikkeus."}
		,{
		"INVALID_ACTION_TYPE_1", "EJPKB0714E: Toimintolaji on virheellinen: {0}."}
		,{
		"INVALID_ATTRIBUTE_VALUE_2", "EJPKB0975E: Arvo {1} on virheellinen m\u00E4\u00E4ritteelle {0}."}
		,{
		"INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: Sidontavalinta {1} on virheellinen parametrille: {0}."}
		,{
		"INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: M\u00E4\u00E4ritetty sidontatyyli on virheellinen: {0}. Ohjelma k\u00E4ytt\u00E4\u00E4 oletussidontatyyli\u00E4."}
		,{
		"INVALID_DIRECTION_TYPE_1", "EJPKB0712E: Suunta on virheellinen: {0}."}
		,{
		"INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: Sivukontekstisuodattimen laji on virheellinen: {0}."}
		,{
		"INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: Parametrisidoksen laji on virheellinen: {0}."}
		,{
		"INVALID_PORTLET_MODE_1", "EJPKB0080E: Portaalisovelman tila on virheellinen t\u00E4lle toiminnolle: {0}."}
		,{
		"INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: Ominaisuuden muuttolaji on virheellinen: {0}."}
		,{
		"INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: Ominaisuus, parametri tai toiminto on virheellinen: {0}."}
		,{
		"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: Ominaisuuden muuttolaji on virheellinen: {0}."}
		,{
		"INVALID_WIRE_TYPE_1", "EJPKB0700E: Johdinlaji on virheellinen: {0}."}
		,{
		"LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: Paikallistunnusluettelo on tyhj\u00E4."}
		,{
		"MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: K\u00E4ytt\u00F6oikeudet puuttuvat: {0}."}
		,{
		"MISSING_BINDING_EXTENSION_1", "EJPKB0400E: Toiminnolle ei ole m\u00E4\u00E4ritetty sidontalaajennusta: {0}."}
		,{
		"MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: Sy\u00F6tteest\u00E4 {0} puuttuu sidontaelementti toiminnossa {1}."}
		,{
		"MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: Toiminnon {1} tuloksesta {0} puuttuu sidontaelementti."}
		,{
		"MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: Sy\u00F6tteen sidonnasta puuttuu laajennus: {0}."}
		,{
		"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: Laajennus puuttuu tuloksen sidonnasta: {0}."}
		,{
		"MISSING_INPUT_PARAMETER_1", "EJPKB0070E: Sy\u00F6teparametri puuttuu: {0}."}
		,{
		"MISSING_PROPERTY_VALUE_0", "EJPKB0075E: Ominaisuuden arvo puuttuu."}
		,{
		"MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: On ilmennyt poikkeus ladattaessa resurssijoukkoa: {0}."}
		,{
		"MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: Toiminnolle on m\u00E4\u00E4ritetty useita sidontalaajennuksia: {0}."}
		,{
		"MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: Toiminnolle on l\u00F6ytynyt useita laajennuksia: {0}."}
		,{
		"MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: Useampi kuin yksi osaelementti vastaa parametria: {0}."}
		,{
		"MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1", "EJPKB0990E: Toiminnolle {0} on m\u00E4\u00E4ritetty useita sy\u00F6teparametreja."}
		,{
		"MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3", "EJPKB1080W: L\u00E4hdeportaalisovelma, jonka PortletDefinition-tunnus on {0}, on m\u00E4\u00E4ritt\u00E4nyt useita ominaisuuksien v\u00E4litystoiminnon toimintoja. J\u00E4rjestelm\u00E4 ei huomioi ominaisuuksien v\u00E4litystoiminnon k\u00E4sittelyss\u00E4 actionNameParameter-parametria {1}, jonka arvo on {2}."}
		,{
		"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: Parametrin arvoksi ei voi m\u00E4\u00E4ritt\u00E4\u00E4 muita kuin merkkijonomuotoisia lajeja: {0}."}
		,{
		"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: Mik\u00E4\u00E4n toimintojen vuoronvalvonnan lis\u00E4osa ei ole k\u00E4ytett\u00E4viss\u00E4."}
		,{
		"NO_COMMUNICATION_SOURCE_FOUND_ERROR_2", "EJPKB0991E: Ominaisuuksien v\u00E4litystoiminto on havainnut ongelman haettaessa viestint\u00E4kohdetta nimelt\u00E4 {0} portaalisovelmam\u00E4\u00E4ritykselle {1}."}
		,{
		"NO_COMMUNICATION_TARGET_FOUND_ERROR_2", "EJPKB0988E: Ominaisuuksien v\u00E4litystoiminto on havainnut ongelman haettaessa viestint\u00E4kohdetta nimelt\u00E4 {0} portaalisovelmam\u00E4\u00E4ritykselle {1}."}
		,{
		"NO_EXTENSION_INFO_FOUND_1", "EJPKB0976E: WSDL-tiedostosta {0} ei l\u00F6ytynyt kelvollisia ominaisuuksien v\u00E4litystoiminnon laajennustietoja. Tarkista WSDL-tiedoston nimi."}
		,{
		"NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3", "EJPKB0989E: Ominaisuuksien v\u00E4litystoiminto ei l\u00F6yt\u00E4nyt parametria {0} toiminnosta {1}, joka on rekister\u00F6ity portaalisovelmam\u00E4\u00E4ritykseen {2}."}
		,{
		"NO_PARTS_FOUND_1", "EJPKB0977E: Toimintoa {0} varten ei l\u00F6ytynyt sanomaosia. WSDL-tiedosto on virheellinen."}
		,{
		"OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: Objektiluokka ei vastaa objektitunnuksen luokkaa: {0}."}
		,{
		"OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: Toiminto {0} ei ole yksisuuntainen."}
		,{
		"ORPHAN_WIRE_DATA_DETECTED_1", "EJPKB1070W: Johdin, jonka objektitunnus on {0}, viittaa l\u00E4hdeominaisuuteen tai kohdetoimintoon, jota ei ole."}
		,{
		"PAGE_CONTEXT_ALREADY_SET_0", "EJPKB0905E: Sivukonteksti on jo m\u00E4\u00E4ritetty."}
		,{
		"PARAMETER_ALREADY_SET_0", "EJPKB0078E: Parametri on jo m\u00E4\u00E4ritetty."}
		,{
		"PORTLET_NOT_ENABLED_0", "EJPKB2001I: Portaalisovelmaan ei ole m\u00E4\u00E4ritetty ominaisuuksien v\u00E4litystoiminnon k\u00E4ytt\u00F6\u00E4."}
		,{
		"PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: Ominaisuuksien v\u00E4litystoiminnon ilmentym\u00E4 on jo luotu."}
		,{
		"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: Ominaisuuden muuttotapahtuman laji on virheellinen: {0}."}
		,{
		"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Yhteysk\u00E4yt\u00E4nt\u00F6virhe portaalisovelmassa {0}: Toiminnon tietoviitteen\u00E4 on tyhj\u00E4arvo."}
		,{
		"PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: Yhteysk\u00E4yt\u00E4nt\u00F6virhe: Portaalisovelman toimintoa ei l\u00F6ytynyt: {0}."}
		,{
		"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: Yhteysk\u00E4yt\u00E4nt\u00F6virhe: Portaalisovelma ei k\u00E4yt\u00E4 ActionListener-rajapintaa: {0}."}
		,{
		"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: Yhteysk\u00E4yt\u00E4nt\u00F6virhe: Portaalisovelma ei k\u00E4yt\u00E4 MessageListener-rajapintaa: {0}."}
		,{
		"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Yhteysk\u00E4yt\u00E4nt\u00F6virhe: Portaalisovelma ei k\u00E4yt\u00E4 PropertyListener-rajapintaa: {0}."}
		,{
		"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: Yhteysk\u00E4yt\u00E4nt\u00F6virhe portaalisovelmassa {0}: Kohdeominaisuutta ei l\u00F6ytynyt."}
		,{
		"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: Yhteysk\u00E4yt\u00E4nt\u00F6virhe portaalisovelmassa {0}: Toiminnon laji ei ole tunnettu: {1}."}
		,{
		"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: Yhteysk\u00E4yt\u00E4nt\u00F6virhe portaalisovelmassa {0}: Sanoman laji ei ole tunnettu: {1}."}
		,{
		"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: Objektiluokka ei vastaa vanhaa tai tavallista portaalisovelmapyynt\u00F6\u00E4: {0}."}
		,{
		"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: On ilmennyt poikkeus paikannettaessa resurssia teemasta: {0}."}
		,{
		"SERVICE_NOT_FOUND_1", "EJPKB0110E: Palvelua ei l\u00F6ytynyt: {0}."}
		,{
		"SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: Istuntoa ei ole."}
		,{
		"UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: Sidontalaajennuksen elementti {0} on tuntematon toiminnolle: {1}."}
		,{
		"UNKNOWN_EXCEPTION_1", "EJPKB0030E: On ilmennyt tuntematon poikkeus: {0}."}
		,{
		"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: Laajennusluokka {0} on tuntematon sy\u00F6tteen sidokselle: {1}."}
		,{
		"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: Laajennusluokka {0} on tuntematon tuloksen sidonnassa: {1}."}
		,{
		"UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: Toimintoluokka ei ole tuettu: {0}."}
		,{
		"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: Johtimen l\u00E4hde- ja kohdesivu eiv\u00E4t vastaa kantasivua."}
		,{
		"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: Kantasivulla ei ole johtimen l\u00E4hde- eik\u00E4 kohdeportaalisovelmaa."}
		,{
		"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: Johdinlajin johdinm\u00E4\u00E4ritteit\u00E4 ei ole m\u00E4\u00E4ritetty oikein."}
	};
	
	/**
	 * Returns the static array itself rather than a copy, so every call hands ListResourceBundle
	 * the same instance. ListResourceBundle calls this when it builds its lookup map and then
	 * answers later lookups from that map. A change to the array made after that point is
	 * therefore not seen by lookups through this bundle. Keys are case-sensitive in that map.
	 * MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1, with its lower-case s, has to be requested with
	 * exactly that spelling.
	 */
	public Object [][] getContents()	
	{
		// All values in the table are Strings typed as Object. getObject returns whatever is
		// stored, while getString casts the result to String. A value of any other type would
		// still be found by getObject but would make getString throw ClassCastException. If a text
		// is later passed through java.text.MessageFormat, as its {n} placeholders allow, a
		// literal single quote in it must be written twice. None of the current rows contains one.
		return resources;		
	}
}
