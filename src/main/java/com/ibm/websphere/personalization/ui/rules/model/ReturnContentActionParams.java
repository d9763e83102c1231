/*
 * Abstract base for return-content action parameters that adds an optional ordering group and an
 * optional limit statement to the ActionTypeParams content. initializeFromDOM lets the superclass
 * read its part first, then reads the two parts from the "orderStatements" and "limitStatement"
 * child elements. generateContentsToDOM writes the superclass content, then the order group, then
 * the limit statement, each only if it is present and valid. hasData and hasSortCriteria are
 * answered from these two parts, and the setters let callers replace them directly.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;

public abstract class ReturnContentActionParams extends ActionTypeParams {
   
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
      private static final Logger log=LogFactory.getLog(ReturnContentActionParams.class);

    /**
     * A null value means no ordering was given; initializeFromDOM sets it to null when the element
     * has no orderStatements child.
     */
    protected OrderGroup orderGroup;
    protected LimitStatement limitStatement;
	
	public boolean hasData() {
		 if (log.isEntryExitEnabled())
	           { log.entering(ReturnContentActionParams.class.getName(),
       "hasData");
	      }

        boolean ret = false;
    		// Data in either part is enough: an order group without data plus a limit statement
    		// with data gives true. Data held by the superclass is not considered here.
    		ret = getOrderGroup() != null && getOrderGroup().hasData();
    		ret = ret || (getLimitStatement() != null && getLimitStatement().hasData());
		
		  if (log.isEntryExitEnabled())
	           { log.exiting(ReturnContentActionParams.class.getName(), "hasData", new Boolean(ret));
	      }


         return ret;
	}
	
	public void generateContentsToDOM(Element parent) {
		 if (log.isEntryExitEnabled())
           { log.entering(ReturnContentActionParams.class.getName(),
       "generateContentsToDOM");
      	}
		super.generateContentsToDOM(parent);
    // Writing the order group before the limit statement fixes their sibling order under the
    // parent; a part that is present but invalid is left out without notice.
    if (orderGroup != null && orderGroup.isValid()) {
       orderGroup.generateToDOMParent(parent);
    }

    if (limitStatement != null && limitStatement.isValid()) {
       limitStatement.generateToDOMParent(parent);
    }
		
	}
	
	public void initializeFromDOM(Element rule) {
		if (log.isEntryExitEnabled())
           { log.entering(ReturnContentActionParams.class.getName(),
       "initializeFromDOM");
      	}
		super.initializeFromDOM(rule);
		// Each part is reset on every call: when its child element is missing the field becomes
		// null, so a value from an earlier call or a setter does not survive re-initialization.
		Element statementElement = getDOMChildElement(rule, "orderStatements");
    if (statementElement != null){
        orderGroup = new OrderGroup();
        orderGroup.initializeFromDOM(statementElement);
    }else
        orderGroup = null;
    
   
    statementElement = getDOMChildElement(rule, "limitStatement");
    if (statementElement != null){
        limitStatement = new LimitStatement();
        limitStatement.initializeFromDOM(statementElement);
    }else
        limitStatement = null;
    
	}

	public boolean hasSortCriteria(){
		if (log.isEntryExitEnabled())
           { log.entering(ReturnContentActionParams.class.getName(),
       "hasSortCriteria");
      	}
		boolean ret = false;
		// Without an order group there can be no sort criteria, so the result stays false.
		OrderGroup og = getOrderGroup();
        if(og != null){
        	ret = og.hasSortCriteria();
        }
		  if (log.isEntryExitEnabled())
           { log.exiting(ReturnContentActionParams.class.getName(), "hasSortCriteria",new Boolean(ret));
	      }
		return ret;
	}			
	
    public OrderGroup getOrderGroup()
    {
        return orderGroup;
    }
    
    public void setOrderGroup(OrderGroup newOrderGroup)
    {
        this.orderGroup = newOrderGroup;
    }

    
    public LimitStatement getLimitStatement()
    {
        return limitStatement;
    }

    public void setLimitStatement(LimitStatement newLimitStatement)
    {
        this.limitStatement = newLimitStatement;
    }
    
    
    

}
