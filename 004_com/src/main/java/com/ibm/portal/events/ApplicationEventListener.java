package com.ibm.portal.events;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This interface specifies the methods of the event listener
 * which have to be implemented if someone is interested 
 * in action events of a web application.
 * 
 */
public interface ApplicationEventListener extends EventListener {
  
  /**
   * The six action overloads differ only in how extra data is passed: two strings, a Map, an
   * Iterator, an Enumeration or a String array. The overload is chosen from the static argument
   * type, so a literal null as the third argument is ambiguous among four overloads and needs a
   * cast. An Iterator or Enumeration can be traversed only once, so a listener that consumes it
   * leaves nothing for others that are handed the same instance.
   */
  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";


  /**
   * The event is fired each time an action is executed which causes a portlet to render something.  
   *  
   * @param request The currently valid request object.
   * @param action The name of the action that was executed
   */
  
  public void action(HttpServletRequest request, String action);

  
  /**
   * The event is fired each time an action is executed which causes a portlet to render something.  
   *  
   * @param request The currently valid request object.
   * @param action The name of the action that was executed
   * @param parm1 Parameter 1
   * @param parm2 Parameter 2
   */
  
  public void action(HttpServletRequest request, String action, String parm1, String parm2);

  /**
   * The event is fired each time an action is executed which causes a portlet to render something.  
   *  
   * @param request The currently valid request object.
   * @param action The name of the action that was executed
   * @param keyValues Name/value pairs
   */
  public void action(HttpServletRequest request, String action, Map keyValues);
  
  /**
   * The event is fired each time an action is executed which causes a portlet to render something.  
   *  
   * @param request The currently valid request object.
   * @param action The name of the action that was executed
   * @param keyValues Name/value pairs
   */
  public void action(HttpServletRequest request, String action, Iterator keyValues);

  /**
   * The event is fired each time an action is executed which causes a portlet to render something.  
   *  
   * @param request The currently valid request object.
   * @param action The name of the action that was executed
   * @param keyValues Name/value pairs
   */
  public void action(HttpServletRequest request, String action, Enumeration keyValues);

  /**
   * The event is fired each time an action is executed which causes a portlet to render something.  
   *  
   * @param request The currently valid request object.
   * @param action The name of the action that was executed
   * @param parms Name/value pairs
   */
  public void action(HttpServletRequest request, String action, String[] parms);

  
}
