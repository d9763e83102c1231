package com.ibm.workplace.wcm.api.custom;

/**
 * The parameters of the previous workflow stage directive. No caller sets any.
 */
class WCM_PreviousStageDirectiveParams implements DirectiveParams
{
}
