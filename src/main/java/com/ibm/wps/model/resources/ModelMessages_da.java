package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The localized messages.
 *
 */
public class ModelMessages_da extends ListResourceBundle
{

	/**
	 * Returns the localized messages.
	 * @return Object[][]
	 */
	public Object[][] getContents()
	{
		// The base class reads this table once to fill its lookup, and each row pairs a key with
		// its text. The {n} placeholders match the digit at the end of each key: for example,
		// MODELACCESS_2 uses {0} for the model type and {1} for the object ID. In NOTFOUND_1 the
		// doubled single quote in "id''en" is what java.text.MessageFormat needs to print one
		// apostrophe when it fills {0}. If the text were read without formatting, both quotes
		// would remain. Adding a key here that is absent from the other language classes would
		// make that message appear only in Danish.
		return resources;
	}

	/**
	 * The localized messages.
	 */
	static private final Object[][] resources =
	{
		{ "UNTRANSLATED_1", 	"EJPEG0000E: Ikke-oversat meddelelse: {0}."},
		{ "RELOAD_0",			"EJPEG0100E: Der er sendt en undtagelse under genindl\u00e6sning af en model." },
		{ "RELOAD_2",			"EJPEG0101E: Der er sendt en undtagelse under genindl\u00e6sning af modellen af typen {0} med isolationstilstand {1}." },
		{ "RELOAD_OBJECT_3",	"EJPEG0102E: Der er sendt en undtagelse under genindl\u00e6sning af objektet {2} i modellen af typen {0} med isolationstilstand {1}." },
		{ "NOTFOUND_NAME_2",	"EJPEG0103E: Objektet af typen {0} med navnet {1} findes ikke." },
		{ "NOTFOUND_2",			"EJPEG0104E: Objektet af typen {0} med id {1} findes ikke." },
		{ "LANGUAGE_0",			"EJPEG0105E: Der er opst\u00e5et en undtagelse under hentning af de sprog, der underst\u00f8ttes af portalen." },
		{ "LANGUAGE_GET_1",		"EJPEG0106E: Kan ikke finde sproget {0} p\u00e5 listen over portalsprog." },
		{ "MARKUPXCP_2",		"EJPEG0107E: Der er opst\u00e5et en fejl under kald af supportsMarkup() i markup {0} for objektet {1}." },
		{ "SKIN_ALL_0",			"EJPEG0108E: Der er fundet en undtagelse under hentning af temaer." },
		{ "SKIN_ALL_1",			"EJPEG0109E: Der er sendt en undtagelse under hentning af temaer i temaet {0}." },
		{ "NOTFOUND_1",			"EJPEG0110E: Objektet med id''en {0} findes ikke." },
		{ "LOGEXCP_0",			"EJPEG0111E: Der er opfanget en uventet undtagelse." },
		{ "ASK_DB_FIRST_0",		"EJPEG0112I: \u00c6ndret s\u00f8ger\u00e6kkef\u00f8lge. S\u00f8ger f\u00f8rst i databasen." },
		{ "ASK_AC_FIRST_0",		"EJPEG0113I: \u00c6ndret s\u00f8ger\u00e6kkef\u00f8lge. S\u00f8ger nu f\u00f8rst i adgangskontrollen." },
		{ "MODELACCESS_2",		"EJPEG0301E: Der er sendt en undtagelse under kald af ModelFactory for at f\u00e5 adgang til "
								+ "de modeller, der skal g\u00f8res ugyldige. "
								+ "Modeltypen er {0}, objekt-id p\u00e5 det element, der har gjort modellen ugyldig, er {1}." },
		{ "INVEXC_0",			"EJPEG0302E: Ugyldigt kald af modelinvalidator: modeltypen er NULL." },
		{ "RETRIEVE_CHILDREN_0","EJPEG0305E: De underordnede elementer kan ikke hentes." },
		{ "LABEL_USED_1",		"EJPEG0306E: Etiketten {0} bruges allerede til et andet underordnet element i den overordnede kontekst." },
		{ "NO_CONTEXT_1",		"EJPEG0309E: Konteksten med etiketten {0} findes ikke." },
		{ "LABEL_USED2_1",		"EJPEG0308E: Etiketten {0} bruges allerede til denne kontekst." },
		{ "INSTANTIATE_0",		"EJPEG0310E: Der kan ikke oprettes en forekomst af mapping-URL-modellen. "
								+ "Roden findes ikke i DB." },
		{ "RETRIEVE_CONTEXT_0",		"EJPEG0312E: Mapping-URL-konteksten kan ikke hentes. Fejl i adgang til database." },
		{ "RETRIEVE_OBJECT_0",		"EJPEG0313E: Det objekt, der er tildelt konteksten, kan ikke hentes." },
		{ "CREATE_USER_MODEL_0",	"EJPEG0314E: Brugermodellen kan ikke oprettes. "
									+ "Modellen til wrap er NULL." },
		{ "OBTAIN_MAPPINGURLMODEL_0",	"EJPEG0316E: Den globale mapping-URL-model kan ikke hentes." },
		{ "MAPPINGURLMODEL_INVALIDATE_0","EJPEG0317E: Der er opst\u00e5et en fejl under ugyldigg\u00f8relse "
											+ "af mapping-URL-modellen." },
		{ "MODEL_NOT_FOUND_2",		"EJPEG0320E: Ingen model fundet til side {0}. "
									+ "Den oprindelige side er {1}." },
		{ "REQUEST_NOT_FOUND_0",	"EJPEG0321E: Der findes ingen anmodning i runtime-konteksten." },
		{ "META_DATA_NAMES_1",		"EJPEG0322E: Der er opst\u00e5et en undtagelse under indsamling af navne p\u00e5 samlede "
									+ "metadataobjekter til lagene {0}. Der returneres en tom liste."},
		{ "MODEL_NOTFOUND_1",		"EJPEG0323E: Modellen af typen {0} findes ikke."},
		{ "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1","EJPEG0325E: Indholdsmodellen kan ikke stille den globale funktionsmodel "
						+ "til r\u00e5dighed for bruger {0}."},
		{ "PROVIDER_CANNOT_RETURN_MODEL_0","EJPEG0324E: Modeludbyderen kan ikke returnere anmodningsmodellen, fordi "
						+ "inputparametrenes type ikke er henholdsvis HttpServletRequest og HttpServletResponse."},
		{ "UTILTREE_3",			"EJPEG0210E: Der kan ikke oprettes en forekomst af tr\u00e6strukturmodellen for "
								+ "typen {0}. Modelisolationstilstand er {1}, kontekst er {2}." },
		{ "UTILLIST_3",			"EJPEG0209E: Der kan ikke oprettes en forekomst af listemodellen af typen {0}. "
								+ "Modelisolationstilstand er {1}, kontekst er {2}." },
		{ "UTILLOCT_2",			"EJPEG0211E: Kan ikke vise titelteksten til et objekt. "
								+ "Der er hverken en titel p\u00e5 klientsproget {0} eller for portalens standardsprog {1}." },
		{ "UTILLOCD_2",			"EJPEG0212E: Kan ikke vise den beskrivende tekst til et objekt. "
								+ "Der er hverken en beskrivende tekst for klientsproget {0} eller for portalens standardsprog {1}." },
		{ "CANNOT_CREATE_LIST_MODEL_3",	"EJPEG0213E: Kan ikke oprette en listemodel for type {0}, tilstand {1} og kontekst {2}." },
		{ "CANNOT_CREATE_TREE_MODEL_3",	"EJPEG0214E: Kan ikke oprette en tr\u00e6strukturmodel for type {0}, tilstand {1} og kontekst {2}." },
		{ "CTX_OID_NULL_1",		"EJPEG0215E: Kontekstens objekt-id m\u00e5 ikke v\u00e6re NULL for modeltypen {0}." }
	};

}
