package com.ibm.wps.vmm.adapter.softgroups;

/**
 * A soft group: a named group whose members are the users whose attributes match its rule
 * expression. The id is the row's key in the soft groups table.
 */
public class Softgroup {
	private long id;

	private String groupName;

	private String ruleExpression;

	private String description;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getRuleExpression() {
		return ruleExpression;
	}

	public void setRuleExpression(String ruleExpression) {
		this.ruleExpression = ruleExpression;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return groupName + " (" + ruleExpression + ")";
	}
}
