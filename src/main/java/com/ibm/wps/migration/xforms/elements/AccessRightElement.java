package com.ibm.wps.migration.xforms.elements;

import java.util.HashMap;

/**
 * One subject's access setting: the operations granted and the roles derived from them.
 */
public class AccessRightElement {

    private String m_subjectid;

    private String m_update;

    private String m_subjecttype;

    private String m_firstRole;

    private boolean m_isSecAdmin;

    //m_permissions is a map of all the operations assigned
    // to the access
    // setting for the element id, the operations are keys for the map
    // which are used to compute the roles assigned to the user/group
    private HashMap m_permissions;

    //m_roles is a map of all the roles assigned to the user/group
    private HashMap m_roles;

    private static final String ADMINISTRATOR = "Administrator";

    private static final String DELEGATE = "delegate";

    private static final String EDIT = "edit";

    private static final String MANAGE = "manage";

    private static final String SECURITY_ADMINISTRATOR = "Security Administrator";

    private static final String VIEW = "view";

    public AccessRightElement(String subjectid, String update,
            String subjecttype, String permission) {
        m_subjectid = subjectid;
        m_update = update;
        m_subjecttype = subjecttype;
        m_permissions = new HashMap();
        // The permission is both key and value, so getPermission returns it when present and null
        // otherwise, and duplicates collapse.
        m_permissions.put(permission, permission);
        m_isSecAdmin = false;
        // determineRoles never sets m_firstRole or m_isSecAdmin; only the setters change them.
        m_firstRole = "";
        m_roles = new HashMap();
    }

    public void addPermission(String permission) {
        m_permissions.put(permission, permission);
    }

    /**
     * Only the strongest of manage, edit and view decides the base role, checked in that order.
     * Delegate adds Security Administrator, except that manage plus delegate gives Administrator.
     * Roles accumulate in m_roles, so a second call adds to them without clearing. With none of
     * these permissions no role is added.
     */
    public void determineRoles(boolean useEditor) {

        if (m_permissions.containsKey(MANAGE)) {
            if (m_permissions.containsKey(DELEGATE)) {
                m_roles.put(ADMINISTRATOR, ADMINISTRATOR);
            } else {
                m_roles.put("Manager", "Manager");
            }
        } else if (m_permissions.containsKey(EDIT)) {
            if (m_permissions.containsKey(DELEGATE)) {
                // useEditor matters only for edit plus delegate; edit alone always gives
                // Privileged User.
                if (useEditor) {
                    m_roles.put("Editor", "Editor");
                } else {
                    m_roles.put("Privileged User", "Privileged User");
                }
                m_roles.put(SECURITY_ADMINISTRATOR,
                        SECURITY_ADMINISTRATOR);
            } else {
                m_roles.put("Privileged User", "Privileged User");
            }
        } else if (m_permissions.containsKey(VIEW)) {
            if (m_permissions.containsKey(DELEGATE)) {
                m_roles.put("User", "User");
                m_roles.put(SECURITY_ADMINISTRATOR,
                        SECURITY_ADMINISTRATOR);
            } else {
                m_roles.put("User", "User");
            }

        } else if (m_permissions.containsKey(DELEGATE)) {
            m_roles.put(SECURITY_ADMINISTRATOR, SECURITY_ADMINISTRATOR);
        }

    }

    /**
     * @return the m_firstRole
     */
    public String getFirstRole() {
        return m_firstRole;
    }

    /**
     * @return the m_roles
     */
    public HashMap getRoles() {
        return m_roles;
    }

    /**
     * @return the m_isSecAdmin
     */
    public boolean isSecurityAdmin() {
        return m_isSecAdmin;
    }

    /**
     * @return the m_subjectid
     */
    public String getSubjectid() {
        return m_subjectid;
    }

    /**
     * @return the m_update
     */
    public String getUpdate() {
        return m_update;
    }

    /**
     * @return the m_subjecttype
     */
    public String getSubjecttype() {
        return m_subjecttype;
    }

    /**
     * @return the given permission if it is assigned, otherwise null
     */
    public String getPermission(String permission) {
        return (String) m_permissions.get(permission);
    }

    /**
     * @param role
     *            the m_firstRole to set
     */
    public void setFirstRole(String role) {
        m_firstRole = role;
    }

    /**
     * @param secadmin
     *            the m_isSecAdmin to set
     */
    public void setSecurityAdimn(boolean secadmin) {
        m_isSecAdmin = secadmin;
    }

}
