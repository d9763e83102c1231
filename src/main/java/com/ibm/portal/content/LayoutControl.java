package com.ibm.portal.content;

import com.ibm.portal.Localized;
import com.ibm.portal.admin.MarkupCapable;

/**
 * Interface declaring of leaf nodes in the layout hierarchy (e.g. portlets, labels, URLs).
*/
public interface LayoutControl extends LayoutNode, MarkupCapable, Localized
{
}
