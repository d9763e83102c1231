/*
 * Supplies the Hungarian texts for the producer's provider error and warning messages as a
 * java.util.ListResourceBundle. When ResourceBundle.getBundle is asked for the Hungarian locale,
 * it finds this class by its _hu suffix, creates it through the implicit public no-argument
 * constructor, and calls getContents to fill its key lookup. Each row pairs a constant key with a
 * message whose leading identifier, such as EJPWF0016E, is the same as in the Italian bundle's row
 * for that key. A logged message can therefore be traced back to its key whatever the language.
 * Callers fill the numbered placeholders {0} and {1} with runtime values such as a portlet ID, a
 * template name or a user name.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep a public no-argument constructor, which here is the implicit
 * one, because ResourceBundle creates bundle classes by reflection from their name. Declaring only
 * a constructor with parameters would stop the Hungarian bundle from being created for this
 * locale.
 */
public class ProviderMessages_hu extends ListResourceBundle {
    
    /**
     * ListResourceBundle calls this to build its lookup table, reading the first element of each
     * row as the key and the second as the value. A null key or value in any row makes that load
     * throw NullPointerException. The method hands back the static field itself, so every instance
     * reads the same rows.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * The field is static, so it is fully initialised before any instance exists to call
     * getContents; its place below the method has no effect. The digit that ends each key gives
     * how many placeholders its text takes. For example, MISSING_PARAMETER_EXCEPTION_2 uses {0}
     * and {1}, while LOAD_SERVICEDESCRIPTION_FAILED_0 takes none. If MessageFormat gets one
     * argument for a _2 message, {1} comes out literally in the result. Letters outside ASCII,
     * including ő and ű, are written as backslash-u escapes, which the Java compiler turns into
     * characters before parsing. The file therefore compiles to the same text whatever source
     * encoding the build assumes. The blank lines only group the rows visually, and lookup goes
     * through a map, so row order does not matter. A key added here alone exists only for
     * Hungarian until the matching row is added to the other bundles.
     */
    private static final Object[][] resources = {
                                                    
        {"UNSUPPORTED_WSRP_REQUEST_TYPE_1", "EJPWF0016E: A(z) {0} k\u00E9r\u00E9s nem t\u00E1mogatott."},                   
        {"MISSING_PORTLET_DEFINITION_1", "EJPWF0006E: Nem tal\u00E1lhat\u00F3 a(z) {0} azonos\u00EDt\u00F3j\u00FA port\u00E1l kisalkalmaz\u00E1s meghat\u00E1roz\u00E1sa."},
        {"UNSUPPORTED_REGISTRATION_ID_1", "EJPWF0019E: A WSPProducer megadott bejegyz\u00E9si azonos\u00EDt\u00F3ja ({0}) nem t\u00E1mogatott."},
        {"MISSING_DEFAULT_LOCALE_1", "EJPWF0004E: A(z) {0} azonos\u00EDt\u00F3j\u00FA port\u00E1l kisalkalmaz\u00E1s nem biztos\u00EDt alap\u00E9rtelmezett ter\u00FCleti be\u00E1ll\u00EDt\u00E1st."},
        {"SYNTAX_ERROR_IN_TEMPLATE_1", "EJPWF0001E: Szintaktikai hiba a(z) {0} sablonban a sablon feldolgoz\u00E1sa k\u00F6zben."},
        {"UNKNOWN_TOKEN_IN_TEMPLATE_2", "EJPWF0002E: Ismeretlen tokent ({0}) tal\u00E1lt a rendszer a(z) {1} sablonban a sablon feldolgoz\u00E1sa k\u00F6zben."},
        {"UNSUPPORTED_MARKUP_TYPE_1", "EJPWF0018W: Nem t\u00E1mogatott le\u00EDr\u00F3nyelv-t\u00EDpus ({0}) \u00E9rkezett a port\u00E1l kisalkalmaz\u00E1s defin\u00EDci\u00F3b\u00F3l. A t\u00EDpus figyelmen k\u00EDv\u00FCl marad."},
        {"MISSING_DEFAULT_LANGUAGE_1", "EJPWF0005E: A(z) {0} azonos\u00EDt\u00F3j\u00FA port\u00E1l kisalkalmaz\u00E1s nem biztos\u00EDt alap\u00E9rtelmezett nyelvet."},
        {"ACCESS_CONTROL_OPERATION_FAILURE_1", "EJPWF0025E: A hozz\u00E1f\u00E9r\u00E9s-fel\u00FCgyeleti m\u0171velet nem siker\u00FClt (felhaszn\u00E1l\u00F3={0})."},
        {"DATABASE_ACCESS_ERROR_1", "EJPWF0014E: Adatb\u00E1zis-hozz\u00E1f\u00E9r\u00E9si hiba. Nem \u00E9rhet\u0151k el a(z) {0} port\u00E1l kisalkalmaz\u00E1s adatai."},
        {"DATABASE_EXCEPTION_APP_INST_1", "EJPWF0060E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s p\u00E9ld\u00E1ny alkalmaz\u00E1sp\u00E9ld\u00E1nya nem tal\u00E1lhat\u00F3 adatb\u00E1zis-kiv\u00E9tel miatt."},
        {"DATABASE_EXCEPTION_PORTLET_INST_1", "EJPWF0061E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s p\u00E9ld\u00E1ny nem tal\u00E1lhat\u00F3 adatb\u00E1zis-kiv\u00E9tel miatt."},

        {"HANDLE_SERIALIZATION_ERROR_1", "EJPWF0009E: Az ObjectID nem alak\u00EDthat\u00F3 \u00E1t WSRP port\u00E1l kialkalmaz\u00E1s azonos\u00EDt\u00F3v\u00E1. {0}"},
        {"HANDLE_DESERIALIZATION_ERROR_1", "EJPWF0010E: A(z) {0} konvert\u00E1l nem alak\u00EDthat\u00F3 \u00E1t port\u00E1l objektumazonos\u00EDt\u00F3v\u00E1."},
        {"LOAD_SERVICEDESCRIPTION_FAILED_0", "EJPWF0003E: A ServiceDescription bet\u00F6lt\u00E9se nem siker\u00FClt az \u00E1lland\u00F3 t\u00E1rol\u00F3b\u00F3l."},
        {"MISSING_PARAMETER_EXCEPTION_2", "EJPWF0013E: Hi\u00E1nyz\u00F3 param\u00E9ter [{0}] a f\u00FCggv\u00E9nyh\u00EDv\u00E1sban [{1}]."},
        {"PORTLET_REGISTRY_PORTLET_DEFINITION_1", "EJPWF0011E: Nem siker\u00FClt a PortletDefinition bet\u00F6lt\u00E9se a PortletRegistry-b\u0151l (PortletHandle={0})."},
        {"LOAD_PORTLET_DESCRIPTION_FAILED_1", "EJPWF0012E: Nem siker\u00FClt a PortletDescription l\u00E9trehoz\u00E1sa a PortletRegistry-ben (PortletHandle={0})."},
        {"SERVICEDESCRIPTION_NOT_AVAILABLE_1", "EJPWF0008E: A szolg\u00E1ltat\u00E1shoz nem \u00E1ll rendelkez\u00E9sre ServiceDescription. {0}"},
        {"PRODUCER_DATABASE_ACCESS_ERROR_1", "EJPWF0007E: Nem tal\u00E1lhat\u00F3 el\u0151\u00E1ll\u00EDt\u00F3 az adatt\u00E1rban vagy az adatt\u00E1r nem el\u00E9rhet\u0151. {0}"},
        
        {"EXCEPTION_NOT_DELETED_1", "EJPWF0030E: Kiv\u00E9tel t\u00F6rt\u00E9nt a(z) [ {0} ] objektumazonos\u00EDt\u00F3j\u00FA port\u00E1l kisalkalmaz\u00E1s(ok) elt\u00E1vol\u00EDt\u00E1s\u00E1ra tett k\u00EDs\u00E9rlet sor\u00E1n."},
        {"EXCEPTION_NOT_CLONED_1", "EJPWF0031E: Kiv\u00E9tel t\u00F6rt\u00E9nt a(z) [ {0} ] objektumazonos\u00EDt\u00F3j\u00FA port\u00E1l kisalkalmaz\u00E1s kl\u00F3noz\u00E1s\u00E1ra tett k\u00EDs\u00E9rlet sor\u00E1n."},
        {"EXCEPTION_NOT_INITIALIZED_0", "EJPWF0032E: Nem inicializ\u00E1lhat\u00F3 a port\u00E1l kisalkalmaz\u00E1s t\u00E1rol\u00F3 gyors\u00EDt\u00F3t\u00E1r. A r\u00E9szleteket a be\u00E1gyazott kiv\u00E9tel tartalmazza."},
        {"EXCEPTION_APPLICATION_NOT_FOUND_2", "EJPWF0033E: Nem kl\u00F3nozhat\u00F3/sz\u00FCntethet\u0151 meg a(z) {0} port\u00E1l kisalkalmaz\u00E1s: a port\u00E1l kisalkalmaz\u00E1s a(z) {1} port\u00E1lalkalmaz\u00E1sra hivatkozik, amely nem tal\u00E1lhat\u00F3 meg az ideiglenes alkalmaz\u00E1st\u00E1rol\u00F3ban."},
        {"EXCEPTION_PORTLET_NOT_FOUND_1", "EJPWF0034E: Nem tal\u00E1lhat\u00F3 {0} objektumazonos\u00EDt\u00F3j\u00FA port\u00E1l kisalkalmaz\u00E1s."},
        {"EXCEPTION_BACKEND_0", "EJPWF0035E: Kiv\u00E9tel t\u00F6rt\u00E9nt a h\u00E1tt\u00E9r adatkezel\u0151ben."},
        {"SERVLET_PARAMETER_MISSING_1", "EJPWF0015E: A(z) {0} kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s param\u00E9ter nem tal\u00E1lhat\u00F3 a k\u00E9r\u00E9sben."},
        {"MALFORMED_UPLOAD_CONTEXT_1", "EJPWF0021E: A kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s adatok bemeneti folyam\u00E1nak megnyit\u00E1sa nem siker\u00FClt, mivel a(z) {0} index\u0171 felt\u00F6lt\u00E9si adatok form\u00E1tuma rossz. A rekord figyelmen k\u00EDv\u00FCl marad."},
        {"CREATE_URL_FAILED_1", "EJPWF0017E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s URL l\u00E9trehoz\u00E1sa nem siker\u00FClt."},
        {"INITIALIZATION_FAILED_1", "EJPWF0024E: A(z) {0} inicializ\u00E1l\u00E1sa nem siker\u00FClt."},
        
        {"INFORMATIONPROVIDER_INIT_FAILED_1", "EJPWF0022E: A(z) {0} konstruktora meghi\u00FAsult. Az inicializ\u00E1l\u00E1s nem siker\u00FClt helyesen. R\u00E9szletes inform\u00E1ci\u00F3k\u00E9rt tekintse meg a napl\u00F3f\u00E1jlt."},
        {"LOAD_PORTLETDESCRIPTION_FAILED_2", "EJPWF0023E: Nem k\u00E9rhet\u0151 le a(z) {0} port\u00E1l kisalkalmaz\u00E1s le\u00EDr\u00E1sa {1} sz\u00E1m\u00E1ra."},
        {"PORTLET_DESC_NOT_FOUND_1", "EJPWF0020E: A(z) {0} azonos\u00EDt\u00F3j\u00FA port\u00E1l kisalkalmaz\u00E1s le\u00EDr\u00F3 nem tal\u00E1lhat\u00F3 a port\u00E1lnyilv\u00E1ntart\u00E1sban."},
        {"MAP_SERIALIZATION_EXCEPTION_1", "EJPWF0070E: A(z) {0} p\u00E9ld\u00E1nyk\u00E9pz\u00E9se nem siker\u00FClt."},
        {"MAP_DESERIALIZATION_EXCEPTION_1", "EJPWF0071E: Nem siker\u00FClt a(z) {0} p\u00E9ld\u00E1ny-vissza\u00E1ll\u00EDt\u00E1sa."},
    
        {"INFO_PROVIDER_FACTORY_INIT_FAILED_1", "EJPWF0051E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s t\u00E1rol\u00F3 inform\u00E1ci\u00F3szolg\u00E1ltat\u00F3 gy\u00E1r\u00E1nak inicializ\u00E1l\u00E1sa nem siker\u00FClt."},
        {"CONTAINER_INIT_FAILED_1", "EJPWF0050E: A(z) {0} port\u00E1l ki\u00E1rol\u00F3 inicializ\u00E1l\u00E1sa nem siker\u00FClt."},
        {"CONTAINER_INVOCATION_EXCEPTION_1", "EJPWF0052E: Kiv\u00E9tel t\u00F6rt\u00E9nt a(z){0} port\u00E1l kisalkalmaz\u00E1s t\u00E1rol\u00F3ban a port\u00E1l kisalkalmaz\u00E1s megh\u00EDv\u00E1sakor."},
        {"INSUFFICIENT_ACL_RIGHTS_2", "EJPWF0054E: Nincs elegend\u0151 hozz\u00E1f\u00E9r\u00E9si joga a(z) {0} azonos\u00EDt\u00F3j\u00FA \u00E9s {1} p\u00E9ld\u00E1nykulcs\u00FA t\u00E1voli port\u00E1l kisalkalmaz\u00E1snak."},
        {"PORTLET_WINDOW_FAILURE_2", "EJPWF0053E: Nem hozhat\u00F3 l\u00E9tre port\u00E1l kisalkalmaz\u00E1s ablak a(z) {0} azonos\u00EDt\u00F3j\u00FA \u00E9s {1} p\u00E9ld\u00E1nykulcs\u00FA t\u00E1voli port\u00E1l kisalkalmaz\u00E1shoz."},
    };
    
}
