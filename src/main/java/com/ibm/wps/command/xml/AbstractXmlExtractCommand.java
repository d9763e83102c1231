/*
 * Abstract command that runs an inner XmlCommand on a document supplied by the subclass. Callers
 * set the user, resource and output writer, then call execute. Execute checks readiness, hands the
 * subclass's input document, the user and the writer to the inner command, and runs it. A
 * successful run sets executed, which exposes the output document and blocks a second execute
 * until reset clears the flag and resets the inner command.
 */
package com.ibm.wps.command.xml;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.logging.Logger;

import java.io.Writer;

import org.w3c.dom.Document;

public abstract class AbstractXmlExtractCommand extends AbstractCommand {
	
	private static final String COPYRIGHT =
	"Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77, and 5655-M44," +
	" (C) Copyright ExampleCo 2001, 2005 - All Rights reserved." +
	" US Government Users Restricted Rights - " + 
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";
	
	private Logger logger = getLogger( );
		
    protected Writer outputWriter;
    protected boolean executed;
    protected User user;
    protected ObjectID resOid = null;
        
    /**
     * Inner command that does the processing; it is reused across runs and reset together with
     * this command.
     */
    private XmlCommand xmlCmd = new XmlCommand();
            
    public void setUser(User user)
    {
        this.user = user;
    }
    
    public void setResource(ObjectID resourceID) {
        this.resOid = resourceID;
    }
    
    public void setOutputWriter(Writer outputWriter)
    {
        this.outputWriter = outputWriter;
    }
    
    /**
     * Returns null until a run has completed, and again after reset, even if the inner command
     * still holds a document.
     */
    public Document getOuptutDocument( )
    {
    	if (executed)
    		return xmlCmd.getOuptutDocument();
    	else
    		return null;
    }
    
	public void execute( ) throws CommandException {
		
		if ( !isReadyToCallExecute( ) ) {
			// The message parameter is this class's simple name, not the particular field that is
			// missing.
			throwMissingParameterException(
		            CommandMessages.MISSING_PARAMETER_1,
		            new Object[] { AbstractXmlExtractCommand.class.getSimpleName() });
		}
		
		try {
			xmlCmd.setInputDocument(getInputDocument());
			xmlCmd.setUser(this.user);
			xmlCmd.setOutputWriter(this.outputWriter);
			xmlCmd.execute();
			
			// Set only after the inner command returns without an exception, so a failed run
			// leaves the command ready to be executed again.
			executed = true;
		}
		catch (XmlCommandException ex) {
			// An XmlCommandException from getInputDocument or from the inner command is rethrown
			// through throwCommandFailedException.
			throwCommandFailedException(ex);
		}

	}
	
	protected abstract Document getInputDocument() throws XmlCommandException;
	
	public boolean isReadyToCallExecute( )
	{
		if ( isLogging( ) ) {
			logger.entry(111, "isReadyToCallExecute()", new Object[]{
					 new StringBuffer().append("User=").append(user).toString(),  
			         new StringBuffer().append(" ObjectID=").append(resOid).toString(),
			         new StringBuffer().append(" executed=").append(executed).toString()});
		}
		
		// Ready means both user and resource are set and no run has completed since the last
		// reset.
		boolean isReady = user != null && 
				 		  resOid != null &&
				 		  !executed;
		
		if (isLogging()) {
			logger.exit(111, "isReadyToCallExecute()", isReady);
		}	
		return isReady;
	}
	
	public void reset() {
		super.reset();
		
		executed = false;
		xmlCmd.reset();
	}
}
