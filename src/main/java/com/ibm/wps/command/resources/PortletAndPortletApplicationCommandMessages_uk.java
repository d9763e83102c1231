/*
 * Supplies Ukrainian text for the messages raised by portlet and portlet-application commands,
 * keyed by fixed identifiers that callers pass to the Java resource-bundle lookup. The locale
 * suffix in the class name lets ResourceBundle pick this class for Ukrainian and fall back to the
 * base bundle for keys missing here. The class holds only data: one static table is handed to
 * ListResourceBundle through getContents, and the library builds its key index from it. Each value
 * opens with a message identifier, and the placeholders in the text are filled by whoever formats
 * the message.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

public class PortletAndPortletApplicationCommandMessages_uk extends ListResourceBundle {

    /**
     * Returns the shared table itself rather than a copy; ListResourceBundle reads it when the
     * bundle first needs a key and then answers lookups from its own index, so changing the array
     * later has no reliable effect.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a key and its text; every key must be unique and non-null, since
     * ListResourceBundle rejects null entries and a repeated key would silently keep only one
     * value. In every row the trailing number of the key equals the count of distinct
     * placeholders, so PPAC_AUTHORIZATION_ERROR_2 uses {0} and {1}, and the ..._3 rows use {0} to
     * {2}. Keys naming WARNING carry identifiers ending in W, and the others end in E. Placeholder
     * order need not follow reading order, as in the INACTIVE rows, where {1} appears before {0}.
     */
    private static final Object[][] resources = { { "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: Не вдалося зв'язатись з модулем перевірки налаштувань." },
            { "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: Дескриптор програми {1} повинен бути активним для виконання команди {0}." },
            { "PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: Користувач {0} не має повноважень на виконання  команди {1}." },
            { "PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: Під час виконання користувачем {0} команди {1} сталася помилка паралельного внесення змін." },
            { "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Не дозволяється оновлювати попередньо розгорнутий файл EAR {0} з файлом WAR {1}. Виникла помилка в команді {2}." },
            { "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Не дозволяється оновлювати розгорнутий файл WAR {0} з попередньо розгорнутим файлом EAR {1}. Виникла помилка в команді {2}." },
            { "PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Не вдалося отримати доступ до бази даних." },
            { "PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Під час виконання команди {0} не вдалось отримати доступ до бази даних." },
            { "PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Під час виконання користувачем {0} команди {1} не вдалось отримати доступ до бази даних." },
            { "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: Регіональна специфікація {0} не підтримуєтсья прикладною програмою {1}, тому не може використовуватись як локальна специфікація за замовчуванням." },
            { "PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: Команду {0} не можна застосувати до цього об''єкта." },
            { "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Для виконання команди {0} вказано некоректний тип дексриптора." },
            { "PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Під час спроби портлету {0} віднайти інформацію про його належність до типу standard." },
            { "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: Даний метод дозволений тільки для неконкретних портлет-програм" },
            { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: даний метод дозволений тільки для конкретних портлет-програм" },
            { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: Даний метод дозволений тільки для конкретних портлетів" },
            { "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: Метод {0} дозволений тільки для портлетів." },
            { "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: Методe {0} дозволений тільки для сервлетів." },
            { "PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: Не вдалося виконати команду {0}. Бракує одного або декількох параметрів." },
            { "PPAC_MODEL_ERROR_2", "EJPPD0021E: Під час виконання користувачем {0} команди {1} сталася помилка моделі" },
            { "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Не вдалося отримати дескриптор портлет-програми під час виконання команди {0}." },
            { "PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Не вдалося отримати дескриптор під час виконання команди {0}." },
            { "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Не вдалося отримати дескриптор портлет-програми під час виконання команди {0}." },
            { "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Не вдалося отримати дескриптор сервлета під час виконання команди {0}." },
            { "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Не вдалось отримати дескриптор програми перетворення під час виконання команди {0}." },
            { "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: Портлет {0} вже існує у портлет- програмі." },
            { "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: Команда {0} більше не підтримується для конкретних портлет-програм." },
            { "PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Під час виконання користувачем {0} команди {1} стався збій менеджера портлет-програм." },
            { "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: Модуль перевірки налаштувань відхилив значення для наступних налаштувань: {0}" },
            { "PPAC_REMOVE_ERROR_1", "EJPPD0022E: Під час видалення портлета {0} з AC сталася помилка." },
            { "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Дескриптор Веб-модуля {1} повинен бути активним для виконання команди {0}." }

    };

}
