/*
 * Supplies the Ukrainian-language text for the data store's log and exception messages as a
 * `java.util.ListResourceBundle`. `ResourceBundle.getBundle` picks this class by its `_uk` suffix
 * for a Ukrainian locale and otherwise falls back along the usual locale chain. The bundle then
 * calls `getContents` once to build its key-to-text lookup. After that, `getString` or `getObject`
 * with one of the keys below returns the translated pattern. Any placeholders in the pattern are
 * filled in by whoever formats it.
 */
package com.ibm.wps.datastore.resources;

/**
 * Holds no state of its own beyond the static table; all lookup, caching and parent-bundle
 * fallback come from `ListResourceBundle`. To add a message, add a key here and the same key in
 * the other language bundles of this family, or lookups in those locales fall back to a parent
 * bundle.
 */
public class DataStoreMessages_uk extends java.util.ListResourceBundle {
	/**
	 * Each row is a pair of key then message pattern, and the key must be a non-null `String`.
	 * `ListResourceBundle` throws a `NullPointerException` while loading if a key or value is
	 * null. Order does not matter to the lookup, and a repeated key would silently replace the
	 * earlier row. The digit ending every key here equals the number of `{n}` placeholders in its
	 * text. For example, `FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3` uses `{0}`, `{1}` and `{2}`, while
	 * `CLEANUP_ERROR_0` uses none. Each text opens with the same message code as its trailing line
	 * comment. The doubled apostrophes in `INVALID_ATTRIBUTE_SPECIFIED_1` are
	 * `java.text.MessageFormat` quoting, so formatting it with the argument "color" prints the
	 * value wrapped in single quotes as 'color'.
	 */
	static private final Object[][] resources = {		
		{"ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: Зафіксовано некоректну спробу здійснити доступ до видаленого генератора ідентифікаторів (IDGenerator) [ResourceType = {0}]."},//EJPDB0079E
		{"CLEANUP_ERROR_0", "EJPDB0003E: Помилка під час очистки."},//EJPDB0003E
		{"CLEANUP_RESOURCE_CYCLE_1","EJPDB0072E: Помилка під час циклу очистки {0}."},//EJPDB0072E
		{"CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Виняткова ситуація при спробі одночасної заміни даних."},//EJPDB0047E
		{"COULD_NOT_DELETE_ALL_IDGENERATORS_0","EJPDB0078W: Не вдалося видалити деякі дані тз застарілих генераторів IDGenerators."},//EJPDB0078W
		{"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Не вдається вставити новий ідентифікатор локального порталу ({0})."},//EJPDB0051E
		{"COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Закодований ідентифікатор об'єкта ({0}) не вдалося прочитати."},//EJPDB0049W
		{"COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Не вдалося прочитати дані з таблиці ID_TABLE."},//EJPDB0035E
		{"COULD_NOT_RESOLVE_UNIQUE_NAME_1","EJPDB0048W: Не вдалося знайти унікальне ім'я {0}."},//EJPDB0048W
		{"COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Не вдалося оновити таблицю ID_TABLE."},//EJPDB0034E
		{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Не вдалося додати реєстраційні дані, ресурс не існує."},//EJPDB0058E
		{"CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Реєстраційні дані не знайдено."},//EJPDB0059E
		{"DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Помилка під час доступу до бази даних."}, //EJPDB0002E
		{"DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Помилка під час доступу до бази даних. Останній SQL-запит [{0}]."}, //EJPDB0001E
		{"DATABASE_CHANGED_1", "EJPDB0030E: Базу даних було змінено з часу створення об'єкта даних [ObjectID = {0}]."}, //EJPDB0030E
		{"DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Не вдається знайти джерело даних (DataSource) {0}."},//EJPDB0061E
		{"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0","EJPDB0070E: Середовище DB2 неправильно налаштоване."},//EJPDB0070E
		{"DB_CASE_SENSITIVITY_TEST_FAILED_0",  "EJPDB0083W: База даних без врахування регістру."},//EJPDB0083W
		{"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: База даних із врахуванням регістру."},//EJPDB0082I
		{"DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Кодування символів бази даних не є UTF-8."},//EJPDB0085W
		{"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Кодування символів бази даних є правильним."},//EJPDB0084I
		{"DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Не вдалося видалити унікальне ім'я (UniqueName) для кешу через UniqueNameDescriptorHome.delete(List)."},//EJPDB0081E
		{"DUPLICATE_NAME_1", "EJPDB0046E: При спробі використання унікального імені {0} виявлено, що воно вже існує."},	//EJPDB0046E
		{"ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Під час видалення веб-модуля [{0}] виникла помилка."},//EJPDB0065E
		{"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Помилка під час обробки підпорядкованої таблиці. Дія, що виконувалась: {0}."}, //EJPDB0037E
		{"ERROR_IGNORED_1", "EJPDB0009E: Помилку, що виникла, було проігноровано: [{0}]."},	//EJPDB0009E
		{"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Не знайдено файл {0} для регінальної специфікації {1}. Або не знайдено ключ {2}."},	//EJPDB0014W
		{"FILE_NOT_FOUND_1", "EJPDB0017E: Не вдалося знайти файл {0}."},//EJPDB0017E
		{"GUPID_FORMAT_INVALID_1","EJPDB0067E: Формат глобально-унікального ідентифікатора порталу [{0}] є неправильним."},//EJPDB0067E
		{"HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Не вдалося визначити найвище значення ідентифікатора локального порталу з таблиці ID_TABLE."},//EJPDB0074E
		{"HOST_NAME_UNKNOWN_2", "EJPDB0086W: Не вдалося отримати мережеве ім'я комп'ютера. Зафіксовано {0} . Повідомлення: {1}"},//EJPDB0086W
		{"INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Не вдалося вставити нові дані генератора IDGenerator."},//EJPDB0077E
		{"INTERNAL_ERROR_0", "EJPDB0013E: Внутрішня помилка."},	//EJPDB0013E
		{"INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Атрибут ''{0}'' не підтримується."},//EJPDB0091E
		{"INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Привілегія [ключ = {0}] містить неправильні дані."},//EJPDB0069E
		{"JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: Неможливо знайти ім'я {0} JNDI."},//EJPDB0093E
		{"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Ключ {0} містить неправильне визначення клієнта."},//EJPDB0016W
		{"LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: Виявлено <NULL> як значення ідентифікатора локального порталу ресурсу типу ({0}), який контролюється віртуальним порталом Virtual Portal."},//EJPDB0073E
		{"MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Повернуто деякі значення."},	//EJPDB0038E
		{"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Не знайдено дані опису {0} для регіональної специфікації {1}."},	//EJPDB0015W
		{"NO_VALUE_FOUND_3", "EJPDB0039E: Не знайдено значення для {0}, підпорядковано {1}, селектор {2}."},//EJPDB0039E
		{"OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Об'єкт існує, але його не вдалося знайти у базі даних."},	//EJPDB0060E
		{"OBJECT_NOT_FOUND_0", "EJPDB0031E: Об'єкт не знайдено у базі даних."}, //EJPDB0031E
		{"OID_ALLOCATION_FAILED_0", "EJPDB0032E: Невдале призначення ідентифікатора об'єкта OID."}, //EJPDB0032E
		{"PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Неправильний формат ідентифікатора портала."},//EJPDB0090E
		{"PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Невизначений ідентифікатор порталу."},//EJPDB0089E
		{"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Не вдалося отримати ідентифікатор обробки цієї JVM. Зафіксовано {0} . Повідомлення: {1}"},//EJPDB0087W
		{"RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Ресурс ({0}) не існує."},//EJPDB0057E
		{"RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Виняткова ситуація виконання."}, //EJPDB0033E
		{"SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: Не визначено контрольований генератор IDGenerator для типу ресурсу {0}."},//EJPDB0076W
		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Під час додання реєстраційних даних виникла виняткова ситуація SQL."},//EJPDB0066E
		{"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: Під час ініціалізації генератора ідентифікаторів (IDFactory) виникла виняткова ситуація SQL."},//EJPDB0064E
		{"TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: Неможливо знайти TransactionControl."},//EJPDB0088E
		{"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Рівень ізоляції транзакцій визначено не як READ_COMMITTED. Поточне значення: {0}."},//EJPDB0063W
		{"UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Неможливо виконати запит типу INSERT у базі даних."}, //EJPDB0036E
		{"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Не вдалося отримати унікальне ім'я." },//EJPDB0068E
		{"UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Очистка ресурсу бази даних {0} не вдалася з причин неможливості розв'язати циклічну залежність батьківський елемент <-> нащадок."},	//EJPDB0071E
		{"UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: Не визначено неконтрольований генератор IDGenerator для типу ресурсу {0}."},//EJPDB0075W
		{"USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Не вдалося знайти транзакцію користувача (UserTransaction)."},//EJPDB0062E
		{"VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Помилка під час відображення віртуального порталу Virtual Portal. Перегляньте вкладену виняткову ситуацію для отримання детальнішої інформації."},//EJPDB0080E
		{"VP_DOES_NOT_EXIST_0","EJPDB0092E: Віртуальний портал Virtual Portal, що викликався, вже не існує у базі даних."}//EJPDB0092E
	};

	/**
	 * Called by `ListResourceBundle` the first time a key is looked up; the result feeds its
	 * internal lookup map. Later lookups read that map rather than calling this method again.
	 */
	public Object[][] getContents() {
		// Hands back the static array itself rather than a copy, so every instance shares one
		// table. A caller that changed an element would alter the array that any later
		// `getContents` call returns.
		return DataStoreMessages_uk.resources;
	}
}
