package com.ibm.wps.portlets.managegroup;

import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.authorization.ObjectType;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.regexp.RE;

public class GroupSupport {

    public final static String WILDCARD_CHAR = "*";

    public final static String MANAGERS = "MANAGERS";

    public final static String DESIGNERS = "DESIGNERS";

    public final static String PARTICIPANTS = "PARTICIPANTS";

    public final static String WPS = "WPS";

    public final static String SEP = "_";

    /**
     * With a blank restrictGroup this searches users by cn directly; otherwise it gathers members
     * of every group whose cn matches restrictGroup and keeps those whose cn matches nameContains.
     */
    public static Vector restrictSearch(String nameContains, String restrictGroup) throws Exception {

        if (nameContains == null)
            nameContains = "";

        if (restrictGroup == null)
            restrictGroup = "";

        restrictGroup = restrictGroup.trim();

        Vector users = new Vector();
        if (!restrictGroup.equals("")) {

            // if the user sets a restrictGroup but doesn't set a name then just
            // return an empty list
            if (nameContains.equals("")) {
                return users;
            }

            // need to search in groups for nameContains   
            Vector groups = new Vector(GroupManager.instance().findByAttribute("cn", restrictGroup));

            // A null and an empty group lookup both give an empty result.
            if (groups == null) {
                return users;
            }

            if ((groups != null) && (groups.size() == 0)) {
                return users;
            }

            // Keyed by uid so a user in several matching groups appears once; uid must be non-null
            // because Hashtable takes no null keys, and result order follows the table, not the
            // groups.
            Hashtable allUsers = new Hashtable();

            for (int j = 0; j < groups.size(); j++) {

                Group theGroup = (Group) groups.get(j);

                Vector tempUsers = new Vector(theGroup.getUsers());

                for (int i = 0; i < tempUsers.size(); i++) {

                    User user = (User) tempUsers.get(i);

                    String cn = user.getCommonName();
                    String uid = user.getUid();

                    // Users without a common name are never returned.
                    if (cn != null) {
                        boolean match = matchString(cn, nameContains);

                        if (match) {
                            if (!allUsers.containsKey(uid))
                                allUsers.put(uid, user);
                        }
                    }
                }
            }
            users = new Vector(allUsers.values());

        } else {

            //	try  to locate in users	   
            users = new Vector(UserManager.instance().findByAttribute("cn", nameContains));
        }

        return users;
    }

    /**
     * This method will apply a simple pattern match on the string using the
     * given simple pattern expression. <*> indicates variable characters.
     */

    /* arguments: source, pattern */

    public static boolean matchString(String source, String search) {

        RE regexp;

        try {
            // "*" in the search text is the wildcard; any exception from building or running the
            // pattern gives false, so a bad pattern matches nothing instead of failing the search.
            regexp = new RE(RE.simplePatternToFullRegularExpression(search));

            if (regexp.match(source))
                return true;
            else
                return false;

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * This method will return the firstname and the Surname separated by a
     * space
     * 
     * @param Firstname
     *           the first name
     * @param Surname
     *           the surname
     * @return String
     *          	cn
     */

    /* arguments: firstname, lastname */

    public static String getCN(String Firstname, String Surname) {

        StringBuffer CN = new StringBuffer();
        // For example "Ann" and "Lee" give "Ann Lee"; a null part appears as the text "null".
        CN.append(Firstname).append(" ").append(Surname);

        return CN.toString();

    }

    /**
     * Search for groups that have names like the one given
     * 
     * @param nameContains
     *           a name to look for
     * 
     * @return Vector
     *           a vector of groups that match
     * 
     */

    public static Vector groupSearchByName(String nameContains) throws Exception {

        Vector groups = new Vector();

        if (nameContains == null)
            nameContains = "";

        groups = new Vector(GroupManager.instance().findByAttribute("cn", nameContains));
        return groups;
    }

    /**
     * This method will look for a member with the given id in the vector
     * 
     * @param memberid
     *          an id to look for in the vector
     * @param members
     *          a vector of members
     * @return int
     *          the index of the member in that vector, or -1 if it doesn't exist
     */

    public static int existsMembership(String memberid, Vector members) throws Exception {

        int index = -1;
        try {

            // Returns the first index whose id equals memberid, or -1; a null memberid never
            // matches. Every element must be a Principal, and failures are rethrown as a plain
            // Exception carrying only the message text.
            for (int i = 0; i < members.size(); i++) {
                Principal temp = (Principal) members.get(i);
                String id = temp.getId();

                if (id != null && id.equals(memberid)) {
                    index = i;
                    return index;
                }
            }

            return index;
        } catch (Exception e) {
            throw new Exception(e.toString());

        }
    }

    /**
     * This method will return a formatted vector to pass back the to the JSP
     * with formatted membership name
     * 
     * @param membersList
     *          the members vector
     * @param user_suffix
     *          user suffix
     * @param group_suffix
     *          group suffix
     * 
     * @return Vector
     *          	a formatted vector of members
     */

    public static Vector formatMembershipList(Vector membersList, String user_suffix, String group_suffix) throws Exception {
       
        Vector members = new Vector();
        for (int i = 0; i < membersList.size(); i++) {
            Object temp = membersList.get(i);
            if (temp instanceof User) {
                
                String id = ((User) temp).getId();
                String uid = ((User) temp).getUid();
                String name = ((User) temp).getCommonName();
                
                // Null fields become empty so every entry keeps the "&&&" separator after the id.
                if (id == null) id = "";
                if (uid == null) uid = "";
                if (name == null) name = "";
                
                // For example id "u1", name "Ann Lee", uid "alee" and an empty suffix give
                // "u1&&&Ann Lee( alee )"; a null suffix makes concat throw, and elements that are
                // neither User nor Group are dropped.
                String tempString = id.concat("&&&").concat(name).concat("( ").concat(uid).concat(" )").concat(user_suffix);
                members.add(tempString);
                
            } else if (temp instanceof Group) {
                
                String id = ((Group) temp).getId();
                String name = ((Group) temp).getCommonName();
                
                if (id == null) id = "";
                if (name == null) name = "";
                
                String tempString = id.concat("&&&").concat(name).concat(group_suffix);
                members.add(tempString);
            }
        }
        return members;
    }
    
    
    // should return true if the groupname is a special group
	public static boolean isSpecialGroup(String groupname) {
		// Matches names of the form WPS + type + "_" + role + "_"; groupname must not be null.
		String[] roles = {MANAGERS,DESIGNERS,PARTICIPANTS};
		// two types of group need to be checked
		for (int i=0;i<roles.length;i++){
			// Type 1 (PLACE)
			// time to contruct the pattern
			// WPS + PLACE + '_' + ROLE + '_'
			String pattern1 = WPS.concat(ObjectType.PLACE.toString()).concat(SEP).concat(roles[i]).concat(SEP);
			if (groupname.startsWith(pattern1)){
				// we have find a pattern that could match
				String temp =  groupname.substring(pattern1.length());
				// A place group needs at least one more "_" after the role prefix, so a name
				// ending right after that prefix plus one segment does not count.
				if (temp.indexOf(SEP) != -1)
					return true;
			}
		}
		
		// Type 2 (PORTAL)
		for (int i=0;i<roles.length;i++){
			String pattern1 = WPS.concat(ObjectType.PORTAL.toString()).concat(SEP).concat(roles[i]).concat(SEP);
			// A portal group counts as special on the prefix alone, even with nothing after it.
			if (groupname.startsWith(pattern1))
				return true;
		}
		return false;
	}
}
