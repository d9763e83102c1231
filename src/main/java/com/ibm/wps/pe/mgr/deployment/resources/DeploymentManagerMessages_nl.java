/*
 * Supplies the Dutch texts of the deployment manager's messages as a Java resource bundle. Each
 * entry pairs a message key with a Dutch text that starts with a message code such as EJPPF0005E
 * and may hold numbered placeholders like {0}. ResourceBundle.getBundle picks this class for a
 * Dutch locale, such as nl or nl_NL, by the _nl ending of its name. It creates the class through
 * the implicit public no-argument constructor, and on the first lookup ListResourceBundle calls
 * getContents to fill its key table. getString on a key returns the raw text, and the caller fills
 * in the placeholders afterwards. The only state is the static array, which every instance shares.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * The class has to stay public and keep a usable public no-argument constructor, because getBundle
 * creates it by reflection. If a constructor with parameters were added without keeping a
 * no-argument one, getBundle could no longer build this bundle for Dutch locales. A key that is
 * not in this table is looked up in the parent bundles of the getBundle lookup chain, where the
 * chain has them. Otherwise getString throws MissingResourceException for that key.
 */
public class DeploymentManagerMessages_nl extends ListResourceBundle
{
    /**
     * ListResourceBundle declares this method protected, and the override widens it to public, so
     * code outside the bundle machinery can also read the raw key and value pairs.
     * ListResourceBundle reads each row as a two-element pair: a String key at index 0 and its
     * value at index 1. A null key or a null value in any row makes the table load throw
     * NullPointerException. That happens on the first lookup, not when the class is loaded.
     */
    public Object[][] getContents()
    {
        // Hands back the static array itself, not a copy. A caller that writes into the returned
        // rows therefore changes the texts seen by any instance that loads its table afterwards.
        return resources;
    }

