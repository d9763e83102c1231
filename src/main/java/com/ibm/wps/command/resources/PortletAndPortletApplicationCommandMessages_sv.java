/*
 * Supplies the Swedish message texts for portlet and portlet application commands as a
 * ListResourceBundle. A ResourceBundle lookup for a Swedish locale picks this class by its _sv
 * suffix and reads key/value pairs from getContents. Keys not listed here resolve through the
 * normal parent bundle chain. Each value is a message pattern whose {n} placeholders are filled by
 * the caller, for example with the failing command name or the user.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden, so key lookup, key enumeration and parent fallback come from
 * ListResourceBundle.
 */
public class PortletAndPortletApplicationCommandMessages_sv extends ListResourceBundle
{
    /**
     * Each inner array is one pair: a String key first, then its Swedish text. The key's trailing
     * digit matches the number of placeholders, e.g. PPAC_AUTHORIZATION_ERROR_2 takes {0} for the
     * user and {1} for the command, and _0 keys take none. Each text begins with an EJPPD code
     * ending in E for errors or W for warnings, so the code stays readable without knowing the
     * language. If the pattern is formatted with MessageFormat, a single quote must be doubled to
     * print literally. Keys must match the base bundle's keys exactly, or lookups fall back to the
     * parent text.
     */
    private static final Object[][] resources =
        {
            { "PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: Kommandot {0} misslyckades. En eller flera parametrar saknas."},
            { "PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: Användaren {0} är inte behörig att utföra kommandot {1}."},
            { "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Portletprogramdeskriptor kunde inte hämtas när kommandot {0} utfördes."},
            { "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Portletdeskriptor kunde inte hämtas när kommandot {0} utfördes."},
            { "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Servletdeskriptor kunde inte hämtas när kommandot {0} utfördes."},
            { "PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Deskriptor kunde inte hämtas när kommandot {0} utfördes."},
            { "PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: Kommandot {0} kan inte utföras på objektet."},
            { "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: Portletten {0} finns redan i portletprogrammet."},
            { "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: Programdeskriptorn {1} måste vara aktiv för att kommandot {0} ska kunna utföras."},
            { "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Webbmoduldeskriptorn {1} måste vara aktiv för att kommandot {0} ska kunna utföras."},
            { "PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Databasaccess misslyckades när kommandot {0} utfördes."},
            { "PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Databasaccess misslyckades när användaren {0} utförde kommandot {1}."},
            { "PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: Ett fel (samtidig ändring) inträffade när användaren {0} utförde kommandot {1}."},
            { "PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Portletprogramhanterare fungerade inte när användaren {0} utförde kommandot {1}."},
            { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: Metoden är endast tillåten för konkreta portletprogram."},
            { "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: Metoden är endast tillåten för icke konkreta portletprogram."},
            { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: Metoden är endast tillåten för konkreta portlettar."},
            { "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: Metoden {0} är endast tillåten för portlettar."},
            { "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: Metoden {0} är endast tillåten för servlettar."},
            { "PPAC_MODEL_ERROR_2", "EJPPD0021E: Ett modellfel inträffade när användaren {0} utförde kommandot {1}."},
            { "PPAC_REMOVE_ERROR_1", "EJPPD0022E: Fel när portletten {0} togs bort från AC."},
            { "PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Databasaccessen misslyckades."},
            { "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: Kommandot {0} fungerar inte längre för konkreta portletprogram."},
            { "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: Språkinställningen {0} fungerar inte med programmet {1} och kan alltså inte anges som standard."},
            { "PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Ett fel uppstod när portletten {0} försökte hämta information om huruvida den är av standardtyp eller inte."},
            { "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Det gick inte att hämta deskriptorn för transformationsprogram när kommandot {0} utfördes."},           
            { "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Ogiltig deskriptortyp angavs för utförandet av kommandot {0}."},       
            { "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Det är inte tillåtet att uppdatera den fördistribuerade EAR-filen {0} med WAR-filen {1}. Felet finns i kommandot {2}."},
            { "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Det är inte tillåtet att uppdatera den distribuerade WAR-filen {0} med den fördistribuerade EAR-filen {1}. Felet finns i kommandot {2}."},
            { "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: Det gick inte att anropa valideringsfunktionen för inställningarna."},
            { "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: Valideringsfunktionen avvisade värdena för följande inställningar: {0}"},
        };

    /**
     * Called by ListResourceBundle to build its lookup table the first time a key is requested.
     */
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy, so every caller shares the same
        // arrays and a change to them would affect later calls.
        return resources;
    }
}
