/*
 * Carries the German patterns for the resolver's error messages as a ListResourceBundle, chosen by
 * ResourceBundle.getBundle for a German locale because of the _de suffix on the base name. Each
 * entry maps a WP_RESOLVER_IMPL_ key to a text that begins with an EJCBD code and may hold {n}
 * placeholders in MessageFormat syntax. The code identifies the error the same way in each locale
 * file shown. The class keeps no state apart from its static table, and that table is built once
 * when the class loads.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * The superclass does all the lookup work, including the fallback to a less specific bundle and a
 * MissingResourceException when no bundle in the chain has the key; this class only defines the
 * data.
 */
public class WpResolverImplMessages_de extends ListResourceBundle {
   /**
    * Gives the superclass the static array itself. ListResourceBundle builds its key map from it
    * on the first getString or getObject call.
    */
   public Object[][] getContents() { return resources; }
   private static final Object resources[][] = {
      { "WP_RESOLVER_IMPL_GENERAL_1"     , "EJCBD0000E: {0}" }, 
      { "WP_RESOLVER_IMPL_UNT_2"         , "EJCBD0003E: Das Objekt \"{1}\" hat nicht den erwarteten Typ \"{0}\"." },  
      { "WP_RESOLVER_IMPL_MP_1"          , "EJCBD0005E: Der Parameter \"{0}\" ist nicht verf\u00fcgbar." }, 
      { "WP_RESOLVER_IMPL_IR_3"          , "EJCBD0007E: Die Anforderung [{1}] und Antwort [{2}] enthalten nicht gen\u00fcgend Informationen, um die Aufl\u00f6sung des Inhalts durchzuf\u00fchren. Die Informationen konnten nur teilweise entschl\u00fcsselt werden: {0}." },  
      { "WP_RESOLVER_IMPL_USB_1"         , "EJCBD0001E: Die Bindung \"{0}\" wird nicht unterst\u00fctzt."}, 
      { "WP_RESOLVER_IMPL_CL_0"          , "EJCBD0002E: Beim COR-Zugriff ist ein Fehler aufgetreten."}, 

      { "WP_RESOLVER_IMPL_USR_3"         , "EJCBD0004E: Die Zeichenfolge \"{0}\" ist syntaktisch keine URI. Die Syntaxanalyse ist bei der Position \"{1}\" aufgrund folgender Ursache fehlgeschlagen: {2}" }, 
      { "WP_RESOLVER_IMPL_PP_0"          , "EJCBD0006E: Die Aufl\u00f6sung einer URI ist fehlgeschlagen. Weitere Informationen finden Sie in der Datei 'SystemOut.log'."}, 
      { "WP_RESOLVER_IMPL_FRIENDLY_E_0"  , "EJCBD0008E: Bei der Ermittlung, ob der aussagekr\u00e4ftige URL-Name eindeutig ist, kam es zu einem Fehler."}, 
      { "WP_RESOLVER_IMPL_FRIENDLY_IU_0" , "EJCBD0009E: Der ausgew\u00e4hlte Anzeigename wird bereits verwendet."}, 
      { "WP_RESOLVER_IMPL_CTNB_3"        , "EJCBD0013E: Die Inhaltstypzeichenfolge [{0}] enth\u00e4lt nicht den erforderlichen Parameter [{1}].  Ein korrektes Beispiel sieht wie folgt aus: [{2}]." }, 
      { "WP_RESOLVER_IMPL_DSC_4"         , "EJCBD0020E: Die durch [{0}] implementierte Datenquelle kann nicht in die Schnittstelle [{1}] konvertiert werden. URI [{2}] und Parameter [{3}]." }, 
      { "WP_RESOLVER_IMPL_CTP_1"         , "EJCBD0011E: Die Inhaltstypzeichenfolge [{0}] konnte nicht nach RFC822- oder MIME-Standards analysiert werden." }, 
      { "WP_RESOLVER_IMPL_HTTP_3"        , "EJCBD0022E: Der Zugriff auf die URL [{0}] f\u00fchrte zu Statuscode [{1}] und der Nachricht [{2}]." }, 
      { "WP_RESOLVER_IMPL_CTI_2"         , "EJCBD0017E: Die Inhaltstypzeichenfolge [{0}] entspricht nicht dem erwarteten Typ [{1}]." },
      { "WP_RESOLVER_IMPL_CTBM_0"        , "EJCBD0018E: Das Begrenzungstoken fehlt in der Inhaltstypzeichenfolge." },
      { "WP_RESOLVER_IMPL_URI_3"         , "EJCBD0021E: Die URI [{0}] und die Parameter [{1}] konnten nicht verarbeitet werden: [{2}]" },
      { "WP_RESOLVER_IMPL_CPTI_2"        , "EJCBD0015E: Die prim\u00e4re Inhaltstypzeichenfolge [{0}] entspricht nicht dem erwarteten Typ [{1}]." },
      { "WP_RESOLVER_IMPL_DS_3"          , "EJCBD0019E: Die durch die URI [{0}] und die Parameter [{1}] ermittelte Datenquelle konnte nicht verarbeitet werden: [{2}]" },
      { "WP_RESOLVER_IMPL_DSNF_E_2"      , "EJCBD0010E: Eine f\u00fcr einen dieser Service-Handler [{0}] registrierte Datenquellen-Factory konnte mithilfe der COR-APIs nicht f\u00fcr die URI [{1}] gefunden werden." }, 
      { "WP_RESOLVER_IMPL_SSLCLOSE_0"    , "EJCBD0014E: Beim Schlie\u00dfen der SSL-Verbindung ist ein Fehler aufgetreten."}, 
      { "WP_RESOLVER_IMPL_CSTI_2"        , "EJCBD0016E: Die untergeordnete Inhaltstypzeichenfolge [{0}] entspricht nicht dem erwarteten Typ [{1}]." },
      { "WP_RESOLVER_IMPL_CTM_0"         , "EJCBD0012E: In der Datenquelle fehlt der Inhaltstyp." },
      { "WP_RESOLVER_IMPL_FUPRE_2"       , "EJCBD0023E: Auf die Datenquelle [{0}], auf die \u00fcber URI [{1}] verwiesen wird, kann nicht zugegriffen werden, da das Portal f\u00fcr das Erzwingen optimierter URL-Pr\u00e4fixe f\u00fcr jede URL konfiguriert ist, die zum Laden von Markup verwendet wird." }
  };
}
