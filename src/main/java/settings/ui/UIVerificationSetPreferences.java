/*
 * Verification version of the preferences panel, reading and writing every field through the
 * VerificationSettingsDB singleton, with link margin editable and surrounding noise disabled after
 * loading.
 */
package settings.ui;

import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import utils.Consts;

public class UIVerificationSetPreferences extends UISetPreferences {

	static final long	serialVersionUID	= 762L;

	/**
	 **************************************************************************************************
	 *
	 * @stereotype constructor
	 */

	public UIVerificationSetPreferences() {
		super();
	}

	/**
	 * Translates stored numbers back to combo strings through the inverse tables. A stored radius
	 * reproduces the state the check box listener sets on ticking, including mShouldForceRadius,
	 * so later clicks toggle correctly. Selecting the unit fires the unit listener, which writes
	 * it back to the store.
	 */
	@Override
	protected void initValues()
	{
		this.mSurroundingNoiseLevelComboBox.setSelectedItem(
				this.mSurroundingNoiseLevelIntToStringConversionTable.get(	
				VerificationSettingsDB.getInstance().getSurroundingNoiseLevel()));
		
		this.mStabilityComboBox.setSelectedItem(
				VerificationSettingsDB.getInstance().getStability());
		
		this.mLinkMarginComboBox.setSelectedItem(
				this.mLingMarginDoubleToStringConversionTable.get(
				VerificationSettingsDB.getInstance().getLinkMargin()));
		enableLinkMarginFields();
		
		if(VerificationSettingsDB.getInstance().getForcedRadius() != null)
		{
			mShouldForceRadius = true;
			mStabilityComboBox.setEnabled(false);
			mSurroundingNoiseLevelComboBox.setEnabled(false);
			mLinkMarginComboBox.setEnabled(false);
			mForceRadiusTextField.setEditable(true);
			mForceRadiusMetersFeetComboBox.setEnabled(true);
			mForceRadiusCheckBox.setSelected(true);
			mForceRadiusTextField.setText(VerificationSettingsDB.getInstance().getForcedRadius().toString());
		}
		this.mForceRadiusMetersFeetComboBox.setSelectedItem(VerificationSettingsDB.getInstance().getForcedRadiusMetersOrFeet().toString());
		// Runs last so the noise controls end disabled whatever state the earlier steps left them
		// in.
		disableSurroundingNoiseLevelsFields();
		
	}
	
	/* (non-Javadoc)
	 * @see settings.ui.UISetPreferences#save()
	 */
	@Override
	public void save() {
		// Writes all three environment values whatever the force state; the radius is stored as
		// typed, together with a value calculated in meters.
		VerificationSettingsDB.getInstance().setSurroundingNoiseLevel(
				new Integer(getSurroundingNoiseLevel()));
		VerificationSettingsDB.getInstance().setStability(getEnvironmentalStability());
		VerificationSettingsDB.getInstance().setLinkMargin(getLinkMargin());
		if(mShouldForceRadius)
		{
			VerificationSettingsDB.getInstance().setForcedRadius(getForcedRadius());
			VerificationSettingsDB.getInstance().setForcedRadiusMetersOrFeet(getForcedRadiusMetersOrFeet());
			// An empty field leaves the calculated radius null; feet are divided by
			// METERS_TO_FEET_CONVERSION, so 100 feet becomes 100 divided by that constant, and
			// meters are kept as they are.
			if(getForcedRadius() == null)
			{
				VerificationSettingsDB.getInstance().setCalculatedForcedRadius(null);
			}
			else if(getForcedRadiusMetersOrFeet().equals(Consts.FEET_STRING))
			{
				VerificationSettingsDB.getInstance().setCalculatedForcedRadius(
					new Double(getForcedRadius().intValue())/Consts.METERS_TO_FEET_CONVERSION);
			}
			else
			{
				VerificationSettingsDB.getInstance().setCalculatedForcedRadius(
						new Double(getForcedRadius().intValue()));
			}
		}
		else
		{
			// Unticking clears both radii but leaves the stored unit unchanged.
			VerificationSettingsDB.getInstance().setForcedRadius(null);
			VerificationSettingsDB.getInstance().setCalculatedForcedRadius(null);
		}
		
	}

	@Override
	protected SettingsDB getToolSettingsDBInstance() {
		return VerificationSettingsDB.getInstance();
	}

}
