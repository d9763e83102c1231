/*
 * Holds the Swedish translations of the composition layer's error and warning messages as a Java
 * ResourceBundle. The bundle is selected for a Swedish locale, and any key missing here is looked
 * up in the parent bundle of the same base name. Each entry maps a key to a string that begins
 * with its message code and may carry {n} placeholders that are filled in by MessageFormat-style
 * formatting.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Lookup, caching and parent fallback all come from ListResourceBundle, so the only thing this
 * class adds is the static table below.
 */
public class CompositionMessages_sv extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads this once and builds its key index from it. The static array itself
	 * is handed out rather than a copy, so it must be treated as read-only.
	 */
	public Object[][] getContents()
	{
        return resources;
	}
    
	/**
	 * Each key ends with the number of arguments its message expects; for example,
	 * CANNOT_CHANGE_PORTLET_MODE_3 fills {0}, {1} and {2}. Only EJPEF0016W is a warning, and every
	 * other code ends in E. New or renamed keys have to be mirrored in every language bundle so
	 * that no locale silently falls back to another language.
	 */
	private static final Object[][] resources = {
        { "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Portletläget för portletten {0} kunde inte ändras till {1}. Orsak: {2}" },
        { "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Fönsterläget för portletten {0} kunde inte ändras till {1}. Orsak: {2}" },
        { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Det gick inte att skapa URL-adressen för att ändra utökningsläget för navigeringsnoden {0} till {1}. Orsak: {2}" },
        { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Det gick inte att skapa URL-adressen för att ändra synliga sidflikar för navigeringsnivån {0} till index {1} och flikstorlek {2}. Orsak: {3}" },
        { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Det gick inte att skapa URL-adressen för att ändra portletläget för portletten {0} till {1}. Orsak: {2}" },
        { "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Det gick inte att skapa URL-adressen för att ändra urvalet till {0}. Orsak: {1}" },
        { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Det gick inte att skapa URL-adressen för att ändra fönsterläget för portletten {0} till {1}. Orsak: {2}" },
        { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Det går inte att avgöra om portletten med IDt {0} är JSR168-kompatibel." },
        { "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Inget urval är tillgängligt." },
        { "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Portlethållaren får inte omfatta titeln på portletten med IDt {0}. Orsak: {1}." },
        { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Alla tillåtna portlettar kunde inte läsas in. Orsak: {0}." },
		{ "CANNOT_LOAD_PAGE_2", "EJPEF0001E: Sidan med objekt-IDt {0} kan inte läsas in. Orsak: {1}." },
        { "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Ett oväntat fel inträffade under komponentrenderingen. Orsak: {0}." },
        { "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Ett oväntat fel inträffade i kompositionsmappningen. Orsak: {0}." },
        { "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Ett oväntat fel inträffade under kontrollrenderingen. Orsak: {0}." },
        { "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Alla portlettar hittades inte när sidan lästes in." },
        { "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Fel när sidan med objekt-IDt {0} sammanställdes. Orsak: {1}." },
		{ "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Fel när objektet med objekt-IDt {0} initierades. Orsak: {1}." },
		{ "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Fel när valbart innehåll angavs i en innehållsmodell med märkkoden {0}. Orsak: {1}." },
		{ "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Ett oväntat fel inträffade under bildrenderingen. Orsak: {0}." },
		{ "MENU_TREE_0", "EJPEF0012E: Fel vid anrop av portlettens menyträd." },
		{ "NODE_FACTORY_0", "EJPEF0013E: Fel i nodfabrik." },
        { "PAC_NO_ACCESS_1", "EJPEF0005E: Det gick inte att komma åt PAC (Permission Access Control). Orsak: {0}." },
        { "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Ett oväntat fel inträffade när portletnoder hämtades. Orsak: {0}." }
	};
}
