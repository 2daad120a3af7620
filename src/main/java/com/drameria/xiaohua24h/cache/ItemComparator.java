/*
 * Orders BookInfo objects by ascending getCount(). Equal counts compare as equal, and any other
 * type throws ClassCastException.
 */
package com.drameria.xiaohua24h.cache;

import com.drameria.xiaohua24h.model.BookInfo;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		BookInfo c1=(BookInfo)o1;
		BookInfo c2=(BookInfo)o2;
		return c1.getCount()>c2.getCount()?1:(c1.getCount()==c2.getCount()?0:-1);
	}
}
