/*
 * Bundles a map image, a deployment settings object and a version string into one serializable
 * unit, exposing a getter and setter for each. The two shorter constructors delegate to the
 * three-argument one, so any part they omit stays null until its setter is called.
 */
package selsaLia.logic;

import java.io.Serializable;

import javax.swing.ImageIcon;

import settings.logic.DeploymentSettingsDB;

public class DeploymentSaveComponent implements Serializable
{
	/**
	 * Fixed serial identifier; changing it stops previously serialized instances from being read
	 * back.
	 */
	static final long serialVersionUID=47901;
		
	protected ImageIcon mMap;
	private DeploymentSettingsDB mDeploymentSettingsDB;
	protected String mVersion;
 	
	protected DeploymentSaveComponent()
	{
		this(null,null,null);
	}
	
	protected DeploymentSaveComponent(ImageIcon pMap, String pVersion)
	{
		this(pMap,null,pVersion);
	}
	public DeploymentSaveComponent(ImageIcon pMap,DeploymentSettingsDB pDeploymentSettingsDB,String pVersion)
	{
		mMap=pMap;
		mDeploymentSettingsDB=pDeploymentSettingsDB;
		mVersion=pVersion;
		
	}
	public DeploymentSettingsDB getDeploymentSettingsDB()
	{
		return mDeploymentSettingsDB;
	}
   
	public ImageIcon getMap()
	{
		return mMap;
	}
	
	public String getVersion()
	{
		return mVersion;
	}
	public void setVersion(String pVersion)
	{
		mVersion=pVersion;
	}
	public void setDeploymentSettingsDB(DeploymentSettingsDB pDeploymentSettingsDB)
	{
		mDeploymentSettingsDB=pDeploymentSettingsDB;
	}
	
	public void setMap(ImageIcon pMap)
	{
		mMap=pMap;
	}
	
}
