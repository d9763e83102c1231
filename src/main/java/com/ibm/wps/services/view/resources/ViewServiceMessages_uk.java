/*
 * Ukrainian message texts for the view service, keyed exactly like the other locale bundles and
 * loaded by getBundle for the uk locale suffix.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_uk extends ListResourceBundle {

/**
 * ListResourceBundle calls this to fill its lookup map, so the class needs no locale logic of its
 * own.
 */
public Object[][] getContents() {
return resources;
}
/**
 * Rows are sorted by key name rather than by EJPEH number, which is why 0101 comes first; the
 * order does not matter because the bundle looks texts up by key.
 */
private static final Object[][] resources = {
        {
            "EXCEPTION_DURING_JSP_REGISTER",
            "EJPEH0101E: Під час реєстрації представлень для оболонок на основі JSP сталася помилка."
        },
        {
            "EXCEPTION_DURING_VIEW_REGISTER",
            "EJPEH0002E: Під час реєстрації представлень постачальником {0} сталася помилка."
        },
        {
            "MODEL_EXCEPTION_IN_VIEW_SERVICE",
            "EJPEH0001E: У службі перегляду виникла виняткова ситуація ModelException."
        },
        {
            "NO_RENDERER_EXECUTED",
            "EJPEH0004E: Для виводу компонента не вибрано жодної функції виводу."
        },
        {
            "REGISTRY_CANNOT_PARSE_PATH",
            "EJPEH0003E: Неможливо проаналізувати шлях {0}, вказаний постачальником представлень компонента."
        }
    };
}
