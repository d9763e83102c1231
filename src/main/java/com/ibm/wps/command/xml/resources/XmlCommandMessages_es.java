/*
 * Supplies the Spanish text for the XML configuration interface's messages through the standard
 * ListResourceBundle lookup, which ResourceBundle.getBundle selects for Spanish locales because of
 * the _es suffix on the class name. The static table pairs each message key with its translated
 * text, and getContents hands that table to ListResourceBundle, which builds its key-to-text map
 * from it when the bundle is first queried. Keys missing here are resolved through the bundle's
 * parent chain rather than failing immediately. Every key ends in a number that equals the count
 * of distinct {n} placeholders in its text. For example, OID_WRONG_TYPE_3 uses {0}, {1} and {2},
 * while XML_BUSY_0 uses none, so callers must supply that many arguments. Each text begins with
 * its own EJPXA message code, so the code stays the same across translations of the same key.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
* Spanish resources.
*/
public class XmlCommandMessages_es extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it builds its lookup map, and it copies the key/value
     * pairs into that map. A null key or null value in the table makes that load throw
     * NullPointerException. If a key appears twice, the later pair overwrites the earlier one,
     * because the pairs are put into a map in order. Each inner array must be exactly {key, text}
     * with the key as a String. The keys must match, character for character, the ones the calling
     * code passes to getString or getObject, since lookup is by exact string.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Translatable strings, keyed by message key.
     */
    static final private Object[][] resources = {
        {
            "ERROR_DURING_PROCESSING_0",
            "EJPXA0001E: Se ha producido un error al procesar la petici\u00f3n de configuraci\u00f3n de XML."
        },
        {
            "LOGGING_REQUEST_1",
            "EJPXA0003I: La petici\u00f3n de configuraci\u00f3n de XML se registra en {0}."
        },
        {
            "PROCESSING_ECHO_0",
            "EJPXA0002I: La petici\u00f3n de configuraci\u00f3n de XML se procesa en modalidad ECHO."
        },
        {
            "INVALID_AUTHHEADER_1",
            "EJPXA0004E: Encabezamiento de autenticaci\u00f3n no v\u00e1lido {0} para la petici\u00f3n de configuraci\u00f3n de XML."
        },
        {
            "AUTH_FAILED_1",
            "EJPXA0005E: Error de autorizaci\u00f3n para el usuario {0}."
        },
        {
            "MISSING_AUTHHEADER_0",
            "EJPXA0006E: Falta el encabezamiento de autenticaci\u00f3n. Es necesaria la autenticaci\u00f3n para acceder a la interfaz de configuraci\u00f3n de XML."
        },
        {
            "USERID_NOT_FOUND_1",
            "EJPXA0007E: No se ha encontrado un usuario con ID {0} en el portal."
        },
        {
            "INVALID_PASSWORD_1",
            "EJPXA0009E: Contrase\u00f1a no v\u00e1lida para el usuario {0}."
        },
        {
            "USER_NOT_AUTHORIZED_1",
            "EJPXA0010E: El usuario {0} no est\u00e1 autorizado para utilizar la interfaz de configuraci\u00f3n de XML."
        },
        {
            "USERID_NOT_UNIQUE_1",
            "EJPXA0008E: El ID de usuario {0} es ambiguo: se ha encontrado m\u00e1s de un usuario con ese ID en el portal."
        },
        {
            "AUTH_DATA_EXCEPTION_1",
            "EJPXA0139E: Error al acceder a los datos de autorizaci\u00f3n de {0}."
        },
        {
            "PRINCIPAL_NOT_FOUND_1",
            "EJPXA0013E: No se ha podido recuperar un usuario o grupo con el ID {0} del almac\u00e9n de datos del portal, posiblemente porque no existe."
        },
        {
            "INVALID_OID_1",
            "EJPXA0145E: El valor {0} no es un ID de objeto v\u00e1lido."
        },
        {
            "ERROR_LOADING_OID_1",
            "EJPXA0129E: Se ha producido un error al recuperar el recurso con el ID de objeto {0}."
        },
        {
            "NONEXISTENT_OID_1",
            "EJPXA0141E: No se ha podido encontrar ning\u00fan recurso para el ID de objeto {0}."
        },
        {
            "OID_WRONG_TYPE_3",
            "EJPXA0144E: El ID de objeto {0} hace referencia a un recurso {1}, pero debe hacer referencia a un recurso {2}."
        },
        {
            "CANNOT_LOAD_URL_1",
            "EJPXA0107E: El recurso del URL {0} no se ha podido leer."
        },
        {
            "MALFORMED_URL_1",
            "EJPXA0106E: El URL {0} no es v\u00e1lido."
        },
        {
            "NOT_A_FILE_1",
            "EJPXA0184E: El URL {0} no apunta a un archivo. Ajuste el URL."
        },
        {
            "IDENTIFICATION_NOT_UNIQUE_0",
            "EJPXA0066E: El recurso no se puede identificar exclusivamente. M\u00e1s de un recurso coincide con los atributos que se proporcionan en la entrada XML."
        },
        {
            "OBJ_NOT_FOUND_1",
            "EJPXA0062E: Se ha producido un error al cargar un recurso {0}."
        },
        {
            "OBJ_NOT_FOUND_AFTER_CREAT_0",
            "EJPXA0089E: Error de creaci\u00f3n del recurso: el recurso no se ha podido recuperar del almac\u00e9n de datos del portal."
        },
        {
            "ITEM_DISABLED_1",
            "EJPXA0165E: {0} est\u00e1 inhabilitado."
        },
        {
            "ITEM_NOT_FOUND_0",
            "EJPXA0025E: No se ha encontrado el recurso en el portal porque no existe o porque no se ha especificado un atributo de identificaci\u00f3n en la entrada XML."
        },
        {
            "UNIQUENAME_ALREADY_USED_1",
            "EJPXA0142E: En el portal ya se utiliza el nombre exclusivo {0}."
        },
        {
            "ITEM_NOT_DELETABLE_0",
            "EJPXA0053W: El recurso no se ha podido encontrar para suprimirlo, posiblemente porque ya se hab\u00eda suprimido."
        },
        {
            "CANNOT_DELETE_SYSTEM_RESOURCE_0",
            "EJPXA0153W: El recurso del sistema no se puede suprimir."
        },
        {
            "DUPLICATE_OID_1",
            "EJPXA0140E: Atributo de ID de objeto duplicado {0}."
        },
        {
            "UNDEFINED_OID_1",
            "EJPXA0143E: El ID de objeto simb\u00f3lico {0} no est\u00e1 definido en la entrada XML. En la modalidad de generaci\u00f3n de ID de objeto, todos los ID de objeto a los que se hace referencia en la entrada XML, deben definirse en el mismo XML."
        },
        {
            "ERROR_LOADING_ALL_1",
            "EJPXA0017E: Se ha producido un error al recuperar todos los recursos {0}."
        },
        {
            "INVALID_VALUE_FOR_ATTR_2",
            "EJPXA0056E: El valor {0} no es v\u00e1lido para el atributo {1}."
        },
        {
            "ATTRIBUTE_UNMODIFIABLE_2",
            "EJPXA0086E: Los datos de configuraci\u00f3n {0} de {1} recursos no se pueden modificar despu\u00e9s de que se haya creado el recurso."
        },
        {
            "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3",
            "EJPXA0114E: No se pueden especificar los datos de configuraci\u00f3n de {0} si el atributo {1} se establece en {2}."
        },
        {
            "ATTR_MANDATORY_FOR_ATTR_VALUE_3",
            "EJPXA0115E: Debe especificar datos de configuraci\u00f3n de {0} si el atributo {1} se establece en {2}."
        },
        {
            "INVALID_PARENT_REF_0",
            "EJPXA0071E: El atributo shadow-parentref no puede especificar un elemento distinto al componente padre."
        },
        {
            "NEED_ATTRS_IN_TAG_2",
            "EJPXA0068E: Los siguientes datos de configuraci\u00f3n son obligatorios para un elemento {0}: {1}."
        },
        {
            "NEED_ATTRS_TO_CREATE_2",
            "EJPXA0067E: Los siguientes datos de configuraci\u00f3n son obligatorios para crear un recurso {0}: {1}."
        },
        {
            "NEED_SRVL_TO_CREATE_PORTLET_0",
            "EJPXA0091E: El atributo servletref es obligatorio para crear un clon de portlet. Si desea desplegar un archivo WAR sin crear clones, compruebe que los nombres e ID del descriptor del archivo WAR coincidan con los nombres y los ID especificados en la petici\u00f3n XML."
        },
        {
            "INVALID_PARENT_2",
            "EJPXA0064E: Estructura XML no v\u00e1lida: los recursos {0} deben anidarse en los recursos {1}."
        },
        {
            "PARAMETER_ALLOWED_2",
            "EJPXA0112E: El tipo de par\u00e1metro {0} no est\u00e1 permitido para recursos {1}."
        },
        {
            "CANNOT_DECODE_PARAM_1",
            "EJPXA0113E: El valor del par\u00e1metro {0} no se ha podido decodificar. Los valores de los par\u00e1metros binarios deben especificarse en codificaci\u00f3n Base64."
        },
        {
            "RESOURCE_IN_WRONG_CONTEXT_2",
            "EJPXA0150E: Se ha encontrado el recurso, pero en el contexto incorrecto. En la entrada XML se encuentra en {0}, pero en el portal se encuentra en {1}."
        },
        {
            "TYPE_CANNOT_BE_PRIVATE_1",
            "EJPXA0149E: Especificaci\u00f3n de control de acceso no v\u00e1lida: los recursos del tipo {0} no pueden ser privados."
        },
        {
            "ERROR_PROCESSING_RESOURCE_0",
            "EJPXA0043E: Se ha producido un error al crear o actualizar el recurso."
        },
        {
            "SLOT_MUST_HAVE_PASSWORD_2",
            "EJPXA0120E: S\u00f3lo es posible crear recursos {0} en recursos {1} con el tipo secreto userid-password."
        },
        {
            "RES_MUST_EXIST_FOR_UPDATE_1",
            "EJPXA0061E: El recurso {0} es obligatorio para par actualizaci\u00f3n de la configuraci\u00f3n, pero no se ha encontrado en el portal."
        },
        {
            "CANNOT_CREATE_ITEM_1",
            "EJPXA0044E: Se ha producido un error al procesar el c\u00f3digo {0}."
        },
        {
            "NO_SUBELEMENTS_FOR_ACTION_1",
            "EJPXA0019E: Los recursos con una acci\u00f3n {0} puede que no contengan definiciones de recursos anidados."
        },
        {
            "CHILD_ACTION_NOT_ALLOWED_2",
            "EJPXA0020E: Los recursos con una acci\u00f3n {1} puede que no contengan recursos anidados con una acci\u00f3n {0}."
        },
        {
            "USER_NOT_FOUND_NOUPDATE_2",
            "EJPXA0060W: No se ha podido recuperar un usuario o un grupo con el ID {0} del almac\u00e9n de datos del portal, posiblemente porque no existe. Los datos de configuraci\u00f3n {1} relacionada no se actualizar\u00e1n."
        },
        {
            "CONFIG_NOT_RETRIEVED_0",
            "EJPXA0033E: Se ha producido un error al recuperar la configuraci\u00f3n del recurso."
        },
        {
            "ERROR_DURING_LOCATE_0",
            "EJPXA0026E: Se ha producido un error al buscar el recurso."
        },
        {
            "CANNOT_WRITE_TO_STREAM_0",
            "EJPXA0027E: La respuesta XML no se ha podido escribir."
        },
        {
            "CANNOT_READ_FROM_STREAM_0",
            "EJPXA0051E: No se ha podido leer la petici\u00f3n XML."
        },
        {
            "NO_ENGINE_FOR_SCHEMA_1",
            "EJPXA0030E: El esquema {0} no es v\u00e1lido para una petici\u00f3n de configuraci\u00f3n XML."
        },
        {
            "NO_SCHEMA_1",
            "EJPXA0029E: La petici\u00f3n XML no define un esquema. El elemento ra\u00edz debe contener un atributo {0}."
        },
        {
            "UNDELETABLE_ATTR_2",
            "EJPXA0127E: No es posible suprimir los datos de configuraci\u00f3n de {0} de los recursos {1}."
        },
        {
            "CANNOT_LOAD_ENGINE_1",
            "EJPXA0031E: El c\u00f3digo de proceso para el esquema {0} no se puede cargar."
        },
        {
            "CANNOT_LOAD_CLASS_2",
            "EJPXA0034E: Se ha producido un error al cargar el c\u00f3digo de proceso {0} para el c\u00f3digo XML {1}."
        },
        {
            "PARSER_CFG_ERROR_0",
            "EJPXA0048E: El analizador XML no se ha podido crear o no soporta las funciones necesarias. Compruebe que est\u00e9 utilizando la biblioteca Xerces correcta."
        },
        {
            "INPUT_SYNTAX_ERROR_0",
            "EJPXA0050E: Error de sintaxis de entrada: la entrada XML no se adapta al esquema XML."
        },
        {
            "INPUT_SYNTAX_ERROR_AT_2",
            "EJPXA0049E: Error de sintaxis de entrada en la l\u00ednea {0} columna {1}: la entrada XML no se adapta al esquema XML."
        },
        {
            "ACTION_NOT_ALLOWED_IN_MODE_2",
            "EJPXA0018E: La acci\u00f3n {0} no est\u00e1 permitida en la modalidad {1}."
        },
        {
            "WILDCARD_SUPPORT_1",
            "EJPXA0023E: Los elementos de comod\u00edn s\u00f3lo soportan las acciones siguientes: {0}."
        },
        {
            "WIILDCARD_NOT_ALLOWED_2",
            "EJPXA0016E: La especificaci\u00f3n de comod\u00edn {0} no est\u00e1 permitida para los recursos {1}."
        },
        {
            "ACTION_NOT_ALLOWED_FOR_2",
            "EJPXA0057E: La acci\u00f3n {0} no est\u00e1 permitida para los recursos {1}."
        },
        {
            "BACKLEVEL_SCHEMA_2",
            "EJPXA0157E: El esquema XML o DTD {0} / {1} corresponde a un release anterior de WebSphere Portal. Debe convertir el script XML al nuevo formato."
        },
        {
            "UNKNOWN_SCHEMA_2",
            "EJPXA0156E: El esquema XML o la entidad externa {0} / {1} no est\u00e1 definido para la interfaz de configuraci\u00f3n XML. Es probable que haya especificado un esquema no v\u00e1lido para la petici\u00f3n XML. No puede utilizar entidades externas en la petici\u00f3n XML."
        },
        {
            "CANNOT_CHANGE_PARENT_2",
            "EJPXA0162E: No se puede mover la p\u00e1gina (ID de objeto {0}) bajo su propia p\u00e1gina hija (ID de objeto {1})."
        },
        {
            "NLS_PROPS_NOT_FOUND_2",
            "EJPXA0159W: El archivo de propiedades {0} no contiene valores espec\u00edficos de entorno local con el prefijo {1}."
        },
        {
            "CIRC_REFS_2",
            "EJPXA0160W: Referencias circulares entre {0} recursos: {1}."
        },
        {
            "RESOURCE_UNMODIFIABLE_1",
            "EJPXA0090W: No es posible modificar recursos {0}. Los valores existentes permanecen sin cambios."
        },
        {
            "UNKNOWN_WAR_CONTENT_2",
            "EJPXA0154W: El archivo WAR de portlet {0} contiene el recurso {1}, pero este recurso no est\u00e1 definido en la entrada XML."
        },
        {
            "SCHEMA_NOT_FOUND_1",
            "EJPXA0155E: El esquema {0} no se ha podido cargar."
        },
        {
            "ROLE_EXISTS_1",
            "EJPXA0164W: El rol {0} ya existe."
        },
        {
            "WEBAPP_NOT_STARTED_1",
            "EJPXA0161W: El m\u00f3dulo web {0} no se ha podido activar. Consulte los mensajes anteriores para ver los motivos y las posibles acciones correctivas."
        },
        {
            "NONEXISTENT_ROLE_1",
            "EJPXA0163W: El rol {0} no existe."
        },
        {
            "NOT_A_DIRECTORY_1",
            "EJPXA0183E: El URL {0} no apunta a un directorio, tal como precisan los portlets desplegados con anterioridad. Ajuste el URL."
        },
        {
            "NOT_A_DIRECTORY_EX_1",
            "EJPXA0185W: El URL {0} no apunta a un directorio, tal como precisan los portlets desplegados con anterioridad. Deber\u00e1 ajustar el URL."
        },
        {
            "NOT_A_FILE_EX_1",
            "EJPXA0186W: El URL {0} no apunta a un archivo. Deber\u00e1 ajustar el URL."
        },
        {
            "INVALID_ROLE_BLOCKS_1",
            "EJPXA0151W: La configuraci\u00f3n del bloque de roles especificada para el recurso {0} no es v\u00e1lida y se ha corregido de forma autom\u00e1tica."
        },
        {
            "XML_BUSY_0",
            "EJPXA0166E: La interfaz de configuraci\u00f3n de XML est\u00e1 ocupada actualmente con otra petici\u00f3n. Vuelva a intentarlo m\u00e1s adelante."
        },
        {
            "SETTING_NOT_FOUND_ASSUMING_2",
            "EJPXA0158W: El valor de configuraci\u00f3n {0} no est\u00e1 definido. Se asume el valor por omisi\u00f3n {1}."
        },
        {
            "RB_USAGE_0",
            "EJPXA0177I: Par\u00e1metros de l\u00ednea de mandatos: \n\t-inNew <Archivo de entrada de release nuevo>\n\t-inOld <Archivo de entrada de release anterior>\n\t[-out <archivo de salida>]"
        },
        {
            "RB_OUTPUT_ERR_0",
            "EJPXA0178E: Error durante el proceso."
        },
        {
            "RB_SERVICES_NOT_INIT_0",
            "EJPXA0179E: No se han podido inicializar los servicios."
        },
        {
            "RB_CANNOT_READ_FILE_0",
            "EJPXA0180E: No se ha podido leer el archivo."
        },
        {
            "RB_IOERROR_1",
            "EJPXA0181E: Error E/S en el archivo {0}."
        },
        {
            "RB_INPUTERROR_1",
            "EJPXA0182E: Entrada XML incorrecta de la configuraci\u00f3n del release especificada en la opci\u00f3n {0}."
        }
    };

}
