/*
 * Supplies the Czech texts for the servlet's error messages as a ListResourceBundle that maps
 * symbolic keys to message strings. ResourceBundle.getBundle picks this class by the cs suffix of
 * its name when Czech is requested. The base class then calls getContents once and answers later
 * getString or getObject calls from its own lookup table.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Each value begins with a message ID such as EJQIF0005E, followed by the Czech text. The ID for a
 * given key is the same as in the Danish bundle, so a logged ID points to the same condition
 * whichever locale produced the text. Keys absent here resolve through the parent chain that
 * getBundle attaches.
 */
public class VWATServletMessages_cs extends ListResourceBundle {

	/**
	 * Returns the shared static table directly, not a copy. ListResourceBundle reads it on the
	 * first key lookup and copies the pairs into its own map. Each inner array must therefore hold
	 * a String key at index 0 and a non-null value at index 1, or the load throws.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Static and final, so the table is built once at class initialization and shared by every
	 * instance. Entries are ordered by key, not by ID: CREATE_REQUEST_URI_FAILED_0 carries
	 * EJQIF0019E, while EMPTY_CONTEXT_ROOT_0 just after it carries EJQIF0013E. This order has no
	 * effect on lookup, which goes through a hashed map. The ERROR_HANDLER_IMPL_INSTANCE_ERROR_0
	 * value joins two literals with +. Java treats that as one constant string: the ID, a colon,
	 * two spaces, then the text.
	 */
	private static final Object[][] resources = {

        {"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Došlo k chybě během přístupu ke kontejneru aplikace."},
        {"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Nelze nalézt nastavení kontejneru."},
        {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Bylo odepřeno oprávnění pro čtení nastavení kontejneru."},
        {"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Došlo k chybě při analýze identifikátoru URI."},
        {"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: Identifikátor URI nemá kontextový kořenový adresář."},
        {"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Došlo k výjimce při vyvolávání obslužné rutiny chyb."},
        {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Nezdařilo se vytvoření instance třídy obslužné rutiny chyb."},
        {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E: "+" Nezdařilo se vytvoření instance třídy obslužné rutiny chyb."},
        {"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Nelze najít třídu obslužné rutiny chyb."},
        {"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Třída obslužné rutiny chyb není platnou implementací rozhraní ErrorHandler."},
        {"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Nezdařilo zřídit relaci pro virtuální webovou aplikaci."},
        {"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Nezdařilo se načtení aktuálního uživatele."},
        {"GET_VWA_FAILED_0", "EJQIF0010E: Nezdařilo se načtení virtuální webové aplikace."},
        {"INVALID_ZONE_B_0", "EJQIF0017E: Vyhodnocovací modul pásma nemůže nalézt pásmo."},
        {"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Došlo k výjimce při vyvolání požadavku serveru proxy."},
        {"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: Došlo k výjimce při vyvolání požadavku serveru proxy z důvodu nesprávné konfigurace."},
        {"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Došlo k výjimce při zpracování odpovědi."},
        {"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Došlo k výjimce při zpracování odpovědi z důvodu nesprávné konfigurace."},
        {"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Zadán neplatný název domovské stránky administrace Puma."},
        {"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Nelze nalézt domovskou stránku administrace Puma."},
        {"SEND_ERROR_FAILED_0", "EJQIF0039E: Došlo k výjimce při odesílání chyby v odpovědi."},
        {"SERVLET_INIT_0", "EJQIF0001E: Nezdařila se inicializace servletu reverzního serveru proxy."},
        {"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Nezdařila se obslužná rutina relace."},
        {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Nezdařilo se vytvoření instance třídy obslužné rutiny relace."},
        {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Nezdařilo se vytvoření instance třídy obslužné rutiny relace."},
        {"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Nelze najít třídu obslužné rutiny relace."},
        {"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: Třída obslužné rutiny relace není platnou implementací rozhraní SessionHandler."},
        {"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: Došlo k výjimce při provádění ověření SPNEGO."},
        {"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Nezdařilo se nalézt virtuální webovou aplikaci."},
        {"URI_ACCESS_DENIED_0", "EJQIF0015E: Došlo k chybě během přístupu k identifikátoru URI."},
        {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Nezdařilo se vytvoření instance služby VirtualWebApplicationManager. "},
        {"VWA_ACCESS_DENIED_0", "EJQIF0009E: Nezdařilo se načtení virtuální webové aplikace."},
        {"VWA_INACTIVE_0", "EJQIF0007E: Virtuální webová aplikace není aktivní."},
        {"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Nezdařila se inicializace služby Správce virtuálních webových aplikací."},
        {"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: Metoda HTTP použitá pro vyvolání adresy URL není povolena."},
        {"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Došlo k výjimce při interpretování pásma."},
        {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Nezdařilo se vytvoření instance třídy vyhodnocovacího modulu pásma."},
        {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Nezdařilo se vytvoření instance třídy vyhodnocovacího modulu pásma."},
        {"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: Nelze najít třídu vyhodnocovacího modulu pásma."},
        {"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Vyhodnocovací modul pásma není platnou implementací rozhraní ZoneResolver."}
    };
}
