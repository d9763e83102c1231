/*
 * Supplies the Kazakh-language text for the portlet container's log and error messages as a
 * java.util.ListResourceBundle, so that ResourceBundle.getBundle can return it when the requested
 * locale is Kazakh. Each entry pairs a constant key with a translated message. Each message begins
 * with an EJPPG code that ends in a severity letter such as E, W or I. The class holds no state
 * beyond one static table. getContents hands that table to ListResourceBundle, which reads it on
 * the first lookup and then answers getString or getObject calls from the map it built. Keys that
 * are missing here are resolved by the parent bundle chain that getBundle sets up for the same
 * base name.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * The kk suffix in the class name is what makes getBundle pick this class for a Kazakh Locale,
 * because bundle lookup builds the candidate class name from the base name, an underscore and the
 * locale string. Renaming the class, or moving it out of the base name's package, would stop that
 * match, and lookups would fall through to other candidates. getBundle creates the bundle through
 * a public no-argument constructor, which the implicit default constructor provides.
 */
public class PortletContainerMessages_kk extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this method while building its lookup map and turns each
	 * two-element row into a key-to-value entry. A row whose key or value is null makes that load
	 * fail with a NullPointerException. A key that is not a String fails with a
	 * ClassCastException. If two rows shared a key, the later row would replace the earlier one in
	 * the map. The method is declared public here, which widens the protected method it overrides,
	 * so other code can also read the raw table.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy, so every call and every instance of
		// the bundle see the same rows. Because the field is final, the reference can never
		// change, though the rows it points to are still ordinary arrays.
		return resources;
	}

	/**
	 * Each row is {key, message}. Keys are matched exactly as written, so any code that logs these
	 * messages must use the same spelling and case. In keys such as
	 * COULD_NOT_FIND_RESOURCE_BUNDLE_2, the trailing digit matches the placeholders that a
	 * formatter fills, here {0} and {1}. PLM_DISABLE_REQUEST_4 takes four arguments, {0} through
	 * {3}. When a message is run through java.text.MessageFormat, each doubled apostrophe prints
	 * as one literal quote. So CMPF_KEY_OF_PARAMETER_WRONG_1, given the argument f, shows f
	 * wrapped in single quotes. The rows are sorted by key, but lookup goes through a hash map, so
	 * a new row works in any position. A new row does need a unique key, so that it does not
	 * silently replace another. This static initializer runs when the class is initialized, before
	 * any instance can call getContents. That is why the method never sees this field as null,
	 * even though the field is declared after it.
	 */
	private static final Object[][] resources = new Object[][] {

	{ "CANCEL_AWAITING_THREAD_0", "EJPPG1120W: Дайын ағын тіркелмеген. Орындалып жатқан ағындардың бітуін күтпеді." },
	{ "CANCEL_PIPE_READ_1", "EJPPG1113E: Параллель ағында көрсетілетін портлеттің шығаруын оқу кезінде, {0} портлет терезесінің шығару ағыны болдырылмады." },
	{ "CANCEL_PIPE_WRITE_1", "EJPPG1111E: Параллель ағында көрсетілетін {0} портлет терезесінің шығаруы портал бетіне кірістірілмеді, мүмкін себебі портлет шығаруды жасамай тұрып, күту уақыты орын алды." },
	{ "CANNOT_CLONE_PPR_REQUEST_0", "EJPPG1132W: Сұрау көшірілмеді. Паралель көрсету осы сұрау үшін ажыратылады." },
	{ "CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: {0}портлет сүзгісін баптандыру кезіндег қате" },
	{ "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: Сүзгі аты және сынып аты портлет сүзгі теңшелім файлында анықталуы керек." },
	{ "CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: {0}портлет сүзгісі анықталмады." },
	{ "CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: Әр сүзгі параметрі ''{0}'' сүзгі атымен басталуы керек" },
	{ "CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: Портлет сүзгі теңшелім файлында анықталған {0}тәсілін қолдамайды және еленбейді" },
	{ "CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: Сүзгі портлет сүзгі теңшелім файлындағы сүзгі сыныбының анықтамасы арқылы ілеспейді." },
	{ "COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: {0}ресурсы табылмады." },
	{ "COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: Портлет әрекеті сеанста табылмады." },
	{ "COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: {1}портлет бағдарламасында {0}ресурс бумасын табу мүмкін болмады." },
	{ "COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: {0}аты үшін портлет деректерінің нысанын оқу мүмкін болмады." },
	{ "COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: {0}аты үшін портлет деректерінің нысанын жазу мүмкін болмады." },
	{ "ERROR_CLOSE_WRITER_0", "EJPPG1108E: Үндестірілмеген күйде көрсетілетін портлет үшін ішкі арнаны жабу кезінде I/O қатесі орын алды." },
	{ "ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Портлет оқиғасын өңдеу кезінде қате орын алды." },
	{ "ERROR_DURING_LAZY_APP_START_1", "EJPPG1134E: {0} бағдарламасы басталмады." },
	{ "ERROR_DURING_OID_SERIALIZATION_1", "EJPPG1135E: ObjectID {0} идентификаторы түрлендірілмеді." },
	{ "ERROR_DURING_PORTLET_METHOD_2", "EJPPG1126E: {1}тәсілін {0} портлеті өңдеу кезінде қате орын алды." },
	{ "ERROR_READING_PUBLIC_RENDER_PARAMETER_1", "EJPPG1133E: {0} портлеттің жалпы көрсету параметрлері оқылмады." },
	{ "ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: {0}жүмыс нысаны жұмыс істеп тұрған кездегі бағдарлама серверінің жұмыс басқару қатесі." },
	{ "ERROR_TRANSFER_RESPONSE_0", "EJPPG1127E: Портлет тақырыптарын немесе мазмұнын жазу кезінде қате орын алды." },
	{ "EXCEPTION_ON_DO_HEADERS_1", "EJPPG1137E: {0} портлет терезесінде RENDER_HEADERS қоңырау шалу кезінде қиыс жағдай орын алды." },
	{ "FACTORY_CANNOT_DESTROY_1", "EJPPG0159W: FactoryManager бағдарламасын жабу ақауы: {0}ішкі зауытын жою мүмкін емес." },
	{ "FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager бағдарламасын баптандыру қатесі:{0}ішкі зауытын жасау мүмкін емес." },
	{ "INIT_PIPE_0", "EJPPG1121E: Параллель көрсету үшін ағын шығарылмады." },
	{ "INVALID_CONFIG_2", "EJPPG1130E: {0} кілтінің {1} теңшелім параметрі жарамсыз." },
	{ "INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Теңшелім параметрін көрсететін жарамсыз паралель {0}: Мәні оң болуы керек; {1} әдепкі мәнін пайдалану." },
	{ "INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Теңшелім парамертін көрсететін жарамсыз параллель {0}: Мәні теріс болмауы керек; {1} әдепкі мәнін пайдалану." },
	{ "INVALID_EXPIRY_VALUE_2", "EJPPG1048E: {1} портлеті {0} жарамсыз мәнді EXPIRATION_CACHE сипатына орнатты. Мәні бүтін санды көрсетуі керек." },
	{ "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: {1}үшін анықталған {0}жарамсыз сүзгі." },
	{ "INVALID_RESPONSE_PROPERTY_VALUE_2", "EJPPG1136E: {1} жарамсыз мәні {0} сипатына орнатылды." },
	{ "JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: {0} портлет терезесінің параллель ағыны күтпеген жерден аяқталды." },
	{ "NOTFOUND_2", "EJPPG1128E: {1} идентификаторы бар {0} түрінің нысаны табылмады." },
	{ "PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: {0}портлет терезесі үндестірілмеген күйде көрсетілгенде қате орын алды." },
	{ "PLM_DISABLE_REQUEST_4", "EJPPG3001W: Жүктеуді бақылайтын портлет objectID идентификаторы : {0}, портлет аты: {1}, WAR файл аты: {2}, EAR файлының көрсету аты: {3} бар портлетті ажыратты, себебі портлет сұраулардың ең көп санынан асты." },
	{ "PLM_DISABLE_TIME_4", "EJPPG3002W: Жүктеуді бақылайтын портлет нысан идентификаторы: {0}, портлет аты: {1}, WAR файл аты: {2}, EAR файлының көрсету аты: {3} бар портлетті ажыратты, себебі портлет өзінің орташа жауап беру уақытынан асты. " },
	{ "PLM_ENABLE_SELFHEALING_4", "EJPPG3003I: Жүктеуді бақылайтын портлет нысан идентификаторы: {0}, портлет аты: {1}, WAR файл аты: {2}, EAR файлының көрсету аты: {3} бар портлетті қайта іске қосты, себебі портлет сұрауларының саны қайта белсендіру шектемсінен төмен түсті. " },
	{ "POM_CANNOT_UPDATE_VALIDATION_1", "EJPPG0021W: {0}портлет болмысының тексеру деректерін жаңарту мүмкін емес" },
	{ "POM_ERROR_LOADING_PARENT_ENTITY_1", "EJPPG0020E: {0}портлет болмысының ортақ теңшелімдерін жүктеу мүмкін емес." },
	{ "POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: {0}портлетінің теңшелімдер тексерушісін жүктеу кезіндегі қате." },
	{ "POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: Бұрыннан жойылған портлетке қатынауда." },
	{ "POM_EXCEPTION_ON_START_NOTFICATION_1", "EJPPG0022W: {0}бағдарламасының бастау хабарландыруын өңдеу кезінде қиыс жағдайы орын алды" },
	{ "POM_EXCEPTION_ON_STOP_NOTFICATION_1", "EJPPG0023W: {0}бағдарламаның жабылу хабарландыруын өңдеу кезінде қиыс жағдай орын алды" },
	{ "POM_EXCEPTION_READING_CACHE_DATA_1", "EJPPG0029W: {0}портлетінде кэш ауқымын оқу кезінде қиыс жағдай орын алды." },
	{ "POM_UNDEFINED_PARAM_REFERENCE_2", "EJPPG0028W: {1}Mbean портлеті арқылы байланысқан {0}жалпы параметрі құрамындағы портлет бағдарламасы арқылы анықталмайды." },
	{ "POM_WAS_APP_NOT_REGISTERED_IN_WP_1", "EJPPG0024I: {0}мәтінмән түбірі бар веб бағдарламасы бағдарлама серверінде қолданылады, бірақ порталмен бірге тіркелмеді." },
	{ "POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2", "EJPPG0025I: {1}мәтінмән түбірі бар {0}портлеті бағдарлама серверінде қолданылады, бірақ порталда тіркелмеді." },
	{ "POM_WEBAPP_UNAVAILABLE_1", "EJPPG0017E: {0}мәтінмән түбірінің веб бағдарламасы қол жеткізгісіз." },
	{ "POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2", "EJPPG0027W: {1}мәтінмән түбірі бар {0}портлеті порталда тіркелді, бірақ бағдарлама серверінде қол жеткізгісіз." },
	{ "PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1", "EJPPG1129E: JNDI каталогына {0} портлет контейнерінің қызметі тіркелмеді." },
	{ "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: {0}портлет қызметінің {1}орындалу сыныбы көптеген жеткізуші интерфейстерін орындамауы керек." },
	{ "PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: {1}портлет қызметі үшін PortletServiceFactory {0}данасын жасау мүмкін болмады." },
	{ "PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: {0}портлет қызметі үшін {1}орындау сыныбы табылмады." },
	{ "PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: JNDI каталогына қатынай алмады." },
	{ "PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: JNDI каталогына{0}портлет қызметін тіркеу мүмкін болмады." },
	{ "PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: JNDI каталогынан {0}портлет қызметін тіркеуден шығару мүмкін болмады." },
	{ "PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: {0}портлет қызметін баптандыру кезінде қате орын алды." },
	{ "PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: {0} портлет қызметінің данасын жасамады." },
	{ "PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: {0}сұралған портлет қызметі тіркелмеген." },
	{ "PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: {0}портлет қызметінің {1}орындалу сыныбы жеткізуші интерфейсін орындауы керек." },
	{ "PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: {1}қате сынып жүктеушісін пайдалану арқылы {0} интерфейсі үшін портлет қызметі сұралды. Портлет қызметінің интерфейстері және орындалулары портлеттермен жинақталмауы керек." },
	{ "PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: {0}портлет қызметі қажет түрінде емес; {1}жүзеге асыру керек." },
	{ "PORTLET_ERROR_OCCURED_2", "EJPPG1039E: HTTP протоколының қатесі туралы Портлет есеп берді: {0} {1}" },
	{ "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: {1}ресурстар кілтінде анықталған {0}сүзгісінің данасын жасау мүмкін болмады." },
	{ "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: {1}ресурстар кілтінде анықталған {0}сүзгісі {2}ішкі сыныбы болу керек." },
	{ "PORTLET_MODEL_PROVIDER_EXCEPTION_0", "EJPPG2001E: PortletModelProvider{0} параметрінде ағымдағы пайдаланушы нысанын қабылдауға тырысқанда қиыс жағдай орын алды." },
	{ "PPR_DISABLED_0", "EJPPG1043W: Параллеь портлетті көрсету мүмкіндігі ажыратылды." },
	{ "SESSION_ATTR_NOT_SERIALIZABLE_2", "EJPPG1123W: Бағдарламалық қате портлетте анықталды: {0}аты бар және {1} түріндегі сеанс төлсипаты түрлендіруге келмейді." },
	{ "SESSION_ATTR_SERIALIZATION_FAILED_2", "EJPPG1124W: Бағдарламалық қате портлетте анықталды: {0} аты бар және {1} түріндегі сеанс төлсипатын түрлендіруге болатын етіп жариялады, бірақ түрлендіру мүмкін емес." },
	{ "SESSION_INVALIDATION_FAILED_1", "EJPPG1125W: Портал сеансы жарамсыз етілгенде, {0} мәтінмәндік түбірі бар портлет веб модулінің сеансы өшірілмеді." },
	{ "TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Уақытша портлет сеансы {0}портлеті үшін жасалмады, себебі жауап бұрын сақталды. Сеанс мазмұндары сұрау аяқталғаннан кейін жоғалады." },
	{ "TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: Жұмыс істейтін ағындардың аяқталуын күту кезінде күту уақыты орын алды. {0} параметрлерін өзгерткен жөн." },
	{ "TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: Параллель ағында көрсетілетін {0} портлет терезесінің шығаруын оқу кезінде күту уақыты орын алды. Портлет шығаруы көрсетілмейді." },
	{ "UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: {1}күйіне {0}портлетті өзгерту мүмкін болмады." },
	{ "UNABLE_FIND_REQUEST_DISPATCHER_1", "EJPPG1038E: {0} портлеті бағдарлама серверіне қатынай алмайды." },
	{ "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: {0} ({1}) портлетінің статикалық тақырыбы кірістірілмеді" },
	{ "UNABLE_SET_COOKIE_1", "EJPPG1047W: Портлет мына cookie файлды орната алмайды {0} : Жауап бұрын сақталған." },
	{ "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: Жауап уақытынан бұрын сақталды. Портлеттер тақырыптарды немесе cookie файлдарын орната алмайды." },
	{ "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: {0}бағдарламасы үшін портлет бағдарламасының параметрлерін сақтау мүмкін болмады." },
	{ "UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: {0}портлет болмысы үшін портлет данасының деректерін сақтау мүмкін болмады." },
	{ "UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: {0}портлеті үшін портлет параметрлерін сақтау мүмкін болмады." },
	{ "UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: {0}аты үшін жұмыс жүктелімі реттеуіші табылмады." },
	{ "UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: Портлет оқиғасын өңдеу тоқтатылды, себебі шексіз оқиға тұйығы анықталды." },
	{ "WASPC_ERROR_CALLING_PORTLET_1", "EJPPG1131E: {0} портлетін өңдеу кезінде орын алған қатені WebSphere бағдарлама сервері тапты." },

	};
}
