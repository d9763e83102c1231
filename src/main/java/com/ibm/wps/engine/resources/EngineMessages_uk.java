/*
 * Supplies Ukrainian-language texts for the engine's error, warning and information messages
 * through the standard Java resource bundle mechanism. When the requested locale's language is
 * "uk", ResourceBundle.getBundle can pick this class by its name suffix, create it with the public
 * no-argument constructor, and read its key and text pairs through getContents. Each key names a
 * severity and a situation. Each text starts with a message identifier followed by a translated
 * sentence, which may hold numbered placeholders. The only state is one static table that every
 * instance shares, so creating more instances adds no new data.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * All lookup logic comes from ListResourceBundle, which builds its key table from the array that
 * getContents returns and answers getString, getObject and getKeys from that table. A key that is
 * not listed here is looked up along the bundle's parent chain. If no bundle in the chain has the
 * key, getString throws MissingResourceException rather than returning null, so callers get an
 * exception, not an empty text, for an unknown key.
 */
public class EngineMessages_uk extends ListResourceBundle {

	/**
	 * ResourceBundle.getBundle creates bundle classes reflectively through a public constructor
	 * with no arguments. This constructor must therefore stay public and keep an empty parameter
	 * list, or the class can no longer be loaded as a bundle for the "uk" locale. Nothing happens
	 * at construction time beyond the superclass setup, because all data sits in the static table.
	 */
	public EngineMessages_uk() {
		// Calls ListResourceBundle's protected no-argument constructor, the same call the compiler
		// would insert if this line were absent, so removing it would not change behaviour.
		super();
	}

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same static array on every call, not a new one per instance.
		// ListResourceBundle reads it to fill its lookup table. As an example,
		// getString("ERROR_ITEM_3") yields the text "EJPEJ0060E: {0} має бути >= {1} та <= {2}."
		// with its three placeholders still unfilled, because a bundle lookup returns the stored
		// text as is. Putting in the actual values is left to whoever formats the result.
		return resources;
	}

	private static final Object[][] resources =
	{
		{ "ERROR_ACTION_DISPATCHER_2",				"EJPEJ0022E: Не вдалося викликати наступний примірник портлету: {0} : {1}"},
		{ "ERROR_CALLERS_SUBJECT_0",				"EJPEJ0082E: Неможливо отримати суб'єкт джерела виклику."},
		{ "ERROR_CHILD_RENDER_0",					"EJPEJ0052E: Неможливо вивести дочірній елемент."},
		{ "ERROR_COMMAND_EXCEPTION_0",				"EJPEJ0001E: Під час виконання команди виникла виняткова ситуація."},
		{ "ERROR_COMPLETE_COMMAND_0",				"EJPEJ0041E: Неможливо виконати команду."},
		{ "ERROR_COMPOSITION_ID_1",					"EJPEJ0043E: Неможливо знайти сторінку: Компонент з ідентифікатор об''єкта {0} не знайдено."},
		{ "ERROR_COMPOSITION_TREE_0",				"EJPEJ0053E: Неможливо вивести дерево сторінок."},
		{ "ERROR_CONTAINER_OPERATION_2",			"EJPEJ0023E: Помилка під час операції PortletContainer для примірника портлету: {0} : {1}"},
		{ "ERROR_CONTEXTKEY_0",						"EJPEJ0051E: Не вказано параметр contextKey."},
		{ "ERROR_CREATEURL_EXECUTION_0",			"EJPEJ0013E: Не вдалося виконати команду CreateUrlCommand."},
		{ "ERROR_CREATE_PAGE_ID_NOT_FOUND_0",		"EJPEJ0008E: Не вдалося знайти ідентифікатор створення сторінки."},
		{ "ERROR_CREATE_URL_0",						"EJPEJ0002E: Під час виконання команди CreateUrlCommand сталася помилка."},
		{ "ERROR_CURRENT_PAGE_NOT_FOUND_0",			"EJPEJ0006E: Не вдалося знайти поточну сторінку."},
		{ "ERROR_DATA_BACKEND_EXCEPTION_0",			"EJPEJ0063E: Виникла виняткова ситуація DataBackendException."},
		{ "ERROR_DESERIALIZE_COMPNODE_1",			"EJPEJ0017E: Не вдалося десеріалізувати ідентифікатор вузла макета {0}."},
		{ "ERROR_DESERIALIZE_CONTNODE_1",			"EJPEJ0016E: Не вдалося десеріалізувати ідентифікатор вузла вмісту {0}."},
		{ "ERROR_DESERIALIZE_NAVNODE_1",			"EJPEJ0015E: Не вдалося десеріалізувати ідентифікатор вузла навігації {0}."},
		{ "ERROR_DESERIALIZE_ROOT_1",				"EJPEJ0014E: Не вдалося десеріалізувати ідентифікатор кореневого вузла {0}."},
		{ "ERROR_FIRE_WINDOW_EVENT_1",				"EJPEJ0045E: Неможливо запустити подію вікна {0}."},
		{ "ERROR_IF_TAG_0",							"EJPEJ0024E: IfTag/UnlessTag: Виникла непередбачена виняткова ситуація."},
		{ "ERROR_IMAGE_LOCATED_0",					"EJPEJ0059E: Неможливо знайти зображення."},
		{ "ERROR_INITIALIZE_SERVICE_FAILED_1",		"EJPEJ0101E: Не вдалося ініціалізувати службу {0}."},
		{ "ERROR_INVALID_ARGUMENT_1",				"EJPEJ0020E: Не вказано очікуваний аргумент. Аргумент = {0}"},
		{ "ERROR_INVALID_URL_0",					"EJPEJ0018E: Вказана URL-адреса має неправильний формат або аргумент."},
		{ "ERROR_INVALID_URL_STATE_CHANGE_0",		"EJPEJ0019E: Вказана URL-адреса містить неправильний запит на зміну стану."},
		{ "ERROR_ITEM_3",							"EJPEJ0060E: {0} має бути >= {1} та <= {2}."},
		{ "ERROR_JAAS_LOGIN_FAILED_1",				"EJPEJ0084E: Користувачеві {0} не вдалося увійти до порталу JAAS."},
		{ "ERROR_KEY_NOT_FOUND_2",					"EJPEJ0076E: Ключ {0} не знайдено в комплекті {1}."},
		{ "ERROR_MAXNUMBER_0",						"EJPEJ0032E: Значення MaxNumber менше 1 ігнорується."},
		{ "ERROR_MRE_EXCEPTION_0",					"EJPEJ0080E: Виникла виняткова ситуація MissingResourceException."},
		{ "ERROR_NAVIGATION_NODE_0",				"EJPEJ0039E: Неможливо обробити орієнтир вузла навігації. Виконання команди скасовано."},
		{ "ERROR_NOT_ACCESS_CLASS_PCH_0",			"EJPEJ0073E: Клас PumaControllerHTML недоступний."},
		{ "ERROR_NOT_AUTHENTICATE_USER_1",			"EJPEJ0081E: Неможливо ідентифікувати користувача {0}."},
		{ "ERROR_NOT_CREATE_URL_0",					"EJPEJ0077E: Не вдалося знайти RunData. Неможливо створити URL."},
		{ "ERROR_NOT_FOUND_PCH_0",					"EJPEJ0075E: Неможливо знайти клас PumaControllerHTML."},
		{ "ERROR_NOT_INSTANTIATE_PCH_0",			"EJPEJ0074E: Неможливо створити примірник класу PumaControllerHTML."},
		{ "ERROR_NOT_READ_PROPARTIES_0",			"EJPEJ0072E: Не вдалося прочитати файл властивостей"},
		{ "ERROR_NOT_VALID_BY_1",					"EJPEJ0033E: Неправильне значення By: {0}"},
		{ "ERROR_NOT_VALID_MAXNUMBER_0",			"EJPEJ0031E: Неправильне значення MaxNumber."},
		{ "ERROR_NOT_VALID_STARTLEVEL_0",			"EJPEJ0026E: Неправильне значення StartLevel."},
		{ "ERROR_NOT_VALID_STOPLEVEL_0",			"EJPEJ0028E: Неправильне значення StopLevel."},
		{ "ERROR_NO_PROP_FILE_FOUND_1",				"EJPEJ0079E: Не вдалося завантажити файл властивостей заголовка зворотного виклику. Не знайдено файлу властивостей {0}."},
		{ "ERROR_NUMERIC_PARAM_1",					"EJPEJ0061E: {0} має бути числом."},
		{ "ERROR_OBJECT_INACTIVE_1",				"EJPEJ0035E: Тригеру UpdateTrigger не вдалося запустити монітор, оскільки об''єкт є неактивним: {0}"},
		{ "ERROR_PAC_LOOKUP_0",						"EJPEJ0005E: Не вдалося знайти права доступу."},
		{ "ERROR_PAGELAUNCHERSERVICE_0",			"EJPEJ0087E: Помилка під час виклику PageLauncher."},
		{ "ERROR_PAGE_ID_NOT_FOUND_0",				"EJPEJ0007E: Не вдалося знайти ідентифікатор поточної сторінки."},
		{ "ERROR_PAGE_NOT_FOUND_0",					"EJPEJ0009E: Сторінку не знайдено."},
		{ "ERROR_PARENT_0",							"EJPEJ0062E: Батьківський елемент не є тегом PopupMenuItemTag."},
		{ "ERROR_PATTERN_STYLE_0",					"EJPEJ0055E: Вибрано стиль шаблона, але шаблон не вказано."},
		{ "ERROR_PD_NOT_FOUND_0",					"EJPEJ0049E: Не знайдено файл опису портлету."},
		{ "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0",	"EJPEJ0088E: Помилка під час виклику PendingTasksInformationAccessor."},
		{ "ERROR_PID_1",							"EJPEJ0078E: Неможливо отримати налаштований портлет з PID {0}."},
		{ "ERROR_PID_NOT_FOUND_1",					"EJPEJ0085E: Не вдалося знайти файл опису портлету з ідентифікатором {0}."},
		{ "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1",	"EJPEJ0094E: Неможливо додати портлет до контейнера з ідентифікатором {0}"},
		{ "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1",	"EJPEJ0095E: Неможливо перенести портлет до вузла макета з ідентифікатором {0}"},
		{ "ERROR_PORTLET_INACTIVE_0",				"EJPEJ0065E: Режим портлету змінено на неактивний."},
		{ "ERROR_PORTLET_MODE_CHANGE_0",			"EJPEJ0021E: Не вдалося змінити режим портлету."},
		{ "ERROR_PORTLET_MODE_TAG_0",				"EJPEJ0064E: Під час обробки тегу режиму портлету виникла непередбачена виняткова ситуація."},
		{ "ERROR_PORTLET_RENDER_0",					"EJPEJ0066E: Неможливо вивести портлет."},
		{ "ERROR_REFERENCE_COMPONENT_0",			"EJPEJ0040E: Неможливо визначити опорний компонент. Виконання команди триває."},
		{ "ERROR_REQUEST_PROCESSING_0",				"EJPEJ0070E: Під час обробки запиту виникла виняткова ситуація."},
		{ "ERROR_RETRIEVE_PORTLET_NAME_AND_ID_FAILED_0",	"EJPEJ0103E: Не вдалося отримати адміністративне ім'я та ІД примірника портлету."},
		{ "ERROR_RETRIEVE_USER_0",					"EJPEJ0083E: Неможливо отримати визначне ім'я користувача."},
		{ "ERROR_RETRIEVE_WINDOW_STATE_FAILED_1",	"EJPEJ0102E: Не вдалося отримати стан вікна портлету {0}."},
		{ "ERROR_RUNLEVEL_1",						"EJPEJ0042E: Виникла виняткова ситуація {0}"},
		{ "ERROR_SET_VIRTUAL_PORTAL_2",				"EJPEJ0097E: Ідентифікатор віртуального порталу (ObjectID) {0} не вдалося зберегти в локальній змінній нитки під час  наступного запиту {1}."},
		{ "ERROR_SID_NOT_FOUND_1",					"EJPEJ0086E: Не вдалося знайти файл опису сервлету з ідентифікатором {0}."},
		{ "ERROR_STARTLEVEL_0",						"EJPEJ0027E: Значення StartLevel менше 1 ігнорується."},
		{ "ERROR_STOPLEVEL_0",						"EJPEJ0029E: Значення StopLevel менше 1 ігнорується."},
		{ "ERROR_TERMINATING_MONITOR_FOR_1",		"EJPEJ0037E: Тригер UpdateTrigger зупиняє монітор для {0}"},
		{ "ERROR_TEXTTAG_0",						"EJPEJ0067E: Батьківський елемент не є тегом TextTag."},
		{ "ERROR_UNEXPECTED_EXCEPTION_0",			"EJPEJ0004E: Виникла непередбачена виняткова ситуація."},
		{ "ERROR_UNEXPECTED_RETURN_CODE_1",			"EJPEJ0068E: Метод повернув непередбачений код {0}."},
		{ "ERROR_UNKNOWN_PARAMETER_2",				"EJPEJ0058E: Невідомий параметр {0} для атрибута {1}."},
		{ "ERROR_UPDATE_URL_0",						"EJPEJ0003E: Під час додавання даних запиту до URL-адреси сталася помилка."},
		{ "ERROR_UPT_STOPPING_MONITOR_0",			"EJPEJ0038E: Тригер UpdateTimer зупиняє монітор:"},
		{ "ERROR_URL_PARSING_1",					"EJPEJ0069E: Помилка під час аналізу URL-адреси {0}."},
		{ "ERROR_VIRTUAL_PORTAL_URL_3", 			"EJPEJ0098E: Віртуальний портал (ObjectID: {0}) визначено через ім''я хосту ({1}) і перетворення адрес {2}. Ім''я хосту та перетворення адрес належать до різних віртуальних порталів."},
		{ "ERROR_WRITE_URL_0",						"EJPEJ0025E: Не вдалося записати дані до вихідного потоку."},
		{ "ERROR_WRONG_CONTROL_ID_0", 				"EJPEJ0090E: Неможливо знайти елемент керування для вказаного ідентифікатора вузла сторінки."},
		{ "ERROR_WRONG_CONT_ID_0",					"EJPEJ0012E: Неможливо знайти ідентифікатор вузла та ідентифікатор кореневого каталогу, що відповідають вказаному ідентифікатору вузла вмісту."},
		{ "ERROR_WRONG_NAV_ID_0",					"EJPEJ0011E: Не вдалося знайти вказаний ідентифікатор вузла навігації або ідентифікатор кореневого каталогу."},
		{ "ERROR_WRONG_NAV_PARENT_0",				"EJPEJ0030E: Тег NavigationLoopTag потрібно викликати всередині тегу NavigationTag."},
		{ "ERROR_WRONG_PARENT_0",					"EJPEJ0010E: Тег UrlParamTag потрібно викликати всередині тегу UrlTag або UrlGenerationTag."},
		{ "EXCEPTION_OCCURRED_ERROR_0",             "EJPEJ0091E: Виникла виняткова ситуація."},
		{ "INFO_PORTLETACTION_GET_0",				"EJPEJ0092I: Для виконання дії портлету потрібно використовувати запит POST"},
		{ "INFO_UNAUTHORIZED_ACCESS_TO_URI_1",		"EJPEJ0044I: Несанкціонований доступ до {0}."},
		{ "WARNING_CANNOT_SKIP_REDIRECT_WITHOUT_BASE_TAG_IN_THEME_0",	"EJPEJ0105W: Перенаправлення не може бути пропущено, якщо вимкнено базовий тег."},
		{ "WARNING_CMN_NOT_FOUND_2",				"EJPEJ0071W: Неможливо знайти визначення набору символів для {0} у локалі {1}."},
		{ "WARNING_COMPOSITIONRENDERTAG_0",			"EJPEJ0089W: Використано застарілий тег wps:CompositionRender."},
		{ "WARNING_DESERIALIZE_COMPNODE_1",			"EJPEJ0100W: Не вдалося десеріалізувати ІД вузла макета: {0}"},
		{ "WARNING_DESERIALIZE_CONTNODE_1",			"EJPEJ0099W: Не вдалося десеріалізувати ІД вузла вмісту: {0}"},
		{ "WARNING_INVALID_ARGUMENT_1",				"EJPEJ0054E: Знайдено неправильний аргумент {0}."},
		{ "WARNING_INVALID_STYLE_1",				"EJPEJ0057W: Знайдено неправильний стиль {0}."},
		{ "WARNING_INVALID_TOOLBAR_PAGE_PARAMETER_2",	"EJPEJ0106W: Ігнорується параметр {0} для сторінки панелі інструментів {1}, оскільки він не стосується сторінок панелі інструментів."},
		{ "WARNING_IO_OCCURED_0",					"EJPEJ0056W: Сталася помилка вводу-виводу."},
		{ "WARNING_IVALID_OBJECT_TYPE_0",			"EJPEJ0048W: Неправильний тип об'єкта."},
		{ "WARNING_MISSING_PAGE_GROUP_0",			"EJPEJ0050W: Відсутній запис у списку сторінок або груп. Чи даний тег виконується у циклі сторінок (груп)?"},
		{ "WARNING_OBJECT_INACTIVE_1",				"EJPEJ0036W: Тригер UpdateTrigger зупиняє монітор, оскільки об''єкт став неактивним: {0}"},
		{ "WARNING_PAGE_CONTAINER_1",				"EJPEJ0046W: Контейнер сторінки {0} не є LayeredContainer."},
		{ "WARNING_PLACE_CONTAINER_1",				"EJPEJ0047W: Контейнер групи сторінок {0} не є LayeredContainer."},
		{ "WARNING_PORTLETENTITY_DELETED_0",		"EJPEJ0093W: PortletEntity видалено."},
		{ "WARNING_PROJECT_ID_INVALID_1",			"EJPEJ0104E: Неправильний ІД проекту {0}."}
	};

}
