package com.ibm.workplace.wcm.api.custom;

/**
 * The parameters of the delete directive. No caller sets any.
 */
class WCM_DeleteDirectiveParams implements DirectiveParams
{
}
