/*
 * Holds a remaining time in seconds and formats it as a countdown string, prefixing whole days
 * with a day label.
 */
package com.evlera.nl.util;

import java.io.Serializable;

public class CountDownUtils implements Serializable {

	private long time;
	
	public void setTime(long time) {
		this.time = time;
	}
	
	public long getTime() {
		return time;
	}
	
	public String getDate(){
		if(time<=0L){
			return "00:00:00";
		}
		StringBuffer stringBuffer=new StringBuffer();
		int day=0;
		if(time>=1L*60*60*24){
			day=(int) (time/(60*60*24));
			stringBuffer.append(day);
			stringBuffer.append("天 ");
		}
		// For example, 90061 seconds yields 1 day and leaves 3661 seconds, formatted as "1天
		// 01:00:01"; zero or negative time gives 00:00:00.
		long moreTime=time-day*60*60*24;
		int h=(int) (moreTime/3600);
		int m=(int) ((moreTime-h*3600)/60);
		int s=(int) (moreTime%60);
		stringBuffer.append(h<10?"0"+h:h);
		stringBuffer.append(":");
		stringBuffer.append(m<10?"0"+m:m);
		stringBuffer.append(":");
		stringBuffer.append(s<10?"0"+s:s);
		return stringBuffer.toString();
	}
}
