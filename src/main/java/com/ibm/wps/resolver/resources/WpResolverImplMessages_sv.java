/*
 * Supplies the Swedish texts for the resolver's error messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle selects this class for a Swedish locale through the "_sv" suffix on the
 * base name WpResolverImplMessages. It holds the same keys, in the same order and with the same
 * EJCBD codes, as the Slovenian table, so callers get the same code whichever language is chosen.
 * The table is the only state, and getContents gives it to the bundle when the bundle is first
 * used.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Locale lookup finds this class only by the "_sv" suffix on the shared base name, so the name and
 * package must match the other language variants exactly.
 */
public class WpResolverImplMessages_sv extends ListResourceBundle {
    /**
     * Rows are {key, text} pairs whose key suffix gives the placeholder count. For example,
     * WP_RESOLVER_IMPL_UNT_2 uses {0} and {1}, and WP_RESOLVER_IMPL_GENERAL_1 passes its single
     * argument through unchanged as "EJCBD0000E: {0}". Placeholder indexes need not appear in
     * order: UNT_2 puts {1} before {0}, and IR_3 puts {1} and {2} before {0}. The translation can
     * therefore reorder arguments while callers keep passing them in the same positions. Keys
     * missing here are not found in this table, and a duplicate key keeps only its last row.
     */
    private static final Object[][] resources = {
            { "WP_RESOLVER_IMPL_GENERAL_1",
              "EJCBD0000E: {0}" }, 
            { "WP_RESOLVER_IMPL_USB_1", 
              "EJCBD0001E: Bindningen {0} kan inte anv\u00E4ndas." }, 
            { "WP_RESOLVER_IMPL_CL_0", 
              "EJCBD0002E: Ett fel intr\u00E4ffade under access till COR." }, 
            { "WP_RESOLVER_IMPL_UNT_2", 
              "EJCBD0003E: Objektet \"{1}\" \u00E4r inte av den f\u00F6rv\u00E4ntade typen \"{0}\"." }, 
            { "WP_RESOLVER_IMPL_USR_3", 
              "EJCBD0004E: Str\u00E4ngen \"{0}\" har inte URI-syntax. Tolkningen misslyckades i position \"{1}\" p\u00E5 grund av: {2}" }, 
            { "WP_RESOLVER_IMPL_MP_1", 
              "EJCBD0005E: Parametern \"{0}\" \u00E4r inte tillg\u00E4nglig." }, 
            { "WP_RESOLVER_IMPL_PP_0", 
              "EJCBD0006E: Identifieringen av en URI misslyckades. Mer information finns i SystemOut.log." }, 
            { "WP_RESOLVER_IMPL_IR_3", 
              "EJCBD0007E: Beg\u00E4ran [{1}] och svaret [{2}] inneh\u00E5ller inte tillr\u00E4cklig information f\u00F6r att utf\u00F6ra inneh\u00E5llstolkningen. Endast en del av informationen kunde avkodas: {0}." }, 
            { "WP_RESOLVER_IMPL_FRIENDLY_E_0", 
              "EJCBD0008E: Ett fel intr\u00E4ffade under kontroll av att det anv\u00E4ndarv\u00E4nliga URL-namnet \u00E4r unikt." }, 
            { "WP_RESOLVER_IMPL_FRIENDLY_IU_0", 
              "EJCBD0009E: Det anv\u00E4ndarv\u00E4nliga namn du har valt anv\u00E4nds redan." }, 
            { "WP_RESOLVER_IMPL_DSNF_E_2", 
              "EJCBD0010E: En datak\u00E4llfabrik som \u00E4r registrerad f\u00F6r dessa tj\u00E4nstehandtag [{0}] hittades inte f\u00F6r URI [{1}] med anv\u00E4ndning av COR APIer." }, 
            { "WP_RESOLVER_IMPL_CTP_1", 
              "EJCBD0011E: Inneh\u00E5llstypstr\u00E4ngen [{0}] kunde inte tolkas enligt RFC822- eller MIME-standarder." }, 
            { "WP_RESOLVER_IMPL_CTM_0", 
              "EJCBD0012E: Inneh\u00E5llstyp saknas i datak\u00E4llan." }, 
            { "WP_RESOLVER_IMPL_CTNB_3", 
              "EJCBD0013E: Inneh\u00E5llstypstr\u00E4ngen [{0}] inneh\u00E5ller inte den obligatoriska parametern [{1}]. Ett korrekt exempel ser ut s\u00E5 h\u00E4r: [{2}]." }, 
            { "WP_RESOLVER_IMPL_SSLCLOSE_0", 
              "EJCBD0014E: Ett fel intr\u00E4ffade under st\u00E4ngning av SSL-anslutningen." }, 
            { "WP_RESOLVER_IMPL_CPTI_2", 
              "EJCBD0015E: Den prim\u00E4ra inneh\u00E5llstypstr\u00E4ngen [{0}] st\u00E4mmer inte med den f\u00F6rv\u00E4ntade typen [{1}]." }, 
            { "WP_RESOLVER_IMPL_CSTI_2", 
              "EJCBD0016E: Den underordnade inneh\u00E5llstypstr\u00E4ngen [{0}] \u00F6verensst\u00E4mmer inte med den f\u00F6rv\u00E4ntade typen [{1}]." }, 
            { "WP_RESOLVER_IMPL_CTI_2", 
              "EJCBD0017E: Inneh\u00E5llstypstr\u00E4ngen [{0}] \u00F6verensst\u00E4mmer inte med den f\u00F6rv\u00E4ntade typen [{1}]." }, 
            { "WP_RESOLVER_IMPL_CTBM_0", 
              "EJCBD0018E: Gr\u00E4nselementet saknas i inneh\u00E5llstypstr\u00E4ngen." }, 
            { "WP_RESOLVER_IMPL_DS_3", 
              "EJCBD0019E: Det gick inte att bearbeta datak\u00E4llan som identifieras av URI [{0}] och parametrarna [{1}]: [{2}]" }, 
            { "WP_RESOLVER_IMPL_DSC_4", 
              "EJCBD0020E: Datak\u00E4llan som implementeras av [{0}] kan inte konverteras till gr\u00E4nssnittet [{1}]. URI [{2}] och parametrar [{3}]." }, 
            { "WP_RESOLVER_IMPL_URI_3", 
              "EJCBD0021E: Det gick inte att bearbeta URI [{0}] och parametrarna [{1}]: [{2}]" }, 
            { "WP_RESOLVER_IMPL_HTTP_3", 
              "EJCBD0022E: Access till URL [{0}] resulterade i statuskod [{1}] och meddelandet [{2}]." }, 
            { "WP_RESOLVER_IMPL_FUPRE_2", 
              "EJCBD0023E: Datak\u00E4llan [{0}] som adresseras via URI [{1}] f\u00E5r inte accessas eftersom portalen har konfigurerats f\u00F6r enkla URL-prefix f\u00F6r varje URL som anv\u00E4nds f\u00F6r inl\u00E4sning av m\u00E4rkord." }, 
        };

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static array directly. ListResourceBundle turns it into a lookup
        // map on first access and does not call this again for each message.
        return resources;
    }

}
