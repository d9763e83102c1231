/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.wps.portletservice.portletmenu.impl;

class XMIMenuTree$1
{
}
