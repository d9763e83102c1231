package com.ibm.websphere.personalization.preview;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class UserProfileTest {

	public static class ScoredUser {
		private int[] scores;

		public int[] getScores() { return scores; }

		public void setScores(int[] scores) { this.scores = scores; }
	}

	/** A user object is read into the preview profile and built again from it. */
	@Test
	public void keepsAPropertyOfPrimitiveArrayType() {
		UserProfile profile = new UserProfile("gold", ScoredUser.class.getName());
		ScoredUser user = new ScoredUser();
		user.setScores(new int[] {3, 5});
		profile.updateFromUserInstance(user);
		assertArrayEquals(new int[] {3, 5}, ((ScoredUser) profile.getUserInstance()).getScores());
	}
}
