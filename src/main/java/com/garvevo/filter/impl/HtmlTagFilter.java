/*
 * Rewrites HTML tag by tag, finding positions in a copy that is lowercased unless the config's
 * enabled flag is set, while all copied text comes from the original. reset() must run first to
 * store the ListConfig and build the prefix lists. filter() copies text between tags, keeps tags
 * starting with an allowed prefix, drops removed tags (style always among them) together with
 * everything up to their closing tag, escapes tags whose first character is outside the accepted
 * set, drops all other tags, and stores the trimmed output in result.
 */
package com.garvevo.filter.impl;

import com.garvevo.html.util.HtmlScanner;
import com.garvevo.html.util.TextMatcher;
import com.garvevo.filter.config.FilterConfig;
import com.garvevo.filter.config.ListConfig;

import java.util.ArrayList;
import java.util.Iterator;

/***
 * 网页HTML标签的过滤。保留allowedTags指定的允许标签，
 * 移除removedTags指定的标签及其内容（总是包含style标签），其他标签被移除或转义
 */
public final class HtmlTagFilter extends ContentFilter{
	private ListConfig config = null;

	//允许标签的前缀列表(比如：<td 、<td>、<td/>、</td>)
	private ArrayList tagPrefixes = null;
	
	//待移除标签的前缀列表(比如：<style 、<style>、</style>)
	private ArrayList stylePrefixes = null;
	
	public HtmlTagFilter(){
		
	}	

	public final String getText(){
		return getResult();
	}
	
	/***
	 * 重置当前过滤器，清空过滤处理后的结果，清除标签列表,使用新的对象创建替换当前过滤器配置对象
	 * @param config 配置对象
	 */
	@Override
	public final void reset(FilterConfig config){
		super.reset(config);
		
		this.config = (ListConfig)config;
		StringBuffer sbb1 = new StringBuffer();
		StringBuffer sbb2 = new StringBuffer();
		StringBuffer sbb3 = new StringBuffer();
		StringBuffer sbb4 = new StringBuffer();
		
		// With no allowed list, tagPrefixes stays null and no tag is kept.
		if(this.config.getAllowedTags() == null)
		{			
			tagPrefixes = null;
		}
		else
		{
			if(tagPrefixes == null)
			{
				tagPrefixes = new ArrayList(this.config.getAllowedTags().size()*4);
			}
			else
			{
				tagPrefixes.clear();					
				tagPrefixes.ensureCapacity(this.config.getAllowedTags().size()*4);
			}
						
			Iterator itr = this.config.getAllowedTags().iterator();
			while(itr.hasNext())
			{
				String tagName = (String)itr.next();
						
				// The four buffers are reused for every name, so each is emptied first.
				sbb1.delete(0, sbb1.length());
				sbb2.delete(0, sbb2.length());
				sbb3.delete(0, sbb3.length());
				sbb4.delete(0, sbb4.length());
						
				sbb1.append('<').append(tagName.trim()).append(' ');
				sbb2.append('<').append(tagName.trim()).append('>');
				sbb3.append('<').append(tagName.trim()).append("/>");
				sbb4.append("</").append(tagName.trim()).append('>');
						
				tagPrefixes.add(sbb1.toString());
				tagPrefixes.add(sbb2.toString());
				tagPrefixes.add(sbb3.toString());	
				tagPrefixes.add(sbb4.toString());	
			}
		}
		
		if(this.config.getRemovedTags() == null)
		{
			// A missing removed list is replaced in the config itself, while the copy below gets
			// "style" so the config's list is not extended.
			this.config.setRemovedTags(new ArrayList());
		}
		ArrayList removedTags = new ArrayList(this.config.getRemovedTags());
		removedTags.add("style");
		if(stylePrefixes == null)
		{	
			stylePrefixes = new ArrayList(removedTags.size()*3);
		}
		else{
			stylePrefixes.clear();				
			stylePrefixes.ensureCapacity(removedTags.size()*3);
		}
		    	
		Iterator itr=removedTags.iterator();
	    while(itr.hasNext())
	    {
	    	String tagName = (String)itr.next();
		    	
	    	// Each removed name adds exactly three entries in the order "<name ", "<name>",
	    	// "</name>"; filter() relies on this triple layout when it steps by three.
	    	sbb1.delete(0, sbb1.length());
	    	sbb2.delete(0, sbb2.length());
	    	sbb4.delete(0, sbb4.length());
		    	
	    	sbb1.append('<').append(tagName.trim()).append(' ');
	    	sbb2.append('<').append(tagName.trim()).append('>');
	    	sbb4.append("</").append(tagName.trim()).append('>');
		    		
	    	stylePrefixes.add(sbb1.toString());
	    	stylePrefixes.add(sbb2.toString());
	    	stylePrefixes.add(sbb4.toString());	    	
	    }		
	}
	
