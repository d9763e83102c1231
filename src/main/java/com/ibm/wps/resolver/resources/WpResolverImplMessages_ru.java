/*
 * Supplies the Russian texts for the resolver's error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class when the requested locale matches the _ru suffix. It
 * then calls getContents once to build its key lookup, and later getString or getObject calls read
 * from that lookup. Each value is a MessageFormat-style pattern whose numbered placeholders are
 * filled by the caller.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

public class WpResolverImplMessages_ru extends ListResourceBundle {

    /**
     * Each row is a key and its pattern, and the key's trailing number equals the count of
     * placeholders. For example, WP_RESOLVER_IMPL_DSC_4 expects four arguments filling {0} through
     * {3}, and a _0 key such as WP_RESOLVER_IMPL_CL_0 takes none. The EJCBD code at the start of
     * each text keeps the same ID across locales. The Cyrillic text is written directly, so the
     * source must be compiled as UTF-8.
     */
    private static final Object[][] resources = {
        {"WP_RESOLVER_IMPL_GENERAL_1",
                "EJCBD0000E: {0}"},
        {"WP_RESOLVER_IMPL_USB_1",
                "EJCBD0001E: Связывание \"{0}\" не поддерживается."},
        {"WP_RESOLVER_IMPL_USR_3",
                "EJCBD0004E: Строка \"{0}\" не является URI. Ошибка анализа; позиция: \"{1}\", причина: {2}"},
        {"WP_RESOLVER_IMPL_CL_0",
                "EJCBD0002E: Произошла ошибка при обращении к COR."},
        {"WP_RESOLVER_IMPL_UNT_2",
                "EJCBD0003E: Непредвиденный тип \"{0}\" объекта \"{1}\"."},
        {"WP_RESOLVER_IMPL_MP_1",
                "EJCBD0005E: Параметр \"{0}\" недоступен."},
        {"WP_RESOLVER_IMPL_PP_0",
                "EJCBD0006E: Не удалось преобразовать URI. Дополнительная информация приведена в файле SystemOut.log."},
        {"WP_RESOLVER_IMPL_IR_3",
                "EJCBD0007E: Запрос [{1}] и ответ [{2}] не содержат достаточно информации для преобразования содержимого. Декодировать можно только часть информации: {0}."},
        {"WP_RESOLVER_IMPL_FRIENDLY_E_0",
                "EJCBD0008E: Возникла ошибка при определении уникальности имени дружественного URL."},
        {"WP_RESOLVER_IMPL_FRIENDLY_IU_0",
                "EJCBD0009E: Указанное удобное имя уже используется."},
        {"WP_RESOLVER_IMPL_DSNF_E_2",
                "EJCBD0010E: Не найдена фабрика исходных данных для одного из этих обработчиков служб [{0}] для URI [{1}], использующего API COR."},
        {"WP_RESOLVER_IMPL_CTP_1",
                "EJCBD0011E: Строка типа содержимого [{0}] не может быть проанализирована по стандартам RFC822 или MIME."},
        {"WP_RESOLVER_IMPL_CTM_0",
                "EJCBD0012E: Отсутствует определение типа содержимого в источнике данных."},
        {"WP_RESOLVER_IMPL_CTNB_3",
                "EJCBD0013E: Строка content-type [{0}] не содержит обязательный параметр [{1}].  Пример правильного использования: [{2}]."},
        {"WP_RESOLVER_IMPL_SSLCLOSE_0",
                "EJCBD0014E: Во время закрытия соединения SSL произошла ошибка."},
        {"WP_RESOLVER_IMPL_CPTI_2",
                "EJCBD0015E: Строка основного типа содержимого [{0}] не соответствует ожидаемому типу [{1}]."},
        {"WP_RESOLVER_IMPL_CSTI_2",
                "EJCBD0016E: Строка вложенного типа содержимого [{0}] не соответствует ожидаемому типу [{1}]."},
        {"WP_RESOLVER_IMPL_CTI_2",
                "EJCBD0017E: Строка типа содержимого [{0}] не соответствует ожидаемому типу [{1}]."},
        {"WP_RESOLVER_IMPL_CTBM_0",
                "EJCBD0018E: В строке типа содержимого отсутствует граничный маркер."},
        {"WP_RESOLVER_IMPL_DS_3",
                "EJCBD0019E: Невозможно обработать источник данных, указанный в URI [{0}] и параметры [{1}]: [{2}]"},
        {"WP_RESOLVER_IMPL_DSC_4",
                "EJCBD0020E: Источник данных, реализованный в [{0}], не может быть преобразован в интерфейс [{1}]. URI [{2}] и параметры [{3}]."},
        {"WP_RESOLVER_IMPL_URI_3",
                "EJCBD0021E: Невозможно обработать URI [{0}] и параметры [{1}]: [{2}]"},
        {"WP_RESOLVER_IMPL_HTTP_3",
                "EJCBD0022E: Обращение к URL [{0}] вызвало код состояния [{1}] и сообщение [{2}]."},
        {"WP_RESOLVER_IMPL_FUPRE_2",
                "EJCBD0023E: Невозможно получить доступ к источнику данных [{0}], указанному в URI [{1}], так как Портал настроен на принудительное использование удобных префиксов URL для всех URL, используемых для загрузки текста на языке описания."},
    };

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle loads it into its own
     * map, where a null key or value raises NullPointerException and a repeated key keeps the
     * later value.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

}
