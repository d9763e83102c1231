/*
 * Maps URI patterns to target objects and resolves request paths to the best target. Path patterns
 * are split at '/' into a tree of ClauseNode children rooted at "/". Patterns of the form "*.ext"
 * go into a separate extension map. Lookups walk the tree one segment at a time and hash each
 * segment incrementally with the same polynomial as computeHash. Along the way they remember the
 * "*" children they pass, to use as wildcard fallbacks.
 */
package com.ibm.mm.proxy.util.matcher;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class URIMatcher {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp. " +
		"All Rights reserved.";

	protected ClauseNode root;

	/**
	 * Extension patterns are keyed by the text after "*.", so "*.jsp" is stored under "jsp".
	 */
	protected HashMap extensions = new HashMap();

	/**
	 * Hash used to find wildcard children, computed when the instance is created with the range
	 * value current at that moment.
	 */
	protected final int star = computeHash("*");

	/**
	 * Base of the segment hash. It is static, so every matcher shares it, and the three-argument
	 * constructor changes it for all of them.
	 */
	protected static int range = 91;

	/**
	 * The root's "*" child. match falls back to it only after nested wildcards and extensions.
	 */
	protected ClauseNode defaultNode;

	private boolean scalable;

	/**
	 * With range 91, "ab" gives 97*91+98 = 8925. Long keys wrap silently in int arithmetic.
	 */
	public static int computeHash(String key) {
		// polynomial hash of the key, using the current range as base
		int hash = 0;
		for(int i = 0; i < key.length(); i++) {
			hash = hash*range + (int)key.charAt(i);
		}
		return hash;
	}

	/**
	 * Creates am instance of a <code>URIMatcher</code> that is not scalable.
	 */
	public URIMatcher() {
		this(false);
	}

	/**
	 * Creates a new instance of a <code>URIMatcher</code> and makes it
	 * either sclable or not.
	 * 
	 * @param scalable
	 *            if <code>true<code> the matcher will be made scalable
	 */
	public URIMatcher(boolean scalable) {
		this.scalable = scalable;
		init();
	}

	/**
	 * Creates a newly initialized matcher with the given range.
	 * 
	 * @param isScalable
	 * 		determines whether the matcher will be made scalable
	 * @param r
	 * 		the range at which the matcher will operate.
	 */
	public URIMatcher(boolean isScalable, int r) {
		this.scalable = isScalable;
		range = r;
		init();
	}

	/**
	 * Each non-blank line holds a pattern and a target separated by whitespace, and the target is
	 * stored as its String token. Extra tokens are ignored, and a line with only one token throws
	 * NoSuchElementException.
	 */
	URIMatcher(String file) throws Exception {
		this();
		BufferedReader in = new BufferedReader(new FileReader(file));
		try {
		String tok1;
		String tok2;
		StringTokenizer tok;
		String line = in.readLine();
		while(line != null) {
			if(line.equals("")) {
				line = in.readLine();
				continue;
			}
			tok = new StringTokenizer(line);
			tok1 = tok.nextToken();
			tok2 = tok.nextToken();
			put(tok1, tok2);
			line = in.readLine();
		}
		} finally {
			in.close();
		}
	}

	private void init() {
		if(root == null)
			root = new ClauseNode("/", null, scalable);
	}

	public void put(String uri, Object target) throws Exception {
		if(uri.startsWith("*.")){ 	
			extensions.put(uri.substring(2), target); 
			return;
		} 
		
		// The walking methods start scanning at index 1, so stored paths are normalised to begin
		// with '/'.
		if(!uri.startsWith("/")) 
			uri = "/" + uri;
		
			
		StringBuffer clause = new StringBuffer();
		ClauseNode currentNode = root;
		int len = uri.length();
		// For "/a/b", index 2 ('/') adds an intermediate "a" node with no target, and index 3 (the
		// last) adds "b" carrying the target. With a trailing slash, as in "/a/", the target goes
		// to "a" instead. A bare "/" adds no node.
		for(int i = 1; i < len; ++i) {
			if(uri.charAt(i) == '/') {
				currentNode = currentNode.add(new ClauseNode(clause.toString(),
						i == len - 1 ? target : null, scalable));
				clause.delete(0, clause.length());
			} else if(i == len - 1) {
				clause.append(uri.charAt(i));
				currentNode = currentNode.add(new ClauseNode(clause.toString(),
						target, scalable));
			} else {
				clause.append(uri.charAt(i));
			}
		}
		defaultNode = root.traverse(star);
	}

	public Iterator iterator() {
		List l = root.targets();
		l.addAll(extensions.values());
		return l.iterator();
	}

	public Object match(String uri) {
		ClauseNode currentNode = root;
		ClauseNode prevNode = root;
		ClauseNode starNode = null;
		ClauseNode temp = null;
		boolean exact = true;
		int len = uri.length();
		int hash = 0;
		int i;
		char c;
		for(i = 1; i < len; i++) {
			c = uri.charAt(i);
			if(c == '/') {
				// at boundary check if node already computed
				currentNode = currentNode.traverse(hash);
				if(currentNode == null) {
					exact = false;
					break;
				}
				// Records the wildcard of the level just passed, so starNode ends as the deepest
				// one seen.
				temp = prevNode.traverse(star);
				if(temp != null)
					starNode = temp;
				prevNode = currentNode;
				hash = 0;
			} else if(i == len - 1) {
				hash = range * hash + c;
				currentNode = currentNode.traverse(hash);
				if(currentNode == null) {
					exact = false;
					break;
				}
			} else
				hash = range * hash + c;
		}
		Object target;
		if(exact) {
			target = currentNode.getTarget();
			if(target != null)
				return target;
			temp = currentNode.traverse(star);
			if(temp != null) {
				target = temp.getTarget();
				if(target != null)
					return target;
			}
		}
		// exact interested in path excluding the last part below.
		temp = prevNode.traverse(star);
		if(temp != null)
			starNode = temp;
		// need second case because there are two * that can be chosen and we
		// want easily computable ones at the same level.
		if(starNode != null && starNode != defaultNode) {
			return starNode.getTarget();
		}

		int dot = uri.lastIndexOf(".");
		if(dot != -1) {
			target = extensions.get(uri.substring(dot + 1));
			if(target != null)
				return target;
		}
		if(starNode != null)
			return starNode.getTarget();
		return null;
	}

	/**
	 * Targets are collected in order: the extension target, then wildcard targets from the
	 * outermost to the innermost level, then the exact node's target or else its "*" child. A path
	 * that is not in the tree can still yield extension and wildcard entries. An empty list means
	 * nothing applied.
	 */
	public List matchAll(String uri) {
		ClauseNode currentNode = root;
		ClauseNode prevNode = root;
		ClauseNode temp = null;
		ArrayList returnList = new ArrayList();
		int dot = uri.lastIndexOf(".");
		if(dot != -1) {
			Object tar = extensions.get(uri.substring(dot + 1));
			if(tar != null)
				returnList.add(tar);
		}
		boolean exact = true;
		int len = uri.length();
		int hash = 0;
		int i;
		char c;
		for(i = 1; i < len; i++) {
			c = uri.charAt(i);
			if(c == '/') {
				// at boundary check if node already computed
				currentNode = currentNode.traverse(hash);
				if(currentNode == null) {
					exact = false;
					break;
				}
				temp = prevNode.traverse(star);
				if(temp != null) {
					if(temp.getTarget() != null)
						returnList.add(temp.getTarget());
					temp = temp;
				}
				prevNode = currentNode;
				hash = 0;
			} else if(i == len - 1) {
				hash = range * hash + c;
				currentNode = currentNode.traverse(hash);
				if(currentNode == null) {
					exact = false;
					break;
				}
			} else
				hash = range * hash + c;
		}

		temp = prevNode.traverse(star);
		if(temp != null) {
			if(temp.getTarget() != null)
				returnList.add(temp.getTarget());
		}

		Object target;
		if(exact) {
			target = currentNode.getTarget();
			if(target != null) {
				returnList.add(target);
				return returnList;
			}
			temp = currentNode.traverse(star);
			if(temp != null) {
				target = temp.getTarget();
				if(target != null) {
					returnList.add(target);
					return returnList;
				}
			}
		}
		return returnList;
	}

	/**
	 * An extension pattern is removed from the map, and the string is also passed to the tree's
	 * removal.
	 */
	public void remove(String path) {
		if(path.startsWith("*."))
			extensions.remove(path.substring(2));
		root.remove(path);
	}
	
	/**
	 * Only an existing target is swapped, and the old one is returned. An exact path with no
	 * target throws. If the walk fails, the suffix after the last '.' is tried in the extension
	 * map.
	 */
	public Object replace(String uri, Object newTarget) throws Exception {
		ClauseNode currentNode = root;
		ClauseNode prevNode = root;
		ClauseNode temp = null;

		boolean exact = true;
		int len = uri.length();
		int hash = 0;
		int i;
		char c;
		for(i = 1; i < len; i++) {
			c = uri.charAt(i);
			if(c == '/') {
				// at boundary check if node already computed
				currentNode = currentNode.traverse(hash);
				if(currentNode == null) {
					exact = false;
					break;
				}
				temp = prevNode.traverse(star);
				if(temp != null)
					temp = temp;
				prevNode = currentNode;
				hash = 0;
			} else if(i == len - 1) {
				hash = range * hash + c;
				currentNode = currentNode.traverse(hash);
				// No break is needed here, because this branch runs only at the last index.
				if(currentNode == null) {
					exact = false;
				}
			} else
				hash = range * hash + c;
		}
		Object target;
		if(exact) {
			target = currentNode.getTarget();
			if(target != null){
				currentNode.setTarget(newTarget);
				return target;
			}
			throw new Exception("No target to replace at given node");
		}
		int dot = uri.lastIndexOf(".");
		if(dot != -1) {
			target = extensions.get(uri.substring(dot + 1));
			if(target != null){
				extensions.put(uri.substring(dot+1), newTarget);
				return target;
			}
		}
		throw new Exception("No exact matching path found to replace");
		
	}
	
	/**
	 * Returns true when every segment walks to a node, even an intermediate one without a target:
	 * after put("/a/b"), exists("/a") is true. Otherwise the extension map is checked with the
	 * text after "*." or with the whole string.
	 */
	public boolean exists(String uri){
		ClauseNode currentNode = root;
		ClauseNode prevNode = root;
		ClauseNode temp = null;
		boolean exact = true;
		int len = uri.length();
		int hash = 0;
		int i;
		char c;
		for(i = 1; i < len; i++) {
			c = uri.charAt(i);
			if(c == '/') {
				// at boundary check if node already computed
				currentNode = currentNode.traverse(hash);
				if(currentNode == null) {
					exact = false;
					break;
				}
				temp = prevNode.traverse(star);
				if(temp != null)
					temp = temp;
				prevNode = currentNode;
				hash = 0;
			} else if(i == len - 1) {
				hash = range * hash + c;
				currentNode = currentNode.traverse(hash);
				if(currentNode == null) {
					exact = false;
				}
			} else
				hash = range * hash + c;
		}
		if(exact) {
			return true;
		}
		// An extension pattern is looked up by the text after "*.".
		if(extensions.get(uri.startsWith("*.") ? uri.substring(2) : uri)!=null)
			return true;
		return false;
	}
}
