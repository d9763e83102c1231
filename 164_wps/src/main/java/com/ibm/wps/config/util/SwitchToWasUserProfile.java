/*
 * Switches the current job's AS400 user profile, either to the runAsUser named in a WAS server.xml
 * or to a profile given directly. A later call with switchBack swaps the original profile back.
 * The first execute records the starting profile in the original.user.profile project property.
 * The credential returned by the first swap is kept in a static field shared by all instances, so
 * a separate switchBack task in the same JVM can restore it. A successful execute clears the
 * instance fields through reinit, while failures are wrapped in BuildException after hints are
 * printed.
 */
package com.ibm.wps.config.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.security.auth.AS400Credential;
import com.ibm.as400.security.auth.ProfileTokenCredential;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.Property;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SwitchToWasUserProfile extends Property {
    
	/**
	 * Read once per instance from the JVM system property DEBUG. When it is "true", in any case,
	 * execute prints the profile before and after the switch, and the stack trace of any failure.
	 */
	private final boolean DEBUG = System.getProperty("DEBUG","false").equalsIgnoreCase("true");
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2003 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with Example Corp.";

	String serverXmlFile = null;
	String userProfileName = null;
	String userProfile = null;
	boolean switchBack = false;    
	String switchUser = null;
	String originalUser = null;
	String currentUser = null;
	/**
	 * Static, so the credential captured by a switching task lasts until any instance with
	 * switchBack swaps it back; it is then cleared.
	 */
	static AS400Credential originalCredentials = null;

	void reinit() {
	        serverXmlFile = null;
	        userProfileName = null;
	        userProfile = null;
	        switchBack = false;
	        switchUser = null;
	        originalUser = null;
	        currentUser = null;
	}
	                		                    	
	/**
	 * Validates the attributes before any work. Exactly one of serverXmlFile and userProfile is
	 * needed unless switchBack is set, and the property named by userProfileName must not already
	 * exist.
	 */
	void check() {
		
        if (userProfile != null && serverXmlFile != null) 
           throw new BuildException("Both 'serverXmlFile' and 'userProfile' attributes must not be defined.  " +
              "You must specify only one of the attributes.");
        
        if ((!switchBack) && (serverXmlFile == null && userProfile == null)) 
           throw new BuildException("One of the following attributes, " +
           "'serverXmlFile' or 'userProfile' must be defined");
           
        if ((getProject().getProperty(userProfileName)) != null) { 
            System.out.println("User profile = "+ userProfileName);
            throw new BuildException("Property, '"+ userProfileName +"', already defined");
        }
	}
		
	public void execute() throws BuildException {
		this.check();
		
		try {
                        currentUser = getCurrentJobProfile();
                        // Only the first execute in a build records the starting profile, so later
                        // switches never overwrite the profile to return to.
                        if (getProject().getProperty("original.user.profile") == null)
        		  addProperty("original.user.profile", currentUser );

			if (!switchBack) {
                            if (serverXmlFile != null) {
                               // External entities are turned off before parsing. Any parse or
                               // lookup failure is swallowed and leaves userProfile null, which
                               // falls through to the default below.
                               try {
                                    DOMParser parser = new DOMParser();
                                    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                                    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        		            parser.parse(serverXmlFile);
                                    userProfile = getWasProfile(parser.getDocument());
			       } catch(Exception ex) {}
			    }
 		            
		            // Here a null profile means the server.xml lookup failed, because check
		            // guarantees that userProfile was given otherwise. The job then switches to
		            // QEJBSVR.
		            if (userProfile == null) {
                                System.out.println("Unable to extract user profile from WAS server.xml file");
                                System.out.println("WAS server.xml file is " + serverXmlFile);
                                System.out.println("Processing will proceed with default user profile (QEJBSVR)");
                                userProfile = "QEJBSVR";
                            }
                            switchUser = userProfile;
			} else {
                            originalUser = getProject().getProperty("original.user.profile");
                            switchUser=originalUser;
                            System.out.println("Switching back to original user= " + switchUser);
                        }

       		        if (DEBUG)
                           System.out.println("\nRequest received to switch to profile: " + switchUser + " Current profile: " + getCurrentJobProfile());

			// No swap happens when the job already runs as the target profile, compared without
			// case. For example, switching to qejbsvr while running as QEJBSVR does nothing.
			if (!switchUser.equalsIgnoreCase(currentUser)) {
                            if (switchBack) {
		                // A null credential means no earlier swap was recorded, so switchBack then
		                // does nothing even though the profiles differ.
		                if (originalCredentials != null) {
                                    originalCredentials.swap();
                                    originalCredentials = null;
            	                }
                            } else {
                                ProfileTokenCredential pt = new ProfileTokenCredential();
		                AS400 system = new AS400("localhost", "*CURRENT", "*CURRENT");
		                pt.setSystem(system);
		                pt.setTokenType(ProfileTokenCredential.TYPE_SINGLE_USE);
		                pt.setTimeoutInterval(60);
		                pt.setToken(switchUser, 2);
		                // The credential returned by the first swap is kept for the later switchBack.
		                // The token credential is destroyed once swapped.
		                AS400Credential prior = pt.swap(true);
		                if (originalCredentials == null)
		                    originalCredentials = prior;
				pt.destroy();
				system.disconnectAllServices();
                            }
        		}

        		// The resolved profile is published only on forward switches and only when a
        		// property name was given.
        		if ((userProfileName != null) && (!switchBack))
        		  addProperty(userProfileName,userProfile);

		    	if (DEBUG)
		        System.out.println("Request completed. Current profile: " + getCurrentJobProfile() + "\n");
                        reinit();
                	return;
                } catch(Exception ex) {
                    if (DEBUG)
                       ex.printStackTrace();
                    System.out.println("Switch to WAS user profile " + userProfile + " failed, verify 'switch to' profile exists or the current profile has the correct authority.");
		    System.out.println("The WAS user profile was retrieved from " + serverXmlFile);
		    throw new BuildException(ex);
        }
    }
    public void setServerXmlFile(String serverXmlFile) {
        this.serverXmlFile = serverXmlFile;
    }

    public void setUserProfileName(String userProfileName) {
        this.userProfileName = userProfileName;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public void setSwitchBack(boolean switchBack) {
        this.switchBack = switchBack;
    }
    
    /**
     * Builds an AS400 object for the local system with the *CURRENT user and returns its user id
     * with surrounding blanks trimmed.
     */
    private String getCurrentJobProfile() {
        AS400 as400 = new AS400("localhost", "*CURRENT", "*CURRENT");
        return(as400.getUserId().trim());
    }

    // Depth-first search for the runAsUser attribute of the first "execution" element.
    private String getWasProfile(Node node) { 
       String profile = null;
       if ((node.getNodeType() == Node.ELEMENT_NODE) && 
           (node.getNodeName().equalsIgnoreCase("execution"))) {
           // An execution element without runAsUser makes getNamedItem return null, and the
           // resulting NullPointerException is swallowed by execute as a failed lookup.
           profile = node.getAttributes().getNamedItem("runAsUser").getNodeValue();
       } else {  
           NodeList children = node.getChildNodes();
           if (children != null) {
              // Children are visited in document order, and the loop stops as soon as one subtree
              // yields a profile.
              for (int i=0; (( i < children.getLength()) && (profile == null)); i++) 
                   profile = getWasProfile(children.item(i));
           }
       }
       return profile;
    }
}
