/*
 * Runs an XML access request for one user as a single command, with at most one execution at a
 * time across all instances because a shared busy flag is guarded by the class lock. Callers set a
 * user and either an input source or a parsed document, then call execute. It checks readiness and
 * the user's XML access permission, builds an engine from whichever input is set, runs it, and
 * keeps the engine's output document. The input field is cleared after each run, so every execute
 * needs a fresh setInputSource or setInputDocument; the output document stays until reset.
 */
package com.ibm.wps.command.xml;

import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Writer;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Command that processes an XML access request with an Engine.
 */
public class XmlCommand extends AbstractCommand
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = 
        LogManager.getLogManager().getLogger(
            XmlCommand.class);

	// start Members

	private InputSource  inputSource  = null;
	private Document     inputDocument = null;
	private Document     outputDocument = null;
	private Writer	   outputWriter = null;
	/**
	 * Read and written only inside synchronized blocks on XmlCommand.class in execute, so the
	 * check and the set cannot interleave between threads.
	 */
	private static boolean    isBusy       	= false;   // static to prevent concurrent processing of multiple users
	private User         user         	= null;
	private boolean isValidating = true;
	// end Members

	public void setUser(User user)
	{
		this.user = user;
	}

	/**
	 * The two input setters clear each other's field, so only the input set last is held and used
	 * by execute.
	 */
	public void setInputSource(InputSource inputSource)
	{
		this.inputSource = inputSource;
		this.inputDocument  = null;
	}

	public void setInputDocument(Document inputDocument)
	{
		this.inputDocument  = inputDocument;
		this.inputSource = null;
	}

	public void setOutputWriter(Writer outputWriter)
	{
		this.outputWriter = outputWriter;
	}

	public Document getOuptutDocument()
	{
		return this.outputDocument;
	}

	public void execute() throws CommandException
	{
		// When the flag is already set and the rejecting call throws, the throw happens before the
		// try block, so this caller never reaches the finally that would clear the flag owned by
		// the running execution.
		synchronized(XmlCommand.class)
		{
			if (isBusy == false)
            {
                isBusy = true;
            }
            else
            {
				throwCommandFailedException(XmlCommandMessages.XML_BUSY_0);
            }
        }
        
		try
        {
		    try
            {
			    if (this.isReadyToCallExecute() == false)
                {
                    throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1,
                                                   new Object[] { "XmlCommand" });
                }

			    if (userHasSufficientRights () == false)
                {
                    throwMissingAccessRightsException(CommandMessages.MISSING_ACCESS_RIGHTS_1,
                                                      new Object[] { "XmlCommand" });
                }

			    // create engine
                Engine engine = null;
				if (this.inputSource != null)
                {
                    // Only this path passes the validating flag; a document given through
                    // setInputDocument goes to the engine without it.
                    engine = Engine.forInputSource(inputSource, user, outputWriter, isValidating);
                    inputSource = null;  // inputSource is only usable once
                }
				else
                {
                    engine = Engine.forDocument(inputDocument, user, outputWriter);
                    inputDocument = null; // inputDocument is only usable once
                }

			    // process command
                if (logger.isLogging(112)) {
                    logger.text(112, "execute", "using engine {0}", new Object[]{ engine });
                }
                if (logger.isLogging(112)) {
                    logger.text(112, "execute", "processing started", new Object[]{ engine });
                }
			    engine.process();
                if (logger.isLogging(112)) {
                    logger.text(112, "execute", "processing finished", new Object[]{ engine });
                }

			    // process result
				this.outputDocument =   engine.getOutputDocument();
				
				// The output is written even when the engine reported an exception, so a caller
				// with a writer still receives the partial result.
				if (this.outputWriter != null)
				{
					engine.writeXmlOutput(this.outputWriter);
				}
				
			    // An engine exception does not make execute throw; it is kept in occurredException
			    // with status 2 for the caller to inspect, whereas runtime and XmlCommandException
			    // failures are rethrown through throwCommandFailedException.
			    if (engine.getException() == null)
			    {
				    // we are done
                    this.commandStatus = 1;
                }
                else
			    {
				    // engine processed the commands as far as possible, but an exception
                    // occurred that could not be escaped quietly
                    if (logger.isLogging(112)) {
                        logger.text(112, "execute", "exception encountered: {0}", new Object[]{ engine.getException() });
                    }
				    this.occurredException = new CommandFailedException(this, engine.getException());
				    this.commandStatus = 2;
                }
		    }
		    catch (RuntimeException e)
		    { throwCommandFailedException(e); }
		    catch (XmlCommandException e)
		    { throwCommandFailedException(e); }
        }
		finally
		{
			// Runs after success, a stored engine exception or a rethrown failure alike, so the
			// next caller is never blocked by a finished run.
			synchronized(XmlCommand.class)
            {
				if(isBusy == true)
                {
					isBusy = false;
                }
            }
		}
    }
    
    public boolean isReadyToCallExecute ()
	{
		if (user == null || 
			(inputSource == null && inputDocument == null)) {
			return false;
        }

		return true;
	}

	/**
	 * Only the output is cleared; user, writer and validating flag are kept for the next run.
	 */
	public void reset ()
	{
		outputDocument           = null;
	}
    
	public void setValidating(boolean val) 
	{
		this.isValidating = val;
	}

	/**
	 * Builds an access principal for the stored user and checks it against the permission set for
	 * executing XML access; an authorization data failure becomes a command failure rather than a
	 * false result.
	 */
	private boolean userHasSufficientRights() throws CommandException 
	{
		try
		{
			// retrieve ACPrincipal from puma user
			ACPrincipal acp = ACManager.getAccessControl().createPrincipal(user);
            // retrieve required permission collection from AC manager
            PermissionCollection pc = ACManager.getAccessControl().getPortalSettingsPermissionFactory().getExecuteXMLAccessPermissions();
            if (logger.isLogging(112)) {
                logger.text(112, "userHasSufficientRights", "checking access for user {0} and permisions {1}", new Object[] { acp , pc });
            }
            return ACManager.getAccessControl().hasPermission(acp, pc);
        }
        catch (AuthorizationDataException ade)
        { throwCommandFailedException(ade);}
        
        return false;  // hint: will never be reached
    }

}
