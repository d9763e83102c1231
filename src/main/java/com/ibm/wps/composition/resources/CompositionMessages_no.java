/*
 * Holds the Norwegian texts for the composition messages in a ListResourceBundle that
 * ResourceBundle.getBundle picks for the no locale through the _no class-name suffix. Only the
 * static key/pattern table carries data, and getContents exposes it to the base class, which reads
 * it lazily into a lookup map on first access.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Keys are matched exactly and are case-sensitive, so every row must use the same key spelling as
 * the other locale bundles. A key that is missing here falls back to the parent bundle, if one is
 * linked.
 */
public class CompositionMessages_no extends ListResourceBundle
{
    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents()
    {
        // Hands out the same array instance on each call. The base class reads it once to fill its
        // map, rejects a null key or value with a NullPointerException, and lets a repeated key
        // keep its last row.
        return resources;
    }

    /**
     * Rows are key and pattern pairs, ordered alphabetically by key. The trailing number of a key
     * gives its placeholder count; for example, CANNOT_CHANGE_WINDOW_STATE_3 expects {0}, {1} and
     * {2}, so a caller passing two arguments leaves {2} unfilled. The EJPEF identifier at the
     * start of each text matches that key's identifier in the other locale bundles.
     */
    private static final Object[][] resources = {
{ "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Portlettmodusen til portletten {0} kunne ikke endres til {1}. Årsak: {2}" },
{ "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Vindustilstanden til portletten {0} kunne ikke endres til {1}. Årsak: {2}" },
{ "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Kunne ikke opprette URL for å endre utvidelsestilstanden til navigeringsnoden {0} til {1}. Årsak: {2}" },
{ "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: URLen for å endre synlige sideflipper for navigeringsnivået {0} til indeksen {1} og størrelser på synlige flipper {2} kunne ikke opprettes. Årsak: {3}" },
{ "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Kunne ikke opprette URL for å endre portlettmodus for portletten {0} til {1}. Årsak: {2}" },
{ "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Kunne ikke opprette URLen for å endre valget til {0}. Årsak: {1}" },
{ "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Kunne ikke opprette URLen for å endre vindustilstanden for portletten {0} til {1}. Årsak: {2}" },
{ "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Kan ikke avgjøre om portletten med IDen {0} er JSR168-kompatibel." },
{ "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Ingen gjeldende valg tilgjengelig." },
{ "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Portlettholderen kan ikke ha med tittelen på portletten med IDen {0}. Årsak: {1}." },
{ "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Kunne ikke laste inn alle tillatte portletter. Årsak: {0}." },
{ "CANNOT_LOAD_PAGE_2", "EJPEF0001E: Kan ikke laste inn side med objekt-IDen {0}. Årsak: {1}." },
{ "CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: Portlettenheten for IDen {0} kunne ikke lastes fra databasen." },
{ "CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: Koblingsmodellen for siden med ID {0} kunne ikke lastes inn." },
{ "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Det oppstod en uventet feil under komponentbehandlingsprosessen. Årsak: {0}." },
{ "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Det oppstod en uventet feil i komposisjonstilordningen. Årsak: {0}." },
{ "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Det oppstod en uventet feil under kontrollbehandlingsprosessen. Årsak: {0}." },
{ "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Fant ikke alle portlettene da siden ble lastet inn." },
{ "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Det oppstod en feil ved sammensetting av siden med objekt-IDen {0}. Årsak: {1}." },
{ "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Det oppstod en feil ved initialisering av komponenten med objekt-IDen {0}. Årsak: {1}." },
{ "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Det oppstod en feil ved fastsettelse av valgbart innhold i en innholdsmodell med kodetypen {0}. Årsak: {1}." },
{ "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Det oppstod en uventet feil under bildebehandlingsprosessen. Årsak: {0}." },
{ "MENU_TREE_0", "EJPEF0012E: Det oppstod en feil ved kall til portlettens menyoversikt." },
{ "NODE_FACTORY_0", "EJPEF0013E: Feil i Node Factory." },
{ "PAC_NO_ACCESS_1", "EJPEF0005E: Fikk ikke tilgang til tilgangstillatelseskontrollen. Årsak: {0}." },
{ "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Det oppstod en uventet feil ved henting av portlettnoder. Årsak: {0}." },

    };// resources
}
