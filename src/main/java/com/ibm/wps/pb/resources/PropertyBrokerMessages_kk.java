/*
 * Supplies Kazakh-language texts for Property Broker error, warning and status messages as a
 * ListResourceBundle. The "_kk" suffix on the class name is what lets ResourceBundle.getBundle
 * choose this bundle when the requested locale is Kazakh. ListResourceBundle calls getContents
 * once, on first lookup, and copies the key/value pairs into its own map, so later lookups never
 * touch the array again. Callers fetch a text by key and fill in its numbered placeholders
 * themselves, because the bundle returns each text exactly as stored.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Locale-sensitive resources for Property Broker.
 */
public class PropertyBrokerMessages_kk extends ListResourceBundle
{

	/**
	 * Return the resource strings.
	 */
	@Override
	public Object[][] getContents()
	{
		// Hands back the shared static array itself rather than a copy, so anything that writes
		// into it changes what every user of this class sees. A key not found here is looked up in
		// the parent bundle, if getBundle has set one, and a key found in neither makes getString
		// throw MissingResourceException.
		return resources;
	}

	/**
	 * Each row is a pair of String key and String text, and keys must be unique within the table.
	 * The number at the end of each key equals the count of numbered placeholders its text uses.
	 * For example, ERROR_DISPATCHING_SOURCE_EVENT_3 uses {0}, {1} and {2}, while EXCEPTION_0 uses
	 * none. This lets a caller check that it passes the right number of arguments. Placeholders
	 * need not appear in order: some texts put {1} or {2} before {0}, because argument positions
	 * stay fixed while word order follows the language. Each text starts with an identifier made
	 * of "EJPKB", four digits and a letter, kept unchanged so that a message can be matched across
	 * locales.
	 */
	private static final Object[][] resources =
	{
		{"ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: Кіруге тыйым салынған ерекшелік орын алды."},
		{"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: Әрекет диспетчерінің қосылатын модульдер тізімі бос."},
		{"ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: {0} әрекет элементіне арналған төлсипат түрінің мәні жарамсыз: {1}."},
		{"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: Бағдарлама портлетінің класын мына баптандыру параметрін пайдаланып көрсету керек: {0}."},
		{"AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2", "EJPKB0999E: Тұйықталып қалмау үшін, {1} портлет терезесі үшін сипат делдалы {0} байланыс мақсатын шақырудан бас тартты."},
		{"BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: {0} параметрі boundTo төлсипаты үшін жарамсыз мәнді көрсетті {1}."},
		{"CANNOT_HANDLE_COMMUNICATION_TARGET_1", "EJPKB1000E: Сипат делдалының диспетчері {0} байланыс мақсатын өңдей алмайды."},
		{"CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2", "EJPKB1004E: Реттелмейтін {0} жүктемесін {1} оқиға мақсатына жіберу мүмкін емес."},
		{"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: Мына параметрді: {0} мына бөлік элементімен салыстыру мүмкін емес: {1}. Бөлік элементі табылмады."},
		{"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: Мына параметрді: {0} бөлік элементімен салыстыру мүмкін емес. Салыстырма бірегей емес."},
		{"CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: Нысанның класы пайдаланушы нысаны алынатын кластар жинағына сәйкес келмейді: {0}."},
		{"CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3", "EJPKB0993E: {0} параметрі {2} байланысы үшін {1} жарамсыз класс атауын көрсетеді."},
		{"COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: Пәрменді орындау барысында сипат делдалы ерекшелікті тапты."},
		{"COMMAND_NOT_READY_0", "EJPKB0032E: Пәрмен дайын болмағандықтан, анықталған сипат делдалы пәрменді орындай алмады."},
		{"COMMUNICATION_DISPATCHER_UNAVAILABLE_1", "EJPKB1090W: CommunicationDispatcherProvider {0} элементі CommunicationDispatcher қайтармайды. Өңдеу осы CommunicationDispatcherProvider элемент үшін жіберіледі. "},
		{"CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: Бұрынғы әрекет пішіміне түрлендірілмеді: {0}."},
		{"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: Бұрынғы параметр пішіміне түрлендірілмеді: {0}."},
		{"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: Бұрынғы сипат пішіміне түрлендірілмеді: {0}."},
		{"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: Бұрынғы сипат мәнінің пішіміне түрлендірілмеді: {0}."},
		{"CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: Стандартты әрекет пішіміне түрлендірілмеді: {0}."},
		{"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: Стандартты параметр пішіміне түрлендірілмеді: {0}."},
		{"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: Стандартты сипат пішіміне түрлендірілмеді: {0}."},
		{"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: Стандартты сипат мәнінің пішіміне түрлендірілмеді: {0}."},
		{"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: Ішкі сипат делдалы үшін сілтеме алынбады."},
		{"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: Әрекет диспетчерінің қосылатын модульдер тізімін өңдеу мүмкін болмады."},
		{"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: Тұйықталуы мүмкін болғандықтан, портлетке жіберілетін хабар алынып тасталды: {0}."},
		{"EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: Әдіске қажетті параметр нөлдік немесе бос."},
		{"ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0", "EJPKB0987E: Әрекетті белсендіру күйіне кіру барысында сипат делдалы ақауды анықтады."},
		{"ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0", "EJPKB0992E: Портлетке немесе бет мәтінмәнінің деректеріне барысында сипат делдалы ақауды анықтады."},
		{"ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0", "EJPKB0995E: Мақсатты шақыру пәрмені үшін URL мекен-жайын шығару барысында сипат делдалы ақауды анықтады."},
		{"ERROR_DISPATCHING_ACTION_0", "EJPKB0985E: Әрекетті жіберу барысында сипат делдалы қатені анықтады."},
		{"ERROR_DISPATCHING_COMMUNICATION_TARGET_2", "EJPKB1001E: {1} терезесі үшін {0} байланыс мақсатына жіберу барысында қате орын алды."},
		{"ERROR_DISPATCHING_PROPERTY_0", "EJPKB0986E: Сипатты жіберу барысында сипат делдалы қатені анықтады."},
		{"ERROR_DISPATCHING_SOURCE_EVENT_3", "EJPKB1002E: {2} мәнді {1} портлет терезесінен {0} бастапқы оқиғасын жіберу барысында сипат делдалы қатені анықтады."},
		{"ERROR_DISPATCHING_TARGET_EVENT_3", "EJPKB1003E: {2} мәнді {1} портлет терезесінен {0} мақсатты оқиғасын жіберу барысында сипат делдалы қатені анықтады."},
		{"ERROR_DISPATCHING_WIRE_0", "EJPKB0984E: Сымды жіберу барысында сипат делдалы қатені анықтады."},
		{"ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0", "EJPKB0996E: Мақсатты шақыру пәрменін орындау барысында сипат делдалы ақауды анықтады."},
		{"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: Әрекет диспетчерінің қосылатын модулін өңдеу мүмкін болмады: {0}."},
		{"ERROR_REGISTERING_EVENTS_1", "EJPKB0998E: {0} портлеті үшін оқиға тіркеліп жатқанда, ақау орын алды."},
		{"ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1", "EJPKB0997E: Портлет үшін тіркеу әрекетін жасап жатқан {0} оқиғасының жергілікті бөлігі нүктемен аяқталмау керек. "},
		{"ERROR_RENDERING_C2A_TARGET_0", "EJPKB0994E: 2-нұқу әрекетінің мақсаттарын орындау барысында сипат делдалы ақауды анықтады."},
		{"ERROR_SETUP_CROSSPAGE_DELIVERY_0", "EJPKB0983E: Қиыс бет әрекетінің жеткізілуін орнату барысында сипат делдалы қатені анықтады."},
		{"ERROR_SETUP_PAGECONTEXT_DELIVERY_0", "EJPKB0982E: Бет мәтінмәнінің жеткізілуін орнату барысында сипат делдалы қатені анықтады."},
		{"EVENT_PHASE_ONLY_0", "EJPKB0100E: Бұл әрекетке тек оқиға кезеңінде рұқсат беріледі."},
		{"EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: Мына әрекет үшін нақты бір параметр күтілді: {0}."},
		{"EXCEPTION_0", "EJPKB0010E: Ерекше жағдай орын алды."},
		{"EXCEPTION_1", "EJPKB0020E: Ерекшелік орын алды: {0}."},
		{"EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: Деректер қоймасына кіру барысында сипат делдалы ерекшелікті тапты."},
		{"EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: Рұқсаттарды тексеру барысында сипат делдалы ерекшелікті тапты."},
		{"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: WSDL енгізу ағынын өңдеу барысында ерекшелік орын алды."},
		{"EXCEPTION_INVOKING_CONTAINER_0", "EJPKB0981E: Контейнерді шақыру барысында сипат делдалы ерекшелікті анықтады."},
		{"EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: Мына параметр мәнін өңдеу барысында ерекшелік орын алды: {0}: {1}."},
		{"EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: WSDL файлын өңдеу немесе табу барысында ерекшелік орын алды: {0}."},
		{"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: Мына портлет үшін әрекеттерді немесе сипаттарды өңдеу кезінде ерекшелік орын алды: {0}."},
		{"EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: Әрекеттерді тіркеу барысында ерекшелік табылды."},
		{"EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: WSDL енгізу ағынынан өңделген сипаттарды және әрекеттерді тіркеу барысында ерекшелік орын алды."},
		{"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: Мына портлет үшін әрекеттерді немесе сипаттарды тіркеуден шығару кезінде ерекшелік орын алды: {0}."},
		{"EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: Мына портлет идентификаторы үшін сипаттар мен әрекеттерді тіркеуден шығару барысында ерекшелік орын алды: {0}."},
		{"EXCEPTION_UTILIZING_MODEL_0", "EJPKB0978E: Model API жүйесіне кіру барысында сипат делдалы ерекшелікті тапты."},
		{"EXCEPTION_UTILIZING_PORTLETMODEL_0", "EJPKB0980E: PortletModel ішіне кіру барысында сипат делдалы ерекшелікті тапты."},
		{"EXCEPTION_UTILIZING_WIREMODEL_0", "EJPKB0979E: WireModel ішіне кіру барысында сипат делдалы ерекшелікті тапты."},
		{"FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: Әрекеттер белсендірілмеді."},
		{"FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: Әрекет жасалмады."},
		{"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: {0} портлет идентификаторы үшін әрекет жасалмады."},
		{"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: Параметр жасалмады."},
		{"FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: Сипат жасалмады."},
		{"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: {0} портлет идентификаторы үшін сипат жасалмады."},
		{"FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: Сым жасалмады."},
		{"FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: Әрекеттер белсенді күйден шығарылмады."},
		{"FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: Әрекеттер жойылмады."},
		{"FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: Сипаттар жойылмады."},
		{"FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: Сым жойылмады."},
		{"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: Бағдарлама портлетін өңдеу мүмкін болмады: {0}."},
		{"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: Бағдарлама портлетінің класын өңдеу мүмкін болмады: {0}."},
		{"FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: Әрекеттер жүктелмеді."},
		{"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: Барлық тіркелген пайдаланушыларға қолданылатын сым(дар) жүктелмеді."},
		{"FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: Барлық пайдаланушыларға (глобалды сымдар) қолданылатын сым(дар) жүктелмеді."},
		{"FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: Сипаттар жүктелмеді."},
		{"FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: Мына пайдаланушы үшін сым(дар) жүктелмеді: {0}."},
		{"FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: Сым(дар) жүктелмеді."},
		{"FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: Әрекеттер сақталмады."},
		{"FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: Сипаттар сақталмады."},
		{"ILLEGAL_STATE_0", "EJPKB0090E: Жұмыс айналымы заңсыз күйді анықтады."},
		{"INITIALIZATION_EXCEPTION_0", "EJPKB0034E: Баптау барысында ерекшелік орын алды."},
		{"INVALID_ACTION_TYPE_1", "EJPKB0714E: Әрекет түрі жарамсыз: {0}."},
		{"INVALID_ATTRIBUTE_VALUE_2", "EJPKB0975E: {1} мәні мына төлсипат үшін жарамсыз: {0}."},
		{"INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: {1} байланыс опциясы мына параметр үшін жарамсыз: {0}."},
		{"INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: Көрсетілген байланыс мәнері жарамсыз: {0}. Әдепкі байланыс мәнерін пайдалану."},
		{"INVALID_DIRECTION_TYPE_1", "EJPKB0712E: Бағыт жарамсыз: {0}."},
		{"INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: Бет мәтінмәніндегі сүзгі түрі жарамсыз: {0}."},
		{"INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: Параметрді байлау түрі жарамсыз: {0}."},
		{"INVALID_PORTLET_MODE_1", "EJPKB0080E: Бұл әрекет үшін портлет режимі жарамсыз: {0}."},
		{"INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: Сипатты өзгерту түрі жарамсыз: {0}."},
		{"INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: Сипат, параметр немесе әрекет жарамсыз: {0}."},
		{"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: Сипатты өзгерту түрі жарамсыз: {0}."},
		{"INVALID_WIRE_TYPE_1", "EJPKB0700E: Сым түрі жарамсыз: {0}."},
		{"LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: Тілдер тізімі боса."},
		{"MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: Кіру құқықтары жоқ: {0}."},
		{"MISSING_BINDING_EXTENSION_1", "EJPKB0400E: Мына әрекет үшін байланыс кеңейтімі берілмеді: {0}."},
		{"MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: {1} әрекетіне арналған {0} жазбасында байланыс элементі жоқ."},
		{"MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: {1} әрекетіне арналған {0} шығыс көзінде байланыс элементі жоқ."},
		{"MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: Мына енгізу байланысы үшін кеңейтім жоқ: {0}."},
		{"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: Мына шығыс байланысы үшін кеңейтім жоқ: {0}."},
		{"MISSING_INPUT_PARAMETER_1", "EJPKB0070E: Енгізу параметрі жоқ: {0}."},
		{"MISSING_PROPERTY_VALUE_0", "EJPKB0075E: Сипат мәні жоқ."},
		{"MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: Ресурс топтамасын жүктеу кезінде ерекшелік орын алды: {0}."},
		{"MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: Мына әрекет үшін бірнеше байланыс кеңейтімі берілді: {0}."},
		{"MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: Мына әрекет үшін бірнеше кеңейтім табылды: {0}."},
		{"MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: Бірнеше бөлік элементі сәйкес келетін параметр: {0}."},
		{"MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1", "EJPKB0990E: {0} әрекеті үшін бірнеше енгізу параметрі анықталды."},
		{"MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3", "EJPKB1080W: PortletDefinition идентификаторы {0} бастапқы портлеті бірнеше PropertyBroker әрекетін орнатты. {2} мәнді {1} actionNameParameter параметріPropertyBroker өңделгенде есепке алынбайды."},
		{"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: Жолдық емес түрлерді мына параметрдің мәні етіп орнату мүмкін емес: {0}."},
		{"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: Ешбір әрекет диспетчерінің қосылатын модулі пайдалануға келмейді."},
		{"NO_COMMUNICATION_SOURCE_FOUND_ERROR_2", "EJPKB0991E: {1} портлет анықтамасы үшін аты {0} байланыс көзін табу барысында сипат делдалы ақауды анықтады."},
		{"NO_COMMUNICATION_TARGET_FOUND_ERROR_2", "EJPKB0988E: {1} портлет анықтамасы үшін аты {0} байланыс мақсатын табу барысында сипат делдалы ақауды анықтады."},
		{"NO_EXTENSION_INFO_FOUND_1", "EJPKB0976E: {0} WSDL файлында жарамды сипат делдалының кеңейтімі туралы ақпарат табылмады. WSDL файлын тексеріңіз."},
		{"NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3", "EJPKB0989E: {2} портлет анықтамасы үшін тіркелген {1} әрекеті үшін сипат делдалы {0} параметрін таба алмады."},
		{"NO_PARTS_FOUND_1", "EJPKB0977E: {0} әрекеті үшін хабар бөліктері табылған жоқ. WSDL файлы жарамсыз."},
		{"OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: Нысанның класы ObjectID класына сәйкес келмейді: {0}."},
		{"OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: {0} әрекеті бір жолдық әрекет емес."},
		{"ORPHAN_WIRE_DATA_DETECTED_1", "EJPKB1070W: ObjectID {0} болып табылатын сым жоқ сипатқа немесе мақсатты әрекетке сілтеме жасайды."},
		{"PAGE_CONTEXT_ALREADY_SET_0", "EJPKB0905E: Бет мәтінмәні орнатылып қойған."},
		{"PARAMETER_ALREADY_SET_0", "EJPKB0078E: Параметр орнатылып қойған."},
		{"PORTLET_NOT_ENABLED_0", "EJPKB2001I: Портлеттің сипат делдалын пайдалану мүмкіндігі жоқ."},
		{"PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: Сипат делдалының мысалы бұрыннан бар."},
		{"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: Сипатты өзгерту оқиғасының түрі жарамсыз: {0}."},
		{"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Протокол қатесі: Портлет {0}: Әрекет деректерінің сілтемесі нөлдік."},
		{"PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: Протокол қатесі: Портлеттер әрекеті табылмады: {0}."},
		{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: Протокол қатесі: Портлет ActionListener интерфейсін орындамайды: {0}."},
		{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: Протокол қатесі: Портлет MessageListener интерфейсін орындамайды: {0}."},
		{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Протокол қатесі: Портлет PropertyListener интерфейсін орындамайды: {0}."},
		{"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: Протокол қатесі: Портлет {0}: Мақсатты сипат табылмады."},
		{"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: Протокол қатесі: Портлет {0}: Әрекет түрі танылмады: {1}."},
		{"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: Протокол қатесі: Портлет {0}: Хабар түрі танылмады: {1}."},
		{"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: Нысанның класы бұрынғы немесе стандартты портлет сұрауына сәйкес келмейді: {0}."},
		{"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: Мына тақырыпта ресурсты табу барысында ерекшелік орын алды: {0}."},
		{"SERVICE_NOT_FOUND_1", "EJPKB0110E: Қызмет табылмады: {0}."},
		{"SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: Ондай сеанс жоқ."},
		{"UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: Байланыс кеңейтімінің белгісіз элементі: {0} мына әрекет үшін: {1}."},
		{"UNKNOWN_EXCEPTION_1", "EJPKB0030E: Белгісіз ерекшелік орын алды: {0}."},
		{"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: Белгісіз кеңейтім класы: {0} мына енгізу байланысы үшін: {1}."},
		{"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: Белгісіз кеңейтім класы: {0} шығыс байланысы үшін: {1}."},
		{"UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: Әрекет класына қолдау көрсетілмейді: {0}."},
		{"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: Сымның бастапқы да, мақсатты да беті негізгі бетке сәйкес келмейді."},
		{"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: Негізгі бетте сымның бастапқы да, мақсатты да портлеті жоқ."},
		{"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: Сым төлмипаттары сым түрі үшін дұрыс орнатылған жоқ."}
	};
}
