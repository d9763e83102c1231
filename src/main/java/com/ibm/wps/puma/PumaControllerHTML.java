/*
 * Drives the HTML registration and profile-editing pages: each public action reads the request's
 * wps.* form fields into a User, validates it, and returns the name of the next JSP, taken from
 * puma.properties or the built-in defaults. For new users, getEnrollPage returns the empty form,
 * validateNewUser returns the confirmation page once the data passes, and finishNewUser enrols the
 * user and returns the congratulations page. For existing users, getEditPage fills the form and
 * validateExistingUser validates a copy of the user, then stores it. Every action reads a
 * "selfcare" Boolean from the session, defaulting to true, to pick page titles and, for edits,
 * whether to edit the logged-in user or the session's "selectedUser". Results reach the JSPs as
 * the same userWrapper, errorBean and reqAttributes objects, placed in both the request and the
 * session.
 */
package com.ibm.wps.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.State;
import com.ibm.portal.puma.UserState;
import com.ibm.portal.puma.Validator;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wps.command.puma.CreateCNCommand;
import com.ibm.wps.command.puma.CreateUserCommand;
import com.ibm.wps.command.puma.EnrollUserCommand;
import com.ibm.wps.command.puma.UpdateUserCommand;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mvc.ControllerException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.validation.ValidationService;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Parameters;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Handles the HTML based user interface It is called from HTML forms and
 * returns the JSP page to be shown next.
 */
public class PumaControllerHTML extends AbstractController {
    private String iCnTemplate;
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    // typical names for exceptions thrown by the jsp action handlers
    static final public String RETURN_UNKNOWN_ERROR = "unknownError";
    /**
     * All the backend-related message constants hold the same "BackendError" text, so mapException
     * turns every recognised exception type into one message and only unrecognised ones into
     * "unknownError".
     */
    static final public String RETURN_UnsupportedEncodingException_ERROR = "BackendError";
    static final public String RETURN_IOException_ERROR = "BackendError";
    static final public String RETURN_RemoteException_ERROR = "BackendError";
    static final public String RETURN_FinderException_ERROR = "BackendError";
    static final public String RETURN_CreateException_ERROR = "BackendError";
    static final public String RETURN_ObjectNotFoundException_ERROR = "BackendError";
    static final public String RETURN_ClassNotFoundException_ERROR = "BackendError";
    static final public String RETURN_NamingException_ERROR = "BackendError";

    /** {@value #RETURN_AddResourceException_ERROR} */
    static final public String RETURN_AddResourceException_ERROR = "BackendError";

    /** {@value #RETURN_DuplicateResourceException_ERROR} */
    static final public String RETURN_DuplicateResourceException_ERROR = "BackendError";

    /** {@value #RETURN_DeleteResourceException_ERROR} */
    static final public String RETURN_DeleteResourceException_ERROR = "BackendError";

    /** {@value #RETURN_ResourceUpdateException_ERROR} */
    static final public String RETURN_ResourceUpdateException_ERROR = "BackendError";

    /**
     * One logger is shared by all instances; each trace call is guarded by isLogging so that no
     * trace strings are built when tracing is off.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(PumaControllerHTML.class);
    /**
     * Loaded once by the constructor; getRequiredUserAttributes reads it again on every page that
     * shows the form.
     */
    private Properties iProperties = null;
    /**
     * Resolved while fields are initialised, which happens before the constructor body runs, so
     * the constructor can already ask it for validators.
     */
    private ValidationService iValidationService = (ValidationService)ServiceManager.getService(ValidationService.class, true);
    /**
     * Runs after the general user validator and adds its findings to the same state bean;
     * validateExistingUser applies it only when a new password was entered.
     */
    private Validator iPasswordValidator;
    /**
     * These JSP names are static but each constructor overwrites them from its own properties, so
     * the last controller built decides the names seen by every instance and by any other code
     * reading these fields.
     */
    public static String USER_INFO_FORM = "UserInfoForm";
    public static String USER_INFO_CONF = "UserInfoConf";
    public static String CONGRATS = "Congrats";
    public static String REGISTRATION_ERROR = "RegistrationError";

    /**
     * A single command instance is reused by generateCN for every user; it keeps the user from the
     * last setUser call, so setUser, execute and getCommonName must run in that order.
     */
    private CreateCNCommand createCNCommand;

    /** The user profile's attributes that the forms' wps.* fields may set; the user ID only on enrollment. */
    private static final List PROFILE_ATTRIBUTES = Arrays.asList(new String[] {
        "userPassword", "givenName", "sn", "ibm-primaryEmail", "preferredLanguage", "nickName", "businessCategory",
        "departmentNumber", "employeeNumber", "employeeType", "facsimileTelephoneNumber", "homePhone", "homePostalAddress",
        "l", "manager", "mobile", "pager", "postalAddress", "postalCode", "roomNumber", "st", "street", "telephoneNumber", "title" });

    /**
     * Loads the validators and the JSP names from puma.properties.
     */
    public PumaControllerHTML() throws ControllerException {
        super();
        // The trace check is done once and cached, so entry and exit logging stay consistent
        // within this call.
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) cLogger.entry(112, "PumaControllerHTML"); //$NON-NLS-1$

        // Built before the validators so that generateCN can be used as soon as the controller
        // exists.
        createCNCommand = new CreateCNCommand();
        // The general user validator used by all three validating actions.
        userValidator = iValidationService.getUserValidator();
        iPasswordValidator = iValidationService.getValidator("password");

