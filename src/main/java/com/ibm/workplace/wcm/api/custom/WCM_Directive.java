/*
 * Models a fixed set of ten workflow directives as shared constant instances, each holding an int
 * type code. That code keys two lookup tables: one gives the display name and the other gives the
 * parameters class for the directive. The constructor is private and readResolve maps a
 * deserialized copy back to its constant, so directives can be compared by identity as well as by
 * equals. createDirectiveParams creates the parameters object by reflection from the class found
 * for the type, so each mapped class needs an accessible no-argument constructor.
 */
package com.ibm.workplace.wcm.api.custom;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class WCM_Directive implements Directive, Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Type codes run from 0 to 9 with no gaps, and they double as indexes into ALL_DIRECTIVES.
     */
    private static final int TYPE_ROLLBACK_DOCUMENT = 0;
    private static final int TYPE_CONTINUE = 1;
    private static final int TYPE_CREATE_DRAFT = 2;
    private static final int TYPE_DECLINE = 3;
    private static final int TYPE_NEXT_WORKFLOW_STAGE = 4;
    private static final int TYPE_RESTART_WORKFLOW = 5;
    private static final int TYPE_STOP = 6;
    private static final int TYPE_DELETE = 7;
    private static final int TYPE_RESCHEDULE = 8;
    private static final int TYPE_PREVIOUS_WORKFLOW_STAGE = 9;
    
    private static final String NAME_ROLLBACK_DOCUMENT = "Rollback";
    private static final String NAME_CONTINUE = "Continue";
    private static final String NAME_CREATE_DRAFT = "CreateDraft";
    private static final String NAME_DECLINE = "Decline";
    private static final String NAME_NEXT_WORKFLOW_STAGE = "NextWorkflowStage";
    private static final String NAME_RESTART_WORKFLOW = "RestartWorkflow";
    private static final String NAME_STOP = "Stop";
    private static final String NAME_DELETE = "Delete";
    private static final String NAME_RESCHEDULE = "Reschedule";
    private static final String NAME_PREVIOUS_WORKFLOW_STAGE = "PreviousWorkflowStage";
    
    public static final WCM_Directive ROLLBACK_DOCUMENT = new WCM_Directive(TYPE_ROLLBACK_DOCUMENT);
    public static final WCM_Directive CONTINUE = new WCM_Directive(TYPE_CONTINUE);
    public static final WCM_Directive CREATE_DRAFT = new WCM_Directive(TYPE_CREATE_DRAFT);
    public static final WCM_Directive DECLINE = new WCM_Directive(TYPE_DECLINE);
    public static final WCM_Directive NEXT_WORKFLOW_STAGE = new WCM_Directive(TYPE_NEXT_WORKFLOW_STAGE);
    public static final WCM_Directive RESTART_WORKFLOW = new WCM_Directive(TYPE_RESTART_WORKFLOW);
    public static final WCM_Directive STOP = new WCM_Directive(TYPE_STOP);
    public static final WCM_Directive DELETE = new WCM_Directive(TYPE_DELETE);
    public static final WCM_Directive RESCHEDULE = new WCM_Directive(TYPE_RESCHEDULE);
    public static final WCM_Directive PREVIOUS_WORKFLOW_STAGE = new WCM_Directive(TYPE_PREVIOUS_WORKFLOW_STAGE);
    
    /**
     * Element order must match the type codes, because readResolve indexes this array by m_type;
     * for example STOP has type 6 and sits at index 6.
     */
    private static final WCM_Directive[] ALL_DIRECTIVES = new WCM_Directive[] { ROLLBACK_DOCUMENT, CONTINUE,
            CREATE_DRAFT, DECLINE, NEXT_WORKFLOW_STAGE, RESTART_WORKFLOW, STOP, DELETE, RESCHEDULE,
            PREVIOUS_WORKFLOW_STAGE };
    
    /**
     * Keys are boxed Integer type codes, and lookups box m_type the same way, so Integer equality
     * inside the HashMap finds the entry.
     */
    private static final Map s_type2Name = new HashMap();
    static {
        s_type2Name.put(new Integer(TYPE_ROLLBACK_DOCUMENT), NAME_ROLLBACK_DOCUMENT);
        s_type2Name.put(new Integer(TYPE_CONTINUE), NAME_CONTINUE);
        s_type2Name.put(new Integer(TYPE_CREATE_DRAFT), NAME_CREATE_DRAFT);
        s_type2Name.put(new Integer(TYPE_DECLINE), NAME_DECLINE);
        s_type2Name.put(new Integer(TYPE_NEXT_WORKFLOW_STAGE), NAME_NEXT_WORKFLOW_STAGE);
        s_type2Name.put(new Integer(TYPE_RESTART_WORKFLOW), NAME_RESTART_WORKFLOW);
        s_type2Name.put(new Integer(TYPE_STOP), NAME_STOP);
        s_type2Name.put(new Integer(TYPE_DELETE), NAME_DELETE);
        s_type2Name.put(new Integer(TYPE_RESCHEDULE), NAME_RESCHEDULE);
        s_type2Name.put(new Integer(TYPE_PREVIOUS_WORKFLOW_STAGE), NAME_PREVIOUS_WORKFLOW_STAGE);
    }
    
    /**
     * Several directives share WCM_EmptyDirectiveParams, so the parameters class alone does not
     * identify a directive.
     */
    private static final Map s_type2Param;
    static {
        s_type2Param = new HashMap();
        s_type2Param.put(new Integer(TYPE_ROLLBACK_DOCUMENT), WCM_RollbackDirectiveParams.class);
        s_type2Param.put(new Integer(TYPE_CONTINUE), WCM_ContinueDirectiveParams.class);
        s_type2Param.put(new Integer(TYPE_CREATE_DRAFT), WCM_EmptyDirectiveParams.class);
        s_type2Param.put(new Integer(TYPE_DECLINE), WCM_EmptyDirectiveParams.class);
        s_type2Param.put(new Integer(TYPE_NEXT_WORKFLOW_STAGE), WCM_NextStageDirectiveParams.class);
        s_type2Param.put(new Integer(TYPE_RESTART_WORKFLOW), WCM_EmptyDirectiveParams.class);
        s_type2Param.put(new Integer(TYPE_STOP), WCM_EmptyDirectiveParams.class);
        s_type2Param.put(new Integer(TYPE_DELETE), WCM_DeleteDirectiveParams.class);
        s_type2Param.put(new Integer(TYPE_RESCHEDULE), WCM_RescheduleDirectiveParams.class);
        s_type2Param.put(new Integer(TYPE_PREVIOUS_WORKFLOW_STAGE), WCM_PreviousStageDirectiveParams.class);
    }
    
    private final int m_type;

    private WCM_Directive(int type) {
        m_type = type;
    }
    
    /**
     * Equality depends only on the type code, so a deserialized copy that was not replaced still
     * equals its constant; the instanceof test already rejects null.
     */
    public boolean equals(Object obj) {
        boolean equal = false;
        
        if (this == obj) {
            equal = true;
        } else if (obj != null && obj instanceof WCM_Directive) {
            WCM_Directive directive = (WCM_Directive) obj;
            if (m_type == directive.m_type) {
                equal = true;
            }
        }
        return equal;
    }
    
    /**
     * Returning the type code keeps hashCode consistent with equals, because equal directives
     * share m_type.
     */
    public int hashCode() {
        return m_type;
    }
    
    /**
     * Swaps a deserialized instance for the shared constant with the same type, so identity
     * comparison keeps working after a round trip; with m_type 6 the result is ALL_DIRECTIVES[6],
     * which is STOP.
     */
    protected Object readResolve()
                                  throws ObjectStreamException {
        WCM_Directive directive = this;
        try {
            // A type code outside 0 to 9 throws here, and the deserialized instance itself is then
            // returned unchanged.
            directive = ALL_DIRECTIVES[m_type];
        } catch (IndexOutOfBoundsException e) {
            // ignore
        }
        return directive;
    }
    
    public String toString() {
        // When the type has no registered name, this falls back to Object.toString.
        String str = (String) s_type2Name.get(new Integer(m_type));
        if (str == null) {
            str = super.toString();
        }
        return str;
    }

    public DirectiveParams createDirectiveParams() {
        DirectiveParams params = null;
        try {
            // Reflection failures are caught and dropped, so the caller gets null, not an
            // exception, when the class cannot be instantiated.
            params = (DirectiveParams) getDirectiveParamsClass().newInstance();
        } catch (IllegalAccessException iae) {
        } catch (InstantiationException ie) {
        }
        return params;
    }

    /**
     * Returns the raw Class stored for this type code, or null if the code has no entry.
     */
    public Class getDirectiveParamsClass() {
        return (Class) s_type2Param.get(new Integer(m_type));
    }
}
