/*
 * Supplies the Russian texts for the model layer's messages as a list resource bundle, pairing
 * each lookup key with a template that starts with its message code and may hold numbered
 * placeholders. The Java resource bundle machinery calls getContents, copies the rows into its own
 * lookup table and answers key lookups from that table. A caller fetches a template by key and
 * fills the placeholders in order. For example, NOTFOUND_2 with the arguments type and identifier
 * puts the type into {0} and the identifier into {1}.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class from its _ru suffix when the requested locale is
 * Russian and the base name is ModelMessages in this package. It builds the class through the
 * public no-argument constructor that Java supplies, so adding a constructor with parameters and
 * no no-argument one would stop it from loading. If a key has no row here, the lookup goes on to
 * the parent bundle, if getBundle has linked one.
 */
public class ModelMessages_ru extends ListResourceBundle
{
    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle calls this method
     * once, on the first lookup or key listing, and then keeps its own table. Any change made to
     * the array after that point never reaches lookups. Each inner array must hold exactly two
     * entries, a String key first and its value second, or the table cannot be built.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Each row is a key and its text. A null key or value makes the lookup table fail to build. If
     * a key appears twice, the later row replaces the earlier one. The alphabetical order is not
     * required. Placeholders are filled in by position. Most keys end with the number of arguments
     * they expect, for example RELOAD_OBJECT_3 uses {0} to {2}.
     */
    private static final Object resources[][] =
    {
        {
            "ASK_AC_FIRST_0", "EJPEG0113I: Порядок поиска изменен. Теперь поиск вначале будет выполняться в правах доступа."
        }, {
            "ASK_DB_FIRST_0", "EJPEG0112I: Порядок поиска изменен. Теперь поиск вначале будет выполняться в базе данных."
        }, {
            "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Невозможно создать модель списка для типа {0}, режим {1}, контекст {2}."
        }, {
            "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Невозможно создать модель дерева для типа {0}, режим {1}, контекст {2}."
        }, {
            "CREATE_USER_MODEL_0", "EJPEG0314E: Невозможно создать модель пользователя. Пустая внутренняя модель."
        }, {
            "CTX_OID_NULL_1", "EJPEG0215E: ИД объекта контекста не должен быть пустым для типа модели {0}."
        }, {
            "INSTANTIATE_0", "EJPEG0310E: Невозможно создать модель преобразования URL. Корневой уровень не существует в базе данных."
        }, {
            "INVEXC_0", "EJPEG0302E: Недопустимый вызов функции аннулирования модели: не задан тип модели."
        }, {
            "LABEL_USED2_1", "EJPEG0308E: Метка {0} уже используется в этом контексте."
        }, {
            "LABEL_USED_1", "EJPEG0306E: Метка {0} уже используется в другом потомке родительского контекста."
        }, {
            "LANGUAGE_0", "EJPEG0105E: Исключительная ситуация при получении списка языков, поддерживаемых порталом."
        }, {
            "LANGUAGE_GET_1", "EJPEG0106E: Не найдена локаль языка {0} из списка языков портала."
        }, {
            "LOGEXCP_0", "EJPEG0111E: Непредвиденная исключительная ситуация."
        }, {
            "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Ошибка при аннулировании модели преобразования URL."
        }, {
            "MARKUPXCP_2", "EJPEG0107E: Ошибка при вызове supportsMarkup() для языка описания {0} объекта {1}."
        }, {
            "META_DATA_NAMES_1", "EJPEG0322E: При сборе имен агрегированных объектов мета-данных для уровней {0} возникла исключительная ситуация. Будет показан пустой список."
        }, {
            "MODELACCESS_2", "EJPEG0301E: Исключительная ситуация при вызове ModelFactory для аннулирования моделей. Тип модели {0}, ИД объекта недопустимого элемента {1}."
        }, {
            "MODEL_NOTFOUND_1", "EJPEG0323E: Не найдена модель типа {0}."
        }, {
            "MODEL_NOT_FOUND_2", "EJPEG0320E: Не найдена модель для страницы {0}. Исходная страница: {1}."
        }, {
            "NOTFOUND_1", "EJPEG0110E: Не найден объект с идентификатором {0}."
        }, {
            "NOTFOUND_2", "EJPEG0104E: Не найден объекта типа {0} с идентификатором {1}."
        }, {
            "NOTFOUND_NAME_2", "EJPEG0103E: Не найден объект типа {0} с именем {1}."
        }, {
            "NO_CONTEXT_1", "EJPEG0309E: Контекст с меткой {0} не существует."
        }, {
            "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Невозможно получить модель глобального преобразования URL."
        }, {
            "PROVIDER_CANNOT_RETURN_MODEL_0", "EJPEG0324E: Провайдер модели не вернул модель запроса, потому что тип входных параметров отличается от HttpServletRequest и HttpServletResponse соответственно."
        }, {
            "RELOAD_0", "EJPEG0100E: При повторной загрузке модели возникла исключительная ситуация."
        }, {
            "RELOAD_2", "EJPEG0101E: При повторной загрузке модели типа {0} с режимом изоляции {1} возникла исключительная ситуация."
        }, {
            "RELOAD_OBJECT_3", "EJPEG0102E: При повторной загрузке объекта {2} модели типа {0} с режимом изоляции {1} возникла исключительная ситуация."
        }, {
            "REQUEST_NOT_FOUND_0", "EJPEG0321E: Не найден запрос в контексте выполнения."
        }, {
            "RETRIEVE_CHILDREN_0", "EJPEG0305E: Не удалось получить список потомков."
        }, {
            "RETRIEVE_CONTEXT_0", "EJPEG0312E: Невозможно получить контекст преобразования URL. Ошибка при обращении к базе данных."
        }, {
            "RETRIEVE_OBJECT_0", "EJPEG0313E: Невозможно получить объект, назначенный для контекста."
        }, {
            "SKIN_ALL_0", "EJPEG0108E: Исключительная ситуация при получении списка оболочек."
        }, {
            "SKIN_ALL_1", "EJPEG0109E: Исключительная ситуация при получении списка оболочек для темы {0}."
        }, {
            "UNTRANSLATED_1", "EJPEG0000E: Непереведенное сообщение: {0}."
        }, {
            "UTILLIST_3", "EJPEG0209E: Невозможно создать экземпляр модели списка для типа {0}. Режим изоляции модели {1}, контекст {2}."
        }, {
            "UTILLOCD_2", "EJPEG0212E: Невозможно отобразить текст описания объекта. Объект не содержит текст для локали клиента {0} и для локали портала по умолчанию  {1}."
        }, {
            "UTILLOCT_2", "EJPEG0211E: Невозможно отобразить текст заголовка объекта. Объект не содержит заголовка для локали клиента {0} и для локали портала по умолчанию {1}."
        }, {
            "UTILTREE_3", "EJPEG0210E: Невозможно создать экземпляр модели дерева для типа {0}. Режим изоляции модели {1}, контекст {2}."
        }
    };

}
