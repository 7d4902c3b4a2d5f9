/*
 * Plain value holder for an attendance entry with no logic of its own: every field starts at null
 * or zero and changes only through its setter, with no checks on the values given.
 */
package com.garvevo.icqmu.bean;

/**
 * 考勤表
 */
public final class AttendanceRecord {

	private String id;
	private String name;
	private String code;
	/**
	 * Times, duration and amount are bare longs; nothing here fixes their units or keeps duration
	 * consistent with endTime minus startTime.
	 */
	private long startTime;
	private long endTime;
	private long duration;
	private long amount;
	private String remark;
	public final String getId() {
		return id;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final String getCode() {
		return code;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final long getStartTime() {
		return startTime;
	}
	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public final long getEndTime() {
		return endTime;
	}
	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public final long getDuration() {
		return duration;
	}
	public final void setDuration(long duration) {
		this.duration = duration;
	}
	public final long getAmount() {
		return amount;
	}
	public final void setAmount(long amount) {
		this.amount = amount;
	}
	public final String getRemark() {
		return remark;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final void setName(String name) {
		this.name = name;
	}


}
