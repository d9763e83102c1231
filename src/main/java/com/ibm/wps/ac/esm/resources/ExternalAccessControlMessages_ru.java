/*
 * Provides the Russian texts for the external access control messages as a ListResourceBundle,
 * selected for the ru locale through the class-name suffix. The base class reads the static table
 * via getContents and serves getString lookups by key, with callers filling each {n} placeholder.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Keys not listed here are looked up in the parent bundle, as ResourceBundle specifies.
 */
public class ExternalAccessControlMessages_ru extends ListResourceBundle {
   /**
    * Returns the static table directly; ListResourceBundle loads it into its lookup map the first
    * time a key is requested.
    */
   public Object[][] getContents() {
      return resources;
   } 

   /**
    * One row per message: a non-null key, then its text. The key's suffix gives the placeholder
    * count, so SM_RESULT_DUMP_2 expects two arguments for {0} and {1}. Every text begins with an
    * id like EJPSC0014I whose last letter is the severity: I, W or E. Rows are matched by key, so
    * their order carries no meaning.
    */
   private static final Object[][] resources = {
      {"ALREADY_EXISTS_2", "EJPSC0005W: {0}, {1} уже существует. Действие не выполнено."},
      {"AUTH_TABLE_INITIALIZATION_COMPLETE_1", "EJPSC0016I: Внешняя таблица прав доступа {0} успешно инициализирована."},
      {"CREATED_NAMESPACE_ENTRY_2", "EJPSC0004I: Создана запись пространства имен {0} для роли {1}."},
      {"ERROR_INITIALIZING_1", "EJPSC0006E: Ошибка при инициализации ESM. Проверьте правильность значений соединения ESM в ExternalAccessControlService.properties и убедитесь, что система доступна {0}."},      
      {"ESM_CONTEXT_ERROR_1", "EJPSC0007E: Ошибка в PDContext. Пользователь: {0}."},
      {"ESM_EXCEPTION_1", "EJPSC0008E: В ESM возникла исключительная ситуация: {0}."},
      {"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: Файл свойств TAM PDJRTE не существует: {0}."},
      {"ESM_CONFIG_FILE_1", "EJPSC0010E: Ошибка в файле ExternalAccessControlService.properties: {0}."},
      {"ESM_CONFIG_FILE_MISSING_PARAMS_1", "EJPSC0011E: В файле ExternalAccessControlService.properties отсутствует обязательное свойство. Обязательными являются следующие свойства: {0}."},
      {"ESM_CONFIG_FILE_NOT_READY_1", "EJPSC0012E: {0} в ExternalAccessControlService.properties должен быть равен true."},
      {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", "EJPSC0013E: Обязательный объект ESM не существует: {0}."},
      {"SM_RESULT_DUMP_2", "EJPSC0014I: Действие SiteMinder: {0}.  Результат: {1}."},
      {"INITIALIZATION_COMPLETE_3", "EJPSC0015I: Служба внешнего управления доступом {0} версии {1},{2} успешно инициализирована."},

      {"INITIALIZATION_MESSAGE_3", "EJPSC0018I: Выполняется инициализация Службы внешнего управления доступом {0} версии {1},{2}."},

      {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1", "EJPSC0001E: Не задано обязательное свойство Внешнего управления доступом. Свойство: {0}."},
      {"UNABLE_TO_DECRYPT_PASSWORD_1", "EJPSC0002E: При расшифровке пароля возникла исключительная ситуация. Исключительная ситуация: {0}."},
      {"UNABLE_TO_ENCRYPT_PASSWORD_1", "EJPSC0003E: При шифровании пароля возникла исключительная ситуация. Исключительная ситуация: {0}."},
      
      {"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: Создан ресурс ESM: {0}."},

   };
}
