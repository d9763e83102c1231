package com.ibm.wps.portlets.syncConfig;

import com.ibm.caf.Credential;
import com.ibm.pvc.ent.cds.CommonDataService;
import com.ibm.pvc.ent.cds.CommonDataServiceException;
import com.ibm.pvc.ent.cds.CommonDataServiceFactory;
import com.ibm.pvc.ent.cds.Profile;
import com.ibm.pvc.ent.cds.ProfileContainer;
import com.ibm.pvc.ent.cds.ProfileContext;
import com.ibm.pvc.ent.cds.ProfileException;
import com.ibm.pvc.ent.cds.ProfileID;
import com.ibm.pvc.ent.cds.sync.SyncUser;
import com.ibm.pvc.ent.cds.util.CommonDataServicePortletLog;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

/**
* This class extends WpsSyncConfig.  It sets the PIM application and implements the methods
* for each view and JSP that are needed for addressing specific PIM application configuration needs.
* */
public class WpsSyncPim extends WpsSyncConfig {
    private static final String COPYRIGHT = "Product #5724-C94,  (C) COPYRIGHT International " +
                                            "Business Machines Corp., 2002. All Rights Reserved * " +
                                            "Licensed Materials - Property of IBM US Government " +
                                            "Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with " +
                                            "IBM Corp.";
    /**
     * Application key that setupProfileContext maps to qualifiers and setupVariables maps to
     * profile key names. The empty default matches no branch in either method, so the context gets
     * no qualifiers and every key stays empty. notesAll and exchangeAll appear only in
     * setupProfileContext, so they get qualifiers but no key names.
     */
    private String pimApplication = "";

    /** Constructor */
    public WpsSyncPim(PortletLog logger, PortletContext ctx, String application, SyncUser syncUser) {
        super(logger, ctx);
        // The application is fixed at construction, so setupProfileContext and setupVariables pick
        // the matching branch from the first call on.
        pimApplication = application;
    }

    /**
     * Same as the four-argument constructor, but without a sync user parameter.
     */
    public WpsSyncPim(PortletLog logger, PortletContext ctx, String application) {
        super(logger, ctx);
        pimApplication = application;
    }

    /** Constructor */
    public WpsSyncPim(PortletLog logger, PortletContext ctx) {
        // pimApplication stays empty, so setPimApplication has to be called before doEdit or any
        // profile access; otherwise no qualifiers or keys are set.
        super(logger, ctx);
    }

    /**
     * Changing the application after doEdit has run does not refresh the keys already on the edit
     * bean; they change only when doEdit calls setupVariables again.
     */
    public void setPimApplication(String application) {
        pimApplication = application;
    }

    /**
     * Creates a new CommonDataService on every call instead of reusing the session copy from
     * setupCdsFactory. It returns an empty string if creation fails.
     */
    public String getVersion() {
        String version = "";
        try {
            CommonDataService cds = CommonDataServiceFactory.createInstance("sync", new CommonDataServicePortletLog(portletLog));
            version = cds.getVersion();
        }
        catch (CommonDataServiceException ex) {
            portletLog.error("CommonDataService exception was thrown during constructor.");
        }
        return version;
    }


    /** Handle the doEdit event. */
    public void doEdit( PortletRequest req, PortletResponse res ) throws PortletException, IOException {
        // Default edit page; callers that need a different JSP use the three-argument form.
        String editjsp = "/WEB-INF/syncJspTest/commonEdit.jsp";
        doEdit(req, res, editjsp);
    }


    /** Handle the doEdit event. */
    public void doEdit( PortletRequest req, PortletResponse res, String page ) throws PortletException, IOException {

        // setupVariables must run before the PortletData reads below, because it sets the
        // attribute names used to look them up: username and servername for the notes*
        // applications, userName and serverName for the others.
        WpsSyncConfigEditBean editBean = setupEditBean(req);
        setupVariables(editBean);

        PortletData data = req.getData();
        String userName = (String)data.getAttribute(editBean.getPortDataUserName());
        String password = (String)data.getAttribute(editBean.getPortDataPassword());
        String serverName = (String)data.getAttribute(editBean.getPortDataServerName());
        // The log shows the literal text null when no password is stored and eight asterisks
        // otherwise, so this method does not write the password itself to the log.
        String mask = "null";
        if (password != null && !password.equals("")) {
            mask = "********";
        }

        // First pass is on only for a valid sync user whose bean does not yet allow global
        // settings; saveInfo then sends that user to the globalSettings page. Non-members, and
        // users already allowed global settings, skip it.
        if (validSyncUser(req)) {
            if (editBean.getAllowGlobalSettings()) {
                editBean.setFirstPass(false);
            }
            else {
                editBean.setFirstPass(true);
            }
        }
        else {
            editBean.setFirstPass(false);
        }

        // All three common settings must be non-empty to unlock device configuration. Otherwise
        // the bean is moved to the commonSettings page with device and global settings both turned
        // off, even if they were allowed earlier.
        if (userName != null && !userName.equals("") 
            && password != null && !password.equals("")
            && serverName != null && !serverName.equals("")) {
            portletLog.info("WpsSyncPim::doEdit:: user configured common settings: " +
                            "userName: " + userName + " password: " + mask + " serverName: " +
                            serverName);
            editBean.setAllowDeviceConfig(true);
        }
        else {
            portletLog.info("WpsSyncPim::doEdit:: user didn't configure common settings: " +
                            "userName: " + userName + " password: " + mask + " serverName: " +
                            serverName);
            editBean.setCurrentEditPage("commonSettings");
            editBean.setAllowDeviceConfig(false);
            editBean.setAllowGlobalSettings(false);
        }

        // Control passes to the inherited doingEdit with the bean and the chosen page prepared
        // above.
        doingEdit(req, res, page);
    }


    /** Name of jsp starting page for listing profiles */
    protected String getListProfileJSP() {
        // This getter and the five after it return fixed page paths for each view, all in the same
        // /WEB-INF/syncJspTest directory.
        return "/WEB-INF/syncJspTest/WpsSyncJspListProfile.jsp";
    }


    /** Name of jsp starting page for managing profile */
    protected String getManageProfileJSP() {
        return "/WEB-INF/syncJspTest/WpsSyncJspManageProfile.jsp";
    }


    /** Name of jsp starting page for editing profile */
    protected String getEditProfileJSP() {
        return "/WEB-INF/syncJspTest/WpsSyncJspEditProfile.jsp";
    }


    /** Name of jsp starting page for deleting profile */
    protected String getDeleteProfileJSP() {
        return "/WEB-INF/syncJspTest/WpsSyncJspDeleteProfile.jsp";
    }


    /** Name of jsp starting page for view profile */
    protected String getViewProfileJSP() {
        return "/WEB-INF/syncJspTest/WpsSyncJspViewProfile.jsp";
    }


    /** Name of jsp starting page for global settings */
    protected String getGlobalSettingsJSP() {
        return "/WEB-INF/syncJspTest/WpsSyncJspGlobalSettings.jsp";
    }


