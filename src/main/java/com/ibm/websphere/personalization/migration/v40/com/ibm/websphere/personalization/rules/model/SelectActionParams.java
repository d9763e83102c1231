/*
 * Holds the parameters of a "select" action: an optional group of action statements plus the
 * inherited return-content parameters, stored under a "selectActionParams" element. The group is
 * created on demand by getActionStatementGroup, so getContentName, hasData,
 * hasMoreThanOneActionStatement and isValid all work through a group. generateContentsToDOM checks
 * the field instead, so it writes nothing for a group that was never created. initializeFromDOM
 * reads the inherited part first, then rebuilds the group from the "actionStatements" child or
 * clears it.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
 * Parameters of a select action.
 */

public class SelectActionParams extends ReturnContentActionParams {
        private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n\u00a9 Copyright Acme Corp.  2001, 2002";
        private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724S31, \u00a9 Copyright Acme Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

        protected ActionStatementGroup actionStatementGroup;

        public SelectActionParams() {
                super();
        }

        public void generateContentsToDOM(Element selectActionParams) {
                // The statements are written before the inherited contents, so they come first
                // within the element.
                if (actionStatementGroup != null)
                        actionStatementGroup.generateToDOMParent(selectActionParams);

                super.generateContentsToDOM(selectActionParams);
        }

        public String getActionType() {
                return "select";
        }

        /**
         * Return the actionStatementGroup value.
         */
        public ActionStatementGroup getActionStatementGroup() {
                if (actionStatementGroup == null) {
                        actionStatementGroup = new ActionStatementGroup();
                }
                return actionStatementGroup;
        }

        /**
         * return the contentName value.
         */
        public String getContentName() {
                String result = "";
                // The group is assigned to a RuleConditionGroup variable, so its content name
                // comes from the group's getContentName; the empty string is kept when the group
                // yields nothing else.
                RuleConditionGroup rcg = getActionStatementGroup();
                if (rcg != null)
                        result = rcg.getContentName();
                return result;
        }

        public boolean hasData() {
           boolean hasData = false;
           ActionStatementGroup asg = getActionStatementGroup();
           if (asg != null) {
                hasData = asg.hasData();
            }
            // There is data when either the statement group or the inherited parameters have data.
            hasData = hasData || super.hasData();
           return hasData;

        }
        
        public boolean hasMoreThanOneActionStatement() {
                boolean hasMoreThanOneActionStatement = false;
                ActionStatementGroup asg = getActionStatementGroup();
                if (asg == null)
                        hasMoreThanOneActionStatement = false;
                else {
                        // The answer comes entirely from the statement group.
                        hasMoreThanOneActionStatement = asg
                                        .hasMoreThanOneActionStatement();
                }
                return hasMoreThanOneActionStatement;
        }

        public void initializeFromDOM(Element selectActionParams) {
                super.initializeFromDOM(selectActionParams);

                Element child = getDOMChildElement(selectActionParams,
                                "actionStatements");
                // When there is no "actionStatements" child the field is reset to null, so
                // statements from an earlier read are not kept.
                if (child != null) {
                        actionStatementGroup = new ActionStatementGroup();
                        actionStatementGroup.initializeFromDOM(child);
                } else
                        actionStatementGroup = null;
        }

        public boolean isValid() {
           boolean isValid = false;
           ActionStatementGroup asg = getActionStatementGroup();
           if ( asg == null)
                isValid = false; // empty is wrong!
            else {
                // Validity depends only on the statement group; the inherited parameters are not
                // checked here.
                isValid = asg.isValid();
            }
           return isValid;

        }


        /**
         * Returns the default name of the tag from which this object is read
         * from or written to.
         */
        public String getDefaultTagName() {
                return "selectActionParams";
        }
}
