/*
 * Provides the Danish wording of the model layer's error messages for Java's resource bundle
 * lookup, which selects this class by the _da ending of its name. A caller asks for a key, and
 * ListResourceBundle answers from a map it builds out of the rows that getContents returns. When
 * this bundle lacks a key, the search continues in its parent bundle and ends in a
 * MissingResourceException if no bundle has it. The rows cover the same keys with the same message
 * codes as the other language classes shown alongside it.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Subclasses ListResourceBundle so that keys are served from a fixed in-memory table held in the
 * class itself.
 */
public class ModelMessages_da extends ListResourceBundle {

	/**
	 * Empty because ListResourceBundle builds its table only when the first key is requested, not
	 * at construction.
	 */
	public ModelMessages_da() {
	
	}
	
	/**
	 * When ListResourceBundle builds its map from these rows, a null key or value makes it throw
	 * NullPointerException. A key listed twice keeps only the later value, so each key here should
	 * appear once with a non-null text.
	 */
	public Object[][] getContents() { return resources; }
	
	/**
	 * Rows are in alphabetical key order, which the lookup does not rely on, so a new row may be
	 * placed anywhere. The comma after the last row is allowed by Java array initializers and adds
	 * no element.
	 */
	private static final Object[][] resources = {

		{"CANNOT_CREATE_LIST_MODEL_3", 
		 "EJPEG0213E: Kan ikke oprette en listemodel for typen {0}, tilstand {1} og kontekst {2}."},

		{"CANNOT_CREATE_TREE_MODEL_3", 
		 "EJPEG0214E: Kan ikke oprette en træmodel for typen {0}, tilstand {1} og kontekst {2}."},

		{"CREATE_USER_MODEL_0", 
		 "EJPEG0314E: Brugermodellen kan ikke oprettes. Modellen til wrap er NULL."},

		{"CTX_OID_NULL_1", 
		 "EJPEG0215E: Kontekstobjekt-id må ikke være NULL for modeltypen {0}."},

		{"INSTANTIATE_0", 
		 "EJPEG0310E: Der kan ikke oprettes en forekomst af mapping-URL-modellen. Roden findes ikke i DB."},
		 
		{"INVEXC_0", 
		 "EJPEG0302E: Ugyldigt kald af modelinvalidator: modeltypen er NULL."},
		 
		{"LABEL_USED2_1",
		 "EJPEG0308E: Navnet {0} bruges allerede til denne kontekst."},		 

		{"LABEL_USED_1", 
		 "EJPEG0306E: Navnet {0} bruges allerede til en anden underordnet kontekst i den overordnede kontekst."},

		{"LANGUAGE_0", 
		 "EJPEG0105E: Der er opstået en undtagelse under hentning af de sprog, der understøttes af portalen."},
		 
		{"LANGUAGE_GET_1", 
		 "EJPEG0106E: Kan ikke finde sproget {0} på listen over portalsprog."},

		{"LOGEXCP_0", 
		 "EJPEG0111E: Der er registreret en undtagelse."},
		 
		{"MAPPINGURLMODEL_INVALIDATE_0", 
		 "EJPEG0317E: Der er opstået en fejl under ugyldiggørelse af mapping-URL-modellen."},

		{"MARKUPXCP_2", 
		 "EJPEG0107E: Der er opstået en fejl under kald af supportsMarkup() i markup {0} for objektet {1}."},
		 
		{"MODELACCESS_2", 
		 "EJPEG0301E: Der er fundet en undtagelse under kald til modelfabrikken for at få adgang til de modeller, der skal gøres ugyldige. Modeltypen er {0}, objekt-id på det element, der har gjort modellen ugyldig, er {1}."},

		{"NOTFOUND_2", 
		 "EJPEG0104E: Objektet af typen {0} med id {1} findes ikke."}, 

		{"NOTFOUND_NAME_2", 
		 "EJPEG0103E: Objektet af typen {0} med navnet {1} findes ikke."},
 
		{"NO_CONTEXT_1", 
		 "EJPEG0309E: Konteksten med navnet {0} findes ikke."},

		{"OBTAIN_MAPPINGURLMODEL_0", 
		 "EJPEG0316E: Den globale mapping-URL-model kan ikke hentes."},
		
		{"RELOAD_0", 
		 "EJPEG0100E: Der er fundet en undtagelse under genindlæsning af en model."},

		{"RELOAD_2", 
		 "EJPEG0101E: Der er fundet en undtagelse under genindlæsning af modellen af typen {0} med isolationstilstand {1}."},

		{"RELOAD_OBJECT_3", 
		 "EJPEG0102E: Der er fundet en undtagelse under genindlæsning af objektet {2} i modellen af typen {0} med isolationstilstand {1}."},

		{"RETRIEVE_CHILDREN_0", 
		 "EJPEG0305E: De underordnede objekter kan ikke hentes."},

		{"RETRIEVE_CONTEXT_0", 
		 "EJPEG0312E: Mapping-URL-konteksten kan ikke hentes. Fejl i adgang til database."},

		{"RETRIEVE_OBJECT_0", 
		 "EJPEG0313E: Det objekt, der er tildelt til konteksten, kan ikke hentes."},

		{"SKIN_ALL_0", 
		 "EJPEG0108E: Der er fundet en undtagelse under hentning af temaliste."},

		{"SKIN_ALL_1", 
		 "EJPEG0109E: Der er fundet en undtagelse under hentning af temaer i temaet {0}."},
		 		
		{"UNTRANSLATED_1", 
		 "EJPEG0000E: Uoversat meddelelse: {0}."},		 		

		{"UTILLIST_3", 
		 "EJPEG0209E: Der kan ikke oprettes en forekomst af listemodellen af typen {0}. Modelisolationstilstand er {1}, kontekst er {2}."},

		{"UTILLOCD_2", 
		 "EJPEG0212E: Den beskrivende tekst for et objekt kan ikke vises. Den giver hverken en beskrivende tekst for klientsproget {0} eller for portalens standardsprog {1}."},

		{"UTILLOCT_2", 
		 "EJPEG0211E: Titlen på et objekt kan ikke vises. Den giver hverken en titel på klientsproget {0} eller for portalens standardsprog {1}."},

		{"UTILTREE_3", 
		 "EJPEG0210E: Der kan ikke oprettes en forekomst af træmodellen af typen {0}. Modelisolationstilstand er {1}, kontekst er {2}."},

	};
	
}
