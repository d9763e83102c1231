/*
 * Hands out up to 62 distinct one-character symbols: digits, then lowercase, then uppercase are
 * pushed, so pop() returns them in reverse, starting at 'Z'. Each instance has its own independent
 * supply.
 */
package com.ibm.wps.state.parsers.dtd;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Stack;

public class SymbolStack {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(SymbolStack.class);
    
    protected final Stack freeList = new Stack();
    
    /**
     * Fill freeList with all symbols.
     */
    public SymbolStack() {
        for (char ch='0'; ch<='9'; ch++) freeList.push(new Character(ch));
        for (char ch='a'; ch<='z'; ch++) freeList.push(new Character(ch));
        for (char ch='A'; ch<='Z'; ch++) freeList.push(new Character(ch));
    }
    
    /**
     * Return next symbol.
     */
    public Character pop() {
        // A 63rd call finds the stack empty and throws EmptyStackException.
        return (Character)freeList.pop();
    }
}
