/*
 * Supplies Catalan text for the administration portlet messages as a fixed table of key and
 * message pairs, which the standard resource bundle machinery looks up by key when the locale is
 * Catalan. The class only hands its static table to its base class. That base class turns the
 * table into a lookup map on first use, so the position of an entry in the array has no effect.
 * Keys with no match here fall through to a parent bundle of the same family, when one is present.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _ca suffix on the family name AdminMessages, so
 * the class name must keep that form for Catalan lookups to reach it. The class also needs a
 * public no-argument constructor, which the implicit default one provides.
 */
public class AdminMessages_ca extends ListResourceBundle {

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy. ListResourceBundle reads it
        // when it builds its lookup map, and a null key or value in it makes that load throw
        // NullPointerException.
        return resources;
    }

    static final private Object[][] resources =
    {        
        { "search_NORTSC_0", "EJPAB0001E: No s'ha indicat cap tipus de recurs o classe " +
        		"susceptible de cerca. Potser l'etiqueta no t" + "\u00E9" + 
        		" certs atributs necessaris."},
        { "search_NOSI_0", "EJPAB0002E: No s'ha trobat cap inst\u00E0ncia susceptible de cerca " +
        		"o no es pot crear" },
        { "search_NOCC_0", "EJPAB0003E: No s'ha trobat cap condició" },
        { "search_CNOTVALID_0", "EJPAB0004E: L'opció de condició de cerca no és vàlida" },
        { "search_CCNOTBESET_0", "EJPAB0005E: La condició no es pot triar" },
        { "search_EMPTYVALUE_0", "EJPAB0006E: L'entrada no pot ser buida" },
        { "search_INVALIDDATA_0", "EJPAB0007E: Les dades indicades no són vàlides" },
        { "search_TOOMUCHDATA_0", "EJPAB0008E: El nombre de resultats de cerca supera el " +
        		"límit màxim d'ítems permesos pel motor de cerca." },
        { "search_NORESULTS_QUERY_0", "EJPAB0009I: No s'han trobat resultats a partir de la " +
        		"condició de consulta de la cerca." },
        { "search_NORESULTS_ERROR_0", "EJPAB0010E: No s'han trobat resultats a causa d'un " +
        		"error intern de SearchableManager." },
        { "search_EXCEEDED_0", "EJPAB0022I: El resultat de la cerca s'ha truncat segons el " +
        		"valor del nombre màxim d'ítems que es visualitzaran. Podeu actualitzar " +
        		"aquest valor a la p\u00E0gina de configuració." },

        { "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0",
          "EJPAB0011E:\u0020\u0020S'ha produ\u00EFt un error. Feu clic al bot\u00F3 " +
          "\"Fet\" per deixar la p\u00E0gina." },
        { "customizer_NO_AUTHORIZTION_ERROR_0",
          "EJPAB0012E:\u0020\u0020No t\u00E9 els drets d'acc\u00E9s apropiats per a " +
          "efectuar l'acci\u00F3. Contacteu amb l'administrador." },

        { "loadClass_CLASS_NOT_FOUND_0",
          "EJPAB0013E: No s'ha trobat la classe ISCHelp. No es pot mostrar l'ajuda " +
          "d'un portlet d'administraci\u00F3 a la consola de solucions integrades." },
        { "loadClass_INITIALIZER_ERROR_0",
          "EJPAB0014E: S'ha llan\u00E7at una excepci\u00F3 d'execuci\u00F3 a l'inicialitzador " +
          "est\u00E0tic. No es pot mostrar l'ajuda d'un portlet d'administraci\u00F3 a la " +
          "consola de solucions integrades." },
        { "loadClass_CONSTRUCTOR_ERROR_0",
          "EJPAB0015E: S'ha llan\u00E7at una excepci\u00F3 d'execuci\u00F3 al constructor. " +
          "No es pot mostrar l'ajuda d'un portlet d'administraci\u00F3 a la consola de " +
          "solucions integrades." },
        { "loadClass_DEPENDENCY_ERROR_0",
          "EJPAB0016E: No s'ha trobat una classe de qu\u00E8 dep\u00E8n la classe de " +
          "destinaci\u00F3. No es pot mostrar l'ajuda d'un portlet d'administraci\u00F3 a " +
          "la consola de solucions integrades." },
        { "loadClass_UNKNOWN_ERROR_0",
          "EJPAB0017E: S'ha produ\u00EFt un error desconegut. No es pot mostrar l'ajuda " +
          "d'un portlet d'administraci\u00F3 a la consola de solucions integrades." },
        { "loadClass_METHOD_NOT_FOUND_0",
          "EJPAB0018E: No s'ha trobat el m\u00E8tode de destinaci\u00F3 AdminPortlethelp(). " +
          "No es pot mostrar l'ajuda d'un portlet d'administraci\u00F3 a la consola de " +
          "solucions integrades." },
        { "loadClass_ACCESS_ERROR_0",
          "EJPAB0019E: S'ha produ\u00EFt una excepci\u00F3 d'acc\u00E9s no perm\u00E8s. No es " +
          "pot mostrar l'ajuda d'un portlet d'administraci\u00F3 a la consola de solucions " +
          "integrades." },
        { "loadClass_INVOCATION_ERROR_0",
          "EJPAB0020E: S'ha produ\u00EFt un error de crida de m\u00E8tode. No es pot " +
          "mostrar l'ajuda d'un portlet d'administraci\u00F3 a la consola de solucions " +
          "integrades." },
        { "loadClass_INSTANTIATION_ERROR_0",
          "EJPAB0021E: S'ha produ\u00EFt un error d'instanciaci\u00F3. No es pot mostrar " +
          "l'ajuda d'un portlet d'administraci\u00F3 a la consola de solucions " +
          "integrades." },

        { "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2",
          "EJPAB0040E: Aquest portlet requereix un servidor de portal de la versi\u00F3 " +
          "{0} com a m\u00EDnim.  Aquest servidor de portal \u00E9s de la versi\u00F3 " +
          "{1}." },
          
        { "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: El títol és massa llarg, la " +
        		"longitud màxima és {0}." },
        { "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: La descripció és massa " +
        		"llarga, la longitud màxima és {0}." },
        { "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: El títol és buit." },
        { "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: La descripció és buida." },
        { "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: L'acció ha fallat a causa " +
        		"d'un error intern." },
        { "localizedsettings_CLASS_NOT_FOUND_1",
          "EJPAB0034E: La classe {0} no es troba." },
        { "localizedsettings_RESOURCE_OID_NOT_FOUND_0",
          "EJPAB0035E: L'ID d'objecte de recurs no es troba." },
        { "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0",
          "EJPAB0036E: No es pot crear la classe ResourceLocalizedInfo." },
        { "localizedsettings_LOCALIZER_NOT_FOUND_2",
          "EJPAB0037E: No es pot trobar l''\u00e0mbit de classe " +
          "ResourceLocalizedInfo {0} amb l''\u00e0mbit {1}." },
        { "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0",
          "EJPAB0038E: No s'ha proporcionat l'ID de objecte de recurs." },
        { "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0",
          "EJPAB0039E: No es pot obtenir l'entorn local per defecte per a aquest recurs." },
          
        { "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0",
          "EJPAB0050E: No s'ha trobat el AdminNavHelper a la sol\u00B7licitud.  Aquest portlet " +
          "requereix que l'etiqueta AdminNavHelper estigui present al tema perqu\u00E8 es " +
          "visualitzi." }
    };
}
