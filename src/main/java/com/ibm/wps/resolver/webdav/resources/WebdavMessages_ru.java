/*
 * Supplies Russian text for the WebDAV error messages through the standard ResourceBundle
 * mechanism. ResourceBundle.getBundle picks this class for a Russian locale by its _ru suffix,
 * reads the key/value pairs from getContents, and then answers lookups by key. Each value begins
 * with a message identifier of the form EJCBGnnnnE and carries positional placeholders such as
 * {0}, which the caller fills with arguments when it formats the text.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * A key absent from this table falls back to the parent bundle that ResourceBundle chains to this
 * one, if such a parent exists.
 */
public class WebdavMessages_ru extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it builds its lookup table, and it gets the shared static
     * array itself rather than a fresh one.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a {key, text} pair, and the rows are in alphabetical key order. The trailing
     * digit of every key equals the number of placeholders in its text. For example,
     * WEBDAV_TOKEN_EXPECTED_3 uses {0}, {1} and {2}, while the _0 keys take no arguments. In this
     * locale each placeholder is wrapped in square brackets, so an argument always appears
     * bracketed in the message.
     */
    static private final Object[][] resources = {
        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Элемент [{0}] должен быть коллекцией."}
        ,{"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Невозможно создать команду [{0}] с помощью фабрики [{1}]."}
        ,{"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: Операция COPY не поддерживается элементом [{0}] и связанной моделью [{1}]."}
        ,{"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Невозможно создать коллекцию типа [{0}] для контекста [{1}]."}
        ,{"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Невозможно подтвердить создание типа [{0}] для контекста [{1}]."}
        ,{"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Невозможно создать элемент типа [{0}] для контекста [{1}]."}
        ,{"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Невозможно создать контекст создания [{0}] внутри коллекции [{1}]."}
        ,{"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Невозможно подтвердить удаление элемента [{0}]."}
        ,{"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Невозможно удалить элемент [{0}], поскольку элемент не найден."}
        ,{"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: Целевой объект операции уже существует [{0}]."}
        ,{"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Целевой объект операции отсутствует."}
        ,{"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: В запросе multipart/form-data отсутствует компонент form-upload."}
        ,{"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Невозможно подтвердить вставку элемента [{0}] в коллекцию [{1}]."}
        ,{"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Элемент [{0}] уже существует."}
        ,{"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Не удалось найти элемент [{0}]."}
        ,{"WEBDAV_LOCKED_1", "EJCBG0013E: Невозможно заблокировать ресурс [{0}], поскольку ресурс уже заблокирован."}
        ,{"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Невозможно принудительно заблокировать ресурс [{0}]."}
        ,{"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Заголовок Lock-Token отсутствует среди параметров [{0}]."}
        ,{"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Невозможно создать доступный для изменения объект для элемента [{0}]."}
        ,{"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Невозможно распознать тело сообщения: строка [{0}], столбец [{1}]."}
        ,{"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Невозможно обработать элемент [{0}]."}
        ,{"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Сбой преобразования URI [{0}] и параметров [{1}]."}
        ,{"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Невозможно выполнить операцию, поскольку исходный и целевой объекты совпадают [{0}]."}
        ,{"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Ожидался маркер [{2}] в потоке данных [{0}] на позиции [{1}]."}
        ,{"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Невозможно разблокировать ресурс [{0}] (блокировка [{1}])."}
        ,{"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Невозможно принудительно разблокировать ресурс [{0}]."}
        ,{"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Невозможно обновить элемент [{0}]."}
    };
}
