/*
 * Extracts one element from HTML, chosen by a tag name and a "|"-separated index path in a
 * ContentConfig. reset() must run first to store the config and build the four search strings.
 * extract() steps from tag to tag with findNextTag, skips whole elements with findEndTag, and
 * leaves the chosen element's inner text, or a self-closing tag itself, in result, which
 * getContent() returns.
 */
package com.garvevo.filter.impl;

import com.garvevo.html.util.HtmlScanner;
import com.garvevo.filter.config.ContentConfig;
import com.garvevo.filter.config.FilterConfig;

/***
 * 网页内容块提取过滤器，依据配置的标签名称和索引提取标签内容
 */
public final class ContentBlockFilter extends ContentFilter{
	
	//查找起始标签的前缀<xxxxxx 
	private boolean searchStart = true;
	
	//查找表内标签的前缀<xxxxxx> 
	private boolean searchInner = true;
	
	//查找自关闭标签的前缀<xxxxxx/> 
	private boolean searchSelfClose = true;
	
	/**
	 * For tag name table these become "<table ", "<table>", "<table/>" and "</table>"; they are
	 * not lowercased, so in case-insensitive mode only a lowercase tag name can match.
	 */
	private String startPrefix = null;	
	private String innerPrefix = null;
	private String selfClosePrefix = null;
	private String endPrefix = null;
	private ContentConfig config = null;
	
	public ContentBlockFilter(){
		
	}	

	public final String getContent(){
		return getResult();
	}

	/**
	 * 从字符串的某个位置开始寻找下一个依据配置项指定名称的标签其中包含起始标签（没有查找结束标签）。
	 * 如果没有找到，则返回Integer.MAX_VALUE
	 * 
	 * @param text 文本内容
	 * @param startPos 开始位置
	 * @return int下一个依据配置项指定名称的标签起始位置(没有查找结束标签)
	 */
	private int findNextTag(String text, int startPos) {
		
		int firstStart = Integer.MAX_VALUE;		
		int firstInner = Integer.MAX_VALUE;
		int firstSelfClose = Integer.MAX_VALUE;
		
		//查找符合条件的起始开始标签：<xxxxxx
		if(searchStart){
			firstStart = text.indexOf(this.startPrefix, startPos);
			// Once a prefix is missing from startPos on, its flag goes false and later calls skip
			// that search until extract resets the flags.
			if(firstStart < 0){
				searchStart = false;
				firstStart = Integer.MAX_VALUE;
			}
		}
		
		//查找符合条件的起始标签：<xxxxxx>
		if(searchInner){
			firstInner = text.indexOf(this.innerPrefix, startPos);
			if(firstInner < 0){
				searchInner = false;
				firstInner = Integer.MAX_VALUE;
			}
		}
		
		//查找符合条件的自关闭标签：<xxxxxx/>
		if(searchSelfClose){
			firstSelfClose = text.indexOf((String)this.selfClosePrefix, startPos);
			if(firstSelfClose < 0){
				searchSelfClose = false;
				firstSelfClose = Integer.MAX_VALUE;
			}
		}
		
		//求标签起始索引的最小值
		if(firstStart < firstInner){
			if(firstInner < firstSelfClose){			
				return firstStart;	
			}
			else{
				if(firstStart < firstSelfClose){
					return firstStart;	
				}
				else{
					return firstSelfClose;	
				}
			}
		}
		else{
			if(firstInner < firstSelfClose){			
				return firstInner;	
			}
			else{
				return firstSelfClose;	
			}
		}
    }
    
    /**
	 * 从字符串的某个位置开始寻找下一个依据配置项指定名称的标签结束标签（</xxxxxx>）。
	 * 如果没有找到，则抛出异常
	 * 
	 * @param text 文本内容
	 * @param startPos 开始位置
	 * @return int下一个依据配置项指定名称的结束标签起始位置
	 */
	private int findEndTag(String text, int startPos){
		int tagPos = text.indexOf(this.endPrefix, startPos);
		if(tagPos >= 0){
			return tagPos;
		}
		else{
			throw sneakyThrow(new Exception("Not find tag[" + this.endPrefix + "], behind pos[" + startPos + "]."));
		}
	}	

