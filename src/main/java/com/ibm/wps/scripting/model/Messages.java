/*
 * Pairs each message catalog identifier (MSG_ID_) with a default text (MSG_DF_); the client model
 * classes pass both to TraceHelper.format.
 */
package com.ibm.wps.scripting.model;

import com.ibm.wps.scripting.shell.MessageCatalog;

/**
 * Message catalog interface for message identifiers and default texts.
 */
public interface Messages
extends MessageCatalog 
{
    public static final String MSG_ID_NOT_IN_CLIENT = "model.XNIC.msg";
    public static final String MSG_DF_NOT_IN_CLIENT = "not available in the client";
    public static final String MSG_ID_BAD_MODEL_TYPE = "model.XBMT.fmt";
    /**
     * Default texts are MessageFormat patterns: {0,number,integer} renders the first argument as
     * an integer, so an argument of 7 gives "unknown model type 7".
     */
    public static final String MSG_DF_BAD_MODEL_TYPE = "unknown model type {0,number,integer}";
    public static final String MSG_ID_BAD_RESOURCE_TYPE = "model.XBRT.fmt";
    /**
     * Takes two arguments in order: the type as given, then its numeric value.
     */
    public static final String MSG_DF_BAD_RESOURCE_TYPE = "unknown resource type {0}, numeric {1,number,integer}";
    public static final String MSG_ID_BAD_CONT_NODE_TYPE = "model.XBCntT.fmt";
    public static final String MSG_DF_BAD_CONT_NODE_TYPE = "unknown content node type {0,number,integer}";
    public static final String MSG_ID_BAD_COMP_NODE_TYPE = "model.XBCmpT.fmt";
    public static final String MSG_DF_BAD_COMP_NODE_TYPE = "unknown composition node type {0,number,integer}";
    public static final String MSG_ID_BAD_REPO_NODE_TYPE = "model.XBRNT.fmt";
    public static final String MSG_DF_BAD_REPO_NODE_TYPE = "unknown repository node type {0,number,integer}";
 }
