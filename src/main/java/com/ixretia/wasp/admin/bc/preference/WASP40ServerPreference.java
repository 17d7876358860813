/*
 * Base for adapters between WASP40 admin settings and WASP45 preference XML. Subclasses supply
 * metadata, a read that returns an element and a write that takes one. A static DOM document,
 * configurator and id counter are shared by all subclasses and created once at class load.
 * Elements made through createXMLConfigurable and createElement belong to that one document, and
 * every wrapper gets a unique name from the shared counter.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.config.xml.XMLConfigurator;
import com.garnetor.debug.Category;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class WASP40ServerPreference {
    
    /**
     * Used only to report a failed static setup.
     */
    private static Category log = Category.getCategory("com.ixretia.wasp.admin.bc.preference.WASP40ServerPreference");

    public abstract Element getWASP45() throws AdminServiceException ;
    public abstract PrefsMetadata getWASP45PrefsMetada();
    public abstract String[] setWASP45(Element prefsNode) throws AdminServiceException ;


    protected static DocumentBuilder XMLDocBuilder;

    protected static XMLConfigurator xctor;
    
    protected static Document xmldoc;
    
    /**
     * Incremented before use by both createXMLConfigurable and narrowElement, so the first name
     * handed out ends in 1.
     */
    protected static int id = 0;    
    
    static {
        // If setup fails, only a log entry is written and the fields stay null, so later helper
        // calls fail on null.
        try
        {
              XMLDocBuilder = DocumentBuilderFactory.newInstance ().newDocumentBuilder ();
              xmldoc = XMLDocBuilder.newDocument ();
              xctor = new XMLConfigurator();
              // Sections named property are passed to the configurator's ignore list.
              xctor.addIgnoredSection("property");             
        }
        catch(Exception e)
        {
        	log.error("static initialization failed ", e);
        } 
    }
   
    public static XMLConfigurable createXMLConfigurable(PrefsMetadata pmd)
    {  
        // For example, the first call with security metadata wraps element anonymous1 under the
        // key securityPreferences:main.
        return new XMLConfigurable(xmldoc.createElement("anonymous"+(++id)),pmd.type+":"+pmd.typeSpecific,xctor,false,null);  
    }
    
    // Returns the single existing child of that name, or appends a new one (always new for arrays)
    public static Element createElement(Element parent, String name, boolean array)
    {
        // This matches descendants at any depth, which is why the loop below checks for direct
        // children only.
        NodeList els = parent.getElementsByTagName(name);       
        
        Element ret = null;
        
        if (array)
        {
            ret = xmldoc.createElement(name);
        }
        else
        {
            // For a non-array field, more than one direct child of that name is treated as a
            // corrupt DOM.
            for (int i = 0; i < els.getLength(); i++)
            {
                if (els.item(i).getParentNode() == parent)
                {
                    if (ret != null)
                    {
                        throw new RuntimeWrappedException("Broken DOM for server preference");
                    }
                    ret = (Element) els.item(i);
                }
            }
            
            if (ret == null)
            {
                ret = xmldoc.createElement(name);
            }
        }
        
        // An existing child found above is moved to be the last child, because DOM appendChild
        // removes a node that is already in the tree before adding it.
        parent.appendChild(ret);
               
        return ret;
    }    

    
    public static Object narrowElement(Element el,Class iface)
    {
        // Unlike createXMLConfigurable, the key here comes from the counter, e.g. anonymous:7, not
        // from metadata.
        XMLConfigurable xcable = new XMLConfigurable(el,"anonymous:"+(++id),xctor,false,null);
        
        return xcable.narrow(iface);
    }
    
    public static String[] copyBeans(Object source,Object dest) throws AdminServiceException 
    {
        
        // Delegates to PreferencesHelper.copyBean with the flag false and returns its string
        // array.
        return PreferencesHelper.copyBean(source,dest,false);
    }
}
