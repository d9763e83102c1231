/*
 * Supplies Romanian message text to Java's resource-bundle lookup as a fixed table of key and
 * message pairs. ResourceBundle asks getContents for the table and answers later getString calls
 * by key. Each message starts with an EJPEJ code followed by the text. Some messages hold numbered
 * placeholders such as {0} and {1}, which are filled in only if the caller runs the text through a
 * formatter such as java.text.MessageFormat.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Has no state of its own beyond the static table. ListResourceBundle calls getContents the first
 * time a key is looked up and builds its lookup map from the returned pairs. A key that is not in
 * this table is then looked up in the parent bundle that ResourceBundle.getBundle attached, if
 * there is one; if no parent has it, MissingResourceException is thrown.
 */
public class EngineMessages_ro extends ListResourceBundle {
    /**
     * Returns the same static array on every call and builds nothing itself. ListResourceBundle
     * reads each row as element 0 for the key and element 1 for the value. A null key or null
     * value in a row makes the map build fail with NullPointerException. If two rows share a key,
     * the row that comes later replaces the earlier one.
     */
    public Object[][] getContents() {
        return resources;
    }
    private static final Object[][] resources =
        new Object[][] {

            { "ERROR_ACTION_DISPATCHER", "EJPEJ0022E: Nu s-a putut apela urm\u0103toarea instan\u0163\u0103 de portlet: {0} : {1}"},
            { "ERROR_CALLERS_SUBJECT", "EJPEJ0082E: Nu se poate ob\u0163ine subiectul apelantului."},
            { "ERROR_CHILD_RENDER", "EJPEJ0052E: Nu se poate reprezenta copilul."},
            { "ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: A ap\u0103rut o excep\u0163ie comand\u0103."},
            { "ERROR_COMPLETE_COMMAND", "EJPEJ0041E: Comanda nu se poate efectua."},
            { "ERROR_COMPOSITION_ID", "EJPEJ0043E: Compozi\u0163ia nu poate fi localizat\u0103: Componenta cu ID obiect {0} nu este g\u0103sit\u0103."},
            { "ERROR_COMPOSITION_TREE", "EJPEJ0053E: Nu s-a putut reprezenta arborele de compozi\u0163ii."},
            { "ERROR_CONTAINER_OPERATION", "EJPEJ0023E: Eroare \u00een timpul opera\u0163iei PortletContainer pentru instan\u0163a portlet: {0} : {1}"},
            { "ERROR_CONTEXTKEY", "EJPEJ0051E: Nu a fost specificat nici un parametru contextKey."},
            { "ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: A e\u015fuat executarea CreateUrlCommand."},
            { "ERROR_CREATE_PAGE_ID_NOT_FOUND", "EJPEJ0008E: Nu se poate g\u0103si ID-ul paginii creare."},
            { "ERROR_CREATE_URL", "EJPEJ0002E: A ap\u0103rut o eroare la executarea CreateUrlCommand."},
            { "ERROR_CURRENT_PAGE_NOT_FOUND", "EJPEJ0006E: Nu se poate g\u0103si pagina curent\u0103."},
            { "ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: A ap\u0103rut o DataBackendException."},
            { "ERROR_DESERIALIZE_COMPNODE", "EJPEJ0017E: Nu se poate deserializa ID nod compozi\u0163ie."},
            { "ERROR_DESERIALIZE_CONTNODE", "EJPEJ0016E: Nu se poate deserializa ID nod con\u0163inut."},
            { "ERROR_DESERIALIZE_NAVNODE", "EJPEJ0015E: Nu se poate deserializa ID nod de navigare."},
            { "ERROR_DESERIALIZE_ROOT", "EJPEJ0014E: Nu se poate deserializa ID r\u0103d\u0103cin\u0103."},
            { "ERROR_FIRE_WINDOW_EVENT", "EJPEJ0045E: Nu se poate declan\u015fa evenimentul fereastr\u0103 {0}."},
            { "ERROR_IF_TAG", "EJPEJ0024E: IfTag/UnlessTag: A ap\u0103rut o excep\u0163ie nea\u015fteptat\u0103."},
            { "ERROR_IMAGE_LOCATED", "EJPEJ0059E: Imaginea nu poate fi localizat\u0103."},
            { "ERROR_INVALID_ARGUMENT", "EJPEJ0020E: Nu a fost specificat un argument a\u015fteptat. Argument = {0}"},
            { "ERROR_INVALID_URL", "EJPEJ0018E: URL-ul dat are un format sau argument nevalid."},
            { "ERROR_INVALID_URL_STATE_CHANGE", "EJPEJ0019E: URL-ul dat con\u0163ine o cerere de modificare stare nevalid\u0103."},
            { "ERROR_ITEM", "EJPEJ0060E: {0} trebuie s\u0103 fie >= {1} \u015fi <= {2}."},
            { "ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: A e\u015fuat logarea JAAS pentru utilizatorul {0}."},
            { "ERROR_KEY_NOT_FOUND", "EJPEJ0076E: Cheia {0} nu a fost g\u0103sit\u0103 \u00een pachetul {1}."},
            { "ERROR_MAXNUMBER", "EJPEJ0032E: MaxNumber mai mic dec\u00e2t 1 este ignorat."},
            { "ERROR_MRE_EXCEPTION", "EJPEJ0080E: A ap\u0103rut o MissingResourceException."},
            { "ERROR_NAVIGATION_NODE", "EJPEJ0039E: Ghidul nod de navigare nu a putut fi rezolvat. Anula\u0163i executarea comenzii."},
            { "ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: Nu se poate accesa clasa PumaControllerHTML."},
            { "ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: Nu se poate autentifica utilizatorul {0}."},
            { "ERROR_NOT_CREATE_URL", "EJPEJ0077E: Nu a fost g\u0103sit\u0103 nici o RunData. Nu se poate crea URL-ul."},
            { "ERROR_NOT_FOUND_PCH", "EJPEJ0075E: Nu este g\u0103sit\u0103 clasa PumaControllerHTML."},
            { "ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: Nu se poate instan\u0163ia instan\u0163a PumaControllerHTML."},
            { "ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: Nu se pot citi read puma.properties."},
            { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By nu este un num\u0103r valid: {0}"},
            { "ERROR_NOT_VALID_MAXNUMBER", "EJPEJ0031E: MaxNumber nu este un num\u0103r valid."},
            { "ERROR_NOT_VALID_STARTLEVEL", "EJPEJ0026E: StartLevel nu este un num\u0103r valid."},
            { "ERROR_NOT_VALID_STOPLEVEL", "EJPEJ0028E: StopLevel nu este un num\u0103r valid."},
            { "ERROR_NO_PROP_FILE_FOUND", "EJPEJ0079E: A e\u015fuat \u00eenc\u0103rcarea fi\u015fierul de propriet\u0103\u0163i antet apelare \u00eenapoi. Nu a fost g\u0103sit un fi\u015fier propriet\u0103\u0163i {0}."},
            { "ERROR_NUMERIC_PARAM", "EJPEJ0061E: {0} trebuie s\u0103 fie numeric."},
            { "ERROR_OBJECT_INACTIVE", "EJPEJ0035E: UpdateTrigger nu poate porni monitorul deoarece obiectul este inactiv: {0}"},
            { "ERROR_PAC_LOOKUP", "EJPEJ0005E: A e\u015fuat c\u0103utarea permisiunilor de acces."},
            { "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: A ap\u0103rut o eroare \u00een timpul invoc\u0103rii PageLauncher."},
            { "ERROR_PAGE_ID_NOT_FOUND", "EJPEJ0007E: Nu se poate g\u0103si ID-ul paginii curente."},
            { "ERROR_PAGE_NOT_FOUND", "EJPEJ0009E: Pagina nu a fost g\u0103sit\u0103."},
            { "ERROR_PARENT", "EJPEJ0062E: P\u0103rintele nu este un PopupMenuItemTag."},
            { "ERROR_PATTERN_STYLE", "EJPEJ0055E: Stilul de model a fost selectat, dar nici un model nu a fost specificat."},
            { "ERROR_PD_NOT_FOUND", "EJPEJ0049E: PortletDescriptor nu a fost g\u0103sit."},
            { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: A ap\u0103rut o erorare \u00een timpul invoc\u0103rii PendingTasksInformationAccessor."},
            { "ERROR_PID", "EJPEJ0078E: Nu se poate ob\u0163ine portletul concret cu PID= {0}."},
            { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Nu se poate g\u0103si PortletDescriptor-ul cu id {0}."},
            { "ERROR_PORTLET_INACTIVE", "EJPEJ0065E: Portletul este setat inactiv."},
            { "ERROR_PORTLET_MODE_CHANGE", "EJPEJ0021E: A e\u015fuat modificarea de stare portlet cerut\u0103."},
            { "ERROR_PORTLET_MODE_TAG", "EJPEJ0064E: A ap\u0103rut o excep\u0163ie nea\u015fteptat\u0103 la procesarea unui tag mod portlet."},
            { "ERROR_PORTLET_RENDER", "EJPEJ0066E: Portletul nu s-a putut reprezenta."},
            { "ERROR_REFERENCE_COMPONENT","EJPEJ0040E: Nu se poate determina componenta referin\u0163\u0103. Se continu\u0103 executarea comenzii."},
            { "ERROR_REQUEST_PROCESSING", "EJPEJ0070E: A ap\u0103rut o excep\u0163ie \u00een timpul proces\u0103rii cererii."},
            { "ERROR_RETRIEVE_USER", "EJPEJ0083E: Nu se poate extrage DN utilizator."},
            { "ERROR_RUNLEVEL", "EJPEJ0042E: A ap\u0103rut o excep\u0163ie {0}"},
            { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Nu se poate g\u0103si ServletDescriptor-ul cu id {0}."},
            { "ERROR_STARTLEVEL", "EJPEJ0027E: StartLevel mai mic dec\u00e2t 1 este ignorat."},
            { "ERROR_STOPLEVEL", "EJPEJ0029E: StopLevel mai mic dec\u00e2t 1 este ignorat."},
            { "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger opre\u015fte monitorul pentru: {0}"},
            { "ERROR_TEXTTAG", "EJPEJ0067E: P\u0103rintele nu este un TextTag."},
            { "ERROR_UNEXPECTED_EXCEPTION", "EJPEJ0004E: A ap\u0103rut o exceptie nea\u015fteptat\u0103."},
            { "ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: Cod de \u00eentoarcere nea\u015fteptat {0} de la metod\u0103."},
            { "ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: Parametru necunoscut {0} pentru atributul {1}."},
            { "ERROR_UPDATE_URL", "EJPEJ0003E: A ap\u0103rut o eroare \u00een timpul ad\u0103ug\u0103rii datelor interog\u0103rii la URL."},
            { "ERROR_UPT_STOPPING_MONITOR", "EJPEJ0038E: UpdateTimer opre\u015fte monitorul:"},
            { "ERROR_URL_PARSING", "EJPEJ0069E: Problem\u0103 analizare URL, URL= {0}."},
            { "ERROR_WRITE_URL", "EJPEJ0025E: A e\u015fuat scrierea \u00een fluxul de ie\u015fire."},
            { "ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: Nu se poate g\u0103si controlul ID-ului nod de compozi\u0163ie dat."},
            { "ERROR_WRONG_CONT_ID", "EJPEJ0012E: Nu s-a g\u0103sit ID-ul nod sau ID-ul r\u0103d\u0103cin\u0103 care corespund ID-ului nod de con\u0163inut dat."},
            { "ERROR_WRONG_NAV_ID", "EJPEJ0011E: ID-ul nod de navigare dat sau ID-ul r\u0103d\u0103cin\u0103 nu au putut fi g\u0103site."},
            { "ERROR_WRONG_NAV_PARENT", "EJPEJ0030E: NavigationLoopTag trebuie apelat \u00een interiorul unui NavigationTag."},
            { "ERROR_WRONG_PARENT", "EJPEJ0010E: UrlParamTag trebuie apelat \u00een interiorul unui UrlTag sau UrlGenerationTag."},
            { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: A survenit o excep\u0163ie."},
            { "INFO_UNAUTHORIZED_ACCESS_TO_URI", "EJPEJ0044I: Acces neautorizat la {0}."},
            { "WARNING_CMN_NOT_FOUND", "EJPEJ0071W: Nu a fost g\u0103sit\u0103 defini\u0163ia charset pentru {0} \u00een Locale {1}."},
            { "WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: A fost folosit wps:CompositionRender, care este dezaprobat."},
            { "WARNING_INVALID_ARGUMENT", "EJPEJ0054E: S-a \u00eent\u00e2lnit un argument nevalid {0}."},
            { "WARNING_INVALID_STYLE", "EJPEJ0057W: S-a \u00eent\u00e2lnit un stil nevalid {0}."},
            { "WARNING_IO_OCCURED", "EJPEJ0056W: A ap\u0103rut o eroare I/E."},
            { "WARNING_IVALID_OBJECT_TYPE", "EJPEJ0048W: Tip obiect (ObjectType) nevalid."},
            { "WARNING_MISSING_PAGE_GROUP", "EJPEJ0050W: Lipse\u015fte intrarea list\u0103 de pagini/grupuri. Acest tag ruleaz\u0103 \u00eentr-o bucl\u0103 de pagin\u0103 (grup)?"},
            { "WARNING_OBJECT_INACTIVE", "EJPEJ0036W: UpdateTrigger opre\u015fte monitorul deoarece obiectul devine inactiv: {0}"},
            { "WARNING_PAGE_CONTAINER", "EJPEJ0046W: Containerul pagin\u0103 {0} nu este un LayeredContainer."},
            { "WARNING_PLACE_CONTAINER", "EJPEJ0047W: Containerul loc {0} nu este un LayeredContainer."},
    };
}
