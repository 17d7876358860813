package com.ixretia.wasp.management.console.web.task;

import com.ixretia.wasp.management.console.web.task.servers.DomainLogin;
import com.ixretia.wasp.management.console.web.util.Container;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.Context;
import com.ixretia.web.Session;
import com.ixretia.web.Task;
import com.ixretia.web.TaskDispatcher;
import com.ixretia.web.WebException;
import com.ixretia.web.util.session.ServerSession;
import com.ixretia.web.webbean.Form;
import com.ixretia.web.webbean.Page;

import java.util.Map;

/**
* Class representing abstract Task locked with DomainManager.
*/
abstract public class ConsoleTask implements Task {
	/** Indicator if handling session will be secured.
	* Overide to false if no secure session needed.*/
	protected boolean domainLogin = true;

	/** shortcut variable for this.context.getGlobalSession. It is initialized in init method*/
	protected Session session;

	/** shortcut variable for this.context.getLocalSession. It is initialized in init method*/
	protected Session localSession;

	/** shortcut variable for this.context.getParams. It is initialized in init method*/
	protected Context.Params request;

	/** shortcut variable for this.context.getHttpSession. It is initialized in init method*/
	protected ServerSession httpSession;

	/** shortcut variable for DomainManager.getInstance. It is initialized in init method*/
	protected DomainManager dm;

	/** shortcut variable for passed context. It is initialized in init method*/
	protected Context context;

	/** Instance of Form bean to be added to Page in init method*/
	protected Form form;

	/** instance of Container. It is initialized in init method*/
	protected Container container;

        /**
	 * Initializes task. Initializes associated variables: container, session, localSession, request, httpSession, dm
	 * Adds form bean associated to this task to the specified page
	 * @param context task context
	 * @param outputPage task output page
	 * @throws WebException an error occured during initialization
	 */
	protected void init(Context context, Page outputPage) throws WebException {
		//initialize sessions
		this.session = context.getGlobalSession();
		// Every shortcut field is set here before processPage() runs, and subclasses rely on them
		// being set.
		this.localSession = context.getLocalSession();
		this.request = context.getParams();
		this.httpSession = context.getHttpSession();
		this.dm = DomainManager.getInstance(context);
		this.context = context;

		// initialize form
		this.form = new Form(context);
		((com.ixretia.web.webbean.WebBeanImpl) this.form).setName(this.getClass().toString());
		((com.ixretia.web.webbean.WebBeanImpl) outputPage).addWebBean(this.form);

		// initialize primary container
		this.container = new Container(this.form);
                // Events already registered on the output page are dropped. A null map is skipped.
                Map events = ((com.ixretia.web.webbean.WebBeanImpl)outputPage).getEvents();
                if (events != null) {
                  events.clear();
                } 
	}

	/** Action handler. Checks now DomainManager and should operate without exception
	* (if secured task then check of Domain session is done) then processPage() is called.
	* @param context task context
	* @param outputPage task output page
	* @exception WebException an error occured during Action handling.
	*/
	public void process(Context context, Page outputPage) throws WebException {
		//initialize variables
		init(context, outputPage);
		// Login is required only when the server is secure, this task asks for it, and the current
		// domain is not logged in.
		if (this.dm.getCurrentServer().isSecure() && this.domainLogin && !this.dm.getCurrentDomain().isLogged()) {
			// backTaskId is stored only if absent. The first task that needed login stays the
			// return target across repeated redirects.
			String backTaskId = (String) this.localSession.getValue("backTaskId");
			if (backTaskId == null) {
				String taskId = TaskDispatcher.getCurrentTask(context);
				this.localSession.putValue("backTaskId", taskId);
			}
			context.getTaskDispatcher().redirectToTask(DomainLogin.ID, context, context.getPage());
			// processPage() is not run while the domain is not logged in.
			return;
		}
		// A WebException from processPage() is shown as an ErrorBean on the same page. Other
		// exceptions propagate.
		try {
			processPage();
		} catch (WebException e) {
			ErrorBean errorBean = new ErrorBean(context);
			errorBean.setException(e);
			// The id generator is reset before the error bean is added and the form is
			// re-initialized.
			context.resetIdGenerator();
			((com.ixretia.web.webbean.WebBeanImpl) this.container.getMainGroup()).addWebBean(errorBean);
			((com.ixretia.web.webbean.WebBeanImpl) this.form).initialize(context, null);
		}

	}

	/**
	 * Processes action and window description.
	 * @exception WebException an error occured during Action handling.
	 */
	abstract public void processPage() throws WebException;
}
