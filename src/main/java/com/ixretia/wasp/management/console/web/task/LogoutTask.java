package com.ixretia.wasp.management.console.web.task;

import com.ixretia.wasp.management.console.web.util.Container;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.web.Context;
import com.ixretia.web.Session;
import com.ixretia.web.Task;
import com.ixretia.web.webbean.Page;

/**
 * Logout functionality
 */
public class LogoutTask implements Task {
	/** task identifier */
	public static String ID = "LogoutTask";

	/** Creates a new instance of LogoutTask */
	public LogoutTask() {
	}

	/** Logouts from current domain and server, invalidates session and returns to root
        * @param context task context
        * @param outputPage task output page
	 * @throws WebException whatever can go wrong
	 */
	public void process(Context context, Page outputPage) throws com.ixretia.web.WebException {
		// The domain is logged out before the HTTP session is invalidated.
		DomainManager dm = DomainManager.getInstance(context);
		dm.logout();
		context.getHttpSession().invalidate();
		((Session) context.getLocalSession()).putValue(Container.TAB_NAME + ".activeTab", "main");
		// The active tab is reset to "main" beforehand. Depth 1000 returns as far back as the
		// dispatcher allows, toward the root.
		context.getTaskDispatcher().returnFromTask(1000, context, context.getPage(), null);
	}
}
