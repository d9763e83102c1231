/*
 * Supplies Russian text for the message keys of the com.ibm.wps.puma.resources.Messages bundle, so
 * that ResourceBundle.getBundle picks this class for the ru locale through its _ru name suffix.
 * Each row pairs a key with a message that starts with an EJPSG code and a severity letter,
 * followed by {n} placeholders that the caller's formatter fills. ListResourceBundle reads the
 * table through getContents when it first builds its lookup map and answers later lookups from
 * that map. Keys missing here are looked up in the parent bundle.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * getBundle creates the bundle through a public no-argument constructor, and the implicit default
 * constructor serves that need.
 */
public class Messages_ru extends ListResourceBundle
{

	/**
	 * Each row is {key, message}. Where a key ends in a number, that number equals the count of
	 * placeholders in its message. For example, ATTRIBUTE_VALIDATION_TOO_LONG_4 takes {0} to {3}:
	 * the attribute, where it belongs, the given length and the maximum. UNABLE_RETRIEVE_SYSID_0,
	 * _1 and _2 take none, one and two. Keys with no number carry no placeholders. Keys must stay
	 * unique, and neither key nor message may be null, because ListResourceBundle throws
	 * NullPointerException on null entries. If the messages are formatted with MessageFormat, a
	 * literal single quote in a message has to be doubled. Row order has no effect on lookup.
	 */
	private static final Object[][] resources = 
	{
		{"ADD_FAILED_1",													"EJPSG0010E: Не удалось добавить субъект {0}"},
		{"ATTRIBUTE_ALREADY_SET_2",											"EJPSG0030E: Атрибут {0} уже задан для пользователя {1}"},
		{"ATTRIBUTE_NOT_DEFINED_1",   										"EJPSG0007E: Один из указанных атрибутов не определен для элементов данного типа. {0}"},
		{"ATTRIBUTE_VALIDATION_INPUT_INVALID_4",                            "EJPSG0033E: Один или несколько символов атрибута {0} в {1} не входят в число разрешенных. Выбранный набор символов - {2}, расширение - {3}."}, 
		{"ATTRIBUTE_VALIDATION_NOT_SET_2",                                  "EJPSG0034E: Не задан атрибут {0} в {1}. Это обязательный атрибут."},
		{"ATTRIBUTE_VALIDATION_TOO_LONG_4",                                 "EJPSG0032E: Размер атрибута {0} в {1} слишком велик. Задано {2} символов, но требуется не более {3}."}, 
		{"ATTRIBUTE_VALIDATION_TOO_SHORT_4",                                "EJPSG0031E: Размер атрибута {0} в {1} слишком мал. Задано {2} символов, но требуется не менее {3}."}, 
		{"CONFIGURATION_DATA_NULL_ERROR_0",									"EJPSG0022E: Получить ConfigurationData из WMM во время запуска не удалось."},
		{"DATA_BACKEND_EXCEPTION_1",                                        "EJPSG0015E: Ошибка базовой программы данных, {0}"},
		{"DEFAULT_VAULES_USED_1",                                           "EJPSG0016I: Ошибка при получении правил проверки. Использованы значения по умолчанию.{0}"},
		{"DELETE_FAILED_1",                                                 "EJPSG0011E: Невозможно удалить субъект {0}"},
		{"ERROR_RETRIEVING_REALM",											"EJPSG0024E: Во время извлечения области возникла исключительная ситуация."},
		{"FAILURE_WHILE_USER_CHECK",										"EJPSG0026E: При проверке существования пользователя возникла исключительная ситуация."},
		{"FETCH_FAILED_1",                                                  "EJPSG0014E: Не удалось выбрать субъект {0}"},
		{"FIND_FAILED_1",                                                   "EJPSG0013E: Не удалось найти субъекта {0}"},
		{"ID_CHANGE_ERROR_0",												"EJPSG0028E: Нельзя изменять ИД"},
		{"INVALID_SEARCH_CRITERIA_1",										"EJPSG0008E: Недопустимые условия поиска. {0}"}, 
		{"MEMBERID_NOT_FOUND_1",                                            "EJPSG0003E: Запрошенный MemberID недопустим. {0}"},
		{"MEMBER_ALREADY_EXISTS_1",                                         "EJPSG0004E: Элемент с таким отличительным именем уже существует. {0}"},
		{"MEMBER_NOT_FOUND_1",                                              "EJPSG0002E: Запрошенный элемент не существует. {0}"},
		{"MISSING_ACCESS_RIGHTS_2",											"EJPSG0029E: У пользователя {0} нет необходимых прав на выполнение действия {1}"},
		{"MISSING_MANDATORY_ATTRIBUTE_1",                                   "EJPSG0006E: Не указан один или несколько обязательных атрибутов, настроенных для данного типа элемента. {0}"},
		{"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2",      						"EJPSG0020E: Инициализировать службу проверки невозможно. Не определен UserValidator ({0}) или GroupValidator({1})."},
		{"NO_WMM_NODES_FOR_REALM_1",										"EJPSG0023E: Для области {0} не определен ни один узел WMM."}, 
		{"REALM_NOT_DEFINED_1",        										"EJPSG0021E: Указанная область {0} не определена."},
		{"REMOVE_MANDATORY_ATTRIBUTE_1",                                    "EJPSG0009E: Система удалила один или несколько обязательных атрибутов, настроенных для элемента данного типа. {0}"},
		{"RUNTIME_ERROR_OCCURRED_1",                                        "EJPSG0001E: Возникла исключительная ситуация времени выполнения. {0}"},
		{"SCHEMA_VIOLATION_1",                                              "EJPSG0005E: Один из запрошенных атрибутов является компонентом составного атрибута. {0}"},
		{"UNABLE_RETRIEVE_SYSID_0",											"EJPSG0018E: Имя пользователя и/или пароль, хранящиеся в ячейке набора разрешений, пусты."},
		{"UNABLE_RETRIEVE_SYSID_1",											"EJPSG0019E: Создать субъект WAS с заданными именем пользователя и паролем невозможно.{0}"},
		{"UNABLE_RETRIEVE_SYSID_2",											"EJPSG0017E: Во время получения системного разрешения {0} из набора разрешений произошла ошибка.{1}"},
		{"UPDATE_FAILED_1",                                                 "EJPSG0012E: Не удалось обновить субъект {0}"},
		{"USER_ALREADY_EXISTS_1",											"EJPSG0025E: Невозможно создать пользователя с userid {0}, так как он уже существует."},
		{"VALIDATOR_RETRIEVAL_FAILED",										"EJPSG0027E: Извлечь программу проверки не удалось."},
	};

	/**
	 * Returns the lookup table.
	 * 
	 * @return java.lang.Object[][]
	 */
	public Object[][] getContents()
	{
		// ListResourceBundle calls this when it first builds its key map. The array itself is
		// returned, not a copy.
		return resources;
	}
}
