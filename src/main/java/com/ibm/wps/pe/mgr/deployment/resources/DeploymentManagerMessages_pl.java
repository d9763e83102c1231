/*
 * Supplies the Polish text for the deployment manager's messages as a ListResourceBundle.
 * ResourceBundle lookups by key reach the class through getContents, which returns a single static
 * table of key and text pairs. Each text starts with a message ID and may hold numbered
 * placeholders such as {0}, which whatever formats the text fills by index. The table is built
 * once when the class is initialized and is only read after that, so no other state is shared or
 * changed.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

public class DeploymentManagerMessages_pl extends ListResourceBundle
{
    /**
     * Returns the contents of the resource bundle.
     * 
     * @return   An array of key value pairs for this bundle.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than building a new one.
        // ListResourceBundle reads it to build its key lookup, so each inner row must be exactly a
        // String key followed by a non-null value, and the order of the rows does not affect
        // lookup. In the entries here, the trailing number on a key matches how many placeholders
        // its text uses. For example, DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3 uses {0}, {1} and
        // {2}, but {2} appears first in the Polish wording. Callers therefore pass arguments by
        // index, not by where they appear in the sentence.
        return resources;
    }


    /**
     * An array of key value pair Strings for this bundle.
     */
    private static final Object[][] resources =
    {
        { 
        "DPM_PA_INFO_STATUS_INFO_1",
        "EJPPF0151I: Deskryptor - status dla {0}:" },
        { 
        "DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
        "EJPPF0150I: Identyfikatory portlet\u00f3w: {0}." },

        {
        "DPM_PORTLET_APP_ADD_ACL_ERROR_2",
        "EJPPF0014E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przyznawania u\u017cytkownikowi {1} praw dost\u0119pu do aplikacji portletowej {0}." },

        {
        "DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
        "EJPPF0015E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania aplikacji portletowej {0}. \u0141adowanie klasy {1} nie powiod\u0142o si\u0119." },

        {
        "DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
        "EJPPF0016E: Nie powiod\u0142o si\u0119 klonowanie aplikacji portletowej {0}. Prawa dost\u0119pu do aplikacji portletowej nie zosta\u0142y przyznane u\u017cytkownikowi {1}." },

        {
        "DPM_PORTLET_APP_CLONE_ERROR_1",
        "EJPPF0017E: Nie powiod\u0142o si\u0119 klonowanie aplikacji portletowej {0}." },

        {
        "DPM_PORTLET_APP_DELETE_ERROR_1",
        "EJPPF0018E: Nie powiod\u0142o si\u0119 usuwanie aplikacji portletowej {0}." },

        {
        "DPM_PORTLET_DELETE_ERROR_1",
        "EJPPF0026E: Nie powiod\u0142o si\u0119 usuwanie portletu {0}." },

        {
        "DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
        "EJPPF0027E: Nie powiod\u0142o si\u0119 usuwanie portletu {0}. Nie mo\u017cna odebra\u0107 u\u017cytkownikowi {1} praw dost\u0119pu do portletu." },

        {
        "DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
        "EJPPF0020E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przyznawania u\u017cytkownikowi {2} praw dost\u0119pu do portletu {1} nale\u017c\u0105cego do aplikacji portletowej {0}." },

        {
        "DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
        "EJPPF0021E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania aplikacji portletowej {0}. W elemencie XML portlet {1} atrybut href={2} zawiera niepoprawn\u0105 \u015bcie\u017ck\u0119 do pliku web.xml." },

        {
        "DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
        "EJPPF0022E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania aplikacji portletowej {0}. W elemencie XML portlet {1} atrybut href={2} nie odwo\u0142uje si\u0119 do poprawnego identyfikatora serwletu." },

        {
        "DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
        "EJPPF0023E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odbierania u\u017cytkownikowi {2} praw dost\u0119pu do portletu {1} nale\u017c\u0105cego do aplikacji portletowej {0}." },

        {
        "DPM_PORTLET_APP_READ_ERROR_1",
        "EJPPF0024E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania aplikacji portletowej {0}." },

        {
        "DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
        "EJPPF0025E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odbierania u\u017cytkownikowi {1} praw dost\u0119pu do aplikacji portletowej {0}." },

        {
        "DPM_PORTLET_XML_PARSING_ERROR_0",
        "EJPPF0041E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas analizy pliku portlet.xml." },

        {
        "DPM_WEB_MODULE_ADD_ACL_ERROR_2",
        "EJPPF0062E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przyznawania u\u017cytkownikowi {1} praw dost\u0119pu do modu\u0142u WWW {0}." },

        {
        "DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
        "EJPPF0063E: Nie powiod\u0142o si\u0119 tworzenie aplikacji portletowej {1} dla modu\u0142u WWW {0}. Prawa dost\u0119pu do aplikacji portletowej nie zosta\u0142y przyznane u\u017cytkownikowi {2}." },

        {
        "DPM_WEB_MODULE_CREATE_APP_ERROR_1",
        "EJPPF0064E: Nie powiod\u0142o si\u0119 tworzenie aplikacji portletowej dla modu\u0142u WWW {0}." },

        {
        "DPM_WEB_MODULE_DELETE_ERROR_1",
        "EJPPF0066E: Nie powiod\u0142o si\u0119 deinstalowanie modu\u0142u WWW {0}." },

        {
        "DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
        "EJPPF0065E: Nie powiod\u0142o si\u0119 deinstalowanie modu\u0142u WWW {0}. Modu\u0142 WWW nadal zawiera aplikacje portletowe." },

        {
        "DPM_WEB_MODULE_INSTALL_ERROR_1",
        "EJPPF0067E: Nie powiod\u0142o si\u0119 instalowanie modu\u0142u WWW z pliku WAR {0}." },

        {
        "DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
        "EJPPF0070E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odbierania u\u017cytkownikowi {1} praw dost\u0119pu do modu\u0142u WWW {0}." },

        {
        "DPM_WEB_MODULE_UPDATE_ERROR_2",
        "EJPPF0071E: Nie powiod\u0142a si\u0119 aktualizacja modu\u0142u WWW {0} z pliku WAR {1}." },

        {
        "DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
        "EJPPF0072E: Nie powiod\u0142a si\u0119 aktualizacja modu\u0142u WWW {0} z pliku WAR {1}. Nie mo\u017cna znale\u017a\u0107 wszystkich aplikacji portletowych." },

        {
        "DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
        "EJPPF0073E: Nie powiod\u0142a si\u0119 aktualizacja modu\u0142u WWW {0} z pliku WAR {1}. Identyfikator UID {3} aplikacji portletowej nie odpowiada identyfikatorowi UID {2} modu\u0142u WWW." },

        {
        "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
        "EJPPF0074E: Nie powiod\u0142a si\u0119 aktualizacja modu\u0142u WWW {0} z pliku WAR {1}. Aplikacja portletu konkretnego {2} nie zosta\u0142a zapisana." },

        {
        "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
        "EJPPF0075E: Nie powiod\u0142a si\u0119 aktualizacja modu\u0142u WWW {0} z pliku WAR {1}. Portlety konkretne nie zosta\u0142y utworzone lub zaktualizowane." },

        {
        "DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
        "EJPPF0076E: Nie powiod\u0142a si\u0119 aktualizacja modu\u0142u WWW {0} z pliku WAR {1}. Portlety nie zosta\u0142y utworzone lub zaktualizowane." },

        {
        "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
        "EJPPF0008E: Wyst\u0105pi\u0142 b\u0142\u0105d. Element XML concrete-portlet-app {0} ma taki sam atrybut uid={1}, co element XML portlet-app {2}." },

        {
        "DPM_CLASS_NOT_FOUND_ERROR_1",
        "EJPPF0006E: Nie znaleziono klasy {0}." },

        {
        "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
        "EJPPF0170E: Wyst\u0105pi\u0142 b\u0142\u0105d. W elemencie XML portlet-app {0} istnieje ju\u017c parametr uid={1} dla zapisanej aplikacji portletu abstrakcyjnego {2}." },

        {
        "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
        "EJPPF0168E: Wyst\u0105pi\u0142 b\u0142\u0105d. W elemencie XML concrete-portlet-app {0} atrybut uid={1} ju\u017c istnieje dla zapisanej aplikacji portletu abstrakcyjnego {2}." },

        {
        "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
        "EJPPF0169E: Wyst\u0105pi\u0142 b\u0142\u0105d. W elemencie XML portlet-app {0} istnieje ju\u017c parametr uid={1} dla zapisanej aplikacji portletu konkretnego {2}." },

        {
        "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
        "EJPPF0167E: Wyst\u0105pi\u0142 b\u0142\u0105d. W elemencie XML concrete-portlet-app {0} atrybut uid={1} ju\u017c istnieje dla zapisanej aplikacji portletu konkretnego {2}." },

        {
        "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
        "EJPPF0166E: Wyst\u0105pi\u0142 b\u0142\u0105d. Element XML concrete-portlet-app {0} ma taki sam atrybut uid={1}, co element XML concrete-portlet-app {2}." },

        {
        "DPM_WAR_FILES_MISSING_ERROR_0",
        "EJPPF0047E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania danych z wybranego pliku WAR. Plik wydaje si\u0119 nie by\u0107 poprawnym archiwum aplikacji portletowej. Brak plik\u00f3w portlet.xml, web.xml, *.class lub *.jar. Patrz poprzednie komunikaty protoko\u0142u." },

        {
        "DPM_WAR_DIR_READ_ERROR_1",
        "EJPPF0044E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania danych z pliku WAR w katalogu {0}." },

        {
        "DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
        "EJPPF0053E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania pliku portlet.xml z pliku WAR {0} i zapisywania do strumienia wyj\u015bciowego." },

        {
        "DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
        "EJPPF0055E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania danych z pliku WAR. Brak plik\u00f3w zasob\u00f3w *.war lub *.jar." },

        {
        "DPM_WAR_XML_FILE_MISSING_ERROR_1",
        "EJPPF0056E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania danych z pliku WAR. Brak pliku XML {0}." },

        {
        "DPM_WAR_ZIP_CLOSE_ERROR_1",
        "EJPPF0057E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania danych z pliku WAR {0}. Plik nie zosta\u0142 zamkni\u0119ty." },

        {
        "DPM_WAR_ZIP_OPEN_ERROR_1",
        "EJPPF0058E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania danych z pliku WAR {0}. Plik nie zosta\u0142 otwarty." },

        {
        "DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
        "EJPPF0059E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania danych z pliku WAR {0}. Nie znaleziono wpisu {1}." },

        {
        "DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
        "EJPPF0060E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania pliku portlet.xml z pliku WAR {0}." },

        {
        "DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
        "EJPPF0002E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml aplikacji portletowej {0}. W elemencie XML portlet {1} atrybut id={2} jest duplikatem." },

        {
        "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
        "EJPPF0003E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml aplikacji portletowej {0}. W elemencie XML concrete-portlet {1} atrybut href={2} jest duplikatem." },

        {
        "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
        "EJPPF0004E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml aplikacji portletowej {0}. W elemencie XML concrete-portlet {1} atrybut href={2} nie odwo\u0142uje si\u0119 do poprawnego identyfikatora portletu abstrakcyjnego." },

        {
        "DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
        "EJPPF0005E: Nie powiod\u0142o si\u0119 \u0142adowanie klasy {0} z pliku JAR." },

        {
        "DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
        "EJPPF0009E: Mened\u017cer wdra\u017cania typu {0} jest niedost\u0119pny." },

        {
        "DPM_INSTANTIATION_ERROR_0",
        "EJPPF0100E: Wyst\u0105pi\u0142 b\u0142\u0105d tworzenia instancji. Patrz nast\u0119puj\u0105ce komunikaty." },

        {
        "DPM_MANIFEST_FILE_MISSING_WARNING_1",
        "EJPPF0102W: W udost\u0119pnionym pliku WAR, kt\u00f3ry zosta\u0142 wyodr\u0119bniony do katalogu ({0}), nie ma pliku MANIFEST.MF. Poprawny plik WAR powinien zawiera\u0107 plik META-INF/MANIFEST.MF." },

        {
        "DPM_MANIFEST_PARSING_ERROR_0",
        "EJPPF0101E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas analizowania pliku manifestu." },

        {
        "DPM_NO_CLASS_DEF_FOUND_ERROR_1",
        "EJPPF0011E: Nie znaleziono definicji klasy {0}." },

        {
        "DPM_NULL_POINTER_EXCEPTION_ERROR_0",
        "EJPPF0012E: Wyst\u0105pi\u0142 b\u0142\u0105d. Wyj\u0105tek pustego wska\u017anika. Patrz nast\u0119puj\u0105ce komunikaty." },

        {
        "DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
        "EJPPF0013E: Wyst\u0105pi\u0142 b\u0142\u0105d deskryptora. Nie mo\u017cna dopasowa\u0107 nast\u0119puj\u0105cych portlet\u00f3w do odpowiednich serwlet\u00f3w." },

        {
        "DPM_PB_GENERAL_DB_ERROR_0",
        "EJPPF0176E: Wyst\u0105pi\u0142 wyj\u0105tek podczas rejestrowania brokera w\u0142a\u015bciwo\u015bci." },

        {
        "DPM_PB_GENERAL_IO_ERROR_0",
        "EJPPF0175E: Wyst\u0105pi\u0142 wyj\u0105tek podczas procesu rejestracji brokera w\u0142a\u015bciwo\u015bci." },

        {
        "DPM_PB_MALFORMED_URL_ERROR_1",
        "EJPPF0173E: Po\u0142o\u017cenie pliku WSDL {0}, okre\u015blone w pliku portlet.xml brokera w\u0142a\u015bciwo\u015bci, jest niepoprawne." },

        {
        "DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
        "EJPPF0179E: Wyst\u0105pi\u0142 problem podczas przetwarzania portletu o identyfikatorze ObjectID {0} dla brokera w\u0142a\u015bciwo\u015bci." },

        {
        "DPM_PB_WSDL_REGISTRATION_ERROR_0",
        "EJPPF0174E: Nie powiod\u0142o si\u0119 analizowanie i rejestrowanie WSDL w brokerze w\u0142a\u015bciwo\u015bci." },

        {
        "DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
        "EJPPF0177E: Pr\u00f3ba wyrejestrowania WSDL w brokerze w\u0142a\u015bciwo\u015bci nie powiod\u0142a si\u0119." },

        {
        "DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
        "EJPPF0028E: Wyst\u0105pi\u0142 b\u0142\u0105d przed analiz\u0105 pliku portlet.xml. Nie znaleziono zewn\u0119trznego obiektu DTD (identyfikator publiczny: {0}, identyfikator systemowy: {1})." },

        {
        "DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
        "EJPPF0029E: Wyst\u0105pi\u0142 b\u0142\u0105d przed analiz\u0105 pliku portlet.xml. Niedozwolony zewn\u0119trzny obiekt DTD (identyfikator publiczny: {0},  identyfikator systemowy: {1})." },

        {
        "DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
        "EJPPF0030E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml. Nie znaleziono pliku DTD {0} (identyfikator publiczny: {1})." },

        {
        "DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
        "EJPPF0031E: Wyst\u0105pi\u0142 b\u0142\u0105d przed analiz\u0105 pliku portlet.xml. Nie znaleziono zewn\u0119trznego zasobu DTD {0} (identyfikator publiczny: {1})." },

        {
        "DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
        "EJPPF0032E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml. Element {0}={1} jest duplikatem." },

        {
        "DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
        "EJPPF0033E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml. Element {0}={1} jest niepoprawny." },

        {
        "DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
        "EJPPF0034E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml. Warto\u015b\u0107 {0} elementu {1} jest niepoprawna." },

        {
        "DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
        "EJPPF0035E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml. Element {0}={1} jest \u017ale sformatowany. Brak znaku #." },

        {
        "DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
        "EJPPF0036E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml. Brak elementu {0}." },

        {
        "DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
        "EJPPF0178E: Nie mo\u017cna za\u0142adowa\u0107 pakunku zasob\u00f3w {0} dla ustawie\u0144 narodowych {1}." },

        {
        "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
        "EJPPF0037E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml. Brak atrybutu {0} elementu {1} lub jest on b\u0142\u0119dny." },

        {
        "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
        "EJPPF0038E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml. Brak elementu {0} lub jest on b\u0142\u0119dny." },

        {
        "DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
        "EJPPF0039E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml. Brak okre\u015blonej warto\u015bci elementu {0} lub jest ona b\u0142\u0119dna." },

        {
        "DPM_PORTLET_XML_PARSE_ERROR_0",
        "EJPPF0040E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku portlet.xml. Analizowanie nie powiod\u0142o si\u0119." },

        {
        "DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
        "EJPPF0153I: Plik portlet.xml: {0}: {1}" },

        {
        "DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
        "EJPPF0152I: Plik portlet.xml - status elementu {0}:" },

        {
        "DPM_WAR_EXTRACT_STREAM_ERROR_2",
        "EJPPF0172E: Nie mo\u017cna wyodr\u0119bni\u0107 pliku WAR {0} do katalogu tymczasowego {1}." },

        {
        "DPM_XML_PARSE_XERCES_ERROR_0",
        "EJPPF0094E: Wyst\u0105pi\u0142 b\u0142\u0105d wewn\u0119trzny. Niew\u0142a\u015bciwa wersja biblioteki Xerces analizatora sk\u0142adni." },

        {
        "DPM_XML_READ_ENCODING_ERROR_0",
        "EJPPF0095E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania kodowania XML." },

    {
        "DPM_DELETE_TEMP_FILE_INFO_1",
        "EJPPF0171I: Nie mo\u017cna usun\u0105\u0107 pliku tymczasowego {0}." },

        {
        "DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
        "EJPPF0042E: Zas\u00f3b {0} nie jest katalogiem." },

        {
        "DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
        "EJPPF0077E: Wyst\u0105pi\u0142 b\u0142\u0105d przed analiz\u0105 pliku web.xml. Nie znaleziono zewn\u0119trznego obiektu DTD (identyfikator publiczny: {0}, identyfikator systemowy: {1})." },

        {
        "DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
        "EJPPF0078E: Wyst\u0105pi\u0142 b\u0142\u0105d przed analiz\u0105 pliku web.xml. Niedozwolony zewn\u0119trzny obiekt DTD (identyfikator publiczny: {0},  identyfikator systemowy: {1})." },

        {
        "DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
        "EJPPF0079E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku web.xml. Nie znaleziono pliku DTD {0} (identyfikator publiczny: {1})." },

        {
        "DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
        "EJPPF0080E: Wyst\u0105pi\u0142 b\u0142\u0105d przed analiz\u0105 pliku web.xml. Nie znaleziono zewn\u0119trznego zasobu DTD {0} (identyfikator publiczny: {1})." },

        {
        "DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
        "EJPPF0081E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku web.xml. Element {0}={1} jest duplikatem." },

        {
        "DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
        "EJPPF0082E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku web.xml. Brak atrybutu {0} elementu {1} lub jest on b\u0142\u0119dny." },

        {
        "DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
        "EJPPF0083E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku web.xml. Brak elementu {0} lub jest on b\u0142\u0119dny." },

        {
        "DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
        "EJPPF0084E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku web.xml. Warto\u015b\u0107 elementu {0} jest b\u0142\u0119dna lub jej brak." },

        {
        "DPM_WEB_XML_PARSE_ERROR_0",
        "EJPPF0085E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku web.xml. Analizowanie nie powiod\u0142o si\u0119." },

        {
        "DPM_WEB_XML_SERVLET_IDS_INFO_2",
        "EJPPF0155I: Plik web.xml: {0}: {1}" },

        {
        "DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
        "EJPPF0086E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku web.xml. Nie znaleziono serwletu {0} na potrzeby odwzorowywania {1}." },

        {
        "DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
        "EJPPF0154I: Plik web.xml - status elementu {0}:" },

        {
        "DPM_SERVLET_DELETE_ERROR_1",
        "EJPPF0098E: Nie powiod\u0142o si\u0119 usuwanie serwletu {0}." },

        {
        "DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
        "EJPPF0156W: Wykryto wi\u0119cej ni\u017c jeden deskryptor aplikacji portletowej." },

        {
        "DPM_STD_UPDATE_CHILD_APP_ERROR_1",
        "EJPPF0157E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas aktualizowania aplikacji podrz\u0119dnej {0}." },

        {
        "DPM_STD_PROCESS_WAR_FILE_ERROR_1",
        "EJPPF0158E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pr\u00f3by przetwarzania pliku WAR {0}." },

        {
        "DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
        "EJPPF0159E: Warto\u015bci\u0105 webXmlDocument jest NULL." },

        {
        "DPM_STD_TARGET_WAR_INVALID_1",
        "EJPPF0160E: Docelowy plik WAR {0} nie jest poprawny." },

        {
        "DPM_STD_SAX_EXCEPTION_0",
        "EJPPF0161E: Analizator sk\u0142adni sax zg\u0142osi\u0142 wyj\u0105tek." },

        {
        "DPM_STD_SAX_WARNING_0",
        "EJPPF0162W: Odebrano ostrze\u017cenie z analizatora sk\u0142adni sax." },

        {
        "DPM_STD_RESOURCE_BOUNDLE_INFO_2",
        "EJPPF0163I: Opcjonalne ustawienie {0} dla portletu {1} nie zosta\u0142o podane w pakunku zasobu." },

        {
        "DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
        "EJPPF0164E: Wymagane ustawienie {0} dla portletu {1} nie zosta\u0142o okre\u015blone w pakunku zasobu." },

        {
        "DPM_STD_ZIP_ERROR_1",
        "EJPPF0165E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas tworzenia pliku ZIP {0}." },

        {
        "DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
        "EJPPF0180E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przetwarzania pliku web.xml znajduj\u0105cego si\u0119 w tym pliku WAR." },

        {
        "DPM_XFORM_XML_PARSING_ERROR_0",
        "EJPPF0500E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas analizowania pliku transformation.xml."          
        },
        {
        "DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
        "EJPPF0501E: Wykryto wi\u0119cej ni\u017c jeden deskryptor aplikacji transformacji." },

        {
        "DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
        "EJPPF0502E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas aktualizowania aplikacji podrz\u0119dnej {0}." },

        {"DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
        "EJPPF0215E: Nie powiod\u0142a si\u0119 aktualizacja modu\u0142u WWW {0} z pliku WAR {1}. Transformacje nie zosta\u0142y utworzone ani zaktualizowane." },
         
        {
        "DPM_XFORM_SAX_EXCEPTION_0",
        "EJPPF0506E: Analizator sk\u0142adni sax zg\u0142osi\u0142 wyj\u0105tek." },

        {
        "DPM_XFORM_SAX_WARNING_0",
        "EJPPF0507W: Odebrano ostrze\u017cenie z analizatora sk\u0142adni sax." },

        {
        "DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
        "EJPPF0508I: Opcjonalne ustawienie {0} dla transformacji {1} nie zosta\u0142o okre\u015blone w pakunku zasob\u00f3w." },

        {
        "DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
        "EJPPF0509E: Wymagane ustawienie {0} dla transformacji {1} nie zosta\u0142o okre\u015blone w pakunku zasob\u00f3w." },

        {
        "DPM_XFORM_DELETE_ERROR_1",
        "EJPPF0512E: Nie powiod\u0142o si\u0119 usuwanie transformacji {0}." },

        {
        "DPM_XFORM_APP_DELETE_ERROR_1",
        "EJPPF0511E: Nie powiod\u0142o si\u0119 usuwanie transformacji {0}." },

        {
        "DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
        "EJPPF0513E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przyznawania u\u017cytkownikowi {2} praw dost\u0119pu do transformacji {1} nale\u017c\u0105cej do aplikacji transformacji {0}." },

        {
        "DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
        "EJPPF0514E: Nie powiod\u0142o si\u0119 usuwanie transformacji {0}. Nie mo\u017cna odebra\u0107 u\u017cytkownikowi {1} praw dost\u0119pu do transformacji." },

        {
        "DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
        "EJPPF0516E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku transformation.xml. Analizowanie nie powiod\u0142o si\u0119." },

        {
        "DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
        "EJPPF0521E: Wyst\u0105pi\u0142 b\u0142\u0105d w pliku transformation.xml. Brak elementu {0} lub jest on b\u0142\u0119dny." },

        {
        "DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
        "EJPPF0519E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania aplikacji transformacji {0}. Za\u0142adowanie klasy {1} nie powiod\u0142o si\u0119." },

        {
        "DPM_XFORM_APP_READ_ERROR_1",
        "EJPPF0520E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania aplikacji transformacji {0}." },

    };
}
