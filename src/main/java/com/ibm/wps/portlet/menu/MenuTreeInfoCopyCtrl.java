/*
 * Copies the data of node into newNode through the given MenuTreeInfoCtrl.
 */
package com.ibm.wps.portlet.menu;

public interface MenuTreeInfoCopyCtrl 
{
    public void copyNode( MenuNode node, MenuTreeInfoCtrl newCtrl, MenuNode newNode ) throws MenuTreeException;
}
