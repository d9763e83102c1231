/*
 * Supplies the German-language text for the deployment manager's log and error messages as a fixed
 * table of key and message pairs, which the standard Java ResourceBundle lookup loads when the
 * German locale is chosen. Each entry pairs a lookup key with a message that starts with a message
 * code and may hold numbered placeholders such as {0} and {1} for values filled in by the caller.
 * The rows are grouped by area: general deployment, standard and transformation deployment,
 * portlet applications, portlets, web modules, portlet.xml and web.xml parsing, descriptors, the
 * property broker, info messages and servlets.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * Being a ListResourceBundle subclass named with the _de suffix lets ResourceBundle.getBundle
 * select this class for German locales. Keys not found here are looked up in the parent bundle
 * chain, and a MissingResourceException is thrown when no bundle in the chain has them. Lookups by
 * key are handled by the inherited ListResourceBundle code, which reads the rows from getContents
 * and indexes them by key, so this class only has to supply the array.
 */
public class DeploymentManagerMessages_de extends ListResourceBundle
{
    /* (non-Java-doc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Hands back the one shared static array itself rather than a copy, so each call returns
        // the same object. ListResourceBundle reads it when building its key index, and each row
        // must stay a two-element array with a String key first and the message second, or that
        // indexing fails. Changing the array's contents after a bundle has loaded would not update
        // a key index that is already built.
        return contents;
    }
    
    private static final Object[][] contents =
    {
        /* --- Start Deployment Manager Messages --- */
        
        // DPM_CLASS_NOT_FOUND_ERROR
        { "DPM_CLASS_NOT_FOUND_ERROR_1",
        "EJPPF0006E: Die Klasse {0} wurde nicht gefunden."},

        // DPM_NO_CLASS_DEF_FOUND_ERROR
        { "DPM_NO_CLASS_DEF_FOUND_ERROR_1",
        "EJPPF0011E: Die Definition der Klasse {0} wurde nicht gefunden."},

        // DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR
        { "DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
        "EJPPF0005E: Die Klasse {0} konnte nicht aus der JAR-Datei geladen werden."},

        // DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR
        { "DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
        "EJPPF0009E: Der Implementierungsmanager des Typs {0} ist nicht verf\u00fcgbar."},
        
        // DPM_RESOURCE_NO_DIRECTORY
        { "DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
        "EJPPF0042E: Ressource {0} ist kein Verzeichnis."},
        
        // DPM_WAR_DIR_READ_ERROR
        { "DPM_WAR_DIR_READ_ERROR_1",
        "EJPPF0044E: Fehler beim Lesen aus der WAR-Datei im Verzeichnis {0}."},
        
        // DPM_WAR_FILES_MISSING_ERROR
        { "DPM_WAR_FILES_MISSING_ERROR_0",
        "EJPPF0047E: Fehler beim Lesen aus der ausgew\u00e4hlten WAR-Datei. Die Datei scheint kein g\u00fcltiges Portletanwendungsarchiv zu sein. Die Dateien 'portlet.xml', 'web.xml', '*.class' oder '*.jar' sind nicht vorhanden. Weitere Informationen finden Sie in den zuvor protokollierten Nachrichten."},
        
        // DPM_WAR_RESOURCE_FILES_MISSING_ERROR
        { "DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
        "EJPPF0055E: Fehler beim Lesen aus der WAR-Datei. Die Ressourcendateien '*.war' oder '*.jar' sind nicht vorhanden."},
        
        // DPM_WAR_XML_FILE_MISSING_ERROR
        { "DPM_WAR_XML_FILE_MISSING_ERROR_1",
        "EJPPF0056E: Fehler beim Lesen aus der WAR-Datei. Die XML-Datei {0} ist nicht vorhanden."},
        
        // DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR
        { "DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
        "EJPPF0053E: Fehler beim Lesen von 'portlet.xml' aus der WAR-Datei {0} und Schreiben der Daten in den Ausgabedatenstrom."},
        
        // DPM_XML_READ_ENCODING_ERROR
        { "DPM_XML_READ_ENCODING_ERROR_0",
        "EJPPF0095E: Fehler beim Lesen der XML-Codierung."},
        
