/*
 * Provides the da-locale wording for the composition error messages as a ListResourceBundle,
 * reached through ResourceBundle.getBundle when the locale resolves to the _da suffix. The static
 * table below is the whole content; getContents hands it to the superclass, which indexes it by
 * key on first use and serves getString calls from that index, falling back to a parent bundle for
 * keys it lacks.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Instances hold no state of their own, so every instance of this class shares one table.
 */
public class CompositionMessages_da extends ListResourceBundle {
    /**
     * Returning the same array on each call costs nothing per lookup, since ListResourceBundle
     * calls this method while building its map, not on each getString.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Placeholders are numbered from zero and the trailing digit in each key gives their count, so
     * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 needs four arguments for {0} through {3} and
     * COULD_NOT_FIND_ALL_PORTLETS_0 needs none. When a pattern is formatted with
     * java.text.MessageFormat, the doubled apostrophe in id''en becomes a single quote, giving
     * id'en.
     */
    private static final Object[][] resources =
    {
        {"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Miniportaltilstanden for miniportalen {0} kan ikke ændres til {1}. Årsag: {2}"},
        {"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Miniportalens vinduestilstand {0} kan ikke ændres til {1}. Årsag: {2}"},
        {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Den URL, der skal ændre udvidelsestilstanden for navigeringsnoden {0} til {1}, kan ikke oprettes. Årsag: {2}"},
        {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Den URL, der skal ændre de synlige sideskilleblade for navigationsniveauet {0} til indeks {1} og synlig skillebladsstørrelse {2}, kan ikke oprettes. Årsag: {3}"},
        {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Den URL, der skal ændre miniportaltilstanden for miniportalen {0} til {1}, kan ikke oprettes. Årsag: {2}"},
        {"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Den URL, der skal ændre valget til {0}, kan ikke oprettes. Årsag: {1}"},
        {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Den URL, der skal ændre vinduestilstanden  for miniportalen {0} til {1}, kan ikke oprettes. Årsag: {2}"},
        {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Kan ikke afgøre, om miniportalen med id''en {0} er JSR168-kompatibel."},
        {"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Der er ingen tilgængelige valgmuligheder i øjeblikket."},
        {"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Ejeren af miniportalen kan ikke inkludere titlen på miniportalen med id''en {0}. Årsag: {1}."},
        {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Kan ikke indlæse tilladte miniportaler. Årsag: {0}."},
        {"CANNOT_LOAD_PAGE_2", "EJPEF0001E: Kan ikke indlæse siden med ObjectID {0}. Årsag: {1}."},
        {"CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: Miniportalenheden til id {0} kan ikke indlæses fra databasen."},
        {"CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: Ledningsmodellen for siden med id {0} kan ikke indlæses."},
        {"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Der er opstået en uventet fejl under komponentgengivelsen. Årsag: {0}."},
        {"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Der er opstået en uventet fejl i kompositionsfortegnelsen. Årsag: {0}."},
        {"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Der er opstået en uventet fejl under kontrolgengivelsen. Årsag: {0}."},
        {"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Kan ikke finde alle miniportaler under indlæsning af siden."},
        {"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Der er opstået en fejl under oversættelse af siden med ObjectID {0}. Årsag: {1}."},
        {"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Der er opstået en fejl under initialisering af komponenten med ObjectID {0}. Årsag: {1}."},
        {"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Der er opstået en fejl under bestemmelse af det valgbare indhold i en indholdsmodel med markup-sproget {0}. Årsag: {1}."},
        {"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Der er opstået en uventet fejl under billedgengivelsen. Årsag: {0}."},
        {"MENU_TREE_0", "EJPEF0012E: Fejl under kald til miniportalens menutræstruktur."},
        {"NODE_FACTORY_0", "EJPEF0013E: Fejl i nodefabrik."},
        {"PAC_NO_ACCESS_1", "EJPEF0005E: Kan ikke oprette adgang til styrings af adgangstilladelse. Årsag: {0}."},
        {"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Der er opstået en uventet fejl under hentning af miniportalnoder. Årsag: {0}."}
    };
}
