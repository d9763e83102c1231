/*
 * Holds the Czech patterns for the resolver's error messages in a ListResourceBundle.
 * ResourceBundle.getBundle selects this class for a Czech locale because of its _cs suffix. The
 * keys and the EJCBD codes at the front of each text are the same as in the other locale tables
 * shown, so a log line can be matched to its error in any language. Nothing is computed: the class
 * only hands the static table to ListResourceBundle, which answers lookups from it and falls back
 * to the parent bundle for any key missing here.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means the class supplies the data only; getString and getObject,
 * caching and locale fallback all come from the superclass.
 */
public class WpResolverImplMessages_cs extends ListResourceBundle {
   /**
    * Returns the static table without copying it, and the superclass reads every row of it when
    * the first lookup happens.
    */
   public Object[][] getContents() { return resources; }
   private static final Object resources[][] = {
      { "WP_RESOLVER_IMPL_GENERAL_1"     , "EJCBD0000E: {0}" }, 
      { "WP_RESOLVER_IMPL_UNT_2"         , "EJCBD0003E: Objekt \"{1}\" nen\u00ed o\u010dek\u00e1van\u00e9ho typu \"{0}\"." },  
      { "WP_RESOLVER_IMPL_MP_1"          , "EJCBD0005E: Parametr \"{0}\" nen\u00ed dostupn\u00fd." }, 
      { "WP_RESOLVER_IMPL_IR_3"          , "EJCBD0007E: Po\u017eadavek [{1}] a odpov\u011b\u010f [{2}] neobsahuj\u00ed dostatek informac\u00ed k rozpozn\u00e1n\u00ed obsahu. Bylo mo\u017eno dek\u00f3dovat pouze d\u00edl\u010d\u00ed informace: {0}." },  
      { "WP_RESOLVER_IMPL_USB_1"         , "EJCBD0001E: Vazba \"{0}\" nen\u00ed podporov\u00e1na." }, 
      { "WP_RESOLVER_IMPL_CL_0"          , "EJCBD0002E: B\u011bhem p\u0159\u00edstupu k COR do\u0161lo k chyb\u011b." }, 

      { "WP_RESOLVER_IMPL_USR_3"         , "EJCBD0004E: \u0158et\u011bzec \"{0}\" nen\u00ed po syntaktick\u00e9 str\u00e1nce URI. Anal\u00fdza se nezda\u0159ila na pozici \"{1}\" v d\u016fsledku: {2}" }, 
      { "WP_RESOLVER_IMPL_PP_0"          , "EJCBD0006E: Rozpozn\u00e1n\u00ed identifik\u00e1toru URI se nezda\u0159ilo. Podrobn\u011bj\u0161\u00ed informace viz SystemOut.log." }, 
      { "WP_RESOLVER_IMPL_FRIENDLY_E_0"  , "EJCBD0008E: Do\u0161lo k chyb\u011b p\u0159i posuzov\u00e1n\u00ed jedine\u010dnosti n\u00e1zvu sp\u0159\u00e1telen\u00e9 adresy URL." }, 
      { "WP_RESOLVER_IMPL_FRIENDLY_IU_0" , "EJCBD0009E: V\u00e1mi zvolen\u00fd sp\u0159\u00e1telen\u00fd n\u00e1zev ji\u017e je pou\u017eit." }, 
      { "WP_RESOLVER_IMPL_CTNB_3"        , "EJCBD0013E: \u0158et\u011bzec typu obsahu [{0}] neobsahuje povinn\u00fd parametr [{1}]. Spr\u00e1vn\u011b by m\u011bl vypadat nap\u0159\u00edklad takto: [{2}]." }, 
      { "WP_RESOLVER_IMPL_DSC_4"         , "EJCBD0020E: Zdroj dat implementovan\u00fd pomoc\u00ed [{0}] nelze p\u0159ev\u00e9st na rozhran\u00ed [{1}]. URI [{2}] a parametry [{3}]." }, 
      { "WP_RESOLVER_IMPL_CTP_1"         , "EJCBD0011E: Nelze prov\u00e9st syntaktickou anal\u00fdzu \u0159et\u011bzce typu obsahu [{0}] podle standardu RFC822 nebo MIME." }, 
      { "WP_RESOLVER_IMPL_HTTP_3"        , "EJCBD0022E: P\u0159\u00edstup na adresu URL [{0}] vedl ke stavov\u00e9mu k\u00f3du [{1}] a ke zpr\u00e1v\u011b [{2}]." }, 
      { "WP_RESOLVER_IMPL_CTI_2"         , "EJCBD0017E: \u0158et\u011bzec typu obsahu [{0}] neodpov\u00edd\u00e1 o\u010dek\u00e1van\u00e9mu typu [{1}]." },
      { "WP_RESOLVER_IMPL_CTBM_0"        , "EJCBD0018E: V \u0159et\u011bzci typu obsahu chyb\u00ed hrani\u010dn\u00ed token." },
      { "WP_RESOLVER_IMPL_URI_3"         , "EJCBD0021E: Identifik\u00e1tor URI [{0}] a parametry [{1}] nelze zpracovat: [{2}]" },
      { "WP_RESOLVER_IMPL_CPTI_2"        , "EJCBD0015E: \u0158et\u011bzec typu prim\u00e1rn\u00edho obsahu [{0}] neodpov\u00edd\u00e1 o\u010dek\u00e1van\u00e9mu typu [{1}]." },
      { "WP_RESOLVER_IMPL_DS_3"          , "EJCBD0019E: Zdroj dat identifikovan\u00fd identifik\u00e1torem URI [{0}] a parametry [{1}] nelze zpracovat: [{2}]" },
      { "WP_RESOLVER_IMPL_DSNF_E_2"      , "EJCBD0010E: Tov\u00e1rnu zdrojov\u00fdch dat registrovanou pro libovoln\u00fd z t\u011bchto popisova\u010d\u016f slu\u017eeb [{0}] nelze nal\u00e9zt pro identifik\u00e1tor URI [{1}] pomoc\u00ed rozhran\u00ed API COR." }, 
      { "WP_RESOLVER_IMPL_SSLCLOSE_0"    , "EJCBD0014E: Do\u0161lo k chyb\u011b p\u0159i zav\u00edr\u00e1n\u00ed p\u0159ipojen\u00ed SSL." }, 
      { "WP_RESOLVER_IMPL_CSTI_2"        , "EJCBD0016E: \u0158et\u011bzec typu d\u00edl\u010d\u00edho obsahu [{0}] neodpov\u00edd\u00e1 o\u010dek\u00e1van\u00e9mu typu [{1}]." },
      { "WP_RESOLVER_IMPL_CTM_0"         , "EJCBD0012E: Ve zdroji dat chyb\u00ed typ obsahu." },
      { "WP_RESOLVER_IMPL_FUPRE_2"       , "EJCBD0023E: Ke zdroji dat [{0}] adresovan\u00e9mu prost\u0159ednictv\u00edm identifik\u00e1toru URI [{1}] nelze p\u0159istupovat, proto\u017ee port\u00e1l je nakonfigurov\u00e1n tak, aby vynucoval prefixy \u010diteln\u011bj\u0161\u00ed adresy URL pro ka\u017edou adresu, kter\u00e1 je pou\u017eita k na\u010dten\u00ed markupu." }
  };
}
