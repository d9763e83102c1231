/*
 * Holds the cs-locale translations of the composition error messages, each stored under the same
 * key and message ID as in the other locale bundles. ResourceBundle.getBundle picks this class
 * when the requested locale matches the _cs suffix, and ListResourceBundle turns the array from
 * getContents into a map for getString and getObject.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Only the static table varies between locale bundles; the lookup, caching and parent fallback all
 * come from ListResourceBundle.
 */
public class CompositionMessages_cs extends ListResourceBundle {
    /**
     * getContents reads a field declared further down, which works because static initialization
     * finishes when the class loads, before any instance exists.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The message ID before the colon, such as EJPEF0020E, is identical to the one on the same key
     * in the ca and da bundles; only the text after it is translated. Keys end with the count of
     * arguments: the CANNOT_LOAD_PAGE_2 pattern uses {0} and {1}. If a key appeared twice, the
     * lookup map would keep the later row.
     */
    private static final Object[][] resources =
    {
        {"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Režim portletu {0} nelze změnit na {1}. Příčina: {2}"},
        {"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Stav okna portletu {0} nelze změnit na {1}. Příčina: {2}"},
        {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Nelze vytvořit URL pro změnu stavu rozšíření navigačního uzlu {0} na {1}. Příčina: {2}"},
        {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Nelze vytvořit URL pro změnu viditelných karet stránky pro úroveň navigace {0} na index {1} a velikosti viditelných karet {2}. Příčina: {3}"},
        {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Nelze vytvořit URL pro změnu režimu portletu {0} na {1}. Příčina: {2}"},
        {"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Nelze vytvořit URL pro změnu výběru {0}. Příčina: {1}"},
        {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Nelze vytvořit URL pro změnu stavu okna portletu {0} na {1}. Příčina: {2}"},
        {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Nelze určit, zda portlet s id {0} vyhovuje specifikaci JSR168."},
        {"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Není k dispozici žádný aktuální výběr."},
        {"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Portlet typu holder nemůže obsahovat název portletu s id {0}. Příčina: {1}."},
        {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Nelze načíst všechny povolené portlety. Příčina: {0}."},
        {"CANNOT_LOAD_PAGE_2", "EJPEF0001E: Nelze načíst stránku s ObjectID {0}. Příčina: {1}."},
        {"CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: Portletovou entitu pro ID {0} nebylo možné načíst z databáze."},
        {"CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: Model spojení pro stránku s ID {0} nelze načíst."},
        {"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Při procesu vykreslování komponenty došlo k neočekávané chybě. Příčina: {0}."},
        {"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: V kompoziční mapě došlo k neočekávané chybě. Příčina: {0}."},
        {"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Při procesu vykreslování ovládacího prvku došlo k neočekávané chybě. Příčina: {0}."},
        {"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Při načítání stránky nebyly nalezeny všechny portlety."},
        {"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Při sestavování stránky s ObjectID {0} došlo k chybě. Příčina: {1}."},
        {"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Při inicializaci komponenty s ObjectID {0} došlo k chybě. Příčina: {1}."},
        {"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Při určování vybratelného obsahu v obsahovém modelu s markupem {0} došlo k chybě. Příčina: {1}."},
        {"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Při procesu vykreslování obrázku došlo k neočekávané chybě. Příčina: {0}."},
        {"MENU_TREE_0", "EJPEF0012E: Chyba při volání nabídkového stromu portletu."},
        {"NODE_FACTORY_0", "EJPEF0013E: Chyba v továrně Node Factory."},
        {"PAC_NO_ACCESS_1", "EJPEF0005E: Nelze přistupovat k Řízení přístupových oprávnění. Příčina: {0}."},
        {"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Při získávání portletových uzlů došlo k neočekávané chybě. Příčina: {0}."}
    };
}