    /**
     * Loads the current user's device profiles for this application and stores three things on the
     * bean: their descriptions, their ids in the same order, and whether the add button shows.
     * Later methods find a device by its position in the description array and use that position
     * in the id array, so the two arrays must stay aligned.
     */
    protected void setAdminOrDeviceProfileData(WpsSyncConfigEditBean editBean, PortletRequest req) {
        // The add button stays available unless at least one profile has the device id UNKNOWN.
        boolean showAdd = true;
            
        // get the profile context
        ProfileContext pCtx = setupProfileContext(editBean.getSyncUser());

        try {
            // The session service is used directly as the profile container, with no cast needed,
            // so every later cast of it to ProfileContainer refers to the same object.
            ProfileContainer container = setupCdsFactory(req);

            // get the current user device profiles
            ProfileID[] ids = container.getProfileIDs(pCtx);
            String[] adminOrDeviceProf;
            // With no profiles, the description array holds one empty string while the id array is
            // empty, so their lengths differ. deleteProfile and setPimAdminProfileData check the
            // id-array length before indexing, so a match on that empty entry selects no device.
            if (ids.length > 0) {
                portletLog.info("WpsSyncPim::setAdminOrDeviceProfileData:: profiles exist, allow global settings");
                adminOrDeviceProf = new String[ids.length];
                for (int i=0; i<ids.length; i++){
                    Map testProf = container.getProfile(ids[i]);
                    // Every listed profile must carry a DEVICE_ID value, because equals is called
                    // on it directly.
                    String deviceId = (String)testProf.get("DEVICE_ID");
                    portletLog.info("WpsSyncPim::setAdminOrDeviceProfileData:: deviceId: " + deviceId);

                    if (deviceId.equals("UNKNOWN")) {
                        portletLog.info("WpsSyncPim::setAdminOrDeviceProfileData:: deviceId == UNKNOWN... don't show add button");
                        showAdd = false;
                    }

                    // The description comes from the ProfileID, not from the profile map, and it
                    // is the text later methods match a selection against.
                    String deviceDescription = ids[i].getDescription(); //get the device description
                    adminOrDeviceProf[i] = deviceDescription;
                    portletLog.info("WpsSyncPim::setAdminOrDeviceProfileData:: deviceDescription added: " + adminOrDeviceProf[i]);
                }
            }
            else {
                portletLog.info("WpsSyncPim::setAdminOrDeviceProfileData:: no user configured devices, so not allowing global settings");
                adminOrDeviceProf = new String[1];
                adminOrDeviceProf[0] = "";
                // if there are no user configured devices, don't allow global settings
                editBean.setAllowGlobalSettings(false);
            }

            // These setters run only when both lookups succeed; after a ProfileException the bean
            // keeps whatever arrays it had before.
            editBean.setShowAdd(showAdd);
            editBean.setAdminOrDeviceProfileArray(adminOrDeviceProf);
            editBean.setDeviceIds(ids);

        }
        catch (ProfileException pe) {

            portletLog.error("WpsSyncPim::setAdminOrDeviceProfileData:: Profile exception was thrown " + pe.getMessage());
        }

    } 


    /**
     * Fills the admin profile choices for the selected device. An empty selection, or a
     * description that is not in the bean's array, lists every PROFILE_ADMIN profile; a matched
     * device lists the profiles held inside that device's profile container. It also records the
     * selected device id, or null when no device matched, which getPimAdminProfileData and
     * saveInfo read. Example: with descriptions [PhoneA, PhoneB] and the selection PhoneB, the
     * scan stops at index 1 and the device id at index 1 is used.
     */
    protected void setPimAdminProfileData(String selectedDeviceDescription, WpsSyncConfigEditBean editBean,
                                          PortletRequest req) {
        portletLog.info("WpsSyncPim::setPimAdminProfileData:: selectedDeviceId: " + selectedDeviceDescription);
        editBean.setAdminOrDeviceProfile(selectedDeviceDescription);
         
        try {
            boolean useDefault = false;
            ProfileID selectedDeviceId = null;
            ProfileContainer container = setupCdsFactory(req);
            ProfileContext pCtx = setupProfileContext(editBean.getSyncUser());
            
            // get the profile IDs for the admin profiles
            ProfileID[] adminIds = new ProfileID[1];
            // An empty selection means no device is chosen, so the admin list comes from every
            // profile with the PROFILE_ADMIN qualifier and selectedDeviceId stays null.
            if (selectedDeviceDescription.equals("")) {
                portletLog.info("WpsSyncPim::setPimAdminProfileData:: getting all profile admin ids");

                adminIds = container.getProfileIDs(pCtx.addQualifier("PROFILE_ADMIN"));
            }
            else {
                portletLog.info("WpsSyncPim::setPimAdminProfileData:: getting profile admin ids specific to " + selectedDeviceDescription);
                boolean found = false;
                int deviceIndex = 0;
                String[] tempAdminOrDeviceProf = editBean.getAdminOrDeviceProfileArray();

                // Linear scan: deviceIndex ends at the first matching description, or at the array
                // length when nothing matches.
                if (tempAdminOrDeviceProf.length > 0) {
                    while (deviceIndex < tempAdminOrDeviceProf.length &&
                           !selectedDeviceDescription.equals(tempAdminOrDeviceProf[deviceIndex])) {
                        deviceIndex++;
                    }

                    // have the index needed for accessing the correct editBeanId
                    if (deviceIndex < tempAdminOrDeviceProf.length &&
                        selectedDeviceDescription.equals(tempAdminOrDeviceProf[deviceIndex])) {

                        found = true;

                        portletLog.info("WpsSyncPim::setPimAdminProfileData:: " + selectedDeviceDescription + " = " + tempAdminOrDeviceProf[deviceIndex]);
                        ProfileID[] editBeanDeviceIds = editBean.getDeviceIds();
                        // The id array is indexed by the position of the matched description,
                        // which is correct only if both arrays came from the same
                        // setAdminOrDeviceProfileData call.
                        if (editBeanDeviceIds.length > deviceIndex) {
                            selectedDeviceId = editBeanDeviceIds[deviceIndex];
                            portletLog.info("WpsSyncPim::setPimAdminProfileData:: selectedDeviceProfileId set to " + tempAdminOrDeviceProf[deviceIndex]);
                            // A device profile is itself a ProfileContainer; the profile ids it
                            // holds, queried with the same context, become the admin choices for
                            // that device.
                            ProfileContainer deviceProfile = (ProfileContainer)container.getProfile(selectedDeviceId);
                            adminIds = deviceProfile.getProfileIDs(pCtx);
                            
                            // The device profile's PROF_NAME names the admin profile it uses.
                            // saveInfo writes the literal string null when none is chosen, and
                            // that string is turned back into an empty selection here.
                            String profName = (String)container.getProfile(selectedDeviceId).get("PROF_NAME");
                            if (!"null".equals(profName)) {
                                editBean.setPimAdminProfile(profName);
                            }
                            else {
                                editBean.setPimAdminProfile("");
                            }

                        }
                    }
                    // A non-empty description with no match falls back to the full PROFILE_ADMIN
                    // list below.
                    if (found == false) {
                        useDefault = true;
                    }
                }
                
                if (useDefault) {
                    portletLog.info("WpsSyncPim::setPimAdminProfileData:: selectedDeviceProfileId set to null");
                    adminIds = container.getProfileIDs(pCtx.addQualifier("PROFILE_ADMIN"));
                }
            }

            // A null id here makes saveInfo create a new device profile instead of updating one.
            editBean.setSelectedDeviceProfileId(selectedDeviceId);

            // get the admin profile descriptions
            String[] pimAdminProfilesDescription = new String[adminIds.length];
            // pimAdminProfiles holds the PROF_NAME values in adminIds order.
            // getPimAdminProfileData later finds a name in this array and uses the same index into
            // adminIds.
            String[] pimAdminProfiles = new String[adminIds.length];
            for (int i=0; i<adminIds.length; i++){

                pimAdminProfilesDescription[i] = adminIds[i].getDescription(); //get the profile descriptions
                
                Map testProf = container.getProfile(adminIds[i]);
                pimAdminProfiles[i] = (String)testProf.get("PROF_NAME");
            }

            editBean.setPimAdminProfiles(pimAdminProfiles);

            // set the admin profile IDs
            editBean.setAdminIds(adminIds);

        }
        catch (ProfileException pe) {

            portletLog.error("WpsSyncPim::setPimAdminProfileData:: Profile exception was thrown " + pe.getMessage());
        }
    }



