/*
 * Dutch counterpart of the composition message bundle. The "_nl" class name suffix lets
 * ResourceBundle.getBundle choose it for Dutch locales. It maps the same keys as the other
 * language variants to Dutch patterns, so callers switch language only through the locale they
 * request.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * WPS composition messages (EJPEFxxxx messages)
 * Dutch (nl)
 *
 *
 */

public class CompositionMessages_nl extends ListResourceBundle {
	
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()	{
		// Hands the static table to ListResourceBundle, which loads it once into a map on the
		// first lookup. Keys missing here fall through to the parent bundle chain.
		return resources;
	}
	
	/**
	 * Keys must match the other language variants exactly, or lookups for Dutch fall back to a
	 * parent bundle. In every pattern the EJPEF prefix and the numbered placeholders are kept as
	 * they are, and only the surrounding words are translated. For example,
	 * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 still carries {0}, {1}, {2} and {3}, matching the 4 in
	 * its key. A few names, such as Node Factory and Permission Access Control, are left in
	 * English inside the Dutch text.
	 */
	private static final Object[][] resources= {
       {"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: De portletwerkstand van portlet {0} kan niet worden gewijzigd in {1}. Oorzaak: {2}"},
       {"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: De vensterstatus van portlet {0} kan niet worden gewijzigd in {1}. Oorzaak: {2}"},
       {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: De URL voor wijziging van de uitbreidingsstatus van navigatieknooppunt {0} in {1} Kan niet worden gemaakt. Oorzaak: {2}"},
       {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: De URL voor wijziging van de zichtbare paginatabs voor navigatieniveau {0} in index {1} en zichtbare tabgrootte {2} kan niet worden gemaakt. Oorzaak: {3}"},
       {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: De URL voor wijziging van de portletwerkstand van portlet {0} in {1} kan niet worden gemaakt. Oorzaak: {2}"},
       {"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: De URL voor wijziging van de selectie in {0} kan niet worden gemaakt. Oorzaak: {1}"},      
       {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: De URL voor wijziging van de vensterstatus van portlet {0} in {1} kan niet worden gemaakt. Oorzaak: {2}"},           
       {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: ER kan niet worden vastgesteld op portlet met ID {0} voldoet aan JSR168."},           
       {"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Er is geen huidige selectie beschikbaar."},           
       {"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: De portlethouder kan de titel van de portlet met ID {0} niet opnemen. Oorzaak: {1}."},      
       {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Niet alle toegestane portlets kunnen worden geladen. Oorzaak: {0}."},      
       {"CANNOT_LOAD_PAGE_2", "EJPEF0001E: Pagina met ObjectID {0} kan niet worden geladen. Oorzaak: {1}."},      
       {"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Onvoorziene fout tijdens het afbeeldingsproces van de component. Oorzaak: {0}."},      
       {"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Onvoorziene fout in de compositiemap. Oorzaak: {0}."},      
       {"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Onvoorziene fout tijdens het afbeeldingsproces van het vensteronderdeel. Oorzaak: {0}."},      
       {"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Niet alle portlets zijn gevonden bij het laden van de pagina."},      
       {"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Fout bij het samenstellen van de pagina met ObjectID {0}. Oorzaak: {1}."},      
       {"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Fout bij het initialiseren van de component met ObjectID {0}. Oorzaak: {1}."},    
       {"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Er is een fout opgetreden bij het vaststellen van de selecteerbare content in een contentmodel met de markup {0}. Oorzaak: {1}."},    
       {"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Onvoorziene fout tijdens het afbeeldingsproces van de afbeelding. Oorzaak: {0}."},    
       {"MENU_TREE_0", "EJPEF0012E: Fout bij aanroep van portletmenustructuur."},    
       {"NODE_FACTORY_0", "EJPEF0013E: Fout in Node Factory."},    
       {"PAC_NO_ACCESS_1", "EJPEF0005E: Geen toegang tot Permission Access Control. Oorzaak: {0}."},    
       {"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Onvoorziene fout bij het ophalen van portletknooppunten. Oorzaak: {0}."},    
};
   
}
