package com.ibm.websphere.personalization.publish.command;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;
import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URISyntaxException;
import java.net.URL;

import java.util.Base64;

public abstract class AbstractPublishExecutor {

    private static final Logger LOGGER = LogFactory.getLog(AbstractPublishExecutor.class);
    protected static final String HTTP_REQUEST_TYPE_POST = "POST";
    protected static final String HTTP_REQUEST_TYPE_GET = "GET";
    private static final String HEADER_COOKIE = "cookie";
    private static final String LTPA_TOKEN_PREFIX = "LtpaToken=";

    /**
     * Guards execute so that the request is sent at most once per reset.
     */
    private boolean _fExecuted;
    private boolean _fAuthenticate;
    private CommandResult _result;
    private URL _url;
    private String _user;
    private transient String _password;
    private String _ltpaToken;

    public AbstractPublishExecutor(URL url) {
        _fExecuted = false;
        _fAuthenticate = false;
        _result = null;
        _url = null;
        _user = null;
        _password = null;
        _ltpaToken = null;
        _url = url;
    }

    protected URL getURL() {
        return _url;
    }

    /**
     * Subclasses may override this to add query data to the base URL; its URISyntaxException and
     * MalformedURLException become SERVLET_NOT_FOUND in execute.
     */
    protected URL buildURL() throws IOException, MalformedURLException, URISyntaxException {
        return getURL();
    }

    public void execute() {
        if (LOGGER.isEntryExitEnabled())
            LOGGER.entering(AbstractPublishExecutor.class.getName(), "execute", new Object[0]);
        if (!_fExecuted) {
            if (LOGGER.isDebugEnabled())
                LOGGER.debug("execute", "");
            _fExecuted = true;

            HttpURLConnection connection = null;
            OutputStream outStream;
            InputStream inStream;
            try {
                // Failing to build the URL or open the connection sets a result and returns at
                // once, before any header or body is written.
                connection = (HttpURLConnection) buildURL().openConnection();
                connection.setAllowUserInteraction(false);
                outStream = null;
                inStream = null;
            } catch (URISyntaxException urise) {
                LOGGER.debug("execute", "Could not build the URL", urise);
                setResult(CommandResult.SERVLET_NOT_FOUND);
                return;
            } catch (MalformedURLException me) {
                LOGGER.debug("execute", "Could not build the URL", me);
                setResult(CommandResult.SERVLET_NOT_FOUND);
                return;
            } catch (IOException ioe) {
                LOGGER.debug("execute", "Unable to connect to the target URL", ioe);
                setResult(CommandResult.UNABLE_TO_CONNECT);
                return;
            }
            try {
                // Headers go first because HttpURLConnection rejects request property changes once
                // it has connected, which writing the body causes.
                setupRequestHeaders(connection);
                HttpUrlConnectionWriter writer = new HttpUrlConnectionWriter(connection);
                writeRequest(writer);
                writer.close();
                if (LOGGER.isDebugEnabled())
          			LOGGER.debug("execute", "received request status", Integer.valueOf(connection.getResponseCode()));
              	// For example, 403 and 401 both give NOT_AUTHORIZED, 404 gives UNABLE_TO_CONNECT,
              	// and 500 gives an HttpCommandResult holding 500.
              	switch (connection.getResponseCode()) {
            	case HttpURLConnection.HTTP_OK:
	                  setResult(CommandResult.SUCCESS);
	                  break;
	          	case HttpURLConnection.HTTP_FORBIDDEN:
	          	case HttpURLConnection.HTTP_UNAUTHORIZED:
	                  setResult(CommandResult.NOT_AUTHORIZED);
	                  break;
	          	case HttpURLConnection.HTTP_NOT_FOUND:
	                  setResult(CommandResult.UNABLE_TO_CONNECT);
	                  break;
	          	default:
	                  setResult(new HttpCommandResult(connection.getResponseCode()));
	                  break;
                }
                // Any status other than 200 ends here without reading the body; the finally block
                // still disconnects.
                if (!isSuccessful())
                    return;
                inStream = connection.getInputStream();
                // readResponse may throw PublishCommandException, which replaces the SUCCESS
                // already set with a result built from its message.
                readResponse(inStream);
                if (LOGGER.isDebugEnabled())
	        		LOGGER.debug("execute", "finished");
            }
            catch (PublishCommandException pce) {
	            LOGGER.debug("execute", "command exception", pce);
	            setResult(new CommandResult(pce.getPublishMessage()));
            } catch (ConnectException cone) {
	            LOGGER.debug("execute", "could connect to the remote servlet", cone);
                setResult(CommandResult.UNABLE_TO_CONNECT);
            } catch (ProtocolException pe) {
	            LOGGER.error(AbstractPublishExecutor.class.getName(), "execute", "unable to build the request", pe);
                setResult(CommandResult.HTTP_ERROR);
            } catch (IOException ioe) {
	            LOGGER.error(AbstractPublishExecutor.class.getName(), "execute", "could not send the request data", ioe);
                setResult(CommandResult.HTTP_ERROR);
            } catch (RuntimeException re) {
	            LOGGER.error(AbstractPublishExecutor.class.getName(), "execute", "unknown exception", re);
                setResult(CommandResult.UNKNOWN_ERROR);
            } finally {
                if (outStream != null)
                    try {
                        outStream.close();
                    } catch (IOException ioex) {
                        LOGGER.debug("execute", "could not close output stream", ioex);
                    }
                if (inStream != null)
                    try {
                        inStream.close();
                    } catch (IOException e1) {
                        LOGGER.debug("execute", "could not close input stream", e1);
                    }
                // Disconnecting runs on every exit path after the connection was opened, including
                // the early return for a non-200 status.
                if (connection != null)
                    connection.disconnect();
            }
        }
        if (LOGGER.isEntryExitEnabled())
            LOGGER.exiting(AbstractPublishExecutor.class.getName(), "execute", Boolean.valueOf(isSuccessful()));
    }

