/*
 * Supplies the Spanish texts for the XmlAccess client messages as a ListResourceBundle, selected
 * by ResourceBundle.getBundle for a Spanish locale. A caller fetches a text by its key and passes
 * any arguments through MessageFormat to fill the numbered placeholders. The keys are the same as
 * in the other language bundles, so switching locale changes only the wording the caller receives.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Matched to Spanish locales by the _es suffix; if a key is missing here, lookup continues in the
 * parent bundle rather than throwing at once.
 */
public class XmlAccessMessages_es extends ListResourceBundle
{
    /**
     * Pairs each key with its Spanish text, in the same alphabetical key order and with the same
     * leading message identifiers as the other languages. Placeholders are positional, so in
     * errorNoValue {0} is still the property and {1} the file. For connRetry, the arguments 2 and
     * 5 produce "(2 de 5)". The usage entry is one string, using \n for new lines and \t for
     * indentation. The final comma after the last row is permitted and creates no extra entry.
     */
    private static final Object[][] resources =
    {
        { "askForCredential", "EJPXB0023I: La conexión requiere autenticación. Proporcione un nombre de usuario y una contraseña." },
        { "askForPassword", "EJPXB0025I: Escriba la contraseña:" },
        { "askForUsername", "EJPXB0024I: Especifique el nombre de usuario:" },
        { "attributeMissing", "EJPXB0014E: Los siguientes atributos son necesarios: in, user, password." },
        { "completedSuccessfully", "EJPXB0020I: La solicitud se ha procesado satisfactoriamente en el servidor." },
        { "connFailed", "EJPXB0009E: No se ha podido conectar con el portal." },
        { "connRetry","EJPXB0008I: Reintentando la conexión: ({0,number,integer} de {1,number,integer})" },
        { "errorInFile", "EJPXB0019E: La respuesta del servidor indica un error. Para ver el estado y los detalles del error de acceso a xml, consulte el archivo {0}." },
        { "errorNoBackup", "EJPXB0027E: No se puede crear el archivo de copia de seguridad {0}." },
        { "errorNoSave", "EJPXB0028I: No se puede guardar la contraseña cifrada en el archivo de propiedades {0}." },
        { "errorNoValue", "EJPXB0026E: La propiedad {0} en el archivo {1} no existe o no tiene un valor." },
        { "errorOnClient", "EJPXB0016E: Se ha producido un error en el cliente: {0}" },
        { "errorOnServer", "EJPXB0015E: La respuesta del servidor indica un error." },
        { "fileInError", "EJPXB0003E: Se ha producido un error al leer el archivo." },
        { "fileInMsg", "EJPXB0002I: Leyendo el archivo de entrada {0}" },
        { "fileLockedError", "EJPXB0018E: El archivo {0} está bloqueado por otro proceso." },
        { "fileNotFoundError", "EJPXB0017E: No se ha encontrado el archivo {0}." },
        { "fileOutError", "EJPXB0005E: Se ha producido un error al grabar la salida." },
        { "fileOutMsg", "EJPXB0004I: Escribiendo el archivo de salida {0}" },
        { "recieveError", "EJPXB0013E: Se ha producido un error al recibir la respuesta." },
        { "reqError", "EJPXB0012E: La solicitud XMLAccess finalizó de forma anómala con el código de estado http {0}." },
        { "reqOk", "EJPXB0011I: La solicitud se ha aceptado." },
        { "sendError", "EJPXB0010E: Se ha producido un error al enviar la solicitud." },
        { "urlError", "EJPXB0007E: El URL de configuración del portal no es válido." },
        { "urlMsg", "EJPXB0006I: Conectando con el URL {0}" },
        { "usage", "EJPXB0001I: Parámetros de línea de mandatos: \n\t -in <xml archivo de entrada>\n\t[-user <nombre de usuario>]\n\t\tSe consultará en la consola, si se omite\n\t[-password <contraseña>]\n\t\tSe consultará en la consola, si se omite\n\t[-useEncryptedCredentials <archivo>]\n\t\tRecupera el nombre de usuario y la contraseña del archivo de propiedades. Actualiza el archivo con la contraseña cifrada. \n\t[-noUpdateProperties]\n\t\tNo guarda la contraseña cifrada de nuevo en el archivo de propiedades.\n\t[-out <archivo de salida>]\n\t\tValor predeterminado: grabar en stdout\n\t[-url <URL config portal>]\n\t\tValor predeterminado: http://localhost/wps/config\n\t[-attempts <máx. intentos conexión>]\n\t\tValor predeterminado: 1 intento, sin reintentos\n\t[-truststore <nombre del archivo del almacén de confianza para HTTPS>]\n\t\tValor predeterminado: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <contraseña del almacén de confianza para HTTPS>]\n\t\tValor predeterminado: <empty>\n\t[-trusttype <tipo de archivo del almacén de confianza para HTTPS>]\n\t\tValor predeterminado: jks\n\t[-keystore <nombre de archivo del almacén de claves para HTTPS>]\n\t\tValor predeterminado: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <contraseña del almacén de claves para HTTPS>]\n\t\tValor predeterminado: <empty>\n\t[-keytype <tipo de archivo del almacén de claves para HTTPS>]\n\t\tValor predeterminado: jks\n\t[-credentialexport]\n\t\tPermite la exportación e importación de secretos de credenciales\n\t[-protocol <protocol>]\n\t\tselecciona el protocolo (si el URL de configuración del portal\n\t\tse especificaba https:, de lo contrario, se ignora este parámetro).\n\t\tvalor predeterminado: SSL\n\t[-encryptionPassphrase <frase de contraseña>]\n\t\tfrase de contraseña para cifrado y descifrado de credenciales" },
        { "warningInFile", "EJPXB0022W: La solicitud se ha procesado satisfactoriamente en el servidor, pero se han encontrado avisos durante el proceso. Para obtener más información sobre los avisos de acceso a xml, consulte el archivo {0}." },
        { "warningOnServer", "EJPXB0021W: La solicitud se ha procesado satisfactoriamente en el servidor, pero se han encontrado avisos durante el proceso." },
    };

    /**
     * Called by ListResourceBundle on the first lookup to build its table of keys; a null key or
     * value would cause a NullPointerException at that point.
     */
    public Object[][] getContents()
    {
        // Hands out the static array itself, shared by every instance of this bundle.
        return resources;
    }
}
