/*
 * Provides the Romanian texts for the same admin portlet message keys, packaged as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle instantiates this class and reads
 * getContents once to fill its lookup table. getString then returns the text stored for a key, or
 * falls back to a parent bundle when this one lacks the key. If no bundle in the chain has the
 * key, MissingResourceException is thrown. Placeholders such as {0} are returned unformatted for
 * the caller to fill.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * The ro suffix on the class name is what getBundle matches against a Romanian locale, so the name
 * and package cannot change without breaking lookup. The class must remain public with its
 * implicit public no-argument constructor, because the loader creates it reflectively.
 */
public class AdminMessages_ro extends ListResourceBundle
{
    /**
     * Rows are two-element pairs: a String key, then its text. A null in either position causes
     * NullPointerException when the lookup table is built, and a duplicated key silently keeps the
     * last row. Every key must be spelled exactly as in the other locale bundles, since the same
     * key is used for all languages. The trailing digit of a key equals its placeholder count; for
     * example, localizedsettings_TITLE_TOOLONG_1 has only {0}. The stray comma inside the final
     * row is accepted by Java and does not create a third element.
     */
    private static final Object[][] resources = 
    {
        
        
       { "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: AdminNavHelper nu a fost găsit în cerere.  Acest portlet necesită ca eticheta AdminNavHelper să fie prezentă în temă pentru a fi afişată." },
// The following messages are Admin wide messages used in the customizer
        { "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  A apărut o eroare, vă rugăm apăsaţi butonul \"Terminare\" pentru a părăsi pagina." },
        { "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  Nu aveţi drepturile de acces corespunzătoare pentru a realiza acţiunea. Vă rugăm contactaţi administratorul dumneavoastră." },
// The following messages are messages for loading the help class
        { "loadClass_CLASS_NOT_FOUND_0",  "EJPAB0013E: Clasa ISCHelp nu a fost găsită, nu poate fi afişat Ajutor pentru un portlet de administrare din Integrated Solutions Console." },
        { "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Este aruncată o excepţie la runtime în constructor, nu poate fi afişat Ajutor pentru un portlet de administrare din Integrated Solutions Console." },
        { "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: O clasă de care depinde clasa destinaţie nu a fost găsită, nu poate fi afişat Ajutor pentru un portlet de administrare din Integrated Solutions Console." },
        { "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Este aruncată o excepţie la runtime în iniţializatorul static, nu poate fi afişat Ajutor pentru un portlet de administrare din Integrated Solutions Console." },
        { "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Nu a fost găsită metoda destinaţie AdminPortlethelp(), nu poate fi afişat Ajutor pentru un portlet de administrare din Integrated Solutions Console." },
        { "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: A apărut o eroare necunoscută, nu poate fi afişat Ajutor pentru un portlet de administrare din Integrated Solutions Console." },
        { "loadClass_ACCESS_ERROR_0", "EJPAB0019E: Excepţie la acces ilegal, nu poate fi afişat Ajutor pentru un portlet de administrare din Integrated Solutions Console." },
        { "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Eroare la invocare metodă, nu poate fi afişat Ajutor pentru un portlet de administrare din Integrated Solutions Console." },
        { "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Eroare la instanţiere, nu poate fi afişat Ajutor pentru un portlet de administrare din Integrated Solutions Console." },

// The following messages are messages for the search
        
        {"search_NORTSC_0", "EJPAB0001E: Nu a fost specificat nici un tip de resursă sau clasă căutabilă, eticheta poate avea lipsă unele atribute necesare" },
        {"search_NOSI_0", "EJPAB0002E: Nu a fost găsită nici o instanţă căutabilă sau poate fi creată" },
        {"search_NOCC_0", "EJPAB0003E: Nu a fost găsită nici o condiţie" },
        {"search_CNOTVALID_0", "EJPAB0004E: Opţiunea condiţiei de căutare nu este validă" },
        {"search_CCNOTBESET_0", "EJPAB0005E: Condiţia nu poate fi aleasă" },
        {"search_EMPTYVALUE_0", "EJPAB0006E: Intrarea nu poate fi goală" },
        {"search_INVALIDDATA_0", "EJPAB0007E: Datele introduse nu sunt valide" },
        {"search_TOOMUCHDATA_0", "EJPAB0008E: Numărul de rezultate ale căutării este peste limita maximă de elemente permise de motorul de căutare." },
        {"search_NORESULTS_QUERY_0", "EJPAB0009I: Nu a fost găsit nici un rezultat din condiţia interogării de căutare." },
        {"search_NORESULTS_ERROR_0", "EJPAB0010E: Nu a fost găsit nici un rezultat din cauza unei erori interne din SearchableManager." },

//Messages related to localized settings
{ "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Acţiunea a eşuat din cauza unei erori interne." },
{ "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Titlul este gol." },
{ "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Descrierea este goală." },
{ "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Id-ul obiectului resursă nu poate fi găsit." },
{ "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Nu s-a putut crea clasa ResourceLocalizedInfo." },
{ "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Nu s-a putut obţine Locale-ul implicit pentru această resursă." },
{ "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Id-ul obiectului resursă nu este furnizat." },


// Messages with Parameters {N} 
{ "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Clasa {0} nu poate fi găsită." },
{ "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Titlul este prea lung, lungimea maximă este {0}." }, 
{ "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Descrierea este prea lungă, lungimea maximă este {0}." }, 
{ "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Nu s-a putut găsi domeniul clasei ResourceLocalizedInfo {0} scopeid {1}." },
{ "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Acest portlet necesită un server portal care este cel puţin versiunea {0}.  Serverul portal este versiunea {1}.", },
    };

    /**
     * Read by ListResourceBundle a single time to build its key map, so changes to the rows are
     * seen only through a newly loaded bundle.
     */
    public Object[][] getContents()
    {
        // The static array is handed out directly, not copied.
        return resources;
    }  
}
