package com.ibm.ws.wmm.ras;

import com.ibm.ras.RASIMessageEvent;

/**
 * Message event interface for WMM messages.
 */

public interface WMMMessageEvent extends RASIMessageEvent {

}
