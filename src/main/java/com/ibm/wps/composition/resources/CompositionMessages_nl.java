/*
 * Supplies the Dutch texts for the composition messages as a ListResourceBundle, which
 * ResourceBundle.getBundle selects for the nl locale through the _nl suffix on the class name. The
 * static table is the only state, and getContents hands it to the base class, which builds its key
 * lookup from it the first time a key is requested.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * A key that is absent here is looked up in the parent bundle, if getBundle set one. Adding a key
 * elsewhere without adding it here therefore yields the parent's text rather than a
 * MissingResourceException.
 */
public class CompositionMessages_nl extends ListResourceBundle
{
    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself on every call, not a copy. ListResourceBundle
        // turns its rows into a map, throws NullPointerException for a null key or value, and
        // keeps only the later row when a key appears twice.
        return resources;
    }

    /**
     * Each row pairs a key with its pattern. The digit that ends each key equals the number of
     * numbered placeholders in the text, so callers must supply that many arguments:
     * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 uses {0} to {3}, and MENU_TREE_0 uses none. The leading
     * message ID, such as EJPEF0020E, is the same for that key in each of these locale bundles, so
     * keep it unchanged when retranslating.
     */
    private static final Object[][] resources = {
{ "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: De portletwerkstand van portlet {0} kan niet worden gewijzigd in {1}. Oorzaak: {2}" },
{ "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: De vensterstatus van portlet {0} kan niet worden gewijzigd in {1}. Oorzaak: {2}" },
{ "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: De URL voor de wijziging van de uitbreidingsstatus van navigatieknooppunt {0} in {1} kan niet worden gemaakt. Oorzaak: {2}" },
{ "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: De URL voor de wijziging van de zichtbare paginatabs voor navigatieniveau {0} in index {1} en zichtbare tabgrootte {2} kan niet worden gemaakt. Oorzaak: {3}" },
{ "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: De URL voor de wijziging van de portletwerkstand van portlet {0} in {1} kan niet worden gemaakt. Oorzaak: {2}" },
{ "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: De URL voor de wijziging van de selectie in {0} kan niet worden gemaakt. Oorzaak: {1}" },
{ "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: De URL voor de wijziging van de vensterstatus van portlet {0} in {1} kan niet worden gemaakt. Oorzaak: {2}" },
{ "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Er kan niet worden vastgesteld of de portlet met ID {0} voldoet aan JSR168." },
{ "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Er is op dit moment geen selectie beschikbaar." },
{ "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: De portlethouder kan de titel van de portlet met ID {0} niet opnemen. Oorzaak: {1}." },
{ "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Niet alle toegestane portlets kunnen worden geladen. Oorzaak: {0}." },
{ "CANNOT_LOAD_PAGE_2", "EJPEF0001E: Pagina met object-ID {0} kan niet worden geladen. Oorzaak: {1}." },
{ "CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: De portletentiteit voor ID {0} kan niet uit de database worden geladen." },
{ "CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: Het wiremodel voor de pagina met ID {0} kan niet worden geladen." },
{ "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Onvoorziene fout tijdens het afbeeldingsproces van de component. Oorzaak: {0}." },
{ "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Onvoorziene fout in de compositiemap. Oorzaak: {0}." },
{ "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Onvoorziene fout tijdens het afbeeldingsproces van het vensteronderdeel. Oorzaak: {0}." },
{ "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Niet alle portlets zijn gevonden bij het laden van de pagina." },
{ "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Er is een fout opgetreden bij het samenstellen van de pagina met object-ID {0}. Oorzaak: {1}." },
{ "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Er is een fout opgetreden bij het initialiseren van de component met object-ID {0}. Oorzaak: {1}." },
{ "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Er is een fout opgetreden bij het vaststellen van de selecteerbare content in een contentmodel met de markup {0}. Oorzaak: {1}." },
{ "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Onvoorziene fout tijdens het afbeeldingsproces van de afbeelding. Oorzaak: {0}." },
{ "MENU_TREE_0", "EJPEF0012E: Fout bij aanroep van portletmenustructuur." },
{ "NODE_FACTORY_0", "EJPEF0013E: Fout in Node Factory." },
{ "PAC_NO_ACCESS_1", "EJPEF0005E: Geen toegang tot Permission Access Control. Oorzaak: {0}." },
{ "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Onvoorziene fout bij het ophalen van portletknooppunten. Oorzaak: {0}." },

    };// resources
}
