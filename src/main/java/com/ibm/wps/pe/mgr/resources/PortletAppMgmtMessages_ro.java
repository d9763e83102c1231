/*
 * Supplies Romanian text for the portlet application management messages as a fixed table of key
 * and message pairs. ResourceBundle.getBundle picks this class for a Romanian locale because of
 * the _ro suffix on the base name. ListResourceBundle then calls getContents to build its key
 * lookup from the table. Any key missing here resolves through the parent bundle in the usual
 * locale fallback chain. Every message starts with its EJPPE code, and each key carries the same
 * code as in the Russian table, so one code identifies a message in either language.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Message resource bundle for portlet app management.
 */
public class PortletAppMgmtMessages_ro extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once, when it first builds its lookup map, not on every
     * getString call. It returns the static table itself, not a copy. Each row must hold a
     * non-null key followed by a non-null value, because ListResourceBundle throws
     * NullPointerException on a null entry while building the map.
     */
    public Object[][] getContents()
    {
        // Reading the field declared below is fine here. Static initialization completes when the
        // class is initialized, which happens before any instance can call this method.
        return resources;
    }

    /**
     * In every row, the trailing digit of the key equals the number of placeholders in its
     * message: _0 rows have none, _1 rows use {0}, and _2 rows such as
     * PAM_WEB_MODULE_UPDATE_ERROR_2 use {0} and {1}. When formatted with java.text.MessageFormat,
     * the doubled apostrophes in PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1 print as single quotes
     * around the substituted value. A single apostrophe would instead quote out the placeholder. A
     * duplicated key would not raise an error; the later row would silently replace the earlier
     * one in the lookup map.
     */
    private static final Object[][] resources = {
            { "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", "EJPPE0001E: Instanţierea lui AppServerAdminManager a eşuat." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Arhivă nevalidă. Informaţii = {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", "EJPPE0028E: Arhivă nevalidă. O aplicaţie a transformării nu poate fi combinată cu aplicaţia portletului IBM. Sursa = {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", "EJPPE0027E: Arhivă nevalidă. Arhiva nu conţine nici un portlet.xml nici un transformation.xml. Sursa = {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", "EJPPE0024E: Arhivă nevalidă. Arhiva nu conţine un web.xml. Sursa = {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: Arhivă nevalidă. Arhiva nu poate fi desfăşurată cu tipul de manager cerut: {0}. Informaţii arhivă: {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", "EJPPE0029E: Arhivă nevalidă. O aplicaţie de transformare nu poate fi combinată cu nici o aplicaţie portlet. Sursa = {0}." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: A apărut o eroare în timp ce se accesa depozitul de date." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: Nu s-au putut obţine aplicaţiile portlet instalate." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Activarea aplicaţiei portlet {0} a eşuat." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_PORTLET_APP_DEACTIVATE_ERROR_1", "EJPPE0005E: Dezactivarea aplicaţiei portlet {0} a eşuat." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0006E: Nu s-au putut declanşa evenimentele de ştergere portlet pentru aplicaţia portlet {0}." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_STATUS_INFO_1", "EJPPE0032E: Starea {0}." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: Eroare în timpul analizării Modulului Web din directorul {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", "EJPPE0012E: Au apărut următoarele erori în timpul parcurgerii descriptorilor XML din fişierul WAR: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", "EJPPE0034E: URL-ul resursei de aplicaţii specificat ''{0}'' pentru o aplicaţie preimplementată nu este un director." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: Eroare în timpul analizării WAR-Stream." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", "EJPPE0017E: Au apărut următoarele erori în timpul parcurgerii descriptorilor XML dintr-un WAR-Stream." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", "EJPPE0021E: Tipul de portlet specificat în fişierul portlet.xml nu este suportat." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", "EJPPE0016E: Fişierul portlet.xml nu a fost găsit în timp ce se parcurgea un WAR-Stream." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: Activarea Modului Web {0} a eşuat." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: Dezactivarea Modulului Web {0} a eşuat." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0010E: Nu s-au putut declanşa evenimentele de ştergere portlet pentru Modulul Web {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WEB_MODULE_INSTALL_ERROR_1", "EJPPE0013E: Instalarea unui Modul Web din fişierul WAR {0} a eşuat." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PAM_WEB_MODULE_UPDATE_ERROR_2", "EJPPE0020E: Nu este permisă instalarea {0} peste o aplicaţie portlet {1}." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", "EJPPE0011E: Nu s-a putut obţine rădăcina contextului de deployment din WPSResources.properties." }, //$NON-NLS-1$ //$NON-NLS-2$

            { "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1", "EJPPE0033E: Nu s-au putut declanşa evenimentele de ştergere transformare pentru aplicaţia de transformare {0}." }, //$NON-NLS-1$ //$NON-NLS-2$

    };

}
