package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;

/**
 * An otherwise-statement that can also carry a nested group of profiler statements.
 */
public class ProfilerParamsStatement extends OtherwiseProfilerParamsStatement {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
    private static final Logger log = LogFactory.getLog(ProfilerParamsStatement.class);
    private final static String copyright = "Licensed Materials - Property of IBM\n\n" +
    		                                "5724-B88\n\n" +
    		                                "\u00a9 Copyright IBM Corp.  2001, 2002";
    protected ProfilerStatementGroup profilerStatementGroup;

    public ProfilerParamsStatement() {
        super();
    }

    /**
     * Fill in the DOM based on the values in this object.
     * Assumes that the DOM is already initialized.
     */
    public void generateContentsToDOM(Element element) {
        if (log.isEntryExitEnabled())
            log.entering(ProfilerParamsStatement.class.getName(), "generateContentsToDOM");

        // The parent's contents are written first. The group is then added under the same element.
        super.generateContentsToDOM(element);
        // With no group, no "profilerStatements" child is written, and initializeFromDOM would
        // read the group back as null.
        if (profilerStatementGroup != null)
            profilerStatementGroup.generateToDOMParent(element);
    }

    /**
     * Returns the statement group associated with this statement,
     * creating an empty one if none is set.
     *
     * @return the profiler statement group
     */
    public ProfilerStatementGroup getProfilerStatementGroup() {
        // The group is created lazily. Because isValid and hasData call this getter, the field is
        // non-null after either runs, so a later generateContentsToDOM writes the group even when
        // it is empty.
        if (profilerStatementGroup == null) {
            profilerStatementGroup = new ProfilerStatementGroup();
        }
        return profilerStatementGroup;
    }

    /**
     * Use only for initializing from data structures which came from previously persisted data.
     * Does not collect any errors - the persisted data must already have been verified.
     */
    public void initializeFromDOM(Element element) {
        if (log.isEntryExitEnabled())
            log.entering(ProfilerParamsStatement.class.getName(), "initializeFromDOM");

        super.initializeFromDOM(element);

        Element statementElement =
            getDOMChildElement(element, "profilerStatements");
        // A missing child clears any group left over from an earlier initialization.
        if (statementElement != null) {
            profilerStatementGroup = new ProfilerStatementGroup();
            profilerStatementGroup.initializeFromDOM(statementElement);
        } else {
            profilerStatementGroup = null;
        }
    }

    /**
     * Returns whether this element is complete and valid.
     *
     * @return boolean
     */
    public boolean isValid() {
        if (log.isEntryExitEnabled())
            log.entering(ProfilerParamsStatement.class.getName(), "isValid");

        // The group is checked only when the inherited state is valid. A missing group is replaced
        // by an empty one before checking.
        boolean valid =
            super.isValid() && getProfilerStatementGroup().isValid();
            
        if (log.isEntryExitEnabled())
            log.exiting(ProfilerParamsStatement.class.getName(), "isValid", new Boolean(valid));
                
        return valid;
    }

    /**
     * Returns whether this object contains any data.
     */
    public boolean hasData() {
        if (log.isEntryExitEnabled())
            log.entering(ProfilerParamsStatement.class.getName(), "hasData");
		
        // Data in either the inherited part or the group is enough. The group is created here only
        // when the inherited part has none.
        boolean hasData = super.hasData() || getProfilerStatementGroup().hasData();

        if (log.isEntryExitEnabled())
            log.exiting(ProfilerParamsStatement.class.getName(), "hasData", new Boolean(hasData));
                
        return hasData;
    }

    public String getDefaultTagName() {
        return "profilerParamsStatement";
    }

    public void setProfilerStatementGroup(ProfilerStatementGroup value) {
        profilerStatementGroup = value;
    }
}
