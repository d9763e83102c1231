package com.ibm.wps.wpai.jca.siebel;

import com.ibm.wps.wpai.jca.psft.adapter.Psft8Logger;

/**
 * The Siebel connector's log: the same levels, markers and writer as the PeopleSoft connector's.
 */
public class SiebelLogger extends Psft8Logger {
}