        // DPM_XML_PARSE_XERCES_ERROR
        { "DPM_XML_PARSE_XERCES_ERROR_0",
        "EJPPF0094E: Es ist ein interner Fehler aufgetreten. Der Parser hat die falsche Xerces-Version."},
        
        // DPM_WAR_ZIP_OPEN_ERROR
        { "DPM_WAR_ZIP_OPEN_ERROR_1",
        "EJPPF0058E: Fehler beim Lesen aus der WAR-Datei {0}. Die Datei wurde nicht ge\u00f6ffnet."},
        
        // DPM_WAR_ZIP_CLOSE_ERROR
        { "DPM_WAR_ZIP_CLOSE_ERROR_1",
        "EJPPF0057E: Fehler beim Lesen aus der WAR-Datei {0}. Die Datei wurde nicht geschlossen."},
        
        // DPM_WAR_ZIP_READ_ENTRY_ERROR
        { "DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
        "EJPPF0059E: Fehler beim Lesen aus der WAR-Datei {0}. Der Eintrag {1} wurde nicht gefunden."},
        
        // DPM_WAR_ZIP_READ_PORTLET_XML_ERROR
        { "DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
        "EJPPF0060E: Fehler beim Lesen von 'portlet.xml' aus der WAR-Datei {0}."},
        
        // DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR
        { "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
        "EJPPF0168E: Fehler aufgetreten. Im XML-Element 'concrete-portlet-app' {0} ist das Attribut der Benutzer-ID {1} f\u00fcr die gespeicherte abstrakte Portletanwendung {2} bereits vorhanden."},
        
        // DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR
        { "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
        "EJPPF0008E: Fehler aufgetreten. Das XML-Element 'concrete-portlet-app' {0} hat dasselbe Attribut der Benutzer-ID {1} wie das XML-Element 'portlet-app' {2}."},

        // DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR
        { "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
        "EJPPF0167E: Fehler aufgetreten. Im XML-Element 'concrete-portlet-app' {0} ist das Attribut der Benutzer-ID {1} f\u00fcr die gespeicherte konkrete Portletanwendung {2} bereits vorhanden."},
        
        // DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR
        { "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
        "EJPPF0166E: Fehler aufgetreten. Das XML-Element 'concrete-portlet-app' {0} hat dasselbe Attribut der Benutzer-ID {1} wie das XML-Element 'concrete-portlet-app' {2}."},

        // DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR
        { "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
        "EJPPF0169E: Fehler aufgetreten. Im XML-Element 'portlet-app' {0} ist die Benutzer-ID {1} f\u00fcr die gespeicherte konkrete Portletanwendung {2} bereits vorhanden."},
        
        // DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR
        { "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
        "EJPPF0170E: Fehler aufgetreten. Im XML-Element 'portlet-app' {0} ist die Benutzer-ID {1} f\u00fcr die gespeicherte abstrakte Portletanwendung {2} bereits vorhanden."},
        
        // DPM_WAR_EXTRACT_STREAM_ERROR
        { "DPM_WAR_EXTRACT_STREAM_ERROR_2",
        "EJPPF0172E: Die WAR-Datei {0} konnte nicht in das tempor\u00e4re Verzeichnis {1} extrahiert werden."},
        
        // DPM_DELETE_TEMP_FILE_INFO
        { "DPM_DELETE_TEMP_FILE_INFO_1",
        "EJPPF0171I: Die tempor\u00e4re Datei {0} konnte nicht gel\u00f6scht werden."},
        
        // --- End Deployment Manager Messages ---

        
        // --- Start Standard Deployment Manager Messages --- 
        
        // DPM_STD_TARGET_WAR_INVALID
        { "DPM_STD_TARGET_WAR_INVALID_1",
        "EJPPF0160E: Die WAR-Zieldatei {0} ist nicht g\u00fcltig."},
        
        // DPM_STD_RESOURCE_BOUNDLE_ERROR
        { "DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
        "EJPPF0164E: Die erforderliche Einstellung {0} f\u00fcr das Portlet {1} wurde nicht im Ressourcenpaket angegeben."},
        
