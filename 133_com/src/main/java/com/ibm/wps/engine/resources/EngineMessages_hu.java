/*
 * Supplies the Hungarian texts for engine messages as a key/value table read by the standard
 * ResourceBundle machinery. ResourceBundle.getBundle picks this class when the requested locale's
 * language is Hungarian and creates it reflectively. On the first lookup it calls getContents and
 * serves every later lookup from that loaded table. Keys that are not listed here fall back to the
 * parent bundle in the locale chain. Each value starts with a message identifier (EJPEJ, four
 * digits and a severity letter), then the text, and some texts carry positional placeholders such
 * as {0} for the caller to fill in.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Being a ListResourceBundle, the class needs a public no-argument constructor, here the implicit
 * default one, so that getBundle can build it from the base name plus the _hu locale suffix.
 * ResourceBundle caches the instance it creates, so the table is normally loaded once per class
 * loader and locale, not once per lookup. Renaming the class or moving its package breaks that
 * lookup: getBundle then silently falls back to a less specific bundle and returns non-Hungarian
 * texts.
 */
public class EngineMessages_hu extends ListResourceBundle {

    /**
     * ListResourceBundle calls this once, on the first getString, getObject or getKeys, and copies
     * the rows into its own hash map. Each row must be a two-element array whose first element is
     * a non-null String key and whose second is a non-null value. A null key or value makes
     * loading throw NullPointerException, and a non-String key throws ClassCastException. If a key
     * appears twice, the later row replaces the earlier one. Row order has no effect on lookup.
     */
    public Object[][] getContents() {
    	// Returns the static table itself on every call. Because the bundle copies it into its
    	// lookup map only on first use, later lookups do not read this array again.
    	return resources;
    }
    
