/*
 * Holds one comparison token for a profiler rule condition and moves it to and from the
 * "operation" attribute of a DOM element. initializeFromDOM reads the attribute, and
 * generateContentsToDOM writes it back only when it is non-empty. hasData and isValid both come
 * down to whether the token is non-null and non-empty. A static table, built on first request,
 * maps each of the five known tokens to a message bundle key.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class ProfilerOperation extends RuleArtifact  {
   
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
    private static final Logger log = LogFactory.getLog(ProfilerOperation.class);
    private final static String copyright = "Licensed Materials - Property of IBM\n\n" +
    		                               "5724-B88\n\n" +
    		                               "\u00a9 Copyright IBM Corp.  2001, 2002";
    protected String operation;
    /**
     * Shared by all instances and null until the first call to getConditionOperationMap fills it.
     */
    static Hashtable operationMapTable;

    public ProfilerOperation() {
        super();
    }

    public String getDefaultTagName() {
        return "profilerOperation";
    }

    public String getOperation() {
        return operation;
    }

    public String getDefaultOperation() {
        // Also a key in the operation map, but nothing shown here assigns it to operation, so a
        // fresh instance keeps operation null.
        return "is";
    }

    public void setOperation(String value) {
        operation = value;
    }

    /**
     * Fill in the DOM based on the values in this object.
     * Assumes that the DOM is already initialized.
     */
    public void generateContentsToDOM(Element element) {
        if (log.isEntryExitEnabled())
            log.entering(ProfilerOperation.class.getName(), "generateContentsToDOM");

        // Skipping an empty token leaves the attribute absent, which reads back as an empty string
        // and so round-trips to "no data".
        if (operation != null && operation.length() > 0)
            element.setAttribute("operation", operation);
    }

    /**
     * Use only for initializing from data structures which came from previously persisted data.
     * Does not collect any errors - the persisted data must already have been verified.
     */
    public void initializeFromDOM(Element element) {
        if (log.isEntryExitEnabled())
            log.entering(ProfilerOperation.class.getName(), "initializeFromDOM");

        // DOM getAttribute returns an empty string for a missing attribute, so operation becomes
        // "" rather than null and hasData then reports false.
        this.operation = element.getAttribute("operation");
    }

    /**
     * Returns mapping of profiler operation token to message bundle key.
     *
     * @return java.util.Hashtable
     */
    public static Hashtable getConditionOperationMap() {
        if (log.isEntryExitEnabled())
            log.entering(ProfilerOperation.class.getName(), "getConditionOperationMap");

        // Later calls return this same table instance, so any change a caller makes to it is seen
        // by every other caller.
        if (operationMapTable == null) {
            operationMapTable = new Hashtable();
            operationMapTable.put("is", "PROFILER_OPERATION_IS");
            operationMapTable.put("isNot", "PROFILER_OPERATION_IS_NOT");
            operationMapTable.put("isAnyOf", "PROFILER_OPERATION_IS_ANY_OF");
            operationMapTable.put("isNotAnyOf", "PROFILER_OPERATION_IS_NOT_ANY_OF");
            operationMapTable.put("isAllOf", "PROFILER_OPERATION_IS_ALL_OF");
        }
        if (log.isEntryExitEnabled())
            log.exiting(ProfilerOperation.class.getName(), "getConditionOperationMap", operationMapTable);

        return operationMapTable;
    }

    /**
     * Returns whether this object contains any data.
     */
    public boolean hasData() {
        if (log.isEntryExitEnabled())
            log.entering(ProfilerOperation.class.getName(), "hasData");

        boolean dataExists = (operation != null && !operation.equals(""));

        if (log.isEntryExitEnabled())
            log.exiting(ProfilerOperation.class.getName(), "hasData", new Boolean(dataExists));

        return dataExists;
    }

    /**
     * Returns whether the current state is valid.
     *
     * @return boolean
     */
    public boolean isValid() {
        if (log.isEntryExitEnabled())
            log.entering(ProfilerOperation.class.getName(), "isValid");

        // Only the token's presence is checked, not membership in the operation map, so a token
        // such as "foo" still counts as valid.
        boolean valid = hasData();

        if (log.isEntryExitEnabled())
            log.exiting(ProfilerOperation.class.getName(), "isValid", new Boolean(valid));

        return valid;
    }
}
