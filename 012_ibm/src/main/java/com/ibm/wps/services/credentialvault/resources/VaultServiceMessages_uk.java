/*
 * Supplies Ukrainian text for the credential vault service's error messages, keyed by fixed string
 * identifiers. As a ListResourceBundle, the class can be picked up by ResourceBundle lookups for
 * the Ukrainian locale under the matching base name. The base class calls getContents and answers
 * getString or getObject requests from the returned key and value pairs. Each value is a String
 * that starts with an EJPSJ code ending in E, followed by the translated text. Placeholders such
 * as {0} are left unfilled here for the caller to substitute.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The _uk suffix follows the ResourceBundle naming rule, where the part after the base name and
 * underscore is the language code, so renaming the class breaks that match. A key missing here is
 * looked up in the parent bundle, if one was found.
 */
public class VaultServiceMessages_uk extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself rather than a copy. The base class reads these pairs
	 * to build its key lookup, so callers normally reach the messages through getString instead of
	 * this method.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	/**
	 * Each row holds a key followed by its message. The digit at the end of every key equals the
	 * number of distinct placeholders its message uses: rows ending in _0 have none, rows ending
	 * in _1 use {0}, and rows ending in _2 use {0} and {1}. For example, INVALID_SYSTEMCRED_DN_1
	 * uses {0} twice, so a single argument such as a property name fills both spots. The three
	 * SEGMENT_2 rows take the segment as the first argument and the vault slot as the second. Row
	 * order has no effect on lookup, but each key should appear only once. Keys are matched
	 * exactly, so changing one breaks any caller that uses it.
	 */
	private static final Object[][] resources =
	{
	{ "PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
			"EJPSJ0036E: Спроба віднайти особисті реєстраційні дані портлету без зазначення ідентифікатора примірника портлету." },
	{ "USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
			"EJPSJ0035E: Спроба віднайти реєстраційні дані користувача без зазначення ідентифікатора користувача." },
	{ "CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
			"EJPSJ0034E: Не вдалося змінити реєстраційні дані, сховище типу ({0}) надається лише для читання." },
	{ "CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
			"EJPSJ0037E: Спроба віднайти тип реєстраційних даних, який є несумісним із секцією реєстраційних даних ({0})." },
	{ "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
			"EJPSJ0038E: Спроба віднайти пасивні реєстраційні дані з секції, позначеної як 'активна'." },
	{ "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
			"EJPSJ0039E: Не вдалося віднайти секрет-підказку для реєстраційних даних." },
	{ "CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
			"EJPSJ0040E: Неможливо ініціалізувати об'єкт реєстраційних даних." },
	{ "SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: Секретний тип \"{0}\" не підтримується." },
	{ "INVALID_SYSTEMCRED_DN_1",
			"EJPSJ0042E: Властивість \"{0}\" недійсна.  Будь ласка, переконайтеся, що значення \"{0}\" є дійсним користувачем у Файлі Властивостей Служби Сховищ." },
	{ "ACCESS_NOT_ALLOWED_ERROR_0", "EJPSJ0001E: Несанкціонований доступ." },
	{ "NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0",
			"EJPSJ0002E: Система не додала реєстраційні дані. Не виникло виняткової ситуації у СУБД." },
	{ "CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
			"EJPSJ0026E: Сегмент ({0}) не існує, не вдалося додати реєстраційні дані до VaultSlot ({1})." },
	{ "CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
			"EJPSJ0027E: Не вдалося додати реєстраційні дані, сховище типу ({0}) надається лише для читання." },
	{ "SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
			"EJPSJ0003E: При спробі змінити реєстраційні дані виникла виняткова ситуація у SQL." },
	{ "CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
			"EJPSJ0030E: Сегмент ({0}) не існує, не вдалося видалити реєстраційні дані секції сховища VaultSlot ({1})." },
	{ "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: При спробі видалення реєстраційних даних виникла виняткова ситуація у SQL." },
	{ "CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
			"EJPSJ0032E: Не вдалося видалити реєстраційні дані, сховище типу ({0}) надається лише для читання." },
	{ "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
			"EJPSJ0006E: При спробі віднайти реєстраційні дані виникла виняткова ситуація у SQL." },
	{ "CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
			"EJPSJ0028E: Сегмент ({0}) не існує, неможливо віднайти реєстраційні дані для секції сховища VaultSlot ({1})." },
	{ "NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
			"EJPSJ0004E: Система не може знайти реєстраційні дані. Не виникло виняткової ситуації у СУБД." },
	{ "CREDENTIAL_NOT_FOUND_1",
			"EJPSJ0016E: Система не може знайти реєстраційні дані (ресурс: {0})." },
	{ "SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: При спробі створити ресурс виникла виняткова ситуація у SQL." },
	{ "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: При спробі видалити ресурс виникла виняткова ситуація у SQL." },
	{ "NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
			"EJPSJ0010E: Система не може знайти ресурс. Не виникло виняткової ситуації у СУБД." },
	{ "SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
			"EJPSJ0011E: При перевірці наявності ресурсу виникла виняткова ситуація у SQL." },
	{ "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
			"EJPSJ0012E: При віднайденні списку ресурсів виникла виняткова ситуація у SQL." },
	{ "NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0",
			"EJPSJ0008E: Система не додала ресурс. Не виникло виняткової ситуації у СУБД." },
	{ "RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: Ресурс ({0}) вже існує." },
	{ "RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: Ресурс ({0}) не існує." },
	{ "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
			"EJPSJ0015E: Система не змогла додати реєстраційні дані. Ресурс не існує." },
	{ "INVALID_RESOURCE_NAME_1", "EJPSJ0022E: Назва ресурсу не може містити символ ({0})." },
	{ "INVALID_VAULT_SLOT_1",
			"EJPSJ0021E: Секція сховища ({0}) не дійсна, вона керується користувачем, але не має асоційованого з нею користувача." },
	{ "INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: Ключ секції сховища не може містити символ ({0})." },
	{ "VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: Адаптер сховища типу ({0}) не існує." },
	{ "SLOT_ALREADY_EXISTS_1", "EJPSJ0018E: Секція ({0}) вже існує." },
	{ "SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: Вказаний сегмент із ідентифікатором ({0}) не існує." },
	{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: При спробі додати реєстраційні дані виникла виняткова ситуація у SQL." },
	{ "SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",
			"EJPSJ0025E: Ресурс ({0}) не існує у сховищі.  Неможливо створити секцію сховища." }, };
}
