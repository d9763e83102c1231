/*
 * Supplies the Romanian texts of the servlet's error messages as a ListResourceBundle.
 * ResourceBundle.getBundle selects this class through the _ro suffix of its name for a Romanian
 * locale. It calls getContents once to build its lookup map and serves later getString calls from
 * that map. Any key not found here falls back to the parent bundle that getBundle links by the
 * shorter class name.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Must remain public and keep the implicit no-argument constructor, because getBundle creates the
 * instance reflectively from the class name.
 */
public class VWATServletMessages_ro extends ListResourceBundle
{
    /**
     * Each row pairs a String key at index 0 with its Romanian message at index 1;
     * ListResourceBundle turns the rows into its key lookup table.
     */
    public Object[][] getContents()
        {
            // Returns the static array without copying it; the array is read only when
            // ListResourceBundle fills its map, at the first lookup on this bundle.
            return resources;
        }


    /**
     * The key set mirrors the other locale bundles one for one, because getString on a key missing
     * everywhere in the parent chain throws MissingResourceException. Keys and texts must be
     * non-null, or filling the lookup map throws NullPointerException, and with a duplicated key
     * the later row wins. Distinct keys may share the same text, as the instantiation-failure
     * pairs here do. Every text keeps the identifier before the colon unchanged, so a Romanian
     * message and its counterpart in another locale carry the same identifier.
     */
    private static final Object[][] resources = 
	{
	    { "APPL_CONTAINER_ACCESS_ERROR_A_0",
	      "EJQIF0016E: Eroarea a survenit în timpul accesării containerului de aplicaţie."      },

	    { "CONTAINER_SETTINGS_NOT_FOUND_0",
	      "EJQIF0005E: Nu poate să găsească setările de Container."            },

	    { "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
	      "EJQIF0006E: Permisiune refuzată pentru citirea setărilor de Container citire."        },

	    { "CREATE_REQUEST_URI_FAILED_0",
	      "EJQIF0019E: O excepţie a survenit la parsarea URI-ului."	      },

	    { "EMPTY_CONTEXT_ROOT_0",
	      "EJQIF0013E: URI nu are răsăcina de context."              },

	    { "ERROR_HANDLER_FAILED_0",
	      "EJQIF0038E: O excepţie a survenit în timpul invocării handlerului eroare."        },

	    { "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
	      "EJQIF0033E: A eşuat să instanţieze clasa handler de eroare."               },

	    { "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
	      "EJQIF0032E:  A eşuat să instanţieze clasa handler de eroare."           },

	    { "ERROR_HANDLER_IMPL_NOT_FOUND_0",
	      "EJQIF0031E: Nu s-a putut găsi clasa handler de eroare."              },

	    { "ERROR_HANDLER_INVALID_IMPL_0",
	      "EJQIF0030E: Clasa handler de eroare nu este o implementare validă a interfeţei ErrorHandler."       },

	    { "ESTABLISH_SESSION_FAILED_0",
	      "EJQIF0020E: A eşuat să stabilească sesiunea pentru Virtual Web Application."          },

	    { "GET_CURRENT_USER_FAILED_0",
	      "EJQIF0011E: A eşuat să extragă utilizatorul curent."                               },

	    { "GET_VWA_FAILED_0",
	      "EJQIF0010E: A eşuat să extragă Virtual Web Application."                               },

	    { "INVALID_ZONE_B_0",
	      "EJQIF0017E: Resolverul de zonă nu a putut găsi zona."},

	    { "PROXY_REQUEST_FAILED_A_0",
	      "EJQIF0021E: O excepţie a survenit la invocarea cererii de proxy."              },

	    { "PROXY_REQUEST_FAILED_B_0",
	      "EJQIF0022E: O excepţie a survenit la invocarea cererii de proxy din cauza configuraţiei incorecte." },

	    { "PROXY_RESPONSE_FAILED_A_0",
	      "EJQIF0023E: O excepţie a survenit la procesarea răspunsului."             },

	    { "PROXY_RESPONSE_FAILED_B_0",
	      "EJQIF0024E: O excepţie a survenit în timpul procesării răspunsului din cauza configuraţiei incorecte."},

	    { "PUMA_ADMIN_HOME_NAME_INVALID_0",
	      "EJQIF0003E: Nume Puma Admin Home invalid furnizat."                   },

	    { "PUMA_ADMIN_HOME_NOT_FOUND_0",
	      "EJQIF0004E: Nu poate să găsească Puma Admin Home."             },

	    { "SEND_ERROR_FAILED_0",
	      "EJQIF0039E: O excepţie a survenit la trimiterea unei erori în răspuns."             },

	    { "SERVLET_INIT_0",
	      "EJQIF0001E: Servletul de proxy invers a eşuat să se iniţializeze."                   },

	    { "SESSION_HANDLER_FAILED_0",
	      "EJQIF0029E: Handlerul de sesiune a eşuat."                },

	    { "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
	      "EJQIF0027E: A eşuat să instanţieze clasa handler de sesiune."              },

	    { "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
	      "EJQIF0028E: A eşuat să instanţieze clasa handler de sesiune."          },

	    { "SESSION_HANDLER_IMPL_NOT_FOUND_0",
	      "EJQIF0025E: Nu a putut găsi clasa handler de sesiune."              },

	    { "SESSION_HANDLER_INVALID_IMPL_0",
	      "EJQIF0026E: Clasa handler de sesiune nu este o implementare validă a interfeţei SessionHandler."       },

	    { "SPNEGO_AUTHENTICATION_FAILED_A_0",
	      "EJQIF0040E: O excepţie a survenit la realizarea autentificării SPNEGO."       },

	    { "UNKNOWN_CONTEXT_ROOT_0",
	      "EJQIF0008E: A eşuat să găsească Virtual Web Application."                     },

	    { "URI_ACCESS_DENIED_0",
	      "EJQIF0015E: Eroarea a survenit în timpul accesării URI-ului."                                 },

	    { "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
	      "EJQIF0012E: Serviciul VirtualWebApplicationManager a eşuat să instanţieze. " },

	    { "VWA_ACCESS_DENIED_0",
	      "EJQIF0009E: A eşuat să extragă Virtual Web Application."                               },

	    { "VWA_INACTIVE_0",
	      "EJQIF0007E: Virtual Web Application nu este activ."},

	    { "VWA_MANAGER_SERVICE_INIT_FAILED_0",
	      "EJQIF0002E: Serviciul Web Application Manager a eşuat să se iniţializeze."},

	    { "VWA_METHOD_NOT_SUPPORTED_0",
	      "EJQIF0014E: Metoda HTTP utilizată pentru invocarea URL-ului nu este permisă."   },

	    { "ZONE_RESOLVER_FAILED_0",
	      "EJQIF0018E: O excepţie a survenit la rezolvarea zonei."                },

	    { "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
	      "EJQIF0037E: A eşuat să instanţieze clasa rezolver de zonă."                },

	    { "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
	      "EJQIF0036E: A eşuat să instanţieze clasa rezolver de zonă."            },

	    { "ZONE_RESOLVER_IMPL_NOT_FOUND_0",
	      "EJQIF0035E: Nu s-a putut găsi clasa resolver de zonă."              },

	    { "ZONE_RESOLVER_INVALID_IMPL_0",
	      "EJQIF0034E: Resolverul de zonă nu este o implementare validă a interfeţei ZoneResolver."             },
	};


}
