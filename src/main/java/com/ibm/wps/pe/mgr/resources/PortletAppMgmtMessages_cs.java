/*
 * Czech texts for portlet application management errors, picked by
 * java.util.ResourceBundle.getBundle when the requested locale resolves to the _cs suffix.
 * ListResourceBundle calls getContents once it needs entries and builds its key lookup from the
 * returned pairs. Callers then ask for a message by key and fill its {n} placeholders with their
 * own arguments. A key with no entry here falls through to the parent bundle that getBundle
 * linked, and a key found in no bundle of the chain raises MissingResourceException.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * The nls token silences Eclipse warnings about string literals that are not externalized; javac
 * ignores tokens it does not know, so compiled code is unaffected.
 */
@SuppressWarnings("nls")
public class PortletAppMgmtMessages_cs extends ListResourceBundle {
    /**
     * ListResourceBundle calls this itself rather than message users; every inner array must be a
     * String key followed by its value.
     */
    public Object[][] getContents() {
        // Hands back the static table itself, not a copy, so every lookup in this bundle reads the
        // same 27 pairs.
        return resources;
    }

    /**
     * The digit ending each key equals the count of placeholders in its text, e.g.
     * PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2 takes {0} and {1} while _0 keys take none. The EJPPE code
     * and severity letter before each text match the other tables, so one failure shows one code
     * in every locale.
     */
    private static final Object[][] resources = {
            {"PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0","EJPPE0001E: Došlo k selhání při vytváření instance AppServerAdminManager."},
            {"PAM_ARCHIVE_ERROR_1","EJPPE0031E: Neplatný archiv. Informace = {0}."},
            {"PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1","EJPPE0028E: Neplatný archiv. Transformační aplikaci nelze kombinovat s portletovou aplikací IBM. Zdroj = {0}."},
            {"PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1","EJPPE0027E: Neplatný archiv. Archiv neobsahuje ani portlet.xml ani transformation.xml. Zdroj = {0}."},
            {"PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1","EJPPE0024E: Neplatný archiv. Archiv neobsahuje web.xml. Zdroj = {0}."},
            {"PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2","EJPPE0030E: Neplatný archiv. Archiv nelze zavést s požadovaným typem správce: {0}. Informace o archivu: {1}"},
            {"PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1","EJPPE0029E: Neplatný archiv. Transformační aplikaci nelze kombinovat s žádnou portletovou aplikací. Zdroj = {0}."},
            {"PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0","EJPPE0019E: Během přístupu k úložišti dat došlo k chybě."},
            {"PAM_GET_INSTALLED_APPS_ERROR_0","EJPPE0022E: Získání nainstalované portletové aplikace selhalo."},
            {"PAM_PORTLET_APP_ACTIVATE_ERROR_1","EJPPE0004E: Aktivace portletové aplikace {0} selhala."},
            {"PAM_PORTLET_APP_DEACTIVATE_ERROR_1","EJPPE0005E: Deaktivace portletové aplikace {0} selhala."},
            {"PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0006E: Selhalo spuštění událostí portletu vymazání pro portletovou aplikaci {0}."},
            {"PAM_STATUS_INFO_1","EJPPE0032E: Stav {0}."},
            {"PAM_WAR_FILE_ERROR_1","EJPPE0015E: Při analýze webového modulu v adresáři {0} došlo k chybě."},
            {"PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1","EJPPE0012E: Při analýze deskriptorů XML v souboru WAR došlo k těmto chybám: {0}"},
            {"PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1","EJPPE0034E: Zadaná adresa URL prostředku aplikace ''{0}'' pro předběžně zavedenou aplikaci není adresářem."},
            {"PAM_WAR_STREAM_ERROR_0","EJPPE0014E: Při analýze toku WAR došlo k chybě."},
            {"PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0","EJPPE0017E: Při analýze deskriptorů XML v toku WAR došlo k následujícím chybám."},
            {"PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0","EJPPE0021E: Typ portletu určený v souboru portlet.xml není podporován."},
            {"PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0","EJPPE0016E: Při analýze toku WAR nebyl nalezen soubor portlet.xml."},
            {"PAM_WEB_MODULE_ACTIVATE_ERROR_1","EJPPE0008E: Aktivace webového modulu {0} selhala."},
            {"PAM_WEB_MODULE_DEACTIVATE_ERROR_1","EJPPE0009E: Deaktivace webového modulu {0} selhala."},
            {"PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0010E: Selhalo spuštění událostí portletu vymazání pro webový modul {0}."},
            {"PAM_WEB_MODULE_INSTALL_ERROR_1","EJPPE0013E: Instalace webového modulu ze souboru WAR {0} selhala."},
            {"PAM_WEB_MODULE_UPDATE_ERROR_2","EJPPE0020E: Není povoleno nainstalovat {0} na portletovou aplikaci {1}."},
            {"PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0","EJPPE0011E: Selhalo získání kontextového kořenového adresáře ze souboru WPSResources.properties."},
            {"PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1","EJPPE0033E: Selhalo spuštění událostí transformace odstranění pro transformační aplikaci {0}."}
    };
}
