/*
 * Supplies the Ukrainian message texts for the same composition keys as a ListResourceBundle,
 * which ResourceBundle picks for the uk locale from the class name suffix. Each value starts with
 * the same EJPEF code as the matching key in the other locales. The text after that code is
 * translated, and {n} argument marks sit where the grammar needs them. As in the Turkish bundle,
 * each key's final digit equals the count of marks in its text, from zero for MENU_TREE_0 up to
 * four for CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * The doubled apostrophe in the PAC_NO_ACCESS_1 text is the java.text.MessageFormat escape for one
 * literal apostrophe. A single apostrophe would begin a quoted section and hide the {0} after it
 * from substitution, so a formatted "зв'язатися" needs the pair. Texts with no arguments, such as
 * NODE_FACTORY_0, contain no marks, so nothing in them is substituted.
 */
public class CompositionMessages_uk extends ListResourceBundle
{

	/**
	 * Ukranian messages.
	 */
	private static final Object[][] resources = new Object[][]{
	// - Object - message --------
	{"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Жодне поточне виділення не доступне."},
	
	{"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Не вдалося визначити, чи портлет з ідентифікатором {0} є сумісним з JSR168."},
	
	{"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Неможливо створити URL для зміни виділення на {0}. Причина:{1}"},

	{"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Неможливо створити URL для зміни стану розширення вузла навігації {0} на {1}. Причина:{2}"},
	
	{"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Неможливо створити URL для зміни видних вкладок сторінок для навігаційного рівня {0} до значень покажчика {1} і розміру видних вкладок {2}. Причина:{3}"},
	
	{"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Неможливо змінити режим портлета {0} до значення {1}. Причина:{2}"},
	
	{"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Неможливо створити URL для зміни режиму портлету {0} на {1}. Причина:{2}"},
	
	{"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Неможливо створити URL для зміни стану вікна портлету {0} на {1}. Причина:{2}"},
	
	{"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Стан вікна портлету {0} неможливо змінити на {1}. Причина:{2}"},
	
	{"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Контейнер портлетів не може містити назву портлета з ідентифікатором {0}. Причина: {1}."},
	
	{"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Не вдалося завантажити всі дозволені портлети. Причина: {0}."},
	
	{"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Під час завантаження сторінки не вдалося знайти всі портлети."},

	{"CANNOT_LOAD_PAGE_2", "EJPEF0001E: Не вдалося завантажити сторінку з ідентифікатором ObjectID {0}. Причина: {1}."},

	{"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Сталася помилка при побудові сторінки з ідентифікатором ObjectID {0}. Причина: {1}."},
	
	{"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Сталася помилка під час ініціалізації компонента з ідентифікатором ObjectID {0}. Причина: {1}."},
	
	{"PAC_NO_ACCESS_1", "EJPEF0005E: Не вдалося зв''язатися із системою контролю доступу Permission Access Control. Причина: {0}."},
	
	{"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Сталася непередбачена помилка у відображенні структури. Причина: {0}."},
	
	{"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Сталася непередбачена помилка під час виведення компонента. Причина: {0}."},
	
	{"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Сталася непередбачена помилка під час виведення активного елемента. Причина: {0}."},
	
	{"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Сталася непередбачена помилка під час виведення зображення. Причина: {0}."},
	
	{"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Сталася помилка від час визначення вмісту, що можна вибирати, у моделі вмісту з розміткою {0}. Причина: {1}."},
	
	{"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Сталася непередбачена помилка під час отримання вузлів портлету. Причина: {0}."},
	
	{"MENU_TREE_0", "EJPEF0012E: Сталася помилка під час виклику дерева меню портлету."},
	
	{"NODE_FACTORY_0", "EJPEF0013E: Помилка в конструкторі вузлів."},


	};

	/**
	 * Returns the resources.
	 * @return Object[][]
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static array itself on every call. ListResourceBundle turns its
		// pairs into a map the first time a key is asked for. Keys must stay unique and non-null
		// for that map to hold one text per key.
		return resources;
	}
}
