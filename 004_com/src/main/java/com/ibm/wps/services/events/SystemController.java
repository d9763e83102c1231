/*
 * Extends the CEI Controller with a separate set of system listeners. They can be added by
 * interface list with a GenericListener or as a plain EventListener, and removed. It also gives
 * access to the underlying event Controller.
 */
package com.ibm.wps.services.events;

import com.ibm.cei.Controller;
import com.ibm.cei.GenericListener;

import java.util.EventListener;

public interface SystemController extends Controller
{
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    EventListener addSystemListener(Class[] aIfaces, GenericListener aListener);


    void removeSystemListener(EventListener aListener);


    EventListener addSystemListener(EventListener aListener);


    Controller getEventController();
}
