/*
 * Parameters of a recommendation action. It extends the return-content parameters with an engine
 * type, an optional item context list that is used only with the itemAffinity engine, and an
 * optional include-only list. generateContentsToDOM writes the engine type as an attribute on
 * parent, then the itemContext and includeOnlyActions children, then the superclass content.
 * initializeFromDOM first lets the superclass read content, then reads these extras, clearing any
 * list whose element is absent.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;

public class RecommendationActionParams extends ReturnContentActionParams {

	private static final String COPYRIGHT = 	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger log = LogFactory.getLog(RecommendationActionParams.class);

	/**
	 * The three engine type names handed out by getEngineTypes.
	 */
	protected static final String[] ENGINE_TYPES =
		{
			"clickStream",
			"preference",
			"itemAffinity"
	};
	/**
	 * With a null default, a new instance has no engine type until one is set or read from DOM.
	 */
	protected static final String DEFAULT_ENGINE_TYPE = null;
	protected String engineType = DEFAULT_ENGINE_TYPE;
	protected ActionList itemContext;
	protected ActionList includeOnly;

	public RecommendationActionParams() {}

	/**
	 * @param parent DOM Element to build children on
	 */
	public void generateContentsToDOM(Element parent) {
		if (log.isEntryExitEnabled())
			log.entering(RecommendationActionParams.class.getName(), "generateContentsToDOM");

		String et = getEngineType();
		// An empty or null engine type writes neither the attribute nor the item context, and a
		// context held under any engine type other than itemAffinity is not written.
		if (et != null && et.length() > 0) {
			parent.setAttribute("engineType", et);

			if (et.equals("itemAffinity") &&
				itemContext != null) {
				itemContext.generateToDOMParent(parent);
			}
		}

		if (includeOnly != null) {
			includeOnly.generateToDOMParent(parent);
		}

		// Called last, so the superclass content follows the engine type and list children within
		// parent.
		super.generateContentsToDOM(parent);
	}

	public ActionList getItemContext() {
		// Lazily creates an empty list so callers always get one; isValid calls this, so
		// validating an itemAffinity action also creates an empty context.
		if (itemContext == null)
			itemContext = new ActionList("itemContext");
		return itemContext;
	}
	
	public ActionList getIncludeOnly() {
		if (includeOnly == null)
			includeOnly = new ActionList("includeOnlyActions");
		return includeOnly;
	}

	public void setItemContext(ActionList list) {
		this.itemContext = list;
	}
	
	public void setIncludeOnly(ActionList l) {
		this.includeOnly = l;
	}

	public boolean hasData() {
		if (log.isEntryExitEnabled())
			log.entering(RecommendationActionParams.class.getName(), "hasData");
		// The engine-type clause is false while DEFAULT_ENGINE_TYPE is null, so an engine type
		// alone does not count as data.
		boolean hasData =
			(getResourceCollection() != null && getResourceCollection().length() > 0)
				|| (DEFAULT_ENGINE_TYPE != null && !DEFAULT_ENGINE_TYPE.equals(getEngineType()))
				|| (itemContext != null && itemContext.hasData())
				|| (includeOnly != null && includeOnly.hasData())
				|| super.hasData();
		if (log.isEntryExitEnabled())
			log.exiting(
				RecommendationActionParams.class.getName(),
				"hasData",
				new Boolean(hasData));
		return hasData;
	}

	public void initializeFromDOM(Element content) {
		if (log.isEntryExitEnabled())
			log.entering(RecommendationActionParams.class.getName(), "initializeFromDOM");
		super.initializeFromDOM(content);

		// DOM getAttribute returns an empty string for a missing attribute, so engineType becomes
		// "" rather than null and the itemAffinity branch is skipped.
		String et = content.getAttribute("engineType");
		setEngineType(et);
		// The item context is cleared for any other engine type or a missing element, so state
		// from an earlier read does not survive.
		if (et != null && engineType.equals("itemAffinity")) {
			Element itemContextEl = getDOMChildElement(content, "itemContext");
			if (itemContextEl != null) {
				this.itemContext = new ActionList("itemContext");
				this.itemContext.initializeFromDOM(itemContextEl);
			} else {
				this.itemContext = null;
			}
		} else {
			this.itemContext = null;
		}
		// The include-only list is read whatever the engine type.
		Element includeOnlyEl = getDOMChildElement(content, "includeOnlyActions");
		if (includeOnlyEl != null) {
			this.includeOnly = new ActionList("includeOnlyActions");
			this.includeOnly.initializeFromDOM(includeOnlyEl);
		} else {
			this.includeOnly = null;
		}
	}

	public boolean isValid() {
		if (log.isEntryExitEnabled())
			log.entering(RecommendationActionParams.class.getName(), "isValid");

		// Requires a non-empty resource collection and a non-empty engine type. itemAffinity also
		// needs a valid item context.
		boolean result =
			(getResourceCollection() != null && getResourceCollection().length() > 0)
				&& (getEngineType() != null && getEngineType().length() > 0)
				&& (!getEngineType()
					.equals("itemAffinity")
					|| (getItemContext() != null && getItemContext().isValid()));
		if (log.isEntryExitEnabled())
			log.exiting(
				RecommendationActionParams.class.getName(),
				"isValid",
				new Boolean(result));
		return result;
	}

	/**
	 * @see com.ibm.websphere.personalization.ui.rules.model.RuleArtifact#getDefaultTagName()
	 */
	public String getDefaultTagName() {
		return "recommendationActionParams";
	}

	/**
	 * @return Returns the engineTypes.
	 */
	public static String[] getEngineTypes() {
		return ENGINE_TYPES;
	}

	/**
	 * Returns the engineType.
	 * @return String
	 */
	public String getEngineType() {
		return engineType;
	}

	/**
	 * Sets the engineType.
	 * @param engineType The engineType to set
	 */
	public void setEngineType(String engineType) {
		this.engineType = engineType;
	}

	public String getActionType() {
		// Action type name that identifies recommendation actions.
		return "recommendation";
	}

}
