package com.ixretia.wasp.management.console.web.task;

import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanValue;

/** This task shows a message to user. After pressing OK Button, task specified by RETURN_TARGET_TASK is loaded */
public class Message extends ConsoleTask {

	/** task identifier */
	public static String ID = "Message";

	/** message for showing. */
	public static final String MESSAGE = "message";

	/**
	 * Both values are read from the local session as Strings. The depth is parsed with
	 * Integer.parseInt.
	 */
	public static final String RETURN_TARGET_DEPTH = "returnTargetDepth";
	public static final String RETURN_TARGET_TASK = "returnTargetTask";

	/** Creates a new instance of Message */
	public Message() {
	}

	public void processPage() throws WebException {
		// retrieve paramaters
		String message = (String) this.localSession.getValue(MESSAGE);
		String targetDepth = (String) this.localSession.getValue(RETURN_TARGET_DEPTH);
		String targetTask = (String) this.localSession.getValue(RETURN_TARGET_TASK);

		// get main group
		Group main = this.container.getMainGroup();

		// create target depth
		int tdepth;
		// A non-numeric depth throws here, before the null-message check.
		if (targetDepth != null) {
			tdepth = Integer.parseInt(targetDepth);
		} else {
			// Without a given depth, the OK button goes one level below the current depth.
			tdepth = this.context.getSessionStack().getCurrentDepth() - 1;
		}

		// if message is null throw exception
		if (message == null) {
			// A message must be put in the local session under MESSAGE before this task is shown.
			throw new InitializationException("Invalid page call, message is null");
		}

		// create group to show message caption instead of group name
		Group msgGroup = new Group(this.context);
		((com.ixretia.web.webbean.WebBeanImpl) msgGroup).setName(MESSAGE);
		((com.ixretia.web.webbean.WebBeanImpl) msgGroup).setCaption("GL_Message");
		((com.ixretia.web.webbean.WebBeanImpl) main).addWebBean(msgGroup);

		// show the message
		if (message != null) {
			WebBeanValue msgText = new WebBeanValue(this.context);
			msgText.setValue(message);
			((com.ixretia.web.webbean.WebBeanImpl) msgGroup).addWebBean(msgText);
		}

		// add button
		Control done = new Control(this.context);
		done.setLabel("GL_Ok");
		// Without a target task, the button navigates by depth alone.
		if (targetTask != null) {
			done.setTargetTaskId(targetTask);
		}
		done.setTargetDepth(tdepth);

		((com.ixretia.web.webbean.WebBeanImpl) msgGroup).addWebBean(done);

		// initialize page
		((com.ixretia.web.webbean.WebBeanImpl) this.form).initialize(this.context, null);
	}

}
