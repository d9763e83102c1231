/*
 * Holds the Slovenian (ISO 639 code sl) texts for the same model message keys as the Slovak
 * bundle, served through java.util.ListResourceBundle. ResourceBundle.getBundle chooses this class
 * for a Slovenian locale, reads getContents once, and answers later getString calls from the
 * resulting table. Each key's trailing digit gives the count of indexed arguments its text
 * expects: UTILTREE_3 uses {0}, {1} and {2}, while RETRIEVE_CHILDREN_0 takes no arguments.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Only the sl suffix separates this class from its Slovak neighbour ending in sk, and getBundle
 * matches that suffix against the locale's language code, so mixing the two up would show one
 * language's text to the other's users. The key set matches the Slovak table entry for entry. A
 * key left out here would be sought in the parent chain, ending in MissingResourceException if
 * nothing supplies it.
 */
public class ModelMessages_sl extends ListResourceBundle
{
   /**
    * ListResourceBundle invokes this while loading its lookup map, treating element 0 of each pair
    * as the String key and element 1 as the message. Keys must stay unique and non-null, and every
    * text must be non-null. A null in any pair throws NullPointerException during that load, and a
    * repeated key replaces the earlier pair's message without any error, so a duplicate would hide
    * one translation entirely.
    */
   public Object[][] getContents()
   {
      // Hands back the shared static array without copying it. The MODELACCESS_2 text is split
      // into two literals joined with a plus sign. Both are constants, so the compiler joins them
      // into one string, and the entry still counts as a single message with placeholders {0} and
      // {1}. Letters outside ASCII, such as the accented ones, are written as Unicode escapes and
      // become real characters at compile time, so editors must keep that escape form when
      // changing a text.
      return resources;
   }

