/*
 * Holds the Russian wording for the same portlet application management keys as the Romanian
 * table, in the same order and with the same EJPPE codes. When ResourceBundle.getBundle is asked
 * for this base name with a Russian locale, the _ru suffix makes it load this class. It reads the
 * pairs through getContents, and any key not listed falls back to the parent bundle. Callers look
 * messages up by key only, so changing a key here breaks lookups that use the old key.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Message resource bundle for portlet app management.
 */
public class PortletAppMgmtMessages_ru extends ListResourceBundle
{
    /**
     * Hands the whole static table to ListResourceBundle, which turns it into its own hash lookup
     * the first time a key is requested. Every row has to be a two-element array of a String key
     * and a non-null message, or building that lookup throws.
     */
    public Object[][] getContents()
    {
        // The static field is already initialized by the time any instance exists, so its
        // declaration below this method causes no ordering problem.
        return resources;
    }

    /**
     * The key suffix counts the arguments: PAM_STATUS_INFO_1 has one slot, {0}, and
     * PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2 has two, {0} for the manager type and {1} for the archive
     * information. Under java.text.MessageFormat, the pair of apostrophes around {0} in
     * PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1 yields one literal quote on each side. When adding a
     * row, keep the suffix, the placeholder count and the EJPPE code in step with the Romanian
     * table.
     */
    private static final Object[][] resources = {
            { "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", "EJPPE0001E: Не удалось создать экземпляр AppServerAdminManager." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Недопустимый архив. Информация = {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", "EJPPE0028E: Недопустимый архив. Приложение преобразования нельзя сочетать с приложением портлета IBM. Источник = {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", "EJPPE0027E: Недопустимый архив. Архив не содержит ни portlet.xml, ни transformation.xml. Источник = {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", "EJPPE0024E: Недопустимый архив. Архив не содержит web.xml. Источник = {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: Недопустимый архив. Архив нельзя развернуть с запрошенным типом диспетчера: {0}. Информация архива: {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", "EJPPE0029E: Недопустимый архив. Приложение преобразования нельзя сочетать ни с одним приложением портлета. Источник = {0}." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: Ошибка при обращении к хранилищу данных." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: Не удалось получить установленные приложения с портлетами." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Не удалось активировать приложение с портлетами {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_PORTLET_APP_DEACTIVATE_ERROR_1", "EJPPE0005E: Не удалось деактивировать приложение с портлетами {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0006E: Не удалось отправить события удаления портлетов для приложения с портлетами {0}." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_STATUS_INFO_1", "EJPPE0032E: Состояние {0}." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: Ошибка при анализе Web-модуля в каталоге {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", "EJPPE0012E: При проверке синтаксиса дескрипторов XML в файле WAR обнаружены следующие ошибки: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", "EJPPE0034E: Указанный URL ''{0}'' заранее развернутого приложения не является каталогом." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: Ошибка при анализе потока WAR." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", "EJPPE0017E: При проверке синтаксиса дескрипторов XML в WAR-потоке обнаружены следующие ошибки." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", "EJPPE0021E: Тип портлета, указанный в файле portlet.xml, не поддерживается." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", "EJPPE0016E: При анализе потока WAR не был найден файл portlet.xml." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: Не удалось активировать Web-модуль{0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: Не удалось деактивировать Web-модуль {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0010E: Не удалось отправить события удаления портлетов для Web-модуля {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WEB_MODULE_INSTALL_ERROR_1", "EJPPE0013E: Не удалось установить Web-модуль из файла WAR {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WEB_MODULE_UPDATE_ERROR_2", "EJPPE0020E: Устанавливать {0} поверх приложения с портлетами {1} запрещено." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", "EJPPE0011E: Не удалось получить корневой каталог развертывания из WPSResources.properties." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1", "EJPPE0033E: Не удалось отправить событие удаления преобразования для приложения преобразования {0}." }, //$NON-NLS-1$ //$NON-NLS-2$

    };

}
