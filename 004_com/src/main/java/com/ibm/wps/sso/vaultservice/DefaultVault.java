package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;
import com.ibm.wps.sso.vaultservice.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.IOUtils;
import com.ibm.wps.util.Properties;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.Vector;

/**
 *  Simple credential vault implementation that keeps its resources and credentials in the
 *  VAULT_RESOURCES and VAULT_DATA tables of the portal data store.  Passwords are passed
 *  through a configurable encryption exit before they are stored.
 */
public class DefaultVault extends VaultAdapter
{

  //  Copyright notice
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, " + 
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  //  SETUP LOGGING CONSTANTS //
  private static final Logger logger = LogManager.getLogManager().getLogger(DefaultVault.class);

  protected static final String LOGGER = "com.ibm.wps.sso.vaultservice";

  //  Vault version
  private static final String VERSION = "WPS Default Vault Implementation";
  
  //  Array of secret types supported (1 = user id/password, 2 = binary)
  private static final int [] SUPPORTED_SECRETS = {1, 2};

  //  Table names
  public static final String RESOURCES_TABLE_NAME = "VAULT_RESOURCES";
  public static final String DATA_TABLE_NAME = "VAULT_DATA";
  
  //  Vault data SQL
  private static final String DELETE_SQL = "DELETE FROM " + DATA_TABLE_NAME + " WHERE RESOURCE_NAME = ? AND USER_DN = ?";
  /**
   * No column list is given, so the five parameters bind by the physical column order of
   * VAULT_DATA, which addCredential assumes is resource name, user id, mapped user id, encrypted
   * password, binary data. Adding or reordering columns in the table breaks this insert.
   */
  private static final String INSERT_SQL = "INSERT INTO " + DATA_TABLE_NAME + " VALUES(?,?,?,?,?)";
  private static final String UPDATE_UID_PWD_SQL =  "UPDATE " + DATA_TABLE_NAME + " SET USERID = ?, PWD = ? WHERE RESOURCE_NAME = ? AND USER_DN = ?";
  /**
   * Column order here fixes the getString indexes used in getCredential: 1 is USERID and 2 is PWD.
   */
  private static final String SELECT_UID_PWD_SQL = "SELECT USERID, PWD FROM " + DATA_TABLE_NAME + " WHERE RESOURCE_NAME = ? AND USER_DN = ?";
  private static final String UPDATE_BINARY_SQL = "UPDATE " + DATA_TABLE_NAME + " SET BINARY_DATA = ? WHERE RESOURCE_NAME = ? AND USER_DN = ?";
  /**
   * BINARY_DATA is read as a stream and turned into a byte array in getCredential.
   */
  private static final String SELECT_BINARY_SQL = "SELECT BINARY_DATA FROM " + DATA_TABLE_NAME + " WHERE RESOURCE_NAME = ? AND USER_DN = ?";
  
  //  Resource table SQL
  public static final String INSERT_RESOURCE_SQL = "INSERT INTO " + RESOURCES_TABLE_NAME + " VALUES(?)";
  private static final String SELECT_RESOURCES_SQL = "SELECT RESOURCE_NAME FROM " + RESOURCES_TABLE_NAME + " WHERE RESOURCE_NAME = ?";
  private static final String SELECT_ALL_RESOURCES_SQL = "SELECT RESOURCE_NAME FROM " + RESOURCES_TABLE_NAME;
  private static final String DELETE_RESOURCE_SQL = "DELETE FROM " + RESOURCES_TABLE_NAME + " WHERE RESOURCE_NAME = ?";
  
  //  Keys that may be defined in the vault configuration file.
  private static final String ENCRYPTION_EXIT_KEY = "encryptionExit";
  
  //  Class name of the default encryption exit
  private static final String DEFAULT_ENCRYPTION_EXIT = "com.ibm.wps.sso.vaultservice.DefaultEncryptionExit";

  //  Encryption exit used for passwords; the class may be named in the vault configuration file.
  private EncryptionExit encryptionExit = null;
  
