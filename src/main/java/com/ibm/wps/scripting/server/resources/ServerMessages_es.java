/*
 * Holds the Spanish texts for the EJPXC server messages. ResourceBundle.getBundle chooses them for
 * locales whose language is es, including variants such as es_MX when no closer bundle exists.
 * ListResourceBundle loads the table from getContents on first use. A caller then looks up a text
 * by key and formats any placeholders. Keys, message IDs and placeholder numbers match the English
 * bundle row for row, so only the wording differs.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/***************************************************************************
 * The resource bundle for error messages - Spanish version. The prefix is
 * <code>EJPXC</code>.
 **************************************************************************/

public class ServerMessages_es extends ListResourceBundle
{

    /**
     * Supplies the table to ListResourceBundle, which reads it once into a map. A key missing from
     * this table is sought in the parent bundle, and getObject throws MissingResourceException if
     * no bundle in the chain has it.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Translations must keep each placeholder index and format type exactly as in the matching
     * English row, such as {0,number,integer} in BAD_MODEL_TYPE_1, because the same arguments fill
     * every locale's text. A moved or dropped index would put a value in the wrong spot or leave
     * it out. No entry here contains an apostrophe, so MessageFormat quoting never comes into
     * play. INVALIDATION_DETAILS_3 keeps its \n breaks so that the three counts print on separate
     * lines.
     */
    private static final Object[][] resources =
    { 
   { "INIT_OK_0" , "EJPXC0001I: El servidor de MBean del portal se ha iniciado satisfactoriamente." },
   { "INIT_ERROR_0" , "EJPXC0002E: Se ha producido una excepción al iniciar el servidor de creación de scripts del portal." },
   { "INVALID_SESSION_TICKET_0" , "EJPXC0003E: El objeto de ticket no es válido." },
   { "BAD_MODEL_TYPE_1" , "EJPXC0004E: El tipo de modelo {0,number,integer} es desconocido." },
   { "INVALID_PASSWORD_1" , "EJPXC0005E: La autenticación para el usuario {0} ha fallado debido a un usuario y una contraseña no válidos." },
   { "INSUFFICIENT_PERMISSION_0" , "EJPXC0006E: El programa no puede sustituir el usuario, debido a que no hay permisos suficientes." },
   { "NO_WAS_SECURITY_0" , "EJPXC0007E: La seguridad de WAS no está activa o el usuario de administración no está disponible." },
   { "ERROR_DURING_LOGIN_0" , "EJPXC0008E: Se ha producido una excepción durante el inicio de sesión." },
   { "ERROR_UNKNOWN_USER_0" , "EJPXC0009E: El usuario especificado no se ha podido resolver." },
   { "ERROR_AMBIGUOUS_USER_1" , "EJPXC0010E: El usuario especificado no se ha podido resolver. El usuario {0} es ambiguo." },
   { "ERROR_DURING_LOGOUT_0" , "EJPXC0011E: Se ha producido una excepción durante el cierre de sesión. Consulte el archivo de registro para obtener información." },
   { "LOGIN_SUCCESS_1" , "EJPXC0012I:  Se ha iniciado sesión como usuario {0}." },
   { "INVALIDATION_DETAILS_3" , "EJPXC0013I: Los objetos siguientes se han manipulado:\nadiciones: {0}\nmodificaciones: {1}\nsupresiones: {2}\n" },
   { "INVALID_LPID_1" , "EJPXC0014E: El servidor de creación de scripts no puede seleccionar el portal virtual con el lpid especificado {0}." },
   { "EXCEPTION_0" , "EJPXC0015E: Se ha producido una excepción. Consulte la excepción anidada para obtener información detallada." },
   { "NO_RESOURCE_FOUND_1" , "EJPXC0016E:   No se han encontrado recursos con oid {0}." },
   { "ERROR_OBJECT_NULL_1" , "EJPXC0017E: Error interno: El objeto {0} no puede ser nulo." },
   { "ERROR_INVALID_SESSION_0" , "EJPXC0018E: Error interno: La sesión no es válida." },
   { "ERROR_UNKNOWN_CPS_TYPE_0" , "EJPXC0019E: Error interno: El tipo de un nodo de composición no es conocido." },
   { "ERROR_UNKNOWN_PRINCIPAL_1" , "EJPXC0020E: El principal {0} no es conocido." },
   { "ERROR_AMBIGUOUS_PRINCIPAL_3" , "EJPXC0021E: El principal {0} es ambiguo. Coincide con {1} usuarios y {2} grupos." },
   { "ERROR_NO_UNMARSHALL_1" , "EJPXC0022E: No se ha definido ningún proceso de unmarshalling en el servidor para la clase {0}." },
   { "ERROR_INTERNAL0_0" , "EJPXC0023E: Se ha producido un error interno." },
   { "ERROR_INTERNAL1_0" , "EJPXC0024E: Error interno: La fábrica de modelos no se ha creado aún." },
   { "ERROR_INTERNAL2_0" , "EJPXC0025E: Error interno: el oid de un nodo no puede ser nulo." },
   { "ERROR_INTERNAL3_0" , "EJPXC0026E: Error interno: el servicio de intermediario de sucesos no se ha inicializado." },
   { "ERROR_INTERNAL4_0" , "EJPXC0027E: Error interno: la recopilación de base no debe ser nula." },
   { "ERROR_INTERNAL5_1"   , "EJPXC0028E: Error interno: no se ha podido encontrar la clase de implementación para la interfaz {0}." },
   { "REMOTE_EXCEPTION_0"  , "EJPXC0029E: Excepción remota." }, 
   { "USER_ERROR_0"        , "EJPXC0030E: Error remoto." }, 
   { "ERROR_NO_MARSHALL_1" , "EJPXC0031E: No se ha definido ningún proceso de marshalling en el servidor para la clase {0}." } 
    };

}
