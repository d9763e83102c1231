/*
 * Supplies the Ukrainian text for the credential vault's log and error messages as a fixed table
 * of key/text pairs. The Java ResourceBundle mechanism picks this class by the "_uk" suffix on the
 * bundle's base name. It calls getContents once to fill its lookup map, then returns the text
 * stored under each requested key. The numbered {n} placeholders in each text are slots for
 * arguments supplied when the message is formatted, so a key's text must keep the placeholder
 * numbering that the code raising that message expects.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class over less specific variants when asked for this base
 * name with a locale whose language is "uk". A key absent from its table is looked up next in the
 * parent bundle chain, if there is one, and getString throws MissingResourceException when no
 * bundle in the chain holds the key. Instances keep no state of their own beyond the map that
 * ListResourceBundle builds from getContents.
 */
public class CredentialVaultMessages_uk extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this on the first lookup and copies the pairs into a map, so
	 * changes to the returned array after that load do not reach later lookups. The same static
	 * array comes back on every call, and because the field is initialised when the class loads it
	 * is never null here. Each pair must be a String key followed by a value, with neither one
	 * null, since the base class throws NullPointerException on a null in either slot. If a key
	 * appeared twice, the later pair would replace the earlier one in the map.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is {key, text}. In every row the number ending the key equals the count of distinct
	 * {n} placeholders in its text: STRING_LENGTH_EXCEEDED_3 uses {0}, {1} and {2}, while
	 * COMMAND_EXECUTE_ERROR_0 has none. Arguments may appear out of order, as in
	 * GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2, where {1} comes before {0}. Doubled apostrophes
	 * such as ''{0}'' follow java.text.MessageFormat quoting, which prints one apostrophe per pair
	 * and still fills {0}. Row order has no effect on lookup, because the base class reads the
	 * rows into a map. Each text begins with an EJPSK message identifier.
	 */
	private static final Object[][] resources = { 
			{ "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: Визначений клас {0} не є розширенням com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. Системі не вдалось завантажити адаптер сховища типу {1}." }, 
			{ "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2",  "EJPSK0039E: CredentialManager: Не вдалося ініціалізувати клас реєстраційних даних {0} для типу {1}." },
			{ "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2", "EJPSK0040E: CredentialManager: Не вдалося створити примірник класу реєстраційних даних {0} для типу {1}." },
			{ "COMMAND_EXECUTE_ERROR_0",                "EJPSK0044E: Сталася помилка під час виконання команди." },
			{ "CONFIGFILE_NOT_FOUND_2",                 "EJPSK0012I: Не знайдено файл конфігурації {0}. Для адаптера сховища {1} буде використано стандартні значення системних параметрів і стандартний метод завершення шифрування." },
			{ "COULD_NOT_LOAD_ENCRYPTION_EXIT_1",       "EJPSK0014E: Системі не вдається завантажити метод завершення шифрування для адаптера сховища {0}." },
			{ "CREDENTIAL_SECRET_NOT_SET_0",            "EJPSK0048E: Не вказано пароль для доступу до реєстраційних даних" },
			{ "CREDENTIAL_SLOT_NOT_RETRIEVED_1",        "EJPSK0041E: Не вдалося отримати CredentialSlot для slotID \"{0}\" ." },
			{ "CVM_1",                                  "EJPSK0501E: Сталася така помилка: {0}" },
			{ "DESTROYMENT_NOT_SUCCESSFUL_1",           "EJPSK0009E: Не вдалося розгорнути адаптер набору ''{0}''." },
			{ "DOMAIN_NOT_RETRIEVABLE_ERROR_1",         "EJPSK0052E: Неможливо отримати домен бази даних для ідентифікатора об''єкта {0} через помилку бази даних." },
			{ "ERROR_ADDING_CREDENTIAL_TO_PD_0",        "EJPSK0005E: Сталася помилка під час додавання реєстраційних даних до PD" },
			{ "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Сталася помилка під час створення ресурсу сховища AccessManager" }, 
			{ "ERROR_DURING_LOGIN_0",                   "EJPSK0001E: Сталася помилка під час входу до системи." }, 
			{ "ERROR_DURING_LOGOUT_0",                  "EJPSK0002E: Сталася помилка під час виходу з системи." }, 
			{ "ERROR_IN_PDURL_1",                       "EJPSK0007E: Сталася помилка під час отримання pdurl: {0}" },
			{ "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Системі не вдалося додати реєстраційні дані. Користувач або портлет не може отримати доступ до секції сховища." }, 
			{ "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",      "EJPSK0033E: Системі не вдалося видалити реєстраційні дані. Користувач не може отримати доступ до секції сховища." }, 
			{ "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1","EJPSK0037E: Системі не вдалося створити примірник реєстраційних даних типу \"{0}\"." },
			{ "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Системі не вдалося змінити реєстраційні дані. Користувач або портлет не може отримати доступ до секції сховища." }, 
			{ "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Системі не вдалося отримати реєстраційні дані. Користувач або портлет не може отримати доступ до секції сховища." }, 
			{ "FAILED_TO_RETRIEVE_VAULT_SLOT_1",        "EJPSK0036E: Системі не вдалося отримати конфігурацію сховища реєстраційних даних для секції з ІД \"{0}\"." },
			{ "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2", "EJPSK0013I: Як завершення шифрування для адаптера сховища {1} система використовуватиме клас {0}." }, 
			{ "INITIALIZATION_NOT_SUCCESSFUL_1",		"EJPSK0279E: Ініціалізація Адаптеру набору ''{0}'' завершилася невдало." }, 
			{ "INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1", "EJPSK0054E: Не вдалося ініціалізувати Службу сховищ. Ім''я JNDI ''{0}'' не зареєстровано." },
			{ "INIT_VA_TYPE_COULD_NOT_LOADED_1",        "EJPSK0022E: Виникла виняткова ситуація під час спроби ініціалізації типу адаптера сховища {0}. Системі не вдалось завантажити адаптер сховища." },
			{ "INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2",    "EJPSK0051I: Значення домену \"{1}\" не налаштовано для типу адаптера {0}. За замовчуванням використовується домен release." },
			{ "MISSING_PARAMETER_EXCEPTION_1",          "EJPSK0042E: Не вдалося успішно виконати операцію. Не вказано параметр: {0}." },
			{ "NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1",   "EJPSK0050I: Для типу адаптера {0} не вказано значення домену. За замовчуванням використовується домен release." },
			{ "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Для типу адаптера {0} не вказано значення флагу керування ресурсами. За замовчуванням вибрано False (Неправда)." }, 
			{ "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",   "EJPSK0015I: Для типу адаптера {0} не вказано значення флагу \"лише читання\". За замовчуванням вибрано True (Істина)." }, 
			{ "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Не вдалося завершити роботу Диспетчера стратегій." }, 
			{ "REQUEST_DOES_NOT_CONTAIN_CPIID_0",       "EJPSK0004I: Запит до портлету не містить дійсний ІД елемента портлету." },
			{ "RESOURCE_NOT_EXIST_IN_SEGMENT_2",        "EJPSK0030E: Ресурс \"{0}\" не існує у сегменті \"{1}\".  Ресурс повинен існувати до того, як система може звернутись до секції сховища." }, 
			{ "SECRET_TYPE_NOT_SUPPORTED_2",            "EJPSK0053E: Адаптер сховища \"{1}\" не підтримує тип паролю з ІД={0}." },
			{ "SEGMENTS_ARE_IMMUTABLE_0",               "EJPSK0046E: Не реалізовано - Сегменти не підлягають зміненню." }, 
			{ "SEGMENT_ALREADY_EXISTS_1",               "EJPSK0043E: Сегмент з ім''ям \"{0}\" вже існує." }, 
			{ "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: Сегмент \"{0}\" не існує. Системі не вдалось створити секцію сховища." }, 
			{ "SLOT_CREATION_FAILED_0",                 "EJPSK0045E: Неможливо створити секцію сховища реєстраційних даних." }, 
			{ "SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1", "EJPSK0056E: Неможливо створити секцію сховища реєстраційних даних, оскільки сегмент з ім''ям \"{0}\" не входить до схеми перетворення користувачів." }, 
			{ "STRING_LENGTH_EXCEEDED_3",               "EJPSK0055W: Довжина рядка {0} перевищує {1} символів. Рядок усічено до \"{2}\" символів." }, 			
			{ "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Неправильне значення властивості Визначне ім''я системного користувача ''{0}''. Переконайтесь, що у файлі властивостей служби сховищ правильно вказано значення визначного імені."},
			{ "USERNAME_OR_PASSWORD_NULL_0",            "EJPSK0008E: Для Tivoli Access Manager вказано порожнє ім'я користувача або пароль." }, 
			{ "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Секція сховища \"{0}\" видалена системою, але відповідний їй сегмент реєстраційних даних \"{1}\" не існує." },
			{ "VA_COULD_NOT_LOADED_1",                  "EJPSK0024E: Не вдалося завантажити адаптер сховища типу {0}." }, 
			{ "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",    "EJPSK0025E: Системі не вдалося знайти типи реалізації адаптерів сховища. Введіть одну або кілька реалізацій сховища." }, 
			{ "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: Системі не вдалося завантажити сегмент {0}. Адаптер типу {1} не існує." },
			{ "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: У файлі властивостей {1} вимагається директива \"{0}\". Системі не вдалось завантажити адаптер сховища типу {2}." }, 
			{ "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: Системі не вдалося знайти визначений клас {0}. Системі не вдалось завантажити адаптер сховища типу {1}. Переконайтесь, що налаштований файл класу прописано у змінній classpath сервера порталу." },
			{ "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Диспетчеру адаптерів сховища не вдається створити примірник класу адаптера сховища {0}. Системі не вдалось завантажити адаптер сховища типу {1}. Впевніться, що клас не абстрактний." },
			{ "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Диспетчер адаптерів сховища не має доступу до конструктора без параметрів для класу {0}. Системі не вдалось завантажити адаптер сховища типу {1}. Переконайтеся, що клас і його конструктор без параметрів належать до типу public."},
			{ "VA_TYPE_SUCCESSFULLY_LOADED_2",          "EJPSK0023I: Адаптер сховища типу {0} успішно завантажено: {1}" }
		};
}
