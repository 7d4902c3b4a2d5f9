/*
 * Holds one content filter rule, a tag name plus an index string, both null until set; the
 * constructor sets type 1.
 */
package com.garvevo.filter.config;

/***
 * 网页内容过滤规则内容过滤规则。规则输入有标签名称tagName、内容索引indexes两部分组成
 */
public final class ContentConfig extends FilterConfig{
	//标签名称
	private String tagName = null;

	//内容索引
	private String indexes = null;
	
	public ContentConfig()
	{
		//设置过滤类型，内容过滤规则为1，字符串列表过滤规则为2，标签属性过滤规则为3
		super.setType(1);
	}
	
	public final void setTagName(String tagName){
		this.tagName = tagName;
	}
	
	public final void setIndexes(String indexes){
		this.indexes = indexes;
	}
	
	/**
	 * Alias for setIndexes, so the value of this rule is its index string.
	 */
	public final void setValue(String indexes){
		setIndexes(indexes);
	}
	
	@Override
	public final FilterConfig copy()
	{
		// Building through the constructor gives the copy type 1; the two strings and the enabled
		// flag are then carried over.
		ContentConfig ret = new ContentConfig();		
		ret.indexes = indexes;
		ret.tagName = tagName;
		ret.setEnabled(isEnabled());
		return ret;
	}
	
	public final String getTagName(){
		return this.tagName;
	}	
	
	public final String getIndexes(){
		return this.indexes;
	}	
}
