package com.ixretia.wasp.ant;

import java.util.Hashtable;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.CallTarget;

/**
 * This class allows to call another target with check if there is target defined.
 */
public class SoftAntCall extends CallTarget {
    String target;
    
    public void setTarget(String target) {
        this.target = target;
        // The parent still needs the name to run the call.
        super.setTarget(target);
    }

	/*
	 *  (non-Javadoc)
	 * @see org.apache.tools.ant.taskdefs.CallTarget#execute()
	 */
	public void execute() throws BuildException {
        Project proj = getProject();
        Hashtable targets = proj.getTargets();
        // A missing target is skipped and logged only at verbose level; if no target was set,
        // Hashtable.get(null) throws NullPointerException.
        if (targets.get(target) != null) {
        	super.execute();
        } else {
        	log("ommiting target '"+target+"' since its not defined", Project.MSG_VERBOSE);
        }
	}
	
}
