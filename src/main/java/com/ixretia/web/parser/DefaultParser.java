package com.ixretia.web.parser;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.WebBean;

import java.util.Iterator;
import java.util.List;

/**
 * Default parser parses all children of the <code>webBean</code>
 * in a mechanism visible <code>WebBean</code>.
 * 
 */
public class DefaultParser implements Parser {

    /**
     * Parses the web component and all its children.
     *
     * @param webBean <code>WebBean</code> to parse.
     * @param context <code>Context</code> cotains services used by
     *                the <code>WebBean</code>.
     * @throws ParseException thrown when the component cannot be parsed.
     */
    public void parse(WebBean webBean, Context context) throws ParseException {
        parseChildren(webBean, context);
    }

    /**
     * Parses all children of the <code>WebBean</code>.
     * 
     * @param webBean <code>WebBean</code> which children should be parsed.
     * @param context <code>Context</code> cotains services used by
     *                the <code>WebBean</code>.
     * @throws ParseException thrown when the component cannot be parsed.
     */
    private void parseChildren(WebBean webBean, Context context) throws ParseException {
        
        List children = webBean.getChildList();
        if (children != null) {
            
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                
                WebBean child = (WebBean)iterator.next();
                child.parse(context);
            }
        }
    }
}