    /**
     * Loads the filter, sync direction and conflict setting into the bean. They come from the
     * admin profile chosen by name or, when no name is given, from the selected device profile.
     * The name is looked up in pimAdminProfiles and its index is used in adminIds, so both arrays
     * must come from the same setPimAdminProfileData call.
     */
    protected void getPimAdminProfileData(String selectedAdminDescription,
                                          WpsSyncConfigEditBean editBean, PortletRequest req) {
        editBean.setPimAdminProfile(selectedAdminDescription);
        
        String filter = "";
        String syncDirection = "";
        String syncConflict = "";
        // The filter key differs per application, for example EMAIL_FILTERS or TASKS_FILTERS, so
        // setupVariables must have set it first.
        String keyFilter = editBean.getKeyFilter();

        if (selectedAdminDescription != null && !selectedAdminDescription.equals("")) {
            int adminIdsIndex = 0;
            String[] selectedAdminDescriptionArray = editBean.getPimAdminProfiles();
            // Precondition: the name must be present in pimAdminProfiles, because this scan has no
            // length bound.
            while (!selectedAdminDescription.equals(selectedAdminDescriptionArray[adminIdsIndex])) {
                adminIdsIndex++;
            }
            if (selectedAdminDescription.equals(selectedAdminDescriptionArray[adminIdsIndex])) {
                ProfileID[] adminIds = editBean.getAdminIds();
                ProfileID selectedProfileId = adminIds[adminIdsIndex];
                try {
                    CommonDataService cds = setupCdsFactory(req);
                    Profile prof = ((ProfileContainer)cds).getProfile(selectedProfileId);
                    filter = (String)(prof.get(keyFilter) );
                    syncDirection = (String)(prof.get("SYNC_DIR") );
                    syncConflict = (String)(prof.get("SYNC_RES") );
                }
                catch (ProfileException pe) {
                    portletLog.error("WpsSyncPim::getPimAdminProfileData:: Profile exception was thrown " + pe.getMessage());
                }

            }
        }
        else {
            // If no device is selected either, all three values stay empty strings.
            ProfileID selectedProfileId = editBean.getSelectedDeviceProfileId();
            if (selectedProfileId != null) {
                // set default values
                try {
                    CommonDataService cds = setupCdsFactory(req);
                    Profile prof = ((ProfileContainer)cds).getProfile(selectedProfileId);
                    filter = (String)(prof.get(keyFilter) );
                    syncDirection = (String)(prof.get("SYNC_DIR") );
                    syncConflict = (String)(prof.get("SYNC_RES") );
                }
                catch (ProfileException pe) {
                    portletLog.error("WpsSyncPim::getPimAdminProfileData:: Profile exception was thrown " + pe.getMessage());
                }
            }
        }

        // Profiles store unset values as the literal string null (saveInfo writes it), so both a
        // Java null and that string become an empty filter. Direction and conflict are passed
        // through unchanged and may still be null.
        if (filter == null || (filter != null && filter.equals("null"))) {
            filter = "";
        }
        editBean.setFilter(filter);
        editBean.setSyncDirection(syncDirection);
        editBean.setSyncConflict(syncConflict);

    }
      


    /**
     * Deletes the device profile whose description matches, then rebuilds the description and id
     * arrays so later index lookups see the shorter lists. The description must be in the bean's
     * array, because the scan has no length bound. If the id array has no entry at the matched
     * position, nothing is deleted and the arrays are not rebuilt.
     */
    protected void deleteProfile(String selectedDeviceDescription, WpsSyncConfigEditBean editBean, PortletRequest req) {
        portletLog.info("WpsSyncPim::deleteProfile:: starting to delete " + selectedDeviceDescription);
        int deviceIndex = 0;
        String[] tempAdminOrDeviceProf = editBean.getAdminOrDeviceProfileArray();

        while (!selectedDeviceDescription.equals(tempAdminOrDeviceProf[deviceIndex])) {
            deviceIndex++;
        }

        // have the index needed for accessing the correct editBeanId
        if (selectedDeviceDescription.equals(tempAdminOrDeviceProf[deviceIndex])) {

            ProfileID[] editBeanDeviceIds = editBean.getDeviceIds();
            if (editBeanDeviceIds.length > deviceIndex) {
                ProfileID currentId = editBean.getSelectedDeviceProfileId();
                ProfileID selectedDeviceId = editBeanDeviceIds[deviceIndex];
                // A ProfileException is only logged; the arrays are rebuilt anyway from whatever
                // the store holds afterwards.
                try {
                    CommonDataService cds = setupCdsFactory(req);
                    ((ProfileContainer)cds).deleteProfile(selectedDeviceId);
                }
                catch (ProfileException pe) {
                    portletLog.error("WpsSyncPim::deleteProfile:: Profile exception was thrown " + pe.getMessage());
                }
                // now reset all of the WpsSyncBean data so that the deleted profile is reflected in those array lists
                setAdminOrDeviceProfileData(editBean, req);
            }
        }
        // This message is logged whether or not a delete actually happened.
        portletLog.info("WpsSyncPim::deleteProfile:: deleted " + selectedDeviceDescription);

    }


    /**
     * Fills the global settings page: the full timezone list, the current offset and country, and
     * the countries for that offset, all taken from the user's CAF-qualified profile. When the
     * user has no such profile, none of these bean fields are changed.
     */
    protected void initGlobalSettings(PortletRequest req) {
        try {
            WpsSyncTimezoneUtil timezoneUtil = new WpsSyncTimezoneUtil(context, req.getLocale(), portletLog);
            WpsSyncConfigEditBean editBean = setupEditBean(req);
            // Only the CAF qualifier is added here, without the per-application qualifiers from
            // setupProfileContext. saveInfo runs the same query and also uses ids[0], so the two
            // methods read and write the same profile.
            ProfileContext pCtx = new ProfileContext(editBean.getSyncUser());
            pCtx.addQualifier("CAF");
            ProfileContainer container = setupCdsFactory(req);
            ProfileID[] ids = container.getProfileIDs(pCtx);
            portletLog.info("WpsSyncPim::initGlobalSettings:: number of ids[] returned: " + ids.length);
            if (ids.length > 0) {
                portletLog.info("WpsSyncPim::initGlobalSettings:: doesn't matter which id, because timezone is common, so using ids[0]: "
                                + ids[0].getDescription());

                Vector gmtTimeZones = timezoneUtil.initTimezoneStrings();
                editBean.setGmtTimezoneVector(gmtTimeZones);
                Map mapProfile = container.getProfile(ids[0]);
                Profile profile = (Profile)mapProfile;

                String timezoneLong = (String)profile.get("TIMEZONE");
                portletLog.info("WpsSyncPim::initGlobalSettings:: got global settings - timezone: " + timezoneLong);
                // TIMEZONE holds a whole number stored as text. A missing value, an empty value or
                // the literal null falls back to the zulu offset and the default country, with the
                // country list for +00:00.
                if (timezoneLong != null && !timezoneLong.equals("null") && !timezoneLong.equals("")) {
                    GmtTimezone gmtTimezone = null;
                    String currentGmt = editBean.getGmt();
                    // With no offset on the bean yet, the country is looked up from the stored
                    // value alone; an offset already on the bean is passed to the lookup as well.
                    if (currentGmt == null || currentGmt.equals("")) {
                        // A non-numeric TIMEZONE makes the Long constructor throw
                        // NumberFormatException, which the ProfileException handler below does not
                        // catch.
                        gmtTimezone = timezoneUtil.getGmtCountry((new Long(timezoneLong)).longValue());
                    }
                    else {
                        gmtTimezone = timezoneUtil.getGmtCountry((new Long(timezoneLong)).longValue(), currentGmt);
                    }

                    String timezoneString = (String)profile.get("TIMEZONE_STRING");

                    // The offset comes from the lookup, but the country label shown is the
                    // TIMEZONE_STRING stored with the profile.
                    String gmtOffset = gmtTimezone.getOffset();
                    portletLog.info("WpsSyncPim::initGlobalSettings:: country: " + timezoneString + " gmtOffset: " + gmtOffset);

                    // set the current global settings
                    editBean.setGmt(gmtOffset);
                    editBean.setCountry(timezoneString);

                    // get the countries that match the set gmt
                    Vector countries = timezoneUtil.getGmtCountries(gmtOffset);
                    editBean.setGmtCountries(countries);
                }
                else {
                    editBean.setGmt(timezoneUtil.zuluGmtTimeZone);
                    editBean.setCountry(timezoneUtil.defaultCountry);
                    Vector countries = timezoneUtil.getGmtCountries("+00:00");
                    editBean.setGmtCountries(countries);
                }
            }
        }
        catch (ProfileException pe) {
            portletLog.error("WpsSyncPim::initGlobalSettings:: Profile exception was thrown " + pe.getMessage());
        }   
    }



