/*
 * Supplies the Russian text for the state-handling error and warning messages as a ResourceBundle
 * that maps each message key to a localized pattern. ResourceBundle.getBundle picks this class for
 * a Russian locale by its _ru suffix, then calls getContents once to fill its lookup table; from
 * then on, getString or getObject on a key returns the Russian pattern. Each pattern holds its own
 * message code at the front and MessageFormat placeholders such as {0} and {1}. Callers fill those
 * placeholders with the arguments for that key.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Lookup is done entirely by the inherited ListResourceBundle logic, so this class only has to
 * supply the key and value pairs. A key that is not in this table is looked up in the parent
 * bundle chain that ResourceBundle sets up for the base name. So a missing translation falls back
 * to a less specific locale rather than failing straight away, unless no bundle in the chain has
 * the key.
 */
public class StateHandlingMessages_ru extends ListResourceBundle 
{
    /**
     * ListResourceBundle calls this lazily on the first key lookup and copies every pair into its
     * own hash map, so the order of the rows has no effect on lookup. A null key or value in the
     * table would make that loading step throw NullPointerException.
     */
    @Override
    public Object[][] getContents()
    {
        // Hands back the same static array on every call rather than building a new one, so the
        // table is created once when the class loads.
        return resources;
    }
    
    /**
     * Each row is a two-element array whose first element is the lookup key and whose second is a
     * MessageFormat pattern. Placeholders are matched to arguments by index, not by where they sit
     * in the text. For example, FWST_ACCESSORS_INVALID_LABEL_SELECTION_2 puts {1}, the accessor,
     * before {0}, the label ID, because Russian word order differs. The trailing number of a key
     * such as FWST_CANNOT_EXECUTE_ENGINE_ACTION_3 matches its three placeholders, {0}, {1} and
     * {2}, which tells a caller how many arguments to pass. Any key renamed here must also be
     * renamed in every other locale's bundle.
     */
    private static final Object[][] resources =
    {
        {
            "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2",
            "EJPEI0053E: Инициатору доступа [{0}] не удалось создать команду модуля [{1}]."
        },
        {
            "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",
            "EJPEI0052E: Строку направления [{0}], обнаруженную инициатором доступа [{1}], не удалось преобразовать в Direction."
        },
        {
            "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",
            "EJPEI0051E: Идентификатор модели макета [{0}], обнаруженный инициатором доступа [{1}], не удалось преобразовать в ObjectID."
        },
        {
            "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",
            "EJPEI0050E: Идентификатор портлета [{0}], обнаруженный инициатором доступа [{1}], не удалось преобразовать в ObjectID."
        },
        {
            "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0",
            "EJPEI0003E: Обнаружено недопустимое значение узла."
        },
        {
            "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0",
            "EJPEI0002E: Набор содержит недопустимый объект."
        },
        {
            "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3",
            "EJPEI0001E: Ошибка в загрузчике набора [{2}]: Узел [{0}] в модели [{1}] содержит недопустимое значение."
        },
        {
            "FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3",
            "EJPEI0163E: Ошибка в загрузчике набора [{2}]: Узел [{0}] в модели [{1}] содержит недопустимое значение."
        },
        {
            "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4",
            "EJPEI0000E: Ошибка в загрузчике набора {3}: отсутствует атрибут [{0}] узла [{1}] в модели документа [{2}]."
        },
        {
            "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
            "EJPEI0013E: Инициатору доступа [{1}] не удалось преобразовать идентификатор метки [{0}]."
        },
        {
            "FWST_ACCESSORS_INVALID_PORTLET_ID_2",
            "EJPEI0061E: Идентификатор портлета [{0}], обнаруженный инициатором доступа [{1}], не удалось преобразовать в ObjectID."
        },
        {
            "FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
            "EJPEI0060E: Имя режима портлета [{0}], обнаруженное инициатором доступа [{1}], не удалось преобразовать в PortletMode."
        },
        {
            "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
            "EJPEI0059E: Идентификатор варианта [{0}], обнаруженный инициатором доступа [{1}], не удалось преобразовать в ObjectID."
        },
        {
            "FWST_ACCESSORS_INVALID_THEME_ID_2",
            "EJPEI0077E: Идентификатор темы [{0}], обнаруженный инициатором доступа [{1}], не удалось преобразовать в ObjectID."
        },
        {
            "FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
            "EJPEI0058E: Имя состояния окна [{0}], обнаруженное инициатором доступа [{1}], не удалось преобразовать в WindowState."
        },
        {
            "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
            "EJPEI0057E: Инициатору доступа [{1}] не удалось преобразовать идентификатор метки [{0}]."
        },
        {
            "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
            "EJPEI0004E: Строку [{0}] не удалось преобразовать к типу [{1}]."
        },
        {
            "FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
            "EJPEI0012E: Имя параметра обработки [{0}] недопустимо."
        },
        {
            "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
            "EJPEI0011E: По крайней мере один из переданных параметров обработки содержит пустой ключ."
        },
        {
            "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",
            "EJPEI0010E: Запрошенное переключение в режим портлета выполнить не удалось, поскольку целевое состояние портлета пустое."
        },
        {
            "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
            "EJPEI0009E: Переключение в режим портлета [{0}], запрошенное в области действия запроса портлета [{1}], выполнить не удалось."
        },
        {
            "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
            "EJPEI0008E: В целевом инициаторе доступа [{0}] в портлете произошла ошибка."
        },
        {
            "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
            "EJPEI0007E: Переданный параметр обработки [{0}] пуст."
        },
        {
            "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
            "EJPEI0006E: Запрошенное переключение в состояние окна выполнить не удалось, поскольку целевое состояние окна пустое."
        },
        {
            "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
            "EJPEI0005E: Переключение в состояние окна [{0}], запрошенное в области действия запроса портлета [{1}], выполнить не удалось."
        },
        {
            "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
            "EJPEI0056E: Атрибут [{0}] не обнаружен в запросе [{1}]."
        },
        {
            "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
            "EJPEI0055E: Владелец состояния [{0}], к которому произошло обращение в области действия запроса [{1}], недоступен для записи."
        },
        {
            "FWST_BUFFER_OVERFLOW_2",
            "EJPEI0172E: Не удалось выделить запрошенный дополнительный буфер объемом [{0}] байт, поскольку установленное ограничение размера буфера - [{1}] байт."
        },
        {
            "FWST_CANNOT_ACCESS_PORTLET_MODE_2",
            "EJPEI0126E: Невозможно обратиться к режиму портлета для портлета [{0}]. Возврат к режиму просмотра. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
            "EJPEI0127E: Невозможно перейти в предыдущий режим портлета [{0}]. Возврат к режиму просмотра. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_ACCESS_WINDOW_STATE_2",
            "EJPEI0129E: Состояние окна доступа к материалам портлета [{0}]. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_CHANGE_PORTLET_MODE_3",
            "EJPEI0123E: Невозможно изменить режим портлета [{0}] в соответствии с указанным модификатором режима [{1}]. Причина - [{2}]."
        },
        {
            "FWST_CANNOT_CHANGE_WINDOW_STATE_3",
            "EJPEI0124E: Невозможно изменить состояние окна для портлета [{0}] в соответствии с запрошенным состоянием [{1}]. Причина - [{2}]."
        },
        {
            "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",
            "EJPEI0076E: Создать дубликат модели документов [{0}] не удалось (метод дублирования [{1}])."
        },
        {
            "FWST_CANNOT_CONVERT_OBJECT_ID_2",
            "EJPEI0136E: Невозможно преобразовать идентификатор [{0}] в ObjectID. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_CREATE_BOOKMARK_URL_1",
            "EJPEI0132E: Невозможно создать URL закладки, указывающий на текущий выбор. Причина - [{0}]."
        },
        {
            "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
            "EJPEI0133E: Невозможно создать URL, играющий роль триггера для команды удаления портлета для портлета [{0}] на странице [{1}]. Причина - [{2}]."
        },
        {
            "FWST_CANNOT_CREATE_DOCUMENT_0",
            "EJPEI0075E: Фабрике модели документов не удалось создать новый документ состояния."
        },
        {
            "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
            "EJPEI0134E: Невозможно создать URL, играющий роль триггера для команды перемещения портлета для портлета [{0}] на странице [{1}]. Причина - [{2}]."
        },
        {
            "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
            "EJPEI0125E: Невозможно создать окно макета портлета для портлета [{0}]. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
            "EJPEI0148E: Невозможно создать URL перенаправления портлета для портлета [{0}]. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
            "EJPEI0130E: Невозможно создать URL действия портлета для портлета [{0}]. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
            "EJPEI0147W: Не удалось создать элемент преобразования для медиатора возобновления. Причина - [{0}]."
        },
        {
            "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",
            "EJPEI0089E: Создать медиатор вывода преобразователя для файла XSL [{0}] не удалось. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_DECODE_STATE_FROM_STRING_1",
            "EJPEI0149E: Медиатор ввода [{0}] не смог декодировать сведения состояния навигации из URL."
        },
        {
            "FWST_CANNOT_DECODE_URL_2",
            "EJPEI0156E: Невозможно декодировать запрошенный URL [{0}]. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
            "EJPEI0110E: Невозможно десериализовать результаты [{1}] действия [{0}]. Причина - [{2}]."
        },
        {
            "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
            "EJPEI0097E: Определить пользовательский контекст управления доступом на этапе [{0}] не удалось."
        },
        {
            "FWST_CANNOT_DETERMINE_SELECTION_0",
            "EJPEI0109E: Невозможно определить выбор."
        },
        {
            "FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
            "EJPEI0137E: Зашифрованный целевой тип, обнаруженный целевым инициатором доступа [{0}], действующим в портлете [{1}], неизвестен. Выдается false."
        },
        {
            "FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1",
            "EJPEI0168E: Невозможно выполнить полученное действие [{0}] вследствие внутренней ошибки."
        },
        {
            "FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2",
            "EJPEI0169E: Не удалось выполнить полученное действие [{0}], так как оно небезопасно. Присвоенный ИД действия [{1}] недопустим."
        },
        {
            "FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1",
            "EJPEI0170E: Невозможно выполнить полученное действие [{0}] вследствие нарушения безопасности. URL действия должен содержать ИД действия."
        },
        {
            "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
            "EJPEI0098E: На этапе [{0}] не удалось выполнить одно или несколько действий модуля."
        },
        {
            "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
            "EJPEI0112E: Невозможно выполнить действие службы [{1}] с ИД = [{0}]. (Диспетчер действий = [{2}])"
        },
        {
            "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
            "EJPEI0100E: Выполнить запрошенное действие входа в систему на этапе [{0}] не удалось."
        },
        {
            "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
            "EJPEI0101E: Выполнить запрошенное действие выхода из системы на этапе [{0}] не удалось."
        },
        {
            "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
            "EJPEI0099E: Выполнить запрошенное действие портлета на этапе [{0}] не удалось."
        },
        {
            "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
            "EJPEI0113E: Невозможно выполнить действие модуля [{1}] с ИД = [{0}], отвечающее за выделение объектов контейнеру портлета. (Диспетчер действий = [{2}])"
        },
        {
            "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
            "EJPEI0102E: На этапе [{0}] не удалось выполнить одну или несколько теневых команд портлета."
        },
        {
            "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",
            "EJPEI0093E: Создать ключ для получения сеанса пользователя не удалось. Сеанс пользователя, хранящийся в базе данных, будет проигнорирован."
        },
        {
            "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",
            "EJPEI0094E: Создать ключ для приостановки сеанса пользователя не удалось. Приостановить сеанс пользователя невозможно."
        },
        {
            "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
            "EJPEI0116E: Невозможно извлечь диспетчер состояния портлета из запроса портлета [{0}]."
        },
        {
            "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
            "EJPEI0115E: Невозможно извлечь контроллер диспетчера состояния портлета из запроса на выполнение действия [{0}]."
        },
        {
            "FWST_CANNOT_GET_SINK_2",
            "EJPEI0084E: Приемник для пользователя [{0}] недоступен. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_GET_SOURCE_2",
            "EJPEI0085E: Источник для пользователя [{0}] недоступен. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
            "EJPEI0128E: Невозможно инициализировать обработку портлета [{0}]. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3",
            "EJPEI0154E: Невозможно инициализировать указатель ИД действия [{0}] для данного запроса [{1}] и данной схемы разделов состояния [{2}]."
        },
        {
            "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
            "EJPEI0122E: Невозможно инициализировать источник динамической информации (устаревший) [{0}]. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
            "EJPEI0074E: Создать экземпляр запрошенного инициатора доступа [{0}] не удалось."
        },
        {
            "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
            "EJPEI0139E: Фабрике медиатора вывода [{0}] не удалось создать экземпляр/инициализировать запрошенный медиатор вывода."
        },
        {
            "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1",
            "EJPEI0157E: Не удалось создать экземпляр фабрики URL [{0}]."
        },
        {
            "FWST_CANNOT_INTERPRET_CODEC_3",
            "EJPEI0073E: Медиатору ввода [{1}] не удалось интерпретировать кодек [{0}] для запроса [{2}]."
        },
        {
            "FWST_CANNOT_INTERPRET_STATE_2",
            "EJPEI0152E: Медиатору ввода [{0}] не удалось обработать сведения о состоянии навигации из URL. Сведения о состоянии: [{1}]"
        },
        {
            "FWST_CANNOT_ITERATE_LIST_MODEL_1",
            "EJPEI0135E: Невозможно выполнить операцию над указанной моделью списка. Причина - [{0}]."
        },
        {
            "FWST_CANNOT_LOAD_PAGES_1",
            "EJPEI0104E: Загрузить страницы портала на этапе [{0}] не удалось."
        },
        {
            "FWST_CANNOT_MERGE_PARAMETERS_2",
            "EJPEI0131E: Невозможно объединить параметры запроса с параметрами вывода портлета [{0}]. Причина - [{1}]."
        },
        {
            "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",
            "EJPEI0108E: Невозможно получить фабрику инициатора доступа, определяющего выбор метки."
        },
        {
            "FWST_CANNOT_OBTAIN_PARAMETERS_1",
            "EJPEI0167E: Невозможно получить параметры ошибки для данного окна портлета с ИД объекта [{0}]."
        },
        {
            "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
            "EJPEI0107E: Невозможно получить фабрику инициатора доступа, определяющего выбор."
        },
        {
            "FWST_CANNOT_PERFORM_RENDERING_1",
            "EJPEI0105E: Ошибка при выводе на этапе [{0}]."
        },
        {
            "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
            "EJPEI0103E: Выполнить проверку сеанса на этапе [{0}] не удалось."
        },
        {
            "FWST_CANNOT_PREPROCESS_STATE_0",
            "EJPEI0160E: Предварительная обработка информации о декодированном состоянии не выполнена."
        },
        {
            "FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
            "EJPEI0142W: Не удалось удалить режим портлета из стека режимов портлета. Причина - [{0}]."
        },
        {
            "FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
            "EJPEI0141W: Не удалось удалить состояние окна из стека состояния окна. Причина - [{0}]."
        },
        {
            "FWST_CANNOT_REMOVE_PARAMETERS_0",
            "EJPEI0166E: Невозможно удалить данные параметры из данного состояния."
        },
        {
            "FWST_CANNOT_RESUME_USER_SESSION_1",
            "EJPEI0095E: Возобновить сеанс пользователя не удалось. Причина - [{0}]."
        },
        {
            "FWST_CANNOT_RETRIEVE_URL_2",
            "EJPEI0072E: Медиатору ввода [{1}] не удалось получить URL запроса [{0}]."
        },
        {
            "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
            "EJPEI0111E: Невозможно сериализовать модель документа состояния [{1}], представляющую результат выполнения действия [{0}]. Причина - [{2}]."
        },
        {
            "FWST_CANNOT_SET_PARAMETERS_0",
            "EJPEI0164E: Невозможно установить данное состояние для этих параметров."
        },
        {
            "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
            "EJPEI0144W: Невозможно задать хронологию режима портлета. Причина - [{0}]."
        },
        {
            "FWST_CANNOT_SET_REDIRECT_1",
            "EJPEI0081E: Инициализировать перенаправление не удалось: [{0}]."
        },
        {
            "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
            "EJPEI0106E: Задать объект информации удаленного кэша на этапе [{0}] не удалось."
        },
        {
            "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
            "EJPEI0143W: Невозможно задать хронологию состояния окна. Причина - [{0}]."
        },
        {
            "FWST_CANNOT_STORE_STATE_IN_SESSION_1",
            "EJPEI0090E: Сохранить состояние в этом сеансе не удалось. Причина - [{0}]."
        },
        {
            "FWST_CANNOT_SUSPEND_USER_SESSION_1",
            "EJPEI0096E: Приостановить сеанс пользователя невозможно. Причина - [{0}]."
        },
        {
            "FWST_CANNOT_SUSPEND_USER_SESSION_4",
            "EJPEI0082E: Приостановить сеанс пользователя [{0}] для языка описания [{1}] не удалось. Значение, которое нужно приостановить: [{2}]. Причина: {3}."
        },
        {
            "FWST_CANNOT_VALIDATE_ACTION_ID_2",
            "EJPEI0155E: Указателю ИД действия [{0}] не удалось проверить идентификатор действия [{1}]."
        },
        {
            "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
            "EJPEI0017E: Не найден указанный класс."
        },
        {
            "FWST_CONFIG_INSTANTIATION_FAILED_0",
            "EJPEI0016E: Запрошенное создание экземпляра объекта не выполнено."
        },
        {
            "FWST_CONFIG_INVALID_CLASS_3",
            "EJPEI0015E: Невозможно создать экземпляр класса [{1}], указанного для свойства [{0}] в файле свойств [{2}]."
        },
        {
            "FWST_CONFIG_INVALID_TYPE_2",
            "EJPEI0014E: Настроенный объект [{0}] не поддерживает обязательный тип [{1}]."
        },
        {
            "FWST_CONTEXT_DISALLOWS_ENCODING_1",
            "EJPEI0171E: Не удалось найти подходящую стратегию кодирования URL для указанного контекста URL [{0}]."
        },
        {
            "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
            "EJPEI0025E: Неверный дочерний индекс [{0}] в дочернем списке [{2}] узла [{1}]. Модель документа, которую пытается заполнить дельта-ввод, - {3}."
        },
        {
            "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
            "EJPEI0024E: Поток маркеров int не удалось декодировать из строки данных [{0}]. Модель документа, которую пытается заполнить дельта-ввод, - [{1}]."
        },
        {
            "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
            "EJPEI0023E: Узел с идентификатором [{1}] во входном потоке int не удалось преобразовать в действительный узел в модели документа [{2}], поскольку информация, необходимая для выполнения преобразования, недоступна (доступные преобразования: [{0}])."
        },
        {
            "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
            "EJPEI0022E: Не удалось распознать глагол [{0}]. Модель документа, которую пытается заполнить дельта-ввод, - [{1}]."
        },
        {
            "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
            "EJPEI0021E: Поток глагольных маркеров не удалось декодировать из строки данных [{0}]. Модель документа, которую пытается заполнить дельта-ввод, - [{1}]."
        },
        {
            "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
            "EJPEI0020E: Декодированный индекс узла [{1}] не совпадает с ожидаемым индексом [{0}]. Модель документа, которую пытается заполнить дельта-ввод, - [{2}]."
        },
        {
            "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
            "EJPEI0019E: В потоке маркеров не хватает маркеров. Модель документа, которую пытается заполнить дельта-ввод, - [{0}]."
        },
        {
            "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
            "EJPEI0018E: Узел [{0}] не является потомком предка [{1}], как это требуется. Модель документа, которую пытается заполнить дельта-ввод, - [{2}]."
        },
        {
            "FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
            "EJPEI0027E: Во время объединения базового состояния и состояния приращения произошла ошибка."
        },
        {
            "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
            "EJPEI0026E: Стратегия объединения [{0}] неизвестна."
        },
        {
            "FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
            "EJPEI0029E: Во время синтаксического анализа выражения пути произошла ошибка."
        },
        {
            "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
            "EJPEI0028E: Маркер сообщения [{0}] неизвестен."
        },
        {
            "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
            "EJPEI0033E: Выражение пути [{0}] не удалось обработать, поскольку оно содержит некорректные подстановки."
        },
        {
            "FWST_DOM_SELECTORS_NO_TOKEN_1",
            "EJPEI0032E: Выражение пути [{0}] не содержит маркеров, которые можно синтаксически анализировать."
        },
        {
            "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
            "EJPEI0031E: Выражение пути [{0}] содержит слишком много маркеров (обнаружено [{1}] маркеров)."
        },
        {
            "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
            "EJPEI0030E: Синтаксическая ошибка: маркер [{0}] в выражении пути [{1}] не поддерживается."
        },
        {
            "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",
            "EJPEI0138E: В источнике динамической информации [{0}] возникла исключительная ситуация."
        },
        {
            "FWST_GZIP_CORRUPT_TRAILER_2",
            "EJPEI0120E: Значение CRC, считанное из входного потока GZIP ([{0}]), не совпадает с вычисленным значением CRC ([{1}])."
        },
        {
            "FWST_ICON_NOT_FOUND_1",
            "EJPEI0086E: Не удалось найти значок [{0}]."
        },
        {
            "FWST_IGNORE_SUSPEND_ERROR_1",
            "EJPEI0083E: Сохранить сеанс пользователя не удалось. Следующая ошибка будет проигнорирована: [{0}]."
        },
        {
            "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
            "EJPEI0035E: Шифратор с идентификатором [{0}] уже существует в преобразователе шифраторов [{1}]."
        },
        {
            "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
            "EJPEI0079E: Шифратор с идентификатором [{0}] уже зарегистрирован в программе разбиения на лексемы [{1}]. Зарегистрировать новую программу разбиения на лексемы [{2}] с тем же шифратором нельзя."
        },
        {
            "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
            "EJPEI0034E: Запрошенный шифратор с идентификатором [{0}] неизвестен преобразователю шифраторов [{1}]."
        },
        {
            "FWST_INPUT_MEDIATOR_1",
            "EJPEI0071E: В медиаторе ввода возникла ошибка [{0}]."
        },
        {
            "FWST_INPUT_MEDIATOR_S_A_X_1",
            "EJPEI0070E: В медиаторе ввода возникло исключение SAXException [{0}]."
        },
        {
            "FWST_INSTANTIATION_1",
            "EJPEI0121E: Ошибка во время создания экземпляра объекта класса [{0}]."
        },
        {
            "FWST_INVALID_ACTION_ID_2",
            "EJPEI0114E: Идентификатор действия [{0}], обнаруженный администратором действий [{1}], неверен."
        },
        {
            "FWST_INVALID_CONSTANT_1",
            "EJPEI0069E: Недопустимое информационное наполнение [{0}]."
        },
        {
            "FWST_INVALID_PROPERTY_2",
            "EJPEI0068E: Значение свойства для ключа [{0}], указанное в наборе свойств [{1}], недопустимо."
        },
        {
            "FWST_INVALID_RESOURCE_TYPE_1",
            "EJPEI0087E: Тип ресурса [{0}] недопустим."
        },
        {
            "FWST_IO_DECODING_ERROR_1",
            "EJPEI0150E: При декодировании возникла исключительная ситуация ввода-вывода. Следующие сведения не удалось декодировать: [{0}]"
        },
        {
            "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
            "EJPEI0036E: Диспетчеру ключей не удалось создать запрошенный ключ."
        },
        {
            "FWST_MISSING_PROPERTY_2",
            "EJPEI0067E: В наборе свойств [{1}] отсутствует свойство с ключом [{0}]."
        },
        {
            "FWST_MISSING_SELECTION_0",
            "EJPEI0092E: Выбор не задан."
        },
        {
            "FWST_MISSING_SHARED_STATE_ID_0",
            "EJPEI0162E: Указан пустой ИД общего состояния."
        },
        {
            "FWST_MISSING_UNIQUE_NAME_0",
            "EJPEI0159E: Указано пустое уникальное имя."
        },
        {
            "FWST_NO_CODEC_IN_URL_2",
            "EJPEI0066E: Медиатору ввода [{1}] не удалось получить информацию шифратора, необходимую для расшифровки URL [{0}]."
        },
        {
            "FWST_OUTPUT_MEDIATOR_EXCEPTION_1",
            "EJPEI0161E: В медиаторе вывода [{0}] возникла ошибка."
        },
        {
            "FWST_OUTPUT_MEDIATOR_S_A_X_1",
            "EJPEI0065E: В медиаторе вывода  возникло исключение SAXException [{0}]."
        },
        {
            "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
            "EJPEI0043E: В запросе [{0}] не найдена информация о кодировке символов."
        },
        {
            "FWST_PARSERS_MISSING_CONTENT_TYPE_1",
            "EJPEI0042E: В запросе [{0}] не найдена информация о типе содержимого."
        },
        {
            "FWST_PARSERS_MISSING_LOCALE_1",
            "EJPEI0041E: В запросе [{0}] не найдена информация о локали."
        },
        {
            "FWST_PARSERS_MISSING_SERVER_DATA_1",
            "EJPEI0040E: В запросе [{0}] не найдена информация о данных сервера."
        },
        {
            "FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
            "EJPEI0039E: В запросе [{0}] не найдена информация о пользовательском субъекте."
        },
        {
            "FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
            "EJPEI0054E: Внутреннему преобразователю имен {3} не удалось найти необходимое преобразование имени для элемента (полное имя = [{2}], локальное имя = [{1}], URI пространства имен = [{0}])."
        },
        {
            "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
            "EJPEI0038E: Значение обнаруженного атрибута [{1}] элемента [{0}] недопустимо."
        },
        {
            "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
            "EJPEI0037E: Проанализированный элемент [{0}] не содержит обязательный атрибут [{1}]."
        },
        {
            "FWST_PHASE_EXECUTION_ERROR_1",
            "EJPEI0080E: В процессе вывода обнаружена ошибка: [{0}]."
        },
        {
            "FWST_PHASE_EXECUTION_EXCEPTION_1",
            "EJPEI0078E: Во время выполнения этапа обработки [{0}] произошла ошибка."
        },
        {
            "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
            "EJPEI0117E: Инициализировать диспетчер состояния портлета со следующими параметрами невозможно: [{0}]."
        },
        {
            "FWST_PRE_PROCESSOR_1",
            "EJPEI0064E: В препроцессоре [{0}] обнаружена ошибка."
        },
        {
            "FWST_RESOURCE_NOT_FOUND_1",
            "EJPEI0088E: Не удалось найти ресурс [{0}]."
        },
        {
            "FWST_STATEGY_NOT_IN_REQUEST_1",
            "EJPEI0175E: Не удалось найти атрибут запроса [{0}]."
        },
        {
            "FWST_STATE_0",
            "EJPEI0146E: Возникла исключительная ситуация общего характера."
        },
        {
            "FWST_STATE_MANAGER_0",
            "EJPEI0063E: В диспетчере состояний произошла ошибка."
        },
        {
            "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
            "EJPEI0044E: В сеансе [{1}] не найден документ состояния. Предположительно он хранился с ключом [{0}]."
        },
        {
            "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
            "EJPEI0119E: Не найден указанный файл xslt [{0}]. Сеанс пользователя не будет приостановлен."
        },
        {
            "FWST_SUSPEND_WITH_NEW_STATE_0",
            "EJPEI0091E: Состояние не найдено в текущем запросе. Вместо него используется новое состояние."
        },
        {
            "FWST_UNEXPECTED_ELEMENT_1",
            "EJPEI0173E: Неверное расположение элемента [{0}]. Неверный документ XML."
        },
        {
            "FWST_UNEXPECTED_ELEMENT_WITH_ATTRIBUTE_2",
            "EJPEI0174E: Элемент с атрибутом [{0}]=[{1}] не ожидался в текущем расположении. Неверный документ XML."
        },
        {
            "FWST_UNKNOWN_ACCESSOR_TYPE_1",
            "EJPEI0062E: Тип инициатора доступа [{0}] неизвестен реестру инициатора доступа."
        },
        {
            "FWST_UNKNOWN_CODEC_ID_1",
            "EJPEI0151E: URL кодека неизвестен. Поэтому он не может быть использован для URL-кодировки. Неизвестный кодек: [{0}]"
        },
        {
            "FWST_UNKNOWN_NAME_MAPPER_2",
            "EJPEI0153E: Фабрика преобразования имен [{0}] не смогла преобразовать ИД объекта [{1}] в преобразователь имен. ИД неизвестен."
        },
        {
            "FWST_UNKNOWN_UNIQUE_NAME_1",
            "EJPEI0158E: Уникальное имя [{0}] неизвестно и не может быть связано с ObjectID."
        },
        {
            "FWST_USE_EMERGENCY_MEDIATOR_0",
            "EJPEI0140W: Невозможно использовать медиатор ввода по умолчанию. Используйте вместо него аварийный медиатор ввода."
        },
        {
            "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
            "EJPEI0145W: Служба приостановки и возобновления сеанса недоступна. Невозможно сохранить сеанс пользователя."
        },
        {
            "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
            "EJPEI0046E: Во время создания экземпляров объектов произошла ошибка в пуле объектов [{0}]."
        },
        {
            "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
            "EJPEI0047E: Во время создания экземпляров объектов возникла исключительная ситуация запрещенного доступа в пуле объектов [{0}]."
        },
        {
            "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
            "EJPEI0045E: Объект [{0}] не выбран из пула объектов [{1}]."
        },
        {
            "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
            "EJPEI0118E: ИД [{0}] виртуального портала для запроса нельзя присвоить дважды. ИД [{1}] уже присвоен по запросу [{2}]."
        },
        {
            "FWST_WRONG_CONTENT_NODE_TYPE_2",
            "EJPEI0165E: Невозможно установить заданные параметры. Данный ИД объекта имеет тип [{1}], а не [{0}]."
        },
        {
            "FWST_XML_S_A_X_I_O_0",
            "EJPEI0049E: Возникла исключительная ситуация SAXIOException."
        },
        {
            "FWST_XML_S_A_X_NO_TOKENS_0",
            "EJPEI0048E: Не получено ни одного маркера для синтаксического анализа."
        }
    };
}
