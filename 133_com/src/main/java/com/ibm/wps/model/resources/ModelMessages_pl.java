/*
 * Supplies Polish texts for a fixed set of model error keys through the standard ResourceBundle
 * mechanism. ResourceBundle.getBundle, asked for this package's ModelMessages base name with a
 * Polish locale, loads this class. The ListResourceBundle base class then calls getContents to
 * build its key map, and getString or getObject answers from that map. Each value is a message
 * pattern that starts with a code prefix and carries numbered placeholders for the caller to fill
 * in. The table holds 31 keys, the same set and code prefixes as the two Portuguese tables.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base name plus _pl, because getBundle finds the class by building
 * that name from the requested locale. It also needs a public no-argument constructor, which the
 * implicit default one provides.
 */
public class ModelMessages_pl extends ListResourceBundle
{
    private static final Object resources[][] =
    {
              {
                   "CANNOT_CREATE_LIST_MODEL_3" ,"EJPEG0213E: Nie mo\u017cna utworzy\u0107 modelu listy dla typu {0}, trybu {1} i kontekstu {2}."
              }
              ,
              {
                   "CANNOT_CREATE_TREE_MODEL_3" ,"EJPEG0214E: Nie mo\u017cna utworzy\u0107 modelu drzewa dla typu {0}, trybu {1} i kontekstu {2}."
              }
              ,
              {
                   "CREATE_USER_MODEL_0" ,"EJPEG0314E: Nie mo\u017cna utworzy\u0107 modelu u\u017cytkownika. Model do zawini\u0119cia ma warto\u015b\u0107 NULL."
              },
              {
                   "CTX_OID_NULL_1" ,"EJPEG0215E: Dla typu modelu {0} identyfikator obiektu kontekstu nie mo\u017ce mie\u0107 warto\u015bci NULL."
              }
              ,
              {
                   "INSTANTIATE_0" ,"EJPEG0310E: Nie mo\u017cna utworzy\u0107 instancji modelu odwzorowania adres\u00f3w URL. Katalog g\u0142\u00f3wny nie istnieje w bazie danych."
              }
              ,
              {
                   "INVEXC_0" ,"EJPEG0302E: Niedozwolone wywo\u0142anie programu uniewa\u017cniaj\u0105cego modelu: Typ modelu ma warto\u015b\u0107 NULL."
              }
              ,
              {
                   "LABEL_USED2_1" ,"EJPEG0308E: Etykieta {0} jest ju\u017c u\u017cywana dla tego kontekstu."
              }
              ,
              {
                   "LABEL_USED_1" ,"EJPEG0306E: Etykieta {0} jest ju\u017c u\u017cywana dla innego elementu podrz\u0119dnego tego kontekstu nadrz\u0119dnego."
              }
              ,
              {
                   "LANGUAGE_0" ,"EJPEG0105E: Wyst\u0105pi\u0142 wyj\u0105tek podczas pobierania j\u0119zyk\u00f3w obs\u0142ugiwanych przez portal."
              }
              ,
              {
                   "LANGUAGE_GET_1" ,"EJPEG0106E: Nie mo\u017cna znale\u017a\u0107 j\u0119zyka {0} na li\u015bcie j\u0119zyk\u00f3w portalu."
              }
              ,
              {
                   "LOGEXCP_0" ,"EJPEG0111E: Przechwycono nieoczekiwany wyj\u0105tek."
              }
              ,
              {
                   "MAPPINGURLMODEL_INVALIDATE_0" ,
                            "EJPEG0317E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uniewa\u017cniania modelu odwzorowania adres\u00f3w URL."
              }
              ,
              {
                   "MARKUPXCP_2" ,
                            "EJPEG0107E: Wyst\u0105pi\u0142 b\u0142\u0105d w trakcie wywo\u0142ywania metody supportsMarkup() j\u0119zyka znacznik\u00f3w {0} dla obiektu {1}."
              }
              ,
              {
                   "MODELACCESS_2" ,
                            "EJPEG0301E: Zg\u0142oszono wyj\u0105tek w trakcie wywo\u0142ywania obiektu ModelFactory w celu uzyskania dost\u0119pu do modeli do uniewa\u017cnienia. Typ modelu: {0}, identyfikator obiektu elementu, kt\u00f3ry spowodowa\u0142 uniewa\u017cnienie: {1}."
              }
              ,
              {
                   "NOTFOUND_2" ,
                            "EJPEG0104E: Nie mo\u017cna znale\u017a\u0107 obiektu o typie {0} i identyfikatorze {1}."
              }
              ,
              {
                   "NOTFOUND_NAME_2" ,
                            "EJPEG0103E: Nie mo\u017cna znale\u017a\u0107 obiektu typu {0} o nazwie {1}."
              }
              ,
              {
                   "NO_CONTEXT_1" ,"EJPEG0309E: Kontekst z etykiet\u0105 {0} nie istnieje."
              }
              ,
              {
                   "OBTAIN_MAPPINGURLMODEL_0" ,
                            "EJPEG0316E: Nie mo\u017cna uzyska\u0107 modelu globalnego odwzorowania adres\u00f3w URL."
              }
              ,
              {
                   "RELOAD_0" ,"EJPEG0100E: Zg\u0142oszono wyj\u0105tek podczas prze\u0142adowywania modelu."
              }
              ,
              {
                   "RELOAD_2" ,"EJPEG0101E: Zg\u0142oszono wyj\u0105tek podczas prze\u0142adowywania modelu typu {0} w trybie odseparowania {1}."
              }
              ,
              {
                   "RELOAD_OBJECT_3" ,
                            "EJPEG0102E: Zg\u0142oszono wyj\u0105tek podczas prze\u0142adowywania obiektu {2} w modelu typu {0} w trybie odseparowania {1}."
              }
              ,
              {
                   "RETRIEVE_CHILDREN_0" ,"EJPEG0305E: Nie mo\u017cna pobra\u0107 element\u00f3w podrz\u0119dnych."
              },
              {
                   "RETRIEVE_CONTEXT_0" ,
                            "EJPEG0312E: Nie mo\u017cna pobra\u0107 kontekstu odwzorowania adres\u00f3w URL. Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do bazy danych."
              }
              ,
              {
                   "RETRIEVE_OBJECT_0" ,"EJPEG0313E: Nie mo\u017cna pobra\u0107 obiektu przypisanego do kontekstu."
              }
              ,
              {
                   "SKIN_ALL_0" ,"EJPEG0108E: Zg\u0142oszono wyj\u0105tek podczas pobierania listy sk\u00f3r."
              }
              ,
              {
                   "SKIN_ALL_1" ,"EJPEG0109E: Zg\u0142oszono wyj\u0105tek podczas pobierania listy sk\u00f3r z kompozycji {0}."
              }
              ,
              {
                   "UNTRANSLATED_1" ,"EJPEG0000E: Nieprzet\u0142umaczony komunikat: {0}."
              }
              ,
              {
                   "UTILLIST_3" ,
                            "EJPEG0209E: Nie mo\u017cna utworzy\u0107 instancji modelu listy typu {0}. Tryb odseparowania modelu: {1}, kontekst: {2}."
              }
              ,
              {
                   "UTILLOCD_2" ,
                            "EJPEG0212E: Nie mo\u017cna wy\u015bwietli\u0107 opisowego tekstu obiektu. Nie udost\u0119pnia on tekstu opisowego dla ustawie\u0144 narodowych klienta ({0}) ani dla domy\u015blnych ustawie\u0144 narodowych portalu ({1})."
              }
              ,
              {
                   "UTILLOCT_2" ,
                            "EJPEG0211E: Nie mo\u017cna wy\u015bwietli\u0107 tekstu tytu\u0142u obiektu. Nie udost\u0119pnia on tytu\u0142u dla ustawie\u0144 narodowych klienta ({0}) ani dla domy\u015blnych ustawie\u0144 narodowych portalu ({1})."
              }
              ,
              {
                   "UTILTREE_3" ,
                            "EJPEG0210E: Nie mo\u017cna utworzy\u0107 instancji modelu drzewa typu {0}. Tryb odseparowania modelu: {1}, kontekst: {2}."
              }
    };

    /**
     * ListResourceBundle calls this when it first needs a key and copies the pairs into its own
     * map. A key that is absent here makes getString fall back to the parent bundle and finally
     * throw MissingResourceException.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every instance and every
        // caller sees the same rows. The order of the rows does not matter for lookup.
        return resources;
    }

}
