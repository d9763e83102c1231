package com.ibm.wps.xmlaccess;

import com.ibm.ffdc.FFDC_OMIT;
import com.ibm.websphere.crypto.PasswordUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This utility class manipulates the plain-text user ID and password
 with an encrypted password in a properties file.
 */
public class XmlAccessEncryptedCredentials {
    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** contains all error messages and command line help */
    private ResourceBundle msg = ResourceBundle.getBundle(
        "com.ibm.wps.xmlaccess.resources.XmlAccessMessages",
        Locale.getDefault());
    
    private String propFile;
    
    private String userID;
    
    @FFDC_OMIT
    private String passwordEncoded;
    
    @FFDC_OMIT
    private String passwordDecoded;
    
    private String propIDUser;
    
    @FFDC_OMIT
    private String propIDPassword;
    
    /**
     * returns the property file name, including the full path.
     * 
     * @return String
     */
    public String getPropFile() {
        return propFile;
    }

    /**
     * set the property file name
     * 
     * @param propFile String
     */
    public void setPropFile(String propFile) {
        this.propFile = propFile;
    }

    /**
     * get user ID
     * 
     * @return String
     */
    public String getUserID() {
        return userID;
    }

    /**
     * set user ID
     * 
     * @param userID String
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * get encoded password
     * 
     * @return String
     */
    public String getPasswordEncoded() {
        return passwordEncoded;
    }

    /**
     * set encoded password
     * 
     * @param password String
     */
    public void setPasswordEncoded(String password) {
        this.passwordEncoded = password;
    }

    /**
     * get decoded password
     * 
     * @return decoded password
     */
    public String getPasswordDecoded() {
        return passwordDecoded;
    }

    /**
     * set decoded password
     * 
     * @param password String
     */
    public void setPasswordDecoded(String password) {
        this.passwordDecoded = password;
    }

    /**
     * the user id property name which resides in the property file
     * 
     * @return String
     */
    public String getPropIDUser() {
        return propIDUser;
    }

    /**
     * set the user id property name in the property file
     * 
     * @param propIDUser String
     */
    public void setPropIDUser(String propIDUser) {
        this.propIDUser = propIDUser;
    }

    /**
     * get property name of password
     * 
     * @return String
     */
    public String getPropIDPassword() {
        return propIDPassword;
    }

    /**
     * set property name of password
     * 
     * @param propIDPassword String
     */
    public void setPropIDPassword(String propIDPassword) {
        this.propIDPassword = propIDPassword;
    }

