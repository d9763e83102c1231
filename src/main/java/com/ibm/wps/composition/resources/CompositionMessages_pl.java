/*
 * Provides the Polish texts for the composition messages as a ListResourceBundle, and
 * ResourceBundle.getBundle chooses it for the pl locale because of the _pl ending of the class
 * name. Its one static table of keys and patterns is returned by getContents, and the base class
 * converts that table into a lookup map when a key is first requested.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Lookups for keys not listed here continue in the parent bundle, if getBundle attached one.
 * Renaming a key in this table without renaming it in the parent therefore silently changes which
 * language is shown.
 */
public class CompositionMessages_pl extends ListResourceBundle
{
    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static array directly, so every call yields the same instance.
        // ListResourceBundle copies its rows into a map once, throws NullPointerException on a
        // null key or value, and keeps the later text when a key is duplicated.
        return resources;
    }

    /**
     * Each inner array is a key followed by its pattern, listed alphabetically by key. The number
     * that ends a key always equals the count of numbered placeholders in its text: MENU_TREE_0
     * has none and is shown as written, while CANNOT_LOAD_PAGE_2 fills {0} with the object ID and
     * {1} with the cause. Each text's EJPEF identifier equals the one used for that key in the
     * other locale bundles.
     */
    private static final Object[][] resources = {
{ "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Nie można zmienić trybu portletu z {0} na {1}. Przyczyna: {2}" },
{ "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Nie można zmienić stanu okna portletu z {0} na {1}. Przyczyna: {2}" },
{ "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Nie można utworzyć adresu URL służącego do zmiany stanu rozszerzenia węzła nawigacji z {0} na {1}. Przyczyna: {2}" },
{ "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Nie można utworzyć adresu URL służącego do zmiany wartości indeksu widocznych kart stron (dla poziomu nawigacji {0}) na wartość {1} oraz wielkości widocznych kart na wartość {2}. Przyczyna: {3}" },
{ "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Nie można utworzyć adresu URL służącego do zmiany trybu portletu z {0} na {1}. Przyczyna: {2}" },
{ "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Nie można utworzyć adresu URL służącego do zmiany bieżącego wyboru na {0}. Przyczyna: {1}" },
{ "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Nie można utworzyć adresu URL służącego do zmiany stanu okna portletu z {0} na {1}. Przyczyna: {2}" },
{ "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Nie można określić, czy portlet o identyfikatorze {0} jest zgodny z normą JSR168." },
{ "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Brak bieżącego wyboru." },
{ "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Uchwyt portletu nie może zawierać tytułu portletu o identyfikatorze {0}. Przyczyna: {1}." },
{ "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Nie można załadować wszystkich dozwolonych portletów. Przyczyna: {0}." },
{ "CANNOT_LOAD_PAGE_2", "EJPEF0001E: Nie można załadować strony o identyfikatorze obiektu {0}. Przyczyna: {1}." },
{ "CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: Nie można załadować obiektu portletu z identyfikatorem {0} z bazy danych." },
{ "CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: Nie można załadować modelu łącznika dla strony o identyfikatorze {0}." },
{ "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Wystąpił nieoczekiwany błąd procesu renderowania komponentu. Przyczyna: {0}." },
{ "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Wystąpił nieoczekiwany błąd w odwzorowaniu układu strony. Przyczyna: {0}." },
{ "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Wystąpił nieoczekiwany błąd procesu renderowania elementu sterującego. Przyczyna: {0}." },
{ "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Podczas ładowania strony nie znaleziono wszystkich portletów." },
{ "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Wystąpił błąd podczas składania strony o identyfikatorze obiektu {0}. Przyczyna: {1}." },
{ "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Wystąpił błąd podczas inicjowania komponentu o identyfikatorze obiektu {0}. Przyczyna: {1}." },
{ "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Wystąpił błąd podczas określania możliwej do wybrania treści w modelu treści o języku znaczników {0}. Przyczyna: {1}." },
{ "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Wystąpił nieoczekiwany błąd procesu renderowania obrazu. Przyczyna: {0}." },
{ "MENU_TREE_0", "EJPEF0012E: Wystąpił błąd podczas wywoływania drzewa menu portletu." },
{ "NODE_FACTORY_0", "EJPEF0013E: Wystąpił błąd w fabryce węzłów." },
{ "PAC_NO_ACCESS_1", "EJPEF0005E: Nie można uzyskać dostępu do komponentu kontroli dostępu do portalu. Przyczyna: {0}." },
{ "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Wystąpił nieoczekiwany błąd podczas pobierania węzłów portletu. Przyczyna: {0}." },

    };// resources
}
