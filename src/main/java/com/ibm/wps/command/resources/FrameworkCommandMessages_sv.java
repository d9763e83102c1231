/*
 * Supplies the Swedish text of framework command error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class for a Swedish locale by the _sv suffix on the class
 * name, then reads the table returned by getContents into a key-to-text map that getString and
 * getObject consult. Each message text begins with a message identifier and may hold numbered
 * placeholders, which whoever formats the message fills in. A key missing from this table is
 * looked up in the parent bundle, if one is set.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, here the implicit one, because
 * ResourceBundle.getBundle creates the class reflectively from its name. Renaming it or dropping
 * the _sv suffix means it is no longer found for a Swedish locale.
 */
public class FrameworkCommandMessages_sv extends ListResourceBundle
{

   /**
    * ListResourceBundle calls this itself on the first key lookup and copies the pairs into an
    * internal map, so later lookups do not read the array again. Every row needs a String at index
    * 0 and a non-null value at index 1, or building that map throws a NullPointerException or
    * ClassCastException. If a key occurred twice, only the later row's text would survive, because
    * the map put overwrites; the keys here are all distinct.
    */
   public Object[][] getContents()
   {
      // Hands back the static array itself, the same object on every call. The section comments
      // and the trailing comma after the last row change only how the table reads, not lookup,
      // since entries are found by key rather than by position.
      return resources;
   }

