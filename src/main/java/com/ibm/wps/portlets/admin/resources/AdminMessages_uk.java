/*
 * Supplies the Ukrainian texts for the administration portlets' error and information messages as
 * a fixed table of key and text pairs. The table is built once as a static array, and the Java
 * resource bundle machinery reads it through getContents to answer lookups by key. Every text
 * begins with an identifier of the form EJPAB plus four digits and a letter, so the same message
 * can be matched across languages.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for the Ukrainian locale because of the _uk suffix on
 * the base name AdminMessages. Keys that are not found here are looked up in a parent bundle, if
 * one exists.
 */
public class AdminMessages_uk extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this when it first loads the bundle and copies the pairs into its
	 * own lookup map, so later changes to the rows are not seen by that bundle. A null key or
	 * value makes that load fail with a NullPointerException. The method returns the shared static
	 * field itself rather than building a new array.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a two-element pair, a String key followed by its text, and the row order has no
	 * effect on lookup. The key prefix names the feature area, and the numeric suffix equals the
	 * number of argument markers in the text. For example, localizedsettings_TITLE_TOOLONG_1 holds
	 * only {0}, localizedsettings_LOCALIZER_NOT_FOUND_2 holds {0} and {1}, and every key ending in
	 * _0 has no markers. The markers use java.text.MessageFormat syntax, so each one needs a
	 * matching argument when the text is formatted. Keep this match intact when adding or editing
	 * entries.
	 */
	static private final Object[][] resources = {

		{"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: За запитом не було знайдено AdminNavHelper.  Для відображення цей портлет вимагає присутності в стилі тегу AdminNavHelper."},
		{"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Сталася помилка, натисніть кнопку Зроблено для закриття сторінки."},
		{"customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  Ви не маєте прав доступу для виконання операції. Будь ласка, зверніться до адміністратора."},
		{"loadClass_ACCESS_ERROR_0", "EJPAB0019E: Виняткова ситуація недозволеного доступу, неможливо показати Довідку з користування адміністративним портлетом для Integrated Solutions Console."},
		{"loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: Не знайдено клас ISCHelp, неможливо показати Довідку з користування портлетом Адміністрування для Integrated Solutions Console."},
		{"loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: У конструкторі утворилася виняткова ситуація виконання, неможливо показати Довідку з користування адміністративним портлетом для Integrated Solutions Console."},
		{"loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Не знайдено клас, від якого залежить цільовий клас, неможливо показати Довідку з користування адміністративним портлетом для Integrated Solutions Console."},
		{"loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: У статичному ініціалізаторі утворилась виняткова ситуація під час виконання, неможливо показати Довідку з користування адміністративним портлетом для Integrated Solutions Console."},
		{"loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Помилка при створенні примірника, неможливо показати Довідку з користування адміністративним портлетом."},
		{"loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Помилка виклику методу, неможливо показати Довідку з користування адміністративним портлетом для Integrated Solutions Console."},
		{"loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Не знайдено цільовий метод AdminPortlethelp(), неможливо показати Довідку з користування адміністративним портлетом для Integrated Solutions Console."},
		{"loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Сталася невідома помилка, неможливо показати Довідку з користування адміністративним портлетом для Integrated Solutions Console."},
		{"localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Не вдалося здійснити операцію через внутрішню помилку."},
		{"localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Не знайдено клас {0}."},
		{"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Не вдалося створити клас ResourceLocalizedInfo."},
		{"localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Опис надто довгий, максимальна довжина становить {0} символів."},
		{"localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Опис порожній."},
		{"localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Заголовок порожній."},
		{"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Не вдалося отримати стандартну регіональну специфікацію для цього ресурсу."},
		{"localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Не вдалося знайти область класу ResourceLocalizedInfo {0} ІД області {1}."},
		{"localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Не знайдено ідентифікатор об'єкту ресурсу."},
		{"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Не надано ідентифікатор об'єкту ресурсу."},
		{"localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Заголовок надто довгий, максимальна довжина становить {0} символів."},
		{"search_CCNOTBESET_0", "EJPAB0005E: Неможливо вибрати умову"},
		{"search_CNOTVALID_0", "EJPAB0004E: Умова для пошуку неправильна"},
		{"search_EMPTYVALUE_0", "EJPAB0006E: Вхідний запис не може бути порожнім"},
		{"search_EXCEEDED_0", "EJPAB0022I: Результат пошуку було усічено відповідно до значення максимальної кількості елементів для відображення. Це значення можна змінити на сторінці конфігурації."},
		{"search_INVALIDDATA_0", "EJPAB0007E: Введені дані неправильні"},
		{"search_NOCC_0", "EJPAB0003E: Умову не знайдено"},
		{"search_NORESULTS_ERROR_0", "EJPAB0010E: Внаслідок внутрішньої помилки у SearchableManager не знайдено жодних результатів."},
		{"search_NORESULTS_QUERY_0", "EJPAB0009I: За даною умовою пошукового запиту результатів не знайдено."},
		{"search_NORTSC_0", "EJPAB0001E: Не вказано тип ресурсу або клас для пошуку, можливо, у тегу відсутні деякі необхідні атрибути"},
		{"search_NOSI_0", "EJPAB0002E: Примірник для пошуку не знайдено або неможливо створити"},
		{"search_TOOMUCHDATA_0", "EJPAB0008E: Кількість результатів пошуку перевищує максимальне обмеження елементів, дозволених пошуковою машиною."},
		{"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Для цього портлету вимагається сервер порталу щонайменше версії {0}.  Сервер порталу є версії {1}."},
	};
}