        // DPM_STD_RESOURCE_BOUNDLE_INFO
        { "DPM_STD_RESOURCE_BOUNDLE_INFO_2",
        "EJPPF0163I: Die optionale Einstellung {0} f\u00fcr das Portlet {1} wurde nicht im Ressourcenpaket angegeben."},
        
        // DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0
        { "DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
        "EJPPF0156W: Es wurde mehr als ein 'PortletApplicationDescriptor' gefunden."},
                
        // DPM_STD_UPDATE_CHILD_APP_ERROR_1
        { "DPM_STD_UPDATE_CHILD_APP_ERROR_1",
        "EJPPF0157E: Bei der Aktualisierung der untergeordneten Anwendung {0} ist ein Fehler aufgetreten."},
        
        // DPM_STD_SAX_EXCEPTION_0
        { "DPM_STD_SAX_EXCEPTION_0",
        "EJPPF0161E: Der SAX-Parser hat eine Ausnahmebedingung ausgel\u00f6st."},
        
        // DPM_STD_SAX_WARNING_0
        { "DPM_STD_SAX_WARNING_0",
        "EJPPF0162W: Der SAX-Parser hat eine Warnung ausgegeben."},
 
        // DPM_STD_PROCESS_WAR_FILE_ERROR_1
        { "DPM_STD_PROCESS_WAR_FILE_ERROR_1",
        "EJPPF0158E: Fehler bei der Verarbeitung der WAR-Datei {0}."},

        // DPM_STD_INVALID_WEB_XML_DOCUMENT_0
        { "DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
        "EJPPF0159E: 'webXmlDocument' war null."},
        
        // DPM_STD_ZIP_ERROR_1
        { "DPM_STD_ZIP_ERROR_1",
        "EJPPF0165E: Fehler beim Komprimieren der Datei {0}."},

        // DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0
        { "DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
        "EJPPF0180E: Fehler beim Verarbeiten der web.xml in der WAR-Datei."},

        // PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR
        { "DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
        "EJPPF0178E: Das Ressourcenpaket {0} konnte f\u00fcr die L\u00e4ndereinstellung {1} nicht geladen werden."},

        // --- End Standard Deployment Manager Messages --- 
              
        // --- Start XForm Deployment Manager Messages ---
        
        // DPM_XFORM_APP_CLASS_LOAD_ERROR
        { "DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
        "EJPPF0519E: Fehler beim Lesen der Konvertierungsanwendung {0}. Die Klasse {1} konnte nicht geladen werden."},
        
        // DPM_XFORM_APP_READ_ERROR
        { "DPM_XFORM_APP_READ_ERROR_1",
        "EJPPF0520E: Fehler beim Lesen der Konvertierungsanwendung {0}."},
        
        // DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR
        { "DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
        "EJPPF0513E: Beim Erteilen von Zugriffsberechtigungen auf die Konvertierung {1} der Konvertierungsanwendung {0} f\u00fcr den Benutzer {2} ist ein Fehler aufgetreten."},
        
        // DPM_XFORM_APP_DELETE_ERROR
        { "DPM_XFORM_APP_DELETE_ERROR_1",
        "EJPPF0511E: L\u00f6schen der Konvertierung {0} fehlgeschlagen."},

        // DPM_XFORM_DELETE_ERROR
        { "DPM_XFORM_DELETE_ERROR_1",
        "EJPPF0512E: L\u00f6schen der Konvertierung {0} fehlgeschlagen."},

        // DPM_XFORM_DELETE_REMOVE_ACL_ERROR
        { "DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
        "EJPPF0514E: L\u00f6schen der Konvertierung {0} fehlgeschlagen. Die Zugriffsberechtigungen auf die Konvertierung f\u00fcr Benutzer {1} konnten nicht entfernt werden."},
        
        // DPM_XFORM_RESOURCE_BOUNDLE_ERROR
        { "DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
        "EJPPF0509E: Die erforderliche Einstellung {0} f\u00fcr die Konvertierung {1} wurde nicht im Ressourcenpaket angegeben."},
        
