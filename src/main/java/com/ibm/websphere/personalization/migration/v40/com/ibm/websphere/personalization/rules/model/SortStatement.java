/*
 * Describes one sort key of a select action: a sort order, a property name and its display name,
 * kept as attributes of a "sortStatement" element. generateContentsToDOM writes only the values
 * that are non-empty, and initializeFromDOM reads all three back, so an attribute missing from the
 * XML comes back as an empty string. isValid requires a non-empty order and a non-empty property
 * name, while the display name is optional.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
 * A sort statement of a select action.
 */

public class SortStatement extends RuleArtifact {
        private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n\u00a9 Copyright Acme Corp.  2001, 2002";
        private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724S31, \u00a9 Copyright Acme Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

        protected String sortOrder;

        protected String  propertyName;

        protected String propertyDisplayName;

        public SortStatement() {
                super();
        }

        public boolean hasData() {
           // Tests only for null, so after initializeFromDOM an element with no attributes yields
           // three empty strings and hasData is true, even though isValid is false.
           return sortOrder != null || propertyName != null || propertyDisplayName != null;
        }

        // writes the sort parameters as attributes of the element
        public void generateContentsToDOM(Element sortStatement) {
                String value = getSortOrder();
                // Empty values are not written, so an empty string does not appear as an attribute
                // in the output.
                if (value != null && value.length() > 0)
                        sortStatement.setAttribute("sortOrder", value);

                value = getPropertyName();
                if (value != null && value.length() > 0)
                        sortStatement.setAttribute("propertyName", value);

                value = getPropertyDisplayName();
                if (value != null && value.length() > 0)
                        sortStatement.setAttribute("propertyDisplayName",
                                        value);
        }

        protected void init() {
                super.init();
                // The superclass setup runs first, then the order defaults to "ascending".
                setSortOrder("ascending");
        }

        // initialize the parameters from the attributes of the element
        public void initializeFromDOM(Element sortStatement) {
                setPropertyName(sortStatement.getAttribute("propertyName"));
                setPropertyDisplayName(sortStatement
                                .getAttribute("propertyDisplayName"));
                // The order read here replaces the init default; a missing attribute gives ""
                // rather than "ascending".
                setSortOrder(sortStatement.getAttribute("sortOrder"));
        }

        public String getDefaultTagName() {
                return "sortStatement";
        }

        public java.lang.String getPropertyDisplayName() {
                return propertyDisplayName;
        }

        public java.lang.String getPropertyName() {
                return propertyName;
        }

        public java.lang.String getSortOrder() {
                return sortOrder;
        }

        public void setPropertyDisplayName(
                        java.lang.String newPropertyDisplayName) {
                propertyDisplayName = newPropertyDisplayName;
        }

        public void setPropertyName(java.lang.String newPropertyName) {
                propertyName = newPropertyName;
        }

        public void setSortOrder(java.lang.String newSortOrder) {
                sortOrder = newSortOrder;
        }

        public boolean isValid() {
           boolean isValid = sortOrder != null && !"".equals(sortOrder);
           // For example, sortOrder "ascending" with propertyName "" is invalid.
           isValid = isValid && (propertyName != null && !"".equals(propertyName));
           return isValid;

        }

}
