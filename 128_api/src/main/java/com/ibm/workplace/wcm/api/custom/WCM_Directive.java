/*
 * Defines a closed set of ten workflow directives as singletons, each identified by an int type
 * code. The code is used as an index into ALL_DIRECTIVES during deserialization, as a key into
 * s_type2Name for toString, and as a key into s_type2Param to choose the class that
 * createDirectiveParams instantiates. Equality and hashing depend only on the code, so a copy and
 * its singleton compare equal.
 */
package com.ibm.workplace.wcm.api.custom;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class WCM_Directive implements Directive, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Type codes run from 0 to 9 without gaps, and each must equal its constant's position in
	 * ALL_DIRECTIVES, because readResolve indexes that array by code.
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

	/**
	 * These are the display names returned by toString, tied to the codes through s_type2Name.
	 */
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


	public static final WCM_Directive ROLLBACK_DOCUMENT = new WCM_Directive(
			TYPE_ROLLBACK_DOCUMENT);

	public static final WCM_Directive CONTINUE = new WCM_Directive(TYPE_CONTINUE);

	public static final WCM_Directive CREATE_DRAFT = new WCM_Directive(
			TYPE_CREATE_DRAFT);

	public static final WCM_Directive DECLINE = new WCM_Directive(TYPE_DECLINE);

	public static final WCM_Directive NEXT_WORKFLOW_STAGE = new WCM_Directive(
			TYPE_NEXT_WORKFLOW_STAGE);
	
	public static final WCM_Directive PREVIOUS_WORKFLOW_STAGE = new WCM_Directive(
			TYPE_PREVIOUS_WORKFLOW_STAGE);
			

	public static final WCM_Directive RESTART_WORKFLOW = new WCM_Directive(
			TYPE_RESTART_WORKFLOW);

	public static final WCM_Directive STOP = new WCM_Directive(TYPE_STOP);

	public static final WCM_Directive DELETE = new WCM_Directive(TYPE_DELETE);

	public static final WCM_Directive RESCHEDULE = new WCM_Directive(
			TYPE_RESCHEDULE);

	/**
	 * The array is ordered by type code, not by declaration order, which is why
	 * PREVIOUS_WORKFLOW_STAGE (code 9) comes last. An entry out of place would make readResolve
	 * return the wrong singleton.
	 */
	private static final WCM_Directive[] ALL_DIRECTIVES = new WCM_Directive[] {
			ROLLBACK_DOCUMENT, CONTINUE, CREATE_DRAFT, DECLINE,
			NEXT_WORKFLOW_STAGE, RESTART_WORKFLOW, STOP, DELETE, RESCHEDULE, 
			PREVIOUS_WORKFLOW_STAGE};

	private static final Map<Integer, String> s_type2Name = new HashMap<Integer, String>();
	static {
		s_type2Name.put(TYPE_ROLLBACK_DOCUMENT, NAME_ROLLBACK_DOCUMENT);
		s_type2Name.put(TYPE_CONTINUE, NAME_CONTINUE);
		s_type2Name.put(TYPE_CREATE_DRAFT, NAME_CREATE_DRAFT);
		s_type2Name.put(TYPE_DECLINE, NAME_DECLINE);
		s_type2Name.put(TYPE_NEXT_WORKFLOW_STAGE, NAME_NEXT_WORKFLOW_STAGE);
		s_type2Name.put(TYPE_RESTART_WORKFLOW, NAME_RESTART_WORKFLOW);
		s_type2Name.put(TYPE_STOP, NAME_STOP);
		s_type2Name.put(TYPE_DELETE, NAME_DELETE);
		s_type2Name.put(TYPE_RESCHEDULE, NAME_RESCHEDULE);
		s_type2Name.put(TYPE_PREVIOUS_WORKFLOW_STAGE, NAME_PREVIOUS_WORKFLOW_STAGE);
	}

	/**
	 * CREATE_DRAFT, DECLINE, RESTART_WORKFLOW and STOP share WCM_EmptyDirectiveParams, while every
	 * other directive maps to its own parameter class.
	 */
	private static final Map<Integer, Class<? extends DirectiveParams>> s_type2Param = new HashMap<Integer, Class<? extends DirectiveParams>>();
	static {
		s_type2Param.put(TYPE_ROLLBACK_DOCUMENT,
				WCM_RollbackDirectiveParams.class);
		s_type2Param.put(TYPE_CONTINUE, WCM_ContinueDirectiveParams.class);
		s_type2Param.put(TYPE_CREATE_DRAFT, WCM_EmptyDirectiveParams.class);
		s_type2Param.put(TYPE_DECLINE, WCM_EmptyDirectiveParams.class);
		s_type2Param.put(TYPE_NEXT_WORKFLOW_STAGE,
				WCM_NextStageDirectiveParams.class);
		s_type2Param.put(TYPE_RESTART_WORKFLOW, WCM_EmptyDirectiveParams.class);
		s_type2Param.put(TYPE_STOP, WCM_EmptyDirectiveParams.class);
		s_type2Param.put(TYPE_DELETE, WCM_DeleteDirectiveParams.class);
		s_type2Param.put(TYPE_RESCHEDULE,
				WCM_RescheduleDirectiveParams.class);
		s_type2Param.put(TYPE_PREVIOUS_WORKFLOW_STAGE,
				WCM_PreviousStageDirectiveParams.class);
	}

	private final int m_type;

	/**
	 * The constructor is private, so the public constants are the only instances built here;
	 * copies made by deserialization are replaced in readResolve.
	 */
	private WCM_Directive(int type) {
		m_type = type;
	}

	/**
	 * Compares type codes only, so a deserialized copy that keeps its own identity still equals
	 * the matching constant.
	 */
	public boolean equals(Object obj) {
		boolean equal = false;
		if (this == obj) {
			equal = true;
		} else if (obj != null && obj instanceof WCM_Directive) {
			WCM_Directive other = (WCM_Directive) obj;
			if (m_type == other.m_type) {
				equal = true;
			}
		}
		return equal;
	}

	public int hashCode() {
		return m_type;
	}

	/**
	 * Replaces a deserialized copy with the constant at its type code; for example, code 8 yields
	 * RESCHEDULE. A code outside 0 to 9 throws an index exception, which is caught so that the
	 * copy itself is returned.
	 */
	protected Object readResolve() throws ObjectStreamException {
		WCM_Directive ret = this;
		try {
			ret = ALL_DIRECTIVES[m_type];
		} catch (IndexOutOfBoundsException e) {
			// unknown type: keep this instance
		}
		return ret;
	}

	/**
	 * Falls back to Object's toString for a code that has no name, such as an unknown code kept by
	 * readResolve.
	 */
	public String toString() {
		String ret = s_type2Name.get(m_type);
		if (ret == null) {
			ret = super.toString();
		}
		return ret;
	}

	/**
	 * Builds a new parameter object through the class's no-argument constructor on each call.
	 * Access and instantiation failures are swallowed and yield null, so callers must check the
	 * result.
	 */
	public DirectiveParams createDirectiveParams() {
		DirectiveParams params = null;
		try {
			params = getDirectiveParamsClass().newInstance();
		} catch (IllegalAccessException e) {
			// use null
		} catch (InstantiationException e) {
			// use null
		}
		return params;
	}

	public Class<? extends DirectiveParams> getDirectiveParamsClass() {
		return s_type2Param.get(m_type);
	}
}
