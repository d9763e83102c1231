/*
 * Supplies the default message table for a command-line tool that sends an XML input file to a
 * portal configuration URL and reports its progress, connection retries and errors. ResourceBundle
 * lookup reads the key and text pairs from getContents. Each text begins with a message ID and may
 * hold MessageFormat placeholders such as {0}, which the caller fills with a value.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * This is the base bundle of the family. ResourceBundle falls back to this class for any key that
 * a locale-suffixed class, such as XmlAccessMessages_ar, does not define.
 */
public class XmlAccessMessages extends ListResourceBundle {




   /**
    * ListResourceBundle calls this method to build its key lookup. Each row is a two-element pair,
    * with the key first and the message text second.
    */
   public Object [][] getContents(){
       // The shared static table is returned directly, not copied.
       return resources;
   }

   /**
    * Message strings.
    */
  static final private Object[][] resources = {
      { "usage", "EJPXB0001I: Command line parameters: \n" +
        "\t -in <xml input file>\n" +
        "\t-user <username>\n" +
        "\t-pwd <password>\n" +
        "\t[-out <output file>]\n" +
        "\t\tdefault: write to stdout\n" +
        "\t[-url <portal config url>]\n" +
        "\t\tdefault: http://localhost/wps/config\n" +
        "\t[-attempts <max connection attempts>]\n" +
        "\t\tdefault: 1 attempt, no retries\n" +
        "\t[-echo]\n" +
        "\t\tsimply return input instead of processing it" },

     {"fileInMsg", "EJPXB0002I: Reading input file {0}" },
     {"fileInError", "EJPXB0003E: An error occured while reading the file." },
     {"fileOutMsg", "EJPXB0004I: Writing output file {0}" },
     {"fileOutError", "EJPXB0005E: An error occured while writing the output." },
     {"urlMsg", "EJPXB0006I: Connecting to URL {0}" },
     {"urlError", "EJPXB0007E: The portal configuration URL is invalid." },
     {"connRetry", "EJPXB0008I: Retrying connection: ({0,number,integer} of {1,number,integer})" },
     {"connFailed", "EJPXB0009E: Could not connect to portal." },
     {"sendError", "EJPXB0010E: An error occured while sending the request." },
     {"reqOk", "EJPXB0011I: Request was accepted." },
     {"reqError", "EJPXB0012E: Received error response code {0}" },
     {"recieveError", "EJPXB0013E: An error occured while receiving the response." },
     {"attributeMissing", "EJPXB0014E: The following attributes are required: in, user, password." },
     {"errorOnServer", "EJPXB0015E: Server response indicates an error." },
     {"errorOnClient", "EJPXB0016E: An error occurred on the client: {0}" }
  };
}
