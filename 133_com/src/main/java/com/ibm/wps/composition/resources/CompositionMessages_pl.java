/*
 * Supplies the Polish texts for twenty-four composition error and warning messages, each keyed by
 * a constant name. The ResourceBundle lookup finds this class through its _pl locale suffix, asks
 * getContents for the key-to-text pairs once to build its internal lookup, and answers later
 * getString calls from that lookup. Every key ends in the count of numbered placeholders its text
 * carries, so CANNOT_LOAD_PAGE_2 expects two arguments, for {0} and {1}.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Callers look a message up by key, so the keys here must match those of the sibling locale
 * classes exactly and only the text may differ; a key absent here is sought in the parent bundle
 * chosen for the locale, and if none holds it getString throws MissingResourceException.
 */
public class CompositionMessages_pl extends ListResourceBundle {

    /**
     * Hands back the same static table on every call; ListResourceBundle copies the pairs into a
     * map, so the order of rows has no effect on lookup, while a null key or text makes that
     * loading fail.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources =
        {
            {"CANNOT_LOAD_PAGE_2", "EJPEF0001E: Nie mo\u017cna za\u0142adowa\u0107 strony o identyfikatorze ObjectID {0}. Przyczyna: {1}."},
            {"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Podczas \u0142adowania strony nie znaleziono wszystkich portlet\u00f3w."},
            {"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas sk\u0142adania strony o identyfikatorze ObjectID {0}. Przyczyna: {1}."},
            {"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas inicjowania komponentu o identyfikatorze ObjectID {0}. Przyczyna: {1}."},
            {"PAC_NO_ACCESS_1", "EJPEF0005E: Nie mo\u017cna uzyska\u0107 dost\u0119pu do uprawnie\u0144 kontroli dost\u0119pu. Przyczyna: {0}."},
            {"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d w odwzorowaniu uk\u0142adu strony. Przyczyna: {0}."},
            {"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d procesu renderowania komponentu. Przyczyna: {0}."},
            {"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d procesu renderowania formantu. Przyczyna: {0}."},
            {"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d procesu renderowania obrazu. Przyczyna: {0}."},
            {"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas okre\u015blania tre\u015bci, kt\u00f3r\u0105 mo\u017cna wybra\u0107 z modelu tre\u015bci w j\u0119zyku znacznik\u00f3w {0}. Przyczyna: {1}."},
            {"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d podczas pobierania w\u0119z\u0142\u00f3w portletu. Przyczyna: {0}."},
            {"MENU_TREE_0", "EJPEF0012E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas wywo\u0142ywania drzewa menu portletu."},
            {"NODE_FACTORY_0", "EJPEF0013E: Wyst\u0105pi\u0142 b\u0142\u0105d w fabryce w\u0119z\u0142\u00f3w."},
            {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Nie mo\u017cna za\u0142adowa\u0107 wszystkich dozwolonych portlet\u00f3w. Przyczyna: {0}."},
            {"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Uchwyt portletu nie mo\u017ce zawiera\u0107 tytu\u0142u portletu o identyfikatorze {0}. Przyczyna: {1}."},
            {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Nie mo\u017cna okre\u015bli\u0107, czy portlet o identyfikatorze {0} jest zgodny z norm\u0105 JSR168."},
            {"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Brak bie\u017c\u0105cego wyboru."},
            {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Nie mo\u017cna utworzy\u0107 adresu URL s\u0142u\u017c\u0105cego do zmiany stanu rozszerzenia w\u0119z\u0142a nawigacji z {0} na {1}. Przyczyna: {2}"},
            {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Nie mo\u017cna utworzy\u0107 adresu URL s\u0142u\u017c\u0105cego do zmiany trybu portletu z {0} na {1}. Przyczyna: {2}"},
            {"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Nie mo\u017cna zmieni\u0107 trybu portletu z {0} na {1}. Przyczyna: {2}"},
            {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Nie mo\u017cna utworzy\u0107 adresu URL s\u0142u\u017c\u0105cego do zmiany warto\u015bci indeksu widocznych kart stron (dla poziomu nawigacji {0}) na warto\u015bci {1} oraz rozmiaru widocznych kart na warto\u015b\u0107 {2}. Przyczyna: {3}"},
            {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Nie mo\u017cna utworzy\u0107 adresu URL s\u0142u\u017c\u0105cego do zmiany stanu okna portletu z {0} na {1}. Przyczyna: {2}"},
            {"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Nie mo\u017cna zmieni\u0107 stanu okna portletu z {0} na {1}. Przyczyna: {2}"},
            {"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Nie mo\u017cna utworzy\u0107 adresu URL s\u0142u\u017c\u0105cego do zmiany bie\u017c\u0105cego wyboru na {0}. Przyczyna: {1}"}
        };
}
