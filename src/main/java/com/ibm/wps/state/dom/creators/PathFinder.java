package com.ibm.wps.state.dom.creators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.dom.PathCreator;

import java.util.List;

public interface PathFinder {
	/**
	 * @param newList ResultMap
	 * @param node Node
	 * @param model DocumentModel
	 * @return ResultMap
	 */
	ResultMap findNodes(ResultMap newList, Node node, DocumentModel model);

	/**
	 * @param limit Object
	 * @param node Node
	 * @param model DocumentController
	 * @return Node
	 */
	Node createPath(Object limit, Node node, DocumentController model);

	/**
	 * Nodes and finders are paired by index: getNode(i) belongs with getFinder(i).
	 */
	public interface ResultMap {

		void clear();
		/**
		 * @return boolean
		 */
		boolean isEmpty();
		/**
		 * @param idx int
		 * @return Node
		 */
		Node getNode(int idx);
		/**
		 * @param idx int
		 * @return PathFinder
		 */
		PathFinder getFinder(int idx);
		/**
		 * @param aCopy ResultMap
		 */
		void addAll(ResultMap aCopy);
		/**
		 * @param aNode Node
		 * @param aFinder PathFinder
		 */
		void add(Node aNode, PathFinder aFinder);
		/**
		 * @return int
		 */
		int size();

		List getNodes();

		List getFinders();
	};

	public interface Result {
		/**
		 * @return Node
		 */
		Node getNode();
		/**
		 * @return PathCreator
		 */
		PathCreator getCreator();
		/**
		 * @param aNode Node
		 * @param aCreator PathCreator
		 */
		void set(Node aNode, PathCreator aCreator);
	}
}
