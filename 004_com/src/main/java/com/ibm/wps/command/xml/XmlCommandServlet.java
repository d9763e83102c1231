package com.ibm.wps.command.xml;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;

/**
 * Servlet which handles POST requests and processes commands in XML format. 
 */

public class XmlCommandServlet extends HttpServlet {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(XmlCommandServlet.class);
    
    /** The HTTP header attribute name used to transfer user credentials */
    public static String AUTH_HEADER    = "WPS-Authorization";
    /** The HTTP header attribute name used to indicate that the servlet should operate in echo mode */
    public static String ECHO_MODE_HEADER = "WPS-EchoMode";
	
	/**
	 * Performs initialization of the servlet.
	 * 
	 * We delegate essentially all initialization to the ServiceManager.
	 * 
	 * @param aConfig
	 *            the servlet configuration
	 */
	public final void init( ServletConfig aConfig ) throws ServletException {
		super.init(aConfig);

		try {
			ServiceManager.init(aConfig);
		} catch (Throwable exc) {
			log("Initialization failed!", exc);
			throw new UnavailableException(
					"Initialization of one or more services failed.");
		}
	}

	public final void destroy() {
		ServiceManager.destroy(getServletConfig());
	}
	/**
	 * Methods for handling a POST requests. Catches all exceptions and translates them into a fault document that is
	 * returned to the client
	 */
	protected void doPost( HttpServletRequest req, HttpServletResponse resp )
			throws ServletException, IOException {
		if (logger.isLogging(110)) {
			logger.entry(110, "doPost");
		}
		OutputStream os = resp.getOutputStream();
		InputStream is = req.getInputStream();
		try {
			if (req.getHeader(ECHO_MODE_HEADER) != null) {
				// in "echo-mode" we don't process the XML but simply save
				// it to a temporary file and return it back to the 
				// requester.
				if (logger.isLogging(102)) {
					logger.message(102, "doPost",
							XmlCommandMessages.PROCESSING_ECHO_0, (Object[]) null);
				} 
				authenticate(req.getHeader(AUTH_HEADER));
				echo(is, os);
			} else {
				process(is, os, req.getHeader(AUTH_HEADER));
			}
		} 
		catch (AuthorizationException ex) {
			if (logger.isLogging(100)) {
				logger.message(100, "doPost",
						GeneralMessages.EXCEPTION_0, ex);
			}
			writeException(os, ex);
		}
        catch (MissingAccessRightsException  ex) {
            if (logger.isLogging(100)) {
                logger.message(100, "doPost",
						GeneralMessages.EXCEPTION_0, ex);
            }
            writeException(os, ex);
        }
		catch (Throwable t) {
			if (logger.isLogging(100)) {
				logger.message(100, "doPost",
						GeneralMessages.EXCEPTION_0, t);
			}
			writeException(os, t);
		}
		if (logger.isLogging(110)) {
			logger.exit(110, "doPost");
		}
	}

	/**
	 * Handles exceptions and return the exceptions as XML response
	 * 
	 * @param os
	 *            the output stream as returned by servlet response
	 * @param t
	 *            the exception to be returned
	 */
	private void writeException( OutputStream os, Throwable t )
			throws IOException {
		if (logger.isLogging(110)) {
			logger.entry(110, "writeException");
		}
		Writer pw = new OutputStreamWriter(os, "UTF-8");
		pw.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		pw.write(StringUtils.lineSeparator);
		pw.write("<failure>");
		pw.write(StringUtils.lineSeparator);
		pw.write(t.toString());
		pw.write(StringUtils.lineSeparator);
		pw.write("</failure>");
		pw.write(StringUtils.lineSeparator);
		os.flush();
		pw.flush();
		pw.close();
		if (logger.isLogging(110)) {
			logger.exit(110, "writeException");
		}
	}

	/**
	 * Processes the inbound request.
	 * 
	 * @param is
	 *            the inbound stream as returned by servlet request
	 * @param os
	 *            the outbound stream as returned by servlet response
	 */
	private void process( InputStream is, OutputStream os, String authInfo )
        throws IOException, AuthorizationException, PumaException, 
            DataBackendException, CommandException {

		// authenticate user
		User user = authenticate(authInfo);

		// construct all required parameters for the command

		// XML input document
		InputSource input = new InputSource(new InputStreamReader(is, "UTF-8"));
		// XML output document
		Writer output = new OutputStreamWriter(os, "UTF-8");
		// build command
		XmlCommand cmd = new XmlCommand();
		cmd.setUser(user);
		cmd.setInputSource(input);
		cmd.setOutputWriter(output);
		// and ... process
		cmd.execute();
		output.flush();
	}
	