        // DPM_XFORM_RESOURCE_BOUNDLE_INFO
        { "DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
        "EJPPF0508I: Die optionale Einstellung {0} f\u00fcr die Konvertierung {1} wurde nicht im Ressourcenpaket angegeben."},
        
        // DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0
        { "DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
        "EJPPF0501E: Es wurde mehr als ein 'TransformationApplicationDescriptor' gefunden."},
                
        // DPM_XFORM_SAX_EXCEPTION_0
        { "DPM_XFORM_SAX_EXCEPTION_0",
        "EJPPF0506E: Der SAX-Parser hat eine Ausnahmebedingung ausgel\u00f6st."},
        
        // DPM_XFORM_SAX_WARNING_0
        { "DPM_XFORM_SAX_WARNING_0",
        "EJPPF0507W: Der SAX-Parser hat eine Warnung ausgegeben."},
        
        // DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR
        { "DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
        "EJPPF0521E: In 'transformation.xml' ist ein Fehler aufgetreten. Das Element {0} fehlt oder ist fehlerhaft."},
        
        // DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR
        { "DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
        "EJPPF0516E: In 'transformation.xml' ist ein Fehler aufgetreten. Die Syntaxanalyse ist fehlgeschlagen."},
        
        // DPM_XFORM_UPDATE_CHILD_APP_ERROR_1
        { "DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
        "EJPPF0502E: Bei der Aktualisierung der untergeordneten Anwendung {0} ist ein Fehler aufgetreten."},
        
        // DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR
        { "DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
        "EJPPF0215E: Die Aktualisierung des Webmoduls {0} aus der WAR-Datei {1} ist fehlgeschlagen. Es wurden keine Konvertierungen erstellt oder aktualisiert."},
        
        // DPM_XFORM_XML_PARSING_ERROR
        { "DPM_XFORM_XML_PARSING_ERROR_0",
        "EJPPF0500E: Fehler w\u00e4hrend der Syntaxanalyse von 'transformation.xml'."},
                
        // --- End XForm Deployment Manager Messages --- 
                
        // --- Start Portlet Application Messages ---
        
        // DPM_PORTLET_APP_CLASS_LOAD_ERROR
        { "DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
        "EJPPF0015E: Fehler beim Lesen der Portletanwendung {0}. Die Klasse {1} konnte nicht geladen werden."},
        
        // DPM_PORTLET_APP_READ_ERROR
        { "DPM_PORTLET_APP_READ_ERROR_1",
        "EJPPF0024E: Fehler beim Lesen der Portletanwendung {0}."},
        
        // DPM_PORTLET_APP_ADD_ACL_ERROR
        { "DPM_PORTLET_APP_ADD_ACL_ERROR_2",
        "EJPPF0014E: Beim Erteilen von Zugriffsberechtigungen auf die Portletanwendung {0} f\u00fcr den Benutzer {1} ist ein Fehler aufgetreten."},
        
        // DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR
        { "DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
        "EJPPF0020E: Beim Erteilen von Zugriffsberechtigungen auf das Portlet {1} der Portletanwendung {0} f\u00fcr den Benutzer {2} ist ein Fehler aufgetreten."},
        
        // DPM_PORTLET_APP_REMOVE_ACL_ERROR
        { "DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
        "EJPPF0025E: Beim Entfernen von Zugriffsberechtigungen auf die Portletanwendung {0} f\u00fcr den Benutzer {1} ist ein Fehler aufgetreten."},
        
        // DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR
        { "DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
        "EJPPF0023E: Beim Entfernen von Zugriffsberechtigungen auf das Portlet {1} der Portletanwendung {0} f\u00fcr den Benutzer {2} ist ein Fehler aufgetreten."},
        
        // PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR
        { "DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
        "EJPPF0021E: Fehler beim Lesen der Portletanwendung {0}. Im XML-Element 'portlet' {1} hat das Attribut des Verweises {2} einen ung\u00fcltigen Pfadnamen f\u00fcr 'web.xml'."},
        
        // DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR
        { "DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
        "EJPPF0022E: Fehler beim Lesen der Portletanwendung {0}. Im XML-Element 'portlet' {1} verweist das Attribut des Verweises {2} nicht auf eine g\u00fcltige Servlet-ID."},
        
        // DPM_PORTLET_APP_DELETE_ERROR
        { "DPM_PORTLET_APP_DELETE_ERROR_1",
        "EJPPF0018E: Die Portletanwendung {0} konnte nicht gel\u00f6scht werden."},

        // DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR
        { "DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
        "EJPPF0016E: Die Portletanwendung {0} konnte nicht geklont werden. Dem Benutzer {1} wurden keine Zugriffsberechtigungen auf die Portletanwendung erteilt."},
        
        // DPM_PORTLET_APP_CLONE_ERROR
        { "DPM_PORTLET_APP_CLONE_ERROR_1",
        "EJPPF0017E: Die Portletanwendung {0} konnte nicht geklont werden."},

        // --- End Portlet Application Messages --- 
                
        // --- Start Portlet Messages ---
        
        // DPM_PORTLET_DELETE_ERROR
        { "DPM_PORTLET_DELETE_ERROR_1",
        "EJPPF0026E: L\u00f6schen des Portlets {0} fehlgeschlagen."},
        
        // DPM_PORTLET_DELETE_REMOVE_ACL_ERROR
        { "DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
        "EJPPF0027E: L\u00f6schen des Portlets {0} fehlgeschlagen. Die Zugriffsberechtigungen auf das Portlet f\u00fcr Benutzer {1} konnten nicht entfernt werden."},
        
        // --- End Portlet Messages ---
        
        // --- Start Web Module Messages ---
        
        // DPM_WEB_MODULE_ADD_ACL_ERROR
        { "DPM_WEB_MODULE_ADD_ACL_ERROR_2",
        "EJPPF0062E: Beim Erteilen von Zugriffsberechtigungen auf das Webmodul {0} f\u00fcr den Benutzer {1} ist ein Fehler aufgetreten."},
        
        // DPM_WEB_MODULE_CREATE_APP_ERROR
        { "DPM_WEB_MODULE_CREATE_APP_ERROR_1",
        "EJPPF0064E: Die Erstellung der Portletanwendung f\u00fcr das Webmodul {0} ist fehlgeschlagen."},
        
        // DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR
        { "DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
        "EJPPF0063E: Die Erstellung der Portletanwendung {1} f\u00fcr das Webmodul {0} ist fehlgeschlagen. Dem Benutzer {2} wurden keine Zugriffsberechtigungen auf die Portletanwendung erteilt."},
        
        // DPM_WEB_MODULE_DELETE_ERROR
        { "DPM_WEB_MODULE_DELETE_ERROR_1",
        "EJPPF0066E: Deinstallation des Webmoduls {0} fehlgeschlagen."},
        
        // DPM_WEB_MODULE_INSTALL_ERROR
        { "DPM_WEB_MODULE_INSTALL_ERROR_1",
        "EJPPF0067E: Die Installation des Webmoduls aus der WAR-Datei {0} ist fehlgeschlagen."},
        
        // DPM_WEB_MODULE_DELETE_CHILDREN_ERROR
        { "DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
        "EJPPF0065E: Deinstallation des Webmoduls {0} fehlgeschlagen. Das Webmodul enth\u00e4lt immer noch Portletanwendungen."},
        
        // DPM_WEB_MODULE_REMOVE_ACL_ERROR
        { "DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
        "EJPPF0070E: Beim Entfernen von Zugriffsberechtigungen auf das Webmodul {0} f\u00fcr den Benutzer {1} ist ein Fehler aufgetreten."},
        
        // DPM_WEB_MODULE_UPDATE_ERROR
        { "DPM_WEB_MODULE_UPDATE_ERROR_2",
        "EJPPF0071E: Die Aktualisierung des Webmoduls {0} aus der WAR-Datei {1} ist fehlgeschlagen."},
        
        // DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR
        { "DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
        "EJPPF0072E: Die Aktualisierung des Webmoduls {0} aus der WAR-Datei {1} ist fehlgeschlagen. Es konnten nicht alle Portletanwendungen gefunden werden."},
        
        // DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR
        { "DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
        "EJPPF0073E: Die Aktualisierung des Webmoduls {0} aus der WAR-Datei {1} ist fehlgeschlagen. Die UID {3} der Portletanwendung entspricht nicht der UID {2} des Webmoduls."},
        
        // DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR
        { "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
        "EJPPF0074E: Die Aktualisierung des Webmoduls {0} aus der WAR-Datei {1} ist fehlgeschlagen. Die konkrete Portletanwendung {2} wurde nicht gespeichert."},
        
        // DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR
        { "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
        "EJPPF0075E: Die Aktualisierung des Webmoduls {0} aus der WAR-Datei {1} ist fehlgeschlagen. Die konkreten Portlets wurden nicht erstellt bzw. aktualisiert."},
        
        // DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR
        { "DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
        "EJPPF0076E: Die Aktualisierung des Webmoduls {0} aus der WAR-Datei {1} ist fehlgeschlagen. Die Portlets wurden nicht erstellt bzw. aktualisiert."},
        
        // --- End Web Module Messages --- 
        
        // --- Start 'portlet.xml' Messages ---
        
        // DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR
        { "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
        "EJPPF0004E: Fehler in 'portlet.xml' der Portletanwendung {0}. Im XML-Element 'concrete-portlet' {1} verweist das Attribut des Verweises {2} nicht auf eine g\u00fcltige abstrakte Portlet-ID."},
        
        // DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR
        { "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
        "EJPPF0003E: Fehler in 'portlet.xml' der Portletanwendung {0}. Im XML-Element 'concrete-portlet' {1} ist das Attribut des Verweises {2} als Duplikat vorhanden."},
        
        // DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR
        { "DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
        "EJPPF0002E: Fehler in 'portlet.xml' der Portletanwendung {0}. Im XML-Element 'portlet' {1} ist das Attribut der ID {2} als Duplikat vorhanden."},

        // PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR
        { "DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
        "EJPPF0028E: Vor der Syntaxanalyse von 'portlet.xml' ist ein Fehler aufgetreten. Das externe DTD-Element wurde nicht gefunden (\u00f6ffentliche ID: {0}, System-ID: {1})."},
        
        // PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR
        { "DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
        "EJPPF0029E: Vor der Syntaxanalyse von 'portlet.xml' ist ein Fehler aufgetreten. Das externe DTD-Element ist nicht zul\u00e4ssig (\u00f6ffentliche ID: {0}, System-ID: {1})."},
        
        // PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR
        { "DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
        "EJPPF0030E: Fehler in 'portlet.xml'. Die DTD-Datei {0} wurde nicht gefunden (\u00f6ffentliche ID: {1})."},
        
        // PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR
        { "DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
        "EJPPF0031E: Vor der Syntaxanalyse von 'portlet.xml' ist ein Fehler aufgetreten. Die externe DTD-Ressource {0} wurde nicht gefunden (\u00f6ffentliche ID: {1})."},
        
        // DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR
        { "DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
        "EJPPF0032E: Fehler in 'portlet.xml'. Element {0}={1} ist bereits vorhanden."},
        
        // PORTLET_XML_INVALID_ELEMENT_ERROR
        { "DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
        "EJPPF0033E: Fehler in 'portlet.xml'. Element {0}={1} ist ung\u00fcltig."},
        
        // PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR
        { "DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
        "EJPPF0034E: Fehler in 'portlet.xml'. Der Wert {0} f\u00fcr Element {1} ist ung\u00fcltig."},
        
        // PORTLET_XML_MISFORMATTED_ELEMENT_ERROR
        { "DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
        "EJPPF0035E: Fehler in 'portlet.xml'. Das Element {0}={1} ist falsch formatiert. Das Zeichen # fehlt."},
        
        // DPM_PORTLET_XML_MISSING_ELEMENT_ERROR
        { "DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
        "EJPPF0036E: Fehler in 'portlet.xml'. Das Element {0} fehlt."},
        
        // PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR
        { "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
        "EJPPF0037E: Fehler in 'portlet.xml'. Das Attribut {0} f\u00fcr Element {1} fehlt oder ist fehlerhaft."},
        
        // DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR
        { "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
        "EJPPF0038E: Fehler in 'portlet.xml'. Das Element {0} fehlt oder ist fehlerhaft."},
        
        // DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR
        { "DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
        "EJPPF0039E: Fehler in 'portlet.xml'. Der f\u00fcr das Element {0} anzugebende Wert fehlt oder ist fehlerhaft."},
        
        // DPM_PORTLET_XML_PARSE_ERROR
        { "DPM_PORTLET_XML_PARSE_ERROR_0",
        "EJPPF0040E: Fehler in 'portlet.xml'. Die Syntaxanalyse ist fehlgeschlagen."},
        
        // DPM_PORTLET_XML_PARSING_ERROR
        { "DPM_PORTLET_XML_PARSING_ERROR_0",
        "EJPPF0041E: Fehler w\u00e4hrend der Syntaxanalyse von 'portlet.xml'."},
        
        // --- End 'portlet.xml' Messages ---
                
        // --- Start 'web.xml' Messages ---
        
        // DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR
        { "DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
        "EJPPF0077E: Vor der Syntaxanalyse von 'web.xml' ist ein Fehler aufgetreten. Das externe DTD-Element wurde nicht gefunden (\u00f6ffentliche ID: {0}, System-ID: {1})."},
        
        // DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR
        { "DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
        "EJPPF0078E: Vor der Syntaxanalyse von 'web.xml' ist ein Fehler aufgetreten. Das externe DTD-Element ist nicht zul\u00e4ssig (\u00f6ffentliche ID: {0}, System-ID: {1})."},
        
        // DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR
        { "DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
        "EJPPF0079E: Fehler in 'web.xml'. Die DTD-Datei {0} wurde nicht gefunden (\u00f6ffentliche ID: {1})."},
        
        // DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR
        { "DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
        "EJPPF0080E: Vor der Syntaxanalyse von 'web.xml' ist ein Fehler aufgetreten. Die externe DTD-Ressource {0} wurde nicht gefunden (\u00f6ffentliche ID: {1})."},
        
        // DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR
        { "DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
        "EJPPF0081E: Fehler in 'web.xml'. Element {0}={1} ist bereits vorhanden."},
        
        // WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR
        { "DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
        "EJPPF0082E: Fehler in 'web.xml'. Das Attribut {0} f\u00fcr Element {1} fehlt oder ist fehlerhaft."},
        
        // DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR
        { "DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
        "EJPPF0083E: Fehler in 'web.xml'. Das Element {0} fehlt oder ist fehlerhaft."},
        
        // DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR
        { "DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
        "EJPPF0084E: Fehler in 'web.xml'. Der Wert f\u00fcr das Element {0} fehlt oder ist fehlerhaft."},
        
        // DPM_WEB_XML_PARSE_ERROR
        { "DPM_WEB_XML_PARSE_ERROR_0",
        "EJPPF0085E: Fehler in 'web.xml'. Die Syntaxanalyse ist fehlgeschlagen."},
        
        // DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR
        { "DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
        "EJPPF0086E: Fehler in 'web.xml'. Das Servlet {0} wurde nicht f\u00fcr die Zuordnung {1} gefunden."},
        
        // --- End 'web.xml' Messages ---

        // --- Start Portlet Descriptor Messages ---

        // DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR
        { "DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
        "EJPPF0013E: Deskriptorfehler aufgetreten. Die folgenden Portlets k\u00f6nnen nicht den entsprechenden Servlets zugeordnet werden."},

        // --- End Portlet Descriptor Messages ---
        
        // --- Start Portlet Broker Messages ---

        // DPM_PB_GENERAL_DB_ERROR
        { "DPM_PB_GENERAL_DB_ERROR_0",
        "EJPPF0176E: W\u00e4hrend des Registrierungsprozesses im Merkmalbroker ist eine Ausnahmebedingung aufgetreten."},

