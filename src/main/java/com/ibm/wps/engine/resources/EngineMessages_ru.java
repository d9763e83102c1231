/*
 * Supplies the Russian-language texts for the engine's error, warning and information messages as
 * a fixed table of key and text pairs. The class hands the table to the standard
 * ListResourceBundle machinery, and that machinery turns it into lookups by key.
 * ResourceBundle.getBundle picks this class when the requested locale is Russian. getString then
 * returns the text stored under a key such as ERROR_PAGE_NOT_FOUND_0. The table is built once in a
 * static field and holds no other state, so one loaded bundle instance can serve every lookup.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * The _ru suffix is what ResourceBundle.getBundle matches against the locale's language when it
 * searches for a bundle class, so renaming the class or moving it out of this package stops it
 * from being found for Russian. A key that has no entry here is searched for in the parent bundle
 * that getBundle chains in, if there is one. If no bundle in the chain has the key, getString
 * throws MissingResourceException. The class only overrides getContents and adds no other
 * behaviour to ListResourceBundle.
 */
public class EngineMessages_ru extends ListResourceBundle
{

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than building a new one.
        // ListResourceBundle calls this method when it first needs to look up a key, copies the
        // pairs into its own lookup map and keeps that map for the bundle's lifetime. Changing the
        // array after that first lookup therefore does not affect a bundle that is already loaded.
        // A null key or null text in any row makes that loading step throw NullPointerException.
        return resources;
    }

    /**
     * Each row is a two-element array holding a String key and then its message text. If two rows
     * share a key, the later row overwrites the earlier one when ListResourceBundle builds its
     * map. Every text begins with a message code of the form EJPEJ followed by digits and a
     * letter. The number at the end of each key equals the number of placeholders in its text. For
     * example, ERROR_ITEM_3 uses {0}, {1} and {2}, and ERROR_COMMAND_EXCEPTION_0 uses none.
     * java.text.MessageFormat fills these placeholders. If a text passes through MessageFormat, a
     * literal apostrophe in it must be written twice.
     */
    static final private Object[][] resources =
        {
            { "ERROR_ACTION_DISPATCHER_2",
                "EJPEJ0022E: Не удалось вызвать следующий экземпляр портлета: {0} : {1}" },
            { "ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Невозможно получить субъект инициатора." },
            { "ERROR_CHILD_RENDER_0", "EJPEJ0052E: Невозможно прорисовать дочерний объект." },
            { "ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Исключительная ситуация команды." },
            { "ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: Невозможно завершить команду." },
            {
                "ERROR_COMPOSITION_ID_1",
                "EJPEJ0043E: Невозможно найти страницу: не найден компонент с OID {0}." },
            { "ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Невозможно прорисовать дерево страниц." },
            {
                "ERROR_CONTAINER_OPERATION_2",
                "EJPEJ0023E: Ошибка операции PortletContainer для экземпляра объекта: {0} : {1}" },
            { "ERROR_CONTEXTKEY_0", "EJPEJ0051E: Не указан параметр contextKey." },
            { "ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: Не удалось выполнить CreateUrlCommand." },
            {
                "ERROR_CREATE_PAGE_ID_NOT_FOUND_0",
                "EJPEJ0008E: Не найден ИД создания страницы." },
            { "ERROR_CREATE_URL_0", "EJPEJ0002E: Ошибка при выполнении CreateUrlCommand." },
            { "ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: Не найдена текущая страница." },
            {
                "ERROR_DATA_BACKEND_EXCEPTION_0",
                "EJPEJ0063E: Возникла исключительная ситуация DataBackendException." },
            { "ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: Невозможно выполнить десериализацию ИД узла макета." },
            {
                "ERROR_DESERIALIZE_CONTNODE_0",
                "EJPEJ0016E: Не возможно выполнить десериализацию ИД узла информации." },
            { "ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: Невозможно выполнить десериализацию ИД узла навигации." },
            { "ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: Невозможно выполнить десериализацию корневого ИД." },
            { "ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: Невозможно выполнить событие окна {0}." },
            {
                "ERROR_IF_TAG_0",
                "EJPEJ0024E: IfTag/UnlessTag: Произошла непредвиденная исключительная ситуация." },
            { "ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Не найдено изображение." },
            {
                "ERROR_INVALID_ARGUMENT_1",
                "EJPEJ0020E: Не указан обязательный аргумент. Аргумент = {0}" },
            { "ERROR_INVALID_URL_0", "EJPEJ0018E: Недопустимый формат или аргумент URL." },
            {
                "ERROR_INVALID_URL_STATE_CHANGE_0",
                "EJPEJ0019E: URL содержит запрос на недопустимое изменение состояния." },
            { "ERROR_ITEM_3", "EJPEJ0060E: {0} должно быть >= {1} и <= {2}." },
            {
                "ERROR_JAAS_LOGIN_FAILED_1",
                "EJPEJ0084E: Вход в систему JAAS не выполнен для пользователя {0}." },
            { "ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: Ключ {0} не найден в комплекте {1}." },
            { "ERROR_MAXNUMBER_0", "EJPEJ0032E: MaxNumber менее 1 игнорируется." },
            {
                "ERROR_MRE_EXCEPTION_0",
                "EJPEJ0080E: Возникла исключительная ситуация MissingResourceException." },
            {
                "ERROR_NAVIGATION_NODE_0",
                "EJPEJ0039E: Невозможно преобразовать указатель узла навигации. Выполнение команды отменено." },
            {
                "ERROR_NOT_ACCESS_CLASS_PCH_0",
                "EJPEJ0073E: Невозможно получить доступ к классу PumaControllerHTML." },
            {
                "ERROR_NOT_AUTHENTICATE_USER_1",
                "EJPEJ0081E: Невозможно идентифицировать пользователя {0}." },
            { "ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: Не найдены RunData. Создать URL невозможно." },
            {
                "ERROR_NOT_FOUND_PCH_0",
                "EJPEJ0075E: Невозможно найти класс PumaControllerHTML." },
            {
                "ERROR_NOT_INSTANTIATE_PCH_0",
                "EJPEJ0074E: Невозможно создать пример для экземпляра PumaControllerHTML." },
            { "ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Не удается прочитать файл свойств" },
            { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By не является допустимым числом: {0}" },
            { "ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: MaxNumber не является допустимым числом." },
            {
                "ERROR_NOT_VALID_STARTLEVEL_0",
                "EJPEJ0026E: StartLevel не является допустимым числом." },
            { "ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: StopLevel не является допустимым числом." },
            {
                "ERROR_NO_PROP_FILE_FOUND_1",
                "EJPEJ0079E: Не удалось загрузить файл свойств заголовка обратного вызова. Файл свойств {0} не найден." },
            { "ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} должно быть числом." },
            {
                "ERROR_OBJECT_INACTIVE_1",
                "EJPEJ0035E: UpdateTrigger не удалось запустить монитор, поскольку объект неактивен: {0}" },
            { "ERROR_PAC_LOOKUP_0", "EJPEJ0005E: Не найдены права доступа." },
            {
                "ERROR_PAGELAUNCHERSERVICE_0",
                "EJPEJ0087E: При вызове PageLauncher возникла ошибка." },
            {
                "ERROR_PAGE_ID_NOT_FOUND_0",
                "EJPEJ0007E: Не найден ИД текущей страницы." },
            { "ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Страница не найдена." },
            { "ERROR_PARENT_0", "EJPEJ0062E: Предок отличен от PopupMenuItemTag." },
            {
                "ERROR_PATTERN_STYLE_0",
                "EJPEJ0055E: Выбран стиль шаблона, однако шаблон не указан." },
            {
                "ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor не найден." },
            {
                "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0",
                "EJPEJ0088E: При вызове PendingTasksInformationAccessor возникла ошибка." },
            {
                "ERROR_PID_1",
                "EJPEJ0078E: Невозможно получить настроенный портлет с PID= {0}." },
            {
                "ERROR_PID_NOT_FOUND_1",
                "EJPEJ0085E: Не найден PortletDescriptor с идентификатором {0}." },
            {
                "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1",
                "EJPEJ0094E: Невозможно добавить портлет в контейнер с ИД {0}" },
            {
                "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1",
                "EJPEJ0095E: Невозможно переместить портлет в узел макета с ИД {0}" },
            { "ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: Портлет не активен." },
            {
                "ERROR_PORTLET_MODE_CHANGE_0",
                "EJPEJ0021E: Не удалось выполнить запрошенное изменение режима портлета." },
            {
                "ERROR_PORTLET_MODE_TAG_0",
                "EJPEJ0064E: Непредвиденная исключительная ситуация при обработке тега режима портлета." },
            { "ERROR_PORTLET_RENDER_0", "EJPEJ0066E: Невозможно прорисовать портлет." },
            {
                "ERROR_REFERENCE_COMPONENT_0",
                "EJPEJ0040E: Невозможно определить опорный компонент. Выполнение команды продолжено." },
            {
                "ERROR_REQUEST_PROCESSING_0",
                "EJPEJ0070E: Исключительная ситуация при обработке запроса." },
            {
                "ERROR_RETRIEVE_USER_0",
                "EJPEJ0083E: Невозможно получить DN пользователя." },
            { "ERROR_RUNLEVEL_1", "EJPEJ0042E: Возникла исключительная ситуация {0}" },
            {
                "ERROR_SET_VIRTUAL_PORTAL_2",
                "EJPEJ0097E: ИД виртуального портала (ObjectID) {0} нельзя сохранить в переменной threadlocal во время выполнения следующего запроса {1}." },
            {
                "ERROR_SID_NOT_FOUND_1",
                "EJPEJ0086E: Не найден ServletDescriptor с идентификатором {0}." },
            { "ERROR_STARTLEVEL_0", "EJPEJ0027E: StartLevel менее 1 игнорируется." },
            { "ERROR_STOPLEVEL_0", "EJPEJ0029E: StopLevel менее 1 игнорируется." },
            {
                "ERROR_TERMINATING_MONITOR_FOR_1",
                "EJPEJ0037E: UpdateTrigger прерывает работу монитора для {0}" },
            { "ERROR_TEXTTAG_0", "EJPEJ0067E: Предок не является TextTag." },
            {
                "ERROR_UNEXPECTED_EXCEPTION_0",
                "EJPEJ0004E: Возникла непредвиденная исключительная ситуация." },
            {
                "ERROR_UNEXPECTED_RETURN_CODE_1",
                "EJPEJ0068E: Непредвиденный код возврата {0} из метода." },
            { "ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Неизвестный параметр {0} для атрибута {1}." },
            {
                "ERROR_UPDATE_URL_0",
                "EJPEJ0003E: Ошибка при добавлении данных запроса в URL." },
            {
                "ERROR_UPT_STOPPING_MONITOR_0",
                "EJPEJ0038E: UpdateTimer завершает работу монитора:" },
            {
                "ERROR_URL_PARSING_1",
                "EJPEJ0069E: Ошибка анализа URL, URL= {0}." },
            {
                "ERROR_VIRTUAL_PORTAL_URL_3",
                "EJPEJ0098E: ИД виртуального портала (ObjectID: {0}) задан через имя хоста {1}) и преобразование адресов URL {2}. Имя хоста и преобразование адресов URL не принадлежит к одному виртуальному порталу. " },
            { "ERROR_WRITE_URL_0", "EJPEJ0025E: Ошибка записи в поток вывода." },
            {
                "ERROR_WRONG_CONTROL_ID_0",
                "EJPEJ0090E: Не найден управляющий элемент для данного ИД узла страницы." },
            {
                "ERROR_WRONG_CONT_ID_0",
                "EJPEJ0012E: Не найдены ИД узла и корневой ИД, соответствующие данному ИД узла информации." },
            {
                "ERROR_WRONG_NAV_ID_0",
                "EJPEJ0011E: Не найден указанный ИД узла навигации или корневой ИД." },
            {
                "ERROR_WRONG_NAV_PARENT_0",
                "EJPEJ0030E: NavigationLoopTag должен вызываться в NavigationTag." },
            {
                "ERROR_WRONG_PARENT_0",
                "EJPEJ0010E: UrlParamTag нужно вызывать в UrlTag или в UrlGenerationTag." },
            { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Произошло исключение." },
            {
                "INFO_PORTLETACTION_GET_0",
                "EJPEJ0092I: Действие портлета должно использоваться в виде запроса POST" },
            {
                "INFO_UNAUTHORIZED_ACCESS_TO_URI_1",
                "EJPEJ0044I: Несанкционированный доступ к {0}." },
            {
                "WARNING_CMN_NOT_FOUND_2",
                "EJPEJ0071W: Невозможно найти определение набора символов {0} в локали {1}." },
            {
                "WARNING_COMPOSITIONRENDERTAG_0",
                "EJPEJ0089W: Указан устаревший тег wps:CompositionRender." },
            {
                "WARNING_DESERIALIZE_COMPNODE_1",
                "EJPEJ0100W: Не удалось выполнить десериализацию ИД узла макета: {0}" },
            {
                "WARNING_DESERIALIZE_CONTNODE_1",
                "EJPEJ0099W: Невозможно выполнить десериализацию ИД узла информации: {0}" },
            {
                "WARNING_INVALID_ARGUMENT_1",
                "EJPEJ0054E: Обнаружен недопустимый аргумент {0}." },
            { "WARNING_INVALID_STYLE_1", "EJPEJ0057W: Обнаружен недопустимый стиль {0}." },
            { "WARNING_IO_OCCURED_0", "EJPEJ0056W: Ошибка ввода-вывода." },
            { "WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: Недопустимый ObjectType." },
            {
                "WARNING_MISSING_PAGE_GROUP_0",
                "EJPEJ0050W: Отсутствует запись списка страниц/групп. Возможно, тег применяется в цикле на странице (в группе)." },
            {
                "WARNING_OBJECT_INACTIVE_1",
                "EJPEJ0036W: UpdateTrigger прерывает работу монитора, поскольку объект стал неактивным: {0}" },
            {
                "WARNING_PAGE_CONTAINER_1",
                "EJPEJ0046W: Контейнер страницы {0} не является LayeredContainer." },
            {
                "WARNING_PLACE_CONTAINER_1",
                "EJPEJ0047W: Контейнер группы страниц {0} не является LayeredContainer." },
            {
                "WARNING_PORTLETENTITY_DELETED_0",
                "EJPEJ0093W: PortletEntity удален." } };
}