    /**
     * Copies the common user name, encoded password and server folder from the request into every
     * device profile of this application. This happens only when the service version contains
     * access (case-insensitive) and the user is a valid sync user. An empty server name turns all
     * three values into the literal string null. The device ids come from the bean, so
     * setAdminOrDeviceProfileData must already have run.
     */
    protected void saveGeneralInfo(PortletRequest req, String actionName) {
        // If service creation failed, cds is null and the version check below skips the whole
        // method.
        CommonDataService cds = setupCdsFactory(req);
        WpsSyncConfigEditBean editBean = setupEditBean(req);

        // only save these values if this portlet is in sync release
        if (cds != null && cds.getVersion().toLowerCase().indexOf("access") != -1) {
            portletLog.info("WpsSyncPim::saveGeneralInfo:: sync release");
            if (validSyncUser(req)) {
                // get request parameters
                String userName = req.getParameter(editBean.getPortDataUserName());
                String password = req.getParameter(editBean.getPortDataPassword());
                String serverFolderFormatted = req.getParameter(editBean.getPortDataServerName());

                // Only the password is given to Credential, and the value stored in profiles is
                // its encoded form, not the request text.
                Credential credential = new Credential(null, password, null, null, 39);
                String passwordEncoded = credential.getEncodedPassword();

                if (serverFolderFormatted != null && !serverFolderFormatted.equals("")) {
                    if (actionName.equals("save")) {
                        // make sure that the mail folder path is also set
                        String mailFolderPath = req.getParameter("mailfolderpath");
                        if (mailFolderPath != null && !mailFolderPath.equals("")) {
                            // convert backslashes (windows) to forward slashes (access multi-platform)
                            while (mailFolderPath.indexOf('\\') != -1) {
                                // replace swaps every backslash in one call, so the loop body runs
                                // at most once; mail\jdoe.nsf becomes mail/jdoe.nsf.
                                mailFolderPath = mailFolderPath.replace('\\', '/');
                            }
                            // A leading slash serves as the separator, and otherwise one is added,
                            // so /mail/x.nsf and mail/x.nsf give the same URL.
                            if (mailFolderPath.startsWith("/")) {
                                serverFolderFormatted = "http://" + serverFolderFormatted + mailFolderPath;
                            }
                            else {
                                serverFolderFormatted = "http://" + serverFolderFormatted + "/" + mailFolderPath;
                            }
                        }
                        else {
                            serverFolderFormatted = "http://" + serverFolderFormatted + "/mail/" + userName + ".nsf";
                        }
                    }

                    // make sure that the exchange folder path is also set
                    if (actionName.equals("saveExchange")) {
                        serverFolderFormatted = "http://" + serverFolderFormatted + "/exchange/" + userName;
                    }
                
                    portletLog.info("WpsSyncPim::saveGeneralInfo:: got request values - userName: " + userName +
                         " serverFolder: " + serverFolderFormatted);
                }
                else {
                    // The literal string null, not a Java null, marks unset values in profiles;
                    // the read paths in this class compare against the same string.
                    serverFolderFormatted = "null";
                    userName = "null";
                    passwordEncoded = "null";
                }

                ProfileID[] ids = editBean.getDeviceIds();
                // Only existing device profiles are updated; this method never creates a profile.
                if (ids.length > 0) {
                    // if device profiles exist, update the server, user, and password fields
                    portletLog.info("WpsSyncPim::saveGeneralInfo:: device profiles exist, so update server, user, and password info");
                    try {
                        for (int i=0; i<ids.length; i++) {

                            String deviceUserNameKey = editBean.getKeyUserName();
                            String devicePasswordKey = editBean.getKeyPassword();
                            String deviceServerKey = editBean.getKeyServerFolder();

                            // Each profile is loaded, given values under the three
                            // application-specific keys, and saved on its own. An exception ends
                            // the loop, so earlier profiles stay saved and later ones are left
                            // unchanged.
                            Profile prof = ((ProfileContainer)cds).getProfile(ids[i]);
                            ((Map)prof).put(deviceUserNameKey, userName);
                            ((Map)prof).put(devicePasswordKey, passwordEncoded);
                            ((Map)prof).put(deviceServerKey, serverFolderFormatted);
                            portletLog.info("WpsSyncPim::saveGeneralInfo:: saving general settings " + deviceUserNameKey + ", " +
                                            devicePasswordKey + " and " + deviceServerKey + " in profile " + prof);
                            prof.save();
                        }
                    }
                    catch (ProfileException pe) {
                        portletLog.error("WpsSyncPim::saveGeneralInfo:: Profile exception was thrown during device profile " + pe.getMessage());
                    }
                }
            }
        }
    }

    
    protected void saveInfo(PortletRequest req) {
        // A non-view save, so the filter and conflict settings come from request parameters.
        saveInfo(req, false);
    }



