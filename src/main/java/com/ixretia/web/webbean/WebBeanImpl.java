/*
 * Implements the base node of a tree of web beans, covering hierarchical ids, binding to a model
 * object, parsing, rendering and resource-bundle text. Children live in childList, and addWebBean
 * links each child back to its parent. initialize must run before getId: it gives a root the id
 * "i" and each child "parent.n", resolves the property object by reflection and passes it down to
 * the children. parse and render pick a Parser or Renderer from the context's look-and-feel by
 * class name and type. Before rendering, the global JavaScript checkers held in javaCheckers are
 * pushed onto every Control in the subtree.
 */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.Sink;
import com.ixretia.web.TaskDispatcher;
import com.ixretia.web.config.WebBeanConfig;
import com.ixretia.web.parser.ParseException;
import com.ixretia.web.parser.Parser;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.renderer.Renderer;
import com.ixretia.web.util.PropertyAccessException;
import com.ixretia.web.util.WebResourceBundle;
import com.ixretia.web.webbean.datatype.DataType;
import com.ixretia.web.webbean.datatype.TypeString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Implementation of WebBean.
 */
public class WebBeanImpl  implements WebBean,  Cloneable{
  
    /**
     * Number given to the next child by getNextChildId; initialize resets it to 1, so the first
     * child gets suffix ".1".
     */
    private int idCounter;
    
    protected WebBean parent;
 
    protected List childList=new ArrayList();

    protected DataType dataType;
    
    protected Context context;
 
    protected  String caption;
    
    protected String description;

    protected String hint;
    
    /**
     * Only this bean's own flag; isChanged also folds in the flags of its descendants.
     */
    protected boolean ischanged;
    
    private String parserType;

    /**
     * Third key of the look-and-feel renderer lookup in render; "default" unless changed.
     */
    String rendererType="default";

    /**
     * When false and no explicit parser is set, parse only descends into the children.
     */
    boolean parseAble=false;
    
    /**
     * Stays null until initialize or generateId runs; getId throws while it is null.
     */
    private String id=null;
    
    private Object initializationObject;
    
    private Object propertyObject;
    
    private String propertyName;
    
    private String name="";
    
    /**
     * Maps an event name to its script; repeated addEvent calls for one name join their actions
     * with "; ".
     */
    Map events;
    
    /**
     * When set, it replaces name as the key for getWebBeanConfig.
     */
    private String configurationId;
    
    /**
     * Maps each target WebBeanValue to Object[]{checkerName} or Object[]{checkerName, message}.
     * Being weak-keyed, an entry lasts only while its target is strongly reachable elsewhere. All
     * access synchronizes on the map itself.
     */
    protected WeakHashMap javaCheckers;

    /**
     * Control parameter; controls that have it set don't get the global checkers.
     */
    public static final String NOGLOBALJAVASCRIPTCHECKER="noGlobalJavaScriptChecker";
    
    /**
     * An explicit parser; when set, parse uses it instead of the parseAble logic.
     */
    Parser parser;
    
    public WebBeanImpl(Context context){
      setContext(context);
      events=new HashMap(0);
      ischanged=false;
      javaCheckers=new WeakHashMap();
    }
    
    /** Getter for property dataType.
     * @return Value of property dataType.
     */
    public DataType getDataType() {
        // Defaults lazily to TypeString and stores it, so later calls return that same instance
        // instead of null.
        if (dataType==null){
            dataType=new TypeString();
            return dataType;
        }else{
            return dataType;
        }
    }
    
    /** Setter for property dataType.
     * @param newDataType New value of property dataType.
     */
    public void setDataType(DataType newDataType) {
        dataType = newDataType;
    }

    public List getChildList() {
        return childList;
    }

    public void setChildList(List newChildList) {
        this.childList = newChildList;
    }

    public void removeWebBean(WebBean webbean) {  
	getChildList().remove(webbean);
    }

    public void addWebBean(WebBean webbean) {
	getChildList().add(webbean);
        // The parent link is needed because a child's initialize asks its parent for
        // getNextChildId.
        webbean.setParent(this);
    }

    public WebBean getParent() {
      return parent;
    }

    public void setParent(WebBean newParent) {
        parent = newParent;
    }

    /** Getter for property context.
     * @return Value of property context.
     */
    public Context getContext() {
        return context;
    }

    /** Setter for property context.
     * @param newContext New value of property context.
     */
    public void setContext(Context newContext) {
        context = newContext;
    }