    protected abstract void writeRequest(HttpUrlConnectionWriter httpurlconnectionwriter)
            throws PublishCommandException, IOException;

    protected abstract void readResponse(InputStream inputstream)
            throws PublishCommandException, IOException;

    protected void setupRequestHeaders(HttpURLConnection connection) throws ProtocolException {
        if (LOGGER.isEntryExitEnabled())
            LOGGER.entering(AbstractPublishExecutor.class.getName(), "setupRequestHeaders", new Object[0]);
        addAuthenticationToConnection(connection);
        if (_ltpaToken != null && _ltpaToken.trim().length() > 0)
            connection.setRequestProperty("cookie", (new StringBuffer()).append("LtpaToken=")
                    .append(_ltpaToken).toString());
        // The subclass decides the method; output is enabled for every request, whatever the
        // method.
        connection.setRequestMethod(getRequestType());
        connection.setDoOutput(true);
        if (LOGGER.isEntryExitEnabled())
            LOGGER.exiting(AbstractPublishExecutor.class.getName(), "setupRequestHeaders");
    }

    protected abstract String getRequestType();

    private void addAuthenticationToConnection(HttpURLConnection connection)
            throws ProtocolException {
        if (_fAuthenticate) {
            // The header value is "Basic " followed by the Base64 of "user:password" in UTF-8; for
            // user "a" and password "b" it encodes the bytes of "a:b".
            String authHeader = (new StringBuffer()).append(_user).append(":").append(_password).toString();
            try {
                authHeader = (new StringBuffer()).append("Basic ")
                        .append(Base64.getEncoder().encodeToString(authHeader.getBytes("UTF-8"))).toString();
            } catch (UnsupportedEncodingException uee)  {
                LOGGER.throwing(AbstractPublishExecutor.class.getName(), "addAuthenticationToConnection", uee);
                throw new UnsupportedOperationException(uee.getMessage());
            }
            // The header carries the encoded credentials, so its value is not logged
            if (LOGGER.isDebugEnabled())
                LOGGER.debug("addAuthenticationToConnection", "adding auth header");
            connection.addRequestProperty("Authorization", authHeader);
        }
    }

    public void setLtpaToken(String ltpaToken) {
        _ltpaToken = ltpaToken;
    }

    /**
     * Only the first call takes effect, and password must not be null, since new String(null)
     * throws NullPointerException.
     */
    public void setAuthentication(String user, String password) {
        if (!_fAuthenticate) {
            _fAuthenticate = true;
            _user = user;
            _password = new String(password);
        }
    }

    /**
     * Credentials are taken only when the task has a non-blank remote user and none were set
     * before; otherwise the request goes without basic authentication.
     */
    public void setAuthentication(IPublishTaskInfo taskInfo) {
        if (!_fAuthenticate && taskInfo.getRemoteUser() != null && taskInfo.getRemoteUser().trim().length() > 0) {
            _fAuthenticate = true;
            _user = taskInfo.getRemoteUser();
            _password = taskInfo.getRemotePassword();
        }
    }

    /**
     * Compares by identity, so only the shared SUCCESS instance counts and an equal but separate
     * result would not.
     */
    public boolean isSuccessful() {
        return _result != null && _result == CommandResult.SUCCESS;
    }

    protected void setResult(CommandResult result) {
        _result = result;
    }

    /**
     * Lets the same object send its request again; authentication and token settings are kept.
     */
    protected void resetCommand() {
        _result = null;
        _fExecuted = false;
    }

    /**
     * Before execute has set anything this reports UNKNOWN_ERROR rather than null.
     */
    public CommandResult getResult() {
        if (_result == null)
            return CommandResult.UNKNOWN_ERROR;
        else
            return _result;
    }

    /**
     * Reads the stream to its end with the platform default charset and logs at most its first
     * 3000 characters, so the caller cannot read it afterwards.
     */
    public static void logResponse(InputStream is) {
        if (LOGGER.isEntryExitEnabled())
            LOGGER.entering(AbstractPublishExecutor.class.getName(), "logResponse", new Object[] { is });
        if (is != null) {
            char acBuffer[] = new char[8192];
            InputStreamReader reader = new InputStreamReader(is);
            StringWriter writer = new StringWriter();
            int iBytesRead = 0;
            try {
                // A read of zero or end of stream (-1) stops the loop.
                while ((iBytesRead = reader.read(acBuffer)) > 0) {
                    if (LOGGER.isDebugEnabled())
                        LOGGER.debug("logResponse", "bytes read", Integer.valueOf(iBytesRead));
                    writer.write(acBuffer, 0, iBytesRead);
                }
                StringBuffer sbfResponse = writer.getBuffer();
                if (sbfResponse.length() > 3000)
                    sbfResponse.setLength(3000);
                // This call is not guarded by isDebugEnabled, so the whole stream is consumed even
                // when debug output is off.
                LOGGER.debug("logResponse", "received response", sbfResponse.toString());
            } catch (IOException io) {
                LOGGER.debug("logResponse", "Unable to print all of response", io);
            }
        }
        if (LOGGER.isEntryExitEnabled())
            LOGGER.exiting(AbstractPublishExecutor.class.getName(), "logResponse");
    }

}
