/*
 * Holds the user-management settings read once from a Properties object when an instance is built:
 * default filter strings, template and password attribute names, attribute lists given as
 * comma-separated values, and on/off switches that are true only for the exact string "true". It
 * also looks up the user and group management event triggers from EventBroker. The fields are
 * protected and mutable, so code in the package or in subclasses reads them directly. The two
 * csvToCollection overloads fill a StringSet or a plain Collection from a comma list, skipping
 * duplicates.
 */
package com.ibm.wps.services.puma;

import com.ibm.portal.events.GroupManagementEventListener;
import com.ibm.portal.events.UserManagementEventListener;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

public class PumaSettings {

    protected static final Logger logger = LogManager.getLogManager().getLogger(PumaSettings.class);

    protected static final int MAX_LOG_ENTRIES = 20;

    /**
     * Becomes true only when user.sync.remove.attributes yields at least one name; it is never
     * reset afterwards.
     */
    protected boolean iSyncUsers;

    /**
     * Becomes true only when group.sync.remove.attributes yields at least one name.
     */
    protected boolean iSyncGroups;

    protected String userFbaDefaultFilter;

    protected String groupFbaDefaultFilter;

    protected String userTemplateAttribute;
    
    protected String userPasswordAttribute;

    protected String groupTemplateAttribute;

    protected String groupDefaultParentIdentifier;

    protected boolean stacktraceFindGroupById;
    
    protected boolean stacktraceFindUserById;

    protected boolean extremeVOLogging;
    
    protected boolean prefixSpecialChars;

    protected List groupSyncRemoveAttributes = new ArrayList();

    protected List userSyncRemoveAttributes = new ArrayList();

    /**
     * Filled from user.minimum.attributes, not user.base.attributes.
     */
    protected StringSet getuserBaseAttributes = StringSetFactory.getInstance();

    protected StringSet userBaseAttributes = StringSetFactory.getInstance();

    protected StringSet groupMinimumAttributes = StringSetFactory.getInstance();
    
    /**
     * Never filled in the code here, so it stays an empty set unless other code adds to it.
     */
    protected StringSet emptyAttributes = StringSetFactory.getInstance();

    protected UserManagementEventListener userManagementEvent = null;

    protected GroupManagementEventListener groupManagementEvent = null;

    PumaSettings(Properties properties) {
        boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "init");
        }

        userFbaDefaultFilter = properties.getString("user.fbadefault.filter");
        groupFbaDefaultFilter = properties.getString("group.fbadefault.filter");

        userTemplateAttribute = properties.getString("user.template.attribute");
        userPasswordAttribute = properties.getString("user.password.attribute");
        groupTemplateAttribute = properties.getString("group.template.attribute");

        // cacheMode defaults to true but is only written to the log; no field keeps it.
        boolean cacheMode = properties.getBoolean("userManagement.cacheMode", true);
        if (isLogging) {
            logger.text(112, "init", "CacheMode loaded: " + cacheMode);
        }

        csvToCollection(groupSyncRemoveAttributes, properties.getString("group.sync.remove.attributes"));
        if (groupSyncRemoveAttributes.size() > 0)
            iSyncGroups = true;

        csvToCollection(userSyncRemoveAttributes, properties.getString("user.sync.remove.attributes"));
        if (userSyncRemoveAttributes.size() > 0)
            iSyncUsers = true;

        csvToCollection(userBaseAttributes, properties.getString("user.base.attributes"));
        // The minimum-attribute list lands in getuserBaseAttributes, separate from
        // userBaseAttributes above.
        csvToCollection(getuserBaseAttributes, properties.getString("user.minimum.attributes"));
		csvToCollection(groupMinimumAttributes, properties.getString("group.minimum.attributes"));
		
        // The match is case-sensitive, so "TRUE" or " true" leaves the switch false; an absent key
        // gives "false".
        stacktraceFindGroupById = (properties.getString("stacktrace.findGroupById", "false").equals("true"));
        stacktraceFindUserById = (properties.getString("stacktrace.findUserById", "false").equals("true"));
        
        prefixSpecialChars = (properties.getString("prefixSpecialCharsInDN", "false").equals("true"));
        
        extremeVOLogging = (properties.getString("extreme.VOLogging", "false").equals("true"));
        
        // The casts assume EventBroker returns an object implementing the requested listener
        // interface for each class.
        userManagementEvent = (UserManagementEventListener) EventBroker
                .getTrigger(com.ibm.portal.events.UserManagementEventListener.class);

        groupManagementEvent = (GroupManagementEventListener) EventBroker
                .getTrigger(com.ibm.portal.events.GroupManagementEventListener.class);

        if (isLogging) {
            logger.exit(112, "init");
        }
    }

    /**
     * Converts a Comma Separated Value List into a StringSet
     * 
     * @param collection
     * @param csv
     */
    protected static void csvToCollection(StringSet collection, String csv) {
        // A null csv leaves the set as it was. StringTokenizer drops empty tokens but does not
        // trim, so "cn,,sn, cn" adds "cn", "sn" and " cn". The repeated "cn" is skipped by the
        // contains check.
        if (csv != null) {
            StringTokenizer st = new StringTokenizer(csv, ",");
            while (st.hasMoreTokens()) {
                String value = st.nextToken().intern();
                if(!collection.contains(value)) {
                    collection.add(value);
                }
            }
        }
    }
    
    /**
     * Converts a Comma Separated Value List into a Collection
     * 
     * @param collection
     * @param csv
     */
    protected static void csvToCollection(Collection collection, String csv) {
        // Same rules as the StringSet overload. A List keeps first-seen order, so "uid,cn,uid"
        // yields [uid, cn].
        if (csv != null) {
            StringTokenizer st = new StringTokenizer(csv, ",");
            while (st.hasMoreTokens()) {
                String value = st.nextToken().intern();
                if(!collection.contains(value)) {
                    collection.add(value);
                }
            }
        }
    }

}
