package com.drameria.xiaohua24h.data;

import android.content.Context;

import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.util.Iterator;
import java.util.List;

/**
 * 
 * <p>Title:把文章逐条存入本地缓存.    </p>
 * <p>Description: 已缓存的标题跳过，每存一条暂停一秒</p>
 */
final class PrefetchThread extends Thread {

	private final Context context;
	private final List articles;
	
	PrefetchThread(Context ctx, List articles) {
		super();
		this.context = ctx;
		this.articles = articles;
	}
	
	/**
	 * Caches each article once, keyed by getTitle(), and pauses one second after each insert.
	 * Articles already cached cause no pause.
	 */
	public final void run() {
		ArticleCache articleCache = new ArticleCache();
		try{
			for (Iterator iterator = articles.iterator(); iterator.hasNext();) {
				DetailInfo article = (DetailInfo)iterator.next();
				if (!articleCache.existsByTitle(article.getTitle())) {
					ArticleCache.insert(article);
					try {
						// An interrupt is only logged, and the loop goes on with the next article.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch(Exception e) {
			// Any other exception ends the whole pass, so later articles are not cached.
			e.printStackTrace();
		}
	}
	

}
