/*
 * Supplies Croatian-language texts for model-layer error and status messages as a Java resource
 * bundle. The base ListResourceBundle calls getContents to obtain key/value pairs and builds its
 * lookup table from them. Callers reach it through ResourceBundle.getBundle, which picks this
 * class for the "hr" locale by the suffix on the class name. For keys not listed here, lookup
 * falls back to a parent bundle. Each value is a message template whose numbered placeholders are
 * filled in where the message is used.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base bundle name plus "_hr", because the bundle lookup derives the
 * class name it loads from the requested locale.
 */
public class ModelMessages_hr extends ListResourceBundle {

	/**
	 * Called by the base class rather than by message callers, who read entries through getString
	 * or getObject once the base class has indexed these pairs.
	 */
	public Object[][] getContents() {
		// Returns the shared static table itself, so every call yields the same array.
		return resources;
	}
	
	private static final Object[][] resources = {
                
                {"NOTFOUND_2","EJPEG0104E: Objekt tipa {0} s identifikacijom {1} se ne mo\u017Ee na\u0107i."},      
				{"NOTFOUND_NAME_2","EJPEG0103E: Objekt tipa {0} s imenom {1} se ne mo\u017Ee prona\u0107i."},
                {"LANGUAGE_GET_1","EJPEG0106E: Ne mo\u017Ee se locirati jezik {0} iz liste jezika portala."},
                {"NOTFOUND_1","EJPEG0110E: Objekt s identifikacijom {0} se ne mo\u017Ee prona\u0107i."},

                {"LABEL_USED_1","EJPEG0306E: Oznaka {0} se ve\u0107 koristi za drugi kontekst podre\u0111enog ili nadre\u0111enog."},
                {"INSTANTIATE_0","EJPEG0310E: Mapiranje URL modela se ne mo\u017Ee instancijalizirati. Korijen ne postoji u DB-a."},
                {"CTX_OID_NULL_1","EJPEG0215E: Kontekst ID objekta ne smije biti prazan ili tip modela {0}."},
                {"MODELACCESS_2","EJPEG0301E: Izuzetak je izba\u010den za vrijeme pozivanja ModelFactory da pristupi modelima za poni\u0161tenje. Tip modela je {0}, ID objekta elementa koji je uzrokovao poni\u0161tenje je {1}."},            
                {"RETRIEVE_CHILDREN_0","EJPEG0305E: Podre\u0111eni se ne mogu dohvatiti."}, 
                {"SKIN_ALL_0","EJPEG0108E: Izuzetak je izba\u010den za vrijeme dohva\u0107anja liste skinova."},
                {"RELOAD_2","EJPEG0101E: Izuzetak je izba\u010den za vrijeme ponovnog punjenja modela tipa {0} s na\u010dinom izdvajanja {1}."},
                {"MARKUPXCP_2","EJPEG0107E: Gre\u0161ka se dogodila za vrijeme pozivanja supportsMarkup-a() oznake {0} za objekt {1}."},
                {"INVEXC_0","EJPEG0302E: Nedopu\u0161teno dozivanje modela poni\u0161tiva\u010da: tip modela je prazan."},
                {"RETRIEVE_OBJECT_0","EJPEG0313E: Objekt dodijeljen kontekstu se ne mo\u017Ee dohvatiti."},
                {"RETRIEVE_CONTEXT_0","EJPEG0312E: Mapiranje URL konteksta se ne mo\u017Ee dohvatiti. Gre\u0161ka za vrijeme pristupa DB-a."},
                {"LANGUAGE_0","EJPEG0105E: Izuzetak se dogodio za vrijeme dohva\u0107anja jezika koje portal podr\u017Eava."},

                {"SKIN_ALL_1","EJPEG0109E: Izuzetak je izba\u010den za vrijeme dohva\u0107anja liste skinova iz teme {0}."},
                {"RELOAD_0","EJPEG0100E: Izuzetak je izba\u010den za vrijeme ponovnog punjenja modela."},
                {"LABEL_USED2_1","EJPEG0308E: Oznaka {0} ve\u0107 e\u0107 koristi za ovaj kontekst."},
                {"RELOAD_OBJECT_3","EJPEG0102E: Izuzetak je izba\u010den za vrijeme ponovnog punjenja objekta {2} u model tipa {0} s na\u010dinom izolacije {1}."},

				{"CREATE_USER_MODEL_0","EJPEG0314E: Model korisnika se ne mo\u017Ee kreirati. Model preklapanja je prazan."},
                {"UTILTREE_3","EJPEG0210E: Model stabla tipa {0} se ne mo\u017Ee instancijalizirati. Model na\u010dina izdvajanja je {1}, kontekst je {2}."},
                {"MAPPINGURLMODEL_INVALIDATE_0","EJPEG0317E: Gre\u0161ka se dogodila za vrijeme invalidacije Mapping URL modela."},
                {"MODEL_NOT_FOUND_2","EJPEG0320E: Model nije na\u0111en za stranicu {0}. Original stranice je {1}."},
                {"CANNOT_CREATE_LIST_MODEL_3","EJPEG0213E: Ne mo\u017Ee se kreirati model liste za tip {0}, na\u010din {1} i kontekst {2}."},
                {"REQUEST_NOT_FOUND_0","EJPEG0321E: Zahtjev nije na\u0111en u kontekstu runtime-a."},
                {"PROVIDER_CANNOT_RETURN_MODEL_0","EJPEG0324E: Dobavlja\u010D modela ne mo\u017Ee vratiti model zahtjeva jer ulazni parametri nisu tipa HttpServletRequest i HttpServletResponse."},
                {"META_DATA_NAMES_1","EJPEG0322E: Izuzetak se dogodio za vrijeme skupljanja imena skupljanja objekata  meta podataka za slojeve {0}. Prazna lista \u0107e biti vra\u0107ena."},
                {"CANNOT_CREATE_TREE_MODEL_3","EJPEG0214E: Ne mo\u017Ee se kreirati model stabla za tip {0}, na\u010Din {1} i kontekst {2}."},
                {"MODEL_NOTFOUND_1","EJPEG0323E: Model tipa {0} se ne mo\u017Ee na\u0107i. d."},
                {"NO_CONTEXT_1","EJPEG0309E: Kontekst s oznakom {0} ne postoji."},
                {"OBTAIN_MAPPINGURLMODEL_0","EJPEG0316E: Model Global Mapping URL se ne mo\u017Ee dobiti."},
                {"CANNOT_LOAD_GLOBAL_ACTION_MODEL_1","EJPEG0325E: Model sadr\u017Eaja ne mo\u017Ee osigurati globalni model akcije za korisnika {0}."},
                {"LOGEXCP_0","EJPEG0111E: Uhva\u0107en je neo\u010Dekivan izuzetak."},
                {"UTILLOCT_2","EJPEG0211E: Ne mo\u017Ee se prikazati tekst naslova objekta. Niti sadr\u017Ei naslov za mjesto klijenta {0}, ni za default mjesto portala {1}."},
                {"UTILLIST_3","EJPEG0209E: Model liste tipa {0} se ne mo\u017Ee instancijalizirati. Model na\u010Dina izdvajanja je{1}, kontekst je {2}."},
                {"UTILLOCD_2","EJPEG0212E: Ne mo\u017Ee se prikazati tekst opisa objekta. Niti sadr\u017Ei opisni tekst za mjesto  klijenta {0}, ni za default mjesto portala {1}."},
                
                {"UNTRANSLATED_1", "EJPEG0000E: Neprevedena poruka: {0}."},

		{"ASK_AC_FIRST_0", "EJPEG0113I: Promijenjen redoslijed pretra\u017Eivanja. Prvo \u0107e tra\u017Eiti u kontroli pristupa."},
		{"ASK_DB_FIRST_0", "EJPEG0112I: Promijenjen redoslijed pretra\u017Eivanja. Prvo \u0107e pretra\u017Eivati bazu podataka."},

};

}
