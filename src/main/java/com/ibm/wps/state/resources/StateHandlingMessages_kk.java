/*
 * Supplies Kazakh-locale texts for the state-handling error and warning messages as a
 * ListResourceBundle, selected by the _kk suffix when ResourceBundle.getBundle is asked for that
 * locale. The static two-column table pairs each lookup key with its message text, and getContents
 * hands that table to the ListResourceBundle machinery, which builds its own key-to-value map from
 * it on first lookup. Callers ask for a key such as FWST_CANNOT_DECODE_URL_2 and get back the
 * localized text. Any {n} placeholders in that text are filled in by the caller, for example
 * through java.text.MessageFormat, not by this bundle.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it relies on the implicit public
 * no-argument constructor. Removing that constructor or making the class non-public would stop the
 * bundle from loading. Keys missing here fall back to the parent bundle in the lookup chain. A key
 * missing from the whole chain makes getString throw MissingResourceException.
 */
public class StateHandlingMessages_kk extends ListResourceBundle {

	/**
	 * Each row is {key, text}. ListResourceBundle requires both to be non-null and the key to be a
	 * String, so a malformed row fails when the lookup map is built on first use, not at class
	 * load. Row order does not affect lookup. If a key were repeated, the later row would
	 * overwrite the earlier one in the map. The number at the end of a key matches the
	 * placeholders its text uses: FWST_CANNOT_CHANGE_PORTLET_MODE_3 refers to {0}, {1} and {2},
	 * and FWST_CANNOT_PREPROCESS_STATE_0 has none. Keep that match when adding a row, because
	 * MessageFormat leaves a {n} with no argument as literal text. The id prefix, such as
	 * EJPEI0053E, is part of the returned string.
	 */
	private static final Object[][] resources = { {
			"FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2",
			"EJPEI0053E: [{0}]құрылғы пәрменінің [{1}]қатынасы арқылы данасын жасау мүмкін болмады." },
			{
					"FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",
					"EJPEI0052E: [{1}]қатынасы арқылы анықталған[{0}]бағыи тармағын Direction түрлендіру мүмкін болмады." },
			{
					"FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",
					"EJPEI0051E: [{1}]қатынасы арқылы анықталған [{0}]орналасу үлгісінің идентификаторын ObjectID түрлендіру мүмкін болмады." },
			{
					"FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",
					"EJPEI0050E: [{1}]қатынасы арқылы анықталған[{0}]портлет идентификаторын ObjectID түрлендіру мүмкін болмады." },
			{ "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0",
					"EJPEI0003E: Заңсыз түйін мәні анықталды." },
			{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0",
					"EJPEI0002E: Жиын құрамында жарамсыз нысан бар." },
			{
					"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3",
					"EJPEI0001E: Жиын жүктеу құралындағы қате [{2}]:[{1}]үлгісіндегі [{0}]түйін құрамында жарамсыз мән бар." },
			{
					"FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3",
					"EJPEI0163E: Жиын жүктеу құралындағы қате [{2}]:[{1}]үлгісіндегі [{0}]түйін құрамында жарамсыз мән бар." },
			{
					"FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4",
					"EJPEI0000E: Жиын жүктеу құралындағы қате {3}: [{2}] құжат үлгісіндегі [{1}]түйінінің [{0}] жоқ төлсипаты." },
			{
					"FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
					"EJPEI0013E: [{0}]жапсырма идентификаторын [{1}]қатынаумен салыстыру мүмкін болмады." },
			{
					"FWST_ACCESSORS_INVALID_PORTLET_ID_2",
					"EJPEI0061E: [{1}]қатынасы арқылы анықталған[{0}]портлет идентификаторын ObjectID түрлендіру мүмкін болмады." },
			{
					"FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
					"EJPEI0060E: [{1}]қатынасы арқылы анықталған[{0}]портлет күйінің атын PortletMode түрлендіру мүмкін болмады." },
			{
					"FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
					"EJPEI0059E: [{1}]қатынасы арқылы анықталған[{0}]таңдау идентификаторын ObjectID түрлендіру мүмкін болмады." },
			{
					"FWST_ACCESSORS_INVALID_THEME_ID_2",
					"EJPEI0077E: [{1}]қатынасы арқылы анықталған[{0}]тақырып идентификаторын ObjectID түрлендіру мүмкін болмады." },
			{
					"FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
					"EJPEI0058E: [{1}]қатынасы арқылы анықталған [{0}]терезе күйінің атын WindowState түрлендіру мүмкін болмады." },
			{
					"FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
					"EJPEI0057E: [{0}]жапсырма идентификаторын [{1}]қатынаумен салыстыру мүмкін болмады." },
			{
					"FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
					"EJPEI0004E: [{0}]тармағы [{1}]түріне тұрлендіру мүмкін болмады." },
			{ "FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
					"EJPEI0012E: [{0}]көрсету параметрінің аты жарамсыз." },
			{
					"FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
					"EJPEI0011E: Кемінде жіберілген көрсету параметрінде бос кілт болуы керек." },
			{
					"FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",
					"EJPEI0010E: Мақсаттық портлет күйі бос болғаннан бері сұралған портлет күйіне қосылуды орындау мүмкін болмады." },
			{
					"FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
					"EJPEI0009E: [{0}]портлет сұрауының ауқымындағы сұралған [{1}]портлет күйіне қосылуды орындау мүмкін болмады." },
			{
					"FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
					"EJPEI0008E: [{0}]портлеттегі мақсаттық қатынау кезінде қате орын алды." },
			{ "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
					"EJPEI0007E: [{0}]жіберілген өңдеу күйі бос." },
			{
					"FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
					"EJPEI0006E: Мақсаттық терезе күйі бос болғаннан бері сұралған терезе күйіне қосылуды орындау мүмкін болмады." },
			{
					"FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
					"EJPEI0005E: [{0}]портлет сұрауының ауқымында сұралған [{1}]терезе күйіне қосылуды орындау мүмкін болмады." },
			{
					"FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
					"EJPEI0056E: [{0}]төлсипатын [{1}]сұрауында анықтау мүмкін болмады." },
			{
					"FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
					"EJPEI0055E: [{1}]сұрау ауқымына қатынаған [{0}]күй ұстаушысы жазуға арналмаған." },
			{
					"FWST_BUFFER_OVERFLOW_2",
					"EJPEI0172E: [{0}]байттардың сұралған қосымша аралық сақтағышының көлемін бөлу мүмкін болмады, себебі ең үлкен аралық сақтағыш көлемі[{1}]байттары үшін шектелген." },
			{
					"FWST_CANNOT_ACCESS_PORTLET_MODE_2",
					"EJPEI0126E: [{0}]портлетінің портлет күйіне қатынау мүмкін емес. Көрініс күйін қайтаруда. Себебі: [{1}]." },
			{
					"FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
					"EJPEI0127E: [{0}]портлетінің алдыңғы күйіне қатынау мүмкін емес. Көрініс күйін қайтаруда. Себебі: [{1}]." },
			{
					"FWST_CANNOT_ACCESS_WINDOW_STATE_2",
					"EJPEI0129E: [{0}]портлеттің терезе күйіне қатынау мүмкін емес. Себебі: [{1}]." },
			{
					"FWST_CANNOT_CHANGE_PORTLET_MODE_3",
					"EJPEI0123E: [{0}]портлет күйін берілген[{1}]күй идентификаторына қатысты өзгерту мүмкін емес. Себебі: [{2}]." },
			{
					"FWST_CANNOT_CHANGE_WINDOW_STATE_3",
					"EJPEI0124E: [{0}]портлетінің терезе күйін [{1}]сұралған күйге қатысты өзгерту мүмкін емес. Себебі: [{2}]." },
			{
					"FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",
					"EJPEI0076E: [{0}]құжат үлгісін клондай алмадй (клондау тәсілі [{1}])." },
			{
					"FWST_CANNOT_CONVERT_OBJECT_ID_2",
					"EJPEI0136E: [{0}]идентификаторды ObjectID түрлендіру мүмкін емес. Себебі: [{1}]." },
			{
					"FWST_CANNOT_CREATE_BOOKMARK_URL_1",
					"EJPEI0132E: Ағымдағы таңдауды көрсететін бетбелгінің URL мекен-жайын жасау мүмкін емес. Себебі: [{0}]." },
			{
					"FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
					"EJPEI0133E: [{1}]бетінде[{0}]портлет үшін портлет пәрменін жоюды іске қосатын URL мекен-жайын жасау мүмкін емес. Себебі: [{2}]." },
			{
					"FWST_CANNOT_CREATE_DOCUMENT_0",
					"EJPEI0075E: Құжат үлгісінің зауыты жаңа күй құжатын жасай алмайды." },
			{
					"FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
					"EJPEI0134E: [{1}]бетінде[{0}]портлет үшін портлет пәрменін жылжытуды іске қосатын URL мекен-жайын жасау мүмкін емес. Себебі: [{2}]." },
			{
					"FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
					"EJPEI0125E: [{0}]портлет үшін портлет орналасу терезесін жасау мүмкін емес. Себебі: [{1}]." },
			{
					"FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
					"EJPEI0148E: [{0}]портлеті үшін портлетті қайта бағыттау URL мекен-жайын жасау мүмкін емес. Себебі: [{1}]." },
			{
					"FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
					"EJPEI0130E: [{0}]портлеті үшін портлет әрекетінің URL мекен-жайын жасау мүмкін емес. Себебі: [{1}]." },
			{
					"FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
					"EJPEI0147W: Жалғастыру делдалының түрлендіргішін жасау мүмкін емес. Себебі [{0}]" },
			{
					"FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",
					"EJPEI0089E: XSL[{0}]файлы үшін түрлендіргішті шығару делдалын жасай алмады. Себебі: [{1}]." },
			{
					"FWST_CANNOT_DECODE_STATE_FROM_STRING_1",
					"EJPEI0149E: [{0}]енгізу делдалын URL мекен-жайынан шақырылған шарлау күйінің ақпаратын кодсыздандыру мүмкін болмады." },
			{
					"FWST_CANNOT_DECODE_URL_2",
					"EJPEI0156E: [{0}]сұралған URL мекен-жайын кодсыздандыру мүмкін емес. Себебі: [{1}]" },
			{
					"FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
					"EJPEI0110E: [{0}]әрекетінің [{1}]әрекет нәтижесін қатарлас түрлендіру мүмкін емес. Себебі: [{2}]" },
			{
					"FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
					"EJPEI0097E: [{0}]кезеңі кезінде қатынасты басқару пайдаланушысының мәтінмәнін анықтау мүмкін болмады." },
			{ "FWST_CANNOT_DETERMINE_SELECTION_0",
					"EJPEI0109E: Таңдауды анықтау мүмкін емес." },
			{
					"FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
					"EJPEI0137E: [{1}]портлетін жұмыс атқаратын[{0}]портлет мақсаттық қатынасы арқылы анықталған кодталған мақсаттық түрі. Қатені қайтаруда." },
			{
					"FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1",
					"EJPEI0168E: Ішкі қатеге байланысты [{0}]қабылданған әрекетті орындау мүмкін емес." },
			{
					"FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2",
					"EJPEI0169E: Қауіпсіздік қаупіне байланысты [{0}]қабылданған әрекетті орындау мүмкін емес. [{1}]белгіленген әрекет идентификаторы жарамсыз." },
			{
					"FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1",
					"EJPEI0170E: Қауіпсіздік құқығының бұзылуына байланысты [{0}]қабылданған әрекетті орындау мүмкін емес. Әрекет URL мекен-жайы құрамында әрекет идентификаторы болғаны қажет." },
			{ "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
					"EJPEI0098E: [{0}]кезеңі кезінде бір немесе бірнеше құрылғы әрекеттерін орындау мүмкін болмады." },
			{
					"FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
					"EJPEI0112E: [{1}]құрылғы әрекетін = [{0}]идентификаторымен орындау мүмкін емес. (Әрекетті реттеуші = [{2}])" },
			{ "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
					"EJPEI0100E: [{0}]кезеңі кезінде сұралған кіруді орындау мүмкін болмады." },
			{ "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
					"EJPEI0101E: [{0}]кезеңі кезінде сұралған шығуды орындау мүмкін болмады." },
			{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
					"EJPEI0099E: [{0}]кезеңі кезінде сұралған портлет әрекетін орындау мүмкін болмады." },
			{
					"FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
					"EJPEI0113E: [{1}]құрылғы әрекетін портлет контейнеріне пысықтайтын= [{0}]идентификатормен орындау мүмкін емес. (Әрекетті реттеуші = [{2}])" },
			{
					"FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
					"EJPEI0102E: [{0}]кезеңі кезінде бір немесе бірнеше портлет көлеңкелі пәрмендерін орындау мүмкін болмады." },
			{
					"FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",
					"EJPEI0093E: Пайдаланушы сеансын шақыруға пайдаланылатын кілтті жасау мүмкін болмады. Дерекқорда сақталған пайдаланушы сеансы еленбейді." },
			{
					"FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",
					"EJPEI0094E: Пайдаланушы сеансын тоқтатуға пайдаланылатын кілтті жасау мүмкін болмады. Пайдаланушы сеансын тоқтату мүмкін емес." },
			{
					"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
					"EJPEI0116E: Портлет күйін реттеуші басқарушыны [{0}]портлет сұрауынан шығарып алу мүмкін емес." },
			{
					"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
					"EJPEI0115E: Портлет күйін реттеуші басқарушыны [{0}]әрекет сұрауынан шығарып алу мүмкін емес." },
			{ "FWST_CANNOT_GET_SINK_2",
					"EJPEI0084E: [{0}]пайдаланушының қабылдағышы қолжетімді емес. Себебі [{1}]." },
			{ "FWST_CANNOT_GET_SOURCE_2",
					"EJPEI0085E: [{0}]пайдаланушының көзі қолжетімді емес. Себебі [{1}]." },
			{
					"FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
					"EJPEI0128E: [{0}]портлет үшін портлет өңдеушінібаптандыру мүмкін емес. Себебі: [{1}]." },
			{
					"FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3",
					"EJPEI0154E: [{0}]әрекет идентификаторын өңдегіш берілген [{1}]сұрауды және берілген [{2}]күй бөлімін салыстыруды дұрыс аптандыра алмады." },
			{
					"FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
					"EJPEI0122E: [{0}]динамикалық ақпарат жеткізушіні(бұрынғы)баптандыру мүмкін емес. Себебі: [{1}]." },
			{ "FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
					"EJPEI0074E: [{0}]сұралған қатынастың данасын жасау мүмкін болмады." },
			{
					"FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
					"EJPEI0139E: [{0}]шығару делдалының зауыты сұралған шығару делдалының данасын жасай / баптандыра алмады." },
			{ "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1",
					"EJPEI0157E: [{0}]URL мекен-жайы зауытының данасын жасау мүмкін емес." },
			{
					"FWST_CANNOT_INTERPRET_CODEC_3",
					"EJPEI0073E: [{1}]енгізу делдалы [{0}]кодекті[{2}]сұрауына жеткізе алмады." },
			{
					"FWST_CANNOT_INTERPRET_STATE_2",
					"EJPEI0152E: [{0}]енгізу делдалын URL мекен-жайынан шақырылған шарлау күйінің ақпаратын жеткізу мүмкін болмады. Күйі ақпараты: [{1}]" },
			{
					"FWST_CANNOT_ITERATE_LIST_MODEL_1",
					"EJPEI0135E: Берілген тізім үлгісінде қайталау мүмкін емес. Себебі: [{0}]." },
			{ "FWST_CANNOT_LOAD_PAGES_1",
					"EJPEI0104E: [{0}]кезеңі кезінде портал беттерін жүктеу мүмкін болмады." },
			{
					"FWST_CANNOT_MERGE_PARAMETERS_2",
					"EJPEI0131E: [{0}]портлеттің көрсету параметрлерімен сұрау параметрлерін біріктіру мүмкін емес. Себебі: [{1}]." },
			{
					"FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",
					"EJPEI0108E: Жапсырма таңдау қатынасы зауытын алу мүмкін емес." },
			{
					"FWST_CANNOT_OBTAIN_PARAMETERS_1",
					"EJPEI0167E: Қате параметрлерді ObjectID [{0}]идентификаторы бар берілген терезе күйі үшін алу мүмкін емес." },
			{
					"FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
					"EJPEI0107E: Таңдау қатынасы зауытын алу мүмкін емес." },
			{ "FWST_CANNOT_PERFORM_RENDERING_1",
					"EJPEI0105E: [{0}]кезеңінде көрсету кезінде қате орын алды." },
			{ "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
					"EJPEI0103E: [{0}]кезеңі кезінде сеанс тексерімін орындау мүмкін болмады." },
			{ "FWST_CANNOT_PREPROCESS_STATE_0",
					"EJPEI0160E: Кодсыздандыру күйінің ақпаратын өңдеу мүмкін болмады." },
			{ "FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
					"EJPEI0142W: Портлет күйін портлет күйінің стегінен алып тастау мүмкін емес. Себебі [{0}]" },
			{ "FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
					"EJPEI0141W: Терезе күйін терезе күйінің стегінен алып тастау мүмкін емес. Себебі [{0}]" },
			{ "FWST_CANNOT_REMOVE_PARAMETERS_0",
					"EJPEI0166E: Берілген параметрлерді берілген күйден алып тастау мүмкін емес." },
			{ "FWST_CANNOT_RESUME_USER_SESSION_1",
					"EJPEI0095E: Пайдаланушы сеансын жалғастыру мүмкін болмады. Себебі: [{0}]." },
			{ "FWST_CANNOT_RETRIEVE_URL_2",
					"EJPEI0072E: [{1}]енгізу делдалы [{0}]сүрауының URL мекен-жайын шақыра алмады." },
			{
					"FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
					"EJPEI0111E: [{0}]әрекетінің әрекет нәтижемін көрсететін [{1}]күй құжатының үлгісін тұрлендіру мүмкін емес. Себебі: [{2}]" },
			{ "FWST_CANNOT_SET_PARAMETERS_0",
					"EJPEI0164E: Берілген параметрлерді берілген күйге орнату мүмкін емес." },
			{ "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
					"EJPEI0144W: Портлет күйінің тарихын орнату мүмкін емес. Себебі [{0}]" },
			{ "FWST_CANNOT_SET_REDIRECT_1",
					"EJPEI0081E: Қайта бағыттауды баптандыру мүмкін болмады: [{0}]." },
			{ "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
					"EJPEI0106E: [{0}]кезеңі кезінде қашықтағы кэш ақпараты нысанын орнату мүмкін болмады." },
			{ "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
					"EJPEI0143W: Терезе күйінің тарихын орнату мүмкін емес. Себебі [{0}]" },
			{ "FWST_CANNOT_STORE_STATE_IN_SESSION_1",
					"EJPEI0090E: Күйді сеанста сақтау мүмкін болмады. Себебі: [{0}]." },
			{ "FWST_CANNOT_SUSPEND_USER_SESSION_1",
					"EJPEI0096E: Пайдаланушы сеансын тоқтату мүмкін болмады. Себебі: [{0}]." },
			{
					"FWST_CANNOT_SUSPEND_USER_SESSION_4",
					"EJPEI0082E: [{0}]пайдаланушының пайдаланушы сеансын [{1}]түзету үшін тоқтату мүмкін болмады. Тоқтатылатын мән: [{2}]. Себебі: {3}." },
			{
					"FWST_CANNOT_VALIDATE_ACTION_ID_2",
					"EJPEI0155E: [{0}]әрекет идентификаторы өңдегіші[{1}]әрекет идентификаторын растай алмады." },
			{
					"FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
					"EJPEI0017E: Теңшелген сыныпты табу мүмкін болмады." },
			{ "FWST_CONFIG_INSTANTIATION_FAILED_0",
					"EJPEI0016E: Сұралған нысанның данасын жасау мүмкін болмады." },
			{
					"FWST_CONFIG_INVALID_CLASS_3",
					"EJPEI0015E: [{2}]сипаттар файлында [{0}]сипаты үшін көрсетілген [{1}]сынып атының данасын жасау мүмкін болмады." },
			{
					"FWST_CONFIG_INVALID_TYPE_2",
					"EJPEI0014E: [{0}]теңшелген нысаны [{1}]қажет түрін қолдамайды." },
			{
					"FWST_CONTEXT_DISALLOWS_ENCODING_1",
					"EJPEI0171E: Берілген URL[{0}]мәтінмәні үшін лайықты URL мекен-жайын кодтау стратегиясын табу мүмкін емес." },
			{
					"FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
					"EJPEI0025E: [{1}] түйінінің [{2}]балалар тізіміндегі[{0}]еншілес көрсеткіші заңсыз. Дельта енгізуі толтыруға тырысатын құжат үлгісі {3}." },
			{
					"FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
					"EJPEI0024E: Пәрмен белгісінің ағынын [{0}]деректер тармағынан кодсыздандыру мүмкін болмады. Дельта енгізуі толтыруға тырысатын құжат үлгісі[{1}]." },
			{
					"FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
					"EJPEI0023E: Қажетті салыстырым ақпараты қол жетімсіз болғаннан бері сан енгізу ағынындағы[{1}]идентификаторы бар түйінін [{2}]құжат үлгісіндегі шынайы түйініне шешу мүмкін болмады (қол жетімді салыстырымдар: [{0}])." },
			{
					"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
					"EJPEI0022E: [{0}]пәрменін тану мүмкін болмады. Дельта енгізуі толтыруға тырысатын құжат үлгісі[{1}]." },
			{
					"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
					"EJPEI0021E: Пәрмен белгісінің ағынын[{0}]деректер тармағынан кодсыздандыру мүмкін болмады. Дельта енгізуі толтыруға тырысатын құжат үлгісі[{1}]." },
			{
					"FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
					"EJPEI0020E: [{1}]кодсыздандыратын түйін көрсеткіші [{0}]күтілген көрсеткішпен салыстырылмайды. Дельта енгізуі толтыруға тырысатын құжат үлгісі [{2}]." },
			{
					"FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
					"EJPEI0019E: Белгі ағыны құрамында жеткілікті белгілер жоқ. Дельта енгізуі толтыруға тырысатын құжат үлгісі[{0}]." },
			{
					"FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
					"EJPEI0018E: [{0}]түйіні сұраныс бойынша [{1}]тектіктің еншілесі емес. Дельта енгізуі толтыруға тырысатын құжат үлгісі [{2}]." },
			{ "FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
					"EJPEI0027E: Негізгі және дельта күйін біріктіру кезінде қате орын алды." },
			{ "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
					"EJPEI0026E: [{0}]біріктіру саясаты белгісіз." },
			{ "FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
					"EJPEI0029E: Жол өрнегін талдау кезінде қате орын алды." },
			{ "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
					"EJPEI0028E: [{0}]хабар белгісі белгісіз." },
			{
					"FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
					"EJPEI0033E: Құрамында шешілмеген алмастырым болғаннан бері[{0}]жол өрнегін өңдеу мүмкін болмады." },
			{ "FWST_DOM_SELECTORS_NO_TOKEN_1",
					"EJPEI0032E: [{0}]жол өрнегінің құрамында талданатын белгілер жоқ." },
			{
					"FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
					"EJPEI0031E: [{0}]жол өрнегінің құрамында тым көп белгілер бар([{1}] белгілері анықталды)." },
			{
					"FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
					"EJPEI0030E: Синтаксис қатесі:[{1}]жол өрнегіндегі[{0}]белгісін қолдамайды." },
			{
					"FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",
					"EJPEI0138E: [{0}]динамикалық ақпаратты жеткізушіде қиыс жағдай орын алды." },
			{
					"FWST_GZIP_CORRUPT_TRAILER_2",
					"EJPEI0120E: ([{0}])GZIP енгізу ағынындағы оқылатын CRC мәні есептелген CRC([{1}])мәніне сәйкес келмеді." },
			{ "FWST_ICON_NOT_FOUND_1",
					"EJPEI0086E: [{0}]белгішесін табу мүмкін болмады." },
			{ "FWST_IGNORE_SUSPEND_ERROR_1",
					"EJPEI0083E: Пайдаланушы сеансы сақталмады. Келесі қате еленбейді[{0}]." },
			{
					"FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
					"EJPEI0035E: [{0}]идентификаторы бар кодек [{1}]кодек түрлендіргіште бұрыннан бар." },
			{
					"FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
					"EJPEI0079E: [{0}]идентификаторы бар кодек [{1}]таңбалаушымен бұрыннан тіркелген. [{2}]жаңа таңбалаушыны бірдей кодекпен тіркеу мүмкін емес." },
			{
					"FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
					"EJPEI0034E: [{0}]идентификаторы бар сұралған кодек [{1}]кодек түрлендіргішке белгісіз." },
			{ "FWST_INPUT_MEDIATOR_1",
					"EJPEI0071E: [{0}]енгізу делдалында қате орын алды." },
			{
					"FWST_INPUT_MEDIATOR_S_A_X_1",
					"EJPEI0070E: [{0}]енгізу делдалында SAXException қиыс жағдайы орын алды." },
			{ "FWST_INSTANTIATION_1",
					"EJPEI0121E: [{0}]сыныбы нысанының данасын жасау кезіндегі қате." },
			{ "FWST_INVALID_ACTION_ID_2",
					"EJPEI0114E: [{1}]әрекет реттеушісі анықтаған [{0}]әрекет идентификаторы жарамсыз." },
			{ "FWST_INVALID_CONSTANT_1",
					"EJPEI0069E: [{0}]тұрақты мәні жарамсыз." },
			{ "FWST_INVALID_PROPERTY_2",
					"EJPEI0068E: [{0}]кілтінің көрсетілген сипат мәні[{1}]сипаттар жиынында жарамсыз." },
			{ "FWST_INVALID_RESOURCE_TYPE_1",
					"EJPEI0087E: [{0}]ресурс түрі жарамсыз." },
			{ "FWST_IO_DECODING_ERROR_1",
					"EJPEI0150E: Кодсыздандыру кезінде IO қиыс жағдайы орын алды. Кодсыздандырылмайтын ақпарат: [{0}]" },
			{
					"FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
					"EJPEI0036E: Кілт реттеушісі сұралған кілтті жасай алмады." },
			{
					"FWST_MISSING_PROPERTY_2",
					"EJPEI0067E: [{1}]сипаттар жиынындағы[{0}]кілті бар жоқ сипат" },
			{ "FWST_MISSING_SELECTION_0",
					"EJPEI0092E: Ешқандай таңдау орнатылмады." },
			{
					"FWST_MISSING_SHARED_STATE_ID_0",
					"EJPEI0162E: Берілген ортақ күйдің идентификаторы бос." },
			{ "FWST_MISSING_UNIQUE_NAME_0",
					"EJPEI0159E: Берілген бірегей ат бос." },
			{
					"FWST_NO_CODEC_IN_URL_2",
					"EJPEI0066E: [{1}]енгізу делдалы URL [{0}]мекен-жайын кодсыздандыруға қажет кодек ақпаратты шақыра алмады." },
			{
					"FWST_OUTPUT_MEDIATOR_EXCEPTION_1",
					"EJPEI0161E: [{0}]сыртқы делдалда қате орын алды." },
			{
					"FWST_OUTPUT_MEDIATOR_S_A_X_1",
					"EJPEI0065E: [{0}] шығару делдалында SAXException қиыс жағдайы орын алды." },
			{
					"FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
					"EJPEI0043E: [{0}]сұраудағы таңбаның кодтау ақпаратын табу мүмкін болмады." },
			{
					"FWST_PARSERS_MISSING_CONTENT_TYPE_1",
					"EJPEI0042E: [{0}]сұраудағы мазмұнның түр ақпаратын табу мүмкін болмады." },
			{ "FWST_PARSERS_MISSING_LOCALE_1",
					"EJPEI0041E: [{0}]сұраудағы тіл ақпаратын табу мүмкін болмады." },
			{
					"FWST_PARSERS_MISSING_SERVER_DATA_1",
					"EJPEI0040E: [{0}]сұраудағы сервердің деректер ақпаратын табу мүмкін болмады." },
			{
					"FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
					"EJPEI0039E: [{0}]сұраудағы пайдаланушының басты ақпаратын табу мүмкін болмады." },
			{
					"FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
					"EJPEI0054E: {3}ішкі атын түрлендіргіш элемент үшін(жарамды аты = [{2}], жергілікті аты = [{1}], ат кеңістігінің URI = [{0}])қажетті ат салыстырымын табу мүмкін болмады." },
			{
					"FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
					"EJPEI0038E: [{0}]элементтің[{1}]анықталған төлсипатының мәні жарамсыз." },
			{
					"FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
					"EJPEI0037E: [{0}]талданған элементте[{1}]міндетті төлсипат жоқ." },
			{
					"FWST_PHASE_EXECUTION_ERROR_1",
					"EJPEI0080E: Көрсету процесінде қате анықталды: [{0}]." },
			{ "FWST_PHASE_EXECUTION_EXCEPTION_1",
					"EJPEI0078E: [{0}]өңдеу кезеңін орындау кезінде қате орын алды." },
			{
					"FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
					"EJPEI0117E: Портлет күйін реттеушіні келесі теңшелімдерде баптандыру мүмкін емес: [{0}]." },
			{
					"FWST_PRE_PROCESSOR_1",
					"EJPEI0064E: [{0}]алдын ала өңдеушіде қате анықталды." },
			{ "FWST_RESOURCE_NOT_FOUND_1",
					"EJPEI0088E: [{0}]ресурсы табылмады." },
			{ "FWST_STATEGY_NOT_IN_REQUEST_1",
					"EJPEI0175E: Сұраныс төлсипаты [{0}] табылмады." },
			{ "FWST_STATE_0",
					"EJPEI0146E: Жалпы күйдің қиыс жағдайы орын алды." },
			{ "FWST_STATE_MANAGER_0",
					"EJPEI0063E: Күй реттеушіде қате орын алды." },
			{
					"FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
					"EJPEI0044E: Күй құжатын[{1}]сеансында табу мүмкін болмады. Ол [{0}]кілті бойынша сақталуы күтілді." },
			{
					"FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
					"EJPEI0119E: Көрсетілген xslt[{0}]файлын табу мүмкін болмады. Пайдаланушы сеансы тоқтатылмайды." },
			{ "FWST_SUSPEND_WITH_NEW_STATE_0",
					"EJPEI0091E: Күйді ағымдағы сұрауда сақтау мүмкін болмады. Оның орнына жаңа күй пайдаланылады." },
			{ "FWST_UNEXPECTED_ELEMENT_1",
					"EJPEI0173E: [{0}]элементі өзінің ағымдағы орнында күтілмеді. XML құжаты жарамды емес." },
			{
					"FWST_UNEXPECTED_ELEMENT_WITH_ATTRIBUTE_2",
					"EJPEI0174E: [{0}]=[{1}]төлсипаты бар элемент өзінің ағымдағы орнында күтілмеді. XML құжаты жарамды емес." },
			{ "FWST_UNKNOWN_ACCESSOR_TYPE_1",
					"EJPEI0062E: [{0}]қатынас түрі қатынас тіркеуіне белгісіз." },
			{
					"FWST_UNKNOWN_CODEC_ID_1",
					"EJPEI0151E: Кодекті көрсететін URL мекен-жайы белгісіз. Сондықтан оны URL мекен-жайын кодсыздандыру үшін пайдалану мүмкін емес. Белгісіз кодек: [{0}]" },
			{
					"FWST_UNKNOWN_NAME_MAPPER_2",
					"EJPEI0153E: [{0}]зауыт атын түрлендіргіш [{1}]нысан идентификаторын ат түрлендіргішпен салыстыра алмады. Идентификаторы белгісіз." },
			{
					"FWST_UNKNOWN_UNIQUE_NAME_1",
					"EJPEI0158E: [{0}]бірегей аты белгісіз және ObjectID салыстыру мүмкін емес." },
			{ "FWST_USE_EMERGENCY_MEDIATOR_0",
					"EJPEI0140W: Әдепкі енгізу делдалын пайдалану мүмкін емес. Оның орнына жедел енгізу делдалын пайдаланыңыз." },
			{ "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
					"EJPEI0145W: Пайдаланушының тоқтату және жалғастыру қызметі қол жетімсіз. Пайдаланушының ешқандай сеансы сақталмайды." },
			{
					"FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
					"EJPEI0046E: Нысан данасын жасау кезінед [{0}]нысан пулында қиыс жағдай орын алды." },
			{
					"FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
					"EJPEI0047E: Нысан данасын жасау кезінде[{0}]нысан пулында заңсыз қатынау қиыс жағдайы орын алды." },
			{
					"FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
					"EJPEI0045E: [{0}]нысаны [{1}]нысан пулынан алынбады." },
			{
					"FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
					"EJPEI0118E: Сұрау үшін виртуалды портал [{0}]идентификаторын екі рет белгілеу мүмкін емес. [{1}]идентификаторы [{2}]сұрауымен бұрыннан белгіленген." },
			{
					"FWST_WRONG_CONTENT_NODE_TYPE_2",
					"EJPEI0165E: Берілген параметрлерді орнату мүмкін емес. Берілген нысан идентификаторы [{0}]түрінде емес, бірақ [{1}]." },
			{
					"FWST_XML_S_A_X_I_O_0",
					"EJPEI0049E: SAXIOException қиыс жағдайы орын алды." },
			{ "FWST_XML_S_A_X_NO_TOKENS_0",
					"EJPEI0048E: Талданатын ешқандай белгілер қабылданбады." } };

	/**
	 * ListResourceBundle calls this method when it first needs a value, not on every lookup. After
	 * that, lookups go through the map it built, so what this method returns is read once per
	 * bundle instance.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy. Editing its rows in place at runtime
		// would not change lookups once the bundle's map has been built, since ListResourceBundle
		// reads the array only that once.
		return resources;
	}

}
