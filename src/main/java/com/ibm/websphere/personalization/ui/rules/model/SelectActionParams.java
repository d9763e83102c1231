/*
 * Holds the parameters of a select action in the rule model: a group of action statements and an
 * optional group of collection parameters, added to the content parameters kept by the superclass.
 * initializeFromDOM rebuilds both groups from the child elements named actionStatements and
 * collectionParams, and generateContentsToDOM writes them back ahead of the superclass content.
 * The getters create an empty group on first use, so callers that read a group before any DOM load
 * still get an object to edit. Validity needs a non-blank resource collection plus a valid action
 * statement group; the collection parameters play no part in it.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;

public class SelectActionParams extends ReturnContentActionParams {
    private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
      
    private static final Logger log = LogFactory.getLog(SelectActionParams.class);

    /**
     * Set from the actionStatements child element, or null when that element is absent;
     * getActionStatementGroup creates an empty one when it is read while null.
     */
    protected ActionStatementGroup actionStatementGroup;
    /**
     * Set from the collectionParams child element, or null when absent; getCollectionParamsGroup
     * creates an empty one when it is read while null.
     */
    private CollectionParamsGroup collectionParamsGroup;

  /**
   * Add child XML elements.
   */
  public void generateContentsToDOM(org.w3c.dom.Element element)
  {
    if (log.isEntryExitEnabled())
      log.entering(SelectActionParams.class.getName(), "generateContentsToDOM");
    // The action statement group is written first, then the collection parameters, then the
    // superclass content, so the child elements keep this order in the output.
    if (actionStatementGroup != null)
      actionStatementGroup.generateToDOMParent(element);
    // Collection parameters are written only when they hold data and pass validation, so an
    // incomplete group is left out of the output.
    if (collectionParamsGroup != null && collectionParamsGroup.hasData() && collectionParamsGroup.isValid())
        collectionParamsGroup.generateToDOMParent(element);
    super.generateContentsToDOM(element);
    if (log.isEntryExitEnabled())
      log.exiting(SelectActionParams.class.getName(), "generateContentsToDOM");
  }

    /**
     * Lazily creates the group, so this never returns null. Calling it leaves a non-null field
     * that generateContentsToDOM will then pass to generateToDOMParent.
     */
    public ActionStatementGroup getActionStatementGroup() {
        if (actionStatementGroup == null) {
          actionStatementGroup = new ActionStatementGroup();
        }
        return actionStatementGroup;
    }

  public CollectionParamsGroup getCollectionParamsGroup() {
      if (collectionParamsGroup == null) {
        collectionParamsGroup = new CollectionParamsGroup();
      }
      return collectionParamsGroup;
  }  

  
  /**
   * Returns the content name of the action statement group
   */
  public String getContentName(){
		// Starts as an empty string, which is returned only if no group is available.
		String name = "";
		RuleConditionGroup rcg = getActionStatementGroup();
		if(rcg != null){
			name = rcg.getContentName();
		}
		return name;
	}

  
  /**
   * True if there is data.
   */
  public boolean   hasData()
  {
    if (log.isEntryExitEnabled())
      log.entering(SelectActionParams.class.getName(), "hasData");
    boolean result = false;
    // Reading through the getter creates an empty group if none exists. The result is true when
    // either this group or the superclass content has data.
    ActionStatementGroup asg = getActionStatementGroup();
    if (asg != null)
      result = asg.hasData();
    result = result || super.hasData();
    if (log.isEntryExitEnabled())
      log.exiting(SelectActionParams.class.getName(), "hasData", new Boolean(result));
    return result;
  }

    /**
     * True if the action statement group holds more than one statement.
     */
    public boolean hasMoreThanOneActionStatement() {
        if (log.isEntryExitEnabled())
            log.entering(SelectActionParams.class.getName(), "hasMoreThanOneActionStatement");
        boolean result = false;
        ActionStatementGroup asg = getActionStatementGroup();
        if (asg == null) {
            result = false;
        } else {
            result = asg.hasMoreThanOneConditionStatement();
        }
        if (log.isEntryExitEnabled())
            log.exiting(SelectActionParams.class.getName(), "hasMoreThanOneActionStatement", new Boolean(result));
        return result;
    }

  /**
   * Initialize from child XML elements.
   */
  public void initializeFromDOM(org.w3c.dom.Element element)
  {
    if (log.isEntryExitEnabled())
      log.entering(SelectActionParams.class.getName(), "initializeFromDOM");
    // The superclass reads its own part of the element first. The steps below then replace both
    // groups outright, so groups from an earlier load or earlier edits are discarded, and a
    // missing child element sets the field to null.
    super.initializeFromDOM(element);
    Element childElement = getDOMChildElement(element, "actionStatements");
    if (childElement != null)
    {
      actionStatementGroup = new ActionStatementGroup();
      actionStatementGroup.initializeFromDOM(childElement);
    }
    else
    {
        actionStatementGroup = null;
    }

    // Initialize CollectionParameters

    Element collectionParamsElement = getDOMChildElement(element, "collectionParams");
    if (collectionParamsElement != null) {
      CollectionParamsGroup collectionParamsGroup = new CollectionParamsGroup();
      collectionParamsGroup.initializeFromDOM(collectionParamsElement);
      this.collectionParamsGroup = collectionParamsGroup;
    } else {
      this.collectionParamsGroup = null;
    }
  
  }

  /**
   * Return true if everything is valid
   */
  public boolean   isValid()
  {
    if (log.isEntryExitEnabled())
      log.entering(SelectActionParams.class.getName(), "isValid");
    boolean v = false;
    
    // A null or whitespace-only resource collection makes the whole object invalid without
    // checking the statements; for example "  " trims to length 0 and gives false.
    if (getResourceCollection() != null && getResourceCollection().trim().length() > 0){
	ActionStatementGroup asg = getActionStatementGroup();
	if (asg != null)
          v = asg.isValid();
    }
    if (log.isEntryExitEnabled())
      log.exiting(SelectActionParams.class.getName(), "isValid", new Boolean(v));
    return v;
  }

  /**
   * Get the default tag name.
   */
  public String    getDefaultTagName()
  {
    return "selectActionParams";
  }

    /**
     * Names this kind of action as select, alongside the selectActionParams tag name.
     */
    public String getActionType() {
        return "select";
    }

  
}
