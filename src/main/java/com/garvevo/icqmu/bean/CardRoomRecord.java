/*
 * Mutable record for a card room entry; setters store values as given with no validation, and
 * fields left unset stay null or zero.
 */
package com.garvevo.icqmu.bean;

/**
 * 门禁表
 */
public final class CardRoomRecord {

	/**
	 * name, cardNo, cardType and roomCode have setters but no getters, so outside code can write
	 * them yet never read them back.
	 */
	private String name;
	private String cardNo;
	private String cardType;
	private String roomCode;
	/**
	 * Dates are strings while money and duration are longs; durationHours and amount are set
	 * directly, never derived from the dates or fee.
	 */
	private String checkInDate;
	private String checkOutDate;
	private long deposit;
	private long fee;
	private long durationHours;
	private long amount;
	public final void setName(String name) {
		this.name = name;
	}
	public final void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public final void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public final void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}
	public final String getCheckInDate() {
		return checkInDate;
	}
	public final void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}
	public final String getCheckOutDate() {
		return checkOutDate;
	}
	public final void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}
	public final long getDeposit() {
		return deposit;
	}
	public final void setDeposit(long deposit) {
		this.deposit = deposit;
	}
	public final long getFee() {
		return fee;
	}
	public final void setFee(long fee) {
		this.fee = fee;
	}
	public final long getDurationHours() {
		return durationHours;
	}
	public final void setDurationHours(long durationHours) {
		this.durationHours = durationHours;
	}
	public final long getAmount() {
		return amount;
	}
	public final void setAmount(long amount) {
		this.amount = amount;
	}


}