    public void render(Sink sink) throws RenderException{
      // Checkers must be attached before the renderer runs so that the controls emit them.
      initJavaCheckers();
      Context context=getContext();
      // The renderer is chosen by this bean's runtime class name plus rendererType, so subclasses
      // get their own renderers.
      Renderer renderer=context.getLookAndFeel().getRenderer(context,getClass().getName(),rendererType);
      renderer.render(sink,this);
    }

    /**
        Adds all registered global checkers to all controls in this webBean.
    */
    protected void initJavaCheckers(){
      // Holding the map's lock keeps addGlobalJavaScriptChecker from changing it while it is
      // iterated.
      synchronized(javaCheckers){
        List allcontrols=getAllControls();
        Iterator itcont=allcontrols.iterator();
        while (itcont.hasNext()){
            Control wb=(Control)itcont.next();
            // Any non-null value for this parameter opts the control out of every global checker.
            if (wb.getParameters().get(NOGLOBALJAVASCRIPTCHECKER)!=null)
              continue; // skip controlls that not have to have global checker
            Iterator itcheck=javaCheckers.keySet().iterator();
            while (itcheck.hasNext()){
                WebBeanValue target=(WebBeanValue)itcheck.next();
                Object[] o=(Object[])javaCheckers.get(target);
                String checker=(String)o[0];
                // A one-element array has no message, so the two-argument form is used; otherwise
                // the message is the second element.
                if (o.length==1)
                    wb.addJavaScriptChecker(target,checker);
                else
                    wb.addJavaScriptChecker(target,checker,(String)o[1]);
            }
        }
      }
    }

    /**
     * Collects Controls in post-order, with descendants before this bean. Every child is cast to
     * WebBeanImpl, so children must extend it.
     */
    protected  List getAllControls(){
         List cnt=new LinkedList();
         Iterator it=childList.iterator();
         while (it.hasNext())
            cnt.addAll(((WebBeanImpl)it.next()).getAllControls());
         if (this instanceof Control)
            cnt.add(this);
         return cnt;
    }

   public void parse(Context context) throws ParseException{
     // When the context disallows parsing, the whole subtree is skipped.
     if(!context.isParseAllowed()){
	return;																														//all webbeans parse are omited
     }
     if (parser!=null){
        // With an explicit parser, this method does not visit the children itself; any descent is
        // up to the parser.
        parser.parse(this,context);
     }else{
     
      // A bean that cannot parse itself only forwards parse to each child.
      if (!this.isParseAble()) {
	  List children=this.getChildList();
	  if (children!=null){
	    Iterator i=children.iterator();
	    while (i.hasNext()){
		WebBean bean=(WebBean)i.next();
		bean.parse(context);
	    }
	  }
	return;
      } else {
	  // The parser is looked up by runtime class name and parserType, in the same way as in
	  // render.
	  Parser p = context.getLookAndFeel().getParser(context,getClass().getName(),parserType);
	  p.parse(this, context);
      }
    }
   }
    
   public Parser getParser(){
     return parser;
   }
   
   public void setParser(Parser parser){
    this.parser=parser;
   }
   
    public String getRendererType() {
        return rendererType;
    }

    public void setRendererType(String newRendererType) {
        rendererType = newRendererType;
    }

    public boolean isParseAble(){
       return parseAble;
    }

    public void setParseAble(boolean newParseAble){
       this.parseAble=newParseAble;
    }

    public final void initialize(Context context, Object obj) throws InitializationException{ 
      // The object is kept even when the children are later bound to a property read from it.
      initializationObject=obj;
      // The counter resets before the children initialize, so re-initializing gives the same child
      // ids, for example "i.1", "i.2", and "i.1.1" for a grandchild.
      idCounter=1;
      if (getParent()!=null)
         id=getParent().getNextChildId();
      else
         id="i";
       initializeBean(context,obj);
    }

    /**
     * The children get the resolved property object, not the raw obj.
     */
    protected void initializeBean(Context context, Object obj) throws InitializationException{ 
      this.context = context;
      initializePropertyObject(context,obj);
      initializeChildrens(context, propertyObject);
    }

    protected void initializePropertyObject(Context context, Object obj) throws InitializationException{
      Object propObject=obj;
      // A null argument falls back to a property object set earlier.
      if (propObject==null)
        propObject=propertyObject;
      // With no propertyName, or nothing to read from, the object is kept unchanged.
      if (propertyName==null || propObject==null){
      }else{
        try{
          // For example, with obj a customer and propertyName "address", the children are bound to
          // the customer's address.
          propObject=context.getReflectionHelper().readPropertyObject(propObject, propertyName);
        }catch(PropertyAccessException e){
              // Reflection failures become InitializationException, so initialize reports a single
              // exception type.
              throw new InitializationException(e.toString(),e);
        }
      }
    propertyObject=propObject;
  }

