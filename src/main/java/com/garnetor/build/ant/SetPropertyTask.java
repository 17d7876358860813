package com.garnetor.build.ant;

import org.apache.tools.ant.taskdefs.Property;

/**
 * Set the property - in this case, overwrite the property unconditionally
 */
public class SetPropertyTask extends Property {
    
    /** Set the value of the property as a user property, unconditionally */
    protected void  addProperty(String n,String v)  {
        // just pass the name-value pair the way it is
        project.setUserProperty(n,v);
    }
    
}
