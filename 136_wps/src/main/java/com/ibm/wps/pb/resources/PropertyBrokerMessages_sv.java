/*
 * Supplies the Swedish text for the property broker's error, warning and information messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class for a locale whose
 * language is "sv" because of the class-name suffix. The class then calls getContents to build its
 * key-to-text lookup. Each key names a message condition, and each value is the localized text,
 * starting with a message identifier and a colon. Any key not found here is looked up in the
 * parent bundle of the same family, and a MissingResourceException follows only if no bundle in
 * the chain has it.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle finds this class by reflection from the base name plus the "_sv" suffix, so
 * renaming or moving it, or removing the public no-argument constructor the compiler supplies,
 * stops the Swedish lookup. Callers then get the parent bundle's text instead.
 */
public class PropertyBrokerMessages_sv extends ListResourceBundle {
	/**
	 * Returns the shared static table itself, not a copy, so every call sees the same array.
	 * ListResourceBundle reads it into a hash map when a key is first looked up. In that map a
	 * later duplicate key replaces an earlier one, and a null key or value causes a
	 * NullPointerException.
	 */
	public Object[][] getContents() {
		return resources;
	}
	
	private static final Object[][] resources =
		{
			{
				"ACCESS_DENIED_EXCEPTION_0",
				"EJPKB0033E: Ett \u00e5tkomstfel intr\u00e4ffade." },
			{
				"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
				"EJPKB0820E: \u00c5tg\u00e4rdsavs\u00e4ndarens insticksfilslista \u00e4r tom." },
			{
				"ACTION_TYPE_ATTR_VALUE_INVALID_2",
				"EJPKB0560E: Attributtypen f\u00f6r \u00e5tg\u00e4rdselementet {0} har ett ogiltigt v\u00e4rde: {1}." },
			{
				"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
				"EJPKB0120E: Programportletklassen m\u00e5ste anges med startparameter: {0}." },
			{
				"AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2",
				"EJPKB0999E: Egenskapsm\u00e4klaren undvek att anropa kommunikationsm\u00e5let {0} f\u00f6r portletf\u00f6nstret {1} f\u00f6r att f\u00f6rhindra en loop." },
			{
				"BOUNDTO_ATTR_VALUE_INVALID_2",
				"EJPKB0480E: Parametern {0} anger ett ogiltigt v\u00e4rde f\u00f6r boundTo-attributet: {1}." },
			{
				"CANNOT_HANDLE_COMMUNICATION_TARGET_1",
				"EJPKB1000E: En egenskapsm\u00e4klaravs\u00e4ndare kan inte hantera kommunikationsm\u00e5let {0}." },
			{
				"CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2",
				"EJPKB1004E: Payload {0}, som inte \u00e4r serialiserbar, kan inte s\u00e4ndas till h\u00e4ndelsem\u00e5let {1}." },
			{
				"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
				"EJPKB0470E: Det g\u00e5r inte att avbilda parametern {0} till delelement: {1}. Delelementet saknas." },
			{
				"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
				"EJPKB0460E: Det g\u00e5r inte att avbilda parametern {0} till delelement. Avbildningen \u00e4r inte unik." },
			{
				"CANNOT_OBTAIN_USER_FROM_OBJECT_1",
				"EJPKB0942E: Objektklassen matchar inte den klassupps\u00e4ttning som anv\u00e4ndarobjektet kan h\u00e4mtas fr\u00e5n: {0}." },
			{
				"CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3",
				"EJPKB0993E: Parametern {0} anger ett ogiltigt klassnamn, {1}, f\u00f6r bindningen {2}." },
			{
				"COMMAND_EXECUTION_EXCEPTION_0",
				"EJPKB0031E: Egenskapsm\u00e4klaren tr\u00e4ffade p\u00e5 ett undantag vid k\u00f6rning av ett kommando." },
			{
				"COMMAND_NOT_READY_0",
				"EJPKB0032E: Den p\u00e5tr\u00e4ffade egenskapsm\u00e4klaren kunde inte k\u00f6ra kommandot, eftersom kommandot inte var redo." },
			{
				"COMMUNICATION_DISPATCHER_UNAVAILABLE_1",
				"EJPKB1090W: CommunicationDispatcherProvider {0} returnerade inte n\u00e5gon CommunicationDispatcher. Bearbetningen hoppas \u00f6ver f\u00f6r denna CommunicationDispatcherProvider. "},
			{
				"CONVERSION_TO_LEGACY_ACTION_FAILED_1",
				"EJPKB0966E: Det gick inte att konvertera till befintligt \u00e5tg\u00e4rdsformat: {0}." },
			{
				"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
				"EJPKB0970E: Det gick inte att konvertera till befintligt parameterformat: {0}." },
			{
				"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
				"EJPKB0962E: Det gick inte att konvertera till befintligt egenskapsformat: {0}." },
			{
				"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
				"EJPKB0974E: Det gick inte att konvertera till befintligt format f\u00f6r egenskapsv\u00e4rde: {0}." },
			{
				"CONVERSION_TO_STANDARD_ACTION_FAILED_1",
				"EJPKB0964E: Det gick inte att konvertera till standard\u00e5tg\u00e4rdsformat: {0}." },
			{
				"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
				"EJPKB0968E: Det gick inte att konvertera till standardparameterformat: {0}." },
			{
				"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
				"EJPKB0960E: Det gick inte att konvertera till standardegenskapsformat: {0}." },
			{
				"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
				"EJPKB0972E: Det gick inte att konvertera till standardformat f\u00f6r egenskapsv\u00e4rde: {0}." },
			{
				"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
				"EJPKB0885E: Det gick inte att f\u00e5 en referens till den interna egenskapsm\u00e4klaren." },
			{
				"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
				"EJPKB0810E: Det g\u00e5r inte att tolka \u00e5tg\u00e4rdsavs\u00e4ndarens insticksfilslista." },
			{
				"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
				"EJPKB1020W: Meddelandet till portleten ignorerades, eftersom det skulle kunna orsaka en slinga: {0}." },
			{
				"EMPTY_OR_NULL_METHOD_PARAMETER_0",
				"EJPKB0077E: En obligatorisk parameter f\u00f6r metoden \u00e4r NULL eller tom." },
			{
				"ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0",
				"EJPKB0987E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett problem vid access av \u00e5tg\u00e4rdsaktiveringsstatusen." },
			{
				"ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0",
				"EJPKB0992E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett problem vid access av portlet- eller sidkontextdata." },
			{
				"ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0",
				"EJPKB0995E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett problem under h\u00e4mtning av en URL-adress f\u00f6r anropsm\u00e5lskommandot." },
			{
				"ERROR_DISPATCHING_ACTION_0",
				"EJPKB0985E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett fel vid s\u00e4ndning av en \u00e5tg\u00e4rd." },
			{
				"ERROR_DISPATCHING_COMMUNICATION_TARGET_2",
				"EJPKB1001E: Ett fel intr\u00e4ffade vid s\u00e4ndning till kommunikationsm\u00e5let {0} f\u00f6r f\u00f6nstret {1}." },
			{
				"ERROR_DISPATCHING_PROPERTY_0",
				"EJPKB0986E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett fel vid s\u00e4ndning av en egenskap." },
			{
				"ERROR_DISPATCHING_SOURCE_EVENT_3",
				"EJPKB1002E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett fel vid s\u00e4ndning av k\u00e4llh\u00e4ndelsen {0} fr\u00e5n portletf\u00f6nstret {1} med v\u00e4rdet {2}." },
			{
				"ERROR_DISPATCHING_TARGET_EVENT_3",
				"EJPKB1003E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett fel under s\u00e4ndning av m\u00e5lh\u00e4ndelsen {0} till  portletf\u00f6nstret {1} med v\u00e4rdet {2}." },
			{
				"ERROR_DISPATCHING_WIRE_0",
				"EJPKB0984E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett fel vid s\u00e4ndning av en koppling." },
			{
				"ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0",
				"EJPKB0996E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett problem vid utf\u00f6randet av anropsm\u00e5lskommandot." },
			{
				"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
				"EJPKB0830E: \u00c5tg\u00e4rdsavs\u00e4ndarens insticksfil kunde inte instantieras: {0}." },
			{
				"ERROR_REGISTERING_EVENTS_1",
				"EJPKB0998E: Ett problem intr\u00e4ffade under h\u00e4ndelseregistrering f\u00f6r portleten {0}." },
			{
				"ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1",
				"EJPKB0997E: Den lokala delen av h\u00e4ndelsen {0} som ska registreras f\u00f6r portleten f\u00e5r inte sluta med en punkt. "},
			{
				"ERROR_RENDERING_C2A_TARGET_0",
				"EJPKB0994E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett problem under rendering av click 2-\u00e5tg\u00e4rdsm\u00e5l." },
			{
				"ERROR_SETUP_CROSSPAGE_DELIVERY_0",
				"EJPKB0983E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett undantag vid konfigurering av sid\u00f6vergripande \u00e5tg\u00e4rdsleverans." },
			{
				"ERROR_SETUP_PAGECONTEXT_DELIVERY_0",
				"EJPKB0982E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett fel vid konfigurering av sidkontextleverans." },
			{
				"EVENT_PHASE_ONLY_0",
				"EJPKB0100E: \u00c5tg\u00e4rden \u00e4r bara till\u00e5ten i h\u00e4ndelsefasen." },
			{
				"EXACTLY_ONE_PARAMETER_EXPECTED_1",
				"EJPKB0540E: Exakt en parameter f\u00f6rv\u00e4ntades f\u00f6r \u00e5tg\u00e4rden: {0}." },
			{
				"EXCEPTION_0",
				"EJPKB0010E: Ett undantag har intr\u00e4ffat." },
			{
				"EXCEPTION_1",
				"EJPKB0020E: Ett undantags intr\u00e4ffade: {0}." },
			{
				"EXCEPTION_ACCESSING_DATASTORE_0",
				"EJPKB0022E: Egenskapsm\u00e4klaren tr\u00e4ffade p\u00e5 ett undantag vid access till datalagret." },
			{
				"EXCEPTION_CHECKING_PERMISSIONS_0",
				"EJPKB0024E: Egenskapsm\u00e4klaren tr\u00e4ffade p\u00e5 ett undantag vid kontroll av beh\u00f6righeter." },
			{
				"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
				"EJPKB0036E: Ett undantag intr\u00e4ffade n\u00e4r WSDL-indatastr\u00f6mmen tolkades." },
			{
				"EXCEPTION_INVOKING_CONTAINER_0",
				"EJPKB0981E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett undantag vid anrop av beh\u00e5llaren." },
			{
				"EXCEPTION_PARSING_PARAMETER_VALUE_2",
				"EJPKB0040E: Ett undantag intr\u00e4ffade vid tolkning av parameterv\u00e4rde: {0}: {1}." },
			{
				"EXCEPTION_PARSING_WSDL_1",
				"EJPKB0035E: Ett undantag intr\u00e4ffade under tolkning av eller s\u00f6kning efter WSDL-filen: {0}." },
			{
				"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
				"EJPKB0155E: Ett undantag p\u00e5tr\u00e4ffades n\u00e4r \u00e5tg\u00e4rder eller egenskaper bearbetades f\u00f6r portleten: {0}." },
			{
				"EXCEPTION_REGISTERING_ACTIONS_0",
				"EJPKB0153E: Ett undantag p\u00e5tr\u00e4ffades n\u00e4r \u00e5tg\u00e4rder registrerades." },
			{
				"EXCEPTION_REGISTERING_FROM_WSDL_0",
				"EJPKB0037E: Ett undantag intr\u00e4ffade vid registrering av egenskaper och \u00e5tg\u00e4rder som tolkats fr\u00e5n WSDL-indatastr\u00f6mmen." },
			{
				"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
				"EJPKB0150E: Ett undantag p\u00e5tr\u00e4ffades n\u00e4r \u00e5tg\u00e4rder eller egenskaper avregistrerades f\u00f6r portleten: {0}." },
			{
				"EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
				"EJPKB0038E: Ett undantag intr\u00e4ffade vid avregistrering av egenskaper och \u00e5tg\u00e4rder f\u00f6r portlet-ID: {0}." },
			{
				"EXCEPTION_UTILIZING_MODEL_0",
				"EJPKB0978E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett undantag vid access av modell-API." },
			{
				"EXCEPTION_UTILIZING_PORTLETMODEL_0",
				"EJPKB0980E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett undantag vid access av portletmodellen." },
			{
				"EXCEPTION_UTILIZING_WIREMODEL_0",
				"EJPKB0979E: Egenskapsm\u00e4klaren p\u00e5tr\u00e4ffade ett undantag vid access av kopplingsmodellen." },
			{
				"FAILED_TO_ACTIVATE_ACTIONS_0",
				"EJPKB0642E: Det gick inte att aktivera \u00e5tg\u00e4rder." },
			{
				"FAILED_TO_CREATE_ACTION_0",
				"EJPKB0872E: Det gick inte att skapa \u00e5tg\u00e4rd." },
			{
				"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
				"EJPKB0870E: Det gick inte att skapa \u00e5tg\u00e4rd f\u00f6r portlet-IDt {0}." },
			{
				"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
				"EJPKB0880E: Det gick inte att skapa parameter." },
			{
				"FAILED_TO_CREATE_PROPERTY_0",
				"EJPKB0862E: Det gick inte att skapa egenskap." },
			{
				"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
				"EJPKB0860E: Det gick inte att skapa egenskap f\u00f6r portlet-IDt {0}." },
			{
				"FAILED_TO_CREATE_WIRE_0",
				"EJPKB0650E: Det gick inte att skapa n\u00e5gon koppling." },
			{
				"FAILED_TO_DEACTIVATE_ACTIONS_0",
				"EJPKB0644E: Det gick inte att avaktivera \u00e5tg\u00e4rder." },
			{
				"FAILED_TO_DELETE_ACTIONS_0",
				"EJPKB0640E: Det gick inte att ta bort \u00e5tg\u00e4rder." },
			{
				"FAILED_TO_DELETE_PROPERTIES_0",
				"EJPKB0615E: Det gick inte att ta bort egenskaper." },
			{
				"FAILED_TO_DELETE_WIRE_0",
				"EJPKB0660E: Det gick inte att ta bort kopplingen." },
			{
				"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
				"EJPKB0140E: Programportleten kunde inte initieras: {0}." },
			{
				"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
				"EJPKB0130E: Programportletklassen kunde inte instantieras: {0}." },
			{
				"FAILED_TO_LOAD_ACTIONS_0",
				"EJPKB0630E: Det gick inte att l\u00e4sa in \u00e5tg\u00e4rder." },
			{
				"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
				"EJPKB0685E: Det gick inte att l\u00e4sa in en eller flera kopplingar som g\u00e4ller alla beh\u00f6rig anv\u00e4ndare." },
			{
				"FAILED_TO_LOAD_ALL_USER_WIRES_0",
				"EJPKB0680E: Det gick inte att l\u00e4sa in en eller flera kopplingar som g\u00e4ller alla anv\u00e4ndare (globala kopplingar)." },
			{
				"FAILED_TO_LOAD_PROPERTIES_0",
				"EJPKB0610E: Det gick inte att l\u00e4sa in egenskaper." },
			{
				"FAILED_TO_LOAD_USER_WIRES_1",
				"EJPKB0675E: Det gick inte att l\u00e4sa in en eller flera kopplingar f\u00f6r anv\u00e4ndare: {0}." },
			{
				"FAILED_TO_LOAD_WIRES_0",
				"EJPKB0670E: Det gick inte att l\u00e4sa in en eller flera kopplingar." },
			{
				"FAILED_TO_STORE_ACTIONS_0",
				"EJPKB0620E: Det gick inte att lagra \u00e5tg\u00e4rder." },
			{
				"FAILED_TO_STORE_PROPERTIES_0",
				"EJPKB0600E: Det gick inte att lagra egenskaper." },
			{
				"ILLEGAL_STATE_0",
				"EJPKB0090E: Ett ogiltigt tillst\u00e5nd p\u00e5tr\u00e4ffades under k\u00f6rningen." },
			{
				"INITIALIZATION_EXCEPTION_0",
				"EJPKB0034E: Ett undantag intr\u00e4ffade vid initiering." },
			{
				"INVALID_ACTION_TYPE_1",
				"EJPKB0714E: Ogiltig \u00e5tg\u00e4rdstyp: {0}." },
			{
				"INVALID_ATTRIBUTE_VALUE_2",
				"EJPKB0975E: V\u00e4rdet {1} \u00e4r ogiltigt f\u00f6r attributet: {0}." },
			{
				"INVALID_BINDING_OPTION_FOR_PARAMETER_2",
				"EJPKB1060W: Bindningsalternativet {1} \u00e4r ogiltigt f\u00f6r parameter: {0}." },
			{
				"INVALID_BINDING_STYLE_USING_DEFAULT_1",
				"EJPKB1030W: Den angivna bindningsstilen \u00e4r ogiltig: {0}. Standard f\u00f6r bindningsstil anv\u00e4nds." },
			{
				"INVALID_DIRECTION_TYPE_1",
				"EJPKB0712E: Ogiltig riktning: {0}." },
			{
				"INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
				"EJPKB0900E: Sidkontextens filtertyp \u00e4r ogiltig: {0}." },
			{
				"INVALID_PARAMETER_BINDING_TYPE_1",
				"EJPKB0710E: Ogiltig parameterbindningstyp: {0}." },
			{
				"INVALID_PORTLET_MODE_1",
				"EJPKB0080E: Portletl\u00e4get \u00e4r ogiltigt f\u00f6r \u00e5tg\u00e4rden: {0}." },
			{
				"INVALID_PROPERTY_CHANGE_TYPE_1",
				"EJPKB0716E: Ogiltig typ f\u00f6r egenskaps\u00e4ndring: {0}." },
			{
				"INVALID_PROPERTY_OR_ACTION_1",
				"EJPKB0750E: Ogiltig egenskap, parameter eller \u00e5tg\u00e4rd: {0}." },
			{
				"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
				"EJPKB0950E: Ogiltig typ f\u00f6r egenskaps\u00e4ndring: {0}." },
			{
				"INVALID_WIRE_TYPE_1",
				"EJPKB0700E: Ogiltig kopplingstyp: {0}." },
			{
				"LOCALE_LIST_IS_EMPTY_0",
				"EJPKB0805E: Spr\u00e5klistan \u00e4r tom." },
			{
				"MISSING_ACCESS_RIGHTS_1",
				"EJPKB0060E: Beh\u00f6righet saknas: {0}." },
			{
				"MISSING_BINDING_EXTENSION_1",
				"EJPKB0400E: Inget bindningstill\u00e4gg f\u00f6r \u00e5tg\u00e4rden: {0}." },
			{
				"MISSING_BINDING_FOR_INPUT_2",
				"EJPKB0430E: Indata, {0}, f\u00f6r \u00e5tg\u00e4rden {1} saknar bindningselement." },
			{
				"MISSING_BINDING_FOR_OUTPUT_2",
				"EJPKB0490E: Utdata, {0}, f\u00f6r \u00e5tg\u00e4rden {1} saknar bindningselement." },
			{
				"MISSING_EXTENSION_FOR_INPUT_BINDING_1",
				"EJPKB0440E: Till\u00e4gg saknas f\u00f6r indatabindning: {0}." },
			{
				"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
				"EJPKB0500E: Till\u00e4gg saknas f\u00f6r utdatabindning: {0}." },
			{
				"MISSING_INPUT_PARAMETER_1",
				"EJPKB0070E: Inparameter saknas: {0}." },
			{
				"MISSING_PROPERTY_VALUE_0",
				"EJPKB0075E: Egenskapsv\u00e4rde saknas." },
			{
				"MISSING_RESOURCE_EXCEPTION_1",
				"EJPKB0050E: Ett undantag intr\u00e4ffade n\u00e4r resurspaketet {0} l\u00e4stes in." },
			{
				"MORE_THAN_ONE_BINDING_EXTENSION_1",
				"EJPKB0410E: Mer \u00e4n ett bindningstill\u00e4gg f\u00f6r \u00e5tg\u00e4rden: {0}." },
			{
				"MORE_THAN_ONE_EXTENSION_1",
				"EJPKB0550E: Flera till\u00e4gg hittades f\u00f6r \u00e5tg\u00e4rden: {0}." },
			{
				"MORE_THAN_ONE_PART_MATCHING_PARAM_1",
				"EJPKB0520E: Flera delelement matchar parameter: {0}." },
			{
				"MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1",
				"EJPKB0990E: Flera indataparametrar \u00e4r definierade f\u00f6r \u00e5tg\u00e4rden {0}." },
			{
				"MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3",
				"EJPKB1080W: Flera egenskapsm\u00e4klar\u00e5tg\u00e4rder har st\u00e4llts in av k\u00e4llportleten med portletdefinitions-IDt {0}. ActionNameParameter {1} med v\u00e4rdet {2} kommer inte att beaktas f\u00f6r egenskapsm\u00e4klarbearbetningen." },
			{
				"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
				"EJPKB1050W: Andra datatyper \u00e4n str\u00e4ngar kan inte anges som parameterv\u00e4rde: {0}." },
			{
				"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
				"EJPKB0840E: Ingen insticksfil f\u00f6r \u00e5tg\u00e4rdsavs\u00e4ndare \u00e4r anv\u00e4ndbar." },
			{
				"NO_COMMUNICATION_SOURCE_FOUND_ERROR_2",
				"EJPKB0991E: Egenskapsm\u00e4klaren fick problem med att hitta en kommunikationsk\u00e4lla med namnet {0} f\u00f6r portletdefinitionen {1}." },
			{
				"NO_COMMUNICATION_TARGET_FOUND_ERROR_2",
				"EJPKB0988E: Egenskapsm\u00e4klaren fick problem med att hitta ett kommunikationsm\u00e5l med namnet {0} f\u00f6r portletdefinitionen {1}." },
			{
				"NO_EXTENSION_INFO_FOUND_1",
				"EJPKB0976E: Ingen giltig till\u00e4ggsinformation f\u00f6r egenskapsm\u00e4klaren hittades i WSDL {0}. Kontrollera WSDL." },
			{
				"NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3",
				"EJPKB0989E: Egenskapsm\u00e4klaren kan inte hitta parametern {0} f\u00f6r \u00e5tg\u00e4rden {1} som \u00e4r registrerad f\u00f6r portletdefinitionen {2}." },
			{
				"NO_PARTS_FOUND_1",
				"EJPKB0977E: Inga meddelandedelar hittades f\u00f6r \u00e5tg\u00e4rd {0}. WSDL-filen \u00e4r ogiltig." },
			{
				"OBJECT_IS_NOT_AN_OBJECT_ID_1",
				"EJPKB0944E: Objektklassen matchar inte objekt-ID-klassen: {0}." },
			{
				"OPERATION_TYPE_NOT_ONEWAY_1",
				"EJPKB0530E: \u00c5tg\u00e4rden {0} \u00e4r inte en env\u00e4gs\u00e5tg\u00e4rden." },
			{
				"ORPHAN_WIRE_DATA_DETECTED_1",
				"EJPKB1070W: Kopplingen med ObjectID {0} refererar till en k\u00e4llegenskap eller m\u00e5l\u00e5tg\u00e4rd som inte finns." },
			{
				"PAGE_CONTEXT_ALREADY_SET_0",
				"EJPKB0905E: Sidkontexten \u00e4r redan angiven." },
			{
				"PARAMETER_ALREADY_SET_0",
				"EJPKB0078E: Parametern \u00e4r redan definierad." },
			{
				"PORTLET_NOT_ENABLED_0",
				"EJPKB2001I: Portleten har inte aktiverats f\u00f6r anv\u00e4ndning av egenskapsm\u00e4klaren." },
			{
				"PROPERTY_BROKER_ALREADY_EXISTS_0",
				"EJPKB0800E: En f\u00f6rekomst av egenskapsm\u00e4klaren finns redan." },
			{
				"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
				"EJPKB0930E: Ogiltig h\u00e4ndelsetyp f\u00f6r egenskaps\u00e4ndring: {0}." },
			{
				"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
				"EJPKB0210E: Protokollfel: Portleten {0}: \u00c5tg\u00e4rdsreferensdata \u00e4r NULL" },
			{
				"PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
				"EJPKB0190E: Protokollfel: Portletens \u00e5tg\u00e4rd hittades inte: {0}." },
			{
				"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
				"EJPKB0170E: Protokollfel: Portleten implementerar inte gr\u00e4nssnittet f\u00f6r ActionListener: {0}." },
			{
				"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
				"EJPKB0175E: Protokollfel: Portleten implementerar inte gr\u00e4nssnittet f\u00f6r MessageListener: {0}." },
			{
				"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
				"EJPKB0160E: Protokollfel: Portleten implementerar inte gr\u00e4nssnittet f\u00f6r PropertyListener: {0}." },
			{
				"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
				"EJPKB0220E: Protokollfel: Portleten {0}: M\u00e5legenskapen hittades inte." },
			{
				"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
				"EJPKB0180E: Protokollfel: Portleten {0}: Ok\u00e4nd \u00e5tg\u00e4rdstyp: {1}." },
			{
				"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
				"EJPKB0200E: Protokollfel: Portleten {0}: Ok\u00e4nd meddelandetyp: {1}." },
			{
				"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
				"EJPKB0940E: Objektklassen st\u00e4mmer varken med en \u00e4ldre portletbeg\u00e4ran eller en standardportletbeg\u00e4ran: {0}." },
			{
				"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
				"EJPKB0055E: Ett undantag intr\u00e4ffade vid s\u00f6kning efter resurs i tema: {0}." },
			{
				"SERVICE_NOT_FOUND_1",
				"EJPKB0110E: Tj\u00e4nsten hittades inte: {0}." },
			{
				"SESSION_DOES_NOT_EXIST_0",
				"EJPKB1010W: Sessionen finns inte." },
			{
				"UNKNOWN_BINDING_EXTENSION_2",
				"EJPKB0420E: Ok\u00e4nt bindningstill\u00e4ggselement, {0}, f\u00f6r \u00e5tg\u00e4rden: {1}." },
			{
				"UNKNOWN_EXCEPTION_1",
				"EJPKB0030E: Ett ok\u00e4nt undantag intr\u00e4ffade: {0}" },
			{
				"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
				"EJPKB0450E: Ok\u00e4nd till\u00e4ggsklass, {0}, f\u00f6r indatabindning: {1}." },
			{
				"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
				"EJPKB0510E: Ok\u00e4nd till\u00e4ggsklass, {0}, f\u00f6r utdatabindning: {1}." },
			{
				"UNSUPPORTED_ACTION_CLASS_1",
				"EJPKB0250E: \u00c5tg\u00e4rdsklassen kan inte hanteras: {0}." },
			{
				"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
				"EJPKB0920E: Varken kopplingens k\u00e4ll- eller m\u00e5lsida matchar huvudsidan." },
			{
				"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
				"EJPKB0910E: Varken kopplingens k\u00e4ll- eller m\u00e5lportlet finns p\u00e5 huvudsidan." },
			{
				"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
				"EJPKB0689E: Kopplingsattributen \u00e4r inte r\u00e4tt angivna f\u00f6r kopplingstypen." } };

}
