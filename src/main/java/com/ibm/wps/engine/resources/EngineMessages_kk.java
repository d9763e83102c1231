/*
 * Supplies Kazakh-language text for the engine's error, warning and informational messages, looked
 * up by symbolic keys such as ERROR_PAGE_NOT_FOUND_0. Because the class is a ListResourceBundle,
 * the standard ResourceBundle machinery finds it by name when the kk locale is requested and calls
 * getContents to fill its lookup map. Each value starts with a message ID, EJPEJ plus four digits
 * and a trailing letter E, W or I, followed by the localized sentence. Placeholders such as {0}
 * are not filled here: the bundle returns the raw pattern, and whoever fetched it substitutes the
 * arguments.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by adding the _kk suffix to the base name
 * EngineMessages in this package, so renaming the class or moving the package breaks lookup for
 * that locale. A key missing here is searched for in the parent bundles of the chain, and
 * getString throws MissingResourceException only when none of them holds it. getBundle also needs
 * a public no-argument constructor to instantiate the class, and the implicit default constructor
 * provides it.
 */
public class EngineMessages_kk extends ListResourceBundle
{

    /**
     * Implements the single abstract method of ListResourceBundle. The base class calls it lazily
     * on the first key lookup, not during construction, and keeps the map it builds, so in
     * practice it runs once per bundle instance. getBundle also caches instances, so repeated
     * requests for the kk locale normally reuse one. The static table is already initialized by
     * then, because class initialization completes before any instance can exist, which is why the
     * field can be declared below this method.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself rather than building a new one.
        // ListResourceBundle copies each pair into its own hash map, so later lookups go through
        // that map and the row order here has no effect on results. A null key or null value in
        // any row would make that loading step throw NullPointerException. If a key appeared
        // twice, the later row would overwrite the earlier one without any error.
        return resources;
    }

    /**
     * Each row is a two-element pair: the lookup key, then the message string. In these rows the
     * number at the end of a key matches how many placeholders its text takes. For example,
     * ERROR_ITEM_3 uses {0}, {1} and {2}, ERROR_KEY_NOT_FOUND_2 uses {0} and {1}, and keys ending
     * in _0 carry none. Placeholder order need not follow argument order:
     * ERROR_UNKNOWN_PARAMETER_2 places {1} before {0}, so the second argument appears first. When
     * editing, keep each key exactly as callers use it and keep its placeholder indexes, or
     * substituted values will be lost or misplaced.
     */
    private static final Object[][] resources = {
		{"ERROR_ACTION_DISPATCHER_2","EJPEJ0022E: Келесі портлет данасына қоңырау шалу мүмкін болмады: {0} : {1}"},
		{"ERROR_CALLERS_SUBJECT_0","EJPEJ0082E: Қоңырау шалушының тақырыбын алу мүмкін болмады."},
		{"ERROR_CHILD_RENDER_0","EJPEJ0052E: Еншілесті өңдеу мүмкін емес."},
		{"ERROR_COMMAND_EXCEPTION_0","EJPEJ0001E: Пәрмен қиыс жағдайы орын алды."},
		{"ERROR_COMPLETE_COMMAND_0","EJPEJ0041E: Пәрменді аяқтау мүмкін болмады."},
		{"ERROR_COMPOSITION_ID_1","EJPEJ0043E: Құрауды табу мүмкін емес: {0}нысан идентификаторы бар құрамдас бөлікті табу мүмкін емес."},
		{"ERROR_COMPOSITION_TREE_0","EJPEJ0053E: Құрау тармағы өлдеу мүмкін болмады."},
		{"ERROR_CONTAINER_OPERATION_2","EJPEJ0023E: Портлет данасының PortletContainer амалы кезіндегі қате: {0} : {1}"},
		{"ERROR_CONTEXTKEY_0","EJPEJ0051E: Ешқандай contextKey параметрі көрсетілмеді."},
		{"ERROR_CREATEURL_EXECUTION_0","EJPEJ0013E: CreateUrlCommand пәрменін орындау мүмкін болмады."},
		{"ERROR_CREATE_PAGE_ID_NOT_FOUND_0","EJPEJ0008E: Бет идентификаторын жасауды табу мүмкін болмады."},
		{"ERROR_CREATE_URL_0","EJPEJ0002E: CreateUrlCommand пәрменін орындау қате орын алды."},
		{"ERROR_CURRENT_PAGE_NOT_FOUND_0","EJPEJ0006E: Ағымдағы бетті табу мүмкін болмады."},
		{"ERROR_DATA_BACKEND_EXCEPTION_0","EJPEJ0063E: DataBackendException қиыс жағдайы орын алды."},
		{"ERROR_DESERIALIZE_COMPNODE_1","EJPEJ0017E: {0}орналасу түйінінің идентификаторын қатарлас түрлендіру мүмкін болмады."},
		{"ERROR_DESERIALIZE_CONTNODE_1","EJPEJ0016E: {0}мазмұн түйінінің идентификаторын қатарлас түрлендіру мүмкін болмады."},
		{"ERROR_DESERIALIZE_NAVNODE_1","EJPEJ0015E: {0}шарлау түйінінің идентификаторын қатарлас түрлендіру мүмкін болмады."},
		{"ERROR_DESERIALIZE_ROOT_1","EJPEJ0014E: {0}түбірлік идентификаторын қатарлас түрлендіру мүмкін болмады."},
		{"ERROR_FIRE_WINDOW_EVENT_1","EJPEJ0045E: {0}терезе оқиғасын іске қоса алмайды."},
		{"ERROR_IF_TAG_0","EJPEJ0024E: IfTag/UnlessTag: Күтпеген қиыс жағдайы орын алды."},
		{"ERROR_IMAGE_LOCATED_0","EJPEJ0059E: Кескінді табу мүмкін емес."},
		{"ERROR_INITIALIZE_SERVICE_FAILED_1","EJPEJ0101E: {0}қызметін баптандыру мүмкін болмады."},
		{"ERROR_INVALID_ARGUMENT_1","EJPEJ0020E: Күтілген дәлел көрсетілмеді. Дәлел = {0}"},
		{"ERROR_INVALID_URL_0","EJPEJ0018E: Берілген URL мекен-жайда жарамсыз пішім немесе дәлел бар."},
		{"ERROR_INVALID_URL_STATE_CHANGE_0","EJPEJ0019E: Берілген URL мекенжайында өзгертуді сұраған жарамсыз күй бар."},
		{"ERROR_ITEM_3","EJPEJ0060E: {0} >= {1} және <= {2}болуы керек."},
		{"ERROR_JAAS_LOGIN_FAILED_1","EJPEJ0084E: {0}пайдаланушы үшін JAAS кіру мүмкін болмады."},
		{"ERROR_KEY_NOT_FOUND_2","EJPEJ0076E: {0}кілтін {1}бумасында табу мүмкін болмады."},
		{"ERROR_MAXNUMBER_0","EJPEJ0032E: MaxNumber параметрі еленбеген 1 кем."},
		{"ERROR_MRE_EXCEPTION_0","EJPEJ0080E: MissingResourceException қиыс жағдайы орын алды."},
		{"ERROR_NAVIGATION_NODE_0","EJPEJ0039E: Шарлау түйінінің нүсқауы шешілмеді. Болдырмау пәрменінің орындалуы."},
		{"ERROR_NOT_ACCESS_CLASS_PCH_0","EJPEJ0073E: PumaControllerHTML сыныбына қатынау мүмкін емес."},
		{"ERROR_NOT_AUTHENTICATE_USER_1","EJPEJ0081E: {0}пайдаланушысының түпнұсқалығы расталмады."},
		{"ERROR_NOT_CREATE_URL_0","EJPEJ0077E: Ешқандай RunData табылмады. URL мекенжайын жасау мүмкін емес."},
		{"ERROR_NOT_FOUND_PCH_0","EJPEJ0075E: CLASS PumaControllerHTML сыныбын табу мүмкін емес."},
		{"ERROR_NOT_INSTANTIATE_PCH_0","EJPEJ0074E: PumaControllerHTML данасын жасау мүмкін емес,"},
		{"ERROR_NOT_READ_PROPARTIES_0","EJPEJ0072E: Сипат файлын оқу мүмкін емес"},
		{"ERROR_NOT_VALID_BY_1","EJPEJ0033E: By параметрі жарамды сан емес: {0}"},
		{"ERROR_NOT_VALID_MAXNUMBER_0","EJPEJ0031E: MaxNumber параметрі жарамды сан емес."},
		{"ERROR_NOT_VALID_STARTLEVEL_0","EJPEJ0026E: StartLevel параметрі жарамды сан емес."},
		{"ERROR_NOT_VALID_STOPLEVEL_0","EJPEJ0028E: StopLevel параметрі жарамды сан емес."},
		{"ERROR_NO_PROP_FILE_FOUND_1","EJPEJ0079E: Пікір тақырыбының сипаттар файлын жүктеу мүмкін болмады. Ешқандай{0}сипаттар файлы табылмады."},
		{"ERROR_NUMERIC_PARAM_1","EJPEJ0061E: {0} сандық болуы керек."},
		{"ERROR_OBJECT_INACTIVE_1","EJPEJ0035E: Нысан белсенді емес болғандықтан UpdateTrigger бақылауды іске қоса алмады : {0}"},
		{"ERROR_PAC_LOOKUP_0","EJPEJ0005E: Қатынас рұқсаттарын іздеу мүмкін болмады."},
		{"ERROR_PAGELAUNCHERSERVICE_0","EJPEJ0087E: PageLauncher хабарлауы кезінде қате орын алды."},
		{"ERROR_PAGE_ID_NOT_FOUND_0","EJPEJ0007E: Ағымдағы бет идентификаторын табу мүмкін болмады."},
		{"ERROR_PAGE_NOT_FOUND_0","EJPEJ0009E: Бет табылмады."},
		{"ERROR_PARENT_0","EJPEJ0062E: Тектік PopupMenuItemTag емес."},
		{"ERROR_PATTERN_STYLE_0","EJPEJ0055E: Әшекей мәнері таңдалды, бірақ ешқандай әшекей көрсетілмеді."},
		{"ERROR_PD_NOT_FOUND_0","EJPEJ0049E: PortletDescriptor табылмады."},
		{"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0","EJPEJ0088E: PendingTasksInformationAccessor хабарлауы кезінде қате орын алды."},
		{"ERROR_PID_1","EJPEJ0078E: PID= {0}идентификаторы бар нақты портлетті алу мүмкін болмады."},
		{"ERROR_PID_NOT_FOUND_1","EJPEJ0085E: {0}идентификаторымен PortletDescriptor табу мүмкін болмады."},
		{"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1","EJPEJ0094E: Портлетті {0}идентификаторы бар контейнерге қосу мүмкін емес"},
		{"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1","EJPEJ0095E: Портлетті{0}идентификаторы бар орналасу түйініне көшіру мүмкін емес"},
		{"ERROR_PORTLET_INACTIVE_0","EJPEJ0065E: Портлет белсенді емес етіп орнатылды."},
		{"ERROR_PORTLET_MODE_CHANGE_0","EJPEJ0021E: Сұралған портлеттің күйін өзгерту мүмкін болмады."},
		{"ERROR_PORTLET_MODE_TAG_0","EJPEJ0064E: Портлет күйінің тегін өңдеу кезінде күтпеген қиыс жағдай орын алды."},
		{"ERROR_PORTLET_RENDER_0","EJPEJ0066E: Портлетті көрсету мүмкін болмады."},
		{"ERROR_REFERENCE_COMPONENT_0","EJPEJ0040E: Сілтеменің құрамдас бөлігін анықтау мүмкін болмады. Жалғастыру пәрменінің орындалуы."},
		{"ERROR_REQUEST_PROCESSING_0","EJPEJ0070E: Сұрауды өңдеу кезінде қиыс жағдай орын алды."},
		{"ERROR_RETRIEVE_PORTLET_NAME_AND_ID_FAILED_0","EJPEJ0103E: Әкімшілік портлет атын және портлет данасының идентификаторын шығарып алу мүмкін болмады."},
		{"ERROR_RETRIEVE_USER_0","EJPEJ0083E: Пайдаланушы DN шақырып алмады."},
		{"ERROR_RETRIEVE_WINDOW_STATE_FAILED_1","EJPEJ0102E: {0}портлетінің портлет терезесі күйін шығарып алу мүмкін болмады."},
		{"ERROR_RUNLEVEL_1","EJPEJ0042E: Қиыс жағдай орын алды {0}"},
		{"ERROR_SET_VIRTUAL_PORTAL_2","EJPEJ0097E: (ObjectID){0}виртуалды портал идентификаторын {1} сұрауына ілесу кезінде ThreadLocal өзгермелі мәндерінде сақтау мүмкін болмады."},
		{"ERROR_SID_NOT_FOUND_1","EJPEJ0086E: {0}идентификаторымен ServletDescriptor табу мүмкін болмады."},
		{"ERROR_STARTLEVEL_0","EJPEJ0027E: StartLevel параметрі еленбеген 1 кем."},
		{"ERROR_STOPLEVEL_0","EJPEJ0029E: StopLevel параметрі еленбеген 1 кем."},
		{"ERROR_TERMINATING_MONITOR_FOR_1","EJPEJ0037E: UpdateTrigger {0}бақылауды аяқтауда"},
		{"ERROR_TEXTTAG_0","EJPEJ0067E: Тектік TextTag емес."},
		{"ERROR_UNEXPECTED_EXCEPTION_0","EJPEJ0004E: Күтпеген қиыс жағдай орын алды."},
		{"ERROR_UNEXPECTED_RETURN_CODE_1","EJPEJ0068E: Тәсілден {0} күтпеген кері коды."},
		{"ERROR_UNKNOWN_PARAMETER_2","EJPEJ0058E: {1}төлсипатының {0}белгісіз параметрі"},
		{"ERROR_UPDATE_URL_0","EJPEJ0003E: URL мекенжайына сұрау деректерін қосу кезінде қате орын алды."},
		{"ERROR_UPT_STOPPING_MONITOR_0","EJPEJ0038E: UpdateTimer бақылауды тоқтатуда:"},
		{"ERROR_URL_PARSING_1","EJPEJ0069E: URL мекенжайын талдау ақаусы, URL мекенжайы= {0}."},
		{"ERROR_VIRTUAL_PORTAL_URL_3","EJPEJ0098E: Виртуалды Портал идентификаторы(ObjectID: {0})({1})торап атауы және {2}URL салыстыруы арқылы анықталды. Торап атауы және URL салыстыруы бірдей виртуалды порталға жатпайды."},
		{"ERROR_WRITE_URL_0","EJPEJ0025E: Шығару ағынына жазу мүмкін болмады."},
		{"ERROR_WRONG_CONTROL_ID_0","EJPEJ0090E: Берілген құрау түйіні идентификаторының басқару элементін табу мүмкін болмады."},
		{"ERROR_WRONG_CONT_ID_0","EJPEJ0012E: Түйін идентификаторын немесе берілген мазмұн түйінінің идентификаторына қатысты түбірлік идентификаторды табу мүмкін болмады."},
		{"ERROR_WRONG_NAV_ID_0","EJPEJ0011E: Берілген шарлау түйінінің идентификаторын немесе түбірлік идентификаторды табу мүмкін болмады."},
		{"ERROR_WRONG_NAV_PARENT_0","EJPEJ0030E: NavigationLoopTag тегі NavigationTag тегінің ішінде аталуы керек."},
		{"ERROR_WRONG_PARENT_0","EJPEJ0010E: UrlParamTag тегі UrlTag тегінің немесе UrlGenerationTag тегінің ішінде аталуы керек."},
		{"EXCEPTION_OCCURRED_ERROR_0","EJPEJ0091E: Қиыс жағдай орын алды."},
		{"INFO_PORTLETACTION_GET_0","EJPEJ0092I: Портлет әрекеті POST сұрау ретінде берілді"},
		{"INFO_UNAUTHORIZED_ACCESS_TO_URI_1","EJPEJ0044I: {0}расталмаған қатынасу."},
		{"WARNING_CMN_NOT_FOUND_2","EJPEJ0071W: {0}таңбалар жиынын {1}тілінде табу мүмкін болмады."},
		{"WARNING_COMPOSITIONRENDERTAG_0","EJPEJ0089W: Қарсылық білдірілген wps:CompositionRender тегі пайдаланылды."},
		{"WARNING_DESERIALIZE_COMPNODE_1","EJPEJ0100W: Орналасу түйінінің идентификаторын қатарлас түрлендіру мүмкін болмады: {0}"},
		{"WARNING_DESERIALIZE_CONTNODE_1","EJPEJ0099W: мазмұн түйінінің идентификаторын қатарлас түрлендіру мүмкін болмады: {0}"},
		{"WARNING_INVALID_ARGUMENT_1","EJPEJ0054E: {0}жарамсыз дәлел табылды."},
		{"WARNING_INVALID_STYLE_1","EJPEJ0057W: {0}жарамсыз мәнері табылды."},
		{"WARNING_IO_OCCURED_0","EJPEJ0056W: I/O қатесі орын алды."},
		{"WARNING_IVALID_OBJECT_TYPE_0","EJPEJ0048W: Қате ObjectType."},
		{"WARNING_MISSING_PAGE_GROUP_0","EJPEJ0050W: Жоқ беттер/топтар тізімінің енгізуі. Осы тег бет (топ) тұйығында жұмыс істеуде ме?"},
		{"WARNING_OBJECT_INACTIVE_1","EJPEJ0036W: Нысан белсенді емес болғандықтан UpdateTrigger бақылауды аяқтауда: {0}"},
		{"WARNING_PAGE_CONTAINER_1","EJPEJ0046W: {0}бет контейнері LayeredContainer емес."},
		{"WARNING_PLACE_CONTAINER_1","EJPEJ0047W: {0}орын контейнері LayeredContainer емес."},
		{"WARNING_PORTLETENTITY_DELETED_0","EJPEJ0093W: PortletEntity жойылды."},
		{"WARNING_PROJECT_ID_INVALID_1","EJPEJ0104E: Жоба идентификаторы {0} жарамсыз."}
    };

}
