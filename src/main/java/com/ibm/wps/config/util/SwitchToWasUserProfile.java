/*
 * An Ant task that swaps the thread's identity to another user profile by means of a profile
 * token, and swaps back later. execute first validates the attributes with check. It then records
 * the starting profile once in the project property original.user.profile. Next it picks the
 * target: the runAsUser of the first execution element found in server.xml, or an explicit
 * userProfile, or QEJBSVR as a fallback; on switchBack it picks the recorded original. The
 * identity from before the first swap is kept in a static field that a later switchBack consumes.
 * reinit clears the instance fields after a successful run so that the same object can be
 * configured again.
 */
package com.ibm.wps.config.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.security.auth.AS400Credential;
import com.ibm.as400.security.auth.ProfileTokenCredential;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.ProjectComponent;
import org.apache.tools.ant.taskdefs.Property;
import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Ant task that switches the current job to the WAS user profile and
 * back again.
 *
 * Parameters:
 * XOR parameters -- serverXmlFile or userProfile
 * serverXmlFile - Tells the class where to find the WAS server.xml file and to 
 *                 switch the user id.
 * userProfile - Tells the class to switch to specified user id.
 * switchBack - Tells the class to switch back to original user id.
 * userProfileName - Optional property to hold userProfile name.  If property 
 *                   not defined, then no property is used.
 **/


public class SwitchToWasUserProfile extends Property
{

	/**
	 * Read once per instance; it enables extra profile tracing and the printing of stack traces.
	 */
	private final boolean DEBUG = System.getProperty("DEBUG", "false").equalsIgnoreCase("true");

	private static final String COPYRIGHT = "Licensed Materials - "
		+ "Property of IBM, 5724-E76, 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - "
		+ "All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication "
		+ "or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

	String serverXmlFile = null;

	String userProfileName = null;

	String userProfile = null;

	boolean switchBack = false;

	String switchUser = null;

	String originalUser = null;

	String currentUser = null;

	/**
	 * Static and shared across instances: it holds the identity from before the first swap and is
	 * cleared once it has been swapped back.
	 */
	static AS400Credential originalCredentials = null;

    /**
     * Resets every per-run attribute but leaves the static originalCredentials alone. execute
     * calls it only on success, so after a failure the fields keep their values.
     */
    void reinit() 
    {
    	serverXmlFile = null;
    	userProfileName = null;
    	userProfile = null;
    	switchBack = false;
    	switchUser = null;
    	originalUser = null;
    	currentUser = null;
	}

    /**
     * Runs before execute's try block, so these BuildExceptions are thrown without the
     * profile-failure messages.
     */
    void check() 
    {
    	if((userProfile != null) && (serverXmlFile != null)) 
    	{
    	    throw new BuildException(
		    "Both 'serverXmlFile' and 'userProfile' " +
		    "attributes must not be defined.  You must specify only one " +
		    "of the attributes.");
	    }
	    
        if(!switchBack && (serverXmlFile == null) && (userProfile == null)) 
        {
		    throw new BuildException 
		    	("One of the following attributes, 'serverXmlFile' or " +
		    	"'userProfile' must be defined");
        }
        // Fails instead of going on, because an Ant property that is already set keeps its first
        // value and the chosen profile could not be stored.
        if(getProject().getProperty(userProfileName) != null) 
        {
        	System.out.println("User profile = "+userProfileName);
		    throw new BuildException("Property, '" + userProfileName +
		        "', already defined");
	    }
	}

