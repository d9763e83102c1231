package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * A link of the TokenCache's list of cached tokens, oldest first.
 */
public class ListItem
{
    public ListItem next;
    public ListItem prev;
}
