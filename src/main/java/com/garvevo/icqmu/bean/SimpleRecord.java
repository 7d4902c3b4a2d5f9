/*
 * Mutable bag of five strings, each with a plain getter and setter and all starting as null; value
 * is never parsed or checked against type, so interpreting it is left to callers.
 */
package com.garvevo.icqmu.bean;

/**
 * 简单的记录 表 名称 编码 类型 值 备注
 */
public final class SimpleRecord {

	private String name;
	private String code;
	private String type;
	private String value;
	private String remark;
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getCode() {
		return code;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getType() {
		return type;
	}
	public final void setType(String type) {
		this.type = type;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	public final String getRemark() {
		return remark;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}


}
