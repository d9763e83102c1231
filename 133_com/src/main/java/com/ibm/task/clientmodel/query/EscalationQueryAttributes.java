package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.BPCQueryAttributes;
import com.ibm.task.clientmodel.bean.EscalationBeanExt;

import java.util.Map;

/**
 * Implements query attributes for a escalation query
 *  
 */
public class EscalationQueryAttributes extends BPCQueryAttributes {

	/**
	 * 
	 * Standard copyright message.
	 */
	public static final String COPYRIGHT = 
      "\n\n(C) Copyright IBM Corporation 2007, 2009.\n\n"; //$NON-NLS-1$

	// default select clause, joined with task and work item information
	private static final String SELECT_CLAUSE =
		"DISTINCT ESCALATION.ESIID, ESCALATION.ACTION, ESCALATION.ACTIVATION_STATE, ESCALATION.ACTIVATION_TIME, " +
			"ESCALATION.AT_LEAST_EXP_STATE, ESCALATION.INCREASE_PRIORITY, ESCALATION.NAME, ESCALATION.STATE, " +
			"ESCALATION.TKIID, TASK.NAME, TASK.OWNER, WORK_ITEM.EVERYBODY, WORK_ITEM.OWNER_ID";
	
	/**
	 * Default constructor
	 */
	public EscalationQueryAttributes() {
		// The entity is the ESCALATION table, and ESIID is its identifying column.
		super(EscalationFilterAttributes.TYPE, "ESCALATION", "ESIID"); //$NON-NLS-1$
		setFilterAttributes(new EscalationFilterAttributes());
	}

	/**
	 * Creates a new instance of these query attributes.
	 */
	protected BPCQueryAttributes getNewInstance() {
		// A fresh instance with default settings, not a copy of this one.
		return new EscalationQueryAttributes();
	}

	/**
	 * @see com.ibm.bpc.clientcore.BPCQueryAttributes#getSelectClauseDefault()
	 */
	protected String getSelectClauseDefault() {
		// DISTINCT removes only rows that are identical across every listed column, so differing
		// WORK_ITEM values still give several rows for one escalation.
		return SELECT_CLAUSE;
	}
	

	/**
	 * @see com.ibm.bpc.clientcore.BPCQueryAttributes#getOrderColumnsMap()
	 */
	protected Map<String, String> getOrderColumnsMap() {
		// Order properties are translated to database columns through the bean's property map.
		return EscalationBeanExt.propertyNameToDBMap;
	}

}