   protected void initializeChildrens(Context context, Object obj) throws InitializationException{
      if (childList!=null){
	Iterator i=childList.iterator();
	while (i.hasNext()){
	  WebBean bean=(WebBean)i.next();
	    bean.initialize(context, obj);
	}
     }
   }

    public String getId() throws InitializationException{
      if(id==null)
        throw new InitializationException("WebBean "+getClass().getName()+" '"+getName()+"' wasn't initialized");
      String name=this.name;
      if(name==null)
        name="";
      // For example, id "i.1" and name "street" give "i.1:street"; a null name gives "i.1:".
      return id+":"+name;
    }

    public String getNextChildId(){
      // Post-increment: the first call returns "i.1" and leaves the counter at 2.
      return id+"."+(idCounter++);
    }

    /**
     * Replaces the hierarchical ids in the whole subtree with ids from the context, parent before
     * children.
     */
    public void generateId(){
      id=context.getNextId();
      if (childList!=null){
	Iterator i=childList.iterator();
	while (i.hasNext()){
	  WebBean bean=(WebBean)i.next();
	    bean.generateId();
	}
     }
    }

    public Object getPropertyObject() {
      return propertyObject;
    }

    public void setPropertyObject(Object newPropertyObject) {
      propertyObject = newPropertyObject;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String newPropertyName) {
        propertyName = newPropertyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        name = newName;
    }

    public Object clone() throws CloneNotSupportedException{
	// Object.clone copies the other fields shallowly, so the clone shares maps such as events and
	// javaCheckers with the original.
	WebBean webbean=(WebBean)super.clone();
	webbean.setChildList(new ArrayList());
        List children=getChildList();
        if (children!=null){
          for (int i=0;i<children.size();i++){
            WebBean bean=(WebBean)children.get(i);
            // Each child is cloned recursively, and addWebBean re-parents the copy to the new
            // bean.
            webbean.addWebBean((WebBean)bean.clone());
          }
        }
       return webbean;
    }

    public String getCaption() {
        // The key is task + "." + name + "_C", for example "order.city_C"; when the bundle lacks
        // it, the caption field serves as the getString key.
        String caption=TaskDispatcher.getCurrentTask(context)+"."+this.name+"_C";
        WebResourceBundle bundle=context.getResourceBundle();

        caption=bundle.getProperty(caption);
        if (caption==null)
          caption=bundle.getString(this.caption);
        return caption;
    }

    public void setCaption(String newCaption) {
        caption = newCaption;
    }

