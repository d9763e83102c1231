/*
 * Supplies Russian text for authentication and login error messages, looked up by constant keys
 * through the standard ResourceBundle mechanism. Each entry pairs a key with a message that starts
 * with a code of the form EJPSD followed by four digits and a severity letter: E for errors, W for
 * warnings. Many messages carry numbered placeholders such as {0} and {1}. In the entries shown,
 * the digit that ends each key equals the number of placeholders the message expects. The class
 * has no state other than the constant table, which is read through getContents.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class when the requested locale is Russian, because the
 * class name ends in _ru. Any key not found here is looked up in the parent bundle for the same
 * base name, so a missing or misspelled key falls back to that bundle's text rather than failing
 * at this level.
 */
public class AuthenticationMessages_ru extends ListResourceBundle {
   
   /**
    * ListResourceBundle calls this method when it builds its key-to-message lookup table, and it
    * does not call it again for each lookup. The method returns the shared static array directly
    * instead of building a new one.
    */
   @Override
   public Object[][] getContents() {
      return resources;
   }

   /**
    * Each row must have exactly two elements: a String key first and the message second.
    * ListResourceBundle reads each row in that order. The order of rows has no effect on lookup,
    * which is why EJPSD0026E can appear before EJPSD0025E without changing any result. Keys must
    * stay identical to the keys used in the base bundle and in calling code, because lookup
    * matches keys exactly. The SESION spelling must therefore be kept as it is. Placeholders are
    * filled in by whatever code formats the message, so {0} in USERID_INVALID_ERROR_1 receives the
    * first argument that code passes. When editing a message, keep its placeholder count, so that
    * two-argument keys such as SECURITY_FILTER_INIT_ERROR_2 still show both values. Also keep the
    * EJPSD code prefix, because it identifies the message whatever the language.
    */
   private static final Object[][] resources = {


         {"WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: Идентификация пользователя {0} в WebSphere Application Server не удалось."}
         , {"NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Не удалось получить субъект инициатора."}
         , {"WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Не удалось получить WSCredential для пользователя."}
         , {"NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: В субъекте не найден WSCredential."}
         , {"JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: Пользователю с DN {0} не удалось войти в систему JAAS портала."}
         , {"TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: В реестре найдено несколько пользователей с ИД [{0}]."}
         , {"USER_NOT_FOUND_ERROR_1", "EJPSD0007E: Пользователь [{0}] не найден в реестре пользователей."}
         , {"USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Исключительная ситуация при извлечении пользователя [{0}] из реестра пользователей."}
         , {"PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Идентификация пользователя [{0}] не выполнена из-за неверного пароля."}
         , {"PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Исключительная ситуация при проверке пароля для пользователя [{0}]."}
         , {"USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Исключительная ситуация при извлечении субъекта (Subject) пользователя."}
         , {"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: В профайле CCPP не найден Markup."}
         , {"IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: В профайле CCPP не задано значение MarkupName."}
         , {"REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Не удалось загрузить Realm для текущего VP."}
         , {"PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Исключительная ситуация во время выполнения preLogin."}
         , {"USERID_INVALID_ERROR_1", "EJPSD0016E: ИД пользователя {0} недопустим."}
         , {"PASSWORD_INVALID_ERROR_0", "EJPSD0017E: Недопустимый пароль."}
         , {"SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: Сеанс пользователя с ИД пользователя {0} завершен по тайм-ауту."}
         , {"UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Во время входа в систему {0} возникла неизвестная ошибка."}
         , {"NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: Не удалось найти cookie URL запроса WAS. В используемом браузере отключены cookie, либо подключение к сервлету выполнено напрямую."}
         , {"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: Субъекты для PortalLogin не заданы."}
         , {"INVALID_EXECUTION_ERROR_0", "EJPSD0022E: Ошибка - недопустимая операция. Попытка выполнить операцию по разработке в рабочем режиме. Переключение на режим разработки."}
         , {"WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: Ошибка при попытке завершить защищенный сеанс AppServer."}
         , {"EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Произошло исключение."}
         
         , {"ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: Невозможно зашифровать данное действие: {0}."}
         , {"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: Не удалось инициализировать ActionIDSecurityHandler для пользователя {0}."}
         , {"CONCURRENCY_ERROR_1", "EJPSD0027E: Пользовательские данные для {0} не обновлены из-за многократного входа в систему."}
         , {"SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: Фильтр {0} не инициализирован из-за ошибки: {1}"}
         , {"SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: Фильтр {0} не реализует обязательный интерфейс {1}."}
         , {"SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: При проверке тайм-аута сеанса возникла ошибка: {0}"}         
         , {"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: Уровень защиты {0} невозможно задать из-за отсутствующих или неправильных параметров конфигурации."}
         , {"MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: У пользователя {0} недостаточно прав доступа для выполнения действия {1}."}
         , {"STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: Идентификация Step-up отключена так как произошел сбой инициализации из-за ошибки: {0}."}         
         , {"UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Идентификация Step-up не поддерживает тип ресурса {0}."}         
         , {"RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Ресурс {0} не найден."}         
         , {"AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: Уровень защиты {0} не существует."}   
         , {"AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: Не удалось инициализировать программу проверки уровня защиты {0} из-за ошибки {1}."} 
         , {"STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: Не удалось инициализировать программу обработки идентификации step-up {0} из-за ошибки: {1}."}  
         , {"REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: Функция запоминания cookie отключена так как не удалось выполнить инициализацию из-за ошибки: {0}."} 
         , {"INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: Содержимое cookie не относится к распознаваемой схеме материалов."}   
         , {"COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: Полученные порталом cookie просрочены."}         
         , {"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2" , "EJPSD0042E: Программа обработки запоминания cookie {0} не была инициализирована из-за отсутствующего или неправильного параметра конфигурации {1}."}
         , {"SERVER_SECRET_IS_NULL_ERROR_1" , "EJPSD0043E: Пароль сервера не удалось извлечь из псевдонима данных идентификации J2C {0}."}
         , {"NO_REQUIRED_AUTH_LEVEL_DEFINED_0" , "EJPSD0044E: Конфигурация идентификации step-up не задает требуемый уровень защиты."}
         , {"ERROR_DURING_PORTAL_SESSION_PROTECTION_0" , "EJPSD0045E: При выполнении проверки защиты сеанса портала произошла ошибка."}
         , {"ERROR_IMPERSONATION_0" , "EJPSD0046E: Ошибка при обезличивании пользователя."}
         , {"IMP_ORG_USER_CRED_NOT_AVAILABLE_0" , "EJPSD0047E: Не удалось восстановить DN исходного пользователя."}
         , {"ERROR_ALREADY_IMPERSONATED_0" , "EJPSD0048E: Вы уже обезличены. Выйдите из системы перед обезличиванием другого пользователя."}
         , {"ERROR_NO_PERMISSION_0" , "EJPSD0049E: У вас нет прав на обезличивание этого пользователя."}
         
   };

}
