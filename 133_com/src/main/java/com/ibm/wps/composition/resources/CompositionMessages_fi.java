package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Finnish texts for the composition messages, chosen by ResourceBundle for a Finnish locale. A key
 * missing here falls back to the parent bundle, so keys must match the other locale files exactly
 * to take effect.
 */
public class CompositionMessages_fi extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs a key, builds its own lookup table from
     * the pairs once and keeps it. Changes to the array after that first lookup are not seen.
     */
    public Object[][] getContents()
    {
        // Hands out the shared static array itself, not a copy.
        return resources;
    }

    private static final Object[][] resources = {

        /* EJPEF0001E: Unable to load page with object ID {0}. Cause: {1}. */
        { "CANNOT_LOAD_PAGE_2",
          "EJPEF0001E: Objektitunnuksen {0} mukaisen sivun lataus ei onnistunut. Syy: {1}." },

        /* EJPEF0002E: Could not find all portlets entities during page load. */
        { "COULD_NOT_FIND_ALL_PORTLETS_0",
          "EJPEF0002E: Kaikkia portaalisovelmia ei l\u00f6ytynyt sivun latauksen " +
          "aikana." },

        /* EJPEF0003E: Error while assembling page with object ID {0}. Cause: {1}. */
        { "ERROR_WHILE_ASSEMBLING_2",
          "EJPEF0003E:  Virhe k\u00e4\u00e4nnett\u00e4ess\u00e4 objektitunnuksen {0} " +
          "sivua. Syy: {1}." },

        /* EJPEF0004E: Error while initializing component with object ID {0}. Cause: {1}. */
        { "ERROR_WHILE_COMPONENT_INIT_2",
          "EJPEF0004E:  Virhe objektitunnuksen {0} mukaisen komponentin alustuksessa. Syy: {1}." },

        /* EJPEF0005E: Unable to access Permission Access Control. Cause: {0}. */
        { "PAC_NO_ACCESS_1",
          "EJPEF0005E: K\u00e4ytt\u00f6oikeuksien k\u00e4sittely ei onnistunut. Syy: {0}." },

        /* EJPEF0006E: Unexpected error in composition map. Cause: {0}. */
        { "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
          "EJPEF0006E:  Odottamaton virhe rakennem\u00e4\u00e4rityksess\u00e4. Syy: {0}." },

        /* EJPEF0007E: Unexpected error in component render process. Cause: {0}. */
        { "COMPONENT_UNEXPECTED_ERROR_1",
          "EJPEF0007E: Odottamaton virhe komponentin luontiprosessissa. Syy: {0}." },

        /* EJPEF0008E: Unexpected error in control render process. Cause: {0}. */
        { "CONTROL_UNEXPECTED_ERROR_1",
          "EJPEF0008E: Odottamaton virhe ohjaustiedoston luontiprosessissa. Syy: {0}." },

        /* EJPEF0009E: Unexpected error in image render process. Cause: {0}. */
        { "IMAGE_UNEXPECTED_ERROR_1",
          "EJPEF0009E: Odottamaton virhe kuvan luontiprosessissa. Syy: {0}." },

        /* EJPEF0010E: Error while determining selectable content in content model using markup {0}. Cause: {1}. */
        { "HASSELECTABLE_CONTENT_ERROR_2",
          "EJPEF0010E:  Virhe merkint\u00e4kielt\u00e4 {0} k\u00e4ytt\u00e4v\u00e4n sis\u00e4lt\u00f6mallin valittavan sis\u00e4ll\u00f6n m\u00e4\u00e4rityksess\u00e4. Syy: {1}." },

        /* EJPEF0011E: Unexpected error while getting portlet nodes. Cause: {0}. */
        { "PORTLET_NODES_UNEXPECTED_ERROR_1",
          "EJPEF0011E: Odottamaton virhe poimittaessa portaalisovelman solmuja. Syy: {0}." },

        /* EJPEF0012E: Error while calling portlet's menu tree. */
        { "MENU_TREE_0",
          "EJPEF0012E: Virhe kutsuttaessa portaalisovelman valikkorakennetta." },

        /* EJPEF0013E: Error in Node Factory. */
        { "NODE_FACTORY_0",
          "EJPEF0013E: Virhe solmun Factory-m\u00e4\u00e4rityksess\u00e4." },

        /* EJPEF0014E: Could not load all allowed portlets. Cause: {0}. */
        { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
          "EJPEF0014E: Kaikkien sallittujen portaalisovelmien lataus ei onnistunut. Syy: {0}." },

        /* EJPEF0015E: Portlet container cannot include title of portlet with id {0}. Cause: {1}. */
        { "CANNOT_INCLUDE_PORTLET_TITLE_2",
          "EJPEF0015E: Portaalisovelma ei voi ottaa k\u00e4ytt\u00f6\u00f6n portaalisovelman otsikkoa (tunnus {0}). Syy: {1}." },

        /* EJPEF0016W: Cannot determine if portlet with id {0} is JSR168 compliant. */
        { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
          "EJPEF0016W: Portaalisovelman {0} JSR168-yhteensopivuuden tarkistus ei onnistu." },

        /* EJPEF0017E: No selection available. */
        { "CANNOT_FIND_CURRENT_SELECTION_0",
          "EJPEF0017E: Voimassa olevaa valintaa ei ole k\u00e4ytett\u00e4viss\u00e4." },

        /* EJPEF0018E: Could not create URL for changing the expand state of navigation node {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
          "EJPEF0018E: Navigointisolmun {0} laajennustilan muuttamiseksi tilaksi {1} " +
          "tarvittavan URL-osoitteen luonti ei onnistunut. Syy: {2}" },

        /* EJPEF0019E: Could not create URL for changing the portlet mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
          "EJPEF0019E: Portaalisovelman {0} portaalisovelmatilan muuttamiseksi tilaksi " +
          "{1} tarvittavan URL-osoitteen luonti ei onnistunut. Syy: {2}" },

        /* EJPEF0020E: Cannot change the portlet mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CHANGE_PORTLET_MODE_3",
          "EJPEF0020E: Portaalisovelman {0} portaalisovelmatilan muuttaminen tilaksi " +
          "{1} ei onnistunut. Syy: {2}" },

        /* EJPEF0021E: Could not create URL for changing the visible page tabs of navigation level {0} to index {1} and visible tabs size {2}. Cause: {3}. */
        { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
          "EJPEF0021E: Navigointitason {0} n\u00e4kyv\u00e4n sivun v\u00e4lilehtien muuttamiseksi hakemistoksi {1} " +
          "ja n\u00e4kyvien v\u00e4lilehtien koon {2} muuttamiseksi tarvittavan URL-osoitteen luonti ei onnistunut. " +
          "Syy: {3}" },

        /* EJPEF0022E: Could not create URL for changing the window mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
          "EJPEF0022E: Portaalisovelman {0} ikkunatilan muuttamiseksi tilaksi {1} " +
          "tarvittavan URL-osoitteen luonti ei onnistunut. Syy: {2}" },

        /* EJPEF0023E: Cannot change the window mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CHANGE_WINDOW_STATE_3",
          "EJPEF0023E: Portaalisovelman {0} ikkunatilan muuttaminen tilaksi {1} " +
          "ei onnistunut. Syy: {2}" },

        /* EJPEF0024E: Could not create URL for changing the selection to {0}. Cause: {1}. */
        { "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
          "EJPEF0024E: Valinnan muuttamiseen valinnaksi {0} tarvittavan URL-osoitteen luonti " +
          "ei onnistunut. Syy: {1}" },

    };
}