    public String getDescription() {
        WebResourceBundle bundle=context.getResourceBundle();
        // Same lookup as getCaption, using suffix "_D" and the description field as the fallback
        // key.
        String key=TaskDispatcher.getCurrentTask(context)+"."+this.name+"_D";
        String description=bundle.getProperty(key);
        if (description==null)
            description=bundle.getString(this.description);
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHint() {
        WebResourceBundle bundle=context.getResourceBundle();
        // Same lookup, using suffix "_H" and the hint field as the fallback key.
        String key=TaskDispatcher.getCurrentTask(context)+"."+this.name+"_H";
	String hint=bundle.getProperty(key);
        if (hint==null)
            hint=bundle.getString(this.hint);
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Searches only the direct children and returns the first match in list order; unnamed
     * children are skipped.
     */
    public WebBean getChildByName(String name){
      List childs=getChildList();
      if (childs==null)
         return null;
      Iterator i =childs.iterator();
      while (i.hasNext()){
           WebBean bean=(WebBean)i.next();
            if (bean.getName()==null)
               continue;
            if (bean.getName().equals(name))
                 return bean;
      }
      return null;
    }

    public void saveState(){};

    public void loadState(){};    

    public String getParserType() {
        return parserType;
    }

    public void setParserType(String parserType) {
        this.parserType = parserType;
    }

    public void printStructure(StringBuffer buff ,int level){
      // Indents two spaces per level; the key lines below get one more level.
      StringBuffer indent=new StringBuffer(level*2+10);
      for (int i=0;i<level;i++)
           indent.append("  ");
      buff.append(indent);
      buff.append(toString());
      buff.append("\n");
      indent.append("  ");
      buff.append(indent);
      buff.append("RB Caption     Key:"+TaskDispatcher.getCurrentTask(context)+"."+this.name+"_C"+"\n");
      buff.append(indent);
      buff.append("RB Description Key:"+TaskDispatcher.getCurrentTask(context)+"."+this.name+"_D"+"\n");
      buff.append(indent);
      buff.append("RB Hint        Key:"+TaskDispatcher.getCurrentTask(context)+"."+this.name+"_H"+"\n");
      // Only Controls list a label key.
      if (Control.class.isAssignableFrom(getClass())){
        buff.append(indent);
        buff.append("RB Label       Key:"+TaskDispatcher.getCurrentTask(context)+"."+this.name+"_L"+"\n");
      }
      // Also registers this bean with the bundle's property generator as a side effect.
      context.getResourceBundle().getBundlePropertyGenerator().addProperty(this);
      List children=getChildList();
      if (children!=null){
          Iterator i=childList.iterator();
          while (i.hasNext()){
            WebBean bean=(WebBean)i.next();
            bean.printStructure(buff, level+1);
          }
      }
    }

    public String toString(){
    	 StringBuffer buff=new StringBuffer();
         // Before initialization getId throws, so the id is left out of the text.
         try{
           buff.append(getId());
         }catch(InitializationException ie){}
         buff.append("  ");
    	 buff.append(getClass().getName());
    	 buff.append("  ");
    	 buff.append(getName());
    	 buff.append("  ");
    	 if (propertyName!=null){
    	     buff.append("propName:");
    	     buff.append(propertyName);
    	     buff.append("  ");
    	 }
    	{
    	   if (propertyObject!=null){
    		buff.append(" propObjClass:");
    		buff.append(propertyObject.getClass().getName());
    	   }
    	}
    return buff.toString();
    }

	/**
	* Getter pro registracni prostor definic udalosti
	* @return Value of property events.
	*/
	public Map getEvents() {
    	  return events;
    };

	/**
	* Metoda pro registraci event listeneru
	* @param eventName nazev udalosti (napr. o keydown)
	* @param action klicova fraze udalosti informujici o provedeni metody
	*  ktera ma reagovat na udalost a jeji prametry, tato metoda je definovana
	* napr. controlem
	*/
  public void addEvent(String eventName,String action){
    String script=(String)events.get(eventName);
    if (script!=null){
      // For example, existing "a()" plus new "b()" gives "a(); b()".
      action=script+"; "+action;
    }
    events.put(eventName,action);
  }

  public WebBeanConfig.WebBean getWebBeanConfig(){
  	  if (configurationId!=null){
  	    return context.getWebConfigurator().getWebBeanConfigurator().getWebBeanConfig(configurationId);
  	  }else{  	  	
  	    return context.getWebConfigurator().getWebBeanConfigurator().getWebBeanConfig(name);
  	  }
  }

 public boolean isChanged(){
   // Uses |= instead of returning early, so every descendant's isChanged is called; the result is
   // true if any node in the subtree has its flag set.
   boolean changed=ischanged;
   if (childList!=null){
	 Iterator i=childList.iterator();
	 while (i.hasNext()){
	      WebBean bean=(WebBean)i.next();
	      changed|=bean.isChanged();
        }
        return changed;
   }else{
     return changed;
   }
 }

 public void setChanged(boolean changed){
	// Sets only this bean's flag; the descendants keep theirs.
	this.ischanged=changed;
 }

 /**
     Adds a global checker that is added to all controls on render
     @param target WebBeanValue on which checker can be called
     @param checkerName name of the checker
 */
 public void addGlobalJavaScriptChecker(WebBeanValue target,String checkerName){
            synchronized(javaCheckers){
            	// Registering the same target again replaces its earlier checker.
            	javaCheckers.put(target,new Object[]{checkerName});
            }
 }

 /**
     Adds a global checker that is added to all controls on render
     @param target WebBeanValue on which checker can be called
     @param checkerName name of the checker
     @param checkerMessage message of the checker
 */
 public void addGlobalJavaScriptChecker(WebBeanValue target,String checkerName,String checkerMessage){
            synchronized(javaCheckers){
            	javaCheckers.put(target,new Object[]{checkerName,checkerMessage});
            }
 }

 public String getResource(String wbname,String suffix){
    return getResource(TaskDispatcher.getCurrentTask(context),wbname,suffix);
 }
 
 public String getResource(String taskName,String wbname,String suffix){
    // The suffix carries its own underscore, for example "_C"; a key the bundle lacks comes back
    // as whatever getProperty returns for it, which getCaption treats as missing when null.
    String key=taskName+"."+wbname+suffix;
    WebResourceBundle bundle=context.getResourceBundle();
    return bundle.getProperty(key);    
 }

 public String getConfigurationId(){
    return configurationId;
 }

 public void setConfigurationId(String configurationId){
    this.configurationId=configurationId;
 }

 public void initWebBeanFromConfig(){}

 public Object getInitializationObject() {
       return this.initializationObject;
 }
 public void setInitializationObject(Object initializationObject) {
       this.initializationObject=initializationObject;
 }

}
