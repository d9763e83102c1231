/*
 * Supplies the Swedish texts for the resolver's error messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle can pick this class when the base name WpResolverImplMessages is asked
 * for with a Slovenian locale, because of the "_sl" suffix. Each text starts with an EJCBD code,
 * numbered 0000 to 0023 and ending in E, followed by {n} placeholders that the caller fills in.
 * The only state is the static table, which getContents hands to the bundle machinery.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base name plus "_sl", because locale lookup finds this variant only
 * by that suffix; if it is renamed, Slovenian requests no longer reach these texts.
 */
public class WpResolverImplMessages_sl extends ListResourceBundle {
    private static final Object[][] resources = {
            { "WP_RESOLVER_IMPL_GENERAL_1",
              "EJCBD0000E: {0}" }, 
            { "WP_RESOLVER_IMPL_USB_1", 
              "EJCBD0001E: Vez \"{0}\" ni podprta." }, 
            { "WP_RESOLVER_IMPL_CL_0", 
              "EJCBD0002E: Med dostopom do COR je pri\u0161lo do napake." }, 
            { "WP_RESOLVER_IMPL_UNT_2", 
              "EJCBD0003E: Objekt \"{1}\" ni pri\u010dakovanega tipa \"{0}\"." }, 
            { "WP_RESOLVER_IMPL_USR_3", 
              "EJCBD0004E: Niz \"{0}\" s skladenjskega vidika ni URI. Raz\u010dlenjevanje je spodletelo na polo\u017eaju \"{1}\" zaradi: {2}" }, 
            { "WP_RESOLVER_IMPL_MP_1", 
              "EJCBD0005E: Parameter \"{0}\" ni na voljo." }, 
            { "WP_RESOLVER_IMPL_PP_0", 
              "EJCBD0006E: Razre\u0161itev URI-ja ni uspela. Za podrobnej\u0161e informacije glejte datoteko SystemOut.log." }, 
            { "WP_RESOLVER_IMPL_IR_3", 
              "EJCBD0007E: Zahteva [{1}] in odziv [{2}] ne vsebujeta dovolj informacij za izvajanje razre\u0161evanja vsebine. Dekodirati je bilo mogo\u010de le del informacij: {0}." }, 
            { "WP_RESOLVER_IMPL_FRIENDLY_E_0", 
              "EJCBD0008E: Med ugotavljanjem unikatnosti prijaznega imena URL-ja je pri\u0161lo do napake." }, 
            { "WP_RESOLVER_IMPL_FRIENDLY_IU_0", 
              "EJCBD0009E: Prijazno ime, ki ste ga izbrali, je \u017ee v uporabi." }, 
            { "WP_RESOLVER_IMPL_DSNF_E_2", 
              "EJCBD0010E: Tovarne izvora podatkov, registrirane za nadzornike storitev [{0}], ni bilo mogo\u010de najti za URI [{1}] z uporabo API-jev COR." }, 
            { "WP_RESOLVER_IMPL_CTP_1", 
              "EJCBD0011E: Niza content-type [{0}] ni mogo\u010de raz\u010dleniti v skladu s standardi RFC822 ali MIME." }, 
            { "WP_RESOLVER_IMPL_CTM_0", 
              "EJCBD0012E: V izvoru podatkov manjka tip vsebine." }, 
            { "WP_RESOLVER_IMPL_CTNB_3", 
              "EJCBD0013E: Niz tipa vsebine [{0}] ne vsebuje obveznega parametra [{1}].  Pravilen primer bi moral biti tak\u0161en: [{2}]." }, 
            { "WP_RESOLVER_IMPL_SSLCLOSE_0", 
              "EJCBD0014E: Med zapiranjem povezave SSL je pri\u0161lo do napake." }, 
            { "WP_RESOLVER_IMPL_CPTI_2", 
              "EJCBD0015E: Primarni niz vrste vsebine [{0}] se ne ujema s pri\u010dakovano vrsto [{1}]." }, 
            { "WP_RESOLVER_IMPL_CSTI_2", 
              "EJCBD0016E: Podniz vrste vsebine [{0}] se ne ujema s pri\u010dakovano vrsto [{1}]." }, 
            { "WP_RESOLVER_IMPL_CTI_2", 
              "EJCBD0017E: Niz vrste vsebine [{0}] se ne ujema s pri\u010dakovano vrsto [{1}]." }, 
            { "WP_RESOLVER_IMPL_CTBM_0", 
              "EJCBD0018E: \u017deton meje manjka v nizu vrste vsebine." }, 
            { "WP_RESOLVER_IMPL_DS_3", 
              "EJCBD0019E: Izvora podatkov, identificiranega z URI-jem [{0}] in parametri [{1}], ni bilo mogo\u010de obdelati: [{2}]" }, 
            { "WP_RESOLVER_IMPL_DSC_4", 
              "EJCBD0020E: Izvora podatkov, ki ga izvaja [{0}], ni mogo\u010de pretvoriti v vmesnik [{1}]. URI [{2}] in parametri [{3}]." }, 
            { "WP_RESOLVER_IMPL_URI_3", 
              "EJCBD0021E: URI-ja [{0}] in parametrov [{1}] ni mogo\u010de obdelati: [{2}]" }, 
            { "WP_RESOLVER_IMPL_HTTP_3", 
              "EJCBD0022E: Dostop do URL-ja [{0}] je vrnil statusno kodo [{1}] in sporo\u010dilo [{2}]." }, 
            { "WP_RESOLVER_IMPL_FUPRE_2", 
              "EJCBD0023E: Do izvora podatkov [{0}], obravnavanega prek URI-ja [{1}], ni dovoljeno dostopati, ker je portal konfiguriran za omogo\u010denje prijaznih predpon URL-jev za vsak URL, uporabljen za nalaganje ozna\u010db." }, 
        };

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, not a copy. ListResourceBundle reads it once, when it
        // first builds its key-to-text map, and later getString or getObject calls are answered
        // from that map.
        return resources;
    }

}
