/*
 * Keeps a local SQLite cache of articles in a single table, data_table, and maps its rows to and
 * from DetailInfo objects. The constructor creates the database file and table only when the file
 * is missing; every other method opens its own connection, uses it once and closes it. The static
 * writers and the table setup serialize on one shared lock, while the instance readers open
 * read-only connections without taking it. Paged readers take a 1-based page number and fetch
 * ChannelConfig.limit rows. deleteCacheOlderThan first collects image paths from aged rows,
 * deletes those files, and only then deletes the rows.
 */
package com.drameria.xiaohua24h.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文章列表 缓存哦
 *
 */
public final class ArticleCache {
	/**
	 * Assigned once in the constructor and again by openReadOnlyDb; the static methods never read
	 * it.
	 */
	private File dbFile = null;

	/**
	 * Shared monitor for table creation, insert, updateStatus, updateContent and
	 * deleteCacheOlderThan; the read methods never synchronize on it, so a read can run while a
	 * write is in progress.
	 */
	private static final byte[] lock=new byte[0];
	/**
	 * Does nothing when the database file already exists, so the table is assumed to be there; all
	 * failures are printed and swallowed, leaving an object whose file may be empty or absent.
	 */
	public ArticleCache() {
		dbFile = new File(DataManager.getDatabasePath());
		if (!dbFile.exists()) {
			try {
				// createNewFile returns false when the file appeared in the meantime; the table is
				// then not created here.
				if (dbFile.createNewFile()) {
					// 创建表结构
					SQLiteDatabase db = null;
					synchronized (lock) {
						try {
							// The file just made is empty, and SQLite treats an empty file as a
							// new database, so opening it and running the create statement yields
							// the schema.
							db = SQLiteDatabase.openOrCreateDatabase(dbFile,
									null);
							if (db != null) {
								StringBuffer sb = new StringBuffer();
								// title is UNIQUE, so a second row with the same title is
								// rejected; the counts are stored as varchar text, which is why
								// queryByTopic casts click_count before sorting by it.
								sb
										.append("    create table  if not exists data_table(id Integer primary key AUTOINCREMENT,          ")
										.append(
												"    topic_uuid varchar(20)                                                                 ")
										.append(
												"    ,data_uuid varchar(20)  not null ,title varchar(250) UNIQUE                             ")
										.append(
												"    ,icon_path varchar(100) ,content text,click_count varchar(10)                          ")
										.append(
												"    ,ding_count varchar(10),cai_count varchar(10),data_status varchar(10)                   ")
										.append(
												"    ,jianjie   varchar(1500) ,laiyuan varchar(500),user_uuid varchar(10)                   ")
										.append(
												"    ,have_image varchar(10),create_time date  )                                     ");
								db.execSQL(sb.toString());

							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							try {
								if (db != null)
									db.close();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Prints the stack trace and returns null when opening fails, for example when the file is
	 * missing; callers own the returned connection and must close it.
	 */
	private static SQLiteDatabase openReadWriteDb() {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openDatabase(DataManager.getDatabasePath(),
					null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}

	/**
	 * Only runs when DataManager reports storage available; the whole purge, file deletion
	 * included, runs while holding lock.
	 */
	public static void deleteCacheOlderThan(int days) {
		if (DataManager.isStorageAvailable ()) {
			synchronized (lock) {
				// 数据库
				SQLiteDatabase db = openReadWriteDb();
				GregorianCalendar calendar = new GregorianCalendar();
				calendar.setTime(new Date());
				// With days = 7 the cutoff is the date seven days before today, formatted as
				// yyyy-MM-dd.
				calendar.add ( Calendar.DATE, -days);
				SimpleDateFormat formatDate = new SimpleDateFormat ("yyyy-MM-dd");
				String time = formatDate.format ( calendar.getTime ());

				List<String> list = new ArrayList<String> ();
				// create_time is compared to the cutoff as text, so a row is purged only when its
				// value sorts before the cutoff; a value such as the cutoff day followed by a time
				// is longer with the same prefix and is therefore kept.
				Cursor cursor = db.rawQuery ( "select icon_path,content  from  data_table  where create_time <'"+time+"'",null );
				int iconIndex = cursor.getColumnIndex ("icon_path");
				int contentIndex = cursor.getColumnIndex ("content");
				try
				{
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						//图片列表
						list.add ( cursor.getString ( iconIndex ) );
						//获取图片
						String content = cursor.getString ( contentIndex );
						// Group 4 is the path taken as the src value: for src="a/b.jpg" the greedy
						// part backs off to the closing quote, so group 4 is a/b.jpg and group 5
						// is the quote.
						Pattern p = Pattern.compile ( "(<[img|IMG][^>]*src\\=('|\")?(([^\\s]*)(jpg|gif|png|bmp|jpeg|JPG|GIF|PNG|BMP|JPEG|\"))('|\")?[^>]*/?\\s*>)" );
						// Rows whose content is not yet downloaded hold null.
						Matcher m = p.matcher ( content == null ? "" : content );
						String src = "";
						while (m.find ()) {
							Logger2.logInfo ( "删除缓存,找到的图片："+ m.group(4));
							src = m.group ( 4 );
							src = src.trim ();
							// Relative paths get the base URL prepended, so the MD5 taken below is
							// of the full address rather than of the relative path.
							if (!src.startsWith ( "file:" )) {
								src = ApiConfig.getBaseUrl () + src;
							}
							// Sources containing fangda.png are left out of the list, so that
							// image's cached file is never deleted here.
							if (src.indexOf ( "fangda.png" ) == -1) {
								list.add ( src );
							}
						}
						cursor.moveToNext ();
					}
				} catch (Exception e) {
					e.printStackTrace ();
				} finally {
					if (cursor != null) {
						cursor.close ();
					}
				}

				//删除对应的缓存文件
				if (list.size () > 0) {
					for (String fileName : list) {
						// Each path is handled in its own try, so a path that throws, such as a
						// null icon path, only skips that entry.
						try {

							File imageFile = null;
							if (fileName.startsWith ( "file:" )) {
								imageFile = new File ( fileName.substring ( 7 ) );
								if (imageFile.exists ()) {
									imageFile.delete (); // 删除文件
								}
							} else {
								//图标：以不含扩展名的文件名为缓存文件名
								if (fileName.contains ( "icons" )) {
									// The key is the text between the last slash and the last dot,
									// so .../icons/abc.png maps to abc; a path whose last dot
									// comes before its last slash throws and is skipped.
									String key = fileName.substring ( fileName.lastIndexOf ( "/" ) + 1, fileName.lastIndexOf ( "." ) );
									imageFile = new File ( DataManager.getIconDir () + key );
									if (imageFile.exists ()) {
										imageFile.delete (); // 删除文件
									}
								} else {//其他图片：以地址的MD5为缓存文件名
									// Non-icon images are looked up under Md5Util.md5 of the full
									// address, in the same directory as the icons.
									String key = Md5Util.md5 ( fileName );
									imageFile = new File ( DataManager.getIconDir () + key );
									if (imageFile.exists ()) {
										imageFile.delete (); // 删除文件
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace ();
						}
					}
				}
				//在删除数据库中缓存数据
				try {

					// The rows are deleted only after the files, because the rows hold the only
					// record of which files belong to them.
					db.execSQL("delete from  data_table where create_time <'"+time+"'");
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (db != null) {
						db.close();
					}
				}

			}
		}
	}

	


	/**
	 * Runs under lock; if the connection cannot be opened nothing is written, and the caller is
	 * not told either way.
	 */
	public static void insert(DetailInfo dataInfo) {
		synchronized (lock) {
			SQLiteDatabase db = openReadWriteDb();
			if (db != null) {
				ContentValues values = new ContentValues();
				values.put("data_uuid", dataInfo.getDataUuid());
				values.put("title", dataInfo.getTitle());
				values.put("topic_uuid", dataInfo.getTopicUuid());
				values.put("jianjie", dataInfo.getSummary());
				values.put("ding_count", dataInfo.getLikeCount());
				values.put("cai_count", dataInfo.getDislikeCount());
				values.put("click_count", dataInfo.getClickCount());
				values.put("have_image", dataInfo.getHasImage());
				values.put("icon_path", dataInfo.getIconPath());
				values.put("laiyuan", dataInfo.getSource());
				values.put("create_time", dataInfo.getCreateTime());
				values.put("content", dataInfo.getContent());
				// Every new row starts with status "0"; updateStatus changes it, and
				// queryFlaggedPage lists only rows whose status is "1".
				values.put("data_status", "0");

				try {
					// SQLiteDatabase.insert reports a constraint failure, such as a duplicate
					// title, by returning -1 instead of throwing, and that return value is
					// ignored, so a duplicate is silently dropped.
					db.insert("data_table", "title", values);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (db != null)
						db.close();
				}
			}
		}
	}

	/**
	 * Also reassigns dbFile on each call; returns null after printing the stack trace when opening
	 * fails.
	 */
	private SQLiteDatabase openReadOnlyDb() {
		SQLiteDatabase db = null;
		try {
			dbFile = new File(DataManager.getDatabasePath());
			db = SQLiteDatabase.openDatabase(DataManager.getDatabasePath(),
					null,
					android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}


	public static void updateStatus(String data_uuid,String data_status){
		synchronized (lock) {
			SQLiteDatabase db = openReadWriteDb();
			try {
				if(db!=null){
					// data_uuid is not unique in the schema, so every row carrying that uuid gets
					// the new status.
					db.execSQL("update  data_table set data_status=?   where data_uuid=?", new Object[] { data_status, data_uuid });
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null)
					db.close();
			}
		}

	}

	/**
	 * True when at least one row with this uuid has content that is null, an empty string or a
	 * single space; returning from inside try still runs finally, so the cursor and the connection
	 * are closed.
	 */
	private boolean hasEmptyContent(String data_uuid) {
		Cursor cursor=null;
		SQLiteDatabase db = openReadOnlyDb();
		if (db != null) {
			try {
                 
                 String sql="select content from  data_table where  ( content=' ' or content=''   or content is null  or content=null ) and data_uuid=?";
                 cursor=db.rawQuery(sql, new String[] { data_uuid });
                 cursor.moveToLast();
                 int count=cursor.getCount();
			    if(count>0){
			    	return true;
			    }

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				} 
				if (db != null)
					db.close();
			}
		}
		return false;
	}


	/**
	 * 根据 dataInfo_uuid 获取 对象
	 * 
	 * @param dataInfo_uuid
	 * @return
	 */

	public final DetailInfo getByUuid(String dataInfo_uuid) {
		//返回数据及
		DetailInfo dataInfo = null;

		// A null or blank uuid returns null without opening the database.
		if (dataInfo_uuid == null || dataInfo_uuid.trim().equals("")) {
			return dataInfo;
		}

		SQLiteDatabase db = openReadOnlyDb();
		Cursor cursor=null;

		String sql="select *  from  data_table  where data_uuid=?";
        if (db != null) {
			try {
				Logger2.logInfo(sql);
				cursor = db.rawQuery(sql,new String[] { dataInfo_uuid });
				int data_uuidIndex = cursor.getColumnIndex("data_uuid");
				int topic_uuidIndex = cursor.getColumnIndex("topic_uuid");
				int titleIndex = cursor.getColumnIndex("title");
				int data_statusIndex = cursor.getColumnIndex("data_status");
				int content_index = cursor.getColumnIndex("content");
				int jianjie_index = cursor.getColumnIndex("jianjie");
				int ding_count_index = cursor.getColumnIndex("ding_count");
				int cai_count_index = cursor.getColumnIndex("cai_count");
				int click_count_index = cursor.getColumnIndex("click_count");
				int have_image_index = cursor.getColumnIndex("have_image");
				int icon_path_index = cursor.getColumnIndex("icon_path");
				int laiyuan_index = cursor.getColumnIndex("laiyuan");
				int create_time_index = cursor.getColumnIndex("create_time");

				cursor.moveToFirst();
				// If several rows share the uuid, each one overwrites dataInfo, so the last row
				// returned wins; no rows leaves the result null.
				while(!cursor.isAfterLast()){

					dataInfo = new DetailInfo();
					dataInfo.setDataUuid(cursor.getString(data_uuidIndex));
					dataInfo.setTopicUuid(cursor.getString(topic_uuidIndex));
					dataInfo.setTitle(cursor.getString(titleIndex));
					dataInfo.setSummary(cursor.getString(jianjie_index));
					dataInfo.setLikeCount(cursor.getString(ding_count_index));
					dataInfo.setDislikeCount(cursor.getString(cai_count_index));
					dataInfo.setClickCount(cursor.getString(click_count_index));
					dataInfo.setHasImage(cursor.getString(have_image_index));
					dataInfo.setIconPath(cursor.getString(icon_path_index));
					dataInfo.setSource(cursor.getString(laiyuan_index));
					dataInfo.setCreateTime(cursor.getString(create_time_index));
					dataInfo.setStatus(cursor.getString(data_statusIndex));
					dataInfo.setContent(cursor.getString(content_index));
					
					cursor.moveToNext();

				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}

		return dataInfo;
	}

	/**
	 * 搜索功能    模糊搜索 标题
	 * 
	 * @param keyword
	 * @param pageNo
	 * @return
	 */
	public final List searchByTitle(String keyword, String pageNo) {
		// A blank or null keyword lists every row; otherwise titles containing the trimmed keyword
		// match, and % or _ inside it act as LIKE wildcards.
		SQLiteDatabase db = openReadOnlyDb();
		List<DetailInfo> dataInfoList = new ArrayList<DetailInfo>();
		Cursor cursor=null;

		String sql = "select *  from  data_table  ";
		String[] args = null;
		
		if (keyword != null && !keyword.trim().equals("")) {
			sql += "   where title like ?";
			args = new String[] { "%"+keyword.trim()+"%" };
		}

		sql += "    order by  id  asc  ";
		
		if (db != null) {
			
			
			int page = 0;
			try {
				// parseInt throws NumberFormatException for null or non-numeric input, which
				// leaves page at 0.
				page = Integer.parseInt(pageNo);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			page = page - 1;

			// Pages are 1-based: with a limit of 20, page "3" gives offset 40, so LIMIT 40,20
			// returns rows 41 to 60; an unparsable page gives offset -20, which SQLite treats like
			// zero, returning the first page.
			int offset = page * ChannelConfig.limit;
			
			sql += "\t  limit  "+offset+","+ChannelConfig.limit;

			try {
				Logger2.logInfo(sql);
				cursor = db.rawQuery(sql,args);
				int data_uuidIndex = cursor.getColumnIndex("data_uuid");
				int topic_uuidIndex = cursor.getColumnIndex("topic_uuid");
				int titleIndex = cursor.getColumnIndex("title");
				int data_statusIndex = cursor.getColumnIndex("data_status");
				int content_index = cursor.getColumnIndex("content");
				int jianjie_index = cursor.getColumnIndex("jianjie");
				int ding_count_index = cursor.getColumnIndex("ding_count");
				int cai_count_index = cursor.getColumnIndex("cai_count");
				int click_count_index = cursor.getColumnIndex("click_count");
				int have_image_index = cursor.getColumnIndex("have_image");
				int icon_path_index = cursor.getColumnIndex("icon_path");
				int laiyuan_index = cursor.getColumnIndex("laiyuan");
				int create_time_index = cursor.getColumnIndex("create_time");

				cursor.moveToFirst();
				while(!cursor.isAfterLast()){

					DetailInfo dataInfo = new DetailInfo();
					dataInfo.setDataUuid(cursor.getString(data_uuidIndex));
					dataInfo.setTopicUuid(cursor.getString(topic_uuidIndex));
					dataInfo.setTitle(cursor.getString(titleIndex));
					dataInfo.setSummary(cursor.getString(jianjie_index));
					dataInfo.setLikeCount(cursor.getString(ding_count_index));
					dataInfo.setDislikeCount(cursor.getString(cai_count_index));
					dataInfo.setClickCount(cursor.getString(click_count_index));
					dataInfo.setHasImage(cursor.getString(have_image_index));
					dataInfo.setIconPath(cursor.getString(icon_path_index));
					dataInfo.setSource(cursor.getString(laiyuan_index));
					dataInfo.setCreateTime(cursor.getString(create_time_index));
					dataInfo.setStatus(cursor.getString(data_statusIndex));
					dataInfo.setContent(cursor.getString(content_index));
					
					dataInfoList.add(dataInfo);

					cursor.moveToNext();

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}

		return dataInfoList;

	}


	public final List queryByTopic(String tid, String pageNo,String sort_type) {
		// tid is a comma-separated list of topic ids; the filter is skipped when tid is blank or
		// contains "-1" anywhere, so "3,-1" lists all topics.
		SQLiteDatabase db = openReadOnlyDb();
		List<DetailInfo> dataInfoList = new ArrayList<DetailInfo>();
		Cursor cursor=null;
		StringBuffer  sb=new StringBuffer();
		List<String> topicArgs = new ArrayList<String>();
		sb.append("select *  from  data_table  ");
		if (db != null) {
			// 不是-1的情况下才加条件
			if (tid != null && !tid.trim().equals("") && !tid.contains("-1")) {
				sb.append("         where 1=1                   ");
				String[] topic_uuid = tid.split(",");
				if (topic_uuid != null) {
					// The 1=0 seed lets every id add an "or topic_uuid=?" term: "3, 7" builds (1=0
					// or topic_uuid=? or topic_uuid=?) with arguments "3" and "7".
					sb.append("       and   (  1=0 ");
					for (String id : topic_uuid) {
						sb.append( "   or  topic_uuid=?");
						topicArgs.add(id.trim());
					}
					sb.append("             )");
				}
			}
			// Sort type "1" orders by click count highest first, cast to an integer because the
			// text ordering would put "9" above "10"; any other value orders by newest
			// create_time, with id breaking ties.
			if(sort_type.trim().equals("1")){
				//最热
				sb.append( "    order by   CAST(click_count AS int)   desc    ");
			}else{
				sb.append( "    order by create_time desc, id  desc ");
			}
			
			int page = 0;
			try {
				page = Integer.parseInt(pageNo);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			page = page - 1;

			int offset = page * ChannelConfig.limit;
			
			sb.append("\t  limit  "+offset+","+ChannelConfig.limit);

			try {
				Logger2.logInfo(sb.toString());
				cursor = db.rawQuery(sb.toString(),
						topicArgs.isEmpty() ? null : topicArgs.toArray(new String[topicArgs.size()]));
				int data_uuidIndex = cursor.getColumnIndex("data_uuid");
				int topic_uuidIndex = cursor.getColumnIndex("topic_uuid");
				int titleIndex = cursor.getColumnIndex("title");
				int data_statusIndex = cursor.getColumnIndex("data_status");
				int content_index = cursor.getColumnIndex("content");
				int jianjie_index = cursor.getColumnIndex("jianjie");
				int ding_count_index = cursor.getColumnIndex("ding_count");
				int cai_count_index = cursor.getColumnIndex("cai_count");
				int click_count_index = cursor.getColumnIndex("click_count");
				int have_image_index = cursor.getColumnIndex("have_image");
				int icon_path_index = cursor.getColumnIndex("icon_path");
				int laiyuan_index = cursor.getColumnIndex("laiyuan");
				int create_time_index = cursor.getColumnIndex("create_time");

				cursor.moveToFirst();
				while(!cursor.isAfterLast()){

					DetailInfo dataInfo = new DetailInfo();
					dataInfo.setDataUuid(cursor.getString(data_uuidIndex));
					dataInfo.setTopicUuid(cursor.getString(topic_uuidIndex));
					dataInfo.setTitle(cursor.getString(titleIndex));
					dataInfo.setSummary(cursor.getString(jianjie_index));
					dataInfo.setLikeCount(cursor.getString(ding_count_index));
					dataInfo.setDislikeCount(cursor.getString(cai_count_index));
					dataInfo.setClickCount(cursor.getString(click_count_index));
					dataInfo.setHasImage(cursor.getString(have_image_index));
					dataInfo.setIconPath(cursor.getString(icon_path_index));
					dataInfo.setSource(cursor.getString(laiyuan_index));
					dataInfo.setCreateTime(cursor.getString(create_time_index));
					dataInfo.setStatus(cursor.getString(data_statusIndex));
					dataInfo.setContent(cursor.getString(content_index));
					
					dataInfoList.add(dataInfo);

					cursor.moveToNext();

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}
		return dataInfoList;

	}

	/**
	 * Returns "0" when no row matches or the database cannot be opened; with several matching rows
	 * the last row's status wins, and a null column gives null.
	 */
	public final String getStatus(String data_uuid) {
		Cursor c=null;
		String status="0";
		SQLiteDatabase db = openReadOnlyDb();
		 
		 
        String sql="select data_status from  data_table  where data_uuid=?";
        Logger2.logInfo(".................."+sql);
		if (db != null) {
			try {
				c = db.rawQuery(sql,new String[] { data_uuid });

				int data_statusIndex = c.getColumnIndex("data_status");


			    c.moveToFirst();
			    while(!c.isAfterLast()){
			    	status=c.getString(data_statusIndex);

			    	c.moveToNext();
			    }

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				} 
				if (db != null)
					db.close();
			}
		}
		 
		
		

		return status;
	}

	/**
	 * 根据 data_uuid 更新对象
	 * @param data_uuid
	 * @param content
	 * @param laiyuan
	 */

	public final void updateContent(String data_uuid,String content,String laiyuan) {
		// Holds lock for the whole check and write; hasEmptyContent opens and closes its own
		// read-only connection while this read-write one stays open.
		synchronized (lock) {
			SQLiteDatabase db = openReadWriteDb();
			if (db != null) {
			     //把空的内容替换为已经下载的内容
                if(hasEmptyContent(data_uuid)){
                	try {
                		Logger2.logInfo("data_uuid:"+data_uuid);
                		ContentValues values = new ContentValues();
                		values.put("content", content);
                		values.put("laiyuan", laiyuan);
                		db.update("data_table", values, "data_uuid=?", new String[] { data_uuid });

                	} catch (Exception e) {
                		e.printStackTrace();
                	} finally {
                		if (db != null)
                			db.close();
                	}
				}else{
					
					Logger2.logInfo("updateContent==============="+">"+data_uuid+"已经存在.........");
					// The connection is closed on this branch too, since the finally above covers
					// only the update path.
					db.close();
				}
			}
		}
	}


	/**
	 * 查询 data_status=1 的信息
	 * @param pageNo
	 * @return
	 */
	public final List queryFlaggedPage(String pageNo) {
		// Lists rows with data_status '1' in insertion order, paged the same way as searchByTitle.
		SQLiteDatabase db = openReadOnlyDb();
		List<DetailInfo> dataInfoList = new ArrayList<DetailInfo>();
		Cursor cursor=null;

		String sql = "select *  from  data_table  ";
		
		sql+="    where data_status='1'";

		sql += "    order by  id  asc  ";
		
		if (db != null) {
			
			
			int page = 0;
			try {
				page = Integer.parseInt(pageNo);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			page = page - 1;

			int offset = page * ChannelConfig.limit;
			
			sql += "\t  limit  "+offset+","+ChannelConfig.limit;

			try {
				Logger2.logInfo(sql);
				cursor = db.rawQuery(sql,null);
				int data_uuidIndex = cursor.getColumnIndex("data_uuid");
				int topic_uuidIndex = cursor.getColumnIndex("topic_uuid");
				int titleIndex = cursor.getColumnIndex("title");
				int data_statusIndex = cursor.getColumnIndex("data_status");
				int content_index = cursor.getColumnIndex("content");
				int jianjie_index = cursor.getColumnIndex("jianjie");
				int ding_count_index = cursor.getColumnIndex("ding_count");
				int cai_count_index = cursor.getColumnIndex("cai_count");
				int click_count_index = cursor.getColumnIndex("click_count");
				int have_image_index = cursor.getColumnIndex("have_image");
				int icon_path_index = cursor.getColumnIndex("icon_path");
				int laiyuan_index = cursor.getColumnIndex("laiyuan");
				int create_time_index = cursor.getColumnIndex("create_time");

				cursor.moveToFirst();
				while(!cursor.isAfterLast()){

					DetailInfo dataInfo = new DetailInfo();
					dataInfo.setDataUuid(cursor.getString(data_uuidIndex));
					dataInfo.setTopicUuid(cursor.getString(topic_uuidIndex));
					dataInfo.setTitle(cursor.getString(titleIndex));
					dataInfo.setSummary(cursor.getString(jianjie_index));
					dataInfo.setLikeCount(cursor.getString(ding_count_index));
					dataInfo.setDislikeCount(cursor.getString(cai_count_index));
					dataInfo.setClickCount(cursor.getString(click_count_index));
					dataInfo.setHasImage(cursor.getString(have_image_index));
					dataInfo.setIconPath(cursor.getString(icon_path_index));
					dataInfo.setSource(cursor.getString(laiyuan_index));
					dataInfo.setCreateTime(cursor.getString(create_time_index));
					dataInfo.setStatus(cursor.getString(data_statusIndex));
					dataInfo.setContent(cursor.getString(content_index));
					
					
					dataInfoList.add(dataInfo);

					cursor.moveToNext();

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}

		return dataInfoList;
	}

	/**
	 *  根据标题    判断 有没空的内容
	 * @param title
	 * @return
	 */
	public final boolean hasEmptyContentByTitle(String title) {
		// Same empty-content test as hasEmptyContent but keyed by title; title is UNIQUE, so at
		// most one row can match.
		Cursor cursor=null;
		SQLiteDatabase db = openReadOnlyDb();
		if (db != null) {
			try {
                 
                 String sql="select content from  data_table where  ( content=' ' or content=''   or content is null  or content=null ) and title=?";
                 cursor=db.rawQuery(sql, new String[] { title });
                 cursor.moveToLast();
                 int count=cursor.getCount();
			    if(count>0){
			    	return true;
			    }

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				} 
				if (db != null)
					db.close();
			}
		}
		return false;
	}
	
	/**
	 * 根据 title 是否存在，查询出错时视为存在
	 * @param title
	 * @return
	 */
	public final boolean existsByTitle (String title) {
		 
		Cursor cursor=null;
		int have=0;
		// A failing query counts as present, but a database that cannot be opened leaves have at 0
		// and returns false.
		SQLiteDatabase db = openReadOnlyDb();
		if (db != null) {
			try {
                           String sql="select id from  data_table where title=?";
                           // String.valueOf turns a null title into the text "null", which is then
                           // looked up like any other title.
                           cursor=db.rawQuery(sql, new String[] { String.valueOf(title) });
                           cursor.moveToLast();
                           int count=cursor.getCount();
                           if(count <= 0){
					    	 
					    }else{
					    	 have =1;
					    }

			} catch (Exception e) {
				e.printStackTrace();
				have = 1;
			} finally {
				try {
					if (cursor != null) {
						cursor.close();
					} 
					if (db != null)
						db.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				 
			}
		}
		if (have <= 0) {
			return false;
		}  
		return true;
	}

}
