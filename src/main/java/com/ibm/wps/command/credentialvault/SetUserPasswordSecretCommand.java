package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

/**
 * A Command to set a PasswordSecret in the CredentialVault.
 * If the secret for the given slot/user/cpiid combination already exists, it is overwritten.
 * If no such secret exists yet, it is created.
 */
public class SetUserPasswordSecretCommand extends AbstractCommand implements PackageLogger
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger instance for this class */
    private static final Logger logger = LogManager.getLogManager().getLogger( SetUserPasswordSecretCommand.class );


    private String slotName = null;
    private User user = null;
    private String userId = null;
    private char[] password = null;
    private ObjectID cpiid = null;

    /**
     * Execute the command.
     *
     * @exception   CommandException    if a problem occurs during command processing
     */
    public void execute() throws CommandException
    {
        final boolean trace = logger.isLogging( 111 );
        logger.entry( 112, "execute" );

        // Verify if we have all relevant permanent attributes set.
        if ( !isReadyToCallExecute() )
        {
            if ( trace )
            {
                logger.text( 111, "execute", "SecretSetUserPassword: Not ready to call execute!" );
            }
            throwMissingParameterException( "Command is not ready to call execute!" );
        }


        CredentialSlot slot;

        try
        {
            // Retrieve slot via slotname which must be passed into this command.
            slot = CredentialSlot.retrieve( slotName );
            // Logs the slot through its toString.
            if ( trace )
            {
                logger.text( 111, "execute", "SecretSetUserPassword: Slot is: " + slot );
            }

            // Pass all required data to the service.
            // Use modifyCredential() which will overwrite the secret in the CV.
            try
            {
                // A DataBackendException from the modify is taken to mean no credential exists yet
                // and leads to the add. Any other exception, or one thrown by the add, goes to the
                // outer catch.
                Vault.modifyCredential( slot,
                                        new UserPasswordCredentialSecret( userId, password ),
                                        user,
                                        cpiid
                                      );
            }
            catch ( DataBackendException dbe )
            {
                if ( trace )
                {
                    logger.text( 111, "execute", "SecretSetUserPassword: Credential not found for modifyCredential(), trying addCredential() now" );
                }
                Vault.addCredential( slot,
                                     new UserPasswordCredentialSecret( userId, password ),
                                     user,
                                     cpiid
                                   );
            }
        }
        catch ( Exception e )
        {
            if ( trace )
            {
                logger.text( 111, "execute", "Exception during execute of command credentialvault.SecretSetUserPassword:", e );
            }
            throwCommandFailedException( "Error during execute.", e );
        }
        // clear password
        finally
        {
                // Runs on success and on failure, zeroing the command's own array. The field is
                // then nulled, so a second execute needs a new setPassword call. slotName and
                // userId keep their values.
                for ( int i = 0; i < password.length; i++)
                {
                    password[i] = '\0';
                }
                password = null;
        }

        logger.exit( 112, "execute" );
        commandStatus = 1;
    }


    /** Set slotname. */
    public void setSlotName( String name )
    {
        slotName = name;
    }


    /** Set user */
    public void setUser( User u )
    {
        user = u;
    }


    /** Set userid */
    public void setUserId( String id )
    {
        // A null id throws NullPointerException inside undoFilterInputString, so userId cannot be
        // reset to null this way. For example "a&lt;b" is stored as "a<b".
        userId = undoFilterInputString(id);
    }


    /** Set password */
    public void setPassword( char[] pwd )
    {
        // un-escape password
        String stringpassword = new String( pwd.clone());
        // A null pwd throws NullPointerException at the clone. The caller's array is never
        // modified.
        String escapedpassword = undoFilterInputString( stringpassword );
        // The stored array is a new one from toCharArray, so the zeroing in execute never touches
        // the caller's array.
        password = escapedpassword.toCharArray();
    }


    /** Set the cpiid for which the credential is modified. */
    public void setCpiid( ObjectID cpiid )
    {
        this.cpiid = cpiid;
    }


    /**************** deprecated ****************/
    /** Set the cpiid for which the credential is modified. */
    public void setConcretePortletInstanceKey( ObjectKey cpiid )
    {
        this.cpiid = cpiid;
    }


    /** Set the cpiid for which the credential is modified. */
    public void setConcretePortletInstanceStub( PortletStub cpiStub )
    {
        this.cpiid = cpiStub.getPortletKey();
    }


    /**
     * Checks if essential members and properties are set
     *
     * @return true     if the service can execute a task
     * @return false    if any mandatory attribute is missing
     */
    public boolean isReadyToCallExecute()
    {
        // user and cpiid are optional and are passed on as set.
        if ( slotName == null )
        {
            return false;
        }
        if ( userId == null )
        {
            return false;
        }
        if ( password == null )
        {
            return false;
        }

        return true;
    }


    /**
     * Reset the command
     */
    public void reset()
    {
        // Only superclass state is reset; slotName, user, userId and cpiid keep their values.
        super.reset();
    }

    /**
     * De-escape a given string.
     * The following replacements take place:
     *    "&lt;" --> "<"
     *    "&gt;" --> ">"
     * @param unescapedString The string to undo the filtering on
     * @return The de-escaped string
     */
    private String undoFilterInputString( String unescapedString )
    {
        // Each loop searches again from the start after every replacement, so all occurrences are
        // replaced. "a&lt;b&gt;c" becomes "a<b>c". Only these two sequences are handled, so
        // "&amp;lt;" is left as is.
        int position;
        String result = unescapedString;

        // Replace "&lt;" by "<"
        while ( ( position = result.indexOf( "&lt;" ) ) != -1 )
        {
            // position+4 skips the four characters of "&lt;".
            result = result.substring( 0, position ) + "<" + result.substring( position+4 );
        }

        // Replace "&gt;" by ">"
        while ( ( position = result.indexOf( "&gt;" ) ) != -1 )
        {
            result = result.substring( 0, position ) + ">" + result.substring( position+4 );
        }

        return result;
    }
}
