/*
 * Supplies Ukrainian text for the composition layer's error and warning messages as a list
 * resource bundle, keyed by symbolic names. Each value starts with a message code and severity
 * letter, followed by text with numbered placeholders. The digit at the end of every key equals
 * the number of placeholders its message takes, so CANNOT_LOAD_PAGE_2 expects arguments for {0}
 * and {1}, and MENU_TREE_0 takes none. Doubled apostrophes follow MessageFormat quoting, where ''
 * yields one apostrophe once arguments are filled in.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * The _uk suffix lets ResourceBundle.getBundle choose this class for the Ukrainian locale by
 * naming convention. Keys missing here are looked up in the parent bundle, and a key found nowhere
 * raises MissingResourceException.
 */
public class CompositionMessages_uk extends ListResourceBundle {

    /**
     * Returns the contents of this map as a two dimensional object
     * array.
     *
     * @return a two dimensional object array with the contents of this map.
     */
    @Override
    public Object[][] getContents() {
        // Hands ListResourceBundle the shared static array itself, not a copy, and the base class
        // builds its key lookup from these pairs. Each row must stay a two-element pair of a
        // String key and its message, and keys must stay identical across locale variants so the
        // same key resolves in every language.
        return resources;
    }

    /**
     * Two dimensional array of the map's contents.
     */
    private static final Object[][] resources =
    {
        {"CANNOT_CHANGE_PORTLET_MODE_3","EJPEF0020E: Неможливо змінити режим портлету {0} на {1}. Причина: {2}"},
        {"CANNOT_CHANGE_WINDOW_STATE_3","EJPEF0023E: Неможливо змінити стан вікна портлету {0} на {1}. Причина: {2}"},
        {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3","EJPEF0018E: Неможливо створити URL-адресу для зміни стану розширення вузла навігації {0} на {1}. Причина: {2}"},
        {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4","EJPEF0021E: Неможливо створити URL-адресу для зміни видимих вкладок сторінки для рівня навігації {0} на індекс {1} та розмір видимих вкладок {2}. Причина: {3}"},
        {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3","EJPEF0019E: Неможливо створити URL-адресу для зміни режиму портлету {0} на {1}. Причина: {2}"},
        {"CANNOT_CREATE_CHANGE_SELECTION_URL_2","EJPEF0024E: Неможливо створити URL-адресу для зміни вибраного варіанту на {0}. Причина: {1}"},
        {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3","EJPEF0022E: Неможливо створити URL-адресу для зміни стану портлету {0} на {1}. Причина: {2}"},
        {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1","EJPEF0016W: Неможливо визначити, чи сумісний портлет з ідентифікатором {0} з JSR168."},
        {"CANNOT_FIND_CURRENT_SELECTION_0","EJPEF0017E: Не вибрано жодного елемента."},
        {"CANNOT_INCLUDE_PORTLET_TITLE_2","EJPEF0015E: Власник портлету не може містити заголовок портлету з ідентифікатором {0}. Причина: {1}."},
        {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1","EJPEF0014E: Неможливо завантажити всі дозволені портлети. Причина: {0}."},
        {"CANNOT_LOAD_PAGE_2","EJPEF0001E: Неможливо завантажити сторінку з ідентифікатором об''єкта {0}. Причина: {1}."},
        {"CANNOT_LOAD_PORTLET_ENTITY_1","EJPEF0025E: Неможливо завантажити з бази даних елемент портлету для ідентифікатора {0}."},
        {"CANNOT_LOAD_WIRE_MODEL_1","EJPEF0026E: Неможливо завантажити модель сполучень для сторінки з ІД {0}."},
        {"COMPONENT_UNEXPECTED_ERROR_1","EJPEF0007E: Під час виводу компонента сталася непередбачена помилка. Причина: {0}."},
        {"COMPOSITION_MAP_UNEXPECTED_ERROR_1","EJPEF0006E: В мапі сторінок сталася непередбачена помилка. Причина: {0}."},
        {"CONTROL_UNEXPECTED_ERROR_1","EJPEF0008E: Під час виводу елемента керування сталася непередбачена помилка. Причина: {0}."},
        {"COULD_NOT_FIND_ALL_PORTLETS_0","EJPEF0002E: Під час завантаження сторінки знайдені не всі портлети."},
        {"ERROR_WHILE_ASSEMBLING_2","EJPEF0003E: Помилка під час компонування сторінки з ідентифікатором об''єкта {0}. Причина: {1}."},
        {"ERROR_WHILE_COMPONENT_INIT_2","EJPEF0004E: Помилка під час ініціалізації компонента з ідентифікатором об''єкта {0}. Причина: {1}."},
        {"HASSELECTABLE_CONTENT_ERROR_2","EJPEF0010E: Помилка під час визначення доступного для вибору вмісту в моделі вмісту з розміткою {0}. Причина: {1}."},
        {"IMAGE_UNEXPECTED_ERROR_1","EJPEF0009E: Під час виводу зображення сталася непередбачена помилка. Причина: {0}."},
        {"MENU_TREE_0","EJPEF0012E: Помилка під час виклику дерева меню портлету."},
        {"NODE_FACTORY_0","EJPEF0013E: Помилка в фабриці вузлів."},
        {"PAC_NO_ACCESS_1","EJPEF0005E: Неможливо отримати доступ до системи керування доступом. Причина: {0}."},
        {"PORTLET_NODES_UNEXPECTED_ERROR_1","EJPEF0011E: Під час отримання вузлів портлету сталася непередбачена помилка. Причина: {0}."}
    };
}
