/*
 * Mutable holder for one person's details; each setter stores its argument unchecked, and unset
 * fields stay null or zero.
 */
package com.garvevo.icqmu.bean;

/**
 * 个人信息表
 */
public final class PersonInfo {

	private String name;
	private String idCard;
	private String address;
	private String phone;
	/**
	 * sex and nation have setters only, so their values cannot be read back from this class.
	 */
	private String sex;
	private String nation;
	/**
	 * birthday is a string, while startDate and endDate are longs; nothing converts between the
	 * two forms or checks that startDate comes before endDate.
	 */
	private String birthday;
	private long startDate;
	private long endDate;
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getIdCard() {
		return idCard;
	}
	public final void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public final String getAddress() {
		return address;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	public final String getPhone() {
		return phone;
	}
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	public final void setSex(String sex) {
		this.sex = sex;
	}
	public final void setNation(String nation) {
		this.nation = nation;
	}
	public final String getBirthday() {
		return birthday;
	}
	public final void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public final long getStartDate() {
		return startDate;
	}
	public final void setStartDate(long startDate) {
		this.startDate = startDate;
	}
	public final long getEndDate() {
		return endDate;
	}
	public final void setEndDate(long endDate) {
		this.endDate = endDate;
	}


}
