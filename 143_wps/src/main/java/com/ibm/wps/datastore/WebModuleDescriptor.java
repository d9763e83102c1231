package com.ibm.wps.datastore;

import com.ibm.portal.portlet.PortletAPIVersion;

import java.util.Collection;

/**
 * Descriptor for a web module that implements/hosts portlets.
 */

public interface WebModuleDescriptor extends Resource {
    /**
     * File name, path and context root are separate string properties. Each has its own setter,
     * and nothing here derives one from another.
     */
    public String getFileName();

    public void setFileName(String fileName);

    public String getPath();

    public void setPath(String path);

    public String getContextRoot();

    public void setContextRoot(String contextRoot);

    /**
     * The WAS display name is kept apart from the web module name below, and the two are set
     * independently.
     */
    public String getWASDisplayName();

    public void setWASDisplayName(String displayName);

    public String getWebModuleName();

    public void setWebModuleName(String moduleName);

    /**
     * Active and removable are plain flags with their own setters.
     */
    public boolean isActive();

    public void setActive(boolean active);

    public boolean isRemovable();

    public void setRemovable(boolean removable);

    /**
     * isStandard has no setter here, so it can only be read through this interface.
     */
    public boolean isStandard();

    /**
     * The API version is a PortletAPIVersion value with its own setter.
     */
    public com.ibm.portal.portlet.PortletAPIVersion getAPIVersion();

    public void setAPIVersion(com.ibm.portal.portlet.PortletAPIVersion apiVersion);

    /**
     * The anonymous session flag is independent of the active and removable flags.
     */
    public boolean isAnonymousSession();

    public void setAnonymousSession(boolean anonymousSession);

    /**
     * @return Returns true if the application was predeployed.
     */
    public boolean isPredeployed();

    /**
     * @param predeployed
     *            True if this application was predeployed.
     */
    public void setPredeployed(boolean predeployed);

    /**
     * @return Returns the GUID of the module.
     */
    public String getGUID();

    /**
     * @param guid
     *            The GUID of the module.
     */
    public void setGUID(String guid);

    /**
     * @return Returns the MajorVersion of the application or null.
     */
    public Integer getMajorVersion();

    /**
     * @param majorVersion
     *            The MajorVersion of this application.
     */
    public void setMajorVersion(Integer majorVersion);

    /**
     * @return Returns the MinorVersion of the application or null.
     */
    public Integer getMinorVersion();

    /**
     * @param minorVersion
     *            The MinorVersion of this application.
     */
    public void setMinorVersion(Integer minorVersion);

    /**
     * The method returns a collection with the names of UserProfile attributes that are needed by the
     * application that uses this web module.
     * 
     * @return Returns a collection with the names of user profile attributes relevant for the application
     */
    public java.util.Collection<String> getUserAttributes();

    /**
     * This method returns a boolean indicating whether the passed user profile attribute is needed by the
     * application.
     * 
     * @param userAttribute
     *            The String with the name of the user profile attribute to check.
     * @return Returns true/false depending on whether the attribute is needed by the application.
     */
    public boolean isUserAttributeAvailable(String userAttribute);

    /**
     * Method that adds a user profile attribute name needed by the application.
     * 
     * @param userAttribute
     *            The name of the user profile attribute to add.
     */
    public void setUserAttribute(String userAttribute);

    /**
     * Method that removes a user profile attribute from the user profile attributes needed by the
     * application.
     * 
     * @param userAttribute
     *            The name of the userAttribute to eliminate from the list.
     */
    public void removeUserAttribute(String userAttribute);

    /**
     * Method that removes all the user profile attributes from the user profile attributes needed by
     * the application.
     */
    public void removeUserAttributes();
}
