/*
 * Turkish version of the view service message bundle; a ResourceBundle lookup for a Turkish locale
 * loads this class and reads its pairs from getContents.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_tr extends ListResourceBundle {

/**
 * The returned array is the static field itself, built once at class initialization and shared by
 * every call.
 */
public Object[][] getContents() {
return resources;
}
/**
 * Values are typed Object, but each one here is a String, so getString returns it without a cast
 * failure; {0} in two of the texts is a format placeholder that is filled in later.
 */
private static final Object[][] resources = {
        {
            "EXCEPTION_DURING_JSP_REGISTER",
            "EJPEH0101E: JSP tabanlı dışyüzlere ilişkin görünümler kaydedilirken bir sorun saptandı."
        },
        {
            "EXCEPTION_DURING_VIEW_REGISTER",
            "EJPEH0002E: Görüntü sağlayıcı {0} görüntüleri kaydettirirken hata saptandı."
        },
        {
            "MODEL_EXCEPTION_IN_VIEW_SERVICE",
            "EJPEH0001E: Görünüm (View) hizmetinde model kural dışı durumu (ModelException) saptandı."
        },
        {
            "NO_RENDERER_EXECUTED",
            "EJPEH0004E: Hiçbir görsel gerçekleştirici, bileşeni görsel olarak gerçekleştirmeyi seçmedi."
        },
        {
            "REGISTRY_CANNOT_PARSE_PATH",
            "EJPEH0003E: Bir bileşen görünümü sağlayıcısı tarafından verilen {0} yolu ayrıştırılamadı."
        }
    };
}
