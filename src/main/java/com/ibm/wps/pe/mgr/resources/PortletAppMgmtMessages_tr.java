/*
 * Supplies the Turkish texts for portlet application management messages as a Java resource
 * bundle. ResourceBundle.getBundle picks this class by its _tr suffix for a Turkish locale, reads
 * the table through getContents to build its key lookup, and falls back to the parent bundle of
 * the same base name for any key missing here. Callers fetch a pattern by key and fill its
 * numbered placeholders, for example with MessageFormat.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, getContents is the only member it must supply, and
 * ListResourceBundle handles lookup, key enumeration and parent fallback. Adding a message means
 * adding one key and text pair to the table below, with the key spelled exactly as callers request
 * it.
 */
public class PortletAppMgmtMessages_tr extends ListResourceBundle
{

    /**
     * Each inner array must hold the String key first and its text second, because
     * ListResourceBundle reads the pairs in that order. A null key or a null value makes the
     * lookup build throw NullPointerException.
     */
    public Object[][] getContents()
    {
        // The table is a static field built once when the class is initialized, so every call
        // returns that same array.
        return resources;
    }

    private static final Object[][] resources = {
        {
            "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0",
            "EJPPE0001E: AppServerAdminManager'in somut \u00F6rne\u011Finin yarat\u0131lmas\u0131 ba\u015Far\u0131s\u0131z oldu."
        }, {
            "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Ar\u015Fiv ge\u00E7ersiz. Bilgi = {0}."
        }, {
            "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1",
            "EJPPE0028E: Ar\u015Fiv ge\u00E7ersiz. Bir d\u00F6n\u00FC\u015F\u00FCm uygulamas\u0131 bir IBM portal uygulamac\u0131\u011F\u0131 grubuyla birle\u015Ftirilemez. Kaynak = {0}."
        }, {
            "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1",
            "EJPPE0027E: Ar\u015Fiv ge\u00E7ersiz. Ar\u015Fiv ne portlet.xml dosyas\u0131 ne de transformation.xml dosyas\u0131 i\u00E7eriyor. Kaynak = {0}."
        }, {
            "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1",
            "EJPPE0024E: Ar\u015Fiv ge\u00E7ersiz. Ar\u015Fiv web.xml dosyas\u0131 i\u00E7ermiyor. Kaynak = {0}."
        }, {
            "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2",
            "EJPPE0030E: Ar\u015Fiv ge\u00E7ersiz. Ar\u015Fiv, istenen y\u00F6netici tipiyle konu\u015Fland\u0131r\u0131lam\u0131yor: {0}. Ar\u015Fiv bilgisi: {1}"
        }, {
            "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1",
            "EJPPE0029E: Ar\u015Fiv ge\u00E7ersiz. Bir d\u00F6n\u00FC\u015F\u00FCm uygulamas\u0131 hi\u00E7bir portal uygulamac\u0131\u011F\u0131 grubuyla birle\u015Ftirilemez. Kaynak = {0}."
        }, {
            "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0",
            "EJPPE0019E: Veri deposuna eri\u015Filirken hata olu\u015Ftu."
        }, {
            "PAM_GET_INSTALLED_APPS_ERROR_0",
            "EJPPE0022E: Kurulu portal uygulamac\u0131\u011F\u0131 gruplar\u0131n\u0131n al\u0131nmas\u0131 ba\u015Far\u0131s\u0131z oldu."
        }, {
            "PAM_PORTLET_APP_ACTIVATE_ERROR_1",
            "EJPPE0004E: {0} portal uygulamac\u0131\u011F\u0131 grubunun etkinle\u015Ftirilmesi ba\u015Far\u0131s\u0131z oldu."
        }, {
            "PAM_PORTLET_APP_DEACTIVATE_ERROR_1",
            "EJPPE0005E: {0} portal uygulamac\u0131\u011F\u0131 grubunun eri\u015Filmez k\u0131l\u0131nmas\u0131 ba\u015Far\u0131s\u0131z oldu."
        }, {
            "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
            "EJPPE0006E: {0} portal uygulamac\u0131\u011F\u0131 grubu i\u00E7in portal uygulamac\u0131\u011F\u0131 silme olaylar\u0131 g\u00F6nderilemedi."
        }, {
            "PAM_STATUS_INFO_1", "EJPPE0032E: {0} durumu."
        }, {
            "PAM_WAR_FILE_ERROR_1",
            "EJPPE0015E: {0} dizinindeki Web birimi \u00E7\u00F6z\u00FCmlenirken hata olu\u015Ftu."
        }, {
            "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1",
            "EJPPE0012E: WAR dosyas\u0131ndaki XML tan\u0131mlay\u0131c\u0131lar ayr\u0131\u015Ft\u0131r\u0131l\u0131rken \u015Fu hatalar olu\u015Ftu: {0}"
        }, {
            "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1",
            "EJPPE0034E: \u00D6n konu\u015Fland\u0131rma ger\u00E7ekle\u015Ftirilmi\u015F bir uygulama i\u00E7in belirtilen uygulama kayna\u011F\u0131 URL adresi ''{0}'' bir dizin de\u011Fil."
        }, {
            "PAM_WAR_STREAM_ERROR_0",
            "EJPPE0014E: WAR dosyas\u0131 veri ak\u0131m\u0131 \u00E7\u00F6z\u00FCmlenirken hata olu\u015Ftu."
        }, {
            "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0",
            "EJPPE0017E: WAR dosyas\u0131 veri ak\u0131m\u0131ndaki XML tan\u0131mlay\u0131c\u0131lar ayr\u0131\u015Ft\u0131r\u0131l\u0131rken a\u015Fa\u011F\u0131daki hatalar olu\u015Ftu."
        }, {
            "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0",
            "EJPPE0021E: portlet.xml dosyas\u0131nda belirtilen portal uygulamac\u0131\u011F\u0131 tipi desteklenmiyor."
        }, {
            "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0",
            "EJPPE0016E: WAR dosyas\u0131 veri ak\u0131m\u0131 ayr\u0131\u015Ft\u0131r\u0131l\u0131rken portlet.xml dosyas\u0131 bulunamad\u0131."
        }, {
            "PAM_WEB_MODULE_ACTIVATE_ERROR_1",
            "EJPPE0008E: {0} Web biriminin etkinle\u015Ftirilmesi ba\u015Far\u0131s\u0131z oldu."
        }, {
            "PAM_WEB_MODULE_DEACTIVATE_ERROR_1",
            "EJPPE0009E: {0} Web biriminin eri\u015Filmez k\u0131l\u0131nmas\u0131 ba\u015Far\u0131s\u0131z oldu."
        }, {
            "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
            "EJPPE0010E: {0} Web birimi i\u00E7in portal uygulamac\u0131\u011F\u0131 silme olaylar\u0131 g\u00F6nderilemedi."
        }, {
            "PAM_WEB_MODULE_INSTALL_ERROR_1",
            "EJPPE0013E: {0} WAR dosyas\u0131ndan Web biriminin kurulmas\u0131 ba\u015Far\u0131s\u0131z oldu."
        }, {
            "PAM_WEB_MODULE_UPDATE_ERROR_2",
            "EJPPE0020E: {1} portal uygulamac\u0131\u011F\u0131 grubu \u00FCzerine {0} kurulmas\u0131na izin verilmez."
        }, {
            "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0",
            "EJPPE0011E: WPSResources.properties dosyas\u0131ndan konu\u015Fland\u0131rma ba\u011Flam k\u00F6k\u00FC al\u0131namad\u0131."
        }, {
            "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
            "EJPPE0033E: {0} d\u00F6n\u00FC\u015F\u00FCm uygulamas\u0131 i\u00E7in d\u00F6n\u00FC\u015F\u00FCm silme olaylar\u0131 g\u00F6nderilemedi."
        }
    };

}
