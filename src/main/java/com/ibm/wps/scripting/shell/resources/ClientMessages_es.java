/*
 * Supplies the Spanish text for the scripting client's messages as a ListResourceBundle keyed by
 * MSG_ID_ names. getContents hands the static table to the ListResourceBundle machinery, which
 * reads it to build its key lookup the first time a key is asked for. ResourceBundle.getBundle
 * selects this class for a Spanish locale by its _es suffix on the shared base name. Each value is
 * a MessageFormat pattern that begins with an EJPXD message code, which is part of the text and so
 * is printed along with the translation. In every row, the trailing digit of the key equals the
 * number of distinct placeholders the text uses, so it tells callers how many arguments to pass.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own; everything it serves comes from the static table below. A key missing
 * from that table is resolved through whatever parent bundle getBundle chains in for the same base
 * name, and getObject throws MissingResourceException when no bundle in the chain has the key.
 */
public class ClientMessages_es extends ListResourceBundle {

    /**
     * Called by ListResourceBundle rather than by application code. Its lookup loader walks the
     * returned rows, taking element 0 of each as the key (cast to String) and element 1 as the
     * value. A later row with the same key would replace an earlier one, and a null key or value
     * in any row makes the load fail with a NullPointerException. For these reasons each row here
     * is a two-element pair of non-null strings.
     */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every call yields the same object. The
        // base class reads it once, when it builds its lookup map. The field is filled during
        // class initialization, before any instance can run this method, even though the
        // declaration comes later in the source.
        return resources;
    }

    /**
     * Each row pairs a key with a MessageFormat pattern. Adjacent literals joined by + are
     * compile-time constants, so each value is one string, and the trailing space in each piece
     * keeps words apart. Placeholders are filled by position, not by where they sit in the
     * sentence. For example, MSG_ID_INVALID_INDEX_PATH_2 with arguments (3, 7) prints {1} first:
     * "El índice 7 del componente de vía de acceso 3 no es válido." A {n,number,integer} slot
     * needs a Number argument, or MessageFormat throws IllegalArgumentException. In most rows that
     * list known values, a \n before {1} puts that list on its own line.
     */
    private static final Object[][] resources = {

    {"MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E: Ya ha iniciado sesión en el portal"},

    {"MSG_ID_BAD_ATTR_2", "EJPXD0028W: El atributo {0} no está disponible para " +
                           "elementos del tipo {1}."},

    {"MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: El tipo de nodo de composición {0,number,integer} es desconocido."},

    {"MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: El tipo de nodo de contenido {0,number,integer} es desconocido."},

    {"MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: El valor {0} especificado tiene un formato incorrecto."},

    {"MSG_ID_BAD_INT_1", "EJPXD0057W: El valor especificado {0} no es una expresión " +
                     "numérica válida. Sólo se permiten valores enteros."},

    {"MSG_ID_BAD_LOCALE_1", "EJPXD0031W: La información de entorno local especificada {0} " +
                     "no es válida."},

    {"MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: El tipo de modelo {0,number,integer} es desconocido."},
    
    {"MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: El atributo específico de entorno local {0} " +
                     "no se puede modificar."},

    {"MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: El tipo de nodo de depósito {0,number,integer} " +
                        "es desconocido."},

    {"MSG_ID_BAD_RESOURCE_TYPE_2", "EJPXD0007E: El tipo de recurso {0}, numérico {1,number,integer} es desconocido."},

    {"MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: El bean {0} ya existe."},

    {"MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: El bean {0} no está habilitado"},

    {"MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: No se ha podido conectar el cliente " +
                        "del script al portal."},

    {"MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: No se soporta la operación " +
                        "para este tipo de nodo. Sólo se pueden derivar páginas."},

    {"MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: El nodo seleccionado no soporta " +
                        "la marcación {0}."},

    {"MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: No se ha seleccionado ninguna marcación."},

    {"MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: No se puede invocar el método vacío " +
                        "para parámetros."},

    {"MSG_ID_CONTENT_NEW_LOCALE_0", "EJPXD0063W: No se soporta esta función. " +
                        "Utilice el mandato \"set <id> title\" para añadir " +
                        "entornos locales al contenido o portlet."},

    {"MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: No se soporta la operación para este " +
                        "tipo de nodo. Utilice el mandato 'setparam' para " +
                        "borrar los parámetros de contenido."},

    {"MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: El objeto especificado {0} no es un " +
                        "objeto de tema válido."},

    {"MSG_ID_CONTENT_URL_ONLY_0", "EJPXD0065W: No se soporta la operación para este " +
                        "tipo de nodo. El nodo seleccionado no es un nodo de URL."},

    {"MSG_ID_DELETE_NON_LEAF_0", "EJPXD0061W: No se puede suprimir el nodo " +
                        "seleccionado, puesto que contiene nodos hijo."},

    {"MSG_ID_FIND_MANY_0", "EJPXD0052W: Se han encontrado varias coincidencias. El " +
                        "resultado es ambiguo."},

    {"MSG_ID_FIND_NONE_0", "EJPXD0051W: No se han encontrado coincidencias."},

    {"MSG_ID_INVALID_INDEX_PATH_2", "EJPXD0025W: El índice {1,number,integer} del " +
                        "componente de vía de acceso {0,number,integer} no es válido."},

    {"MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: No se ha especificado " +
                        "ningún valor de orientación."},

    {"MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: El nodo especificado {0} no es un " +
                        "nodo de portlet."},

    {"MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: El objeto especificado {0} no es un " +
                        "objeto de skin válido."},

    {"MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: No se ha seleccionado " +
                        "ningún contenedor."},

    {"MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: No es posible crear el " +
                        "nodo de diseño debajo del nodo de diseño seleccionado, el " +
                        "cual es un nodo del tipo control."},

    {"MSG_ID_LAYOUT_TO_CONTROL_0", "EJPXD0069W: Esta operación no está " +
                        "permitida. El objeto que se ha especificado como nuevo " +
                        "objeto padre no es un nodo del tipo contenedor."},

    {"MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: El valor de orientación {0} es " +
                        "desconocido. Los valores conocidos son:\n {1}"},

    {"MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: No se ha especificado ningún " +
                        "valor para el parámetro Width."},

    {"MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: El inicio de sesión ha fallado: {0}"},

    {"MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: No se ha especificado ningún " +
                        "conjunto de acciones."},

    {"MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Falta un nombre de atributo."},

    {"MSG_ID_MISSING_BOOL_0", "EJPXD0054W: No se ha especificado ningún distintivo booleano."},

    {"MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: No se ha especifiacdo ningún " +
                        "valor de ámbito de antememoria."},

    {"MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: No se ha especificado ningún " +
                        "nombre de criterio de búsqueda."},

    {"MSG_ID_MISSING_FLAG_0", "EJPXD0041W: No se ha especificado ningún " +
                        "nombre de distintivo."},

    {"MSG_ID_MISSING_INDEX_0", "EJPXD0039W: No se ha especificado ninguna " +
                        "palabra clave de índice."},

    {"MSG_ID_MISSING_INT_0", "EJPXD0056W: No se ha especificado ningún " +
                        "valor numérico."},

    {"MSG_ID_MISSING_LIST_0", "EJPXD0033W: No se ha especificado ningún " +
                        "nombre de lista."},

    {"MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: No se ha especificado ninguna " +
                        "información de entorno local."},

    {"MSG_ID_MISSING_LOCALE_LIST_2", "EJPXD0032W: La propiedad {0} del archivo " +
                        "NLS especificado {1} no dispone de un valor de " +
                        "propiedades 'entorno local'."},

    {"MSG_ID_MISSING_MOVE_0", "EJPXD0058W: No se ha especificado ningún parámetro " +
                        "de estilo de movimiento."},

    {"MSG_ID_MISSING_OID_0", "EJPXD0019W: Falta un argumento de identificador de objeto de tipo."},

    {"MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: No se ha especificado ningún " +
                        "nombre principal."},

    {"MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: No se ha especificado ningún " +
                        "estilo principal."},

    {"MSG_ID_MISSING_SELECT_0", "EJPXD0022W: Falta una palabra clave en la sentencia de " +
                        "select con dos argumentos."},

    {"MSG_ID_MISSING_TYPE_0", "EJPXD0035W: No se ha especificado ningún " +
                        "valor de tipo."},

    {"MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E: no disponible en el cliente"},

    {"MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E: No ha iniciado sesión en el portal"},

    {"MSG_ID_NO_PARENT_0", "EJPXD0021I: No existe ningún objeto padre."},

    {"MSG_ID_NO_SELECTION_0", "EJPXD0020W: No se ha seleccionado ningún objeto."},

    {"MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: Fatala un argumento PacList."},

    {"MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: No es posible ejecutar el mandato, ya que existen " +
                        "modificaciones pendientes. Primero debe cerrarse la PacList existente."},

    {"MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: La PacList no es editable."},

    {"MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: No es posible conectarse al MBean " +
                        "de creación de scripts de portal."},

    {"MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: No se puede conectar Portal Server: " +
                        "el bean del portal se ha inhabilitado."},

    {"MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: El control especificado no contiene " +
                        "una instancia del portlet."},

    {"MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: No se ha encontrado ningún módulo web " +
                        "asociado."},

    {"MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: No se ha encontrado ningún servlet " +
                        "asociado."},

    {"MSG_ID_REPO_OBJECT_NO_ACL_1", "EJPXD0081W: El objeto seleccionado {0} no soporta " +
                        "listas ACL."},

    {"MSG_ID_REPO_TYPE_NO_ACL_1", "EJPXD0080E: Los objetos del tipo {0} " +
                        "no soportan listas ACL."},

    {"MSG_ID_TRANSFER_OFFSPRING_0", "EJPXD0060W: No se puede transferir el " +
                        "nodo seleccionado a su propio hijo."},


    {"MSG_ID_UNKNOWN_ACTIONSET_2", "EJPXD0046W: El conjunto de acciones especificado " +
                        "{0} es desconocido. Los conjuntos de acciones conocidos son:\n {1}"},

    {"MSG_ID_UNKNOWN_ATTR_2", "EJPXD0027W: El nombre de atributo {0} es " +
                       "desconocido. Los nombres de atributo conocidos son:\n {1}"},

    {"MSG_ID_UNKNOWN_BOOL_2", "EJPXD0055W: El valor especificado {0} no es una " +
                       "expresión válida de un valor booleano. Los " +
                       "valores permitidos son:\n{1}"},

    {"MSG_ID_UNKNOWN_CACHE_SCOPE_2", "EJPXD0044W: El ámbito de caché especificado {0} es " +
                        "desconocido. Los valores de ámbito conocidos son:\n {1}"},

    {"MSG_ID_UNKNOWN_CRITERIA_2", "EJPXD0038W: Los criterios de búsqueda {0} son " +
                        "desconocidos. Los nombres de criterios de búsqueda conocidos " +
                        "son:\n {1}"},

    {"MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: El distintivo especificado {0} es " +
                        "desconocido. Los nombres de distintivo conocidos son:\n {1}"},

    {"MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W: Palabra clave de índice desconocida {0}, " +
                        "las palabras clave conocidas son:\n {1}"},

    {"MSG_ID_UNKNOWN_KEYWORD_2", "EJPXD0053W: La palabra clave especificada {0} es " +
                        "desconocida, las palabras clave esperadas son {1}."},

    {"MSG_ID_UNKNOWN_LIST_2", "EJPXD0034W: El nombre de lista especificado {0} es " +
                        "desconocido. Los nombres de lista conocidos son:\n {1}"},

    {"MSG_ID_UNKNOWN_MOVE_2", "EJPXD0059W: El estilo de movimiento especificado {0} es " +
                        "desconocido. Los valores desconocidos son:\n{1}"},

    {"MSG_ID_UNKNOWN_PRINCIPAL_2", "EJPXD0050W: El principal {0} es desconocido. Los " +
                        "valores principales conocidos son:\n {1}"},

    {"MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: El estilo principal especificado " +
                        "{0} es desconocido. Los estilos principales conocidos son:\n {1}"},

    {"MSG_ID_UNKNOWN_SELECT_2", "EJPXD0023W: La palabra clave de select {0} " +
                        "es desconocida. Las palabras clave conocidas son:\n {1}"},

    {"MSG_ID_UNKNOWN_TYPE_2", "EJPXD0036W: El valor de tipo de lista {0} es " +
                        "desconocido. Los valores de tipo válidos son:\n {1}"},

    {"MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: No se soporta esta función. Utilice el mandato \"set <id> title\" " +
                        "para añadir entornos locales al objeto del portal virtual."},

    };
}
