/*
 * Declares how managed segment rules are fetched: all rules for a locale as lists under string
 * keys, or one rule by identifier or path.
 */
package com.ibm.portal.pzn.wcm.managedrules;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface IPznWcmAccessHelper {

    public Map<String, List<ManagedRuleBean>> getAllSegmentRules(Locale locale);

    public ManagedRuleBean getRuleforExecutionByUUID(String serverCuid);

    public ManagedRuleBean getRuleforExecutionByPath(String segmentPath);

    /**
     * Returns a plain Object, so callers must cast to whatever type the implementation supplies.
     */
    public Object getSegmentGroupRuleforEditorUIByUUID(String cuid);

    public boolean isSegmentVisibleInPicker(String uuid);
}
