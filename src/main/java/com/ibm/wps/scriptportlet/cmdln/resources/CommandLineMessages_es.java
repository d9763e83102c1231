/*
 * Supplies the Spanish wording of the command-line tool's error and warning messages as a
 * ListResourceBundle, using the same keys as the Finnish and French bundles. When
 * ResourceBundle.getBundle resolves a Spanish locale it creates this class, calls getContents on
 * first lookup to build its table, and getString then answers each key from that table. A key not
 * found here is looked up in the parent bundle chain, as ResourceBundle normally does. Each text
 * opens with an EJPRC code whose final E or W matches the ERROR or WARN prefix of its key, and a
 * key carries the same code in every language.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * No constructor is declared, so Java supplies the implicit public no-argument one, which
 * ResourceBundle.getBundle needs in order to instantiate the class reflectively.
 */
public class CommandLineMessages_es extends ListResourceBundle {

    /**
     * Widens the protected ListResourceBundle hook to public and returns the one shared static
     * array rather than building a new one per call; ListResourceBundle reads the pairs on first
     * lookup and throws NullPointerException there if any key or value is null.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a {key, text} pair, and the digit ending a key is the number of numbered
     * placeholders in its text: ERROR_CMDLN_CONFLICTING_ARGS_3 holds {0}, {1} and {2}, while
     * ERROR_CMDLN_NO_VPS_0 holds none. No Spanish text here contains an apostrophe; under
     * java.text.MessageFormat rules, one added to a text with placeholders must be written twice,
     * or the placeholders after it print literally. Row order is alphabetical by key, which lookup
     * does not depend on, and a key listed twice keeps only its later text.
     */
    private static final Object[][] resources = { 
        
        {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: El envío por push de aplicación ha fallado debido a un error de autenticación."},
        {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: No se ha podido crear el manejador de autenticación especificado {0}."},
        {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: El mandato ha fallado con uno o más errores de configuración.  Consulte el registro para obtener detalles: ({0})."},
        {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: El contenido de cuerpo no es una JSON válida."},
        {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: No se ha podido crear el proveedor de cliente seleccionado."},
        {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: El mandato ha fallado con una excepción."},
        {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: El mandato ha fallado con uno o más errores.  Consulte el registro para obtener detalles: ({0})."},
        {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: El mandato ha fallado con una excepción.  Consulte el archivo sp-cmdln.log para obtener más información sobre errores descriptivos."},
        {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: El valor de configuración {0} debe ser una matriz de series."},
        {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: El valor de configuración {0} debe ser un booleano."},
        {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: El archivo de configuración existe y no se ha permitido sobrescribirlo."},
        {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: El valor de configuración {0} debe ser un entero."},
        {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: El valor de configuración {0} debe ser un objeto JSON."},
        {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: El valor de configuración {0} debe ser una serie."},
        {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: El valor de configuración {0} debe ser un URL."},
        {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Solamente se puede especificar uno de {0}, {1} o {2} cuando se envía por push contenido."},
        {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Error al cargar el archivo de configuración {0}"},
        {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Excepción al registrar contenido archivado.  La lista de archivos extraídos puede no ser precisa."},
        {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: La lista de objetos ha fallado con uno o varios errores."},
        {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: La lista de objetos ha fallado.  No se ha recibido el contenido de cuerpo esperado."},
        {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: EL tipo de objeto de lista debe ser {0} o {1}."},
        {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: La inicialización del archivo de registro ha fallado.  Registrando en error estándar."},
        {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Mandato mal formado: {0}"},
        {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: {0} debe utilizarse en combinación con {1} al enviar por push contenido."},
        {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: Se debe especificar uno de {0}, {1}, o {2} cuando se envía por push contenido."},
        {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: El archivo HTML principal especificado no existe en la carpeta raíz: {0}"},
        {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: El archivo ZIP precompilado especificado no existe: {0}"},
        {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: El archivo ZIP precompilado no contiene el archivo HTML principal especificado: {0}"},
        {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: No se ha encontrado ninguna instancia de portal virtual."},
        {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: No se ha encontrado ningún proyecto de WCM."},
        {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: La aplicación push ha fallado con uno o varios errores."},
        {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: El envío por push de la aplicación ha fallado.  No se ha recibido el contenido de cuerpo esperado."},
        {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: Un envío por push de contenido requiere un ZIP precompilado o una carpeta raíz válida."},
        {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: El análisis del cuerpo de respuesta ha fallado."},
        {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Se ha producido un problema durante la limpieza de la memoria."},
        {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Opciones de línea de mandato no reconocidas: {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: La carpeta raíz especificada no existe; intentando continuar."},
        {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Ignorando la opción de línea de mandatos no reconocida: {0} {1}"},
        {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: El registro se grabó en error estándar."}
        
          
    };
}
