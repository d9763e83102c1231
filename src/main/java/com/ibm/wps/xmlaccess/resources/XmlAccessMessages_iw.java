/*
 * Holds the message table for the _iw locale suffix as a ListResourceBundle, and the texts in it
 * are English. It carries the same keys and message IDs as the Italian bundle, so code asking for
 * a key gets a matching message whichever of the two bundles is selected. getContents exposes the
 * static table to the base class, which turns it into its key lookup.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for locales resolving to the iw suffix. Keys absent
 * here fall back to the parent bundle, if any.
 */
public class XmlAccessMessages_iw extends ListResourceBundle {
	/**
	 * Rows are {key, text} pairs, and their placeholders follow MessageFormat rules. {0} takes the
	 * first argument, such as the file name in fileOutMsg. connRetry formats both counts as
	 * integers, so arguments 1 and 3 give "Retrying connection: (1 of 3)". Apostrophes are doubled
	 * only in texts that carry a placeholder, as in errorInFile. The usage text is built from
	 * concatenated literals whose \n and tab characters lay out one option per line, with its
	 * default beneath it.
	 */
	private static final Object[][] resources = {
			{"usage", "EJPXB0001I: Command line parameters: \n" +
					"	 -in <xml input file>\n" +
					"	[-user <user name>]\n" +
					"		Will be queried over the console, if omitted\n" +
					"	[-password <password>]\n" +
					"		Will be queried over the console, if omitted\n" +
					"	[-useEncryptedCredentials < file>]\n" +
					"		Retrieve user name and password from properties file. Update file with encrypted password.\n" +
					"	[-noUpdateProperties]\n" +
					"		Do not save encrypted password back to properties file.\n" +
					"	[-out <output file>]\n" +
					"		default: write to stdout\n" +
					"	[-url <portal config URL>]\n" +
					"		default: http://localhost/wps/config\n" +
					"	[-attempts <max. connection attempts>]\n" +
					"		default: 1 attempt, no retries\n" +
					"	[-truststore < file name of the trust store for HTTPS>]\n" +
					"		default: $JAVA_HOME/lib/security/cacerts\n" +
					"	[-trustpwd <password for the trust store for HTTPS>]\n" +
					"		default: <empty>\n" +
					"	[-trusttype < file type of the trust store for HTTPS>]\n" +
					"		default: jks\n" +
					"	[-keystore < file name of the key store for HTTPS>]\n" +
					"		default: $JAVA_HOME/lib/security/cacerts\n" +
					"	[-keypwd <password for the key store for HTTPS>]\n" +
					"		default: <empty>\n" +
					"	[-keytype < file type of the key store for HTTPS>]\n" +
					"		default: jks\n" +
					"	[-credentialexport]\n" +
					"		enables export and import of credential secrets\n" +
				    "	[-protocol <protocol>]\n" +
				    "		selects the protocol (if portal config URL \n" +
				    "		specified https:, otherwise this parameter is ignored).\n" +
				    "		default: SSL\n" +
				    "	[-encryptionPassphrase <passphrase>]\n" +
				    "		passphrase for credential encryption and decryption"
				},
			{"fileInMsg", "EJPXB0002I: Reading input file {0}"},
			{"fileInError", "EJPXB0003E: An error occurred while reading the file."},
			{"fileOutMsg", "EJPXB0004I: Writing output file {0}"},
			{"fileOutError", "EJPXB0005E: An error occurred while writing the output."},
			{"urlMsg", "EJPXB0006I: Connecting to URL {0}"},
			{"urlError", "EJPXB0007E: The portal configuration URL is invalid."},
			{"connRetry", "EJPXB0008I: Retrying connection: ({0,number,integer} of {1,number,integer})"},
			{"connFailed", "EJPXB0009E: Could not connect to portal."},
			{"sendError", "EJPXB0010E: An error occurred while sending the request."},
			{"reqOk", "EJPXB0011I: Request was accepted."},
			{"reqError", "EJPXB0012E: XMLAccess request failed with http status code {0}."},
			{"recieveError", "EJPXB0013E: An error occurred while receiving the response."},
			{"attributeMissing", "EJPXB0014E: The following attributes are required: in, user, password."},
			{"errorOnServer", "EJPXB0015E: Server response indicates an error."},
			{"errorOnClient", "EJPXB0016E: An error occurred on the client: {0}"},
			{"fileNotFoundError", "EJPXB0017E: The file {0} was not found."},
			{"fileLockedError", "EJPXB0018E: The file {0} is locked by another process."},
			{"errorInFile", "EJPXB0019E: Server response indicates an error. For status and details of the XmlAccess error look at file {0}."},
			{"completedSuccessfully", "EJPXB0020I: The request was processed successfully on the server."},
			{"warningOnServer", "EJPXB0021W: The request was processed successfully on the server, but warnings were encountered during processing."}, 
			{"warningInFile", "EJPXB0022W: The request was processed successfully on the server, but warnings were encountered during processing. For details of the XmlAccess warnings look at file {0}."}, 
			{"askForCredential", "EJPXB0023I: Connection requires authentication. Please provide user and password."},
			{"askForUsername", "EJPXB0024I: Please enter the user name:"},
			{"askForPassword", "EJPXB0025I: Please enter the password:"},
			{"errorNoValue", "EJPXB0026E: The property {0} in file {1} does not exist or does not have a value."},
			{"errorNoBackup", "EJPXB0027E: Cannot create backup file {0}"},
			{"errorNoSave", "EJPXB0028I: Cannot save encrypted password to properties file {0}"}
	};
	
    /**
     * Get the content of the bundle
     */
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy, so every instance of this bundle
        // shares one table. ListResourceBundle requires each key and value in it to be non-null
        // when it loads the table.
        return resources;
    }

}
