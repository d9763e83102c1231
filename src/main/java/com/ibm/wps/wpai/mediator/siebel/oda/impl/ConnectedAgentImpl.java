/*
 * Holds a Siebel connection factory and admin credentials, and opens one connection with its data
 * bean on demand. openConnection connects only when none is open, and closeConnection drops both,
 * so the two calls bracket any use of dataBean.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.impl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.wpai.jca.siebel.SiebelConn;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelDataBean;

import javax.resource.ResourceException;

/**
 * A connected extraction agent
 *
 */
public class ConnectedAgentImpl
{

  protected SiebelConnFactory connFactory;
  protected String user;
  protected String passwd;

  /**
   * Set with conn by openConnection and cleared with it by closeConnection; null while no
   * connection is open.
   */
  protected SiebelDataBean dataBean;

  protected SiebelConn conn;

  protected ConnectedAgentImpl(SiebelConnFactory connFactory, String user, String passwd) {
    this.connFactory = connFactory;
    this.user = user;
    this.passwd = passwd;
  }

  protected void openConnection()
    throws ConnectionException
  {
    if (connFactory == null) {
      throw new ConnectionException("No connection factory.");
    }
    try {
      // An open connection is reused, so repeated calls never open a second one.
      if (conn == null) {
        conn = connFactory.getConnection(user, passwd);
        dataBean = conn.getSiebelDataBean();
      }
    } catch (ResourceException e) {
      throw new ConnectionException("Failed to connect.", e);
    }
  }

  protected void closeConnection()
    throws ConnectionException
  {
    try {
      if (conn != null) {
        conn.close();
      }
    } catch (ResourceException e) {
      throw new ConnectionException("", e);
    } finally {
      // Cleared in finally so that a failed close still lets the next openConnection get a new
      // connection.
      conn = null;
      dataBean = null;
    }
  }
}
