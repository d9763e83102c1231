/*
 * Supplies the Russian-language texts of the credential vault service's error messages as a
 * locale-specific resource bundle. ResourceBundle.getBundle picks this class for a Russian locale
 * by its _ru suffix. On first lookup it reads the key and text pairs through getContents and
 * caches them, and keys not found here resolve through the parent bundle chain. Each text begins
 * with a fixed message identifier ending in E, followed by the translated sentence, and leaves
 * numbered placeholders such as {0} for the caller to fill.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle handles all lookup by key, so this class contributes only data. As a
 * ResourceBundle it needs a public no-argument constructor, here the implicit one, so that
 * getBundle can create it by reflection.
 */
public class VaultServiceMessages_ru extends ListResourceBundle {
	
	/**
	 * ListResourceBundle calls this to build its key-to-text table and returns the same static
	 * array on every call. Each row must be a two-element array whose first element is a String
	 * key, or building the table fails.
	 */
	public Object[][] getContents() {
		return resources;
	}
	
	/**
	 * Each key's trailing digit equals the number of distinct placeholders in its text. For
	 * example, CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2 takes {0} for the segment and {1} for
	 * the slot, while INVALID_SYSTEMCRED_DN_1 uses {0} twice but still needs one argument. If the
	 * text is formatted with java.text.MessageFormat and given too few arguments, the unfilled
	 * placeholders appear literally, so a new entry should keep its suffix in step with its text.
	 * The rows are sorted alphabetically by key for reading only; their order has no effect on
	 * lookup.
	 */
	private static final Object[][] resources = {
		    
		{"ACCESS_NOT_ALLOWED_ERROR_0", 
				"EJPSJ0001E: Несанкционированный доступ."}, 

		{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", 
			"EJPSJ0038E: Попытка получить пассивное разрешение из ячейки, помеченной как 'активная'."},
		
		{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", 
			"EJPSJ0039E: Не удалось получить пароль разрешения."},
		
		{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", 
			"EJPSJ0026E: Сегмент ({0}) не существует, добавить разрешение для ячейки ({1}) не удалось."}, 

		{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", 
			"EJPSJ0015E: Системе не удалось добавить разрешение. Ресурс не существует."},
		
		{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", 
			"EJPSJ0027E: Невозможно добавить разрешение. Набор разрешений ({0}) доступен только для чтения."},
		
		{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", 
			"EJPSJ0030E: Сегмент ({0}) не существует, удалить разрешение для ячейки ({1}) не удалось."},
		
		{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", 
			"EJPSJ0032E: Невозможно удалить разрешение. Набор разрешений ({0}) доступен только для чтения."},
		
		{"CREDENTIAL_NOT_FOUND_1", 
			"EJPSJ0016E: Системе не удалось найти разрешение (ресурс: {0})."}, 

		{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", 
			"EJPSJ0034E: Невозможно изменить разрешение. Набор разрешений ({0}) доступен только для чтения."},
		
		{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", 
			"EJPSJ0028E: Сегмент ({0}) не существует, извлечь разрешение для ячейки ({1}) не удалось."},
		
		{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", 
			"EJPSJ0040E: Не удалось инициализировать объект разрешения."},
		
		{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", 
			"EJPSJ0037E: Попытка получить тип разрешения, не совместимый с ячейкой с разрешениями ({0})."},

		{"INVALID_RESOURCE_NAME_1", 
			"EJPSJ0022E: Имя ресурса не может содержать символ ({0})."},

		{"INVALID_SYSTEMCRED_DN_1", 
			"EJPSJ0042E: Свойство \"{0}\" недопустимо. Убедитесь, что значение \"{0}\" соответствует допустимому пользователю в файле свойств службы набора разрешений."},
		
		{"INVALID_VAULT_SLOT_1", 
			"EJPSJ0021E: Ячейка с разрешениями ({0}) недопустима. Она контролируется пользователем, но с ней не связан ни один пользователь."}, 

		{"INVALID_VAULT_SLOT_KEY_NAME_1", 
			"EJPSJ0023E: Ключ ячейки с разрешениями не может содержать символ ({0})."}, 

		{"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0", 
			"EJPSJ0002E: Система не добавила разрешение. Исключительная ситуация DBMS не обнаружена."},

		{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", 
			"EJPSJ0004E: Системе не удалось найти разрешение. Исключительная ситуация DBMS не обнаружена."},

		{"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0", 
			"EJPSJ0008E: Система не добавила ресурс. Исключительная ситуация DBMS не обнаружена."}, 

		{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", 
			"EJPSJ0010E: Системе не удалось найти ресурс. Исключительная ситуация DBMS не обнаружена."},

		{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", 
			"EJPSJ0036E: Попытка получить частное разрешение портлета без указания ИД экземпляра портлета."},
		
		{"RESOURCE_ALREADY_EXISTS_1", 
			"EJPSJ0013E: Ресурс ({0}) уже существует."}, 

		{"RESOURCE_NOT_EXISTS_1", 
			"EJPSJ0014E: Ресурс ({0}) не существует."}, 

		{"SECRET_TYPE_IS_NOT_SUPPORTED_1", 
			"EJPSJ0041E: Тип пароля \"{0}\" не поддерживается."},
		
		{"SEGMENT_DOES_NOT_EXIST_1", 
			"EJPSJ0020E: Указанный сегмент с ИД ({0}) не существует."},		

		{"SLOT_ALREADY_EXISTS_1", 
			"EJPSJ0018E: Ячейка ({0}) уже существует."}, 

		{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", 
			"EJPSJ0025E: Ресурс ({0}) не существует в наборе разрешений. Создать ячейку с разрешениями не удалось."}, 

		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", 
			"EJPSJ0017E: Исключительная ситуация SQL при попытке добавить разрешение."},

		{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", 
			"EJPSJ0011E: Исключительная ситуация SQL при проверке ресурса."},

		{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", 
			"EJPSJ0007E: Исключительная ситуация SQL при попытке создать ресурс."},

		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", 
			"EJPSJ0005E: Исключительная ситуация SQL при попытке удалить разрешение."},

		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", 
			"EJPSJ0009E: Исключительная ситуация SQL при попытке удалить ресурс."},

		{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", 
			"EJPSJ0003E: Исключительная ситуация SQL при попытке изменить разрешение."},

		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", 
			"EJPSJ0006E: Исключительная ситуация SQL при попытке получить разрешение."},

		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", 
			"EJPSJ0012E: Исключительная ситуация SQL при получении списка ресурсов."},
		
		{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", 
			"EJPSJ0035E: Попытка получить разрешение пользователя без указания ИД пользователя."},
		
		{"VAULT_ADAPTER_DOES_NOT_EXIST_1", 
			"EJPSJ0019E: Адаптер набора разрешений, относящийся к типу ({0}), не существует."}
	};
}
