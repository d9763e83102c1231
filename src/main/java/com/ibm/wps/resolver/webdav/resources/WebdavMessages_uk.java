/*
 * Supplies Ukrainian text for WebDAV error messages as key/pattern pairs that
 * java.util.ResourceBundle serves for Ukrainian locales. getContents hands the static table to
 * ListResourceBundle, which loads it into its lookup map on first use. Callers then fetch a
 * pattern by key and fill its numbered placeholders, for example with MessageFormat. The digit
 * ending each key equals the number of arguments the pattern expects, and each pattern starts with
 * the same EJCBG identifier used for that key in the other locale tables.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * The _uk suffix is the language part that ResourceBundle.getBundle appends to the base name, so
 * this class is chosen for locales whose language is uk. Keys not listed here fall back to the
 * parent bundle.
 */
public class WebdavMessages_uk extends ListResourceBundle
{
    /**
     * Returns the content
     * @return java.lang.Object[][]
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so nothing may write into it.
        // The table is already built before any call, because static initializers run when the
        // class loads, even though the field is declared below.
        return resources;
    }

    /**
     * Each row holds a key and then its pattern. Keys must stay unique because the lookup map
     * keeps one value per key. Doubled apostrophes, as in зв''язаної, are MessageFormat escapes
     * that print as one apostrophe; a single apostrophe would open a quoted span and hide the
     * placeholders after it.
     */
    private static final Object[][] resources =
    {
            { "WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Елемент [{0}] має бути набором." },
            { "WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Не вдається створити команду [{0}] за допомогою фабрики [{1}]." },
            { "WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: Операція COPY не підтримується для [{0}] і зв''язаної моделі [{1}]." },
            { "WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Не вдається створити новий набір типу [{0}] для контексту [{1}]." },
            { "WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Не вдається підтвердити створення типу [{0}] для контексту [{1}]." },
            { "WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Не вдається створити новий елемент типу [{0}] для контексту [{1}]." },
            { "WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Не вдається створити контекст створення [{0}] у наборі [{1}]." },
            { "WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Не вдається підтвердити видалення елемента [{0}]." },
            { "WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Не вдалося видалити елемент [{0}], оскільки його не знайдено." },
            { "WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: Цільовий об''єкт операції вже існує [{0}]." },
            { "WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Відсутній цільовий об''єкт операції." },
            { "WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: У запиті даних кількох елементів/форм відсутній елемент передачі форм." },
            { "WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Не вдається підтвердити вставлення елемента [{0}] у набір [{1}]." },
            { "WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Елемент [{0}] вже існує." },
            { "WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Не вдалося знайти елемент [{0}]." },
            { "WEBDAV_LOCKED_1", "EJCBG0013E: Не вдається виконати запитане блокування ресурсу [{0}], оскільки ресурс вже заблоковано." },
            { "WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Не вдається примусово виконати запитане блокування ресурсу [{0}]." },
            { "WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: У параметрах [{0}] відсутній заголовок маркера блокування." },
            { "WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Не вдається створити змінюваний об''єкт для елемента [{0}]." },
            { "WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Не вдалося проаналізувати текст повідомлення в рядку [{0}] і стовпчику [{1}]." },
            { "WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Не вдається обробити елемент [{0}]." },
            { "WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Обробку URI [{0}] і параметрів [{1}] не виконано." },
            { "WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Не вдається виконати операції через те, що вихідний і цільовий файли збігаються [{0}]." },
            { "WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Передбачений маркер [{2}] у потоці даних [{0}] у позиції [{1}]." },
            { "WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Запитане розблокування ресурсу [{0}] не виконано для блокування [{1}]." },
            { "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Не вдається примусово виконати запитане розблокування ресурсу [{0}]." },
            { "WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Не вдається оновити елемент [{0}]." }

    };
}
