package com.ixretia.wasp.management.console.web.task;

import com.ixretia.web.WebException;

/** MainTask is the landing task for the user. User is redirected to this task on Login completion */
public class MainTask extends SecureDomainConsoleTask {
	/** task identifier */
	public static String ID = "MainTask";

	/**
	 * When this value is set in the context, processPage() returns at once. The session stack is
	 * left as is and the form is not initialized.
	 */
	public static final String FROM_LOGIN = "FROM_LOGIN";

	/** Creates a new instance of MainTask */
	public MainTask() {
	}

	/**
	 * Processes created page
	 * @exception WebException an error occured during Page initialization.
	 */
	public void processPage() throws WebException {
		if (this.context.getValue(FROM_LOGIN) != null) {
			return;
		}
		//remove sessions on stack
		for (int i = this.context.getSessionStack().getCurrentDepth(); i > 0; i--) {
			// This pops from the current depth down to 1, leaving only the session at depth 0.
			this.context.getSessionStack().removeSesion();
		}

		// initialize page
		((com.ixretia.web.webbean.WebBeanImpl) this.form).initialize(this.context, null);
	}

}
