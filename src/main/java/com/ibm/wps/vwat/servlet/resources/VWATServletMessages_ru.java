/*
 * Supplies the Russian texts for the servlet's error messages through the standard Java resource
 * bundle mechanism. ResourceBundle.getBundle picks this class by its _ru suffix when a Russian
 * locale is requested, and the inherited ListResourceBundle logic then calls getContents and
 * answers getString lookups from the key and text pairs. Each text starts with an EJQIF code
 * ending in E, and these codes do not depend on the language. Keys not found here are looked up in
 * the parent bundles that ResourceBundle chains in for the same base name.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden. ListResourceBundle provides lookup, key enumeration and caching,
 * loading the table on the first lookup and keeping it for the life of the bundle instance.
 */
public class VWATServletMessages_ru extends ListResourceBundle
{
   /**
    * Each row is a pair with a String key at index 0 and its localized text at index 1.
    * ListResourceBundle casts the key to String, so a non-String key would fail when the table
    * loads. If a key appeared twice, the later row's text would win. The rows are sorted by key
    * for reading, but lookup goes through a hash map, so their order has no effect.
    */
   private static final Object[][] resources = {
      {"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Ошибка при доступе к контейнеру приложения."},
      {"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Не удалось найти параметры контейнера."},
      {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Отсутствуют права доступа для чтения параметров контейнера."},
      {"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Исключительная ситуация при анализе URI."},
      {"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI не имеет корневого контекста."},
      {"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Исключительная ситуация при вызове обработчика ошибок."},
      {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Не удалось реализовать класс обработчика ошибок."},
      {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Не удалось реализовать класс обработчика ошибок."},
      {"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Не удалось найти класс обработчика ошибок."},
      {"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Класс обработчика ошибок не является допустимой реализацией интерфейса ErrorHandler."},
      {"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Не удалось установить сеанс для виртуального веб-приложения."},
      {"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Не удалось получить текущего пользователя."},
      {"GET_VWA_FAILED_0", "EJQIF0010E: Не удалось извлечь виртуальное веб-приложение."},
      {"INVALID_ZONE_B_0", "EJQIF0017E: Распознаватель зоны не обнаружил зону."},
      {"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Исключительная ситуация при вызове запроса proxy."},
      {"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: Исключительная ситуация при вызове запроса proxy из-за неправильной конфигурации."},
      {"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Исключительная ситуация при обработке ответа."},
      {"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Исключительная ситуация при обработке ответа из-за неправильной конфигурации."},
      {"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Указано недопустимое имя домашней страницы администратора Puma."},
      {"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Не удалось найти домашнюю страницу администратора Puma."},
      {"SEND_ERROR_FAILED_0", "EJQIF0039E: Исключительная ситуация при отправке ошибки в ответе."},
      {"SERVLET_INIT_0", "EJQIF0001E: Не удалось инициализировать сервлет обратного Proxy."},
      {"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Ошибка в обработчике сеанса."},
      {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Не удалось реализовать класс обработчика сеанса."},
      {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Не удалось реализовать класс обработчика сеанса."},
      {"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Не удалось найти класс обработчика сеанса."},
      {"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: Класс обработчика сеанса не является допустимой реализацией интерфейса SessionHandler."},
      {"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: Исключительная ситуация при выполнении идентификации SPNEGO."},
      {"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Не удалось найти виртуальное веб-приложение."},
      {"URI_ACCESS_DENIED_0", "EJQIF0015E: Ошибка при доступе к URI."},
      {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Не удалось реализовать службу VirtualWebApplicationManager "},
      {"VWA_ACCESS_DENIED_0", "EJQIF0009E: Не удалось извлечь виртуальное веб-приложение."},
      {"VWA_INACTIVE_0", "EJQIF0007E: Виртуальное веб-приложение не активно."},
      {"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Не удалось инициализировать службу администратора виртуальных веб-приложений."},
      {"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: Используемый для вызова URL метод HTTP не разрешен."},
      {"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Исключительная ситуация при определении зоны."},
      {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Не удалось реализовать класс распознавателя зоны."},
      {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Не удалось реализовать класс распознавателя зоны."},
      {"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: Не удалось найти класс распознавателя зоны."},
      {"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Распознаватель зоны не является допустимой реализацией интерфейса ZoneResolver."}
   };
   
   /**
   * @see java.util.ListResourceBundle#getContents()
   */
   public Object[][] getContents()
   {
      // Returns the static array itself rather than a copy, so every instance of this bundle reads
      // from the same single table.
      return resources;
   }
}
