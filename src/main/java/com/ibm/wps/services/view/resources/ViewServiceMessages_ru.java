/*
 * Supplies the Russian texts of the view service's error messages as a ListResourceBundle, so a
 * ResourceBundle lookup for a Russian locale loads this class and answers getString calls from the
 * key/value rows that getContents returns.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_ru extends ListResourceBundle {

/**
 * Returns the static array itself rather than a copy; ListResourceBundle calls it when it first
 * builds its key lookup.
 */
public Object[][] getContents() {
return resources;
}
private static final Object[][] resources = {
        {
            "EXCEPTION_DURING_JSP_REGISTER",
            "EJPEH0101E: При регистрации представлений для оболочек на основе JSP возникла ошибка."
        },
        {
            "EXCEPTION_DURING_VIEW_REGISTER",
            "EJPEH0002E: Во время регистрации представлений в источнике представлений {0} возникла ошибка."
        },
        {
            "MODEL_EXCEPTION_IN_VIEW_SERVICE",
            "EJPEH0001E: Исключительная ситуация ModelException при просмотре исходного кода."
        },
        {
            "NO_RENDERER_EXECUTED",
            "EJPEH0004E: Не выбрана процедура отображения компонента."
        },
        {
            "REGISTRY_CANNOT_PARSE_PATH",
            "EJPEH0003E: Невозможно проанализировать путь {0}, предоставленный источником представления компонента."
        }
    };
}
