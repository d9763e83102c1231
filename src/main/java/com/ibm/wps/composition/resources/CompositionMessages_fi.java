/*
 * Supplies the Finnish texts for the composition message keys as a ListResourceBundle, selected
 * for a Finnish locale through the _fi suffix. The key set and EJPEF codes match the other locale
 * tables, so a logged message carries the same code prefix in any language. Unlike the sibling
 * classes, this one declares the field before getContents and orders its rows by message code
 * rather than by key.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Adds no behaviour beyond getContents. Lookup, caching and parent fallback all come from
 * ListResourceBundle and ResourceBundle.
 */
public class CompositionMessages_fi extends ListResourceBundle {

    /**
     * Rows run from EJPEF0001E to EJPEF0026E in code order, with EJPEF0016W the only one ending in
     * W. Lookup hashes the keys, so this order does not matter, but comparing this table with the
     * key-sorted ones takes more care. Long patterns wrap onto a second source line only for
     * layout; each row is still one key and one string. Each key's trailing number equals its
     * placeholder count: CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 takes {0}, {1}, {2} and {3}. The
     * blank line and trailing comma before the closing brace add no element.
     */
    private static final Object[][] resources = {
            { "CANNOT_LOAD_PAGE_2", "EJPEF0001E: ObjectID-tunnuksen {0} mukaisen sivun lataus ei onnistu. Syy: {1}." },
            { "COULD_NOT_FIND_ALL_PORTLETS_0",
                    "EJPEF0002E: Kaikkia portaalisovelmia ei l\u00f6ytynyt sivua ladattaessa." },
            { "ERROR_WHILE_ASSEMBLING_2",
                    "EJPEF0003E: On ilmennyt virhe k\u00e4\u00e4nnett\u00e4ess\u00e4 sivua, jonka ObjectID-tunnus on {0}. Syy: {1}." },
            { "ERROR_WHILE_COMPONENT_INIT_2",
                    "EJPEF0004E: On ilmennyt virhe alustettaessa komponenttia, jonka ObjectID-tunnus on {0}. Syy: {1}." },
            { "PAC_NO_ACCESS_1", "EJPEF0005E: K\u00e4ytt\u00f6oikeuksien k\u00e4sittely ei onnistunut. Syy: {0}." },
            { "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
                    "EJPEF0006E: Rakennem\u00e4\u00e4rityksess\u00e4 on ilmennyt odottamaton virhe. Syy: {0}." },
            { "COMPONENT_UNEXPECTED_ERROR_1",
                    "EJPEF0007E: Komponentin hahmonnusk\u00e4sittelyss\u00e4 on ilmennyt odottamaton virhe. Syy: {0}." },
            { "CONTROL_UNEXPECTED_ERROR_1",
                    "EJPEF0008E: Ohjausobjektin hahmonnusk\u00e4sittelyss\u00e4 on ilmennyt odottamaton virhe. Syy: {0}." },
            { "IMAGE_UNEXPECTED_ERROR_1",
                    "EJPEF0009E: Kuvan hahmonnusk\u00e4sittelyss\u00e4 on ilmennyt odottamaton virhe. Syy: {0}." },
            { "HASSELECTABLE_CONTENT_ERROR_2",
                    "EJPEF0010E: On ilmennyt virhe selvitett\u00e4ess\u00e4 valittavaa sis\u00e4lt\u00f6\u00e4 sis\u00e4lt\u00f6mallista, jonka merkint\u00e4 on {0}. Syy: {1}." },
            { "PORTLET_NODES_UNEXPECTED_ERROR_1",
                    "EJPEF0011E: Portaalisovelman solmuja noudettaessa on ilmennyt odottamaton virhe. Syy: {0}." },
            { "MENU_TREE_0",
                    "EJPEF0012E: Portaalisovelman valikkorakennetta kutsuttaessa on ilmennyt virhe." },
            { "NODE_FACTORY_0", "EJPEF0013E: Solmun factory-metodissa on ilmennyt virhe." },
            { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
                    "EJPEF0014E: Kaikkien sallittujen portaalisovelmien lataus ei onnistunut. Syy: {0}." },
            { "CANNOT_INCLUDE_PORTLET_TITLE_2",
                    "EJPEF0015E: Tunnuksen {0} mukaisen portaalisovelman otsikon sis\u00e4llytys portaalisovelmapaikkaan ei onnistu. Syy: {1}." },
            { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
                    "EJPEF0016W: Portaalisovelman (tunnus {0}) JSR168-yhteensopivuuden tarkistus ei onnistu." },
            { "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Voimassa olevaa valintaa ei ole." },
            { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
                    "EJPEF0018E: Navigointisolmun {0} laajennustilan muuttamiseen tilaksi {1} tarvittavan URL-osoitteen luonti ei onnistunut. Syy: {2}" },
            { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
                    "EJPEF0019E: Portaalisovelman {0} portaalisovelmatilan muuttamiseen tilaksi {1} tarvittavan URL-osoitteen luonti ei onnistunut. Syy: {2}" },
            { "CANNOT_CHANGE_PORTLET_MODE_3",
                    "EJPEF0020E: Portaalisovelman {0} portaalisovelmatilan muuttaminen tilaksi {1} ei onnistunut. Syy: {2}" },
            { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
                    "EJPEF0021E: Navigointitasolla {0} n\u00e4kyviss\u00e4 olevien sivun v\u00e4lilehtien indeksiin {1} siirt\u00e4miseen ja n\u00e4kyvien v\u00e4lilehtien koon {2} muuttamiseen tarvittavan URL-osoitteen luonti ei onnistunut. Syy: {3}" },
            { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
                    "EJPEF0022E: Portaalisovelman {0} ikkunatilan muuttamiseen tilaksi {1} tarvittavan URL-osoitteen luonti ei onnistunut. Syy: {2}" },
            { "CANNOT_CHANGE_WINDOW_STATE_3",
                    "EJPEF0023E: Portaalisovelman {0} ikkunatilan muuttaminen tilaksi {1} ei onnistunut. Syy: {2}" },
            { "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
                    "EJPEF0024E: Valinnan muuttamiseen muotoon {0} tarvittavan URL-osoitteen luonti ei onnistunut. Syy: {1}" },
            { "CANNOT_LOAD_PORTLET_ENTITY_1",
                    "EJPEF0025E: Tunnuksen {0} mukaisen portaalisovelmaobjektin lataus tietokannasta ei onnistunut." },
            { "CANNOT_LOAD_WIRE_MODEL_1",
                    "EJPEF0026E: J\u00e4rjestelm\u00e4 ei onnistunut lataamaan johdinmallia sivulle, jonka tunnus on {0}." },

    };

    /**
     * Returns the same array instance on every call. ListResourceBundle turns it into its lookup
     * map on first use and throws NullPointerException if any key or value is null.
     */
    public Object[][] getContents() {
        return resources;
    }
}
