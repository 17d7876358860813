/*
 * Shows a yes/no confirmation page and, when the yes control posts ACTION_FLUSH, asks dm to store
 * the server and domain settings, then leaves this task through the dispatcher. EditDomain and
 * EditServer open it with ACTION_FLUSH_SERVERS, which only displays the page; storing happens only
 * on ACTION_FLUSH.
 */
package com.ixretia.wasp.management.console.web.task.servers;

import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBeanValue;

/**
 * Task for flushing the server preferences (store it on to disk).
 */
public class FlushServerSettings extends SecureDomainConsoleTask {

	/** ID of this task. */
	public static String ID = "servers.FlushServerSettings";

	/** The action for flushing preferences. */
	public static String ACTION_FLUSH_SERVERS = "ACTION_FLUSH_SERVERS";

	/** Action that will invoke flushing. */
	public static String ACTION_FLUSH = "ACTION_FLUSH";

	public void processPage() throws WebException {

		String action = request.getParameter("action");

		Group main = container.getMainGroup();
		container.getLeftGroup();

		Group flushSettingsGroup = new Group(context);
		flushSettingsGroup.setName("flushSettingsGroup");
		flushSettingsGroup.setCaption("SAD_SaveSettings");
		main.addWebBean(flushSettingsGroup);

		WebBeanValue text = new WebBeanValue(context);
		text.setValue(context.getResourceBundle().getString(
				"SAD_AreYouSureToSaveServersAndDomainsSettings"));

		flushSettingsGroup.addWebBean(text);

		Control yes = new Control(context);
		yes.setLabel("SAD_Yes");
		yes.setActionName(ACTION_FLUSH);
		flushSettingsGroup.addWebBean(yes);

		Control back = new Control(context);
		back.setLabel("SAD_No");
		back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
		flushSettingsGroup.addWebBean(back);

		// The form is bound to no object, since the page carries only a message and controls.
		form.initialize(context, null);

		// Settings are written only after the user has confirmed with the yes control.
		if (ACTION_FLUSH.equals(action)) {
			dm.flushConfiguration(context);

			// Leaving the task after flushing keeps the confirmation page from being shown again
			// for the same request.
			context.getTaskDispatcher().returnFromTask(
					1, context,
					context.getPage(), null);
		}
	}
}