        // The file is read from the classpath root; any IOException while reading it becomes a
        // ControllerException, so no controller is created without its properties.
        InputStream is = this.getClass().getResourceAsStream("/config/puma.properties");
        iProperties = new Properties();
        try {
            iProperties.load(is);
        } catch (IOException ex) {
            throw new ControllerException("IOException, puma.properties could not be read: " + ex);
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException ex) {
            }
        }

        // Each JSP name keeps its built-in default when the key is absent, e.g. without
        // puma.congrats CONGRATS stays "Congrats"; a key present with an empty value yields an
        // empty name.
        USER_INFO_FORM = getJspName(iProperties, "puma.userProfileForm", USER_INFO_FORM);
        USER_INFO_CONF = getJspName(iProperties, "puma.userProfileConf", USER_INFO_CONF);
        CONGRATS = getJspName(iProperties, "puma.congrats", CONGRATS);
        REGISTRATION_ERROR = getJspName(iProperties, "puma.registrationError", REGISTRATION_ERROR);

        if (tracing) cLogger.exit(112, "PumaControllerHTML"); //$NON-NLS-1$
    }

    /**
     * Supplies a fresh new form to the user.
     *
     * @param aRunData RunData could be a Selfcare or a User Admin request
     * @return next jsp to show
     */
    public String getEnrollPage(RunData aRunData) {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) cLogger.entry(112, "getEnrollPage", aRunData); //$NON-NLS-1$

        HttpServletRequest req = aRunData.getRequest();
        // getSession(true) creates the session if none exists, so the attributes below can always
        // be stored.
        HttpSession session = req.getSession(true);
        // Only an explicit Boolean.FALSE in the session switches to user-administration mode; a
        // missing attribute means self-care.
        boolean isSelfcare = true;
        if (session != null) {
            Boolean attr = (Boolean) session.getAttribute("selfcare");
            if (attr != null) {
                isSelfcare = attr.booleanValue();
            }
        }
        if (tracing) cLogger.text(112, "getEnrollPage", "Selfcare " + isSelfcare);
        // Removes the wrapper, error bean and required-attribute list left by an earlier form, so
        // the new form starts without stale values or error marks.
        cleanSessionAttributes(session);
        cleanRequestAtrributes(req);
        try {
            // The new user is filled from any wps.* parameters already on the request, which lets
            // a link or form prefill the enrolment form.
            User newUser = new User();
            processParameterEnroll(aRunData, newUser);

            UserWrapper userWrapper = new UserWrapper(newUser);
            // Marks the wrapper as an add rather than an edit.
            userWrapper.setAddAction(true);
            if (isSelfcare) {
                userWrapper.setSelfcare(true);
            }

            Locale locale = aRunData.getLocale();
            String bundle = "nls.registration";

            // The title comes from the registration bundle for the request locale; getText returns
            // an empty string when the bundle or key is missing.
            String text = "";
            if (isSelfcare)
                text = getText(bundle, "enrollment.main.title", locale);
            else
                text = getText(bundle, "manageuser.add.title", locale);

            userWrapper.setPageTitle(text);

            // The same wrapper goes into both scopes, so the JSP can read it from the request and
            // a later request can still find it in the session.
            session.setAttribute("userWrapper", userWrapper);
            req.setAttribute("userWrapper", userWrapper);

            // A new list is parsed from puma.requiredUserAttributes on each call, so the session
            // never shares a list with another request.
            Vector requiredAttributes = getRequiredUserAttributes();
            session.setAttribute("reqAttributes", requiredAttributes);
            req.setAttribute("reqAttributes", requiredAttributes);

            if (tracing) cLogger.text(112, "getEnrollPage", "userwrapper" + userWrapper);
            if (tracing) cLogger.exit(112, "getEnrollPage", USER_INFO_FORM); //$NON-NLS-1$
            return USER_INFO_FORM;
        } catch (RegistrationException ex) {
            UserState errorBean = null;
            errorBean.setState("ReturnedErrorMessage", ex.getMessage());
            session.setAttribute("errorBean", errorBean);
            req.setAttribute("errorBean", errorBean);

            if (tracing) cLogger.exit(112, "getEnrollPage", REGISTRATION_ERROR); //$NON-NLS-1$
            return REGISTRATION_ERROR;
        }
    }

    /**
     * Only these two request attributes are removed; an errorBean already on the request stays,
     * and getEditPage relies on that.
     */
    private void cleanRequestAtrributes(HttpServletRequest aRequest) {
        aRequest.removeAttribute("userWrapper");
        aRequest.removeAttribute("reqAttributes");
    }

    /**
     * The session cleanup also drops errorBean, so the next form shows no error marks.
     */
    private void cleanSessionAttributes(HttpSession aSession) {
        aSession.removeAttribute("userWrapper");
        aSession.removeAttribute("errorBean");
        aSession.removeAttribute("reqAttributes");
    }

    /**
     * Finishes the new user creation after the form has been
     * confirmed.
     *
     * @param aRunData RunData - could be a Selfcare or a User Admin request
     * @return next jsp to show
     */
    public String finishNewUser(RunData aRunData) {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) cLogger.entry(112, "finishNewUser", aRunData); //$NON-NLS-1$

        HttpServletRequest req = aRunData.getRequest();
        HttpSession session = req.getSession(true);

        // Same self-care detection as the other actions, with true as the default.
        boolean isSelfcare = true;
        if (session != null) {
            Boolean attr = (Boolean) session.getAttribute("selfcare");
            if (attr != null) {
                isSelfcare = attr.booleanValue();
            }
        }

        // The user is rebuilt only from this request's parameters and not from the session
        // wrapper, so the confirmation form must submit all wps.* fields again, including the
        // password, for them to be enrolled.
        User newUser = new User();
        UserState errorBean = null;
        try {
            processParameterEnroll(aRunData, newUser);
            // The common name is generated before validation, so the validator sees the user with
            // its cn already set.
            generateCN(newUser);
            // The validator returns a fresh state bean that holds one state per attribute.
            errorBean = userValidator.validate(newUser);

            if (cLogger.isLogging(110)) { cLogger.text(110, "finishNewUser", "user data are valid: " + newUser.getId()); }; //$NON-NLS-1$
            // Unlike validateNewUser, the existence check runs whatever the uid state is, and an
            // existing ID overrides it with "exists".
            if (existsUserID(newUser)) {
                if (cLogger.isLogging(110)) { cLogger.text(110, "finishNewUser", "user already exists"); }; //$NON-NLS-1$
                errorBean.setState("uid", "exists");
            }
            // The user is enrolled only if no attribute state is invalid, including the "exists"
            // mark set above.
            if (errorBean.isValid()) {
                if (cLogger.isLogging(110)) { cLogger.text(110, "finishNewUser", "user is valid"); }; //$NON-NLS-1$
                // Enrolment failures come back as a RegistrationException and lead to the
                // registration error page.
                enrollUserObject(req, newUser);
                if (cLogger.isLogging(110)) { cLogger.text(110, "finishNewUser", "user was sucessful enrolled"); }; //$NON-NLS-1$
                UserWrapper userWrapper = new UserWrapper(newUser);
                req.setAttribute("userWrapper", userWrapper);
                session.setAttribute("userWrapper", userWrapper);

                if (tracing) cLogger.exit(112, "finishNewUser", CONGRATS); //$NON-NLS-1$
                return CONGRATS;
            } else {
                if (cLogger.isLogging(110)) { cLogger.text(110, "finishNewUser", "user is NOT valid"); }; //$NON-NLS-1$
                // A password that failed validation is blanked before the form is shown again, so
                // it is not sent back to the browser.
                if (!errorBean.getState("userPassword").equals("valid")) {
                    newUser.setPassword("");
                }
                // The rejected user goes back into a new add-mode wrapper so the form shows the
                // entered values with the error bean beside them.
                UserWrapper userWrapper = new UserWrapper(newUser);
                userWrapper.setAddAction(true);
                if (isSelfcare) {
                    userWrapper.setSelfcare(true);
                }

                Locale locale = aRunData.getLocale();
                String bundle = "nls.registration";

                String text = "";
                if (isSelfcare)
                    text = getText(bundle, "enrollment.main.title", locale);
                else
                    text = getText(bundle, "manageuser.add.title", locale);

                userWrapper.setPageTitle(text);
                req.setAttribute("userWrapper", userWrapper);
                req.setAttribute("errorBean", errorBean);

                session.setAttribute("userWrapper", userWrapper);
                session.setAttribute("errorBean", errorBean);

                Vector requiredAttributes = getRequiredUserAttributes();
                req.setAttribute("reqAttributes", requiredAttributes);
                session.setAttribute("reqAttributes", requiredAttributes);

                if (tracing) cLogger.exit(112, "finishNewUser", USER_INFO_FORM); //$NON-NLS-1$
                return USER_INFO_FORM;
            }

        } catch (WpsException ex) {
            errorBean.setState("ReturnedErrorMessage", ex.getMessage());
            req.setAttribute("errorBean", errorBean);
            session.setAttribute("errorBean", errorBean);

            if (tracing) cLogger.exit(112, "finishNewUser", REGISTRATION_ERROR); //$NON-NLS-1$
            return REGISTRATION_ERROR;

        } catch (RegistrationException ex) {
            errorBean.setState("ReturnedErrorMessage", ex.getMessage());
            req.setAttribute("errorBean", errorBean);
            session.setAttribute("errorBean", errorBean);

            if (tracing) cLogger.exit(112, "finishNewUser", REGISTRATION_ERROR); //$NON-NLS-1$
            return REGISTRATION_ERROR;
        }
    }

    /**
     * Send user data to input form.
     *
     * @param aRunData RunData with selfcare or useradmin request
     * @return next jsp to show
     */
    public String getEditPage(RunData aRunData) {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) cLogger.entry(112, "getEditPage", aRunData); //$NON-NLS-1$

        HttpServletRequest req = aRunData.getRequest();
        HttpSession session = req.getSession(true);
        boolean isSelfcare = true;
        if (session != null) {
            Boolean attr = (Boolean) session.getAttribute("selfcare");
            if (attr != null) {
                isSelfcare = attr.booleanValue();
            }
        }
        // Clears both scopes before building the edit wrapper; the request keeps any errorBean,
        // which is read again further down.
        cleanRequestAtrributes(req);
        cleanSessionAttributes(session);

        User scUser = null;
        UserWrapper userWrapper = null;
        // Self-care edits the logged-in user; administration edits the user stored in the session
        // as "selectedUser".
        if (isSelfcare) {
            scUser = aRunData.getUser();
        } else {
            scUser = (User)session.getAttribute("selectedUser");
            ObjectID selectedUserId = scUser.getObjectID();
            ObjectID currentUserId = aRunData.getUser().getObjectID();
            // Object IDs are compared through their string forms; when an administrator selects
            // themselves, the RunData user object is used instead of the session copy.
            if (selectedUserId.toString().equals(currentUserId.toString())) {
                scUser = aRunData.getUser();
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "getEditPage", "selected equals current - using rundata user");  //$NON-NLS-1$
                }
            }
        }
        if (cLogger.isLogging(110)) { cLogger.text(110, "getEditPage", "found user: " + scUser.getId()); }; //$NON-NLS-1$
        userWrapper = new UserWrapper(scUser);
        if (isSelfcare) {
            userWrapper.setSelfcare(true);
        }
        // Marks the wrapper as an edit rather than an add.
        userWrapper.setAddAction(false);

        Locale locale = aRunData.getLocale();
        String bundle = "nls.registration";

        String text = "";
        if (isSelfcare)
            text = getText(bundle, "selfcare.enter.subhead", locale);
        else
            text = getText(bundle, "manageuser.edit.title", locale);

        userWrapper.setPageTitle(text);

        session.setAttribute("userWrapper", userWrapper);
        req.setAttribute("userWrapper", userWrapper);
        // An errorBean put on this request earlier is kept; otherwise an empty UserState is stored
        // in both scopes so the form always has an error bean to read.
        UserState errorBean = (UserState) req.getAttribute("errorBean");
        if (errorBean == null) {
            errorBean = new UserState();
            req.setAttribute("errorBean", errorBean);
            session.setAttribute("errorBean", errorBean);
        }
        // The required-attribute list is set on both scopes, as in the other form paths.
        Vector requiredAttributes = getRequiredUserAttributes();
        req.setAttribute("reqAttributes", requiredAttributes);
        session.setAttribute("reqAttributes", requiredAttributes);

        if (tracing) cLogger.exit(112, "getEditPage", USER_INFO_FORM); //$NON-NLS-1$
        return USER_INFO_FORM;
    }

    /**
     * Validates the new user data.
     *
     * @param aRunData RunData could be a Selfcare or a User Admin request
     * @return next jsp to show
     */
    public String validateNewUser(RunData aRunData) {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) cLogger.entry(112, "validateNewUser", aRunData); //$NON-NLS-1$

        HttpServletRequest req = aRunData.getRequest();
        HttpSession session = req.getSession(true);
        boolean isSelfcare = true;
        if (session != null) {
            Boolean attr = (Boolean) session.getAttribute("selfcare");
            if (attr != null) {
                isSelfcare = attr.booleanValue();
            }
        }

        UserState errorBean = null;
        try {
            // A new user is built from the request, given a common name, then run through the user
            // validator and the password validator in turn; the second call receives the first
            // bean, so both sets of results end up in one state object.
            User newUser = new User();
            processParameterEnroll(aRunData, newUser);
            generateCN(newUser);
            errorBean = userValidator.validate(newUser);
            errorBean = (UserState) iPasswordValidator.validate(newUser, errorBean);

            if (cLogger.isLogging(110)) { cLogger.text(110, "validateNewUser", "userstate: " + errorBean); }; //$NON-NLS-1$
            // The confirmation must match exactly: values are compared untrimmed, while the stored
            // password is trimmed, so "secret " against "secret" is marked "notEqual".
            Parameters params = aRunData.getQueryData();
            if (!params.getString("wps.userPassword").equals(params.getString("confirmPassword"))) {
                errorBean.setState("userPassword","notEqual");
            }
            // The existence lookup runs only when the uid already passed validation, so no lookup
            // is done with an ID the validator rejected; a hit replaces "valid" with "exists".
            if (errorBean.getState("uid").equals("valid")) {
                if (existsUserID(newUser)) {
                    if (cLogger.isLogging(110)) { cLogger.text(110, "validateNewUser", "user already exists: " + newUser.getId()); }; //$NON-NLS-1$
                    errorBean.setState("uid", "exists");
                }
            }
            // On success the confirmation page gets only the wrapper; no errorBean or
            // required-attribute list is set on this path.
            if (errorBean.isValid()) {
                if (cLogger.isLogging(110)) { cLogger.text(110, "validateNewUser", "user data are valid: " + newUser.getId()); }; //$NON-NLS-1$
                UserWrapper userWrapper = new UserWrapper(newUser);
                if (isSelfcare) {
                    userWrapper.setSelfcare(true);
                }
                userWrapper.setAddAction(true);

                Locale locale = aRunData.getLocale();
                String bundle = "nls.registration";

                String text = "";
                // In administration mode the review page title stays empty.
                if (isSelfcare)
                    text = getText(bundle, "enrollment.review.subhead", locale);

                userWrapper.setPageTitle(text);
                req.setAttribute("userWrapper", userWrapper);

                session.setAttribute("userWrapper", userWrapper);

                if (tracing) cLogger.exit(112, "validateNewUser", USER_INFO_CONF); //$NON-NLS-1$
                return USER_INFO_CONF;

            } else {
                if (cLogger.isLogging(110)) { cLogger.text(110, "validateNewUser", "user data are NOT valid"); }; //$NON-NLS-1$
                // An invalid or mismatched password is blanked so the form never shows it again.
                if (!errorBean.getState("userPassword").equals("valid")) {
                    newUser.setPassword("");
                }
                // The rejected data go back to the entry form in add mode, with the error bean and
                // required attributes in both scopes.
                UserWrapper userWrapper = new UserWrapper(newUser);
                if (isSelfcare) {
                    userWrapper.setSelfcare(true);
                }
                userWrapper.setAddAction(true);

                Locale locale = aRunData.getLocale();
                String bundle = "nls.registration";

                String text = "";
                if (isSelfcare)
                    text = getText(bundle, "enrollment.main.title", locale);
                else
                    text = getText(bundle, "manageuser.add.title", locale);

                userWrapper.setPageTitle(text);
                req.setAttribute("userWrapper", userWrapper);
                req.setAttribute("errorBean", errorBean);

                session.setAttribute("userWrapper", userWrapper);
                session.setAttribute("errorBean", errorBean);

                Vector requiredAttributes = getRequiredUserAttributes();
                req.setAttribute("reqAttributes", requiredAttributes);
                session.setAttribute("reqAttributes", requiredAttributes);

                if (tracing) cLogger.exit(112, "validateNewUser", USER_INFO_FORM); //$NON-NLS-1$
                return USER_INFO_FORM;
            }

        } catch (WpsException ex) {
            errorBean.setState("ReturnedErrorMessage", ex.getMessage());
            req.setAttribute("errorBean", errorBean);
            session.setAttribute("errorBean", errorBean);

            if (tracing) cLogger.exit(112, "validateNewUser", REGISTRATION_ERROR); //$NON-NLS-1$
            return REGISTRATION_ERROR;

        } catch (RegistrationException ex) {
            errorBean.setState("ReturnedErrorMessage", ex.getMessage());
            req.setAttribute("errorBean", errorBean);
            session.setAttribute("errorBean", errorBean);

            if (tracing) cLogger.exit(112, "validateNewUser", REGISTRATION_ERROR); //$NON-NLS-1$
            return REGISTRATION_ERROR;
        }
    }

    /**
     * Validates changes to the existing user data.
     *
     * @param aRunData RunData could be a Selfcare or a User Admin request
     * @return next jsp to show
     */
    public String validateExistingUser(RunData aRunData) {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) cLogger.entry(112, "validateExistingUser", aRunData); //$NON-NLS-1$

        HttpServletRequest req = aRunData.getRequest();
        HttpSession session = req.getSession(true);
        boolean isSelfcare = true;
        if (session != null) {
            Boolean attr = (Boolean) session.getAttribute("selfcare");
            if (attr != null) {
                isSelfcare = attr.booleanValue();
            }
        }

        // Chooses the user to edit the same way getEditPage does.
        User selectedUser = null;
        if (isSelfcare) {
            selectedUser = aRunData.getUser();
        } else {
            selectedUser = (User) session.getAttribute("selectedUser");
            ObjectID selectedUserId = selectedUser.getObjectID();
            ObjectID currentUserId = aRunData.getUser().getObjectID();
            if (selectedUserId.toString().equals(currentUserId.toString())) {
                selectedUser = aRunData.getUser();
            }
        }

        boolean passwordChanged = false;
        // Starts with an empty state so the catch blocks below have a bean to write the error
        // message into if a failure happens before validation.
        State errorBean = new UserState();
        try {
            // Changes are applied to a copy, so the selected user stays unchanged unless
            // validation passes and the update succeeds.
            User tmpUser = clone(selectedUser);
            // passwordChanged is false when wps.userPassword was sent blank, which means the
            // stored password is kept.
            passwordChanged = processParameterEdit(aRunData, tmpUser);
            if (cLogger.isLogging(112))
                cLogger.text(112, "validateExistingUser", "passwordChanged="+passwordChanged);
            // As with new users, the common name is regenerated from the edited data before
            // validation.
            generateCN(tmpUser);
            errorBean = userValidator.validate(tmpUser);
            // The password rules are checked only when a new password was entered.
            if (passwordChanged) {
                errorBean = iPasswordValidator.validate(tmpUser, errorBean);
            }
            Parameters params = aRunData.getQueryData();
            String pwd = params.getString("wps.userPassword");
            // The confirmation is checked only for a non-empty password, so an empty password with
            // any confirmation value passes this step.
            if (pwd != null && !pwd.equals("") && !pwd.equals(params.getString("confirmPassword"))) {
                errorBean.setState("userPassword", "notEqual");
            }

            if (!errorBean.isValid()) {
                // validation failed
                if (cLogger.isLogging(110)) { cLogger.text(110, "validateExistingUser", "user data are NOT valid: " + tmpUser.getId()); }; //$NON-NLS-1$
                // A password that failed is blanked before the form is redisplayed.
                if (!errorBean.getState("userPassword").equals("valid")) {
                    tmpUser.setPassword("");
                }
                // The rejected copy is shown again in edit mode, with the error bean and required
                // attributes in both scopes.
                UserWrapper userWrapper = new UserWrapper(tmpUser);
                if (isSelfcare) {
                    userWrapper.setSelfcare(true);
                }

                Locale locale = aRunData.getLocale();
                String bundle = "nls.registration";

                String text = "";
                if (isSelfcare)
                    text = getText(bundle, "selfcare.enter.subhead", locale);
                else
                    text = getText(bundle, "manageuser.edit.title", locale);

                userWrapper.setPageTitle(text);
                req.setAttribute("userWrapper", userWrapper);
                req.setAttribute("errorBean", errorBean);

                session.setAttribute("userWrapper", userWrapper);
                session.setAttribute("errorBean", errorBean);

                Vector requiredAttributes = getRequiredUserAttributes();
                req.setAttribute("reqAttributes", requiredAttributes);
                session.setAttribute("reqAttributes", requiredAttributes);

                if (tracing) cLogger.exit(112, "validateExistingUser", USER_INFO_FORM); //$NON-NLS-1$
                return USER_INFO_FORM;
            } else {
                if (cLogger.isLogging(110)) { cLogger.text(110, "validateExistingUser", "user data are valid: " + tmpUser); }; //$NON-NLS-1$
                // When no new password was entered, any userPassword value the clone copied is
                // removed so the update does not send it.
                if (!passwordChanged)
                    tmpUser.remove("userPassword");
                // debugging output
                if (tracing) {
                    cLogger.text(112, "validateExistingUser", "aRunData.getUser()="+aRunData.getUser());
                    cLogger.text(112, "validateExistingUser", "selectedUser="+selectedUser);
                    cLogger.text(112, "validateExistingUser", "are users equal: " + selectedUser.getObjectID().toString().equals(aRunData.getUser().getObjectID().toString()) );
                    cLogger.text(112, "validateExistingUser", "isSelfcare="+isSelfcare);
                    Enumeration en = selectedUser.getAttributeNames();
                    String attributeName;
                    String attributeValue;
                    try {
                        while (en.hasMoreElements()) {
                            attributeName = (String) en.nextElement();
                            attributeValue = selectedUser.getAttributeAsString(attributeName);
                            cLogger.text(112, "validateExistingUser", "selectedUser attributeName="+attributeName+" value="+("userPassword".equals(attributeName) ? "****" : attributeValue));
                        }
                    } catch (NoSuchElementException e) {
                        // element not found
                    } catch (Exception e) {
                        cLogger.text(112, "validateExistingUser", "unexpected exception 1");
                    }
                    cLogger.text(112, "validateExistingUser", "==================================");
                    en = tmpUser.getAttributeNames();
                    try {
                        while (en.hasMoreElements()) {
                            attributeName = (String) en.nextElement();
                            attributeValue = tmpUser.getAttributeAsString(attributeName);
                            cLogger.text(112, "validateExistingUser", "tmpUser attributeName="+attributeName+" value="+("userPassword".equals(attributeName) ? "****" : attributeValue));
                        }
                    } catch (NoSuchElementException e) {
                        // element not found
                    } catch (Exception e) {
                        cLogger.text(112, "validateExistingUser", "unexpected exception 1");
                    }
                }
                // The update always runs with the logged-in user as caller, also when an
                // administrator edits someone else.
                storeUserObject(aRunData.getUser(), tmpUser);
                // Only after the store succeeded are the same request parameters applied to the
                // selected user object, so the session or RunData copy shows the saved values; if
                // the store throws, that object is untouched.
                processParameterEdit(aRunData, selectedUser);
                if (cLogger.isLogging(112))
                    cLogger.text(112, "validateExistingUser", "updating rundata user :" +selectedUser); //$NON-NLS-1$

                // The confirmation page is built from the updated selected user, not from the
                // copy.
                UserWrapper userWrapper = new UserWrapper(selectedUser);

                if (isSelfcare) {
                    userWrapper.setSelfcare(true);
                }
                // Lets the confirmation page know a new password was stored.
                if (passwordChanged) {
                    userWrapper.setPasswordChanged(true);
                }

                Locale locale = aRunData.getLocale();
                String bundle = "nls.registration";

                String text = "";
                if (isSelfcare) {
                    text = getText(bundle, "enrollment.review.subhead", locale);
                }

                userWrapper.setPageTitle(text);

                req.setAttribute("userWrapper", userWrapper);
                session.setAttribute("userWrapper", userWrapper);

                if (tracing) cLogger.exit(112, "validateExistingUser", USER_INFO_CONF); //$NON-NLS-1$
                return USER_INFO_CONF;
            }

        } catch (DataBackendException ex) {
            errorBean.setState("ReturnedErrorMessage", ex.getMessage());
            req.setAttribute("errorBean", errorBean);
            session.setAttribute("errorBean", errorBean);

            if (tracing) cLogger.exit(112, "validateExistingUser", REGISTRATION_ERROR); //$NON-NLS-1$
            return REGISTRATION_ERROR;

        } catch (WpsException ex) {
            errorBean.setState("ReturnedErrorMessage", ex.getMessage());
            req.setAttribute("errorBean", errorBean);
            session.setAttribute("errorBean", errorBean);

            if (tracing) cLogger.exit(112, "validateExistingUser", REGISTRATION_ERROR); //$NON-NLS-1$
            return REGISTRATION_ERROR;

        } catch (RegistrationException ex) {
            errorBean.setState("ReturnedErrorMessage", ex.getMessage());
            req.setAttribute("errorBean", errorBean);
            session.setAttribute("errorBean", errorBean);

            if (tracing) cLogger.exit(112, "validateExistingUser", REGISTRATION_ERROR); //$NON-NLS-1$
            return REGISTRATION_ERROR;
        }
    }

    /**
     * Copies the user into a new User object: all member attributes except
     * mail and Interest, the member and parent identifiers, the descriptor,
     * the id and the subject.
     *
     * @param selectedUser User base for cloning
     * @return User cloned user
     */
    private User clone(User selectedUser) throws DataBackendException, PrincipalUpdateException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) cLogger.entry(112, "clone", selectedUser); //$NON-NLS-1$

        User tmpUser = new User();
        // Walks the member's attribute names and copies each attribute's values into the new user.
        StringSet names = selectedUser.getMember().getAttributes().getAttributeNames();
        StringIterator i = names.iterator();
        while (i.hasNext()) {
            String key = i.next();
            if (tracing) cLogger.text(112, "clone", "selectedUser.getMember().getAttributes().getAttributeNames() returned key: " + key); //$NON-NLS-1$
            // The "mail" and "Interest" attributes are never copied, so the clone lacks them.
            if (!key.equals("mail") && !key.equals("Interest")) {
                if (tracing) cLogger.text(112, "clone", "copying attribute: " + key); //$NON-NLS-1$
                List values = selectedUser.getMember().getAttribute(key).getValues();
                tmpUser.getMember().addAttribute(Attribute.Factory.getInstance(key, values));
            }
        }
        // Member and parent identifiers are copied so the copy identifies the same member as the
        // original.
        tmpUser.getMember().setMemberIdentifier(selectedUser.getMember().getMemberIdentifier());
        tmpUser.getMember().setParentMemberIdentifier(selectedUser.getMember().getParentMemberIdentifier());
        // The descriptor is taken over only when the new user does not already have one.
        if (selectedUser.getUserDescriptor() != null && tmpUser.getUserDescriptor() == null) {
            tmpUser.setUserDescriptor(selectedUser.getUserDescriptor());
        }

        // bind to the same ID
        tmpUser.setId(selectedUser.getId());
        // The subject is copied as well, together with the ID set just above.
        tmpUser.setSubject(selectedUser.getSubject());
        if (tracing) cLogger.exit(112, "clone", tmpUser); //$NON-NLS-1$
        return tmpUser;
    }

    /**
     * Reads the comma separated list puma.requiredUserAttributes.
     *
     * @return Vector
     */
    private Vector getRequiredUserAttributes() {
        // Splits the comma-separated list without trimming and skips empty tokens: "uid,,sn" gives
        // [uid, sn], and "uid, sn" gives [uid, " sn"].
        Vector requiredAttributes = new Vector();
        String attributes = iProperties.getProperty("puma.requiredUserAttributes");
        StringTokenizer st = new StringTokenizer(attributes, ",");
        while (st.hasMoreTokens()) {
            requiredAttributes.add(st.nextToken());
        }
        return requiredAttributes;
    }

    /**
     * Helper function for getting the specified jsp name from the property file.
     * If no name is found, we have to use the default name.
     *
     * @param properties Simple properties object
     * @param key name of the property
     * @param defaultValue default name of the jsp
     * @return name of the jsp
     */
    private String getJspName(Properties properties, String key, String defaultValue) {
        // Returns the property value whenever it is present, even if empty, and otherwise the
        // given default.
        String value = defaultValue;
        String temp = properties.getProperty(key);
        if (temp != null) {
            value = temp;
        }
        return value;
    }

    /**
     * Performs the user storage with all attributes from the user
     *
     * @param request HttpServletRequest
     * @param storeUser User which has to be stored in the portal
     * @throws RegistrationException - exception encapsulating the problems during user storage
     */
    private void enrollUserObject(HttpServletRequest request, User storeUser) throws RegistrationException {

        final boolean tracing = cLogger.isLogging(112);
        if (tracing)
            cLogger.entry(112, "enrollUserObject", storeUser);

        try {
            if (cLogger.isLogging(112))
                cLogger.text(112, "enrollUserObject", "try to enroll user object");
            // The acting user is found through the RunData of this request.
            RunData runData = RunData.from(request);
            User actor = runData.getUser();
            if (cLogger.isLogging(112))
                cLogger.text(112, "enrollUserObject", "actor="+actor);
            // With no logged-in user the new user enrols themselves through EnrollUserCommand;
            // otherwise CreateUserCommand runs with the logged-in user as caller.
            if (actor == null) {
                EnrollUserCommand createCmd = new EnrollUserCommand();
                createCmd.setUserID(storeUser.getUserID());
                // The password is set on the command directly; the attribute loop below adds
                // userPassword too when it is non-empty.
                createCmd.setPassword((String) storeUser.getAttribute("userPassword"));

                if (cLogger.isLogging(112))
                    cLogger.text(112, "enrollUserObject", "dumping all user attribute names");
                Enumeration en = storeUser.getAttributeNames();
                String attributeName;
                String attributeValue;
                try {
                    while (en.hasMoreElements()) {
                        attributeName = (String) en.nextElement();
                        attributeValue = storeUser.getAttributeAsString(attributeName);
                        // Null and empty values are not passed on, so form fields left blank,
                        // which copyQueryParametersToUser stores as "", are dropped at enrolment.
                        if (attributeValue != null && attributeValue.length() > 0) {
                            createCmd.addAttribute(attributeName, attributeValue);
                        }
                        if (cLogger.isLogging(112))
                            cLogger.text(112, "enrollUserObject", " attrName=" + attributeName + " attrValue=" + ("userPassword".equals(attributeName) ? "****" : attributeValue));
                    }
                } catch (NoSuchElementException e) {
                    // element not found
                } catch (Exception e) {
                }

                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "enrollUserObject", "actor=" + actor);
                    cLogger.text(112, "enrollUserObject", "uid=" + storeUser.getUserID());
                    cLogger.text(112, "enrollUserObject", "GivenName=" + storeUser.getGivenName());
                    cLogger.text(112, "enrollUserObject", "FamilyName=" + storeUser.getFamilyName());
                    cLogger.text(112, "enrollUserObject", "ibm-primaryEmail=" + storeUser.getMail());
                    cLogger.text(112, "enrollUserObject", "preferredLanguage=" + (String) storeUser.getAttribute("preferredLanguage"));
                    cLogger.text(112, "enrollUserObject", "try to execute command");
                }
                // The enrolment is executed only after all attributes have been added to the
                // command.
                createCmd.execute();
                if (cLogger.isLogging(112)) cLogger.text(112, "enrollUserObject", "completed createCmd");
            } else {
                CreateUserCommand createCmd = new CreateUserCommand();
                createCmd.setCaller(actor);
                createCmd.setUserID(storeUser.getUserID());
                // Same attribute handling as the self-enrolment branch, with the logged-in user
                // set as caller.
                createCmd.setPassword((String) storeUser.getAttribute("userPassword"));

                if (cLogger.isLogging(112))
                    cLogger.text(112, "enrollUserObject", "dumping all user attribute names");
                Enumeration en = storeUser.getAttributeNames();
                String attributeName;
                String attributeValue;
                try {
                    while (en.hasMoreElements()) {
                        attributeName = (String) en.nextElement();
                        attributeValue = storeUser.getAttributeAsString(attributeName);
                        if (attributeValue != null && attributeValue.length() > 0) {
                            createCmd.addAttribute(attributeName, attributeValue);
                        }
                        if (cLogger.isLogging(112))
                            cLogger.text(112, "enrollUserObject", " attrName=" + attributeName + " attrValue=" + ("userPassword".equals(attributeName) ? "****" : attributeValue));
                    }
                } catch (NoSuchElementException e) {
                    // element not found
                } catch (Exception e) {
                }

                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "enrollUserObject", "actor=" + actor);
                    cLogger.text(112, "enrollUserObject", "uid=" + storeUser.getUserID());
                    cLogger.text(112, "enrollUserObject", "GivenName=" + storeUser.getGivenName());
                    cLogger.text(112, "enrollUserObject", "FamilyName=" + storeUser.getFamilyName());
                    cLogger.text(112, "enrollUserObject", "ibm-primaryEmail=" + storeUser.getMail());
                    cLogger.text(112, "enrollUserObject", "preferredLanguage=" + (String) storeUser.getAttribute("preferredLanguage"));
                    cLogger.text(112, "enrollUserObject", "try to execute command");
                }
                createCmd.execute();
                if (cLogger.isLogging(112)) cLogger.text(112, "enrollUserObject", "completed createCmd");
            }
        } catch (Exception ex) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "enrollUserObject", "exception occurred");
                // The stack trace is printed only while tracing is on.
                ex.printStackTrace();
            }
            throw mapException(ex);
        }

        if (tracing)
            cLogger.exit(112, "enrollUserObject");
    }

    /**
     * @param user User object containing the attribute values for the search
     *             or the user's unique id
     *
     * @return true if the user already exists
     * @throws RegistrationException - exception encapsulating the problems during the lookup
     */
    private boolean existsUserID(User user) throws RegistrationException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing)
            cLogger.entry(112, "existsUserID", user);

        try {
            if (cLogger.isLogging(110))
                cLogger.text(110, "existsUserID", "check whether user already exists");
            // The existence check is delegated to UserManager.exists; any exception it throws
            // becomes a RegistrationException.
            UserManager.instance();
            boolean result = UserManager.exists(user);
            if (tracing)
                cLogger.exit(112, "existsUserID", "result=" + result);
            return result;
        } catch (Exception ex) {
            throw mapException(ex);
        }
    }

    /**
     * Makes a common name for the new Principal.
     *
     * @param aUser User
     * @throws WpsException - exception while generating the cn attribute
     */
    private void generateCN(User aUser) throws WpsException {
        // Sets the user, runs the command, then writes the common name it produced back onto the
        // user; a failure leaves the user's common name unchanged and propagates as WpsException.
        createCNCommand.setUser(aUser);
        createCNCommand.execute();
        aUser.setCommonName(createCNCommand.getCommonName());
    }

    /**
     * Maps an Exception intro a RegistrationException
     * example: this is applied to UnsupportedEncodingException, FinderException,
     * CreateException, IOException, ClassNotFoundException, ObjectNotFoundException
     *
     * @param ex exception
     * @return RegistrationException
     *
     */
    private RegistrationException mapException(Exception ex) {
        // Checks run in this order; ObjectNotFoundException extends FinderException, so it already
        // matches the FinderException branch, which gives the same message. FileNotFoundException,
        // for example, matches the IOException branch and gives "BackendError", while
        // NullPointerException falls through to "unknownError".
        if (ex instanceof UnsupportedEncodingException) {
            return new RegistrationException(RETURN_UnsupportedEncodingException_ERROR);
        } else if (ex instanceof FinderException) {
            return new RegistrationException(RETURN_FinderException_ERROR);
        } else if (ex instanceof CreateException) {
            return new RegistrationException(RETURN_CreateException_ERROR);
        } else if (ex instanceof IOException) {
            return new RegistrationException(RETURN_IOException_ERROR);
        } else if (ex instanceof ClassNotFoundException) {
            return new RegistrationException(RETURN_ClassNotFoundException_ERROR);
        } else if (ex instanceof ObjectNotFoundException) {
            return new RegistrationException(RETURN_ObjectNotFoundException_ERROR);
        } else {
            return new RegistrationException(RETURN_UNKNOWN_ERROR);
        }
    }

    /**
     * This method is used for enrolling a new user only.
     *
     * @param aRunData RunData
     * @param aUser User to be filled out
     */
    private void processParameterEnroll(RunData aRunData, User aUser) throws RegistrationException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing)
            cLogger.entry(112, "processParameterEnroll", new Object[] { aRunData, aUser });
        try {
            // Enrolment mode lets wps.uid through, so a new user can set their ID.
            copyQueryParametersToUser(aUser, aRunData.getQueryData(), true);
        } catch (Exception e) {
            mapException(e);
        }
        if (tracing)
            cLogger.exit(112, "processParameterEnroll");
    }

    /**
     * Gets the profile's parameters (wps.*, see PROFILE_ATTRIBUTES) and puts its values into the User
     * object. This User object is used for updating an existing user.
     *
     * @param aRunData RunData
     * @param user  PortalUser
     * @return false if the password parameter was empty
     */
    private boolean processParameterEdit(RunData aRunData, User user) throws RegistrationException, WpsException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) cLogger.entry(112, "processParameterEdit", aRunData); //$NON-NLS-1$

        Parameters params = aRunData.getQueryData();
        // Edit mode ignores wps.uid, so the user ID cannot be changed through this form; the
        // result tells whether a new password was sent.
        boolean pwdValid = copyQueryParametersToUser(user,params, false);

        if (tracing) cLogger.exit(112, "processParameterEdit", pwdValid); //$NON-NLS-1$
        return pwdValid;
    }

    private boolean copyQueryParametersToUser(User user, Parameters params, boolean enroll) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        final boolean trace = cLogger.isLogging(110);

        // test wether password has changed
        boolean result = true;

        Iterator it = params.names();
        while (it.hasNext()) {
            String parameterName = (String) it.next();
            // Only wps.-prefixed parameters are used; confirmPassword, for example, is never
            // copied.
            if (parameterName.startsWith("wps.")) {
                // remove the wps prefix
                // e.g. wps.userPassword -> userPassword
                String userAttribute = parameterName.substring(4);
                // Only the listed profile attributes are accepted, e.g. wps.cn or wps.mail are
                // skipped; uid is accepted only while enrolling.
                if (!PROFILE_ATTRIBUTES.contains(userAttribute) && !(enroll && userAttribute.equals("uid"))) continue;

                String queryIn = params.getString(parameterName);
                if (trace) cLogger.text(110, "copyQueryParametersToUser", " userAttribute: " + userAttribute + " queryIn: START-" + (userAttribute.equals("userPassword") ? "****" : queryIn) + "-END"); //$NON-NLS-1$
                // A blank password means "keep the current one" and is not stored; any other blank
                // field is stored as "" so clearing a field clears the attribute.
                if (queryIn.trim().equals("")) {
                    if (userAttribute.equals("userPassword")) {
                        if (trace) cLogger.text(110, "copyQueryParametersToUser", "password has NOT been changed");
                        result = false;
                    } else {
                        if (trace) cLogger.text(110, "copyQueryParametersToUser", "changed attribute " + userAttribute);
                        user.put(userAttribute, queryIn.trim());
                    }
                } else {
                    if (trace) {
                        if (userAttribute.equals("userPassword")) {
                            cLogger.text(110, "copyQueryParametersToUser", "password HAS changed");
                        } else {
                            cLogger.text(110, "copyQueryParametersToUser", "changed attribute " + userAttribute);
                        }
                    }
                    // Values are stored trimmed: wps.sn=" Smith " sets sn to "Smith", while
                    // wps.userPassword="  " sets no password and returns false.
                    user.put(userAttribute, queryIn.trim());
                }
            }
        }
        return result;
    }

    /**
     * Stores the user object via UpdateUserCommand.
     *
     * @param actor Typically is the runData.getUser()
     * @param storeUser User which has to be stored in the portal
     * @throws RegistrationException - exception encapsulating the problems during user storage
     */
    private UpdateUserCommand storeUserObject(User actor, User storeUser) throws RegistrationException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) cLogger.entry(112, "storeUserObject", storeUser);

        UpdateUserCommand cmd = null;
        try {
            if (cLogger.isLogging(110))
                cLogger.text(110, "storeUserObject", "about to store user data");
            // A new command is created for every call and returned after it has run.
            cmd = new UpdateUserCommand();
            cmd.setCaller(actor);
            cmd.setUser(storeUser);
            cmd.execute();

            if (cLogger.isLogging(110))
                cLogger.text(110, "storeUserObject", "stored user data via UpdateUserCommand");
        } catch (Exception ex) {
            // Any failure while updating becomes a RegistrationException with a message chosen by
            // mapException.
            throw mapException(ex);
        }

        if (tracing) cLogger.exit(112, "storeUserObject");
        return cmd;
    }

    /*
     * Returns the text for the key from the bundle, or an empty string if it is missing.
     */
    private String getText(String iBundle, String iKey, Locale locale) {
        String iText = "";
        try {
            // ResourceBundle falls back through the locale chain; a missing bundle or key, or a
            // null key, yields an empty string instead of an exception.
            ResourceBundle resourceBundle = ResourceBundle.getBundle(iBundle, locale);
            if (iKey != null) {
                iText = resourceBundle.getString(iKey);
            }
        } catch (MissingResourceException exc) { }
        return iText;
    }
}
