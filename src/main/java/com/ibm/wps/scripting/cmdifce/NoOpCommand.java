/*
 * Contract for a command with two string inputs and one string result.
 */
package com.ibm.wps.scripting.cmdifce;

public interface NoOpCommand extends Command {
   void setFirstDummy(String aFirstDummy);
   void setSecondDummy(String aSecondDummy );
   String getDummyResult();
}
