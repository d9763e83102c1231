package com.ibm.etools.portaledit.internal.vctedit.actions;

/**
 * The portal status a design viewer shows a theme or skin in: whether the user is logged in and
 * which screen is shown. PortalStatusAction keeps it in each viewer's option set under the engine
 * tag library.
 */
public class PortalStatusImpl {
	private boolean loggedIn = true;
	private String screen = "Home";

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}
}
