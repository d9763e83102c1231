/*
 * Supplies the Romanian texts of the XML configuration interface's messages as a
 * ListResourceBundle, which the standard ResourceBundle machinery can select for a Romanian locale
 * by the _ro suffix of the class name. The class holds one static table of key and text pairs, and
 * getContents hands that table to the ListResourceBundle base class, which turns it into its
 * lookup map. Callers then fetch a text by key through the usual ResourceBundle getters. Keys
 * missing from this table are resolved through the bundle's parent chain, as ResourceBundle lookup
 * does for any locale-specific bundle.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * NLS message resources for XML Config Interface: Romanian
 */
public class XmlCommandMessages_ro extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it first needs a key, reads every row once and stores the
     * pairs in its own map, so later lookups no longer touch the array. It returns the same static
     * array on each call. The static field is set during class initialization, before any instance
     * exists, so placing the field below this method does no harm and the method never returns
     * null.
     */
    public Object[][] getContents() {
        // Each row must hold exactly two elements, a String key and a non-null value. A null key
        // or value makes the base class throw a NullPointerException while it loads the table. If
        // a key appeared twice, the row read later would replace the earlier one in the lookup
        // map.
        return resources;
    }

    private final static Object[][] resources = {
        { "ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: Acţiunea {0} nu este permisă pentru resursele {1}." },
        { "ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: Acţiunea {0} nu este permisă în modul {1}." },
        { "ATTRIBUTE_UNMODIFIABLE_2", "EJPXA0086E: Datele de configurare {0} ale resurselor {1} nu pot fi modificate după ce resursa a fost creată." },
        { "ATTR_MANDATORY_FOR_ATTR_VALUE_3", "EJPXA0115E: Trebuie să specificaţi datele de configurare {0} dacă atributul {1} este setat la {2}." },
        { "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", "EJPXA0114E: Nu puteţi specifica datele de configurare {0} dacă atributul {1} este setat la {2}." },
        { "AUTH_DATA_EXCEPTION_1", "EJPXA0139E: Eroare la accesarea datelor de autorizare pentru {0}." },
        { "AUTH_FAILED_1", "EJPXA0005E: A eşuat autorizarea pentru utilizatorul {0}." },
        { "BACKLEVEL_SCHEMA_2", "EJPXA0157E: Schema XML sau DTD {0} / {1} corespunde unei ediţii anterioare de WebSphere Portal. Trebuie să vă convertiţi scripul dumneavoastră XML la noul format." },
        { "CANNOT_CHANGE_PARENT_2", "EJPXA0162E: Nu se poate muta pagina (objectID {0}) sub pagina sa copil (objectID {1})." },
        { "CANNOT_CREATE_ITEM_1", "EJPXA0044E: A apărut o eroare la procesarea tagului {0}." },
        { "CANNOT_DECODE_PARAM_1", "EJPXA0113E: Valoarea pentru parametrul {0} nu a putut fi decodată. Valorile parametrilor binari trebuie să fie în codarea Base64." },
        { "CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: Resursa sistem nu poate fi ştearsă." },
        { "CANNOT_LOAD_CLASS_2", "EJPXA0034E: A apărut o eroare la încărcarea codului de procesare {0} pentru tagul XML {1}." },
        { "CANNOT_LOAD_ENGINE_1", "EJPXA0031E: Codul de procesare pentru schema {0} nu poate fi încărcat." },
        { "CANNOT_LOAD_URL_1", "EJPXA0107E: Resursa pentru URL-ul {0} nu a putut fi citită." },
        { "CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: Cererea XML nu a putut fi citit." },
        { "CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: Răspunsul XML nu a putut fi scris." },
        { "CHILD_ACTION_NOT_ALLOWED_2", "EJPXA0020E: Nu este permis ca resursele cu o acţiune {1} să conţină resurse imbricate cu o acţiune {0}." },
        { "CIRC_REFS_2", "EJPXA0160W: Referinţe circulare între resursele {0}: {1}." },
        { "CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: A apărut o eroare la extragerea configuraţiei resursei." },
        { "DUPLICATE_OID_1", "EJPXA0140E: Atribut objectid duplicat {0}." },
        { "ERROR_DURING_LOCATE_0", "EJPXA0026E: A apărut o eroare la căutarea resursei." },
        { "ERROR_DURING_PROCESSING_0", "EJPXA0001E: A apărut o eroare la procesarea cererii de configurare XML." },
        { "ERROR_LOADING_ALL_1", "EJPXA0017E: A apărut o eroare la extragerea tuturor resurselor {0}." },
        { "ERROR_LOADING_OID_1", "EJPXA0129E: A apărut o eroare la extragerea resursei cu ID-ul de obiect {0}." },
        { "ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: A apărut o eroare la crearea sau actualizarea resursei." },
        { "IDENTIFICATION_NOT_UNIQUE_0", "EJPXA0066E: Resursa nu poate fi identificată în mod unic. Se potrivesc mai multe resurse cu atributele date în intrarea XML." },
        { "INPUT_SYNTAX_ERROR_0", "EJPXA0050E: Eroare de sintaxă de intrare: intrarea XML nu este conformă cu schema XML." },
        { "INPUT_SYNTAX_ERROR_AT_2", "EJPXA0049E: Eroare de sintaxă de intrare în linia {0} coloana {1}: intrarea XML nu este conformă cu schema XML." },
        { "INVALID_AUTHHEADER_1", "EJPXA0004E: Antet de autentificare nevalid {0} pentru cererea de configurare XML." },
        { "INVALID_OID_1", "EJPXA0145E: Valoarea {0} nu e un ID de obiect valid." },
        { "INVALID_PARENT_2", "EJPXA0064E: Structură XML nevalidă: Resursele {0} trebuie să fie imbricate în resurse {1}." },
        { "INVALID_PARENT_REF_0", "EJPXA0071E: Atributul shadow-parentref nu poate specifica alt element în afară de componenta părinte." },
        { "INVALID_PASSWORD_1", "EJPXA0009E: Parolă nevalidă pentru utilizatorul {0}." },
        { "INVALID_ROLE_BLOCKS_1", "EJPXA0151W: Configuraţia de bloc de rol specificată pentru resursa {0} este nevalidă şi a fost corectată automat." },
        { "INVALID_VALUE_FOR_ATTR_2", "EJPXA0056E: Valoarea {0} nu este validă pentru atributul {1}." },
        { "ITEM_DISABLED_1", "EJPXA0165E: {0} este dezactivat." },
        { "ITEM_NOT_DELETABLE_0", "EJPXA0053W: Resursa nu a putut fi găsită pentru ştergere, posibil din cauză că a fost deja ştearsă." },
        { "ITEM_NOT_FOUND_0", "EJPXA0025E: Resursa n8u a fost găsită în portal, fie pentru că nu există, fie pentru că nu aţi specificat un atribut de identificare în intrarea XML." },
        { "LOGGING_REQUEST_1", "EJPXA0003I: Cererea de configurare XML este înregistrată în istoricul {0}." },
        { "MALFORMED_URL_1", "EJPXA0106E: URL-ul {0} nu este valid." },
        { "MISSING_AUTHHEADER_0", "EJPXA0006E: Lipseşte antetul de autentificare. Pentru accesarea interfeţei Configurare XML este necesară autentificarea." },
        { "NEED_ATTRS_IN_TAG_2", "EJPXA0068E: Sunt necesare următoarele date de configurare pentru un element {0}: {1}." },
        { "NEED_ATTRS_TO_CREATE_2", "EJPXA0067E: Sunt necesare următoarele date de configurare pentru a crea o resursă {0}: {1}." },
        { "NEED_SRVL_TO_CREATE_PORTLET_0", "EJPXA0091E: Este necesar atributul servletref pentru a crea o clonă de portlet. Dacă vreţi să dezvoltaţi un fişier WAR fără a crea clone, verificaţi că numele şi ID-urile din descriptorul dumneavoastră de fişier WAR se potrivesc cu numele şi ID-urile specificate în cererea XML." },
        { "NLS_PROPS_NOT_FOUND_2", "EJPXA0159W: Fişierul proprietate {0} nu conţine setări specifice Locale-ului cu prefixul {1}." },
        { "NONEXISTENT_OID_1", "EJPXA0141E: Nu a putut fi găsită nici o resursă pentru ID-ul de obiect ID {0}." },
        { "NONEXISTENT_ROLE_1", "EJPXA0163W: Rolul {0} nu există." },
        { "NOT_A_DIRECTORY_1", "EJPXA0183E: URL {0} nu indică către un director aşa cum este cerut de către portleturile preimplementate. Vă rugăm să ajustaţi URL-ul." },
        { "NOT_A_DIRECTORY_EX_1", "EJPXA0185W: URL {0} nu indică către un director aşa cum este cerut de către portleturile preimplementate. Va trebui să ajustaţi URL-ul." },
        { "NOT_A_FILE_1", "EJPXA0184E: URL {0} nu indică către un fişier. Vă rugăm să ajustaţi URL-ul." },
        { "NOT_A_FILE_EX_1", "EJPXA0186W: URL {0} nu indică către un fişier. Va trebui să ajustaţi URL-ul." },
        { "NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: Schema {0} nu este validă pentru o cerere de configurare XML." },
        { "NO_SCHEMA_1", "EJPXA0029E: Cererea XML nu defineşte o schemă. Elementul rădăcină trebuie să conţină un atribut {0}." },
        { "NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: Nu este permis ca resursele cu o acţiune {0} să conţină definiţii imbricate de resursă." },
        { "OBJ_NOT_FOUND_1", "EJPXA0062E: A apărut o eroare la încărcarea unei resurse {0}." },
        { "OBJ_NOT_FOUND_AFTER_CREAT_0", "EJPXA0089E: Crearea resursei a eşuat: Resursa nu a putut fi extrasă din depozitul de date al portalului." },
        { "OID_WRONG_TYPE_3", "EJPXA0144E: ID-ul de obiect {0} face referire la o resursă {1}, dar trebuie să se refere la o resursă {2}." },
        { "PARAMETER_ALLOWED_2", "EJPXA0112E: Tipul de parametru {0} este permis numai pentru resursele {1}." },
        { "PARSER_CFG_ERROR_0", "EJPXA0048E: Analizorul XML nu a putut fi creat sau nu suportă caracteristicile cerute. Verificaţi dacă folosiţi biblioteca Xerces corectă." },
        { "PRINCIPAL_NOT_FOUND_1", "EJPXA0013E: Nu a putut fi extras un utilizator sau un grup cu ID-ul {0} din depozitul de date al portalului, posibil din cauză că nu există." },
        { "PROCESSING_ECHO_0", "EJPXA0002I: Cererea de configurare XML e procesată în mod ECHO." },
        { "RB_CANNOT_READ_FILE_0", "EJPXA0180E: Nu se poate citi fişierul." },
        { "RB_INPUTERROR_1", "EJPXA0182E: Intrare XML incorectă din configurarea ediţiei specificată cu opţiunea {0}." },
        { "RB_IOERROR_1", "EJPXA0181E: Eroare I/E în fişierul {0}." },
        { "RB_OUTPUT_ERR_0", "EJPXA0178E: Eroare în timpul procesării." },
        { "RB_SERVICES_NOT_INIT_0", "EJPXA0179E: Nu au putut fi iniţializate serviciile." },
        { "RB_USAGE_0", "EJPXA0177I: Parametrii liniei de comandă: \n\t-inNew <fişier de intrare ediţie nouă>\n\t-inOld <old release input file>\n\t[-out <fişier de ieşire>]" },
        { "RESOURCE_IN_WRONG_CONTEXT_2", "EJPXA0150E: Resursa a fost găsită, dar într-un context greşit. În intrarea XML, ea e conţinută în {0}, dar în portal e conţinută în {1}." },
        { "RESOURCE_UNMODIFIABLE_1", "EJPXA0090W: Nu este posibilă modificarea resurselor {0}. Setările existente sunt lăsate neschimbate." },
        { "RES_MUST_EXIST_FOR_UPDATE_1", "EJPXA0061E: Resursa {0} este necesară pentru actualizarea configuraţiei, dar nu a fost găsită în portal." },
        { "ROLE_EXISTS_1", "EJPXA0164W: Rolul {0} deja există." },
        { "SCHEMA_NOT_FOUND_1", "EJPXA0155E: Schema {0} nu poate fi încărcată." },
        { "SETTING_NOT_FOUND_ASSUMING_2", "EJPXA0158W: Setarea de configurare {0} nu este definită. Se preia valoarea implicită {1}." },
        { "SLOT_MUST_HAVE_PASSWORD_2", "EJPXA0120E: Este posibil să creaţi resurse {0} în resurse {1} numai cu ID utilizator - parolă de tip secret." },
        { "TYPE_CANNOT_BE_PRIVATE_1", "EJPXA0149E: Specificaţie de control acces nevalidă: Resursele de tip {0} nu pot fi private." },
        { "UNDEFINED_OID_1", "EJPXA0143E: ID-ul de obiect simbolic {0} nu este definit în intrarea XML. În modul generare ID obiect, toate ID-urile obiectelor la care se face referinţă în intrarea XML, trebuie definite în acelaşi XML." },
        { "UNDELETABLE_ATTR_2", "EJPXA0127E: Nu este posibilă ştergerea datelor de configurare {0} ale resurselor {1}." },
        { "UNIQUENAME_ALREADY_USED_1", "EJPXA0142E: Numele unic {0} este folosit deja în portal." },
        { "UNKNOWN_SCHEMA_2", "EJPXA0156E: Schema XML sau entitatea externă {0} / {1} nu este definită pentru interfaţa Configurare XML. Probabil aţi specificat o schemă nevalidă pentru cererea XML. Nu puteţi folosi entităţi externe în cererea XML." },
        { "UNKNOWN_WAR_CONTENT_2", "EJPXA0154W: Fişierul WAR {0} al portletului conţine resursa {1}, dar resursa nu este definită în intrarea XML." },
        { "USERID_NOT_FOUND_1", "EJPXA0007E: Nu a fost găsit un utilizator cu ID-ul {0} în portal." },
        { "USERID_NOT_UNIQUE_1", "EJPXA0008E: ID-ul de utilizator {0} este ambiguu: au fost găsiţi mai mulţi utilizatori cu acest ID în portal." },
        { "USER_NOT_AUTHORIZED_1", "EJPXA0010E: Utilizatorul {0} nu este autorizat să folosească interfaţa Configurare XML." },
        { "USER_NOT_FOUND_NOUPDATE_2", "EJPXA0060W: Nu a putut fi extras un utilizator sau un grup cu ID-ul {0}, din depozitul de date al portalului, posibil din cauză că nu există. Datele de configurare înrudite {1} nu vor fi actualizate." },
        { "WEBAPP_NOT_STARTED_1", "EJPXA0161W: Modulul web {0} nu a putut fi activat. Vă rugăm vedeţi mesajele anterioare pentru cauze şi acţiuni corective posibile." },
        { "WIILDCARD_NOT_ALLOWED_2", "EJPXA0016E: Specificarea caracterului de înlocuire {0} nu este permisă pentru resursele {1}." },
        { "WILDCARD_SUPPORT_1", "EJPXA0023E: Elementele caracter de înlocuire suportă doar următoarele acţiuni: {0}." },
        { "XML_BUSY_0", "EJPXA0166E: Interfaţa Configurare XML este în prezent ocupată cu altă cerere. Vă rugăm încercaţi din nou mai târziu." }
    };
}
