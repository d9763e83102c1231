/*
 * Supplies the Romanian texts of the deployment manager's error, warning and information messages
 * to java.util.ResourceBundle lookup. ResourceBundle.getBundle picks this class for a Romanian
 * locale because of the _ro suffix on the class name. It then calls getContents once and indexes
 * the returned key/text pairs. Each text begins with a message ID and may hold {n} placeholders to
 * be filled with arguments. In every key here, the trailing number equals the count of distinct
 * placeholders that key's text uses: for example, the key ending in _GUID_MATCH_ERROR_4 uses {0}
 * through {3}, and keys ending in _0 use none.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * A key that is not listed here is looked up in the parent bundle that getBundle chains in for the
 * same base name. Each new key therefore needs the same spelling as in the other locale classes,
 * or lookups will not find this translation. Placeholder indexes must keep the same meaning across
 * locales, because the callers pass arguments in one fixed order. The order of the indexes in the
 * text may differ, as in the ACL messages, where {1} or {2} appears before {0}.
 */
public class DeploymentManagerMessages_ro extends ListResourceBundle {

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the static table, which is filled when the class initializes, so its declaration
        // below this method does not matter. Each row is a two-element array of a String key
        // followed by its message text. ListResourceBundle reads the whole table into a lookup map
        // on first access, so row order has no effect on lookups. If the texts are formatted with
        // java.text.MessageFormat, a doubled apostrophe such as ''{0}'' prints as a single quote
        // around the argument, while a lone apostrophe would instead suppress the placeholder that
        // follows it.
        return resources;
    }

    /**
     * Resources of ListResourceBundle.
     */
    private static final Object[][] resources = {

    {
        "DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
        "EJPPF0005E: \u00cenc\u0103rcarea clasei {0} din fi\u015fierul JAR a e\u015fuat." },

    {
        "DPM_CLASS_NOT_FOUND_ERROR_1",
        "EJPPF0006E: Clasa {0} nu a fost g\u0103sit\u0103." },

    {
        "DPM_NO_CLASS_DEF_FOUND_ERROR_1",
        "EJPPF0011E: Defini\u0163ia clasei {0} nu a fost g\u0103sit\u0103." },

    {
        "DPM_NULL_POINTER_EXCEPTION_ERROR_0",
        "EJPPF0012E: A survenit o eroare.  Excep\u0163ie de pointare vid\u0103.  Vede\u0163i urm\u0103toarele mesaje." },

    {
        "DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
        "EJPPF0009E: Managerul de implementare de tipul {0} nu este disponibil." },

    {
        "DPM_PORTLET_APP_ADD_ACL_ERROR_2",
        "EJPPF0014E: A survenit o eroare \u00een timpul acord\u0103rii utilizatorului {1} drepturi de acces pe aplica\u0163ia portlet {0}." },

    {
        "DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
        "EJPPF0020E: A survenit o eroare \u00een timpul acord\u0103rii utilizatorului {2} drepturi de acces pe portletul {1} al aplica\u0163iei portlet {0}." },

    {
        "DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
        "EJPPF0015E: A survenit o eroare \u00een timpul citirii aplica\u0163iei portlet {0}.  A e\u015fuat \u00eenc\u0103rcarea clasei {1}." },

    {
        "DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
        "EJPPF0016E: Clonarea aplica\u0163iei portlet {0} a e\u015fuat.  Nu au fost acordate drepturile de acces pe aplica\u0163ia portlet utilizatorului {1}." },

    {
        "DPM_PORTLET_APP_CLONE_ERROR_1",
        "EJPPF0017E: Clonarea aplica\u0163iei portlet {0} a e\u015fuat." },

    {
        "DPM_PORTLET_APP_DELETE_ERROR_1",
        "EJPPF0018E: \u015etergerea aplica\u0163iei portlet {0} a e\u015fuat." },

    {
        "DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
        "EJPPF0021E: A survenit o eroare \u00een timpul citirii aplica\u0163iei portlet {0}.  \u00cen elementul XML de portlet {1}, atributul href={2} are un nume de cale nevalid pentru web.xml." },

    {
        "DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
        "EJPPF0022E: A survenit o eroare \u00een timpul citirii aplica\u0163iei portlet {0}. \u00cen elementul XML de portlet-concret {1}, atributul href={2} nu se refer\u0103 la un ID de  servlet valid." },

    {
        "DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
        "EJPPF0023E: A survenit o eroare \u00een timpul \u00eenl\u0103tur\u0103rii drepturilor de acces de la utilizatorul {2} pe portletul {1} a aplica\u0163iei portlet {0}." },

    {
        "DPM_PORTLET_APP_READ_ERROR_1",
        "EJPPF0024E: A survenit o eroare \u00een timpul citirii aplica\u0163iei portlet {0}." },

    {
        "DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
        "EJPPF0025E: A survenit o eroare \u00een timpul \u00eenl\u0103tur\u0103rii drepturilor de acces de la utilizatorul {1} pe aplica\u0163ia portlet {0}." },

    {
        "DPM_PORTLET_DELETE_ERROR_1",
        "EJPPF0026E: \u015etergerea portletului {0} a e\u015fuat." },

    {
        "DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
        "EJPPF0027E: \u015etergerea portletului {0} a e\u015fuat.  Nu s-au putut \u00eenl\u0103tura drepturile de acces de la utilizatorul {1} pe portlet." },

    {
        "DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
        "EJPPF0028E: A survenit o eroare \u00eenainte de a analiza portlet.xml.  Nu a fost g\u0103sit\u0103 entitatea DTD extern\u0103 (Identificator public: {0}, identificator sistem: {1})." },

    {
        "DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
        "EJPPF0029E: A survenit o eroare \u00eenainte de a analiza portlet.xml.  Nu a fost permis\u0103 entitatea DTD extern\u0103 (Identificator public: {0}, identificator sistem: {1})." },

    {
        "DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
        "EJPPF0030E: A survenit o eroare \u00een portlet.xml.  Nu a fost g\u0103sit fi\u015fierul DTD {0} (Identificator public: {1})." },

    {
        "DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
        "EJPPF0031E: A survenit o eroare \u00eenainte de a analiza portlet.xml.  Nu a fost g\u0103sit\u0103 resursa DTD extern\u0103 {0} (Identificator public: {1})." },

    {
        "DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
        "EJPPF0032E: A survenit o eroare \u00een portlet.xml.  Elementul  {0}={1} este un duplicat." },

    {
        "DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
        "EJPPF0033E: A survenit o eroare \u00een portlet.xml.  Elementul  {0}={1} este nevalid." },

    {
        "DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
        "EJPPF0034E: A survenit o eroare \u00een portlet.xml.  Valoarea {0} pentru elementul {1} este nevalid\u0103." },

    {
        "DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
        "EJPPF0035E: A survenit o eroare \u00een portlet.xml.  Elementul {0}={1} este deformatat. Lipse\u015fte caracterul #." },

    {
        "DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
        "EJPPF0036E: A survenit o eroare \u00een portlet.xml.  Elementul {0} lipse\u015fte." },

    {
        "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
        "EJPPF0037E: A survenit o eroare \u00een portlet.xml.  Atributul {0} pentru elementul {1} lipse\u015fte sau este eronat." },

    {
        "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
        "EJPPF0038E: A survenit o eroare \u00een portlet.xml.  Elementul {0} lipse\u015fte sau este eronat." },

    {
        "DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
        "EJPPF0039E: A survenit o eroare \u00een portlet.xml.  Valoarea specificat\u0103 pentru elementul {0} lipse\u015fte sau este eronat\u0103." },

    {
        "DPM_PORTLET_XML_PARSE_ERROR_0",
        "EJPPF0040E: A survenit o eroare \u00een portlet.xml.  A e\u015fuat analizarea." },

    {
        "DPM_PORTLET_XML_PARSING_ERROR_0",
        "EJPPF0041E: A survenit o eroare \u00eenainte de a analiza portlet.xml." },

    {
        "DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
        "EJPPF0042E: Resursa {0} nu este un director." },

    {
        "DPM_WAR_DIR_READ_ERROR_1",
        "EJPPF0044E: A survenit o eroare la citirea din fi\u015fierul WAR \u00een directorul {0}." },

    {
        "DPM_WAR_FILES_MISSING_ERROR_0",
        "EJPPF0047E: A survenit o eroare la citirea din fi\u015fierul WAR selectat.  Fi\u015fierul nu pare s\u0103 fie o arhiv\u0103 de aplica\u0163ie portlet valid\u0103. Fi\u015fierele portlet.xml, web.xml, *.class sau *.jar lipsesc. Vede\u0163i mesajele de istoric anterioare." },

    {
        "DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
        "EJPPF0053E: A survenit o eroare la citirea portlet.xml din fi\u015fierul WAR {0} \u015fi la scrierea \u00een fluxul de ie\u015fire." },

    {
        "DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
        "EJPPF0055E: A survenit o eroare la citirea din fi\u015fierul WAR.  Fi\u015fierele resurs\u0103 *.war sau *.jar lipsesc." },

    {
        "DPM_WAR_XML_FILE_MISSING_ERROR_1",
        "EJPPF0056E: A survenit o eroare la citirea din fi\u015fierul WAR.  Fi\u015fierul XML {0} lipse\u015fte." },

    {
        "DPM_WAR_ZIP_CLOSE_ERROR_1",
        "EJPPF0057E: A survenit o eroare la citirea din fi\u015fierul WAR {0}.  Fi\u015fierul nu a fost \u00eenchis." },

    {
        "DPM_WAR_ZIP_OPEN_ERROR_1",
        "EJPPF0058E: A survenit o eroare la citirea din fi\u015fierul WAR {0}.  Fi\u015fierul nu a fost deschis." },

    {
        "DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
        "EJPPF0059E: A survenit o eroare la citirea din fi\u015fierul WAR {0}.  Intrarea {1} nu a fost g\u0103sit\u0103." },

    {
        "DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
        "EJPPF0060E: A survenit o eroare la citirea portlet.xml din fi\u015fierul WAR {0}." },

    {
        "DPM_WEB_MODULE_ADD_ACL_ERROR_2",
        "EJPPF0062E: A survenit o eroare la acordarea drepturilor de acces al utilizatorului {1} pe Web Module {0}." },

    {
        "DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
        "EJPPF0063E: Crearea aplica\u0163iei portlet {1} pentru Web Module {0} a e\u015fuat.  Nu au fost acordate drepturile de acces pe aplica\u0163ia portlet utilizatorului {2}." },

    {
        "DPM_WEB_MODULE_CREATE_APP_ERROR_1",
        "EJPPF0064E: Crearea aplica\u0163iei portlet pentru Web Module {0} a e\u015fuat." },

    {
        "DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
        "EJPPF0065E: Dezinstalarea Web Module {0} a e\u015fuat.  Modulul web \u00eenc\u0103 con\u0163ine aplica\u0163ii de portal." },

    {
        "DPM_WEB_MODULE_DELETE_ERROR_1",
        "EJPPF0066E: Dezinstalarea Web Module {0} a e\u015fuat." },

    {
        "DPM_WEB_MODULE_INSTALL_ERROR_1",
        "EJPPF0067E: Instalarea Web Module din fi\u015fierul WAR {0} a e\u015fuat." },

    {
        "DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
        "EJPPF0070E: A survenit o eroare la \u00eenl\u0103turarea drepturilor de acces ale utilizatorului {1} pe Web Module {0}." },

    {
        "DPM_WEB_MODULE_UPDATE_ERROR_2",
        "EJPPF0071E: Actualizarea Web Module {0} din fi\u015fierul WAR {1} a e\u015fuat." },

    {
        "DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
        "EJPPF0072E: Actualizarea Web Module {0} din fi\u015fierul WAR {1} a e\u015fuat.  Nu se pot g\u0103si toate aplica\u0163iile portlet." },

    {
        "DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
        "EJPPF0073E: Actualizarea Web Module {0} din fi\u015fierul WAR {1} a e\u015fuat.  UID {3} a aplica\u0163iei portlet nu se potrive\u015fte cu UID {2} a Modulului web." },

    {
        "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
        "EJPPF0074E: Actualizarea Web Module {0} din fi\u015fierul WAR {1} a e\u015fuat.  Nu a fost memorat\u0103 aplica\u0163ia portlet concret {2}." },

    {
        "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
        "EJPPF0075E: Actualizarea Web Module {0} din fi\u015fierul WAR {1} a e\u015fuat.  Portleturile concrete nu au fost create sau actualizate." },

    {
        "DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
        "EJPPF0076E: Actualizarea Web Module {0} din fi\u015fierul WAR {1} a e\u015fuat.  Portleturile nu au fost create sau actualizate." },

    {
        "DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
        "EJPPF0077E: A survenit o eroare \u00eenainte de a analiza web.xml.  Nu a fost g\u0103sit\u0103 entitatea DTD extern\u0103 (Identificator public: {0}, identificator sistem: {1})." },

    {
        "DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
        "EJPPF0078E: A survenit o eroare \u00eenainte de a analiza web.xml.  Nu a fost permis\u0103 entitatea DTD extern\u0103 (Identificator public: {0}, identificator sistem: {1})." },

    {
        "DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
        "EJPPF0079E: A survenit o eroare \u00een web.xml.  Nu a fost g\u0103sit fi\u015fierul DTD {0} (Identificator public: {1})." },

    {
        "DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
        "EJPPF0080E: A survenit o eroare \u00eenainte de a analiza web.xml.  Nu a fost g\u0103sit\u0103 resursa DTD extern\u0103 {0} (Identificator public: {1})." },

    {
        "DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
        "EJPPF0081E: A survenit o eroare \u00een web.xml.  Elementul  {0}={1} este un duplicat." },

    {
        "DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
        "EJPPF0082E: A survenit o eroare \u00een web.xml.  Atributul {0} pentru elementul {1} lipse\u015fte sau este eronat." },

    {
        "DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
        "EJPPF0083E: A survenit o eroare \u00een web.xml.  Elementul {0} lipse\u015fte sau este eronat." },

    {
        "DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
        "EJPPF0084E: A survenit o eroare \u00een web.xml.  Valoarea pentru elementul {0} lipse\u015fte sau este eronat\u0103." },

    {
        "DPM_WEB_XML_PARSE_ERROR_0",
        "EJPPF0085E: A survenit o eroare \u00een web.xml.  A e\u015fuat analizarea." },

    {
        "DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
        "EJPPF0086E: A survenit o eroare \u00een web.xml.  Servletul {0} nu a fost g\u0103sit pentru maparea {1}." },

    {
        "DPM_XML_PARSE_XERCES_ERROR_0",
        "EJPPF0094E: A survenit o eroare intern\u0103.  Analizorul are versiunea gre\u015fit\u0103 de Xerces." },

    {
        "DPM_XML_READ_ENCODING_ERROR_0",
        "EJPPF0095E: A survenit o eroare la citirea cod\u0103rii XML." },

    {
        "DPM_SERVLET_DELETE_ERROR_1",
        "EJPPF0098E: \u015etergerea servletului {0} a e\u015fuat." },

    {
        "DPM_INSTANTIATION_ERROR_0",
        "EJPPF0100E: A survenit o eroare de instan\u0163iere. Vede\u0163i urm\u0103toarele mesaje." },

    {
        "DPM_MANIFEST_PARSING_ERROR_0",
        "EJPPF0101E: A survenit o eroare la analizarea Manifest File." },

    {
        "DPM_MANIFEST_FILE_MISSING_WARNING_1",
        "EJPPF0102W: Nu exist\u0103 MANIFEST.MF File memorat \u00een fi\u015fierul WAR furnizat, ce a fost extras la loca\u0163ia ({0}). Un fi\u015fier WAR valid ar trebui s\u0103 con\u0163in\u0103 un fi\u015fier META-INF/MANIFEST.MF." },

    {
        "DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
        "EJPPF0013E: A survenit o eroare de descriptor.  Nu se potrivesc urm\u0103toarele portleturi cu servleturile corespondente." },

    {
        "DPM_PA_INFO_STATUS_INFO_1",
        "EJPPF0151I: Descriptor - starea pentru {0}:" },

    {
        "DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
        "EJPPF0150I: ID-urile portletului: {0}." },

    {
        "DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
        "EJPPF0153I: portlet.xml: {0}: {1}" },

    {
        "DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
        "EJPPF0152I: portlet.xml - starea pentru elementul {0}:" },

    {
        "DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
        "EJPPF0154I: web.xml - starea pentru elementul {0}:" },

    {
        "DPM_WEB_XML_SERVLET_IDS_INFO_2",
        "EJPPF0155I: web.xml: {0}: {1}" },

    {
        "DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
        "EJPPF0156W: A fost detectat mai mult de 1 PortletApplicationDescriptor." },

    {
        "DPM_STD_UPDATE_CHILD_APP_ERROR_1",
        "EJPPF0157E: A survenit o eroare la actulizarea aplica\u0163iei fiu {0}." },

    {
        "DPM_STD_PROCESS_WAR_FILE_ERROR_1",
        "EJPPF0158E: A survenit o eroare la \u00eencercarea de a procesa fi\u015fierul "
                + "war {0}." },

    {
        "DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
        "EJPPF0159E: webXmlDocument era null." },

    {
        "DPM_STD_TARGET_WAR_INVALID_1",
        "EJPPF0160E: Fi\u015fierul war destina\u0163ie {0} nu este valid." },

    {
        "DPM_STD_SAX_EXCEPTION_0",
        "EJPPF0161E: O excep\u0163ie a fost afi\u015fat\u0103 de c\u0103tre analizorul sax." },

    {
        "DPM_STD_SAX_WARNING_0",
        "EJPPF0162W: A fost recep\u0163ionat\u0103 un avertisment de la analizorul sax." },

    {
        "DPM_STD_RESOURCE_BOUNDLE_INFO_2",
        "EJPPF0163I: Setarea op\u0163ional\u0103 {0} pentru portletul {1} nu este specificat\u0103 \u00een bundle-ul de resurse." },

    {
        "DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
        "EJPPF0164E: Setarea op\u0163ional\u0103 {0} pentru portletul {1} nu este specificat\u0103 \u00een bundle-ul de resurse." },

    {
        "DPM_STD_ZIP_ERROR_1",
        "EJPPF0165E: A survenit o eroare la arhivarea fi\u015fierului {0}." },

    {
        "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
        "EJPPF0166E: A survenit o eroare.  Elementul XML aplica\u0163ie-portlet-concret {0} are acela\u015fi atribut uid={1} ca \u015fi elementul XML aplica\u0163ie-portlet-concret {2}." },

    {
        "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
        "EJPPF0167E: A survenit o eroare.  \u00cen elementul XML aplica\u0163ie-portlet-concret {0}, atributul uid={1} exist\u0103 deja pentru aplica\u0163ia portlet concret {2} memorat\u0103." },

    {
        "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
        "EJPPF0168E: A survenit o eroare.  \u00cen elementul XML aplica\u0163ie-portlet-concret {0}, atributul uid={1} exist\u0103 deja pentru aplica\u0163ia portlet abstract {2} memorat\u0103." },

    {
        "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
        "EJPPF0169E: A survenit o eroare.  \u00cen elementul XML aplica\u0163ie-portlet {0}, uid={1} exist\u0103 deja pentru aplica\u0163ia portlet concret {2} memorat\u0103." },

    {
        "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
        "EJPPF0170E: A survenit o eroare.  \u00cen elementul XML aplica\u0163ie-portlet {0}, uid={1} exist\u0103 deja pentru aplica\u0163ia portlet abstract {2} memorat\u0103." },

    {
        "DPM_DELETE_TEMP_FILE_INFO_1",
        "EJPPF0171I: Nu a putut \u015fterge fi\u015fierul temporar {0}." },

    {
        "DPM_WAR_EXTRACT_STREAM_ERROR_2",
        "EJPPF0172E: Nu a putut extrage fi\u015fierul WAR {0} \u00een directorul temporar {1}." },

    {
        "DPM_PB_MALFORMED_URL_ERROR_1",
        "EJPPF0173E: Loca\u0163ia fi\u015fierului WSDL ''{0}'' specificat\u0103 \u00een fi\u015fierul portlet.xml pentru Property Broker nu este valid\u0103." },

    {
        "DPM_PB_WSDL_REGISTRATION_ERROR_0",
        "EJPPF0174E: Analiza \u015fi \u00eenregistrarea WSDL la Property Broker a e\u015fuat." },

    {
        "DPM_PB_GENERAL_IO_ERROR_0",
        "EJPPF0175E: A survenit o excep\u0163ie \u00een timpul procesului de \u00eenregistrare a Property Broker." },

    {
        "DPM_PB_GENERAL_DB_ERROR_0",
        "EJPPF0176E: A survenit o excep\u0163ie \u00een timpul procesului de \u00eenregistrare a Property Broker." },

    {
        "DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
        "EJPPF0177E: Scoaterea din \u00eenregistrare a WSDL la Property Broker a e\u015fuat." },

    {
        "DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
        "EJPPF0178E: Bundle-ul de resurse {0} nu a putut fi \u00eenc\u0103rcat pentru Locale {1}." },

    {
        "DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
        "EJPPF0179E: A ap\u0103rut o problem\u0103 la procesarea portletului cu ObjectID {0} pentru Property Broker." },

    {
        "DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
        "EJPPF0180E: A ap\u0103rut o eroare la procesarea web.xml din fi\u015fierul WAR." },

    {
        "DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
        "EJPPF0002E: A survenit o eroare \u00een portlet.xml a aplica\u0163iei portlet {0}.  \u00cen elementul XML de portlet {1}, atributul id={2} este un duplicat." },

    {
        "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
        "EJPPF0003E: A survenit o eroare \u00een portlet.xml a aplica\u0163iei portlet {0}.  \u00cen elementul XML de portlet-concret {1}, atributul href={2} este un duplicat." },

    {
        "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
        "EJPPF0004E: A survenit o eroare \u00een portlet.xml a aplica\u0163iei portlet {0}.  \u00cen elementul XML de portlet-concret {1}, atributul href={2} nu se refer\u0103 la un ID de portlet abstract valid." },

    {
        "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
        "EJPPF0008E: A survenit o eroare.  Elementul XML aplica\u0163ie-portlet-concret {0} are acela\u015fi atribut uid={1} ca \u015fi elementul XML aplica\u0163ie-portlet {2}." },

    {
        "DPM_XFORM_APP_DELETE_ERROR_1",
        "EJPPF0511E: \u015etergerea transform\u0103rii {0} a e\u015fuat." },

    {
        "DPM_XFORM_APP_READ_ERROR_1",
        "EJPPF0520E: A survenit o eroare \u00een timpul citirii aplica\u0163iei transformare {0}." },

    {
        "DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
        "EJPPF0513E: A survenit o eroare \u00een timpul acord\u0103rii utilizatorului {2} drepturi de acces pe transformarea {1} a aplica\u0163iei transformare {0}." },

    {
        "DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
        "EJPPF0519E: A survenit o eroare \u00een timpul citirii aplica\u0163iei transformare {0}. \u00cenc\u0103rcarea clasei {1} a e\u015fuat." },

    {
        "DPM_XFORM_DELETE_ERROR_1",
        "EJPPF0512E: \u015etergerea transform\u0103rii {0} a e\u015fuat." },

    {
        "DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
        "EJPPF0514E: \u015etergerea transform\u0103rii {0} a e\u015fuat. Nu s-au putut \u00eendep\u0103rta drepturile de acces de la utilizatorul {1} din transformare." },

    {
        "DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
        "EJPPF0501E: A fost detectat mai mult de 1 TransformationApplicationDescriptor." },

    {
        "DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
        "EJPPF0502E: A survenit o eroare la actulizarea aplica\u0163iei fiu {0}." },

    {
        "DPM_XFORM_XML_PARSING_ERROR_0",
        "EJPPF0500E: A survenit o eroare la analiza transformation.xml." },

    {
        "DPM_XFORM_SAX_EXCEPTION_0",
        "EJPPF0506E: O excep\u0163ie a fost afi\u015fat\u0103 de c\u0103tre analizorul sax." },

    {
        "DPM_XFORM_SAX_WARNING_0",
        "EJPPF0507W: A fost recep\u0163ionat un avertisment de la analizorul sax." },

    {
        "DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
        "EJPPF0508I: Setarea op\u0163ional\u0103 {0} pentru portletul {1} nu este specificat\u0103 \u00een bundle-ul de resurse." },

    {
        "DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
        "EJPPF0509E: Setarea op\u0163ional\u0103 {0} pentru portletul {1} nu este specificat\u0103 \u00een bundle-ul de resurse." },

    {
        "DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
        "EJPPF0521E: A survenit o eroare \u00een transformation.xml. Elementul {0} lipse\u015fte sau este eronat." },

    {
        "DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
        "EJPPF0516E: A survenit o eroare \u00een transformation.xml. A e\u015fuat analizarea." },
        
    {
        "DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
        "EJPPF0215E: Actualizarea Web Module {0} din fi\u015fierul WAR {1} a e\u015fuat. Transform\u0103rile nu au fost create sau nu au fost actualizate." }
    
    };
}
