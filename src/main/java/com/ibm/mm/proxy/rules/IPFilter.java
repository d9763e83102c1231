package com.ibm.mm.proxy.rules;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Evaluates a list of IPRules checks if specific IP-Addresses are allowed or not.
 */
public class IPFilter {
	
	private List<IPRule> rules = new LinkedList<IPRule>();
	
	/**
	 * Adds an {@link IPRule} to the rules-list of this filter.
	 * 
	 * @param rule
	 */
	public void addRule( IPRule rule ) {
		this.rules.add( rule );
	}
	
	/**
	 * Creates a new {@link IPRule} out of the passed elements and adds it to the rules-list of this filter.
	 * 
	 * @param rule
	 * @throws IOException
	 */
	public void add( String rule, IPRule.Mode mode )
			throws IOException {
		this.rules.add( new IPRule( rule, mode ) );
	}
	
	/**
	 * @see IPFilter#allowed(String,boolean) with true for the option defaultOverallAllowed.
	 * @throws IOException
	 */
	public boolean allowed( String ipAddress )
			throws IOException {
		// With no rules this allows every address.
		return this.allowed( ipAddress, true );
	}
	
	/**
	 * Evaluates all rules in the rules-list against the passed IP-Address; the last matching rule decides.
	 * 
	 * @param ipAddress the IP-Address to evaluate
	 * @param defaultOverallAllowed the value that should be returned in case no rule matches
	 * @return true, if the address is allowed in this filter, else false.
	 * @throws IOException
	 */
	public boolean allowed( String ipAddress, boolean defaultOverallAllowed )
			throws IOException {
		boolean overallAllowed = defaultOverallAllowed;
		for ( IPRule rule : this.rules ) {
			boolean matches;
			// An IOException from any rule aborts the whole evaluation rather than skipping that
			// rule.
			matches = rule.matches( ipAddress );
			if ( matches ) {
				overallAllowed = rule.getMode().equals( IPRule.Mode.allow );
			}
		}
		return overallAllowed;
	}
	
	/**
	 * @return true, if this filter contains any rules
	 */
	public boolean hasRules() {
		return !this.rules.isEmpty();
	}
	
}
