/*
 * Supplies the Ukrainian text for the state handling messages as a table of key and text pairs.
 * The standard resource bundle lookup selects this class when a caller asks for the Ukrainian
 * locale, by the _uk suffix on the base name, and reads the table through getContents. Keys not
 * found here are looked up in the parent bundle for the base name. Each text begins with a message
 * code, then a sentence whose numbered placeholders such as {0} are filled in by the caller when
 * the message is formatted.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * The ListResourceBundle base class turns the array from getContents into a lookup map the first
 * time a key is asked for, and answers later lookups from that map. Each key should appear only
 * once, because the map keeps one text per key. A key that is missing here falls through to the
 * parent bundle instead of failing at this level.
 */
public class StateHandlingMessages_uk extends ListResourceBundle {

	/**
	 * Builds and returns a new array on each call, one two-element row per message, with the key
	 * first and the localized text second. In the rows shown, the number at the end of a key
	 * matches how many placeholders the text uses. For example, ..._4 fills {0} to {3}, ..._0 uses
	 * none, and FWST_GZIP_CORRUPT_TRAILER_2 uses {0} for the CRC read from the stream and {1} for
	 * the computed CRC. The Parm comments count from 1 while placeholders count from 0, so Parm1
	 * fills {0}.
	 */
	public Object[][] getContents() {
		// Only the second element of each row is meant to be translated. Keys must match those in
		// the other language bundles exactly, or lookups for that key fall back to the parent
		// bundle. A placeholder may appear in any position in the sentence, as in EJPEI0054E,
		// which uses {3}, {2}, {1} and then {0}, because word order differs between languages.
		// Removing a placeholder drops that argument from the message, and adding one with a
		// number the caller does not pass leaves it unfilled.
		return new Object[][] {
			// LOCALIZE THE VALUE OF THE ASSIGNMENTS BELOW
			
			// -- EJP_EI0000 --
			{ "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", "EJPEI0000E: Помилка завантажувача зібрань {3}: Відсутній атрибут {0} вузла {1} моделі документа {2}." },
			// -- EJP_EI0001 --
			{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", "EJPEI0001E: Помилка завантажувача зібрань {2}: Вузол {0} моделі {1} містить неправильні значення." },
			// -- EJP_EI0002 --
			{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0", "EJPEI0002E: Зібрання містить недійсний об'єкт." },
			// -- EJP_EI0003 --
			{ "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", "EJPEI0003E: Виявлено недозволене значення вузла." },
			// -- EJP_EI0004 --
			{ "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2", "EJPEI0004E: Рядок {0} не вдалося перетворити на тип {1}." },
			// -- EJP_EI0005 --
			{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2", "EJPEI0005E: Не вдалося перейти до стану вікна {1}, що викликався в межах запиту портлету {0}." },
			// -- EJP_EI0006 --
			{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0", "EJPEI0006E: Не вдалося перейти до стану вікна, що викликався, через невизначений стан вікна призначення." },
			// -- EJP_EI0007 --
			{ "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1", "EJPEI0007E: Переданий параметр візуалізації {0} є невизначеним." },
			// -- EJP_EI0008 --
			{ "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1", "EJPEI0008E: Виникла помилка об'єкту доступу {0} портлету призначення." },
			// -- EJP_EI0009 --
			{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2", "EJPEI0009E: Не вдалося перейти до режиму портлету {1}, що викликався в межах запиту портлету {0}." },
			// -- EJP_EI0010 --
			{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0", "EJPEI0010E: Не вдалося перейти до режиму портлету, що викликався, оскільки режим цільового портлету є невизначеним." },
			// -- EJP_EI0011 --
			{ "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0", "EJPEI0011E: Принаймі один з переданих параметрів візуалізації має невизначений ключ." },
			// -- EJP_EI0012 --
			{ "FWST_ACCESSORS_PORTLET_NAME_INVALID_1", "EJPEI0012E: Неправильна назва параметра візуалізації {0}." },
			// -- EJP_EI0013 --
			{ "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2", "EJPEI0013E: Суб'єкту доступу {1} не вдалося знайти відображення ідентифікатора позначок {0}." },
			// -- EJP_EI0014 --
			{ "FWST_CONFIG_INVALID_TYPE_2", "EJPEI0014E: Налаштований об'єкт {0} не підтримує обов'язкового типу {1}." },
			// -- EJP_EI0015 --
			// Parm1 = attribute name, Parm2 = attribute value, Parm3 = config resource name
			{ "FWST_CONFIG_INVALID_CLASS_3", "EJPEI0015E: Не вдалося створити примірник назви класу {1}, вказаний для властивості {0} у файлі властивостей {2}." },
			// -- EJP_EI0016 --
			{ "FWST_CONFIG_INSTANTIATION_FAILED_0", "EJPEI0016E: Не вдалося створити примірник об'єкта." },
			// -- EJP_EI0017 --
			{ "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0", "EJPEI0017E: Не вдалося знайти налаштований клас." },
			// -- EJP_EI0018 --
			{ "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", "EJPEI0018E: Вузол {0} не є нащадком батьківського елементу {1}, як необхідно. Моделлю документа, яку намагається заповнити дельта-введення, є {2}" }, 
			// -- EJP_EI0019 --
			// Parm1 = modelName
			{ "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", "EJPEI0019E: Потік маркерів не містить достатньої кількості маркерів. Моделлю документа, яку намагається заповнити дельта-введення, є {0}" },
			// -- EJP_EI0020 --
			// Parm1 = expected index, Parm2 = actual index, Parm3 = modelName
			{ "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", "EJPEI0020E: Покажчик декодованого вузла {1} не відповідає очікуваному покажчику {0}. Моделлю документа, яку намагається заповнити дельта-введення, є {2}" }, 
			// -- EJP_EI0021 --
			// Parm1 = token string, Parm2 = modelName
			{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", "EJPEI0021E: Не вдалося декодувати потік маркерів дієслів з рядка даних {0}. Моделлю документа, яку намагається заповнити дельта-введення, є {1}." },
			// -- EJP_EI0022 --
			{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", "EJPEI0022E: Не вдалося розпізнати дієслово {0}. Моделлю документа, яку намагається заповнити дельта-введення, є {1}." },
			// -- EJP_EI0023 --
			{ "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", "EJPEI0023E: Не вдалося перетворити вузол з ідентифікатором {1} у внутрішньому вхідному потоці на реальний вузол моделі документа {2}, оскільки відсутня необхідна інформація відображення (доступні відображення: {0})." },
			// -- EJP_EI0024 --
			{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", "EJPEI0024E: Не вдалося декодувати внутрішній потік маркерів з рядка даних {0}. Моделлю документа, яку намагається заповнити дельта-введення, є {1}." },
			// -- EJP_EI0025 --
			// Parm1 = index, Parm2 = parentID, Parm3 = node count, Parm4 = document XML
			{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", "EJPEI0025E: Покажчик нащадка {0} у списку елементів-нащадків {2} вузла {1} є недозволеним. Моделлю документа, який намагається заповнити дельта-введення, є {3}" },
			// -- EJP_EI0026 --
			// Parm1 = Policy Name
			{ "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", "EJPEI0026E: Невідомий спосіб злиття {0}." },
			// -- EJP_EI0027 --
			{ "FWST_DOM_MEDIATORS_S_A_X_MERGE_0", "EJPEI0027E: Виникла помилка під час злиття основного та дельта стану." },
			// -- EJP_EI0028 --
			// Parm1 = Marker Name
			{ "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", "EJPEI0028E: Невідомий маркер повідомлення {0}." },
			// -- EJP_EI0029 --
			{ "FWST_DOM_PARSERS_S_A_X_SELECTOR_0", "EJPEI0029E: Виникла помилка під час синтаксичного аналізу виразу шляху." },
			// -- EJP_EI0030 --
			// Parm1 = Marker Name
			{ "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2", "EJPEI0030E: Синтаксична помилка: Маркер {0} у  виразі шляху {1} не підтримується." },
			// -- EJP_EI0031 --
			// Parm1 = prefix, Parm2 = number of tokens
			{ "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", "EJPEI0031E: Вираз шляху {0} містить надто багато маркерів (виявлено {1} маркерів)." },
			// -- EJP_EI0032 --
			{ "FWST_DOM_SELECTORS_NO_TOKEN_1", "EJPEI0032E: Вираз шляху {0} не містить маркерів, придатних для синтаксичного аналізу." },
			// -- EJP_EI0033 --
			{ "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", "EJPEI0033E: Неможливо опрацювати вираз шляху {0}, оскільки він містить невизначені заміни." },
			// -- EJP_EI0034 --
			{ "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2", "EJPEI0034E: Кодек з ідентифікатором {0}, є невідомим для блоку відповідності кодеків {1}." },
			// -- EJP_EI0035 --
			{ "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2", "EJPEI0035E: Кодек з ідентифікатором {0} вже існує в блоці відповідності кодеків {1}." },
			// -- EJP_EI0036 --
			{ "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0", "EJPEI0036E: Менеджеру ключів не вдалося створити ключ, що викликався." },
			// -- EJP_EI0037 --
			// Parm1 = node name, Parm2 = missing attribute
			{ "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2", "EJPEI0037E: Елемент {0}, для якого було проведено синтаксичний аналіз, не має обов'язкового атрибуту {1}." },
			// -- EJP_EI0038 --
			// Parm1 = node name, Parm2 = attribute name
			{ "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2", "EJPEI0038E: Значення виявленого атрибуту {1} елементу {0} є недійсним." },
			// -- EJP_EI0039 --
			// Parm1 = mediator name
			{ "FWST_PARSERS_MISSING_USER_PRINCIPAL_1", "EJPEI0039E: Не вдалося знайти інформацію про обліковий запис користувача у запиті {0}." },
			// -- EJP_EI0040 --
			// Parm1 = mediator name
			{ "FWST_PARSERS_MISSING_SERVER_DATA_1", "EJPEI0040E: Не вдалося знайти інформацію про дані сервера у запиті {0}." },
			// -- EJP_EI0041 --
			// Parm1 = mediator name
			{ "FWST_PARSERS_MISSING_LOCALE_1", "EJPEI0041E: Не вдалося знайти інформацію про регіональну специфікацію у запиті {0}." },
			// -- EJP_EI0042 --
			// Parm1 = mediator name
			{ "FWST_PARSERS_MISSING_CONTENT_TYPE_1", "EJPEI0042E: Не вдалося знайти інформацію про тип вмісту у запиті {0}." },
			// -- EJP_EI0043 --
			// Parm1 = mediator name
			{ "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1", "EJPEI0043E: Не вдалося знайти інформацію про кодування символів у запиті {0}." },
			// -- EJP_EI0044 --
			// Parm1 = key, Parm2 = session ID
			{ "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2", "EJPEI0044E: Неможливо знайти документ стану в сеансі {1}. Він повинен був зберігатися під ключем {0}." },
			// -- EJP_EI0045 --
			{ "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2", "EJPEI0045E: Не вдалося видобути об'єкт {0} з пула об'єктів {1}." },
			// -- EJP_EI0046 --
			{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1", "EJPEI0046E: Виникла виняткова ситуація у пулі об'єктів {0} під час створення примірника об'єкта." },
			// -- EJP_EI0047 --
			{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1", "EJPEI0047E: Виникла виняткова ситуація недозволеного доступу у пулі об'єктів {0} під час створення примірника об'єкта." },
			// -- EJP_EI0048 --
			{ "FWST_XML_S_A_X_NO_TOKENS_0", "EJPEI0048E: Не отримано маркерів для проведення синтаксичного аналізу." },
			// -- EJP_EI0049 --
			{ "FWST_XML_S_A_X_I_O_0", "EJPEI0049E: Сталася виняткова ситуація введення-виводу SAX." },
			// -- EJP_EI0050 --
			{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2", "EJPEI0050E: Не вдалося перетворити ідентифікатор портлету {0}, виявлений суб'єктом доступу {1}, на ідентифікатор об'єкта." },
			// -- EJP_EI0051 --
			{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2", "EJPEI0051E: Не вдалося перетворити ідентифікатор моделі компонування {0}, виявлений суб'єктом доступу {1}, на ідентифікатор об'єкта." },
			// -- EJP_EI0052 --
			{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2", "EJPEI0052E: Не вдалося перетворити рядок напрямку {0}, виявлений суб'єктом доступу {1}, у Напрямок." },
			// -- EJP_EI0053 --
			{ "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", "EJPEI0053E: Не вдалося створити примірник команди механізму {0} за допомогою суб'єкта доступу {1}." },
			// -- EJP_EI0054 --
			{ "FWST_PARSERS_NO_MAPPING_AVAILABLE_4", "EJPEI0054E: Блокові відповідності внутрішніх імен {3} не вдалося знайти відображення необхідного імені для елемента (визначене ім'я = {2}, локальне ім'я = {1}, URI іменного простору = {0})." },
			// -- EJP_EI0055 --
			{ "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2", "EJPEI0055E: Неможливо записати інформацію в контейнер стану {0}, до якого здійснюється звертання в межах запиту {1}." },
			// -- EJP_EI0056 --
			{ "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2", "EJPEI0056E: Не вдалося виявити атрибут {0} у запиті {1}." },
			// -- EJP_EI0057 --
			{ "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2", "EJPEI0057E: Суб'єкту доступу {1} не вдалося знайти відображення ідентифікатора позначок {0}." },
			// -- EJP_EI0058 --
			{ "FWST_ACCESSORS_INVALID_WINDOW_STATE_2", "EJPEI0058E: Не вдалося перетворити назву стану вікна {0}, виявлену суб'єктом доступу {1}, на WindowState." },
			// -- EJP_EI0059 --
			{ "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2", "EJPEI0059E: Ідентифікатор вибору {0}, виявлений суб'єктом доступу {1}, не вдалося перетворити на ідентифікатор об'єкта." },
			// -- EJP_EI0060 --
			{ "FWST_ACCESSORS_INVALID_PORTLET_MODE_2", "EJPEI0060E: Не вдалося перетворити назву режиму портлету {0}, виявлену суб'єктом доступу {1} на PortletMode." },
			// -- EJP_EI0061 --
			{ "FWST_ACCESSORS_INVALID_PORTLET_ID_2", "EJPEI0061E: Ідентифікатор портлету {0}, виявлений суб'єктом доступу {1}, не вдалося перетворити на ідентифікатор об'єкта." },
			// -- EJP_EI0062 --
			{ "FWST_UNKNOWN_ACCESSOR_TYPE_1", "EJPEI0062E: Тип суб'єкта доступу {0} є невідомим для реєстру суб'єктів доступу." },
			// -- EJP_EI0063 --
			{ "FWST_STATE_MANAGER_0", "EJPEI0063E: Виникла помилка менеджера стану." },
			// -- EJP_EI0064 --
			{ "FWST_PRE_PROCESSOR_1", "EJPEI0064E: Виявлено помилку процесора попередньої обробки {0}." },
			// -- EJP_EI0065 --
			// Parm1 = XslFile
			{ "FWST_OUTPUT_MEDIATOR_S_A_X_1", "EJPEI0065E: Сталася виняткова ситуація SAX у посереднику виводу {0}." },
			// -- EJP_EI0066 --
			// Parm1 = URL, Parm2 = Mediator data exception has been thrown in
			{ "FWST_NO_CODEC_IN_URL_2", "EJPEI0066E: Посереднику введення {1} не вдалося віднайти інформацію про кодеки, необхідні для декодування URL {0}." },
			// -- EJP_EI0067 --
			// Parm1 = property key, Parm2 = property group
			{ "FWST_MISSING_PROPERTY_2", "EJPEI0067E: Відсутня властивість з ключем {0} у наборі властивостей {1}." },
			// -- EJP_EI0068 --
			// Parm1 = property key, Parm2 = property group
			{ "FWST_INVALID_PROPERTY_2", "EJPEI0068E: Значення властивості для ключа {0}, що вказане у наборі властивостей {1}, є неправильним." },
			// -- EJP_EI0069 --
			{ "FWST_INVALID_CONSTANT_1", "EJPEI0069E: Константа {0} є недійсною." },
			// -- EJP_EI0070 --
			// Parm1 = XslFile
			{ "FWST_INPUT_MEDIATOR_S_A_X_1", "EJPEI0070E: Сталася виняткова ситуація SAX у посереднику введення {0}." },
			// -- EJP_EI0071 --
			// Parm1 = XslFile
			{ "FWST_INPUT_MEDIATOR_1", "EJPEI0071E: Виникла помилка у посереднику введення {0}." },
			// -- EJP_EI0072 --
			{ "FWST_CANNOT_RETRIEVE_URL_2", "EJPEI0072E: Посереднику введення {1} не вдалося віднайти URL для запиту {0}." },
			// -- EJP_EI0073 --
			// Parm1 = codecName, Parm2 = mediator name, Parm3 = request id
			{ "FWST_CANNOT_INTERPRET_CODEC_3", "EJPEI0073E: Посереднику введення {1} не вдалося інтерпретувати кодек {0} для запиту {2}." },
			// -- EJP_EI0074 --
 			// Parm1 = accessor type
			{ "FWST_CANNOT_INSTANTIATE_ACCESSOR_1", "EJPEI0074E: Не вдалося створити примірник суб'єкта доступу {0}." },
			// -- EJP_EI0075 --
			{ "FWST_CANNOT_CREATE_DOCUMENT_0", "EJPEI0075E: Конструктору моделей документа не вдалося створити новий документ стану." },
			// -- EJP_EI0076 --
			// Parm1 = node ID, Parm2 = cloneDeep
			{ "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", "EJPEI0076E: Не вдалося клонувати модель документа {0} (метод клонування {1})." },
			// -- EJP_EI0077 --
			{ "FWST_ACCESSORS_INVALID_THEME_ID_2", "EJPEI0077E: Ідентифікатор стилю {0}, виявлений суб'єктом доступу {1}, не вдалося перетворити на ідентифікатор об'єкта." },
			// -- EJP_EI0078 --
			{ "FWST_PHASE_EXECUTION_EXCEPTION_1", "EJPEI0078E: Виникла помилка під час виконання фази обробки {0}." },
			// -- EJP_EI0079 --
			{ "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3", "EJPEI0079E: Кодек з ідентифікатором {0} вже було зареєстровано у засобі створення маркерів {1}. Новий засіб створеня маркерів {2} не може бути зареєстрований з тим же самим кодеком." },
			// -- EJP_EI0080 --
			{ "FWST_PHASE_EXECUTION_ERROR_1", "EJPEI0080E: Виявлено помилку процесу візуалізації: {0}." },
			// -- EJP_EI0081 --
			// Parm1 = page URL
			{ "FWST_CANNOT_SET_REDIRECT_1", "EJPEI0081E: Не вдалося розпочати перенаправлення: {0}." },
			// -- EJP_EI0082 --
			// Parm1 = Session ID, Parm2 = Owner, Parm3 = generator, Parm4 = XML exception
			{ "FWST_CANNOT_SUSPEND_USER_SESSION_4", "EJPEI0082E: Не вдалося призупинити сеанс користувача {0} для розмітки {1}. Значення, яке слід призупинити: {2}. Причина: {3}." },
			// -- EJP_EI0083 --
			// Parm1 = Exception
			{ "FWST_IGNORE_SUSPEND_ERROR_1", "EJPEI0083E: Не вдалося зберегти сеанс користувача. Буде проігноровано таку помилку {0}." },
			// -- EJP_EI0084 --
			{ "FWST_CANNOT_GET_SINK_2", "EJPEI0084E: Недоступний стік для користувача {0}. Причина {1}." },
			// -- EJP_EI0085 --
			{ "FWST_CANNOT_GET_SOURCE_2", "EJPEI0085E: Недоступне джерело для користувача {0}. Причина {1}." },
			// -- EJP_EI0086 --
			{ "FWST_ICON_NOT_FOUND_1", "EJPEI0086E: Не вдалося знайти піктограму {0}." },
			// -- EJP_EI0087 --
			{ "FWST_INVALID_RESOURCE_TYPE_1", "EJPEI0087E: Недійсний тип ресурсу: {0}." },
			// -- EJP_EI0088 --
			{ "FWST_RESOURCE_NOT_FOUND_1", "EJPEI0088E: Не вдалося знайти ресурс {0}." },
			// -- EJP_EI0089 --
			{ "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", "EJPEI0089E: Не вдалося створити посередника виведення перетворювача для файла XSL {0}. Причина: {1}." },
			// -- EJP_EI0090 --
			{ "FWST_CANNOT_STORE_STATE_IN_SESSION_1", "EJPEI0090E: Не вдалося записати стан у дані сеансу. Причина: {0}." },
			// -- EJP_EI0091 --
			{ "FWST_SUSPEND_WITH_NEW_STATE_0", "EJPEI0091E: Не вдалося знайти стан у поточному запиті. Замість нього використовується новий стан." },
			// -- EJP_EI0092 --
			{ "FWST_MISSING_SELECTION_0", "EJPEI0092E: Не встановлено вибору." },
			// -- EJP_EI0093 --
			{ "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", "EJPEI0093E: Неможливо створити ключ, який використовувався для віднаходження сеансу користувача. Сеанс користувача, що зберігається в базі даних, буде проігноровано." },
			// -- EJP_EI0094 --
			{ "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", "EJPEI0094E: Неможливо створити ключ, який використовувався для призупинення сеансу користувача. Неможливо призупинити сеанс користувача." },
			// -- EJP_EI0095 --
			// Parm1 = Exception
			{ "FWST_CANNOT_RESUME_USER_SESSION_1", "EJPEI0095E: Неможливо відновити сеанс користувача. Причина: {0}." },
			// -- EJP_EI0096 --
			// Parm1 = Exception
			{ "FWST_CANNOT_SUSPEND_USER_SESSION_1", "EJPEI0096E: Неможливо призупинити сеанс користувача. Причина: {0}." },
			// -- EJP_EI0097 --
			{ "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1", "EJPEI0097E: Під час фази {0} не вдалося визначити контекст користувача для системи контролю доступу." },
			// -- EJP_EI0098 --
			{ "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1", "EJPEI0098E: Під час фази {0} не вдалося здійснити одну чи декілька операцій механізму." },
			// -- EJP_EI0099 --
			{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1", "EJPEI0099E: Під час фази {0} не вдалося здійснити вказану операцію портлету." },
			// -- EJP_EI0100 --
			{ "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1", "EJPEI0100E: Під час фази {0} не вдалося здійснити вказану операцію входу в систему." },
			// -- EJP_EI0101 --
			{ "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1", "EJPEI0101E: Під час фази {0} не вдалося здійснити вказану операцію виходу з системи." },
			// -- EJP_EI0102 --
			{ "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1", "EJPEI0102E: Під час фази {0} не вдалося виконати одну чи декілька команд тіні портлету." },
			// -- EJP_EI0103 --
			{ "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1", "EJPEI0103E: Під час фази {0} не вдалося виконати перевірку сеансу." },
			// -- EJP_EI0104 --
			{ "FWST_CANNOT_LOAD_PAGES_1", "EJPEI0104E: Під час фази {0} не вдалося завантажити сторінки порталу." },
			// -- EJP_EI0105 --
			{ "FWST_CANNOT_PERFORM_RENDERING_1", "EJPEI0105E: Виникла помилка під час візуалізації у фазі {0}." },
			// -- EJP_EI0106 --
			{ "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1", "EJPEI0106E: Під час фази {0} не вдалося встановити віддалений об'єкт інформації кешу." },
			// -- EJP_EI0107 --
			{ "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0107E: Неможливо отримати конструктор суб'єктів доступу до вибору." },
			// -- EJP_EI0108 --
			{ "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0108E: Неможливо отримати конструктор суб'єктів доступу до позначок вибору." },
			// -- EJP_EI0109 --
			{ "FWST_CANNOT_DETERMINE_SELECTION_0", "EJPEI0109E: Не вдається визначити вибір." },
			// -- EJP_EI0110 --
			// Parm1 = engine command action type, Parm2 = view XML exception
			{ "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3", "EJPEI0110E: Неможливо десеріалізувати результат {1} операції {0}. Причина:{2}" },
			// -- EJP_EI0111 --
			// Parm1 = engine command action type, Parm2 = view XML exception
			{ "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3", "EJPEI0111E: Не вдається серіалізувати модель документа стану {1}, що відображає результат операції {0}. Причина:{2}" },
			// -- EJP_EI0112 --
			// Parm1 = target, Parm2 = id Parm3 = Error code
			{ "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3", "EJPEI0112E: Не вдається виконати операцію механізму {1} з ідентифікатором id = {0}. (Менеджер операцій = {2})" },
			// -- EJP_EI0113E --
			// Parm1 = target, Parm2 = id Parm3 = Error code
			{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3", "EJPEI0113E: Не вдається виконати операцію механізму {1} з ідентифікатором id = {0}, що скеровує до контейнера портлетів. (Менеджер операцій = {2})" },
			// -- EJP_EI0114E --
			{ "FWST_INVALID_ACTION_ID_2", "EJPEI0114E: Ідентифікатор операції {0}, виявлений менеджером операцій {1}, є недійсним." },
			// -- EJP_EI0115 --
			{ "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1", "EJPEI0115E: Неможливо віднайти контролер менеджера стану портлетів із запиту операції {0}." },
			// -- EJP_EI0116 --
			{ "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1", "EJPEI0116E: Неможливо віднайти менеджер стану портлету із запиту портлету {0}." },
			// -- EJP_EI0117 --
			{ "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1", "EJPEI0117E: Не вдалося ініціалізувати менеджер стану портлету з таких налаштувань: {0}." },
			// -- EJP_EI0118 --
			// Parm1 = virtual portal ID, Parm2 = virtual portal id used previously, Parm3 = request id.
			{ "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3", "EJPEI0118E: Неможливо двічі призначити ідентифікатор {0} віртуального порталу для запиту. Ідентифікатор {1} вже було призначено для запиту {2}." },
			// -- EJP_EI0119 --
			// Parm1 = XSLT file name
			{ "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1", "EJPEI0119E: Не вдалося знайти вказаний файл xslt {0}. Сеанс користувача не буде призупинено." },
			// -- EJP_EI0120 --
			// Parm1 = crc read, Parm2 = crc realgzip
			{ "FWST_GZIP_CORRUPT_TRAILER_2", "EJPEI0120E: Значення CRC, прочитане з вхідного потоку GZIP ({0}), не відповідає розрахунковому значенню CRC ({1})." },
			// -- EJP_EI0121 --
			// Parm1 = class
			{ "FWST_INSTANTIATION_1", "EJPEI0121E: Помилка під час створення примірника об'єкта класу {0}." },
			// -- EJP_EI0122 --
			// Parm1 = IP name, Parm2 = exception message.
			{ "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2", "EJPEI0122E: Неможливо ініціалізувати динамічного провайдера інформації (спадково) {0}. Причина: {1}." },
			// -- EJP_EI0123 --
			// Parm1 = portlet mode, Parm2 = portlet name, Parm3 = exception message.
			{ "FWST_CANNOT_CHANGE_PORTLET_MODE_3", "EJPEI0123E: Не вдається змінити режим портлету {0} відповідно до даного модифікатора режимів {1}. Причина: {2}." },
			// -- EJP_EI0124 --
			// Parm1 = portlet window state, Parm2 = portlet, Parm3 = exception message.
			{ "FWST_CANNOT_CHANGE_WINDOW_STATE_3", "EJPEI0124E: Неможливо змінити стан вікна портлету {0} відповідно до вказаного стану {1}. Причина: {2}." },
			// -- EJP_EI0125 --
			// Parm1 = portlet window id, Parm2 = exception message.
			{ "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2", "EJPEI0125E: Не вдається створити вікно компонування портлету для портлету {0}. Причина: {1}." },
			// -- EJP_EI0126 --
			// Parm1 = mode, Parm2 = Exception exception
			{ "FWST_CANNOT_ACCESS_PORTLET_MODE_2", "EJPEI0126E: Не вдається отримати доступ до режиму портлету {0}. Повернення до режиму перегляду. Причина: {1}." },
			// -- EJP_EI0127 --
			// Parm1 = mode, Parm2 = Exception exception
			{ "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2", "EJPEI0127E: Не вдається отримати доступ до попереднього режиму портлету {0}. Повернення до режиму перегляду. Причина: {1}." },
			// -- EJP_EI0128 --
			{ "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2", "EJPEI0128E: Не вдається ініціалізувати роботу з портлетом для портлету {0}. Причина: {1}." },
			// -- EJP_EI0129 --
			// Parm1 = windowstate, Parm2 = Exception exception
			{ "FWST_CANNOT_ACCESS_WINDOW_STATE_2", "EJPEI0129E: Неможливо отримати доступ до стану вікна портлету {0}. Причина: {1}." },
			// -- EJP_EI0130 --
			// Parm1 = Portlet window id, Parm2 = exception message.
			{ "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2", "EJPEI0130E: Не вдається створити URL операції портлету для портлету {0}. Причина: {1}." },
			// -- EJP_EI0131 --
			// Parm1 = Portlet window id, Parm2 = exception message.
			{ "FWST_CANNOT_MERGE_PARAMETERS_2", "EJPEI0131E: Не вдається злити параметри запиту з параметрами візуалізації портлету {0}. Причина: {1}." },
			// -- EJP_EI0132 --
			// Parm1 = exception message.
			{ "FWST_CANNOT_CREATE_BOOKMARK_URL_1", "EJPEI0132E: Не вдається створити URL закладки, що вказував би на поточний вибір. Причина: {0}." },
			// -- EJP_EI0133 --
			// Parm1 = portlet id, Parm2 = root id Parm3 = exception message.
			{ "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3", "EJPEI0133E: Не вдається створити URL, що активує команду видалення портлету для портлету {0} на сторінці {1}. Причина: {2}." },
			// -- EJP_EI0134 --
			// Parm1 = portlet id, Parm2 = root id Parm3 = exception message.
			{ "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3", "EJPEI0134E: Не вдається створити URL, що активує команду перенесення портлету для портлету {0} на сторінці {1}. Причина: {2}." },
			// -- EJP_EI0135 --
			// Parm1 = exception message.
			{ "FWST_CANNOT_ITERATE_LIST_MODEL_1", "EJPEI0135E: Не вдається повторити операцію для даної лінійної моделі. Причина: {0}." },
			// -- EJP_EI0136 --
			// Parm1 = object id. Parm2 = exception message.
			{ "FWST_CANNOT_CONVERT_OBJECT_ID_2", "EJPEI0136E: Не вдається перетворити ідентифікатор {0} на ідентифікатор об'єкта. Причина: {1}." },
			// -- EJP_EI0137 --
			// Parm1 = portlet id, Parm2 = id of portlet the action reaches
			{ "FWST_CANNOT_DETERMINE_TARGET_TYPE_2", "EJPEI0137E: Кодований тип цільового об'єкта, виявлений суб'єктом доступу до цільового портлету {0}, що діє на портлеті {1}, є невідомим. Повернення значення \"хибно\"." },
			// -- EJP_EI0138 --
			// Parm1 = object id
			{ "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", "EJPEI0138E: Виникла виняткова ситуація провайдера динамічної інформації Pluto {0}." },
			// -- EJP_EI0139 --
			// Parm1 = Mediator
			{ "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1", "EJPEI0139E: Конструктор посередника виводу {0} не зміг ініціалізувати / створити примірник вказаного посередника виводу." },
			// -- EJP_EI0140 --
			{ "FWST_USE_EMERGENCY_MEDIATOR_0", "EJPEI0140W: Неможливо скористатися стандартним посередником вводу. Скористайтеся натомість терміновим посередником вводу." },
			// -- EJP_EI0141 --
			{ "FWST_CANNOT_RECEIVE_WINDOW_STATE_1", "EJPEI0141W: Стан вікна неможливо видалити зі стеку станів вікна. Причина {0}" },
			// -- EJP_EI0142 --
			{ "FWST_CANNOT_RECEIVE_PORTLET_MODE_1", "EJPEI0142W: Режим портлету неможливо видалити зі стеку режимів портлету. Причина {0}" },
			// -- EJP_EI0143 --
			{ "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1", "EJPEI0143W: Неможливо встановити історію станів вікна. Причина {0}" },
			// -- EJP_EI0144 --
			{ "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1", "EJPEI0144W: Неможливо встановити історію режимів портлету. Причина {0}" },
			// -- EJP_EI0145 --
			{ "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0", "EJPEI0145W: Служба призупинення та відновлення користувачів недоступна. Неможливо зберегти сеанси користувачів." },
			// -- EJP_EI0146 --
			{ "FWST_STATE_0", "EJPEI0146E: Виникла загальна виняткова ситуація стану." },
			// -- EJP_EI0147 --
			{ "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1", "EJPEI0147W: Неможливо створити перетворювач для посередника відновлення. Причина {0}" },
			// -- EJP_EI0148 --
			// Parm1 = portlet id, Parm2 = exception message
			{ "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2", "EJPEI0148E: Неможливо створити URL перенаправлення портлету для портлету {0}. Причина: {1}." }

		};
	}
}
