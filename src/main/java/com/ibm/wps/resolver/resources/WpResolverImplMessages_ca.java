/*
 * Supplies the Catalan texts of the resolver's error messages as a Java resource bundle.
 * ResourceBundle.getBundle finds this class by its name, the base name WpResolverImplMessages plus
 * the _ca suffix, when a Catalan locale is requested. A caller looks up a message by its
 * WP_RESOLVER_IMPL_ key and gets back a pattern in java.text.MessageFormat syntax, whose {n}
 * placeholders it fills with its own arguments. The only state is one static table, created when
 * the class loads and not changed anywhere in this class.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents has to be written here, because ListResourceBundle does the rest. It turns the
 * rows into its own key lookup and falls back to the parent bundle for a key this table lacks. If
 * no bundle in the chain holds the key, it throws MissingResourceException.
 */
public class WpResolverImplMessages_ca extends ListResourceBundle {
   /**
    * Returns the shared static array itself rather than a copy. ListResourceBundle reads the key
    * and pattern pairs from it on first lookup, and a null key or value in a row makes that
    * loading fail with NullPointerException.
    */
   public Object[][] getContents() { return resources; }
   /**
    * Each row is {key, pattern}, and lookup goes by key, so row order does not matter. The digit
    * at the end of a key equals the number of placeholders in its pattern: WP_RESOLVER_IMPL_DSC_4
    * uses {0} to {3}, and WP_RESOLVER_IMPL_CL_0 uses none. In patterns that take arguments, an
    * apostrophe is written as '' because MessageFormat reads a lone ' as the start of quoted text.
    * For example, L''objecte prints as L'objecte.
    */
   private static final Object resources[][] = {
      { "WP_RESOLVER_IMPL_GENERAL_1"     , "EJCBD0000E: {0}" }, 
      { "WP_RESOLVER_IMPL_UNT_2"         , "EJCBD0003E: L''objecte \"{1}\" no correspon al tipus esperat \"{0}\"." },  
      { "WP_RESOLVER_IMPL_MP_1"          , "EJCBD0005E: El par\u00e0metre \"{0}\" no est\u00e0 disponible." }, 
      { "WP_RESOLVER_IMPL_IR_3"          , "EJCBD0007E: La sol\u00b7licitud [{1}] i la resposta [{2}] no inclouen prou informaci\u00f3 per resoldre el contingut. Nom\u00e9s s''ha pogut codificar una part de la informaci\u00f3: {0}." },  
      { "WP_RESOLVER_IMPL_USB_1"         , "EJCBD0001E: La vinculaci\u00f3 \"{0}\" no s''admet." }, 
      { "WP_RESOLVER_IMPL_CL_0"          , "EJCBD0002E: S'ha produ\u00eft un error en accedir a COR." }, 

      { "WP_RESOLVER_IMPL_USR_3"         , "EJCBD0004E: La s\u00e8rie \"{0}\" no \u00e9s sint\u00e0cticament un URI. L''an\u00e0lisi ha fallat a la posici\u00f3 \"{1}\" a causa de: {2}" }, 
      { "WP_RESOLVER_IMPL_PP_0"          , "EJCBD0006E: No s'ha pogut resoldre un URI. Consulteu el fitxer SystemOut.log per obtenir informaci\u00f3 m\u00e9s detallada." }, 
      { "WP_RESOLVER_IMPL_FRIENDLY_E_0"  , "EJCBD0008E: S'ha produ\u00eft un error durant la determinaci\u00f3 de l'exclusivitat del nom d'URL senzill." }, 
      { "WP_RESOLVER_IMPL_FRIENDLY_IU_0" , "EJCBD0009E: El nom senzill que heu triat ja s'est\u00e0 utilitzant." }, 
      { "WP_RESOLVER_IMPL_CTNB_3"        , "EJCBD0013E: La s\u00e8rie de tipus de contingut [{0}] no cont\u00e9 el par\u00e0metre obligatori [{1}].  Un exemple correcte tindria l''aspecte seg\u00fcent:  [{2}]." }, 
      { "WP_RESOLVER_IMPL_DSC_4"         , "EJCBD0020E: La font de dades implementada per [{0}] no es pot convertir a la interf\u00edcie [{1}]. URI [{2}] i par\u00e0metres [{3}]." }, 
      { "WP_RESOLVER_IMPL_CTP_1"         , "EJCBD0011E: No s''ha pogut analitzar la s\u00e8rie de tipus de contingut [{0}] d''acord amb els est\u00e0ndards RFC822 o MIME." }, 
      { "WP_RESOLVER_IMPL_HTTP_3"        , "EJCBD0022E: L''acc\u00e9s a l''URL [{0}] ha donat com a resultat el codi d''estat [{1}] i el missatge [{2}]." }, 
      { "WP_RESOLVER_IMPL_CTI_2"         , "EJCBD0017E: La s\u00e8rie de tipus de contingut [{0}] no coincideix amb els tipus esperat [{1}]." },
      { "WP_RESOLVER_IMPL_CTBM_0"        , "EJCBD0018E: Falta el testimoni l\u00edmit a la s\u00e8rie de tipus de contingut." },
      { "WP_RESOLVER_IMPL_URI_3"         , "EJCBD0021E: L''URI [{0}] i els par\u00e0metres [{1}] no s''han pogut processar: [{2}]" },
      { "WP_RESOLVER_IMPL_CPTI_2"        , "EJCBD0015E: La s\u00e8rie de tipus de contingut prim\u00e0ria [{0}] no coincideix amb els tipus esperat [{1}]." },
      { "WP_RESOLVER_IMPL_DS_3"          , "EJCBD0019E: La font de dades identificada amb l''URI [{0}] i els par\u00e0metres [{1}] no s''ha pogut processar: [{2}]" },
      { "WP_RESOLVER_IMPL_DSNF_E_2"      , "EJCBD0010E: No s''ha pogut trobar una f\u00e0brica de font de dades per a cap d''aquests gestors de serveis [{0}] per a l''URI [{1}] mitjan\u00e7ant les API de COR." }, 
      { "WP_RESOLVER_IMPL_SSLCLOSE_0"    , "EJCBD0014E: S'ha produ\u00eft un error en tancar la connexi\u00f3 SSL." }, 
      { "WP_RESOLVER_IMPL_CSTI_2"        , "EJCBD0016E: La subs\u00e8rie de tipus de contingut [{0}] no coincideix amb els tipus esperat [{1}]." },
      { "WP_RESOLVER_IMPL_CTM_0"         , "EJCBD0012E: Falta el tipus de contingut a la font de dades." },
      { "WP_RESOLVER_IMPL_FUPRE_2"       , "EJCBD0023E: No s''ha d''accedir a la font de dades [{0}] adre\u00e7ada mitjan\u00e7ant l''URI [{1}] perqu\u00e8 el portal est\u00e0 configurat per aplicar prefixos d''URL f\u00e0cils de recon\u00e8ixer per a totes les URL que s''utilitzen per carregar etiquetatge." }
  };
}
