package com.ibm.workplace.wcm.api.custom;

/**
 * What the workflow does with a document after a custom workflow action ran on it (continue, stop,
 * go to the next stage, ...).
 */
public interface Directive
{
    /** A new instance of this directive's parameters. */
    public DirectiveParams createDirectiveParams();

    /** The class of this directive's parameters. */
    public Class getDirectiveParamsClass();
}