   private static final Object[][] resources = {
         /* EJPFramework CONFIG and Composition Instance errors */
         {"ABSCPRP_2", "EJPEC0301E: {0}: Beg\u00e4rd komposition med nyckeln {1} kunde inte f\u00f6rberedas."},
         {"ADMCROI_2", "EJPEC0363E: {0}: \u00c4ndringar av m\u00e4rkkoden till\u00e5ts bara f\u00f6r rotkompositionen. Kompositionen med IDt {1} \u00e4r inte rotkomposition."},
         {"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: AdminUniqueNamesMappingService \u00e4r inte tillg\u00e4nglig."},
         {"BACKEND_1", "EJPEC0203E: {0}: Ett fel intr\u00e4ffade i databasen."},
         {"BACKEND_THEME_3", "EJPEC0209E: {0}: Ett fel intr\u00e4ffade i databasen. Skalet {1} \u00e4r inte tilldelat temat {2}."},
         {"CCMNOURL_1", "EJPEC0326E: {0}:  URL kan bara anges f\u00f6r kompositioner av typen EXTERNAL_URL eller INTERNAL_URL"},
         {"CPFULL_1", "EJPEC0309E: {0}:  Det gick inte att l\u00e4gga till en ny underordnad komponent till den \u00f6verordnade komponenten. Den \u00f6verordnade komponenten \u00e4r full."},
         {"CPNOADD_2", "EJPEC0312E: {0}: Till\u00e4gg misslyckades: Det gick inte att l\u00e4gga till underordnad till \u00f6verordnad med nyckeln: {1} Backas."},
         {"CPNOMX_2", "EJPEC0318E: {0}: Det \u00e4r inte till\u00e5tet att blanda kontroller och beh\u00e5llare f\u00f6r den \u00f6verordnade komponenten med nyckeln {1}."},
         {"CPSNOCTL_3", "EJPEC0330E: {0}: Ingen kontroll hittades i kompositionen {1} f\u00f6r portletten {2}."},
         {"CPSNORT_2", "EJPEC0329E: {0}: Ingen aggregeringsrot hittades f\u00f6r kompositionen {1}."},
         {"CPSNPA_1", "EJPEC0332E: {0}: Inget programinstansobjekt."},
         {"CPSNPI_1", "EJPEC0331E: {0}: Inget portletinstansobjekt."},
         {"CREMK6_1", "EJPEC0515E: {0}: Det finns redan m\u00e4rkkod med det h\u00e4r namnet!"},
         {"CXNOAC_1", "EJPEC0323E: {0}: Det gick inte att l\u00e4gga till portletten i komponenten. Portletten \u00e4r inte till\u00e5ten i denna komposition."},
         {"CXNOPRY_2", "EJPEC0322E: {0}: Ingen post f\u00f6r portletten {1} hittades i portletregistret."},
         {"CXSHAPP_2", "EJPEC0324E: {0}: Portletten {1} delar en programinstans med en annan portlet och finns redan i denna komposition. "
               + "Portlettar som delar programinstanser f\u00e5r endast f\u00f6rekomma en g\u00e5ng i en komposition."},

         {"CYCLIC_2", "EJPEC0377E: Det gick inte att flytta kompositionen med nyckeln {0} under kompositionen med nyckeln {1}: "
               + "Den nya \u00f6verordnade kompositionen \u00e4r ett underordnat objekt till den komposition som flyttas."},
         {"DCANA_2", "EJPEC0333E: {0}: Kompositionen med IDt {1} \u00e4r inte rotkompositionen! "
               + "(Det \u00e4r endast till\u00e5tet att ange och ta bort attribut i rotkompositionen.)"},
         {"INRNCPD_2", "EJPEC0338E: {0}: Komponentdeskriptor f\u00f6r komponentklassen {1} hittades inte."},
         {"NO_PERMISSION_4", "EJPEC0378E: Det gick inte att utf\u00f6ra kommandot {0}: "
               + "Anv\u00e4ndaren har inte tillr\u00e4ckliga beh\u00f6righeter f\u00f6r alla objekt som p\u00e5verkas av kommandot. "
               + "Anv\u00e4ndarnamn: {1}. Objekt som misslyckades: {2}. S\u00e4rskilda objektattribut: {3}"},
         {"INVALID_INPUT_PARAMETER_3", "EJPEC0380E: Det gick inte att utf\u00f6ra kommandot {0}: "
               + "V\u00e4rdet {2} f\u00f6r inparametern {1} \u00e4r inte giltigt."},
         {"INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: Det gick inte att utf\u00f6ra kommandot {0}: "
               + "Inparametern {1} \u00e4r inte av v\u00e4ntad typ {2}."},
         {"MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Det gick inte att utf\u00f6ra kommandot {0}: En obligatorisk inparameter var inte angiven. "
               + "Minst en av f\u00f6ljande inparametrar m\u00e5ste vara angivna: {1}."},
         {"NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Det g\u00e5r inte att skapa explicit h\u00e4rledning fr\u00e5n ej delbar komposition med IDt {1}"},
         {"NOCOMP_3", "EJPEC0339E: {0}: Ingen komponent med objekt-IDt {1} hittades i kompositionen {2}."},
         {"NOLCE_1", "EJPEC0307E: {0}: LayeredContainer \u00e4r inte till\u00e5ten annat \u00e4n i systemkomponenter."},
         {"NOTMOD_1", "EJPEC0304E: {0}: Tr\u00e4dmodellen kunde inte h\u00e4mtas fr\u00e5n fabriken."},
         {"OBJECT_NOT_FOUND_3", "EJPEC0382E: Det gick inte att utf\u00f6ra kommandot {0}: "
               + "Objektet med IDt {1} hittades inte. Tv\u00e5 m\u00f6jliga sk\u00e4l \u00e4r att objektet tagits bort, eller att beh\u00f6righeterna f\u00f6r objektet har upph\u00e4vts. "
               + "Objekttyp: {2}"},
         {"PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: Inga portletparametrar hittades f\u00f6r \u00e5tg\u00e4rden {1}."},
         {"PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: Inga portletegenskaper hittades f\u00f6r portletegenskapen {1}."},
         {"PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: Inga portletegenskaper hittades f\u00f6r portletegenskapen {1} med namnet {2}."},
         {"PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Ingen koppling som matchar angivet kompositions-ID {1} hittades."},

         {"PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: Inga \u00e5tg\u00e4rds-IDn hittades f\u00f6r \u00e5tg\u00e4rden {1}."},
         {"PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: Portlet\u00e5tg\u00e4rden med IDt {1} hittades inte."},
         {"PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: Anv\u00e4ndaren {1} \u00e4r inte beh\u00f6rig att utf\u00f6ra kommandot."},
         {"PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: Anv\u00e4ndaren {1} \u00e4r inte beh\u00f6rig att individualisera \u00e5tg\u00e4rden {2}."},
         {"PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: Anv\u00e4ndaren {1} \u00e4r inte beh\u00f6rig att individualisera portletegenskapen {2}."},
         {"PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: Anv\u00e4ndaren {1} \u00e4r inte beh\u00f6rig att individualisera kopplingen {2}."},
         {"PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: Anv\u00e4ndaren f\u00e5r inte administrera den angivna sid\u00e5tg\u00e4rdskopplingen. "
               + "Anv\u00e4ndaren {1} har inte tillr\u00e4cklig beh\u00f6righet f\u00f6r den refererade sidan {2} eller portlettdefinitionen {3}."},
         {"QDLCNRL_1", "EJPEC0700E: {0}: Det gick inte att h\u00e4mta spr\u00e5kdeskriptor."},
         {"RCCNORM_1", "EJPEC0341E: {0}: Det \u00e4r inte till\u00e5tet att ta bort implicita navigeringsnoder!"},
         {"SWCNOSH_3", "EJPEC0347E: {0}: Komponenterna med nyckeln {1} och nyckeln {2} har inte samma \u00f6verordnade beh\u00e5llare "
               + "(eller har ingen \u00f6verordnad alls). "
               + "Flyttning \u00e4r endast m\u00f6jligt inom samma beh\u00e5llare."},
         {"SWCSWPF_4", "EJPEC0351E: {0}: Flyttning misslyckades p\u00e5 \u00f6verordnad {1} f\u00f6r komponenter med nyckel ={2} eller nyckeln {3}!"},
         {"SWPINPAR_3", "EJPEC0352E: {0}: De tv\u00e5 kompositionerna med ID1={1} och ID2={2} har inte samma \u00f6verordnade komposition i inneh\u00e5llshierarkin."},
         {"SWPNONN_3", "EJPEC0353E: {0}: Implicit navigeringsnod f\u00f6r kompositionen med IDt {1} hittas inte, eller s\u00e5 har anv\u00e4ndaren {2} inte beh\u00f6righet att visa den."},
         {"TXXNADD_1", "EJPEC0359E: {0}: Det gick inte att l\u00e4gga till komponent fr\u00e5n gammal \u00f6verordnad komponent. K\u00f6rningen stoppades."},
         {"TCCNOTX_1", "EJPEC0354E: {0}: Det gick inte att \u00f6verf\u00f6ra roten f\u00f6r kompositionen till en annan plats."},
         {"TXXNOLN_3", "EJPEC0357E: {0}: Det gick inte att l\u00e4nka komponenten med nyckeln {1} till underordnad komponent. ChildKey = {2}."},
         {"TXXNREM_1", "EJPEC0358E: {0}: Det gick inte att ta bort komponenten fr\u00e5n den gamla \u00f6verordnade komponenten. K\u00f6rningen stoppades."},

         {"JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Kopplingar kan inte skapas mellan en standardportlett och en \u00e4ldre portlet (legacy)."},

         /* WebContext errors */
         {"CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Etikett kan inte tas bort. Kontexten m\u00e5ste inneh\u00e5lla minst en etikett."},
         {"CANNOT_DELETE_ROOT_0", "EJPEC0615E: Rotkontexten kan inte tas bort."},
         {"MISSING_PARAMETER_0", "EJPEC0612E: Parameter saknas."},
         {"LABEL_LIST_EMPTY_0", "EJPEC0616E: Etikettlistan f\u00e5r inte vara tom."},
         {"INVALID_LABEL_0", "EJPEC0613E: Etiketten inneh\u00e5ller felaktiga tecken."},
         {"INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Ogiltig inst\u00e4llning f\u00f6r borttagning. [{0}]"},
         {"INVALID_INPUT_KEY_1", "EJPEC0618E: Ogiltig indatanyckel: [{0}]"},

         {"NO_UNIQUE_NAME_SET_0", "EJPEC0906E: Inget unikt namn har angetts f\u00f6r inloggningsportletten i AdminUniqueNamesMappingService."},

         /* VP Redirection Exceptions */
         {"VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: Ett otill\u00e5tet l\u00e4ge ({0}) intr\u00e4ffade vid ber\u00e4kning av omdirigerings-URL."},
         {"VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: Ber\u00e4kningen av omdirigeringsadress f\u00f6r VP-inloggning misslyckades."},
         {"VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: H\u00e4mtning av VP OID misslyckades."},

         {"MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Parameter saknas: {0}."},

         /* Context Exceptions */
         {"NOT_ALLOWED1_0", "EJPEC0603E: Anv\u00e4ndaren f\u00e5r inte \u00e4ndra etiketten."},
         {"NOT_ALLOWED2_0", "EJPEC0604E: Anv\u00e4ndaren f\u00e5r inte l\u00e4gga till etiketten."},
         {"NOT_ALLOWED3_0", "EJPEC0605E: Anv\u00e4ndaren f\u00e5r inte ta bort etiketten. "},
         {"NOT_ALLOWED4_0", "EJPEC0606E: Anv\u00e4ndaren f\u00e5r inte tilldela portal-URL."},
         {"NOT_ALLOWED5_0", "EJPEC0607E: Anv\u00e4ndaren f\u00e5r inte ta bort tilldelning av portal-URL."},
         {"NOT_ALLOWED6_0", "EJPEC0608E: Anv\u00e4ndaren f\u00e5r inte ange tilldelning av portal-URL p\u00e5 nytt."},
         {"NOT_ALLOWED7_0", "EJPEC0609E: Anv\u00e4ndaren f\u00e5r inte skapa kontexten."},
         {"NOT_ALLOWED8_0", "EJPEC0619E: Anv\u00e4ndaren f\u00e5r inte f\u00f6rst\u00f6ra kontexten."},
         {"DB_PROBLEM1_0", "EJPEC0610E: Det g\u00e5r inte att komma \u00e5t kontexten. Databasfel."},
         {"DB_PROBLEM2_0", "EJPEC0611E: Databasfel."},
         {"TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: Transaktionen \u00e4r i ROLLBACK-l\u00e4ge. Aktuellt tr\u00e5d-ID \u00e4r {1}, transaktionskontext = {0}."},

   };
}
