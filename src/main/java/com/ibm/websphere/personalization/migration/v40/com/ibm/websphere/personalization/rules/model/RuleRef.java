/*
 * Holds a reference to a rule by its name, kept as the "name" attribute of a "ruleRef" element.
 * initializeFromDOM copies the attribute in, and generateContentsToDOM writes it back only when it
 * is non-empty. hasData and isValid both require a non-empty name, and isTypedAction looks the
 * name up in a table of rules.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
 * Reference to a rule by its name.
 */
public class RuleRef extends RuleArtifact {
        private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n\u00a9 Copyright Acme Corp.  2001, 2002";
        private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724S31, \u00a9 Copyright Acme Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

        protected String  actionName;
        
        public boolean hasData() {
           return actionName != null && actionName.length() > 0;
        }

        /**
         * Put the model out to the given element.
         */
        public void generateContentsToDOM(Element element) {
                String name = getActionName();
                // Empty names are skipped, so an unset reference does not produce name="".
                if (name != null && name.length() > 0)
                        element.setAttribute("name", name);
        }

        /**
         * Read the XML.
         */
        public void initializeFromDOM(Element element) {
                // Under DOM rules a missing attribute comes back as an empty string, so actionName
                // becomes "" and hasData and isValid then report false.
                setActionName(element.getAttribute("name"));
        }

        /**
         * return if the referenced action is of typed sort.
         */
        public boolean isTypedAction(java.util.Hashtable actions) {
                boolean result = false;
                Rule rule = (Rule) actions.get(getActionName());
                // A name with no entry in the table leaves the result false.
                if (rule != null)
                        result = rule.isTyped();
                return result;
        }

        public String getDefaultTagName() {
                return "ruleRef";
        }
        public String getActionName() {
                return actionName;
        }
        public void setActionName(String newActionName) {
                actionName = newActionName;
        }
        public boolean isValid() {
           return actionName != null && !"".equals(actionName);
        }
}
