/*
 * Holds the Slovak translations of the same composition framework messages, found by
 * ResourceBundle.getBundle through the _sk locale suffix on the class name. getContents exposes
 * one static two-column table, which ListResourceBundle turns into a key lookup on first use. Any
 * key missing here resolves through the parent bundles, so keys must stay identical to those used
 * in the other locales.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * This class contains all the messages for WPS Composition Framework.
 * 
 */
public class CompositionMessages_sk extends ListResourceBundle {

	/**
	 * This method provides access to the message contents requested by ListResourceBundle.
	 */
	public Object[][] getContents() {
		// The table is handed out directly, with no defensive copy, and ListResourceBundle caches
		// its pairs after the first read, so row order never changes which text a key returns.
		// Null entries would stop the bundle from loading.
		return resources;
	}

	/**
	 * Rows pair a key with a message whose placeholder count matches the key's trailing number.
	 * For example, CANNOT_CHANGE_PORTLET_MODE_3 fills {0}, {1} and {2}, while
	 * COULD_NOT_FIND_ALL_PORTLETS_0 takes no arguments. Message codes such as EJPEF0024E match the
	 * Russian table key for key, so a translator changes only the text after the code.
	 */
	private static final Object[][] resources = {

		{"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Url na zmenu výberu na {0} nebolo možné vytvoriť. Príčina: {1}"},
		{"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Nastala neočakávaná chyba počas procesu interpretácie komponentu. Príčina: {0}."},
		{"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Nastala neočakávaná chyba v mape kompozície. Príčina: {0}."},
		{"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Nastala neočakávaná chyba počas procesu interpretácie riadenia. Príčina: {0}."},
		{"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Počas zavádzania stránky nebolo možné nájsť všetky portlety."},
		{"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Nastala chyba počas zostavovania stránky s id objektu {0}. Príčina: {1}."},
		{"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Nastala chyba počas inicializácie komponentu s id objektu {0}. Príčina: {1}."},
		{"NODE_FACTORY_0", "EJPEF0013E: Chyba u výrobcu uzla."},
		{"PAC_NO_ACCESS_1", "EJPEF0005E: Nebol možný vstup do riadenia prístupov k povoleniam. Príčina: {0}."},
		{"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Režim portletu {0} nebolo možné zmeniť na {1}. Príčina: {2}"},
		{"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Stav okna portletu {0} nebolo možné zmeniť na {1}. Príčina: {2}"},
		{"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Url na zmenu stavu rozšírenia navigačného uzla {0} na {1} nebolo možné vytvoriť. Príčina: {2}"},
		{"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Url na zmenu režimu portletu {0} na {1} nebolo možné vytvoriť. Príčina: {2}"},
		{"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Url na zmenu stavu okna portletu {0} na {1} nebolo možné vytvoriť. Príčina: {2}"},
		{"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Nastala neočakávaná chyba počas procesu predkladania obrázka. Príčina: {0}."},
		{"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Nie je možné stanoviť, či portlet s id {0} vyhovuje JSR168."},
		{"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: K dispozícii nie je žiadny aktuálny výber."},
		{"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Držiteľ portletu nemôže zahrnúť nadpis portletu do id {0}. Príčina: {1}."},
		{"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Nebolo možné zaviesť všetky povolené portlety. Príčina: {0}."},
		{"CANNOT_LOAD_PAGE_2", "EJPEF0001E: Nie je možné zaviesť stránku s id objektu {0}. Príčina: {1}."},
		{"CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: Entitu portletu pre id {0} nebolo možné z databázy zaviesť."},
		{"CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: Model linky pre stránku s ID {0} nebolo možné zaviesť."},
		{"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Url na zmenu viditeľných tabuliek stránky pre úroveň navigácie {0} na index {1} a veľkosť viditeľných tabuliek {2} nebolo možné vytvoriť. Príčina: {3}"},
		{"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Nastala chyba počas určovania vyberateľného obsahu v modeli obsahu s označením {0}. Príčina: {1}."},
		{"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Nastala neočakávaná chyba počas získavania uzlov portletu. Príčina: {0}."},
		{"MENU_TREE_0", "EJPEF0012E: Nastala chyba počas volania do ponukového stromu portletu."}
	};
}
