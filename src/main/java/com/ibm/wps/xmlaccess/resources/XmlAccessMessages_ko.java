/*
 * Supplies the Korean message texts for the XmlAccess command-line client, each keyed by a short
 * identifier such as connRetry or usage. The class extends ListResourceBundle, so its only code is
 * getContents, which returns a static two-column array. On the first key request, the library
 * turns that array into a lookup table. A key that is absent here is looked up in whatever parent
 * bundle the ResourceBundle machinery attaches. Texts with {n} placeholders follow
 * java.text.MessageFormat pattern syntax and need their arguments filled in before display;
 * printed unformatted they still show the braces.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * The _ko suffix on the class name is what makes ResourceBundle.getBundle choose this class for a
 * Korean locale under its base name in this package. No other registration is needed, but the
 * class must keep a public no-argument constructor, which the implicit default constructor
 * supplies. If the class is renamed or moved to another package, Korean lookups stop reaching it
 * and callers get a more general bundle or a MissingResourceException instead.
 */
public class XmlAccessMessages_ko extends ListResourceBundle {
    
    /**
     * Each row is a key followed by its text. Keys are case-sensitive Strings and must match
     * exactly what callers request, including recieveError as spelled. Because ListResourceBundle
     * copies the rows into a hash map, a repeated key keeps only its last text, and a null key or
     * text throws NullPointerException when the bundle loads. Every text begins with an EJPXB code
     * ending in I, E or W. For connRetry, arguments 2 and 5 fill {0,number,integer} and
     * {1,number,integer} as 2 and 5 inside the parentheses. The usage text is a single string
     * joined from many literals with \n and \t.
     */
    private static final Object[][] resources = {
       { "askForCredential", "EJPXB0023I: \uC5F0\uACB0\uC5D0\uB294 \uC778\uC99D\uC774 \uD544\uC694\uD569\uB2C8\uB2E4. \uC0AC\uC6A9\uC790 \uBC0F \uBE44\uBC00\uBC88\uD638\uB97C \uC81C\uACF5\uD558\uC2ED\uC2DC\uC624." },  
       { "askForPassword",  "EJPXB0025I: \uBE44\uBC00\uBC88\uD638\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624." },         
       { "askForUsername", "EJPXB0024I: \uC0AC\uC6A9\uC790 \uC774\uB984\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624." },         
       { "attributeMissing", "EJPXB0014E: in, user, password \uC18D\uC131\uC740 \uD544\uC218\uC785\uB2C8\uB2E4." },        
       { "completedSuccessfully", "EJPXB0020I: \uC694\uCCAD\uC774 \uC11C\uBC84\uC5D0\uC11C \uCC98\uB9AC\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },                        
       { "connFailed", "EJPXB0009E: \uD3EC\uD138\uC5D0 \uC5F0\uACB0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },        
       { "connRetry", "EJPXB0008I: \uC5F0\uACB0 \uC7AC\uC2DC\uB3C4 \uC911: ({0,number,integer}/{1,number,integer})" },                            
       { "errorInFile", "EJPXB0019E: \uC11C\uBC84 \uC751\uB2F5\uC774 \uC624\uB958\uB97C \uD45C\uC2DC\uD569\uB2C8\uB2E4. XmlAccess \uC624\uB958\uC758 \uC0C1\uD0DC \uBC0F \uC138\uBD80\uC0AC\uD56D\uC740 {0} \uD30C\uC77C\uC744 \uD655\uC778\uD558\uC2ED\uC2DC\uC624." },        
       { "errorNoBackup", "EJPXB0027E: \uBC31\uC5C5 \uD30C\uC77C {0}\uC744(\uB97C) \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },        
       { "errorNoSave", "EJPXB0028I: \uD2B9\uC131 \uD30C\uC77C {0}\uC5D0 \uC554\uD638\uD654\uB41C \uBE44\uBC00\uBC88\uD638\uB97C \uC800\uC7A5\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },                
       { "errorNoValue", "EJPXB0026E: {1} \uD30C\uC77C\uC758 {0} \uD2B9\uC131\uC774 \uC5C6\uAC70\uB098 \uD574\uB2F9 \uD2B9\uC131\uC5D0 \uAC12\uC774 \uC5C6\uC2B5\uB2C8\uB2E4." },        
       { "errorOnClient", "EJPXB0016E: \uD074\uB77C\uC774\uC5B8\uD2B8\uC5D0\uC11C \uC624\uB958 \uBC1C\uC0DD: {0}" },        
       { "errorOnServer", "EJPXB0015E: \uC11C\uBC84 \uC751\uB2F5\uC774 \uC624\uB958\uB97C \uD45C\uC2DC\uD569\uB2C8\uB2E4." },        
       { "fileInError", "EJPXB0003E: \uD30C\uC77C\uC744 \uC77D\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },        
       { "fileInMsg", "EJPXB0002I: \uC785\uB825 \uD30C\uC77C {0}\uC744(\uB97C) \uC77D\uB294 \uC911" },        
       { "fileLockedError", "EJPXB0018E: {0} \uD30C\uC77C\uC774 \uB2E4\uB978 \uD504\uB85C\uC138\uC2A4\uC5D0 \uC758\uD574 \uC7A0\uACBC\uC2B5\uB2C8\uB2E4." },        
       { "fileNotFoundError", "EJPXB0017E: {0} \uD30C\uC77C\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },        
       { "fileOutError", "EJPXB0005E: \uCD9C\uB825\uC744 \uC4F0\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },        
       { "fileOutMsg", "EJPXB0004I: \uCD9C\uB825 \uD30C\uC77C {0}\uC744(\uB97C) \uC4F0\uB294 \uC911" },        
       { "recieveError", "EJPXB0013E: \uC751\uB2F5\uC744 \uC218\uC2E0\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },        
       { "reqError", "EJPXB0012E: XMLAccess \uC694\uCCAD\uC774 \uC2E4\uD328\uD588\uC73C\uBA70 http \uC0C1\uD0DC \uCF54\uB4DC\uB294 {0}\uC785\uB2C8\uB2E4." },        
       { "reqOk", "EJPXB0011I: \uC694\uCCAD\uC774 \uC2B9\uC778\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },        
       { "sendError", "EJPXB0010E: \uC694\uCCAD\uC744 \uBCF4\uB0B4\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },                
       { "urlError", "EJPXB0007E: \uD3EC\uD138 \uAD6C\uC131 URL\uC774 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },        
       { "urlMsg", "EJPXB0006I: URL {0}\uC5D0 \uC5F0\uACB0 \uC911" },        
       { "usage", "EJPXB0001I: \uBA85\uB839 \uB9E4\uAC1C\uBCC0\uC218: \n" +
       "\t -in <xml \uC785\uB825 \uD30C\uC77C>\n" +
       "\t[-user <\uC0AC\uC6A9\uC790 \uC774\uB984>]\n" +
       "\t\t\uC0DD\uB7B5\uD55C \uACBD\uC6B0, \uCF58\uC194\uC5D0\uC11C \uC870\uD68C\uB428\n" + 
       "\t[-password <\uBE44\uBC00\uBC88\uD638>]\n" +
       "\t\t\uC0DD\uB7B5\uD55C \uACBD\uC6B0, \uCF58\uC194\uC5D0\uC11C \uC870\uD68C\uB428\n" + 
       "\t[-useEncryptedCredentials <\uD30C\uC77C>]\n" +
       "\t\t\uD2B9\uC131 \uD30C\uC77C\uC5D0\uC11C \uC0AC\uC6A9\uC790 \uC774\uB984 \uBC0F \uBE44\uBC00\uBC88\uD638\uB97C \uAC80\uC0C9\uD569\uB2C8\uB2E4. \uC554\uD638\uD654\uB41C \uBE44\uBC00\uBC88\uD638\uB97C \uC0AC\uC6A9\uD558\uC5EC \uD30C\uC77C\uC744 \uC5C5\uB370\uC774\uD2B8\uD569\uB2C8\uB2E4.\n" +
       "\t[-noUpdateProperties]\n" +
       "\t\t\uC554\uD638\uD654\uB41C \uBE44\uBC00\uBC88\uD638\uB97C \uD2B9\uC131 \uD30C\uC77C\uC5D0 \uB2E4\uC2DC \uC800\uC7A5\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.\n" +
       "\t[-out <\uCD9C\uB825 \uD30C\uC77C>]\n" +
       "\t\t\uAE30\uBCF8\uAC12: stdout\uC5D0 \uAE30\uB85D\n" +
       "\t[-url <\uD3EC\uD138 \uAD6C\uC131 URL>]\n" +
       "\t\t\uAE30\uBCF8\uAC12: http://localhost/wps/config\n" +
       "\t[-attempts <\uCD5C\uB300 \uC5F0\uACB0 \uC2DC\uB3C4 \uC218>]\n" +
       "\t\t\uAE30\uBCF8\uAC12: 1\uD68C \uC2DC\uB3C4, \uC7AC\uC2DC\uB3C4 \uC5C6\uC74C\n" +
       "\t[-truststore <HTTPS\uC5D0 \uB300\uD55C \uC2E0\uB8B0 \uC800\uC7A5\uC18C\uC758 \uD30C\uC77C \uC774\uB984>]\n" +
       "\t\t\uAE30\uBCF8\uAC12: $JAVA_HOME/lib/security/cacerts\n" +
       "\t[-trustpwd <HTTPS\uC5D0 \uB300\uD55C \uC2E0\uB8B0 \uC800\uC7A5\uC18C\uC758 \uBE44\uBC00\uBC88\uD638>]\n" +
       "\t\t\uAE30\uBCF8\uAC12: <empty>\n" +
       "\t[-trusttype <HTTPS\uC5D0 \uB300\uD55C \uC2E0\uB8B0 \uC800\uC7A5\uC18C\uC758 \uD30C\uC77C \uC720\uD615>]\n" +
       "\t\t\uAE30\uBCF8\uAC12: jks\n" +
       "\t[-keystore <HTTPS\uC5D0 \uB300\uD55C \uD0A4 \uC800\uC7A5\uC18C\uC758 \uD30C\uC77C \uC774\uB984>]\n" +
       "\t\t\uAE30\uBCF8\uAC12: $JAVA_HOME/lib/security/cacerts\n" +
       "\t[-keypwd <HTTPS\uC5D0 \uB300\uD55C \uD0A4 \uC800\uC7A5\uC18C\uC758 \uBE44\uBC00\uBC88\uD638>]\n" +
       "\t\t\uAE30\uBCF8\uAC12: <empty>\n" +
       "\t[-keytype <HTTPS\uC5D0 \uB300\uD55C \uD0A4 \uC800\uC7A5\uC18C\uC758 \uD30C\uC77C \uC720\uD615>]\n" +
       "\t\t\uAE30\uBCF8\uAC12: jks\n" +
       "\t[-credentialexport]\n" +
       "\t\t\uC2E0\uC784 \uBE44\uBC00\uC758 \uB0B4\uBCF4\uB0B4\uAE30 \uBC0F \uAC00\uC838\uC624\uAE30\uB97C \uC0AC\uC6A9\uC73C\uB85C \uC124\uC815\uD569\uB2C8\uB2E4.\n" +
       "\t[-protocol <\uD504\uB85C\uD1A0\uCF5C>]\n" +
       "\t\t\uD504\uB85C\uD1A0\uCF5C\uC744 \uC120\uD0DD\uD569\uB2C8\uB2E4(\uD3EC\uD138 \uAD6C\uC131 URL\uC774 \n" +
       "\t\t\uC9C0\uC815\uB41C \uACBD\uC6B0 https:\uC774\uACE0 \uADF8\uB807\uC9C0 \uC54A\uC740 \uACBD\uC6B0 \uC774 \uB9E4\uAC1C\uBCC0\uC218\uB294 \uBB34\uC2DC\uB428).\n" +
       "\t\t\uAE30\uBCF8\uAC12: SSL\n" +
       "\t[-encryptionPassphrase <passphrase>]\n" +
       "\t\t\uC2E0\uC784 \uC815\uBCF4 \uC554\uD638\uD654 \uBC0F \uBCF5\uD638\uD654\uB97C \uC704\uD55C \uBE44\uBC00\uBC88\uD638 \uBB38\uAD6C"},
       { "warningInFile", "EJPXB0022W: \uC694\uCCAD\uC774 \uC11C\uBC84\uC5D0\uC11C \uCC98\uB9AC\uB418\uC5C8\uC9C0\uB9CC \uCC98\uB9AC \uC911\uC5D0 \uACBD\uACE0\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. XmlAccess \uACBD\uACE0\uC758 \uC138\uBD80\uC0AC\uD56D\uC740 {0} \uD30C\uC77C\uC744 \uCC38\uC870\uD558\uC2ED\uC2DC\uC624." },        
       { "warningOnServer", "EJPXB0021W: \uC694\uCCAD\uC774 \uC11C\uBC84\uC5D0\uC11C \uCC98\uB9AC\uB418\uC5C8\uC9C0\uB9CC \uCC98\uB9AC \uC911\uC5D0 \uACBD\uACE0\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." }

    };

    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the shared static array itself on every call, not a fresh copy.
        // ListResourceBundle calls this method when it first builds its lookup map and reads the
        // rows from then on through that map. The texts come back raw, so any placeholder
        // substitution is the caller's job.
        return resources;
    }

}
