package com.ibm.etools.portaledit.internal.navigation;

/**
 * What the design pane knows of one navigation tag of a theme: the levels it shows (its startLevel
 * and stopLevel attributes), the ids of the nodes of its level (startId to endId), how many it
 * shows at once (maxPages), how far its shift arrows move (byPrevious, a negative step, and byNext),
 * and the ids it shows now (dispStartId to dispEndId).
 */
public class NavigationTagManagerData {
	public int startLevel;
	public int stopLevel = Integer.MAX_VALUE;
	private int startId;
	private int endId;
	private int maxPages;
	private int byPrevious;
	private int byNext;
	private int dispStartId;
	private int dispEndId;

	public int getStartLevel() {
		return startLevel;
	}

	public void setStartLevel(int startLevel) {
		this.startLevel = startLevel;
	}

	public int getStopLevel() {
		return stopLevel;
	}

	public void setStopLevel(int stopLevel) {
		this.stopLevel = stopLevel;
	}

	public int getStartId() {
		return startId;
	}

	public int getEndId() {
		return endId;
	}

	public int getMaxPages() {
		return maxPages;
	}

	public int getByPrevious() {
		return byPrevious;
	}

	public int getByNext() {
		return byNext;
	}

	public int getDispStartId() {
		return dispStartId;
	}

	public void setDispStartId(int dispStartId) {
		this.dispStartId = dispStartId;
	}

	public int getDispEndId() {
		return dispEndId;
	}

	public void setDispEndId(int dispEndId) {
		this.dispEndId = dispEndId;
	}
}