    /**
     * Saves either the global timezone, when on the globalSettings page, or one device profile, on
     * any other page. The device branch updates the device id that setPimAdminProfileData
     * recorded, or creates a new profile when that id is null. With viewOnly, the filter and
     * conflict come from the bean instead of the request. Credentials always come from the stored
     * PortletData, not from the request.
     */
    protected void saveInfo(PortletRequest req, boolean viewOnly) {
    
        WpsSyncConfigEditBean editBean = setupEditBean(req);
        String editPage = editBean.getCurrentEditPage();
        String syncUserID = req.getUser().getUserID();

        if (editPage.equals("globalSettings")) {
        
            editBean.setFirstPass(false);

            // timeZone must be a numeric parameter; a missing or non-numeric value throws from the
            // Long constructor before anything is saved.
            String timezoneInSeconds = req.getParameter("timeZone");

            WpsSyncTimezoneUtil timezoneUtil = new WpsSyncTimezoneUtil(context, req.getLocale(), portletLog);
            long timeZone = (new Long(timezoneInSeconds)).longValue();
            GmtTimezone value = timezoneUtil.getGmtCountry(timeZone);
            String timezoneString = value.getTimeZoneName();
            editBean.setCountry(timezoneString);

            portletLog.info("WpsSyncPim.saveInfo: saving global settings - timezone: " +
                          timezoneInSeconds + " timezoneString: " + timezoneString + " syncUserID: " + syncUserID);

            // save this
            try {
                // get the profile context
                ProfileContext pCtx = new ProfileContext(editBean.getSyncUser());
                pCtx.addQualifier("CAF");
                ProfileContainer container = setupCdsFactory(req);

                // determine if a global profile exists for this user
                ProfileID[] ids = container.getProfileIDs(pCtx);
                portletLog.info("WpsSyncPim.saveInfo: number of ids[] returned: " + ids.length);
                // If a CAF profile exists, USERID, TIMEZONE and TIMEZONE_STRING are overwritten on
                // ids[0] and saved. Otherwise a new profile is created from the context, which
                // already carries the CAF qualifier, with the same three values as parameters.
                if (ids.length > 0) {
                    portletLog.info("WpsSyncPim.saveInfo: doesn't matter which id, because timezone is common, so using ids[0]: "
                                       + ids[0].getDescription());
                    Profile prof = container.getProfile(ids[0]);
                    ((Map)prof).put("USERID", syncUserID);
                    ((Map)prof).put("TIMEZONE", timezoneInSeconds);
                    ((Map)prof).put("TIMEZONE_STRING", timezoneString);
                    prof.save();
                }
                else {
                    // create the global profile
                    portletLog.info("WpsSyncPim.saveInfo: creating a global profile");
                    pCtx.addParameter("USERID", syncUserID);
                    pCtx.addParameter("TIMEZONE", timezoneInSeconds);
                    pCtx.addParameter("TIMEZONE_STRING", timezoneString);
                    portletLog.info("WpsSyncPim.saveInfo: creating profile with syncUserID: " + syncUserID +
                            " timeZone: " + timezoneInSeconds);
                    container.createProfile(pCtx);
                }
            }
            catch (ProfileException pe) {
                portletLog.error("Profile exception was thrown during saveInfo - global settings");
            }

        }
        else {
            // On the first pass the user is sent to the globalSettings page and kept in the
            // current mode, but the device profile below is still saved in the same call.
            if (editBean.getFirstPass()) {
                // keep the user in edit mode
                portletLog.info("WpsSyncPim.saveInfo: this is the first pass, so keep user in edit mode and change edit page");
                editBean.setCurrentEditPage("globalSettings");
                editBean.setAllowGlobalSettings(true);
                resetStates();
                
                try {
                    // Keeps the portlet in its current mode for the next request; if that is
                    // denied, the page change above still stands.
                    req.setModeModifier(Portlet.ModeModifier.CURRENT);
                }
                catch (AccessDeniedException ignored) {}
            }

            // save the profile data
            // these values will not change because the user doesn't get presented with the option
            String syncDirection = "Sync";
            // Direction is always Sync. adminProfile is filled only in view mode, so a non-view
            // save always writes the full filter settings with PROF_NAME set to the literal null.
            String syncConflict = "";
            String syncConflictTableKey = "";
            String adminProfile = "";
            String syncFilter = "";
    
            // get portlet data
            PortletData data = req.getData();
            // These attributes are read under the per-application names from setupVariables, the
            // same names doEdit uses.
            String userName = (String) data.getAttribute(editBean.getPortDataUserName());
            String password = (String) data.getAttribute(editBean.getPortDataPassword());
            String serverFolderFormatted = (String) data.getAttribute(editBean.getPortDataServerName());
            Credential credential = new Credential(null, password, null, null, 39);
            String passwordEncoded = credential.getEncodedPassword();
            if (serverFolderFormatted != null && !serverFolderFormatted.equals("")) {
                if (editBean.getUsingNotes()) {
                    // make sure that the mail folder path is also set
                    String mailFolderPath = (String) data.getAttribute("mailfolderpath");
                    if (mailFolderPath != null && !mailFolderPath.equals("")) {
                        // convert backslashes (windows) to forward slashes (access multi-platform)
                        while (mailFolderPath.indexOf('\\') != -1) {
                            mailFolderPath = mailFolderPath.replace('\\', '/');
                        }
                        if (mailFolderPath.startsWith("/")) {
                            serverFolderFormatted = "http://" + serverFolderFormatted + mailFolderPath;
                        }
                        else {
                            serverFolderFormatted = "http://" + serverFolderFormatted + "/" + mailFolderPath;
                        }
                    }
                    else {
                        serverFolderFormatted = "http://" + serverFolderFormatted + "/mail/" + userName + ".nsf";
                    }
                }
                else {
                    // make sure that the exchange folder path is also set
                    serverFolderFormatted = "http://" + serverFolderFormatted + "/exchange/" +
                                            userName;
                }
            }
            else {
                // Same unset marker as in saveGeneralInfo: all three credential fields become the
                // literal null.
                serverFolderFormatted = "null";
                userName = "null";
                passwordEncoded = "null";
            }

            portletLog.info("WpsSyncPim::saveInfo:: saving device settings - userName: " + userName +
                            " serverFolder: " + serverFolderFormatted);
    
            String deviceDesc;
    
            // In view mode, the device description and admin profile name come from the bean.
            // Filter and conflict are copied from the bean only when no admin profile is chosen;
            // otherwise they stay empty and are not written.
            if (viewOnly) {
                portletLog.info("WpsSyncPim::saveInfo:: viewing the profile");
                deviceDesc = editBean.getAdminOrDeviceProfile();
                adminProfile = editBean.getPimAdminProfile();
    
                // if the user didn't select and admin profile
                if (adminProfile.equals("")) {
                    syncConflict = editBean.getSyncConflict();
                    syncFilter = editBean.getFilter();
                    portletLog.info("WpsSyncPim::saveInfo:: adminProfile is blank, so use editBean variables - syncConflict: " +
                                syncConflict + " filter: " + syncFilter);
                }
            }
            else {
                // get the request data
                deviceDesc = editBean.getAdminOrDeviceProfile();

                // getting Filter data
                String filterChoice = req.getParameter("filterChoice");
                // filterChoice must be present. With predefinedFilter, the chosen name is looked
                // up in the application's table, so mailUnread gives read=f for the mail
                // applications. Any other choice takes the raw syncFilter parameter.
                if (filterChoice.equals("predefinedFilter")) {
                    String predefinedFilter = req.getParameter("chosenPredefinedFilter");
                    portletLog.info("WpsSyncPim::saveInfo:: user chose a predefined filter: " +
                                predefinedFilter);
                    // This lookup table will change depending on the PIM application type.
                    syncFilter = (String)(editBean.getFilterLookupTable()).get(predefinedFilter);
                    editBean.setChosenPredefinedFilterValue(predefinedFilter);
                }
                else {
                    syncFilter = req.getParameter("syncFilter");
                }

                editBean.setFilterChoice(filterChoice);
    
                // Conflict resolution is taken straight from the request, with no lookup.
                syncConflict = req.getParameter("syncConflict");
                
                portletLog.info("WpsSyncPim::saveInfo:: getting user input - deviceDesc: " + deviceDesc +
                                " filterChoice: " + filterChoice + " filter: " + syncFilter +
                                " syncDirection: " + syncDirection + " syncConflict: " + syncConflict);
            }

            try {
                ProfileContainer container = setupCdsFactory(req);
                // The device id recorded by setPimAdminProfileData decides between updating an
                // existing profile and creating a new one.
                ProfileID currentId = editBean.getSelectedDeviceProfileId();

                // These keys depend on the PIM application type.
                String deviceUserNameKey = editBean.getKeyUserName();
                String devicePasswordKey = editBean.getKeyPassword();
                String deviceServerKey = editBean.getKeyServerFolder();
                String syncFolderKey = editBean.getKeyFilter();

                if (currentId != null) {
                    // update an already existing device profile
                    portletLog.info("WpsSyncPim.saveInfo: updating an already existing device profile");

                    Profile prof = container.getProfile(currentId);
                    ((Map)prof).put("DEVICE_DESC", deviceDesc);
                    // With no admin profile, PROF_NAME is stored as the literal null together with
                    // direction, conflict and filter. With an admin profile, only PROF_NAME is
                    // set, so any earlier direction, conflict and filter values stay in the
                    // profile.
                    if (adminProfile.equals("")) {
                        ((Map)prof).put("PROF_NAME", "null");
                        ((Map)prof).put("SYNC_DIR", syncDirection);
                        ((Map)prof).put("SYNC_RES", syncConflict);
                        ((Map)prof).put(syncFolderKey, syncFilter);
                    }
                    else {
                        ((Map)prof).put("PROF_NAME", adminProfile);
                    }
                    ((Map)prof).put("USERID", syncUserID);
                    ((Map)prof).put(deviceUserNameKey, userName);
                    ((Map)prof).put(devicePasswordKey, passwordEncoded);
                    ((Map)prof).put(deviceServerKey, serverFolderFormatted);

                    portletLog.info("WpsSyncPim::saveInfo:: saving profile with adminProfile: " + adminProfile + " syncDirection: " +
                                    syncDirection + " syncConflict: " + syncConflict + " syncUserID: " + syncUserID);
                    prof.save();

                }
                else {
                    // create the new device profile
                    portletLog.info("WpsSyncPim::saveInfo:: adding a device profile");

                    // New device profiles get the same application qualifiers that
                    // setAdminOrDeviceProfileData queries with, unlike the CAF-only global
                    // profile.
                    ProfileContext pCtx = setupProfileContext(editBean.getSyncUser());

                    pCtx.addParameter("DEVICE_DESC", deviceDesc);
                    // Same split as in the update branch, except that values go into context
                    // parameters instead of the profile map.
                    if (adminProfile.equals("")) {
                        pCtx.addParameter("PROF_NAME", "null");
                        pCtx.addParameter("SYNC_DIR", syncDirection);
                        pCtx.addParameter("SYNC_RES", syncConflict);
                        pCtx.addParameter(syncFolderKey, syncFilter);
                    }
                    else {
                        pCtx.addParameter("PROF_NAME", adminProfile);
                    }
                    pCtx.addParameter("USERID", syncUserID);
                    pCtx.addParameter(deviceUserNameKey, userName);
                    pCtx.addParameter(devicePasswordKey, passwordEncoded);
                    pCtx.addParameter(deviceServerKey, serverFolderFormatted);

                    portletLog.info("WpsSyncPim.saveInfo: creating profile with adminProfile: " + adminProfile + " syncDirection: " +
                                    syncDirection + " syncConflict: " + syncConflict + " syncUserID: " + syncUserID);
                    container.createProfile(pCtx);
                }
            }
            catch (ProfileException pe) {
                // A failure is only logged; the page and first-pass changes made above remain on
                // the bean.
                portletLog.error("Profile exception was thrown during saveInfo - device profile");
            }
        }

    }

