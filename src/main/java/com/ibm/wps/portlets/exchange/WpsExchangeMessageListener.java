/*
 * Copies shared connection settings into this portlet instance's persistent data when another
 * portlet broadcasts them. Only a WpsExchangeMessage whose text is "Exchange Config" is acted on,
 * and any other message is ignored. Its servername, username and password entries are written as
 * received, because the sending side has already encoded them, and then stored.
 */
package com.ibm.wps.portlets.exchange;

import java.io.IOException;
import java.util.Map;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portlets.AbstractPortlet;
import org.apache.turbine.util.Log;

public class WpsExchangeMessageListener implements MessageListener
{
  public WpsExchangeMessageListener()
  {
  }

  public void messageReceived(MessageEvent event)
  {
    // The type check comes before the cast below, so messages from unrelated portlets return early
    // instead of failing the cast.
    if (!(event.getMessage() instanceof WpsExchangeMessage))
      return;
    WpsExchangeMessage message = (WpsExchangeMessage)event.getMessage();
    AbstractPortlet p = (AbstractPortlet)(Object)event.getPortlet();
    PortletConfig config = ((PortletAdapter)p).getPortletConfig();
    config.getContext().getLog();

    if (message.getText().equals("Exchange Config"))
    {
      PortletRequest request = event.getRequest();
      PortletData portData = request.getData();
      Map exchangeMap = message.getParameters();

      try {
          String serverName = (String)exchangeMap.get("servername");
          String userName = (String)exchangeMap.get("username");
          String password = (String)exchangeMap.get("password");

          // Only non-null entries overwrite, so a broadcast that leaves out the password, as under
          // "UseBrowser", keeps the receiver's stored password.
          if(serverName != null)
            portData.setAttribute("servername", serverName);
          if(userName != null)
            	portData.setAttribute("username", userName);
          if(password != null)
            	portData.setAttribute("password", password);
          portData.store();
      } catch(AccessDeniedException ade) {
                    Log.error("<i><b>Couldn't write the persistence data, because access was denied</b></i><br>");
      }
      catch(IOException e) {
                    Log.error("<i><b>Couldn't write the persistence data, because there was an IO error</b></i><br>");
      }
    }
  }
}
