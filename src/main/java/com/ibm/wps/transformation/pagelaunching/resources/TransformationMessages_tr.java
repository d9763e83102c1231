/*
 * Supplies Turkish texts for the same page-launching transformation error keys as a
 * ListResourceBundle, found by ResourceBundle.getBundle through the _tr suffix when the locale is
 * Turkish. Its 21 rows use the same keys and the same EJPTH codes as the other locale tables, 0000
 * through 0020 once each. The row order is again unimportant, and keys absent here fall back to
 * the parent bundle.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * Turkish version of transformation service messages.
 */
public class TransformationMessages_tr extends ListResourceBundle
{

    // This is the main data structure representing the messages.
    private static final Object[][] resources = {
            {
                    "ERROR_COULD_NOT_ADD_PAGE",
                    "EJPTH0000E: Ge\u00E7ici sayfa eklenemedi."
            },
            {
                    "ERROR_COULD_NOT_ADD_PORTLET",
                    "EJPTH0001E: Belirtilen ge\u00E7ici sayfaya portal uygulamac\u0131\u011F\u0131 eklenemedi."
            },
            {
                    "ERROR_COULD_NOT_CALL_EXISTS_PAGE",
                    "EJPTH0002E: Belirtilen ge\u00E7ici sayfan\u0131n varolup olmad\u0131\u011F\u0131 saptanamad\u0131."
            },
            {
                    "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
                    "EJPTH0003E: Belirtilen temel sayfa i\u00E7in ba\u015Flat\u0131lan sayfalar saptanamad\u0131."
            },
            {
                    "ERROR_COULD_NOT_CALL_GET_PAGES",
                    "EJPTH0012E: Belirtilen eklenti noktas\u0131 alt\u0131ndaki ge\u00E7ici sayfalar saptanamad\u0131."
            },
            {
                    "ERROR_COULD_NOT_CREATE_CONTROL_NODE",
                    "EJPTH0010E: Denetim d\u00FC\u011F\u00FCm\u00FC yarat\u0131lamad\u0131."
            },
            {
                    "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS",
                    "EJPTH0006E: Ba\u015Fl\u0131klar ve tan\u0131mlar saptanamad\u0131."
            },
            {
                    "ERROR_COULD_NOT_FIND_BASEPAGE",
                    "EJPTH0007E: Portal uygulamac\u0131\u011F\u0131 tan\u0131mlamas\u0131 kimli\u011Fiyle belirtilen temel sayfa bulunamad\u0131."
            },
            {
                    "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION",
                    "EJPTH0005E: D\u00F6n\u00FC\u015F\u00FCm i\u015Flemi ger\u00E7ekle\u015Ftirilemedi."
            },
            {
                    "ERROR_COULD_NOT_TRANSFORM_NODE",
                    "EJPTH0009E: D\u00FC\u011F\u00FCm d\u00F6n\u00FC\u015Ft\u00FCr\u00FClemedi."
            },
            {
                    "ERROR_COULD_NOT_TRAVERSE_MODEL",
                    "EJPTH0004E: Model \u00FCzerinden ge\u00E7ilemiyor."
            },
            {
                    "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",
                    "EJPTH0011E: Daha fazla ge\u00E7ici sayfa ba\u015Flat\u0131lmas\u0131na izin verilmez."
            },
            {
                    "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE",
                    "EJPTH0013E: Ba\u015Flat\u0131labilir sayfa say\u0131s\u0131 \u00FCst s\u0131n\u0131r\u0131 olarak belirtilen de\u011Fer bir tamsay\u0131 olarak ayr\u0131\u015Ft\u0131r\u0131lam\u0131yor."
            },
            {
                    "ERROR_MODEL_EXCEPTION",
                    "EJPTH0018E: ModelException (model kural d\u0131\u015F\u0131 durumu) olu\u015Ftu."
            },
            {
                    "ERROR_MODELFACTORY_EXCEPTION",
                    "EJPTH0019E: ModelFactoryException (model \u00FCretici kural d\u0131\u015F\u0131 durumu) olu\u015Ftu."
            },
            {
                    "ERROR_TRANSFORMATION_EXCEPTION",
                    "EJPTH0016E: TransformationException (d\u00F6n\u00FC\u015Ft\u00FCrme kural d\u0131\u015F\u0131 durumu) olu\u015Ftu."
            },
            {
                    "ERROR_FACTORY_EXCEPTION",
                    "EJPTH0015E: FactoryException (\u00FCretici kural d\u0131\u015F\u0131 durumu) olu\u015Ftu."
            },
            {
                    "ERROR_DATABACKEND_EXCEPTION",
                    "EJPTH0014E: DataBackEndException (veri arka ucu kural d\u0131\u015F\u0131 durumu) olu\u015Ftu."
            },
            {
                    "ERROR_EXCEPTION",
                    "EJPTH0020E: ?"
            },
            {
                    "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE",
                    "EJPTH0008E: Sayfa tan\u0131mlamas\u0131 kimli\u011Fiyle belirtilen temel sayfa, i\u00E7erik sayfas\u0131 tipinde de\u011Fil."
            },
            {
                    "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",
                    "EJPTH0017E: TransientPreferenceImpl s\u0131n\u0131f\u0131ndaki setName() y\u00F6ntemi, izin verilmeyen bir durum s\u0131ras\u0131nda \u00E7a\u011Fr\u0131ld\u0131."
            }
    };

    /**
     * Implements getContents()-msg for internationalizationNL.
     * 
     * @return resources.
     */
    public Object[][] getContents()
    {
        // The shared static array is handed out without copying, and ListResourceBundle builds its
        // key lookup map from it on first use. Any new key added to the other locale tables should
        // get a row here too, or Turkish lookups for it will use the parent bundle's text.
        return resources;
    }
}
