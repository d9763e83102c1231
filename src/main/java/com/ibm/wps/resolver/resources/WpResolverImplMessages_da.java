/*
 * Provides the Danish texts for the resolver's error messages, loaded by ResourceBundle.getBundle
 * when a Danish locale is requested, because the class is the base name plus the _da suffix. A key
 * is looked up and the pattern returned, and the caller fills its numbered placeholders in
 * MessageFormat style. Texts that take no arguments are plain strings. The static table is the
 * only state, and it is the same for every caller.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle leaves key lookup and fallback to the superclass. A key absent from
 * this table is looked up in the parent bundle.
 */
public class WpResolverImplMessages_da extends ListResourceBundle {
   /**
    * Hands over the static array directly. The superclass copies the pairs into its own lookup
    * once, on first use.
    */
   public Object[][] getContents() { return resources; }
   /**
    * Keys must be unique within the table. If a key were repeated, only one of its patterns would
    * remain reachable. The trailing digit of each key gives the number of arguments its pattern
    * expects: WP_RESOLVER_IMPL_HTTP_3 takes the URL, status code and message as {0}, {1} and {2}.
    * A doubled apostrophe such as in URL''en is printed as one apostrophe by MessageFormat, which
    * gives URL'en.
    */
   private static final Object resources[][] = {
      { "WP_RESOLVER_IMPL_GENERAL_1"     , "EJCBD0000E: {0}" }, 
      { "WP_RESOLVER_IMPL_UNT_2"         , "EJCBD0003E: Objektet \"{1}\" er ikke af den forventede type \"{0}\"." },  
      { "WP_RESOLVER_IMPL_MP_1"          , "EJCBD0005E: Parameteren \"{0}\" er ikke tilg\u00e6ngelig." }, 
      { "WP_RESOLVER_IMPL_IR_3"          , "EJCBD0007E: Anmodningen [{1}] og svaret [{2}] indeholder ikke nok oplysninger til at udf\u00f8re indholdsbehandlingen. Kun nogle oplysninger kunne afkodes: {0}." },  
      { "WP_RESOLVER_IMPL_USB_1"         , "EJCBD0001E: Bindingen \"{0}\" underst\u00f8ttes ikke." }, 
      { "WP_RESOLVER_IMPL_CL_0"          , "EJCBD0002E: Der er opst\u00e5et en fejl i forbindelse med adgang til COR." }, 

      { "WP_RESOLVER_IMPL_USR_3"         , "EJCBD0004E: Strengen \"{0}\" er syntaktisk set ikke en URI. Fejl under analyse (parse) ved position \"{1}\" pga.: {2}" }, 
      { "WP_RESOLVER_IMPL_PP_0"          , "EJCBD0006E: Fejl under behandling af en URI. Der er mere detaljerede oplysninger i SystemOut.log." }, 
      { "WP_RESOLVER_IMPL_FRIENDLY_E_0"  , "EJCBD0008E: Der er opst\u00e5et en fejl under bestemmelse af entydigheden af det venlige URL-navn." }, 
      { "WP_RESOLVER_IMPL_FRIENDLY_IU_0" , "EJCBD0009E: Det venlige navn, du har valgt, er allerede i brug." }, 
      { "WP_RESOLVER_IMPL_CTNB_3"        , "EJCBD0013E: Indholdstypestrengen [{0}] indeholder ikke den p\u00e5kr\u00e6vede parameter [{1}]. Her er et korrekt eksempel: [{2}]." }, 
      { "WP_RESOLVER_IMPL_DSC_4"         , "EJCBD0020E: Den datakilde, der implementeres af [{0}], kan ikke konverteres til gr\u00e6nsefladen [{1}]. URI [{2}] og parametre [{3}]." }, 
      { "WP_RESOLVER_IMPL_CTP_1"         , "EJCBD0011E: Indholdstypestrengen [{0}] kan ikke analyseres (parse) i henhold til RFC822- eller MIME-standarderne." }, 
      { "WP_RESOLVER_IMPL_HTTP_3"        , "EJCBD0022E: Adgang til URL''en [{0}] medf\u00f8rte statuskoden [{1}] og meddelelsen [{2}]." }, 
      { "WP_RESOLVER_IMPL_CTI_2"         , "EJCBD0017E: Indholdstypestrengen [{0}] svarer ikke til den forventede type [{1}]." },
      { "WP_RESOLVER_IMPL_CTBM_0"        , "EJCBD0018E: Gr\u00e6nsetoken mangler i indholdstypestrengen." },
      { "WP_RESOLVER_IMPL_URI_3"         , "EJCBD0021E: URI [{0}] og parametrene [{1}] kan ikke behandles: [{2}]" },
      { "WP_RESOLVER_IMPL_CPTI_2"        , "EJCBD0015E: Den prim\u00e6re indholdstypestreng [{0}] svarer ikke til den forventede type [{1}]." },
      { "WP_RESOLVER_IMPL_DS_3"          , "EJCBD0019E: Den datakilde, der angives af URI [{0}] og parametrene [{1}], kan ikke behandles: [{2}]" },
      { "WP_RESOLVER_IMPL_DSNF_E_2"      , "EJCBD0010E: En datakildefabrik, som er registreret for en af disse serviceprogrambehandlere [{0}], er ikke fundet for URI''en [{1}] vha. COR API''er." }, 
      { "WP_RESOLVER_IMPL_SSLCLOSE_0"    , "EJCBD0014E: Der er opst\u00e5et en fejl under lukning af SSL-forbindelsen." }, 
      { "WP_RESOLVER_IMPL_CSTI_2"        , "EJCBD0016E: Underindholdstypestrengen [{0}] svarer ikke til den forventede type [{1}]." },
      { "WP_RESOLVER_IMPL_CTM_0"         , "EJCBD0012E: Indholdstypen mangler i datakilden." },
      { "WP_RESOLVER_IMPL_FUPRE_2"       , "EJCBD0023E: Der kan ikke f\u00e5s adgang til datakilden [{0}], som det fors\u00f8ges at f\u00e5 adgang til via URI''en [{1}], fordi portalen er konfigureret, s\u00e5 venlige URL-pr\u00e6fikser skal bruges til alle URL''er, som bruges til at indl\u00e6se markup-sprog." }
 };
}