	/**
	 * 重置当前内容过滤器，清空过滤处理后的结果，清除标签列表,使用新的对象创建替换当前过滤器配置对象
	 * @param config 过滤器配置
	 */
	@Override
	public final void reset(FilterConfig config){
		super.reset(config);		
		
		this.config = (ContentConfig)config;
		
		StringBuffer sb1 = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		StringBuffer sb3 = new StringBuffer();
		StringBuffer sb4 = new StringBuffer();
		
		this.startPrefix = sb1.append("<").append(this.config.getTagName()).append(" ").toString();
		this.innerPrefix = sb2.append("<").append(this.config.getTagName()).append(">").toString();
		this.selfClosePrefix = sb3.append("<").append(this.config.getTagName()).append("/>").toString();
		this.endPrefix = sb4.append("</").append(this.config.getTagName()).append(">").toString();
		
		this.searchStart = true;
		this.searchInner = true;
		this.searchSelfClose = true;
	}

	/**
	 * 从字符串中提取依据配置项中指定名称的符合索引的标签内容
	 * 
	 * @param html 文本内容
	 */
	public final void extract(String html)
	{
		if(this.config == null || html == null)
		{
			throw sneakyThrow(new Exception("ContentBlockConfig is null or content is null."));
		}
		int pos = 0;	
		
		this.searchStart = true;
		this.searchInner = true;
		this.searchSelfClose = true;
		String content = null;
		if(this.config.isEnabled())
		{
			content = html;
		}
		else
		{
			//进行大小写转换
			content = html.toLowerCase();
		}			
		
		//筛选符合条件的标签，主要依据配置项的数字索引列表来寻找
		String[] indexes = this.config.getIndexes().split("\\|");
		int len = indexes.length;
		for(int i=0;i<len;i++){
			if(i == 0){
				//第一次查找满足配置项的标签名称的标签开始位置
				pos = findNextTag(content,pos);  
			}
			else
			{
				//后面依次查找满足配置项的标签名称的标签开始位置
				pos = findNextTag(content,pos+1);  				
			}
			
			//获取当前标签名称的索引次数
			int index = Integer.parseInt(indexes[i].trim());							
			for(int j=0;j<index;j++){
				//获取当前标签结束标签位置
				int tagEnd = HtmlScanner.findTagEnd(content,pos);
				
				//非自关闭标签，比如如:<table border="1">
				if(tagEnd <= 0){ 
					//查找其结束标签<table...></table>
					int end = findEndTag(content,(int)pos);				
					while(true){					
						pos = findNextTag(content, pos+1);
						if(end <= pos){
							break;
						}
						end = findEndTag(content, end+1);						
					}
				}
				else { //自关闭标签，比如如:<br/>
					//在自关闭标签及后面寻找下一个同名标签
					pos = tagEnd + 1;					
					pos = findNextTag(content,pos);   
				}
			}
		}
		
		//是否自关闭标签
		int tagEnd = HtmlScanner.findTagEnd(content,pos);
		if(tagEnd <= 0){ //非自关闭标签，比如如:<table border="1">
			//查找其结束标签<table...></table>
			int end = pos;	
			int selfEnd = pos;
			// Pairs closing tags with later openings: for "<b><b>x</b></b>" the end at 7 follows
			// an opening at 3, so the end at 11 is used and the result is "<b>x</b>"; for
			// "<b>hi</b>" it is "hi".
			do{	
				end = findEndTag(content, end+1);				
				
				try{
					selfEnd = findNextTag(content, selfEnd+1);
					if(end >= selfEnd){						
						continue;
					}					
				}catch (Exception e) {					
					//查找失败时直接截取当前内容
				}
				
				tagEnd = content.indexOf('>', pos);				
				if(tagEnd >= 0){
					//截取此非起始标签开始到结束标签之间的内容作为过滤后的最终结果
					this.result = html.substring(tagEnd+1,end).trim();	
					break;
				}
				else{
					throw sneakyThrow(new Exception("Html tag No EndTag[>], at index[" + tagEnd + "]."));
				}
			}while(true);
		}
		else { //自关闭标签，比如如:<br/>
			//截取自关闭标签
			this.result = html.substring(pos,tagEnd+1).trim();	
		}	
	}	

	//抛出受检异常而不在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the checked exception leaves as is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(...) and is never
		// produced.
		throw (T) thrown;
	}
}
