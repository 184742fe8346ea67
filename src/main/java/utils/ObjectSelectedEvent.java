/*
 * An EventObject whose source is an AWT Component, passed to both ObjectSelectedListener
 * callbacks.
 */
package utils;

import java.awt.Component;
import java.util.EventObject;

public class ObjectSelectedEvent extends EventObject {

	/**
	 * The SerialVersionUID
	 * 
	 */
	static final long serialVersionUID = 3;

	public ObjectSelectedEvent(Component pSource) {
		super(pSource);
	}

}
