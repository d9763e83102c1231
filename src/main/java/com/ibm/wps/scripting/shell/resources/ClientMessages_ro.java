/*
 * Supplies the Romanian texts for the shell's client messages as a java.util.ListResourceBundle.
 * ResourceBundle lookup picks this class when the base bundle name is requested for a Romanian
 * locale, because of the "_ro" suffix, and falls back to parent bundles for keys it lacks. The
 * only state is one static key/value table, which getContents hands to the superclass. The
 * superclass reads that table to answer getString and getObject calls; callers then fill the
 * numbered placeholders in each text.
 */
package com.ibm.wps.scripting.shell.resources;

/**
 * These are the Romanian messages for the shell resource bundle.
 */
public class ClientMessages_ro extends java.util.ListResourceBundle
{
    /**
     * Default constructor
     */
    public ClientMessages_ro()
    {
        // default constructor.
        super();
    }

    /**
     * This method returns the static contents of this resource bundle.
     * 
     * @return contents
     * 
     * @see java.util.ListResourceBundle#getContents() getContents
     */
    public Object[][] getContents()
    {
        // Returns the same shared static array on every call rather than building a new one.
        // ListResourceBundle reads it the first time a key is looked up and builds its own key map
        // from it. Because the field is static, it is filled when the class is initialized, before
        // any instance exists, so its placement below this method does not matter.
        return resources;
    }

