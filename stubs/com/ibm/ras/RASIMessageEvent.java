/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASIMessageEvent). */
package com.ibm.ras;

public interface RASIMessageEvent extends RASIEvent {
}
