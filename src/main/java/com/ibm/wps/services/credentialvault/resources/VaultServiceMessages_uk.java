/*
 * Supplies the Ukrainian-locale text for the credential vault's error messages as a ResourceBundle
 * that ResourceBundle.getBundle can select by the "_uk" suffix on the class name. Callers look a
 * message up by its key string and get back a pattern whose {n} placeholders are filled in
 * afterwards with values such as resource names, segment IDs, slot names or user IDs. The whole
 * table sits in one static array that getContents hands to ListResourceBundle, which turns it into
 * its key lookup.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Ukrainian NLS resources for the Credential Vault service messages
 */
public class VaultServiceMessages_uk extends ListResourceBundle {
    /**
     * ListResourceBundle calls this the first time a key is requested and builds its lookup map
     * from the returned rows, so each key is resolved once per bundle instance rather than by
     * scanning the array on every call. A key missing here is then looked for in the parent bundle
     * chain that getBundle set up for this locale.
     */
    @Override
    public Object[][] getContents() {
        // The static array itself is returned on every call, so all instances of this bundle share
        // the same rows.
        return resources;
    }

    /**
     * Each row is a pair: a String key first, then its message pattern, and ListResourceBundle
     * throws NullPointerException if either is null. A repeated key would keep only the later
     * row's text. The trailing digit in each key matches the number of distinct arguments its
     * pattern uses: SEGMENT_DOES_NOT_EXIST_1 has only {0}, while
     * ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3 takes {0} slot, {1} user and {2} portlet.
     * INVALID_SYSTEMCRED_DN_1 uses {0} twice but still needs one argument. In these patterns a
     * doubled apostrophe, as in "пов''язаний", formats as one apostrophe. Each text opens with an
     * EJPSJ message ID ending in E.
     */
    private static final Object[][] resources = {

                                        /** Exception messages **/
		{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
		"EJPSJ0004E: Системі не вдається знайти реєстраційні дані. Не виникло виняткової ситуації у СУБД."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
		"EJPSJ0005E: Під час спроби видалення реєстраційних даних виникла виняткова ситуація SQL."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
		"EJPSJ0009E: Під час спроби видалення ресурсу виникла виняткова ситуація SQL."},
		{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
		"EJPSJ0010E: Системі не вдалося знайти ресурс. Не виникло виняткової ситуації у СУБД."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
		"EJPSJ0011E: Під час перевірки наявності ресурсу виникла виняткова ситуація SQL."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
		"EJPSJ0012E: Під час отримання списку ресурсів виникла виняткова ситуація SQL."},
		{"RESOURCE_ALREADY_EXISTS_1",
		"EJPSJ0013E: Ресурс ({0}) вже існує."},
		{"RESOURCE_NOT_EXISTS_1",
		"EJPSJ0014E: Ресурс {0} не існує."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
		"EJPSJ0017E: Під час спроби додавання реєстраційних даних виникла виняткова ситуація SQL."},
		{"VAULT_ADAPTER_DOES_NOT_EXIST_1",
		"EJPSJ0019E: Адаптер сховища типу ({0}) не існує."},
		{"SEGMENT_DOES_NOT_EXIST_1",
		"EJPSJ0020E: Вказаний сегмент з ІД ({0}) не існує."},
		{"INVALID_VAULT_SLOT_1",
		"EJPSJ0021E: Неправильно налаштована секція сховища ({0}): вона керується користувачем, але жоден користувач з нею не пов''язаний."},
		{"INVALID_RESOURCE_NAME_1",
		"EJPSJ0022E: Ім''я ресурсу не може містити символ ({0})."},
		{"INVALID_VAULT_SLOT_KEY_NAME_1",
		"EJPSJ0023E: Ключ секції сховища не може містити символ ({0})."},
		{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",
		"EJPSJ0025E: Ресурс ({0}) не існує у сховищі.  Неможливо створити секцію сховища."},
		{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
		"EJPSJ0026E: Сегмент ({0}) не існує, не вдалося додати реєстраційні дані до VaultSlot ({1})."},
		{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
		"EJPSJ0027E: Не вдалося додати реєстраційні дані, оскільки сховище ({0}) доступне лише для читання."},
		{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
		"EJPSJ0028E: Сегмент ({0}) не існує, не вдалося отримати реєстраційні дані для VaultSlot ({1})."},
		{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
		"EJPSJ0030E: Сегмент ({0}) не існує, не вдалося видалити реєстраційні дані для VaultSlot ({1})."},
		{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
		"EJPSJ0032E: Неможливо видалити реєстраційні дані, оскільки сховище ({0}) доступне лише для читання."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
		"EJPSJ0003E: Під час змінення реєстраційних даних виникла виняткова ситуація SQL."},
		{"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1",
		"EJPSJ0001E: Несанкціонований доступ до секції сховища \"{0}\". Не вказано користувача."},
		{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2",
		"EJPSJ0002E: Несанкціонований доступ до секції сховища \"{0}\". Користувач \"{1}\" не є власником цієї секції."},
		{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
		"EJPSJ0034E: Не вдалося змінити реєстраційні дані, оскільки сховище ({0}) доступне лише для читання."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
		"EJPSJ0006E: Під час отримання реєстраційних даних виникла виняткова ситуація SQL."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
		"EJPSJ0007E: Під час спроби створення ресурсу виникла виняткова ситуація SQL."},
		{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
		"EJPSJ0035E: Спроба віднайти реєстраційні дані користувача без зазначення ідентифікатора користувача."},
		{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
		"EJPSJ0037E: Спроба отримати тип реєстраційних даних, несумісний із секцією сховища реєстраційних даних. ІД збереженого типу пароля - \"{0}\"."},
		{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
		"EJPSJ0038E: Спроба віднайти пасивні реєстраційні дані з секції, позначеної як активна."},
		{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
		"EJPSJ0039E: Неможливо отримати пароль до реєстраційних даних."},
		{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
		"EJPSJ0040E: Не вдалося ініціалізувати об'єкт реєстраційних даних."},
		{"SECRET_TYPE_IS_NOT_SUPPORTED_1",
		"EJPSJ0041E: Тип пароля \"{0}\" не підтримується."},
		{"INVALID_SYSTEMCRED_DN_1",
		"EJPSJ0042E: Неправильна властивість \"{0}\".  Переконайтеся, що значення \"{0}\" є дійсним користувачем у Файлі Властивостей Служби Сховищ."},
		{"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2",
		"EJPSJ0043E: Виявлено спробу встановити пароль з типом ({0}), який є несумісним з секцією сховища реєстраційних даних. Ідентифікатор типу пароля секції: \"{1}\"."},
		{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3",
		"EJPSJ0044E: Несанкціонований доступ до секції сховища \"{0}\". Користувач \"{1}\" з портлетом \"{2}\" не має прав доступу до цієї секції."},
		{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
		"EJPSJ0036E: Спроба отримати приватні реєстраційні дані портлету без зазначення ІД примірника портлету."}
    };
}