  /**
   * Function called during initialization
   * 
   * @param configFilename
   * @throws Exception
   */
  private void loadEncryptionExit (String configFilename) throws Exception
  {
    //first - load the configFilename
    boolean tracing = logger.isLogging(111);
    logger.entry(112, "loadEncryptionExit", configFilename);
    InputStream in;
    
    //  This is the name of the class we'll load for our encryption exit    
    String className = DEFAULT_ENCRYPTION_EXIT;
    
    // A null or empty file name skips the file entirely, and the default exit is loaded.
    if ((null != configFilename) && (0 < configFilename.length()))
    {
      //  First, try to obtain a stream to the config file.
      if (0 != configFilename.indexOf('/'))
      {//  ... prepend a slash ...
        // getResourceAsStream resolves a name without a leading slash relative to this class's
        // package. Prepending one makes it absolute from the classpath root, e.g.
        // "vault.properties" becomes "/vault.properties".
        configFilename = new StringBuffer().append('/').append(configFilename).toString();
      }
      in = this.getClass().getResourceAsStream(configFilename);
      
      //  If we were able to open the file, obtain the name of the class we should use
      //  for our Encryption Exit.  Otherwise, use our default exit.
      if (null == in)
      {
        //  No config file - just use our default exit
        logger.message(102, "loadEncryptionExit", CredentialVaultMessages.CONFIGFILE_NOT_FOUND_1, new Object[] {configFilename});
      }
      else
      {
        //  Get the CredentialVault configuration from the file
        Properties config = new Properties();
        try
        {
          config.load(in);
        }
        finally
        {
          in.close();
        }
        
        //  Look for our key that will identify the class name of the encryption exit.
        className = config.getString(ENCRYPTION_EXIT_KEY, DEFAULT_ENCRYPTION_EXIT);
        logger.message (102,"loadEncryptionExit", 
                CredentialVaultMessages.GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1, new Object[] {className });
      }
    }
    
    //  If all went well, we should [now] know the name of the class to load for our encryption exit
    if (tracing) { logger.text (111, "loadEncryptionExit", "-- Gonna load class "+className); }
    // The named class must implement EncryptionExit and have a public no-argument constructor. A
    // missing class, a failed instantiation or a failed cast propagates to init, which then
    // returns false.
    encryptionExit = (EncryptionExit)Class.forName(className).newInstance();
    
    logger.exit(112, "loadEncryptionExit");
    return;
  }
  
  /**
   * Simple initialization.  We'll just set our version and load the encryption exit
   * 
   *  @return true if the encryption exit could be loaded
   */
  public boolean init (String configFilename)
  {
    //  set the vault version
    setVersion(VERSION);
    
    // The version is set before the exit is loaded, so it is in place even when init returns
    // false.
    try
    {
      //  Load our encryption exit
      loadEncryptionExit(configFilename);
    }
    catch (Exception e)
    {
      // Nothing much to do here!
      logger.message(100, "init", CredentialVaultMessages.COULD_NOT_LOAD_ENCRYPTION_EXIT_0, e);
      return false;
    }
    return true;
  }
  
  /**
   * Nothing to shut down or clean up
   */
  public void destroy()
  {
  }
  
