package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Swedish bundle, picked by ResourceBundle.getBundle for the sv language through the class name
 * suffix. Renaming or moving the class breaks that lookup. Keys not listed here fall back to the
 * parent bundle.
 */
public class CompositionMessages_sv extends ListResourceBundle
{

	/**
	 * ListResourceBundle reads this once to fill its cached lookup table. Later changes to the
	 * array are not seen by a table already built.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Rows pair a key with its Swedish text and must use the same keys as the other language
	 * bundles. The trailing digit on each key is the number of arguments; for example,
	 * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 uses {0} to {3}. Each placeholder number must keep the
	 * same meaning as in the English comment, because arguments are matched by index, not by
	 * position in the sentence. Escaped quotes, as in \"{0}\", are part of the output text. The
	 * comma after the last row is legal in a Java array initializer.
	 */
	private static final Object[][] resources = {
		// EJPEF0001E: Cannot load page with object ID {0}. Reason: {1}.
		{"CANNOT_LOAD_PAGE_2","EJPEF0001E: Kan inte läsa in sidan med objekt-IDt {0}. Orsak: {1}."},
		// EJPEF0002E: Could not find all portlets while loading a page.
		{"COULD_NOT_FIND_ALL_PORTLETS_0","EJPEF0002E: Alla portlettar hittades inte när sidan lästes in."},
		// EJPEF0003E: Error while assembling page with object ID {0}. Reason: {1}.
		{"ERROR_WHILE_ASSEMBLING_2","EJPEF0003E: Ett fel inträffade när sidan med objekt-IDt {0} sammanställdes. Orsak: {1}."},
		// EJPEF0004E: Error while component init of component with object ID {0}. Reason: {1}.
		{"ERROR_WHILE_COMPONENT_INIT_2","EJPEF0004E: Ett fel inträffade när komponenten med objekt-IDt {0} initierades. Orsak: {1}."},
		// EJPEF0005E: Cannot access Permission Access Control. Reason: {0}.
		{"PAC_NO_ACCESS_1","EJPEF0005E: Kan inte accessa Permission Access Control. Orsak: {0}."},
		// EJPEF0006E: Unexpected error in the composition map. Reason: {0}.
		{"COMPOSITION_MAP_UNEXPECTED_ERROR_1","EJPEF0006E: Ett oväntat fel inträffade i kompositionsmappen. Orsak: {0}."},
		// EJPEF0007E: Unexpected error during the component rendering. Reason: {0}.
		{"COMPONENT_UNEXPECTED_ERROR_1","EJPEF0007E: Ett oväntat fel inträffade under komponentrenderingen. Orsak: {0}."},
		// EJPEF0008E: Error during the control rendering. Reason: {0}.
		{"CONTROL_UNEXPECTED_ERROR_1","EJPEF0008E: Ett oväntat fel inträffade under kontrollrenderingen. Orsak: {0}."},
		// EJPEF0009E: Unexpected error during rendering of an image. Reason: {0}.
		{"IMAGE_UNEXPECTED_ERROR_1","EJPEF0009E: Ett oväntat fel inträffade under renderingen. Orsak: {0}."},
		// EJPEF0010E: Error while determining selectable content in a Content model with tag {0}. Reason: {1}.
		{"HASSELECTABLE_CONTENT_ERROR_2","EJPEF0010E: Ett fel inträffade när valbart innehåll angavs i en innehållsmodell med märkkoden {0}. Orsak: {1}."},
		// EJPEF0011E: Unexpected error while retrieving the portlet nodes. Reason: {0}.
		{"PORTLET_NODES_UNEXPECTED_ERROR_1","EJPEF0011E: Ett oväntat fel inträffade när portletnoder hämtades. Orsak: {0}."},
		// EJPEF0012E: Error while calling the menu tree of the portlet.
		{"MENU_TREE_0","EJPEF0012E: Fel vid anrop av portlettens menyträd."},
		// EJPEF0013E: Error in node factory.
		{"NODE_FACTORY_0","EJPEF0013E: Fel i nodfabrik."},
		// EJPEF0014E: Cannot load all allowed portlet definitions. Reason: {0}.
		{"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1","EJPEF0014E: Alla tillåtna portlettar kunde inte läsas in. Orsak: {0}."},
		// EJPEF0015E: The portlet container could not include the portlet title of the portlet with ID {0}. Reason: {1}.
		{"CANNOT_INCLUDE_PORTLET_TITLE_2","EJPEF0015E: Portlethållaren får inte innehålla titeln på portletten med IDt {0}. Orsak: {1}."},
		// EJPEF0016W: Cannot determine whether the portlet with ID {0} is JSR168-compliant.
		{"CANNOT_DETERMINE_JSR168_COMPLIANCE_1","EJPEF0016W: Kan inte avgöra om portletten med IDt {0} är kompatibel med JSR168."},
		// EJPEF0017E: Current selection is not available.
		{"CANNOT_FIND_CURRENT_SELECTION_0","EJPEF0017E: Inget aktuellt urval är tillgängligt."},
		// EJPEF0018E: Cannot create the URL for changing the expand state of the node {0} to {1}. Reason: {2}.
		{"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3","EJPEF0018E: URL som ändrar expansionsstatus hos navigeringsnoden {0} till {1} kunde inte skapas. Orsak: {2}"},
		// EJPEF0019E: Cannot create the URL for changing the portlet mode of the portlet with ID {0} to {1}. Reason: {2}.
		{"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3","EJPEF0019E: URL som ändrar portletläget hos portletten {0} till {1} kunde inte skapas. Orsak: {2}"},
		// EJPEF0020E: Cannot change the portlet mode of the portlet {0} to {1}. Reason: {2}.
		{"CANNOT_CHANGE_PORTLET_MODE_3","EJPEF0020E: Portletläget hos portletten {0} kunde inte ändras till {1}. Orsak: {2}"},
		// EJPEF0021E: Cannot create the URL for changing the visible page tabs for navigation level {0} to index {1} and size of page tabs {2}. Reason: {3}.
		{"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4","EJPEF0021E: URL som ändrar synliga sidflikar för navigeringsnivån {0} till index {1} och storleken {2} på synliga flikar kunde inte skapas. Orsak: {3}"},
		// EJPEF0022E: Cannot create the URL for changing the window state of the portlet {0} to {1}. Reason: {2}.
		{"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3","EJPEF0022E: URL som ändrar fönsterläge hos portletten {0} till {1} kunde inte skapas. Orsak: {2}"},
		// EJPEF0023E: Cannot change the window state of the portlet {0} to {1}. Reason: {2}.
		{"CANNOT_CHANGE_WINDOW_STATE_3","EJPEF0023E: Fönsterläget hos portletten {0} kunde inte ändras till {1}. Orsak: {2}"},
		// EJPEF0024E: Cannot create the URL for changing the selection to {0}. Reason: {1}.
		{"CANNOT_CREATE_CHANGE_SELECTION_URL_2","EJPEF0024E: URL som ändrar urvalet till {0} kunde inte skapas. Orsak: {1}"},
		// EJPEF0025E: The portlet entity for id "{0}" could not be loaded from the database.
		{"CANNOT_LOAD_PORTLET_ENTITY_1","EJPEF0025E: Portletentiteten för IDt \"{0}\" kunde inte läsas in från databasen."},
		// EJPEF0026E: Wire model for page with id "{0}" could not be loaded.
		{"CANNOT_LOAD_WIRE_MODEL_1","EJPEF0026E: Kopplingsmodellen för sidan med IDt {0} kunde inte läsas in."},
	};
}
