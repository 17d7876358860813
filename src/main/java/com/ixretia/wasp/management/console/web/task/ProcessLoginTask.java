/*
 * Logs the current domain in with the username and password request parameters, stores the main
 * task id as "taskName" in every session on the stack, then redirects to the main task.
 */
package com.ixretia.wasp.management.console.web.task;

import com.ixretia.web.Session;
import com.ixretia.web.WebException;

public class ProcessLoginTask extends ConsoleTask {
	public static final String ID = "ProcessLoginTask";

	public static final String USERNAME_PARAM = "username";
	public static final String PASSWORD_PARAM = "password";

	/**
	 * Processes action description.
	 * @exception WebException an error occured during login processing.
	 */
	public void processPage() throws WebException {
		String userName = this.request.getParameter(USERNAME_PARAM);
		String password = this.request.getParameter(PASSWORD_PARAM);

		// The password reaches login as bytes in the platform default charset.
		dm.getCurrentDomain().login(userName, password.getBytes());

		// The bound is inclusive, so a current depth of 2 updates three sessions, at depths 0, 1
		// and 2.
		for (int i = 0; i <= this.context.getSessionStack().getCurrentDepth(); i++) {
			((Session) this.context.getSessionStack().getSessionAtDepth(i)).putValue("taskName", MainTask.ID);
		}

		// redirect to main task
		this.context.getTaskDispatcher().redirectToTask(MainTask.ID, this.context, this.context.getPage());
	}
}
