/*
 * Supplies the English texts for the XmlAccess client messages as a ListResourceBundle, chosen by
 * ResourceBundle.getBundle for an English locale. Callers fetch a text by key and fill its {0} and
 * {1} placeholders with MessageFormat. The key set is the same as in the other language bundles
 * here, so only the returned wording differs between locales.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Found through the _en suffix of the bundle name; keys it does not define fall through to the
 * parent bundle in the lookup chain.
 */
public class XmlAccessMessages_en extends ListResourceBundle
{
    /**
     * Holds 28 key and text pairs in alphabetical key order, with the same keys as the other
     * languages. In errorNoValue, {0} receives the property name and {1} the file name. In
     * connRetry, {0,number,integer} formats the current attempt and the maximum as integers, so 2
     * and 5 give "(2 of 5)". The trailing commas inside the last two rows are legal in Java array
     * initializers and add no element.
     */
    private static final Object[][] resources =
    {
        { "askForCredential", "EJPXB0023I: Connection requires authentication. Please provide user and password." },
        { "askForPassword", "EJPXB0025I: Please enter the password:" },
        { "askForUsername", "EJPXB0024I: Please enter the user name:" },
        { "attributeMissing", "EJPXB0014E: The following attributes are required: in, user, password." },
        { "completedSuccessfully", "EJPXB0020I: The request was processed successfully on the server."  },
        { "connFailed", "EJPXB0009E: Could not connect to portal."  },
        { "connRetry", "EJPXB0008I: Retrying connection: ({0,number,integer} of {1,number,integer})" },
        { "errorInFile", "EJPXB0019E: Server response indicates an error. For status and details of the XmlAccess error look at file {0}."  },
        { "errorNoBackup", "EJPXB0027E: Cannot create backup file {0}" },
        { "errorNoSave", "EJPXB0028I: Cannot save encrypted password to properties file {0}" },
        { "errorNoValue", "EJPXB0026E: The property {0} in file {1} does not exist or does not have a value." },
        { "errorOnClient", "EJPXB0016E: An error occurred on the client: {0}" },
        { "errorOnServer", "EJPXB0015E: Server response indicates an error."  },
        { "fileInError", "EJPXB0003E: An error occurred while reading the file."  },
        { "fileInMsg", "EJPXB0002I: Reading input file {0}"},
        { "fileLockedError", "EJPXB0018E: The file {0} is locked by another process."  },
        { "fileNotFoundError", "EJPXB0017E: The file {0} was not found."  },
        { "fileOutError", "EJPXB0005E: An error occurred while writing the output."  },
        { "fileOutMsg", "EJPXB0004I: Writing output file {0}" },
        { "recieveError", "EJPXB0013E: An error occurred while receiving the response."  },
        { "reqError", "EJPXB0012E: XMLAccess request failed with http status code {0}."  },
        { "reqOk", "EJPXB0011I: Request was accepted."  },
        { "sendError", "EJPXB0010E: An error occurred while sending the request."  },
        { "urlError", "EJPXB0007E: The portal configuration URL is invalid."  },
        { "urlMsg", "EJPXB0006I: Connecting to URL {0}" },
        { "usage", "EJPXB0001I: Command line parameters: \n\t -in <xml input file>\n\t[-user <user name>]\n\t\tWill be queried over the console, if omitted\n\t[-password <password>]\n\t\tWill be queried over the console, if omitted\n\t[-useEncryptedCredentials < file>]\n\t\tRetrieve user name and password from properties file. Update file with encrypted password.\n\t[-noUpdateProperties]\n\t\tDo not save encrypted password back to properties file.\n\t[-out <output file>]\n\t\tdefault: write to stdout\n\t[-url <portal config URL>]\n\t\tdefault: http://localhost/wps/config\n\t[-attempts <max. connection attempts>]\n\t\tdefault: 1 attempt, no retries\n\t[-truststore < file name of the trust store for HTTPS>]\n\t\tdefault: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <password for the trust store for HTTPS>]\n\t\tdefault: <empty>\n\t[-trusttype < file type of the trust store for HTTPS>]\n\t\tdefault: jks\n\t[-keystore < file name of the key store for HTTPS>]\n\t\tdefault: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <password for the key store for HTTPS>]\n\t\tdefault: <empty>\n\t[-keytype < file type of the key store for HTTPS>]\n\t\tdefault: jks\n\t[-credentialexport]\n\t\tenables export and import of credential secrets\n\t[-protocol <protocol>]\n\t\tselects the protocol (if portal config URL \n\t\tspecified https:, otherwise this parameter is ignored).\n\t\tdefault: SSL\n\t[-encryptionPassphrase <passphrase>]\n\t\tpassphrase for credential encryption and decryption" },
        { "warningInFile", "EJPXB0022W: The request was processed successfully on the server, but warnings were encountered during processing. For details of the XmlAccess warnings look at file {0}.", },
        { "warningOnServer", "EJPXB0021W: The request was processed successfully on the server, but warnings were encountered during processing.", }
    };

    /**
     * The base class reads these pairs once, on the first key lookup, into its own lookup table.
     * Keys must be non-null strings and values non-null.
     */
    public Object[][] getContents()
    {
        // Returns the static array directly, so all instances share one set of rows.
        return resources;
    }

}
