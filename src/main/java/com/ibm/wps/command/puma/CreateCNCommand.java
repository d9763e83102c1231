package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Generates the common names
 *
 */
public class CreateCNCommand extends AbstractCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger cLogger = LogManager.getLogManager().getLogger( // $JL-LOGGER$ -
																				// usage of
																				// non-standard
																				// logger
			CreateCNCommand.class);

	private static final String defaultFormatString = "{0} {1}";

	private User iUser = null;
	private List parameters;
	private String formatString;
	private boolean isCnRdn;
	private String commonName = null;

	private Properties iProperties;
	private String missingParameter;

	/**
	 * The branch is decided once, at construction. reset does not re-evaluate it.
	 */
	public CreateCNCommand() 
	{
		// cn attribute may be used as a RDN attribute.
		// cn attribute cannot be derived from other extended user properties attributes.
		if("cn".equalsIgnoreCase(UserManager.instance().getDefaultSearchAttribute()))
		{
			isCnRdn = true;	
		}
		// A missing or unreadable file leaves iProperties empty. initCNGeneration then finds no
		// puma.commonname.0 and falls back to givenName and sn.
		InputStream is = getClass().getResourceAsStream("/config/puma.properties"); //$NON-NLS-1$
		iProperties = new Properties();
		try {
			// a missing resource is handled like an unreadable one
			if (is == null) {
				throw new IOException("/config/puma.properties not found");
			}
			iProperties.load(is);
		} catch (IOException e) {
			if (cLogger.isLogging(110)) {
				cLogger
						.text(
								100,
								"CreateCNCommand()", "Could not load properties file /config/puma.properties, using defaults");
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
		// Loads the format string and parameter names from the properties.
		reset();
	}

	private boolean isNullOrEmpty(final Collection collection) {
		if (collection == null) {
			return true;
		}
		if (collection.size() == 0) {
			return true;
		}
		return false;
	}

	private boolean isNullOrEmpty(final String value) {
		if (value == null) {
			return true;
		}
		if (value.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * This command is ready to execute when a User, a format string and a
	 * List of parameter names are set.
	 */
	public boolean isReadyToCallExecute()
	{
		// Only the first missing input is recorded. It is used in the exception message.
		if (iUser == null) {
			missingParameter = "User";
			return false;
		}

		// This can be null when the file defines puma.commonname.0 but not puma.commonname. The
		// fallback below only replaces the format when entry 0 is missing.
		if (isNullOrEmpty(formatString)) {
			missingParameter = "FormatString (Properties file problem)";
			return false;
		}

		if (isNullOrEmpty(parameters)) {
			missingParameter = "Parameters (Properties file problem)";
			return false;
		}
		return true;

	}

	public void execute() throws CommandException {
		if (cLogger.isLogging(112)) {
			// empty if
		}

		// Do we have the needed input?
		if (cLogger.isLogging(110)) {
			cLogger
					.entry(
							110,
							"execute()", new Object[] { "user", iUser, "parameters",
									parameters, "formatString", formatString });
		}
		if (!isReadyToCallExecute()) {
			try {
				throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1, new Object[] { missingParameter });
			} catch (MissingParameterException ex) {
				throw ex;
			}
		}
		
		// we need to differentiate the processing depending on the use of cn as RDN attribute 
		if(!isCnRdn)
		{
		
			// At this point we have all the inputs needed to try and do the work
			try {
				// Parameter i fills placeholder {i}. A missing attribute becomes "". With "{0}
				// {1}", givenName "Ann" and no sn, the result is "Ann " with a trailing space. A
				// non-String attribute value fails the cast.
				String[] arguments = new String[parameters.size()];
				int i = 0;
				// go grab any attributes we might need
				for (Iterator it = parameters.iterator(); it.hasNext();) {
					String parameterName = ((String) it.next());
					String attributeValue = (String) iUser.get(parameterName);
					// if a parameter is not found, use empty string
					if (attributeValue == null) {
						attributeValue = ""; //$NON-NLS-1$
					}
					arguments[i] = attributeValue;
					i++;
				}
				// We've got the parameters, now make the new CN
				commonName = MessageFormat.format(formatString, arguments);
			} catch (WpsException exc) {
				throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES_1, new Object[] { iUser }, exc);
			}
		}
		else //cn is RDN attribute
		{
			try {
				// The uid is used as the common name directly. Format and parameters are ignored
				// here, though isReadyToCallExecute still requires them.
				commonName = iUser.getUid();
			} catch (MemberNotFoundException e) {
				throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES_1,new Object[] { iUser }, e);
			} catch (InvalidMemberIdException e) {
				throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES_1,new Object[] { iUser }, e);
			} catch (SchemaViolationException e) {
				throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES_1,new Object[] { iUser }, e);
			} catch (DataBackendException e) {
				throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES_1,new Object[] { iUser }, e);
			}
	
		}
		// We are done.
		if (cLogger.isLogging(110)) {
			cLogger.exit(110, "execute()");
			}
			}

	/**
	 * Initialize the commandline command and fetch the default/correct commonname generating
	 * setup for the installation.
	 */
	private void initCNGeneration(Properties aProperties
	/* from resource stream io */
	) {
		if (cLogger.isLogging(110)) {
			cLogger.entry(110, "initCNGeneration");
		}
		// Sets the commonName format and the number of parts/params to use to create the commonname
		this.formatString = aProperties.getProperty("puma.commonname"); //$NON-NLS-1$
		// A non-numeric value falls back to 2. Zero or a negative value adds no names, which
		// triggers the fallback below.
		String strparts = aProperties.getProperty("puma.commonname.parts", "2"); //$NON-NLS-1$ //$NON-NLS-2$
		int parts = 0;
		try {
			parts = Integer.parseInt(strparts);
		} catch (NumberFormatException exc) {
			if (this.cLogger.isLogging(112)) {
				cLogger
						.text(
								112,
								"initCNGeneration",
								"Key puma.commonname.parts does not contain a number contains = " + strparts);
			}
			parts = 2;
		}
		parameters = new ArrayList();
		for (int i = 0; i < parts; i++) {
			// Keys absent from the file add null entries. Only entry 0 is checked below, so later
			// nulls are kept.
			parameters.add(aProperties.getProperty("puma.commonname." + i)); //$NON-NLS-1$
		}
		// Sanitycheck
		if (parameters.isEmpty() || parameters.get(0) == null) {
			parameters.clear();
			parameters.add("givenName");
			parameters.add("sn");
			parts = 2;
			formatString = defaultFormatString;
			if (this.cLogger.isLogging(112)) {
				this.cLogger
						.text(
								112,
								"Wrong input parameter for attributes ", "Using givenname + surename as cn attributes");
			}
		}
		if (this.cLogger.isLogging(112)) {
			// This is only for debuging
			int i = 0;
			StringBuffer buf = new StringBuffer(255);
			for (Iterator it = parameters.iterator(); it.hasNext();) {
				buf.append("Part ").append(i).append(" = ").append(((String) it.next())).append("\n");
				i++;
			}
			this.cLogger.text(112, "initCNGeneration", "max parts " + parts + "\n" + buf.toString());
			this.cLogger.text(112, "initCNGeneration", "formatString = " + this.formatString
					+ " From file = " + aProperties.get("puma.commonname"));
		}
		if (cLogger.isLogging(110)) {
			cLogger.exit(110, "initCNGeneration");
		}
	}

	public void reset() {
		super.reset();
		// commonName is not cleared, so it keeps the result of the previous execute until the next
		// successful one.
		iUser = null;
		// User does not affect the command's CN manipulation
		this.initCNGeneration(this.iProperties);
	}

	public void setUser(final User user) {
		this.iUser = user;
	}

	public String getCommonName() {
		// Null until execute has produced a name.
		return commonName;
	}
}
