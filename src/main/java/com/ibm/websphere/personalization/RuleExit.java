package com.ibm.websphere.personalization;

/**
 *  An interface which allows implementations to apply filtering or modification to the results
 *  of a rule run.
 **/

public interface RuleExit {

  

    /**
     * Interface fields are implicitly public, static and final, so this string is a constant
     * visible through every implementing class.
     */
    static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     *
     *<p>This method is invoked before the rule is actually invoked.
     *
     *
     *
     *  @param trigger com.ibm.websphere.personalization.RuleTrigger  the trigger that will
     *   be invoked.
     *  @param context com.ibm.websphere.personalization.RequestContext  the context in which
     *   the rule will be fired.
     */

    public void aboutToExecuteRule(RuleTrigger trigger, RequestContext context);

    /**
     *
     *<p>Implementations are allowed to do any sort of filtering or modification to the resultset
     *  returned by the data sources associated with the trigger.
     *
     *  @param trigger com.ibm.websphere.personalization.RuleTrigger   the trigger associated with
     *   these events.
     *  @param context com.ibm.websphere.personalization.RequestContext  the context associated
     *   with this request.
     *  @param prefilterAttributes java.lang.Object[]  the rule's results as order by the trigger's algorithm.
     *  @return java.lang.Object[]  the resultset as modified by the rule exit.
     */

    public Object[] getFilteredResults(RuleTrigger trigger, RequestContext context, Object[] prefilterAttributes);

}
