/*
 * Supplies the Catalan-language text for the engine's numbered log and error messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle instantiates the class by reflection when
 * the requested locale is Catalan, then calls getContents once to build its own key-to-value
 * lookup. Later lookups by key, such as getString("ERROR_PAGE_NOT_FOUND_0"), read that lookup
 * rather than the array. A key that has no entry here is looked up next in the parent bundle that
 * getBundle chains in for the same base name, and a MissingResourceException follows only if no
 * bundle in the chain holds it. No state beyond the static table is kept.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * The "_ca" suffix is what ties this bundle to the Catalan locale: getBundle derives candidate
 * class names by appending locale parts to the base name EngineMessages. Renaming the class or
 * moving it out of this package would stop it being found, and Catalan lookups would fall back to
 * a less specific bundle. Each value is a message string that begins with its message code and a
 * severity letter (E, W or I), followed by the Catalan text.
 */
public class EngineMessages_ca extends ListResourceBundle
{
    /**
     * The constructor must stay public and take no arguments, because ResourceBundle.getBundle
     * creates the bundle reflectively through a no-argument constructor. Adding required
     * parameters or narrowing its access would make getBundle skip this class. It does no work,
     * since all data lives in the static array.
     */
    public EngineMessages_ca()
    {
    }

    /**
     * Called by ListResourceBundle, not by the engine directly, the first time any key is
     * requested from this bundle instance. The base class copies the pairs into its internal map
     * at that point, so the order of rows in the array has no effect on lookup. A null key or null
     * value in any row makes that loading step throw a NullPointerException, so every row must
     * hold two non-null strings.
     */
    public Object[][] getContents()
    {
        // The static array is handed over as it is, not copied, so every caller sees the same
        // rows; code that obtains it must treat it as read-only. Changes made to it after the base
        // class has built its lookup would not show up in getString results anyway.
        return resources;
    }