	public void execute() throws BuildException
	{
		check();

		try 
		{
		    currentUser = getCurrentJobProfile();
		    // Only the first execute in a project records the profile, so later switches still
		    // know the starting identity.
		    if (getProject().getProperty("original.user.profile") == null)
		    {
		        addProperty("original.user.profile", currentUser);
		    }

			if(!switchBack)
			{
		    	// set up the profile switch
				if (serverXmlFile != null)
				{
			    	// Any parse error, or a NullPointerException from an execution element without
			    	// runAsUser, is swallowed here. userProfile then stays null and the QEJBSVR
			    	// fallback below applies.
			    	try 
			    	{
			    		DOMParser parser = new DOMParser();
						parser.parse(serverXmlFile);
						userProfile = getWasProfile(
							parser.getDocument());
					}
					catch(Exception ex) { }

				}
				// This is also reached when server.xml parsed but held no execution element.
				if(userProfile == null)
				{
					System.out.println("Unable to extract user profile " +
						"from WAS server.xml file");
					System.out.println("WAS server.xml file is "+
							serverXmlFile);
					System.out.println("Processing will proceed with default " +
						"user profile (QEJBSVR)");
					userProfile = "QEJBSVR";
				}
				switchUser = userProfile;
			}
			else
			{
				// This is never null here, because an earlier step in the same call adds the
				// property when it is missing.
				originalUser = getProject().getProperty("original.user.profile");
				switchUser = originalUser;
				System.out.println("Switching back to original user= "+
						switchUser);
			}
			if (DEBUG) {
			    System.out.println("\nRequest received to switch to profile: " +
			        switchUser + " Current profile: " + getCurrentJobProfile());
			}
			// The comparison ignores case. If the target matches the current profile, no swap
			// happens, but the userProfileName property is still stored below.
			if(!switchUser.equalsIgnoreCase(currentUser))
			{
				if(switchBack)
				{
					// If nothing was saved, for example because no earlier swap took place,
					// switching back does nothing.
					if(originalCredentials != null)
					{
						originalCredentials.swap();
						originalCredentials = null;
					}
				}
				else
				{
					ProfileTokenCredential pt =
						new ProfileTokenCredential();
					// A separate connection as the current profile is used only to build the
					// token, and it is disconnected right after the swap.
					AS400 system = new AS400("localhost", "*CURRENT", "*CURRENT");
					pt.setSystem(system);
					pt.setTokenType(1);
					pt.setTimeoutInterval(60);
					pt.setToken(switchUser, 2);
					// The credential returned by swap(true) is the identity from before the swap.
					// Only the first one is kept, so switchBack can swap back to the original identity.
					AS400Credential prior = pt.swap(true);
					if (originalCredentials == null)
					{
						originalCredentials = prior;
					}
					// The token is destroyed once the swap is done; the swapped identity stays in
					// effect.
					pt.destroy();
					system.disconnectAllServices();
				} 
			}
			// Store the chosen profile in the named property.
			if(userProfileName != null && !switchBack)
			{
				addProperty(userProfileName, userProfile);
			}
			if (DEBUG) {
			    System.out.println("Request completed. Current profile: " +
			        getCurrentJobProfile() + "\n");
	        }
			reinit();
		}
		catch (Exception ex)
		{
			if (DEBUG)
			{
				ex.printStackTrace();
			}
			
			System.out.println("Switch to WAS user profile " + userProfile +
				" failed, verify 'switch to' profile exists or the current " +
				"profile has the correct authority.");
			System.out.println("The WAS user profile was retrieved from "
					+serverXmlFile);
			// Unlike server.xml parse errors, failures to swap are rethrown, which stops the
			// build.
			throw new BuildException(ex);
		}
	}

	public void setServerXmlFile(String serverXmlFile)
	{
		this.serverXmlFile = serverXmlFile;
	}

	public void setUserProfileName(String userProfileName)
	{
		this.userProfileName = userProfileName;
	}

    public void setUserProfile(String userProfile)
    {
    	this.userProfile = userProfile;
    }

    public void setSwitchBack(boolean switchBack)
    {
    	this.switchBack = switchBack;
    }

    private String getCurrentJobProfile()
	{
		AS400 as400 = new AS400("localhost", "*CURRENT", "*CURRENT");
		// Connecting with *CURRENT reports the profile the thread runs under. It is trimmed so
		// that the case-insensitive comparison in execute is not upset by padding.
		return as400.getUserId().trim();
	}

	/**
	 * A depth-first, pre-order search that stops at the first non-null result and matches the
	 * element name without regard to case. For example, <server><a/><execution
	 * runAsUser="U"/></server> returns U. An execution element without runAsUser throws a
	 * NullPointerException out of this method.
	 */
	private String getWasProfile(Node node)
	{
	    String profile = null;
		if(node.getNodeType() == Node.ELEMENT_NODE &&
			node.getNodeName().equalsIgnoreCase("execution"))
		{
			profile = node.getAttributes().getNamedItem("runAsUser").
				getNodeValue();
		}
		else
		{
			NodeList children = node.getChildNodes();
			if(children != null)
			{
		   		int i = 0;
		        while(i<children.getLength() && profile == null)
		        {
		        	profile = getWasProfile(children.item(i));
					i++;
			    }
			}
		}
		return profile;
	}
}
