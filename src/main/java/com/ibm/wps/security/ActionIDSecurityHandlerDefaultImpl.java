package com.ibm.wps.security;

import com.ibm.portal.ListModel;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.wps.security.exceptions.CannotDecodeActionIDException;
import com.ibm.wps.security.exceptions.CannotEncodeActionIDException;
import com.ibm.wps.security.exceptions.CannotInitializeHandlerException;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The default action ID security handler: binds each action ID to the user and the session of the
 * request it was generated for. {@link #init(HttpServletRequest)} computes a token from the serialized
 * ID of the current user and the session ID; an encoded action ID is that token followed by the raw
 * ID (so that the raw ID's suffix, which tells its protection mode, stays at the end). Decoding an ID
 * that does not start with the token of the current request yields
 * {@link Constants#SECURITY_VIOLATION}.
 */
public class ActionIDSecurityHandlerDefaultImpl implements ActionIDSecurityHandler {

    /**
     * The services the handler needs to find the current user.
     */
    public static interface Dependencies {

        PumaHome getPumaHome();

        Identification getIdentificationService();
    }

    private static final int TOKEN_LENGTH = 16;

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private final Dependencies dependencies;

    /** the token of the current request; <code>null</code> before init and after dispose */
    private String token;

    public ActionIDSecurityHandlerDefaultImpl(final Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    public void init(final HttpServletRequest request) throws CannotInitializeHandlerException {
        String userKey = "";
        try {
            final User user = dependencies.getPumaHome().getProfile(request).getCurrentUser();
            if (user != null) {
                userKey = dependencies.getIdentificationService().serialize(user.getObjectID());
            }
        } catch (final Exception e) {
            throw new InitializationFailed(this, request, request.getRemoteUser(), e);
        }
        final HttpSession session = request.getSession(false);
        token = digest(userKey + '/' + (session != null ? session.getId() : ""));
    }

    public void encodeActionID(final String actionID, final EncodingResult encodingResult)
            throws CannotEncodeActionIDException {
        if (token == null || actionID == null) {
            throw new EncodingFailed(this, actionID);
        }
        encodingResult.setEncodedActionID(token + actionID);
    }

    public void decodeActionID(final String encodedActionID, final DecodingResult decodingResult)
            throws CannotDecodeActionIDException {
        if (token != null && encodedActionID != null && encodedActionID.length() > TOKEN_LENGTH
                && encodedActionID.startsWith(token)) {
            decodingResult.setActionID(encodedActionID.substring(TOKEN_LENGTH));
            decodingResult.setValidationResult(Constants.VALID);
        } else {
            decodingResult.setActionID(null);
            decodingResult.setValidationResult(Constants.SECURITY_VIOLATION);
        }
    }

    public void dispose() {
        token = null;
    }

    private static String digest(final String value) {
        try {
            final byte[] hash = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            final char[] result = new char[TOKEN_LENGTH];
            for (int i = 0; i < TOKEN_LENGTH; i += 2) {
                result[i] = HEX[(hash[i / 2] >> 4) & 0xf];
                result[i + 1] = HEX[hash[i / 2] & 0xf];
            }
            return new String(result);
        } catch (final java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The handler could not be initialized for the user of the request. */
    private static final class InitializationFailed extends CannotInitializeHandlerException {

        private static final long serialVersionUID = 1L;

        private final String user;

        InitializationFailed(final ActionIDSecurityHandler handler, final HttpServletRequest request, final String user,
                final Exception cause) {
            super(handler, request, cause);
            this.user = user;
        }

        public String getTitle(final Locale locale) {
            return title(AuthenticationMessages.ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1, user, locale);
        }

        public String getDescription(final Locale locale) {
            return getTitle(locale);
        }

        public ListModel<Locale> getLocales() {
            return Messages.getLocales();
        }

        public String getMessage() {
            return getTitle(Messages.getDefaultLocale());
        }
    }

    /** The action ID could not be encoded (the handler is not initialized). */
    private static final class EncodingFailed extends CannotEncodeActionIDException {

        private static final long serialVersionUID = 1L;

        EncodingFailed(final ActionIDSecurityHandler handler, final String actionID) {
            super(handler, actionID);
        }

        public String getTitle(final Locale locale) {
            return title(AuthenticationMessages.ENCODE_ACTION_ID_ERROR_1, actionID, locale);
        }

        public String getDescription(final Locale locale) {
            return getTitle(locale);
        }

        public ListModel<Locale> getLocales() {
            return Messages.getLocales();
        }

        public String getMessage() {
            return getTitle(Messages.getDefaultLocale());
        }
    }

    private static String title(final MessageCode code, final Object argument, final Locale locale) {
        return Messages.getTitle(code, new Object[] { argument }, locale);
    }
}
