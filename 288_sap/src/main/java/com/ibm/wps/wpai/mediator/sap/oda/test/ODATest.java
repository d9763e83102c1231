/*
 * Base for the command-line checks. The constructor loads connection properties from a file and
 * turns them into a discovery agent, which subclasses reach through sda. A helper strips quotes
 * from pattern arguments.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory;

import java.io.FileInputStream;
import java.util.Properties;

public abstract class ODATest {

  protected Properties connProps = null;
  protected SAPDiscoveryAgentFactory sdaFac = SAPDiscoveryAgentFactory.INSTANCE;
  protected SAPDiscoveryAgent sda = null;

  public ODATest(String propsFile) throws Exception {
    connProps = new Properties();
    FileInputStream fis = new FileInputStream(propsFile);
    try {
      connProps.load(fis);
    } finally {
      // The stream is closed even when load fails, and this happens before the agent is created.
      fis.close();
    }
    sda = sdaFac.createDiscoveryAgent(connProps);
  }

  //Helper code to strip off single quotes from the argument
  protected static String stripSingleQuotes(String pattern) {
    String result = pattern;
    if (pattern == null) {
      return null;
    }
    // The length check leaves a lone quote intact, so "'" stays "'". "'AB*'" becomes "AB*", and
    // only the one outer pair is removed.
    if (pattern.length() > 1 && pattern.startsWith("'") && pattern.endsWith("'")) {
      result = pattern.substring(1, pattern.length()-1);
    }
    return result;
  }

}
