package kdsys;

/**
 * One object to report on: its id in the test database and the shifr of its category.
 */
public class RptArrObj
{
	public String sId;
	public String sShifr;

	public RptArrObj(String sId, String sShifr)
	{
		this.sId = sId;
		this.sShifr = sShifr;
	}

	public String toString()
	{
		return sShifr + ":" + sId;
	}
}
