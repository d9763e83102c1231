package com.ibm.wps.pb.property;

public class ActionTriggerMarkupImpl
	implements ActionTriggerMarkup {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The onClick and showActions markups are never null, because their setters turn null into "".
	 * The header and footer markups have no such guard and can become null.
	 */
	private String onClickMarkup = "";
	private String showActionsMarkup = "";
	private String headerMarkup = "";
	private String footerMarkup = "";
	/**
	 * This stays null until setActionMarkups is called, and toString then skips the per-action
	 * section.
	 */
	private ActionMarkupImpl[] actionMarkups = null;
	private boolean preWiredActions = false;

	/**
	 * This method returns the markup that is to be used to attach to the onClick event of
	 * the producer provided HTML markup 
	*/
	public String getOnClickMarkup() {
		return onClickMarkup;
	}

	/**
	*	This method returns the markup that can provided to the form element based on the type
	*	of form object that encapsulates this markup for invoking on the Action Broker portlet.
	*/
	public String getShowActionsMarkup() {
		return showActionsMarkup;
	}

	/**
	 * Determine whether or not this action trigger is wired.
	 *
	 */
	public boolean isWired() {
		// This delegates, so isWired and preWiredActions always agree.
		return preWiredActions();
	}

	/**
	 * Determines whether or not this action trigger is pre-wired.
	 *
	 */
	public boolean preWiredActions() {
		return preWiredActions;
	}

	public ActionMarkupImpl[] getActionMarkups() {
		return actionMarkups;
	}
	
	public String getHeaderMarkup() {
		return headerMarkup;
	}

	public String getFooterMarkup() {
		return footerMarkup;
	}

	public void setOnClickMarkup(String onClickMarkup) {
		if (onClickMarkup == null)
			onClickMarkup = "";
		this.onClickMarkup = onClickMarkup;
	}

	public void setShowActionsMarkup(String showActionsMarkup) {
		if (showActionsMarkup == null)
			showActionsMarkup = "";
		this.showActionsMarkup = showActionsMarkup;
	}

	public void setHeaderMarkup(String headerMarkup) {
		this.headerMarkup = headerMarkup;
	}

	public void setFooterMarkup(String footerMarkup) {
		this.footerMarkup = footerMarkup;
	}

	public void setPreWiredActions(boolean preWiredActions) {
		this.preWiredActions = preWiredActions;
	}

	public void setActionMarkups(ActionMarkupImpl[] actionMarkups) {
		this.actionMarkups = actionMarkups;
	}

	/**
	 * The output order is on-click, show-actions, header, each action markup with its index,
	 * footer and then the pre-wired flag.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("ON CLICK MARKUP = ").append(this.onClickMarkup).append("\n");
		sb
			.append("SHOW ACTIONS MARKUP = ")
			.append(this.showActionsMarkup)
			.append("\n");
		sb
			.append("HEADER MARKUP = ")
			.append(this.headerMarkup)
			.append("\n");
		if (this.actionMarkups != null) {
			for (int i = 0; i < actionMarkups.length; i++) {
				sb
					.append("ACTION " + i + " = ")
					.append("\n");
				sb
					.append(this.actionMarkups[i]).append("\n");
			}
		}
		sb
			.append("FOOTER MARKUP = ")
			.append(this.footerMarkup)
			.append("\n");
		sb
			.append("preWiredActions = ")
			.append(this.preWiredActions)
			.append("\n");
		return sb.toString();
	}
}
