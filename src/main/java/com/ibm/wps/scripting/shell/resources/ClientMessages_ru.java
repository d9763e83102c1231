/*
 * Supplies the Russian text for the scripting client's messages as a static table of key and value
 * pairs. java.util.ResourceBundle.getBundle picks this class through its _ru suffix when the
 * requested locale's language is Russian. The ListResourceBundle superclass calls getContents to
 * build its key map, and a lookup by a key such as MSG_ID_FIND_NONE_0 then returns the stored
 * string. Each value is a java.text.MessageFormat pattern that opens with its EJPXD message code
 * and a severity letter, and callers fill the numbered placeholders with their own arguments.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * Every key ends in a digit equal to the number of distinct placeholders its pattern uses, so keep
 * the two in step when editing an entry. For example, MSG_ID_FIND_NONE_0 takes no arguments while
 * MSG_ID_UNKNOWN_ATTR_2 takes two. Placeholders can appear out of order:
 * MSG_ID_INVALID_INDEX_PATH_2 formatted with 3 and 7 gives a sentence naming index 7 in path
 * component 3. Where a pattern ends in \n{1}, the second argument, the list of valid values,
 * starts on its own line after the complaint about the first argument.
 */
public class ClientMessages_ru extends ListResourceBundle {

	/**
	 * The returned array holds two-element rows of key then value. ListResourceBundle reads it
	 * when it first builds its lookup map, so a null key or value, or a row shorter than two
	 * elements, fails at that point and not when this class loads. A repeated key keeps the value
	 * of its later row. A key absent from this table is looked up in whatever parent bundle
	 * getBundle links above this one, and MissingResourceException is raised only if no bundle in
	 * that chain holds it.
	 */
	public Object[][] getContents() {
		// Returns the static table itself, which is built once when the class initializes, so all
		// instances of this bundle share the same array. Patterns using {0,number,integer} need a
		// Number argument in that slot; MessageFormat rejects a String there with
		// IllegalArgumentException. An integral value such as 12 prints as 12, while a fractional
		// argument is rounded to a whole number before it is inserted into the message text.
		return resources;
	}

