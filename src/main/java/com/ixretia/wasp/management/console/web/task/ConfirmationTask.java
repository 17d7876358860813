package com.ixretia.wasp.management.console.web.task;

import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Task that handles confirmation operations in web application
 */
public class ConfirmationTask extends com.ixretia.wasp.management.console.web.task.ConsoleTask {
	/** category for logging */
	protected static com.garnetor.debug.Category cat = com.garnetor.debug.Category.getCategory(ConfirmationTask.class.getName());

	/** task identifier */
	public static final String ID = "ConfirmationTask";

	/** default group name */
	public static final String DEFAULT_NAME = "confTaskName";

	/** default group caption */
	public static final String DEFAULT_CAPTION = "GL_Confirmation";

	/** default message */
	public static final String DEFAULT_MESSAGE = "GL_DoYouWantToProcessed";

	/** default message caption */
	public static final String DEFAULT_MSG_CAPTION = "GL_Warning";

	/** default confirmation button caption */
	public static final String DEFAULT_CONF_BUTTON = "GL_Ok";

	/** default cancel button caption */
	public static final String DEFAULT_CANCEL_BUTTON = "GL_Cancel";

	/** parameter description : string array of messages captions */
	public static final String parMESSAGE_CAPTIONS = "confTask.messageCaptions";

	/** parameter description : string array of message */
	public static final String parMESSAGES = "confTask.messages";

	/** parameter description : string representing task caption */
	public static final String parCAPTION = "confTask.caption";

	/** parameter description : string representing name of the group */
	public static final String parNAME = "confTask.name";

	/** parameter description : string representing confirmation button caption */
	public static final String parCONF_BUTTON = "confTask.confButton";

	/** parameter description : string representing cancel button caption */
	public static final String parCANCEL_BUTTON = "confTask.cancelButton";

	/** parameter description : string representing number of tasks to go back */
	public static final String parBACK_DEPTH = "confTask.backDepth";

	/** parameter description : string representing result */
	public static final String parRESULT = "confTask.result";

	/** parameter description : value of result paramrer (ok button was clicked) */
	public static final String acOK = "actionOK";

	/** parameter description : value of result paramrer (cancel button was clicked) */
	public static final String acCANCEL = "actionCancel";

	/** Creates a new instance of ConfirmationTask */
	public ConfirmationTask() {
	}

	/**
	 * Processes action and window description.
	 * @exception WebException an error occured during Action handling.
	 */
	public void processPage() throws com.ixretia.web.WebException {
		((com.ixretia.web.webbean.WebBeanImpl) this.form).initialize(this.context, null);

		// Parameters arrive as objects. Messages and captions must be Lists and the rest Strings,
		// otherwise the cast throws ClassCastException.
		List messageCaptions = (List) this.request.getParameterAsObject(parMESSAGE_CAPTIONS);
		List messages = (List) this.request.getParameterAsObject(parMESSAGES);
		String caption = (String) this.request.getParameterAsObject(parCAPTION);
		String name = (String) this.request.getParameterAsObject(parNAME);
		String confButton = (String) this.request.getParameterAsObject(parCONF_BUTTON);
		String cancelButton = (String) this.request.getParameterAsObject(parCANCEL_BUTTON);
		String backS = (String) this.request.getParameterAsObject(parBACK_DEPTH);

		// set default values when parameters are not specified
		if (name == null) name = DEFAULT_NAME;
		if (caption == null) caption = DEFAULT_CAPTION;
		// A missing list becomes an empty one so the defaults below can be added to it.
		if (messages == null) messages = new LinkedList();
		if (messageCaptions == null) messageCaptions = new LinkedList();
		if (confButton == null) confButton = DEFAULT_CONF_BUTTON;
		if (cancelButton == null) cancelButton = DEFAULT_CANCEL_BUTTON;
		// The default is to go back one task.
		if (backS == null) backS = "1";

		// An empty list gets a single default entry. Omitting both lists therefore gives one
		// default message with one default caption.
		if (messages.isEmpty()) messages.add(DEFAULT_MESSAGE);
		if (messageCaptions.isEmpty()) messageCaptions.add(DEFAULT_MSG_CAPTION);
		// The two lists are walked in pairs below, so they must be the same length. For example,
		// two messages with no captions give sizes 2 and 1 and throw here. This RuntimeException
		// is not a WebException, so process() does not turn it into an ErrorBean.
		if (!(messageCaptions.size() == messages.size())) {
			throw new RuntimeException("msgSize:" + messages.size() + " != cptSize:" + messageCaptions.size());
		}

		// A non-numeric back depth throws NumberFormatException.
		int back = Integer.parseInt(backS);

		// create group to be added to main group
		Group main = this.container.getMainGroup();
		Group cGroup = new Group(this.context);
		((com.ixretia.web.webbean.WebBeanImpl) cGroup).setCaption(caption);
		((com.ixretia.web.webbean.WebBeanImpl) cGroup).setName(name);

		// Because the sizes are equal, capIt.next() never runs out. A null message or caption
		// leaves that property unset, but the caption is still used as the bean name.
		Iterator msgIt = messages.iterator();
		Iterator capIt = messageCaptions.iterator();
		while (msgIt.hasNext()) {
			String msg = (String) msgIt.next();
			String cap = (String) capIt.next();
			WebBeanValue value = new WebBeanValue(this.context);
			if (cap != null) ((com.ixretia.web.webbean.WebBeanImpl) value).setCaption(cap);
			if (msg != null) value.setValue(this.context.getResourceBundle().getString(msg));
			((com.ixretia.web.webbean.WebBeanImpl) value).setName(cap);
			((com.ixretia.web.webbean.WebBeanImpl) cGroup).addWebBean(value);
		}

		// add group to main group
		((com.ixretia.web.webbean.WebBeanImpl) main).addWebBean(cGroup);

		// add Ok button
		Control control = new Control(this.context);
		((com.ixretia.web.webbean.WebBeanImpl) control).setCaption(confButton);
		((com.ixretia.web.webbean.WebBeanImpl) control).setName(confButton);
		// The button's name, caption and label all use the same confirmation text.
		control.setLabel(confButton);
		control.setActionName(acOK);
		((com.ixretia.web.webbean.WebBeanImpl) main).addWebBean(control);

		// add cancel button
		control = new Control(this.context);
		((com.ixretia.web.webbean.WebBeanImpl) control).setCaption(cancelButton);
		((com.ixretia.web.webbean.WebBeanImpl) control).setName(cancelButton);
		control.setLabel(cancelButton);
		control.setActionName(acCANCEL);
		((com.ixretia.web.webbean.WebBeanImpl) main).addWebBean(control);

		// parse selection
		((com.ixretia.web.webbean.WebBeanImpl) this.form).initialize(this.context, null);
		((com.ixretia.web.webbean.WebBeanImpl) this.form).parse(this.context);

		// get action if selected
		String action = context.getParams().getParameter("action");

		// Only the OK or Cancel action records a result and returns. Any other action, or none,
		// just renders the confirmation page again.
		if (action != null && (acOK.equals(action) || acCANCEL.equals(action))) {
			cat.debug("savingAction ...");
			// The result goes into the global session under parRESULT so the task returned to can
			// read it. "back" gives the number of tasks to go back.
			this.session = this.context.getGlobalSession();
			this.session.putValue(parRESULT, action);
			this.context.getTaskDispatcher().returnFromTask(back, this.context, this.context.getPage(), this.context.getParams().getParameterMap());
		}
	}
}