  /**
   * Adds a credential to the vault
   * 
   * @param secret the credential to add
   * @param user the principal
   * @param resource the resource name
   * 
   * @exception SecretTypeNotSupportedException is thrown if the secret is not supported
   * @exception com.ibm.wps.util.DataBackendException thrown if data backend exception occurs
   */  
  public void addCredential (CredentialSecret secret, User user, String resource)
  throws SecretTypeNotSupportedException, DataBackendException
  {
    // Whether tracing is on is read once, so every trace call in this method sees the same
    // setting.
    boolean tracing = logger.isLogging(111);
    logger.entry(112, "addCredential", new Object[]{secret, user, resource});
    
    //  JDBC vars
    Connection con = null;
    // Statement and connection start as null, so the finally block closes only what was actually
    // opened.
    PreparedStatement statement = null;
        
    //  Before we do anything, ensure we support the secret  (shouldn't make it
    //  here, but just in case).
    if (!isSecretTypeSupported (secret.getType()))
    {
      // The type check comes before any connection is taken, so an unsupported type never touches
      // the database.
      throw new SecretTypeNotSupportedException (
        new StringBuffer().append("Secret Type ").append(secret.getType()).append(" is not supported").toString());
    }

    //  Before we can add the secret - we need to determine what type it is.
    UserPasswordCredentialSecret uidPassword = null;
    BinaryCredentialSecret binarySecret = null;
    char [] password = null;

    // Type 1 is user id/password. Any other type that passed the support check, which with
    // SUPPORTED_SECRETS means 2, is handled as binary. The cast relies on the secret object
    // matching its type code.
    if (1 == secret.getType())
    {
      // A null password stays null and is stored as SQL NULL. Only a non-null password goes
      // through the encryption exit.
      uidPassword = (UserPasswordCredentialSecret) secret;
      
      //  We have to encrypt the password before issuing it to the database
      if (null != uidPassword.getPassword()) 
        password = encryptionExit.encryptPassword(uidPassword.getPassword());
      
      if (tracing)
      {
        logger.text (111,"addCredential","Gonna add a UserID/Password Credential. . .");
      }
    }
    else
    {
      binarySecret = (BinaryCredentialSecret) secret;
      
      if (tracing)
      {
        logger.text (111,"addCredential","Gonna add a Binary Credential. . .");
      }
    }

    //  Try to add the resource to the vault
    int rows = 0;
    // The exception is held rather than thrown at once, so the statement and connection are still
    // closed before the DataBackendException is raised.
    SQLException lastException = null;
    try
    {
      //  get a Connection for the work ...
      con = DataStore.getConnection();
      
      //  prepare our insert statement
      statement = con.prepareStatement(INSERT_SQL);
      
      //  Add the resource
      statement.setString (1, resource);
      statement.setString (2, user.getId());
      
      if (null != uidPassword)
      {
        statement.setString (3, uidPassword.getUserId());
        // The encrypted characters are stored as a string in PWD. getCredential passes this string
        // back through decryptPassword.
        statement.setString (4, null == password ? null : String.valueOf(password));
        //  The binary data column stays null; the SQL type used for the null depends on the DBMS
        statement.setNull (5, (DataStore.getDBMS()==1003 || 
            DataStore.getDBMS()==1007 ? Types.LONGVARBINARY : Types.BLOB));
      }
      else
      {
        statement.setString (3, null);
        statement.setString (4, null);
        // The length passed must equal the array length, e.g. 16 for a 16-byte secret, so that the
        // driver reads the whole stream.
        statement.setBinaryStream(5, new ByteArrayInputStream (binarySecret.getSecret()), binarySecret.getSecret().length);
      }
      
      // This is reached only when every parameter was bound. The row count is checked after the
      // finally block.
      rows = statement.executeUpdate();
      
      if (tracing)
      {
        logger.text(111, "addCredential", new StringBuffer().append("Added ").append(rows).append(" rows. . .").toString());
      }
    }
    catch (SQLException se)
    {
      if (tracing)
        {
          logger.text(111, "addCredential",
                      new StringBuffer().append("SQLSTATE:  ").append(se.getSQLState()).append(", message:  ").append(
                                                                                                                       se.getMessage()).toString(),
                      se);
        }
        
        // Only one exception is kept. A failure while closing the statement or connection
        // overwrites the one from executeUpdate, so the DataBackendException wraps whichever
        // SQLException came last.
        lastException = se;
    }
    finally
    {
      //  clean up the prepared statement
      if (null != statement)
      {
        try
        {
          statement.close();
        }
        catch (SQLException se)
        {
          if (tracing)
            {
              logger.text(111,
                          "addCredential",
                          new StringBuffer().append("SQLSTATE:  ").append(se.getSQLState()).append(
                                                                                                         ", message:  ").append(
                                                                                                                                      se.getMessage()).toString(), se);
            }
            
            // A close failure also turns into a DataBackendException, even when the insert itself
            // succeeded.
            lastException = se;
        }
      }
      
      //  Clean up our connection -- we'll spin out however if there 
      //  are any problems ....
      if (null != con)
      {
        try
        {
          con.close();
        }
        catch (SQLException se)
        {
          if (tracing)
            {
              logger.text(111,
                          "addCredential",
                          new StringBuffer().append("SQLSTATE:  ").append(se.getSQLState()).append(
                                                                                                         ", message:  ").append(
                                                                                                                                      se.getMessage()).toString(), se);
            }
            
            // The connection is closed even if closing the statement failed, and this failure
            // replaces any earlier one.
            lastException = se;
        }
      }

      //  If we encountered an exception, dilly-dally with it throw it
      if (null != lastException)
      {
        //  Just throw a data backend exception with the exception we received.
        throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0 , null, lastException);
      }
    }
    
