/*
 * Supplies the Russian text for the composition framework's error and warning messages, as a
 * locale bundle that ResourceBundle.getBundle picks by its _ru suffix. ListResourceBundle calls
 * getContents, which hands back the static key/message table below, and indexes that table so
 * lookups go by key. Keys absent from this table are sought in the bundle's parent chain, so the
 * set of keys here must match what callers ask for.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * This class contains all the messages for WPS Composition Framework.
 * 
 */
public class CompositionMessages_ru extends ListResourceBundle {

	/**
	 * This method provides access to the message contents requested by ListResourceBundle.
	 */
	public Object[][] getContents() {
		// Returns the shared table itself rather than a copy. ListResourceBundle reads it once and
		// caches the pairs, so the order of rows does not affect lookup. A null key or value in
		// any row makes that load fail with a NullPointerException.
		return resources;
	}

	/**
	 * Each row is a key and its text, and the key's numeric suffix gives the count of
	 * MessageFormat-style placeholders. For example, CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 uses {0}
	 * through {3}, and MENU_TREE_0 has none. The leading EJPEF code is the same for each key in
	 * the Slovak table, so only the wording after the colon is translated. Exactly one entry, the
	 * JSR168 one, carries a code ending in W rather than E.
	 */
	private static final Object[][] resources = {

		{"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Создать URL для изменения выбора на {0} не удалось. Причина: {1}"},
		{"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Непредвиденная ошибка в процессе прорисовки компонента. Причина: {0}."},
		{"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Непредвиденная ошибка в карте страницы. Причина: {0}."},
		{"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Непредвиденная ошибка в процессе прорисовки элемента управления. Причина: {0}."},
		{"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: При загрузке страницы не удалось найти все портлеты."},
		{"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Ошибка при сборке страницы с ObjectID {0}. Причина: {1}."},
		{"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Ошибка при инициализации компонента с ObjectID {0}. Причина: {1}."},
		{"NODE_FACTORY_0", "EJPEF0013E: Ошибка фабрики узлов."},
		{"PAC_NO_ACCESS_1", "EJPEF0005E: Нет доступа к средствам управления доступом. Причина: {0}."},
		{"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Изменить режим портлета {0} на режим {1} не удалось. Причина: {2}"},
		{"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Изменить состояние окна портлета {0} на состояние {1} не удалось. Причина: {2}"},
		{"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Создать URL для изменения состояния расширения узла навигации {0} на состояние {1} не удалось. Причина: {2}"},
		{"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Создать URL для изменения режима портлета {0} на режим {1} не удалось. Причина: {2}"},
		{"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Создать URL для изменения состояния окна портлета {0} на состояние {1} не удалось. Причина: {2}"},
		{"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Непредвиденная ошибка в процессе прорисовки изображения. Причина: {0}."},
		{"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Не удалось установить совместимость портлета {0} с JSR168."},
		{"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: На данный момент выбор не сделан."},
		{"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Владелец портлета не может включать заголовок портлета с ИД {0}. Причина: {1}."},
		{"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Невозможно загрузить все разрешенные портлеты. Причина: {0}."},
		{"CANNOT_LOAD_PAGE_2", "EJPEF0001E: Невозможно загрузить страницу с ObjectID {0}. Причина: {1}."},
		{"CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: Невозможно загрузить из базы данных элемент портлета для ИД {0}."},
		{"CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: Не удалось загрузить модель проводника для страницы с ИД {0}."},
		{"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Создать URL для изменения параметров видимых вкладок страницы для уровня навигации {0} на индекс {1} и размер видимых вкладок {2} не удалось. Причина: {3}"},
		{"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Ошибка при определении доступной информации в модели информации с языком описания {0}. Причина: {1}."},
		{"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Непредвиденная ошибка при получении узлов портлетов. Причина: {0}."},
		{"MENU_TREE_0", "EJPEF0012E: Ошибка при вызове дерева меню портлетов."}
	};
}
