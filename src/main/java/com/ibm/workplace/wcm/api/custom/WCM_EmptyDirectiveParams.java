package com.ibm.workplace.wcm.api.custom;

/**
 * The parameters of the directives that take no parameters (continue, create draft, decline, restart, stop). No caller sets any.
 */
class WCM_EmptyDirectiveParams implements DirectiveParams
{
}
