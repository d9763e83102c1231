package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * This is the catalan Resource Bundle for this product.
 */
public class CompositionMessages_ca extends ListResourceBundle
  {
    /**
     * ResourceBundle.getBundle creates this class by reflection, so it must keep a public
     * constructor with no arguments. The _ca suffix of the class name ties it to the Catalan
     * locale. A key missing here is looked up in the parent bundles of the chain instead.
     */
    public CompositionMessages_ca()
    {	
    }

    /**
     * ListResourceBundle calls this to read the key and text pairs. Each row holds a key and its
     * translated text. The keys must match those used by the other language bundles exactly, or
     * lookup for this locale falls back to a parent bundle. Neither a key nor a text may be null,
     * or loading the bundle fails.
     */
    public Object[][] getContents()
    {
      // The static array is returned as it is. ListResourceBundle copies its pairs into its own
      // lookup table the first time a key is asked for, so later edits to the array are not seen.
      return resources;
    }

    private static final Object[][] resources = {
		// Type: ERROR

	// Message ID: EJPEF0001E
	// During a page loading operation, the given page could not be
	// loaded from the data store. This should only be an issue in rare
	// cases, for example, there was a problem during the installation
	// or there is a data inconsistency problem in the data store.
	// Log File Action: Check the stack trace. If necessary, take a
	// look at the data store for data inconsistency.
	// Parameters:
	// {0} the object id of the page -> toString is used.
	// {1} the thrown reason -> toString is used.
	{"CANNOT_LOAD_PAGE_2",
		"EJPEF0001E: No es pot carregar la p\u00e0gina amb l''ID d''objecte {0}. Motiu: {1}."},

	// Message ID: EJPEF0002E
	// During a page loading operation the PortletAccess could not
	// find one of the configured portlets.
	// Log File Action: Check if there are no configured portlets available.
	// Parameters:
	// none
	{"COULD_NOT_FIND_ALL_PORTLETS_0",
		"EJPEF0002E: No s\'han trobat tots els portlets en carregar la p\u00e0gina."},

	// Message ID: EJPEF0003E
	// During the assemble operation one of the assemble modules failed.
	// Log File Action: Check the stack trace for the failed assembly module.
	// Parameters:
	// {0} the object id of the page -> toString is used.
	// {1} the thrown reason -> toString is used.
	{"ERROR_WHILE_ASSEMBLING_2",
		"EJPEF0003E: S''ha produ\u00eFt un error en assemblar la p\u00e0gina amb l''ID d''objecte {0}. Motiu: {1}."},

	// Message ID: EJPEF0004E
	// During a page loading operation the init method of a mapping node
	// instance failed. This should only happen if the configuration data
	// of the mapping node is corrupt.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the mapping node -> toString is used.
	// {1} the thrown reason -> toString is used.
	{"ERROR_WHILE_COMPONENT_INIT_2",
		"EJPEF0004E: S''ha produ\u00eFt un error en inicialitzar el component amb l''ID d''objecte {0}. Motiu: {1}."},

	// Message ID: EJPEF0005E
	// Permission based ACAccessControlAdapter. Access control module
	// will not be included.
	// Parameters:
	// {0} the reason
	{ "PAC_NO_ACCESS_1",
		"EJPEF0005E: No s''ha pogut accedir al control d''acc\u00E9s de permisos. Motiu: {0}."},

	// Message ID: EJPEF0006E
	// Unexpected error
	// Parameters:
	// {0} the reason
	{ "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
		"EJPEF0006E: S''ha produ\u00eFt un error inesperat al mapa de composici\u00f3. Motiu: {0}."},

	// Message ID: EJPEF0007E
	// Unexpected error
	// Parameters:
	// {0} the reason
	{ "COMPONENT_UNEXPECTED_ERROR_1",
		"EJPEF0007E: S''ha produ\u00eFt un error inesperat al proc\u00e9s de representaci\u00f3 del component. Motiu: {0}."},

	// Message ID: EJPEF0008E
	// Unexpected error
	// Parameters:
	// {0} the reason
	{ "CONTROL_UNEXPECTED_ERROR_1",
		"EJPEF0008E: S''ha produ\u00eFt un error inesperat al proc\u00e9s de representaci\u00f3 de controls. Motiu: {0}."},

	// Message ID: EJPEF0009E
	// Unexpected error
	// Parameters:
	// {0} the reason
	{ "IMAGE_UNEXPECTED_ERROR_1",
		"EJPEF0009E: S''ha produ\u00eFt un error inesperat al proc\u00e9s de representaci\u00f3 d''imatges. Motiu: {0}."},

	// Message ID: EJPEF0010E
	// An error occurred in determining if the Model has content that can be selected.
	// Log File Action: Check the stack trace, to determine where the underlying errro occurred.
	// Parameters:
	// {0} The Markup that the model is using for content selection.
	// {1} the thrown reason -> toString is used.
	{ "HASSELECTABLE_CONTENT_ERROR_2",
		"EJPEF0010E: S''ha produ\u00eFt un error en determinar el contingut seleccionable en un model de contingut amb l''etiquetatge {0}. Motiu: {1}."},

	// Message ID: EJPEF0011E
	// Unexpected error occured on getting nodes of a portlet.
	// Log File Action: Check the stack trace, to determine where the underlying errro occurred.
	// Parameters:
	// {0} the reason
	{ "PORTLET_NODES_UNEXPECTED_ERROR_1",
		"EJPEF0011E: S''ha produ\u00eFt un error inesperat en obtenir els nodes de portlet. Motiu: {0}."},

	// Message ID: EJPEF0012E
	// An error occurred evaluating the Portlets menu tree.
	// Log File Action: Check the stack trace, in order to find the source of the error.
	// Parameters:
	// none
	{ "MENU_TREE_0",
		"EJPEF0012E: S\'ha produ\u00eFt un error en cridar l\'arbre de men\u00fas del portlet."},

	// Message ID: EJPEF0013E
	// This is an unexpected error caused by omission of certain globally defined nodes. A default node will be returned.
	// Log File Action: Collect the data for service personnel.
	// Parameters:
	// none
	{ "NODE_FACTORY_0",
		"EJPEF0013E: S\'ha produ\u00eFt un error a la f\u00e0brica de nodes."},

	// Message ID: EJPEF0014E
	// There was an error to load all portlet definitions.
	// Log File Action: Collect the data for service personnel.
	// Parameters:
	// the thrown reason -> toString is used.
	{ "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
		"EJPEF0014E: No s''han pogut carregar tots els portlets permesos. Motiu: {0}."},

	// Message ID: EJPEF0015E
	// The portlet manager cannot include the portlet title.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the portlet -> toString is used.
	// {1} the thrown reason -> toString is used.
	{ "CANNOT_INCLUDE_PORTLET_TITLE_2",
		"EJPEF0015E: El posse\u00EFdor de portlets no pot incloure el t\u00EDtol del portlet amb l''ID {0}. Motiu: {1}."},

	// Message ID: EJPEF0016W
	// The server queried the given portlet to determine its conformance to the JSR168 specification.
	// The portlet did not return any information about itself, so we send back "false."
	// When running under other portal containers, this could cause the portlet not to be displayed.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} -- The portlet ID
	{ "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
		"EJPEF0016W: No es pot determinar si el portlet amb l''ID {0} \u00E9s compatible amb JSR168."},

	// Message ID: EJPEF0017E
	// This is an unexpected error. The selection control could not find a SelectionManager instance in the PortletRequest
	// object, This prevents the execution of this operation, meaning that the user who pressed the button to perform it,
	// will not see the operation's results take place. However, the page can be rendered.
	// Log File Action: Collect the data for service personnel.
	// Parameters:
	// none
	{ "CANNOT_FIND_CURRENT_SELECTION_0",
		"EJPEF0017E: No hi ha cap selecci\u00F3 disponible."},

	// Message ID: EJPEF0018E
	// The theme customization mappping node could not create a URL to change the expand state of an aggregation node.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the page -> toString is used.
	// {1} the expand state to be changed -> toString is used.
	// {2} the teminating reason -> toString is used.
	{ "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
		"EJPEF0018E: No s''ha pogut crear l''URL per canviar l''estat d''expansi\u00F3 del node de navegaci\u00F3 {0} a {1}. Motiu: {2}"},

	// Message ID: EJPEF0019E
	// The theme customization mappping node could not create a URL to change the portlet mode of a portlet.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the portlet -> toString is used.
	// {1} the new portlet mode -> toString is used.
	// {2} the teminating reason -> toString is used.
	{ "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
		"EJPEF0019E: No s''ha pogut crear l''URL per canviar el mode de portlet del portlet {0} a {1}. Motiu: {2}"},

	// Message ID: EJPEF0020E
	// The theme customization mappping node could not change the portlet mode of a portlet.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the portlet -> toString is used.
	// {1} the new portlet mode -> toString is used.
	// {2} the teminating reason -> toString is used.
	{ "CANNOT_CHANGE_PORTLET_MODE_3",
		"EJPEF0020E: El mode de portlet del portlet {0} no s''ha pogut canviar a {1}. Motiu: {2}"},

	// Message ID: EJPEF0021E
	// The theme customization mappping node could not create a URL to change the visible page loops of the page aggregator.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the expand state to be changed -> toString is used.
	// {1} the new first visible loop count index -> toString is used.
	// {2} the new count of visible page loops -> toString is used.
	// {3} the teminating reason -> toString is used.
	{ "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
		"EJPEF0021E: No s''ha pogut crear l''URL per canviar les pestanyes de p\u00E0gina visibles per al nivell de navegaci\u00F3 {0} a l''\u00EDndex {1} i a la mida de pestanyes visibles {2}. Motiu: {3}"},

	// Message ID: EJPEF0022E
	// The theme customization mappping node could not create a URL to change the portlet window state.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the portlet -> toString is used.
	// {1} the new portlet window state -> toString is used.
	// {2} the teminating reason -> toString is used.
	{ "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
		"EJPEF0022E: No s''ha pogut crear l''URL per canviar l''estat de finestra del portlet {0} a {1}. Motiu: {2}"},

	// Message ID: EJPEF0023E
	// The theme customization mappping node could not change the portlet window state.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the portlet -> toString is used.
	// {1} the new portlet window state -> toString is used.
	// {2} the teminating reason -> toString is used.
	{ "CANNOT_CHANGE_WINDOW_STATE_3",
		"EJPEF0023E: No s''ha pogut canviar l''estat de finestra del portlet {0} a {1}. Motiu: {2}"},

	// Message ID: EJPEF0024E
	// The theme customization mappping node could not create a URL to change the selection.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the new selection -> toString is used.
	// {1} the teminating reason -> toString is used.
	{ "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
		"EJPEF0024E: No s''ha pogut crear l''URL per canviar la selecci\u00F3 a {0}. Motiu: {1}"},

	// Message ID: EJPEF0025E
	// During a PortletEntity creation operation, the Portlet Entity could not be
	// loaded from the data store. This could be an issue if the PortletEntity
	// wants to be rendered without an initial JSP or config information and 
	// the PortletEntity was not created yet.
	// Log File Action: Check the stack trace. If necessary, take a
	// look at the data store for data inconsistency.
	// Parameters:
	// {0} the object id of the PortletEntity -> toString is used.
	{"CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: No s''ha pogut carregar de la base de dades l''entitat de portlet per a l''ID {0}."}
	

    };

  }
