/*
 * Supplies the Russian texts for portlet and portlet-application command messages as a Java
 * resource bundle keyed by message identifiers. ResourceBundle picks this class for the "ru"
 * locale by the suffix on the base name. It then reads the key/value pairs from the single static
 * table through getContents. Callers receive a text with numbered placeholders such as {0} and
 * {1}, which they fill with command, user or object names.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents must be supplied. The superclass builds its
 * key lookup from that table, and keys not found here fall through to whatever parent bundle the
 * ResourceBundle loader attaches.
 */
public class PortletAndPortletApplicationCommandMessages_ru extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs a key and caches the resulting map, so
     * later lookups do not reread the table. Each row must be a two-element array with a String
     * key first and a non-null value second. A null key or value makes that loading throw
     * NullPointerException.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * The trailing number in each key matches how many placeholders its text uses. For example,
     * PPAC_DATA_BACKEND_ERROR_2 expects {0} and {1} (user, then command), and the _ERROR_3 keys
     * use {0} to {2}. The text starts with an EJPPD code, whose final letter is E for ERROR keys
     * and W for WARNING keys. The numbered block comments do not always match the codes: the first
     * row carries EJPPD0032E, and some numbers such as 11 and 26 have no row. Keys must stay
     * identical to those in the other locale bundles, or lookups for the missing key fall back to
     * the parent.
     */
    static final private Object[][] resources = {
    
    {"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", 
     "EJPPD0032E: Не удалось вызвать программу проверки свойств."
    },
	
    /* Error 1 */
    {"PPAC_MISSING_PARAMETER_ERROR_1", 
     "EJPPD0001E: Команда {0} не выполнена. Отсутствует один или несколько параметров."
    },
    
    /* Error 2 */
    {"PPAC_AUTHORIZATION_ERROR_2", 
     "EJPPD0002E: У пользователя {0} нет прав на выполнение команды {1}."
    },
    
    /* Error 3 */
    {"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1",
     "EJPPD0003E: При выполнении команды {0} не удалось получить дескриптор приложения с портлетами."
    },
    
    /* Error 4 */ 
    {"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1",
     "EJPPD0004E: При выполнении команды {0} не удалось получить файл описания портлета."
    },

    /* Error 5 */
    {"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1",
     "EJPPD0005E: При выполнении команды {0} не удалось получить дескриптор сервлета."
    },

    /* Error 6 */
    {"PPAC_NO_DESCRIPTOR_ERROR_1",
     "EJPPD0006E: При выполнении команды {0} не удалось получить дескриптор."
    },

    /* Error 7 */
    {"PPAC_INVALID_ACTION_ERROR_1",
     "EJPPD0007E: Команду {0} нельзя применять к этому объекту."
    },
    
    /* Error 8 */
    {"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1",
     "EJPPD0008E: Портлет {0} уже существует в этом приложении."
    },
    
    /* Error 9 */
    {"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2",
     "EJPPD0009E: Дескриптор приложения {1} должен быть активным при выполнении команды {0}."
    },
    
    /* Error 10 */
    {"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2",
     "EJPPD0010E: Дескриптор Web-модуля {1} должен быть активным при выполнении команды {0}."
    },
    
    /* Error 12 */
    {"PPAC_DATA_BACKEND_ERROR_1",
     "EJPPD0012E: Ошибка доступа к базе данных при выполнении команды {0}."
    },
    
    /* Error 13 */
    {"PPAC_DATA_BACKEND_ERROR_2", 
     "EJPPD0013E: Ошибка доступа к базе данных при выполнении пользователем {0} команды {1}."
    },
    
    /* Error 14 */
    {"PPAC_CONCURRENT_MOD_ERROR_2",
     "EJPPD0014E: Ошибка параллельного изменения при выполнении пользователем {0} команды {1}."
    },
    
    /* Error 15 */
    {"PPAC_PORTLET_APP_MGR_ERROR_2",
     "EJPPD0015E: Ошибка администратора приложений портлета при выполнении пользователем {0} команды {1}."
    },
    
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0",
     "EJPPD0016W: Этот метод допустим только для приложений настроенных портлетов."
    },
    
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0",
     "EJPPD0017W: Этот метод допустим только для приложений ненастроенных портлетов."
    },
    
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0",
     "EJPPD0018W: Этот метод допустим только для настроенных портлетов."
    },
    
    /* Error 19 */
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1",
     "EJPPD0019E: Метод {0} допустим только для сервлетов."
    },
    
    /* Error 20 */
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1",
     "EJPPD0020E: Метод {0} допустим только для портлетов."
    },
    
    /* Error 21 */
    {"PPAC_MODEL_ERROR_2",
     "EJPPD0021E: Ошибка модели при выполнении пользователем {0} команды {1}."
    },

    /* Error 22 */
    {"PPAC_REMOVE_ERROR_1",
     "EJPPD0022E: Ошибка при удалении портлета {0} из AC."
    },
    
    /* Error 23 */
    {"PPAC_DATA_BACKEND_ERROR_0",
     "EJPPD0023E: Не удалось получить доступ к базе данных."
    },
    
    /* Error 24 */
    {"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1",
     "EJPPD0024E: Команда {0} больше не поддерживается для приложений настроенных портлетов."
    },
    
    /* Error 25 */
    {"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2",
     "EJPPD0025E: Локаль {0} не поддерживается приложением {1} и поэтому не может быть выбрана в качестве локали по умолчанию."
    },
    
    /* Error 27 */
    {"PPAC_IS_STANDARD_INFORMATION_ERROR_1",
     "EJPPD0027E: При попытке портлета {0} выяснить, относится ли он к стандартному типу, возникла ошибка."
    },   
    
    /* Error 28 */
    {"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1",
    "EJPPD0028E: При выполнении команды {0} не удалось получить дескриптор приложения преобразования."
    },   
   
    /* Error 29 */
    {"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1",
    "EJPPD0029E: Для выполнения команды {0} указан недопустимый тип дескриптора."
    },   
    
    /* Error 30 */
     {"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", 
     "EJPPD0030E: Обновлять заранее развернутый файл EAR {0} с помощью файла WAR {1} запрещено. В команде {2} произошла ошибка."
     },
    
    /* Error 31 */
    {"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", 
     "EJPPD0031E: Обновлять развернутый файл WAR {0} с помощью заранее развернутого файла EAR {1} запрещено. В команде {2} произошла ошибка."
    },
    
    /* Error 33 */
    {"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", 
     "EJPPD0033E: Программа проверки свойств отклонила значения следующих свойств: {0}"
    }
    
    };
    
}
