/*
 * Supplies the Kazakh-language text for the administration portlet messages as a
 * ListResourceBundle, which maps string keys to message strings. The bundle class itself adds no
 * lookup logic; it only hands the static key/value table to the ListResourceBundle base class,
 * which builds its own lookup map from it the first time a key or the key set is requested.
 * Callers then read an entry by key through the standard ResourceBundle methods. When a key is
 * absent here, the standard lookup moves on to any parent bundle, and throws
 * MissingResourceException if no parent has the key.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

// Kazakh translation resource bundle for the administration messages.
public class AdminMessages_kk extends ListResourceBundle
{
    /**
     * Called by the ListResourceBundle base class when it builds its key map, not by application
     * code directly. Each entry must be a two-element array of non-null key and value, because the
     * base class rejects null keys and values when it loads the table.
     */
    @Override
    public Object [][] getContents()
    {
        // Every call returns the same static array, so the bundle content does not change between
        // calls.
        return resources;
    }
    
    /**
     * Each inner array is a {key, message} pair, and the entries are ordered alphabetically by
     * key. Keys are looked up by exact, case-sensitive string match, and all the keys in this
     * table are distinct. The part of a key before the first underscore groups messages by the
     * feature that reports them, such as search or localizedsettings. The trailing digit of each
     * key equals the number of numbered placeholders in its message: for example,
     * localizedsettings_LOCALIZER_NOT_FOUND_2 contains {0} and {1}, and every key ending in _0 has
     * none. Each message opens with a code such as EJPAB0050E followed by a colon, then the
     * translated text. A quote that appears inside a message, as in the Done button entry, is
     * written with Java's \" escape. The comma after the last entry is allowed by Java's array
     * initializer syntax and adds no element.
     */
    private static final Object[][] resources =
    {
        {
            "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0",
            "EJPAB0050E: AdminNavHelper сұранысы табылмады.  Бұл портлет сұранысы AdminNavHelper тегі тақырып тапсырысын көрсетеді." 
        },  
        {
            "contextinfo_NOT_FOUND_0",
            "EJPAB0060E: Ақпарат мазмұны сұраныста табылмады.  Бұл портлет ақпарат мазмұнының параметрлер сұранысын көрсетеді." 
        },
        {
            "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0",
            "EJPAB0011E:  Қате орын алғанда, беттен шығар кезде \"Done\" түйшігін басыңыз." 
        },
        {
            "customizer_NO_AUTHORIZTION_ERROR_0",
            "EJPAB0012E:  Әрекетті жасауға сіздің қатынас құқығыңыз жоқ. Әкімшіңізбен хабарласыңыз." 
        },
        {
            "loadClass_ACCESS_ERROR_0",
            "EJPAB0019E: Заңсыз қатынастың қиыс жағдайы, Біріктірілген Шешімдер консоліндегі басқару портлетінің АНЫҚТАМАСЫ көрсетіледі." 
        },
        {
            "loadClass_CLASS_NOT_FOUND_0",
            "EJPAB0013E: ISCHelp сыныбы табылмады, Біріктірілген Шешімдер консоліндегі басқару портлетінің АНЫҚТАМАСЫ көрсетілмейді." 
        },
        {
            "loadClass_CONSTRUCTOR_ERROR_0",
            "EJPAB0015E: Runtime Exception қиыс жағдайы құрастырушыда жасалды, Біріктірілген Шешімдер консоліндегі басқару портлетінің АНЫҚТАМАСЫ көрсетілмейді." 
        },
        {
            "loadClass_DEPENDENCY_ERROR_0",
            "EJPAB0016E: Мақсаттық сыныбына қатысты сынып табылмады, Біріктірілген Шешімдер консоліндегі басқару порлетінің АНЫҚТАМАСЫ көрсетілмейді." 
        },
        {
            "loadClass_INITIALIZER_ERROR_0",
            "EJPAB0014E: Runtime Exception қиыс жағдайы тұрақты баптандырушыда жасалды, Біріктірілген Шешімдер консоліндегі басқару портлетінің АНЫҚТАМАСЫ көрсетілмейді." 
        },
        {
            "loadClass_INSTANTIATION_ERROR_0",
            "EJPAB0021E: Дана жасау қатесі, Біріктірілген Шешімдер консоліндегі басқару портлетінің АНЫҚТАМАСЫ көрсетілмейді." 
        },
        {
            "loadClass_INVOCATION_ERROR_0",
            "EJPAB0020E: Тәсілді шақыру қатесі, Біріктірілген Шешімдер консоліндегі басқару портлетінің АНЫҚТАМАСЫ көрсетілмейді." 
        },
        {
            "loadClass_METHOD_NOT_FOUND_0",
            "EJPAB0018E: Мақсаттық тәсіл AdminPortlethelp() табылмады, Біріктірілген Шешімдер консоліндегі басқару портлетінің АНЫҚТАМАСЫ көрсетілмейді." 
        },
        {
            "loadClass_UNKNOWN_ERROR_0",
            "EJPAB0017E: Белгісіз қате орын алды, Біріктірілген Шешімдер консоліндегі басқару портлетінің АНЫҚТАМАСЫ көрсетілмеді." 
        },
        {
            "localizedsettings_ACTION_FAIL_0",
            "EJPAB0030E: Ішкі қате үшін әрекет болмады."
        },
        {
            "localizedsettings_CLASS_NOT_FOUND_1",
            "EJPAB0034E: {0} сыныбынын табылуы мүмкін емес."
        },
        {
            "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0",
            "EJPAB0036E: ResourceLocalizedInfo топтарын құру болмады."
        },
        {
            "localizedsettings_DESCRIPTION_TOOLONG_1",
            "EJPAB0051E: Сипаттама тым ұзын, максималды ұзындық {0}."
        },
        {
            "localizedsettings_EMPTY_DESCRIPTION_0",
            "EJPAB0033E: Сипаттама бос."
        },
        {
            "localizedsettings_EMPTY_TITLE_0",
            "EJPAB0032E: тақырыбы бос."
        },
        {
            "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0",
            "EJPAB0039E: Бұл ресурстағы әдепкі орын болмады."
        },
        {
            "localizedsettings_LOCALIZER_NOT_FOUND_2",
            "EJPAB0037E: ResourceLocalizedInfo аумақ тобындағы {0} аумақты {1} табу болмады."
        },
        {
            "localizedsettings_RESOURCE_OID_NOT_FOUND_0",
            "EJPAB0035E: Идентификатор нысанындағы ресурсты табу мүмкін емес."
        },
        {
            "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0",
            "EJPAB0038E: Идентификатор нысанындағы ресурс дайындалмады."
        },
        {
            "localizedsettings_TITLE_TOOLONG_1",
            "EJPAB0031E: Тақырып тым ұзын, максималды ұзындық {0}."
        },
        {
            "search_CCNOTBESET_0",
            "EJPAB0005E: Шарттың таңдалуы мүмкін емес"
        },
        {
            "search_CNOTVALID_0",
            "EJPAB0004E: Іздеу шартының параметрі жарамды емес"
        },
        {
            "search_EMPTYVALUE_0",
            "EJPAB0006E: Енгізу жазбасы бос емес"
        },
        {
            "search_EXCEEDED_0",
            "EJPAB0022I: Іздеу нәтижесі көрсетілетін элементтердің ең жоғарғы санының мәніне қатысты қиып алынды. Сіз бет теңшелімінен бұл мәнді жаңарта аласыз."
        },
        {
            "search_INVALIDDATA_0",
            "EJPAB0007E: Енгізілген деректер жарамды емес"
        },
        {
            "search_NOCC_0",
            "EJPAB0003E: Ешбір шарт табылмады"
        },
        {
            "search_NORESULTS_ERROR_0",
            "EJPAB0010E: SearchableManager бағдарламасындағы ішкі қатенің кесірінен ешқандай нәтижелер табылмады."
        },
        {
            "search_NORESULTS_QUERY_0",
            "EJPAB0009I: Іздеу шартынын сұраныс нәтижелері табылмады."
        },
        {
            "search_NORTSC_0",
            "EJPAB0001E: Ресурс түрінде немесе іздеу сыныбының сипаттамасы емес тегтер, кейбір шақыру төлсипатында жоқ болуы мүмкін"
        },
        {
            "search_NOSI_0",
            "EJPAB0002E: Іздеу кезінде еш дана табылмады немесе қайта жасалмады"
        },
        {
            "search_TOOMUCHDATA_0",
            "EJPAB0008E: Іздеу нәтижелерінің саны іздеу жүйесі рұқсат еткен элементтердің ең жоғарғы шектеуінен асады."
        },
        {
            "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2",
            "EJPAB0040E: Бұл соңғы нұсқа портал серверіндегі портлетті сұрайды {0}.  Портал серверіндегі ағымдағы нұсқа{1}."        },
    };
}
