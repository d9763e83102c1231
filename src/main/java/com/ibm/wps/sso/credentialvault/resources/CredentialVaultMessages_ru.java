/*
 * Supplies the Russian text for the credential vault's messages as a ListResourceBundle that maps
 * message keys to message strings. ResourceBundle lookup obtains the whole key/value table from
 * getContents and answers each key from it. Keys not listed here resolve through the bundle's
 * parent chain. In every entry the key's trailing number equals the number of distinct {n}
 * placeholders in its text, so callers must pass that many arguments. For example,
 * VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3 uses {0}, {1} and {2}.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Selected by ResourceBundle.getBundle through the _ru suffix when a Russian locale is requested.
 * The class must stay public with an implicit no-argument constructor, because getBundle creates
 * the instance reflectively.
 */
public class CredentialVaultMessages_ru extends ListResourceBundle
{

	/**
	 * Returns the shared static array itself rather than a copy. ListResourceBundle reads this
	 * table when it builds its lookup. Changes made to the returned array may therefore alter the
	 * messages that later lookups return.
	 */
	public Object[][] getContents() {
		return resources;
	}
	/**
	 * Each row is a two-element pair of a String key and a String value. ListResourceBundle
	 * rejects a null key or a null value. The rows are sorted by key, but lookup does not depend
	 * on that order. Each key has to match, character for character, the key used by the code that
	 * requests the message and by the other language bundles. The escaped \" sequences put literal
	 * double quotes around inserted values. SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1 uses {0} twice,
	 * so its one argument appears in both places and its suffix stays 1. CVM_1 has no text of its
	 * own beyond its code and shows only its single argument. The EJPSK prefix and number at the
	 * start of each value are part of the message text. They should stay the same across languages
	 * so that a message can be recognised whatever the locale.
	 */
	private static final Object[][] resources = 
	{
	
	{"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: Указанный для {0} {1} класс не является расширением com.ibm.wps.services.credentialvault.VaultAdapter. Не удалось загрузить адаптер набора типа {0}."},
	{"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: CredentialManager: не удалось инициализировать класс разрешений."},
	{"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: CredentialManager: не удалось создать экземпляр класса разрешений."},
	{"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Ошибка во время выполнения команды."},
	{"CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: Файл конфигурации {0} не найден. По умолчанию применяется DefaultEncryptionExit."},
	{"COULD_NOT_CREATE_VIRTUAL_SLOT_0", "EJPSK0003E: Невозможно создать виртуальную ячейку cVirtualSlotObject_UserJaasSubject"},
	{"COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: Не удалось загрузить точку выхода для шифрования."},
	{"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Не задан пароль разрешений."},
	{"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Невозможно получить CredentialSlot для slotID \"{0}\" ."},
	{"CVM_1", "EJPSK0501E: {0}"},
	{"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Ошибка при добавлении разрешения в PD"},
	{"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Ошибка при создании ресурса ячейки AccessManager"},
	{"ERROR_DURING_LOGIN_0", "EJPSK0001E: Ошибка во время входа в систему."},
	{"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Ошибка во время выхода из системы."},
	{"ERROR_IN_PDURL_1", "EJPSK0007E: Ошибка в pdurl: {0}"},
	{"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: Исключительная ситуация при выполнении команды credentialvault.getDefaultSegmentId"},
	{"EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: Исключительная ситуация при обновлении PDContext: {0}"},
	{"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Не удалось добавить разрешение. Пользователь или портлет не может обратиться к ячейке набора."},
	{"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Невозможно удалить разрешение. Пользователь не может обратиться к ячейке набора."},
	{"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Системе не удалось создать экземпляр для типа разрешений \"{0}\"."},
	{"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Не удалось изменить разрешение. Пользователь или портлет не может обратиться к ячейке набора."},
	{"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Не удалось получить разрешение. Пользователь или портлет не может обратиться к ячейке набора."},
	{"FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: Системе не удалось получить конфигурацию ячейки с разрешениями."},
	{"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: В точке выхода для шифрования будет применяться класс {0}."},
	{"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: Инициализация {0} не выполнена."},
	{"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Исключительная ситуация при попытке инициализировать адаптер набора типа {0}. Не удалось загрузить адаптер набора."},
	{"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Выполнить команду не удалось. Отсутствует параметр {0}."},
	{"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Для адаптера типа {0} не задан флаг управления ресурсами. По умолчанию применяется False."},
	{"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Для адаптера типа {0} не задан флаг только для чтения. По умолчанию применяется True."},
	{"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Завершить работу Policy Director не удалось."},
	{"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: Ресурс \"{0}\" не существует в сегменте \"{1}\". Для обращения системы к ячейке набора ресурс должен существовать."},
	{"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Не реализовано - изменять сегменты нельзя."},
	{"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Сегмент с именем \"{0}\" уже существует."},
	{"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: Сегмент \"{0}\" не существует. НЕ удалось создать ячейку набора."},
	{"SLOT_CREATION_FAILED_0", "EJPSK0045E: Создать ячейку не удалось: сбой Vault.createVaultSlot(slot)."},
	{"SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: Задать конфигурацию не удалось: сбой Vault.modifyVaultSlot."},
	{"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Недопустимое значение свойства {0}. Значение {0} в файле свойств службы набора должно задавать допустимого пользователя."},
	{"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Пустой ИД пользователя или пароль для диспетчера доступа."},
	{"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Удалена ячейка набора \"{0}\". Сегмент \"{1}\" не существует."},
	{"VA_COULD_NOT_LOADED_1", "EJPSK0024E: Не удалось загрузить адаптер набора типа {0}."},
	{"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: Системе не удалось найти типы реализации адаптера набора. Укажите одну или несколько реализаций набора."},
	{"VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: Загрузить тип адаптера набора \"{0}\" не удалось. Ключ \"{1}\" пуст или не найден."},
	{"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: Не удалось загрузить сегмент {0}. Адаптер типа {1} не существует."},
	{"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: Директива \"{0}\" обязательна в файле свойств {1}. Не удалось загрузить адаптер набора типа {2}."},
	{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: Не удалось найти класс, заданный для {0} {1}. Не удалось загрузить адаптер набора типа {0}. Убедитесь, что файл класса находится в каталоге classpath портала."},
	{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Диспетчеру адаптеров набора не удалось создать экземпляр адаптера набора типа {0} {1}. Не удалось загрузить адаптер набора типа {0}. Убедитесь, что класс не является абстрактным."},
	{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", "EJPSK0019E: У диспетчера адаптеров набора нет доступа к не имеющему аргументов конструктору класса, заданного для {0} {1}. Не удалось загрузить адаптер набора типа {0}. Убедитесь, что класс объявлен как public."},
	{"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Диспетчеру адаптеров набора не удалось обратиться к не имеющему аргументов конструктору класса, заданного для \"{0}\" \"{1}\". Не удалось загрузить адаптер набора типа \" {0}\". Убедитесь, что класс объявлен как public."},
	{"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: Адаптер набора типа {0} загружен успешно: {1}"}

	};
	
}
