/*
 * Listener with two callbacks, light and heavy selection, each taking an ObjectSelectedEvent.
 */
package utils;

import java.util.EventListener;

public interface ObjectSelectedListener extends EventListener 
{

	void lightSelection(ObjectSelectedEvent pEvent );

	void heavySelection(ObjectSelectedEvent pEvent );

}
