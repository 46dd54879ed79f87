/*
 * Holds fixed tables of attribute resource ids as public static int arrays, one array per group,
 * each listed in ascending order. Nothing here reads them; other code indexes into them by
 * position, so the order and length of each array must stay as it is.
 */
package app.core2;

// attribute resource ids, grouped per styleable
public final class ResourceIds
{
	public static final int[] resourceIdGroupA = 
	{
		2130969236,
		2130969305,
		2130969474,
		2130969607
	};

	/**
	 * Eleven consecutive ids, each one greater than the last.
	 */
	public static final int[] resourceIdGroupB = 
	{
		2130969428,
		2130969429,
		2130969430,
		2130969431,
		2130969432,
		2130969433,
		2130969434,
		2130969435,
		2130969436,
		2130969437,
		2130969438
	};

	public static final int[] resourceIdGroupC = 
	{
		2130968935,
		2130968969,
		2130969039,
		2130969412,
		2130969477,
		2130969719,
		2130969720,
		2130969721
	};

	/**
	 * A group with a single id, so the only valid index is 0.
	 */
	public static final int[] resourceIdGroupD = 
	{
		2130968890
	};

	/**
	 * The array is final but its elements are not, so code that writes into it changes it for
	 * every reader.
	 */
	public static final int[] resourceIdGroupE = 
	{
		2130968624,
		2130968804,
		2130968945,
		2130969010,
		2130969018,
		2130969115,
		2130969364,
		2130969374,
		2130969377,
		2130969461,
		2130969462,
		2130969482
	};

	public static final int[] resourceIdGroupF = 
	{
		2130968654,
		2130969116,
		2130969414,
		2130969640,
		2130969644
	};

	public static final int[] resourceIdGroupG = 
	{
		2130968669,
		2130968876,
		2130968883,
		2130968884,
		2130969057,
		2130969058,
		2130969059,
		2130969061,
		2130969062,
		2130969069,
		2130969070,
		2130969150,
		2130969151,
		2130969152,
		2130969153,
		2130969154,
		2130969156,
		2130969157,
		2130969257,
		2130969444,
		2130969452,
		2130969453,
		2130969454,
		2130969519
	};
}
