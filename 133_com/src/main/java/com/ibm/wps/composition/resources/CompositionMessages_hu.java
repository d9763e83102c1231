package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Hungarian texts for the composition messages. The keys must be spelled exactly as in the other
 * locale bundles, or the lookup falls back to the parent bundle's text.
 */
public class CompositionMessages_hu extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once and copies the pairs into its own cached table. A
     * repeated key leaves only the later text, and a null key or value throws NullPointerException
     * during that load.
     */
    public Object[][] getContents()
    {
        // The same static array is returned on every call, not a copy.
        return resources;
    }

    private static final Object[][] resources = {
        /* EJPEF0001E: Unable to load page with object ID {0}. Cause: {1}. */
        { "CANNOT_LOAD_PAGE_2",
          "EJPEF0001E: A k\u00f6vetkez\u0151 objektumazonos\u00edt\u00f3val rendelkez\u0151 oldal nem t\u00f6lthet\u0151 be: {0}. Az ok: {1}." },
        /* EJPEF0002E: Could not find all portlets entities during page load. */
        { "COULD_NOT_FIND_ALL_PORTLETS_0",
          "EJPEF0002E: Az oldal bet\u00f6lt\u00e9se sor\u00e1n nem tal\u00e1lhat\u00f3 meg minden port\u00e1l kisalkalmaz\u00e1s." },
        /* EJPEF0003E: Error while assembling page with object ID {0}. Cause: {1}. */
        { "ERROR_WHILE_ASSEMBLING_2",
          "EJPEF0003E: Hiba t\u00f6rt\u00e9nt a k\u00f6vetkez\u0151 objektumazonos\u00edt\u00f3val rendelkez\u0151 oldal \u00f6ssze\u00e1ll\u00edt\u00e1sa sor\u00e1n: {0}. Az ok: {1}." },
        /* EJPEF0004E: Error while initializing component with object ID {0}. Cause: {1}. */
        { "ERROR_WHILE_COMPONENT_INIT_2",
          "EJPEF0004E: Hiba t\u00f6rt\u00e9nt a k\u00f6vetkez\u0151 objektumazonos\u00edt\u00f3val rendelkez\u0151 komponens inicializ\u00e1l\u00e1sakor: {0}. Az ok: {1}." },
        /* EJPEF0005E: Unable to access Permission Access Control. Cause: {0}. */
        { "PAC_NO_ACCESS_1",
          "EJPEF0005E: Nem \u00e9rhet\u0151 el az Enged\u00e9ly hozz\u00e1f\u00e9r\u00e9s fel\u00fcgyelet. Az ok: {0}." },
        /* EJPEF0006E: Unexpected error in composition map. Cause: {0}. */
        { "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
          "EJPEF0006E: V\u00e1ratlan hiba t\u00f6rt\u00e9nt az \u00f6ssze\u00e1ll\u00edt\u00e1si adatb\u00e1zisban. Az ok: {0}." },
        /* EJPEF0007E: Unexpected error in component render process. Cause: {0}. */
        { "COMPONENT_UNEXPECTED_ERROR_1",
          "EJPEF0007E: V\u00e1ratlan hiba t\u00f6rt\u00e9nt a komponens vez\u00e9rl\u0151eszk\u00f6z el\u0151\u00e1ll\u00edt\u00e1si folyamat sor\u00e1n. Az ok: {0}." },
        /* EJPEF0008E: Unexpected error in control render process. Cause: {0}. */
        { "CONTROL_UNEXPECTED_ERROR_1",
          "EJPEF0008E: V\u00e1ratlan hiba t\u00f6rt\u00e9nt a vez\u00e9rl\u0151eszk\u00f6z el\u0151\u00e1ll\u00edt\u00e1si folyamat sor\u00e1n. Az ok: {0}." },
        /* EJPEF0009E: Unexpected error in image render process. Cause: {0}. */
        { "IMAGE_UNEXPECTED_ERROR_1",
          "EJPEF0009E: V\u00e1ratlan hiba t\u00f6rt\u00e9nt a k\u00e9p el\u0151\u00e1ll\u00edt\u00e1si folyamata sor\u00e1n. Az ok: {0}." },
        /* EJPEF0010E: Error while determining selectable content in content model using markup {0}. Cause: {1}. */
        { "HASSELECTABLE_CONTENT_ERROR_2",
          "EJPEF0010E: Hiba t\u00f6rt\u00e9nt a(z) {0} jel\u00f6l\u0151nyelv\u0171 tartalommodell kiv\u00e1laszthat\u00f3 tartalm\u00e1nak meghat\u00e1roz\u00e1sa k\u00f6zben. Az ok: {1}." },
        /* EJPEF0011E: Unexpected error while getting portlet nodes. Cause: {0}. */
        { "PORTLET_NODES_UNEXPECTED_ERROR_1",
          "EJPEF0011E: V\u00e1ratlan hiba t\u00f6rt\u00e9nt a port\u00e1l kisalkalmaz\u00e1s csom\u00f3pontok lek\u00e9rdez\u00e9se sor\u00e1n. Az ok: {0}." },
        /* EJPEF0012E: Error while calling portlet's menu tree. */
        { "MENU_TREE_0",
          "EJPEF0012E: Hiba a port\u00e1l kisalkalmaz\u00e1s men\u00fcfa h\u00edv\u00e1sa sor\u00e1n." },
        /* EJPEF0013E: Error in Node Factory. */
        { "NODE_FACTORY_0",
          "EJPEF0013E: Hiba a csom\u00f3pontgy\u00e1rban." },
        /* EJPEF0014E: Could not load all allowed portlets. Cause: {0}. */
        { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
          "EJPEF0014E: Nem t\u00f6lthet\u0151 be az \u00f6sszes enged\u00e9lyezett port\u00e1l kisalkalmaz\u00e1s. Az ok: {0}." },
        /* EJPEF0015E: Portlet container cannot include title of portlet with id {0}. Cause: {1}. */
        { "CANNOT_INCLUDE_PORTLET_TITLE_2",
          "EJPEF0015E: A port\u00e1l kisalkalmaz\u00e1s t\u00e1rol\u00f3ban nem szerepelhet a(z) {0} azonos\u00edt\u00f3j\u00fa port\u00e1l kisalkalmaz\u00e1s c\u00edme. Az ok: {1}." },
        /* EJPEF0016W: Cannot determine if portlet with id {0} is JSR168 compliant. */
        { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
          "EJPEF0016W: Nem \u00e1llap\u00edthat\u00f3 meg, hogy a(z) {0} azonos\u00edt\u00f3j\u00fa port\u00e1l kisalkalmaz\u00e1s JSR168 kompatibilis-e." },
        /* EJPEF0017E: No selection available. */
        { "CANNOT_FIND_CURRENT_SELECTION_0",
          "EJPEF0017E: Nem \u00e1ll rendelkez\u00e9sre kijel\u00f6l\u00e9s." },
        /* EJPEF0018E: Could not create URL for changing the expand state of navigation node {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
          "EJPEF0018E: Nem siker\u00fclt l\u00e9trehozni az URL c\u00edmet a(z) {0} navig\u00e1ci\u00f3s csom\u00f3pont b\u0151v\u00edt\u00e9si \u00e1llapot\u00e1nak k\u00f6vetkez\u0151re m\u00f3dos\u00edt\u00e1s\u00e1hoz: {1}. Ok: {2}" },
        /* EJPEF0019E: Could not create URL for changing the portlet mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
          "EJPEF0019E: Nem siker\u00fclt l\u00e9trehozni az URL c\u00edmet a(z) {0} port\u00e1l kisalkalmaz\u00e1s m\u00f3dj\u00e1nak k\u00f6vetkez\u0151re m\u00f3dos\u00edt\u00e1s\u00e1hoz: {1}. Ok: {2}" },
        /* EJPEF0020E: Cannot change the portlet mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CHANGE_PORTLET_MODE_3",
          "EJPEF0020E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s \u00fczemm\u00f3dj\u00e1t nem siker\u00fclt a k\u00f6vetkez\u0151re v\u00e1ltoztatni: {1}. Ok: {2}" },
        /* EJPEF0021E: Could not create URL for changing the visible page tabs of navigation level {0} to index {1} and visible tabs size {2}. Cause: {3}. */
        { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
          "EJPEF0021E: Nem siker\u00fclt l\u00e9trehozni az URL c\u00edmet, ami a(z) {0} navig\u00e1ci\u00f3s szint l\u00e1that\u00f3 lapjait {1} indexre \u00e9s {2} l\u00e1that\u00f3 m\u00e9retre v\u00e1ltoztatja. Ok: {3}" },
        /* EJPEF0022E: Could not create URL for changing the window mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
          "EJPEF0022E: Nem siker\u00fclt l\u00e9trehozni az URL c\u00edmet, amely a(z) {0} port\u00e1l kisalkalmaz\u00e1s ablak\u00e1llapot\u00e1t {1} \u00e1llapotra v\u00e1ltoztatja. Ok: {2}" },
        /* EJPEF0023E: Cannot change the window mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CHANGE_WINDOW_STATE_3",
          "EJPEF0023E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s ablak\u00e1llapot\u00e1t nem siker\u00fclt {1} \u00e1llapotra v\u00e1ltoztatni. Ok: {2}" },
        /* EJPEF0024E: Could not create URL for changing the selection to {0}. Cause: {1}. */
        { "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
          "EJPEF0024E: Nem siker\u00fclt l\u00e9trehozni az URL c\u00edmet, ami a kijel\u00f6l\u00e9st a k\u00f6vetkez\u0151re m\u00f3dos\u00edtja: {0}. Ok: {1}" },

    };
}