    private static final Object[][] resources = {
    { "MSG_ID_ALREADY_LOGGED_IN_0",
      "EJPXD0002E:  sunte\u0163i deja \u00eenregistrat \u00een portal" },
    { "MSG_ID_BAD_ATTR_2",
      "EJPXD0028W: Atributul {0} nu este disponibil pentru elementele de tipul {1}." },
    { "MSG_ID_BAD_COMP_NODE_TYPE_1",
      "EJPXD0009E: Tipul de nod compozi\u0163ie {0,number,integer} este necunoscut." },
    { "MSG_ID_BAD_CONT_NODE_TYPE_1",
      "EJPXD0008E: Tipul de nod con\u0163inut {0,number,integer} este necunoscut." },
    { "MSG_ID_BAD_INDEX_PATH_1",
      "EJPXD0024W: {0} specificat este malformat." },
    { "MSG_ID_BAD_INT_1",
      "EJPXD0057W: Valoarea specificat\u0103 {0} nu este o expresie numeric\u0103 valid\u0103. Sunt permise doar valorile \u00eentregi." },
    { "MSG_ID_BAD_LOCALE_1", "EJPXD0031W: Informa\u0163ia despre Locale specificat\u0103 {0} este nevalid\u0103." },
    { "MSG_ID_BAD_MODEL_TYPE_1",
      "EJPXD0006E: Tipul de model {0,number,integer} este necunoscut." },
    { "MSG_ID_BAD_NLS_SET_1",
      "EJPXD0029W: Atributul specific Locale-ului {0} nu poate fi modificat." },
    { "MSG_ID_BAD_REPO_NODE_TYPE_1",
      "EJPXD0010E: Tipul de nod magazie {0,number,integer} este necunoscut." },
    { "MSG_ID_BAD_RESOURCE_TYPE_2",
      "EJPXD0007E: Tipul de resurs\u0103 {0}, numeric {1,number,integer} este necunoscut." },
    { "MSG_ID_BEAN_EXISTS_1",
      "EJPXD0017E: Bean-ul {0} exist\u0103 deja." },
    { "MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: {0} bean nu este activat" },
    { "MSG_ID_CONNECT_FAILED_0",
      "EJPXD0015W: Clientul de scripturi nu s-a putut conecta la portal." },
    { "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: Opera\u0163ia nu este suportat\u0103 pentru acest tip de nod. Pot fi ob\u0163inute doar paginile." },
    { "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: Nodul selectat nu suport\u0103 marcajul {0}." },
    { "MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Nu a fost specificat nici un marcaj." },
    { "MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: Metoda goal\u0103 nu poate fi invocat\u0103 pentru parametrii." },
    { "MSG_ID_CONTENT_NEW_LOCALE_0",
      "EJPXD0063W: Aceast\u0103 func\u0163ie nu este suportat\u0103. Folosi\u0163i comanda \"set <id> title\" pentru a ad\u0103uga Locale-uri la con\u0163inut sau la portlet." },
    { "MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: Opera\u0163ia nu este suportat\u0103 pentru acest tip de nod. Folosi\u0163i comanda 'setparam' pentru a \u00eenl\u0103tura" + "parametrii de con\u0163inut." },
    { "MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: Obiectul specificat {0} nu este un obiect tem\u0103 valid." },
    { "MSG_ID_CONTENT_URL_ONLY_0",
      "EJPXD0065W: Opera\u0163ia nu este suportat\u0103 pentru acest tip de nod. Nodul selectat " + "nu este un nod URL." },
    { "MSG_ID_DELETE_NON_LEAF_0",
      "EJPXD0061W: Nodul selectat nu poate fi \u015fters, deoarece con\u0163ine copii." },
    { "MSG_ID_FIND_MANY_0",
      "EJPXD0052W: Au fost g\u0103site multiple potriviri. Rezultatul este ambiguu." },
    { "MSG_ID_FIND_NONE_0", "EJPXD0051W: Nu a fost g\u0103sit\u0103 nici o potrivire." },
    { "MSG_ID_INVALID_INDEX_PATH_2",
      "EJPXD0025W: Indexul {1,number,integer} de la componenta c\u0103ii {0,number,integer} nu este valid." },
    { "MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Nu a fost specificat\u0103 nici o setare de orientare." },
    { "MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: Nodul specificat {0} nu este un nod portlet." },
    { "MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: Obiectul specificat {0} nu este un obiect skin valid." },
    { "MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Nu a fost selectat nici un container." },
    { "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: Nodul machet\u0103 nu poate fi creat mai jos de nodul machet\u0103 selectat care este un nod de tip control." },
    { "MSG_ID_LAYOUT_TO_CONTROL_0",
      "EJPXD0069W: Aceast\u0103 opera\u0163ie nu este permis\u0103. Obiectul ce este specificat ca un nou " + "p\u0103rinte nu este un nod de tip container." },
    { "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2",
      "EJPXD0071W: Setarea de orientare {0} este necunoscut\u0103. Set\u0103rile cunoscute sunt:\n{1}" },
    { "MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: O valoare pentru parametrul Width nu a fost specificat\u0103." },
    { "MSG_ID_LOGIN_FAILED_1",
      "EJPXD0016W: Logarea a e\u015fuat: {0}" },
    { "MSG_ID_MISSING_ACTIONSET_0",
      "EJPXD0045W: Nu a fost specificat nici un set de ac\u0163iuni." },
    { "MSG_ID_MISSING_ATTR_0",
      "EJPXD0026W: Lipse\u015fte numele unui atribut." },
    { "MSG_ID_MISSING_BOOL_0",
      "EJPXD0054W: Nu a fost specificat nici un stegule\u0163 boolean." },
    { "MSG_ID_MISSING_CACHE_SCOPE_0",
      "EJPXD0043W: Nu a fost specificat\u0103 nici o valoare de domeniu cache." },
    { "MSG_ID_MISSING_CRITERIA_0",
      "EJPXD0037W: Nu a fost specificat nici un criteriu de c\u0103utare." },
    { "MSG_ID_MISSING_FLAG_0",
      "EJPXD0041W: Nu a fost specificat nici un nume de steag." },
    { "MSG_ID_MISSING_INDEX_0",
      "EJPXD0039W: Nu a fost specificat nici un cuv\u00e2nt cheie de index." },
    { "MSG_ID_MISSING_INT_0",
      "EJPXD0056W: Nu a fost specificat\u0103 nici o valoare numeric\u0103." },
    { "MSG_ID_MISSING_LIST_0",
      "EJPXD0033W: Nu a fost specificat nici un nume de list\u0103." },
    { "MSG_ID_MISSING_LOCALE_0",
      "EJPXD0030W: Nu a fost specificat\u0103 nici o informa\u0163ie despre Locale." },
    { "MSG_ID_MISSING_LOCALE_LIST_2",
      "EJPXD0032W: Proprietatea {0} din fi\u015fierul NLS specificat {1} nu are o setare de propriet\u0103\u0163i 'locale'." },
    { "MSG_ID_MISSING_MOVE_0",
      "EJPXD0058W: Nu a fost specificat nici un parametru de stil de mutare." },
    { "MSG_ID_MISSING_OID_0",
      "EJPXD0019W: Un argument al identificatorului obiect tip lipse\u015fte." },
    { "MSG_ID_MISSING_PRINCIPAL_0",
      "EJPXD0049W: Nu a fost specificat nici un nume principal." },
    { "MSG_ID_MISSING_PRINCIPAL_STYLE_0",
      "EJPXD0047W: Nu a fost specificat nici un stil principal." },
    { "MSG_ID_MISSING_SELECT_0",
      "EJPXD0022W: Lipse\u015fte un cuv\u00e2nt cheie din declara\u0163ia selectat\u0103 cu dou\u0103 argumente." },
    { "MSG_ID_MISSING_TYPE_0",
      "EJPXD0035W: Nu a fost specificat\u0103 nici o setare tip." },
    { "MSG_ID_NOT_IN_CLIENT_0",
      "EJPXD0005E:  nu este disponibil \u00een client" },
    { "MSG_ID_NOT_LOGGED_IN_0",
      "EJPXD0001E:  nu sunte\u0163i \u00eenregistrat \u00een portal" },
    { "MSG_ID_NO_PARENT_0",
      "EJPXD0021I: Nu exist\u0103 nici un obiect p\u0103rinte." },
    { "MSG_ID_NO_SELECTION_0",
      "EJPXD0020W: Nu a fost selectat nici un obiect." },
    { "MSG_ID_PACLIST_MISSING_0",
      "EJPXD0087W: Un argument PacList lipse\u015fte." },
    { "MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: Comanda nu poate fi executat\u0103, deoarece sunt modific\u0103ri \u00een a\u015fteptare. PacList-ul existent trebuie s\u0103 fi \u00eenchis mai \u00eent\u00e2i." },
    { "MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: PacList nu este editabil." },
    { "MSG_ID_PORTAL_CONNECT_OFFLINE_0", 
      "EJPXD0093E: MBean de script portal nu poate fi conectat." },
    { "MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: Serverul portal nu poate fi conectat: Bean-ul portal este dezactivat." },
    { "MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: Controlul specificat nu con\u0163ine o instan\u0163\u0103 a portletului." },
    { "MSG_ID_REPO_NO_MODULE_0",
      "EJPXD0078W: Nu a fost g\u0103sit nici un modul web asociat." },
    { "MSG_ID_REPO_NO_SERVLET_0",
      "EJPXD0079W: Nu a fost g\u0103sit nici un servlet asociat." },
    { "MSG_ID_REPO_OBJECT_NO_ACL_1",
      "EJPXD0081W: Obiectul selectat {0} nu suport\u0103 listele ACL." },
    { "MSG_ID_REPO_TYPE_NO_ACL_1",
      "EJPXD0080E: Obiectele de tipul {0} nu suport\u0103 listele ACL." },
    { "MSG_ID_TRANSFER_OFFSPRING_0",
      "EJPXD0060W: Nodul selectat nu poate fi transferat la fiul s\u0103u." },
    { "MSG_ID_UNKNOWN_ACTIONSET_2",
      "EJPXD0046W: Setul de ac\u0163iuni specificat {0} este necunoscut. Seturile de ac\u0163iuni cunoscute sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_ATTR_2",
      "EJPXD0027W: Numele atributului {0} este necunoscut. Numele de atribute cunoscute sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_BOOL_2",
      "EJPXD0055W: Valoarea specificat\u0103 {0} nu este o expresie valid\u0103 de valoare boolean. Valorile " + "permise sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_CACHE_SCOPE_2",
      "EJPXD0044W: Domeniul cache specificat {0} este necunoscut. Valorile de domeniu " + "cunoscute sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_CRITERIA_2",
      "EJPXD0038W: Criteriul de c\u0103utare {0} este necunoscut. Numele de criterii de c\u0103utare sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_FLAG_2",
      "EJPXD0042W: Stegule\u0163ul specificat {0} este necunoscut. Numele de stegule\u0163e cunoscute sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_INDEX_2",
      "EJPXD0040W: cuv\u00e2nt cheie de index {0} necunoscut, cuvintele cheie cunoscute sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_KEYWORD_2",
      "EJPXD0053W: Cuv\u00e2ntul cheie specificat {0} este necunoscut, cuvintele cheie specificate sunt {1}." },
    { "MSG_ID_UNKNOWN_LIST_2",
      "EJPXD0034W: Numele de list\u0103 specificat {0} este necunoscut. Numele de list\u0103 cunoscute sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_MOVE_2",
      "EJPXD0059W: Stilul de mutare specificat {0} este necunoscut. Valorile cunoscute sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_PRINCIPAL_2",
      "EJPXD0050W: Principalul specificat {0} este necunoscut. Valorile principale cunoscute " + "sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2",
      "EJPXD0048W: Stilul principal specificat {0} este necunoscut. Stilurile principale cunoscute " + "sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_SELECT_2",
      "EJPXD0023W: Cuv\u00e2ntul cheie selectat {0} este necunoscut. Cuvintele cheie cunoscute sunt:\n{1}" },
    { "MSG_ID_UNKNOWN_TYPE_2",
      "EJPXD0036W: Set\u0103rile tipului de list\u0103 {0} sunt necunoscute. Set\u0103rile de tip valide sunt:\n{1}" },
    { "MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: Aceast\u0103 func\u0163ie nu este suportat\u0103. Folosi\u0163i comanda \"set <id> title\" pentru a ad\u0103uga Locale-uri la obiectul portal virtual." }, };
}