    /**
     * Each inner pair is a lookup key followed by its localized message. The trailing digit in a
     * key gives the number of {n} placeholders the text expects; for example, ERROR_ITEM_3 carries
     * {0}, {1} and {2}, and a caller filling it in would pass three arguments. In entries that
     * take arguments, each apostrophe is written twice, as in s''ha, because
     * java.text.MessageFormat treats a lone single quote as the start of quoted text and prints ''
     * as one literal quote. Entries ending in _0 keep single apostrophes, so editing a message
     * that gains or loses placeholders means switching its apostrophe style to match. Accented
     * Catalan letters are written as octal escapes such as \340, which keeps the source file plain
     * ASCII regardless of the compiler's source encoding. Rows are kept in alphabetical order of
     * key, which only eases reading and comparing with other locale bundles.
     */
    private static final Object resources[][] = {
        {
            "ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: No s''ha pogut cridar la inst\340ncia de portlet seg\374ent: {0} : {1}"
        }, {
            "ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: No s'ha pogut obtenir el tema de l'emissor de la crida."
        }, {
            "ERROR_CHILD_RENDER_0", "EJPEJ0052E: No es pot representar el fill."
        }, {
            "ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: S'ha produ\357t una excepci\363 d'ordre."
        }, {
            "ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: L'ordre no s'ha pogut executar completament."
        }, {
            "ERROR_COMPOSITION_ID_1", "EJPEJ0043E: No es pot localitzar la composici\363: no es troba el component amb l''ID d''objecte {0}."
        }, {
            "ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: No s'ha pogut representar l'arbre de composici\363."
        }, {
            "ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: S''ha produ\357t un error a l''operaci\363 PortletContainer per a la inst\340ncia de portlet: {0} : {1}"
        }, {
            "ERROR_CONTEXTKEY_0", "EJPEJ0051E: No heu especificat cap par\340metre contextKey."
        }, {
            "ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: No s'ha pogut executar l'ordre CreateUrlCommand."
        }, {
            "ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: No s'ha trobat l'ID de la p\340gina de creaci\363."
        }, {
            "ERROR_CREATE_URL_0", "EJPEJ0002E: S'ha produ\357t un error en executar CreateUrlCommand."
        }, {
            "ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: No s'ha trobat la p\340gina actual."
        }, {
            "ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: S'ha produ\357t una excepci\363 DataBackendException."
        }, {
            "ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: No s'ha pogut deserialitzar l'ID de node de disseny."
        }, {
            "ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: No s'ha pogut deserialitzar l'ID de node de contingut."
        }, {
            "ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: No s'ha pogut deserialitzar l'ID de node de navegaci\363."
        }, {
            "ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: No s'ha pogut deserialitzar l'ID de l'arrel."
        }, {
            "ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: No es pot activar la incid\350ncia de finestra {0}."
        }, {
            "ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: s'ha produ\357t una excepci\363 inesperada."
        }, {
            "ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: No es pot localitzar la imatge."
        }, {
            "ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: No s''ha especificat un argument esperat. Argument = {0}"
        }, {
            "ERROR_INVALID_URL_0", "EJPEJ0018E: L'URL especificat t\351 un format o un argument que no \351s v\340lid."
        }, {
            "ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: L'URL especificat inclou un canvi d'estat sol\267licitat que no \351s v\340lid."
        }, {
            "ERROR_ITEM_3", "EJPEJ0060E: {0} ha de ser >= {1} i <= {2}."
        }, {
            "ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: JAAS ha donat un error per a l''usuari {0}."
        }, {
            "ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: La clau {0} no s''ha trobat al paquet {1}."
        }, {
            "ERROR_MAXNUMBER_0", "EJPEJ0032E: Un valor de MaxNumber inferior a 1 es passa per alt."
        }, {
            "ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: S'ha produ\357t una excepci\363 MissingResourceException."
        }, {
            "ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: No s'ha pogut resoldre la guia del node de navegaci\363. Cancel\267leu l'execuci\363 de l'ordre."
        }, {
            "ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: No es pot accedir a la classe PumaControllerHTML."
        }, {
            "ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: No s''ha pogut autenticar l''usuari {0}."
        }, {
            "ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: No s'han trobat dades d'execuci\363. No es pot crear l'URL."
        }, {
            "ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: No es troba la classe PumaControllerHTML."
        }, {
            "ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: No es pot instanciar la inst\340ncia PumaControllerHTML."
        }, {
            "ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: No es pot llegir el fitxer de propietats."
        }, {
            "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By no \351s un n\372mero v\340lid: {0}"
        }, {
            "ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: El valor de MaxNumber no \351s un n\372mero v\340lid."
        }, {
            "ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: El nivell StartLevel no \351s un n\372mero v\340lid."
        }, {
            "ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: El nivell StopLevel no \351s un n\372mero v\340lid."
        }, {
            "ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: No s''ha pogut carregar el fitxer de propietats de cap\347alera de repetici\363 de trucada. No s''ha trobat cap fitxer de propietats {0}."
        }, {
            "ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} ha de ser un valor num\350ric."
        }, {
            "ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: UpdateTrigger no pot iniciar el monitor perqu\350 l''objecte no est\340 actiu: {0}"
        }, {
            "ERROR_PAC_LOOKUP_0", "EJPEJ0005E: No s'ha pogut fer la cerca de permisos d'acc\351s."
        }, {
            "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: S'ha produ\357t un error en invocar PageLauncher."
        }, {
            "ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: No s'ha trobat l'ID de la p\340gina actual."
        }, {
            "ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: No s'ha trobat la p\340gina."
        }, {
            "ERROR_PARENT_0", "EJPEJ0062E: El pare no \351s una etiqueta PopupMenuItemTag."
        }, {
            "ERROR_PATTERN_STYLE_0", "EJPEJ0055E: Heu seleccionat un estil de patr\363, per\362 no heu especificat cap patr\363."
        }, {
            "ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: No s'ha trobat el descriptor del portlet."
        }, {
            "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: S'ha produ\357t un error en invocar PendingTasksInformationAccessor."
        }, {
            "ERROR_PID_1", "EJPEJ0078E: No s''ha pogut obtenir el portlet concret amb el PID= {0}."
        }, {
            "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: No s''ha trobat el descriptor de portlet amb l''ID {0}."
        }, {
            "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: No es pot afegir el portlet al contenidor amb l''ID {0}."
        }, {
            "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: No es pot moure el portlet al node de disseny amb l''ID {0}."
        }, {
            "ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: El portlet est\340 inactiu."
        }, {
            "ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: No s'ha pogut fer el canvi de mode de portlet sol\267licitat."
        }, {
            "ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: S'ha produ\357t una excepci\363 inesperada en processar una etiqueta de mode de portlet."
        }, {
            "ERROR_PORTLET_RENDER_0", "EJPEJ0066E: El portlet no s'ha pogut representar."
        }, {
            "ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: No es pot determinar el component de refer\350ncia. Es continua l'execuci\363 de l'ordre."
        }, {
            "ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: S'ha produ\357t una excepci\363 en processar la sol\267licitud."
        }, {
            "ERROR_RETRIEVE_USER_0", "EJPEJ0083E: No s'ha pogut recuperar el DN de l'usuari."
        }, {
            "ERROR_RUNLEVEL_1", "EJPEJ0042E: S''ha produ\357t una excepci\363 {0}"
        }, {
            "ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: L''ID del portal virtual (ObjectID) {0} no s''ha pogut emmagatzemar en una variable threadlocal durant la sol\267licitud seg\374ent {1}."
        }, {
            "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: No s''ha trobat el descriptor de miniaplicaci\363 de servidor amb l''ID {0}."
        }, {
            "ERROR_STARTLEVEL_0", "EJPEJ0027E: Un nivell StartLevel inferior a 1 es passa per alt."
        }, {
            "ERROR_STOPLEVEL_0", "EJPEJ0029E: Un nivell StopLevel inferior a 1 es passa per alt."
        }, {
            "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger est\340 finalitzant el monitor per a {0}"
        }, {
            "ERROR_TEXTTAG_0", "EJPEJ0067E: El pare no \351s una etiqueta TextTag."
        }, {
            "ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: S'ha produ\357t una excepci\363 inesperada."
        }, {
            "ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Codi de retorn inesperat {0} del m\350tode."
        }, {
            "ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Par\340metre desconegut {0} per a l''atribut {1}."
        }, {
            "ERROR_UPDATE_URL_0", "EJPEJ0003E: S'ha produ\357t un error en afegir dades de consulta a l'URL."
        }, {
            "ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer est\340 aturant el monitor:"
        }, {
            "ERROR_URL_PARSING_1", "EJPEJ0069E: Problema en analitzar l''URL = {0}."
        }, {
            "ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: El portal virtual (ObjectID: {0}) est\340 definit mitjan\347ant un nom d''amfitri\363 ({1}) i un mapatge d''URL {2}. El nom d''amfitri\363 i el mapatge d''URL no pertanyen a mateix portal virtual."
        }, {
            "ERROR_WRITE_URL_0", "EJPEJ0025E: No s'ha pogut escriure al flux de sortida."
        }, {
            "ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: No s'ha trobat el control per a l'ID de node de composici\363 especificat."
        }, {
            "ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: No s'ha trobat l'ID de node ni l'ID d'arrel corresponent al ID de node de contingut especificat."
        }, {
            "ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: No s'ha trobat l'ID de node de navegaci\363 o l'ID arrel especificat."
        }, {
            "ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: L'etiqueta NavigationLoopTag s'ha de cridar des d'una etiqueta NavigationTag."
        }, {
            "ERROR_WRONG_PARENT_0", "EJPEJ0010E: L'etiqueta UrlParamTag s'ha de cridar des d'una etiqueta UrlTag o UrlGenerationTag."
        }, {
            "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: S'ha produ\357t una excepci\363."
        }, {
            "INFO_PORTLETACTION_GET_0", "EJPEJ0092I: L'acci\363 de portlet s'ha d'emetre com a sol\267licitud POST."
        }, {
            "INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Acc\351s no autoritzat per {0}."
        }, {
            "WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: No s''ha trobat la definici\363 de joc de car\340cters per a {0} a l''entorn local {1}."
        }, {
            "WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: S'ha utilitzat una etiqueta wps:CompositionRender que \351s obsoleta."
        }, {
            "WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: No s''ha pogut deserialitzar l''ID de node de disseny: {0}"
        }, {
            "WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: No s''ha pogut deserialitzar l''ID de node de contingut: {0}"
        }, {
            "WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: No s''ha trobat l''argument {0} que no \351s v\340lid."
        }, {
            "WARNING_INVALID_STYLE_1", "EJPEJ0057W: S''ha trobat un estat {0} que no \351s v\340lid."
        }, {
            "WARNING_IO_OCCURED_0", "EJPEJ0056W: S'ha produ\357t un error d'E/S."
        }, {
            "WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: El tipus d'objecte no \351s v\340lid."
        }, {
            "WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Falta una entrada de llista de p\340gina/grup. Esteu executant aquesta etiqueta en un bucle (grup) de p\340gines?"
        }, {
            "WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: UpdateTrigger no pot finalitzar el monitor perqu\350 l''objecte ha deixat d''estar actiu: {0}"
        }, {
            "WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: El contenidor de p\340gines {0} no \351s un contenidor LayeredContainer."
        }, {
            "WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: El contenidor de posicions {0} no \351s un contenidor LayeredContainer."
        }, {
            "WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: S'ha suprimit l'entitat de portlet."
        }
    };
}