	/**
	 * 根据配置影响过滤，得到处理的HTML正文
	 * 
	 * @param html 网页内容
	 */
	public final void filter(String html){
		if(this.config == null || html == null)
		{
			throw sneakyThrow(new Exception("FilterContentConfig is null or content is null."));
		}	
		
		String html2 = null;
		if(this.config.isEnabled())
		{
			html2 = html;
		}
		else
		{
			html2 = html.toLowerCase();
		}
		
		StringBuffer sb = new StringBuffer();
		int len = html2.length();
		int pos = 0;
		boolean bFound = false;
		// Text before the first position HtmlScanner.isTagStart accepts is copied unchanged; if
		// there is none, the trimmed input becomes the result.
		while((pos=html2.indexOf('<',pos))>=0){		
			if(HtmlScanner.isTagStart(html2,pos)){
				bFound = true;
				break;
			}
			else{
				pos ++;
			}
		}
		if(bFound){
			if(pos>0){
				sb.append(html.substring(0, pos));
			}
		}
		else{
			this.result = html.trim();
			return;
		}
		
		while(true)
		{
			int posNextTag = -1;
			int posTagEnd = -1;
			
			// Scans for whichever of '>' (62) or '<' comes first after the current '<'.
			for(int i=pos+1;i<len;i++)
	        {
	            char ch = html2.charAt(i);
	            if(ch == 62)
	            {	               
	            	posTagEnd = i;
	            	break;
	            }
	            if(ch == '<')	            
	            {
	            	posNextTag = i;
	            	break;
	            }
	        }
	        
	        if(posTagEnd > 0)
	        {
	        	boolean bTagFound = false;
	        	if(tagPrefixes != null)
	        	{
	        		for(int i=0;i<tagPrefixes.size();i++)
	        		{
	        			String tag = (String)tagPrefixes.get(i);
	        			if(TextMatcher.matchesAt(html2,pos,tag))
	        			{
	        				sb.append(html.substring(pos,posTagEnd+1));
	        				bTagFound = true;
	        				break;	
	        			}
	        		}
	        	}
	        	if(!bTagFound)
	        	{
	        		if(this.stylePrefixes != null)
	        		{
	        			// A tag ending in "/>" is never treated as a removed element with content.
	        			if(html2.charAt(posTagEnd-1) != '/')
	        			{
	        				for(int j=0;j<this.stylePrefixes.size();j=j+3)
	        				{
	        					if(TextMatcher.matchesAt(html2,pos,(String)this.stylePrefixes.get(j)) || TextMatcher.matchesAt(html2,
	        						pos,(String)this.stylePrefixes.get(j + 1)))
	        					{
	        						// For "<style>a{}</style>x", posTagEnd moves from 6 to
	        						// 10+8-1=17, so the style content is skipped and "x" follows;
	        						// with no closing tag only the opening tag is dropped.
	        						int posStartTag = html2.indexOf((String)this.stylePrefixes.get(j + 2), posTagEnd + 1);
	        						if(posStartTag > 0)
	        						{
	        							posTagEnd = (posStartTag + ((String)this.stylePrefixes.get(j + 2)).length()) - 1;
	        						}
	        						bTagFound = true;
	        						break;
	        					}
	        				}

	        			}
	        		}
	        		if(!bTagFound)
	        		{
	        			char chTagChar = html2.charAt(pos + 1);
	        			// E.g. "<1>" becomes "&lt;1&gt;"; in case-sensitive mode an uppercase tag
	        			// such as "<DIV>" is escaped too, while a lowercase tag that is not kept,
	        			// such as "<span>", is dropped with nothing written.
	        			if((chTagChar < 'a' || chTagChar > 'z') && chTagChar != '/' && chTagChar != '!' && chTagChar != '-' && chTagChar != '#' && chTagChar != '[' && chTagChar != '|' && chTagChar != '?')
	        			{
	        				sb.append("&lt;");
	        				sb.append(html.substring(pos + 1, posTagEnd));
	        				sb.append("&gt;");
	        				bTagFound = true;
	        			}
	        		}
	        	}
	        	    	
	        	// Text up to the next '<' is copied from the original; when no '<' remains the
	        	// rest is copied and the loop ends.
	        	pos = html2.indexOf('<',posTagEnd+1);
	        	
	        	if(pos >= 0)
	        	{
	        		if(pos > posTagEnd+1)
	        		{
	        			sb.append(html.substring(posTagEnd+1,pos));	        			
	        		}
	        		else
	        		{
	        			//紧挨着下一个标识
	        			continue;
	        		}
	        	}
	        	else
	        	{
	        		sb.append(html.substring(posTagEnd+1));
	        		break;
	        	}
	        }
	        else
	        {
	        	// A '<' with no '>' before the next '<' is escaped as "&lt;" with the text after
	        	// it kept, and scanning resumes at that next '<'; at the end of input the rest is
	        	// copied.
	        	if(posNextTag > 0)
	        	{
	        		sb.append("&lt;");
	        		sb.append(html.substring(pos + 1, posNextTag));    		
	        		pos = posNextTag;
	        	}	        	
	        	else
	        	{
	        		sb.append("&lt;");
	        		sb.append(html.substring(pos + 1));  
	        		break;
	        	}
	        }	
		}

		this.result = sb.toString().trim();	
	}

	//抛出受检异常而不在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
