/*
 * Supplies the Russian text for the XmlAccess client's prompts, status lines and errors as a
 * ListResourceBundle, which ResourceBundle lookup picks for the ru locale of the base name
 * XmlAccessMessages through the _ru class suffix. Each entry pairs a lookup key with a string that
 * begins with a message ID ending in I, E or W, so the ID stays the same across translations. Some
 * strings carry numbered placeholders in MessageFormat syntax for the caller to fill. The static
 * table is handed to the bundle machinery through getContents.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

public class XmlAccessMessages_ru extends ListResourceBundle {

	/**
	 * Each row is a two-element pair of key and text. Keys must match the caller's lookup strings
	 * exactly, including case and spelling, or lookup falls back to a parent bundle or fails with
	 * MissingResourceException. For example, connRetry expects two numbers, so formatting it with
	 * 2 and 5 yields the attempt line ending "(2 из 5)". The usage text has no placeholders. Its
	 * pieces are constant strings joined at compile time into one value, with \n and \t laying out
	 * the option list.
	 */
	private static final Object[][] resources = {
		{ "askForCredential", "EJPXB0023I: Соединение предусматривает идентификацию. Укажите имя пользователя и пароль." },
		{ "askForPassword", "EJPXB0025I: Введите пароль:" },
		{ "askForUsername", "EJPXB0024I: Введите имя пользователя:" },
		{ "attributeMissing", "EJPXB0014E: Требуются следующие атрибуты: in, user, password." },
		{ "completedSuccessfully", "EJPXB0020I: Запрос успешно обработан сервером." },
		{ "connFailed", "EJPXB0009E: Не удалось подключиться к порталу." },
		{ "connRetry", "EJPXB0008I: Повторная попытка соединения: ({0,number,integer} из {1,number,integer})" },
		{ "errorInFile", "EJPXB0019E: От сервера получен ответ с сообщением об ошибке. Сведения об ошибке XmlAccess приведены в файле {0}." },
		{ "errorNoBackup", "EJPXB0027E: Не удалось создать файл резервной копии {0}" },
		{ "errorNoSave", "EJPXB0028I: Не удалось сохранить зашифрованный пароль в файле свойств {0}" },
		{ "errorNoValue", "EJPXB0026E: Свойство {0} в файле {1} не существует или не имеет значение." },
		{ "errorOnClient", "EJPXB0016E: В системе клиента возникла ошибка: {0}" },
		{ "errorOnServer", "EJPXB0015E: От сервера получен ответ с сообщением об ошибке." },
		{ "fileInError", "EJPXB0003E: Ошибка при чтении файла." },
		{ "fileInMsg", "EJPXB0002I: Чтение файла ввода {0}" },
		{ "fileLockedError", "EJPXB0018E: Файл {0} заблокирован другим процессом." },
		{ "fileNotFoundError", "EJPXB0017E: Файл {0} не найден." },
		{ "fileOutError", "EJPXB0005E: Ошибка при записи вывода." },
		{ "fileOutMsg", "EJPXB0004I: Запись файла вывода {0}" },
		{ "recieveError", "EJPXB0013E: Ошибка при получении отклика." },
		{ "reqError", "EJPXB0012E: Ошибка запроса XMLAccess с кодом состояния http {0}." },
		{ "reqOk", "EJPXB0011I: Запрос принят." },
		{ "sendError", "EJPXB0010E: Ошибка при отправке запроса." },
		{ "urlError", "EJPXB0007E: URL конфигурации портала недопустим." },
		{ "urlMsg", "EJPXB0006I: Подключение к URL {0}" },
		{ "usage", "EJPXB0001I: Параметры командной строки: \n" + 
"\t -in <файл-ввода-xml>\n" + 
"\t[-user <имя-пользователя>]\n" + 
"\t\tЕсли не указано, запрашивается с помощью консоли\n" + 
"\t[-password <пароль>]\n" + 
"\t\tЕсли не указано, запрашивается с помощью консоли\n" + 
"\t[-useEncryptedCredentials <файл>]\n" + 
"\t\tПолучает имя пользователя и пароль из файла свойств. Обновите файл с зашифрованным паролем.\n" + 
"\t[-noUpdateProperties]\n" + 
"\t\tОтменяет сохранение зашифрованного пароля в файле свойств.\n" + 
"\t[-out <файл-вывода>]\n" + 
"\t\tпо умолчанию выводит в stdout\n" + 
"\t[-url <URL-конфигурации-портала>]\n" + 
"\t\tпо умолчанию: http://localhost/wps/config\n" + 
"\t[-attempts <максимальное-число- попыток установить соединение>]\n" + 
"\t\tпо умолчанию: 1 попытка без повторов\n" + 
"\t[-truststore <имя файла хранилища доверенных сертификатов для HTTPS>]\n" + 
"\t\tпо умолчанию: $JAVA_HOME/lib/security/cacerts\n" + 
"\t[-trustpwd <пароль хранилища доверенных сертификатов для HTTPS>]\n" + 
"\t\tпо умолчанию: <empty>\n" + 
"\t[-trusttype <тип файла хранилища доверенных сертификатов для HTTPS>]\n" + 
"\t\tпо умолчанию: jks\n" + 
"\t[-keystore <имя файла хранилища ключей для HTTPS>]\n" + 
"\t\tпо умолчанию: $JAVA_HOME/lib/security/cacerts\n" + 
"\t[-keypwd <пароль хранилища ключей для HTTPS>]\n" + 
"\t\tпо умолчанию: <empty>\n" + 
"\t[-keytype <тип файла хранилища ключей для HTTPS>]\n" + 
"\t\tпо умолчанию: jks\n" + 
"\t[-credentialexport]\n" + 
"\t\tпозволяет экспортировать и импортировать пароли разрешений\n" + 
"\t[-protocol <протокол>]\n" + 
"\t\tпозволяет выбрать протокол (если в URL конфигурации портала\n" + 
"\t\tуказано значение https:, в противном случае параметр игнорируется\n" + 
"\t\tПо умолчанию: SSL\n" + 
"\t[-encryptionPassphrase <пароль-ключа>]\n" + 
"\t\tпароль ключа для шифрования и расшифровки разрешений" },
		{ "warningInFile", "EJPXB0022W: Запрос успешно обработан сервером, но во время обработки были предупреждения. Сведения об предупреждениях XmlAccess приведены в файле {0}." },
		{ "warningOnServer", "EJPXB0021W: Запрос успешно обработан сервером, но во время обработки были предупреждения." }
	};

	/**
	 * ListResourceBundle calls this when it first needs a key and reads the pairs into its own
	 * lookup table. The returned array is the shared static field itself, not a copy.
	 */
	public Object[][] getContents() {
		return resources;
	}
}