    static private final Object[][] resources = {
    		{"ERROR_ACTION_DISPATCHER","EJPEJ0022E: Nem h\u00EDvhat\u00F3 meg a k\u00F6vetkez\u0151 port\u00E1l kisalkalmaz\u00E1s p\u00E9ld\u00E1ny: {0} : {1}"},
    		{"ERROR_CALLERS_SUBJECT","EJPEJ0082E: Nem k\u00E9rhet\u0151 le a h\u00EDv\u00F3 t\u00E1rgya."},
    		{"ERROR_CHILD_RENDER","EJPEJ0052E: Nem \u00E1ll\u00EDthat\u00F3 el\u0151 a lesz\u00E1rmazott."},
    		{"ERROR_COMMAND_EXCEPTION","EJPEJ0001E: Parancskiv\u00E9tel t\u00F6rt\u00E9nt."},
    		{"ERROR_COMPLETE_COMMAND","EJPEJ0041E: A parancs nem fejez\u0151d\u00F6tt be."},
    		{"ERROR_COMPOSITION_ID","EJPEJ0043E: Az \u00F6sszet\u00E9tel nem tal\u00E1lhat\u00F3: A(z) {0} objektumazonos\u00EDt\u00F3j\u00FA komponens nem tal\u00E1lhat\u00F3."},
    		{"ERROR_COMPOSITION_TREE","EJPEJ0053E: Az \u00F6sszet\u00E9teli fa nem \u00E1ll\u00EDthat\u00F3 el\u0151."},
    		{"ERROR_CONTAINER_OPERATION","EJPEJ0023E: Hiba a PortletContainer m\u0171velet k\u00F6zben az al\u00E1bbi port\u00E1l kisalkalmaz\u00E1s p\u00E9ld\u00E1nyban: {0} : {1}"},
    		{"ERROR_CONTEXTKEY","EJPEJ0051E: Nincs megadva contextKey param\u00E9ter."},
    		{"ERROR_CREATEURL_EXECUTION","EJPEJ0013E: A CreateUrlCommand parancs v\u00E9grehajt\u00E1sa meghi\u00FAsult."},
    		{"ERROR_CREATE_PAGE_ID_NOT_FOUND","EJPEJ0008E: Az oldall\u00E9trehoz\u00E1si azonos\u00EDt\u00F3 nem tal\u00E1lhat\u00F3."},
    		{"ERROR_CREATE_URL","EJPEJ0002E: Hiba t\u00f6rt\u00E9nt a CreateUrlCommand v\u00E9grehajt\u00E1sa sor\u00E1n."},
    		{"ERROR_CURRENT_PAGE_NOT_FOUND","EJPEJ0006E: Az aktu\u00E1lis oldal nem tal\u00E1lhat\u00F3."},
    		{"ERROR_DATA_BACKEND_EXCEPTION","EJPEJ0063E: DataBackendException kiv\u00E9tel t\u00F6rt\u00E9nt."},
    		{"ERROR_DESERIALIZE_COMPNODE","EJPEJ0017E: Nem bonthat\u00F3 ki a sorb\u00F3l a kompoz\u00EDci\u00F3s csom\u00F3pontazonos\u00EDt\u00F3."},
    		{"ERROR_DESERIALIZE_CONTNODE","EJPEJ0016E: Nem bonthat\u00F3 ki a sorb\u00F3l a tartalom csom\u00F3pontazonos\u00EDt\u00F3."},
    		{"ERROR_DESERIALIZE_NAVNODE","EJPEJ0015E: Nem bonthat\u00F3 ki a sorb\u00F3l a navig\u00E1ci\u00F3s csom\u00F3pontazonos\u00EDt\u00F3."},
    		{"ERROR_DESERIALIZE_ROOT","EJPEJ0014E: Nem bonthat\u00F3 ki a sorb\u00F3l a gy\u00F6k\u00E9razonos\u00EDt\u00F3."},
    		{"ERROR_FIRE_WINDOW_EVENT","EJPEJ0045E: A(z) {0} ablakesem\u00E9ny nem ind\u00EDthat\u00F3 el."},
    		{"ERROR_IF_TAG","EJPEJ0024E: IfTag/UnlessTag: V\u00E1ratlan kiv\u00E9tel t\u00f6rt\u00E9nt."},
    		{"ERROR_IMAGE_LOCATED","EJPEJ0059E: A k\u00E9p nem tal\u00E1lhat\u00F3."},
    		{"ERROR_INVALID_ARGUMENT","EJPEJ0020E: Nem ker\u00FClt megad\u00E1sra egy elv\u00E1rt argumentum. Argumentum = {0}"},
    		{"ERROR_INVALID_URL","EJPEJ0018E: A megadott URL form\u00E1tuma vagy argumentuma \u00E9rv\u00E9nytelen."},
    		{"ERROR_INVALID_URL_STATE_CHANGE","EJPEJ0019E: A megadott URL \u00E9rv\u00E9nytelen \u00E1llapotv\u00E1lt\u00E1si k\u00E9r\u00E9st tartalmaz."},
    		{"ERROR_ITEM","EJPEJ0060E: {0} >= {1} \u00E9s <= {2} kell, hogy legyen."},
    		{"ERROR_JAAS_LOGIN_FAILED","EJPEJ0084E: JAAS bejelentkez\u00E9si hiba a(z) {0} felhaszn\u00E1l\u00F3n\u00E1l."},
    		{"ERROR_KEY_NOT_FOUND","EJPEJ0076E: A(z) {0} kulcs nem tal\u00E1lhat\u00F3 a(z) {1} k\u00F6tegben."},
    		{"ERROR_MAXNUMBER","EJPEJ0032E: Az 1-n\u00E9l kisebb MaxNumber figyelmen k\u00EDv\u00FCl marad."},
    		{"ERROR_MRE_EXCEPTION","EJPEJ0080E: MissingResourceException kiv\u00E9tel t\u00F6rt\u00E9nt."},
    		{"ERROR_NAVIGATION_NODE","EJPEJ0039E: A navig\u00E1ci\u00F3s csom\u00F3pont ir\u00E1ny\u00EDt\u00F3 nem oldhat\u00F3 fel. Szak\u00EDtsa meg a parancs v\u00E9grehajt\u00E1s\u00E1t."},
    		{"ERROR_NOT_ACCESS_CLASS_PCH","EJPEJ0073E: A PumaControllerHTML nem \u00E9rhet\u0151 el."},
    		{"ERROR_NOT_AUTHENTICATE_USER","EJPEJ0081E: A(z) {0} felhaszn\u00E1l\u00F3 nem hiteles\u00EDthet\u0151."},
    		{"ERROR_NOT_CREATE_URL","EJPEJ0077E: Nem tal\u00E1lhat\u00F3 RunData. Az URL nem hozhat\u00F3 l\u00E9tre."},
    		{"ERROR_NOT_FOUND_PCH","EJPEJ0075E: A PumaControllerHTML CLASS nem tal\u00E1lhat\u00F3."},
    		{"ERROR_NOT_INSTANTIATE_PCH","EJPEJ0074E: A PumaControllerHTML p\u00E9ld\u00E1ny nem p\u00E9ld\u00E1nyos\u00EDthat\u00F3,"},
    		{"ERROR_NOT_READ_PROPARTIES","EJPEJ0072E: Nem olvashat\u00F3 a puma.properties f\u00E1jl."},
    		{"ERROR_NOT_VALID_BY_1","EJPEJ0033E: A By nem \u00E9rv\u00E9nyes sz\u00E1m: {0}"},
    		{"ERROR_NOT_VALID_MAXNUMBER","EJPEJ0031E: A MaxNumber nem \u00E9rv\u00E9nyes sz\u00E1m."},
    		{"ERROR_NOT_VALID_STARTLEVEL","EJPEJ0026E: A StartLevel nem \u00E9rv\u00E9nyes sz\u00E1m."},
    		{"ERROR_NOT_VALID_STOPLEVEL","EJPEJ0028E: A StopLevel nem \u00E9rv\u00E9nyes sz\u00E1m."},
    		{"ERROR_NO_PROP_FILE_FOUND","EJPEJ0079E: Nem siker\u00FClt a visszah\u00EDv\u00F3 fejl\u00E9c tulajdons\u00E1gf\u00E1jl bet\u00F6lt\u00E9se. Nincs {0} propfile."},
    		{"ERROR_NUMERIC_PARAM","EJPEJ0061E: {0} numerikus kell, hogy legyen."},
    		{"ERROR_OBJECT_INACTIVE","EJPEJ0035E: Az UpdateTrigger nem k\u00E9pes  elind\u00EDtani a figyel\u0151t, mert az objektum inakt\u00EDv: {0}"},
    		{"ERROR_PAC_LOOKUP","EJPEJ0005E: A hozz\u00E1f\u00E9r\u00E9si jogosults\u00E1gok kikeres\u00E9se sikertelen volt."},
    		{"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Hiba t\u00F6rt\u00E9nt a PageLauncher megh\u00EDv\u00E1sa k\u00F6zben."},
    		{"ERROR_PAGE_ID_NOT_FOUND","EJPEJ0007E: Az aktu\u00E1lis oldalazonos\u00EDt\u00F3 nem tal\u00E1lhat\u00F3."},
    		{"ERROR_PAGE_NOT_FOUND","EJPEJ0009E: Az oldal nem tal\u00E1lhat\u00F3."},
    		{"ERROR_PARENT","EJPEJ0062E: A sz\u00FCl\u0151 nem PopupMenuItemTag."},
    		{"ERROR_PATTERN_STYLE","EJPEJ0055E: A mintast\u00EDlus ki lett v\u00E1lasztva, de minta nincs megadva."},
    		{"ERROR_PD_NOT_FOUND","EJPEJ0049E: A PortletDescriptor nem tal\u00E1lhat\u00F3."},
    		{"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Hiba t\u00F6rt\u00E9nt a PendingTasksInformationAccessor megh\u00EDv\u00E1sa k\u00f6zben."},
    		{"ERROR_PID","EJPEJ0078E: Nem k\u00E9rhet\u0151 le a PID= {0} azonos\u00EDt\u00F3j\u00FA port\u00E1l kisalkalmaz\u00E1s."},
    		{"ERROR_PID_NOT_FOUND_1","EJPEJ0085E: Nem tal\u00E1lhat\u00F3 a(z) {0} azonos\u00EDt\u00F3val rendelkez\u0151 PortletDescriptor."},
    		{"ERROR_PORTLET_INACTIVE","EJPEJ0065E: A port\u00E1l kisalkalmaz\u00E1s inakt\u00EDv \u00E1llapotba lett \u00E1ll\u00EDtva."},
    		{"ERROR_PORTLET_MODE_CHANGE","EJPEJ0021E: A k\u00E9rt port\u00E1l kisalkalmaz\u00E1s m\u00F3dv\u00E1lt\u00E1s meghi\u00FAsult."},
    		{"ERROR_PORTLET_MODE_TAG","EJPEJ0064E: V\u00E1ratlan kiv\u00E9tel t\u00f6rt\u00E9nt egy port\u00E1l kisalkalmaz\u00E1s m\u00F3dc\u00EDmke feldolgoz\u00E1sa k\u00F6zben."},
    		{"ERROR_PORTLET_RENDER","EJPEJ0066E: A port\u00E1l kisalkalmaz\u00E1s nem \u00E1ll\u00EDthat\u00F3 el\u0151."},
    		{"ERROR_REFERENCE_COMPONENT","EJPEJ0040E: Nem hat\u00E1rozhat\u00F3 meg a referencia-komponens. A parancs v\u00E9grehajt\u00E1sa folytat\u00F3dik."},
    		{"ERROR_REQUEST_PROCESSING","EJPEJ0070E: Kiv\u00E9tel t\u00f6rt\u00E9nt a k\u00E9r\u00E9s feldolgoz\u00E1sa sor\u00E1n."},
    		{"ERROR_RETRIEVE_USER","EJPEJ0083E: Nem k\u00E9rhet\u0151 le a felhaszn\u00E1l\u00F3 megk\u00FCl\u00F6nb\u00F6ztetett neve."},
    		{"ERROR_RUNLEVEL","EJPEJ0042E: Kiv\u00E9tel t\u00f6rt\u00E9nt: {0}"},
    		{"ERROR_SID_NOT_FOUND_1","EJPEJ0086E: Nem tal\u00E1lhat\u00f3 a(z) {0} azonos\u00EDt\u00F3j\u00FA ServletDescriptor."},
    		{"ERROR_STARTLEVEL","EJPEJ0027E: Az 1-n\u00E9l kisebb StartLevel figyelmen k\u00EDv\u00FCl marad."},
    		{"ERROR_STOPLEVEL","EJPEJ0029E: Az 1-n\u00E9l kisebb StopLevel figyelmen k\u00EDv\u00FCl marad."},
    		{"ERROR_TERMINATING_MONITOR_FOR_1","EJPEJ0037E: Az UpdateTrigger le\u00E1ll\u00EDtja az al\u00E1bbi objektum figyel\u0151j\u00E9t: {0}"},
    		{"ERROR_TEXTTAG","EJPEJ0067E: A sz\u00FCl\u0151 nem TextTag."},
    		{"ERROR_UNEXPECTED_EXCEPTION","EJPEJ0004E: V\u00E1ratlan kiv\u00E9tel t\u00F6rt\u00E9nt."},
    		{"ERROR_UNEXPECTED_RETURN_CODE","EJPEJ0068E: A met\u00F3dust\u00F3l v\u00E1ratlan visszat\u00E9r\u00E9si k\u00F3d ({0}) \u00E9rkezett."},
    		{"ERROR_UNKNOWN_PARAMETER","EJPEJ0058E: Ismeretlen param\u00E9ter ({0}) a(z) {1} adttrib\u00FAtumhoz."},
    		{"ERROR_UPDATE_URL","EJPEJ0003E: Hiba t\u00F6rt\u00E9nt a lek\u00E9rdez\u00E9si adatok URL-hez ad\u00E1sa k\u00f6zben."},
    		{"ERROR_UPT_STOPPING_MONITOR","EJPEJ0038E: A UpdateTimer le\u00E1ll\u00EDtja a figyel\u0151t:"},
    		{"ERROR_URL_PARSING","EJPEJ0069E: URL elemz\u00E9s probl\u00E9ma, URL= {0}."},
    		{"ERROR_WRITE_URL","EJPEJ0025E: Nem siker\u00FClt \u00EDrni a kimeneti adatfolyamba."},
    		{"ERROR_WRONG_CONTROL_ID","EJPEJ0090E: Nem tal\u00E1lhat\u00F3 az adott \u00F6sszet\u00E9tel csom\u00F3pontazonos\u00EDt\u00F3hoz tartoz\u00F3 vez\u00E9rl\u0151."},
    		{"ERROR_WRONG_CONT_ID","EJPEJ0012E: Nem tal\u00E1lhat\u00F3 az adott tartalom csom\u00F3ponthoz tartoz\u00F3 csom\u00F3pont- \u00E9s gy\u00F6k\u00E9razonos\u00EDt\u00F3."},
    		{"ERROR_WRONG_NAV_ID","EJPEJ0011E: A megadott navig\u00E1ci\u00F3s csom\u00F3pont- vagy gy\u00f6k\u00E9razonos\u00EDt\u00F3 nem tal\u00E1lhat\u00F3."},
    		{"ERROR_WRONG_NAV_PARENT","EJPEJ0030E: A NavigationLoopTag-et a NavigationTag-en bel\u00FCl kell megh\u00EDvni."},
    		{"ERROR_WRONG_PARENT","EJPEJ0010E: Az UrlParamTag megh\u00EDv\u00E1s\u00E1nak egy UrlTag-b\u0151l vagy egy UrlGenerationTag-b\u0151l kell t\u00f6rt\u00E9nnie."},
    		{"EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Kiv\u00E9tel t\u00f6rt\u00E9nt."},
    		{"INFO_UNAUTHORIZED_ACCESS_TO_URI","EJPEJ0044I: Jogosulatlan hozz\u00E1f\u00E9r\u00E9s: {0}."},
    		{"WARNING_CMN_NOT_FOUND","EJPEJ0071W: Nem tal\u00E1lhat\u00F3 a(z) {0} karakterk\u00E9szlet-defin\u00EDci\u00F3 a(z) {1} ter\u00FCleti be\u00E1ll\u00EDt\u00E1sban."},
    		{"WARNING_COMPOSITIONRENDERTAG","EJPEJ0089W: Az el\u00E9v\u00FClt wps:CompositionRender c\u00EDmk\u00E9t haszn\u00E1lta."},
    		{"WARNING_INVALID_ARGUMENT","EJPEJ0054E: \u00C9rv\u00E9nytelen argumentum ({0})."},
    		{"WARNING_INVALID_STYLE","EJPEJ0057W: \u00C9rv\u00E9nytelen st\u00EDlus ({0})."},
    		{"WARNING_IO_OCCURED","EJPEJ0056W: I/O hiba t\u00f6rt\u00E9nt."},
    		{"WARNING_IVALID_OBJECT_TYPE","EJPEJ0048W: \u00C9rv\u00E9nytelen ObjectType."},
    		{"WARNING_MISSING_PAGE_GROUP","EJPEJ0050W: Hi\u00E1nyz\u00F3 oldal/csoportlista bejegyz\u00E9s. Ez a c\u00EDmke oldal(csoport) hurokban fut?"},
    		{"WARNING_OBJECT_INACTIVE","EJPEJ0036W: Az UpdateTrigger le\u00E1ll\u00EDtja a figyel\u0151t, mert az objektum inakt\u00EDvv\u00E1 v\u00E1lt: {0}"},
    		{"WARNING_PAGE_CONTAINER","EJPEJ0046W: A(z) {0} t\u00E1rol\u00F3 nem LayeredContainer."},
    		{"WARNING_PLACE_CONTAINER","EJPEJ0047W: A(z) {0} helyt\u00E1rol\u00F3 nem LayeredContainer."}
    };
}
