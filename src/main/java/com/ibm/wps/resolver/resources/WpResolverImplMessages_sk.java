/*
 * Supplies the Slovak texts for the resolver's error messages as a ListResourceBundle, which
 * ResourceBundle.getBundle finds through the _sk suffix when that locale is requested. The
 * framework calls getContents once to fill its lookup, and later lookups by key return a pattern
 * that callers format with their own arguments. Keys and EJCBD message codes match those of the
 * Russian bundle, so only the wording differs.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

public class WpResolverImplMessages_sk extends ListResourceBundle {

    private static final Object[][] resources = {
        {"WP_RESOLVER_IMPL_GENERAL_1",
                "EJCBD0000E: {0}"},
        {"WP_RESOLVER_IMPL_USB_1",
                "EJCBD0001E: Vytv\u00e1ranie v\u00e4zieb \"{0}\" nie je podporovan\u00e9."},
        {"WP_RESOLVER_IMPL_USR_3",
                "EJCBD0004E: Re\u0165azec \"{0}\" syntakticky nie je URI. Anal\u00fdza bola ne\u00faspe\u0161n\u00e1 na poz\u00edcii \"{1}\" v d\u00f4sledku: {2}"},
        {"WP_RESOLVER_IMPL_CL_0",
                "EJCBD0002E: Po\u010das pr\u00edstupu na COR do\u0161lo k chybe."},
        {"WP_RESOLVER_IMPL_UNT_2",
                "EJCBD0003E: Objekt \"{1}\" nie je o\u010dak\u00e1van\u00e9ho typu \"{0}\"."},
        {"WP_RESOLVER_IMPL_MP_1",
                "EJCBD0005E: Parameter \"{0}\" nie je k dispoz\u00edcii."},
        {"WP_RESOLVER_IMPL_PP_0",
                "EJCBD0006E: Rozpoznanie URI bolo ne\u00faspe\u0161n\u00e9. Pozrite si s\u00fabor SystemOut.log, kde n\u00e1jdete viac podrobnost\u00ed."},
        {"WP_RESOLVER_IMPL_IR_3",
                "EJCBD0007E: Po\u017eiadavka ({1}) a odpove\u010f ({2}) neobsahuj\u00fa dostatok inform\u00e1ci\u00ed na vykonanie interpret\u00e1cie obsahu. Dek\u00f3dovan\u00e9 mohli by\u0165 len \u010diasto\u010dn\u00e9 inform\u00e1cie: {0}."},
        {"WP_RESOLVER_IMPL_FRIENDLY_E_0",
                "EJCBD0008E: Nastala chyba po\u010das zis\u0165ovania jedine\u010dnosti n\u00e1zvu spriatelenej URL."},
        {"WP_RESOLVER_IMPL_FRIENDLY_IU_0",
                "EJCBD0009E: Spriatelen\u00fd n\u00e1zov, ktor\u00fd ste zvolili, sa u\u017e pou\u017e\u00edva."},
        {"WP_RESOLVER_IMPL_DSNF_E_2",
                "EJCBD0010E: Nebolo mo\u017en\u00e9 n\u00e1js\u0165 sadu procesov zdroja \u00fadajov, registrovan\u00fa pre \u013eubovo\u013en\u00fd z t\u00fdchto identifik\u00e1torov slu\u017eieb [{0}], pre URI [{1}] pou\u017eit\u00edm rozhran\u00ed COR API."},
        {"WP_RESOLVER_IMPL_CTP_1",
                "EJCBD0011E: Nebolo mo\u017en\u00e9 analyzova\u0165 re\u0165azec typu obsahu [{0}] pod\u013ea \u0161tandardov RFC822 alebo MIME."},
        {"WP_RESOLVER_IMPL_CTM_0",
                "EJCBD0012E: V zdroji \u00fadajov ch\u00fdba typ obsahu."},
        {"WP_RESOLVER_IMPL_CTNB_3",
                "EJCBD0013E: Re\u0165azec typu obsahu {0} neobsahuje vy\u017eadovan\u00fd parameter {1}.  Spr\u00e1vny pr\u00edklad by vyzeral takto: {2}."},
        {"WP_RESOLVER_IMPL_SSLCLOSE_0",
                "EJCBD0014E: Nastala chyba po\u010das zatv\u00e1rania pripojenia SSL."},
        {"WP_RESOLVER_IMPL_CPTI_2",
                "EJCBD0015E: Prim\u00e1rny re\u0165azec content-type ({0}) sa nezhodoval s o\u010dak\u00e1van\u00fdm typom ({1})."},
        {"WP_RESOLVER_IMPL_CSTI_2",
                "EJCBD0016E: Ved\u013eaj\u0161\u00ed re\u0165azec content-type ({0}) sa nezhodoval s o\u010dak\u00e1van\u00fdm typom ({1})."},
        {"WP_RESOLVER_IMPL_CTI_2",
                "EJCBD0017E: Re\u0165azec content-type ({0}) sa nezhodoval s o\u010dak\u00e1van\u00fdm typom ({1})."},
        {"WP_RESOLVER_IMPL_CTBM_0",
                "EJCBD0018E: V re\u0165azci content-type ch\u00fdba symbol hranice."},
        {"WP_RESOLVER_IMPL_DS_3",
                "EJCBD0019E: Zdroj \u00fadajov identifikovan\u00fd identifik\u00e1torom URI {0} a parametrami {1} nebolo mo\u017en\u00e9 spracova\u0165: {2}"},
        {"WP_RESOLVER_IMPL_DSC_4",
                "EJCBD0020E: Zdroj \u00fadajov implementovan\u00fd prostredn\u00edctvom {0} nemo\u017eno konvertova\u0165 na in\u0161tanciu {1}. Identifik\u00e1tor URI {2} a parametre {3}."},
        {"WP_RESOLVER_IMPL_URI_3",
                "EJCBD0021E: Identifik\u00e1tor URI {0} a parametre {1} nebolo mo\u017en\u00e9 spracova\u0165: {2}"},
        {"WP_RESOLVER_IMPL_HTTP_3",
                "EJCBD0022E: Pr\u00edstup k adrese URL {0} sp\u00f4sobil vygenerovanie k\u00f3du stavu {1} a spr\u00e1vy {2}."},
        {"WP_RESOLVER_IMPL_FUPRE_2",
                "EJCBD0023E: Zdroj \u00fadajov {0} adresovan\u00fd cez identifik\u00e1tor {1} nesmie by\u0165 pr\u00edstupn\u00fd, preto\u017ee port\u00e1l je nakonfigurovan\u00fd na vnucovanie predpon priate\u013esk\u00fdch adries URL pre ka\u017ed\u00fa adresu URL, ktor\u00e1 sa pou\u017e\u00edva na na\u010d\u00edtanie zna\u010diek."},
    };

    /**
     * Hands back the static array directly. ListResourceBundle copies its rows into a map on first
     * use, so a null key or value there fails with NullPointerException, and if a key were
     * repeated the later row would win.
     */
    @Override
    public Object[][] getContents() {
        // Each call returns the same array, so any code that altered its rows would change them
        // for every later instance of this bundle class.
        return resources;
    }

}
