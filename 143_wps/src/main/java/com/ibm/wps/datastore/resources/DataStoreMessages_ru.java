/*
 * Supplies the Russian texts for the data store's log and exception messages as a Java resource
 * bundle. Callers do not use this class directly: ResourceBundle.getBundle resolves it for a
 * Russian locale from the base name DataStoreMessages in this package. ListResourceBundle then
 * calls getContents to fill its key lookup. Each entry pairs a symbolic key with a text that
 * begins with a message identifier. Numbered placeholders such as {0} are filled from the
 * arguments the caller passes when it formats the message. Keys missing here fall back to the
 * parent bundle that ResourceBundle links in for the broader locale.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Inheriting from ListResourceBundle means the class only has to expose key and value pairs;
 * handleGetObject and getKeys come from the superclass. The superclass builds its lookup from
 * getContents on first use. Because of that, adding a message only needs a new entry in the table,
 * with the same key as in the other language bundles so the same lookup resolves in every locale.
 */
public class DataStoreMessages_ru extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this method itself when it first needs a key, and copies the pairs
     * into its own hash table. Later lookups therefore do not read the returned array again for
     * this bundle instance. Every key and value in the array must be non-null, because the
     * superclass rejects null entries while loading. If a key appeared twice, the later pair would
     * replace the earlier one.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table as is. It is built once when the class initializes,
        // before any instance can call this method, so it is always populated by the time
        // ResourceBundle asks for it.
        return resources;
    }
    
    /**
     * Each row is a two-element array: the key first, then the text, which is returned as a String
     * object. The number at the end of a key matches how many numbered placeholders its text uses.
     * For example, DATABASE_ACCESS_ERROR_4 fills {0} to {3} with the last SQL statement,
     * transaction state, global ID and local ID, while DATABASE_ACCESS_ERROR_0 takes no arguments.
     * Placeholders need not appear in numeric order: MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3
     * places {2} before {1}, so arguments must be passed by index, not by position in the
     * sentence. With java.text.MessageFormat, a doubled apostrophe such as ''{0}'' prints as one
     * literal apostrophe around the substituted value. Row order does not affect lookup, since the
     * superclass hashes the keys.
     */
    private static final Object[][] resources = {
        {"CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Не удалось создать дубликат ключа кэша!"}, 
        {"CANNOT_ACCESS_DOMAIN_TRACKER_1", 
            "EJPDB0107E: Доступ к демону мониторинга домена базы данных {0} запрещен."}, 
        {"CANNOT_INSTANTIATE_CLASS_1", 
            "EJPDB0147E: Невозможно создать экземпляр класса {0}."}, 
        {"CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", 
            "EJPDB0106E: Не удалось создать экземпляр демона мониторинга для домена базы данных {0}."}, 
        {"CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", 
            "EJPDB0105E: Не найден класс демона мониторинга домена базы данных."}, 
        {"CANNOT_READ_MAPPING_FILE_1", 
            "EJPDB0122W: Файл свойств [{0}], содержащие преобразование локальных Portal ID и глобально уникальных Portal ID, не доступен."}, 
        {"CANNOT_RETRIEVE_APP_ID_0", 
            "EJPDB0155W: Ошибка при получении ИД приложения, пропуск..."}, 
        {"CANNOT_START_CLEANUP_SERVICE_0",
            "EJPDB0148I: Невозможно запустить ResourceCleaner: службы портала не запущены!"},
        {"CLEANUP_ERROR_0", "EJPDB0003E: Ошибка при очистке."},
        {"CLEANUP_RESOURCES_FOUND_FOR_DELETION_1",
            "EJPDB0180I: Демон очистки ресурсов определил {0} ресурсов как подлежащих очистке."},
        {"CLEANUP_RESOURCES_PROCESSED_2",
            "EJPDB0181I: Демон очистки ресурсов обработал {0} из {1} ресурсов."},
        {"CLEANUP_OF_RESOURCE_FAILED_1",
            "EJPDB0168E: Ресурс с ИД объекта [{0}] помечен для очистки, но удалить его невозможно."},
        {
                "CLEANUP_RESOURCE_CYCLE_1",
                "EJPDB0072E: Ошибка во время цикла очистки {0}."
        },
        {
                "COLUMN_DOES_NOT_EXIST_3",
                "EJPDB0135W: Не удалось проверить наличие столбца {0} таблицы {1} в домене базы данных {2}."
        },
        {
                "CONCURRENT_MODIFICATION_1",
                "EJPDB0170E: Не удалось сохранить обновления объекта данных [ObjectID = {0}] из-за параллельного изменения."
        },
        {
                "CONCURRENT_MODIFICATION_2",
                "EJPDB0178E: Не удалось создать или изменить объект данных [{0}] из-за параллельного изменения. Он был создан изменен со времени записи его состояния. Btreott состояние в базе данных: [{1}]."
        },
        {
                "CONCURRENT_MODIFICATION_EXCEPTION_0",
                "EJPDB0047E: Исключительная ситуация одновременного обновления."
        },
        {
                "COULD_NOT_CREATE_UNIQUE_NAME_2",
                "EJPDB0097E: Не удалось создать уникальное имя ''{0}'' для ИД объекта {1} так как не определен домен базы данных."
        },
        {
                "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1",
                "EJPDB0144E: Не удалось определить домены базы данных для домашнего интерфейса ресурса {0}. Будут применены все доступные домены базы данных."
        },
        {
                "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1",
                "EJPDB0119E: Не удалось получить домен базы данных для ИД объекта [{0}]."
        },
        {
                "COULD_NOT_READ_ENCODED_OID_1",
                "EJPDB0049W: Невозможно прочитать кодированный ИД объекта ({0})."
        },
        {
                "COULD_NOT_RESOLVE_UNIQUE_NAME_1",
                "EJPDB0048W: Не найдено уникальное имя {0}."
        },
        {
                "CREATE_OF_FED_RES_HOME_FAILED_1",
                "EJPDB0146E: Не удалось создать домашнюю страницу объединенного ресурса для [{0}], вместо этого возвращена домашняя страница для домена базы данных по умолчанию."
        },
        {
                "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
                "EJPDB0058E: Невозможно добавить разрешение. Ресурс не существует."
        },
        {
                "CREDENTIAL_NOT_FOUND_0",
                "EJPDB0059E: Не найдено разрешение."
        },
        {
                "DATABASE_ACCESS_ERROR_0",
                "EJPDB0002E: Ошибка при обращении к базе данных."
        },
        {
                "DATABASE_ACCESS_ERROR_1",
                "EJPDB0001E: Ошибка при обращении к базе данных. Последний оператор SQL [{0}]."
        },
        {
                "DATABASE_ACCESS_ERROR_3",
                "EJPDB0098E: Ошибка при обращении к базе данных. Состояние транзакции: [{0}], глобальный ИД: [{1}], локальный ИД: [{2}]."
        },
        {
                "DATABASE_ACCESS_ERROR_4",
                "EJPDB0099E: Ошибка при обращении к базе данных. Последний оператор SQL [{0}]. Состояние транзакции: [{1}], глобальный ИД: [{2}], локальный ИД: [{3}]."
        },
        {
                "DATABASE_TRANSIENT_ERROR_0",
                "EJPDB0201E: Временная ошибка при обращении к базе данных. Неполадка может быть устранена путем повторения невыполненного действия."
        },
        {
                "DATABASE_TRANSIENT_ERROR_1",
                "EJPDB0200E: Временная ошибка при обращении к базе данных. Последний оператор SQL [{0}]. Неполадка может быть устранена путем повторения невыполненного действия."
        },
        {
                "DATABASE_TRANSIENT_ERROR_3",
                "EJPDB0202E: Временная ошибка при обращении к базе данных. Состояние транзакции: [{0}], глобальный ИД: [{1}], локальный ИД: [{2}]. Неполадка может быть устранена путем повторения невыполненного действия."
        },
        {
                "DATABASE_TRANSIENT_ERROR_4",
                "EJPDB0203E: Временная ошибка при обращении к базе данных. Последний оператор SQL [{0}]. Состояние транзакции: [{1}], глобальный ИД: [{2}], локальный ИД: [{3}]. Неполадка может быть устранена путем повторения невыполненного действия."
        },
        {
                "DATASOURCE_NOT_FOUND_1",
                "EJPDB0061E: Не найден обязательный источник данных {0}."
        },
        {
                "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0",
                "EJPDB0070E: Среда DB2 настроена неправильно."
        },
        {
                "DB_ACCESS_FOR_UNBOUND_RESOURCE_1",
                "EJPDB0138E: Была предпринята попытка обратиться к базе данных для ресурса {0}, тогда как ресурс не был присвоен ни одному домену базы данных."
        },
        {
                "DB_CASE_SENSITIVITY_TEST_FAILED_0",
                "EJPDB0083W: База данных не различает прописные и строчные буквы."
        },
        {
                "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
                "EJPDB0082I: База данных различает прописные и строчные буквы."
        },
        {
                "DB_CHARACTER_ENCODING_TEST_FAILED_0",
                "EJPDB0085W: Символьная кодировка базы данных отлична от UTF-8."
        },
        {
                "DB_CHARACTER_ENCODING_TEST_FAILED_3",
                "EJPDB0165W: Неправильная кодировка домена базы данных [{0}]. Используется кодировка [{1}] вместо ожидаемой [{2}]."
        },
        {
                "DB_CHARACTER_ENCODING_TEST_FAILED_5",
                "EJPDB0166W: Неправильная кодировка домена базы данных [{0}]. Значение [{1}] задано для ключа [{2}] в разделе параметров [{3}], где допустимо использовать только значения [{4}]."
        },
        {
                "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
                "EJPDB0084I: Символьная кодировка базы данных верна."
        },
        {
                "DB_CHECKS_FAILED_0",
                "EJPDB0160E: При синтаксической проверке уровня базы данных найдена ошибка."
        },
        {
                "DB_LAYOUT_TEST_FAILED_0",
                "EJPDB0159E: Размещение базы данных неверно."
        },
        {
                "DB_LAYOUT_TEST_FAILED_1",
                "EJPDB0167W: Ошибочный макет домена базы данных [{0}]."
        },
        {
                "DB_LAYOUT_TEST_SUCCESSFUL_0",
                "EJPDB0158I: Размещение базы данных верно."
        },
        {
                "DB_PAGE_LOCK_TEST_FAILED_0",
                "EJPDB0096W: Свойства блокировки страниц базы данных неверны."
        },
        {
                "DB_PAGE_LOCK_TEST_FAILED_3",
                "EJPDB0164W: Неправильные параметры блокировки страниц индекса [{0}] таблицы [{1}] в домене базы данных [{2}]."
        },
        {
                "DB_PAGE_LOCK_TEST_SUCCESSFUL_0",
                "EJPDB0095I: Свойства блокировки страниц базы данных верны."
        },
        {
                "DELETE_CACHE_NAME_NOT_POSSIBLE_0",
                "EJPDB0081E: UniqueName для Cache нельзя удалить с помощью UniqueNameDescriptorHome.delete(List)."
        },
        {
                "DIFFERENT_DOMAIN_ALREADY_SET_3",
                "EJPDB0126E: Была предпринята попытка изменить сведения домена базы данных для ИД объекта [{0}]. Они имел значение [{1}], была предпринята попытка изменить его на [{2}]."
        },
        {
                "DIFFERENT_PERSISTER_ALREADY_SET_3",
                "EJPDB0137E: Была предпринята попытка переключить постоянную реализацию для [{0}]. Она уже была задана на постоянную реализацию домена базы данных [{1}], была предпринята попытка задать постоянную реализацию домена базы данных [{2}]."
        },
        {
                "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3",
                "EJPDB0127E: Была предпринята попытка изменить тип ресурса ИД объекта [{0}]. Они имел значение [{1}], была предпринята попытка изменить его на [{2}]."
        },
        {"DOMAIN_AVAILABLE_AGAIN_1",
            "EJPDB0118I: Домен базы данных {0} снова доступен."},
        {"DOMAIN_INFO_MISSING_1",
            "EJPDB0132E: Не удается получить информацию о домене базы данных с ИД объекта {0}."},
        {
                "DOMAIN_NOT_AVAILABLE_1",
                "EJPDB0101E: Домен базы данных {0} недоступен."
        },
        {
                "DOMAIN_TRACKER_CANNOT_BE_STARTED_1",
                "EJPDB0103E: Не удалось запустить демон DomainTracker для домена базы данных {0}."
        },
        {
                "DOMAIN_TRACKER_INIT_FAILED_1",
                "EJPDB0109E: Не удалось выполнить инициализацию демона мониторинга домена базы данных {0}."
        },
        {
                "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1",
                "EJPDB0116W: Время ожидания между попытками демона мониторинга домена базы данных равно значению по умолчанию {0}."
        },
        {
                "DOMAINS_NOT_AVAILABLE_0",
                "EJPDB0130E: Недоступные домены баз данных."
        },
        {
                "DUPLICATE_NAME_1",
                "EJPDB0046E: Значение, указанное в качестве уникального имени, {0}, уже используется."
        },
        {
                "DUPLICATE_NAME_3",
                "EJPDB0169E: Уникальное имя [{0}] не может быть присвоено ресурсу с ИД объекта [{1}], поскольку оно уже используется. Оно присвоено ресурсу с ИД объекта [{2}]."
        },
        {
                "ERROR_DURING_DELETION_OF_WEB_MODULE_1",
                "EJPDB0065E: Ошибка при удалении веб-модуля [{0}]."
        },
        {
                "ERROR_DURING_PAGE_PUBLISH_1",
                "EJPDB0186E: Ошибка публикации страницы {0}."
        },
        {
                "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
                "EJPDB0037E: Ошибка при обработке зависимой таблицы. Выполнявшаяся операция: {0}."
        },
        {
                "ERROR_IGNORED_1",
                "EJPDB0009E: Обнаруженная ошибка проигнорирована: [{0}]."
        },
        {
                "ERROR_IN_REGEXP_1",
                "EJPDB0094E: Регулярное выражение ''{0}'' недопустимо."
        },
        {
                "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1",
                "EJPDB0108E: Ошибка при создании демона мониторинга для домена базы данных {0}."
        },
        {
                "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4",
                "EJPDB0187E: Не удалось опубликовать страницу {0}, поскольку это привело бы к неоднозначности уникального имени {1} в черновом ресурсе {2} и опубликованном ресурсе {3}."
        },
        {
                "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
                "EJPDB0156W: Возникла исключительная ситуация при регистрации модуля отладки получателя запросов глобальных транзакций, пропуск..."
        },
        {
                "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
                "EJPDB0157W: Возникла исключительная ситуация при отмене регистрации модуля отладки получателя запросов глобальных транзакций, пропуск..."
        },
        {
                "FETCH_SIZE_SETTING_1",
                "EJPDB0154I: Размер выборки набора результатов равен {0}."
        },
        {
                "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
                "EJPDB0014W: Не найден файл {0} для локали {1}. Или не найден ключ {2}."
        },
        {
                "FILE_NOT_FOUND_1",
                "EJPDB0017E: Файл {0} не найден."
        },
        {
            "FRIENDLY_NAME_AMBIGUITY_2",
            "EJPDB0184E: Не удалось опубликовать страницу {0}: удобное имя {1} неоднозначно."},
        {
                "GLOBAL_TRANSACTION_SETTING_1",
                "EJPDB0150I: Использование глобальных транзакций для ВСЕХ операция базы данных задано как {0}."
        },
        {
                "HOST_NAME_UNKNOWN_2",
                "EJPDB0086W: Невозможно получить имя хоста. Выброшено исключение {0}. Сообщение: {1}"
        },
        {
                "INCORRECT_DB_ENCODING_SETTING_1",
                "EJPDB0161I: Параметру игнорирования неверной кодировки базы данных присвоено значение {0}."
        },
        {
                "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0",
                "EJPDB0143E: Инициализация локали для отображения имени упорядочения DB2 вызвала ошибку."
        },
        {
                "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0",
                "EJPDB0104E: Ошибка при инициализации фабрики домена базы данных."
        },
        {
                "INTERNAL_ERROR_0",
                "EJPDB0013E: Внутренняя ошибка."
        },
        {
                "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2",
                "EJPDB0131E: Запись данных содержит как регулярный ИД объекта {0}, так и ИД объекта типа String {1}."
        },
        {
                "INVALID_ATTRIBUTE_SPECIFIED_1",
                "EJPDB0091E: Атрибут ''{0}'' не поддерживается."
        },
        {
                "INVALID_DATABASE_DOMAIN_IDS_1",
                "EJPDB0113W: Ошибка при обращении к доменам базы данных, присвоенным к типу ресурса [{0}]."
        },
        {
                "INVALID_OBJECT_TYPE_1",
                "EJPDB0176E: Тип объекта {0} недопустим в данной области."
        },
        {
                "INVALID_PREFERENCE_DATA_1",
                "EJPDB0069E: Параметр [key = {0}] содержит неверные данные."
        },
        {"JDBC_SPEC_LEVEL_TOO_LOW_5",
            "EJPDB0179W: Драйвер JDBC домена базы данных {4} не реализует необходимый уровень спецификации JDBC. Требуется JDBC {0}.{1}, обнаружен JDBC {2}.{3}."},
        {"JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2",
            "EJPDB0128E: Имя JNDI [{0}] уже связано с другим объектом [{1}]."},
        {"JNDI_NAME_NOT_BOUND_1",
            "EJPDB0093E: Связать имя JNDI {0} не удалось."},
        {"JNDI_NAME_NOT_UNBOUND_1",
            "EJPDB0129W: Не удается аннулировать связывание имени JNDI {0}."},
        {
                "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
                "EJPDB0016W: Ключ {0} содержит недопустимое определение клиента."
        },
        {
                "LISTENER_NOTIFICATION_FAILED_1",
                "EJPDB0182W: Демону очистки ресурсов не удалось уведомить обработчик событий об изменении ресурса с ИД объекта {0}."
        },
        {
                "LOCALE_FALLBACK_SETTING_1",
                "EJPDB0149I: Резервная локаль для запросов задана как {0}."
        },
        {
                "LOOKUP_OF_LPID_WITHOUT_MAPPING_1",
                "EJPDB0121E: Не найден локальный устаревший Portal ID [{0}], так как отсутствует преобразование между локальным Portal ID и глобально уникальным Portal ID."
        },
        {"LPID_TO_GUPID_MAPPING_MISSING_2",
            "EJPDB0133E: Не указана связь локального идентификатора портала {0} с глобальным уникальным идентификатором портала для объекта с ИД {1}."},
        {"MACHINE_ID_NOT_SET_1",
            "EJPDB0139E: Не задан ИД сервера ''datasource.machineid''. Текущее значение - [{0}]."},
        {"MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3",
            "EJPDB0115W: Для типа ресурса [{0}] имеется несколько присваиваний доменов базы данных. Первое запрошенное преобразование доменов: [{2}], новое преобразование доменов: [{1}]."},
        {"MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0",
            "EJPDB0173E: Возвращено несколько значений вместо ожидаемого одного."},
        {"MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1",
            "EJPDB0183E: Вместо ожидаемого одного значения возвращено несколько значений: {0}."},
        {"NEITHER_OID_NOR_UNIQUE_NAME_1",
            "EJPDB0124E: Указанная строка [{0}] не может быть ИД сериализованного объекта и не может быть обработана как уникальное имя."},
        {
                "NO_DOMAINS_ASSIGNED_1",
                "EJPDB0100E: Не удалось определить домены базы данных для типа ресурса [{0}]. Будут применены все доступные домены базы данных."
        },
        {
                "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
                "EJPDB0015W: Не найдена запись описания {0} для локали {1}."
        },
        {
                "NO_RESOURCE_HOME_ASSIGNED_2",
                "EJPDB0110E: Ошибка при получении домена базы данных с ИД объекта {0}], так как домашняя страница ресурса для типа ресурса [{1}] не указана."
        },
        {
                "NO_RESOURCE_HOME_RETURNED_2",
                "EJPDB0111E: Для запрошенного интерфейса домашней страницы ресурса [{0}] и домена базы данных [{1}] не был возвращен домашний объект ресурса."
        },
        {
                "NO_VALUE_FOUND_3",
                "EJPDB0039E: Не найдено значение {0}, зависимый объект {1}, переключатель {2}."
        },
        {
                "OBJECT_NOT_FOUND_0",
                "EJPDB0031E: Объект не найден в базе данных."
        },
        {
                "OBJECT_NOT_FOUND_1",
                "EJPDB0171E: Объект с идентификатором {0} не найден в базе данных."
        },
        {
                "OBJECTS_NOT_FOUND_1",
                "EJPDB0172E: Часть объектов (с идентификатором {0}) не найдена в базе данных."
        },
        {
                "OBJECT_EXISTS_BUT_NOT_FOUND_0",
                "EJPDB0060E: Объект существует, но он не найден в базе данных."
        },
        {
                "OBJECT_EXISTS_BUT_NOT_FOUND_2",
                "EJPDB0174E: Объект с идентификатором {0} существует в базе данных, но его тип отличается от {1}."
        },
        {
                "PARAM_MARKER_AMOUNT_SETTING_1",
                "EJPDB0151I: Максимальное число признаков параметра равно {0}."
        },
        {
                "PORT_DEF_LOOKUP_ERROR_1",
                "EJPDB0175E: Ошибка уровня базы данных при поиске определения портлета {0}."
        },
        {
                "PORTAL_ID_ILLEGAL_FORMAT_0",
                "EJPDB0090E: Недопустимый формат ИД портала."
        },
        {
                "PORTAL_ID_WAS_NULL_0",
                "EJPDB0089E: Пустой ИД портала."
        },
        {
                "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
                "EJPDB0087W: Не удалось извлечь ИД процесса данной JVM. Выброшено исключение {0}. Сообщение: {1}"
        },
        {
                "RELEASE_CAUSED_ERROR_1",
                "EJPDB0102E: Не удалось установить соединение с доменом базы данных {0}."
        },
        {
                "RESOURCE_NOT_EXISTS_1",
                "EJPDB0057E: Ресурс ({0}) не существует."
        },
        {
                "RUNTIME_EXCEPTION_OCCURRED_0",
                "EJPDB0033E: Исключительная ситуация времени выполнения."
        },
        {"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2",
            "EJPDB0125E: Имеющийся ИД объекта [{0}] и ИД объекта, считанный из базы данных, идентичны, но относятся к разным доменам базы данных. ИД объекта, считанный из базы данных, относится к домену базы данных [{1}]."},
        {"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3",
            "EJPDB0120E: ИД имеющегося объекта [{0}] и ИД несериализованного объекта [{1}] совпадают, но их домены баз данных различаются. ИД несериализованного объекта относится к домену базы данных [{2}]."},
        {"SCHEDULER_TASK_NOT_CREATED_1",
            "EJPDB0140E: Не удалось выполнить инициализацию демона очистки {0}"},
        {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
            "EJPDB0066E: При добавлении разрешения произошла исключительная ситуация SQL."},
        {"TABLE_LAYOUT_DETERMINATION_FAILED_2",
            "EJPDB0136E: Не удалось определить макет таблицы {0} в домене базы данных {1}."},
        {
                "TRANSACTIONCONTROL_NOT_FOUND_0",
                "EJPDB0088E: TransactionControl не найден."
        },
        {
                "TRANSACTION_TIMEOUT_SETTING_1",
                "EJPDB0153I: Тайм-аут открытых транзакций равен {0}."
        },
        {"TXHELPER_START_FAILED_0",
            "EJPDB0134E: Невозможно инициализировать служебный класс TransactionHelper."},
        {
                "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
                "EJPDB0063W: Уровень локализации транзакций не равен READ_COMMITTED. Текущее значение: {0}."
        },
        {
                "UNABLE_TO_INSERT_REASON_UNKNOWN_0",
                "EJPDB0036E: Невозможно выполнить вставку (INSERT) в базу данных."
        },
        {
                "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
                "EJPDB0068E: Не удалось получить уникальное имя."
        },
        {
                "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0",
                "EJPDB0162E: Произошел внезапный откат транзакции во время попытки фиксации."
        },
        {
                "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1",
                "EJPDB0123E: При сохранении ресурса [{0}] возникла ошибка, так как это нарушило бы ограничение уникальности."
        },
        {
                "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3",
                "EJPDB0163E: Уникальное имя [{0}] не может быть присвоено объекту с ИД [{1}], поскольку уникальные имена не поддерживается для типа объекта [{2}]."
        },
        {
                "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3",
                "EJPDB0185E: Не удалось переместить уникальное имя {0} из ресурса {1} в ресурс {2}, так как один ресурс находится в области проекта, а другой нет."
        },
        {"UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4",
            "EJPDB0188W: Во время создания черновой версии страницы {0} уникальное имя {1} ресурса {2} было удалено, поскольку оно уже используется в черновом ресурсе {3}."},
        {
                "UNKNOWN_DBMS_1",
                "EJPDB0141E: Система управления базой данных {0} не распознана как поддерживаемая система."
        },
        {
                "UNKNOWN_RESOURCE_TYPE_1",
                "EJPDB0114W: Ошибка при чтении присваиваний доменов базы данных для типа ресурса с именем [{0}]."
        },
        {
                "UNRESOLVABLE_OBJECT_CYCLE_1",
                "EJPDB0071E: Очистить ресурс базы данных {0} не удалось из-за неразрешимой циклической зависимости предок <-> потомок."
        },
        {"UNSAFE_TO_RELEASE_UNIQUE_NAME_2",
            "EJPDB0142W: Небезопасно деблокировать уникальное имя {0} (тип объекта {1}) вследствие ошибки, которая произошла во время проверки доступности."},
        {
                "USERTRANSACTION_NOT_FOUND_0",
                "EJPDB0062E: Не найден объект UserTransaction."
        },
        {"VIRTUAL_PORTAL_MAPPING_ERROR_0",
            "EJPDB0080E: Во время преобразования Виртуального портала произошла ошибка. Сведения см. во вложенном исключении."},
        {"VP_DOES_NOT_EXIST_0",
            "EJPDB0092E: Запрошенный виртуальный портал не существует в базе данных."},
        {
                "WRONG_DATABASE_DOMAIN_ASSIGNED_2",
                "EJPDB0112W: ИД объекта [{0}] содержит недопустимые сведения о домене базы данных [{1}]."
        }
    };
}
