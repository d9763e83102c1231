/*
 * Gives Arabic texts for the same sixteen keys as XmlAccessMessages. Through the _ar name suffix,
 * ResourceBundle.getBundle picks this class for an Arabic locale and needs the base bundle only as
 * its parent fallback. Each value keeps the ASCII message ID of the base text and joins it to the
 * translated text by string concatenation. The MessageFormat placeholders appear in the same order
 * as in the base texts: {0}, and in connRetry {0,number,integer} then {1,number,integer}. So
 * callers pass the same arguments whatever the locale.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Arabic language message translation for cmd line util messages
 */
public class XmlAccessMessages_ar extends ListResourceBundle {

   /**
    * Returns the static resources table itself on every call. ListResourceBundle reads it the
    * first time it needs a key and then keeps its own lookup map. Every row must therefore keep
    * the shape of a String key followed by its text, or the bundle fails when it loads its
    * contents. An empty table would make every key miss here, and each key would then resolve only
    * from the parent.
    */
   public Object [][] getContents(){
       // Keys here must match the base bundle's keys exactly, spelling included. A key found only
       // in the base would still resolve, through the parent, to the untranslated base text. A key
       // found only here would be unknown under every other locale.
       return resources;
   }

   /**
    * Message strings.
    */
  static final private Object[][] resources = {

     { "usage", "EJPXB0001I: \u200f\u0645\u0639\u0627\u0645\u0644\u0627\u062a \u0633\u0637\u0631 \u0627\u0644\u0623\u0645\u0631:\u200f \n" +
           "\t \u200f-in <\u200f\u0645\u0644\u0641 \u0645\u062f\u062e\u0644\u0627\u062a \u200fxml>\u200f\n" +
           "\t\u200f-user <\u200f\u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u200f>\n" +
           "\t\u200f-pwd <\u200f\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631\u064a\u0629\u200f>\n" +
           "\t\u200f[-out <\u200f\u0645\u0644\u0641 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a\u200f>]\n" +
           "\t\t\u200f\u0627\u0644\u0645\u0641\u062a\u0631\u0636:\u200f \u0643\u062a\u0627\u0628\u0629 \u0627\u0644\u0649 \u200fstdout\u200f\n" +
           "\t\u200f[-url <\u200f\u0639\u0646\u0648\u0627\u0646 \u200fURL\u200f \u0644\u062a\u0648\u0635\u064a\u0641\u0627\u062a \u200fportal>]\u200f\n" +
           "\t\t\u200f\u0627\u0644\u0645\u0641\u062a\u0631\u0636:\u200f http://localhost/wps/config\u200f\n" +
           "\t\u200f[-attempts <\u200f\u0623\u0642\u0635\u0649 \u062d\u062f \u0644\u0645\u062d\u0627\u0648\u0644\u0627\u062a \u0627\u0644\u0627\u062a\u0635\u0627\u0644\u200f>]\u200f\n" +
           "\t\t\u200f\u0627\u0644\u0645\u0641\u062a\u0631\u0636:\u200f \u0645\u062d\u0627\u0648\u0644\u0629 \u0648\u0627\u062d\u062f\u0629\u060c \u0628\u062f\u0648\u0646 \u0645\u062f\u062e\u0644\u0627\u062a\u200f\u200f\n" +
           "\t\u200e[-echo]\u200e\n" +
           "\t\t\u200f\u0627\u0631\u062c\u0627\u0639 \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a \u0628\u062f\u0644\u0627 \u0645\u0646 \u062a\u0634\u063a\u064a\u0644\u0647\u0627\u200f" },

     {"fileInMsg", "EJPXB0002I: " + "\u200f\u062c\u0627\u0631\u064a \u0642\u0631\u0627\u0621\u0629 \u0645\u0644\u0641 \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a \u200f{0}\u200f" },
     {"fileInError", "EJPXB0003E: " + "\u200f\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0642\u0631\u0627\u0621\u0629 \u0627\u0644\u0645\u0644\u0641.\u200f" },
     {"fileOutMsg", "EJPXB0004I: " + "\u200f\u062c\u0627\u0631\u064a \u0643\u062a\u0627\u0628\u0629 \u0645\u0644\u0641 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a \u200f{0}\u200f" },
     {"fileOutError", "EJPXB0005E: " + "\u200f\u062d\u062f\u062b \u062e\u0637\u0627 \u0623\u062b\u0646\u0627\u0621 \u0643\u062a\u0627\u0628\u0629 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a.\u200f" },
     {"urlMsg", "EJPXB0006I: " + "\u200f\u062c\u0627\u0631\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0639\u0646\u0648\u0627\u0646 \u200fURL \u200f{0}\u200f" },
     {"urlError", "EJPXB0007E: " + "\u200f\u0639\u0646\u0648\u0627\u0646 \u200fURL\u200f \u0644\u062a\u0648\u0635\u064a\u0641\u0627\u062a \u200fportal\u200f \u063a\u064a\u0631 \u0635\u062d\u064a\u062d.\u200f" },
     {"connRetry", "EJPXB0008I: " + "\u200f\u062c\u0627\u0631\u064a \u0627\u0639\u0627\u062f\u0629 \u0645\u062d\u0627\u0648\u0644\u0629 \u0627\u0644\u0627\u062a\u0635\u0627\u0644:\u200f \u200f({0,number,integer} \u0627\u0644\u0649 \u200f{1,number,integer})\u200f" },
     {"connFailed", "EJPXB0009E: " + "\u200f\u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0627\u0644\u0649 \u200fportal.\u200f" },
     {"sendError", "EJPXB0010E: " + "\u200f\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u0637\u0644\u0628.\u200f" },
     {"reqOk", "EJPXB0011I: " + "\u200f\u062a\u0645 \u0642\u0628\u0648\u0644 \u0627\u0644\u0637\u0644\u0628.\u200f" },
     {"reqError", "EJPXB0012E: " + "\u200f\u062a\u0645 \u0627\u0633\u062a\u0642\u0628\u0627\u0644 \u0643\u0648\u062f \u0631\u062f \u0627\u0644\u062e\u0637\u0623 \u200f{0}\u200f" },
     {"recieveError", "EJPXB0013E: " + "\u200f\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0633\u062a\u0642\u0628\u0627\u0644 \u0627\u0644\u0631\u062f.\u200f" },
     {"attributeMissing", "EJPXB0014E: " + "\u200f\u0627\u0644\u062e\u0635\u0627\u0626\u0635 \u0627\u0644\u0645\u0645\u064a\u0632\u0629 \u0627\u0644\u062a\u0627\u0644\u064a\u0629 \u0645\u0637\u0644\u0648\u0628\u0629:\u200f " +
                                               "\u0641\u064a\u060c \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u060c \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631\u064a\u0629.\u200f" },
     {"errorOnServer", "EJPXB0015E: " + "\u200f\u064a\u0634\u064a\u0631 \u0631\u062f \u0648\u062d\u062f\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 \u0627\u0644\u0649 \u0648\u062c\u0648\u062f \u062e\u0637\u0623.\u200f" },
     {"errorOnClient", "EJPXB0016E: " + "\u200f\u062d\u062f\u062b \u062e\u0637\u0623 \u0628\u0627\u0644\u0648\u062d\u062f\u0629 \u0627\u0644\u062a\u0627\u0628\u0639\u0629 \u200f{0}\u200f" }
  };
}
