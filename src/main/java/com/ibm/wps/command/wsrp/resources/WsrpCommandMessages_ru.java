/*
 * Supplies the Russian texts for the WSRP command messages as a key-to-pattern table that Java's
 * resource bundle lookup reads. The base class calls getContents to fill its lookup map and then
 * resolves keys against that map. When ResourceBundle.getBundle picks this bundle for a Russian
 * locale, any key missing here is looked up in the parent bundle, if one exists. Each value starts
 * with an EJPWB identifier ending in E or I, followed by the localized text with numbered
 * placeholders.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Russian resource bundle.
 */
public class WsrpCommandMessages_ru extends ListResourceBundle {

	/**
	 * Called by ListResourceBundle when it builds its key lookup, so the caller never reads the
	 * table directly. It returns the shared static array itself, not a copy. Every row must be a
	 * two-element pair: a String key, then a non-null value. The base class rejects null keys or
	 * values when it loads the table.
	 */
	public Object[][] getContents() {
		// The static field is declared below this method but is set during class initialization,
		// so it is already filled before any instance can call getContents.
		return resources;
	}

	/**
	 * In each entry here, the number after the last underscore of the key equals the count of
	 * distinct placeholders in the text. For example, NO_AUTH_TO_EXECUTE_CMD_2 uses {0} and {1},
	 * while PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 ends in 0 and has none. The 4 inside that key is
	 * part of the literal message and is not a placeholder count. Placeholders bind by index, not
	 * by where they appear in the text. ERROR_REFRESH_PORTLET_2 shows {1} before {0}, so for
	 * arguments ("P", "X") the portlet is X and the producer is P. If these patterns are formatted
	 * with java.text.MessageFormat, a doubled apostrophe such as ''{0}'' prints as single quotes
	 * around the argument. A lone apostrophe would instead start quoted text and stop the
	 * placeholder from being replaced.
	 */
	private static final Object[][] resources = new Object[][] {

			{ "PARAM_ERORR_0", "EJPWB1000E: В параметрах обнаружена ошибка." },

			{ "AUTH_FAILED_1", "EJPWB0100E: Идентификация пользователя {0} не выполнена." },

			{ "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: У пользователя {0} нет прав на выполнение команды {1}." },

			{ "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Произошла ошибка. Подробную информацию см. в файле протокола." },

			{ "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Произошла ошибка: {0}. Подробную информацию см. в файле протокола." },

			{ "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: Пустая строка недопустима в качестве значения параметра {0}." },

			{ "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Объект не найден в базе данных: {0}." },

			{ "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Отсутствует обязательный параметр: {0}." },

			{ "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: В качестве параметра {0} передан неверный объект." },

			{ "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' не является допустимым URL." },

			{ "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Ошибка в параметре {0}: {1} не является допустимым URL." },

			{ "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: Пустой набор недопустим в качестве значения параметра {0}." },

			{ "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Неверный объект в наборе {0}. Ожидалось: {1}. Найдено: {2}." },

			{ "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Не найден ресурс с именем ''{0}''." },

			{ "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Не найдена информация для локали." },

			{ "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Портлет с указателем ''{0}'' уже существует." },

			{ "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Ресурс с уникальным именем ''{0}'' уже существует." },

			{ "ERROR_STORING_PRODUCER_1", "EJPWB2024E: Ошибка при сохранении источника данных ''{0}'' в базе данных." },

			{ "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: Неверный URL интерфейса управления портлетами WSRP: {0}." },

			{ "MARKUP_URL_INVALID_1", "EJPWB2004E: Неверный URL интерфейса языка описания WSRP: {0}." },

			{ "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Ошибка при подключении к источнику данных. Сообщение об ошибке: {0}." },

			{ "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Ошибка при создании источника данных. Сообщение об ошибке: {0}." },

			{ "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Исключительная ситуация при обращении к базе данных." },

			{ "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Исключительная ситуация при обновлении базы данных." },

			{ "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: Определение WSDL не найдено." },

			{ "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Неверная локализованная информация." },

			{ "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: Не найден URL интерфейса регистрации WSRP." },

			{ "ERROR_READING_WSDL_2", "EJPWB2007E: При чтении определения WSDL из URL: {0} произошла ошибка: {1}." },

			{ "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Ошибка при записи в базу данных: {0}." },

			{ "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: WSDL источника данных не существует." },

			{ "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Не определен язык описания для типа mime ''{0}''." },

			{ "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: Неверный URL интерфейса описания службы WSRP: {0}." },

			{ "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Ошибка при попытке отменить регистрацию в источнике данных." },

			{ "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Ошибка при регистрации ресурса в службе управления доступом к порталу. Сообщение об ошибке: {0}." },

			{ "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: В определении WSDL не найдена информация о порте." },

			{ "TRACE_1", "EJPWB9999I: {0}." },

			{ "ERROR_DELETING_APP_1", "EJPWB2013E: Ошибка при удалении приложения ''{0}'' из базы данных." },

			{ "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Ошибка при изменении источника данных. Сообщение об ошибке: {0}." },

			{ "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: WSDL источника данных существует." },

			{ "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: WSDL источника данных допустим." },

			{ "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Неверное значение параметра {0}." },

			{ "NO_PORTLETS_FOUND_0", "EJPWB2016E: Портлеты не найдены." },

			{ "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: Не найден URL интерфейса управления портлетами WSRP." },

			{ "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Ошибка при удалении источника данных ''{0}'' из базы данных." },

			{ "REGISTRATION_URL_INVALID_1", "EJPWB2006E: Неверный URL интерфейса регистрации WSRP: {0}." },

			{ "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Ошибка во время удаленной очистки." },

			{ "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: Не найден URL интерфейса описания службы WSRP." },

			{ "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: Не найден URL интерфейса языка описания WSRP." },

			{ "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: URL WSDL источника данных не указан." },

			{ "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: Указатель регистрации ''{0}'' недопустим." },

			{ "ERROR_READING_FROM_DB_1", "EJPWB2010E: Ошибка при чтении из базы данных: {0}." },

			{ "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: WSDL источника данных недопустим." },

			{ "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Описание портлета не найдено." },

			{ "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: URL WSDL источника данных пуст." },

			{ "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: WSDL источника данных содержит 4 допустимых URL." },

			{ "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Исключительная ситуация WSRP при обновлении портлета ''{1}'' источника данных ''{0}''." },

			{ "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: Источник данных не существует." },

			{ "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: URL WSDL источника данных недопустим: {0}" },

			{ "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Исключительная ситуация при интеграции портлета." },

			{ "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: При отмене изменений возникла ошибка. Сообщение об ошибке: {0}." },

			{ "NO_PRODUCERS_FOUND_0", "EJPWB2027E: Источники данных WSRP не найдены." },

	};
}
