/*
 * Carries a text label and a map of named values between portlets. The sender fills the map with
 * addParameter, and the receiver reads it through getParameters, which returns the map itself.
 */
package com.ibm.wps.portlets.exchange;

import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletMessage;

public class WpsExchangeMessage implements PortletMessage
{
  private String text = null;
  private HashMap parameters = null;

  public WpsExchangeMessage(String text)
  {
    this.text = text;
    this.parameters = new HashMap();
  }

  public String getText()
  {
    return this.text;
  }

  public void addParameter(String name, Object value)
  {
    this.parameters.put(name, value);
  }

  public Map getParameters()
  {
    return this.parameters;
  }

}
