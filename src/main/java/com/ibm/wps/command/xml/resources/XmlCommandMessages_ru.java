/*
 * Supplies Russian texts for the XML configuration interface's messages, as a ListResourceBundle
 * keyed by symbolic names such as ITEM_NOT_FOUND_0. The table is built once, when the class loads,
 * by the static helper return_resources, and kept in a static field. getContents hands that same
 * table to the ListResourceBundle machinery, which reads it on lookup and answers getString or
 * getObject for these keys. The texts hold MessageFormat-style placeholders {0}, {1}, {2} that are
 * filled in after lookup, and each text begins with its EJPXA message code, so the code appears
 * wherever the message does.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * These are the message resources used for Russian XML Configuration error messages.
 */

public class XmlCommandMessages_ru extends ListResourceBundle {
	/**
	 * Filled once during static initialization and shared by every instance of the bundle, so the
	 * table is built only once however often the bundle is loaded. The reference is final, but the
	 * array behind it is not read-only.
	 */
	static private final Object[][] resources = return_resources();

	/**
	 * ListResourceBundle calls this when it builds its key-to-value lookup. A null key or value in
	 * any row would make that step throw a NullPointerException. If two rows share a key, the
	 * later row replaces the earlier one. A key that is absent here is looked for in the parent
	 * bundle, if one is set. If no bundle in the chain has it, getString throws
	 * MissingResourceException.
	 */
	public Object[][] getContents() {
		// Returns the shared array itself rather than a copy, so the same rows are seen on every
		// call.
		return resources;
	}


