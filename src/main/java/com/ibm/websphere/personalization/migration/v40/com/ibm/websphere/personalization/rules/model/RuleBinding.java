/*
 * Models a binding that pairs the inherited binding data with an optional list of profile
 * references, read from and written to a DOM element. The list is created on demand by
 * getProfileList, so the getters, setProfiles, isEmpty and isValid always work on a list. hasData
 * and generateContentsToDOM read the field directly and do not create one. initializeFromDOM reads
 * the inherited part first, then rebuilds the list from the "profiles" child or clears it when
 * that child is absent.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
 * Rule binding model holding a list of profiles.
 */

public class RuleBinding extends AbstractRuleBinding {
        private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n\u00a9 Copyright Acme Corp.  2001, 2002";
        private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724S31, \u00a9 Copyright Acme Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";


        // List of profile references.
        protected ProfileList  profileList;
        
        public RuleBinding() {
                super();
        }
        public boolean hasData() {
           // Reads the field directly, so a binding whose list was never touched reports no data
           // without creating a list.
           return profileList != null && profileList.hasData();
        }
        
        /**
         * Writes the profile list, then the inherited contents, to the given
         * element.
         */
        public void generateContentsToDOM(Element binding) {
                if (profileList != null) {
                        // The profiles are written before the inherited contents, so they come
                        // first within the element.
                        profileList.generateToDOMParent(binding);
                }
                super.generateContentsToDOM(binding);
        }
        public ProfileList getProfileList() {
                if (profileList == null) {
                        profileList = new ProfileList();
                }
                return profileList;
        }
        public String getProfileOperation() {
                return getProfileList().getProfileOperation();
        }
        public java.util.Vector getProfiles() {
                return getProfileList().getProfiles();
        }
        public void initializeFromDOM(Element binding) {
                super.initializeFromDOM(binding);
                Element sub = getDOMChildElement(binding, "profiles");
                // When there is no "profiles" child the field is reset to null, so a reused object
                // does not keep profiles from an earlier read.
                if (sub != null) {
                        profileList = new ProfileList();
                        profileList.initializeFromDOM(sub);
                } else
                        profileList = null;
        }
        public boolean isEmpty() {
                // Empty only when both the inherited part and the profile list are empty; calling
                // getProfileList here creates the list as a side effect.
                return super.isEmpty() && getProfileList().isEmpty();
        }
        public boolean isValid() {
                boolean isValid = false;
                if (isEmpty()) {
                   isValid = false; // empty is wrong!
                } else {
                   // A binding with inherited data but no profiles is not empty, yet is still
                   // invalid because the profile list is empty.
                   isValid = !getProfileList().isEmpty() && super.isValid();
                }
                return isValid;
        }
        public void setProfiles(java.util.Vector profileRefs) {
                getProfileList().setProfiles(profileRefs);
        }
        public RuleBinding(String aName) {
                super();
                // Unlike the no-argument constructor, this one sets the tag name explicitly to
                // aName.
                setTagName(aName);
        }
        /**
         * Returns the default name of the tag from which this object is read
         * from or written to.
         */
        public String getDefaultTagName() {
                return "binding";
        }
}
