package com.ibm.workplace.wcm.api.custom;

/**
 * The parameters of the rollback directive. No caller sets any.
 */
class WCM_RollbackDirectiveParams implements DirectiveParams
{
}