	/**
	 * Builds the key/text pairs that initialize the static field. A new message needs a row here
	 * with a unique key, or it cannot be looked up through this bundle.
	 */
	static private final Object[][] return_resources() {
		// Each inner array is exactly one pair of key and text, which is the layout
		// ListResourceBundle expects. In the rows checked, the number at the end of a key equals
		// the number of placeholders in its text. For example, OID_WRONG_TYPE_3 uses {0}, {1} and
		// {2}, and CANNOT_DELETE_SYSTEM_RESOURCE_0 uses none. With MessageFormat, OID_WRONG_TYPE_3
		// with the arguments "x", "page" and "portlet" yields the text with x, page and portlet in
		// those three positions. Arguments beyond the highest placeholder are ignored, and a
		// missing argument leaves its {n} as literal text. The rows are in alphabetical order of
		// key, but lookup does not depend on that order. The RB_USAGE_0 text embeds \n and \t
		// escapes, so it prints as several indented lines of command-line options. Its
		// angle-bracketed words are plain text, not placeholders, so they print as written.
		Object r[][] = {

			{ "ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: Действие {0} недопустимо для ресурсов {1}."},
			{ "ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: Действие {0} не разрешено в режиме {1}."},
			{ "ATTRIBUTE_UNMODIFIABLE_2", "EJPXA0086E: Данные конфигурации {0} ресурсов {1} нельзя изменить после создания ресурса."},
			{ "ATTR_MANDATORY_FOR_ATTR_VALUE_3", "EJPXA0115E: Указание данных конфигурации {0} обязательно, если атрибут {1} равен {2}."},
			{ "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", "EJPXA0114E: Указание данных конфигурации {0} невозможно, если атрибут {1} равен {2}."},
			{ "AUTH_DATA_EXCEPTION_1", "EJPXA0139E: Ошибка доступа к данным идентификации {0}."},
			{ "AUTH_FAILED_1", "EJPXA0005E: Идентификация пользователя {0} не выполнена."},
			{ "BACKLEVEL_SCHEMA_2", "EJPXA0157E: Схема XML или DTD {0} / {1} соответствуют предыдущему выпуску WebSphere Portal. Необходимо преобразовать данные XML в новый формат."},
			{ "CANNOT_CHANGE_PARENT_2", "EJPXA0162E: Невозможно переместить страницу (ИД объекта {0}) в поддерево ее дочерней страницы (ИД объекта {1})."},
			{ "CANNOT_CREATE_ITEM_1", "EJPXA0044E: При обработке тега {0} произошла ошибка."},
			{ "CANNOT_DECODE_PARAM_1", "EJPXA0113E: Невозможно закодировать значение параметра {0}. Значения двоичных параметров должны быть в кодировке Base64."},
			{ "CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: Удаление системного ресурса невозможно."},
			{ "CANNOT_LOAD_CLASS_2", "EJPXA0034E: При загрузке кода обработки {0} для тега XML {1} произошла ошибка."},
			{ "CANNOT_LOAD_ENGINE_1", "EJPXA0031E: Невозможно загрузить код обработки схемы {0}."},
			{ "CANNOT_LOAD_URL_1", "EJPXA0107E: Невозможно прочитать ресурс с URL {0}."},
			{ "CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: Невозможно прочитать запрос XML."},
			{ "CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: Невозможно записать ответ XML."},
			{ "CHILD_ACTION_NOT_ALLOWED_2", "EJPXA0020E: Ресурсы с действием {1} не должны содержать вложенные ресурсы с действием {0}."},
			{ "CIRC_REFS_2", "EJPXA0160W: В ресурсах {0} обнаружены циклические ссылки: {1}."},
			{ "CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: При получении конфигурации ресурса произошла ошибка."},
			{ "DUPLICATE_OID_1", "EJPXA0140E: Повторяющийся атрибут {0} идентификатора объекта."},
			{ "ERROR_DURING_LOCATE_0", "EJPXA0026E: Ошибка при поиске ресурса."},
			{ "ERROR_DURING_PROCESSING_0", "EJPXA0001E: При обработке запроса настройки XML произошла ошибка."},
			{ "ERROR_LOADING_ALL_1", "EJPXA0017E: При получении всех ресурсов {0} возникла ошибка."},
			{ "ERROR_LOADING_OID_1", "EJPXA0129E: При получении ресурса с идентификатором объекта {0} произошла ошибка."},
			{ "ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: При создании или обновлении ресурса произошла ошибка."},
			{ "IDENTIFICATION_NOT_UNIQUE_0", "EJPXA0066E: Невозможно уникальным образом идентифицировать ресурс. Указанным в исходных данных XML атрибутам соответствует несколько ресурсов."},
			{ "INPUT_SYNTAX_ERROR_0", "EJPXA0050E: Синтаксическая ошибка в исходных данных: Исходные данные XML input не соответствуют схеме XML."},
			{ "INPUT_SYNTAX_ERROR_AT_2", "EJPXA0049E: Синтаксическая ошибка в строке {0}, столбец {1}: исходные данные XML не соответствуют схеме XML."},
			{ "INVALID_AUTHHEADER_1", "EJPXA0004E: Запрос настройки XML содержит неверный заголовок идентификации. {0}."},
			{ "INVALID_OID_1", "EJPXA0145E: Значение {0} не является допустимым идентификатором объекта."},
			{ "INVALID_PARENT_2", "EJPXA0064E: Неверная структура XML: ресурсы {0} должны быть вложены в ресурсы {1}."},
			{ "INVALID_PARENT_REF_0", "EJPXA0071E: Элемент, указанный в атрибуте shadow-parentref, не может отличаться от родительского компонента."},
			{ "INVALID_PASSWORD_1", "EJPXA0009E: Неверный пароль для пользователя {0}."},
			{ "INVALID_ROLE_BLOCKS_1", "EJPXA0151W: Конфигурация ролевого блока для ресурса {0} неверна и была автоматически исправлена."},
			{ "INVALID_VALUE_FOR_ATTR_2", "EJPXA0056E: Значение {0} недопустимо для атрибута {1}."},
			{ "ITEM_DISABLED_1", "EJPXA0165E: {0} выключен."},
			{ "ITEM_NOT_DELETABLE_0", "EJPXA0053W: Удаляемый ресурс не найден; возможно, он уже удален."},
			{ "ITEM_NOT_FOUND_0", "EJPXA0025E: Ресурс не найден в портале, так как он не существует или во вводе XML отсутствует идентифицирующий его атрибут."},
			{ "LOGGING_REQUEST_1", "EJPXA0003I: Запрос настройки XML регистрируется в {0}."},
			{ "MALFORMED_URL_1", "EJPXA0106E: URL {0} недопустим."},
			{ "MISSING_AUTHHEADER_0", "EJPXA0006E: Отсутствует заголовок идентификации. Идентификация необходима для доступа к интерфейсу настройки XML."},
			{ "NEED_ATTRS_IN_TAG_2", "EJPXA0068E: Для элемента {0} требуются следующие данные конфигурации: {1}."},
			{ "NEED_ATTRS_TO_CREATE_2", "EJPXA0067E: Для создания ресурса {0} требуются следующие данные конфигурации: {1}."},
			{ "NEED_SRVL_TO_CREATE_PORTLET_0", "EJPXA0091E: Для создания клона портлета требуется атрибут servletref. Для создания файла WAR без клонов убедитесь в том, что имена и идентификаторы в файле описания WAR соответствуют запросу XML."},
			{ "NLS_PROPS_NOT_FOUND_2", "EJPXA0159W: Файл свойств {0} не содержит зависящие от локали параметры с префиксом {1}."},
			{ "NONEXISTENT_OID_1", "EJPXA0141E: Ресурсы с идентификатором объекта {0} не найдены."},
			{ "NONEXISTENT_ROLE_1", "EJPXA0163W: Роль {0} не существует."},
			{ "NOT_A_DIRECTORY_1", "EJPXA0183E: Адрес {0} не задает каталог, как этого требуют предварительно развернутые портлеты. Исправьте адрес."},
			{ "NOT_A_DIRECTORY_EX_1", "EJPXA0185W: Адрес {0} не задает каталог, как этого требуют предварительно развернутые портлеты. Измените адрес."},
			{ "NOT_A_FILE_1", "EJPXA0184E: Адрес {0} не задает файл. Исправьте адрес."},
			{ "NOT_A_FILE_EX_1", "EJPXA0186W: Адрес {0} не задает файл. Измените адрес."},
			{ "NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: Схема {0} недопустима для запроса настройки XML."},
			{ "NO_SCHEMA_1", "EJPXA0029E: Запрос XML не содержит определения схемы. Корневой элемент должен содержать атрибут {0}."},
			{ "NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: Ресурсы с действием {0} не должны содержать вложенные определения."},
			{ "OBJ_NOT_FOUND_1", "EJPXA0062E: При загрузке ресурса {0} произошла ошибка."},
			{ "OBJ_NOT_FOUND_AFTER_CREAT_0", "EJPXA0089E: Создание ресурса не выполнено: Ресурс не может быть получен из хранилища данных портала."},
			{ "OID_WRONG_TYPE_3", "EJPXA0144E: Идентификатор объекта {0} указывает на ресурс {1}, но должен указывать на ресурс {2}."},
			{ "PARAMETER_ALLOWED_2", "EJPXA0112E: Параметры типа {0} допустимы только для ресурсов {1}."},
			{ "PARSER_CFG_ERROR_0", "EJPXA0048E: Анализатор XML не удалось создать, либо он не поддерживает требуемые функции. Убедитесь в том, что применяется правильная библиотека Xerces."},
			{ "PRINCIPAL_NOT_FOUND_1", "EJPXA0013E: Пользователь или группа с идентификатором {0} не может быть получена из хранилища данных портала; возможно, она не существует."},
			{ "PROCESSING_ECHO_0", "EJPXA0002I: Запрос настройки XML выполняется в режиме ECHO."},
			{ "RB_CANNOT_READ_FILE_0", "EJPXA0180E: Не удалось прочесть файл."},
			{ "RB_INPUTERROR_1", "EJPXA0182E: В опции {0} указан неправильные входные данные XML из конфигурации выпуска."},
			{ "RB_IOERROR_1", "EJPXA0181E: Ошибка ввода-вывода для файла {0}."},
			{ "RB_OUTPUT_ERR_0", "EJPXA0178E: Ошибка при обработке."},
			{ "RB_SERVICES_NOT_INIT_0", "EJPXA0179E: Невозможно инициализировать службы."},
			{ "RB_USAGE_0", "EJPXA0177I: Параметры команды: \n\t-inNew <файл ввода нового выпуска>\n\t-inOld <файл ввода старого выпуска>\n\t[-out <файл вывода>]"},
			{ "RESOURCE_IN_WRONG_CONTEXT_2", "EJPXA0150E: Ресурс найден, но в неверном контексте. Во вводе XML он содержится в {0}, но в портале он содержится в {1}."},
			{ "RESOURCE_UNMODIFIABLE_1", "EJPXA0090W: Изменение ресурсов {0} невозможно. Текущие параметры оставлены без изменений."},
			{ "RES_MUST_EXIST_FOR_UPDATE_1", "EJPXA0061E: Ресурс {0}, нужный для обновления конфигурации, не найден в портале."},
			{ "ROLE_EXISTS_1", "EJPXA0164W: Роль {0} уже существует."},
			{ "SCHEMA_NOT_FOUND_1", "EJPXA0155E: Невозможно загрузить схему {0}."},
			{ "SETTING_NOT_FOUND_ASSUMING_2", "EJPXA0158W: Параметр конфигурации {0} не определен. Применяется значение по умолчанию {1}."},
			{ "SLOT_MUST_HAVE_PASSWORD_2", "EJPXA0120E: Создание ресурсов {0} в ресурсах {1} возможно только с паролем типа имя и пароль."},
			{ "TYPE_CANNOT_BE_PRIVATE_1", "EJPXA0149E: Неверная спецификация управления доступом: ресурсы типа {0} не могут быть частными."},
			{ "UNDEFINED_OID_1", "EJPXA0143E: Символьный идентификатор объекта {0} не определен во вводе XML. В режиме создания ИД объектов все ИД объектов, на которые есть ссылки во вводе XML, должны быть определены в том же XML."},
			{ "UNDELETABLE_ATTR_2", "EJPXA0127E: Удаление данных конфигурации {0} ресурсов {1} невозможно."},
			{ "UNIQUENAME_ALREADY_USED_1", "EJPXA0142E: Уникальное имя {0} уже используется в портале."},
			{ "UNKNOWN_SCHEMA_2", "EJPXA0156E: Схема XML или внешний элемент {0} / {1} не определены для интерфейса конфигурации XML. Возможно, в запросе XML указана недопустимая схема. В запросах XML нельзя использовать внешние элементы."},
			{ "UNKNOWN_WAR_CONTENT_2", "EJPXA0154W: Файл WAR портлета {0} содержит ресурс {1}, но этот ресурс не определен в исходных данных XML."},
			{ "USERID_NOT_FOUND_1", "EJPXA0007E: Пользователь с идентификатором {0} отсутствует в портале."},
			{ "USERID_NOT_UNIQUE_1", "EJPXA0008E: Идентификатор пользователя {0} неоднозначен: портал содержит несколько пользователей с таким идентификатором."},
			{ "USER_NOT_AUTHORIZED_1", "EJPXA0010E: У пользователя {0} нет прав доступа к интерфейсу настройки XML."},
			{ "USER_NOT_FOUND_NOUPDATE_2", "EJPXA0060W: Пользователь или группа с идентификатором {0} не может быть получена из хранилища данных портала; возможно, она не существует. Связанные с ней данные конфигурации {1} не будут обновлены."},
			{ "WEBAPP_NOT_STARTED_1", "EJPXA0161W: Не удалось активировать web-модуль {0}. Возможные причины и способы их исправления могут быть перечислены в предыдущих сообщениях."},
			{ "WIILDCARD_NOT_ALLOWED_2", "EJPXA0016E: Шаблон {0} недопустим для ресурсов {1}."},
			{ "WILDCARD_SUPPORT_1", "EJPXA0023E: Шаблоны поддерживаются только для следующих действий: {0}."},
			{ "XML_BUSY_0", "EJPXA0166E: Интерфейс конфигурации XML в настоящее время занят обработкой другого запроса. Повторите попытку позже."}
		};
		// Returns the newly built table. This method runs only from the field initializer above,
		// so the table is created once per class load.
		return r;
	}


}