    /**
     * Stores the syncGroup request parameter in the portlet settings, where validSyncUser reads it
     * as a semicolon-separated list of group short names. A missing parameter changes nothing,
     * while an empty one is stored and then makes every user invalid.
     */
    protected void configSync(PortletRequest req) {
        String newGroup = req.getParameter("syncGroup");
        if (newGroup != null) {
            try {
                PortletSettings settings = req.getPortletSettings();
                settings.setAttribute("syncGroup", newGroup);
                // store writes the change; access and I/O failures are only logged and the old
                // value stays in effect.
                settings.store();
            }
            catch (AccessDeniedException e) {
                portletLog.error("PortletSettings cannot be written - AccessDeniedException.");
            }
            catch (IOException e) {
                portletLog.error("PortletSettings cannot be written - IOException.");
            }
        }
    }

    /**
     * Maps the chosen predefined filter name to its filter expression through the application's
     * lookup table; a name that is not in the table stores null.
     */
    protected void filterSync(PortletRequest req) {
        String currentPredefinedFilter = req.getParameter("chosenPredefinedFilter");

        WpsSyncConfigEditBean editBean = setupEditBean(req);
        String chosenPredefinedFilter = (String)(editBean.getFilterLookupTable()).get(currentPredefinedFilter);
        editBean.setChosenPredefinedFilterValue(chosenPredefinedFilter);
    }

    /**
     * Sets the chosen offset, clears the country, and replaces the country list with the countries
     * for the new offset.
     */
    protected void showGmtCountries(PortletRequest req) {
        String chosenGmt = req.getParameter("chosenGmtZone");

        WpsSyncConfigEditBean editBean = setupEditBean(req);
        editBean.setGmt(chosenGmt);
        editBean.setCountry("");
        WpsSyncTimezoneUtil timezoneUtil = new WpsSyncTimezoneUtil(context, req.getLocale(), portletLog);
        // get the countries that match the set gmt
        Vector countries = timezoneUtil.getGmtCountries(chosenGmt);
        editBean.setGmtCountries(countries);
   }


    /**
     * Builds the profile context for this user. Each recognized application adds CAF, then a
     * family qualifier (CAF.NOTES or CAF.EXCHANGE), then one for the data type. The ifs are
     * independent, but pimApplication equals at most one value, so at most one set is added, and
     * an unrecognized value gives a context with no qualifiers. Example: notesMemos adds CAF,
     * CAF.NOTES and CAF.NOTES.NOTES.
     */
    private ProfileContext setupProfileContext(SyncUser syncUser) {
        ProfileContext pCtx = new ProfileContext(syncUser);
        if (pimApplication.equals("notesAll")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.NOTES");
            pCtx.addQualifier("CAF.NOTES.ALL");
        }
        if (pimApplication.equals("notesMail")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.NOTES");
            pCtx.addQualifier("CAF.NOTES.MAIL");
        }
        if (pimApplication.equals("notesContacts")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.NOTES");
            pCtx.addQualifier("CAF.NOTES.CONTACTS");
        }
        if (pimApplication.equals("notesEvents")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.NOTES");
            pCtx.addQualifier("CAF.NOTES.EVENTS");
        }
        if (pimApplication.equals("notesTasks")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.NOTES");
            pCtx.addQualifier("CAF.NOTES.TASKS");
        }
        if (pimApplication.equals("notesMemos")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.NOTES");
            pCtx.addQualifier("CAF.NOTES.NOTES");
        }
        if (pimApplication.equals("exchangeAll")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.EXCHANGE");
            pCtx.addQualifier("CAF.EXCHANGE.ALL");
        }
        if (pimApplication.equals("Inbox")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.EXCHANGE");
            pCtx.addQualifier("CAF.EXCHANGE.MAIL");
        }
        if (pimApplication.equals("Contacts")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.EXCHANGE");
            pCtx.addQualifier("CAF.EXCHANGE.CONTACTS");
        }
        if (pimApplication.equals("Calendar")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.EXCHANGE");
            pCtx.addQualifier("CAF.EXCHANGE.EVENTS");
        }
        if (pimApplication.equals("Tasks")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.EXCHANGE");
            pCtx.addQualifier("CAF.EXCHANGE.TASKS");
        }
        // The application value Notes belongs to the CAF.EXCHANGE family and is separate from
        // notesMemos, even though both end in a NOTES qualifier.
        if (pimApplication.equals("Notes")) {
            pCtx.addQualifier("CAF");
            pCtx.addQualifier("CAF.EXCHANGE");
            pCtx.addQualifier("CAF.EXCHANGE.NOTES");
        }
        return pCtx;
    }


