/*
 * Holds a serializable expiration date that starts three months after construction, and counts how
 * many times the setter replaced it; hasDateExpired compares a freshly obtained calendar against
 * the stored date.
 */
package utils;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;

public class ExpirationDateFile implements Serializable {
	static final long serialVersionUID = 31389;
	Calendar mExpirationDate = DateFormat.getInstance().getCalendar();

	Integer mNumberOfTimesExpirationDateWasChanged;
	
	public ExpirationDateFile()
	{
		// the default value for Expiration date is 3 months after creation date
		mExpirationDate.add(Calendar.MONTH, 3);
		mNumberOfTimesExpirationDateWasChanged = 0;
	}

	public Calendar getExpirationDate() {
		return mExpirationDate;
	}

	public void setExpirationDate(Calendar pExpirationDate) {
		mExpirationDate = pExpirationDate;
		// The counter rises on every call, even when the same date is passed again.
		mNumberOfTimesExpirationDateWasChanged++;
	}

	public boolean hasDateExpired() {
		if (DateFormat.getInstance().getCalendar().after(mExpirationDate))
			return true;
		else
			return false;
	}
}
