/*
 * Turns one RuleEvent into a single key-value log token kept in a Vector, which getTokens hands to
 * callers of the LogRecord interface. The constructor stores the event and then calls initialize,
 * which builds the token once through LogUtils. Later getTokens calls return that same Vector
 * without rebuilding it.
 */
package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogConstants;
import com.ibm.wcp.analysis.util.LogUtils;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaParsedField;

import java.util.Vector;

public class RuleRecord implements LogRecord {

  private RuleEvent event;
  private Vector tokens = null;
  /**
   * Set on the first construction from the runtime class name and reused for trace output by every
   * later instance.
   */
  private static String CLASSNAME = null;

  //----- Method constants
  private static final String METHOD_CTOR = "RuleRecord";
  private static final String METHOD_INIT = "initialize";
  private static final String METHOD_GETTOKENS = "getTokens";

  //----- Other constants
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor Corp.  2001, 2002";
  
  public RuleRecord(RuleEvent event) {
    if (CLASSNAME == null) {
      CLASSNAME = getClass().getName();
    }
    if (Logger.isTraceEnabled(Logger.ENTRY)) {
      Logger.traceEntry(CLASSNAME, METHOD_CTOR, event);
    }

    this.event = event;
    initialize(event);

    if (Logger.isTraceEnabled(Logger.EXIT)) {
      Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }
  }

  private void initialize(RuleEvent event) {
    if (Logger.isTraceEnabled(Logger.ENTRY)) {
      Logger.traceEntry(CLASSNAME, METHOD_INIT);
    }

    //----- Create token list
    tokens = new Vector();

    //----- Add rule token
    RuleInfo ruleInfo = event.getRuleInfo();
    // The token always starts with the rule key; the campaign, collection and resource entries are
    // appended to this same token rather than added as separate tokens.
    WsaParsedField ruleToken = LogUtils.createKVPToken(LogConstants.EVENT_RULE, LogConstants.WCP_RULE, 
      new String[] { ruleInfo.getRule() });
    String campaign = ruleInfo.getCampaign();
    if (campaign != null)
      LogUtils.appendKVPToken(ruleToken, LogConstants.WCP_CAMPAIGN, new String[] { campaign });

    //----- Add resource token if required
    ResourceInfo[] resourceInfo = event.getResourceInfo();
    if ((resourceInfo != null) && (resourceInfo.length > 0)) {
      // Only the first resource's collection is read, so all resources in the event are logged
      // under one collection name.
      String collectionName = resourceInfo[0].getCollectionName();
      if (collectionName != null)
        LogUtils.appendKVPToken(ruleToken, LogConstants.WCP_COLLECTION, new String[] { collectionName });
      // All resource ids go under the single WCP_RESOURCE key; for ids r1, null, r3 the token
      // gains two entries, because appendKVPToken drops null values and leaves the token unchanged
      // if every value is null.
      String[] resources = new String[resourceInfo.length];
      for (int i = 0; i < resources.length; i++)
        resources[i] = resourceInfo[i].getResourceId();
      LogUtils.appendKVPToken(ruleToken, LogConstants.WCP_RESOURCE, resources);
    }
    // The Vector only ever holds this one token.
    tokens.add(ruleToken);

    if (Logger.isTraceEnabled(Logger.EXIT)) {
      Logger.traceExit(CLASSNAME, METHOD_INIT);
    }
  }

  public Vector getTokens() {
    if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
      Logger.traceEntry(CLASSNAME, METHOD_GETTOKENS);
      Logger.traceExit(CLASSNAME, METHOD_GETTOKENS, tokens);
    }

    return tokens;
  }

  public LogEvent getEvent() {
    return event;
  }
  
}
