package com.ixretia.web.util;

import com.garnetor.debug.Category;
import com.ixretia.web.TaskDispatcher;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanValue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import org.garnetor.util.RuntimeWrappedException;

/**
 * Collects <code>WebBean</code>s and generates a properties
 * file with names and structure of the <code>WebBean</code>s.
 * <p>
 * The description of a web component includes these parts:
 * <ul>
 *  <li> <code>_C</code> a caption about the component or a tip that will
 *       help the user to fit values of the component correctly,
 *  <li> <code>_L</code> a label for the web bean typically the name of service,
 *       an action etc., 
 *  <li> <code>_D</code> a description for the component should describe
 *       what happens when the endpoint is invoked
 * </ul>
 * 
 */
public class BundlePropertyGenerator {
    
    Category cat = Category.getCategory(BundlePropertyGenerator.class.getName());
    
    private HashMap fieldPropertyMap = new HashMap();
    private String[] ignoreBeanNames = null;

    /**
     * Gets an array of the names of <code>WebBean</code>s that should be ignored
     * while generating properties.
     */
    public String[] getIgnoreBeanNames() {
        return ignoreBeanNames;
    }

    /**
     * Sets an array of the names of <code>WebBean</code>s that should be ignored
     * while generating properties.
     */
    public void setIgnoreBeanNames(String[] ignoreBeanNames) {
        this.ignoreBeanNames = ignoreBeanNames;
    }
    
    /**
     * Stores <code>WebBean</code> into the map underneath the key defined by
     * a name of the current task and a name of the <code>WebBean</code>.
     * 
     * @param webBean the web component to be stored.
     */
    public void addProperty(WebBean webBean) {

        FieldItem item = new FieldItem();
        item.caption = webBean.getCaption();
        item.fieldClassName = webBean.getClass().getName();
        item.fieldId = TaskDispatcher.getCurrentTask(webBean.getContext())
                + "." + webBean.getName();
        item.taskName = TaskDispatcher.getCurrentTask(webBean.getContext());

        if (Control.class.isAssignableFrom( webBean.getClass())) {
            item.caption = ((Control)webBean).getLabel();
        }

        boolean add = true;
        if (ignoreBeanNames != null) {
            for (int i = 0; i < ignoreBeanNames.length; i++) {
                String ignoreBeanName = ignoreBeanNames[i];
                if ((webBean.getName() == null)
                        || (webBean.getName().equals(ignoreBeanName))
                        || (webBean.getName().startsWith("path")
                                && Control.class.isAssignableFrom(webBean.getClass()))) {
                    add = false;
                }
            }
        }
        
        if (add) {
            if (Control.class.isAssignableFrom(webBean.getClass())
                  || Input.class.isAssignableFrom(webBean.getClass())
                  || WebBeanValue.class.isAssignableFrom(webBean.getClass())
                  || SelectOne.class.isAssignableFrom(webBean.getClass())) {
                this.fieldPropertyMap.put(item.fieldId, item);                
            }
        }
    }

    /**
     * Gets a field property map.
     */
    public HashMap getFieldPropertyMap() {
        return fieldPropertyMap;
    }

    /**
     * Sets a field property map.
     */
    public void setFieldPropertyMap(HashMap fieldPropertyMap) {
        this.fieldPropertyMap = fieldPropertyMap;
    }
    
    /**
     * Generates property file filled with the name structure of <code>WebBean</code>s. 
     * 
     * @param fileName the file to be created
     * with the name structure of the <code>WebBean</code>s.
     */
    public void writePropertyDebug(String fileName) {

        try {
            if (fileName == null) {
                throw new RuntimeWrappedException("Filename can not be null.");
            }

            HashMap fieldHash = this.fieldPropertyMap;
            FieldItem[] fields = (FieldItem[])fieldHash.values().toArray(new FieldItem[0]);
            Arrays.sort(fields, new PropertyComparator("fieldId"));

            File file = new File(fileName);
            FileWriter fout = new FileWriter(file);
            String tempTask = "";
            for (int i =0; i < fields.length; i++) {
                FieldItem field = fields[i];
                if (!tempTask.equals(field.taskName)) {
                    if (tempTask.length()!=0) {
                        fout.write("\n\n");
                    }
                    tempTask = field.taskName;
                    fout.write("#### --------------------------------------------------\n");
                    fout.write("#### "+field.taskName+"\n");
                    fout.write("#### --------------------------------------------------\n");
                }
                
                fout.write("\n## "+field.caption+"("+field.fieldClassName.substring(field.fieldClassName.lastIndexOf('.')+1)+")"+'\n');
                fout.write("# "+field.fieldId+"_C="+'\n');
                fout.write("# "+field.fieldId+"_H="+'\n');
                fout.write("# "+field.fieldId+"_D="+'\n');
                if (field.fieldClassName.equals(Control.class.getName())) {
                    fout.write("# "+field.fieldId+"_L=" +'\n');
                }
            }
            
            fout.flush();
            fout.close();
            
        } catch (IOException e) {
            cat.error("Unable to write property file: "+fileName);
        } 
    }
    
    public class FieldItem {
        public String taskName;
        public String fieldId;
        public String caption;
        public String fieldClassName;
    };
    
}
