/*
 * Holds a single profile name, read from and written as the text of a DOM element whose default
 * tag name is "profileName". hasData and isValid both require a non-empty name.
 * generateContentsToDOM writes no text when the name is null or empty.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;

public class ProfileName extends RuleArtifact {
   private static final Logger        log        = 
      LogFactory.getLog(ProfileName.class);
	private static final String copyright = "Licensed Materials - Property of Example Corp\n\n" +
			"5724-B88\n\n"+
			"© Copyright Example Corp.  2001, 2002";
	protected String profileName;

   public String getDefaultTagName() {
      return "profileName";
   }

	public void initializeFromDOM(Element element) {
      if(log.isEntryExitEnabled())
         log.entering(ProfileName.class.getName(), "initializeFromDOM");


		// Whatever getDOMText yields replaces any name set earlier.
		profileName = getDOMText(element);
	}

	public void generateContentsToDOM(Element element) {
      if(log.isEntryExitEnabled())
         log.entering(ProfileName.class.getName(), "generateContentsToDOM");

		if (profileName != null && profileName.length() > 0)
			addDOMText(element, profileName);
	}
	public String getProfileName() {
		return profileName;
	}

   public boolean hasData() {
      if(log.isEntryExitEnabled())
         log.entering(ProfileName.class.getName(), "hasData");

      // Null and "" both count as no data, but a name made only of spaces still counts as data.
      boolean hasData = (profileName != null && !profileName.equals(""));

      if(log.isEntryExitEnabled())
         log.exiting(ProfileName.class.getName(), "hasData", new Boolean(hasData));

      return hasData;
   }

	public void setProfileName(String input) {
		this.profileName = input;
	}

   public boolean isValid() {
      if(log.isEntryExitEnabled())
         log.entering(ProfileName.class.getName(), "isValid");

      // Validity is exactly the hasData check, so an empty name is invalid.
      boolean isValid = hasData();

      if(log.isEntryExitEnabled())
         log.exiting(ProfileName.class.getName(), "isValid", new Boolean(isValid));

      return isValid;
   }
   
}
