/*
 * Supplies the Ukrainian-language text for an XML access command-line client as a
 * ListResourceBundle, mapping each message key to its display string. One static two-column table
 * holds every pair. The ResourceBundle lookup calls getContents to load that table and then serves
 * strings by key. Entries carrying {0} or {1} are MessageFormat patterns, so callers must format
 * them with arguments, as in connRetry, whose {0,number,integer} and {1,number,integer} print the
 * current attempt and the limit as whole numbers. Each text begins with its message code, and the
 * closing letter I, E or W marks it as information, error or warning.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * The _uk suffix on the class name is what lets ResourceBundle.getBundle pick this bundle for a
 * Ukrainian locale. Keys missing here fall back to the parent bundle in the locale chain, so every
 * key must be spelled exactly as callers request it; recieveError, for example, has to keep that
 * spelling.
 */
public class XmlAccessMessages_uk extends ListResourceBundle {

    /**
     * Returns contents
     */
    public Object[][] getContents() {
        // Hands back the same static array on each call without copying it. ListResourceBundle
        // reads it once, the first time a key is looked up, and turns it into its own lookup map.
        // Every row must therefore hold exactly two elements, a String key and a non-null value,
        // since a null key or value makes that loading step fail. A later duplicate key would
        // replace an earlier one. Apart from the usage text, the values are single lines; usage is
        // joined from many pieces with tab and newline codes, so the console shows each option on
        // its own line, with its explanation indented one level deeper beneath it.
        return resources;
    }

    /**
     * Internal resources
     */
    private static final Object[][] resources = {
            { "usage",
                    "EJPXB0001I: Параметри командного рядка: \n"
                            + "\t -in <файл вводу xml>\n"
                            + "\t[-user <ім'я користувача>]\n"
                            + "\t\tЯкщо параметр відсутній, то запитується через консоль\n"
                            + "\t[-password <пароль>]\n"
                            + "\t\tЯкщо параметр відсутній, то запитується через консоль\n"
                            + "\t[-useEncryptedCredentials <файл>]\n"
                            + "\t\tІм'я користувача та пароль можна отримати з файлу властивостей. Оновіть файл з використанням зашифрованого пароля.\n"
                            + "\t[-noUpdateProperties]\n" + "\t\tНе зберігайте зашифрований пароль у файлі властивостей.\n"
                            + "\t[-out <файл виводу>]\n" + "\t\tdefault: write to stdout\n"
                            + "\t[-url <portal config URL>]\n" + "\t\tdefault: http://localhost/wps/config\n"
                            + "\t[-attempts <max. connection attempts>]\n" + "\t\tdefault: 1 attempt, no retries\n"
                            + "\t[-truststore <ім'я файлу сховища довірених сертифікатів для HTTPS>]\n"
                            + "\t\tdefault: $JAVA_HOME/lib/security/cacerts\n"
                            + "\t[-trustpwd <пароль для сховища довірених сертифікатів для HTTPS>]\n"
                            + "\t\tdefault: <empty>\n"
                            + "\t[-trusttype <тип файлу сховища довірених сертифікатів для HTTPS>]\n"
                            + "\t\tdefault: jks\n"
                            + "\t[-keystore <ім'я файлу сховища ключів для HTTPS>]\n"
                            + "\t\tdefault: $JAVA_HOME/lib/security/cacerts\n"
                            + "\t[-keypwd <пароль сховища ключів для HTTPS>]\n" + "\t\tdefault: <empty>\n"
                            + "\t[-keytype <тип файлу сховища ключів для HTTPS>]\n" + "\t\tdefault: jks\n"
                            + "\t[-credentialexport]\n" + "\t\tдозволяє виконувати експорт та імпорт ідентифікаційних паролів\n"
                            + "\t[-protocol <protocol>]\n" + "\t\tвибирає протокол (якщо в URL конфігурації порталу \n"
                            + "\t\tвказано https:, у протилежному випадку цей параметр ігнорується).\n"
                            + "\t\tdefault: SSL\n" + "\t[-encryptionPassphrase <passphrase>]\n"
                            + "\t\tпароль для шифрування та розшифрування ідентифікаційних даних" },
            { "fileInMsg", "EJPXB0002I: Читання файлу вводу {0}" },
            { "fileInError", "EJPXB0003E: Під час читання файлу сталася помилка." },
            { "fileOutMsg", "EJPXB0004I: Запис до файлу виводу {0}" },
            { "fileOutError", "EJPXB0005E: Сталася помилка під час запису до файлу виводу." },
            { "urlMsg", "EJPXB0006I: Підключення до URL {0}" },
            { "urlError", "EJPXB0007E: URL конфігурації порталу недійсний." },
            { "connRetry", "EJPXB0008I: Повторне встановлення з''єднання: ({0,number,integer} з {1,number,integer})" },
            { "connFailed", "EJPXB0009E: Неможливо підключитись до порталу." },
            { "sendError", "EJPXB0010E: Під час надсилання запиту сталася помилка." },
            { "reqOk", "EJPXB0011I: Запит прийнято." },
            { "reqError",
                    "EJPXB0012E: Запит XMLAccess не виконано, код стану http {0}." },
            { "recieveError", "EJPXB0013E: Під час отримання відповіді сталася помилка." },
            { "attributeMissing",
                    "EJPXB0014E: Вимагаються такі атрибути: ввід, користувач, пароль." },
            { "errorOnServer", "EJPXB0015E: Відповідь сервера свідчить про помилку." },
            { "errorOnClient", "EJPXB0016E: Сталася помилка у системі клієнта: {0}" },
            { "fileNotFoundError", "EJPXB0017E: Файл {0} не знайдено." },
            { "fileLockedError", "EJPXB0018E: Файл {0} заблокований іншим процесом." },
            { "errorInFile",
                    "EJPXB0019E: Відповідь сервера свідчить про помилку. Додаткову інформацію про помилку XmlAccess можна знайти у файлі {0}." },
            { "warningInFile",
                    "EJPXB0022W: Обробку запиту на сервері успішно завершено, але під час обробки виникло попередження. Додаткову інформацію про попередження XmlAccess можна знайти у файлі {0}." },
            { "completedSuccessfully", "EJPXB0020I: Обробку запиту на сервері успішно завершено." },
            { "warningOnServer",
                    "EJPXB0021W: Обробку запиту на сервері успішно завершено, але під час обробки виникло попередження." },
            { "askForCredential",
                    "EJPXB0023I: Для встановлення з'єднання потрібна ідентифікація. Надайте ІД користувача та пароль." },
            { "askForUsername", "EJPXB0024I: Вкажіть ім'я користувача:" },
            { "askForPassword", "EJPXB0025I: Введіть пароль:" },
            { "errorNoValue",
                    "EJPXB0026E: Властивість {0} у файлі {1} не існує або не має значення." },
            { "errorNoBackup", "EJPXB0027E: Не вдається створити резервний файл {0}" },
            { "errorNoSave",
                    "EJPXB0028I: Не вдається зберегти зашифрований пароль у файлі властивостей {0}" } };
}
