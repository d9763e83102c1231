/*
 * Supplies the Russian text for the process integration's error messages as a ListResourceBundle,
 * so ResourceBundle.getBundle finds this class by its _ru suffix when a Russian locale is
 * requested. Each entry pairs a lookup key with a message that begins with its own EJPTI code
 * ending in E. The trailing digit of every key equals the number of placeholders its message
 * holds: for example, QUERY_FAILED_ERROR_2 carries {0} and {1}, while ERROR_IO_EXCEPTION_0 carries
 * none. Where a message wraps a placeholder in doubled single quotes, as in ''{0}'', MessageFormat
 * prints one literal apostrophe on each side, so the argument "run" shows as 'run'. Entries are
 * found by key, not by position, so the order of the table, including the CLIENTCORE block whose
 * codes are not in numeric order, has no effect on lookup.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Russian messages of the process integration.
 */
public class ProcessIntegrationMessages_ru extends ListResourceBundle {
    /**
     * Get the contents of the Bundle.
     * @return the content
     */
    @Override
    public Object[][] getContents() {
        // ListResourceBundle calls this method when its first key is looked up and copies the
        // pairs into its own map, so later lookups do not read the array again. Every key and
        // every value must be non-null, or that load throws a NullPointerException. The static
        // array is returned itself, not a copy, so a caller that edits the returned rows changes
        // the table for this class. To add a message, append a row whose key ends with the
        // placeholder count and whose text keeps the EJPTI prefix;
        // TASK_PAGE_MAPPING_CREATION_FAILED_4, for instance, expects four arguments filling {0}
        // through {3}.
        return resources;
    }

    /** The resources. */
    private static final Object[][] resources = {
        {"ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: При подключении к основному ресурсу возникла исключительная ситуация, имеющая отношение к связи."},
        {"ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Не удалось создать базовый объект EJB."},
        {"ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: При преобразовании имени JNDI возникла ошибка."},	
        {"ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Не удалось удалить промежуточную страницу."},
        {"ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Не удалось задать выбранный вариант перенаправления."},
        {"ERROR_IO_EXCEPTION_0", "EJPTI0006E: Возникла исключительная ситуация IOException."},
        {"ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Возникла некая исключительная ситуация ModelException."},
        {"REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Невозможно получить доступ к удаленному объекту EJB {0}." },
        {"LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Невозможно получить доступ к локальному объекту EJB {0}." },
        {"QUERY_FAILED_ERROR_2", "EJPTI0010E: Невозможно обработать запрос {0} для службы {1}." },
        {"QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: API {0} не удалось найти в расположении {1}" },
        {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: Невозможно найти конфигурацию модуля процесса с именем {0}." },
        {"INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: Данная ссылка {0} на страницу задачи не разрешается в ИД объекта или уникальное имя портала."},
        {"TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: Не удалось создать отображение страницы задачи {0}, имя приложения {1}, пространство имен {2} и имя шаблона задачи {3}."},
        {"TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: Не удалось создать отображение для страницы задачи {0} и ИД шаблона задач {1}."},
        {"TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: Не удалось удалить отображение страницы задачи {0}."},
        {"TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: Не удалось обновить отображение страницы задачи {0}."},
        {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: Не удалось получить отображение страницы задачи, идентифицируемой по имени приложения {0}, пространству имен {1} и имени шаблона задачи {2}, из базы данных."},
        {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: Не удалось получить из базы данных отображение страницы задачи, идентифицируемой по ИД шаблона задачи {0}."},
        {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: Не удалось получить из базы данных отображение страницы задачи для приложения {0}."},
        {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: Не удалось получить из базы данных отображение для страницы задачи {0}."},
        {"TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: Не удалось получить из базы данных отображение страницы задачи, идентифицируемой по ИД объекта {0}."},
        {"TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: Не удалось найти в базе данных отображение страницы задачи, идентифицируемой по ИД объекта {0}."},
        {"INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Ошибка при чтении конфигурации отображения страницы задачи {0} из WP Config Service. Эта запись игнорируется." },
        {"REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: API {0} не найден."},

        {"CLIENTCORE_EXCEPTION_COMMUNICATION_1",               "EJPTI0035E: При вызове функции ''{0}'' произошла ошибка связи."},
        {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1",               "EJPTI0036E: Класс ''{0}'' не содержить контекст."},
        {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0",               "EJPTI0040E: Для запрашиваемого действия требуется авторизация."},
        {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0",           "EJPTI0039E: Элемент не выбран."},
        {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: Реализацией команды ожидается не более ''{0}'' элементов, однако фактическое число - ''{1}''."},
        {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3",         "EJPTI0042E: Объект, для которого должна выполняться команда ''{0}'', имеет тип ''{1}'', однако ожидается тип ''{2}''."},
        {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3",              "EJPTI0037E: Контекст класса ''{0}'' не соответствует типу ''{1}'', ожидаемому классом ''{2}''."},
        {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2",              "EJPTI0041E: Не задано свойство ''{0}'' в объекте класса ''{1}''."},

        {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: При вызове ''{0}'' возвращена ошибка."},
        {"CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: При выполнении запроса ''{0}'' произошла ошибка."},
        {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: У пользователя должны быть права для запуска экземпляра процесса для шаблона ''{0}''."},
        {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: Не удалось найти шаблон процесса ''{0}'' с датой начала действия ''{1}''."},
        {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: Нет представления SVG, доступного для шаблона процесса ''{0}''."},
        {"CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: При выполнении запроса ''{0}'' произошла ошибка."},
        {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: При вызове ''{0}'' произошла ошибка."},
        {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: Шаблон задачи ''{0}'' не является специальным шаблоном задачи."},
};
}
