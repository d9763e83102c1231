/*
 * Supplies Ukrainian-language texts for the servlet's error messages as a Java resource bundle.
 * The standard ResourceBundle lookup picks this class by its _uk suffix when the requested locale
 * is Ukrainian, and continues to a parent bundle for any key this table lacks. Callers ask the
 * bundle for a key such as SERVLET_INIT_0, and ListResourceBundle answers from the pairs that
 * getContents returns. The class keeps no instance state, since all entries live in one static
 * table.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written. The superclass turns the
 * returned pairs into a key-to-object map the first time a key is looked up, and getString casts
 * the value it finds to String.
 */
public class VWATServletMessages_uk extends ListResourceBundle {
    /**
     * Returns the shared static table itself on each call. Each inner array must hold a String key
     * at index 0 and its value at index 1, because ListResourceBundle reads the pairs in that
     * shape.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Static initialization runs when the class is initialized, before any instance exists, so
     * getContents never sees this field unset even though it is declared below the method. Each
     * value begins with a message identifier ending in E, followed by the Ukrainian text; for
     * example, looking up URI_ACCESS_DENIED_0 returns the string starting with EJQIF0015E. Some
     * keys carry the same text, such as the two session-handler instantiation entries, yet keep
     * distinct identifiers, so the two failures stay distinguishable. The order of entries here
     * has no effect on lookup.
     */
    private static final Object[][] resources = {
        { "APPL_CONTAINER_ACCESS_ERROR_A_0",
          "EJQIF0016E: Помилка доступу до контейнера прикладних програм." },

        { "CONTAINER_SETTINGS_NOT_FOUND_0",
          "EJQIF0005E: Не вдалося знайти параметри контейнера." },

        { "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
          "EJQIF0006E: Відмовлено в доступі для читання параметрів контейнера." },

        { "CREATE_REQUEST_URI_FAILED_0",
          "EJQIF0019E: Під час аналізу URI виникла виняткова ситуація." },

        { "EMPTY_CONTEXT_ROOT_0",
          "EJQIF0013E: URI не має кореневого контексту." },

        { "ERROR_HANDLER_FAILED_0",
          "EJQIF0038E: Під час виклику програми обробки помилок виникла виняткова ситуація." },

        { "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
          "EJQIF0033E: Не вдалося створити примірник класу програми обробки помилок." },

        { "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
          "EJQIF0032E:  Не вдалося створити примірник класу програми обробки помилок." },

        { "ERROR_HANDLER_IMPL_NOT_FOUND_0",
          "EJQIF0031E: Не вдалося знайти клас програми обробки помилок." },

        { "ERROR_HANDLER_INVALID_IMPL_0",
          "EJQIF0030E: Клас програми обробки помилок є недійсною реалізацією інтерфейсу ErrorHandler." },

        { "ESTABLISH_SESSION_FAILED_0",
          "EJQIF0020E: Не вдалося встановити сеанс для віртуальної веб-програми." },

        { "GET_CURRENT_USER_FAILED_0",
          "EJQIF0011E: Не вдалося отримати поточного користувача." },

        { "GET_VWA_FAILED_0",
          "EJQIF0010E: Не вдалося отримати віртуальну веб-програму." },

        { "INVALID_ZONE_B_0",
          "EJQIF0017E: Програмі обробки зон не вдалося знайти зону." },

        { "PROXY_REQUEST_FAILED_A_0",
          "EJQIF0021E: Під час виклику запиту proxy виникла виняткова ситуація." },

        { "PROXY_REQUEST_FAILED_B_0",
          "EJQIF0022E: Під час виклику запиту proxy виникла виняткова ситуація через неправильну конфігурацію." },

        { "PROXY_RESPONSE_FAILED_A_0",
          "EJQIF0023E: Під час обробки відповіді виникла виняткова ситуація." },

        { "PROXY_RESPONSE_FAILED_B_0",
          "EJQIF0024E: Під час обробки відповіді виникла виняткова ситуація через неправильну конфігурацію." },

        { "PUMA_ADMIN_HOME_NAME_INVALID_0",
          "EJQIF0003E: Вказано недійсне ім'я Puma Admin Home." },

        { "PUMA_ADMIN_HOME_NOT_FOUND_0",
          "EJQIF0004E: Не вдалося знайти Puma Admin Home." },

        { "SEND_ERROR_FAILED_0",
          "EJQIF0039E: Під час відправки помилки виникла виняткова ситуація." },

        { "SERVLET_INIT_0",
          "EJQIF0001E: Не вдалося ініціалізувати сервлет зворотного proxy." },

        { "SESSION_HANDLER_FAILED_0",
          "EJQIF0029E: Помилка в програмі обробки сеансів." },

        { "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
          "EJQIF0027E: Не вдалося створити примірник класу програми обробки сеансів." },

        { "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
          "EJQIF0028E: Не вдалося створити примірник класу програми обробки сеансів." },

        { "SESSION_HANDLER_IMPL_NOT_FOUND_0",
          "EJQIF0025E: Не вдалося знайти клас програми обробки сеансів." },

        { "SESSION_HANDLER_INVALID_IMPL_0",
          "EJQIF0026E: Клас програми обробки сеансів не є дійсною реалізацією інтерфейсу SessionHandler." },

        { "SPNEGO_AUTHENTICATION_FAILED_A_0",
          "EJQIF0040E: Під час ідентифікації SPNEGO виникла виняткова ситуація." },

        { "UNKNOWN_CONTEXT_ROOT_0",
          "EJQIF0008E: Не вдалося знайти віртуальну веб-програму." },

        { "URI_ACCESS_DENIED_0",
          "EJQIF0015E: Помилка доступу до URI." },

        { "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
          "EJQIF0012E: Не вдалося створити примірник служби VirtualWebApplicationManager. " },

        { "VWA_ACCESS_DENIED_0",
          "EJQIF0009E: Не вдалося отримати віртуальну веб-програму." },

        { "VWA_INACTIVE_0",
          "EJQIF0007E: Віртуальна веб-програма неактивна." },

        { "VWA_MANAGER_SERVICE_INIT_FAILED_0",
          "EJQIF0002E: Не вдалося ініціалізувати службу Адміністратора віртуальних веб-програм." },

        { "VWA_METHOD_NOT_SUPPORTED_0",
          "EJQIF0014E: Метод HTTP, який використовується для виклику URL, заборонений." },

        { "ZONE_RESOLVER_FAILED_0",
          "EJQIF0018E: Під час обробки зони виникла виняткова ситуація." },

        { "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
          "EJQIF0037E: Не вдалося створити примірник класу програми обробки зон." },

        { "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
          "EJQIF0036E: Не вдалося створити примірник класу програми обробки зон." },

        { "ZONE_RESOLVER_IMPL_NOT_FOUND_0",
          "EJQIF0035E: Не вдалося знайти клас програми обробки зон." },

        { "ZONE_RESOLVER_INVALID_IMPL_0",
          "EJQIF0034E: Програма обробки зон є недійсною реалізацією інтерфейсу ZoneResolver." }
    };
}
