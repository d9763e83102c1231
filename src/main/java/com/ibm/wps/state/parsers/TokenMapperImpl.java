/*
 * Keeps a two-way mapping between string tokens and Integer ids in two hash maps that are always
 * written together. Initially null maps to 0 and "" maps to 1, and each new token takes the next
 * counter value. Lookups in either direction return null for unknown keys. reset clears both maps
 * and restores the initial numbering.
 */
package com.ibm.wps.state.parsers;

import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.StringFactory;
import com.ibm.wps.state.utils.StringProvider;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Default implementation of TokenMapper over two hash maps. 
 *
 */
public class TokenMapperImpl
	implements TokenMapper,
		DebugParser,
		Constants {
	
	protected static final IntFactory INT_FACTORY = IntFactory.SINGLETON;
	protected static final StringFactory STRING_FACTORY = StringProvider.SINGLETON;
	/**
	 * Id 0 is reserved for the null token and is set without using the counter.
	 */
	protected static final Integer NULL_INT = INT_FACTORY.get(0);
	
	/**
	 * The next id to assign; it is 2 once init has run.
	 */
	private int id = 1;
	protected final Map id2token = Collections.newHashMap(8);
	protected final Map token2id = Collections.newHashMap(8);
    
	/**
	 * Declared after the factories and NULL_INT, so the constructor's init sees them already set.
	 */
	public static final TokenMapper SINGLETON = new TokenMapperImpl();

	
	
	/**
	 * Creates default implementation of the TokenMapper.
	 *
	 */
	public TokenMapperImpl () {
        super();
		init();		
	}


	public String get (Integer token) {
		return (String) id2token.get(token);
	}


	public Integer get (String id) {
		return (Integer) token2id.get(id);
	}


	public XMLReader getDumpReader (Map options) {
		return new DebugParserBase(this, options) {
			public void dump (Object content) 
				throws SAXException, IOException {
				

				
				// Only the token-to-id direction is dumped.
				dumpMap("token2id", TokenMapperImpl.this.token2id);
			}
		};
	}


	/**
	 * The next free (unassigned) Id/Token mapping number.
	 * 
	 * @return the next free (unassigned) mapping number
	 */
	public Integer getNextFree () {
		// Only reports the counter; it does not reserve the number.
		return INT_FACTORY.get(id);
	}

	
	private void init () {
		put(null, NULL_INT);
		put("");
	}
	

	protected void put(String token) {
		// A token that is already present keeps its id, and the counter does not advance.
		if (!token2id.containsKey(token)) {
			// Post-increment assigns the current counter value: the first new token after init
			// gets 2 and leaves the counter at 3.
			put( STRING_FACTORY.get(
								token),
						INT_FACTORY.get(
								id++));
		}		
	}
	
	/**
	 * Adds a new mapping - token/id.
	 * 
	 * @param token	token.
	 * @param id	id.
	 */
	private void put(
			String token,
			Integer id) {
		
		token2id.put(token, id);
		id2token.put(id, token);
	}

	protected void reset() {
		id2token.clear();
		token2id.clear();		
		// Resetting the counter before init makes the ids match a freshly built instance: null 0,
		// "" 1.
		id = 1;
		init();
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toString(this.getClass().getName(), this);
	}

}
