/*
 * Holds the Italian versions of the servlet's error messages, selected through the _it suffix when
 * ResourceBundle.getBundle is asked for an Italian locale. The class only exposes a static
 * two-column table through getContents. ListResourceBundle does the rest: it builds a key-to-value
 * map lazily and answers getString, getObject and getKeys from it. Every value pairs an EJQIF
 * identifier, the same one the other locale bundles use for that key, with the Italian sentence.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Italian messages for VWATServletMessages
 * 
 */
public class VWATServletMessages_it extends ListResourceBundle {

   private static final Object[][] resources = {

   
         {"GET_CURRENT_USER_FAILED_0","EJQIF0011E: Impossibile richiamare l\'utente corrente."},
         {"VWA_METHOD_NOT_SUPPORTED_0","EJQIF0014E: Il metodo HTTP utilizzato per richiamare l\'URL non \u00E8 consentito."},
         {"EMPTY_CONTEXT_ROOT_0","EJQIF0013E: L\'URI non ha il root di contesto."},
         {"VWA_ACCESS_DENIED_0","EJQIF0009E: Impossibile richiamare l\'applicazione Web virtuale."},
         {"PUMA_ADMIN_HOME_NAME_INVALID_0","EJQIF0003E: \u00C8 stato fornito un nome home di gestione Puma non valido."},
         {"PUMA_ADMIN_HOME_NOT_FOUND_0","EJQIF0004E: Impossibile trovare la home di gestione Puma."},
         {"URI_ACCESS_DENIED_0","EJQIF0015E: Si \u00E8 verificato un errore durante l\'accesso all\'URI."},
         {"INVALID_ZONE_B_0","EJQIF0017E: Il resolver area non \u00E8 riuscito a trovare l\'area."},
         {"SERVLET_INIT_0","EJQIF0001E: Impossibile inizializzare il servlet del proxy inverso."},
         {"APPL_CONTAINER_ACCESS_ERROR_A_0","EJQIF0016E: Si \u00E8 verificato un errore durante l\'accesso al contenitore dell\'applicazione."},
         {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0","EJQIF0006E: Autorizzazione negata per la lettura delle impostazioni del contenitore."},
         {"VWA_MANAGER_SERVICE_INIT_FAILED_0","EJQIF0002E: Impossibile inizializzare il servizio Gestore applicazione Web virtuale."},
         {"CREATE_REQUEST_URI_FAILED_0","EJQIF0019E: Si \u00E8 verificata un\'eccezione durante l\'analisi dell\'URI."},
         {"PROXY_REQUEST_FAILED_B_0","EJQIF0022E: Si \u00E8 verificata un\'eccezione durante il richiamo della richiesta del proxy a causa di una configurazione non corretta."},
         {"SESSION_HANDLER_FAILED_0","EJQIF0029E: Errore relativo al gestore sessione."},
         {"GET_VWA_FAILED_0","EJQIF0010E: Impossibile richiamare l\'applicazione Web virtuale."},
         {"PROXY_RESPONSE_FAILED_B_0","EJQIF0024E: Si \u00E8 verificata un\'eccezione durante l\'elaborazione della risposta a causa di una configurazione non corretta."},
         {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0012E: Istanza del servizio VirtualWebApplicationManager non creata "},
         {"ESTABLISH_SESSION_FAILED_0","EJQIF0020E: Impossibile stabilire la sessione per l\'applicazione Web virtuale."},
         {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0","EJQIF0028E: Impossibile creare l\'istanza della classe del gestore sessione."},
         {"VWA_INACTIVE_0","EJQIF0007E: L\'applicazione Web virtuale non \u00E8 attiva."},
         {"PROXY_REQUEST_FAILED_A_0","EJQIF0021E: Si \u00E8 verificata un\'eccezione durante il richiamo della richiesta del proxy."},
         {"UNKNOWN_CONTEXT_ROOT_0","EJQIF0008E: Impossibile trovare l\'applicazione Web virtuale."},
         {"PROXY_RESPONSE_FAILED_A_0","EJQIF0023E: Si \u00E8 verificata un\'eccezione durante l\'elaborazione della risposta."},
         {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0027E: Impossibile creare l\'istanza della classe del gestore sessione."},
         {"SESSION_HANDLER_IMPL_NOT_FOUND_0","EJQIF0025E: Impossibile trovare la classe del gestore sessione."},
         {"CONTAINER_SETTINGS_NOT_FOUND_0","EJQIF0005E: Impossibile trovare le impostazioni del contenitore."},
         {"SESSION_HANDLER_INVALID_IMPL_0","EJQIF0026E: La classe del gestore sessione non \u00E8 un\'implementazione valida dell\'interfaccia SessionHandler."},
         {"ZONE_RESOLVER_INVALID_IMPL_0","EJQIF0034E: Il resolver area non \u00E8 un\'implementazione valida dell\'interfaccia ZoneResolver."},
         {"ZONE_RESOLVER_IMPL_NOT_FOUND_0","EJQIF0035E: Impossibile trovare la classe resolver area."},
         {"ERROR_HANDLER_INVALID_IMPL_0","EJQIF0030E: La classe del gestore sessione non \u00E8 un\'implementazione valida dell\'interfaccia ErrorHandler."},
         {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0","EJQIF0036E: Impossibile creare l\'istanza della classe del resolver area."},
         {"ERROR_HANDLER_FAILED_0","EJQIF0038E: Si \u00E8 verificata un\'eccezione durante il richiamo del gestore errori."},
         {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0037E: Impossibile creare l\'istanza della classe del resolver area."},
         {"ERROR_HANDLER_IMPL_NOT_FOUND_0","EJQIF0031E: Impossibile trovare la classe del gestore errori."},
         {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0","EJQIF0032E:  Impossibile creare l\'istanza della classe del gestore errori."},
         {"SPNEGO_AUTHENTICATION_FAILED_A_0","EJQIF0040E: Si \u00E8 verificata un\'eccezione durante l\'esecuzione dell\'autenticazione SPNEGO."},
         {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0033E: Impossibile creare l\'istanza della classe del gestore errori."},
         {"ZONE_RESOLVER_FAILED_0","EJQIF0018E: Si \u00E8 verificata un\'eccezione durante la risoluzione dell\'area."},
         {"SEND_ERROR_FAILED_0","EJQIF0039E: Si \u00E8 verificata un\'eccezione durante l\'invio di un errore nella risposta."}
   };

   /*
    * @see java.util.ListResourceBundle#getContents()
    */
   @Override
   public Object[][] getContents() {
      // Returns the static array without copying it, and ListResourceBundle reads it only when it
      // first needs its lookup map. Every call hands out the same object. What the bundle serves
      // is fixed by the contents at that first read, so messages are changed by editing the
      // initializer above, not by modifying the array later.
      return resources;
   }

}
