package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle through the _sl suffix on the base name CompositionMessages,
 * so the class name and package must stay as they are. Keys not listed here fall back to the
 * parent bundle in the lookup chain.
 */
public class CompositionMessages_sl extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this when it first builds its key table and then caches that table.
	 * The shared static array itself is returned, not a copy.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row pairs a key with its Slovenian text. The key must match the base bundle's key
	 * exactly. Its trailing number equals the count of placeholders the text uses; for example,
	 * CANNOT_LOAD_PAGE_2 takes {0} and {1}. Placeholder numbers follow the English comment above
	 * each row, even where the word order differs. A null key or value makes loading fail with
	 * NullPointerException, and a repeated key keeps only the later row. Every text starts with
	 * the same message ID as its English line.
	 */
	private static final Object[][] resources = {
		// EJPEF0001E: Cannot load page with object ID {0}. Reason: {1}.
		{"CANNOT_LOAD_PAGE_2","EJPEF0001E: Ni mogoče naložiti strani z ObjectID {0}. Vzrok: {1}."},
		// EJPEF0002E: Could not find all portlets while loading a page.
		{"COULD_NOT_FIND_ALL_PORTLETS_0","EJPEF0002E: Med nalaganjem strani ni uspelo najti vseh portalskih programčkov."},
		// EJPEF0003E: Error while assembling page with object ID {0}. Reason: {1}.
		{"ERROR_WHILE_ASSEMBLING_2","EJPEF0003E: Med sestavljanjem strani z ObjectID {0} je prišlo do napake. Vzrok: {1}."},
		// EJPEF0004E: Error while component init of component with object ID {0}. Reason: {1}.
		{"ERROR_WHILE_COMPONENT_INIT_2","EJPEF0004E: Med inicializiranjem komponente z ObjectID {0} je prišlo do napake. Vzrok: {1}."},
		// EJPEF0005E: Cannot access Permission Access Control. Reason: {0}.
		{"PAC_NO_ACCESS_1","EJPEF0005E: Dostop do nadzora dostopa do dovoljenj ni mogoč. Vzrok: {0}."},
		// EJPEF0006E: Unexpected error in the composition map. Reason: {0}.
		{"COMPOSITION_MAP_UNEXPECTED_ERROR_1","EJPEF0006E: V preslikavi sestave je prišlo do nepričakovane napake. Vzrok: {0}."},
		// EJPEF0007E: Unexpected error during the component rendering. Reason: {0}.
		{"COMPONENT_UNEXPECTED_ERROR_1","EJPEF0007E: Med procesom upodabljanja komponente je prišlo do nepričakovane napake. Vzrok: {0}."},
		// EJPEF0008E: Error during the control rendering. Reason: {0}.
		{"CONTROL_UNEXPECTED_ERROR_1","EJPEF0008E: Med procesom upodabljanja krmilnega elementa je prišlo do napake. Vzrok: {0}."},
		// EJPEF0009E: Unexpected error during rendering of an image. Reason: {0}.
		{"IMAGE_UNEXPECTED_ERROR_1","EJPEF0009E: Med procesom upodabljanja slike je prišlo do nepričakovane napake. Vzrok: {0}."},
		// EJPEF0010E: Error while determining selectable content in a Content model with tag {0}. Reason: {1}.
		{"HASSELECTABLE_CONTENT_ERROR_2","EJPEF0010E: Med določevanjem izbirne vsebine v modelu vsebine z označbo {0} je prišlo do napake. Vzrok: {1}."},
		// EJPEF0011E: Unexpected error while retrieving the portlet nodes. Reason: {0}.
		{"PORTLET_NODES_UNEXPECTED_ERROR_1","EJPEF0011E: Med pridobivanjem vozlišč portalskega programčka je prišlo do nepričakovane napake. Vzrok: {0}."},
		// EJPEF0012E: Error while calling the menu tree of the portlet.
		{"MENU_TREE_0","EJPEF0012E: Napaka med klicem drevesa menija portalskega programčka."},
		// EJPEF0013E: Error in node factory.
		{"NODE_FACTORY_0","EJPEF0013E: Napaka v proizvajalcu vozlišča."},
		// EJPEF0014E: Cannot load all allowed portlet definitions. Reason: {0}.
		{"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1","EJPEF0014E: Nalaganje vseh dovoljenih portalskih programčkov ni uspelo. Vzrok: {0}."},
		// EJPEF0015E: The portlet container could not include the portlet title of the portlet with ID {0}. Reason: {1}.
		{"CANNOT_INCLUDE_PORTLET_TITLE_2","EJPEF0015E: Vsebnik portalskega programčka ne more vključevati naslova portalskega programčka z ID-jem {0}. Vzrok: {1}."},
		// EJPEF0016W: Cannot determine whether the portlet with ID {0} is JSR168-compliant.
		{"CANNOT_DETERMINE_JSR168_COMPLIANCE_1","EJPEF0016W: Ni mogoče ugotoviti, ali je portalski programček z ID-jem {0} skladen z JSR168."},
		// EJPEF0017E: Current selection is not available.
		{"CANNOT_FIND_CURRENT_SELECTION_0","EJPEF0017E: Trenutna izbira ni na voljo."},
		// EJPEF0018E: Cannot create the URL for changing the expand state of the node {0} to {1}. Reason: {2}.
		{"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3","EJPEF0018E: URL-ja za spremembo razširitvenega stanja navigacijskega vozlišča {0} v {1} ni mogoče izdelati. Vzrok: {2}"},
		// EJPEF0019E: Cannot create the URL for changing the portlet mode of the portlet with ID {0} to {1}. Reason: {2}.
		{"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3","EJPEF0019E: URL-ja za spremembo načina portalskega programčka {0} v {1} ni mogoče izdelati. Vzrok: {2}"},
		// EJPEF0020E: Cannot change the portlet mode of the portlet {0} to {1}. Reason: {2}.
		{"CANNOT_CHANGE_PORTLET_MODE_3","EJPEF0020E: Načina portalskega programčka {0} ni mogoče spremeniti v {1}. Vzrok: {2}"},
		// EJPEF0021E: Cannot create the URL for changing the visible page tabs for navigation level {0} to index {1} and size of page tabs {2}. Reason: {3}.
		{"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4","EJPEF0021E: URL-ja za spremembo vidnih zavihkov strani za raven navigacije {0} v indeks {1} in velikost vidnih zavihkov {2} ni mogoče izdelati. Vzrok: {3}"},
		// EJPEF0022E: Cannot create the URL for changing the window state of the portlet {0} to {1}. Reason: {2}.
		{"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3","EJPEF0022E: URL-ja za spremembo stanja okna portalskega programčka {0} v {1} ni mogoče izdelati. Vzrok: {2}"},
		// EJPEF0023E: Cannot change the window state of the portlet {0} to {1}. Reason: {2}.
		{"CANNOT_CHANGE_WINDOW_STATE_3","EJPEF0023E: Stanja okna portalskega programčka {0} ni mogoče spremeniti v {1}. Vzrok: {2}"},
		// EJPEF0024E: Cannot create the URL for changing the selection to {0}. Reason: {1}.
		{"CANNOT_CREATE_CHANGE_SELECTION_URL_2","EJPEF0024E: URL-ja za spremembo izbire v {0} ni mogoče izdelati. Vzrok: {1}"},
		// EJPEF0025E: The portlet entity for id "{0}" could not be loaded from the database.
		{"CANNOT_LOAD_PORTLET_ENTITY_1","EJPEF0025E: Iz baze podatkov ni mogoče naložiti entitete portalskega programčka za ID {0}."},
		// EJPEF0026E: Wire model for page with id "{0}" could not be loaded.
		{"CANNOT_LOAD_WIRE_MODEL_1","EJPEF0026E: Povezovalnega modela za stran z ID-jem {0} ni bilo mogoče naložiti."},
	};
}