   // LOCALIZE THIS
   private static final Object[][] resources =
      {
         {
            "UNTRANSLATED_1",
            "EJPEG0000E: Neprevedeno sporo\u010Dilo: {0}."},
         {
            "NOTFOUND_1",
            "EJPEG0110E: Objekta z identifikacijo {0} ni mogo\u010De najti."},
         {
            "NOTFOUND_NAME_2",
            "EJPEG0103E: Objekta tipa {0} z imenom {1} ni mogo\u010De najti."},
         {
            "NOTFOUND_2",
            "EJPEG0104E: Objekta tipa {0} z identifikacijo {1} ni mogo\u010de najti."},
            /* Language */
         {
            "LANGUAGE_0",
            "EJPEG0105E: Med pridobivanjem jezikov, ki jih portal podpira, je pri\u0161lo do izjemnega stanja."},
         {
            "LANGUAGE_GET_1",
            "EJPEG0106E: Na seznamu jezikov portala ne najdem jezika {0}."},
            /* Skin */
         {
            "SKIN_ALL_0",
            "EJPEG0108E: Med pridobivanjem seznama preoblek je bilo vrnjeno izjemno stanje."},
         {
            "SKIN_ALL_1",
            "EJPEG0109E: Med pridobivanjem seznama preoblek v temi {0} je bilo vrnjeno izjemno stanje."},

            /* Test */
         {
            "LOGEXCP_0",
            "EJPEG0111E: Pri\u0161lo je do nepri\u010Dakovanega izjemnega stanja."},
         {
            "ASK_DB_FIRST_0",
            "EJPEG0112I: Spremenjeni vrstni red iskanja. Zdaj bo najprej izvedeno iskanje v bazi podatkov."},
         {
            "ASK_AC_FIRST_0",
            "EJPEG0113I: Spremenjeni vrstni red iskanja. Zdaj bo najprej izvedeno iskanje v nadzoru dostopa."},

            /* PersistentFactory */
         {
            "MARKUPXCP_2",
            "EJPEG0107E: Med klicanjem supportsMarkup() za ozna\u010Dbo {0} objekta {1} je pri\u0161lo do napake."},
            /* Model */
         {
            "RELOAD_0",
            "EJPEG0100E: Med vnovi\u010Dnim nalaganjem modela je bilo vrnjeno izjemno stanje."},
         {
            "RELOAD_2",
            "EJPEG0101E: Med vnovi\u010Dnim nalaganjem modela tipa {0} z na\u010Dinom osamitve {1} je bilo vrnjeno izjemno stanje."},
         {
            "RELOAD_OBJECT_3",
            "EJPEG0102E: Med vnovi\u010Dnim nalaganjem objekta {2} v modelu tipa {0} z na\u010Dinom osamitve {1} je bilo vrnjeno izjemno stanje."},
         {
            "MODELACCESS_2",
            "EJPEG0301E: Med klicanjem ModelFactory za dostop do modelov, ki jih \u017Eelite razveljaviti, je bilo vrnjeno izjemno stanje. Tip modela je {0},"
               + " ID objekta elementa, ki je povzro\u010Dil razveljavitev, pa {1}."},
         {
            "INVEXC_0",
            "EJPEG0302E: Neveljavni klic razveljavitelja modela: tip modela je ni\u010Deln."},
         {
            "RETRIEVE_CHILDREN_0",
            "EJPEG0305E: Podrejenca ni mogo\u010De priklicati."},
         {
            "LABEL_USED_1",
            "EJPEG0306E: Oznaka {0} je \u017Ee uporabljena za drugega podrejenca v kontekstu nadrejenca."},
         {
            "LABEL_USED2_1",
            "EJPEG0308E: Oznaka {0} je v tem kontekstu \u017Ee uporabljena."},
         {
            "NO_CONTEXT_1",
            "EJPEG0309E: Kontekst z oznako {0} ne obstaja."},
         {
            "INSTANTIATE_0",
            "EJPEG0310E: Modela URL-ja za preslikavo ni mogo\u010De ustvariti. Koren v DB ne obstaja."},
         {
            "CREATE_USER_MODEL_0",
            "EJPEG0314E: Uporabni\u0161kega modela ni mogo\u010De izdelati. Model za prepisovanje je ni\u010Deln."},
         {
            "RETRIEVE_CONTEXT_0",
            "EJPEG0312E: Konteksta URL-ja za preslikavo ni mogo\u010De priklicati. Napaka pri dostopu do DB."},
         {
            "RETRIEVE_OBJECT_0",
            "EJPEG0313E: Objekta, dodeljenega kontekstu, ni mogo\u010De priklicati."},
         {
            "OBTAIN_MAPPINGURLMODEL_0",
            "EJPEG0316E: Modela URL-ja za globalno preslikavo ni mogo\u010De pridobiti."},
         {
            "MAPPINGURLMODEL_INVALIDATE_0",
            "EJPEG0317E: Med razveljavljanjem modela URL-ja za preslikavo je pri\u0161lo do napake."},
         {
            "MODEL_NOT_FOUND_2",
            "EJPEG0320E: Za stran {0} ni mogo\u010de najti modela. Izvirna stran je {1}."},
         {
            "REQUEST_NOT_FOUND_0",
            "EJPEG0321E: V kontekstu izvajalnega okolja ni mogo\u010de najti zahteve."},
         {
            "META_DATA_NAMES_1",
            "EJPEG0322E: Med zbiranjem imen objektov agregiranih metapodatkov za plasti {0} je pri\u0161lo do izjemnega stanja. Vrnjen bo prazen seznam."},
         {
            "MODEL_NOTFOUND_1",
            "EJPEG0323E: Modela tipa {0} ni mogo\u010de najti."},
         {
            "PROVIDER_CANNOT_RETURN_MODEL_0",
            "EJPEG0324E: Ponudnik modela ne more vrniti modela zahteve, ker vhodni parametri niso tipa HttpServletRequest oziroma HttpServletResponse."},
         {
            "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1",
            "EJPEG0325E: Vsebinski model ne more podati modela globalnega dejanja za uporabnika {0}."},
         {
            "CTX_OID_NULL_1",
            "EJPEG0215E: ID objekta konteksta za tip modela {0} ne sme biti ni\u010Deln."},
            /* UtilFactory */
         {
            "UTILTREE_3",
            "EJPEG0210E: Modela drevesa za tip {0} ni mogo\u010De ustvariti. Na\u010Din osamitve modela je {1}, kontekst pa {2}."},
         {
            "UTILLIST_3",
            "EJPEG0209E: Modela seznama za tip {0} ni mogo\u010De ustvariti. Na\u010Din osamitve modela je {1}, kontekst pa {2}."},
         {
            "UTILLOCD_2",
            "EJPEG0212E: Opisnega besedila objekta ni mogo\u010De prikazati. Ta za podro\u010Dne nastavitve odjemalca {0} ali za privzete podro\u010Dne nastavitve portala {1} ne vsebuje opisnega besedila."},
         {
            "UTILLOCT_2",
            "EJPEG0211E: Besedila naslova objekta ni mogo\u010De prikazati. Ta za podro\u010Dne nastavitve odjemalca {0} ali za privzete podro\u010Dne nastavitve portala {1} ne vsebuje naslova."},
         {
            "CANNOT_CREATE_LIST_MODEL_3",
            "EJPEG0213E: Za tip {0}, na\u010Din {1} in kontekst {2} ni mogo\u010De izdelati modela seznama."},
         {
            "CANNOT_CREATE_TREE_MODEL_3",
            "EJPEG0214E: Za tip {0}, na\u010Din {1} in kontekst {2} ni mogo\u010De izdelati modela drevesa."},
   };

}
