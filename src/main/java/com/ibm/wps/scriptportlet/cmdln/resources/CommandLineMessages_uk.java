/*
 * Supplies Ukrainian text for the command-line tool's error and warning messages as a list-based
 * resource bundle. A ResourceBundle lookup for the uk locale reaches this class by its name
 * suffix. getContents hands the static key/value table to ListResourceBundle, which reads it into
 * its own lookup map on first use and answers getString calls from that map. Any key not listed
 * here is looked up in the parent bundle of the lookup chain, if one exists.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

public class CommandLineMessages_uk extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first needs a key and copies each pair into its map.
   * Replacing an element of the array after that first lookup has no effect on what getString
   * returns. A null key or value in any row makes that copy throw a NullPointerException.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the shared static array itself, not a copy.
    return resources;
  }

  /**
   * Each row is a key followed by its localized text. If a key were repeated, the later row would
   * overwrite the earlier one in the lookup map. The trailing digit of each key matches how many
   * placeholders its text uses. For example, ERROR_CMDLN_CONFLICTING_ARGS_3 fills {0}, {1} and
   * {2}, while ERROR_CMDLN_CONFIG_EXISTS_0 takes none. Every text starts with a message ID whose
   * final letter, E or W, follows the key's ERROR or WARN prefix. In MessageFormat patterns a
   * doubled apostrophe prints as one.
   */
  private static final Object[][] resources = 
  {
	{
		"ERROR_CMDLN_AUTHN_FAILURE_0",
		"EJPRC0001E: Збій відправлення прикладних програм через помилку ідентифікації."	
	},
	{
		"ERROR_CMDLN_AUTHN_HANDLER_1",
		"EJPRC0017E: Не вдалося створити зазначену програму обробки ідентифікації {0}."	
	},
	{
		"ERROR_CMDLN_BAD_CONFIG_1",
		"EJPRC0005E: Команду не виконано через помилки конфігурації.  Детальніші відомості наведено у протоколі: ({0})."	
	},
	{
		"ERROR_CMDLN_BODY_INVALID_JSON_0",
		"EJPRC0029E: Вміст тіла не є правильним JSON."	
	},
	{
		"ERROR_CMDLN_CLIENT_PROVIDER_0",
		"EJPRC0018E: Створення вибраного клієнтського модуля неможливе."	
	},
	{
		"ERROR_CMDLN_CMD_FAILED_0",
		"EJPRC0006E: Команду не виконано через виняткову ситуацію."	
	},
	{
		"ERROR_CMDLN_CMD_FAILED_1",
		"EJPRC0004E: Команду не виконано через помилки.  Детальніші відомості наведено у протоколі: ({0})."	
	},
	{
		"ERROR_CMDLN_CMD_FAILED_LOG_0",
		"EJPRC0007E: Команду не виконано через виняткову ситуацію.  Додаткову інформацію про помилку знайдіть у файлі sp-cmdln.log."	
	},
	{
		"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1",
		"EJPRC0009E: Значення конфігурації {0} має бути масивом рядків."	
	},
	{
		"ERROR_CMDLN_CONFIG_BOOLEAN_1",
		"EJPRC0010E: Значення конфігурації {0} має бути булевським."	
	},
	{
		"ERROR_CMDLN_CONFIG_EXISTS_0",
		"EJPRC0016E: Файл конфігурації вже існує, його перезапис заборонено."	
	},
	{
		"ERROR_CMDLN_CONFIG_INTEGER_1",
		"EJPRC0011E: Значення конфігурації {0} має бути цілим числом."	
	},
	{
		"ERROR_CMDLN_CONFIG_JSON_1",
		"EJPRC0012E: Значення конфігурації {0} має бути об''єктом JSON."	
	},
	{
		"ERROR_CMDLN_CONFIG_STRING_1",
		"EJPRC0013E: Значення конфігурації {0} має бути рядком."	
	},
	{
		"ERROR_CMDLN_CONFIG_URL_1",
		"EJPRC0014E: Значення конфігурації {0} має бути URL."	
	},
	{
		"ERROR_CMDLN_CONFLICTING_ARGS_3",
		"EJPRC0036E: Для відправлення матеріалів можна вказати лише один з параметрів {0}, {1} або {2}."	
	},
	{
		"ERROR_CMDLN_ERROR_LOADING_CONFIG_1",
		"EJPRC0039E: Помилка під час завантаження файлу конфігурації {0}"	
	},
	{
		"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0",
		"EJPRC0025E: Під час реєстрування архівних матеріалів виникла виняткова ситуація.  Список витягнених файлів може бути неточним."	
	},
	{
		"ERROR_CMDLN_LIST_FAILED_0",
		"EJPRC0021E: Збій отримання списку об'єктів через помилки."	
	},
	{
		"ERROR_CMDLN_LIST_FAILED_BODY_0",
		"EJPRC0022E: Помилка списку об'єктів.  Не отримано вміст тіла, що очікувався."	
	},
	{
		"ERROR_CMDLN_LIST_TYPE_2",
		"EJPRC0020E: Об''єкт списку має мати тип {0} або {1}."	
	},
	{
		"ERROR_CMDLN_LOG_INIT_FAILED_0",
		"EJPRC0026E: Не вдалося ініціалізувати файл протоколу.  Події записуватимуться до стандартного протоколу помилок."	
	},
	{
		"ERROR_CMDLN_MALFORMED_COMMAND_1",
		"EJPRC0002E: Неправильний формат команди: {0}"	
	},
	{
		"ERROR_CMDLN_MISSING_ARG_2",
		"EJPRC0037E: Для передачі матеріалів {0} має використовуватися разом із {1}."	
	},
	{
		"ERROR_CMDLN_MISSING_ARG_3",
		"EJPRC0035E: Для відправлення матеріалів потрібно вказати один з параметрів {0}, {1} або {2}."	
	},
	{
		"ERROR_CMDLN_MISSING_HTML_1",
		"EJPRC0032E: Вказаний головний файл HTML не існує у кореневій папці: {0}"	
	},
	{
		"ERROR_CMDLN_MISSING_ZIP_1",
		"EJPRC0033E: Вказаний готовий файл ZIP не існує: {0}"	
	},
	{
		"ERROR_CMDLN_NO_HTML_ZIP_1",
		"EJPRC0034E: У файлі ZIP не міститься вказаний головний файл HTML: {0}"	
	},
	{
		"ERROR_CMDLN_NO_VPS_0",
		"EJPRC0023E: Не знайдено жодного примірника віртуального порталу."	
	},
	{
		"ERROR_CMDLN_NO_WCM_PROJECTS_0",
		"EJPRC0024E: Не знайдено жодного проекту WCM."	
	},
	{
		"ERROR_CMDLN_PUSH_FAILED_0",
		"EJPRC0028E: Збій передачі програми на сервер через помилки."	
	},
	{
		"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0",
		"EJPRC0030E: Помилка відправлення прикладної програми.  Не отримано вміст тіла, що очікувався."	
	},
	{
		"ERROR_CMDLN_PUSH_REQUIRES_APP_0",
		"EJPRC0031E: Для відправлення матеріалів потрібен заздалегідь створений ZIP або правильна коренева папка."	
	},
	{
		"ERROR_CMDLN_RESPONSE_PARSE_0",
		"EJPRC0019E: Не вдалося виконати синтаксичний аналіз тіла відповіді."	
	},
	{
		"ERROR_CMDLN_UNHANDLED_DISPOSAL_0",
		"EJPRC0038E: Під час очищення памяті сталася помилка."	
	},
	{
		"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1",
		"EJPRC0003E: Опції командного рядка, які не розпізнано: {0}"	
	},
	{
		"WARNING_CMDLN_INVALID_ROOT_FOLDER_0",
		"EJPRC0008W: Вказана коренева папка не існує; здійснюється спроба продовження роботи."	
	},
	{
		"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2",
		"EJPRC0015W: Ігнорування опції командного рядка, яку не розпізнано: {0} {1}"	
	},
	{
		"WARN_CMDLN_LOG_STDERR_0",
		"EJPRC0027W: Протокол записано до стандартного протоколу помилок."	
	}
  };
}
