/*
 * Supplies the Russian texts for the portlet container's messages as a ListResourceBundle, mapping
 * each string key to a message template. ResourceBundle.getBundle picks this class by its _ru
 * suffix when a Russian locale is asked for. For any key not found here, it falls back to the base
 * bundle of the same family. The only override, getContents, hands the framework the static
 * key/text table, which ListResourceBundle reads on the first lookup and keeps in its own map.
 * Texts carry numbered placeholders such as {0} and {1}, which a caller fills in when it formats
 * the message.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/** 
 *  Portlet Container messages component resource bundle, contains a list of
 *  messages that can be issued by the Portlet Container Component.
 */
public class PortletContainerMessages_ru extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this, not application code. On the first getString or getObject it
   * walks the returned rows, takes element 0 of each as the String key and element 1 as the value,
   * and caches them, so later lookups do not call this again. A row with a null key or value makes
   * that load fail with a NullPointerException. A key that appears twice keeps the value of the
   * later row. A lookup for a key that is absent here and from the parent bundles ends in
   * MissingResourceException.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the same static table on every call rather than building a new array. Static
    // initialization of the class finishes before any instance can be constructed, so this
    // reference to the field declared below always sees the full table and never null.
    return resources;
  }

  /**
   * Each row pairs a key with its Russian text, and each text opens with a message identifier
   * before the colon. Row order has no effect on lookup; the comment lines only group rows by the
   * area that issues them. The key's trailing number mostly matches the placeholders used:
   * INVALID_EXPIRY_VALUE_2 uses {0} and {1}, with {1} first in the text, since arguments bind by
   * index, not position. If formatted with java.text.MessageFormat, the doubled apostrophe in
   * CMPF_KEY_OF_PARAMETER_WRONG_1 prints as one quote; a lone apostrophe would start quoted text
   * and hide the placeholder after it.
   */
  private static final Object[][] resources = new Object[][] {

    {"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1",
     "EJPPG1004E: Не удалось сохранить параметры приложения с портлетами {0}."},
    {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3",
     "EJPPG1006E: Фильтр {0}, определенный в ключе ресурсов {1}, должен являться подклассом класса {2}."},
    {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2",
     "EJPPG1007E: Не удалось создать экземпляр фильтра {0}, определенного в ключе ресурсов {1}."},
    {"COULD_NOT_FIND_INCLUDE_RESOURCE_1",
     "EJPPG1009E: Не найден ресурс {0}."},
    {"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2",
     "EJPPG1005E: Определен недопустимый фильтр {0} для {1}."},
    {"INVALID_EXPIRY_VALUE_2",
     "EJPPG1048E: Портлет {1} присвоил свойству EXPIRATION_CACHE недопустимое значение {0}. Значение должно быть целым числом."},
    {"POM_ERROR_LOAD_VALIDATOR_1",
     "EJPPG0013E: Ошибка при загрузке программы проверки параметров портлета {0}."},
    {"POM_UNDEFINED_PARAM_REFERENCE_2",
     "EJPPG0028W: Общий параметр {0}, указанный MBean портлета {1}, не определен содержащим приложением с  портлетами."},
    {"POM_CANNOT_UPDATE_VALIDATION_1",
     "EJPPG0021W: Невозможно обновить данные проверки для экземпляра портлета {0}"},
    {"POM_ERROR_LOADING_PARENT_ENTITY_1",
     "EJPPG0020E: Невозможно загрузить общие параметры для экземпляра портлета {0}."},
    {"POM_ERROR_PORTLET_ALREADY_DELETED_0",
     "EJPPG0016E: Была сделана попытка обратиться к портлету, который был удален."},
    {"POM_WEBAPP_UNAVAILABLE_1",
     "EJPPG0017E: Web-приложение для корневого контекста {0} недоступно."},
    {"POM_WAS_APP_NOT_REGISTERED_IN_WP_1",
     "EJPPG0024I: Web-приложение с корневым контекстом {0} развернуто на сервере приложений, но не зарегистрировано на портале."},
    {"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2",
     "EJPPG0025I: Портлет {0} с корневым контекстом {1} развернуто на сервере приложений, но не зарегистрировано на портале."},
    {"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2",
     "EJPPG0027W: Портлет {0} с корневым контекстом {1} зарегистрирован на портале, но недоступен на сервере приложений."},
    {"POM_EXCEPTION_ON_STOP_NOTFICATION_1",
     "EJPPG0023W: При обработке уведомлений о завершении работы для приложения {0} возникла исключительная ситуация."},
    {"POM_EXCEPTION_ON_START_NOTFICATION_1",
     "EJPPG0022W: При обработке уведомлений о запуске для приложения {0} возникла исключительная ситуация."},
    {"POM_EXCEPTION_READING_CACHE_DATA_1",
     "EJPPG0029W: Возникла исключительная ситуация при  чтении области действия кэша из портлета {0}."},

    // FactoryManager msgs

    {"FACTORY_CANNOT_DESTROY_1",
     "EJPPG0159W: Ошибка завершения работы FactoryManager: невозможно уничтожить внутреннюю фабрику {0}."},
    {"FACTORY_NOT_FOUND_1",
     "EJPPG0151E: Ошибка инициализации FactoryManager: невозможно создать внутреннюю фабрику {0}."},

    // PortletService error/trace msgs

    {"PORTLETSERVICE_NOT_REGISTERED_1",
     "EJPPG0250E: Запрошенная служба портлета {0} не зарегистрирована."},
    {"PORTLETSERVICE_WRONG_TYPE_2",
     "EJPPG0258E: Служба портлета {0} не относится к требуемому типу; необходимо реализовать {1}."},
    {"PORTLETSERVICE_IMPL_NOT_FOUND_2",
     "EJPPG0259E: Не найден класс реализации {1} для службы портлета {0}."},
    {"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2",
     "EJPPG0260E: Класс реализации {1} для службы портлета {0} не должен реализовывать несколько интерфейсов провайдеров."},
    {"PORTLETSERVICE_NO_PROVIDER_2",
     "EJPPG0261E: Класс реализации {1} для службы портлета {0} должен реализовывать интерфейс провайдера."},
    {"PORTLETSERVICE_JNDI_ACCESS_FAILED_0",
     "EJPPG0262E: Невозможно создать каталог JNDI."},
    {"PORTLETSERVICE_JNDI_BIND_FAILED_1",
     "EJPPG0263E: Не удалось зарегистрировать службу портлета {0} в JNDI."},
    {"PORTLETSERVICE_JNDI_UNBIND_FAILED_1",
     "EJPPG0264E: Не удалось аннулировать регистрацию службы портлета {0} в JNDI."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1",
     "EJPPG0265E: Не удалось создать экземпляр службы портлета {0}."},
    {"PORTLETSERVICE_NOT_INITIALIZED_1",
     "EJPPG0266E: При инициализации службы портлета {0} произошла ошибка."},
    {"PORTLETSERVICE_WRONG_CLASSLOADER_2",
     "EJPPG0267W: Служба портлета была запрошена для интерфейса {0} с неверным загрузчиком классов {1}. Интерфейсы и реализации служб портлета не должны входить в состав пакетов портлетов."},
    {"PORTLETSERVICE_FACTORY_NOT_INST_2",
     "EJPPG0253E: Создать экземпляр PortletServiceFactory {0} для службы портлета {1} не удалось."},

    // PortletModel error/trace msgs

    {"PORTLET_MODEL_PROVIDER_EXCEPTION_0",
     "EJPPG2001E: Исключительная ситуация при попытке получить объект текущего пользователя в PortletModelProvider{0}."},

    // PortletContainerService/Factory error/trace msgs

    {"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1",
     "EJPPG1129E: Не удалось зарегистрировать службу портлета {0} в JNDI."},

    // PortletContainer basic error/trace msgs

    {"ERROR_RUNNING_WORK_OBJECT_1",
     "EJPPG1103E: При работе с объектом задания {0} возникла ошибка управления заданиями сервера."},
    {"UNABLE_TO_FINISH_EVENT_EXECUTION_0",
     "EJPPG1035E: Обработка событий портлета прервана, так как обнаружен бесконечный цикл событий."},
    {"ERROR_DURING_EVENT_PROCESSING_0",
     "EJPPG1122E: При обработке событий портлета возникла ошибка."},
    {"ERROR_TRANSFER_RESPONSE_0",
     "EJPPG1127E: Ошибка при записи заголовков или материалов портлета."},
    {"ERROR_DURING_PORTLET_METHOD_2",
     "EJPPG1126E: При обработке метода {1} портлетом {0} возникла ошибка."},
    {"ERROR_CLOSE_WRITER_0",
     "EJPPG1108E: Ошибка ввода-вывода при закрытии внутреннего канала портлета, выводимого асинхронно."},
    {"ERROR_DURING_OID_SERIALIZATION_1",
     "EJPPG1135E: Не удалось сериализовать ИД объекта {0}."},
    {"ERROR_DURING_LAZY_APP_START_1",
     "EJPPG1134E: Не удалось запустить приложение {0}."},
    {"ERROR_READING_PUBLIC_RENDER_PARAMETER_1",
     "EJPPG1133E: Не удалось прочитать общие параметры вывода портлета {0}."},
    {"CANNOT_CLONE_PPR_REQUEST_0",
     "EJPPG1132W: Невозможно создать дубликат запроса. Параллельный вывод для этого запроса будет выключен."},
    {"COULD_NOT_FIND_RESOURCE_BUNDLE_2",
     "EJPPG1013E: Комплект ресурсов {0} не найден в приложении с портлетами {1}."},
    {"COULD_NOT_READ_DATA_OBJECT_1",
     "EJPPG1015E: Не удалось прочитать объект данных портлета для имени {0}."},
    {"COULD_NOT_WRITE_DATA_OBJECT_1",
     "EJPPG1014E: Не удалось записать данные объект данных портлета для имени {0}."},
    {"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0",
     "EJPPG1026E: Ответ уже был отправлен. Портлеты не могут задать заголовки или cookie."},
    {"UNABLE_CHANGE_PORTLET_MODE_2",
     "EJPPG1021E: Невозможно изменить портлет {0} в режиме {1}."},
    {"UNABLE_STORE_PORTLET_SETTINGS_1",
     "EJPPG1020E: Не удалось сохранить параметры портлета {0}."},
    {"TEMPORARY_PORTLETSESSION_CREATED_1",
     "EJPPG1017W: Для портлета {0} создан временный сеанс, так как ответ уже отправлен. После обработки запроса данные сеанса будут удалены."},
    {"UNABLE_STORE_PORTLET_INSTANCE_DATA_1",
     "EJPPG1016E: Не удалось сохранить данные об экземпляре портлета {0}."},
    {"EXCEPTION_ON_DO_HEADERS_1",
     "EJPPG1137E: Исключительная ситуация в вызове RENDER_HEADERS с окном портлета {0}."},

    // Dispatcher servlet error/trace msgs

    {"UNABLE_FIND_REQUEST_DISPATCHER_1",
     "EJPPG1038E: Не удалось обратиться к портлету {0} на сервер приложений."},
    {"UNABLE_SET_COOKIE_1",
     "EJPPG1047W: Портлету не удалось задать cookie {0}: ответ уже зафиксирован."},
    {"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2",
     "EJPPG1029E: Невозможно включить статический заголовок портлета {0} ({1})"},
    {"PPR_DISABLED_0",
     "EJPPG1043W: Функция параллельного вывода портлета отключена."},
    {"PORTLET_ERROR_OCCURED_2",
     "EJPPG1039E: Сообщение об ошибке HTTP от портлета: {0} {1}"},

    // Cmp Filter msgs
    {"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
     "EJPPG0102E: Имя фильтра и имя класса должны быть определены в файле конфигурации фильтра портлета."},
    {"CMPF_NO_CLASSNAME_DEFINIED_0",
     "EJPPG0101E: В файле конфигурации фильтра портлета после фильтра не указано определение класса фильтра."},
    {"CMPF_KEY_OF_PARAMETER_WRONG_1",
     "EJPPG0103E: Каждый параметр фильтра должен начинаться с имени фильтра, после которого следует ''{0}''"},
    {"CMPF_ERROR_INITIALIZING_FILTER_1",
     "EJPPG0104E: Ошибка при инициализации фильтра портлета {0}"},
    {"CMPF_FILTER_NOT_FOUND_1",
     "EJPPG0105E: Фильтр портлета {0} не задан."},
    {"CMPF_METHOD_NOT_SUPPORTED_1",
     "EJPPG0100W: Метод {0}, заданный в файле конфигурации фильтра портлета, не поддерживается и будет проигнорирован"},

    // PLM messages
    {"PLM_DISABLE_REQUEST_4",
    "EJPPG3001W: Монитор загрузки портлетов выключил портлет с objectID: {0}, именем портлета: {1}, именем файла WAR: {2}, отображаемым именем файла EAR: {3}, так как для портлета превышено максимальное число запросов."},
    {"PLM_DISABLE_TIME_4",
    "EJPPG3002W: Монитор загрузки портлетов выключил портлет с ИД: {0}, именем портлета: {1}, именем файла WAR: {2}, отображаемым именем файла EAR: {3}, так как для портлета превышено среднее время ответа. "},
    {"PLM_ENABLE_SELFHEALING_4",
    "EJPPG3003I: Монитор загрузки портлетов повторно включил портлет с ИД: {0}, именем портлета: {1}, именем файла WAR: {2}, отображаемым именем файла EAR: {3}, так как число запросов портлета понизилось до значения повторной активации. "},

    // Other portlet run-time msgs

    {"INVALID_RESPONSE_PROPERTY_VALUE_2",
     "EJPPG1136E: Недопустимое значение {1} задано для свойства {0}."},
    {"WASPC_ERROR_CALLING_PORTLET_1",
     "EJPPG1131E: WebSphere Application Server обнаружена ошибка при обработке портлета {0}."},
    {"SESSION_INVALIDATION_FAILED_1",
     "EJPPG1125W: Не удалось очистить сеанс для web-модуля портлета с корневым контекстом {0} при аннулировании сеанса портала."},
    {"SESSION_ATTR_NOT_SERIALIZABLE_2",
     "EJPPG1123W: В портлете обнаружена ошибка программирования: атрибут сеанса с именем {0} и типом {1} не доступен для сериализации."},
    {"SESSION_ATTR_SERIALIZATION_FAILED_2",
     "EJPPG1124W: В портлете обнаружена ошибка программирования: атрибут сеанса с именем {0} и типом {1} указан как доступный для сериализации, однако выполнить ее не удалось."},

    // Asynchronous parallel rendering msgs
    {"PARALLEL_RENDERING_PORTLET_ERROR_1",
     "EJPPG1106E: Ошибка при асинхронном выводе окна портлета {0}."},
    {"UNABLE_TO_FIND_WORKMANAGER_1",
     "EJPPG1100E: Не найден администратор рабочей схемы с именем {0}."},
    {"NOTFOUND_2",
     "EJPPG1128E: Не найден объекта типа {0} с идентификатором {1}."},
    {"TIMEOUT_AWAITING_THREAD_1",
     "EJPPG1119W: Во время ожидания завершения работающих нитей наступил тайм-аут. Попробуйте изменить параметры {0}."},
    {"CANCEL_AWAITING_THREAD_0",
     "EJPPG1120W: Выполненная нить не была зарегистрирована. Ожидать завершения работающих нитей невозможно."},
    {"CANCEL_PIPE_WRITE_1",
     "EJPPG1111E: Содержимое окна портлета {0}, выводимое в параллельной нити, не будет включено в страницу портала. Возможная причина заключается в том, что портлет не создал вывод за отведенное время."},
    {"INIT_PIPE_0",
     "EJPPG1121E: Не удалось получить канал для параллельного вывода."},
    {"CANCEL_PIPE_READ_1",
     "EJPPG1113E: Во время чтения данных, выводимых в параллельной нити, был отменен канал вывода для окна портлета {0}."},
    {"JOB_STOPPED_BY_ANOTHER_PROCESS_1",
     "EJPPG1115E: Была непредвиденно завершена работа параллельной нити, применявшейся для вывода окна портлета {0}."},
    {"TIMEOUT_READING_FROM_PIPE_1",
     "EJPPG1110E: При чтении вывода в окно портлета {0}, показанное в параллельной нити, возник тайм-аут. Вывод портлета не будет показан."},
    {"INVALID_CONFIG_2",
     "EJPPG1130E: Параметр конфигурации {1} для ключа {0} недопустим."},
    {"INVALID_CONFIG_NEGATIVE_2",
     "EJPPG1118W: Недоступный параметр конфигурации параллельного вывода {0}: значение должно быть положительным; используется значение по умолчанию {1}."},
    {"INVALID_CONFIG_NOT_POSITIVE_2",
     "EJPPG1117W: Неверный параметр параллельного вывода {0}: Отрицательное значение недопустимо, будет применяться значение по умолчанию {1}."},

    // Portlet messages (portlet errors / runtime exceptions)
    {"COULD_NOT_FIND_PORTLET_ACTION_0",
     "EJPPG1032E: В сеансе не найден объект действия портлета."}};
}
