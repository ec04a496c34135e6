/*
 * Plain holder of the signed-in user. LikeClickListener reads a null user as signed out, so
 * setUser(null) signs the user out.
 */
package com.calvovio.activity;

import com.calvovio.model.User;

/**
 * The app's state, one per process (SportApplication holds it): the signed-in user, null while
 * signed out. It is not the Application itself, whose framework getUser() has another type.
 */
public class App {

	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
