package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * WPS composition messages (EJPEFxxxx messages)
 * Norwegian (no)
 *
 *
 */

public class CompositionMessages_no extends ListResourceBundle {
	
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()	{
		// Returns the static table for ListResourceBundle to copy into its lookup map on first
		// use. That map, not this array, serves every later getString or getObject call.
		return resources;
	}
	
	/**
	 * The table holds 24 rows, one per EJPEF number from 0001 to 0024, and the trailing digit of
	 * each key matches its placeholder count. For example, CANNOT_LOAD_PAGE_2 uses {0} for the
	 * object ID and {1} for the cause. Lookup ignores row order, but a duplicate key would
	 * overwrite the earlier entry. A null key or value would make the bundle's first load throw
	 * NullPointerException.
	 */
	private static final Object[][] resources= {
       {"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Portlettmodusen til portletten {0} kunne ikke endres til {1}. \u00c5rsak: {2}"},
       {"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Vindustilstanden til portletten {0} kunne ikke endres til {1}. \u00c5rsak: {2}"},
       {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Kunne ikke opprette URL for \u00e5 endre utvidelse av navigeringsnoden {0} til {1}. \u00c5rsak: {2}"},
       {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Kunne ikke opprettet URLen for \u00e5 endre synlige flipper for navigeringsniv\u00e5et {0} til indeksen {1} og st\u00f8rrelser p\u00e5 synlige flipper {2}. \u00c5rsak: {3}"},
       {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Kunne ikke opprette URL for \u00e5 endre portlettmodus for portletten {0} til {1}. \u00c5rsak: {2}"},
       {"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Kunne ikke opprette URLen for \u00e5 endre valget til {0}. \u00c5rsak: {1}"},      
       {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Kunne ikke opprette URLen for \u00e5 endre vindustilstanden for portletten {0} til {1}. \u00c5rsak: {2}"},           
       {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Kan ikke avgj\u00f8re om portletten med IDen {0} er JSR168-kompatibel."},           
       {"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Ingen gjeldende valg tilgjengelig."},           
       {"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Portlettholderen kan ikke ha med tittelen p\u00e5 portletten med IDen {0}. \u00c5rsak: {1}."},      
       {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Kunne ikke laste inn alle tillatte portletter. \u00c5rsak: {0}."},      
       {"CANNOT_LOAD_PAGE_2", "EJPEF0001E: Kan ikke laste inn side med objekt-IDen {0}. \u00c5rsak: {1}."},      
       {"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Det oppstod en uventet feil under komponentbehandlingsprosessen. \u00c5rsak: {0}."},      
       {"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Det oppstod en uventet feil i komposisjonstilordningen. \u00c5rsak: {0}."},      
       {"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Det oppstod en uventet feil under kontrollbehandlingsprosessen. \u00c5rsak: {0}."},      
       {"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Fant ikke alle portlettene da siden ble lastet inn."},      
       {"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Det oppstod en feil ved sammensetting av siden med objekt-IDen {0}. \u00c5rsak: {1}."},      
       {"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Det oppstod en feil ved klargj\u00f8ring av komponenten med objekt-IDen {0}. \u00c5rsak: {1}."},    
       {"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Det oppstod en feil da valgbart innhold i en innholdsmodell med kodetypen {0} skulle fastsl\u00e5s. \u00c5rsak: {1}."},    
       {"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Det oppstod en uventet feil under bildebehandlingsprosessen. \u00c5rsak: {0}."},    
       {"MENU_TREE_0", "EJPEF0012E: Det oppstod en feil ved kall til portlettens menyoversikt."},    
       {"NODE_FACTORY_0", "EJPEF0013E: Feil i Node Factory."},    
       {"PAC_NO_ACCESS_1", "EJPEF0005E: Fikk ikke tilgang til tilgangstillatelseskontrollen. \u00c5rsak: {0}."},    
       {"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Det oppstod en uventet feil ved henting av portlettnoder. \u00c5rsak: {0}."},    
};
   
}
