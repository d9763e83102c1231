/*
 * Serves XML command requests sent by HTTP POST. Each request is first bound to a virtual portal,
 * taken either from the object ID of the PortalURL request attribute or by decoding the request
 * URL. The body is then either echoed back or run as an XmlCommand for the user named in the
 * authorization header. Once the response stream has been obtained, failures are reported as a
 * small UTF-8 failure document in the response body rather than as an HTTP error status. The
 * service lifecycle is tied to init and destroy through ServiceManager.
 */
package com.ibm.wps.command.xml;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.puma.PumaException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.config.db.util.StringHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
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

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlCommandServlet extends HttpServlet {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2005 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";

    // Initialize global constants
    private static final Logger logger = LogManager.getLogManager().getLogger( XmlCommandServlet.class);
    /**
     * The header value must have the form userID:password. authenticate splits it at the first
     * colon and trims both parts.
     */
    public static String AUTH_HEADER = "WPS-Authorization";
    /**
     * Only the presence of this header selects echo mode; its value is never read.
     */
    public static String ECHO_MODE_HEADER = "WPS-EchoMode";

    public final void init(ServletConfig config) throws ServletException {
        super.init(config);
        try {
            // Any Throwable from service start-up becomes an UnavailableException, so the servlet
            // container treats the servlet as unusable instead of serving requests without
            // services.
            ServiceManager.init(config);
        } catch (Throwable exc) {
            logger.text(102, "init", "Initialization failed!", exc);
            throw new UnavailableException("Initialization of one or more services failed.");
        }
    }

    public final void destroy() {
        // Shuts down the services that init started, using the same servlet configuration.
        ServiceManager.destroy(getServletConfig());
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        if (!logger.isLogging(110)){}
        else{
            logger.entry(110, "doPost");
        }
        // Both streams are obtained up front because every failure path below writes its failure
        // document to os.
        OutputStream os = resp.getOutputStream();
        InputStream is = req.getInputStream();

        ObjectID resourceID = null;
        boolean isMappingUrl = false;

        // This attribute is set on the request when the mapping URL could not be resolved. The
        // reply then names the requested URL and skips all virtual portal and command handling.
        if (req.getAttribute("wps.mappingurl.failed") != null) {
            writeException(os, new XmlCommandException(XmlCommandMessages.CANNOT_LOAD_URL_1, new Object [] {req.getRequestURL()}, null, null));
            //when mapping failed then return partial response with error message
            return;
        }
        PortalURL portalUrl = (PortalURL)req.getAttribute("PortalURL");

        VirtualPortalIdentificationService ident = (VirtualPortalIdentificationService) ServiceManager.getService(
            VirtualPortalIdentificationService.class);

        // portal URL can be null
        if (portalUrl != null) {
            // A null object ID here sends control to the decodeURL branch below, the same as a
            // missing PortalURL.
            resourceID = portalUrl.getVirtualPortalObjectID();
            if(logger.isLogging(100)){
                logger.text(100, "doPost", "resource id = "+portalUrl.getVirtualPortalObjectID());
            }
        }

        if (resourceID != null) {
            try {
                // Associates the request with the virtual portal. The finally block below releases
                // this association through cleanUp once the command phase ends.
                ident.setVirtualPortalID(req, resourceID);

            } catch (VirtualPortalMappingException e) {
                if(logger.isLogging(100)){
                    logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, e);
                }
                writeException(os, e);
                return;
            }
        } else {

            try {
                // With no virtual portal object ID from the URL, the portal is derived from the
                // request itself. Each checked exception this can throw is logged at level 100,
                // written as a failure document, and ends the request.
                XmlAccessVpParserWrapper.decodeURL(req, ident);
            } catch (InvalidStringRepresentationException e) {
                if(logger.isLogging(100)){
                    logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, e);
                }
                writeException(os, e);
                return;
            } catch (UnknownAccessorTypeException e) {
                if(logger.isLogging(100)){
                    logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, e);
                }
                writeException(os, e);
                return;
            } catch (CannotInstantiateAccessorException e) {
                if(logger.isLogging(100)){
                    logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, e);
                }
                writeException(os, e);
                return;
            } catch (InputMediatorException e) {
                if(logger.isLogging(100)){
                    logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, e);
                }
                writeException(os, e);
                return;
            } catch (StateManagerException e) {
                if(logger.isLogging(100)){
                    logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, e);
                }
                writeException(os, e);
                return;
            } catch (SAXException e) {
                if(logger.isLogging(100)){
                    logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, e);
                }
                writeException(os, e);
                return;
            } catch (IOException e) {
                if(logger.isLogging(100)){
                    logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, e);
                }
                writeException(os, e);
                return;
            }
        }

        try {
            if (req.getHeader(ECHO_MODE_HEADER) != null) {
                if(logger.isLogging(111)){
                    logger.message(111, "doPost", XmlCommandMessages.PROCESSING_ECHO_0, (Object[]) null);
                }
                // Echo mode still requires valid credentials. An AuthenticationException is thrown
                // before echo reads any of the body, so an unauthenticated caller gets only a
                // failure document.
                authenticate(req.getHeader(AUTH_HEADER));
                echo(is, os);
            } else {
                // The header may be null here; authenticate inside process turns that into a
                // missing-header AuthenticationException.
                process(is, os, req.getHeader(AUTH_HEADER));
            }
        } catch (AuthenticationException ex) {
            if(logger.isLogging(100)){
                logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, ex);
            }
            writeException(os, ex);
        } catch (MissingAccessRightsException ex) {
            if(logger.isLogging(100)){
                logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, ex);
            }
            writeException(os, ex);
        } catch (Throwable t) {
            if(logger.isLogging(100)){
                logger.message(100, "doPost", GeneralMessages.EXCEPTION_0, t);
            }
            writeException(os, t);
        } finally {
            // Clean up
            ident.cleanUp(req);
        }
        if (!logger.isLogging(110)){}
        else{
            logger.exit(110, "doPost");
        }
    }

    /**
     * Writes a minimal failure document whose body is t.toString(), that is, the class name plus
     * the message, with its markup characters escaped. Closing the writer also closes os, so
     * nothing can be written to the response afterwards.
     */
    private void writeException(OutputStream os, Throwable t) throws IOException {
        if (!logger.isLogging(110)){}
        else{
            logger.entry(110, "writeException");
        }
        // The writer uses UTF-8 to match the encoding declared in the XML prolog written next.
        Writer pw = new OutputStreamWriter(os, "UTF-8");
        pw.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        pw.write(StringUtils.lineSeparator);
        pw.write("<failure>");
        pw.write(StringUtils.lineSeparator);
        pw.write(StringHelper.insertDefaultEntities(t.toString()));
        pw.write(StringUtils.lineSeparator);
        pw.write("</failure>");
        pw.write(StringUtils.lineSeparator);
        // The characters are still buffered in the writer at this point. They reach the response
        // only through the pw.flush and pw.close that follow.
        os.flush();
        pw.flush();
        pw.close();
        if (!logger.isLogging(110)){}
        else{
            logger.exit(110, "writeException");
        }
    }

    /**
     * Authentication runs before the body is wrapped or parsed, so no input is read for a caller
     * whose credentials fail. Both the request reader and the response writer use UTF-8. The
     * writer is flushed but not closed, leaving the stream to the servlet container.
     */
    private void process(InputStream is, OutputStream os, String authInfo)
        throws IOException, AuthenticationException, PumaException, DataBackendException, CommandException {
        //  get user
        User user = authenticate(authInfo);
        InputSource input = new InputSource(new InputStreamReader(is, "UTF-8"));
        Writer output = new OutputStreamWriter(os, "UTF-8");
        XmlCommand cmd = new XmlCommand();
        cmd.setUser(user);
        cmd.setInputSource(input);
        cmd.setOutputWriter(output);
        cmd.execute();
        output.flush();
    }

    private void echo(InputStream is, OutputStream os) throws IOException {
        // Each echo creates a new temporary file holding a copy of the request body. Its absolute
        // path is logged at level 111.
        File tempFile = File.createTempFile("XmlRequest", ".xml");
        if(logger.isLogging(111)){
                logger.message(111, "echo", XmlCommandMessages.LOGGING_REQUEST_1, new Object[] { tempFile.getAbsolutePath()});
        }
        OutputStream fos = new FileOutputStream(tempFile);
        try {
            // The 5000-byte buffer only sets the chunk size. The loop ends when read returns -1,
            // and a read of zero bytes writes nothing and continues.
            byte[] buffer = new byte[5000];
            int length = 0;
            while ((length = is.read(buffer)) >= 0) {
                os.write(buffer, 0, length);
                fos.write(buffer, 0, length);
            }
            os.flush();
        } finally {
            // The file stream is closed even if the copy fails part way. The response is flushed
            // only when the copy completes.
            fos.close();
        }
    }

    /**
     * Turns the raw header into a portal User. A null header and a header without a colon are
     * rejected before any login attempt. Any exception from doFullLogin is wrapped with the user
     * ID as message argument and the original exception as cause.
     */
    private User authenticate(String authInfo) throws AuthenticationException, PumaException, DataBackendException {
        if (!logger.isLogging(111)){}
        else{
            logger.entry(111, "authenticate");
        }
        if (authInfo == null)
            throw new AuthenticationException(XmlCommandMessages.MISSING_AUTHHEADER_0);

        // Splits at the first colon, so the password may itself contain colons. For example,
        // "admin: a:b " gives user ID "admin" and password "a:b". ":x" gives an empty user ID,
        // which is passed to the login unchanged.
        int split = authInfo.indexOf((int)':');
        if (split < 0)
            throw new AuthenticationException(XmlCommandMessages.INVALID_AUTHHEADER_1, new Object [] {authInfo});
        String userID = authInfo.substring(0, split).trim();
        String password = authInfo.substring(split + 1).trim();

        if (logger.isLogging(110)) logger.text(110, "authenticate", "authenticating user {0}", new Object [] {userID});
        User user = null;
        try {
            // The two null arguments are passed to doFullLogin unchanged.
            user = Authentication.getService().doFullLogin(userID, password, null, null);
            if (logger.isLogging(110)) logger.text(110, "authenticate", "user {0} authenticated successfully", new Object [] {userID});
        } catch (Exception e) {
            if (logger.isLogging(100)) {
                logger.text(100, "authenticate", "Error during WAS authentication");
                logger.message(100, "authenticate", GeneralMessages.EXCEPTION_0, e);
            }
            throw new AuthenticationException(XmlCommandMessages.AUTH_FAILED_1, new Object [] {userID}, e);
        }

        if (!logger.isLogging(111)){}
        else{
            logger.exit(111, "authenticate");
        }
        return user;
    }

    /**
     * A private checked exception, so doPost can catch authentication failures separately from
     * MissingAccessRightsException and from the general Throwable handler. The three constructors
     * pass the message code, arguments and cause straight to WpsException.
     */
    private static class AuthenticationException extends WpsException {
        AuthenticationException(MessageCode msgCode, Object[] arguments, Throwable cause) {
            super(msgCode, arguments, cause);
        }
        AuthenticationException(MessageCode msgCode, Object[] arguments) {
            super(msgCode, arguments);
        }
        AuthenticationException(MessageCode msgCode) {
            super(msgCode);
        }
    }
}
