package com.ixretia.wasp.management.console.web.task;

import com.ixretia.wasp.management.console.web.task.servers.DomainLogin;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.Context;
import com.ixretia.web.TaskDispatcher;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Page;

/**
* Class representing abstract Task locked with DomainManager.
*/
abstract public class SecureDomainConsoleTask extends com.ixretia.wasp.management.console.web.task.ConsoleTask {
	/**
	 * This field hides ConsoleTask.domainLogin. The check in process() below reads this one.
	 */
	protected boolean domainLogin = true;

	/** Action handler. Checks now DomainManager and should operate without exception
	* (if secured task then check of Domain session is done) then processPage() is called.
	* @param context task context
	* @param outputPage task output page
	* @exception WebException an error occured during Action handling.
	*/
	public void process(Context context, Page outputPage) throws WebException {
		//initialize variables
		init(context, outputPage);

		// This is the same login gate as ConsoleTask.process(). It redirects to DomainLogin and
		// skips processPage(), recording backTaskId only if it is absent.
		if (this.dm.getCurrentServer().isSecure() && this.domainLogin && !this.dm.getCurrentDomain().isLogged()) {
			String backTaskId = (String) this.localSession.getValue("backTaskId");
			if (backTaskId == null) {
				String taskId = TaskDispatcher.getCurrentTask(context);
				this.localSession.putValue("backTaskId", taskId);
			}
			context.getTaskDispatcher().redirectToTask(DomainLogin.ID, context, context.getPage());
			return;
		}
		// Only a WebException is caught and shown as an ErrorBean. Other exceptions propagate.
		try {
			processPage();
		} catch (WebException e) {
			ErrorBean errorBean = new ErrorBean(context);
			errorBean.setException(e);
			context.resetIdGenerator();
			((com.ixretia.web.webbean.WebBeanImpl) this.container.getMainGroup()).addWebBean(errorBean);
			((com.ixretia.web.webbean.WebBeanImpl) this.form).initialize(context, null);
		}

	}
}
