/*
 * Supplies Romanian texts for the engine's messages, keyed by fixed identifiers, through the
 * standard Java resource bundle mechanism. ResourceBundle.getBundle finds this class by its base
 * name plus the "_ro" suffix when Romanian is requested. It then calls getContents once to build
 * its lookup table. After that, getString answers each key from that table. Keys not found here
 * fall through to whatever parent bundle getBundle has chained behind this one. No state changes
 * at run time; the only data is the constant key and text table below.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance fields and adds no logic beyond getContents, so each instance serves the same
 * table. ListResourceBundle does the work: it reads the pairs into its own lookup table the first
 * time a key is asked for. It then answers handleGetObject and getKeys from that table. If a key
 * appears twice in the array, the later pair replaces the earlier one in that table. A null key or
 * value makes the first lookup throw NullPointerException.
 */
public class EngineMessages_ro extends ListResourceBundle {

    /**
     * Overrides the protected ListResourceBundle hook and widens it to public. The library needs
     * it to return an array of two-element rows, each a String key followed by its value. Every
     * row here pairs a String key with a String text, so callers can use getString without a cast.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the static table itself, with no copy, so every bundle instance and every
        // caller sees the same array. The lookup table is built from it once per instance.
        // Changing the array afterwards would not alter texts already loaded into that table.
        return resources;
    }

    private final static Object[][] resources = {
        {"ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: Nu s-a putut apela următoarea instanţă de portlet: {0} : {1}"},
        {"ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Nu se poate obţine subiectul apelantului."},
        {"ERROR_CHILD_RENDER_0", "EJPEJ0052E: Nu se poate reprezenta copilul."},
        {"ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: A apărut o excepţie de comandă."},
        {"ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: Comanda nu se poate efectua."},
        {"ERROR_COMPOSITION_ID_1", "EJPEJ0043E: Compoziţia nu poate fi localizată: Componenta cu ID obiect {0} nu este găsită."},
        {"ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Nu s-a putut reprezenta arborele de compoziţii."},
        {"ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Eroare în timpul operaţiei PortletContainer pentru instanţa portlet: {0} : {1}"},
        {"ERROR_CONTEXTKEY_0", "EJPEJ0051E: Nu a fost specificat nici un parametru contextKey."},
        {"ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: A eşuat executarea CreateUrlCommand."},
        {"ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: Nu se poate găsi ID-ul paginii creare."},
        {"ERROR_CREATE_URL_0", "EJPEJ0002E: A apărut o eroare la executarea CreateUrlCommand."},
        {"ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: Nu se poate găsi pagina curentă."},
        {"ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: A survenit o DataBackendException."},
        {"ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: Nu se poate deserializa ID nod de dispunere."},
        {"ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: Nu se poate deserializa ID nod conţinut."},
        {"ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: Nu se poate deserializa ID nod de navigare."},
        {"ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: Nu se poate deserializa ID rădăcină."},
        {"ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: Nu se poate declanşa evenimentul fereastră {0}."},
        {"ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: A apărut o exceptie neaşteptată."},
        {"ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Imaginea nu poate fi localizată."},
        {"ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: Nu a fost specificat un argument aşteptat. Argument = {0}"},
        {"ERROR_INVALID_URL_0", "EJPEJ0018E: URL-ul dat are un format sau argument nevalid."},
        {"ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: URL-ul dat conţine o cerere de modificare stare nevalidă."},
        {"ERROR_ITEM_3", "EJPEJ0060E: {0} trebuie să fie >= {1} şi <= {2}."},
        {"ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: A eşuat logarea JAAS pentru utilizatorul {0}."},
        {"ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: Cheia {0} nu a fost găsită în pachetul {1}."},
        {"ERROR_MAXNUMBER_0", "EJPEJ0032E: MaxNumber mai mic decât 1 este ignorat."},
        {"ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: A survenit MissingResourceException."},
        {"ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: Ghidul nod de navigare nu a putut fi rezolvat. Anulaţi executarea comenzii."},
        {"ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: Nu se poate accesa clasa PumaControllerHTML."},
        {"ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: Nu se poate autentifica utilizatorul {0}."},
        {"ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: Nu au fost găsite RunData. Nu se poate crea URL-ul."},
        {"ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: Nu este găsită clasa PumaControllerHTML."},
        {"ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: Nu se poate instanţia instanţa PumaControllerHTML."},
        {"ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Nu se poate citi fişierul de proprietăţi"},
        {"ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By nu este un număr valid: {0}"},
        {"ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: MaxNumber nu este un număr valid."},
        {"ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: StartLevel nu este un număr valid."},
        {"ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: StopLevel nu este un număr valid."},
        {"ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: A eşuat încărcarea fişierul de proprietăţi antet apelare înapoi. Nu a fost găsit un fişier proprietăţi {0}."},
        {"ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} trebuie să fie numeric."},
        {"ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: UpdateTrigger nu poate porni monitorul deoarece obiectul este inactiv: {0}"},
        {"ERROR_PAC_LOOKUP_0", "EJPEJ0005E: A eşuat căutarea permisiunilor de acces."},
        {"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: A apărut o eroare în timpul invocării PageLauncher."},
        {"ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: Nu se poate găsi ID-ul paginii curente."},
        {"ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Pagina nu a fost găsită."},
        {"ERROR_PARENT_0", "EJPEJ0062E: Părintele nu este un PopupMenuItemTag."},
        {"ERROR_PATTERN_STYLE_0", "EJPEJ0055E: Stilul de model a fost selectat, dar nici un model nu a fost specificat."},
        {"ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor nu a fost găsit."},
        {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: A apărut o erorare în timpul invocării PendingTasksInformationAccessor."},
        {"ERROR_PID_1", "EJPEJ0078E: Nu se poate obţine portletul concret cu PID= {0}."},
        {"ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Nu se poate găsi PortletDescriptor-ul cu id {0}."},
        {"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: Portletul nu poate fi adăugat la container cu id-ul {0}"},
        {"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: Portletul nu poate fi mutat în nodul dispunere cu id-ul {0}"},
        {"ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: Portletul este setat inactiv."},
        {"ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: A eşuat modificarea de stare portlet cerută."},
        {"ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: A apărut o excepţie neaşteptată la procesarea unui tag mod portlet."},
        {"ERROR_PORTLET_RENDER_0", "EJPEJ0066E: Portletul nu s-a putut reprezenta."},
        {"ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: Nu se poate determina componenta referinţă. Se continuă executarea comenzii."},
        {"ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: A apărut o excepţie în timpul procesării cererii."},
        {"ERROR_RETRIEVE_USER_0", "EJPEJ0083E: Nu se poate extrage DN utilizator."},
        {"ERROR_RUNLEVEL_1", "EJPEJ0042E: A survenit o excepţie {0}"},
        {"ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: ID de portal virtual (ObjectID) {0} nu a putut fi stocat într-o variabilă threadlocal în timpul cererii următoare {1}."},
        {"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Nu se poate găsi ServletDescriptor-ul cu id {0}."},
        {"ERROR_STARTLEVEL_0", "EJPEJ0027E: StartLevel mai mic decât 1 este ignorat."},
        {"ERROR_STOPLEVEL_0", "EJPEJ0029E: StopLevel mai mic decât 1 este ignorat."},
        {"ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger termină monitorizarea pentru {0}"},
        {"ERROR_TEXTTAG_0", "EJPEJ0067E: Părintele nu este un TextTag."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: A apărut o excepţie neaşteptată."},
        {"ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Cod de întoarcere neaşteptat {0} de la metodă."},
        {"ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Parametru necunoscut {0} pentru atributul {1}."},
        {"ERROR_UPDATE_URL_0", "EJPEJ0003E: A apărut o eroare în timpul adăugării datelor interogării la URL."},
        {"ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer opreşte monitorul:"},
        {"ERROR_URL_PARSING_1", "EJPEJ0069E: Problemă analizare URL, URL= {0}."},
        {"ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: Portalul virtual (ObjectID: {0}) este definit printr-un nume de gazdă ({1}) şi o mapare de URL {2}. Numele de gazdă şi maparea de URL nu aparţin aceluiaşi portal virtual."},
        {"ERROR_WRITE_URL_0", "EJPEJ0025E: A eşuat scrierea în fluxul de ieşire."},
        {"ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: Nu se poate găsi controlul ID-ului nod de compoziţie dat."},
        {"ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: Nu s-a găsit ID-ul nod sau ID-ul rădăcină care corespund ID-ului nod de conţinut dat."},
        {"ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: ID-ul nod de navigare dat sau ID-ul rădăcină nu au putut fi găsite."},
        {"ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: NavigationLoopTag trebuie apelat în interiorul unui NavigationTag."},
        {"ERROR_WRONG_PARENT_0", "EJPEJ0010E: UrlParamTag trebuie apelat în interiorul unui UrlTag sau UrlGenerationTag."},
        {"EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: A apărut o excepţie."},
        {"INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Acţiunea portlet ar trebui lansată ca o cerere POST"},
        {"INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Acces neautorizat la {0}."},
        {"WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: Nu a fost găsită definiţia charset pentru {0} în Locale-ul {1}."},
        {"WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: A fost folosit wps:CompositionRender, care este dezaprobat."},
        {"WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: Nu a putut fi deserializat ID-ul nodului de dispunere: {0}"},
        {"WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: Nu a putut fi deserializat ID-ul nodului de conţinut: {0}"},
        {"WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: S-a întâlnit un argument nevalid {0}."},
        {"WARNING_INVALID_STYLE_1", "EJPEJ0057W: S-a întâlnit un stil nevalid {0}."},
        {"WARNING_IO_OCCURED_0", "EJPEJ0056W: A apărut o eroare I/E."},
        {"WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: ObjectType nevalid."},
        {"WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Lipseşte intrarea listă de pagini/grupuri. Acest tag ruleaz\u0103 \u00eentr-o bucl\u0103 de pagin\u0103 (grup)?"},
        {"WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: UpdateTrigger opreşte monitorul deoarece obiectul devine inactiv: {0}"},
        {"WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: Containerul pagină {0} nu este un LayeredContainer."},
        {"WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: Containerul loc {0} nu este un LayeredContainer."},
        {"WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity ştearsă."},
        };

    
}
