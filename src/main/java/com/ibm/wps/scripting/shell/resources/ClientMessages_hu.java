/*
 * Supplies the Hungarian text for the scripting shell's client messages as a static table of
 * key/message pairs, which the standard ResourceBundle machinery reads through getContents.
 * Because the class name ends in _hu, ResourceBundle.getBundle selects it when a Hungarian locale
 * is requested. Each message is a java.text.MessageFormat-style pattern: callers look up a key and
 * fill the numbered placeholders with arguments. Nothing here holds state beyond the one constant
 * array, so there is no call order to follow; the table is built once when the class is
 * initialised.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written. The superclass turns the
 * returned pairs into a key-to-value map on first lookup and serves getString/getObject from that
 * map, so the order of rows has no effect on lookup.
 */
public class ClientMessages_hu extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to build its lookup map, and every call hands back the same
     * static array. Each inner array must be exactly {String key, Object value}, because the
     * superclass reads element 0 as the key and element 1 as the message.
     */
    public Object[][] getContents()
    {
        // No copy is made here. Whatever this method returns is the shared table that the
        // superclass indexes.
        return resources;
    }

    private static final Object[][] resources = {
        {"MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E:  M\u00E1r be van jelentkezve a port\u00E1lba."},
        {"MSG_ID_BAD_ATTR_2", "EJPXD0028W: A(z) {0} attrib\u00FAtum nem \u00E9rhet\u0151 el a(z) {1} t\u00EDpus\u00FA elemekhez."},
        {"MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: A kompoz\u00EDci\u00F3s csom\u00F3pontt\u00EDpus {0,number,integer} ismeretlen."},
        {"MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: A tartalomcsom\u00F3pont-t\u00EDpus {0,number,integer} ismeretlen."},
        {"MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: A megadott {0} elem rosszul form\u00E1zott."},
        {"MSG_ID_BAD_INT_1", "EJPXD0057W: A megadott {0} \u00E9rt\u00E9k nem \u00E9rv\u00E9nyes numerikus kifejez\u00E9s. Csak eg\u00E9sz \u00E9rt\u00E9kek megengedettek."},
        {"MSG_ID_BAD_LOCALE_1", "EJPXD0031W: A {0} megadott ter\u00FCleti be\u00E1ll\u00EDt\u00E1s inform\u00E1ci\u00F3k \u00E9rv\u00E9nytelenek."},
        {"MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: A(z) {0,number,integer} modellt\u00EDpus ismeretlen."},
        {"MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: A(z) {0} ter\u00FCleti be\u00E1ll\u00EDt\u00E1sra jellemz\u0151 attrib\u00FAtum nem m\u00F3dos\u00EDthat\u00F3."},
        {"MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: A lerakatcsom\u00F3pont-t\u00EDpus {0,number,integer} ismeretlen."},
        {"MSG_ID_BAD_RESOURCE_TYPE_2", "EJPXD0007E: A numerikus {1,number,integer} {0} er\u0151forr\u00E1st\u00EDpus ismeretlen."},
        {"MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: A(z) {0} komponens m\u00E1r l\u00E9tezik."},
        {"MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: A(z) {0} komponens nem enged\u00E9lyezett."},
        {"MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: A parancsf\u00E1jl-kezel\u0151 nem csatlakoztathat\u00F3 a port\u00E1lhoz."},
        {"MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: Ez a m\u0171velet nem t\u00E1mogatott ehhez a csom\u00F3pontt\u00EDpushoz. Csak az oldalak sz\u00E1rmaztathat\u00F3k."},
        {"MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: A kiv\u00E1lasztott csom\u00F3pont nem t\u00E1mogatja a(z) {0} le\u00EDr\u00F3nyelvet."},
        {"MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Nincs le\u00EDr\u00F3nyelv megadva."},
        {"MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: Az \u00FCres met\u00F3dust nem lehet megh\u00EDvni param\u00E9terekhez."},
        {"MSG_ID_CONTENT_NEW_LOCALE_0", "EJPXD0063W: Ez a funkci\u00F3 nem t\u00E1mogatott. A \"set <id> title\" parancs seg\u00EDts\u00E9g\u00E9vel hozz\u00E1adhat ter\u00FCleti be\u00E1ll\u00EDt\u00E1sokat a tartalomhoz vagy port\u00E1l kisalkalmaz\u00E1shoz."},
        {"MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: Ez a m\u0171velet nem t\u00E1mogatott ehhez a csom\u00F3pontt\u00EDpushoz. A tartalomparam\u00E9terek t\u00F6rl\u00E9s\u00E9hez haszn\u00E1lja a 'setparam' parancsot."},
        {"MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: A megadott {0} objektum \u00E9rv\u00E9nytelen t\u00E9maobjektum."},
        {"MSG_ID_CONTENT_URL_ONLY_0", "EJPXD0065W: Ez a m\u0171velet nem t\u00E1mogatott ehhez a csom\u00F3pontt\u00EDpushoz. A kiv\u00E1lasztott csom\u00F3pont nem URL csom\u00F3pont."},
        {"MSG_ID_DELETE_NON_LEAF_0", "EJPXD0061W: A kiv\u00E1lasztott csom\u00F3pont nem t\u00F6r\u00F6lhet\u0151, mivel lesz\u00E1rmazottat tartalmaz."},
        {"MSG_ID_FIND_MANY_0", "EJPXD0052W: T\u00F6bb egyez\u00E9s tal\u00E1lhat\u00F3. Az eredm\u00E9ny f\u00E9lre\u00E9rthet\u0151."},
        {"MSG_ID_FIND_NONE_0", "EJPXD0051W: Nem tal\u00E1lhat\u00F3 egyez\u00E9s."},
        {"MSG_ID_INVALID_INDEX_PATH_2", "EJPXD0025W: Az el\u00E9r\u00E9si \u00F6sszetev\u0151n\u00E9l {0,number,integer} l\u00E9v\u0151 {1,number,integer} index \u00E9rv\u00E9nytelen."},
        {"MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Nincs t\u00E1jol\u00E1sbe\u00E1ll\u00EDt\u00E1s megadva."},
        {"MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: A megadott {0} csom\u00F3pont nem port\u00E1l kisalkalmaz\u00E1s csom\u00F3pont."},
        {"MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: A megadott {0} objektum nem \u00E9rv\u00E9nyes kin\u00E9zetobjektum."},
        {"MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Nincs t\u00E1rol\u00F3 kiv\u00E1lasztva."},
        {"MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: Az elrendez\u00E9s csom\u00F3pont nem hozhat\u00F3 l\u00E9tre a kiv\u00E1lasztott elrendez\u00E9s csom\u00F3pont alatt, amely vez\u00E9rl\u0151 t\u00EDpus\u00FA csom\u00F3pont."},
        {"MSG_ID_LAYOUT_TO_CONTROL_0", "EJPXD0069W: Ez a m\u0171velet nem megengedett. Az \u00FAj sz\u00FCl\u0151k\u00E9nt megadott objektum nem t\u00E1rol\u00F3 t\u00EDpus\u00FA csom\u00F3pont."},
        {"MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: A(z){0} t\u00E1jol\u00E1sbe\u00E1ll\u00EDt\u00E1s ismeretlen. Ismert be\u00E1ll\u00EDt\u00E1sok:\n {1}"},
        {"MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: A Width param\u00E9ter \u00E9rt\u00E9ke nincs megadva."},
        {"MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: Sikertelen bejelentkez\u00E9s: {0}"},
        {"MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: Nincs tev\u00E9kenys\u00E9ghalmaz megadva."},
        {"MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Hi\u00E1nyz\u00F3 attrib\u00FAtumn\u00E9v."},
        {"MSG_ID_MISSING_BOOL_0", "EJPXD0054W: Nincs logikai jelz\u0151 megadva."},
        {"MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: Nincs gyors\u00EDt\u00F3t\u00E1r-hat\u00F3k\u00F6r\u00E9rt\u00E9k megadva."},
        {"MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: Nincs keres\u00E9si felt\u00E9tel n\u00E9v megadva."},
        {"MSG_ID_MISSING_FLAG_0", "EJPXD0041W: Nincs jelz\u0151n\u00E9v megadva."},
        {"MSG_ID_MISSING_INDEX_0", "EJPXD0039W: Nincs indexkulcs megadva."},
        {"MSG_ID_MISSING_INT_0", "EJPXD0056W: Nincs numerikus \u00E9rt\u00E9k megadva."},
        {"MSG_ID_MISSING_LIST_0", "EJPXD0033W: Nincs listan\u00E9v megadva."},
        {"MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: Nincsenek ter\u00FCleti be\u00E1ll\u00EDt\u00E1s inform\u00E1ci\u00F3k megadva."},
        {"MSG_ID_MISSING_LOCALE_LIST_2", "EJPXD0032W: A(z) {1} megadott NLS f\u00E1jlban a(z) {0} tulajdons\u00E1g nem l\u00E9tezik."},
        {"MSG_ID_MISSING_MOVE_0", "EJPXD0058W: Nincs mozgat\u00E1si st\u00EDlus megadva."},
        {"MSG_ID_MISSING_OID_0", "EJPXD0019W: Hi\u00E1nyzik egy objektumazonos\u00EDt\u00F3 t\u00EDpus\u00FA argumentum."},
        {"MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: Nincs azonos\u00EDt\u00F3n\u00E9v megadva."},
        {"MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: Nincs azonos\u00EDt\u00F3st\u00EDlus megadva."},
        {"MSG_ID_MISSING_SELECT_0", "EJPXD0022W: Egy kulcssz\u00F3 hi\u00E1nyzik a k\u00E9t argumentummal rendelkez\u0151 select utas\u00EDt\u00E1sban."},
        {"MSG_ID_MISSING_TYPE_0", "EJPXD0035W: Nincs megadva t\u00EDpusbe\u00E1ll\u00EDt\u00E1s."},
        {"MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E:  Nem \u00E9rhet\u0151 el az \u00FCgyf\u00E9len."},
        {"MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E:  Nincs bejelentkezve a port\u00E1lba."},
        {"MSG_ID_NO_PARENT_0", "EJPXD0021I: Nincs sz\u00FCl\u0151objektum."},
        {"MSG_ID_NO_SELECTION_0", "EJPXD0020W: Nincs kiv\u00E1lasztva objektum."},
        {"MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: A PacList argumentum hi\u00E1nyzik."},
        {"MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: A parancs nem hajthat\u00F3 v\u00E9gre, mert f\u00FCgg\u0151ben l\u00E9v\u0151 m\u00F3dos\u00EDt\u00E1sok vannak. A megl\u00E9v\u0151 PacList elemet el\u0151sz\u00F6r be kell z\u00E1rni."},
        {"MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: A PacList nem szerkeszthet\u0151."},
        {"MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: A port\u00E1l parancsf\u00E1jl MBean nem csatlakoztathat\u00F3."},
        {"MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: A port\u00E1lkiszolg\u00E1l\u00F3 nem csatlakoztathat\u00F3: A port\u00E1l \u00F6sszetev\u0151 letilt\u00E1sra ker\u00FClt."},
        {"MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: A megadott vez\u00E9rl\u0151elem nem tartalmazza a port\u00E1l kisalkalmaz\u00E1s p\u00E9ld\u00E1ny\u00E1t."},
        {"MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: Nem tal\u00E1lhat\u00F3 hozz\u00E1rendelt webmodul."},
        {"MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: Nem tal\u00E1lhat\u00F3 hozz\u00E1rendelt kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s."},
        {"MSG_ID_REPO_OBJECT_NO_ACL_1", "EJPXD0081W: A kiv\u00E1lasztott {0} objektum nem t\u00E1mogatja az ACL list\u00E1kat."},
        {"MSG_ID_REPO_TYPE_NO_ACL_1", "EJPXD0080E: A(z) {0} t\u00EDpus\u00FA objektum nem t\u00E1mogatja az ACL list\u00E1kat."},
        {"MSG_ID_TRANSFER_OFFSPRING_0", "EJPXD0060W: A kiv\u00E1lasztott csom\u00F3pont nem vihet\u0151 \u00E1t a saj\u00E1t lesz\u00E1rmazottj\u00E1hoz."},
        {"MSG_ID_UNKNOWN_ACTIONSET_2", "EJPXD0046W: A megadott {0} m\u0171velet ismeretlen. Ismert tev\u00E9kenys\u00E9ghalmazok:\n {1}"},
        {"MSG_ID_UNKNOWN_ATTR_2", "EJPXD0027W: A(z) {0} attrib\u00FAtumn\u00E9v ismeretlen. Ismert attrib\u00FAtumnevek:\n {1}"},
        {"MSG_ID_UNKNOWN_BOOL_2", "EJPXD0055W: A megadott {0} \u00E9rt\u00E9k nem \u00E9rv\u00E9nyes logikai \u00E9rt\u00E9k. Megengedett \u00E9rt\u00E9kek:\n {1}"},
        {"MSG_ID_UNKNOWN_CACHE_SCOPE_2", "EJPXD0044W: A(z) {0} megadott gyors\u00EDt\u00F3t\u00E1r-hat\u00F3k\u00F6r ismeretlen. Ismert hat\u00F3k\u00F6r\u00E9rt\u00E9kek:\n {1}"},
        {"MSG_ID_UNKNOWN_CRITERIA_2", "EJPXD0038W: A(z) {0} keres\u00E9si felt\u00E9tel ismeretlen. Ismert felt\u00E9telnevek:\n {1}"},
        {"MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: A(z) {0} megadott jelz\u0151 ismeretlen. Ismert jelz\u0151nevek:\n {1}"},
        {"MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W: ismeretlen kulcssz\u00F3: {0}, ismert kulcsszavak:\n {1}"},
        {"MSG_ID_UNKNOWN_KEYWORD_2", "EJPXD0053W: A megadott {0} kulcssz\u00F3 ismeretlen, {1} a v\u00E1rt kulcssz\u00F3."},
        {"MSG_ID_UNKNOWN_LIST_2", "EJPXD0034W: A(z) {0} megadott listan\u00E9v ismeretlen. Ismert listanevek:\n {1}"},
        {"MSG_ID_UNKNOWN_MOVE_2", "EJPXD0059W: A megadott {0} mozgat\u00E1si st\u00EDlus ismeretlen. Az ismert \u00E9rt\u00E9kek:\n{1}"},
        {"MSG_ID_UNKNOWN_PRINCIPAL_2", "EJPXD0050W: A  megadott {0} azonos\u00EDt\u00F3 ismeretlen. Ismert azonos\u00EDt\u00F3\u00E9rt\u00E9kek:\n {1}"},
        {"MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: A megadott {0} azonos\u00EDt\u00F3st\u00EDlus ismeretlen. Ismert azonos\u00EDt\u00F3st\u00EDlusok:\n {1}"},
        {"MSG_ID_UNKNOWN_SELECT_2", "EJPXD0023W: A(z) {0} select kulcssz\u00F3 ismeretlen. Ismert kulcsszavak:\n {1}"},
        {"MSG_ID_UNKNOWN_TYPE_2", "EJPXD0036W: A(z) {0} listat\u00EDpus be\u00E1ll\u00EDt\u00E1s ismeretlen. \u00C9rv\u00E9nyes be\u00E1ll\u00EDt\u00E1sok:\n {1}"},
        {"MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: Ez a funkci\u00F3 nem t\u00E1mogatott. A \"set <id> title\" parancs seg\u00EDts\u00E9g\u00E9vel ter\u00FCleti be\u00E1ll\u00EDt\u00E1sokat adhat a virtu\u00E1lis port\u00E1l objektumhoz."}
    };
}
