/*
 * Supplies the Russian texts for the scripting server's messages through Java's
 * ListResourceBundle. ResourceBundle.getBundle picks this class for a Russian locale by its _ru
 * suffix, reads the table from getContents to build its key lookup, and then serves each text by
 * key. Keys missing here are looked up in the parent bundle chain of the same base name.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * Keeps no state beyond the static table. The inherited lookup is built from that table the first
 * time a key is requested, so getContents is not called on every lookup.
 */
public class ServerMessages_ru extends ListResourceBundle {
    /**
     * Each row pairs a key with its text. The digit after a key's last underscore equals the
     * number of placeholders in the text. For example, INVALIDATION_DETAILS_3 takes {0}, {1} and
     * {2}, while INIT_OK_0 takes none. The Cyrillic is written directly in the source, so this
     * file must be compiled with the encoding it is saved in, or the texts come out garbled.
     */
    private static final Object[][] resources={
    { "INIT_OK_0", "EJPXC0001I: Сервер MBean портала успешно запущен." }
    ,{ "INIT_ERROR_0", "EJPXC0002E: При запуске сервера сценариев портала возникла исключительная ситуация." }
    ,{ "INVALID_SESSION_TICKET_0", "EJPXC0003E: Недопустимый объект паспорта." }
    ,{ "BAD_MODEL_TYPE_1", "EJPXC0004E: Тип модели {0,number,integer} неизвестен." }
    ,{ "INVALID_PASSWORD_1", "EJPXC0005E: Идентификация пользователя {0} не выполнена, так как задано неверное имя пользователя или пароль." }
    ,{ "INSUFFICIENT_PERMISSION_0", "EJPXC0006E:  Программе не удалось сменить пользователя, так как недостаточно прав доступа." }
    ,{ "NO_WAS_SECURITY_0", "EJPXC0007E:  Функция защиты WAS не активна, либо недоступен ИД администратора." }
    ,{ "ERROR_DURING_LOGIN_0", "EJPXC0008E:  Во время входа в систему возникла исключительная ситуация." }
    ,{ "ERROR_UNKNOWN_USER_0", "EJPXC0009E:  Указанное имя пользователя не найдено." }
    ,{ "ERROR_AMBIGUOUS_USER_1", "EJPXC0010E: Указанный пользователь не найден. Имя {0} неоднозначно." }
    ,{ "ERROR_DURING_LOGOUT_0", "EJPXC0011E:  Исключительная ситуация при выходе из системы. Обратитесь к файлу протокола." }
    ,{ "LOGIN_SUCCESS_1", "EJPXC0012I:  Выполнен вход в систему от имени {0}." }
    ,{ "INVALIDATION_DETAILS_3", "EJPXC0013I:  Были обработаны следующие объекты:\nдополнения: {0}\nизменения: {1}\nудаления: {2}\n" }
    ,{ "INVALID_LPID_1", "EJPXC0014E: Серверу сценариев не удалось выбрать виртуальный портал с указанным lpid {0}." }
    ,{ "EXCEPTION_0", "EJPXC0015E:  Возникла исключительная ситуация. Ознакомьтесь с описанием вложенной исключительной ситуации." }
    ,{ "NO_RESOURCE_FOUND_1", "EJPXC0016E:   Ресурс с oid {0} не найден." }
    ,{ "ERROR_OBJECT_NULL_1", "EJPXC0017E:   Внутренняя ошибка: Объект {0} не должен быть пустым." }
    ,{ "ERROR_INVALID_SESSION_0", "EJPXC0018E:   Внутренняя ошибка: Недопустимый сеанс." }
    ,{ "ERROR_UNKNOWN_CPS_TYPE_0", "EJPXC0019E:   Внутренняя ошибка: Неизвестный тип узла страницы." }
    ,{ "ERROR_UNKNOWN_PRINCIPAL_1", "EJPXC0020E: Неизвестный субъект {0}." }
    ,{ "ERROR_AMBIGUOUS_PRINCIPAL_3", "EJPXC0021E: Субъект {0} неоднозначен. Он соответствует {1} пользователям и {2} группам." }
    ,{ "ERROR_NO_UNMARSHALL_1", "EJPXC0022E: Для класса {0} на сервере не определен процесс распаковки." }
    ,{ "ERROR_INTERNAL0_0", "EJPXC0023E: Возникла внутренняя ошибка." }
    ,{ "ERROR_INTERNAL1_0", "EJPXC0024E: Внутренняя ошибка: Фабрика моделей еще не создана." }
    ,{ "ERROR_INTERNAL2_0", "EJPXC0025E: Внутренняя ошибка: Пустой OID узла недопустим." }
    ,{ "ERROR_INTERNAL3_0", "EJPXC0026E: Внутренняя ошибка: Служба посредника событий не инициализирована." }
    ,{ "ERROR_INTERNAL4_0", "EJPXC0027E: Внутренняя ошибка: Пустой основной набор недопустим." }
    ,{ "ERROR_INTERNAL5_1", "EJPXC0028E: Внутренняя ошибка: Не найден класс с реализацией интерфейса {0}." }
    ,{ "REMOTE_EXCEPTION_0", "EJPXC0029E: Удаленная исключительная ситуация." }
    ,{ "USER_ERROR_0", "EJPXC0030E: Удаленная ошибка." }
    ,{ "ERROR_NO_MARSHALL_1", "EJPXC0031E: Для класса {0} на сервере не определен процесс упаковки." }
};
    /**
     * Returns the static array itself rather than a copy. Because each bundle instance builds its
     * lookup from this array on first use, later edits to the array are not seen by a bundle that
     * has already loaded.
     */
    public Object[][] getContents() {
        return resources;
    }
}
