package com.ibm.workplace.wcm.api.custom;

/**
 * The parameters a custom workflow action hands on with its directive (for example the date to
 * reschedule to). Each directive names the kind of parameters it takes.
 */
public interface DirectiveParams
{
}