    /**
     * read user ID and password from properties file
     * 
     * @return <code>true</code> if operation was successfull
     */
    public boolean getCredentialsFromProperties() {
        Properties prop = new Properties();
        FileInputStream inStream = null;
        try {

            // A relative name is resolved against the working directory.
            inStream = new FileInputStream(getPropFile());
            prop.load(inStream);

            String pw = prop.getProperty(getPropIDPassword());
            String usr = prop.getProperty(getPropIDUser());

            // The password key is checked first, so when both keys are missing only the password
            // key is reported.
            if (pw == null) {
                writeErr(MessageFormat.format(msg.getString("errorNoValue"), getPropIDPassword(), getPropFile()));
                return false;
            }
            if (usr == null) {
                writeErr(MessageFormat.format(msg.getString("errorNoValue"), getPropIDUser(), getPropFile()));
                return false;
            }

            setUserID(usr);
            // Both forms come from the same raw file value, whether it is stored plain or already
            // encoded.
            setPasswordEncoded(PasswordUtil.passwordEncode(pw));
            setPasswordDecoded(PasswordUtil.passwordDecode(pw));

        } catch (FileNotFoundException fEx) {
            // catching errors
            writeErr(MessageFormat.format(msg.getString("fileNotFoundError"), getPropFile()));
            return false;
        } catch (Exception ex) {
            // A null file name or property name also lands here, as FileInputStream and Properties
            // throw on null.
            writeErr(MessageFormat.format(msg.getString("errorOnClient"), ex.getMessage()));
            return false;
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException iox) {
                }
            }
        }

        return true;
    }

    /**
     * write the encrypted password into the property file
     * 
     * @return <code>true</code> if operation was successfull
     */
    public boolean savepropFile() {
        File propertiesFile = new File(getPropFile());
        // Resolved against the working directory so the messages and the ".bak" name carry the
        // full path.
        if (!propertiesFile.isAbsolute()) {
            propertiesFile = new File(propertiesFile.getAbsolutePath());
        }

        if (!propertiesFile.exists()) {
            writeErr(MessageFormat.format(msg.getString("fileNotFoundError"), getPropFile()));
            return false;
        }

        if (!propertiesFile.canWrite()) {
            writeErr(MessageFormat.format(msg.getString("errorNoSave"), propertiesFile.toString()));
            return false;
        }

        // open input file
        FileInputStream fIs = null;
        InputStreamReader inStream = null;
        BufferedReader inBuffer = null;

        // read configuration in linewise. 
        // This has to be done because the property reader trims all comments

        String nextLine;
        ArrayList fileContentVector = new ArrayList();

        try {
            fIs = new FileInputStream(propertiesFile);
            // Platform default charset; the rewrite below uses the same one, so the file's bytes
            // survive only if the default does not change between runs.
            inStream = new InputStreamReader(fIs);
            inBuffer = new BufferedReader(inStream);

            nextLine = inBuffer.readLine();
            while (nextLine != null) {
                fileContentVector.add(nextLine);
                nextLine = inBuffer.readLine();
            }

        } catch (IOException iEx) {
            // error during read from properties file
            writeErr(MessageFormat.format(msg.getString("errorOnClient"), iEx));
            return false;

        } finally {
            try {
                if (inBuffer != null)
                {
                    inBuffer.close();
                }
            } catch (IOException iEx) {
                writeErr(MessageFormat.format(msg.getString("errorOnClient"), iEx));
                return false;
            }

            try {
                if (inStream != null)
                {
                    inStream.close();
                }
            } catch (IOException iEx) {
                writeErr(MessageFormat.format(msg.getString("errorOnClient"), iEx));
                return false;
            }

            try {
                if (fIs != null)
                {
                    fIs.close();
                }
            } catch (IOException iEx) {
                writeErr(MessageFormat.format(msg.getString("errorOnClient"), iEx));
                return false;
            }
        }
        
        // we will write content into old file
        // therefore we must copy it to a file with the extension `.bak`
        boolean oldFileIsReplacedCurrently = false;
        File backupPropertiesFile = null;

        // determine property in file which has to be read/updated
        String passwordIdentifier = null;
        
        passwordIdentifier = getPropIDPassword();
        
        boolean passwordFound = false;

        // no key means no update
        if (passwordIdentifier != null) {
            for (int i = 0; i < fileContentVector.size(); i++) {

                String prop = null;
                String val = null;

                String inputEntry = (String)fileContentVector.get(i);
                inputEntry = inputEntry.trim();
                
                // scan for comment lines
                if (inputEntry.startsWith("#") && (inputEntry.length() == 0)) {
                    continue;
                }

                // split into value part
                int posEqual = inputEntry.indexOf((int)'=');
                // Only '=' separates key and value here. A "key:value" or "key value" line that
                // java.util.Properties would accept is passed over and never updated.
                if (posEqual == -1) {
                    continue;
                }

                prop = inputEntry.substring(0, posEqual);

                prop = prop.trim();

                // The loop does not stop at the first match, so every line with this key and a
                // non-empty value is rewritten.
                if (prop.equals(passwordIdentifier)) {
                    val = inputEntry.substring(posEqual + 1);
                    val = val.trim();

                    // value is empty => nothing to do

                    passwordFound = true;

                    // An empty value still counts as found, but nothing is written and the method
                    // returns true.
                    if (val.length() > 0) {
                        // value <> empty => update has to be done


                        // the backup file is the old file name with appended `.bak`
                        String backupString = propertiesFile.toString();
                        // The backup sits next to the file, e.g. "/opt/cfg/wp.properties" gives
                        // "/opt/cfg/wp.properties.bak"; an existing backup is overwritten.
                        backupString += ".bak";
                        backupPropertiesFile = new File(backupString);

                        String encPassword = getPasswordEncoded();
                        // Null unless getCredentialsFromProperties succeeded or setPasswordEncoded
                        // was called first, so one of them must run before this method.
                        if (encPassword == null) {
                            // something is wrong
                            writeErr(MessageFormat.format(msg.getString("errorOnClient"),""));
                            return false;
                        }

                        // A file that already holds the encoded value is left untouched and no
                        // backup is made.
                        if (!encPassword.equals(val)) {
                            ///////////////////////////
                            // we only change a file, when data will change
                            ///////////////////////////


                            oldFileIsReplacedCurrently = true;
                            // The rebuilt line drops the original indentation and the spacing
                            // around '=', e.g. "  pw = secret" becomes "pw=<encoded>".
                            fileContentVector.set(i, prop + "=" + encPassword);
                        }
                    }
                }

            } // end of for running through the file
        }

        // A null password key also ends here, because passwordFound stays false when the loop is
        // skipped.
        if (!passwordFound) {
            writeErr(MessageFormat.format(msg.getString("errorOnClient"),""));
            return false;
        }

        // if encoded == old then skip this
        // and continue at end of method
        if (oldFileIsReplacedCurrently) {
            ///////////////////////////
            // in file, the password has to be
            // updated with the encoded input

            // write new file
            FileOutputStream fOs = null;
            OutputStreamWriter outStream = null;
            BufferedWriter outBuffer = null;
            String nextValue;

            boolean readFromOldFileOK = false;
            FileInputStream fIStream = null;
            FileOutputStream fOStream = null;
            // save the old file
            // cannot be deleted on error
            // but will be overwritten on next write
            try {
                // The backup is copied from the file on disk before it is truncated at the write
                // below; reversing the order would back up the new content.
                fIStream = new FileInputStream(propertiesFile);
                fOStream = new FileOutputStream(backupPropertiesFile);
                int available = fIStream.available();
                byte[] buffer = new byte[available];
                fIStream.read(buffer, 0, available);
                fOStream.write(buffer, 0, buffer.length);
                fIStream.close();
                fOStream.close();
                readFromOldFileOK = true;
            } catch (FileNotFoundException fEx) {
                fEx.printStackTrace();
            } catch (IOException iEx) {
                iEx.printStackTrace();
            } finally {
                try {
                    if (fIStream != null) {
                        fIStream.close();
                    }
                } catch (IOException iox) {
                }
                try {
                    if (fOStream != null) {
                        fOStream.close();
                    }
                } catch (IOException iox) {
                }
            }
            // The file is rewritten only if the backup exists and the copy finished without an
            // exception.
            if ((!backupPropertiesFile.exists()) || (!readFromOldFileOK)) {
                writeErr(MessageFormat.format(msg.getString("errorNoBackup"), backupPropertiesFile.toString()));
                return false;
            }

            try {
                fOs = new FileOutputStream(propertiesFile);
                outStream = new OutputStreamWriter(fOs);
                outBuffer = new BufferedWriter(outStream);

                // write the new configuration in the file.
                // this has to be done because the property reader trims all comments
                if (fileContentVector != null) {

                    // write all lines from the file into the outputfile
                    for (int i = 0; i < fileContentVector.size(); i++) {

                        nextValue = (String)fileContentVector.get(i);
                        // Every line ends with "\n" whatever separator the file used before; lines
                        // are encoded in the platform default charset, as they were read.
                        outBuffer.write(nextValue + "\n");
                    }
                }
            } catch (IOException iEx) {
                // On a write failure the backup is kept, so the old content can be restored from
                // it.
                writeErr(MessageFormat.format(msg.getString("errorNoBackup"), backupPropertiesFile.toString()));
                return false;
            } finally {
                try {
                    if (outBuffer != null)
                    {
                        outBuffer.close();
                    }
                } catch (IOException iEx) {
                    writeErr(MessageFormat.format(msg.getString("errorOnClient"), iEx));
                    writeErr(MessageFormat.format(msg.getString("errorNoBackup"), backupPropertiesFile.toString()));
                    return false;
                }

                try {
                    if (outStream != null)
                    {
                        outStream.close();
                    }
                } catch (IOException iEx) {
                    writeErr(MessageFormat.format(msg.getString("errorOnClient"), iEx));
                    writeErr(MessageFormat.format(msg.getString("errorNoBackup"), backupPropertiesFile.toString()));
                    return false;
                }

                try {
                    if (fOs != null)
                    {
                        fOs.close();
                    }
                } catch (IOException iEx) {
                    writeErr(MessageFormat.format(msg.getString("errorOnClient"), iEx));
                    writeErr(MessageFormat.format(msg.getString("errorNoBackup"), backupPropertiesFile.toString()));
                    return false;
                }
            }

            // delete backup file
            if (backupPropertiesFile.exists()) {
                // Reached only after the new content was written and all streams closed without
                // error.
                backupPropertiesFile.delete();
            }
        } // oldFileIsReplacedCurrently

        return true;
    }

    /**
     * writes the specified error message to the system's error stream
     * @param error the error message to write
     */
    private static void writeErr(String error) {
        System.err.println(error);
    }
}
