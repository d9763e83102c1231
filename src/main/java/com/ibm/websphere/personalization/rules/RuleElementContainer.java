package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;

import java.util.ArrayList;
import java.util.Map;

/**
 * Factor the Rule XML away from the DOM, so that an implementation
 * other than the DOM-based one can provide the profiles.
 */
public interface RuleElementContainer {
  /**
   * Implementations append matching profile names to profiles. The caller passes the profile
   * property map as map.
   */
  public void getProfiles(Map map, ArrayList profiles, Map contextMap, RequestContext rc, PznXMLInterpreter interpreter)
    throws PersonalizationException;
}
