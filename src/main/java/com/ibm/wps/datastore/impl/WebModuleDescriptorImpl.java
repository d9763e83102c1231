/*
 * Holds the stored state of one web module: file name, context root, display and module names,
 * flags, GUID, versions, path, portlet API version and a set of user attribute names. setFileName,
 * setContextRoot, setWASDisplayName and setWebModuleName reject null and empty values, while the
 * other setters accept anything. WebModuleDescriptorPersister fills an instance through these
 * setters when a row is read, and it reads the values back through the getters when writing. The
 * JSR flag and the API version are coupled: setAPIVersion rewrites the flag, and getAPIVersion
 * derives a version from the flag when none is set. Storing and deleting are inherited; the
 * overrides here only add trace logging.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public class WebModuleDescriptorImpl extends ResourceImpl implements WebModuleDescriptor {
  /**
   * Logs under the WebModuleDescriptor interface class.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(
      WebModuleDescriptor.class);

  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Acme 2001, 2005 - All Rights reserved. US Government Users Restricted Rights"
      + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme";

  private static final long serialVersionUID = 2356938434532465762L;

  private String fileName;

  private String contextRoot;

  private String wasDisplayName;

  private String webModuleName;

  private boolean isActive = false;

  /**
   * Defaults to true, so a new descriptor counts as removable until setRemovable(false) is called.
   */
  private boolean isRemovable = true;

  /**
   * This flag is set directly by setJSRType or as a side effect of setAPIVersion, and whichever of
   * the two runs last decides its value.
   */
  private boolean isJSRType = false;
  private String path = null;
  private PortletAPIVersion apiVersion = null;

  private boolean anonymousSession = false;

  private boolean predeployed = false;

  private String guid = null;

  private Integer majorVersion = null;

  private Integer minorVersion = null;

  /**
   * The keys are user attribute names and every value is Boolean.TRUE, so a name's presence in the
   * map is all that counts.
   */
  private DependantMap userAttributes = new DependantMap();

  public WebModuleDescriptorImpl(WebModuleDescriptorPersister persister) {
    super(persister);
  }

  public String getFileName() {
    return this.fileName;
  }

  public void setFileName(String aFileName) {
    if (aFileName == null || aFileName.length() == 0) {
      throw new IllegalArgumentException("FileName must not be null or empty string!");
    }
    this.fileName = aFileName;
  }

  public String getContextRoot() {
    return this.contextRoot;
  }

  public void setContextRoot(String aContext) {
    if (aContext == null || aContext.length() == 0) {
      throw new IllegalArgumentException("Context must not be null or empty string!");
    }
    this.contextRoot = aContext;
  }

  public String getWASDisplayName() {
    return this.wasDisplayName;
  }

  public void setWASDisplayName(String aDisplayName) {
    if (aDisplayName == null || aDisplayName.length() == 0) {
      throw new IllegalArgumentException("DisplayName must not be null or empty string!");
    }
    this.wasDisplayName = aDisplayName;
  }

  public String getWebModuleName() {
    return this.webModuleName;
  }

  public void setWebModuleName(String aWebModuleName) {
    if (aWebModuleName == null || aWebModuleName.length() == 0) {
      throw new IllegalArgumentException("Web module name must not be null or empty string!");
    }
    this.webModuleName = aWebModuleName;
  }

  public boolean isActive() {
    return this.isActive;
  }

  public void setActive(boolean isActive) {
    this.isActive = isActive;
  }

  public boolean isRemovable() {
    return this.isRemovable;
  }

  public void setRemovable(boolean isRemovable) {
    this.isRemovable = isRemovable;
  }

  public boolean isJSRType() {
    return this.isJSRType;
  }

  public void setJSRType(boolean isJSRType) {
    this.isJSRType = isJSRType;
  }

  public String getPath() {
    return this.path;
  }

  public void setPath(String aPath) {
    this.path = aPath;
  }

  /**
   * A standard (JSR) web module, as opposed to one of the legacy portlet API.
   */
  public boolean isStandard() {
    return this.isJSRType;
  }

  /**
   * A standard web module stored with no API version (the WSRP consumer's) is a JSR 168 one.
   */
  public PortletAPIVersion getAPIVersion() {
    // For example, with isJSRType false and no version set this returns null, and any version that
    // has been set is returned unchanged.
    return this.apiVersion == null && this.isJSRType ? PortletAPIVersion.JSR_168 : this.apiVersion;
  }

  /**
   * The JSR versions make the web module a standard one.
   */
  public void setAPIVersion(PortletAPIVersion apiVersion) {
    this.apiVersion = apiVersion;
    // Only JSR_168 and JSR_286 set the flag; any other version, or null, clears it, which undoes
    // an earlier setJSRType(true).
    this.isJSRType = apiVersion == PortletAPIVersion.JSR_168 || apiVersion == PortletAPIVersion.JSR_286;
  }

  public boolean isAnonymousSession() {
    return this.anonymousSession;
  }

  public void setAnonymousSession(boolean anonymousSession) {
    this.anonymousSession = anonymousSession;
  }

  public boolean isPredeployed() {
    return this.predeployed;
  }

  public void setPredeployed(boolean predeployed) {
    this.predeployed = predeployed;
  }

  public String getGUID() {
    return this.guid;
  }

  public void setGUID(String guid) {
    this.guid = guid;
  }

  public Integer getMajorVersion() {
    return this.majorVersion;
  }

  public void setMajorVersion(Integer majorVersion) {
    this.majorVersion = majorVersion;
  }

  public Integer getMinorVersion() {
    return this.minorVersion;
  }

  public void setMinorVersion(Integer minorVersion) {
    this.minorVersion = minorVersion;
  }

  public Collection getUserAttributes() {
    // Returns what the DependantMap reports through getCleanedSelectors rather than its raw keys.
    return this.userAttributes.getCleanedSelectors();
  }

  /**
   * Returns the field itself, not a copy, so the persister's UserAttributeMapping works on the
   * same map that the setters below change.
   */
  public DependantMap getUserAttributeMap() {
    return this.userAttributes;
  }

  public boolean isUserAttributeAvailable(String name) {
    return this.userAttributes.containsKey(name);
  }

  public void setUserAttribute(String name) {
    // The name goes in with Boolean.TRUE as its marker value; isUserAttributeAvailable looks only
    // at the key.
    this.userAttributes.put(name, Boolean.TRUE);
  }

  public void removeUserAttribute(String name) {
    this.userAttributes.remove(name);
  }

  public void removeUserAttributes() {
    this.userAttributes.clear();
  }

  public void toStringBuffer(StringBuffer buffer) {
    // After whatever the superclass wrote, each field of this class is appended as its own
    // tab-indented line through newLine.
    super.toStringBuffer(buffer);

    buffer.append("\tfileName: ").append(this.fileName);
    newLine(buffer);
    buffer.append("\tcontextRoot: ").append(this.contextRoot);
    newLine(buffer);
    buffer.append("\twasDisplayName: ").append(this.wasDisplayName);
    newLine(buffer);
    buffer.append("\twebModuleName: ").append(this.webModuleName);
    newLine(buffer);
    buffer.append("\tisActive: ").append(this.isActive);
    newLine(buffer);
    buffer.append("\tisRemovable: ").append(this.isRemovable);
    newLine(buffer);
    buffer.append("\tguid: ").append(this.guid);
    newLine(buffer);
    buffer.append("\tmajorVersion: ").append(this.majorVersion);
    newLine(buffer);
    buffer.append("\tminorVersion: ").append(this.minorVersion);
    newLine(buffer);
    buffer.append("\tanonymousSession: ").append(this.anonymousSession);
    newLine(buffer);
    buffer.append("\tpredeployed: ").append(this.predeployed);
    newLine(buffer);
    buffer.append("\tuserAttributes: ").append(this.userAttributes);
    newLine(buffer);
    buffer.append("\tjsrType: ").append(this.isJSRType);
    newLine(buffer);
  }

  public boolean equals(Object obj) {
    // check type 
    if (!(obj instanceof WebModuleDescriptorImpl)) {
      return false;
    }

    WebModuleDescriptorImpl other = (WebModuleDescriptorImpl) obj;

    // check super class and subclass properties 
    return (super.equals(obj) && equal(this.fileName, other.fileName)
        && equal(this.contextRoot, other.contextRoot) && equal(
        this.wasDisplayName, other.wasDisplayName) && equal(this.webModuleName, other.webModuleName)
        && this.isActive == other.isActive && this.isRemovable == other.isRemovable
        && equal(this.guid, other.guid) && equal(this.majorVersion,
        other.majorVersion) && equal(this.minorVersion, other.minorVersion)
        && this.anonymousSession == other.anonymousSession
        && this.predeployed == other.predeployed && equal(this.userAttributes,
        other.userAttributes) && this.isJSRType == other.isJSRType);
  }

  public void delete() throws DataBackendException, ConcurrentModificationException {
    // The isLogging guard keeps the concatenation, which calls toString on this, from running when
    // level 111 is off.
    if (logger.isLogging(111)) logger.text(111, "delete",
        "deleting webmodule descriptor " + this);
    super.delete();
    // With tracing on, a lookup by GUID after super.delete checks that the row is gone and logs at
    // level 100 if an object is still found. Any Throwable raised there is swallowed, including
    // the IllegalArgumentException that findByGUID raises for a null or empty GUID, so this check
    // can never make the delete fail.
    if (logger.isLogging(111)) try {
      logger.text(111, "delete", "deleted.");
      WebModuleDescriptorHome webModuleHome = (WebModuleDescriptorHome)
          ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
      Object test = (Object) webModuleHome.findByGUID(this.getGUID());
      if (test != null) {
        logger.text(100, "delete", "!!! found object for deleted ID " + this.getGUID() 
            + ": " + test);
      }            
    } catch (Throwable ignore) {}    
  }

  public void store() throws DataBackendException, ConcurrentModificationException {
    if (logger.isLogging(111)) logger.text(111, "store", "storing application descriptor " + this);
    // Storing is left entirely to the superclass; this override only adds the trace line above.
    super.store();
  }

}
