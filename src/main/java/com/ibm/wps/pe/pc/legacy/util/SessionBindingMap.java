/*
 * A HashMap that, once it is itself bound to an HTTP session, passes session bind and unbind
 * notifications on to each stored value that is an HttpSessionBindingListener. valueBound records
 * the session and attribute name from the container's event. put and remove later use these to
 * build their own events when a listener value is added or removed while the map is bound. Each
 * notification runs between PortletContainerServices.prepare and release, using the container name
 * given to the constructor.
 */
package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.pluto.PortletContainerServices;

/**
 * <p>A map which notifies each of its session bound attributes when the session
 * is bound or unbound.</p>
 */
 public class SessionBindingMap extends HashMap implements
    HttpSessionBindingListener{

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample, 5724-E76 and 5724-E77, " +
      "(C) Copyright Sample Corp. 2001, 2003 - All Rights reserved. US " +
      "Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Sample Corp.";

  private final static Logger logger =
      LogManager.getLogManager().getLogger(
              SessionBindingMap.class
      );

  /**
   * Null until valueBound runs, and put and remove notify values only after it is set;
   * valueUnbound leaves it and sessionName unchanged.
   */
  private HttpSession session;
  private String sessionName;
  private String containerName;

  public SessionBindingMap(String containerName){
    this.containerName = containerName;
  }

  /**
   * A value is notified only when its key is new, so replacing an existing entry sends no bound or
   * unbound event to either the old or the new value.
   */
  public Object put(Object key, Object value){

    if(logger.isLogging(112)){
      logger.entry(112,"put",key,value);
    }

    if(!this.containsKey(key) && value != null &&
       value instanceof HttpSessionBindingListener && session != null){
      this.mapValueBound(value,null);
    }

    if(logger.isLogging(112)){
      logger.exit(112,"put");
    }

    return super.put(key,value);

  }

  /**
   * The value is looked up and notified before super.remove takes it out; a missing key gives null
   * and no notification.
   */
  public Object remove(Object key){

    if(logger.isLogging(112)){
      logger.entry(112,"remove",key);
    }

    Object value = this.get(key);
    if(value != null && value instanceof HttpSessionBindingListener && session != null){
      this.mapValueUnbound(value,null);
    }

    if(logger.isLogging(112)){
      logger.exit(112,"remove");
    }

    return super.remove(key);

  }

  public void valueBound(HttpSessionBindingEvent event){

    if(logger.isLogging(112)){
      logger.entry(112,"valueBound",event);
    }

    PortletContainerServices.prepare(containerName);

    this.session = event.getSession();
    this.sessionName = event.getName();

    // Every key is cast to String, so a key of any other type makes this loop throw
    // ClassCastException.
    Iterator iter = super.keySet().iterator();
    while(iter.hasNext()){
      String key = (String)iter.next();
      Object value = super.get(key);
      if(value instanceof HttpSessionBindingListener){
        this.mapValueBound(value,event);
      }
    }

    PortletContainerServices.release();

    if(logger.isLogging(112)){
      logger.exit(112,"valueBound");
    }
  }

  public void valueUnbound(HttpSessionBindingEvent event){

    if(logger.isLogging(112)){
      logger.entry(112,"valueUnbound",event);
    }

    PortletContainerServices.prepare(containerName);

    // Each listener value receives the container's own event unchanged.
    Iterator iter = super.keySet().iterator();
    while(iter.hasNext()){
      String key = (String)iter.next();
      Object value = super.get(key);
      if(value instanceof HttpSessionBindingListener){
        this.mapValueUnbound(value,event);
      }
    }

    PortletContainerServices.release();

    if(logger.isLogging(112)){
      logger.exit(112,"valueUnbound");
    }

  }

  private void mapValueBound(Object value, HttpSessionBindingEvent event){

    PortletContainerServices.prepare(containerName);

    // put and remove pass null, so an event is built from the captured session and attribute name;
    // for a map stored under "x", the value sees name "x".
    if(event == null){
      event = new HttpSessionBindingEvent(session,sessionName);
    }

    ((HttpSessionBindingListener)value).valueBound(event);

    PortletContainerServices.release();

  }

  private void mapValueUnbound(Object value, HttpSessionBindingEvent event){

    PortletContainerServices.prepare(containerName);

    // Same event construction as mapValueBound, used by remove.
    if(event == null){
      event = new HttpSessionBindingEvent(session,sessionName);
    }

    ((HttpSessionBindingListener)value).valueUnbound(event);

    PortletContainerServices.release();

  }

}
