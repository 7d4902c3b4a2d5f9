/*
 * Mutable holder of six string slots, each with a getter and setter, plus read-only aliases that
 * return some of those slots under course-related names.
 */
package com.common.data.model;

public final class ValueHolder
{
	private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private String sixth;

	public final String getFirst()
	{
		return first;
	}

	public final void setFirst(String first)
	{
		this.first = first;
	}

	public final String getSecond()
	{
		return second;
	}

	public final void setSecond(String second)
	{
		this.second = second;
	}

	public final String getThird()
	{
		return third;
	}

	public final void setThird(String third)
	{
		this.third = third;
	}

	public final String getFourth()
	{
		return fourth;
	}

	public final void setFourth(String fourth)
	{
		this.fourth = fourth;
	}

	public final String getFifth()
	{
		return fifth;
	}

	public final void setFifth(String fifth)
	{
		this.fifth = fifth;
	}

	public final String getSixth()
	{
		return sixth;
	}

	public final void setSixth(String sixth)
	{
		this.sixth = sixth;
	}

	/**
	 * getCourseName, getTeacher, getClassTime, getMajor and getClassName read the first, second,
	 * fourth, fifth and sixth slots. No alias reads the third slot, and setting a slot changes
	 * what its alias returns.
	 */
	public final String getCourseName()
	{
		return first;
	}

	public final String getTeacher()
	{
		return second;
	}

	public final String getClassTime()
	{
		return fourth;
	}

	public final String getMajor()
	{
		return fifth;
	}

	public final String getClassName()
	{
		return sixth;
	}
}