	/**
	 * Содержит переводы для локали ru.
	 */
	private static final Object[][] resources = {

			{ "MSG_ID_ALREADY_LOGGED_IN_0",
					"EJPXD0002E:  Вы уже вошли в портал" },
			{
					"MSG_ID_BAD_ATTR_2",
					"EJPXD0028W: Атрибут {0} недоступен для элементов типа {1}." },
			{
					"MSG_ID_BAD_CONT_NODE_TYPE_1",
					"EJPXD0008E: Тип узла содержимого {0,number,integer} неизвестен." },
			{
					"MSG_ID_BAD_COMP_NODE_TYPE_1",
					"EJPXD0009E: Тип составного узла {0,number,integer} неизвестен." },
			{
					"MSG_ID_BAD_REPO_NODE_TYPE_1",
					"EJPXD0010E: Тип узла хранилища {0,number,integer} неизвестен." },
			{
					"MSG_ID_BAD_RESOURCE_TYPE_2",
					"EJPXD0007E: Тип ресурса {0}, численный {1,number,integer} неизвестен." },
			{
					"MSG_ID_BAD_MODEL_TYPE_1",
					"EJPXD0006E: Тип модели {0,number,integer} неизвестен." },
			{
					"MSG_ID_BAD_INDEX_PATH_1",
					"EJPXD0024W: Неверный формат: {0}." },
			{
					"MSG_ID_BAD_INT_1",
					"EJPXD0057W: Указанное значение {0} не является допустимым численным выражением. Допустимы только целые числа." },
			{
					"MSG_ID_BAD_NLS_SET_1",
					"EJPXD0029W: Нельзя изменять атрибут локали {0}." },
			{
					"MSG_ID_BAD_LOCALE_1",
					"EJPXD0031W: Указана недопустимая информация о локали: {0}." },
			{"MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: Объект {0} уже существует." },
			{
					"MSG_ID_BEAN_NOT_ENABLED_1",
					"EJPXD0018E: Объект {0} не включен" },
			{
					"MSG_ID_CONNECT_FAILED_0",
					"EJPXD0015W: Клиент сценариев не смог подключиться к порталу." },
			{
					"MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0",
					"EJPXD0067W: Операция не поддерживается для этого типа узла. Производными могут быть только страницы." },
			{
					"MSG_ID_CONTENT_URL_ONLY_0",
					"EJPXD0065W: Операция не поддерживается для этого типа узла. Указанный узел - не узел URL." },
			{
					"MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1",
					"EJPXD0066W: Указанный узел не поддерживает язык {0}." },
			{
					"MSG_ID_CONTENT_NEED_MARKUP_0",
					"EJPXD0064W: Язык описания не указан." },
			{
					"MSG_ID_CONTENT_NEW_LOCALE_0",
					"EJPXD0063W: Эта функция не поддерживается. С помощью команды \"set <id> title\" добавьте локали в содержимое или портлет." },
			{
					"MSG_ID_VP_NEW_LOCALE_0",
					"EJPXD0096W: Эта функция не поддерживается. С помощью команды \"set <id> title\" добавьте локали в объект виртуального портлета." },
			{
					"MSG_ID_CONTENT_NEED_PARAM_0",
					"EJPXD0091W: Для параметров нельзя вызывать пустой метод." },
			{
					"MSG_ID_CONTENT_NEW_PARAM_0",
					"EJPXD0068W: Операция не поддерживается для этого типа узла. Очистите параметры с помощью команды 'setparam'." },
			{
					"MSG_ID_CONTENT_NOT_A_THEME_1",
					"EJPXD0062W: Указанный объект {0} не является допустимым объектом темы." },
			{
					"MSG_ID_DELETE_NON_LEAF_0",
					"EJPXD0061W: Выбранный узел нельзя удалить, поскольку у него есть потомки." },
			{
					"MSG_ID_TRANSFER_OFFSPRING_0",
					"EJPXD0060W: Указанный узел нельзя переместить в его собственный дочерний узел." },
			{
					"MSG_ID_FIND_NONE_0",
					"EJPXD0051W: Нет совпадений." },
			{
					"MSG_ID_FIND_MANY_0",
					"EJPXD0052W: Найдено несколько совпадений. Результат неоднозначен." },
			{
					"MSG_ID_INVALID_INDEX_PATH_2",
					"EJPXD0025W: Индекс {1,number,integer} в компоненте пути {0,number,integer} недопустим." },

			{
					"MSG_ID_LAYOUT_MISSING_ORIENTATION_0",
					"EJPXD0070W: Не указано значение ориентации." },
			{
					"MSG_ID_LAYOUT_NEED_PORTLET_1",
					"EJPXD0075W: Указанный узел {0} не является узлом портлета." },
			{
					"MSG_ID_LAYOUT_NOT_A_SKIN_1",
					"EJPXD0072W: Указанный объект {0} не является допустимым объектом оболочки." },
			{
					"MSG_ID_LAYOUT_SELECT_CONTAINER_0",
					"EJPXD0073W: Не выбран контейнер." },
			{
					"MSG_ID_LAYOUT_SELECT_NO_CONTROL_0",
					"EJPXD0074W: Узел макета нельзя создать в выбранном управляющем узле макета." },
			{
					"MSG_ID_LAYOUT_TO_CONTROL_0",
					"EJPXD0069W: Эта операция недопустима. Объект, указанный в качестве нового родителя, не является контейнером." },
			{
					"MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2",
					"EJPXD0071W: Неизвестное значение ориентации: {0}. Допустимые значения: \n{1}" },
			{
					"MSG_ID_LAYOUT_UNSET_WIDTH_0",
					"EJPXD0095W: Не указано значение параметра Width (Ширина)." },

			{
					"MSG_ID_LOGIN_FAILED_1",
					"EJPXD0016W: Не удалось войти в систему: {0}" },
			{
					"MSG_ID_MISSING_ACTIONSET_0",
					"EJPXD0045W: Не указано действие." },
			{
					"MSG_ID_MISSING_ATTR_0",
					"EJPXD0026W: Отсутствует имя атрибута." },
			{
					"MSG_ID_MISSING_BOOL_0",
					"EJPXD0054W: Не указан булевский флаг." },
			{
					"MSG_ID_MISSING_CACHE_SCOPE_0",
					"EJPXD0043W: Не указано значение области действия кэша." },
			{
					"MSG_ID_MISSING_CRITERIA_0",
					"EJPXD0037W: Не указано имя критерия поиска." },
			{
					"MSG_ID_MISSING_FLAG_0",
					"EJPXD0041W: Не указано имя флага." },
			{
					"MSG_ID_MISSING_INDEX_0",
					"EJPXD0039W: Не указано ключевое слово индекса." },
			{
					"MSG_ID_MISSING_INT_0",
					"EJPXD0056W: Не указано численное значение." },
			{
					"MSG_ID_MISSING_LIST_0",
					"EJPXD0033W: Не указано имя списка." },
			{
					"MSG_ID_MISSING_LOCALE_0",
					"EJPXD0030W: Не указана информация о локали." },
			{
					"MSG_ID_MISSING_LOCALE_LIST_2",
					"EJPXD0032W: В свойстве {0} в указанном файле NLS {1} нет значения свойства 'locale'." },
			{
					"MSG_ID_MISSING_MOVE_0",
					"EJPXD0058W: Не указан параметр стиля перемещения." },
			{
					"MSG_ID_MISSING_OID_0",
					"EJPXD0019W: Пропущен аргумент идентификатора объекта." },
			{
					"MSG_ID_MISSING_PRINCIPAL_0",
					"EJPXD0049W: Не указано имя субъекта." },
			{
					"MSG_ID_MISSING_PRINCIPAL_STYLE_0",
					"EJPXD0047W: Не указан стиль субъекта." },
			{
					"MSG_ID_MISSING_SELECT_0",
					"EJPXD0022W: В операторе выбора с двумя аргументами отсутствует ключевое слово." },
			{
					"MSG_ID_MISSING_TYPE_0",
					"EJPXD0035W: Не указано значение типа." },

			{
					"MSG_ID_NO_PARENT_0",
					"EJPXD0021I: Нет родительского объекта." },
			{
					"MSG_ID_NO_SELECTION_0",
					"EJPXD0020W: Объект не выбран." },
			{
					"MSG_ID_NOT_IN_CLIENT_0",
					"EJPXD0005E:  Недоступно в клиенте" },
			{
					"MSG_ID_NOT_LOGGED_IN_0",
					"EJPXD0001E:  Вы не вошли в портал" },

			{
					"MSG_ID_PACLIST_MISSING_0",
					"EJPXD0087W: Отсутствует аргумент PacList." },
			{
					"MSG_ID_PACLIST_MODIFIED_0",
					"EJPXD0089W: Команду нельзя выполнить из-за ожидающих изменений. Сначала необходимо закрыть существующий PacList." },
			{
					"MSG_ID_PACLIST_READ_ONLY_0",
					"EJPXD0090W: Объект PacList изменять нельзя." },

			{
					"MSG_ID_PORTAL_CONNECT_OFFLINE_0",
					"EJPXD0093E: Не удалось подключиться к MBean сценариев портала." },
			{
					"MSG_ID_PORTAL_CONNECT_SESSION_0",
					"EJPXD0092E: Не удалось подключиться к серверу портала. Объект bean портала отключен." },
			{
					"MSG_ID_PORTLET_MISMATCH_0",
					"EJPXD0094W: Указанный элемент управления не содержит экземпляр портлета." },
			{
					"MSG_ID_REPO_NO_MODULE_0",
					"EJPXD0078W: Не найден связанный web-модуль." },
			{
					"MSG_ID_REPO_NO_SERVLET_0",
					"EJPXD0079W: Не найден связанный сервлет." },
			{
					"MSG_ID_REPO_OBJECT_NO_ACL_1",
					"EJPXD0081W: Выбранный объект {0} не поддерживает списки ACL." },
			{
					"MSG_ID_REPO_TYPE_NO_ACL_1",
					"EJPXD0080E: Объекты типа {0} не поддерживают списки ACL." },

			{
					"MSG_ID_UNKNOWN_ACTIONSET_2",
					"EJPXD0046W: Неизвестный набор действий {0}. Допустимые наборы действий: \n{1}" },
			{
					"MSG_ID_UNKNOWN_ATTR_2",
					"EJPXD0027W: Неизвестное имя атрибута {0}. Допустимые атрибуты: \n{1}" },
			{
					"MSG_ID_UNKNOWN_BOOL_2",
					"EJPXD0055W: Указанное значение {0} не является допустимым выражением булевского значения. Допустимые значения: \n{1}" },
			{
					"MSG_ID_UNKNOWN_CACHE_SCOPE_2",
					"EJPXD0044W: Неизвестная область действия кэша {0}. Допустимые области действия: \n{1}" },
			{
					"MSG_ID_UNKNOWN_CRITERIA_2",
					"EJPXD0038W: Критерий поиска {0} неизвестен. Допустимые критерии поиска: \n{1}" },
			{
					"MSG_ID_UNKNOWN_FLAG_2",
					"EJPXD0042W: Неизвестное имя флага {0}. Допустимые имена флагов: \n{1}" },
			{
					"MSG_ID_UNKNOWN_INDEX_2",
					"EJPXD0040W: Неизвестное ключевое слово индекса {0}; допустимы следующие ключевые слова:\n{1}" },
			{
					"MSG_ID_UNKNOWN_KEYWORD_2",
					"EJPXD0053W: Указанное ключевое слово {0} неизвестно; известные ключевые слова: {1}." },
			{
					"MSG_ID_UNKNOWN_LIST_2",
					"EJPXD0034W: Указанное имя списка {0} неизвестно. Известные имена: \n{1}" },
			{
					"MSG_ID_UNKNOWN_MOVE_2",
					"EJPXD0059W: Неизвестный стиль перемещения: {0}. Допустимые значения: \n{1}" },
			{
					"MSG_ID_UNKNOWN_PRINCIPAL_2",
					"EJPXD0050W: Неизвестный субъект: {0}. Допустимые значения субъектов: \n{1}" },
			{
					"MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2",
					"EJPXD0048W: Неизвестный стиль субъекта: {0}. Допустимые стили субъектов: \n{1}" },
			{
					"MSG_ID_UNKNOWN_SELECT_2",
					"EJPXD0023W: Ключевое слово выбора {0} неизвестно. Допустимые ключевые слова: \n{1}" },
			{
					"MSG_ID_UNKNOWN_TYPE_2",
					"EJPXD0036W: Неизвестное значение типа списка: {0}. Допустимые значения типа: \n{1}" } };
}
