package com.ibm.wps.command.xml;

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
import com.ibm.wps.puma.User;

import java.io.Writer;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * XmlCommand evaluates XML commands.
 * 
 * It is the glue class between the engine that processes XML commands and other uses of the API.
 */

public class XmlCommand extends AbstractCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private InputSource inputSource = null;

	private Document inputDocument = null;

	private Document outputDocument = null;

	private Writer outputWriter = null;

	private User user = null;

	private static final Logger logger = LogManager.getLogManager().getLogger(
			XmlCommand.class);

	/**
	 * Sets the user identity for the command
	 * 
	 * @param user
	 *            The user's User object
	 */
	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Sets the input as an XML document input source
	 * 
	 * @param inputSource
	 *            an XML input source
	 */
	public void setInputSource(InputSource inputSource) {
		this.inputSource = inputSource;
		this.inputDocument = null;
	}

	/**
	 * Sets the input as a DOM XML document
	 * 
	 * @param inputDocument
	 *            an XML DOM document
	 */
	public void setInputDocument(Document inputDocument) {
		this.inputDocument = inputDocument;
		this.inputSource = null;
	}

	/**
	 * Sets the output writer to which the command generates its output
	 * 
	 * @param outputWriter
	 *            the output to which the command generates its output
	 */
	public void setOutputWriter(Writer outputWriter) {
		this.outputWriter = outputWriter;
	}

	/**
	 * Gets the output document produced by the last execution
	 */
	public Document getOuptutDocument() {
		return outputDocument;
	}

	/**
	 * Executes the command
	 */
	public void execute() throws CommandException {
		if (!isReadyToCallExecute()) {
			throwMissingParameterException(
					CommandMessages.MISSING_PARAMETER_1,
					new Object[] { "XmlCommand" });
		}

		if (!userHasSufficientRights()) {
			throwMissingAccessRightsException(
					CommandMessages.MISSING_ACCESS_RIGHTS_1,
					new Object[] { "XmlCommand" });
		}

		try {
			Engine engine = null;
			if (inputSource != null) {
				engine = Engine.forInputSource(inputSource, user, outputWriter);
			} else {
				engine = Engine.forDocument(inputDocument, user, outputWriter);
			}
			if (logger.isLogging(112)) {
				logger.text(112, "execute", "using engine {0}",
						new Object[] { engine });
			}
            if (logger.isLogging(112)) {
                logger.text(112, "execute", "processing started",
                        new Object[] { engine });
            }         
			engine.process();
            if (logger.isLogging(112)) {
                logger.text(112, "execute", "processing finished",
                        new Object[] { engine });
            }         
			outputDocument = engine.getOutputDocument();
			if (outputWriter != null) {
				engine.writeXmlOutput(outputWriter);
			}
			if (engine.getException() == null) {
				commandStatus = 1;
			} else {
				if (logger.isLogging(112)) {
					logger.text(112, "execute",
							"exception encountered: {0}",
							new Object[] { engine.getException() });
				}
				occurredException = new CommandFailedException(this, engine.getException());
				commandStatus = 2;
			}
		} catch (RuntimeException re) {
			throwCommandFailedException(re);
		} catch (XmlCommandException xce) {
			throwCommandFailedException(xce);
		}
	}

	/**
	 * Check whether all initialization required for execute has been successfully done
	 * 
	 * Check if all the required parameters have been properly set.
	 * 
	 * @return true if the command can be executed
	 */
	public boolean isReadyToCallExecute() {
		return user != null
				&& (inputDocument != null || inputSource != null);
	}

	/**
	 * Clears the output document so the command may be executed again
	 */
	public void reset() {
		outputDocument = null;
	}

	/**
     * Check if the current user has sufficient rights to execute XML commands
     */
	private boolean userHasSufficientRights() {
        try {
            ACPrincipal acp = ACManager.getAccessControl().createPrincipal(this.user);
            PermissionCollection pc = ACManager.getAccessControl()
                            .getPortalSettingsPermissionFactory()
                            .getExecuteXMLAccessPermissions();
            if (logger.isLogging(112)) {
                logger.text(112, "userHasSufficientRights", 
                        "checking access for user {0} and permisions {1}", new Object[] { acp, pc });
            }
            return ACManager.getAccessControl().hasPermission(acp, pc);
        } catch (AuthorizationDataException e) {
            return false;
        }
	}
}