    /**
     * Copies the per-application profile keys, PortletData attribute names, predefined filter
     * names and filter lookup table onto the bean. Each recognized application sets all of these
     * values. An unrecognized one, including notesAll and exchangeAll, leaves every key empty, a
     * one-slot filter array, an empty table and usingNotes false. The notes* applications use the
     * lower-case attribute names username and servername and set usingNotes; the others use
     * userName and serverName.
     */
    private void setupVariables(WpsSyncConfigEditBean editBean) {
        portletLog.info("WpsSyncPim.setupVariables: pimApplication = " + pimApplication);

        // Depending on the pim application type, setup filter variables.
        String filterHelpJSP = "";
        String keyFilter = "";
        String keyUserName = "";
        String keyPassword = "";
        String keyServerFolder = "";
        String portDataUserName = "";
        String portDataPassword = "";
        String portDataServerName = "";
        // The default one-slot array holds a null entry until a branch replaces it.
        String[] predefinedFilters = new String[1];
        Hashtable filterLookupTable = new Hashtable(1);

        // true for Notes applications; selects the Notes server folder format
        boolean usingNotes = false;

        // predefinedFilters gives the names in display order, and the table maps each name to its
        // filter expression; the All entry maps to an empty expression, meaning no filter.
        if (pimApplication.equals("notesMail")) {
            filterHelpJSP = "emailFilterHelp";
            keyFilter = "EMAIL_FILTERS";
            keyUserName = "EMAIL_USERID";
            keyPassword = "EMAIL_PW";
            keyServerFolder = "EMAIL_SRV_FLDR";
            portDataUserName = "username";
            portDataPassword = "password";
            portDataServerName = "servername";
            predefinedFilters = new String[6];
            predefinedFilters[0] = "mailAll";
            predefinedFilters[1] = "mailLess1000";
            predefinedFilters[2] = "mailToday";
            predefinedFilters[3] = "mailUnread";
            predefinedFilters[4] = "mailHigh";
            predefinedFilters[5] = "mailUnreadToday";
            filterLookupTable = new Hashtable(10);
            filterLookupTable.put("mailLess1000", "text<=1000");
            filterLookupTable.put("mailToday", "startdate=today");
            filterLookupTable.put("mailUnread", "read=f");
            filterLookupTable.put("mailHigh", "priority=3");
            filterLookupTable.put("mailUnreadToday", "AND[read=f,startdate=today]");
            filterLookupTable.put("mailAll", "");
            usingNotes = true;
        }

        if (pimApplication.equals("notesContacts")) {
            filterHelpJSP = "contactsFilterHelp";
            keyFilter = "CTCS_FILTERS";
            keyUserName = "CTCS_USERID";
            keyPassword = "CTCS_PW";
            keyServerFolder = "CTCS_SRV_FLDR";
            portDataUserName = "username";
            portDataPassword = "password";
            portDataServerName = "servername";
            predefinedFilters = new String[1];
            predefinedFilters[0] = "contactsAll";
            filterLookupTable = new Hashtable(5);
            filterLookupTable.put("contactsAll", "");
            usingNotes = true;
        }

        if (pimApplication.equals("notesEvents")) {
            filterHelpJSP = "calendarFilterHelp";
            keyFilter = "EVTS_FILTERS";
            keyUserName = "EVTS_USERID";
            keyPassword = "EVTS_PW";
            keyServerFolder = "EVTS_SRV_FLDR";
            portDataUserName = "username";
            portDataPassword = "password";
            portDataServerName = "servername";
            predefinedFilters = new String[3];
            predefinedFilters[0] = "calAll";
            predefinedFilters[1] = "calToday";
            predefinedFilters[2] = "calWeek";
            filterLookupTable = new Hashtable(5);
            filterLookupTable.put("calToday", "startdate=today");
            filterLookupTable.put("calWeek", "startdate=thisweek");
            filterLookupTable.put("calAll", "");
            usingNotes = true;
        }

        if (pimApplication.equals("notesTasks")) {
            filterHelpJSP = "taskFilterHelp";
            keyFilter = "TASKS_FILTERS";
            keyUserName = "TASKS_USERID";
            keyPassword = "TASKS_PW";
            keyServerFolder = "TASKS_SRV_FLDR";
            portDataUserName = "username";
            portDataPassword = "password";
            portDataServerName = "servername";
            predefinedFilters = new String[4];
            predefinedFilters[0] = "tasksAll";
            predefinedFilters[1] = "tasksNotCompleted";
            predefinedFilters[2] = "tasksToday";
            predefinedFilters[3] = "tasksPastDue";
            filterLookupTable = new Hashtable(10);
            filterLookupTable.put("tasksNotCompleted", "complete=f");
            filterLookupTable.put("tasksToday", "duedate=today");
            filterLookupTable.put("tasksPastDue", "overdue=t");
            filterLookupTable.put("tasksAll", "");
            usingNotes = true;
        }

        if (pimApplication.equals("notesMemos")) {
            filterHelpJSP = "memoFilterHelp";
            keyFilter = "MEMOS_FILTERS";
            keyUserName = "MEMOS_USERID";
            keyPassword = "MEMOS_PW";
            keyServerFolder = "MEMOS_SRV_FLDR";
            portDataUserName = "username";
            portDataPassword = "password";
            portDataServerName = "servername";
            predefinedFilters = new String[1];
            predefinedFilters[0] = "memosAll";
            filterLookupTable = new Hashtable(5);
            filterLookupTable.put("memosAll", "");
            usingNotes = true;
        }

        // Same keys and filters as notesMail; only the attribute-name case and the usingNotes flag
        // differ.
        if (pimApplication.equals("Inbox")) {
            filterHelpJSP = "emailFilterHelp";
            keyFilter = "EMAIL_FILTERS";
            keyUserName = "EMAIL_USERID";
            keyPassword = "EMAIL_PW";
            keyServerFolder = "EMAIL_SRV_FLDR";
            portDataUserName = "userName";
            portDataPassword = "password";
            portDataServerName = "serverName";
            predefinedFilters = new String[6];
            predefinedFilters[0] = "mailAll";
            predefinedFilters[1] = "mailLess1000";
            predefinedFilters[2] = "mailToday";
            predefinedFilters[3] = "mailUnread";
            predefinedFilters[4] = "mailHigh";
            predefinedFilters[5] = "mailUnreadToday";
            filterLookupTable = new Hashtable(10);
            filterLookupTable.put("mailLess1000", "text<=1000");
            filterLookupTable.put("mailToday", "startdate=today");
            filterLookupTable.put("mailUnread", "read=f");
            filterLookupTable.put("mailHigh", "priority=3");
            filterLookupTable.put("mailUnreadToday", "AND[read=f,startdate=today]");
            filterLookupTable.put("mailAll", "");
        }

        if (pimApplication.equals("Contacts")) {
            filterHelpJSP = "contactsFilterHelp";
            keyFilter = "CTCS_FILTERS";
            keyUserName = "CTCS_USERID";
            keyPassword = "CTCS_PW";
            keyServerFolder = "CTCS_SRV_FLDR";
            portDataUserName = "userName";
            portDataPassword = "password";
            portDataServerName = "serverName";
            predefinedFilters = new String[1];
            predefinedFilters[0] = "contactsAll";
            filterLookupTable = new Hashtable(5);
            filterLookupTable.put("contactsAll", "");
        }

        if (pimApplication.equals("Calendar")) {
            filterHelpJSP = "calendarFilterHelp";
            keyFilter = "EVTS_FILTERS";
            keyUserName = "EVTS_USERID";
            keyPassword = "EVTS_PW";
            keyServerFolder = "EVTS_SRV_FLDR";
            portDataUserName = "userName";
            portDataPassword = "password";
            portDataServerName = "serverName";
            predefinedFilters = new String[3];
            predefinedFilters[0] = "calAll";
            predefinedFilters[1] = "calToday";
            predefinedFilters[2] = "calWeek";
            filterLookupTable = new Hashtable(5);
            filterLookupTable.put("calToday", "startdate=today");
            filterLookupTable.put("calWeek", "startdate=thisweek");
            filterLookupTable.put("calAll", "");
        }


        if (pimApplication.equals("Tasks")) {
            filterHelpJSP = "taskFilterHelp";
            keyFilter = "TASKS_FILTERS";
            keyUserName = "TASKS_USERID";
            keyPassword = "TASKS_PW";
            keyServerFolder = "TASKS_SRV_FLDR";
            portDataUserName = "userName";
            portDataPassword = "password";
            portDataServerName = "serverName";
            predefinedFilters = new String[4];
            predefinedFilters[0] = "tasksAll";
            predefinedFilters[1] = "tasksNotCompleted";
            predefinedFilters[2] = "tasksToday";
            predefinedFilters[3] = "tasksPastDue";
            filterLookupTable = new Hashtable(10);
            filterLookupTable.put("tasksNotCompleted", "complete=f");
            filterLookupTable.put("tasksToday", "duedate=today");
            filterLookupTable.put("tasksPastDue", "overdue=t");
            filterLookupTable.put("tasksAll", "");
        }

        if (pimApplication.equals("Notes")) {
            filterHelpJSP = "memoFilterHelp";
            keyFilter = "MEMOS_FILTERS";
            keyUserName = "MEMOS_USERID";
            keyPassword = "MEMOS_PW";
            keyServerFolder = "MEMOS_SRV_FLDR";
            portDataUserName = "userName";
            portDataPassword = "password";
            portDataServerName = "serverName";
            predefinedFilters = new String[1];
            predefinedFilters[0] = "memosAll";
            filterLookupTable = new Hashtable(5);
            filterLookupTable.put("memosAll", "");
        }

        editBean.setFilterHelpJSP(filterHelpJSP);
        editBean.setKeyFilter(keyFilter);
        editBean.setKeyUserName(keyUserName);
        editBean.setKeyPassword(keyPassword);
        editBean.setKeyServerFolder(keyServerFolder);
        editBean.setPortDataUserName(portDataUserName);
        editBean.setPortDataPassword(portDataPassword);
        editBean.setPortDataServerName(portDataServerName);
        editBean.setPredefinedFilters(predefinedFilters);
        editBean.setFilterLookupTable(filterLookupTable);
        editBean.setUsingNotes(usingNotes);

        // The log line prints key and attribute names only, never the values stored under them.
        portletLog.info("WpsSyncPim::setupVariables:: finished- " +
             " filterHelpJsp: " + filterHelpJSP +
             " keyFilter: " + keyFilter +
             " keyUserName: " + keyUserName +
             " keyPassword: " + keyPassword +
             " keyServerFolder: " + keyServerFolder +
             " portDataUserName: " + portDataUserName +
             " portDataPassword: " + portDataPassword +
             " portDataServerName: " + portDataServerName);

    }

    
    /**
     * Returns the service cached in the session, creating and caching it on first use. If creation
     * throws, null is returned and nothing is cached, so the next call tries again.
     */
    private CommonDataService setupCdsFactory(PortletRequest req) {
        PortletSession session = req.getPortletSession();
        CommonDataService cds = (CommonDataService) session.getAttribute("WpsSyncCommonDataService");
        if (cds == null) {
            try {
                cds = CommonDataServiceFactory.createInstance("sync", new CommonDataServicePortletLog(portletLog));
                session.setAttribute("WpsSyncCommonDataService", cds);
            }
            catch (CommonDataServiceException ex) {
                portletLog.error("CommonDataService exception was thrown during constructor.");
            }
        }
        return cds;
    }


