/*
 * Holds the optional ordering and limit parts shared by actions that return content, and moves
 * them to and from orderStatements and limitStatement child elements. Subclasses add their own
 * parts and call these methods so that this class's content is read and written along with theirs.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

public abstract class ReturnContentActionParams extends ActionTypeParams
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";




    private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright IBM Corp.  2001, 2002";
   
  protected OrderGroup orderGroup;

  protected LimitStatement  limitStatement;


  public ReturnContentActionParams() {
    super();
  }




  /**
   * Only the order and limit parts count here; RecommendationActionParams adds its own checks and
   * ORs this result in.
   */
  public boolean hasData() {

    return ((getOrderGroup() != null) && (getOrderGroup().hasData()))

                   || ((getLimitStatement() != null) && (getLimitStatement().hasData()));

  }

  /**
   * Parts are written only when valid, so an order group or limit that has data but fails isValid
   * is left out of the element.
   */
  public void generateContentsToDOM(Element  element) {


    super.generateContentsToDOM(element);

    if ((orderGroup != null) && (orderGroup.isValid())) {
      orderGroup.generateToDOMParent(element);
    }

    if ((limitStatement != null) && (limitStatement.isValid())) {
      limitStatement.generateToDOMParent(element);
    }

  }

  public void initializeFromDOM(Element element) {

    super.initializeFromDOM(element);

    Element childElement;




    //  Process the <orderStatements> tag.


    childElement = getDOMChildElement(element, "orderStatements");


    // Each part is replaced on every load: a missing tag sets it to null rather than keeping an
    // earlier value.
    if (childElement != null) {

      orderGroup = new OrderGroup();

      orderGroup.initializeFromDOM(childElement);

    } else {
      orderGroup = null;}



    //  Process the <limitStatement> tag.


    childElement = getDOMChildElement(element, "limitStatement");


    if (childElement != null) {

      limitStatement = new LimitStatement();

      limitStatement.initializeFromDOM(childElement);

    } else {
      limitStatement = null;}




  }

  /**
   * Returns false when there is no order group; otherwise the answer comes from the group.
   */
  public boolean hasSortCriteria()
  {
    OrderGroup og = getOrderGroup();
    boolean hasSortCriteria = false;
    if (og != null)
    {
    	hasSortCriteria = og.hasSortCriteria();
    }
    return hasSortCriteria;
  }


  public OrderGroup getOrderGroup() {
    return orderGroup;
  }



  public void setOrderGroup(OrderGroup orderGroup) {
    this.orderGroup = orderGroup;
  }


  public LimitStatement getLimitStatement() {
      return limitStatement;
    }



    public void setLimitStatement(LimitStatement newLimitStatement) {
      limitStatement = newLimitStatement;
    }

}
