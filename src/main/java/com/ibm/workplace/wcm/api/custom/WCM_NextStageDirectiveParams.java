package com.ibm.workplace.wcm.api.custom;

/**
 * The parameters of the next workflow stage directive. No caller sets any.
 */
class WCM_NextStageDirectiveParams implements DirectiveParams
{
}
