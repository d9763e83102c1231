/*
 * Ukrainian-language message catalog, located through the standard ResourceBundle naming rule
 * where the suffix after the base name VaultMessages selects the locale. ListResourceBundle calls
 * getContents once to build its lookup map, and that map then answers getString or getObject for
 * each key. Every text starts with an EJPAZ code and is a MessageFormat pattern; the number ending
 * a key matches the count of placeholders, so only MSG_SLOT_ALREADY_EXISTS_1 carries {0}. For
 * example, formatting it with the argument "abc" gives "EJPAZ0020E: Секція (abc) вже існує.". Keys
 * absent here fall back to a parent bundle in the usual ResourceBundle chain.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/*
 * This is used as the message catalog for the WebSphere Portal Server Vault portlet.
 *
 */
public class VaultMessages_uk extends ListResourceBundle
{

    /**
     * @return - the list of resources
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array itself, not a copy, so callers must not alter it.
        // ListResourceBundle loads each pair into a HashMap, which means a repeated key silently
        // keeps only its last value, and a null key or value fails with NullPointerException when
        // the lookup is built. Keys must stay identical across every locale variant, or lookups
        // for that locale drop through to the parent bundle.
        return resources;
    }

    //If a message is modified you will need to review all instances of it to
    //the ensure that it has NOT been accidentally used twice
    private static final Object[][] resources =
        {
            {
                 "MSG_CREDENTIAL_FAILURE_0",
                 "EJPAZ0002E: Системні реєстраційні дані змінити неможливо.  Для отримання детальнішої інформації дивіться журнал порталу."
            },
            {
                 "MSG_CREDENTIAL_SUCCESS_0",
                 "EJPAZ0001I: Системні реєстраційні дані успішно змінено."
            },
            {
                 "MSG_INVALID_CHARACTERS_0",
                 "EJPAZ0004W: Назви сегментів сховища, секцій сховища і ресурсів не можуть містити символ конвеєризації."
            },
            {
                 "MSG_LANG_RETRIEVE_FAILED_0",
                 "EJPAZ0005E: Неможливо віднайти мови, які підтримує цей портал."
            },
            {
                 "MSG_PW_DONT_MATCH_0",
                 "EJPAZ0003W: Ваш пароль та його підтвердження не співпадають."
            },
            {
                 "MSG_SEG_DEL_SUCCESS_0",
                 "EJPAZ0010I: Сегмент сховища успішно видалено."
            },
            {
                 "MSG_SEG_DEL_UNKNOWN_0",
                 "EJPAZ0011E: Сегмент сховища неможливо видалити.  Для отримання детальнішої інформації дивіться журнал порталу."
            },
            {
                 "MSG_SEG_MAP_ERROR_0",
                 "EJPAZ0013E: Неможливо віднайти сегмент сховища.  Для отримання детальнішої інформації дивіться журнал порталу."
            },
            {
                 "MSG_SEG_NAME_DUPLICATE_0",
                 "EJPAZ0006E: Сегмент сховища не створено: вже існує сегмент сховища з такою назвою."
            },
            {
                 "MSG_SEG_NONE_0",
                 "EJPAZ0012E: Немає сегментів сховища для відображення."
            },
            {
                 "MSG_SEG_NO_NAME_0",
                 "EJPAZ0007E: Сегмент сховища не створено: необхідно вказати назву сегмента сховища."
            },
            {
                 "MSG_SEG_SUCCESS_0",
                 "EJPAZ0008I: Сегмент сховища успішно створено."
            },
            {
                 "MSG_SEG_UNKNOWN_0",
                 "EJPAZ0009E: Сегмент сховища створити неможливо.  Для отримання детальнішої інформації дивіться журнал порталу."
            },
            {
                 "MSG_SLOT_ALREADY_EXISTS_1",
                 "EJPAZ0020E: Секція ({0}) вже існує."
            },
            {
                 "MSG_SLOT_DEL_SUCCESS_0",
                 "EJPAZ0017I: Секцію сховища успішно видалено."
            },
            {
                 "MSG_SLOT_DEL_UNKNOWN_0",
                 "EJPAZ0018E: Секцію сховища не видалено.  Для отримання детальнішої інформації дивіться журнал порталу."
            },
            {
                 "MSG_SLOT_FAIL_REMIND_0",
                 "EJPAZ0016W: Секцію сховища не створено.  Необхідно вказати назву секції сховища, сегмент сховища і ресурс."
            },
            {
                 "MSG_SLOT_SUCCESS_0",
                 "EJPAZ0014I: Секцію сховища успішно створено."
            },
            {
                 "MSG_SLOT_UNKNOWN_0",
                 "EJPAZ0015E: Секцію сховища не створено.  Для отримання детальнішої інформації дивіться журнал порталу."
            },
            {
                 "MSG_UIDPW_0",
                 "EJPAZ0019W: Секцію сховища не створено.  Щоби створити спільну секцію сховища, необхідно вказати ідентифікатор користувача і пароль."
            }
        };//end of internal array
}
