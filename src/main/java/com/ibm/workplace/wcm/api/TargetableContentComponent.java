package com.ibm.workplace.wcm.api;

/**
 * A content component that an authoring template can name as its target component.
 */
public interface TargetableContentComponent extends ContentComponent
{
}