    /**
     * Decides membership by comparing the short names of the user's groups with the
     * semicolon-separated syncGroup setting. Example: the setting admins; syncers matches a group
     * cn=syncers,o=example. When the setting is non-empty, it also stores a new SyncUser on the
     * edit bean, which the profile methods read later, so doEdit calls it first. Any exception
     * during the lookup leaves the result false.
     */
    public boolean validSyncUser(PortletRequest request) {
        boolean valid = false;
        // determine if this user is a valid user or not
        // get syncGroup identities from custom portlet settings
        String syncGroupString = request.getPortletSettings().getAttribute("syncGroup");
        Vector syncGroupVector = new Vector(5, 2);
        // A missing or empty setting means no one is valid, and the bean's sync user is not
        // changed.
        if (syncGroupString != null && !syncGroupString.equals("")) {
            // there is at least one syncGroup identity, so set it/them
            if (syncGroupString.indexOf(";") != -1) {
                // there is more than one sync group identity.
                StringTokenizer syncGroupTokens = new StringTokenizer(syncGroupString, ";");
                // Tokens are trimmed and StringTokenizer skips empty ones, so a;;b gives a and b.
                while(syncGroupTokens.hasMoreElements()) {
                    String tempUid = ((String)syncGroupTokens.nextElement()).trim();
                    portletLog.info("WpsSyncPim::validSyncUser:: adding " + tempUid + " to syncGroup vector");
                    syncGroupVector.add(tempUid);
                }
            }
            else {
                portletLog.info("WpsSyncPim::validSyncUser:: adding " + syncGroupString.trim() + " to syncGroup vector");
                syncGroupVector.add(syncGroupString.trim());
            }

            // only check the user and their group ids if the setting showed up
            if (syncGroupVector != null && syncGroupVector.size() > 0) {
                try {
                    String userID = request.getUser().getUserID();
                    portletLog.info("WpsSyncPim::validSyncUser:: current user is: " + userID);
                    // The ObjectID read from this user's getUsername(true, "uid") value identifies
                    // the portal user whose groups are checked.
                    SyncUser syncUser = new SyncUser(userID, UserManager.instance());

                    setupEditBean(request).setSyncUser(syncUser);

                    // get the user's group identities
                    Vector userGroups = findUserGroups(ObjectID.read(syncUser.getUsername(true, "uid")));

                    // The loops do not stop at the first match; valid only ever changes from false
                    // to true.
                    if (userGroups != null && userGroups.size() > 0) {
                        for (int i=0; i<userGroups.size(); i++) {
                            String currentGroup = (String)userGroups.elementAt(i);
                            for (int j=0; j<syncGroupVector.size(); j++) {
                                String syncGroup = (String)syncGroupVector.elementAt(j);
                                portletLog.info("WpsSyncPim::validSyncUser:: does " +
                                                getShortNameFromFullyQualifiedName(currentGroup) + " = " +
                                                syncGroup + "?");
                                if (syncGroup.equals(getShortNameFromFullyQualifiedName(currentGroup))) {
                                    portletLog.info("yes, " + currentGroup + " = " + syncGroup);
                                    valid = true;
                                }
                            }
                        }
                    }
                }
                catch (Exception e) {
                    portletLog.error("WpsSyncPim::validSyncUser:: syncUser.getUserName() threw exception " + e.toString());
                }
            }
        }
        portletLog.info("WpsSyncPim::validSyncUser:: is user a validSyncUser? " + valid);
        return valid;
    }


    /**
     * Takes the value of a leading cn= component, so cn=staff,ou=groups gives staff. Names that do
     * not start with lower-case cn= pass through unchanged. A cn= name must contain a comma,
     * because the end index comes from indexOf(",").
     */
    private String getShortNameFromFullyQualifiedName(String fqName) {
        String shortName = fqName;
        if (shortName.startsWith("cn=")) {
            shortName = fqName.substring(fqName.indexOf("=") + 1, fqName.indexOf(","));
        }
        return shortName;
    }

    ////////// The following methods look up users and groups using PUMA ///////////



  /**
    * Searches for all groups that a principal belongs to. Returns null
    * if the principal cannot be found.
    * @return a Vector containing all the principal's groups
    */
    public Vector findUserGroups(ObjectID principalId) {
        portletLog.info("WpsSyncPim.findUserGroups started with " + principalId);
        User pumaUser = getPumaUserByObjectId(principalId);
        // Stays null when the user is not found or the group lookup throws; validSyncUser treats
        // null and an empty result alike.
        Vector userGroups = null;

        if (pumaUser != null) {
            try {
                // The groups are copied into a Vector before being converted to ids.
                Vector pumaGroups = new Vector(pumaUser.getGroups());

                userGroups = groupVectorFromPumaGroupVector(pumaGroups);
                portletLog.info("userGroups found");
            }
            catch (Exception e) {
                portletLog.error("WpsSyncPim.findUserGroups: the groups of " + principalId + " were not found " + e.toString());
            }
        }
        return(userGroups);
    }

    
    /**
    * Looks up the PUMA user for an object id. Returns null if the user
    * cannot be found.
    */
    private User getPumaUserByObjectId(ObjectID objectId) {
        portletLog.info("WpsSyncPim.getPumaUserByObjectId started with " + objectId);
        // A missing manager, a thrown lookup and a null result all return null; only the log tells
        // them apart.
        UserManager userManager = UserManager.instance();
        User pumaUser = null;

        if (userManager != null) {
            portletLog.info("UserManager created");

            try {
                pumaUser = (userManager.findById(objectId));
            }
            catch (Exception e) {
                portletLog.error("UserManager.findById(" + objectId + ") failed " + e.toString());
            }
            if (pumaUser == null) {
                portletLog.error("UserManager.findById(" + objectId + ") returned null");
            }
        }

        portletLog.info("pumaUser is " + pumaUser);
        return(pumaUser);
    }


    /**
    * Converts a Vector of PUMA groups into a Vector of their ids.
    */
    private Vector groupVectorFromPumaGroupVector(Vector pumaGroups) {
        portletLog.info("WpsSyncPim.groupVectorFromPumaGroupVector: started with " + pumaGroups.size() + " pumaGroup(s)");
        Vector identities = null;

        if (pumaGroups != null) {
            // Output keeps the input order, with one id per group.
            identities = new Vector(pumaGroups.size());
            Iterator pumaGroupIterator = pumaGroups.iterator();
            portletLog.info("WpsSyncPim.groupVectorFromPumaGroupVector: pumaGroup iterator created");
            while (pumaGroupIterator.hasNext()) {
                Group pumaGroup = (Group)(pumaGroupIterator.next());
                portletLog.info("WpsSyncPim.groupVectorFromPumaGroupVector: adding " + pumaGroup.getId() + " to user groups");
                identities.add(pumaGroup.getId());
            }
        }
        return(identities);
    }


}