    //  If no credential was added - ensure we throw an exception
    if (0 >= rows)
      throw new DataBackendException(VaultServiceMessages.NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0);

    
    // Exit is traced only on success. Every failure path leaves by an exception before reaching
    // it.
    logger.exit(112, "addCredential");    
  }
  
  /**
   * Modifies a credential in the vault
   * 
   * @param secret the credential to modify
   * @param user the principal
   * @param resource the resource name
   * 
   * @exception SecretTypeNotSupportedException is thrown if the secret is not supported
   * @exception com.ibm.wps.util.DataBackendException thrown if data backend exception occurs
   */  
  public void modifyCredential (CredentialSecret secret, User user, String resource)
  throws SecretTypeNotSupportedException, DataBackendException
  {
    boolean tracing = logger.isLogging(111);
    logger.entry(112, "modifyCredential", new Object[]{secret, user, resource});
    
    //  Before we do anything, ensure we support the secret  (shouldn't make it
    //  here, but just in case).
    if (!isSecretTypeSupported (secret.getType()))
    {
      throw new SecretTypeNotSupportedException (
        new StringBuffer().append("Secret Type ").append(secret.getType()).append(" is not supported").toString());
    }

    //  JDBC VARS
    Connection con = null;
    PreparedStatement statement = null;

    //  SQL return code variables
    int rows = 0;
    SQLException lastException = null;
    
    //  Before we can modify the secret - we need to determine what type it is.
    char [] password = null;
    UserPasswordCredentialSecret uidPassword = null;
    BinaryCredentialSecret binarySecret = null;
    if (1 == secret.getType())
    {
      uidPassword = (UserPasswordCredentialSecret) secret;
      
      //  We have to encrypt the password before issuing it to the database
      if (null != uidPassword.getPassword()) 
        password = encryptionExit.encryptPassword(uidPassword.getPassword());
    }
    else
    {
      // Any supported type other than 1 is treated as binary, just as in addCredential.
      binarySecret = (BinaryCredentialSecret) secret;
    }
    
    //  Try to modify the credential
    try
    {
      //  Obtain a connection ....
      con = DataStore.getConnection();

      //  Create our prepared statement
      if (null != uidPassword)
      {
        //  update with user id password credentials
        statement = con.prepareStatement(UPDATE_UID_PWD_SQL);
        
        //  Set our WHERE and SET params
        statement.setString (1, uidPassword.getUserId());
        // The SET parameters come first and the WHERE parameters after them, matching the
        // placeholder order in UPDATE_UID_PWD_SQL.
        statement.setString (2, null == password ? null : String.valueOf(password));
        statement.setString (3, resource);
        statement.setString (4, user.getId());
      }
      else
      {
        //  update with binary data credentials
        statement = con.prepareStatement (UPDATE_BINARY_SQL);

        //  Set the binary data
        statement.setBinaryStream(1, new ByteArrayInputStream (binarySecret.getSecret()), binarySecret.getSecret().length);
        
        //  Set the WHERE params
        statement.setString(2, resource);
        // Binary updates bind the stream as parameter 1, which shifts the WHERE parameters to 2
        // and 3.
        statement.setString (3, user.getId());
      }
      
      rows = statement.executeUpdate();
      
      if (tracing)
      {
        logger.text(111, "modifyCredential",
                    new StringBuffer().append("Modified ").append(rows).append(" rows. . .").toString());
      }
    }
    catch (SQLException se)
    {
      if (tracing)
      {
        logger.text(111, "modifyCredential",
                    new StringBuffer().append("SQLSTATE:  ").append(se.getSQLState()).append(", message:  ").append(
                                                                                                                     se.getMessage()).toString(),
                    se);
      }
      lastException = se;
    }
    finally
    {
      //  Clean up the prepared statement
      if (null != statement)
      {
        try
        {
          statement.close();
        }
        catch (SQLException se)
        {
          if (tracing)
          {
            logger.text(111, "modifyCredential",
                        new StringBuffer().append("SQLSTATE:  ").append(se.getSQLState()).append(", message:  ").append(
                                                                                                                         se.getMessage()).toString(),
                        se);
          }
          lastException = se;
        }
      }
      
      //  Clean up our connection -- we'll spin out however if there 
      //  are any problems ....
      if (null != con)
      {
        try
        {
          con.close();
        }
        catch (SQLException se)
        {
          if (tracing)
          {
            logger.text(111, "modifyCredential",
                        new StringBuffer().append("SQLSTATE:  ").append(se.getSQLState()).append(", message:  ").append(
                                                                                                                         se.getMessage()).toString(),
                        se);
          }
          lastException = se;
        }
      }
      
      //  If we got an exception - throw it
      if (null != lastException)
      {
        //  Just throw a data backend exception with the exception we received.
        throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0 , null, lastException);
      }
    }
    
    // An update that matches no row means no credential exists for this resource and user.
    // modifyCredential never inserts one, so this is reported as an error.
    if (0 >= rows)
      throw new DataBackendException(VaultServiceMessages.NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0);
    
    logger.exit (112, "modifyCredential");
  }
  
  /**
   * deletes a credential from the vault
   * 
   * @param secretType TYPE of the credential to delete
   * @param resource name of the resource
   * @param user the user
   * 
   * @exception SecretTypeNotSupportedException thrown if the secret is not supported
   * @exception DataBackendException thrown if a throwable is received from the backend
   */  
  public void deleteCredential(int secretType, User user, String resource) 
  throws SecretTypeNotSupportedException, DataBackendException
  {
    boolean tracing = logger.isLogging(111);
    logger.entry(112, "deleteCredential", new Object[]{new Integer(secretType), user, resource});
        
    //  Before we can delete the secret - ensure we support it (this part isn't so clean w/
    //  our implementation - because a credential with a different secret type may exist.
    if (!isSecretTypeSupported (secretType))
    {
      throw new SecretTypeNotSupportedException (
            new StringBuffer().append("Secret Type ").append(secretType).append(" is not supported").toString());
    }
    
    //  JDBC VARS
    Connection con = null;
    PreparedStatement statement = null;

    //  SQL return code variables
    int rows = 0;
    SQLException lastException = null;
    
    try
    {
      con = DataStore.getConnection();
      // The delete is keyed only by resource and user. secretType is checked for support but not
      // used in the WHERE clause, so the row is removed whatever kind of credential it holds.
      statement = con.prepareStatement (DELETE_SQL);

      //  Set the WHERE params
      statement.setString(1, resource);
      // The user is matched through user.getId(), which is the value stored in USER_DN by
      // addCredential.
      statement.setString(2, user.getId());
      
      rows = statement.executeUpdate();
      if (tracing)
        logger.text (111, "deleteCredential","Deleted "+rows+" rows. . .");
    }
    catch (SQLException se) 
    {
      if (tracing)
      {
        logger.text (111, "deleteCredential", 
            new StringBuffer().append("SQLSTATE:  ").append(
                se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
      }
      lastException = se;
    }
    finally
    {
      //  Clean up the prepared statement
      if (null != statement)
      {
        try
        {
          statement.close();
        }
        catch (SQLException se) 
        {
          if (tracing)
          {
            logger.text (111, "deleteCredential", 
                new StringBuffer().append("SQLSTATE:  ").append(
                  se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
          }
          lastException = se;
        }
      }
      
      //  Clean up our connection -- we'll spin out however if there 
      //  are any problems ....
      if (null != con)
      {
        try
        {
          con.close();
        }
        catch (SQLException se) 
        {
          if (tracing)
          {
            logger.text (111, "deleteCredential", 
                new StringBuffer().append("SQLSTATE:  ").append(
                  se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
          }
          lastException = se;
        }
      }
      
      //  If we got an exception - throw it
      if (null != lastException)
      {
        //  Just throw a data backend exception with the exception we received.
        throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0 , null, lastException);
      }
    }
    
    // Zero rows deleted means no credential existed for this resource and user, and this is
    // reported as an error.
    if (0 >= rows)
      throw new DataBackendException(VaultServiceMessages.NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0);

    logger.exit (112, "deleteCredential");
  }

  /**
   * gets a credential from the vault
   * 
   * @param secretType TYPE of the credential to retrieve
   * @param resource name of the resource
   * @param user the user
   * 
   * @return a credential secret (if found) or null
   * 
   * @exception SecretTypeNotSupportedException is thrown if the secret is not supported
   * @exception DataBackendException thrown if a throwable is received from the backend
   */  
  public CredentialSecret getCredential(int secretType, User user, String resource)
  throws SecretTypeNotSupportedException, DataBackendException
  {
    boolean tracing = logger.isLogging(111);
    logger.entry(112, "getCredential", new Object[]{new Integer(secretType), user, resource});
    
    //  JDBC VARS
    Connection con = null;
    PreparedStatement statement = null;
    ResultSet rs = null;
 
    //  Credential we'll return
    CredentialSecret secret = null;
    
    //  Did the database throw something on us?
    Exception lastException = null;
    
    //  Ensure we support this type
    if (!isSecretTypeSupported (secretType))
    {
      // The message is traced before the throw, so tracing shows the rejected type.
      if (tracing)
      {
        logger.text (111, "getCredential",
            new StringBuffer().append("Secret Type ").append(secretType).append(" is not supported").toString());
      }
      throw new SecretTypeNotSupportedException (
          new StringBuffer().append("Secret Type ").append(secretType).append(" is not supported").toString());
    }
    
    //  Attempt to get the credential
    try
    {
      con = DataStore.getConnection();
      
      //  Create our statement based on secret type
      if (2 == secretType)
        statement = con.prepareStatement (SELECT_BINARY_SQL);
      else
        statement = con.prepareStatement (SELECT_UID_PWD_SQL);
    
      //  Set the WHERE params
      statement.setString(1, resource);
      // The lookup uses the same resource and user.getId() pair that addCredential writes into the
      // first two columns.
      statement.setString(2, user.getId());
      
      //  Ok, obtain a result set and if it has our credential - setup the secret object
      rs = statement.executeQuery();
      
      // Only the first matching row is read. With no row the secret stays null, and null is
      // returned without an exception.
      if (rs.next())
      { //  our credential exists
        if (2 == secretType)
        {
          byte [] binaryCredential = IOUtils.toByteArray(rs.getBinaryStream(1));
          // A null byte array creates no secret, so the caller gets null just as if no row
          // existed.
          if (null != binaryCredential)
          {  //  Get the binary data
            secret = new BinaryCredentialSecret (binaryCredential);
            if (tracing)
            {
              logger.text (111, "getCredential",
                  new StringBuffer().append("Got a binary credential for ").append(user.getId()).toString());
            }
          }
        }
        else
        { //  Get the user id password credential info
          char [] mappedPassword = null;
          String mappedUserId = rs.getString (1);
          // PWD holds the encrypted form written by addCredential or modifyCredential. A null
          // column gives a null password rather than a decrypt call.
          String password = rs.getString(2);
          if (null != password)
          {
            mappedPassword = encryptionExit.decryptPassword (password.toCharArray());
          }
          
          if (tracing)
          {
            logger.text (111, "getCredential", "Retrieved id "+mappedUserId);
          }
          
          //  POOF! You're going to have a secret!
          secret = new UserPasswordCredentialSecret (mappedUserId, mappedPassword);
        }
      }
    }
    catch (SQLException se) 
    {
      if (tracing)
      {
        logger.text (111, "getCredential", 
          new StringBuffer().append("SQLSTATE:  ").append(
            se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), 
              se);
      }
      // The secret is cleared so that a failure after a partial read cannot hand back a
      // credential, although the exception below is thrown in any case.
      secret = null;
      lastException = se;
    }
    catch (IOException ioe)
    {
      if (tracing)
      {
        logger.text (111, "getCredential", " Couldn't read the Binary Stream for a Binary Credential", ioe);        
      }
      secret = null;
      lastException = ioe;
    }
    finally
    {
      //  Close the result set
      if (null != rs)
      {
        try
        {
          rs.close();
        }
        catch (SQLException se)
        {
          if (tracing)
          {
            logger.text (111, "getCredential", 
                new StringBuffer().append("SQLSTATE:  ").append(
                    se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), 
                      se);
          }
          lastException = se;          
        }
      }
      
      //  Cleanup our statement
      if (null != statement)
      {
        try
        {
          statement.close();
        }
        catch (SQLException se)
        {
          if (tracing)
          {
            logger.text (111, "getCredential", 
                new StringBuffer().append("SQLSTATE:  ").append(
                    se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), 
                      se);
          }
          lastException = se;          
        }
      }

      //  Clean up our connection
      if (null != con)
      {
        try
        {
          con.close();
        }
        catch (SQLException se)
        {
          if (tracing)
          {
            logger.text (111, "getCredential", 
                new StringBuffer().append("SQLSTATE:  ").append(
                    se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), 
                      se);
          }
          lastException = se;          
        }
      }
    }
    
    // lastException is typed as Exception here because an IOException from reading the binary
    // stream also lands in it. It is checked after all three closes.
    if (null != lastException)
    {
      //  Just throw a data backend exception with the exception we received.
      throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0 , null, lastException);
    }
    
    logger.exit(112, "getCredential", secret);
    return  secret;
  }
  
  /**
   * adds a resource to the vault
   * 
   * @param resource resource name
   * 
   * @exception DataBackendException thrown if a throwable is received from the backend
   */    
  public void createResource(String resource) throws DataBackendException
  {
    boolean tracing = logger.isLogging(111);
    logger.entry(112, "createResource", resource);

    Connection con = null;
    PreparedStatement statement = null;
    
    //  SQL return code variables
    int rows = 0;
    SQLException lastException = null;
    
    try
    {
      //  Obtain a connection and insert our resource!
      con = DataStore.getConnection();
      statement = con.prepareStatement(INSERT_RESOURCE_SQL);
      statement.setString (1, resource);
      // A single row is expected. Any row count above zero is accepted.
      rows = statement.executeUpdate();
      if (tracing)
      {
        logger.text(111, "createResource", new StringBuffer().append("SQLSTATE:  Added ").append(rows).append(" rows. . .").toString()); 
      }
    }
    catch (SQLException se)
    {
      if (tracing)
      {
        logger.text(111, "createResource",
                    new StringBuffer().append("SQLSTATE:  ").append(se.getSQLState()).append(", message:  ").append(
                                                                                                                     se.getMessage()).toString(),
                    se);
      }
      lastException = se;
    }
    finally
    {
      if (null != statement)
      {
        try
        {
          statement.close();
        }
        catch (SQLException se)
        {
          if (tracing)
          {
            logger.text(111, "createResource",
                        new StringBuffer().append("SQLSTATE:  ").append(se.getSQLState()).append(", message:  ").append(
                                                                                                                         se.getMessage()).toString(),
                        se);
          }
          lastException = se;
        }
      }
      
      if (null != con)
      {
        try
        {
          con.close();
        }
        catch (SQLException se)
        {
          if (tracing)
          {
            logger.text(111, "createResource",
                        new StringBuffer().append("SQLSTATE:  ").append(se.getSQLState()).append(", message:  ").append(
                                                                                                                         se.getMessage()).toString(),
                        se);
          }
          lastException = se;
        }
      }
      
      //  If we got an exception - throw it
      if (null != lastException)
      {
        //  Just throw a data backend exception with the exception we received.
        throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0 , null, lastException);
      }
    }
    
    // Zero rows inserted without an SQLException still counts as a failure.
    if (0 >= rows)
      throw new DataBackendException(VaultServiceMessages.NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0);
    
    logger.exit(112, "createResource");
  }
  
  /**
   * deletes a resource from the vault
   * 
   * @param resource resource name
   * 
   * @exception DataBackendException thrown if a throwable is received from the backend
   */      
  public void deleteResource(String resource) throws DataBackendException
  {
    boolean tracing = logger.isLogging(111);
    logger.entry(112, "deleteResource", resource);
   
    Connection con = null;
    PreparedStatement statement = null;
    
    //  SQL return code variables
    int rows = 0;
    SQLException lastException = null;

    try
    {
      //  Obtain a connection and create our delete statement
      con = DataStore.getConnection();
      // Only the VAULT_RESOURCES row is removed. This method leaves VAULT_DATA rows stored under
      // the same resource name in place.
      statement = con.prepareStatement(DELETE_RESOURCE_SQL);
      statement.setString (1, resource);
      
      //  Execute our query
      rows = statement.executeUpdate();
      if (tracing)
        logger.text (111, "deleteResource", "Deleted "+rows+" rows. . .");
    }
    catch (SQLException se) 
    {
      if (tracing)
      {
        logger.text (111, "deleteResource", 
            new StringBuffer().append("SQLSTATE:  ").append(
                se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
      }
      lastException = se;
    }
    finally
    {
      //  Clean up the prepared statement
      if (null != statement)
      {
        try
        {
          statement.close();
        }
        catch (SQLException se) 
        {
          if (tracing)
          {
            logger.text (111, "deleteResource", 
                new StringBuffer().append("SQLSTATE:  ").append(
                  se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
          }
          lastException = se;
        }
      }
      
      //  Close the connection
      if (null != con)
      {
        try
        {
          con.close();
        }
        catch (SQLException se) 
        {
          if (tracing)
          {
            logger.text (111, "deleteResource", 
                new StringBuffer().append("SQLSTATE:  ").append(
                  se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
          }
          lastException = se;
        }
      }
      
      //  Throw our exception if one exists
      //  Just throw a data backend exception with the exception we received.
      if (null != lastException)
      {
        throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0 , null, lastException);
      }
    }

    //  Did we not actually delete anything!?
    if (0 >= rows)
      throw new DataBackendException(VaultServiceMessages.NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0);
    
    logger.exit (112, "deleteResource");
    return;
  }
  
  /**
   * checks to see if a resource exists in the vault
   * 
   * @param resource resource name
   * 
   * @exception DataBackendException thrown if a throwable is received from the backend
   */      
  public boolean containsResource(String resource)
  throws DataBackendException
  {
    boolean rc = false;
    
    boolean tracing = logger.isLogging(111);
    logger.entry(112, "containsResource", resource);
    
    //  JDBC vars
    Connection con = null;
    PreparedStatement statement = null;
    ResultSet rs = null;
    
    //  We may throw this later
    SQLException lastException = null;
    try
    {
      //  Obtain a connection and create the select query
      con = DataStore.getConnection();
      // Existence is decided by whether the query returns any row at all. The count does not
      // matter.
      statement = con.prepareStatement(SELECT_RESOURCES_SQL);
      statement.setString (1, resource);
      
      //  Get a result set
      rs = statement.executeQuery();

      //  Does that resource exist !??
      if (rs.next())
        rc = true;
    }
    catch (SQLException se) 
    {
      if (tracing)
      {
        logger.text (111, "containsResource", 
            new StringBuffer().append("SQLSTATE:  ").append(
                se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
      }
      // The false value is never returned, because the exception is always rethrown from the
      // finally block.
      rc = false;
      lastException = se;
    }
    finally
    {
      //  Clean up our result set
      if (null != rs)
      {
        try
        {
          rs.close();
        }
        catch (SQLException se) 
        {
          if (tracing)
          {
            logger.text (111, "containsResource", 
                new StringBuffer().append("SQLSTATE:  ").append(
                    se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
          }
          lastException = se;
        }
      }
      
      //  Clean up the statement
      if (null != statement)
      {
        try
        {
          statement.close();
        }
        catch (SQLException se) 
        {
          if (tracing)
          {
            logger.text (111, "containsResource", 
                new StringBuffer().append("SQLSTATE:  ").append(
                    se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
          }
          lastException = se;
        }
      }
      
      //  Close the connection
      if (null != con)
      {
        try
        {
          con.close();
        }
        catch (SQLException se) 
        {
          if (tracing)
          {
            logger.text (111, "containsResource", 
                new StringBuffer().append("SQLSTATE:  ").append(
                    se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
          }
          lastException = se;
        }
      }
      
      //  Check to see if we should notify the caller of a nasty error 
      if (null != lastException)
      {
        throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0 , null, lastException);
      }
    }

    logger.exit (112, "containsResource");
    // True only when the query returned a row and no exception was raised while closing.
    return rc;
  }

  /**
   * lists all the resources in the vault
   * 
   * @return an iterator of resources in the vault
   * 
   * @exception DataBackendException thrown if a throwable is received from the backend
   */      
  public Iterator listResources()
  throws DataBackendException
  {
    boolean tracing = logger.isLogging(111);
    logger.entry(112, "listResources");
    
    //  JDBC vars
    Connection con = null;
    PreparedStatement statement = null;
    ResultSet rs = null;

    //  We'll throw this baby if we can
    SQLException lastException = null;
    
    //  Our return value
    Vector resources = null;
    
    //  Here we go ...
    try
    {
      //  obtain a connection and query all resources
      con = DataStore.getConnection();
      statement = con.prepareStatement(SELECT_ALL_RESOURCES_SQL);
      rs = statement.executeQuery();
      
      //  Create our vector !
      resources = new Vector();
      // An empty table yields an empty iterator, not null.
      while (rs.next())
      {
        //  For each resource name add it into the vector.
        resources.add (rs.getString(1));
      }
    }
    catch (SQLException se) 
    {
      if (tracing)
      {
        logger.text (111, "listResources", 
            new StringBuffer().append("SQLSTATE:  ").append(
                se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
      }
      // The vector is cleared on failure, but the exception is then always thrown, so the iterator
      // below is only built from a non-null vector.
      resources = null;
      lastException = se;
    }
    finally
    {
      //  Close our result set
      if (null != rs)
      {
        try
        {
          rs.close();
        }
        catch (SQLException se) 
        {
          if (tracing)
          {
            logger.text (111, "listResources", 
                new StringBuffer().append("SQLSTATE:  ").append(
                    se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
          }
          lastException = se;
        }
      }
      
      //  Close the prepared statement
      if (null != statement)
      {
        try
        {
          statement.close();
        }
        catch (SQLException se) 
        {
          if (tracing)
          {
            logger.text (111, "listResources", 
                new StringBuffer().append("SQLSTATE:  ").append(
                    se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
          }
          lastException = se;
        }
      }
      
      //  Close the connection
      if (null != con)
      {
        try
        {
          con.close();
        }
        catch (SQLException se) 
        {
          if (tracing)
          {
            logger.text (111, "listResources", 
                new StringBuffer().append("SQLSTATE:  ").append(
                    se.getSQLState()).append(", message:  ").append( se.getMessage()).toString(), se);
          }
          lastException = se;
        }
      }
      
      //  confirm success
      if (null != lastException)
      {
        // Throwing here guarantees that the code after the finally block only runs when the query
        // and every close succeeded.
        throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0 , null, lastException);
      }
    }
    
    //  Ok
    Iterator iterator = resources.iterator();
    // The vector was created in this call, so the iterator is the only reference the caller gets
    // to it.
    logger.exit (112, "listResources", iterator);
    return iterator;
  }

  /**
   * List the types of secrets supported by this vault.
   * 
   * @return an array of the supported secret types
   */
  public int [] getSupportedSecretTypes()
  {
    // The same static array is returned on every call, and isSecretTypeSupported reads it. Its
    // contents must stay unchanged.
    return SUPPORTED_SECRETS;
  }

  /**
   * Check if the secret type supplied is supported 
   */
  public boolean isSecretTypeSupported (int secretType)
  {
    // A linear scan is enough for the two entries in SUPPORTED_SECRETS.
    for (int i=0;i<SUPPORTED_SECRETS.length; i++)
    {
      if (secretType == SUPPORTED_SECRETS[i])
        return true;
    }
    
    return false;
  }
}