	/**
     * Implements the "echo mode" of the servlet. In this mode, the servlet does 
	 * not perform any work on the request. Instead, it saves the XML to a temporary
	 * file and returns the same XML as response.
	 * 
	 * @param is
	 *            the inbound stream as returned by servlet request
	 * @param os
	 *            the outbound stream as returned by servlet response
	 */
	private void echo( InputStream is, OutputStream os ) throws IOException {
		File tempFile = File.createTempFile("XmlRequest", ".xml");
		if (logger.isLogging(102)) {
			logger.message(102, "echo", XmlCommandMessages.LOGGING_REQUEST_1,
					new Object[] { tempFile.getAbsolutePath() });
		}
		OutputStream fos = new FileOutputStream(tempFile);
		try {
			byte[] buffer = new byte[5000];
			int length = 0;
			while ((length = is.read(buffer)) >= 0) {
				os.write(buffer, 0, length);
				fos.write(buffer, 0, length);
			}
			os.flush();
		} finally {
			fos.close();
		}
	}
	
	/**
     * Performs user authentication based on the passed information
     * 
	 * @param authInfo
	 *            user credentials
	 */
	private User authenticate( String authInfo )
        throws AuthorizationException, PumaException, DataBackendException {

    	if (logger.isLogging(111))  {
			logger.entry(111, "authenticate");
    	}

		if (authInfo == null) {
			throw new AuthorizationException(
				XmlCommandMessages.MISSING_AUTHHEADER_0);
		}

		// split "username:password" into the two strings
		int split = authInfo.indexOf(':');
		if (split < 0) {
			throw new AuthorizationException(
				XmlCommandMessages.INVALID_AUTHHEADER_1,
				new Object[]{authInfo});
		}

		String userID = authInfo.substring(0, split).trim();
		String password = authInfo.substring(split + 1).trim();
		if (logger.isLogging(110)) {
			logger.text(110, "authenticate",
				"authenticating user {0}", new Object[] { userID });
		}
		
		// look up the user
		List users = UserManager.instance().findByAttribute(userID);

		if (users.size() == 0) {
			throw new AuthorizationException(
				XmlCommandMessages.USERID_NOT_FOUND_1,
				new Object[] { userID });
		} else if (users.size() > 1) {
			throw new AuthorizationException(
				XmlCommandMessages.USERID_NOT_UNIQUE_1,
				new Object[] { userID });
		}
		User user = (User)users.get(0);
		
		// find-out whether WAS security is activated or not
		Boolean securityEnabled =
			Config.getService().getBoolean("was.security.enabled");
		
		// if WAS security is not set that is OK, but we assume that it is disabled.
		if (securityEnabled == null) {
			logger.message(101, "authenticate",
				XmlCommandMessages.SETTING_NOT_FOUND_ASSUMING_2,
				new Object[] {"was.security.enabled", "false"});		
		}
    	// if WAS security is active then delegate the authentication to WAS
		if (securityEnabled != null && securityEnabled) {
			try {
				if (logger.isLogging(111)) {
					logger.text(111, "authenticate",
					"Authenticating user {0} with WAS", new Object[] { userID });
				}
				Authentication.getService().doAppServerLogin(
					userID, password, null, null);
			} catch (Exception ex) {
				if (logger.isLogging(100)) {
					logger.text(100, "authenticate",
					"Error during WAS authentication");
					logger.message(100, "authenticate",
						GeneralMessages.EXCEPTION_0, ex);
				}
				throw new AuthorizationException(
					XmlCommandMessages.AUTH_FAILED_1, new Object[] { userID });
			}
		} else {
			if (logger.isLogging(111)) {
				logger.text(111, "authenticate",
					"WAS security not active -- skipping WAS authentication");
			}
			if (!user.verifyPassword(password)) {
				throw new AuthorizationException(
					XmlCommandMessages.INVALID_PASSWORD_1,
					new Object[] { userID });
			}
		}
		if (logger.isLogging(110)) {
			logger.text(110, "authenticate",
				"user {0} authenticated successfully", new Object[] { userID });
		}
		
		if (logger.isLogging(111))  {
			logger.exit(111, "authenticate");
		}
		return user;
	}

	private static class AuthorizationException extends WpsException {
		AuthorizationException( MessageCode msgCode, Object[] args,
				Throwable cause ) {
			super(msgCode, args, cause);
		}
		AuthorizationException( MessageCode msgCode, Object[] args ) {
			super(msgCode, args);
		}
		AuthorizationException( MessageCode msgCode ) {
			super(msgCode);
		}
	}
}
