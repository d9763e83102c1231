/*
 * Holds the Dutch texts for the same message keys, chosen by ResourceBundle.getBundle for a Dutch
 * locale through the _nl suffix on the class name. The keys and their EJQIF codes match the Korean
 * table entry for entry, so a getString call on a given key yields the same code in either
 * language and only the wording differs.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Relies on the inherited handleGetObject and getKeys. A key not listed here is resolved through
 * the parent bundle chain. getString throws MissingResourceException only when no bundle in that
 * chain has the key.
 */
public class VWATServletMessages_nl extends ListResourceBundle {
    private static final Object[][] resources = {
        { "VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Beheerservice voor virtuele webtoepassing is niet ge\u00efnitialiseerd." },
        { "VWA_INACTIVE_0", "EJQIF0007E: Virtuele webtoepassing is niet actief." },
        { "CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Containerinstellingen zijn niet gevonden."                },
        { "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Machtiging voor het lezen van containerinstellingen is geweigerd." },
        { "VWA_ACCESS_DENIED_0", "EJQIF0009E: De virtuele webtoepassing is niet opgehaald." },
        { "UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: De virtuele webtoepassing is niet gevonden."           },
        { "GET_VWA_FAILED_0", "EJQIF0010E: De virtuele webtoepassing is niet opgehaald." },
        { "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Er kan geen instance worden gemaakt van de VirtualWebApplicationManager-service. " },
        { "GET_CURRENT_USER_FAILED_0", "EJQIF0011E: De huidige gebruiker is niet opgehaald."   },
        { "EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI heeft geen contextdirectory."            },
        { "VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: De HTTP-methode voor het oproepen van de URL is  niet toegestaan." },
        { "URI_ACCESS_DENIED_0", "EJQIF0015E: Er is een fout opgetreden bij het openen van de URI." },
        { "APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Er is een fout opgetreden bij het openen van de toepassingscontainer." },
        { "INVALID_ZONE_B_0", "EJQIF0017E: ZoneResolver heeft de zone niet gevonden." },
        { "ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Er is een uitzondering opgetreden bij het omzetten van de zone." },
        { "CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Er is een uitzondering opgetreden bij het ontleden van de URI." },
        { "ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Het tot stand brengen van een sessie voor de virtuele webtoepassing is mislukt." },
        { "PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Er is een uitzondering opgetreden bij het aanroepen van de proxyaanvraag." },
        { "PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: Vanwege een onjuiste configuratie is een uitzondering opgetreden bij het aanroepen van de proxyaanvraag." },
        { "PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Er is een uitzondering opgetreden bij het verwerken van de respons." },
        { "PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Vanwege een onjuiste configuratie is een uitzondering opgetreden bij het verwerken van de respons." },
        { "SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: De afhandelingsklasse voor de sessie is niet gevonden." },
        { "SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: De afhandelingsklasse voor de sessie is niet een geldige implementatie van de SessionHandler-interface." },
        { "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Het maken van een instance van de afhandelingsklasse voor de sessie is mislukt." },
        { "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Het maken van een instance van de afhandelingsklasse voor de sessie is mislukt." },
        { "SESSION_HANDLER_FAILED_0", "EJQIF0029E: De afhandelingsroutine voor de sessie is mislukt." },
        { "ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: De foutafhandelingsklasse is niet een geldige implementatie van de ErrorHandler-interface." },
        { "ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: De foutafhandelingsklasse kan niet worden gevonden." },
        { "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Het maken van een instance van de foutafhandelingsklasse is mislukt." },
        { "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Het maken van een instance van de foutafhandelingsklasse is mislukt." },
        { "ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: De ZoneResolver-klasse kan niet worden gevonden." },
        { "ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: De ZoneResolver is niet een geldige implementatie van de ZoneResolver-interface." },
        { "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Het maken van een instance van de ZoneResolver-klasse is mislukt." },
        { "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Het maken van een instance van de ZoneResolver-klasse is mislukt." },
        { "ERROR_HANDLER_FAILED_0", "EJQIF0038E: Er is een uitzondering opgetreden bij het aanroepen van de foutafhandelingsroutine." },

        // SendError Exception
        { "SEND_ERROR_FAILED_0", "EJQIF0039E: Er is een uitzondering opgetreden tijdens het verzenden van een fout in de respons." },

        // SPNEGO Exception
        { "SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: Er is een uitzondering opgetreden tijdens het verwerken van SPNEGO-verificatie." },
    };

    /**
     * Hands back the same static array on every call. The inherited lookup map is built from it
     * once, on the first lookup, so the entries stay fixed for the life of the loaded bundle.
     */
    public Object[][] getContents() {
        return resources;
    }
}