        // DPM_PB_GENERAL_IO_ERROR
        { "DPM_PB_GENERAL_IO_ERROR_0",
        "EJPPF0175E: W\u00e4hrend des Registrierungsprozesses im Merkmalbroker ist eine Ausnahmebedingung aufgetreten."},

        // DPM_PB_MALFORMED_URL_ERROR
        { "DPM_PB_MALFORMED_URL_ERROR_1",
        "EJPPF0173E: Die Speicherposition ''{0}'' der WSDL-Datei, die in der Datei 'portlet.xml' f\u00fcr den Merkmalbroker angegeben wurde, ist ung\u00fcltig."},

        // DPM_PB_PORTLETINFO_NOT_FOUND_ERROR
        { "DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
        "EJPPF0179E: Bei der Verarbeitung des Portlets mit der ObjectID {0} f\u00fcr den Merkmalbroker ist ein Fehler aufgetreten."},

        // DPM_PB_WSDL_REGISTRATION_ERROR
        { "DPM_PB_WSDL_REGISTRATION_ERROR_0",
        "EJPPF0174E: Die Syntaxanalyse und Registrierung der WSDL-Datei beim Merkmalbroker ist fehlgeschlagen."},

        // DPM_PB_WSDL_UNREGISTRATION_ERROR
        { "DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
        "EJPPF0177E: Die Aufhebung der Registrierung der WSDL-Datei beim Merkmalbroker ist fehlgeschlagen."},

        // DPM_MANIFEST_PARSING_ERROR
        { "DPM_MANIFEST_PARSING_ERROR_0",
        "EJPPF0101E: Fehler bei der Syntaxanalyse der Manifestdatei."},

        // --- End Portlet Broker Messages ---

        // --- Start Info Messages ---

        // DPM_PA_INFO_STATUS_INFO_1
        { "DPM_PA_INFO_STATUS_INFO_1",
        "EJPPF0151I: Deskriptor - Status f\u00fcr {0}:"},
        
        // DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1
        { "DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
        "EJPPF0152I: 'portlet.xml' - Status f\u00fcr Element {0}:"},
        
        // DPM_WEB_XML_ELEMENT_STATUS_INFO_1
        { "DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
        "EJPPF0154I: 'web.xml' - Status f\u00fcr Element {0}:"},

        // DPM_WEB_XML_SERVLET_IDS_INFO_2
        { "DPM_WEB_XML_SERVLET_IDS_INFO_2",
        "EJPPF0155I: 'web.xml': {0}: {1}"},

        // DPM_PORTLET_XML_SERVLET_REFS_INFO_2
        { "DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
        "EJPPF0153I: 'portlet.xml': {0}: {1}"},

        // DPM_MANIFEST_FILE_MISSING_WARNING_1
        { "DPM_MANIFEST_FILE_MISSING_WARNING_1",
        "EJPPF0102W: In der angegebenen WAR-Datei, die an der Speicherposition ({0}) extrahiert wurde, ist keine MANIFEST.MF-Datei gespeichert. Eine g\u00fcltige WAR-Datei muss eine META-INF/MANIFEST.MF-Datei enthalten."},

        // DPM_INSTANTIATION_ERROR
        { "DPM_INSTANTIATION_ERROR_0",
        "EJPPF0100E: Fehler bei der Instanzerstellung. Weitere Informationen finden Sie in den nachfolgenden Nachrichten."},

        // DPM_NULL_POINTER_EXCEPTION_ERROR
        { "DPM_NULL_POINTER_EXCEPTION_ERROR_0",
        "EJPPF0012E: Fehler aufgetreten. Nullzeiger-Ausnahmebedingung. Weitere Informationen finden Sie in den nachfolgenden Nachrichten."},

        // DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1
        { "DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
        "EJPPF0150I: Portlet-IDs: {0}."},
        
        // --- End Info Messages ---
        
        // ---  Start Servlet Messages --- 
        
        // DPM_SERVLET_DELETE_ERROR
        { "DPM_SERVLET_DELETE_ERROR_1",
        "EJPPF0098E: L\u00f6schen des Servlets {0} fehlgeschlagen."},
               
        // --- End Servlet Messages ---     
              
    };

}
