package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * This is the slovak Resource Bundle for this product.
 */

public class CompositionMessages_sk extends ListResourceBundle
  {
    /**
     * ResourceBundle.getBundle builds this class reflectively, so it needs a public no-argument
     * constructor. The _sk suffix of the class name binds it to the Slovak locale. Any key not
     * found here is resolved through the parent bundles instead.
     */
    public CompositionMessages_sk()
    {	
    }

    /**
     * ListResourceBundle calls this to get the pairs of key and translated text. Keys have to be
     * identical to those in the other language bundles, or a lookup for this locale falls back to
     * a parent bundle and returns untranslated text. Neither a key nor a text may be null, or the
     * bundle fails to load.
     */
    public Object[][] getContents()
    {
      // The static array itself is handed out. ListResourceBundle copies its entries into a lookup
      // table on first use, so changing the array afterwards has no effect on lookups.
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
		"EJPEF0001E: Nie je mo\u017en\u00e9 zavies\u0165 str\u00e1nku s id objektu {0}. Pr\u00ed\u010dina: {1}."},

	// Message ID: EJPEF0002E
	// During a page loading operation the PortletAccess could not
	// find one of the configured portlets.
	// Log File Action: Check if there are no configured portlets available.
	// Parameters:
	// none
	{"COULD_NOT_FIND_ALL_PORTLETS_0",
		"EJPEF0002E: Po\u010das zav\u00e1dzania str\u00e1nky nebolo mo\u017en\u00e9 n\u00e1js\u0165 v\u0161etky portlety."},

	// Message ID: EJPEF0003E
	// During the assemble operation one of the assemble modules failed.
	// Log File Action: Check the stack trace for the failed assembly module.
	// Parameters:
	// {0} the object id of the page -> toString is used.
	// {1} the thrown reason -> toString is used.
	{"ERROR_WHILE_ASSEMBLING_2",
		"EJPEF0003E: Nastala chyba po\u010das zostavovania str\u00e1nky s id objektu {0}. Pr\u00ed\u010dina: {1}."},

	// Message ID: EJPEF0004E
	// During a page loading operation the init method of a mapping node
	// instance failed. This should only happen if the configuration data
	// of the mapping node is corrupt.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the mapping node -> toString is used.
	// {1} the thrown reason -> toString is used.
	{"ERROR_WHILE_COMPONENT_INIT_2",
		"EJPEF0004E: Nastala chyba po\u010das inicializ\u00e1cie komponentu s id objektu {0}. Pr\u00ed\u010dina: {1}."},

	// Message ID: EJPEF0005E
	// Permission based ACAccessControlAdapter. Access control module
	// will not be included.
	// Parameters:
	// {0} the reason
	{ "PAC_NO_ACCESS_1",
		"EJPEF0005E: Nebol mo\u017en\u00fd vstup do riadenia pr\u00edstupov k povoleniam. Pr\u00ed\u010dina: {0}."},

	// Message ID: EJPEF0006E
	// Unexpected error
	// Parameters:
	// {0} the reason
	{ "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
		"EJPEF0006E: Nastala neo\u010dak\u00e1van\u00e1 chyba v mape kompoz\u00edcie. Pr\u00ed\u010dina: {0}."},

	// Message ID: EJPEF0007E
	// Unexpected error
	// Parameters:
	// {0} the reason
	{ "COMPONENT_UNEXPECTED_ERROR_1",
		"EJPEF0007E: Nastala neo\u010dak\u00e1van\u00e1 chyba po\u010das procesu interpret\u00e1cie komponentu. Pr\u00ed\u010dina: {0}."},

	// Message ID: EJPEF0008E
	// Unexpected error
	// Parameters:
	// {0} the reason
	{ "CONTROL_UNEXPECTED_ERROR_1",
		"EJPEF0008E: Nastala neo\u010dak\u00e1van\u00e1 chyba po\u010das procesu interpret\u00e1cie riadenia. Pr\u00ed\u010dina: {0}."},

	// Message ID: EJPEF0009E
	// Unexpected error
	// Parameters:
	// {0} the reason
	{ "IMAGE_UNEXPECTED_ERROR_1",
		"EJPEF0009E: Nastala neo\u010dak\u00e1van\u00e1 chyba po\u010das procesu predkladania obr\u00e1zka. Pr\u00ed\u010dina: {0}."},

	// Message ID: EJPEF0010E
	// An error occurred in determining if the Model has content that can be selected.
	// Log File Action: Check the stack trace, to determine where the underlying errro occurred.
	// Parameters:
	// {0} The Markup that the model is using for content selection.
	// {1} the thrown reason -> toString is used.
	{ "HASSELECTABLE_CONTENT_ERROR_2",
		"EJPEF0010E: Nastala chyba po\u010das ur\u010dovania vyberate\u013en\u00e9ho obsahu v modeli obsahu s ozna\u010den\u00edm {0}. Pr\u00ed\u010dina: {1}."},

	// Message ID: EJPEF0011E
	// Unexpected error occured on getting nodes of a portlet.
	// Log File Action: Check the stack trace, to determine where the underlying errro occurred.
	// Parameters:
	// {0} the reason
	{ "PORTLET_NODES_UNEXPECTED_ERROR_1",
		"EJPEF0011E: Nastala neo\u010dak\u00e1van\u00e1 chyba po\u010das z\u00edskavania uzlov portletu. Pr\u00ed\u010dina: {0}."},

	// Message ID: EJPEF0012E
	// An error occurred evaluating the Portlets menu tree.
	// Log File Action: Check the stack trace, in order to find the source of the error.
	// Parameters:
	// none
	{ "MENU_TREE_0",
		"EJPEF0012E: Nastala chyba po\u010das volania do ponukov\u00e9ho stromu portletu."},

	// Message ID: EJPEF0013E
	// This is an unexpected error caused by omission of certain globally defined nodes. A default node will be returned.
	// Log File Action: Collect the data for service personnel.
	// Parameters:
	// none
	{ "NODE_FACTORY_0",
		"EJPEF0013E: Chyba u v\u00FDrobcu uzla."},

	// Message ID: EJPEF0014E
	// There was an error to load all portlet definitions.
	// Log File Action: Collect the data for service personnel.
	// Parameters:
	// the thrown reason -> toString is used.
	{ "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
		"EJPEF0014E: Nebolo mo\u017en\u00e9 zavies\u0165 v\u0161etky povolen\u00e9 portlety. Pr\u00ed\u010dina: {0}."},

	// Message ID: EJPEF0015E
	// The portlet manager cannot include the portlet title.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the portlet -> toString is used.
	// {1} the thrown reason -> toString is used.
	{ "CANNOT_INCLUDE_PORTLET_TITLE_2",
		"EJPEF0015E: Dr\u017eite\u013e portletu nem\u00f4\u017ee zahrn\u00fa\u0165 nadpis portletu do id {0}. Pr\u00ed\u010dina: {1}."},

	// Message ID: EJPEF0016W
	// The server queried the given portlet to determine its conformance to the JSR168 specification.
	// The portlet did not return any information about itself, so we send back "false."
	// When running under other portal containers, this could cause the portlet not to be displayed.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} -- The portlet ID
	{ "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
		"EJPEF0016W: Nie je mo\u017en\u00e9 stanovi\u0165, \u010di portlet s id {0} vyhovuje JSR168."},

	// Message ID: EJPEF0017E
	// This is an unexpected error. The selection control could not find a SelectionManager instance in the PortletRequest
	// object, This prevents the execution of this operation, meaning that the user who pressed the button to perform it,
	// will not see the operation's results take place. However, the page can be rendered.
	// Log File Action: Collect the data for service personnel.
	// Parameters:
	// none
	{ "CANNOT_FIND_CURRENT_SELECTION_0",
		"EJPEF0017E: K dispoz\u00EDcii nie je \u017Eiadny aktu\u00E1lny v\u00FDber."},

	// Message ID: EJPEF0018E
	// The theme customization mappping node could not create a URL to change the expand state of an aggregation node.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the page -> toString is used.
	// {1} the expand state to be changed -> toString is used.
	// {2} the teminating reason -> toString is used.
	{ "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
		"EJPEF0018E: Url na zmenu stavu roz\u0161\u00EDrenia naviga\u010Dn\u00E9ho uzla {0} na {1} nebolo mo\u017En\u00E9 vytvori\u0165. Pr\u00ed\u010dina: {2}"},

	// Message ID: EJPEF0019E
	// The theme customization mappping node could not create a URL to change the portlet mode of a portlet.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the portlet -> toString is used.
	// {1} the new portlet mode -> toString is used.
	// {2} the teminating reason -> toString is used.
	{ "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
		"EJPEF0019E: Url na zmenu re\u017Eimu portletu {0} na {1} nebolo mo\u017En\u00E9 vytvori\u0165. Pr\u00ed\u010dina: {2}"},

	// Message ID: EJPEF0020E
	// The theme customization mappping node could not change the portlet mode of a portlet.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the portlet -> toString is used.
	// {1} the new portlet mode -> toString is used.
	// {2} the teminating reason -> toString is used.
	{ "CANNOT_CHANGE_PORTLET_MODE_3",
		"EJPEF0020E: Re\u017eim portletu {0} nebolo mo\u017En\u00E9 zmeni\u0165 na {1}. Pr\u00ed\u010dina: {2}"},

	// Message ID: EJPEF0021E
	// The theme customization mappping node could not create a URL to change the visible page loops of the page aggregator.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the expand state to be changed -> toString is used.
	// {1} the new first visible loop count index -> toString is used.
	// {2} the new count of visible page loops -> toString is used.
	// {3} the teminating reason -> toString is used.
	{ "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
		"EJPEF0021E: Url na zmenu vidite\u013En\u00FDch tabuliek str\u00E1nky pre \u00farove\u0148 navig\u00E1cie {0} na index {1} a ve\u013Ekos\u0165 vidite\u013En\u00FDch tabuliek {2} nebolo mo\u017En\u00E9 vytvori\u0165. Pr\u00ed\u010dina: {3}"},

	// Message ID: EJPEF0022E
	// The theme customization mappping node could not create a URL to change the portlet window state.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the portlet -> toString is used.
	// {1} the new portlet window state -> toString is used.
	// {2} the teminating reason -> toString is used.
	{ "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
		"EJPEF0022E: Url na zmenu stavu okna portletu {0} na {1} nebolo mo\u017En\u00E9 vytvori\u0165. Pr\u00ed\u010dina: {2}"},

	// Message ID: EJPEF0023E
	// The theme customization mappping node could not change the portlet window state.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the object id of the portlet -> toString is used.
	// {1} the new portlet window state -> toString is used.
	// {2} the teminating reason -> toString is used.
	{ "CANNOT_CHANGE_WINDOW_STATE_3",
		"EJPEF0023E: Stav okna portletu {0} nebolo mo\u017En\u00E9 zmeni\u0165 na {1}. Pr\u00ed\u010dina: {2}"},

	// Message ID: EJPEF0024E
	// The theme customization mappping node could not create a URL to change the selection.
	// Log File Action: Check the stack trace.
	// Parameters:
	// {0} the new selection -> toString is used.
	// {1} the teminating reason -> toString is used.
	{ "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
		"EJPEF0024E: Url na zmenu v\u00FDberu na {0} nebolo mo\u017En\u00E9 vytvori\u0165. Pr\u00ed\u010dina: {1}"},

	// Message ID: EJPEF0025E
	// During a PortletEntity creation operation, the Portlet Entity could not be
	// loaded from the data store. This could be an issue if the PortletEntity
	// wants to be rendered without an initial JSP or config information and 
	// the PortletEntity was not created yet.
	// Log File Action: Check the stack trace. If necessary, take a
	// look at the data store for data inconsistency.
	// Parameters:
	// {0} the object id of the PortletEntity -> toString is used.
	{"CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: Entitu portletu pre id {0} nebolo mo\u017En\u00E9 z datab\u00E1zy zavies\u0165."}
    };

  }
