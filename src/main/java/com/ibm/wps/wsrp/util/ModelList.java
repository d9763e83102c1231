/*
 * Lets an ArrayList be passed wherever the portal expects a ListModel.
 */
package com.ibm.wps.wsrp.util;

import com.ibm.portal.ListModel;

import java.util.ArrayList;

/**
 * Declares no members of its own.
 */
public class ModelList extends ArrayList implements ListModel
{
}