     /**
      * Lookup goes by key alone, so the place of an entry in the array does not matter. Keys must
      * stay distinct, because the bundle indexes the texts by key, and a repeated key leaves only
      * one of its texts reachable. The trailing number of a key gives how many arguments its text
      * takes. For example, DPM_CLASS_NOT_FOUND_ERROR_1 uses only {0}, while the _0 keys take none.
      * Placeholders are bound by index, not by where they sit in the sentence.
      * DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4 writes {3} before {2}, so with the arguments
      * module, war, moduleUid and appUid the Dutch text names appUid first.
      */
     private static final Object[][] resources =
     {
      {"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3", "EJPPF0170E: Er is een fout opgetreden.  In het XML-element portlet-app {0}, bestaat uid={1} al voor de opgeslagen abstracte portlettoepassing {2}."},
      {"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3", "EJPPF0169E: Er is een fout opgetreden.  In het XML-element portlet-app {0}, bestaat uid={1} al voor de opgeslagen concrete portlettoepassing {2}."},
      {"DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3", "EJPPF0002E: Fout in portlet.xml van portlettoepassing {0}.  In de XML-element portlet {1} komt het attribuut id={2} dubbel voor."},
      {"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3", "EJPPF0003E: Fout in portlet.xml van portlettoepassing {0}.  In de XML-element concrete-portlet {1} komt het attribuut href={2} dubbel voor."},
      {"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3", "EJPPF0004E: Fout in portlet.xml van portlettoepassing {0}.  In de XML-element concrete-portlet {1} verwijst het attribuut href={2} niet naar een geldig abstract portlet-ID."},
      {"DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1", "EJPPF0005E: Laden van klasse {0} vanuit JAR-bestand is mislukt."},
      {"DPM_CLASS_NOT_FOUND_ERROR_1", "EJPPF0006E: Klasse {0} niet gevonden."},
      {"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3", "EJPPF0168E: Er is een fout opgetreden.  In het XML-element concrete-portlet-app {0}, bestaat het attribuut uid={1} al voor de opgeslagen abstracte portlettoepassing {2}."},
      {"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3", "EJPPF0167E: Er is een fout opgetreden.  In het XML-element concrete-portlet-app {0}, bestaat het attribuut uid={1} al voor de opgeslagen concrete portlettoepassing {2}."},
      {"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3", "EJPPF0008E: Er is een fout opgetreden.  De XML-element concrete-portlet-app {0} heeft hetzelfde attribuut uid={1} als de XML-element portlet-app {2}."},
      {"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3", "EJPPF0166E: Er is een fout opgetreden.  Het XML-element concrete-portlet-app {0} heeft hetzelfde attribuut uid={1} als het concrete-portlet-app XML-element {2}."},
      {"DPM_DELETE_TEMP_FILE_INFO_1", "EJPPF0171I: Tijdelijk bestand {0} kan niet worden gewist."},
      {"DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1", "EJPPF0009E: Deployment manager van type {0} niet beschikbaar."},
      {"DPM_INSTANTIATION_ERROR_0", "EJPPF0100E: Er is een instantiëringsfout opgetreden. Zie de volgende berichten."},
      {"DPM_MANIFEST_FILE_MISSING_WARNING_1", "EJPPF0102W: Er is geen bestand MANIFEST.MF opgeslagen in het WAR-bestand dat is uitgepakt in locatie ({0}). Een geldig WAR-bestand moet een bestand META-INF/MANIFEST.MF bevatten."},
      {"DPM_MANIFEST_PARSING_ERROR_0", "EJPPF0101E: Er is een fout opgetreden bij het ontleden van het Manifest File."},
      {"DPM_NO_CLASS_DEF_FOUND_ERROR_1", "EJPPF0011E: Definitie van klasse {0} niet gevonden."},
      {"DPM_NULL_POINTER_EXCEPTION_ERROR_0", "EJPPF0012E: Er is een fout opgetreden.  Null-pointer.  Zie de volgende berichten."},
      {"DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0", "EJPPF0013E: Fout met descriptor opgetreden.  De volgende portlets kunnen niet worden gekoppeld aan de overeenkomstige servlets."},
      {"DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1", "EJPPF0150I: Portlet-ID's: {0}."},
      {"DPM_PA_INFO_STATUS_INFO_1", "EJPPF0151I: Descriptor - status voor {0}:"}, 
      {"DPM_PB_GENERAL_DB_ERROR_0", "EJPPF0176E: Er is een fout opgetreden in het registratieproces van de eigenschappenmakelaar."},
      {"DPM_PB_GENERAL_IO_ERROR_0", "EJPPF0175E: Er is een fout opgetreden in het registratieproces van de eigenschappenmakelaar."},
      {"DPM_PB_MALFORMED_URL_ERROR_1", "EJPPF0173E: De locatie van het WSDL-bestand \'\'{0}\'\' die is het bestand opgegeven voor eigenschappenmakelaar is ongeldig."},
      {"DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1", "EJPPF0179E: Er is een fout opgetreden bij de verwerking van de portlet met object-ID {0} voor eigenschappenmakelaar."},      
      {"DPM_PB_WSDL_REGISTRATION_ERROR_0", "EJPPF0174E: Ontleden en registreren van de WSDL door de eigenschappenmakelaar is mislukt."},
      {"DPM_PB_WSDL_UNREGISTRATION_ERROR_0", "EJPPF0177E: Het verwijderen van de registratie van de WSDL uit de eigenschappenmakelaar is mislukt."},
      {"DPM_PORTLET_APP_ADD_ACL_ERROR_2", "EJPPF0014E: Er is een fout opgetreden bij het verlenen van toegangsmachtiging aan gebruiker {1} op portlettoepassing {0}."},
      {"DPM_PORTLET_APP_CLASS_LOAD_ERROR_2", "EJPPF0015E: Fout bij het lezen van portlettoepassing {0}.  Laden van klasse {1} is mislukt."},
      {"DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2", "EJPPF0016E: Klonen van portlettoepassing {0} is mislukt.  Er is geen toegangsmachtiging voor de portlettoepassing verleend aan gebruiker {1}."},
      {"DPM_PORTLET_APP_CLONE_ERROR_1", "EJPPF0017E: Klonen van portlettoepassing {0} is mislukt."},
      {"DPM_PORTLET_APP_DELETE_ERROR_1", "EJPPF0018E: Wissen van portlettoepassing {0} is mislukt."},
      {"DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3", "EJPPF0020E: Er is een fout opgetreden bij het verlenen van toegangsmachtiging aan gebruiker {2} op portlet {1} van portlettoepassing {0}."},
      {"DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3", "EJPPF0021E: Fout bij het lezen van portlettoepassing {0}.  In de XML-element portlet {1} heeft het attribuut href={2} een ongeldige padnaam voor web.xml."},
      {"DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3", "EJPPF0022E: Fout bij het lezen van portlettoepassing {0}. In de XML-element portlet {1} verwijst het attribuut href={2} niet naar een geldig servlet-ID."},
      {"DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3", "EJPPF0023E: Er is een fout opgetreden bij het intrekken van de toegangsmachtiging van gebruiker {2} op portlet {1} van portlettoepassing {0}."},
      {"DPM_PORTLET_APP_READ_ERROR_1", "EJPPF0024E: Fout bij het lezen van portlettoepassing {0}."},
      {"DPM_PORTLET_APP_REMOVE_ACL_ERROR_2", "EJPPF0025E: Er is een fout opgetreden bij het intrekken van de toegangsmachtiging van gebruiker {1} op portlettoepassing {0}."},
      {"DPM_PORTLET_DELETE_ERROR_1", "EJPPF0026E: Wissen van portlet {0} is mislukt."},
      {"DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2", "EJPPF0027E: Wissen van portlet {0} is mislukt.  Toegangsmachtiging van gebruiker {1} op portlet kan niet worden ingetrokken."},
      {"DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2", "EJPPF0028E: Fout opgetreden vóór het ontleden van portlet.xml.  Externe DTD-entiteit niet gevonden (Public Identifier: {0}, System Identifier: {1})."},
      {"DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPPF0029E: Fout opgetreden vóór het ontleden van portlet.xml.  Externe DTD-entiteit (Public Identifier: {0}, System Identifier: {1}) niet toegestaan."},
      {"DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2", "EJPPF0030E: Fout in portlet.xml.  DTD-bestand {0} niet gevonden (Public Identifier: {1})."},
      {"DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2", "EJPPF0031E: Fout opgetreden vóór het ontleden van portlet.xml.  Externe DTD-resource {0} niet gevonden (Public Identifier: {1})."},
      {"DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2", "EJPPF0032E: Fout in portlet.xml.  Element {0}={1} komt meer dan eens voor."},
      {"DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1", "EJPPF0152I: portlet.xml - status voor element {0}:"},
      {"DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2", "EJPPF0033E: Fout in portlet.xml.  Element {0}={1} is ongeldig."},
      {"DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2", "EJPPF0034E: Fout in portlet.xml.  Waarde {0} voor element {1} is ongeldig."},
      {"DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2", "EJPPF0035E: Fout in portlet.xml.  Element {0}={1} heeft een onjuiste indeling. Het teken # ontbreekt."},
      {"DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1", "EJPPF0036E: Fout in portlet.xml.  Element {0} ontbreekt."},
      {"DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2", "EJPPF0178E: Resourcebundel {0} kan niet worden geladen voor locale {1}."},
      {"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2", "EJPPF0037E: Fout in portlet.xml.  Attribuut {0} voor element {1} ontbreekt of is onjuist."},
      {"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1", "EJPPF0038E: Fout in portlet.xml.  Element {0} ontbreekt of is onjuist."},
      {"DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1", "EJPPF0039E: Fout in portlet.xml.  Waarde die is opgegeven voor element {0} ontbreekt of is onjuist."},
      {"DPM_PORTLET_XML_PARSE_ERROR_0", "EJPPF0040E: Fout in portlet.xml.  Ontleden (parsing) is mislukt."},
      {"DPM_PORTLET_XML_PARSING_ERROR_0", "EJPPF0041E: Fout opgetreden bij het ontleden van portlet.xml."},
      {"DPM_PORTLET_XML_SERVLET_REFS_INFO_2", "EJPPF0153I: portlet.xml: {0}: {1}"},
      {"DPM_RESOURCE_NO_DIRECTORY_ERROR_1", "EJPPF0042E: Resource {0} is geen directory."},
      {"DPM_SERVLET_DELETE_ERROR_1", "EJPPF0098E: Wissen van servlet {0} mislukt."},
      {"DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0", "EJPPF0156W: Er is meer dan één PortletApplicationDescriptor gevonden."},
      {"DPM_STD_INVALID_WEB_XML_DOCUMENT_0", "EJPPF0159E: Het webXmlDocument is null."},
      {"DPM_STD_PROCESS_WAR_FILE_ERROR_1", "EJPPF0158E: Fout bij verwerken van WAR-bestand {0}."},
      {"DPM_STD_RESOURCE_BOUNDLE_ERROR_2", "EJPPF0164E: De vereiste instelling {0} voor portlet {1} is niet opgegeven in de resourcebundel."},
      {"DPM_STD_RESOURCE_BOUNDLE_INFO_2", "EJPPF0163I: De optionele instelling {0} voor portlet {1} is niet opgegeven in de resourcebundel."},
      {"DPM_STD_SAX_EXCEPTION_0", "EJPPF0161E: Er is een uitzondering opgetreden in de saxparser."},
      {"DPM_STD_SAX_WARNING_0", "EJPPF0162W: Er is een waarschuwing ontvangen van de saxparser."},
      {"DPM_STD_TARGET_WAR_INVALID_1", "EJPPF0160E: Het doelwarbestand {0} is niet geldig."},
      {"DPM_STD_UPDATE_CHILD_APP_ERROR_1", "EJPPF0157E: Er is een fout opgetreden bij het bijwerken van de onderliggende toepassing {0}."},
      {"DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0", "EJPPF0180E: Fout bij het verwerken van de web.xml in jet war-bestand."},
      {"DPM_STD_ZIP_ERROR_1", "EJPPF0165E: Fout bij zippen van bestand {0}."},
      {"DPM_WAR_DIR_READ_ERROR_1", "EJPPF0044E: Fout bij lezen van WAR-bestand in directory {0}."},
      {"DPM_WAR_EXTRACT_STREAM_ERROR_2", "EJPPF0172E: Het WAR-bestand {0} kan niet worden uitgepakt in tijdelijke directory {1}."},
      {"DPM_WAR_FILES_MISSING_ERROR_0", "EJPPF0047E: Fout bij lezen van geselecteerd WAR-bestand.  Het bestand is geen geldig portlettoepassingsarchief. De bestanden portlet.xml, web.xml, *.class of *.jar ontbreken. Zie voorgaande logboekberichten."},
      {"DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1", "EJPPF0053E: Fout bij lezen van portlet.xml in WAR file {0} en bij schrijven van uitvoerstroom."},
      {"DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0", "EJPPF0055E: Fout bij lezen van WAR-bestand.  De resourcebestanden *.war of *.jar ontbreken."},
      {"DPM_WAR_XML_FILE_MISSING_ERROR_1", "EJPPF0056E: Fout bij lezen van WAR-bestand.  Het XML-bestand {0} ontbreekt."},
      {"DPM_WAR_ZIP_CLOSE_ERROR_1", "EJPPF0057E: Fout bij lezen van WAR-bestand {0}.  Het bestand was niet gesloten."},
      {"DPM_WAR_ZIP_OPEN_ERROR_1", "EJPPF0058E: Fout bij lezen van WAR-bestand {0}.  Het bestand is niet geopend."},
      {"DPM_WAR_ZIP_READ_ENTRY_ERROR_2", "EJPPF0059E: Fout bij lezen van WAR-bestand {0}.  Item {1} is niet gevonden."},
      {"DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1", "EJPPF0060E: Fout bij lezen van portlet.xml in WAR-bestand {0}."},
      {"DPM_WEB_MODULE_ADD_ACL_ERROR_2", "EJPPF0062E: Er is een fout opgetreden bij het verlenen van toegangsmachtiging aan gebruiker {1} op webmodule {0}."},
      {"DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3", "EJPPF0063E: Maken van portlettoepassing {1} voor webmodule {0} is mislukt.  Er is geen toegangsmachtiging voor de portlettoepassing verleend aan gebruiker {2}."},
      {"DPM_WEB_MODULE_CREATE_APP_ERROR_1", "EJPPF0064E: Maken van portlettoepassing voor webmodule {0} is mislukt."},
      {"DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1", "EJPPF0065E: Verwijderen van webmodule {0} is mislukt.  De webmodule bevat nog portlettoepassingen."},
      {"DPM_WEB_MODULE_DELETE_ERROR_1", "EJPPF0066E: Verwijderen van webmodule {0} is mislukt."},
      {"DPM_WEB_MODULE_INSTALL_ERROR_1", "EJPPF0067E: Installatie van webmodule uit WAR-bestand {0} mislukt."},
      {"DPM_WEB_MODULE_REMOVE_ACL_ERROR_2", "EJPPF0070E: Er is een fout opgetreden bij het intrekken van de toegangsmachtiging van gebruiker {1} op webmodule {0}."},
      {"DPM_WEB_MODULE_UPDATE_ERROR_2", "EJPPF0071E: Bijwerken van webmodule {0} vanuit WAR-bestand {1} is mislukt."},
      {"DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2", "EJPPF0072E: Bijwerken van webmodule {0} vanuit WAR-bestand {1} is mislukt.  Niet alle portlettoepassingen zijn gevonden."},
      {"DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4", "EJPPF0073E: Bijwerken van webmodule {0} vanuit WAR-bestand {1} is mislukt.  UID {3} van portlettoepassing komt niet overeen met UID {2} van webmodule."},
      {"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3", "EJPPF0074E: Bijwerken van webmodule {0} vanuit WAR-bestand {1} is mislukt.  Concrete portlettoepassing {2} is niet opgeslagen."},
      {"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2", "EJPPF0075E: Bijwerken van webmodule {0} vanuit WAR-bestand {1} is mislukt.  Concrete portlets zijn niet gemaakt of niet bijgewerkt."},
      {"DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2", "EJPPF0076E: Bijwerken van webmodule {0} vanuit WAR-bestand {1} is mislukt.  Portlets zijn niet gemaakt of niet bijgewerkt."},
      {"DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2", "EJPPF0077E: Fout opgetreden vóór het ontleden van web.xml.  Externe DTD-entiteit niet gevonden (Public Identifier: {0}, System Identifier: {1})."},
      {"DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPPF0078E: Fout opgetreden vóór het ontleden van web.xml.  Externe DTD-entiteit (Public Identifier: {0}, System Identifier: {1}) niet toegestaan."},
      {"DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2", "EJPPF0079E: Fout in web.xml.  DTD-bestand {0} niet gevonden (Public Identifier: {1})."},
      {"DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2", "EJPPF0080E: Fout opgetreden vóór het ontleden van web.xml.  Externe DTD-resource {0} niet gevonden (Public Identifier: {1})."},
      {"DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2", "EJPPF0081E: Fout in web.xml.  Element {0}={1} komt meer dan eens voor."},
      {"DPM_WEB_XML_ELEMENT_STATUS_INFO_1", "EJPPF0154I: web.xml - status voor element {0}:"},
      {"DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2", "EJPPF0082E: Fout in web.xml.  Attribuut {0} voor element {1} ontbreekt of is onjuist."},
      {"DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1", "EJPPF0083E: Fout in web.xml.  Element {0} ontbreekt of is onjuist."},
      {"DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1", "EJPPF0084E: Fout in web.xml.  Waarde voor element {0} ontbreekt of is onjuist."},
      {"DPM_WEB_XML_PARSE_ERROR_0", "EJPPF0085E: Fout in web.xml.  Ontleden (parsing) is mislukt."},
      {"DPM_WEB_XML_SERVLET_IDS_INFO_2", "EJPPF0155I: web.xml: {0}: {1}"},
      {"DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2", "EJPPF0086E: Fout in web.xml.  Servlet {0} niet gevonden voor toewijzing (mapping) {1}."},
      {"DPM_XFORM_APP_CLASS_LOAD_ERROR_2", "EJPPF0519E: Fout bij het lezen van transformatietoepassing {0}. Laden van klasse {1} is mislukt."},
      {"DPM_XFORM_APP_DELETE_ERROR_1", "EJPPF0511E: Wissen van transformatie {0} is mislukt."},
      {"DPM_XFORM_APP_READ_ERROR_1", "EJPPF0520E: Fout bij het lezen van transformatietoepassing {0}."},
      {"DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3", "EJPPF0513E: Er is een fout opgetreden bij het verlenen van toegangsmachtiging aan gebruiker {2} op transformatie {1} van transformatietoepassing {0}."},
      {"DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0", "EJPPF0501E: Er is meer dan één TransformationApplicationDescriptor gevonden."},
      {"DPM_XFORM_DELETE_ERROR_1", "EJPPF0512E: Wissen van transformatie {0} is mislukt."},
      {"DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2", "EJPPF0514E: Wissen van transformatie {0} is mislukt. Toegangsmachtiging van gebruiker {1} op transformatie kan niet worden ingetrokken."},
      {"DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2", "EJPPF0509E: De vereiste instelling {0} voor transformatie {1} is niet opgegeven in de resourcebundel."},
      {"DPM_XFORM_RESOURCE_BOUNDLE_INFO_2", "EJPPF0508I: De optionele instelling {0} voor transformatie {1} is niet opgegeven in de resourcebundel."},
      {"DPM_XFORM_SAX_EXCEPTION_0", "EJPPF0506E: Er is een uitzondering opgetreden in de saxparser."},
      {"DPM_XFORM_SAX_WARNING_0", "EJPPF0507W: Er is een waarschuwing ontvangen van de saxparser."},
      {"DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1", "EJPPF0521E: Er is een fout opgetreden in transformation.xml. Element {0} ontbreekt of is onjuist."},
      {"DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0", "EJPPF0516E: Er is een fout opgetreden in transformation.xml. Ontleden (parsing) is mislukt."},
      {"DPM_XFORM_UPDATE_CHILD_APP_ERROR_1", "EJPPF0502E: Er is een fout opgetreden bij het bijwerken van de onderliggende toepassing {0}."},
      {"DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2", "EJPPF0215E: Bijwerken van webmodule {0} vanuit WAR-bestand {1} is mislukt. Transformaties zijn niet gemaakt en niet bijgewerkt."},
      {"DPM_XFORM_XML_PARSING_ERROR_0", "EJPPF0500E: Fout opgetreden bij het ontleden van transformation.xml."},
      {"DPM_XML_PARSE_XERCES_ERROR_0", "EJPPF0094E: Interne fout.  Parser heeft een onjuiste versie van Xerces."},
      {"DPM_XML_READ_ENCODING_ERROR_0", "EJPPF0095E: Fout bij lezen van XML-codering."}
    };

}
