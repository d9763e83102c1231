/*
 * Supplies the Finnish text of the portal model's messages. ResourceBundle.getBundle selects this
 * ListResourceBundle for Finnish locales by its _fi suffix. getContents hands the superclass the
 * static key/pattern table, and the superclass turns it into a lookup map the first time any key
 * is requested. Callers ask by key, get back a pattern that starts with its message code, and fill
 * any {n} placeholders with their own arguments.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Finnish messages for the portal model, keyed by message identifier.
 */
public class ModelMessages_fi extends ListResourceBundle {

   /**
    * Called by ListResourceBundle when it first needs to resolve a key, not on every lookup,
    * because the map it builds is kept for later requests. Keys missing here fall back to the
    * parent bundle, if the lookup chain has one.
    */
   public Object[][] getContents()
   {
      // Returns the static array itself rather than a copy, so every call yields the same object.
      return resources;
   }
   
   /**
    * Rows pair a message key with its Finnish pattern. The key's trailing number tells how many
    * arguments the pattern expects: UTILLIST_3 fills {0} with the model type, {1} with the
    * isolation mode and {2} with the context, and REQUEST_NOT_FOUND_0 has no placeholder. The
    * codes inside the patterns are not tied to row order; INVEXC_0 carries 0302 and comes before
    * MODELACCESS_2 with 0301. Null keys or values make the map build throw. If a key appears
    * twice, only its last row is kept.
    */
   private static final Object[][] resources =
   {
      {"UNTRANSLATED_1",    "EJPEG0000E: Kääntämätön sanoma: {0}."},


      {"RELOAD_0",          "EJPEG0100E: Mallin uudelleenlataus on palauttanut poikkeuksen."},
      {"RELOAD_2",          "EJPEG0101E: On ilmennyt poikkeus ladattaessa uudelleen mallia, jonka laji on {0} ja eritystila {1}."},
      {"RELOAD_OBJECT_3",   "EJPEG0102E: On ilmennyt poikkeus ladattaessa uudelleen objektia {2} mallista, jonka laji on {0} ja eristystila {1}."},
      {"NOTFOUND_NAME_2",   "EJPEG0103E: Järjestelmästä ei löytynyt lajin {0} objektia, jonka nimi on {1}."},
      {"NOTFOUND_2",        "EJPEG0104E: Järjestelmästä ei löytynyt lajin {0} objektia, jonka tunnus on {1}."},
      
      
      {"LANGUAGE_0",        "EJPEG0105E: Portaalin tukemia kieliä noudettaessa on ilmennyt poikkeus."},
      {"LANGUAGE_GET_1",    "EJPEG0106E: Portaalin kieliluettelosta ei löydy kieltä {0}."},
      

      {"MARKUPXCP_2",       "EJPEG0107E: Objektin {1} merkintäkielen {0} supportsMarkup()-kutsussa on ilmennyt virhe."},
      
          
      {"SKIN_ALL_0",        "EJPEG0108E: Hahmoluettelon noudossa on ilmennyt poikkeus."},
      {"SKIN_ALL_1",        "EJPEG0109E: Teeman {0} hahmoluettelon noudossa on ilmennyt poikkeus."},

       
      {"NOTFOUND_1",        "EJPEG0110E: Järjestelmästä ei löytynyt objektia, jonka tunnus on {0}."},
      {"LOGEXCP_0",         "EJPEG0111E: On havaittu odottamaton poikkeus."},
      {"ASK_DB_FIRST_0",    "EJPEG0112I: Hakujärjestys on muuttunut. Tietokantahaku on nyt ensimmäisenä."},
      {"ASK_AC_FIRST_0",    "EJPEG0113I: Hakujärjestys on muuttunut. Käyttöoikeuksien tarkistushaku on nyt ensimmäisenä."},
       

      {"UTILLIST_3",        "EJPEG0209E: Lajin {0} luettelomallin ilmentymän luonti ei onnistu. Mallin eristystila on {1}, konteksti on {2}."},
   
      {"UTILTREE_3",        "EJPEG0210E: Lajin {0} rakennemallin ilmentymän luonti ei onnistu. Mallin eristystila on {1}, konteksti on {2}."},
        
      {"UTILLOCT_2",        "EJPEG0211E: Objektin otsikkotekstin näkyviin tuonti ei onnistu. Otsikkoa ei ole työaseman kielelle {0} eikä portaalin oletuskielelle {1}."},
      {"UTILLOCD_2",        "EJPEG0212E: Objektin kuvaustekstin näkyviin tuonti ei onnistu. Kuvausta ei ole työaseman kielelle {0} eikä portaalin oletuskielelle {1}."},
      {"CANNOT_CREATE_LIST_MODEL_3",  "EJPEG0213E: Lajin {0}, tilan {1} ja kontekstin {2} luettelomalli ei onnistunut."},
      {"CANNOT_CREATE_TREE_MODEL_3",  "EJPEG0214E: Lajin {0}, tilan {1} ja kontekstin {2} rakennemallin luonti ei onnistunut."},
      {"CTX_OID_NULL_1",              "EJPEG0215E: Mallin lajin {0} kontekstin objektitunnus ei saa olla tyhjäarvo."},
      
      
      {"INVEXC_0",          "EJPEG0302E: Mallin hylkäystoimintoa on käytetty virheellisesti: mallin lajina on tyhjäarvo."},
      {"MODELACCESS_2",     "EJPEG0301E: On ilmennyt poikkeus kutsuttaessa hylättävien mallien käytössä tarvittavaa ModelFactory-metodia. Mallin laji on {0}, hylkäyksen aiheuttaneen elementin objektitunnus on {1}."},
      {"RETRIEVE_CHILDREN_0","EJPEG0305E: Aliobjektien nouto ei onnistunut."},
      {"LABEL_USED_1",       "EJPEG0306E: Pääkontekstin toisella aliobjektilla on jo nimiö {0}."},
      {"LABEL_USED2_1",      "EJPEG0308E: Nimiö {0} on jo käytössä tässä kontekstissa."},
      {"NO_CONTEXT_1",       "EJPEG0309E: Järjestelmässä ei ole kontekstia, jonka nimiö on {0}."},

      
      {"INSTANTIATE_0",              "EJPEG0310E: Vastaavuusmäärityksen URL-mallin ilmentymän luonti ei onnistu. Päähakemistoa ei ole tietokannassa."},
      {"RETRIEVE_CONTEXT_0",         "EJPEG0312E: Vastaavuusmäärityksen URL-kontekstin nouto ei onnistu. Virhe tietokannan käytössä."},
      {"RETRIEVE_OBJECT_0",          "EJPEG0313E: Kontekstiin liitetyn objektin nouto ei onnistu."},
      {"CREATE_USER_MODEL_0",        "EJPEG0314E: Käyttäjämallin luonti ei onnistu. Kierrätettävä malli on tyhjä."},
      {"OBTAIN_MAPPINGURLMODEL_0",   "EJPEG0316E: Yleisen vastaavuusmäärityksen URL-mallin selvitys ei onnistu."},
      {"MAPPINGURLMODEL_INVALIDATE_0","EJPEG0317E: Vastaavuusmäärityksen URL-mallin hylkäyksessä on ilmennyt virhe."},

      
      {"MODEL_NOT_FOUND_2",          "EJPEG0320E: Sivulle {0} ei löytynyt mallia. Alkuperäinen sivu on {1}."},
      {"REQUEST_NOT_FOUND_0",        "EJPEG0321E: Ajonaikaisesta kontekstista ei löytynyt pyyntöä."},
      {"META_DATA_NAMES_1",          "EJPEG0322E: Kerrosten {0} koostettujen metatieto-objektien nimiä kerättäessä on ilmennyt poikkeus. Järjestelmä palauttaa tyhjän luettelon."},      
      {"MODEL_NOTFOUND_1",           "EJPEG0323E: Lajin {0} mallia ei löytynyt."},      
      {"PROVIDER_CANNOT_RETURN_MODEL_0",  "EJPEG0324E: Mallin toimittaja ei voi palauttaa pyyntömallia, koska syöteparametrien lajit eivät ole HttpServletRequest ja HttpServletResponse."},      
      {"CANNOT_LOAD_GLOBAL_ACTION_MODEL_1",    "EJPEG0325E: Sisältömalli ei pysty toimittamaan yleistä toimintomallia käyttäjälle {0}."},      

   };


}
