/*
 * Supplies the Spanish texts of the favorites messages as a fixed key-to-text table that Java's
 * ResourceBundle lookup reads. ResourceBundle.getBundle picks this class when a Spanish locale is
 * asked for, and a key missing here is looked up in the parent bundle of the same base name. Each
 * text starts with a message identifier and a colon, and the letter after its number is E or W,
 * with each key carrying the same letter in every language here. The {0} and {1} markers follow
 * java.text.MessageFormat syntax.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by its name, the base name plus the locale suffix _es, in this
 * package, so renaming or moving it means Spanish lookups fall back to the parent bundle.
 */
public class FavoritesMessages_es extends ListResourceBundle
{
    /**
     *  Return the resources
     */
    public Object[][] getContents()
    {
        return resources;
    }

   /**
    *
    *  Array of name/value pairs.  First value is the name, second is the value for that name.
    */
    private static final Object[][] resources =
    {
        { "ERROR_UNFORESEEN_1", "EJPTN0001E: {0}" },
        { "WARNING_UNFORESEEN_1", "EJPTN0002W: {0}" },
        { "ERROR_IMPOSSIBLE_1", "EJPTN0003E: {0}" },
        { "NO_FAVORITES_PARENT_1", "EJPTN0004E: No se ha encontrado el nodo padre \"{0}\" de favoritos." },
        { "PARENT_NOT_CONTENT_1", "EJPTN0005E: El nodo padre \"{0}\" de favoritos no es un nodo de contenido." },
        { "NODE_NOT_FOUND_1", "EJPTN0006E: No se ha podido encontrar el nodo \"{0}\"." },
        { "UNAME_NOT_FOUND_1", "EJPTN0007E: No se ha encontrado el nombre exclusivo \"{0}\"." },
        { "NODE_NOT_FAVORITE_1", "EJPTN0008E: El objeto \"{0}\" no es un favorito almacenado." },
        { "KEY_IS_NULL_0", "EJPTN0010E: La clave es null." },
        { "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E: Ya se ha almacenado el estado." },
        { "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E: Ya se ha congelado el favorito." },
        { "TSH_FAILED_TO_SERIALIZE_1", "EJPTN0013E: No se ha podido la serializaci\u00f3n.\n{0}" },
        { "TSH_FAILED_TO_STORE_0", "EJPTN0014E: No se ha podido almacenar el estado." },
        { "TSH_FAILED_TO_FETCH_0", "EJPTN0015E: No se ha podido cargar el estado." },
        { "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E: No se ha podido realizar la deserializaci\u00f3n." },
        { "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E: El estado transitorio ya no es accesible." },
        { "TSH_BAD_TIME_0", "EJPTN0018E: No se puede utilizar el gestor de estado transitorio." },
        { "TSH_BAD_HANDLE_1", "EJPTN0019E: El manejador \"{0}\" especificado no es v\u00e1lido." },
        { "LSH_FAILED_TO_NOTIFY_0", "EJPTN0020E: No se ha podido notificar antes de almacenar el contexto de ISC." },
        { "LSH_FAILED_TO_STORE_0", "EJPTN0021E:No se ha podido almacenar el contexto de ISC." },
        { "LSH_FAILED_TO_STORE_1", "EJPTN0022E: No se ha podido almacenar el contexto ISC.\n{0}" },
        { "LSH_FAILED_TO_RESTORE_0", "EJPTN0023E: No se ha podido restaurar el contexto de ISC." },
        { "LSH_FAILED_TO_RESTORE_1", "EJPTN0024E: No se ha podido restaurar el contexto de ISC.\n{0}" },
        { "NO_CMD_PARAMS_0", "EJPTN0032E: Faltan los par\u00e1metros de mandato." },
        { "MISSING_CMD_PARAM_1", "EJPTN0033E: Falta el par\u00e1metro de mandato \"{0}\"." },
        { "CMD_LAUNCH_FAILED_0", "EJPTN0034E: No se ha podido iniciar el favorito." }, 
        { "CMD_SELECT_FAILED_0", "EJPTN0035E: No se ha podido seleccionar el favorito." },
        { "CMD_RESTORE_FAILED_0", "EJPTN0036E: No se ha podido restaurar el estado de representaci\u00f3n." }, 
        { "CMD_SAVE_FAILED_0", "EJPTN0030E: No se ha podido crear el favorito." },
        { "CMD_WHAT_PAGE_0", "EJPTN0031E: No se ha podido determinar la p\u00e1gina actual." },
        { "PHASE_CLEANUP_FAILED_1", "EJPTN0040E: No se ha podido ejecutar el limpiador \"{0}\"." },
        { "BCAST_ONLY_ONE_2", "EJPTN9903E: La emisi\u00f3n {0} impide {1}." },
        { "BCAST_ARG_IS_NULL_1", "EJPTN9902E: El argumento \"{0}\" requerido es nulo." },
        { "BCAST_NO_DETAILS_0", "EJPTN9900W: No se encuentran disponibles los detalles de emisi\u00f3n." },
        { "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W: El objeto de petici\u00f3n de la acci\u00f3n no es un ajustador." },
   };
}
