/*
 * Dispatches each request to a task object whose class is looked up by task id in a registry built
 * from the main configuration and from every plugin's configuration; a new task object is created
 * by reflection for each call. Navigation works through a stack of local sessions: a target task
 * pushes a fresh session, a target depth pops back down, and the TASK_NAME value of the current
 * session decides which task runs. Tasks bound to a user role are gated by a login flow that swaps
 * the top session for a login session holding the interrupted session, parameters and parse flag,
 * which processAfterLogin or cancelLogin later restore. init must run before any dispatch because
 * it fills taskMap and userRoles.
 */
package com.ixretia.web;

import com.ixretia.web.config.Configuration;
import com.ixretia.web.config.PluginConfig;
import com.ixretia.web.config.WebConfigurator;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Page;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TaskDispatcher {

  /**
   * Maps task id to TaskStructure. Configured tasks are put first and plugin tasks after, so a
   * plugin task reusing an id replaces the configured entry.
   */
  private HashMap taskMap;

  /**
   * Built by init. Used to validate role ids and to find each role's login and logout task ids.
   */
  private UserRoles userRoles;

  /**
   * Task used when the current local session has no task name, or when a resumed session still
   * points at a login task. Set by init from configuration.
   */
  public String MAIN_TASK_ID = null;

  /**
   * ACTION, TARGET_DEPTH, TARGET_TASK, ACTION_ID and USER_ROLE are request parameter names.
   * TASK_NAME and the other ACTION_ keys are local-session value keys. ACTION_LOGIN and
   * ACTION_LOGOUT are the values of the ACTION parameter.
   */
  public final static String ACTION = "action";
  public final static String TASK_NAME = "taskName";
  public final static String TARGET_DEPTH = "targetDepth";
  public final static String TARGET_TASK = "targetTask";
  public final static String ACTION_ID = "actionID";
  public final static String ACTION_LOCAL_SESSION = "actionLocalSession";
  public final static String ACTION_PARAMETERS = "actionParameters";
  public final static String ACTION_PARSE = "actionParse";
  public final static String USER_ROLE = "userRole";
  public final static String ACTION_LOGOUT = "logout";
  public final static String ACTION_LOGIN = "login";

  /**
   * Private, so instances come only from getInstance.
   */
  private TaskDispatcher(WebConfigurator configurator) throws InitializationException {
    init(configurator);
  }

  /**
   * Replaces taskMap and userRoles with new objects on each call, so entries from an earlier init
   * are dropped.
   */
  public synchronized void init(WebConfigurator configurator) throws InitializationException {

    Configuration configuration = (Configuration) configurator.getConfiguration();
    Configuration.TaskDispatcher tdConfig = configuration.getWebFramework().getTaskDispatcher();

    MAIN_TASK_ID = tdConfig.getMainTaskId();

    taskMap = new HashMap();

    Configuration.Task[] tasks = tdConfig.getTask();
    for (int i = 0; i < tasks.length; i++) {
      // Configured tasks get a null plugin name, which getTaskPluginName then returns for them.
      TaskStructure taskStruct = new TaskStructure(tasks[i].getTaskId(), tasks[i].getClassName(), tasks[i].getUserRole(), tasks[i].getCaption(), null);
      taskMap.put(tasks[i].getTaskId(), taskStruct);
    }

    initializePluginTask(configurator);

    // Role login and logout task ids are not checked against taskMap here. An unknown id fails
    // later through checkTaskId when the role is used.
    userRoles = new UserRoles(configuration);

    Configuration.UserRole[] roles = tdConfig.getUserRole();
    for (int i = 0; i < roles.length; i++) {
      userRoles.addUserRole(roles[i].getRoleId(), roles[i].getLoginTaskId(), roles[i].getLogoutTaskId());
    }

  }

  /**
   * Registers every plugin's tasks under that plugin's name. On a duplicate id, the later plugin
   * overwrites the earlier one.
   */
  private synchronized void initializePluginTask(WebConfigurator configurator){
    String[] pluginNames = configurator.getPluginNames();
    String pluginName;
    for (int i = 0; i < pluginNames.length; i++) {
      pluginName = pluginNames[i];
      PluginConfig pluginConfig = configurator.getPluginConfiguration(pluginName);

      Configuration.Task[] tasks = pluginConfig.getTask();
      for (int j = 0; j < tasks.length; j++) {
        Configuration.Task task = tasks[j];
        TaskStructure taskStruct = new TaskStructure(task.getTaskId(), task.getClassName(), task.getUserRole(), task.getCaption(), pluginName);
        taskMap.put(task.getTaskId(), taskStruct);
      }
    }

  }

  /**
   * Builds a new dispatcher on every call; nothing is cached between calls.
   */
  public synchronized static TaskDispatcher getInstance(WebConfigurator configurator) throws InitializationException {

    TaskDispatcher instance = new TaskDispatcher(configurator);

    return instance;
  }

  /**
   * Order of steps: pop to the target depth, push a new session for a target task or keep the
   * current task, merge the clicked action's stored parameters, validate the task and its role,
   * handle a login or logout action, then run the task. Any step that hands off to login returns
   * early.
   */
  public void process(Context context, Page out) throws WebException {

    // Task that handled the previous request in this session. It is compared with the final taskId
    // to decide whether request parsing is allowed.
    String prevTaskId = (String) context.getLocalSession().getValue(TASK_NAME);

    SessionStack stack = context.getSessionStack();

    String targetDepth = context.getParams().getParameter(TARGET_DEPTH);
    if (targetDepth != null) {

      // A non-numeric depth leaves -1, so nothing is popped, but the parameters are still carried
      // over.
      int targetDepthInt = -1;
      try {
        targetDepthInt = Integer.parseInt(targetDepth);
      } catch (NumberFormatException e) {
      }

      // Action parameters of the current top session are saved so they survive popping and can be
      // put into whichever session ends on top. For example, at depth 3 with targetDepth 1, two
      // sessions are popped and the depth-3 parameters land in the depth-1 session.
      Map params = stack.getCurrentSession().getAllActionsParameters();

      if (targetDepthInt >= 0) {
        stack.getCurrentDepth();
        while (targetDepthInt < stack.getCurrentDepth()) {
          stack.removeSesion();
          // Popping brings a different task to the top, so the previous task id no longer matches
          // and parsing is not allowed.
          prevTaskId = "";
        }
      }

      stack.getCurrentSession().putAllActionParameters(params);
    }

    String taskId = null;

    String targetTask = context.getParams().getParameter(TARGET_TASK);
    if (targetTask != null && !targetTask.equals("")) { // new task goes to top
      taskId = targetTask;

      // save actionParams of the clicked button
      LocalSession newLocalSession = new LocalSessionImpl();

      // Parameters stored for the clicked action id are read from the old top session before it is
      // cleared, and are merged into the request parameters.
      String action = context.getParams().getParameter(ACTION_ID);
      if (action != null) {
        Map actParams = stack.getCurrentSession().getActionParameters(action);

        if (actParams != null) {
          context.getParams().addActionParameters(actParams);
        }
      }

      // Cleared before the push, so the caller's session holds no stale action parameters when
      // control returns to it.
      stack.getCurrentSession().clearAllActionsParameters();

      stack.addSession(newLocalSession); // top of session stack is new localSession
      // A freshly started task is never parsed on its first request.
      prevTaskId = "";
    } else {
      String action = context.getParams().getParameter(ACTION_ID);
      if (action != null) {
        Map actParams = stack.getCurrentSession().getActionParameters(action);

        if (actParams != null) {
          context.getParams().addActionParameters(actParams);
        }
      }

      stack.getCurrentSession().clearAllActionsParameters();

      // task name
      taskId = (String) context.getLocalSession().getValue(TASK_NAME);
      if (taskId == null) {
        taskId = MAIN_TASK_ID;
      }
    }


    if (checkTaskId(taskId)) {

      LocalSession localSession = context.getLocalSession();
      localSession.putValue(TASK_NAME, taskId);
    } else {
      throw new InitializationException("Task doesn't exist, id: " + taskId);
    }

    // check user role
    String userRole = getTaskUserRole(taskId);
    if (userRole != null && !userRole.equals("")) {

      if (userRoles.checkUserRoleId(userRole)) {
        if (!UserRoles.isLoggedIn(userRole, context)) {

          boolean parse = false;
          // Parse is passed as true only when this task also handled the previous request, so the
          // interrupted request can be parsed once login completes.
          if (prevTaskId != null && prevTaskId.equals(taskId)) {
            parse = true;
          }

          processLogin(userRole, parse, context, out);
          return; // login due to userRole
        }
      } else {
        throw new InitializationException("Unknown userRoleId " + userRole + " for task taskId " + taskId);
      }
    }

    // check login/logout id
    String action = context.getParams().getParameter(ACTION);
    if (action != null) {
      if (action.equals(ACTION_LOGIN)) {

        // ACTION is removed from the parameter map before processLogin stores the parameter map,
        // so the stored parameters no longer carry the login action.
        Map params = context.getParams().getParameterMap();
        params.remove(ACTION);
        String loginUserRole = (String) params.get(USER_ROLE);

        // A missing or unknown USER_ROLE parameter ends in an InitializationException.
        if (userRoles.checkUserRoleId(loginUserRole)) {
          boolean parse = false;
          if (prevTaskId != null && prevTaskId.equals(taskId)) {
            parse = true;
          }

          processLogin(loginUserRole, parse, context, out);
          return; // login due to LOGIN action id

        } else {
          throw new InitializationException("Unknown userRoleId " + loginUserRole + " for login action");
        }
      } else if (action.equals(ACTION_LOGOUT)) {
        // Runs the logout task with returnToMain set, which may pop the stack to depth 0. The task
        // id is therefore read again from the current session afterwards.
        processLogout(context, out, true);

        // get current task
        taskId = (String) context.getLocalSession().getValue(TASK_NAME);
        if (taskId == null) {
          taskId = MAIN_TASK_ID;
        }
      }
    }


    Task task = null;
    try {
      // Any failure, such as an unknown class name, a class without a usable no-arg constructor,
      // or a class that is not a Task, is wrapped in InitializationException.
      task = (Task) Class.forName(getTaskClassName(taskId)).newInstance();
    } catch (Exception e) {
      throw new InitializationException("Error while creating task", e);
    }



    // Parsing is allowed only when the same task handles two consecutive requests.
    if ( (prevTaskId != null) && prevTaskId.equals(taskId)) {
      context.setParseAllowed(true);

    } else {

      context.setParseAllowed(false);
    }

    task.process(context, out);
  }

  /**
   * If the current session is not already running the role's login task, this replaces the top
   * session with a login session that stores the interrupted session, its parameters and the parse
   * flag. Otherwise it just runs the login task again.
   */
  public void processLogin(String roleId, boolean parseAllowed, Context context, Page page) throws WebException {

    SessionStack stack = context.getSessionStack();
    LocalSession localSession = stack.getCurrentSession();
    String taskId = (String) localSession.getValue(TASK_NAME);

    if ( (taskId == null) || !taskId.equals(userRoles.getLoginTaskId(roleId))) {

      String currentRole = UserRoles.getCurrentRole(context);

      // A user logged in under a different role is logged out first, with returnToMain false, so
      // the stack is not cleared.
      if (currentRole != null && !currentRole.equals(roleId)) {
        processLogout(context, page, false);
      }

      LocalSession loginLocalSession = new LocalSessionImpl();
      loginLocalSession.putValue(ACTION_LOCAL_SESSION, localSession);
      context.getParams().getParameterMap();
      loginLocalSession.putValue(ACTION_PARAMETERS, context.getParams().getParameterMap());
      loginLocalSession.putValue(ACTION_PARSE, new Boolean(parseAllowed));

      Object authinfo = null;
      String userName = null;

      // For the same role, the auth info and user name are captured before the top session is
      // replaced. They are applied again with UserRoles.login after the login session is pushed.
      if (currentRole != null && currentRole.equals(roleId)) {
        authinfo = UserRoles.getAuthinfo(currentRole, context);
        userName = UserRoles.getUserName(context);
      }

      // This replaces the top session rather than pushing on top of it, so the depth is unchanged.
      // The interrupted session survives only under ACTION_LOCAL_SESSION.
      stack.removeSesion();

      stack.addSession(loginLocalSession);

      if (currentRole != null && currentRole.equals(roleId)) {
        UserRoles.login(userName, authinfo, currentRole, context);
      }

      taskId = userRoles.getLoginTaskId(roleId);
      loginLocalSession.putValue(TASK_NAME, taskId);
      // The login task's first request is never parsed.
      context.setParseAllowed(false);
    }

    if (!checkTaskId(taskId)) {
      throw new InitializationException("Task doesn't exist, id: " + taskId);
    }

    Task task = null;
    try {
      task = (Task) Class.forName(getTaskClassName(taskId)).newInstance();
    } catch (Exception e) {
      throw new InitializationException("Error while creating task", e);
    }

    task.process(context, page);
  }

  /**
   * Runs the role's logout task only if a role is logged in. With returnToMain set, it pops to
   * depth 0 when the current task needs a role, so the user is not left in a role-protected task.
   */
  public void processLogout(Context context, Page page, boolean returnToMain) throws WebException {
    String roleId = UserRoles.getCurrentRole(context);

    if (UserRoles.isLoggedIn(roleId, context)) {
      String taskId = userRoles.getLogoutTaskId(roleId);

      if (!checkTaskId(taskId)) {
        throw new InitializationException("Task doesn't exist, id: " + taskId);
      }

      Task task = null;
      try {
        task = (Task) Class.forName(getTaskClassName(taskId)).newInstance();
      } catch (Exception e) {
        throw new InitializationException("Error while creating task", e);
      }
      task.process(context, page);

      if (returnToMain) {
        SessionStack stack = context.getSessionStack();
        taskId = (String) context.getLocalSession().getValue(TaskDispatcher.TASK_NAME);
        String taskUserRole = context.getTaskDispatcher().getTaskUserRole(taskId);
        if (taskUserRole != null && !taskUserRole.equals("")) {
          while (stack.getCurrentDepth() > 0) {
            stack.removeSesion();
          }
        }
      }
    }
  }

  /**
   * Reverses processLogin. It restores the saved parameters, logs the user in, swaps the login
   * session back for the saved session, and runs that session's task with the saved parse flag.
   */
  public void processAfterLogin(String userName, Object authinfo, String roleId, Context context, Page page) throws WebException {
    // remove loginLocalSession from stack and add returning localSession
    SessionStack stack = context.getSessionStack();
    LocalSession loginLocalSession = context.getLocalSession();

    LocalSession localSession = (LocalSession) loginLocalSession.getValue(ACTION_LOCAL_SESSION);
    Map parameters = (Map) loginLocalSession.getValue(ACTION_PARAMETERS);

    // restore parameters
    context.getParams().putParameters(parameters);


    UserRoles.login(userName, authinfo, roleId, context);

    Boolean parseAllowed = (Boolean) loginLocalSession.getValue(ACTION_PARSE);

    stack.removeSesion();


    stack.addSession(localSession);

    String taskId = (String) context.getLocalSession().getValue(TASK_NAME);
    // Prevents rerunning the login task after a successful login. For example, a restored session
    // without a task name resumes at MAIN_TASK_ID, and that id is stored in the session.
    if ( (taskId == null) || taskId.equals(userRoles.getLoginTaskId(roleId))) {
      taskId = MAIN_TASK_ID;
      context.getLocalSession().putValue(TASK_NAME, taskId);
    }

    if (!checkTaskId(taskId)) {
      throw new InitializationException("Task doesn't exist, id: " + taskId);
    }

    Task task = null;
    try {
      task = (Task) Class.forName(getTaskClassName(taskId)).newInstance();
    } catch (Exception e) {
      throw new InitializationException("Error while creating task", e);
    }

    context.setParseAllowed(parseAllowed.booleanValue());
    // The id generator and the page are reset, so the resumed task renders from scratch and
    // nothing the login task wrote remains.
    context.resetIdGenerator();
    page.clear();

    task.process(context, page);

  }

  /**
   * Restores the interrupted session the same way as processAfterLogin but does not log in. With
   * returnToMain set and a role-protected restored task above depth 0, it pops to the root and
   * runs MAIN_TASK_ID instead.
   */
  public void cancelLogin(String roleId, Context context, Page page, boolean returnToMain) throws WebException {
    // remove loginLocalSession from stack and add returning localSession
    SessionStack stack = context.getSessionStack();
    LocalSession loginLocalSession = context.getLocalSession();

    LocalSession localSession = (LocalSession) loginLocalSession.getValue(ACTION_LOCAL_SESSION);
    Map parameters = (Map) loginLocalSession.getValue(ACTION_PARAMETERS);

    // restore parameters
    context.getParams().putParameters(parameters);

    Boolean parseAllowed = (Boolean) loginLocalSession.getValue(ACTION_PARSE);

    stack.removeSesion();

    stack.addSession(localSession);

    String taskId = (String) context.getLocalSession().getValue(TASK_NAME);

    if (stack.getCurrentDepth() == 0) {

      if ( (taskId == null) || taskId.equals(userRoles.getLoginTaskId(roleId))) {
        taskId = MAIN_TASK_ID;
        context.getLocalSession().putValue(TASK_NAME, taskId);
      }
    } else if (returnToMain) {
      String taskUserRole = context.getTaskDispatcher().getTaskUserRole(taskId);
      if (taskUserRole != null && !taskUserRole.equals("")) {
        while (stack.getCurrentDepth() > 0) {
          stack.removeSesion();
        }

        taskId = MAIN_TASK_ID;
      }

    }

    if (!checkTaskId(taskId)) {
      throw new InitializationException("Task doesn't exist, id: " + taskId);
    }

    Task task = null;
    try {
      task = (Task) Class.forName(getTaskClassName(taskId)).newInstance();
    } catch (Exception e) {
      throw new InitializationException("Error while creating task", e);
    }

    context.setParseAllowed(parseAllowed.booleanValue());
    context.resetIdGenerator();
    page.clear();
    task.process(context, page);
  }


  /**
   * Switches the task of the current session without pushing. TASK_NAME is written before the role
   * check, so the session that processLogin saves already names the new task, and that task runs
   * after login.
   */
  public void redirectToTask(String newTaskId, Context context, Page page) throws WebException {

    if (!checkTaskId(newTaskId)) {
      throw new InitializationException("Task doesn't exist, id: " + newTaskId);
    }

    LocalSession localSession = context.getLocalSession();

    localSession.putValue(TASK_NAME, newTaskId);

    String userRole = getTaskUserRole(newTaskId);
    if (userRole != null && !userRole.equals("")) {

      if (userRoles.checkUserRoleId(userRole)) {
        if (!UserRoles.isLoggedIn(userRole, context)) {
          processLogin(userRole, false, context, page);
          return;
        }
      } else {
        throw new InitializationException("Can't redirect to task. Unknown userRoleId " + userRole + " for task taskId " + newTaskId);
      }
    }

    Task task = null;
    try {
      task = (Task) Class.forName(getTaskClassName(newTaskId)).newInstance();
    } catch (Exception e) {
      throw new InitializationException("Error while creating task", e);
    }

    context.setParseAllowed(false);
    context.resetIdGenerator();
    page.clear();

    task.process(context, page);
  }

  /**
   * Pushes a fresh session naming the new task, with the parameters as session values. A login
   * required at this point sits over that new session, so the called task is the one resumed
   * afterwards.
   */
  public void callNewTask(String newTaskId, Context context, Page page, Map parameters) throws WebException {

    if (!checkTaskId(newTaskId)) {
      throw new InitializationException("Task doesn't exist, id: " + newTaskId);
    }

    LocalSession localSession = new LocalSessionImpl();
    localSession.putValue(TASK_NAME, newTaskId);

    if (parameters != null) {
      // Keys are cast to String, so the map must use String keys.
      Iterator i = parameters.keySet().iterator();
      while (i.hasNext()) {
        String key = (String) i.next();
        Object value = parameters.get(key);
        localSession.putValue(key, value);
      }
    }

    context.getSessionStack().addSession(localSession);

    String userRole = getTaskUserRole(newTaskId);
    if (userRole != null && !userRole.equals("")) {

      if (userRoles.checkUserRoleId(userRole)) {
        if (!UserRoles.isLoggedIn(userRole, context)) {
          processLogin(userRole, false, context, page);
          return;
        }
      } else {
        throw new InitializationException("Can't call task. Unknown userRoleId " + userRole + " for task taskId " + newTaskId);
      }
    }

    Task task = null;
    try {
      task = (Task) Class.forName(getTaskClassName(newTaskId)).newInstance();
    } catch (Exception e) {
      throw new InitializationException("Error while creating task", e);
    }

    context.setParseAllowed(false);
    context.resetIdGenerator();
    page.clear();

    task.process(context, page);
  }

  /**
   * Pops at most numLevels sessions and never goes below depth 0. For example, numLevels 5 at
   * depth 2 pops only 2. Parameters are written into the revealed session, and its recorded task
   * runs again without parsing.
   */
  public void returnFromTask(int numLevels, Context context, Page page, Map parameters) throws WebException {

    SessionStack stack = context.getSessionStack();

    while (numLevels > 0 && stack.getCurrentDepth() != 0) {
      stack.removeSesion();
      numLevels--;
    }

    LocalSession localSession = stack.getCurrentSession();

    if (parameters != null) {
      Iterator i = parameters.keySet().iterator();
      while (i.hasNext()) {
        String key = (String) i.next();
        Object value = parameters.get(key);
        localSession.putValue(key, value);
      }
    }

    String taskId = (String) context.getLocalSession().getValue(TASK_NAME);

    Task task = null;
    try {
      task = (Task) Class.forName(getTaskClassName(taskId)).newInstance();
    } catch (Exception e) {
      throw new InitializationException("Error while creating task", e);
    }

    context.setParseAllowed(false);
    context.resetIdGenerator();
    page.clear();

    task.process(context, page);
  }


  public boolean checkTaskId(String taskId) {
    return taskMap.containsKey(taskId);
  }

  public String getTaskCaption(String taskId) {
    TaskStructure t = (TaskStructure) taskMap.get(taskId);
    if (t == null) {
      return null;
    }
    return t.taskCaption;
  }

  /**
   * Unlike the other getters, this returns "" rather than null for an unknown id; callers treat ""
   * as no role required.
   */
  public String getTaskUserRole(String taskId) {
    TaskStructure t = (TaskStructure) taskMap.get(taskId);
    if (t == null) {
      return "";
    }
    return t.taskUserRole;
  }

  public String getTaskClassName(String taskId) {
    TaskStructure t = (TaskStructure) taskMap.get(taskId);
    if (t == null) {
      return null;
    }
    return t.taskClassName;
  }

  public String getTaskPluginName(String taskId) {
    TaskStructure t = (TaskStructure) taskMap.get(taskId);
    if (t == null) {
      return null;
    }
    return t.pluginName;
  }


  public TaskStructure getTaskStructure(String taskId) {
    return (TaskStructure) taskMap.get(taskId);
  }


  /**
   * Reads the task name from the context's current local session.
   */
  public static String getCurrentTask(Context context) {
    return (String) context.getLocalSession().getValue(TaskDispatcher.TASK_NAME);
  }

  /**
   * One record per registered task id. Its fields are public and stay mutable after registration.
   */
  class TaskStructure {
    public String taskId;
    public String taskClassName;
    public String taskUserRole;
    public String taskCaption;
    public String pluginName;

    public TaskStructure(String id, String className, String userRole, String caption, String pluginName) {
      taskId = id;
      taskClassName = className;
      taskUserRole = userRole;
      taskCaption = caption;
      this.pluginName=pluginName;
    }
  }

  public UserRoles getUserRoles() {
    return userRoles;
  }
}
