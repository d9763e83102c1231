package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

public class PropertyBrokerMessages_fi extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this when the bundle is first queried and copies the pairs into its
	 * own lookup table. Later getString calls on the same bundle read that table rather than this
	 * method. Every element must be a two-item pair with a non-null String key and a non-null
	 * value. The library's loading step throws NullPointerException on a null key or value, so
	 * every lookup in the bundle fails, not just the broken entry. A value that is not a String
	 * still loads, but getString on that key then fails with ClassCastException.
	 */
	public Object[][] getContents() {
		// Returns the single static array shared by every instance of this class, without copying
		// it.
		return resources;
	}
	
	// BEGIN NON-TRANSLATABLE
	private static final Object[][] resources = 
	// END NON-TRANSLATABLE
	{
		{
			"EXCEPTION_0" , 
			"EJPKB0010E: On ilmennyt poikkeus."
				// "An exception has occurred."
		} , 
		{
			"EXCEPTION_1" , 
			"EJPKB0020E: On ilmennyt poikkeus: {0}."
				// "An exception has occurred: {0}."
		} , 
		{
			"EXCEPTION_ACCESSING_DATASTORE_0" , 
			"EJPKB0022E: Ominaisuuksien v\u00e4litystoiminnossa on ilmennyt poikkeus tietovarannon k\u00e4yt\u00f6n yhteydess\u00e4."
				// "Exception accessing datastore in Property Broker"
		} , 
		{
			"EXCEPTION_CHECKING_PERMISSIONS_0" , 
			"EJPKB0024E: Ominaisuuksien v\u00e4litystoiminnossa on ilmennyt poikkeus valtuuksien tarkistuksen yhteydess\u00e4."
				// "Exception checking permissions in Property Broker"
		} , 
		{
			"COMMAND_EXECUTION_EXCEPTION_0" , 
			"EJPKB0031E: Ominaisuuksien v\u00e4litystoiminnossa on ilmennyt poikkeus komennon toteutuksen yhteydess\u00e4."
				// "Exception executing command in Property Broker"
		} , 
		{
			"COMMAND_NOT_READY_0" , 
			"EJPKB0032E: Ominaisuuksien v\u00e4litystoiminto ei voinut toteuttaa komentoa, koska komento ei ollut valmis."
				// "Property Broker cannot perform command, because command is not ready to be executed"
		} , 
		{
			"UNKNOWN_EXCEPTION_1" , 
			"EJPKB0030E: On ilmennyt tuntematon poikkeus: {0}."
				// "An unknown exception occurred: {0}."
		} , 
		{
			"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0" , 
			"EJPKB0036E: On ilmennyt poikkeus j\u00e4sennett\u00e4ess\u00e4 WSDL-sy\u00f6tt\u00f6virtaa."
				// "Exception encountered while parsing a WSDL input stream."
		} , 
		{
			"EXCEPTION_PARSING_WSDL_1" , 
			"EJPKB0035E: On ilmennyt poikkeus j\u00e4sennett\u00e4ess\u00e4 tai paikannettaessa WSDL-tiedostoa: {0}."
				// "Exception encountered while parsing or locating the WSDL file: {0}."
		} , 
		{
			"EXCEPTION_PARSING_PARAMETER_VALUE_2" , 
			"EJPKB0040E: On ilmennyt poikkeus j\u00e4sennett\u00e4ess\u00e4 parametrin arvoa: {0}: {1}."
				// "Exception encountered while parsing parameter value: {0}: {1}."
		} , 
		{
			"MISSING_RESOURCE_EXCEPTION_1" , 
			"EJPKB0050E: On ilmennyt poikkeus ladattaessa resurssijoukkoa: {0}."
				// "Exception occurred while loading resource bundle: {0}."
		} , 
		{
			"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1" , 
			"EJPKB0055E: On ilmennyt poikkeus paikannettaessa resurssia teemasta: {0}."
				// "Exception while locating resource in theme: {0}."
		} , 
		{
			"EMPTY_OR_NULL_METHOD_PARAMETER_0" , 
			"EJPKB0077E: T\u00e4m\u00e4n menetelm\u00e4n pakollinen parametri on tyhj\u00e4 tai tyhj\u00e4arvo."
				// "A required method parameter is empty or null."
		} , 
		{
			"PARAMETER_ALREADY_SET_0" , 
			"EJPKB0078E: Parametri on jo m\u00e4\u00e4ritetty."
				// "Parameter is already set."
		} , 
		{
			"MISSING_ACCESS_RIGHTS_1" , 
			"EJPKB0060E: K\u00e4ytt\u00f6oikeudet puuttuvat: {0}."
				// "Missing access rights: {0}."
		} , 
		{
			"MISSING_INPUT_PARAMETER_1" , 
			"EJPKB0070E: Puuttuva sy\u00f6teparametri: {0}."
				// "Missing input parameter: {0}."
		} , 
		{
			"MISSING_PROPERTY_VALUE_0" , 
			"EJPKB0075E: Ominaisuuden arvo puuttuu."
				// "Property value is missing."
		} , 
		{
			"INVALID_PORTLET_MODE_1" , 
			"EJPKB0080E: Portaalisovelman tila ei kelpaa t\u00e4lle toiminnolle: {0}."
				// "The modenot valid for this action: {0}."
		} , 
		{
			"ILLEGAL_STATE_0" , 
			"EJPKB0090E: Ajonaikainen ymp\u00e4rist\u00f6 on havainnut luvattoman tilan."
				// "The runtime environment has detected an illegal state."
		} , 
		{
			"EVENT_PHASE_ONLY_0" , 
			"EJPKB0100E: T\u00e4m\u00e4 toiminto on sallittu vain tapahtumavaiheessa."
				// "Method is allowed only during the event phase."
		} , 
		{
			"SERVICE_NOT_FOUND_1" , 
			"EJPKB0110E: Palvelua ei l\u00f6ydy: {0}."
				// "Service is not found: {0}."
		} , 
		{
			"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1" , 
			"EJPKB0130E: Portaalisovelman luokan ilmentym\u00e4n luonti on ep\u00e4onnistunut: {0}."
				// "Failed to instantiate application portlet class: {0}."
		} , 
		{
			"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1" , 
			"EJPKB0120E: Portaalisovelman luokka on m\u00e4\u00e4ritett\u00e4v\u00e4 alkuparametrin avulla: {0}."
				// "The application portlet class must be specified using thisinitial parameter: {0}."
		} , 
		{
			"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1" , 
			"EJPKB0140E: Portaalisovelman alustus on ep\u00e4onnistunut: {0}."
				// "Failed to initialize the application portlet: {0}."
		} , 
		{
			"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1" , 
			"EJPKB0160E: Yhteysk\u00e4yt\u00e4nt\u00f6virhe: Portaalisovelma ei k\u00e4yt\u00e4 PropertyListener-liittym\u00e4\u00e4: {0}."
				// "Protocol error: The portlet does not implement the PropertyListener interface:{0}."
		} , 
		{
			"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1" , 
			"EJPKB0170E: Yhteysk\u00e4yt\u00e4nt\u00f6virhe: Portaalisovelma ei k\u00e4yt\u00e4 ActionListener-liittym\u00e4\u00e4: {0}."
				// "Protocol error: The portlet does not implement the ActionListener interface:{0}."
		} , 
		{
			"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1" , 
			"EJPKB0175E: Yhteysk\u00e4yt\u00e4nt\u00f6virhe: Portaalisovelma ei k\u00e4yt\u00e4 MessageListener-liittym\u00e4\u00e4: {0}."
				// "Protocol error: The portlet does not implement the MessageListener interface:{0}."
		} , 
		{
			"PROTOCOL_ERROR_ACTION_NOT_FOUND_1" , 
			"EJPKB0190E: Yhteysk\u00e4yt\u00e4nt\u00f6virhe: Portaalisovelman toimintoa ei l\u00f6ydy: {0}."
				// "Protocol error: The portlet action was not found:{0}."
		} , 
		{
			"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2" , 
			"EJPKB0180E: Yhteysk\u00e4yt\u00e4nt\u00f6virhe: Portaalisovelma {0}: Ohjelma ei tunnista toimintolajia: {1}."
				// "Protocol error: Portlet{0}: The action type was not recognized:{1}."
		} , 
		{
			"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1" , 
			"EJPKB0210E: Yhteysk\u00e4yt\u00e4nt\u00f6virhe: Portaalisovelma {0}: Toiminnon viite on tyhj\u00e4."
				// "Protocol error: Portlet {0}: The action data reference is null."
		} , 
		{
			"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1" , 
			"EJPKB0220E: Yhteysk\u00e4yt\u00e4nt\u00f6virhe: Portaalisovelma {0}: Kohdeominaisuutta ei l\u00f6ydy."
				// "Protocol error: Portlet {0}: The target property was not found."
		} , 
		{
			"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2" , 
			"EJPKB0200E: Yhteysk\u00e4yt\u00e4nt\u00f6virhe: Portaalisovelma {0}: Ohjelma ei tunnista sanomalajia: {1}."
				// "Protocol error: Portlet {0}: The message type was not recognized: {1}"
		} , 
		{
			"UNSUPPORTED_ACTION_CLASS_1" , 
			"EJPKB0250E: Ohjelma ei tue toiminnon luokkaa: {0}."
				// "Thisaction class is not supported: {0}."
		} , 
		{
			"FAILED_TO_LOAD_PROPERTIES_0" , 
			"EJPKB0610E: Ominaisuuksien lataus on ep\u00e4onnistunut."
				// "Failed to load properties."
		} , 
		{
			"FAILED_TO_STORE_PROPERTIES_0" , 
			"EJPKB0600E: Ominaisuuksien tallennus on ep\u00e4onnistunut."
				// "Failed to store properties."
		} , 
		{
			"FAILED_TO_LOAD_ACTIONS_0" , 
			"EJPKB0630E: Toimintojen lataus on ep\u00e4onnistunut."
				// "Failed to load actions."
		} , 
		{
			"FAILED_TO_STORE_ACTIONS_0" , 
			"EJPKB0620E: Toimintojen tallennus on ep\u00e4onnistunut."
				// "Failed to store actions."
		} , 
		{
			"FAILED_TO_DELETE_ACTIONS_0" , 
			"EJPKB0640E: Toimintojen poisto on ep\u00e4onnistunut."
				// "Failed to delete actions."
		} , 
		{
			"FAILED_TO_ACTIVATE_ACTIONS_0" , 
			"EJPKB0642E: Toimintojen k\u00e4ytt\u00f6\u00f6notto on ep\u00e4onnistunut."
				// "Failed to activate actions."
		} , 
		{
			"FAILED_TO_DEACTIVATE_ACTIONS_0" , 
			"EJPKB0644E: Toimintojen poisto k\u00e4yt\u00f6st\u00e4 on ep\u00e4onnistunut."
				// "Failed to deactivate actions."
		} , 
		{
			"FAILED_TO_CREATE_WIRE_0" , 
			"EJPKB0650E: Johtimen luonti on ep\u00e4onnistunut."
				// "Failed to create wire."
		} , 
		{
			"FAILED_TO_DELETE_WIRE_0" , 
			"EJPKB0660E: Johtimen poisto on ep\u00e4onnistunut."
				// "Failed to delete wire."
		} , 
		{
			"FAILED_TO_LOAD_WIRES_0" , 
			"EJPKB0670E: Johtim(i)en lataus on ep\u00e4onnistunut."
				// "Failed to load wire(s)."
		} , 
		{
			"FAILED_TO_LOAD_USER_WIRES_1" , 
			"EJPKB0675E: K\u00e4ytt\u00e4j\u00e4n {0} johtim(i)en lataus on ep\u00e4onnistunut."
				// "Failed loading wires for user {0}."
		} , 
		{
			"FAILED_TO_LOAD_ALL_USER_WIRES_0" , 
			"EJPKB0680E: Kaikille k\u00e4ytt\u00e4jille soveltuvien johtimien (yleisjohtimien) lataus on ep\u00e4onnistunut."
				// "Failed to load wires applicable to all users (general wires)."
		} , 
		{
			"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0" , 
			"EJPKB0685E: Kaikille todennetuille k\u00e4ytt\u00e4jille soveltuvien johtimien lataus on ep\u00e4onnistunut."
				// "Failed to load wires applicable for all authenticated users."
		} , 
		{
			"FAILED_TO_DELETE_PROPERTIES_0" , 
			"EJPKB0615E: Ominaisuuksien poisto on ep\u00e4onnistunut."
				// "Failed deleting properties."
		} , 
		{
			"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0" , 
			"EJPKB0810E: Toimintojen vuoronvalvonnan lis\u00e4osien luettelon j\u00e4sennys on ep\u00e4onnistunut."
				// "Could not parse the list of configured Action Dispatcher Plugins."
		} , 
		{
			"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0" , 
			"EJPKB0820E: Toimintojen vuoronvalvonnan lis\u00e4osien luettelo on tyhj\u00e4."
				// "List of Action Dispatcher Plugins is empty."
		} , 
		{
			"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0" , 
			"EJPKB0840E: Yksik\u00e4\u00e4n toimintojen vuoronvalvonnan lis\u00e4osa ei ole k\u00e4ytett\u00e4viss\u00e4."
				// "None of the Action Dispatcher Plugins is usable."
		} , 
		{
			"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1" , 
			"EJPKB0830E: Toimintojen vuoronvalvonnan lis\u00e4osan ilmentym\u00e4n luonti ei ole onnistunut: {0}."
				// "Error instantiating one of the Action Dispatcher Plugins: {0}."
		} , 
		{
			"LOCALE_LIST_IS_EMPTY_0" , 
			"EJPKB0805E: Paikallistunnusten luettelo on tyhj\u00e4."
				// "List of locales is empty."
		} , 
		{
			"PROPERTY_BROKER_ALREADY_EXISTS_0" , 
			"EJPKB0800E: Ominaisuuksien v\u00e4litystoiminnon ilmentym\u00e4 on jo j\u00e4rjestelm\u00e4ss\u00e4."
				// "An instance of the Property Broker already exists."
		} , 
		{
			"FAILED_TO_CREATE_ACTION_0" , 
			"EJPKB0872E: Toiminnon luonti on ep\u00e4onnistunut."
				// "Failed to create action."
		} , 
		{
			"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1" , 
			"EJPKB0870E: Toiminnon luonti portaalisovelmalle (tunnus {0}) on ep\u00e4onnistunut."
				// "Failed to create action for portlet with ID: {0}."
		} , 
		{
			"FAILED_TO_CREATE_PROPERTY_0" , 
			"EJPKB0862E: Ominaisuuden luonti on ep\u00e4onnistunut."
				// "Failed to create property."
		} , 
		{
			"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1" , 
			"EJPKB0860E: Ominaisuuden luonti portaalisovelmalle (tunnus {0}) on ep\u00e4onnistunut."
				// "Failed to create property for portlet with ID: {0}."
		} , 
		{
			"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0" , 
			"EJPKB0880E: Parametrin luonti on ep\u00e4onnistunut."
				// "Failed to create parameter."
		} , 
		{
			"INVALID_PAGE_CONTEXT_FILTER_TYPE_1" , 
			"EJPKB0900E: Sivun kontekstisuodattimen laji ei kelpaa: {0}."
				// "Invalid page context filter type: {0}."
		} , 
		{
			"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0" , 
			"EJPKB0920E: Johtimen l\u00e4hde- ja kohdesivu eiv\u00e4t kumpikaan vastaa perussivua."
				// "The source and target page associated with the wire do not match the base page"
		} , 
		{
			"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1" , 
			"EJPKB0930E: Ominaisuuden muuton tapahtumalaji ei kelpaa: {0}."
				// "The event type is not valid: {0}."
		} , 
		{
			"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1" , 
			"EJPKB0950E: Ominaisuuden muuton laji ei kelpaa: {0}."
				// "The property value change type is invalid: {0}."
		} , 
		{
			"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1" , 
			"EJPKB0940E: Objektiluokka ei vastaa periytyv\u00e4\u00e4 tai tavallista portaalisovelmapyynt\u00f6\u00e4: {0}."
				// "Object class does not correspond to either transitional orstandard portlet request: {0}."
		} , 
		{
			"CANNOT_OBTAIN_USER_FROM_OBJECT_1" , 
			"EJPKB0942E: Objektiluokka ei vastaa luokkien joukkoa, josta k\u00e4ytt\u00e4j\u00e4n objekti voidaan noutaa: {0}."
				// "Object class does not correspond to any of the classes fromwhich the user object could be obtained: {0}."
		} , 
		{
			"OBJECT_IS_NOT_AN_OBJECT_ID_1" , 
			"EJPKB0944E: Objektiluokka ei vastaa objektitunnuksen luokkaa: {0}."
				// "Object class does not correspond to the class of an object ID:{0}."
		} , 
		{
			"ACCESS_DENIED_EXCEPTION_0" , 
			"EJPKB0033E: On ilmennyt k\u00e4ytt\u00f6oikeusvirhe."
				// "An access denied exception has occurred."
		} , 
		{
			"INITIALIZATION_EXCEPTION_0" , 
			"EJPKB0034E: Alustuksen aikana on ilmennyt poikkeus."
				// "An exception has occurred during initialization."
		} , 
		{
			"EXCEPTION_REGISTERING_FROM_WSDL_0" , 
			"EJPKB0037E: On ilmennyt poikkeus rekister\u00f6it\u00e4ess\u00e4 WSDL-sy\u00f6tt\u00f6virrasta j\u00e4sennettyj\u00e4 ominaisuuksia ja toimintoja."
				// "Exception registering properties and actions parsed fromWSDL input stream."
		} , 
		{
			"EXCEPTION_UNREGISTERING_WSDL_METADATA_1" , 
			"EJPKB0038E: On ilmennyt poikkeus poistettaessa portaalisovelman (tunnus {0}) ominaisuuksien ja toimintojen rekister\u00f6inti\u00e4."
				// "Exception unregistering properties and actions from portlet withID: {0}"
		} , 
		{
			"EXCEPTION_REGISTERING_ACTIONS_0" , 
			"EJPKB0153E: On ilmennyt poikkeus rekister\u00f6it\u00e4ess\u00e4 toimintoja."
				// "Exception registering actions"
		} , 
		{
			"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1" , 
			"EJPKB0155E: On ilmennyt poikkeus k\u00e4sitelt\u00e4ess\u00e4 toimintoja tai ominaisuuksia portaalisovelmassa: {0}."
				// "Exception processing actions or properties to portlet with ID:{0}."
		} , 
		{
			"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1" , 
			"EJPKB0150E: On ilmennyt poikkeus poistettaessa toimintojen tai ominaisuuksien rekister\u00f6inti\u00e4 portaalisovelmasta: {0}."
				// "Exception unregistering actions or properties from portlet withID: {0}"
		} , 
		{
			"INVALID_PARAMETER_BINDING_TYPE_1" , 
			"EJPKB0710E: Parametrin sidonnan laji ei kelpaa: {0}."
				// "The parameter binding type is invalid: {0}."
		} , 
		{
			"INVALID_DIRECTION_TYPE_1" , 
			"EJPKB0712E: Suunta ei kelpaa: {0}."
				// "The direction type is invalid: {0}."
		} , 
		{
			"INVALID_ACTION_TYPE_1" , 
			"EJPKB0714E: Toiminnon laji ei kelpaa: {0}."
				// "The action type is invalid: {0}."
		} , 
		{
			"INVALID_PROPERTY_CHANGE_TYPE_1" , 
			"EJPKB0716E: Ominaisuuden muuton arvo ei kelpaa: {0}."
				// "The property change type is invalid: {0}."
		} , 
		{
			"INVALID_PROPERTY_OR_ACTION_1" , 
			"EJPKB0750E: Ominaisuus, parametri tai toiminto ei kelpaa: {0}."
				// "The property, parameter, or action is invalid: {0})."
		} , 
		{
			"INVALID_WIRE_TYPE_1" , 
			"EJPKB0700E: Johtimen laji ei kelpaa: {0}."
				// "The wire type is invalid: {0}."
		} , 
		{
			"MISSING_BINDING_EXTENSION_1" , 
			"EJPKB0400E: Toiminnolle {0} ei ole m\u00e4\u00e4ritetty sidontatunnistetta."
				// "No binding extension specified for action {0}."
		} , 
		{
			"MORE_THAN_ONE_BINDING_EXTENSION_1" , 
			"EJPKB0410E: Toiminnolle {0} on m\u00e4\u00e4ritetty useita sidontatunnisteita."
				// "More than one binding extension specified for action {0}."
		} , 
		{
			"UNKNOWN_BINDING_EXTENSION_2" , 
			"EJPKB0420E: Tuntematon sidontatunnisteen osa: {0} toiminnolla: {1}."
				// "Unknown binding extension portion: {0} for action: {1}."
		} , 
		{
			"MISSING_BINDING_FOR_INPUT_2" , 
			"EJPKB0430E: Toiminnon {1} sy\u00f6tteest\u00e4 {0} puuttuu sidontaosa."
				// "Missing binding portion for input {0} of action {1}."
		} , 
		{
			"MISSING_EXTENSION_FOR_INPUT_BINDING_1" , 
			"EJPKB0440E: Tunniste puuttuu sy\u00f6tteen sidonnasta: {0}."
				// "Extension is missing from the binding for input: {0}."
		} , 
		{
			"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2" , 
			"EJPKB0450E: Tuntematon tunnisteluokka: {0} sy\u00f6tteen sidonnassa: {1}."
				// "Unknown extension class: {0} in the binding for input: {1}."
		} , 
		{
			"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1" , 
			"EJPKB0460E: Parametrista {0} ei voi muodostaa vastaavuutta osaan. Vastaavuus ei ole yksil\u00f6llinen."
				// "Cannot map parameter: {0} to part. Mapping not unique."
		} , 
		{
			"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2" , 
			"EJPKB0470E: Parametrista {0} ei voi muodostaa vastaavuutta osaan {1}. Osaa ei l\u00f6ydy."
				// "Cannot map parameter: {0} to part {1}. Part not found."
		} , 
		{
			"BOUNDTO_ATTR_VALUE_INVALID_2" , 
			"EJPKB0480E: Parametrissa {0} on virheellinen arvo boundTo-m\u00e4\u00e4ritteelle: {1}."
				// "Invalid value for boundTo attribute on parameter {0}: {1}."
		} , 
		{
			"MISSING_BINDING_FOR_OUTPUT_2" , 
			"EJPKB0490E: Toiminnon {1} tuloksesta {0} puuttuu sidontaosa."
				// "Missing binding portion for output {0} of action {1}."
		} , 
		{
			"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1" , 
			"EJPKB0500E: Tunniste puuttuu tuloksen sidonnasta: {0}."
				// "The extension is missing from the binding for output: {0}."
		} , 
		{
			"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2" , 
			"EJPKB0510E: Tuntematon tunnisteluokka {0} tuloksen sidonnassa {1}."
				// "Unknown extension class: {0} in the binding for output {1}."
		} , 
		{
			"MORE_THAN_ONE_PART_MATCHING_PARAM_1" , 
			"EJPKB0520E: Useat osat vastaavat parametria: {0}."
				// "More than one part matches this parameter: {0}."
		} , 
		{
			"OPERATION_TYPE_NOT_ONEWAY_1" , 
			"EJPKB0530E: Toiminto {0} ei ole yksisuuntainen."
				// "Operation {0} is not oneWay."
		} , 
		{
			"EXACTLY_ONE_PARAMETER_EXPECTED_1" , 
			"EJPKB0540E: J\u00e4rjestelm\u00e4 on odottanut toiminnolle {0} t\u00e4sm\u00e4lleen yht\u00e4 parametria."
				// "The system expected exactly one parameter for action {0}."
		} , 
		{
			"MORE_THAN_ONE_EXTENSION_1" , 
			"EJPKB0550E: Toiminnolle {0} on l\u00f6ytynyt useita tunnisteita."
				// "More than one extension found for action {0}."
		} , 
		{
			"ACTION_TYPE_ATTR_VALUE_INVALID_2" , 
			"EJPKB0560E: Toiminto-osan {0} m\u00e4\u00e4ritelajin arvo ei kelpaa: {1}."
				// "Invalid value for actionType attribute of part {0}: {1}."
		} , 
		{
			"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0" , 
			"EJPKB0885E: Sis\u00e4isen ominaisuuksien v\u00e4litystoiminnon viittauksen nouto ei ole onnistunut."
				// "Could not obtain a reference to the internal PropertyBroker."
		} , 
		{
			"SESSION_DOES_NOT_EXIST_0" , 
			"EJPKB1010W: Istuntoa ei ole."
				// "Session was not present"
		} , 
		{
			"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1" , 
			"EJPKB1020W: Portaalisovelmaan l\u00e4hetetty sanoma on hyl\u00e4tty, koska se olisi voinut aiheuttaa silmukan: {0}."
				// "Discarded the following message sent to this portlet butwould have caused a loop: {0}"
		} , 
		{
			"INVALID_BINDING_STYLE_USING_DEFAULT_1" , 
			"EJPKB1030W: M\u00e4\u00e4ritetty sidontatyyli ei kelpaa: {0}. Ohjelma k\u00e4ytt\u00e4\u00e4 oletussidontatyyli\u00e4."
				// "The binding style specified is invalid: {0}. Using default binding style."
		} , 
		{
			"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1" , 
			"EJPKB1050W: Parametrin {0} arvoksi ei voi m\u00e4\u00e4ritt\u00e4\u00e4 muita kuin merkkijonomuotoisia arvoja."
				// "Property value {0} not of string type."
		} , 
		{
			"INVALID_BINDING_OPTION_FOR_PARAMETER_2" , 
			"EJPKB1060W: Sidontavalinta {1} ei kelpaa parametrille {0}."
				// "Illegal binding option {1} for parameter {0}."
		} , 
		{
			"PORTLET_NOT_ENABLED_0" , 
			"EJPKB2001I: Portaalisovelmaa ei ole m\u00e4\u00e4ritetty ominaisuuksien v\u00e4litystoiminnon k\u00e4ytt\u00f6\u00e4 varten."
				// "The portlet is not enabled for working with the PropertyBroker"
		} , 
		{
			"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1" , 
			"EJPKB0962E: Muunto ominaisuuden periytyv\u00e4\u00e4n muotoon on ep\u00e4onnistunut: {0}."
				// "Conversion to legacy property failed: {0}."
		} , 
		{
			"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1" , 
			"EJPKB0960E: Muunto ominaisuuden tavalliseen muotoon on ep\u00e4onnistunut: {0}."
				// "Conversion to standard property failed: {0}."
		} , 
		{
			"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1" , 
			"EJPKB0974E: Muunto ominaisuuden arvon periytyv\u00e4\u00e4n muotoon on ep\u00e4onnistunut: {0}."
				// "Conversion to legacy property value failed: {0}."
		} , 
		{
			"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1" , 
			"EJPKB0972E: Muunto ominaisuuden arvon tavalliseen muotoon on ep\u00e4onnistunut: {0}."
				// "Conversion to standard property value failed: {0}."
		} , 
		{
			"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1" , 
			"EJPKB0970E: Muunto parametrin periytyv\u00e4\u00e4n muotoon on ep\u00e4onnistunut: {0}."
				// "Conversion to legacy parameter failed: {0}."
		} , 
		{
			"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1" , 
			"EJPKB0968E: Muunto parametrin tavalliseen muotoon on ep\u00e4onnistunut: {0}."
				// "Conversion to standard parameter failed: {0}."
		} , 
		{
			"CONVERSION_TO_LEGACY_ACTION_FAILED_1" , 
			"EJPKB0966E: Muunto toiminnon periytyv\u00e4\u00e4n muotoon on ep\u00e4onnistunut: {0}."
				// "Conversion to legacy action failed: {0}."
		} , 
		{
			"CONVERSION_TO_STANDARD_ACTION_FAILED_1" , 
			"EJPKB0964E: Muunto toiminnon tavalliseen muotoon on ep\u00e4onnistunut: {0}."
				// "Conversion to standard action failed: {0}."
		} , 
		{
			"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0" , 
			"EJPKB0910E: Johtimen l\u00e4hde- ja kohdeportaalisovelma eiv\u00e4t kumpikaan ole perussivulla."
				// "The source or target portlet of a wire is not present in the base page"
		} , 
		{
			"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0" , 
			"EJPKB0689E: Johdintyypin johdinm\u00e4\u00e4riteasetuksissa on virhe."
				// "Mismatch between wire type and the wire attributes passed in."
		} , 
	};
}
